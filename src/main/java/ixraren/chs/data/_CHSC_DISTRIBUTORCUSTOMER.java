/*
 * Maps rows of CHSC_DISTRIBUTORCUSTOMER onto a DBObject subclass whose three string columns can be
 * reached by getter, by case-insensitive name or by column index. A row arrives through
 * set(ResultSet), which also records the key copies, or through the no-arg constructor and
 * setters, which mark it dirty. insert and update bind the current fields as parameters and then
 * refresh the key copies, while update and delete find their row through getWhereFilter.
 * getAllRowsR and getMatchingRowsR return open result sets in the column order that set(ResultSet)
 * reads.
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
 * One row of CHSC_DISTRIBUTORCUSTOMER keyed by DistributorID and CustomerID. The strKey fields
 * keep the key as last read, inserted or updated, so update and delete still find the stored row after the
 * ID fields are edited.
 */
public abstract class _CHSC_DISTRIBUTORCUSTOMER extends DBObject {
	protected String strKeyDistributorID;
	protected String strKeyCustomerID;
	protected String strDistributorID;
	protected String strCustomerID;
	protected String strAllowWebView;
	/**
	 * Column positions in the select list, reused as JDBC parameter indexes in insert and update
	 * and as the index for get(int), set(int, String) and getFieldLength(int), so they must follow
	 * the order DISTRIBUTORID,CUSTOMERID,ALLOWWEBVIEW.
	 */
	public static final int DB_COL_DistributorID = 1;
	public static final int DB_COL_CustomerID = 2;
	public static final int DB_COL_AllowWebView = 3;

	/**
	 * Reads the row res is currently on, so the caller must have moved the cursor first; the
	 * object starts clean and not new.
	 */
	public _CHSC_DISTRIBUTORCUSTOMER(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * The strKey fields are not assigned here and stay null until set, insert or update runs.
	 */
	public _CHSC_DISTRIBUTORCUSTOMER() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matching ignores case, so "customerid" returns the CustomerID field; an unknown name gives
	 * null and a null name throws NullPointerException.
	 */
	public String get(String name)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		if (name.compareToIgnoreCase("CustomerID") == 0)
			return strCustomerID;
		if (name.compareToIgnoreCase("AllowWebView") == 0)
			return strAllowWebView;
		return null;
	}

	/**
	 * Goes through the setters so that the length limit and bDirty apply; an unknown name changes
	 * nothing.
	 */
	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strValue);
		if (name.compareToIgnoreCase("CustomerID") == 0)
			setCustomerID(strValue);
		if (name.compareToIgnoreCase("AllowWebView") == 0)
			setAllowWebView(strValue);
	}

	public String get(int index)
	{
		if (index == DB_COL_DistributorID)
			return getDistributorID();
		if (index == DB_COL_CustomerID)
			return getCustomerID();
		if (index == DB_COL_AllowWebView)
			return getAllowWebView();
		return null;
	}

	public int getFieldLength(int index)
	{
		if (index == DB_COL_DistributorID)
			return 32;
		if (index == DB_COL_CustomerID)
			return 32;
		if (index == DB_COL_AllowWebView)
			return 1;
		return -1;
	}

	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return 32;
		if (name.compareToIgnoreCase("CustomerID") == 0)
			return 32;
		if (name.compareToIgnoreCase("AllowWebView") == 0)
			return 1;
		return -1;
	}

	public void set(int index, String strValue)
	{
		if (index == DB_COL_DistributorID)
			setDistributorID(strValue);
		if (index == DB_COL_CustomerID)
			setCustomerID(strValue);
		if (index == DB_COL_AllowWebView)
			setAllowWebView(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("DISTRIBUTORID,CUSTOMERID,ALLOWWEBVIEW");
	}

	public String getTableName()
	{
		return "CHSC_DISTRIBUTORCUSTOMER";
	}

	public static String getTableNameS()
	{
		return "CHSC_DISTRIBUTORCUSTOMER";
	}

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorID = "";
		strCustomerID = "";
		strAllowWebView = "";
	}

	/**
	 * Only the editable ID fields are reset; the strKey copies keep their values until set,
	 * insert or update runs.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorID = "";
		strCustomerID = "";
	}

	/**
	 * Null column values stay null rather than becoming empty strings as in clear, and the key
	 * copies are taken after StringExtras.rtrim, so getWhereFilter uses the processed values.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDistributorID = res.getString(DB_COL_DistributorID);
		if (strDistributorID != null)
			strDistributorID = StringExtras.rtrim(strDistributorID);
		strCustomerID = res.getString(DB_COL_CustomerID);
		if (strCustomerID != null)
			strCustomerID = StringExtras.rtrim(strCustomerID);
		strAllowWebView = res.getString(DB_COL_AllowWebView);
		if (strAllowWebView != null)
			strAllowWebView = StringExtras.rtrim(strAllowWebView);
		strKeyDistributorID = strDistributorID;
		strKeyCustomerID = strCustomerID;
	}

	/**
	 * Copies only the data fields; the keys, bNew and bDirty stay this object's own, so a later
	 * update still targets the row this object was read from.
	 */
	public void copyAll(_CHSC_DISTRIBUTORCUSTOMER obj)
	{
		strDistributorID = obj.strDistributorID;
		strCustomerID = obj.strCustomerID;
		strAllowWebView = obj.strAllowWebView;
	}

	/**
	 * The keys and flags change only after execute returns; if it throws, they keep their old
	 * values and postInsert is skipped.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DISTRIBUTORID,CUSTOMERID,ALLOWWEBVIEW") + ")" + "VALUES(?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
 			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_CustomerID, strCustomerID);
			stmt.setString(DB_COL_AllowWebView, strAllowWebView);
			stmt.execute();
		}
		strKeyDistributorID = strDistributorID;
		strKeyCustomerID = strCustomerID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// SET takes the current fields while the WHERE clause holds the old keys, so an edited ID
		// moves the row: read as D1/C1, setCustomerID("C2") then update matches C1, stores C2 and
		// leaves the keys at D1/C2.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DISTRIBUTORID=?,CUSTOMERID=?,ALLOWWEBVIEW=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
 			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_CustomerID, strCustomerID);
			stmt.setString(DB_COL_AllowWebView, strAllowWebView);
			stmt.execute();
			bDirty = false;
		}
		strKeyDistributorID = strDistributorID;
		strKeyCustomerID = strCustomerID;
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE DistributorID = " + quote(conn, strKeyDistributorID) + " AND CustomerID = " + quote(conn, strKeyCustomerID);
		return strQuery;
	}

	/**
	 * bNew and the strKey fields stay as they were, so a second call issues the same DELETE again.
	 */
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

	public String getDistributorID()
	{
		return strDistributorID;
	}

	public String getCustomerID()
	{
		return strCustomerID;
	}

	public String getAllowWebView()
	{
		return strAllowWebView;
	}

	/**
	 * When isChange reports no difference, nothing is assigned and bDirty is untouched; otherwise
	 * the field gets whatever testLenAndSet returns for a limit of 32.
	 */
	public void setDistributorID(String strDistributorID)
	{
		if (isChange(this.strDistributorID, strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}
	}

	public void setCustomerID(String strCustomerID)
	{
		if (isChange(this.strCustomerID, strCustomerID))
		{
			this.strCustomerID = testLenAndSet(strCustomerID, 32);
			bDirty = true;
		}
	}

	public void setAllowWebView(String strAllowWebView)
	{
		if (isChange(this.strAllowWebView, strAllowWebView))
		{
			this.strAllowWebView = testLenAndSet(strAllowWebView, 1);
			bDirty = true;
		}
	}

	/**
	 * closeOnCompletion ties the statement to the returned ResultSet, so the caller must close
	 * that ResultSet; on a failed query the statement is closed here before the exception is
	 * rethrown.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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

	/**
	 * Each non-null argument adds an equality test, joined by AND after the first; a null argument
	 * drops that filter, so (null, "C7") selects the rows with CustomerID C7 and (null, null)
	 * selects all rows. An empty string still filters.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDistributorID, String strCustomerID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDistributorID != null)
		{
			strQuery = strQuery + strWhere + " DistributorID = " + quote(conn, strDistributorID);
			strWhere = " AND ";
		}
		if (strCustomerID != null)
		{
			strQuery = strQuery + strWhere + " CustomerID = " + quote(conn, strCustomerID);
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
