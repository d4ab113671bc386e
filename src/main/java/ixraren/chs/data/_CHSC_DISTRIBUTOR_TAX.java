package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row mapping for CHSC_DISTRIBUTOR_TAX, keyed by DistributorID plus AccountID. update and delete
 * find the row through the strKey fields recorded when it was read, inserted or updated, not through the
 * current values.
 */
public abstract class _CHSC_DISTRIBUTOR_TAX extends DBObject
{
	// column constants:
	public static final int DB_COL_DistributorID = 1;
	public static final int DB_COL_AccountID = 2;
	public static final int DB_COL_ExemptionLicense = 3;

	// key variables:
	protected String strKeyDistributorID; // 32 Key
	/**
	 * Set only by set(ResultSet), insert and update.
	 */
	protected String strKeyAccountID; // 32 Key

	// data variables:
	protected String strDistributorID; // 32
	protected String strAccountID; // 32
	protected String strExemptionLicense; // 32

	/**
	 * Full constructor.
	 */
	public _CHSC_DISTRIBUTOR_TAX(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Blank constructor.
	 */
	public _CHSC_DISTRIBUTOR_TAX() throws SQLException
	{
		// clearKeys resets strDistributorID and strAccountID; the strKey fields stay null until a
		// row is read, inserted or updated.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Allows getting a named field.
	 */
	@Override
	public String get(String name)
	{
		// Case-insensitive match; an unknown name returns null.
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return (strDistributorID);
		if (name.compareToIgnoreCase("AccountID") == 0)
			return (strAccountID);
		if (name.compareToIgnoreCase("ExemptionLicense") == 0)
			return (strExemptionLicense);
		return (null);
	}

	/**
	 * Allows setting a named field.
	 */
	@Override
	public void setByName(String name, String strValue)
	{
		// An unknown name changes nothing.
		if (name.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strValue);
		if (name.compareToIgnoreCase("AccountID") == 0)
			setAccountID(strValue);
		if (name.compareToIgnoreCase("ExemptionLicense") == 0)
			setExemptionLicense(strValue);
	}

	/**
	 * Allows getting a field via the column number.
	 */
	@Override
	public String get(int column)
	{
		if (column == DB_COL_DistributorID)
			return (getDistributorID());
		if (column == DB_COL_AccountID)
			return (getAccountID());
		if (column == DB_COL_ExemptionLicense)
			return (getExemptionLicense());
		return (null);
	}

	/**
	 * Allows getting length of a field via the column number.
	 */
	@Override
	public int getFieldLength(int column)
	{
		// All three columns are text of at most 32 characters; -1 means no such column.
		if (column == DB_COL_DistributorID)
			return (32);
		if (column == DB_COL_AccountID)
			return (32);
		if (column == DB_COL_ExemptionLicense)
			return (32);
		return (-1);
	}

	/**
	 * Allows getting length of a field via the column name.
	 */
	@Override
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return (32);
		if (name.compareToIgnoreCase("AccountID") == 0)
			return (32);
		if (name.compareToIgnoreCase("ExemptionLicense") == 0)
			return (32);
		return (-1);
	}

	/**
	 * Allows setting a field via a column number.
	 */
	@Override
	public void set(int column, String strValue)
	{
		if (column == DB_COL_DistributorID)
			setDistributorID(strValue);
		if (column == DB_COL_AccountID)
			setAccountID(strValue);
		if (column == DB_COL_ExemptionLicense)
			setExemptionLicense(strValue);
	}

	@Override
	public String getSelectList()
	{
		return (_CHSC_DISTRIBUTOR_TAX.getSelectListS());
	}

	/**
	 * Gets the SQL select list (list of all fields.)
	 */
	public static String getSelectListS()
	{
		// Order must match the positions read in set(ResultSet) and the DB_COL_ constants.
		return (conditionSelectListS("DISTRIBUTORID,ACCOUNTID,EXEMPTIONLICENSE"));
	}

	// table name for accessing this file
	@Override
	public String getTableName()
	{
		return ("CHSC_DISTRIBUTOR_TAX");
	}

	public static String getTableNameS()
	{
		return ("CHSC_DISTRIBUTOR_TAX");
	}

	// clear all fields (not keys)
	@Override
	public void clear(Connection conn) throws SQLException
	{
		// bDirty and the strKey fields are left as they were.
		bNew = true;
		strDistributorID = "";
		strAccountID = "";
		strExemptionLicense = "";
	}

	// clear key fields
	@Override
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorID = "";
		strAccountID = "";
	}

	// read one row from a result set:
	@Override
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		// Read by position; trailing spaces are trimmed and SQL NULL stays null.
		strDistributorID = res.getString(DB_COL_DistributorID);
		if (strDistributorID != null)
			strDistributorID = ixraren.util.StringExtras.rtrim(strDistributorID);
		strAccountID = res.getString(DB_COL_AccountID);
		if (strAccountID != null)
			strAccountID = ixraren.util.StringExtras.rtrim(strAccountID);
		strExemptionLicense = res.getString(DB_COL_ExemptionLicense);
		if (strExemptionLicense != null)
			strExemptionLicense = ixraren.util.StringExtras.rtrim(strExemptionLicense);
		// Recording the key here ties later update and delete calls to this row.
		strKeyDistributorID = strDistributorID;
		strKeyAccountID = strAccountID;
	}

	// copy all values from another object
	public void copyAll(_CHSC_DISTRIBUTOR_TAX obj)
	{
		// Keys and flags are not copied, so update still targets this object's own row.
		strDistributorID = obj.strDistributorID;
		strAccountID = obj.strAccountID;
		strExemptionLicense = obj.strExemptionLicense;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DISTRIBUTORID,ACCOUNTID,EXEMPTIONLICENSE") + ")VALUES(?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_AccountID, strAccountID);
			stmt.setString(DB_COL_ExemptionLicense, strExemptionLicense);
			stmt.execute();
		}
		// Reached only after a successful execute; a failure leaves keys and flags as they were.
		strKeyDistributorID = strDistributorID;
		strKeyAccountID = strAccountID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * Update updates the database using overriden key field values.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The SET list includes both key columns while the WHERE uses the recorded key, so
		// changing either one moves the existing row to the new key.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DISTRIBUTORID=?,ACCOUNTID=?,EXEMPTIONLICENSE=? ") + getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_AccountID, strAccountID);
			stmt.setString(DB_COL_ExemptionLicense, strExemptionLicense);
			stmt.execute();
			// Cleared only when execute returns normally.
			bDirty = false;
			strKeyDistributorID = strDistributorID;
			strKeyAccountID = strAccountID;
		}
		postUpdate(conn);
	}

	/**
	 * Helper method to get the where filter (uses key fields).
	 */
	public String getWhereFilter(Connection conn)
	{
		// Values come from the strKey copies and are inlined through quote rather than bound as
		// parameters.
		String strQuery = " WHERE DistributorID = " + quote(conn, strKeyDistributorID);
		strQuery += " AND AccountID = " + quote(conn, strKeyAccountID);
		return (strQuery);
	}

	// delete this record
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	// getters
	public String getDistributorID()
	{
		return (strDistributorID);
	}

	public String getAccountID()
	{
		return (strAccountID);
	}

	public String getExemptionLicense()
	{
		return (strExemptionLicense);
	}

	// setters
	public void setDistributorID(String strDistributorID)
	{
		// Marks the row dirty only on an actual change.
		if (isChange(this.strDistributorID, strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}
	}

	public void setAccountID(String strAccountID)
	{
		if (isChange(this.strAccountID, strAccountID))
		{
			this.strAccountID = testLenAndSet(strAccountID, 32);
			bDirty = true;
		}
	}

	public void setExemptionLicense(String strExemptionLicense)
	{
		if (isChange(this.strExemptionLicense, strExemptionLicense))
		{
			this.strExemptionLicense = testLenAndSet(strExemptionLicense, 32);
			bDirty = true;
		}
	}

	/**
	 * static getAllRowsR - returns opened ResultSet.
	 */
	public static java.sql.ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			java.sql.ResultSet rslt = stmt.executeQuery(strQuery);
			return (rslt);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

	/**
	 * static getMatchingRowsR - returns opened ResultSet matching filter.
	 */
	public static java.sql.ResultSet getMatchingRowsR(Connection conn, String strDistributorID, String strAccountID) throws SQLException
	{
		String strWhere = " WHERE ";

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// Each null argument drops its filter; with both null this is the same query as
		// getAllRowsR.
		if (strDistributorID != null)
		{
			strQuery += strWhere + " DistributorID = " + quote(conn, strDistributorID);
			strWhere = " AND ";
		}
		if (strAccountID != null)
		{
			strQuery += strWhere + " AccountID = " + quote(conn, strAccountID);
			strWhere = " AND ";
		}

		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			java.sql.ResultSet rslt = stmt.executeQuery(strQuery);
			return (rslt);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	} // static getMatchingRowsR
}
