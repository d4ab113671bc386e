/*
 * Produces payment report data from the CHSC_PAYMENT table in four shapes from one query:
 * per-group detail tables with subtotals and grand totals, a single total, a vector keyed by one
 * column, and a table keyed by row and column. getQuery builds the SQL. Each public method streams
 * the result set, turns each row into a CHSC_PAYMENT, counts it on the report template, and scales
 * or drops it by its filter ratio when the filter has filter values. setSort sets the order of
 * rows inside each detail table, so it must be called before getDynamicTableTransactions to take
 * effect.
 */
package ixraren.chs.reports.topdown.generator;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Generator;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.Table;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class Payments extends Generator {

  /** dynamic table columns */
  public static final int COL_ManufacturerID = 0;
  public static final int COL_DistributorID  = 1;
  public static final int COL_CheckNumber    = 2;
  public static final int COL_CheckDate      = 3;
  public static final int COL_Posted         = 4;
  public static final int COL_DateReceived   = 5;
  public static final int COL_CheckAmount    = 6;
  public static final int COL_UpdateUserID   = 7;
  public static final int COL_PostedDate     = 8;
  public static final int COL_Payment        = 9;
  public static final int COL_Reconciled     = 10;
  public static final int COL_Adjustments    = 11;
  public static final int COL_Difference     = 12;
  /**
   * COLS is the column count passed to DynamicTable and must stay one past the highest index, 12.
   */
  public static final int COLS               = 13;

  Column column;
  /**
   * Column index and direction passed to dt.sort for every detail table; the defaults are index 0,
   * ascending.
   */
  int    nSort = 0;
  boolean bAscending = true;

  public void setSort (int n, boolean b) {
    nSort = n; bAscending = b;
  }

  public Payments (UserContext context) {
    super(context);
  }

  /**
   * Selects every payment column and excludes rows whose BuySell is "V". The filter's payment
   * clause is added with AND only when it is neither blank nor null.
   */
  String getQuery(Filter filter) {
    String strQuery = "SELECT " + CHSC_PAYMENT.getSelectListS() +
                       " FROM CHSC_PAYMENT " +
                       " WHERE CHSC_PAYMENT.BuySell <> " + DBObject.quote("V");
    String strFilter = filter.getPaymentFilter();
    if (!StringExtras.isBlankNULL(strFilter))
      strQuery += (  " AND " +strFilter);

    return strQuery;
  }

  /**
   * Counts rows matching the payment filter alone, without the BuySell condition that getQuery
   * adds, so the count can exceed the number of payments the other methods read.
   */
  public int estimateCounts(Filter filter) throws SQLException {
    String strQuery = "SELECT COUNT(*) " +
                       " FROM CHSC_PAYMENT ";
    String strFilter = filter.getPaymentFilter();
    if (!StringExtras.isBlankNULL(strFilter))
      strQuery += (  " WHERE " +strFilter);
    return SQL.getInt(context.getAnyConnection(), strQuery);
  }

  public DBObject[] getTransactions(Filter filter) throws SQLException {
    String strQuery = getQuery(filter);
    return CHSC_PAYMENT.loadObjects(context, strQuery);
  }

  // manufacturer    dist   ckNbr   ckDt    Post    Rcvd     ckAmt    vInit      postDt    Payment
  //                   Adjust  Difference
  DynamicTable newTable () {
    // Headers are set by COL_ index, so the detail rows written in getDynamicTableTransactions
    // line up under them.
    DynamicTable dt = new DynamicTable(COLS);

    dt.setHeader(COL_ManufacturerID,  "Manufacturer");
    dt.setHeader(COL_DistributorID,   "Distributor");
    dt.setHeader(COL_CheckNumber,     "CheckNumber");
    dt.setHeader(COL_CheckDate,       "CheckDate");
    dt.setHeader(COL_Posted,          "Posted");
    dt.setHeader(COL_DateReceived,    "DateReceived");
    dt.setHeader(COL_CheckAmount,     "CheckAmount");
    dt.setHeader(COL_UpdateUserID,    "UpdateUserID");
    dt.setHeader(COL_PostedDate,      "PostedDate");
    dt.setHeader(COL_Payment,         "Payment");
    dt.setHeader(COL_Reconciled,      "Reconciled");
    dt.setHeader(COL_Adjustments,     "Adjustments");
    dt.setHeader(COL_Difference,      "Difference");

    return dt;
  }

  /**
   * Returns the distributor's name, or the ID itself when the factory finds no distributor. The
   * manufacturer lookup below works the same way.
   */
  public String getDistributorName(String strDistributorID) throws SQLException {
    String str = strDistributorID;
    CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().
        getDistributor(context, strDistributorID);
    if (dist!=null)
      str = dist.getDistributorName();
    return str;
  }

  public String getManufacturerName(String strManufacturerID) throws SQLException {
    String str = strManufacturerID;
    CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().
        getManufacturer(context, strManufacturerID);
    if (mfg!=null)
      str = mfg.getManufacturerName();
    return str;
  }

  public boolean getDynamicTableTransactions(Filter filter,
                                             Column column,
                                             Document doc,
                                             ReportTemplate rt)
      throws SQLException {

    // h maps each row key of the given column to its DynamicTable. Each table carries its own
    // running subtotals as data entries, while the grand totals live in local variables across all
    // groups.
    Hashtable   h = new Hashtable();
    CHSC_PAYMENT payment;
    String      strQuery;
    Connection  con;
    ResultSet   res;

    strQuery = getQuery(filter);
    // The grouping column becomes the intersection's row, so its row keys and ratios decide which
    // groups a payment lands in and what share each group gets.
    Intersection intersection = new Payments_Intersection(filter);
    intersection.setRow(column);
    con = context.getAnyConnection();
    Statement stmt = con.createStatement();
    res = stmt.executeQuery(strQuery);

    Styles styles = Styles.getInstance();
    String strKey;
    HashSet hs;
    Iterator i;
    DynamicTable  dt;
    Vector   vTables;
    BigDecimal bdRatio;
    BigDecimal bdTotalPrice, bdTotalCommission, bdTotalAdjustment, bdTotalDifference,
               bdST_PaymentTotal,  bdGT_PaymentTotal=Constants.bd0,
               bdST_ReconciledTotal, bdGT_ReconciledTotal=Constants.bd0,
               bdST_AdjustmentTotal, bdGT_AdjustmentTotal= Constants.bd0,
               bdST_DifferenceTotal, bdGT_DifferenceTotal= Constants.bd0;

    // Each result row becomes a CHSC_PAYMENT and is counted on the template whether or not it is
    // added to any group.
    while (res.next()) {
      payment = new CHSC_PAYMENT(context, res);

      rt.countTransaction();

      // setTransaction must precede okToAdd and getRowKeys, because it loads this payment and
      // recomputes the filter ratio that the later calls use.
      intersection.setTransaction(payment);
      if (intersection.okToAdd()) {
        hs = intersection.getRowKeys();
        i = hs.iterator();
        while (i.hasNext()) {
          strKey = (String)i.next();
          bdRatio = intersection.getRatio(strKey);
          // Keys with a zero ratio add no row. A payment split over two keys at 0.5 each appears
          // once in each group at half value.
          if (bdRatio.doubleValue() != (double)0) {
            // A null key is stored under the empty string after its ratio was taken with the null
            // key, so it sorts first among the groups.
            strKey = (strKey==null)? "" : strKey;

            dt = (DynamicTable)h.get(strKey);
            // Subtotals start at zero when a group is first seen, so the reads below always find
            // an entry.
            if (dt==null) {
              dt = newTable();
              h.put(strKey, dt);
              // initialize
              dt.setData("ST_PaymentTotal", Constants.bd0);
              dt.setData("ST_ReconciledTotal", Constants.bd0);
              dt.setData("ST_AdjustmentTotal", Constants.bd0);
              dt.setData("ST_DifferenceTotal", Constants.bd0);
            }


            bdST_PaymentTotal = (BigDecimal)dt.getData("ST_PaymentTotal");
            bdST_ReconciledTotal = (BigDecimal)dt.getData("ST_ReconciledTotal");
            bdST_AdjustmentTotal = (BigDecimal)dt.getData("ST_AdjustmentTotal");
            bdST_DifferenceTotal = (BigDecimal)dt.getData("ST_DifferenceTotal");

            dt.addRow("");
            bdTotalPrice      = payment.getCheckAmount();
            bdTotalCommission = payment.getTotalCommission();
            // The deduction total is requested for each group row the payment lands in, not once
            // per payment.
            bdTotalAdjustment = payment.getTotalDeduction(context.getAnyConnection());

            // Difference is computed from the unscaled amounts and then scaled. A check of 1000,
            // commission of 900 and deduction of -50 give 50; at ratio 0.5 the row shows payment
            // 500, reconciled 450, adjustments -25 and difference 25.
            bdTotalDifference = add(subtract(bdTotalPrice, bdTotalCommission), bdTotalAdjustment);

            // Any null amount shows as zero and adds nothing to the totals.
            bdTotalPrice      = (bdTotalPrice==null)      ? Constants.bd0 : bdTotalPrice.multiply(bdRatio);
            bdTotalCommission = (bdTotalCommission==null) ? Constants.bd0 : bdTotalCommission.multiply(bdRatio);
            bdTotalAdjustment = (bdTotalAdjustment==null) ? Constants.bd0 : bdTotalAdjustment.multiply(bdRatio);
            bdTotalDifference = (bdTotalDifference==null) ? Constants.bd0 : bdTotalDifference.multiply(bdRatio);

            // manufacturer    dist   ckNbr   ckDt    Post    Rcvd     ckAmt    vInit      postDt
            dt.set(COL_ManufacturerID, getManufacturerName(payment.getManufacturerID()));
            dt.set(COL_DistributorID,  getDistributorName(payment.getDistributorID()));
            dt.set(COL_CheckNumber,    payment.getCheckNumber());
            dt.set(COL_CheckDate,      styles.DFormat(payment.getCheckDate()));
            if (payment.isPosted())
              dt.set(COL_Posted, payment.getPosted());
            else dt.set(COL_Posted, "-");
            dt.set(COL_DateReceived,   styles.DFormat(payment.getDateReceived()));
            // CheckAmount shows the full check amount, whereas Payment holds the ratio-scaled
            // share.
            dt.set(COL_CheckAmount,     styles.CFormat(payment.getCheckAmount()));
            dt.set(COL_UpdateUserID,    getUserInitials(payment.getUpdateUserID()));
            dt.set(COL_PostedDate,      styles.DFormat(payment.getPostedDate()));
            dt.set(COL_Payment,         styles.CFormat(bdTotalPrice));
            dt.set(COL_Reconciled,      styles.CFormat(bdTotalCommission));
            dt.set(COL_Adjustments,     styles.CFormat(bdTotalAdjustment));
            dt.set(COL_Difference,      styles.CFormat(bdTotalDifference));

            // Each scaled amount goes into its group subtotal and the grand total. The subtotals
            // are then written back to the table data for the next payment in the same group.
            bdST_PaymentTotal = add(bdST_PaymentTotal, bdTotalPrice);
            bdGT_PaymentTotal = add(bdGT_PaymentTotal, bdTotalPrice);
            bdST_ReconciledTotal = add(bdST_ReconciledTotal, bdTotalCommission);
            bdGT_ReconciledTotal = add(bdGT_ReconciledTotal, bdTotalCommission);
            bdST_AdjustmentTotal = add(bdST_AdjustmentTotal, bdTotalAdjustment);
            bdGT_AdjustmentTotal = add(bdGT_AdjustmentTotal, bdTotalAdjustment);
            bdST_DifferenceTotal = add(bdST_DifferenceTotal, bdTotalDifference);
            bdGT_DifferenceTotal = add(bdGT_DifferenceTotal, bdTotalDifference);

            dt.set("Payment", payment);

            dt.setData("ST_PaymentTotal", bdST_PaymentTotal);
            dt.setData("ST_ReconciledTotal", bdST_ReconciledTotal);
            dt.setData("ST_AdjustmentTotal", bdST_AdjustmentTotal);
            dt.setData("ST_DifferenceTotal", bdST_DifferenceTotal);
          }
        }
      }
    }

    DBObject.close(res);

    if (h.size() > 0) {
      // Keys are copied out of the Hashtable into an array because its enumeration has no defined
      // order.
      String[] astr = new String[h.size()];
      Enumeration e = h.keys();
      for (int n = 0; n < astr.length; n++)
        astr[n] = (String) e.nextElement();

      // Group keys are sorted, so the tables appear in the document in key order.
      Arrays.sort(astr);

      vTables = new Vector();
      for (int n = 0; n < astr.length; n++) {
        dt = (DynamicTable) h.get(astr[n]);
        vTables.add(dt);

        // Rows within each group follow the index and direction set through setSort. SubGroup
        // holds the display name of the group's key.
        dt.sort(nSort, bAscending);
        dt.setData("SubGroup", column.getKeyName(astr[n]));

        // Each subtotal is read as a BigDecimal before being replaced with its formatted string,
        // so this pass can run only once per table.
        bdST_PaymentTotal = (BigDecimal)dt.getData("ST_PaymentTotal");
        dt.setData("ST_PaymentTotal", styles.CFormat(bdST_PaymentTotal));
        bdST_ReconciledTotal = (BigDecimal)dt.getData("ST_ReconciledTotal");
        dt.setData("ST_ReconciledTotal", styles.CFormat(bdST_ReconciledTotal));
        bdST_AdjustmentTotal = (BigDecimal)dt.getData("ST_AdjustmentTotal");
        dt.setData("ST_AdjustmentTotal", styles.CFormat(bdST_AdjustmentTotal));
        bdST_DifferenceTotal = (BigDecimal)dt.getData("ST_DifferenceTotal");
        dt.setData("ST_DifferenceTotal", styles.CFormat(bdST_DifferenceTotal));
      }

      // Grand totals and the table list are set on the document only when at least one group
      // exists. The return value tells the caller whether anything was added.
      doc.setData("GT_PaymentTotal", styles.CFormat(bdGT_PaymentTotal));
      doc.setData("GT_ReconciledTotal", styles.CFormat(bdGT_ReconciledTotal));
      doc.setData("GT_AdjustmentTotal", styles.CFormat(bdGT_AdjustmentTotal));
      doc.setData("GT_DifferenceTotal", styles.CFormat(bdGT_DifferenceTotal));


      doc.setData("Payments", vTables);

    }

    return h.size()>0;
  }

  /**
   * Sums all payments into one Element. rt may be null here, in which case nothing is counted.
   */
  public Element getTotal(Filter filter, ReportTemplate rt) throws SQLException {
    Element element = new Element();
    CHSC_PAYMENT payments;
    String     strQuery;

    Connection con;
    ResultSet  res;

    strQuery = getQuery(filter);

    con = context.getAnyConnection();
    Statement stmt = con.createStatement();
    res = stmt.executeQuery(strQuery);
    while (res.next()) {
      payments = new CHSC_PAYMENT(context, res);
      if (rt!=null) rt.countTransaction();
      if (filter.getFilterValues()) {
        // Payments whose filter ratio is 0 are left out. Others are scaled by their own ratio
        // and then added.
        BigDecimal bdFilterRatio = filter.getRatio(payments, null, null, null);
        if (bdFilterRatio.doubleValue()!=0) {
          Element elementT = new Element(payments);
          elementT.ratio(bdFilterRatio);
          element.add(elementT);
        }
      }
      else element.add(payments);
    }

    DBObject.close(res);

    return element;
  }

  /**
   * Builds a vector keyed by the given column: each payment adds one Element per column key that
   * survives the filter's intersection. rt must not be null, since every payment is counted
   * unconditionally.
   */
  public ixraren.chs.reports.topdown.Vector getVector(Filter filter, ReportTemplate rt, Column column) throws SQLException {
    ixraren.chs.reports.topdown.Vector  v = new ixraren.chs.reports.topdown.Vector (column);
    CHSC_PAYMENT payments;
    String      strQuery;
    Connection  con;
    ResultSet   res;

    strQuery = getQuery(filter);
    con = context.getAnyConnection();
    Statement stmt = con.createStatement();
    res = stmt.executeQuery(strQuery);

    String strKey;
    HashSet hs;
    Iterator i;

    if (filter.getFilterValues()) {
      while (res.next()) {
        payments = new CHSC_PAYMENT(context, res);

        rt.countTransaction();
        // This ratio, taken without a column, only decides whether the payment is dropped. The
        // ratio used for scaling is taken again with the column passed in, so the two can differ.
        BigDecimal bdFilterRatioT = filter.getRatio(payments, null, null, null);
        if (bdFilterRatioT.doubleValue() != (double)0) {
          hs = column.getKeys(filter, payments);
          hs = filter.getIntersection(column, hs);
          i = hs.iterator();
          while (i.hasNext()) {
            strKey = (String)i.next();
            Element element = column.getValue(filter, payments, strKey);
            BigDecimal bdFilterRatio = filter.getRatio(payments, null, null, column);
            element.ratio(bdFilterRatio);
            v.add(strKey, element);
          }
        }
      }
    }
    else {
      // Without filter values, every payment's elements are added unscaled.
      while (res.next()) {
        payments = new CHSC_PAYMENT(context, res);
        rt.countTransaction();
        hs = column.getKeys(filter, payments);
        hs = filter.getIntersection(column, hs);
        i = hs.iterator();
        while (i.hasNext()) {
          strKey = (String)i.next();
          Element element = column.getValue(filter, payments, strKey);
          v.add(strKey, element);
        }
      }
    }

    DBObject.close(res);

    return v;
  }

  /**
   * Builds a row-by-column table: each payment adds its row element to every pair of its row and
   * column keys, so two row keys and three column keys give six entries.
   */
  public Table getTable(Filter filter, ReportTemplate rt, Column row, Column column) throws SQLException {
    Table table = new Table(row, column);
    CHSC_PAYMENT payments;
    String      strQuery;
    Connection  con;
    ResultSet   res;

    strQuery = getQuery(filter);
    con = context.getAnyConnection();
    Statement stmt = con.createStatement();
    res = stmt.executeQuery(strQuery);

    String strRow, strColumn;
    HashSet hsColumn, hsRow;
    Iterator iColumn, iRow;

    // With filter values on, rt must not be null and zero-ratio payments are skipped.
    if (filter.getFilterValues()) {
      while (res.next()) {
        payments = new CHSC_PAYMENT(context, res);
        rt.countTransaction();
        BigDecimal bdFilterRatioT = filter.getRatio(payments, null, null, null);
        if (bdFilterRatioT.doubleValue() != (double)0) {
          hsColumn = column.getKeys(filter, payments);
          hsRow = row.getKeys(filter, payments);
          hsRow = filter.getIntersection(row, hsRow);
          hsColumn = filter.getIntersection(column, hsColumn);
          iColumn = hsColumn.iterator();
          while (iColumn.hasNext()) {
            strColumn = (String)iColumn.next();
            iRow = hsRow.iterator();
            while (iRow.hasNext()) {
              strRow = (String)iRow.next();
              Element element = row.getValue(filter, payments, strRow);
              // The ratio depends on the column key, so one payment can carry a different share in
              // each column of the same row.
              BigDecimal bdFilterRatio = filter.getRatio(payments, column, strColumn, row);
              element.ratio(bdFilterRatio);
              table.add(strRow, strColumn, element);
            }
          }
        }
      }
    }
    else {
      while (res.next()) {
        payments = new CHSC_PAYMENT(context, res);
        // Without filter values rt may be null, and elements are added unscaled.
        if (rt!=null) rt.countTransaction();
        hsColumn = column.getKeys(filter, payments);
        hsRow = row.getKeys(filter, payments);
        hsRow = filter.getIntersection(row, hsRow);
        hsColumn = filter.getIntersection(column, hsColumn);
        iColumn = hsColumn.iterator();
        while (iColumn.hasNext()) {
          strColumn = (String)iColumn.next();
          iRow = hsRow.iterator();
          while (iRow.hasNext()) {
            strRow = (String)iRow.next();
            Element element = row.getValue(filter, payments, strRow);
            table.add(strRow, strColumn, element);
          }
        }
      }
    }

    DBObject.close(res);

    return table;
  }
}
