/*
 * Maps rows of the CHSC_USER_COVERING table, each linking a UserID to a CoveredUserID, onto an
 * object in which the two columns together identify the row. An object is filled either by set
 * from a ResultSet in getSelectListS column order or by setters that raise bDirty. Insert, update
 * and delete then persist it between the DBObject pre and post hooks. Key fields keep the pair as
 * last read or written, so a changed pair still reaches the stored row. Static methods run SELECTs
 * over the same column list and return the open result set.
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
 * Declared abstract, so objects come from a concrete subclass.
 */
public abstract class _CHSC_USER_COVERING extends DBObject
{
	/**
	 * These positions index both ResultSet columns and PreparedStatement parameters; USERID comes
	 * first and COVEREDUSERID second in every statement here.
	 */
	public static final int DB_COL_UserID = 1;
	public static final int DB_COL_CoveredUserID = 2;

	/**
	 * Key values as last read, inserted or updated. The WHERE filter uses these, not the editable fields.
	 */
	protected String strKeyUserID;
	protected String strKeyCoveredUserID;

	/**
	 * These are the editable values: empty after the default constructor, and null for NULL
	 * columns read by set.
	 */
	protected String strUserID; 
	protected String strCoveredUserID; 

	
	/**
	 * Builds an object for a stored row, with bNew and bDirty false and the keys equal to the
	 * values read.
	 */
	public _CHSC_USER_COVERING(ResultSet rs) throws SQLException
	{
		set(rs);
	}
	
	/**
	 * Starts a blank new row; the null connection is not used by clear.
	 */
	public _CHSC_USER_COVERING() throws SQLException
	{	
		clear(null);
		clearKeys(null);
	}
	
	
	
	/**
	 * Looks up a column by name without regard to case; an unknown name returns null, and a null
	 * name throws NullPointerException.
	 */
	public String get(String name)
	{
		if(name.compareToIgnoreCase("UserID")==0)
			return strUserID;
		if(name.compareToIgnoreCase("CoveredUserID")==0)
			return strCoveredUserID;
		return null;
	}
	
	/**
	 * Delegates to the setters so the length limit and dirty flag apply; an unknown name changes
	 * nothing.
	 */
	public void setByName(String name, String strValue)
	{
		if(name.compareToIgnoreCase("UserID")==0)
			setUserID(strValue);
		
		if(name.compareToIgnoreCase("CoveredUserID")==0)
			setCoveredUserID(strValue);
		
	}
	
	public String get(int column)
	{
		if(column==DB_COL_UserID)
			return getUserID();
		if(column==DB_COL_CoveredUserID)
			return getCoveredUserID();
		return null;
	}
	

	/**
	 * Both columns are limited to 32 characters, as the setters enforce; -1 signals an unknown
	 * column.
	 */
	public int getFieldLength(int column)
	{
		if(column==DB_COL_UserID)
			return 32;
		if(column==DB_COL_CoveredUserID)
			return 32;
		return -1;
	}

	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("UserID")==0)
			return 32;
		if(name.compareToIgnoreCase("CoveredUserID")==0)
			return 32;
		return -1;
	}

	
	
	public void set(int column, String strValue)
	{
		if(column==DB_COL_UserID)
			setUserID(strValue);
		if(column==DB_COL_CoveredUserID)
			setCoveredUserID(strValue);
	}
	
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("USERID,COVEREDUSERID");
	}

	public String getTableName()
	{
		return "CHSC_USER_COVERING";
	}
	
	public static String getTableNameS()
	{
		return "CHSC_USER_COVERING";
	}
	
	/**
	 * Marks the object new and empties both editable values, without touching the keys.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
	
		strUserID="";
		strCoveredUserID="";
	}
	
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;

		strUserID="";
		strCoveredUserID="";
	}
	
	/**
	 * Reads by position, so the first two columns of rs must be USERID and COVEREDUSERID. Non-null
	 * values go through StringExtras.rtrim, and the keys are copied afterwards so update and
	 * delete match this row.
	 */
	public void set(ResultSet rs) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strUserID = rs.getString(DB_COL_UserID);
		if(strUserID!=null)
			strUserID=StringExtras.rtrim(strUserID);
		strCoveredUserID = rs.getString(DB_COL_CoveredUserID);
		if(strCoveredUserID!=null)
			strCoveredUserID=StringExtras.rtrim(strCoveredUserID);
		strKeyUserID = strUserID;
		strKeyCoveredUserID = strCoveredUserID;
	}
	
	/**
	 * Copies the two editable values only; keys and flags remain this object's own.
	 */
	public void copyAll(_CHSC_USER_COVERING obj)
	{
		strUserID = obj.strUserID;
		strCoveredUserID = obj.strCoveredUserID;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("USERID,COVEREDUSERID")+")"+"VALUES(?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_UserID,strUserID);
			stmt.setString(DB_COL_CoveredUserID,strCoveredUserID);
			stmt.execute();
		}
		// Reached only after a successful execute, so a failed insert leaves the object new with
		// its old keys.
		strKeyUserID = strUserID;
		strKeyCoveredUserID = strCoveredUserID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Example: loaded as (u1, c1), then setCoveredUserID(c2); the statement writes u1 and c2
		// into the row matching u1 and c1. The key update below runs only if execute did not
		// throw, after which the keys are (u1, c2).
		String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("USERID=?,COVEREDUSERID=? ")+getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_UserID,strUserID);
			stmt.setString(DB_COL_CoveredUserID,strCoveredUserID);
			stmt.execute();
			bDirty = false;
		}
		strKeyUserID = strUserID;
		strKeyCoveredUserID = strCoveredUserID;
		postUpdate(conn);
	}

	
	/**
	 * Built from the key fields, so an update that changes UserID or CoveredUserID still matches
	 * the row as it was loaded, inserted or last updated.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE UserID = "+quote(conn,strKeyUserID)+ " AND CoveredUserID = "+quote(conn,strKeyCoveredUserID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// Matches on the keys and clears only bDirty, so the keys and bNew still describe the
		// deleted row.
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
	
	public String getCoveredUserID()
	{
		return strCoveredUserID;
	}
	
	/**
	 * Only a value that isChange reports as different is stored, through testLenAndSet with a
	 * limit of 32, and only then is bDirty set.
	 */
	public void setUserID(String strUserID)
	{
		if(isChange(this.strUserID,strUserID))
		{
			this.strUserID = testLenAndSet(strUserID,32);
			bDirty = true;
		}
	}
	
	public void setCoveredUserID(String strCoveredUserID)
	{
		if(isChange(this.strCoveredUserID,strCoveredUserID))
		{
			this.strCoveredUserID = testLenAndSet(strCoveredUserID,32);
			bDirty = true;
		}
	}
	
	/**
	 * closeOnCompletion ties the statement's life to the returned ResultSet, which the caller must
	 * close. A failed query closes the statement before rethrowing.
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
	 * Each null argument leaves its column unfiltered. Example: u1 and c1 gives WHERE UserID =
	 * quoted u1 AND CoveredUserID = quoted c1, and both null select all rows.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strUserID, String strCoveredUserID) throws SQLException
	{
		String strWhere = " WHERE ";
	
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if(strUserID!=null)
		{
			strQuery += strWhere + " UserID = " + quote(conn,strUserID);
			strWhere = " AND ";
		}
		if(strCoveredUserID!=null)
		{
			strQuery += strWhere + " CoveredUserID = " + quote(conn,strCoveredUserID);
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
