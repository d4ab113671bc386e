/*
 * Classifies POs, invoices and payments by the fault value stored on invoices. There are six
 * labels, which map to and from one-letter codes. Unlike Disputed, a PO can fall under several
 * keys (one per distinct non-blank invoice fault) or under none. Invoices are read through a
 * single-entry, identity-keyed cache shared by getKeys, getValue and getRatio. Before the filter
 * builders put labels into SQL IN lists, they convert them to codes with convertDescriptionToCode.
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

public class DisputedFault extends Column {
	final public String strUndetermined = "Undetermined";
	final public String strFactory = "Factory";
	final public String strCSRAgency = "CSR - Agency";
	final public String strQuoteAgency = "Quote - Agency";
	final public String strSalesAgency = "Sales - Agency";
	final public String strAgency = "Agency";
    /**
     * A null or unrecognised description becomes "U", so Undetermined and any unknown label give
     * the same code.
     */
    public String convertDescriptionToCode(String desc) {
      if (desc == null) return "U";
      if (desc.equals(strUndetermined)) return "U";
      else if (desc.equals(strFactory)) return "F";
      else if (desc.equals(strCSRAgency)) return "C";
      else if (desc.equals(strQuoteAgency)) return "Q";
      else if (desc.equals(strSalesAgency)) return "S";
      else if (desc.equals(strAgency)) return "A";
      else return "U";
    }
    /**
     * The inverse mapping; a null or unknown code reads back as Undetermined.
     */
    public String convertCodeToDescription(String code) {
      if (code == null) return strUndetermined;
      if (code.equals("U")) return strUndetermined;
      else if (code.equals("F")) return strFactory;
      else if (code.equals("C")) return strCSRAgency;
      else if (code.equals("Q")) return strQuoteAgency;
      else if (code.equals("S")) return strSalesAgency;
      else if (code.equals("A")) return strAgency;
      else return strUndetermined;
    }

		public DisputedFault(UserContext context) {
		super(context);
	}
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
		return "Disputed Fault";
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
		return ixraren.math.Constants.bd0;
	}

	CHSC_INVOICE[] invsCache = null;
	CHSC_PO poCache = null;

	/**
	 * Same single-entry cache as in Disputed, keyed by PO identity. A failed query leaves the
	 * cache with no invoices for this PO.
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
	 * Adds each non-blank fault value of the PO's invoices exactly as stored, with no code
	 * conversion. The set removes duplicates, so three invoices with faults F, F and A give two
	 * keys.
	 */
	public HashSet getKeys(CHSC_PO po, Intersection intersection)
	{
		HashSet hsKeys = new HashSet();
		CHSC_INVOICE [] invs = getInvoices(po);
		if (invs != null)
		{
			for (int nIndex = 0; nIndex < invs.length; nIndex++)
				if (!ixraren.util.StringExtras.isBlankNULL(invs[nIndex].getFault())) hsKeys.add(invs[nIndex].getFault());
		}
		return hsKeys;
	}
	/**
	 * Because a PO can hold several keys, the whole PO is returned as the element under each of
	 * them.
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
	 * The ratio is 1 for every key the PO holds, so a PO with two fault values counts fully under
	 * both. A PO without faults gets 0 everywhere.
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
	 * Gives at most one key: the invoice's own non-blank fault value, or nothing.
	 */
	public HashSet getKeys(CHSC_INVOICE inv, Intersection intersection)
	{
		HashSet hsKeys = new HashSet();
		if (!ixraren.util.StringExtras.isBlankNULL(inv.getFault())) hsKeys.add(inv.getFault());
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
	 * Collects the Fault column value of each invoice linked to the payment through the payment
	 * link table.
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
	{
		HashSet hsKeys = new HashSet();
			String[] strs = SQL.getStringArray(context.getAnyConnection(), "SELECT inv.Fault FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID ");
			if (strs != null)
				for (int nIndex = 0; nIndex < strs.length; nIndex++)
					hsKeys.add(strs[nIndex]);
		return hsKeys;
	}
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		// Sums, through getPaymentSelect, over the payment's linked PO invoices whose Fault equals
		// the key as given.
		BigDecimal bd = SQL.getBigDecimal(context.getAnyConnection(), getPaymentSelect(payment, "") + "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND link.INVOICEDBID = inv.DBID  AND link.INVOICEID = inv.INVOICEID  AND inv.PARENTTYPE = " + 2 + " AND inv.PARENTDBID = po.DBID  AND inv.PARENTID = po.POID  AND inv.Fault = " + CHSC_PO.quote(strKey));

		Element elt;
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
	 * Payments get a zero ratio for every key.
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		return ixraren.math.Constants.bd0;
	}
	/**
	 * Offers all six labels for selection, starting from the current selection.
	 */
	public HashSet getValues(java.awt.Component cmp, HashSet hsValues)
	{
		String[] astr = new String[6];
		astr[0] = strUndetermined;
		astr[1] = strFactory;
        astr[2] = strCSRAgency;
        astr[3] = strQuoteAgency;
        astr[4] = strSalesAgency;
        astr[5] = strAgency;
		return SelectValues.select(cmp, hsValues, astr);
	}
	/**
	 * Quotes the labels themselves, not their codes. For example, {Factory} gives "(" + quoted
	 * Factory + ")". An empty set gives "".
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
     * Builds a single correlated count over the outer CHSC_PO row's invoices whose FAULT is in the
     * converted code list. For example, {Factory, Agency} gives "((SELECT COUNT(*) ... AND
     * CHSC_INVOICE.FAULT IN (quoted F,quoted A)) > 0)". Invoices whose FAULT is NULL never match
     * an IN list.
     */
    public String getPOFilter(HashSet hsFilter) {
        String strQuery = "";
        if (hsFilter.size() > 0) {
            strQuery = "((SELECT COUNT(*) ";
            strQuery += " FROM CHSC_INVOICE ";
            strQuery += " WHERE CHSC_INVOICE.PARENTTYPE = " + 2;
            strQuery += " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID ";
            strQuery += " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID ";
            strQuery += " AND CHSC_INVOICE.FAULT IN (" ;
            boolean bFirst = true;
            for (Iterator it = hsFilter.iterator(); it.hasNext(); )
            {
              String strValue = (String) it.next();
              if (bFirst) bFirst = false;
              else strQuery += ",";
              // Commas go before every value except the first. Two labels that map to the same
              // code put that code in the list twice, which IN ignores.
              strQuery += DBObject.quote(convertDescriptionToCode(strValue));
            }
            strQuery += "))";
            strQuery += " > 0)";
        }
        return strQuery;
    }

    /**
     * Filters invoice rows by the same converted code list. Unlike getPOFilter, the result has no
     * surrounding parentheses.
     */
    public String getInvoiceFilter(HashSet hsFilter) {
        String strQuery = "";
        if (hsFilter.size() > 0) {
          strQuery = "CHSC_INVOICE.FAULT IN (" ;
          boolean bFirst = true;
          for (Iterator it = hsFilter.iterator(); it.hasNext(); )
          {
            String strValue = (String) it.next();
            if (bFirst) bFirst = false;
            else strQuery += ",";
            strQuery += DBObject.quote(convertDescriptionToCode(strValue));
          }
          strQuery += ")";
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
