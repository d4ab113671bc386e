/*
 * Maps rows of the CHSC_USERTOKENS table, each holding a Value stored under a UserID and Token
 * pair, onto an object. The row is identified by UserID and Token only; Value is carried along but
 * never used to find rows. An object is filled either by set from a ResultSet in getSelectListS
 * column order or by setters that raise bDirty. Insert, update and delete then write it back
 * between the DBObject hooks, matching on key fields that keep the pair as last read or written.
 * Static queries return open result sets in the same column order.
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
public abstract class _CHSC_USERTOKENS extends DBObject
{
	/**
	 * Positions 1 to 3 index both ResultSet columns and statement parameters, following the order
	 * USERID, TOKEN, VALUE used throughout.
	 */
	public static final int DB_COL_UserID = 1;
	public static final int DB_COL_Token = 2;
	public static final int DB_COL_Value = 3;

	/**
	 * These hold UserID and Token as last read, inserted or updated, and they build the WHERE
	 * filter. Value has no key copy because it plays no part in matching.
	 */
	protected String strKeyUserID;
	protected String strKeyToken;

	protected String strUserID; 
	protected String strToken; 
	protected String strValue; 

	
	public _CHSC_USERTOKENS(ResultSet rs) throws SQLException
	{
		set(rs);
	}
	
	/**
	 * Starts a blank new row with all three values empty.
	 */
	public _CHSC_USERTOKENS() throws SQLException
	{	
		clear(null);
		clearKeys(null);
	}
	
	
	
	/**
	 * Looks up a column case-insensitively; an unknown name returns null, and a null name throws
	 * NullPointerException.
	 */
	public String get(String name)
	{
		if(name.compareToIgnoreCase("UserID")==0)
			return strUserID;
		if(name.compareToIgnoreCase("Token")==0)
			return strToken;
		if(name.compareToIgnoreCase("Value")==0)
			return strValue;
		return null;
	}
	
	/**
	 * The parameter strValue here is the text to store under the named column, not necessarily the
	 * Value column. An unknown name is ignored.
	 */
	public void setByName(String name, String strValue)
	{
		if(name.compareToIgnoreCase("UserID")==0)
			setUserID(strValue);
		
		if(name.compareToIgnoreCase("Token")==0)
			setToken(strValue);
		
		if(name.compareToIgnoreCase("Value")==0)
			setValue(strValue);
		
	}
	
	public String get(int column)
	{
		if(column==DB_COL_UserID)
			return getUserID();
		if(column==DB_COL_Token)
			return getToken();
		if(column==DB_COL_Value)
			return getValue();
		return null;
	}
	

	/**
	 * Value allows 64 characters and the two key columns 32, the same limits the setters enforce;
	 * -1 marks an unknown column.
	 */
	public int getFieldLength(int column)
	{
		if(column==DB_COL_UserID)
			return 32;
		if(column==DB_COL_Token)
			return 32;
		if(column==DB_COL_Value)
			return 64;
		return -1;
	}

	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("UserID")==0)
			return 32;
		if(name.compareToIgnoreCase("Token")==0)
			return 32;
		if(name.compareToIgnoreCase("Value")==0)
			return 64;
		return -1;
	}

	
	
	public void set(int column, String strValue)
	{
		if(column==DB_COL_UserID)
			setUserID(strValue);
		if(column==DB_COL_Token)
			setToken(strValue);
		if(column==DB_COL_Value)
			setValue(strValue);
	}
	
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("USERID,TOKEN,VALUE");
	}

	public String getTableName()
	{
		return "CHSC_USERTOKENS";
	}
	
	public static String getTableNameS()
	{
		return "CHSC_USERTOKENS";
	}
	
	/**
	 * Empties all editable values and marks the object new, leaving the key fields as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
	
		strUserID="";
		strToken="";
		strValue="";
	}
	
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;

		strUserID="";
		strToken="";
	}
	
	/**
	 * Reads by position, so rs must start with USERID, TOKEN, VALUE. Non-null values pass through
	 * StringExtras.rtrim, a NULL column stays null, and only UserID and Token are copied into the
	 * keys.
	 */
	public void set(ResultSet rs) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strUserID = rs.getString(DB_COL_UserID);
		if(strUserID!=null)
			strUserID=StringExtras.rtrim(strUserID);
		strToken = rs.getString(DB_COL_Token);
		if(strToken!=null)
			strToken=StringExtras.rtrim(strToken);
		strValue = rs.getString(DB_COL_Value);
		if(strValue!=null)
			strValue=StringExtras.rtrim(strValue);
		strKeyUserID = strUserID;
		strKeyToken = strToken;
	}
	
	/**
	 * Copies the three editable values only; keys and flags of this object are kept.
	 */
	public void copyAll(_CHSC_USERTOKENS obj)
	{
		strUserID = obj.strUserID;
		strToken = obj.strToken;
		strValue = obj.strValue;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		// Parameter indices reuse the DB_COL constants because the VALUES list follows the same
		// column order.
		String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("USERID,TOKEN,VALUE")+")"+"VALUES(?,?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_UserID,strUserID);
			stmt.setString(DB_COL_Token,strToken);
			stmt.setString(DB_COL_Value,strValue);
			stmt.execute();
		}
		// Set only once execute has returned, so a failed insert leaves the object new and its
		// keys unchanged.
		strKeyUserID = strUserID;
		strKeyToken = strToken;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Example: loaded as (u1, k1, v1), then setValue(v2) and setToken(k2); the statement
		// writes u1, k2 and v2 to the row matching u1 and k1, and the keys then become (u1, k2).
		// It runs whether or not bDirty is set and leaves bNew unchanged.
		String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("USERID=?,TOKEN=?,VALUE=? ")+getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_UserID,strUserID);
			stmt.setString(DB_COL_Token,strToken);
			stmt.setString(DB_COL_Value,strValue);
			stmt.execute();
			bDirty = false;
			strKeyUserID = strUserID;
			strKeyToken = strToken;
		}
		postUpdate(conn);
	}

	
	/**
	 * Built from the key fields, so an update that changes UserID or Token still matches the row
	 * as it was loaded, inserted or last updated. Value takes no part in matching.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE UserID = "+quote(conn,strKeyUserID)+ " AND Token = "+quote(conn,strKeyToken);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// The row is found by the key pair, whatever Value holds; after deletion the keys and bNew
		// still describe the removed row.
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
	
	public String getToken()
	{
		return strToken;
	}
	
	public String getValue()
	{
		return strValue;
	}
	
	/**
	 * Stores the value only when isChange reports a difference, passing it through testLenAndSet
	 * with a limit of 32 and raising bDirty.
	 */
	public void setUserID(String strUserID)
	{
		if(isChange(this.strUserID,strUserID))
		{
			this.strUserID = testLenAndSet(strUserID,32);
			bDirty = true;
		}
	}
	
	public void setToken(String strToken)
	{
		if(isChange(this.strToken,strToken))
		{
			this.strToken = testLenAndSet(strToken,32);
			bDirty = true;
		}
	}
	
	/**
	 * Same pattern as the key setters but with the 64-character limit of Value.
	 */
	public void setValue(String strValue)
	{
		if(isChange(this.strValue,strValue))
		{
			this.strValue = testLenAndSet(strValue,64);
			bDirty = true;
		}
	}
	
	/**
	 * Closing the returned ResultSet also closes its statement, so the caller owns that close. A
	 * failing query closes the statement here and rethrows.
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
	 * Filters only on UserID and Token, and a null argument drops its condition. Example: null and
	 * k1 gives WHERE Token = quoted k1, while both null return the whole table.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strUserID, String strToken) throws SQLException
	{
		String strWhere = " WHERE ";
	
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if(strUserID!=null)
		{
			strQuery += strWhere + " UserID = " + quote(conn,strUserID);
			strWhere = " AND ";
		}
		if(strToken!=null)
		{
			strQuery += strWhere + " Token = " + quote(conn,strToken);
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
