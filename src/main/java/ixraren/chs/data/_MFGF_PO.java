/*
 * Maps one row of the MFGF_PO table onto an object that can be loaded, edited, inserted, updated
 * and deleted over JDBC. A row enters through set(ResultSet) or starts blank through clear. Field
 * setters, or the index and name based set methods, change values and raise bDirty. insert and
 * update bind every column by its DB_COL_ position, while update and delete pick their row through
 * getWhereFilter and the key copies strKeyREPPODBID and nKeyREPPOID. The pre and post hooks from
 * DBObject are called around each write, and the class is abstract, so callers work with a
 * subclass.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

// ---------------------------------------------------------------------------
public abstract class _MFGF_PO extends DBObject
{
	/** COLUMN INDICES **/
	public static final int DB_COL_REPPODBID			=  1;
	/**
	 * The constants from DB_COL_REPPODBID on are 1-based positions shared by getSelectListS,
	 * set(ResultSet) and the INSERT and UPDATE placeholders. Reordering one list without the
	 * others shifts every value into the wrong column.
	 */
	public static final int DB_COL_REPPOID				=  2;
	/**
	 * RepresentativeID through LastUpdate continue the numbering without gaps, so the highest
	 * index, 36, equals both the column count and the number of question marks in insert and
	 * update.
	 */
	public static final int DB_COL_RepresentativeID		=  3;
	public static final int DB_COL_REPQuoteDBID			=  4;
	public static final int DB_COL_REPQuoteID			=  5;
	public static final int DB_COL_MFGQuoteNumber		=  6;
	public static final int DB_COL_ProjectName			=  7;
	public static final int DB_COL_LocationCity			=  8;
	public static final int DB_COL_LocationState		=  9;
	public static final int DB_COL_PONumber				= 10;
	public static final int DB_COL_SoldName				= 11;
	public static final int DB_COL_SoldLine1			= 12;
	public static final int DB_COL_SoldLine2			= 13;
	public static final int DB_COL_SoldCity				= 14;
	public static final int DB_COL_SoldState			= 15;
	public static final int DB_COL_SoldZip				= 16;
	public static final int DB_COL_SoldCounty			= 17;
	public static final int DB_COL_SoldCountry			= 18;
	public static final int DB_COL_ShipName				= 19;
	public static final int DB_COL_ShipLine1			= 20;
	public static final int DB_COL_ShipLine2			= 21;
	public static final int DB_COL_ShipCity				= 22;
	public static final int DB_COL_ShipState			= 23;
	public static final int DB_COL_ShipZip				= 24;
	public static final int DB_COL_ShipCounty			= 25;
	public static final int DB_COL_ShipCountry			= 26;
	public static final int DB_COL_BillName				= 27;
	public static final int DB_COL_BillLine1			= 28;
	public static final int DB_COL_BillLine2			= 29;
	public static final int DB_COL_BillCity				= 30;
	public static final int DB_COL_BillState			= 31;
	public static final int DB_COL_BillZip				= 32;
	public static final int DB_COL_BillCounty			= 33;
	public static final int DB_COL_BillCountry			= 34;
	public static final int DB_COL_EntryDate			= 35;
	/**
	 * LastUpdate at 36 is the final position; another column would take 37 and need a matching
	 * entry in every list, chain, getter and setter in this class.
	 */
	public static final int DB_COL_LastUpdate			= 36;

	/** MEMBERS **/
	// TABLE COLUMNS
	protected String					strKeyREPPODBID;
	/**
	 * nKeyREPPOID and strKeyREPPODBID above are copies of the key as last read, inserted or updated. They,
	 * not the editable key fields, select the row for update and delete. clear and clearKeys leave
	 * them untouched.
	 */
	protected int						nKeyREPPOID;
	/**
	 * strREPPODBID and nREPPOID are the editable key fields. Changing them through their setters
	 * alters the key values that insert writes, and the values update writes into the key columns,
	 * but not which row update or delete selects.
	 */
	protected String					strREPPODBID;
	protected int						nREPPOID;
	protected String					strRepresentativeID;
	protected String					strREPQuoteDBID;
	/**
	 * nREPQuoteID, like nREPPOID, is a plain int and cannot hold an absent value; clear sets it to
	 * 0 and a NULL column also loads as 0.
	 */
	protected int						nREPQuoteID;
	protected String					strMFGQuoteNumber;
	protected String					strProjectName;
	protected String					strLocationCity;
	protected String					strLocationState;
	protected String					strPONumber;
	protected String					strSoldName;
	protected String					strSoldLine1;
	protected String					strSoldLine2;
	protected String					strSoldCity;
	protected String					strSoldState;
	protected String					strSoldZip;
	protected String					strSoldCounty;
	protected String					strSoldCountry;
	protected String					strShipName;
	protected String					strShipLine1;
	protected String					strShipLine2;
	protected String					strShipCity;
	protected String					strShipState;
	protected String					strShipZip;
	protected String					strShipCounty;
	protected String					strShipCountry;
	protected String					strBillName;
	protected String					strBillLine1;
	protected String					strBillLine2;
	protected String					strBillCity;
	protected String					strBillState;
	protected String					strBillZip;
	protected String					strBillCounty;
	protected String					strBillCountry;
	/**
	 * clear fills dateEntryDate and dateLastUpdate through getDBTime, and set(ResultSet) fills
	 * them through getTimestamp; after a load they are null when the column was SQL NULL.
	 */
	protected Date						dateEntryDate;
	protected Date						dateLastUpdate;



	/*****
	 *****	CONSTRUCTORS
	 *****/
	/**
	 ** use the given result set to initialize the object
  	 **/
	public _MFGF_PO( ResultSet res ) throws SQLException
	{
		set( res );
	}
	// ---------------------------------------------------------------------------





	/**
	 ** initilize all members to empty
  	 **/
	public _MFGF_PO( ) throws SQLException
	{	
		// clear and clearKeys both run with no connection, so the two dates come from
		// getDBTime(null).
		clear(null);		
		// clearKeys repeats part of what clear has just done, setting bNew and the two key fields
		// again. Neither call touches strKeyREPPODBID or nKeyREPPOID, so on a new object they keep
		// the Java defaults null and 0 until insert or set(ResultSet) fills them.
		clearKeys(null);
	}
	// ---------------------------------------------------------------------------



	/*****
	 *****	extended column access through methods
	 *****/
	/**
	 ** access columns via number
  	 **/
	public String get( int nCol )
	{
		// The numbers here repeat the DB_COL_ constants as literals, so both must change together.
		// Integer columns come back as decimal text, e.g. REPPOID 42 as "42"; dates go through
		// getD2S.
		if( nCol == DB_COL_REPPODBID )
			return( getREPPODBID( ) );
		// Integer columns are turned into text by string concatenation, which never yields null,
		// so a cleared REPPOID reads as "0", not "".
		if( nCol == DB_COL_REPPOID )
			return( ""+getREPPOID( ) );
		// Text columns return the field itself, so the result is "" after clear and may be null
		// after a load from a SQL NULL column.
		if( nCol == DB_COL_RepresentativeID )
			return( getRepresentativeID( ) );
		if( nCol == DB_COL_REPQuoteDBID )
			return( getREPQuoteDBID( ) );
		if( nCol == DB_COL_REPQuoteID )
			return( ""+getREPQuoteID( ) );
		if( nCol == DB_COL_MFGQuoteNumber )
			return( getMFGQuoteNumber( ) );
		if( nCol == DB_COL_ProjectName )
			return( getProjectName( ) );
		if( nCol == DB_COL_LocationCity )
			return( getLocationCity( ) );
		if( nCol == DB_COL_LocationState )
			return( getLocationState( ) );
		if( nCol == DB_COL_PONumber )
			return( getPONumber( ) );
		if( nCol == DB_COL_SoldName )
			return( getSoldName( ) );
		if( nCol == DB_COL_SoldLine1 )
			return( getSoldLine1( ) );
		if( nCol == DB_COL_SoldLine2 )
			return( getSoldLine2( ) );
		if( nCol == DB_COL_SoldCity )
			return( getSoldCity( ) );
		if( nCol == DB_COL_SoldState )
			return( getSoldState( ) );
		if( nCol == DB_COL_SoldZip )
			return( getSoldZip( ) );
		if( nCol == DB_COL_SoldCounty )
			return( getSoldCounty( ) );
		if( nCol == DB_COL_SoldCountry )
			return( getSoldCountry( ) );
		if( nCol == DB_COL_ShipName )
			return( getShipName( ) );
		if( nCol == DB_COL_ShipLine1 )
			return( getShipLine1( ) );
		if( nCol == DB_COL_ShipLine2 )
			return( getShipLine2( ) );
		if( nCol == DB_COL_ShipCity )
			return( getShipCity( ) );
		if( nCol == DB_COL_ShipState )
			return( getShipState( ) );
		if( nCol == DB_COL_ShipZip )
			return( getShipZip( ) );
		if( nCol == DB_COL_ShipCounty )
			return( getShipCounty( ) );
		if( nCol == DB_COL_ShipCountry )
			return( getShipCountry( ) );
		if( nCol == DB_COL_BillName )
			return( getBillName( ) );
		if( nCol == DB_COL_BillLine1 )
			return( getBillLine1( ) );
		if( nCol == DB_COL_BillLine2 )
			return( getBillLine2( ) );
		if( nCol == DB_COL_BillCity )
			return( getBillCity( ) );
		if( nCol == DB_COL_BillState )
			return( getBillState( ) );
		if( nCol == DB_COL_BillZip )
			return( getBillZip( ) );
		if( nCol == DB_COL_BillCounty )
			return( getBillCounty( ) );
		if( nCol == DB_COL_BillCountry )
			return( getBillCountry( ) );
		// Date columns pass the stored Date to getD2S, so the text format is whatever that helper
		// produces; set(int) reads such text back through getS2D.
		if( nCol == DB_COL_EntryDate )
			return( getD2S(getEntryDate( ) ) );
		if( nCol == DB_COL_LastUpdate )
			return( getD2S(getLastUpdate( ) ) );
		// Any index outside 1 to 36 returns null, not an exception.
		return( null );
	}
	// ---------------------------------------------------------------------------


	/**
	 ** access columns via the column name
  	 **/
	public String get( String strCol )
	{
		// Names match case-insensitively, so "reppodbid" and "REPPODBID" both hit. A null strCol
		// throws NullPointerException. Fields are read directly and give the same values as the
		// getters.
		if( strCol.compareToIgnoreCase( "REPPODBID" ) == 0 )
			return( strREPPODBID );
		if( strCol.compareToIgnoreCase( "REPPOID" ) == 0 )
			return( ""+nREPPOID );
		// Text columns return the field directly, bypassing getRepresentativeID and the other
		// getters, so a subclass that overrides a getter changes the result of get(int) but not of
		// this lookup.
		if( strCol.compareToIgnoreCase( "RepresentativeID" ) == 0 )
			return( strRepresentativeID );
		if( strCol.compareToIgnoreCase( "REPQuoteDBID" ) == 0 )
			return( strREPQuoteDBID );
		if( strCol.compareToIgnoreCase( "REPQuoteID" ) == 0 )
			return( ""+nREPQuoteID );
		if( strCol.compareToIgnoreCase( "MFGQuoteNumber" ) == 0 )
			return( strMFGQuoteNumber );
		if( strCol.compareToIgnoreCase( "ProjectName" ) == 0 )
			return( strProjectName );
		if( strCol.compareToIgnoreCase( "LocationCity" ) == 0 )
			return( strLocationCity );
		if( strCol.compareToIgnoreCase( "LocationState" ) == 0 )
			return( strLocationState );
		if( strCol.compareToIgnoreCase( "PONumber" ) == 0 )
			return( strPONumber );
		if( strCol.compareToIgnoreCase( "SoldName" ) == 0 )
			return( strSoldName );
		if( strCol.compareToIgnoreCase( "SoldLine1" ) == 0 )
			return( strSoldLine1 );
		if( strCol.compareToIgnoreCase( "SoldLine2" ) == 0 )
			return( strSoldLine2 );
		if( strCol.compareToIgnoreCase( "SoldCity" ) == 0 )
			return( strSoldCity );
		if( strCol.compareToIgnoreCase( "SoldState" ) == 0 )
			return( strSoldState );
		if( strCol.compareToIgnoreCase( "SoldZip" ) == 0 )
			return( strSoldZip );
		if( strCol.compareToIgnoreCase( "SoldCounty" ) == 0 )
			return( strSoldCounty );
		if( strCol.compareToIgnoreCase( "SoldCountry" ) == 0 )
			return( strSoldCountry );
		if( strCol.compareToIgnoreCase( "ShipName" ) == 0 )
			return( strShipName );
		if( strCol.compareToIgnoreCase( "ShipLine1" ) == 0 )
			return( strShipLine1 );
		if( strCol.compareToIgnoreCase( "ShipLine2" ) == 0 )
			return( strShipLine2 );
		if( strCol.compareToIgnoreCase( "ShipCity" ) == 0 )
			return( strShipCity );
		if( strCol.compareToIgnoreCase( "ShipState" ) == 0 )
			return( strShipState );
		if( strCol.compareToIgnoreCase( "ShipZip" ) == 0 )
			return( strShipZip );
		if( strCol.compareToIgnoreCase( "ShipCounty" ) == 0 )
			return( strShipCounty );
		if( strCol.compareToIgnoreCase( "ShipCountry" ) == 0 )
			return( strShipCountry );
		if( strCol.compareToIgnoreCase( "BillName" ) == 0 )
			return( strBillName );
		if( strCol.compareToIgnoreCase( "BillLine1" ) == 0 )
			return( strBillLine1 );
		if( strCol.compareToIgnoreCase( "BillLine2" ) == 0 )
			return( strBillLine2 );
		if( strCol.compareToIgnoreCase( "BillCity" ) == 0 )
			return( strBillCity );
		if( strCol.compareToIgnoreCase( "BillState" ) == 0 )
			return( strBillState );
		if( strCol.compareToIgnoreCase( "BillZip" ) == 0 )
			return( strBillZip );
		if( strCol.compareToIgnoreCase( "BillCounty" ) == 0 )
			return( strBillCounty );
		if( strCol.compareToIgnoreCase( "BillCountry" ) == 0 )
			return( strBillCountry );
		// Dates pass the field itself to getD2S, the same helper get(int) uses, so both lookups
		// format a date the same way.
		if( strCol.compareToIgnoreCase( "EntryDate" ) == 0 )
			return( getD2S(dateEntryDate ) );
		if( strCol.compareToIgnoreCase( "LastUpdate" ) == 0 )
			return( getD2S(dateLastUpdate ) );
		// An unknown name returns null.
		return( null );
	}
	// ---------------------------------------------------------------------------



	/**
	 ** return the field length
  	 **/
	public int getFieldLength( int nCol )
	{
		// These lengths must agree with the limits the setters pass to testLenAndSet, e.g.
		// SoldState 2, SoldZip 10, SoldCountry 3. Integer and date columns report -1.
		if( nCol == DB_COL_REPPODBID )
			return( 32 );
		// -1 marks REPPOID as having no character limit, since insert and update bind it with
		// setInt rather than setString.
		if( nCol == DB_COL_REPPOID )
			return( -1 );
		if( nCol == DB_COL_RepresentativeID )
			return( 32 );
		if( nCol == DB_COL_REPQuoteDBID )
			return( 32 );
		if( nCol == DB_COL_REPQuoteID )
			return( -1 );
		if( nCol == DB_COL_MFGQuoteNumber )
			return( 32 );
		// ProjectName and LocationCity allow 255 characters while LocationState allows only 32.
		// The Sold, Ship and Bill blocks follow their own pattern: City 64, State 2, Zip 10,
		// County 32 and Country 3.
		if( nCol == DB_COL_ProjectName )
			return( 255 );
		if( nCol == DB_COL_LocationCity )
			return( 255 );
		if( nCol == DB_COL_LocationState )
			return( 32 );
		if( nCol == DB_COL_PONumber )
			return( 32 );
		if( nCol == DB_COL_SoldName )
			return( 255 );
		if( nCol == DB_COL_SoldLine1 )
			return( 255 );
		if( nCol == DB_COL_SoldLine2 )
			return( 255 );
		if( nCol == DB_COL_SoldCity )
			return( 64 );
		if( nCol == DB_COL_SoldState )
			return( 2 );
		if( nCol == DB_COL_SoldZip )
			return( 10 );
		if( nCol == DB_COL_SoldCounty )
			return( 32 );
		if( nCol == DB_COL_SoldCountry )
			return( 3 );
		if( nCol == DB_COL_ShipName )
			return( 255 );
		if( nCol == DB_COL_ShipLine1 )
			return( 255 );
		if( nCol == DB_COL_ShipLine2 )
			return( 255 );
		if( nCol == DB_COL_ShipCity )
			return( 64 );
		if( nCol == DB_COL_ShipState )
			return( 2 );
		if( nCol == DB_COL_ShipZip )
			return( 10 );
		if( nCol == DB_COL_ShipCounty )
			return( 32 );
		if( nCol == DB_COL_ShipCountry )
			return( 3 );
		if( nCol == DB_COL_BillName )
			return( 255 );
		if( nCol == DB_COL_BillLine1 )
			return( 255 );
		if( nCol == DB_COL_BillLine2 )
			return( 255 );
		if( nCol == DB_COL_BillCity )
			return( 64 );
		if( nCol == DB_COL_BillState )
			return( 2 );
		if( nCol == DB_COL_BillZip )
			return( 10 );
		if( nCol == DB_COL_BillCounty )
			return( 32 );
		if( nCol == DB_COL_BillCountry )
			return( 3 );
		// Both date columns report -1, since they are bound with setTimestamp and have no text
		// length.
		if( nCol == DB_COL_EntryDate )
			return( -1 );
		if( nCol == DB_COL_LastUpdate )
			return( -1 );
		// -1 also covers an unknown index, so a caller cannot tell a column without a length from
		// a bad index.
		return( -1 );
	}
	// ---------------------------------------------------------------------------


	/**
	 ** return the field length
  	 **/
	public int getFieldLength( String strCol )
	{
		// This is the same table as the index form, keyed by case-insensitive name, and the two
		// must stay in step. A null strCol throws NullPointerException.
		if( strCol.compareToIgnoreCase( "REPPODBID" ) == 0 )
			return( 32 );
		// Each name here pairs with the same number as its DB_COL_ entry in getFieldLength(int);
		// for example "SoldZip" and index 16 both give 10.
		if( strCol.compareToIgnoreCase( "REPPOID" ) == 0 )
			return( -1 );
		if( strCol.compareToIgnoreCase( "RepresentativeID" ) == 0 )
			return( 32 );
		if( strCol.compareToIgnoreCase( "REPQuoteDBID" ) == 0 )
			return( 32 );
		if( strCol.compareToIgnoreCase( "REPQuoteID" ) == 0 )
			return( -1 );
		if( strCol.compareToIgnoreCase( "MFGQuoteNumber" ) == 0 )
			return( 32 );
		if( strCol.compareToIgnoreCase( "ProjectName" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "LocationCity" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "LocationState" ) == 0 )
			return( 32 );
		if( strCol.compareToIgnoreCase( "PONumber" ) == 0 )
			return( 32 );
		if( strCol.compareToIgnoreCase( "SoldName" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "SoldLine1" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "SoldLine2" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "SoldCity" ) == 0 )
			return( 64 );
		if( strCol.compareToIgnoreCase( "SoldState" ) == 0 )
			return( 2 );
		if( strCol.compareToIgnoreCase( "SoldZip" ) == 0 )
			return( 10 );
		if( strCol.compareToIgnoreCase( "SoldCounty" ) == 0 )
			return( 32 );
		if( strCol.compareToIgnoreCase( "SoldCountry" ) == 0 )
			return( 3 );
		if( strCol.compareToIgnoreCase( "ShipName" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "ShipLine1" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "ShipLine2" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "ShipCity" ) == 0 )
			return( 64 );
		if( strCol.compareToIgnoreCase( "ShipState" ) == 0 )
			return( 2 );
		if( strCol.compareToIgnoreCase( "ShipZip" ) == 0 )
			return( 10 );
		if( strCol.compareToIgnoreCase( "ShipCounty" ) == 0 )
			return( 32 );
		if( strCol.compareToIgnoreCase( "ShipCountry" ) == 0 )
			return( 3 );
		if( strCol.compareToIgnoreCase( "BillName" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "BillLine1" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "BillLine2" ) == 0 )
			return( 255 );
		if( strCol.compareToIgnoreCase( "BillCity" ) == 0 )
			return( 64 );
		if( strCol.compareToIgnoreCase( "BillState" ) == 0 )
			return( 2 );
		if( strCol.compareToIgnoreCase( "BillZip" ) == 0 )
			return( 10 );
		if( strCol.compareToIgnoreCase( "BillCounty" ) == 0 )
			return( 32 );
		if( strCol.compareToIgnoreCase( "BillCountry" ) == 0 )
			return( 3 );
		if( strCol.compareToIgnoreCase( "EntryDate" ) == 0 )
			return( -1 );
		if( strCol.compareToIgnoreCase( "LastUpdate" ) == 0 )
			return( -1 );
		// An unknown name, like an unknown index, gets -1.
		return( -1 );
	}
	// ---------------------------------------------------------------------------






	// set column values given only the column index
	/**
	 ** access columns via the column index
  	 **/
	public void set( int nCol, String str )
	{
		// Every test runs, with no early return, and an unknown index changes nothing. Each setter
		// marks the object dirty only when the value actually changes.
		if( nCol == DB_COL_REPPODBID )
			setREPPODBID( str );
		// Integer columns take their text through intOrZero, and dates through getS2D.
		if( nCol == DB_COL_REPPOID )
			setREPPOID( intOrZero(str) );
		// Text columns pass str straight to the named setter, so the isChange test and the
		// testLenAndSet call apply exactly as for a direct setter call.
		if( nCol == DB_COL_RepresentativeID )
			setRepresentativeID( str );
		if( nCol == DB_COL_REPQuoteDBID )
			setREPQuoteDBID( str );
		// Because the converted value goes through setREPQuoteID, text whose converted number
		// equals the current value does not mark the object dirty.
		if( nCol == DB_COL_REPQuoteID )
			setREPQuoteID( intOrZero(str) );
		if( nCol == DB_COL_MFGQuoteNumber )
			setMFGQuoteNumber( str );
		if( nCol == DB_COL_ProjectName )
			setProjectName( str );
		if( nCol == DB_COL_LocationCity )
			setLocationCity( str );
		if( nCol == DB_COL_LocationState )
			setLocationState( str );
		if( nCol == DB_COL_PONumber )
			setPONumber( str );
		if( nCol == DB_COL_SoldName )
			setSoldName( str );
		if( nCol == DB_COL_SoldLine1 )
			setSoldLine1( str );
		if( nCol == DB_COL_SoldLine2 )
			setSoldLine2( str );
		if( nCol == DB_COL_SoldCity )
			setSoldCity( str );
		if( nCol == DB_COL_SoldState )
			setSoldState( str );
		if( nCol == DB_COL_SoldZip )
			setSoldZip( str );
		if( nCol == DB_COL_SoldCounty )
			setSoldCounty( str );
		if( nCol == DB_COL_SoldCountry )
			setSoldCountry( str );
		if( nCol == DB_COL_ShipName )
			setShipName( str );
		if( nCol == DB_COL_ShipLine1 )
			setShipLine1( str );
		if( nCol == DB_COL_ShipLine2 )
			setShipLine2( str );
		if( nCol == DB_COL_ShipCity )
			setShipCity( str );
		if( nCol == DB_COL_ShipState )
			setShipState( str );
		if( nCol == DB_COL_ShipZip )
			setShipZip( str );
		if( nCol == DB_COL_ShipCounty )
			setShipCounty( str );
		if( nCol == DB_COL_ShipCountry )
			setShipCountry( str );
		if( nCol == DB_COL_BillName )
			setBillName( str );
		if( nCol == DB_COL_BillLine1 )
			setBillLine1( str );
		if( nCol == DB_COL_BillLine2 )
			setBillLine2( str );
		if( nCol == DB_COL_BillCity )
			setBillCity( str );
		if( nCol == DB_COL_BillState )
			setBillState( str );
		if( nCol == DB_COL_BillZip )
			setBillZip( str );
		if( nCol == DB_COL_BillCounty )
			setBillCounty( str );
		if( nCol == DB_COL_BillCountry )
			setBillCountry( str );
		// Dates are converted by getS2D before setEntryDate, whose isChange test then decides
		// whether bDirty is raised.
		if( nCol == DB_COL_EntryDate )
			setEntryDate( getS2D(str) );
		if( nCol == DB_COL_LastUpdate )
			setLastUpdate( getS2D(str) );
	}
	// ---------------------------------------------------------------------------



	/**
	 ** access columns via the column name
  	 **/
	public void setByName( String strCol, String str )
	{
		// Names match case-insensitively as in get(String). A null strCol throws
		// NullPointerException, and an unknown name changes nothing.
		if( strCol.compareToIgnoreCase( "REPPODBID" ) == 0 )
			setREPPODBID( str );
		// REPPOID and REPQuoteID go through intOrZero here as in set(int), so both entry points
		// convert text the same way.
		if( strCol.compareToIgnoreCase( "REPPOID" ) == 0 )
			setREPPOID( intOrZero(str) );
		if( strCol.compareToIgnoreCase( "RepresentativeID" ) == 0 )
			setRepresentativeID( str );
		if( strCol.compareToIgnoreCase( "REPQuoteDBID" ) == 0 )
			setREPQuoteDBID( str );
		if( strCol.compareToIgnoreCase( "REPQuoteID" ) == 0 )
			setREPQuoteID( intOrZero(str) );
		if( strCol.compareToIgnoreCase( "MFGQuoteNumber" ) == 0 )
			setMFGQuoteNumber( str );
		if( strCol.compareToIgnoreCase( "ProjectName" ) == 0 )
			setProjectName( str );
		if( strCol.compareToIgnoreCase( "LocationCity" ) == 0 )
			setLocationCity( str );
		if( strCol.compareToIgnoreCase( "LocationState" ) == 0 )
			setLocationState( str );
		if( strCol.compareToIgnoreCase( "PONumber" ) == 0 )
			setPONumber( str );
		if( strCol.compareToIgnoreCase( "SoldName" ) == 0 )
			setSoldName( str );
		if( strCol.compareToIgnoreCase( "SoldLine1" ) == 0 )
			setSoldLine1( str );
		if( strCol.compareToIgnoreCase( "SoldLine2" ) == 0 )
			setSoldLine2( str );
		if( strCol.compareToIgnoreCase( "SoldCity" ) == 0 )
			setSoldCity( str );
		if( strCol.compareToIgnoreCase( "SoldState" ) == 0 )
			setSoldState( str );
		if( strCol.compareToIgnoreCase( "SoldZip" ) == 0 )
			setSoldZip( str );
		if( strCol.compareToIgnoreCase( "SoldCounty" ) == 0 )
			setSoldCounty( str );
		if( strCol.compareToIgnoreCase( "SoldCountry" ) == 0 )
			setSoldCountry( str );
		if( strCol.compareToIgnoreCase( "ShipName" ) == 0 )
			setShipName( str );
		if( strCol.compareToIgnoreCase( "ShipLine1" ) == 0 )
			setShipLine1( str );
		if( strCol.compareToIgnoreCase( "ShipLine2" ) == 0 )
			setShipLine2( str );
		if( strCol.compareToIgnoreCase( "ShipCity" ) == 0 )
			setShipCity( str );
		if( strCol.compareToIgnoreCase( "ShipState" ) == 0 )
			setShipState( str );
		if( strCol.compareToIgnoreCase( "ShipZip" ) == 0 )
			setShipZip( str );
		if( strCol.compareToIgnoreCase( "ShipCounty" ) == 0 )
			setShipCounty( str );
		if( strCol.compareToIgnoreCase( "ShipCountry" ) == 0 )
			setShipCountry( str );
		if( strCol.compareToIgnoreCase( "BillName" ) == 0 )
			setBillName( str );
		if( strCol.compareToIgnoreCase( "BillLine1" ) == 0 )
			setBillLine1( str );
		if( strCol.compareToIgnoreCase( "BillLine2" ) == 0 )
			setBillLine2( str );
		if( strCol.compareToIgnoreCase( "BillCity" ) == 0 )
			setBillCity( str );
		if( strCol.compareToIgnoreCase( "BillState" ) == 0 )
			setBillState( str );
		if( strCol.compareToIgnoreCase( "BillZip" ) == 0 )
			setBillZip( str );
		if( strCol.compareToIgnoreCase( "BillCounty" ) == 0 )
			setBillCounty( str );
		if( strCol.compareToIgnoreCase( "BillCountry" ) == 0 )
			setBillCountry( str );
		// EntryDate and LastUpdate are read through getS2D, the same helper set(int) uses, before
		// reaching their setters.
		if( strCol.compareToIgnoreCase( "EntryDate" ) == 0 )
			setEntryDate( getS2D(str) );
		if( strCol.compareToIgnoreCase( "LastUpdate" ) == 0 )
			setLastUpdate( getS2D(str) );
	}
	// ---------------------------------------------------------------------------




	/*****
	 *****	object methods
	 *****/
	public String getSelectList( )
	{
		// The instance form returns the static list unchanged, so a caller holding an object and
		// one calling getSelectListS get the same columns in the same order.
		return( getSelectListS( ) );
	}
	// ---------------------------------------------------------------------------
	public static String getSelectListS( )
	{
		// The column order here must match the DB_COL_ constants, because set(ResultSet) reads
		// results by position. The same list is repeated in insert and must be kept in step.
		return( conditionSelectListS( "REPPODBID,REPPOID,REPRESENTATIVEID,REPQUOTEDBID,REPQUOTEID,MFGQUOTENUMBER,PROJECTNAME,LOCATIONCITY,LOCATIONSTATE,PONUMBER,SOLDNAME,SOLDLINE1,SOLDLINE2,SOLDCITY,SOLDSTATE,SOLDZIP,SOLDCOUNTY,SOLDCOUNTRY,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,BILLNAME,BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,BILLZIP,BILLCOUNTY,BILLCOUNTRY,ENTRYDATE,LASTUPDATE" ) );
	}
	// ---------------------------------------------------------------------------


	public String getTableName( )
	{
		// Instances delegate to the static name, so queries built by the static helpers and by
		// instances use the same table.
		return( getTableNameS( ) );
	}
	// ---------------------------------------------------------------------------
	public static String getTableNameS( )
	{
		// insert, update and delete call getTableName, while getAllRowsR and getMatchingRowsR call
		// getTableNameS. An override of getTableName in a subclass would therefore reach only the
		// instance statements, not the static row queries.
		return( "MFGF_PO" );
	}
	// ---------------------------------------------------------------------------


	/**
	 ** initialize the object
  	 **/
	public void clear( Connection conn ) throws SQLException
	{
		// Clearing marks the object as new but does not reset bDirty or the key copies. Text
		// columns become "" rather than null.
		bNew				= true;
		// Fields are assigned directly rather than through the setters, so neither isChange nor
		// testLenAndSet runs on these values.
		strREPPODBID		= "";
		// Both int columns start at 0, the same value getInt returns for SQL NULL, so a cleared
		// key number and a loaded NULL look alike.
		nREPPOID			= 0;
		strRepresentativeID		= "";
		strREPQuoteDBID		= "";
		nREPQuoteID			= 0;
		strMFGQuoteNumber		= "";
		strProjectName		= "";
		strLocationCity		= "";
		strLocationState		= "";
		strPONumber		= "";
		strSoldName		= "";
		strSoldLine1		= "";
		strSoldLine2		= "";
		strSoldCity		= "";
		strSoldState		= "";
		strSoldZip		= "";
		strSoldCounty		= "";
		strSoldCountry		= "";
		strShipName		= "";
		strShipLine1		= "";
		strShipLine2		= "";
		strShipCity		= "";
		strShipState		= "";
		strShipZip		= "";
		strShipCounty		= "";
		strShipCountry		= "";
		strBillName		= "";
		strBillLine1		= "";
		strBillLine2		= "";
		strBillCity		= "";
		strBillState		= "";
		strBillZip		= "";
		strBillCounty		= "";
		strBillCountry		= "";
		// Both timestamps come from getDBTime with the given connection. The no-argument
		// constructor passes null here.
		dateEntryDate		= getDBTime(conn);
		// LastUpdate gets its own getDBTime call rather than the EntryDate reference, so changing
		// one Date object afterwards does not alter the other unless getDBTime hands back one
		// shared instance.
		dateLastUpdate		= getDBTime(conn);
	}
	// ---------------------------------------------------------------------------


	public void clearKeys( Connection conn ) throws SQLException
	{
		// Resets only the current key fields; the key copies used by getWhereFilter keep their
		// last values.
		bNew  = true;
		// With strREPPODBID "" and nREPPOID 0, a later insert writes those values as the key
		// unless the caller or preInsert sets new ones first.
		strREPPODBID  = "";
		nREPPOID  = 0;
	}
	// ---------------------------------------------------------------------------


	/**
	 ** set the values of the object based on the
	 ** current result set entry
  	 **/
	public void set( ResultSet res ) throws SQLException
	{
		// The cursor must sit on a row whose columns follow the order of getSelectListS, since
		// every value is read by position 1 to 36. Loading marks the object as stored and
		// unchanged.
		bNew = false;
		// Both flags are set before any column is read, so if a getString or getInt call throws
		// partway, the object is left marked as stored and clean while holding a mix of old and
		// new values.
		bDirty = false;
		// GET THE COLUMN VALUES FROM THE QUERY
		strREPPODBID  		= res.getString(DB_COL_REPPODBID);
		// SQL NULL stays null here, whereas clear uses empty strings, so callers may see either
		// null or "" for an absent text value. Non-null text loses trailing blanks, e.g. "AB  "
		// becomes "AB".
		if( strREPPODBID != null )
			strREPPODBID  		= StringExtras.rtrim( strREPPODBID );
		// getInt returns 0 for SQL NULL, so a NULL REPPOID and a stored 0 load the same.
		nREPPOID  		= res.getInt(DB_COL_REPPOID);
		// Every text column follows the same two steps: read by position, then rtrim only when the
		// value is not null, so rtrim is never handed a null.
		strRepresentativeID  		= res.getString(DB_COL_RepresentativeID);
		if( strRepresentativeID != null )
			strRepresentativeID  		= StringExtras.rtrim( strRepresentativeID );
		strREPQuoteDBID  		= res.getString(DB_COL_REPQuoteDBID);
		if( strREPQuoteDBID != null )
			strREPQuoteDBID  		= StringExtras.rtrim( strREPQuoteDBID );
		// REPQuoteID, like REPPOID, is read with getInt and so needs no null check or trim.
		nREPQuoteID  		= res.getInt(DB_COL_REPQuoteID);
		strMFGQuoteNumber  		= res.getString(DB_COL_MFGQuoteNumber);
		if( strMFGQuoteNumber != null )
			strMFGQuoteNumber  		= StringExtras.rtrim( strMFGQuoteNumber );
		strProjectName  		= res.getString(DB_COL_ProjectName);
		if( strProjectName != null )
			strProjectName  		= StringExtras.rtrim( strProjectName );
		strLocationCity  		= res.getString(DB_COL_LocationCity);
		if( strLocationCity != null )
			strLocationCity  		= StringExtras.rtrim( strLocationCity );
		strLocationState  		= res.getString(DB_COL_LocationState);
		if( strLocationState != null )
			strLocationState  		= StringExtras.rtrim( strLocationState );
		strPONumber  		= res.getString(DB_COL_PONumber);
		if( strPONumber != null )
			strPONumber  		= StringExtras.rtrim( strPONumber );
		strSoldName  		= res.getString(DB_COL_SoldName);
		if( strSoldName != null )
			strSoldName  		= StringExtras.rtrim( strSoldName );
		strSoldLine1  		= res.getString(DB_COL_SoldLine1);
		if( strSoldLine1 != null )
			strSoldLine1  		= StringExtras.rtrim( strSoldLine1 );
		strSoldLine2  		= res.getString(DB_COL_SoldLine2);
		if( strSoldLine2 != null )
			strSoldLine2  		= StringExtras.rtrim( strSoldLine2 );
		strSoldCity  		= res.getString(DB_COL_SoldCity);
		if( strSoldCity != null )
			strSoldCity  		= StringExtras.rtrim( strSoldCity );
		strSoldState  		= res.getString(DB_COL_SoldState);
		if( strSoldState != null )
			strSoldState  		= StringExtras.rtrim( strSoldState );
		strSoldZip  		= res.getString(DB_COL_SoldZip);
		if( strSoldZip != null )
			strSoldZip  		= StringExtras.rtrim( strSoldZip );
		strSoldCounty  		= res.getString(DB_COL_SoldCounty);
		if( strSoldCounty != null )
			strSoldCounty  		= StringExtras.rtrim( strSoldCounty );
		strSoldCountry  		= res.getString(DB_COL_SoldCountry);
		if( strSoldCountry != null )
			strSoldCountry  		= StringExtras.rtrim( strSoldCountry );
		strShipName  		= res.getString(DB_COL_ShipName);
		if( strShipName != null )
			strShipName  		= StringExtras.rtrim( strShipName );
		strShipLine1  		= res.getString(DB_COL_ShipLine1);
		if( strShipLine1 != null )
			strShipLine1  		= StringExtras.rtrim( strShipLine1 );
		strShipLine2  		= res.getString(DB_COL_ShipLine2);
		if( strShipLine2 != null )
			strShipLine2  		= StringExtras.rtrim( strShipLine2 );
		strShipCity  		= res.getString(DB_COL_ShipCity);
		if( strShipCity != null )
			strShipCity  		= StringExtras.rtrim( strShipCity );
		strShipState  		= res.getString(DB_COL_ShipState);
		if( strShipState != null )
			strShipState  		= StringExtras.rtrim( strShipState );
		strShipZip  		= res.getString(DB_COL_ShipZip);
		if( strShipZip != null )
			strShipZip  		= StringExtras.rtrim( strShipZip );
		strShipCounty  		= res.getString(DB_COL_ShipCounty);
		if( strShipCounty != null )
			strShipCounty  		= StringExtras.rtrim( strShipCounty );
		strShipCountry  		= res.getString(DB_COL_ShipCountry);
		if( strShipCountry != null )
			strShipCountry  		= StringExtras.rtrim( strShipCountry );
		strBillName  		= res.getString(DB_COL_BillName);
		if( strBillName != null )
			strBillName  		= StringExtras.rtrim( strBillName );
		strBillLine1  		= res.getString(DB_COL_BillLine1);
		if( strBillLine1 != null )
			strBillLine1  		= StringExtras.rtrim( strBillLine1 );
		strBillLine2  		= res.getString(DB_COL_BillLine2);
		if( strBillLine2 != null )
			strBillLine2  		= StringExtras.rtrim( strBillLine2 );
		strBillCity  		= res.getString(DB_COL_BillCity);
		if( strBillCity != null )
			strBillCity  		= StringExtras.rtrim( strBillCity );
		strBillState  		= res.getString(DB_COL_BillState);
		if( strBillState != null )
			strBillState  		= StringExtras.rtrim( strBillState );
		strBillZip  		= res.getString(DB_COL_BillZip);
		if( strBillZip != null )
			strBillZip  		= StringExtras.rtrim( strBillZip );
		strBillCounty  		= res.getString(DB_COL_BillCounty);
		if( strBillCounty != null )
			strBillCounty  		= StringExtras.rtrim( strBillCounty );
		strBillCountry  		= res.getString(DB_COL_BillCountry);
		if( strBillCountry != null )
			strBillCountry  		= StringExtras.rtrim( strBillCountry );
		// getTimestamp yields null for SQL NULL. Insert and update bind a null date back as SQL
		// NULL.
		dateEntryDate  		= res.getTimestamp(DB_COL_EntryDate);
		dateLastUpdate  		= res.getTimestamp(DB_COL_LastUpdate);

		// KEEP THE KEY VALUES!
		strKeyREPPODBID  		= strREPPODBID;
		// The key copies are taken after rtrim, so later updates and deletes compare against the
		// trimmed identifier, not the raw column text.
		nKeyREPPOID  		= nREPPOID;
	}
	// ---------------------------------------------------------------------------


	public void copyAll( _MFGF_PO obj )
	{
		// Only column fields are copied. bNew, bDirty and the key copies of this object stay as
		// they were, so a later update still targets this object's own stored row. The Date fields
		// are shared by reference with obj, not cloned.
		strREPPODBID  		= obj.strREPPODBID;
		// obj must not be null, because its first field read would throw NullPointerException.
		// Strings are shared as well, but since String is immutable only the Date fields can later
		// change through the other object.
		nREPPOID  		= obj.nREPPOID;
		strRepresentativeID  		= obj.strRepresentativeID;
		strREPQuoteDBID  		= obj.strREPQuoteDBID;
		nREPQuoteID  		= obj.nREPQuoteID;
		strMFGQuoteNumber  		= obj.strMFGQuoteNumber;
		strProjectName  		= obj.strProjectName;
		strLocationCity  		= obj.strLocationCity;
		strLocationState  		= obj.strLocationState;
		strPONumber  		= obj.strPONumber;
		strSoldName  		= obj.strSoldName;
		strSoldLine1  		= obj.strSoldLine1;
		strSoldLine2  		= obj.strSoldLine2;
		strSoldCity  		= obj.strSoldCity;
		strSoldState  		= obj.strSoldState;
		strSoldZip  		= obj.strSoldZip;
		strSoldCounty  		= obj.strSoldCounty;
		strSoldCountry  		= obj.strSoldCountry;
		strShipName  		= obj.strShipName;
		strShipLine1  		= obj.strShipLine1;
		strShipLine2  		= obj.strShipLine2;
		strShipCity  		= obj.strShipCity;
		strShipState  		= obj.strShipState;
		strShipZip  		= obj.strShipZip;
		strShipCounty  		= obj.strShipCounty;
		strShipCountry  		= obj.strShipCountry;
		strBillName  		= obj.strBillName;
		strBillLine1  		= obj.strBillLine1;
		strBillLine2  		= obj.strBillLine2;
		strBillCity  		= obj.strBillCity;
		strBillState  		= obj.strBillState;
		strBillZip  		= obj.strBillZip;
		strBillCounty  		= obj.strBillCounty;
		strBillCountry  		= obj.strBillCountry;
		dateEntryDate  		= obj.dateEntryDate;
		dateLastUpdate  		= obj.dateLastUpdate;
	}
	// ---------------------------------------------------------------------------


	public void insert( Connection conn ) throws SQLException
	{
		// preInsert runs before the statement is built, so values it changes are included in the
		// insert.
		preInsert( conn );
		// The column list is written out here instead of taken from getSelectListS, and each
		// position in it must equal the DB_COL_ value used as the parameter index in the setX
		// calls below.
		String strQuery =
				"INSERT INTO " + getTableName() +
				"("+conditionSelectListS( "REPPODBID,REPPOID,REPRESENTATIVEID,REPQUOTEDBID,REPQUOTEID,MFGQUOTENUMBER,PROJECTNAME,LOCATIONCITY,LOCATIONSTATE,PONUMBER,SOLDNAME,SOLDLINE1,SOLDLINE2,SOLDCITY,SOLDSTATE,SOLDZIP,SOLDCOUNTY,SOLDCOUNTRY,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,BILLNAME,BILLLINE1,BILLLINE2,BILLCITY,BILLSTATE,BILLZIP,BILLCOUNTY,BILLCOUNTRY,ENTRYDATE,LASTUPDATE" )+
				")VALUES" +
				"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// try-with-resources closes the statement even when a setX call or execute throws.
		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
		// Parameter indexes are the DB_COL_ constants themselves. This works because the INSERT
		// column list starts at REPPODBID and follows the same order; for example, position 16 is
		// SOLDZIP and DB_COL_SoldZip is 16.
		stmt.setString(DB_COL_REPPODBID,strREPPODBID);
		// setInt binds the number as it stands, so a cleared REPPOID is written as 0.
		stmt.setInt(DB_COL_REPPOID,nREPPOID);
		// Each text field goes to setString as it stands, whether it is "" from clear or null from
		// a load of a SQL NULL column.
		stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);
		stmt.setString(DB_COL_REPQuoteDBID,strREPQuoteDBID);
		stmt.setInt(DB_COL_REPQuoteID,nREPQuoteID);
		stmt.setString(DB_COL_MFGQuoteNumber,strMFGQuoteNumber);
		stmt.setString(DB_COL_ProjectName,strProjectName);
		stmt.setString(DB_COL_LocationCity,strLocationCity);
		stmt.setString(DB_COL_LocationState,strLocationState);
		stmt.setString(DB_COL_PONumber,strPONumber);
		stmt.setString(DB_COL_SoldName,strSoldName);
		stmt.setString(DB_COL_SoldLine1,strSoldLine1);
		stmt.setString(DB_COL_SoldLine2,strSoldLine2);
		stmt.setString(DB_COL_SoldCity,strSoldCity);
		stmt.setString(DB_COL_SoldState,strSoldState);
		stmt.setString(DB_COL_SoldZip,strSoldZip);
		stmt.setString(DB_COL_SoldCounty,strSoldCounty);
		stmt.setString(DB_COL_SoldCountry,strSoldCountry);
		stmt.setString(DB_COL_ShipName,strShipName);
		stmt.setString(DB_COL_ShipLine1,strShipLine1);
		stmt.setString(DB_COL_ShipLine2,strShipLine2);
		stmt.setString(DB_COL_ShipCity,strShipCity);
		stmt.setString(DB_COL_ShipState,strShipState);
		stmt.setString(DB_COL_ShipZip,strShipZip);
		stmt.setString(DB_COL_ShipCounty,strShipCounty);
		stmt.setString(DB_COL_ShipCountry,strShipCountry);
		stmt.setString(DB_COL_BillName,strBillName);
		stmt.setString(DB_COL_BillLine1,strBillLine1);
		stmt.setString(DB_COL_BillLine2,strBillLine2);
		stmt.setString(DB_COL_BillCity,strBillCity);
		stmt.setString(DB_COL_BillState,strBillState);
		stmt.setString(DB_COL_BillZip,strBillZip);
		stmt.setString(DB_COL_BillCounty,strBillCounty);
		stmt.setString(DB_COL_BillCountry,strBillCountry);
		// A null date is bound as SQL NULL; otherwise its millisecond value is wrapped as a
		// Timestamp.
		stmt.setTimestamp(DB_COL_EntryDate, dateEntryDate==null?null:new java.sql.Timestamp(dateEntryDate.getTime()));
		stmt.setTimestamp(DB_COL_LastUpdate, dateLastUpdate==null?null:new java.sql.Timestamp(dateLastUpdate.getTime()));
		// The result of execute is not examined, so success here means only that no SQLException
		// was thrown.
		stmt.execute();
		}
		// KEEP KEY VALUES!
		strKeyREPPODBID  		= strREPPODBID;
		// The key copies, bDirty and bNew change only after execute succeeds. If execute throws,
		// the try block closes the statement, the object keeps its previous key and flags, and
		// postInsert is not called.
		nKeyREPPOID  		= nREPPOID;

		// Both flags describe a stored, unchanged row by the time postInsert runs, so the hook
		// sees the object as saved.
		bDirty = false;
		bNew = false;
		// postInsert runs after the try block has closed the statement, so any exception it throws
		// reaches the caller with the insert already executed.
		postInsert( conn );
	}
	// ---------------------------------------------------------------------------


	public void update( Connection conn ) throws SQLException
	{
		// preUpdate runs before the query text is built, so field changes it makes are written.
		preUpdate( conn );
		// The SET list writes every column, including REPPODBID and REPPOID. Its 36 placeholders
		// must stay in the same order as the setX calls below. The WHERE part comes from
		// getWhereFilter and carries no placeholders of its own.
		String strQuery =
				"UPDATE " + getTableName() +
				" SET "+conditionSelectListS( "REPPODBID=?,REPPOID=?,REPRESENTATIVEID=?,REPQUOTEDBID=?,REPQUOTEID=?,MFGQUOTENUMBER=?,PROJECTNAME=?,LOCATIONCITY=?,LOCATIONSTATE=?,PONUMBER=?,SOLDNAME=?,SOLDLINE1=?,SOLDLINE2=?,SOLDCITY=?,SOLDSTATE=?,SOLDZIP=?,SOLDCOUNTY=?,SOLDCOUNTRY=?,SHIPNAME=?,SHIPLINE1=?,SHIPLINE2=?,SHIPCITY=?,SHIPSTATE=?,SHIPZIP=?,SHIPCOUNTY=?,SHIPCOUNTRY=?,BILLNAME=?,BILLLINE1=?,BILLLINE2=?,BILLCITY=?,BILLSTATE=?,BILLZIP=?,BILLCOUNTY=?,BILLCOUNTRY=?,ENTRYDATE=?,LASTUPDATE=? ") +
				getWhereFilter(conn);
		// The setX calls use the same indexes and order as insert because the SET list names the
		// columns in the same order; for example, DB_COL_BillCountry 34 binds BILLCOUNTRY=?, the
		// 34th placeholder.
		try( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
		stmt.setString(DB_COL_REPPODBID,strREPPODBID);
		stmt.setInt(DB_COL_REPPOID,nREPPOID);
		stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);
		stmt.setString(DB_COL_REPQuoteDBID,strREPQuoteDBID);
		stmt.setInt(DB_COL_REPQuoteID,nREPQuoteID);
		stmt.setString(DB_COL_MFGQuoteNumber,strMFGQuoteNumber);
		stmt.setString(DB_COL_ProjectName,strProjectName);
		stmt.setString(DB_COL_LocationCity,strLocationCity);
		stmt.setString(DB_COL_LocationState,strLocationState);
		stmt.setString(DB_COL_PONumber,strPONumber);
		stmt.setString(DB_COL_SoldName,strSoldName);
		stmt.setString(DB_COL_SoldLine1,strSoldLine1);
		stmt.setString(DB_COL_SoldLine2,strSoldLine2);
		stmt.setString(DB_COL_SoldCity,strSoldCity);
		stmt.setString(DB_COL_SoldState,strSoldState);
		stmt.setString(DB_COL_SoldZip,strSoldZip);
		stmt.setString(DB_COL_SoldCounty,strSoldCounty);
		stmt.setString(DB_COL_SoldCountry,strSoldCountry);
		stmt.setString(DB_COL_ShipName,strShipName);
		stmt.setString(DB_COL_ShipLine1,strShipLine1);
		stmt.setString(DB_COL_ShipLine2,strShipLine2);
		stmt.setString(DB_COL_ShipCity,strShipCity);
		stmt.setString(DB_COL_ShipState,strShipState);
		stmt.setString(DB_COL_ShipZip,strShipZip);
		stmt.setString(DB_COL_ShipCounty,strShipCounty);
		stmt.setString(DB_COL_ShipCountry,strShipCountry);
		stmt.setString(DB_COL_BillName,strBillName);
		stmt.setString(DB_COL_BillLine1,strBillLine1);
		stmt.setString(DB_COL_BillLine2,strBillLine2);
		stmt.setString(DB_COL_BillCity,strBillCity);
		stmt.setString(DB_COL_BillState,strBillState);
		stmt.setString(DB_COL_BillZip,strBillZip);
		stmt.setString(DB_COL_BillCounty,strBillCounty);
		stmt.setString(DB_COL_BillCountry,strBillCountry);
		stmt.setTimestamp(DB_COL_EntryDate, dateEntryDate==null?null:new java.sql.Timestamp(dateEntryDate.getTime()));
		stmt.setTimestamp(DB_COL_LastUpdate, dateLastUpdate==null?null:new java.sql.Timestamp(dateLastUpdate.getTime()));
		// A WHERE clause that matches no row still returns normally, so the flags and key copies
		// below are updated even when no row changed.
		stmt.execute();
		// bDirty is cleared only once execute has returned, so a failed update leaves the object
		// marked dirty and skips postUpdate.
		bDirty = false;
		// Refreshing the key copies keeps the object aimed at its row after a key change. For
		// example, a row loaded with REPPODBID "A" and REPPOID 7, then setREPPOID(8): update
		// writes REPPOID=8 where REPPOID is the quoted 7, and nKeyREPPOID becomes 8, so the next
		// update or delete looks for 8.
		strKeyREPPODBID = strREPPODBID;
		nKeyREPPOID = nREPPOID;
		}
		// Unlike insert, update does not touch bNew, so an object built empty and then updated
		// still reports bNew as true; postUpdate runs after the statement is closed.
		postUpdate( conn );
	}
	// ---------------------------------------------------------------------------


	public String getWhereFilter( Connection conn )
	{
		// The filter uses the key copies taken at the last load, insert or update, not the current key
		// fields. An update after setREPPODBID or setREPPOID therefore still finds the stored row
		// and then overwrites its key columns with the new values. Both values are embedded
		// through quote rather than bound as parameters.
		String strQuery = " WHERE REPPODBID = "+quote(conn, strKeyREPPODBID)+" AND REPPOID = "+quote(conn, nKeyREPPOID);
		// For key copies "A" and 7, the text is " WHERE REPPODBID = " plus the quoted "A", then "
		// AND REPPOID = " plus the quoted 7. The leading space lets callers append it directly
		// after the table name or the SET list.
		return( strQuery );
	}
	// ---------------------------------------------------------------------------


	public void delete( Connection conn ) throws SQLException
	{
		// FORMAT THE QUERY
		preDelete( conn );
		// The row is chosen by the key copies, not the current key fields.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		// A plain Statement is enough because the query has no placeholders; getWhereFilter has
		// already embedded both key values in the text.
		try( Statement stmt = conn.createStatement() )
		{
		// As in insert, execute's result is ignored, so a filter that matches no row still counts
		// as a successful delete.
		stmt.execute(strQuery);
		}
		// Reached only if execute did not throw; on failure postDelete is skipped. Only bDirty is
		// reset here; bNew and the key copies are unchanged.
		bDirty = false;
		// bNew is not set back to true, so after a delete the object still reports itself as
		// stored, and a later update would address the deleted key copies.
		postDelete( conn );
	}
	// ---------------------------------------------------------------------------


	/*****
	 *****	get and set specific column values
	 *****/
	public String getREPPODBID()
	{
		// Returns the field as held: "" after clear, the trimmed text after a load, or null when
		// the column was SQL NULL.
		return( strREPPODBID );
	}
	// ---------------------------------------------------------------------------
	public int getREPPOID()
	{
		return( nREPPOID );
	}
	// ---------------------------------------------------------------------------
	public String getRepresentativeID()
	{
		return( strRepresentativeID );
	}
	// ---------------------------------------------------------------------------
	public String getREPQuoteDBID()
	{
		return( strREPQuoteDBID );
	}
	// ---------------------------------------------------------------------------
	public int getREPQuoteID()
	{
		return( nREPQuoteID );
	}
	// ---------------------------------------------------------------------------
	public String getMFGQuoteNumber()
	{
		return( strMFGQuoteNumber );
	}
	// ---------------------------------------------------------------------------
	public String getProjectName()
	{
		return( strProjectName );
	}
	// ---------------------------------------------------------------------------
	public String getLocationCity()
	{
		return( strLocationCity );
	}
	// ---------------------------------------------------------------------------
	public String getLocationState()
	{
		return( strLocationState );
	}
	// ---------------------------------------------------------------------------
	public String getPONumber()
	{
		return( strPONumber );
	}
	// ---------------------------------------------------------------------------
	public String getSoldName()
	{
		return( strSoldName );
	}
	// ---------------------------------------------------------------------------
	public String getSoldLine1()
	{
		return( strSoldLine1 );
	}
	// ---------------------------------------------------------------------------
	public String getSoldLine2()
	{
		return( strSoldLine2 );
	}
	// ---------------------------------------------------------------------------
	public String getSoldCity()
	{
		return( strSoldCity );
	}
	// ---------------------------------------------------------------------------
	public String getSoldState()
	{
		return( strSoldState );
	}
	// ---------------------------------------------------------------------------
	public String getSoldZip()
	{
		return( strSoldZip );
	}
	// ---------------------------------------------------------------------------
	public String getSoldCounty()
	{
		return( strSoldCounty );
	}
	// ---------------------------------------------------------------------------
	public String getSoldCountry()
	{
		return( strSoldCountry );
	}
	// ---------------------------------------------------------------------------
	public String getShipName()
	{
		return( strShipName );
	}
	// ---------------------------------------------------------------------------
	public String getShipLine1()
	{
		return( strShipLine1 );
	}
	// ---------------------------------------------------------------------------
	public String getShipLine2()
	{
		return( strShipLine2 );
	}
	// ---------------------------------------------------------------------------
	public String getShipCity()
	{
		return( strShipCity );
	}
	// ---------------------------------------------------------------------------
	public String getShipState()
	{
		return( strShipState );
	}
	// ---------------------------------------------------------------------------
	public String getShipZip()
	{
		return( strShipZip );
	}
	// ---------------------------------------------------------------------------
	public String getShipCounty()
	{
		return( strShipCounty );
	}
	// ---------------------------------------------------------------------------
	public String getShipCountry()
	{
		return( strShipCountry );
	}
	// ---------------------------------------------------------------------------
	public String getBillName()
	{
		return( strBillName );
	}
	// ---------------------------------------------------------------------------
	public String getBillLine1()
	{
		return( strBillLine1 );
	}
	// ---------------------------------------------------------------------------
	public String getBillLine2()
	{
		return( strBillLine2 );
	}
	// ---------------------------------------------------------------------------
	public String getBillCity()
	{
		return( strBillCity );
	}
	// ---------------------------------------------------------------------------
	public String getBillState()
	{
		return( strBillState );
	}
	// ---------------------------------------------------------------------------
	public String getBillZip()
	{
		return( strBillZip );
	}
	// ---------------------------------------------------------------------------
	public String getBillCounty()
	{
		return( strBillCounty );
	}
	// ---------------------------------------------------------------------------
	public String getBillCountry()
	{
		return( strBillCountry );
	}
	// ---------------------------------------------------------------------------
	public Date getEntryDate()
	{
		// Returns the stored Date itself, not a copy, so a caller that changes it alters this
		// object without raising bDirty.
		return( dateEntryDate );
	}
	// ---------------------------------------------------------------------------
	public Date getLastUpdate()
	{
		return( dateLastUpdate );
	}
	// ---------------------------------------------------------------------------



	public void setREPPODBID( String strREPPODBID )
	{
		// isChange gates the write, so setting an equal value leaves bDirty alone. The limit 32
		// passed to testLenAndSet matches getFieldLength for this column.
		if( isChange(this.strREPPODBID,strREPPODBID) )
		{
			// The value stored is whatever testLenAndSet returns for the new text and the limit
			// 32, not necessarily the argument itself. isChange compares the argument before that
			// call.
			this.strREPPODBID =  testLenAndSet(strREPPODBID,32);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setREPPOID( int nREPPOID )
	{
		// This is a plain int comparison, so assigning the same number does not mark the object
		// dirty.
		if( this.nREPPOID != nREPPOID )
		{
			this.nREPPOID = nREPPOID;
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setRepresentativeID( String strRepresentativeID )
	{
		if( isChange(this.strRepresentativeID,strRepresentativeID) )
		{
			// RepresentativeID uses the limit 32, as does every other identifier and number text
			// column in this class, such as REPQuoteDBID, MFGQuoteNumber and PONumber.
			this.strRepresentativeID =  testLenAndSet(strRepresentativeID,32);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setREPQuoteDBID( String strREPQuoteDBID )
	{
		if( isChange(this.strREPQuoteDBID,strREPQuoteDBID) )
		{
			this.strREPQuoteDBID =  testLenAndSet(strREPQuoteDBID,32);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setREPQuoteID( int nREPQuoteID )
	{
		if( this.nREPQuoteID != nREPQuoteID )
		{
			this.nREPQuoteID = nREPQuoteID;
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setMFGQuoteNumber( String strMFGQuoteNumber )
	{
		if( isChange(this.strMFGQuoteNumber,strMFGQuoteNumber) )
		{
			this.strMFGQuoteNumber =  testLenAndSet(strMFGQuoteNumber,32);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setProjectName( String strProjectName )
	{
		if( isChange(this.strProjectName,strProjectName) )
		{
			// ProjectName takes the 255 limit shared by the name and address line columns of the
			// Sold, Ship and Bill blocks.
			this.strProjectName =  testLenAndSet(strProjectName,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setLocationCity( String strLocationCity )
	{
		if( isChange(this.strLocationCity,strLocationCity) )
		{
			this.strLocationCity =  testLenAndSet(strLocationCity,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setLocationState( String strLocationState )
	{
		if( isChange(this.strLocationState,strLocationState) )
		{
			this.strLocationState =  testLenAndSet(strLocationState,32);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setPONumber( String strPONumber )
	{
		if( isChange(this.strPONumber,strPONumber) )
		{
			this.strPONumber =  testLenAndSet(strPONumber,32);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setSoldName( String strSoldName )
	{
		if( isChange(this.strSoldName,strSoldName) )
		{
			this.strSoldName =  testLenAndSet(strSoldName,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setSoldLine1( String strSoldLine1 )
	{
		if( isChange(this.strSoldLine1,strSoldLine1) )
		{
			this.strSoldLine1 =  testLenAndSet(strSoldLine1,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setSoldLine2( String strSoldLine2 )
	{
		if( isChange(this.strSoldLine2,strSoldLine2) )
		{
			this.strSoldLine2 =  testLenAndSet(strSoldLine2,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setSoldCity( String strSoldCity )
	{
		if( isChange(this.strSoldCity,strSoldCity) )
		{
			// City columns in the Sold, Ship and Bill blocks use 64, while LocationCity uses 255.
			// Each setter carries its own literal, so a schema change means editing the setter and
			// both getFieldLength tables.
			this.strSoldCity =  testLenAndSet(strSoldCity,64);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setSoldState( String strSoldState )
	{
		if( isChange(this.strSoldState,strSoldState) )
		{
			// The limit 2 equals getFieldLength for SoldState; ShipState and BillState use the
			// same limit.
			this.strSoldState =  testLenAndSet(strSoldState,2);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setSoldZip( String strSoldZip )
	{
		if( isChange(this.strSoldZip,strSoldZip) )
		{
			// The Zip limit of 10 is repeated in setShipZip and setBillZip and in both
			// getFieldLength tables.
			this.strSoldZip =  testLenAndSet(strSoldZip,10);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setSoldCounty( String strSoldCounty )
	{
		if( isChange(this.strSoldCounty,strSoldCounty) )
		{
			this.strSoldCounty =  testLenAndSet(strSoldCounty,32);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setSoldCountry( String strSoldCountry )
	{
		if( isChange(this.strSoldCountry,strSoldCountry) )
		{
			// The limit 3 equals getFieldLength for SoldCountry and is shared by the Ship and Bill
			// country setters.
			this.strSoldCountry =  testLenAndSet(strSoldCountry,3);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setShipName( String strShipName )
	{
		if( isChange(this.strShipName,strShipName) )
		{
			this.strShipName =  testLenAndSet(strShipName,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setShipLine1( String strShipLine1 )
	{
		if( isChange(this.strShipLine1,strShipLine1) )
		{
			this.strShipLine1 =  testLenAndSet(strShipLine1,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setShipLine2( String strShipLine2 )
	{
		if( isChange(this.strShipLine2,strShipLine2) )
		{
			this.strShipLine2 =  testLenAndSet(strShipLine2,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setShipCity( String strShipCity )
	{
		if( isChange(this.strShipCity,strShipCity) )
		{
			this.strShipCity =  testLenAndSet(strShipCity,64);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setShipState( String strShipState )
	{
		if( isChange(this.strShipState,strShipState) )
		{
			this.strShipState =  testLenAndSet(strShipState,2);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setShipZip( String strShipZip )
	{
		if( isChange(this.strShipZip,strShipZip) )
		{
			this.strShipZip =  testLenAndSet(strShipZip,10);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setShipCounty( String strShipCounty )
	{
		if( isChange(this.strShipCounty,strShipCounty) )
		{
			this.strShipCounty =  testLenAndSet(strShipCounty,32);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setShipCountry( String strShipCountry )
	{
		if( isChange(this.strShipCountry,strShipCountry) )
		{
			this.strShipCountry =  testLenAndSet(strShipCountry,3);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setBillName( String strBillName )
	{
		if( isChange(this.strBillName,strBillName) )
		{
			this.strBillName =  testLenAndSet(strBillName,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setBillLine1( String strBillLine1 )
	{
		if( isChange(this.strBillLine1,strBillLine1) )
		{
			this.strBillLine1 =  testLenAndSet(strBillLine1,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setBillLine2( String strBillLine2 )
	{
		if( isChange(this.strBillLine2,strBillLine2) )
		{
			this.strBillLine2 =  testLenAndSet(strBillLine2,255);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setBillCity( String strBillCity )
	{
		if( isChange(this.strBillCity,strBillCity) )
		{
			this.strBillCity =  testLenAndSet(strBillCity,64);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setBillState( String strBillState )
	{
		if( isChange(this.strBillState,strBillState) )
		{
			this.strBillState =  testLenAndSet(strBillState,2);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setBillZip( String strBillZip )
	{
		if( isChange(this.strBillZip,strBillZip) )
		{
			this.strBillZip =  testLenAndSet(strBillZip,10);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setBillCounty( String strBillCounty )
	{
		if( isChange(this.strBillCounty,strBillCounty) )
		{
			this.strBillCounty =  testLenAndSet(strBillCounty,32);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setBillCountry( String strBillCountry )
	{
		if( isChange(this.strBillCountry,strBillCountry) )
		{
			this.strBillCountry =  testLenAndSet(strBillCountry,3);
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setEntryDate( Date dateEntryDate )
	{
		if( isChange(this.dateEntryDate,dateEntryDate) )
		{
			// The Date is stored by reference, so later changes to the caller's object show
			// through without setting bDirty.
			this.dateEntryDate = dateEntryDate;
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------
	public void setLastUpdate( Date dateLastUpdate )
	{
		if( isChange(this.dateLastUpdate,dateLastUpdate) )
		{
			this.dateLastUpdate = dateLastUpdate;
			bDirty = true;
		}
	}
	// ---------------------------------------------------------------------------



	/*****
	 *****	table filter methods
	 *****/
	public static ResultSet getAllRowsR( Connection conn ) throws SQLException
	{
		// The Statement is left open because closing it would close the returned ResultSet. Closing
		// the ResultSet closes it through closeOnCompletion.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// No WHERE or ORDER BY is added, so every row of the table comes back in whatever order
		// the database returns.
		String strQuery = "SELECT "+getSelectListS( ) + " FROM " + getTableNameS();
		try
		{
			// The caller owns the returned ResultSet and must close it to release the statement.
			return( stmt.executeQuery(strQuery) );
		}
		catch (SQLException e)
		{
			// On failure there is no ResultSet to close, so closeOnCompletion would never fire;
			// the explicit close releases the statement before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}
	// ---------------------------------------------------------------------------
	public static ResultSet getMatchingRowsR( Connection conn, String strREPPODBID, int nREPPOID ) throws SQLException
	{
		// strWhere switches from " WHERE " to " AND " after the first condition, so the clauses
		// join correctly whether or not REPPODBID is given.
		String strWhere = " WHERE ";
		String strQuery = "SELECT "+getSelectListS( ) + " FROM " + getTableNameS();
		// A null strREPPODBID drops that condition. For example, (null, 5) selects every row with
		// REPPOID 5 across all REPPODBID values. REPPOID is always filtered, and 0 means REPPOID =
		// 0, not any value.
		if( strREPPODBID != null )
		{
			// With ("A1", 5) the query becomes the select list from MFGF_PO followed by " WHERE
			// REPPODBID = " and the quoted "A1", then " AND  REPPOID = " and the quoted 5.
			strQuery += strWhere + " REPPODBID = "+quote(conn, strREPPODBID)+"";
			strWhere = " AND ";
		}
		// When strREPPODBID is null, strWhere is still " WHERE " here, so the query ends with "
		// WHERE  REPPOID = " and the quoted number.
		strQuery += strWhere + " REPPOID = "+quote(conn, nREPPOID)+"";
		strWhere = " AND ";
		// As in getAllRowsR, closing the returned ResultSet closes the statement.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			// The ResultSet is positioned before the first row; each row can be passed to
			// set(ResultSet) because the columns follow getSelectListS.
			return( stmt.executeQuery(strQuery) );
		}
		catch (SQLException e)
		{
			// As in getAllRowsR, the statement is closed on failure because no ResultSet exists to
			// trigger closeOnCompletion.
			stmt.close();
			throw e;
		}
	}
	// ---------------------------------------------------------------------------

}
// ---------------------------------------------------------------------------
