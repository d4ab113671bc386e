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

/**
* internal, generated base class for CHSC_MANUFACTURER_ATTACHMENTS
**/

public abstract class _CHSC_MANUFACTURER_ATTACHMENTS extends DBObject {


	/**
	 * These are 1-based positions in getSelectListS and in the ResultSet read by set(ResultSet).
	 */
	public static final int DB_COL_ManufacturerID = 1;
	public static final int DB_COL_AttachmentID = 2;
	public static final int DB_COL_Description = 3;
	public static final int DB_COL_Note = 4;
	public static final int DB_COL_FileName = 5;
	public static final int DB_COL_Attachment = 6;
	public static final int DB_COL_TagKey = 7;
	public static final int DB_COL_TagValue = 8;
	public static final int DB_COL_ReminderDBID = 9;
	public static final int DB_COL_ReminderID = 10;
	public static final int DB_COL_DistributorID = 11;
	public static final int DB_COL_ContactDBID = 12;
	public static final int DB_COL_ContactID = 13;
	public static final int DB_COL_UpdateUserID = 14;
	public static final int DB_COL_UpdateDate = 15;
	public static final int DB_COL_CreateUserID = 16;
	public static final int DB_COL_CreateDate = 17;

	/**
	 * Key copies identify the stored row for the WHERE filter. They are separate from the editable
	 * ManufacturerID and AttachmentID fields below.
	 */
	protected String strKeyManufacturerID;
	protected int nKeyAttachmentID;

	// Data Fields

	protected String strManufacturerID;
	protected int nAttachmentID;
	protected String strDescription;
	protected String strNote;
	protected String strFileName;
	/**
	 * The attachment is held by a BLOBField bound to this object, not as a plain field, and is
	 * never part of the SELECT-to-field mapping in set(ResultSet).
	 */
	protected BLOBField blobAttachment = new BLOBField(this,"Attachment");
	protected String strTagKey;
	protected String strTagValue;
	protected String strReminderDBID;
	protected int nReminderID;
	protected String strDistributorID;
	protected String strContactDBID;
	protected int nContactID;
	protected String strUpdateUserID;
	protected java.util.Date dateUpdateDate;
	protected String strCreateUserID;
	protected java.util.Date dateCreateDate;


	/**
	* constructor from resultset
	**/
	public _CHSC_MANUFACTURER_ATTACHMENTS(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	* default constructor
	**/
	public _CHSC_MANUFACTURER_ATTACHMENTS() throws SQLException {
		clear(null);
		clearKeys(null);
	}

	/**
	* getter
	* @param column column name
	* @return named column
	**/
	public String get(String column) {
		// The match is case-insensitive, and a null column name throws NullPointerException.
		// Integer columns come back as text, so an unset ID reads "0". Attachment and unknown
		// names yield null.
		if(column.compareToIgnoreCase("ManufacturerID")==0) return strManufacturerID;
		else
		if(column.compareToIgnoreCase("AttachmentID")==0) return ""+nAttachmentID;
		else
		if(column.compareToIgnoreCase("Description")==0) return strDescription;
		else
		if(column.compareToIgnoreCase("Note")==0) return strNote;
		else
		if(column.compareToIgnoreCase("FileName")==0) return strFileName;
		else
		if(column.compareToIgnoreCase("Attachment")==0) return null;
		else
		if(column.compareToIgnoreCase("TagKey")==0) return strTagKey;
		else
		if(column.compareToIgnoreCase("TagValue")==0) return strTagValue;
		else
		if(column.compareToIgnoreCase("ReminderDBID")==0) return strReminderDBID;
		else
		if(column.compareToIgnoreCase("ReminderID")==0) return ""+nReminderID;
		else
		if(column.compareToIgnoreCase("DistributorID")==0) return strDistributorID;
		else
		if(column.compareToIgnoreCase("ContactDBID")==0) return strContactDBID;
		else
		if(column.compareToIgnoreCase("ContactID")==0) return ""+nContactID;
		else
		if(column.compareToIgnoreCase("UpdateUserID")==0) return strUpdateUserID;
		else
		if(column.compareToIgnoreCase("UpdateDate")==0) return getD2S(dateUpdateDate);
		else
		if(column.compareToIgnoreCase("CreateUserID")==0) return strCreateUserID;
		else
		if(column.compareToIgnoreCase("CreateDate")==0) return getD2S(dateCreateDate);
		else
			return null;
	}


	/**
	* setter
	* @param column column name
	* @param value new value for column
	**/
	public void setByName(String column,String value) {
		// These are independent ifs rather than else-if, but at most one name can match. There is
		// no Attachment branch, so setting it by name, like any unknown name, does nothing.
		if(column.compareToIgnoreCase("ManufacturerID")==0) setManufacturerID(value);
		if(column.compareToIgnoreCase("AttachmentID")==0) setAttachmentID(intOrZero(value));
		if(column.compareToIgnoreCase("Description")==0) setDescription(value);
		if(column.compareToIgnoreCase("Note")==0) setNote(value);
		if(column.compareToIgnoreCase("FileName")==0) setFileName(value);
		if(column.compareToIgnoreCase("TagKey")==0) setTagKey(value);
		if(column.compareToIgnoreCase("TagValue")==0) setTagValue(value);
		if(column.compareToIgnoreCase("ReminderDBID")==0) setReminderDBID(value);
		if(column.compareToIgnoreCase("ReminderID")==0) setReminderID(intOrZero(value));
		if(column.compareToIgnoreCase("DistributorID")==0) setDistributorID(value);
		if(column.compareToIgnoreCase("ContactDBID")==0) setContactDBID(value);
		if(column.compareToIgnoreCase("ContactID")==0) setContactID(intOrZero(value));
		if(column.compareToIgnoreCase("UpdateUserID")==0) setUpdateUserID(value);
		if(column.compareToIgnoreCase("UpdateDate")==0) setUpdateDate(getS2D(value));
		if(column.compareToIgnoreCase("CreateUserID")==0) setCreateUserID(value);
		if(column.compareToIgnoreCase("CreateDate")==0) setCreateDate(getS2D(value));
	}


	/**
	* getter
	* @param nCol column index
	* @return indexed column
	**/
	public String get(int nCol) {
		if(nCol == DB_COL_ManufacturerID) return getManufacturerID();
		else if(nCol == DB_COL_AttachmentID) return ""+getAttachmentID();
		else if(nCol == DB_COL_Description) return getDescription();
		else if(nCol == DB_COL_Note) return getNote();
		else if(nCol == DB_COL_FileName) return getFileName();
		else if(nCol == DB_COL_TagKey) return getTagKey();
		else if(nCol == DB_COL_TagValue) return getTagValue();
		else if(nCol == DB_COL_ReminderDBID) return getReminderDBID();
		else if(nCol == DB_COL_ReminderID) return ""+getReminderID();
		else if(nCol == DB_COL_DistributorID) return getDistributorID();
		else if(nCol == DB_COL_ContactDBID) return getContactDBID();
		else if(nCol == DB_COL_ContactID) return ""+getContactID();
		else if(nCol == DB_COL_UpdateUserID) return getUpdateUserID();
		else if(nCol == DB_COL_UpdateDate) return getD2S(getUpdateDate());
		else if(nCol == DB_COL_CreateUserID) return getCreateUserID();
		else if(nCol == DB_COL_CreateDate) return getD2S(getCreateDate());
		else return null;
	}


	/**
	* getter
	* @param nCol column index
	* @return max length for indexed column
	**/
	public int getFieldLength(int nCol) {
		if(nCol == DB_COL_ManufacturerID) return 32;
		else if(nCol == DB_COL_AttachmentID) return -1;
		else if(nCol == DB_COL_Description) return 255;
		else if(nCol == DB_COL_Note) return -1;
		else if(nCol == DB_COL_FileName) return 255;
		else if(nCol == DB_COL_Attachment) return -1;
		else if(nCol == DB_COL_TagKey) return 32;
		else if(nCol == DB_COL_TagValue) return 32;
		else if(nCol == DB_COL_ReminderDBID) return 32;
		else if(nCol == DB_COL_ReminderID) return -1;
		else if(nCol == DB_COL_DistributorID) return 32;
		else if(nCol == DB_COL_ContactDBID) return 32;
		else if(nCol == DB_COL_ContactID) return -1;
		else if(nCol == DB_COL_UpdateUserID) return 32;
		else if(nCol == DB_COL_UpdateDate) return -1;
		else if(nCol == DB_COL_CreateUserID) return 32;
		else if(nCol == DB_COL_CreateDate) return -1;
		else return -1;
	}


	/**
	* getter
	* @param column column name
	* @return max length for named column
	**/
	public int getFieldLength(String column) {
		// The limits match the lengths passed to testLenAndSet in the setters. -1 is returned for
		// integer, date and attachment columns, for Note, and for unknown names.
		if(column.compareToIgnoreCase("ManufacturerID")==0) return 32;
		else if(column.compareToIgnoreCase("AttachmentID")==0) return -1;
		else if(column.compareToIgnoreCase("Description")==0) return 255;
		else if(column.compareToIgnoreCase("Note")==0) return -1;
		else if(column.compareToIgnoreCase("FileName")==0) return 255;
		else if(column.compareToIgnoreCase("Attachment")==0) return -1;
		else if(column.compareToIgnoreCase("TagKey")==0) return 32;
		else if(column.compareToIgnoreCase("TagValue")==0) return 32;
		else if(column.compareToIgnoreCase("ReminderDBID")==0) return 32;
		else if(column.compareToIgnoreCase("ReminderID")==0) return -1;
		else if(column.compareToIgnoreCase("DistributorID")==0) return 32;
		else if(column.compareToIgnoreCase("ContactDBID")==0) return 32;
		else if(column.compareToIgnoreCase("ContactID")==0) return -1;
		else if(column.compareToIgnoreCase("UpdateUserID")==0) return 32;
		else if(column.compareToIgnoreCase("UpdateDate")==0) return -1;
		else if(column.compareToIgnoreCase("CreateUserID")==0) return 32;
		else if(column.compareToIgnoreCase("CreateDate")==0) return -1;
		else return -1;
	}


	/**
	* setter
	* @param nCol column index
	* @param strVal new value for column
	**/
	public void set(int nCol,String strVal) {
		if(nCol == DB_COL_ManufacturerID) setManufacturerID(strVal);
		if(nCol == DB_COL_AttachmentID) setAttachmentID(intOrZero(strVal));
		if(nCol == DB_COL_Description) setDescription(strVal);
		if(nCol == DB_COL_Note) setNote(strVal);
		if(nCol == DB_COL_FileName) setFileName(strVal);
		if(nCol == DB_COL_TagKey) setTagKey(strVal);
		if(nCol == DB_COL_TagValue) setTagValue(strVal);
		if(nCol == DB_COL_ReminderDBID) setReminderDBID(strVal);
		if(nCol == DB_COL_ReminderID) setReminderID(intOrZero(strVal));
		if(nCol == DB_COL_DistributorID) setDistributorID(strVal);
		if(nCol == DB_COL_ContactDBID) setContactDBID(strVal);
		if(nCol == DB_COL_ContactID) setContactID(intOrZero(strVal));
		if(nCol == DB_COL_UpdateUserID) setUpdateUserID(strVal);
		if(nCol == DB_COL_UpdateDate) setUpdateDate(getS2D(strVal));
		if(nCol == DB_COL_CreateUserID) setCreateUserID(strVal);
		if(nCol == DB_COL_CreateDate) setCreateDate(getS2D(strVal));
	}

	/**
	* getter
	* @return comma-delimited listing of columns for select statement
	**/
	public String getSelectList() {
		return getSelectListS();
	}

	/**
	* getter
	* @return comma-delimited listing of columns for select statement
	**/
	public static String getSelectListS() {
		return conditionSelectListS("MANUFACTURERID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
	}

	/**
	* getter
	* @return table name
	**/
	public String getTableName() {
		return getTableNameS();
	}

	/**
	* getter
	* @return table name
	**/
	public static String getTableNameS() {
		return "CHSC_MANUFACTURER_ATTACHMENTS";
	}

	/**
	* clear data
	*	clear both data and keys
	**/
	public void clear(Connection conn) throws SQLException {
		// Both dates default to getDBTime(conn), so a new object gets the same timestamp source
		// for creation and update.
		bNew=true;
		strManufacturerID = "";
		nAttachmentID = 0;
		strDescription = "";
		strNote = "";
		strFileName = "";
		// A fresh BLOBField replaces the old one, so any attachment set before clear is dropped.
		blobAttachment = new BLOBField(this,"Attachment");
		strTagKey = "";
		strTagValue = "";
		strReminderDBID = "";
		nReminderID = 0;
		strDistributorID = "";
		strContactDBID = "";
		nContactID = 0;
		strUpdateUserID = "";
		dateUpdateDate = getDBTime(conn);
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
	}

	/**
	* clear keys
	**/
	public void clearKeys(Connection conn) throws SQLException {
		// Only the data ID fields are reset here. The key copies keep their previous values.
		bNew=true;
		strManufacturerID = "";
		nAttachmentID = 0;
	}

	/**
	* set data from resultset
	*	set both data and key values
	**/
	public void set(ResultSet res) throws SQLException {
		// Read positions follow the order of getSelectListS, which is also the order of the DB_COL
		// constants. Position 6 (ATTACHMENT) is not read here, because its bytes are fetched
		// through blobAttachment.
		bNew=false;
		bDirty=false;
		// Strings are passed to rtrim only when non-null, so a SQL NULL stays null instead of
		// becoming an empty string.
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if(strManufacturerID!=null) strManufacturerID=StringExtras.rtrim(strManufacturerID);
		// getInt returns 0 for SQL NULL, so a NULL ID cannot be told apart from a stored 0.
		nAttachmentID = res.getInt(DB_COL_AttachmentID);
		strDescription = res.getString(DB_COL_Description);
		if(strDescription!=null) strDescription=StringExtras.rtrim(strDescription);
		strNote = res.getString(DB_COL_Note);
		if(strNote!=null) strNote=StringExtras.rtrim(strNote);
		strFileName = res.getString(DB_COL_FileName);
		if(strFileName!=null) strFileName=StringExtras.rtrim(strFileName);
		strTagKey = res.getString(DB_COL_TagKey);
		if(strTagKey!=null) strTagKey=StringExtras.rtrim(strTagKey);
		strTagValue = res.getString(DB_COL_TagValue);
		if(strTagValue!=null) strTagValue=StringExtras.rtrim(strTagValue);
		strReminderDBID = res.getString(DB_COL_ReminderDBID);
		if(strReminderDBID!=null) strReminderDBID=StringExtras.rtrim(strReminderDBID);
		nReminderID = res.getInt(DB_COL_ReminderID);
		strDistributorID = res.getString(DB_COL_DistributorID);
		if(strDistributorID!=null) strDistributorID=StringExtras.rtrim(strDistributorID);
		strContactDBID = res.getString(DB_COL_ContactDBID);
		if(strContactDBID!=null) strContactDBID=StringExtras.rtrim(strContactDBID);
		nContactID = res.getInt(DB_COL_ContactID);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if(strUpdateUserID!=null) strUpdateUserID=StringExtras.rtrim(strUpdateUserID);
		// getTimestamp returns null for SQL NULL. insert and update then write null back as NULL.
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if(strCreateUserID!=null) strCreateUserID=StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		// The key copies are taken only here, in insert and in update; getWhereFilter reads them, so
		// update and delete target the row as it was read or last written.
		strKeyManufacturerID=strManufacturerID;
		nKeyAttachmentID=nAttachmentID;
	}

	/**
	* copy all data from another object
	**/
	public void copyAll(_CHSC_MANUFACTURER_ATTACHMENTS obj) {
		// Key copies, bNew and bDirty are not copied. The BLOBField is shared by reference, so
		// both objects then hold the same attachment holder.
		strManufacturerID=obj.strManufacturerID;
		nAttachmentID=obj.nAttachmentID;
		strDescription=obj.strDescription;
		strNote=obj.strNote;
		strFileName=obj.strFileName;
		blobAttachment=obj.blobAttachment;
		strTagKey=obj.strTagKey;
		strTagValue=obj.strTagValue;
		strReminderDBID=obj.strReminderDBID;
		nReminderID=obj.nReminderID;
		strDistributorID=obj.strDistributorID;
		strContactDBID=obj.strContactDBID;
		nContactID=obj.nContactID;
		strUpdateUserID=obj.strUpdateUserID;
		dateUpdateDate=obj.dateUpdateDate;
		strCreateUserID=obj.strCreateUserID;
		dateCreateDate=obj.dateCreateDate;
	}

	/**
	* execute insert statement
	**/
	public void insert(Connection conn) throws SQLException {
		preInsert(conn);
		// ATTACHMENT is left out of the column list, so there are 16 placeholders, not 17. The
		// attachment is written afterwards by blobAttachment.save once the row exists.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("MANUFACTURERID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery)){
			stmt.setString(1, strManufacturerID);
			stmt.setInt(2, nAttachmentID);
			stmt.setString(3, strDescription);
			stmt.setString(4, strNote);
			stmt.setString(5, strFileName);
			// Attachment saved below
			stmt.setString(6, strTagKey);
			// From TagKey on, each parameter index is one below its DB_COL constant because
			// Attachment is skipped. For example, TAGVALUE is DB column 8 but parameter 7.
			stmt.setString(7, strTagValue);
			stmt.setString(8, strReminderDBID);
			stmt.setInt(9, nReminderID);
			stmt.setString(10, strDistributorID);
			stmt.setString(11, strContactDBID);
			stmt.setInt(12, nContactID);
			stmt.setString(13, strUpdateUserID);
			// The Date is rewrapped as a Timestamp through getTime, which keeps millisecond
			// precision.
			stmt.setTimestamp(14, dateUpdateDate==null?null:new java.sql.Timestamp(dateUpdateDate.getTime()));
			stmt.setString(15, strCreateUserID);
			stmt.setTimestamp(16, dateCreateDate==null?null:new java.sql.Timestamp(dateCreateDate.getTime()));
			stmt.execute();
		}
		// The key copies are set before the attachment is saved and before postInsert, so anything
		// that reads the key from then on sees the inserted row.
		strKeyManufacturerID=strManufacturerID;
		nKeyAttachmentID=nAttachmentID;
		blobAttachment.save(conn);
		bDirty=false;
		bNew=false;
		postInsert(conn);
	}

	/**
	* execute update statement
	**/
	public void update(Connection conn) throws SQLException {
		preUpdate(conn);
		// The SET list leaves out ATTACHMENT, as insert does, so parameter indices match those in
		// insert.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("MANUFACTURERID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") + getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery)){
			stmt.setString(1, strManufacturerID);
			stmt.setInt(2, nAttachmentID);
			stmt.setString(3, strDescription);
			stmt.setString(4, strNote);
			stmt.setString(5, strFileName);
			// Attachment saved below
			stmt.setString(6, strTagKey);
			stmt.setString(7, strTagValue);
			stmt.setString(8, strReminderDBID);
			stmt.setInt(9, nReminderID);
			stmt.setString(10, strDistributorID);
			stmt.setString(11, strContactDBID);
			stmt.setInt(12, nContactID);
			stmt.setString(13, strUpdateUserID);
			stmt.setTimestamp(14, dateUpdateDate==null?null:new java.sql.Timestamp(dateUpdateDate.getTime()));
			stmt.setString(15, strCreateUserID);
			stmt.setTimestamp(16, dateCreateDate==null?null:new java.sql.Timestamp(dateCreateDate.getTime()));
			stmt.execute();
			// The dirty flag is cleared only after execute returns, so a failed update leaves the
			// object dirty.
			bDirty=false;
			strKeyManufacturerID=strManufacturerID;
			nKeyAttachmentID=nAttachmentID;
		}
		// The attachment is saved after the row update, in a separate step, and after bDirty was
		// already cleared.
		blobAttachment.save(conn);
		postUpdate(conn);
	}

	/**
	* get WHERE filter
	**/
	public String getWhereFilter(Connection conn) {
		// The filter uses the key copies, not the current field values, and embeds them as quoted
		// SQL text rather than bound parameters. A row whose ManufacturerID or AttachmentID was
		// changed through the setters is still found under the key it was last loaded, inserted or updated with.
		String strQuery = " WHERE ManufacturerID = " + quote(conn,strKeyManufacturerID) + " AND AttachmentID = " + quote(conn,nKeyAttachmentID);
		return strQuery;
	}
	/**
	* delete this object
	**/
	public void delete(Connection conn) throws SQLException {
		preDelete(conn);
		// The delete also goes through a plain Statement with the quoted filter. bNew is not
		// changed.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try(Statement stmt = conn.createStatement()){
			stmt.execute(strQuery);
		}
		bDirty=false;
		postDelete(conn);
	}


	// getters
	/**
	* @return field value
	**/
	public String getManufacturerID() { return strManufacturerID; }
	/**
	* @return field value
	**/
	public int getAttachmentID() { return nAttachmentID; }
	/**
	* @return field value
	**/
	public String getDescription() { return strDescription; }
	/**
	* @return field value
	**/
	public String getNote() { return strNote; }
	/**
	* @return field value
	**/
	public String getFileName() { return strFileName; }
	/**
	* @return field value
	**/
	public byte [] getAttachment(Connection conn) throws Exception { return blobAttachment.getBytes(conn); }
	/**
	* @return full file name locally cached copy of datafile
	* @param strFileName user-supplied file name for file
	**/
	public File getAttachmentFile(Connection conn,String strFileName) throws Exception { return blobAttachment.getFile(conn,strFileName); }
	/**
	* @return field value
	**/
	public String getTagKey() { return strTagKey; }
	/**
	* @return field value
	**/
	public String getTagValue() { return strTagValue; }
	/**
	* @return field value
	**/
	public String getReminderDBID() { return strReminderDBID; }
	/**
	* @return field value
	**/
	public int getReminderID() { return nReminderID; }
	/**
	* @return field value
	**/
	public String getDistributorID() { return strDistributorID; }
	/**
	* @return field value
	**/
	public String getContactDBID() { return strContactDBID; }
	/**
	* @return field value
	**/
	public int getContactID() { return nContactID; }
	/**
	* @return field value
	**/
	public String getUpdateUserID() { return strUpdateUserID; }
	/**
	* @return field value
	**/
	public java.util.Date getUpdateDate() { return dateUpdateDate; }
	/**
	* @return field value
	**/
	public String getCreateUserID() { return strCreateUserID; }
	/**
	* @return field value
	**/
	public java.util.Date getCreateDate() { return dateCreateDate; }


	// setters
	/**
	* field setter
	* @param val new value for field
	**/
	public void setManufacturerID(String val) {
		// bDirty is set only when isChange reports a difference, so re-setting the same value
		// keeps a clean object clean.
		if(isChange(strManufacturerID, val)) {strManufacturerID=testLenAndSet(val,32);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setAttachmentID(int val) {
		if(nAttachmentID != val) {nAttachmentID=val;bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setDescription(String val) {
		if(isChange(strDescription, val)) {strDescription=testLenAndSet(val,255);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setNote(String val) {
		// Note is the only text column passed a limit of -1.
		if(isChange(strNote, val)) {strNote=testLenAndSet(val,-1);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setFileName(String val) {
		if(isChange(strFileName, val)) {strFileName=testLenAndSet(val,255);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setAttachment(byte [] val) {
		// Unlike the other setters, this always marks the object dirty, even if the bytes are
		// unchanged.
		blobAttachment.set(val);bDirty=true;
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setAttachment(File val) {
		blobAttachment.set(val);bDirty=true;
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setTagKey(String val) {
		if(isChange(strTagKey, val)) {strTagKey=testLenAndSet(val,32);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setTagValue(String val) {
		if(isChange(strTagValue, val)) {strTagValue=testLenAndSet(val,32);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setReminderDBID(String val) {
		if(isChange(strReminderDBID, val)) {strReminderDBID=testLenAndSet(val,32);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setReminderID(int val) {
		if(nReminderID != val) {nReminderID=val;bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setDistributorID(String val) {
		if(isChange(strDistributorID, val)) {strDistributorID=testLenAndSet(val,32);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setContactDBID(String val) {
		if(isChange(strContactDBID, val)) {strContactDBID=testLenAndSet(val,32);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setContactID(int val) {
		if(nContactID != val) {nContactID=val;bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setUpdateUserID(String val) {
		if(isChange(strUpdateUserID, val)) {strUpdateUserID=testLenAndSet(val,32);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setUpdateDate(java.util.Date val) {
		// The Date reference is stored as given, so later mutation of that Date object changes
		// this field without setting bDirty.
		if(isChange(dateUpdateDate, val)) {dateUpdateDate=val;bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setCreateUserID(String val) {
		if(isChange(strCreateUserID, val)) {strCreateUserID=testLenAndSet(val,32);bDirty=true;}
	}
	/**
	* field setter
	* @param val new value for field
	**/
	public void setCreateDate(java.util.Date val) {
		if(isChange(dateCreateDate, val)) {dateCreateDate=val;bDirty=true;}
	}


	/**
	* @return resultset containing all rows
	* @param conn database connection
	**/
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		// The Statement is not closed here. The caller owns the returned ResultSet; closing
		// it also closes the statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery ="SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
	/**
	* @return resultset containing rows matching non-null values in query
	* @param conn database connection
	**/
	public static ResultSet getMatchingRowsR(Connection conn,String pManufacturerID,int pAttachmentID) throws SQLException {
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// A null ManufacturerID drops that condition. AttachmentID is an int, so it is always
		// filtered; passing 0 matches AttachmentID = 0, not every row. For example, (null, 5)
		// selects every manufacturer's attachment 5.
		if(pManufacturerID != null) {
			strQuery += strWhere + " ManufacturerID = " + quote(conn,pManufacturerID);
			strWhere=" AND ";
		}
		strQuery += strWhere + " AttachmentID = " + quote(conn,pAttachmentID);
		strWhere=" AND ";
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}
}
