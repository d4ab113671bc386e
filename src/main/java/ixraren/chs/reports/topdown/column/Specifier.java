package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POCONTACT;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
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

/**
 * Intersection associated with the specifier
 */
public class Specifier extends Column
{
	public Specifier(UserContext context)
	{
		super(context);
	}

	/**
	 * Keys are DistributorIDs, so a match is a null-aware equality of the key and the contact's
	 * DistributorID.
	 */
	public boolean isMatch(String strKey, String strSpecifierDistributorID)
	{
		return StringExtras.isEqualNULL(strKey, strSpecifierDistributorID);
	}

	/**
	 * Get the key for this intersection
	 */
	public String getKeyValue(Object o)
	{
		// Strings pass through as keys and distributors map to their DistributorID; any other
		// object yields an empty key.
		if (o instanceof String)
			return (String) o;
		if (o instanceof CHSC_DISTRIBUTORS) {
			CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) o;
			return dist.getDistributorID();
		}
		return "";
	}

	/**
	 * Returns an empty string when no distributor has this ID or the lookup throws.
	 */
	public String getKeyDetails(String str)
	{
		// Try by the CHSC_DISTRIBUTORS DistributorID
		try {
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, str);
			if (dist == null) {
				return "";
			} else {
				return "Addr: " + StringExtras.blankNULL(dist.getShipLine1()) + " " +
					StringExtras.blankNULL(dist.getShipLine2()) + " " +
					StringExtras.blankNULL(dist.getShipCity()) + " " +
					StringExtras.blankNULL(dist.getShipState()) + " " +
					StringExtras.blankNULL(dist.getShipZip()) +
					" Role: " + dist.getRole() +
					", Rank: " + CHSC_CUSTOMER_RANK.getByCode(context.getAnyConnection(), dist.getCustomerRank()) +
					", Sales: " + dist.getSalesUserID();
			}
		} catch (SQLException ex) {
			// There was an error, we can't locate the value
			return "";
		}
	}

	public Object getValueObject(String str)
	{
		try {
			return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, str);
		} catch (SQLException ex) {
			return null;
		}
	}
	
	public String getKeyName(Object o)
	{
		if (o instanceof String)
			return getKeyName((String) o);
		if (o instanceof CHSC_DISTRIBUTORS) {
			CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) o;
			return dist.getDistributorName();
		}
		return "";
	}

	/**
	 * Falls back to the key itself when no distributor is found or the lookup fails, so a row
	 * always has a label.
	 */
	public String getKeyName(String str)
	{
		// Try by the CHSC_DISTRIBUTORS DistributorID
		try {
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, str);
			if (dist != null) {
				return dist.getDistributorName();
			}
		} catch (SQLException ex) {
		}
		return str;
	}

	/**
	 * Get the name of this column
	 */
	public String getName()
	{
		return("Specifier");
	}

	// For caching quotes to prevent expensive database retrievals
	CHSC_QUOTE quoteLast = null;
	/**
	 * One-entry cache compared by reference, so a different quote object with the same IDs is
	 * fetched again. When the fetch throws, quoteLast is left unchanged.
	 */
	CHSC_QUOTECONTACT[] dsLast = null;

	CHSC_QUOTECONTACT[] getCustomers(CHSC_QUOTE quote) throws SQLException
	{
		if (quoteLast != quote) {
			dsLast = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
			quoteLast = quote;
		}
		return dsLast;
	}

	/**
	 * Return the list of keys in this intersection, given the main record
	 */
	public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection)
	{
		HashSet hs = new HashSet();

		try {
			// A contact counts only if it has a non-blank DistributorID and a specifier role.
			CHSC_QUOTECONTACT[] splits = getCustomers(quote);
			for (int nIndex = 0; nIndex < splits.length; nIndex++) {
				// Only counts if it actually has a DistributorID
				if (!StringExtras.isBlankNULL(splits[nIndex].getDistributorID())
					&& isSpecifier(splits[nIndex].getRole()))
				{
					hs.add(splits[nIndex].getDistributorID());
				}
			}
		} catch (SQLException ex) {
			// Just bail, nothing we can do
		}

		return hs;
	}

	/**
	 * A role is a specifier unless it contains "Distributor" or "Contractor" anywhere,
	 * case-sensitive. A blank or null role is never a specifier.
	 */
	boolean isSpecifier(String str)
	{
		if (StringExtras.isBlankNULL(str)) {
			return false;
		}

		// Only count those who are neither of a distributor nor a contractor role
		if ((str.indexOf("Distributor") < 0)
			&& (str.indexOf("Contractor") < 0))
		{
			return true;
		}
		return false;	
	}

	/**
	 * Get the value for the given key and record
	 */
	public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection)
	{
		Element element;
		// Get the ratio, and then if it is nonzero, create the element
		BigDecimal bd = getRatio(quote, strKey, intersection);
		// A zero ratio gives an empty Element rather than one tied to the quote.
		if (bd.doubleValue() != 0.0) {
			element = new Element(quote);
			element.ratio(bd);
		} else {
			element = new Element();
		}
		return element;
	}

	/**
	 * Only specifier rows add to the total influence. Without value filtering, any row with
	 * influence reports the full value.
	 */
	public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection)
	{
		BigDecimal bd = Constants.bd0;

		if (strKey != null) {
			try {
				CHSC_QUOTECONTACT[] splits = getCustomers(quote);
				if (splits.length > 0) {
					// Find the percent of the total influence that the given customer value has
					int nThis = 0, nAll = 0;
					boolean bOne = false;
					for (int nIndex = 0; nIndex < splits.length; nIndex++) {
						if (isSpecifier(splits[nIndex].getRole())) {
							if (isMatch(strKey, splits[nIndex].getDistributorID())) {
								nThis += splits[nIndex].getInfluence();
								bOne = true;
							}
							nAll += splits[nIndex].getInfluence();
						}
					}

					// If nAll is greater than zero, then we report this as the ratio.  If it is not greater than
					// zero, then we report the full value for this row (but only if there was something here)
					if (nAll > 0) {
						if (intersection.getFilterValues()) {
							// Example: the key has influence 30 and the other specifiers have 70,
							// so the ratio is 30 / 100 = 0.3.
							bd = new BigDecimal((double) nThis / (double) nAll);
						} else {
							bd = Constants.bd1;
						}
					} else if (!intersection.getFilterValues() && bOne) {
						bd = Constants.bd1;
					}
				}
			} catch (SQLException ex) {
				// Just bail, nothing we can do
			}
		}

		return bd;
	}

	// For caching POs to prevent expensive database retrievals
	CHSC_PO poCache = null;
	/**
	 * One-entry cache compared by reference. When the fetch throws, null is returned and the next
	 * call tries again.
	 */
	CHSC_POCONTACT[] pocs = null;
	CHSC_POCONTACT[] getPOContacts(CHSC_PO po)
	{
		if (poCache != po) {
			pocs = null;
			poCache = null;
			try {
				pocs = CHSC_POCONTACT.getPOContacts(context.getAnyConnection(), po.getDBID(), po.getPOID());
				poCache = po;
			} catch (Exception ex) {
				// Just bail, nothing we can do
			}
		}

		return pocs;
	}

	/**
	 * Return the list of keys in this intersection, given the main record
	 */
	public HashSet getKeys(CHSC_PO po, Intersection intersection)
	{
		HashSet hs = new HashSet();

		// pocs can be null when no fetch has ever succeeded.
		CHSC_POCONTACT[] pocs = getPOContacts(po);
		if (pocs != null) {
			for (int nIndex = 0; nIndex < pocs.length; nIndex++) {
				if (!StringExtras.isBlankNULL(pocs[nIndex].getDistributorID())
					&& isSpecifier(pocs[nIndex].getRole()))
				{
					hs.add(pocs[nIndex].getDistributorID());
				}
			}
		}

		return hs;
	}

	/**
	 * Get the value for the given key and record
	 */
	public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
	{
		// If several specifier rows match the key, the last one sets the element.
		Element element = null;

		CHSC_POCONTACT[] pocs = getPOContacts(po);
		if (pocs != null) {
			boolean bFound = false;
			for (int nIndex = 0; nIndex < pocs.length; nIndex++) {
				if (isSpecifier(pocs[nIndex].getRole()) && StringExtras.isEqualNULL(strKey, pocs[nIndex].getDistributorID())) {
					bFound = true;
					element = new Element(po);
					// Apply the ratio for filtered intersections
					if (intersection.getFilterValues() && useSpecifierRatios() && !intersection.isFilteredAlready(this)) {
						element.ratio(getRatio(pocs[nIndex], pocs));
					}
				}
			}
		}
		if (element == null) {
			element = new Element();
		}

		return element;
	}

	/**
	 * Stops at the first matching specifier row. A match without the ratio conditions gives 1, and
	 * no match gives 0.
	 */
	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
	{
		BigDecimal bd = Constants.bd0;

		CHSC_POCONTACT[] pocs = getPOContacts(po);
		if (pocs != null) {
			boolean bFound = false;
			for (int nIndex = 0; nIndex < pocs.length; nIndex++) {
				if (isSpecifier(pocs[nIndex].getRole()) && isMatch(strKey, pocs[nIndex].getDistributorID())) {
					bFound = true;
					if (intersection.getFilterValues() && useSpecifierRatios() && !intersection.isFilteredAlready(this)) {
						bd = getRatio(pocs[nIndex], pocs);
					} else {
						bd = Constants.bd1;
					}
					break;
				}
			}
		}

		return bd;
	}

	/**
	 * Return the list of keys in this intersection, given the main record
	 */
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
	{
		// Keys come from the invoice's PO. An invoice with no PO, or any failure, gives an empty
		// set.
		HashSet hs = null;

		try {
			if (invoice.getPO(context) != null) {
				hs = getKeys(invoice.getPO(context), intersection);
			}
		} catch (Exception ex) {
			// Just bail, nothing we can do
		}

		if (hs == null) {
			hs = new HashSet();
		}
		return hs;
	}

	/**
	 * Get the value for the given key and record
	 */
	public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		// The element is built before the ratio is applied, so a failure while getting the ratio
		// returns the invoice element without a ratio.
		Element element = null;		

		try {
			element = new Element(invoice);
			element.ratio(getRatio(invoice, strKey, intersection));
		} catch (Exception ex) {
			// Just bail, nothing we can do
		}

		if (element == null) {
			element = new Element();
		}
		return element;		
	}

	/**
	 * An invoice with no PO has a zero ratio.
	 */
	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		BigDecimal bd = Constants.bd0;
		try {
			if (invoice.getPO(context) != null) {
				bd = getRatio(invoice.getPO(context), strKey, intersection);
			}
		} catch (Exception ex) {
			// Just bail, nothing we can do
		}
		return bd;
	}

	/**
	 * Return the list of keys in this intersection, given the main record
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
	{
		// "(none)" is always a key, so the unassigned balance of the payment gets its own row.
		HashSet hs = new HashSet();
		hs.add("(none)");
		// This query excludes only the exact roles 'Contractor' and 'Distributor', while
		// isSpecifier excludes any role containing those words.
		String str = "SELECT DISTINCT split.DistributorID FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po, CHSC_POContact split " +
					"WHERE link.DBID = " + CHSC_POSPLIT.quote(payment.getDBID()) +
					" AND link.PAYMENTID = " + CHSC_POSPLIT.quote(payment.getPaymentID()) +
					" AND link.INVOICEDBID = inv.DBID " +
					" AND link.INVOICEID = inv.INVOICEID " +
					" AND inv.PARENTTYPE = " + 2 +
					" AND inv.PARENTDBID = po.DBID " +
					" AND inv.PARENTID = po.POID " +
					" AND inv.PARENTDBID = split.DBID " +
					" AND inv.PARENTID = split.POID " +
					" AND split.Role NOT IN ('Contractor', 'Distributor')";
		String[] strs = SQL.getStringArray(context.getAnyConnection(), str);
		if (strs != null) {
			for (int nIndex = 0; nIndex < strs.length; nIndex++) {
				if (!StringExtras.isBlankNULL(strs[nIndex])) {
					hs.add(strs[nIndex]);
				}
			}
		}
		return hs;
	}

	/*
	 * Return the amount that goes in the correct intersection box, for a payment.
	 * If the key is "(none)", then this is the balance amount of the payment,
	 * otherwise we take the amount for the given specifier.
	 */
	Hashtable hPD = new Hashtable();
	/**
	 * Per-payment cache keyed "DBID:PaymentID", e.g. "A:17". A failed construction is not stored,
	 * so it is retried on the next call.
	 */
	BigDecimal getAmount(CHSC_PAYMENT payment, String strKey)
	{
		// Caches these paymentData objects
		String strPKey = payment.getDBID() + ":" + payment.getPaymentID();
		PaymentData pd = (PaymentData) hPD.get(strPKey);
		if (pd == null) {
			try {
				pd = new PaymentData(context.getAnyConnection(), null, payment);
				hPD.put(strPKey, pd);
			} catch (SQLException ex) {
				Debug.log(ex);
			}
		}

		// "(none)" maps to the balance of the payment; any other key maps to that specifier's
		// amount.
		if (strKey.equals("(none)")) {
			return pd.getBalanceAmount(null, null);
		} else {
			return pd.getAmount(strKey, null);
		}
	}

	/**
	 * Get the value for the given key and record
	 */
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		Element element;

		// A null amount gives an empty Element.
		BigDecimal bd = getAmount(payment, strKey);
		if (bd == null) {
			element = new Element();
		} else {
			element = new Element(payment, bd);
		}
		return element;
	}

	/**
	 * Return the ratio that goes in the correct intersection box, for this commission
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		BigDecimal bd = Constants.bd0;

		// Divides to 15 decimal places, rounding half-even. Example: 25 of a 100 total commission
		// gives 0.250000000000000. A zero total gives 0.
		BigDecimal bdKey = getAmount(payment, strKey);
		BigDecimal bdTotal = payment.getTotalCommission();
		if (bdTotal.doubleValue() != 0.0) {
			bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_EVEN);
		}

		return bd;
	}

	/*
	 * Prompt for a different set of select values
	 */
	public HashSet getValues(Component cmp, HashSet hs)
	{
		return Distributor_dialog.select(cmp, hs, "Specifier");
	}

	/**
	 * Builds a SQL IN list such as ('D1', 'D2') from CHSC_DISTRIBUTORS entries. An empty set
	 * returns "", so callers must check isEmpty first.
	 */
	public String getValues(HashSet hs)
	{
		String strList = "";
		if (!hs.isEmpty()) {
			Iterator i;
			boolean bFirst = true;

			for (i = hs.iterator(); i.hasNext(); ) {
				CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) i.next();
				if (bFirst) {
					strList += "(" + DBObject.quote(dist.getDistributorID());
					bFirst = false;
				} else {
					strList += ", " + DBObject.quote(dist.getDistributorID());
				}
			}
			strList += ")";
		}

		return strList;
	}

	/**
	 * The filter is a correlated count over the outer CHSC_QUOTE row. An empty selection returns
	 * "", meaning no filter.
	 */
	public String getQuoteFilter(HashSet hs)
	{
		String strQuery = "";
		if (!hs.isEmpty()) {
			strQuery = "(SELECT COUNT(*) FROM CHSC_QUOTECONTACT WHERE CHSC_QUOTE.DBID = CHSC_QUOTECONTACT.DBID AND CHSC_QUOTE.QUOTEID = CHSC_QUOTECONTACT.QUOTEID AND CHSC_QUOTECONTACT.ROLE NOT IN ('Contractor', 'Distributor') AND CHSC_QUOTECONTACT.DistributorID IN " +
				getValues(hs) + ") > 0";
		}
		return strQuery;
	}

	/**
	 * The filter is correlated to the outer CHSC_PO row with the same role exclusion. An empty
	 * selection returns "".
	 */
	public String getPOFilter(HashSet hs)
	{
		String strQuery = "";
		if (!hs.isEmpty()) {
			strQuery = "(SELECT COUNT(*) FROM CHSC_POCONTACT WHERE CHSC_PO.DBID = CHSC_POCONTACT.DBID AND CHSC_PO.POID = CHSC_POCONTACT.POID AND CHSC_POCONTACT.ROLE NOT IN ('Contractor', 'Distributor') AND CHSC_POCONTACT.DistributorID IN " +
				getValues(hs) + ") > 0";
		}
		return strQuery;
	}

	/**
	 * The filter reaches specifiers through the outer CHSC_INVOICE's parent PO. An empty selection
	 * returns "".
	 */
	public String getInvoiceFilter(HashSet hs)
	{
		String strQuery = "";
		if (!hs.isEmpty()) {
			strQuery = "(SELECT COUNT(*) FROM CHSC_POCONTACT WHERE CHSC_INVOICE.ParentDBID = CHSC_POCONTACT.DBID AND CHSC_INVOICE.ParentID = CHSC_POCONTACT.POID AND CHSC_POCONTACT.ROLE NOT IN ('Contractor', 'Distributor') AND CHSC_POCONTACT.DistributorID IN " +
				getValues(hs) + ") > 0";
		}
		return strQuery;
	}

	/**
	 * The filter links payments to invoices and then to PO contacts. An empty selection returns
	 * "".
	 */
	public String getPaymentFilter(HashSet hs)
	{
		String strQuery = "";
		if (!hs.isEmpty()) {
			strQuery = "(SELECT COUNT(*) FROM " +
					"CHSC_POCONTACT, " +
					"CHSC_INVOICE, " +
					"CHSC_PAYMENTLINK " +
						"WHERE " +
					"CHSC_PAYMENTLINK.InvoiceDBID = CHSC_INVOICE.DBID AND " +
					"CHSC_PAYMENT.PaymentID = CHSC_PAYMENTLINK.PaymentID AND " +
					"CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID AND " +
					"CHSC_PAYMENTLINK.InvoiceID = CHSC_INVOICE.InvoiceID AND " +
					"CHSC_INVOICE.ParentDBID = CHSC_POCONTACT.DBID AND " +
					"CHSC_INVOICE.ParentID = CHSC_POCONTACT.POID " +
					"AND CHSC_POCONTACT.ROLE NOT IN ('Contractor', 'Distributor') " +
					"AND CHSC_POCONTACT.DistributorID IN " +
						getValues(hs) + ") > 0";
		}
		return strQuery;
	}

}
