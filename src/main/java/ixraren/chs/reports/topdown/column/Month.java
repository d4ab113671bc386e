/*
 * Sorts quotes, orders, invoices and payments into calendar-month columns. It uses each record's
 * bid, entry, invoice or received date. Keys are two-digit month strings "01" to "12": getKeys
 * gives a record its key, and getValue and getRatio test a record against a key, giving a full
 * element or ratio 1 on a match and an empty element or 0 otherwise. Orders and invoices with no
 * date are put under "01". The filter methods turn a selected set of month names or numbers into
 * SQL "Month(column) IN (...)" conditions through getMonth and getValues.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

public class Month extends Column
{
  /**
   * Month names in calendar order, so index + 1 is the month number; shown to the user for
   * selection and matched by getKeyValue and getMonth.
   */
  static final String[] astr = { "January", "Febuary", "March", "April", "May",
    "June", "July", "August", "September", "October", "November", "December" };

  /**
   * Turns a month number or a month name, matched without regard to case, into a two-digit key,
   * e.g. "March" gives 3 and then "03", and "12" stays "12". A name that is not in the list, or a
   * number of zero or below, falls back to "01". A non-string gives "".
   */
  public String getKeyValue(Object o)
  {
    if (o instanceof String) {
      int n = -1;
      try {
        // A numeric string is used as is, and only a failed parse falls through to the name
        // search.
        n = Integer.parseInt((String) o);
      } catch (Exception ex) {
        String str = (String) o;
        for (int nIndex = 0; nIndex < astr.length; nIndex++) {
          if (str.compareToIgnoreCase(astr[nIndex]) == 0)
            n = nIndex + 1;
        }
      }
      if (n <= 0)
        return "01";
      if (n < 10)
        return "0" + n;
      return "" + n;
    }
    return "";
  }

  public Object getValueObject(String str)
  {
    return str;
  }

  public String getKeyName(Object o)
  {
    return (String)o;
  }
  public String getKeyName(String str) {
    return str;
  }

  public Month(UserContext context)
  {
    super(context);
  }

  public String getName()
  {
    return "Month";
  }

  public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection)
  {
    HashSet hs = new HashSet();
    if (quote.getBidDate() != null) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(quote.getBidDate());
      // Calendar months are zero-based
      int nMonth = cal.get(Calendar.MONTH) + 1;
      if (nMonth < 10)
        hs.add("0" + nMonth);
      else
        hs.add("" + nMonth);
    }
    return hs;
  }

  public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection)
  {
    Element element;
    Calendar cal = Calendar.getInstance();
    cal.setTime(quote.getBidDate());
    int nMonth = cal.get(Calendar.MONTH) + 1;
    try
    {
      // The key is parsed as a number, so "03" and "3" both match March; a key that is not a
      // number yields an empty element rather than an error.
      int nKey = Integer.parseInt(strKey);

      if (nMonth == nKey)
        element = new Element(quote);
      else
        element = new Element(); 
    } catch (Exception ex) {
      element = new Element();
    }
    return element;
  }

  public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection)
  {
    BigDecimal bd = Constants.bd0;
    Calendar cal = Calendar.getInstance();
    cal.setTime(quote.getBidDate());
    int nMonth = cal.get(Calendar.MONTH) + 1;
    try {
      int nKey = Integer.parseInt(strKey);
      if (nMonth == nKey)
        bd = Constants.bd1;
    }
    catch (Exception ex) {
    }
    return bd;
  }

  public HashSet getKeys(CHSC_PO po, Intersection intersection)
  {
    HashSet hs = new HashSet();
    // An order with no entry date still gets one key, "01", so it appears in the January column
    // instead of dropping out of the report.
    if (po.getEntryDate() == null)
      hs.add("01");
    else {
      Calendar cal = Calendar.getInstance();
      cal.setTime(po.getEntryDate());
      int nMonth = cal.get(Calendar.MONTH) + 1;
      if (nMonth < 10)
        hs.add("0" + nMonth);
      else
        hs.add("" + nMonth);
    }
    return hs;
  }

  public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
  {
    Element element;
    // The undated case compares keys as text, so only the exact key "01" matches here, while dated
    // orders match any key that parses to their month.
    if (po.getEntryDate() == null)
      return "01".equals(strKey) ? new Element(po) : new Element();
    Calendar cal = Calendar.getInstance();
    cal.setTime(po.getEntryDate());
    int nMonth = cal.get(Calendar.MONTH) + 1;
    try
    {
      int nKey = Integer.parseInt(strKey);

      if (nMonth == nKey)
        element = new Element(po);
      else
        element = new Element(); 
    } catch (Exception ex) {
      element = new Element();
    }
    return element;
  }

  public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
  {
    BigDecimal bd = Constants.bd0;
    // Mirrors getValue: an undated order counts fully under "01" and nowhere else.
    if (po.getEntryDate() == null) {
      if ((strKey != null) && (strKey.equals("01")))
        return Constants.bd1;
      return Constants.bd0;
    }

    Calendar cal = Calendar.getInstance();
    cal.setTime(po.getEntryDate());
    int nMonth = cal.get(Calendar.MONTH) + 1;
    try {
      int Key = Integer.parseInt(strKey);
      if (nMonth == Key)
        bd = Constants.bd1;
    }
    catch (Exception ex) {
    }
    return bd;
  }

  public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
  {
    HashSet hs = new HashSet();
    if (invoice.getInvoiceDate() == null)
      hs.add("01");
    else {
      Calendar cal = Calendar.getInstance();
      cal.setTime(invoice.getInvoiceDate());
      int nMonth = cal.get(Calendar.MONTH) + 1;
      if (nMonth < 10)
        hs.add("0" + nMonth);
      else
        hs.add("" + nMonth);
    }
    return hs;
  }

  public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
  {
    Element element;
    if (invoice.getInvoiceDate() == null)
      return "01".equals(strKey) ? new Element(invoice) : new Element();
    Calendar cal = Calendar.getInstance();
    cal.setTime(invoice.getInvoiceDate());
    int nMonth = cal.get(Calendar.MONTH) + 1;
    try
    {
      int nKey = Integer.parseInt(strKey);

      if (nMonth == nKey)
        element = new Element(invoice);
      else
        element = new Element(); 
    } catch (Exception ex) {
      element = new Element();
    }
    return element;
  }

  public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
  {
    BigDecimal bd = Constants.bd0;
    if (invoice.getInvoiceDate() == null) {
      // An undated invoice counts fully under "01"; otherwise the same parsed-month test as for
      // orders applies.
      if ("01".equals(strKey))
        bd = Constants.bd1;
    }
    else {
      Calendar cal = Calendar.getInstance();
      cal.setTime(invoice.getInvoiceDate());
      int nMonth = cal.get(Calendar.MONTH) + 1;
      try {
        int nKey = Integer.parseInt(strKey);
        if (nMonth == nKey)
          bd = Constants.bd1;
      }
      catch (Exception ex) {
      }
    }
    return bd;
  }

  public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
  {
    HashSet hs = new HashSet();
    Calendar cal = Calendar.getInstance();
    // Uses the date the payment was received, not the dates of the invoices or orders it pays.
    cal.setTime(payment.getDateReceived());
    int nMonth = cal.get(Calendar.MONTH) + 1;
    if (nMonth < 10)
      hs.add("0" + nMonth);
    else {
      hs.add("" + nMonth);
    }
    return hs;
  }

  public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
  {
    Element element;
    Calendar cal = Calendar.getInstance();
    cal.setTime(payment.getDateReceived());
    int nMonth = cal.get(Calendar.MONTH) + 1;
    try
    {
      int nKey = Integer.parseInt(strKey);
      // The payment belongs to the column for the month it was received; everything else gets an
      // empty element.
      if (nMonth == nKey) {
        element = new Element(payment);

        if (payment.isSell())
        {
          // share of the commission paid on orders entered in this month
          BigDecimal bdTotal = payment.getTotalCommission();
          // Looks up the commission on this payment's links to invoices whose parent is an order
          // (parent type 2) entered in the key month, again matched by month number.
          BigDecimal bdKey = SQL.getBigDecimal(this.context.getAnyConnection(), getPaymentSelect(payment, "") + "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + "AND link.PAYMENTID = " + payment.getPaymentID() + " AND link.INVOICEDBID = inv.DBID AND link.INVOICEID = inv.INVOICEID AND inv.PARENTTYPE = " + 2 + " AND inv.PARENTDBID = po.DBID  AND inv.PARENTID = po.POID  AND Month(po.EntryDate) = " + strKey);

          // The share is that commission over the payment's total commission, kept to 15 decimal
          // places and rounded half up, e.g. 50 of 200 gives 0.25. A missing sum or a missing or
          // zero total gives 0, which avoids dividing by zero.
          if ((bdKey != null) && (bdTotal != null) && (bdTotal.doubleValue() != 0.0))
            bdKey = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
          else
            bdKey = Constants.bd0;
          element.ratio(bdKey);
        }
      }
      else element = new Element(); 
    } catch (Exception ex) {
      element = new Element();
    }
    return element;
  }

  public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
  {
    BigDecimal bd = Constants.bd0;
    Calendar cal = Calendar.getInstance();
    cal.setTime(payment.getDateReceived());
    int nMonth = cal.get(Calendar.MONTH) + 1;
    try {
      int nKey = Integer.parseInt(strKey);
      if (nMonth == nKey)
        bd = Constants.bd1;
    }
    catch (Exception ex) {
    }
    return bd;
  }

  public HashSet getValues(Component cmp, HashSet hs)
  {
    // Offers the twelve month names for selection; the chosen entries come back as names, which
    // getMonth later turns into numbers.
    return SelectValues.select(cmp, hs, astr);
  }

  /**
   * Maps an exact, case-sensitive month name to 1–12, or else parses the string as a number, e.g.
   * "May" gives 5 and "07" gives 7. It returns -1 when neither works.
   */
  int getMonth(String str)
  {
    int nMonth = -1;
    for (int nIndex = 0; nIndex < astr.length; nIndex++) {
      if (str.equals(astr[nIndex]))
        nMonth = nIndex + 1;
    }

    if (nMonth < 0)
      try {
        nMonth = Integer.parseInt(str);
      }
      catch (Exception ex)
      {
      }
    return nMonth;
  }

  /**
   * Builds a parenthesised SQL list such as "(3, 5)" from the selected months; the order follows
   * the set's iteration, not the calendar. An empty set gives "".
   */
  public String getValues(HashSet hs) {
    String strList = "";

    if (!hs.isEmpty()) {
      boolean bFirst = true;

      Iterator i = hs.iterator();

      while (i.hasNext()) {
        String str = (String)i.next();
        if (bFirst) {
          strList = strList + "(" + DBObject.quote(getMonth(str));
          bFirst = false;
        } else {
          strList = strList + ", " + DBObject.quote(getMonth(str));
        }
      }

      strList = strList + ")";
    }

    return strList;
  }

  public String getQuoteFilter(HashSet hs)
  {
    String strQuery = "";

    // With nothing selected no condition is produced, so the month does not restrict the query.
    if (!hs.isEmpty())
      strQuery = "Month(CHSC_QUOTE.BIDDATE) IN " + getValues(hs);
    return strQuery;
  }

  public String getPOFilter(HashSet hs)
  {
    String strQuery = "";

    if (!hs.isEmpty())
      strQuery = "Month(CHSC_PO.ENTRYDATE) IN " + getValues(hs);
    return strQuery;
  }

  public String getInvoiceFilter(HashSet hs)
  {
    String strQuery = "";

    if (!hs.isEmpty())
      strQuery = "Month(CHSC_INVOICE.INVOICEDATE) IN " + getValues(hs);
    return strQuery;
  }

  /**
   * Marks this column as time-based.
   */
  public boolean isTime()
  {
    return true;
  }

  public String getPaymentFilter(HashSet hs)
  {
    String strQuery = "";

    if (!hs.isEmpty())
      strQuery = "Month(CHSC_PAYMENT.DATERECEIVED) IN " + getValues(hs);
    return strQuery;
  }
}
