/*
 * Builds the Payment Summary report: sales, earnings and counts per row heading, spread over the
 * twelve months of a chosen year. A panel of Swing controls holds the settings, and getState and
 * setState save and restore them through a ReportControl. getDocuments reads those controls when
 * it builds the report document from Payments data and adds each table to a shared totals Vector.
 * getTotalsDocument later turns that Vector into one summary page. The panel is also a drop
 * target: a dropped Column replaces the row heading.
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
import ixraren.chs.reports.topdown.Table;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.reports.topdown.column.Month;
import ixraren.chs.reports.topdown.column.Year;
import ixraren.chs.reports.topdown.generator.Payments;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.LabeledYear;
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
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class PaymentSummary extends ReportTemplate implements DropTargetListener {

	/**
	 * Restores saved settings. The row heading is looked up by the name stored under RT_Column,
	 * and when the factory returns null the current column stays. Each control is then passed to
	 * the ReportControl under the same key that getState writes, so the two key lists must be
	 * changed together.
	 */
	public void setState(ReportControl rc) {
		Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
		if (col != null) {
			setColumn(col);
		}
		rc.get("RT_cmbUpDown", cmbUpDown);
		rc.get("RT_cbSales", cbSales); 
		rc.get("RT_cmbYear", cmbYear);
		rc.get("RT_cbND", cbND);
		rc.get("RT_cbEarnings", cbEarnings);
		rc.get("RT_cbOverage", cbOverage);
		rc.get("RT_cbCommission", cbCommission);
		rc.get("RT_cbCount", cbCount);
		rc.get("RT_cbYTD", cbYTD);
	}
	/**
	 * Calls column.getName(), which relies on the constructor, reset or setState having set a
	 * column. The key names match those read in setState.
	 */
	public void getState(ReportControl rc) {
		rc.set("RT_Column", column.getName());
		rc.set("RT_cmbUpDown", cmbUpDown);
		rc.set("RT_cbSales", cbSales); 
		rc.set("RT_cmbYear", cmbYear);
		rc.set("RT_cbND", cbND);
		rc.set("RT_cbEarnings", cbEarnings);
		rc.set("RT_cbOverage", cbOverage);
		rc.set("RT_cbCommission", cbCommission);
		rc.set("RT_cbCount", cbCount);
		rc.set("RT_cbYTD", cbYTD);
	}
	/**
	 * Row-heading field of the report; it is changed by setColumn, reset, setState and by drops on
	 * the panel.
	 */
	Column column;
	/**
	 * Drop target on pnlControls; drop compares the event source with it before changing the
	 * column.
	 */
	DropTarget dt = null;
	/**
	 * Keeps the label text in step with the column; a null col fails at getName.
	 */
	public void setColumn(Column col) {
		column = col;
		lblColumn.setText(column.getName());
	}
	/**
	 * When true, getDocuments leaves out the year filter taken from cmbYear.
	 */
	boolean bSimpleFilterOnly = false;
	public void setSimpleFilterOnly(boolean b) {
		bSimpleFilterOnly = b;
	}
	/**
	 * These two boxes are hidden by the constructor, but they are still saved and restored and
	 * still set their Show flags in getDocuments.
	 */
	JCheckBox cbOverage = new JCheckBox();
	JCheckBox cbCommission = new JCheckBox();
	/**
	 * Returns to Manufacturer rows, ascending order and the current calendar year. The check boxes
	 * keep their state.
	 */
	public void reset() {
		setColumn(new Manufacturer(context));
		cmbUpDown.setSelectedIndex(0); 
		cmbYear.setYear(Calendar.getInstance().get(Calendar.YEAR));  
	}
	public PaymentSummary(UserContext c) {
		super("Payment Summary", c);
		// jbInit runs first so that setColumn replaces the placeholder label text. Any exception
		// is only printed, which can leave the panel partly built.
		try {
			jbInit();
			setColumn(new Manufacturer(context));
			dt = new DropTarget(pnlControls,this);
			// Index 0 must stay Ascending, because reset selects index 0 and getDocuments treats
			// index 0 as ascending.
			cmbUpDown.addItem("Ascending");
			cmbUpDown.addItem("Descending");
			cbCommission.setVisible(false);
			cbOverage.setVisible(false);
 		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ImageIcon getReportImage() {
		return Icon.get("TopdownSummary.jpg");
	}
	public String getReportDescription() {
		return	"Payment Summary\n\n" +
				"The resulting report shows one group of three lines for each row heading. (Manufacturer is the default row heading. Drag and drop " +
				"other Fields on the row heading control to change.)\n\n" +
				"Each group is divided into twelve months with four values: total sales, total earnings (labeled as Comm), percent of earnings " +
				"(labeled as %Comm), and total number of transactions.\n";
	}
	
	public Component getReportControls() {
		return pnlControls;
	}
	
	/**
	 * Builds at most one document. The filter from getFilter gets a condition for the selected
	 * year unless only simple filters are wanted. Payments then builds a table with the row column
	 * down the side and Month across the top. The table is always added to vTotals for the totals
	 * page, but the document is returned only when the table has rows, so an empty result gives an
	 * empty Vector.
	 */
	public Vector getDocuments(Vector vTotals) throws Exception {
		 Filter filter = getFilter();
		 if(!bSimpleFilterOnly) {
			filter.addCommonFilter(new FilterValue(new Year(context),""+cmbYear.getYear()));			
		 }
		 					    
		//  do the queries, build the documents...
		resetStatus();
		setStatus("Initializing");
		Vector vDocs = new Vector();
		Document doc = getDocument("TopdownPaymentSummary.xml");
		doc.setData("ReportTitle",getTitle());
		doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
		doc.setData("Group", filter.getDisplayableGroupBy());
		doc.setData("Filter",filter.getDisplayable());
		if(cbSales.isSelected()) doc.setData("ShowSales","Show");
		if(cbEarnings.isSelected()) doc.setData("ShowEarnings","Show");
		if(cbCount.isSelected()) doc.setData("ShowCount","Show");
		if(cbCommission.isSelected()) doc.setData("ShowCommission","Show");
		if(cbOverage.isSelected()) doc.setData("ShowOverage","Show");
		// Year-to-date earnings also need Earnings to be selected; YTD on its own sets nothing.
		if(cbYTD.isSelected() && cbEarnings.isSelected()) doc.setData("ShowYTDEarnings", "Show");
		
		Payments payments = new Payments(context);
		// The estimate goes to setTransactionCount before the table is built.
		int nTransactionCount = payments.estimateCounts(filter);
		setTransactionCount(nTransactionCount);
		 	setStatus("Processing Payments");
		Table tableQuotes = payments.getTable(filter, this, column, new Month(context));
		tableQuotes.setND(cbND.isSelected());
		DynamicTable dt = tableQuotes.getDynamicTable(doc);
		doc.setData("Payments", dt);
		dt.setData("Group",filter.getDisplayableGroupBy());
		
		doc.setData("ReportPage", "Y");
		vTotals.add(dt);
		if (dt.getRowCount() > 0) {
			// Sorts on table column 1, in ascending order when index 0 (Ascending) is selected.
			dt.sort(1, cmbUpDown.getSelectedIndex() == 0);
			vDocs.add(doc);	
		}
		setStatus("Done.");
			
		return vDocs;
	}
	/**
	 * Returns null unless at least two tables were collected, so a single run gets no summary
	 * page. With two or more tables, the twelve headings CH1 to CH12 are copied from the first
	 * table, and the whole vTotals list becomes the Summary data.
	 */
	public Document getTotalsDocument(Vector vTotals) throws Exception {
			if (vTotals.size() <= 1) return null;
			Document doc = getDocument("TopdownPaymentSummary.xml");
			doc.setData("ReportTitle",getTitle());
			doc.setData("today",Styles.getInstance().DFormat(DBObject.getDBTime(null)));
			doc.setData("user", context.getUser());
			doc.setData("territory", context.getAssignedTerritory());
			doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
			doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
			doc.setData("RowHeadings", column.getName());
	
			if (vTotals.size() > 0) {
				// column headings are taken from the first table
				DynamicTable dt = (DynamicTable) vTotals.get(0);
				doc.setData("CH1",dt.getData("CH1"));
				doc.setData("CH2",dt.getData("CH2"));
				doc.setData("CH3",dt.getData("CH3"));
				doc.setData("CH4",dt.getData("CH4"));
				doc.setData("CH5",dt.getData("CH5"));
				doc.setData("CH6",dt.getData("CH6"));
				doc.setData("CH7",dt.getData("CH7"));
				doc.setData("CH8",dt.getData("CH8"));
				doc.setData("CH9",dt.getData("CH9"));
				doc.setData("CH10",dt.getData("CH10"));
				doc.setData("CH11",dt.getData("CH11"));
				doc.setData("CH12",dt.getData("CH12"));
			}			
			doc.setData("SummaryPage", "Y");
			doc.setData("Summary",vTotals);

			return doc;			
	}	
	Border border1;
	JComboBox cmbUpDown = new JComboBox();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JPanel pnlControls = new JPanel();
	JLabel lblColumn = new JLabel();
	/**
	 * Sales and Earnings start selected. The controls appear left to right in the order they are
	 * added.
	 */
	private void jbInit() throws Exception {
		border1 = BorderFactory.createEtchedBorder(Color.white,Color.orange);
		jLabel1.setText("Row Headings:  ");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlControls.setLayout(flowLayout1);
		lblColumn.setText("jLabel2");
		pnlControls.setBorder(border1);
		cbEarnings.setSelected(true);
		cbEarnings.setText("Earnings");
		cbYTD.setText("Year To Date");
		cbCount.setText("Count");
		cbOverage.setText("Overage");
		cbCommission.setText("Commission");
		cbSales.setSelected(true);
		cbSales.setText("Sales");
		cbND.setText("No Decimals");
		pnlControls.add(jLabel1, null);
		pnlControls.add(lblColumn, null);
		pnlControls.add(cmbUpDown, null);
		pnlControls.add(cmbYear, null);
		pnlControls.add(cbSales, null);
		pnlControls.add(cbEarnings, null);
		pnlControls.add(cbOverage, null);
		pnlControls.add(cbCommission, null);
		pnlControls.add(cbCount, null);
		pnlControls.add(cbYTD, null);
		pnlControls.add(cbND, null);
	}
	JCheckBox cbSales = new JCheckBox();
	JCheckBox cbND = new JCheckBox();
	LabeledYear cmbYear = new LabeledYear();
	JCheckBox cbEarnings = new JCheckBox();
	JCheckBox cbYTD = new JCheckBox();
	JCheckBox cbCount = new JCheckBox();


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
	 * Only a Column held by Frame.getClip changes the row heading; the string data is read but not
	 * used for that. The drop is accepted whenever string data is offered, even when the clip is
	 * not a Column. After a change the panel is laid out again so the new label width shows. Read
	 * or flavor failures show a message and reject the drop.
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
