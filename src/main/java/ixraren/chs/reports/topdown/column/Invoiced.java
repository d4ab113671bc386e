/*
 * Sorts POs into three invoicing states, not invoiced, partly invoiced and fully invoiced, for use
 * as a report column. Each PO's state is worked out once and kept in a per-instance table. The
 * key, value and ratio methods for POs all read that cached state. Invoices and payments are
 * always placed under the "Invoiced" key, and quotes never match. getPOFilter turns the chosen
 * states into a SQL condition on the count of a PO's invoices.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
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
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class Invoiced extends Column
{
	/**
	 * The numeric state codes are what getInvoiced returns and caches, and the string keys are
	 * what the report shows and filters on.
	 */
	public final int C_INVOICED = 1;
	public final int C_NOTINVOICED = 0;
	public final int C_FULLYINVOICED = 2;
	public final String INVOICED = "Invoiced";
	public final String NOTINVOICED = "NotInvoiced";
	public final String FULLYINVOICED = "FullyInvoiced";
	/**
	 * The choices offered to the user in getValues(Component, HashSet).
	 */
	public final String[] astrStatus = { INVOICED, NOTINVOICED, FULLYINVOICED };

	public Invoiced(UserContext context)
	{
		super(context);
	}

	public String getKeyValue(Object o)
	{
		if (o != null)
			return o.toString();
		else
			return "";
	}

	public Object getValueObject(String keyValue)
	{
		return keyValue;
	}

	public String getKeyName(Object o)
	{
		if (o != null)
			return o.toString();
		else
			return "";
	}

	public String getKeyName(String key)
	{
		return key;
	}

	public String getName()
	{
		return "Invoiced";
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

	/**
	 * Cache from "DBID:POID" to the state code. It lives as long as this column and is never
	 * cleared, so later changes to a PO's invoices are not seen.
	 */
	Hashtable h = new Hashtable();

	/** Invoiced state of a PO, cached per PO; -1 if it could not be read. */
	int getInvoiced(CHSC_PO po)
	{
		// A PO with no invoices is NOTINVOICED. Otherwise the sale total is the sell price or the
		// plain total price, depending on isSell. Any remaining balance of zero or less counts as
		// fully invoiced: a sale of 100 with 100 or 120 invoiced is FULLYINVOICED, and with 60
		// invoiced it is INVOICED.
		String strKey = po.getDBID() + ":" + po.getPOID();
		Integer i = (Integer) h.get(strKey);
		if (i == null)
		{
			try
			{
				if (po.getInvoiceCount(context) > 0)
				{
					BigDecimal bdTotalSale;
					if (po.isSell())
						bdTotalSale = po.getTotalSellPrice();
					else
						bdTotalSale = po.getTotalPrice();
					BigDecimal bdTotalInvoice = po.getInvoicePrice(context);
					BigDecimal bdSalesBal = bdTotalSale.subtract(bdTotalInvoice);
					if (bdSalesBal.doubleValue() <= 0)
						i = new Integer(C_FULLYINVOICED);
					else
						i = new Integer(C_INVOICED);
				}
				else
				{
					i = new Integer(C_NOTINVOICED);
				}
				h.put(strKey, i);
			}
			catch (SQLException ex)
			{
				// On a read failure nothing is cached, so the next call tries again. The -1
				// matches no case, so getKeys gives an empty set.
				Debug.log(ex);
				return -1;
			}
		}
		return i.intValue();
	}

	public HashSet getKeys(CHSC_PO po, Intersection intersection)
	{
		HashSet hs = new HashSet();
		switch (getInvoiced(po))
		{
		case C_NOTINVOICED:
			hs.add(NOTINVOICED);
			break;
		case C_INVOICED:
			hs.add(INVOICED);
			break;
		case C_FULLYINVOICED:
			hs.add(FULLYINVOICED);
			break;
		}
		return hs;
	}

	/**
	 * Any key other than INVOICED or FULLYINVOICED is handled as NOTINVOICED. getRatio below uses
	 * the same branching, so an element and its ratio of 1 always go together.
	 */
	public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
	{
		Element element;
		if (StringExtras.isEqualNULL(INVOICED, strKey))
		{
			if (getInvoiced(po) == C_INVOICED)
				element = new Element(po);
			else
				element = new Element();
		}
		else if (StringExtras.isEqualNULL(FULLYINVOICED, strKey))
		{
			if (getInvoiced(po) == C_FULLYINVOICED)
				element = new Element(po);
			else
				element = new Element();
		}
		else if (getInvoiced(po) == C_NOTINVOICED)
			element = new Element(po);
		else
			element = new Element();
		return element;
	}

	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
	{
		BigDecimal bd = Constants.bd0;
		if (StringExtras.isEqualNULL(INVOICED, strKey))
		{
			if (getInvoiced(po) == C_INVOICED)
				bd = Constants.bd1;
		}
		else if (StringExtras.isEqualNULL(FULLYINVOICED, strKey))
		{
			if (getInvoiced(po) == C_FULLYINVOICED)
				bd = Constants.bd1;
		}
		else if (getInvoiced(po) == C_NOTINVOICED)
			bd = Constants.bd1;
		return bd;
	}

	/**
	 * Every invoice and payment is put under the INVOICED key with a full ratio, whatever key is
	 * asked for.
	 */
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
	{
		HashSet hs = new HashSet();
		hs.add(INVOICED);
		return hs;
	}

	public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		return new Element(invoice);
	}

	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		return Constants.bd1;
	}

	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
	{
		HashSet hs = new HashSet();
		hs.add(INVOICED);
		return hs;
	}

	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		return new Element(payment);
	}

	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		return Constants.bd1;
	}

	public HashSet getValues(Component cmp, HashSet hs)
	{
		return SelectValues.select(cmp, hs, astrStatus);
	}

	/**
	 * Builds a comma list "(v1, v2 ...)" with each value passed through DBObject.quote. An empty
	 * set gives an empty string.
	 */
	public String getValues(HashSet hs)
	{
		String strList = "";
		if (!hs.isEmpty())
		{
			// Quote all elements and form into a list.
			boolean bFirst = true;
			for (Iterator i = hs.iterator(); i.hasNext();)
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
		return strList;
	}

	public String getQuoteFilter(HashSet hs)
	{
		// Quotes are never invoiced, so we use 1=0 instead of 1=1
		String strQuery = " 1 = 0 ";
		return strQuery;
	}

	/**
	 * An empty selection matches no PO. A single choice checks whether the PO has any PARENTTYPE 2
	 * invoice. FULLYINVOICED and INVOICED both map to "> 0" here, since this SQL does not tell
	 * them apart. Two or more choices leave the query empty, adding no PO condition.
	 */
	public String getPOFilter(HashSet hs)
	{
		String strQuery = "";
		switch (hs.size())
		{
		case 0:
			strQuery = " 1 = 0 ";
			break;
		case 1:
			if (!hs.contains(NOTINVOICED))
				strQuery = "" + "" + "(SELECT COUNT(*)" + " FROM CHSC_INVOICE" + " WHERE CHSC_INVOICE.PARENTTYPE = " + 2 + " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
						" AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
						") > 0"
						;
			else
				strQuery = "" + "" + "(SELECT COUNT(*)" + " FROM CHSC_INVOICE" + " WHERE CHSC_INVOICE.PARENTTYPE = " + 2 +
						" AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " + " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
						") = 0"
						;
			break;
		}
		return strQuery;
	}

	public String getInvoiceFilter(HashSet hs)
	{
		return "";
	}

	public String getPaymentFilter(HashSet hs)
	{
		return "";
	}

}
