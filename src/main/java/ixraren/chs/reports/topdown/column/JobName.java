/*
 * Groups report rows by project name as one column of a top-down report. Quotes and orders are
 * keyed and matched directly on their project value. Invoices are resolved to an order through
 * getPO and handled by the order methods. Payments are traced in SQL through payment links and
 * invoices to orders, and each project's share of the payment's total commission gives the ratio.
 * The getValues methods and the per-entity filter methods turn a set of chosen patterns into SQL
 * conditions on the project column.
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

public class JobName extends Column
{
	public JobName(UserContext context)
    {
    	super(context);
    }

	/**
	 * Keys of this column are plain strings; any other object, null included, maps to "" so that
	 * contains below never compares against null.
	 */
	public String getKeyValue(Object key)
	{
		if (key instanceof String)
            return (String)key;
		return "";
	}

	/**
	 * A key serves as its own value object, so no lookup is needed.
	 */
	public Object getValueObject(String key)
	{
		return key;
	}

	public String getKeyName(Object key)
	{
		if (key instanceof String)
            return getKeyName((String)key);
		return "";
	}

	/**
	 * The display name equals the key; the Object overload sends String keys here.
	 */
	public String getKeyName(String key)
	{
		return key;
	}

	public String getName()
	{
		return "Job Name";
	}

	// -------------
	// QUOTE
	// -------------

	public HashSet getKeys(CHSC_QUOTE quote, Intersection inter)
	{
		// Each quote yields exactly one key, its project; a null project is stored as a null
		// entry, since HashSet allows one.
		HashSet list = new HashSet();
		list.add(quote.getProject());
		return list;
	}

	public Element getValue(CHSC_QUOTE quote, String key, Intersection inter)
	{
		Element e;
		// A matching project gives an Element built from the quote; otherwise an empty Element is
		// returned, so a cell never gets null.
		if (matches(quote.getProject(), key))
        {
			e = new Element(quote);
        }
		else
        {
        	e = new Element();
        }
		return e;
	}

	public BigDecimal getRatio(CHSC_QUOTE quote, String key, Intersection inter)
	{
		BigDecimal res = Constants.bd0;
		// A quote counts wholly toward a matching key (bd1) or not at all (bd0); quotes are never
		// split across keys.
		if (matches(quote.getProject(), key))
        {
        	res = Constants.bd1;
        }
		return res;
	}

	// -------------
	// ORDER
	// -------------

	public HashSet getKeys(CHSC_PO po, Intersection inter)
	{
		HashSet list = new HashSet();
		// Orders are keyed the same way as quotes, by their own project value.
		list.add(po.getProject());
		return list;
	}

	public Element getValue(CHSC_PO po, String key, Intersection inter)
	{
		Element e;
		if (matches(po.getProject(), key))
        {
			e = new Element(po);
        }
		else
        {
        	e = new Element();
        }
		return e;
	}

	public BigDecimal getRatio(CHSC_PO po, String key, Intersection inter)
	{
		BigDecimal res = Constants.bd0;
		if (matches(po.getProject(), key))
        {
        	res = Constants.bd1;
        }
		return res;
	}

	// -------------
	// INVOICE
	// -------------

	public HashSet getKeys(CHSC_INVOICE invoice, Intersection inter)
	{
        try
        {
        	// Invoices are keyed by the project of the order that getPO returns; any exception
        	// from that lookup or from the order overload yields an empty set instead of
        	// propagating.
        	return getKeys(invoice.getPO(context), inter);
        }
        catch (Exception e)
        {
    		HashSet list = new HashSet();
            return list;
        }
	}

	public Element getValue(CHSC_INVOICE invoice, String key, Intersection inter)
	{
        try
        {
        	// This uses the same delegation as getKeys; a failure falls through to the empty
        	// Element below.
        	return getValue(invoice.getPO(context), key, inter);
        }
        catch (Exception e)
        {
        	;
        }

		return new Element();
	}

	public BigDecimal getRatio(CHSC_INVOICE invoice, String key, Intersection inter)
	{
        try
        {
        	// If the order cannot be reached, the ratio is bd0, so the invoice adds nothing to any
        	// key.
        	return getRatio(invoice.getPO(context), key, inter);
        }
        catch (Exception e)
        {
        	;
        }
        return Constants.bd0;
	}

	// -------------
	// PAYMENT
	// -------------

	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
	{
		HashSet list = new HashSet();

        // The query walks payment, link, invoice and order, and requires invoice PARENTTYPE 2 with
        // parent columns equal to the order keys. It returns one project per linked row, and the
        // set collapses duplicates: two invoices on the same project give one key.
        String[] project =
         SQL.getStringArray(
             context.getAnyConnection()
	        ,"SELECT PROJECT"
	        + " FROM CHSC_PAYMENTLINK link"
	        + ", CHSC_INVOICE inv"
	        + ", CHSC_PO po"
	        + " WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID())
	        + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID())
	        + " AND link.INVOICEDBID = inv.DBID "
	        + " AND link.INVOICEID = inv.INVOICEID "
	        + " AND inv.PARENTTYPE = " + 2
	        + " AND inv.PARENTDBID = po.DBID "
	        + " AND inv.PARENTID = po.POID "
           );
        // A null array means the query reached no rows, so the set stays empty.
        if (project != null)
            for (int nIndex = 0; nIndex < project.length; nIndex++)
                list.add(project[nIndex]);
        return list;
	}

	public Element getValue(Filter filter, CHSC_PAYMENT payment, String key)
	{
        // This sums getPaymentSelect over the same join, restricted to orders whose project equals
        // the key. A null sum means no rows matched and gives an empty Element; otherwise the
        // Element carries the payment and the amount.
        BigDecimal commission =
        	SQL.getBigDecimal(
	            context.getAnyConnection()
		        ,getPaymentSelect(payment, "")
		        + " FROM CHSC_PAYMENTLINK link"
		        + ", CHSC_INVOICE inv"
		        + ", CHSC_PO po"
		        + " WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID())
		        + " AND link.PAYMENTID = " + CHSC_POSPLIT.quote(payment.getPaymentID())
		        + " AND link.INVOICEDBID = inv.DBID "
		        + " AND link.INVOICEID = inv.INVOICEID "
		        +" AND inv.PARENTTYPE = " + 2
		        + " AND inv.PARENTDBID = po.DBID "
		        + " AND inv.PARENTID = po.POID "
		        + " AND po.PROJECT = " + CHSC_PO.quote(key)
        		);
        if (commission == null)
        {
    		Element e = new Element();
            return e;
        }
		return new Element(payment, commission);
	}

	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String key)
	{
        // The payment's full commission is the denominator; the per-key sum is computed by the
        // same query as getValue.
        BigDecimal commission_total = payment.getTotalCommission();
        BigDecimal commission_key =
    		SQL.getBigDecimal(
    	            context.getAnyConnection()
    		        ,getPaymentSelect(payment, "")
    		        + " FROM CHSC_PAYMENTLINK link"
    		        + ", CHSC_INVOICE inv"
    		        + ", CHSC_PO po"
    		        + " WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID())
    		        + " AND link.PAYMENTID = " + CHSC_POSPLIT.quote(payment.getPaymentID())
    		        + " AND link.INVOICEDBID = inv.DBID "
    		        + " AND link.INVOICEID = inv.INVOICEID "
    		        +" AND inv.PARENTTYPE = " + 2
    		        + " AND inv.PARENTDBID = po.DBID "
    		        + " AND inv.PARENTID = po.POID "
    		        + " AND po.PROJECT = " + CHSC_PO.quote(key)
        		);
		// Example: a key sum of 25 over a total of 100 gives 0.250000000000000 (15 places,
		// HALF_UP). A null or zero total returns bd0, so divide never throws ArithmeticException.
		if (commission_key != null && commission_total != null && commission_total.doubleValue() != 0)
            return commission_key.divide(commission_total, 15, RoundingMode.HALF_UP);
		else
            return Constants.bd0;
	}

	// -------------
	// QUERY
	// -------------

	public HashSet getValues(Component owner, HashSet inclusion)
	{
		// The dialog is owned by owner and seeded with the current inclusion set.
		return SelectTextValues.select(owner, inclusion);
	}

	public String getValues(HashSet values)
	{
		// The default column is unqualified PROJECT; the filter methods below pass table-qualified
		// names instead.
		return getValues("PROJECT", values);
	}

	public String getValues(String name, HashSet values)
	{
		Quote q = Quote.getInstance(context.getAnyConnection());
        try
        {
        	// Linguistic comparison is started before the condition is built and ended after it. A
        	// SQLException on either side is ignored, so the string is still returned.
        	q.startLiguisticCompare(context.getAnyConnection());
        }
        catch(SQLException e)
        {
        	;
        }

        String res = "";
		if (!values.isEmpty())
		{
            boolean first = true;
            for (Iterator i = values.iterator(); i.hasNext(); )
            {
            	String el = (String)i.next();
    			// '*' becomes the SQL wildcard '%', so "Main*" is quoted as "Main%".
    			el = el.replace('*', '%');
            	// The first term opens the parenthesis and later terms are joined with OR, each
            	// value passed through q.quote. Term order follows HashSet iteration, not the
            	// order the values were chosen.
            	if (first)
            	{
            		res += "(" + name + q.getLIKE() + q.quote(el);
            		first = false;
            	}
            	else
            		res += " OR " + name + q.getLIKE() + q.quote(el);
            }
            // The closing parenthesis is added only when at least one term exists; an empty set
            // returns "".
            res += ")";
		}
        try
        {
        	q.endLiguisticCompare(context.getAnyConnection());
        }
        catch(SQLException e)
        {
        	;
        }
		return res;
	}

	public String getQuoteFilter(HashSet inclusion)
	{
        String strQuery = "";
		// An empty inclusion gives an empty condition rather than one that matches nothing.
		if (!inclusion.isEmpty())
        {
            strQuery = getValues("CHSC_QUOTE.PROJECT", inclusion);
        }
        return strQuery;
	}

	public String getPOFilter(HashSet inclusion)
	{
        String strQuery = "";
		if (!inclusion.isEmpty())
        {
            strQuery = getValues("CHSC_PO.PROJECT", inclusion);
        }
        return strQuery;
	}

	public String getInvoiceFilter(HashSet inclusion)
	{
        String strQuery = "";
		if (!inclusion.isEmpty())
        {
            // This is a correlated subquery on the outer CHSC_INVOICE row. It is true when at
            // least one order linked as the invoice's parent has a project matching a pattern.
            strQuery = "(SELECT COUNT(*) FROM CHSC_PO"
     		  +" WHERE CHSC_INVOICE.PARENTTYPE = " + 2
     		  +" AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID "
     		  +" AND CHSC_INVOICE.PARENTID = CHSC_PO.POID "
     		  +" AND " + getValues("CHSC_PO.PROJECT", inclusion)
     		  + ") > 0"
            ;
        }
        return strQuery;
	}

	public String getPaymentFilter(HashSet inclusion)
	{
        String strQuery = "";
		if (!inclusion.isEmpty())
        {
            // This is a correlated subquery on the outer CHSC_PAYMENT row. The payment passes if
            // any invoice linked to it belongs to an order whose project matches.
            strQuery = "(SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO "
     		  +" WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID "
     		  +" AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID "

     		  +" AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID "
     		  +" AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID "
     		  +" AND CHSC_INVOICE.PARENTTYPE = " + 2
     		  +" AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID "
     		  +" AND CHSC_INVOICE.PARENTID = CHSC_PO.POID "
     		  +" AND " + getValues("CHSC_PO.PROJECT", inclusion)
     		  + ") > 0"
            ;
        }
        return strQuery;
	}

	public boolean contains(HashSet list, Object o)
	{
		// o.toString() throws NullPointerException on a null o. Each list entry is normalised by
		// getKeyValue, so non-String entries compare as "".
		String key = o.toString();
		for (Iterator j = list.iterator(); j.hasNext(); )
		{
			String keyfilter = getKeyValue(j.next());
			// The loop returns on the first match, passing the candidate first and the list entry
			// second.
			if (matches(key, keyfilter))
				return true;
		}
		return false;
	}
}
