/*
 * Groups report documents by part number. For each document kind, getKeys gathers the part numbers
 * of qualifying lines. getRatio works out what share of the document's total comes from lines
 * whose part number matches the key, and getValue wraps that share in an Element. Payments are
 * resolved in SQL through payment links to PO invoices and their lines. The common part turns a
 * set of selected keys into correlated SQL subqueries that filter quotes, POs, invoices and
 * payments by part number, with '*' used as a wildcard.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.reports.topdown.Column;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.chs.reports.topdown.SelectTextValues;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

import norian.sql.Quote;

public class PartNumber extends Column{
	public PartNumber(UserContext context){
		super(context);
	}
	/**
	 * Keys are the part number strings themselves, so the key value, the key name and the value
	 * object are all the same string.
	 */
	public String getKeyValue(Object o){
		return (String)o;		
	}
	public Object getValueObject(String str){
		return str;		
	}
	public String getKeyName(Object o){
		return (String)o;
	}
	public String getKeyName(String strValue){
		return strValue;
	}
	public String getName(){
		return "PartNumber";
	}

// Quotes
	public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection){
		HashSet	hs	= new HashSet();

		try {
			HashSet	hsMFG	= intersection.getValues("Manufacturer");
			for(int nIndex = 0; nIndex < quote.getRowCount(); nIndex++){
				CHSC_QUOTELINE	line	= quote.getLine(nIndex);
				if(	(line.isPart() || line.isKitComponentOrLamp(true) || line.isAcc()) && 
					(!StringExtras.isBlankNULL(line.getPartNumber())) &&
					(hsMFG == null || hsMFG.contains(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(this.context, line.getManufacturerID())))){
					hs.add(line.getPartNumber());
				}
			}
		}catch(Exception ex){
			Debug.log(ex);
		}

		return hs;
	}
	public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection){
		Element	element	= new Element(quote);
		element.ratio(getRatio(quote, strKey, intersection));
		return element;
	}
	/**
	 * Returns the fraction, rounded to 15 decimals, of the quote's total price that comes from
	 * lines whose part number matches strKey. It returns zero when strKey is null or the
	 * denominator is not positive.
	 */
	public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection){
		BigDecimal	bd	= Constants.bd0;

//When manufacturers are selected, only their lines count towards the total
		if (strKey != null) {
//Get other columns
			HashSet	hsMFG	= intersection.getValues("Manufacturer");
			if(hsMFG == null){
				// With no manufacturer selection, the denominator is the whole quote total; e.g. a
				// total of 200 and matching lines of 50 give 0.25.
				BigDecimal	bdTotal	= quote.getTotalPrice(18);
				if(bdTotal != null && bdTotal.doubleValue() > 0){
					BigDecimal	bdPart		= Constants.bd0;
					for(int nIndex = 0; nIndex < quote.getRowCount(); nIndex++){
						CHSC_QUOTELINE	line	= quote.getLine(nIndex);
						if((line.isPart() || line.isKitComponentOrLamp(true) || line.isAcc()) && 
							matches(line.getPartNumber(), strKey)){
							BigDecimal	bdT	= line.getTotalPrice(18);
							if(bdT != null){
								bdPart	= bdPart.add(bdT);
							}
						}
					}
					bd	= bdPart.divide(bdTotal, 15, RoundingMode.HALF_UP);
				}
			}else{
				// With a manufacturer selection, both the numerator and the denominator cover only
				// the selected manufacturers' lines; e.g. selected lines summing to 80, 20 of them
				// matching, give 0.25.
				try {
					BigDecimal	bdTotal	= Constants.bd0;
					BigDecimal	bdPart	= Constants.bd0;
					for(int nIndex = 0; nIndex < quote.getRowCount(); nIndex++){
						CHSC_QUOTELINE	line	= quote.getLine(nIndex);
						if((line.isPart() || line.isKitComponentOrLamp(true) || line.isAcc()) && 
							hsMFG.contains(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(this.context, line.getManufacturerID()))){
							BigDecimal	bdT	= line.getTotalPrice(18);
							if(bdT != null){
								bdTotal	= bdTotal.add(bdT);
								if(matches(line.getPartNumber(), strKey)){
									bdPart	= bdPart.add(bdT);
								}
							}
						}
						// The division is redone after each line once the running total is
						// non-zero, so the value left at the end of the loop reflects every
						// counted line.
						if(bdTotal.doubleValue() != 0){
							bd	= bdPart.divide(bdTotal, 15, RoundingMode.HALF_UP); 
						}
					}
				}catch(SQLException ex){
					Debug.log(ex);
				}
			}
		}
		return bd;
	}
// POs
	CHSC_PO lastPO = null;
	/**
	 * Caches the splits of the last PO asked for; the identity check (!=) means a hit needs the
	 * very same PO object, not an equal one.
	 */
	CHSC_POSPLIT[] lastPS = null;
	CHSC_POSPLIT[] getSplits(CHSC_PO po) throws SQLException {
		if(lastPO != po){
			lastPS = CHSC_POSPLIT.getAllForPO(this.context, po);
			lastPO = po;
		}
		return lastPS;
	}
	/**
	 * Only part lines whose SplitLineUID is 0 are collected, the same rule that getRatio and
	 * getPOFilter apply, so keys, ratios and filters agree on which lines count.
	 */
	public HashSet getKeys(CHSC_PO po, Intersection intersection){
		HashSet	hs = new HashSet();
		try {
			HashSet	hsMFG	= intersection.getValues("Manufacturer");
			for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++){
				CHSC_POLINE	line	= po.getLine(nIndex);
				if(line.isPart() &&
					(line.getSplitLineUID() == 0) &&
					(!StringExtras.isBlankNULL(line.getPartNumber())) &&
					(hsMFG == null || hsMFG.contains(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(this.context, line.getManufacturerID())))){
					hs.add(line.getPartNumber());
				}
			}
		}catch(Exception ex){
			Debug.log(ex);
		}

		return hs;
	}
	public Element getValue(CHSC_PO po, String strKey, Intersection intersection){
		Element	element	= new Element(po);
		element.ratio(getRatio(po, strKey, intersection));
		return element;
	}
	/**
	 * Share of the PO's total vendor price held by top-level part lines matching strKey; e.g. a
	 * vendor total of 1000 and matching lines of 250 give 0.25. It is zero for a null key or a
	 * non-positive total.
	 */
	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection){
		BigDecimal	bd	= Constants.bd0;
		if(strKey != null){
			BigDecimal	bdTotal	= po.getTotalVendorPrice();
			if(bdTotal != null && bdTotal.doubleValue() > 0){
				BigDecimal	bdPart	 = Constants.bd0;
				for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++){
					CHSC_POLINE	line	= po.getLine(nIndex);
					if (line.isPart() &&
						line.getSplitLineUID() == 0 &&
						matches(line.getPartNumber(), strKey)){
						bdPart	= bdPart.add(line.getTotalVendorPrice());
					}
				}
				bd	= bdPart.divide(bdTotal, 15, RoundingMode.HALF_UP);
			}
		}
		return bd;
	}
// Invoices
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection){
		HashSet	hs = new HashSet();
		for(int nIndex = 0; nIndex < invoice.getRowCount(); nIndex++){
			CHSC_INVOICELINE	line	= invoice.getLine(nIndex);
			if(line.isPart() && (!StringExtras.isBlankNULL(line.getPartNumber()))){
				hs.add(line.getPartNumber());
			}
		}
		return hs;
	}
	public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection){
		Element	element	= new Element(invoice);
		element.ratio(getRatio(invoice, strKey, intersection));
		return element;
	}
	/**
	 * The numerator uses true net price times quantity for each matching part line, while the
	 * denominator is the invoice's total price of material.
	 */
	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection){
		BigDecimal	bd	= Constants.bd0;
		if(strKey != null){
			BigDecimal	bdTotal	= invoice.getTotalPriceOfMaterial();
			if(bdTotal != null && bdTotal.doubleValue() > 0){
				BigDecimal	bdPart	 = Constants.bd0;
				for(int nIndex = 0; nIndex < invoice.getRowCount(); nIndex++){
					CHSC_INVOICELINE	line	= invoice.getLine(nIndex);
					if(line.isPart() && matches(line.getPartNumber(), strKey)){
						BigDecimal	bdT	= BDMath.multiply(line.getTrueNetPrice(), new BigDecimal(line.getQuantity()));
						bdPart	= BDMath.add(bdPart, bdT);
					}
				}
				bd	= bdPart.divide(bdTotal, 15, RoundingMode.HALF_UP);
			}
		}
		return bd;
	}
// Payments
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment){
		HashSet	hs 		= new HashSet();
		String[]	astr	=
			SQL.getStringArray(
				this.context.getAnyConnection(),
				"SELECT "+
						"PARTNUMBER "+
					"FROM "+
						"CHSC_PAYMENTLINK link, "+
						"CHSC_INVOICE inv, "+
						"CHSC_PO po, "+
						"CHSC_POLINE poline "+
					"WHERE "+
					"link.DBID = "+
							CHSC_POSPLIT.quote(payment.getDBID())+
					"AND link.PAYMENTID = "+
							CHSC_POSPLIT.quote(payment.getPaymentID())+" "+
					"AND link.INVOICEDBID = inv.DBID "+
					"AND link.INVOICEID = inv.INVOICEID "+
					"AND inv.PARENTTYPE = "+2+" "+
					"AND inv.PARENTDBID = po.DBID "+
					"AND inv.PARENTID = po.POID "+
					"AND inv.PARENTDBID = poline.DBID "+
					"AND inv.PARENTID = poline.POID "
			);
		if(astr != null){
			for(int nIndex = 0; nIndex < astr.length; nIndex++){
				hs.add(astr[nIndex]);
			}
		}
		return hs;
	}
	/**
	 * Sums the payment amount produced by getPaymentSelect, scaled by each split's
	 * PercentOfCommission, over linked parent-type-2 invoices whose PO has a top-level line with
	 * exactly this part number; here the key is compared with '=', not LIKE. A null sum yields an
	 * empty Element.
	 */
	public Element getValue(Filter filter, CHSC_PAYMENT payment,String	strKey){
		BigDecimal	bd	= SQL.getBigDecimal(
				this.context.getAnyConnection(),
				getPaymentSelect(payment, "* split.PercentOfCommission / 100")+
				"FROM "+
					"CHSC_PAYMENTLINK link, "+
					"CHSC_INVOICE inv, "+
					"CHSC_PO po, "+
					"CHSC_POSPLIT split "+
				"WHERE "+
					"link.DBID = "+
						CHSC_POSPLIT.quote(payment.getDBID())+
					"AND link.PAYMENTID = "+
						CHSC_POSPLIT.quote(payment.getPaymentID())+" "+
					"AND link.INVOICEDBID = inv.DBID "+
					"AND link.INVOICEID = inv.INVOICEID "+
					"AND inv.PARENTTYPE = "+2+" "+
					"AND inv.PARENTDBID = po.DBID "+
					"AND inv.PARENTID = po.POID "+
					"AND inv.PARENTDBID = split.DBID "+
					"AND inv.PARENTID = split.POID "+
					"AND EXISTS (SELECT * FROM CHSC_POLINE line WHERE line.DBID = po.DBID AND line.POID = po.POID "+
						"AND line.SplitLineUID = 0 AND line.PARTNUMBER = "+	CHSC_POSPLIT.quote(strKey)+")"
			);

		Element element;
		if(bd == null){
			element = new Element();
		}else{
			element = new Element(payment, bd);
		}
		return element;
	}
	/**
	 * Uses the same SQL as getValue and divides it by the payment's total commission; e.g. a key
	 * amount of 30 and a commission of 120 give 0.25. It returns zero when either value is null or
	 * the commission is zero.
	 */
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey){
		BigDecimal	bdTotal	= payment.getTotalCommission();
		BigDecimal	bdKey	= SQL.getBigDecimal(
				this.context.getAnyConnection(),
				getPaymentSelect(payment, "* split.PercentOfCommission / 100")+
				"FROM "+
					"CHSC_PAYMENTLINK link, "+
					"CHSC_INVOICE inv, "+
					"CHSC_PO po, "+
					"CHSC_POSPLIT split "+
				"WHERE "+
					"link.DBID = "+
						CHSC_POSPLIT.quote(payment.getDBID())+
					"AND link.PAYMENTID = "+
						CHSC_POSPLIT.quote(payment.getPaymentID())+" "+
					"AND link.INVOICEDBID = inv.DBID "+
					"AND link.INVOICEID = inv.INVOICEID "+
					"AND inv.PARENTTYPE = "+2+" "+
					"AND inv.PARENTDBID = po.DBID "+
					"AND inv.PARENTID = po.POID "+
					"AND inv.PARENTDBID = split.DBID "+
					"AND inv.PARENTID = split.POID "+
					"AND EXISTS (SELECT * FROM CHSC_POLINE line WHERE line.DBID = po.DBID AND line.POID = po.POID "+
						"AND line.SplitLineUID = 0 AND line.PARTNUMBER = "+	CHSC_POSPLIT.quote(strKey)+")"
			);

		BigDecimal	bd;
		if( bdKey == null ||
			bdTotal == null ||
			bdTotal.doubleValue() == 0 ){
			bd = Constants.bd0;
		}else{
			bd = bdKey.divide(bdTotal, 15, RoundingMode.HALF_UP);
		}
		return bd;
	}
//Common part
	public HashSet getValues(Component cmp, HashSet hs){

		return SelectTextValues.select(cmp, hs);

	}
	public String getValues(HashSet hs){
		return getValues("PARTNUMBER", hs);
	}
	/**
	 * Builds an OR-list of LIKE tests on column strF, one per selected key, with '*' turned into
	 * the SQL wildcard '%'; e.g. keys {"AB*"} give "(strF LIKE 'AB%')". An empty set returns "".
	 * The linguistic compare is started before quoting and ended afterwards, and SQL errors from
	 * either call are ignored.
	 */
	public String getValues(String	strF, HashSet hs){
		Quote	q	= Quote.getInstance(this.context.getAnyConnection());
		try {
			q.startLiguisticCompare(this.context.getAnyConnection());
		} catch (SQLException e) {}
		String	strList	= "";
		if(!hs.isEmpty()){
			boolean	bFirst	= true;
			Iterator	i	= hs.iterator();
			while(i.hasNext()){
									String	key = (String)i.next();
									key = key.replace('*', '%');
				if(bFirst){
					strList	= strList+"("+strF+q.getLIKE()+q.quote(key);
					bFirst	= false;
				}else{
					strList	= strList+" OR "+strF+q.getLIKE()+q.quote(key);
				}
			}
			strList	= strList+")";
		}
		try {
			q.endLiguisticCompare(this.context.getAnyConnection());
		} catch (SQLException e) {}
		return strList;
	}
	/**
	 * Correlated subquery against the outer CHSC_QUOTE row: it is true when at least one quote
	 * line matches a selected part number. An empty set returns "", adding no condition.
	 */
	public String getQuoteFilter(HashSet hs){
		String	strQuery = "";
		if(!hs.isEmpty()){
			strQuery = "(SELECT COUNT(*) FROM CHSC_QUOTELINE WHERE CHSC_QUOTE.DBID = CHSC_QUOTELINE.DBID AND "+
							"CHSC_QUOTE.QUOTEID = CHSC_QUOTELINE.QUOTEID AND "+
							getValues("CHSC_QUOTELINE.PARTNUMBER", hs)+") > 0";
		}
		return strQuery;
	}
	/**
	 * Same approach for POs, but only lines with SplitLineUID 0 count, matching getKeys and
	 * getRatio for POs.
	 */
	public String getPOFilter(HashSet hs){
		String	strQuery	= "";
		if(!hs.isEmpty()){
			strQuery	= "(SELECT COUNT(*) FROM CHSC_POLINE "+
							"WHERE "+
								"CHSC_PO.DBID = CHSC_POLINE.DBID "+
										"AND CHSC_PO.POID = CHSC_POLINE.POID "+
										"AND "+getValues("CHSC_POLINE.PARTNUMBER", hs)+
										" AND CHSC_POLINE.SplitLineUID = 0 ) > 0";
		}
		return strQuery;
	}
	public String getInvoiceFilter(HashSet hs){
		String	strQuery	= "";
		if(!hs.isEmpty()){
			strQuery = "(SELECT COUNT(*) FROM CHSC_INVOICELINE WHERE "+
							"CHSC_INVOICE.DBID = CHSC_INVOICELINE.DBID  AND "+
							"CHSC_INVOICE.INVOICEID = CHSC_INVOICELINE.INVOICEID  AND "+
							getValues("CHSC_INVOICELINE.PARTNUMBER", hs)+") > 0";
		}
		return strQuery;
	}
	/**
	 * Links each outer CHSC_PAYMENT row through payment links and parent-type-2 invoices to PO
	 * lines matching the selected part numbers.
	 */
	public String getPaymentFilter(HashSet hs){
		String	strQuery = "";
		if(!hs.isEmpty()){
			strQuery	= "(SELECT COUNT(*) "+
								"FROM "+
									"CHSC_PAYMENTLINK, "+
									"CHSC_INVOICE, "+
									"CHSC_PO, "+
									"CHSC_POLINE "+
								" WHERE "+
									"CHSC_PAYMENT.DBID = CHSC_PAYMENTLINK.DBID  AND "+
									"CHSC_PAYMENT.PAYMENTID = CHSC_PAYMENTLINK.PAYMENTID  AND "+
									"CHSC_INVOICE.DBID = CHSC_PAYMENTLINK.INVOICEDBID  AND "+
									"CHSC_INVOICE.INVOICEID = CHSC_PAYMENTLINK.INVOICEID  AND "+
									"CHSC_INVOICE.PARENTTYPE = "+2+" AND "+
									"CHSC_INVOICE.PARENTDBID = CHSC_PO.DBID  AND "+
									"CHSC_INVOICE.PARENTID = CHSC_PO.POID  AND "+
									"CHSC_PO.DBID = CHSC_POLINE.DBID  AND "+
									"CHSC_PO.POID = CHSC_POLINE.POID  AND "+
									getValues("CHSC_POLINE.PARTNUMBER", hs)+
							") > 0";
		}
		return strQuery;
	}
	/**
	 * Tests the object's text against each selected key, with the key passed to matches as the
	 * pattern, and returns true on the first hit.
	 */
	public boolean contains(HashSet	hs, Object o){
		String	text	= o.toString();
		Iterator	i	= hs.iterator();
		while (i.hasNext()){
			Object p = i.next();
			String	strPattern	= getKeyValue(p);
			if(matches(text, strPattern)){
				return true;
			}

		}
		return false;
	}
}
