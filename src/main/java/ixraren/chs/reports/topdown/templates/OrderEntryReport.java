/*
 * Builds an order entry summary report that sets orders and invoices for a chosen year and month
 * beside the year before, with one row per key of a row-heading column the user picks.
 * getDocuments reads the year and month from the controls and builds four tables: orders and
 * invoices, for this year and for last year. It merges their row keys and fills a DynamicTable
 * with month, year-to-date and full-year figures, percentages and grand totals, then sorts it. The
 * control panel holds the year, month, sort field and direction, and takes a dropped Column as the
 * new row heading. setState and getState carry those controls through a ReportControl.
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class OrderEntryReport extends ReportTemplate implements DropTargetListener {
	/**
	 * Year strings written at the start of getDocuments; the last-year value is the selected year
	 * minus one, so 2024 gives "2023".
	 */
	String strYearTY = "";
	String strYearLY = "";
	/**
	 * Selected month, 1 to 12, or 0 for no month; getDocuments overwrites this from the month box
	 * before getMonth1String or getYTD read it.
	 */
	int nMonth1 = 5;

	/**
	 * Column indexes of the DynamicTable built in getDocuments; RH holds the raw row key and gets
	 * no header, while the other indexes get headers of the same name.
	 */
	static final int RH = 0;
	static final int RHName = 1;
	static final int RHDetails = 2;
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
	static final int BOOKED_EARN_MTD_TY_PCT = 13;
	static final int BOOKED_EARN_MTD_TY_COUNT = 14;
	static final int BOOKED_EARN_MTD_TY_AVERAGE = 15;
	static final int BOOKED_EARN_MTD_LY = 16;
	static final int BOOKED_EARN_MTD_PCT = 17;
	static final int BOOKED_EARN_YTD = 18;
	static final int BOOKED_EARN_LYTD = 19;
	static final int BOOKED_EARN_TOTAL_LY = 20;
	static final int BOOKED_EARN_YTD_PCT = 21;
	static final int BOOKED_EARN_YTD_PCT_TOTAL_LY = 22;
	static final int BOOKED_EARN_YTD_PCT_TOTAL_TOTAL = 23;

	static final int INVOICED_MTD_TY = 24;
	static final int INVOICED_MTD_LY = 25;
	static final int INVOICED_MTD_PCT = 26;
	static final int INVOICED_YTD = 27;
	static final int INVOICED_LYTD = 28;
	static final int INVOICED_TOTAL_LY = 29;
	static final int INVOICED_YTD_PCT = 30;
	static final int INVOICED_YTD_PCT_TOTAL_LY = 31;
	static final int INVOICED_YTD_PCT_TOTAL_TOTAL = 32;

	/**
	 * Width passed to the DynamicTable, one more than the highest index above; a new column needs
	 * its own index and a larger COLS.
	 */
	static final int COLS = 33;

	@Override
	public void setState(ReportControl rc) {
		// A saved name that ColumnFactory does not resolve returns null, which leaves the current
		// row heading in place.
		Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
		if (col != null) {
			setColumn(col);
		}
		rc.get("RT_cmbUpDown", cmbUpDown);
		rc.get("RT_cmbYear", cmbYear);
		rc.get("RT_cmbMonth", cmbMonth);
	}

	@Override
	public void getState(ReportControl rc) {
		// The column is saved by name so setState can resolve it again through ColumnFactory; the
		// constructor and reset both set column, so it is present here.
		rc.set("RT_Column", column.getName());
		rc.set("RT_cmbUpDown", cmbUpDown);
		rc.set("RT_cmbYear", cmbYear);
		rc.set("RT_cmbMonth", cmbMonth);
	}

	/**
	 * Row-heading column: getDocuments passes it to both table generators, and its getKeyName and
	 * getKeyDetails label each row.
	 */
	Column column;
	/**
	 * Drop target on the control panel; drop checks the event source against it. getDocuments
	 * declares a local dt that hides this field.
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
	/**
	 * Sort-field choices; index 0 keeps group order, and any other entry is found by matching its
	 * text against a table header.
	 */
	JComboBox cmbField = new JComboBox();

	public void setColumn(Column col) {
		// The label text follows the column so the panel shows the current row heading.
		column = col;
		lblColumn.setText(column.getName());
	}

	boolean bSimpleFilterOnly = false;

	public void setSimpleFilterOnly(boolean simpleFilterOnly) {
		bSimpleFilterOnly = simpleFilterOnly;
	}

	@Override
	public void reset() {
		// Restores the defaults: manufacturer line rows, sort direction index 0 ("Ascending"), and
		// the current year and month.
		setColumn(new ManufacturerLine(context));
		cmbUpDown.setSelectedIndex(0);
		Calendar cal = Calendar.getInstance();
		cmbYear.setYear(cal.get(Calendar.YEAR));
		cmbMonth.setMonth(cal.get(Calendar.MONTH) + 1); // Java months are off by 1, convert to normal count.
	}

	public OrderEntryReport(UserContext context) {
		super("Order Entry Report", context);
		try {
			// jbInit must run first so the panel holds its components before the combo boxes are
			// filled and the drop target is attached.
			jbInit();
			setColumn(new ManufacturerLine(context));

			// drag/drop initialization
			dt = new DropTarget(pnlControls, this);

			// Sort Fields descriptions & initialization
			cmbUpDown.addItem("Ascending");
			cmbUpDown.addItem("Descending");

			// various field dictionary description & initialization
			cmbField.addItem("Group"); // sort by GroupBy columns
			// Each entry must match a header set in getDocuments, because the sort looks the
			// column up by this text.
			cmbField.addItem("BOOKED_MTD_TY");
			cmbField.addItem("BOOKED_MTD_LY");
			cmbField.addItem("BOOKED_MTD_PCT");
			cmbField.addItem("BOOKED_YTD");
			cmbField.addItem("BOOKED_LYTD");
			cmbField.addItem("BOOKED_TOTAL_LY");
			cmbField.addItem("BOOKED_YTD_PCT");
			cmbField.addItem("BOOKED_YTD_PCT_TOTAL_LY");
			cmbField.addItem("BOOKED_YTD_PCT_TOTAL_TOTAL");

			cmbField.addItem("BOOKED_EARN_MTD_TY");
			cmbField.addItem("BOOKED_EARN_MTD_TY_COUNT");
			cmbField.addItem("BOOKED_EARN_MTD_TY_PCT");
			cmbField.addItem("BOOKED_EARN_MTD_TY_AVERAGE");
			cmbField.addItem("BOOKED_EARN_MTD_LY");
			cmbField.addItem("BOOKED_EARN_MTD_PCT");
			cmbField.addItem("BOOKED_EARN_YTD");
			cmbField.addItem("BOOKED_EARN_LYTD");
			cmbField.addItem("BOOKED_EARN_TOTAL_LY");
			cmbField.addItem("BOOKED_EARN_YTD_PCT");
			cmbField.addItem("BOOKED_EARN_YTD_PCT_TOTAL_LY");
			cmbField.addItem("BOOKED_EARN_YTD_PCT_TOTAL_TOTAL");

			cmbField.addItem("INVOICED_MTD_TY");
			cmbField.addItem("INVOICED_MTD_LY");
			cmbField.addItem("INVOICED_MTD_PCT");
			cmbField.addItem("INVOICED_YTD");
			cmbField.addItem("INVOICED_LYTD");
			cmbField.addItem("INVOICED_TOTAL_LY");
			cmbField.addItem("INVOICED_YTD_PCT");
			cmbField.addItem("INVOICED_YTD_PCT_TOTAL_LY");
			cmbField.addItem("INVOICED_YTD_PCT_TOTAL_TOTAL");

			cmbField.addItem("PAID_MTD_TY");
			cmbField.addItem("PAID_MTD_LY");
			cmbField.addItem("PAID_MTD_PCT");
			cmbField.addItem("PAID_YTD");
			cmbField.addItem("PAID_LYTD");
			cmbField.addItem("PAID_TOTAL_LY");
			cmbField.addItem("PAID_YTD_PCT");
			cmbField.addItem("PAID_YTD_PCT_TOTAL_LY");
			cmbField.addItem("PAID_YTD_PCT_TOTAL_TOTAL");
			// The same current year and month defaults as reset.
			Calendar cal = Calendar.getInstance();
			cmbYear.setYear(cal.get(Calendar.YEAR));
			cmbMonth.setMonth(cal.get(Calendar.MONTH) + 1); // Java months are off by 1, convert to normal
			// count.
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ImageIcon getReportImage() {
		return Icon.get("TopdownSummary.jpg");
	}

	@Override
	public String getReportDescription() {
		return "Month YTD Recap\n";
	}

	@Override
	public Component getReportControls() {
		return pnlControls;
	}

	/**
	 * Two-digit key for the month held in nMonth1.
	 */
	String getMonth1String() {
		return getMonth1String(nMonth1);
	}

	/**
	 * Builds the month column key: 0 gives "", 1 to 9 are zero-padded, so 7 gives "07", and 10 to
	 * 12 are used as they are. The parameter hides the field of the same name.
	 */
	String getMonth1String(int nMonth1) {
		String strColumn;
		if (nMonth1 == 0) {
			strColumn = "";
		} else if (nMonth1 < 10) {
			strColumn = "0" + nMonth1;
		} else {
			strColumn = "" + nMonth1;
		}
		return strColumn;
	}

	/**
	 * Sums a row's cells from month "01" through the selected month, or through month 12 when
	 * nMonth1 is 0. For nMonth1 = 3 it adds "01", "02" and "03". Null cells are skipped, so a row
	 * with no data yields an empty Element and never null.
	 */
	public Element getYTD(final Table table, String strRow) {
		int nMonth = nMonth1;
		if (nMonth1 == 0) {
			nMonth = 12;
		}
		Element eTotal = new Element();
		for (int nThisMonth = 1; nThisMonth <= nMonth; nThisMonth++) {
			String strColumn = getMonth1String(nThisMonth);
			Element eThis = table.getValue(strRow, strColumn);
			if (eThis != null) {
				eTotal.add(eThis);
			}
		}
		return eTotal;
	}

	/**
	 * Add two bds, ignoring nulls.
	 */
	public BigDecimal add(BigDecimal first, BigDecimal second) {
		// Returns null only when both are null; the running totals in getDocuments start at
		// Constants.bd0, so they never become null.
		if (first == null) {
			return second;
		}
		if (second == null) {
			return first;
		}
		return first.add(second);
	}

	@Override
	public Vector getDocuments(Vector vTotals) throws Exception {
		// The year and month are read first because getMonth1String, getYTD and the month checks
		// below all depend on them.
		strYearTY = "" + cmbYear.getYear();
		strYearLY = "" + (cmbYear.getYear() - 1);
		nMonth1 = cmbMonth.getMonth();
		Filter filter = getFilter();
		Styles styles = Styles.getInstance();

		resetStatus();
		setStatus("Initializing");

		Vector vDocs = new Vector();
		Document doc = getDocument("TopdownOrderEntryReport.xml");

		doc.setData("ReportTitle", getTitle());
		doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Group", filter.getDisplayableGroupBy());
		doc.setData("Filter", filter.getDisplayable());
		doc.setData("RowHeading", column.getName());

		// Month is the second table axis, so cells are keyed by month strings such as "03".
		final Month month = new Month(context);

		// Two filters built from the user's filter, each limited to one year through a common
		// filter value.
		Filter filterTY = new Filter(filter);
		filterTY.addCommonFilter(new FilterValue(new Year(context), strYearTY));
		Filter filterLY = new Filter(filter);
		filterLY.addCommonFilter(new FilterValue(new Year(context), strYearLY));

		final POs pos = new POs(context);
		final Invoices invoices = new Invoices(context);

		// Count the number for the ProgressBar Tracker
		int nTransactionCount = pos.estimateCounts(filterTY) + invoices.estimateCounts(filterTY) + pos.estimateCounts(filterLY)
				+ invoices.estimateCounts(filterLY);
		// The estimate covers all four table passes so the progress tracker spans the whole run.
		setTransactionCount(nTransactionCount);

		setStatus("Processing Orders This Year");
		// Tables are built one after another: orders then invoices, this year then last. Each
		// grand total feeds the share-of-total percentages.
		final Table tablePOsTY = pos.getTable(filterTY, this, column, month);
		final Element ePO_GT = tablePOsTY.getGrandTotal();
		setStatus("Processing Invoices This Year");
		final Table tableInvoicesTY = invoices.getTable(filterTY, this, column, month);
		final Element eInvoice_GT = tableInvoicesTY.getGrandTotal();

		setStatus("Processing Orders Last Year");
		final Table tablePOsLY = pos.getTable(filterLY, this, column, month);
		final Element ePO_GT_LY = tablePOsLY.getGrandTotal();
		setStatus("Processing Invoices Last Year");
		final Table tableInvoicesLY = invoices.getTable(filterLY, this, column, month);
		final Element eInvoice_GT_LY = tableInvoicesLY.getGrandTotal();

		// build the totals
		BigDecimal bdBOOKED_MTD_TY = Constants.bd0;
		// Running sums across rows that feed the grand-total fields after the loop.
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

		// Sum of this-month order counts over all rows, used for the grand average order value.
		int nBOOKED_EARN_MTD_TY_COUNT = 0;

		// Local table; the name hides the drop-target field for the rest of this method.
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
		dt.setHeader(BOOKED_EARN_MTD_TY_AVERAGE, "BOOKED_EARN_MTD_TY_AVERAGE");
		dt.setHeader(BOOKED_EARN_MTD_TY_COUNT, "BOOKED_EARN_MTD_TY_COUNT");
		dt.setHeader(BOOKED_EARN_MTD_TY_PCT, "BOOKED_EARN_MTD_TY_PCT");

		dt.setHeader(BOOKED_EARN_MTD_LY, "BOOKED_EARN_MTD_LY");
		dt.setHeader(BOOKED_EARN_MTD_PCT, "BOOKED_EARN_MTD_PCT");
		dt.setHeader(BOOKED_EARN_YTD, "BOOKED_EARN_YTD");
		dt.setHeader(BOOKED_EARN_LYTD, "BOOKED_EARN_LYTD");

		dt.setHeader(BOOKED_EARN_TOTAL_LY, "BOOKED_EARN_TOTAL_LY");
		dt.setHeader(BOOKED_EARN_YTD_PCT, "BOOKED_EARN_YTD_PCT");
		dt.setHeader(BOOKED_EARN_YTD_PCT_TOTAL_LY, "BOOKED_EARN_YTD_PCT_TOTAL_LY");

		dt.setHeader(INVOICED_MTD_TY, "INVOICED_MTD_TY");
		dt.setHeader(INVOICED_MTD_LY, "INVOICED_MTD_LY");
		dt.setHeader(INVOICED_MTD_PCT, "INVOICED_MTD_PCT");
		dt.setHeader(INVOICED_YTD, "INVOICED_YTD");
		dt.setHeader(INVOICED_LYTD, "INVOICED_LYTD");

		dt.setHeader(INVOICED_TOTAL_LY, "INVOICED_TOTAL_LY");
		dt.setHeader(INVOICED_YTD_PCT, "INVOICED_YTD_PCT");
		dt.setHeader(INVOICED_YTD_PCT_TOTAL_LY, "INVOICED_YTD_PCT_TOTAL_LY");

		// share of the grand total
		dt.setHeader(BOOKED_YTD_PCT_TOTAL_TOTAL, "BOOKED_YTD_PCT_TOTAL_TOTAL");
		dt.setHeader(BOOKED_EARN_YTD_PCT_TOTAL_TOTAL, "BOOKED_EARN_YTD_PCT_TOTAL_TOTAL");
		dt.setHeader(INVOICED_YTD_PCT_TOTAL_TOTAL, "INVOICED_YTD_PCT_TOTAL_TOTAL");

		doc.setData("Summary", dt);

		doc.setData("TY", strYearTY);
		doc.setData("LY", strYearLY);
		// The month key is "" when no month is selected.
		doc.setData("Month", getMonth1String());

		@SuppressWarnings("rawtypes")
		HashSet hsRows = new HashSet();
		// The union of row keys from all four tables means a key found only in last year's
		// invoices still gets a row. The HashSet drops duplicates but has no fixed order, so the
		// sort at the end sets the final order.
		hsRows.addAll(tablePOsTY.getRowKeys());
		hsRows.addAll(tableInvoicesTY.getRowKeys());
		hsRows.addAll(tablePOsLY.getRowKeys());
		hsRows.addAll(tableInvoicesLY.getRowKeys());

		@SuppressWarnings("rawtypes")
		Iterator rows = hsRows.iterator();
		while (rows.hasNext()) {
			Element eTotalTYMonth;
			Element eTotalTY;
			Element eTotalTYTD;
			Element eTotalLYMonth;
			Element eTotalLY;
			Element eTotalLYTD;
			// The set calls below write into the row just added.
			dt.addRow("");
			String strKey = (String) rows.next();
			dt.set(RH, strKey);
			dt.set(RHName, column.getKeyName(strKey));
			dt.set(RHDetails, column.getKeyDetails(strKey));

			// orders this month
			String strMonth = getMonth1String();
			// For each side, orders give three figures: the selected month's cell, the full-year
			// row total, and the year-to-date sum from getYTD.
			eTotalTYMonth = tablePOsTY.getValue(strKey, strMonth);
			eTotalTY = tablePOsTY.getRowTotal(strKey);
			eTotalTYTD = getYTD(tablePOsTY, strKey);

			eTotalLYMonth = tablePOsLY.getValue(strKey, strMonth);
			eTotalLY = tablePOsLY.getRowTotal(strKey);
			eTotalLYTD = getYTD(tablePOsLY, strKey);

			if (nMonth1 == 0) {
				// no month selected: the whole year counts as the month
				eTotalTYMonth = eTotalTY;
				eTotalLYMonth = eTotalLY;
			}

			// A month with no cell becomes an empty Element so the getters below have an object to
			// read.
			if (eTotalTYMonth == null) {
				eTotalTYMonth = new Element();
			}

			if (eTotalLYMonth == null) {
				eTotalLYMonth = new Element();
			}

			dt.set(BOOKED_MTD_TY, styles.CFormat(eTotalTYMonth.getSales()));
			dt.set(BOOKED_MTD_LY, styles.CFormat(eTotalLYMonth.getSales()));
			// P2Format takes a value and a base: this month against the same month last year, YTD
			// against last year's YTD, and a row's full-year total against the matching grand
			// total.
			dt.set(BOOKED_MTD_PCT, styles.P2Format(eTotalTYMonth.getSales(), eTotalLYMonth.getSales()));
			dt.set(BOOKED_YTD, styles.CFormat(eTotalTYTD.getSales()));
			dt.set(BOOKED_LYTD, styles.CFormat(eTotalLYTD.getSales()));
			dt.set(BOOKED_TOTAL_LY, styles.CFormat(eTotalLY.getSales()));
			dt.set(BOOKED_YTD_PCT, styles.P2Format(eTotalTYTD.getSales(), eTotalLYTD.getSales()));
			dt.set(BOOKED_YTD_PCT_TOTAL_LY, styles.P2Format(eTotalLY.getSales(), ePO_GT_LY.getSales()));
			dt.set(BOOKED_YTD_PCT_TOTAL_TOTAL, styles.P2Format(eTotalTY.getSales(), ePO_GT.getSales()));
			// The running sums go through add, so a null figure leaves a sum unchanged.
			bdBOOKED_MTD_TY = add(bdBOOKED_MTD_TY, eTotalTYMonth.getSales());
			bdBOOKED_MTD_LY = add(bdBOOKED_MTD_LY, eTotalLYMonth.getSales());
			bdBOOKED_YTD = add(bdBOOKED_YTD, eTotalTYTD.getSales());
			bdBOOKED_LYTD = add(bdBOOKED_LYTD, eTotalLYTD.getSales());
			bdBOOKED_TOTAL_LY = add(bdBOOKED_TOTAL_LY, eTotalLY.getSales());

			// orders earnings this month
			dt.set(BOOKED_EARN_MTD_TY, styles.CFormat(eTotalTYMonth.getEarnings()));
			// Earnings as a share of the same month's sales.
			dt.set(BOOKED_EARN_MTD_TY_PCT, styles.P2Format(eTotalTYMonth.getEarnings(), eTotalTYMonth.getSales()));
			dt.set(BOOKED_EARN_MTD_TY_COUNT, "" + eTotalTYMonth.getCount());
			nBOOKED_EARN_MTD_TY_COUNT += eTotalTYMonth.getCount();
			// Average order value is month sales divided by the order count, rounded half-even at
			// the sales scale: 1000.00 over 3 gives 333.33. A zero count or null sales leaves the
			// cell blank and avoids dividing by zero.
			if (eTotalTYMonth.getCount() > 0 && eTotalTYMonth.getSales() != null) {
				dt.set(BOOKED_EARN_MTD_TY_AVERAGE, styles.CFormat(eTotalTYMonth.getSales().divide(new BigDecimal(eTotalTYMonth.getCount()), BigDecimal.ROUND_HALF_EVEN)));
			} else {
				dt.set(BOOKED_EARN_MTD_TY_AVERAGE, "");
			}
			dt.set(BOOKED_EARN_MTD_LY, styles.CFormat(eTotalLYMonth.getEarnings()));
			dt.set(BOOKED_EARN_MTD_PCT, styles.P2Format(eTotalTYMonth.getEarnings(), eTotalLYMonth.getEarnings()));
			dt.set(BOOKED_EARN_YTD, styles.CFormat(eTotalTYTD.getEarnings()));
			dt.set(BOOKED_EARN_LYTD, styles.CFormat(eTotalLYTD.getEarnings()));
			dt.set(BOOKED_EARN_TOTAL_LY, styles.CFormat(eTotalLY.getEarnings()));
			dt.set(BOOKED_EARN_YTD_PCT, styles.P2Format(eTotalTYTD.getEarnings(), eTotalLYTD.getEarnings()));
			dt.set(BOOKED_EARN_YTD_PCT_TOTAL_LY, styles.P2Format(eTotalLY.getEarnings(), ePO_GT_LY.getEarnings()));
			dt.set(BOOKED_EARN_YTD_PCT_TOTAL_TOTAL, styles.P2Format(eTotalTY.getEarnings(), ePO_GT.getEarnings()));

			bdBOOKED_EARN_MTD_TY = add(bdBOOKED_EARN_MTD_TY, eTotalTYMonth.getEarnings());
			bdBOOKED_EARN_MTD_LY = add(bdBOOKED_EARN_MTD_LY, eTotalLYMonth.getEarnings());
			bdBOOKED_EARN_YTD = add(bdBOOKED_EARN_YTD, eTotalTYTD.getEarnings());
			bdBOOKED_EARN_LYTD = add(bdBOOKED_EARN_LYTD, eTotalLYTD.getEarnings());
			bdBOOKED_EARN_TOTAL_LY = add(bdBOOKED_EARN_TOTAL_LY, eTotalLY.getEarnings());

			// invoices
			if (nMonth1 > 0) {
				eTotalTYMonth = tableInvoicesTY.getValue(strKey, strMonth);
			} else {
				eTotalTYMonth = tableInvoicesTY.getRowTotal(strKey);
			}
			eTotalTY = tableInvoicesTY.getRowTotal(strKey);
			eTotalTYTD = getYTD(tableInvoicesTY, strKey);

			if (nMonth1 > 0) {
				eTotalLYMonth = tableInvoicesLY.getValue(strKey, strMonth);
			} else {
				eTotalLYMonth = tableInvoicesLY.getRowTotal(strKey);
			}
			eTotalLY = tableInvoicesLY.getRowTotal(strKey);
			eTotalLYTD = getYTD(tableInvoicesLY, strKey);

			// Empty Elements stand in for months with no invoice cell.
			if (eTotalTYMonth == null) {
				eTotalTYMonth = new Element();
			}

			if (eTotalLYMonth == null) {
				eTotalLYMonth = new Element();
			}
			dt.set(INVOICED_MTD_TY, styles.CFormat(eTotalTYMonth.getSales()));
			dt.set(INVOICED_MTD_LY, styles.CFormat(eTotalLYMonth.getSales()));
			dt.set(INVOICED_MTD_PCT, styles.P2Format(eTotalTYMonth.getSales(), eTotalLYMonth.getSales()));
			dt.set(INVOICED_YTD, styles.CFormat(eTotalTYTD.getSales()));
			dt.set(INVOICED_LYTD, styles.CFormat(eTotalLYTD.getSales()));
			dt.set(INVOICED_TOTAL_LY, styles.CFormat(eTotalLY.getSales()));
			dt.set(INVOICED_YTD_PCT, styles.P2Format(eTotalTYTD.getSales(), eTotalLYTD.getSales()));
			// Shares of the grand total: last year's row total against last year's invoice total,
			// and this year's against this year's.
			dt.set(INVOICED_YTD_PCT_TOTAL_LY, styles.P2Format(eTotalLY.getSales(), eInvoice_GT_LY.getSales()));
			dt.set(INVOICED_YTD_PCT_TOTAL_TOTAL, styles.P2Format(eTotalTY.getSales(), eInvoice_GT.getSales()));

			bdINVOICED_MTD_TY = add(bdINVOICED_MTD_TY, eTotalTYMonth.getSales());
			bdINVOICED_MTD_LY = add(bdINVOICED_MTD_LY, eTotalLYMonth.getSales());
			bdINVOICED_YTD = add(bdINVOICED_YTD, eTotalTYTD.getSales());
			bdINVOICED_LYTD = add(bdINVOICED_LYTD, eTotalLYTD.getSales());
			bdINVOICED_TOTAL_LY = add(bdINVOICED_TOTAL_LY, eTotalLY.getSales());
		}

		// A document is returned only when at least one row exists; otherwise the Vector comes
		// back empty.
		if (dt.getRowCount() > 0) {
			dt.setData("GT_BOOKED_MTD_TY", styles.CFormat(bdBOOKED_MTD_TY));
			dt.setData("GT_BOOKED_MTD_LY", styles.CFormat(bdBOOKED_MTD_LY));
			// Grand percentages are worked out from the summed figures, not from the row
			// percentages.
			dt.setData("GT_BOOKED_EARN_MTD_TY_PCT", styles.P2Format(bdBOOKED_EARN_MTD_TY, bdBOOKED_MTD_TY));
			dt.setData("GT_BOOKED_EARN_MTD_TY_COUNT", "" + nBOOKED_EARN_MTD_TY_COUNT);

			dt.setData("GT_BOOKED_YTD", styles.CFormat(bdBOOKED_YTD));
			dt.setData("GT_BOOKED_LYTD", styles.CFormat(bdBOOKED_LYTD));
			dt.setData("GT_BOOKED_TOTAL_LY", styles.CFormat(bdBOOKED_TOTAL_LY));

			dt.setData("GT_BOOKED_EARN_MTD_TY", styles.CFormat(bdBOOKED_EARN_MTD_TY));
			dt.setData("GT_BOOKED_EARN_MTD_LY", styles.CFormat(bdBOOKED_EARN_MTD_LY));

			dt.setData("GT_BOOKED_EARN_YTD", styles.CFormat(bdBOOKED_EARN_YTD));
			dt.setData("GT_BOOKED_EARN_LYTD", styles.CFormat(bdBOOKED_EARN_LYTD));
			dt.setData("GT_BOOKED_EARN_TOTAL_LY", styles.CFormat(bdBOOKED_EARN_TOTAL_LY));

			dt.setData("GT_INVOICED_MTD_TY", styles.CFormat(bdINVOICED_MTD_TY));
			dt.setData("GT_INVOICED_MTD_LY", styles.CFormat(bdINVOICED_MTD_LY));
			dt.setData("GT_INVOICED_YTD", styles.CFormat(bdINVOICED_YTD));
			dt.setData("GT_INVOICED_LYTD", styles.CFormat(bdINVOICED_LYTD));
			dt.setData("GT_INVOICED_TOTAL_LY", styles.CFormat(bdINVOICED_TOTAL_LY));

			dt.setData("GT_PAID_MTD_TY", styles.CFormat(bdPAID_MTD_TY));
			dt.setData("GT_PAID_MTD_LY", styles.CFormat(bdPAID_MTD_LY));
			dt.setData("GT_PAID_YTD", styles.CFormat(bdPAID_YTD));
			dt.setData("GT_PAID_LYTD", styles.CFormat(bdPAID_LYTD));
			dt.setData("GT_PAID_TOTAL_LY", styles.CFormat(bdPAID_TOTAL_LY));

			// Grand average is the summed month sales over the summed count, rounded half-up:
			// 1000.00 over 4 gives 250.00. With a count of 0 this key is never set.
			if (nBOOKED_EARN_MTD_TY_COUNT > 0) {
				dt.setData("GT_BOOKED_EARN_MTD_TY_AVERAGE", styles.CFormat(bdBOOKED_MTD_TY.divide(new BigDecimal(nBOOKED_EARN_MTD_TY_COUNT), BigDecimal.ROUND_HALF_UP)));
			}

			dt.setData("GT_BOOKED_MTD_PCT", styles.P2Format(bdBOOKED_MTD_TY, bdBOOKED_MTD_LY));
			dt.setData("GT_BOOKED_EARN_MTD_PCT", styles.P2Format(bdBOOKED_EARN_MTD_TY, bdBOOKED_EARN_MTD_LY));

			// "Group" at index 0 sorts on RHName; any other field sorts on the column of the same
			// header, and a PAID field, which has no column here, leaves the order. Index 0 of
			// cmbUpDown, "Ascending", passes true.
			dt.sort(cmbField.getSelectedIndex() == 0 ? RHName : dt.getColumnByName((String) cmbField.getSelectedItem()), cmbUpDown.getSelectedIndex() == 0);

			// The document is added only after sorting, so the table is already in its final
			// order.
			vDocs.add(doc);
		}

		setStatus("Done.");
		return vDocs;
	}

	/**
	 * Lays out the controls left to right in the order they are added; the month box may be left
	 * empty, which is how no month can be selected.
	 */
	private void jbInit() throws Exception {
		this.border1 = BorderFactory.createEtchedBorder(Color.white, Color.orange);
		jLabel1.setText("Row Headings:  ");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlControls.setLayout(flowLayout1);
		// setColumn in the constructor replaces this text right after jbInit returns.
		lblColumn.setText("jLabel2");
		pnlControls.setEnabled(false);
		pnlControls.setBorder(border1);
		cmbMonth.setCaption("Month:  ");
		cmbMonth.setAllowNoSelection(true);
		jLabel2.setText("         Order By: ");
		pnlControls.add(jLabel1, null);
		pnlControls.add(lblColumn, null);
		pnlControls.add(cmbYear, null);
		pnlControls.add(cmbMonth, null);
		pnlControls.add(jLabel2, null);
		pnlControls.add(cmbField, null);
		pnlControls.add(cmbUpDown, null);
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		// Drags over the panel are accepted as copies so a drop can follow.
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
		dtde.acceptDrag(DnDConstants.ACTION_COPY);
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) {
	}

	@Override
	public void dragExit(DropTargetEvent dropTargetEvent) {
	}

	@Override
	public void drop(DropTargetDropEvent dtde) {
		try {
			Transferable transferable = dtde.getTransferable();
			if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				String data = (String) transferable.getTransferData(DataFlavor.stringFlavor);
				Column col = null;

				if (Frame.getClip() instanceof Column) {
					col = (Column) Frame.getClip();
				}

				if ((dtde.getSource() == dt) && (col != null)) {
					setColumn(col);
					pnlControls.invalidate();
					pnlControls.validate();
					pnlControls.repaint();
				}

				dtde.acceptDrop(DnDConstants.ACTION_COPY);
			}
		} catch (IOException exception) {
			// A failed read shows a message on the panel and rejects the drop.
			Message.msg(pnlControls, "Could not add page", exception);
			dtde.rejectDrop();
		} catch (UnsupportedFlavorException ufException) {
			Message.msg(pnlControls, "Could not add page", ufException);
			dtde.rejectDrop();
		}
	}
}
