/*
 * Splits POs into two keys, Cancelled and NotCancelled, by whether the order is canceled. Invoices
 * take the key of their PO. Payments are split in SQL by the UpdateAction column of the linked
 * POs, compared with 'C'. Quotes yield no keys. The filter methods build OR-joined UpdateAction
 * conditions for the selected keys and reuse them inside correlated subqueries for invoices and
 * payments.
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
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

public class Cancelled extends Column
{
	public static final String CANCELLED = "Cancelled";
	public static final String NOTCANCELLED = "NotCancelled";
	/**
	 * Choices shown by getValues; they are the only strings getPOFilter translates into SQL.
	 */
	public static final String astrStatus[] =
		{
		CANCELLED,
		NOTCANCELLED
	};

	public Cancelled(UserContext context)
	{ super(context); }

	public String getKeyName(Object key)
	{
		if (key instanceof String)
			return(getKeyName((String) key));
		else
			return("");
	}

	public String getKeyValue(Object key)
	{
		if (key instanceof String)
			return((String) key);
		else
			return("");
	}

	public Object getValueObject(String strKey)
	{ return(strKey); }

	public String getKeyName(String strKey)
	{ return(strKey); }

	public String getName()
	{ return("Cancelled"); }

	/**
	 * Quotes have no cancel status here, so they contribute no keys.
	 */
	public HashSet getKeys(CHSC_QUOTE quote, Intersection item)
	{
		return(new HashSet<String>());
	}

	public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection)
	{
		Element element;
		element = new Element();
		return(element);
	}

	public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection)
	{
		return(Constants.bd1);
	}

	/**
	 * Derives the key from isCanceledOrder on the loaded PO, while the payment and filter paths
	 * use UpdateAction in SQL.
	 */
	String getReleaseStatus(CHSC_PO po)
	{
		if (po.isCanceledOrder())
			return(CANCELLED);
		else
			return(NOTCANCELLED);
	}

	public HashSet getKeys(CHSC_PO po, Intersection item)
	{
		HashSet<String> hs = new HashSet<String>();
		hs.add(getReleaseStatus(po));
		return(hs);
	}

	public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
	{
		Element element;
		if (getReleaseStatus(po).equals(strKey))
			element = new Element(po);
		else
			element = new Element();
		return(element);
	}

	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
	{
		BigDecimal bd;
		if (getReleaseStatus(po).equals(strKey))
			bd = Constants.bd1;
		else
			bd = Constants.bd0;
		return(bd);
	}

	/**
	 * Any failure loading the invoice's PO gives an empty key set.
	 */
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection item)
	{
		try
		{
			HashSet<String> hs = new HashSet<String>();
			hs.add(getReleaseStatus(invoice.getPO(context)));
			return(hs);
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
			CHSC_PO po = invoice.getPO(context);
			Element element;
			if (getReleaseStatus(po).equals(strKey))
				element = new Element(po);
			else
				element = new Element();
			return(element);
		}
		catch (Exception ex)
		{ return(new Element()); }
	}

	/**
	 * A PO that can't be loaded gives a ratio of 0, the same as a non-matching key.
	 */
	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		try
		{
			CHSC_PO po = invoice.getPO(context);
			BigDecimal bd;
			if (getReleaseStatus(po).equals(strKey))
				bd = Constants.bd1;
			else
				bd = Constants.bd0;
			return(bd);
		}
		catch (Exception ex)
		{ return(Constants.bd0); }
	}

	/**
	 * Both keys are always offered for a payment; getValue later turns a key with no matching POs
	 * into an empty Element.
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
	{
		HashSet<String> hs = new HashSet<String>();
		hs.add(CANCELLED);
		hs.add(NOTCANCELLED);
		return(hs);
	}

	/**
	 * Any key other than Cancelled is treated as not cancelled.
	 */
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		String strUA;
		if (strKey.equals(CANCELLED))
			strUA = "UpdateAction = 'C' ";
		else
			strUA = "UpdateAction <> 'C' ";
		String strPOQuery = filter.getPOFilter(false);
			BigDecimal bdKey =
				SQL.getBigDecimal(context.getAnyConnection(),
													getPaymentSelect(payment, "") +
													"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO WHERE " +
													"link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + " " +
													"AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) +" " +
													"AND link.INVOICEDBID = inv.DBID " +
													"AND link.INVOICEID = inv.INVOICEID " +
													"AND inv.PARENTTYPE = 2 " +
													"AND inv.PARENTDBID = CHSC_PO.DBID " +
													"AND inv.PARENTID = CHSC_PO.POID " +
													"AND " + strUA +
													(StringExtras.isBlankNULL(strPOQuery) ? "" : " AND " + strPOQuery));
		Element element;
		if (bdKey == null)
			element = new Element();
		else
			element = new Element(payment, bdKey);
		return(element);
	}

	/**
	 * The same query as getValue, divided by the payment's total commission. For example, 40 on
	 * cancelled POs out of 160 gives 0.250000000000000; a null sum, null total or zero total gives
	 * 0.
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		String strUA;
		if (strKey.equals(CANCELLED))
			strUA = "UpdateAction = 'C' ";
		else
			strUA = "UpdateAction <> 'C' ";

		BigDecimal bdTotal = payment.getTotalCommission();
		String strPOQuery = filter.getPOFilter(false);
		BigDecimal bdKey =
			SQL.getBigDecimal(context.getAnyConnection(),
												getPaymentSelect(payment, "") +
												"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO WHERE " +
												"link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) + " " +
												"AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) +" " +
												"AND link.INVOICEDBID = inv.DBID " +
												"AND link.INVOICEID = inv.INVOICEID " +
												"AND inv.PARENTTYPE = 2 " +
												"AND inv.PARENTDBID = CHSC_PO.DBID " +
												"AND inv.PARENTID = CHSC_PO.POID " +
												"AND " + strUA +
												(StringExtras.isBlankNULL(strPOQuery) ? "" : " AND " + strPOQuery));
		BigDecimal bd;
		if (bdKey == null || bdTotal == null || bdTotal.doubleValue() == 0)
			bd = Constants.bd0;
		else
			bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
		return(bd);
	}

	public HashSet getValues(Component cmp, HashSet hsValues)
	{
		return(SelectValues.select(cmp, hsValues, astrStatus));
	}

	/**
	 * Quotes each selected string into an IN list, in set iteration order; an empty set gives "".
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
				String strThis = (String) i.next();
				if (bFirst)
				{
					strList += "(" + DBObject.quote(strThis);
					bFirst = false;
				}
				else
					strList += ", " + DBObject.quote(strThis);
			}
			strList += ")";
		}
		return(strList);
	}

	public String getQuoteFilter(HashSet hsValues)
	{
		return("");
	}

	/**
	 * With both choices selected, this gives "(UpdateAction = 'C'  OR UpdateAction <> 'C' )", in
	 * iteration order; an empty set gives "".
	 */
	public String getPOFilter(HashSet hsValues)
	{
		String strQuery = "";
		if (!hsValues.isEmpty())
		{
			strQuery += "(";
			boolean bFirst = true;
			Iterator i = hsValues.iterator();
			while (i.hasNext())
			{
				String str = (String) i.next();
				if(bFirst)
					bFirst = false;
				else
					strQuery += " OR ";

				if (str.equals(CANCELLED))
					strQuery += "UpdateAction = 'C' ";
				else if (str.equals(NOTCANCELLED))
					strQuery += "UpdateAction <> 'C' ";
			}
			strQuery += ")";
		}

		return(strQuery);
	}

	/**
	 * Wraps getPOFilter in a subquery on CHSC_PO, so the unqualified UpdateAction column is
	 * evaluated there for each invoice's parent PO.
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
				"AND " + getPOFilter(hsValues) +
				") > 0";
		return(strQuery);
	}

	/**
	 * Keeps a payment when any linked invoice's parent PO meets the selected UpdateAction
	 * conditions.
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
				"AND " + getPOFilter(hsValues) +
				") > 0";
		return(strQuery);
	}

}
