/*
 * Splits purchase orders into two report keys, "Picked" and "NotPicked", according to whether any
 * CHSC_WHSE_PICK row with ParentType 2 points at the PO. isPicked runs that count query once per
 * DBID:POID and keeps the result in pickedByPO for the life of the instance; getKeys, getValue and
 * getRatio all rely on it. Quotes, invoices and payments yield no keys, empty elements and zero
 * ratios. getPOFilter expresses the same test as a correlated SQL subquery.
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
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class Picked extends Column{

	public final String PICKED			= "Picked";
	public final String NOTPICKED		= "NotPicked";

	public final String[] astrStatus	= {	PICKED, NOTPICKED};

	public Picked(UserContext context){
		super(context);
	}

	public String getKeyValue(Object o){
		if(o != null){
			return o.toString();
		}
		return "";
	}
	public Object getValueObject(String str){
		return str;
	}
	public String getKeyName(Object o){
		if(o != null){
			return o.toString();
		}
		return "";
	}
	public String getKeyName(String strValue){
		return strValue;
	}
	public String getName(){
		return "Picked";
	}

// Quotes
	public HashSet getKeys(CHSC_QUOTE quote, Intersection intersection){
		HashSet	hs	= new HashSet();
		return hs;
	}
	public Element getValue(CHSC_QUOTE quote, String strKey, Intersection intersection){
		return new Element();
	}
	public BigDecimal getRatio(CHSC_QUOTE quote, String strKey, Intersection intersection){
		return Constants.bd0;
	}
// Orders
	Hashtable	pickedByPO	= new Hashtable();
	/**
	 * Cache key joins DBID and POID with a colon, e.g. DBID "A1" and POID 7 give "A1:7"; a PO
	 * counts as picked when at least one matching pick row exists.
	 */
	boolean isPicked(CHSC_PO po){
		String	strKey	= po.getDBID()+":"+po.getPOID();
		Boolean b = (Boolean)pickedByPO.get(strKey);
		if(b == null){
			int n	= SQL.getInt(this.context.getAnyConnection(),
								" SELECT COUNT(*) "+
									" FROM CHSC_WHSE_PICK "+
									" WHERE ParentType = "+2+
									" AND ParentDBID = "+DBObject.quote(po.getDBID())+
									" AND ParentID = "+po.getPOID()
							);
			b	= new Boolean(n > 0);
			pickedByPO.put(strKey, b);
		}
		return b.booleanValue();
	}
	public HashSet getKeys(CHSC_PO po, Intersection intersection){
		HashSet	hs = new HashSet();
		if(isPicked(po)){
			hs.add(PICKED);
		}else{
			hs.add(NOTPICKED);
		}
		return hs;
	}
	/**
	 * Any key other than PICKED, null included, is handled as NOTPICKED; the PO falls into exactly
	 * one of the two keys.
	 */
	public Element getValue(CHSC_PO po, String strKey, Intersection intersection){
		Element	element;
		if(StringExtras.isEqualNULL(PICKED, strKey)){
			if(isPicked(po)){
				element = new Element(po);
			}else{
				element	= new Element();
			}
		}else{
			if(!isPicked(po)){
				element = new Element(po);
			}else{
				element	= new Element();
			}
		}
		return element;
	}
	/**
	 * Ratio is all or nothing: 1 when the PO's picked state matches the key, otherwise 0.
	 */
	public BigDecimal getRatio(CHSC_PO po, String strKey, Intersection intersection){
		BigDecimal	bd	= Constants.bd0;
		if(StringExtras.isEqualNULL(PICKED, strKey)){
			if(isPicked(po)){
				bd	= Constants.bd1;
			}
		}else{
			if(!isPicked(po)){
				bd	= Constants.bd1;
			}
		}
		return bd;
	}
// Invoices
	public HashSet getKeys(CHSC_INVOICE invoice, Intersection intersection){
		return new HashSet();
	}
	public Element getValue(CHSC_INVOICE invoice, String strKey, Intersection intersection){
		return new Element();
	}
	public BigDecimal getRatio(CHSC_INVOICE invoice, String strKey, Intersection intersection){
		return Constants.bd0;
	}

// Payments
	public HashSet getKeys(Filter filter, CHSC_PAYMENT payment){
		return new HashSet();
	}
	public Element getValue(Filter filter, CHSC_PAYMENT payment, String	strKey){
		return new Element();
	}
	public BigDecimal getRatio(Filter filter, CHSC_PAYMENT payment, String strKey){
		return Constants.bd0;
	}
//Common part
	public HashSet getValues(Component cmp, HashSet hs){

		return SelectValues.select(cmp, hs, astrStatus);
	}
	/**
	 * Produces a parenthesised, comma-separated list of the selected values, each quoted with
	 * DBObject.quote, or "" for an empty set.
	 */
	public String getValues(HashSet	hs){
		String	strList			= "";
		if(!hs.isEmpty()){
			boolean	bFirst	= true;
			Iterator	i	= hs.iterator();
			while(i.hasNext()){
												String	strThis	= (String)i.next();
				if(bFirst){
					strList	= strList+"("+DBObject.quote(strThis);
					bFirst	= false;
				}else{
					strList	= strList+", "+DBObject.quote(strThis);
				}
			}
			strList	= strList+")";
		}
		return strList;
	}
	/**
	 * Matches no quotes, so any selection on this column removes every quote.
	 */
	public String getQuoteFilter(HashSet hs){
		return " 1 = 0 ";
	}
	public String getPOFilter(HashSet hs){
		String	strQuery	= "";
		// With no selection nothing matches, and one selection tests whether the pick count is
		// above zero or exactly zero. With both values selected the default branch leaves "", so
		// POs are not restricted.
		switch(hs.size()){
			case 0:
				strQuery	= " 1 = 0 ";
				break;
			case 1:
				// A single selected value that is not PICKED is treated as NOTPICKED.
				if(hs.contains(PICKED)){
					strQuery	= "(SELECT COUNT(*) FROM CHSC_WHSE_PICK "+
									"WHERE CHSC_WHSE_PICK.PARENTTYPE = "+2+" AND "+
									"CHSC_WHSE_PICK.PARENTDBID = CHSC_PO.DBID  "+
									"AND CHSC_WHSE_PICK.PARENTID = CHSC_PO.POID "+
									") > 0";
				}else{
					strQuery	= "(SELECT COUNT(*) FROM CHSC_WHSE_PICK "+
									"WHERE CHSC_WHSE_PICK.PARENTTYPE = "+2+" AND "+
									"CHSC_WHSE_PICK.PARENTDBID = CHSC_PO.DBID  "+
									"AND CHSC_WHSE_PICK.PARENTID = CHSC_PO.POID "+
									") = 0";
				}
				break;
			default:
		}
		return strQuery;
	}
	/**
	 * Returns "" so invoices and payments are not restricted by this column.
	 */
	public String getInvoiceFilter(HashSet hs){
		return "";
	}
	public String getPaymentFilter(HashSet hs){
		return "";
	}
}
