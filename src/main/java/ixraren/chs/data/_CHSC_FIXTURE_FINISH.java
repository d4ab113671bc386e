package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row mapping for CHSC_FIXTURE_FINISH, keyed by Code alone. update and delete locate the row
 * through strKeyCode, the key as last read, inserted or updated.
 */
public abstract class _CHSC_FIXTURE_FINISH extends DBObject
{
	// column constants:
	public static final int DB_COL_Code = 1;
	public static final int DB_COL_CodeDescription = 2;

	// key variables:
	protected String strKeyCode; // 32 Key

	// data variables:
	protected String strCode; // 32
	protected String strCodeDescription; // 255

	/**
	 * Full constructor.
	 */
	public _CHSC_FIXTURE_FINISH(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Blank constructor.
	 */
	public _CHSC_FIXTURE_FINISH() throws SQLException
	{
		// clearKeys resets strCode only; strKeyCode stays null until a row is read, inserted or updated.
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
		if (name.compareToIgnoreCase("Code") == 0)
			return (strCode);
		if (name.compareToIgnoreCase("CodeDescription") == 0)
			return (strCodeDescription);
		return (null);
	}

	/**
	 * Allows setting a named field.
	 */
	@Override
	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("Code") == 0)
			setCode(strValue);
		if (name.compareToIgnoreCase("CodeDescription") == 0)
			setCodeDescription(strValue);
	}

	/**
	 * Allows getting a field via the column number.
	 */
	@Override
	public String get(int column)
	{
		if (column == DB_COL_Code)
			return (getCode());
		if (column == DB_COL_CodeDescription)
			return (getCodeDescription());
		return (null);
	}

	/**
	 * Allows getting length of a field via the column number.
	 */
	@Override
	public int getFieldLength(int column)
	{
		// Lengths match the limits passed to testLenAndSet in the setters; -1 means no such
		// column.
		if (column == DB_COL_Code)
			return (32);
		if (column == DB_COL_CodeDescription)
			return (255);
		return (-1);
	}

	/**
	 * Allows getting length of a field via the column name.
	 */
	@Override
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("Code") == 0)
			return (32);
		if (name.compareToIgnoreCase("CodeDescription") == 0)
			return (255);
		return (-1);
	}

	/**
	 * Allows setting a field via a column number.
	 */
	@Override
	public void set(int column, String strValue)
	{
		if (column == DB_COL_Code)
			setCode(strValue);
		if (column == DB_COL_CodeDescription)
			setCodeDescription(strValue);
	}

	@Override
	public String getSelectList()
	{
		return (_CHSC_FIXTURE_FINISH.getSelectListS());
	}

	/**
	 * Gets the SQL select list (list of all fields.)
	 */
	public static String getSelectListS()
	{
		// Order must match the positions read in set(ResultSet) and the DB_COL_ constants.
		return (conditionSelectListS("CODE,CODEDESCRIPTION"));
	}

	// table name for accessing this file
	@Override
	public String getTableName()
	{
		return ("CHSC_FIXTURE_FINISH");
	}

	public static String getTableNameS()
	{
		return ("CHSC_FIXTURE_FINISH");
	}

	// clear all fields (not keys)
	@Override
	public void clear(Connection conn) throws SQLException
	{
		// bDirty and strKeyCode are left alone.
		bNew = true;
		strCode = "";
		strCodeDescription = "";
	}

	// clear key fields
	@Override
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strCode = "";
	}

	// read one row from a result set:
	@Override
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		// Read by position; trailing spaces are trimmed and SQL NULL stays null.
		strCode = res.getString(DB_COL_Code);
		if (strCode != null)
			strCode = ixraren.util.StringExtras.rtrim(strCode);
		strCodeDescription = res.getString(DB_COL_CodeDescription);
		if (strCodeDescription != null)
			strCodeDescription = ixraren.util.StringExtras.rtrim(strCodeDescription);
		strKeyCode = strCode;
	}

	// copy all values from another object
	public void copyAll(_CHSC_FIXTURE_FINISH obj)
	{
		// strKeyCode and the flags are not copied, so an update still targets this object's own
		// row.
		strCode = obj.strCode;
		strCodeDescription = obj.strCodeDescription;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("CODE,CODEDESCRIPTION") + ")VALUES(?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_Code, strCode);
			stmt.setString(DB_COL_CodeDescription, strCodeDescription);
			stmt.execute();
		}
		// Reached only if execute succeeded, so a failed insert leaves the key and flags
		// unchanged.
		strKeyCode = strCode;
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
		// CODE is in the SET list and the WHERE uses strKeyCode, so changing the code rewrites the
		// row found under its recorded code.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("CODE=?,CODEDESCRIPTION=? ") + getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_Code, strCode);
			stmt.setString(DB_COL_CodeDescription, strCodeDescription);
			stmt.execute();
			bDirty = false;
			strKeyCode = strCode;
		}
		postUpdate(conn);
	}

	/**
	 * Helper method to get the where filter (uses key fields).
	 */
	public String getWhereFilter(Connection conn)
	{
		// The key is inlined through quote rather than bound as a parameter.
		String strQuery = " WHERE Code = " + quote(conn, strKeyCode);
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
	public String getCode()
	{
		return (strCode);
	}

	public String getCodeDescription()
	{
		return (strCodeDescription);
	}

	// setters
	public void setCode(String strCode)
	{
		// Marks the row dirty only on an actual change.
		if (isChange(this.strCode, strCode))
		{
			this.strCode = testLenAndSet(strCode, 32);
			bDirty = true;
		}
	}

	public void setCodeDescription(String strCodeDescription)
	{
		if (isChange(this.strCodeDescription, strCodeDescription))
		{
			this.strCodeDescription = testLenAndSet(strCodeDescription, 255);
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
	public static java.sql.ResultSet getMatchingRowsR(Connection conn, String strCode) throws SQLException
	{
		String strWhere = " WHERE ";

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null code drops the filter and returns every row.
		if (strCode != null)
		{
			strQuery += strWhere + " Code = " + quote(conn, strCode);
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
