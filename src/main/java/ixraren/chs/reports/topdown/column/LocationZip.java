/*
 * Supplies a top-down report column that groups quotes, purchase orders, invoices and payments by
 * ship zip, taken from the quote itself or from the PO behind the record. For each record type,
 * getKeys gives the zip keys, getValue builds the Element for one key and getRatio gives that
 * key's share of the record. Invoices defer to their parent PO, and payments reach POs through SQL
 * joins over payment links and invoices. Selected zip patterns become SQL WHERE fragments through
 * getValues(String, HashSet), with '*' as the wildcard.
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

public class LocationZip extends Column
{
    public LocationZip(UserContext context)
    {
        super(context);
    }

    /**
     * Only strings count as keys; other objects, and null, give "".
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
     * A string key is its own display name; anything else gets "".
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
        return "LocationZip";
    }

    /**
     * Each quote has one zip key, so the set holds a single entry, possibly null.
     */
    public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection)
    {
        HashSet hs = new HashSet();

        hs.add(quote.getShipZip());

        return hs;
    }

    /**
     * The quote is carried in the Element only if its ship zip passes the inherited matches test
     * against strKey; otherwise the Element is empty.
     */
    public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection)
    {
        Element element;

        if (matches(quote.getShipZip(), strKey))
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
     * Returns 1 for a matching zip and 0 otherwise, since the quote's value is never split across
     * zips.
     */
    public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection)
    {
        BigDecimal bd = Constants.bd0;
        
        if (matches(quote.getShipZip(), strKey))
        {
            bd = Constants.bd1;
        }
        
        return bd;
    }
    
    /**
     * PO key, element and ratio handling match the quote methods but read the PO's ship zip.
     */
    public HashSet getKeys(CHSC_PO po, Intersection intersection)
    {
        HashSet hs = new HashSet();

        hs.add(po.getShipZip());

        return hs;
    }

    public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
    {
        Element element;

        if (matches(po.getShipZip(), strKey))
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
        
        if (matches(po.getShipZip(), strKey))
        {
            bd = Constants.bd1;
        }
        
        return bd;
    }

    /**
     * Each invoice method resolves the parent PO with getPO and delegates to the PO method. Any
     * exception yields an empty set, an empty Element or zero.
     */
    public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
    {
        try
        {
            return getKeys(invoice.getPO(context), null);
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
     * A payment can span invoices of POs with different zips, so several keys may come back.
     * Repeats merge in the HashSet, and a null array gives an empty set.
     */
    public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
    {
        HashSet hs = new HashSet();

        // Fetch the ship zips of the POs invoiced under this payment.
        String[] strs = SQL.getStringArray(
            context.getAnyConnection(),
            "SELECT ShipZip FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po " +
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
        // Payment amount for the POs whose ship zip matches this key.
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
            "AND po.ShipZip = " + CHSC_PO.quote(strKey));

        Element element;

        // No amount from the query means an empty Element; otherwise the Element pairs the payment
        // with the zip's amount.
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
     * Gives the zip's share of the payment as the zip amount over total commission. For example,
     * 40 out of 160 yields 0.250000000000000 (scale 15, half-up).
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
            "AND po.ShipZip = " + CHSC_PO.quote(strKey));

        BigDecimal bd;

        // Zero is returned for null inputs or a zero total, which keeps divide away from a zero
        // divisor.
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

    public HashSet getValues(Component cmp, HashSet hs)
    {
        return SelectTextValues.select(cmp, hs);
    }

    public String getValues(HashSet hs)
    {
        return getValues("LOCATION STATE", hs);
    }

    /**
     * Builds "(f op 'a' OR f op 'b%')" from the patterns, with op taken from getLIKE(). Terms come
     * in HashSet order, and an empty set gives "". Errors while starting or ending linguistic
     * compare are ignored.
     */
    public String getValues(String strF, HashSet hs)
    {
        Quote q = Quote.getInstance(context.getAnyConnection());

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

                // Turns the '*' wildcard into LIKE's '%'; for example, "021*" becomes "021%".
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
     * An empty set returns "", meaning no quote restriction.
     */
    public String getQuoteFilter(HashSet hs)
    {
        String strQuery = "";

        if (!hs.isEmpty())
        {
            strQuery = getValues("CHSC_QUOTE.ShipZip", hs);
        }

        return strQuery;
    }

    public String getPOFilter(HashSet hs)
    {
        String strQuery = "";

        if (!hs.isEmpty())
        {
            strQuery = getValues("CHSC_PO.ShipZip", hs);
        }

        return strQuery;
    }
    /**
     * Keeps an invoice when the count of its parent POs (PARENTTYPE 2) with a matching zip is
     * above zero. The clause is correlated on the outer CHSC_INVOICE table.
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
                getValues("CHSC_PO.ShipZip", hs) + ") > 0";
        }

        return strQuery;
    }

    /**
     * Correlated on the outer CHSC_PAYMENT table, this passes a payment when any PO reached
     * through its links and invoices has a matching zip.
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
                getValues("CHSC_PO.ShipZip", hs) + ") > 0";
        }
        
        return strQuery;
    }
    
    /**
     * Returns true on the first entry whose pattern matches o's string form. Non-string entries
     * act as empty patterns, and a null o throws on toString.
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
