/*
 * Holds one row of the CHSC_CONTACT_PREFERENCES table in typed fields and moves it to and from the
 * database through JDBC. A row either arrives from a ResultSet that getAllRowsR or
 * getMatchingRowsR returned and that is passed to the constructor or set(ResultSet), or starts
 * empty and is filled through the setters, which set bDirty only on a real change. insert, update
 * and delete write the row back. update and delete find it through getWhereFilter, which matches
 * the four key columns DBID, ContactID, SysSignature and VarName. Generic callers reach each
 * column by name or number through get, set, setByName and getFieldLength.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_CONTACT_PREFERENCES extends DBObject
{

	/**
	 * Each DB_COL value is both the 1-based ResultSet column read in set(ResultSet) and the
	 * parameter index bound in insert and update, so the numbering must follow the column order of
	 * the select, insert and update lists.
	 */
	public static final int DB_COL_DBID = 1;
	
	public static final int DB_COL_ContactID = 2;
	
	public static final int DB_COL_SysSignature = 3;
	
	public static final int DB_COL_VarName = 4;
	
	public static final int DB_COL_VarValue = 5;

	/////////////////////////////////////////////////////////////////////////

	protected String strKeyDBID;
	
	/**
	 * The strKey fields hold the key as last read, inserted or updated. getWhereFilter uses them, so
	 * editing a key column through its setter still updates or deletes the original row.
	 */
	protected int nKeyContactID;
	
	protected String strKeySysSignature;
	
	protected String strKeyVarName;

	protected String strDBID;
	
	protected int nContactID;
	
	protected String strSysSignature;
	
	protected String strVarName;
	
	protected String strVarValue;


	//////////////////////////////////////////////////////////////////////////////

	public _CHSC_CONTACT_PREFERENCES( ResultSet res ) throws SQLException { set( res ); }

	/**
	 * This leaves the strKey fields unset; only set(ResultSet), insert or update fills them.
	 */
	public _CHSC_CONTACT_PREFERENCES( ) throws SQLException { clear( null ); clearKeys( null ); }

	//////////////////////////////////////////////////////////////////////////////
	// common DBObject section
	//////////////////////////////////////////////////////////////////////////////

	public String get(String strColName)
	{

		// Names match case-insensitively, so "dbid" and "DBID" both return strDBID; an unknown
		// name falls through to null.
		if (strColName.compareToIgnoreCase("DBID") == 0) return strDBID;

		if (strColName.compareToIgnoreCase("ContactID") == 0) return "" + nContactID;

		if (strColName.compareToIgnoreCase("SysSignature") == 0) return strSysSignature;

		if (strColName.compareToIgnoreCase("VarName") == 0) return strVarName;

		if (strColName.compareToIgnoreCase("VarValue") == 0) return strVarValue;

		return null;
	}

	public void setByName(String strColName, String strValue)
	{
		// Each test is a separate if with no else, so an unknown column name changes nothing and
		// raises no error.
		if (strColName.compareToIgnoreCase("DBID") == 0) setDBID(strValue);

		// Text for ContactID is converted with intOrZero before it reaches the int setter.
		if (strColName.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(strValue));

		if (strColName.compareToIgnoreCase("SysSignature") == 0) setSysSignature(strValue);

		if (strColName.compareToIgnoreCase("VarName") == 0) setVarName(strValue);

		if (strColName.compareToIgnoreCase("VarValue") == 0) setVarValue(strValue);
	}

	public String get(int nCol)
	{

		if (nCol == DB_COL_DBID) return getDBID();

		if (nCol == DB_COL_ContactID) return "" + getContactID();

		if (nCol == DB_COL_SysSignature) return getSysSignature();

		if (nCol == DB_COL_VarName) return getVarName();

		if (nCol == DB_COL_VarValue) return getVarValue();

		return null;
	}

	public int getFieldLength(int nCol)
	{

		// These widths are the same limits the setters pass to testLenAndSet: 32 for DBID and 128
		// for SysSignature and VarName. ContactID, VarValue and any unknown column give -1.
		if (nCol == DB_COL_DBID) return 32;

		if (nCol == DB_COL_ContactID) return -1;

		if (nCol == DB_COL_SysSignature) return 128;

		if (nCol == DB_COL_VarName) return 128;

		if (nCol == DB_COL_VarValue) return -1;

		return -1;
	}

	public int getFieldLength(String strColName)
	{

		if (strColName.compareToIgnoreCase("DBID") == 0) return 32;

		if (strColName.compareToIgnoreCase("ContactID") == 0) return -1;

		if (strColName.compareToIgnoreCase("SysSignature") == 0) return 128;

		if (strColName.compareToIgnoreCase("VarName") == 0) return 128;

		if (strColName.compareToIgnoreCase("VarValue") == 0) return -1;

		return -1;
	}

	public void set(int nCol, String strValue)
	{
		if (nCol == DB_COL_DBID) setDBID(strValue);

		if (nCol == DB_COL_ContactID) setContactID(intOrZero(strValue));

		if (nCol == DB_COL_SysSignature) setSysSignature(strValue);

		if (nCol == DB_COL_VarName) setVarName(strValue);

		if (nCol == DB_COL_VarValue) setVarValue(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("DBID,CONTACTID,SYSSIGNATURE,VARNAME,VARVALUE");
	}

	//////////////////////////////////////////////////////////////////////////////

	public String getTableName() { return "CHSC_CONTACT_PREFERENCES"; }
	public static String getTableNameS() { return "CHSC_CONTACT_PREFERENCES"; }

	public void clear(Connection conn) throws SQLException
	{
		// Marks the object as a new row but leaves bDirty and the strKey fields as they were;
		// unlike clearKeys it also empties VarValue.
		bNew = true;

		strDBID = "";
		nContactID = 0;
		strSysSignature = "";
		strVarName = "";
		strVarValue = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;

		strDBID = "";
		nContactID = 0;
		strSysSignature = "";
		strVarName = "";
	}

	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		strDBID = res.getString(DB_COL_DBID);
		// Trailing blanks are stripped, so "ab12   " is held as "ab12"; a SQL NULL stays null and
		// skips the trim.
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		// getInt yields 0 for a SQL NULL, so a missing ContactID cannot be told apart from 0.
		nContactID = res.getInt(DB_COL_ContactID);
		strSysSignature = res.getString(DB_COL_SysSignature);
		if (strSysSignature != null) strSysSignature = StringExtras.rtrim(strSysSignature);
		strVarName = res.getString(DB_COL_VarName);
		if (strVarName != null) strVarName = StringExtras.rtrim(strVarName);
		strVarValue = res.getString(DB_COL_VarValue);
		if (strVarValue != null) strVarValue = StringExtras.rtrim(strVarValue);

		strKeyDBID = strDBID;
		nKeyContactID = nContactID;
		strKeySysSignature = strSysSignature;
		strKeyVarName = strVarName;
	}

	public void copyAll(_CHSC_CONTACT_PREFERENCES obj)
	{
		// Copies only the column values; this object's strKey fields, bNew and bDirty stay as they
		// were, so a later update still targets this object's own stored key.
		strDBID = obj.strDBID;
		nContactID = obj.nContactID;
		strSysSignature = obj.strSysSignature;
		strVarName = obj.strVarName;
		strVarValue = obj.strVarValue;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery =
			"INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,CONTACTID,SYSSIGNATURE,VARNAME,VARVALUE") +
				")VALUES(?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
				stmt.setInt(DB_COL_ContactID, nContactID);
				stmt.setString(DB_COL_SysSignature, strSysSignature);
				stmt.setString(DB_COL_VarName, strVarName);
				stmt.setString(DB_COL_VarValue, strVarValue);


			stmt.execute();
		}

		// The key is recorded and the flags cleared only after execute returns; if it throws, the
		// object stays new and dirty and postInsert does not run.
		strKeyDBID = strDBID;
		nKeyContactID = nContactID;
		strKeySysSignature = strSysSignature;
		strKeyVarName = strVarName;

		bDirty = false;
		bNew = false;

		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// getWhereFilter is called while the query is built, before the strKey fields are
		// refreshed below, so the WHERE clause names the row as it was: after setVarName("b") on a
		// row loaded with VarName "a", SET writes "b" where VarName matched "a".
		String strQuery = "UPDATE " + getTableName() + " SET " +

			conditionSelectListS("DBID=?,CONTACTID=?,SYSSIGNATURE=?,VARNAME=?,VARVALUE=? ") + getWhereFilter( conn );
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{

			stmt.setString(DB_COL_DBID, strDBID);
				stmt.setInt(DB_COL_ContactID, nContactID);
				stmt.setString(DB_COL_SysSignature, strSysSignature);
				stmt.setString(DB_COL_VarName, strVarName);
				stmt.setString(DB_COL_VarValue, strVarValue);


			stmt.execute();

			bDirty = false;
			strKeyDBID = strDBID;
			nKeyContactID = nContactID;
			strKeySysSignature = strSysSignature;
			strKeyVarName = strVarName;

		}

	postUpdate(conn);

}

	public String getWhereFilter(Connection conn)
	{

		// All four key columns are joined with AND, so the filter matches only rows holding every
		// stored key value; the values are spliced in as quoted literals, not bound as parameters.
		String strQuery =
			" WHERE " +
			"DBID = " + quote(conn, strKeyDBID) +
				" AND ContactID = " + quote(conn, nKeyContactID) +
				" AND SysSignature = " + quote(conn, strKeySysSignature) +
				" AND VarName = " + quote(conn, strKeyVarName);

		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);

		// Uses the same key filter as update, so the row deleted is the one last loaded, inserted
		// or updated, not one matching edited values.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}

		// Only bDirty is cleared; bNew stays false after the row is deleted.
		bDirty = false;

		postDelete(conn);
	}

	//////////////////////////////////////////////////////////////////////////////

	public String getDBID()
	{
		return strDBID;
	}

	public int getContactID()
	{
		return nContactID;
	}

	public String getSysSignature()
	{
		return strSysSignature;
	}

	public String getVarName()
	{
		return strVarName;
	}

	public String getVarValue()
	{
		return strVarValue;
	}

	public void setDBID(String str)
	{

		// isChange gates the write, so setting the same value again leaves bDirty untouched; the
		// stored value is whatever testLenAndSet returns for the width 32.
		if (isChange(strDBID, str))
		{
			strDBID = testLenAndSet(str, 32);
			bDirty = true;
		}
	}

	public void setContactID(int n)
	{

		if (nContactID != n)
		{
			nContactID = n;
			bDirty = true;
		}
	}

	public void setSysSignature(String str)
	{

		if (isChange(strSysSignature, str))
		{
			strSysSignature = testLenAndSet(str, 128);
			bDirty = true;
		}
	}

	public void setVarName(String str)
	{

		if (isChange(strVarName, str))
		{
			strVarName = testLenAndSet(str, 128);
			bDirty = true;
		}
	}

	public void setVarValue(String str)
	{

		if (isChange(strVarValue, str))
		{
			strVarValue = testLenAndSet(str, -1);
			bDirty = true;
		}
	}

	/**
	 * The Statement stays open because closing it would close the returned ResultSet; closing the ResultSet also closes it.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// With executeQuery failed there is no ResultSet to trigger closeOnCompletion, so the
			// Statement is closed here before the exception is passed on.
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nContactID, String strSysSignature, String strVarName) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}

			// ContactID is an int and is filtered unconditionally: a call with (conn, null, 7,
			// null, "theme") selects rows with ContactID 7 and VarName "theme" whatever their DBID
			// and SysSignature, and no argument matches every ContactID.
			strQuery += strWhere + " ContactID = " + quote(conn, nContactID);
			strWhere = " AND ";

		if (strSysSignature != null)
		{
			strQuery += strWhere + " SysSignature = " + quote(conn, strSysSignature);
			strWhere = " AND ";
		}

		if (strVarName != null)
		{
			strQuery += strWhere + " VarName = " + quote(conn, strVarName);
			strWhere = " AND ";
		}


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

//////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////
