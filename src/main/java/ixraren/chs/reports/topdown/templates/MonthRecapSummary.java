/*
 * Produces a one-document recap that compares this year with last year, per row key of a chosen
 * grouping column, for a selected month and for year-to-date. getDocuments first copies the year
 * and month controls into fields. It then builds a this-year and a last-year filter and asks the
 * POs, Invoices and Payments generators for tables keyed by row and month. Finally it walks the
 * union of row keys twice: once to accumulate grand totals, once to fill one DynamicTable row per
 * key with formatted amounts and percentages. The four checkboxes decide which generators run, and
 * every later pass repeats the same checks because tables for unchecked sources stay null. The
 * control panel doubles as a drop target that swaps the grouping column, and setState/getState
 * persist the controls through matching ReportControl keys.
 */
package ixraren.chs.reports.topdown.templates;

import ixraren.chs.Frame;
import ixraren.chs.Icon;
import ixraren.chs.UserContext;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.ColumnFactory;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.Table;
import ixraren.chs.reports.topdown.column.ManufacturerLine;
import ixraren.chs.reports.topdown.column.Month;
import ixraren.chs.reports.topdown.column.Year;
import ixraren.chs.reports.topdown.generator.Invoices;
import ixraren.chs.reports.topdown.generator.POs;
import ixraren.chs.reports.topdown.generator.Payments;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.LabeledMonth;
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
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Report template whose control panel is also registered as a drag-and-drop target, so this class
 * receives its own drop events.
 */
public class MonthRecapSummary extends ReportTemplate implements DropTargetListener {

	@Override
	public void setState(ReportControl rc) {
		// Restores the grouping column by name through ColumnFactory; when the name does not
		// resolve to a column, the current column is kept rather than cleared.
		Column col = ColumnFactory.getInstance().getField(
				rc.get("RT_Column"));
		if (col != null) {
			setColumn(col);
		}
		// Each key here must match the key written by getState, or that control silently keeps its
		// current value.
		rc.get("RT_cmbUpDown", cmbUpDown);
		rc.get("RT_cmbYear", cmbYear);
		rc.get("RT_cmbMonth", cmbMonth);
		rc.get("RT_cbSales", cbSales);
		rc.get("RT_cbEarn", cbEarn);
		rc.get("RT_cbInvoiced", cbInvoiced);
		rc.get("RT_cbPaid", cbPaid);
	}

	@Override
	public void getState(ReportControl rc) {
		// Saves the column by name only, so setState can rebuild it through ColumnFactory; column
		// is non-null here because the constructor always sets one.
		rc.set("RT_Column", column.getName());
		rc.set("RT_cmbUpDown", cmbUpDown);
		rc.set("RT_cmbYear", cmbYear);
		rc.set("RT_cmbMonth", cmbMonth);
		rc.set("RT_cbSales", cbSales);
		rc.set("RT_cbEarn", cbEarn);
		rc.set("RT_cbInvoiced", cbInvoiced);
		rc.set("RT_cbPaid", cbPaid);
	}

	/**
	 * Filled from cmbYear at the start of getDocuments; used for the Year filters and handed to
	 * the document as TY and LY.
	 */
	String strYearTY = "";
	String strYearLY = "";
	/**
	 * Selected month, 1 to 12; the default of 5 only applies until getDocuments reads cmbMonth,
	 * and getYTD and getMonthString() both depend on it.
	 */
	int nMonth = 5;
	/**
	 * Column indices into the DynamicTable; RH holds the raw row key and gets no header.
	 */
	static final int RH = 0;
	static final int RHName = 1;
	static final int RHDetails = 2;
	/**
	 * Each source takes nine consecutive columns: month this year, month last year, month percent,
	 * YTD, last YTD, total last year, YTD percent, YTD against total last year, and row total
	 * against grand total.
	 */
	static final int BOOKED_MTD_TY = 3;
	static final int BOOKED_MTD_LY = 4;
	static final int BOOKED_MTD_PCT = 5;
	static final int BOOKED_YTD = 6;
	static final int BOOKED_LYTD = 7;
	static final int BOOKED_TOTAL_LY = 8;
	static final int BOOKED_YTD_PCT = 9;
	static final int BOOKED_YTD_PCT_TOTAL_LY = 10;
	static final int BOOKED_YTD_PCT_TOTAL_TOTAL = 11;
	static final int BOOKED_EARN_MTD_TY = 12;
	static final int BOOKED_EARN_MTD_LY = 13;
	static final int BOOKED_EARN_MTD_PCT = 14;
	static final int BOOKED_EARN_YTD = 15;
	static final int BOOKED_EARN_LYTD = 16;
	static final int BOOKED_EARN_TOTAL_LY = 17;
	static final int BOOKED_EARN_YTD_PCT = 18;
	static final int BOOKED_EARN_YTD_PCT_TOTAL_LY = 19;
	static final int BOOKED_EARN_YTD_PCT_TOTAL_TOTAL = 20;
	static final int INVOICED_MTD_TY = 21;
	static final int INVOICED_MTD_LY = 22;
	static final int INVOICED_MTD_PCT = 23;
	static final int INVOICED_YTD = 24;
	static final int INVOICED_LYTD = 25;
	static final int INVOICED_TOTAL_LY = 26;
	static final int INVOICED_YTD_PCT = 27;
	static final int INVOICED_YTD_PCT_TOTAL_LY = 28;
	static final int INVOICED_YTD_PCT_TOTAL_TOTAL = 29;
	static final int PAID_MTD_TY = 30;
	static final int PAID_MTD_LY = 31;
	static final int PAID_MTD_PCT = 32;
	static final int PAID_YTD = 33;
	static final int PAID_LYTD = 34;
	static final int PAID_TOTAL_LY = 35;
	static final int PAID_YTD_PCT = 36;
	static final int PAID_YTD_PCT_TOTAL_LY = 37;
	static final int PAID_YTD_PCT_TOTAL_TOTAL = 38;
	/**
	 * Column count passed to the DynamicTable; it is one past the highest index above, 38.
	 */
	static final int COLS = 39;

	/**
	 * Grouping column that defines the row keys and supplies each key's display name and details.
	 */
	Column column;

	/**
	 * Also updates lblColumn, so col must be non-null; both drop and setState check for null
	 * before calling.
	 */
	public void setColumn(Column col) {
		column = col;
		lblColumn.setText(column.getName());
	}

	/**
	 * DropTarget bound to pnlControls; drop compares the event source against this field to make
	 * sure the event belongs to this panel.
	 */
	DropTarget dt = null;
	JPanel pnlControls = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JLabel lblColumn = new JLabel();
	Border border1;
	JComboBox cmbUpDown = new JComboBox();
	LabeledYear cmbYear = new LabeledYear();
	LabeledMonth cmbMonth = new LabeledMonth();
	JLabel jLabel2 = new JLabel();
	JComboBox cmbField = new JComboBox();

	boolean bSimpleFilterOnly = false;

	public void setSimpleFilterOnly(boolean b) {
		bSimpleFilterOnly = b;
	}

	/**
	 * Section switches; jbInit selects all four by default, and the Earn box shares the PO tables
	 * with Sales.
	 */
	JCheckBox cbSales = new JCheckBox();
	JCheckBox cbPaid = new JCheckBox();
	JCheckBox cbInvoiced = new JCheckBox();
	JCheckBox cbEarn = new JCheckBox();

	@Override
	public void reset() {
		setColumn(new ManufacturerLine(context));
		cmbUpDown.setSelectedIndex(0);
		Calendar cal = Calendar.getInstance();
		cmbYear.setYear(cal.get(Calendar.YEAR));
		// Calendar.MONTH is zero based, so adding 1 turns January into 1, the scale that cmbMonth
		// and getMonthString use.
		cmbMonth.setMonth(cal.get(Calendar.MONTH) + 1);
	}

	public MonthRecapSummary(UserContext context) {
		// jbInit runs before setColumn because jbInit writes a placeholder into lblColumn that
		// setColumn must then overwrite. Any exception is printed and swallowed, which can leave
		// the object partly built.
		super("Month YTD Recap", context);
		try {
			jbInit();
			setColumn(new ManufacturerLine(context));
			// Creating the DropTarget with this as listener routes dragEnter, dragOver and drop
			// events on pnlControls to the methods below.
			dt = new DropTarget(pnlControls, this);
			cmbUpDown.addItem("Ascending");
			cmbUpDown.addItem("Descending");
			// The item order matters: getDocuments sorts on the selected index plus one, so
			// "Group" at index 0 sorts on column 1, RHName.
			cmbField.addItem("Group");
			cmbField.addItem("Booked MTD TY");
			cmbField.addItem("Booked MTD LY");
			cmbField.addItem("Booked MTD %");
			cmbField.addItem("Booked YTD");
			cmbField.addItem("Booked LYTD");
			cmbField.addItem("Booked Total LY");
			cmbField.addItem("Booked YTD %");
			cmbField.addItem("Booked YTD % Total LY");
			cmbField.addItem("Booked YTD % Total Total");
			cmbField.addItem("Booked Earn MTD TY");
			cmbField.addItem("Booked Earn MTD LY");
			cmbField.addItem("Booked Earn MTD %");
			cmbField.addItem("Booked Earn YTD");
			cmbField.addItem("Booked Earn LYTD");
			cmbField.addItem("Booked Earn Total LY");
			cmbField.addItem("Booked Earn YTD %");
			cmbField.addItem("Booked Earn YTD % Total LY");
			cmbField.addItem("Booked Earn YTD % Total Total");
			cmbField.addItem("Invoiced MTD TY");
			cmbField.addItem("Invoiced MTD LY");
			cmbField.addItem("Invoiced MTD %");
			cmbField.addItem("Invoiced YTD");
			cmbField.addItem("Invoiced LYTD");
			cmbField.addItem("Invoiced Total LY");
			cmbField.addItem("Invoiced YTD %");
			cmbField.addItem("Invoiced YTD % Total LY");
			cmbField.addItem("Invoiced YTD % Total Total");
			cmbField.addItem("Paid MTD TY");
			cmbField.addItem("Paid MTD LY");
			cmbField.addItem("Paid MTD %");
			cmbField.addItem("Paid YTD");
			cmbField.addItem("Paid LYTD");
			cmbField.addItem("Paid Total LY");
			cmbField.addItem("Paid YTD %");
			cmbField.addItem("Paid YTD % Total LY");
			cmbField.addItem("Paid YTD % Total Total");
			// Same current year and month as reset, again with MONTH shifted from zero based to 1
			// to 12.
			Calendar cal = Calendar.getInstance();
			cmbYear.setYear(cal.get(Calendar.YEAR));
			cmbMonth.setMonth(cal.get(Calendar.MONTH) + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ImageIcon getReportImage() {
		return Icon.get("TopdownSummary.jpg");
	}

	public String getReportDescription() {
		return "Month YTD Recap" + "\n";
	}

	public java.awt.Component getReportControls() {
		return pnlControls;
	}

	String getMonthString() {
		// Formats the field nMonth, so its result is only correct after getDocuments has assigned
		// that field.
		return getMonthString(nMonth);
	}

	/**
	 * Zero-pads to two digits to form the month column key used in table lookups: 5 gives "05",
	 * while 12 gives "12".
	 */
	String getMonthString(int nMonth) {
		String strColumn;
		if (nMonth < 10) {
			strColumn = "0" + nMonth;
		} else {
			strColumn = "" + nMonth;
		}
		return strColumn;
	}

	/**
	 * Builds year-to-date for one row by adding the cells for months 1 through nMonth. With nMonth
	 * 3 it adds "01", "02" and "03", skips months with no cell, and returns an empty Element when
	 * none exist.
	 */
	public Element getYTD(Table table, String strRow) {
		Element eTotal = new Element();
		for (int nThisMonth = 1; nThisMonth <= nMonth; nThisMonth++) {
			String strColumn = getMonthString(nThisMonth);
			Element eThis = table.getValue(strRow, strColumn);
			if (eThis != null) {
				eTotal.add(eThis);
			}
		}
		return eTotal;
	}

	/**
	 * Null-tolerant sum. add(null, x) returns x, add(x, null) returns x, and two nulls return
	 * null. A missing sales or earnings value therefore leaves a running total unchanged.
	 */
	public BigDecimal add(BigDecimal a, BigDecimal b) {
		if (a == null) {
			return b;
		} else if (b == null) {
			return a;
		}
		return a.add(b);
	}

	public Vector getDocuments(Vector vTotals) throws Exception {

		// If the year combo shows N, TY is "N" and LY is "N-1". Both are strings because they feed
		// the Year filter values and the document text.
		strYearTY = "" + cmbYear.getYear();
		strYearLY = "" + (cmbYear.getYear() - 1);
		nMonth = cmbMonth.getMonth();

		// The user's filter and grouping; it is reported in the header and serves as the base for
		// both year filters.
		Filter filter = getFilter();
		Styles styles = Styles.getInstance();
		resetStatus();
		setStatus("Initializing");
		Vector vDocs = new Vector();
		Document doc = getDocument("TopdownMonthRecapSummary.xml");

		doc.setData("ReportTitle", getTitle());
		doc.setData("today", Styles.getInstance().DFormat(
				DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory()
				.getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory()
				.getOutputHeader());
		doc.setData("Group", filter.getDisplayableGroupBy());
		doc.setData("Filter", filter.getDisplayable());
		doc.setData("RowHeading", column.getName());

		// Two filters share the report filter and differ only in the common Year value, so each
		// generator call below returns one year's data.
		Filter filterTY = new Filter(filter);
		filterTY.addCommonFilter(new FilterValue(new Year(context), strYearTY));
		Filter filterLY = new Filter(filter);
		filterLY.addCommonFilter(new FilterValue(new Year(context), strYearLY));

		POs pos = new POs(context);
		Invoices invoices = new Invoices(context);
		Payments payments = new Payments(context);

		// The progress total is the sum of estimated counts for each selected source, taken once
		// for TY and once for LY; a source counted here is the same one processed below.
		int nTransactionCount = 0;
		if (cbSales.isSelected() || cbEarn.isSelected()) {
			nTransactionCount += pos.estimateCounts(filterTY);
			nTransactionCount += pos.estimateCounts(filterLY);
		}
		if (cbInvoiced.isSelected()) {
			nTransactionCount += invoices.estimateCounts(filterTY);
			nTransactionCount += invoices.estimateCounts(filterLY);
		}
		if (cbPaid.isSelected()) {
			nTransactionCount += payments.estimateCounts(filterTY);
			nTransactionCount += payments.estimateCounts(filterLY);
		}
		setTransactionCount(nTransactionCount);

		// Month is the table's column dimension; the lookups below address cells with two-digit
		// month strings from getMonthString.
		Month month = new Month(context);
		setStatus("Processing Orders This Year");
		// Tables and grand totals stay null when their checkbox is clear. Every later access is
		// guarded by the same condition, which keeps them from being dereferenced.
		Table tablePOsTY = null;
		Element ePO_GT = null;
		if (cbSales.isSelected() || cbEarn.isSelected()) {
			tablePOsTY = pos.getTable(filterTY, this, column, month);
			// Whole-year grand total for this source, used as the denominator of the
			// row-against-grand-total percentage.
			ePO_GT = tablePOsTY.getGrandTotal();
		}
		setStatus("Processing Invoices This Year");
		Table tableInvoicesTY = null;
		Element eInvoice_GT = null;
		if (cbInvoiced.isSelected()) {
			tableInvoicesTY = invoices.getTable(filterTY, this, column, month);
			eInvoice_GT = tableInvoicesTY.getGrandTotal();
		}
		setStatus("Processing Payments This Year");
		Table tablePaymentsTY = null;
		Element ePayment_GT = null;
		if (cbPaid.isSelected()) {
			tablePaymentsTY = payments.getTable(filterTY, this, column, month);
			ePayment_GT = tablePaymentsTY.getGrandTotal();
		}
		// Last-year tables are built after all this-year tables, so the status text runs through
		// the three sources for TY and then for LY.
		setStatus("Processing Orders Last Year");
		Table tablePOsLY = null;
		Element ePO_GT_LY = null;
		if (cbSales.isSelected() || cbEarn.isSelected()) {
			tablePOsLY = pos.getTable(filterLY, this, column, month);
			ePO_GT_LY = tablePOsLY.getGrandTotal();
		}
		setStatus("Processing Invoices Last Year");
		Table tableInvoicesLY = null;
		Element eInvoice_GT_LY = null;
		if (cbInvoiced.isSelected()) {
			tableInvoicesLY = invoices
					.getTable(filterLY, this, column, month);
			eInvoice_GT_LY = tableInvoicesLY.getGrandTotal();
		}
		setStatus("Processing Payments Last Year");
		Table tablePaymentsLY = null;
		Element ePayment_GT_LY = null;
		if (cbPaid.isSelected()) {
			tablePaymentsLY = payments
					.getTable(filterLY, this, column, month);
			ePayment_GT_LY = tablePaymentsLY.getGrandTotal();
		}

		// Running grand totals start at zero, so sections that are not selected still format as
		// zero instead of null.
		BigDecimal bdBOOKED_MTD_TY = Constants.bd0;
		BigDecimal bdBOOKED_MTD_LY = Constants.bd0;
		BigDecimal bdBOOKED_YTD = Constants.bd0;
		BigDecimal bdBOOKED_LYTD = Constants.bd0;
		BigDecimal bdBOOKED_TOTAL_LY = Constants.bd0;
		BigDecimal bdBOOKED_EARN_MTD_TY = Constants.bd0;
		BigDecimal bdBOOKED_EARN_MTD_LY = Constants.bd0;
		BigDecimal bdBOOKED_EARN_YTD = Constants.bd0;
		BigDecimal bdBOOKED_EARN_LYTD = Constants.bd0;
		BigDecimal bdBOOKED_EARN_TOTAL_LY = Constants.bd0;
		BigDecimal bdINVOICED_MTD_TY = Constants.bd0;
		BigDecimal bdINVOICED_MTD_LY = Constants.bd0;
		BigDecimal bdINVOICED_YTD = Constants.bd0;
		BigDecimal bdINVOICED_LYTD = Constants.bd0;
		BigDecimal bdINVOICED_TOTAL_LY = Constants.bd0;
		BigDecimal bdPAID_MTD_TY = Constants.bd0;
		BigDecimal bdPAID_MTD_LY = Constants.bd0;
		BigDecimal bdPAID_YTD = Constants.bd0;
		BigDecimal bdPAID_LYTD = Constants.bd0;
		BigDecimal bdPAID_TOTAL_LY = Constants.bd0;

		// This local DynamicTable shadows the DropTarget field dt for the rest of the method.
		DynamicTable dt = new DynamicTable(COLS);
		dt.setHeader(RHName, "RHName");
		dt.setHeader(RHDetails, "RHDetails");
		dt.setHeader(BOOKED_MTD_TY, "BOOKED_MTD_TY");
		dt.setHeader(BOOKED_MTD_LY, "BOOKED_MTD_LY");
		dt.setHeader(BOOKED_MTD_PCT, "BOOKED_MTD_PCT");
		dt.setHeader(BOOKED_YTD, "BOOKED_YTD");
		dt.setHeader(BOOKED_LYTD, "BOOKED_LYTD");
		dt.setHeader(BOOKED_TOTAL_LY, "BOOKED_TOTAL_LY");
		dt.setHeader(BOOKED_YTD_PCT, "BOOKED_YTD_PCT");
		dt.setHeader(BOOKED_YTD_PCT_TOTAL_LY, "BOOKED_YTD_PCT_TOTAL_LY");

		dt.setHeader(BOOKED_EARN_MTD_TY, "BOOKED_EARN_MTD_TY");
		dt.setHeader(BOOKED_EARN_MTD_LY, "BOOKED_EARN_MTD_LY");
		dt.setHeader(BOOKED_EARN_MTD_PCT, "BOOKED_EARN_MTD_PCT");
		dt.setHeader(BOOKED_EARN_YTD, "BOOKED_EARN_YTD");
		dt.setHeader(BOOKED_EARN_LYTD, "BOOKED_EARN_LYTD");
		dt.setHeader(BOOKED_EARN_TOTAL_LY, "BOOKED_EARN_TOTAL_LY");
		dt.setHeader(BOOKED_EARN_YTD_PCT, "BOOKED_EARN_YTD_PCT");
		dt.setHeader(BOOKED_EARN_YTD_PCT_TOTAL_LY,
				"BOOKED_EARN_YTD_PCT_TOTAL_LY");

		dt.setHeader(INVOICED_MTD_TY, "INVOICED_MTD_TY");
		dt.setHeader(INVOICED_MTD_LY, "INVOICED_MTD_LY");
		dt.setHeader(INVOICED_MTD_PCT, "INVOICED_MTD_PCT");
		dt.setHeader(INVOICED_YTD, "INVOICED_YTD");
		dt.setHeader(INVOICED_LYTD, "INVOICED_LYTD");
		dt.setHeader(INVOICED_TOTAL_LY, "INVOICED_TOTAL_LY");
		dt.setHeader(INVOICED_YTD_PCT, "INVOICED_YTD_PCT");
		dt.setHeader(INVOICED_YTD_PCT_TOTAL_LY, "INVOICED_YTD_PCT_TOTAL_LY");

		dt.setHeader(PAID_MTD_TY, "PAID_MTD_TY");
		dt.setHeader(PAID_MTD_LY, "PAID_MTD_LY");
		dt.setHeader(PAID_MTD_PCT, "PAID_MTD_PCT");
		dt.setHeader(PAID_YTD, "PAID_YTD");
		dt.setHeader(PAID_LYTD, "PAID_LYTD");
		dt.setHeader(PAID_TOTAL_LY, "PAID_TOTAL_LY");
		dt.setHeader(PAID_YTD_PCT, "PAID_YTD_PCT");
		dt.setHeader(PAID_YTD_PCT_TOTAL_LY, "PAID_YTD_PCT_TOTAL_LY");

		// Headers for the four row-against-grand-total columns are set after the others, but they
		// still address the indices defined in the constants.
		dt.setHeader(BOOKED_YTD_PCT_TOTAL_TOTAL, "BOOKED_YTD_PCT_TOTAL_TOTAL");
		dt.setHeader(BOOKED_EARN_YTD_PCT_TOTAL_TOTAL,
				"BOOKED_EARN_YTD_PCT_TOTAL_TOTAL");
		dt.setHeader(INVOICED_YTD_PCT_TOTAL_TOTAL,
				"INVOICED_YTD_PCT_TOTAL_TOTAL");
		dt.setHeader(PAID_YTD_PCT_TOTAL_TOTAL, "PAID_YTD_PCT_TOTAL_TOTAL");

		// Each flag is "Y" when its checkbox is set and null otherwise, so the document receives
		// null for any hidden section.
		doc.setData("ShowSales", cbSales.isSelected() ? "Y" : null);
		doc.setData("ShowEarn", cbEarn.isSelected() ? "Y" : null);
		doc.setData("ShowInvoiced", cbInvoiced.isSelected() ? "Y" : null);
		doc.setData("ShowPaid", cbPaid.isSelected() ? "Y" : null);
		doc.setData("Summary", dt);
		doc.setData("TY", strYearTY);
		doc.setData("LY", strYearLY);
		doc.setData("Month", getMonthString());

		// Union of row keys from every selected table, both years. A key that appears only last
		// year, or only in one source, still gets a row, and duplicates collapse.
		HashSet hsRows = new HashSet();
		if (cbSales.isSelected() || cbEarn.isSelected()) {
			hsRows.addAll(tablePOsTY.getRowKeys());
			hsRows.addAll(tablePOsLY.getRowKeys());
		}
		if (cbInvoiced.isSelected()) {
			hsRows.addAll(tableInvoicesTY.getRowKeys());
			hsRows.addAll(tableInvoicesLY.getRowKeys());
		}
		if (cbPaid.isSelected()) {
			hsRows.addAll(tablePaymentsTY.getRowKeys());
			hsRows.addAll(tablePaymentsLY.getRowKeys());
		}

		//Calculate Grand Totals
		Iterator i = hsRows.iterator();
		while (i.hasNext()) {
			String strKey = (String) i.next();
			String strMonth = getMonthString();
			if (cbSales.isSelected() || cbEarn.isSelected()) {
				Element eTotalTYMonth = tablePOsTY.getValue(strKey,
						strMonth);
				Element eTotalTY = tablePOsTY.getRowTotal(strKey);
				Element eTotalTYTD = getYTD(tablePOsTY, strKey);
				Element eTotalLYMonth = tablePOsLY.getValue(strKey,
						strMonth);
				Element eTotalLY = tablePOsLY.getRowTotal(strKey);
				Element eTotalLYTD = getYTD(tablePOsLY, strKey);
				// A missing month cell becomes an empty Element so that getSales and getEarnings
				// can be called on it without a null check.
				if (eTotalTYMonth == null) {
					eTotalTYMonth = new Element();
				}
				if (eTotalLYMonth == null) {
					eTotalLYMonth = new Element();
				}

				// Sales totals read getSales and earnings totals read getEarnings from the same PO
				// Elements.
				if (cbSales.isSelected()) {
					bdBOOKED_MTD_TY = add(bdBOOKED_MTD_TY, eTotalTYMonth
							.getSales());
					bdBOOKED_MTD_LY = add(bdBOOKED_MTD_LY, eTotalLYMonth
							.getSales());
					bdBOOKED_YTD = add(bdBOOKED_YTD, eTotalTYTD.getSales());
					bdBOOKED_LYTD = add(bdBOOKED_LYTD, eTotalLYTD.getSales());
					bdBOOKED_TOTAL_LY = add(bdBOOKED_TOTAL_LY, eTotalLY
							.getSales());
				}

				if (cbEarn.isSelected()) {
					bdBOOKED_EARN_MTD_TY = add(bdBOOKED_EARN_MTD_TY,
							eTotalTYMonth.getEarnings());
					bdBOOKED_EARN_MTD_LY = add(bdBOOKED_EARN_MTD_LY,
							eTotalLYMonth.getEarnings());
					bdBOOKED_EARN_YTD = add(bdBOOKED_EARN_YTD, eTotalTYTD
							.getEarnings());
					bdBOOKED_EARN_LYTD = add(bdBOOKED_EARN_LYTD, eTotalLYTD
							.getEarnings());
					bdBOOKED_EARN_TOTAL_LY = add(bdBOOKED_EARN_TOTAL_LY,
							eTotalLY.getEarnings());
				}
			}
			if (cbInvoiced.isSelected()) {
				Element eTotalTYMonth = tableInvoicesTY.getValue(
						strKey, strMonth);
				Element eTotalTY = tableInvoicesTY.getRowTotal(strKey);
				Element eTotalTYTD = getYTD(tableInvoicesTY, strKey);
				Element eTotalLYMonth = tableInvoicesLY.getValue(
						strKey, strMonth);
				Element eTotalLY = tableInvoicesLY.getRowTotal(strKey);
				Element eTotalLYTD = getYTD(tableInvoicesLY, strKey);
				if (eTotalTYMonth == null) {
					eTotalTYMonth = new Element();
				}
				if (eTotalLYMonth == null) {
					eTotalLYMonth = new Element();
				}

				// Invoiced totals read getSales from the invoice Elements.
				bdINVOICED_MTD_TY = add(bdINVOICED_MTD_TY, eTotalTYMonth
						.getSales());
				bdINVOICED_MTD_LY = add(bdINVOICED_MTD_LY, eTotalLYMonth
						.getSales());
				bdINVOICED_YTD = add(bdINVOICED_YTD, eTotalTYTD.getSales());
				bdINVOICED_LYTD = add(bdINVOICED_LYTD, eTotalLYTD.getSales());
				bdINVOICED_TOTAL_LY = add(bdINVOICED_TOTAL_LY, eTotalLY
						.getSales());
			}

			if (cbPaid.isSelected()) {
				Element eTotalTYMonth = tablePaymentsTY.getValue(
						strKey, strMonth);
				Element eTotalTY = tablePaymentsTY.getRowTotal(strKey);
				Element eTotalTYTD = getYTD(tablePaymentsTY, strKey);
				Element eTotalLYMonth = tablePaymentsLY.getValue(
						strKey, strMonth);
				Element eTotalLY = tablePaymentsLY.getRowTotal(strKey);
				Element eTotalLYTD = getYTD(tablePaymentsLY, strKey);
				if (eTotalTYMonth == null) {
					eTotalTYMonth = new Element();
				}
				if (eTotalLYMonth == null) {
					eTotalLYMonth = new Element();
				}

				// Paid totals read getEarnings from the payment Elements, unlike invoices, which
				// use getSales.
				bdPAID_MTD_TY = add(bdPAID_MTD_TY, eTotalTYMonth.getEarnings());
				bdPAID_MTD_LY = add(bdPAID_MTD_LY, eTotalLYMonth.getEarnings());
				bdPAID_YTD = add(bdPAID_YTD, eTotalTYTD.getEarnings());
				bdPAID_LYTD = add(bdPAID_LYTD, eTotalLYTD.getEarnings());
				bdPAID_TOTAL_LY = add(bdPAID_TOTAL_LY, eTotalLY.getEarnings());
			}
		}

		// Second pass: a fresh iterator over the same key set writes one table row per key.
		i = hsRows.iterator();
		while (i.hasNext()) {
			// The set calls below carry no row index, so the row is added first and then filled
			// column by column.
			dt.addRow("");
			String strKey = (String) i.next();
			// RH keeps the raw key, while the name and details come from the grouping column.
			dt.set(RH, strKey);
			dt.set(RHName, column.getKeyName(strKey));
			dt.set(RHDetails, column.getKeyDetails(strKey));
			String strMonth = getMonthString();
			if (cbSales.isSelected() || cbEarn.isSelected()) {
				Element eTotalTYMonth = tablePOsTY.getValue(strKey,
						strMonth);
				Element eTotalTY = tablePOsTY.getRowTotal(strKey);
				Element eTotalTYTD = getYTD(tablePOsTY, strKey);
				Element eTotalLYMonth = tablePOsLY.getValue(strKey,
						strMonth);
				Element eTotalLY = tablePOsLY.getRowTotal(strKey);
				Element eTotalLYTD = getYTD(tablePOsLY, strKey);
				if (eTotalTYMonth == null) {
					eTotalTYMonth = new Element();
				}
				if (eTotalLYMonth == null) {
					eTotalLYMonth = new Element();
				}

				if (cbSales.isSelected()) {
					dt.set(BOOKED_MTD_TY, styles.CFormat(eTotalTYMonth
							.getSales()));
					dt.set(BOOKED_MTD_LY, styles.CFormat(eTotalLYMonth
							.getSales()));
					// Percent cells pass P2Format the pair (this year, last year) or (row, total);
					// the formula and its zero handling live in Styles.
					dt.set(BOOKED_MTD_PCT, styles.P2Format(eTotalTYMonth
							.getSales(), eTotalLYMonth.getSales()));
					dt.set(BOOKED_YTD, styles.CFormat(eTotalTYTD.getSales()));
					dt.set(BOOKED_LYTD, styles.CFormat(eTotalLYTD.getSales()));
					dt.set(BOOKED_TOTAL_LY, styles.CFormat(eTotalLY.getSales()));
					dt.set(BOOKED_YTD_PCT, styles.P2Format(eTotalTYTD
							.getSales(), eTotalLYTD.getSales()));
					dt.set(BOOKED_YTD_PCT_TOTAL_LY, styles.P2Format(eTotalTYTD
							.getSales(), eTotalLY.getSales()));
					// Row's full-year total against the source's grand total. ePO_GT is non-null
					// here because the same checkbox guard created it.
					dt.set(BOOKED_YTD_PCT_TOTAL_TOTAL, styles.P2Format(
							eTotalTY.getSales(), ePO_GT.getSales()));
				}
				if (cbEarn.isSelected()) {
					dt.set(BOOKED_EARN_MTD_TY, styles.CFormat(eTotalTYMonth
							.getEarnings()));
					dt.set(BOOKED_EARN_MTD_LY, styles.CFormat(eTotalLYMonth
							.getEarnings()));
					dt.set(BOOKED_EARN_MTD_PCT, styles.P2Format(eTotalTYMonth
							.getEarnings(), eTotalLYMonth.getEarnings()));
					dt.set(BOOKED_EARN_YTD, styles.CFormat(eTotalTYTD
							.getEarnings()));
					dt.set(BOOKED_EARN_LYTD, styles.CFormat(eTotalLYTD
							.getEarnings()));
					dt.set(BOOKED_EARN_TOTAL_LY, styles.CFormat(eTotalLY
							.getEarnings()));
					dt.set(BOOKED_EARN_YTD_PCT, styles.P2Format(eTotalTYTD
							.getEarnings(), eTotalLYTD.getEarnings()));
					dt.set(BOOKED_EARN_YTD_PCT_TOTAL_LY, styles.P2Format(
							eTotalTYTD.getEarnings(), eTotalLY.getEarnings()));
					dt.set(BOOKED_EARN_YTD_PCT_TOTAL_TOTAL, styles.P2Format(
							eTotalTY.getEarnings(), ePO_GT.getEarnings()));
				}
			}
			if (cbInvoiced.isSelected()) {
				Element eTotalTYMonth = tableInvoicesTY.getValue(
						strKey, strMonth);
				Element eTotalTY = tableInvoicesTY.getRowTotal(strKey);
				Element eTotalTYTD = getYTD(tableInvoicesTY, strKey);
				Element eTotalLYMonth = tableInvoicesLY.getValue(
						strKey, strMonth);
				Element eTotalLY = tableInvoicesLY.getRowTotal(strKey);
				Element eTotalLYTD = getYTD(tableInvoicesLY, strKey);
				if (eTotalTYMonth == null) {
					eTotalTYMonth = new Element();
				}
				if (eTotalLYMonth == null) {
					eTotalLYMonth = new Element();
				}
				// Invoice row cells mirror the booked layout but use getSales and the invoice
				// grand total.
				dt.set(INVOICED_MTD_TY, styles.CFormat(eTotalTYMonth.getSales()));
				dt.set(INVOICED_MTD_LY, styles.CFormat(eTotalLYMonth.getSales()));
				dt.set(INVOICED_MTD_PCT, styles.P2Format(eTotalTYMonth
						.getSales(), eTotalLYMonth.getSales()));
				dt.set(INVOICED_YTD, styles.CFormat(eTotalTYTD.getSales()));
				dt.set(INVOICED_LYTD, styles.CFormat(eTotalLYTD.getSales()));
				dt.set(INVOICED_TOTAL_LY, styles.CFormat(eTotalLY.getSales()));
				dt.set(INVOICED_YTD_PCT, styles.P2Format(eTotalTYTD.getSales(),
						eTotalLYTD.getSales()));
				dt.set(INVOICED_YTD_PCT_TOTAL_LY, styles.P2Format(eTotalTYTD
						.getSales(), eTotalLY.getSales()));
				dt.set(INVOICED_YTD_PCT_TOTAL_TOTAL, styles.P2Format(eTotalTY
						.getSales(), eInvoice_GT.getSales()));
			}

			if (cbPaid.isSelected()) {
				Element eTotalTYMonth = tablePaymentsTY.getValue(
						strKey, strMonth);
				Element eTotalTY = tablePaymentsTY.getRowTotal(strKey);
				Element eTotalTYTD = getYTD(tablePaymentsTY, strKey);
				Element eTotalLYMonth = tablePaymentsLY.getValue(
						strKey, strMonth);
				Element eTotalLY = tablePaymentsLY.getRowTotal(strKey);
				Element eTotalLYTD = getYTD(tablePaymentsLY, strKey);
				if (eTotalTYMonth == null) {
					eTotalTYMonth = new Element();
				}
				if (eTotalLYMonth == null) {
					eTotalLYMonth = new Element();
				}
				// Payment row cells use getEarnings, matching the paid grand totals gathered in
				// the first pass.
				dt.set(PAID_MTD_TY, styles
						.CFormat(eTotalTYMonth.getEarnings()));
				dt.set(PAID_MTD_LY, styles
						.CFormat(eTotalLYMonth.getEarnings()));
				dt.set(PAID_MTD_PCT, styles.P2Format(eTotalTYMonth.getEarnings(),
						eTotalLYMonth.getEarnings()));
				dt.set(PAID_YTD, styles.CFormat(eTotalTYTD.getEarnings()));
				dt.set(PAID_LYTD, styles.CFormat(eTotalLYTD.getEarnings()));
				dt.set(PAID_TOTAL_LY, styles.CFormat(eTotalLY.getEarnings()));
				dt.set(PAID_YTD_PCT, styles.P2Format(eTotalTYTD.getEarnings(),
						eTotalLYTD.getEarnings()));
				dt.set(PAID_YTD_PCT_TOTAL_LY, styles.P2Format(eTotalTYTD
						.getEarnings(), eTotalLY.getEarnings()));
				dt.set(PAID_YTD_PCT_TOTAL_TOTAL, styles.P2Format(eTotalTY
						.getEarnings(), ePayment_GT.getEarnings()));
			}

		}

		// With no row keys the document is not added, and the caller receives an empty Vector.
		if (dt.getRowCount() > 0) {
			// Grand totals go both into the table data and into the document data, so either one
			// can show them.
			dt.setData("GT_BOOKED_MTD_TY", styles.CFormat(bdBOOKED_MTD_TY));
			dt.setData("GT_BOOKED_MTD_LY", styles.CFormat(bdBOOKED_MTD_LY));
			dt.setData("GT_BOOKED_YTD", styles.CFormat(bdBOOKED_YTD));
			dt.setData("GT_BOOKED_LYTD", styles.CFormat(bdBOOKED_LYTD));
			dt.setData("GT_BOOKED_TOTAL_LY", styles
					.CFormat(bdBOOKED_TOTAL_LY));
			dt.setData("GT_BOOKED_EARN_MTD_TY", styles
					.CFormat(bdBOOKED_EARN_MTD_TY));
			dt.setData("GT_BOOKED_EARN_MTD_LY", styles
					.CFormat(bdBOOKED_EARN_MTD_LY));
			dt.setData("GT_BOOKED_EARN_YTD", styles
					.CFormat(bdBOOKED_EARN_YTD));
			dt.setData("GT_BOOKED_EARN_LYTD", styles
					.CFormat(bdBOOKED_EARN_LYTD));
			dt.setData("GT_BOOKED_EARN_TOTAL_LY", styles
					.CFormat(bdBOOKED_EARN_TOTAL_LY));
			dt.setData("GT_INVOICED_MTD_TY", styles.CFormat(bdINVOICED_MTD_TY));
			dt.setData("GT_INVOICED_MTD_LY", styles.CFormat(bdINVOICED_MTD_LY));
			dt.setData("GT_INVOICED_YTD", styles.CFormat(bdINVOICED_YTD));
			dt.setData("GT_INVOICED_LYTD", styles.CFormat(bdINVOICED_LYTD));
			dt.setData("GT_INVOICED_TOTAL_LY", styles
					.CFormat(bdINVOICED_TOTAL_LY));
			dt.setData("GT_PAID_MTD_TY", styles.CFormat(bdPAID_MTD_TY));
			dt.setData("GT_PAID_MTD_LY", styles.CFormat(bdPAID_MTD_LY));
			dt.setData("GT_PAID_YTD", styles.CFormat(bdPAID_YTD));
			dt.setData("GT_PAID_LYTD", styles.CFormat(bdPAID_LYTD));
			dt.setData("GT_PAID_TOTAL_LY", styles.CFormat(bdPAID_TOTAL_LY));

			//Grand Total 
			doc.setData("GT_BOOKED_MTD_TY", styles.CFormat(bdBOOKED_MTD_TY));
			doc.setData("GT_BOOKED_MTD_LY", styles.CFormat(bdBOOKED_MTD_LY));
			doc.setData("GT_BOOKED_YTD", styles.CFormat(bdBOOKED_YTD));
			doc.setData("GT_BOOKED_LYTD", styles.CFormat(bdBOOKED_LYTD));
			doc.setData("GT_BOOKED_TOTAL_LY", styles
					.CFormat(bdBOOKED_TOTAL_LY));
			doc.setData("GT_BOOKED_EARN_MTD_TY", styles
					.CFormat(bdBOOKED_EARN_MTD_TY));
			doc.setData("GT_BOOKED_EARN_MTD_LY", styles
					.CFormat(bdBOOKED_EARN_MTD_LY));
			doc.setData("GT_BOOKED_EARN_YTD", styles
					.CFormat(bdBOOKED_EARN_YTD));
			doc.setData("GT_BOOKED_EARN_LYTD", styles
					.CFormat(bdBOOKED_EARN_LYTD));
			doc.setData("GT_BOOKED_EARN_TOTAL_LY", styles
					.CFormat(bdBOOKED_EARN_TOTAL_LY));
			doc.setData("GT_INVOICED_MTD_TY", styles.CFormat(bdINVOICED_MTD_TY));
			doc.setData("GT_INVOICED_MTD_LY", styles.CFormat(bdINVOICED_MTD_LY));
			doc.setData("GT_INVOICED_YTD", styles.CFormat(bdINVOICED_YTD));
			doc.setData("GT_INVOICED_LYTD", styles.CFormat(bdINVOICED_LYTD));
			doc.setData("GT_INVOICED_TOTAL_LY", styles
					.CFormat(bdINVOICED_TOTAL_LY));
			doc.setData("GT_PAID_MTD_TY", styles.CFormat(bdPAID_MTD_TY));
			doc.setData("GT_PAID_MTD_LY", styles.CFormat(bdPAID_MTD_LY));
			doc.setData("GT_PAID_YTD", styles.CFormat(bdPAID_YTD));
			doc.setData("GT_PAID_LYTD", styles.CFormat(bdPAID_LYTD));
			doc.setData("GT_PAID_TOTAL_LY", styles.CFormat(bdPAID_TOTAL_LY));

			// The sort column is the cmbField index plus one, and the order is ascending when
			// cmbUpDown is on its first entry, "Ascending". Sorting happens after all rows are
			// filled.
			dt.sort(this.cmbField.getSelectedIndex() + 1, cmbUpDown
					.getSelectedIndex() == 0);
			vDocs.add(doc);
		}
		setStatus("Done.");
		return vDocs;

	}

	private void jbInit() throws Exception {
		// Builds the control panel. Components are added in a fixed left-to-right order under a
		// left-aligned FlowLayout.
		border1 = BorderFactory.createEtchedBorder(Color.white, Color.orange);
		jLabel1.setText("Row Headings:  ");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlControls.setLayout(flowLayout1);
		// Placeholder text only; the constructor's setColumn call replaces it with the column name
		// right after jbInit returns.
		lblColumn.setText("jLabel2");
		pnlControls.setEnabled(false);
		pnlControls.setBorder(border1);
		cmbMonth.setCaption("Month:  ");
		jLabel2.setText("         Order By: ");
		// All four sections start selected, so a fresh report includes sales, earnings, invoices
		// and payments.
		cbSales.setSelected(true);
		cbSales.setText("Sales");
		cbPaid.setSelected(true);
		cbPaid.setText("Paid");
		cbInvoiced.setSelected(true);
		cbInvoiced.setText("Invoiced");
		cbEarn.setSelected(true);
		cbEarn.setText("Earn");
		pnlControls.add(jLabel1, null);
		pnlControls.add(lblColumn, null);
		pnlControls.add(cmbYear, null);
		pnlControls.add(cmbMonth, null);
		pnlControls.add(cbSales, null);
		pnlControls.add(cbEarn, null);
		pnlControls.add(cbInvoiced, null);
		pnlControls.add(cbPaid, null);
		pnlControls.add(jLabel2, null);
		pnlControls.add(cmbField, null);
		pnlControls.add(cmbUpDown, null);
	}

	public void dragEnter(DropTargetDragEvent dtde) {
		// Accepts any drag as a copy, with no flavor check; the data itself is checked only in
		// drop.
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
	 * A drop with string data is accepted as a copy. The new column comes from Frame.getClip()
	 * rather than from the dropped string, and it is applied only when the clip is a Column and
	 * the event came from this panel's DropTarget.
	 */
	public void drop(DropTargetDropEvent dtde) {
		try {
			Transferable transferable = dtde.getTransferable();
			if (transferable
					.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				String str = (String) transferable
						.getTransferData(DataFlavor.stringFlavor);
				Column col = null;
				if (Frame.getClip() instanceof Column) {
					col = (Column) Frame.getClip();
				}

				if (dtde.getSource() == dt && col != null) {
					setColumn(col);
					// The new column name can change the label's width, so the FlowLayout is
					// revalidated and repainted to re-flow the controls.
					pnlControls.invalidate();
					pnlControls.validate();
					pnlControls.repaint();
				}
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
			}
		} catch (IOException exception) {
			// Read and flavor failures both show a message on the panel and reject the drop.
			Message.msg(pnlControls, "Could not add page", exception);
			dtde.rejectDrop();
		} catch (UnsupportedFlavorException ufException) {
			Message.msg(pnlControls, "Could not add page", ufException);
			dtde.rejectDrop();
		}
	}
}
