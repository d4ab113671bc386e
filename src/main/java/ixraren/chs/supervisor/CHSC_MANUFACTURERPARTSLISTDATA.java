/*
 * Maps one row of the CHSC_MANUFACTURERPARTSLISTDATA table to a Part with fifteen numbered price
 * levels plus a book level. Static finders build SQL text, run it on the given connection and turn
 * each result row into an instance through the ResultSet constructor. Part numbers are cleaned,
 * upper-cased and stored with a normalized copy whenever they are set, inserted or updated, so
 * lookups on the normalized column match differently typed numbers. The level-indexed accessors
 * route to per-level columns, getPrice interpolates a price from the base and overageable levels,
 * and each level price getter first asks the owning list to recalculate, with a flag that blocks
 * re-entry.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.plu.Part;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.plu.Util;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import norian.util.NString;

public class CHSC_MANUFACTURERPARTSLISTDATA extends _CHSC_MANUFACTURERPARTSLISTDATA implements Part {
	
	/**
	 * Level numbers accepted by the *AtLevel accessors; BOOK selects the book columns, and any
	 * number outside 0 to 15, LOWEST included, matches no case in those switches.
	 */
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_3 = 3;
	public static final int LEVEL_4 = 4;
	public static final int LEVEL_5 = 5;
	public static final int LEVEL_6 = 6;
	public static final int LEVEL_7 = 7;
	public static final int LEVEL_8 = 8;
	public static final int LEVEL_9 = 9;
	public static final int LEVEL_10 = 10;
	public static final int LEVEL_11 = 11;
	public static final int LEVEL_12 = 12;
	public static final int LEVEL_13 = 13;
	public static final int LEVEL_14 = 14;
	public static final int LEVEL_15 = 15;
	
	public static final int BOOK = 0;
	public static final int LOWEST = -1;

	/**
	 * Owning parts list; it supplies the key values, the level codes used by getPrice and the
	 * recalculation hook. Parts built by loadData1, loadDataAL and getPartByUPC pass null here.
	 */
	CHSC_MANUFACTURER_PARTS_LIST list;
	
	/**
	 * Copies the list's DBID and parts list id so a new record is keyed to that list; the class id
	 * starts null.
	 */
	public CHSC_MANUFACTURERPARTSLISTDATA (CHSC_MANUFACTURER_PARTS_LIST list) throws SQLException {
		this.list = list;
		setDBID(list.getDBID());
		setPartsListIDN(list.getPartsListIDN());
		setMFGClassID(null);
	}

	/**
	 * Goes through the overridden setPartNumber, so the number is trimmed, upper-cased, cleaned
	 * and normalized before being stored.
	 */
	public CHSC_MANUFACTURERPARTSLISTDATA (CHSC_MANUFACTURER_PARTS_LIST list, String strPartNumber) throws SQLException {
		this.list = list;
		setDBID(list.getDBID());
		setPartsListIDN(list.getPartsListIDN());
 		setPartNumber(strPartNumber);
		setMFGClassID(null);
	}

	/**
	 * All columns, keys included, come from the current row of res; the caller must already have
	 * advanced res onto a row.
	 */
	public CHSC_MANUFACTURERPARTSLISTDATA (CHSC_MANUFACTURER_PARTS_LIST list, ResultSet res)
		throws SQLException
	{
		this.list = list;
		set(res);
	}
	/**
	 * Finds a part in the given list by normalized part number; only the first matching row is
	 * returned, or null if none match.
	 */
	public static CHSC_MANUFACTURERPARTSLISTDATA getOnePart(Connection conn, CHSC_MANUFACTURER_PARTS_LIST list, String strKeyPartNumber) throws SQLException {
		CHSC_MANUFACTURERPARTSLISTDATA part = null;
		// The key is normalized the same way setPartNumber fills PartNumberNORMALIZED, so a key
		// typed with different case or punctuation still finds the row.
		strKeyPartNumber = Util.normalizePart(strKeyPartNumber);
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_MANUFACTURERPARTSLISTDATA WHERE "
						+ "DBID"			+ " = " + quote(conn, list.getDBID())
			+ " AND "	+ "PARTSLISTIDN"	+ " = " + quote(conn, list.getPartsListIDN())
			+ " AND "	+ "PartNumberNORMALIZED" + " = " + quote(strKeyPartNumber);
		java.sql.ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			part = new CHSC_MANUFACTURERPARTSLISTDATA(list, res);
		}
		// Closing here runs only after a successful query and row read; an SQLException from
		// executeQuery or the constructor skips it.
		close (res);
		return part;
	}
	
	/**
	 * Matches the MFGPartNumber column exactly, with no normalization of the key; first matching
	 * row or null.
	 */
	public static CHSC_MANUFACTURERPARTSLISTDATA getOnePartByMFGPartNumber(Connection conn, CHSC_MANUFACTURER_PARTS_LIST list, String strKeyPartNumber) throws SQLException {
		CHSC_MANUFACTURERPARTSLISTDATA part = null;
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_MANUFACTURERPARTSLISTDATA WHERE "
						+ "DBID"			+ " = " + quote(conn, list.getDBID())
			+ " AND "	+ "PARTSLISTIDN"	+ " = " + quote(conn, list.getPartsListIDN())
			+ " AND "	+ "MFGPartNumber" + " = " + quote(strKeyPartNumber);
		java.sql.ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			part = new CHSC_MANUFACTURERPARTSLISTDATA(list, res);
		}
		close (res);
		return part;
	}

	/**
	 * Compares against the stored PartNumber, which setPartNumber writes cleaned and upper-cased,
	 * so the key must be passed in that same form to match.
	 */
	public static CHSC_MANUFACTURERPARTSLISTDATA getOnePartByNonNormalizedPartNumber(Connection conn, CHSC_MANUFACTURER_PARTS_LIST list, String strKeyPartNumber) throws SQLException {
		CHSC_MANUFACTURERPARTSLISTDATA part = null;
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_MANUFACTURERPARTSLISTDATA WHERE "
						+ "DBID"			+ " = " + quote(conn, list.getDBID())
			+ " AND "	+ "PARTSLISTIDN"	+ " = " + quote(conn, list.getPartsListIDN())
			+ " AND "	+ "PartNumber" + " = " + quote(strKeyPartNumber);
		java.sql.ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			part = new CHSC_MANUFACTURERPARTSLISTDATA(list, res);
		}
		close (res);
		return part;
	}

	/** get a part that has the specified SKU */
	public static CHSC_MANUFACTURERPARTSLISTDATA getPartBySKU1(UserContext context, String strManufacturerID, String strSKU) throws SQLException {
		// Null when no part has the SKU; with several matches the first row is taken, and the
		// query has no ORDER BY to fix which one that is.
		CHSC_MANUFACTURERPARTSLISTDATA part = null;
		ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> al = getPartBySKU(context, strManufacturerID, strSKU);
		if (al.size() > 0) part = al.get(0);
		return part;
	}
	
	/** get all the parts by the SKU for a given manufacturer. if no manufacturer given, get from all manufacturers */
	public static ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> getPartBySKU(UserContext context, String strManufacturerID, String strSKU) throws SQLException {
		// Both branches only return parts whose list has a row in
		// CHSC_Manufacturer_Parts_List_Workgroup; the second also requires the list's
		// ManufacturerID to match.
		String strQuery;
		if (StringExtras.isBlankNULL(strManufacturerID)) {
			strQuery = "SELECT DISTINCT " + aliasSelectList(getSelectListS(), "d") 
				+ " FROM CHSC_MANUFACTURERPARTSLISTDATA d,  CHSC_Manufacturer_Parts_List_Workgroup m "
				+ " WHERE d.DBID = m.DBID "
				+ " AND d.PARTSLISTIDN = m.PartsListIDN"
				+ " AND d.SKU = " + quote(strSKU);
		} else {
			strQuery = "SELECT DISTINCT " + aliasSelectList(getSelectListS(), "d") 
				+ " FROM CHSC_MANUFACTURERPARTSLISTDATA d, CHSC_Manufacturer_Parts_List l, CHSC_Manufacturer_Parts_List_Workgroup m "
				+ " WHERE d.DBID = m.DBID  "
				+ " AND d.PARTSLISTIDN = m.PartsListIDN "
				+ " AND d.DBID = l.DBID "
				+ " AND d.PARTSLISTIDN = l.PartsListIDN "
				+ " AND d.SKU = " + quote(strSKU)
				+ " AND l.ManufacturerID = " + quote(strManufacturerID);
		}
		// Swaps the description column in the select list for NULL, so parts found by SKU come
		// back with no description loaded.
		strQuery = NString.replace(strQuery, "d.DESCRIPTION", "NULL");
		return loadDataAL(context.getAnyConnection(), strQuery);
	}
	
	/** get all the parts for the indicated partslist */
	public static ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> getForList(UserContext context, CHSC_MANUFACTURER_PARTS_LIST list, boolean bShowInPriceBook) throws SQLException {
		// Loaded through loadDataAL, so the returned parts have a null list even though one was
		// passed in; recalculate does nothing on them and getPrice needs the list set.
		String strQuery = "SELECT " + aliasSelectList(getSelectListS(), "d")
			+ " FROM CHSC_MANUFACTURERPARTSLISTDATA d"
			+ " WHERE d.DBID = " + quote(list.getDBID())
			+ " AND d.PARTSLISTIDN = " + quote(list.getPartsListIDN());
		// When true, only rows flagged 'Y' are kept; false returns every row of the list.
		if (bShowInPriceBook) strQuery += " AND ShowInPriceBook = 'Y' ";
		return loadDataAL(context.getAnyConnection(), strQuery);
	}
	
	/**
	 * Runs arbitrary query text whose columns must match the select list read by set(res); returns
	 * the first row as a part without a list, or null.
	 */
	public static CHSC_MANUFACTURERPARTSLISTDATA loadData1 (Connection conn, String strQuery) throws SQLException {
		CHSC_MANUFACTURERPARTSLISTDATA part = null;
		java.sql.ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			part = new CHSC_MANUFACTURERPARTSLISTDATA(null, res);
		}
		close (res);
		return part;
	}
	
	/**
	 * Same column rule as loadData1; every row becomes a list-less part, and an empty result gives
	 * an empty list, never null.
	 */
	public static ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> loadDataAL (Connection conn, String strQuery) throws SQLException {
		ArrayList<CHSC_MANUFACTURERPARTSLISTDATA> al = new ArrayList<CHSC_MANUFACTURERPARTSLISTDATA>();
		java.sql.ResultSet res = conn.createStatement().executeQuery(strQuery);
		while (res.next()) {
			al.add(new CHSC_MANUFACTURERPARTSLISTDATA(null, res));
		}
		close (res);
		return al;
	}
	
	/**
	 * Only searches the parts list each manufacturer names as its default; first match or null.
	 */
	public static CHSC_MANUFACTURERPARTSLISTDATA getPartByUPC (Connection conn, String strUPC) throws SQLException {
		CHSC_MANUFACTURERPARTSLISTDATA part = null;
		String strQuery = "SELECT " + aliasSelectList(getSelectListS(), "d") 
			+ " FROM CHSC_MANUFACTURERPARTSLISTDATA d, CHSC_MANUFACTURERS m "
			+ " WHERE d.DBID = m.DefaultPartsListDBID "
			+ " AND d.PARTSLISTIDN = m.DefaultPartsListIDN "
			+ " AND d.UPC = " + quote(strUPC);
		java.sql.ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			part = new CHSC_MANUFACTURERPARTSLISTDATA(null, res);
		}
		close (res);
		return part;
	}
	/**
	 * Null clears both the number and its normalized copy. Otherwise the trimmed, upper-cased text
	 * is written to strPartNumber, the record is marked dirty, and the stored number becomes the
	 * cleaned form with PartNumberNORMALIZED recomputed from it.
	 */
	@Override
	public void setPartNumber (String strNumber) {
		if (strNumber == null) {
			super.setPartNumber(null);
			super.setPartNumberNORMALIZED(null);
		} else {
			// The raw field is set directly, so it holds the trimmed, upper-cased text before
			// cleaning; the super setter then overwrites it with the cleaned value.
			strPartNumber = strNumber.trim().toUpperCase();
			setDirty(true);
			super.setPartNumber(Util.getCleanPart(strPartNumber));
			// Normalized from getPartNumber(), the cleaned value, so both columns always derive
			// from the same text.
			setPartNumberNORMALIZED(Util.normalizePart(getPartNumber()));
		}
	}
	
	/**
	 * Also fills a missing normalized number as a side effect when a part number is present, which
	 * makes it safe to call before a lookup or write.
	 */
	public boolean isBlank() {
		if (StringExtras.isBlankNULL(getPartNumber())) return true;
		if (StringExtras.isBlankNULL(getPartNumberNORMALIZED())) setPartNumberNORMALIZED(Util.normalizePart(getPartNumber()));
		return false;
	}
	/**
	 * Null or empty gives a null class id; other input is upper-cased and trimmed, so all-space
	 * input is stored as an empty string, not null.
	 */
	public void setPartClassID (String strClassID) {
		if (strClassID == null || strClassID.length() == 0) {
			super.setMFGClassID(null);
		} else {
			super.setMFGClassID(strClassID.toUpperCase().trim());
		}
	}
	/**
	 * Re-applies setPartNumber to the current number so the cleaned and normalized columns are in
	 * step right before the row is written.
	 */
	@Override
	public void insert(Connection conn) throws SQLException {
		setPartNumber(getPartNumber());
		super.insert(conn);
	}
	/**
	 * Same resync as insert, so a number changed through a path that skipped cleaning is still
	 * stored consistently.
	 */
	@Override
	public void update(Connection conn) throws SQLException {
		setPartNumber(getPartNumber());
		super.update(conn);
	}
	
	// --------------------------------
	// Data Access
	// --------------------------------

	@Override
	public BigDecimal getPriceAtLevel (int nLevel) {
		// Reaches the overridden level getters, so reading levels 1 to 15 here triggers list
		// recalculation; BOOK does not. Unknown levels give null.
		switch (nLevel) {
			case BOOK: return getBookPrice();
			case LEVEL_1: return getLevel1Price();
			case LEVEL_2: return getLevel2Price();
			case LEVEL_3: return getLevel3Price();
			case LEVEL_4: return getLevel4Price();
			case LEVEL_5: return getLevel5Price();
			case LEVEL_6: return getLevel6Price();
			case LEVEL_7: return getLevel7Price();
			case LEVEL_8: return getLevel8Price();
			case LEVEL_9: return getLevel9Price();
			case LEVEL_10: return getLevel10Price();
			case LEVEL_11: return getLevel11Price();
			case LEVEL_12: return getLevel12Price();
			case LEVEL_13: return getLevel13Price();
			case LEVEL_14: return getLevel14Price();
			case LEVEL_15: return getLevel15Price();
		}
		return null;
	}

	@Override
	public BigDecimal getCommissionAtLevel (int nLevel) {
		// Commission lookup by level with BOOK mapped to the book commission; unknown levels give
		// null.
		switch (nLevel) {
			case BOOK: return getBookCommission();
			case LEVEL_1: return getLevel1Commission();
			case LEVEL_2: return getLevel2Commission();
			case LEVEL_3: return getLevel3Commission();
			case LEVEL_4: return getLevel4Commission();
			case LEVEL_5: return getLevel5Commission();
			case LEVEL_6: return getLevel6Commission();
			case LEVEL_7: return getLevel7Commission();
			case LEVEL_8: return getLevel8Commission();
			case LEVEL_9: return getLevel9Commission();
			case LEVEL_10: return getLevel10Commission();
			case LEVEL_11: return getLevel11Commission();
			case LEVEL_12: return getLevel12Commission();
			case LEVEL_13: return getLevel13Commission();
			case LEVEL_14: return getLevel14Commission();
			case LEVEL_15: return getLevel15Commission();
		}
		return null;
	}

	@Override
	public BigDecimal getCostAtLevel (int nLevel) {
		switch (nLevel) {
			// BOOK falls through to the LEVEL_1 case and returns the level 1 cost, since there is
			// no separate book cost column here.
			case BOOK: 
			case LEVEL_1: return getLevel1Cost();
			case LEVEL_2: return getLevel2Cost();
			case LEVEL_3: return getLevel3Cost();
			case LEVEL_4: return getLevel4Cost();
			case LEVEL_5: return getLevel5Cost();
			case LEVEL_6: return getLevel6Cost();
			case LEVEL_7: return getLevel7Cost();
			case LEVEL_8: return getLevel8Cost();
			case LEVEL_9: return getLevel9Cost();
			case LEVEL_10: return getLevel10Cost();
			case LEVEL_11: return getLevel11Cost();
			case LEVEL_12: return getLevel12Cost();
			case LEVEL_13: return getLevel13Cost();
			case LEVEL_14: return getLevel14Cost();
			case LEVEL_15: return getLevel15Cost();
		}
		return null;
	}

	@Override
	public BigDecimal getOverageSplitAtLevel (int nLevel) {
		switch (nLevel) {
			// No book overage split exists, so BOOK yields null, as do unknown levels.
			case BOOK: return null;
			case LEVEL_1: return getLevel1OverSplit();
			case LEVEL_2: return getLevel2OverSplit();
			case LEVEL_3: return getLevel3OverSplit();
			case LEVEL_4: return getLevel4OverSplit();
			case LEVEL_5: return getLevel5OverSplit();
			case LEVEL_6: return getLevel6OverSplit();
			case LEVEL_7: return getLevel7OverSplit();
			case LEVEL_8: return getLevel8OverSplit();
			case LEVEL_9: return getLevel9OverSplit();
			case LEVEL_10: return getLevel10OverSplit();
			case LEVEL_11: return getLevel11OverSplit();
			case LEVEL_12: return getLevel12OverSplit();
			case LEVEL_13: return getLevel13OverSplit();
			case LEVEL_14: return getLevel14OverSplit();
			case LEVEL_15: return getLevel15OverSplit();
		}
		return null;
	}

	@Override
	public void setPriceAtLevel (int nLevel, BigDecimal bdValue) {
		// Unknown level numbers are silently ignored and nothing changes.
		switch (nLevel) {
			case BOOK: setBookPrice(bdValue); break;
			case LEVEL_1: setLevel1Price(bdValue); break;
			case LEVEL_2: setLevel2Price(bdValue); break;
			case LEVEL_3: setLevel3Price(bdValue); break;
			case LEVEL_4: setLevel4Price(bdValue); break;
			case LEVEL_5: setLevel5Price(bdValue); break;
			case LEVEL_6: setLevel6Price(bdValue); break;
			case LEVEL_7: setLevel7Price(bdValue); break;
			case LEVEL_8: setLevel8Price(bdValue); break;
			case LEVEL_9: setLevel9Price(bdValue); break;
			case LEVEL_10: setLevel10Price(bdValue); break;
			case LEVEL_11: setLevel11Price(bdValue); break;
			case LEVEL_12: setLevel12Price(bdValue); break;
			case LEVEL_13: setLevel13Price(bdValue); break;
			case LEVEL_14: setLevel14Price(bdValue); break;
			case LEVEL_15: setLevel15Price(bdValue); break;
		}
	}

	@Override
	public void setCommissionAtLevel (int nLevel, BigDecimal bdValue) {
		switch (nLevel) {
			case BOOK: setBookCommission(bdValue); break;
			case LEVEL_1: setLevel1Commission(bdValue); break;
			case LEVEL_2: setLevel2Commission(bdValue); break;
			case LEVEL_3: setLevel3Commission(bdValue); break;
			case LEVEL_4: setLevel4Commission(bdValue); break;
			case LEVEL_5: setLevel5Commission(bdValue); break;
			case LEVEL_6: setLevel6Commission(bdValue); break;
			case LEVEL_7: setLevel7Commission(bdValue); break;
			case LEVEL_8: setLevel8Commission(bdValue); break;
			case LEVEL_9: setLevel9Commission(bdValue); break;
			case LEVEL_10: setLevel10Commission(bdValue); break;
			case LEVEL_11: setLevel11Commission(bdValue); break;
			case LEVEL_12: setLevel12Commission(bdValue); break;
			case LEVEL_13: setLevel13Commission(bdValue); break;
			case LEVEL_14: setLevel14Commission(bdValue); break;
			case LEVEL_15: setLevel15Commission(bdValue); break;
		}
	}

	@Override
	public void setCostAtLevel (int nLevel, BigDecimal bdValue) {
		// Only levels 1 to 15 are written; BOOK and any other number leave the record unchanged.
		switch (nLevel) {
			case LEVEL_1: setLevel1Cost(bdValue); break;
			case LEVEL_2: setLevel2Cost(bdValue); break;
			case LEVEL_3: setLevel3Cost(bdValue); break;
			case LEVEL_4: setLevel4Cost(bdValue); break;
			case LEVEL_5: setLevel5Cost(bdValue); break;
			case LEVEL_6: setLevel6Cost(bdValue); break;
			case LEVEL_7: setLevel7Cost(bdValue); break;
			case LEVEL_8: setLevel8Cost(bdValue); break;
			case LEVEL_9: setLevel9Cost(bdValue); break;
			case LEVEL_10: setLevel10Cost(bdValue); break;
			case LEVEL_11: setLevel11Cost(bdValue); break;
			case LEVEL_12: setLevel12Cost(bdValue); break;
			case LEVEL_13: setLevel13Cost(bdValue); break;
			case LEVEL_14: setLevel14Cost(bdValue); break;
			case LEVEL_15: setLevel15Cost(bdValue); break;
		}
	}

	@Override
	public void setOverageSplitAtLevel (int nLevel, BigDecimal bdValue) {
		// Like setCostAtLevel, BOOK has no column and is ignored along with other unknown levels.
		switch (nLevel) {
			case LEVEL_1: setLevel1OverSplit(bdValue); break;
			case LEVEL_2: setLevel2OverSplit(bdValue); break;
			case LEVEL_3: setLevel3OverSplit(bdValue); break;
			case LEVEL_4: setLevel4OverSplit(bdValue); break;
			case LEVEL_5: setLevel5OverSplit(bdValue); break;
			case LEVEL_6: setLevel6OverSplit(bdValue); break;
			case LEVEL_7: setLevel7OverSplit(bdValue); break;
			case LEVEL_8: setLevel8OverSplit(bdValue); break;
			case LEVEL_9: setLevel9OverSplit(bdValue); break;
			case LEVEL_10: setLevel10OverSplit(bdValue); break;
			case LEVEL_11: setLevel11OverSplit(bdValue); break;
			case LEVEL_12: setLevel12OverSplit(bdValue); break;
			case LEVEL_13: setLevel13OverSplit(bdValue); break;
			case LEVEL_14: setLevel14OverSplit(bdValue); break;
			case LEVEL_15: setLevel15OverSplit(bdValue); break;
		}
	}
	
	/**
	 * Falls back in order: this part's overage split if positive, else the owning manufacturer's,
	 * else zero. For example, a part value of 0 and a manufacturer value of 40 returns 40.
	 * Requires list to be set because the manufacturer is reached through it.
	 */
	@Override
	public BigDecimal getFinalOverageSplit () throws SQLException {
		BigDecimal bdS = getOverageSplit();
		if (bdS == null || bdS.doubleValue() <= 0) {
			bdS = list.getManufacturer(list.getContext()).getOverageSplit();
		}
		if (bdS == null || bdS.doubleValue() <= 0) {
			bdS = Constants.bd0;
		}
		return bdS;
	}
	
	/**
	 * Returns the customer price that yields the given commission percent, or null when the
	 * commission is null, either level code is missing from the list, or any needed price or
	 * commission is null. Requires a non-null list.
	 */
	@Override
	public BigDecimal getPrice (BigDecimal bdComm) throws SQLException {
		BigDecimal bdPrice = null;
		// level codes: 4 = base, 1 = overageable
		int nBaseLevel = list.getLevelWithCode(4);
		// getLevelWithCode gives a negative value when no level carries the code, and that case
		// returns null below.
		int nOverageable = list.getLevelWithCode(1);
		if (bdComm != null && nBaseLevel >= 0 && nOverageable >= 0) {
			BigDecimal bdBP = getPriceAtLevel(nBaseLevel);
			BigDecimal bdBC = getCommissionAtLevel(nBaseLevel);
			BigDecimal bdOP = getPriceAtLevel(nOverageable);
			BigDecimal bdOC = getCommissionAtLevel(nOverageable);
			if (bdBP != null && bdBC != null && bdOP != null && bdOC != null) {
				// Percent inputs are turned into fractions, so a commission of 15 becomes 0.15.
				double nComm = bdComm.doubleValue() / 100;
				double nBP = bdBP.doubleValue();
				double nBC = bdBC.doubleValue() / 100;
				double nOP = bdOP.doubleValue();
				double nOC = bdOC.doubleValue() / 100;
				double nPrice;
				// A commission below the base level's commission cannot be reached, so the price
				// is 0.
				if (nComm < nBC) {
					nPrice = 0;
				} else if (nComm == nOC && nOC == nBC) {
					nPrice = nBP;
				} else if (nComm <= nOC) {
					// Straight-line interpolation between the base and overageable points.
					// Example: base 100 at 10 percent, overageable 120 at 20 percent, request 15
					// percent gives 0.05 times 20 over 0.10 plus 100, which is 110.00.
					nPrice = ((nComm - nBC) * (nOP - nBP) / (nOC - nBC)) + nBP;
				} else {
					// Above the overageable commission the overage split drives the price. With
					// the same levels, a 25 percent request and a 50 percent split gives 120 times
					// (0.20 minus 0.5) over (0.25 minus 0.5), which is 144.00; with a zero split
					// it gives 120 times 0.20 over 0.25, which is 96.00.
					BigDecimal bdS = getFinalOverageSplit();
					double nOS = bdS.doubleValue() / 100; 
					nPrice = nOP * (nOC - nOS) / (nComm - nOS); 
				}
				// The double result is rounded half up to two decimal places.
				bdPrice = new BigDecimal(nPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
			}
		}
		return bdPrice;
	}
	
	/**
	 * True while list.recalculate runs for this part, so level price reads made during that call
	 * return stored values instead of recursing.
	 */
	boolean bRecalculating = false;
	/**
	 * Does nothing for list-less parts. Synchronized so two threads cannot run the list
	 * recalculation for the same part at once.
	 */
	public synchronized void recalculate() {
		if (list != null && !bRecalculating) {
			bRecalculating = true;
			list.recalculate(this);
			bRecalculating = false;
		}
	}

	/**
	 * Each level price getter recalculates through the owning list before returning the stored
	 * column, so callers always see prices the list has just refreshed.
	 */
	@Override
	public BigDecimal getLevel1Price() {
		recalculate();
		return super.getLevel1Price();
	}
	@Override
	public BigDecimal getLevel2Price() {
		recalculate();
		return super.getLevel2Price();
	}
	@Override
	public BigDecimal getLevel3Price() {
		recalculate();
		return super.getLevel3Price();
	}
	@Override
	public BigDecimal getLevel4Price() {
		recalculate();
		return super.getLevel4Price();
	}
	@Override
	public BigDecimal getLevel5Price() {
		recalculate();
		return super.getLevel5Price();
	}
	@Override
	public BigDecimal getLevel6Price() {
		recalculate();
		return super.getLevel6Price();
	}
	@Override
	public BigDecimal getLevel7Price() {
		recalculate();
		return super.getLevel7Price();
	}
	@Override
	public BigDecimal getLevel8Price() {
		recalculate();
		return super.getLevel8Price();
	}
	@Override
	public BigDecimal getLevel9Price() {
		recalculate();
		return super.getLevel9Price();
	}
	@Override
	public BigDecimal getLevel10Price() {
		recalculate();
		return super.getLevel10Price();
	}
	@Override
	public BigDecimal getLevel11Price() {
		recalculate();
		return super.getLevel11Price();
	}
	@Override
	public BigDecimal getLevel12Price() {
		recalculate();
		return super.getLevel12Price();
	}
	@Override
	public BigDecimal getLevel13Price() {
		recalculate();
		return super.getLevel13Price();
	}
	@Override
	public BigDecimal getLevel14Price() {
		recalculate();
		return super.getLevel14Price();
	}
	@Override
	public BigDecimal getLevel15Price() {
		recalculate();
		return super.getLevel15Price();
	}

	/**
	 * This and each Part method that follows throws UnsupportedOperationException on every call.
	 * Code that uses these records through Part must rely only on the level accessors,
	 * getFinalOverageSplit and getPrice.
	 */
	@Override
	public String getManufacturerID() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getMFGPart() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getLeadTime() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getExceptionCost() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getCost() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getBookComm() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getExceptionPrice() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getExceptionCommission() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Date getExceptionRequeryGrayDate() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Date getItemEffectiveEnd() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Date getExceptionEffectiveEnd() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getBuildAttributes() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void hintQuoteLookup() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int getLevelHint() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void setLevelHint(int nLevel) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int getOPriceLevel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int getQPriceLevel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getQuoteAtLevel(int nLevel) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getOPrice() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getQPrice() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getOQuote() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getQQuote() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getBaseCommission() throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getBaseOverageSplit() throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getBaseCost() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getBasePrice() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getBaseQuote() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getOverageableCommission() throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getOverageablePrice() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getAALPrice() throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public BigDecimal getAALCommission() throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getOCommission() throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getOPriceCost () {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	  
	@Override
	public BigDecimal getQCommission() throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getQCost () {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getOPricingNotes() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String getQPricingNotes() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getCountOnHand(UserContext context) throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean canInfer() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getCommission(BigDecimal bdPrice) throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getOverage(BigDecimal bdPrice) throws SQLException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean isOutOfDate(Connection conn) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public BigDecimal getMultiplier() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
