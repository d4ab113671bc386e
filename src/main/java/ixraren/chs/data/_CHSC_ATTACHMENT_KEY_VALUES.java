package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Base class for CHSC_ATTACHMENT_KEY_VALUES table
 */
abstract public class _CHSC_ATTACHMENT_KEY_VALUES extends DBObject
{
	/**
	 * Column positions, used as ResultSet indexes in set(ResultSet) and as parameter indexes in
	 * insert and update. They must follow the order of the select list "KEYNAME,KEYVALUE".
	 */
	public final static int DB_COL_KeyName = 1;
	public final static int DB_COL_KeyValue = 2;


	/**
	 * Key values as last loaded, inserted or updated. getWhereFilter reads these rather than the current
	 * columns, so update and delete still find the stored row after setKeyName or setKeyValue
	 * change it.
	 */
	protected String strKeyKeyName;
	protected String strKeyKeyValue;

	protected String strKeyName;
	protected String strKeyValue;
/**
 * 
 * Constructor
 * 
 * @param ResultSet - A Resultset that has had next() called already
 *
 */
	public _CHSC_ATTACHMENT_KEY_VALUES(ResultSet res) throws SQLException
	{
		set(res);
	}
/**
 * 
 * Constructor for an empty, new row
 *
 */
	public _CHSC_ATTACHMENT_KEY_VALUES() throws SQLException
	{
		// Both calls reset the columns to empty strings and mark the row new. The key snapshot is
		// not set here and stays null until set(ResultSet), insert or update runs.
		clear(null);
		clearKeys(null);
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#get(java.lang.String)
	 */
	@Override
	public String get(String strColumnName)
	{
		// Names match case-insensitively. An unknown name returns null, and a null name throws
		// NullPointerException.
		if (strColumnName.compareToIgnoreCase("KeyName")==0) return strKeyName;
		if (strColumnName.compareToIgnoreCase("KeyValue")==0) return strKeyValue;
		return null;
	}
	/**
	 * @see ixraren.sql.DBObject#setByName(String, String)
	 */
	@Override
	public void setByName(String strFieldName, String strValue)
	{
		// An unknown field name is ignored without error.
		if (strFieldName.compareToIgnoreCase("KeyName")==0) setKeyName(strValue);
		if (strFieldName.compareToIgnoreCase("KeyValue")==0) setKeyValue(strValue);
	}
	/**
	 * @see ixraren.sql.DBObject#get(int)
	 */
	@Override
	public String get(int nCol)
	{
		if (nCol == DB_COL_KeyName) return getKeyName();
		if (nCol == DB_COL_KeyValue) return getKeyValue();
		return null;
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getFieldLength(int)
	 */
	public int getFieldLength(int nCol)
	{
		// 32 is the same limit the setters pass to testLenAndSet. Any other column number gives
		// -1.
		if (nCol == DB_COL_KeyName) return 32;
		if (nCol == DB_COL_KeyValue) return 32;
		return -1;
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getFieldLength(java.lang.String)
	 */
	public int getFieldLength(String strColumnName)
	{
		if (strColumnName.compareToIgnoreCase("KeyName")==0) return 32;
		if (strColumnName.compareToIgnoreCase("KeyValue")==0) return 32;
		return -1;
	}

	@Override
	public void set(int nCol, String strValue)
	{
		if (nCol == DB_COL_KeyName) setKeyName(strValue);
		if (nCol == DB_COL_KeyValue) setKeyValue(strValue);
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getSelectList()
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}
	public static String getSelectListS()
	{
		return conditionSelectListS("KEYNAME,KEYVALUE");
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getTableName()
	 */
	public String getTableName() 
	{
		return "CHSC_ATTACHMENT_KEY_VALUES";
	}
	
	public static String getTableNameS()
	{
		return "CHSC_ATTACHMENT_KEY_VALUES";
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#clear()
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strKeyName= "";
		strKeyValue= "";
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#clearKeys()
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strKeyName= "";
		strKeyValue= "";
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#set(java.sql.ResultSet)
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		strKeyName = res.getString(DB_COL_KeyName);
		// rtrim is applied only to non-null values, so an SQL NULL stays null, while a new row
		// holds "".
		if (strKeyName != null) strKeyName = StringExtras.rtrim(strKeyName);
		strKeyValue = res.getString(DB_COL_KeyValue);
		if (strKeyValue != null) strKeyValue = StringExtras.rtrim(strKeyValue);

		// Snapshot the key after loading so that later setter calls cannot move the WHERE filter
		// to another row.
		strKeyKeyName = strKeyName;
		strKeyKeyValue = strKeyValue;
	}

	/**
	 * Copies all column values from another row
	 */
	public void copyAll(_CHSC_ATTACHMENT_KEY_VALUES obj)
	{
		// Only column values are copied. The key snapshot and the bNew and bDirty flags are left
		// as they were, so an update after copyAll writes over this object's own stored row.
		strKeyName = obj.strKeyName;
		strKeyValue = obj.strKeyValue;
	}


	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#insert(java.sql.Connection)
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		// Placeholders are bound by DB_COL index, so this column list must keep the same order.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("KEYNAME,KEYVALUE") + ")VALUES(?,?)";

		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_KeyName, strKeyName);
			stmt.setString(DB_COL_KeyValue, strKeyValue);
			stmt.execute();
		}
		// Reached only if execute did not throw. On failure the object stays new and dirty, and
		// postInsert is not called.
		strKeyKeyName = strKeyName;
		strKeyKeyValue = strKeyValue;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#update(java.sql.Connection)
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Both key columns are in the SET list, so a changed key is written, while the WHERE
		// clause still matches the snapshot key.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("KEYNAME=?,KEYVALUE=? ") + getWhereFilter(conn);

		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_KeyName, strKeyName);
			stmt.setString(DB_COL_KeyValue, strKeyValue);
			stmt.execute();
			// Cleared only when execute returns, so a failed update leaves the row dirty.
			bDirty = false;
			strKeyKeyName = strKeyName;
			strKeyKeyValue = strKeyValue;
		}
		postUpdate(conn);
	}

	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#getWhereFilter()
	 */
	public String getWhereFilter(Connection conn)
	{
		// The row is identified by both columns together. Values are embedded as literals through
		// quote, not bound as parameters.
		String strQuery = " WHERE KeyName = " + quote(conn,strKeyKeyName) + " AND KeyValue = " + quote(conn,strKeyKeyValue);
		return strQuery;
	}
	/* (non-Javadoc)
	 * @see ixraren.sql.DBObject#delete(java.sql.Connection)
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try(Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	
	/** 
	 * Table column KeyName 
	 * @return Column String value. null if SQL value = null
	 */
	public String getKeyName() { return strKeyName;}
	
	
	/** 
	 * Table column KeyValue 
	 * @return Column String value. null if SQL value = null
	 */
	public String getKeyValue() { return strKeyValue;}
	
	
	public void setKeyName(String strValue)
	{
		// bDirty is raised only when isChange reports a difference. The new value passes through
		// testLenAndSet with the limit of 32.
		if (isChange(strKeyName, strValue)){
			strKeyName = testLenAndSet(strValue, 32);
			bDirty = true;
		}
	}
	
	
	public void setKeyValue(String strValue)
	{
		if (isChange(strKeyValue, strValue)){
			strKeyValue = testLenAndSet(strValue, 32);
			bDirty = true;
		}
	}
	
	/**
	 * Get all rows in the table for iteration
	 * ResultSet will contain all columns
	 * @return ResultSet 
	 * @throws SQLException
	 */
	static public ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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
	
	/**
	 * Get Rows in the table matching passed columns
	 * ResultSet will contain all columns
	 * Any column passed as null will be ignored in the query
	 * @return ResultSet 
	 * @throws SQLException
	 */
	static public ResultSet getMatchingRowsR(Connection conn
				,String strWK_KeyName
				,String strWK_KeyValue
				) throws SQLException
	{
		// The first supplied filter gets WHERE and any later one gets AND. With both arguments
		// null there is no WHERE clause, and every row is returned.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

		// KeyName 
		if (strWK_KeyName != null)
		{
			strQuery += strWhere + " KeyName = " + quote(conn,strWK_KeyName);
			strWhere = " AND ";
		}

		// KeyValue 
		if (strWK_KeyValue != null)
		{
			strQuery += strWhere + " KeyValue = " + quote(conn,strWK_KeyValue);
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
