/*
 * Reads CHSC_INVOICE rows selected by the filter's invoice clause and turns them into report
 * output. Each reporting method runs the query from getQuery, builds one invoice per row and hands
 * it to an Invoices_Intersection, which decides whether the invoice counts and how its value is
 * shared among row and column keys. Accepted invoices feed one of four outputs: per-key
 * DynamicTables with subtotals and document-level grand totals, a single Element total, a Vector
 * keyed by row, or a Table keyed by row and column. The sort settings are instance state and must
 * be set before getDynamicTableTransactions runs. When a ReportTemplate is passed, each row read
 * is counted on it.
 */
package ixraren.chs.reports.topdown.generator;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_INVOICE_STATUS;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Generator;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.ReportTemplate;
import ixraren.chs.reports.topdown.Table;
import ixraren.chs.reports.topdown.column.Manufacturer;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class Invoices extends Generator
  {
  Column column;
  /**
   * Column index passed to DynamicTable.sort for every group table. The default of 0 with
   * ascending order sorts rows by the Customer column.
   */
  int nSort = 0;
  boolean bAscending = true;
  /**
   * Affects only the grouped tables built by later calls to getDynamicTableTransactions. Tables
   * that were already built keep their order.
   */
  public void setSort(int n, boolean b)
    {
    nSort = n;
    bAscending = b;
    }
  /**
   * The column starts as a Manufacturer column for the same context, so it is never null unless
   * setColumn is passed null.
   */
  public Invoices(UserContext context)
    {
    super(context);
    column = new Manufacturer(context);
    }

  public void setColumn(Column column)
    {
    this.column = column;
    }

  /**
   * A blank invoice filter selects every invoice.
   */
  String getQuery(Filter filter)
    {
    // The select list comes from CHSC_INVOICE, so each result row has the layout that
    // newCHSC_INVOICE reads. The filter text is appended verbatim as the WHERE clause.
    String strQuery = "SELECT "+CHSC_INVOICE.getSelectListS()+" FROM CHSC_INVOICE ";
    String strFilter = filter.getInvoiceFilter();
    if(!StringExtras.isBlankNULL(strFilter))
      strQuery += " WHERE "+strFilter;
    return strQuery;
    }

  /**
   * Counts rows matching the invoice filter only. The intersection test is not applied, so this
   * can exceed the rows actually reported.
   */
  public int estimateCounts(Filter filter)throws SQLException
    {
    // Uses the same WHERE logic as getQuery, so the count matches the rows the other methods read
    // before any intersection test.
    String strQuery = "SELECT COUNT(*)  FROM CHSC_INVOICE ";
    String strFilter = filter.getInvoiceFilter();
    if(!StringExtras.isBlankNULL(strFilter))
      strQuery += " WHERE "+strFilter;
    return SQL.getInt(context.getAnyConnection(), strQuery);
    }


  /**
   * Loads every invoice the query matches, with no intersection test and no ratio applied.
   */
  public DBObject[] getTransactions(Filter filter)throws SQLException
    {
    String strQuery = getQuery(filter);
    CHSC_INVOICE[] invoices =
      CHSC_INVOICE_Factory.getInstance().loadObjects(context, strQuery);
    return invoices;
    }
  DynamicTable newTable()
    {
    // Sixteen columns. The PO and Invoice columns are filled by name, and the PO may be null.
    DynamicTable dt = new DynamicTable(16);
    // These indexes are the ones getDynamicTableTransactions passes to dt.set. Indexes 0, 2 and 9
    // to 13 come from the PO, and the rest come from the invoice.
    dt.setHeader(0, "Customer");
    dt.setHeader(1, "InvoiceNumber");
    dt.setHeader(2, "PONumber");
    dt.setHeader(3, "InvoiceDate");
    dt.setHeader(4, "InvoiceSales");
    dt.setHeader(5, "InvoiceEstCommission");
    dt.setHeader(6, "InvoiceEstCommissionBalance");
    dt.setHeader(7, "InvoiceEstCommissionP");
    dt.setHeader(8, "InvoiceStatus");
    dt.setHeader(9, "JobName");
    dt.setHeader(10, "Manufacturer");
    dt.setHeader(11, "CSR");
    dt.setHeader(12, "Quoter");
    dt.setHeader(13, "RepsSplit");
    dt.setHeader(14, "PO");
    dt.setHeader(15, "Invoice");
    return dt;
    }
  /**
   * Builds one DynamicTable for each row key of the column parameter. A single invoice can add a
   * row to several tables, each row scaled by that key's ratio.
   */
  public boolean getDynamicTableTransactions(Filter filter, Column column, Document doc, ReportTemplate rt)throws SQLException
    {
    // Maps a row key to its table. A null key is stored under "", because a Hashtable key cannot
    // be null.
    Hashtable h = new Hashtable();
    String strQuery = getQuery(filter);
    Intersection intersection = new Invoices_Intersection(filter);
    // Only a row axis is set, so getRatio(key) gives the invoice's share for that row key.
    intersection.setRow(column);
    ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);

    Styles styles = Styles.getInstance();
    BigDecimal bdGT_InvoiceSales = Constants.bd0;
    BigDecimal bdGT_InvoiceEstCommission = Constants.bd0;
    BigDecimal bdGT_InvoiceEstCommissionBalance = Constants.bd0;

    while(res.next())
      {
      CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(context,res);
      intersection.setTransaction(invoice);
      // Every row read is counted, including rows the intersection rejects.
      if(rt != null)
        rt.countTransaction();
      if(intersection.okToAdd())
        {
        // The PO is fetched once per accepted invoice and shared by every key's row. It may be
        // null.
        CHSC_PO po = invoice.getPO(context);
        HashSet hs = intersection.getRowKeys();
        Iterator i = hs.iterator();
        while(i.hasNext())
          {
          String strKey = (String)(i.next());
          // The ratio scales every amount in this row. For example, a ratio of 0.5 on a material
          // total of 1000 gives 500 sales.
          BigDecimal bdRatio = intersection.getRatio(strKey);
          // The ratio is looked up with the original key before a null key becomes "" for use as a
          // Hashtable key.
          strKey = (strKey == null ? "" : strKey);

          DynamicTable dt = (DynamicTable)(h.get(strKey));
          if(dt == null)
            {
            dt = newTable();
            h.put(strKey, dt);
            // Per-group subtotals are kept as BigDecimal in the table's data. Every row reads
            // them, adds to them and writes them back.
            dt.setData("ST_InvoiceSales", Constants.bd0);
            dt.setData("ST_InvoiceEstCommission", Constants.bd0);
            dt.setData("ST_InvoiceEstCommissionBalance", Constants.bd0);
            }

          BigDecimal bdST_InvoiceSales               = (BigDecimal)(dt.getData("ST_InvoiceSales"));
          BigDecimal bdST_InvoiceEstCommission       = (BigDecimal)(dt.getData("ST_InvoiceEstCommission"));
          BigDecimal bdST_InvoiceEstCommissionBalance= (BigDecimal)(dt.getData("ST_InvoiceEstCommissionBalance"));

          // Looked up again for each key of the same invoice. An unknown status code is shown as
          // its number.
          CHSC_INVOICE_STATUS status = CHSC_INVOICE_STATUS.getByCode(context.getAnyConnection(), invoice.getStatus());
          String strStatus;
          if(status == null)
            strStatus = ""+invoice.getStatus();
          else
            strStatus = status.getName();

          dt.addRow();
          dt.set(1, invoice.getInvoiceNumber());
          dt.set(3, styles.DFormat(invoice.getInvoiceDate()));

          // Sales start from the material total rather than the invoice's total price.
          BigDecimal bdInvoiceSales = invoice.getTotalPriceOfMaterial();
          bdInvoiceSales = bdInvoiceSales.multiply(bdRatio);
          BigDecimal bdInvoiceEstCommission = invoice.getExpectedEarnings(context);
          // A null expected earnings counts as zero, so the multiply below always has a value to
          // work on.
          bdInvoiceEstCommission = (bdInvoiceEstCommission == null ? Constants.bd0 : bdInvoiceEstCommission);
          bdInvoiceEstCommission = bdInvoiceEstCommission.multiply(bdRatio);
          // Only sales are scaled by the PO's agency sales percentage. Commission has already been
          // computed and carries bdRatio only.
          if(po != null && po.getAgencySalesPercentage() != null)
            {
            bdInvoiceSales = bdInvoiceSales.multiply(po.getAgencySalesPercentage()).multiply(Constants.bdP100);
            }
          // Each amount goes into both the group subtotal and the grand total. The grand total
          // therefore receives every key's share of an invoice. For example, two halves of 500 add
          // 1000 in all.
          bdST_InvoiceSales = add(bdST_InvoiceSales,bdInvoiceSales);
          bdGT_InvoiceSales = add(bdGT_InvoiceSales, bdInvoiceSales);
          dt.set(4,styles.CFormat(bdInvoiceSales));
          bdST_InvoiceEstCommission = add(bdST_InvoiceEstCommission, bdInvoiceEstCommission);
          bdGT_InvoiceEstCommission = add(bdGT_InvoiceEstCommission,bdInvoiceEstCommission);
          dt.set(5,styles.CFormat(bdInvoiceEstCommission));

          BigDecimal bdInvoiceEstCommissionBalance;
          // For a sell invoice, the balance is (total price - paid - freight - tax) times the
          // commission rate. For example, 1000 - 400 - 50 - 50 = 500, and 60 commission on 600
          // sales gives 0.1, so the balance is 50. With zero sales, no rate is applied.
          if(invoice.isSell())
            {
            // For a sell invoice, the balance starts from the total price, less the amount paid,
            // freight and tax.
            BigDecimal bdPaid = invoice.getAmountPaid(context.getAnyConnection(), true);
            bdInvoiceEstCommissionBalance = BDMath.subtract(invoice.getTotalPrice(), bdPaid);
            bdInvoiceEstCommissionBalance = BDMath.subtract(bdInvoiceEstCommissionBalance, invoice.getTotalFreight());
            bdInvoiceEstCommissionBalance = BDMath.subtract(bdInvoiceEstCommissionBalance, invoice.getTotalTax());
            if(bdInvoiceEstCommission != null && bdInvoiceSales != null && bdInvoiceSales.doubleValue() != 0.0d)
              {
              // The rate is computed in double. The BigDecimal built from it carries the binary
              // floating-point value exactly, with its long fraction.
              double bR = bdInvoiceEstCommission.doubleValue() / bdInvoiceSales.doubleValue();
              bdInvoiceEstCommissionBalance = bdInvoiceEstCommissionBalance.multiply(new BigDecimal(bR));
              }
            }
          else
            {
            // Other invoices use the amount due directly, with no commission rate applied.
            bdInvoiceEstCommissionBalance = invoice.getAmountDue(context, true);
            }
          // bdRatio is applied once here. In the rate above it cancels, because both commission
          // and sales already carry it.
          bdInvoiceEstCommissionBalance = bdInvoiceEstCommissionBalance.multiply(bdRatio);
          bdST_InvoiceEstCommissionBalance = add(bdST_InvoiceEstCommissionBalance, bdInvoiceEstCommissionBalance);
          bdGT_InvoiceEstCommissionBalance = add(bdGT_InvoiceEstCommissionBalance, bdInvoiceEstCommissionBalance);
          dt.set(6, styles.CFormat(bdInvoiceEstCommissionBalance));


          // Estimated commission as a percentage of the scaled sales.
          dt.set(7, styles.P2Format(bdInvoiceEstCommission,bdInvoiceSales));
          dt.set(8, strStatus);
          // Without a PO, the customer, PO number, job, manufacturer, CSR, quoter and splits cells
          // stay unset for this row.
          if(po != null)
            {
            dt.set(0, getDistributorName(po.getDistributorID()));
            dt.set(2, po.getPONumber());
            dt.set(9, po.getProject());
            dt.set(10, getManufacturerName(po.getManufacturerID()));
            dt.set(11, getUserInitials(po.getCSRUserID()));
            dt.set(12, getUserInitials(po.getQuoterUserID()));
            dt.set(13, po.getRepSplitsString(context));
            }
          // The named cells are always set, so the PO and the invoice travel with the row even
          // when the PO is null.
          dt.set("PO", po);
          dt.set("Invoice", invoice);
          // BigDecimal is immutable and add returns a new value, so the subtotals must be stored
          // back or this row's amounts would be lost.
          dt.setData("ST_InvoiceSales", bdST_InvoiceSales);
          dt.setData("ST_InvoiceEstCommission", bdST_InvoiceEstCommission);
          dt.setData("ST_InvoiceEstCommissionBalance", bdST_InvoiceEstCommissionBalance);
          }
        }
      }
    DBObject.close(res);
    if(h.size() > 0)
      {
      // Hashtable keys have no order, so they are copied to an array and sorted. A null key,
      // stored as "", sorts first.
      String astr[] = new String[h.size()];
      Enumeration e = h.keys();
      for(int nIndex=0;nIndex<astr.length;++nIndex)
        {
        astr[nIndex] = (String)(e.nextElement());
        }
      // Groups come out in key order, and each group's rows are sorted by the chosen column.
      Arrays.sort(astr);
      Vector vTables = new Vector();
      for(int nIndex=0;nIndex<astr.length;++nIndex)
        {
        DynamicTable dt = (DynamicTable)(h.get(astr[nIndex]));
        vTables.add(dt);
        // Sorting happens after all rows are in, using the index and direction from setSort.
        dt.sort(nSort, bAscending);
        // The group label comes from the column field, while the column parameter chose the row
        // keys.
        dt.setData("SubGroup", column.getKeyName(astr[nIndex]));
        BigDecimal bdST_InvoiceSales               = (BigDecimal)(dt.getData("ST_InvoiceSales"));
        BigDecimal bdST_InvoiceEstCommission       = (BigDecimal)(dt.getData("ST_InvoiceEstCommission"));
        BigDecimal bdST_InvoiceEstCommissionBalance= (BigDecimal)(dt.getData("ST_InvoiceEstCommissionBalance"));

        // The subtotals are overwritten with formatted strings in the same slots. After this they
        // can no longer be read back as BigDecimal.
        dt.setData("ST_InvoiceSales", styles.CFormat(bdST_InvoiceSales));
        dt.setData("ST_InvoiceEstCommission", styles.CFormat(bdST_InvoiceEstCommission));
        dt.setData("ST_InvoiceEstCommissionBalance", styles.CFormat(bdST_InvoiceEstCommissionBalance));
        dt.setData("ST_InvoiceEstCommissionBalanceP", styles.P2Format(bdST_InvoiceEstCommission,bdST_InvoiceSales));
        }
      // Grand totals are written only when at least one group exists. The percentage is estimated
      // commission over sales across all groups.
      doc.setData("GT_InvoiceSales", styles.CFormat(bdGT_InvoiceSales));
      doc.setData("GT_InvoiceEstCommission", styles.CFormat(bdGT_InvoiceEstCommission));
      doc.setData("GT_InvoiceEstCommissionBalance", styles.CFormat(bdGT_InvoiceEstCommissionBalance));
      doc.setData("GT_InvoiceEstCommissionBalanceP", styles.P2Format(bdGT_InvoiceEstCommission,bdGT_InvoiceSales));
      doc.setData("Invoices", vTables);
      }
    // Returns false when no invoice passed the intersection; doc is then left untouched.
    return h.size()>0;
    }
  /**
   * Sums accepted invoices into one Element. No row or column is set on the intersection, so no
   * key split takes place.
   */
  public Element getTotal(Filter filter, ReportTemplate rt)throws SQLException
    {
    Element element = new Element();
    String strQuery = getQuery(filter);
    Intersection intersection = new Invoices_Intersection(filter);
    ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
    while(res.next())
      {
      CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(context, res);
      if(rt != null)
        rt.countTransaction();
      intersection.setTransaction(invoice);
      if(intersection.okToAdd())
        {
        // Totals use the filter ratio only; no row or column split applies here.
        BigDecimal bdFilterRatio = intersection.getFilterRatio();
        // Each invoice's Element is scaled by the filter ratio before it is added. For example, a
        // ratio of 0.25 on a 400 invoice adds 100.
        Element elementT = new Element(invoice);
        elementT.ratio(bdFilterRatio);
        element.add(elementT);
        }
      }
    DBObject.close(res);
    return element;
    }
  /**
   * Adds, for each row key of an accepted invoice, the intersection's value for that key. The
   * Vector combines elements that share a key.
   */
  public ixraren.chs.reports.topdown.Vector getVector(Filter filter, ReportTemplate rt, Column column)throws SQLException
    {
    ixraren.chs.reports.topdown.Vector v = new ixraren.chs.reports.topdown.Vector(column);
    String strQuery = getQuery(filter);
    Intersection intersection = new Invoices_Intersection(filter);
    intersection.setRow(column);
    ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
    while(res.next())
      {
      CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(context, res);
      if(rt != null)
        rt.countTransaction();
      intersection.setTransaction(invoice);
      if(intersection.okToAdd())
        {
        HashSet hs = intersection.getRowKeys();
        Iterator i = hs.iterator();
        while(i.hasNext())
          {
          String strKey = (String)(i.next());
          // The key is passed through as is, including null. Unlike the grouped tables, it is not
          // replaced with "".
          Element element = intersection.getValue(strKey);
          v.add(strKey, element);
          }
        }
      }
    DBObject.close(res);
    return v;
    }

  /**
   * Like getVector, but on two axes. Both row and column are set, so keys and values come from the
   * pairing of the two.
   */
  public Table getTable(Filter filter, ReportTemplate rt, Column row, Column column)throws SQLException
    {
    Table table = new Table(row, column);
    String strQuery = getQuery(filter);
    Intersection intersection = new Invoices_Intersection(filter);
    intersection.setRow(row);
    intersection.setColumn(column);
    ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
    while(res.next())
      {
      CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(context, res);
      if(rt != null)
        rt.countTransaction();
      intersection.setTransaction(invoice);
      if(intersection.okToAdd())
        {
        HashSet hsColumn = intersection.getColumnKeys();
        HashSet hsRow = intersection.getRowKeys();
        // Each accepted invoice adds one element for every pair of row key and column key.
        Iterator iRow = hsRow.iterator();
        while(iRow.hasNext())
          {
          String strRow = (String)(iRow.next());
          Iterator iColumn = hsColumn.iterator();
          while(iColumn.hasNext())
            {
            String strColumn = (String)(iColumn.next());
            // The value for this cell, as computed by the intersection for this row and column
            // key.
            Element element = intersection.getValue(strRow, strColumn);
            table.add(strRow, strColumn, element);
            }
          }
        }
      }
    DBObject.close(res);
    return table;
    }
  }
