/*
 * Maps rows of the CHSC_USERTERRITORYACCESS table onto an object in which UserID and TerritoryID
 * together identify the row. An object is filled in one of two ways: set reads a ResultSet by
 * column position, or the setters record edits and raise bDirty. Insert, update and delete then
 * write it back between the pre and post hooks inherited from DBObject. Separate key fields keep
 * the values as last read or written, so update and delete find the stored row after the editable
 * fields change. The static query methods return open result sets selecting the same column list
 * that set expects.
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
 * Declared abstract, so objects come from a concrete subclass that inherits this mapping.
 */
public abstract class _CHSC_USERTERRITORYACCESS extends DBObject
{
	/**
	 * These 1-based positions serve both ResultSet reads and PreparedStatement parameters, so they
	 * must follow the column order of getSelectListS and of the INSERT and UPDATE statements.
	 */
	public static final int DB_COL_UserID = 1;
	public static final int DB_COL_TerritoryID = 2;

	/**
	 * Key values as last read, inserted or updated. The WHERE filter uses these, not strUserID and
	 * strTerritoryID.
	 */
	protected String strKeyUserID;
	protected String strKeyTerritoryID;

	/**
	 * These are the editable values: empty strings after the default constructor, and null when
	 * read from a NULL column.
	 */
	protected String strUserID; 
	protected String strTerritoryID; 

	
	/**
	 * Builds an object for a stored row, so bNew and bDirty end false and the keys equal the
	 * values read.
	 */
	public _CHSC_USERTERRITORYACCESS(ResultSet rs) throws SQLException
	{
		set(rs);
	}
	
	/**
	 * Starts a blank new row; clear does not use the null connection passed here.
	 */
	public _CHSC_USERTERRITORYACCESS() throws SQLException
	{	
		clear(null);
		clearKeys(null);
	}
	
	
	
	/**
	 * Looks up a column case-insensitively and returns null for an unknown name; a null name
	 * throws NullPointerException.
	 */
	public String get(String name)
	{
		if(name.compareToIgnoreCase("UserID")==0)
			return strUserID;
		if(name.compareToIgnoreCase("TerritoryID")==0)
			return strTerritoryID;
		return null;
	}
	
	/**
	 * Goes through the setters so the length limit and dirty flag apply. An unknown name is
	 * ignored, and since the two names differ at most one branch matches.
	 */
	public void setByName(String name, String strValue)
	{
		if(name.compareToIgnoreCase("UserID")==0)
			setUserID(strValue);
		
		if(name.compareToIgnoreCase("TerritoryID")==0)
			setTerritoryID(strValue);
		
	}
	
	public String get(int column)
	{
		if(column==DB_COL_UserID)
			return getUserID();
		if(column==DB_COL_TerritoryID)
			return getTerritoryID();
		return null;
	}
	

	/**
	 * These limits match those the setters pass to testLenAndSet; -1 marks an unknown column.
	 */
	public int getFieldLength(int column)
	{
		if(column==DB_COL_UserID)
			return 32;
		if(column==DB_COL_TerritoryID)
			return 32;
		return -1;
	}

	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("UserID")==0)
			return 32;
		if(name.compareToIgnoreCase("TerritoryID")==0)
			return 32;
		return -1;
	}

	
	
	public void set(int column, String strValue)
	{
		if(column==DB_COL_UserID)
			setUserID(strValue);
		if(column==DB_COL_TerritoryID)
			setTerritoryID(strValue);
	}
	
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("USERID,TERRITORYID");
	}

	public String getTableName()
	{
		return "CHSC_USERTERRITORYACCESS";
	}
	
	public static String getTableNameS()
	{
		return "CHSC_USERTERRITORYACCESS";
	}
	
	/**
	 * Empties the editable values and marks the object new, leaving the key fields untouched.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
	
		strUserID="";
		strTerritoryID="";
	}
	
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;

		strUserID="";
		strTerritoryID="";
	}
	
	/**
	 * The ResultSet must hold USERID then TERRITORYID in its first two columns, as getSelectListS
	 * produces. Non-null values pass through StringExtras.rtrim, and the keys copy the result so a
	 * later update or delete targets this row.
	 */
	public void set(ResultSet rs) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strUserID = rs.getString(DB_COL_UserID);
		if(strUserID!=null)
			strUserID=StringExtras.rtrim(strUserID);
		strTerritoryID = rs.getString(DB_COL_TerritoryID);
		if(strTerritoryID!=null)
			strTerritoryID=StringExtras.rtrim(strTerritoryID);
		strKeyUserID = strUserID;
		strKeyTerritoryID = strTerritoryID;
	}
	
	/**
	 * Copies the editable values only; this object's keys, bNew and bDirty stay as they were.
	 */
	public void copyAll(_CHSC_USERTERRITORYACCESS obj)
	{
		strUserID = obj.strUserID;
		strTerritoryID = obj.strTerritoryID;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("USERID,TERRITORYID")+")"+"VALUES(?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_UserID,strUserID);
			stmt.setString(DB_COL_TerritoryID,strTerritoryID);
			stmt.execute();
		}
		// Reached only after execute succeeds, so a failed insert leaves keys and flags unchanged.
		strKeyUserID = strUserID;
		strKeyTerritoryID = strTerritoryID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Example: loaded as (u1, t1), then setTerritoryID(t2); the statement sets u1 and t2 but
		// matches u1 and t1, and the keys then become (u1, t2). It runs whether or not bDirty is
		// set and leaves bNew alone.
		String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("USERID=?,TERRITORYID=? ")+getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_UserID,strUserID);
			stmt.setString(DB_COL_TerritoryID,strTerritoryID);
			stmt.execute();
			bDirty = false;
			strKeyUserID = strUserID;
			strKeyTerritoryID = strTerritoryID;
		}
		postUpdate(conn);
	}

	
	/**
	 * Built from the key fields rather than the editable ones, so an update that changes UserID or
	 * TerritoryID still matches the row as it was loaded, inserted or last updated.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE UserID = "+quote(conn,strKeyUserID)+ " AND TerritoryID = "+quote(conn,strKeyTerritoryID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// Matches on the keys; afterwards the keys and bNew still describe the deleted row.
		String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
		try (Statement stmt = conn.createStatement();)
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}
	
	public String getUserID()
	{
		return strUserID;
	}
	
	public String getTerritoryID()
	{
		return strTerritoryID;
	}
	
	/**
	 * Only when isChange reports a difference is the value stored through testLenAndSet with a
	 * limit of 32 and bDirty raised.
	 */
	public void setUserID(String strUserID)
	{
		if(isChange(this.strUserID,strUserID))
		{
			this.strUserID = testLenAndSet(strUserID,32);
			bDirty = true;
		}
	}
	
	public void setTerritoryID(String strTerritoryID)
	{
		if(isChange(this.strTerritoryID,strTerritoryID))
		{
			this.strTerritoryID = testLenAndSet(strTerritoryID,32);
			bDirty = true;
		}
	}
	
	/**
	 * The statement closes when the returned ResultSet is closed, so the caller must close it. On
	 * a failed query the statement is closed here and the exception rethrown.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			ResultSet rs = stmt.executeQuery(strQuery);
			return rs;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
	
	/**
	 * Each null argument drops its condition, and with both null every row is returned. Example:
	 * u1 and null gives WHERE UserID = quoted u1, and passing both adds AND TerritoryID = the
	 * quoted value.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strUserID, String strTerritoryID) throws SQLException
	{
		String strWhere = " WHERE ";
	
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if(strUserID!=null)
		{
			strQuery += strWhere + " UserID = " + quote(conn,strUserID);
			strWhere = " AND ";
		}
		if(strTerritoryID!=null)
		{
			strQuery += strWhere + " TerritoryID = " + quote(conn,strTerritoryID);
			strWhere = " AND ";
		}
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			ResultSet rs = stmt.executeQuery(strQuery);
			return rs;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
