/*
 * Splits a top-down report column by purchase-order release status into two keys, Hold and
 * Release. A PO's keys come from its hold, released and partial-release flags, and a partial
 * release is split between both keys by the share of sell price already released. Invoices reuse
 * the logic of their parent PO, and payments reach the ReleaseStatus code of linked POs through
 * SQL over payment links and invoices. Quotes get no keys. The same labels become SQL WHERE
 * fragments that filter POs, invoices and payments.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

public class ReleaseStatus extends Column
{
  /**
   * The labels serve as key, display name and value alike; the identity methods below return them
   * unchanged.
   */
  public final String HOLD = "Hold";
  public final String RELEASE = "Release";

  /**
   * Choices offered by getValues(Component, HashSet), Hold first.
   */
  public final String astrStatus[] =
  {
    HOLD,
    RELEASE
  };

  /**
   * Static, so the preference is read once and shared by every instance; a later change to it is
   * not seen.
   */
  static boolean bInitial = true;
  static boolean bProRate = false;

  /**
   * PRO_RATE_LOT_OVER_PARTIALS defaults to "N", and only the exact value "Y" turns pro-rating on.
   */
  boolean isProRate()
  {
    if (bInitial)
    {
      bInitial = false;
      bProRate = CHSC_PREFERENCES.getPreference("PRO_RATE_LOT_OVER_PARTIALS", "N").equals("Y");
    }
    return bProRate;
  }

  public ReleaseStatus(UserContext context)
  {
    super(context);
  }

  @Override
  public String getKeyName(Object key)
  {
    // Non-String keys get an empty name and value, so they never match a label.
    if (key instanceof String)
      return getKeyName((String) key);
    else
      return "";
  }

  @Override
  public String getKeyValue(Object key)
  {
    if (key instanceof String)
      return (String) key;
    else
      return "";
  }

  @Override
  public Object getValueObject(String key)
  {
    return key;
  }
  @Override
  public String getKeyName(String strValue)
  {
    return strValue;
  }

  /*
   *  Show Quotes
   */

  @Override
  public String getName()
  {
    return "Release Status";
  }
  @Override
  public HashSet getKeys(CHSC_QUOTE quote, Intersection ins)
  {
    // Quotes carry no release status, so they land under no key of this column.
    HashSet hs = new HashSet();

    return hs;
  }
  @Override
  public Element getValue(CHSC_QUOTE quote, String strKey, Intersection ins)
  {
    Element element = new Element();

    return element;
  }

  @Override
  public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection ins)
  {
    BigDecimal bd = Constants.bd0;

    return bd;
  }

  /*
   * Show POs
   */
  @Override
  public HashSet getKeys(CHSC_PO po, Intersection ins)
  {
    HashSet hs = new HashSet();

    // The checks run in order, so a PO flagged both hold and released counts only as Hold. A PO
    // with none of the three flags gets an empty set.
    if(po.isHoldOrder())
      hs.add(HOLD);
    else if(po.isReleasedOrder())
      hs.add(RELEASE);
    else if(po.isPartialRelease())
    {
      hs.add(HOLD);
      hs.add(RELEASE);
    }

    return hs;
  }

  @Override
  public Element getValue(CHSC_PO po, String strKey, Intersection ins)
  {
    Element element = new Element(po);

    element.ratio(getRatio(po, strKey, ins));

    return element;
  }

  @Override
  public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection ins)
  {
    // Hold and released orders give Constants.bd1 to their own key and zero to the other.
    BigDecimal bd = Constants.bd0;
    
    if(po.isHoldOrder())
    {
      if(strKey.equals(HOLD))
        bd = Constants.bd1;
    }
    else if(po.isReleasedOrder())
    {
      if(strKey.equals(RELEASE))
        bd = Constants.bd1;
    }
    else
    {
      // Partial or unflagged orders: zero sell price gives every key a zero ratio. Example: sell
      // 1000 with 250 released gives Release 250 / 1000 = 0.25 and Hold Constants.bd1 less 0.25,
      // i.e. 0.75, both to 15 places, rounded half up.
      BigDecimal bdSell = po.getTotalSellPrice();
      
      if(bdSell.doubleValue() != 0.0)
      {
        if(strKey.equals(HOLD))
        {
          BigDecimal bdRSell = getTotalReleasedSellPrice(po);
          
          // With nothing released, Hold and Release both stay at zero here rather than Hold taking
          // everything.
          if(bdRSell.doubleValue() != 0.0)
            bd = Constants.bd1.subtract(bdRSell.divide(bdSell, 15, BigDecimal.ROUND_HALF_UP));
        }
        else if(strKey.equals(RELEASE))
        {
          BigDecimal bdRSell = getTotalReleasedSellPrice(po);
          
          if(bdRSell.doubleValue() != 0.0)
            bd = bdRSell.divide(bdSell, 15, BigDecimal.ROUND_HALF_UP);
        }
        else 
          bd = Constants.bd1;
      }      
    }    
    
    return bd;
  }
  
  
  /**
   * Without pro-rating, or without lot or overage lines, this is just the PO's own released sell
   * total. Otherwise it adds the lot and overage sell total scaled by the released share of part
   * lines.
   */
  BigDecimal getTotalReleasedSellPrice(CHSC_PO po)
  {
    BigDecimal bd;

    if (isProRate())
    {
      if (po.hasLotOrOverageLine())
      {
        BigDecimal bdGLO = Constants.bd0;

        // Determine the effective average sell price
        CHSC_POLINE line;
        BigDecimal bdSP, bdRP;
        BigDecimal bdRMoney = Constants.bd0; // Amount released (effective sell price less lot / overage)
        BigDecimal bdTMoney = Constants.bd0; // Total amount (effective sell price less lot / overage)
        int nRCount = 0; // Total count of release quantity (less lot / overage)
        int nTCount = 0; // Total count of quantity (less lot / overage)

        for (int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
        {
          line = po.getLine(nIndex);
          // Split part lines stay out of both sums, and a line that is a part is never also
          // counted as lot or overage, because this test runs first.
          if (line.isPart() && !line.isSplit())
          {
            bdRP = line.getTotalSellPriceReleased();
            if(bdRP != null)
              bdRMoney = bdRMoney.add(bdRP);

            bdTMoney = BDMath.add(bdTMoney, line.getTotalSellPrice());

            nRCount += line.getReleased();
            nTCount += line.getQuantity();
          }
          else if (line.isLot() || line.isOverage())
          {
            bdSP = line.getTotalSellPrice();
            if(bdSP != null)
              bdGLO = bdGLO.add(bdSP);
          }
        }

        // The released share is taken by money when possible, otherwise by quantity. Example: part
        // lines totalling 800 with 200 released and lot/overage lines totalling 100 add 100 × 0.25
        // = 25. Counts of 3 released out of 12 also give 0.25.
        if(bdRMoney.doubleValue() != 0.0 && bdTMoney.doubleValue() != 0.0)
          bd = bdGLO.multiply(bdRMoney.divide(bdTMoney, 15, BigDecimal.ROUND_HALF_UP));
        else if(nRCount != 0 && nTCount != 0)
          bd = bdGLO.multiply(new BigDecimal((double) nRCount / nTCount));
        else
          bd = Constants.bd0;

        return bd.add(po.getTotalSellPriceReleased());
      }
      else
        return po.getTotalSellPriceReleased();
    }
    else
      return po.getTotalSellPriceReleased();
  }
  /*
   * Show Invoices and Payments
   */
  @Override
  public HashSet getKeys(CHSC_INVOICE inv, Intersection ins)
  {
    try
    {
      // Any failure to load the parent PO drops the invoice from every key.
      return getKeys(inv.getPO(context), ins);
    }
    catch(Exception ex)
    {
      return new HashSet();
    }
  }
  @Override
  public Element getValue(CHSC_INVOICE inv, String strKey, Intersection ins)
  {
    try
    {
      return getValue(inv.getPO(context), strKey, ins);
    }
    catch(Exception ex)
    {
      return new Element();
    }
  }
  @Override
  public BigDecimal getRatio(CHSC_INVOICE inv, String strKey, Intersection ins)
  {
    try
    {
      return getRatio(inv.getPO(context), strKey, ins);
    }
    catch(Exception ex)
    {
      return Constants.bd0;
    }
  }

  @Override
  public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
  {
    HashSet hs = new HashSet();
    // The PO table is left unaliased because the appended filter from getPOFilter names
    // CHSC_PO.ReleaseStatus. PARENTTYPE = 2 limits the query to invoices whose parent is a PO.
    String strQuery = "SELECT ReleaseStatus FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID  AND inv.PARENTTYPE = 2 AND inv.PARENTDBID = CHSC_PO.DBID  AND inv.PARENTID = CHSC_PO.POID ";

    String strPOQuery = filter.getPOFilter(false);

    if(!StringExtras.isBlankNULL(strPOQuery))
      strQuery += " AND " + strPOQuery;

    String[] strs = SQL.getStringArray(context.getAnyConnection(), strQuery);

    if(strs != null)
    {
      for(int nIndex = 0; nIndex < strs.length; nIndex++)
      {
        // A payment's amount is not split by released share, so a partial release counts once,
        // under Release.
        if("H".equals(strs[nIndex]))
          hs.add(HOLD);
        // Status codes other than H, R and P add no key.
        if("R".equals(strs[nIndex]) || "P".equals(strs[nIndex]))
          hs.add(RELEASE);
      }
    }

    return hs;
  }
  @Override
  public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
  {
    // The sum comes from getPaymentSelect over linked PO invoices that match the key's status. If
    // the query finds nothing, an empty Element is returned.
    BigDecimal bd = SQL.getBigDecimal(context.getAnyConnection(), getPaymentSelect(payment, "") + "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID AND link.INVOICEID = inv.INVOICEID AND inv.PARENTTYPE = 2 AND inv.PARENTDBID = po.DBID AND inv.PARENTID = po.POID AND " + getStatusCondition(strKey));

    return bd == null ? new Element() : new Element(payment, bd);
  }
  @Override
  public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
  {
    BigDecimal bdTotal = payment.getTotalCommission();
    // Example: 40 for the key out of a total commission of 160 gives 0.25. A null total or a total
    // of zero gives a ratio of zero.
    BigDecimal bdKey = SQL.getBigDecimal(context.getAnyConnection(), getPaymentSelect(payment, "") + "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID AND link.INVOICEID = inv.INVOICEID AND inv.PARENTTYPE = 2 AND inv.PARENTDBID = po.DBID AND inv.PARENTID = po.POID AND " + getStatusCondition(strKey));

    return bdKey == null || bdTotal == null || bdTotal.doubleValue() == 0.0 ? Constants.bd0 : bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
  }

  /**
   * Hold matches only 'H' and Release matches 'R' and 'P', the same mapping getKeys uses for
   * payments. Any other key is compared, quoted, as a raw status code.
   */
  private String getStatusCondition(String strKey)
  {
    if(strKey.equals(HOLD))
      return "po.ReleaseStatus = 'H'";
    else if(strKey.equals(RELEASE))
      return "po.ReleaseStatus in ('R', 'P')";
    else
      return "po.ReleaseStatus = " + CHSC_PO.quote(strKey);
  }

  /*
   * Values
   */
  @Override
  public HashSet getValues(Component control, HashSet hsTrue)
  {
    return SelectValues.select(control, hsTrue, astrStatus);
  }

  /*
   * Where Queries
   */
  @Override
  public String getValues(HashSet hsValues)
  {
    // Builds a parenthesised, comma-separated list of labels, each quoted by DBObject.quote, such
    // as "(q1, q2)". An empty set gives "".
    String strList = "";

    if(!hsValues.isEmpty())
    {
      String strThis;
      boolean bFirst = true;

      for (Iterator i=hsValues.iterator(); i.hasNext();)
      {
        strThis = (String) i.next();

        if(bFirst)
        {
          strList += "(" + DBObject.quote(strThis);
          bFirst = false;
        }
        else strList += ", " + DBObject.quote(strThis);
      }
      strList += ")";
    }

    return strList;
  }

  @Override
  public String getQuoteFilter(HashSet hsValues)
  {
    // Quotes are never filtered, in line with their empty key set.
    return "";
  }

  @Override
  public String getPOFilter(HashSet hsValues)
  {
    String strQuery = "";
    if(!hsValues.isEmpty())
    {
      // Each selected label adds one clause, joined by OR. Hold also takes 'P', so a partially
      // released PO passes under either selection, as in getKeys(PO). The iteration order of the
      // HashSet does not change the result.
      strQuery = "(";
      boolean bFirst = true;

      String str;

      for(Iterator i=hsValues.iterator(); i.hasNext(); )
      {
        str = (String) i.next();

        if(bFirst)
          bFirst = false;
        else
          strQuery += " OR ";

        if(str.equals(HOLD))
          strQuery += "CHSC_PO.ReleaseStatus in ('H', 'P') ";
        else if(str.equals(RELEASE))
          strQuery += "CHSC_PO.ReleaseStatus in ('R', 'P') ";
      }
      strQuery += ")";
    }

    return strQuery;
  }

  @Override
  public String getInvoiceFilter(HashSet hsValues)
  {
    String strQuery = "";

    if(!hsValues.isEmpty())
    {
      // A correlated subquery that uses the outer query's CHSC_INVOICE row, so the caller's query
      // must have that table in scope. The invoice passes if its parent PO matches.
      strQuery = "(" +
            "SELECT COUNT(*)" +

            " FROM CHSC_PO" +

            " WHERE CHSC_INVOICE.PARENTTYPE = 2" +
            " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
            " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
            " AND " + getPOFilter(hsValues) +
          ") > 0";
    }

    return strQuery;
  }

  @Override
  public String getPaymentFilter(HashSet hsValues)
  {
    String strQuery = "";

    if(!hsValues.isEmpty())
    {
      // Uses the outer query's CHSC_PAYMENT row. The payment passes if any linked invoice has a
      // parent PO that matches the selected labels.
      strQuery = "(" +
            "SELECT COUNT(*)" +

            " FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO " +

            " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
            " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
            " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " +
            " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
            " AND CHSC_INVOICE.PARENTTYPE = 2" +
            " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
            " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
            " AND " + getPOFilter(hsValues) +
          ") > 0";
    }

    return strQuery;
  }
}
