/*
 * Splits purchase orders, their invoices and their payments into release-month columns for a
 * top-down report. A key is a two-digit month string taken from a line's release date. For an
 * order, the ratio for a month is the share of vendor price released in that month, or the share
 * of released quantity if the order has a lot or overage line, capped at 1. Invoices defer to
 * their order, payments are priced by SQL that joins payment links through invoices to order
 * splits, and quotes never produce a key.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;

public class ReleaseMonth extends Month
{
  /**
   * sdf turns a release date into the month key, so a March date gives "03". sdfYY gives the
   * four-digit year that is checked against the year filter.
   */
  final static SimpleDateFormat sdf = new SimpleDateFormat("MM");
  final static SimpleDateFormat sdfMM = new SimpleDateFormat("MM");
  final static SimpleDateFormat sdfYY = new SimpleDateFormat("yyyy");
      
  public ReleaseMonth(UserContext context)
  { super(context);
  }

  public String getName()
  { return("ReleaseMonth");
  }

  /**
   * Quote handling
   */
  public HashSet getKeys(CHSC_QUOTE quote)
  { HashSet hs = new HashSet();
    return(hs);
  }
  
  public Element getValue(CHSC_QUOTE quote, String strKey, boolean bFilterValues)
  { Element element = new Element();
    return(element);
  }

  public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, boolean bFilterValues)
  { BigDecimal bd = Constants.bd0;
    // Quotes have no release dates here, so they get no keys, an empty element and a zero ratio in
    // every release-month column.
    return(bd);
  }

  /**
   * Order Overrides
   */
  CHSC_PO poLast = null;
  /**
   * poLast and psLast cache the splits of the last order asked for. The order is compared by
   * reference, so a different object for the same order loads them again.
   */
  CHSC_POSPLIT[] psLast = null;

  /**
   * A repeated call with the same order object returns the cached array. If the query throws, the
   * exception propagates and the cache is left as it was.
   */
  CHSC_POSPLIT[] getSplits(CHSC_PO po)
    throws SQLException
  { if(poLast != po)
    { psLast = CHSC_POSPLIT.getAllForPO(context, po);
      poLast = po;
    }
    return(psLast);
  }

  public HashSet getKeys(CHSC_PO po, Intersection intersection)
  { HashSet hs = new HashSet();

    for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
    { CHSC_POLINE line = po.getLine(nIndex);
      // A line gives a key only if it is released with a date, or is a lot line with a date, is
      // not a split line, and its year is one of the intersection's year filter values. If there
      // is no year filter, no keys are produced at all.
      if(((line.getReleased() > 0 && line.getReleasedDate() != null) || line.isLot() == true)
         && line.getReleasedDate() != null
         && line.getSplitLineUID() == 0
         && intersection.getYearFilterValue() != null
         && intersection.getYearFilterValue().getValues().contains(sdfYY.format(line.getReleasedDate())))
      { hs.add(sdf.format(line.getReleasedDate()));
      }
    }

    return(hs);
  }

  public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
  { Element element = new Element(po);
    element.ratio(getRatio(po, strKey, intersection));
    return(element);
  }

  public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
  { BigDecimal bd = Constants.bd0;
    // A null set of years means the month is not restricted to any year.
    HashSet hs = intersection.getValues("ReleaseYear");

    if(strKey != null)
    { boolean bUseCounts = false;
      // Orders with lot or overage lines are measured by quantity, because their vendor prices
      // cannot be split by line.
      if(po.hasLotOrOverageLine() == true)
      { bUseCounts = true;
      }
      else
      { BigDecimal bdTotal = po.getTotalVendorPrice();
        // A null or zero order total leaves the ratio at zero.
        if(bdTotal != null && bdTotal.doubleValue() != 0)
        { BigDecimal bdPart = Constants.bd0;
      
          for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
          { CHSC_POLINE line = po.getLine(nIndex);
            if(line.getReleased() > 0
               && line.getReleasedDate() != null
               && line.isSplit() == false
               && sdf.format(line.getReleasedDate()).equals(strKey) == true
               && (hs == null || hs.contains(sdfYY.format(line.getReleasedDate()))))
            { BigDecimal bdP = line.getTotalVendorPrice();
              if(bdP != null)
                 bdPart = bdPart.add(bdP);
            }
          }
          // Example: with an order total of 1000 and 250 of line price released in "03", the ratio
          // for "03" is 0.25, kept to 15 decimal places.
          bd = bdPart.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
        }
      }
      if(bUseCounts == true)
      { int nTotal = 0;
        int nReleased = 0;
        for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
        { CHSC_POLINE line = po.getLine(nIndex);
          // Only part lines that are not splits count. Example: quantities of 10 and 30 with 8
          // released in the key month give 8/40 = 0.2.
          if(line.isPart() == true && line.isSplit() == false)
          { nTotal += line.getQuantity();
            if(line.getReleased() > 0
                 && line.getReleasedDate() != null
                 && sdf.format(line.getReleasedDate()).equals(strKey) == true
                 && (hs == null || hs.contains(sdfYY.format(line.getReleasedDate()))))
            { nReleased += line.getReleased();
            }
          }
        }
        // An order with no part quantity is given the whole ratio of 1.
        if(nTotal > 0)
        { bd = new BigDecimal((double)(nReleased)/(double)(nTotal));
        }
        else
        { bd = Constants.bd1;
        }
      }
    }
    // Caps the result so that a column never takes more than the whole order.
    if(bd != null && bd.doubleValue() > 1) bd = Constants.bd1;
    return(bd);
  }

  /**
   * Invoice Overrides
   */

  public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
  {
    // If loading the order or reading its keys throws, the invoice gets an empty key set.
    try
    { return(getKeys(invoice.getPO(context), intersection));
    }
    catch(Exception ex)
    { }
    return(new HashSet());
  }

  public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
  { Element element = new Element(invoice);
    element.ratio(getRatio(invoice, strKey, intersection));
    return(element);
  }

  public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
  { try
    { if(invoice.getPO(context) != null)
        return(getRatio(invoice.getPO(context), strKey, intersection));
    }
    catch(Exception ex)
    { }
    // An invoice with no order, or whose order fails to load, gets a ratio of zero.
    return(Constants.bd0);
  }

  /**
   * Payment Overrides
   */

  public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
  { HashSet hs = new HashSet();
    // Collects the distinct database months of release dates for lines of orders reached through
    // this payment's links, where the invoice's parent type is 2 and the invoice joins to an
    // order, a split and a line.
    String[] strs = SQL.getStringArray(
      context.getAnyConnection(),
      "SELECT distinct Month(line.ReleasedDate) " +
      "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po, CHSC_POLINE line, CHSC_POSPLIT split " +
      "WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + "AND " +
      "link.PAYMENTID = " + CHSC_POSPLIT.quote(payment.getPaymentID()) + " AND " +
      "link.INVOICEDBID = inv.DBID AND " +
      "link.INVOICEID = inv.INVOICEID AND " +
      "inv.PARENTTYPE = " + 2 + " AND " +
      "inv.PARENTDBID = po.DBID AND " +
      "inv.PARENTID = po.POID AND " +
      "inv.PARENTDBID = split.DBID AND " +
      "inv.PARENTID = split.POID AND " +
      "inv.PARENTDBID = line.DBID AND " +
      "inv.PARENTID = line.POID ");
    if(strs != null)
    { for(int nIndex = 0; nIndex < strs.length; nIndex++)
      { hs.add(strs[nIndex]);
      }
    }
    return(hs);
  }

  /**
   * Sums the payment amount weighted by each split's commission percent, over orders that have any
   * line released in the key month. A null sum means no rows matched, and an empty element is
   * returned.
   */
  public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
  { BigDecimal bd = SQL.getBigDecimal(
      context.getAnyConnection(),
      getPaymentSelect(payment, "* split.PercentOfCommission / 100") +
      "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po, CHSC_POSPLIT split " +
      "WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + "AND " +
      "link.PAYMENTID = " + payment.getPaymentID() + " AND " +
      "link.INVOICEDBID = inv.DBID AND " +
      "link.INVOICEID = inv.INVOICEID AND " +
      "inv.PARENTTYPE = " + 2 + " AND " +
      "inv.PARENTDBID = po.DBID AND " +
      "inv.PARENTID = po.POID AND " +
      "inv.PARENTDBID = split.DBID AND " +
      "inv.PARENTID = split.POID AND " +
      "EXISTS (SELECT * FROM CHSC_POLINE line WHERE line.DBID = po.DBID AND line.POID = po.POID " +
      "AND Month(line.ReleasedDate) = " + CHSC_POSPLIT.quote(strKey) + ")");
    Element element;
    if(bd == null)
      element = new Element();
    else
      element = new Element(payment, bd);
    return(element);
  }

  public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
  { BigDecimal bdTotal = payment.getTotalCommission();
    BigDecimal bdKey = SQL.getBigDecimal(
      context.getAnyConnection(),
      getPaymentSelect(payment, "* split.PercentOfCommission / 100") +
      "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po, CHSC_POSPLIT split " +
      "WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + "AND " +
      "link.PAYMENTID = " + payment.getPaymentID() + " AND " +
      "link.INVOICEDBID = inv.DBID AND " +
      "link.INVOICEID = inv.INVOICEID AND " +
      "inv.PARENTTYPE = " + 2 + " AND " +
      "inv.PARENTDBID = po.DBID AND " +
      "inv.PARENTID = po.POID AND " +
      "inv.PARENTDBID = split.DBID AND " +
      "inv.PARENTID = split.POID AND " +
      "EXISTS (SELECT * FROM CHSC_POLINE line WHERE line.DBID = po.DBID AND line.POID = po.POID " +
      "AND Month(line.ReleasedDate) = " + CHSC_POSPLIT.quote(strKey) + ")");
    BigDecimal bd;
    // Example: a key-month commission of 150 out of a total commission of 600 gives 0.25. A
    // missing sum or a zero total gives zero.
    if(bdKey == null || bdTotal == null || bdTotal.doubleValue() == 0.0)
      bd = Constants.bd0;
    else
      bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
    return(bd);
  }

  public String getValues(HashSet hs)
  { return(getValues("RELEASE MONTH", hs));
  }
  
  /**
   * Builds "(F = v1 OR F = v2)", with each key mapped through getMonth and quoted. The terms
   * follow the set's iteration order, and an empty set gives an empty string.
   */
  public String getValues(String strF, HashSet hs)
  { String strList = "";
    if(!hs.isEmpty())
    { boolean bFirst = true;
      Iterator i = hs.iterator();
      while(i.hasNext())
      { String str = (String)(i.next());

        str = "" + getMonth(str);
        if(bFirst)
        { strList += "(" + strF + " = " + DBObject.quote(str);
          bFirst = false;
        }
        else
        { strList += " OR " + strF + " = " + DBObject.quote(str);
        }
      }
      strList += ")";
    }
    return(strList);
  }

  public String getQuoteFilter(HashSet hs)
  { String strQuery = " 1 = 0 ";
    return(strQuery);
  }

  /**
   * Keeps an order row if it has a non-split line whose release month is one of the chosen months.
   * An empty set returns an empty string instead of a condition.
   */
  public String getPOFilter(HashSet hs)
  { String strQuery = "";
    if(!hs.isEmpty())
    { strQuery =
        "(SELECT COUNT(*) " +
        "FROM CHSC_POLINE " +
        "WHERE CHSC_PO.DBID = CHSC_POLINE.DBID " +
        "AND CHSC_PO.POID = CHSC_POLINE.POID " +
        "AND " + getValues("Month(CHSC_POLINE.ReleasedDate)", hs) + " " +
        "AND CHSC_POLINE.SplitLineUID = 0 ) > 0";
    }
    return(strQuery);
  }

  /**
   * Matches an invoice row to lines of its parent order through ParentDBID and ParentID. Unlike
   * the order filter, split lines are not excluded.
   */
  public String getInvoiceFilter(HashSet hs)
  { String strQuery = "";
    if(!hs.isEmpty())
    { strQuery =
        "(SELECT COUNT(*) " +
        "FROM CHSC_POLINE " +
        "WHERE CHSC_INVOICE.ParentDBID = CHSC_POLINE.DBID " +
        " AND CHSC_INVOICE.ParentID = CHSC_POLINE.POID " +
        " AND " + getValues("Month(CHSC_POLINE.ReleasedDate)", hs) + ") > 0";
    }
    return(strQuery);
  }

  /**
   * Keeps a payment row if any invoice it links to has parent type 2 and points at an order with a
   * line released in one of the chosen months.
   */
  public String getPaymentFilter(HashSet hs)
  { String strQuery = "";
    if(!hs.isEmpty())
    { strQuery =
        "(SELECT COUNT(*) " +
        "FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO, CHSC_POLINE " +
        " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID  AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
        " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID  AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
        " AND CHSC_INVOICE.PARENTTYPE = 2" +
        " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID  AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
        " AND CHSC_PO.DBID = CHSC_POLINE.DBID  AND CHSC_PO.POID = CHSC_POLINE.POID " +
        " AND " + getValues("Month(CHSC_POLINE.ReleasedDate)", hs) + ") > 0";
    }
    return(strQuery);
  }

  /**
   * Marks this column as time-valued.
   */
  public boolean isTime()
  { return(true);
  }

}
