/*
 * Maps report rows to the CSR user ID recorded on a quote or PO, so each customer service user
 * becomes one key of a top-down report column. Quotes and POs are read directly, invoices are
 * resolved to their PO, and payments are resolved in SQL through payment links, invoices and POs,
 * with the report's PO filter added. Each entity type has three methods that work together:
 * getKeys lists the users that apply, getValue gives the amount for one user, and getRatio gives
 * that user's share. getValues lets the user pick users, and the filter methods turn that set into
 * SQL conditions for each table.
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
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

public class CSR extends Column
{

	public CSR(UserContext context)
	{ super(context); }

	/**
	 * Keys can arrive either as a raw user ID string or as a loaded user, so both forms are
	 * reduced to the same ID string; any other type yields "".
	 */
	public String getKeyValue(Object key)
	{
		if (key instanceof String)
			return((String) key);
		else if (key instanceof CHSC_USERS)
		{
			CHSC_USERS user = (CHSC_USERS) key;
			return(user.getUserID());
		}
		else
			return("");
	}

	/**
	 * A SQLException is treated like an unknown user and yields null.
	 */
	public Object getValueObject(String strKey)
	{
		try
		{
			return(CHSC_USERS.getUser(context, strKey));
		}
		catch (SQLException ex)
		{ return(null); }
	}

	public String getKeyName(Object key)
	{
		if (key instanceof String)
			return(getKeyName((String) key));
		else if (key instanceof CHSC_USERS)
		{
			CHSC_USERS user = (CHSC_USERS) key;
			return(user.getFullName());
		}
		else
			return("");
	}

	/**
	 * Falls back to the key itself when the lookup fails or finds no user, so a report still shows
	 * the raw ID instead of a blank.
	 */
	public String getKeyName(String strKey)
	{
		try
		{
			CHSC_USERS user = CHSC_USERS.getUser(context, strKey);
			if (user != null)
				strKey = user.getFullName();
		}
		catch (SQLException ex)
		{ }
		return(strKey);
	}

	public String getName()
	{ return("CSR"); }

	/**
	 * A quote has exactly one CSR, so the set has one entry; a quote with no CSR gives a set
	 * holding null.
	 */
	public HashSet getKeys(CHSC_QUOTE quote, Intersection item)
	{
		HashSet<String> hs = new HashSet<String>();
		hs.add(quote.getCSRUserID());
		return(hs);
	}

	/**
	 * The whole quote goes to its own CSR, and every other key gets an empty Element.
	 */
	public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection)
	{
		Element element;
		if (StringExtras.isEqualNULL(quote.getCSRUserID(), strKey))
			element = new Element(quote);
		else
			element = new Element();
		return(element);
	}

	/**
	 * The ratio is all or nothing: 1 for the quote's own CSR and 0 otherwise, because a quote is
	 * never split between users.
	 */
	public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection)
	{
		BigDecimal bd = Constants.bd0;
		if (StringExtras.isEqualNULL(quote.getCSRUserID(), strKey))
			bd = Constants.bd1;
		return(bd);
	}

	public HashSet getKeys(CHSC_PO po, Intersection item)
	{
		HashSet<String> hs = new HashSet<String>();
		hs.add(po.getCSRUserID());
		return(hs);
	}

	public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
	{
		Element element;
		if (StringExtras.isEqualNULL(po.getCSRUserID(), strKey))
			element = new Element(po);
		else
			element = new Element();
		return(element);
	}

	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
	{
		BigDecimal bd = Constants.bd0;
		if (StringExtras.isEqualNULL(po.getCSRUserID(), strKey))
			bd = Constants.bd1;
		return(bd);
	}

	/**
	 * An invoice is attributed through its PO; any failure loading the PO, including a runtime
	 * exception, gives no keys.
	 */
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection item)
	{
		try
		{
			return(getKeys(invoice.getPO(context), item));
		}
		catch (Exception ex)
		{
			return(new HashSet<String>());
		}
	}

	public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		try
		{
			return(getValue(invoice.getPO(context), strKey, intersection));
		}
		catch (Exception ex)
		{
			return(new Element());
		}
	}

	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		try
		{
			return(getRatio(invoice.getPO(context), strKey, intersection));
		}
		catch (Exception ex)
		{
			return(Constants.bd0);
		}
	}

	/**
	 * A payment can cover invoices on several POs, so it can yield several CSRs; duplicates
	 * collapse in the set, and a null result array leaves the set empty.
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
	{
		HashSet<String> hs = new HashSet<String>();

		// Only invoices whose parent type is 2 are joined to a PO by DBID and POID.
		String strQuery = "SELECT CSRUSERID FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO WHERE " +
											"link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND " +
											"link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND " +
											"link.INVOICEDBID = inv.DBID  AND " +
											"link.INVOICEID = inv.INVOICEID  AND " +
											"inv.PARENTTYPE = 2 AND " +
											"inv.PARENTDBID = CHSC_PO.DBID  AND " +
											"inv.PARENTID = CHSC_PO.POID ";
		// The report's current PO restrictions are appended so that keys match the rows the report
		// will total.
		String strPOQuery = filter.getPOFilter(false);
		if (!StringExtras.isBlankNULL(strPOQuery))
			strQuery += " AND " + strPOQuery;
		String astr[] = SQL.getStringArray(context.getAnyConnection(), strQuery);
		if (astr != null)
		{
			for (int nIndex = 0; nIndex < astr.length; nIndex++)
				hs.add(astr[nIndex]);
		}
		return(hs);
	}

	/**
	 * Sums, through getPaymentSelect, the part of the payment reached through POs whose CSR is
	 * strKey; a null sum means no matching PO and gives an empty Element.
	 */
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		String strQuery = getPaymentSelect(payment, "") +
											"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO WHERE " +
											"link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + " " +
											"AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) +" " +
											"AND link.INVOICEDBID = inv.DBID " +
											"AND link.INVOICEID = inv.INVOICEID " +
											"AND inv.PARENTTYPE = 2 " +
											"AND inv.PARENTDBID = CHSC_PO.DBID " +
											"AND inv.PARENTID = CHSC_PO.POID " +
											"AND CHSC_PO.CSRUserID = " + CHSC_PO.quote(strKey);

		String strPOQuery = filter.getPOFilter(false);
		if (!StringExtras.isBlankNULL(strPOQuery))
			strQuery += " AND " + strPOQuery;
		BigDecimal bdKey =
			SQL.getBigDecimal(context.getAnyConnection(), strQuery);
		Element element;
		if (bdKey == null)
			element = new Element();
		else
			element = new Element(payment, bdKey);
		return(element);
	}

	/**
	 * Share of the payment's total commission that belongs to strKey. For example, a CSR sum of 25
	 * against a total of 100 gives 0.250000000000000, with 15 decimal places rounded half up.
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		BigDecimal bdTotal = payment.getTotalCommission();
		String strQuery = getPaymentSelect(payment, "") +
											"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO WHERE " +
											"link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + " " +
											"AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) +" " +
											"AND link.INVOICEDBID = inv.DBID " +
											"AND link.INVOICEID = inv.INVOICEID " +
											"AND inv.PARENTTYPE = 2 " +
											"AND inv.PARENTDBID = CHSC_PO.DBID " +
											"AND inv.PARENTID = CHSC_PO.POID " +
											"AND CHSC_PO.CSRUserID = " + CHSC_PO.quote(strKey);

		String strPOQuery = filter.getPOFilter(false);
		if (!StringExtras.isBlankNULL(strPOQuery))
			strQuery += " AND " + strPOQuery;
		BigDecimal bdKey =
			SQL.getBigDecimal(context.getAnyConnection(), strQuery);
		BigDecimal bd;
		// A missing sum, a missing total or a zero total gives 0 rather than dividing.
		if (bdKey == null || bdTotal == null || bdTotal.doubleValue() == 0)
			bd = Constants.bd0;
		else
			bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
		return(bd);
	}

	/**
	 * Opens the SelectValues chooser over all users; if users can't be loaded, the current
	 * selection is returned unchanged.
	 */
	public HashSet getValues(Component cmp, HashSet hsValues)
	{
		try
		{
			return(SelectValues.select(cmp, hsValues,
																 CHSC_USERS.getAllRows(context)));
		}
		catch (SQLException ex)
		{ return(hsValues); }
	}

	/**
	 * Builds an SQL IN list such as ('a', 'b') from selected users, in HashSet iteration order;
	 * each element must be a CHSC_USERS, and an empty set gives "".
	 */
	public String getValues(HashSet hsValues)
	{
		String strList = "";
		if (!hsValues.isEmpty())
		{
			boolean bFirst = true;
			Iterator i = hsValues.iterator();
			while (i.hasNext())
			{
				CHSC_USERS user = (CHSC_USERS) i.next();
				if (bFirst)
				{
					strList += "(" + DBObject.quote(user.getUserID());
					bFirst = false;
				}
				else
					strList += ", " + DBObject.quote(user.getUserID());
			}
			strList += ")";
		}
		return(strList);
	}

	/**
	 * An empty selection gives "" so the caller can leave the condition out.
	 */
	public String getQuoteFilter(HashSet hsValues)
	{
		String strQuery = "";
		if (!hsValues.isEmpty())
			strQuery = "CHSC_QUOTE.CSRUSERID IN " + getValues(hsValues);
		return(strQuery);
	}

	public String getPOFilter(HashSet hsValues)
	{
		String strQuery = "";
		if (!hsValues.isEmpty())
			strQuery = "CHSC_PO.CSRUSERID IN " + getValues(hsValues);
		return(strQuery);
	}

	/**
	 * Correlated subquery that keeps an invoice only when its parent PO has one of the selected
	 * CSRs.
	 */
	public String getInvoiceFilter(HashSet hsValues)
	{
		String strQuery = "";
		if (!hsValues.isEmpty())
			strQuery =
				"(" +
				"SELECT COUNT(*) " +
				"FROM CHSC_PO " +
				"WHERE CHSC_INVOICE.PARENTTYPE = 2 " +
				"AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID  " +
				"AND CHSC_INVOICE.PARENTID = CHSC_PO.POID  " +
				"AND CHSC_PO.CSRUSERID IN " + getValues(hsValues) +
				") > 0";
		return(strQuery);
	}

	/**
	 * Keeps a payment when at least one linked invoice's parent PO has a selected CSR.
	 */
	public String getPaymentFilter(HashSet hsValues)
	{
		String strQuery = "";
		if (!hsValues.isEmpty())
			strQuery =
				"(" +
				"SELECT COUNT(*) " +
				"FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO " +
				" WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
				" AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
				" AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " +
				" AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
				" AND CHSC_INVOICE.PARENTTYPE = 2 " +
				"AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID  " +
				"AND CHSC_INVOICE.PARENTID = CHSC_PO.POID  " +
				"AND CHSC_PO.CSRUSERID IN " + getValues(hsValues) +
				") > 0";
		return(strQuery);
	}

}
