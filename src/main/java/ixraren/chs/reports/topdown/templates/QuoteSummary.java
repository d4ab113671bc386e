/*
 * Builds a monthly quote summary report and the Swing panel that sets it up. The user picks a
 * row-heading column by dropping a Column onto the controls panel, and also picks the sort
 * direction, the year and which measures to show. getState and setState copy these settings to and
 * from a ReportControl under "RT_" keys. getDocuments turns the settings into a filter and
 * template flags, then asks the Quotes generator for a table keyed by the chosen column and by
 * month. It returns the filled document only when that table has rows.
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
import ixraren.chs.reports.topdown.generator.Quotes;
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

public class QuoteSummary
	extends ReportTemplate implements DropTargetListener {

	/**
	 * The current row heading. getState reads its name and getDocuments passes it to
	 * Quotes.getTable, so it is set in the constructor and again in reset.
	 */
	Column column;
	/**
	 * The drop target on pnlControls. drop compares each event's source with it before accepting a
	 * new column.
	 */
	DropTarget dt = null;
	JPanel pnlControls = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JLabel lblColumn = new JLabel();
	JComboBox cmbUpDown = new JComboBox();
	Border border1;

	/**
	 * Restores settings written by getState. If the stored column name does not resolve through
	 * ColumnFactory, the current column is kept rather than cleared.
	 */
	public void setState(ReportControl rc) {
		Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
		if (col != null) {
			setColumn(col);
		}
		rc.get("RT_cmbUpDown", cmbUpDown);
		rc.get("RT_cmbYear", cmbYear);
		rc.get("RT_cbSales", cbSales);
		rc.get("RT_cbND", cbND);
		rc.get("RT_cbEarnings", cbEarnings);
		rc.get("RT_cbOverage", cbOverage);
		rc.get("RT_cbCommission", cbCommission);
		rc.get("RT_cbCount", cbCount);
		rc.get("RT_cbYTD", cbYTD);
	}
	public void getState(ReportControl rc) {
		// The column is stored by name only, and setState turns it back into a Column through
		// ColumnFactory.
		rc.set("RT_Column", column.getName());
		rc.set("RT_cmbUpDown", cmbUpDown);
		rc.set("RT_cmbYear", cmbYear);
		rc.set("RT_cbSales", cbSales);
		rc.set("RT_cbND", cbND);
		rc.set("RT_cbEarnings", cbEarnings);
		rc.set("RT_cbOverage", cbOverage);
		rc.set("RT_cbCommission", cbCommission);
		rc.set("RT_cbCount", cbCount);
		rc.set("RT_cbYTD", cbYTD);
	}
	public void setColumn(Column col) {
		column = col;
		lblColumn.setText(column.getName());
	}
	/**
	 * When true, getDocuments skips the year filter, so the report covers whatever the template's
	 * own filter selects.
	 */
	boolean bSimpleFilterOnly = false;
	public void setSimpleFilterOnly(boolean b) {
		bSimpleFilterOnly = b;
	}
	/**
	 * Restores the Manufacturer row heading, the first sort entry (Ascending) and the current
	 * calendar year. The checkbox states are left as they are.
	 */
	public void reset() {
		setColumn(new Manufacturer(context));
		cmbUpDown.setSelectedIndex(0);
		cmbYear.setYear(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
	}
	public QuoteSummary(UserContext context) {
		super("Quote Summary", context);
		try {
			jbInit();
			setColumn(new Manufacturer(context));
			// Dropping a field anywhere on the controls panel calls drop below.
			dt = new DropTarget (pnlControls, this);
			// The order of these items matters: getDocuments treats index 0 as ascending when it
			// sorts.
			cmbUpDown.addItem("Ascending");
			cmbUpDown.addItem("Descending");
		}
		catch(Exception e) {
			// Errors during construction are printed and swallowed, so the object may be returned
			// only partly set up.
			e.printStackTrace();
		}
	}
	public ImageIcon getReportImage() {
		return Icon.get("TopdownSummary.jpg");
	}
	public String getReportDescription() {
		return
			"Quote Summary\n\n"+
			"The resulting report shows one group of three lines for each row heading. (Manufacturer is"+
			" the default row heading. Drag and drop other Fields on the row heading control to change.)\n\n"+
			"Each group is divided into twelve months with four values: total sales, total earnings (labeled as"+
			" Comm), percent of earnings (labeled as %Comm), and total number of transactions.\n";
	}
	public Component getReportControls() {
		return pnlControls;
	}
	JCheckBox cbEarnings = new JCheckBox();
	JCheckBox cbOverage = new JCheckBox();
	JCheckBox cbYTD = new JCheckBox();
	LabeledYear cmbYear = new LabeledYear();
	JCheckBox cbSales = new JCheckBox();
	JCheckBox cbCommission = new JCheckBox();
	JCheckBox cbCount = new JCheckBox();
	public Vector getDocuments(Vector vTotals) throws Exception {
		Filter filter = getFilter();
		if (!bSimpleFilterOnly) {
			// The selected year is added as a text filter value on the Year column.
			filter.addCommonFilter(
				new FilterValue(new Year(context), ""+cmbYear.getYear())
			);
		}
		resetStatus();
		setStatus("Initializing");
		Vector vDocs = new Vector();

		Document doc = getDocument("TopdownQuoteSummary.xml");
		doc.setData("ReportTitle", getTitle());
		doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Group", filter.getDisplayableGroupBy());
		doc.setData("Filter", filter.getDisplayable());
		// Each checked measure sets its "Show" flag in the document. An unchecked measure leaves
		// its key unset.
		if (cbSales.isSelected()) doc.setData("ShowSales", "Show");
		if (cbEarnings.isSelected()) doc.setData("ShowEarnings", "Show");
		if (cbCount.isSelected()) doc.setData("ShowCount", "Show");
		if (cbCommission.isSelected()) doc.setData("ShowCommission", "Show");
		if (cbOverage.isSelected()) doc.setData("ShowOverage", "Show");

		// Year To Date adds flags only for Sales and Earnings, and only when those boxes are also
		// checked. Checking Year To Date alone adds nothing.
		if (cbYTD.isSelected()) {
			if (cbSales.isSelected()) doc.setData("ShowYTDSales", "Show");
			if (cbEarnings.isSelected()) doc.setData("ShowYTDEarnings", "Show");
		}

		Quotes quotes = new Quotes(context);
		// The estimated count is reported through setTransactionCount before the table is built;
		// getTable then receives this template as its third argument.
		int nTransactionCount = quotes.estimateCounts(filter);
		setTransactionCount(nTransactionCount);
		setStatus("Processing Quotes");
		// Rows are keyed by the chosen column and columns by Month.
		Table tableQuotes = quotes.getTable(filter, this, column, new Month(context));
		tableQuotes.setND(cbND.isSelected());
		// This local dt shadows the DropTarget field for the rest of the method.
		DynamicTable dt = tableQuotes.getDynamicTable();
		doc.setData("Quotes", dt);
		// When the table is empty, no document is added and an empty Vector is returned.
		if (dt.getRowCount() > 0) {
			// Sorts on table column 1. The flag is true (ascending) only when the combo's first
			// entry is selected.
			dt.sort(1, cmbUpDown.getSelectedIndex() == 0);
			vDocs.add(doc);
		}
		setStatus("Done.");
		return vDocs;
	}
	/**
	 * Lays out the controls panel. Sales and Earnings start checked. The placeholder label text is
	 * replaced by setColumn right after this runs in the constructor.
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
		cbOverage.setText("Overage");
		cbYTD.setText("Year To Date");
		cbSales.setSelected(true);
		cbSales.setText("Sales");
		cbCommission.setText("Commission");
		cbCount.setText("Count");
		cbND.setText("No Decimals");
		pnlControls.add(jLabel1, null);
		pnlControls.add(lblColumn, null);
		pnlControls.add(cmbUpDown, null);
		pnlControls.add(cmbYear, null);
		pnlControls.add(cbSales, null);
		pnlControls.add(cbEarnings, null);
		pnlControls.add(cbOverage, null);
		pnlControls.add(cbCommission, null);
		pnlControls.add(cbYTD, null);
		pnlControls.add(cbCount, null);
		pnlControls.add(cbND, null);
	}
	JCheckBox cbND = new JCheckBox();

  /**
   * Every drag is accepted as a copy, whatever data it carries.
   */
  public void dragEnter(DropTargetDragEvent dtde){
    dtde.acceptDrag(DnDConstants.ACTION_COPY);
  }
  public void dragOver(DropTargetDragEvent dtde){
    dtde.acceptDrag(DnDConstants.ACTION_COPY);
  }
  public void dropActionChanged(DropTargetDragEvent p1)
  {
  }
  public void dragExit (DropTargetEvent dte)
  {
  }
  /**
   * The string payload only decides whether the drop is handled at all. The new column itself
   * comes from Frame.getClip(), so a string drop with no Column on the clip is accepted but leaves
   * the heading unchanged.
   */
  public void drop(DropTargetDropEvent dtde)
  {
		
    try {
      Transferable transferable = dtde.getTransferable();
      if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        String str = (String)transferable.getTransferData(DataFlavor.stringFlavor);
        Column col = null;
				if (Frame.getClip() instanceof Column) {
					col = (Column) Frame.getClip();
				}
        if ((dtde.getSource() == dt) && (col != null)){
					setColumn(col);
					// The label text changes width, so the panel is laid out and repainted again.
					pnlControls.invalidate();
					pnlControls.validate();
					pnlControls.repaint();
        }
        // The drop is accepted whenever string data is present, even if the column was not
        // changed.
        dtde.acceptDrop(DnDConstants.ACTION_COPY);
      }
		}
    catch (IOException exception) {
			// A failure reading the dropped data shows a message and rejects the drop.
			Message.msg(pnlControls, "Could not add page", exception);
      dtde.rejectDrop();
    }
    catch (UnsupportedFlavorException ufException ) {
			Message.msg(pnlControls, "Could not add page", ufException);
      dtde.rejectDrop();
    }
  }

}
