/*
 * Builds the Quote Detail report: a listing of quote transactions grouped under a chosen row
 * heading. The user sorts it by one of a fixed set of fields, in either direction, and can limit
 * it to a timeframe. Settings live in Swing controls on a panel and are saved and restored through
 * a ReportControl under matching keys. getDocuments passes the filter, the sort and the column to
 * Quotes, which fills the document. A Column dropped on the panel replaces the row heading.
 */
package ixraren.chs.reports.topdown.templates;

import ixraren.chs.Frame;
import ixraren.chs.Icon;
import ixraren.chs.UserContext;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.ColumnFactory;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.reports.topdown.column.Timeframe;
import ixraren.chs.reports.topdown.generator.Quotes;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
import ixraren.swing.Message;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class QuoteDetail extends ReportTemplate implements DropTargetListener {

	/**
	 * An unknown column name leaves the current column in place. The timeframe control restores
	 * itself from the value saved under RT_fvTimeframe.
	 */
	public void setState(ReportControl rc) {
		Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
		if (col != null) {
			setColumn(col);
		}
		rc.get("RT_cmbUpDown", cmbUpDown);
		rc.get("RT_cmbField", cmbField);
		fvTimeframe.setState(rc.get("RT_fvTimeframe"));
	}
	public void getState(ReportControl rc) {
		rc.set("RT_Column", column.getName());
		rc.set("RT_cmbUpDown", cmbUpDown);
		rc.set("RT_cmbField", cmbField);
		rc.set("RT_fvTimeframe", fvTimeframe.getState());
	}
	Column column;
	DropTarget dt = null;
	public void setColumn(Column col) {
		column = col;
		lblColumn.setText(column.getName());
	}
	boolean bSimpleFilterOnly = false;
	public void setSimpleFilterOnly(boolean b) {
		bSimpleFilterOnly = b;
	}
	/**
	 * Has the same effect as setColumn with a new Manufacturer, followed by resetting the sort
	 * field, the direction and the timeframe.
	 */
	public void reset() {
		column = new Manufacturer(context);
		lblColumn.setText(column.getName());
		cmbField.setSelectedIndex(0); 
		cmbUpDown.setSelectedIndex(0);
		fvTimeframe.reset();
	}
	/**
	 * Created in the constructor before jbInit, because jbInit adds it to pnlControls.
	 */
	FilterValue fvTimeframe = null;
	public QuoteDetail(UserContext c) {
		super("Quote Detail", c);
		try {
			// Must come before jbInit: adding a null component to the panel would throw, and the
			// exception would only be printed.
			fvTimeframe = new FilterValue(new Timeframe(c));
			jbInit();
			setColumn(new Manufacturer(context));
			dt = new DropTarget(pnlControls,this);		
			// The order of these items matters, because getDocuments passes the selected index,
			// not the text, to Quotes.setSort. BidDate, for example, is sort key 5.
			cmbField.addItem("QuoteNum");
			cmbField.addItem("Project");
			cmbField.addItem("Contractor");
			cmbField.addItem("Status");
			cmbField.addItem("Quoter");
			cmbField.addItem("BidDate");
			cmbField.addItem("QuoteTotal");
			cmbField.addItem("QuoteCommission");
			cmbField.addItem("POTotal");
			cmbField.addItem("POCommission");
			cmbField.addItem("DISTs");
			cmbField.addItem("MFGs");
			cmbField.addItem("Contacts");
			cmbUpDown.addItem("Ascending");
			cmbUpDown.addItem("Descending");
						
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public ImageIcon getReportImage() {
		return Icon.get("TopdownDetail.jpg");
	}
	public String getReportDescription() {
		return	"Quote Detail\n";
				 
	}
	public Component getReportControls() {
		return pnlControls;
	}
	
	/**
	 * Adds the timeframe as a common filter only when it has a value and full filtering is
	 * allowed. The sort is set on Quotes before getDynamicTableTransactions fills the document.
	 * The document is returned only when that call reports data; otherwise the Vector is empty.
	 * Nothing is added to vTotals.
	 */
	public Vector getDocuments(Vector vTotals) throws Exception {
		 Filter filter = getFilter();
		 if(!bSimpleFilterOnly && !fvTimeframe.isEmpty()) 
		 	filter.addCommonFilter(fvTimeframe);			
		//  do the queries, build the documents...
		resetStatus();
		setStatus("Initializing");
		Vector vDocs = new Vector();
		Document doc = getDocument("TopdownQuoteListing.xml");
		doc.setData("ReportTitle",getTitle());
		doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
		doc.setData("Group", filter.getDisplayableGroupBy());
		doc.setData("Filter",filter.getDisplayable());
		
		Quotes quotes = new Quotes(context);	
		int nTransactionCount = quotes.estimateCounts(filter);
		setTransactionCount(nTransactionCount);
			quotes.setSort(cmbField.getSelectedIndex(), cmbUpDown.getSelectedIndex() == 0);
		 	setStatus("Processing Quotes");
		boolean bHasData = quotes.getDynamicTableTransactions(filter, column, doc, this); 
		if(bHasData) 	
		 	vDocs.add(doc);
		setStatus("Done.");
		return vDocs;
	}
	
	Border border1;
	JComboBox cmbUpDown = new JComboBox();
	JComboBox cmbField = new JComboBox();
	JLabel jLabel2 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JPanel pnlControls = new JPanel();
	JLabel lblColumn = new JLabel();
	/**
	 * The border, labels and controls are laid out left to right in the order they are added, with
	 * the timeframe control last.
	 */
	private void jbInit() throws Exception {
		border1 = new EtchedBorder(EtchedBorder.RAISED,Color.white,Color.orange);
		pnlControls.setLayout(flowLayout1);
		jLabel1.setText("Row Headings:  ");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		lblColumn.setText("jLabel2");
		pnlControls.setBorder(border1);
		jLabel2.setText("         Order By: ");
		pnlControls.add(jLabel1, null);
		pnlControls.add(lblColumn, null);
		pnlControls.add(jLabel2, null);
		pnlControls.add(cmbField, null);
		pnlControls.add(cmbUpDown, null);
		pnlControls.add(fvTimeframe, null);

	}
	
	public void dragEnter(DropTargetDragEvent dtde) {
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
	}
	public void dragOver(DropTargetDragEvent dtde) {
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
	}
	public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {
	}
	public void dragExit(DropTargetEvent dropTargetEvent) {
	}
	/**
	 * Changes the row heading only when the clip from Frame.getClip is a Column and the event
	 * comes from this panel's drop target. The drop is accepted whenever string data is offered.
	 * Read or flavor failures show a message and reject the drop.
	 */
	public void drop(DropTargetDropEvent dtde) {
		try {
			Transferable transferable = dtde.getTransferable();
			if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
		 
		      String str = (String) transferable.getTransferData(DataFlavor.stringFlavor);
		      Column col = null;
		      if(Frame.getClip() instanceof Column) 
		      	col = (Column) Frame.getClip();
		      if(dtde.getSource()==dt && col != null) {
		      	setColumn(col);
		      	pnlControls.invalidate();
		      	pnlControls.validate();   
		      	pnlControls.repaint();
		      }
		      dtde.acceptDrop(DnDConstants.ACTION_COPY);
		      
		    }
		  }
		  catch (IOException exception) {
		  	Message.msg(pnlControls,"Could not add page",exception);
		    dtde.rejectDrop();
		  } catch (UnsupportedFlavorException ufException ) {
		  	Message.msg(pnlControls,"Could not add page",ufException);
		    dtde.rejectDrop();
		  } 
		}  
}
