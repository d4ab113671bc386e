/*
 * Groups quotes, POs, invoices and payments under a territory ID for a top-down report column.
 * Quotes and POs use their own create territory. Invoices use their PO's territory when the PO can
 * be loaded. Payments are traced in SQL through payment links and invoices whose parent is a PO
 * (PARENTTYPE 2), then to that PO's territory. For each key, getKeys, getValue and getRatio apply
 * the same matching rule, so a record's value lands under the keys it reports. The filter methods
 * turn a chosen set of CHSC_TERRITORY objects into SQL WHERE fragments that use the same join
 * paths.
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
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

public class Workgroup extends Column {
    public Workgroup(UserContext i_Context) {
      super(i_Context);
    }
    
    /**
     * A String is taken as an ID already and a CHSC_TERRITORY gives its territory ID; anything
     * else, null included, gives "".
     */
    public String getKeyValue(Object Key) {
      if (Key instanceof String)
        return (String)Key;
      if (Key instanceof CHSC_TERRITORY) {
        CHSC_TERRITORY mfg = (CHSC_TERRITORY)Key;
        return mfg.getTerritoryID();
      }
      return "";
    }
    
    /**
     * A SQLException during the lookup gives null, so callers must cope with a null value object.
     */
    public Object getValueObject(String KeyValue) {
      try {
        return CHSC_TERRITORY.getTerritory(context, KeyValue);
      } catch (SQLException ex) {
        return null;
      }
    }
  
    /**
     * A String key goes to the overload below, which reads the territory from the database to get
     * its description.
     */
    public String getKeyName(Object Key) {
      if (Key instanceof String) {
        return getKeyName((String)Key);
      }
      if (Key instanceof CHSC_TERRITORY) {
        CHSC_TERRITORY mfg = (CHSC_TERRITORY)Key;
        return mfg.getDescription();
      }
      return "";
    }
    
    /**
     * Falls back to the raw key when the lookup fails or finds nothing, so the ID itself is shown
     * instead of a description.
     */
    public String getKeyName(String keyValue) {
      try {
        CHSC_TERRITORY mfg = CHSC_TERRITORY.getTerritory(context, keyValue);
        if (mfg != null)
          return mfg.getDescription();
      } catch (SQLException ex) {
      }
      return keyValue;
    }
  
    public String getName() {
      return "Workgroup";
    }
  
    /**
     * A quote always reports exactly one key, its create territory ID; a null ID is stored as a
     * null element.
     */
    public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection) {
      HashSet hs = new HashSet();
      hs.add(quote.getCreateTerritoryID());
      return hs;
    }
    
    /**
     * Matches by the same ID that getKeys returns, so the quote is counted whole under its own key
     * and gives an empty Element under every other key.
     */
    public Element getValue(CHSC_QUOTE quote, String key, Intersection intersection) {
      Element element;
      if (StringExtras.isEqualNULL(quote.getCreateTerritoryID(),key))
        element = new Element(quote);
      else
        element = new Element();
      return element;
    }
  
    /**
     * All or nothing: 1 for the quote's own territory and 0 elsewhere, so the ratios over the keys
     * from getKeys add up to 1.
     */
    public BigDecimal getRatio(CHSC_QUOTE quote, String key, Intersection intersection) {
      BigDecimal ratio = Constants.bd0;
      if (StringExtras.isEqualNULL(quote.getCreateTerritoryID(),key))
        ratio = Constants.bd1;
      return ratio;
    }
    
    /**
     * POs follow the quote rules exactly, using the PO's own create territory.
     */
    public HashSet getKeys(CHSC_PO po, Intersection intersection) {
      HashSet hs = new HashSet();
      hs.add(po.getCreateTerritoryID());
      return hs;
    }
    
    public Element getValue(CHSC_PO po, String key, Intersection intersection) {
      Element element;
      if (StringExtras.isEqualNULL(po.getCreateTerritoryID(),key))
        element = new Element(po);
      else
        element = new Element();
      return element;
    }

    public BigDecimal getRatio(CHSC_PO po, String key, Intersection intersection) {
      BigDecimal ratio = Constants.bd0;
      if (StringExtras.isEqualNULL(po.getCreateTerritoryID(),key))
        ratio = Constants.bd1;
      return ratio;
    }

    /**
     * Starts from the invoice's own territory and replaces it with the PO's territory when getPO
     * returns a PO. If getPO throws, the exception is logged and the invoice's own territory is
     * kept.
     */
    public HashSet getKeys(CHSC_INVOICE in, Intersection intersection) {
      HashSet hs = new HashSet();
      String key = in.getCreateTerritoryID();
      try {
        // prefer the workgroup of the PO the invoice belongs to
        if (in.getPO(context) != null)
          key = in.getPO(context).getCreateTerritoryID();
      } catch (Exception ex) {
        Debug.log(ex);
      }
      hs.add(key);
      return hs;
    }

    /**
     * Calls getKeys again, which may load the PO again, so value and ratio always agree with the
     * key that getKeys reported.
     */
    public Element getValue(CHSC_INVOICE in, String key, Intersection intersection) {
      Element element;
      if (getKeys(in, intersection).contains(key))
        element = new Element(in);
      else
        element = new Element();
      return element;
    }

    public BigDecimal getRatio(CHSC_INVOICE in, String key, Intersection intersection) {
      BigDecimal ratio = Constants.bd0;
      if (getKeys(in, intersection).contains(key))
        ratio = Constants.bd1;
      return ratio;
    }

    /**
     * One key is added per linked PO territory, and the HashSet merges repeats. A payment with no
     * link to a PO-parented invoice, or a null query result, gives an empty set.
     */
    public HashSet getKeys(Filter filter, CHSC_PAYMENT payment) {
      HashSet hs = new HashSet();
      // parent type 2: invoices linked to a PO
      String[] values = SQL.getStringArray(context.getAnyConnection(),
        "SELECT po.CREATETERRITORYID FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = "+
        CHSC_PO.quote(payment.getDBID())+" AND link.PAYMENTID = "+CHSC_PO.quote(payment.getPaymentID())+
        " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID  AND inv.PARENTTYPE = 2"+
        " AND inv.PARENTDBID = po.DBID  AND inv.PARENTID = po.POID ");
      if (values != null)
        for (int i = 0; i < values.length; i++)
          hs.add(values[i]);
      return hs;
    }

    /**
     * The sum expression comes from getPaymentSelect and runs over the same join as getKeys,
     * limited to links whose PO belongs to the key's territory.
     */
    public Element getValue(Filter filter, CHSC_PAYMENT payment, String key) {
      BigDecimal total = SQL.getBigDecimal(context.getAnyConnection(),
        getPaymentSelect(payment,"")+
        "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = "+
        CHSC_PO.quote(payment.getDBID())+" AND link.PAYMENTID = "+CHSC_PO.quote(payment.getPaymentID())+
        " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID  AND inv.PARENTTYPE = 2"+
        " AND inv.PARENTDBID = po.DBID  AND inv.PARENTID = po.POID  AND po.CREATETERRITORYID = "+
        CHSC_PO.quote(key));
      return new Element(payment, total);
    }

    /**
     * Splits a payment by the share of its linked AmountPaid that falls in the key's territory.
     * Example: a total commission of 200 with 50 paid through this territory's POs gives 0.25,
     * kept to 15 decimals with half-up rounding. A null sum, or a null or zero total, gives 0.
     */
    public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String key) {
      BigDecimal total = payment.getTotalCommission();
      String sql =
        "SELECT sum(link.AmountPaid) FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = "+
        CHSC_PO.quote(payment.getDBID())+" AND link.PAYMENTID = "+CHSC_PO.quote(payment.getPaymentID())+
        " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID  AND inv.PARENTTYPE = 2"+
        " AND inv.PARENTDBID = po.DBID  AND inv.PARENTID = po.POID  AND po.CREATETERRITORYID = "+
        CHSC_PO.quote(key);
      BigDecimal amount = SQL.getBigDecimal(context.getAnyConnection(),sql);
      BigDecimal ratio;
      if (amount != null && total != null && total.doubleValue() != 0)
        ratio = amount.divide(total, 15, BigDecimal.ROUND_HALF_UP);
      else
        ratio = Constants.bd0;
      return ratio;
    }

    /**
     * Offers every territory row for selection; on a SQLException the incoming set is returned
     * unchanged.
     */
    public HashSet getValues(Component parent, HashSet hs) {
      try {
        return SelectValues.select(parent,hs,CHSC_TERRITORY.getAllRows(context));
      } catch (SQLException ex) {
        return hs;
      }
    }

    /**
     * The set must hold CHSC_TERRITORY objects. Each ID goes through DBObject.quote, giving "(a,
     * b)" for two territories. An empty set gives "", which is why the filters test for emptiness
     * first.
     */
    public String getValues(HashSet hs) {
      String list = "";
      if (!hs.isEmpty()) {
        boolean first = true;
        for (Iterator i = hs.iterator(); i.hasNext(); ) {
          CHSC_TERRITORY trty = (CHSC_TERRITORY)i.next();
          if (first) {
            list += "("+DBObject.quote(trty.getTerritoryID());
            first = false;
          } else {
            list += ", "+DBObject.quote(trty.getTerritoryID());
          }
        }
        list += ")";
      }
      return list;
    }

    public String getQuoteFilter(HashSet hs) {
      String query = "";
      if (!hs.isEmpty()) {
        query = "CHSC_QUOTE.CreateTerritoryID IN "+getValues(hs);
      }
      return query;
    }

    public String getPOFilter(HashSet hs) {
      String query = "";
      if (!hs.isEmpty()) {
        query = "CHSC_PO.CreateTerritoryID IN "+getValues(hs);
      }
      return query;
    }

    /**
     * A correlated subquery on the outer CHSC_INVOICE row. Only invoices whose parent is a PO in
     * one of the chosen territories pass.
     */
    public String getInvoiceFilter(HashSet hs) {
      String query = "";
      if (!hs.isEmpty()) {
        query = "(SELECT COUNT(*) FROM CHSC_PO WHERE CHSC_INVOICE.PARENTTYPE = 2"+
          " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID "+
          " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID "+
          " AND CHSC_PO.CreateTerritoryID IN "+getValues(hs)+") > 0";
      }
      return query;
    }

    /**
     * A correlated subquery on the outer CHSC_PAYMENT row. A payment passes when at least one of
     * its links reaches a PO in a chosen territory, the same path that getKeys uses.
     */
    public String getPaymentFilter(HashSet hs) {
      String query = "";
      if (!hs.isEmpty()) {
        query = "(SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO "+
          " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID "+
          " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID "+
          " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID "+
          " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID "+
          " AND CHSC_INVOICE.PARENTTYPE = 2"+
          " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID "+
          " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID "+
          " AND CHSC_PO.CreateTerritoryID IN "+getValues(hs)+
          ") > 0";
      }
      return query;
    }

  }
