/*
 * Maps one row of the CHSC_DISTRIBUTOR_AUTOPOPULATE table onto an abstract DBObject subclass with
 * typed fields, access by name and by index, and JDBC insert, update and delete. Each instance
 * holds two copies of the four columns. The current values change through mutators that raise
 * bDirty. A key snapshot is taken whenever a row is loaded, inserted or updated. Update and delete
 * find their row through getWhereFilter, which uses all four snapshot columns, so a row can be
 * re-keyed by changing its values and calling update. The static getAllRowsR and getMatchingRowsR
 * return open ResultSets in select-list order, ready for the ResultSet constructor or
 * set(ResultSet).
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstract, so instances come from subclasses; bNew, bDirty, quote, isChange, testLenAndSet,
 * conditionSelectListS and the pre/post hooks are inherited from DBObject.
 */
public abstract  class _CHSC_DISTRIBUTOR_AUTOPOPULATE extends DBObject
	{
	// *********************************************************************
	// Data
	//
	// [DISTRIBUTORID] 
	public static final int DB_COL_DistributorID = 1;
	// [AutoRole] 
	public static final int DB_COL_AutoRole = 2;
	// [ContactDBID] 
	public static final int DB_COL_ContactDBID = 3;
	// [ContactID] 
	public static final int DB_COL_ContactID = 4;

	/**
	 * Key snapshot of the row as last read or written; getWhereFilter builds from these rather
	 * than the current values, and the mutators never touch them.
	 */
	protected String strKeyDistributorID;
	protected String strKeyAutoRole;
	protected String strKeyContactDBID;
	protected int nKeyContactID;

	/**
	 * Current values; the strings start as "" from clear, become null when set(ResultSet) reads
	 * SQL NULL, and are passed through testLenAndSet with 32 by the mutators.
	 */
	protected String strDistributorID;
	protected String strAutoRole;
	protected String strContactDBID;
	protected int nContactID;

	// *********************************************************************
	// Constructors / Init
	//
	public _CHSC_DISTRIBUTOR_AUTOPOPULATE( ResultSet res ) throws SQLException
		{
		set( res );
		// no other inits are needed at this time
		}

	/**
	 * Builds an unsaved record: bNew is true and the current fields hold empty strings and 0.
	 */
	public _CHSC_DISTRIBUTOR_AUTOPOPULATE( ) throws SQLException
		{
		clear( null );
		// also clear-out the keys
		clearKeys( null );
		}

	// *********************************************************************
	// Given field name, return field value
	//
	public String get( String fieldName )
		{
		// Names match regardless of case, so "contactid" and "CONTACTID" both hit; an unknown name
		// returns null.
		if( fieldName.compareToIgnoreCase( "DistributorID" ) == 0 )
			return strDistributorID;
		if( fieldName.compareToIgnoreCase( "AutoRole" ) == 0 )
			return strAutoRole;
		if( fieldName.compareToIgnoreCase( "ContactDBID" ) == 0 )
			return strContactDBID;
		// The int is returned as text, so a ContactID of 0 comes back as "0", not null.
		if( fieldName.compareToIgnoreCase( "ContactID" ) == 0 )
			return ""+nContactID;

		return null;
		}

	/**
	 * Routes to the mutators so dirty tracking still applies; an unknown name changes nothing, and
	 * ContactID text goes through intOrZero before setContactID.
	 */
	public void setByName( String fieldName, String strValue )
		{
		if( fieldName.compareToIgnoreCase( "DistributorID" ) == 0 )
			setDistributorID( strValue ) ;
		if( fieldName.compareToIgnoreCase( "AutoRole" ) == 0 )
			setAutoRole( strValue ) ;
		if( fieldName.compareToIgnoreCase( "ContactDBID" ) == 0 )
			setContactDBID( strValue ) ;
		if( fieldName.compareToIgnoreCase( "ContactID" ) == 0 )
			setContactID( intOrZero( strValue ) ) ;

		return ;
		}

	/**
	 * Same lookup as get(String) but keyed by the DB_COL_ numbers; any index outside 1 to 4
	 * returns null.
	 */
	public String get( int columnIndex )
		{
		if( columnIndex == DB_COL_DistributorID )
			return getDistributorID();
		if( columnIndex == DB_COL_AutoRole )
			return getAutoRole();
		if( columnIndex == DB_COL_ContactDBID )
			return getContactDBID();
		if( columnIndex == DB_COL_ContactID )
			return ""+getContactID();

		return null;
		}

	/**
	 * The string columns report 32, the limit their mutators pass to testLenAndSet; -1 is returned
	 * both for the int column and for an unknown index.
	 */
	public int getFieldLength( int columnIndex )
		{
		if( columnIndex == DB_COL_DistributorID )
			return 32;
		if( columnIndex == DB_COL_AutoRole )
			return 32;
		if( columnIndex == DB_COL_ContactDBID )
			return 32;
		if( columnIndex == DB_COL_ContactID )
			return -1;

		return -1 ; // no such field
		}

	public int getFieldLength( String fieldName )
		{
		if( fieldName.compareToIgnoreCase( "DistributorID" ) == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase( "AutoRole" ) == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase( "ContactDBID" ) == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase( "ContactID" ) == 0 )
			return -1;

		return -1 ; // no such field
		}

	/**
	 * Index-based twin of setByName, with the same dirty tracking and the same intOrZero step for
	 * ContactID.
	 */
	public void set( int columnIndex, String strValue )
		{
		if( columnIndex == DB_COL_DistributorID )
			setDistributorID( strValue ) ;
		if( columnIndex == DB_COL_AutoRole )
			setAutoRole( strValue ) ;
		if( columnIndex == DB_COL_ContactDBID )
			setContactDBID( strValue ) ;
		if( columnIndex == DB_COL_ContactID )
			setContactID( intOrZero( strValue ) ) ;

		return ;
		}
		
	public String getSelectList( )
		{
		return getSelectListS( );
		}

	public static String getSelectListS( )
		{
		// This order must stay aligned with the DB_COL_ constants, because set(ResultSet) reads
		// columns by position.
		return conditionSelectListS( "DISTRIBUTORID,AUTOROLE,CONTACTDBID,CONTACTID" );
		}

	public String getTableName( )
		{
		return "CHSC_DISTRIBUTOR_AUTOPOPULATE";
		}

	public static String getTableNameS( )
		{
		return "CHSC_DISTRIBUTOR_AUTOPOPULATE";
		}

	// *************************************************************************
	// Zero-out all fields. This does not change whether the object is
	// seen as "dirty" (changed).
	//
	public void clear( Connection conn )
		throws SQLException
		{
		// Marks the object new, but as the header says, bDirty keeps its value.
		bNew = true;

		strDistributorID = "";
		strAutoRole = "";
		strContactDBID = "";
		nContactID = 0;

		return;
		}

	// *************************************************************************
	// Zero-out all key fields.
	//
	public void clearKeys( Connection conn )
		throws SQLException
		{
		// Resets the same current-value fields as clear; the strKey snapshot fields are not
		// assigned here.
		bNew = true;

		strDistributorID = "";
		strAutoRole = "";
		strContactDBID = "";
		nContactID = 0;

		return;
		}

	// *********************************************************************
	// Loads this object's fields from the current row of the given
	// ResultSet, without doing I/O to the database. Also sets the key
	// fields, so the ResultSet must contain all key columns.
	//
	public void set( ResultSet res )
		throws SQLException
		{
		// After a load the object matches a stored row, so it is neither new nor dirty.
		bNew = false;
		bDirty = false;

		// getString yields null for SQL NULL; only non-null values are passed to
		// StringExtras.rtrim.
		strDistributorID = res.getString( DB_COL_DistributorID );
		if( strDistributorID != null )
			strDistributorID = StringExtras.rtrim( strDistributorID ) ;

		strAutoRole = res.getString( DB_COL_AutoRole );
		if( strAutoRole != null )
			strAutoRole = StringExtras.rtrim( strAutoRole ) ;

		strContactDBID = res.getString( DB_COL_ContactDBID );
		if( strContactDBID != null )
			strContactDBID = StringExtras.rtrim( strContactDBID ) ;

		// getInt returns 0 for SQL NULL, so a null ContactID cannot be told apart from 0 here.
		nContactID = res.getInt( DB_COL_ContactID );

		// set() always sets key fields!
		strKeyDistributorID = strDistributorID;
		strKeyAutoRole = strAutoRole;
		strKeyContactDBID = strContactDBID;
		nKeyContactID = nContactID;

		return;
		}

	// *********************************************************************
	// Copy data from another instance
	//
	public void copyAll( _CHSC_DISTRIBUTOR_AUTOPOPULATE obj )
		{
		// Copies only the current values; this object's key snapshot, bNew and bDirty stay as they
		// were, so a later update still targets this object's own stored row.
		strDistributorID = obj.strDistributorID;
		strAutoRole = obj.strAutoRole;
		strContactDBID = obj.strContactDBID;
		nContactID = obj.nContactID;

		return;
		}

	// *************************************************************************
	// Do Insert to database. If we have preinsert logic, be sure to leave it
	// for the more-derived Insert().
	//
	public void insert( Connection conn )
		throws SQLException
		{
		// The hook runs before the SQL is built, so a subclass can adjust the fields that will be
		// written.
		preInsert( conn ) ;
		String strQuery =
			"INSERT INTO "+getTableName()+"("+
				conditionSelectListS( "DISTRIBUTORID,AUTOROLE,CONTACTDBID,CONTACTID" )+")"+
				"VALUES"+
					"(?,?,?,?)";

		// Parameter indexes reuse the DB_COL_ numbers because the placeholders follow the same
		// column order; try-with-resources closes the statement even when execute throws.
		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
			{
			stmt.setString( DB_COL_DistributorID, strDistributorID );
			stmt.setString( DB_COL_AutoRole, strAutoRole );
			stmt.setString( DB_COL_ContactDBID, strContactDBID );
			stmt.setInt( DB_COL_ContactID, nContactID );

			stmt.execute();
			}

		// Reached only if execute succeeded; the written values become the key snapshot, so a
		// following update or delete finds this row.
		strKeyDistributorID = strDistributorID;
		strKeyAutoRole = strAutoRole;
		strKeyContactDBID = strContactDBID;
		nKeyContactID = nContactID;

		bDirty = false;
		bNew = false ;

		postInsert( conn ) ;

		return;
		}

	// *************************************************************************
	// Do Update to database. If we have preupdate logic, be sure to leave it
	// for the more-derived Update().
	//
	public void update( Connection conn )
		throws SQLException
		{
		preUpdate( conn ) ;
		// The SET list binds the current values while the WHERE part uses the key snapshot.
		// Example: a row loaded with DistributorID "D1", then given setDistributorID("D2"), is
		// written with DISTRIBUTORID "D2" where DistributorID matches "D1".
		String strQuery =
			"UPDATE "+getTableName()+" SET "+
				conditionSelectListS( "DISTRIBUTORID=?,AUTOROLE=?,CONTACTDBID=?,CONTACTID=? " ) +
				getWhereFilter( conn );

		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
			{
			stmt.setString( DB_COL_DistributorID, strDistributorID );
			stmt.setString( DB_COL_AutoRole, strAutoRole );
			stmt.setString( DB_COL_ContactDBID, strContactDBID );
			stmt.setInt( DB_COL_ContactID, nContactID );

			stmt.execute();

			// The snapshot is refreshed only after execute returns, so a failed update leaves the
			// old keys in place for a retry.
			bDirty = false;
			strKeyDistributorID = strDistributorID;
			strKeyAutoRole = strAutoRole;
			strKeyContactDBID = strContactDBID;
			nKeyContactID = nContactID;
			}

		postUpdate( conn ) ;

		return;
		}

	// *************************************************************************
	// Return where filter for key fields
	//
	public String getWhereFilter( Connection conn )
		{
		// Values go in as literals through quote rather than as bound parameters, so appending
		// this text after update's four placeholders leaves their indexes unchanged.
		String strQuery = " WHERE "+
			"DistributorID = " + quote( conn, strKeyDistributorID ) +
			" AND " +
			"AutoRole = " + quote( conn, strKeyAutoRole ) +
			" AND " +
			"ContactDBID = " + quote( conn, strKeyContactDBID ) +
			" AND " +
			"ContactID = " + quote( conn, nKeyContactID ) +
			"";

		return strQuery;
		}

	// *************************************************************************
	// Do DELETE from database. If we have predelete logic, be sure to leave
	// it for the more-derived Delete().
	//
	public void delete( Connection conn )
		throws SQLException
		{
		// Deletes by the key snapshot, so edits made to the current values since loading do not
		// change which row is removed.
		preDelete( conn ) ;

		String strQuery =
			"DELETE FROM "+getTableName() + getWhereFilter( conn );

		try( Statement stmt = conn.createStatement( ) )
			{
			stmt.execute( strQuery );
			}

		// bNew keeps its value after a delete.
		bDirty = false;
		postDelete( conn ) ;

		return;
		}

	// *********************************************************************
	// data accessors
	public String getDistributorID()
		{ return strDistributorID; }
	public String getAutoRole()
		{ return strAutoRole; }
	public String getContactDBID()
		{ return strContactDBID; }
	public int getContactID()
		{ return nContactID; }

	// *********************************************************************
	// data mutators
	public void setDistributorID( String strDistributorID )
		{
		// bDirty is raised only when isChange reports a difference, so setting the same value
		// again leaves a clean object clean.
		if( isChange( this.strDistributorID, strDistributorID ) )
			{
			this.strDistributorID = testLenAndSet( strDistributorID, 32 ) ;
			bDirty = true;
			}

		return;
		}

	public void setAutoRole( String strAutoRole )
		{
		if( isChange( this.strAutoRole, strAutoRole ) )
			{
			this.strAutoRole = testLenAndSet( strAutoRole, 32 ) ;
			bDirty = true;
			}

		return;
		}

	public void setContactDBID( String strContactDBID )
		{
		if( isChange( this.strContactDBID, strContactDBID ) )
			{
			this.strContactDBID = testLenAndSet( strContactDBID, 32 ) ;
			bDirty = true;
			}

		return;
		}

	public void setContactID( int nContactID )
		{
		// A plain int comparison takes the place of isChange here.
		if( this.nContactID != nContactID )
			{
			this.nContactID = nContactID;
			bDirty = true;
			}

		return;
		}

	// *********************************************************************
	// cache-less bulk-access query functions. Caller is responsible for
	// closing resource
	//
	// *********************************************************************
	// Return all-rows
	//
	public static ResultSet getAllRowsR( Connection conn )
		throws SQLException
		{
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement( );
		stmt.closeOnCompletion( );
		String strQuery =
			"SELECT "+getSelectListS( ) + " FROM "+getTableNameS( );

		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			// If the query fails, no ResultSet exists to trigger closeOnCompletion, so the
			// Statement is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
		}

	// *********************************************************************
	// Access by key index, any string keys may be null to cause "don't care"
	//
	public static ResultSet getMatchingRowsR( Connection conn, String strDistributorID, String strAutoRole, String strContactDBID, int nContactID )
		throws SQLException
		{
		// strWhere starts as " WHERE " and becomes " AND " after the first condition is added, so
		// only the first condition gets WHERE.
		String strWhere = " WHERE ";
		String strQuery =
			"SELECT "+getSelectListS( ) + " FROM "+getTableNameS( );

		if( strDistributorID != null )
			{
			strQuery += strWhere + " DistributorID = "+quote( conn, strDistributorID );
			strWhere = " AND ";
			}

		if( strAutoRole != null )
			{
			strQuery += strWhere + " AutoRole = "+quote( conn, strAutoRole );
			strWhere = " AND ";
			}

		if( strContactDBID != null )
			{
			strQuery += strWhere + " ContactDBID = "+quote( conn, strContactDBID );
			strWhere = " AND ";
			}
		// ContactID is always filtered, since an int cannot be null. Example: with all three
		// strings null and nContactID 7, the query ends with " WHERE  ContactID = " followed by
		// quote of 7.
		strQuery += strWhere + " ContactID = "+quote( conn, nContactID );
		strWhere = " AND ";

		Statement stmt = conn.createStatement( );
		stmt.closeOnCompletion( );

		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			// As in getAllRowsR, a failed query closes the Statement here; on success it closes
			// when the caller closes the returned ResultSet.
			stmt.close();
			throw e;
		}
		}
	}
