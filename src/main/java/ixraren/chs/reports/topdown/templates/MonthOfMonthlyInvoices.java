/*
 * Builds a monthly sales and commission recap: for a chosen year and month it loads invoice tables
 * for that year and the year before, grouped by a row column (Manufacturer by default) and by
 * month, and fills one summary row per key. Each row holds current-month, year-to-date and
 * last-year sales, commission figures, shares of the grand total and the year-over-year change,
 * followed by grand totals. The Swing panel holds the year, month, decimals, order-by and
 * direction choices, and getState/setState save and restore them through a ReportControl.
 * getDocuments copies the year and month into fields that getYTD, getMonthString() and
 * getTotalsDocument reuse later. Dropping a Column onto the panel replaces the row column.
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
import ixraren.chs.reports.topdown.generator.Invoices;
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

public class MonthOfMonthlyInvoices extends ReportTemplate implements DropTargetListener
{
  Styles styles = Styles.getInstance();
  
  /**
   * Restores the saved choices. If the stored column name does not resolve to a Column, the
   * current column stays in place.
   */
  public void setState(ReportControl rc)
  {
    Column col = ColumnFactory.getInstance().getField(rc.get("RT_Column"));
    
    if (col != null)
    setColumn(col);
    
    rc.get("RT_cmbUpDown", cmbUpDown);
    rc.get("RT_cmbYear", cmbYear);
    rc.get("RT_cmbMonth", cmbMonth);
    rc.get("RT_cbShowDecimals", cbShowDecimals);
    
  }
  public void getState(ReportControl rc)
  {
    // The column is saved by name only, and setState looks it up again through ColumnFactory.
    rc.set("RT_Column", column.getName());
    rc.set("RT_cmbUpDown", cmbUpDown);
    rc.set("RT_cmbYear", cmbYear);
    rc.set("RT_cmbMonth", cmbMonth);
    rc.set("RT_cbShowDecimals", cbShowDecimals);
  }
  
  public void setColumn(Column col)
  {
    column = col;
    lblColumn.setText(column.getName());
  }
  
  boolean bSimpleFilterOnly = false;
  public void setSimpleFilterOnly(boolean b)
  {
    bSimpleFilterOnly = b;
  }
  
  /**
   * Resets to the Manufacturer column, the first sort direction ("Ascending") and the current year
   * and month. The order-by field and the decimals box keep their values.
   */
  public void reset()
  {
    setColumn(new Manufacturer(context));
    cmbUpDown.setSelectedIndex(0);
    
    Calendar cal = Calendar.getInstance();
    cmbYear.setYear(cal.get(Calendar.YEAR));
    // Calendar.MONTH counts from zero, so one is added. For example, May gives 4 + 1 = 5.
    cmbMonth.setMonth(cal.get(Calendar.MONTH) + 1);
  }

  /**
   * Builds the panel and registers it as a drop target with this object as the listener. Any
   * exception is printed and not rethrown, so the report can be created with a partly built panel.
   */
  public MonthOfMonthlyInvoices(UserContext context)
  {
    super("Month Of Monthly Invoice", context);
    try
    {
      jbInit();
      setColumn(new Manufacturer(context));
      dt = new DropTarget(pnlControls, this);
      
      cmbUpDown.addItem("Ascending");
      cmbUpDown.addItem("Descending");
      
      // The item order matters: the sort in getDocuments maps each index after "Group" to table
      // column index + 2.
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
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public javax.swing.ImageIcon getReportImage()
  {
    return Icon.get("TopdownMOM.jpg");
  }
  public String getReportDescription()
  {
    return "Month YTD Recap\n";
  }
  
  public java.awt.Component getReportControls()
  {
    return pnlControls;
  }
  
  /**
   * These values are overwritten from the year and month controls each time getDocuments runs.
   */
  String strYearTY = "2004";
  String strYearLY = "2003";
  int nMonth = 5;
  
  String getMonthString()
  {
    return getMonthString(nMonth);
  }
  /**
   * Pads the month to the two-digit key used to look up month columns, so 5 becomes "05" and 12
   * stays "12".
   */
  String getMonthString(int nMonth)
  {
    String strColumn;
    if (nMonth < 10)
      strColumn = "0" + nMonth;
    else
      strColumn = "" + nMonth;
    return strColumn;
  }
  
  /**
   * Sums one row's month cells from "01" through the selected month, skipping months with no cell.
   * With nMonth = 3 it adds "01", "02" and "03". If no cell exists, it returns an empty Element.
   */
  public Element getYTD(Table table, String strRow)
  {
    Element eTotal = new Element();
    
    for (int nThisMonth=1;nThisMonth<=nMonth;nThisMonth++)
    {
      String strColumn = getMonthString(nThisMonth);
      Element eThis = table.getValue(strRow, strColumn);
      if (eThis != null)
        eTotal.add(eThis);
    }
    return eTotal;
  }
  
  /**
   * Adds two values while tolerating null: if either is null, the other is returned unchanged, so
   * two nulls give null.
   */
  public BigDecimal add(BigDecimal a, BigDecimal b)
  {
    if (a == null)
      return b;
    if (b == null)
      return a;
      
    return a.add(b);
  }
   
  /**
   * Column positions in the summary DynamicTable. RH holds the raw row key and gets no header. The
   * position order must match the cmbField items for the sort mapping to hold, and COLS is the
   * table width.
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
  static final int COLS = 14;
  
  public Vector getDocuments(Vector vTotals) throws Exception
  {
    // The prior year is always the selected year minus one, for example 2021 and 2020.
    strYearTY = "" + cmbYear.getYear();
    strYearLY = "" + (cmbYear.getYear() - 1);
    nMonth = cmbMonth.getMonth();
    
    Filter filter = getFilter();
    resetStatus();
    setStatus("Initializing");
    Vector vDocs = new Vector();
    Document doc = getDocument("TopdownMonthOfMonthlyReportInvoices.xml");
    doc.setData("ReportTitle", getTitle());
    doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
    
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    doc.setData("Group", filter.getDisplayableGroupBy());
    doc.setData("Filter", filter.getDisplayable());
    doc.setData("RowHeadings", column.getName());
    
    // Each year works on its own copy of the user's filter with a Year restriction added, so the
    // base filter is left unchanged.
    Filter filterTY = new Filter(filter);
    filterTY.addCommonFilter(new FilterValue(new Year(context), strYearTY));
    
    Filter filterLY = new Filter(filter);
    filterLY.addCommonFilter(new FilterValue(new Year(context), strYearLY));

    Invoices invoices = new Invoices(context);
    // The expected progress total is the estimated row count for both years combined.
    int nTransactionCount = 
      invoices.estimateCounts(filterTY) + 
      invoices.estimateCounts(filterLY); 
    setTransactionCount(nTransactionCount);
    
    Month month = new Month(context);
    setStatus("Processing Orders This Year");
    
    Table tableInvoicesTY = invoices.getTable(filterTY, this, column, month);
    tableInvoicesTY.getGrandTotal();
    
    // This year's year-to-date grand total is built from the column totals of months 1 through the
    // selected month, not from the whole-year grand total.
    Element ePO_GT_YTD = new Element();
    for (int nIndex=1;nIndex<=nMonth;nIndex++)
      ePO_GT_YTD.add(tableInvoicesTY.getColumnTotal(getMonthString(nIndex)));
    Table tableInvoicesLY = invoices.getTable(filterLY, this, column, month);
    // The full last-year grand total is kept separately for the "Sales Total Last Year" total.
    Element ePO_GT_LY = tableInvoicesLY.getGrandTotal();
    
    Element ePO_GT_LYYTD = new Element();
    for (int nIndex=1;nIndex<=nMonth;nIndex++)
      ePO_GT_LYYTD.add(tableInvoicesLY.getColumnTotal(getMonthString(nIndex)));
    
    // Inside this method, this local DynamicTable named dt hides the DropTarget field of the same
    // name.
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
    doc.setData("Summary", dt);

    doc.setData("TY", strYearTY);
    doc.setData("LY", strYearLY);
    doc.setData("Month", getMonthString());
     
    boolean bShow00 = true;
    // The decimals checkbox is inverted here: ticking it passes false for bShowND to CFormat.
    boolean bShowND = !cbShowDecimals.isSelected();
    
    // The row keys from both years are merged, so a key that had invoices in only one of the two
    // years still gets a row.
    HashSet hsRows = new HashSet();
    hsRows.addAll(tableInvoicesTY.getRowKeys());
    hsRows.addAll(tableInvoicesLY.getRowKeys());
    
    
    Iterator i = hsRows.iterator();
    while (i.hasNext())
    {
      // Each key gets one new row, which the set calls below fill in.
      dt.addRow("");
      String strKey = (String)i.next();
      dt.set(RH, strKey);
      dt.set(RHName, column.getKeyName(strKey));
      dt.set(RHDetails, column.getKeyDetails(strKey));
      
      String strMonth = getMonthString();
      Element eTotalTYMonth = tableInvoicesTY.getValue( strKey, strMonth );
      tableInvoicesTY.getRowTotal(strKey);
      Element eTotalTYTD = getYTD(tableInvoicesTY, strKey);
      Element eTotalLYMonth = tableInvoicesLY.getValue( strKey, strMonth );
      Element eTotalLY = tableInvoicesLY.getRowTotal(strKey);
      Element eTotalLYTD = getYTD(tableInvoicesLY, strKey);
      
      // A missing month cell means no invoices that month. An empty Element stands in so the sales
      // and earnings reads below still work.
      if (eTotalTYMonth == null) eTotalTYMonth = new Element();
      if (eTotalLYMonth == null) eTotalLYMonth = new Element();
      
      // This row's share of all year-to-date sales, for example 250 against a grand total of 1000.
      dt.set(SalesThisYearPCTofTotal, styles.P2Format(eTotalTYTD.getSales(), ePO_GT_YTD.getSales()) );
      dt.set(SalesforCurrentMonth, styles.CFormat( eTotalTYMonth.getSales(), bShowND, bShow00 ));
      dt.set(SalesThisMonthLastYear, styles.CFormat( eTotalLYMonth.getSales(), bShowND, bShow00 ));
      dt.set(SalesYeartoDate, styles.CFormat(eTotalTYTD.getSales(), bShowND, bShow00) );
      dt.set(SalesLastYeartoDate, styles.CFormat(eTotalLYTD.getSales(), bShowND, bShow00) );
      // Change compares year-to-date sales with the same months of last year. For example, 120.00
      // against 100.00 gives 0.20.
      dt.set(Change, PercentOf(eTotalTYTD.getSales(), eTotalLYTD.getSales()));
      dt.set(SalesTotalLastYear, styles.CFormat(eTotalLY.getSales(), bShowND, bShow00) );
      dt.set(CommissionTotalYeartoDate, styles.CFormat(eTotalTYTD.getEarnings(), bShowND, bShow00));
      dt.set(CommissionforCurrentMonth, styles.CFormat(eTotalTYMonth.getEarnings(), bShowND, bShow00));
      // Commission rate for the month is the month's earnings divided by the month's sales.
      dt.set(CommPCTforCurrentMonth, styles.P2Format( eTotalTYMonth.getEarnings(), eTotalTYMonth.getSales()));
      dt.set(CommissionThisYearPCTofTotal, styles.P2Format( eTotalTYTD.getEarnings(), ePO_GT_YTD.getEarnings()));
    }
    // When no key had invoices in either year, no document is returned and nothing is added to
    // vTotals.
    if (dt.getRowCount() > 0)
    {
      // The total row compares the year-to-date grand total with itself.
      dt.setData("GT_SalesThisYearPCTofTotal", styles.P2Format(ePO_GT_YTD.getSales(), ePO_GT_YTD.getSales()) );
      // A null column total means no invoices in the selected month, and the current-month totals
      // are then left unset.
      Element eMTY = tableInvoicesTY.getColumnTotal(getMonthString(nMonth));
      if (eMTY != null)
      {
        dt.setData("GT_SalesforCurrentMonth", styles.CFormat(eMTY.getSales(), bShowND, bShow00) );
        
        dt.setData("GT_CommissionforCurrentMonth", styles.CFormat(eMTY.getEarnings(), bShowND, bShow00) );
        dt.setData("GT_CommPCTforCurrentMonth", styles.P2Format(eMTY.getEarnings(), eMTY.getSales()) );
      }
        
      Element eMLY = tableInvoicesLY.getColumnTotal(getMonthString(nMonth));
      if (eMLY != null)
        dt.setData("GT_SalesThisMonthLastYear", styles.CFormat( eMLY.getSales(), bShowND, bShow00) );
      
      dt.setData("GT_SalesYeartoDate",  styles.CFormat(ePO_GT_YTD.getSales(), bShowND, bShow00) );
      dt.setData("GT_SalesLastYeartoDate",  styles.CFormat(ePO_GT_LYYTD.getSales(), bShowND, bShow00) );
      dt.setData("GT_Change",  PercentOf(ePO_GT_YTD.getSales(), ePO_GT_LYYTD.getSales()) );
      dt.setData("GT_SalesTotalLastYear",  styles.CFormat(ePO_GT_LY.getSales(), bShowND, bShow00) );
      dt.setData("GT_CommissionTotalYeartoDate",  styles.CFormat(ePO_GT_YTD.getEarnings(), bShowND, bShow00) );
      dt.setData("GT_CommissionThisYearPCTofTotal",  styles.P2Format(ePO_GT_YTD.getEarnings(), ePO_GT_YTD.getEarnings()) );
      
      // ReportPage marks a detail page, while getTotalsDocument sets SummaryPage on the same
      // template instead.
      doc.setData("ReportPage", "Y");
      // The table is added to vTotals before it is sorted, so the sort below also applies to the
      // table in vTotals.
      vTotals.add(dt);
      // "Group" sorts by name; other choices map to their table column
      if(cmbField.getSelectedIndex()==0)
        {dt.sort(1, cmbUpDown.getSelectedIndex()==0);
        }else{dt.sort(cmbField.getSelectedIndex()+2, cmbUpDown.getSelectedIndex()==0);
      }//sorting
      
      vDocs.add(doc);
    }
    setStatus("Done.");
    
    
    return vDocs;
  }
  /**
   * Builds a combined page only when more than one summary table was collected, since each
   * getDocuments call adds at most one. Its year and month labels come from the fields set by the
   * latest getDocuments call.
   */
  public Document getTotalsDocument(Vector vTotals) throws Exception
  {
    if (vTotals.size() <= 1)
      return null;
      
    Document doc = getDocument("TopdownMonthOfMonthlyReportInvoices.xml");
    
    doc.setData("ReportTitle", getTitle());
    doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    doc.setData("RowHeadings", column.getName());
    doc.setData("TY", strYearTY);
    doc.setData("LY", strYearLY);
    doc.setData("Month", getMonthString());
    
    doc.setData("SummaryPage", "Y");
    // The whole list of collected tables becomes the Summary data, instead of the single table a
    // detail page gets.
    doc.setData("Summary", vTotals);
    return doc;
  }
  

  /**
   * Returns the ratio of bdA to bdB minus one, formatted by PFormat. A null input or a zero
   * divisor gives "0%". The division keeps bdA's scale, rounding half up, so 120.00 / 100.00 =
   * 1.20 and the result is 0.20.
   */
  public String PercentOf(BigDecimal bdA, BigDecimal bdB)
  {
    String str;
    if (bdA == null || bdB == null || bdB.doubleValue() == 0)
      str = "0%";
    else
      str = styles.PFormat((  (bdA.divide(bdB, BigDecimal.ROUND_HALF_UP)).subtract(Constants.bd1)  ));
    return str;
  }
  
  
  Column column;
  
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
  JCheckBox cbShowDecimals = new JCheckBox();
  /**
   * Lays out the panel left to right in the order the components are added. The label text set
   * here is replaced right after by setColumn in the constructor.
   */
  private void jbInit() throws Exception
  {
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
   * Any drag entering or moving over the panel is accepted as a copy.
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
   * The new column is taken from Frame.getClip(), not from the dragged string. It is applied only
   * when the clip is a Column and the event comes from this panel's drop target, but a string drop
   * is accepted either way.
   */
  public void drop(DropTargetDropEvent dtde)
  {
    try
    {
        Transferable transferable = dtde.getTransferable();
        if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor))
        {
          String str = (String) transferable.getTransferData(DataFlavor.stringFlavor);
          Column col = null;
          
          if (Frame.getClip() instanceof Column)
            col = (Column)Frame.getClip();
          
          if (dtde.getSource() == dt && col != null)
          {
            setColumn(col);
            // Re-laying out the panel lets the longer or shorter column name in the label take
            // effect.
            pnlControls.invalidate();
            pnlControls.validate();
            pnlControls.repaint();
          }
          dtde.acceptDrop(DnDConstants.ACTION_COPY);
          
          
        }
      }
    catch (IOException exception)
    {
      // A failed transfer is reported against the panel and the drop is rejected.
      Message.msg(pnlControls, "Could not add page", exception);
      dtde.rejectDrop();
    }
    catch (UnsupportedFlavorException ufException)
    {
      Message.msg(pnlControls, "Could not add page", ufException);
      dtde.rejectDrop();
    }

  }
}
