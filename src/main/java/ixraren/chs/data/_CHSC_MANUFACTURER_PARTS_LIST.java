/*
 * Maps one row of the CHSC_MANUFACTURER_PARTS_LIST table onto typed fields and moves it between
 * Java and the database over JDBC. Rows come in through getAllRowsR or getMatchingRowsR, and each
 * positioned ResultSet is handed to the ResultSet constructor or set(ResultSet). Values are then
 * changed through the typed setters or by column name or position, and every change raises the
 * inherited bDirty flag. insert, update and delete write the row back, wrapped in the pre and post
 * hooks, and locate the stored row through the key copies. Because those copies are filled only by
 * set(ResultSet), insert and update, an object must be loaded or inserted before update or delete
 * can reach its row. The class is abstract, so callers work with a subclass.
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
 * Row object for CHSC_MANUFACTURER_PARTS_LIST, a manufacturer price list (name, dates, and the
 * fifteen price levels with their labels and paths). The key is DBID, PartsListIDN; the
 * strKeyDBID, nKeyPartsListIDN copies keep the key the row was last loaded, inserted or updated with, so update
 * and delete still reach the stored row after a key setter changes the current value.
 */
public abstract class _CHSC_MANUFACTURER_PARTS_LIST extends DBObject
{

	// Column positions, in getSelectListS order.

	public static final int DB_COL_DBID = 1;
	/**
	 * Positions 1 and 2 are the key columns that getWhereFilter matches on. The same numbers serve
	 * three ways: as ResultSet column indexes in set(ResultSet), as PreparedStatement parameter
	 * indexes in insert and update, and as the keys that get(int), set(int, String) and
	 * getFieldLength(int) switch on.
	 */
	public static final int DB_COL_PartsListIDN = 2;
	/**
	 * The plain columns take positions 3 to 14, in the same order as the column list in
	 * getSelectListS, insert and update. Inserting or moving a column means renumbering every
	 * constant after it and editing those three column lists in step.
	 */
	public static final int DB_COL_ManufacturerID = 3;
	public static final int DB_COL_Name = 4;
	public static final int DB_COL_Description = 5;
	public static final int DB_COL_CreateUserID = 6;
	public static final int DB_COL_CreateDate = 7;
	public static final int DB_COL_UpdateUserID = 8;
	public static final int DB_COL_UpdateDate = 9;
	public static final int DB_COL_BookCode = 10;
	public static final int DB_COL_BookOPath = 11;
	public static final int DB_COL_BookQPath = 12;
	public static final int DB_COL_EffectiveEnd = 13;
	public static final int DB_COL_EffectiveStart = 14;
	/**
	 * The level groups run 10 to 15 first and then 1 to 9, the same order as the select list. Each
	 * group is five wide. Level N starts at 15 + 5 * (N - 10) for N from 10 to 15, and at 45 + 5 *
	 * (N - 1) for N from 1 to 9. For example, Level12Code is 15 + 10 = 25 and Level3Code is 45 +
	 * 10 = 55.
	 */
	public static final int DB_COL_Level10Code = 15;
	public static final int DB_COL_Level10Label = 16;
	public static final int DB_COL_Level10MFGQuote = 17;
	public static final int DB_COL_Level10OPath = 18;
	public static final int DB_COL_Level10QPath = 19;
	public static final int DB_COL_Level11Code = 20;
	public static final int DB_COL_Level11Label = 21;
	public static final int DB_COL_Level11MFGQuote = 22;
	public static final int DB_COL_Level11OPath = 23;
	public static final int DB_COL_Level11QPath = 24;
	public static final int DB_COL_Level12Code = 25;
	public static final int DB_COL_Level12Label = 26;
	public static final int DB_COL_Level12MFGQuote = 27;
	public static final int DB_COL_Level12OPath = 28;
	public static final int DB_COL_Level12QPath = 29;
	public static final int DB_COL_Level13Code = 30;
	public static final int DB_COL_Level13Label = 31;
	public static final int DB_COL_Level13MFGQuote = 32;
	public static final int DB_COL_Level13OPath = 33;
	public static final int DB_COL_Level13QPath = 34;
	public static final int DB_COL_Level14Code = 35;
	public static final int DB_COL_Level14Label = 36;
	public static final int DB_COL_Level14MFGQuote = 37;
	public static final int DB_COL_Level14OPath = 38;
	public static final int DB_COL_Level14QPath = 39;
	public static final int DB_COL_Level15Code = 40;
	public static final int DB_COL_Level15Label = 41;
	public static final int DB_COL_Level15MFGQuote = 42;
	public static final int DB_COL_Level15OPath = 43;
	public static final int DB_COL_Level15QPath = 44;
	/**
	 * Level1 begins here at 45, directly after Level15QPath at 44, following the text order of the
	 * column names rather than numeric order.
	 */
	public static final int DB_COL_Level1Code = 45;
	public static final int DB_COL_Level1Label = 46;
	public static final int DB_COL_Level1MFGQuote = 47;
	public static final int DB_COL_Level1OPath = 48;
	public static final int DB_COL_Level1QPath = 49;
	public static final int DB_COL_Level2Code = 50;
	public static final int DB_COL_Level2Label = 51;
	public static final int DB_COL_Level2MFGQuote = 52;
	public static final int DB_COL_Level2OPath = 53;
	public static final int DB_COL_Level2QPath = 54;
	public static final int DB_COL_Level3Code = 55;
	public static final int DB_COL_Level3Label = 56;
	public static final int DB_COL_Level3MFGQuote = 57;
	public static final int DB_COL_Level3OPath = 58;
	public static final int DB_COL_Level3QPath = 59;
	public static final int DB_COL_Level4Code = 60;
	public static final int DB_COL_Level4Label = 61;
	public static final int DB_COL_Level4MFGQuote = 62;
	public static final int DB_COL_Level4OPath = 63;
	public static final int DB_COL_Level4QPath = 64;
	public static final int DB_COL_Level5Code = 65;
	public static final int DB_COL_Level5Label = 66;
	public static final int DB_COL_Level5MFGQuote = 67;
	public static final int DB_COL_Level5OPath = 68;
	public static final int DB_COL_Level5QPath = 69;
	public static final int DB_COL_Level6Code = 70;
	public static final int DB_COL_Level6Label = 71;
	public static final int DB_COL_Level6MFGQuote = 72;
	public static final int DB_COL_Level6OPath = 73;
	public static final int DB_COL_Level6QPath = 74;
	public static final int DB_COL_Level7Code = 75;
	public static final int DB_COL_Level7Label = 76;
	public static final int DB_COL_Level7MFGQuote = 77;
	public static final int DB_COL_Level7OPath = 78;
	public static final int DB_COL_Level7QPath = 79;
	public static final int DB_COL_Level8Code = 80;
	public static final int DB_COL_Level8Label = 81;
	public static final int DB_COL_Level8MFGQuote = 82;
	public static final int DB_COL_Level8OPath = 83;
	public static final int DB_COL_Level8QPath = 84;
	public static final int DB_COL_Level9Code = 85;
	public static final int DB_COL_Level9Label = 86;
	public static final int DB_COL_Level9MFGQuote = 87;
	public static final int DB_COL_Level9OPath = 88;
	/**
	 * The highest position, 89, equals the number of columns and the number of question marks in
	 * the INSERT. Every loop-free binding in insert and update relies on these three counts
	 * agreeing.
	 */
	public static final int DB_COL_Level9QPath = 89;

	/**
	 * Read only by getWhereFilter, so update and delete target the row whose key these hold. Until
	 * set(ResultSet), insert or update runs they keep the Java defaults of null and 0, because
	 * neither clear nor clearKeys assigns them.
	 */
	protected String strKeyDBID;
	/**
	 * The numeric half of the stored key. It is passed to quote together with the text half when
	 * the WHERE clause is built.
	 */
	protected int nKeyPartsListIDN;

	/**
	 * The current key value. insert and update write it into the DBID column, so changing it and
	 * then calling update moves the stored row to the new key.
	 */
	protected String strDBID;
	/**
	 * The current numeric key. It is part of the SET list in update, just like DBID.
	 */
	protected int nPartsListIDN;
	/**
	 * Text fields are empty strings after clear, but they can be null after set(ResultSet) reads a
	 * NULL column. get and the getters pass that null straight through.
	 */
	protected String strManufacturerID;
	protected String strName;
	protected String strDescription;
	protected String strCreateUserID;
	/**
	 * Date fields hold whatever Date object was assigned: a Timestamp from set(ResultSet), the
	 * getDBTime result from clear, or the caller's own object from a setter.
	 */
	protected Date dateCreateDate;
	protected String strUpdateUserID;
	protected Date dateUpdateDate;
	/**
	 * Whole-number columns read a SQL NULL as 0, because ResultSet.getInt returns 0 for NULL. A
	 * stored 0 and a stored NULL therefore look the same here.
	 */
	protected int nBookCode;
	protected int nBookOPath;
	protected int nBookQPath;
	protected Date dateEffectiveEnd;
	protected Date dateEffectiveStart;
	/**
	 * Each level has the same five fields: an int Code, a Label limited to 255, an MFGQuote
	 * limited to 32, and int OPath and QPath values. Every member of the class repeats this
	 * pattern for all fifteen levels.
	 */
	protected int nLevel10Code;
	protected String strLevel10Label;
	protected String strLevel10MFGQuote;
	protected int nLevel10OPath;
	protected int nLevel10QPath;
	protected int nLevel11Code;
	protected String strLevel11Label;
	protected String strLevel11MFGQuote;
	protected int nLevel11OPath;
	protected int nLevel11QPath;
	protected int nLevel12Code;
	protected String strLevel12Label;
	protected String strLevel12MFGQuote;
	protected int nLevel12OPath;
	protected int nLevel12QPath;
	protected int nLevel13Code;
	protected String strLevel13Label;
	protected String strLevel13MFGQuote;
	protected int nLevel13OPath;
	protected int nLevel13QPath;
	protected int nLevel14Code;
	protected String strLevel14Label;
	protected String strLevel14MFGQuote;
	protected int nLevel14OPath;
	protected int nLevel14QPath;
	protected int nLevel15Code;
	protected String strLevel15Label;
	protected String strLevel15MFGQuote;
	protected int nLevel15OPath;
	protected int nLevel15QPath;
	/**
	 * The Level1 to Level9 fields follow Level15 here, in the same order as the column constants,
	 * although field order itself has no effect on behaviour.
	 */
	protected int nLevel1Code;
	protected String strLevel1Label;
	protected String strLevel1MFGQuote;
	protected int nLevel1OPath;
	protected int nLevel1QPath;
	protected int nLevel2Code;
	protected String strLevel2Label;
	protected String strLevel2MFGQuote;
	protected int nLevel2OPath;
	protected int nLevel2QPath;
	protected int nLevel3Code;
	protected String strLevel3Label;
	protected String strLevel3MFGQuote;
	protected int nLevel3OPath;
	protected int nLevel3QPath;
	protected int nLevel4Code;
	protected String strLevel4Label;
	protected String strLevel4MFGQuote;
	protected int nLevel4OPath;
	protected int nLevel4QPath;
	protected int nLevel5Code;
	protected String strLevel5Label;
	protected String strLevel5MFGQuote;
	protected int nLevel5OPath;
	protected int nLevel5QPath;
	protected int nLevel6Code;
	protected String strLevel6Label;
	protected String strLevel6MFGQuote;
	protected int nLevel6OPath;
	protected int nLevel6QPath;
	protected int nLevel7Code;
	protected String strLevel7Label;
	protected String strLevel7MFGQuote;
	protected int nLevel7OPath;
	protected int nLevel7QPath;
	protected int nLevel8Code;
	protected String strLevel8Label;
	protected String strLevel8MFGQuote;
	protected int nLevel8OPath;
	protected int nLevel8QPath;
	protected int nLevel9Code;
	protected String strLevel9Label;
	protected String strLevel9MFGQuote;
	protected int nLevel9OPath;
	protected int nLevel9QPath;

	/**
	 * Loads the columns of the row the ResultSet is currently positioned on. The caller must
	 * already have moved the cursor, for example with next(), because the JDBC getters fail when
	 * no row is current.
	 */
	public _CHSC_MANUFACTURER_PARTS_LIST(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Builds a blank new row without a database connection. The dates come from getDBTime with a
	 * null connection.
	 */
	public _CHSC_MANUFACTURER_PARTS_LIST() throws SQLException
	{
		// clear sets every column, including the key fields, and marks the object new. The
		// following clearKeys repeats the key part, and the key copies stay null and 0.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names are matched without regard to case; an unknown name, and the binary column, give null.
	 */
	public String get(String strName)
	{
		// A null name throws NullPointerException at this first comparison. Matching uses
		// compareToIgnoreCase, so "dbid" and "DBID" return the same value.
		if (strName.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		// Int columns are turned into decimal text with string concatenation. A stored 42 gives
		// "42" and a stored 0 gives "0", so these branches never return null, unlike the text and
		// date branches.
		if (strName.compareToIgnoreCase("PartsListIDN") == 0)
			return "" + nPartsListIDN;
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		// The parameter strName hides the field of the same name, so this.strName is needed.
		// Without this., the caller's lookup string would be returned in place of the column
		// value.
		if (strName.compareToIgnoreCase("Name") == 0)
			return this.strName;
		if (strName.compareToIgnoreCase("Description") == 0)
			return strDescription;
		if (strName.compareToIgnoreCase("CreateUserID") == 0)
			return strCreateUserID;
		// Date columns are formatted through getD2S. The resulting text format, and what a null
		// date produces, depend on that inherited method.
		if (strName.compareToIgnoreCase("CreateDate") == 0)
			return getD2S(dateCreateDate);
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			return strUpdateUserID;
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
		if (strName.compareToIgnoreCase("BookCode") == 0)
			return "" + nBookCode;
		if (strName.compareToIgnoreCase("BookOPath") == 0)
			return "" + nBookOPath;
		if (strName.compareToIgnoreCase("BookQPath") == 0)
			return "" + nBookQPath;
		if (strName.compareToIgnoreCase("EffectiveEnd") == 0)
			return getD2S(dateEffectiveEnd);
		if (strName.compareToIgnoreCase("EffectiveStart") == 0)
			return getD2S(dateEffectiveStart);
		// The level columns are checked in the same 10 to 15, then 1 to 9 order as the column
		// constants. Each name matches at most one branch, so the order does not affect the
		// result.
		if (strName.compareToIgnoreCase("Level10Code") == 0)
			return "" + nLevel10Code;
		if (strName.compareToIgnoreCase("Level10Label") == 0)
			return strLevel10Label;
		if (strName.compareToIgnoreCase("Level10MFGQuote") == 0)
			return strLevel10MFGQuote;
		if (strName.compareToIgnoreCase("Level10OPath") == 0)
			return "" + nLevel10OPath;
		if (strName.compareToIgnoreCase("Level10QPath") == 0)
			return "" + nLevel10QPath;
		if (strName.compareToIgnoreCase("Level11Code") == 0)
			return "" + nLevel11Code;
		if (strName.compareToIgnoreCase("Level11Label") == 0)
			return strLevel11Label;
		if (strName.compareToIgnoreCase("Level11MFGQuote") == 0)
			return strLevel11MFGQuote;
		if (strName.compareToIgnoreCase("Level11OPath") == 0)
			return "" + nLevel11OPath;
		if (strName.compareToIgnoreCase("Level11QPath") == 0)
			return "" + nLevel11QPath;
		if (strName.compareToIgnoreCase("Level12Code") == 0)
			return "" + nLevel12Code;
		if (strName.compareToIgnoreCase("Level12Label") == 0)
			return strLevel12Label;
		if (strName.compareToIgnoreCase("Level12MFGQuote") == 0)
			return strLevel12MFGQuote;
		if (strName.compareToIgnoreCase("Level12OPath") == 0)
			return "" + nLevel12OPath;
		if (strName.compareToIgnoreCase("Level12QPath") == 0)
			return "" + nLevel12QPath;
		if (strName.compareToIgnoreCase("Level13Code") == 0)
			return "" + nLevel13Code;
		if (strName.compareToIgnoreCase("Level13Label") == 0)
			return strLevel13Label;
		if (strName.compareToIgnoreCase("Level13MFGQuote") == 0)
			return strLevel13MFGQuote;
		if (strName.compareToIgnoreCase("Level13OPath") == 0)
			return "" + nLevel13OPath;
		if (strName.compareToIgnoreCase("Level13QPath") == 0)
			return "" + nLevel13QPath;
		if (strName.compareToIgnoreCase("Level14Code") == 0)
			return "" + nLevel14Code;
		if (strName.compareToIgnoreCase("Level14Label") == 0)
			return strLevel14Label;
		if (strName.compareToIgnoreCase("Level14MFGQuote") == 0)
			return strLevel14MFGQuote;
		if (strName.compareToIgnoreCase("Level14OPath") == 0)
			return "" + nLevel14OPath;
		if (strName.compareToIgnoreCase("Level14QPath") == 0)
			return "" + nLevel14QPath;
		if (strName.compareToIgnoreCase("Level15Code") == 0)
			return "" + nLevel15Code;
		if (strName.compareToIgnoreCase("Level15Label") == 0)
			return strLevel15Label;
		if (strName.compareToIgnoreCase("Level15MFGQuote") == 0)
			return strLevel15MFGQuote;
		if (strName.compareToIgnoreCase("Level15OPath") == 0)
			return "" + nLevel15OPath;
		if (strName.compareToIgnoreCase("Level15QPath") == 0)
			return "" + nLevel15QPath;
		if (strName.compareToIgnoreCase("Level1Code") == 0)
			return "" + nLevel1Code;
		if (strName.compareToIgnoreCase("Level1Label") == 0)
			return strLevel1Label;
		if (strName.compareToIgnoreCase("Level1MFGQuote") == 0)
			return strLevel1MFGQuote;
		if (strName.compareToIgnoreCase("Level1OPath") == 0)
			return "" + nLevel1OPath;
		if (strName.compareToIgnoreCase("Level1QPath") == 0)
			return "" + nLevel1QPath;
		if (strName.compareToIgnoreCase("Level2Code") == 0)
			return "" + nLevel2Code;
		if (strName.compareToIgnoreCase("Level2Label") == 0)
			return strLevel2Label;
		if (strName.compareToIgnoreCase("Level2MFGQuote") == 0)
			return strLevel2MFGQuote;
		if (strName.compareToIgnoreCase("Level2OPath") == 0)
			return "" + nLevel2OPath;
		if (strName.compareToIgnoreCase("Level2QPath") == 0)
			return "" + nLevel2QPath;
		if (strName.compareToIgnoreCase("Level3Code") == 0)
			return "" + nLevel3Code;
		if (strName.compareToIgnoreCase("Level3Label") == 0)
			return strLevel3Label;
		if (strName.compareToIgnoreCase("Level3MFGQuote") == 0)
			return strLevel3MFGQuote;
		if (strName.compareToIgnoreCase("Level3OPath") == 0)
			return "" + nLevel3OPath;
		if (strName.compareToIgnoreCase("Level3QPath") == 0)
			return "" + nLevel3QPath;
		if (strName.compareToIgnoreCase("Level4Code") == 0)
			return "" + nLevel4Code;
		if (strName.compareToIgnoreCase("Level4Label") == 0)
			return strLevel4Label;
		if (strName.compareToIgnoreCase("Level4MFGQuote") == 0)
			return strLevel4MFGQuote;
		if (strName.compareToIgnoreCase("Level4OPath") == 0)
			return "" + nLevel4OPath;
		if (strName.compareToIgnoreCase("Level4QPath") == 0)
			return "" + nLevel4QPath;
		if (strName.compareToIgnoreCase("Level5Code") == 0)
			return "" + nLevel5Code;
		if (strName.compareToIgnoreCase("Level5Label") == 0)
			return strLevel5Label;
		if (strName.compareToIgnoreCase("Level5MFGQuote") == 0)
			return strLevel5MFGQuote;
		if (strName.compareToIgnoreCase("Level5OPath") == 0)
			return "" + nLevel5OPath;
		if (strName.compareToIgnoreCase("Level5QPath") == 0)
			return "" + nLevel5QPath;
		if (strName.compareToIgnoreCase("Level6Code") == 0)
			return "" + nLevel6Code;
		if (strName.compareToIgnoreCase("Level6Label") == 0)
			return strLevel6Label;
		if (strName.compareToIgnoreCase("Level6MFGQuote") == 0)
			return strLevel6MFGQuote;
		if (strName.compareToIgnoreCase("Level6OPath") == 0)
			return "" + nLevel6OPath;
		if (strName.compareToIgnoreCase("Level6QPath") == 0)
			return "" + nLevel6QPath;
		if (strName.compareToIgnoreCase("Level7Code") == 0)
			return "" + nLevel7Code;
		if (strName.compareToIgnoreCase("Level7Label") == 0)
			return strLevel7Label;
		if (strName.compareToIgnoreCase("Level7MFGQuote") == 0)
			return strLevel7MFGQuote;
		if (strName.compareToIgnoreCase("Level7OPath") == 0)
			return "" + nLevel7OPath;
		if (strName.compareToIgnoreCase("Level7QPath") == 0)
			return "" + nLevel7QPath;
		if (strName.compareToIgnoreCase("Level8Code") == 0)
			return "" + nLevel8Code;
		if (strName.compareToIgnoreCase("Level8Label") == 0)
			return strLevel8Label;
		if (strName.compareToIgnoreCase("Level8MFGQuote") == 0)
			return strLevel8MFGQuote;
		if (strName.compareToIgnoreCase("Level8OPath") == 0)
			return "" + nLevel8OPath;
		if (strName.compareToIgnoreCase("Level8QPath") == 0)
			return "" + nLevel8QPath;
		if (strName.compareToIgnoreCase("Level9Code") == 0)
			return "" + nLevel9Code;
		if (strName.compareToIgnoreCase("Level9Label") == 0)
			return strLevel9Label;
		if (strName.compareToIgnoreCase("Level9MFGQuote") == 0)
			return strLevel9MFGQuote;
		if (strName.compareToIgnoreCase("Level9OPath") == 0)
			return "" + nLevel9OPath;
		if (strName.compareToIgnoreCase("Level9QPath") == 0)
			return "" + nLevel9QPath;
		// Reached for any name that matched no column. The caller gets null, the same as for a
		// text column holding NULL, so null alone cannot tell a bad name from an empty value.
		return null;
	}

	/**
	 * Sets a column by case-insensitive name through its typed setter. This means the setter's
	 * change check, the length limit and the bDirty flag all apply, unlike the direct field writes
	 * in set(ResultSet).
	 */
	public void setByName(String strName, String strValue)
	{
		// There is no else or return, so every remaining comparison still runs after a match. The
		// names are distinct, so at most one setter fires. An unknown name changes nothing and
		// reports nothing.
		if (strName.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		// Int columns convert the text with intOrZero before the setter is called. What a blank or
		// non-numeric string becomes is decided by that inherited helper.
		if (strName.compareToIgnoreCase("PartsListIDN") == 0)
			setPartsListIDN(intOrZero(strValue));
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (strName.compareToIgnoreCase("Name") == 0)
			setName(strValue);
		if (strName.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);
		if (strName.compareToIgnoreCase("CreateUserID") == 0)
			setCreateUserID(strValue);
		// Dates are parsed with getS2D, the counterpart of the getD2S formatting that get(String)
		// uses. Text produced by get(String) can therefore be fed back here for the same column.
		if (strName.compareToIgnoreCase("CreateDate") == 0)
			setCreateDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			setUpdateUserID(strValue);
		if (strName.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
		if (strName.compareToIgnoreCase("BookCode") == 0)
			setBookCode(intOrZero(strValue));
		if (strName.compareToIgnoreCase("BookOPath") == 0)
			setBookOPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("BookQPath") == 0)
			setBookQPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("EffectiveEnd") == 0)
			setEffectiveEnd(getS2D(strValue));
		if (strName.compareToIgnoreCase("EffectiveStart") == 0)
			setEffectiveStart(getS2D(strValue));
		if (strName.compareToIgnoreCase("Level10Code") == 0)
			setLevel10Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level10Label") == 0)
			setLevel10Label(strValue);
		if (strName.compareToIgnoreCase("Level10MFGQuote") == 0)
			setLevel10MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level10OPath") == 0)
			setLevel10OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level10QPath") == 0)
			setLevel10QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level11Code") == 0)
			setLevel11Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level11Label") == 0)
			setLevel11Label(strValue);
		if (strName.compareToIgnoreCase("Level11MFGQuote") == 0)
			setLevel11MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level11OPath") == 0)
			setLevel11OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level11QPath") == 0)
			setLevel11QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level12Code") == 0)
			setLevel12Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level12Label") == 0)
			setLevel12Label(strValue);
		if (strName.compareToIgnoreCase("Level12MFGQuote") == 0)
			setLevel12MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level12OPath") == 0)
			setLevel12OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level12QPath") == 0)
			setLevel12QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level13Code") == 0)
			setLevel13Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level13Label") == 0)
			setLevel13Label(strValue);
		if (strName.compareToIgnoreCase("Level13MFGQuote") == 0)
			setLevel13MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level13OPath") == 0)
			setLevel13OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level13QPath") == 0)
			setLevel13QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level14Code") == 0)
			setLevel14Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level14Label") == 0)
			setLevel14Label(strValue);
		if (strName.compareToIgnoreCase("Level14MFGQuote") == 0)
			setLevel14MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level14OPath") == 0)
			setLevel14OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level14QPath") == 0)
			setLevel14QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level15Code") == 0)
			setLevel15Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level15Label") == 0)
			setLevel15Label(strValue);
		if (strName.compareToIgnoreCase("Level15MFGQuote") == 0)
			setLevel15MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level15OPath") == 0)
			setLevel15OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level15QPath") == 0)
			setLevel15QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level1Code") == 0)
			setLevel1Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level1Label") == 0)
			setLevel1Label(strValue);
		if (strName.compareToIgnoreCase("Level1MFGQuote") == 0)
			setLevel1MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level1OPath") == 0)
			setLevel1OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level1QPath") == 0)
			setLevel1QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level2Code") == 0)
			setLevel2Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level2Label") == 0)
			setLevel2Label(strValue);
		if (strName.compareToIgnoreCase("Level2MFGQuote") == 0)
			setLevel2MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level2OPath") == 0)
			setLevel2OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level2QPath") == 0)
			setLevel2QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level3Code") == 0)
			setLevel3Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level3Label") == 0)
			setLevel3Label(strValue);
		if (strName.compareToIgnoreCase("Level3MFGQuote") == 0)
			setLevel3MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level3OPath") == 0)
			setLevel3OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level3QPath") == 0)
			setLevel3QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level4Code") == 0)
			setLevel4Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level4Label") == 0)
			setLevel4Label(strValue);
		if (strName.compareToIgnoreCase("Level4MFGQuote") == 0)
			setLevel4MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level4OPath") == 0)
			setLevel4OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level4QPath") == 0)
			setLevel4QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level5Code") == 0)
			setLevel5Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level5Label") == 0)
			setLevel5Label(strValue);
		if (strName.compareToIgnoreCase("Level5MFGQuote") == 0)
			setLevel5MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level5OPath") == 0)
			setLevel5OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level5QPath") == 0)
			setLevel5QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level6Code") == 0)
			setLevel6Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level6Label") == 0)
			setLevel6Label(strValue);
		if (strName.compareToIgnoreCase("Level6MFGQuote") == 0)
			setLevel6MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level6OPath") == 0)
			setLevel6OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level6QPath") == 0)
			setLevel6QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level7Code") == 0)
			setLevel7Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level7Label") == 0)
			setLevel7Label(strValue);
		if (strName.compareToIgnoreCase("Level7MFGQuote") == 0)
			setLevel7MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level7OPath") == 0)
			setLevel7OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level7QPath") == 0)
			setLevel7QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level8Code") == 0)
			setLevel8Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level8Label") == 0)
			setLevel8Label(strValue);
		if (strName.compareToIgnoreCase("Level8MFGQuote") == 0)
			setLevel8MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level8OPath") == 0)
			setLevel8OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level8QPath") == 0)
			setLevel8QPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level9Code") == 0)
			setLevel9Code(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level9Label") == 0)
			setLevel9Label(strValue);
		if (strName.compareToIgnoreCase("Level9MFGQuote") == 0)
			setLevel9MFGQuote(strValue);
		if (strName.compareToIgnoreCase("Level9OPath") == 0)
			setLevel9OPath(intOrZero(strValue));
		if (strName.compareToIgnoreCase("Level9QPath") == 0)
			setLevel9QPath(intOrZero(strValue));
	}

	/**
	 * Positional counterpart of get(String), going through the public getters. A subclass that
	 * overrides a getter therefore changes what this method returns too.
	 */
	public String get(int nColumn)
	{
		if (nColumn == DB_COL_DBID)
			return getDBID();
		// Int columns again become text by concatenation. For example, position 2 with
		// nPartsListIDN 7 returns "7".
		if (nColumn == DB_COL_PartsListIDN)
			return "" + getPartsListIDN();
		if (nColumn == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (nColumn == DB_COL_Name)
			return getName();
		if (nColumn == DB_COL_Description)
			return getDescription();
		if (nColumn == DB_COL_CreateUserID)
			return getCreateUserID();
		if (nColumn == DB_COL_CreateDate)
			return getD2S(getCreateDate());
		if (nColumn == DB_COL_UpdateUserID)
			return getUpdateUserID();
		if (nColumn == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		if (nColumn == DB_COL_BookCode)
			return "" + getBookCode();
		if (nColumn == DB_COL_BookOPath)
			return "" + getBookOPath();
		if (nColumn == DB_COL_BookQPath)
			return "" + getBookQPath();
		if (nColumn == DB_COL_EffectiveEnd)
			return getD2S(getEffectiveEnd());
		if (nColumn == DB_COL_EffectiveStart)
			return getD2S(getEffectiveStart());
		if (nColumn == DB_COL_Level10Code)
			return "" + getLevel10Code();
		if (nColumn == DB_COL_Level10Label)
			return getLevel10Label();
		if (nColumn == DB_COL_Level10MFGQuote)
			return getLevel10MFGQuote();
		if (nColumn == DB_COL_Level10OPath)
			return "" + getLevel10OPath();
		if (nColumn == DB_COL_Level10QPath)
			return "" + getLevel10QPath();
		if (nColumn == DB_COL_Level11Code)
			return "" + getLevel11Code();
		if (nColumn == DB_COL_Level11Label)
			return getLevel11Label();
		if (nColumn == DB_COL_Level11MFGQuote)
			return getLevel11MFGQuote();
		if (nColumn == DB_COL_Level11OPath)
			return "" + getLevel11OPath();
		if (nColumn == DB_COL_Level11QPath)
			return "" + getLevel11QPath();
		if (nColumn == DB_COL_Level12Code)
			return "" + getLevel12Code();
		if (nColumn == DB_COL_Level12Label)
			return getLevel12Label();
		if (nColumn == DB_COL_Level12MFGQuote)
			return getLevel12MFGQuote();
		if (nColumn == DB_COL_Level12OPath)
			return "" + getLevel12OPath();
		if (nColumn == DB_COL_Level12QPath)
			return "" + getLevel12QPath();
		if (nColumn == DB_COL_Level13Code)
			return "" + getLevel13Code();
		if (nColumn == DB_COL_Level13Label)
			return getLevel13Label();
		if (nColumn == DB_COL_Level13MFGQuote)
			return getLevel13MFGQuote();
		if (nColumn == DB_COL_Level13OPath)
			return "" + getLevel13OPath();
		if (nColumn == DB_COL_Level13QPath)
			return "" + getLevel13QPath();
		if (nColumn == DB_COL_Level14Code)
			return "" + getLevel14Code();
		if (nColumn == DB_COL_Level14Label)
			return getLevel14Label();
		if (nColumn == DB_COL_Level14MFGQuote)
			return getLevel14MFGQuote();
		if (nColumn == DB_COL_Level14OPath)
			return "" + getLevel14OPath();
		if (nColumn == DB_COL_Level14QPath)
			return "" + getLevel14QPath();
		if (nColumn == DB_COL_Level15Code)
			return "" + getLevel15Code();
		if (nColumn == DB_COL_Level15Label)
			return getLevel15Label();
		if (nColumn == DB_COL_Level15MFGQuote)
			return getLevel15MFGQuote();
		if (nColumn == DB_COL_Level15OPath)
			return "" + getLevel15OPath();
		if (nColumn == DB_COL_Level15QPath)
			return "" + getLevel15QPath();
		if (nColumn == DB_COL_Level1Code)
			return "" + getLevel1Code();
		if (nColumn == DB_COL_Level1Label)
			return getLevel1Label();
		if (nColumn == DB_COL_Level1MFGQuote)
			return getLevel1MFGQuote();
		if (nColumn == DB_COL_Level1OPath)
			return "" + getLevel1OPath();
		if (nColumn == DB_COL_Level1QPath)
			return "" + getLevel1QPath();
		if (nColumn == DB_COL_Level2Code)
			return "" + getLevel2Code();
		if (nColumn == DB_COL_Level2Label)
			return getLevel2Label();
		if (nColumn == DB_COL_Level2MFGQuote)
			return getLevel2MFGQuote();
		if (nColumn == DB_COL_Level2OPath)
			return "" + getLevel2OPath();
		if (nColumn == DB_COL_Level2QPath)
			return "" + getLevel2QPath();
		if (nColumn == DB_COL_Level3Code)
			return "" + getLevel3Code();
		if (nColumn == DB_COL_Level3Label)
			return getLevel3Label();
		if (nColumn == DB_COL_Level3MFGQuote)
			return getLevel3MFGQuote();
		if (nColumn == DB_COL_Level3OPath)
			return "" + getLevel3OPath();
		if (nColumn == DB_COL_Level3QPath)
			return "" + getLevel3QPath();
		if (nColumn == DB_COL_Level4Code)
			return "" + getLevel4Code();
		if (nColumn == DB_COL_Level4Label)
			return getLevel4Label();
		if (nColumn == DB_COL_Level4MFGQuote)
			return getLevel4MFGQuote();
		if (nColumn == DB_COL_Level4OPath)
			return "" + getLevel4OPath();
		if (nColumn == DB_COL_Level4QPath)
			return "" + getLevel4QPath();
		if (nColumn == DB_COL_Level5Code)
			return "" + getLevel5Code();
		if (nColumn == DB_COL_Level5Label)
			return getLevel5Label();
		if (nColumn == DB_COL_Level5MFGQuote)
			return getLevel5MFGQuote();
		if (nColumn == DB_COL_Level5OPath)
			return "" + getLevel5OPath();
		if (nColumn == DB_COL_Level5QPath)
			return "" + getLevel5QPath();
		if (nColumn == DB_COL_Level6Code)
			return "" + getLevel6Code();
		if (nColumn == DB_COL_Level6Label)
			return getLevel6Label();
		if (nColumn == DB_COL_Level6MFGQuote)
			return getLevel6MFGQuote();
		if (nColumn == DB_COL_Level6OPath)
			return "" + getLevel6OPath();
		if (nColumn == DB_COL_Level6QPath)
			return "" + getLevel6QPath();
		if (nColumn == DB_COL_Level7Code)
			return "" + getLevel7Code();
		if (nColumn == DB_COL_Level7Label)
			return getLevel7Label();
		if (nColumn == DB_COL_Level7MFGQuote)
			return getLevel7MFGQuote();
		if (nColumn == DB_COL_Level7OPath)
			return "" + getLevel7OPath();
		if (nColumn == DB_COL_Level7QPath)
			return "" + getLevel7QPath();
		if (nColumn == DB_COL_Level8Code)
			return "" + getLevel8Code();
		if (nColumn == DB_COL_Level8Label)
			return getLevel8Label();
		if (nColumn == DB_COL_Level8MFGQuote)
			return getLevel8MFGQuote();
		if (nColumn == DB_COL_Level8OPath)
			return "" + getLevel8OPath();
		if (nColumn == DB_COL_Level8QPath)
			return "" + getLevel8QPath();
		if (nColumn == DB_COL_Level9Code)
			return "" + getLevel9Code();
		if (nColumn == DB_COL_Level9Label)
			return getLevel9Label();
		if (nColumn == DB_COL_Level9MFGQuote)
			return getLevel9MFGQuote();
		if (nColumn == DB_COL_Level9OPath)
			return "" + getLevel9OPath();
		if (nColumn == DB_COL_Level9QPath)
			return "" + getLevel9QPath();
		// Any position outside 1 to 89 returns null, with no exception.
		return null;
	}

	/**
	 * -1 means no length limit (dates, whole numbers, binary and long text). For decimals it is
	 * the precision that insert and update pass to doBDRounding.
	 */
	@Override
	public int getFieldLength(int nColumn)
	{
		// These limits must match the numbers passed to testLenAndSet in the setters. setDBID uses
		// 32 and setName uses 255, the same as here, so a changed column size has to be edited in
		// both places.
		if (nColumn == DB_COL_DBID)
			return 32;
		if (nColumn == DB_COL_ManufacturerID)
			return 32;
		if (nColumn == DB_COL_Name)
			return 255;
		if (nColumn == DB_COL_Description)
			return 255;
		if (nColumn == DB_COL_CreateUserID)
			return 32;
		if (nColumn == DB_COL_UpdateUserID)
			return 32;
		// For every level, Label reports 255 and MFGQuote reports 32. The int and date columns of
		// a level fall through to -1.
		if (nColumn == DB_COL_Level10Label)
			return 255;
		if (nColumn == DB_COL_Level10MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level11Label)
			return 255;
		if (nColumn == DB_COL_Level11MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level12Label)
			return 255;
		if (nColumn == DB_COL_Level12MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level13Label)
			return 255;
		if (nColumn == DB_COL_Level13MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level14Label)
			return 255;
		if (nColumn == DB_COL_Level14MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level15Label)
			return 255;
		if (nColumn == DB_COL_Level15MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level1Label)
			return 255;
		if (nColumn == DB_COL_Level1MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level2Label)
			return 255;
		if (nColumn == DB_COL_Level2MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level3Label)
			return 255;
		if (nColumn == DB_COL_Level3MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level4Label)
			return 255;
		if (nColumn == DB_COL_Level4MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level5Label)
			return 255;
		if (nColumn == DB_COL_Level5MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level6Label)
			return 255;
		if (nColumn == DB_COL_Level6MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level7Label)
			return 255;
		if (nColumn == DB_COL_Level7MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level8Label)
			return 255;
		if (nColumn == DB_COL_Level8MFGQuote)
			return 32;
		if (nColumn == DB_COL_Level9Label)
			return 255;
		if (nColumn == DB_COL_Level9MFGQuote)
			return 32;
		// This covers PartsListIDN, the Book and level int columns, the four dates and any
		// position that is not a column.
		return -1;
	}

	/**
	 * Name-keyed twin of getFieldLength(int), with the same values and case-insensitive matching.
	 * The two lists must be kept identical. A null name throws NullPointerException.
	 */
	@Override
	public int getFieldLength(String strName)
	{
		if (strName.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Name") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Description") == 0)
			return 255;
		if (strName.compareToIgnoreCase("CreateUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("UpdateUserID") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level10Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level10MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level11Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level11MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level12Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level12MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level13Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level13MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level14Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level14MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level15Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level15MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level1Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level1MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level2Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level2MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level3Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level3MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level4Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level4MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level5Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level5MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level6Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level6MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level7Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level7MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level8Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level8MFGQuote") == 0)
			return 32;
		if (strName.compareToIgnoreCase("Level9Label") == 0)
			return 255;
		if (strName.compareToIgnoreCase("Level9MFGQuote") == 0)
			return 32;
		// An unknown name also returns -1 here, so -1 does not by itself show that the name is
		// valid.
		return -1;
	}

	/**
	 * Sets a column by position, converting text the same way setByName does and going through the
	 * same setters. Every comparison runs, and an out-of-range position changes nothing.
	 */
	public void set(int nColumn, String strValue)
	{
		// Setting position 1 changes only the current DBID. The stored row is still located by
		// strKeyDBID until the next update or insert refreshes the copy.
		if (nColumn == DB_COL_DBID)
			setDBID(strValue);
		if (nColumn == DB_COL_PartsListIDN)
			setPartsListIDN(intOrZero(strValue));
		if (nColumn == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (nColumn == DB_COL_Name)
			setName(strValue);
		if (nColumn == DB_COL_Description)
			setDescription(strValue);
		if (nColumn == DB_COL_CreateUserID)
			setCreateUserID(strValue);
		if (nColumn == DB_COL_CreateDate)
			setCreateDate(getS2D(strValue));
		if (nColumn == DB_COL_UpdateUserID)
			setUpdateUserID(strValue);
		if (nColumn == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
		if (nColumn == DB_COL_BookCode)
			setBookCode(intOrZero(strValue));
		if (nColumn == DB_COL_BookOPath)
			setBookOPath(intOrZero(strValue));
		if (nColumn == DB_COL_BookQPath)
			setBookQPath(intOrZero(strValue));
		if (nColumn == DB_COL_EffectiveEnd)
			setEffectiveEnd(getS2D(strValue));
		if (nColumn == DB_COL_EffectiveStart)
			setEffectiveStart(getS2D(strValue));
		if (nColumn == DB_COL_Level10Code)
			setLevel10Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level10Label)
			setLevel10Label(strValue);
		if (nColumn == DB_COL_Level10MFGQuote)
			setLevel10MFGQuote(strValue);
		if (nColumn == DB_COL_Level10OPath)
			setLevel10OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level10QPath)
			setLevel10QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level11Code)
			setLevel11Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level11Label)
			setLevel11Label(strValue);
		if (nColumn == DB_COL_Level11MFGQuote)
			setLevel11MFGQuote(strValue);
		if (nColumn == DB_COL_Level11OPath)
			setLevel11OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level11QPath)
			setLevel11QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level12Code)
			setLevel12Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level12Label)
			setLevel12Label(strValue);
		if (nColumn == DB_COL_Level12MFGQuote)
			setLevel12MFGQuote(strValue);
		if (nColumn == DB_COL_Level12OPath)
			setLevel12OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level12QPath)
			setLevel12QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level13Code)
			setLevel13Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level13Label)
			setLevel13Label(strValue);
		if (nColumn == DB_COL_Level13MFGQuote)
			setLevel13MFGQuote(strValue);
		if (nColumn == DB_COL_Level13OPath)
			setLevel13OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level13QPath)
			setLevel13QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level14Code)
			setLevel14Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level14Label)
			setLevel14Label(strValue);
		if (nColumn == DB_COL_Level14MFGQuote)
			setLevel14MFGQuote(strValue);
		if (nColumn == DB_COL_Level14OPath)
			setLevel14OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level14QPath)
			setLevel14QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level15Code)
			setLevel15Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level15Label)
			setLevel15Label(strValue);
		if (nColumn == DB_COL_Level15MFGQuote)
			setLevel15MFGQuote(strValue);
		if (nColumn == DB_COL_Level15OPath)
			setLevel15OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level15QPath)
			setLevel15QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level1Code)
			setLevel1Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level1Label)
			setLevel1Label(strValue);
		if (nColumn == DB_COL_Level1MFGQuote)
			setLevel1MFGQuote(strValue);
		if (nColumn == DB_COL_Level1OPath)
			setLevel1OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level1QPath)
			setLevel1QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level2Code)
			setLevel2Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level2Label)
			setLevel2Label(strValue);
		if (nColumn == DB_COL_Level2MFGQuote)
			setLevel2MFGQuote(strValue);
		if (nColumn == DB_COL_Level2OPath)
			setLevel2OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level2QPath)
			setLevel2QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level3Code)
			setLevel3Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level3Label)
			setLevel3Label(strValue);
		if (nColumn == DB_COL_Level3MFGQuote)
			setLevel3MFGQuote(strValue);
		if (nColumn == DB_COL_Level3OPath)
			setLevel3OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level3QPath)
			setLevel3QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level4Code)
			setLevel4Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level4Label)
			setLevel4Label(strValue);
		if (nColumn == DB_COL_Level4MFGQuote)
			setLevel4MFGQuote(strValue);
		if (nColumn == DB_COL_Level4OPath)
			setLevel4OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level4QPath)
			setLevel4QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level5Code)
			setLevel5Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level5Label)
			setLevel5Label(strValue);
		if (nColumn == DB_COL_Level5MFGQuote)
			setLevel5MFGQuote(strValue);
		if (nColumn == DB_COL_Level5OPath)
			setLevel5OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level5QPath)
			setLevel5QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level6Code)
			setLevel6Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level6Label)
			setLevel6Label(strValue);
		if (nColumn == DB_COL_Level6MFGQuote)
			setLevel6MFGQuote(strValue);
		if (nColumn == DB_COL_Level6OPath)
			setLevel6OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level6QPath)
			setLevel6QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level7Code)
			setLevel7Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level7Label)
			setLevel7Label(strValue);
		if (nColumn == DB_COL_Level7MFGQuote)
			setLevel7MFGQuote(strValue);
		if (nColumn == DB_COL_Level7OPath)
			setLevel7OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level7QPath)
			setLevel7QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level8Code)
			setLevel8Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level8Label)
			setLevel8Label(strValue);
		if (nColumn == DB_COL_Level8MFGQuote)
			setLevel8MFGQuote(strValue);
		if (nColumn == DB_COL_Level8OPath)
			setLevel8OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level8QPath)
			setLevel8QPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level9Code)
			setLevel9Code(intOrZero(strValue));
		if (nColumn == DB_COL_Level9Label)
			setLevel9Label(strValue);
		if (nColumn == DB_COL_Level9MFGQuote)
			setLevel9MFGQuote(strValue);
		if (nColumn == DB_COL_Level9OPath)
			setLevel9OPath(intOrZero(strValue));
		if (nColumn == DB_COL_Level9QPath)
			setLevel9QPath(intOrZero(strValue));
	}

	/**
	 * Instance wrapper around the static list, for callers that hold an object rather than the
	 * class.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * set(ResultSet) reads columns by position, so any query whose ResultSet feeds it must select
	 * exactly this list in this order. getAllRowsR and getMatchingRowsR both use it.
	 */
	public static String getSelectListS()
	{
		// The list is passed through the inherited conditionSelectListS, and insert and update
		// pass their own column lists through it as well. The order of names here is what fixes
		// the meaning of each DB_COL number.
		return conditionSelectListS("DBID,PARTSLISTIDN,MANUFACTURERID,NAME,DESCRIPTION,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,BOOKCODE,BOOKOPATH,BOOKQPATH,EFFECTIVEEND,EFFECTIVESTART,LEVEL10CODE,LEVEL10LABEL,LEVEL10MFGQUOTE,LEVEL10OPATH,LEVEL10QPATH,LEVEL11CODE,LEVEL11LABEL,LEVEL11MFGQUOTE,LEVEL11OPATH,LEVEL11QPATH,LEVEL12CODE,LEVEL12LABEL,LEVEL12MFGQUOTE,LEVEL12OPATH,LEVEL12QPATH,LEVEL13CODE,LEVEL13LABEL,LEVEL13MFGQUOTE,LEVEL13OPATH,LEVEL13QPATH,LEVEL14CODE,LEVEL14LABEL,LEVEL14MFGQUOTE,LEVEL14OPATH,LEVEL14QPATH,LEVEL15CODE,LEVEL15LABEL,LEVEL15MFGQUOTE,LEVEL15OPATH,LEVEL15QPATH,LEVEL1CODE,LEVEL1LABEL,LEVEL1MFGQUOTE,LEVEL1OPATH,LEVEL1QPATH,LEVEL2CODE,LEVEL2LABEL,LEVEL2MFGQUOTE,LEVEL2OPATH,LEVEL2QPATH,LEVEL3CODE,LEVEL3LABEL,LEVEL3MFGQUOTE,LEVEL3OPATH,LEVEL3QPATH,LEVEL4CODE,LEVEL4LABEL,LEVEL4MFGQUOTE,LEVEL4OPATH,LEVEL4QPATH,LEVEL5CODE,LEVEL5LABEL,LEVEL5MFGQUOTE,LEVEL5OPATH,LEVEL5QPATH,LEVEL6CODE,LEVEL6LABEL,LEVEL6MFGQUOTE,LEVEL6OPATH,LEVEL6QPATH,LEVEL7CODE,LEVEL7LABEL,LEVEL7MFGQUOTE,LEVEL7OPATH,LEVEL7QPATH,LEVEL8CODE,LEVEL8LABEL,LEVEL8MFGQUOTE,LEVEL8OPATH,LEVEL8QPATH,LEVEL9CODE,LEVEL9LABEL,LEVEL9MFGQUOTE,LEVEL9OPATH,LEVEL9QPATH");
	}

	/**
	 * Instance access to the table name, used by insert, update and delete when they build their
	 * SQL.
	 */
	public String getTableName()
	{
		return getTableNameS();
	}

	/**
	 * Static so the row-fetching methods can build queries without an instance.
	 */
	public static String getTableNameS()
	{
		return "CHSC_MANUFACTURER_PARTS_LIST";
	}

	/**
	 * Every field empty or zero and the row marked new; dates start as the database time. The key
	 * copies are left as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		// Only bNew is changed among the flags. bDirty keeps its previous value, so clearing a
		// loaded and edited object leaves it marked dirty.
		bNew = true;
		strDBID = "";
		nPartsListIDN = 0;
		strManufacturerID = "";
		strName = "";
		strDescription = "";
		strCreateUserID = "";
		// Each date field gets its own getDBTime call with the given connection. The constructor
		// passes null here.
		dateCreateDate = getDBTime(conn);
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
		nBookCode = 0;
		nBookOPath = 0;
		nBookQPath = 0;
		// Both effective dates start at the same database time as the create and update dates, not
		// at null. An insert straight after clear stores non-null dates in all four columns.
		dateEffectiveEnd = getDBTime(conn);
		dateEffectiveStart = getDBTime(conn);
		// Every level int is reset to 0 and every level text to the empty string, never to null.
		nLevel10Code = 0;
		strLevel10Label = "";
		strLevel10MFGQuote = "";
		nLevel10OPath = 0;
		nLevel10QPath = 0;
		nLevel11Code = 0;
		strLevel11Label = "";
		strLevel11MFGQuote = "";
		nLevel11OPath = 0;
		nLevel11QPath = 0;
		nLevel12Code = 0;
		strLevel12Label = "";
		strLevel12MFGQuote = "";
		nLevel12OPath = 0;
		nLevel12QPath = 0;
		nLevel13Code = 0;
		strLevel13Label = "";
		strLevel13MFGQuote = "";
		nLevel13OPath = 0;
		nLevel13QPath = 0;
		nLevel14Code = 0;
		strLevel14Label = "";
		strLevel14MFGQuote = "";
		nLevel14OPath = 0;
		nLevel14QPath = 0;
		nLevel15Code = 0;
		strLevel15Label = "";
		strLevel15MFGQuote = "";
		nLevel15OPath = 0;
		nLevel15QPath = 0;
		nLevel1Code = 0;
		strLevel1Label = "";
		strLevel1MFGQuote = "";
		nLevel1OPath = 0;
		nLevel1QPath = 0;
		nLevel2Code = 0;
		strLevel2Label = "";
		strLevel2MFGQuote = "";
		nLevel2OPath = 0;
		nLevel2QPath = 0;
		nLevel3Code = 0;
		strLevel3Label = "";
		strLevel3MFGQuote = "";
		nLevel3OPath = 0;
		nLevel3QPath = 0;
		nLevel4Code = 0;
		strLevel4Label = "";
		strLevel4MFGQuote = "";
		nLevel4OPath = 0;
		nLevel4QPath = 0;
		nLevel5Code = 0;
		strLevel5Label = "";
		strLevel5MFGQuote = "";
		nLevel5OPath = 0;
		nLevel5QPath = 0;
		nLevel6Code = 0;
		strLevel6Label = "";
		strLevel6MFGQuote = "";
		nLevel6OPath = 0;
		nLevel6QPath = 0;
		nLevel7Code = 0;
		strLevel7Label = "";
		strLevel7MFGQuote = "";
		nLevel7OPath = 0;
		nLevel7QPath = 0;
		nLevel8Code = 0;
		strLevel8Label = "";
		strLevel8MFGQuote = "";
		nLevel8OPath = 0;
		nLevel8QPath = 0;
		nLevel9Code = 0;
		strLevel9Label = "";
		strLevel9MFGQuote = "";
		nLevel9OPath = 0;
		nLevel9QPath = 0;
	}

	/**
	 * Marks the object new and blanks the current DBID and PartsListIDN. Only those two fields
	 * change; the strKeyDBID and nKeyPartsListIDN copies and all other columns keep their values.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nPartsListIDN = 0;
	}

	/**
	 * Columns are read by position in getSelectListS order. Text loses its trailing padding and NULL
	 * stays null. The key copies are taken last.
	 */
	public void set(ResultSet res) throws SQLException
	{
		// A freshly read row counts as stored and unchanged. Both flags are set before any column
		// is read, so if a getter throws partway, the object is left flagged clean with only some
		// fields replaced.
		bNew = false;
		bDirty = false;
		// getString yields null for a SQL NULL. The rtrim call is skipped in that case, so the
		// field keeps the null instead of an empty string.
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// getInt yields 0 for SQL NULL, so a NULL key column loads as PartsListIDN 0.
		nPartsListIDN = res.getInt(DB_COL_PartsListIDN);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strName = res.getString(DB_COL_Name);
		if (strName != null)
			strName = StringExtras.rtrim(strName);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null)
			strDescription = StringExtras.rtrim(strDescription);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null)
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		// getTimestamp returns a java.sql.Timestamp, which is a Date subclass, or null for SQL
		// NULL. The Timestamp is stored as is.
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null)
			strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		nBookCode = res.getInt(DB_COL_BookCode);
		nBookOPath = res.getInt(DB_COL_BookOPath);
		nBookQPath = res.getInt(DB_COL_BookQPath);
		dateEffectiveEnd = res.getTimestamp(DB_COL_EffectiveEnd);
		dateEffectiveStart = res.getTimestamp(DB_COL_EffectiveStart);
		nLevel10Code = res.getInt(DB_COL_Level10Code);
		strLevel10Label = res.getString(DB_COL_Level10Label);
		if (strLevel10Label != null)
			strLevel10Label = StringExtras.rtrim(strLevel10Label);
		strLevel10MFGQuote = res.getString(DB_COL_Level10MFGQuote);
		if (strLevel10MFGQuote != null)
			strLevel10MFGQuote = StringExtras.rtrim(strLevel10MFGQuote);
		nLevel10OPath = res.getInt(DB_COL_Level10OPath);
		nLevel10QPath = res.getInt(DB_COL_Level10QPath);
		nLevel11Code = res.getInt(DB_COL_Level11Code);
		strLevel11Label = res.getString(DB_COL_Level11Label);
		if (strLevel11Label != null)
			strLevel11Label = StringExtras.rtrim(strLevel11Label);
		strLevel11MFGQuote = res.getString(DB_COL_Level11MFGQuote);
		if (strLevel11MFGQuote != null)
			strLevel11MFGQuote = StringExtras.rtrim(strLevel11MFGQuote);
		nLevel11OPath = res.getInt(DB_COL_Level11OPath);
		nLevel11QPath = res.getInt(DB_COL_Level11QPath);
		nLevel12Code = res.getInt(DB_COL_Level12Code);
		strLevel12Label = res.getString(DB_COL_Level12Label);
		if (strLevel12Label != null)
			strLevel12Label = StringExtras.rtrim(strLevel12Label);
		strLevel12MFGQuote = res.getString(DB_COL_Level12MFGQuote);
		if (strLevel12MFGQuote != null)
			strLevel12MFGQuote = StringExtras.rtrim(strLevel12MFGQuote);
		nLevel12OPath = res.getInt(DB_COL_Level12OPath);
		nLevel12QPath = res.getInt(DB_COL_Level12QPath);
		nLevel13Code = res.getInt(DB_COL_Level13Code);
		strLevel13Label = res.getString(DB_COL_Level13Label);
		if (strLevel13Label != null)
			strLevel13Label = StringExtras.rtrim(strLevel13Label);
		strLevel13MFGQuote = res.getString(DB_COL_Level13MFGQuote);
		if (strLevel13MFGQuote != null)
			strLevel13MFGQuote = StringExtras.rtrim(strLevel13MFGQuote);
		nLevel13OPath = res.getInt(DB_COL_Level13OPath);
		nLevel13QPath = res.getInt(DB_COL_Level13QPath);
		nLevel14Code = res.getInt(DB_COL_Level14Code);
		strLevel14Label = res.getString(DB_COL_Level14Label);
		if (strLevel14Label != null)
			strLevel14Label = StringExtras.rtrim(strLevel14Label);
		strLevel14MFGQuote = res.getString(DB_COL_Level14MFGQuote);
		if (strLevel14MFGQuote != null)
			strLevel14MFGQuote = StringExtras.rtrim(strLevel14MFGQuote);
		nLevel14OPath = res.getInt(DB_COL_Level14OPath);
		nLevel14QPath = res.getInt(DB_COL_Level14QPath);
		nLevel15Code = res.getInt(DB_COL_Level15Code);
		strLevel15Label = res.getString(DB_COL_Level15Label);
		if (strLevel15Label != null)
			strLevel15Label = StringExtras.rtrim(strLevel15Label);
		strLevel15MFGQuote = res.getString(DB_COL_Level15MFGQuote);
		if (strLevel15MFGQuote != null)
			strLevel15MFGQuote = StringExtras.rtrim(strLevel15MFGQuote);
		nLevel15OPath = res.getInt(DB_COL_Level15OPath);
		nLevel15QPath = res.getInt(DB_COL_Level15QPath);
		nLevel1Code = res.getInt(DB_COL_Level1Code);
		strLevel1Label = res.getString(DB_COL_Level1Label);
		if (strLevel1Label != null)
			strLevel1Label = StringExtras.rtrim(strLevel1Label);
		strLevel1MFGQuote = res.getString(DB_COL_Level1MFGQuote);
		if (strLevel1MFGQuote != null)
			strLevel1MFGQuote = StringExtras.rtrim(strLevel1MFGQuote);
		nLevel1OPath = res.getInt(DB_COL_Level1OPath);
		nLevel1QPath = res.getInt(DB_COL_Level1QPath);
		nLevel2Code = res.getInt(DB_COL_Level2Code);
		strLevel2Label = res.getString(DB_COL_Level2Label);
		if (strLevel2Label != null)
			strLevel2Label = StringExtras.rtrim(strLevel2Label);
		strLevel2MFGQuote = res.getString(DB_COL_Level2MFGQuote);
		if (strLevel2MFGQuote != null)
			strLevel2MFGQuote = StringExtras.rtrim(strLevel2MFGQuote);
		nLevel2OPath = res.getInt(DB_COL_Level2OPath);
		nLevel2QPath = res.getInt(DB_COL_Level2QPath);
		nLevel3Code = res.getInt(DB_COL_Level3Code);
		strLevel3Label = res.getString(DB_COL_Level3Label);
		if (strLevel3Label != null)
			strLevel3Label = StringExtras.rtrim(strLevel3Label);
		strLevel3MFGQuote = res.getString(DB_COL_Level3MFGQuote);
		if (strLevel3MFGQuote != null)
			strLevel3MFGQuote = StringExtras.rtrim(strLevel3MFGQuote);
		nLevel3OPath = res.getInt(DB_COL_Level3OPath);
		nLevel3QPath = res.getInt(DB_COL_Level3QPath);
		nLevel4Code = res.getInt(DB_COL_Level4Code);
		strLevel4Label = res.getString(DB_COL_Level4Label);
		if (strLevel4Label != null)
			strLevel4Label = StringExtras.rtrim(strLevel4Label);
		strLevel4MFGQuote = res.getString(DB_COL_Level4MFGQuote);
		if (strLevel4MFGQuote != null)
			strLevel4MFGQuote = StringExtras.rtrim(strLevel4MFGQuote);
		nLevel4OPath = res.getInt(DB_COL_Level4OPath);
		nLevel4QPath = res.getInt(DB_COL_Level4QPath);
		nLevel5Code = res.getInt(DB_COL_Level5Code);
		strLevel5Label = res.getString(DB_COL_Level5Label);
		if (strLevel5Label != null)
			strLevel5Label = StringExtras.rtrim(strLevel5Label);
		strLevel5MFGQuote = res.getString(DB_COL_Level5MFGQuote);
		if (strLevel5MFGQuote != null)
			strLevel5MFGQuote = StringExtras.rtrim(strLevel5MFGQuote);
		nLevel5OPath = res.getInt(DB_COL_Level5OPath);
		nLevel5QPath = res.getInt(DB_COL_Level5QPath);
		nLevel6Code = res.getInt(DB_COL_Level6Code);
		strLevel6Label = res.getString(DB_COL_Level6Label);
		if (strLevel6Label != null)
			strLevel6Label = StringExtras.rtrim(strLevel6Label);
		strLevel6MFGQuote = res.getString(DB_COL_Level6MFGQuote);
		if (strLevel6MFGQuote != null)
			strLevel6MFGQuote = StringExtras.rtrim(strLevel6MFGQuote);
		nLevel6OPath = res.getInt(DB_COL_Level6OPath);
		nLevel6QPath = res.getInt(DB_COL_Level6QPath);
		nLevel7Code = res.getInt(DB_COL_Level7Code);
		strLevel7Label = res.getString(DB_COL_Level7Label);
		if (strLevel7Label != null)
			strLevel7Label = StringExtras.rtrim(strLevel7Label);
		strLevel7MFGQuote = res.getString(DB_COL_Level7MFGQuote);
		if (strLevel7MFGQuote != null)
			strLevel7MFGQuote = StringExtras.rtrim(strLevel7MFGQuote);
		nLevel7OPath = res.getInt(DB_COL_Level7OPath);
		nLevel7QPath = res.getInt(DB_COL_Level7QPath);
		nLevel8Code = res.getInt(DB_COL_Level8Code);
		strLevel8Label = res.getString(DB_COL_Level8Label);
		if (strLevel8Label != null)
			strLevel8Label = StringExtras.rtrim(strLevel8Label);
		strLevel8MFGQuote = res.getString(DB_COL_Level8MFGQuote);
		if (strLevel8MFGQuote != null)
			strLevel8MFGQuote = StringExtras.rtrim(strLevel8MFGQuote);
		nLevel8OPath = res.getInt(DB_COL_Level8OPath);
		nLevel8QPath = res.getInt(DB_COL_Level8QPath);
		nLevel9Code = res.getInt(DB_COL_Level9Code);
		strLevel9Label = res.getString(DB_COL_Level9Label);
		if (strLevel9Label != null)
			strLevel9Label = StringExtras.rtrim(strLevel9Label);
		strLevel9MFGQuote = res.getString(DB_COL_Level9MFGQuote);
		if (strLevel9MFGQuote != null)
			strLevel9MFGQuote = StringExtras.rtrim(strLevel9MFGQuote);
		nLevel9OPath = res.getInt(DB_COL_Level9OPath);
		nLevel9QPath = res.getInt(DB_COL_Level9QPath);
		// The key copies follow the values just read, including the trimmed DBID. getWhereFilter
		// later matches on this trimmed text.
		strKeyDBID = strDBID;
		nKeyPartsListIDN = nPartsListIDN;
	}

	/**
	 * The column values only; the key copies and the new and dirty flags are untouched.
	 */
	public void copyAll(_CHSC_MANUFACTURER_PARTS_LIST obj)
	{
		// Plain field assignment, so the setters, length checks and bDirty are bypassed. The Date
		// fields end up referring to the same Date objects as obj, so changing one in place shows
		// through both objects.
		strDBID = obj.strDBID;
		nPartsListIDN = obj.nPartsListIDN;
		strManufacturerID = obj.strManufacturerID;
		strName = obj.strName;
		strDescription = obj.strDescription;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		nBookCode = obj.nBookCode;
		nBookOPath = obj.nBookOPath;
		nBookQPath = obj.nBookQPath;
		dateEffectiveEnd = obj.dateEffectiveEnd;
		dateEffectiveStart = obj.dateEffectiveStart;
		nLevel10Code = obj.nLevel10Code;
		strLevel10Label = obj.strLevel10Label;
		strLevel10MFGQuote = obj.strLevel10MFGQuote;
		nLevel10OPath = obj.nLevel10OPath;
		nLevel10QPath = obj.nLevel10QPath;
		nLevel11Code = obj.nLevel11Code;
		strLevel11Label = obj.strLevel11Label;
		strLevel11MFGQuote = obj.strLevel11MFGQuote;
		nLevel11OPath = obj.nLevel11OPath;
		nLevel11QPath = obj.nLevel11QPath;
		nLevel12Code = obj.nLevel12Code;
		strLevel12Label = obj.strLevel12Label;
		strLevel12MFGQuote = obj.strLevel12MFGQuote;
		nLevel12OPath = obj.nLevel12OPath;
		nLevel12QPath = obj.nLevel12QPath;
		nLevel13Code = obj.nLevel13Code;
		strLevel13Label = obj.strLevel13Label;
		strLevel13MFGQuote = obj.strLevel13MFGQuote;
		nLevel13OPath = obj.nLevel13OPath;
		nLevel13QPath = obj.nLevel13QPath;
		nLevel14Code = obj.nLevel14Code;
		strLevel14Label = obj.strLevel14Label;
		strLevel14MFGQuote = obj.strLevel14MFGQuote;
		nLevel14OPath = obj.nLevel14OPath;
		nLevel14QPath = obj.nLevel14QPath;
		nLevel15Code = obj.nLevel15Code;
		strLevel15Label = obj.strLevel15Label;
		strLevel15MFGQuote = obj.strLevel15MFGQuote;
		nLevel15OPath = obj.nLevel15OPath;
		nLevel15QPath = obj.nLevel15QPath;
		nLevel1Code = obj.nLevel1Code;
		strLevel1Label = obj.strLevel1Label;
		strLevel1MFGQuote = obj.strLevel1MFGQuote;
		nLevel1OPath = obj.nLevel1OPath;
		nLevel1QPath = obj.nLevel1QPath;
		nLevel2Code = obj.nLevel2Code;
		strLevel2Label = obj.strLevel2Label;
		strLevel2MFGQuote = obj.strLevel2MFGQuote;
		nLevel2OPath = obj.nLevel2OPath;
		nLevel2QPath = obj.nLevel2QPath;
		nLevel3Code = obj.nLevel3Code;
		strLevel3Label = obj.strLevel3Label;
		strLevel3MFGQuote = obj.strLevel3MFGQuote;
		nLevel3OPath = obj.nLevel3OPath;
		nLevel3QPath = obj.nLevel3QPath;
		nLevel4Code = obj.nLevel4Code;
		strLevel4Label = obj.strLevel4Label;
		strLevel4MFGQuote = obj.strLevel4MFGQuote;
		nLevel4OPath = obj.nLevel4OPath;
		nLevel4QPath = obj.nLevel4QPath;
		nLevel5Code = obj.nLevel5Code;
		strLevel5Label = obj.strLevel5Label;
		strLevel5MFGQuote = obj.strLevel5MFGQuote;
		nLevel5OPath = obj.nLevel5OPath;
		nLevel5QPath = obj.nLevel5QPath;
		nLevel6Code = obj.nLevel6Code;
		strLevel6Label = obj.strLevel6Label;
		strLevel6MFGQuote = obj.strLevel6MFGQuote;
		nLevel6OPath = obj.nLevel6OPath;
		nLevel6QPath = obj.nLevel6QPath;
		nLevel7Code = obj.nLevel7Code;
		strLevel7Label = obj.strLevel7Label;
		strLevel7MFGQuote = obj.strLevel7MFGQuote;
		nLevel7OPath = obj.nLevel7OPath;
		nLevel7QPath = obj.nLevel7QPath;
		nLevel8Code = obj.nLevel8Code;
		strLevel8Label = obj.strLevel8Label;
		strLevel8MFGQuote = obj.strLevel8MFGQuote;
		nLevel8OPath = obj.nLevel8OPath;
		nLevel8QPath = obj.nLevel8QPath;
		nLevel9Code = obj.nLevel9Code;
		strLevel9Label = obj.strLevel9Label;
		strLevel9MFGQuote = obj.strLevel9MFGQuote;
		nLevel9OPath = obj.nLevel9OPath;
		nLevel9QPath = obj.nLevel9QPath;
	}

	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the SQL is built or any field is read. Values it sets on this
		// object are therefore the ones that get inserted.
		preInsert(conn);
		// The statement lists all 89 columns in select order with 89 placeholders. The values are
		// bound as parameters, not put into the SQL text.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,PARTSLISTIDN,MANUFACTURERID,NAME,DESCRIPTION,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,BOOKCODE,BOOKOPATH,BOOKQPATH,EFFECTIVEEND,EFFECTIVESTART,LEVEL10CODE,LEVEL10LABEL,LEVEL10MFGQUOTE,LEVEL10OPATH,LEVEL10QPATH,LEVEL11CODE,LEVEL11LABEL,LEVEL11MFGQUOTE,LEVEL11OPATH,LEVEL11QPATH,LEVEL12CODE,LEVEL12LABEL,LEVEL12MFGQUOTE,LEVEL12OPATH,LEVEL12QPATH,LEVEL13CODE,LEVEL13LABEL,LEVEL13MFGQUOTE,LEVEL13OPATH,LEVEL13QPATH,LEVEL14CODE,LEVEL14LABEL,LEVEL14MFGQUOTE,LEVEL14OPATH,LEVEL14QPATH,LEVEL15CODE,LEVEL15LABEL,LEVEL15MFGQUOTE,LEVEL15OPATH,LEVEL15QPATH,LEVEL1CODE,LEVEL1LABEL,LEVEL1MFGQUOTE,LEVEL1OPATH,LEVEL1QPATH,LEVEL2CODE,LEVEL2LABEL,LEVEL2MFGQUOTE,LEVEL2OPATH,LEVEL2QPATH,LEVEL3CODE,LEVEL3LABEL,LEVEL3MFGQUOTE,LEVEL3OPATH,LEVEL3QPATH,LEVEL4CODE,LEVEL4LABEL,LEVEL4MFGQUOTE,LEVEL4OPATH,LEVEL4QPATH,LEVEL5CODE,LEVEL5LABEL,LEVEL5MFGQUOTE,LEVEL5OPATH,LEVEL5QPATH,LEVEL6CODE,LEVEL6LABEL,LEVEL6MFGQUOTE,LEVEL6OPATH,LEVEL6QPATH,LEVEL7CODE,LEVEL7LABEL,LEVEL7MFGQUOTE,LEVEL7OPATH,LEVEL7QPATH,LEVEL8CODE,LEVEL8LABEL,LEVEL8MFGQUOTE,LEVEL8OPATH,LEVEL8QPATH,LEVEL9CODE,LEVEL9LABEL,LEVEL9MFGQUOTE,LEVEL9OPATH,LEVEL9QPATH") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// The column constants double as parameter indexes, which holds only because this
			// column list has the same order as getSelectListS. For example, ManufacturerID is
			// both column 3 and parameter 3.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_PartsListIDN, nPartsListIDN);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_Name, strName);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			// A null Date is bound as SQL NULL. Otherwise a new Timestamp is made from getTime(),
			// keeping the value to the millisecond.
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setInt(DB_COL_BookCode, nBookCode);
			stmt.setInt(DB_COL_BookOPath, nBookOPath);
			stmt.setInt(DB_COL_BookQPath, nBookQPath);
			stmt.setTimestamp(DB_COL_EffectiveEnd, dateEffectiveEnd == null ? null : new Timestamp(dateEffectiveEnd.getTime()));
			stmt.setTimestamp(DB_COL_EffectiveStart, dateEffectiveStart == null ? null : new Timestamp(dateEffectiveStart.getTime()));
			stmt.setInt(DB_COL_Level10Code, nLevel10Code);
			stmt.setString(DB_COL_Level10Label, strLevel10Label);
			stmt.setString(DB_COL_Level10MFGQuote, strLevel10MFGQuote);
			stmt.setInt(DB_COL_Level10OPath, nLevel10OPath);
			stmt.setInt(DB_COL_Level10QPath, nLevel10QPath);
			stmt.setInt(DB_COL_Level11Code, nLevel11Code);
			stmt.setString(DB_COL_Level11Label, strLevel11Label);
			stmt.setString(DB_COL_Level11MFGQuote, strLevel11MFGQuote);
			stmt.setInt(DB_COL_Level11OPath, nLevel11OPath);
			stmt.setInt(DB_COL_Level11QPath, nLevel11QPath);
			stmt.setInt(DB_COL_Level12Code, nLevel12Code);
			stmt.setString(DB_COL_Level12Label, strLevel12Label);
			stmt.setString(DB_COL_Level12MFGQuote, strLevel12MFGQuote);
			stmt.setInt(DB_COL_Level12OPath, nLevel12OPath);
			stmt.setInt(DB_COL_Level12QPath, nLevel12QPath);
			stmt.setInt(DB_COL_Level13Code, nLevel13Code);
			stmt.setString(DB_COL_Level13Label, strLevel13Label);
			stmt.setString(DB_COL_Level13MFGQuote, strLevel13MFGQuote);
			stmt.setInt(DB_COL_Level13OPath, nLevel13OPath);
			stmt.setInt(DB_COL_Level13QPath, nLevel13QPath);
			stmt.setInt(DB_COL_Level14Code, nLevel14Code);
			stmt.setString(DB_COL_Level14Label, strLevel14Label);
			stmt.setString(DB_COL_Level14MFGQuote, strLevel14MFGQuote);
			stmt.setInt(DB_COL_Level14OPath, nLevel14OPath);
			stmt.setInt(DB_COL_Level14QPath, nLevel14QPath);
			stmt.setInt(DB_COL_Level15Code, nLevel15Code);
			stmt.setString(DB_COL_Level15Label, strLevel15Label);
			stmt.setString(DB_COL_Level15MFGQuote, strLevel15MFGQuote);
			stmt.setInt(DB_COL_Level15OPath, nLevel15OPath);
			stmt.setInt(DB_COL_Level15QPath, nLevel15QPath);
			stmt.setInt(DB_COL_Level1Code, nLevel1Code);
			stmt.setString(DB_COL_Level1Label, strLevel1Label);
			stmt.setString(DB_COL_Level1MFGQuote, strLevel1MFGQuote);
			stmt.setInt(DB_COL_Level1OPath, nLevel1OPath);
			stmt.setInt(DB_COL_Level1QPath, nLevel1QPath);
			stmt.setInt(DB_COL_Level2Code, nLevel2Code);
			stmt.setString(DB_COL_Level2Label, strLevel2Label);
			stmt.setString(DB_COL_Level2MFGQuote, strLevel2MFGQuote);
			stmt.setInt(DB_COL_Level2OPath, nLevel2OPath);
			stmt.setInt(DB_COL_Level2QPath, nLevel2QPath);
			stmt.setInt(DB_COL_Level3Code, nLevel3Code);
			stmt.setString(DB_COL_Level3Label, strLevel3Label);
			stmt.setString(DB_COL_Level3MFGQuote, strLevel3MFGQuote);
			stmt.setInt(DB_COL_Level3OPath, nLevel3OPath);
			stmt.setInt(DB_COL_Level3QPath, nLevel3QPath);
			stmt.setInt(DB_COL_Level4Code, nLevel4Code);
			stmt.setString(DB_COL_Level4Label, strLevel4Label);
			stmt.setString(DB_COL_Level4MFGQuote, strLevel4MFGQuote);
			stmt.setInt(DB_COL_Level4OPath, nLevel4OPath);
			stmt.setInt(DB_COL_Level4QPath, nLevel4QPath);
			stmt.setInt(DB_COL_Level5Code, nLevel5Code);
			stmt.setString(DB_COL_Level5Label, strLevel5Label);
			stmt.setString(DB_COL_Level5MFGQuote, strLevel5MFGQuote);
			stmt.setInt(DB_COL_Level5OPath, nLevel5OPath);
			stmt.setInt(DB_COL_Level5QPath, nLevel5QPath);
			stmt.setInt(DB_COL_Level6Code, nLevel6Code);
			stmt.setString(DB_COL_Level6Label, strLevel6Label);
			stmt.setString(DB_COL_Level6MFGQuote, strLevel6MFGQuote);
			stmt.setInt(DB_COL_Level6OPath, nLevel6OPath);
			stmt.setInt(DB_COL_Level6QPath, nLevel6QPath);
			stmt.setInt(DB_COL_Level7Code, nLevel7Code);
			stmt.setString(DB_COL_Level7Label, strLevel7Label);
			stmt.setString(DB_COL_Level7MFGQuote, strLevel7MFGQuote);
			stmt.setInt(DB_COL_Level7OPath, nLevel7OPath);
			stmt.setInt(DB_COL_Level7QPath, nLevel7QPath);
			stmt.setInt(DB_COL_Level8Code, nLevel8Code);
			stmt.setString(DB_COL_Level8Label, strLevel8Label);
			stmt.setString(DB_COL_Level8MFGQuote, strLevel8MFGQuote);
			stmt.setInt(DB_COL_Level8OPath, nLevel8OPath);
			stmt.setInt(DB_COL_Level8QPath, nLevel8QPath);
			stmt.setInt(DB_COL_Level9Code, nLevel9Code);
			stmt.setString(DB_COL_Level9Label, strLevel9Label);
			stmt.setString(DB_COL_Level9MFGQuote, strLevel9MFGQuote);
			stmt.setInt(DB_COL_Level9OPath, nLevel9OPath);
			stmt.setInt(DB_COL_Level9QPath, nLevel9QPath);
			// If execute throws, the exception leaves the method before the key copies, the flags
			// or postInsert are touched. The try-with-resources block closes the statement either
			// way.
			stmt.execute();
		}
		// The key copies are taken only after the row exists.
		strKeyDBID = strDBID;
		nKeyPartsListIDN = nPartsListIDN;
		// After a successful insert the object counts as stored and clean, so later changes go
		// through update.
		bDirty = false;
		bNew = false;
		// postInsert runs last, after the key copies and both flags already describe the stored
		// row.
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		// preUpdate runs before the SQL is built, so changes it makes are included in the SET
		// values.
		preUpdate(conn);
		// Every column is rewritten, whether or not it changed, and bDirty is not checked first.
		// The WHERE text from getWhereFilter adds no placeholders, so the parameter indexes stay
		// at 1 to 89.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,PARTSLISTIDN=?,MANUFACTURERID=?,NAME=?,DESCRIPTION=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,BOOKCODE=?,BOOKOPATH=?,BOOKQPATH=?,EFFECTIVEEND=?,EFFECTIVESTART=?,LEVEL10CODE=?,LEVEL10LABEL=?,LEVEL10MFGQUOTE=?,LEVEL10OPATH=?,LEVEL10QPATH=?,LEVEL11CODE=?,LEVEL11LABEL=?,LEVEL11MFGQUOTE=?,LEVEL11OPATH=?,LEVEL11QPATH=?,LEVEL12CODE=?,LEVEL12LABEL=?,LEVEL12MFGQUOTE=?,LEVEL12OPATH=?,LEVEL12QPATH=?,LEVEL13CODE=?,LEVEL13LABEL=?,LEVEL13MFGQUOTE=?,LEVEL13OPATH=?,LEVEL13QPATH=?,LEVEL14CODE=?,LEVEL14LABEL=?,LEVEL14MFGQUOTE=?,LEVEL14OPATH=?,LEVEL14QPATH=?,LEVEL15CODE=?,LEVEL15LABEL=?,LEVEL15MFGQUOTE=?,LEVEL15OPATH=?,LEVEL15QPATH=?,LEVEL1CODE=?,LEVEL1LABEL=?,LEVEL1MFGQUOTE=?,LEVEL1OPATH=?,LEVEL1QPATH=?,LEVEL2CODE=?,LEVEL2LABEL=?,LEVEL2MFGQUOTE=?,LEVEL2OPATH=?,LEVEL2QPATH=?,LEVEL3CODE=?,LEVEL3LABEL=?,LEVEL3MFGQUOTE=?,LEVEL3OPATH=?,LEVEL3QPATH=?,LEVEL4CODE=?,LEVEL4LABEL=?,LEVEL4MFGQUOTE=?,LEVEL4OPATH=?,LEVEL4QPATH=?,LEVEL5CODE=?,LEVEL5LABEL=?,LEVEL5MFGQUOTE=?,LEVEL5OPATH=?,LEVEL5QPATH=?,LEVEL6CODE=?,LEVEL6LABEL=?,LEVEL6MFGQUOTE=?,LEVEL6OPATH=?,LEVEL6QPATH=?,LEVEL7CODE=?,LEVEL7LABEL=?,LEVEL7MFGQUOTE=?,LEVEL7OPATH=?,LEVEL7QPATH=?,LEVEL8CODE=?,LEVEL8LABEL=?,LEVEL8MFGQUOTE=?,LEVEL8OPATH=?,LEVEL8QPATH=?,LEVEL9CODE=?,LEVEL9LABEL=?,LEVEL9MFGQUOTE=?,LEVEL9OPATH=?,LEVEL9QPATH=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Binding mirrors insert exactly. The key columns are included, so new current key
			// values replace the stored ones in the database row.
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_PartsListIDN, nPartsListIDN);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_Name, strName);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setInt(DB_COL_BookCode, nBookCode);
			stmt.setInt(DB_COL_BookOPath, nBookOPath);
			stmt.setInt(DB_COL_BookQPath, nBookQPath);
			stmt.setTimestamp(DB_COL_EffectiveEnd, dateEffectiveEnd == null ? null : new Timestamp(dateEffectiveEnd.getTime()));
			stmt.setTimestamp(DB_COL_EffectiveStart, dateEffectiveStart == null ? null : new Timestamp(dateEffectiveStart.getTime()));
			stmt.setInt(DB_COL_Level10Code, nLevel10Code);
			stmt.setString(DB_COL_Level10Label, strLevel10Label);
			stmt.setString(DB_COL_Level10MFGQuote, strLevel10MFGQuote);
			stmt.setInt(DB_COL_Level10OPath, nLevel10OPath);
			stmt.setInt(DB_COL_Level10QPath, nLevel10QPath);
			stmt.setInt(DB_COL_Level11Code, nLevel11Code);
			stmt.setString(DB_COL_Level11Label, strLevel11Label);
			stmt.setString(DB_COL_Level11MFGQuote, strLevel11MFGQuote);
			stmt.setInt(DB_COL_Level11OPath, nLevel11OPath);
			stmt.setInt(DB_COL_Level11QPath, nLevel11QPath);
			stmt.setInt(DB_COL_Level12Code, nLevel12Code);
			stmt.setString(DB_COL_Level12Label, strLevel12Label);
			stmt.setString(DB_COL_Level12MFGQuote, strLevel12MFGQuote);
			stmt.setInt(DB_COL_Level12OPath, nLevel12OPath);
			stmt.setInt(DB_COL_Level12QPath, nLevel12QPath);
			stmt.setInt(DB_COL_Level13Code, nLevel13Code);
			stmt.setString(DB_COL_Level13Label, strLevel13Label);
			stmt.setString(DB_COL_Level13MFGQuote, strLevel13MFGQuote);
			stmt.setInt(DB_COL_Level13OPath, nLevel13OPath);
			stmt.setInt(DB_COL_Level13QPath, nLevel13QPath);
			stmt.setInt(DB_COL_Level14Code, nLevel14Code);
			stmt.setString(DB_COL_Level14Label, strLevel14Label);
			stmt.setString(DB_COL_Level14MFGQuote, strLevel14MFGQuote);
			stmt.setInt(DB_COL_Level14OPath, nLevel14OPath);
			stmt.setInt(DB_COL_Level14QPath, nLevel14QPath);
			stmt.setInt(DB_COL_Level15Code, nLevel15Code);
			stmt.setString(DB_COL_Level15Label, strLevel15Label);
			stmt.setString(DB_COL_Level15MFGQuote, strLevel15MFGQuote);
			stmt.setInt(DB_COL_Level15OPath, nLevel15OPath);
			stmt.setInt(DB_COL_Level15QPath, nLevel15QPath);
			stmt.setInt(DB_COL_Level1Code, nLevel1Code);
			stmt.setString(DB_COL_Level1Label, strLevel1Label);
			stmt.setString(DB_COL_Level1MFGQuote, strLevel1MFGQuote);
			stmt.setInt(DB_COL_Level1OPath, nLevel1OPath);
			stmt.setInt(DB_COL_Level1QPath, nLevel1QPath);
			stmt.setInt(DB_COL_Level2Code, nLevel2Code);
			stmt.setString(DB_COL_Level2Label, strLevel2Label);
			stmt.setString(DB_COL_Level2MFGQuote, strLevel2MFGQuote);
			stmt.setInt(DB_COL_Level2OPath, nLevel2OPath);
			stmt.setInt(DB_COL_Level2QPath, nLevel2QPath);
			stmt.setInt(DB_COL_Level3Code, nLevel3Code);
			stmt.setString(DB_COL_Level3Label, strLevel3Label);
			stmt.setString(DB_COL_Level3MFGQuote, strLevel3MFGQuote);
			stmt.setInt(DB_COL_Level3OPath, nLevel3OPath);
			stmt.setInt(DB_COL_Level3QPath, nLevel3QPath);
			stmt.setInt(DB_COL_Level4Code, nLevel4Code);
			stmt.setString(DB_COL_Level4Label, strLevel4Label);
			stmt.setString(DB_COL_Level4MFGQuote, strLevel4MFGQuote);
			stmt.setInt(DB_COL_Level4OPath, nLevel4OPath);
			stmt.setInt(DB_COL_Level4QPath, nLevel4QPath);
			stmt.setInt(DB_COL_Level5Code, nLevel5Code);
			stmt.setString(DB_COL_Level5Label, strLevel5Label);
			stmt.setString(DB_COL_Level5MFGQuote, strLevel5MFGQuote);
			stmt.setInt(DB_COL_Level5OPath, nLevel5OPath);
			stmt.setInt(DB_COL_Level5QPath, nLevel5QPath);
			stmt.setInt(DB_COL_Level6Code, nLevel6Code);
			stmt.setString(DB_COL_Level6Label, strLevel6Label);
			stmt.setString(DB_COL_Level6MFGQuote, strLevel6MFGQuote);
			stmt.setInt(DB_COL_Level6OPath, nLevel6OPath);
			stmt.setInt(DB_COL_Level6QPath, nLevel6QPath);
			stmt.setInt(DB_COL_Level7Code, nLevel7Code);
			stmt.setString(DB_COL_Level7Label, strLevel7Label);
			stmt.setString(DB_COL_Level7MFGQuote, strLevel7MFGQuote);
			stmt.setInt(DB_COL_Level7OPath, nLevel7OPath);
			stmt.setInt(DB_COL_Level7QPath, nLevel7QPath);
			stmt.setInt(DB_COL_Level8Code, nLevel8Code);
			stmt.setString(DB_COL_Level8Label, strLevel8Label);
			stmt.setString(DB_COL_Level8MFGQuote, strLevel8MFGQuote);
			stmt.setInt(DB_COL_Level8OPath, nLevel8OPath);
			stmt.setInt(DB_COL_Level8QPath, nLevel8QPath);
			stmt.setInt(DB_COL_Level9Code, nLevel9Code);
			stmt.setString(DB_COL_Level9Label, strLevel9Label);
			stmt.setString(DB_COL_Level9MFGQuote, strLevel9MFGQuote);
			stmt.setInt(DB_COL_Level9OPath, nLevel9OPath);
			stmt.setInt(DB_COL_Level9QPath, nLevel9QPath);
			stmt.execute();
			// Cleared inside the try, right after execute succeeds. A failed update therefore
			// leaves bDirty set and the key copies unchanged. bNew is not touched here.
			bDirty = false;
		}
		// Copying the keys after the update keeps the next update or delete aimed at the row just
		// written. For example, loading DBID "A" and calling setDBID("B") then update moves the
		// row to "B", and from then on the filter matches "B".
		strKeyDBID = strDBID;
		nKeyPartsListIDN = nPartsListIDN;
		// postUpdate runs after the key copies are refreshed, so a getWhereFilter call from it
		// already reflects the new key.
		postUpdate(conn);
	}

	/**
	 * Built from the key copies, not the current fields, so an unsaved key edit does not change
	 * which row is matched. The values are placed into the SQL text through the inherited quote
	 * method rather than bound as parameters.
	 */
	public String getWhereFilter(Connection conn)
	{
		// The column name is written as PartsListIDN here, while the select and update lists use
		// PARTSLISTIDN. How that difference in case is resolved depends on the database.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND PartsListIDN = " + quote(conn, nKeyPartsListIDN);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		// preDelete runs before the filter is built, so it sees the key copies that the DELETE
		// will use.
		preDelete(conn);
		// The whole statement is literal text, with no parameters, which is why a plain Statement
		// is enough here.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			// execute ignores how many rows matched, so deleting an already missing row does not
			// raise an error from this method.
			stmt.execute(strQuery);
		}
		// Only the dirty flag is reset; bNew and the key copies stay as they were.
		bDirty = false;
		postDelete(conn);
	}

// ----- get methods

	public String getDBID()
	{
		// Returns the field as held. That is null after loading a NULL column and an empty string
		// after clear.
		return strDBID;
	}

	public int getPartsListIDN()
	{
		// Returns 0 both for a new object and for a row whose column is NULL.
		return nPartsListIDN;
	}

	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	public String getName()
	{
		return strName;
	}

	public String getDescription()
	{
		return strDescription;
	}

	public String getCreateUserID()
	{
		return strCreateUserID;
	}

	public Date getCreateDate()
	{
		// The field's own Date object is returned. Changing it in place alters the value that
		// insert and update send, without passing through setCreateDate, so bDirty is not raised.
		return dateCreateDate;
	}

	public String getUpdateUserID()
	{
		return strUpdateUserID;
	}

	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	public int getBookCode()
	{
		// A plain int read. The Book and level int getters all behave this way and return 0 for
		// NULL columns.
		return nBookCode;
	}

	public int getBookOPath()
	{
		return nBookOPath;
	}

	public int getBookQPath()
	{
		return nBookQPath;
	}

	public Date getEffectiveEnd()
	{
		// Like the other date getters, returns the stored reference. This may be the Timestamp
		// from set(ResultSet), the getDBTime result from clear, or null.
		return dateEffectiveEnd;
	}

	public Date getEffectiveStart()
	{
		return dateEffectiveStart;
	}

	/**
	 * The level getters are direct field reads, with no formatting. Only get(String) and get(int)
	 * turn them into text.
	 */
	public int getLevel10Code()
	{
		return nLevel10Code;
	}

	public String getLevel10Label()
	{
		return strLevel10Label;
	}

	public String getLevel10MFGQuote()
	{
		return strLevel10MFGQuote;
	}

	public int getLevel10OPath()
	{
		return nLevel10OPath;
	}

	public int getLevel10QPath()
	{
		return nLevel10QPath;
	}

	public int getLevel11Code()
	{
		return nLevel11Code;
	}

	public String getLevel11Label()
	{
		return strLevel11Label;
	}

	public String getLevel11MFGQuote()
	{
		return strLevel11MFGQuote;
	}

	public int getLevel11OPath()
	{
		return nLevel11OPath;
	}

	public int getLevel11QPath()
	{
		return nLevel11QPath;
	}

	public int getLevel12Code()
	{
		return nLevel12Code;
	}

	public String getLevel12Label()
	{
		return strLevel12Label;
	}

	public String getLevel12MFGQuote()
	{
		return strLevel12MFGQuote;
	}

	public int getLevel12OPath()
	{
		return nLevel12OPath;
	}

	public int getLevel12QPath()
	{
		return nLevel12QPath;
	}

	public int getLevel13Code()
	{
		return nLevel13Code;
	}

	public String getLevel13Label()
	{
		return strLevel13Label;
	}

	public String getLevel13MFGQuote()
	{
		return strLevel13MFGQuote;
	}

	public int getLevel13OPath()
	{
		return nLevel13OPath;
	}

	public int getLevel13QPath()
	{
		return nLevel13QPath;
	}

	public int getLevel14Code()
	{
		return nLevel14Code;
	}

	public String getLevel14Label()
	{
		return strLevel14Label;
	}

	public String getLevel14MFGQuote()
	{
		return strLevel14MFGQuote;
	}

	public int getLevel14OPath()
	{
		return nLevel14OPath;
	}

	public int getLevel14QPath()
	{
		return nLevel14QPath;
	}

	public int getLevel15Code()
	{
		return nLevel15Code;
	}

	public String getLevel15Label()
	{
		return strLevel15Label;
	}

	public String getLevel15MFGQuote()
	{
		return strLevel15MFGQuote;
	}

	public int getLevel15OPath()
	{
		return nLevel15OPath;
	}

	public int getLevel15QPath()
	{
		return nLevel15QPath;
	}

	public int getLevel1Code()
	{
		return nLevel1Code;
	}

	public String getLevel1Label()
	{
		return strLevel1Label;
	}

	public String getLevel1MFGQuote()
	{
		return strLevel1MFGQuote;
	}

	public int getLevel1OPath()
	{
		return nLevel1OPath;
	}

	public int getLevel1QPath()
	{
		return nLevel1QPath;
	}

	public int getLevel2Code()
	{
		return nLevel2Code;
	}

	public String getLevel2Label()
	{
		return strLevel2Label;
	}

	public String getLevel2MFGQuote()
	{
		return strLevel2MFGQuote;
	}

	public int getLevel2OPath()
	{
		return nLevel2OPath;
	}

	public int getLevel2QPath()
	{
		return nLevel2QPath;
	}

	public int getLevel3Code()
	{
		return nLevel3Code;
	}

	public String getLevel3Label()
	{
		return strLevel3Label;
	}

	public String getLevel3MFGQuote()
	{
		return strLevel3MFGQuote;
	}

	public int getLevel3OPath()
	{
		return nLevel3OPath;
	}

	public int getLevel3QPath()
	{
		return nLevel3QPath;
	}

	public int getLevel4Code()
	{
		return nLevel4Code;
	}

	public String getLevel4Label()
	{
		return strLevel4Label;
	}

	public String getLevel4MFGQuote()
	{
		return strLevel4MFGQuote;
	}

	public int getLevel4OPath()
	{
		return nLevel4OPath;
	}

	public int getLevel4QPath()
	{
		return nLevel4QPath;
	}

	public int getLevel5Code()
	{
		return nLevel5Code;
	}

	public String getLevel5Label()
	{
		return strLevel5Label;
	}

	public String getLevel5MFGQuote()
	{
		return strLevel5MFGQuote;
	}

	public int getLevel5OPath()
	{
		return nLevel5OPath;
	}

	public int getLevel5QPath()
	{
		return nLevel5QPath;
	}

	public int getLevel6Code()
	{
		return nLevel6Code;
	}

	public String getLevel6Label()
	{
		return strLevel6Label;
	}

	public String getLevel6MFGQuote()
	{
		return strLevel6MFGQuote;
	}

	public int getLevel6OPath()
	{
		return nLevel6OPath;
	}

	public int getLevel6QPath()
	{
		return nLevel6QPath;
	}

	public int getLevel7Code()
	{
		return nLevel7Code;
	}

	public String getLevel7Label()
	{
		return strLevel7Label;
	}

	public String getLevel7MFGQuote()
	{
		return strLevel7MFGQuote;
	}

	public int getLevel7OPath()
	{
		return nLevel7OPath;
	}

	public int getLevel7QPath()
	{
		return nLevel7QPath;
	}

	public int getLevel8Code()
	{
		return nLevel8Code;
	}

	public String getLevel8Label()
	{
		return strLevel8Label;
	}

	public String getLevel8MFGQuote()
	{
		return strLevel8MFGQuote;
	}

	public int getLevel8OPath()
	{
		return nLevel8OPath;
	}

	public int getLevel8QPath()
	{
		return nLevel8QPath;
	}

	public int getLevel9Code()
	{
		return nLevel9Code;
	}

	public String getLevel9Label()
	{
		return strLevel9Label;
	}

	public String getLevel9MFGQuote()
	{
		return strLevel9MFGQuote;
	}

	public int getLevel9OPath()
	{
		return nLevel9OPath;
	}

	public int getLevel9QPath()
	{
		return nLevel9QPath;
	}

// ----- set methods

	public void setDBID(String strDBID)
	{
		// Assigns and raises bDirty only when isChange returns true. Otherwise nothing is written
		// and bDirty keeps its value. A new DBID does not alter strKeyDBID, so update still finds
		// the old row and then writes the new value into it.
		if (isChange(this.strDBID, strDBID))
		{
			// The stored value is what testLenAndSet returns for the 32 limit, the same limit
			// getFieldLength reports for DBID.
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	public void setPartsListIDN(int nPartsListIDN)
	{
		// Int setters compare with != directly. For example, setPartsListIDN(7) on a field already
		// holding 7 leaves bDirty alone, while 8 stores the value and raises the flag.
		if (this.nPartsListIDN != nPartsListIDN)
		{
			this.nPartsListIDN = nPartsListIDN;
			bDirty = true;
		}
	}

	public void setManufacturerID(String strManufacturerID)
	{
		if (isChange(this.strManufacturerID, strManufacturerID))
		{
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}

	public void setName(String strName)
	{
		if (isChange(this.strName, strName))
		{
			// The limit is 255 here, against 32 for the id columns. Changing a column size means
			// editing both this number and getFieldLength.
			this.strName = testLenAndSet(strName, 255);
			bDirty = true;
		}
	}

	public void setDescription(String strDescription)
	{
		if (isChange(this.strDescription, strDescription))
		{
			this.strDescription = testLenAndSet(strDescription, 255);
			bDirty = true;
		}
	}

	public void setCreateUserID(String strCreateUserID)
	{
		if (isChange(this.strCreateUserID, strCreateUserID))
		{
			this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
			bDirty = true;
		}
	}

	public void setCreateDate(Date dateCreateDate)
	{
		// Dates go through isChange without any length check. What counts as a change between two
		// Date objects, or between null and a date, is decided by that inherited method.
		if (isChange(this.dateCreateDate, dateCreateDate))
		{
			// The caller's Date object is kept, not copied. Changing it afterwards changes this
			// field without raising bDirty.
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}

	public void setUpdateUserID(String strUpdateUserID)
	{
		if (isChange(this.strUpdateUserID, strUpdateUserID))
		{
			this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
			bDirty = true;
		}
	}

	public void setUpdateDate(Date dateUpdateDate)
	{
		if (isChange(this.dateUpdateDate, dateUpdateDate))
		{
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	public void setBookCode(int nBookCode)
	{
		if (this.nBookCode != nBookCode)
		{
			// Any int is accepted, with no range check. The setBookOPath and setBookQPath setters
			// work the same way.
			this.nBookCode = nBookCode;
			bDirty = true;
		}
	}

	public void setBookOPath(int nBookOPath)
	{
		if (this.nBookOPath != nBookOPath)
		{
			this.nBookOPath = nBookOPath;
			bDirty = true;
		}
	}

	public void setBookQPath(int nBookQPath)
	{
		if (this.nBookQPath != nBookQPath)
		{
			this.nBookQPath = nBookQPath;
			bDirty = true;
		}
	}

	public void setEffectiveEnd(Date dateEffectiveEnd)
	{
		// Passing null is allowed and stores null. insert and update then bind SQL NULL for the
		// column.
		if (isChange(this.dateEffectiveEnd, dateEffectiveEnd))
		{
			this.dateEffectiveEnd = dateEffectiveEnd;
			bDirty = true;
		}
	}

	public void setEffectiveStart(Date dateEffectiveStart)
	{
		if (isChange(this.dateEffectiveStart, dateEffectiveStart))
		{
			this.dateEffectiveStart = dateEffectiveStart;
			bDirty = true;
		}
	}

	public void setLevel10Code(int nLevel10Code)
	{
		// All fifteen level groups repeat this setter shape, and the level int setters accept any
		// value.
		if (this.nLevel10Code != nLevel10Code)
		{
			this.nLevel10Code = nLevel10Code;
			bDirty = true;
		}
	}

	public void setLevel10Label(String strLevel10Label)
	{
		if (isChange(this.strLevel10Label, strLevel10Label))
		{
			// Level labels are limited to 255, matching getFieldLength for every LevelNLabel
			// column.
			this.strLevel10Label = testLenAndSet(strLevel10Label, 255);
			bDirty = true;
		}
	}

	public void setLevel10MFGQuote(String strLevel10MFGQuote)
	{
		if (isChange(this.strLevel10MFGQuote, strLevel10MFGQuote))
		{
			// Level MFGQuote values are limited to 32 for every level, matching getFieldLength.
			this.strLevel10MFGQuote = testLenAndSet(strLevel10MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel10OPath(int nLevel10OPath)
	{
		if (this.nLevel10OPath != nLevel10OPath)
		{
			// OPath and QPath are plain ints with no cross-check against Code or against each
			// other.
			this.nLevel10OPath = nLevel10OPath;
			bDirty = true;
		}
	}

	public void setLevel10QPath(int nLevel10QPath)
	{
		if (this.nLevel10QPath != nLevel10QPath)
		{
			this.nLevel10QPath = nLevel10QPath;
			bDirty = true;
		}
	}

	public void setLevel11Code(int nLevel11Code)
	{
		if (this.nLevel11Code != nLevel11Code)
		{
			this.nLevel11Code = nLevel11Code;
			bDirty = true;
		}
	}

	public void setLevel11Label(String strLevel11Label)
	{
		if (isChange(this.strLevel11Label, strLevel11Label))
		{
			this.strLevel11Label = testLenAndSet(strLevel11Label, 255);
			bDirty = true;
		}
	}

	public void setLevel11MFGQuote(String strLevel11MFGQuote)
	{
		if (isChange(this.strLevel11MFGQuote, strLevel11MFGQuote))
		{
			this.strLevel11MFGQuote = testLenAndSet(strLevel11MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel11OPath(int nLevel11OPath)
	{
		if (this.nLevel11OPath != nLevel11OPath)
		{
			this.nLevel11OPath = nLevel11OPath;
			bDirty = true;
		}
	}

	public void setLevel11QPath(int nLevel11QPath)
	{
		if (this.nLevel11QPath != nLevel11QPath)
		{
			this.nLevel11QPath = nLevel11QPath;
			bDirty = true;
		}
	}

	public void setLevel12Code(int nLevel12Code)
	{
		if (this.nLevel12Code != nLevel12Code)
		{
			this.nLevel12Code = nLevel12Code;
			bDirty = true;
		}
	}

	public void setLevel12Label(String strLevel12Label)
	{
		if (isChange(this.strLevel12Label, strLevel12Label))
		{
			this.strLevel12Label = testLenAndSet(strLevel12Label, 255);
			bDirty = true;
		}
	}

	public void setLevel12MFGQuote(String strLevel12MFGQuote)
	{
		if (isChange(this.strLevel12MFGQuote, strLevel12MFGQuote))
		{
			this.strLevel12MFGQuote = testLenAndSet(strLevel12MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel12OPath(int nLevel12OPath)
	{
		if (this.nLevel12OPath != nLevel12OPath)
		{
			this.nLevel12OPath = nLevel12OPath;
			bDirty = true;
		}
	}

	public void setLevel12QPath(int nLevel12QPath)
	{
		if (this.nLevel12QPath != nLevel12QPath)
		{
			this.nLevel12QPath = nLevel12QPath;
			bDirty = true;
		}
	}

	public void setLevel13Code(int nLevel13Code)
	{
		if (this.nLevel13Code != nLevel13Code)
		{
			this.nLevel13Code = nLevel13Code;
			bDirty = true;
		}
	}

	public void setLevel13Label(String strLevel13Label)
	{
		if (isChange(this.strLevel13Label, strLevel13Label))
		{
			this.strLevel13Label = testLenAndSet(strLevel13Label, 255);
			bDirty = true;
		}
	}

	public void setLevel13MFGQuote(String strLevel13MFGQuote)
	{
		if (isChange(this.strLevel13MFGQuote, strLevel13MFGQuote))
		{
			this.strLevel13MFGQuote = testLenAndSet(strLevel13MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel13OPath(int nLevel13OPath)
	{
		if (this.nLevel13OPath != nLevel13OPath)
		{
			this.nLevel13OPath = nLevel13OPath;
			bDirty = true;
		}
	}

	public void setLevel13QPath(int nLevel13QPath)
	{
		if (this.nLevel13QPath != nLevel13QPath)
		{
			this.nLevel13QPath = nLevel13QPath;
			bDirty = true;
		}
	}

	public void setLevel14Code(int nLevel14Code)
	{
		if (this.nLevel14Code != nLevel14Code)
		{
			this.nLevel14Code = nLevel14Code;
			bDirty = true;
		}
	}

	public void setLevel14Label(String strLevel14Label)
	{
		if (isChange(this.strLevel14Label, strLevel14Label))
		{
			this.strLevel14Label = testLenAndSet(strLevel14Label, 255);
			bDirty = true;
		}
	}

	public void setLevel14MFGQuote(String strLevel14MFGQuote)
	{
		if (isChange(this.strLevel14MFGQuote, strLevel14MFGQuote))
		{
			this.strLevel14MFGQuote = testLenAndSet(strLevel14MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel14OPath(int nLevel14OPath)
	{
		if (this.nLevel14OPath != nLevel14OPath)
		{
			this.nLevel14OPath = nLevel14OPath;
			bDirty = true;
		}
	}

	public void setLevel14QPath(int nLevel14QPath)
	{
		if (this.nLevel14QPath != nLevel14QPath)
		{
			this.nLevel14QPath = nLevel14QPath;
			bDirty = true;
		}
	}

	public void setLevel15Code(int nLevel15Code)
	{
		if (this.nLevel15Code != nLevel15Code)
		{
			this.nLevel15Code = nLevel15Code;
			bDirty = true;
		}
	}

	public void setLevel15Label(String strLevel15Label)
	{
		if (isChange(this.strLevel15Label, strLevel15Label))
		{
			this.strLevel15Label = testLenAndSet(strLevel15Label, 255);
			bDirty = true;
		}
	}

	public void setLevel15MFGQuote(String strLevel15MFGQuote)
	{
		if (isChange(this.strLevel15MFGQuote, strLevel15MFGQuote))
		{
			this.strLevel15MFGQuote = testLenAndSet(strLevel15MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel15OPath(int nLevel15OPath)
	{
		if (this.nLevel15OPath != nLevel15OPath)
		{
			this.nLevel15OPath = nLevel15OPath;
			bDirty = true;
		}
	}

	public void setLevel15QPath(int nLevel15QPath)
	{
		if (this.nLevel15QPath != nLevel15QPath)
		{
			this.nLevel15QPath = nLevel15QPath;
			bDirty = true;
		}
	}

	public void setLevel1Code(int nLevel1Code)
	{
		if (this.nLevel1Code != nLevel1Code)
		{
			this.nLevel1Code = nLevel1Code;
			bDirty = true;
		}
	}

	public void setLevel1Label(String strLevel1Label)
	{
		if (isChange(this.strLevel1Label, strLevel1Label))
		{
			// Level1 uses the same limits as the higher levels, 255 for the label and 32 for the
			// quote.
			this.strLevel1Label = testLenAndSet(strLevel1Label, 255);
			bDirty = true;
		}
	}

	public void setLevel1MFGQuote(String strLevel1MFGQuote)
	{
		if (isChange(this.strLevel1MFGQuote, strLevel1MFGQuote))
		{
			this.strLevel1MFGQuote = testLenAndSet(strLevel1MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel1OPath(int nLevel1OPath)
	{
		if (this.nLevel1OPath != nLevel1OPath)
		{
			this.nLevel1OPath = nLevel1OPath;
			bDirty = true;
		}
	}

	public void setLevel1QPath(int nLevel1QPath)
	{
		if (this.nLevel1QPath != nLevel1QPath)
		{
			this.nLevel1QPath = nLevel1QPath;
			bDirty = true;
		}
	}

	public void setLevel2Code(int nLevel2Code)
	{
		if (this.nLevel2Code != nLevel2Code)
		{
			this.nLevel2Code = nLevel2Code;
			bDirty = true;
		}
	}

	public void setLevel2Label(String strLevel2Label)
	{
		if (isChange(this.strLevel2Label, strLevel2Label))
		{
			this.strLevel2Label = testLenAndSet(strLevel2Label, 255);
			bDirty = true;
		}
	}

	public void setLevel2MFGQuote(String strLevel2MFGQuote)
	{
		if (isChange(this.strLevel2MFGQuote, strLevel2MFGQuote))
		{
			this.strLevel2MFGQuote = testLenAndSet(strLevel2MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel2OPath(int nLevel2OPath)
	{
		if (this.nLevel2OPath != nLevel2OPath)
		{
			this.nLevel2OPath = nLevel2OPath;
			bDirty = true;
		}
	}

	public void setLevel2QPath(int nLevel2QPath)
	{
		if (this.nLevel2QPath != nLevel2QPath)
		{
			this.nLevel2QPath = nLevel2QPath;
			bDirty = true;
		}
	}

	public void setLevel3Code(int nLevel3Code)
	{
		if (this.nLevel3Code != nLevel3Code)
		{
			this.nLevel3Code = nLevel3Code;
			bDirty = true;
		}
	}

	public void setLevel3Label(String strLevel3Label)
	{
		if (isChange(this.strLevel3Label, strLevel3Label))
		{
			this.strLevel3Label = testLenAndSet(strLevel3Label, 255);
			bDirty = true;
		}
	}

	public void setLevel3MFGQuote(String strLevel3MFGQuote)
	{
		if (isChange(this.strLevel3MFGQuote, strLevel3MFGQuote))
		{
			this.strLevel3MFGQuote = testLenAndSet(strLevel3MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel3OPath(int nLevel3OPath)
	{
		if (this.nLevel3OPath != nLevel3OPath)
		{
			this.nLevel3OPath = nLevel3OPath;
			bDirty = true;
		}
	}

	public void setLevel3QPath(int nLevel3QPath)
	{
		if (this.nLevel3QPath != nLevel3QPath)
		{
			this.nLevel3QPath = nLevel3QPath;
			bDirty = true;
		}
	}

	public void setLevel4Code(int nLevel4Code)
	{
		if (this.nLevel4Code != nLevel4Code)
		{
			this.nLevel4Code = nLevel4Code;
			bDirty = true;
		}
	}

	public void setLevel4Label(String strLevel4Label)
	{
		if (isChange(this.strLevel4Label, strLevel4Label))
		{
			this.strLevel4Label = testLenAndSet(strLevel4Label, 255);
			bDirty = true;
		}
	}

	public void setLevel4MFGQuote(String strLevel4MFGQuote)
	{
		if (isChange(this.strLevel4MFGQuote, strLevel4MFGQuote))
		{
			this.strLevel4MFGQuote = testLenAndSet(strLevel4MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel4OPath(int nLevel4OPath)
	{
		if (this.nLevel4OPath != nLevel4OPath)
		{
			this.nLevel4OPath = nLevel4OPath;
			bDirty = true;
		}
	}

	public void setLevel4QPath(int nLevel4QPath)
	{
		if (this.nLevel4QPath != nLevel4QPath)
		{
			this.nLevel4QPath = nLevel4QPath;
			bDirty = true;
		}
	}

	public void setLevel5Code(int nLevel5Code)
	{
		if (this.nLevel5Code != nLevel5Code)
		{
			this.nLevel5Code = nLevel5Code;
			bDirty = true;
		}
	}

	public void setLevel5Label(String strLevel5Label)
	{
		if (isChange(this.strLevel5Label, strLevel5Label))
		{
			this.strLevel5Label = testLenAndSet(strLevel5Label, 255);
			bDirty = true;
		}
	}

	public void setLevel5MFGQuote(String strLevel5MFGQuote)
	{
		if (isChange(this.strLevel5MFGQuote, strLevel5MFGQuote))
		{
			this.strLevel5MFGQuote = testLenAndSet(strLevel5MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel5OPath(int nLevel5OPath)
	{
		if (this.nLevel5OPath != nLevel5OPath)
		{
			this.nLevel5OPath = nLevel5OPath;
			bDirty = true;
		}
	}

	public void setLevel5QPath(int nLevel5QPath)
	{
		if (this.nLevel5QPath != nLevel5QPath)
		{
			this.nLevel5QPath = nLevel5QPath;
			bDirty = true;
		}
	}

	public void setLevel6Code(int nLevel6Code)
	{
		if (this.nLevel6Code != nLevel6Code)
		{
			this.nLevel6Code = nLevel6Code;
			bDirty = true;
		}
	}

	public void setLevel6Label(String strLevel6Label)
	{
		if (isChange(this.strLevel6Label, strLevel6Label))
		{
			this.strLevel6Label = testLenAndSet(strLevel6Label, 255);
			bDirty = true;
		}
	}

	public void setLevel6MFGQuote(String strLevel6MFGQuote)
	{
		if (isChange(this.strLevel6MFGQuote, strLevel6MFGQuote))
		{
			this.strLevel6MFGQuote = testLenAndSet(strLevel6MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel6OPath(int nLevel6OPath)
	{
		if (this.nLevel6OPath != nLevel6OPath)
		{
			this.nLevel6OPath = nLevel6OPath;
			bDirty = true;
		}
	}

	public void setLevel6QPath(int nLevel6QPath)
	{
		if (this.nLevel6QPath != nLevel6QPath)
		{
			this.nLevel6QPath = nLevel6QPath;
			bDirty = true;
		}
	}

	public void setLevel7Code(int nLevel7Code)
	{
		if (this.nLevel7Code != nLevel7Code)
		{
			this.nLevel7Code = nLevel7Code;
			bDirty = true;
		}
	}

	public void setLevel7Label(String strLevel7Label)
	{
		if (isChange(this.strLevel7Label, strLevel7Label))
		{
			this.strLevel7Label = testLenAndSet(strLevel7Label, 255);
			bDirty = true;
		}
	}

	public void setLevel7MFGQuote(String strLevel7MFGQuote)
	{
		if (isChange(this.strLevel7MFGQuote, strLevel7MFGQuote))
		{
			this.strLevel7MFGQuote = testLenAndSet(strLevel7MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel7OPath(int nLevel7OPath)
	{
		if (this.nLevel7OPath != nLevel7OPath)
		{
			this.nLevel7OPath = nLevel7OPath;
			bDirty = true;
		}
	}

	public void setLevel7QPath(int nLevel7QPath)
	{
		if (this.nLevel7QPath != nLevel7QPath)
		{
			this.nLevel7QPath = nLevel7QPath;
			bDirty = true;
		}
	}

	public void setLevel8Code(int nLevel8Code)
	{
		if (this.nLevel8Code != nLevel8Code)
		{
			this.nLevel8Code = nLevel8Code;
			bDirty = true;
		}
	}

	public void setLevel8Label(String strLevel8Label)
	{
		if (isChange(this.strLevel8Label, strLevel8Label))
		{
			this.strLevel8Label = testLenAndSet(strLevel8Label, 255);
			bDirty = true;
		}
	}

	public void setLevel8MFGQuote(String strLevel8MFGQuote)
	{
		if (isChange(this.strLevel8MFGQuote, strLevel8MFGQuote))
		{
			this.strLevel8MFGQuote = testLenAndSet(strLevel8MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel8OPath(int nLevel8OPath)
	{
		if (this.nLevel8OPath != nLevel8OPath)
		{
			this.nLevel8OPath = nLevel8OPath;
			bDirty = true;
		}
	}

	public void setLevel8QPath(int nLevel8QPath)
	{
		if (this.nLevel8QPath != nLevel8QPath)
		{
			this.nLevel8QPath = nLevel8QPath;
			bDirty = true;
		}
	}

	public void setLevel9Code(int nLevel9Code)
	{
		if (this.nLevel9Code != nLevel9Code)
		{
			this.nLevel9Code = nLevel9Code;
			bDirty = true;
		}
	}

	public void setLevel9Label(String strLevel9Label)
	{
		if (isChange(this.strLevel9Label, strLevel9Label))
		{
			this.strLevel9Label = testLenAndSet(strLevel9Label, 255);
			bDirty = true;
		}
	}

	public void setLevel9MFGQuote(String strLevel9MFGQuote)
	{
		if (isChange(this.strLevel9MFGQuote, strLevel9MFGQuote))
		{
			// The last text setter. The level 9 limits complete the set of values that both
			// getFieldLength overloads must mirror.
			this.strLevel9MFGQuote = testLenAndSet(strLevel9MFGQuote, 32);
			bDirty = true;
		}
	}

	public void setLevel9OPath(int nLevel9OPath)
	{
		if (this.nLevel9OPath != nLevel9OPath)
		{
			this.nLevel9OPath = nLevel9OPath;
			bDirty = true;
		}
	}

	public void setLevel9QPath(int nLevel9QPath)
	{
		if (this.nLevel9QPath != nLevel9QPath)
		{
			this.nLevel9QPath = nLevel9QPath;
			bDirty = true;
		}
	}

	/**
	 * Returns every row in select order, ready for set(ResultSet). The caller must close the
	 * ResultSet, and closing it also closes the Statement because of closeOnCompletion.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		// With closeOnCompletion the Statement closes by itself once its result sets are closed.
		// This is why the method can return without keeping a reference to the Statement.
		stmt.closeOnCompletion();
		// There is no WHERE or ORDER BY, so the database decides the order of the rows.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On failure no ResultSet exists to trigger closeOnCompletion, so the Statement is
			// closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null text key drops its condition; whole-number keys are always filtered. The values are
	 * parameters. The Statement is left open because it backs the returned ResultSet.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPartsListIDN) throws SQLException
	{
		// For example, strDBID "A" and nPartsListIDN 7 give " WHERE  DBID = ? AND  PartsListIDN =
		// ?" with parameters "A" and 7. A null strDBID gives " WHERE  PartsListIDN = ?" with the
		// single parameter 7.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		java.util.ArrayList<Object> params = new java.util.ArrayList<Object>();
		// Only the text key can be left out. Because nPartsListIDN is a primitive, it has no
		// "absent" value, and 0 simply filters on PartsListIDN 0.
		if (strDBID != null)
		{
			// After the first condition is added, strWhere becomes " AND ", so any later condition
			// is joined to it.
			strQuery += strWhere + " DBID = ?";
			params.add(strDBID);
			strWhere = " AND ";
		}
		// This condition is always added, so the query always has a WHERE clause.
		strQuery += strWhere + " PartsListIDN = ?";
		params.add(nPartsListIDN);
		strWhere = " AND ";
		// As in getAllRowsR, closeOnCompletion ties the lifetime of the Statement to the returned
		// ResultSet.
		PreparedStatement stmt = conn.prepareStatement(strQuery);
		stmt.closeOnCompletion();
		for (int n = 0; n < params.size(); n++)
			stmt.setObject(n + 1, params.get(n));
		try
		{
			return stmt.executeQuery();
		}
		catch (SQLException e)
		{
			// The Statement is closed only on failure. When the query succeeds it stays open until
			// the caller closes the ResultSet.
			stmt.close();
			throw e;
		}
	}
}
