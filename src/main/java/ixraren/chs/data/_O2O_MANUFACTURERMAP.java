/*
 * Maps one O2O_MANUFACTURERMAP row, keyed by ExternalDBID plus ExternalManufacturerID and carrying
 * ManufacturerID, onto the DBObject base. Each of the three columns is limited to 32 characters
 * through the setters, which mark the object dirty only when a value changes. Rows are read by
 * position from the result sets that getAllRowsR and getMatchingRowsR open, or built empty through
 * the no-argument constructor. insert, update and delete wrap their SQL in the inherited pre and
 * post hooks. The key copies let update and delete reach the stored row after a key column has
 * been edited.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// ------------------------------------------------------------------
// Table : "O2O_MANUFACTURERMAP"
// ------------------------------------------------------------------
abstract public class _O2O_MANUFACTURERMAP extends DBObject
{
	// Declare all the columns
	public static final int DB_COL_ExternalDBID	= 1;
	/**
	 * Each constant is both the 1-based ResultSet index read in set(ResultSet) and the parameter
	 * index bound in insert and update, so reordering one means reordering every column list here.
	 */
	public static final int DB_COL_ExternalManufacturerID	= 2;
	public static final int DB_COL_ManufacturerID	= 3;

	/**
	 * Key copies hold ExternalDBID and ExternalManufacturerID as last read, inserted or updated.
	 * getWhereFilter uses them, so an update that changes a key column still addresses the stored
	 * row. They remain null until set(ResultSet), insert or update assigns them.
	 */
	protected String strKeyExternalDBID;
	protected String strKeyExternalManufacturerID;
	/**
	 * Working column values; null after set(ResultSet) reads a NULL column, empty strings after
	 * clear.
	 */
	protected String strExternalDBID;
	protected String strExternalManufacturerID;
	protected String strManufacturerID;

	// *************************************************************************************************
	//  Constructors
	// *************************************************************************************************
	public _O2O_MANUFACTURERMAP(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _O2O_MANUFACTURERMAP() throws SQLException
	{
		// Leaves every column an empty string and bNew true; the key copies remain null until
		// insert or set(ResultSet) fills them.
		clear(null);
		clearKeys(null);
	}
	// *************************************************************************************************
	//  Column access
	// *************************************************************************************************
	public String get(String columnName)
	{
		// Comparison ignores case; any other name returns null, and a null name throws
		// NullPointerException.
		if (columnName.compareToIgnoreCase("ExternalDBID") == 0)
			return strExternalDBID;
		if (columnName.compareToIgnoreCase("ExternalManufacturerID") == 0)
			return strExternalManufacturerID;
		if (columnName.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		return null;
	}
	public void setByName(String columnName, String value)
	{
		// The checks are separate ifs, so at most one matches; an unmatched name is ignored and
		// dirty tracking comes from the setter called.
		if (columnName.compareToIgnoreCase("ExternalDBID") == 0)
			setExternalDBID(value);
		if (columnName.compareToIgnoreCase("ExternalManufacturerID") == 0)
			setExternalManufacturerID(value);
		if (columnName.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(value);
	}
	
	public String get(int columnIdx)
	{
		if (columnIdx == DB_COL_ExternalDBID)
			return getExternalDBID();
		if (columnIdx == DB_COL_ExternalManufacturerID)
			return getExternalManufacturerID();
		if (columnIdx == DB_COL_ManufacturerID)
			return getManufacturerID();
		return null;
	}
	
	/**
	 * All three columns share the 32-character limit the setters enforce; unknown indexes give -1.
	 */
	public int getFieldLength(int columnIdx)
	{
		if (columnIdx == DB_COL_ExternalDBID)
			return 32;
		if (columnIdx == DB_COL_ExternalManufacturerID)
			return 32;
		if (columnIdx == DB_COL_ManufacturerID)
			return 32;
		return -1;
	}

	public int getFieldLength(String columnName)
	{
		if (columnName.compareToIgnoreCase("ExternalDBID") == 0)
			return 32;
		if (columnName.compareToIgnoreCase("ExternalManufacturerID") == 0)
			return 32;
		if (columnName.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		return -1;
	}
	
	public void set(int columnIdx, String value)
	{
		if (columnIdx == DB_COL_ExternalDBID)
			setExternalDBID(value);
		if (columnIdx == DB_COL_ExternalManufacturerID)
			setExternalManufacturerID(value);
		if (columnIdx == DB_COL_ManufacturerID)
			setManufacturerID(value);
	}

	public String getSelectList() 		{ return getSelectListS(); }

	static public String getSelectListS()
	{
		// Column order here fixes the positions that set(ResultSet) reads.
		return conditionSelectListS("EXTERNALDBID,EXTERNALMANUFACTURERID,MANUFACTURERID");
	}

	public String getTableName()		{ return getTableNameS(); }

	static public String getTableNameS()
	{
		return "O2O_MANUFACTURERMAP";
	}
	
	// *************************************************************************************************
	//  SQL Functions
	// *************************************************************************************************
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;

		// Does not touch bDirty or the key copies.
		strExternalDBID = "";
		strExternalManufacturerID = "";
		strManufacturerID = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		// Blanks the two key columns' working values but keeps ManufacturerID and the key copies.
		bNew = true;

		strExternalDBID = "";
		strExternalManufacturerID = "";
	}
	
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		// A NULL column stays null and bypasses StringExtras.rtrim.
		strExternalDBID = res.getString(DB_COL_ExternalDBID);
		if (strExternalDBID != null)
			strExternalDBID = StringExtras.rtrim(strExternalDBID);
			
		strExternalManufacturerID = res.getString(DB_COL_ExternalManufacturerID);
		if (strExternalManufacturerID != null)
			strExternalManufacturerID = StringExtras.rtrim(strExternalManufacturerID);
			
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
			
		// Taken after trimming, so the WHERE filter compares the trimmed stored values.
		strKeyExternalDBID = strExternalDBID;
		strKeyExternalManufacturerID = strExternalManufacturerID;
	}
	
	public void copyAll(_O2O_MANUFACTURERMAP obj)
	{
		// Only working values move across; key copies, bNew and bDirty stay with this object, so
		// update still addresses this object's original row.
		strExternalDBID = obj.strExternalDBID;
		strExternalManufacturerID = obj.strExternalManufacturerID;
		strManufacturerID = obj.strManufacturerID;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the values are bound, so any column it changes goes into the
		// inserted row.
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() +
			"(" + conditionSelectListS("EXTERNALDBID,EXTERNALMANUFACTURERID,MANUFACTURERID") + ")" +
			"VALUES(?,?,?)";

		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
		{
			stmt.setString(DB_COL_ExternalDBID,strExternalDBID);
			stmt.setString(DB_COL_ExternalManufacturerID,strExternalManufacturerID);
			stmt.setString(DB_COL_ManufacturerID,strManufacturerID);

			stmt.execute();
		}

		// Runs only after a successful execute; a failed insert leaves bNew set, the key copies
		// unchanged and postInsert uncalled.
		strKeyExternalDBID = strExternalDBID;
		strKeyExternalManufacturerID = strExternalManufacturerID;

		bDirty = false;
		bNew = false;

		postInsert(conn);
	}
	
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// The WHERE part is built before the key copies move. Example: loaded with
		// ExternalManufacturerID "M1", changed to "M2", the row is found by "M1" and rewritten
		// with "M2".
		String strQuery = "UPDATE " + getTableName() + " " + "SET " +
			conditionSelectListS("EXTERNALDBID=?,EXTERNALMANUFACTURERID=?,MANUFACTURERID=? ") +
			getWhereFilter(conn);

		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
		{
			stmt.setString(DB_COL_ExternalDBID,strExternalDBID);
			stmt.setString(DB_COL_ExternalManufacturerID,strExternalManufacturerID);
			stmt.setString(DB_COL_ManufacturerID,strManufacturerID);

			stmt.execute();

			// Inside the try after execute, so a thrown error keeps the object dirty with its old
			// key copies.
			bDirty = false;
			strKeyExternalDBID = strExternalDBID;
			strKeyExternalManufacturerID = strExternalManufacturerID;
		}

		postUpdate(conn);
	}
	
	public String getWhereFilter(Connection conn)
	{
		// Both values go through quote and are inlined, so the filter needs no bind parameters and
		// also serves the plain DELETE.
		String strQuery = 
			" WHERE ExternalDBID = "+quote(conn,strKeyExternalDBID) +
			" AND ExternalManufacturerID = "+quote(conn,strKeyExternalManufacturerID);
		return strQuery;
	}
	
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		
		// A plain Statement suffices because the filter holds no placeholders; afterwards bDirty
		// is cleared and bNew is left as it was.
		String strQuery = 
			"DELETE FROM " + getTableName() + getWhereFilter(conn);

		try ( Statement stmt = conn.createStatement() )
		{
			stmt.execute(strQuery);
		}

		bDirty = false;

		postDelete(conn);
	}
	
	// *************************************************************************************************
	//  Get/Set functions
	// *************************************************************************************************
	public String getExternalDBID()
	{
		return strExternalDBID;
	}

	public String getExternalManufacturerID()
	{
		return strExternalManufacturerID;
	}

	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	public void setExternalDBID(String str)
	{
		if (isChange(strExternalDBID,str))
		{
			strExternalDBID = testLenAndSet(str,32);
			bDirty = true;
		}
	}
	
	public void setExternalManufacturerID(String str)
	{
		if (isChange(strExternalManufacturerID,str))
		{
			strExternalManufacturerID = testLenAndSet(str,32);
			bDirty = true;
		}
	}
	
	public void setManufacturerID(String str)
	{
		if (isChange(strManufacturerID,str))
		{
			strManufacturerID = testLenAndSet(str,32);
			bDirty = true;
		}
	}

	// *************************************************************************************************
	//  Helper functions
	// *************************************************************************************************
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		// The statement stays open after return; closeOnCompletion closes it once the caller
		// closes the returned ResultSet.
		stmt.closeOnCompletion();

		String strQuery =
			"SELECT " + getSelectListS() + " FROM " + getTableNameS();

		try
		{
			ResultSet res = stmt.executeQuery(strQuery);
			return res;
		}
		catch (SQLException e)
		{
			// On a failed query there is no ResultSet to close the statement, so it is closed here
			// and the error rethrown.
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(
		Connection conn,
		String p_strExternalDBID,
		String p_strExternalManufacturerID) throws SQLException
	{
		// A null argument drops its condition, and strWhere switches to " AND " after the first
		// one. Example: only ExternalManufacturerID "M1" gives a single WHERE on that column; both
		// null selects every row.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		
		if (p_strExternalDBID != null)
		{
			strQuery += strWhere + " ExternalDBID = " + quote(conn,p_strExternalDBID);
			strWhere = " AND ";
		}
		if (p_strExternalManufacturerID != null)
		{
			strQuery += strWhere + " ExternalManufacturerID = " + quote(conn,p_strExternalManufacturerID);
			strWhere = " AND ";
		}
		// As in getAllRowsR, closing the returned ResultSet releases this statement.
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
