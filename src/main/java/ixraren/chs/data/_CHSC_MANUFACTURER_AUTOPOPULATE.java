/*
 * Maps one row of the CHSC_MANUFACTURER_AUTOPOPULATE table onto an abstract DBObject subclass,
 * keeping the four column values beside a separate snapshot of the same four columns in the strKey
 * fields. Rows arrive through set(ResultSet), usually fed by getAllRowsR or getMatchingRowsR, or
 * through the setters, which record changes in the inherited bDirty flag. insert writes a new row
 * and clears bNew, after which update and delete find the stored row by the key snapshot rather
 * than by the current values. The DB_COL_ constants serve both as ResultSet column positions and
 * as PreparedStatement parameter positions, so the select list, the INSERT column list and the SET
 * list must keep the same order.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_MANUFACTURER_AUTOPOPULATE extends DBObject
{
	// Order constant:
	public static final int DB_COL_ManufacturerID     = 1;
	public static final int DB_COL_AutoRole           = 2;
	public static final int DB_COL_ContactDBID        = 3;
	public static final int DB_COL_ContactID          = 4;

	// Members
	protected String strKeyManufacturerID             ;
	/**
	 * Together with strKeyManufacturerID above, these key fields hold the values as last read or
	 * written, and getWhereFilter builds its filter from them, so editing the plain fields never
	 * changes which row update or delete targets.
	 */
	protected String strKeyAutoRole                   ;
	protected String strKeyContactDBID                ;
	protected int nKeyContactID                  ;
	protected String strManufacturerID                ;
	protected String strAutoRole                      ;
	protected String strContactDBID                   ;
	protected int nContactID                     ;

	public _CHSC_MANUFACTURER_AUTOPOPULATE(ResultSet res) throws SQLException                      { set(res); }
	/**
	 * clear and clearKeys both reset the four value fields to empty strings and 0 and set bNew;
	 * neither assigns the strKey fields, which keep their Java defaults until set, insert or
	 * update fills them.
	 */
	public _CHSC_MANUFACTURER_AUTOPOPULATE() throws SQLException { clear(null); clearKeys(null); }

	public String get(String fieldName)
	{
		// Names match case-insensitively; an unknown name yields null, and ContactID is turned
		// into text, so 42 becomes "42".
		if      (fieldName.compareToIgnoreCase("ManufacturerID") == 0) { return strManufacturerID; }
		else if (fieldName.compareToIgnoreCase("AutoRole") == 0) { return strAutoRole; }
		else if (fieldName.compareToIgnoreCase("ContactDBID") == 0) { return strContactDBID; }
		else if (fieldName.compareToIgnoreCase("ContactID") == 0) { return "" + nContactID; }
		return null;
	}

	public void setByName(String fieldName, String strValue)
	{
		// These are separate ifs rather than an else-if chain, but since the four names differ at
		// most one setter runs, and an unknown name changes nothing; ContactID text goes through
		// intOrZero first.
		if      (fieldName.compareToIgnoreCase("ManufacturerID") == 0) { setManufacturerID(strValue); }
		if      (fieldName.compareToIgnoreCase("AutoRole") == 0) { setAutoRole(strValue); }
		if      (fieldName.compareToIgnoreCase("ContactDBID") == 0) { setContactDBID(strValue); }
		if      (fieldName.compareToIgnoreCase("ContactID") == 0) { setContactID(intOrZero(strValue)); }
	}

	public String get(int index)
	{
		// Valid indexes are the DB_COL_ constants 1 to 4; any other index returns null.
		if (index == DB_COL_ManufacturerID) { return getManufacturerID(); }
		else if (index == DB_COL_AutoRole) { return getAutoRole(); }
		else if (index == DB_COL_ContactDBID) { return getContactDBID(); }
		else if (index == DB_COL_ContactID) { return "" + getContactID(); }
		return null;
	}

	public int getFieldLength(int index)
	{
		// The 32 matches the limit each string setter passes to testLenAndSet; -1 marks the
		// integer ContactID and any unknown index.
		if (index == DB_COL_ManufacturerID) { return 32; }
		else if (index == DB_COL_AutoRole) { return 32; }
		else if (index == DB_COL_ContactDBID) { return 32; }
		else if (index == DB_COL_ContactID) { return -1; }
		return -1;
	}

	public int getFieldLength(String fieldName)
	{
		// Same lengths as the index overload, looked up by case-insensitive name.
		if      (fieldName.compareToIgnoreCase("ManufacturerID") == 0) { return 32; }
		else if (fieldName.compareToIgnoreCase("AutoRole") == 0) { return 32; }
		else if (fieldName.compareToIgnoreCase("ContactDBID") == 0) { return 32; }
		else if (fieldName.compareToIgnoreCase("ContactID") == 0) { return -1; }
		return -1;
	}

	public void set(int index, String strValue)
	{
		// Each index reaches the same setter as setByName, so the length check and dirty marking
		// apply here too.
		if (index == DB_COL_ManufacturerID) { setManufacturerID(strValue); }
		if (index == DB_COL_AutoRole) { setAutoRole(strValue); }
		if (index == DB_COL_ContactDBID) { setContactDBID(strValue); }
		if (index == DB_COL_ContactID) { setContactID(intOrZero(strValue)); }
	}

	/**
	* Returns the SELECT select list (i.e., the SELECT fields list and NO from).
	*/	public String getSelectList() { return getSelectListS(); }
	public static String getSelectListS()
	{
		return conditionSelectListS("MANUFACTURERID,AUTOROLE,CONTACTDBID,CONTACTID");
	}

	public String getTableName() { return "CHSC_MANUFACTURER_AUTOPOPULATE"; }
	public static String getTableNameS() { return "CHSC_MANUFACTURER_AUTOPOPULATE"; }

	public void clear(Connection conn) throws SQLException
	{
		bNew = true ; // force a new -- end of story.
		strManufacturerID      = ""       ;
		strAutoRole            = ""       ;
		strContactDBID         = ""       ;
		nContactID             = 0        ;
	}

	/**
	 * Resets the same value fields as clear; the strKey snapshot is left untouched.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true; // force a new -- end of story...
		strManufacturerID      = "";
		strAutoRole            = "";
		strContactDBID         = "";
		nContactID             = 0;
	}
	public void set(ResultSet res) throws SQLException
	{
		bNew = false; // its an existing record...so it can be updated, etc.
		bDirty = false ; // we haven't had any updates.
		// Columns are read by position, so the ResultSet must list them in getSelectListS order; a
		// NULL string column stays null, and a NULL ContactID reads as 0 through getInt.
		strManufacturerID      = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null) { strManufacturerID   = StringExtras.rtrim(strManufacturerID); } // CHAR, remove its white space.
		strAutoRole            = res.getString(DB_COL_AutoRole);
		if (strAutoRole != null) { strAutoRole = StringExtras.rtrim(strAutoRole); } // CHAR, remove its white space.
		strContactDBID         = res.getString(DB_COL_ContactDBID);
		if (strContactDBID != null) { strContactDBID = StringExtras.rtrim(strContactDBID); } // CHAR, remove its white space.
		nContactID                  = res.getInt(DB_COL_ContactID);

		// Snapshotting the freshly read values makes a later update or delete target exactly this
		// row.
		strKeyManufacturerID      = strManufacturerID     ;
		strKeyAutoRole            = strAutoRole           ;
		strKeyContactDBID         = strContactDBID        ;
		nKeyContactID             = nContactID            ;
	}

	public void copyAll(_CHSC_MANUFACTURER_AUTOPOPULATE obj)
	{
		// Only the four values are copied; the key snapshot, bNew and bDirty stay as they were, so
		// an update after copyAll still targets this object's own row.
		strManufacturerID      = obj.strManufacturerID     ;
		strAutoRole            = obj.strAutoRole           ;
		strContactDBID         = obj.strContactDBID        ;
		nContactID             = obj.nContactID            ;
	}

	public void insert(Connection conn) throws SQLException
	{
		// If execute throws, the exception leaves the key snapshot, bNew and bDirty unchanged and
		// postInsert never runs.
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("MANUFACTURERID,AUTOROLE,CONTACTDBID,CONTACTID") + ")VALUES(?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID   );
			stmt.setString(DB_COL_AutoRole, strAutoRole         );
			stmt.setString(DB_COL_ContactDBID, strContactDBID      );
			stmt.setInt(DB_COL_ContactID, nContactID           );
			stmt.execute();
		}

		// Only after a successful execute does the key snapshot take the inserted values, so
		// update and delete can find the row.
		strKeyManufacturerID      = strManufacturerID;
		strKeyAutoRole            = strAutoRole;
		strKeyContactDBID         = strContactDBID;
		nKeyContactID             = nContactID;
		bDirty = false ; // we've just been entered into the DB. no updates.
		bNew   = false ; // we're now old!  Thus, from now on, we'll call update.
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// SET binds all four columns as parameters 1 to 4 while getWhereFilter inlines the old key
		// values, so a value changed through a setter rewrites that column on the row found under
		// the old keys.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("MANUFACTURERID=?,AUTOROLE=?,CONTACTDBID=?,CONTACTID=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID   );
			stmt.setString(DB_COL_AutoRole, strAutoRole         );
			stmt.setString(DB_COL_ContactDBID, strContactDBID      );
			stmt.setInt(DB_COL_ContactID, nContactID           );
			stmt.execute();
			bDirty = false; // success !!
			// Keys move to the new values only once execute has succeeded, so a failed update
			// still targets the old row next time.
			strKeyManufacturerID      = strManufacturerID;
			strKeyAutoRole            = strAutoRole;
			strKeyContactDBID         = strContactDBID;
			nKeyContactID             = nContactID;
		}
 
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// All four columns, ContactID included, make up the filter; the values are spliced in
		// through quote rather than bound, which keeps update's own placeholders at positions 1 to
		// 4.
		String strQuery = " WHERE ManufacturerID = " + quote(conn, strKeyManufacturerID) + " AND AutoRole = " + quote(conn, strKeyAutoRole) + " AND ContactDBID = " + quote(conn, strKeyContactDBID) + " AND ContactID = " + quote(conn, nKeyContactID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// A plain Statement is enough because the filter carries no placeholders.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{ stmt.execute(strQuery); }

		// bNew is not touched here.
		bDirty = false; // success !!
		postDelete(conn);
	}
	
	// get accessors for the member variables
	public String getManufacturerID()                 { return strManufacturerID;      }
	public String getAutoRole()                       { return strAutoRole;            }
	public String getContactDBID()                    { return strContactDBID;         }
	public int getContactID()                    { return nContactID;             }

	// set accessors for the member variables
	public void setManufacturerID (String strManufacturerID)
		{ if (isChange(this.strManufacturerID, strManufacturerID)) { this.strManufacturerID = testLenAndSet(strManufacturerID, 32); bDirty = true; } }
	/**
	 * Each string setter stores a value only when isChange reports a difference, passing it
	 * through testLenAndSet with the same 32 that getFieldLength reports, and only then sets
	 * bDirty.
	 */
	public void setAutoRole (String strAutoRole)
		{ if (isChange(this.strAutoRole, strAutoRole)) { this.strAutoRole = testLenAndSet(strAutoRole, 32); bDirty = true; } }
	public void setContactDBID (String strContactDBID)
		{ if (isChange(this.strContactDBID, strContactDBID)) { this.strContactDBID = testLenAndSet(strContactDBID, 32); bDirty = true; } }
	/**
	 * The int is compared directly, so setting the same number leaves bDirty alone.
	 */
	public void setContactID (int nContactID)
		{ if ( this.nContactID != nContactID) { this.nContactID = nContactID ; bDirty = true; } }

	public static ResultSet getAllRowsR ( Connection conn) throws SQLException
	{
		// The Statement stays open behind the returned ResultSet; closing the ResultSet also
		// closes it (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// When executeQuery fails the caller never receives a ResultSet that could close the
			// Statement, so it is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn, String strManufacturerID, String strAutoRole, String strContactDBID, int nContactID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null string argument drops its column from the filter; the first condition added
		// follows WHERE and each later one follows AND.
		if (strManufacturerID != null) { strQuery += strWhere + " ManufacturerID = " + quote(conn, strManufacturerID); strWhere = " AND "; }
		if (strAutoRole != null) { strQuery += strWhere + " AutoRole = " + quote(conn, strAutoRole); strWhere = " AND "; }
		if (strContactDBID != null) { strQuery += strWhere + " ContactDBID = " + quote(conn, strContactDBID); strWhere = " AND "; }
		// ContactID is an int and so is always filtered: with all three strings null and
		// nContactID 0, the query ends in WHERE ContactID = the quoted 0.
		strQuery += strWhere + " ContactID = " + quote(conn, nContactID); strWhere = " AND ";
		// As in getAllRowsR, closing the returned ResultSet closes this Statement, and a failed
		// query closes it in the catch.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

}
