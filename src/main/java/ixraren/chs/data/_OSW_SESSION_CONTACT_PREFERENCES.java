/*
 * Maps one row of the OSW_SESSION_CONTACT_PREFERENCES table to fields and reads and writes it
 * through JDBC. The six DB_COL constants are 1-based positions shared by the ResultSet reader, the
 * INSERT and UPDATE parameter bindings and the index-based accessors. A row enters through
 * set(ResultSet) or through the setters, which raise bDirty only when a value actually changes.
 * insert, update and delete then work against the stored row, which they find through the
 * remembered key fields in getWhereFilter. The static helpers return open ResultSets whose columns
 * come in the order the ResultSet constructor reads.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds one preference row. The strKey and nKey fields keep the identity the row had when loaded,
 * inserted or last updated, so update and delete still find the stored row after key columns are changed
 * through setters.
 */
public abstract class _OSW_SESSION_CONTACT_PREFERENCES extends DBObject
{
	/**
	 * Positions 1 to 6 follow the order of the CONTACTDBID,...,VARVALUE list used in SELECT,
	 * INSERT and UPDATE; set(ResultSet) reads them as result columns and insert and update bind
	 * them as parameter indexes, so reordering one without the others shifts every value.
	 */
	public static final int DB_COL_ContactDBID	=1;
	public static final int DB_COL_ContactID	=2;
	public static final int DB_COL_SessionID	=3;
	public static final int DB_COL_SysSignature	=4;
	public static final int DB_COL_VarName	=5;
	public static final int DB_COL_VarValue	=6;

	/**
	 * Key snapshot of the five columns that getWhereFilter matches on; VarValue is not part of the
	 * key.
	 */
	protected String strKeyContactDBID;
	protected int nKeyContactID;
	protected int nKeySessionID;
	protected String strKeySysSignature;
	protected String strKeyVarName;

	/**
	 * Current values, which may differ from the key snapshot until insert or update succeeds.
	 */
	protected String strContactDBID;
	protected int nContactID;
	protected int nSessionID;
	protected String strSysSignature;
	protected String strVarName;
	protected String strVarValue;
	/**
	 * Reads the row under the cursor, so the cursor must already be on a row, e.g. after next()
	 * returned true.
	 */
	public _OSW_SESSION_CONTACT_PREFERENCES(
			ResultSet res
		) throws SQLException
	{
		set(res);
	}
	/**
	 * Starts as a new row with empty value strings and zero integers.
	 */
	public _OSW_SESSION_CONTACT_PREFERENCES(
		) throws SQLException
	{
		clear(null);
		clearKeys(null);
	}
	/**
	 * The name is matched case-insensitively, so "varname" works; integers come back as decimal
	 * text, an unknown name gives null, and a null name throws NullPointerException.
	 */
	public String get(String name)
	{
		if (name.compareToIgnoreCase("ContactDBID")==0) return strContactDBID;
		if (name.compareToIgnoreCase("ContactID")==0) return ""+nContactID;
		if (name.compareToIgnoreCase("SessionID")==0) return ""+nSessionID;
		if (name.compareToIgnoreCase("SysSignature")==0) return strSysSignature;
		if (name.compareToIgnoreCase("VarName")==0) return strVarName;
		if (name.compareToIgnoreCase("VarValue")==0) return strVarValue;
		return null;
	}
	/**
	 * Every test runs, even after a match, and a name matching none of the six changes nothing;
	 * the integer columns go through intOrZero before their setter.
	 */
	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("ContactDBID")==0)
			setContactDBID(strValue);
		if (name.compareToIgnoreCase("ContactID")==0)
			setContactID(intOrZero(strValue));
		if (name.compareToIgnoreCase("SessionID")==0)
			setSessionID(intOrZero(strValue));
		if (name.compareToIgnoreCase("SysSignature")==0)
			setSysSignature(strValue);
		if (name.compareToIgnoreCase("VarName")==0)
			setVarName(strValue);
		if (name.compareToIgnoreCase("VarValue")==0)
			setVarValue(strValue);
	}
	/**
	 * Same lookup as get(String), keyed by DB_COL position; an index outside 1 to 6 returns null.
	 */
	public String get(int index)
	{
		if (index==DB_COL_ContactDBID) return getContactDBID();
		if (index==DB_COL_ContactID) return ""+getContactID();
		if (index==DB_COL_SessionID) return ""+getSessionID();
		if (index==DB_COL_SysSignature) return getSysSignature();
		if (index==DB_COL_VarName) return getVarName();
		if (index==DB_COL_VarValue) return getVarValue();
		return null;
	}
	/**
	 * Returns 32 for ContactDBID and 128 for SysSignature and VarName, the same limits the setters
	 * pass to testLenAndSet; the integer columns, VarValue and unknown indexes give -1.
	 */
	public int getFieldLength(int index)
	{
		if (index==DB_COL_ContactDBID) return 32;
		if (index==DB_COL_ContactID) return -1;
		if (index==DB_COL_SessionID) return -1;
		if (index==DB_COL_SysSignature) return 128;
		if (index==DB_COL_VarName) return 128;
		if (index==DB_COL_VarValue) return -1;
		return -1;
	}
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("ContactDBID")==0)			return 32;
		if (name.compareToIgnoreCase("ContactID")==0)			return -1;
		if (name.compareToIgnoreCase("SessionID")==0)			return -1;
		if (name.compareToIgnoreCase("SysSignature")==0)			return 128;
		if (name.compareToIgnoreCase("VarName")==0)			return 128;
		if (name.compareToIgnoreCase("VarValue")==0)			return -1;
		return -1;
	}
	/**
	 * Sends the text to the typed setter for that position, parsing the two integer columns with
	 * intOrZero; any other index is ignored.
	 */
	public void set(int index, String strValue)
	{
		if (index==DB_COL_ContactDBID) setContactDBID(strValue);
		if (index==DB_COL_ContactID) setContactID(intOrZero(strValue));
		if (index==DB_COL_SessionID) setSessionID(intOrZero(strValue));
		if (index==DB_COL_SysSignature) setSysSignature(strValue);
		if (index==DB_COL_VarName) setVarName(strValue);
		if (index==DB_COL_VarValue) setVarValue(strValue);
	}
	public String getSelectList() { return getSelectListS(); }
	public static String getSelectListS()
	{	return conditionSelectListS("CONTACTDBID,CONTACTID,SESSIONID,SYSSIGNATURE,VARNAME,VARVALUE"); 
	}
	public String getTableName()
	{	return getTableNameS(); }
	public static String getTableNameS()
	{	return "OSW_SESSION_CONTACT_PREFERENCES"; }
	/**
	 * Marks the object new and resets every value field, but leaves the key snapshot as it was.
	 */
	public void clear(Connection conn)  throws SQLException
	{
		bNew = true;
		strContactDBID= ""; 
		nContactID=0;
		nSessionID=0;
		strSysSignature= ""; 
		strVarName= ""; 
		strVarValue= ""; 
	}
	public void clearKeys(Connection conn)  throws SQLException
	{
		bNew = true;
		strContactDBID= ""; 
		nContactID=0;
		nSessionID=0;
		strSysSignature= ""; 
		strVarName= ""; 
	}
	/**
	 * Loading marks the row as stored and unchanged; trailing spaces are cut from non-null
	 * strings, SQL NULL strings stay null, and SQL NULL integers read as 0 through getInt.
	 */
	public void set(ResultSet res) throws SQLException
	{	bNew = false;
		bDirty = false;
		strContactDBID =res.getString(DB_COL_ContactDBID);
			if (strContactDBID != null)
				strContactDBID = StringExtras.rtrim(strContactDBID);
		nContactID =res.getInt(DB_COL_ContactID);
		nSessionID =res.getInt(DB_COL_SessionID);
		strSysSignature =res.getString(DB_COL_SysSignature);
			if (strSysSignature != null)
				strSysSignature = StringExtras.rtrim(strSysSignature);
		strVarName =res.getString(DB_COL_VarName);
			if (strVarName != null)
				strVarName = StringExtras.rtrim(strVarName);
		strVarValue =res.getString(DB_COL_VarValue);
			if (strVarValue != null)
				strVarValue = StringExtras.rtrim(strVarValue);

		// The snapshot is taken after trimming, so the later WHERE filter uses the trimmed values.
		strKeyContactDBID=strContactDBID;
		nKeyContactID=nContactID;
		nKeySessionID=nSessionID;
		strKeySysSignature=strSysSignature;
		strKeyVarName=strVarName;

	}
	/**
	 * Copies only the six current values; the key snapshot and the bNew and bDirty flags stay as
	 * they were, so a later update still targets this object's own stored row.
	 */
	public void copyAll(_OSW_SESSION_CONTACT_PREFERENCES obj)
	{
		strContactDBID = obj.strContactDBID;
		nContactID = obj.nContactID;
		nSessionID = obj.nSessionID;
		strSysSignature = obj.strSysSignature;
		strVarName = obj.strVarName;
		strVarValue = obj.strVarValue;
	}
	public void insert(Connection conn) throws SQLException 
	{
		preInsert(conn);	
		String strQuery="INSERT INTO "+getTableName()+"("+
			conditionSelectListS("CONTACTDBID,CONTACTID,SESSIONID,SYSSIGNATURE,VARNAME,VARVALUE")
			+")VALUES(?,?,?,?,?,?)";
		// Values are bound in DB_COL order to match the six placeholders; try-with-resources
		// closes the statement even when execute throws.
		try (PreparedStatement stmt=conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_ContactDBID,strContactDBID
				);
			stmt.setInt(DB_COL_ContactID,nContactID
				);
			stmt.setInt(DB_COL_SessionID,nSessionID
				);
			stmt.setString(DB_COL_SysSignature,strSysSignature
				);
			stmt.setString(DB_COL_VarName,strVarName
				);
			stmt.setString(DB_COL_VarValue,strVarValue
				);
			stmt.execute();
		}
		// Reached only if execute did not throw, and only then do the inserted values become the
		// key snapshot; on failure bNew stays true and postInsert is not called.
		strKeyContactDBID=strContactDBID;
		nKeyContactID=nContactID;
		nKeySessionID=nSessionID;
		strKeySysSignature=strSysSignature;
		strKeyVarName=strVarName;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// getWhereFilter runs here, before the snapshot is refreshed below, so the clause names
		// the row as last stored; e.g. changing VarName from a to b updates the row whose VarName
		// is a.
		String strQuery = "UPDATE "+getTableName()
			+" SET "
			+conditionSelectListS("CONTACTDBID=?,CONTACTID=?,SESSIONID=?,SYSSIGNATURE=?,VARNAME=?,VARVALUE=? ")
			+getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_ContactDBID,strContactDBID
				);
			stmt.setInt(DB_COL_ContactID,nContactID
				);
			stmt.setInt(DB_COL_SessionID,nSessionID
				);
			stmt.setString(DB_COL_SysSignature,strSysSignature
				);
			stmt.setString(DB_COL_VarName,strVarName
				);
			stmt.setString(DB_COL_VarValue,strVarValue
				);
			stmt.execute();
			// Kept inside the try, so the snapshot moves to the new values only after execute
			// succeeds.
			bDirty = false;
			strKeyContactDBID=strContactDBID;
			nKeyContactID=nContactID;
			nKeySessionID=nSessionID;
			strKeySysSignature=strSysSignature;
			strKeyVarName=strVarName;
		}
		postUpdate(conn);
	}
	/**
	 * Unlike in insert and update, the values go into the SQL text through quote instead of being
	 * bound as parameters; the integer keys pass through quote too.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery =" WHERE ContactDBID = "+quote(conn,strKeyContactDBID)
			+" AND ContactID = "+quote(conn,nKeyContactID)
			+" AND SessionID = "+quote(conn,nKeySessionID)
			+" AND SysSignature = "+quote(conn,strKeySysSignature)
			+" AND VarName = "+quote(conn,strKeyVarName)
			;
		return strQuery;
	}
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery="DELETE FROM "+getTableName()
			+ getWhereFilter(conn);
		// A plain Statement is enough because the filter already carries its values as text; bNew
		// is not touched, so the object still counts as stored afterwards.
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}
	public String getContactDBID()	{ return strContactDBID; }
	public int getContactID()	{ return nContactID; }
	public int getSessionID()	{ return nSessionID; }
	public String getSysSignature()	{ return strSysSignature; }
	public String getVarName()	{ return strVarName; }
	public String getVarValue()	{ return strVarValue; }
	/**
	 * Each setter raises bDirty only when the value differs, using isChange for strings and != for
	 * integers; strings pass through testLenAndSet with the limit that getFieldLength reports.
	 */
	public void setContactDBID(String strContactDBID)
		{ if (isChange(this.strContactDBID,strContactDBID))
		  { this.strContactDBID = testLenAndSet(strContactDBID,32); bDirty =true; } }
	public void setContactID(int nContactID)
		{ if (this.nContactID!=nContactID)
		  { this.nContactID = nContactID; bDirty =true; } }
	public void setSessionID(int nSessionID)
		{ if (this.nSessionID!=nSessionID)
		  { this.nSessionID = nSessionID; bDirty =true; } }
	public void setSysSignature(String strSysSignature)
		{ if (isChange(this.strSysSignature,strSysSignature))
		  { this.strSysSignature = testLenAndSet(strSysSignature,128); bDirty =true; } }
	public void setVarName(String strVarName)
		{ if (isChange(this.strVarName,strVarName))
		  { this.strVarName = testLenAndSet(strVarName,128); bDirty =true; } }
	public void setVarValue(String strVarValue)
		{ if (isChange(this.strVarValue,strVarValue))
		  { this.strVarValue = testLenAndSet(strVarValue,-1); bDirty =true; } }
	/**
	 * The Statement is left open because closing it would close the returned ResultSet. Closing
	 * the ResultSet closes it through closeOnCompletion.
	 */
	public static ResultSet getAllRowsR (Connection conn)
		throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// The caller never receives a ResultSet here, so closeOnCompletion cannot close the
			// statement; it is closed before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}
	public static ResultSet getMatchingRowsR (Connection conn,
			String strContactDBID, int nContactID, int nSessionID, String strSysSignature, String strVarName)
		throws SQLException
	{
		// A null string argument drops its condition, but both integers are always filtered; e.g.
		// all strings null with 5 and 9 gives only the ContactID and SessionID conditions, and
		// strWhere turns into AND after the first condition so the later ones are joined.
		String strWhere = " WHERE ";
		String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		if (strContactDBID!=null) {
			strQuery+=strWhere+" ContactDBID = "+quote(conn,strContactDBID);
			strWhere = " AND ";
		}
		strQuery+=strWhere+" ContactID = "+quote(conn,nContactID);
		strWhere = " AND ";
		strQuery+=strWhere+" SessionID = "+quote(conn,nSessionID);
		strWhere = " AND ";
		if (strSysSignature!=null) {
			strQuery+=strWhere+" SysSignature = "+quote(conn,strSysSignature);
			strWhere = " AND ";
		}
		if (strVarName!=null) {
			strQuery+=strWhere+" VarName = "+quote(conn,strVarName);
			strWhere = " AND ";
		}
		// The same closing rules as getAllRowsR apply: the ResultSet closes the statement, or the
		// statement is closed here if the query fails.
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
