/*
 * Builds a month-and-year-to-date sales and commission report, comparing a chosen month and the
 * year to date with the same periods of the prior year, grouped by a row column the user can
 * change by drag and drop. The Swing panel holds the month, year, release, decimals and sort
 * controls, and getState and setState save and restore them through ReportControl keys.
 * getDocuments reads those controls into strYearTY, strYearLY and nMonth, loads one order table
 * for each year and fills a DynamicTable with one row per group plus grand totals.
 * getTotalsDocument reuses those same fields, so it must follow getDocuments.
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
import ixraren.chs.reports.topdown.column.ReleaseMonth;
import ixraren.chs.reports.topdown.column.ReleaseYear;
import ixraren.chs.reports.topdown.column.Year;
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
import java.awt.Dimension;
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

public class MonthOfMonthly extends ReportTemplate implements DropTargetListener {
	Styles styles = Styles.getInstance();

	/**
	 * These defaults are overwritten from the year and month controls at the start of each
	 * getDocuments call.
	 */
	String strYearTY = "2004";
	String strYearLY = "2003";
	int nMonth = 5;

	/**
	 * Column indexes into the DynamicTable rows; COLS is one past the highest index, so the table
	 * gets 19 cells per row.
	 */
	static final int RH = 0;
	static final int RHName = 1;
	static final int RHDetails = 2;
	static final int SalesThisYearPCTofTotal = 3;
	static final int SalesforCurrentMonth = 4;
	static final int SalesThisMonthLastYear = 5;
	static final int SalesYeartoDate = 6;
	static final int SalesLastYeartoDate = 7;
	static final int Change = 8;
	static final int SalesTotalLastYear = 9;
	static final int CommissionTotalYeartoDate = 10;
	static final int CommissionforCurrentMonth = 11;
	static final int CommPCTforCurrentMonth = 12;
	static final int CommissionThisYearPCTofTotal = 13;
	static final int CommissionChange = 14;
	static final int CommissionThisMonthLastYear = 15;
	static final int CommPCTThisMonthLastYear = 16;
	static final int CommissionLastYeartoDate = 17;
	static final int CommPCTLastYeartoDate = 18;
	static final int COLS = 19;

	/**
	 * The row-grouping column. It is set in the constructor, reset and drop, so getState and
	 * getDocuments can read its name.
	 */
	Column column;
	/**
	 * Holds the drop target on pnlControls; drop compares each event's source against it.
	 */
	DropTarget dt = null;
	JPanel pnlControls = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JLabel lblColumn = new JLabel();
	Border border1;

	public void setState(ReportControl rc) {
		// If the saved name does not resolve to a column, the current column is kept.
		Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
		if (col != null)
			setColumn(col);

		rc.get("RT_cbByRelease", cbByRelease);
		rc.get("RT_cmbUpDown", cmbUpDown);
		rc.get("RT_cmbYear", cmbYear);
		rc.get("RT_cmbMonth", cmbMonth);
		rc.get("RT_cbShowDecimals", cbShowDecimals);
	}

	public void getState(ReportControl rc) {
		// The column is saved by name, which is the same string setState hands to
		// ColumnFactory.getField.
		rc.set("RT_Column", column.getName());
		rc.set("RT_cbByRelease", cbByRelease);
		rc.set("RT_cmbUpDown", cmbUpDown);
		rc.set("RT_cmbYear", cmbYear);
		rc.set("RT_cmbMonth", cmbMonth);
		rc.set("RT_cbShowDecimals", cbShowDecimals);
	}

	/**
	 * Keeps the field and the "Row Headings" label in step, so the panel shows the column that
	 * will group the report.
	 */
	public void setColumn(Column col) {
		column = col;
		lblColumn.setText(column.getName());
	}

	/**
	 * Only setSimpleFilterOnly writes this flag.
	 */
	boolean bSimpleFilterOnly = false;
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JLabel jLabel2 = new JLabel();
	JComboBox cmbUpDown = new JComboBox();
	/**
	 * The item order matters: in getDocuments, index 0 sorts by RHName and any other index i sorts
	 * by column i + 2.
	 */
	JComboBox cmbField = new JComboBox();
	LabeledMonth cmbMonth = new LabeledMonth();
	LabeledYear cmbYear = new LabeledYear();
	JCheckBox cbShowDecimals = new JCheckBox();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout3 = new FlowLayout();
	JCheckBox cbByRelease = new JCheckBox();

	public void setSimpleFilterOnly(boolean b) {
		bSimpleFilterOnly = b;
	}

	public void reset() {
		setColumn(new ManufacturerLine(context));
		cmbUpDown.setSelectedIndex(0);
		Calendar cal = Calendar.getInstance();
		cmbYear.setYear(cal.get(Calendar.YEAR));
		// Calendar.MONTH counts from zero, so one is added to give the 1-12 month the control
		// uses.
		cmbMonth.setMonth(cal.get(Calendar.MONTH) + 1);
	}

	public MonthOfMonthly(UserContext context) {
		super("Month Of Monthly", context);
		try {
			// jbInit must run first so the panels exist before setColumn replaces the placeholder
			// label text and the drop target attaches to pnlControls.
			jbInit();

			setColumn(new ManufacturerLine(context));

			dt = new DropTarget(pnlControls, this);
			cmbUpDown.addItem("Ascending");
			cmbUpDown.addItem("Descending");

			cmbField.addItem("Group");
			cmbField.addItem("Sales This Year % of Total");
			cmbField.addItem("Sales for Current Month");
			cmbField.addItem("Sales This Month Last Year");
			cmbField.addItem("Sales Year to Date");
			cmbField.addItem("Sales Last Year to Date");
			cmbField.addItem("Change");
			cmbField.addItem("Sales Total Last Year");
			cmbField.addItem("Commission Total Year to Date");
			cmbField.addItem("Commission for Current Month");
			cmbField.addItem("Comm PCT for Current Month");
			cmbField.addItem("Commission This Year % of Total");
			Calendar cal = Calendar.getInstance();
			cmbYear.setYear(cal.get(Calendar.YEAR));
			cmbMonth.setMonth(cal.get(Calendar.MONTH) + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ImageIcon getReportImage() {
		return Icon.get("TopdownMOM.jpg");
	}

	public String getReportDescription() {
		return "Month YTD Recap\n";
	}

	public Component getReportControls() {
		return pnlControls;
	}

	String getMonthString() {
		return getMonthString(nMonth);
	}

	/**
	 * Pads to two digits, since the order tables key their month columns this way: 5 gives "05",
	 * and 12 stays "12".
	 */
	String getMonthString(int nMonth) {
		String strColumn;
		if (nMonth < 10)
			strColumn = "0" + nMonth;
		else
			strColumn = "" + nMonth;
		return strColumn;
	}

	/**
	 * Sums the row's cells for months 1 through nMonth, skipping months with no cell. With nMonth
	 * 3, it adds the "01", "02" and "03" cells. It depends on nMonth having been set by
	 * getDocuments.
	 */
	public Element getYTD(Table table, String strRow) {
		Element eTotal = new Element();
		for (int nThisMonth = 1; nThisMonth <= nMonth; nThisMonth++) {
			String strColumn = getMonthString(nThisMonth);
			Element eThis = table.getValue(strRow, strColumn);
			if (eThis != null)
				eTotal.add(eThis);
		}
		return eTotal;
	}

	/**
	 * Adds two values where either may be null: if one is null the other is returned, and if both
	 * are null the result is null.
	 */
	public BigDecimal add(BigDecimal a, BigDecimal b) {
		if (a == null)
			return b;
		if (b == null)
			return a;
		return a.add(b);
	}

	public Vector getDocuments(Vector vTotals) throws Exception {
		// The last year is the selected year minus one: selecting 2024 compares against 2023.
		strYearTY = "" + cmbYear.getYear();
		strYearLY = "" + (cmbYear.getYear() - 1);
		nMonth = cmbMonth.getMonth();
		Filter filter = getFilter();
		resetStatus();
		setStatus("Initializing");

		Vector vDocs = new Vector();
		Document doc = getDocument("TopdownMonthOfMonthlyReport.xml");
		doc.setData("ReportTitle", getTitle());
		doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Group", filter.getDisplayableGroupBy());
		doc.setData("Filter", filter.getDisplayable());
		doc.setData("RowHeadings", column.getName());

		Column colYear = null;
		Month month = null;
		// "By Release" swaps both the year filter column and the month axis to their release-date
		// forms, so the whole report is grouped by release date instead of order date.
		if (cbByRelease.isSelected()) {
			colYear = new ReleaseYear(context);
			month = new ReleaseMonth(context);
		} else {
			colYear = new Year(context);
			month = new Month(context);
		}
		// Each year gets its own copy of the base filter with one added year condition, so
		// filterTY and filterLY differ only in the year.
		Filter filterTY = new Filter(filter);
		filterTY.addCommonFilter(new FilterValue(colYear, strYearTY));
		Filter filterLY = new Filter(filter);
		filterLY.addCommonFilter(new FilterValue(colYear, strYearLY));

		doc.setData("ColumnHeadings", colYear.getName());

		POs pos = new POs(context);
		// The estimates from both years are combined into one transaction count for status
		// reporting before either table is loaded.
		int nTransactionCount = pos.estimateCounts(filterTY) + pos.estimateCounts(filterLY);
		setTransactionCount(nTransactionCount);
		setStatus("Processing Orders This Year");

		Table tablePOsTY = pos.getTable(filterTY, this, column, month);
		tablePOsTY.getGrandTotal();
		Element ePO_GT_YTD = new Element();
		// The this-year grand total up to date is built from the column totals for months 1
		// through nMonth, which becomes the denominator for each row's share of the total.
		for (int nIndex = 1; nIndex <= nMonth; nIndex++)
			ePO_GT_YTD.add(tablePOsTY.getColumnTotal(getMonthString(nIndex)));

		setStatus("Processing Orders Last Year");
		Table tablePOsLY = pos.getTable(filterLY, this, column, month);
		// Last year is used two ways: its full-year grand total for SalesTotalLastYear, and its
		// month 1 to nMonth sum for the to-date comparisons.
		Element ePO_GT_LY = tablePOsLY.getGrandTotal();
		Element ePO_GT_LYYTD = new Element();
		for (int nIndex = 1; nIndex <= nMonth; nIndex++)
			ePO_GT_LYYTD.add(tablePOsLY.getColumnTotal(getMonthString(nIndex)));

		// This local dt is the printed table and hides the DropTarget field of the same name for
		// the rest of the method.
		DynamicTable dt = new DynamicTable(COLS);
		dt.setData("Group", filter.getDisplayableGroupBy());
		dt.setHeader(RHName, "RHName");
		dt.setHeader(RHDetails, "RHDetails");
		dt.setHeader(SalesThisYearPCTofTotal, "SalesThisYearPCTofTotal");
		dt.setHeader(SalesforCurrentMonth, "SalesforCurrentMonth");
		dt.setHeader(SalesThisMonthLastYear, "SalesThisMonthLastYear");
		dt.setHeader(SalesYeartoDate, "SalesYeartoDate");
		dt.setHeader(SalesLastYeartoDate, "SalesLastYeartoDate");
		dt.setHeader(Change, "Change");
		dt.setHeader(SalesTotalLastYear, "SalesTotalLastYear");
		dt.setHeader(CommissionTotalYeartoDate, "CommissionTotalYeartoDate");
		dt.setHeader(CommissionforCurrentMonth, "CommissionforCurrentMonth");
		dt.setHeader(CommPCTforCurrentMonth, "CommPCTforCurrentMonth");
		dt.setHeader(CommissionThisYearPCTofTotal, "CommissionThisYearPCTofTotal");
		dt.setHeader(CommissionChange, "CommissionChange");
		dt.setHeader(CommissionThisMonthLastYear, "CommissionThisMonthLastYear");
		dt.setHeader(CommPCTThisMonthLastYear, "CommPCTThisMonthLastYear");
		dt.setHeader(CommissionLastYeartoDate, "CommissionLastYeartoDate");
		dt.setHeader(CommPCTLastYeartoDate, "CommPCTLastYeartoDate");
		doc.setData("Summary", dt);
		doc.setData("TY", strYearTY);
		doc.setData("LY", strYearLY);
		doc.setData("Month", getMonthString());

		boolean bShow00 = true;
		boolean bShowND = !cbShowDecimals.isSelected();

		// The row keys are the union of both years, so a group with orders in only one year still
		// gets a row. The HashSet gives no fixed order, and the sort below sets the final order.
		HashSet hsRows = new HashSet();
		hsRows.addAll(tablePOsTY.getRowKeys());
		hsRows.addAll(tablePOsLY.getRowKeys());
		Iterator i = hsRows.iterator();

		while (i.hasNext()) {
			// A row is added before its cells are set, since dt.set fills the newest row.
			dt.addRow("");
			String strKey = (String) (i.next());
			dt.set(RH, strKey);
			dt.set(RHName, column.getKeyName(strKey));
			dt.set(RHDetails, column.getKeyDetails(strKey));

			String strMonth = getMonthString();

			Element eTotalTYMonth = tablePOsTY.getValue(strKey, strMonth);
			tablePOsTY.getRowTotal(strKey);
			Element eTotalTYTD = getYTD(tablePOsTY, strKey);

			Element eTotalLYMonth = tablePOsLY.getValue(strKey, strMonth);
			Element eTotalLY = tablePOsLY.getRowTotal(strKey);
			Element eTotalLYTD = getYTD(tablePOsLY, strKey);

			// A group with no orders in the chosen month has no cell, so an empty Element stands
			// in and the formatting calls below get an object instead of null.
			if (eTotalTYMonth == null)
				eTotalTYMonth = new Element();
			if (eTotalLYMonth == null)
				eTotalLYMonth = new Element();

			dt.set(SalesYeartoDate, styles.CFormat(eTotalTYTD.getSales(), bShowND, bShow00));
			// The share of total is this row's year-to-date value over the year-to-date grand
			// total, for sales here and for earnings two lines down.
			dt.set(SalesThisYearPCTofTotal, styles.P2Format(eTotalTYTD.getSales(), ePO_GT_YTD.getSales()));
			dt.set(CommissionTotalYeartoDate, styles.CFormat(eTotalTYTD.getEarnings(), bShowND, bShow00));
			dt.set(CommissionThisYearPCTofTotal, styles.P2Format(eTotalTYTD.getEarnings(), ePO_GT_YTD.getEarnings()));
			// Change compares this year to date with last year to date over the same months, not
			// with the full last year.
			dt.set(Change, PercentOf(eTotalTYTD.getSales(), eTotalLYTD.getSales()));
			dt.set(CommissionChange, PercentOf(eTotalTYTD.getEarnings(), eTotalLYTD.getEarnings()));
			dt.set(SalesforCurrentMonth, styles.CFormat(eTotalTYMonth.getSales(), bShowND, bShow00));
			dt.set(CommissionforCurrentMonth, styles.CFormat(eTotalTYMonth.getEarnings(), bShowND, bShow00));
			// The commission percents are earnings divided by sales within the same period.
			dt.set(CommPCTforCurrentMonth, styles.P2Format(eTotalTYMonth.getEarnings(), eTotalTYMonth.getSales()));
			dt.set(SalesThisMonthLastYear, styles.CFormat(eTotalLYMonth.getSales(), bShowND, bShow00));
			dt.set(CommissionThisMonthLastYear, styles.CFormat(eTotalLYMonth.getEarnings(), bShowND, bShow00));
			dt.set(CommPCTThisMonthLastYear, styles.P2Format(eTotalLYMonth.getEarnings(), eTotalLYMonth.getSales()));
			dt.set(SalesLastYeartoDate, styles.CFormat(eTotalLYTD.getSales(), bShowND, bShow00));
			dt.set(CommissionLastYeartoDate, styles.CFormat(eTotalLYTD.getEarnings(), bShowND, bShow00));
			dt.set(CommPCTLastYeartoDate, styles.P2Format(eTotalLYTD.getEarnings(), eTotalLYTD.getSales()));
			dt.set(SalesTotalLastYear, styles.CFormat(eTotalLY.getSales(), bShowND, bShow00));
		}

		// Grand totals are set, and the document returned, only when at least one group had
		// orders. Otherwise vDocs stays empty and nothing is added to vTotals.
		if (dt.getRowCount() > 0) {

			// Dividing the total by itself gives the full share for the grand-total row.
			dt.setData("GT_SalesThisYearPCTofTotal", styles.P2Format(ePO_GT_YTD.getSales(), ePO_GT_YTD.getSales()));
			Element eMTY = tablePOsTY.getColumnTotal(getMonthString(nMonth));
			// The month column total can be missing when no orders fall in that month, and then
			// these grand-total cells are left unset.
			if (eMTY != null) {
				dt.setData("GT_SalesforCurrentMonth", styles.CFormat(eMTY.getSales(), bShowND, bShow00));
				dt.setData("GT_CommissionforCurrentMonth", styles.CFormat(eMTY.getEarnings(), bShowND, bShow00));
				dt.setData("GT_CommPCTforCurrentMonth", styles.P2Format(eMTY.getEarnings(), eMTY.getSales()));
			}
			Element eMLY = tablePOsLY.getColumnTotal(getMonthString(nMonth));
			if (eMLY != null) {
				dt.setData("GT_SalesThisMonthLastYear", styles.CFormat(eMLY.getSales(), bShowND, bShow00));
				dt.setData("GT_CommissionThisMonthLastYear", styles.CFormat(eMLY.getEarnings(), bShowND, bShow00));
				dt.setData("GT_CommPCTThisMonthLastYear", styles.P2Format(eMLY.getEarnings(), eMLY.getSales()));
			}
			dt.setData("GT_SalesYeartoDate", styles.CFormat(ePO_GT_YTD.getSales(), bShowND, bShow00));
			dt.setData("GT_SalesLastYeartoDate", styles.CFormat(ePO_GT_LYYTD.getSales(), bShowND, bShow00));
			dt.setData("GT_Change", PercentOf(ePO_GT_YTD.getSales(), ePO_GT_LYYTD.getSales()));
			dt.setData("GT_SalesTotalLastYear", styles.CFormat(ePO_GT_LY.getSales(), bShowND, bShow00));
			dt.setData("GT_CommissionTotalYeartoDate", styles.CFormat(ePO_GT_YTD.getEarnings(), bShowND, bShow00));
			dt.setData("GT_CommissionThisYearPCTofTotal", styles.P2Format(ePO_GT_YTD.getEarnings(), ePO_GT_YTD.getEarnings()));
			dt.setData("GT_CommissionChange", PercentOf(ePO_GT_YTD.getEarnings(), ePO_GT_LYYTD.getEarnings()));
			dt.setData("GT_CommissionLastYeartoDate", styles.CFormat(ePO_GT_LYYTD.getEarnings(), bShowND, bShow00));
			dt.setData("GT_CommPCTLastYeartoDate", styles.P2Format(ePO_GT_LYYTD.getEarnings(), ePO_GT_LYYTD.getSales()));

			doc.setData("ReportPage", "Y");
			vTotals.add(dt);

			// cmbUpDown index 0 means ascending. Worked example: field index 4, "Sales Year to
			// Date", sorts by column 6, which is SalesYeartoDate.
			if (cmbField.getSelectedIndex() == 0)
				dt.sort(RHName, cmbUpDown.getSelectedIndex() == 0);
			else
				dt.sort(cmbField.getSelectedIndex() + 2, cmbUpDown.getSelectedIndex() == 0);

			vDocs.add(doc);
		}

		setStatus("Done.");
		return vDocs;
	}

	public Document getTotalsDocument(Vector vTotals) throws Exception {
		// A totals page is built only when more than one summary table has been collected in
		// vTotals.
		if (vTotals.size() <= 1)
			return null;
		Document doc = getDocument("TopdownMonthOfMonthlyReport.xml");
		doc.setData("ReportTitle", getTitle());
		doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		// These values come from the most recent getDocuments call and the current column.
		doc.setData("RowHeadings", column.getName());
		doc.setData("TY", strYearTY);
		doc.setData("LY", strYearLY);
		doc.setData("Month", getMonthString());
		doc.setData("SummaryPage", "Y");
		// The whole vector of per-run DynamicTables becomes the summary data, marked by
		// SummaryPage instead of ReportPage.
		doc.setData("Summary", vTotals);
		return doc;
	}

	/**
	 * Gives growth as A divided by B minus one, formatted by PFormat. This divide keeps bdA's
	 * scale with half-up rounding: 120.00 over 100.00 gives 1.20, minus one is 0.20. If either
	 * value is null or B is zero, it gives "0%".
	 */
	public String PercentOf(BigDecimal bdA, BigDecimal bdB) {
		String str;
		if ((bdA != null) && (bdB != null) && (bdB.doubleValue() != 0))
			str = styles.PFormat(bdA.divide(bdB, BigDecimal.ROUND_HALF_UP).subtract(Constants.bd1));
		else
			str = "0%";
		return str;
	}

	/**
	 * pnlControls holds the row-heading label, the column name and a two-row grid. The first row
	 * holds month, year, decimals and release. The second row holds the order-by direction and
	 * field.
	 */
	private void jbInit() throws Exception {
		border1 = BorderFactory.createEtchedBorder(Color.white, Color.orange);
		jLabel1.setText("Row Headings:  ");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(5);
		flowLayout1.setVgap(0);
		pnlControls.setLayout(flowLayout1);
		// This placeholder text is replaced by setColumn right after jbInit in the constructor.
		lblColumn.setText("jLabel2");
		pnlControls.setEnabled(false);
		pnlControls.setBorder(border1);
		jPanel1.setLayout(gridLayout1);
		gridLayout1.setRows(2);
		jLabel2.setText("         Order By: ");
		cmbMonth.setCaption("Month:  ");
		cbShowDecimals.setText("Decimals");
		jPanel2.setLayout(flowLayout2);
		jPanel3.setMaximumSize(new Dimension(32767, 32767));
		jPanel3.setLayout(flowLayout3);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setVgap(0);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setVgap(0);
		cbByRelease.setText("By Release");
		pnlControls.add(jLabel1, null);
		pnlControls.add(lblColumn, null);
		pnlControls.add(jPanel1, null);
		jPanel1.add(jPanel2, null);
		jPanel2.add(cmbMonth, null);
		jPanel2.add(cmbYear, null);
		jPanel2.add(cbShowDecimals, null);
		jPanel2.add(cbByRelease, null);
		jPanel1.add(jPanel3, null);
		jPanel3.add(jLabel2, null);
		jPanel3.add(cmbUpDown, null);
		jPanel3.add(cmbField, null);
	}

	/**
	 * Copy drags are accepted on entry and while moving, so the panel shows as a valid drop
	 * target.
	 */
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
	 * The string payload is read only to check that the transfer has a string flavor. The new
	 * column itself comes from Frame.getClip, and it is used only when that is a Column and the
	 * event came from this panel's drop target.
	 */
	public void drop(DropTargetDropEvent dtde) {
		try {
			Transferable transferable = dtde.getTransferable();
			if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				String str = (String) transferable.getTransferData(DataFlavor.stringFlavor);
				Column col = null;
				if (Frame.getClip() instanceof Column)
					col = (Column) Frame.getClip();

				if ((dtde.getSource() == dt) && (col != null)) {
					setColumn(col);
					// After the label text changes, the panel is laid out again and repainted so
					// its new width shows.
					pnlControls.invalidate();
					pnlControls.validate();
					pnlControls.repaint();
				}
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
			}
		} catch (IOException exception) {
			// On a read or flavor failure, the user sees a message and the drop is rejected.
			Message.msg(pnlControls, "Could not add page", exception);
			dtde.rejectDrop();
		} catch (UnsupportedFlavorException ufException) {
			Message.msg(pnlControls, "Could not add page", ufException);
			dtde.rejectDrop();
		}
	}
}
