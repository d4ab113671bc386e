/*
 * Accumulates Element values under single string keys and renders them as an eight-column
 * DynamicTable with totals. add merges repeated keys and clears the cached sorted key array.
 * getKey, getSize and the index-based getValue rebuild that array through getKeys, so positions
 * follow ascending key order.
 */
package ixraren.chs.reports.topdown;

import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

// Dynamic one dimensional table 
// uses column for information
public class Vector {
	Column col;
	/**
	 * Key to merged Element; its key set is the only source for aKeys.
	 */
	Hashtable hValues = new Hashtable();
	String[] aKeys = null;

	public Vector( Column col ) { this.col = col; }

	/**
	 * One row per key in sorted order with Key, KeyName, five money columns and Count, while a
	 * running Element sums every row into the Total data fields. CFormat is called with the value
	 * alone here.
	 */
	public DynamicTable getDynamicTable() {
		Styles styles = Styles.getInstance();
		DynamicTable dt = new DynamicTable(8);
		dt.setHeader( 0, "Key" );
		dt.setHeader( 1, "KeyName" );
		dt.setHeader( 2, "Sales" );
		dt.setHeader( 3, "Earnings" );
		dt.setHeader( 4, "Commission" );
		dt.setHeader( 5, "Overage" );
		dt.setHeader( 6, "Markup" );
		dt.setHeader( 7, "Count" );
		Element eTotal = new Element();
		// getValue(nIndex) cannot return null here because every index comes from the map's own
		// keys.
		for (int nIndex=0; nIndex<getSize(); nIndex++) {
			dt.addRow();
			dt.set( 0, getKey(nIndex) );
			dt.set( 1, col.getKeyName(getKey(nIndex)) );
			Element e = getValue(nIndex);
			dt.set( 2, styles.CFormat(e.getSales()) );
			dt.set( 3, styles.CFormat(e.getEarnings()) );
			dt.set( 4, styles.CFormat(e.getCommission()) );
			dt.set( 5, styles.CFormat(e.getOverage()) );
			dt.set( 6, styles.CFormat(e.getMarkup()) );
			dt.set( 7, ""+e.getCount() );
			eTotal.add(e);
		}
		dt.setData( "TotalSales", styles.CFormat(eTotal.getSales()) );
		dt.setData( "TotalEarnings", styles.CFormat(eTotal.getEarnings()) );
		dt.setData( "TotalCommission", styles.CFormat(eTotal.getCommission()) );
		dt.setData( "TotalOverage", styles.CFormat(eTotal.getOverage()) );
		dt.setData( "TotalMarkup", styles.CFormat(eTotal.getMarkup()) );
		dt.setData( "TotalCount", ""+eTotal.getCount() );
		return dt;
	}

	public Element getTotals() {
		Element eTotal = new Element();
		for (int nIndex=0; nIndex<getSize(); nIndex++) {
			Element e = getValue(nIndex);
			eTotal.add(e);
		}
		return eTotal;
	}
	/**
	 * Builds a fresh total on each call and returns one of its values.
	 */
	public BigDecimal getTotals( int nValue ) {
		return getTotals().getValue(nValue);
	}

	/**
	 * The first value for a key is stored as new Element(e); later ones merge through add on the
	 * stored Element.
	 */
	public void add( String strKey, Element e ) {
		Element eOld = getValue(strKey);
		if (eOld == null) {
			hValues.put( strKey, new Element(e) );
		} else {
			eOld.add(e);
		}
		// keys are kept sorted, so the list is rebuilt on next use
		aKeys = null;
	}

	public String getKey( int n ) {
		getKeys();
		return aKeys[n];
	}
	public int getSize() {
		getKeys();
		return aKeys.length;
	}
	/**
	 * Sorted in String order, so a key of 10 comes before 2.
	 */
	void getKeys() {
		if (aKeys == null) {
			aKeys = new String[hValues.size()];
			int nIndex = 0;
			Enumeration e = hValues.keys();
			while (e.hasMoreElements()) aKeys[nIndex++] = (String)e.nextElement();
			Arrays.sort(aKeys);
		}
	}
	public Element getValue( int n ) {
		return getValue( getKey(n) );
	}
	public Element getValue( String str ) {
		return (Element) hValues.get( str );
	}
	/**
	 * Null when the key holds no Element; an out-of-range index throws earlier, inside getKey.
	 */
	public BigDecimal getValue( int n, int nValue ) {
		Element e = getValue( getKey(n) );
		if (e == null) return null;
		return e.getValue(nValue);
	}
	public BigDecimal getValue( String str, int nValue ) {
		Element e = (Element) hValues.get( str );
		if (e == null) return null;
		return e.getValue(nValue);
	}

}
