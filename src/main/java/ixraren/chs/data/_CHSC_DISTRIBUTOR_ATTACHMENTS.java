/*
 * Holds one row of the CHSC_DISTRIBUTOR_ATTACHMENTS table as fields and moves it between JDBC and
 * the object; the class is abstract, so only a subclass can be instantiated. Rows come in through
 * set(ResultSet), whose positional reads depend on the column order of getSelectListS. Rows go out
 * through insert, update and delete, which run pre and post hooks around their SQL. Setters set
 * bDirty when a value changes, and a separate key copy lets update and delete find the stored row
 * even after the key is edited. The Attachment column is left out of the row SQL and is written
 * through its own BLOBField after each insert or update.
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

/**
 * Each instance keeps three kinds of state: the current column values, the stored key copy, and
 * the bNew and bDirty flags it assigns but does not declare.
 */
public abstract class _CHSC_DISTRIBUTOR_ATTACHMENTS extends DBObject {

	/**
	 * These are the 1-based positions of the columns in getSelectListS, which is why
	 * set(ResultSet) can read res.getString(DB_COL_...) directly; reordering either side breaks
	 * loading.
	 */
	public static final int DB_COL_DistributorID = 1;
	public static final int DB_COL_AttachmentID = 2;
	public static final int DB_COL_Description = 3;
	public static final int DB_COL_Note = 4;
	public static final int DB_COL_FileName = 5;
	public static final int DB_COL_AttachmentIcon = 6;
	public static final int DB_COL_Attachment = 7;
	public static final int DB_COL_TagKey = 8;
	public static final int DB_COL_TagValue = 9;
	public static final int DB_COL_ReminderDBID = 10;
	public static final int DB_COL_ReminderID = 11;
	public static final int DB_COL_ManufacturerID = 12;
	public static final int DB_COL_ContactDBID = 13;
	public static final int DB_COL_ContactID = 14;
	public static final int DB_COL_UpdateUserID = 15;
	public static final int DB_COL_UpdateDate = 16;
	public static final int DB_COL_CreateUserID = 17;
	public static final int DB_COL_CreateDate = 18;
	
	/**
	 * Key as last loaded, inserted or updated. getWhereFilter uses these rather than the current fields, so
	 * update and delete still target the stored row after setDistributorID or setAttachmentID
	 * change the current values.
	 */
	protected String strKeyDistributorID;
	protected int nKeyAttachmentID;
	
	/**
	 * Current values as callers see them. String fields are empty strings after clear, but may be
	 * null after set(ResultSet) when the column is SQL NULL.
	 */
	protected String		strDistributorID;
	protected int			nAttachmentID;
	protected String		strDescription;
	protected String		strNote;
	protected String		strFileName;
	/**
	 * The icon bytes are bound inside the row's INSERT and UPDATE, unlike blobAttachment.
	 */
	protected byte[]		byteAttachmentIcon;
	/**
	 * The Attachment column is in neither the INSERT nor the UPDATE column list; this BLOBField,
	 * built from this object and the column name, is saved separately after each of them.
	 */
	protected BLOBField	blobAttachment	= new BLOBField(this,"Attachment");
	protected String		strTagKey;
	protected String		strTagValue;
	protected String		strReminderDBID;
	protected int			nReminderID;
	protected String		strManufacturerID;
	protected String		strContactDBID;
	protected int			nContactID;
	protected String		strUpdateUserID;
	protected Date			dateUpdateDate;
	protected String		strCreateUserID;
	protected Date			dateCreateDate;

	/**
	 * Loads the result set's current row. The cursor must already be on a row selected in
	 * getSelectListS order, such as one from getAllRowsR.
	 */
	public _CHSC_DISTRIBUTOR_ATTACHMENTS(ResultSet res) throws SQLException {
	    set(res);
	}
	/**
	 * Starts an unsaved record with no connection. strKeyDistributorID and nKeyAttachmentID keep
	 * their Java defaults, null and 0, because neither clear nor clearKeys assigns them.
	 */
	public _CHSC_DISTRIBUTOR_ATTACHMENTS() throws SQLException {
	    clear(null);
	    clearKeys(null);
	}
	/**
	 * Names match case-insensitively, so "tagkey" finds TagKey. The binary columns and any unknown
	 * name give null, and a null fieldName throws NullPointerException. Integer columns come back
	 * as decimal text, so an AttachmentID of 0 returns "0", not an empty string.
	 */
	public String get(String fieldName) {
		if( fieldName.compareToIgnoreCase("DistributorID") == 0 )
			return strDistributorID;
		if( fieldName.compareToIgnoreCase("AttachmentID") == 0 )
			return ""+nAttachmentID;
		if( fieldName.compareToIgnoreCase("Description") == 0 )
			return strDescription;
		if( fieldName.compareToIgnoreCase("Note") == 0 )
			return strNote;
		if( fieldName.compareToIgnoreCase("FileName") == 0 )
			return strFileName;
		if( fieldName.compareToIgnoreCase("AttachmentIcon") == 0 )
			return null;
		if( fieldName.compareToIgnoreCase("Attachment") == 0 )
			return null;
		if( fieldName.compareToIgnoreCase("TagKey") == 0 )
			return strTagKey;
		if( fieldName.compareToIgnoreCase("TagValue") == 0 )
			return strTagValue;
		if( fieldName.compareToIgnoreCase("ReminderDBID") == 0 )
			return strReminderDBID;
		if( fieldName.compareToIgnoreCase("ReminderID") == 0 )
			return ""+nReminderID;
		if( fieldName.compareToIgnoreCase("ManufacturerID") == 0 )
			return strManufacturerID;
		if( fieldName.compareToIgnoreCase("ContactDBID") == 0 )
			return strContactDBID;
		if( fieldName.compareToIgnoreCase("ContactID") == 0 )
			return ""+nContactID;
		if( fieldName.compareToIgnoreCase("UpdateUserID") == 0 )
			return strUpdateUserID;
		if( fieldName.compareToIgnoreCase("UpdateDate") == 0 )
			return getD2S(dateUpdateDate);
		if( fieldName.compareToIgnoreCase("CreateUserID") == 0 )
			return strCreateUserID;
		if( fieldName.compareToIgnoreCase("CreateDate") == 0 )
			return getD2S(dateCreateDate);
		return null;
	}
	/**
	 * Every test runs in turn with no early return, but the names are distinct, so at most one
	 * setter fires. An unknown name or a binary column name changes nothing. Values go through the
	 * normal setters, so length limits and bDirty behave as for direct calls, and integer text
	 * passes through intOrZero first.
	 */
	public void setByName(String fieldName,String strValue) {
	
		if( fieldName.compareToIgnoreCase("DistributorID") == 0 )
			setDistributorID(strValue);
	
		if( fieldName.compareToIgnoreCase("AttachmentID") == 0 )
			setAttachmentID(intOrZero(strValue));
	
		if( fieldName.compareToIgnoreCase("Description") == 0 )
			setDescription(strValue);
	
		if( fieldName.compareToIgnoreCase("Note") == 0 )
			setNote(strValue);
	
		if( fieldName.compareToIgnoreCase("FileName") == 0 )
			setFileName(strValue);
	
		if( fieldName.compareToIgnoreCase("TagKey") == 0 )
			setTagKey(strValue);
	
		if( fieldName.compareToIgnoreCase("TagValue") == 0 )
			setTagValue(strValue);
	
		if( fieldName.compareToIgnoreCase("ReminderDBID") == 0 )
			setReminderDBID(strValue);
	
		if( fieldName.compareToIgnoreCase("ReminderID") == 0 )
			setReminderID(intOrZero(strValue));
	
		if( fieldName.compareToIgnoreCase("ManufacturerID") == 0 )
			setManufacturerID(strValue);
	
		if( fieldName.compareToIgnoreCase("ContactDBID") == 0 )
			setContactDBID(strValue);
	
		if( fieldName.compareToIgnoreCase("ContactID") == 0 )
			setContactID(intOrZero(strValue));
	
		if( fieldName.compareToIgnoreCase("UpdateUserID") == 0 )
			setUpdateUserID(strValue);
	
		if( fieldName.compareToIgnoreCase("UpdateDate") == 0 )
			setUpdateDate(getS2D(strValue));
	
		if( fieldName.compareToIgnoreCase("CreateUserID") == 0 )
			setCreateUserID(strValue);
	
		if( fieldName.compareToIgnoreCase("CreateDate") == 0 )
			setCreateDate(getS2D(strValue));
	}
	// column numbers here are the DB_COL_ constants; the binary fields have no string form
	public String get(int column) {
		if( column == DB_COL_DistributorID )
			return getDistributorID();
		if( column == DB_COL_AttachmentID )
			return ""+getAttachmentID();
		if( column == DB_COL_Description )
			return getDescription();
		if( column == DB_COL_Note )
			return getNote();
		if( column == DB_COL_FileName )
			return getFileName();
		if( column == DB_COL_TagKey )
			return getTagKey();
		if( column == DB_COL_TagValue )
			return getTagValue();
		if( column == DB_COL_ReminderDBID )
			return getReminderDBID();
		if( column == DB_COL_ReminderID )
			return ""+getReminderID();
		if( column == DB_COL_ManufacturerID )
			return getManufacturerID();
		if( column == DB_COL_ContactDBID )
			return getContactDBID();
		if( column == DB_COL_ContactID )
			return ""+getContactID();
		if( column == DB_COL_UpdateUserID )
			return getUpdateUserID();
		if( column == DB_COL_UpdateDate )
			return getD2S(getUpdateDate());
		if( column == DB_COL_CreateUserID )
			return getCreateUserID();
		if( column == DB_COL_CreateDate )
			return getD2S(getCreateDate());
		return null;
	}
	/**
	 * Like get(int) and set(int, String), this counts all 18 columns in DB_COL_ order, binary
	 * ones included. For example, 8 here is TagKey, as it is in get(int). A result of -1 means
	 * no length limit is applied.
	 */
	public int getFieldLength(int column) {
		if( column == DB_COL_DistributorID )
			return 32;
		if( column == DB_COL_AttachmentID )
			return -1;
		if( column == DB_COL_Description )
			return 255;
		if( column == DB_COL_Note )
			return -1;
		if( column == DB_COL_FileName )
			return 255;
		if( column == DB_COL_AttachmentIcon )
			return -1;
		if( column == DB_COL_Attachment )
			return -1;
		if( column == DB_COL_TagKey )
			return 32;
		if( column == DB_COL_TagValue )
			return 32;
		if( column == DB_COL_ReminderDBID )
			return 32;
		if( column == DB_COL_ReminderID )
			return -1;
		if( column == DB_COL_ManufacturerID )
			return 32;
		if( column == DB_COL_ContactDBID )
			return 32;
		if( column == DB_COL_ContactID )
			return -1;
		if( column == DB_COL_UpdateUserID )
			return 32;
		if( column == DB_COL_UpdateDate )
			return -1;
		if( column == DB_COL_CreateUserID )
			return 32;
		if( column == DB_COL_CreateDate )
			return -1;
		// An unknown column number also yields -1, so callers cannot tell it apart from an
		// unlimited column.
		return -1;
	}
	/**
	 * The same table as getFieldLength(int), keyed by case-insensitive name. The limits mirror
	 * what the setters pass to testLenAndSet, for example 32 for DistributorID and 255 for
	 * Description, so changing one without the other makes the reported and applied limits
	 * disagree.
	 */
	public int getFieldLength(String fieldName) {
		if( fieldName.compareToIgnoreCase("DistributorID") == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase("AttachmentID") == 0 )
			return -1;
		if( fieldName.compareToIgnoreCase("Description") == 0 )
			return 255;
		if( fieldName.compareToIgnoreCase("Note") == 0 )
			return -1;
		if( fieldName.compareToIgnoreCase("FileName") == 0 )
			return 255;
		if( fieldName.compareToIgnoreCase("AttachmentIcon") == 0 )
			return -1;
		if( fieldName.compareToIgnoreCase("Attachment") == 0 )
			return -1;
		if( fieldName.compareToIgnoreCase("TagKey") == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase("TagValue") == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase("ReminderDBID") == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase("ReminderID") == 0 )
			return -1;
		if( fieldName.compareToIgnoreCase("ManufacturerID") == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase("ContactDBID") == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase("ContactID") == 0 )
			return -1;
		if( fieldName.compareToIgnoreCase("UpdateUserID") == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase("UpdateDate") == 0 )
			return -1;
		if( fieldName.compareToIgnoreCase("CreateUserID") == 0 )
			return 32;
		if( fieldName.compareToIgnoreCase("CreateDate") == 0 )
			return -1;
		return -1;
	}	public void set(int column,String strValue) {
		// Uses the same DB_COL_ numbering as get(int); the binary columns cannot be set here. There
		// is no else, so an unknown column leaves the object unchanged.
		if( column == DB_COL_DistributorID )
			setDistributorID(strValue);
		if( column == DB_COL_AttachmentID )
			setAttachmentID(intOrZero(strValue));
		if( column == DB_COL_Description )
			setDescription(strValue);
		if( column == DB_COL_Note )
			setNote(strValue);
		if( column == DB_COL_FileName )
			setFileName(strValue);
		if( column == DB_COL_TagKey )
			setTagKey(strValue);
		if( column == DB_COL_TagValue )
			setTagValue(strValue);
		if( column == DB_COL_ReminderDBID )
			setReminderDBID(strValue);
		if( column == DB_COL_ReminderID )
			setReminderID(intOrZero(strValue));
		if( column == DB_COL_ManufacturerID )
			setManufacturerID(strValue);
		if( column == DB_COL_ContactDBID )
			setContactDBID(strValue);
		if( column == DB_COL_ContactID )
			setContactID(intOrZero(strValue));
		if( column == DB_COL_UpdateUserID )
			setUpdateUserID(strValue);
		if( column == DB_COL_UpdateDate )
			setUpdateDate(getS2D(strValue));
		if( column == DB_COL_CreateUserID )
			setCreateUserID(strValue);
		if( column == DB_COL_CreateDate )
			setCreateDate(getS2D(strValue));
	}

	/**
	 * Instance form of getSelectListS, so code holding an object need not name the class.
	 */
	public String getSelectList() {
		return getSelectListS();
	}
	public static String getSelectListS() {
		// Lists all 18 columns in DB_COL_ order, Attachment included at position 7, whereas insert
		// and update list only 17.
		return conditionSelectListS("DISTRIBUTORID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENTICON,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
	}
	public String getTableName() {
		return "CHSC_DISTRIBUTOR_ATTACHMENTS";
	}
	public static String getTableNameS() {
		return "CHSC_DISTRIBUTOR_ATTACHMENTS";
	}
	public void clear(Connection conn) throws SQLException {
	    	// Resets every column and sets bNew; bDirty and the stored key copy are not touched
	    	// here.
	    	bNew = true;
		strDistributorID		= "";
		nAttachmentID		= 0;
		strDescription		= "";
		strNote		= "";
		strFileName		= "";
		// Uses an empty array rather than null, so an insert after clear binds a zero-length value
		// for the icon.
		byteAttachmentIcon = new byte[0];
		// A fresh BLOBField replaces the previous one, so any attachment handed to the old field
		// is no longer referenced by this object.
		blobAttachment = new BLOBField(this,"Attachment");
		strTagKey		= "";
		strTagValue		= "";
		strReminderDBID		= "";
		nReminderID		= 0;
		strManufacturerID		= "";
		strContactDBID		= "";
		nContactID		= 0;
		strUpdateUserID		= "";
		// Both timestamps come from getDBTime with the given connection; the no-argument
		// constructor passes null here.
		dateUpdateDate		= getDBTime(conn);
		strCreateUserID		= "";
		dateCreateDate		= getDBTime(conn);
	}
	public void clearKeys(Connection conn) throws SQLException
	{
	    // Only the current key fields are reset. strKeyDistributorID and nKeyAttachmentID keep
	    // their old values, so getWhereFilter still targets the previously stored row.
	    bNew = true;
		strDistributorID		= "";
		nAttachmentID		= 0;
	}
	public void set(ResultSet res)
		throws SQLException
	{
		// A loaded row counts as stored and unchanged, so both flags are reset before the columns
		// are copied.
		bNew = false;
		bDirty = false;
		// Each string is right-trimmed with rtrim only when non-null, so a SQL NULL stays null
		// here, unlike clear, which uses empty strings.
		strDistributorID		= res.getString(DB_COL_DistributorID);
				if( strDistributorID != null )
					strDistributorID = StringExtras.rtrim(strDistributorID);
		// JDBC getInt returns 0 for SQL NULL, so a NULL AttachmentID, ReminderID or ContactID
		// reads as 0.
		nAttachmentID		= res.getInt(DB_COL_AttachmentID);
		strDescription		= res.getString(DB_COL_Description);
				if( strDescription != null )
					strDescription = StringExtras.rtrim(strDescription);
		strNote		= res.getString(DB_COL_Note);
				if( strNote != null )
					strNote = StringExtras.rtrim(strNote);
		strFileName		= res.getString(DB_COL_FileName);
				if( strFileName != null )
					strFileName = StringExtras.rtrim(strFileName);
		// Position 7, Attachment, is skipped; this method neither reads it nor replaces
		// blobAttachment.
		byteAttachmentIcon		= getBLOB(res,DB_COL_AttachmentIcon);
		strTagKey		= res.getString(DB_COL_TagKey);
				if( strTagKey != null )
					strTagKey = StringExtras.rtrim(strTagKey);
		strTagValue		= res.getString(DB_COL_TagValue);
				if( strTagValue != null )
					strTagValue = StringExtras.rtrim(strTagValue);
		strReminderDBID		= res.getString(DB_COL_ReminderDBID);
				if( strReminderDBID != null )
					strReminderDBID = StringExtras.rtrim(strReminderDBID);
		nReminderID		= res.getInt(DB_COL_ReminderID);
		strManufacturerID		= res.getString(DB_COL_ManufacturerID);
				if( strManufacturerID != null )
					strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strContactDBID		= res.getString(DB_COL_ContactDBID);
				if( strContactDBID != null )
					strContactDBID = StringExtras.rtrim(strContactDBID);
		nContactID		= res.getInt(DB_COL_ContactID);
		strUpdateUserID		= res.getString(DB_COL_UpdateUserID);
				if( strUpdateUserID != null )
					strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		// getTimestamp gives null for SQL NULL, and insert and update then bind null for that
		// date.
		dateUpdateDate		= res.getTimestamp(DB_COL_UpdateDate);
		strCreateUserID		= res.getString(DB_COL_CreateUserID);
				if( strCreateUserID != null )
					strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate		= res.getTimestamp(DB_COL_CreateDate);
		// Copying the loaded key last makes later update and delete address this row, until an
		// insert or update stores a new key.
		strKeyDistributorID = strDistributorID;
		nKeyAttachmentID = nAttachmentID;
	}
	/**
	 * Copies current values only; the key copy, bNew and bDirty keep this object's values. The
	 * icon array and the BLOBField are shared with obj by reference, not copied.
	 */
	public void copyAll(_CHSC_DISTRIBUTOR_ATTACHMENTS obj)
	{
		strDistributorID		= obj.strDistributorID;
		nAttachmentID		= obj.nAttachmentID;
		strDescription		= obj.strDescription;
		strNote		= obj.strNote;
		strFileName		= obj.strFileName;
		byteAttachmentIcon		= obj.byteAttachmentIcon;
		blobAttachment		= obj.blobAttachment;
		strTagKey		= obj.strTagKey;
		strTagValue		= obj.strTagValue;
		strReminderDBID		= obj.strReminderDBID;
		nReminderID		= obj.nReminderID;
		strManufacturerID		= obj.strManufacturerID;
		strContactDBID		= obj.strContactDBID;
		nContactID		= obj.nContactID;
		strUpdateUserID		= obj.strUpdateUserID;
		dateUpdateDate		= obj.dateUpdateDate;
		strCreateUserID		= obj.strCreateUserID;
		dateCreateDate		= obj.dateCreateDate;
	}
	public void insert(Connection conn)
		throws SQLException
	{
		// The hook runs before the query is built and bound, so any field value it sets is the one
		// written.
		preInsert(conn);
	
		// Seventeen columns and seventeen placeholders; Attachment is left out and blobAttachment
		// writes it after the row insert. Adding a column means adding it to this list, adding a
		// ?, and adding a set call with the next index, all in the same order.
		String strQuery = "INSERT INTO " + getTableName()
			+ "("
			+ conditionSelectListS("DISTRIBUTORID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,"
				+ "ATTACHMENTICON,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,"
				+ "MANUFACTURERID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,"
				+ "CREATEUSERID,CREATEDATE")
			+ ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try( PreparedStatement stmt = conn.prepareStatement(strQuery) ) {
			stmt.setString(1,strDistributorID);
			stmt.setInt(2,nAttachmentID);
			stmt.setString(3,strDescription);
			stmt.setString(4,strNote);
			stmt.setString(5,strFileName);
			stmt.setBytes(6,byteAttachmentIcon);
			stmt.setString(7,strTagKey);
			stmt.setString(8,strTagValue);
			stmt.setString(9,strReminderDBID);
			stmt.setInt(10,nReminderID);
			stmt.setString(11,strManufacturerID);
			stmt.setString(12,strContactDBID);
			stmt.setInt(13,nContactID);
			stmt.setString(14,strUpdateUserID);
			// The java.util.Date is converted to a java.sql.Timestamp through its epoch
			// milliseconds; a null date binds SQL NULL.
			stmt.setTimestamp(15,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(16,strCreateUserID);
			stmt.setTimestamp(17,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
		}
		// The key copy is taken only after execute returns, so a failed insert leaves the old
		// stored key in place.
		strKeyDistributorID = strDistributorID;
		nKeyAttachmentID = nAttachmentID;
		// bDirty and bNew are cleared only after the attachment save, so if save throws, the
		// object stays marked new and dirty even though the row was inserted.
		blobAttachment.save(conn);	bDirty = false;
		bNew=false;
	    postInsert(conn);
	}
	public void update(Connection conn)
		throws SQLException
	{
		preUpdate(conn);
		// The SET list has the same order and count as insert, and the WHERE clause uses the
		// stored key copy, so an edited key is written as the row's new key. Example: a row loaded
		// with key ("D1", 5), then setAttachmentID(6), gives an UPDATE that targets AttachmentID 5
		// and sets it to 6; afterwards nKeyAttachmentID is 6.
		String strQuery = "UPDATE " + getTableName()+" SET "
		   + conditionSelectListS("DISTRIBUTORID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,"
				   + "ATTACHMENTICON=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,"
				   + "MANUFACTURERID=?,CONTACTDBID=?,CONTACTID=?,"
				   + "UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ")
			+ getWhereFilter(conn);
		try( PreparedStatement stmt = conn.prepareStatement(strQuery) ) {
			stmt.setString(1,strDistributorID);
			stmt.setInt(2,nAttachmentID);
			stmt.setString(3,strDescription);
			stmt.setString(4,strNote);
			stmt.setString(5,strFileName);
			stmt.setBytes(6,byteAttachmentIcon);
			stmt.setString(7,strTagKey);
			stmt.setString(8,strTagValue);
			stmt.setString(9,strReminderDBID);
			stmt.setInt(10,nReminderID);
			stmt.setString(11,strManufacturerID);
			stmt.setString(12,strContactDBID);
			stmt.setInt(13,nContactID);
			stmt.setString(14,strUpdateUserID);
			stmt.setTimestamp(15,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(16,strCreateUserID);
			stmt.setTimestamp(17,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
	
			// Here bDirty is cleared as soon as the row update executes, before the attachment is
			// saved.
			stmt.execute();	bDirty = false;	    }
		strKeyDistributorID = strDistributorID;
		nKeyAttachmentID = nAttachmentID;
		blobAttachment.save(conn);
			    postUpdate(conn);
			}
	/**
	 * Built from the stored key copy, not the current fields, with values inlined through quote
	 * rather than bound as parameters. The leading space lets it be appended straight after the
	 * table name or SET list. For key ("D1", 5), it is " WHERE DistributorID = " plus quote of
	 * "D1", then " AND AttachmentID = " plus quote of 5.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE ";
		strQuery += "DistributorID = "+quote(conn,strKeyDistributorID);
		strQuery += " AND ";
		strQuery += "AttachmentID = "+quote(conn,nKeyAttachmentID);
		return strQuery;
	}
	public void delete(Connection conn)
		throws SQLException
	{
		preDelete(conn);
		// Deletes by the stored key. Only bDirty is cleared afterwards; bNew and all field values
		// stay as they were.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try( Statement stmt = conn.createStatement() ) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}
	// setters and getters
	// getters
	public String getDistributorID()
	{
		return strDistributorID;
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
	public byte[] getAttachmentIcon()
	{
		return byteAttachmentIcon;
	}
	/**
	 * Unlike the other getters, this reads through the BLOBField with a connection, and it
	 * declares any Exception.
	 */
	public byte[] getAttachment(Connection conn)
	      throws Exception
	{
	     return blobAttachment.getBytes(conn);
	}
	/**
	 * The strFileName parameter shadows the field of the same name and is what gets passed to the
	 * BLOBField.
	 */
	public File getAttachmentFile(Connection conn,String strFileName)
	      throws Exception
	{
	     return blobAttachment.getFile(conn,strFileName);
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
	// setters
	public void setDistributorID(String strDistributorID)
	{
		// isChange compares the old and new values, so setting an equal value leaves bDirty alone.
		// The stored value goes through testLenAndSet with the same 32 that getFieldLength
		// reports.
		if( isChange(this.strDistributorID,strDistributorID) )
		{
			this.strDistributorID = testLenAndSet(strDistributorID,32);
			bDirty = true;
		}
	}
	public void setAttachmentID(int nAttachmentID)
	{
		// Ints compare with !=, so setting the same number again is not a change.
		if( this.nAttachmentID != nAttachmentID)
		{
			this.nAttachmentID = nAttachmentID;
			bDirty = true;
		}
	}
	public void setDescription(String strDescription)
	{
		if( isChange(this.strDescription,strDescription) )
		{
			this.strDescription = testLenAndSet(strDescription,255);
			bDirty = true;
		}
	}
	public void setNote(String strNote)
	{
		if( isChange(this.strNote,strNote) )
		{
			// The limit -1 matches getFieldLength for Note, the value meaning no limit.
			this.strNote = testLenAndSet(strNote,-1);
			bDirty = true;
		}
	}
	public void setFileName(String strFileName)
	{
		if( isChange(this.strFileName,strFileName) )
		{
			this.strFileName = testLenAndSet(strFileName,255);
			bDirty = true;
		}
	}
	public void setAttachmentIcon(byte[] byteAttachmentIcon)
	{
		if( isChange(this.byteAttachmentIcon,byteAttachmentIcon) )
		{
			// The array is stored by reference, so the caller's array becomes the field itself.
			this.byteAttachmentIcon = byteAttachmentIcon;
			bDirty = true;
		}
	}
	/**
	 * No change test here: every call hands the bytes to the BLOBField and marks the object dirty,
	 * even with identical bytes.
	 */
	public void setAttachment(byte[] bytes)
		{
			blobAttachment.set(bytes);
			bDirty = true;
		}
	/**
	 * Same as the byte form, but passes the File to BLOBField.set.
	 */
	public void setAttachment(File file)
		{
			blobAttachment.set(file);
			bDirty = true;
		}
	public void setTagKey(String strTagKey)
	{
		if( isChange(this.strTagKey,strTagKey) )
		{
			this.strTagKey = testLenAndSet(strTagKey,32);
			bDirty = true;
		}
	}
	public void setTagValue(String strTagValue)
	{
		if( isChange(this.strTagValue,strTagValue) )
		{
			this.strTagValue = testLenAndSet(strTagValue,32);
			bDirty = true;
		}
	}
	public void setReminderDBID(String strReminderDBID)
	{
		if( isChange(this.strReminderDBID,strReminderDBID) )
		{
			this.strReminderDBID = testLenAndSet(strReminderDBID,32);
			bDirty = true;
		}
	}
	public void setReminderID(int nReminderID)
	{
		if( this.nReminderID != nReminderID)
		{
			this.nReminderID = nReminderID;
			bDirty = true;
		}
	}
	public void setManufacturerID(String strManufacturerID)
	{
		if( isChange(this.strManufacturerID,strManufacturerID) )
		{
			this.strManufacturerID = testLenAndSet(strManufacturerID,32);
			bDirty = true;
		}
	}
	public void setContactDBID(String strContactDBID)
	{
		if( isChange(this.strContactDBID,strContactDBID) )
		{
			this.strContactDBID = testLenAndSet(strContactDBID,32);
			bDirty = true;
		}
	}
	public void setContactID(int nContactID)
	{
		if( this.nContactID != nContactID)
		{
			this.nContactID = nContactID;
			bDirty = true;
		}
	}
	public void setUpdateUserID(String strUpdateUserID)
	{
		if( isChange(this.strUpdateUserID,strUpdateUserID) )
		{
			this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
			bDirty = true;
		}
	}
	public void setUpdateDate(Date dateUpdateDate)
	{
		if( isChange(this.dateUpdateDate,dateUpdateDate) )
		{
			// Dates are stored as given, with no copy, so a later mutation of the caller's Date
			// object shows through this field.
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}
	public void setCreateUserID(String strCreateUserID)
	{
		if( isChange(this.strCreateUserID,strCreateUserID) )
		{
			this.strCreateUserID = testLenAndSet(strCreateUserID,32);
			bDirty = true;
		}
	}
	public void setCreateDate(Date dateCreateDate)
	{
		if( isChange(this.dateCreateDate,dateCreateDate) )
		{
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}

	/**
	 * The caller owns the returned ResultSet; closing it also closes its Statement. Rows come back
	 * in getSelectListS order, ready for set(ResultSet).
	 */
	public static ResultSet getAllRowsR(Connection conn)
		throws SQLException
	{
		// The Statement cannot be closed here because the ResultSet must outlive this method;
		// closeOnCompletion ties the statement's lifetime to the ResultSet.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// When the query fails there is no ResultSet whose close would release the statement,
			// so it is closed here before rethrowing.
			stmt.close();
			throw e;
		}
	}
	/**
	 * A null strDistributorID drops that filter, but AttachmentID is an int and is filtered on
	 * every call. Example: (null, 3) gives the select, then " WHERE  AttachmentID = " plus quote
	 * of 3, matching attachment 3 of every distributor. ("D1", 3) instead gives " WHERE
	 * DistributorID = ..." followed by " AND  AttachmentID = ...".
	 */
	public static ResultSet getMatchingRowsR(Connection conn
		,String strDistributorID		
		,int nAttachmentID		)
		throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
		if(strDistributorID != null)
		{
			strQuery += strWhere + " DistributorID = "+quote(conn,strDistributorID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " AttachmentID = "+quote(conn,nAttachmentID);
			strWhere = " AND ";
		// As with getAllRowsR, the caller owns the returned ResultSet, and closing it closes this
		// statement.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

}
