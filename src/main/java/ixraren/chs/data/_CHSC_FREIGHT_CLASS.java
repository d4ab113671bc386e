package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row object for table CHSC_FREIGHT_CLASS, keyed by FreightClass. strKeyFreightClass holds the key
 * as it was last read, inserted or updated, separately from strFreightClass. Because of that, update can
 * change the key column itself.
 */
public abstract class _CHSC_FREIGHT_CLASS extends DBObject {

    /**
     * Column numbers are 1 relative and follow the order in getSelectListS, which set(ResultSet)
     * reads by position. If one of these changes, the other two must change with it.
     */
    public final static int DB_COL_FreightClass = 1;
    public final static int DB_COL_Description = 2;
	
    /**
     * Only set(ResultSet), insert and update assign this field. Setters, clear, clearKeys and copyAll
     * leave it alone, so a new object has no key for update or delete until it has been inserted.
     */
    protected String	strKeyFreightClass; 
    protected String	strFreightClass; 
    protected String	strDescription; 
	
	// Constructor to create a DBObject from a ResultSet that is positioned on the row of data
	public _CHSC_FREIGHT_CLASS ( ResultSet res ) throws SQLException{
		set ( res );
	}

	// Constructor to create a DBObject by itself, i.e. to insert rows in the database.
	public _CHSC_FREIGHT_CLASS () throws SQLException {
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
        // strCol must not be null. Names match case-insensitively, so "freightclass" works too.
        // Any other name gives null, the same as a null column value.
        if ( strCol.compareToIgnoreCase ( "FreightClass" ) == 0 )
            return strFreightClass;
        if ( strCol.compareToIgnoreCase ( "Description" ) == 0 )
            return strDescription;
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
        if ( strCol.compareToIgnoreCase ( "FreightClass" ) == 0)
        	setFreightClass ( strValue );
        if ( strCol.compareToIgnoreCase ( "Description" ) == 0)
        	setDescription ( strValue );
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
        // Numbers outside 1..2 give null.
        switch ( nCol ) {
			case DB_COL_FreightClass:
				return getFreightClass ();
			case DB_COL_Description:
				return getDescription ();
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
			case DB_COL_FreightClass:
			return 32;
			case DB_COL_Description:
			return 255;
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
        if ( strCol.compareToIgnoreCase ( "FreightClass" ) == 0)
        	return 32;
        if ( strCol.compareToIgnoreCase ( "Description" ) == 0)
        	return 255;
        return -1;
    }

    /**
     * This method can be used to generically set a field by it's column index.
     * 
     * @param nCol - column index - 1 relative
     * @param strValue - value to set in the column
     */
    @Override
    public void set ( int nCol, String strValue ) {
		switch ( nCol ) {
			case DB_COL_FreightClass:
			setFreightClass ( strValue );
			break;
			case DB_COL_Description:
			setDescription ( strValue );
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
        return conditionSelectListS ( "FREIGHTCLASS,DESCRIPTION"
        	);
    }

    /**
     * This method can be used to retrieve the table name used by this instantiation of the DBObject.
     * 
     * @return String - table name
     */
    @Override
	public String getTableName () {
		return "CHSC_FREIGHT_CLASS";
	}

    /**
     * This method can be used to retrieve the table name used by this object.
     * This is a static method and therefore does not require an instantiated instance of this object.
     * 
     * @return String - table name
     */
	public static String getTableNameS () {
		return "CHSC_FREIGHT_CLASS";
	}

    /**
     * This method can be used to initialize the data for this instance.
     * All fields default to the EMPTY string "".
     * No access to the database is made during this method call.
     */
    @Override
    public void clear ( Connection conn ) throws SQLException {
        // bDirty is left unchanged here.
        bNew = true;
        strFreightClass = "";
        strDescription = "";
    }
    
    /**
     * This method can be used to initialize the key fields for this instance.
     * The key fields default to the EMPTY string "".
     * No access to the database is made during this method call.
     */
    @Override
    public void clearKeys ( Connection conn ) throws SQLException {
        bNew = true;
        strFreightClass = "";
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
        // A NULL column stays null. Only non-null values lose trailing blanks, so "50   " becomes
        // "50".
        strFreightClass = res.getString ( DB_COL_FreightClass );
		if ( strFreightClass != null )
			strFreightClass = StringExtras.rtrim ( strFreightClass );
        strDescription = res.getString ( DB_COL_Description );
		if ( strDescription != null )
			strDescription = StringExtras.rtrim ( strDescription );
        // set the copy of the original key fields.
        strKeyFreightClass = strFreightClass; 
    }

    /**
     * This method can be used to 'copy' data into this object from another object.  The 'copied' from object must be of the same type.
     * No row is inserted into the database and the dirty flag is left unchanged.
     * 
     * @param obj - object to copy from
     */
    public void copyAll ( _CHSC_FREIGHT_CLASS obj ) {
		// The key copy, bNew and bDirty are not copied. A later update still targets this object's
		// own row, now carrying obj's values.
		strFreightClass = obj.strFreightClass;
		strDescription = obj.strDescription;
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
        // The ? marks and the setString indexes must follow the column list order.
        String  strQuery = "INSERT INTO " + getTableName () + "(" + conditionSelectListS ( "FREIGHTCLASS,DESCRIPTION" ) + ")VALUES(?,?)";
        try ( PreparedStatement stmt = conn.prepareStatement ( strQuery ) ) {
			stmt.setString ( DB_COL_FreightClass, strFreightClass );
			stmt.setString ( DB_COL_Description, strDescription );
            stmt.execute ( );
        }
        //	reset the original keys; reset dirty; no longer new.
        strKeyFreightClass = strFreightClass;
        // If execute throws, none of the state below changes and postInsert is not run. The key
        // and flags still describe the earlier state.
        bDirty = false;
        bNew = false;
        postInsert ( conn );
    }

    /**
     * This method can be used to update the database with the data resident in this object.
     * After a successful call to 'update' the object is no longer considered 'dirty'.
     * The row is located by the key values the object was read, inserted or updated with.
     * 
     * @param conn - Database connection to use for the update.
     * @throws SQLException - any exceptions from the database.
     */
    @Override
    public void update ( Connection conn ) throws SQLException {
        preUpdate ( conn );
        // The WHERE clause uses strKeyFreightClass, so a changed strFreightClass becomes the new
        // key of the old row. For example, read "50", call setFreightClass("55"), and update sets
        // FREIGHTCLASS to "55" where FreightClass is "50".
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS ( "FREIGHTCLASS=?,DESCRIPTION=? "
								) + getWhereFilter ( conn );
		try ( PreparedStatement stmt = conn.prepareStatement ( strQuery ) ) {
			stmt.setString ( DB_COL_FreightClass, strFreightClass );
			stmt.setString ( DB_COL_Description, strDescription );
			stmt.execute ();
			// This is cleared only after execute returns. A failure leaves the object dirty and
			// skips postUpdate.
			bDirty = false;
			strKeyFreightClass = strFreightClass;
		}
        postUpdate ( conn );
	}

    /**
     * The filter is built from the key as last read, inserted or updated, passed through DBObject.quote,
     * not from the current strFreightClass.
     */
    @Override
    public String getWhereFilter ( Connection conn ) {
	    // where clause depends upon the primary key (if defined) 	
        String strQuery = " WHERE FreightClass = " + DBObject.quote ( conn, strKeyFreightClass );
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
	 * Property FreightClass
	 * 
	 * @return the FreightClass for this row.
	*/
	public String  getFreightClass () { 
		return strFreightClass;
	}
	/**
	 * Property Description
	 * 
	 * @return the Description for this row.
	*/
	public String  getDescription () { 
		return strDescription;
	}
	/**
	 * Property FreightClass
	 * 
	 * @param strFreightClass to be assigned.
	*/
	public void setFreightClass ( String strFreightClass ) {
		// An equal value neither rewrites the field nor marks the object dirty. The limit 32
		// matches getFieldLength.
		if ( isChange ( this.strFreightClass, strFreightClass)){
			this.strFreightClass = testLenAndSet ( strFreightClass, 32 );
			bDirty = true;
		}
	}
	/**
	 * Property Description
	 * 
	 * @param strDescription to be assigned.
	*/
	public void setDescription ( String strDescription ) {
		if ( isChange ( this.strDescription, strDescription)){
			// The limit 255 matches getFieldLength.
			this.strDescription = testLenAndSet ( strDescription, 255 );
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
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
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
     * @param strFreightClass - restriction against this column.
     * @throws SQLException - any exceptions from the database.
     */
	public static ResultSet getMatchingRowsR ( Connection conn, String strFreightClass ) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS ();
		// A null argument drops the filter and returns every row.
		if ( strFreightClass != null ) {
			strQuery += strWhere + " FreightClass = " + DBObject.quote ( conn, strFreightClass );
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
