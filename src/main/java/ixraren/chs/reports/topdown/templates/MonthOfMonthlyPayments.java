/*
 * Builds a month and year-to-date recap of payment sales and earnings, with one row per key of a
 * chosen grouping column, comparing the selected year with the year before it. Swing controls on
 * pnlControls pick the year, month, decimals, sort field and sort direction. setState and getState
 * save and restore these through a ReportControl, and dropping a Column onto the panel changes the
 * row grouping. getDocuments builds two Payments tables split by month, merges their rows into a
 * DynamicTable with grand totals, and appends that table to vTotals. getTotalsDocument then wraps
 * the collected tables into one summary document, reading the year and month fields that the last
 * getDocuments call set.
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
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.chs.reports.topdown.column.Month;
import ixraren.chs.reports.topdown.column.Year;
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

public class MonthOfMonthlyPayments
  extends ReportTemplate
  implements DropTargetListener {
  /**
   * Shared formatter used for every currency and percentage cell.
   */
  Styles styles = Styles.getInstance();

  /**
   * getDocuments overwrites these from cmbYear, so these starting values only appear if
   * getTotalsDocument runs before any getDocuments call.
   */
  String strYearTY = "2004";
  String strYearLY = "2003";
  /**
   * Selected month, from 1 to 12. getDocuments sets it, and getYTD and the grand-total loops sum
   * months 1 through this value.
   */
  int nMonth = 5;

  /**
   * Column indexes into the DynamicTable built in getDocuments. Index 0 holds the raw row key, and
   * COLS gives the table width. The sort code relies on these values following the cmbField item
   * order, except that the order-by list has no items for indexes 12 to 14.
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
  static final int CommissionThisMonthLastYear = 12;
  static final int CommissionYeartoDate = 13;
  static final int CommissionLastYeartoDate = 14;
  static final int CommPCTforCurrentMonth = 15;
  static final int CommissionThisYearPCTofTotal = 16;

  static final int COLS = 17;
  Column column;

  @Override
  public void setState(ReportControl rc) {
    // The saved name is resolved back into a Column through ColumnFactory; when that gives null,
    // the current column is kept.
    Column col = ColumnFactory.getInstance().getField(rc.get(
        "RT_Column"));
    if (col != null) {
      setColumn(col);
    }
    // Each control is restored in place from the value stored under the same key that getState
    // writes.
    rc.get("RT_cmbUpDown", cmbUpDown);
    rc.get("RT_cmbYear", cmbYear);
    rc.get("RT_cmbMonth", cmbMonth);
    rc.get("RT_cbShowDecimals", cbShowDecimals);
  }

  @Override
  public void getState(ReportControl rc) {
    // column must already be set; the constructor and reset both install a Manufacturer column.
    rc.set("RT_Column", column.getName());
    rc.set("RT_cmbUpDown", cmbUpDown);
    rc.set("RT_cmbYear", cmbYear);
    rc.set("RT_cmbMonth", cmbMonth);
    rc.set("RT_cbShowDecimals", cbShowDecimals);
  }

  public void setColumn(Column col) {
    // Also updates the visible label, so lblColumn must exist before the first call.
    column = col;
    lblColumn.setText(column.getName());
  }

  boolean bSimpleFilterOnly = false;
  JCheckBox cbShowDecimals = new JCheckBox();

  public void setSimpleFilterOnly(boolean b) {
    bSimpleFilterOnly = b;
  }

  @Override
  public void reset() {
    // Restores the defaults: Manufacturer grouping, ascending order, and the current year and
    // month. Calendar.MONTH counts from 0, hence the +1, so the third month becomes 3.
    setColumn(new Manufacturer(context));
    cmbUpDown.setSelectedIndex(0);
    Calendar cal = Calendar.getInstance();
    cmbYear.setYear(cal.get(Calendar.YEAR));
    cmbMonth.setMonth(cal.get(Calendar.MONTH) + 1);
  }

  public MonthOfMonthlyPayments(UserContext context) {
    super("Month Of Monthly Payment", context);
    try {
      // Builds the panel first, because setColumn writes into lblColumn and the DropTarget
      // attaches to pnlControls.
      jbInit();
      setColumn(new Manufacturer(context));
      // Registers this object as the drop listener for the controls panel; drop compares each
      // event's source with this field.
      dt = new DropTarget(pnlControls, this);
      cmbUpDown.addItem("Ascending");
      cmbUpDown.addItem("Descending");
      // The position of each item matters, because getDocuments turns the selected index into a
      // DynamicTable column. Index 1 maps to column 3, and index 10 maps to column 15.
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
    }
    catch (Exception e) {
      // Any failure during setup is only printed, so the object is still returned, possibly with
      // partly built controls.
      e.printStackTrace();
    }
  }

  @Override
  public ImageIcon getReportImage() {
    return Icon.get("TopdownMOM.jpg");
  }

  @Override
  public String getReportDescription() {
    return "Month YTD Recap\n";
  }

  @Override
  public Component getReportControls() {
    return pnlControls;
  }

  JPanel pnlControls = new JPanel();
  LabeledMonth cmbMonth = new LabeledMonth();
  LabeledYear cmbYear = new LabeledYear();

  /**
   * Formats the current nMonth as a two-digit month key.
   */
  String getMonthString() {
    return getMonthString(nMonth);
  }

  /**
   * Pads single digits with a leading zero; the result is used as the month column key when
   * reading the tables. For example, 5 gives "05" and 11 gives "11".
   */
  String getMonthString(int nMonth) {
    String strColumn;
    if (nMonth < 10) {
      strColumn = "0" + nMonth;
    }
    else {
      strColumn = nMonth + "";
    }
    return strColumn;
  }

  /**
   * Sums the row's cells for months 1 through nMonth, skipping months with no cell, so a row with
   * no data yields an empty Element. With nMonth 3 it adds the cells "01", "02" and "03".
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
   * Null-tolerant sum: if one side is null the other operand is returned unchanged, and two nulls
   * give null.
   */
  public BigDecimal add(BigDecimal a, BigDecimal b) {
    if (a == null) {
      return b;
    }
    else if (b == null) {
      return a;
    }
    return a.add(b);
  }

  @Override
  public Vector getDocuments(Vector vTotals) throws Exception {
    // Refreshes the shared year and month fields from the controls, and getTotalsDocument later
    // reads the same fields. A selected year Y yields the strings for Y and Y-1.
    strYearTY = cmbYear.getYear() + "";
    strYearLY = (cmbYear.getYear() - 1) + "";
    nMonth = cmbMonth.getMonth();
    // Retrieve the filter settings
    Filter filter = getFilter();
    resetStatus();
    setStatus("Initializing");
    Vector vDocs = new Vector();
    Document doc = getDocument("TopdownMonthOfMonthlyReportPayments.xml");
    doc.setData("ReportTitle", getTitle());
    doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    doc.setData("Group", filter.getDisplayableGroupBy());
    doc.setData("Filter", filter.getDisplayable());
    doc.setData("RowHeadings", column.getName());
    // Builds two filters from the base filter, one adding a Year filter for this year and the
    // other for last year.
    Filter filterTY = new Filter(filter);
    filterTY.addCommonFilter(new FilterValue(new Year(context), strYearTY));
    Filter filterLY = new Filter(filter);
    filterLY.addCommonFilter(new FilterValue(new Year(context), strYearLY));

    Payments payments = new Payments(context);
    // The estimated record counts for both years are summed and passed to setTransactionCount
    // before either table is generated.
    int nTransactionCount = payments.estimateCounts(filterTY)
        + payments.estimateCounts(filterLY);
    setTransactionCount(nTransactionCount);
    Month month = new Month(context);
    // This step will trigger the generator process.
    setStatus("Processing Payments This Year");
    // Table rows are keyed by the grouping column and columns by Month, and getMonthString reads
    // those columns with two-digit keys.
    Table tablePaymentsTY = payments.getTable(filterTY, this, column, month);

    tablePaymentsTY.getGrandTotal();
    // This year's grand total to date is the column totals of months 1 through nMonth added
    // together, the same months getYTD sums for each row.
    Element ePO_GT_YTD = new Element();
    for (int nIndex = 1; nIndex <= nMonth; nIndex++) {
      ePO_GT_YTD.add(tablePaymentsTY.getColumnTotal(getMonthString(nIndex)));
    }
    Table tablePaymentsLY = payments.getTable(filterLY, this, column, month);
    // Last year's full-year grand total fills the last-year total cell, while ePO_GT_LYYTD below
    // is limited to months 1 through nMonth.
    Element ePO_GT_LY = tablePaymentsLY.getGrandTotal();
    Element ePO_GT_LYYTD = new Element();
    for (int nIndex = 1; nIndex <= nMonth; nIndex++) {
      ePO_GT_LYYTD.add(tablePaymentsLY.getColumnTotal(getMonthString(nIndex)));
    }

    // Inside this method, this local table hides the DropTarget field of the same name.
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
    dt.setHeader(CommissionThisMonthLastYear, "CommissionThisMonthLastYear");
    dt.setHeader(CommissionYeartoDate, "CommissionYeartoDate");
    dt.setHeader(CommissionLastYeartoDate, "CommissionLastYeartoDate");
    dt.setHeader(CommPCTforCurrentMonth, "CommPCTforCurrentMonth");
    dt.setHeader(CommissionThisYearPCTofTotal, "CommissionThisYearPCTofTotal");
    doc.setData("Summary", dt);
    doc.setData("TY", strYearTY);
    doc.setData("LY", strYearLY);
    doc.setData("Month", getMonthString());

    boolean bShow00 = true;
    // The inverse of the Decimals checkbox, passed together with bShow00 to every CFormat call.
    boolean bShowND = !cbShowDecimals.isSelected();

    // Takes the union of row keys from both years, so a group with payments in only one of the
    // years still gets a row. HashSet order is arbitrary until the sort below.
    HashSet hsRows = new HashSet();
    hsRows.addAll(tablePaymentsTY.getRowKeys());
    hsRows.addAll(tablePaymentsLY.getRowKeys());
    Iterator i = hsRows.iterator();
    while (i.hasNext()) {
      // Each row starts with the raw key in column 0, then the key's display name and details from
      // the grouping column.
      dt.addRow("");
      String strKey = (String) i.next();
      dt.set(0, strKey);
      dt.set(RHName, column.getKeyName(strKey));
      dt.set(RHDetails, column.getKeyDetails(strKey));
      String strMonth = getMonthString();
      Element eTotalTYMonth = tablePaymentsTY.getValue(strKey, strMonth);
      tablePaymentsTY.getRowTotal(strKey);
      Element eTotalTYTD = getYTD(tablePaymentsTY, strKey);

      Element eTotalLYMonth = tablePaymentsLY.getValue(strKey, strMonth);
      Element eTotalLY = tablePaymentsLY.getRowTotal(strKey);
      Element eTotalLYTD = getYTD(tablePaymentsLY, strKey);

      // A row with no cell for the selected month gets an empty Element, so the getSales and
      // getEarnings calls below have an object to read.
      if (eTotalTYMonth == null) {
        eTotalTYMonth = new Element();
      }
      if (eTotalLYMonth == null) {
        eTotalLYMonth = new Element();
      }

      // SalesThisYearPCTofTotal
      dt.set(SalesThisYearPCTofTotal, styles.P2Format(eTotalTYTD.getSales(),
          ePO_GT_YTD.getSales()));
      // SalesforCurrentMonth
      dt.set(SalesforCurrentMonth,
             styles.CFormat(eTotalTYMonth.getSales(), bShowND, bShow00));
      // SalesThisMonthLastYear
      dt.set(SalesThisMonthLastYear,
             styles.CFormat(eTotalLYMonth.getSales(), bShowND, bShow00));
      // SalesYeartoDate
      dt.set(SalesYeartoDate,
             styles.CFormat(eTotalTYTD.getSales(), bShowND, bShow00));
      // SalesLastYeartoDate
      dt.set(SalesLastYeartoDate,
             styles.CFormat(eTotalLYTD.getSales(), bShowND, bShow00));
      // Change = SalesThisYear/SalesLastYear - 1
      dt.set(Change, PercentOf(eTotalTYTD.getSales(), eTotalLYTD.getSales()));
      // SalesTotalLastYear
      dt.set(SalesTotalLastYear,
             styles.CFormat(eTotalLY.getSales(), bShowND, bShow00));
      // CommissionTotalYeartoDate
      dt.set(CommissionTotalYeartoDate,
             styles.CFormat(eTotalTYTD.getEarnings(), bShowND, bShow00));
      // CommissionforCurrentMonth
      dt.set(CommissionforCurrentMonth,
             styles.CFormat(eTotalTYMonth.getEarnings(), bShowND, bShow00));
      // CommissionThisMonthLastYear
      dt.set(CommissionThisMonthLastYear,
             styles.CFormat(eTotalLYMonth.getEarnings(), bShowND, bShow00));
      // CommissionYeartoDate
      dt.set(CommissionYeartoDate,
             styles.CFormat(eTotalTYTD.getEarnings(), bShowND, bShow00));
      // CommissionLastYeartoDate
      dt.set(CommissionLastYeartoDate,
             styles.CFormat(eTotalLYTD.getEarnings(), bShowND, bShow00));
      // CommPCTforCurrentMonth
      dt.set(CommPCTforCurrentMonth,
             styles.P2Format(eTotalTYMonth.getEarnings(), eTotalTYMonth.getSales()));
      // CommissionThisYearPCTofTotal
      dt.set(CommissionThisYearPCTofTotal,
             styles.P2Format(eTotalTYTD.getEarnings(), ePO_GT_YTD.getEarnings()));

    }
    // Add the Grand Total
    if (dt.getRowCount() > 0) {
      // SalesThisYearPCTofTotal
      dt.setData("GT_SalesThisYearPCTofTotal",
                 styles.P2Format(ePO_GT_YTD.getSales(), ePO_GT_YTD.getSales()));
      // This block runs only when the table has rows. When a year's table has no column for the
      // selected month, its month grand-total cells are left unset.
      Element eMTY = tablePaymentsTY.getColumnTotal(getMonthString(nMonth));
      if (eMTY != null) {
        // SalesforCurrentMonth
        dt.setData("GT_SalesforCurrentMonth",
                   styles.CFormat(eMTY.getSales(), bShowND, bShow00));
        dt.setData("GT_CommissionforCurrentMonth",
                   styles.CFormat(eMTY.getEarnings(), bShowND, bShow00));
        dt.setData("GT_CommPCTforCurrentMonth",
                   styles.P2Format(eMTY.getEarnings(), eMTY.getSales()));
      }
      // Last year's column total for the same month fills the grand-total cell for last year's
      // month sales.
      Element eMLY = tablePaymentsLY.getColumnTotal(getMonthString(nMonth));
      if (eMLY != null) {
        dt.setData("GT_SalesThisMonthLastYear",
                   styles.CFormat(eMLY.getSales(), bShowND, bShow00));
      }
      dt.setData("GT_SalesYeartoDate",
                 styles.CFormat(ePO_GT_YTD.getSales(), bShowND, bShow00));
      dt.setData("GT_SalesLastYeartoDate",
                 styles.CFormat(ePO_GT_LYYTD.getSales(), bShowND, bShow00));
      // The same ratio as each row's Change cell, taken over the grand year-to-date sales of both
      // years.
      dt.setData("GT_Change",
                 PercentOf(ePO_GT_YTD.getSales(), ePO_GT_LYYTD.getSales()));
      dt.setData("GT_SalesTotalLastYear",
                 styles.CFormat(ePO_GT_LY.getSales(), bShowND, bShow00));
      dt.setData("GT_CommissionTotalYeartoDate",
                 styles.CFormat(ePO_GT_YTD.getEarnings(), bShowND, bShow00));
      dt.setData("GT_CommissionThisYearPCTofTotal",
                 styles.P2Format(ePO_GT_YTD.getEarnings(), ePO_GT_YTD.getEarnings()));
      // Marks this document as a report page, while getTotalsDocument marks its own as a summary
      // page.
      doc.setData("ReportPage", "Y");
      // vTotals holds the same table object that is sorted below, so the sort also affects what
      // the summary document shows.
      vTotals.addElement(dt);
      if (cmbField.getSelectedIndex() == 0) {
        // Sort the dynamic table in the correct sort order.
        dt.sort(RHName, cmbUpDown.getSelectedIndex() == 0);
      }
      else {
        // Maps the selected order-by item to a table column. Index 1 gives 3
        // (SalesThisYearPCTofTotal), index 9 gives 11 and stays, index 10 gives 12 and then 15
        // (CommPCTforCurrentMonth), and index 11 gives 16.
        int nSortColumn = cmbField.getSelectedIndex() + 2;
        // The order-by list has no entries for the three columns after
        // CommissionforCurrentMonth, so later entries skip past them.
        if (nSortColumn > CommissionforCurrentMonth) {
          nSortColumn += 3;
        }
        dt.sort(nSortColumn,
                cmbUpDown.getSelectedIndex() == 0);
      }
      // When the table has no rows, the document is never added and the returned vector is empty.
      vDocs.addElement(doc);

    }
    setStatus("Done.");
    return vDocs;
  }

  @Override
  public Document getTotalsDocument(Vector vTotals) throws Exception {
    // A summary document is built only when more than one table was collected; with zero or one,
    // null is returned.
    if (vTotals.size() <= 1) {
      return null;
    }
    // Uses the same template as the report pages, but sets SummaryPage and passes the whole vector
    // of tables as Summary instead of a single table.
    Document doc = getDocument("TopdownMonthOfMonthlyReportPayments.xml");
    doc.setData("ReportTitle", getTitle());
    doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    doc.setData("RowHeadings", column.getName());
    // These values come from the last getDocuments call, so that call must run before this one.
    doc.setData("TY", strYearTY);
    doc.setData("LY", strYearLY);
    doc.setData("Month", getMonthString());
    doc.setData("SummaryPage", "Y");
    doc.setData("Summary", vTotals);
    return doc;
  }

  public String PercentOf(BigDecimal bdA, BigDecimal bdB) {
    String str;
    // Returns "0%" when either value is null or the divisor is zero.
    if (bdA == null || bdB == null || bdB.doubleValue() == 0.00) {
      str = "0%";
    }
    else {
      // Divides bdA by bdB, rounding half up at bdA's scale, then subtracts Constants.bd1 and
      // formats the result with PFormat.
      str = styles.PFormat(bdA.divide(bdB, BigDecimal.ROUND_HALF_UP).subtract(Constants.bd1));
    }
    return str;
  }

  JLabel jLabel1 = new JLabel();
  Border border1;
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel lblColumn = new JLabel();
  JComboBox cmbUpDown = new JComboBox();
  JLabel jLabel2 = new JLabel();
  JComboBox cmbField = new JComboBox();

  private void jbInit() throws Exception {
    // Lays out the controls left to right: label, grouping column label, year, month, decimals
    // box, order-by label, sort field and sort direction.
    border1 = BorderFactory.createEtchedBorder(Color.white, Color.orange);
    jLabel1.setText("Row Headings:  ");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    pnlControls.setLayout(flowLayout1);
    lblColumn.setText("jLabel2");
    pnlControls.setEnabled(false);
    pnlControls.setBorder(border1);
    cmbMonth.setCaption("Month:  ");
    jLabel2.setText("         Order By: ");
    cbShowDecimals.setText("Decimals");
    pnlControls.add(jLabel1, null);
    pnlControls.add(lblColumn, null);
    pnlControls.add(cmbYear, null);
    pnlControls.add(cmbMonth, null);
    pnlControls.add(cbShowDecimals, null);
    pnlControls.add(jLabel2, null);
    pnlControls.add(cmbField, null);
    pnlControls.add(cmbUpDown, null);
  }

  /**
   * Set in the constructor; drop acts only on events whose source is this target.
   */
  DropTarget dt = null;
// Drag and drop stuff.
  @Override
  public void dragEnter(DropTargetDragEvent dtde) {
    // Every drag over the panel is accepted as a copy whatever its data, and drop decides what to
    // do with it.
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
      // The new grouping comes from Frame.getClip(), not from the transferred string.
      Transferable transferable = dtde.getTransferable();

      if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        String str = (String) transferable.getTransferData(DataFlavor.
            stringFlavor);
        Column col = null;
        if (Frame.getClip() instanceof Column) {
          col = (Column) Frame.getClip();
        }
        // The column changes only when the event came from this panel's target and the clip holds
        // a Column. The panel is then revalidated and repainted so the new label shows.
        if (dtde.getSource() == dt) {
          if (col != null) {
            setColumn(col);
            pnlControls.invalidate();
            pnlControls.validate();
            pnlControls.repaint();
          }

        }
        // The drop is accepted whenever a string flavor is offered, even if no column was applied.
        dtde.acceptDrop(DnDConstants.ACTION_COPY);
      }
    }
    catch (IOException exception) {
      // A failure to read the transfer shows a message on the panel and rejects the drop.
      Message.msg(pnlControls, "Could not add page", exception);
      dtde.rejectDrop();
    }
    catch (UnsupportedFlavorException ufException) {
      Message.msg(pnlControls, "Could not add page", ufException);
      dtde.rejectDrop();
    }
  }

}
