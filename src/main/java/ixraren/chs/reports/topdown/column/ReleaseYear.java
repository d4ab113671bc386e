/*
 * Groups quotes, purchase orders, invoices and payments in a top-down report by the four-digit
 * year in which PO lines were released, and builds SQL filters that restrict each record type to
 * chosen years. Keys are year strings formatted from each line's released date. For a PO, getKeys
 * collects those years, getRatio gives the share of the PO that falls in one key year, and
 * getValue attaches that share to an Element. Invoices look up their PO and reuse the PO methods,
 * while payments query the database directly. Quotes yield no keys, an empty Element, a zero ratio
 * and a filter that matches nothing.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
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

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

import norian.sql.Quote;

public class ReleaseYear extends Column
{
	/**
	 * Shared formatters that turn a released date into its year text and its two-digit month text;
	 * year keys and ReleaseMonth selections are compared as these strings.
	 */
	static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy");

	static final SimpleDateFormat sdfMM = new SimpleDateFormat("MM");

	public ReleaseYear(UserContext uc) { super(uc); }

	/**
	 * Keys are the year strings themselves, so key value, key name and value object are all that
	 * same string.
	 */
	public String getKeyValue(Object key) { return (String)key; }

	public Object getValueObject(String key) { return key; }

	public String getKeyName(Object key) { return (String)key; }

	public String getKeyName(String key) { return key; }

	public String getName() { return "ReleaseYear"; }

	public HashSet getKeys(CHSC_QUOTE quo, Intersection is)
	{
		HashSet set = new HashSet();

		return set;
	}

	public Element getValue(CHSC_QUOTE quo, String key, Intersection is)
	{
		Element e = new Element();

		return e;
	}

	public BigDecimal getRatio(CHSC_QUOTE quo, String key, Intersection is)
	{
		BigDecimal r = Constants.bd0;

		return r;
	}

	// Splits of the last PO asked for, kept to avoid reloading them
	CHSC_PO poLast = null;
	CHSC_POSPLIT[] psLast = null;
	/**
	 * Reloads only when a different PO object is passed; the test is by reference, so an equal but
	 * separate PO object still causes a reload.
	 */
	CHSC_POSPLIT[] getSplits(CHSC_PO po) throws SQLException
	{
		if (poLast != po)
		{
			psLast = CHSC_POSPLIT.getAllForPO(context, po);
			poLast = po;
		}

		return psLast;
	}

	public HashSet getKeys(CHSC_PO po, Intersection is)
	{
		HashSet set = new HashSet();

		CHSC_POLINE line;

		for (int i=0; i<po.getRowCount(); i++)
		{
			line = po.getLine(i);

			// A line contributes a year only when it has a released quantity and a released date
			// and is not a split line.
			if ((line.getReleased() > 0) && (line.getReleasedDate() != null) && (!line.isSplit()))
			{
				set.add(sdf.format(line.getReleasedDate()));
			}
		}

		return set;
	}

	public Element getValue(CHSC_PO po, String key, Intersection is)
	{
		Element e = new Element(po);
		e.ratio(getRatio(po, key, is));

		return e;
	}

	public BigDecimal getRatio(CHSC_PO po, String key, Intersection is)
	{
		BigDecimal r = Constants.bd0;

		// Months picked for the ReleaseMonth column in this intersection; null means no month
		// restriction, otherwise only lines released in one of those months count.
		HashSet months = is.getValues("ReleaseMonth");

		if (key != null)
		{
			boolean useCounts = false;

			// POs with a lot or overage line, and POs whose total vendor price is missing or not
			// positive, use the quantity-based ratio further down instead of prices.
			if (po.hasLotOrOverageLine())
			{
				useCounts = true;
			}
			else
			{
				BigDecimal poPrice = po.getTotalVendorPrice();

				if ((poPrice != null) && (poPrice.doubleValue() > 0))
				{
					BigDecimal released = Constants.bd0;

					CHSC_POLINE line;
					BigDecimal price;

					for (int i=0; i<po.getRowCount(); i++)
					{
						line = po.getLine(i);

						if 
						(
							(line.getReleased() > 0) && 
							(line.getReleasedDate() != null) && 
							(!line.isSplit()) &&
							(sdf.format(line.getReleasedDate()).equals(key)) &&
							((months == null) || (months.contains(sdfMM.format(line.getReleasedDate()))))
						)
						{
							price = line.getTotalVendorPrice();

							if (price != null)
							{
								released = released.add(price);
							}
						}
					}

					// Released price in the key year over the whole PO price, to 15 places; e.g.
					// 250 released in the key year on a 1000 PO gives 0.25.
					r = released.divide(poPrice, 15, RoundingMode.HALF_UP);
				}
				else
				{
					useCounts = true;
				}
			}

			if (useCounts)
			{
				int total = 0;
				int released = 0;

				CHSC_POLINE line;

				for (int i=0; i<po.getRowCount(); i++)
				{
					line = po.getLine(i);

					// Only non-split part lines count: total sums all their ordered quantities,
					// while released sums released quantities of those lines whose date falls in
					// the key year and selected months.
					if (line.isPart() && !line.isSplit())
					{
						total += line.getQuantity();

						if 
						(
							(line.getReleased() > 0) && 
							(line.getReleasedDate() != null) && 
							(sdf.format(line.getReleasedDate()).equals(key)) &&
							((months == null) || (months.contains(sdfMM.format(line.getReleasedDate()))))
						)
						{
							released += line.getReleased();
						}
					}
				}

				if (total > 0)
				{
					// Built from a double division, so the value carries binary floating-point
					// digits; e.g. 30 released out of 120 ordered gives 0.25.
					r = new BigDecimal((double)released / total);
				}
				else
				{
					// With no part quantity at all, the whole PO goes to the key year as ratio 1.
					r = Constants.bd1;
				}
			}
		}

		return r;
	}

	public HashSet getKeys(CHSC_INVOICE inv, Intersection is)
	{
		try
		{
			// Any failure, including a null PO reaching getKeys, gives an empty key set instead of
			// an exception.
			CHSC_PO po = inv.getPO(context);

			return getKeys(po, is);
		}
		catch (Exception e)
		{
			HashSet set = new HashSet();

			return set;
		}
	}

	public Element getValue(CHSC_INVOICE inv, String key, Intersection is)
	{
		Element e = new Element(inv);
		e.ratio(getRatio(inv, key, is));

		return e;
	}

	public BigDecimal getRatio(CHSC_INVOICE inv, String key, Intersection is)
	{
		try
		{
			// A null PO or any exception while loading it gives ratio 0.
			if (inv.getPO(context) != null)
			{
				return getRatio(inv.getPO(context), key, is);
			}
		}
		catch (Exception e) {}

		return Constants.bd0;
	}

	public HashSet getKeys(Filter f, CHSC_PAYMENT pay)
	{
		HashSet set = new HashSet();

		// Distinct release years of non-split lines on the POs behind this payment's linked
		// invoices; only invoices with PARENTTYPE 2 are joined to their PO, and the join on
		// CHSC_POSPLIT keeps only POs that have split rows.
		String[] years = SQL.getStringArray(context.getAnyConnection(),
			"SELECT distinct Year(line.ReleasedDate) FROM CHSC_PAYMENTLINK link, " +
			"CHSC_INVOICE inv, CHSC_PO po, CHSC_POLINE line, CHSC_POSPLIT split " +
			"WHERE link.DBID = " + DBObject.quote(pay.getDBID()) + "AND " +
			"link.PAYMENTID = " + DBObject.quote(pay.getPaymentID()) + " AND " +
			"link.INVOICEDBID = inv.DBID AND link.INVOICEID = inv.INVOICEID " +
			"AND inv.PARENTTYPE = " + 2 + " AND inv.PARENTDBID = po.DBID " +
			"AND inv.PARENTID = po.POID " + 
			"AND inv.PARENTDBID = split.DBID " + 
			"AND inv.PARENTID = split.POID " + 
			" AND line.SplitLineUID = 0 " +
            "AND inv.PARENTDBID = line.DBID " + 
            "AND inv.PARENTID = line.POID ");

		// A null result leaves the key set empty.
		if (years != null)
		{
			for (int i=0; i<years.length; i++)
			{
				set.add(years[i]);
			}
		}

		return set;
	}

	public Element getValue(Filter f, CHSC_PAYMENT pay, String key)
	{
		// Commission for the key year: getPaymentSelect's expression is multiplied by each split's
		// PercentOfCommission / 100 over this payment's invoices whose PO has at least one
		// non-split line released in that year.
		BigDecimal comm = SQL.getBigDecimal(context.getAnyConnection(),
			getPaymentSelect(pay, "* split.PercentOfCommission / 100") +
			"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " +
			"po, CHSC_POSPLIT split " +
			"WHERE link.DBID = " + DBObject.quote(pay.getDBID()) + "AND " +
			"link.PAYMENTID = " + DBObject.quote(pay.getPaymentID()) + " AND " +
			"link.INVOICEDBID = inv.DBID AND link.INVOICEID = inv.INVOICEID " +
			"AND inv.PARENTTYPE = " + 2 + " AND inv.PARENTDBID = po.DBID " +
			"AND inv.PARENTID = po.POID " + 
			"AND inv.PARENTDBID = split.DBID " + 
			"AND inv.PARENTID = split.POID " + 
			"AND (SELECT COUNT(*) FROM CHSC_POLINE line WHERE line.DBID = po.DBID " +
			"AND line.POID = po.POID AND line.SplitLineUID = 0 " +
			"AND Year(line.ReleasedDate) = " + DBObject.quote(key) + ") > 0");

		Element e;

		// A null sum gives an empty Element, so the payment adds nothing under this year.
		if (comm == null)
		{
			e = new Element();
		}
		else
		{
			e = new Element(pay, comm);
		}

		return e;
	}

	public BigDecimal getRatio(Filter f, CHSC_PAYMENT pay, String key)
	{
		BigDecimal totalComm = pay.getTotalCommission();

		BigDecimal r;

		BigDecimal keyComm = SQL.getBigDecimal(context.getAnyConnection(),
			getPaymentSelect(pay, "* split.PercentOfCommission / 100") +
			"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " +
			"po, CHSC_POSPLIT split " +
			"WHERE link.DBID = " + DBObject.quote(pay.getDBID()) + "AND " +
			"link.PAYMENTID = " + DBObject.quote(pay.getPaymentID()) + " AND " +
			"link.INVOICEDBID = inv.DBID AND link.INVOICEID = inv.INVOICEID " +
			"AND inv.PARENTTYPE = " + 2 + " AND inv.PARENTDBID = po.DBID " +
			"AND inv.PARENTID = po.POID " +
			"AND inv.PARENTDBID = split.DBID " + 
			"AND inv.PARENTID = split.POID " + 
			"AND (SELECT COUNT(*) FROM CHSC_POLINE line WHERE line.DBID = po.DBID " +
			"AND line.POID = po.POID AND line.SplitLineUID = 0 " +
			"AND Year(line.ReleasedDate) = " + DBObject.quote(key) + ") > 0");

		// Key-year commission over the payment's total commission, to 15 places; e.g. 40 of 160
		// gives 0.25. A missing value or a zero total gives 0.
		if ((keyComm != null) && (totalComm != null) && (totalComm.doubleValue() != 0))
		{
			r = keyComm.divide(totalComm, 15, RoundingMode.HALF_UP);
		}
		else
		{
			r = Constants.bd0;
		}

		return r;
	}

	public HashSet getValues(Component parent, HashSet start)
	{
		Calendar cal = Calendar.getInstance();

		// One entry for each year from the current year down to 2000, newest first, so a current
		// year Y gives Y - 2000 + 1 choices.
		String[] valuesFixed = new String[cal.get(Calendar.YEAR) - 2000 + 1];

		int index = 0;
		int y;

		for (y = cal.get(Calendar.YEAR); y >= 2000; y--)
		{
			valuesFixed[index++] = Integer.toString(y);
		}

		return SelectValues.select(parent, start, valuesFixed);
	}

	public String getValues(HashSet values)
	{
		return getValues("RELEASE YEAR", values);
	}

	/**
	 * Joins LIKE tests of field against each selected value with OR inside one pair of
	 * parentheses, turning * into the % wildcard; an empty set gives an empty string. Linguistic
	 * compare is started on the connection before building and ended after, with SQL errors from
	 * either ignored.
	 */
	public String getValues(String field, HashSet values)
	{
		Quote q = Quote.getInstance(context.getAnyConnection());

		try
		{
			q.startLiguisticCompare(context.getAnyConnection());
		}
		catch (SQLException se) {}

		String js = "";

		if (!values.isEmpty())
		{
			boolean first = true;

			Iterator i = values.iterator();

			String s;

			while (i.hasNext())
			{
				s = (String)i.next();

				s = s.replace('*', '%');

				if (first)
				{
					js += "(" + field + q.getLIKE() + q.quote(s);

					first = false;
				}
				else
				{
					js += (" OR " + field + q.getLIKE() + q.quote(s));
				}
			}

			js += ")";
		}

		try
		{
			q.endLiguisticCompare(context.getAnyConnection());
		}
		catch (SQLException se) {}

		return js;
	}

	/**
	 * Quotes have no release date, so the condition is always false.
	 */
	public String getQuoteFilter(HashSet values)
	{
		String q = " 1 = 0 ";

		return q;
	}

	public String getPOFilter(HashSet values)
	{
		String q = "";

		if (!values.isEmpty())
		{
			Quote qt = Quote.getInstance(context.getAnyConnection());

			// Keeps POs that have at least one non-split line whose release date, turned into YYYY
			// text by the database, matches a selected year; an empty selection adds no condition.
			q = "(SELECT COUNT(*) FROM CHSC_POLINE WHERE CHSC_PO.DBID = " +
				"CHSC_POLINE.DBID AND CHSC_PO.POID = CHSC_POLINE.POID " +
				" AND CHSC_POLINE.SplitLineUID = 0 AND " +
				getValues(qt.wrapFunctionDateToYYYY("CHSC_POLINE.ReleasedDate"), values) + ") > 0";
		}

		return q;
	}

	public String getInvoiceFilter(HashSet values)
	{
		String q = "";

		if (!values.isEmpty())
		{
			Quote qt = Quote.getInstance(context.getAnyConnection());

			// Same per-line test against the invoice's parent PO lines, but both the YEAR() form
			// and the YYYY-text form of the release date must match a selected value.
			q = "(SELECT COUNT(*) FROM CHSC_POLINE WHERE CHSC_INVOICE." +
				"ParentDBID = CHSC_POLINE.DBID " +
				" AND CHSC_INVOICE.ParentID = CHSC_POLINE.POID " +
				" AND CHSC_POLINE.SplitLineUID = 0 " +
				" AND " + 
				getValues("YEAR(CHSC_POLINE.ReleasedDate)", values) + " AND " +
				getValues(qt.wrapFunctionDateToYYYY("CHSC_POLINE.ReleasedDate"), values) + ") > 0";
		}

		return q;
	}

	public String getPaymentFilter(HashSet values)
	{
		String q = "";

		if (!values.isEmpty())
		{
			Quote qt = Quote.getInstance(context.getAnyConnection());

			// Keeps payments linked to a PARENTTYPE 2 invoice whose PO has a non-split line
			// released in a selected year.
			q = "(SELECT COUNT(*) FROM CHSC_PAYMENTLINK, " +
				"CHSC_INVOICE, CHSC_PO, CHSC_POLINE " +
				" WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID " +
				" AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID " +
				" AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID " +
				" AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID " +
				" AND CHSC_INVOICE.PARENTTYPE = 2" +
				" AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
				" AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
				" AND CHSC_POLINE.DBID = CHSC_PO.DBID " +
				" AND CHSC_POLINE.POID = CHSC_PO.POID " +
				" AND CHSC_POLINE.SplitLineUID = 0 " +
				" AND " + getValues(qt.wrapFunctionDateToYYYY("CHSC_POLINE.ReleasedDate"), values) + ") > 0";
		}

		return q;
	}

	public boolean isTime() { return true; }
}
