/*
 * Maps the one-column CHSC_PHONE_KINDS table onto a single field, loading through set(ResultSet),
 * saving through insert and update and removing through delete, with DBObject's flags and hooks
 * around each write. Because the only column is also the key, update can rewrite the key itself:
 * the SET binds strKind while the WHERE matches strKeyKind. The static row readers return open
 * result sets whose rows the ResultSet constructor can wrap one at a time.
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
 * Row wrapper for CHSC_PHONE_KINDS, whose only column KIND is also the key. strKeyKind holds the
 * value as loaded, inserted or last updated.
 */
public abstract class _CHSC_PHONE_KINDS extends DBObject
{

	public static final int	DB_COL_Kind = 1;

	/**
	 * Not touched by clear or clearKeys, so it stays null on a new object until insert assigns it.
	 */
	protected String	strKeyKind;
	protected String	strKind;

	public _CHSC_PHONE_KINDS(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_PHONE_KINDS() throws SQLException
	{
		clear((Connection)null);
		clearKeys((Connection)null);
	}

	public String get(String name)
	{
		// Compared without regard to case; any other name gives null.
		if (name.compareToIgnoreCase("Kind") == 0)
			return strKind;
		return null;
	}

	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("Kind") == 0)
			setKind(strValue);
	}

	public String get(int col)
	{
		if (col == DB_COL_Kind)
			return getKind();
		return null;
	}

	@Override
	public int getFieldLength(int col)
	{
		// 32 matches the limit setKind passes to testLenAndSet; -1 is returned for any other
		// column.
		if (col == DB_COL_Kind)
			return 32;
		return -1;
	}

	@Override
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("Kind") == 0)
			return 32;
		return -1;
	}

	public void set(int col, String strValue)
	{
		if (col == DB_COL_Kind)
			setKind(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("KIND");
	}

	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "CHSC_PHONE_KINDS";
	}

	public void clear(Connection conn) throws SQLException
	{
		// clear and clearKeys do the same work here because the only column is the key.
		bNew = true;
		strKind = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strKind = "";
	}

	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		// A NULL column stays null because the rtrim call is skipped.
		strKind = res.getString(DB_COL_Kind);
		if (strKind != null)
			strKind = StringExtras.rtrim(strKind);
		strKeyKind = strKind;
	}

	public void copyAll(_CHSC_PHONE_KINDS obj)
	{
		// Only the working value is copied; strKeyKind keeps pointing at this object's own stored
		// row.
		strKind = obj.strKind;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + this.getTableName() + "(" + conditionSelectListS("KIND") + ")VALUES(?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_Kind, strKind);
			stmt.execute();
		}
		// Runs only after execute succeeds, so a failed insert leaves the key unassigned and the
		// object new.
		strKeyKind = strKind;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Loaded as "HOME" and then set to "WORK", this builds SET KIND=? with "WORK" bound and a
		// WHERE on the quoted "HOME", after which strKeyKind becomes "WORK".
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("KIND=? ") + this.getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_Kind, strKind);
			stmt.execute();
			bDirty = false;
			strKeyKind = strKind;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE Kind = " + quote(conn, strKeyKind);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// bNew is not reset, so the object still counts as stored after the row is gone.
		bDirty = false;
		postDelete(conn);
	}

	public String getKind()
	{
		return strKind;
	}

	public void setKind(String strKind)
	{
		// The 32 limit and the dirty mark apply only when isChange reports a difference.
		if (isChange( this.strKind, strKind))
		{
			this.strKind = testLenAndSet(strKind, 32);
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		// The Statement closes when the caller closes the returned ResultSet; on a failed query
		// the catch closes it instead.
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
	public static ResultSet getMatchingRowsR(Connection conn, String strKind) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null kind adds no WHERE, so all rows come back.
		if (strKind != null)
		{
			strQuery += strWhere + " Kind = " + quote(conn, strKind);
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
