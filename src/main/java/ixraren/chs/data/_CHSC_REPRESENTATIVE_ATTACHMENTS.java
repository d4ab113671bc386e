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

/* _CHSC_REPRESENTATIVE_ATTACHMENTS class:
 * Data object for the CHSC_REPRESENTATIVE_ATTACHMENTS table
*/
public abstract class _CHSC_REPRESENTATIVE_ATTACHMENTS extends DBObject { 
    	// Field Index
	public static final int DB_COL_RepresentativeID	=	1; 
	public static final int DB_COL_AttachmentID	=	2; 
	public static final int DB_COL_Description	=	3; 
	public static final int DB_COL_Note	=	4; 
	public static final int DB_COL_FileName	=	5; 
	/**
	 * The two blob columns sit at 6 and 7 here. get(int) and set(int) use these numbers too and
	 * have no string form for the blobs.
	 */
	public static final int DB_COL_AttachmentIcon	=	6; 
	public static final int DB_COL_Attachment	=	7; 
	public static final int DB_COL_TagKey	=	8; 
	public static final int DB_COL_TagValue	=	9; 
	public static final int DB_COL_ReminderDBID	=	10; 
	public static final int DB_COL_ReminderID	=	11; 
	public static final int DB_COL_ManufacturerID	=	12; 
	public static final int DB_COL_ContactDBID	=	13; 
	public static final int DB_COL_ContactID	=	14; 
	public static final int DB_COL_UpdateUserID	=	15; 
	public static final int DB_COL_UpdateDate	=	16; 
	public static final int DB_COL_CreateUserID	=	17; 
	public static final int DB_COL_CreateDate	=	18; 
	
	// Key Fields
        protected String strKeyRepresentativeID; // Original key value 
        /**
         * Together with strKeyRepresentativeID, this holds the key as last loaded, inserted or updated.
         * getWhereFilter uses these, not the current fields, so update and delete find the stored
         * row even after the key setters change the current values.
         */
        protected int nKeyAttachmentID; // Original key value 

	// Field Data members;
	protected String strRepresentativeID; 
	protected int nAttachmentID; 
	protected String strDescription; 
	protected String strNote; 
	protected String strFileName; 
	protected byte [] byteAttachmentIcon; 
	/**
	 * Initialised here as well as in clear, because the ResultSet constructor never calls clear
	 * and set(res) does not assign this field.
	 */
	protected BLOBField blobAttachment = new BLOBField(this,"Attachment"); 
	protected String strTagKey; 
	protected String strTagValue; 
	protected String strReminderDBID; 
	protected int nReminderID; 
	protected String strManufacturerID; 
	protected String strContactDBID; 
	protected int nContactID; 
	protected String strUpdateUserID; 
	protected Date dateUpdateDate; 
	protected String strCreateUserID; 
	protected Date dateCreateDate; 
	
    /**
     * Fills the object from the caller's current row through set(res) and marks it as existing.
     */
    public _CHSC_REPRESENTATIVE_ATTACHMENTS(ResultSet res) throws SQLException {
        super();
        set(res);
    }

    /**
     * Both calls mark the object new; clear also sets both dates.
     */
    public _CHSC_REPRESENTATIVE_ATTACHMENTS() throws SQLException {
        super();
        clear(null);
        clearKeys(null);
    }
    
    @Override
    public String get(String name) {
	// Names match regardless of case. Blob columns and unknown names both return null. Integers
	// come back as decimal text, e.g. 0 as "0".
	if(name.compareToIgnoreCase("RepresentativeID") == 0)  //RepresentativeID String 32 
		return( strRepresentativeID);
	if(name.compareToIgnoreCase("AttachmentID") == 0)  //AttachmentID integer -1 
		return( ""+nAttachmentID);
	if(name.compareToIgnoreCase("Description") == 0)  //Description String 255 
		return( strDescription);
	if(name.compareToIgnoreCase("Note") == 0)  //Note String -1 
		return( strNote);
	if(name.compareToIgnoreCase("FileName") == 0)  //FileName String 255 
		return( strFileName);
	if(name.compareToIgnoreCase("AttachmentIcon") == 0)  //AttachmentIcon blob -1 
		return( null);
	if(name.compareToIgnoreCase("Attachment") == 0)  //Attachment blob -1 
		return( null);
	if(name.compareToIgnoreCase("TagKey") == 0)  //TagKey String 32 
		return( strTagKey);
	if(name.compareToIgnoreCase("TagValue") == 0)  //TagValue String 32 
		return( strTagValue);
	if(name.compareToIgnoreCase("ReminderDBID") == 0)  //ReminderDBID String 32 
		return( strReminderDBID);
	if(name.compareToIgnoreCase("ReminderID") == 0)  //ReminderID integer -1 
		return( ""+nReminderID);
	if(name.compareToIgnoreCase("ManufacturerID") == 0)  //ManufacturerID String 32 
		return( strManufacturerID);
	if(name.compareToIgnoreCase("ContactDBID") == 0)  //ContactDBID String 32 
		return( strContactDBID);
	if(name.compareToIgnoreCase("ContactID") == 0)  //ContactID integer -1 
		return( ""+nContactID);
	if(name.compareToIgnoreCase("UpdateUserID") == 0)  //UpdateUserID String 32 
		return( strUpdateUserID);
	if(name.compareToIgnoreCase("UpdateDate") == 0)  //UpdateDate datetime -1 
		return( getD2S(dateUpdateDate));
	if(name.compareToIgnoreCase("CreateUserID") == 0)  //CreateUserID String 32 
		return( strCreateUserID);
	if(name.compareToIgnoreCase("CreateDate") == 0)  //CreateDate datetime -1 
		return( getD2S(dateCreateDate));
		return( null);
    }

    @Override
    public void setByName(String name,String strValue) {
	// Every test runs, with no early return. Blob names and unknown names are ignored. Values pass
	// through the regular setters, so dirty tracking applies.
	if(name.compareToIgnoreCase("RepresentativeID") == 0) { //RepresentativeID String 32 
		setRepresentativeID(strValue);
        }

	if(name.compareToIgnoreCase("AttachmentID") == 0) { //AttachmentID integer -1 
		setAttachmentID(intOrZero(strValue));
        }

	if(name.compareToIgnoreCase("Description") == 0) { //Description String 255 
		setDescription(strValue);
        }

	if(name.compareToIgnoreCase("Note") == 0) { //Note String -1 
		setNote(strValue);
        }

	if(name.compareToIgnoreCase("FileName") == 0) { //FileName String 255 
		setFileName(strValue);
        }

	if(name.compareToIgnoreCase("TagKey") == 0) { //TagKey String 32 
		setTagKey(strValue);
        }

	if(name.compareToIgnoreCase("TagValue") == 0) { //TagValue String 32 
		setTagValue(strValue);
        }

	if(name.compareToIgnoreCase("ReminderDBID") == 0) { //ReminderDBID String 32 
		setReminderDBID(strValue);
        }

	if(name.compareToIgnoreCase("ReminderID") == 0) { //ReminderID integer -1 
		setReminderID(intOrZero(strValue));
        }

	if(name.compareToIgnoreCase("ManufacturerID") == 0) { //ManufacturerID String 32 
		setManufacturerID(strValue);
        }

	if(name.compareToIgnoreCase("ContactDBID") == 0) { //ContactDBID String 32 
		setContactDBID(strValue);
        }

	if(name.compareToIgnoreCase("ContactID") == 0) { //ContactID integer -1 
		setContactID(intOrZero(strValue));
        }

	if(name.compareToIgnoreCase("UpdateUserID") == 0) { //UpdateUserID String 32 
		setUpdateUserID(strValue);
        }

	if(name.compareToIgnoreCase("UpdateDate") == 0) { //UpdateDate datetime -1 
		setUpdateDate(getS2D(strValue));
        }

	if(name.compareToIgnoreCase("CreateUserID") == 0) { //CreateUserID String 32 
		setCreateUserID(strValue);
        }

	if(name.compareToIgnoreCase("CreateDate") == 0) { //CreateDate datetime -1 
		setCreateDate(getS2D(strValue));
        }

    }


    // Column numbers here are the DB_COL constants; the blob columns have no string form
    @Override
    public String get(int nCol) {
	// Example: get(8) returns TagKey, whose DB_COL_TagKey is 8. get(6) and get(7), the blob
	// columns, return null.
	if( nCol==DB_COL_RepresentativeID) { //RepresentativeID String 32 
		return( getRepresentativeID()); // RepresentativeID
        }
	if( nCol==DB_COL_AttachmentID) { //AttachmentID integer -1 
		return( ""+ getAttachmentID()); // AttachmentID
        }
	if( nCol==DB_COL_Description) { //Description String 255 
		return( getDescription()); // Description
        }
	if( nCol==DB_COL_Note) { //Note String -1 
		return( getNote()); // Note
        }
	if( nCol==DB_COL_FileName) { //FileName String 255 
		return( getFileName()); // FileName
        }
	if( nCol==DB_COL_TagKey) { //TagKey String 32 
		return( getTagKey()); // TagKey
        }
	if( nCol==DB_COL_TagValue) { //TagValue String 32 
		return( getTagValue()); // TagValue
        }
	if( nCol==DB_COL_ReminderDBID) { //ReminderDBID String 32 
		return( getReminderDBID()); // ReminderDBID
        }
	if( nCol==DB_COL_ReminderID) { //ReminderID integer -1 
		return( ""+ getReminderID()); // ReminderID
        }
	if( nCol==DB_COL_ManufacturerID) { //ManufacturerID String 32 
		return( getManufacturerID()); // ManufacturerID
        }
	if( nCol==DB_COL_ContactDBID) { //ContactDBID String 32 
		return( getContactDBID()); // ContactDBID
        }
	if( nCol==DB_COL_ContactID) { //ContactID integer -1 
		return( ""+ getContactID()); // ContactID
        }
	if( nCol==DB_COL_UpdateUserID) { //UpdateUserID String 32 
		return( getUpdateUserID()); // UpdateUserID
        }
	if( nCol==DB_COL_UpdateDate) { //UpdateDate datetime -1 
		return( getD2S(getUpdateDate())); // UpdateDate
        }
	if( nCol==DB_COL_CreateUserID) { //CreateUserID String 32 
		return( getCreateUserID()); // CreateUserID
        }
	if( nCol==DB_COL_CreateDate) { //CreateDate datetime -1 
		return( getD2S(getCreateDate())); // CreateDate
        }
		return( null);
    }

    /**
     * Like get(int) and set(int), this takes the DB_COL numbering, blobs included, so
     * getFieldLength(8) is TagKey's 32. -1 means no fixed length and is also returned for unknown
     * columns.
     */
    @Override
    public int getFieldLength(int nCol) {
	if( nCol==DB_COL_RepresentativeID) { //RepresentativeID String 32 
		return( 32); //RepresentativeID
        }
	if( nCol==DB_COL_AttachmentID) { //AttachmentID integer -1 
		return( -1); //AttachmentID
        }
	if( nCol==DB_COL_Description) { //Description String 255 
		return( 255); //Description
        }
	if( nCol==DB_COL_Note) { //Note String -1 
		return( -1); //Note
        }
	if( nCol==DB_COL_FileName) { //FileName String 255 
		return( 255); //FileName
        }
	if( nCol==DB_COL_AttachmentIcon) { //AttachmentIcon blob -1 
		return( -1); //AttachmentIcon
        }
	if( nCol==DB_COL_Attachment) { //Attachment blob -1 
		return( -1); //Attachment
        }
	if( nCol==DB_COL_TagKey) { //TagKey String 32 
		return( 32); //TagKey
        }
	if( nCol==DB_COL_TagValue) { //TagValue String 32 
		return( 32); //TagValue
        }
	if( nCol==DB_COL_ReminderDBID) { //ReminderDBID String 32 
		return( 32); //ReminderDBID
        }
	if( nCol==DB_COL_ReminderID) { //ReminderID integer -1 
		return( -1); //ReminderID
        }
	if( nCol==DB_COL_ManufacturerID) { //ManufacturerID String 32 
		return( 32); //ManufacturerID
        }
	if( nCol==DB_COL_ContactDBID) { //ContactDBID String 32 
		return( 32); //ContactDBID
        }
	if( nCol==DB_COL_ContactID) { //ContactID integer -1 
		return( -1); //ContactID
        }
	if( nCol==DB_COL_UpdateUserID) { //UpdateUserID String 32 
		return( 32); //UpdateUserID
        }
	if( nCol==DB_COL_UpdateDate) { //UpdateDate datetime -1 
		return( -1); //UpdateDate
        }
	if( nCol==DB_COL_CreateUserID) { //CreateUserID String 32 
		return( 32); //CreateUserID
        }
	if( nCol==DB_COL_CreateDate) { //CreateDate datetime -1 
		return( -1); //CreateDate
        }
		return( -1);
    }

    /**
     * Same lengths as getFieldLength(int), looked up by name regardless of case. Unknown names
     * give -1.
     */
    @Override
    public int getFieldLength(String name) {
	if(name.compareToIgnoreCase("RepresentativeID") == 0) { //RepresentativeID String 32 
		return( 32); //RepresentativeID
        }
	if(name.compareToIgnoreCase("AttachmentID") == 0) { //AttachmentID integer -1 
		return( -1); //AttachmentID
        }
	if(name.compareToIgnoreCase("Description") == 0) { //Description String 255 
		return( 255); //Description
        }
	if(name.compareToIgnoreCase("Note") == 0) { //Note String -1 
		return( -1); //Note
        }
	if(name.compareToIgnoreCase("FileName") == 0) { //FileName String 255 
		return( 255); //FileName
        }
	if(name.compareToIgnoreCase("AttachmentIcon") == 0) { //AttachmentIcon blob -1 
		return( -1); //AttachmentIcon
        }
	if(name.compareToIgnoreCase("Attachment") == 0) { //Attachment blob -1 
		return( -1); //Attachment
        }
	if(name.compareToIgnoreCase("TagKey") == 0) { //TagKey String 32 
		return( 32); //TagKey
        }
	if(name.compareToIgnoreCase("TagValue") == 0) { //TagValue String 32 
		return( 32); //TagValue
        }
	if(name.compareToIgnoreCase("ReminderDBID") == 0) { //ReminderDBID String 32 
		return( 32); //ReminderDBID
        }
	if(name.compareToIgnoreCase("ReminderID") == 0) { //ReminderID integer -1 
		return( -1); //ReminderID
        }
	if(name.compareToIgnoreCase("ManufacturerID") == 0) { //ManufacturerID String 32 
		return( 32); //ManufacturerID
        }
	if(name.compareToIgnoreCase("ContactDBID") == 0) { //ContactDBID String 32 
		return( 32); //ContactDBID
        }
	if(name.compareToIgnoreCase("ContactID") == 0) { //ContactID integer -1 
		return( -1); //ContactID
        }
	if(name.compareToIgnoreCase("UpdateUserID") == 0) { //UpdateUserID String 32 
		return( 32); //UpdateUserID
        }
	if(name.compareToIgnoreCase("UpdateDate") == 0) { //UpdateDate datetime -1 
		return( -1); //UpdateDate
        }
	if(name.compareToIgnoreCase("CreateUserID") == 0) { //CreateUserID String 32 
		return( 32); //CreateUserID
        }
	if(name.compareToIgnoreCase("CreateDate") == 0) { //CreateDate datetime -1 
		return( -1); //CreateDate
        }
		return( -1);
    }

    // Column numbers here are the DB_COL constants; the blob columns have no string form
    @Override
    public void set(int nCol,String strValue) {
	// Same numbering as get(int): set(8, v) sets TagKey, and the blob columns cannot be set here.
	// Numbers outside 1 to 18 are ignored.
	if( nCol==DB_COL_RepresentativeID) { //RepresentativeID String 32 
		setRepresentativeID(strValue);
        }
	if( nCol==DB_COL_AttachmentID) { //AttachmentID integer -1 
		setAttachmentID(intOrZero(strValue));
        }
	if( nCol==DB_COL_Description) { //Description String 255 
		setDescription(strValue);
        }
	if( nCol==DB_COL_Note) { //Note String -1 
		setNote(strValue);
        }
	if( nCol==DB_COL_FileName) { //FileName String 255 
		setFileName(strValue);
        }
	if( nCol==DB_COL_TagKey) { //TagKey String 32 
		setTagKey(strValue);
        }
	if( nCol==DB_COL_TagValue) { //TagValue String 32 
		setTagValue(strValue);
        }
	if( nCol==DB_COL_ReminderDBID) { //ReminderDBID String 32 
		setReminderDBID(strValue);
        }
	if( nCol==DB_COL_ReminderID) { //ReminderID integer -1 
		setReminderID(intOrZero(strValue));
        }
	if( nCol==DB_COL_ManufacturerID) { //ManufacturerID String 32 
		setManufacturerID(strValue);
        }
	if( nCol==DB_COL_ContactDBID) { //ContactDBID String 32 
		setContactDBID(strValue);
        }
	if( nCol==DB_COL_ContactID) { //ContactID integer -1 
		setContactID(intOrZero(strValue));
        }
	if( nCol==DB_COL_UpdateUserID) { //UpdateUserID String 32 
		setUpdateUserID(strValue);
        }
	if( nCol==DB_COL_UpdateDate) { //UpdateDate datetime -1 
		setUpdateDate(getS2D(strValue));
        }
	if( nCol==DB_COL_CreateUserID) { //CreateUserID String 32 
		setCreateUserID(strValue);
        }
	if( nCol==DB_COL_CreateDate) { //CreateDate datetime -1 
		setCreateDate(getS2D(strValue));
        }
    }


    public String getSelectList() { 
        return( _CHSC_REPRESENTATIVE_ATTACHMENTS.getSelectListS());
    }

    public static String getSelectListS() {
	// This column order fixes the ResultSet indexes. set(ResultSet) reads by the DB_COL constants,
	// so reordering this list needs matching changes to the constants.
	return( conditionSelectListS("REPRESENTATIVEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENTICON,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE"));
    }

    @Override
    public String getTableName() {
        return(  _CHSC_REPRESENTATIVE_ATTACHMENTS.getTableNameS());
    }

    public static String getTableNameS() {
        return("CHSC_REPRESENTATIVE_ATTACHMENTS");
    }

    @Override
    public void clear(Connection conn) throws SQLException {
        // Mark as a new object
        bNew = true;
	// Strings become empty text rather than null, and ints 0.
	strRepresentativeID = ""; //RepresentativeID String 32
	nAttachmentID = 0; //AttachmentID integer -1
	strDescription = ""; //Description String 255
	strNote = ""; //Note String -1
	strFileName = ""; //FileName String 255
	byteAttachmentIcon = new byte[0]; //AttachmentIcon blob -1
	// A fresh BLOBField drops any attachment data set before.
	blobAttachment = new BLOBField(this,"Attachment"); //Attachment blob -1
	strTagKey = ""; //TagKey String 32
	strTagValue = ""; //TagValue String 32
	strReminderDBID = ""; //ReminderDBID String 32
	nReminderID = 0; //ReminderID integer -1
	strManufacturerID = ""; //ManufacturerID String 32
	strContactDBID = ""; //ContactDBID String 32
	nContactID = 0; //ContactID integer -1
	strUpdateUserID = ""; //UpdateUserID String 32
	// Both dates come from getDBTime with the given connection. The no-argument constructor passes
	// null.
	dateUpdateDate = getDBTime(conn); //UpdateDate datetime -1
	strCreateUserID = ""; //CreateUserID String 32
	dateCreateDate = getDBTime(conn); //CreateDate datetime -1
    }

    /**
     * Resets only the current key fields. strKeyRepresentativeID and nKeyAttachmentID keep their
     * values.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
	strRepresentativeID = ""; //RepresentativeID String 32
	nAttachmentID = 0; //AttachmentID integer -1
    }

    @Override
    public void set(ResultSet res) throws SQLException {
        // Mark as existing object (not new)
        bNew = false;
        // A freshly loaded row has no pending changes.
        bDirty = false;
        // Fill in data members from ResultSet
	strRepresentativeID = res.getString(DB_COL_RepresentativeID);
	if( strRepresentativeID != null )
	    	strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
	nAttachmentID = res.getInt(DB_COL_AttachmentID);
	strDescription = res.getString(DB_COL_Description);
	if( strDescription != null )
	    	strDescription = StringExtras.rtrim(strDescription);
	strNote = res.getString(DB_COL_Note);
	if( strNote != null )
	    	strNote = StringExtras.rtrim(strNote);
	strFileName = res.getString(DB_COL_FileName);
	if( strFileName != null )
	    	strFileName = StringExtras.rtrim(strFileName);
	// ATTACHMENT (column 7) is selected but not read here. getAttachment reads it through
	// blobAttachment with a connection.
	byteAttachmentIcon = getBLOB(res,DB_COL_AttachmentIcon);
	strTagKey = res.getString(DB_COL_TagKey);
	if( strTagKey != null )
	    	strTagKey = StringExtras.rtrim(strTagKey);
	strTagValue = res.getString(DB_COL_TagValue);
	if( strTagValue != null )
	    	strTagValue = StringExtras.rtrim(strTagValue);
	strReminderDBID = res.getString(DB_COL_ReminderDBID);
	if( strReminderDBID != null )
	    	strReminderDBID = StringExtras.rtrim(strReminderDBID);
	nReminderID = res.getInt(DB_COL_ReminderID);
	strManufacturerID = res.getString(DB_COL_ManufacturerID);
	if( strManufacturerID != null )
	    	strManufacturerID = StringExtras.rtrim(strManufacturerID);
	strContactDBID = res.getString(DB_COL_ContactDBID);
	if( strContactDBID != null )
	    	strContactDBID = StringExtras.rtrim(strContactDBID);
	nContactID = res.getInt(DB_COL_ContactID);
	strUpdateUserID = res.getString(DB_COL_UpdateUserID);
	if( strUpdateUserID != null )
	    	strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
	dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
	strCreateUserID = res.getString(DB_COL_CreateUserID);
	if( strCreateUserID != null )
	    	strCreateUserID = StringExtras.rtrim(strCreateUserID);
	dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
	
        // The loaded key becomes the stored key that update and delete filter on.
        strKeyRepresentativeID = strRepresentativeID;
        nKeyAttachmentID = nAttachmentID;
	return;
    }
    
    /**
     * Copies the column values but not the stored keys or the bNew and bDirty flags. The icon
     * array and the BLOBField are shared with obj, not duplicated, so changes made through one
     * show in the other.
     */
    public void copyAll(_CHSC_REPRESENTATIVE_ATTACHMENTS obj) {
        strRepresentativeID = obj.strRepresentativeID;
        nAttachmentID = obj.nAttachmentID;
        strDescription = obj.strDescription;
        strNote = obj.strNote;
        strFileName = obj.strFileName;
        byteAttachmentIcon = obj.byteAttachmentIcon;
        blobAttachment = obj.blobAttachment;
        strTagKey = obj.strTagKey;
        strTagValue = obj.strTagValue;
        strReminderDBID = obj.strReminderDBID;
        nReminderID = obj.nReminderID;
        strManufacturerID = obj.strManufacturerID;
        strContactDBID = obj.strContactDBID;
        nContactID = obj.nContactID;
        strUpdateUserID = obj.strUpdateUserID;
        dateUpdateDate = obj.dateUpdateDate;
        strCreateUserID = obj.strCreateUserID;
        dateCreateDate = obj.dateCreateDate;
    }
    
    @Override
    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        // ATTACHMENT is absent from this column list. Its contents are written by
        // blobAttachment.save after the row exists. The seventeen placeholders match the seventeen
        // columns, in the order bound below.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("REPRESENTATIVEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENTICON,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE")
 + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
		stmt.setString(1,strRepresentativeID); // RepresentativeID
		stmt.setInt(2,nAttachmentID); // AttachmentID
		stmt.setString(3,strDescription); // Description
		stmt.setString(4,strNote); // Note
		stmt.setString(5,strFileName); // FileName
		stmt.setBytes(6,byteAttachmentIcon); // AttachmentIcon
		stmt.setString(7,strTagKey); // TagKey
		stmt.setString(8,strTagValue); // TagValue
		stmt.setString(9,strReminderDBID); // ReminderDBID
		stmt.setInt(10,nReminderID); // ReminderID
		stmt.setString(11,strManufacturerID); // ManufacturerID
		stmt.setString(12,strContactDBID); // ContactDBID
		stmt.setInt(13,nContactID); // ContactID
		stmt.setString(14,strUpdateUserID); // UpdateUserID
		// A null date binds SQL NULL. Otherwise the Date is wrapped in a Timestamp, keeping its
		// milliseconds.
		stmt.setTimestamp(15,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime())); // UpdateDate
		stmt.setString(16,strCreateUserID); // CreateUserID
		stmt.setTimestamp(17,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime())); // CreateDate
		stmt.execute();
	} 
	// The key copies are taken only after the INSERT succeeded, so a failed insert leaves
	// getWhereFilter pointing at the previous key.
	strKeyRepresentativeID = strRepresentativeID;
	nKeyAttachmentID = nAttachmentID;
        // Runs after the INSERT, once the row exists.
        blobAttachment.save(conn);
        bDirty = false;
        bNew = false;
        postInsert(conn);
        return;
    }
    
    @Override
    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        // Every column, key columns included, is rewritten. The row is found through
        // getWhereFilter, which uses the stored key values.
        String strQuery = "UPDATE " + getTableName() + " SET " +  
conditionSelectListS("REPRESENTATIVEID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,ATTACHMENTICON=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
        	stmt.setString(1,strRepresentativeID); // RepresentativeID
        	stmt.setInt(2,nAttachmentID); // AttachmentID
        	stmt.setString(3,strDescription); // Description
        	stmt.setString(4,strNote); // Note
        	stmt.setString(5,strFileName); // FileName
        	stmt.setBytes(6,byteAttachmentIcon); // AttachmentIcon
        	stmt.setString(7,strTagKey); // TagKey
        	stmt.setString(8,strTagValue); // TagValue
        	stmt.setString(9,strReminderDBID); // ReminderDBID
        	stmt.setInt(10,nReminderID); // ReminderID
        	stmt.setString(11,strManufacturerID); // ManufacturerID
        	stmt.setString(12,strContactDBID); // ContactDBID
        	stmt.setInt(13,nContactID); // ContactID
        	stmt.setString(14,strUpdateUserID); // UpdateUserID
        	stmt.setTimestamp(15,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime())); // UpdateDate
        	stmt.setString(16,strCreateUserID); // CreateUserID
        	stmt.setTimestamp(17,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime())); // CreateDate
        	stmt.execute();
                strKeyRepresentativeID = strRepresentativeID;
                nKeyAttachmentID = nAttachmentID;
                // Cleared only if the UPDATE ran without an exception. blobAttachment.save below
                // can still throw after this.
                bDirty = false;
	} 
        blobAttachment.save(conn);
        postUpdate(conn);
        return;
    }
    
    public String getWhereFilter(Connection conn) {
	// Values are inlined through quote rather than bound as parameters, e.g. key ("R1", 3) gives
	// WHERE RepresentativeID = quote("R1") AND AttachmentID = quote(3).
	String strQuery = " WHERE RepresentativeID = " + quote(conn,strKeyRepresentativeID) + " AND AttachmentID = " + quote(conn,nKeyAttachmentID);
	return( strQuery);
    }

    @Override
    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        // bNew is left as it was; only bDirty is cleared after the delete.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
		stmt.execute(strQuery);
	} 
        bDirty = false;
        postDelete(conn);
        return;
    }

    // Column accessors
	public String getRepresentativeID() { return( strRepresentativeID);} 
	public int getAttachmentID() { return( nAttachmentID);} 
	public String getDescription() { return( strDescription);} 
	public String getNote() { return( strNote);} 
	public String getFileName() { return( strFileName);} 
	public byte [] getAttachmentIcon() { return( byteAttachmentIcon);} 
	public byte [] getAttachment(Connection conn) throws Exception { return( blobAttachment.getBytes(conn));} 
	public File getAttachmentFile(Connection conn,String strFileName) throws Exception { return( blobAttachment.getFile(conn,strFileName));} 
	public String getTagKey() { return( strTagKey);} 
	public String getTagValue() { return( strTagValue);} 
	public String getReminderDBID() { return( strReminderDBID);} 
	public int getReminderID() { return( nReminderID);} 
	public String getManufacturerID() { return( strManufacturerID);} 
	public String getContactDBID() { return( strContactDBID);} 
	public int getContactID() { return( nContactID);} 
	public String getUpdateUserID() { return( strUpdateUserID);} 
	public Date getUpdateDate() { return( dateUpdateDate);} 
	public String getCreateUserID() { return( strCreateUserID);} 
	public Date getCreateDate() { return( dateCreateDate);} 
    // Column mutators
	public void setRepresentativeID(String strRepresentativeID)  // String 32 RepresentativeID 
        { 
            // Assigns and marks dirty only on a real change, so setting the same value again
            // leaves bDirty as it was. The other column setters follow the same rule.
            if(isChange(this.strRepresentativeID,strRepresentativeID)) {
		this.strRepresentativeID = testLenAndSet(strRepresentativeID,32);
                bDirty = true;
            }
	} 
	public void setAttachmentID(int nAttachmentID)  // integer -1 AttachmentID 
        { 
            if(this.nAttachmentID != nAttachmentID) {
		this.nAttachmentID = nAttachmentID ;
                bDirty = true;
            }
	} 
	public void setDescription(String strDescription)  // String 255 Description 
        { 
            if(isChange(this.strDescription,strDescription)) {
		this.strDescription = testLenAndSet(strDescription,255);
                bDirty = true;
            }
	} 
	public void setNote(String strNote)  // String -1 Note 
        { 
            if(isChange(this.strNote,strNote)) {
		this.strNote = testLenAndSet(strNote,-1);
                bDirty = true;
            }
	} 
	public void setFileName(String strFileName)  // String 255 FileName 
        { 
            if(isChange(this.strFileName,strFileName)) {
		this.strFileName = testLenAndSet(strFileName,255);
                bDirty = true;
            }
	} 
	public void setAttachmentIcon(byte [] byteAttachmentIcon)  // blob -1 AttachmentIcon 
        { 
            if(isChange(this.byteAttachmentIcon,byteAttachmentIcon)) {
		this.byteAttachmentIcon = byteAttachmentIcon ;
                bDirty = true;
            }
	} 
	/**
	 * No comparison is made: any call to either setAttachment marks the object dirty.
	 */
	public void setAttachment(byte [] bytes) {
            blobAttachment.set(bytes);
            bDirty = true;
        } 
	public void setAttachment(File file) {
            blobAttachment.set(file);
            bDirty = true;
        } 
	public void setTagKey(String strTagKey)  // String 32 TagKey 
        { 
            if(isChange(this.strTagKey,strTagKey)) {
		this.strTagKey = testLenAndSet(strTagKey,32);
                bDirty = true;
            }
	} 
	public void setTagValue(String strTagValue)  // String 32 TagValue 
        { 
            if(isChange(this.strTagValue,strTagValue)) {
		this.strTagValue = testLenAndSet(strTagValue,32);
                bDirty = true;
            }
	} 
	public void setReminderDBID(String strReminderDBID)  // String 32 ReminderDBID 
        { 
            if(isChange(this.strReminderDBID,strReminderDBID)) {
		this.strReminderDBID = testLenAndSet(strReminderDBID,32);
                bDirty = true;
            }
	} 
	public void setReminderID(int nReminderID)  // integer -1 ReminderID 
        { 
            if(this.nReminderID != nReminderID) {
		this.nReminderID = nReminderID ;
                bDirty = true;
            }
	} 
	public void setManufacturerID(String strManufacturerID)  // String 32 ManufacturerID 
        { 
            if(isChange(this.strManufacturerID,strManufacturerID)) {
		this.strManufacturerID = testLenAndSet(strManufacturerID,32);
                bDirty = true;
            }
	} 
	public void setContactDBID(String strContactDBID)  // String 32 ContactDBID 
        { 
            if(isChange(this.strContactDBID,strContactDBID)) {
		this.strContactDBID = testLenAndSet(strContactDBID,32);
                bDirty = true;
            }
	} 
	public void setContactID(int nContactID)  // integer -1 ContactID 
        { 
            if(this.nContactID != nContactID) {
		this.nContactID = nContactID ;
                bDirty = true;
            }
	} 
	public void setUpdateUserID(String strUpdateUserID)  // String 32 UpdateUserID 
        { 
            if(isChange(this.strUpdateUserID,strUpdateUserID)) {
		this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
                bDirty = true;
            }
	} 
	public void setUpdateDate(Date dateUpdateDate)  // datetime -1 UpdateDate 
        { 
            if(isChange(this.dateUpdateDate,dateUpdateDate)) {
		this.dateUpdateDate = dateUpdateDate ;
                bDirty = true;
            }
	} 
	public void setCreateUserID(String strCreateUserID)  // String 32 CreateUserID 
        { 
            if(isChange(this.strCreateUserID,strCreateUserID)) {
		this.strCreateUserID = testLenAndSet(strCreateUserID,32);
                bDirty = true;
            }
	} 
	public void setCreateDate(Date dateCreateDate)  // datetime -1 CreateDate 
        { 
            if(isChange(this.dateCreateDate,dateCreateDate)) {
		this.dateCreateDate = dateCreateDate ;
                bDirty = true;
            }
	} 

    /**
     * The Statement is left open because closing it would also close the returned ResultSet. It
     * closes when the caller closes the ResultSet.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            return( stmt.executeQuery(strQuery));
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }
    
	/**
	 * A null strRepresentativeID drops that condition, so (null, 5) matches every row with
	 * AttachmentID 5. AttachmentID is always filtered, and 0 is matched literally.
	 */
	public static ResultSet getMatchingRowsR(Connection conn,String strRepresentativeID,int nAttachmentID) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if( strRepresentativeID != null) {
			strQuery = strQuery + strWhere + " RepresentativeID = " + quote(conn,strRepresentativeID);
			strWhere = " AND ";
                }
		strQuery = strQuery+strWhere+" AttachmentID = " + quote(conn,nAttachmentID);
		strWhere = " AND ";
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return( stmt.executeQuery(strQuery));
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
    
}
