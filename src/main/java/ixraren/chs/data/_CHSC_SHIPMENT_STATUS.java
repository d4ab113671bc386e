package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Base class for the table CHSC_SHIPMENT_STATUS
 */
public abstract class 
_CHSC_SHIPMENT_STATUS
	extends DBObject
{
	// Column number definitions
	public static final int DB_COL_StatusID	= 1;
	/**
	 * Column numbers are 1-based and follow the SELECT list order STATUSID, NAME, READONLY.
	 */
	public static final int DB_COL_Name	= 2;
	public static final int DB_COL_ReadOnly	= 3;

	// Data members to hold the row data in _CHSC_SHIPMENT_STATUS
	// Primary key versions of the fields - used in Where filters
	protected int nKeyStatusID;
	// Data members to hold the data fields
	protected int nStatusID;
	/**
	 * StatusID is an int, so only Name and ReadOnly can hold null after a read.
	 */
	protected String strName;
	protected String strReadOnly;

	/**
	 * Constructor assumes a ResultSet on the table CHSC_SHIPMENT_STATUS
	 * @param res is a ResultSet on the table CHSC_SHIPMENT_STATUS.
	 */
	public
		_CHSC_SHIPMENT_STATUS(
			ResultSet res
		)
		throws SQLException
	{
		set(res);
	}

	/**
	 * Defaults are 0 for StatusID and empty strings for the text fields.
	 */
	public
		_CHSC_SHIPMENT_STATUS()
		throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Gets the data field of a _CHSC_SHIPMENT_STATUS object by field name
	 * @param strFieldName is the id of the field needed.
	 * @return is the String data for field.
	 */
	public String
		get(
			String strFieldName
		)
	{
		// StatusID is turned into text, so this never returns null for it; a cleared object gives
		// "0".
		if ( strFieldName.compareToIgnoreCase("StatusID") == 0 )
			return ""+nStatusID;
		if ( strFieldName.compareToIgnoreCase("Name") == 0 )
			return strName;
		if ( strFieldName.compareToIgnoreCase("ReadOnly") == 0 )
			return strReadOnly;
		return null;
	}

	/**
	 * Sets the data field of a _CHSC_SHIPMENT_STATUS object by field name.
	 * NOTE: This is implemented for only those fields that have setters
	 * @param strFieldName is the name of the field to set.
	 * @param strValue is the new value to set it to.
	 */
	public void
		setByName(
			String strFieldName,
			String strValue
		)
	{
		// The text is converted by intOrZero before it is stored, because StatusID is held as an
		// int.
		if ( strFieldName.compareToIgnoreCase("StatusID") == 0 )
			setStatusID( intOrZero(strValue) );
		if ( strFieldName.compareToIgnoreCase("Name") == 0 )
			setName(strValue);
		if ( strFieldName.compareToIgnoreCase("ReadOnly") == 0 )
			setReadOnly(strValue);
	}

	/**
	 * Gets the data field of a _CHSC_SHIPMENT_STATUS object by field description
	 * @param nFieldID is the index of the field needed.
	 * @return is the String data for field.
	 */
	public String
		get(
			int nFieldID
		)
	{
		// Lookup by number goes through the getters and matches get by name.
		if ( nFieldID == DB_COL_StatusID )
			return ""+getStatusID();
		if ( nFieldID == DB_COL_Name )
			return getName();
		if ( nFieldID == DB_COL_ReadOnly )
			return getReadOnly();
		return null;
	}

	/**
	 * Returns the length of the specified field
	 * @param nFieldID is the index of the field needed.
	 * @return is the length of the field, or -1 if unknown.
	 */
	public int
		getFieldLength(int nFieldID)
	{
		// StatusID is numeric and has no text length, so -1 is returned, the same as for an
		// unknown field.
		if ( nFieldID == DB_COL_StatusID )
			return -1;
		if ( nFieldID == DB_COL_Name )
			return 255;
		// ReadOnly holds at most one character, the same limit that setReadOnly applies.
		if ( nFieldID == DB_COL_ReadOnly )
			return 1;
		return -1;
	}

	/**
	 * Returns the length of the specified field
	 * @param strFieldName is the name of the field.
	 * @return is the length of the field, or -1 if unknown.
	 */
	public int
		getFieldLength(
			String strFieldName
		)
	{
		if ( strFieldName.compareToIgnoreCase( "StatusID" ) == 0 )
			return -1;
		if ( strFieldName.compareToIgnoreCase( "Name" ) == 0 )
			return 255;
		if ( strFieldName.compareToIgnoreCase( "ReadOnly" ) == 0 )
			return 1;
		return -1;
	}

	/**
	 * Sets the data field of a _CHSC_SHIPMENT_STATUS object by field definition.
	 * NOTE: This is implemented for only those fields that have set methods
	 * @param nFieldID is the index of the field.
	 * @param strValue is the new value to set it to.
	 */
	public void
		set(
			int nFieldID,
			String strValue
		)
	{
		// StatusID text passes through intOrZero before setStatusID.
		if ( nFieldID == DB_COL_StatusID )
			setStatusID(intOrZero(strValue));
		if ( nFieldID == DB_COL_Name )
			setName(strValue);
		if ( nFieldID == DB_COL_ReadOnly )
			setReadOnly(strValue);
	}

	/**
	 * Get a comma delimited list of columns that make up the SELECT
	 * list for the table CHSC_SHIPMENT_STATUS
	 * @return is the list of columns
	 */
	public String
		getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * Get a comma delimited list of columns that make up the SELECT list for the table CHSC_SHIPMENT_STATUS
	 * @return is the list of columns.
	 */
	public static String
		getSelectListS()
	{
		// This order must match the DB_COL_ numbers and the reads in set(ResultSet).
		return conditionSelectListS("STATUSID,NAME,READONLY");
	}

	/**
	 * Get a the database table name for a CHSC_SHIPMENT_STATUS object
	 * @return the table name.
	 */
	public String
		getTableName()
	{
		return "CHSC_SHIPMENT_STATUS";
	}

	/**
	 * Get a the database table name that this object works with
	 * (CHSC_SHIPMENT_STATUS).
	 * @return the table name.
	 */
	public static String
		getTableNameS()
	{
		return "CHSC_SHIPMENT_STATUS";
	}

	/**
	 * Clear the data members
	 * @param conn is the Connection to the database.
	 * @throws SQLException if an attempt to read from the table fails.
	 */
	public void
		clear(Connection conn)
		throws SQLException
	{
		bNew = true;
		// 0 stands for an unset StatusID, because an int cannot be null.
		nStatusID = 0;
		strName = "";
		strReadOnly = "";
	}

	/**
	 * Clear the data keys
	 * @param conn is the Connection to the database.
	 * @throws SQLException if an attempt to read from the table fails.
	 */
	public void
		clearKeys(Connection conn)
		throws SQLException
	{
		bNew = true;
		nStatusID = 0;
	}

	/**
	 * Set the data members of the _CHSC_SHIPMENT_STATUS object with the current row the ResultSet.
	 * @param res is a ResultSet on the table CHSC_SHIPMENT_STATUS.
	 * @throws SQLException if there is a problem in the database access.
	 */
	public void
		set(ResultSet res)
		throws SQLException
	{
		bNew = false;
		bDirty = false;
		// getInt returns 0 for a NULL column, so a NULL StatusID cannot be told apart from 0.
		nStatusID = res.getInt(DB_COL_StatusID);
		strName = res.getString(DB_COL_Name);
		if ( strName != null )
			strName = StringExtras.rtrim(strName);
		strReadOnly = res.getString(DB_COL_ReadOnly);
		if ( strReadOnly != null )
			strReadOnly = StringExtras.rtrim(strReadOnly);

		// The key copy is taken at load time, so a later change to StatusID still updates or
		// deletes the row that was read.
		nKeyStatusID = nStatusID;
}
	/**
	 * Copy the all data members from the specified  _CHSC_SHIPMENT_STATUS object to this object.
	 * @param obj is the object to copy
	 */
	public void
		copyAll(_CHSC_SHIPMENT_STATUS obj)
	{
		// Only data fields are copied; nKeyStatusID and the flags keep their own values.
		nStatusID = obj.nStatusID;
		strName = obj.strName;
		strReadOnly = obj.strReadOnly;
	}

	/**
	 * Inserts a new row into the table CHSC_SHIPMENT_STATUS which represents the current
	 * contents of the _CHSC_SHIPMENT_STATUS object.
	 * @param conn is the Connection to the database.
	 * @throws SQLException if the insert fails.
	 */
	public void
		insert(Connection conn)
		throws SQLException
	{
		// allow derived class to perform operation *before* database work
		preInsert(conn);

		// Build Insert statement
		String strQuery = 
			"INSERT INTO "+
			getTableName()+
			"("+
			conditionSelectListS("STATUSID,NAME,READONLY")+
			")VALUES(?,?,?)";

		// using a PreparedStatement avoids SQL syntax problems
		try(
			PreparedStatement stmt = conn.prepareStatement(strQuery);
		){
		// StatusID is bound as an int, and the order follows the INSERT column list.
		stmt.setInt(DB_COL_StatusID, nStatusID );
		stmt.setString(DB_COL_Name, strName );
		stmt.setString(DB_COL_ReadOnly, strReadOnly );

		stmt.execute();
		}

		// reset the dirty bits
		nKeyStatusID = nStatusID;
		// These run only if execute succeeded; an exception leaves the object new and dirty.
		bDirty = false;
		bNew = false;

		// do any post insert cleanup required by derived class
		postInsert(conn);
	}

	/**
	 * Updates the table CHSC_SHIPMENT_STATUS with the current contents of the
	 * _CHSC_SHIPMENT_STATUS object.
	 * @param conn is the Connection to the database
	 * @throws SQLException if the update fails.
	 */
	public void
		update(Connection conn)
		throws SQLException
	{
		// allow derived class to perform operation *before* database work
		preUpdate(conn);

		// create the update statement. Note that I used the ?,?,? notation
		// here rather than massing around with single quotes and trying to
		// make sure there is not an apostrophe in the data. Not all DB have
		// the same method of doing this.
		String strQuery = 
			"UPDATE "+getTableName()+" SET "+
			conditionSelectListS(
				"STATUSID=?," +
				"NAME=?," +
				"READONLY=? "
			)+
			getWhereFilter(conn);

		// use a prepared statement to set each of the field values.
		try(
			PreparedStatement stmt = conn.prepareStatement(strQuery);
		){
		// Parameters 1 to 3 fill the SET list, and the Where filter uses nKeyStatusID, not the new
		// nStatusID.
		stmt.setInt(DB_COL_StatusID, nStatusID );
		stmt.setString(DB_COL_Name, strName );
		stmt.setString(DB_COL_ReadOnly, strReadOnly );

		stmt.execute();

		// reset the dirty bit
		nKeyStatusID = nStatusID;
		bDirty = false;
		}

		// do any cleanup if necessary
		postUpdate(conn);
	}

	/**
	 * Creates a Where filter to select just the row that this object
	 * represents
	 * @param conn is the Connection to the database.
	 * @return is Where filter.
	 */
	public String
		getWhereFilter(Connection conn)
	{
		// the Where filter is based on the primary key fields.
		// data members with key prefix are the values of the
		// fields when data was last read (or written). If any
		// of these fields is editable, then it has to be used
		// for the Where filter so that the update does not just
		// update no rows.

		String strQuery = " WHERE StatusID" + " = "+quote(conn, nKeyStatusID);
		return strQuery;
	}

	/**
	 * Removes this row from the table CHSC_SHIPMENT_STATUS.
	 * @param conn is the Connection to the database
	 * @throws SQLException if the delete fails.
	 */
	public void
		delete(Connection conn)
		throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
		try(
			Statement stmt = conn.createStatement();
		){
		stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	/**
	 * Gets the value of the StatusID
	 * @return is the value of the field.
	 */
	public int
		getStatusID(
		// no parameters for this function
		)
	{
		return nStatusID;
	}

	/**
	 * Gets the value of the Name
	 * @return is the value of the field.
	 */
	public String
		getName(
		// no parameters for this function
		)
	{
		return strName;
	}

	/**
	 * Gets the value of the ReadOnly
	 * @return is the value of the field.
	 */
	public String
		getReadOnly(
		// no parameters for this function
		)
	{
		return strReadOnly;
	}

	/**
	 * Sets the value of StatusID.
	 * @param nStatusID is the new value for StatusID.
	 */
	public void
		setStatusID(
			int nStatusID
		){
		// Ints are compared directly; there is no length check for a numeric column.
		if(
			this.nStatusID != nStatusID
		){
			this.nStatusID = nStatusID;
			bDirty = true;
		}
	}

	/**
	 * Sets the value of Name.
	 * @param strName is the new value for Name.
	 */
	public void
		setName(
			String strName
		){
		if(
			isChange(this.strName, strName)
		){
			this.strName = testLenAndSet(strName, 255);
			bDirty = true;
		}
	}

	/**
	 * Sets the value of ReadOnly.
	 * @param strReadOnly is the new value for ReadOnly.
	 */
	public void
		setReadOnly(
			String strReadOnly
		){
		if(
			isChange(this.strReadOnly, strReadOnly)
		){
			// The limit of 1 matches getFieldLength for ReadOnly.
			this.strReadOnly = testLenAndSet(strReadOnly, 1);
			bDirty = true;
		}
	}
	/**
	 * Returns a ResultSet with all data in the CHSC_SHIPMENT_STATUS table
	 * @return is ResultSet with all data in the CHSC_SHIPMENT_STATUS table
	 * @param conn is the Connection to the database
	 * @throws SQLException if there is a build query or db access failure
	 */
	public static ResultSet
		getAllRowsR(Connection conn)
		throws SQLException
	{
		// The Statement stays open with the returned ResultSet and closes with it.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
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
	 * Returns a ResultSet with  data from the CHSC_SHIPMENT_STATUS table
	 * @return is ResultSet with the matching rows of the CHSC_SHIPMENT_STATUS table
	 * @param conn is the Connection to the database
	 * @param nStatusID is the value of StatusID to match
	 * @throws SQLException if there is a build query or db access failure
	 */
	public static ResultSet
		getMatchingRowsR(
			Connection conn,
			int nStatusID
		)
		throws SQLException
	{
		// StatusID is an int and cannot be null, so the filter is always added; passing 0 matches
		// only rows whose StatusID is 0.
		String strWhere = " WHERE ";
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		strQuery += strWhere + " StatusID = " + quote(conn, nStatusID);
		strWhere = " AND ";
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery );
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
