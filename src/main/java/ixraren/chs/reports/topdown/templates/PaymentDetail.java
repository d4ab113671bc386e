/*
 * Builds a payment listing report for a chosen row-heading column, ordered by one of ten payment
 * fields. The constructor creates the timeframe filter before jbInit, since jbInit adds that
 * FilterValue to the panel. It then sets Manufacturer as the default heading, registers the panel
 * as a drop target and fills the order-by and direction combos. getDocuments combines the base
 * filter, the timeframe and the Filter Values box, passes the sort choice to Payments and returns
 * one TopdownPaymentListing.xml document only when Payments reports data. Dropping a Column on the
 * panel swaps the heading, and setState and getState keep the settings under RT_ keys.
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
import ixraren.chs.reports.topdown.generator.Payments;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class PaymentDetail extends ReportTemplate
		implements DropTargetListener
{

	/**
	 * Changed through setColumn so lblColumn matches; getState reads its name, so it must be set
	 * first.
	 */
	Column column;
	DropTarget dt = null;
	JComboBox<String> cmbUpDown = new JComboBox<String>();			// Ascending / Descending.
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JPanel pnlControls = new JPanel();
	JLabel lblColumn = new JLabel();

	// Save/restore relevant control data...
	public void setState(ReportControl rc)
	{
		// Reattach to column if saved.
		Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
		if(col != null)
			setColumn(col);

		rc.get("RT_cmbUpDown", cmbUpDown);
		rc.get("RT_cmbField", cmbField);

		rc.get("RT_cbFilter", cbFilter);
		// The timeframe is saved as its own state value rather than as a control, so it is
		// restored through FilterValue.setState.
		fvTimeframe.setState(rc.get("RT_fvTimeframe"));
	}

	// Save/restore relevant control data...
	public void getState(ReportControl rc)
	{
		// Only the name is stored; setState rebuilds the Column through ColumnFactory.
		rc.set("RT_Column", column.getName());
		rc.set("RT_cmbUpDown", cmbUpDown);
		rc.set("RT_cmbField", cmbField);

		rc.set("RT_cbFilter", cbFilter);
		rc.set("RT_fvTimeframe", fvTimeframe.getState());
	}

	// Change our value...
	public void setColumn(Column col)
	{
		column = col;
		lblColumn.setText(column.getName());
	}

	/**
	 * When true, getDocuments leaves out the timeframe and uses only the filter from getFilter.
	 */
	boolean bSimpleFilterOnly = false;
	JCheckBox cbFilter = new JCheckBox();

	// Set filter mode...
	public void setSimpleFilterOnly(boolean b)	{ bSimpleFilterOnly = b; }

	// Reset
	public void reset()
	{
		setColumn(new Manufacturer(context));
		// Restores the Manufacturer heading, the first order-by field, ascending order and a reset
		// timeframe; cbFilter keeps its state.
		cmbField.setSelectedIndex(0);
		cmbUpDown.setSelectedIndex(0);
		fvTimeframe.reset();
	}

	//  Constructor...
	public PaymentDetail(UserContext context) {
		super("Payment Detail", context);
		try {
			// Must come before jbInit, which adds fvTimeframe to pnlControls.
			fvTimeframe = new FilterValue( new Timeframe(context));
			jbInit();
			// Add the context specific stuff.
			setColumn(new Manufacturer(context));
			dt = new DropTarget(pnlControls, this);
			// Index order matters: Payments.setSort receives the selected index, so index 0 stands
			// for Manufacturer.
			cmbField.addItem("Manufacturer");
			cmbField.addItem("Customer");
			cmbField.addItem("CheckNumber");
			cmbField.addItem("CheckDate");
			cmbField.addItem("Posted");
			cmbField.addItem("DateReceived");
			cmbField.addItem("CheckAmount");
			cmbField.addItem("UpdateUserID");
			cmbField.addItem("PostedDate");
			cmbField.addItem("Payment");
			cmbUpDown.addItem("Ascending");
			cmbUpDown.addItem("Descending");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public ImageIcon getReportImage()
	{
		return Icon.get("TopdownDetail.jpg");
	}
	public String getReportDescription()
	{
		return "Payment Detail\n";
	}
	public Component getReportControls()
	{
		return pnlControls;
	}

	public Vector getDocuments(Vector vTotals) throws Exception
	{
		// Let's go build a report!
		Filter filter = getFilter();
		// An empty timeframe adds no time restriction; simple-filter mode skips it entirely.
		if(!bSimpleFilterOnly && !fvTimeframe.isEmpty())
			filter.addCommonFilter(fvTimeframe);
		// The Filter Values checkbox is passed to the filter as its setFilterValues flag.
		filter.setFilterValues(cbFilter.isSelected());

		resetStatus();
		setStatus("Initializing");
		Vector vDocs = new Vector();

		Document doc = getDocument("TopdownPaymentListing.xml");
		doc.setData("ReportTitle", getTitle());
		doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		doc.setData("Group", filter.getDisplayableGroupBy());
		doc.setData("Filter", filter.getDisplayable());

		// Retrieve the payments...
		Payments payments = new Payments(context);
		int nTransactionCount = payments.estimateCounts(filter);
		setTransactionCount(nTransactionCount);

		// Ascending when cmbUpDown is at index 0; for example CheckAmount (index 6) with
		// Descending gives setSort(6, false).
		payments.setSort(cmbField.getSelectedIndex(), cmbUpDown.getSelectedIndex() == 0);

		setStatus("Processing Payments");

		// Payments fills doc itself and reports whether anything was found; with no data the
		// returned vector stays empty.
		boolean bHasData = payments.getDynamicTableTransactions(filter, column, doc, this);	
		if(bHasData)
			vDocs.add(doc);

		setStatus("Done.");
		return vDocs;
	}

	Border border1;
	JLabel jLabel2 = new JLabel();
	JComboBox cmbField = new JComboBox();
	FilterValue fvTimeframe = null;

	/**
	 * Lays out one left-aligned row: heading label and name, order-by field and direction, the
	 * timeframe control and the Filter Values box, which starts ticked.
	 */
	private void jbInit() throws Exception {
		border1 = new EtchedBorder(EtchedBorder.RAISED, Color.white, Color.orange);
		pnlControls.setLayout(flowLayout1);
		jLabel1.setText("Row Headings:  ");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		lblColumn.setText("jLabel2");
		pnlControls.setBorder(border1);
		jLabel2.setText("         Order By: ");
		cbFilter.setSelected(true);
		cbFilter.setText("Filter Values");
		pnlControls.add(jLabel1, null);
		pnlControls.add(lblColumn, null);
		pnlControls.add(jLabel2, null);
		pnlControls.add(cmbField, null);
		pnlControls.add(cmbUpDown, null);
		pnlControls.add(fvTimeframe, null);
		pnlControls.add(cbFilter, null);
	}

	/**
	 * Every drag is accepted as a copy whatever data it carries.
	 */
	public void dragEnter(DropTargetDragEvent dtde)
	{
		// *** TODO:  Check for drag data flavor...
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
	}

	public void dragOver(DropTargetDragEvent dtde)
	{
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
	}
	public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {}
	public void dragExit(DropTargetEvent dropTargetEvent) {}
	/**
	 * Handles only transfers offering stringFlavor; the heading changes only when Frame.getClip
	 * holds a Column and the event came from this template's DropTarget, after which the panel is
	 * revalidated and repainted.
	 */
	public void drop(DropTargetDropEvent dtde)
	{
		try {
			Transferable transferable = dtde.getTransferable();
			if(transferable.isDataFlavorSupported(DataFlavor.stringFlavor))
			{
				String flavorText = (String)transferable.getTransferData(DataFlavor.stringFlavor);
				Column col = null;
				if(Frame.getClip() instanceof Column)
					col = (Column)Frame.getClip();
				if(dtde.getSource() == dt && col != null)
				{
					setColumn(col);
					pnlControls.invalidate();
					pnlControls.validate();
					pnlControls.repaint();
				}
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
			}
		}
		catch (IOException exception) {
			// A failure to read the transfer is shown to the user and the drop is rejected.
			Message.msg(pnlControls, "Could not add page", exception);
			dtde.rejectDrop();
		}
		catch (UnsupportedFlavorException ufException)	{
			Message.msg(pnlControls, "Could not add page", ufException);
			dtde.rejectDrop();
		}
	}
}
