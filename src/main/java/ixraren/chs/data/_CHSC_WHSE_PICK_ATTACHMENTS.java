package ixraren.chs.data;

import ixraren.sql.BLOBField;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * The _CHSC_WHSE_PICK_ATTACHMENTS class provides an object that corresponds to the CHSC_WHSE_PICK_ATTACHMENTS table in the database.  
 * This coincides to the structure of the underlying table and does not contain any business logic.
 * Timestamps are targeted to include milli-seconds eventhough they may be truncated or rounded by the database.
 */

public abstract class _CHSC_WHSE_PICK_ATTACHMENTS extends DBObject
{
	/**
	 * These positions follow the column order of getSelectListS, where ATTACHMENT is column 7, and
	 * set(ResultSet) reads by them. Adding, removing or reordering a column means changing this
	 * list and that select list together.
	 */
	public static final int	DB_COL_PickID					=  1;
	public static final int	DB_COL_DBID						=  2;
	public static final int	DB_COL_AttachmentID				=  3;
	public static final int	DB_COL_Description				=  4;
	public static final int	DB_COL_Note						=  5;
	public static final int	DB_COL_FileName					=  6;
	public static final int	DB_COL_Attachment				=  7;
	public static final int	DB_COL_TagKey					=  8;
	public static final int	DB_COL_TagValue					=  9;
	public static final int	DB_COL_ReminderDBID				= 10;
	public static final int	DB_COL_ReminderID				= 11;
	public static final int	DB_COL_ManufacturerID			= 12;
	public static final int	DB_COL_DistributorID			= 13;
	public static final int	DB_COL_ContactDBID				= 14;
	public static final int	DB_COL_ContactID				= 15;
	public static final int	DB_COL_UpdateUserID				= 16;
	public static final int	DB_COL_UpdateDate				= 17;
	public static final int	DB_COL_CreateUserID				= 18;
	public static final int	DB_COL_CreateDate				= 19;

	/**
	 * Key values as last read by set(ResultSet) or written by insert or update. getWhereFilter builds on
	 * these rather than the current fields, so update can change PickID, DBID or AttachmentID and
	 * still find the stored row.
	 */
	protected int			nKeyPickID;
	protected String		strKeyDBID;
	protected int			nKeyAttachmentID;		// Used for old primary key lookup in case one of the key fields is changed


	protected int			nPickID;
	protected String		strDBID;
	protected int			nAttachmentID;
	protected String		strDescription;
	protected String		strNote;
	protected String		strFileName;
	/**
	 * The BLOB field is bound to this object. Its content is read and written separately from the
	 * other columns.
	 */
	protected BLOBField		blobAttachment		= new BLOBField( this, "Attachment" );
	protected String		strTagKey;
	protected String		strTagValue;
	protected String		strReminderDBID;
	protected int			nReminderID;
	protected String		strManufacturerID;
	protected String		strDistributorID;
	protected String		strContactDBID;
	protected int			nContactID;
	protected String		strUpdateUserID;
	protected Date			dateUpdateDate;
	protected String		strCreateUserID;
	protected Date			dateCreateDate;

	/**
	 * _CHSC_WHSE_PICK_ATTACHMENTS this is the default constructor for the _CHSC_WHSE_PICK_ATTACHMENTS object
	 *
	 * @param	rs	a ResultSet object that will be set for access
	 */
	public _CHSC_WHSE_PICK_ATTACHMENTS( ResultSet rs ) throws SQLException
	{
		set( rs );
	}
	/**
	 * _CHSC_WHSE_PICK_ATTACHMENTS this is the default constructor for the _CHSC_WHSE_PICK_ATTACHMENTS object
	 */
	public _CHSC_WHSE_PICK_ATTACHMENTS() throws SQLException
	{
		// clear already zeroes the key fields. The nKey snapshot fields are not touched by either
		// call, so they keep their Java defaults (0, null) until set(ResultSet), insert or update runs.
		clear( null );
		clearKeys( null );
	}
	/**
	 * get a string representation of the filed name specified
	 *
	 * @param	strName name of the field
	 */
	public String get( String strName )
	{
		// A null strName throws NullPointerException here. A name matching no field returns null.
		// Int fields come back as decimal text, so an unset value reads as "0".
		if ( strName.compareToIgnoreCase( "PickID" ) == 0 )
			return ( "" + nPickID );
		if ( strName.compareToIgnoreCase( "DBID" ) == 0 )
			return ( strDBID );
		if ( strName.compareToIgnoreCase( "AttachmentID" ) == 0 )
			return ( "" + nAttachmentID );
		if ( strName.compareToIgnoreCase( "Description" ) == 0 )
			return ( strDescription );
		if ( strName.compareToIgnoreCase( "Note" ) == 0 )
			return ( strNote );
		if ( strName.compareToIgnoreCase( "FileName" ) == 0 )
			return ( strFileName );
		// Attachment content is never returned as text; read it through getAttachment or
		// getAttachmentFile.
		if ( strName.compareToIgnoreCase( "Attachment" ) == 0 )
			return ( null );
		if ( strName.compareToIgnoreCase( "TagKey" ) == 0 )
			return ( strTagKey );
		if ( strName.compareToIgnoreCase( "TagValue" ) == 0 )
			return ( strTagValue );
		if ( strName.compareToIgnoreCase( "ReminderDBID" ) == 0 )
			return ( strReminderDBID );
		if ( strName.compareToIgnoreCase( "ReminderID" ) == 0 )
			return ( "" + nReminderID );
		if ( strName.compareToIgnoreCase( "ManufacturerID" ) == 0 )
			return ( strManufacturerID );
		if ( strName.compareToIgnoreCase( "DistributorID" ) == 0 )
			return ( strDistributorID );
		if ( strName.compareToIgnoreCase( "ContactDBID" ) == 0 )
			return ( strContactDBID );
		if ( strName.compareToIgnoreCase( "ContactID" ) == 0 )
			return ( "" + nContactID );
		if ( strName.compareToIgnoreCase( "UpdateUserID" ) == 0 )
			return ( strUpdateUserID );
		if ( strName.compareToIgnoreCase( "UpdateDate" ) == 0 )
			return ( getD2S( dateUpdateDate ) );
		if ( strName.compareToIgnoreCase( "CreateUserID" ) == 0 )
			return ( strCreateUserID );
		if ( strName.compareToIgnoreCase( "CreateDate" ) == 0 )
			return ( getD2S( dateCreateDate ) );
		return( null );
	}
	/**
	 * set a string representation of the filed name specified
	 *
	 * @param	strName name of the field
	 * @param	strValue string value of the field;
	 */
	public void setByName( String strName, String strValue )
	{
		// The checks are separate ifs, but the names are distinct, so at most one setter runs.
		// Attachment has no entry, and an unknown name is ignored without error.
		if ( strName.compareToIgnoreCase( "PickID" ) == 0 )
			setPickID( intOrZero( strValue ) );
		if ( strName.compareToIgnoreCase( "DBID" ) == 0 )
			setDBID( strValue );
		if ( strName.compareToIgnoreCase( "AttachmentID" ) == 0 )
			setAttachmentID( intOrZero( strValue ) );
		if ( strName.compareToIgnoreCase( "Description" ) == 0 )
			setDescription( strValue );
		if ( strName.compareToIgnoreCase( "Note" ) == 0 )
			setNote( strValue );
		if ( strName.compareToIgnoreCase( "FileName" ) == 0 )
			setFileName( strValue );
		if ( strName.compareToIgnoreCase( "TagKey" ) == 0 )
			setTagKey( strValue );
		if ( strName.compareToIgnoreCase( "TagValue" ) == 0 )
			setTagValue( strValue );
		if ( strName.compareToIgnoreCase( "ReminderDBID" ) == 0 )
			setReminderDBID( strValue );
		if ( strName.compareToIgnoreCase( "ReminderID" ) == 0 )
			setReminderID( intOrZero( strValue ) );
		if ( strName.compareToIgnoreCase( "ManufacturerID" ) == 0 )
			setManufacturerID( strValue );
		if ( strName.compareToIgnoreCase( "DistributorID" ) == 0 )
			setDistributorID( strValue );
		if ( strName.compareToIgnoreCase( "ContactDBID" ) == 0 )
			setContactDBID( strValue );
		if ( strName.compareToIgnoreCase( "ContactID" ) == 0 )
			setContactID( intOrZero( strValue ) );
		if ( strName.compareToIgnoreCase( "UpdateUserID" ) == 0 )
			setUpdateUserID( strValue );
		if ( strName.compareToIgnoreCase( "UpdateDate" ) == 0 )
			setUpdateDate( getS2D( strValue ) );
		if ( strName.compareToIgnoreCase( "CreateUserID" ) == 0 )
			setCreateUserID( strValue );
		if ( strName.compareToIgnoreCase( "CreateDate" ) == 0 )
			setCreateDate( getS2D( strValue ) );
	}
	/**
	 * get a string representation of the specified field by index
	 *
	 * @param	nIndex index of the field
	 */
	public String get( int nIndex )
	{
		// These indexes equal the DB_COL_ constants; for example, 8 is TagKey. The BLOB column (7)
		// has no string form, so it and any other index return null.
		if ( nIndex == DB_COL_PickID )
			return( "" + getPickID() );
		if ( nIndex == DB_COL_DBID )
			return( getDBID() );
		if ( nIndex == DB_COL_AttachmentID )
			return( "" + getAttachmentID() );
		if ( nIndex == DB_COL_Description )
			return( getDescription() );
		if ( nIndex == DB_COL_Note )
			return( getNote() );
		if ( nIndex == DB_COL_FileName )
			return( getFileName() );
		if ( nIndex == DB_COL_TagKey )
			return( getTagKey() );
		if ( nIndex == DB_COL_TagValue )
			return( getTagValue() );
		if ( nIndex == DB_COL_ReminderDBID )
			return( getReminderDBID() );
		if ( nIndex == DB_COL_ReminderID )
			return( "" + getReminderID() );
		if ( nIndex == DB_COL_ManufacturerID )
			return( getManufacturerID() );
		if ( nIndex == DB_COL_DistributorID )
			return( getDistributorID() );
		if ( nIndex == DB_COL_ContactDBID )
			return( getContactDBID() );
		if ( nIndex == DB_COL_ContactID )
			return( "" + getContactID() );
		if ( nIndex == DB_COL_UpdateUserID )
			return( getUpdateUserID() );
		if ( nIndex == DB_COL_UpdateDate )
			return( getD2S( getUpdateDate() ) );
		if ( nIndex == DB_COL_CreateUserID )
			return( getCreateUserID() );
		if ( nIndex == DB_COL_CreateDate )
			return( getD2S( getCreateDate() ) );
		return( null );
	}
	/**
	 * return the field length for the field specified by index
	 */
	public int getFieldLength( int nIndex )
	{
		// These indexes follow the DB_COL_ constants, so 7 is Attachment and 19 is CreateDate. A
		// result of -1 means no length limit, and it is also returned for an unknown index.
		if ( nIndex == DB_COL_PickID )
			return( -1 );
		if ( nIndex == DB_COL_DBID )
			return( 32 );
		if ( nIndex == DB_COL_AttachmentID )
			return( -1 );
		if ( nIndex == DB_COL_Description )
			return( 255 );
		if ( nIndex == DB_COL_Note )
			return( -1 );
		if ( nIndex == DB_COL_FileName )
			return( 255 );
		if ( nIndex == DB_COL_Attachment )
			return( -1 );
		if ( nIndex == DB_COL_TagKey )
			return( 32 );
		if ( nIndex == DB_COL_TagValue )
			return( 32 );
		if ( nIndex == DB_COL_ReminderDBID )
			return( 32 );
		if ( nIndex == DB_COL_ReminderID )
			return( -1 );
		if ( nIndex == DB_COL_ManufacturerID )
			return( 32 );
		if ( nIndex == DB_COL_DistributorID )
			return( 32 );
		if ( nIndex == DB_COL_ContactDBID )
			return( 32 );
		if ( nIndex == DB_COL_ContactID )
			return( -1 );
		if ( nIndex == DB_COL_UpdateUserID )
			return( 32 );
		if ( nIndex == DB_COL_UpdateDate )
			return( -1 );
		if ( nIndex == DB_COL_CreateUserID )
			return( 32 );
		if ( nIndex == DB_COL_CreateDate )
			return( -1 );
		return( -1 );
	}
	/**
	 * return the field length for the field specified by name
	 */
	public int getFieldLength( String strName )
	{
		// The limits here must stay in step with the values passed to testLenAndSet in the
		// matching setters, for example 32 for DBID and 255 for Description.
		if ( strName.compareToIgnoreCase( "PickID" ) == 0 )
			return( -1 );
		if ( strName.compareToIgnoreCase( "DBID" ) == 0 )
			return( 32 );
		if ( strName.compareToIgnoreCase( "AttachmentID" ) == 0 )
			return( -1 );
		if ( strName.compareToIgnoreCase( "Description" ) == 0 )
			return( 255 );
		if ( strName.compareToIgnoreCase( "Note" ) == 0 )
			return( -1 );
		if ( strName.compareToIgnoreCase( "FileName" ) == 0 )
			return( 255 );
		if ( strName.compareToIgnoreCase( "Attachment" ) == 0 )
			return( -1 );
		if ( strName.compareToIgnoreCase( "TagKey" ) == 0 )
			return( 32 );
		if ( strName.compareToIgnoreCase( "TagValue" ) == 0 )
			return( 32 );
		if ( strName.compareToIgnoreCase( "ReminderDBID" ) == 0 )
			return( 32 );
		if ( strName.compareToIgnoreCase( "ReminderID" ) == 0 )
			return( -1 );
		if ( strName.compareToIgnoreCase( "ManufacturerID" ) == 0 )
			return( 32 );
		if ( strName.compareToIgnoreCase( "DistributorID" ) == 0 )
			return( 32 );
		if ( strName.compareToIgnoreCase( "ContactDBID" ) == 0 )
			return( 32 );
		if ( strName.compareToIgnoreCase( "ContactID" ) == 0 )
			return( -1 );
		if ( strName.compareToIgnoreCase( "UpdateUserID" ) == 0 )
			return( 32 );
		if ( strName.compareToIgnoreCase( "UpdateDate" ) == 0 )
			return( -1 );
		if ( strName.compareToIgnoreCase( "CreateUserID" ) == 0 )
			return( 32 );
		if ( strName.compareToIgnoreCase( "CreateDate" ) == 0 )
			return( -1 );
		return( -1 );
	}
	/**
	 * set the value for the field specified by index
	 */
	public void set( int nIndex, String strValue )
	{
		// Uses the same DB_COL_ numbering as get(int); the BLOB column cannot be set here. An index
		// outside 1 to 19 changes nothing.
		if ( nIndex == DB_COL_PickID )
			setPickID( intOrZero( strValue ) );
		if ( nIndex == DB_COL_DBID )
			setDBID( strValue );
		if ( nIndex == DB_COL_AttachmentID )
			setAttachmentID( intOrZero( strValue ) );
		if ( nIndex == DB_COL_Description )
			setDescription( strValue );
		if ( nIndex == DB_COL_Note )
			setNote( strValue );
		if ( nIndex == DB_COL_FileName )
			setFileName( strValue );
		if ( nIndex == DB_COL_TagKey )
			setTagKey( strValue );
		if ( nIndex == DB_COL_TagValue )
			setTagValue( strValue );
		if ( nIndex == DB_COL_ReminderDBID )
			setReminderDBID( strValue );
		if ( nIndex == DB_COL_ReminderID )
			setReminderID( intOrZero( strValue ) );
		if ( nIndex == DB_COL_ManufacturerID )
			setManufacturerID( strValue );
		if ( nIndex == DB_COL_DistributorID )
			setDistributorID( strValue );
		if ( nIndex == DB_COL_ContactDBID )
			setContactDBID( strValue );
		if ( nIndex == DB_COL_ContactID )
			setContactID( intOrZero( strValue ) );
		if ( nIndex == DB_COL_UpdateUserID )
			setUpdateUserID( strValue );
		if ( nIndex == DB_COL_UpdateDate )
			setUpdateDate( getS2D( strValue ) );
		if ( nIndex == DB_COL_CreateUserID )
			setCreateUserID( strValue );
		if ( nIndex == DB_COL_CreateDate )
			setCreateDate( getS2D( strValue ) );
	}
	/**
	 * get the string for select statements
	 */
	public String getSelectList()
	{
		return( getSelectListS() );
	}
	/**
	 * get the string for select statements
	 */
	public static String getSelectListS()
	{
		// The order of this list must match the DB_COL_ constants, because set(ResultSet) reads
		// columns by position, not by name.
		return ( conditionSelectListS( "PICKID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE" ) );
	}
	/**
	 * get _CHSC_WHSE_PICK_ATTACHMENTS table name
	 */
	public String getTableName()
	{
		return( "CHSC_WHSE_PICK_ATTACHMENTS" );
	}
	/**
	 * get _CHSC_WHSE_PICK_ATTACHMENTS table name
	 */
	public static String getTableNameS()
	{
		return( "CHSC_WHSE_PICK_ATTACHMENTS" );
	}
	/**
	 * This method clears all fields including keys. This also sets the bNew variable to true.
	 */
	public void clear( Connection conn ) throws SQLException
	{
		// Strings reset to "" rather than null. The nKey snapshot fields keep their old values.
		bNew						= true;
		nPickID						= 0;
		strDBID						= "";
		nAttachmentID				= 0;
		strDescription				= "";
		strNote						= "";
		strFileName					= "";
		// Replacing the BLOBField drops any attachment content set but not yet saved.
		blobAttachment				= new BLOBField( this, "Attachment" );
		strTagKey					= "";
		strTagValue					= "";
		strReminderDBID				= "";
		nReminderID					= 0;
		strManufacturerID			= "";
		strDistributorID			= "";
		strContactDBID				= "";
		nContactID					= 0;
		strUpdateUserID				= "";
		dateUpdateDate				= getDBTime( conn );
		strCreateUserID				= "";
		dateCreateDate				= getDBTime( conn );
	}
	/**
	 * This method clears all just key fields including key lookup fields if any. This also sets the bNew variable to true.
	 */
	public void clearKeys( Connection conn ) throws SQLException
	{
		// Only the current key fields are reset; nKeyPickID, strKeyDBID and nKeyAttachmentID are
		// left as they were.
		bNew						= true;
		nPickID						= 0;
		strDBID						= "";
		nAttachmentID				= 0;
	}
	/**
	 * This method sets the object fields from the result set supplied
	 * @param	rs a ResultSet containing all the required fields
	 */
	public void set( ResultSet rs ) throws SQLException
	{
		// A row read from the database counts as stored and unchanged.
		bNew						= false;
		bDirty						= false;
		// JDBC getInt returns 0 for SQL NULL, so a null integer column cannot be told apart from
		// 0.
		nPickID						= rs.getInt( DB_COL_PickID );
		strDBID						= rs.getString( DB_COL_DBID );
		// A NULL string column stays null here, unlike clear, which uses "". Only trailing blanks
		// are removed.
		if ( strDBID != null )
			strDBID					= StringExtras.rtrim( strDBID );
		nAttachmentID				= rs.getInt( DB_COL_AttachmentID );
		strDescription				= rs.getString( DB_COL_Description );
		if ( strDescription != null )
			strDescription			= StringExtras.rtrim( strDescription );
		strNote						= rs.getString( DB_COL_Note );
		if ( strNote != null )
			strNote					= StringExtras.rtrim( strNote );
		strFileName					= rs.getString( DB_COL_FileName );
		if ( strFileName != null )
			strFileName				= StringExtras.rtrim( strFileName );
		// Blob fields are not auto loaded, specific calls need to be made to load on demand
		strTagKey					= rs.getString( DB_COL_TagKey );
		if ( strTagKey != null )
			strTagKey				= StringExtras.rtrim( strTagKey );
		strTagValue					= rs.getString( DB_COL_TagValue );
		if ( strTagValue != null )
			strTagValue				= StringExtras.rtrim( strTagValue );
		strReminderDBID				= rs.getString( DB_COL_ReminderDBID );
		if ( strReminderDBID != null )
			strReminderDBID			= StringExtras.rtrim( strReminderDBID );
		nReminderID					= rs.getInt( DB_COL_ReminderID );
		strManufacturerID			= rs.getString( DB_COL_ManufacturerID );
		if ( strManufacturerID != null )
			strManufacturerID		= StringExtras.rtrim( strManufacturerID );
		strDistributorID			= rs.getString( DB_COL_DistributorID );
		if ( strDistributorID != null )
			strDistributorID		= StringExtras.rtrim( strDistributorID );
		strContactDBID				= rs.getString( DB_COL_ContactDBID );
		if ( strContactDBID != null )
			strContactDBID			= StringExtras.rtrim( strContactDBID );
		nContactID					= rs.getInt( DB_COL_ContactID );
		strUpdateUserID				= rs.getString( DB_COL_UpdateUserID );
		if ( strUpdateUserID != null )
			strUpdateUserID			= StringExtras.rtrim( strUpdateUserID );
		// getTimestamp returns null for SQL NULL. The milliseconds survive only as far as the
		// database kept them.
		dateUpdateDate				= rs.getTimestamp( DB_COL_UpdateDate );
		strCreateUserID				= rs.getString( DB_COL_CreateUserID );
		if ( strCreateUserID != null )
			strCreateUserID			= StringExtras.rtrim( strCreateUserID );
		dateCreateDate				= rs.getTimestamp( DB_COL_CreateDate );
		// The key snapshot is taken last, after all current fields are loaded, so it matches the
		// row just read.
		nKeyPickID					= nPickID;
		strKeyDBID					= strDBID;
		nKeyAttachmentID			= nAttachmentID;
	}
	/**
	 * Copy all the data from supplied object.
	 */
	public void copyAll( _CHSC_WHSE_PICK_ATTACHMENTS obj )
	{
		// bNew, bDirty and the nKey snapshot are not copied. blobAttachment is assigned by
		// reference, so both objects then share one BLOBField.
		nPickID						= obj.nPickID;
		strDBID						= obj.strDBID;
		nAttachmentID				= obj.nAttachmentID;
		strDescription				= obj.strDescription;
		strNote						= obj.strNote;
		strFileName					= obj.strFileName;
		blobAttachment				= obj.blobAttachment;
		strTagKey					= obj.strTagKey;
		strTagValue					= obj.strTagValue;
		strReminderDBID				= obj.strReminderDBID;
		nReminderID					= obj.nReminderID;
		strManufacturerID			= obj.strManufacturerID;
		strDistributorID			= obj.strDistributorID;
		strContactDBID				= obj.strContactDBID;
		nContactID					= obj.nContactID;
		strUpdateUserID				= obj.strUpdateUserID;
		dateUpdateDate				= obj.dateUpdateDate;
		strCreateUserID				= obj.strCreateUserID;
		dateCreateDate				= obj.dateCreateDate;
	}
	/**
	 * insert this object into the database
	 *
	 * @param	conn database connection
	 */
	public void insert( Connection conn ) throws SQLException
	{
		preInsert( conn );
		// ATTACHMENT is left out of the column list, so there are 18 placeholders for 19 columns.
		// The BLOB is written afterwards by blobAttachment.save.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS( "PICKID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE" ) + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			stmt.setInt( DB_COL_PickID, nPickID );
			stmt.setString( DB_COL_DBID, strDBID );
			stmt.setInt( DB_COL_AttachmentID, nAttachmentID );
			stmt.setString( DB_COL_Description, strDescription );
			stmt.setString( DB_COL_Note, strNote );
			stmt.setString( DB_COL_FileName, strFileName );
			// Blob fields not written in insert
			stmt.setString( 7, strTagKey );
			stmt.setString( 8, strTagValue );
			stmt.setString( 9, strReminderDBID );
			stmt.setInt( 10, nReminderID );
			stmt.setString( 11, strManufacturerID );
			stmt.setString( 12, strDistributorID );
			stmt.setString( 13, strContactDBID );
			stmt.setInt( 14, nContactID );
			stmt.setString( 15, strUpdateUserID );
			// Converting to Timestamp keeps the milliseconds of the Date. A null date is written
			// as SQL NULL.
			stmt.setTimestamp( 16, dateUpdateDate == null ? null : new Timestamp( dateUpdateDate.getTime() ) );
			stmt.setString( 17, strCreateUserID );
			stmt.setTimestamp( 18, dateCreateDate == null ? null : new Timestamp( dateCreateDate.getTime() ) );
			stmt.execute();
		}
		// The keys are copied before the BLOB save, so getWhereFilter already names the new row
		// when save runs.
		nKeyPickID				= nPickID;
		strKeyDBID				= strDBID;
		nKeyAttachmentID		= nAttachmentID;
		blobAttachment.save( conn );
		// If the insert or the BLOB save throws, bNew stays true and bDirty keeps its earlier
		// value.
		bDirty					= false;
		bNew					= false;
		postInsert( conn );
	}
	/**
	 * update this object data
	 *
	 * @param	conn database connection
	 */
	public void update( Connection conn ) throws SQLException
	{
		preUpdate( conn );
		// The SET list omits ATTACHMENT, so parameters shift the same way as in insert. The WHERE
		// part comes from the key snapshot, so a changed key moves the existing row.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS( "PICKID=?,DBID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? " ) + getWhereFilter( conn );
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			stmt.setInt( DB_COL_PickID, nPickID );
			stmt.setString( DB_COL_DBID, strDBID );
			stmt.setInt( DB_COL_AttachmentID, nAttachmentID );
			stmt.setString( DB_COL_Description, strDescription );
			stmt.setString( DB_COL_Note, strNote );
			stmt.setString( DB_COL_FileName, strFileName );
			// Blob fields not written in update
			stmt.setString( 7, strTagKey );
			stmt.setString( 8, strTagValue );
			stmt.setString( 9, strReminderDBID );
			stmt.setInt( 10, nReminderID );
			stmt.setString( 11, strManufacturerID );
			stmt.setString( 12, strDistributorID );
			stmt.setString( 13, strContactDBID );
			stmt.setInt( 14, nContactID );
			stmt.setString( 15, strUpdateUserID );
			stmt.setTimestamp( 16, dateUpdateDate == null ? null : new Timestamp( dateUpdateDate.getTime() ) );
			stmt.setString( 17, strCreateUserID );
			stmt.setTimestamp( 18, dateCreateDate == null ? null : new Timestamp( dateCreateDate.getTime() ) );
			stmt.execute();
			nKeyPickID			= nPickID;
			strKeyDBID			= strDBID;
			nKeyAttachmentID	= nAttachmentID;
			// bDirty is cleared before the BLOB save, so a failure in save still leaves the object
			// marked clean.
			bDirty				= false;
		}
		blobAttachment.save( conn );
		postUpdate( conn );
	}
	/**
	 * Get a where clause filter based on key fields.
	 */
	public String getWhereFilter( Connection conn )
	{
		// Key values are inlined through quote rather than bound as parameters, and always come
		// from the nKey snapshot fields.
		String strQuery = " WHERE PickID = " + quote( conn, nKeyPickID ) + " AND DBID = " + quote( conn, strKeyDBID ) + " AND AttachmentID = " + quote( conn, nKeyAttachmentID );
		return( strQuery );
	}
	/**
	 * delete this object data
	 *
	 * @param	conn database connection
	 */
	public void delete( Connection conn ) throws SQLException
	{
		preDelete( conn );
		// Only the row matching the key snapshot is removed. bNew and the field values are left
		// unchanged.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( conn );
		try ( Statement stmt = conn.createStatement() )
		{
			stmt.execute( strQuery );
		}
		bDirty					= false;
		postDelete( conn );
	}
	/**
	 * return the value of field PickID
	 */
	public int getPickID( )
	{
		return( nPickID );
	}
	/**
	 * return the value of field DBID
	 */
	public String getDBID( )
	{
		return( strDBID );
	}
	/**
	 * return the value of field AttachmentID
	 */
	public int getAttachmentID( )
	{
		return( nAttachmentID );
	}
	/**
	 * return the value of field Description
	 */
	public String getDescription( )
	{
		return( strDescription );
	}
	/**
	 * return the value of field Note
	 */
	public String getNote( )
	{
		return( strNote );
	}
	/**
	 * return the value of field FileName
	 */
	public String getFileName( )
	{
		return( strFileName );
	}
	/**
	 * return the value of BLOB field Attachment
	 */
	public byte[] getAttachment( Connection con ) throws Exception
	{
		return( blobAttachment.getBytes( con ) );
	}
	/**
	 * return the value of BLOB field Attachment as a file
	 */
	public File getAttachmentFile( Connection con, String strFileName ) throws Exception
	{
		return( blobAttachment.getFile( con, strFileName ) );
	}
	/**
	 * return the value of field TagKey
	 */
	public String getTagKey( )
	{
		return( strTagKey );
	}
	/**
	 * return the value of field TagValue
	 */
	public String getTagValue( )
	{
		return( strTagValue );
	}
	/**
	 * return the value of field ReminderDBID
	 */
	public String getReminderDBID( )
	{
		return( strReminderDBID );
	}
	/**
	 * return the value of field ReminderID
	 */
	public int getReminderID( )
	{
		return( nReminderID );
	}
	/**
	 * return the value of field ManufacturerID
	 */
	public String getManufacturerID( )
	{
		return( strManufacturerID );
	}
	/**
	 * return the value of field DistributorID
	 */
	public String getDistributorID( )
	{
		return( strDistributorID );
	}
	/**
	 * return the value of field ContactDBID
	 */
	public String getContactDBID( )
	{
		return( strContactDBID );
	}
	/**
	 * return the value of field ContactID
	 */
	public int getContactID( )
	{
		return( nContactID );
	}
	/**
	 * return the value of field UpdateUserID
	 */
	public String getUpdateUserID( )
	{
		return( strUpdateUserID );
	}
	/**
	 * return the value of field UpdateDate
	 */
	public Date getUpdateDate( )
	{
		return( dateUpdateDate );
	}
	/**
	 * return the value of field CreateUserID
	 */
	public String getCreateUserID( )
	{
		return( strCreateUserID );
	}
	/**
	 * return the value of field CreateDate
	 */
	public Date getCreateDate( )
	{
		return( dateCreateDate );
	}
	/**
	 * Set the value of field PickID
	 */
	public void setPickID( int nValue )
	{
		// bDirty is set only when the value really changes, so assigning the same value keeps a
		// clean object clean.
		if ( nPickID != nValue )
		{
			nPickID						= nValue;
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field DBID
	 */
	public void setDBID( String strValue )
	{
		if ( isChange( strDBID, strValue ) )
		{
			// The limit 32 matches getFieldLength for DBID.
			strDBID						= testLenAndSet( strValue, 32 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field AttachmentID
	 */
	public void setAttachmentID( int nValue )
	{
		if ( nAttachmentID != nValue )
		{
			nAttachmentID				= nValue;
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field Description
	 */
	public void setDescription( String strValue )
	{
		if ( isChange( strDescription, strValue ) )
		{
			strDescription				= testLenAndSet( strValue, 255 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field Note
	 */
	public void setNote( String strValue )
	{
		if ( isChange( strNote, strValue ) )
		{
			// The -1 matches getFieldLength for Note.
			strNote						= testLenAndSet( strValue, -1 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field FileName
	 */
	public void setFileName( String strValue )
	{
		if ( isChange( strFileName, strValue ) )
		{
			strFileName					= testLenAndSet( strValue, 255 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of BLOB field Attachment
	 */
	public void setAttachment( byte bytes[] )
	{
		// The object is marked dirty on every call, even if the bytes are unchanged.
		blobAttachment.set( bytes );
		bDirty						= true;
	}
	/**
	 * Set the value of BLOB field Attachment
	 */
	public void setAttachment( File file )
	{
		blobAttachment.set( file );
		bDirty						= true;
	}
	/**
	 * Set the value of field TagKey
	 */
	public void setTagKey( String strValue )
	{
		if ( isChange( strTagKey, strValue ) )
		{
			strTagKey					= testLenAndSet( strValue, 32 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field TagValue
	 */
	public void setTagValue( String strValue )
	{
		if ( isChange( strTagValue, strValue ) )
		{
			strTagValue					= testLenAndSet( strValue, 32 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field ReminderDBID
	 */
	public void setReminderDBID( String strValue )
	{
		if ( isChange( strReminderDBID, strValue ) )
		{
			strReminderDBID				= testLenAndSet( strValue, 32 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field ReminderID
	 */
	public void setReminderID( int nValue )
	{
		if ( nReminderID != nValue )
		{
			nReminderID					= nValue;
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field ManufacturerID
	 */
	public void setManufacturerID( String strValue )
	{
		if ( isChange( strManufacturerID, strValue ) )
		{
			strManufacturerID			= testLenAndSet( strValue, 32 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field DistributorID
	 */
	public void setDistributorID( String strValue )
	{
		if ( isChange( strDistributorID, strValue ) )
		{
			strDistributorID			= testLenAndSet( strValue, 32 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field ContactDBID
	 */
	public void setContactDBID( String strValue )
	{
		if ( isChange( strContactDBID, strValue ) )
		{
			strContactDBID				= testLenAndSet( strValue, 32 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field ContactID
	 */
	public void setContactID( int nValue )
	{
		if ( nContactID != nValue )
		{
			nContactID					= nValue;
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field UpdateUserID
	 */
	public void setUpdateUserID( String strValue )
	{
		if ( isChange( strUpdateUserID, strValue ) )
		{
			strUpdateUserID				= testLenAndSet( strValue, 32 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field UpdateDate
	 */
	public void setUpdateDate( Date dateValue )
	{
		if ( isChange( dateUpdateDate, dateValue ) )
		{
			dateUpdateDate				= dateValue;
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field CreateUserID
	 */
	public void setCreateUserID( String strValue )
	{
		if ( isChange( strCreateUserID, strValue ) )
		{
			strCreateUserID				= testLenAndSet( strValue, 32 );
			bDirty						= true;
		}
	}
	/**
	 * Set the value of field CreateDate
	 */
	public void setCreateDate( Date dateValue )
	{
		if ( isChange( dateCreateDate, dateValue ) )
		{
			dateCreateDate				= dateValue;
			bDirty						= true;
		}
	}
	/**
	 * get all the rows in the table as a ResultSet (ResultSet must not be closed and Statement must not be closed)
	 *
	 * @return ResultSet access to the data, this definition cannot be closed here
	 * @param	conn database connection
	 */
	public static ResultSet getAllRowsR( Connection conn ) throws SQLException
	{
		// The Statement is left open so the returned ResultSet stays usable. Closing the ResultSet
		// closes it through closeOnCompletion.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + _CHSC_WHSE_PICK_ATTACHMENTS.getSelectListS() + " FROM " + _CHSC_WHSE_PICK_ATTACHMENTS.getTableNameS();
		try
		{
			return( stmt.executeQuery( strQuery ) );
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
	/**
	 * get matching rows for primary key as a ResultSet
	 */
	public static ResultSet getMatchingRowsR( Connection conn, int nPickID, String strDBID, int nAttachmentID ) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + _CHSC_WHSE_PICK_ATTACHMENTS.getSelectListS() + " FROM " + _CHSC_WHSE_PICK_ATTACHMENTS.getTableNameS();
		// PickID and AttachmentID are always filtered. A null strDBID drops the DBID condition, so
		// rows with any DBID for that pair can match.
		strQuery += strWhere + " PickID = " + quote( conn, nPickID );
		strWhere = " AND ";
		if ( strDBID != null )
		{
			strQuery += strWhere + " DBID = " + quote( conn, strDBID );
			strWhere = " AND ";
		}
		strQuery += strWhere + " AttachmentID = " + quote( conn, nAttachmentID );
		strWhere = " AND ";
		// As in getAllRowsR, the Statement remains open and closes when the caller closes the
		// ResultSet.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return( stmt.executeQuery( strQuery ) );
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
