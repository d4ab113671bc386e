/*
 * Classifies purchase orders, invoices and payments in a top-down report by dispute state, using
 * three fixed labels as keys. For a PO, the keys come from the PO's invoices, which are fetched
 * through a single-entry cache. That cache is shared by getKeys, getValue and getRatio, which call
 * one another for the same PO in turn. Payments are classified by SQL over the payment-to-invoice
 * link table. The getValues, getPOFilter and getInvoiceFilter methods turn a chosen label set into
 * an IN list or SQL conditions. Quotes get no keys, and the quote and payment filters add no
 * condition.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

public class Disputed extends Column {
	/**
	 * These labels serve as the grouping keys, as the choices offered to the user, and as the
	 * values the filter builders test for.
	 */
	public final String strNoDispute = "No Dispute";
	public final String strDisputed = "Disputed";
	public final String strResolved = "Resolved";

	public Disputed(UserContext context) {
		super(context);
	}
	/**
	 * Keys are plain strings, so key value and display name are the same text; anything that isn't
	 * a String maps to "".
	 */
	public String getKeyValue(Object obj)
	{
		if (obj instanceof String)
			return (String)obj;
		else return "";
	}
	public Object getValueObject(String strValue)
	{
		return strValue;
	}
	public String getKeyName(Object obj)
	{
		if (obj instanceof String)
			return (String)obj;
		else return "";
	}
	public String getKeyName(String strKey)
	{
		return strKey;
	}
	public String getName()
	{
		return "Disputed";
	}
	/**
	 * Quotes never fall into this column: no keys, an empty element and a zero ratio.
	 */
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
		return ixraren.math.Constants.bd0;
	}

	/**
	 * Holds the last PO asked for and its invoices. They are shared mutable state between calls on
	 * this instance.
	 */
	CHSC_INVOICE[] invsCache = null;
	CHSC_PO poCache = null;

	/**
	 * The cache is hit only when the same PO object is passed again (reference comparison); an
	 * equal but distinct PO object triggers a fresh query.
	 */
	CHSC_INVOICE[] getInvoices(CHSC_PO po)
	{
		if (poCache != po)
		{
			poCache = po;
			try {
				invsCache = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, 2, po.getDBID(), po.getPOID());
			} catch (SQLException e) {
				// on failure the cache holds no invoices for this PO
				invsCache = null;
			}
		}
		return invsCache;
	}
	/**
	 * Gives exactly one key per PO. Disputed outranks Resolved, and Resolved outranks No Dispute.
	 * For example, invoices [resolved, disputed] give Disputed, [resolved, plain] give Resolved,
	 * and no invoices give No Dispute.
	 */
	public HashSet getKeys(CHSC_PO po, Intersection intersection)
	{
		HashSet hsKeys = new HashSet();
		boolean bDisputed = false;
		boolean bResolved = false;
		CHSC_INVOICE [] invs = getInvoices(po);
		if (invs != null)
		{
			for (int nIndex = 0; nIndex < invs.length; nIndex++)
				if (ixraren.util.StringExtras.isEqualNULL(invs[nIndex].getResolved(), "Y"))
				{
					bResolved = true;
				}
				else if (ixraren.util.StringExtras.isEqualNULL(invs[nIndex].getDisputed(), "Y"))
				{
					bDisputed = true;
                    // Once a disputed invoice is seen, no later invoice can change the outcome, so
                    // the scan stops.
                    break;
				}
		}
		if (bDisputed) hsKeys.add(strDisputed);
		else if (bResolved) hsKeys.add(strResolved);
		else hsKeys.add(strNoDispute);
		return hsKeys;
	}
	/**
	 * Recomputes the keys on every call; the invoice cache keeps this to one query per PO as long
	 * as calls for the same PO come together.
	 */
	public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
	{
		Element elt;
		if (getKeys(po, intersection).contains(strKey))
		{
			elt = new Element(po);
		}
		else
		{
			elt = new Element();
		}
		return elt;
	}
	/**
	 * Because each PO has exactly one key, the ratio is 1 for that label and 0 for the other two.
	 */
	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
	{
		if (getKeys(po, intersection).contains(strKey))
		{
			return ixraren.math.Constants.bd1;
		}
		else
		{
			return ixraren.math.Constants.bd0;
		}
	}
	/**
	 * Resolved is tested before Disputed, so an invoice flagged both ways is Resolved. At PO
	 * level, by contrast, a disputed invoice wins.
	 */
	public HashSet getKeys(CHSC_INVOICE inv, Intersection intersection)
	{
		HashSet hsKeys = new HashSet();
		if (ixraren.util.StringExtras.isEqualNULL(inv.getResolved(), "Y")) hsKeys.add(strResolved);
		else if (ixraren.util.StringExtras.isEqualNULL(inv.getDisputed(), "Y")) hsKeys.add(strDisputed);
		else hsKeys.add(strNoDispute);
		return hsKeys;
	}
	public Element getValue(CHSC_INVOICE inv, String strKey, Intersection intersection)
	{
		Element elt;
		if (getKeys(inv, intersection).contains(strKey))
		{
			elt = new Element(inv);
		}
		else
		{
			elt = new Element();
		}
		return elt;
	}
	public BigDecimal getRatio(CHSC_INVOICE inv, String strKey, Intersection intersection)
	{
		if (getKeys(inv, intersection).contains(strKey))
		{
			return ixraren.math.Constants.bd1;
		}
		else
		{
			return ixraren.math.Constants.bd0;
		}
	}
	/**
	 * Collects the raw Disputed column values of every invoice linked to the payment, not the
	 * three labels.
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
	{
		HashSet hsKeys = new HashSet();
			String[] strs = SQL.getStringArray(context.getAnyConnection(), "SELECT inv.Disputed FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID ");
			if (strs != null)
				for (int nIndex = 0; nIndex < strs.length; nIndex++)
					hsKeys.add(strs[nIndex]);
		return hsKeys;
	}
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		// Sums, through getPaymentSelect, over the payment's linked invoices whose parent is a PO
		// (parent type 2, as in getInvoices) and whose Disputed column equals the key.
		BigDecimal bd = SQL.getBigDecimal(context.getAnyConnection(), getPaymentSelect(payment, "") + "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID  AND inv.PARENTTYPE = " + 2 + " AND inv.PARENTDBID = po.DBID  AND inv.PARENTID = po.POID  AND inv.Disputed = " + CHSC_PO.quote(strKey));

		Element elt;
		// No amount from the query gives an empty element rather than a zero amount.
		if (bd == null)
		{
			elt = new Element();
		}
		else
		{
			elt = new Element (payment, bd);
		}
		return elt;
	}
	/**
	 * Payments are never apportioned by this column; their ratio is always zero.
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		return ixraren.math.Constants.bd0;
	}
	/**
	 * Lets the user pick from the three labels, starting from the current selection.
	 */
	public HashSet getValues(java.awt.Component cmp, HashSet hsValues)
	{
		String[] astr = new String[3];
		astr[0] = strNoDispute;
		astr[1] = strDisputed;
        astr[2] = strResolved;
		return SelectValues.select(cmp, hsValues, astr);
	}
	/**
	 * Builds a parenthesised, comma-separated list of each value passed through DBObject.quote, in
	 * the set's iteration order. For example, {Disputed, Resolved} gives "(" + quoted Disputed +
	 * ", " + quoted Resolved + ")". An empty set gives "".
	 */
	public String getValues(HashSet hsFilter)
	{
		String strList = "";
		if (!hsFilter.isEmpty())
		{
			boolean bFirst = true;
			for (Iterator it = hsFilter.iterator(); it.hasNext(); )
			{
				String strValue = (String) it.next();
				if (bFirst)
				{
					bFirst = false;
					strList  = strList + "(" + DBObject.quote(strValue);
				}
				else
				{
					strList  = strList + ", " + DBObject.quote(strValue);
				}
			}
			strList  = strList + ")";
		}
		return strList;
	}
	public String getQuoteFilter(HashSet hsFilter) {
        return "";
    }
    /**
     * Gives a condition that holds when the PO has at least one invoice matching the chosen flags,
     * or, for No Dispute, no disputed or resolved invoice at all (as getKeys has it).
     * An empty set gives "", meaning no condition.
     */
    public String getPOFilter(HashSet hsFilter) {
        String strQuery = "";
        // Each chosen label adds one correlated count over the outer CHSC_PO row's invoices, and
        // strOr puts " OR " only between parts actually added. strInvoices opens a parenthesis
        // that each condition closes. For example, {Disputed} gives "((SELECT COUNT(*) ... AND
        // CHSC_INVOICE.DISPUTED = 'Y') > 0)".
        if (hsFilter.size() > 0) {
            String strInvoices = "(SELECT COUNT(*) ";
            strInvoices += " FROM CHSC_INVOICE ";
            strInvoices += " WHERE CHSC_INVOICE.PARENTTYPE = " + 2;
            strInvoices += " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID ";
            strInvoices += " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID ";
            strQuery = "(";
            String strOr = "";
            if (hsFilter.contains(strDisputed)) { strQuery += strInvoices + " AND CHSC_INVOICE.DISPUTED = 'Y') > 0"; strOr = " OR "; }
            if (hsFilter.contains(strResolved)) {
              strQuery += strOr + strInvoices + " AND CHSC_INVOICE.RESOLVED = 'Y') > 0"; strOr = " OR ";
            }
            if (hsFilter.contains(strNoDispute)) {
              // A PO with no invoices at all counts zero, so it passes this test.
              strQuery += strOr + strInvoices + " AND (CHSC_INVOICE.DISPUTED = 'Y' OR CHSC_INVOICE.RESOLVED = 'Y')) = 0";
            }
            strQuery += ")";
        }
        return strQuery;
    }

    /**
     * Tests each invoice row directly instead of counting. An invoice flagged both disputed and
     * resolved passes for either label.
     */
    public String getInvoiceFilter(HashSet hsFilter) {
        String strQuery = "";
        if (hsFilter.size() > 0) {
          strQuery += "(" ;
          String strOr = "";
          if (hsFilter.contains(strDisputed)) { strQuery += " CHSC_INVOICE.DISPUTED = 'Y' "; strOr = " OR "; }
          if (hsFilter.contains(strResolved)) {
            strQuery += strOr + " CHSC_INVOICE.RESOLVED = 'Y' "; strOr = " OR ";
          }
          if (hsFilter.contains(strNoDispute)) {
            // NULL flags are checked explicitly because a SQL comparison with NULL is never true,
            // so "<> 'Y'" alone would drop those rows.
            strQuery += strOr + " ((CHSC_INVOICE.DISPUTED IS NULL OR CHSC_INVOICE.DISPUTED <> 'Y') AND (CHSC_INVOICE.RESOLVED IS NULL OR CHSC_INVOICE.RESOLVED <> 'Y')) ";
          }
          strQuery = strQuery + ")";
        }
        return strQuery;
    }

    /**
     * Payments and quotes get no condition from this column.
     */
    public String getPaymentFilter(HashSet hsFilter) {
        return "";
    }

}
