/*
 * Builds a month-by-month purchase-order summary report grouped by a chosen row-heading column,
 * plus an optional totals page. The constructor lays out the controls in jbInit and sets a
 * ManufacturerLine column as the default row heading. It then registers the control panel as a
 * drop target and fills the sort-column and direction combos; dropping a Column on the panel swaps
 * the row heading. getDocuments turns the filter and control settings into one filled
 * TopdownPOSummary.xml document and appends its table to vTotals, and getTotalsDocument later
 * merges those tables into one summary page. setState and getState keep the same control values
 * under RT_ keys.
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
import ixraren.chs.reports.topdown.column.ManufacturerLine;
import ixraren.chs.reports.topdown.column.Month;
import ixraren.chs.reports.topdown.column.ReleaseMonth;
import ixraren.chs.reports.topdown.column.ReleaseYear;
import ixraren.chs.reports.topdown.column.Year;
import ixraren.chs.reports.topdown.generator.POs;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.LabeledYear;
import ixraren.swing.Message;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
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

/*
	POSummary: This template can display a month-by-month summary
		report for sales, earnings, commission rate, and number of
		transactions, one group per row heading.
*/
public class POSummary extends ReportTemplate
		implements DropTargetListener
{

	/**
	 * Changed only through setColumn so lblColumn keeps showing its name; getState and
	 * getTotalsDocument read its name, so it must be set before either runs.
	 */
	Column column;					// The column we're summarizing by.
	/**
	 * Bound to pnlControls; drop compares the event source with it so only drops on this panel
	 * change the row heading.
	 */
	DropTarget dt = null;
	JPanel pnlControls = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JLabel lblColumn = new JLabel();

	// Save/restore relevant control data...
	public void setState(ReportControl rc)
	{
		// Reattach to column if saved.
		Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
		// When the factory gives back no column, the current row heading is kept.
		if(col != null)
			setColumn(col);

		// Each control is read under the same key getState writes it with; cmbUpDown and cmbColumn
		// are filled in the constructor, so their saved selections have items to match.
		rc.get("RT_cmbUpDown", cmbUpDown);
		rc.get("RT_cbByRelease", cbByRelease);
		rc.get("RT_cmbYear", cmbYear);
		rc.get("RT_cbSales", cbSales);
		rc.get("RT_cbND", cbND);
		rc.get("RT_cbEarnings", cbEarnings);
		rc.get("RT_cbOverage", cbOverage);
		rc.get("RT_cbCommission", cbCommission);
		rc.get("RT_cbCount", cbCount);
		rc.get("RT_cbYTD", cbYTD);
		rc.get("RT_cmbColumn", cmbColumn);
	}

	// Save/restore relevant control data...
	public void getState(ReportControl rc)
	{
		// Only the column's name is stored; setState turns it back into a Column through
		// ColumnFactory.
		rc.set("RT_Column", column.getName());

		rc.set("RT_cbByRelease", cbByRelease);
		rc.set("RT_cmbUpDown", cmbUpDown);
		rc.set("RT_cmbYear", cmbYear);
		rc.set("RT_cbSales", cbSales);
		rc.set("RT_cbND", cbND);
		rc.set("RT_cbEarnings", cbEarnings);
		rc.set("RT_cbOverage", cbOverage);
		rc.set("RT_cbCommission", cbCommission);
		rc.set("RT_cbCount", cbCount);
		rc.set("RT_cbYTD", cbYTD);
		rc.set("RT_cmbColumn", cmbColumn);
	}

	// Change our value...
	public void setColumn(Column col)
	{
		column = col;
		lblColumn.setText(column.getName());
	}

	/**
	 * When true, getDocuments skips the year restriction and uses only the filter from getFilter.
	 */
	boolean bSimpleFilterOnly = false;

	// Set filter mode...
	public void setSimpleFilterOnly(boolean b)	{ bSimpleFilterOnly = b; }

	// Reset
	public void reset()
	{
		// Restores the default heading, ascending order and the current calendar year; the
		// checkboxes and cmbColumn keep their present state.
		setColumn(new ManufacturerLine(context));
		cmbUpDown.setSelectedIndex(0);
		cmbYear.setYear(Calendar.getInstance().get(Calendar.YEAR));
	}

	//  Constructor...
	public POSummary(UserContext context) {
		super("PO Summary", context);
		// jbInit runs first because it builds pnlControls, which the DropTarget and combos below
		// use; any exception is only printed, leaving the template partly set up.
		try {
			jbInit();
		
			// Add the context specific stuff.
			setColumn(new ManufacturerLine(context));
			// Makes this object the listener, so drags over pnlControls reach dragEnter, dragOver
			// and drop below.
			dt = new DropTarget(pnlControls, this);
			cmbUpDown.addItem("Ascending");
			cmbUpDown.addItem("Descending");
			
			// Item order matters: getDocuments switches on the selected index, and index 0 (Row
			// Heading) falls to the default branch.
			cmbColumn.addItem("Row Heading");
			cmbColumn.addItem("Earnings");
			cmbColumn.addItem("Overage");
			cmbColumn.addItem("Year To Date");
			cmbColumn.addItem("Sales");
			cmbColumn.addItem("Commission");
			cmbColumn.addItem("Count");
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public ImageIcon getReportImage()
	{
		return Icon.get("TopdownSummary.jpg");
	}
	public String getReportDescription()
	{
		return
				"PO Summary\n\n"+
				"The resulting report shows one group of three lines for each row heading. (Manufacturer is the default row heading. Drag and drop other Fields on the row heading control to change.)\n\n"+
				"Each group is divided into twelve months with four values: total sales, total earnings (labeled as Comm), percent of earnings (labeled as %Comm), and total number of transactions.\n";						
	}
	public Component getReportControls()
	{
		return pnlControls;
	}

	public Vector getDocuments(Vector vTotals) throws Exception
	{
		// Let's go build a report!
		Filter filter = getFilter();
		// Unless in simple-filter mode, the report is limited to the year in cmbYear, matched
		// against the release year when By Release is ticked and the plain year otherwise; the
		// year is turned into its decimal string for the filter value.
		if(!bSimpleFilterOnly)
		{
			Column yearF = null;
			if(cbByRelease.isSelected())
				yearF = new ReleaseYear(context);
			else 
				yearF = new Year(context);
			filter.addCommonFilter(new FilterValue(yearF, ""+cmbYear.getYear()));
		}

		resetStatus();
		setStatus("Initializing");
		Vector vDocs = new Vector();

		// These header keys are set the same way in getTotalsDocument on its own copy of the
		// template.
		Document doc = getDocument("TopdownPOSummary.xml");
		doc.setData("ReportTitle", getTitle());
		doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		doc.setData("Group", filter.getDisplayableGroupBy());
		doc.setData("Filter", filter.getDisplayable());

		// Each ticked measure sets its Show key; unticked measures leave their key unset.
		if(cbSales.isSelected()) doc.setData("ShowSales", "Show");
		if(cbEarnings.isSelected()) doc.setData("ShowEarnings", "Show");
		if(cbCount.isSelected()) doc.setData("ShowCount", "Show");
		if(cbCommission.isSelected()) doc.setData("ShowCommission", "Show");
		if(cbOverage.isSelected()) doc.setData("ShowOverage", "Show");

		// Year-to-date columns exist only for sales and earnings, and each needs its own measure
		// ticked as well as Year To Date.
		if(cbYTD.isSelected()) {
			if(cbSales.isSelected()) doc.setData("ShowYTDSales", "Show");
			if(cbEarnings.isSelected()) doc.setData("ShowYTDEarnings", "Show");
		}

		// The month axis follows the same By Release choice as the year filter, so months and year
		// come from matching columns.
		Column colMonth = null;
		if(cbByRelease.isSelected())
			colMonth = new ReleaseMonth(context);
		else 
			colMonth = new Month(context);
	
		// Retrieve the POs...
		POs pos = new POs(context);

		// The estimated count goes to setTransactionCount before getTable, which is given this
		// template along with the filter, row heading and month column.
		int nTransactionCount = pos.estimateCounts(filter);
		setTransactionCount(nTransactionCount);

		setStatus("Processing Orders");
		Table tableQuotes = pos.getTable(filter, this, column, colMonth);
		tableQuotes.setND(cbND.isSelected());
		// This local dt shadows the DropTarget field for the rest of the method.
		DynamicTable dt = tableQuotes.getDynamicTable(doc);
		doc.setData("POs", dt);
		dt.setData("Group", filter.getDisplayableGroupBy());
		doc.setData("ReportPage", "Y");
		// The table joins vTotals even when it has no rows, so getTotalsDocument sees one entry
		// per call.
		vTotals.add(dt);

		// Sort the report, perhaps, if anything was found.
		if(dt.getRowCount() > 0)
		{
			// Sort key follows the cmbColumn item order, ascending when cmbUpDown is at index 0;
			// for example Commission (index 5) with Descending becomes sort("RTCommission",
			// false), while Row Heading sorts on column 1.
			switch(cmbColumn.getSelectedIndex())
			{
				case 1:
					dt.sort("RTEarnings", cmbUpDown.getSelectedIndex() == 0);
					break;
				case 2:
					dt.sort("RTOverage",  cmbUpDown.getSelectedIndex() == 0);
					break;
				case 3:
					dt.sort("RTSales", cmbUpDown.getSelectedIndex() == 0);
					break;
				case 4:
					dt.sort("RTSales", cmbUpDown.getSelectedIndex() == 0);
					break;
				case 5:
					dt.sort("RTCommission",  cmbUpDown.getSelectedIndex() == 0);
					break;
				case 6:
					dt.sort("RTCount",   cmbUpDown.getSelectedIndex() == 0);
					break;
				default:
					dt.sort(1, cmbUpDown.getSelectedIndex() == 0);
					break;
			}
			// Only a table with rows yields a document, so an empty result returns an empty
			// vector.
			vDocs.add(doc);
		}

		setStatus("Done.");
		return vDocs;
	}

	public Document getTotalsDocument(Vector vTotals) throws Exception
	{
		// With one table or none there is nothing to total, so no summary page is built.
		if(vTotals.size() <= 1)
			return null;

		Document doc = getDocument("TopdownPOSummary.xml");
		doc.setData("ReportTitle", getTitle());
		doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		// Replace the month controls with titles...
		doc.setData("RowHeadings", column.getName());
		if(vTotals.size() > 0) {
			DynamicTable dt = (DynamicTable)vTotals.get(0);
			// Column headings CH1 to CH12 are copied from the first table so the summary page
			// shows the same month labels.
			doc.setData("CH1", dt.getData("CH1"));
			doc.setData("CH2", dt.getData("CH2"));
			doc.setData("CH3", dt.getData("CH3"));
			doc.setData("CH4", dt.getData("CH4"));
			doc.setData("CH5", dt.getData("CH5"));
			doc.setData("CH6", dt.getData("CH6"));
			doc.setData("CH7", dt.getData("CH7"));
			doc.setData("CH8", dt.getData("CH8"));
			doc.setData("CH9", dt.getData("CH9"));
			doc.setData("CH10", dt.getData("CH10"));
			doc.setData("CH11", dt.getData("CH11"));
			doc.setData("CH12", dt.getData("CH12"));
		}
		doc.setData("SummaryPage", "Y");
		// The whole vTotals vector becomes the Summary data, one table per generated report.
		doc.setData("Summary", vTotals);
	
		return doc;
	}

	Border border1;
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout3 = new FlowLayout();
	JComboBox cmbUpDown = new JComboBox();
	LabeledYear cmbYear = new LabeledYear();
	JCheckBox cbEarnings = new JCheckBox();
	JCheckBox cbOverage = new JCheckBox();
	JCheckBox cbYTD = new JCheckBox();
	JCheckBox cbSales = new JCheckBox();
	JCheckBox cbCommission = new JCheckBox();
	JCheckBox cbCount = new JCheckBox();
	JCheckBox cbByRelease = new JCheckBox();
	JComboBox cmbColumn = new JComboBox();
	JCheckBox cbND = new JCheckBox();

	/**
	 * Builds the controls: the heading label and current row heading, then a two-row grid with
	 * sort column, direction, year and By Release on the first row and the measure checkboxes on
	 * the second; Sales and Earnings start ticked.
	 */
	private void jbInit() throws Exception {
		border1 = BorderFactory.createEtchedBorder(Color.white,Color.orange);
		jLabel1.setText("Row Headings:  ");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setVgap(0);
		pnlControls.setLayout(flowLayout1);
		lblColumn.setText("jLabel2");
		pnlControls.setEnabled(false);
		pnlControls.setBorder(border1);
		jPanel1.setLayout(gridLayout1);
		jPanel2.setLayout(flowLayout2);
		jPanel3.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setVgap(0);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setVgap(0);
		cbEarnings.setSelected(true);
		cbEarnings.setText("Earnings");
		cbOverage.setText("Overage");
		cbYTD.setText("Year To Date");
		cbSales.setSelected(true);
		cbSales.setText("Sales");
		cbCommission.setText("Commission");
		cbCount.setText("Count");
		gridLayout1.setRows(2);
		cbByRelease.setText("By Release");
		cbND.setText("No Decimals");
		pnlControls.add(jLabel1, null);
		pnlControls.add(lblColumn, null);
		pnlControls.add(jPanel1, null);
		jPanel1.add(jPanel2, null);
		jPanel2.add(cmbColumn, null);
		jPanel2.add(cmbUpDown, null);
		jPanel2.add(cmbYear, null);
		jPanel2.add(cbByRelease, null);
		jPanel1.add(jPanel3, null);
		jPanel3.add(cbSales, null);
		jPanel3.add(cbEarnings, null);
		jPanel3.add(cbOverage, null);
		jPanel3.add(cbCommission, null);
		jPanel3.add(cbYTD, null);
		jPanel3.add(cbCount, null);
		jPanel3.add(cbND, null);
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
	 * Handles only transfers offering stringFlavor; the new heading comes from Frame.getClip and
	 * is applied only when the clip holds a Column and the event came from this template's
	 * DropTarget. The panel is then revalidated and repainted so the new label is laid out.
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
