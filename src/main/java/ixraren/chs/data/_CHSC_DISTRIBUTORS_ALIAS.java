/*
 * Maps rows of CHSC_DISTRIBUTORS_ALIAS, where a distributor ID and a name together identify a row,
 * onto a DBObject subclass. set(ResultSet) loads a row and records both columns as key copies;
 * setters change the editable fields and mark the object dirty. insert and update write the
 * editable fields and then refresh the key copies that getWhereFilter uses for update and delete.
 * The static queries return open result sets for the caller to close.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_DISTRIBUTORS_ALIAS extends DBObject {
	/**
	 * The name is part of the key, so update and delete match on the ID and the name as last read,
	 * inserted or updated.
	 */
	protected String strKeyDistributorID;
	protected String strKeyDistributorName;
	protected String strDistributorID;
	protected String strDistributorName;
	/**
	 * Column positions in the select list, also used as JDBC parameter indexes.
	 */
	public static final int DB_COL_DistributorID = 1;
	public static final int DB_COL_DistributorName = 2;

	public _CHSC_DISTRIBUTORS_ALIAS(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_DISTRIBUTORS_ALIAS() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	public String get(String name)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		if (name.compareToIgnoreCase("DistributorName") == 0)
			return strDistributorName;
		return null;
	}

	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strValue);
		if (name.compareToIgnoreCase("DistributorName") == 0)
			setDistributorName(strValue);
	}

	public String get(int index)
	{
		if (index == DB_COL_DistributorID)
			return getDistributorID();
		if (index == DB_COL_DistributorName)
			return getDistributorName();
		return null;
	}

	/**
	 * 255 for DistributorName and 32 for DistributorID, the same limits the setters pass to
	 * testLenAndSet; -1 for any other index.
	 */
	public int getFieldLength(int index)
	{
		if (index == DB_COL_DistributorID)
			return 32;
		if (index == DB_COL_DistributorName)
			return 255;
		return -1;
	}

	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0)
			return 32;
		if (name.compareToIgnoreCase("DistributorName") == 0)
			return 255;
		return -1;
	}

	public void set(int index, String strValue)
	{
		if (index == DB_COL_DistributorID)
			setDistributorID(strValue);
		if (index == DB_COL_DistributorName)
			setDistributorName(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("DISTRIBUTORID,DISTRIBUTORNAME");
	}

	public String getTableName()
	{
		return "CHSC_DISTRIBUTORS_ALIAS";
	}

	public static String getTableNameS()
	{
		return "CHSC_DISTRIBUTORS_ALIAS";
	}

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorID = "";
		strDistributorName = "";
	}

	/**
	 * Resets the same two fields as clear, since both are key columns; the strKey copies are not
	 * touched.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDistributorID = "";
		strDistributorName = "";
	}

	/**
	 * Null column values stay null, unlike clear's empty strings; the key copies are taken after
	 * trimming.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDistributorID = res.getString(DB_COL_DistributorID);
		if (strDistributorID != null)
			strDistributorID = StringExtras.rtrim(strDistributorID);
		strDistributorName = res.getString(DB_COL_DistributorName);
		if (strDistributorName != null)
			strDistributorName = StringExtras.rtrim(strDistributorName);
		strKeyDistributorID = strDistributorID;
		strKeyDistributorName = strDistributorName;
	}

	/**
	 * Keys and flags are not copied, so an update afterwards still targets this object's stored
	 * row.
	 */
	public void copyAll(_CHSC_DISTRIBUTORS_ALIAS obj)
	{
		strDistributorID = obj.strDistributorID;
		strDistributorName = obj.strDistributorName;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DISTRIBUTORID,DISTRIBUTORNAME") + ")" + "VALUES(?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
 			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_DistributorName, strDistributorName);
			stmt.execute();
		}
		strKeyDistributorID = strDistributorID;
		strKeyDistributorName = strDistributorName;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Renaming goes through this statement: read as D1/"North", setDistributorName("North
		// East") then update matches the row by the old name and stores the new one.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DISTRIBUTORID=?,DISTRIBUTORNAME=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
 			stmt.setString(DB_COL_DistributorID, strDistributorID);
			stmt.setString(DB_COL_DistributorName, strDistributorName);
			stmt.execute();
			// The key copies are refreshed inside the try right after execute, so a failed execute
			// leaves them pointing at the stored row.
			strKeyDistributorID = strDistributorID;
			strKeyDistributorName = strDistributorName;
			bDirty = false;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE DistributorID = " + quote(conn, strKeyDistributorID) + " AND DistributorName = " + quote(conn, strKeyDistributorName);
		return strQuery;
	}

	/**
	 * bNew and the keys stay as they were after the delete.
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

	public String getDistributorName()
	{
		return strDistributorName;
	}

	public void setDistributorID(String strDistributorID)
	{
		if (isChange(this.strDistributorID, strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}
	}

	/**
	 * Only a changed value is assigned, through testLenAndSet with the 255 limit, and only then is
	 * bDirty set.
	 */
	public void setDistributorName(String strDistributorName)
	{
		if (isChange(this.strDistributorName, strDistributorName))
		{
			this.strDistributorName = testLenAndSet(strDistributorName, 255);
			bDirty = true;
		}
	}

	/**
	 * closeOnCompletion closes the statement once the caller closes the returned ResultSet; a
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
	 * A null argument drops its filter, so passing only a name finds that alias under any
	 * DistributorID.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDistributorID, String strDistributorName) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDistributorID != null)
		{
			strQuery = strQuery + strWhere + " DistributorID = " + quote(conn, strDistributorID);
			strWhere = " AND ";
		}
		if (strDistributorName != null)
		{
			strQuery = strQuery + strWhere + " DistributorName = " + quote(conn, strDistributorName);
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
