package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** This class is used to read from and update the table
 * CHSC_WHSE_AUDITLOCPART.
 */
public abstract class _CHSC_WHSE_AUDITLOCPART extends DBObject
{
	/**
	 * Column positions are 1-based and follow the order of getSelectListS(); set(ResultSet),
	 * get(int), set(int, String) and getFieldLength(int) all read them, so a new column must be
	 * added in the same place everywhere.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_AuditID = 2;
	public static final int DB_COL_WarehouseID = 3;
	public static final int DB_COL_WLocationID = 4;
	public static final int DB_COL_ManufacturerID = 5;
	public static final int DB_COL_PartNumber = 6;
	public static final int DB_COL_ExpectedCount = 7;
	public static final int DB_COL_CountOnHand = 8;
	public static final int DB_COL_Notes = 9;

	/**
	 * The strKey fields hold the key values as last read or written. getWhereFilter() matches on
	 * these, not on the current values, so setters can change key columns and update() still finds
	 * the original row.
	 */
	protected String strKeyDBID;
	protected int nKeyAuditID;
	protected String strKeyWarehouseID;
	protected String strKeyWLocationID;
	protected String strKeyManufacturerID;
	protected String strKeyPartNumber;
	protected String strDBID;
	protected int nAuditID;
	protected String strWarehouseID;
	protected String strWLocationID;
	protected String strManufacturerID;
	protected String strPartNumber;
	protected int nExpectedCount;
	protected int nCountOnHand;
	protected String strNotes;

	public _CHSC_WHSE_AUDITLOCPART( ResultSet res) throws SQLException
	{
		set( res);
	}

	/**
	 * Starts as a new, empty row: strings are "" and numbers are 0. The strKey fields are left
	 * null because neither clear call touches them.
	 */
	public _CHSC_WHSE_AUDITLOCPART() throws SQLException
	{
		clear( null);
		clearKeys( null);
	}

	/** Get the column value (as a String) for the specified column name.
	 * This allows all column values to be retrieved without knowing the precise type
	   of the value.
	 * @param fieldName	The column name to fetch the value for.
	 * @return The column value as a String (null for a null value or an unknown column name).
	 */
	public String get( String fieldName)
   {
   	// Matching ignores case, so "auditid" and "AUDITID" both work. A null fieldName throws
   	// NullPointerException. Numeric columns come back as text, for example "0", never null.
   	if ( fieldName.compareToIgnoreCase( "DBID") == 0)
   	{
   		return strDBID;
   	}
   	if ( fieldName.compareToIgnoreCase( "AuditID") == 0)
   	{
   		return ""+nAuditID;
   	}
   	if ( fieldName.compareToIgnoreCase( "WarehouseID") == 0)
   	{
   		return strWarehouseID;
   	}
   	if ( fieldName.compareToIgnoreCase( "WLocationID") == 0)
   	{
   		return strWLocationID;
   	}
   	if ( fieldName.compareToIgnoreCase( "ManufacturerID") == 0)
   	{
   		return strManufacturerID;
   	}
   	if ( fieldName.compareToIgnoreCase( "PartNumber") == 0)
   	{
   		return strPartNumber;
   	}
   	if ( fieldName.compareToIgnoreCase( "ExpectedCount") == 0)
   	{
   		return ""+nExpectedCount;
   	}
   	if ( fieldName.compareToIgnoreCase( "CountOnHand") == 0)
   	{
   		return ""+nCountOnHand;
   	}
   	if ( fieldName.compareToIgnoreCase( "Notes") == 0)
   	{
   		return strNotes;
   	}
   	return null;
   }

   /** Set the column value, using a String, based on the column name.
     This allows a field to be set without needing its precise type.
	  @param fieldName	The name of the field to be set. This must match one of the names contained in the select list in getSelectListS().
     @param strValue  The String value to which to set the column.
	 */
    public void setByName( String fieldName, String strValue)
   {
   	// There is no else between the branches and no final fallback, so an unknown name is silently
   	// ignored. Numeric columns go through intOrZero before the setter.
   	if ( fieldName.compareToIgnoreCase( "DBID") == 0)
   	{
   		setDBID( strValue);
   	}
   	if ( fieldName.compareToIgnoreCase( "AuditID") == 0)
   	{
   		setAuditID( intOrZero( strValue));
   	}
   	if ( fieldName.compareToIgnoreCase( "WarehouseID") == 0)
   	{
   		setWarehouseID( strValue);
   	}
   	if ( fieldName.compareToIgnoreCase( "WLocationID") == 0)
   	{
   		setWLocationID( strValue);
   	}
   	if ( fieldName.compareToIgnoreCase( "ManufacturerID") == 0)
   	{
   		setManufacturerID( strValue);
   	}
   	if ( fieldName.compareToIgnoreCase( "PartNumber") == 0)
   	{
   		setPartNumber( strValue);
   	}
   	if ( fieldName.compareToIgnoreCase( "ExpectedCount") == 0)
   	{
   		setExpectedCount( intOrZero( strValue));
   	}
   	if ( fieldName.compareToIgnoreCase( "CountOnHand") == 0)
   	{
   		setCountOnHand( intOrZero( strValue));
   	}
   	if ( fieldName.compareToIgnoreCase( "Notes") == 0)
   	{
   		setNotes( strValue);
   	}
   }

   /** Get the value of the specified column in the object record. The first
		column has an index of 1. The values are the same order as represented in
		the output of getSelectListS();
		@param index The index of the item to fetch. The first column is index 1.
		@return The value of the column (as a String) or null if index is invalid.
	 	*/
   public String get( int index)
   {
   	// Unknown indexes, including 0 and anything above 9, return null.
   	if ( index == DB_COL_DBID)
   	{
   		return getDBID();
   	}
   	if ( index == DB_COL_AuditID)
   	{
   		return ""+getAuditID();
   	}
   	if ( index == DB_COL_WarehouseID)
   	{
   		return getWarehouseID();
   	}
   	if ( index == DB_COL_WLocationID)
   	{
   		return getWLocationID();
   	}
   	if ( index == DB_COL_ManufacturerID)
   	{
   		return getManufacturerID();
   	}
   	if ( index == DB_COL_PartNumber)
   	{
   		return getPartNumber();
   	}
   	if ( index == DB_COL_ExpectedCount)
   	{
   		return ""+getExpectedCount();
   	}
   	if ( index == DB_COL_CountOnHand)
   	{
   		return ""+getCountOnHand();
   	}
   	if ( index == DB_COL_Notes)
   	{
   		return getNotes();
   	}
   	return null;
   }

   /** Get the maximum field length of the specified column representation.
		@param index The index of the item to fetch. The first column is index 1.
		@return The string size length, or -1 if the column has no fixed
		string length or index is invalid.
		@see get( int index)
	 	*/
   public int getFieldLength( int index)
   {
   	// These lengths must match the limits the setters pass to testLenAndSet (32, 256, or -1 for
   	// Notes). -1 also covers the int columns, which have no string length.
   	if ( index == DB_COL_DBID)
   	{
   		return 32;
   	}
   	if ( index == DB_COL_AuditID)
   	{
   		return -1;
   	}
   	if ( index == DB_COL_WarehouseID)
   	{
   		return 32;
   	}
   	if ( index == DB_COL_WLocationID)
   	{
   		return 32;
   	}
   	if ( index == DB_COL_ManufacturerID)
   	{
   		return 32;
   	}
   	if ( index == DB_COL_PartNumber)
   	{
   		return 256;
   	}
   	if ( index == DB_COL_ExpectedCount)
   	{
   		return -1;
   	}
   	if ( index == DB_COL_CountOnHand)
   	{
   		return -1;
   	}
   	if ( index == DB_COL_Notes)
   	{
   		return -1;
   	}
   	return -1;
   }

   /** Get the maximum field length of the specified column representation.
		@param fieldName The name of the column to fetch.
		@return The string size length, or -1 if the column has no fixed
		string length or the name is unknown.
	 	*/
   public int getFieldLength( String fieldName)
   {
   	if ( fieldName.compareToIgnoreCase( "DBID") == 0)
   	{
   		return 32;
   	}
   	if ( fieldName.compareToIgnoreCase( "AuditID") == 0)
   	{
   		return -1;
   	}
   	if ( fieldName.compareToIgnoreCase( "WarehouseID") == 0)
   	{
   		return 32;
   	}
   	if ( fieldName.compareToIgnoreCase( "WLocationID") == 0)
   	{
   		return 32;
   	}
   	if ( fieldName.compareToIgnoreCase( "ManufacturerID") == 0)
   	{
   		return 32;
   	}
   	if ( fieldName.compareToIgnoreCase( "PartNumber") == 0)
   	{
   		return 256;
   	}
   	if ( fieldName.compareToIgnoreCase( "ExpectedCount") == 0)
   	{
   		return -1;
   	}
   	if ( fieldName.compareToIgnoreCase( "CountOnHand") == 0)
   	{
   		return -1;
   	}
   	if ( fieldName.compareToIgnoreCase( "Notes") == 0)
   	{
   		return -1;
   	}
   	return -1;
   }
   /** Set the value of a column in the CHSC_WHSE_AUDITLOCPART table.
	    @param index The index of the column to set. The first column is index 1.
	    @param strValue The value to which the column should be changed.
	 	*/
   public void set( int index, String strValue)
   {
   	// An index outside 1 to 9 changes nothing. The call goes through the normal setters, so bDirty
   	// is set only when the value actually changes.
   	if ( index == DB_COL_DBID)
   	{
   		setDBID( strValue);
   	}
   	if ( index == DB_COL_AuditID)
   	{
   		setAuditID( intOrZero( strValue));
   	}
   	if ( index == DB_COL_WarehouseID)
   	{
   		setWarehouseID( strValue);
   	}
   	if ( index == DB_COL_WLocationID)
   	{
   		setWLocationID( strValue);
   	}
   	if ( index == DB_COL_ManufacturerID)
   	{
   		setManufacturerID( strValue);
   	}
   	if ( index == DB_COL_PartNumber)
   	{
   		setPartNumber( strValue);
   	}
   	if ( index == DB_COL_ExpectedCount)
   	{
   		setExpectedCount( intOrZero( strValue));
   	}
   	if ( index == DB_COL_CountOnHand)
   	{
   		setCountOnHand( intOrZero( strValue));
   	}
   	if ( index == DB_COL_Notes)
   	{
   		setNotes( strValue);
   	}
   }

	/** Get the SQL select list to use for the CHSC_WHSE_AUDITLOCPART
		table.
		@return This returns the list of columns (comma-delimited)
		to be used in a SQL select statement. The list consists of:
		DBID,AUDITID,WAREHOUSEID,WLOCATIONID,MANUFACTURERID,PARTNUMBER,EXPECTEDCOUNT,COUNTONHAND,NOTES */
	public String getSelectList()
	{
		return getSelectListS();
	}

	/** Get the SQL select list to use for the CHSC_WHSE_AUDITLOCPART
		table.
		@return This returns the list of columns (comma-delimited)
		to be used in a SQL select statement. The list consists of:
		DBID,AUDITID,WAREHOUSEID,WLOCATIONID,MANUFACTURERID,PARTNUMBER,EXPECTEDCOUNT,COUNTONHAND,NOTES */
	public static String getSelectListS()
	{
		return DBObject.conditionSelectListS( "DBID,AUDITID,WAREHOUSEID,WLOCATIONID,MANUFACTURERID,PARTNUMBER,EXPECTEDCOUNT,COUNTONHAND,NOTES");
	}

	/** Get the table name associated with this object.
		@return This returns the underlying SQL table name associated with
		this object. This can be used in a SQL statement to qualify
		the source table name (e.g., Select TableName.ColumnName from...)
	 	*/
	public String getTableName()
	{
		return "CHSC_WHSE_AUDITLOCPART";
	}

	/** Get the table name associated with this object.
		@return This returns the underlying SQL table name associated with
		this object. This can be used in a SQL statement to qualify
		the source table name (e.g., Select TableName.ColumnName from...)
	 	*/
	public static String getTableNameS()
	{
		return "CHSC_WHSE_AUDITLOCPART";
	}

	/** This clears the objects key values along with the columnar data itself. */
	public void clear( Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nAuditID = 0;
		strWarehouseID = "";
		strWLocationID = "";
		strManufacturerID = "";
		strPartNumber = "";
		nExpectedCount = 0;
		nCountOnHand = 0;
		strNotes = "";
	}

	/** This clears ONLY the objects key values. */
	public void clearKeys( Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nAuditID = 0;
		strWarehouseID = "";
		strWLocationID = "";
		strManufacturerID = "";
		strPartNumber = "";
	}

	/** The set() routines are used to initialize this object.
	 	@param res A result set whose columns are in the order of the select list
		for the object.
		@see getSelectListS
		@exception SQLException Thrown if there is an error translating data from the result set.
		*/
	public void set( ResultSet res) throws SQLException
   {
		// The row now comes from the database, so it is neither new nor modified.
		bNew = false;
		bDirty = false;
		// Reads by position, so the ResultSet columns must be in getSelectListS() order. A SQL
		// NULL string stays null. A SQL NULL number reads as 0, because that is what JDBC getInt
		// returns.
		strDBID = res.getString( DB_COL_DBID);
		if ( strDBID != null)
		{
			// Trailing blanks are trimmed before the key snapshot below, so later WHERE clauses
			// compare against the trimmed values.
			strDBID =  StringExtras.rtrim( strDBID);
		}
		nAuditID = res.getInt( DB_COL_AuditID);
		strWarehouseID = res.getString( DB_COL_WarehouseID);
		if ( strWarehouseID != null)
		{
			strWarehouseID =  StringExtras.rtrim( strWarehouseID);
		}
		strWLocationID = res.getString( DB_COL_WLocationID);
		if ( strWLocationID != null)
		{
			strWLocationID =  StringExtras.rtrim( strWLocationID);
		}
		strManufacturerID = res.getString( DB_COL_ManufacturerID);
		if ( strManufacturerID != null)
		{
			strManufacturerID =  StringExtras.rtrim( strManufacturerID);
		}
		strPartNumber = res.getString( DB_COL_PartNumber);
		if ( strPartNumber != null)
		{
			strPartNumber =  StringExtras.rtrim( strPartNumber);
		}
		nExpectedCount = res.getInt( DB_COL_ExpectedCount);
		nCountOnHand = res.getInt( DB_COL_CountOnHand);
		strNotes = res.getString( DB_COL_Notes);
		if ( strNotes != null)
		{
			strNotes =  StringExtras.rtrim( strNotes);
		}
		// The key snapshot has to come after every column is read and trimmed, so that it matches
		// what getWhereFilter() will send back.
		strKeyDBID = strDBID;
		nKeyAuditID = nAuditID;
		strKeyWarehouseID = strWarehouseID;
		strKeyWLocationID = strWLocationID;
		strKeyManufacturerID = strManufacturerID;
		strKeyPartNumber = strPartNumber;
	}

	/** This copies the column values of the specified object
		into this object. */
	public void copyAll( _CHSC_WHSE_AUDITLOCPART obj)
	{
		// Only column values are copied. The strKey fields, bNew and bDirty are left alone, so a
		// later update() still targets the row this object was read from.
		strDBID = obj.strDBID;
		nAuditID = obj.nAuditID;
		strWarehouseID = obj.strWarehouseID;
		strWLocationID = obj.strWLocationID;
		strManufacturerID = obj.strManufacturerID;
		strPartNumber = obj.strPartNumber;
		nExpectedCount = obj.nExpectedCount;
		nCountOnHand = obj.nCountOnHand;
		strNotes = obj.strNotes;
	}

	/** The insert() routine is used to add the current object
		as a row in the underlying table.
		@exception SQLException Thrown if the database operation fails.
		*/
	public void insert( Connection conn) throws SQLException
	{
		preInsert( conn);
		// The nine placeholders are bound by position below and must follow this column list.
		String strQuery = "INSERT INTO "+ getTableName() + "("+ conditionSelectListS( "DBID,AUDITID,WAREHOUSEID,WLOCATIONID,MANUFACTURERID,PARTNUMBER,EXPECTEDCOUNT,COUNTONHAND,NOTES") + ")VALUES(?,?,?,?,?,?,?,?,?)";
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery))
		{
			stmt.setString( DB_COL_DBID, strDBID);
			stmt.setInt( DB_COL_AuditID, nAuditID);
			stmt.setString( DB_COL_WarehouseID, strWarehouseID);
			stmt.setString( DB_COL_WLocationID, strWLocationID);
			stmt.setString( DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString( DB_COL_PartNumber, strPartNumber);
			stmt.setInt( DB_COL_ExpectedCount, nExpectedCount);
			stmt.setInt( DB_COL_CountOnHand, nCountOnHand);
			stmt.setString( DB_COL_Notes, strNotes);
			stmt.execute();
		}
		// These lines run only if execute() returned. If the insert throws, the object keeps its
		// old keys, stays new and postInsert is not called.
		strKeyDBID = strDBID;
		nKeyAuditID = nAuditID;
		strKeyWarehouseID = strWarehouseID;
		strKeyWLocationID = strWLocationID;
		strKeyManufacturerID = strManufacturerID;
		strKeyPartNumber = strPartNumber;
		bDirty = false;
		bNew = false;
		postInsert( conn);
	}


	/** The update() routine is used to modify the underlying row
		in the table with this object's values.
		@exception SQLException Thrown if the database operation fails.
		*/
	public void update( Connection conn) throws SQLException
	{
		preUpdate( conn);

		// Generate SQL string.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS( "DBID=?,AUDITID=?,WAREHOUSEID=?,WLOCATIONID=?,MANUFACTURERID=?,PARTNUMBER=?,EXPECTEDCOUNT=?,COUNTONHAND=?,NOTES=? ") + getWhereFilter( conn);

		// Execute SQL.
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery))
		{
			stmt.setString( DB_COL_DBID, strDBID);
			stmt.setInt( DB_COL_AuditID, nAuditID);
			stmt.setString( DB_COL_WarehouseID, strWarehouseID);
			stmt.setString( DB_COL_WLocationID, strWLocationID);
			stmt.setString( DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString( DB_COL_PartNumber, strPartNumber);
			stmt.setInt( DB_COL_ExpectedCount, nExpectedCount);
			stmt.setInt( DB_COL_CountOnHand, nCountOnHand);
			stmt.setString( DB_COL_Notes, strNotes);
			stmt.execute();
			// Like insert(), this copies current values into the strKey fields, so a later
			// update() or delete() filters on the keys just written.
			strKeyDBID = strDBID;
			nKeyAuditID = nAuditID;
			strKeyWarehouseID = strWarehouseID;
			strKeyWLocationID = strWLocationID;
			strKeyManufacturerID = strManufacturerID;
			strKeyPartNumber = strPartNumber;
			bDirty = false;
		}

		// Done.
		postUpdate( conn);
	}

	/** Build the WHERE clause matching the row by the key values last read or written. */
	public String getWhereFilter( Connection conn)
	{
		// Key values are inserted as literal text through quote() rather than as bound parameters.
		// AuditID is always compared, including when it is 0.
		String strQuery = " WHERE DBID = " + quote( conn, strKeyDBID) + " AND AuditID = " + quote( conn, nKeyAuditID) + " AND WarehouseID = " + quote( conn, strKeyWarehouseID) + " AND WLocationID = " + quote( conn, strKeyWLocationID) + " AND ManufacturerID = " + quote( conn, strKeyManufacturerID) + " AND PartNumber = " + quote( conn, strKeyPartNumber);
		return strQuery;
	}

	/** The delete() routine is used to delete the underlying row
		in the table which corresponds to this object's key values.
		@exception SQLException Thrown if the database operation fails.
		*/
	public void delete( Connection conn) throws SQLException
	{
		preDelete( conn);
		// The row to delete is picked by the key snapshot, not by the current column values. bNew
		// is left unchanged.
		String strQuery = "DELETE FROM "+ getTableName() + getWhereFilter( conn);
		try ( Statement stmt = conn.createStatement())
		{
			stmt.execute( strQuery);
		}
		bDirty = false;
		postDelete( conn);
	}

	/** Get the DBID column value for this row. */
	public String getDBID()
	{
		return strDBID;
	}

	/** Get the AuditID column value for this row. */
	public int getAuditID()
	{
		return nAuditID;
	}

	/** Get the WarehouseID column value for this row. */
	public String getWarehouseID()
	{
		return strWarehouseID;
	}

	/** Get the WLocationID column value for this row. */
	public String getWLocationID()
	{
		return strWLocationID;
	}

	/** Get the ManufacturerID column value for this row. */
	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	/** Get the PartNumber column value for this row. */
	public String getPartNumber()
	{
		return strPartNumber;
	}

	/** Get the ExpectedCount column value for this row. */
	public int getExpectedCount()
	{
		return nExpectedCount;
	}

	/** Get the CountOnHand column value for this row. */
	public int getCountOnHand()
	{
		return nCountOnHand;
	}

	/** Get the Notes column value for this row. */
	public String getNotes()
	{
		return strNotes;
	}

	/** Set the DBID column value for this row. */
	public void setDBID( String strDBID)
	{
		// bDirty is raised only when isChange reports a difference. The stored value passes
		// through testLenAndSet with the same limit getFieldLength reports.
		if ( isChange( this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet( strDBID, 32);
			bDirty = true;
		}
	}

	/** Set the AuditID column value for this row. */
	public void setAuditID( int nAuditID)
	{
		// Comparing ints with != marks the row dirty only on a real change. Setting the same value
		// twice leaves bDirty as it was.
		if ( this.nAuditID != nAuditID)
		{
			this.nAuditID = nAuditID;
			bDirty = true;
		}
	}

	/** Set the WarehouseID column value for this row. */
	public void setWarehouseID( String strWarehouseID)
	{
		if ( isChange( this.strWarehouseID, strWarehouseID))
		{
			this.strWarehouseID = testLenAndSet( strWarehouseID, 32);
			bDirty = true;
		}
	}

	/** Set the WLocationID column value for this row. */
	public void setWLocationID( String strWLocationID)
	{
		if ( isChange( this.strWLocationID, strWLocationID))
		{
			this.strWLocationID = testLenAndSet( strWLocationID, 32);
			bDirty = true;
		}
	}

	/** Set the ManufacturerID column value for this row. */
	public void setManufacturerID( String strManufacturerID)
	{
		if ( isChange( this.strManufacturerID, strManufacturerID))
		{
			this.strManufacturerID = testLenAndSet( strManufacturerID, 32);
			bDirty = true;
		}
	}

	/** Set the PartNumber column value for this row. */
	public void setPartNumber( String strPartNumber)
	{
		if ( isChange( this.strPartNumber, strPartNumber))
		{
			this.strPartNumber = testLenAndSet( strPartNumber, 256);
			bDirty = true;
		}
	}

	/** Set the ExpectedCount column value for this row. */
	public void setExpectedCount( int nExpectedCount)
	{
		if ( this.nExpectedCount != nExpectedCount)
		{
			this.nExpectedCount = nExpectedCount;
			bDirty = true;
		}
	}

	/** Set the CountOnHand column value for this row. */
	public void setCountOnHand( int nCountOnHand)
	{
		if ( this.nCountOnHand != nCountOnHand)
		{
			this.nCountOnHand = nCountOnHand;
			bDirty = true;
		}
	}

	/** Set the Notes column value for this row. */
	public void setNotes( String strNotes)
	{
		if ( isChange( this.strNotes, strNotes))
		{
			this.strNotes = testLenAndSet( strNotes, -1);
			bDirty = true;
		}
	}

	/** Get all rows in the table (for the object).
	 @param conn The open database connection to use for this routine.
	 @return A ResultSet containing all rows of the table (the ResultSet is open, so it must be closed by the caller). */
	public static ResultSet getAllRowsR( Connection conn) throws SQLException
	{
		// The returned ResultSet is still open, and the caller must close it.
		ResultSet rs = null;
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			rs = stmt.executeQuery( strQuery);
			stmt.closeOnCompletion();
			return rs;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

	/** Get all rows in the table that match the specified query condition.
	 @param conn The open database connection to use for this routine.
	 @param DBID The DBID value to be matched on. A null value means that this field should not be used as part of the query condition.
	 @param AuditID The AuditID value to be matched on. This field is always part of the query condition.
	 @param WarehouseID The WarehouseID value to be matched on. A null value means that this field should not be used as part of the query condition.
	 @param WLocationID The WLocationID value to be matched on. A null value means that this field should not be used as part of the query condition.
	 @param ManufacturerID The ManufacturerID value to be matched on. A null value means that this field should not be used as part of the query condition.
	 @param PartNumber The PartNumber value to be matched on. A null value means that this field should not be used as part of the query condition.
	 @return A ResultSet containing the matching rows of the table (the ResultSet is open, so it must be closed by the caller). */
	public static ResultSet getMatchingRowsR( Connection conn, String DBID, int AuditID, String WarehouseID, String WLocationID, String ManufacturerID, String PartNumber)  throws SQLException
	{
		String strQuery;
		ResultSet rs = null;
		// strWhere starts as " WHERE " and becomes " AND " after the first condition, so only the
		// first condition added gets WHERE.
		String strWhere = " WHERE ";
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if ( DBID != null)
		{
			strQuery = strQuery + strWhere + " DBID = " + quote( conn, DBID);
			strWhere = " AND ";
		}
		// AuditID is added without a null test because an int cannot be null. After this line
		// strWhere is always " AND ". For example, DBID null, AuditID 5 and PartNumber "P1" give
		// "... WHERE  AuditID = <5> AND  PartNumber = <P1>", each value as written by quote().
		strQuery = strQuery + strWhere + " AuditID = " + quote( conn, AuditID);
		strWhere = " AND ";
		if ( WarehouseID != null)
		{
			strQuery = strQuery + strWhere + " WarehouseID = " + quote( conn, WarehouseID);
			strWhere = " AND ";
		}
		if ( WLocationID != null)
		{
			strQuery = strQuery + strWhere + " WLocationID = " + quote( conn, WLocationID);
			strWhere = " AND ";
		}
		if ( ManufacturerID != null)
		{
			strQuery = strQuery + strWhere + " ManufacturerID = " + quote( conn, ManufacturerID);
			strWhere = " AND ";
		}
		if ( PartNumber != null)
		{
			strQuery = strQuery + strWhere + " PartNumber = " + quote( conn, PartNumber);
			strWhere = " AND ";
		}
		// The ResultSet is returned open, and the caller must close it.
		Statement stmt = conn.createStatement();
		try
		{
			rs = stmt.executeQuery( strQuery);
			stmt.closeOnCompletion();
			return rs;
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

}
