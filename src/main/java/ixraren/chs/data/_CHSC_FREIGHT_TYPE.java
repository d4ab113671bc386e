package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row object for table CHSC_FREIGHT_TYPE, keyed by FreightType. strKeyFreightType holds the key as
 * it was last read, inserted or updated, separately from strFreightType. Because of that, update can change
 * the key column itself.
 */
public abstract class _CHSC_FREIGHT_TYPE extends DBObject {

    /**
     * Column numbers are 1 relative and follow the order in getSelectListS, which set(ResultSet)
     * reads by position. If one of these changes, the other two must change with it.
     */
    public final static int DB_COL_FreightType = 1;
    public final static int DB_COL_SCAC = 2;
    public final static int DB_COL_FreightAllowance = 3;
    public final static int DB_COL_Stamp = 4;
    public final static int DB_COL_TransitTime = 5;
    public final static int DB_COL_WillCall = 6;
	
    /**
     * Only set(ResultSet), insert and update assign this field. Setters, clear, clearKeys and copyAll
     * leave it alone, so a new object has no key for update or delete until it has been inserted.
     */
    protected String	strKeyFreightType; 
    protected String	strFreightType; 
    protected String	strSCAC; 
    protected String	strFreightAllowance; 
    protected String	strStamp; 
    /**
     * As an int this field is never null. clear sets it to 0, and a NULL column also reads back as
     * 0.
     */
    protected int		nTransitTime; 
    protected String	strWillCall; 
	
	// Constructor to create a DBObject from a ResultSet that is positioned on the row of data
	public _CHSC_FREIGHT_TYPE ( ResultSet res ) throws SQLException{
		set ( res );
	}

	// Constructor to create a DBObject by itself, i.e. to insert rows in the database.
	public _CHSC_FREIGHT_TYPE () throws SQLException {
		clear ( null );
		clearKeys ( null );
	}

    /**
     * This method can be used to generically retrieve a field by it's column name.
     * The alpha comparison is case-insensitive and least type safe.
     * 
     * @param strCol - column name
     * @return String (NOTE: All other data types are represented as strings, integers, dates - the whole nine yards)
     */
    @Override
    public String get ( String strCol ) {
        // strCol must not be null. Names match case-insensitively, so "scac" works too. Any other
        // name gives null, the same as a null column value.
        if ( strCol.compareToIgnoreCase ( "FreightType" ) == 0 )
            return strFreightType;
        if ( strCol.compareToIgnoreCase ( "SCAC" ) == 0 )
            return strSCAC;
        if ( strCol.compareToIgnoreCase ( "FreightAllowance" ) == 0 )
            return strFreightAllowance;
        if ( strCol.compareToIgnoreCase ( "Stamp" ) == 0 )
            return strStamp;
        // The int is turned into text, so this branch never returns null. A value of 0 gives "0".
        if ( strCol.compareToIgnoreCase ( "TransitTime" ) == 0 )
            return "" + nTransitTime;
        if ( strCol.compareToIgnoreCase ( "WillCall" ) == 0 )
            return strWillCall;
        return null;
    }

    /**
     * This method can be used as an alternative to the 'setbyXXX' methods when trying to 'set' a lot of
     * DATA from a different database source.
     * The alpha comparison is case-insensitive and least type safe.
     */
    @Override
    public void setByName(String strCol, String strValue) {
        // Unknown names are ignored silently. Values pass through the setters, so they are
        // length-checked and mark the object dirty only when they differ.
        if ( strCol.compareToIgnoreCase ( "FreightType" ) == 0)
        	setFreightType ( strValue );
        if ( strCol.compareToIgnoreCase ( "SCAC" ) == 0)
        	setSCAC ( strValue );
        if ( strCol.compareToIgnoreCase ( "FreightAllowance" ) == 0)
        	setFreightAllowance ( strValue );
        if ( strCol.compareToIgnoreCase ( "Stamp" ) == 0)
        	setStamp ( strValue );
        // The text is turned into an int through intOrZero before it reaches the setter.
        if ( strCol.compareToIgnoreCase ( "TransitTime" ) == 0)
        	setTransitTime ( intOrZero ( strValue ) );
        if ( strCol.compareToIgnoreCase ( "WillCall" ) == 0)
        	setWillCall ( strValue );
    }

    /**
     * This method can be used to generically retrieve a field by it's column index.
     * The retrieved value is returned as a string.
     * 
     * @param nCol - column index (1 relative)
     * @return String
     */
    @Override
    public String get ( int nCol ) {
        // Numbers outside 1..6 give null.
        switch ( nCol ) {
			case DB_COL_FreightType:
				return getFreightType ();
			case DB_COL_SCAC:
				return getSCAC ();
			case DB_COL_FreightAllowance:
				return getFreightAllowance ();
			case DB_COL_Stamp:
				return getStamp ();
			case DB_COL_TransitTime:
				return "" + getTransitTime ();
			case DB_COL_WillCall:
				return getWillCall ();
        }
        return null;
	}

    /**
     * This method can be used to find the maximum length of the column
     * NOTE: For an SQL_TEXT type this is the length of the field.
     *       For other types it is the maximum length required to hold the ASCII representation of the data.
     * 
     * @param nCol - column index (1 relative)
     * @return int - length of the database field
     */
    @Override
    public int getFieldLength ( int nCol ) {
        // These limits must agree with the ones passed to testLenAndSet in the setters. -1 means
        // the column is unknown.
        switch ( nCol ) {
			case DB_COL_FreightType:
			return 32;
			case DB_COL_SCAC:
			return 4;
			case DB_COL_FreightAllowance:
			return 1;
			case DB_COL_Stamp:
			return 32;
			case DB_COL_TransitTime:
			// TransitTime is numeric and has no text limit. Its -1 looks the same as the result
			// for an unknown column.
			return -1;
			case DB_COL_WillCall:
			return 1;
        }
        return -1;
    }

    /**
     * This method can be used to find the maximum length of the column
     * NOTE: For an SQL_TEXT type this is the length of the field.
     *       For other types it is the maximum length required to hold the ASCII representation of the data.
     * 
     * @param strCol - column name
     * @return int - length of the database field
     */
    @Override
    public int getFieldLength ( String strCol ) {
        if ( strCol.compareToIgnoreCase ( "FreightType" ) == 0)
        	return 32;
        if ( strCol.compareToIgnoreCase ( "SCAC" ) == 0)
        	return 4;
        if ( strCol.compareToIgnoreCase ( "FreightAllowance" ) == 0)
        	return 1;
        if ( strCol.compareToIgnoreCase ( "Stamp" ) == 0)
        	return 32;
        // Same -1 as an unknown name, so callers cannot tell the two apart.
        if ( strCol.compareToIgnoreCase ( "TransitTime" ) == 0)
        	return -1;
        if ( strCol.compareToIgnoreCase ( "WillCall" ) == 0)
        	return 1;
        return -1;
    }

    /**
     * This method can be used to generically set a field by it's column index.
     * Numeric columns are converted with intOrZero.
     * 
     * @param nCol - column index - 1 relative
     * @param strValue - value to set in the column
     */
    @Override
    public void set ( int nCol, String strValue ) {
		switch ( nCol ) {
			case DB_COL_FreightType:
			setFreightType ( strValue );
			break;
			case DB_COL_SCAC:
			setSCAC ( strValue );
			break;
			case DB_COL_FreightAllowance:
			setFreightAllowance ( strValue );
			break;
			case DB_COL_Stamp:
			setStamp ( strValue );
			break;
			case DB_COL_TransitTime:
			setTransitTime ( intOrZero ( strValue ) );
			break;
			case DB_COL_WillCall:
			setWillCall ( strValue );
			break;
        }
    }

    /**
     * This method can be used to retrieve the comma delimited list of columns that will be referenced
     * when reading data in the DBObject.
     * 
     * @return String - comma delimited list of columns.
     */
    @Override
    public String getSelectList () {
        return getSelectListS ();
    }

    /**
     * This method can be used to retrieve the comma delimited list of columns that will be referenced
     * when reading data in the DBObject.
     * This is a static method and therefore does not require an instantiated instance of this object.
     * 
     * @return String - comma delimited list of columns.
     */
	public static String getSelectListS () {
        // This order fixes the positions read in set(ResultSet) and the DB_COL constants.
        return conditionSelectListS ( "FREIGHTTYPE,SCAC,FREIGHTALLOWANCE,STAMP,TRANSITTIME,WILLCALL"
        	);
    }

    /**
     * This method can be used to retrieve the table name used by this instantiation of the DBObject.
     * 
     * @return String - table name
     */
    @Override
	public String getTableName () {
		return "CHSC_FREIGHT_TYPE";
	}

    /**
     * This method can be used to retrieve the table name used by this object.
     * This is a static method and therefore does not require an instantiated instance of this object.
     * 
     * @return String - table name
     */
	public static String getTableNameS () {
		return "CHSC_FREIGHT_TYPE";
	}

    /**
     * This method can be used to initialize the data for this instance.
     * Text fields default to the EMPTY string "" and numeric fields to 0.
     * No access to the database is made during this method call.
     */
    @Override
    public void clear ( Connection conn ) throws SQLException {
        // bDirty is left unchanged here.
        bNew = true;
        strFreightType = "";
        strSCAC = "";
        strFreightAllowance = "";
        strStamp = "";
        nTransitTime = 0;
        strWillCall = "";
    }
    
    /**
     * This method can be used to initialize the key fields for this instance.
     * The key fields default to the EMPTY string "".
     * No access to the database is made during this method call.
     */
    @Override
    public void clearKeys ( Connection conn ) throws SQLException {
        bNew = true;
        strFreightType = "";
    }
	
    /**
     * This methods is used to initialize the data for this instance from a result set. The cursor is expected to point to a single
     * row in the result set. No error is checked, so data must be available!
     * 
     * @param res - ResultSet already pointing at a row in the table of interest.
     * @throws SQLException - any exceptions from the database.
     */
    @Override
    public void set ( ResultSet res ) throws SQLException {
        // A row just read matches the database, so it is neither new nor dirty.
        bNew = false;
        bDirty = false;
        // A NULL text column stays null. Only non-null values lose trailing blanks, so "LTL   "
        // becomes "LTL".
        strFreightType = res.getString ( DB_COL_FreightType );
		if ( strFreightType != null )
			strFreightType = StringExtras.rtrim ( strFreightType );
        strSCAC = res.getString ( DB_COL_SCAC );
		if ( strSCAC != null )
			strSCAC = StringExtras.rtrim ( strSCAC );
        strFreightAllowance = res.getString ( DB_COL_FreightAllowance );
		if ( strFreightAllowance != null )
			strFreightAllowance = StringExtras.rtrim ( strFreightAllowance );
        strStamp = res.getString ( DB_COL_Stamp );
		if ( strStamp != null )
			strStamp = StringExtras.rtrim ( strStamp );
        // getInt returns 0 for a NULL column, so after reading, NULL and 0 cannot be told apart.
        nTransitTime = res.getInt ( DB_COL_TransitTime );
        strWillCall = res.getString ( DB_COL_WillCall );
		if ( strWillCall != null )
			strWillCall = StringExtras.rtrim ( strWillCall );
        // set the copy of the original key fields.
        strKeyFreightType = strFreightType; 
    }

    /**
     * This method can be used to 'copy' data into this object from another object.  The 'copied' from object must be of the same type.
     * No row is inserted into the database and the dirty flag is left unchanged.
     * 
     * @param obj - object to copy from
     */
    public void copyAll ( _CHSC_FREIGHT_TYPE obj ) {
		// The key copy, bNew and bDirty are not copied. A later update still targets this object's
		// own row, now carrying obj's values.
		strFreightType = obj.strFreightType;
		strSCAC = obj.strSCAC;
		strFreightAllowance = obj.strFreightAllowance;
		strStamp = obj.strStamp;
		nTransitTime = obj.nTransitTime;
		strWillCall = obj.strWillCall;
    }

    /**
     * This method can be used to insert data associated with the DBObject into the database.
     * The method will generate the select list for the database table.
     * The DBObject should be 'newly created' or at least a 'clear' should have been issued.
     * After a successful call to 'insert' the object is no longer considered 'dirty', i.e. it accurately represents the database.
     * The keys used to access the data are updated.
     * 
     * @param conn - Database connection to use for the insert.
     * @throws SQLException - any exceptions from the database.
     */
    @Override
    public void insert ( Connection conn ) throws SQLException {
        preInsert ( conn );
        // The six ? marks and the parameter indexes must follow the column list order.
        String  strQuery = "INSERT INTO " + getTableName () + "(" + conditionSelectListS ( "FREIGHTTYPE,SCAC,FREIGHTALLOWANCE,STAMP,TRANSITTIME,WILLCALL" ) + ")VALUES(?,?,?,?,?,?)";
        try ( PreparedStatement stmt = conn.prepareStatement ( strQuery ) ) {
			stmt.setString ( DB_COL_FreightType, strFreightType );
			stmt.setString ( DB_COL_SCAC, strSCAC );
			stmt.setString ( DB_COL_FreightAllowance, strFreightAllowance );
			stmt.setString ( DB_COL_Stamp, strStamp );
			// TransitTime is the only parameter bound as an int.
			stmt.setInt ( DB_COL_TransitTime, nTransitTime );
			stmt.setString ( DB_COL_WillCall, strWillCall );
            stmt.execute ( );
        }
        //	reset the original keys; reset dirty; no longer new.
        strKeyFreightType = strFreightType;
        // If execute throws, none of the state below changes and postInsert is not run. The key
        // and flags still describe the earlier state.
        bDirty = false;
        bNew = false;
        postInsert ( conn );
    }

    /**
     * This method can be used to update the database with the data resident in this object.
     * After a successful call to 'update' the object is no longer considered 'dirty'.
     * The row is located by the key values the object was last read, inserted or updated with.
     * 
     * @param conn - Database connection to use for the update.
     * @throws SQLException - any exceptions from the database.
     */
    @Override
    public void update ( Connection conn ) throws SQLException {
        preUpdate ( conn );
        // The WHERE clause uses strKeyFreightType, so a changed strFreightType becomes the new key
        // of the old row. For example, read "LTL", call setFreightType("TL"), and update sets
        // FREIGHTTYPE to "TL" where FreightType is "LTL".
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS ( "FREIGHTTYPE=?,SCAC=?,FREIGHTALLOWANCE=?,STAMP=?,TRANSITTIME=?,WILLCALL=? "
								) + getWhereFilter ( conn );
		try ( PreparedStatement stmt = conn.prepareStatement ( strQuery ) ) {
			stmt.setString ( DB_COL_FreightType, strFreightType );
			stmt.setString ( DB_COL_SCAC, strSCAC );
			stmt.setString ( DB_COL_FreightAllowance, strFreightAllowance );
			stmt.setString ( DB_COL_Stamp, strStamp );
			// The parameter index must match TRANSITTIME's position, fifth, in the SET list.
			stmt.setInt ( DB_COL_TransitTime, nTransitTime );
			stmt.setString ( DB_COL_WillCall, strWillCall );
			stmt.execute ();
			// This is cleared only after execute returns. A failure leaves the object dirty and
			// skips postUpdate.
			bDirty = false;
			strKeyFreightType = strFreightType;
		}
        postUpdate ( conn );
	}

    /**
     * The filter is built from the key as last read, inserted or updated, passed through DBObject.quote,
     * not from the current strFreightType.
     */
    @Override
    public String getWhereFilter ( Connection conn ) {
	    // where clause depends upon the primary key (if defined) 	
        String strQuery = " WHERE FreightType = " + DBObject.quote ( conn, strKeyFreightType );
        return strQuery;
    }

    /**
     * This method can be used to delete the the row from the database associated with the keys used to access the row while this
     * DBObject was initialized.
     * 
     * @param conn - Database connection to use for the delete.
     * @throws SQLException - any exceptions from the database.
     */
    @Override
    public void delete ( Connection conn ) throws SQLException {
        preDelete ( conn );
        // Uses the same key filter as update. bNew is not set back, so the object still counts as
        // stored.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter ( conn );
		try ( Statement stmt = conn.createStatement ( ) ) {
			stmt.execute ( strQuery );
		}
		bDirty = false;
        postDelete ( conn );
	}
	
	/**
	 * Property FreightType
	 * 
	 * @return the FreightType for this row.
	*/
	public String  getFreightType () { 
		return strFreightType;
	}
	/**
	 * Property SCAC
	 * 
	 * @return the SCAC for this row.
	*/
	public String  getSCAC () { 
		return strSCAC;
	}
	/**
	 * Property FreightAllowance
	 * 
	 * @return the FreightAllowance for this row.
	*/
	public String  getFreightAllowance () { 
		return strFreightAllowance;
	}
	/**
	 * Property Stamp
	 * 
	 * @return the Stamp for this row.
	*/
	public String  getStamp () { 
		return strStamp;
	}
	/**
	 * Property TransitTime
	 * 
	 * @return the TransitTime for this row.
	*/
	public int  getTransitTime () { 
		return nTransitTime;
	}
	/**
	 * Property WillCall
	 * 
	 * @return the WillCall for this row.
	*/
	public String  getWillCall () { 
		return strWillCall;
	}
	/**
	 * Property FreightType
	 * 
	 * @param strFreightType to be assigned.
	*/
	public void setFreightType ( String strFreightType ) {
		// An equal value neither rewrites the field nor marks the object dirty. The limit 32
		// matches getFieldLength.
		if ( isChange ( this.strFreightType, strFreightType)){
			this.strFreightType = testLenAndSet ( strFreightType, 32 );
			bDirty = true;
		}
	}
	/**
	 * Property SCAC
	 * 
	 * @param strSCAC to be assigned.
	*/
	public void setSCAC ( String strSCAC ) {
		if ( isChange ( this.strSCAC, strSCAC)){
			// The limit 4 matches getFieldLength for SCAC.
			this.strSCAC = testLenAndSet ( strSCAC, 4 );
			bDirty = true;
		}
	}
	/**
	 * Property FreightAllowance
	 * 
	 * @param strFreightAllowance to be assigned.
	*/
	public void setFreightAllowance ( String strFreightAllowance ) {
		if ( isChange ( this.strFreightAllowance, strFreightAllowance)){
			// The limit 1 matches getFieldLength, so only a single character fits.
			this.strFreightAllowance = testLenAndSet ( strFreightAllowance, 1 );
			bDirty = true;
		}
	}
	/**
	 * Property Stamp
	 * 
	 * @param strStamp to be assigned.
	*/
	public void setStamp ( String strStamp ) {
		if ( isChange ( this.strStamp, strStamp)){
			// The limit 32 matches getFieldLength for Stamp.
			this.strStamp = testLenAndSet ( strStamp, 32 );
			bDirty = true;
		}
	}
	/**
	 * Property TransitTime
	 * 
	 * @param nTransitTime to be assigned.
	*/
	public void setTransitTime ( int nTransitTime ) {
		// This is a plain int comparison, and no length limit applies to this column.
		if ( this.nTransitTime != nTransitTime ){
			this.nTransitTime = nTransitTime;
			bDirty = true;
		}
	}
	/**
	 * Property WillCall
	 * 
	 * @param strWillCall to be assigned.
	*/
	public void setWillCall ( String strWillCall ) {
		if ( isChange ( this.strWillCall, strWillCall)){
			// The limit 1 matches getFieldLength, so only a single character fits.
			this.strWillCall = testLenAndSet ( strWillCall, 1 );
			bDirty = true;
		}
	}
    /**
     * This method will return the ResultSet for this filter.
     * This is a static method and therefore does not require an instantiated instance of this object.
     * 
     * @param conn - Database connection to use for the query.
     * @throws SQLException - any exceptions from the database.
     */
	public static ResultSet getAllRowsR ( Connection conn ) throws SQLException {
		// The statement is not closed here, because closing it would close the returned ResultSet.
		// Closing the ResultSet also closes it (closeOnCompletion).
		Statement stmt = conn.createStatement ();
		stmt.closeOnCompletion ();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS ();
		try {
			return stmt.executeQuery ( strQuery );
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}

    /**
     * This method will return the ResultSet for this filter.
     * This is a static method and therefore does not require an instantiated instance of this object.
     * 
     * @param conn - Database connection to use for the query.
     * @param strFreightType - restriction against this column.
     * @throws SQLException - any exceptions from the database.
     */
	public static ResultSet getMatchingRowsR ( Connection conn, String strFreightType ) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS ();
		// A null argument drops the filter and returns every row.
		if ( strFreightType != null ) {
			strQuery += strWhere + " FreightType = " + DBObject.quote ( conn, strFreightType );
			strWhere = " AND ";
		}
		Statement stmt = conn.createStatement ();
		stmt.closeOnCompletion ();
		try {
			return stmt.executeQuery ( strQuery );
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
}
