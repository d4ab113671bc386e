/*
 * Maps rows of CHSC_DISTRIBUTORREPRESENTATIVE, a two-column table whose columns are both key
 * columns, onto a DBObject subclass. set(ResultSet) loads a row and records the key copies;
 * setters change the editable fields and mark the object dirty. insert and update bind the
 * editable fields as parameters and then move them into the key copies, which getWhereFilter reads
 * for update and delete. The static queries return open result sets for the caller to read and
 * close.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_DISTRIBUTORREPRESENTATIVE extends DBObject {
	/**
	 * Key copies as last read, inserted or updated; getWhereFilter reads these, not the editable
	 * fields.
	 */
	protected String strKeyDistributorIDID;
	protected String strKeyRepresentativeID;
	protected String strDistributorIDID;
	protected String strRepresentativeID;
	/**
	 * Column positions in the select list, also used as JDBC parameter indexes in insert and
	 * update.
	 */
	public static final int DB_COL_DistributorIDID = 1;
	public static final int DB_COL_RepresentativeID = 2;

	public _CHSC_DISTRIBUTORREPRESENTATIVE(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_DISTRIBUTORREPRESENTATIVE() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matching ignores case but needs the full name DistributorIDID; "DistributorID" returns null
	 * here.
	 */
	public String get(String name)
	{
		if (name.compareToIgnoreCase("DistributorIDID") == 0)
			return strDistributorIDID;
		if (name.compareToIgnoreCase("RepresentativeID") == 0)
			return strRepresentativeID;
		return null;
	}

	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("DistributorIDID") == 0)
			setDistributorIDID(strValue);
		if (name.compareToIgnoreCase("RepresentativeID") == 0)
			setRepresentativeID(strValue);
	}

	public String get(int index)
	{
		if (index == DB_COL_DistributorIDID)
			return getDistributorIDID();
		if (index == DB_COL_RepresentativeID)
			return getRepresentativeID();
		return null;
	}

	public int getFieldLength(int index)
	{
		if (index == DB_COL_DistributorIDID)
			return 32;
		if (index == DB_COL_RepresentativeID)
			return 32;
		return -1;
	}

	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DistributorIDID") == 0)
			return 32;
		if (name.compareToIgnoreCase("RepresentativeID") == 0)
			return 32;
		return -1;
	}

	public void set(int index, String strValue)
	{
		if (index == DB_COL_DistributorIDID)
			setDistributorIDID(strValue);
		if (index == DB_COL_RepresentativeID)
			setRepresentativeID(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("DISTRIBUTORIDID,REPRESENTATIVEID");
	}

	public String getTableName()
	{
		return "CHSC_DISTRIBUTORREPRESENTATIVE";
	}

	public static String getTableNameS()
	{
		return "CHSC_DISTRIBUTORREPRESENTATIVE";
	}

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorIDID = "";
		strRepresentativeID = "";
	}

	/**
	 * Resets the same fields as clear because both columns are key columns; the strKey copies keep
	 * their values.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorIDID = "";
		strRepresentativeID = "";
	}

	/**
	 * Null column values stay null, unlike the empty strings set by clear; the key copies are
	 * taken after trimming.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDistributorIDID = res.getString(DB_COL_DistributorIDID);
		if (strDistributorIDID != null)
			strDistributorIDID = StringExtras.rtrim(strDistributorIDID);
		strRepresentativeID = res.getString(DB_COL_RepresentativeID);
		if (strRepresentativeID != null)
			strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
		strKeyDistributorIDID = strDistributorIDID;
		strKeyRepresentativeID = strRepresentativeID;
	}

	/**
	 * Keys and flags are not copied, so an update afterwards still targets this object's stored
	 * row.
	 */
	public void copyAll(_CHSC_DISTRIBUTORREPRESENTATIVE obj)
	{
		strDistributorIDID = obj.strDistributorIDID;
		strRepresentativeID = obj.strRepresentativeID;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DISTRIBUTORIDID,REPRESENTATIVEID") + ")" + "VALUES(?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
 			stmt.setString(DB_COL_DistributorIDID, strDistributorIDID);
			stmt.setString(DB_COL_RepresentativeID, strRepresentativeID);
			stmt.execute();
		}
		strKeyDistributorIDID = strDistributorIDID;
		strKeyRepresentativeID = strRepresentativeID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Both columns appear in SET and in the WHERE key: read as D1/R1,
		// setRepresentativeID("R2") then update matches the D1/R1 row and rewrites it to D1/R2,
		// after which the keys hold D1/R2.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DISTRIBUTORIDID=?,REPRESENTATIVEID=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
 			stmt.setString(DB_COL_DistributorIDID, strDistributorIDID);
			stmt.setString(DB_COL_RepresentativeID, strRepresentativeID);
			stmt.execute();
			bDirty = false;
		}
		strKeyDistributorIDID = strDistributorIDID;
		strKeyRepresentativeID = strRepresentativeID;
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE DistributorIDID = " + quote(conn, strKeyDistributorIDID) + " AND RepresentativeID = " + quote(conn, strKeyRepresentativeID);
		return strQuery;
	}

	/**
	 * bNew and the keys are unchanged after the delete.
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

	public String getDistributorIDID()
	{
		return strDistributorIDID;
	}

	public String getRepresentativeID()
	{
		return strRepresentativeID;
	}

	/**
	 * Assigns and sets bDirty only when isChange reports a difference; the stored value is what
	 * testLenAndSet returns for a limit of 32.
	 */
	public void setDistributorIDID(String strDistributorIDID)
	{
		if (isChange(this.strDistributorIDID, strDistributorIDID))
		{
			this.strDistributorIDID = testLenAndSet(strDistributorIDID, 32);
			bDirty = true;
		}
	}

	public void setRepresentativeID(String strRepresentativeID)
	{
		if (isChange(this.strRepresentativeID, strRepresentativeID))
		{
			this.strRepresentativeID = testLenAndSet(strRepresentativeID, 32);
			bDirty = true;
		}
	}

	/**
	 * The statement closes when the returned ResultSet is closed, which the caller must do; a
	 * failed query closes it here and rethrows.
	 */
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

	/**
	 * A null argument drops its filter, and the second test is joined with AND only when the first
	 * was added; with (null, null) every row is returned.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDistributorIDID, String strRepresentativeID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDistributorIDID != null)
		{
			strQuery = strQuery + strWhere + " DistributorIDID = " + quote(conn, strDistributorIDID);
			strWhere = " AND ";
		}
		if (strRepresentativeID != null)
		{
			strQuery = strQuery + strWhere + " RepresentativeID = " + quote(conn, strRepresentativeID);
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
