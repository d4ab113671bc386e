package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row mapping for CHSC_DISTRIBUTOR_PHONE, keyed by DistributorID plus Sequence. The strKey fields
 * hold the key as last read, inserted or updated. update and delete find the row by them, not by the
 * current field values.
 */
public abstract class _CHSC_DISTRIBUTOR_PHONE extends DBObject
{
	// column constants:
	public static final int DB_COL_DistributorID = 1;
	public static final int DB_COL_Sequence = 2;
	public static final int DB_COL_Kind = 3;
	public static final int DB_COL_PhoneNumber = 4;
	public static final int DB_COL_Extension = 5;

	// key variables:
	protected String strKeyDistributorID; // 32 Key
	/**
	 * Set only by set(ResultSet), insert and update; the setters never touch it.
	 */
	protected int nKeySequence; // Key

	// data variables:
	protected String strDistributorID; // 32
	protected int nSequence;
	protected String strKind; // 32
	protected String strPhoneNumber; // 255
	protected String strExtension; // 10

	/**
	 * Full constructor.
	 */
	public _CHSC_DISTRIBUTOR_PHONE(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Blank constructor.
	 */
	public _CHSC_DISTRIBUTOR_PHONE() throws SQLException
	{
		// clearKeys resets the data copies of the key columns, not strKeyDistributorID. That field
		// stays null until a row is read, inserted or updated.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Allows getting a named field.
	 */
	@Override
	public String get(String name)
	{
		// Names match case-insensitively; an unknown name returns null.
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return (strDistributorID);
		if (name.compareToIgnoreCase("Sequence") == 0)
			return ("" + nSequence);
		if (name.compareToIgnoreCase("Kind") == 0)
			return (strKind);
		if (name.compareToIgnoreCase("PhoneNumber") == 0)
			return (strPhoneNumber);
		if (name.compareToIgnoreCase("Extension") == 0)
			return (strExtension);
		return (null);
	}

	/**
	 * Allows setting a named field.
	 */
	@Override
	public void setByName(String name, String strValue)
	{
		// An unknown name matches no branch and changes nothing.
		if (name.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strValue);
		if (name.compareToIgnoreCase("Sequence") == 0)
			setSequence(intOrZero(strValue));
		if (name.compareToIgnoreCase("Kind") == 0)
			setKind(strValue);
		if (name.compareToIgnoreCase("PhoneNumber") == 0)
			setPhoneNumber(strValue);
		if (name.compareToIgnoreCase("Extension") == 0)
			setExtension(strValue);
	}

	/**
	 * Allows getting a field via the column number.
	 */
	@Override
	public String get(int column)
	{
		// Column numbers follow the DB_COL_ constants; anything outside 1 to 5 returns null.
		if (column == DB_COL_DistributorID)
			return (getDistributorID());
		if (column == DB_COL_Sequence)
			return ("" + getSequence());
		if (column == DB_COL_Kind)
			return (getKind());
		if (column == DB_COL_PhoneNumber)
			return (getPhoneNumber());
		if (column == DB_COL_Extension)
			return (getExtension());
		return (null);
	}

	/**
	 * Allows getting length of a field via the column number.
	 */
	@Override
	public int getFieldLength(int column)
	{
		if (column == DB_COL_DistributorID)
			return (32);
		// -1 marks the int column, which has no text length, and also any unknown column.
		if (column == DB_COL_Sequence)
			return (-1);
		if (column == DB_COL_Kind)
			return (32);
		if (column == DB_COL_PhoneNumber)
			return (255);
		if (column == DB_COL_Extension)
			return (10);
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
		if (name.compareToIgnoreCase("Sequence") == 0)
			return (-1);
		if (name.compareToIgnoreCase("Kind") == 0)
			return (32);
		if (name.compareToIgnoreCase("PhoneNumber") == 0)
			return (255);
		if (name.compareToIgnoreCase("Extension") == 0)
			return (10);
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
		if (column == DB_COL_Sequence)
			setSequence(intOrZero(strValue));
		if (column == DB_COL_Kind)
			setKind(strValue);
		if (column == DB_COL_PhoneNumber)
			setPhoneNumber(strValue);
		if (column == DB_COL_Extension)
			setExtension(strValue);
	}

	@Override
	public String getSelectList()
	{
		return (_CHSC_DISTRIBUTOR_PHONE.getSelectListS());
	}

	/**
	 * Gets the SQL select list (list of all fields.)
	 */
	public static String getSelectListS()
	{
		// This column order must stay in step with the positions read in set(ResultSet) and with
		// the DB_COL_ constants.
		return (conditionSelectListS("DISTRIBUTORID,SEQUENCE,KIND,PHONENUMBER,EXTENSION"));
	}

	// table name for accessing this file
	@Override
	public String getTableName()
	{
		return ("CHSC_DISTRIBUTOR_PHONE");
	}

	public static String getTableNameS()
	{
		return ("CHSC_DISTRIBUTOR_PHONE");
	}

	// clear all fields (not keys)
	@Override
	public void clear(Connection conn) throws SQLException
	{
		// Only field values and bNew are reset; bDirty and the strKey fields keep their values.
		bNew = true;
		strDistributorID = "";
		nSequence = 0;
		strKind = "";
		strPhoneNumber = "";
		strExtension = "";
	}

	// clear key fields
	@Override
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorID = "";
		nSequence = 0;
	}

	// read one row from a result set:
	@Override
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		// Columns are read by position, so they rely on the select list order. Trailing spaces are
		// trimmed and SQL NULL stays null.
		strDistributorID = res.getString(DB_COL_DistributorID);
		if (strDistributorID != null)
			strDistributorID = ixraren.util.StringExtras.rtrim(strDistributorID);
		// JDBC getInt returns 0 for SQL NULL, so a null Sequence reads as 0.
		nSequence = res.getInt(DB_COL_Sequence);
		strKind = res.getString(DB_COL_Kind);
		if (strKind != null)
			strKind = ixraren.util.StringExtras.rtrim(strKind);
		strPhoneNumber = res.getString(DB_COL_PhoneNumber);
		if (strPhoneNumber != null)
			strPhoneNumber = ixraren.util.StringExtras.rtrim(strPhoneNumber);
		strExtension = res.getString(DB_COL_Extension);
		if (strExtension != null)
			strExtension = ixraren.util.StringExtras.rtrim(strExtension);
		// Copying the key last ties later update and delete calls to the row just read.
		strKeyDistributorID = strDistributorID;
		nKeySequence = nSequence;
	}

	// copy all values from another object
	public void copyAll(_CHSC_DISTRIBUTOR_PHONE obj)
	{
		// Only data fields are copied. Keys, bNew and bDirty stay as they were, so an update still
		// targets this object's own row.
		strDistributorID = obj.strDistributorID;
		nSequence = obj.nSequence;
		strKind = obj.strKind;
		strPhoneNumber = obj.strPhoneNumber;
		strExtension = obj.strExtension;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DISTRIBUTORID,SEQUENCE,KIND,PHONENUMBER,EXTENSION") + ")VALUES(?,?,?,?,?)";

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Parameter order must match the column list in the statement.
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setInt(DB_COL_Sequence, nSequence);
			stmt.setString(DB_COL_Kind, strKind);
			stmt.setString(DB_COL_PhoneNumber, strPhoneNumber);
			stmt.setString(DB_COL_Extension, strExtension);
			stmt.execute();
		}
		// Reached only if execute did not throw, so a failed insert leaves keys and flags
		// unchanged.
		strKeyDistributorID = strDistributorID;
		nKeySequence = nSequence;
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
		// Key columns are in the SET list while the WHERE uses the strKey values. A changed
		// DistributorID or Sequence is therefore written over the row found by the old key.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DISTRIBUTORID=?,SEQUENCE=?,KIND=?,PHONENUMBER=?,EXTENSION=? ") + getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setInt(DB_COL_Sequence, nSequence);
			stmt.setString(DB_COL_Kind, strKind);
			stmt.setString(DB_COL_PhoneNumber, strPhoneNumber);
			stmt.setString(DB_COL_Extension, strExtension);
			stmt.execute();
			// Cleared only once execute returns without an exception.
			bDirty = false;
			strKeyDistributorID = strDistributorID;
			nKeySequence = nSequence;
		}
		postUpdate(conn);
	}

	/**
	 * Helper method to get the where filter (uses key fields).
	 */
	public String getWhereFilter(Connection conn)
	{
		// Built from the strKey copies, giving " WHERE DistributorID = ... AND Sequence = ...".
		// The values are inlined through quote rather than bound.
		String strQuery = " WHERE DistributorID = " + quote(conn, strKeyDistributorID);
		strQuery += " AND Sequence = " + quote(conn, nKeySequence);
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

	public int getSequence()
	{
		return (nSequence);
	}

	public String getKind()
	{
		return (strKind);
	}

	public String getPhoneNumber()
	{
		return (strPhoneNumber);
	}

	public String getExtension()
	{
		return (strExtension);
	}

	// setters
	public void setDistributorID(String strDistributorID)
	{
		// bDirty is raised only when isChange reports a difference, so setting the same value
		// keeps a clean row clean.
		if (isChange(this.strDistributorID, strDistributorID))
		{
			// 32 matches getFieldLength for this column.
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}
	}

	public void setSequence(int nSequence)
	{
		if (this.nSequence != nSequence)
		{
			this.nSequence = nSequence;
			bDirty = true;
		}
	}

	public void setKind(String strKind)
	{
		if (isChange(this.strKind, strKind))
		{
			this.strKind = testLenAndSet(strKind, 32);
			bDirty = true;
		}
	}

	public void setPhoneNumber(String strPhoneNumber)
	{
		if (isChange(this.strPhoneNumber, strPhoneNumber))
		{
			this.strPhoneNumber = testLenAndSet(strPhoneNumber, 255);
			bDirty = true;
		}
	}

	public void setExtension(String strExtension)
	{
		if (isChange(this.strExtension, strExtension))
		{
			this.strExtension = testLenAndSet(strExtension, 10);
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
	public static java.sql.ResultSet getMatchingRowsR(Connection conn, String strDistributorID, int nSequence) throws SQLException
	{
		String strWhere = " WHERE ";

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null DistributorID drops that filter.
		if (strDistributorID != null)
		{
			strQuery += strWhere + " DistributorID = " + quote(conn, strDistributorID);
			strWhere = " AND ";
		}
		// Sequence is always filtered since an int cannot be null. For example, (conn, null, 2)
		// returns every distributor's rows with Sequence 2.
		strQuery += strWhere + " Sequence = " + quote(conn, nSequence);
		strWhere = " AND ";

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
