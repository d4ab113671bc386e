package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
  * _CHSC_DISTRIBUTORS_ALTERNATEROLE table base object. Contains all fields in the table, along with getters and setters.
  * This is an abstract class, and must be extended by another class, such as CHSC_DISTRIBUTORS_ALTERNATEROLE, to fill out missing
  * methods and functionality.
  */
public abstract class _CHSC_DISTRIBUTORS_ALTERNATEROLE extends DBObject
{

	/** Constant integer ID for column DistributorID in the DBObject helper methods. */
	static public final int DB_COL_DistributorID = 1;
	/** Constant integer ID for column Role in the DBObject helper methods. */
	static public final int DB_COL_Role = 2;
	/** Constant integer ID for column CustomerRank in the DBObject helper methods. */
	static public final int DB_COL_CustomerRank = 3;
	/** Constant integer ID for column SalesUserID in the DBObject helper methods. */
	static public final int DB_COL_SalesUserID = 4;

	/**
	 * Key snapshot of the stored row, set only by set(ResultSet), insert() and update(). getWhereFilter
	 * reads these fields, not the data fields, so update and delete still find the stored row
	 * after DistributorID or Role is changed.
	 */
	protected String strKeyDistributorID;
	protected String strKeyRole;

	protected String strDistributorID;
	protected String strRole;
	protected int nCustomerRank;
	protected String strSalesUserID;

	/** Constructor requires a SQL ResultSet active database row to construct. */
	public _CHSC_DISTRIBUTORS_ALTERNATEROLE(ResultSet res) throws SQLException
	{
		set(res);
	}

	/** Default Constructor. */
	public _CHSC_DISTRIBUTORS_ALTERNATEROLE() throws SQLException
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
		if (name.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
		if (name.compareToIgnoreCase("Role") == 0) return strRole;
		// The int column comes back as decimal text, e.g. 7 gives "7". A rank read from a SQL NULL
		// reads back as "0".
		if (name.compareToIgnoreCase("CustomerRank") == 0) return "" + nCustomerRank;
		if (name.compareToIgnoreCase("SalesUserID") == 0) return strSalesUserID;
		return null;
	}

	/**
	  * Set field of a row by the named column String.
	  * @param name The column String name to indicate which field in this row to set.
	  * @param strValue The String-ified value that will be converted into the appropriate field type.
	  */
	public void setByName(String name, String strValue)
	{
		// These are independent ifs, not else-ifs. The names are distinct, so at most one setter
		// runs, and an unknown name changes nothing.
		if (name.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
		if (name.compareToIgnoreCase("Role") == 0) setRole(strValue);
		if (name.compareToIgnoreCase("CustomerRank") == 0) setCustomerRank(intOrZero(strValue));
		if (name.compareToIgnoreCase("SalesUserID") == 0) setSalesUserID(strValue);
	}

	/**
	  * Get field of a row by the integer ordinal of the column.
	  * @param index The field index (see static DB_ constants) and which column to get.
	  */
	public String get(int index)
	{
		if (index == DB_COL_DistributorID) return getDistributorID();
		if (index == DB_COL_Role) return getRole();
		if (index == DB_COL_CustomerRank) return "" + getCustomerRank();
		if (index == DB_COL_SalesUserID) return getSalesUserID();
		return null;
	}

	/**
	  * Get table schema defined max length for a field, or -1 if the field has no length limit or is unknown.
	  * @param index Integer index for the data column in this table that will be examined for length.
	  */
	public int getFieldLength(int index)
	{
		// These limits must match the lengths passed to testLenAndSet in the setters.
		if (index == DB_COL_DistributorID) return 32;
		if (index == DB_COL_Role) return 32;
		if (index == DB_COL_CustomerRank) return -1;
		if (index == DB_COL_SalesUserID) return 32;
		return -1;
	}

	/**
	  * Get table schema defined max length for a field, or -1 if the field has no length limit or is unknown.
	  * @param name Named column String for the data column in this table that will be examined for length.
	  */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DistributorID") == 0) return 32;
		if (name.compareToIgnoreCase("Role") == 0) return 32;
		if (name.compareToIgnoreCase("CustomerRank") == 0) return -1;
		if (name.compareToIgnoreCase("SalesUserID") == 0) return 32;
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
		if (index == DB_COL_Role) setRole(strValue);
		if (index == DB_COL_CustomerRank) setCustomerRank(intOrZero(strValue));
		if (index == DB_COL_SalesUserID) setSalesUserID(strValue);
	}

	/**
	  * Get the main select list for this table (derived from the table schema).
	  * @return String containing the primary comma-separated select field specifiers for queries.
	  */
	public String getSelectList()
	{
		return _CHSC_DISTRIBUTORS_ALTERNATEROLE.getSelectListS();
	}

	/**
	  * Get the main select list for this table (derived from the table schema).
	  * @return String with fields specified in comma-separated format.
	  */
	static public String getSelectListS()
	{
		// Column order here fixes the ordinals read in set(ResultSet): 1 DistributorID, 2 Role, 3
		// CustomerRank, 4 SalesUserID.
		return conditionSelectListS("DISTRIBUTORID,ROLE,CUSTOMERRANK,SALESUSERID");
	}

	/** Get the table name. */
	public String getTableName()
	{
		return _CHSC_DISTRIBUTORS_ALTERNATEROLE.getTableNameS();
	}

	/** Get the table name. */
	static public String getTableNameS()
	{
		return "CHSC_DISTRIBUTORS_ALTERNATEROLE";
	}

	/** Clear all data fields to blank and clear all values that cached database values localized to this row. */
	public void clear(Connection conn)  throws SQLException
	{
		// Only bNew is reset. bDirty and the strKey fields keep their values.
		bNew = true;
strDistributorID = "";
strRole = "";
nCustomerRank = 0;
strSalesUserID = "";

	}

	/** Clear all database key field data to blank values. */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
strDistributorID = "";
strRole = "";

	}

	/** Load all data fields and key values from the current ResultSet row, in select list column order. */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;

strDistributorID = res.getString(DB_COL_DistributorID);
// Trailing padding is trimmed so a value read back compares equal to one set through the setter,
// e.g. "D01   " becomes "D01". A SQL NULL stays null.
if (strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);

strRole = res.getString(DB_COL_Role);
if (strRole != null) strRole = StringExtras.rtrim(strRole);

// JDBC getInt returns 0 for SQL NULL, so a NULL rank and a rank of 0 load the same.
nCustomerRank = res.getInt(DB_COL_CustomerRank);

strSalesUserID = res.getString(DB_COL_SalesUserID);
if (strSalesUserID != null) strSalesUserID = StringExtras.rtrim(strSalesUserID);


		strKeyDistributorID = strDistributorID;
strKeyRole = strRole;

	}

	/** Copy all source fields and values except key fields (so we don't attempt to overwrite a new key over an existing key). */
	public void copyAll(_CHSC_DISTRIBUTORS_ALTERNATEROLE source)
	{
		// The target's strKey fields are not copied, so a later update still addresses the
		// target's own stored row, even though its DistributorID and Role now hold the source
		// values.
		strDistributorID = source.strDistributorID;
strRole = source.strRole;
nCustomerRank = source.nCustomerRank;
strSalesUserID = source.strSalesUserID;

	}

	/** Insert the data contained in the object's data members to the database. */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DISTRIBUTORID,ROLE,CUSTOMERRANK,SALESUSERID") + ")VALUES(?,?,?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
// Bind order follows the column list in the INSERT text.
stmt.setString(DB_COL_DistributorID, strDistributorID);
stmt.setString(DB_COL_Role, strRole);
stmt.setInt(DB_COL_CustomerRank, nCustomerRank);
stmt.setString(DB_COL_SalesUserID, strSalesUserID);

			stmt.execute();
		}


// From here on, update and delete address the newly inserted row.
strKeyDistributorID = strDistributorID;
strKeyRole = strRole;

		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/** Perform a SQL update with the current object data members. */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		// SET writes every column, key columns included, while WHERE uses the key snapshot.
		// Changing Role from "A" to "B" and calling update rewrites the row keyed "A" as "B". The
		// strKey fields are refreshed after a successful update and then hold "B".
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DISTRIBUTORID=?,ROLE=?,CUSTOMERRANK=?,SALESUSERID=? ") + getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{

			
stmt.setString(DB_COL_DistributorID, strDistributorID);
stmt.setString(DB_COL_Role, strRole);
stmt.setInt(DB_COL_CustomerRank, nCustomerRank);
stmt.setString(DB_COL_SalesUserID, strSalesUserID);



			stmt.execute();
			// Reached only if execute does not throw, so a failed update leaves bDirty set.
			bDirty = false;
			strKeyDistributorID = strDistributorID;
			strKeyRole = strRole;
		}
		postUpdate(conn);
	}

	/** Construct the appropriate SQL WHERE filter to this class instances' table's key fields, based on the current key field values. */
	public String getWhereFilter(Connection conn)
	{
		// Key values are inlined through quote rather than bound as parameters, which is why
		// delete runs a plain Statement.
		String strQuery = " WHERE DistributorID = " + quote(conn, strKeyDistributorID) + " AND Role = " + quote(conn, strKeyRole);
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

	/** Get member datafield strRole. */
	public String getRole()
	{
		return strRole;
	}

	/** Get member datafield nCustomerRank. */
	public int getCustomerRank()
	{
		return nCustomerRank;
	}

	/** Get member datafield strSalesUserID. */
	public String getSalesUserID()
	{
		return strSalesUserID;
	}

	/** Set member datafield strDistributorID. */
	public void setDistributorID(String strDistributorID)
	{
		// bDirty is raised only on a real change, so setting an equal value leaves a clean row
		// clean.
		if (isChange(this.strDistributorID, strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}
	}

	/** Set member datafield strRole. */
	public void setRole(String strRole)
	{
		if (isChange(this.strRole, strRole))
		{
			this.strRole = testLenAndSet(strRole, 32);
			bDirty = true;
		}
	}

	/** Set member datafield nCustomerRank. */
	public void setCustomerRank(int nCustomerRank)
	{
		if (this.nCustomerRank != nCustomerRank)
		{
			this.nCustomerRank = nCustomerRank;
			bDirty = true;
		}
	}

	/** Set member datafield strSalesUserID. */
	public void setSalesUserID(String strSalesUserID)
	{
		if (isChange(this.strSalesUserID, strSalesUserID))
		{
			this.strSalesUserID = testLenAndSet(strSalesUserID, 32);
			bDirty = true;
		}
	}

	/**
	  * Get all rows in this database table as a SQL ResultSet. Assumes proper connection, and make sure resultset is always closed.
	  * @param conn SQL connection to execute with.
	  */
	static public ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is not closed here because closing it would close the returned ResultSet.
		// It closes when the caller closes the ResultSet.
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
	  * @param strRole Primary key or matching field strRole.
	  * @param conn Our current database connection for use in executing queries.
	  */
	static public ResultSet getMatchingRowsR(Connection conn, String strDistributorID, String strRole) throws SQLException
	{
		// Becomes " AND " after the first clause. With both arguments null no filter is added and
		// every row is returned. An empty string is not null, so it adds a filter matching empty
		// values.
		String strWhere = " WHERE ";

		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDistributorID != null)
		{
			strQuery += strWhere + " DistributorID = " + quote(conn, strDistributorID);
			strWhere = " AND ";
		}
		if (strRole != null)
		{
			strQuery += strWhere + " Role = " + quote(conn, strRole);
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

// end of _CHSC_DISTRIBUTORS_ALTERNATEROLE abstract base generated database table Java object file
