/*
 * Defines a top-down report column that groups purchase orders by PO status, along with the
 * invoices and payments reached through those orders. PO and invoice keys are the PO's status
 * value as text. Payment keys are status names read by a query. The value and ratio methods turn a
 * key back into a status ID through getKeyValue, so they accept either form. Quotes carry no PO
 * status, so they always land in no group. The filter methods build SQL fragments that keep only
 * rows tied to a PO whose status is in a chosen set of status objects.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.orders.CHSC_PO_STATUS;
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

public class POStatus extends Column
{
    public POStatus(UserContext ucUser)
    {
        super(ucUser);
    }

    /**
     * String keys pass through unchanged and status objects give their name. Anything else,
     * including null, gives an empty string.
     */
    public String getKeyName(Object objKey)
    {
        if(objKey instanceof String)
        {
            return (String)objKey;
        }
        else if(objKey instanceof CHSC_PO_STATUS)
        {
            CHSC_PO_STATUS poStatus = (CHSC_PO_STATUS)objKey;
            return poStatus.getName();
        }
        else
        {
            return "";
        }

    }

    /**
     * A String key is first looked up as a status name, and if one matches, its ID is returned as
     * text. If no status has that name, the string is returned as it is, so a key that is already
     * an ID passes through.
     */
    public String getKeyValue(Object objKey)
    {
        if(objKey instanceof String)
        {
            CHSC_PO_STATUS poStatus = CHSC_PO_STATUS.getByName(context.getAnyConnection(),(String)objKey);
            if(poStatus == null)
            {
                return (String)objKey;
            }
            else
            {
                return "" + poStatus.getStatusID();
            }
        }
        else if(objKey instanceof CHSC_PO_STATUS)
        {
            CHSC_PO_STATUS poStatus = (CHSC_PO_STATUS)objKey;
            return "" + poStatus.getStatusID();
        }
        else
        {
            return "";
        }

    }

    /**
     * The key is parsed as a status code and looked up. A non-numeric key or any failure during
     * the lookup gives null instead of an exception.
     */
    public Object getValueObject(String strKey)
    {
        try
        {
            return CHSC_PO_STATUS.getByCode(context.getAnyConnection(),Integer.parseInt(strKey));
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * A numeric key resolves to its status name. A non-numeric key, or a code with no matching
     * status, falls back to the key itself.
     */
    public String getKeyName(String strKey)
    {
        try
        {
            CHSC_PO_STATUS poStatus = CHSC_PO_STATUS.getByCode(context.getAnyConnection(),Integer.parseInt(strKey));
            if(poStatus != null)
            {
                return poStatus.getName();
            }
            else
            {
                return strKey;
            }
        }
        catch(NumberFormatException nfe)
        {
            return strKey;
        }
    }

    public String getName()
    {
        return "POStatus";
    }

    /**
     * Quotes have no PO status, so they produce no keys, an empty element and a zero ratio.
     */
    public HashSet getKeys(CHSC_QUOTE quoteObj, Intersection ns)
    {
        return new HashSet();
    }

    public Element getValue(CHSC_QUOTE quoteObj, String strType, Intersection ns)
    {
        return new Element();
    }

    public BigDecimal getRatio(CHSC_QUOTE quoteObj, String strType, Intersection ns)
    {
        return Constants.bd0;
   }

    /**
     * The single key is the PO's status concatenated to a string, so a status of 5 gives the key
     * "5".
     */
    public HashSet getKeys(CHSC_PO poObj, Intersection ns)
    {
	HashSet hsResult = new HashSet();
        hsResult.add(poObj.getStatus() + "");
        return hsResult;
    }

    /**
     * The PO counts in full in the group whose key equals its status text, and in no other group.
     */
    public Element getValue(CHSC_PO poObj, String strType, Intersection ns)
    {
        Element eResult;
        if(StringExtras.isEqualNULL(poObj.getStatus() + "",strType))
        {
            eResult = new Element(poObj);
        }
        else
        {
            eResult = new Element();
        }
        return eResult;
    }

    /**
     * Mirrors getValue: a ratio of 1 for the matching status and 0 for every other.
     */
    public BigDecimal getRatio(CHSC_PO poObj, String strType, Intersection ns)
    {
        BigDecimal ratio;
        if(StringExtras.isEqualNULL(poObj.getStatus() + "",strType))
        {
            ratio = Constants.bd1;
        }
        else
        {
            ratio = Constants.bd0;
        }
        return ratio;
    }

    /**
     * An invoice takes the key of its parent PO. Any failure fetching that PO gives an empty set.
     */
    public HashSet getKeys(CHSC_INVOICE invoiceObj, Intersection ns)
    {
        try
        {
            return getKeys(invoiceObj.getPO(context),ns);
        }
        catch(Exception e)
        {
        }
        return new HashSet();
    }

    /**
     * The invoice element is weighted by its PO's ratio, so it is 1 under the PO's status and 0
     * elsewhere. getRatio already catches its own failures, so the catch here only covers building
     * the element.
     */
    public Element getValue(CHSC_INVOICE invoiceObj, String strType, Intersection ns)
    {
        Element eResult;

        try
        {
            eResult = new Element(invoiceObj);
            eResult.ratio(getRatio(invoiceObj,strType,ns));
        }
        catch(Exception e)
        {
            eResult = new Element();
        }
        return eResult;
    }

    /**
     * Delegates to the PO overload. If fetching the PO throws, the ratio is 0.
     */
    public BigDecimal getRatio(CHSC_INVOICE invoiceObj, String strType, Intersection ns)
    {
        try
        {
            return getRatio(invoiceObj.getPO(context),strType,ns);
        }
        catch(Exception e)
        {
        }
        return Constants.bd0;
    }

    /**
     * Unlike the PO and invoice keys, these keys are status names taken from the joined status
     * table, not IDs.
     */
    public HashSet getKeys(Filter filter, CHSC_PAYMENT pay)
    {
        HashSet hsResult = new HashSet();
        // parent type 2 links the invoice to a PO
        String strQuery = "SELECT Name "
                + "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO, CHSC_PO_STATUS type "
                + "WHERE "
                + "link.DBID = " + CHSC_PO.quote(pay.getDBID()) + " "
                + "AND link.PAYMENTID = " + CHSC_PO.quote(pay.getPaymentID()) + " "
                + "AND link.INVOICEDBID = inv.DBID "
                + " AND link.INVOICEID = inv.INVOICEID "
                + " AND inv.PARENTTYPE = " + 2 + " "
                + "AND inv.PARENTDBID = CHSC_PO.DBID "
                + " AND inv.PARENTID = CHSC_PO.POID "
                + " AND CHSC_PO.Status = type.StatusID";

        // Appending the report's PO filter limits the statuses to POs that pass it. A blank filter
        // adds nothing.
        String strPOQuery = filter.getPOFilter(false);
        if(!StringExtras.isBlankNULL(strPOQuery))
        {
            strQuery += " AND " + strPOQuery;
        }
        // A payment may link several invoices on POs with the same status, and the set collapses
        // those repeats. A null result leaves the set empty.
        String strTypes[] = SQL.getStringArray(context.getAnyConnection(),strQuery);
        if(strTypes != null)
        {
            for(int t = 0; t < strTypes.length; t++)
            {
                hsResult.add(strTypes[t]);
            }
        }
        return hsResult;
    }

    /**
     * Evaluates the inherited payment select over the linked invoices whose parent PO has the
     * requested status. When the query yields null, the element is empty.
     */
    public Element getValue(Filter filter, CHSC_PAYMENT pay, String strType)
    {
        String strQuery = getPaymentSelect(pay,"")
                + "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO "
                + "WHERE "
                + "link.DBID = " + CHSC_POSPLIT.quote(pay.getDBID()) + " "
                + "AND link.PAYMENTID = " + pay.getPaymentID() + " "
                + "AND link.INVOICEDBID = inv.DBID "
                + "AND link.INVOICEID = inv.INVOICEID "
                + "AND inv.PARENTTYPE = " + 2 + " "
                + "AND inv.PARENTDBID = CHSC_PO.DBID "
                + "AND inv.PARENTID = CHSC_PO.POID "
                + "AND CHSC_PO.Status = " + getStatusLiteral(strType);
        String strPOQuery = filter.getPOFilter(false);
        if(!StringExtras.isBlankNULL(strPOQuery))
        {
            strQuery += " AND " + strPOQuery;
        }
        BigDecimal bdValue = SQL.getBigDecimal(context.getAnyConnection(),strQuery);
        Element eResult;
        if(bdValue == null)
        {
            eResult = new Element();
        }
        else
        {
            eResult = new Element(pay,bdValue);
        }
        return eResult;
    }

    /**
     * Divides the payment amount for this status by the payment's total commission, keeping 15
     * decimals rounded half up. For example, 250 of a 1000 total gives 0.250000000000000. A null
     * amount, or a null or zero total, gives 0, so division by zero never happens.
     */
    public BigDecimal getRatio(Filter filter, CHSC_PAYMENT pay, String strType)
    {
        BigDecimal bdTotal = pay.getTotalCommission();
        String strQuery = getPaymentSelect(pay,"")
                + "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO "
                + "WHERE "
                + "link.DBID = " + CHSC_POSPLIT.quote(pay.getDBID()) + " "
                + "AND link.PAYMENTID = " + pay.getPaymentID() + " "
                + "AND link.INVOICEDBID = inv.DBID "
                + "AND link.INVOICEID = inv.INVOICEID "
                + "AND inv.PARENTTYPE = " + 2 + " "
                + "AND inv.PARENTDBID = CHSC_PO.DBID "
                + "AND inv.PARENTID = CHSC_PO.POID "
                + "AND CHSC_PO.Status = " + getStatusLiteral(strType);
        String strPOQuery = filter.getPOFilter(false);
        if(!StringExtras.isBlankNULL(strPOQuery))
        {
            strQuery += " AND " + strPOQuery;
        }
        BigDecimal bdKey = SQL.getBigDecimal(context.getAnyConnection(),strQuery);
        BigDecimal bdRatio;
        if((bdKey == null)
                || (bdTotal == null)
                || (bdTotal.doubleValue() == 0))
        {
            bdRatio = Constants.bd0;
        }
        else
        {
            bdRatio = bdKey.divide(bdTotal,15,BigDecimal.ROUND_HALF_UP);
        }
        return bdRatio;
    }

    /**
     * Maps a name or ID key to an integer literal: a name whose status ID is 4 yields "4". A key
     * that cannot become an integer, including null, yields "NULL". "Status = NULL" matches no
     * rows in SQL, so such a key contributes nothing.
     */
    private String getStatusLiteral(String strType)
    {
        try
        {
            return "" + Integer.parseInt(getKeyValue(strType).trim());
        }
        catch(NumberFormatException nfe)
        {
            return "NULL";
        }
    }

    /**
     * Offers every PO status for selection, starting from the current set. If loading the statuses
     * fails, the current set is returned unchanged.
     */
    public HashSet getValues(Component cParent, HashSet hsCurrent)
    {
        try
        {
            return SelectValues.select(cParent,hsCurrent,CHSC_PO_STATUS.getAll(context.getAnyConnection()));
        }
        catch(SQLException e)
        {
            return hsCurrent;
        }
    }

    /**
     * Builds a parenthesised, comma-separated list of quoted status IDs, such as "(a, b)", in the
     * set's iteration order. Every element must be a status object or the cast fails. An empty set
     * gives an empty string, which is why callers test for emptiness before using the list in an
     * IN clause.
     */
    public String getValues(HashSet hsValues)
    {
        String strValues = "";
        if(!hsValues.isEmpty())
        {
            boolean bFirst = true;
            Iterator iValues = hsValues.iterator();
            while(iValues.hasNext())
            {
                CHSC_PO_STATUS poStatus = (CHSC_PO_STATUS)iValues.next();
		if(bFirst)
                {
                    strValues += "(" + DBObject.quote(poStatus.getStatusID());
                    bFirst = false;
                }
                else
                {
                    strValues += ", " + DBObject.quote(poStatus.getStatusID());
                }
            }
            strValues += ")";
        }
        return strValues;
    }

    /**
     * PO status cannot restrict quotes, so no quote filter is produced.
     */
    public String getQuoteFilter(HashSet hsValues)
    {
        return "";
    }

    public String getPOFilter(HashSet hsValues)
    {
        String strQuery = "";
        if(!hsValues.isEmpty())
        {
            strQuery = "CHSC_PO.Status IN " + getValues(hsValues);

        }
        return strQuery;
    }

    /**
     * A correlated subquery against the outer CHSC_INVOICE row. It keeps an invoice only if its
     * parent is a PO whose status is in the chosen set.
     */
    public String getInvoiceFilter(HashSet hsValues)
    {
        String strQuery = "";
        if(!hsValues.isEmpty())
        {
            strQuery = "(SELECT COUNT(*) FROM CHSC_PO"
                + " WHERE "
                + "CHSC_INVOICE.PARENTTYPE = 2"
                + " AND CHSC_INVOICE.PARENTDBID"
                + " = CHSC_PO.DBID "
                + " AND CHSC_INVOICE.PARENTID"
                + " = CHSC_PO.POID "
                + " AND CHSC_PO.Status IN "
                + getValues(hsValues) + ") > 0";

        }
        return strQuery;
    }

    /**
     * Follows the outer CHSC_PAYMENT row through its payment links to invoices and their parent
     * POs. The payment is kept if at least one linked PO has a chosen status.
     */
    public String getPaymentFilter(HashSet hsValues)
    {
        String strQuery = "";
        if(!hsValues.isEmpty())
        {
            strQuery = "(SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO "
                + " WHERE "
                + "CHSC_PAYMENT.DBID"
                + " = CHSC_PAYMENTLINK.DBID "
                + " AND CHSC_PAYMENT.PAYMENTID"
                + " = CHSC_PAYMENTLINK.PAYMENTID "
                + " AND CHSC_INVOICE.DBID"
                + " = CHSC_PAYMENTLINK.INVOICEDBID "
                + " AND CHSC_INVOICE.INVOICEID"
                + " = CHSC_PAYMENTLINK.INVOICEID "
                + " AND CHSC_INVOICE.PARENTTYPE = 2"
                + " AND CHSC_INVOICE.PARENTDBID"
                + " = CHSC_PO.DBID "
                + " AND CHSC_INVOICE.PARENTID"
                + " = CHSC_PO.POID "
                + " AND CHSC_PO.Status IN "
                + getValues(hsValues) + ") > 0";
        }
        return strQuery;
    }
}
