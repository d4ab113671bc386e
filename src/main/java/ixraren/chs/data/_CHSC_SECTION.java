package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Base class for the table CHSC_SECTION
 */
public abstract class 
_CHSC_SECTION
	extends DBObject
{
	// Column number definitions
	public static final int DB_COL_ManufacturerID	= 1;
	/**
	 * Column numbers are 1-based and follow the SELECT list order, so they double as JDBC column
	 * and parameter indexes in set(ResultSet), insert and update.
	 */
	public static final int DB_COL_CatalogID	= 2;
	public static final int DB_COL_SectionID	= 3;
	public static final int DB_COL_Description	= 4;

	// Data members to hold the row data in _CHSC_SECTION
	// Primary key versions of the fields - used in Where filters
	protected String strKeyManufacturerID;
	/**
	 * Key copies hold the primary key as last read or written, so the Where filter still finds the
	 * stored row after a key field has been edited.
	 */
	protected String strKeyCatalogID;
	protected String strKeySectionID;
	// Data members to hold the data fields
	protected String strManufacturerID;
	/**
	 * Current field values: setters change these, and insert and update write them.
	 */
	protected String strCatalogID;
	protected String strSectionID;
	protected String strDescription;

	/**
	 * Constructor assumes a ResultSet on the table CHSC_SECTION
	 * @param res is a ResultSet on the table CHSC_SECTION.
	 */
	public
		_CHSC_SECTION(
			ResultSet res
		)
		throws SQLException
	{
		set(res);
	}

	/**
	 * A new object starts with empty strings rather than nulls and is flagged as new.
	 */
	public
		_CHSC_SECTION()
		throws SQLException
	{
		// clear ignores the connection here, so passing null is allowed.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Gets the data field of a _CHSC_SECTION object by field name
	 * @param strFieldName is the id of the field needed.
	 * @return is the String data for field.
	 */
	public String
		get(
			String strFieldName
		)
	{
		// Name matching ignores case, so "sectionid" finds SectionID; a null name throws
		// NullPointerException.
		if ( strFieldName.compareToIgnoreCase("ManufacturerID") == 0 )
			return strManufacturerID;
		if ( strFieldName.compareToIgnoreCase("CatalogID") == 0 )
			return strCatalogID;
		if ( strFieldName.compareToIgnoreCase("SectionID") == 0 )
			return strSectionID;
		if ( strFieldName.compareToIgnoreCase("Description") == 0 )
			return strDescription;
		// An unknown field name gives null, the same as a field whose column was NULL.
		return null;
	}

	/**
	 * Sets the data field of a _CHSC_SECTION object by field name.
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
		// An unknown name is ignored without error; the names differ, so at most one setter runs.
		if ( strFieldName.compareToIgnoreCase("ManufacturerID") == 0 )
			setManufacturerID(strValue);
		if ( strFieldName.compareToIgnoreCase("CatalogID") == 0 )
			setCatalogID(strValue);
		if ( strFieldName.compareToIgnoreCase("SectionID") == 0 )
			setSectionID(strValue);
		if ( strFieldName.compareToIgnoreCase("Description") == 0 )
			setDescription(strValue);
	}

	/**
	 * Gets the data field of a _CHSC_SECTION object by field description
	 * @param nFieldID is the index of the field needed.
	 * @return is the String data for field.
	 */
	public String
		get(
			int nFieldID
		)
	{
		// Lookup by column number goes through the getters, so it gives the same values as get by
		// name.
		if ( nFieldID == DB_COL_ManufacturerID )
			return getManufacturerID();
		if ( nFieldID == DB_COL_CatalogID )
			return getCatalogID();
		if ( nFieldID == DB_COL_SectionID )
			return getSectionID();
		if ( nFieldID == DB_COL_Description )
			return getDescription();
		// A number outside 1 to 4 gives null.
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
		// These lengths match the limits the setters pass to testLenAndSet, 32 for the IDs and 255
		// for Description.
		if ( nFieldID == DB_COL_ManufacturerID )
			return 32;
		if ( nFieldID == DB_COL_CatalogID )
			return 32;
		if ( nFieldID == DB_COL_SectionID )
			return 32;
		if ( nFieldID == DB_COL_Description )
			return 255;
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
		if ( strFieldName.compareToIgnoreCase( "ManufacturerID" ) == 0 )
			return 32;
		if ( strFieldName.compareToIgnoreCase( "CatalogID" ) == 0 )
			return 32;
		if ( strFieldName.compareToIgnoreCase( "SectionID" ) == 0 )
			return 32;
		if ( strFieldName.compareToIgnoreCase( "Description" ) == 0 )
			return 255;
		return -1;
	}

	/**
	 * Sets the data field of a _CHSC_SECTION object by field definition.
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
		// Values go through the setters, so the length limit and dirty flag apply; unknown numbers
		// are ignored.
		if ( nFieldID == DB_COL_ManufacturerID )
			setManufacturerID(strValue);
		if ( nFieldID == DB_COL_CatalogID )
			setCatalogID(strValue);
		if ( nFieldID == DB_COL_SectionID )
			setSectionID(strValue);
		if ( nFieldID == DB_COL_Description )
			setDescription(strValue);
	}

	/**
	 * Get a comma delimited list of columns that make up the SELECT
	 * list for the table CHSC_SECTION
	 * @return is the list of columns
	 */
	public String
		getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * Get a comma delimited list of columns that make up the SELECT list for the table CHSC_SECTION
	 * @return is the list of columns.
	 */
	public static String
		getSelectListS()
	{
		// The column order here must match the DB_COL_ numbers and the read order in
		// set(ResultSet).
		return conditionSelectListS("MANUFACTURERID,CATALOGID,SECTIONID,DESCRIPTION");
	}

	/**
	 * Get a the database table name for a CHSC_SECTION object
	 * @return the table name.
	 */
	public String
		getTableName()
	{
		return "CHSC_SECTION";
	}

	/**
	 * Get a the database table name that this object works with
	 * (CHSC_SECTION).
	 * @return the table name.
	 */
	public static String
		getTableNameS()
	{
		return "CHSC_SECTION";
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
		// After clear the object is treated as new, so it is meant to be inserted rather than
		// updated.
		bNew = true;
		strManufacturerID = "";
		strCatalogID = "";
		strSectionID = "";
		strDescription = "";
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
		strManufacturerID = "";
		strCatalogID = "";
		strSectionID = "";
	}

	/**
	 * Set the data members of the _CHSC_SECTION object with the current row the ResultSet.
	 * @param res is a ResultSet on the table CHSC_SECTION.
	 * @throws SQLException if there is a problem in the database access.
	 */
	public void
		set(ResultSet res)
		throws SQLException
	{
		// A row loaded from the database is neither new nor dirty.
		bNew = false;
		bDirty = false;
		// Columns are read by position, so the ResultSet must use the column order of
		// getSelectListS.
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		// rtrim only removes trailing characters and runs only on non-null values, so a NULL
		// column stays null.
		if ( strManufacturerID != null )
			strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strCatalogID = res.getString(DB_COL_CatalogID);
		if ( strCatalogID != null )
			strCatalogID = StringExtras.rtrim(strCatalogID);
		strSectionID = res.getString(DB_COL_SectionID);
		if ( strSectionID != null )
			strSectionID = StringExtras.rtrim(strSectionID);
		strDescription = res.getString(DB_COL_Description);
		if ( strDescription != null )
			strDescription = StringExtras.rtrim(strDescription);

		// The key copies are taken after trimming, so the Where filter uses the same values the
		// getters return.
		strKeyManufacturerID = strManufacturerID;
		strKeyCatalogID = strCatalogID;
		strKeySectionID = strSectionID;
}
	/**
	 * Copy the all data members from the specified  _CHSC_SECTION object to this object.
	 * @param obj is the object to copy
	 */
	public void
		copyAll(_CHSC_SECTION obj)
	{
		// Only the data fields are copied; the key copies and the new and dirty flags keep their
		// own values.
		strManufacturerID = obj.strManufacturerID;
		strCatalogID = obj.strCatalogID;
		strSectionID = obj.strSectionID;
		strDescription = obj.strDescription;
	}

	/**
	 * Inserts a new row into the table CHSC_SECTION which represents the current
	 * contents of the _CHSC_SECTION object.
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
			conditionSelectListS("MANUFACTURERID,CATALOGID,SECTIONID,DESCRIPTION")+
			")VALUES(?,?,?,?)";

		// using a PreparedStatement avoids SQL syntax problems
		try(
			PreparedStatement stmt = conn.prepareStatement(strQuery);
		){
		// Parameter order follows the INSERT column list built just above.
		stmt.setString(DB_COL_ManufacturerID, strManufacturerID );
		stmt.setString(DB_COL_CatalogID, strCatalogID );
		stmt.setString(DB_COL_SectionID, strSectionID );
		stmt.setString(DB_COL_Description, strDescription );

		// If execute throws, the key copies and flags below stay unchanged, and the object still
		// counts as new.
		stmt.execute();
		}

		// reset the dirty bits
		strKeyManufacturerID = strManufacturerID;
		// From here on the Where filter points at the row just inserted.
		strKeyCatalogID = strCatalogID;
		strKeySectionID = strSectionID;
		bDirty = false;
		bNew = false;

		// do any post insert cleanup required by derived class
		postInsert(conn);
	}

	/**
	 * Updates the table CHSC_SECTION with the current contents of the
	 * _CHSC_SECTION object.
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
				"MANUFACTURERID=?," +
				"CATALOGID=?," +
				"SECTIONID=?," +
				"DESCRIPTION=? "
			)+
			getWhereFilter(conn);

		// use a prepared statement to set each of the field values.
		try(
			PreparedStatement stmt = conn.prepareStatement(strQuery);
		){
		// Parameters 1 to 4 fill the SET list; the Where filter is already part of the SQL text,
		// so it takes no parameters.
		stmt.setString(DB_COL_ManufacturerID, strManufacturerID );
		stmt.setString(DB_COL_CatalogID, strCatalogID );
		stmt.setString(DB_COL_SectionID, strSectionID );
		stmt.setString(DB_COL_Description, strDescription );

		// The dirty flag is cleared only after execute returns, so a failed update leaves the
		// object dirty.
		stmt.execute();

		// reset the dirty bit
		bDirty = false;
		strKeyManufacturerID = strManufacturerID;
		strKeyCatalogID = strCatalogID;
		strKeySectionID = strSectionID;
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

		String strQuery = " WHERE ManufacturerID" + " = "+quote(conn, strKeyManufacturerID);
		// All three key columns must match, so exactly one row is targeted, assuming they form the
		// primary key.
		strQuery += " AND CatalogID" + " = "+quote(conn, strKeyCatalogID);
		strQuery += " AND SectionID" + " = "+quote(conn, strKeySectionID);
		return strQuery;
	}

	/**
	 * Removes this row from the table CHSC_SECTION.
	 * @param conn is the Connection to the database
	 * @throws SQLException if the delete fails.
	 */
	public void
		delete(Connection conn)
		throws SQLException
	{
		preDelete(conn);
		// The key values are inserted as quoted text through quote rather than bound as
		// parameters.
		String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
		try(
			Statement stmt = conn.createStatement();
		){
		stmt.execute(strQuery);
		}
		// The object is not marked new, so a later update would target a row that no longer
		// exists.
		bDirty = false;
		postDelete(conn);
	}

	/**
	 * Gets the value of the ManufacturerID
	 * @return is the value of the field.
	 */
	public String
		getManufacturerID(
		// no parameters for this function
		)
	{
		return strManufacturerID;
	}

	/**
	 * Gets the value of the CatalogID
	 * @return is the value of the field.
	 */
	public String
		getCatalogID(
		// no parameters for this function
		)
	{
		return strCatalogID;
	}

	/**
	 * Gets the value of the SectionID
	 * @return is the value of the field.
	 */
	public String
		getSectionID(
		// no parameters for this function
		)
	{
		return strSectionID;
	}

	/**
	 * Gets the value of the Description
	 * @return is the value of the field.
	 */
	public String
		getDescription(
		// no parameters for this function
		)
	{
		return strDescription;
	}

	/**
	 * Sets the value of ManufacturerID.
	 * @param strManufacturerID is the new value for ManufacturerID.
	 */
	public void
		setManufacturerID(
			String strManufacturerID
		){
		// The value is stored and the object marked dirty only when it differs from the current
		// one.
		if(
			isChange(this.strManufacturerID, strManufacturerID)
		){
			// 32 matches getFieldLength for this column.
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}

	/**
	 * Sets the value of CatalogID.
	 * @param strCatalogID is the new value for CatalogID.
	 */
	public void
		setCatalogID(
			String strCatalogID
		){
		if(
			isChange(this.strCatalogID, strCatalogID)
		){
			this.strCatalogID = testLenAndSet(strCatalogID, 32);
			bDirty = true;
		}
	}

	/**
	 * Sets the value of SectionID.
	 * @param strSectionID is the new value for SectionID.
	 */
	public void
		setSectionID(
			String strSectionID
		){
		if(
			isChange(this.strSectionID, strSectionID)
		){
			this.strSectionID = testLenAndSet(strSectionID, 32);
			bDirty = true;
		}
	}

	/**
	 * Sets the value of Description.
	 * @param strDescription is the new value for Description.
	 */
	public void
		setDescription(
			String strDescription
		){
		if(
			isChange(this.strDescription, strDescription)
		){
			this.strDescription = testLenAndSet(strDescription, 255);
			bDirty = true;
		}
	}
	/**
	 * Returns a ResultSet with all data in the CHSC_SECTION table
	 * @return is ResultSet with all data in the CHSC_SECTION table
	 * @param conn is the Connection to the database
	 * @throws SQLException if there is a build query or db access failure
	 */
	public static ResultSet
		getAllRowsR(Connection conn)
		throws SQLException
	{
		// The Statement closes when whoever handles the returned ResultSet closes it.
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
	 * Returns a ResultSet with  data from the CHSC_SECTION table
	 * @return is ResultSet with the matching rows of the CHSC_SECTION table
	 * @param conn is the Connection to the database
	 * @param strManufacturerID is the value of ManufacturerID to match
	 * @param strCatalogID is the value of CatalogID to match
	 * @param strSectionID is the value of SectionID to match
	 * @throws SQLException if there is a build query or db access failure
	 */
	public static ResultSet
		getMatchingRowsR(
			Connection conn,
			String strManufacturerID,
			String strCatalogID,
			String strSectionID
		)
		throws SQLException
	{
		// Each non-null argument adds one condition; a null argument means no filter on that
		// column, so passing all nulls returns every row.
		String strWhere = " WHERE ";
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		if( strManufacturerID != null){
			strQuery += strWhere + " ManufacturerID = " + quote(conn, strManufacturerID);
			strWhere = " AND ";
		}

		if( strCatalogID != null){
			strQuery += strWhere + " CatalogID = " + quote(conn, strCatalogID);
			strWhere = " AND ";
		}

		if( strSectionID != null){
			strQuery += strWhere + " SectionID = " + quote(conn, strSectionID);
			strWhere = " AND ";
		}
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
