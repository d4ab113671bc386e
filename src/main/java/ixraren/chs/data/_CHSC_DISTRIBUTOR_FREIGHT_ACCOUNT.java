/*
 * Maps one row of the CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT table onto an abstract DBObject subclass.
 * The row is keyed by DistributorID and FreightType, and FreightAccount is its only non-key
 * column. Current values change through mutators that raise bDirty. A snapshot of the two key
 * columns is taken whenever a row is loaded, inserted or updated. Update and delete locate their
 * row through getWhereFilter, which is built from that snapshot, so changing a key and then
 * calling update moves the row to the new key. The static getAllRowsR and getMatchingRowsR return
 * open ResultSets in select-list order for set(ResultSet) to read.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract  class _CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT extends DBObject
	{
	// *********************************************************************
	// Data
	//
	// [DistributorID] 
	public static final int DB_COL_DistributorID = 1;
	// [FreightType] 
	public static final int DB_COL_FreightType = 2;
	// [FreightAccount] 
	public static final int DB_COL_FreightAccount = 3;

	/**
	 * Only the two key columns have a snapshot; FreightAccount never appears in a WHERE clause.
	 */
	protected String strKeyDistributorID;
	protected String strKeyFreightType;

	/**
	 * Current values; the strings begin as "" and can be null after set(ResultSet) reads SQL NULL.
	 */
	protected String strDistributorID;
	protected String strFreightType;
	protected String strFreightAccount;

	// *********************************************************************
	// Constructors / Init
	//
	public _CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT( ResultSet res ) throws SQLException
		{
		set( res );
		// no other inits are needed at this time
		}

	/**
	 * Creates an unsaved record with every field "" and bNew true.
	 */
	public _CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT( ) throws SQLException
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
		// Matching ignores case; any other name returns null.
		if( fieldName.compareToIgnoreCase( "DistributorID" ) == 0 )
			return strDistributorID;
		if( fieldName.compareToIgnoreCase( "FreightType" ) == 0 )
			return strFreightType;
		if( fieldName.compareToIgnoreCase( "FreightAccount" ) == 0 )
			return strFreightAccount;

		return null;
		}

	/**
	 * Goes through the mutators so dirty tracking and the 32 limit apply; an unknown name changes
	 * nothing.
	 */
	public void setByName( String fieldName, String strValue )
		{
		if( fieldName.compareToIgnoreCase( "DistributorID" ) == 0 )
			setDistributorID( strValue ) ;
		if( fieldName.compareToIgnoreCase( "FreightType" ) == 0 )
			setFreightType( strValue ) ;
		if( fieldName.compareToIgnoreCase( "FreightAccount" ) == 0 )
			setFreightAccount( strValue ) ;

		return ;
		}

	/**
	 * Index lookup; anything outside 1 to 3 returns null.
	 */
	public String get( int columnIndex )
		{
		if( columnIndex == DB_COL_DistributorID )
			return getDistributorID();
		if( columnIndex == DB_COL_FreightType )
			return getFreightType();
		if( columnIndex == DB_COL_FreightAccount )
			return getFreightAccount();

		return null;
		}

	/**
	 * All three columns report 32, the same limit the mutators pass to testLenAndSet; -1 means no
	 * such column.
	 */
	public int getFieldLength( int columnIndex )
		{
		if( columnIndex == DB_COL_DistributorID )
			return 32;
		if( columnIndex == DB_COL_FreightType )
			return 32;
		if( columnIndex == DB_COL_FreightAccount )
			return 32;

		return -1 ; // no such field
		}

	/**
	 * Name-based twin of the index version, using the same case-insensitive matching as
	 * get(String).
	 */
	public int getFieldLength( String fieldName )
		{
		if( fieldName.compareToIgnoreCase( "DistributorID" ) == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase( "FreightType" ) == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase( "FreightAccount" ) == 0 )
			return 32;

		return -1 ; // no such field
		}

	/**
	 * Same routing as setByName, keyed by DB_COL_ number, so dirty tracking still applies.
	 */
	public void set( int columnIndex, String strValue )
		{
		if( columnIndex == DB_COL_DistributorID )
			setDistributorID( strValue ) ;
		if( columnIndex == DB_COL_FreightType )
			setFreightType( strValue ) ;
		if( columnIndex == DB_COL_FreightAccount )
			setFreightAccount( strValue ) ;

		return ;
		}
		
	public String getSelectList( )
		{
		return getSelectListS( );
		}

	public static String getSelectListS( )
		{
		// This order must match the DB_COL_ numbers, because set(ResultSet) reads by position.
		return conditionSelectListS( "DISTRIBUTORID,FREIGHTTYPE,FREIGHTACCOUNT" );
		}

	public String getTableName( )
		{
		return "CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT";
		}

	public static String getTableNameS( )
		{
		return "CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT";
		}

	// *************************************************************************
	// Zero-out all fields. This does not change whether the object is
	// seen as "dirty" (changed).
	//
	public void clear( Connection conn )
		throws SQLException
		{
		// bNew becomes true, while bDirty keeps its value.
		bNew = true;

		strDistributorID = "";
		strFreightType = "";
		strFreightAccount = "";

		return;
		}

	// *************************************************************************
	// Zero-out all key fields.
	//
	public void clearKeys( Connection conn )
		throws SQLException
		{
		// Resets bNew and the current values of the two key columns; FreightAccount and the strKey
		// snapshot fields are not assigned here.
		bNew = true;

		strDistributorID = "";
		strFreightType = "";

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
		// A freshly loaded row matches the database, so the object is neither new nor dirty.
		bNew = false;
		bDirty = false;

		// A null from getString stays null; non-null values go through StringExtras.rtrim.
		strDistributorID = res.getString( DB_COL_DistributorID );
		if( strDistributorID != null )
			strDistributorID = StringExtras.rtrim( strDistributorID ) ;

		strFreightType = res.getString( DB_COL_FreightType );
		if( strFreightType != null )
			strFreightType = StringExtras.rtrim( strFreightType ) ;

		strFreightAccount = res.getString( DB_COL_FreightAccount );
		if( strFreightAccount != null )
			strFreightAccount = StringExtras.rtrim( strFreightAccount ) ;

		// set() always sets key fields!
		strKeyDistributorID = strDistributorID;
		strKeyFreightType = strFreightType;

		return;
		}

	// *********************************************************************
	// Copy data from another instance
	//
	public void copyAll( _CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT obj )
		{
		// Copies current values only; the key snapshot and flags stay, so update would write these
		// values over this object's own stored row.
		strDistributorID = obj.strDistributorID;
		strFreightType = obj.strFreightType;
		strFreightAccount = obj.strFreightAccount;

		return;
		}

	// *************************************************************************
	// Do Insert to database. If we have preinsert logic, be sure to leave it
	// for the more-derived Insert().
	//
	public void insert( Connection conn )
		throws SQLException
		{
		// The hook runs before the SQL is built, so a subclass can adjust the fields being
		// written.
		preInsert( conn ) ;
		String strQuery =
			"INSERT INTO "+getTableName()+"("+
				conditionSelectListS( "DISTRIBUTORID,FREIGHTTYPE,FREIGHTACCOUNT" )+")"+
				"VALUES"+
					"(?,?,?)";

		// Parameters 1 to 3 reuse the DB_COL_ numbers because the placeholders follow column
		// order; the statement closes even if execute throws.
		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
			{
			stmt.setString( DB_COL_DistributorID, strDistributorID );
			stmt.setString( DB_COL_FreightType, strFreightType );
			stmt.setString( DB_COL_FreightAccount, strFreightAccount );

			stmt.execute();
			}

		// Reached only after a successful execute; the inserted keys become the snapshot for a
		// later update or delete.
		strKeyDistributorID = strDistributorID;
		strKeyFreightType = strFreightType;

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
		// SET binds all three current values while WHERE uses the snapshot. Example: loaded with
		// FreightType "A" and then given setFreightType("B"), update writes FREIGHTTYPE "B" to the
		// row whose FreightType matched "A"; changing only FreightAccount leaves both key halves
		// alike.
		String strQuery =
			"UPDATE "+getTableName()+" SET "+
				conditionSelectListS( "DISTRIBUTORID=?,FREIGHTTYPE=?,FREIGHTACCOUNT=? " ) +
				getWhereFilter( conn );

		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
			{
			stmt.setString( DB_COL_DistributorID, strDistributorID );
			stmt.setString( DB_COL_FreightType, strFreightType );
			stmt.setString( DB_COL_FreightAccount, strFreightAccount );

			stmt.execute();

			// The snapshot is refreshed only after execute returns; on failure the old keys
			// remain.
			bDirty = false;
			strKeyDistributorID = strDistributorID;
			strKeyFreightType = strFreightType;
			}

		postUpdate( conn ) ;

		return;
		}

	// *************************************************************************
	// Return where filter for key fields
	//
	public String getWhereFilter( Connection conn )
		{
		// Literal values from quote add no placeholders, so update's three parameter indexes stay
		// valid once this text is appended.
		String strQuery = " WHERE "+
			"DistributorID = " + quote( conn, strKeyDistributorID ) +
			" AND " +
			"FreightType = " + quote( conn, strKeyFreightType ) +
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
		// Deletes by the key snapshot, so unsaved edits to the key fields do not change which row
		// is removed.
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
	public String getFreightType()
		{ return strFreightType; }
	public String getFreightAccount()
		{ return strFreightAccount; }

	// *********************************************************************
	// data mutators
	public void setDistributorID( String strDistributorID )
		{
		// bDirty is raised only when isChange reports a difference, so a repeated value leaves the
		// object clean.
		if( isChange( this.strDistributorID, strDistributorID ) )
			{
			this.strDistributorID = testLenAndSet( strDistributorID, 32 ) ;
			bDirty = true;
			}

		return;
		}

	public void setFreightType( String strFreightType )
		{
		if( isChange( this.strFreightType, strFreightType ) )
			{
			this.strFreightType = testLenAndSet( strFreightType, 32 ) ;
			bDirty = true;
			}

		return;
		}

	public void setFreightAccount( String strFreightAccount )
		{
		if( isChange( this.strFreightAccount, strFreightAccount ) )
			{
			this.strFreightAccount = testLenAndSet( strFreightAccount, 32 ) ;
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
			// A failed query leaves no ResultSet to close the Statement through closeOnCompletion,
			// so it is closed here before rethrowing.
			stmt.close();
			throw e;
		}
		}

	// *********************************************************************
	// Access by key index, any keys may be null to cause "don't care"
	//
	public static ResultSet getMatchingRowsR( Connection conn, String strDistributorID, String strFreightType )
		throws SQLException
		{
		// strWhere switches from " WHERE " to " AND " once the first condition is added.
		String strWhere = " WHERE ";
		String strQuery =
			"SELECT "+getSelectListS( ) + " FROM "+getTableNameS( );

		if( strDistributorID != null )
			{
			strQuery += strWhere + " DistributorID = "+quote( conn, strDistributorID );
			strWhere = " AND ";
			}

		if( strFreightType != null )
			{
			strQuery += strWhere + " FreightType = "+quote( conn, strFreightType );
			strWhere = " AND ";
			}

		// With both arguments null, no condition is added and every row is returned, as in
		// getAllRowsR. With only strFreightType "F", the query ends with " WHERE  FreightType = "
		// followed by quote of "F".
		Statement stmt = conn.createStatement( );
		stmt.closeOnCompletion( );

		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			// On success the Statement closes when the caller closes the returned ResultSet; on
			// failure it is closed here.
			stmt.close();
			throw e;
		}
		}
	}
