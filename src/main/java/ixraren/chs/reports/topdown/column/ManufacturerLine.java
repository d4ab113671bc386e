/*
 * Serves as the manufacturer column of the top-down report, where every key is a manufacturer ID
 * string. Keys convert to and from CHSC_MANUFACTURERS objects and display names. Quote values and
 * ratios come from a ManufacturerSummaryModel that is cached for the last quote seen. Invoices
 * defer to their PO, POs split by line sell price, and payments split the amounts paid through
 * getTotal, which caches its results in h and hs for the life of the instance. The filter builders
 * produce SQL predicates from a selected set, and all of them rely on getValues(HashSet) to render
 * the IN list.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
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
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class ManufacturerLine extends Column {
	public ManufacturerLine(UserContext context) {
		super(context);
	}

	/**
	 * Returns a String as the ID itself and a CHSC_MANUFACTURERS as its ID; anything else,
	 * including null, gives an empty string.
	 */
	public String getKeyValue(Object object) {
		if (object instanceof String) {
			return (String) object;
		} else if (object instanceof CHSC_MANUFACTURERS) {
			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) object;
			return mfg.getManufacturerID();
		} else {
			return "";
		}
	}

	/**
	 * A SQLException from the factory is swallowed and returned as null, so callers must cope with
	 * a null object.
	 */
	public Object getValueObject(String strKey) {
		try {
			return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(
					context, strKey);
		} catch (SQLException e) {
			return null;
		}
	}

	/**
	 * Unlike the String branch, which resolves the display name, a CHSC_MANUFACTURERS object
	 * yields its ID and not its name.
	 */
	public String getKeyName(Object object) {
		if (object instanceof String) {
			return getKeyName((String) object);
		} else if (object instanceof CHSC_MANUFACTURERS) {
			CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) object;
			return mfg.getManufacturerID();
		} else {
			return "";
		}
	}

	/**
	 * Falls back to the key itself when no manufacturer is found or the lookup throws, so an
	 * unknown ID is shown as typed.
	 */
	public String getKeyName(String strKey) {
		try {
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strKey);
			if (mfg != null) {
				return mfg.getManufacturerName();
			}
		} catch (SQLException e) {
			/* ignore */
		}
		return strKey;
	}

	public String getName() {
		return "ManufacturerLine";
	}

	/**
	 * One-entry cache holding the last quote seen and the summary model built for it; the quote
	 * overloads of getKeys, getValue and getRatio all share it.
	 */
	CHSC_QUOTE quoteLast = null;
	ManufacturerSummaryModel modelQuote = null;

	ManufacturerSummaryModel getModel(CHSC_QUOTE quote) throws SQLException {
		// Compares by reference, so the update runs once per distinct quote object. A report
		// asking for keys, then for each key's value and ratio on the same quote, reuses one
		// model.
		if (quoteLast != quote) {
			modelQuote = new ManufacturerSummaryModel(null, quote);
			modelQuote.update(context, false, false);
			quoteLast = quote;
		}
		return modelQuote;
	}

	/**
	 * Gathers the manufacturer ID of every summary row, and the set removes duplicates; on a
	 * SQLException, whatever was gathered so far, normally nothing, is returned.
	 */
	public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection) {
		HashSet hs = new HashSet();
		try {
			ManufacturerSummaryModel model = getModel(quote);
			for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++) {
				hs.add(model.getManufacturerID(nIndex));
			}
		} catch (SQLException e1) {
			/* ignore */
		}
		return hs;
	}

	/**
	 * Scans every row, so if several rows match the key, the last match wins. No match or a
	 * database error yields an empty Element.
	 */
	public Element getValue(CHSC_QUOTE quote, String strKey,
			Intersection intersection) {
		Element element = null;
		try {
			ManufacturerSummaryModel model = getModel(quote);
			for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++) {
				if (StringExtras.isEqualNULL(model.getManufacturerID(nIndex),
						strKey)) {
					ManufacturerSummaryModelRow row = model.getLine(nIndex);
					// Resell rows fill only the last Element slot, with the net markup; other rows
					// fill the total price, net commission and net overage slots.
					if (row.isResell()) {
						element = new Element(null, null, null, null, row
								.getNetMarkup());
					} else {
						element = new Element(row.getTotalPrice(), null, row
								.getNetCommission(), row.getNetOverage(), null);
					}
				}
			}
		} catch (SQLException e1) {
			/* ignore */
		}
		if (element == null) {
			element = new Element();
		}
		return element;
	}

	/**
	 * Divides the matching row's total price by the quote's getTotalPrice(18) to 15 places,
	 * rounding half-up; for example, 250 of 1000 gives 0.250000000000000. A null key, a null or
	 * zero total, or an error leaves zero.
	 */
	public BigDecimal getRatio(CHSC_QUOTE quote, String strKey,
			Intersection intersection) {
		BigDecimal bd = Constants.bd0;
		if (strKey != null) {
			try {
				ManufacturerSummaryModel model = getModel(quote);
				for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++) {
					if (StringExtras.isEqualNULL(model.getManufacturerID(nIndex),
							strKey)) {
						ManufacturerSummaryModelRow row = model.getLine(nIndex);
						BigDecimal bdKey = row.getTotalPrice();
						BigDecimal bdTotal = quote
								.getTotalPrice(18);
						if (bdTotal != null && bdKey != null
								&& bdTotal.doubleValue() != 0) {
							bd = bdKey.divide(bdTotal,
									15,
									BigDecimal.ROUND_HALF_UP);
						}
					}
				}
			} catch (SQLException e1) {
				/* ignore */
			}
		}
		return bd;
	}

	/**
	 * An invoice's keys are those of the PO it belongs to; any exception on the way yields an
	 * empty set.
	 */
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection) {
		try {
			return getKeys(invoice.getPO(context), intersection);
		} catch (Exception ex) {
			return new HashSet();
		}
	}

	/**
	 * Builds the Element from the whole invoice, then scales it by this manufacturer's share of
	 * the invoice's PO; any failure gives an empty Element.
	 */
	public Element getValue(CHSC_INVOICE invoice, String strKey,
			Intersection intersection) {
		Element element;
		try {
			element = new Element(invoice);
			element.ratio(getRatio(invoice.getPO(context), strKey, intersection));
		} catch (Exception e1) {
			element = new Element();
		}
		return element;
	}

	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey,
			Intersection intersection) {
		try {
			return getRatio(invoice.getPO(context), strKey, intersection);
		} catch (Exception e1) {
			return Constants.bd0;
		}
	}

	public Element getValue(Filter filter, CHSC_PAYMENT payment,
			String strKey) {
		// Turns null into blank and trims, so the key matches the manufacturer part of the cache
		// keys built in getTotal.
		strKey = StringExtras.blankNULL(strKey).trim();
		BigDecimal bd = getTotal(filter, payment, strKey);
		Element element;

		if (bd == null) {
			element = new Element();
		} else {
			element = new Element(payment, bd);
		}
		return element;
	}

	/**
	 * Gives the manufacturer's paid portion over the payment's total commission, to 15 places with
	 * half-up rounding; for example, 30 of 120 gives 0.25. A null or zero commission gives zero.
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey) {
		strKey = StringExtras.blankNULL(strKey).trim();
		BigDecimal bdTotal = payment.getTotalCommission();
		BigDecimal bdKey = getTotal(filter, payment, strKey);
		BigDecimal bd;

		if (bdKey != null && bdTotal != null && bdTotal.doubleValue() != 0) {
			bd = bdKey.divide(bdTotal, 15,
					BigDecimal.ROUND_HALF_UP);
		} else {
			bd = Constants.bd0;
		}
		return bd;
	}

	/**
	 * Offers the manufacturer list from getManufacturers(context, true) for selection; on a
	 * database error the current selection comes back unchanged.
	 */
	public HashSet getValues(Component cmp, HashSet hs) {
		try {
			return SelectValues.select(cmp, hs,
					CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, true));
		} catch (SQLException ex) {
			return hs;
		}
	}
	
	/**
	 * Renders the set as a parenthesised SQL list, ( q1, q2 ), with each ID passed through
	 * DBObject.quote. The elements must be CHSC_MANUFACTURERS and null entries are skipped. An
	 * empty set, or one holding only nulls, gives an empty string. Order follows HashSet
	 * iteration.
	 */
	public String getValues(HashSet hs) {
		String strList = "";
		if (!hs.isEmpty()) {
			boolean bFirst = true;
			Iterator i = hs.iterator();
			while (i.hasNext()) {
				CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) i.next();
				if (mfg != null) {
					if (bFirst) {
						strList += "(" + DBObject.quote(mfg.getManufacturerID());
						bFirst = false;
					} else {
						strList += ", " + DBObject.quote(mfg.getManufacturerID());
					}
				}
			}
			if (strList.length() > 0) {
				strList += ")";
			}
		}
		return strList;
	}

	/**
	 * Predicate for a query with CHSC_QUOTE in scope: true when the quote has at least one line
	 * whose manufacturer is selected. An empty set gives an empty string, meaning no filter.
	 */
	public String getQuoteFilter(HashSet hs) {
		String strQuery = "";
		if (!hs.isEmpty()) {
			strQuery = "(SELECT COUNT(*) FROM CHSC_QUOTELINE WHERE CHSC_QUOTE.DBID = CHSC_QUOTELINE.DBID "
					+ " AND CHSC_QUOTE.QUOTEID = CHSC_QUOTELINE.QUOTEID "
					+ " AND CHSC_QUOTELINE.ManufacturerID IN " + getValues(hs) + ") > 0";
		}
		return strQuery;
	}

	/**
	 * Returns the distinct manufacturer IDs on the lines of every PO behind invoices with parent
	 * type 2 that are linked to this payment. Split lines are not excluded here.
	 */
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment) {
		HashSet hs = new HashSet();
		String strQuery = "SELECT DISTINCT line.ManufacturerID "
				+ " FROM CHSC_PAYMENT, CHSC_PAYMENTLINK link, CHSC_INVOICE inv, CHSC_PO po, CHSC_POLINE line "
				+ " WHERE link.DBID = " + DBObject.quote(payment.getDBID())
				+ " AND link.PAYMENTID = " + DBObject.quote(payment.getPaymentID())
				+ " AND link.INVOICEDBID = inv.DBID "
				+ " AND link.INVOICEID = inv.INVOICEID "
				+ " AND CHSC_PAYMENT.DBID = link.DBID "
				+ " AND CHSC_PAYMENT.PaymentID = link.PaymentID "
				+ " AND inv.PARENTTYPE = " + 2
				+ " AND inv.PARENTDBID = po.DBID "
				+ " AND inv.PARENTID = po.POID "
				+ " AND inv.PARENTDBID = line.DBID "
				+ " AND inv.PARENTID = line.POID "
				;
		// The filter's payment clause, when present, is ANDed on to narrow the rows.
		String strPOQuery = filter.getPaymentFilter();
		if (!StringExtras.isBlankNULL(strPOQuery)) {
			strQuery = strQuery + " AND " + strPOQuery;
		}
		// A null array from getStringArray is treated as no rows; IDs are trimmed and blanks
		// dropped before adding.
		String[] strs = SQL.getStringArray(context.getAnyConnection(), strQuery);
		if (strs != null) {
			for (int nIndex = 0; nIndex < strs.length; nIndex++) {
				strs[nIndex] = StringExtras.blankNULL(strs[nIndex]).trim();
				if (!StringExtras.isBlankNULL(strs[nIndex])) {
					hs.add(strs[nIndex]);
				}
			}
		}
		return hs;
	}

	/**
	 * Collects manufacturer IDs only from lines whose SplitLineUID is 0; the set drops duplicates.
	 */
	public HashSet getKeys(CHSC_PO po, Intersection intersection) {
		HashSet hs = new HashSet();
		String strQuery = "SELECT MANUFACTURERID "
				+ " FROM CHSC_POLINE line "
				+ " WHERE line.DBID = " + DBObject.quote(po.getDBID())
				+ " AND line.POID = " + DBObject.quote(po.getPOID())
				+ " AND line.SplitLineUID = 0 "
				;
		String[] strs = SQL.getStringArray(context.getAnyConnection(), strQuery);
		if (strs != null) {
			for (int nIndex = 0; nIndex < strs.length; nIndex++) {
				strs[nIndex] = StringExtras.blankNULL(strs[nIndex]).trim();
				if (!StringExtras.isBlankNULL(strs[nIndex])) {
					hs.add(strs[nIndex]);
				}
			}
		}
		return hs;
	}

	/**
	 * Builds an SQL expression for the percent of the PO's commission plus overage that belongs to
	 * the selected manufacturers. Each line counts quantity (divided by 100 when UNITQUANTITY is
	 * 'C') times commission plus OVERAGE*OVERAGEPERCENT/100. Commission is taken as-is when
	 * COMMISSIONPD is '$' and otherwise as a percent of NETPRICE. Only SplitLineUID 0 lines count.
	 * A zero or null PO total gives 100. For example, selected lines summing to 40 out of 160 give
	 * 25.
	 */
	public String getPOAccountFilter(HashSet hs) {
		String strQuery = "";
		if (!hs.isEmpty()) {
			String strOverage = "ISNULL(OVERAGE*OVERAGEPERCENT/100, 0)";
			String strCommission = "ISNULL((CASE WHEN COMMISSIONPD = '$' THEN COMMISSION ELSE COMMISSION * NETPRICE / 100 END),0)";
			String strQuantity = "QUANTITY/(CASE WHEN UNITQUANTITY = 'C' THEN 100.0000 ELSE 1 END)";

			strQuery = " CASE WHEN ISNULL((SELECT SUM(" + strQuantity +
                                "*(" + strCommission + " + " + strOverage + " )) " +
                                "FROM CHSC_POLINE WHERE CHSC_PO.DBID = CHSC_POLINE.DBID " +
                                " AND CHSC_PO.POID = CHSC_POLINE.POID " +
                                " AND CHSC_POLINE.SplitLineUID = 0 ),0) = 0 " +
                                " THEN 100 " +
                                "ELSE ( " +
                                "SELECT ( ISNULL((SELECT SUM(" + strQuantity +
                                "*(" + strCommission + " + " + strOverage + " )) " +
                                "FROM CHSC_POLINE WHERE CHSC_PO.DBID = CHSC_POLINE.DBID " +
                                " AND CHSC_PO.POID = CHSC_POLINE.POID " +
                                " AND CHSC_POLINE.MANUFACTURERID IN " + getValues(hs) +
                                " AND CHSC_POLINE.SplitLineUID = 0 ),0) )" +
                                " / (SELECT SUM(" + strQuantity + "*(" + strCommission + " + " + strOverage + " )) " +
                                "FROM CHSC_POLINE WHERE CHSC_PO.DBID = CHSC_POLINE.DBID " +
                                " AND CHSC_PO.POID = CHSC_POLINE.POID " +
                                " AND CHSC_POLINE.SplitLineUID = 0 ) " +
                                ") *100 END";
		}
		return strQuery;
	}

	/**
	 * Predicate true when the PO has at least one SplitLineUID 0 line from a selected
	 * manufacturer; empty when the rendered list is empty.
	 */
	public String getPOFilter(HashSet hs) {
		String strQuery = "";
		if (!hs.isEmpty()) {
			String strFilter = getValues(hs);
			if (!StringExtras.isBlankNULL(strFilter)) {
				strQuery = "((SELECT COUNT(*) FROM CHSC_POLINE WHERE CHSC_PO.DBID = CHSC_POLINE.DBID "
					+ " AND CHSC_PO.POID = CHSC_POLINE.POID "
					+ " AND CHSC_POLINE.MANUFACTURERID IN " + strFilter
					+ " AND CHSC_POLINE.SplitLineUID = 0 ) > 0)";
			}
		}
		return strQuery;
	}

	/**
	 * Predicate true when an invoice with parent type 2 belongs to a PO that has any line, split
	 * or not, from a selected manufacturer.
	 */
	public String getInvoiceFilter(HashSet hs) {
		String strQuery = "";
		if (!hs.isEmpty()) {
			strQuery = "((SELECT COUNT(*) FROM CHSC_POLINE WHERE CHSC_INVOICE.PARENTTYPE = 2"
					+ " AND CHSC_INVOICE.PARENTDBID = CHSC_POLINE.DBID "
					+ " AND CHSC_INVOICE.PARENTID = CHSC_POLINE.POID "
					+ " AND CHSC_POLINE.MANUFACTURERID IN "
					+ getValues(hs) + ") > 0)";
		}
		return strQuery;
	}

	/**
	 * Sums the total sell price of the manufacturer's part, lot and overage lines with
	 * SplitLineUID 0, then divides in double by the PO's total sell price. For example, 300 of
	 * 1200 gives 0.25. A zero total leaves zero. strKey must be non-null because equals is called
	 * on it.
	 */
	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection) {
		BigDecimal bd = Constants.bd0;
		BigDecimal bdPOTotal = po.getTotalSellPrice();
		double nPOTotal = bdPOTotal.doubleValue();
		if (po != null && nPOTotal != 0) {
			BigDecimal bdMFGTotal = Constants.bd0;
			for (int nIndex = 0; nIndex < po.getRowCount(); nIndex++) {
				CHSC_POLINE line = po.getLine(nIndex);
				if (line.getSplitLineUID() == 0
						&& (line.isPart() || line.isLot() || line.isOverage())
						&& strKey.equals(line.getManufacturerID())) {
					BigDecimal bdLE = line.getTotalSellPrice();
					bdMFGTotal = BDMath.add(bdMFGTotal, bdLE);
				}
			}
			bd = new BigDecimal(bdMFGTotal.doubleValue() / nPOTotal);
		}
		return bd;
	}

	/**
	 * The Element covers the whole PO, scaled by this manufacturer's sell-price share.
	 */
	public Element getValue(CHSC_PO po, String strKey, Intersection intersection) {
		Element element = new Element(po);
		element.ratio(getRatio(po, strKey, intersection));
		return element;
	}

	/**
	 * h maps "DBID:PaymentID:ManufacturerID" to that manufacturer's paid portion; hs records the
	 * "DBID:PaymentID" of payments already computed. Neither is cleared.
	 */
	Hashtable h = new Hashtable();
	HashSet hs = new HashSet();

	// Splits the amounts paid on a payment's PO invoices over the manufacturers by their
	// share of each PO's sell price; results are cached per payment.
	public BigDecimal getTotal(Filter filter, CHSC_PAYMENT payment, String strAccount) {
		strAccount = StringExtras.blankNULL(strAccount).trim();
		String strPaymentKey = payment.getDBID() + ":" +  payment.getPaymentID();
		String strThisPaymentAccountKey = strPaymentKey + ":" +  strAccount;
		BigDecimal bdTotal = (BigDecimal) h.get(strThisPaymentAccountKey);
		// Queries only on the first request for a payment. Once the payment is marked in hs, a
		// missing entry for a manufacturer means it has no share and is returned as zero without
		// another query.
		if (bdTotal == null && !hs.contains(strPaymentKey)) {
			try {
				String strQuery = " SELECT inv.PARENTDBID, inv.PARENTID, link.AmountPaid "
						+ "FROM CHSC_PAYMENTLINK link, CHSC_INVOICE inv "
						+ "WHERE link.DBID = " + DBObject.quote(payment.getDBID())
						+ " AND link.PAYMENTID = " + payment.getPaymentID()
						+ " AND link.INVOICEDBID = inv.DBID "
						+ " AND link.INVOICEID = inv.INVOICEID "
						+ " AND inv.PARENTTYPE = " + 2;
				Statement stmt = context.getAnyConnection().createStatement();
				ResultSet res = stmt.executeQuery(strQuery);
				while (res.next()) {
					String strDBID = res.getString(1);
					// PARENTID is read as an int and used as the PO ID for the factory lookup.
					int nPOID = res.getInt(2);
					BigDecimal bdAmountPaid = res.getBigDecimal(3);
					CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(context, strDBID, nPOID);
					if (po != null) {
						BigDecimal bdPOTotal = po.getTotalSellPrice();
						double nPOTotal = bdPOTotal.doubleValue();
						if (nPOTotal != 0) {
							// Per PO, sums the sell price of every line by manufacturer, with a
							// null ID grouped under "" and a null price counted as zero. Unlike
							// getRatio for a PO, no line-type or split filtering is applied here.
							Hashtable hMFG = new Hashtable();
							for (int nIndex = 0; nIndex < po.getRowCount(); nIndex++) {
								CHSC_POLINE line = po.getLine(nIndex);
								String strMFG = line.getManufacturerID();
								if (strMFG == null) {
									strMFG = "";
								}
								BigDecimal bdLE = line.getTotalSellPrice();
								if (bdLE == null) {
									bdLE = BigDecimal.ZERO;
								}
								BigDecimal bd = (BigDecimal) hMFG.get(strMFG);
								if (bd != null) {
									bdLE = bdLE.add(bd);
								}
								if (bdLE != null) {
									hMFG.put(strMFG, bdLE);
								}
							}
							Enumeration e = hMFG.keys();
							while (e.hasMoreElements()) {
								String strMFG =  ((String) e.nextElement());
								String strKPKeyNow =  strPaymentKey + ":" +  strMFG;
								BigDecimal bd = (BigDecimal) hMFG.get(strMFG);
								// Stores the amount paid times the manufacturer's share of the PO
								// total, with the share computed in double. For example, 500 paid
								// with 300 of a 1200 PO gives 125.
								h.put(strKPKeyNow, bdAmountPaid.multiply(new BigDecimal(bd.doubleValue() / nPOTotal)));
							}
						}
					}
				}
				DBObject.close(res);
				// The payment is marked only after all rows are read, so a SQLException leaves it
				// unmarked and the next call queries again.
				hs.add(strPaymentKey);
				bdTotal = (BigDecimal) h.get(strThisPaymentAccountKey);
			} catch (SQLException ex) {
				Debug.log(ex);
			}
		}
		if (bdTotal == null) {
			bdTotal = Constants.bd0;
		}
		return bdTotal;
	}

	/**
	 * Predicate true when the payment links to an invoice with parent type 2 whose PO has any line
	 * from a selected manufacturer.
	 */
	public String getPaymentFilter(HashSet hs) {
		String strQuery = "";
		if (! hs.isEmpty()) {
			strQuery = "((SELECT COUNT(*) FROM CHSC_PAYMENTLINK, CHSC_INVOICE, CHSC_PO, CHSC_POLINE "
					+ " WHERE CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID "
					+ " AND CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID "
					+ " AND CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID "
					+ " AND CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID "
					+ " AND CHSC_INVOICE.PARENTTYPE = " + 2
					+ " AND CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID "
					+ " AND CHSC_INVOICE.PARENTID = CHSC_PO.POID "
					+ " AND CHSC_PO.DBID = CHSC_POLINE.DBID "
					+ " AND CHSC_PO.POID = CHSC_POLINE.POID "
					+ " AND CHSC_POLINE.MANUFACTURERID IN "
					+ getValues(hs)
					+ ") > 0) ";
		}
		return strQuery;
	}
}
