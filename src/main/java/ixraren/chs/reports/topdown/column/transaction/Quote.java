/*
 * Maps quotes, purchase orders, invoices and payments onto quote keys of the form "DBID:QuoteID"
 * for a top-down report column, and turns a chosen set of quotes into SQL filter fragments. For
 * each record type there is a getKeys, getValue and getRatio method: getKeys yields the quote keys
 * a record falls under, and getValue and getRatio give its element and share for one such key. A
 * PO is matched through its parent fields, an invoice through its PO, and a payment through SQL
 * joins across payment links, invoices and POs. The filter builders take a set of CHSC_QUOTE
 * objects and return parenthesized OR clauses for the quote, PO, invoice or payment tables, or an
 * empty string for an empty set.
 */
package ixraren.chs.reports.topdown.column.transaction;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

public class Quote extends Column
  {
    public Quote(UserContext uc)
      {
        super(uc);
      }
    
    // Keys have the form "DBID:QuoteID"
    public String getKeyValue(Object key)
      {
        // A String key is taken to be already in key form and is returned as is; any type other
        // than String or CHSC_QUOTE yields an empty string.
        if (key instanceof String)
          {
            return (String)key;
          }
        else
        if (key instanceof CHSC_QUOTE)
          {
            // Quote objects reach this method because getKeys for a payment fills its set with
            // CHSC_QUOTE instances rather than key strings.
            CHSC_QUOTE quote = (CHSC_QUOTE)key;
            return quote.getDBID() + ":" + quote.getQuoteID();
          }
        return "";
      }
    
    public Object getValueObject(String value)
      {
        return null;
      }
    
    public String getKeyName(Object key)
      {
        if (key instanceof String)
          {
            // Delegates to the String overload, which looks up the quote and falls back to the raw
            // key.
            return getKeyName((String)key);
          }
        else
        if (key instanceof CHSC_QUOTE)
          {
            CHSC_QUOTE quote = (CHSC_QUOTE)key;
            return quote.getCleanJobName(true);
          }
        return "";
      }
    
    public String getKeyName(String key)
      {
        try
          {
            // The key is split on the colon, so "A1:42" asks the factory for DBID "A1" and quote
            // ID 42.
            StringTokenizer st = new StringTokenizer(key, ":");
            CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().getQuote(context, st.nextToken(), Integer.parseInt(st.nextToken()));
            if (quote != null)
              {
                return quote.getCleanJobName(true);
              }
          }
        catch (SQLException ex) {}
        // Reached when the lookup throws SQLException or finds no quote, so the caller sees the
        // raw key instead of a job name.
        return key;
      }
    
    public String getName()
      {
        return "Quote";
      }
    
    /**
     * A quote always falls under exactly one key, built from its own DBID and quote ID.
     */
    public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection)
      {
        HashSet hs = new HashSet();
        hs.add(quote.getDBID() + ":" + quote.getQuoteID());
        return hs;
      }
    
    public Element getValue(CHSC_QUOTE quote, String key, Intersection intersection)
      {
        Element te = null;
        if (StringExtras.isEqualNULL(quote.getDBID() + ":" + quote.getQuoteID(), key))
          {
            // The element wraps the quote only when the key names this quote; any other key gets
            // an empty Element.
            te = new Element(quote);
          }
        else
          {
            te = new Element();
          }
        return te;
      }
       
    public BigDecimal getRatio(CHSC_QUOTE quote, String key, Intersection intersection)
      {
        // The share is all or nothing: 1 for the quote's own key, 0 for every other key.
        BigDecimal bd = Constants.bd0; 
        if (StringExtras.isEqualNULL(quote.getDBID() + ":" + quote.getQuoteID(), key))
          {
            bd = Constants.bd1;
          }
        return bd;
      }

    // A PO parent type of 1 means the PO belongs to a quote
    public HashSet getKeys(CHSC_PO po, Intersection intersection)
      {
        HashSet hs = new HashSet();
        if (po.getParentType() == CHSC_QUOTE.PARENT_TYPE)
          {
            // A PO with any other parent type yields an empty set and so belongs to no quote
            // column.
            hs.add(po.getParentDBID() + ":" + po.getParentID());
          }
        return hs;
      }
    
    public Element getValue(CHSC_PO po, String key, Intersection intersection)
      {
        Element te = null;
        // Both the parent type and the parent key must match, so a PO with a different parent type
        // whose parent DBID and ID happen to match a quote key still gets an empty Element.
        if ((po.getParentType() == CHSC_QUOTE.PARENT_TYPE) &&
            (StringExtras.isEqualNULL(po.getParentDBID() + ":" + po.getParentID(), key)))
          {
            te = new Element(po);
          }
        else
          {
            te = new Element();
          }
        return te;
      }
       
    public BigDecimal getRatio(CHSC_PO po, String key, Intersection intersection)
      {
        BigDecimal bd = Constants.bd0; 
        if ((po.getParentType() == CHSC_QUOTE.PARENT_TYPE) &&
            (StringExtras.isEqualNULL(po.getParentDBID() + ":" + po.getParentID(), key)))
          {
            bd = Constants.bd1;
          }
        return bd;
      }

    public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
      {
        try
          {
            // An invoice is mapped through its PO, so it lands under the same quote key that PO
            // would.
            return getKeys(invoice.getPO(context), intersection);
          }
        catch (Exception ex)
          {
            // Any failure while loading the PO, including an exception from the PO overload,
            // leaves the invoice with no keys.
            return new HashSet();
          }
      }
    
    public Element getValue(CHSC_INVOICE invoice, String key, Intersection intersection)
      {
        try
          {
            return getValue(invoice.getPO(context), key, intersection);
          }
        catch (Exception ex)
          {
            // As with getKeys, a failure to reach the PO gives an empty Element rather than an
            // exception.
            return new Element();
          }
      }
 
    public BigDecimal getRatio(CHSC_INVOICE invoice, String key, Intersection intersection)
      {
        try
          {
            return getRatio(invoice.getPO(context), key, intersection);
          }
        catch (Exception ex)
          {
            // A failure to reach the PO gives the invoice a zero share.
            return Constants.bd0;
          }
      }  

    public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
      {
        HashSet hs = new HashSet();
        try
          {
            // The query selects quote columns through the "quote" alias and walks from the
            // payment's links to invoices, from invoices to their POs, and from POs with parent
            // type 1 to quotes.
            String strQuery = 
                "SELECT " + CHSC_QUOTE.aliasSelectList(CHSC_QUOTE.getSelectListS(), "quote") ;
                
            strQuery += "FROM CHSC_QUOTE quote, CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po " + 
                        "WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " " + 
                        "AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " " + 
                        "AND link.INVOICEDBID = inv.DBID " +
                        " AND link.INVOICEID = inv.INVOICEID " +
                        " AND inv.PARENTTYPE = " + 2 +
                        " AND inv.PARENTDBID = po.DBID " +
                        " AND inv.PARENTID = po.POID " +
                        " AND po.PARENTDBID = quote.DBID " +
                        " AND po.PARENTID = quote.QuoteID " +
                        " AND po.PARENTTYPE = " + 1;
                    
            CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance().loadObjects(context, strQuery);

            // The set holds CHSC_QUOTE objects, not key strings; getKeyValue and getKeyName turn
            // them into keys and names.
            for (int nIndex = 0; nIndex < quotes.length; nIndex++)
              {
                hs.add(quotes[nIndex]);
              }
          }
        catch (SQLException ex) {}
        return hs;
      }

    public Element getValue(Filter filter, CHSC_PAYMENT payment, String key)
      {
        // The key's two tokens, DBID then quote ID, fill the PO parent conditions in the query.
        StringTokenizer st = new StringTokenizer(key, ":");
        // Sums the amounts paid by this payment on invoices of POs that belong to the keyed quote.
        BigDecimal bd = SQL.getBigDecimal(context.getAnyConnection(), "SELECT sum(link.AmountPaid) FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po " + 
                        "WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " " + 
                        "AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " " + 
                        "AND link.INVOICEDBID = inv.DBID " +
                        " AND link.INVOICEID = inv.INVOICEID " +
                        " AND inv.PARENTTYPE = " + 2 +
                        " AND inv.PARENTDBID = po.DBID " +
                        " AND inv.PARENTID = po.POID " +
                        " AND po.PARENTDBID = " + CHSC_PO.quote(st.nextToken()) +
                        " AND po.PARENTID = " + CHSC_PO.quote(st.nextToken()) +
                        " AND po.PARENTTYPE = " + 1);
        Element te = null;
        // A null sum gives an empty Element; otherwise the element carries the payment together
        // with the summed amount.
        if (bd == null)
          {
            te = new Element();
          }
        else
          {
            te = new Element(payment, bd);
          }
        return te;
      }
       
    public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String key)
      {
        StringTokenizer st = new StringTokenizer(key, ":");
        // The denominator is the payment's total commission, while the numerator is the summed
        // AmountPaid for the keyed quote.
        BigDecimal bdTotal = payment.getTotalCommission();
        String strQuery =  "SELECT sum(link.AmountPaid) FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po " + 
                        "WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " " + 
                        "AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " " + 
                        "AND link.INVOICEDBID = inv.DBID " +
                        " AND link.INVOICEID = inv.INVOICEID " +
                        " AND inv.PARENTTYPE = " + 2 +
                        " AND inv.PARENTDBID = po.DBID " +
                        " AND inv.PARENTID = po.POID " +
                        " AND po.PARENTDBID = " + CHSC_PO.quote(st.nextToken()) +
                        " AND po.PARENTID = " + CHSC_PO.quote(st.nextToken()) +
                        " AND po.PARENTTYPE = " + 1;
        BigDecimal bdKey = SQL.getBigDecimal(context.getAnyConnection(), strQuery);
        BigDecimal bd = null;
        // A null sum, a null total or a zero total gives a zero share, which also keeps the
        // division from failing on zero.
        if ((bdKey == null) || (bdTotal == null) || (bdTotal.doubleValue() == 0))
          {
            bd = Constants.bd0;
          }
        else
          {
            // Divides to 15 decimal places with half-up rounding; for example, a keyed sum of 250
            // over a total of 1000 gives 0.250000000000000.
            bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
          }
        return bd;
      }

    
    /**
     * Returns the given set unchanged; the component is not used.
     */
    public HashSet getValues(java.awt.Component cmp, HashSet hs)
      {
        return hs;
      }   
    
    /**
     * Builds a comma-separated list of quoted clean job names inside one pair of parentheses, in
     * the set's iteration order; an empty set gives an empty string.
     */
    public String getValues(HashSet hs)
      {
        
        String strList = "";
        if (!hs.isEmpty())
          {
            boolean bFirst = true;
            for (Iterator i = hs.iterator();i.hasNext();)
              {
                // Every element must be a CHSC_QUOTE, or the cast throws ClassCastException.
                CHSC_QUOTE quote = (CHSC_QUOTE)i.next();

                if (bFirst)
                  {
                    // The first name opens the parenthesis, and each later name is prefixed with a
                    // comma, so two quotes give the form "(name1, name2)" with each name passed
                    // through DBObject.quote.
                    strList += "(" + DBObject.quote(quote.getCleanJobName(true));
                    bFirst = false;
                  }
                else
                  {
                    strList += ", " + DBObject.quote(quote.getCleanJobName(true));
                  }
              }
            // The closing parenthesis is added only when the set had at least one quote, matching
            // the opening one added on the first pass.
            strList += ")"; 
          }
        return strList;
      }
      
    /**
     * Each quote adds a clause on the CHSC_QUOTE table's DBID and QUOTEID, and the clauses are
     * joined with OR inside one outer pair of parentheses; an empty set gives an empty string.
     */
    public String getQuoteFilter(HashSet hs)
      {
        String strQuery = "";
       
        if (!hs.isEmpty())
          {
            boolean bFirst = true;
            for (Iterator i = hs.iterator();i.hasNext();)
              {
                CHSC_QUOTE quote = (CHSC_QUOTE)i.next();

                if (bFirst)
                  {
                    strQuery += "(";
                    bFirst = false;
                  }
                else
                  {
                    strQuery += " OR ";
                  }
                // The DBID goes through CHSC_QUOTE.quote while the quote ID is written as a bare
                // number, so two quotes give "( (...) OR (...))".
                strQuery += " (CHSC_QUOTE.DBID=" + CHSC_QUOTE.quote(quote.getDBID())+ " AND  CHSC_QUOTE.QUOTEID=" + quote.getQuoteID() + ")" ;
              }
            strQuery += ")";
          }
        return  strQuery;
      }
    
    
    /**
     * Matches POs whose parent type is 1 and whose parent DBID and ID name one of the given
     * quotes; an empty set gives an empty string.
     */
    public String getPOFilter(HashSet hs)
      {
        String strQuery = "";
        if (!hs.isEmpty())
          {
            boolean bFirst = true; 
            for (Iterator i = hs.iterator();i.hasNext();)
              {
                CHSC_QUOTE quote = (CHSC_QUOTE)i.next();
                if (bFirst)
                  {
                    strQuery += "(";
                    bFirst = false;
                  } 
                else
                  {
                    strQuery += " OR ";
                  }
                
                strQuery += " (CHSC_PO.PARENTTYPE = 1" + 
                            " AND CHSC_PO.PARENTDBID =" + CHSC_QUOTE.quote(quote.getDBID()) + 
                            " AND CHSC_PO.PARENTID=" + quote.getQuoteID()  +  ")";
              }
            strQuery += ")";
          }

        return strQuery;
      }
    
    /**
     * Each clause is a correlated subquery against the outer query's CHSC_INVOICE row, so the
     * query this fragment goes into must have CHSC_INVOICE in its FROM list.
     */
    public String getInvoiceFilter(HashSet hs)
      {
         String strQuery = "";
        if (!hs.isEmpty())
          {
            boolean bFirst = true; 
            for (Iterator i = hs.iterator();i.hasNext();)
              {
                CHSC_QUOTE quote = (CHSC_QUOTE)i.next();
                if (bFirst)
                  {
                    strQuery += "(";
                    bFirst = false;
                  } 
                else
                  {
                    strQuery += " OR ";
                  }
                // The count is above zero when the outer invoice, with parent type 2, belongs to a
                // PO of the given quote.
                strQuery += "((SELECT COUNT(*) "
                         + " FROM CHSC_PO "
                         + " WHERE CHSC_PO.PARENTTYPE = 1"
                         + " AND CHSC_PO.PARENTDBID =" + CHSC_QUOTE.quote(quote.getDBID())
                         + " AND CHSC_PO.PARENTID=" + quote.getQuoteID()
                         + " AND CHSC_INVOICE.PARENTTYPE = " + 2
                         + " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID "
                         + " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID ) > 0" + ")";
              }
            strQuery += ")";
          }

        return strQuery;
      }
    
    /**
     * Each clause refers to CHSC_PAYMENT, which is not in the subquery's own FROM list, so the
     * query this fragment goes into must supply CHSC_PAYMENT.
     */
    public String getPaymentFilter(HashSet hs)
      {
        String strQuery = "";
        if (!hs.isEmpty())
          {
            boolean bFirst = true; 
            for (Iterator i = hs.iterator();i.hasNext();)
              {
                CHSC_QUOTE quote = (CHSC_QUOTE)i.next();
                if (bFirst)
                  {
                    strQuery += "(";
                    bFirst = false;
                  } 
                else
                  {
                    strQuery += " OR ";
                  }
                // The count is above zero when the outer payment has a link to an invoice of a PO
                // under the given quote, following the same chain as the payment queries above.
                strQuery += "((SELECT COUNT(*) "
                         + " FROM CHSC_PO, CHSC_INVOICE, CHSC_PAYMENTLINK "
                         + " WHERE CHSC_PO.PARENTTYPE = 1"
                         + " AND CHSC_PO.PARENTDBID =" + CHSC_QUOTE.quote(quote.getDBID())
                         + " AND CHSC_PO.PARENTID=" + quote.getQuoteID()
                         + " AND CHSC_INVOICE.PARENTTYPE = " + 2
                         + " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID "
                         + " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID "
                         + " AND CHSC_PAYMENTLINK.DBID = CHSC_PAYMENT.DBID "
                         + " AND CHSC_PAYMENTLINK.PaymentID = CHSC_PAYMENT.PaymentID "
                         + " AND CHSC_PAYMENTLINK.InvoiceDBID = CHSC_INVOICE.DBID "
                         + " AND CHSC_PAYMENTLINK.InvoiceID = CHSC_INVOICE.InvoiceID "
                         + ") > 0" + ")";
              }
            // As in the other builders, the outer parenthesis is closed only for a non-empty set.
            strQuery += ")";
          }

        return strQuery;
      }
  }
