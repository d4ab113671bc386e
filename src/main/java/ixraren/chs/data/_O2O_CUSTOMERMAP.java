/*
 * Maps one O2O_CUSTOMERMAP row, keyed by ExternalDBID plus ExternalHash and carrying
 * DistributorID, onto the DBObject base. Rows come in through set(ResultSet) or start empty and
 * are filled through the setters, which raise bDirty only on a real change. insert, update and
 * delete write the row back between the base class's pre and post hooks. Update and delete locate
 * the row through the key copies, not the working values. The static helpers return result sets in
 * the column order that set(ResultSet) reads by position.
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
// Table : "O2O_CUSTOMERMAP"
// ------------------------------------------------------------------
abstract public class _O2O_CUSTOMERMAP extends DBObject
{
	// Declare all the columns
	public static final int DB_COL_ExternalDBID	= 1;
	/**
	 * These 1-based positions serve as ResultSet read indexes in set(ResultSet) and as bind
	 * indexes in insert and update, so they must follow the order of every column list in this
	 * class.
	 */
	public static final int DB_COL_ExternalHash	= 2;
	public static final int DB_COL_DistributorID	= 3;

	/**
	 * Key copies hold ExternalDBID and ExternalHash as last read, inserted or updated. getWhereFilter
	 * builds its WHERE from these copies, so an update that changes either key column still
	 * targets the stored row. They stay null until set(ResultSet), insert or update fills them.
	 */
	protected String strKeyExternalDBID;
	protected String strKeyExternalHash;
	/**
	 * Working values that the setters change; set(ResultSet) leaves one null when its column is
	 * NULL, while clear writes empty strings.
	 */
	protected String strExternalDBID;
	protected String strExternalHash;
	protected String strDistributorID;

	// *************************************************************************************************
	//  Constructors
	// *************************************************************************************************
	public _O2O_CUSTOMERMAP(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _O2O_CUSTOMERMAP() throws SQLException
	{
		// Both calls set bNew and blank the columns, but the key copies stay null, so no WHERE
		// filter points at a stored row until insert runs.
		clear(null);
		clearKeys(null);
	}
	// *************************************************************************************************
	//  Column access
	// *************************************************************************************************
	public String get(String columnName)
	{
		// Matching ignores case, so "externalhash" works; an unknown name returns null and a null
		// name throws from compareToIgnoreCase.
		if (columnName.compareToIgnoreCase("ExternalDBID") == 0)
			return strExternalDBID;
		if (columnName.compareToIgnoreCase("ExternalHash") == 0)
			return strExternalHash;
		if (columnName.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		return null;
	}
	public void setByName(String columnName, String value)
	{
		// Routes through the typed setters so length limits and dirty tracking apply; an unknown
		// name changes nothing.
		if (columnName.compareToIgnoreCase("ExternalDBID") == 0)
			setExternalDBID(value);
		if (columnName.compareToIgnoreCase("ExternalHash") == 0)
			setExternalHash(value);
		if (columnName.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(value);
	}
	
	public String get(int columnIdx)
	{
		if (columnIdx == DB_COL_ExternalDBID)
			return getExternalDBID();
		if (columnIdx == DB_COL_ExternalHash)
			return getExternalHash();
		if (columnIdx == DB_COL_DistributorID)
			return getDistributorID();
		return null;
	}
	
	public int getFieldLength(int columnIdx)
	{
		// These limits match the ones the setters pass to testLenAndSet; -1 marks an index outside
		// 1 to 3.
		if (columnIdx == DB_COL_ExternalDBID)
			return 32;
		if (columnIdx == DB_COL_ExternalHash)
			return 128;
		if (columnIdx == DB_COL_DistributorID)
			return 32;
		return -1;
	}

	public int getFieldLength(String columnName)
	{
		if (columnName.compareToIgnoreCase("ExternalDBID") == 0)
			return 32;
		if (columnName.compareToIgnoreCase("ExternalHash") == 0)
			return 128;
		if (columnName.compareToIgnoreCase("DistributorID") == 0)
			return 32;
		return -1;
	}
	
	public void set(int columnIdx, String value)
	{
		if (columnIdx == DB_COL_ExternalDBID)
			setExternalDBID(value);
		if (columnIdx == DB_COL_ExternalHash)
			setExternalHash(value);
		if (columnIdx == DB_COL_DistributorID)
			setDistributorID(value);
	}

	public String getSelectList() 		{ return getSelectListS(); }

	static public String getSelectListS()
	{
		// The order matches the DB_COL constants so set(ResultSet) can read by position.
		return conditionSelectListS("EXTERNALDBID,EXTERNALHASH,DISTRIBUTORID");
	}

	public String getTableName()		{ return getTableNameS(); }

	static public String getTableNameS()
	{
		return "O2O_CUSTOMERMAP";
	}
	
	// *************************************************************************************************
	//  SQL Functions
	// *************************************************************************************************
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;

		// Key copies and bDirty are not touched here.
		strExternalDBID = "";
		strExternalHash = "";
		strDistributorID = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		// Blanks the working values of the two key columns only; DistributorID and the key copies
		// keep their values.
		bNew = true;

		strExternalDBID = "";
		strExternalHash = "";
	}
	
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		// Reads by position, so the ResultSet must follow getSelectListS order; a NULL column
		// stays null and skips rtrim.
		strExternalDBID = res.getString(DB_COL_ExternalDBID);
		if (strExternalDBID != null)
			strExternalDBID = StringExtras.rtrim(strExternalDBID);
			
		strExternalHash = res.getString(DB_COL_ExternalHash);
		if (strExternalHash != null)
			strExternalHash = StringExtras.rtrim(strExternalHash);
			
		strDistributorID = res.getString(DB_COL_DistributorID);
		if (strDistributorID != null)
			strDistributorID = StringExtras.rtrim(strDistributorID);
			
		strKeyExternalDBID = strExternalDBID;
		strKeyExternalHash = strExternalHash;
	}
	
	public void copyAll(_O2O_CUSTOMERMAP obj)
	{
		// Copies only the three working values; key copies and flags are kept, so a later update
		// still targets this object's stored row, not obj's.
		strExternalDBID = obj.strExternalDBID;
		strExternalHash = obj.strExternalHash;
		strDistributorID = obj.strDistributorID;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() +
			"(" + conditionSelectListS("EXTERNALDBID,EXTERNALHASH,DISTRIBUTORID") + ")" +
			"VALUES(?,?,?)";

		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
		{
			stmt.setString(DB_COL_ExternalDBID,strExternalDBID);
			stmt.setString(DB_COL_ExternalHash,strExternalHash);
			stmt.setString(DB_COL_DistributorID,strDistributorID);

			stmt.execute();
		}

		// Reached only when execute does not throw; on failure the object stays new, keeps its old
		// key copies and postInsert is skipped.
		strKeyExternalDBID = strExternalDBID;
		strKeyExternalHash = strExternalHash;

		bDirty = false;
		bNew = false;

		postInsert(conn);
	}
	
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// getWhereFilter runs before the key copies are refreshed. Example: a row loaded with
		// ExternalDBID "A", then setExternalDBID("B"), binds "B" into the SET list while the WHERE
		// still matches "A".
		String strQuery = "UPDATE " + getTableName() + " " + "SET " +
			conditionSelectListS("EXTERNALDBID=?,EXTERNALHASH=?,DISTRIBUTORID=? ") +
			getWhereFilter(conn);

		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
		{
			stmt.setString(DB_COL_ExternalDBID,strExternalDBID);
			stmt.setString(DB_COL_ExternalHash,strExternalHash);
			stmt.setString(DB_COL_DistributorID,strDistributorID);

			stmt.execute();

			// If execute throws, bDirty and the old key copies survive, so a retry builds the same
			// WHERE.
			bDirty = false;
			strKeyExternalDBID = strExternalDBID;
			strKeyExternalHash = strExternalHash;
		}

		postUpdate(conn);
	}
	
	public String getWhereFilter(Connection conn)
	{
		// Key values are inlined through quote rather than bound, which lets this one string
		// follow both the prepared UPDATE and the plain DELETE statement.
		String strQuery = 
			" WHERE ExternalDBID = "+quote(conn,strKeyExternalDBID) +
			" AND ExternalHash = "+quote(conn,strKeyExternalHash);
		return strQuery;
	}
	
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		
		String strQuery = 
			"DELETE FROM " + getTableName() + getWhereFilter(conn);

		try ( Statement stmt = conn.createStatement() )
		{
			stmt.execute(strQuery);
		}

		// bNew is not changed, so the object does not turn new again after its row is deleted.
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

	public String getExternalHash()
	{
		return strExternalHash;
	}

	public String getDistributorID()
	{
		return strDistributorID;
	}

	public void setExternalDBID(String str)
	{
		if (isChange(strExternalDBID,str))
		{
			strExternalDBID = testLenAndSet(str,32);
			bDirty = true;
		}
	}
	
	public void setExternalHash(String str)
	{
		if (isChange(strExternalHash,str))
		{
			strExternalHash = testLenAndSet(str,128);
			bDirty = true;
		}
	}
	
	public void setDistributorID(String str)
	{
		if (isChange(strDistributorID,str))
		{
			strDistributorID = testLenAndSet(str,32);
			bDirty = true;
		}
	}

	// *************************************************************************************************
	//  Helper functions
	// *************************************************************************************************
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is not closed here. Closing the returned ResultSet closes it.
		Statement stmt = conn.createStatement();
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
			// No ResultSet exists to trigger closeOnCompletion, so the failed statement is closed
			// here before rethrowing.
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(
		Connection conn,
		String p_strExternalDBID,
		String p_strExternalHash) throws SQLException
	{
		// strWhere becomes " AND " after the first condition. Example: a null p_strExternalDBID
		// with hash "h1" yields one WHERE on ExternalHash; both null returns every row.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		
		if (p_strExternalDBID != null)
		{
			strQuery += strWhere + " ExternalDBID = " + quote(conn,p_strExternalDBID);
			strWhere = " AND ";
		}
		if (p_strExternalHash != null)
		{
			strQuery += strWhere + " ExternalHash = " + quote(conn,p_strExternalHash);
			strWhere = " AND ";
		}
		// The caller owns the returned ResultSet; closing it also closes this statement through
		// closeOnCompletion.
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
