/*
 * Maps one row of the PMT_PAYCHECK_ATTACHMENTS table onto fields of an abstract DBObject subclass.
 * A row is loaded by set(ResultSet), which also copies DBID, PaycheckID and AttachmentID into the
 * strKey/nKey fields, and changes go through setters that set bDirty only when a value differs.
 * insert, update and delete write back with SQL built here; update and delete find the row through
 * getWhereFilter, which reads the key fields, not the current values. The Attachment column is
 * left out of the row statements and saved afterwards through the BLOBField. The static
 * getAllRowsR and getMatchingRowsR return open ResultSets that can be passed to the ResultSet
 * constructor.
 */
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

public abstract class _PMT_PAYCHECK_ATTACHMENTS extends DBObject
{
	/**
	 * Column numbers are 1-based and follow the order of getSelectListS, so they match the
	 * ResultSet positions read in set(ResultSet). getFieldLength(int), get(int) and set(int) use
	 * this numbering.
	 */
	public static final int		DB_COL_DBID				=  1;
	public static final int		DB_COL_PaycheckID		=  2;
	public static final int		DB_COL_AttachmentID		=  3;
	public static final int		DB_COL_Description		=  4;
	public static final int		DB_COL_Note				=  5;
	public static final int		DB_COL_FileName			=  6;
	public static final int		DB_COL_Attachment		=  7;
	public static final int		DB_COL_TagKey			=  8;
	public static final int		DB_COL_TagValue			=  9;
	public static final int		DB_COL_ReminderDBID		= 10;
	public static final int		DB_COL_ReminderID		= 11;
	public static final int		DB_COL_ManufacturerID	= 12;
	public static final int		DB_COL_DistributorID	= 13;
	public static final int		DB_COL_ContactDBID		= 14;
	public static final int		DB_COL_ContactID		= 15;
	public static final int		DB_COL_UpdateUserID		= 16;
	public static final int		DB_COL_UpdateDate		= 17;
	public static final int		DB_COL_CreateUserID		= 18;
	public static final int		DB_COL_CreateDate		= 19;

	// Key values of the stored row, used by the where filter
	protected String		strKeyDBID;
	/**
	 * The key fields are copied from the current values in set(ResultSet), insert and update.
	 * Changing DBID, PaycheckID or AttachmentID through a setter leaves them alone until then, so
	 * the next update or delete still addresses the stored row.
	 */
	protected int		nKeyPaycheckID;
	protected int		nKeyAttachmentID;

	protected String		strDBID;
	protected int		nPaycheckID;
	protected int		nAttachmentID;
	protected String		strDescription;
	protected String		strNote;
	protected String		strFileName;
	/**
	 * The BLOBField is built with this object and the column name. It is replaced in clear(), and
	 * copyAll shares it with another object, so the same BLOBField instance is then reachable from
	 * both objects.
	 */
	protected BLOBField		blobAttachment = new BLOBField( this, "Attachment" );
	protected String		strTagKey;
	protected String		strTagValue;
	protected String		strReminderDBID;
	protected int		nReminderID;
	protected String		strManufacturerID;
	protected String		strDistributorID;
	protected String		strContactDBID;
	protected int		nContactID;
	protected String		strUpdateUserID;
	protected Date		dateUpdateDate;
	protected String		strCreateUserID;
	protected Date		dateCreateDate;

	/**
	 * The ResultSet must already be positioned on a row whose columns follow getSelectListS order,
	 * because set reads by position. clear() is not called, so the BLOBField comes from the field
	 * initializer.
	 */
	public _PMT_PAYCHECK_ATTACHMENTS( ResultSet res )
		throws SQLException
	{
		set( res );
	}

	/**
	 * The current values get their defaults here; the strKey fields stay null until set(ResultSet),
	 * insert or update runs.
	 */
	public _PMT_PAYCHECK_ATTACHMENTS()
		throws SQLException
	{
		// clear fills the date fields from getDBTime with a null connection, since no connection
		// is available here.
		clear(null);
		// clear has already reset DBID, PaycheckID and AttachmentID, and clearKeys sets them
		// again. It does not touch the strKey/nKey fields.
		clearKeys(null);
	}

	/**
	 * The name match ignores case, so "paycheckid" finds PaycheckID. A null psField throws
	 * NullPointerException at the first compare. Unknown names return null.
	 */
	public String get( String psField )
	{
		if( psField.compareToIgnoreCase( "DBID" ) == 0 )
		{
			return strDBID;
		}

		if( psField.compareToIgnoreCase( "PaycheckID" ) == 0 )
		{
			// Concatenation turns the int into text, so a zero ID gives "0", never null.
			return "" + nPaycheckID;
		}

		if( psField.compareToIgnoreCase( "AttachmentID" ) == 0 )
		{
			return "" + nAttachmentID;
		}

		if( psField.compareToIgnoreCase( "Description" ) == 0 )
		{
			return strDescription;
		}

		if( psField.compareToIgnoreCase( "Note" ) == 0 )
		{
			return strNote;
		}

		if( psField.compareToIgnoreCase( "FileName" ) == 0 )
		{
			return strFileName;
		}

		if( psField.compareToIgnoreCase( "Attachment" ) == 0 )
		{
			// The attachment bytes need a connection, so this string accessor gives no value for
			// them.
			return null;
		}

		if( psField.compareToIgnoreCase( "TagKey" ) == 0 )
		{
			return strTagKey;
		}

		if( psField.compareToIgnoreCase( "TagValue" ) == 0 )
		{
			return strTagValue;
		}

		if( psField.compareToIgnoreCase( "ReminderDBID" ) == 0 )
		{
			return strReminderDBID;
		}

		if( psField.compareToIgnoreCase( "ReminderID" ) == 0 )
		{
			return "" + nReminderID;
		}

		if( psField.compareToIgnoreCase( "ManufacturerID" ) == 0 )
		{
			return strManufacturerID;
		}

		if( psField.compareToIgnoreCase( "DistributorID" ) == 0 )
		{
			return strDistributorID;
		}

		if( psField.compareToIgnoreCase( "ContactDBID" ) == 0 )
		{
			return strContactDBID;
		}

		if( psField.compareToIgnoreCase( "ContactID" ) == 0 )
		{
			return "" + nContactID;
		}

		if( psField.compareToIgnoreCase( "UpdateUserID" ) == 0 )
		{
			return strUpdateUserID;
		}

		if( psField.compareToIgnoreCase( "UpdateDate" ) == 0 )
		{
			// Dates are turned into text by getD2S; setByName reads the same text back through
			// getS2D.
			return getD2S( dateUpdateDate );
		}

		if( psField.compareToIgnoreCase( "CreateUserID" ) == 0 )
		{
			return strCreateUserID;
		}

		if( psField.compareToIgnoreCase( "CreateDate" ) == 0 )
		{
			return getD2S( dateCreateDate );
		}

		return null;
	}

	/**
	 * Each test is a separate if rather than an else-if, but field names are distinct, so at most
	 * one setter runs. Unknown names and "Attachment" change nothing. Values pass through the
	 * normal setters, so length limits and the bDirty rules apply.
	 */
	public void setByName( String psField, String psValue )
	{
		if( psField.compareToIgnoreCase( "DBID" ) == 0 )
		{
			setDBID( psValue );
		}

		if( psField.compareToIgnoreCase( "PaycheckID" ) == 0 )
		{
			// Numeric fields get their text through intOrZero before the int setter is called.
			setPaycheckID( intOrZero( psValue ) );
		}

		if( psField.compareToIgnoreCase( "AttachmentID" ) == 0 )
		{
			setAttachmentID( intOrZero( psValue ) );
		}

		if( psField.compareToIgnoreCase( "Description" ) == 0 )
		{
			setDescription( psValue );
		}

		if( psField.compareToIgnoreCase( "Note" ) == 0 )
		{
			setNote( psValue );
		}

		if( psField.compareToIgnoreCase( "FileName" ) == 0 )
		{
			setFileName( psValue );
		}

		if( psField.compareToIgnoreCase( "TagKey" ) == 0 )
		{
			setTagKey( psValue );
		}

		if( psField.compareToIgnoreCase( "TagValue" ) == 0 )
		{
			setTagValue( psValue );
		}

		if( psField.compareToIgnoreCase( "ReminderDBID" ) == 0 )
		{
			setReminderDBID( psValue );
		}

		if( psField.compareToIgnoreCase( "ReminderID" ) == 0 )
		{
			setReminderID( intOrZero( psValue ) );
		}

		if( psField.compareToIgnoreCase( "ManufacturerID" ) == 0 )
		{
			setManufacturerID( psValue );
		}

		if( psField.compareToIgnoreCase( "DistributorID" ) == 0 )
		{
			setDistributorID( psValue );
		}

		if( psField.compareToIgnoreCase( "ContactDBID" ) == 0 )
		{
			setContactDBID( psValue );
		}

		if( psField.compareToIgnoreCase( "ContactID" ) == 0 )
		{
			setContactID( intOrZero( psValue ) );
		}

		if( psField.compareToIgnoreCase( "UpdateUserID" ) == 0 )
		{
			setUpdateUserID( psValue );
		}

		if( psField.compareToIgnoreCase( "UpdateDate" ) == 0 )
		{
			setUpdateDate( getS2D( psValue ) );
		}

		if( psField.compareToIgnoreCase( "CreateUserID" ) == 0 )
		{
			setCreateUserID( psValue );
		}

		if( psField.compareToIgnoreCase( "CreateDate" ) == 0 )
		{
			setCreateDate( getS2D( psValue ) );
		}

	}

	// Field numbers here are the DB_COL constants; the Attachment column has no string form
	public String get( int pnField )
	{
		// For example, get(8) returns TagKey, as DB_COL_TagKey is 8, and get(7), the Attachment
		// column, returns null.
		if( pnField == DB_COL_DBID )
		{
			return getDBID();
		}

		if( pnField == DB_COL_PaycheckID )
		{
			return "" + getPaycheckID();
		}

		if( pnField == DB_COL_AttachmentID )
		{
			return "" + getAttachmentID();
		}

		if( pnField == DB_COL_Description )
		{
			return getDescription();
		}

		if( pnField == DB_COL_Note )
		{
			return getNote();
		}

		if( pnField == DB_COL_FileName )
		{
			return getFileName();
		}

		if( pnField == DB_COL_TagKey )
		{
			return getTagKey();
		}

		if( pnField == DB_COL_TagValue )
		{
			return getTagValue();
		}

		if( pnField == DB_COL_ReminderDBID )
		{
			return getReminderDBID();
		}

		if( pnField == DB_COL_ReminderID )
		{
			return "" + getReminderID();
		}

		if( pnField == DB_COL_ManufacturerID )
		{
			return getManufacturerID();
		}

		if( pnField == DB_COL_DistributorID )
		{
			return getDistributorID();
		}

		if( pnField == DB_COL_ContactDBID )
		{
			return getContactDBID();
		}

		if( pnField == DB_COL_ContactID )
		{
			return "" + getContactID();
		}

		if( pnField == DB_COL_UpdateUserID )
		{
			return getUpdateUserID();
		}

		if( pnField == DB_COL_UpdateDate )
		{
			return getD2S( getUpdateDate() );
		}

		if( pnField == DB_COL_CreateUserID )
		{
			return getCreateUserID();
		}

		if( pnField == DB_COL_CreateDate )
		{
			return getD2S( getCreateDate() );
		}

		return null;
	}

	/**
	 * Like get(int), this uses DB_COL numbering, so 7 is Attachment here. -1 is returned for
	 * numeric, date, Note and Attachment columns and for unknown numbers, so a caller cannot tell
	 * them apart.
	 */
	public int getFieldLength( int pnField )
	{
		if( pnField == DB_COL_DBID )
		{
			return 32;
		}

		if( pnField == DB_COL_PaycheckID )
		{
			return -1;
		}

		if( pnField == DB_COL_AttachmentID )
		{
			return -1;
		}

		if( pnField == DB_COL_Description )
		{
			return 255;
		}

		if( pnField == DB_COL_Note )
		{
			return -1;
		}

		if( pnField == DB_COL_FileName )
		{
			return 255;
		}

		if( pnField == DB_COL_Attachment )
		{
			return -1;
		}

		if( pnField == DB_COL_TagKey )
		{
			return 32;
		}

		if( pnField == DB_COL_TagValue )
		{
			return 32;
		}

		if( pnField == DB_COL_ReminderDBID )
		{
			return 32;
		}

		if( pnField == DB_COL_ReminderID )
		{
			return -1;
		}

		if( pnField == DB_COL_ManufacturerID )
		{
			return 32;
		}

		if( pnField == DB_COL_DistributorID )
		{
			return 32;
		}

		if( pnField == DB_COL_ContactDBID )
		{
			return 32;
		}

		if( pnField == DB_COL_ContactID )
		{
			return -1;
		}

		if( pnField == DB_COL_UpdateUserID )
		{
			return 32;
		}

		if( pnField == DB_COL_UpdateDate )
		{
			return -1;
		}

		if( pnField == DB_COL_CreateUserID )
		{
			return 32;
		}

		if( pnField == DB_COL_CreateDate )
		{
			return -1;
		}

		return -1;
	}

	/**
	 * Returns the same values as getFieldLength(int). The 32 and 255 limits match the lengths each
	 * setter passes to testLenAndSet.
	 */
	public int getFieldLength( String psField )
	{
		if( psField.compareToIgnoreCase( "DBID" ) == 0 )
		{
			return 32;
		}

		if( psField.compareToIgnoreCase( "PaycheckID" ) == 0 )
		{
			return -1;
		}

		if( psField.compareToIgnoreCase( "AttachmentID" ) == 0 )
		{
			return -1;
		}

		if( psField.compareToIgnoreCase( "Description" ) == 0 )
		{
			return 255;
		}

		if( psField.compareToIgnoreCase( "Note" ) == 0 )
		{
			return -1;
		}

		if( psField.compareToIgnoreCase( "FileName" ) == 0 )
		{
			return 255;
		}

		if( psField.compareToIgnoreCase( "Attachment" ) == 0 )
		{
			return -1;
		}

		if( psField.compareToIgnoreCase( "TagKey" ) == 0 )
		{
			return 32;
		}

		if( psField.compareToIgnoreCase( "TagValue" ) == 0 )
		{
			return 32;
		}

		if( psField.compareToIgnoreCase( "ReminderDBID" ) == 0 )
		{
			return 32;
		}

		if( psField.compareToIgnoreCase( "ReminderID" ) == 0 )
		{
			return -1;
		}

		if( psField.compareToIgnoreCase( "ManufacturerID" ) == 0 )
		{
			return 32;
		}

		if( psField.compareToIgnoreCase( "DistributorID" ) == 0 )
		{
			return 32;
		}

		if( psField.compareToIgnoreCase( "ContactDBID" ) == 0 )
		{
			return 32;
		}

		if( psField.compareToIgnoreCase( "ContactID" ) == 0 )
		{
			return -1;
		}

		if( psField.compareToIgnoreCase( "UpdateUserID" ) == 0 )
		{
			return 32;
		}

		if( psField.compareToIgnoreCase( "UpdateDate" ) == 0 )
		{
			return -1;
		}

		if( psField.compareToIgnoreCase( "CreateUserID" ) == 0 )
		{
			return 32;
		}

		if( psField.compareToIgnoreCase( "CreateDate" ) == 0 )
		{
			return -1;
		}

		return -1;
	}

	// Field numbers here are the DB_COL constants; the Attachment column has no string form
	public void set( int pnField, String psValue )
	{
		// Same DB_COL numbering as get(int); Attachment cannot be set here. Numbers outside 1..19
		// are ignored.
		if( pnField == DB_COL_DBID )
		{
			setDBID( psValue );
		}

		if( pnField == DB_COL_PaycheckID )
		{
			setPaycheckID( intOrZero( psValue ) );
		}

		if( pnField == DB_COL_AttachmentID )
		{
			setAttachmentID( intOrZero( psValue ) );
		}

		if( pnField == DB_COL_Description )
		{
			setDescription( psValue );
		}

		if( pnField == DB_COL_Note )
		{
			setNote( psValue );
		}

		if( pnField == DB_COL_FileName )
		{
			setFileName( psValue );
		}

		if( pnField == DB_COL_TagKey )
		{
			setTagKey( psValue );
		}

		if( pnField == DB_COL_TagValue )
		{
			setTagValue( psValue );
		}

		if( pnField == DB_COL_ReminderDBID )
		{
			setReminderDBID( psValue );
		}

		if( pnField == DB_COL_ReminderID )
		{
			setReminderID( intOrZero( psValue ) );
		}

		if( pnField == DB_COL_ManufacturerID )
		{
			setManufacturerID( psValue );
		}

		if( pnField == DB_COL_DistributorID )
		{
			setDistributorID( psValue );
		}

		if( pnField == DB_COL_ContactDBID )
		{
			setContactDBID( psValue );
		}

		if( pnField == DB_COL_ContactID )
		{
			setContactID( intOrZero( psValue ) );
		}

		if( pnField == DB_COL_UpdateUserID )
		{
			setUpdateUserID( psValue );
		}

		if( pnField == DB_COL_UpdateDate )
		{
			setUpdateDate( getS2D( psValue ) );
		}

		if( pnField == DB_COL_CreateUserID )
		{
			setCreateUserID( psValue );
		}

		if( pnField == DB_COL_CreateDate )
		{
			setCreateDate( getS2D( psValue ) );
		}

	}

	/**
	 * This instance method returns the static list, so code that only holds a DBObject can get the
	 * column order.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// The list has 19 columns in DB_COL order, so position 7 of a result row is ATTACHMENT.
		// insert and update use an 18-column list without ATTACHMENT, so their parameter numbers
		// shift after FileName. For example, TagKey is parameter 7 there, while DB_COL_TagKey is
		// 8.
		return conditionSelectListS( "DBID,PAYCHECKID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE" );
	}

	public String getTableName()
	{
		return "PMT_PAYCHECK_ATTACHMENTS";
	}

	public static String getTableNameS()
	{
		return "PMT_PAYCHECK_ATTACHMENTS";
	}

	/**
	 * Resets the current values and sets bNew, but leaves bDirty and the strKey/nKey fields as
	 * they are. Both dates come from getDBTime(conn) rather than null.
	 */
	public void clear( Connection conn )
		throws SQLException
	{
		bNew = true;
		strDBID = "";
		nPaycheckID = 0;
		nAttachmentID = 0;
		strDescription = "";
		strNote = "";
		strFileName = "";
		// A new BLOBField drops any attachment given to setAttachment but not yet saved.
		blobAttachment = new BLOBField( this, "Attachment" );
		strTagKey = "";
		strTagValue = "";
		strReminderDBID = "";
		nReminderID = 0;
		strManufacturerID = "";
		strDistributorID = "";
		strContactDBID = "";
		nContactID = 0;
		strUpdateUserID = "";
		dateUpdateDate = getDBTime( conn );
		strCreateUserID = "";
		dateCreateDate = getDBTime( conn );
	}

	public void clearKeys( Connection conn )
		throws SQLException
	{
		bNew = true;
		strDBID = "";
		nPaycheckID = 0;
		nAttachmentID = 0;
	}

	/**
	 * Marks the object as stored and unchanged, then reads each column by its DB_COL position.
	 * Non-null strings pass through StringExtras.rtrim, and SQL NULL strings stay null. JDBC
	 * getInt returns 0 for a NULL integer column, and getTimestamp returns null for a NULL date.
	 */
	public void set( ResultSet rs )
		throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDBID = rs.getString( DB_COL_DBID );
		if( strDBID != null )
		{
			strDBID = StringExtras.rtrim( strDBID );
		}

		// A NULL PaycheckID is read as 0 and later ends up in the key snapshot as 0.
		nPaycheckID = rs.getInt( DB_COL_PaycheckID );
		nAttachmentID = rs.getInt( DB_COL_AttachmentID );
		strDescription = rs.getString( DB_COL_Description );
		if( strDescription != null )
		{
			strDescription = StringExtras.rtrim( strDescription );
		}

		strNote = rs.getString( DB_COL_Note );
		if( strNote != null )
		{
			strNote = StringExtras.rtrim( strNote );
		}

		strFileName = rs.getString( DB_COL_FileName );
		if( strFileName != null )
		{
			strFileName = StringExtras.rtrim( strFileName );
		}

		strTagKey = rs.getString( DB_COL_TagKey );
		if( strTagKey != null )
		{
			strTagKey = StringExtras.rtrim( strTagKey );
		}

		strTagValue = rs.getString( DB_COL_TagValue );
		if( strTagValue != null )
		{
			strTagValue = StringExtras.rtrim( strTagValue );
		}

		strReminderDBID = rs.getString( DB_COL_ReminderDBID );
		if( strReminderDBID != null )
		{
			strReminderDBID = StringExtras.rtrim( strReminderDBID );
		}

		nReminderID = rs.getInt( DB_COL_ReminderID );
		strManufacturerID = rs.getString( DB_COL_ManufacturerID );
		if( strManufacturerID != null )
		{
			strManufacturerID = StringExtras.rtrim( strManufacturerID );
		}

		strDistributorID = rs.getString( DB_COL_DistributorID );
		if( strDistributorID != null )
		{
			strDistributorID = StringExtras.rtrim( strDistributorID );
		}

		strContactDBID = rs.getString( DB_COL_ContactDBID );
		if( strContactDBID != null )
		{
			strContactDBID = StringExtras.rtrim( strContactDBID );
		}

		nContactID = rs.getInt( DB_COL_ContactID );
		strUpdateUserID = rs.getString( DB_COL_UpdateUserID );
		if( strUpdateUserID != null )
		{
			strUpdateUserID = StringExtras.rtrim( strUpdateUserID );
		}

		// The Attachment column, position 7, is not read here. Its bytes are fetched later through
		// getAttachment.
		dateUpdateDate = rs.getTimestamp( DB_COL_UpdateDate );
		strCreateUserID = rs.getString( DB_COL_CreateUserID );
		if( strCreateUserID != null )
		{
			strCreateUserID = StringExtras.rtrim( strCreateUserID );
		}

		dateCreateDate = rs.getTimestamp( DB_COL_CreateDate );
		// The key snapshot is taken last, after all current values are loaded, so it matches the
		// row just read.
		strKeyDBID = strDBID;
		nKeyPaycheckID = nPaycheckID;
		nKeyAttachmentID = nAttachmentID;
	}

	/**
	 * Copies current values only. The key fields, bNew and bDirty stay as they were. So after
	 * copyAll into a loaded object, update() writes obj's values over the row this object was
	 * loaded from, addressed by this object's own keys.
	 */
	public void copyAll( _PMT_PAYCHECK_ATTACHMENTS obj )
	{
		strDBID = obj.strDBID;
		nPaycheckID = obj.nPaycheckID;
		nAttachmentID = obj.nAttachmentID;
		strDescription = obj.strDescription;
		strNote = obj.strNote;
		strFileName = obj.strFileName;
		blobAttachment = obj.blobAttachment;
		strTagKey = obj.strTagKey;
		strTagValue = obj.strTagValue;
		strReminderDBID = obj.strReminderDBID;
		nReminderID = obj.nReminderID;
		strManufacturerID = obj.strManufacturerID;
		strDistributorID = obj.strDistributorID;
		strContactDBID = obj.strContactDBID;
		nContactID = obj.nContactID;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
	}

	public void insert( Connection conn )
		throws SQLException
	{
		// preInsert runs before the SQL is built, so any value it sets on the fields is included
		// in the statement.
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS( "DBID,PAYCHECKID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE" ) + ")" + "VALUES(" + "?,?,?,?,?,?,?,?,?,?," + "?,?,?,?,?,?,?,?)";
		// try-with-resources closes the statement even when execute throws. In that case the key
		// snapshot, bDirty and bNew are left unchanged.
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			stmt.setString(1,strDBID);
			stmt.setInt(2,nPaycheckID);
			stmt.setInt(3,nAttachmentID);
			stmt.setString(4,strDescription);
			stmt.setString(5,strNote);
			stmt.setString(6,strFileName);
			stmt.setString(7,strTagKey);
			stmt.setString(8,strTagValue);
			stmt.setString(9,strReminderDBID);
			stmt.setInt(10,nReminderID);
			stmt.setString(11,strManufacturerID);
			stmt.setString(12,strDistributorID);
			stmt.setString(13,strContactDBID);
			stmt.setInt(14,nContactID);
			stmt.setString(15,strUpdateUserID);
			// A null date is bound as SQL NULL. Otherwise its milliseconds are wrapped in a
			// Timestamp for JDBC.
			stmt.setTimestamp(16,dateUpdateDate == null ? null : new Timestamp( dateUpdateDate.getTime() ) );
			stmt.setString(17,strCreateUserID);
			stmt.setTimestamp(18,dateCreateDate == null ? null : new Timestamp( dateCreateDate.getTime() ) );
			stmt.execute();
		}
		// The key snapshot is set after the INSERT has run and before blobAttachment.save. Later
		// update and delete calls then address the inserted row.
		strKeyDBID = strDBID;
		nKeyPaycheckID = nPaycheckID;
		nKeyAttachmentID = nAttachmentID;

		blobAttachment.save(conn);
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update( Connection conn )
		throws SQLException
	{
		preUpdate(conn);
		// The SET list assigns all 18 non-blob columns, key columns included. The WHERE clause
		// uses the old keys from the snapshot. For example, after loading PaycheckID 5 and calling
		// setPaycheckID(6), this writes PAYCHECKID=6 to the row still found by PaycheckID = 5.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS( "DBID=?,PAYCHECKID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? " ) + getWhereFilter(conn);
		// update runs whether or not bDirty is set, and it does not change bNew.
		try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
		{
			stmt.setString(1,strDBID);
			stmt.setInt(2,nPaycheckID);
			stmt.setInt(3,nAttachmentID);
			stmt.setString(4,strDescription);
			stmt.setString(5,strNote);
			stmt.setString(6,strFileName);
			stmt.setString(7,strTagKey);
			stmt.setString(8,strTagValue);
			stmt.setString(9,strReminderDBID);
			stmt.setInt(10,nReminderID);
			stmt.setString(11,strManufacturerID);
			stmt.setString(12,strDistributorID);
			stmt.setString(13,strContactDBID);
			stmt.setInt(14,nContactID);
			stmt.setString(15,strUpdateUserID);
			stmt.setTimestamp(16,dateUpdateDate == null ? null : new Timestamp( dateUpdateDate.getTime() ) );
			stmt.setString(17,strCreateUserID);
			stmt.setTimestamp(18,dateCreateDate == null ? null : new Timestamp( dateCreateDate.getTime() ) );
			stmt.execute();
			bDirty = false;
			// The snapshot moves to the new values only after execute succeeds, so a failed update
			// still addresses the old row next time.
			strKeyDBID = strDBID;
			nKeyPaycheckID = nPaycheckID;
			nKeyAttachmentID = nAttachmentID;
		}

		// The blob is saved after the row statement and outside its try block, so a failure in
		// save comes after the row is already updated.
		blobAttachment.save(conn);
		postUpdate(conn);
	}

	/**
	 * Values are embedded through quote rather than bound as parameters. Before any
	 * set(ResultSet), insert or update, strKeyDBID is still null and both int keys are 0.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID);
		strQuery = strQuery + " AND PaycheckID = " + quote(conn,nKeyPaycheckID);
		strQuery = strQuery + " AND AttachmentID = " + quote(conn,nKeyAttachmentID);
		return strQuery;
	}
				
	/**
	 * Deletes the row named by the key snapshot. bNew and the key fields are not changed, so the
	 * object still holds the deleted row's values and keys.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try( Statement stmt = conn.createStatement() )
		{
			stmt.execute( strQuery );
		}
		bDirty		= false;
		postDelete(conn);
	}

	public String getDBID()
	{
		return strDBID;
	}

	public int getPaycheckID()
	{
		return nPaycheckID;
	}

	public int getAttachmentID()
	{
		return nAttachmentID;
	}

	public String getDescription()
	{
		return strDescription;
	}

	public String getNote()
	{
		return strNote;
	}

	public String getFileName()
	{
		return strFileName;
	}

	/**
	 * The bytes are read through the BLOBField with the given connection, not from the ResultSet
	 * used by set.
	 */
	public byte [] getAttachment(Connection conn) throws Exception
	{
		return blobAttachment.getBytes( conn );
	}

	/**
	 * Delegates to BLOBField.getFile with the caller's path. Any exception from it is passed on
	 * unchanged.
	 */
	public File getAttachmentFile(Connection conn, String pstrPath) throws Exception
	{
		return blobAttachment.getFile( conn, pstrPath );
	}

	public String getTagKey()
	{
		return strTagKey;
	}

	public String getTagValue()
	{
		return strTagValue;
	}

	public String getReminderDBID()
	{
		return strReminderDBID;
	}

	public int getReminderID()
	{
		return nReminderID;
	}

	public String getManufacturerID()
	{
		return strManufacturerID;
	}

	public String getDistributorID()
	{
		return strDistributorID;
	}

	public String getContactDBID()
	{
		return strContactDBID;
	}

	public int getContactID()
	{
		return nContactID;
	}

	public String getUpdateUserID()
	{
		return strUpdateUserID;
	}

	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	public String getCreateUserID()
	{
		return strCreateUserID;
	}

	public Date getCreateDate()
	{
		return dateCreateDate;
	}

	/**
	 * isChange decides whether the new value differs, and only then is the value stored through
	 * testLenAndSet with the column length of 32, and bDirty set. Setting the same value again
	 * leaves bDirty as it was.
	 */
	public void setDBID( String pstrDBID )
	{
		if( isChange( strDBID, pstrDBID ) )
		{
			strDBID = testLenAndSet( pstrDBID, 32 );
			bDirty = true;
		}
	}

	public void setPaycheckID( int pnPaycheckID )
	{
		// Int fields compare with !=, so setting the current value again does not mark the object
		// dirty.
		if( nPaycheckID != pnPaycheckID )
		{
			nPaycheckID = pnPaycheckID;
			bDirty = true;
		}
	}

	public void setAttachmentID( int pnAttachmentID )
	{
		if( nAttachmentID != pnAttachmentID )
		{
			nAttachmentID = pnAttachmentID;
			bDirty = true;
		}
	}

	public void setDescription( String pstrDescription )
	{
		if( isChange( strDescription, pstrDescription ) )
		{
			strDescription = testLenAndSet( pstrDescription, 255 );
			bDirty = true;
		}
	}

	public void setNote( String pstrNote )
	{
		if( isChange( strNote, pstrNote ) )
		{
			// Note passes -1 as its length, the same value getFieldLength reports for it.
			strNote = testLenAndSet( pstrNote, -1 );
			bDirty = true;
		}
	}

	public void setFileName( String pstrFileName )
	{
		if( isChange( strFileName, pstrFileName ) )
		{
			strFileName = testLenAndSet( pstrFileName, 255 );
			bDirty = true;
		}
	}

	/**
	 * Unlike the other setters, there is no comparison here: every call replaces the BLOBField
	 * content and sets bDirty.
	 */
	public void setAttachment( byte [] psAttachment )
	{
		blobAttachment.set(psAttachment);
		bDirty = true;
	}

	public void setAttachment( File pFile )
	{
		blobAttachment.set(pFile);
		bDirty = true;
	}

	public void setTagKey( String pstrTagKey )
	{
		if( isChange( strTagKey, pstrTagKey ) )
		{
			strTagKey = testLenAndSet( pstrTagKey, 32 );
			bDirty = true;
		}
	}

	public void setTagValue( String pstrTagValue )
	{
		if( isChange( strTagValue, pstrTagValue ) )
		{
			strTagValue = testLenAndSet( pstrTagValue, 32 );
			bDirty = true;
		}
	}

	public void setReminderDBID( String pstrReminderDBID )
	{
		if( isChange( strReminderDBID, pstrReminderDBID ) )
		{
			strReminderDBID = testLenAndSet( pstrReminderDBID, 32 );
			bDirty = true;
		}
	}

	public void setReminderID( int pnReminderID )
	{
		if( nReminderID != pnReminderID )
		{
			nReminderID = pnReminderID;
			bDirty = true;
		}
	}

	public void setManufacturerID( String pstrManufacturerID )
	{
		if( isChange( strManufacturerID, pstrManufacturerID ) )
		{
			strManufacturerID = testLenAndSet( pstrManufacturerID, 32 );
			bDirty = true;
		}
	}

	public void setDistributorID( String pstrDistributorID )
	{
		if( isChange( strDistributorID, pstrDistributorID ) )
		{
			strDistributorID = testLenAndSet( pstrDistributorID, 32 );
			bDirty = true;
		}
	}

	public void setContactDBID( String pstrContactDBID )
	{
		if( isChange( strContactDBID, pstrContactDBID ) )
		{
			strContactDBID = testLenAndSet( pstrContactDBID, 32 );
			bDirty = true;
		}
	}

	public void setContactID( int pnContactID )
	{
		if( nContactID != pnContactID )
		{
			nContactID = pnContactID;
			bDirty = true;
		}
	}

	public void setUpdateUserID( String pstrUpdateUserID )
	{
		if( isChange( strUpdateUserID, pstrUpdateUserID ) )
		{
			strUpdateUserID = testLenAndSet( pstrUpdateUserID, 32 );
			bDirty = true;
		}
	}

	public void setUpdateDate( Date pdateUpdateDate )
	{
		if( isChange( dateUpdateDate, pdateUpdateDate ) )
		{
			// The given Date object itself is stored, not a copy.
			dateUpdateDate = pdateUpdateDate;
			bDirty = true;
		}
	}

	public void setCreateUserID( String pstrCreateUserID )
	{
		if( isChange( strCreateUserID, pstrCreateUserID ) )
		{
			strCreateUserID = testLenAndSet( pstrCreateUserID, 32 );
			bDirty = true;
		}
	}

	public void setCreateDate( Date pdateCreateDate )
	{
		if( isChange( dateCreateDate, pdateCreateDate ) )
		{
			dateCreateDate = pdateCreateDate;
			bDirty = true;
		}
	}

	/**
	 * Get all the rows from the table: PMT_PAYCHECK_ATTACHMENTS
	 */
	public static ResultSet getAllRowsR( Connection conn )
		throws SQLException
	{
		// closeOnCompletion is the JDBC rule that closes the statement once its result sets are
		// closed. The caller must therefore close the returned ResultSet to release the statement.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery( strQuery );
		}
		catch (SQLException e)
		{
			// If the query fails, no ResultSet exists to trigger closeOnCompletion, so the
			// statement is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * Get all the matching rows from the table: PMT_PAYCHECK_ATTACHMENTS
	 */
	public static ResultSet getMatchingRowsR( Connection conn, String pstrDBID, int pnPaycheckID, int pnAttachmentID )
		throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null pstrDBID drops the DBID condition. PaycheckID and AttachmentID are always
		// filtered, so passing 0 matches only rows that store 0. For example, (null, 5, 2) gives "
		// WHERE  PaycheckID = " with quote(conn,5), then " AND  AttachmentID = " with
		// quote(conn,2).
		if( pstrDBID != null )
		{
			strQuery = strQuery + strWhere + " DBID = " + quote(conn,pstrDBID);
			strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " PaycheckID = " + quote(conn,pnPaycheckID);
		strWhere = " AND ";
		strQuery = strQuery + strWhere + " AttachmentID = " + quote(conn,pnAttachmentID);
		strWhere = " AND ";
		// The statement is created only after the query text is built, so an exception from quote
		// leaves no statement open.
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
