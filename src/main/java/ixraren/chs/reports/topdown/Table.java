/*
 * Accumulates Element values in a map keyed by a row string and a column string, then lays them
 * out as a DynamicTable for printing. Callers feed cells through add, which merges repeated
 * row/column pairs and discards the cached sorted key arrays. Every index-based accessor first
 * calls getKeys to rebuild those arrays, so rows and columns appear in ascending string order.
 * getDynamicTable combines per-cell figures, per-row totals, running column-to-column totals and
 * grand totals from getGrandTotalElements, and can repeat the grand-total fields onto a Document.
 */
package ixraren.chs.reports.topdown;

import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

// Dynamic two dimensional table
// row field is rows
// column field is columns
public class Table {
	/**
	 * Supplies the CFormat and P2Format calls that render every money and percent cell in
	 * getDynamicTable.
	 */
	Styles styles = Styles.getInstance();
	public static final int COL_KEY = 0;
	public static final int COL_KEY_NAME = 1;
	Column colColumns;
	Column colRows;
	Hashtable hValues = new Hashtable(); // row\rcol input value
	/**
	 * Distinct row keys registered by add; getKeys sorts them into aRows and getColumnTotal
	 * iterates them directly.
	 */
	HashSet hsRows = new HashSet();
	HashSet hsColumns = new HashSet();
	/**
	 * Sorted snapshots of hsRows and hsColumns built by getKeys; null means stale, and add nulls
	 * both together, so getKeys only needs to test aRows.
	 */
	String[] aRows = null;
	String[] aCols = null;
	/**
	 * Passed unchanged as the last two arguments of every CFormat call in getDynamicTable; both
	 * default to true.
	 */
	boolean bND = true;
	boolean bShow00 = true;
	public void setND(boolean b) { bND = b; }

	public void setShow00(boolean b) { bShow00 = b; }
	public HashSet getRowKeys() { return hsRows; }

	public HashSet getColumnKeys() { return hsColumns; }

	public Table(Column colRows, Column colColumns) { this.colColumns = colColumns; this.colRows = colRows; }

	public DynamicTable getDynamicTable() { return getDynamicTable(null); }

	/**
	 * Fixed columns 0 to 10 hold the row key, name, details and row totals, followed by nine
	 * blocks of per-column figures, each block as wide as the column count. Grand totals go into
	 * named data fields rather than rows.
	 */
	public DynamicTable getDynamicTable(Document doc) {
		getKeys();
		int nKey = 0;
		int nKeyName = 1;
		int nKeyDetails = 2;

		int nRTSales = 3;
		int nRTEarnings = 4;
		int nRTEarningsP = 5;
		int nRTCount = 6;
		int nRTCommission = 7;
		int nRTOverage = 8;
		// percent of grand total
		int nRTPASales = 9;
		int nRTPAEarnings = 10;

		int nSTDOffset = 11;
		int nSales = nSTDOffset;
		// Each block starts aCols.length after the previous one and cells are written at base plus
		// index plus 1, so with 3 columns Sales uses 12 to 14, Earnings 15 to 17, and YTDEarnings%
		// 36 to 38.
		int nEarnings = aCols.length + nSTDOffset;
		int nEarningsP = aCols.length*2 + nSTDOffset;
		int nCommission = aCols.length*3 + nSTDOffset;
		int nOverage = aCols.length*4 + nSTDOffset;
		int nCount = aCols.length*5 + nSTDOffset;
		int nYTDSales = aCols.length*6 + nSTDOffset;
		int nYTDEarnings = aCols.length*7 + nSTDOffset;
		int nYTDEarningsP = aCols.length*8 + nSTDOffset;
		int nVectorCount = 11;
		// Width is columns times 11 plus 12, so 3 columns give 45 slots.
		DynamicTable dt = new DynamicTable(aCols.length*nVectorCount+nSTDOffset+1);
		dt.setHeader( nKey, "RH" );
		dt.setHeader( nKeyName, "RHName" );
		dt.setHeader( nKeyDetails, "RHDetails" );

		dt.setHeader( nRTSales, "RTSales" );
		dt.setHeader( nRTEarnings, "RTEarnings" );
		dt.setHeader( nRTEarningsP, "RTEarnings%" );
		dt.setHeader( nRTCount, "RTCount" );
		dt.setHeader( nRTCommission, "RTCommission" );
		dt.setHeader( nRTOverage, "RTOverage" );
		dt.setHeader( nRTPASales, "RTPASales" );
		dt.setHeader( nRTPAEarnings, "RTPAEarnings" );

		// Computed before the row loop because the RTPA percentages divide each row total by the
		// overall total in eGT[0].
		Element[] eGT = getGrandTotalElements();

		for (int nIndex=1; nIndex<=aCols.length; nIndex++) {
			dt.setHeader( nSales+nIndex, "C"+nIndex+"Sales" );
			dt.setHeader( nEarnings+nIndex, "C"+nIndex+"Earnings" );
			dt.setHeader( nEarningsP+nIndex, "C"+nIndex+"Earnings%" );
			dt.setHeader( nCommission+nIndex, "C"+nIndex+"Commission" );
			dt.setHeader( nOverage+nIndex, "C"+nIndex+"Overage" );
			dt.setHeader( nCount+nIndex, "C"+nIndex+"Count" );
			dt.setHeader( nYTDSales+nIndex, "C"+nIndex+"YTDSales" );
			dt.setHeader( nYTDEarnings+nIndex, "C"+nIndex+"YTDEarnings" );
			dt.setHeader( nYTDEarningsP+nIndex, "C"+nIndex+"YTDEarnings%" );

			// Column key and display name go into data fields CH1, CH1Name and so on, numbered
			// from 1 in sorted column order.
			dt.setData( "CH"+nIndex, aCols[nIndex-1] );
			dt.setData( "CH"+nIndex+"Name", colColumns.getKeyName(aCols[nIndex-1]) );
		}

		for (int nRow=0; nRow<aRows.length; nRow++) {
			dt.addRow("");
			// Fresh accumulator per row; it collects only non-null cells and feeds the RT columns
			// after the column loop.
			Element eTotal = new Element();
			dt.set( nKey, aRows[nRow] );
			dt.set( nKeyName, colRows.getKeyName(aRows[nRow]) );
			dt.set( nKeyDetails, colRows.getKeyDetails(aRows[nRow]) );

			// Running totals across this row's columns in sorted order; they start null so add
			// takes the first cell's value as it is.
			BigDecimal bdYTDSales = null;
			BigDecimal bdYTDEarnings = null;
			for (int nCol=0; nCol<aCols.length; nCol++) {
				Element e = getValue(nRow, nCol);
				// A missing cell leaves all nine of its block slots unset, including the YTD ones,
				// while later cells keep accumulating.
				if (e != null) {
					eTotal.add(e);
					BigDecimal bdSales = e.getSales();
					BigDecimal bdEarnings = e.getEarnings();
					dt.set( nSales+nCol + 1, styles.CFormat(bdSales,bND,bShow00) );
					dt.set( nEarnings+nCol + 1, styles.CFormat(bdEarnings,bND,bShow00) );
					dt.set( nEarningsP+nCol + 1, styles.P2Format( bdEarnings, bdSales ) );
					dt.set( nCommission+nCol + 1, styles.CFormat(e.getCommission(),bND,bShow00) );
					dt.set( nOverage+nCol + 1, styles.CFormat(e.getOverage(),bND,bShow00) );
					dt.set( nCount+nCol + 1, ""+e.getCount() );

					// With sales 100 in the first column, nothing in the second and 50 in the
					// third, YTDSales reads 100, blank, 150.
					bdYTDSales = add( bdYTDSales, bdSales );
					bdYTDEarnings = add( bdYTDEarnings, bdEarnings );
					dt.set( nYTDSales+nCol + 1, styles.CFormat(bdYTDSales,bND,bShow00) );
					dt.set( nYTDEarnings+nCol + 1, styles.CFormat(bdYTDEarnings,bND,bShow00) );
					dt.set( nYTDEarningsP+nCol + 1, styles.P2Format(bdYTDEarnings, bdYTDSales) );
				}
			}

			dt.set( nRTSales, styles.CFormat(eTotal.getSales(),bND,bShow00) );
			dt.set( nRTEarnings, styles.CFormat(eTotal.getEarnings(),bND,bShow00) );
			dt.set( nRTEarningsP, styles.P2Format( eTotal.getEarnings(), eTotal.getSales() ));
			dt.set( nRTCount, ""+eTotal.getCount() );
			dt.set( nRTCommission, styles.CFormat(eTotal.getCommission(),bND,bShow00) );
			dt.set( nRTOverage, styles.CFormat(eTotal.getOverage(),bND,bShow00) );
			// Row sales and earnings as a share of the overall totals in eGT[0].
			dt.set( nRTPASales, styles.P2Format(eTotal.getSales(), eGT[0].getSales() ) );
			dt.set( nRTPAEarnings, styles.P2Format(eTotal.getEarnings(), eGT[0].getEarnings() ) );
		}
		// Sets GTC1 through GTC12 to empty strings so a template with twelve column slots finds a
		// value for columns that do not exist; the next loop overwrites those that do. The YTD
		// fields are not part of this clearing.
		for (int nCol=1; nCol<=12; nCol++) {
			dt.setData( "GTC"+nCol+"Sales", "" );
			dt.setData( "GTC"+nCol+"Earnings", "" );
			dt.setData( "GTC"+nCol+"Earnings%", "" );
			dt.setData( "GTC"+nCol+"Overage", "" );
			dt.setData( "GTC"+nCol+"Commission", "" );
			dt.setData( "GTC"+nCol+"Count", "" );
		}

		BigDecimal bdYTDSales = null;
		BigDecimal bdYTDEarnings = null;
		// eGT is indexed from 1 for columns, matching the GTC numbering; eGT[0], the overall
		// total, is handled after this loop.
		for (int nCol=1; nCol<=aCols.length; nCol++) {
			BigDecimal bdSales = eGT[nCol].getSales();
			BigDecimal bdEarnings = eGT[nCol].getEarnings();
			dt.setData( "GTC"+nCol+"Sales", styles.CFormat(bdSales,bND,bShow00) );
			dt.setData( "GTC"+nCol+"Earnings", styles.CFormat(bdEarnings,bND,bShow00) );
			dt.setData( "GTC"+nCol+"Earnings%", styles.P2Format(bdEarnings, bdSales) );
			dt.setData( "GTC"+nCol+"Overage", styles.CFormat(eGT[nCol].getOverage(),bND,bShow00) );
			dt.setData( "GTC"+nCol+"Commission", styles.CFormat(eGT[nCol].getCommission(),bND,bShow00) );
			dt.setData( "GTC"+nCol+"Count", ""+eGT[nCol].getCount() );
			// When a document is given, the same strings are set on it as well, so page-level
			// fields can show grand totals outside the table.
			if (doc != null) {
				doc.setData( "GTC"+nCol+"Sales", styles.CFormat(bdSales,bND,bShow00) );
				doc.setData( "GTC"+nCol+"Earnings", styles.CFormat(bdEarnings,bND,bShow00) );
				doc.setData( "GTC"+nCol+"Earnings%", styles.P2Format(bdEarnings, bdSales) );
				doc.setData( "GTC"+nCol+"Overage", styles.CFormat(eGT[nCol].getOverage(),bND,bShow00) );
				doc.setData( "GTC"+nCol+"Commission", styles.CFormat(eGT[nCol].getCommission(),bND,bShow00) );
				doc.setData( "GTC"+nCol+"Count", ""+eGT[nCol].getCount() );
			}

			bdYTDSales = add( bdYTDSales, bdSales );
			bdYTDEarnings = add( bdYTDEarnings, bdEarnings );
			dt.setData( "GTC"+nCol+"YTDSales", styles.CFormat(bdYTDSales,bND,bShow00) );
			dt.setData( "GTC"+nCol+"YTDEarnings", styles.CFormat(bdYTDEarnings,bND,bShow00) );
			dt.setData( "GTC"+nCol+"YTDEarnings%", styles.P2Format(bdYTDEarnings, bdYTDSales) );
			if (doc != null) {
				doc.setData( "GTC"+nCol+"YTDSales", styles.CFormat(bdYTDSales,bND,bShow00) );
				doc.setData( "GTC"+nCol+"YTDEarnings", styles.CFormat(bdYTDEarnings,bND,bShow00) );
				doc.setData( "GTC"+nCol+"YTDEarnings%", styles.P2Format(bdYTDEarnings, bdYTDSales) );
			}
		}

		dt.setData( "GTRTSales", styles.CFormat(eGT[0].getSales(),bND,bShow00) );
		dt.setData( "GTRTEarnings", styles.CFormat(eGT[0].getEarnings(),bND,bShow00) );
		dt.setData( "GTRTEarnings%", styles.P2Format(eGT[0].getEarnings(), eGT[0].getSales()) );
		dt.setData( "GTRTCount", ""+eGT[0].getCount() );
		dt.setData( "GTRTCommission", styles.CFormat(eGT[0].getCommission(),bND,bShow00) );
		dt.setData( "GTRTOverage", styles.CFormat(eGT[0].getOverage(),bND,bShow00) );
		if (doc != null) {
			doc.setData( "GTRTSales", styles.CFormat(eGT[0].getSales(),bND,bShow00) );
			doc.setData( "GTRTEarnings", styles.CFormat(eGT[0].getEarnings(),bND,bShow00) );
			doc.setData( "GTRTEarnings%", styles.P2Format(eGT[0].getEarnings(), eGT[0].getSales()) );
			doc.setData( "GTRTCount", ""+eGT[0].getCount() );
			doc.setData( "GTRTCommission", styles.CFormat(eGT[0].getCommission(),bND,bShow00) );
			doc.setData( "GTRTOverage", styles.CFormat(eGT[0].getOverage(),bND,bShow00) );
		}

		return dt;
	}

	/**
	 * One pass over every cell fills one Element per sorted column at indices 1 to n and the sum
	 * of all cells at index 0. With no data the array has length 1.
	 */
	public Element[] getGrandTotalElements() {
		getKeys();
		Element[] eGT = new Element[aCols.length+1];
		eGT[0] = new Element();
		for (int nIndex=1; nIndex<=aCols.length; nIndex++) eGT[nIndex] = new Element();
		for (int nRow=0; nRow<aRows.length; nRow++) {
			for (int nCol=0; nCol<aCols.length; nCol++) {
				Element e = getValue(nRow, nCol);
				if (e != null) {
					eGT[nCol+1].add(e);
					eGT[0].add(e);
				}
			}
		}
		return eGT;
	}
	/**
	 * Same sum as element 0 of getGrandTotalElements, without the per-column breakdown.
	 */
	public Element getGrandTotal() {
		getKeys();
		Element eGT = new Element();
		for (int nRow=0; nRow<aRows.length; nRow++) {
			for (int nCol=0; nCol<aCols.length; nCol++) {
				Element e = getValue(nRow, nCol);
				if (e != null) {
					eGT.add(e);
				}
			}
		}
		return eGT;
	}

	/**
	 * Walks the column set rather than the sorted array, so it does not need getKeys; a row with
	 * no cells yields an empty Element.
	 */
	public Element getRowTotal( String strRow ) {
		Element eTotal = new Element();
		Iterator i = hsColumns.iterator();
		while (i.hasNext()) {
			String strColumn = (String) i.next();
			Element eThis = getValue(strRow, strColumn);
			if (eThis != null) eTotal.add(eThis);
		}
		return eTotal;
	}

	/**
	 * Mirror of getRowTotal over the row set for one column.
	 */
	public Element getColumnTotal( String strColumn ) {
		Element eTotal = new Element();
		Iterator i = hsRows.iterator();
		while (i.hasNext()) {
			String strRow = (String) i.next();
			Element eThis = getValue(strRow, strColumn);
			if (eThis != null) eTotal.add(eThis);
		}
		return eTotal;
	}

	/**
	 * A null operand counts as absent: add(null, x) returns x, and two nulls give null.
	 */
	public BigDecimal add( BigDecimal a, BigDecimal b ) {
		if (a == null) return b;
		if (b == null) return a;
		return a.add(b);
	}

	/**
	 * The first value for a pair is stored as new Element(e) and registers its row and column
	 * keys; later values merge through eOld.add. Either way the sorted arrays are dropped, so the
	 * next indexed access sees the new keys.
	 */
	public void add( String strRow, String strColumn, Element e ) {
		Element eOld = getValue(strRow,strColumn);
		if (eOld == null) {
			hValues.put( strRow+"\r"+strColumn, new Element(e) );
			hsRows.add(strRow);
			hsColumns.add(strColumn);
		} else {
			eOld.add(e);
		}
		aRows = null;
		aCols = null;
	}

	/**
	 * Index is into the ascending sorted row keys; an out-of-range value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getRowName( int n ) {
		getKeys();
		return aRows[n];
	}
	public String getColumnName( int n ) {
		getKeys();
		return aCols[n];
	}
	public int getRowCount() {
		getKeys();
		return aRows.length;
	}
	public int getColumnCount() {
		getKeys();
		return aCols.length;
	}

	/**
	 * Rebuilds both arrays only when aRows is null. Sorting is plain String order, so keys 9 and
	 * 10 come out as 10, 9.
	 */
	void getKeys() {
		if (aRows == null) {
			aRows = new String[hsRows.size()];
			int nIndex = 0;
			Iterator i = hsRows.iterator();
			while (i.hasNext()) aRows[nIndex++] = ""+i.next();
			Arrays.sort(aRows);

			aCols = new String[hsColumns.size()];
			nIndex = 0;
			Iterator i1 = hsColumns.iterator();
			while (i1.hasNext()) aCols[nIndex++] = (String)i1.next();
			Arrays.sort(aCols);
		}
	}
	/**
	 * Resolves both positions through the sorted arrays, then looks up the map; null when that row
	 * has no entry for that column.
	 */
	public Element getValue( int nRow, int nColumn ) {
		return getValue( getRowName(nRow), getColumnName(nColumn) );
	}
	public Element getValue( String strRow, String strColumn ) {
		return (Element) hValues.get( strRow+"\r"+strColumn );
	}
	/**
	 * Returns null for an absent cell instead of asking an Element for the value.
	 */
	public BigDecimal getValue( int nRow, int nColumn, int nValue ) {
		Element e = getValue(nRow, nColumn);
		if (e == null) return null;
		return e.getValue(nValue);
	}
	public BigDecimal getValue( String strRow, String strColumn, int nValue ) {
		Element e = getValue(strRow, strColumn);
		if (e == null) return null;
		return e.getValue(nValue);
	}

}
