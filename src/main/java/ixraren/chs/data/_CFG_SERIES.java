/*
 * Maps one row of the CFG_SERIES table to an object and back through JDBC. Rows come in through
 * set(ResultSet) or the constructor that calls it. They are changed through typed setters or the
 * by-name and by-index string accessors, and written out through insert, update or delete. The
 * numbered DB_COL constants serve both as ResultSet column positions and as PreparedStatement
 * parameter indexes, so the select, insert and update column lists must keep the same order. The
 * inherited bNew and bDirty flags track whether the row is stored and whether fields changed,
 * while the strKey fields keep the stored key so that update and delete still find the row after
 * the key columns are edited.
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
 * Abstract, so a concrete subclass supplies the instances; that subclass can override the getters
 * that get(int) reads through and the pre and post hooks around insert, update and delete.
 */
@SuppressWarnings("unused")
public abstract class _CFG_SERIES extends DBObject {

	/**
	 * Positions 1 to 22 follow the order of the select list, the INSERT column list and the UPDATE
	 * SET list, so adding a column means renumbering every later constant and editing all three
	 * strings together.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_SeriesID = 2;
	public static final int DB_COL_ManufacturerID = 3;
	public static final int DB_COL_ProductClass = 4;
	public static final int DB_COL_Series = 5;
	public static final int DB_COL_Description = 6;
	public static final int DB_COL_GenericRules = 7;
	public static final int DB_COL_Active = 8;
	public static final int DB_COL_SubstitutionNotes = 9;
	public static final int DB_COL_BaseCost = 10;
	public static final int DB_COL_BaseSell = 11;
	public static final int DB_COL_BaseCommission = 12;
	public static final int DB_COL_OverageableSell = 13;
	public static final int DB_COL_OverageableCommission = 14;
	public static final int DB_COL_OverageableSplit = 15;
	public static final int DB_COL_EffectiveEnd = 16;
	public static final int DB_COL_NextOptionUID = 17;
	public static final int DB_COL_CreateTerritoryID = 18;
	public static final int DB_COL_CreateUserID = 19;
	public static final int DB_COL_CreateDate = 20;
	public static final int DB_COL_UpdateUserID = 21;
	public static final int DB_COL_UpdateDate = 22;

	// Key values - these are the values in the file currently...
	//
	protected String strKeyDBID;
	/**
	 * With strKeyDBID, holds the key as last read from or written to the table; getWhereFilter
	 * uses these, not strDBID and nSeriesID, so an update after the key fields are changed still
	 * rewrites the stored row.
	 */
	protected int nKeySeriesID;

	// All of the database columns. The database may or may not restrict the maximum length.
	//
	protected String strDBID;
	/**
	 * After set(ResultSet), the String, BigDecimal and Date fields are null where the column is
	 * SQL NULL, while the int fields read 0 because ResultSet.getInt returns 0 for NULL; clear
	 * instead fills strings with "" and decimals with BigDecimal.ZERO.
	 */
	protected int nSeriesID;
	protected String strManufacturerID;
	protected String strProductClass;
	protected String strSeries;
	protected String strDescription;
	protected String strGenericRules;
	protected String strActive;
	protected String strSubstitutionNotes;
	/**
	 * The six decimal fields keep whatever scale the setter or ResultSet gave them; their sizes
	 * are passed to doBDRounding only when insert or update binds them.
	 */
	protected BigDecimal bdBaseCost;
	protected BigDecimal bdBaseSell;
	protected BigDecimal bdBaseCommission;
	protected BigDecimal bdOverageableSell;
	protected BigDecimal bdOverageableCommission;
	protected BigDecimal bdOverageableSplit;
	/**
	 * Date fields are typed java.util.Date, but set(ResultSet) fills them with java.sql.Timestamp
	 * instances.
	 */
	protected Date dateEffectiveEnd;
	protected int nNextOptionUID;
	protected String strCreateTerritoryID;
	protected String strCreateUserID;
	protected Date dateCreateDate;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;

	// Constructor, takes a result set as source of data
	// 
	public _CFG_SERIES(ResultSet res) throws SQLException {
		set(res);
	}

	// Empty construtor.
	// 
	public _CFG_SERIES() throws SQLException {
		clear(null); // sets bNew
		// clearKeys resets DBID and SeriesID again; strKeyDBID and nKeySeriesID stay at their
		// defaults, null and 0, until a load, insert or update fills them.
		clearKeys(null);
	}

	// Get the value of the field by name.
	// 
	@Override
	public String get(String name) {

		// Names match case-insensitively but exactly, so "seriesid" finds SeriesID while "Series"
		// never matches SeriesID; an unknown name falls through to return null.
		if (name.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		// Int columns are rendered with "" +, so a zero SeriesID comes back as "0", never null.
		if (name.compareToIgnoreCase("SeriesID") == 0)
			return "" + nSeriesID;
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (name.compareToIgnoreCase("ProductClass") == 0)
			return strProductClass;
		if (name.compareToIgnoreCase("Series") == 0)
			return strSeries;
		if (name.compareToIgnoreCase("Description") == 0)
			return strDescription;
		if (name.compareToIgnoreCase("GenericRules") == 0)
			return strGenericRules;
		if (name.compareToIgnoreCase("Active") == 0)
			return strActive;
		if (name.compareToIgnoreCase("SubstitutionNotes") == 0)
			return strSubstitutionNotes;
		// Decimal columns return null instead of throwing when the field is null, as
		// set(ResultSet) leaves it for a SQL NULL; otherwise BigDecimal.toString gives the text,
		// for example "12.50" for 12.50 with scale 2.
		if (name.compareToIgnoreCase("BaseCost") == 0)
			return bdBaseCost == null ? null : bdBaseCost.toString();
		if (name.compareToIgnoreCase("BaseSell") == 0)
			return bdBaseSell == null ? null : bdBaseSell.toString();
		if (name.compareToIgnoreCase("BaseCommission") == 0)
			return bdBaseCommission == null ? null : bdBaseCommission.toString();
		if (name.compareToIgnoreCase("OverageableSell") == 0)
			return bdOverageableSell == null ? null : bdOverageableSell.toString();
		if (name.compareToIgnoreCase("OverageableCommission") == 0)
			return bdOverageableCommission == null ? null : bdOverageableCommission.toString();
		if (name.compareToIgnoreCase("OverageableSplit") == 0)
			return bdOverageableSplit == null ? null : bdOverageableSplit.toString();
		// Date columns go through the inherited getD2S, the same call get(int) uses, so both
		// lookups give the same text for a date.
		if (name.compareToIgnoreCase("EffectiveEnd") == 0)
			return getD2S(dateEffectiveEnd);
		if (name.compareToIgnoreCase("NextOptionUID") == 0)
			return "" + nNextOptionUID;
		if (name.compareToIgnoreCase("CreateTerritoryID") == 0)
			return strCreateTerritoryID;
		if (name.compareToIgnoreCase("CreateUserID") == 0)
			return strCreateUserID;
		if (name.compareToIgnoreCase("CreateDate") == 0)
			return getD2S(dateCreateDate);
		if (name.compareToIgnoreCase("UpdateUserID") == 0)
			return strUpdateUserID;
		if (name.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
		return null;
	}

	// Set the value of a field by name. This could be in string, numeric or
	// date format....
	// 
	@Override
	public void setByName(String name, String strValue) {

		// Every test runs because there is no else, but the names are distinct, so at most one
		// setter fires; a name that matches none is ignored without error. Values pass through the
		// typed setters, so length limits and the bDirty flag apply as for direct calls.
		if (name.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		// Text is converted before the typed setter sees it: by intOrZero for int columns,
		// bdOrZero for decimals and getS2D for dates, all inherited.
		if (name.compareToIgnoreCase("SeriesID") == 0)
			setSeriesID(intOrZero(strValue));
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (name.compareToIgnoreCase("ProductClass") == 0)
			setProductClass(strValue);
		if (name.compareToIgnoreCase("Series") == 0)
			setSeries(strValue);
		if (name.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);
		if (name.compareToIgnoreCase("GenericRules") == 0)
			setGenericRules(strValue);
		if (name.compareToIgnoreCase("Active") == 0)
			setActive(strValue);
		if (name.compareToIgnoreCase("SubstitutionNotes") == 0)
			setSubstitutionNotes(strValue);
		if (name.compareToIgnoreCase("BaseCost") == 0)
			setBaseCost(bdOrZero(strValue));
		if (name.compareToIgnoreCase("BaseSell") == 0)
			setBaseSell(bdOrZero(strValue));
		if (name.compareToIgnoreCase("BaseCommission") == 0)
			setBaseCommission(bdOrZero(strValue));
		if (name.compareToIgnoreCase("OverageableSell") == 0)
			setOverageableSell(bdOrZero(strValue));
		if (name.compareToIgnoreCase("OverageableCommission") == 0)
			setOverageableCommission(bdOrZero(strValue));
		if (name.compareToIgnoreCase("OverageableSplit") == 0)
			setOverageableSplit(bdOrZero(strValue));
		if (name.compareToIgnoreCase("EffectiveEnd") == 0)
			setEffectiveEnd(getS2D(strValue));
		if (name.compareToIgnoreCase("NextOptionUID") == 0)
			setNextOptionUID(intOrZero(strValue));
		if (name.compareToIgnoreCase("CreateTerritoryID") == 0)
			setCreateTerritoryID(strValue);
		if (name.compareToIgnoreCase("CreateUserID") == 0)
			setCreateUserID(strValue);
		if (name.compareToIgnoreCase("CreateDate") == 0)
			setCreateDate(getS2D(strValue));
		if (name.compareToIgnoreCase("UpdateUserID") == 0)
			setUpdateUserID(strValue);
		if (name.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
	}

	// Get the value of the field by index.
	// 
	@Override
	public String get(int index) {

		// Unlike get(String), this reads through the public getters, so a subclass that overrides
		// a getter changes what index lookup returns but not what name lookup returns.
		if (index == DB_COL_DBID)
			return getDBID();
		if (index == DB_COL_SeriesID)
			return "" + getSeriesID();
		if (index == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (index == DB_COL_ProductClass)
			return getProductClass();
		if (index == DB_COL_Series)
			return getSeries();
		if (index == DB_COL_Description)
			return getDescription();
		if (index == DB_COL_GenericRules)
			return getGenericRules();
		if (index == DB_COL_Active)
			return getActive();
		if (index == DB_COL_SubstitutionNotes)
			return getSubstitutionNotes();
		// The getter is called twice, once for the null test and once for toString.
		if (index == DB_COL_BaseCost)
			return getBaseCost() == null ? null : getBaseCost().toString();
		if (index == DB_COL_BaseSell)
			return getBaseSell() == null ? null : getBaseSell().toString();
		if (index == DB_COL_BaseCommission)
			return getBaseCommission() == null ? null : getBaseCommission().toString();
		if (index == DB_COL_OverageableSell)
			return getOverageableSell() == null ? null : getOverageableSell().toString();
		if (index == DB_COL_OverageableCommission)
			return getOverageableCommission() == null ? null : getOverageableCommission().toString();
		if (index == DB_COL_OverageableSplit)
			return getOverageableSplit() == null ? null : getOverageableSplit().toString();
		if (index == DB_COL_EffectiveEnd)
			return getD2S(getEffectiveEnd());
		if (index == DB_COL_NextOptionUID)
			return "" + getNextOptionUID();
		if (index == DB_COL_CreateTerritoryID)
			return getCreateTerritoryID();
		if (index == DB_COL_CreateUserID)
			return getCreateUserID();
		if (index == DB_COL_CreateDate)
			return getD2S(getCreateDate());
		if (index == DB_COL_UpdateUserID)
			return getUpdateUserID();
		if (index == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		// Indexes outside 1 to 22 return null.
		return null;
	}

	// Get the length by index
	// 
	public int getFieldLength(int index) {

		// For string columns the lengths equal the limits the setters pass to testLenAndSet, and
		// for decimal columns they equal the first size given to doBDRounding in insert and
		// update. The value -1 marks SeriesID, GenericRules, NextOptionUID, the dates and any
		// unknown index.
		if (index == DB_COL_DBID)
			return 32;
		if (index == DB_COL_SeriesID)
			return -1;
		if (index == DB_COL_ManufacturerID)
			return 32;
		if (index == DB_COL_ProductClass)
			return 32;
		if (index == DB_COL_Series)
			return 32;
		if (index == DB_COL_Description)
			return 2048;
		if (index == DB_COL_GenericRules)
			return -1;
		if (index == DB_COL_Active)
			return 1;
		if (index == DB_COL_SubstitutionNotes)
			return 255;
		if (index == DB_COL_BaseCost)
			return 10;
		if (index == DB_COL_BaseSell)
			return 10;
		if (index == DB_COL_BaseCommission)
			return 5;
		if (index == DB_COL_OverageableSell)
			return 10;
		if (index == DB_COL_OverageableCommission)
			return 5;
		if (index == DB_COL_OverageableSplit)
			return 5;
		if (index == DB_COL_EffectiveEnd)
			return -1;
		if (index == DB_COL_NextOptionUID)
			return -1;
		if (index == DB_COL_CreateTerritoryID)
			return 32;
		if (index == DB_COL_CreateUserID)
			return 32;
		if (index == DB_COL_CreateDate)
			return -1;
		if (index == DB_COL_UpdateUserID)
			return 32;
		if (index == DB_COL_UpdateDate)
			return -1;
		return -1;
	}

	// Get the length by name
	// 
	public int getFieldLength(String name) {

		// Same table as getFieldLength(int), keyed by name without regard to case, so
		// getFieldLength("description") returns 2048 and an unknown name returns -1; both copies
		// must change together when a column length changes.
		if (name.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (name.compareToIgnoreCase("SeriesID") == 0)
			return -1;
		if (name.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (name.compareToIgnoreCase("ProductClass") == 0)
			return 32;
		if (name.compareToIgnoreCase("Series") == 0)
			return 32;
		if (name.compareToIgnoreCase("Description") == 0)
			return 2048;
		if (name.compareToIgnoreCase("GenericRules") == 0)
			return -1;
		if (name.compareToIgnoreCase("Active") == 0)
			return 1;
		if (name.compareToIgnoreCase("SubstitutionNotes") == 0)
			return 255;
		if (name.compareToIgnoreCase("BaseCost") == 0)
			return 10;
		if (name.compareToIgnoreCase("BaseSell") == 0)
			return 10;
		if (name.compareToIgnoreCase("BaseCommission") == 0)
			return 5;
		if (name.compareToIgnoreCase("OverageableSell") == 0)
			return 10;
		if (name.compareToIgnoreCase("OverageableCommission") == 0)
			return 5;
		if (name.compareToIgnoreCase("OverageableSplit") == 0)
			return 5;
		if (name.compareToIgnoreCase("EffectiveEnd") == 0)
			return -1;
		if (name.compareToIgnoreCase("NextOptionUID") == 0)
			return -1;
		if (name.compareToIgnoreCase("CreateTerritoryID") == 0)
			return 32;
		if (name.compareToIgnoreCase("CreateUserID") == 0)
			return 32;
		if (name.compareToIgnoreCase("CreateDate") == 0)
			return -1;
		if (name.compareToIgnoreCase("UpdateUserID") == 0)
			return 32;
		if (name.compareToIgnoreCase("UpdateDate") == 0)
			return -1;
		return -1;
	}

	// Set the value of a field by index. This could be a number or date as
	// well...
	// 
	@Override
	public void set(int index, String strValue) {

		// Same conversions as setByName; an index outside 1 to 22 changes nothing.
		if (index == DB_COL_DBID)
			setDBID(strValue);
		if (index == DB_COL_SeriesID)
			setSeriesID(intOrZero(strValue));
		if (index == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (index == DB_COL_ProductClass)
			setProductClass(strValue);
		if (index == DB_COL_Series)
			setSeries(strValue);
		if (index == DB_COL_Description)
			setDescription(strValue);
		if (index == DB_COL_GenericRules)
			setGenericRules(strValue);
		if (index == DB_COL_Active)
			setActive(strValue);
		if (index == DB_COL_SubstitutionNotes)
			setSubstitutionNotes(strValue);
		if (index == DB_COL_BaseCost)
			setBaseCost(bdOrZero(strValue));
		if (index == DB_COL_BaseSell)
			setBaseSell(bdOrZero(strValue));
		if (index == DB_COL_BaseCommission)
			setBaseCommission(bdOrZero(strValue));
		if (index == DB_COL_OverageableSell)
			setOverageableSell(bdOrZero(strValue));
		if (index == DB_COL_OverageableCommission)
			setOverageableCommission(bdOrZero(strValue));
		if (index == DB_COL_OverageableSplit)
			setOverageableSplit(bdOrZero(strValue));
		if (index == DB_COL_EffectiveEnd)
			setEffectiveEnd(getS2D(strValue));
		if (index == DB_COL_NextOptionUID)
			setNextOptionUID(intOrZero(strValue));
		if (index == DB_COL_CreateTerritoryID)
			setCreateTerritoryID(strValue);
		if (index == DB_COL_CreateUserID)
			setCreateUserID(strValue);
		if (index == DB_COL_CreateDate)
			setCreateDate(getS2D(strValue));
		if (index == DB_COL_UpdateUserID)
			setUpdateUserID(strValue);
		if (index == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
	}

	// Get back the entire select list, no conditions
	// 
	public String getSelectList() {
		// Delegates to the static form so that instance and static queries share one column list.
		return getSelectListS();
	}

	// Static version of above
	// 
	@SuppressWarnings("static-access")
	public static String getSelectListS() {

		// This order sets the positions that set(ResultSet) reads by DB_COL number, so it must
		// match the constants; the list passes through the inherited conditionSelectListS before
		// use.
		return conditionSelectListS(
				"DBID,SERIESID,MANUFACTURERID,PRODUCTCLASS,SERIES,DESCRIPTION,GENERICRULES,"
						+ "ACTIVE,SUBSTITUTIONNOTES,BASECOST,BASESELL,BASECOMMISSION,OVERAGEABLESELL,"
						+ "OVERAGEABLECOMMISSION,OVERAGEABLESPLIT,EFFECTIVEEND,NEXTOPTIONUID,"
						+ "CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
	}

	// Return a table name.
	// 
	public String getTableName() {
		// insert, update and delete take the name from this instance method, while getAllRowsR and
		// getMatchingRowsR use getTableNameS, so overriding only this one moves the write path but
		// not the static reads.
		return "CFG_SERIES";
	}

	// Static version of above
	//
	public static String getTableNameS() {
		return "CFG_SERIES";
	}

	// Clear the data in the object to its empty state. The dates are set
	// from getDBTime using the passed connection, which may be null.
	// 
	public void clear(Connection conn) throws SQLException {
		// Marks the object as a row not yet stored; bDirty and the strKey fields are left as they
		// were.
		bNew = true;

		strDBID = "";
		nSeriesID = 0;
		strManufacturerID = "";
		strProductClass = "";
		strSeries = "";
		strDescription = "";
		strGenericRules = "";
		strActive = "";
		strSubstitutionNotes = "";
		bdBaseCost = BigDecimal.ZERO;
		bdBaseSell = BigDecimal.ZERO;
		bdBaseCommission = BigDecimal.ZERO;
		bdOverageableSell = BigDecimal.ZERO;
		bdOverageableCommission = BigDecimal.ZERO;
		bdOverageableSplit = BigDecimal.ZERO;
		dateEffectiveEnd = getDBTime(conn);
		nNextOptionUID = 0;
		strCreateTerritoryID = "";
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
	}

	// Clear just the keys which are in use.
	// 
	public void clearKeys(Connection conn) throws SQLException {
		bNew = true;

		strDBID = "";
		nSeriesID = 0;
	}

	// Fill this entire object from the passed result set, bNew and bDirty are
	// false,
	// assume the record is in sync with memory...
	//
	// Note: do not close/release the input resultset, this is done elsewhere.
	// More rows may
	// follow.
	// 
	public void set(ResultSet res) throws SQLException {

		// A loaded row counts as stored and unchanged; fields are assigned directly, bypassing the
		// setters, so no length checks run and bDirty stays false.
		bNew = false;
		bDirty = false;

		// Each non-null string is passed through StringExtras.rtrim before it is stored; null
		// columns stay null.
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// Because getInt returns 0 for SQL NULL, a NULL SeriesID cannot be told apart from 0 once
		// it is loaded.
		nSeriesID = res.getInt(DB_COL_SeriesID);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strProductClass = res.getString(DB_COL_ProductClass);
		if (strProductClass != null)
			strProductClass = StringExtras.rtrim(strProductClass);
		strSeries = res.getString(DB_COL_Series);
		if (strSeries != null)
			strSeries = StringExtras.rtrim(strSeries);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null)
			strDescription = StringExtras.rtrim(strDescription);
		strGenericRules = res.getString(DB_COL_GenericRules);
		if (strGenericRules != null)
			strGenericRules = StringExtras.rtrim(strGenericRules);
		strActive = res.getString(DB_COL_Active);
		if (strActive != null)
			strActive = StringExtras.rtrim(strActive);
		strSubstitutionNotes = res.getString(DB_COL_SubstitutionNotes);
		if (strSubstitutionNotes != null)
			strSubstitutionNotes = StringExtras.rtrim(strSubstitutionNotes);
		// getBigDecimal and getTimestamp return null for SQL NULL, so these fields may be null
		// afterwards.
		bdBaseCost = res.getBigDecimal(DB_COL_BaseCost);
		bdBaseSell = res.getBigDecimal(DB_COL_BaseSell);
		bdBaseCommission = res.getBigDecimal(DB_COL_BaseCommission);
		bdOverageableSell = res.getBigDecimal(DB_COL_OverageableSell);
		bdOverageableCommission = res.getBigDecimal(DB_COL_OverageableCommission);
		bdOverageableSplit = res.getBigDecimal(DB_COL_OverageableSplit);
		dateEffectiveEnd = res.getTimestamp(DB_COL_EffectiveEnd);
		nNextOptionUID = res.getInt(DB_COL_NextOptionUID);
		strCreateTerritoryID = res.getString(DB_COL_CreateTerritoryID);
		if (strCreateTerritoryID != null)
			strCreateTerritoryID = StringExtras.rtrim(strCreateTerritoryID);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null)
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null)
			strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);

		// Preserve the keys for future reference.
		//
		strKeyDBID = strDBID;
		nKeySeriesID = nSeriesID;
	}

	// Copy the data from all fields.
	// 
	public void copyAll(_CFG_SERIES obj) {
		// Copies every column value but not the strKey fields, bNew or bDirty, so an update after
		// copyAll still targets this object's own stored row. Date instances end up shared with
		// obj, so changing one date in place changes both objects.
		strDBID = obj.strDBID;
		nSeriesID = obj.nSeriesID;
		strManufacturerID = obj.strManufacturerID;
		strProductClass = obj.strProductClass;
		strSeries = obj.strSeries;
		strDescription = obj.strDescription;
		strGenericRules = obj.strGenericRules;
		strActive = obj.strActive;
		strSubstitutionNotes = obj.strSubstitutionNotes;
		bdBaseCost = obj.bdBaseCost;
		bdBaseSell = obj.bdBaseSell;
		bdBaseCommission = obj.bdBaseCommission;
		bdOverageableSell = obj.bdOverageableSell;
		bdOverageableCommission = obj.bdOverageableCommission;
		bdOverageableSplit = obj.bdOverageableSplit;
		dateEffectiveEnd = obj.dateEffectiveEnd;
		nNextOptionUID = obj.nNextOptionUID;
		strCreateTerritoryID = obj.strCreateTerritoryID;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
	}

	// Perform a generic insert.
	// 
	public void insert(Connection conn) throws SQLException {

		// preInsert runs before any value is bound, so a hook that adjusts fields affects what is
		// written.
		preInsert(conn);

		// The 22 placeholders bind in DB_COL order because the column list matches the constant
		// numbering; a new column also needs one more "?".
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS(
				"DBID,SERIESID,MANUFACTURERID,PRODUCTCLASS,SERIES,DESCRIPTION,GENERICRULES,"
						+ "ACTIVE,SUBSTITUTIONNOTES,BASECOST,BASESELL,BASECOMMISSION,OVERAGEABLESELL,"
						+ "OVERAGEABLECOMMISSION,OVERAGEABLESPLIT,EFFECTIVEEND,NEXTOPTIONUID,"
						+ "CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE") + ")" + "VALUES"
				+ "(" + "?,?,?,?,?,"
				+ "?,?,?,?,?,"
				+ "?,?,?,?,?," + "?,?,?,?,?,"
				+ "?,?" + ")";

		// try-with-resources closes the statement even when execute throws; in that case the keys
		// and flags below are not updated and postInsert does not run.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {

			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_SeriesID, nSeriesID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_ProductClass, strProductClass);
			stmt.setString(DB_COL_Series, strSeries);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_GenericRules, strGenericRules);
			stmt.setString(DB_COL_Active, strActive);
			stmt.setString(DB_COL_SubstitutionNotes, strSubstitutionNotes);
			// The second argument of each rounding call equals the length getFieldLength reports
			// for that column, 10 or 5, and the column name is passed with the value.
			stmt.setBigDecimal(DB_COL_BaseCost, doBDRounding("BaseCost", bdBaseCost, 10, 2));
			stmt.setBigDecimal(DB_COL_BaseSell, doBDRounding("BaseSell", bdBaseSell, 10, 2));
			stmt.setBigDecimal(DB_COL_BaseCommission, doBDRounding("BaseCommission", bdBaseCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_OverageableSell, doBDRounding("OverageableSell", bdOverageableSell, 10, 2));
			stmt.setBigDecimal(DB_COL_OverageableCommission, doBDRounding("OverageableCommission", bdOverageableCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_OverageableSplit, doBDRounding("OverageableSplit", bdOverageableSplit, 5, 2));
			// Dates are bound as Timestamps built from their millisecond value, and a null date
			// binds SQL NULL.
			stmt.setTimestamp(DB_COL_EffectiveEnd, dateEffectiveEnd == null ? null : new Timestamp(dateEffectiveEnd.getTime()));
			stmt.setInt(DB_COL_NextOptionUID, nNextOptionUID);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
		}

		// Set key so can be updated properly.
		//
		strKeyDBID = strDBID;
		nKeySeriesID = nSeriesID;
		// These flags are cleared only after a successful execute, so a failed insert leaves the
		// object marked new and dirty.
		bDirty = false;
		bNew = false;

		// postInsert runs after the keys are recorded, so it sees the object in its stored state.
		postInsert(conn);
	}

	// Update the record
	// 
	public void update(Connection conn) throws SQLException {

		// preUpdate runs before getWhereFilter reads the saved keys into the query text.
		preUpdate(conn);

		// Only the SET list uses placeholders, because getWhereFilter appends the key as quoted
		// literals; this keeps parameter indexes 1 to 22 lined up with the DB_COL numbers.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS(
				"DBID=?,SERIESID=?,MANUFACTURERID=?,PRODUCTCLASS=?,"
						+ "SERIES=?,DESCRIPTION=?,GENERICRULES=?,"
						+ "ACTIVE=?,SUBSTITUTIONNOTES=?,BASECOST=?,BASESELL=?,BASECOMMISSION=?,"
						+ "OVERAGEABLESELL=?,OVERAGEABLECOMMISSION=?,OVERAGEABLESPLIT=?,"
						+ "EFFECTIVEEND=?,NEXTOPTIONUID=?,CREATETERRITORYID=?,CREATEUSERID=?,"
						+ "CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ") + getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery);) {

			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_SeriesID, nSeriesID);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_ProductClass, strProductClass);
			stmt.setString(DB_COL_Series, strSeries);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_GenericRules, strGenericRules);
			stmt.setString(DB_COL_Active, strActive);
			stmt.setString(DB_COL_SubstitutionNotes, strSubstitutionNotes);
			stmt.setBigDecimal(DB_COL_BaseCost, doBDRounding("BaseCost", bdBaseCost, 10, 2));
			stmt.setBigDecimal(DB_COL_BaseSell, doBDRounding("BaseSell", bdBaseSell, 10, 2));
			stmt.setBigDecimal(DB_COL_BaseCommission, doBDRounding("BaseCommission", bdBaseCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_OverageableSell, doBDRounding("OverageableSell", bdOverageableSell, 10, 2));
			stmt.setBigDecimal(DB_COL_OverageableCommission, doBDRounding("OverageableCommission", bdOverageableCommission, 5, 2));
			stmt.setBigDecimal(DB_COL_OverageableSplit, doBDRounding("OverageableSplit", bdOverageableSplit, 5, 2));
			stmt.setTimestamp(DB_COL_EffectiveEnd, dateEffectiveEnd == null ? null : new Timestamp(dateEffectiveEnd.getTime()));
			stmt.setInt(DB_COL_NextOptionUID, nNextOptionUID);
			stmt.setString(DB_COL_CreateTerritoryID, strCreateTerritoryID);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
			// The keys are refreshed after execute, so a changed key becomes the target of the
			// next update or delete. For example, if a row with DBID "A" and SeriesID 3 gets
			// SeriesID 4, the WHERE clause uses 3 and nKeySeriesID then becomes 4.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeySeriesID = nSeriesID;
		}

		// This is skipped when the update throws, since the exception leaves the method first.
		postUpdate(conn);
	}

	// Return the where clause for the currently loaded row (used in updates and
	// deletes)
	// 
	public String getWhereFilter(Connection conn) {
		// Condition WHERE key clause...
		//
		String strQuery = " WHERE " + "DBID" + " = " + quote(conn, strKeyDBID) + " AND " + "SeriesID" + " = "
				+ quote(conn, nKeySeriesID);

		// Built from the strKey fields, which only set(ResultSet), insert and update fill, so an
		// object that was never loaded or written still carries the defaults null and 0 here.
		return strQuery;
	}

	// Delete the row from the database
	// 
	public void delete(Connection conn) throws SQLException {
		// preDelete runs before the filter text is built.
		preDelete(conn);

		// A plain Statement is enough, since the key values are already embedded by
		// getWhereFilter.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		try (Statement stmt = conn.createStatement();) {
			stmt.execute(strQuery);
		}
		// Only bDirty is reset here; bNew and the strKey fields keep their values.
		bDirty = false;

		postDelete(conn);
	}

	// Getters.
	// 
	public String getDBID() {
		return strDBID;
	}

	/**
	 * Returns 0 both for a cleared object and for a row whose SeriesID was NULL.
	 */
	public int getSeriesID() {
		return nSeriesID;
	}

	public String getManufacturerID() {
		return strManufacturerID;
	}

	public String getProductClass() {
		return strProductClass;
	}

	public String getSeries() {
		return strSeries;
	}

	public String getDescription() {
		return strDescription;
	}

	public String getGenericRules() {
		return strGenericRules;
	}

	public String getActive() {
		return strActive;
	}

	public String getSubstitutionNotes() {
		return strSubstitutionNotes;
	}

	/**
	 * May return null after a load from a NULL column, while clear leaves BigDecimal.ZERO.
	 */
	public BigDecimal getBaseCost() {
		return bdBaseCost;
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
	 * Returns the object's own Date instance, so changing it in place alters the field without
	 * marking bDirty.
	 */
	public Date getEffectiveEnd() {
		return dateEffectiveEnd;
	}

	public int getNextOptionUID() {
		return nNextOptionUID;
	}

	public String getCreateTerritoryID() {
		return strCreateTerritoryID;
	}

	public String getCreateUserID() {
		return strCreateUserID;
	}

	public Date getCreateDate() {
		return dateCreateDate;
	}

	public String getUpdateUserID() {
		return strUpdateUserID;
	}

	public Date getUpdateDate() {
		return dateUpdateDate;
	}

	// Setters.
	//
	public void setDBID(String strDBID) {
		// The value is stored only when isChange reports a difference, so setting an equal value
		// leaves bDirty alone; testLenAndSet gets the limit 32 that getFieldLength also reports.
		if (isChange(this.strDBID, strDBID)) {
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	public void setSeriesID(int nSeriesID) {
		// A plain int comparison, so setting 0 over 0 counts as no change.
		if (this.nSeriesID != nSeriesID) {
			this.nSeriesID = nSeriesID;
			bDirty = true;
		}
	}

	public void setManufacturerID(String strManufacturerID) {
		if (isChange(this.strManufacturerID, strManufacturerID)) {
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}

	public void setProductClass(String strProductClass) {
		if (isChange(this.strProductClass, strProductClass)) {
			this.strProductClass = testLenAndSet(strProductClass, 32);
			bDirty = true;
		}
	}

	public void setSeries(String strSeries) {
		if (isChange(this.strSeries, strSeries)) {
			this.strSeries = testLenAndSet(strSeries, 32);
			bDirty = true;
		}
	}

	public void setDescription(String strDescription) {
		if (isChange(this.strDescription, strDescription)) {
			this.strDescription = testLenAndSet(strDescription, 2048);
			bDirty = true;
		}
	}

	public void setGenericRules(String strGenericRules) {
		if (isChange(this.strGenericRules, strGenericRules)) {
			// The limit of -1 matches what getFieldLength reports for GenericRules.
			this.strGenericRules = testLenAndSet(strGenericRules, -1);
			bDirty = true;
		}
	}

	public void setActive(String strActive) {
		if (isChange(this.strActive, strActive)) {
			// The limit of 1 matches what getFieldLength reports for Active.
			this.strActive = testLenAndSet(strActive, 1);
			bDirty = true;
		}
	}

	public void setSubstitutionNotes(String strSubstitutionNotes) {
		if (isChange(this.strSubstitutionNotes, strSubstitutionNotes)) {
			this.strSubstitutionNotes = testLenAndSet(strSubstitutionNotes, 255);
			bDirty = true;
		}
	}

	public void setBaseCost(BigDecimal bdBaseCost) {
		// Decimal setters store the reference with no length check; the sizes 10 or 5 are applied
		// only when insert or update binds the value through doBDRounding.
		if (isChange(this.bdBaseCost, bdBaseCost)) {
			this.bdBaseCost = bdBaseCost;
			bDirty = true;
		}
	}

	public void setBaseSell(BigDecimal bdBaseSell) {
		if (isChange(this.bdBaseSell, bdBaseSell)) {
			this.bdBaseSell = bdBaseSell;
			bDirty = true;
		}
	}

	public void setBaseCommission(BigDecimal bdBaseCommission) {
		if (isChange(this.bdBaseCommission, bdBaseCommission)) {
			this.bdBaseCommission = bdBaseCommission;
			bDirty = true;
		}
	}

	public void setOverageableSell(BigDecimal bdOverageableSell) {
		if (isChange(this.bdOverageableSell, bdOverageableSell)) {
			this.bdOverageableSell = bdOverageableSell;
			bDirty = true;
		}
	}

	public void setOverageableCommission(BigDecimal bdOverageableCommission) {
		if (isChange(this.bdOverageableCommission, bdOverageableCommission)) {
			this.bdOverageableCommission = bdOverageableCommission;
			bDirty = true;
		}
	}

	public void setOverageableSplit(BigDecimal bdOverageableSplit) {
		if (isChange(this.bdOverageableSplit, bdOverageableSplit)) {
			this.bdOverageableSplit = bdOverageableSplit;
			bDirty = true;
		}
	}

	public void setEffectiveEnd(Date dateEffectiveEnd) {
		// Date setters store the caller's instance, so later changes the caller makes to that Date
		// show up here without marking the object dirty.
		if (isChange(this.dateEffectiveEnd, dateEffectiveEnd)) {
			this.dateEffectiveEnd = dateEffectiveEnd;
			bDirty = true;
		}
	}

	public void setNextOptionUID(int nNextOptionUID) {
		if (this.nNextOptionUID != nNextOptionUID) {
			this.nNextOptionUID = nNextOptionUID;
			bDirty = true;
		}
	}

	public void setCreateTerritoryID(String strCreateTerritoryID) {
		if (isChange(this.strCreateTerritoryID, strCreateTerritoryID)) {
			this.strCreateTerritoryID = testLenAndSet(strCreateTerritoryID, 32);
			bDirty = true;
		}
	}

	public void setCreateUserID(String strCreateUserID) {
		if (isChange(this.strCreateUserID, strCreateUserID)) {
			this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
			bDirty = true;
		}
	}

	public void setCreateDate(Date dateCreateDate) {
		if (isChange(this.dateCreateDate, dateCreateDate)) {
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}

	public void setUpdateUserID(String strUpdateUserID) {
		if (isChange(this.strUpdateUserID, strUpdateUserID)) {
			this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
			bDirty = true;
		}
	}

	public void setUpdateDate(Date dateUpdateDate) {
		if (isChange(this.dateUpdateDate, dateUpdateDate)) {
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	// Static access method; returns a resultset of all rows.
	// 
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// Selects every row with no WHERE or ORDER BY, so the database decides the row order.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// If the query fails there is no ResultSet to trigger closeOnCompletion, so the
			// statement is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	// Get a query on this set
	//
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nSeriesID) throws SQLException {

		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		// Then 1 to 2 predicates joined by AND
		//
		if (strDBID != null) {
			// A null strDBID drops this predicate, so the query matches the series ID under every
			// DBID. For example, (conn, null, 7) gives SELECT ... FROM CFG_SERIES WHERE SeriesID =
			// quote(conn, 7).
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}

		// SeriesID is always filtered, even when it is 0, because an int has no null case; with a
		// DBID the clause reads WHERE DBID = ... AND SeriesID = ....
		strQuery += strWhere + " SeriesID = " + quote(conn, nSeriesID);
		strWhere = " AND ";

		// Statement handling matches getAllRowsR: the caller closes the returned ResultSet, and
		// closeOnCompletion then closes this statement too.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
}
