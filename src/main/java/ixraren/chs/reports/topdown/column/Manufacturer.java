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
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Report column keyed by manufacturer ID. For sell orders and sell invoices the key is the
 * buy/sell company ID.
 */
public class Manufacturer extends Column {
	/**
	 * Constructs this Manufacturer column object and associates it to the given context.
	 * @param context The current user context.
	 */
	public Manufacturer(UserContext context) {
		super(context);
	}

	/**
	 * Tries to get the key value of the passed object.
	 * @param obj An object that may be a manufacturer or the key value itself.
	 * @return The key value, or an empty string.
	 */
	public String getKeyValue(Object obj) {
		if (obj instanceof String)
			return (String)obj;
		else if (obj instanceof CHSC_MANUFACTURERS) {
			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)obj;
			return mfg.getManufacturerID();
		}
		else
			return "";
	}
	
	/**
	 * Gets the key additional details that may be added to the column name for a table like page headers or a chart
	 * legend.
	 * @param strID The key value.
	 * @return An empty string.
	 */
	public String getKeyDetails(String strID) {
		String strReturn = "";
		try {
			Styles.getInstance();
			CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strID);
		}
		catch (SQLException e) { }
		return strReturn;
	}


	
	/**
	 * Gets the actual DBObject associated with this key.
	 * @param strID The key value to find.
	 * @return The object, or null.
	 */
	public Object getValueObject(String strID) {
		try {
			// A database error is reported as null, the same as not found.
			return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strID);
		} catch (SQLException ex) { return null; }
	}


	/**
	 * Gets the column member name (the key value).
	 * @return The name.
	 */
	public String getKeyName(Object obj) {
		// A String is looked up in the database. A manufacturer object supplies its name directly
		// with no query.
		if (obj instanceof String)
			return getKeyName((String)obj);
		else if (obj instanceof CHSC_MANUFACTURERS) {
			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)obj;
			return mfg.getManufacturerName();
		}
		else
			return "";
	}
	
	public String getKeyName(String strID) {
		try {
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strID);
			if (mfg != null)
				return mfg.getManufacturerName();
		}
		catch (SQLException e) { }
		// The ID itself is the fallback name when no manufacturer is found or the lookup fails.
		return strID; 
	}

	/**
	 * Attempts to find an associated company that has this manufacturerID (which is actually the Company BSID).
	 * @param strID The manufacturerID to check.
	 * @return The associated company, or null if none.
	 */
	CHSC_BUYSELL_COMPANY getCompany(String strID) {
		try {
			return CHSC_BUYSELL_COMPANY.getACompany(context, strID);
		}
		catch (Exception ex) {
			Debug.log(ex);
			return null;
		}
	}

	/**
	 * Gets the column category name.
	 * @return The name of the category.
	 */
	public String getName() { return "Manufacturer"; }
	
	/**
	 * Single-entry cache for getModel, holding the last quote summed and its manufacturer summary.
	 */
	CHSC_QUOTE quoteLast = null;
	ManufacturerSummaryModel modelQuote = null;

	/**
	 * Gets a quote summary model by manufacturer for a given quote.
	 * @param quote The quote to be summed.
	 * @return The model.
	 * @throws SQLException If a database error occurs.
	 */
	ManufacturerSummaryModel getModel(CHSC_QUOTE quote) throws SQLException {
		// The cache compares by object identity, so an equal but distinct quote rebuilds the
		// model, and changes made to the same quote object after the first call are not seen.
		if (quoteLast != quote) {
			modelQuote = new ManufacturerSummaryModel(null, quote);
			modelQuote.update(context, false, false);
			quoteLast = quote;
		}
		return modelQuote;
	}

	/**
	 * Gets a set of all the key values defining columns in a quote.
	 * @param quote The quote to be examined.
	 * @param intersection The intersection whose key values will be found.  (This is normally the result intersection, or null for all categories.)
	 * @return The hashset of key values.
	 */
	public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection) {
		HashSet hs = new HashSet();
		try {
			ManufacturerSummaryModel model = getModel(quote);
			for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++)
				hs.add(model.getManufacturerID(nIndex));
		}
		catch (SQLException e) { }
		return hs;
	}

	/**
	 * Gets the element representing the value of the quote in the column with the given key value.
	 * @param quote The quote to be examined.
	 * @param strKey The key value defining the column.
	 * @param intersection The intersection whose key values will be found.  (This is normally the result intersection, or null for all categories.)
	 * @return The element, whose net amounts are set to be consistent with other certain totals of the quote.
	 */
	public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection) {
		Element element = null;
		try {
			ManufacturerSummaryModel model = getModel(quote);
			for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++) {
				// The loop does not stop at a match, so if several rows share the key, the last
				// matching row supplies the element.
				if (StringExtras.isEqualNULL(model.getManufacturerID(nIndex), strKey)) {
					ManufacturerSummaryModelRow row = model.getLine(nIndex);
					// Only resell rows carry net markup into the element; other rows pass null for
					// markup.
					if (row.isResell())
						element = new Element(row.getTotalPrice(), null, row.getNetCommission(),
											  row.getNetOverage(), row.getNetMarkup());
					else
						element = new Element(row.getTotalPrice(), null, row.getNetCommission(),
											  row.getNetOverage(), null);
				}
			}

		}
		catch (SQLException e) { }
		if (element == null)
			element = new Element();
		return element;
	}

	/**
	 * Gets the ratio of the value in the given column to a model total.
	 * @param quote The quote to be examined.
	 * @param strKey The key value defining the column.
	 * @param intersection The intersection whose key values will be found.  (This is normally the result intersection, or null for all categories.)
	 * @return The desired ratio, which is 0 if the key is not found or the quote total is zero.
	 */
	public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection) {
		BigDecimal bd = Constants.bd0;
		// A null key returns ratio 0 without building the quote model.
		if (strKey != null) {
			try {
				ManufacturerSummaryModel model = getModel(quote);
				for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++) {
					if (StringExtras.isEqualNULL(model.getManufacturerID(nIndex), strKey)) {
						ManufacturerSummaryModelRow row = model.getLine(nIndex);
						BigDecimal bdKey = row.getTotalPrice();
						BigDecimal bdTotal = quote.getTotalPrice(18);
						// The zero test uses doubleValue, so any total of zero at any scale yields
						// ratio 0 instead of a division error.
						if (bdTotal != null && bdKey != null && bdTotal.doubleValue() != 0.0)
							bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
					}
				}
			}
			catch (SQLException e) { }
		}
		return bd;
	}

	/**
	 * Gets a set of keys matching the purchase or sell orders of the given "PO" object.
	 * @param po The "PO" object to be examined.
	 * @param intersection The intersection whose key values will be found.  (This is normally the result intersection, or null for all categories.)
	 * @return The set of 0 or 1 keys.
	 */
	public HashSet getKeys(CHSC_PO po, Intersection intersection) {
		HashSet hs = new HashSet();
		// Sell orders are keyed by the BSID of the company found for the order's BSID, and yield
		// no key if no company is found. Other orders are keyed by their manufacturerID.
		if (po.isSell()) {
			CHSC_BUYSELL_COMPANY co = getCompany(po.getBSID());
			if (co != null)
				hs.add(co.getBSID());
		}
		else
			hs.add(po.getManufacturerID());
		return hs;
	}
	
	/**
	 * Gets the element representing the value of the given "PO" object in the column with the given key value.
	 * @param po The "PO" object to be examined.
	 * @param strKey The key value defining the column.
	 * @param intersection The intersection whose key values will be found.  (This is normally the result intersection, or null for all categories.)
	 * @return The element, which is an empty element if the manufacturerID doesn't match the key and the company doesn't match the buy/sell id.
	 */
	public Element getValue(CHSC_PO po, String strKey, Intersection intersection) {
		Element element;
		// Either test can match, so a sell order also matches a key equal to its manufacturerID,
		// not only its BSID.
		if ((po.isSell() && StringExtras.isEqualNULL(strKey, po.getBSID())) ||
			StringExtras.isEqualNULL(strKey, po.getManufacturerID()))
			element = new Element(po);
		else
			element = new Element();
		return element;
	}

	/**
	 * Gets the ratio of the element representing the value of the given "PO" object in the column with the given key value.
	 * @param po The "PO" object to be examined.
	 * @param strKey The key value defining the column.
	 * @param intersection The intersection whose key values will be found.  (This is normally the result intersection, or null for all categories.)
	 * @return The ratio, which is always 1 unless a key doesn't match the company and the company doesn't match the manufacturer.
	 */
	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection) {
		return (po.isSell() && StringExtras.isEqualNULL(strKey, po.getBSID())) ||
			   StringExtras.isEqualNULL(strKey, po.getManufacturerID()) ? Constants.bd1 : Constants.bd0;
	}
	
	/**
	 * Gets a set of keys matching the given invoice.
	 * @param invoice The invoice to be examined.
	 * @param intersection The intersection whose key values will be found.  (This is normally the result intersection, or null for all categories.)
	 * @return The set of 0 or 1 keys.
	 */
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection) {
		HashSet hs = new HashSet();
		if (invoice.isSell()) {
			try {
				// getPO is called twice here. A sell invoice with no PO, or a database error,
				// yields an empty set.
				if (invoice.getPO(context) != null)
					hs.add(invoice.getPO(context).getBSID());
			}
			catch (SQLException e) { }
		}
		else
			hs.add(invoice.getManufacturerID());
		return hs;
	}
	
	/**
	 * Gets the element representing the value of the given invoice in the column with the given key value.
	 * @param invoice The invoice to be examined.
	 * @param strKey The key value defining the column.
	 * @param intersection The intersection whose key values will be found.  (This is normally the result intersection, or null for all categories.)
	 * @return The element, or an empty element if the key matches neither the company nor the manufacturer.
	 */
	public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection) {
		Element element = null;
		try {
			if ((invoice.isSell() && invoice.getPO(context) != null && StringExtras.isEqualNULL(strKey, invoice.getPO(context).getBSID())) ||
				StringExtras.isEqualNULL(strKey, invoice.getManufacturerID()))
				element = new Element(invoice);
		}
		catch (SQLException e) { }
		if (element == null)
			element = new Element();
		return element;
	}

	/**
	 * Gets the ratio of the element representing the value of the given invoice in the column with the given key value.
	 * @param invoice The invoice to be examined.
	 * @param strKey The key value defining the column.
	 * @param intersection The intersection whose key values will be found.  (This is normally the result intersection, or null for all categories.)
	 * @return The ratio, which is always 1 unless a key doesn't match the company and the company doesn't match the manufacturer.
	 */
	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection) {
		BigDecimal bd = Constants.bd0;
		try {
			if ((invoice.isSell() && invoice.getPO(context) != null && StringExtras.isEqualNULL(strKey, invoice.getPO(context).getBSID())) ||
				StringExtras.isEqualNULL(strKey, invoice.getManufacturerID()))
				bd = Constants.bd1;
		}
		catch (SQLException e) { }
		return bd;
	}
	
	/**
	 * Get a set of keys for a particular payment and a particular filter.
	 * @param payment The payment to be examined.
	 * @param filter A filter which contains the original list of purchase orders in its POSet.
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment) {
		HashSet hs = new HashSet();
		
//	Can we have more than one manufacturer associated with a payment?
		String strQuery = "SELECT CHSC_PO.MANUFACTURERID " +
						  "FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO " +
						  " WHERE CHSC_PAYMENTLINK.InvoiceDBID = CHSC_INVOICE.DBID " +
						  " AND CHSC_PAYMENTLINK.InvoiceID = CHSC_INVOICE.InvoiceID " +
						  " AND CHSC_INVOICE.ParentDBID = CHSC_PO.DBID " +
						  " AND CHSC_INVOICE.ParentID = CHSC_PO.POID " +
						  " AND CHSC_PAYMENTLINK.DBID = " + CHSC_PO.quote(payment.getDBID()) +
						  " AND CHSC_PAYMENTLINK.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID());
		// The filter's PO criterion is ANDed on, so only payment links to POs passing the report
		// filter give keys.
		String strPOQuery = filter.getPOFilter(false);
		if (!StringExtras.isBlankNULL(strPOQuery))
			strQuery += " AND " + strPOQuery;
		String[] strs = SQL.getStringArray(context.getAnyConnection(), strQuery);
		if (strs != null && strs.length > 0) {
			for (int nIndex = 0; nIndex < strs.length; nIndex++) {
				// A blank manufacturer ID on a linked PO is reported under the BSID of the company
				// looked up with a null ID.
				if (StringExtras.isBlankNULL(strs[nIndex]))
					hs.add(getCompany(null).getBSID());
				else
					hs.add(strs[nIndex]);
			}
		}
		else if (!StringExtras.isBlankNULL(payment.getManufacturerID()))
			hs.add(payment.getManufacturerID());
		
		return hs;
	}

	/**
	 * Gets the element representing the value of the given payment in the column with the given key value.
	 * @param filter The filter which contains a purchase order list.
	 * @param payment The payment to be examined.
	 * @param strKey The key value defining the column.
	 * @return The element, whose value is applicable when the payment manufacturer matches the key value.
	 */
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String strKey) {
		Element element;
		if (StringExtras.isEqualNULL(strKey, payment.getManufacturerID())) {
//			Get commission for the purchase orders.
			String strActs = filter.getPOAccountFilter();
			if (!StringExtras.isBlankNULL(strActs))
				strActs = " * " + strActs + " / 100 ";
			
			// Unlike the ratio query below, this one joins CHSC_PAYMENT and requires the payment
			// manufacturer to equal the key.
			String strQuery = getPaymentSelect(payment, strActs) +
							  "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO, CHSC_PAYMENT pmt " +
							  "WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) +
							  " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) +
							  " AND link.INVOICEDBID = inv.DBID " +
							  " AND link.INVOICEID = inv.INVOICEID " +
							  " AND inv.PARENTTYPE = " + 2 +
							  " AND inv.PARENTDBID = CHSC_PO.DBID " +
							  " AND inv.PARENTID = CHSC_PO.POID " +
							  " AND link.DBID = pmt.DBID " +
							  " AND link.PaymentID = pmt.PaymentID " +
							  " AND pmt.MANUFACTURERID = " + CHSC_PO.quote(strKey);
			String strPOQuery = filter.getPOFilter(false);
			if (!StringExtras.isBlankNULL(strPOQuery))
				strQuery += " AND " + strPOQuery;
			BigDecimal bd = SQL.getBigDecimal(context.getAnyConnection(), strQuery);
			// A null sum (no linked rows pass the joins and filter) gives an empty element, not a
			// zero-valued one.
			if (bd == null)
				element = new Element();
			else
				element = new Element(payment, bd);
		}
		else
			element = new Element();
		return element;
	}

	/**
	 * Gets the ratio of the amount of payment, based on commission that it represents in the given column.
	 * @param filter The filter which contains a purchase order list.
	 * @param payment The payment to be examined.
	 * @param strKey The key value defining the column.
	 * @return The desired ratio.
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey) {
		BigDecimal bd;
		if (StringExtras.isEqualNULL(strKey, payment.getManufacturerID())) {
			BigDecimal bdTotal = payment.getTotalCommission();
			String strActs = filter.getPOAccountFilter();
			if (!StringExtras.isBlankNULL(strActs))
				strActs = " * " + strActs + " / 100 ";
			// The numerator covers all linked POs that pass the PO filter. The key is checked only
			// against the payment's manufacturerID above.
			String strQuery = getPaymentSelect(payment, strActs) +
							  "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO " +
							  "WHERE link.DBID = " + CHSC_PO.quote(payment.getDBID()) +
							  " AND link.PAYMENTID = " + CHSC_PO.quote(payment.getPaymentID()) +
							  " AND link.INVOICEDBID = inv.DBID " +
							  " AND link.INVOICEID = inv.INVOICEID " +
							  " AND inv.PARENTTYPE = " + 2 +
							  " AND inv.PARENTDBID = CHSC_PO.DBID " +
							  " AND inv.PARENTID = CHSC_PO.POID ";
			String strPOQuery = filter.getPOFilter(false);
			if (!StringExtras.isBlankNULL(strPOQuery))
				strQuery += " AND " + strPOQuery;
			BigDecimal bdKey = SQL.getBigDecimal(context.getAnyConnection(), strQuery);
			if (bdKey == null || bdTotal == null || bdTotal.doubleValue() == 0.0)
				bd = Constants.bd0;
			else
				bd = bdKey.divide(bdTotal, 15, BigDecimal.ROUND_HALF_UP);
		}
		else
			bd = Constants.bd0;
		return bd;
	}

	
	/**
	 * Calls a select values window to let the user choose from a set of columns defined by this column type.
	 * @param cmp The context component, used for locating the window.
	 * @param hs A set of values (optional) that represents the current column selection.
	 * @return The new column selection, or the given set if the manufacturers can't be read.
	 */
	public HashSet getValues(Component cmp, HashSet hs) {
		try {
			return SelectValues.select(cmp, hs, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, false));
		}
		catch (SQLException ex) { return hs; }
	}

	/**
	 * Gets an SQL list of all key values involved in a selection.
	 * @param hs The set of columns involved in the selection.
	 * @return An SQL list of all their values.
	 */
	public String getValues(HashSet hs) {
		String strList = "";
		// An empty set returns an empty string, which is not a valid IN list, so callers test
		// isEmpty first.
		if (!hs.isEmpty()) {
			boolean bFirst = true;
			// Every element of the set is cast to CHSC_MANUFACTURERS. HashSet order is
			// unspecified, so the order of the list can vary between calls.
			for (Iterator<CHSC_MANUFACTURERS> iterator = hs.iterator(); iterator.hasNext(); ) {
				CHSC_MANUFACTURERS mfg = iterator.next();
				if (bFirst) {
					// Output has the form ('a', 'b'), with each ID quoted by DBObject.quote.
					strList += "(" + DBObject.quote(mfg.getManufacturerID());
					bFirst = false;
				}
				else
					strList += ", " + DBObject.quote(mfg.getManufacturerID());
			}
			strList += ")";
		}
		return strList;
	}
	
	/**
	 * Gets an SQL quote filter that will match only quote objects whose quoteline set contains a quoteline with 
	 *		manufacturerID matching at least one selected column.
	 * @param hs The set of selected columns.
	 * @return An SQL criterion for a filter limited to those quotes with at least one quoteline whose
	 *		manufacturerID is in the selection set, or an empty string if the selection is empty.
	 */
	public String getQuoteFilter(HashSet hs) {
		String strQuery = "";
		if (!hs.isEmpty()) {
			// This correlated subquery refers to CHSC_QUOTE, so it only works inside a query that
			// has CHSC_QUOTE in its FROM clause.
			strQuery = "(SELECT COUNT(*) FROM CHSC_QUOTELINE " +
					   "WHERE CHSC_QUOTE.DBID = CHSC_QUOTELINE.DBID " +
					   "AND CHSC_QUOTE.QUOTEID = CHSC_QUOTELINE.QUOTEID " +
					   "AND CHSC_QUOTELINE.MANUFACTURERID IN " + getValues(hs) + ") > 0";
		}
		return strQuery;
	}

	/**
	 * Gets an SQL purchase order filter that will match only purchase order objects whose manufacturerID values
	 *		is in the selection set.
	 * @param hs The set of selected columns.
	 * @return An SQL criterion for a filter limited to those purchase orders whose manufacturerID value is in that
	 *		selection set, or an empty string if the selection is empty.
	 */
	public String getPOFilter(HashSet hs) {
		String strQuery = "";
		if (!hs.isEmpty()) {
			// The enclosing query must have CHSC_PO in its FROM clause.
			strQuery = "CHSC_PO.MANUFACTURERID IN " + getValues(hs);
		}
		return strQuery;
	}

	/**
	 * Gets an SQL invoice filter that will match only invoice objects whose parent is a purchase order whose manufacturerID
	 *		value is in the selection set.
	 * @param hs The set of selected columns.
	 * @return An SQL criterion for a filter limited to those invoices whose parent is a purchase order whose
	 *		manufacturerID value is in that selection set, or an empty string if the selection is empty.
	 */
	public String getInvoiceFilter(HashSet hs) {
		String strQuery = "";
		if (!hs.isEmpty()) {
			// This correlated subquery refers to CHSC_INVOICE, and requires parent type 2 and a
			// matching PO by DBID and POID. The outer query must include CHSC_INVOICE.
			strQuery = "(SELECT COUNT(*) FROM CHSC_PO " +
					   "WHERE CHSC_INVOICE.PARENTTYPE = 2" +
					   " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID " +
					   " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID " +
					   " AND CHSC_PO.MANUFACTURERID IN " + getValues(hs) + ") > 0";
		}
		return strQuery;
	}

	/**
	 * Gets an SQL payment filter that will match only payment objects whose manufacturerID value is in the selection set.
	 * @param hs The set of selected columns.
	 * @return An SQL criterion for a filter limited to those payments whose manufacturerID value is in that selection set,
	 *		or an empty string if the selection is empty.
	 */
	public String getPaymentFilter(HashSet hs) {
		String strQuery = "";
		if (!hs.isEmpty())
			strQuery = "CHSC_PAYMENT.MANUFACTURERID IN " + getValues(hs);
		return strQuery;
	}
}
