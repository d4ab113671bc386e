/*
 * Maps one row of the CFG_CONFIGURATION table onto 32 fields and moves those values between JDBC
 * and callers. Rows come in through set(ResultSet), either from the constructor or from the
 * ResultSets that getAllRowsR and getMatchingRowsR return. Callers change values through the typed
 * setters or the text setters setByName and set(int, String), read them back through the getters
 * or the text get methods, and write them back with insert, update or delete. Every path depends
 * on one column order, which the DB_COL constants, the select list, the INSERT column list and the
 * UPDATE SET list all share. The inherited flags bNew and bDirty, together with the shadow keys,
 * carry state between calls, so update and delete only reach a row after set(ResultSet), insert or
 * an earlier update has recorded its key.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Abstract, so instances come only from subclasses. bNew, bDirty and helpers such as quote,
 * testLenAndSet, isChange and doBDRounding are not declared here, so they come from DBObject or a
 * class above it.
 */
abstract public class _CFG_CONFIGURATION extends DBObject {

	/**
	 * Each constant is a 1-based column position. set(ResultSet) uses it as the ResultSet column
	 * index, insert and update use it as the PreparedStatement parameter index, and get(int),
	 * set(int, String) and getFieldLength(int) use it as the position key. Each number must match
	 * the column's place in the select list, the INSERT column list and the UPDATE SET list, or
	 * values land in the wrong column.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_ConfigurationID = 2;
	public static final int DB_COL_ManufacturerID = 3;
	public static final int DB_COL_CatalogNumber = 4;
	public static final int DB_COL_Description = 5;
	public static final int DB_COL_Active = 6;
	public static final int DB_COL_ExternalID = 7;
	public static final int DB_COL_SeriesDBID = 8;
	public static final int DB_COL_SeriesID = 9;
	public static final int DB_COL_UseSeriesPricing = 10;
	public static final int DB_COL_Cost = 11;
	public static final int DB_COL_BaseSell = 12;
	public static final int DB_COL_BaseCommission = 13;
	public static final int DB_COL_OverageableSell = 14;
	public static final int DB_COL_OverageableCommission = 15;
	public static final int DB_COL_OverageableSplit = 16;
	public static final int DB_COL_EffectiveEnd = 17;
	public static final int DB_COL_SubstitutionNotes = 18;
	public static final int DB_COL_UPC = 19;
	public static final int DB_COL_UnitQuantity = 20;
	public static final int DB_COL_PartQuantity = 21;
	public static final int DB_COL_UnitWeight = 22;
	public static final int DB_COL_StandardCarton = 23;
	public static final int DB_COL_CartonLength = 24;
	public static final int DB_COL_CartonWidth = 25;
	public static final int DB_COL_CartonHeight = 26;
	public static final int DB_COL_FreightClass = 27;
	public static final int DB_COL_CreateTerritoryID = 28;
	public static final int DB_COL_CreateUserID = 29;
	public static final int DB_COL_CreateDate = 30;
	public static final int DB_COL_UpdateUserID = 31;
	public static final int DB_COL_UpdateDate = 32;

	// Shadow Key Values
	protected String strKeyDBID;
	/**
	 * Shadow keys hold the key as last loaded, inserted or updated. Only set(ResultSet), insert and update assign
	 * them, and getWhereFilter reads them. clear and clearKeys leave them alone.
	 */
	protected int nKeyConfigurationID;

	/**
	 * One field per column, declared in DB_COL order. String fields are "" after clear but can be
	 * null after set(ResultSet) reads an SQL NULL.
	 */
	protected String strDBID;
	/**
	 * An SQL NULL loads as 0 through ResultSet.getInt, so 0 here can mean NULL, unset or a real
	 * zero.
	 */
	protected int nConfigurationID;
	protected String strManufacturerID;
	protected String strCatalogNumber;
	protected String strDescription;
	protected String strActive;
	protected String strExternalID;
	protected String strSeriesDBID;
	protected int nSeriesID;
	protected String strUseSeriesPricing;
	/**
	 * BigDecimal fields hold values exactly as set; doBDRounding is applied only to the value sent
	 * by insert and update, and the field itself is left unchanged.
	 */
	protected BigDecimal bdCost;
	protected BigDecimal bdBaseSell;
	protected BigDecimal bdBaseCommission;
	protected BigDecimal bdOverageableSell;
	protected BigDecimal bdOverageableCommission;
	protected BigDecimal bdOverageableSplit;
	/**
	 * After a load this holds a java.sql.Timestamp, which is a subclass of Date. Through the
	 * setters it can hold any Date.
	 */
	protected java.util.Date dateEffectiveEnd;
	protected String strSubstitutionNotes;
	protected String strUPC;
	protected String strUnitQuantity;
	protected String strPartQuantity;
	protected BigDecimal bdUnitWeight;
	protected BigDecimal bdStandardCarton;
	protected BigDecimal bdCartonLength;
	protected BigDecimal bdCartonWidth;
	protected BigDecimal bdCartonHeight;
	protected String strFreightClass;
	protected String strCreateTerritoryID;
	protected String strCreateUserID;
	protected java.util.Date dateCreateDate;
	protected String strUpdateUserID;
	protected java.util.Date dateUpdateDate;

	//////////////////////////////////////////////////////////////////////////////////
	// SECTION: Constructor(s)
	//////////////////////////////////////////////////////////////////////////////////
	public _CFG_CONFIGURATION(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Both calls set bNew. The shadow keys stay null and 0 until insert, set(ResultSet) or update assigns
	 * them.
	 */
	public _CFG_CONFIGURATION() throws SQLException {
		// Passes a null connection, so the three date fields take whatever getDBTime returns when
		// it is given null.
		clear(null);
		clearKeys(null);
	}

	//////////////////////////////////////////////////////////////////////////////////
	// SECTION: OUT
	//////////////////////////////////////////////////////////////////////////////////

	public String get(String strVar) {
		// Stays null when no name matches, so an unknown name and a null field value give the same
		// result.
		String str = null;

		// Names match case-insensitively, so "dbid" and "DBID" both hit this branch. A null strVar
		// throws NullPointerException here because the method is called on it. Unlike get(int),
		// this method reads fields directly and skips the getters.
		if (strVar.compareToIgnoreCase("DBID") == 0) {
			str = strDBID;
		}

		else if (strVar.compareToIgnoreCase("ConfigurationID") == 0) {
			// String concatenation turns the int into text, so an unset or NULL-loaded ID comes
			// back as "0", not null.
			str = "" + nConfigurationID;
		}

		else if (strVar.compareToIgnoreCase("ManufacturerID") == 0) {
			str = strManufacturerID;
		}

		else if (strVar.compareToIgnoreCase("CatalogNumber") == 0) {
			str = strCatalogNumber;
		}

		else if (strVar.compareToIgnoreCase("Description") == 0) {
			str = strDescription;
		}

		else if (strVar.compareToIgnoreCase("Active") == 0) {
			str = strActive;
		}

		else if (strVar.compareToIgnoreCase("ExternalID") == 0) {
			str = strExternalID;
		}

		else if (strVar.compareToIgnoreCase("SeriesDBID") == 0) {
			str = strSeriesDBID;
		}

		else if (strVar.compareToIgnoreCase("SeriesID") == 0) {
			str = "" + nSeriesID;
		}

		else if (strVar.compareToIgnoreCase("UseSeriesPricing") == 0) {
			str = strUseSeriesPricing;
		}

		else if (strVar.compareToIgnoreCase("Cost") == 0) {
			// BigDecimal.toString can use exponent notation. For example, a value with unscaled
			// value 1 and scale -3 prints as "1E+3", not "1000".
			str = (bdCost == null) ? null : bdCost.toString();
		}

		else if (strVar.compareToIgnoreCase("BaseSell") == 0) {
			str = (bdBaseSell == null) ? null : bdBaseSell.toString();
		}

		else if (strVar.compareToIgnoreCase("BaseCommission") == 0) {
			str = (bdBaseCommission == null) ? null : bdBaseCommission.toString();
		}

		else if (strVar.compareToIgnoreCase("OverageableSell") == 0) {
			str = (bdOverageableSell == null) ? null : bdOverageableSell.toString();
		}

		else if (strVar.compareToIgnoreCase("OverageableCommission") == 0) {
			str = (bdOverageableCommission == null) ? null : bdOverageableCommission.toString();
		}

		else if (strVar.compareToIgnoreCase("OverageableSplit") == 0) {
			str = (bdOverageableSplit == null) ? null : bdOverageableSplit.toString();
		}

		else if (strVar.compareToIgnoreCase("EffectiveEnd") == 0) {
			str = getD2S(dateEffectiveEnd);
		}

		else if (strVar.compareToIgnoreCase("SubstitutionNotes") == 0) {
			str = strSubstitutionNotes;
		}

		else if (strVar.compareToIgnoreCase("UPC") == 0) {
			str = strUPC;
		}

		else if (strVar.compareToIgnoreCase("UnitQuantity") == 0) {
			str = strUnitQuantity;
		}

		else if (strVar.compareToIgnoreCase("PartQuantity") == 0) {
			str = strPartQuantity;
		}

		else if (strVar.compareToIgnoreCase("UnitWeight") == 0) {
			str = (bdUnitWeight == null) ? null : bdUnitWeight.toString();
		}

		else if (strVar.compareToIgnoreCase("StandardCarton") == 0) {
			str = (bdStandardCarton == null) ? null : bdStandardCarton.toString();
		}

		else if (strVar.compareToIgnoreCase("CartonLength") == 0) {
			str = (bdCartonLength == null) ? null : bdCartonLength.toString();
		}

		else if (strVar.compareToIgnoreCase("CartonWidth") == 0) {
			str = (bdCartonWidth == null) ? null : bdCartonWidth.toString();
		}

		else if (strVar.compareToIgnoreCase("CartonHeight") == 0) {
			str = (bdCartonHeight == null) ? null : bdCartonHeight.toString();
		}

		else if (strVar.compareToIgnoreCase("FreightClass") == 0) {
			str = strFreightClass;
		}

		else if (strVar.compareToIgnoreCase("CreateTerritoryID") == 0) {
			str = strCreateTerritoryID;
		}

		else if (strVar.compareToIgnoreCase("CreateUserID") == 0) {
			str = strCreateUserID;
		}

		else if (strVar.compareToIgnoreCase("CreateDate") == 0) {
			str = getD2S(dateCreateDate);
		}

		else if (strVar.compareToIgnoreCase("UpdateUserID") == 0) {
			str = strUpdateUserID;
		}

		else if (strVar.compareToIgnoreCase("UpdateDate") == 0) {
			str = getD2S(dateUpdateDate);
		}

		// Date columns come back as the text getD2S produces, and every other branch returns the
		// field's own text or null.
		return str;
	}

	// Set Field by Name - use form variable (string)
	public void setByName(String strVar, String strValue) {
		// These are separate ifs, not else-if, so every comparison runs. The names are distinct,
		// so at most one setter fires. An unrecognized name changes nothing, and a null strVar
		// throws NullPointerException.
		if (strVar.compareToIgnoreCase("DBID") == 0) {
			setDBID(strValue);
		}

		if (strVar.compareToIgnoreCase("ConfigurationID") == 0) {
			// The text goes through intOrZero before the int setter, which marks the object dirty
			// only if the resulting int differs from the current one.
			setConfigurationID(intOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("ManufacturerID") == 0) {
			setManufacturerID(strValue);
		}

		if (strVar.compareToIgnoreCase("CatalogNumber") == 0) {
			setCatalogNumber(strValue);
		}

		if (strVar.compareToIgnoreCase("Description") == 0) {
			setDescription(strValue);
		}

		if (strVar.compareToIgnoreCase("Active") == 0) {
			setActive(strValue);
		}

		if (strVar.compareToIgnoreCase("ExternalID") == 0) {
			setExternalID(strValue);
		}

		if (strVar.compareToIgnoreCase("SeriesDBID") == 0) {
			setSeriesDBID(strValue);
		}

		if (strVar.compareToIgnoreCase("SeriesID") == 0) {
			setSeriesID(intOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("UseSeriesPricing") == 0) {
			setUseSeriesPricing(strValue);
		}

		if (strVar.compareToIgnoreCase("Cost") == 0) {
			// Every BigDecimal column takes its text through bdOrZero, and every date column takes
			// its text through getS2D, before the typed setter runs.
			setCost(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("BaseSell") == 0) {
			setBaseSell(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("BaseCommission") == 0) {
			setBaseCommission(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("OverageableSell") == 0) {
			setOverageableSell(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("OverageableCommission") == 0) {
			setOverageableCommission(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("OverageableSplit") == 0) {
			setOverageableSplit(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("EffectiveEnd") == 0) {
			setEffectiveEnd(getS2D(strValue));
		}

		if (strVar.compareToIgnoreCase("SubstitutionNotes") == 0) {
			setSubstitutionNotes(strValue);
		}

		if (strVar.compareToIgnoreCase("UPC") == 0) {
			setUPC(strValue);
		}

		if (strVar.compareToIgnoreCase("UnitQuantity") == 0) {
			setUnitQuantity(strValue);
		}

		if (strVar.compareToIgnoreCase("PartQuantity") == 0) {
			setPartQuantity(strValue);
		}

		if (strVar.compareToIgnoreCase("UnitWeight") == 0) {
			setUnitWeight(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("StandardCarton") == 0) {
			setStandardCarton(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("CartonLength") == 0) {
			setCartonLength(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("CartonWidth") == 0) {
			setCartonWidth(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("CartonHeight") == 0) {
			setCartonHeight(bdOrZero(strValue));
		}

		if (strVar.compareToIgnoreCase("FreightClass") == 0) {
			setFreightClass(strValue);
		}

		if (strVar.compareToIgnoreCase("CreateTerritoryID") == 0) {
			setCreateTerritoryID(strValue);
		}

		if (strVar.compareToIgnoreCase("CreateUserID") == 0) {
			setCreateUserID(strValue);
		}

		if (strVar.compareToIgnoreCase("CreateDate") == 0) {
			setCreateDate(getS2D(strValue));
		}

		if (strVar.compareToIgnoreCase("UpdateUserID") == 0) {
			setUpdateUserID(strValue);
		}

		if (strVar.compareToIgnoreCase("UpdateDate") == 0) {
			setUpdateDate(getS2D(strValue));
		}
	}

	/**
	 * Reads through the public getters, so a subclass that overrides a getter changes what this
	 * returns, while get(String) still reads the field. A position outside 1 to 32 matches nothing
	 * and returns null.
	 */
	public String get(int nPosition) {
		String str = null;

		if (nPosition == DB_COL_DBID) { // DBID
			str = getDBID();
		}
		if (nPosition == DB_COL_ConfigurationID) { // ConfigurationID
			// As in get(String), a zero ID becomes "0".
			str = "" + getConfigurationID();
		}
		if (nPosition == DB_COL_ManufacturerID) { // ManufacturerID
			str = getManufacturerID();
		}
		if (nPosition == DB_COL_CatalogNumber) { // CatalogNumber
			str = getCatalogNumber();
		}
		if (nPosition == DB_COL_Description) { // Description
			str = getDescription();
		}
		if (nPosition == DB_COL_Active) { // Active
			str = getActive();
		}
		if (nPosition == DB_COL_ExternalID) { // ExternalID
			str = getExternalID();
		}
		if (nPosition == DB_COL_SeriesDBID) { // SeriesDBID
			str = getSeriesDBID();
		}
		if (nPosition == DB_COL_SeriesID) { // SeriesID
			str = "" + getSeriesID();
		}
		if (nPosition == DB_COL_UseSeriesPricing) { // UseSeriesPricing
			str = getUseSeriesPricing();
		}
		if (nPosition == DB_COL_Cost) { // Cost
			// A null BigDecimal, possible after loading an SQL NULL, gives null instead of text.
			str = (getCost() == null) ? null : getCost().toString();
		}
		if (nPosition == DB_COL_BaseSell) { // BaseSell
			str = (getBaseSell() == null) ? null : getBaseSell().toString();
		}
		if (nPosition == DB_COL_BaseCommission) { // BaseCommission
			str = (getBaseCommission() == null) ? null : getBaseCommission().toString();
		}
		if (nPosition == DB_COL_OverageableSell) { // OverageableSell
			str = (getOverageableSell() == null) ? null : getOverageableSell().toString();
		}
		if (nPosition == DB_COL_OverageableCommission) { // OverageableCommission
			str = (getOverageableCommission() == null) ? null : getOverageableCommission().toString();
		}
		if (nPosition == DB_COL_OverageableSplit) { // OverageableSplit
			str = (getOverageableSplit() == null) ? null : getOverageableSplit().toString();
		}
		if (nPosition == DB_COL_EffectiveEnd) { // EffectiveEnd
			// Dates are turned into text by getD2S.
			str = getD2S(getEffectiveEnd());
		}
		if (nPosition == DB_COL_SubstitutionNotes) { // SubstitutionNotes
			str = getSubstitutionNotes();
		}
		if (nPosition == DB_COL_UPC) { // UPC
			str = getUPC();
		}
		if (nPosition == DB_COL_UnitQuantity) { // UnitQuantity
			str = getUnitQuantity();
		}
		if (nPosition == DB_COL_PartQuantity) { // PartQuantity
			str = getPartQuantity();
		}
		if (nPosition == DB_COL_UnitWeight) { // UnitWeight
			str = (getUnitWeight() == null) ? null : getUnitWeight().toString();
		}
		if (nPosition == DB_COL_StandardCarton) { // StandardCarton
			str = (getStandardCarton() == null) ? null : getStandardCarton().toString();
		}
		if (nPosition == DB_COL_CartonLength) { // CartonLength
			str = (getCartonLength() == null) ? null : getCartonLength().toString();
		}
		if (nPosition == DB_COL_CartonWidth) { // CartonWidth
			str = (getCartonWidth() == null) ? null : getCartonWidth().toString();
		}
		if (nPosition == DB_COL_CartonHeight) { // CartonHeight
			str = (getCartonHeight() == null) ? null : getCartonHeight().toString();
		}
		if (nPosition == DB_COL_FreightClass) { // FreightClass
			str = getFreightClass();
		}
		if (nPosition == DB_COL_CreateTerritoryID) { // CreateTerritoryID
			str = getCreateTerritoryID();
		}
		if (nPosition == DB_COL_CreateUserID) { // CreateUserID
			str = getCreateUserID();
		}
		if (nPosition == DB_COL_CreateDate) { // CreateDate
			str = getD2S(getCreateDate());
		}
		if (nPosition == DB_COL_UpdateUserID) { // UpdateUserID
			str = getUpdateUserID();
		}
		if (nPosition == DB_COL_UpdateDate) { // UpdateDate
			str = getD2S(getUpdateDate());
		}
		return str;
	}

	/**
	 * Returns the size limit per column position. For string columns it is the same number the
	 * setter passes to testLenAndSet. For BigDecimal columns it is the precision insert and update
	 * pass to doBDRounding.
	 */
	public int getFieldLength(int nPosition) {

		// -1 is the result both for columns listed with no limit (the two ints, Description and
		// the three dates) and for any position outside 1 to 32. A caller cannot tell those cases
		// apart.
		int nLength = -1;

		if (nPosition == DB_COL_DBID) { // DBID
			nLength = 32;
		}

		if (nPosition == DB_COL_ConfigurationID) { // ConfigurationID
			nLength = -1;
		}

		if (nPosition == DB_COL_ManufacturerID) { // ManufacturerID
			nLength = 32;
		}

		if (nPosition == DB_COL_CatalogNumber) { // CatalogNumber
			nLength = 256;
		}

		if (nPosition == DB_COL_Description) { // Description
			nLength = -1;
		}

		if (nPosition == DB_COL_Active) { // Active
			nLength = 1;
		}

		if (nPosition == DB_COL_ExternalID) { // ExternalID
			nLength = 32;
		}

		if (nPosition == DB_COL_SeriesDBID) { // SeriesDBID
			nLength = 32;
		}

		if (nPosition == DB_COL_SeriesID) { // SeriesID
			nLength = -1;
		}

		if (nPosition == DB_COL_UseSeriesPricing) { // UseSeriesPricing
			nLength = 1;
		}

		if (nPosition == DB_COL_Cost) { // Cost
			// 10 matches the precision in doBDRounding("Cost", bdCost, 10, 2) in insert and
			// update.
			nLength = 10;
		}

		if (nPosition == DB_COL_BaseSell) { // BaseSell
			nLength = 10;
		}

		if (nPosition == DB_COL_BaseCommission) { // BaseCommission
			// The commission and split columns use 5, matching the 5 passed to doBDRounding for
			// each of them.
			nLength = 5;
		}

		if (nPosition == DB_COL_OverageableSell) { // OverageableSell
			nLength = 10;
		}

		if (nPosition == DB_COL_OverageableCommission) { // OverageableCommission
			nLength = 5;
		}

		if (nPosition == DB_COL_OverageableSplit) { // OverageableSplit
			nLength = 5;
		}

		if (nPosition == DB_COL_EffectiveEnd) { // EffectiveEnd
			nLength = -1;
		}

		if (nPosition == DB_COL_SubstitutionNotes) { // SubstitutionNotes
			// 255 here and 256 for CatalogNumber are each repeated in their setters' testLenAndSet
			// calls, so a change must touch both places.
			nLength = 255;
		}

		if (nPosition == DB_COL_UPC) { // UPC
			nLength = 14;
		}

		if (nPosition == DB_COL_UnitQuantity) { // UnitQuantity
			nLength = 1;
		}

		if (nPosition == DB_COL_PartQuantity) { // PartQuantity
			nLength = 3;
		}

		if (nPosition == DB_COL_UnitWeight) { // UnitWeight
			nLength = 10;
		}

		if (nPosition == DB_COL_StandardCarton) { // StandardCarton
			nLength = 10;
		}

		if (nPosition == DB_COL_CartonLength) { // CartonLength
			nLength = 10;
		}

		if (nPosition == DB_COL_CartonWidth) { // CartonWidth
			nLength = 10;
		}

		if (nPosition == DB_COL_CartonHeight) { // CartonHeight
			nLength = 10;
		}

		if (nPosition == DB_COL_FreightClass) { // FreightClass
			nLength = 32;
		}

		if (nPosition == DB_COL_CreateTerritoryID) { // CreateTerritoryID
			nLength = 32;
		}

		if (nPosition == DB_COL_CreateUserID) { // CreateUserID
			nLength = 32;
		}

		if (nPosition == DB_COL_CreateDate) { // CreateDate
			nLength = -1;
		}

		if (nPosition == DB_COL_UpdateUserID) { // UpdateUserID
			nLength = 32;
		}

		if (nPosition == DB_COL_UpdateDate) { // UpdateDate
			nLength = -1;
		}

		return nLength;
	}

	/**
	 * Gives the same lengths as getFieldLength(int), keyed by case-insensitive name. The two
	 * tables must stay in step with each other and with the setters.
	 */
	public int getFieldLength(String strVar) {
		// Despite its name, this local holds a field length, not a position. -1 is returned both
		// for columns listed with no limit and for unrecognized names.
		int nPosition = -1;

		if (strVar.compareToIgnoreCase("DBID") == 0) {
			nPosition = 32;
		}

		else if (strVar.compareToIgnoreCase("ConfigurationID") == 0) {
			nPosition = -1;
		}

		else if (strVar.compareToIgnoreCase("ManufacturerID") == 0) {
			nPosition = 32;
		}

		else if (strVar.compareToIgnoreCase("CatalogNumber") == 0) {
			nPosition = 256;
		}

		else if (strVar.compareToIgnoreCase("Description") == 0) {
			nPosition = -1;
		}

		else if (strVar.compareToIgnoreCase("Active") == 0) {
			nPosition = 1;
		}

		else if (strVar.compareToIgnoreCase("ExternalID") == 0) {
			nPosition = 32;
		}

		else if (strVar.compareToIgnoreCase("SeriesDBID") == 0) {
			nPosition = 32;
		}

		else if (strVar.compareToIgnoreCase("SeriesID") == 0) {
			nPosition = -1;
		}

		else if (strVar.compareToIgnoreCase("UseSeriesPricing") == 0) {
			nPosition = 1;
		}

		else if (strVar.compareToIgnoreCase("Cost") == 0) {
			nPosition = 10;
		}

		else if (strVar.compareToIgnoreCase("BaseSell") == 0) {
			nPosition = 10;
		}

		else if (strVar.compareToIgnoreCase("BaseCommission") == 0) {
			nPosition = 5;
		}

		else if (strVar.compareToIgnoreCase("OverageableSell") == 0) {
			nPosition = 10;
		}

		else if (strVar.compareToIgnoreCase("OverageableCommission") == 0) {
			nPosition = 5;
		}

		else if (strVar.compareToIgnoreCase("OverageableSplit") == 0) {
			nPosition = 5;
		}

		else if (strVar.compareToIgnoreCase("EffectiveEnd") == 0) {
			nPosition = -1;
		}

		else if (strVar.compareToIgnoreCase("SubstitutionNotes") == 0) {
			nPosition = 255;
		}

		else if (strVar.compareToIgnoreCase("UPC") == 0) {
			nPosition = 14;
		}

		else if (strVar.compareToIgnoreCase("UnitQuantity") == 0) {
			nPosition = 1;
		}

		else if (strVar.compareToIgnoreCase("PartQuantity") == 0) {
			nPosition = 3;
		}

		else if (strVar.compareToIgnoreCase("UnitWeight") == 0) {
			nPosition = 10;
		}

		else if (strVar.compareToIgnoreCase("StandardCarton") == 0) {
			nPosition = 10;
		}

		else if (strVar.compareToIgnoreCase("CartonLength") == 0) {
			nPosition = 10;
		}

		else if (strVar.compareToIgnoreCase("CartonWidth") == 0) {
			nPosition = 10;
		}

		else if (strVar.compareToIgnoreCase("CartonHeight") == 0) {
			nPosition = 10;
		}

		else if (strVar.compareToIgnoreCase("FreightClass") == 0) {
			nPosition = 32;
		}

		else if (strVar.compareToIgnoreCase("CreateTerritoryID") == 0) {
			nPosition = 32;
		}

		else if (strVar.compareToIgnoreCase("CreateUserID") == 0) {
			nPosition = 32;
		}

		else if (strVar.compareToIgnoreCase("CreateDate") == 0) {
			nPosition = -1;
		}

		else if (strVar.compareToIgnoreCase("UpdateUserID") == 0) {
			nPosition = 32;
		}

		else if (strVar.compareToIgnoreCase("UpdateDate") == 0) {
			nPosition = -1;
		}

		// A null strVar throws NullPointerException at the first comparison.
		return nPosition;
	}

	//////////////////////////////////////////////////////////////////////////////////
	// SECTION: IN (string values)
	//////////////////////////////////////////////////////////////////////////////////

	public void set(int nPosition, String str) {

		// Positional counterpart of setByName, with the same conversions: intOrZero for the two
		// ints, bdOrZero for decimals and getS2D for dates. A position outside 1 to 32 is ignored.
		if (nPosition == DB_COL_DBID) { // DBID
			setDBID(str);
		}
		if (nPosition == DB_COL_ConfigurationID) { // ConfigurationID
			setConfigurationID(intOrZero(str));
		}
		if (nPosition == DB_COL_ManufacturerID) { // ManufacturerID
			setManufacturerID(str);
		}
		if (nPosition == DB_COL_CatalogNumber) { // CatalogNumber
			setCatalogNumber(str);
		}
		if (nPosition == DB_COL_Description) { // Description
			setDescription(str);
		}
		if (nPosition == DB_COL_Active) { // Active
			setActive(str);
		}
		if (nPosition == DB_COL_ExternalID) { // ExternalID
			setExternalID(str);
		}
		if (nPosition == DB_COL_SeriesDBID) { // SeriesDBID
			setSeriesDBID(str);
		}
		if (nPosition == DB_COL_SeriesID) { // SeriesID
			setSeriesID(intOrZero(str));
		}
		if (nPosition == DB_COL_UseSeriesPricing) { // UseSeriesPricing
			setUseSeriesPricing(str);
		}
		if (nPosition == DB_COL_Cost) { // Cost
			setCost(bdOrZero(str));
		}
		if (nPosition == DB_COL_BaseSell) { // BaseSell
			setBaseSell(bdOrZero(str));
		}
		if (nPosition == DB_COL_BaseCommission) { // BaseCommission
			setBaseCommission(bdOrZero(str));
		}
		if (nPosition == DB_COL_OverageableSell) { // OverageableSell
			setOverageableSell(bdOrZero(str));
		}
		if (nPosition == DB_COL_OverageableCommission) { // OverageableCommission
			setOverageableCommission(bdOrZero(str));
		}
		if (nPosition == DB_COL_OverageableSplit) { // OverageableSplit
			setOverageableSplit(bdOrZero(str));
		}
		if (nPosition == DB_COL_EffectiveEnd) { // EffectiveEnd
			setEffectiveEnd(getS2D(str));
		}
		if (nPosition == DB_COL_SubstitutionNotes) { // SubstitutionNotes
			setSubstitutionNotes(str);
		}
		if (nPosition == DB_COL_UPC) { // UPC
			setUPC(str);
		}
		if (nPosition == DB_COL_UnitQuantity) { // UnitQuantity
			setUnitQuantity(str);
		}
		if (nPosition == DB_COL_PartQuantity) { // PartQuantity
			setPartQuantity(str);
		}
		if (nPosition == DB_COL_UnitWeight) { // UnitWeight
			setUnitWeight(bdOrZero(str));
		}
		if (nPosition == DB_COL_StandardCarton) { // StandardCarton
			setStandardCarton(bdOrZero(str));
		}
		if (nPosition == DB_COL_CartonLength) { // CartonLength
			setCartonLength(bdOrZero(str));
		}
		if (nPosition == DB_COL_CartonWidth) { // CartonWidth
			setCartonWidth(bdOrZero(str));
		}
		if (nPosition == DB_COL_CartonHeight) { // CartonHeight
			setCartonHeight(bdOrZero(str));
		}
		if (nPosition == DB_COL_FreightClass) { // FreightClass
			setFreightClass(str);
		}
		if (nPosition == DB_COL_CreateTerritoryID) { // CreateTerritoryID
			setCreateTerritoryID(str);
		}
		if (nPosition == DB_COL_CreateUserID) { // CreateUserID
			setCreateUserID(str);
		}
		if (nPosition == DB_COL_CreateDate) { // CreateDate
			setCreateDate(getS2D(str));
		}
		if (nPosition == DB_COL_UpdateUserID) { // UpdateUserID
			setUpdateUserID(str);
		}
		if (nPosition == DB_COL_UpdateDate) { // UpdateDate
			setUpdateDate(getS2D(str));
		}
	}

	//////////////////////////////////////////////////////////////////////////////////
	// SECTION: SQL Utility
	//////////////////////////////////////////////////////////////////////////////////
	public String getSelectList() {
		// Instance entry point that delegates to the static list, so instance code and the static
		// query helpers use the same column order.
		return getSelectListS();
	}

	/**
	 * Column order here sets the ResultSet indexes that set(ResultSet) reads. Reordering or adding
	 * a column means updating the DB_COL constants, the INSERT list, the UPDATE SET list and
	 * set(ResultSet) together.
	 */
	public static String getSelectListS() {
		return conditionSelectListS(
				"DBID,CONFIGURATIONID,MANUFACTURERID,CATALOGNUMBER,DESCRIPTION,ACTIVE,EXTERNALID,SERIESDBID,SERIESID,USESERIESPRICING,COST,BASESELL,BASECOMMISSION,OVERAGEABLESELL,OVERAGEABLECOMMISSION,OVERAGEABLESPLIT,EFFECTIVEEND,SUBSTITUTIONNOTES,UPC,UNITQUANTITY,PARTQUANTITY,UNITWEIGHT,STANDARDCARTON,CARTONLENGTH,CARTONWIDTH,CARTONHEIGHT,FREIGHTCLASS,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
	}

	public String getTableName() {
		return getTableNameS();
	}

	public static String getTableNameS() {
		// Used through getTableName by insert, update and delete, and directly by the static query
		// helpers.
		return "CFG_CONFIGURATION";
	}

	/**
	 * Resets all 32 column fields and sets bNew, but leaves bDirty and the shadow keys as they
	 * were. A cleared object therefore still carries the key of any row it loaded earlier, and
	 * update or delete would still aim at that row.
	 */
	public void clear(Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nConfigurationID = 0;
		strManufacturerID = "";
		strCatalogNumber = "";
		strDescription = "";
		strActive = "";
		strExternalID = "";
		strSeriesDBID = "";
		nSeriesID = 0;
		strUseSeriesPricing = "";
		// Decimals reset to BigDecimal.ZERO rather than null, so get("Cost") returns "0" after
		// clear but null after loading a NULL cost.
		bdCost = BigDecimal.ZERO;
		bdBaseSell = BigDecimal.ZERO;
		bdBaseCommission = BigDecimal.ZERO;
		bdOverageableSell = BigDecimal.ZERO;
		bdOverageableCommission = BigDecimal.ZERO;
		bdOverageableSplit = BigDecimal.ZERO;
		// Each of the three date fields gets its own getDBTime(conn) call, and the connection
		// comes straight from the caller.
		dateEffectiveEnd = getDBTime(conn);
		strSubstitutionNotes = "";
		strUPC = "";
		strUnitQuantity = "";
		strPartQuantity = "";
		bdUnitWeight = BigDecimal.ZERO;
		bdStandardCarton = BigDecimal.ZERO;
		bdCartonLength = BigDecimal.ZERO;
		bdCartonWidth = BigDecimal.ZERO;
		bdCartonHeight = BigDecimal.ZERO;
		strFreightClass = "";
		strCreateTerritoryID = "";
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
	}

	/**
	 * Resets only the two key fields and bNew. All other columns keep their values, so a following
	 * insert writes them under whatever key the caller sets next.
	 */
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;
		strDBID = "";
		nConfigurationID = 0;
	}

	// Set Value Array (from ResultSet)
	public void set(ResultSet res) throws SQLException {
		// Both flags are cleared before any column is read. If a read throws part way, the object
		// is left partly loaded and already marked clean and not new.
		bNew = false;
		bDirty = false;
		// Columns are read by position, so the ResultSet must come from a query using
		// getSelectListS order. Non-null strings pass through StringExtras.rtrim, and null stays
		// null.
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null) {
			strDBID = StringExtras.rtrim(strDBID);
		}
		// ResultSet.getInt returns 0 for SQL NULL, and the same holds for SeriesID below.
		nConfigurationID = res.getInt(DB_COL_ConfigurationID);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null) {
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		}
		strCatalogNumber = res.getString(DB_COL_CatalogNumber);
		if (strCatalogNumber != null) {
			strCatalogNumber = StringExtras.rtrim(strCatalogNumber);
		}
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null) {
			strDescription = StringExtras.rtrim(strDescription);
		}
		strActive = res.getString(DB_COL_Active);
		if (strActive != null) {
			strActive = StringExtras.rtrim(strActive);
		}
		strExternalID = res.getString(DB_COL_ExternalID);
		if (strExternalID != null) {
			strExternalID = StringExtras.rtrim(strExternalID);
		}
		strSeriesDBID = res.getString(DB_COL_SeriesDBID);
		if (strSeriesDBID != null) {
			strSeriesDBID = StringExtras.rtrim(strSeriesDBID);
		}
		nSeriesID = res.getInt(DB_COL_SeriesID);
		strUseSeriesPricing = res.getString(DB_COL_UseSeriesPricing);
		if (strUseSeriesPricing != null) {
			strUseSeriesPricing = StringExtras.rtrim(strUseSeriesPricing);
		}
		// ResultSet.getBigDecimal returns null for SQL NULL, so these fields may be null after a
		// load even though clear never leaves them null.
		bdCost = res.getBigDecimal(DB_COL_Cost);
		bdBaseSell = res.getBigDecimal(DB_COL_BaseSell);
		bdBaseCommission = res.getBigDecimal(DB_COL_BaseCommission);
		bdOverageableSell = res.getBigDecimal(DB_COL_OverageableSell);
		bdOverageableCommission = res.getBigDecimal(DB_COL_OverageableCommission);
		bdOverageableSplit = res.getBigDecimal(DB_COL_OverageableSplit);
		// getTimestamp returns null for SQL NULL. Otherwise the Timestamp is stored as a Date,
		// since Timestamp extends it.
		dateEffectiveEnd = res.getTimestamp(DB_COL_EffectiveEnd);
		strSubstitutionNotes = res.getString(DB_COL_SubstitutionNotes);
		if (strSubstitutionNotes != null) {
			strSubstitutionNotes = StringExtras.rtrim(strSubstitutionNotes);
		}
		strUPC = res.getString(DB_COL_UPC);
		if (strUPC != null) {
			strUPC = StringExtras.rtrim(strUPC);
		}
		strUnitQuantity = res.getString(DB_COL_UnitQuantity);
		if (strUnitQuantity != null) {
			strUnitQuantity = StringExtras.rtrim(strUnitQuantity);
		}
		strPartQuantity = res.getString(DB_COL_PartQuantity);
		if (strPartQuantity != null) {
			strPartQuantity = StringExtras.rtrim(strPartQuantity);
		}
		bdUnitWeight = res.getBigDecimal(DB_COL_UnitWeight);
		bdStandardCarton = res.getBigDecimal(DB_COL_StandardCarton);
		bdCartonLength = res.getBigDecimal(DB_COL_CartonLength);
		bdCartonWidth = res.getBigDecimal(DB_COL_CartonWidth);
		bdCartonHeight = res.getBigDecimal(DB_COL_CartonHeight);
		strFreightClass = res.getString(DB_COL_FreightClass);
		if (strFreightClass != null) {
			strFreightClass = StringExtras.rtrim(strFreightClass);
		}
		strCreateTerritoryID = res.getString(DB_COL_CreateTerritoryID);
		if (strCreateTerritoryID != null) {
			strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
		}
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null) {
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		}
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null) {
			strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		}
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		// Shadow keys are set last, so they reflect the trimmed DBID just read. If an earlier read
		// throws, they keep the previous key.
		strKeyDBID = strDBID;
		nKeyConfigurationID = nConfigurationID;
	}

	/**
	 * Assigns the 32 column fields directly, bypassing the setters. No length test runs, bDirty is
	 * not set, and bNew and the shadow keys are left as they were, so a later update still targets
	 * this object's own loaded row.
	 */
	public void copyAll(_CFG_CONFIGURATION obj) {
		strDBID = obj.strDBID;
		nConfigurationID = obj.nConfigurationID;
		strManufacturerID = obj.strManufacturerID;
		strCatalogNumber = obj.strCatalogNumber;
		strDescription = obj.strDescription;
		strActive = obj.strActive;
		strExternalID = obj.strExternalID;
		strSeriesDBID = obj.strSeriesDBID;
		nSeriesID = obj.nSeriesID;
		strUseSeriesPricing = obj.strUseSeriesPricing;
		bdCost = obj.bdCost;
		bdBaseSell = obj.bdBaseSell;
		bdBaseCommission = obj.bdBaseCommission;
		bdOverageableSell = obj.bdOverageableSell;
		bdOverageableCommission = obj.bdOverageableCommission;
		bdOverageableSplit = obj.bdOverageableSplit;
		// Dates are mutable and only the reference is copied, so both objects share one Date, and
		// changing it through one object shows in the other.
		dateEffectiveEnd = obj.dateEffectiveEnd;
		strSubstitutionNotes = obj.strSubstitutionNotes;
		strUPC = obj.strUPC;
		strUnitQuantity = obj.strUnitQuantity;
		strPartQuantity = obj.strPartQuantity;
		bdUnitWeight = obj.bdUnitWeight;
		bdStandardCarton = obj.bdStandardCarton;
		bdCartonLength = obj.bdCartonLength;
		bdCartonWidth = obj.bdCartonWidth;
		bdCartonHeight = obj.bdCartonHeight;
		strFreightClass = obj.strFreightClass;
		strCreateTerritoryID = obj.strCreateTerritoryID;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
	}

	// INSERT record by using current variables
	public void insert(Connection conn) throws SQLException {
		// preInsert runs before the query is built and before any field is read, so any change it
		// makes to the fields is what gets written.
		preInsert(conn);
		// Same column order as the select list, with 32 placeholders, one per DB_COL position.
		String strQuery = "INSERT INTO " + getTableName() + "("
				+ conditionSelectListS(
						"DBID,CONFIGURATIONID,MANUFACTURERID,CATALOGNUMBER,DESCRIPTION,ACTIVE,EXTERNALID,SERIESDBID,SERIESID,USESERIESPRICING,COST,BASESELL,BASECOMMISSION,OVERAGEABLESELL,OVERAGEABLECOMMISSION,OVERAGEABLESPLIT,EFFECTIVEEND,SUBSTITUTIONNOTES,UPC,UNITQUANTITY,PARTQUANTITY,UNITWEIGHT,STANDARDCARTON,CARTONLENGTH,CARTONWIDTH,CARTONHEIGHT,FREIGHTCLASS,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE")
				+ ")"
				+ "VALUES("
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// try-with-resources closes the statement even if execute throws. In that case the key and
		// flag updates below are skipped and postInsert is not called.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			// Parameter indexes reuse the DB_COL constants, which works only because this column
			// list follows the same order.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ConfigurationID, nConfigurationID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_CatalogNumber, strCatalogNumber);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_Active, strActive);
			stmt.setString(DB_COL_ExternalID, strExternalID);
			stmt.setString(DB_COL_SeriesDBID, strSeriesDBID);
			stmt.setInt(DB_COL_SeriesID, nSeriesID);
			stmt.setString(DB_COL_UseSeriesPricing, strUseSeriesPricing);
			// Each decimal is sent as the result of doBDRounding with the column name, the
			// precision from getFieldLength and a scale of 2. The field keeps its unrounded value.
			stmt.setBigDecimal(DB_COL_Cost, doBDRounding("Cost", bdCost, 10, 2));
			stmt.setBigDecimal(DB_COL_BaseSell, doBDRounding("BaseSell", bdBaseSell, 10, 2));
			stmt.setBigDecimal(DB_COL_BaseCommission, doBDRounding("BaseCommission", bdBaseCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_OverageableSell, doBDRounding("OverageableSell", bdOverageableSell, 10, 2));
			stmt.setBigDecimal(DB_COL_OverageableCommission, doBDRounding("OverageableCommission", bdOverageableCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_OverageableSplit, doBDRounding("OverageableSplit", bdOverageableSplit, 5, 2));

			// A null date is sent as a null Timestamp. Otherwise a new Timestamp is built from the
			// Date's millisecond value.
			stmt.setTimestamp(DB_COL_EffectiveEnd, (dateEffectiveEnd == null) ? null : new Timestamp(dateEffectiveEnd.getTime()));
			stmt.setString(DB_COL_SubstitutionNotes, strSubstitutionNotes);
			stmt.setString(DB_COL_UPC, strUPC);
			stmt.setString(DB_COL_UnitQuantity, strUnitQuantity);
			stmt.setString(DB_COL_PartQuantity, strPartQuantity);
			stmt.setBigDecimal(DB_COL_UnitWeight, doBDRounding("UnitWeight", bdUnitWeight, 10, 2));
			// StandardCarton is the only decimal column that passes -1 as the last doBDRounding
			// argument instead of 2.
			stmt.setBigDecimal(DB_COL_StandardCarton, doBDRounding("StandardCarton", bdStandardCarton, 10, -1));
			stmt.setBigDecimal(DB_COL_CartonLength, doBDRounding("CartonLength", bdCartonLength, 10, 2));
			stmt.setBigDecimal(DB_COL_CartonWidth, doBDRounding("CartonWidth", bdCartonWidth, 10, 2));
			stmt.setBigDecimal(DB_COL_CartonHeight, doBDRounding("CartonHeight", bdCartonHeight, 10, 2));
			stmt.setString(DB_COL_FreightClass, strFreightClass);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);

			stmt.setTimestamp(DB_COL_CreateDate, (dateCreateDate == null) ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);

			stmt.setTimestamp(DB_COL_UpdateDate, (dateUpdateDate == null) ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
		}
		// Records the key just written, so a later update or delete built from getWhereFilter
		// finds this row.
		strKeyDBID = strDBID;
		nKeyConfigurationID = nConfigurationID;
		bDirty = false;
		bNew = false;
		// Runs after the statement is closed and the object is marked clean and not new.
		postInsert(conn);
	}

	// UPDATE record using current member variables
	public void update(Connection conn) throws SQLException {
		// preUpdate runs before the query text is built, so changes it makes to the fields or
		// shadow keys are reflected in both the SET values and the WHERE filter.
		preUpdate(conn);
		// The SET list follows DB_COL order, so parameter N is column N. The WHERE clause is
		// appended as text, so no extra parameters follow the 32.
		String strQuery = "UPDATE " + getTableName() + " SET "
				+ conditionSelectListS(
						"DBID=?,CONFIGURATIONID=?,MANUFACTURERID=?,CATALOGNUMBER=?,DESCRIPTION=?,ACTIVE=?,EXTERNALID=?,SERIESDBID=?,SERIESID=?,USESERIESPRICING=?,COST=?,BASESELL=?,BASECOMMISSION=?,OVERAGEABLESELL=?,OVERAGEABLECOMMISSION=?,OVERAGEABLESPLIT=?,EFFECTIVEEND=?,SUBSTITUTIONNOTES=?,UPC=?,UNITQUANTITY=?,PARTQUANTITY=?,UNITWEIGHT=?,STANDARDCARTON=?,CARTONLENGTH=?,CARTONWIDTH=?,CARTONHEIGHT=?,FREIGHTCLASS=?,CREATETERRITORYID=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ")
				+ getWhereFilter(conn);

		// The statement runs whether or not bDirty is set, and every column is rewritten,
		// including unchanged ones and both key columns.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_ConfigurationID, nConfigurationID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_CatalogNumber, strCatalogNumber);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_Active, strActive);
			stmt.setString(DB_COL_ExternalID, strExternalID);
			stmt.setString(DB_COL_SeriesDBID, strSeriesDBID);
			stmt.setInt(DB_COL_SeriesID, nSeriesID);
			stmt.setString(DB_COL_UseSeriesPricing, strUseSeriesPricing);
			stmt.setBigDecimal(DB_COL_Cost, doBDRounding("Cost", bdCost, 10, 2));
			stmt.setBigDecimal(DB_COL_BaseSell, doBDRounding("BaseSell", bdBaseSell, 10, 2));
			stmt.setBigDecimal(DB_COL_BaseCommission, doBDRounding("BaseCommission", bdBaseCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_OverageableSell, doBDRounding("OverageableSell", bdOverageableSell, 10, 2));
			stmt.setBigDecimal(DB_COL_OverageableCommission, doBDRounding("OverageableCommission", bdOverageableCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_OverageableSplit, doBDRounding("OverageableSplit", bdOverageableSplit, 5, 2));

			stmt.setTimestamp(DB_COL_EffectiveEnd, (dateEffectiveEnd == null) ? null : new Timestamp(dateEffectiveEnd.getTime()));
			stmt.setString(DB_COL_SubstitutionNotes, strSubstitutionNotes);
			stmt.setString(DB_COL_UPC, strUPC);
			stmt.setString(DB_COL_UnitQuantity, strUnitQuantity);
			stmt.setString(DB_COL_PartQuantity, strPartQuantity);
			stmt.setBigDecimal(DB_COL_UnitWeight, doBDRounding("UnitWeight", bdUnitWeight, 10, 2));
			stmt.setBigDecimal(DB_COL_StandardCarton, doBDRounding("StandardCarton", bdStandardCarton, 10, -1));
			stmt.setBigDecimal(DB_COL_CartonLength, doBDRounding("CartonLength", bdCartonLength, 10, 2));
			stmt.setBigDecimal(DB_COL_CartonWidth, doBDRounding("CartonWidth", bdCartonWidth, 10, 2));
			stmt.setBigDecimal(DB_COL_CartonHeight, doBDRounding("CartonHeight", bdCartonHeight, 10, 2));
			stmt.setString(DB_COL_FreightClass, strFreightClass);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);

			stmt.setTimestamp(DB_COL_CreateDate, (dateCreateDate == null) ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);

			stmt.setTimestamp(DB_COL_UpdateDate, (dateUpdateDate == null) ? null : new Timestamp(dateUpdateDate.getTime()));
			// The update count is not read, so update returns normally whether the filter matched
			// zero, one or several rows.
			stmt.execute();
			// Cleared only when execute returns; if it throws, bDirty stays set and postUpdate is
			// not called. The shadow keys then take the key just written; bNew is left untouched.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyConfigurationID = nConfigurationID;
		}
		// Runs after the try block has closed the statement.
		postUpdate(conn);
	}

	/**
	 * Builds the key filter from the shadow keys, not the current fields. This lets update rewrite
	 * DBID or ConfigurationID in its SET list and still hit the row that was loaded, inserted or updated.
	 * Both values are inlined through quote rather than bound, so update and delete bind no
	 * parameters beyond the 32 column values.
	 */
	public String getWhereFilter(Connection conn) {
		// Example: after loading a row with ConfigurationID 7 and calling setConfigurationID(8),
		// update sets CONFIGURATIONID to 8 but filters on ConfigurationID 7 through
		// nKeyConfigurationID, and then moves the shadow key to 8.
		String strQuery = " WHERE DBID = "
				+ quote(conn, strKeyDBID)
				+ " AND ConfigurationID = " + quote(conn, nKeyConfigurationID);
		return strQuery;
	}

	// DELETE record using current member variables
	public void delete(Connection conn) throws SQLException {
		// preDelete runs before the filter text is built, and the filter comes from the shadow
		// keys, so the fields the caller currently holds do not pick the row.
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		// A plain Statement is enough because getWhereFilter inlines its values and the query has
		// no placeholders.
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		// bNew and the shadow keys are left unchanged, so the object still points at the deleted
		// key. The row count is not checked.
		bDirty = false;
		postDelete(conn);
	}

	// getters
	public String getDBID() {
		// Getters return the stored references directly, with no copying or conversion.
		return strDBID;
	}

	public int getConfigurationID() {
		return nConfigurationID;
	}

	public String getManufacturerID() {
		return strManufacturerID;
	}

	public String getCatalogNumber() {
		return strCatalogNumber;
	}

	public String getDescription() {
		return strDescription;
	}

	public String getActive() {
		return strActive;
	}

	public String getExternalID() {
		return strExternalID;
	}

	public String getSeriesDBID() {
		return strSeriesDBID;
	}

	public int getSeriesID() {
		return nSeriesID;
	}

	public String getUseSeriesPricing() {
		return strUseSeriesPricing;
	}

	/**
	 * Returns ZERO after clear but can return null after loading an SQL NULL.
	 */
	public BigDecimal getCost() {
		return bdCost;
	}

	public BigDecimal getBaseSell() {
		return bdBaseSell;
	}

	public BigDecimal getBaseCommission() {
		return bdBaseCommission;
	}

	public BigDecimal getOverageableSell() {
		return bdOverageableSell;
	}

	public BigDecimal getOverageableCommission() {
		return bdOverageableCommission;
	}

	public BigDecimal getOverageableSplit() {
		return bdOverageableSplit;
	}

	/**
	 * Returns the stored Date itself, so changing it changes the field without going through
	 * setEffectiveEnd or setting bDirty.
	 */
	public java.util.Date getEffectiveEnd() {
		return dateEffectiveEnd;
	}

	public String getSubstitutionNotes() {
		return strSubstitutionNotes;
	}

	public String getUPC() {
		return strUPC;
	}

	public String getUnitQuantity() {
		return strUnitQuantity;
	}

	public String getPartQuantity() {
		return strPartQuantity;
	}

	public BigDecimal getUnitWeight() {
		return bdUnitWeight;
	}

	public BigDecimal getStandardCarton() {
		return bdStandardCarton;
	}

	public BigDecimal getCartonLength() {
		return bdCartonLength;
	}

	public BigDecimal getCartonWidth() {
		return bdCartonWidth;
	}

	public BigDecimal getCartonHeight() {
		return bdCartonHeight;
	}

	public String getFreightClass() {
		return strFreightClass;
	}

	public String getCreateTerritoryID() {
		return strCreateTerritoryID;
	}

	public String getCreateUserID() {
		return strCreateUserID;
	}

	public java.util.Date getCreateDate() {
		return dateCreateDate;
	}

	public String getUpdateUserID() {
		return strUpdateUserID;
	}

	public java.util.Date getUpdateDate() {
		return dateUpdateDate;
	}

	// setters
	public void setDBID(String DBID) {
		// The pattern for every String setter: isChange decides whether anything happens, then
		// testLenAndSet applies the same limit getFieldLength reports, and bDirty is set. Passing
		// the current value leaves the object clean.
		if (isChange(strDBID, DBID)) {
			strDBID = testLenAndSet(DBID, 32);
			bDirty = true;
		}
	}

	public void setConfigurationID(int ConfigurationID) {
		// Int setters compare with != and store the value as given, with no range or length check.
		if (nConfigurationID != ConfigurationID) {
			nConfigurationID = ConfigurationID;
			bDirty = true;
		}
	}

	public void setManufacturerID(String ManufacturerID) {
		if (isChange(strManufacturerID, ManufacturerID)) {
			strManufacturerID = testLenAndSet(ManufacturerID, 32);
			bDirty = true;
		}
	}

	public void setCatalogNumber(String CatalogNumber) {
		if (isChange(strCatalogNumber, CatalogNumber)) {
			strCatalogNumber = testLenAndSet(CatalogNumber, 256);
			bDirty = true;
		}
	}

	public void setDescription(String Description) {
		if (isChange(strDescription, Description)) {
			// Description passes -1 to testLenAndSet, the same value getFieldLength gives for this
			// column.
			strDescription = testLenAndSet(Description, -1);
			bDirty = true;
		}
	}

	public void setActive(String Active) {
		if (isChange(strActive, Active)) {
			strActive = testLenAndSet(Active, 1);
			bDirty = true;
		}
	}

	public void setExternalID(String ExternalID) {
		if (isChange(strExternalID, ExternalID)) {
			strExternalID = testLenAndSet(ExternalID, 32);
			bDirty = true;
		}
	}

	public void setSeriesDBID(String SeriesDBID) {
		if (isChange(strSeriesDBID, SeriesDBID)) {
			strSeriesDBID = testLenAndSet(SeriesDBID, 32);
			bDirty = true;
		}
	}

	public void setSeriesID(int SeriesID) {
		if (nSeriesID != SeriesID) {
			nSeriesID = SeriesID;
			bDirty = true;
		}
	}

	public void setUseSeriesPricing(String UseSeriesPricing) {
		if (isChange(strUseSeriesPricing, UseSeriesPricing)) {
			strUseSeriesPricing = testLenAndSet(UseSeriesPricing, 1);
			bDirty = true;
		}
	}

	public void setCost(BigDecimal Cost) {
		// BigDecimal setters store the value as given, without rounding; doBDRounding applies only
		// when insert or update sends it.
		if (isChange(bdCost, Cost)) {
			bdCost = Cost;
			bDirty = true;
		}
	}

	public void setBaseSell(BigDecimal BaseSell) {
		if (isChange(bdBaseSell, BaseSell)) {
			bdBaseSell = BaseSell;
			bDirty = true;
		}
	}

	public void setBaseCommission(BigDecimal BaseCommission) {
		if (isChange(bdBaseCommission, BaseCommission)) {
			bdBaseCommission = BaseCommission;
			bDirty = true;
		}
	}

	public void setOverageableSell(BigDecimal OverageableSell) {
		if (isChange(bdOverageableSell, OverageableSell)) {
			bdOverageableSell = OverageableSell;
			bDirty = true;
		}
	}

	public void setOverageableCommission(BigDecimal OverageableCommission) {
		if (isChange(bdOverageableCommission, OverageableCommission)) {
			bdOverageableCommission = OverageableCommission;
			bDirty = true;
		}
	}

	public void setOverageableSplit(BigDecimal OverageableSplit) {
		if (isChange(bdOverageableSplit, OverageableSplit)) {
			bdOverageableSplit = OverageableSplit;
			bDirty = true;
		}
	}

	public void setEffectiveEnd(java.util.Date EffectiveEnd) {
		// Date setters keep the caller's Date reference, so later changes to that object show up
		// in this field.
		if (isChange(dateEffectiveEnd, EffectiveEnd)) {
			dateEffectiveEnd = EffectiveEnd;
			bDirty = true;
		}
	}

	public void setSubstitutionNotes(String SubstitutionNotes) {
		if (isChange(strSubstitutionNotes, SubstitutionNotes)) {
			strSubstitutionNotes = testLenAndSet(SubstitutionNotes, 255);
			bDirty = true;
		}
	}

	public void setUPC(String UPC) {
		if (isChange(strUPC, UPC)) {
			strUPC = testLenAndSet(UPC, 14);
			bDirty = true;
		}
	}

	public void setUnitQuantity(String UnitQuantity) {
		if (isChange(strUnitQuantity, UnitQuantity)) {
			strUnitQuantity = testLenAndSet(UnitQuantity, 1);
			bDirty = true;
		}
	}

	public void setPartQuantity(String PartQuantity) {
		if (isChange(strPartQuantity, PartQuantity)) {
			strPartQuantity = testLenAndSet(PartQuantity, 3);
			bDirty = true;
		}
	}

	public void setUnitWeight(BigDecimal UnitWeight) {
		if (isChange(bdUnitWeight, UnitWeight)) {
			bdUnitWeight = UnitWeight;
			bDirty = true;
		}
	}

	public void setStandardCarton(BigDecimal StandardCarton) {
		if (isChange(bdStandardCarton, StandardCarton)) {
			bdStandardCarton = StandardCarton;
			bDirty = true;
		}
	}

	public void setCartonLength(BigDecimal CartonLength) {
		if (isChange(bdCartonLength, CartonLength)) {
			bdCartonLength = CartonLength;
			bDirty = true;
		}
	}

	public void setCartonWidth(BigDecimal CartonWidth) {
		if (isChange(bdCartonWidth, CartonWidth)) {
			bdCartonWidth = CartonWidth;
			bDirty = true;
		}
	}

	public void setCartonHeight(BigDecimal CartonHeight) {
		if (isChange(bdCartonHeight, CartonHeight)) {
			bdCartonHeight = CartonHeight;
			bDirty = true;
		}
	}

	public void setFreightClass(String FreightClass) {
		if (isChange(strFreightClass, FreightClass)) {
			strFreightClass = testLenAndSet(FreightClass, 32);
			bDirty = true;
		}
	}

	public void setCreateTerritoryID(String CreateTerritoryID) {
		if (isChange(strCreateTerritoryID, CreateTerritoryID)) {
			strCreateTerritoryID = testLenAndSet(CreateTerritoryID, 32);
			bDirty = true;
		}
	}

	public void setCreateUserID(String CreateUserID) {
		if (isChange(strCreateUserID, CreateUserID)) {
			strCreateUserID = testLenAndSet(CreateUserID, 32);
			bDirty = true;
		}
	}

	public void setCreateDate(java.util.Date CreateDate) {
		if (isChange(dateCreateDate, CreateDate)) {
			dateCreateDate = CreateDate;
			bDirty = true;
		}
	}

	public void setUpdateUserID(String UpdateUserID) {
		if (isChange(strUpdateUserID, UpdateUserID)) {
			strUpdateUserID = testLenAndSet(UpdateUserID, 32);
			bDirty = true;
		}
	}

	public void setUpdateDate(java.util.Date UpdateDate) {
		if (isChange(dateUpdateDate, UpdateDate)) {
			dateUpdateDate = UpdateDate;
			bDirty = true;
		}
	}

	/**
	 * Selects every row of the table with no WHERE or ORDER BY. The caller owns the returned
	 * ResultSet and must close it.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {

		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			// Rows are returned in whatever order the database produces.
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// If executeQuery throws, there is no ResultSet whose closing would trigger
			// closeOnCompletion, so the statement is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strDBID drops the DBID condition, so the query matches that ConfigurationID under
	 * every DBID. The ConfigurationID condition is always added, including for 0.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nConfigurationID)
			throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// An empty string is not null, so "" still adds a DBID condition comparing against the
		// quoted empty value.
		if (strDBID != null) {
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}

		// Example: getMatchingRowsR(conn, null, 7) builds the SELECT with " WHERE  ConfigurationID
		// = " plus quote(conn, 7), while a non-null DBID puts its condition first and joins this
		// one with " AND ".
		strQuery += strWhere + " ConfigurationID = " + quote(conn, nConfigurationID);
		strWhere = " AND ";
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		// The same ownership rule as getAllRowsR applies: closing the returned ResultSet also
		// closes this statement.
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// Closed here because a failed executeQuery leaves no ResultSet to trigger
			// closeOnCompletion.
			stmt.close();
			throw e;
		}
	}

}
