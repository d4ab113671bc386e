/*
 * Sorts quotes, POs, invoices and payments in a top-down report into the resell categories Sell,
 * Buy and Commissioned. For each record type getKeys picks the categories a record belongs to,
 * getValue builds the Element amounts for one category and getRatio gives the record's share in
 * it. The filter methods turn a chosen set of categories into SQL conditions. Invoices look up
 * their PO and reuse the PO methods, while payments and invoice filters know only Sell versus not
 * Sell.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.math.Constants;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

public class Resell extends Column
{
	/**
	 * Category keys; several methods compare against the literals "Sell" and "Buy" instead, so
	 * these values must stay equal to those literals.
	 */
	public final String strSell = "Sell";
	
	public final String strBuy = "Buy";
	
	public final String strNonResell = "Commissioned";
	
	public Resell(UserContext uc) { super(uc); }

	/**
	 * Keys that are not strings map to an empty string.
	 */
	public String getKeyValue(Object key)
	{
		if (key instanceof String)
		{
			return (String)key;
		}

		return "";
	}

	public Object getValueObject(String key) { return key; }

	public String getKeyName(Object key)
	{
		if (key instanceof String)
		{
			return (String)key;
		}

		return "";
	}

	public String getKeyName(String key) { return key; }

	public String getName() { return "Resell"; }

	public HashSet getKeys(CHSC_QUOTE quo, Intersection is)
	{
		HashSet set = new HashSet();

		CHSC_QUOTELINE line;

		// Stops once both Sell and Commissioned are found; only part, accessory and
		// kit-component-or-lamp lines decide, so a quote with none of those has no keys.
		for (int x=0; x<quo.getRowCount() &&
			set.size() < 2; x++)
		{
			line = quo.getLine(x);

			if (line.isPart() || line.isAcc() || line.isKitComponentOrLamp(true))
			{
				if (line.isSell())
				{
					set.add("Sell");
				}
				else
				{
					set.add("Commissioned");
				}
			}
		}

		return set;
	}

	public Element getValue(CHSC_QUOTE quo, String key, Intersection is)
	{
		Element e;

		// Sell carries the markup as both first and last amount; any other key carries price minus
		// markup together with overage split and commission.
		if (key.equals(strSell))
		{
			e = new Element(quo.getTotalMarkup(18),
				null, null, null, quo.getTotalMarkup(18));
		}
		else
		{
			e = new Element(quo.getTotalPrice(18).subtract
				(quo.getTotalMarkup(18)), null, 
				quo.getTotalOverageSplit(18), 
				quo.getTotalCommission(18), null);
		}

		return e;
	}

	public BigDecimal getRatio(CHSC_QUOTE quo, String key, Intersection is)
	{
		BigDecimal total = quo.getTotalPrice(18);

		BigDecimal markup = quo.getTotalMarkup(18);

		BigDecimal r;

		// Sell's share is markup over total price and any other key gets the rest; e.g. price 1000
		// with markup 200 gives 0.2 for Sell and 0.8 otherwise. A zero total gives 0 for every
		// key.
		if (total.doubleValue() != 0)
		{
			if (key.equals(strSell))
			{
				r = markup.divide(total, 15, BigDecimal.ROUND_HALF_UP);
			}
			else
			{
				r = total.subtract(markup).divide(total, 15, BigDecimal.ROUND_HALF_UP);
			}
		}
		else
		{
			r = Constants.bd0;
		}

		return r;
	}

	public HashSet getKeys(CHSC_PO po, Intersection is)
	{
		HashSet set = new HashSet();

		// Exactly one key per PO: Sell takes precedence over Buy, and a PO that is neither is
		// Commissioned.
		if (po.isSell())
		{
			set.add("Sell");
		}

		else if (po.isBuy())
		{
			set.add("Buy");
		}
		
		else
		{
			set.add(strNonResell);
		}
			

		return set;
	}

	public Element getValue(CHSC_PO po, String key, Intersection is)
	{
		Element e;

		// Buy and Commissioned both get agency price, overage and commission; only Sell uses the
		// markup.
		if (key.equals("Sell"))
		{
			e = new Element(po.getAgencyTotalMarkup(),
				null, null, null, po.getAgencyTotalMarkup());
		}
		else
		{
			e = new Element(po.getAgencyTotalPrice(),
				null, po.getAgencyTotalOverage(),
				po.getAgencyTotalCommission(), null);
		}

		return e;
	}

	public BigDecimal getRatio(CHSC_PO po, String key, Intersection is)
	{
		// All-or-nothing: 1 when the PO is in the key's category, else 0. Keys other than Sell and
		// Buy count as Commissioned, and a PO flagged both sell and buy gets 1 for each of Sell
		// and Buy.
		if (key.equals("Sell"))
		{
			if (po.isSell())
			{
				return Constants.bd1;
			}
			else
			{
				return Constants.bd0;
			}
		}
		
		if (key.equals("Buy"))
		{
			if (po.isBuy())
			{
				return Constants.bd1;
			}
			else
			{
				return Constants.bd0;
			}
		}

		else if (po.isSell() || po.isBuy())
		{
			return Constants.bd0;
		}

		else
		{
			return Constants.bd1;
		}
	}

	public HashSet getKeys(CHSC_INVOICE inv, Intersection is)
	{
		try
		{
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
		// Any failure while building the Element gives an empty Element.
		try
		{
			Element e = new Element(inv);

			e.ratio(getRatio(inv, key, is));

			return e;
		}
		catch (Exception e)
		{
			Element q = new Element();

			return q;
		}
	}

	public BigDecimal getRatio(CHSC_INVOICE inv, String key, Intersection is)
	{
		try
		{
			// A missing PO or any lookup failure gives ratio 0.
			return getRatio(inv.getPO(context), key, is);
		}
		catch (Exception e) {}

		return Constants.bd0;
	}

	public HashSet getKeys(Filter f, CHSC_PAYMENT pay)
	{
		HashSet set = new HashSet();

		if (pay.isSell())
		{
			set.add("Sell");
		}

		else
		{
			set.add(strNonResell);
		}

		return set;
	}

	public Element getValue(Filter f, CHSC_PAYMENT pay, String key)
	{
		Element e;

		// Sell always gets the full payment Element, Commissioned gets it only for a non-sell
		// payment, and any other key gets an empty one.
		if (key.equals("Sell"))
		{
			e = new Element(pay);
		}
		else if (key.equals(strNonResell) && (!pay.isSell()))
		{
			e = new Element(pay);
		}
		else
		{
			e = new Element();
		}

		return e;
	}

	public BigDecimal getRatio(Filter f, CHSC_PAYMENT pay, String key)
	{
		// 1 when the payment is in the key's category, otherwise 0; Buy and unknown keys always
		// give 0.
		if (key.equals("Sell"))
		{
			if (pay.isSell())
			{
				return Constants.bd1;
			}
			else
			{
				return Constants.bd0;
			}
		}
		else if (key.equals(strNonResell))
		{
			if (pay.isSell())
			{
				return Constants.bd0;
			}
			else
			{
				return Constants.bd1;
			}
		}
		else
		{
			return Constants.bd0;
		}
	}

	public HashSet getValues(Component parent, HashSet start)
	{
		// Choices offered in the selector, in this order.
		String[] valuesFixed = 
			{
				strNonResell, 
				strSell, 
				strBuy
			};

		return SelectValues.select(parent, start, valuesFixed);
	}

	/**
	 * Builds a parenthesised, comma-separated list of the values, each passed through
	 * DBObject.quote, in set iteration order; an empty set gives an empty string.
	 */
	public String getValues(HashSet values)
	{
		String js = "";

		if (!values.isEmpty())
		{
			boolean first = true;

			Iterator i = values.iterator();

			String s;

			while (i.hasNext())
			{
				s = (String)i.next();

				if (first)
				{
					js += "(" + DBObject.quote(s);

					first = false;
				}
				else
				{
					js += ", " + DBObject.quote(s);
				}
			}

			js += ")";
		}

		return js;
	}

	/**
	 * Quotes are never restricted by this column.
	 */
	public String getQuoteFilter(HashSet values)
	{
		String q = "";

		return q;
	}

	public String getPOFilter(HashSet values)
	{
		String q = "";
		
		// Filters only when fewer than two values are picked; two or more leave POs unfiltered,
		// and an empty selection falls through to the Commissioned condition.
		if (values.size() < 2)
		{
			if (values.contains(strSell))
			{
				q = "CHSC_PO.BuySell = 'Y'";
			}
			
			else if (values.contains(strBuy))
			{
				// Buy means a resell PO number above a blank string; Commissioned means BuySell is
				// not 'Y' and the resell PO number is blank or null.
				q = "CHSC_PO.ResellPONumber > ' '";
			}
			
			else
			{
				q = "(CHSC_PO.BuySell <> 'Y' OR CHSC_PO.BuySell " +
					"IS NULL) AND (RTRIM(CHSC_PO.ResellPONumber) = '' OR " +
					"CHSC_PO.ResellPONumber IS NULL)";
			}
		}

		return q;
	}

	public String getInvoiceFilter(HashSet values)
	{
		String q = "";

		// Invoices have no Buy test: any single value other than Sell, and an empty selection,
		// select invoices whose BuySell is not 'Y'.
		if (values.size() < 2)
		{
			if (values.contains(strSell))
			{
				q = "CHSC_INVOICE.BuySell = 'Y'";
			}
			else
			{
				q = "(CHSC_INVOICE.BuySell <> 'Y' OR CHSC_INVOICE.BuySell " +
					"IS NULL)";
			}
		}

		return q;
	}

	public String getPaymentFilter(HashSet values)
	{
		String q = "";

		// A single Sell or Commissioned selects by the payment's BuySell flag; a lone Buy or an
		// empty selection matches nothing through 0 = 1.
		if (values.size() < 2)
		{
			if (values.contains(strSell))
			{
				q = "CHSC_PAYMENT.BuySell = 'Y'";
			}
			else if (values.contains(strNonResell))
			{
				q = "(CHSC_PAYMENT.BuySell <> 'Y' OR CHSC_PAYMENT.BuySell " +
					"IS NULL)";
			}
			else
			{
				q = "0 = 1";
			}
		}

		return q;
	}
}
