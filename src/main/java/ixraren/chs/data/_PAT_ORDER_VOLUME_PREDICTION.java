package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Maps one row of PAT_ORDER_VOLUME_PREDICTION, keyed by release year, release month and
 * manufacturer. Column fields hold the values being edited, and the nKey/strKey fields hold the
 * key of the row in the database. bNew and bDirty track whether the object needs inserting or has
 * unsaved changes.
 */
public abstract class _PAT_ORDER_VOLUME_PREDICTION extends DBObject
{
	// Database Columns
	public final static int DB_COL_PATReleaseYear = 1;
	public final static int DB_COL_PATReleaseMonth = 2;
	public final static int DB_COL_ManufacturerID = 3;
	public final static int DB_COL_UpdateDate = 4;
	public final static int DB_COL_PATSalesCredit = 5;
	public final static int DB_COL_PATEarnings = 6;
	public final static int DB_COL_PATReleaseDate = 7;
	public final static int DB_COL_PATShipmentDate = 8;
	public final static int DB_COL_PATPaymentDate = 9;
	public final static int DB_COL_Accuracy = 10;

	// Key Fields
	protected int nKeyPATReleaseYear;
	protected int nKeyPATReleaseMonth;
	protected String strKeyManufacturerID;

	// Columns fields
	protected int nPATReleaseYear;
	protected int nPATReleaseMonth;
	protected String strManufacturerID;
	protected java.util.Date dateUpdateDate;
	protected BigDecimal bdPATSalesCredit;
	protected BigDecimal bdPATEarnings;
	protected java.util.Date datePATReleaseDate;
	protected java.util.Date datePATShipmentDate;
	protected java.util.Date datePATPaymentDate;
	protected BigDecimal bdAccuracy;

	/**
	 * Constructs a new instance of the _PAT_ORDER_VOLUME_PREDICTION class.
	 * @param rs a <code>ResultSet</code> containing the results of a query, which includes all table columns.
	 * @throws SQLException
	 */
	public _PAT_ORDER_VOLUME_PREDICTION( ResultSet rs ) throws SQLException
	{
		// set(rs) loads the row at the current cursor position, so rs must already be positioned
		// on a row.
		super();
		set( rs );
	}

	/**
	 * Constructs a new instance of the _PAT_ORDER_VOLUME_PREDICTION class.
	 * @throws SQLException
	 */
	public _PAT_ORDER_VOLUME_PREDICTION() throws SQLException
	{
		super();
		clear( null );
		clearKeys( null );
	}

	/**
	 * Retrieves the field value corresponding to the specified field name.
	 * @param strColumnName the name of the field for which the value is retrieved.
	 */
	@Override
	public String get( String strColumnName )
	{
		// Integer columns are turned into text with string concatenation, so 0 comes back as "0",
		// never null. Other columns can return null, and an unmatched name also returns null.
		if (strColumnName.compareToIgnoreCase("PATReleaseYear") == 0) return "" + nPATReleaseYear;
		if (strColumnName.compareToIgnoreCase("PATReleaseMonth") == 0) return "" + nPATReleaseMonth;
		if (strColumnName.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
		if (strColumnName.compareToIgnoreCase("UpdateDate") == 0) return getD2S( dateUpdateDate );
		if (strColumnName.compareToIgnoreCase("PATSalesCredit") == 0) return bdPATSalesCredit == null ? null : bdPATSalesCredit.toString();
		if (strColumnName.compareToIgnoreCase("PATEarnings") == 0) return bdPATEarnings == null ? null : bdPATEarnings.toString();
		if (strColumnName.compareToIgnoreCase("PATReleaseDate") == 0) return getD2S( datePATReleaseDate );
		if (strColumnName.compareToIgnoreCase("PATShipmentDate") == 0) return getD2S( datePATShipmentDate );
		if (strColumnName.compareToIgnoreCase("PATPaymentDate") == 0) return getD2S( datePATPaymentDate );
		if (strColumnName.compareToIgnoreCase("Accuracy") == 0) return bdAccuracy == null ? null : bdAccuracy.toString();
		return null;
	}

	/**
	 * Changes the contents of the field members that correspond to the specified field name.
	 * @param strColumnName the name of the field to change.
	 * @param strValue the string value that contains the new value to assign to the corresponding field member.
	 */
	@Override
	public void setByName( String strColumnName, String strValue )
	{
		// The checks are not chained with else, but the names are distinct, so at most one setter
		// runs. An unknown name changes nothing and leaves bDirty as it was.
		if (strColumnName.compareToIgnoreCase("PATReleaseYear") == 0) setPATReleaseYear( intOrZero( strValue ) );
		if (strColumnName.compareToIgnoreCase("PATReleaseMonth") == 0) setPATReleaseMonth( intOrZero( strValue ) );
		if (strColumnName.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID( strValue );
		if (strColumnName.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate( getS2D( strValue ) );
		if (strColumnName.compareToIgnoreCase("PATSalesCredit") == 0) setPATSalesCredit( bdOrZero( strValue ) );
		if (strColumnName.compareToIgnoreCase("PATEarnings") == 0) setPATEarnings( bdOrZero( strValue ) );
		if (strColumnName.compareToIgnoreCase("PATReleaseDate") == 0) setPATReleaseDate( getS2D( strValue ) );
		if (strColumnName.compareToIgnoreCase("PATShipmentDate") == 0) setPATShipmentDate( getS2D( strValue ) );
		if (strColumnName.compareToIgnoreCase("PATPaymentDate") == 0) setPATPaymentDate( getS2D( strValue ) );
		if (strColumnName.compareToIgnoreCase("Accuracy") == 0) setAccuracy( bdOrZero( strValue ) );
	}

	/**
	 * Retrieves the field value corresponding to the specified field column.
	 * @param nColumnIndex a numeric value that specifies the field column for which to retrieve the value.
	 */
	@Override
	public String get( int nColumnIndex )
	{
		// This version reads through the getters, while get(String) reads the fields directly. A
		// subclass that overrides a getter therefore changes only the result of this version.
		if (nColumnIndex == DB_COL_PATReleaseYear) return "" + getPATReleaseYear();
		if (nColumnIndex == DB_COL_PATReleaseMonth) return "" + getPATReleaseMonth();
		if (nColumnIndex == DB_COL_ManufacturerID) return getManufacturerID();
		if (nColumnIndex == DB_COL_UpdateDate) return getD2S( getUpdateDate() );
		if (nColumnIndex == DB_COL_PATSalesCredit) return getPATSalesCredit() == null ? null : getPATSalesCredit().toString();
		if (nColumnIndex == DB_COL_PATEarnings) return getPATEarnings() == null ? null : getPATEarnings().toString();
		if (nColumnIndex == DB_COL_PATReleaseDate) return getD2S( getPATReleaseDate() );
		if (nColumnIndex == DB_COL_PATShipmentDate) return getD2S( getPATShipmentDate() );
		if (nColumnIndex == DB_COL_PATPaymentDate) return getD2S( getPATPaymentDate() );
		if (nColumnIndex == DB_COL_Accuracy) return getAccuracy() == null ? null : getAccuracy().toString();
		return null;
	}

	/**
	 * Retrieves the length of the specified field column.
	 * @param nColumnIndex a numeric value that specifies column index (starting with 1) for which to retrieve the length.
	 */
	@Override
	public int getFieldLength( int nColumnIndex )
	{
		// -1 marks columns without a character or digit length, and it is also the answer for an
		// unknown index. 12 and 5 match the precision passed to doBDRounding in insert() and
		// update().
		if (nColumnIndex == DB_COL_PATReleaseYear) return -1;
		if (nColumnIndex == DB_COL_PATReleaseMonth) return -1;
		if (nColumnIndex == DB_COL_ManufacturerID) return 32;
		if (nColumnIndex == DB_COL_UpdateDate) return -1;
		if (nColumnIndex == DB_COL_PATSalesCredit) return 12;
		if (nColumnIndex == DB_COL_PATEarnings) return 12;
		if (nColumnIndex == DB_COL_PATReleaseDate) return -1;
		if (nColumnIndex == DB_COL_PATShipmentDate) return -1;
		if (nColumnIndex == DB_COL_PATPaymentDate) return -1;
		if (nColumnIndex == DB_COL_Accuracy) return 5;
		return -1;
	}

	/**
	 * Retrieves the length of the specified field.
	 * @param strFieldName a string value that specifies the field for which to retrieve the length.
	 */
	@Override
	public int getFieldLength( String strFieldName )
	{
		if (strFieldName.compareToIgnoreCase("PATReleaseYear") == 0) return -1;
		if (strFieldName.compareToIgnoreCase("PATReleaseMonth") == 0) return -1;
		if (strFieldName.compareToIgnoreCase("ManufacturerID") == 0) return 32;
		if (strFieldName.compareToIgnoreCase("UpdateDate") == 0) return -1;
		if (strFieldName.compareToIgnoreCase("PATSalesCredit") == 0) return 12;
		if (strFieldName.compareToIgnoreCase("PATEarnings") == 0) return 12;
		if (strFieldName.compareToIgnoreCase("PATReleaseDate") == 0) return -1;
		if (strFieldName.compareToIgnoreCase("PATShipmentDate") == 0) return -1;
		if (strFieldName.compareToIgnoreCase("PATPaymentDate") == 0) return -1;
		if (strFieldName.compareToIgnoreCase("Accuracy") == 0) return 5;
		return -1;
	}

	/**
	 * Changes the contents of the field members that correspond to the specified field column.
	 * @param nColumnIndex the column index of the field to change.
	 * @param strValue the string value that contains the new value to assign to the corresponding field member.
	 */
	@Override
	public void set( int nColumnIndex, String strValue )
	{
		if (nColumnIndex == DB_COL_PATReleaseYear) setPATReleaseYear( intOrZero( strValue ) );
		if (nColumnIndex == DB_COL_PATReleaseMonth) setPATReleaseMonth( intOrZero( strValue ) );
		if (nColumnIndex == DB_COL_ManufacturerID) setManufacturerID( strValue );
		if (nColumnIndex == DB_COL_UpdateDate) setUpdateDate( getS2D( strValue ) );
		if (nColumnIndex == DB_COL_PATSalesCredit) setPATSalesCredit( bdOrZero( strValue ) );
		if (nColumnIndex == DB_COL_PATEarnings) setPATEarnings( bdOrZero( strValue ) );
		if (nColumnIndex == DB_COL_PATReleaseDate) setPATReleaseDate( getS2D( strValue ) );
		if (nColumnIndex == DB_COL_PATShipmentDate) setPATShipmentDate( getS2D( strValue ) );
		if (nColumnIndex == DB_COL_PATPaymentDate) setPATPaymentDate( getS2D( strValue ) );
		if (nColumnIndex == DB_COL_Accuracy) setAccuracy( bdOrZero( strValue ) );
	}

	/**
	 * Retrieves a comma delimited string containing the fields defined for this object.
	 * @return A comma delimited string containing the fields for this object.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * Static method to retrieve a comma delimited string containing the fields defined for this type of object.
	 * @return A comma delimited string containing the fields for this object.
	 */
	public static String getSelectListS()
	{
		return conditionSelectListS("PATRELEASEYEAR,PATRELEASEMONTH,MANUFACTURERID,UPDATEDATE,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,ACCURACY");
	}

	/**
	 * Method to retrieve the table name associated with this object.
	 * @return A table name.
	 */
	@Override
	public String getTableName()
	{
		return "PAT_ORDER_VOLUME_PREDICTION";
	}

	/**
	 * Static method to retrieve the table name associated with this object.
	 * @return A table name.
	 */
	public static String getTableNameS()
	{
		return "PAT_ORDER_VOLUME_PREDICTION";
	}

	/**
	 * Clears the column fields and sets the DBObject instance for a new insert.
	 * @param conn an open and valid connection to a SQL database.
	 * @throws SQLException
	 */
	@Override
	public void clear( Connection conn ) throws SQLException
	{
		// Every column gets a non-null default, and the date columns all take getDBTime for the
		// given connection. The key snapshot is not touched here.
		bNew = true;
		nPATReleaseYear = 0;
		nPATReleaseMonth = 0;
		strManufacturerID = "";
		dateUpdateDate = getDBTime( conn );
		bdPATSalesCredit = BigDecimal.ZERO;
		bdPATEarnings = BigDecimal.ZERO;
		datePATReleaseDate = getDBTime( conn );
		datePATShipmentDate = getDBTime( conn );
		datePATPaymentDate = getDBTime( conn );
		bdAccuracy = BigDecimal.ZERO;
	}

	/**
	 * Clears the key fields that are unique to this object.
	 * @param conn an open and valid connection to a SQL database.
	 * @throws SQLException
	 */
	@Override
	public void clearKeys( Connection conn ) throws SQLException
	{
		// This resets the key columns and marks the object for insert. The nKey/strKey snapshot
		// fields themselves keep their values.
		bNew = true;
		nPATReleaseYear = 0;
		nPATReleaseMonth = 0;
		strManufacturerID = "";
	}

	/**
	 * Change the DBObject's contents based on the database contents for the row corresponding to the current record in rs.
	 * @param rs a ResultSet which includes all fields defined for this DBObject.
	 * @throws SQLException
	 */
	@Override
	public void set( ResultSet rs ) throws SQLException
	{
		bNew = false;
		bDirty = false;

		// Columns are read by position, so any query feeding this method must select them in the
		// order given by getSelectListS(), as getAllRowsR and getMatchingRowsR do; the DB_COL_
		// constants number the same positions.
		nPATReleaseYear = rs.getInt(DB_COL_PATReleaseYear);
		nPATReleaseMonth = rs.getInt(DB_COL_PATReleaseMonth);
		strManufacturerID = rs.getString(DB_COL_ManufacturerID);
		// ManufacturerID is right-trimmed only when read from a row, so padding returned by the
		// database does not reach the key snapshot or later comparisons.
		if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim( strManufacturerID );
		dateUpdateDate = rs.getTimestamp(DB_COL_UpdateDate);
		bdPATSalesCredit = rs.getBigDecimal(DB_COL_PATSalesCredit);
		bdPATEarnings = rs.getBigDecimal(DB_COL_PATEarnings);
		datePATReleaseDate = rs.getTimestamp(DB_COL_PATReleaseDate);
		datePATShipmentDate = rs.getTimestamp(DB_COL_PATShipmentDate);
		datePATPaymentDate = rs.getTimestamp(DB_COL_PATPaymentDate);
		bdAccuracy = rs.getBigDecimal(DB_COL_Accuracy);

		// The key fields are a snapshot of the row as loaded, and getWhereFilter builds from them
		// rather than from the current columns. Edits to year, month or manufacturer before
		// update() therefore still target the loaded row. Only this method, insert() and update()
		// copy the columns into the key fields.
		nKeyPATReleaseYear = nPATReleaseYear;
		nKeyPATReleaseMonth = nPATReleaseMonth;
		strKeyManufacturerID = strManufacturerID;
	}

	/**
	 * Copies all data members from another object instance of the same type.
	 * @param source the object instance from which to copy data.
	 */
	public void copyAll( _PAT_ORDER_VOLUME_PREDICTION source )
	{
		// Only the column fields are copied. Key fields, bNew and bDirty stay as they were, so
		// this object still updates or deletes its own row. Dates and BigDecimals are shared by
		// reference with the source.
		nPATReleaseYear = source.nPATReleaseYear;
		nPATReleaseMonth = source.nPATReleaseMonth;
		strManufacturerID = source.strManufacturerID;
		dateUpdateDate = source.dateUpdateDate;
		bdPATSalesCredit = source.bdPATSalesCredit;
		bdPATEarnings = source.bdPATEarnings;
		datePATReleaseDate = source.datePATReleaseDate;
		datePATShipmentDate = source.datePATShipmentDate;
		datePATPaymentDate = source.datePATPaymentDate;
		bdAccuracy = source.bdAccuracy;
	}

	/**
	 * Inserts the data record described by this object into the database.
	 * @param conn and open and valid connection to a SQL database.
	 * @throws SQLException
	 */
	@Override
	public void insert( Connection conn ) throws SQLException
	{
		preInsert( conn );		// virtual call if desired

		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("PATRELEASEYEAR,PATRELEASEMONTH,MANUFACTURERID,UPDATEDATE,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,ACCURACY") + ")VALUES(?,?,?,?,?,?,?,?,?,?)";
		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			// Parameter indexes must follow the column list in the INSERT text above. Reordering
			// either side alone shifts every value into the wrong column.
			stmt.setInt(DB_COL_PATReleaseYear, nPATReleaseYear );
			stmt.setInt(DB_COL_PATReleaseMonth, nPATReleaseMonth );
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID );
			// A null date is sent as SQL NULL. Otherwise it becomes a Timestamp built from its
			// millisecond value, which keeps the time of day.
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp( dateUpdateDate.getTime() ) );
			// The precision and scale passed here must follow the column definitions: 12 digits
			// with 2 after the point leave 10 before it, and Accuracy's 5 and 2 leave 3. The field
			// names identify the value to doBDRounding.
			stmt.setBigDecimal(DB_COL_PATSalesCredit, doBDRounding( "PATSalesCredit", bdPATSalesCredit, 12, 2) );
			stmt.setBigDecimal(DB_COL_PATEarnings, doBDRounding( "PATEarnings", bdPATEarnings, 12, 2) );
			stmt.setTimestamp(DB_COL_PATReleaseDate, datePATReleaseDate == null ? null : new java.sql.Timestamp( datePATReleaseDate.getTime() ) );
			stmt.setTimestamp(DB_COL_PATShipmentDate, datePATShipmentDate == null ? null : new java.sql.Timestamp( datePATShipmentDate.getTime() ) );
			stmt.setTimestamp(DB_COL_PATPaymentDate, datePATPaymentDate == null ? null : new java.sql.Timestamp( datePATPaymentDate.getTime() ) );
			stmt.setBigDecimal(DB_COL_Accuracy, doBDRounding( "Accuracy", bdAccuracy, 5, 2) );
			stmt.execute();
		}

		// The key snapshot and flags are set only after execute() returns. If the insert throws,
		// bNew and bDirty keep their earlier values and the where filter still holds the old keys.
		nKeyPATReleaseYear = nPATReleaseYear;
		nKeyPATReleaseMonth = nPATReleaseMonth;
		strKeyManufacturerID = strManufacturerID;

		bDirty = false;
		bNew = false;

		postInsert( conn );		// virtual call if desired
	}

	/**
	 * Updates an existing database record with the contents of this data object.
	 * @param conn
	 * @throws SQLException
	 * @note The database record that will be updated is the one described by the current key values of the object.
	 */
	@Override
	public void update( Connection conn ) throws SQLException
	{
		preUpdate( conn );		// virtual call if desired

		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("PATRELEASEYEAR=?,PATRELEASEMONTH=?,MANUFACTURERID=?,UPDATEDATE=?,PATSALESCREDIT=?,PATEARNINGS=?,PATRELEASEDATE=?,PATSHIPMENTDATE=?,PATPAYMENTDATE=?,ACCURACY=? ") + getWhereFilter( conn );
		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			// Parameters 1 to 10 fill the SET list. Key values in the WHERE clause are quoted into
			// the text by getWhereFilter rather than bound.
			stmt.setInt(DB_COL_PATReleaseYear, nPATReleaseYear );
			stmt.setInt(DB_COL_PATReleaseMonth, nPATReleaseMonth );
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID );
			stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp( dateUpdateDate.getTime() ) );
			stmt.setBigDecimal(DB_COL_PATSalesCredit, doBDRounding( "PATSalesCredit", bdPATSalesCredit, 12, 2) );
			stmt.setBigDecimal(DB_COL_PATEarnings, doBDRounding( "PATEarnings", bdPATEarnings, 12, 2) );
			stmt.setTimestamp(DB_COL_PATReleaseDate, datePATReleaseDate == null ? null : new java.sql.Timestamp( datePATReleaseDate.getTime() ) );
			stmt.setTimestamp(DB_COL_PATShipmentDate, datePATShipmentDate == null ? null : new java.sql.Timestamp( datePATShipmentDate.getTime() ) );
			stmt.setTimestamp(DB_COL_PATPaymentDate, datePATPaymentDate == null ? null : new java.sql.Timestamp( datePATPaymentDate.getTime() ) );
			stmt.setBigDecimal(DB_COL_Accuracy, doBDRounding( "Accuracy", bdAccuracy, 5, 2) );
			stmt.execute();

			// bDirty is cleared only once execute() has returned, so a failed update leaves the
			// object marked as changed. postUpdate still runs after a successful statement.
			bDirty = false;
			nKeyPATReleaseYear = nPATReleaseYear;
			nKeyPATReleaseMonth = nPATReleaseMonth;
			strKeyManufacturerID = strManufacturerID;
		}
		postUpdate( conn );		// virtual call if desired
	}

	/**
	 * Generate a filter appropriate for selecting the database row that corresponds to the current key values.
	 * @param conn and open and valid connection to a SQL database.
	 * @return a SQL query filter.
	 */
	public String getWhereFilter( Connection conn )
	{
		// The WHERE clause uses the key snapshot, not the current column values. Both update() and
		// delete() append it, so both act on the row last loaded, inserted or updated.
		String strQuery = " WHERE PATReleaseYear = " + quote( conn, nKeyPATReleaseYear ) + " AND PATReleaseMonth = " + quote( conn, nKeyPATReleaseMonth ) + " AND ManufacturerID = " + quote( conn, strKeyManufacturerID )  ;
		return strQuery;
	}

	/**
	 * Delete the database row that corresponds to the current key values.
	 * @param conn and open and valid connection to a SQL database.
	 * @throws SQLException
	 */
	@Override
	public void delete( Connection conn ) throws SQLException
	{
		preDelete( conn );		// virtual call if desired

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( conn );
		try( Statement stmt = conn.createStatement() )
		{
			// bNew is left as it was. Only bDirty is cleared after the row is removed.
			stmt.execute( strQuery );
		}

		bDirty = false;
		postDelete( conn );		// virtual call if desired
	}

	/**
	 * Retrieves the field value for the column PATReleaseYear of this object.
	 * @return int
	 */
	public int getPATReleaseYear()
	{
		return nPATReleaseYear;
	}

	/**
	 * Retrieves the field value for the column PATReleaseMonth of this object.
	 * @return int
	 */
	public int getPATReleaseMonth()
	{
		return nPATReleaseMonth;
	}

	/**
	 * Retrieves the field value for the column ManufacturerID of this object.
	 * @return String
	 */
	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	/**
	 * Retrieves the field value for the column UpdateDate of this object.
	 * @return java.util.Date
	 */
	public java.util.Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	/**
	 * Retrieves the field value for the column PATSalesCredit of this object.
	 * @return BigDecimal
	 */
	public BigDecimal getPATSalesCredit()
	{
		return bdPATSalesCredit;
	}

	/**
	 * Retrieves the field value for the column PATEarnings of this object.
	 * @return BigDecimal
	 */
	public BigDecimal getPATEarnings()
	{
		return bdPATEarnings;
	}

	/**
	 * Retrieves the field value for the column PATReleaseDate of this object.
	 * @return java.util.Date
	 */
	public java.util.Date getPATReleaseDate()
	{
		return datePATReleaseDate;
	}

	/**
	 * Retrieves the field value for the column PATShipmentDate of this object.
	 * @return java.util.Date
	 */
	public java.util.Date getPATShipmentDate()
	{
		return datePATShipmentDate;
	}

	/**
	 * Retrieves the field value for the column PATPaymentDate of this object.
	 * @return java.util.Date
	 */
	public java.util.Date getPATPaymentDate()
	{
		return datePATPaymentDate;
	}

	/**
	 * Retrieves the field value for the column Accuracy of this object.
	 * @return BigDecimal
	 */
	public BigDecimal getAccuracy()
	{
		return bdAccuracy;
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param nPATReleaseYear
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setPATReleaseYear( int nPATReleaseYear )
	{
		// bDirty is raised only on a real change, and setting the current value again leaves it
		// untouched.
		if (this.nPATReleaseYear != nPATReleaseYear)
		{
			this.nPATReleaseYear = nPATReleaseYear;
			bDirty = true;
		}
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param nPATReleaseMonth
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setPATReleaseMonth( int nPATReleaseMonth )
	{
		if (this.nPATReleaseMonth != nPATReleaseMonth)
		{
			this.nPATReleaseMonth = nPATReleaseMonth;
			bDirty = true;
		}
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param strManufacturerID
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setManufacturerID( String strManufacturerID )
	{
		if (isChange(this.strManufacturerID, strManufacturerID))
		{
			// The new value passes through testLenAndSet with 32, the same length getFieldLength
			// reports for ManufacturerID.
			this.strManufacturerID = testLenAndSet( strManufacturerID, 32 );
			bDirty = true;
		}
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param dateUpdateDate
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setUpdateDate( java.util.Date dateUpdateDate )
	{
		if (isChange(this.dateUpdateDate, dateUpdateDate))
		{
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param bdPATSalesCredit
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setPATSalesCredit( BigDecimal bdPATSalesCredit )
	{
		if (isChange(this.bdPATSalesCredit, bdPATSalesCredit))
		{
			this.bdPATSalesCredit = bdPATSalesCredit;
			bDirty = true;
		}
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param bdPATEarnings
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setPATEarnings( BigDecimal bdPATEarnings )
	{
		if (isChange(this.bdPATEarnings, bdPATEarnings))
		{
			this.bdPATEarnings = bdPATEarnings;
			bDirty = true;
		}
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param datePATReleaseDate
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setPATReleaseDate( java.util.Date datePATReleaseDate )
	{
		if (isChange(this.datePATReleaseDate, datePATReleaseDate))
		{
			this.datePATReleaseDate = datePATReleaseDate;
			bDirty = true;
		}
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param datePATShipmentDate
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setPATShipmentDate( java.util.Date datePATShipmentDate )
	{
		if (isChange(this.datePATShipmentDate, datePATShipmentDate))
		{
			this.datePATShipmentDate = datePATShipmentDate;
			bDirty = true;
		}
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param datePATPaymentDate
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setPATPaymentDate( java.util.Date datePATPaymentDate )
	{
		if (isChange(this.datePATPaymentDate, datePATPaymentDate))
		{
			this.datePATPaymentDate = datePATPaymentDate;
			bDirty = true;
		}
	}

	/**
	 * Assigns a new value for the column referenced by this object.
	 * @param bdAccuracy
	 * @note A correcponding call to update() is required to record the updated value into the database.
	 */
	public void setAccuracy( BigDecimal bdAccuracy )
	{
		if (isChange(this.bdAccuracy, bdAccuracy))
		{
			this.bdAccuracy = bdAccuracy;
			bDirty = true;
		}
	}

	/**
	* Static method that retrieves all records from the table defined for this object and returns a <code>ResultSet</code> containing
	* all columns/rows defined for this object's  table.
	* @param conn an open and valid connection to a SQL database.
	* @return a <code>ResultSet</code> containing the rows retrieved.
	* @throws SQLException
	**/
	public static ResultSet getAllRowsR( Connection conn ) throws SQLException
	{
		// The Statement is not closed here, because closing it would close the returned ResultSet.
		// Closing the ResultSet closes the statement through closeOnCompletion.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

	/**
	* Static method that retrieves all matching records from the table defined for this object and returns a <code>ResultSet</code> containing
	* all columns/rows matching the supplied parameters.
	* @param conn an open and valid connection to a SQL database.
	* @param nPATReleaseYear
	* @param nPATReleaseMonth
	* @param strManufacturerID nullable field; null matches any value
	* @return a <code>ResultSet</code> containing the rows retrieved.
	* @throws SQLException
	**/
	public static ResultSet getMatchingRowsR( Connection conn, int nPATReleaseYear,  int nPATReleaseMonth,  String strManufacturerID ) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		strQuery += strWhere + " PATReleaseYear = " + quote( conn, nPATReleaseYear );
		strWhere = " AND ";
		strQuery += strWhere + " PATReleaseMonth = " + quote( conn, nPATReleaseMonth );
		strWhere = " AND ";
		// Only ManufacturerID can be left out. A null value drops its condition, so every
		// manufacturer for the given year and month is returned. Year and month are always
		// filtered, so passing 0 matches only rows that store 0.
		if (strManufacturerID != null)		//  for nullable field
		{
			strQuery += strWhere + " ManufacturerID = " + quote( conn, strManufacturerID );
			strWhere = " AND ";
		} // end-if
		// As in getAllRowsR, the statement stays open with the returned ResultSet and closes
		// with it.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

}
