/*
 * Maps one row of the CHSC_SHIPMENT table, keyed by DBID plus ShipmentID, onto typed fields and
 * moves it between JDBC and memory. Rows arrive through set(ResultSet), usually from getAllRowsR
 * or getMatchingRowsR, whose select list puts the columns in the same order as the DB_COL
 * constants, so one position serves as both the read index and the write parameter index. Callers
 * edit the record through the typed setters or the string-based set and setByName, and each raises
 * the inherited bDirty flag only when the value changes. insert, update and delete write the
 * record back. update and delete find the row through key copies captured at the last load or
 * write, not through the editable key fields.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * Declared abstract, so it is used only through a subclass. insert, update and delete each call a
 * pre hook and a post hook around their SQL.
 */
public abstract class _CHSC_SHIPMENT extends DBObject {

	/**
	 * Positions are 1-based and serve three roles: the ResultSet column index in set(ResultSet),
	 * the PreparedStatement parameter index in insert and update, and the selector in get(int),
	 * set(int, String) and getFieldLength(int). They stay correct only while the column lists in
	 * getSelectListS, insert and update keep exactly this order. Adding a column means appending a
	 * constant and extending all three lists in step.
	 */
	public static final int     DB_COL_DBID 						= 1;
	public static final int     DB_COL_ShipmentID 					= 2;
	public static final int     DB_COL_ManufacturerID 				= 3;
	public static final int     DB_COL_AckNumber 					= 4;
	public static final int     DB_COL_RelatedOrder 				= 5;
	public static final int     DB_COL_Cost 						= 6;
	public static final int     DB_COL_ShipName 					= 7;
	public static final int     DB_COL_ShipLine1 					= 8;
	public static final int     DB_COL_ShipLine2 					= 9;
	public static final int     DB_COL_ShipCity 					= 10;
	public static final int     DB_COL_ShipState 					= 11;
	public static final int     DB_COL_ShipZip 						= 12;
	public static final int     DB_COL_ShipCounty 					= 13;
	public static final int     DB_COL_ShipCountry 					= 14;
	public static final int     DB_COL_ShipMark 					= 15;
	public static final int     DB_COL_ShipCallAhead 				= 16;
	public static final int     DB_COL_Notes 						= 17;
	public static final int     DB_COL_ParentType 					= 18;
	public static final int     DB_COL_ParentDBID 					= 19;
	public static final int     DB_COL_ParentID 					= 20;
	public static final int     DB_COL_Specialization 				= 21;
	public static final int     DB_COL_NextLineUID 					= 22;
	public static final int     DB_COL_CreateTerritoryID 			= 23;
	public static final int     DB_COL_CreateUserID 				= 24;
	public static final int     DB_COL_CreateDate 					= 25;
	public static final int     DB_COL_UpdateUserID 				= 26;
	public static final int     DB_COL_UpdateDate 					= 27;
	public static final int     DB_COL_DataVersion 					= 28;
	public static final int     DB_COL_ManualUpdates 				= 29;

	/**
	 * strKeyDBID and nKeyShipmentID hold the primary key as it was last read or written. They are
	 * kept apart from the editable DBID and ShipmentID fields.
	 */
	protected String			strKeyDBID;
	protected int				nKeyShipmentID;
	/**
	 * Working key values that the setters edit and that insert and update write. getWhereFilter
	 * ignores them and uses the key copies above.
	 */
	protected String			strDBID;
	protected int				nShipmentID;
	protected String			strManufacturerID;
	protected String			strAckNumber;
	protected String			strRelatedOrder;
	/**
	 * clear sets ZERO, but set(ResultSet) stores whatever getBigDecimal returns, which is null for
	 * a SQL NULL. get(String) and get(int) already return null in that case.
	 */
	protected BigDecimal		bdCost;
	protected String			strShipName;
	protected String			strShipLine1;
	protected String			strShipLine2;
	protected String			strShipCity;
	protected String			strShipState;
	protected String			strShipZip;
	protected String			strShipCounty;
	protected String			strShipCountry;
	protected String			strShipMark;
	protected String			strShipCallAhead;
	protected String			strNotes;
	protected int				nParentType;
	protected String			strParentDBID;
	protected int				nParentID;
	protected String			strSpecialization;
	protected int				nNextLineUID;
	protected String			strCreateTerritoryID;
	protected String			strCreateUserID;
	/**
	 * Both dates start from getDBTime in clear and come from getTimestamp on load. insert and
	 * update bind a null date as a SQL NULL timestamp.
	 */
	protected Date				dateCreateDate;
	protected String			strUpdateUserID;
	protected Date				dateUpdateDate;
	protected int				nDataVersion;
	protected String			strManualUpdates;

	/**
	* Create data record from database.
	*/
	public _CHSC_SHIPMENT( ResultSet res ) throws SQLException {
		set( res );
	}

	/**
	* Generic data construction with default values and empty keys.
	*/
	public _CHSC_SHIPMENT() throws SQLException {
		// No connection is available here, so clear passes null on to getDBTime for both dates.
		// Neither clear nor clearKeys assigns the key copies, so a fresh object keeps strKeyDBID
		// null and nKeyShipmentID 0 until set(ResultSet), insert or update runs.
		clear( null );
		// This repeats the key reset that clear has just made. Both calls are virtual, so a
		// subclass override of either one still runs here.
		clearKeys( null );
	}

	/**
	 * Reads the fields directly rather than through the getters, unlike get(int). A subclass that
	 * overrides a getter therefore changes the result of get(int) but not of this method. Names
	 * match case-insensitively. An unknown name returns null, and so does a String field that is
	 * null. A null name throws NullPointerException at the first compare. Integer columns come
	 * back as decimal text, so a ShipmentID of 0 gives "0", and dates are rendered through getD2S.
	 */
	public String get( String name ) {
		if ( name.compareToIgnoreCase( "DBID" ) == 0 ) {
			return( strDBID );
		}
		if ( name.compareToIgnoreCase( "ShipmentID" ) == 0 ) {
			// The "" + prefix turns the int into its decimal string, so integer columns never
			// yield null here.
			return( "" + nShipmentID );
		}
		if ( name.compareToIgnoreCase( "ManufacturerID" ) == 0 ) {
			return( strManufacturerID );
		}
		if ( name.compareToIgnoreCase( "AckNumber" ) == 0 ) {
			return( strAckNumber );
		}
		if ( name.compareToIgnoreCase( "RelatedOrder" ) == 0 ) {
			return( strRelatedOrder );
		}
		if ( name.compareToIgnoreCase( "Cost" ) == 0 ) {
			// Cost can be null after loading a SQL NULL. The check returns null instead of letting
			// toString throw.
			return( bdCost == null ? null : bdCost.toString() );
		}
		if ( name.compareToIgnoreCase( "ShipName" ) == 0 ) {
			return( strShipName );
		}
		if ( name.compareToIgnoreCase( "ShipLine1" ) == 0 ) {
			return( strShipLine1 );
		}
		if ( name.compareToIgnoreCase( "ShipLine2" ) == 0 ) {
			return( strShipLine2 );
		}
		if ( name.compareToIgnoreCase( "ShipCity" ) == 0 ) {
			return( strShipCity );
		}
		if ( name.compareToIgnoreCase( "ShipState" ) == 0 ) {
			return( strShipState );
		}
		if ( name.compareToIgnoreCase( "ShipZip" ) == 0 ) {
			return( strShipZip );
		}
		if ( name.compareToIgnoreCase( "ShipCounty" ) == 0 ) {
			return( strShipCounty );
		}
		if ( name.compareToIgnoreCase( "ShipCountry" ) == 0 ) {
			return( strShipCountry );
		}
		if ( name.compareToIgnoreCase( "ShipMark" ) == 0 ) {
			return( strShipMark );
		}
		if ( name.compareToIgnoreCase( "ShipCallAhead" ) == 0 ) {
			return( strShipCallAhead );
		}
		if ( name.compareToIgnoreCase( "Notes" ) == 0 ) {
			return( strNotes );
		}
		if ( name.compareToIgnoreCase( "ParentType" ) == 0 ) {
			return( "" + nParentType );
		}
		if ( name.compareToIgnoreCase( "ParentDBID" ) == 0 ) {
			return( strParentDBID );
		}
		if ( name.compareToIgnoreCase( "ParentID" ) == 0 ) {
			return( "" + nParentID );
		}
		if ( name.compareToIgnoreCase( "Specialization" ) == 0 ) {
			return( strSpecialization );
		}
		if ( name.compareToIgnoreCase( "NextLineUID" ) == 0 ) {
			return( "" + nNextLineUID );
		}
		if ( name.compareToIgnoreCase( "CreateTerritoryID" ) == 0 ) {
			return( strCreateTerritoryID );
		}
		if ( name.compareToIgnoreCase( "CreateUserID" ) == 0 ) {
			return( strCreateUserID );
		}
		if ( name.compareToIgnoreCase( "CreateDate" ) == 0 ) {
			return( getD2S( dateCreateDate ) );
		}
		if ( name.compareToIgnoreCase( "UpdateUserID" ) == 0 ) {
			return( strUpdateUserID );
		}
		if ( name.compareToIgnoreCase( "UpdateDate" ) == 0 ) {
			return( getD2S( dateUpdateDate ) );
		}
		if ( name.compareToIgnoreCase( "DataVersion" ) == 0 ) {
			return( "" + nDataVersion );
		}
		if ( name.compareToIgnoreCase( "ManualUpdates" ) == 0 ) {
			return( strManualUpdates );
		}

		return( null );
	}

	/**
	 * The checks are separate ifs, not else-if, but each name matches at most one of them, so at
	 * most one setter runs. An unknown name changes nothing and raises no error. Text is converted
	 * before it is stored: integers through intOrZero, Cost through bdOrZero and dates through
	 * getS2D. The normal setter rules for change detection, bDirty and length limits then apply.
	 * Setting "DBID" or "ShipmentID" here changes only the working key, not the key copy that
	 * update and delete use.
	 */
	public void setByName( String name, String strValue ) {
		if ( name.compareToIgnoreCase( "DBID" ) == 0 ) {
			setDBID( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipmentID" ) == 0 ) {
			setShipmentID( intOrZero( strValue ) );
		}
		if ( name.compareToIgnoreCase( "ManufacturerID" ) == 0 ) {
			setManufacturerID( strValue );
		}
		if ( name.compareToIgnoreCase( "AckNumber" ) == 0 ) {
			setAckNumber( strValue );
		}
		if ( name.compareToIgnoreCase( "RelatedOrder" ) == 0 ) {
			setRelatedOrder( strValue );
		}
		if ( name.compareToIgnoreCase( "Cost" ) == 0 ) {
			setCost( bdOrZero( strValue ) );
		}
		if ( name.compareToIgnoreCase( "ShipName" ) == 0 ) {
			setShipName( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipLine1" ) == 0 ) {
			setShipLine1( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipLine2" ) == 0 ) {
			setShipLine2( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipCity" ) == 0 ) {
			setShipCity( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipState" ) == 0 ) {
			setShipState( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipZip" ) == 0 ) {
			setShipZip( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipCounty" ) == 0 ) {
			setShipCounty( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipCountry" ) == 0 ) {
			setShipCountry( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipMark" ) == 0 ) {
			setShipMark( strValue );
		}
		if ( name.compareToIgnoreCase( "ShipCallAhead" ) == 0 ) {
			setShipCallAhead( strValue );
		}
		if ( name.compareToIgnoreCase( "Notes" ) == 0 ) {
			setNotes( strValue );
		}
		if ( name.compareToIgnoreCase( "ParentType" ) == 0 ) {
			setParentType( intOrZero( strValue ) );
		}
		if ( name.compareToIgnoreCase( "ParentDBID" ) == 0 ) {
			setParentDBID( strValue );
		}
		if ( name.compareToIgnoreCase( "ParentID" ) == 0 ) {
			setParentID( intOrZero( strValue ) );
		}
		if ( name.compareToIgnoreCase( "Specialization" ) == 0 ) {
			setSpecialization( strValue );
		}
		if ( name.compareToIgnoreCase( "NextLineUID" ) == 0 ) {
			setNextLineUID( intOrZero( strValue ) );
		}
		if ( name.compareToIgnoreCase( "CreateTerritoryID" ) == 0 ) {
			setCreateTerritoryID( strValue );
		}
		if ( name.compareToIgnoreCase( "CreateUserID" ) == 0 ) {
			setCreateUserID( strValue );
		}
		if ( name.compareToIgnoreCase( "CreateDate" ) == 0 ) {
			// Date text goes through getS2D before it reaches setCreateDate, while get renders
			// dates through getD2S.
			setCreateDate( getS2D( strValue ) );
		}
		if ( name.compareToIgnoreCase( "UpdateUserID" ) == 0 ) {
			setUpdateUserID( strValue );
		}
		if ( name.compareToIgnoreCase( "UpdateDate" ) == 0 ) {
			setUpdateDate( getS2D( strValue ) );
		}
		if ( name.compareToIgnoreCase( "DataVersion" ) == 0 ) {
			setDataVersion( intOrZero( strValue ) );
		}
		if ( name.compareToIgnoreCase( "ManualUpdates" ) == 0 ) {
			setManualUpdates( strValue );
		}
	}

	/**
	 * Uses the same dispatch as get(String), but is keyed by DB_COL position and reads through the
	 * getters. Any column outside 1 to 29 returns null.
	 */
	public String get( int column ) {
		if ( column == DB_COL_DBID ) {
			return( getDBID() );
		}
		if ( column == DB_COL_ShipmentID ) {
			return( "" + getShipmentID() );
		}
		if ( column == DB_COL_ManufacturerID ) {
			return( getManufacturerID() );
		}
		if ( column == DB_COL_AckNumber ) {
			return( getAckNumber() );
		}
		if ( column == DB_COL_RelatedOrder ) {
			return( getRelatedOrder() );
		}
		if ( column == DB_COL_Cost ) {
			// getCost is called twice. The null check stops a cost loaded from a SQL NULL from
			// throwing on toString.
			return( getCost() == null ? null : getCost().toString() );
		}
		if ( column == DB_COL_ShipName ) {
			return( getShipName() );
		}
		if ( column == DB_COL_ShipLine1 ) {
			return( getShipLine1() );
		}
		if ( column == DB_COL_ShipLine2 ) {
			return( getShipLine2() );
		}
		if ( column == DB_COL_ShipCity ) {
			return( getShipCity() );
		}
		if ( column == DB_COL_ShipState ) {
			return( getShipState() );
		}
		if ( column == DB_COL_ShipZip ) {
			return( getShipZip() );
		}
		if ( column == DB_COL_ShipCounty ) {
			return( getShipCounty() );
		}
		if ( column == DB_COL_ShipCountry ) {
			return( getShipCountry() );
		}
		if ( column == DB_COL_ShipMark ) {
			return( getShipMark() );
		}
		if ( column == DB_COL_ShipCallAhead ) {
			return( getShipCallAhead() );
		}
		if ( column == DB_COL_Notes ) {
			return( getNotes() );
		}
		if ( column == DB_COL_ParentType ) {
			return( "" + getParentType() );
		}
		if ( column == DB_COL_ParentDBID ) {
			return( getParentDBID() );
		}
		if ( column == DB_COL_ParentID ) {
			return( "" + getParentID() );
		}
		if ( column == DB_COL_Specialization ) {
			return( getSpecialization() );
		}
		if ( column == DB_COL_NextLineUID ) {
			return( "" + getNextLineUID() );
		}
		if ( column == DB_COL_CreateTerritoryID ) {
			return( getCreateTerritoryID() );
		}
		if ( column == DB_COL_CreateUserID ) {
			return( getCreateUserID() );
		}
		if ( column == DB_COL_CreateDate ) {
			return( getD2S( getCreateDate() ) );
		}
		if ( column == DB_COL_UpdateUserID ) {
			return( getUpdateUserID() );
		}
		if ( column == DB_COL_UpdateDate ) {
			return( getD2S( getUpdateDate() ) );
		}
		if ( column == DB_COL_DataVersion ) {
			return( "" + getDataVersion() );
		}
		if ( column == DB_COL_ManualUpdates ) {
			return( getManualUpdates() );
		}

		return( null );
	}

	/**
	 * For string columns, returns the same limit that the matching setter passes to testLenAndSet.
	 * It returns -1 for integers, dates, the unbounded Notes column and any unknown column. Cost
	 * reports 14, the same precision that insert and update pass to doBDRounding along with scale
	 * 2.
	 */
	public int getFieldLength( int column ) {
		if ( column == DB_COL_DBID ) {
			return( 32 );
		}
		if ( column == DB_COL_ShipmentID ) {
			return( -1 );
		}
		if ( column == DB_COL_ManufacturerID ) {
			return( 32 );
		}
		if ( column == DB_COL_AckNumber ) {
			return( 32 );
		}
		if ( column == DB_COL_RelatedOrder ) {
			return( 64 );
		}
		if ( column == DB_COL_Cost ) {
			return( 14 );
		}
		if ( column == DB_COL_ShipName ) {
			return( 255 );
		}
		if ( column == DB_COL_ShipLine1 ) {
			return( 255 );
		}
		if ( column == DB_COL_ShipLine2 ) {
			return( 255 );
		}
		if ( column == DB_COL_ShipCity ) {
			return( 64 );
		}
		if ( column == DB_COL_ShipState ) {
			return( 2 );
		}
		if ( column == DB_COL_ShipZip ) {
			return( 10 );
		}
		if ( column == DB_COL_ShipCounty ) {
			return( 32 );
		}
		if ( column == DB_COL_ShipCountry ) {
			return( 3 );
		}
		if ( column == DB_COL_ShipMark ) {
			return( 255 );
		}
		if ( column == DB_COL_ShipCallAhead ) {
			return( 255 );
		}
		if ( column == DB_COL_Notes ) {
			return( -1 );
		}
		if ( column == DB_COL_ParentType ) {
			return( -1 );
		}
		if ( column == DB_COL_ParentDBID ) {
			return( 32 );
		}
		if ( column == DB_COL_ParentID ) {
			return( -1 );
		}
		if ( column == DB_COL_Specialization ) {
			return( 64 );
		}
		if ( column == DB_COL_NextLineUID ) {
			return( -1 );
		}
		if ( column == DB_COL_CreateTerritoryID ) {
			return( 32 );
		}
		if ( column == DB_COL_CreateUserID ) {
			return( 32 );
		}
		if ( column == DB_COL_CreateDate ) {
			return( -1 );
		}
		if ( column == DB_COL_UpdateUserID ) {
			return( 32 );
		}
		if ( column == DB_COL_UpdateDate ) {
			return( -1 );
		}
		if ( column == DB_COL_DataVersion ) {
			return( -1 );
		}
		if ( column == DB_COL_ManualUpdates ) {
			return( 1 );
		}

		return( -1 );
	}

	/**
	 * Name-keyed twin of getFieldLength(int), with identical numbers. A change to one table must
	 * be repeated in the other and in the matching setter. An unknown name gives -1, and a null
	 * name throws at the first compare.
	 */
	public int getFieldLength( String name ) {
		if ( name.compareToIgnoreCase( "DBID" ) == 0 ) {
			return( 32 );
		}
		if ( name.compareToIgnoreCase( "ShipmentID" ) == 0 ) {
			return( -1 );
		}
		if ( name.compareToIgnoreCase( "ManufacturerID" ) == 0 ) {
			return( 32 );
		}
		if ( name.compareToIgnoreCase( "AckNumber" ) == 0 ) {
			return( 32 );
		}
		if ( name.compareToIgnoreCase( "RelatedOrder" ) == 0 ) {
			return( 64 );
		}
		if ( name.compareToIgnoreCase( "Cost" ) == 0 ) {
			return( 14 );
		}
		if ( name.compareToIgnoreCase( "ShipName" ) == 0 ) {
			return( 255 );
		}
		if ( name.compareToIgnoreCase( "ShipLine1" ) == 0 ) {
			return( 255 );
		}
		if ( name.compareToIgnoreCase( "ShipLine2" ) == 0 ) {
			return( 255 );
		}
		if ( name.compareToIgnoreCase( "ShipCity" ) == 0 ) {
			return( 64 );
		}
		if ( name.compareToIgnoreCase( "ShipState" ) == 0 ) {
			return( 2 );
		}
		if ( name.compareToIgnoreCase( "ShipZip" ) == 0 ) {
			return( 10 );
		}
		if ( name.compareToIgnoreCase( "ShipCounty" ) == 0 ) {
			return( 32 );
		}
		if ( name.compareToIgnoreCase( "ShipCountry" ) == 0 ) {
			return( 3 );
		}
		if ( name.compareToIgnoreCase( "ShipMark" ) == 0 ) {
			return( 255 );
		}
		if ( name.compareToIgnoreCase( "ShipCallAhead" ) == 0 ) {
			return( 255 );
		}
		if ( name.compareToIgnoreCase( "Notes" ) == 0 ) {
			return( -1 );
		}
		if ( name.compareToIgnoreCase( "ParentType" ) == 0 ) {
			return( -1 );
		}
		if ( name.compareToIgnoreCase( "ParentDBID" ) == 0 ) {
			return( 32 );
		}
		if ( name.compareToIgnoreCase( "ParentID" ) == 0 ) {
			return( -1 );
		}
		if ( name.compareToIgnoreCase( "Specialization" ) == 0 ) {
			return( 64 );
		}
		if ( name.compareToIgnoreCase( "NextLineUID" ) == 0 ) {
			return( -1 );
		}
		if ( name.compareToIgnoreCase( "CreateTerritoryID" ) == 0 ) {
			return( 32 );
		}
		if ( name.compareToIgnoreCase( "CreateUserID" ) == 0 ) {
			return( 32 );
		}
		if ( name.compareToIgnoreCase( "CreateDate" ) == 0 ) {
			return( -1 );
		}
		if ( name.compareToIgnoreCase( "UpdateUserID" ) == 0 ) {
			return( 32 );
		}
		if ( name.compareToIgnoreCase( "UpdateDate" ) == 0 ) {
			return( -1 );
		}
		if ( name.compareToIgnoreCase( "DataVersion" ) == 0 ) {
			return( -1 );
		}
		if ( name.compareToIgnoreCase( "ManualUpdates" ) == 0 ) {
			return( 1 );
		}

		return( -1 );
	}

	/**
	* This routine will take string value and attempt to store in the
	* class based on the column index.
	*/
	public void set( int column, String strValue ) {
		// Columns outside 1 to 29 fall through every check and change nothing. Text conversion and
		// setter behaviour are the same as in setByName.
		if ( column == DB_COL_DBID ) {
			setDBID( strValue );
		}
		if ( column == DB_COL_ShipmentID ) {
			setShipmentID( intOrZero( strValue ) );
		}
		if ( column == DB_COL_ManufacturerID ) {
			setManufacturerID( strValue );
		}
		if ( column == DB_COL_AckNumber ) {
			setAckNumber( strValue );
		}
		if ( column == DB_COL_RelatedOrder ) {
			setRelatedOrder( strValue );
		}
		if ( column == DB_COL_Cost ) {
			setCost( bdOrZero( strValue ) );
		}
		if ( column == DB_COL_ShipName ) {
			setShipName( strValue );
		}
		if ( column == DB_COL_ShipLine1 ) {
			setShipLine1( strValue );
		}
		if ( column == DB_COL_ShipLine2 ) {
			setShipLine2( strValue );
		}
		if ( column == DB_COL_ShipCity ) {
			setShipCity( strValue );
		}
		if ( column == DB_COL_ShipState ) {
			setShipState( strValue );
		}
		if ( column == DB_COL_ShipZip ) {
			setShipZip( strValue );
		}
		if ( column == DB_COL_ShipCounty ) {
			setShipCounty( strValue );
		}
		if ( column == DB_COL_ShipCountry ) {
			setShipCountry( strValue );
		}
		if ( column == DB_COL_ShipMark ) {
			setShipMark( strValue );
		}
		if ( column == DB_COL_ShipCallAhead ) {
			setShipCallAhead( strValue );
		}
		if ( column == DB_COL_Notes ) {
			setNotes( strValue );
		}
		if ( column == DB_COL_ParentType ) {
			setParentType( intOrZero( strValue ) );
		}
		if ( column == DB_COL_ParentDBID ) {
			setParentDBID( strValue );
		}
		if ( column == DB_COL_ParentID ) {
			setParentID( intOrZero( strValue ) );
		}
		if ( column == DB_COL_Specialization ) {
			setSpecialization( strValue );
		}
		if ( column == DB_COL_NextLineUID ) {
			setNextLineUID( intOrZero( strValue ) );
		}
		if ( column == DB_COL_CreateTerritoryID ) {
			setCreateTerritoryID( strValue );
		}
		if ( column == DB_COL_CreateUserID ) {
			setCreateUserID( strValue );
		}
		if ( column == DB_COL_CreateDate ) {
			setCreateDate( getS2D( strValue ) );
		}
		if ( column == DB_COL_UpdateUserID ) {
			setUpdateUserID( strValue );
		}
		if ( column == DB_COL_UpdateDate ) {
			setUpdateDate( getS2D( strValue ) );
		}
		if ( column == DB_COL_DataVersion ) {
			setDataVersion( intOrZero( strValue ) );
		}
		if ( column == DB_COL_ManualUpdates ) {
			setManualUpdates( strValue );
		}
	}

	/**
	 * Delegates to the static form, so the instance list and the static list are always the same.
	 */
	public String getSelectList() {
		return( getSelectListS() );
	}

	public static String getSelectListS() {
		// This order must equal the DB_COL numbering, because set(ResultSet) reads by position:
		// DBID is read as column 1 and ManualUpdates as column 29. The raw list passes through
		// conditionSelectListS before use, as do the lists in insert and update.
		return( conditionSelectListS( "DBID,SHIPMENTID,MANUFACTURERID,ACKNUMBER,RELATEDORDER,COST,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,SHIPMARK,SHIPCALLAHEAD,NOTES,PARENTTYPE,PARENTDBID,PARENTID,SPECIALIZATION,NEXTLINEUID,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,DATAVERSION,MANUALUPDATES" ) );
	}

	/**
	 * insert, update and delete use this name, while getAllRowsR and getMatchingRowsR use
	 * getTableNameS. The two must return the same table.
	 */
	public String getTableName() {
		return( "CHSC_SHIPMENT" );
	}

	public static String getTableNameS() {
		return( "CHSC_SHIPMENT" );
	}

	/**
	 * Resets every column to its default: empty strings, zero integers, Cost ZERO, and both dates
	 * from getDBTime on the given connection. It marks the object as new but leaves bDirty and the
	 * key copies as they were. A later update or delete therefore still targets the previously
	 * loaded row.
	 */
	public void clear( java.sql.Connection conn ) throws SQLException {
		bNew = true;
		strDBID = "";
		nShipmentID = 0;
		strManufacturerID = "";
		strAckNumber = "";
		strRelatedOrder = "";
		bdCost = BigDecimal.ZERO;
		strShipName = "";
		strShipLine1 = "";
		strShipLine2 = "";
		strShipCity = "";
		strShipState = "";
		strShipZip = "";
		strShipCounty = "";
		strShipCountry = "";
		strShipMark = "";
		strShipCallAhead = "";
		strNotes = "";
		nParentType = 0;
		strParentDBID = "";
		nParentID = 0;
		strSpecialization = "";
		nNextLineUID = 0;
		strCreateTerritoryID = "";
		strCreateUserID = "";
		dateCreateDate = getDBTime( conn );
		strUpdateUserID = "";
		dateUpdateDate = getDBTime( conn );
		nDataVersion = 0;
		strManualUpdates = "";
	}

	/**
	 * Only the working key fields are reset. strKeyDBID and nKeyShipmentID keep any earlier values
	 * until the next insert, load or update.
	 */
	public void clearKeys( java.sql.Connection conn ) throws SQLException {
		bNew = true;
		strDBID = "";
		nShipmentID = 0;
	}

	/**
	 * Reads by column position, so the ResultSet must come from a query in getSelectListS order,
	 * as the rows from getAllRowsR and getMatchingRowsR are. The object is marked loaded and
	 * clean. Values bypass the setters, so there is no length check and bDirty is not raised. A
	 * SQL NULL yields null for strings, Cost and dates.
	 */
	public void set( ResultSet res ) throws SQLException {
		bNew = false;
		bDirty = false;
		// Each non-null string is passed through StringExtras.rtrim before it is stored. The null
		// check keeps a SQL NULL as null instead of passing null to rtrim.
		strDBID = res.getString( DB_COL_DBID );
		if ( strDBID != null ) {
			strDBID = StringExtras.rtrim( strDBID );
		}
		// JDBC getInt returns 0 for a SQL NULL, so a NULL in any integer column reads as 0 and
		// cannot be told apart from a stored 0.
		nShipmentID = res.getInt( DB_COL_ShipmentID );
		strManufacturerID = res.getString( DB_COL_ManufacturerID );
		if ( strManufacturerID != null ) {
			strManufacturerID = StringExtras.rtrim( strManufacturerID );
		}
		strAckNumber = res.getString( DB_COL_AckNumber );
		if ( strAckNumber != null ) {
			strAckNumber = StringExtras.rtrim( strAckNumber );
		}
		strRelatedOrder = res.getString( DB_COL_RelatedOrder );
		if ( strRelatedOrder != null ) {
			strRelatedOrder = StringExtras.rtrim( strRelatedOrder );
		}
		// Unlike clear, which uses ZERO, this stores a SQL NULL cost as null.
		bdCost = res.getBigDecimal( DB_COL_Cost );
		strShipName = res.getString( DB_COL_ShipName );
		if ( strShipName != null ) {
			strShipName = StringExtras.rtrim( strShipName );
		}
		strShipLine1 = res.getString( DB_COL_ShipLine1 );
		if ( strShipLine1 != null ) {
			strShipLine1 = StringExtras.rtrim( strShipLine1 );
		}
		strShipLine2 = res.getString( DB_COL_ShipLine2 );
		if ( strShipLine2 != null ) {
			strShipLine2 = StringExtras.rtrim( strShipLine2 );
		}
		strShipCity = res.getString( DB_COL_ShipCity );
		if ( strShipCity != null ) {
			strShipCity = StringExtras.rtrim( strShipCity );
		}
		strShipState = res.getString( DB_COL_ShipState );
		if ( strShipState != null ) {
			strShipState = StringExtras.rtrim( strShipState );
		}
		strShipZip = res.getString( DB_COL_ShipZip );
		if ( strShipZip != null ) {
			strShipZip = StringExtras.rtrim( strShipZip );
		}
		strShipCounty = res.getString( DB_COL_ShipCounty );
		if ( strShipCounty != null ) {
			strShipCounty = StringExtras.rtrim( strShipCounty );
		}
		strShipCountry = res.getString( DB_COL_ShipCountry );
		if ( strShipCountry != null ) {
			strShipCountry = StringExtras.rtrim( strShipCountry );
		}
		strShipMark = res.getString( DB_COL_ShipMark );
		if ( strShipMark != null ) {
			strShipMark = StringExtras.rtrim( strShipMark );
		}
		strShipCallAhead = res.getString( DB_COL_ShipCallAhead );
		if ( strShipCallAhead != null ) {
			strShipCallAhead = StringExtras.rtrim( strShipCallAhead );
		}
		strNotes = res.getString( DB_COL_Notes );
		if ( strNotes != null ) {
			strNotes = StringExtras.rtrim( strNotes );
		}
		nParentType = res.getInt( DB_COL_ParentType );
		strParentDBID = res.getString( DB_COL_ParentDBID );
		if ( strParentDBID != null ) {
			strParentDBID = StringExtras.rtrim( strParentDBID );
		}
		nParentID = res.getInt( DB_COL_ParentID );
		strSpecialization = res.getString( DB_COL_Specialization );
		if ( strSpecialization != null ) {
			strSpecialization = StringExtras.rtrim( strSpecialization );
		}
		nNextLineUID = res.getInt( DB_COL_NextLineUID );
		strCreateTerritoryID = res.getString( DB_COL_CreateTerritoryID );
		if ( strCreateTerritoryID != null ) {
			strCreateTerritoryID = StringExtras.rtrim( strCreateTerritoryID );
		}
		strCreateUserID = res.getString( DB_COL_CreateUserID );
		if ( strCreateUserID != null ) {
			strCreateUserID = StringExtras.rtrim( strCreateUserID );
		}
		dateCreateDate = res.getTimestamp( DB_COL_CreateDate );
		strUpdateUserID = res.getString( DB_COL_UpdateUserID );
		if ( strUpdateUserID != null ) {
			strUpdateUserID = StringExtras.rtrim( strUpdateUserID );
		}
		dateUpdateDate = res.getTimestamp( DB_COL_UpdateDate );
		nDataVersion = res.getInt( DB_COL_DataVersion );
		strManualUpdates = res.getString( DB_COL_ManualUpdates );
		if ( strManualUpdates != null ) {
			strManualUpdates = StringExtras.rtrim( strManualUpdates );
		}

		// The key copies record which row this object stands for in the table. getWhereFilter
		// builds its WHERE clause from these copies, not from strDBID and nShipmentID, so update
		// and delete still find the loaded row after setDBID or setShipmentID changes the working
		// values. Only this method, insert and update assign them.
		strKeyDBID = strDBID;
		nKeyShipmentID = nShipmentID;
	}

	/**
	 * Copies the 29 column fields by plain assignment but not the key copies, bNew or bDirty, so
	 * the receiver still targets its own row on update or delete. The Date objects end up shared,
	 * so changing one through either object shows in both. The setters are bypassed, so there is
	 * no length check and no bDirty change.
	 */
	public void copyAll( _CHSC_SHIPMENT obj ) {
		strDBID = obj.strDBID;
		nShipmentID = obj.nShipmentID;
		strManufacturerID = obj.strManufacturerID;
		strAckNumber = obj.strAckNumber;
		strRelatedOrder = obj.strRelatedOrder;
		bdCost = obj.bdCost;
		strShipName = obj.strShipName;
		strShipLine1 = obj.strShipLine1;
		strShipLine2 = obj.strShipLine2;
		strShipCity = obj.strShipCity;
		strShipState = obj.strShipState;
		strShipZip = obj.strShipZip;
		strShipCounty = obj.strShipCounty;
		strShipCountry = obj.strShipCountry;
		strShipMark = obj.strShipMark;
		strShipCallAhead = obj.strShipCallAhead;
		strNotes = obj.strNotes;
		nParentType = obj.nParentType;
		strParentDBID = obj.strParentDBID;
		nParentID = obj.nParentID;
		strSpecialization = obj.strSpecialization;
		nNextLineUID = obj.nNextLineUID;
		strCreateTerritoryID = obj.strCreateTerritoryID;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		nDataVersion = obj.nDataVersion;
		strManualUpdates = obj.strManualUpdates;
	}

	/**
	* Insert object into database.
	*/
	public void insert( Connection conn ) throws SQLException {
		// preInsert runs before any value is bound, so the fields as they stand after it returns
		// are what get written.
		preInsert( conn );

		// The 29 placeholders line up with the column list, so each DB_COL constant also serves as
		// its parameter index below.
		String strQuery = "INSERT INTO " + getTableName() + "(" +
						  conditionSelectListS( "DBID,SHIPMENTID,MANUFACTURERID,ACKNUMBER,RELATEDORDER,COST,SHIPNAME,SHIPLINE1,SHIPLINE2,SHIPCITY,SHIPSTATE,SHIPZIP,SHIPCOUNTY,SHIPCOUNTRY,SHIPMARK,SHIPCALLAHEAD,NOTES,PARENTTYPE,PARENTDBID,PARENTID,SPECIALIZATION,NEXTLINEUID,CREATETERRITORYID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE,DATAVERSION,MANUALUPDATES" ) +
						  ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ); ) {
			stmt.setString( DB_COL_DBID, strDBID );
			stmt.setInt( DB_COL_ShipmentID, nShipmentID );
			stmt.setString( DB_COL_ManufacturerID, strManufacturerID );
			stmt.setString( DB_COL_AckNumber, strAckNumber );
			stmt.setString( DB_COL_RelatedOrder, strRelatedOrder );
			// Cost is bound through doBDRounding with precision 14 and scale 2. bdCost itself is
			// not reassigned here.
			stmt.setBigDecimal( DB_COL_Cost, doBDRounding( "Cost", bdCost, 14, 2 ) );
			stmt.setString( DB_COL_ShipName, strShipName );
			stmt.setString( DB_COL_ShipLine1, strShipLine1 );
			stmt.setString( DB_COL_ShipLine2, strShipLine2 );
			stmt.setString( DB_COL_ShipCity, strShipCity );
			stmt.setString( DB_COL_ShipState, strShipState );
			stmt.setString( DB_COL_ShipZip, strShipZip );
			stmt.setString( DB_COL_ShipCounty, strShipCounty );
			stmt.setString( DB_COL_ShipCountry, strShipCountry );
			stmt.setString( DB_COL_ShipMark, strShipMark );
			stmt.setString( DB_COL_ShipCallAhead, strShipCallAhead );
			stmt.setString( DB_COL_Notes, strNotes );
			stmt.setInt( DB_COL_ParentType, nParentType );
			stmt.setString( DB_COL_ParentDBID, strParentDBID );
			stmt.setInt( DB_COL_ParentID, nParentID );
			stmt.setString( DB_COL_Specialization, strSpecialization );
			stmt.setInt( DB_COL_NextLineUID, nNextLineUID );
			stmt.setString( DB_COL_CreateTerritoryID, strCreateTerritoryID );
			stmt.setString( DB_COL_CreateUserID, strCreateUserID );
			// A null date is bound as SQL NULL. Otherwise its millisecond value is wrapped in a
			// java.sql.Timestamp.
			stmt.setTimestamp( DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp( dateCreateDate.getTime() ) );
			stmt.setString( DB_COL_UpdateUserID, strUpdateUserID );
			stmt.setTimestamp( DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp( dateUpdateDate.getTime() ) );
			stmt.setInt( DB_COL_DataVersion, nDataVersion );
			stmt.setString( DB_COL_ManualUpdates, strManualUpdates );
			stmt.execute();
		}

		// Reached only when execute does not throw. On failure, try-with-resources closes the
		// statement and the exception propagates, leaving the key copies, both flags and
		// postInsert untouched. From here on, getWhereFilter points at the row just written.
		strKeyDBID = strDBID;
		nKeyShipmentID = nShipmentID;

		bDirty = false;
		bNew = false;
		postInsert( conn );
	}

	/**
	* Update the database from the object.
	*/
	public void update( Connection conn ) throws SQLException {
		// preUpdate runs before the WHERE clause is built and before any value is bound.
		preUpdate( conn );

		// The SET list assigns the key columns as well, while the WHERE clause comes from the key
		// copies. Changing DBID or ShipmentID through the setters therefore rewrites the stored
		// row's key. The WHERE values are inlined through quote, so only the 29 SET placeholders
		// are bound.
		String strQuery = "UPDATE " + getTableName() + " SET " +
						  conditionSelectListS( "DBID=?,SHIPMENTID=?,MANUFACTURERID=?,ACKNUMBER=?,RELATEDORDER=?,COST=?,SHIPNAME=?,SHIPLINE1=?,SHIPLINE2=?,SHIPCITY=?,SHIPSTATE=?,SHIPZIP=?,SHIPCOUNTY=?,SHIPCOUNTRY=?,SHIPMARK=?,SHIPCALLAHEAD=?,NOTES=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,SPECIALIZATION=?,NEXTLINEUID=?,CREATETERRITORYID=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=?,DATAVERSION=?,MANUALUPDATES=? " ) +
							getWhereFilter( conn );
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ); ) {
			stmt.setString( DB_COL_DBID, strDBID );
			stmt.setInt( DB_COL_ShipmentID, nShipmentID );
			stmt.setString( DB_COL_ManufacturerID, strManufacturerID );
			stmt.setString( DB_COL_AckNumber, strAckNumber );
			stmt.setString( DB_COL_RelatedOrder, strRelatedOrder );
			stmt.setBigDecimal( DB_COL_Cost, doBDRounding( "Cost", bdCost, 14, 2 ) );
			stmt.setString( DB_COL_ShipName, strShipName );
			stmt.setString( DB_COL_ShipLine1, strShipLine1 );
			stmt.setString( DB_COL_ShipLine2, strShipLine2 );
			stmt.setString( DB_COL_ShipCity, strShipCity );
			stmt.setString( DB_COL_ShipState, strShipState );
			stmt.setString( DB_COL_ShipZip, strShipZip );
			stmt.setString( DB_COL_ShipCounty, strShipCounty );
			stmt.setString( DB_COL_ShipCountry, strShipCountry );
			stmt.setString( DB_COL_ShipMark, strShipMark );
			stmt.setString( DB_COL_ShipCallAhead, strShipCallAhead );
			stmt.setString( DB_COL_Notes, strNotes );
			stmt.setInt( DB_COL_ParentType, nParentType );
			stmt.setString( DB_COL_ParentDBID, strParentDBID );
			stmt.setInt( DB_COL_ParentID, nParentID );
			stmt.setString( DB_COL_Specialization, strSpecialization );
			stmt.setInt( DB_COL_NextLineUID, nNextLineUID );
			stmt.setString( DB_COL_CreateTerritoryID, strCreateTerritoryID );
			stmt.setString( DB_COL_CreateUserID, strCreateUserID );
			stmt.setTimestamp( DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp( dateCreateDate.getTime() ) );
			stmt.setString( DB_COL_UpdateUserID, strUpdateUserID );
			stmt.setTimestamp( DB_COL_UpdateDate, dateUpdateDate == null ? null : new java.sql.Timestamp( dateUpdateDate.getTime() ) );
			stmt.setInt( DB_COL_DataVersion, nDataVersion );
			stmt.setString( DB_COL_ManualUpdates, strManualUpdates );
			stmt.execute();

			// bDirty is cleared only after execute returns without an exception. bNew is not
			// touched, and the key copies are refreshed from the values just written.
			strKeyDBID = strDBID;
			nKeyShipmentID = nShipmentID;
			bDirty = false;
		}
		// Runs after the statement is closed, and only if nothing above threw.
		postUpdate( conn );
	}

	/**
	 * Builds the clause from strKeyDBID and nKeyShipmentID, each passed through quote with the
	 * connection. On an object that has never been loaded or written, these still hold null and 0.
	 */
	public String getWhereFilter( Connection conn ) {
		String strQuery = " WHERE DBID = " + quote( conn, strKeyDBID ) + " AND ShipmentID = " + quote( conn, nKeyShipmentID );
		return( strQuery );
	}

	/**
	* Delete entry from the table based on the filter.
	*/
	public void delete( java.sql.Connection conn ) throws SQLException {
		// The row is chosen by the key copies, not by the working key. A plain Statement is used
		// because getWhereFilter has already inlined the values.
		preDelete( conn );

		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( conn );
		try ( Statement stmt = conn.createStatement(); ) {
			stmt.execute( strQuery );
		}

		// Reached only if execute succeeded. Only bDirty is reset: bNew keeps its value and the
		// fields keep theirs.
		bDirty = false;
		postDelete( conn );
	}

	/**
	 * Getters return the stored field without conversion. After loading a SQL NULL, the String
	 * getters, getCost and the date getters return null, while the int getters return 0.
	 */
	public String getDBID() { return strDBID; }

	public int getShipmentID() { return nShipmentID; }

	public String getManufacturerID() { return strManufacturerID; }

	public String getAckNumber() { return strAckNumber; }

	public String getRelatedOrder() { return strRelatedOrder; }

	public BigDecimal getCost() { return bdCost; }

	public String getShipName() { return strShipName; }

	public String getShipLine1() { return strShipLine1; }

	public String getShipLine2() { return strShipLine2; }

	public String getShipCity() { return strShipCity; }

	public String getShipState() { return strShipState; }

	public String getShipZip() { return strShipZip; }

	public String getShipCounty() { return strShipCounty; }

	public String getShipCountry() { return strShipCountry; }

	public String getShipMark() { return strShipMark; }

	public String getShipCallAhead() { return strShipCallAhead; }

	public String getNotes() { return strNotes; }

	public int getParentType() { return nParentType; }

	public String getParentDBID() { return strParentDBID; }

	public int getParentID() { return nParentID; }

	public String getSpecialization() { return strSpecialization; }

	public int getNextLineUID() { return nNextLineUID; }

	public String getCreateTerritoryID() { return strCreateTerritoryID; }

	public String getCreateUserID() { return strCreateUserID; }

	public Date getCreateDate() { return dateCreateDate; }

	public String getUpdateUserID() { return strUpdateUserID; }

	public Date getUpdateDate() { return dateUpdateDate; }

	public int getDataVersion() { return nDataVersion; }

	public String getManualUpdates() { return strManualUpdates; }

	/**
	 * Each String setter first asks isChange whether the new value differs. Only then does it
	 * store the value through testLenAndSet, using the limit getFieldLength reports for the
	 * column, and raise bDirty. Assigning an equal value therefore leaves the object clean.
	 */
	public void setDBID( String strDBID ) {
		if ( isChange( this.strDBID, strDBID ) ) {
			this.strDBID = testLenAndSet( strDBID, 32 );
			bDirty = true;
		}
	}

	/**
	 * Integer setters compare with != and skip testLenAndSet. For example, setShipmentID(5) on a
	 * field already holding 5 leaves bDirty alone.
	 */
	public void setShipmentID( int nShipmentID ) {
		if ( this.nShipmentID != nShipmentID ) {
			this.nShipmentID = nShipmentID;
			bDirty = true;
		}
	}

	public void setManufacturerID( String strManufacturerID ) {
		if ( isChange( this.strManufacturerID, strManufacturerID ) ) {
			this.strManufacturerID = testLenAndSet( strManufacturerID, 32 );
			bDirty = true;
		}
	}

	public void setAckNumber( String strAckNumber ) {
		if ( isChange( this.strAckNumber, strAckNumber ) ) {
			this.strAckNumber = testLenAndSet( strAckNumber, 32 );
			bDirty = true;
		}
	}

	public void setRelatedOrder( String strRelatedOrder ) {
		if ( isChange( this.strRelatedOrder, strRelatedOrder ) ) {
			this.strRelatedOrder = testLenAndSet( strRelatedOrder, 64 );
			bDirty = true;
		}
	}

	/**
	 * Cost is stored without a length check or rounding. Precision 14 and scale 2 are applied only
	 * when insert or update binds it.
	 */
	public void setCost( BigDecimal bdCost ) {
		if ( isChange( this.bdCost, bdCost ) ) {
			this.bdCost = bdCost;
			bDirty = true;
		}
	}

	public void setShipName( String strShipName ) {
		if ( isChange( this.strShipName, strShipName ) ) {
			this.strShipName = testLenAndSet( strShipName, 255 );
			bDirty = true;
		}
	}

	public void setShipLine1( String strShipLine1 ) {
		if ( isChange( this.strShipLine1, strShipLine1 ) ) {
			this.strShipLine1 = testLenAndSet( strShipLine1, 255 );
			bDirty = true;
		}
	}

	public void setShipLine2( String strShipLine2 ) {
		if ( isChange( this.strShipLine2, strShipLine2 ) ) {
			this.strShipLine2 = testLenAndSet( strShipLine2, 255 );
			bDirty = true;
		}
	}

	public void setShipCity( String strShipCity ) {
		if ( isChange( this.strShipCity, strShipCity ) ) {
			this.strShipCity = testLenAndSet( strShipCity, 64 );
			bDirty = true;
		}
	}

	public void setShipState( String strShipState ) {
		if ( isChange( this.strShipState, strShipState ) ) {
			this.strShipState = testLenAndSet( strShipState, 2 );
			bDirty = true;
		}
	}

	public void setShipZip( String strShipZip ) {
		if ( isChange( this.strShipZip, strShipZip ) ) {
			this.strShipZip = testLenAndSet( strShipZip, 10 );
			bDirty = true;
		}
	}

	public void setShipCounty( String strShipCounty ) {
		if ( isChange( this.strShipCounty, strShipCounty ) ) {
			this.strShipCounty = testLenAndSet( strShipCounty, 32 );
			bDirty = true;
		}
	}

	public void setShipCountry( String strShipCountry ) {
		if ( isChange( this.strShipCountry, strShipCountry ) ) {
			this.strShipCountry = testLenAndSet( strShipCountry, 3 );
			bDirty = true;
		}
	}

	public void setShipMark( String strShipMark ) {
		if ( isChange( this.strShipMark, strShipMark ) ) {
			this.strShipMark = testLenAndSet( strShipMark, 255 );
			bDirty = true;
		}
	}

	public void setShipCallAhead( String strShipCallAhead ) {
		if ( isChange( this.strShipCallAhead, strShipCallAhead ) ) {
			this.strShipCallAhead = testLenAndSet( strShipCallAhead, 255 );
			bDirty = true;
		}
	}

	public void setNotes( String strNotes ) {
		if ( isChange( this.strNotes, strNotes ) ) {
			// The limit -1 is the same value getFieldLength reports for Notes.
			this.strNotes = testLenAndSet( strNotes, -1 );
			bDirty = true;
		}
	}

	public void setParentType( int nParentType ) {
		if ( this.nParentType != nParentType ) {
			this.nParentType = nParentType;
			bDirty = true;
		}
	}

	public void setParentDBID( String strParentDBID ) {
		if ( isChange( this.strParentDBID, strParentDBID ) ) {
			this.strParentDBID = testLenAndSet( strParentDBID, 32 );
			bDirty = true;
		}
	}

	public void setParentID( int nParentID ) {
		if ( this.nParentID != nParentID ) {
			this.nParentID = nParentID;
			bDirty = true;
		}
	}

	public void setSpecialization( String strSpecialization ) {
		if ( isChange( this.strSpecialization, strSpecialization ) ) {
			this.strSpecialization = testLenAndSet( strSpecialization, 64 );
			bDirty = true;
		}
	}

	public void setNextLineUID( int nNextLineUID ) {
		if ( this.nNextLineUID != nNextLineUID ) {
			this.nNextLineUID = nNextLineUID;
			bDirty = true;
		}
	}

	public void setCreateTerritoryID( String strCreateTerritoryID ) {
		if ( isChange( this.strCreateTerritoryID, strCreateTerritoryID ) ) {
			this.strCreateTerritoryID = testLenAndSet( strCreateTerritoryID, 32 );
			bDirty = true;
		}
	}

	public void setCreateUserID( String strCreateUserID ) {
		if ( isChange( this.strCreateUserID, strCreateUserID ) ) {
			this.strCreateUserID = testLenAndSet( strCreateUserID, 32 );
			bDirty = true;
		}
	}

	/**
	 * Dates are stored by reference, with no length check.
	 */
	public void setCreateDate( Date dateCreateDate ) {
		if ( isChange( this.dateCreateDate, dateCreateDate ) ) {
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}

	public void setUpdateUserID( String strUpdateUserID ) {
		if ( isChange( this.strUpdateUserID, strUpdateUserID ) ) {
			this.strUpdateUserID = testLenAndSet( strUpdateUserID, 32 );
			bDirty = true;
		}
	}

	public void setUpdateDate( Date dateUpdateDate ) {
		if ( isChange( this.dateUpdateDate, dateUpdateDate ) ) {
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	public void setDataVersion( int nDataVersion ) {
		if ( this.nDataVersion != nDataVersion ) {
			this.nDataVersion = nDataVersion;
			bDirty = true;
		}
	}

	public void setManualUpdates( String strManualUpdates ) {
		if ( isChange( this.strManualUpdates, strManualUpdates ) ) {
			// The limit of 1 is the same value getFieldLength reports for ManualUpdates.
			this.strManualUpdates = testLenAndSet( strManualUpdates, 1 );
			bDirty = true;
		}
	}

	/**
	 * The Statement is not closed here, because closing it would close the returned ResultSet. The
	 * caller closes the ResultSet, which closes the Statement through closeOnCompletion.
	 */
	public static ResultSet getAllRowsR( Connection conn ) throws SQLException {
		// Rows come back in getSelectListS order, so each can be handed to the ResultSet
		// constructor or to set(ResultSet).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return( stmt.executeQuery( strQuery ) );
		} catch (SQLException e) {
			// If executeQuery throws, there is no ResultSet to trigger closeOnCompletion. The
			// Statement is therefore closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * Selects the rows that match both key parts. A null strDBID drops the DBID condition and
	 * leaves only ShipmentID. For example, a null strDBID with nShipmentID 7 gives one condition,
	 * ShipmentID = quote(conn, 7). Values are inlined through quote rather than bound as
	 * parameters.
	 */
	public static ResultSet getMatchingRowsR( Connection conn, String strDBID, int nShipmentID ) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if ( strDBID != null ) {
			strQuery += strWhere + " DBID = " + quote( conn, strDBID );
			strWhere = " AND ";
		}
		// Appended unconditionally, because nShipmentID is a primitive int with no null to test.
		strQuery += strWhere + " ShipmentID = " + quote( conn, nShipmentID ); strWhere = " AND ";

		// As in getAllRowsR, closing the returned ResultSet also closes its Statement.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return( stmt.executeQuery( strQuery ) );
		} catch (SQLException e) {
			// As in getAllRowsR, a failed query leaves no ResultSet to close the Statement, so it
			// is closed here.
			stmt.close();
			throw e;
		}
	}
}
