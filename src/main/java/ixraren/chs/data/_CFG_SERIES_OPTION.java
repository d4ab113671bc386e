/*
 * Maps one row of the CFG_SERIES_OPTION table to an object with eleven columns. Three of them,
 * DBID, SeriesID and SequenceID, form the key that locates the row. Rows come in through
 * set(ResultSet) or the static query methods. They are changed through the typed setters or the
 * string-based set and setByName, and go out through insert, update or delete. The DB_COL
 * constants serve as both ResultSet column positions and PreparedStatement parameter positions, so
 * the select list, the INSERT column list and the UPDATE SET list must keep one order. The bNew
 * and bDirty flags and the key copies are shared state that loading, writing and the setters keep
 * in step.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

abstract public class _CFG_SERIES_OPTION extends DBObject
{
	/**
	 * Positions 1 to 11 follow the column order of the select list. set(ResultSet) reads by these
	 * positions, and insert and update bind by them, so adding or reordering a column means
	 * changing the constants and every column list together.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_SeriesID = 2;
	public static final int DB_COL_SequenceID = 3;
	public static final int DB_COL_OptionUID = 4;
	public static final int DB_COL_Description = 5;
	public static final int DB_COL_Required = 6;
	public static final int DB_COL_RequiredForPrice = 7;
	public static final int DB_COL_OptionType = 8;
	public static final int DB_COL_MinLength = 9;
	public static final int DB_COL_MaxLength = 10;
	public static final int DB_COL_Rules = 11;
	/**
	 * Key copies hold the identity of the row as last loaded, inserted or updated. Changing DBID, SeriesID
	 * or SequenceID through a setter leaves these alone, so update still finds the row by its old
	 * keys.
	 */
	protected String strKeyDBID;
	protected int nKeySeriesID;
	protected int nKeySequenceID;

	/**
	 * Current values. String fields hold "" after clear but may hold null after set(ResultSet)
	 * when the column is SQL NULL. Int fields read 0 for a NULL column, because ResultSet.getInt
	 * returns 0 in that case.
	 */
	protected String strDBID;
	protected int nSeriesID;
	protected int nSequenceID;
	protected int nOptionUID;
	protected String strDescription;
	protected String strRequired;
	protected String strRequiredForPrice;
	protected String strOptionType;
	protected int nMinLength;
	protected int nMaxLength;
	protected String strRules;

	/**
	 * Reads the row the ResultSet is already positioned on, so the caller must have called next()
	 * first; the object starts as not new and not dirty.
	 */
	public _CFG_SERIES_OPTION(java.sql.ResultSet res) throws SQLException
		{ set(res); }

	/**
	 * Starts a blank record with bNew set, ready for insert.
	 */
	public _CFG_SERIES_OPTION() throws SQLException
		{ clear(null); clearKeys(null); }

	/**
	 * Name matching ignores case, so get("seriesid") with nSeriesID 7 returns "7". Integers come
	 * back as decimal text. An unknown name returns null, and a null name throws
	 * NullPointerException from compareToIgnoreCase.
	 */
	public String get(String fieldName)
	{
		if (fieldName.compareToIgnoreCase("DBID") == 0) return strDBID;
		if (fieldName.compareToIgnoreCase("SeriesID") == 0) return "" + nSeriesID;
		if (fieldName.compareToIgnoreCase("SequenceID") == 0) return "" + nSequenceID;
		if (fieldName.compareToIgnoreCase("OptionUID") == 0) return "" + nOptionUID;
		if (fieldName.compareToIgnoreCase("Description") == 0) return strDescription;
		if (fieldName.compareToIgnoreCase("Required") == 0) return strRequired;
		if (fieldName.compareToIgnoreCase("RequiredForPrice") == 0) return strRequiredForPrice;
		if (fieldName.compareToIgnoreCase("OptionType") == 0) return strOptionType;
		if (fieldName.compareToIgnoreCase("MinLength") == 0) return "" + nMinLength;
		if (fieldName.compareToIgnoreCase("MaxLength") == 0) return "" + nMaxLength;
		if (fieldName.compareToIgnoreCase("Rules") == 0) return strRules;
		return null;
	}

	/**
	 * Each test is a separate if without else, but at most one name can match, so at most one
	 * setter runs and an unknown name changes nothing. Numeric fields go through intOrZero before
	 * reaching their setters, which apply the same change check and dirty marking as direct calls.
	 */
	public void setByName(String fieldName, String str)
	{
		if (fieldName.compareToIgnoreCase("DBID") == 0) setDBID(str);
if (fieldName.compareToIgnoreCase("SeriesID") == 0) setSeriesID(intOrZero(str));
if (fieldName.compareToIgnoreCase("SequenceID") == 0) setSequenceID(intOrZero(str));
if (fieldName.compareToIgnoreCase("OptionUID") == 0) setOptionUID(intOrZero(str));
if (fieldName.compareToIgnoreCase("Description") == 0) setDescription(str);
if (fieldName.compareToIgnoreCase("Required") == 0) setRequired(str);
if (fieldName.compareToIgnoreCase("RequiredForPrice") == 0) setRequiredForPrice(str);
if (fieldName.compareToIgnoreCase("OptionType") == 0) setOptionType(str);
if (fieldName.compareToIgnoreCase("MinLength") == 0) setMinLength(intOrZero(str));
if (fieldName.compareToIgnoreCase("MaxLength") == 0) setMaxLength(intOrZero(str));
if (fieldName.compareToIgnoreCase("Rules") == 0) setRules(str);
	}

	/**
	 * Same lookup as get(String) but by DB_COL index, going through the getters; indexes outside 1
	 * to 11 return null.
	 */
	public String get(int nFieldIndex)
	{
		if (nFieldIndex == DB_COL_DBID) return getDBID();
if (nFieldIndex == DB_COL_SeriesID) return "" + getSeriesID();
if (nFieldIndex == DB_COL_SequenceID) return "" + getSequenceID();
if (nFieldIndex == DB_COL_OptionUID) return "" + getOptionUID();
if (nFieldIndex == DB_COL_Description) return getDescription();
if (nFieldIndex == DB_COL_Required) return getRequired();
if (nFieldIndex == DB_COL_RequiredForPrice) return getRequiredForPrice();
if (nFieldIndex == DB_COL_OptionType) return getOptionType();
if (nFieldIndex == DB_COL_MinLength) return "" + getMinLength();
if (nFieldIndex == DB_COL_MaxLength) return "" + getMaxLength();
if (nFieldIndex == DB_COL_Rules) return getRules();
		return null;
	}


	/**
	 * Returns the text limit the setters pass to testLenAndSet: 32 for DBID, 2048 for Description
	 * and 1 for the three single-character columns. It returns -1 for the numeric columns, for
	 * Rules and for any unknown index.
	 */
	public int getFieldLength(int nFieldIndex)
	{
		if (nFieldIndex == DB_COL_DBID) return 32;
if (nFieldIndex == DB_COL_SeriesID) return -1;
if (nFieldIndex == DB_COL_SequenceID) return -1;
if (nFieldIndex == DB_COL_OptionUID) return -1;
if (nFieldIndex == DB_COL_Description) return 2048;
if (nFieldIndex == DB_COL_Required) return 1;
if (nFieldIndex == DB_COL_RequiredForPrice) return 1;
if (nFieldIndex == DB_COL_OptionType) return 1;
if (nFieldIndex == DB_COL_MinLength) return -1;
if (nFieldIndex == DB_COL_MaxLength) return -1;
if (nFieldIndex == DB_COL_Rules) return -1;
return -1;
	}

	/**
	 * Same table as getFieldLength(int), keyed by case-insensitive name.
	 */
	public int getFieldLength(String fieldName)
	{
		if (fieldName.compareToIgnoreCase("DBID") == 0) return 32;
if (fieldName.compareToIgnoreCase("SeriesID") == 0) return -1;
if (fieldName.compareToIgnoreCase("SequenceID") == 0) return -1;
if (fieldName.compareToIgnoreCase("OptionUID") == 0) return -1;
if (fieldName.compareToIgnoreCase("Description") == 0) return 2048;
if (fieldName.compareToIgnoreCase("Required") == 0) return 1;
if (fieldName.compareToIgnoreCase("RequiredForPrice") == 0) return 1;
if (fieldName.compareToIgnoreCase("OptionType") == 0) return 1;
if (fieldName.compareToIgnoreCase("MinLength") == 0) return -1;
if (fieldName.compareToIgnoreCase("MaxLength") == 0) return -1;
if (fieldName.compareToIgnoreCase("Rules") == 0) return -1;
return -1;
	}


	/**
	 * Index-based twin of setByName; values flow through the typed setters, so bDirty rises only
	 * when a value actually changes.
	 */
	public void set(int nFieldIndex, String str)
	{
		if (nFieldIndex == DB_COL_DBID) setDBID(str);
if (nFieldIndex == DB_COL_SeriesID) setSeriesID(intOrZero(str));
if (nFieldIndex == DB_COL_SequenceID) setSequenceID(intOrZero(str));
if (nFieldIndex == DB_COL_OptionUID) setOptionUID(intOrZero(str));
if (nFieldIndex == DB_COL_Description) setDescription(str);
if (nFieldIndex == DB_COL_Required) setRequired(str);
if (nFieldIndex == DB_COL_RequiredForPrice) setRequiredForPrice(str);
if (nFieldIndex == DB_COL_OptionType) setOptionType(str);
if (nFieldIndex == DB_COL_MinLength) setMinLength(intOrZero(str));
if (nFieldIndex == DB_COL_MaxLength) setMaxLength(intOrZero(str));
if (nFieldIndex == DB_COL_Rules) setRules(str);
	}


	public String getSelectList()
		{ return _CFG_SERIES_OPTION.getSelectListS(); }

	public static String getSelectListS()
	{
		return conditionSelectListS("DBID,SERIESID,SEQUENCEID,OPTIONUID,DESCRIPTION,REQUIRED,REQUIREDFORPRICE,OPTIONTYPE,MINLENGTH,MAXLENGTH,RULES");
	}

	public String getTableName()
		{ return _CFG_SERIES_OPTION.getTableNameS(); }

	public static String getTableNameS()
		{ return "CFG_SERIES_OPTION"; }

	/**
	 * Resets every data field to "" or 0 and marks the record new, leaving the key copies and
	 * bDirty as they were; the connection argument is not read.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
strDBID = "";
nSeriesID = 0;
nSequenceID = 0;
nOptionUID = 0;
strDescription = "";
strRequired = "";
strRequiredForPrice = "";
strOptionType = "";
nMinLength = 0;
nMaxLength = 0;
strRules = "";
	}

	/**
	 * Resets only DBID, SeriesID and SequenceID and marks the record new.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
strDBID = "";
nSeriesID = 0;
nSequenceID = 0;
	}

	public void set(java.sql.ResultSet res) throws SQLException
	{
		// Loading marks the record as matching the table: not new and with no pending changes.
		bNew = false;	
		bDirty = false;	
// Reads by position, so the ResultSet must list its columns in getSelectListS order, as
// getAllRowsR and getMatchingRowsR do. Strings are right-trimmed, so a padded value such as "Y   "
// becomes "Y"; null strings stay null.
strDBID = res.getString(DB_COL_DBID);
if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
nSeriesID = res.getInt(DB_COL_SeriesID);
nSequenceID = res.getInt(DB_COL_SequenceID);
nOptionUID = res.getInt(DB_COL_OptionUID);
strDescription = res.getString(DB_COL_Description);
if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
strRequired = res.getString(DB_COL_Required);
if (strRequired != null) strRequired = StringExtras.rtrim(strRequired);
strRequiredForPrice = res.getString(DB_COL_RequiredForPrice);
if (strRequiredForPrice != null) strRequiredForPrice = StringExtras.rtrim(strRequiredForPrice);
strOptionType = res.getString(DB_COL_OptionType);
if (strOptionType != null) strOptionType = StringExtras.rtrim(strOptionType);
nMinLength = res.getInt(DB_COL_MinLength);
nMaxLength = res.getInt(DB_COL_MaxLength);
strRules = res.getString(DB_COL_Rules);
if (strRules != null) strRules = StringExtras.rtrim(strRules);

		// Keys
strKeyDBID = strDBID;
nKeySeriesID = nSeriesID;
nKeySequenceID = nSequenceID;
	}

	/**
	 * Copies the eleven data fields only. bNew, bDirty and this object's key copies stay as they
	 * were, so a later update or delete still targets this object's own row.
	 */
	public void copyAll( _CFG_SERIES_OPTION obj)
	{
		strDBID = obj.strDBID;
nSeriesID = obj.nSeriesID;
nSequenceID = obj.nSequenceID;
nOptionUID = obj.nOptionUID;
strDescription = obj.strDescription;
strRequired = obj.strRequired;
strRequiredForPrice = obj.strRequiredForPrice;
strOptionType = obj.strOptionType;
nMinLength = obj.nMinLength;
nMaxLength = obj.nMaxLength;
strRules = obj.strRules;
	}

	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the query is built and the values are bound, so field changes it
		// makes are written.
		preInsert(conn);
		String strQuery;
		 // Eleven placeholders in DB_COL order; parameter i takes the column whose constant is i.
		 strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,SERIESID,SEQUENCEID,OPTIONUID,DESCRIPTION,REQUIRED,REQUIREDFORPRICE,OPTIONTYPE,MINLENGTH,MAXLENGTH,RULES") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
stmt.setInt(DB_COL_SeriesID, nSeriesID);
stmt.setInt(DB_COL_SequenceID, nSequenceID);
stmt.setInt(DB_COL_OptionUID, nOptionUID);
stmt.setString(DB_COL_Description, strDescription);
stmt.setString(DB_COL_Required, strRequired);
stmt.setString(DB_COL_RequiredForPrice, strRequiredForPrice);
stmt.setString(DB_COL_OptionType, strOptionType);
stmt.setInt(DB_COL_MinLength, nMinLength);
stmt.setInt(DB_COL_MaxLength, nMaxLength);
stmt.setString(DB_COL_Rules, strRules);
			stmt.execute();
		}
		// Reached only if execute returned. If it throws, the flags and key copies keep their old
		// values and postInsert does not run.
		strKeyDBID = strDBID;
nKeySeriesID = nSeriesID;
nKeySequenceID = nSequenceID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * SET binds all eleven columns, including the key columns, while the WHERE clause uses the key
	 * copies. Example: a row loaded as (A, 1, 2) with setSequenceID(3) runs SET ... SEQUENCEID=3
	 * ... WHERE ... SequenceID = 2. The key copies then become (A, 1, 3), so the next update or
	 * delete finds the moved row.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		String strQuery;
		// The WHERE clause is appended as quoted literals rather than placeholders, so the
		// statement still has exactly eleven parameters.
		strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,SERIESID=?,SEQUENCEID=?,OPTIONUID=?,DESCRIPTION=?,REQUIRED=?,REQUIREDFORPRICE=?,OPTIONTYPE=?,MINLENGTH=?,MAXLENGTH=?,RULES=? ") + getWhereFilter(conn);
	
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
stmt.setInt(DB_COL_SeriesID, nSeriesID);
stmt.setInt(DB_COL_SequenceID, nSequenceID);
stmt.setInt(DB_COL_OptionUID, nOptionUID);
stmt.setString(DB_COL_Description, strDescription);
stmt.setString(DB_COL_Required, strRequired);
stmt.setString(DB_COL_RequiredForPrice, strRequiredForPrice);
stmt.setString(DB_COL_OptionType, strOptionType);
stmt.setInt(DB_COL_MinLength, nMinLength);
stmt.setInt(DB_COL_MaxLength, nMaxLength);
stmt.setString(DB_COL_Rules, strRules);
			stmt.execute();
			bDirty = false;
			strKeyDBID = strDBID;
			nKeySeriesID = nSeriesID;
			nKeySequenceID = nSequenceID;
		}
		postUpdate(conn);
	}

	/**
	 * Built from the key copies, not the current fields, so it names the row as last stored; each
	 * value is embedded through quote.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery;
		strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) +
								" AND SeriesID = " + quote(conn, nKeySeriesID) +
								" AND SequenceID = " + quote(conn, nKeySequenceID) +
								"";
		return strQuery;
	}

	/**
	 * Deletes by the key copies through getWhereFilter. If execute throws, bDirty is left as it
	 * was and postDelete does not run.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (java.sql.Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID() { return strDBID; }
public int getSeriesID() { return nSeriesID; }
public int getSequenceID() { return nSequenceID; }
public int getOptionUID() { return nOptionUID; }
public String getDescription() { return strDescription; }
public String getRequired() { return strRequired; }
public String getRequiredForPrice() { return strRequiredForPrice; }
public String getOptionType() { return strOptionType; }
public int getMinLength() { return nMinLength; }
public int getMaxLength() { return nMaxLength; }
public String getRules() { return strRules; }

	/**
	 * Each setter assigns and sets bDirty only when the value differs, so setting the same value
	 * again leaves bDirty as it was. String setters pass their column limit to testLenAndSet,
	 * matching getFieldLength, and Rules passes -1.
	 */
	public void setDBID(String str)
	{
 		if (isChange(strDBID, str))
 		{
			strDBID = testLenAndSet(str, 32);
			bDirty = true;
 		}
	}
public void setSeriesID(int n)
	{
 		if (nSeriesID != n)
 		{
			nSeriesID = n;
			bDirty = true;
 		}
	}
public void setSequenceID(int n)
	{
 		if (nSequenceID != n)
 		{
			nSequenceID = n;
			bDirty = true;
 		}
	}
public void setOptionUID(int n)
	{
 		if (nOptionUID != n)
 		{
			nOptionUID = n;
			bDirty = true;
 		}
	}
public void setDescription(String str)
	{
 		if (isChange(strDescription, str))
 		{
			strDescription = testLenAndSet(str, 2048);
			bDirty = true;
 		}
	}
public void setRequired(String str)
	{
 		if (isChange(strRequired, str))
 		{
			strRequired = testLenAndSet(str, 1);
			bDirty = true;
 		}
	}
public void setRequiredForPrice(String str)
	{
 		if (isChange(strRequiredForPrice, str))
 		{
			strRequiredForPrice = testLenAndSet(str, 1);
			bDirty = true;
 		}
	}
public void setOptionType(String str)
	{
 		if (isChange(strOptionType, str))
 		{
			strOptionType = testLenAndSet(str, 1);
			bDirty = true;
 		}
	}
public void setMinLength(int n)
	{
 		if (nMinLength != n)
 		{
			nMinLength = n;
			bDirty = true;
 		}
	}
public void setMaxLength(int n)
	{
 		if (nMaxLength != n)
 		{
			nMaxLength = n;
			bDirty = true;
 		}
	}
public void setRules(String str)
	{
 		if (isChange(strRules, str))
 		{
			strRules = testLenAndSet(str, -1);
			bDirty = true;
 		}
	}

	/**
	 * The Statement is not closed here. The caller owns the ResultSet; closing it also closes the
	 * Statement.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		ResultSet res;
		java.sql.Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// Reads every row with no WHERE clause, listing columns in getSelectListS order so
		// set(ResultSet) can read them.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			res = stmt.executeQuery(strQuery);
			return res;
		}
		catch (SQLException e)
		{
			// Closing here matters because closeOnCompletion only acts once a ResultSet exists; a
			// failed query would otherwise leave the Statement open.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strDBID drops the DBID condition, while SeriesID and SequenceID are always filtered.
	 * Example: (null, 5, 2) yields a WHERE clause with just the SeriesID 5 and SequenceID 2
	 * conditions joined by AND.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nSeriesID, int nSequenceID) throws SQLException
	{
		ResultSet res;
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " SeriesID = " + quote(conn, nSeriesID);
		strWhere = " AND ";
		strQuery += strWhere + " SequenceID = " + quote(conn, nSequenceID);
		strWhere = " AND ";
		// As in getAllRowsR, this Statement closes with the returned ResultSet.
		java.sql.Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			res = stmt.executeQuery(strQuery);
			return res;
		}
		catch (SQLException e)
		{
			// Same failure handling as getAllRowsR: with no ResultSet, closeOnCompletion never
			// fires, so the Statement is closed before rethrowing.
			stmt.close();
			throw e;
		}
	}

}
