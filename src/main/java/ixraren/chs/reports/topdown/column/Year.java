/*
 * Groups quotes, POs, invoices and payments by calendar year for a top-down report column. Each
 * record type uses its own date: bid date, entry date, invoice date or date received. Keys are
 * plain year strings, so the key, its name and its value object are the same string. getValue and
 * getRatio parse the key to an int, so a non-numeric key never matches. The filter methods compare
 * a year taken from the matching date column against a quoted IN list built by getValues.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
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

import norian.sql.Quote;

public class Year extends Column {

  public Year(UserContext i_Context) {
    super(i_Context);
  }

  /**
   * Keys are stored as Strings, and this cast relies on that.
   */
  public String getKeyValue(Object Key) {
    return (String)Key;
  }

  public Object getValueObject(String KeyValue) {
    return KeyValue;
  }

  public String getKeyName(Object Key) {
    return (String)Key;
  }

  public String getKeyName(String keyValue) {
    return keyValue;
  }

  public String getName() {
    return "Year";
  }

  /**
   * Uses the default Calendar, so the year follows the default time zone. Years below 10 get a
   * leading zero, so 7 becomes "07" while 1234 stays "1234".
   */
  public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection) {
    HashSet hs = new HashSet();
    Calendar cal = Calendar.getInstance();
    cal.setTime(quote.getBidDate());
    int year = cal.get(Calendar.YEAR);
    if (year < 10)
      hs.add("0"+year);
    else
      hs.add(""+year);
    return hs;
  }

  /**
   * The comparison is numeric, so a padded key such as "07" still matches year 7. A key that fails
   * to parse gives an empty Element.
   */
  public Element getValue(CHSC_QUOTE quote, String key, Intersection intersection) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(quote.getBidDate());
    int year = cal.get(Calendar.YEAR);
    Element element;
    try {
      int Key = Integer.parseInt(key);
      if (year == Key)
        element = new Element(quote);
      else
        element = new Element();
    } catch (Exception ex) {
      element = new Element();
    }
    return element;
  }

  /**
   * 1 when the parsed key equals the bid-date year, otherwise 0; a parse failure leaves 0.
   */
  public BigDecimal getRatio(CHSC_QUOTE quote, String key, Intersection intersection) {
    BigDecimal ratio = Constants.bd0;
    Calendar cal = Calendar.getInstance();
    cal.setTime(quote.getBidDate());
    int year = cal.get(Calendar.YEAR);
    try {
      int Key = Integer.parseInt(key);
      if (year == Key)
        ratio = Constants.bd1;
    } catch (Exception ex) {
    }
    return ratio;
  }

  /**
   * Same padding and matching as for quotes, using the PO's entry date.
   */
  public HashSet getKeys(CHSC_PO po, Intersection intersection) {
    HashSet hs = new HashSet();
    Calendar cal = Calendar.getInstance();
    cal.setTime(po.getEntryDate());
    int year = cal.get(Calendar.YEAR);
    if (year < 10)
      hs.add("0"+year);
    else
      hs.add(""+year);
    return hs;
  }

  public Element getValue(CHSC_PO po, String key, Intersection intersection) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(po.getEntryDate());
    int year = cal.get(Calendar.YEAR);
    Element element;
    try {
      int Key = Integer.parseInt(key);
      if (year == Key)
        element = new Element(po);
      else
        element = new Element();
    } catch (Exception ex) {
      element = new Element();
    }
    return element;
  }

  public BigDecimal getRatio(CHSC_PO po, String key, Intersection intersection) {
    BigDecimal ratio = Constants.bd0;
    Calendar cal = Calendar.getInstance();
    cal.setTime(po.getEntryDate());
    int year = cal.get(Calendar.YEAR);
    try {
      int Key = Integer.parseInt(key);
      if (year == Key)
        ratio = Constants.bd1;
    } catch (Exception ex) {
    }
    return ratio;
  }

  /**
   * Invoices are grouped by invoice date alone, with no PO lookup.
   */
  public HashSet getKeys(CHSC_INVOICE in, Intersection intersection) {
    HashSet hs = new HashSet();
    Calendar cal = Calendar.getInstance();
    cal.setTime(in.getInvoiceDate());
    int year = cal.get(Calendar.YEAR);
    if (year < 10)
      hs.add("0"+year);
    else
      hs.add(""+year);
    return hs;
  }

  public Element getValue(CHSC_INVOICE in, String key, Intersection intersection) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(in.getInvoiceDate());
    int year = cal.get(Calendar.YEAR);
    Element element;
    try {
      int Key = Integer.parseInt(key);
      if (year == Key)
        element = new Element(in);
      else
        element = new Element();
    } catch (Exception ex) {
      element = new Element();
    }
    return element;
  }

  public BigDecimal getRatio(CHSC_INVOICE in, String key, Intersection intersection) {
    BigDecimal ratio = Constants.bd0;
    Calendar cal = Calendar.getInstance();
    cal.setTime(in.getInvoiceDate());
    int year = cal.get(Calendar.YEAR);
    try {
      int Key = Integer.parseInt(key);
      if (year == Key)
        ratio = Constants.bd1;
    } catch (Exception ex) {
    }
    return ratio;
  }

  /**
   * Payments are grouped by the date they were received.
   */
  public HashSet getKeys(Filter filter, CHSC_PAYMENT payment) {
    HashSet hs = new HashSet();
    Calendar cal = Calendar.getInstance();
    cal.setTime(payment.getDateReceived());
    int year = cal.get(Calendar.YEAR);
    if (year < 10)
      hs.add("0"+year);
    else
      hs.add(""+year);
    return hs;
  }

  /**
   * When the payment was received in the key's year, the SQL sums its links whose invoice belongs
   * to a PO. A non-numeric key becomes 0 through getYear. A null sum gives an empty Element.
   */
  public Element getValue(Filter filter, CHSC_PAYMENT payment, String key) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(payment.getDateReceived());
    if (cal.get(Calendar.YEAR) != getYear(key))
      return new Element();
    // The year test is done in Java above, so this query only limits the links to this payment and
    // PO-parented invoices.
    BigDecimal total = SQL.getBigDecimal(context.getAnyConnection(),
      getPaymentSelect(payment,"")+
      "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = "+
      CHSC_PO.quote(payment.getDBID())+" AND link.PAYMENTID = "+CHSC_PO.quote(payment.getPaymentID())+
      " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID  AND inv.PARENTTYPE = 2"+
      " AND inv.PARENTDBID = po.DBID  AND inv.PARENTID = po.POID");
    Element element;
    if (total == null)
      element = new Element();
    else
      element = new Element(payment, total);
    return element;

  }

  /**
   * Unlike a territory split, the payment ratio is all or nothing: 1 when the date received falls
   * in the key's year.
   */
  public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String key) {
    BigDecimal ratio = Constants.bd0;
    Calendar cal = Calendar.getInstance();
    cal.setTime(payment.getDateReceived());
    int year = cal.get(Calendar.YEAR);
    try {
      int Key = Integer.parseInt(key);
      if (year == Key)
        ratio = Constants.bd1;
    } catch (Exception ex) {
    }
    return ratio;
  }

  /**
   * Lists the current year back to 2000, newest first, with an array of size current year minus
   * 2000 plus 1. For example, a current year of 2024 gives 25 entries.
   */
  public HashSet getValues(Component parent, HashSet hs) {
    Calendar cal = Calendar.getInstance();
    String[] values = new String[cal.get(Calendar.YEAR) - 2000 + 1];
    int current = 0;
    for (int year = cal.get(Calendar.YEAR); year >= 2000; year--)
      values[current++] = ""+year;
    return SelectValues.select(parent,hs,values);
  }

  /**
   * Any unparseable string becomes 0 rather than throwing.
   */
  int getYear(String year) {
    try {
      return Integer.parseInt(year);
    } catch (Exception ex) {
      return 0;
    }
  }
  /**
   * The set holds year strings. Each one is parsed and the int is quoted, so "07" and "7" give the
   * same entry and a bad string gives a quoted 0.
   */
  public String getValues(HashSet hs) {
    String list = "";
    if (!hs.isEmpty()) {
      boolean first = true;
      for (Iterator i = hs.iterator(); i.hasNext(); ) {
        String str = (String)i.next();
        if (first) {
          list += "("+DBObject.quote(getYear(str));
          first = false;
        } else {
          list += ", "+DBObject.quote(getYear(str));
        }
      }
      list += ")";
    }
    return list;
  }

  /**
   * Wraps BIDDATE with the default Quote's wrapFunctionDateToYYYY and tests it against the year
   * list. An empty set gives "".
   */
  public String getQuoteFilter(HashSet hs) {
    String query = "";
    if (!hs.isEmpty()) {
      Quote q = Quote.getDefault();
      query = q.wrapFunctionDateToYYYY("CHSC_QUOTE.BIDDATE") +
          " IN "+getValues(hs);
    }
    return query;
  }

  public String getPOFilter(HashSet hs) {
    String query = "";
    if (!hs.isEmpty()) {
      Quote q = Quote.getDefault();
      query = q.wrapFunctionDateToYYYY("CHSC_PO.ENTRYDATE") +
          " IN "+getValues(hs);
    }
    return query;
  }

  public String getInvoiceFilter(HashSet hs) {
    String query = "";
    if (!hs.isEmpty()) {
      Quote q = Quote.getDefault();
      query = q.wrapFunctionDateToYYYY("CHSC_INVOICE.INVOICEDATE") +
          " IN "+getValues(hs);
    }
    return query;
  }
  
  /**
   * Returns true, whereas Workgroup does not override this method.
   */
  public boolean isTime() {
    return true;
  }

  /**
   * Filters on DATERECEIVED, the same date that getKeys uses for payments.
   */
  public String getPaymentFilter(HashSet hs) {
    String query = "";
    if (!hs.isEmpty()) {
      Quote q = Quote.getDefault();
      query = q.wrapFunctionDateToYYYY("CHSC_PAYMENT.DATERECEIVED") +
          " IN "+getValues(hs);

    }
    return query;
  }

}
