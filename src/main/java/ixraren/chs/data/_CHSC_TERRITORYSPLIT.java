package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row object for one CHSC_TERRITORYSPLIT record, keyed by TerritoryID and AccountID, with the same
 * split between current values and key snapshot.
 */
public abstract class _CHSC_TERRITORYSPLIT extends DBObject
{
	public static final int DB_COL_TerritoryID = 1;
	public static final int DB_COL_AccountID = 2;
	public static final int DB_COL_PercentOfCommission = 3;
	/**
	 * The key snapshot is set only by set(ResultSet), insert and update, and read only by getWhereFilter.
	 */
	protected String strKeyTerritoryID;
	protected String strKeyAccountID;
	protected String strTerritoryID;
	protected String strAccountID;
	protected BigDecimal bdPercentOfCommission;

/**
*this is the generated constructor that takes a ResultSet object
*
*@param res a {@code ResultSet} object
*@exception SQLException 
*/
	public _CHSC_TERRITORYSPLIT(ResultSet res) throws SQLException
	{
		set(res);
	}

/**
*this is the generated default constructor
*
*@exception SQLException 
*/
	public _CHSC_TERRITORYSPLIT() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

/**
*gets a column value as a string by column name, or null for an unknown name
*
*/
	public String get(String name)
	{
		if (name.compareToIgnoreCase("TerritoryID") == 0) return strTerritoryID;
		if (name.compareToIgnoreCase("AccountID") == 0) return strAccountID;
		// The value can be null after loading a NULL column, hence the check before toString.
		if (name.compareToIgnoreCase("PercentOfCommission") == 0) return bdPercentOfCommission == null ? null : bdPercentOfCommission.toString();
		return null;
	}

/**
*sets a column value from a string by column name
*
*@param strValue the new value; numeric columns use zero when it is not a number
*/
	public void setByName(String name, String strValue) 
	{
		if (name.compareToIgnoreCase("TerritoryID") == 0) setTerritoryID(strValue);
		if (name.compareToIgnoreCase("AccountID") == 0) setAccountID(strValue);
		// Text that is not a number becomes zero, not null.
		if (name.compareToIgnoreCase("PercentOfCommission") == 0) setPercentOfCommission(bdOrZero(strValue));
	}

/**
*gets a column value as a string by column number, or null for an unknown number
*
*/
	public String get(int index)
	{
		if(index == DB_COL_TerritoryID) return getTerritoryID();
		if(index == DB_COL_AccountID) return getAccountID();
		if(index == DB_COL_PercentOfCommission) return getPercentOfCommission() == null ? null : getPercentOfCommission().toString();
		return null;
	}

/**
*gets the maximum length of a column by number, -1 when it has none
*
*/
	public int getFieldLength(int index)
	{
		if(index == DB_COL_TerritoryID) return 32;
		if(index == DB_COL_AccountID) return 32;
		// 5 is the same value insert and update pass to doBDRounding for this column.
		if(index == DB_COL_PercentOfCommission) return 5;
		return -1;
	}

/**
*gets the maximum length of a column by name, -1 when it has none
*
*/
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("TerritoryID") == 0) return 32;
		if (name.compareToIgnoreCase("AccountID") == 0) return 32;
		if (name.compareToIgnoreCase("PercentOfCommission") == 0) return 5;
		return -1;
	}

/**
*sets a column value from a string by column number
*
*@param strValue the new value; numeric columns use zero when it is not a number
*/
	public void set(int index, String strValue) 
	{
		if(index == DB_COL_TerritoryID) setTerritoryID(strValue);
		if(index == DB_COL_AccountID) setAccountID(strValue);
		if(index == DB_COL_PercentOfCommission) setPercentOfCommission(bdOrZero(strValue));
	}


	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// Order must match the DB_COL_ constants used by set(ResultSet).
		return conditionSelectListS("TERRITORYID,ACCOUNTID,PERCENTOFCOMMISSION");
	}

	public String getTableName()
	{
		return "CHSC_TERRITORYSPLIT";
	}

	public static String getTableNameS()
	{
		return "CHSC_TERRITORYSPLIT";
	}

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strTerritoryID = "";
		strAccountID = "";
		// A cleared object holds ZERO, whereas a loaded one may hold null.
		bdPercentOfCommission = BigDecimal.ZERO;
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strTerritoryID = "";
		strAccountID = "";
	}

/**
*loads this _CHSC_TERRITORYSPLIT object from the current row and remembers its keys
*
*@param res the result set must have all columns from the table
*@exception SQLException 
*/
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strTerritoryID = res.getString(DB_COL_TerritoryID);
		if( strTerritoryID != null ) strTerritoryID = StringExtras.rtrim(strTerritoryID);
		strAccountID = res.getString(DB_COL_AccountID);
		if( strAccountID != null ) strAccountID = StringExtras.rtrim(strAccountID);
		// getBigDecimal returns null for SQL NULL; no trimming applies to numbers.
		bdPercentOfCommission = res.getBigDecimal(DB_COL_PercentOfCommission);
		// Snapshot taken after trimming, so the WHERE filter uses the trimmed keys.
		strKeyTerritoryID = strTerritoryID;
		strKeyAccountID = strAccountID;
	}

	public void copyAll(_CHSC_TERRITORYSPLIT obj)
	{
		strTerritoryID = obj.strTerritoryID;
		strAccountID = obj.strAccountID;
		bdPercentOfCommission = obj.bdPercentOfCommission;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery;
		strQuery = "INSERT INTO " +getTableName()+"("+conditionSelectListS("TERRITORYID,ACCOUNTID,PERCENTOFCOMMISSION")+ ")VALUES(?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_TerritoryID,  strTerritoryID);
			stmt.setString(DB_COL_AccountID,  strAccountID);
			// Rounding applies only to the value sent; the field keeps its unrounded value.
			stmt.setBigDecimal(DB_COL_PercentOfCommission,  doBDRounding("PercentOfCommission",bdPercentOfCommission,5,2));
		stmt.execute();
		}
		strKeyTerritoryID = strTerritoryID;
		strKeyAccountID = strAccountID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		String strQuery;
		// SET may move the row to new key values; WHERE still uses the snapshot keys.
		strQuery = "UPDATE " + getTableName() + " SET "+conditionSelectListS("TERRITORYID=?,ACCOUNTID=?,PERCENTOFCOMMISSION=? ") +getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_TerritoryID,  strTerritoryID);
			stmt.setString(DB_COL_AccountID,  strAccountID);
			stmt.setBigDecimal(DB_COL_PercentOfCommission,  doBDRounding("PercentOfCommission",bdPercentOfCommission,5,2));
		stmt.execute();
		strKeyTerritoryID = strTerritoryID;
		strKeyAccountID = strAccountID;
		bDirty = false;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// Uses snapshot keys, so a changed but unsaved key does not change which row is hit.
		String strQuery = " WHERE TerritoryID = " + quote(conn, strKeyTerritoryID)
		+ " AND AccountID = " + quote(conn, strKeyAccountID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
		stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getTerritoryID()
	{
		return strTerritoryID;
	}

	public String getAccountID()
	{
		return strAccountID;
	}

	public BigDecimal getPercentOfCommission()
	{
		return bdPercentOfCommission;
	}

	public void setTerritoryID(String strTerritoryID)
	{
		if(isChange(this.strTerritoryID, strTerritoryID))
		{
			this.strTerritoryID = testLenAndSet(strTerritoryID, 32);
			bDirty = true;
		}
	}

	public void setAccountID(String strAccountID)
	{
		if(isChange(this.strAccountID, strAccountID))
		{
			this.strAccountID = testLenAndSet(strAccountID, 32);
			bDirty = true;
		}
	}

	public void setPercentOfCommission(BigDecimal bdPercentOfCommission)
	{
		if(isChange(this.bdPercentOfCommission, bdPercentOfCommission))
		{
			// Stored as given, with no length check; rounding happens only at insert and update.
			this.bdPercentOfCommission = bdPercentOfCommission;
			bDirty = true;
		}
	}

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
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn
	, String strTerritoryID
	, String strAccountID
	) throws SQLException
	{
		String strWhere;
		strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// If both arguments are null, no WHERE clause is added and every row is returned. Closing
		// the result also closes the Statement behind it.
		if(strTerritoryID != null)
		{
			strQuery += strWhere + " TerritoryID = " + quote(conn, strTerritoryID);
			strWhere = " AND ";
		}
		if(strAccountID != null)
		{
			strQuery += strWhere + " AccountID = " + quote(conn, strAccountID);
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
