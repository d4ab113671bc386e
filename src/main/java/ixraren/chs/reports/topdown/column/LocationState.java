/*
 * Supplies a top-down report column that groups quotes, purchase orders, invoices and payments by
 * a state value: the quote's location state, or the ship state of the PO behind the record. For
 * each record type, getKeys yields the state keys, getValue builds the Element for one key and
 * getRatio gives the share of the record under that key. Invoices defer to their PO, and payments
 * are resolved through SQL joins from payment link to invoice to PO. The filter methods turn a set
 * of picked state patterns into SQL WHERE fragments, all built by getValues(String, HashSet).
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
import ixraren.chs.reports.topdown.SelectTextValues;
import ixraren.math.Constants;
import ixraren.sql.SQL;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

import norian.sql.Quote;

public class LocationState extends Column
{
    public LocationState(UserContext context)
    {
        super(context);
    }

    /**
     * Keys are plain strings; any other object, null included, maps to the empty string so callers
     * always get a String to compare.
     */
    public String getKeyValue(Object o)
    {
        if (o instanceof String)
        {
            return (String) o;
        }
        return "";
    }

    public Object getValueObject(String str)
    {
        return str;
    }

    /**
     * Follows the same string-only rule as getKeyValue: a string key names itself and anything
     * else gets an empty name.
     */
    public String getKeyName(Object o)
    {
        if (o instanceof String)
        {
            return getKeyName((String) o);
        }
        return "";
    }

    public String getKeyName(String str)
    {
        return str;
    }

    public String getName()
    {
        return "LocationState";
    }

    /**
     * A quote sits under exactly one state, so the set has a single entry, which may be null
     * because HashSet accepts null.
     */
    public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection)
    {
        HashSet hs = new HashSet();

        hs.add(quote.getLocationState());

        return hs;
    }

    /**
     * The Element carries the quote only when the inherited matches test accepts its location
     * state against strKey; otherwise an empty Element means the quote adds nothing to that key.
     */
    public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection)
    {
        Element element;

        if (matches(quote.getLocationState(), strKey))
        {
            element = new Element(quote);
        }
        else
        {
            element = new Element();
        }

        return element;
    }

    /**
     * The split is all or nothing, 1 on a match and 0 otherwise, because a quote's whole value
     * falls under its one state.
     */
    public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection)
    {
        BigDecimal bd = Constants.bd0;
        
        if (matches(quote.getLocationState(), strKey))
        {
            bd = Constants.bd1;
        }
        
        return bd;
    }
    
    /**
     * POs are keyed by ship state; the PO key, element and ratio methods mirror the quote ones.
     */
    public HashSet getKeys(CHSC_PO po, Intersection intersection)
    {
        HashSet hs = new HashSet();

        hs.add(po.getShipState());

        return hs;
    }

    public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
    {
        Element element;

        if (matches(po.getShipState(), strKey))
        {
            element = new Element(po);
        }
        else
        {
            element = new Element();
        }

        return element;
    }
    
    public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
    {
        BigDecimal bd = Constants.bd0;
        
        if (matches(po.getShipState(), strKey))
        {
            bd = Constants.bd1;
        }
        
        return bd;
    }

    /**
     * An invoice has no state of its own, so the three invoice methods fetch the parent PO through
     * getPO and reuse the PO logic. Any exception there is swallowed and read as no keys, an empty
     * Element or a zero ratio.
     */
    public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
    {
        try
        {
            return getKeys(invoice.getPO(context), intersection);
        }
        catch (Exception ex)
        {
        }
        
        return new HashSet();
    }

    public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
    {
        try
        {
            return getValue(invoice.getPO(context), strKey, intersection);
        }
        catch (Exception ex)
        {
        }
        
        return new Element();
    }

    public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
    {
        try
        {
            return getRatio(invoice.getPO(context), strKey, intersection);
        }
        catch (Exception ex)
        {
        }
        
        return Constants.bd0;
    }

    /**
     * One payment can link several invoices whose parent POs (PARENTTYPE 2 in the join) ship to
     * different states, so it can yield several keys. Duplicates collapse in the set, and a null
     * array leaves it empty.
     */
    public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
    {
        HashSet hs = new HashSet();

        // Fetch the ship states of the POs invoiced under this payment.
        String[] strs = SQL.getStringArray(
            context.getAnyConnection(),
            "SELECT ShipState FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po " +
            "WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " " +
            "AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " " +
            "AND link.INVOICEDBID = inv.DBID  " +
            "AND link.INVOICEID = inv.INVOICEID  " +
            "AND inv.PARENTTYPE = 2 " +
            "AND inv.PARENTDBID = po.DBID  " +
            "AND inv.PARENTID = po.POID ");

        if (strs != null)
        {
            for (int nIndex = 0; nIndex < strs.length; nIndex++)
            {
                hs.add(strs[nIndex]);
            }
        }

        return hs;
    }

    public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
    {
        // Payment amount for the POs whose ship state matches this key.
        BigDecimal bd = SQL.getBigDecimal(
            context.getAnyConnection(),
            getPaymentSelect(payment, "") +
            "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po " +
            "WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + " " +
            "AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " " +
            "AND link.INVOICEDBID = inv.DBID " +
            "AND link.INVOICEID = inv.INVOICEID " +
            "AND inv.PARENTTYPE = 2 " +
            "AND inv.PARENTDBID = po.DBID " +
            "AND inv.PARENTID = po.POID " +
            "AND po.ShipState = " + CHSC_PO.quote(strKey));

        Element element;

        // A null from the query gives an empty Element; otherwise the Element holds the payment
        // and the amount found for this state.
        if (bd == null)
        {
            element = new Element();
        }
        else
        {
            element = new Element(payment, bd);
        }

        return element;
    }

    /**
     * Splits a payment across states by dividing the per-state amount, from the same query as
     * getValue, by the payment's total commission. For example, 25 under one state out of a total
     * of 100 gives 0.250000000000000, to 15 places with half-up rounding.
     */
    public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
    {
        BigDecimal bdTotal = payment.getTotalCommission();

        BigDecimal bdKey = SQL.getBigDecimal(
            context.getAnyConnection(),
            getPaymentSelect(payment, "") +
            "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po " +
            "WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + " " +
            "AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " " +
            "AND link.INVOICEDBID = inv.DBID " +
            "AND link.INVOICEID = inv.INVOICEID " +
            "AND inv.PARENTTYPE = 2 " +
            "AND inv.PARENTDBID = po.DBID " +
            "AND inv.PARENTID = po.POID " +
            "AND po.ShipState = " + CHSC_PO.quote(strKey));

        BigDecimal bd;

        // A null amount, a null total or a zero total yields 0, which also keeps divide from
        // throwing ArithmeticException on a zero divisor.
        if ((bdKey == null) || (bdTotal == null) || (bdTotal.doubleValue() == 0.000))
        {
            bd = Constants.bd0;
        }
        else
        {
            bd = bdKey.divide(bdTotal, 15, RoundingMode.HALF_UP);
        }
        
        return bd;
    }

    /**
     * Hands the picking of values to SelectTextValues.select, with the parent component and the
     * current set.
     */
    public HashSet getValues(Component cmp, HashSet hs)
    {
        return SelectTextValues.select(cmp, hs);
    }

    public String getValues(HashSet hs)
    {
        return getValues("LOCATION STATE", hs);
    }

    /**
     * Joins one LIKE test per pattern with OR, inside parentheses. For {"TX", "N*"} the result is
     * (strF op 'TX' OR strF op 'N%'), where op is the getLIKE() text and quoting comes from
     * quote(). The term order follows HashSet iteration, so it is unspecified. An empty set
     * returns "".
     */
    public String getValues(String strF, HashSet hs)
    {
        Quote q = Quote.getInstance(context.getAnyConnection());

        // Linguistic compare is started before the clause is built and ended after it. Failures in
        // either call are ignored, so a clause is still returned.
        try
        {
            q.startLiguisticCompare(context.getAnyConnection());
        }
        catch (SQLException ex)
        {
        }

        String strList = "";

        if (!hs.isEmpty())
        {
            boolean bFirst = true;

            for (Iterator i = hs.iterator(); i.hasNext();)
            {
                String str = (String) i.next();

                // '*' is the user's wildcard and becomes '%' for LIKE.
                str = str.replace('*', '%');

                if (bFirst)
                {
                    strList += "(" + strF + q.getLIKE() + q.quote(str);
                    bFirst = false;
                }
                else
                {
                    strList += " OR " + strF + q.getLIKE() + q.quote(str);
                }
            }

            strList += ")";
        }

        try
        {
            q.endLiguisticCompare(context.getAnyConnection());
        }
        catch (SQLException ex)
        {
        }

        return strList;
    }

    /**
     * An empty selection means no filter, and this is signalled by an empty string.
     */
    public String getQuoteFilter(HashSet hs)
    {
        String strQuery = "";

        if (!hs.isEmpty())
        {
            strQuery = getValues("CHSC_QUOTE.LocationState", hs);
        }

        return strQuery;
    }

    public String getPOFilter(HashSet hs)
    {
        String strQuery = "";

        if (!hs.isEmpty())
        {
            strQuery = getValues("CHSC_PO.ShipState", hs);
        }

        return strQuery;
    }
    /**
     * This correlated subquery keeps an invoice when at least one PO that is its parent
     * (PARENTTYPE 2) has a matching ship state. The outer query must name its table CHSC_INVOICE.
     */
    public String getInvoiceFilter(HashSet hs)
    {
        String strQuery = "";

        if (!hs.isEmpty())
        {
            strQuery = "(SELECT COUNT(*) FROM CHSC_PO WHERE " +
                "CHSC_INVOICE.PARENTTYPE = 2 AND " +
                "CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID  AND " +
                "CHSC_INVOICE.PARENTID = CHSC_PO.POID  AND " +
                getValues("CHSC_PO.ShipState", hs) + ") > 0";
        }

        return strQuery;
    }

    /**
     * The subquery walks payment link, then invoice, then PO, so a payment passes if any linked PO
     * matches. The outer query must expose CHSC_PAYMENT under that name.
     */
    public String getPaymentFilter(HashSet hs)
    {
        String strQuery = "";
        
        if (!hs.isEmpty())
        {
            strQuery = "(SELECT COUNT(*) " +
                "FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO  " +
                "WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID  AND " +
                "CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID  AND " +
                "CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID  AND " +
                "CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID  AND " +
                "CHSC_INVOICE.PARENTTYPE = 2 AND " +
                "CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID  AND " +
                "CHSC_INVOICE.PARENTID = CHSC_PO.POID  AND " +
                getValues("CHSC_PO.ShipState", hs) + ") > 0";
        }
        
        return strQuery;
    }
    
    /**
     * Tests o's string form against each entry with the inherited matches and stops at the first
     * hit. Non-string entries become empty patterns, and a null o throws NullPointerException from
     * toString.
     */
    public boolean contains(HashSet hs, Object o)
    {
        String str = o.toString();

        for (Iterator i = hs.iterator(); i.hasNext();)
        {
            String strPattern = getKeyValue(i.next());

            if (matches(str, strPattern))
            {
                return true;
            }
        }

        return false;
    }
}
