/*
 * Turns the invoice status into a report column, keyed by status ID as a string. Quotes and POs
 * yield no keys, no elements and a zero ratio. An invoice falls under exactly one key, its own
 * status. A payment falls under the statuses of the invoices linked to it, with its share of each
 * worked out by SQL over the link table. The getValues overloads build the OR lists that the
 * invoice and payment filters place in their WHERE clauses. Key lookups need a live connection
 * from the context.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_STATUS;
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
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

public class InvoiceStatus extends Column
{
	public InvoiceStatus(UserContext context)
	{
		super(context);
	}

	/**
	 * Maps a selected value to its key: a String is taken as a status name and swapped for that
	 * status's ID. If no status has that name, the text is kept as it is, so a string that is
	 * already an ID passes through. Any other type gives an empty key.
	 */
	public String getKeyValue(Object o)
	{
		if (o instanceof String)
		{
			CHSC_INVOICE_STATUS mfg = CHSC_INVOICE_STATUS.getByName(context.getAnyConnection(), (String) o);
			if (mfg == null)
				return (String) o;
			else
				return "" + mfg.getStatusID();
		}
		else if (o instanceof CHSC_INVOICE_STATUS)
		{
			CHSC_INVOICE_STATUS mfg = (CHSC_INVOICE_STATUS) o;
			return "" + mfg.getStatusID();
		}
		return "";
	}

	public Object getValueObject(String keyValue)
	{
		return keyValue;
	}

	public String getKeyName(Object o)
	{
		if (o instanceof String)
		{
			return getKeyName((String) o);
		}
		else if (o instanceof CHSC_INVOICE_STATUS)
		{
			CHSC_INVOICE_STATUS status = (CHSC_INVOICE_STATUS) o;
			return status.getName();
		}
		return "";
	}

	/**
	 * The key is parsed as a status code and replaced by the status name. A non-numeric key is
	 * caught and returned unchanged, and so is a code with no matching status.
	 */
	public String getKeyName(String key)
	{
		try
		{
			CHSC_INVOICE_STATUS mfg = CHSC_INVOICE_STATUS.getByCode(context.getAnyConnection(), Integer.parseInt(key));
			if (mfg != null)
				key = mfg.getName();
		}
		catch (NumberFormatException e)
		{
		}
		return key;
	}

	public String getName()
	{
		return "Invoice Status";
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

	public HashSet getKeys(CHSC_PO po, Intersection intersection)
	{
		return new HashSet();
	}

	public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
	{
		return new Element();
	}

	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
	{
		return Constants.bd0;
	}

	/**
	 * Each invoice yields a single key, so getValue and getRatio below place it wholly under that
	 * key and give nothing under any other.
	 */
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
	{
		HashSet hs = new HashSet();
		hs.add("" + invoice.getStatus());
		return hs;
	}

	public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		Element element;
		String strStatus = "" + invoice.getStatus();
		if (strStatus.equals(strKey))
		{
			element = new Element(invoice);
		}
		else
		{
			element = new Element();
		}
		return element;
	}

	/**
	 * The ratio is all or nothing: 1 when the key equals the invoice's own status, 0 otherwise.
	 */
	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		BigDecimal bd;
		String strStatus = "" + invoice.getStatus();
		if (strStatus.equals(strKey))
		{
			bd = Constants.bd1;
		}
		else
		{
			bd = Constants.bd0;
		}
		return bd;
	}

	/**
	 * The statuses of the invoices linked to this payment through CHSC_PAYMENTLINK, limited to
	 * PARENTTYPE 2. Repeated statuses collapse in the set, and a null result from the query leaves
	 * the set empty.
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
	{
		HashSet hs = new HashSet();
		String[] strs = SQL.getStringArray(context.getAnyConnection(), "" +
				"SELECT" +
				" status.StatusID" +
				" FROM" +
				" CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_INVOICE_STATUS status" +
				" WHERE" +
				" link.DBID = " + CHSC_PO.quote(payment.getDBID()) +
				" AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) +
				" AND link.INVOICEDBID = inv.DBID " +
				" AND link.INVOICEID = inv.INVOICEID " +
				" AND inv.PARENTTYPE = " + 2 +
				" AND inv.Status = status.StatusID " +
				"");

		if (strs != null)
			for (int nIndex = 0; nIndex < strs.length; nIndex++)
				hs.add(strs[nIndex]);
		return hs;
	}

	/**
	 * Sums the payment's share over linked invoices that have the given status. The SELECT part
	 * comes from the inherited getPaymentSelect. A null sum, meaning no matching rows, gives an
	 * empty element.
	 */
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		BigDecimal bd = SQL.getBigDecimal(context.getAnyConnection(), "" +
				getPaymentSelect(payment, "") +
				"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po" +
				" WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) +
				" AND link.PAYMENTID = " + payment.getPaymentID() +
				" AND link.INVOICEDBID = inv.DBID" +
				" AND link.INVOICEID = inv.INVOICEID AND inv.PARENTTYPE = " +
				2 +
				" AND inv.PARENTDBID = po.DBID AND inv.PARENTID = po.POID AND inv.Status = " +
				CHSC_PO.quote(strKey) +
				"");
		Element element;
		if (bd == null)
			element = new Element();
		else
			element = new Element(payment, bd);
		return element;
	}

	/**
	 * Runs the same query as getValue and divides it by the payment's total commission at 15
	 * decimal places. For example, 25 over a total of 100 gives 0.25. A missing sum, or a total
	 * that is missing or zero, gives 0 rather than a division error.
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		BigDecimal bd;
		BigDecimal bdTotal = payment.getTotalCommission();
		BigDecimal bdKey = SQL.getBigDecimal(context.getAnyConnection(), "" +
				getPaymentSelect(payment, "") +
				"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po" +
				" WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) +
				" AND link.PAYMENTID = " + payment.getPaymentID() +
				" AND link.INVOICEDBID = inv.DBID" +
				" AND link.INVOICEID = inv.INVOICEID AND inv.PARENTTYPE = " +
				2 +
				" AND inv.PARENTDBID = po.DBID AND inv.PARENTID = po.POID AND inv.Status = " +
				CHSC_PO.quote(strKey) +
				"");
		if (bdKey == null || bdTotal == null || bdTotal.doubleValue() == 0)
			bd = Constants.bd0;
		else
			bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
		return bd;
	}

	/**
	 * Lets the user pick from every invoice status. If the statuses cannot be read, the current
	 * selection is returned unchanged.
	 */
	public HashSet getValues(Component cmp, HashSet hs)
	{
		try
		{
			return SelectValues.select(cmp, hs,
					CHSC_INVOICE_STATUS.getAll(context.getAnyConnection()));
		}
		catch (SQLException ex)
		{
			return hs;
		}
	}

	public String getValues(HashSet hs)
	{
		return getValues("PROJECT", hs);
	}

	/**
	 * Builds "(F = v1 OR F = v2 ...)", where each value is a status ID or the item's toString,
	 * passed through DBObject.quote. An empty set gives an empty string, not "()".
	 */
	public String getValues(String strF, HashSet hs)
	{
		String strList = "";
		if (!hs.isEmpty())
		{
			// Quote all elements and form into a list.
			boolean bFirst = true;
			for (Iterator i = hs.iterator(); i.hasNext();)
			{
				Object o = i.next();
				String str;
				if (o instanceof CHSC_INVOICE_STATUS)
				{
					CHSC_INVOICE_STATUS status = (CHSC_INVOICE_STATUS) o;
					str = "" + status.getStatusID();
				}
				else
				{
					str = o.toString();
				}
				if (bFirst)
				{
					strList += "(" + strF + " = " + DBObject.quote(str);
					bFirst = false;
				}
				else
					strList += " OR " + strF + " = " + DBObject.quote(str);
			}
			strList += ")";
		}
		return strList;
	}

	public String getQuoteFilter(HashSet hs)
	{
		return "";
	}

	public String getPOFilter(HashSet hs)
	{
		return "";
	}

	/**
	 * An empty selection adds no invoice condition.
	 */
	public String getInvoiceFilter(HashSet hs)
	{
		String strQuery = "";
		if (!hs.isEmpty())
		{
			strQuery = getValues("CHSC_INVOICE.Status", hs);
		}
		return strQuery;
	}

	/**
	 * Correlated subquery: CHSC_PAYMENT is not in its FROM list, so the enclosing payment query
	 * must provide it. A payment passes when at least one linked PO invoice has a selected status.
	 */
	public String getPaymentFilter(HashSet hs)
	{
		String strQuery = "";
		if (!hs.isEmpty())
			strQuery = "" + "" + "(SELECT COUNT(*)" + " FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO " +
					" WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
					" AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
					" AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " +
					" AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
					" AND CHSC_INVOICE.PARENTTYPE = " + 2 +
					" AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
					" AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
					" AND " + getValues("CHSC_INVOICE.Status", hs) + ") > 0";
		return strQuery;
	}

	/**
	 * True when the value's text matches the key of any selected entry, using the inherited
	 * matches. Entries go through getKeyValue first, so status objects and status names are
	 * compared by ID.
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
