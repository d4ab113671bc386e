/*
 * Maps a CHSC_PICK_STATUS row, made of an integer ID, a name and three one-character trigger
 * columns, onto fields, with the same load, insert, update and delete path as the other row
 * wrappers built on DBObject. Values can be read and written by getter and setter, by column index
 * through get(int) and set(int, String), or by column name. The index and name forms turn the ID
 * into text on the way out and pass it through intOrZero on the way in. The static row readers
 * return open result sets for the ResultSet constructor, and the separate key field lets a saved
 * row have its ID changed.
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
 * Row wrapper for CHSC_PICK_STATUS. nKeyPickStatusID holds the ID as loaded, inserted or updated and is
 * what getWhereFilter matches, so the working ID can be changed and saved.
 */
public abstract class _CHSC_PICK_STATUS extends DBObject
{

	/**
	 * These indexes are used both for ResultSet reads and for PreparedStatement binds, so they
	 * must stay in the order of the select list, the INSERT column list and the SET list.
	 */
	public static final int	DB_COL_PickStatusID = 1;
	public static final int	DB_COL_Name = 2;
	public static final int	DB_COL_TriggerOnComplete = 3;
	public static final int	DB_COL_TriggerOnReturn = 4;
	public static final int	DB_COL_TriggerOnBackorder = 5;

	/**
	 * Starts at the int default 0 and is not touched by clear or clearKeys, so a new object
	 * matches ID 0 until insert assigns it.
	 */
	protected int	nKeyPickStatusID;
	protected int	nPickStatusID;
	protected String	strName;
	protected String	strTriggerOnComplete;
	protected String	strTriggerOnReturn;
	protected String	strTriggerOnBackorder;

	public _CHSC_PICK_STATUS(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_PICK_STATUS() throws SQLException
	{
		clear((Connection)null);
		clearKeys((Connection)null);
	}

	public String get(String name)
	{
		// The int is turned into text, so 7 comes back as "7"; this entry never returns null,
		// unlike the string fields.
		if (name.compareToIgnoreCase("PickStatusID") == 0)
			return "" + nPickStatusID;
		if (name.compareToIgnoreCase("Name") == 0)
			return strName;
		if (name.compareToIgnoreCase("TriggerOnComplete") == 0)
			return strTriggerOnComplete;
		if (name.compareToIgnoreCase("TriggerOnReturn") == 0)
			return strTriggerOnReturn;
		if (name.compareToIgnoreCase("TriggerOnBackorder") == 0)
			return strTriggerOnBackorder;
		return null;
	}

	public void setByName(String name, String strValue)
	{
		// The ID arrives as text and goes through intOrZero before setPickStatusID compares it as
		// an int.
		if (name.compareToIgnoreCase("PickStatusID") == 0)
			setPickStatusID(intOrZero(strValue));
		if (name.compareToIgnoreCase("Name") == 0)
			setName(strValue);
		if (name.compareToIgnoreCase("TriggerOnComplete") == 0)
			setTriggerOnComplete(strValue);
		if (name.compareToIgnoreCase("TriggerOnReturn") == 0)
			setTriggerOnReturn(strValue);
		if (name.compareToIgnoreCase("TriggerOnBackorder") == 0)
			setTriggerOnBackorder(strValue);
	}

	public String get(int col)
	{
		if (col == DB_COL_PickStatusID)
			return "" + getPickStatusID();
		if (col == DB_COL_Name)
			return getName();
		if (col == DB_COL_TriggerOnComplete)
			return getTriggerOnComplete();
		if (col == DB_COL_TriggerOnReturn)
			return getTriggerOnReturn();
		if (col == DB_COL_TriggerOnBackorder)
			return getTriggerOnBackorder();
		return null;
	}

	@Override
	public int getFieldLength(int col)
	{
		// The ID reports -1, the same value as an unknown column, because it has no character
		// limit; the three triggers allow one character each.
		if (col == DB_COL_PickStatusID)
			return -1;
		if (col == DB_COL_Name)
			return 255;
		if (col == DB_COL_TriggerOnComplete)
			return 1;
		if (col == DB_COL_TriggerOnReturn)
			return 1;
		if (col == DB_COL_TriggerOnBackorder)
			return 1;
		return -1;
	}

	@Override
	public int getFieldLength(String name)
	{
		// Same limits as the index form, looked up by name without regard to case.
		if (name.compareToIgnoreCase("PickStatusID") == 0)
			return -1;
		if (name.compareToIgnoreCase("Name") == 0)
			return 255;
		if (name.compareToIgnoreCase("TriggerOnComplete") == 0)
			return 1;
		if (name.compareToIgnoreCase("TriggerOnReturn") == 0)
			return 1;
		if (name.compareToIgnoreCase("TriggerOnBackorder") == 0)
			return 1;
		return -1;
	}

	public void set(int col, String strValue)
	{
		if (col == DB_COL_PickStatusID)
			setPickStatusID(intOrZero(strValue));
		if (col == DB_COL_Name)
			setName(strValue);
		if (col == DB_COL_TriggerOnComplete)
			setTriggerOnComplete(strValue);
		if (col == DB_COL_TriggerOnReturn)
			setTriggerOnReturn(strValue);
		if (col == DB_COL_TriggerOnBackorder)
			setTriggerOnBackorder(strValue);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		return conditionSelectListS("PICKSTATUSID,NAME,TRIGGERONCOMPLETE,TRIGGERONRETURN,TRIGGERONBACKORDER");
	}

	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "CHSC_PICK_STATUS";
	}

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		// clear resets the ID to 0 and the strings to empty; clearKeys below resets only the ID.
		nPickStatusID = 0;
		strName = "";
		strTriggerOnComplete = "";
		strTriggerOnReturn = "";
		strTriggerOnBackorder = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		nPickStatusID = 0;
	}

	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		// getInt returns 0 for a SQL NULL, so a null ID loads as 0 and the key becomes 0 as well.
		nPickStatusID = res.getInt(DB_COL_PickStatusID);
		strName = res.getString(DB_COL_Name);
		if (strName != null)
			strName = StringExtras.rtrim(strName);
		// Each trigger stays null when its column is NULL, because rtrim is skipped.
		strTriggerOnComplete = res.getString(DB_COL_TriggerOnComplete);
		if (strTriggerOnComplete != null)
			strTriggerOnComplete = StringExtras.rtrim(strTriggerOnComplete);
		strTriggerOnReturn = res.getString(DB_COL_TriggerOnReturn);
		if (strTriggerOnReturn != null)
			strTriggerOnReturn = StringExtras.rtrim(strTriggerOnReturn);
		strTriggerOnBackorder = res.getString(DB_COL_TriggerOnBackorder);
		if (strTriggerOnBackorder != null)
			strTriggerOnBackorder = StringExtras.rtrim(strTriggerOnBackorder);
		nKeyPickStatusID = nPickStatusID;
	}

	public void copyAll(_CHSC_PICK_STATUS obj)
	{
		// The key and the flags are not copied, so update on this object still targets its own
		// stored row.
		nPickStatusID = obj.nPickStatusID;
		strName = obj.strName;
		strTriggerOnComplete = obj.strTriggerOnComplete;
		strTriggerOnReturn = obj.strTriggerOnReturn;
		strTriggerOnBackorder = obj.strTriggerOnBackorder;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + this.getTableName() + "(" + conditionSelectListS("PICKSTATUSID,NAME,TRIGGERONCOMPLETE,TRIGGERONRETURN,TRIGGERONBACKORDER") + ")VALUES(?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// The ID is bound with setInt and the rest with setString, at positions 1 to 5 in the
			// order of the column list.
			stmt.setInt(DB_COL_PickStatusID, nPickStatusID);
			stmt.setString(DB_COL_Name, strName);
			stmt.setString(DB_COL_TriggerOnComplete, strTriggerOnComplete);
			stmt.setString(DB_COL_TriggerOnReturn, strTriggerOnReturn);
			stmt.setString(DB_COL_TriggerOnBackorder, strTriggerOnBackorder);
			stmt.execute();
		}
		// Reached only after a successful execute; a failed insert leaves the key at its old value
		// and the object new.
		nKeyPickStatusID = nPickStatusID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// With a row loaded as ID 3 and then set to 8, the SET binds 8 while getWhereFilter still
		// matches 3, and the key moves to 8 only after execute succeeds.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("PICKSTATUSID=?,NAME=?,TRIGGERONCOMPLETE=?,TRIGGERONRETURN=?,TRIGGERONBACKORDER=? ") + this.getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(DB_COL_PickStatusID, nPickStatusID);
			stmt.setString(DB_COL_Name, strName);
			stmt.setString(DB_COL_TriggerOnComplete, strTriggerOnComplete);
			stmt.setString(DB_COL_TriggerOnReturn, strTriggerOnReturn);
			stmt.setString(DB_COL_TriggerOnBackorder, strTriggerOnBackorder);
			stmt.execute();
			bDirty = false;
			// Set after execute inside the try, so a failed update keeps the old key for a retry.
			nKeyPickStatusID = nPickStatusID;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// The int overload of quote is used, since the key is numeric.
		String strQuery = " WHERE PickStatusID = " + quote(conn, nKeyPickStatusID);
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
		// bNew keeps its value, so the object is not treated as new after the row is deleted.
		bDirty = false;
		postDelete(conn);
	}

	public int getPickStatusID()
	{
		return nPickStatusID;
	}

	public String getName()
	{
		return strName;
	}

	public String getTriggerOnComplete()
	{
		return strTriggerOnComplete;
	}

	public String getTriggerOnReturn()
	{
		return strTriggerOnReturn;
	}

	public String getTriggerOnBackorder()
	{
		return strTriggerOnBackorder;
	}

	public void setPickStatusID(int nPickStatusID)
	{
		// A plain int comparison replaces isChange, and no length check applies; setting the same
		// ID leaves bDirty as it was.
		if (this.nPickStatusID != nPickStatusID)
		{
			this.nPickStatusID = nPickStatusID;
			bDirty = true;
		}
	}

	public void setName(String strName)
	{
		if (isChange( this.strName, strName))
		{
			// 255 is the limit getFieldLength also reports for Name.
			this.strName = testLenAndSet(strName, 255);
			bDirty = true;
		}
	}

	public void setTriggerOnComplete(String strTriggerOnComplete)
	{
		if (isChange( this.strTriggerOnComplete, strTriggerOnComplete))
		{
			// The limit of 1 matches getFieldLength for each trigger column.
			this.strTriggerOnComplete = testLenAndSet(strTriggerOnComplete, 1);
			bDirty = true;
		}
	}

	public void setTriggerOnReturn(String strTriggerOnReturn)
	{
		if (isChange( this.strTriggerOnReturn, strTriggerOnReturn))
		{
			// Same single-character limit as the other triggers; the dirty mark applies only when
			// isChange reports a difference.
			this.strTriggerOnReturn = testLenAndSet(strTriggerOnReturn, 1);
			bDirty = true;
		}
	}

	public void setTriggerOnBackorder(String strTriggerOnBackorder)
	{
		if (isChange( this.strTriggerOnBackorder, strTriggerOnBackorder))
		{
			// Same single-character limit as the other triggers; the dirty mark applies only when
			// isChange reports a difference.
			this.strTriggerOnBackorder = testLenAndSet(strTriggerOnBackorder, 1);
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		// The Statement closes when the caller closes the returned ResultSet, so the caller must
		// close it.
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
	 * An int can't be null, so unlike the string-keyed lookups this always filters by ID. The
	 * Statement stays open because the ResultSet depends on it, and closes with it.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, int nPickStatusID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		strQuery += strWhere + " PickStatusID = " + quote(conn, nPickStatusID);
		strWhere = " AND ";
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// No ResultSet will own the Statement after a failed query, so it is closed here
			// before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}
}
