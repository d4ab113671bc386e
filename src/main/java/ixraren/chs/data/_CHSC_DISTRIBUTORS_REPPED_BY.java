package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
  * _CHSC_DISTRIBUTORS_REPPED_BY table base object. Contains all fields in the table, along with getters and setters.
  * This is an abstract class, and must be extended by another class, such as CHSC_DISTRIBUTORS_REPPED_BY, to fill out missing
  * methods and functionality.
  */
public abstract class _CHSC_DISTRIBUTORS_REPPED_BY extends DBObject
{

	/** Constant integer ID for column DistributorID in the DBObject helper methods. */
	static public final int DB_COL_DistributorID = 1;
	/** Constant integer ID for column TerritoryID in the DBObject helper methods. */
	static public final int DB_COL_TerritoryID = 2;

	/**
	 * Key snapshot of the stored row, set by set(ResultSet), insert() and update(). getWhereFilter
	 * reads these fields, so update and delete still find the stored row after the data fields
	 * change.
	 */
	protected String strKeyDistributorID;
	protected String strKeyTerritoryID;

	protected String strDistributorID;
	protected String strTerritoryID;

	/** Constructor requires a SQL ResultSet active database row to construct. */
	public _CHSC_DISTRIBUTORS_REPPED_BY(ResultSet res) throws SQLException
	{
		set(res);
	}

	/** Default Constructor. */
	public _CHSC_DISTRIBUTORS_REPPED_BY() throws SQLException
	{
		// Neither call touches the strKey fields. They get values only from set(ResultSet),
		// insert() or update().
		clear(null);
		clearKeys(null);
	}


	// DBObject-specific getter and setter methods for dynamic field access.

	/**
	  * Get field of a row by the named column String.
	  * @param name The column String name for the data, which will return the appropriate data field.
	  */
	public String get(String name)
	{
		// An unknown name returns null, the same as a column loaded from SQL NULL.
		if (name.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
		if (name.compareToIgnoreCase("TerritoryID") == 0) return strTerritoryID;
		return null;
	}

	/**
	  * Set field of a row by the named column String.
	  * @param name The column String name to indicate which field in this row to set.
	  * @param strValue The String-ified value that will be converted into the appropriate field type.
	  */
	public void setByName(String name, String strValue)
	{
		// These are independent ifs. At most one setter runs, and an unknown name changes nothing.
		if (name.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
		if (name.compareToIgnoreCase("TerritoryID") == 0) setTerritoryID(strValue);
	}

	/**
	  * Get field of a row by the integer ordinal of the column.
	  * @param index The field index (see static DB_ constants) and which column to get.
	  */
	public String get(int index)
	{
		if (index == DB_COL_DistributorID) return getDistributorID();
		if (index == DB_COL_TerritoryID) return getTerritoryID();
		return null;
	}

	/**
	  * Get table schema defined max length for a field, or -1 if the field is unknown.
	  * @param index Integer index for the data column in this table that will be examined for length.
	  */
	public int getFieldLength(int index)
	{
		// These limits must match the lengths passed to testLenAndSet in the setters.
		if (index == DB_COL_DistributorID) return 32;
		if (index == DB_COL_TerritoryID) return 32;
		return -1;
	}

	/**
	  * Get table schema defined max length for a field, or -1 if the field is unknown.
	  * @param name Named column String for the data column in this table that will be examined for length.
	  */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0) return 32;
		if (name.compareToIgnoreCase("TerritoryID") == 0) return 32;
		return -1;
	}

	/**
	  * Set field of a row by the integer ordinal of the column.
	  * @param index The field index (see static DB_ constants) and which column to set.
	  * @param strValue String representation of the value to set (will be parsed into the proper data object type).
	  */
	public void set(int index, String strValue)
	{
		if (index == DB_COL_DistributorID) setDistributorID(strValue);
		if (index == DB_COL_TerritoryID) setTerritoryID(strValue);
	}

	/**
	  * Get the main select list for this table (derived from the table schema).
	  * @return String containing the primary comma-separated select field specifiers for queries.
	  */
	public String getSelectList()
	{
		return _CHSC_DISTRIBUTORS_REPPED_BY.getSelectListS();
	}

	/**
	  * Get the main select list for this table (derived from the table schema).
	  * @return String with fields specified in comma-separated format.
	  */
	static public String getSelectListS()
	{
		// Column order here fixes the ordinals read in set(ResultSet): 1 DistributorID, 2
		// TerritoryID.
		return conditionSelectListS("DISTRIBUTORID,TERRITORYID");
	}

	/** Get the table name. */
	public String getTableName()
	{
		return _CHSC_DISTRIBUTORS_REPPED_BY.getTableNameS();
	}

	/** Get the table name. */
	static public String getTableNameS()
	{
		return "CHSC_DISTRIBUTORS_REPPED_BY";
	}

	/** Clear all data fields to blank and clear all values that cached database values localized to this row. */
	public void clear(Connection conn)  throws SQLException
	{
		// Only bNew is reset. Every column is a key column, so clear and clearKeys blank the same
		// fields.
		bNew = true;
strDistributorID = "";
strTerritoryID = "";

	}

	/** Clear all database key field data to blank values. */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
strDistributorID = "";
strTerritoryID = "";

	}

	/** Load all data fields and key values from the current ResultSet row, in select list column order. */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

strDistributorID = res.getString(DB_COL_DistributorID);
// Trailing padding is trimmed, e.g. "T1    " becomes "T1". A SQL NULL stays null.
if (strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);

strTerritoryID = res.getString(DB_COL_TerritoryID);
if (strTerritoryID != null) strTerritoryID = StringExtras.rtrim(strTerritoryID);


		// Snapshot taken after trimming, so the WHERE filter uses the trimmed values.
		strKeyDistributorID = strDistributorID;
strKeyTerritoryID = strTerritoryID;

	}

	/** Copy all source fields and values except key fields (so we don't attempt to overwrite a new key over an existing key). */
	public void copyAll(_CHSC_DISTRIBUTORS_REPPED_BY source)
	{
		// The target's strKey fields are not copied, so update still addresses the target's own
		// stored row.
		strDistributorID = source.strDistributorID;
strTerritoryID = source.strTerritoryID;

	}

	/** Insert the data contained in the object's data members to the database. */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DISTRIBUTORID,TERRITORYID") + ")VALUES(?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
stmt.setString(DB_COL_DistributorID, strDistributorID);
stmt.setString(DB_COL_TerritoryID, strTerritoryID);

			stmt.execute();
		}


// From here on, update and delete address the newly inserted row.
strKeyDistributorID = strDistributorID;
strKeyTerritoryID = strTerritoryID;

		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/** Perform a SQL update with the current object data members. */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// Both columns are key columns, so an update can only rewrite the key. Changing
		// TerritoryID from "T1" to "T2" sets "T2" on the row found by the "T1" snapshot. The
		// strKey fields are refreshed after a successful update.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DISTRIBUTORID=?,TERRITORYID=? ") + getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{

			
stmt.setString(DB_COL_DistributorID, strDistributorID);
stmt.setString(DB_COL_TerritoryID, strTerritoryID);



			stmt.execute();
			// Reached only if execute does not throw, so a failed update leaves bDirty set.
			bDirty = false;
			strKeyDistributorID = strDistributorID;
			strKeyTerritoryID = strTerritoryID;
		}
		postUpdate(conn);
	}

	/** Construct the appropriate SQL WHERE filter to this class instances' table's key fields, based on the current key field values. */
	public String getWhereFilter(Connection conn)
	{
		// Key values are inlined through quote rather than bound, which is why delete runs a plain
		// Statement.
		String strQuery = " WHERE DistributorID = " + quote(conn, strKeyDistributorID) + " AND TerritoryID = " + quote(conn, strKeyTerritoryID);
		return strQuery;
	}

	/** Delete the row matching the current key field values. */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

		try(Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// bNew is left unchanged by delete.
		bDirty = false;
		postDelete(conn);
	}

	/** Get member datafield strDistributorID. */
	public String getDistributorID()
	{
		return strDistributorID;
	}

	/** Get member datafield strTerritoryID. */
	public String getTerritoryID()
	{
		return strTerritoryID;
	}

	/** Set member datafield strDistributorID. */
	public void setDistributorID(String strDistributorID)
	{
		// bDirty is raised only on a real change.
		if (isChange(this.strDistributorID, strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}
	}

	/** Set member datafield strTerritoryID. */
	public void setTerritoryID(String strTerritoryID)
	{
		if (isChange(this.strTerritoryID, strTerritoryID))
		{
			this.strTerritoryID = testLenAndSet(strTerritoryID, 32);
			bDirty = true;
		}
	}

	/**
	  * Get all rows in this database table as a SQL ResultSet. Assumes proper connection, and make sure resultset is always closed.
	  * @param conn SQL connection to execute with.
	  */
	static public ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is left open because closing it would close the returned ResultSet. The
		// Statement closes when the caller closes the ResultSet.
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
	  * QBE style matching: every non-null parameter must match its column.
	  * @param strDistributorID Primary key or matching field strDistributorID.
	  * @param strTerritoryID Primary key or matching field strTerritoryID.
	  * @param conn Our current database connection for use in executing queries.
	  */
	static public ResultSet getMatchingRowsR(Connection conn, String strDistributorID, String strTerritoryID) throws SQLException
	{
		// Becomes " AND " after the first clause. With both arguments null every row is returned.
		String strWhere = " WHERE ";

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDistributorID != null)
		{
			strQuery += strWhere + " DistributorID = " + quote(conn, strDistributorID);
			strWhere = " AND ";
		}
		if (strTerritoryID != null)
		{
			strQuery += strWhere + " TerritoryID = " + quote(conn, strTerritoryID);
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



};

// end of _CHSC_DISTRIBUTORS_REPPED_BY abstract base generated database table Java object file
