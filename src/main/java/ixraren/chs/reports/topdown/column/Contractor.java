/*
 * Groups quotes, purchase orders, invoices and payments under the distributor that acts as
 * "Contractor" on them, so a report column can list, weigh and filter those records per
 * distributor. Quotes are keyed by their quote distributor rows, and they count only for the
 * winning distributor. Purchase orders are keyed by their PO contacts with that role, and invoices
 * go through their PO. Payments are keyed by a SQL join and measured with one cached PaymentData
 * per payment. Per-instance caches for the last quote, the last PO and each payment let repeated
 * key, value and ratio calls on the same record share one fetch.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POCONTACT;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.column.util.PaymentData;
import ixraren.chs.supervisor.CHSC_CUSTOMER_RANK;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class Contractor extends Column
	{
	/**
	 * Role text matched against PO contact roles and passed to PaymentData and the selection
	 * dialog; the SQL strings below repeat the same literal.
	 */
	String ROLE = "Contractor";
	public Contractor(UserContext context)
		{
		super(context);
		}
		
	/**
	 * A key is either already a string or taken from a distributor's ID; any other object maps to
	 * the empty key.
	 */
	public String getKeyValue(Object obj)
		{
		if (obj instanceof String)
			return (String)obj;
		if (obj instanceof CHSC_DISTRIBUTORS)
			{
			CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS)obj;
			return dist.getDistributorID();
			}
		return "";
		}
	
	/**
	 * Builds a one-line address, role, rank and sales summary; an unknown distributor or a SQL
	 * failure gives an empty string rather than an error.
	 */
	public String getKeyDetails(String strKey)
		{
		try
			{
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strKey);
			if (dist == null)
				return "";
			return "Addr: " + StringExtras.blankNULL(dist.getShipLine1()) + " " + StringExtras.blankNULL(dist.getShipLine2()) + " " + StringExtras.blankNULL(dist.getShipCity()) + " " +
				StringExtras.blankNULL(dist.getShipState()) + " " + StringExtras.blankNULL(dist.getShipZip()) + 
				" Role: " + dist.getRole() +
				", Rank: " + CHSC_CUSTOMER_RANK.getByCode(context.getAnyConnection(), dist.getCustomerRank()) +
				", Sales: " + dist.getSalesUserID();
			}
		catch (SQLException ex)
			{
			return "";
			}
		}
	
	/**
	 * A SQL failure is reported as null, the same as any null the factory returns.
	 */
	public Object getValueObject(String strKey)
		{
		try
			{
			return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strKey);
			}
		catch (SQLException ex)
			{
			return null;
			}
		}
	
	/**
	 * Strings go through the lookup overload, so both paths fall back to showing the key itself.
	 */
	public String getKeyName(Object obj)
		{
		if (obj instanceof String)
			return getKeyName((String)obj);
		if (obj instanceof CHSC_DISTRIBUTORS)
			{
			CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS)obj;
			return dist.getDistributorName();
			}
		return "";
		}
	
	/**
	 * The key is returned unchanged when the distributor is not found or the lookup throws, so
	 * unknown keys, including "", still display as text.
	 */
	public String getKeyName(String strKey)
		{
		try
			{
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strKey);
			if (dist != null)
				strKey = dist.getDistributorName();
			}
		catch (SQLException ex)
			{				
			}
		return strKey;
		}
	
	public String getName()
		{
		return "Contractor";
		}
		
	/**
	 * Single-entry cache for getCustomers, compared by reference, so a different object for the
	 * same quote triggers a new query.
	 */
	CHSC_QUOTE quoteLast = null;
	CHSC_QUOTEDISTRIBUTORSUPPLYER[] dsLast = null;
	
	CHSC_QUOTEDISTRIBUTORSUPPLYER[] getCustomers(CHSC_QUOTE quote)
		throws SQLException
		{
		if (quoteLast != quote)
			{
			dsLast = CHSC_QUOTEDISTRIBUTORSUPPLYER.getQuoteDistributors(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
			quoteLast = quote;
			}
		return dsLast;
		}
	
	/**
	 * Duplicate distributor IDs collapse in the set; a SQL failure leaves it empty. Unlike the PO
	 * overload, no empty key is added here.
	 */
	public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection)
		{
		HashSet hs = new HashSet();
		try
			{
			CHSC_QUOTEDISTRIBUTORSUPPLYER[] splits = getCustomers(quote);
			for (int nIndex = 0; nIndex < splits.length; nIndex++)
				hs.add(splits[nIndex].getDistributorID2());
			}
		catch (SQLException ex)
			{			
			}
		return hs;	
		}
	
	/**
	 * The element carries the quote only when the ratio is non-zero, that is, when the key is a
	 * winning distributor.
	 */
	public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection)
		{
		BigDecimal bd = getRatio(quote, strKey, intersection);
		Element element;
		if (bd.doubleValue() != 0.0d)
			element = new Element(quote);
		else
			element = new Element();
		return element;
		}
	
	/**
	 * All or nothing: 1 if any row for this DistributorID2 is marked winner, else 0. Example: rows
	 * A (winner) and B give key A → 1, key B → 0. A null key or a query failure also gives 0.
	 */
	public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection)
		{
		BigDecimal bd = Constants.bd0;
		if (strKey != null)
			{
			try
				{
				CHSC_QUOTEDISTRIBUTORSUPPLYER[] splits = getCustomers(quote);
				if (splits.length > 0)
					{
						for (int nIndex = 0; nIndex < splits.length; nIndex++)
						{
							if (StringExtras.isEqualNULL(splits[nIndex].getDistributorID2(), strKey) && splits[nIndex].isWinner())
							{
								bd = Constants.bd1;
								return bd;
							}
						}
						return bd;
					}
				}
			catch (SQLException ex)
				{
				}
			}
		return bd;
		}
	
	CHSC_PO poCache = null;
	CHSC_POCONTACT[] pocs = null;
	CHSC_POCONTACT[] getPOContacts(CHSC_PO po)
		{
		// This is a one-entry cache compared by identity, like getCustomers. poCache is set only
		// when the fetch succeeds, so a failed fetch is retried next time.
		if (poCache != po)
			{
			// Both fields are cleared before the fetch, so a failure returns null instead of the
			// previous PO's contacts.
			pocs = null;
			poCache = null;
			try
				{
				pocs = CHSC_POCONTACT.getPOContacts(context.getAnyConnection(), po.getDBID(), po.getPOID());
				poCache = po;
				}
			catch (Exception ex)
				{
				}
			}
		return pocs;
		}

	/**
	 * Only contacts with the Contractor role become keys. A PO with none gets the single key "",
	 * which getValue and getRatio treat as a match.
	 */
	public HashSet getKeys(CHSC_PO po, Intersection intersection)
		{
		HashSet hs = new HashSet();
		CHSC_POCONTACT[] pocs = getPOContacts(po);
		if (pocs != null)
			for (int nIndex = 0; nIndex < pocs.length; nIndex++)
				if (StringExtras.isEqualNULL(ROLE, pocs[nIndex].getRole()))
					hs.add(pocs[nIndex].getDistributorID());
		if (hs.isEmpty())
			hs.add("");
		return hs;	
		}
	
	/**
	 * The first Contractor contact whose ID equals the key decides the result. The split ratio is
	 * applied only when the intersection filters values, specifier ratios are on and this column
	 * has not already filtered it.
	 */
	public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
		{
		Element element = null;
		CHSC_POCONTACT[] pocs = getPOContacts(po);
		boolean bFoundRole = false;
		if (pocs != null)
			for (int nIndex = 0; nIndex < pocs.length; nIndex++)
				if (StringExtras.isEqualNULL(ROLE, pocs[nIndex].getRole()))
					{
					bFoundRole = true;
					if (StringExtras.isEqualNULL(strKey, pocs[nIndex].getDistributorID()))
						{
						element = new Element(po);
						if (intersection.getFilterValues() && useSpecifierRatios() && !intersection.isFilteredAlready(this))
							element.ratio(getRatio(pocs[nIndex], pocs));
						break;
						}
					}
		// A blank key matches only a PO with no Contractor contact at all; if such contacts exist
		// but none matches, the result is an empty Element.
		if (!bFoundRole && StringExtras.isBlankNULL(strKey))
			element = new Element(po);
		if (element == null)
			element = new Element();
		return element;
		}
	
	/**
	 * Mirrors getValue but returns a number: the contact's split ratio under the same three
	 * conditions, otherwise 1. Example: contacts X and Y, key Y, no value filtering → 1; key Z →
	 * 0.
	 */
	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
		{
		BigDecimal bd = Constants.bd0;
		CHSC_POCONTACT[] pocs = getPOContacts(po);
		boolean bFoundRole = false;
		if (pocs != null)
			for (int nIndex = 0; nIndex < pocs.length; nIndex++)
				if (StringExtras.isEqualNULL(ROLE, pocs[nIndex].getRole()))
					{
					bFoundRole = true;
					if (StringExtras.isEqualNULL(strKey, pocs[nIndex].getDistributorID()))
						{
						if (intersection.getFilterValues() && useSpecifierRatios() && !intersection.isFilteredAlready(this))
							bd = getRatio(pocs[nIndex], pocs);
						else
							bd = Constants.bd1;
						break;
						}
					}
		if (!bFoundRole && StringExtras.isBlankNULL(strKey))
			bd = Constants.bd1;
		return bd;
		}
		
	/**
	 * Delegates to the invoice's PO. An invoice without a PO, or a failure while loading it,
	 * yields an empty set, so no "" key appears.
	 */
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
		{
		HashSet hs = null;
		try
			{
			if (invoice.getPO(context) != null)
				hs = getKeys(invoice.getPO(context), intersection);
			}
		catch (Exception ex)
			{
			}
		if (hs == null)
			hs = new HashSet();
		return hs;	
		}
	
	/**
	 * Uses the same contact matching as the PO overload but wraps the invoice and never applies a
	 * split ratio.
	 */
	public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
		{
		Element element = null;
		try
			{
			if (invoice.getPO(context) != null)
				{
				CHSC_POCONTACT[] pocs = getPOContacts(invoice.getPO(context));
				boolean bFoundRole = false;
				if (pocs != null)
					for (int nIndex = 0; nIndex < pocs.length; nIndex++)
						if (StringExtras.isEqualNULL(ROLE, pocs[nIndex].getRole()))
							{
							bFoundRole = true;
							if (StringExtras.isEqualNULL(strKey, pocs[nIndex].getDistributorID()))
								{
								element = new Element(invoice);
								break;
								}
							}
				if (!bFoundRole && StringExtras.isBlankNULL(strKey))
					element = new Element(invoice);
				}
			}
		catch (Exception ex)
			{
			}
		if (element == null)
			element = new Element();
		return element;
		}
	
	/**
	 * The PO's ratio, or 0 when the invoice has no PO or loading fails.
	 */
	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
		{
		BigDecimal bd = Constants.bd0;
		try
			{
			if (invoice.getPO(context) != null)
				bd = getRatio(invoice.getPO(context), strKey, intersection);
			}
		catch (Exception ex)
			{
			}
		return bd;
		}
		
	/**
	 * Always includes "(none)" for the part of the payment not assigned to a contractor. It then
	 * adds each non-blank Contractor distributor on POs reached through the payment's invoice
	 * links.
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
		{
		HashSet hs = new HashSet();
		hs.add("(none)");
		// parent type 2 marks invoices that belong to a PO
		String[] strs = SQL.getStringArray(context.getAnyConnection(), 
			"SELECT DISTINCT split.DistributorID " +
			"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po, CHSC_POContact split " +
			"WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) +
			"AND link.PAYMENTID = " + CHSC_POSPLIT.quote(payment.getPaymentID()) +
			" AND link.INVOICEDBID = inv.DBID AND link.INVOICEID = inv.INVOICEID AND inv.PARENTTYPE = " + 2 +
			" AND inv.PARENTDBID = po.DBID AND inv.PARENTID = po.POID " +
			"AND split.Role = 'Contractor' " +
			"AND inv.PARENTDBID = split.DBID AND inv.PARENTID = split.POID " 
			);
		if (strs != null)
			{
			for (int nIndex = 0; nIndex < strs.length; nIndex++)
				if (!StringExtras.isBlankNULL(strs[nIndex]))
					hs.add(strs[nIndex]);
			}
		return hs;
		}
	
	/**
	 * PaymentData per payment, keyed by "DBID:PaymentID". Entries are never removed, so they live
	 * as long as this column.
	 */
	Hashtable hPD = new Hashtable();
	BigDecimal getAmount(CHSC_PAYMENT payment, String strKey)
		{
		String strPKey = payment.getDBID() + ":" + payment.getPaymentID();
		PaymentData pd = (PaymentData)hPD.get(strPKey);
		if (pd == null)
			{
			try
				{
				pd = new PaymentData(context.getAnyConnection(), ROLE, payment);
				hPD.put(strPKey, pd);
				}
			catch (SQLException ex)
				{
				Debug.log(ex);
				}
			}
		// "(none)" asks for the balance with a null distributor rather than a per-distributor
		// amount.
		if (strKey.equals("(none)"))
			return pd.getBalanceAmount(null, ROLE);
		return pd.getAmount(strKey, ROLE);
		}
	
	/**
	 * A null amount gives an empty element; otherwise the element carries the payment with that
	 * amount.
	 */
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
		{
		BigDecimal bd = getAmount(payment, strKey);
		Element element;
		if (bd == null)
			element = new Element();
		else
			element = new Element(payment, bd);
		return element;
		}
	
	/**
	 * The key's share of the payment's total commission, to 15 decimals, rounded half-even.
	 * Example: amount 25 of total 100 → 0.250000000000000. A zero total gives 0.
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
		{
		BigDecimal bd = Constants.bd0;
		BigDecimal bdKey = getAmount(payment, strKey);
		BigDecimal bdTotal = payment.getTotalCommission();
		if (bdTotal.doubleValue() != 0.0d)
			bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_EVEN);
		return bd;
		}

	/**
	 * Opens the distributor picker for this role, starting from the current selection.
	 */
	public HashSet getValues(Component cmp, HashSet hs)
		{
		return Distributor_dialog.select(cmp, hs, ROLE);
		}
			
	/**
	 * Builds an SQL IN list such as "(a, b)" from each distributor's quoted ID, in set iteration
	 * order. Elements must be CHSC_DISTRIBUTORS; an empty set gives "".
	 */
	public String getValues(HashSet hs)
		{
		String strList = "";
		if (!hs.isEmpty())
			{
			boolean bFirst = true;
			for (Iterator i = hs.iterator(); i.hasNext(); )
				{
				CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS)i.next();
				if (bFirst)
					{
					strList += "(" + DBObject.quote(dist.getDistributorID());
					bFirst = false;
					}
				else
					strList += ", " + DBObject.quote(dist.getDistributorID());
				}
			strList += ")";
			}
		return strList;
		}
		
	/**
	 * An empty selection gives "", meaning no condition. Otherwise it returns a correlated
	 * subquery on CHSC_QUOTE columns, so it only works inside a query over CHSC_QUOTE.
	 */
	public String getQuoteFilter(HashSet hs)
		{
		String strQuery = "";
		if (!hs.isEmpty())
			strQuery = "(SELECT COUNT(*) FROM CHSC_QUOTEDISTRIBUTORSUPPLYER " +
				"WHERE CHSC_QUOTE.DBID = CHSC_QUOTEDISTRIBUTORSUPPLYER.DBID " +
				"AND CHSC_QUOTE.QUOTEID = CHSC_QUOTEDISTRIBUTORSUPPLYER.QUOTEID " +
				"AND CHSC_QUOTEDISTRIBUTORSUPPLYER.DistributorID2 IN " + getValues(hs) + ") > 0";
		return strQuery;
		}
	
	/**
	 * Same pattern, correlated on CHSC_PO and limited to Contractor contacts.
	 */
	public String getPOFilter(HashSet hs)
		{
		String strQuery = "";
		if (!hs.isEmpty())
			strQuery = "(SELECT COUNT(*) FROM CHSC_POCONTACT " +
				"WHERE CHSC_PO.DBID = CHSC_POCONTACT.DBID " +
				"AND CHSC_PO.POID = CHSC_POCONTACT.POID " +
				"AND CHSC_POCONTACT.Role = 'Contractor' " +
				"AND CHSC_POCONTACT.DistributorID IN " + getValues(hs) + ") > 0";
		return strQuery;
		}

	/**
	 * Correlated on the invoice's parent columns, matching them to the PO contact's DBID and POID.
	 */
	public String getInvoiceFilter(HashSet hs)
		{
		String strQuery = "";
		if (!hs.isEmpty())
			strQuery = "(SELECT COUNT(*) FROM CHSC_POCONTACT " +
				"WHERE CHSC_INVOICE.ParentDBID = CHSC_POCONTACT.DBID " +
				"AND CHSC_INVOICE.ParentID = CHSC_POCONTACT.POID " +
				"AND CHSC_POCONTACT.Role = 'Contractor' " +
				"AND CHSC_POCONTACT.DistributorID IN " + getValues(hs) + ") > 0";
		return strQuery;
		}

	/**
	 * Correlated on CHSC_PAYMENT, joining through payment links and invoices to the Contractor
	 * contacts of the parent PO.
	 */
	public String getPaymentFilter(HashSet hs)
		{
		String strQuery = "";
		if (!hs.isEmpty())
			strQuery = "(SELECT COUNT(*) FROM CHSC_POCONTACT, CHSC_INVOICE, CHSC_PAYMENTLINK " +
				"WHERE CHSC_PAYMENTLINK.InvoiceDBID = CHSC_INVOICE.DBID " +
				"AND CHSC_PAYMENT.PaymentID = CHSC_PAYMENTLINK.PaymentID " +
				"AND CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
				"AND CHSC_PAYMENTLINK.InvoiceID = CHSC_INVOICE.InvoiceID " +
				"AND CHSC_INVOICE.ParentDBID = CHSC_POCONTACT.DBID " +
				"AND CHSC_INVOICE.ParentID = CHSC_POCONTACT.POID " +
				"AND CHSC_POCONTACT.Role = 'Contractor' " +
				"AND CHSC_POCONTACT.DistributorID IN " + getValues(hs) + ") > 0";
		return strQuery;
		}
	}
