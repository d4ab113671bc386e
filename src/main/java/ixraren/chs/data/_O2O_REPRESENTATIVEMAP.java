/*
 * Maps one O2O_REPRESENTATIVEMAP row, keyed by ExternalDBID plus ExternalHash and carrying
 * RepresentativeID, onto the DBObject base. Values arrive positionally through set(ResultSet) or
 * through setters that cut to the column limits and set bDirty on change. insert writes a new row,
 * while update and delete find the existing one through key copies refreshed after each successful
 * load, insert or update. Every write runs between the inherited pre and post hooks. getAllRowsR
 * and getMatchingRowsR return open result sets whose statements close when the result set is
 * closed.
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
// Table : "O2O_REPRESENTATIVEMAP"
// ------------------------------------------------------------------
abstract public class _O2O_REPRESENTATIVEMAP extends DBObject
{
	// Declare all the columns
	public static final int DB_COL_ExternalDBID	= 1;
	/**
	 * Both the ResultSet read index and the PreparedStatement bind index, so these positions must
	 * match the select list, the INSERT column list and the SET list.
	 */
	public static final int DB_COL_ExternalHash	= 2;
	public static final int DB_COL_RepresentativeID	= 3;

	/**
	 * Key copies keep ExternalDBID and ExternalHash as last read, inserted or updated. getWhereFilter
	 * matches on them, so an update that changes a key column still hits the stored row. Until
	 * set(ResultSet), insert or update runs they are null.
	 */
	protected String strKeyExternalDBID;
	protected String strKeyExternalHash;
	/**
	 * Working values edited by the setters; clear sets them to empty strings, and a NULL column
	 * read by set(ResultSet) leaves null.
	 */
	protected String strExternalDBID;
	protected String strExternalHash;
	protected String strRepresentativeID;

	// *************************************************************************************************
	//  Constructors
	// *************************************************************************************************
	public _O2O_REPRESENTATIVEMAP(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _O2O_REPRESENTATIVEMAP() throws SQLException
	{
		// Ends with bNew true and all columns empty; the key copies are still null, so only insert
		// gives this object a stored row to address.
		clear(null);
		clearKeys(null);
	}
	// *************************************************************************************************
	//  Column access
	// *************************************************************************************************
	public String get(String columnName)
	{
		// Case-insensitive match; unknown names give null and a null name throws from
		// compareToIgnoreCase.
		if (columnName.compareToIgnoreCase("ExternalDBID") == 0)
			return strExternalDBID;
		if (columnName.compareToIgnoreCase("ExternalHash") == 0)
			return strExternalHash;
		if (columnName.compareToIgnoreCase("RepresentativeID") == 0)
			return strRepresentativeID;
		return null;
	}
	/**
	 * Delegates to the setters so the 32 and 128 character limits and dirty tracking apply;
	 * unknown names are ignored.
	 */
	public void setByName(String columnName, String value)
	{
		if (columnName.compareToIgnoreCase("ExternalDBID") == 0)
			setExternalDBID(value);
		if (columnName.compareToIgnoreCase("ExternalHash") == 0)
			setExternalHash(value);
		if (columnName.compareToIgnoreCase("RepresentativeID") == 0)
			setRepresentativeID(value);
	}
	
	public String get(int columnIdx)
	{
		if (columnIdx == DB_COL_ExternalDBID)
			return getExternalDBID();
		if (columnIdx == DB_COL_ExternalHash)
			return getExternalHash();
		if (columnIdx == DB_COL_RepresentativeID)
			return getRepresentativeID();
		return null;
	}
	
	/**
	 * Same limits the setters use: 32 for the ID columns, 128 for ExternalHash, and -1 for any
	 * other index.
	 */
	public int getFieldLength(int columnIdx)
	{
		if (columnIdx == DB_COL_ExternalDBID)
			return 32;
		if (columnIdx == DB_COL_ExternalHash)
			return 128;
		if (columnIdx == DB_COL_RepresentativeID)
			return 32;
		return -1;
	}

	public int getFieldLength(String columnName)
	{
		if (columnName.compareToIgnoreCase("ExternalDBID") == 0)
			return 32;
		if (columnName.compareToIgnoreCase("ExternalHash") == 0)
			return 128;
		if (columnName.compareToIgnoreCase("RepresentativeID") == 0)
			return 32;
		return -1;
	}
	
	public void set(int columnIdx, String value)
	{
		if (columnIdx == DB_COL_ExternalDBID)
			setExternalDBID(value);
		if (columnIdx == DB_COL_ExternalHash)
			setExternalHash(value);
		if (columnIdx == DB_COL_RepresentativeID)
			setRepresentativeID(value);
	}

	public String getSelectList() 		{ return getSelectListS(); }

	static public String getSelectListS()
	{
		// Listed in DB_COL order so set(ResultSet) can read columns by position.
		return conditionSelectListS("EXTERNALDBID,EXTERNALHASH,REPRESENTATIVEID");
	}

	public String getTableName()		{ return getTableNameS(); }

	static public String getTableNameS()
	{
		return "O2O_REPRESENTATIVEMAP";
	}
	
	// *************************************************************************************************
	//  SQL Functions
	// *************************************************************************************************
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;

		// Leaves bDirty and the key copies as they were.
		strExternalDBID = "";
		strExternalHash = "";
		strRepresentativeID = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		// Only the working values of the two key columns are blanked; RepresentativeID and the key
		// copies are kept.
		bNew = true;

		strExternalDBID = "";
		strExternalHash = "";
	}
	
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

		// Positional read: the ResultSet must follow getSelectListS order; NULL stays null and is
		// not trimmed.
		strExternalDBID = res.getString(DB_COL_ExternalDBID);
		if (strExternalDBID != null)
			strExternalDBID = StringExtras.rtrim(strExternalDBID);
			
		strExternalHash = res.getString(DB_COL_ExternalHash);
		if (strExternalHash != null)
			strExternalHash = StringExtras.rtrim(strExternalHash);
			
		strRepresentativeID = res.getString(DB_COL_RepresentativeID);
		if (strRepresentativeID != null)
			strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
			
		// Copied after trimming, so later WHERE filters compare trimmed values.
		strKeyExternalDBID = strExternalDBID;
		strKeyExternalHash = strExternalHash;
	}
	
	public void copyAll(_O2O_REPRESENTATIVEMAP obj)
	{
		// Transfers only the three working values; flags and key copies are kept, so update keeps
		// addressing this object's own row.
		strExternalDBID = obj.strExternalDBID;
		strExternalHash = obj.strExternalHash;
		strRepresentativeID = obj.strRepresentativeID;
	}
	
	public void insert(Connection conn) throws SQLException
	{
		// Runs before binding, so anything it changes in the columns is inserted.
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() +
			"(" + conditionSelectListS("EXTERNALDBID,EXTERNALHASH,REPRESENTATIVEID") + ")" +
			"VALUES(?,?,?)";

		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
		{
			stmt.setString(DB_COL_ExternalDBID,strExternalDBID);
			stmt.setString(DB_COL_ExternalHash,strExternalHash);
			stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);

			stmt.execute();
		}

		// Executed only if the insert succeeds; otherwise the object stays new with its old key
		// copies and postInsert does not run.
		strKeyExternalDBID = strExternalDBID;
		strKeyExternalHash = strExternalHash;

		bDirty = false;
		bNew = false;

		postInsert(conn);
	}
	
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// The WHERE is built from the old key copies before they are refreshed. Example:
		// ExternalHash loaded as "h1" and set to "h2" writes "h2" into the row still matched by
		// "h1".
		String strQuery = "UPDATE " + getTableName() + " " + "SET " +
			conditionSelectListS("EXTERNALDBID=?,EXTERNALHASH=?,REPRESENTATIVEID=? ") +
			getWhereFilter(conn);

		try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
		{
			stmt.setString(DB_COL_ExternalDBID,strExternalDBID);
			stmt.setString(DB_COL_ExternalHash,strExternalHash);
			stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);

			stmt.execute();

			// Placed after execute, so a failed update keeps the object dirty and its key copies
			// unchanged.
			bDirty = false;

			// The key copies now mirror the updated row.
			strKeyExternalDBID = strExternalDBID;
			strKeyExternalHash = strExternalHash;
		}

		postUpdate(conn);
	}
	
	public String getWhereFilter(Connection conn)
	{
		// Values are quoted and inlined, so the same filter string suits the prepared UPDATE and
		// the plain DELETE.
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

		// Only bDirty is reset; bNew keeps its value after the row is removed.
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

	public String getRepresentativeID()
	{
		return strRepresentativeID;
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
	
	public void setRepresentativeID(String str)
	{
		if (isChange(strRepresentativeID,str))
		{
			strRepresentativeID = testLenAndSet(str,32);
			bDirty = true;
		}
	}

	// *************************************************************************************************
	//  Helper functions
	// *************************************************************************************************
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		// Ties the statement's lifetime to the returned ResultSet, which the caller must close.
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
			// A failed query produces no ResultSet to close the statement, so it is closed here
			// and the error rethrown.
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(
		Connection conn,
		String p_strExternalDBID,
		String p_strExternalHash) throws SQLException
	{
		// strWhere turns into " AND " once a condition is added. Example: ExternalDBID "D1" with a
		// null hash filters on ExternalDBID only; both null returns the whole table.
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
		// Closing the returned ResultSet also closes this statement.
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
