package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.ManufacturerSummaryModel;
import ixraren.chs.quotes.ManufacturerSummaryModelRow;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PRODUCTTYPE;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

public class ManufacturerProductType extends Column
{
	/**
	 * Constructor
	 */
	public ManufacturerProductType(UserContext context)
	{
		super(context);
	}
	/**
	 * Gets the string value of an object.
	 * @param o object to be stringified
	 * @return String key value
	 */
	public String getKeyValue(Object o)
	{
		// A String key is its own value. A product type object gives its product type. Anything
		// else, including null, gives "".
		if(o instanceof String)
		{
			return (String)o;
		}
		else if(o instanceof CHSC_MANUFACTURER_PRODUCTTYPE)
		{
			CHSC_MANUFACTURER_PRODUCTTYPE mfg = (CHSC_MANUFACTURER_PRODUCTTYPE)o;
			return mfg.getProductType();
		}
		else
		{
			return "";
		}
	}
	public String getKeyDetails(String code)
	{
		String strReturn = "";
		// An unknown code gives "" rather than null.
		CHSC_MANUFACTURER_PRODUCTTYPE productType = CHSC_MANUFACTURER_PRODUCTTYPE.getByCode(code);
		if(productType!=null)
		{
			strReturn = productType.getNotes();
		}
		return strReturn;
	}
	public Object getValueObject(String code)
	{
		return CHSC_MANUFACTURER_PRODUCTTYPE.getByCode(code);
	}
	/**
	 * Gets the string display name of an object
	 * @param o object to be stringified
	 * @return String key value
	 */
	public String getKeyName(Object o)
	{
		// A String key goes through getKeyName(String), so subclasses that override it change
		// string keys only.
		if(o instanceof String)
		{
			return getKeyName((String)o);
		}
		else if(o instanceof CHSC_MANUFACTURER_PRODUCTTYPE)
		{
			CHSC_MANUFACTURER_PRODUCTTYPE mfg = (CHSC_MANUFACTURER_PRODUCTTYPE)o;
			return mfg.getProductType();
		}
		else
		{
			return "";
		}
	}
	/**
	 * Gets the string display name of a key.
	 * Used to display the key value
	 * @param key key to be evaluated
	 * @return String key value
	 */
	public String getKeyName(String key)
	{
		return key;
	}
	/**
	 * Gets the display name of the column header
	 * Used to display the column header
	 * @return name of column
	 */
	public String getName()
	{
		return "Manufacturer Product Type";
	}


	//
	// QUOTE
	//

	CHSC_QUOTE quoteLast = null;
	ManufacturerSummaryModel modelQuote = null;
	/**
	 * Gets the manufacturer summary of a quote, reusing it while the same quote is asked for again
	 */
	ManufacturerSummaryModel getModel(CHSC_QUOTE quote) throws SQLException
	{
		// The cache is checked by identity, not equals, so only the same quote object passed again
		// to getKeys, getValue or getRatio reuses the summary; an equal but separate quote
		// rebuilds it.
		if(quoteLast!=quote)
		{
			modelQuote = new ManufacturerSummaryModel(null, quote);
			modelQuote.update(context, false, false);
			quoteLast = quote;
		}
		return modelQuote;
	}

	public String translate(String manufacturerId)
	{
		try
		{
			// Any failure while looking up the manufacturer is logged and turned into "". Such
			// records therefore fall under an empty key instead of stopping the report.
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, manufacturerId);
			return StringExtras.blankNULL(mfg.getProductType());
		}
		catch(Exception ex)
		{
			Debug.log(ex);
			return "";
		}
	}

	/**
	 * Gets all the key values found in this quote
	 * @param quote quote to be evaluated
	 * @param intersection cell.rowHeader.colHeader.selected
	 * @return HashSet of keys
	 */
	public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection)
	{
		HashSet hs = new HashSet();
		try
		{
			ManufacturerSummaryModel model = getModel(quote);
			// A SQLException part way through returns only the keys gathered so far.
			for(int nIndex=0; nIndex<model.getRowCount(); nIndex++)
			{
				hs.add(translate(model.getManufacturerID(nIndex)));
			}
		}
		catch(SQLException ex)
		{
		}
		return hs;
	}
	/**
	 * Gets the first pass element of this column
	 * Uses the last summary row whose product type matches the key
	 * @param quote quote to be evaluated
	 * @param strKey row key
	 * @param intersection cell.rowHeader.colHeader.selected
	 * @return Element of this cell
	 */
	public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection)
	{
		Element element = null;
		try
		{
			ManufacturerSummaryModel model = getModel(quote);
			for(int nIndex=0; nIndex<model.getRowCount(); nIndex++)
			{
				// Several summary rows can map to the same product type. Each match overwrites
				// element, so only the last matching row is shown, not a sum.
				if(StringExtras.isEqualNULL(translate(model.getManufacturerID(nIndex)), strKey))
				{
					ManufacturerSummaryModelRow row = model.getLine(nIndex);
					// Resell rows carry only net markup. Other rows carry total price, net
					// commission and net overage.
					if(row.isResell())
					{
						element = new Element(null, null, null, null, row.getNetMarkup());
					}
					else
					{
						element = new Element(row.getTotalPrice(), null, row.getNetCommission(), row.getNetOverage(), null);
					}
				}
			}
		}
		catch(SQLException ex)
		{
		}
		if( element == null )
		{
			element = new Element();
		}
		return element;
	}
	/**
	 * Gets the second pass value of this column
	 * This is the percentage of this record versus the grand total
	 * @param quote quote to be evaluated
	 * @param strKey row key
	 * @param intersection cell.rowHeader.colHeader.selected
	 * @return ratio of this cell
	 */
	public java.math.BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection)
	{
		BigDecimal bd = ixraren.math.Constants.bd0;
		if(strKey!=null)
		{
			try
			{
				ManufacturerSummaryModel model = getModel(quote);
				for(int nIndex=0; nIndex<model.getRowCount(); nIndex++)
				{
					// As in getValue, the last matching row decides the ratio. A null key, a
					// missing row price, or a null or zero quote total gives 0.
					if(StringExtras.isEqualNULL(translate(model.getManufacturerID(nIndex)), strKey))
					{
						ManufacturerSummaryModelRow row = model.getLine(nIndex);
						BigDecimal bdKey = row.getTotalPrice();
						BigDecimal bdTotal = quote.getTotalPrice(18);
						if( bdTotal != null )
						{
							if(bdKey!=null && bdTotal.doubleValue()!=0.0)
							{
								// The ratio is rounded half-up to 15 decimal places. For example,
								// a row price of 250 against a quote total of 1000 gives
								// 0.250000000000000.
								bd = bdKey.divide(bdTotal, 15, java.math.BigDecimal.ROUND_HALF_UP);
							}
						}
					}
				}
			}
			catch(SQLException ex)
			{
			}
		}
		return bd;
	}

	//
	// PO
	//

	/**
	 * Gets all the key values found in this po
	 * @param po po to be evaluated
	 * @param intersection cell.rowHeader.colHeader.selected
	 * @return HashSet of keys
	 */
	public HashSet getKeys(CHSC_PO po, Intersection intersection)
	{
		HashSet hs = new HashSet();
		hs.add(translate(po.getManufacturerID()));
		return hs;
	}
	/**
	 * Gets the first pass element of this column
	 * @param po po to be evaluated
	 * @param strKey row key
	 * @param intersection cell.rowHeader.colHeader.selected
	 * @return Element of this cell
	 */
	public Element getValue(CHSC_PO po, String strKey, Intersection intersection)
	{
		Element element;
		// && binds tighter than ||. A sell PO matches on its BSID or on its product type; any
		// other PO matches only on its product type.
		if(po.isSell() && StringExtras.isEqualNULL(strKey, po.getBSID()) || StringExtras.isEqualNULL(strKey, translate(po.getManufacturerID())))
		{
			element = new Element(po);
		}
		else
		{
			element = new Element();
		}
		return element;
	}
	/**
	 * Gets the second pass value of this column
	 * This is the percentage of this record versus the grand total
	 * @param po po to be evaluated
	 * @param strKey row key
	 * @param intersection cell.rowHeader.colHeader.selected
	 * @return ratio of this cell
	 */
	public java.math.BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection)
	{
		BigDecimal bd;
		// A PO belongs wholly to one key, so its ratio is always 1 or 0.
		if(po.isSell() && StringExtras.isEqualNULL(strKey, po.getBSID()) || StringExtras.isEqualNULL(strKey, translate(po.getManufacturerID())))
		{
			bd = ixraren.math.Constants.bd1;
		}
		else
		{
			bd = ixraren.math.Constants.bd0;
		}
		return bd;
	}
	//
	// INVOICE
	//
	/**
	 * Gets all the key values found in this invoice
	 * @param invoice invoice to be evaluated
	 * @param intersection cell.rowHeader.colHeader.selected
	 * Returns the PO's BSID for a sell invoice, otherwise the product type
	 * @return HashSet of keys
	 */
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection)
	{
		HashSet hs = new HashSet();
		// A sell invoice is keyed by its PO's BSID, not by product type. If the PO cannot be
		// loaded, no key is added.
		if(invoice.isSell())
		{
			try
			{
				if(invoice.getPO(context)!=null)
				{
					hs.add(invoice.getPO(context).getBSID());
				}
			}
			catch(SQLException ex)
			{
			}
		}
		else
		{
			hs.add(translate(invoice.getManufacturerID()));
		}
		return hs;
	}
	/**
	 * Gets the first pass element of this column
	 * @param invoice invoice to be evaluated
	 * @param strKey row key
	 * @param intersection cell.rowHeader.colHeader.selected
	 * @return Element of this cell
	 */
	public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		Element element = null;
		try
		{
			// Short-circuiting means getPO is only called for sell invoices. A SQLException leaves
			// the cell empty.
			if(invoice.isSell() && invoice.getPO(context)!=null && StringExtras.isEqualNULL(strKey, invoice.getPO(context).getBSID()) || StringExtras.isEqualNULL(strKey, translate(invoice.getManufacturerID())))
			{
				element = new Element(invoice);
			}
		}
		catch(SQLException ex)
		{
		}
		if( element == null )
		{
			element = new Element();
		}
		return element;
	}
	/**
	 * Gets the second pass value of this column
	 * This is the percentage of this record versus the grand total
	 * @param invoice invoice to be evaluated
	 * @param strKey row key
	 * @param intersection cell.rowHeader.colHeader.selected
	 * @return ratio of this cell
	 */
	public java.math.BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection)
	{
		BigDecimal bd = ixraren.math.Constants.bd0;
		try
		{
			if(invoice.isSell() && invoice.getPO(context)!=null && StringExtras.isEqualNULL(strKey, invoice.getPO(context).getBSID()) || StringExtras.isEqualNULL(strKey, translate(invoice.getManufacturerID())))
			{
				bd = ixraren.math.Constants.bd1;
			}
		}
		catch(SQLException ex)
		{
		}
		return bd;
	}

	//
	// PAYMENT
	//
	/**
	 * Gets all the key values found in this payment
	 * @param filter Filter to be evaluated
	 * @param payment payment to be evaluated
	 * Returns a list of key value
	 * @return HashSet of keys
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment)
	{
		HashSet hs = new HashSet();
		// PARENTTYPE = 2 with the parent join selects invoices whose parent is a PO. The keys are
		// the product types of those POs' manufacturers, reached through the payment's links.
		String strQuery =
			"SELECT mfg.ProductType" +
			" FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO, CHSC_MANUFACTURERS mfg" +
			" WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) +
			" AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) +
			" AND link.INVOICEDBID = inv.DBID " +
			" AND link.INVOICEID = inv.INVOICEID " +
			" AND inv.PARENTTYPE = 2" +
			" AND inv.PARENTDBID = CHSC_PO.DBID " +
			" AND inv.PARENTID = CHSC_PO.POID " +
			" AND CHSC_PO.ManufacturerID = mfg.ManufacturerID ";
		String strPOQuery = filter.getPOFilter(false);
		if(!StringExtras.isBlankNULL(strPOQuery))
		{
			strQuery += " AND " + strPOQuery;
		}
		String[] strs = ixraren.sql.SQL.getStringArray(context.getAnyConnection(), strQuery);
		if(strs!=null&&strs.length>0)
		{
			for(int nIndex=0; nIndex<strs.length; nIndex++)
			{
				hs.add(strs[nIndex]);
			}
		}
		else
		{
			// This applies when no linked PO gives a product type, for example when the filter
			// excludes them all. The payment's own manufacturer is used instead, unless it is
			// blank.
			if(!StringExtras.isBlankNULL(payment.getManufacturerID()))
			{
				hs.add(translate(payment.getManufacturerID()));
			}
		}
		return hs;
	}
	/**
	 * Gets the first pass element of this column
	 * Queries the payment's amount over its linked POs
	 * @param filter Filter to be evaluated
	 * @param payment payment to be evaluated
	 * @param strKey row key
	 * @return Element of this cell
	 */
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		Element element;
		// A payment only matches on its own manufacturer's product type, even when getKeys found
		// other types through linked POs.
		if(StringExtras.isEqualNULL(strKey, translate(payment.getManufacturerID())))
		{
			String strActs = filter.getPOAccountFilter();
			if(!StringExtras.isBlankNULL(strActs))
			{
				// The account filter expression is wrapped as a percentage multiplier, " * x / 100
				// ", before it is passed to getPaymentSelect.
				strActs = " * "+strActs+" / 100 ";
			}
			String strQuery =
				getPaymentSelect(payment, strActs) +
				"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " +
				"WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND " +
				"link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND " +
				"link.INVOICEDBID = inv.DBID AND " +
				"link.INVOICEID = inv.INVOICEID AND " +
				"inv.PARENTTYPE = 2 AND " +
				"inv.PARENTDBID = CHSC_PO.DBID AND " +
				"inv.PARENTID = CHSC_PO.POID ";
			String strPOQuery = filter.getPOFilter(false);
			if(!StringExtras.isBlankNULL(strPOQuery))
			{
				strQuery += " AND " + strPOQuery;
			}
			BigDecimal bd = SQL.getBigDecimal(context.getAnyConnection(), strQuery);
			// A null sum, for example when no linked PO passes the filter, gives an empty element.
			if( bd == null )
			{
				element = new Element();
			}
			else
			{
				element = new Element(payment, bd);
			}
		}
		else
		{
			element = new Element();
		}
		return element;
	}
	/**
	 * Gets the second pass value of this column
	 * This is the percentage of this record versus the grand total
	 * @param filter Filter to be evaluated
	 * @param payment payment to be evaluated
	 * @param strKey row key
	 * @return ratio of this cell
	 */
	public java.math.BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey)
	{
		BigDecimal bd;
		if(StringExtras.isEqualNULL(strKey, translate(payment.getManufacturerID())))
		{
			// The denominator is the payment's total commission. A null or zero total, or a null
			// sum, gives 0.
			BigDecimal bdTotal = payment.getTotalCommission();
			String strActs = filter.getPOAccountFilter();
			if(!StringExtras.isBlankNULL(strActs))
			{
				strActs = " * "+strActs+" / 100 ";
			}
			String strQuery =
				getPaymentSelect(payment, strActs) +
				"FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " +
				"WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) + " AND " +
				"link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) + " AND " +
				"link.INVOICEDBID = inv.DBID AND " +
				"link.INVOICEID = inv.INVOICEID AND " +
				"inv.PARENTTYPE = 2 AND " +
				"inv.PARENTDBID = CHSC_PO.DBID AND " +
				"inv.PARENTID = CHSC_PO.POID ";
			String strPOQuery = filter.getPOFilter(false);
			if(!StringExtras.isBlankNULL(strPOQuery))
			{
				strQuery += " AND " + strPOQuery;
			}
			BigDecimal bdKey = SQL.getBigDecimal(context.getAnyConnection(), strQuery);
			if(bdKey!=null && bdTotal!=null && bdTotal.doubleValue()!=0.0)
			{
				bd = bdKey.divide(bdTotal, 15, java.math.BigDecimal.ROUND_HALF_UP);
			}
			else
			{
				bd = ixraren.math.Constants.bd0;
			}
		}
		else
		{
			bd = ixraren.math.Constants.bd0;
		}
		return bd;
	}

	//
	// Suggestion
	//
	/**
	 * Choose a list of keys for all possible rows
	 * @param cmp parent component
	 * @return HashSet of possible keys
	 */
	public HashSet getValues(java.awt.Component cmp, HashSet hs)
	{
		try
		{
			return SelectValues.select(cmp, hs, CHSC_MANUFACTURER_PRODUCTTYPE.getAll(context.getAnyConnection()));
		}
		catch(SQLException ex)
		{
		}
		return hs;
	}
	/**
	 * Get a list of strings separated by commas and
	 * quoted (if necessary) to be sent to a sql query's IN clause
	 * @param hs array of keys
	 * @return string of where clause ready for sql query
	 */

	public String getValues(HashSet hs)
	{
		String strList = "";
		// An empty set gives "" rather than "()". Otherwise the result looks like ('a', 'b').
		if(!hs.isEmpty())
		{
			boolean bFirst = true;
			Iterator i = hs.iterator();
			while(i.hasNext())
			{
				// Every element of hs must be a CHSC_MANUFACTURER_PRODUCTTYPE. A plain String key
				// would throw ClassCastException here.
				CHSC_MANUFACTURER_PRODUCTTYPE mfg = (CHSC_MANUFACTURER_PRODUCTTYPE)i.next();
				if(bFirst)
				{
					strList += "(" + DBObject.quote(mfg.getProductType());
					bFirst = false;
				}
				else
				{
					strList += ", " + DBObject.quote(mfg.getProductType());
				}
			}
			strList += ")";
		}
		return strList;
	}

	String strValuesCodedLast = null;
	String strValuesCodedLastTest = null;

	/**
	 * Get a list of the manufacturer ids of the chosen product types, separated by commas and
	 * quoted (if necessary) to be sent to a sql query's IN clause
	 * @param hs array of keys
	 * @return string of where clause ready for sql query
	 */
	public String getValuesCoded(HashSet hs)
	{
		String strTest = getValues(hs);
		if(strValuesCodedLastTest==null || StringExtras.isEqualNULL(strValuesCodedLastTest, strTest))
		{
			// Get values list
			String strList = "(";
			if(!hs.isEmpty())
			{
				boolean bFirst = true;
				Iterator i = hs.iterator();
				while(i.hasNext())
				{
					CHSC_MANUFACTURER_PRODUCTTYPE pt = (CHSC_MANUFACTURER_PRODUCTTYPE)i.next();
					// Each chosen product type is expanded by its own query into the IDs of every
					// manufacturer with that type. Filters compare manufacturer IDs, not product
					// types.
					String[] strs = SQL.getStringArray(context.getAnyConnection(), " SELECT ManufacturerID " +
					" FROM CHSC_MANUFACTURERS" +
					" WHERE ProductType = " + DBObject.quote(pt.getProductType()));
					// A type with no manufacturers adds nothing to the list.
					if(strs!=null)
					{
						for(int nIndex=0; nIndex<strs.length; nIndex++)
						{
							if(bFirst)
							{
								strList += DBObject.quote(strs[nIndex]);
								bFirst = false;
							}
							else
							{
								strList += ", " + DBObject.quote(strs[nIndex]);
							}
						}
					}
				}
				if(bFirst)
				{
					strList += "NULL";
				}
				strList += ")";
			}
			strValuesCodedLast = strList;
		}
		return strValuesCodedLast;
	}

	/**
	 * Get Quote's Filter clause for a table column
	 * Chooses rows whose value is equal to one of the keys array
	 * @param hs array of keys
	 * @return string of QUERY clause ready for sql query
	 */
	public String getQuoteFilter(HashSet hs)
	{
		String strQuery = "";
		if(!hs.isEmpty())
		{
			// A quote passes when at least one of its lines has a manufacturer in the coded list.
			strQuery =
				"(SELECT COUNT(*) " +
				"FROM CHSC_QUOTELINE " +
				"WHERE CHSC_QUOTE.DBID = CHSC_QUOTELINE.DBID AND " +
				"CHSC_QUOTE.QUOTEID = CHSC_QUOTELINE.QUOTEID AND " +
				"CHSC_QUOTELINE.MANUFACTURERID IN " + getValuesCoded(hs) +
				") > 0";
		}
		return strQuery;
	}
	/**
	 * Get Po's Filter clause for a table column
	 * Chooses rows whose value is equal to one of the keys array
	 * @param hs array of keys
	 * @return string of QUERY clause ready for sql query
	 */
	public String getPOFilter(HashSet hs)
	{
		String strQuery = "";
		if(!hs.isEmpty())
		{
			strQuery =
				"CHSC_PO.MANUFACTURERID IN " + getValuesCoded(hs);
		}
		return strQuery;
	}
	/**
	 * Get Invoice's Filter clause for a table column
	 * Chooses rows whose value is equal to one of the keys array
	 * @param hs array of keys
	 * @return string of QUERY clause ready for sql query
	 */
	public String getInvoiceFilter(HashSet hs)
	{
		String strQuery = "";
		if(!hs.isEmpty())
		{
			// An invoice passes when its parent PO's manufacturer is in the coded list. Invoices
			// without a PO parent never pass.
			strQuery =
				"(SELECT COUNT(*) " +
				"FROM CHSC_PO " +
				"WHERE CHSC_INVOICE.PARENTTYPE = 2 AND " +
				"CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID AND " +
				"CHSC_INVOICE.PARENTID = CHSC_PO.POID AND " +
				"CHSC_PO.MANUFACTURERID IN " + getValuesCoded(hs) + ") > 0";
		}
		return strQuery;
	}
	/**
	 * Get Payment's Filter clause for a table column
	 * Chooses rows whose value is equal to one of the keys array
	 * @param hs array of keys
	 * @return string of QUERY clause ready for sql query
	 */
	public String getPaymentFilter(HashSet hs)
	{
		String strQuery = "";
		if(!hs.isEmpty())
		{
			strQuery = "CHSC_PAYMENT.MANUFACTURERID IN " + getValuesCoded(hs);
		}
		return strQuery;
	}
}
