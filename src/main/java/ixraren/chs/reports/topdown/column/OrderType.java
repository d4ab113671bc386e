/*
 * Sorts orders, and the invoices and payments that lead back to them, by the order's type code,
 * and looks types up through CHSC_PO_TYPE to convert between codes and descriptions. Orders are
 * keyed directly by their type. Invoices reuse the order logic on the order returned by getPO.
 * Payments are handled with SQL that joins payment links to invoices whose parent is an order
 * (parent type 2) and then to that order. Quotes carry no order type, so they get no keys, empty
 * elements and a ratio of 0. The filter methods emit "OrderType IN (...)" conditions, wrapped for
 * invoices and payments in correlated count subqueries.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.orders.CHSC_PO_TYPE;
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
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

public class OrderType extends Column
{
  /**
   * A string is treated as a type description and turned into its code. If no type has that
   * description the string is returned unchanged, so a string that is already a code passes
   * through. A type object gives its own code.
   */
  public String getKeyValue(Object o)
  {
    if ((o instanceof String)) {
      CHSC_PO_TYPE mfg = CHSC_PO_TYPE.getByDescription(this.context.getAnyConnection(), (String)o);
      if (mfg == null) {
        return (String)o;
      }
      return "" + mfg.getOrderType();
    }
    if ((o instanceof CHSC_PO_TYPE)) {
      CHSC_PO_TYPE mfg = (CHSC_PO_TYPE)o;
      return "" + mfg.getOrderType();
    }
    return "";
  }

  /**
   * Returns the type whose code is the parsed string, or null when the string is not a number or
   * the lookup throws.
   */
  public Object getValueObject(String str)
  {
    try {
      return CHSC_PO_TYPE.getByCode(this.context.getAnyConnection(), Integer.parseInt(str));
    } catch (Exception ex) {
    }
    return null;
  }

  public String getKeyName(Object o)
  {
    if ((o instanceof String))
      return getKeyName((String)o);
    if ((o instanceof CHSC_PO_TYPE)) {
      CHSC_PO_TYPE mfg = (CHSC_PO_TYPE)o;
      return mfg.getDescription();
    }
    return "";
  }

  /**
   * Turns a code string into its description; a non-numeric string or an unknown code is returned
   * as given.
   */
  public String getKeyName(String str) {
    try {
      CHSC_PO_TYPE mfg = CHSC_PO_TYPE.getByCode(this.context.getAnyConnection(), Integer.parseInt(str));
      if (mfg != null)
        str = mfg.getDescription();
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }
    return str;
  }

  public OrderType(UserContext context)
  {
    super(context);
  }

  public String getName()
  {
    return "OrderType";
  }

  public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection)
  {
    return new HashSet();
  }

  public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection)
  {
    return new Element();
  }

  public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection)
  {
    return Constants.bd0;
  }

  /**
   * An order whose type code has no matching type record gets no key and so appears in no column.
   */
  public HashSet getKeys(CHSC_PO po, Intersection intersection)
  {
    HashSet hs = new HashSet();
    CHSC_PO_TYPE type = CHSC_PO_TYPE.getByCode(this.context.getAnyConnection(), po.getOrderType());

    if (type != null) {
      hs.add("" + type.getOrderType());
    }
    return hs;
  }

  public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
  {
    Element element;
    // The order's code is compared as text with the key, so type 3 matches "3" but not "03".
    if (StringExtras.isEqualNULL("" + po.getOrderType(), strKey))
      element = new Element(po);
    else
      element = new Element();
    return element;
  }

  public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
  {
    BigDecimal bd;
    if (StringExtras.isEqualNULL("" + po.getOrderType(), strKey))
      bd = Constants.bd1;
    else
      bd = Constants.bd0;
    return bd;
  }

  /**
   * An invoice takes the keys of the order returned by getPO; if that lookup throws SQLException,
   * the invoice gets no keys.
   */
  public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
  {
    HashSet hs;
    try
    {
      hs = getKeys(invoice.getPO(this.context), intersection);
    }
    catch (SQLException ex)
    {
      hs = new HashSet();
    }
    return hs;
  }

  public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
  {
    Element element;
    try
    {
      // The invoice is always wrapped, and its weight is set to 1 or 0 by its order's match, so a
      // non-matching invoice still gets an element, with ratio 0.
      element = new Element(invoice);
      element.ratio(getRatio(invoice, strKey, intersection));
    }
    catch (Exception ex)
    {
      element = new Element();
    }
    return element;
  }

  public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
  {
    BigDecimal bd;
    try
    {
      bd = getRatio(invoice.getPO(this.context), strKey, intersection);
    }
    catch (SQLException ex)
    {
      bd = Constants.bd0;
    }
    return bd;
  }

  /**
   * Keys here are type descriptions rather than codes; getValue and getRatio convert them back
   * through getKeyValue. Several links to orders of the same type collapse into one key.
   */
  public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
  {
    HashSet hs = new HashSet();
    String strQuery = "SELECT Description FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO, CHSC_PO_TYPE type WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID " + " AND link.INVOICEID = inv.INVOICEID " + " AND inv.PARENTTYPE = " + 2 + " AND inv.PARENTDBID = CHSC_PO.DBID " + " AND inv.PARENTID = CHSC_PO.POID " + " AND CHSC_PO.OrderType = type.OrderType";

    String strPOQuery = filter.getPOFilter(false);
    // The report filter's order clause, when it is not blank, further limits which linked orders
    // contribute types.
    if (!StringExtras.isBlankNULL(strPOQuery))
      strQuery = strQuery + " AND " + strPOQuery;
    String[] strs = SQL.getStringArray(this.context.getAnyConnection(), strQuery);
    if (strs != null) {
      for (int nIndex = 0; nIndex < strs.length; nIndex++) {
        hs.add(strs[nIndex]);
      }
    }
    return hs;
  }

  public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
  {
    // Sums the payment amounts from getPaymentSelect over links to orders of the key's type, with
    // the same optional order filter as getKeys.
    String strQuery = getPaymentSelect(payment, "") + " FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID " + " AND link.INVOICEID = inv.INVOICEID " + " AND inv.PARENTTYPE = " + 2 + " AND inv.PARENTDBID = CHSC_PO.DBID " + " AND inv.PARENTID = CHSC_PO.POID " + " AND CHSC_PO.OrderType = " + CHSC_PO.quote(getKeyValue(strKey));

    String strPOQuery = filter.getPOFilter(false);
    if (!StringExtras.isBlankNULL(strPOQuery))
      strQuery = strQuery + " AND " + strPOQuery;
    BigDecimal bd = SQL.getBigDecimal(this.context.getAnyConnection(), strQuery);
    Element element;
    // No sum, for example no linked order of this type, gives an empty element; otherwise the
    // element carries the payment with that amount.
    if (bd == null)
      element = new Element();
    else {
      element = new Element(payment, bd);
    }
    return element;
  }

  /**
   * The share of the payment's total commission that was paid on links to orders of the key's
   * type, to 15 decimal places, e.g. 30 paid out of a total of 120 gives 0.25. Unlike getValue,
   * this sum does not apply the report's order filter. A missing sum or a missing or zero total
   * gives 0.
   */
  public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
  {
    BigDecimal bdTotal = payment.getTotalCommission();
    String strQuery = "SELECT sum(link.AmountPaid) FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID " + " AND link.INVOICEID = inv.INVOICEID " + " AND inv.PARENTTYPE = " + 2 + " AND inv.PARENTDBID = po.DBID " + " AND inv.PARENTID = po.POID" + " AND po.OrderType = " + CHSC_PO.quote(getKeyValue(strKey));

    BigDecimal bdKey = SQL.getBigDecimal(this.context.getAnyConnection(), strQuery);
    BigDecimal bd;
    if ((bdKey != null) && (bdTotal != null) && (bdTotal.doubleValue() != 0.0))
      bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
    else
      bd = Constants.bd0;
    return bd;
  }

  public HashSet getValues(Component cmp, HashSet hs)
  {
    try {
      // Offers every order type for selection; if loading the types fails, the current selection
      // is returned unchanged.
      return SelectValues.select(cmp, hs, CHSC_PO_TYPE.getAll(this.context.getAnyConnection())); } catch (SQLException ex) {
    }
    return hs;
  }

  public String getValues(HashSet hs)
  {
    String strList = "";

    if (!hs.isEmpty()) {
      boolean bFirst = true;

      Iterator i = hs.iterator();

      while (i.hasNext()) {
        // The selection must hold CHSC_PO_TYPE objects, because each entry is cast and its code
        // quoted into the list.
        CHSC_PO_TYPE type = (CHSC_PO_TYPE)i.next();
        if (bFirst) {
          strList = strList + "(" + DBObject.quote(type.getOrderType());
          bFirst = false;
        } else {
          strList = strList + ", " + DBObject.quote(type.getOrderType());
        }
      }

      strList = strList + ")";
    }

    return strList;
  }

  /**
   * Quotes have no order type, so they are never restricted by this column.
   */
  public String getQuoteFilter(HashSet hs) {
    return "";
  }

  public String getPOFilter(HashSet hs)
  {
    String strQuery = "";

    if (!hs.isEmpty()) {
      strQuery = "CHSC_PO.OrderType IN " + getValues(hs);
    }
    return strQuery;
  }

  public String getInvoiceFilter(HashSet hs)
  {
    String strQuery = "";

    if (!hs.isEmpty()) {
      // Keeps an invoice only when at least one order is its parent and has a type in the list.
      strQuery = "(SELECT COUNT(*) FROM CHSC_PO WHERE CHSC_INVOICE.PARENTTYPE = " + 2 + " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " + " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " + " AND CHSC_PO.OrderType IN " + getValues(hs) + ") > 0";
    }

    return strQuery;
  }

  public String getPaymentFilter(HashSet hs)
  {
    String strQuery = "";

    if (!hs.isEmpty()) {
      // Keeps a payment only when at least one of its links reaches an invoice whose parent order
      // has a type in the list.
      strQuery = "(SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO  WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " + " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " + " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " + " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " + " AND CHSC_INVOICE.PARENTTYPE = " + 2 + " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " + " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " + " AND CHSC_PO.OrderType IN " + getValues(hs) + ") > 0";
    }

    return strQuery;
  }
}
