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
import java.util.Date;

/**
 * Provides the method set for the CHSC_SHIPMENT_ATTACHMENTS table.
 *
 */
public abstract class _CHSC_SHIPMENT_ATTACHMENTS extends DBObject {
/**
 * These are 1-based column positions in the order of getSelectListS(). set(ResultSet) reads by
 * these positions, so a result set built from another column list puts values into the wrong
 * fields.
 */
public static final int DB_COL_DBID = 1;
public static final int DB_COL_ShipmentID = 2;
public static final int DB_COL_AttachmentID = 3;
public static final int DB_COL_Description = 4;
public static final int DB_COL_Note = 5;
public static final int DB_COL_FileName = 6;
public static final int DB_COL_Attachment = 7;
public static final int DB_COL_TagKey = 8;
public static final int DB_COL_TagValue = 9;
public static final int DB_COL_ReminderDBID = 10;
public static final int DB_COL_ReminderID = 11;
public static final int DB_COL_ManufacturerID = 12;
public static final int DB_COL_DistributorID = 13;
public static final int DB_COL_ContactDBID = 14;
public static final int DB_COL_ContactID = 15;
public static final int DB_COL_UpdateUserID = 16;
public static final int DB_COL_UpdateDate = 17;
public static final int DB_COL_CreateUserID = 18;
public static final int DB_COL_CreateDate = 19;
/**
 * Constructor for _CHSC_SHIPMENT_ATTACHMENTS.
 * @param	res	recordset to build from.
 */
public _CHSC_SHIPMENT_ATTACHMENTS(ResultSet res) throws SQLException {
	set(res);
}
/**
 * Constructor for _CHSC_SHIPMENT_ATTACHMENTS building an empty
 * object.
 */
public _CHSC_SHIPMENT_ATTACHMENTS() throws SQLException {
	// clear already resets DBID, ShipmentID and AttachmentID, so clearKeys repeats that work. The
	// object is left with bNew true.
	clear(null);
	clearKeys(null);
}
/**
 * Returns a string containing data from the object based on the
 * name of the field.
 * @param	strName the name of the field to get.
 */
public String get(String strName) {
	// Names match case-insensitively. A null strName throws NullPointerException.
	if (strName.compareToIgnoreCase("DBID") == 0)
		return strDBID;
	// Numeric fields come back as text, so an unset or NULL id gives "0".
	if (strName.compareToIgnoreCase("ShipmentID") == 0)
		return "" + nShipmentID;
	if (strName.compareToIgnoreCase("AttachmentID") == 0)
		return "" + nAttachmentID;
	if (strName.compareToIgnoreCase("Description") == 0)
		return strDescription;
	if (strName.compareToIgnoreCase("Note") == 0)
		return strNote;
	if (strName.compareToIgnoreCase("FileName") == 0)
		return strFileName;
	if (strName.compareToIgnoreCase("Attachment") == 0) {
		// The BLOB has no string form. Read it with getAttachment or getAttachmentFile, which both
		// need a Connection.
		return null;
	}
	if (strName.compareToIgnoreCase("TagKey") == 0)
		return strTagKey;
	if (strName.compareToIgnoreCase("TagValue") == 0)
		return strTagValue;
	if (strName.compareToIgnoreCase("ReminderDBID") == 0)
		return strReminderDBID;
	if (strName.compareToIgnoreCase("ReminderID") == 0)
		return "" + nReminderID;
	if (strName.compareToIgnoreCase("ManufacturerID") == 0)
		return strManufacturerID;
	if (strName.compareToIgnoreCase("DistributorID") == 0)
		return strDistributorID;
	if (strName.compareToIgnoreCase("ContactDBID") == 0)
		return strContactDBID;
	if (strName.compareToIgnoreCase("ContactID") == 0)
		return "" + nContactID;
	if (strName.compareToIgnoreCase("UpdateUserID") == 0)
		return strUpdateUserID;
	if (strName.compareToIgnoreCase("UpdateDate") == 0)
		return getD2S(dateUpdateDate);
	if (strName.compareToIgnoreCase("CreateUserID") == 0)
		return strCreateUserID;
	if (strName.compareToIgnoreCase("CreateDate") == 0)
		return getD2S(dateCreateDate);
	// Unknown names return null, the same result as Attachment and null text fields.
	return null;
}
/**
 * Set a field to a string specifed by field name.
 * @param	strName the name of the field to set.
 * @param	strValue the string value to set the field to.
 */
public void setByName(String strName, String strValue) {
	// Every branch is tested, with no early return. A name that matches none, including
	// Attachment, changes nothing.
	if (strName.compareToIgnoreCase("DBID") == 0) {
		setDBID(strValue);
	}
	if (strName.compareToIgnoreCase("ShipmentID") == 0) {
		// ShipmentID, AttachmentID, ReminderID and ContactID go through intOrZero, and the two
		// dates go through getS2D.
		setShipmentID(intOrZero(strValue));
	}
	if (strName.compareToIgnoreCase("AttachmentID") == 0) {
		setAttachmentID(intOrZero(strValue));
	}
	if (strName.compareToIgnoreCase("Description") == 0) {
		setDescription(strValue);
	}
	if (strName.compareToIgnoreCase("Note") == 0) {
		setNote(strValue);
	}
	if (strName.compareToIgnoreCase("FileName") == 0) {
		setFileName(strValue);
	}
	if (strName.compareToIgnoreCase("TagKey") == 0) {
		setTagKey(strValue);
	}
	if (strName.compareToIgnoreCase("TagValue") == 0) {
		setTagValue(strValue);
	}
	if (strName.compareToIgnoreCase("ReminderDBID") == 0) {
		setReminderDBID(strValue);
	}
	if (strName.compareToIgnoreCase("ReminderID") == 0) {
		setReminderID(intOrZero(strValue));
	}
	if (strName.compareToIgnoreCase("ManufacturerID") == 0) {
		setManufacturerID(strValue);
	}
	if (strName.compareToIgnoreCase("DistributorID") == 0) {
		setDistributorID(strValue);
	}
	if (strName.compareToIgnoreCase("ContactDBID") == 0) {
		setContactDBID(strValue);
	}
	if (strName.compareToIgnoreCase("ContactID") == 0) {
		setContactID(intOrZero(strValue));
	}
	if (strName.compareToIgnoreCase("UpdateUserID") == 0) {
		setUpdateUserID(strValue);
	}
	if (strName.compareToIgnoreCase("UpdateDate") == 0) {
		setUpdateDate(getS2D(strValue));
	}
	if (strName.compareToIgnoreCase("CreateUserID") == 0) {
		setCreateUserID(strValue);
	}
	if (strName.compareToIgnoreCase("CreateDate") == 0) {
		setCreateDate(getS2D(strValue));
	}
}
/**
 * Get a string specifed by field id.
 * Ids are the DB_COL_ values; the BLOB column has no string form,
 * so it reads as null.
 * @param	nDBCol Field id.
 */
public String get( int nDBCol) {
	if (nDBCol == DB_COL_DBID)
		return getDBID();
	if (nDBCol == DB_COL_ShipmentID)
		return "" + getShipmentID();
	if (nDBCol == DB_COL_AttachmentID)
		return "" + getAttachmentID();
	if (nDBCol == DB_COL_Description)
		return getDescription();
	if (nDBCol == DB_COL_Note)
		return getNote();
	if (nDBCol == DB_COL_FileName)
		return getFileName();
	// The Attachment BLOB (DB_COL_Attachment) has no string form, so it reads as null.
	if (nDBCol == DB_COL_TagKey)
		return getTagKey();
	if (nDBCol == DB_COL_TagValue)
		return getTagValue();
	if (nDBCol == DB_COL_ReminderDBID)
		return getReminderDBID();
	if (nDBCol == DB_COL_ReminderID)
		return "" + getReminderID();
	if (nDBCol == DB_COL_ManufacturerID)
		return getManufacturerID();
	if (nDBCol == DB_COL_DistributorID)
		return getDistributorID();
	if (nDBCol == DB_COL_ContactDBID)
		return getContactDBID();
	if (nDBCol == DB_COL_ContactID)
		return "" + getContactID();
	if (nDBCol == DB_COL_UpdateUserID)
		return getUpdateUserID();
	if (nDBCol == DB_COL_UpdateDate)
		return getD2S(getUpdateDate());
	if (nDBCol == DB_COL_CreateUserID)
		return getCreateUserID();
	if (nDBCol == DB_COL_CreateDate)
		return getD2S(getCreateDate());
	return null;
}
/**
 * Returns the maximum number of characters in the database column.
 * returns -1 if unlimited.
 * @param	nDBCol Column number in the database table.
 * @return	Returns the maximum # chars in the field.
 */
public int getFieldLength( int nDBCol) {
	// This method keeps the DB_COL_ numbering with Attachment at 7, like get(int) and set(int,
	// String), so 8 here is TagKey. These limits must stay equal to the ones the setters pass to
	// testLenAndSet.
	if (nDBCol == DB_COL_DBID)
		return 32;
	if (nDBCol == DB_COL_ShipmentID)
		return -1;
	if (nDBCol == DB_COL_AttachmentID)
		return -1;
	if (nDBCol == DB_COL_Description)
		return 255;
	if (nDBCol == DB_COL_Note)
		return -1;
	if (nDBCol == DB_COL_FileName)
		return 255;
	if (nDBCol == DB_COL_Attachment)
		return -1;
	if (nDBCol == DB_COL_TagKey)
		return 32;
	if (nDBCol == DB_COL_TagValue)
		return 32;
	if (nDBCol == DB_COL_ReminderDBID)
		return 32;
	if (nDBCol == DB_COL_ReminderID)
		return -1;
	if (nDBCol == DB_COL_ManufacturerID)
		return 32;
	if (nDBCol == DB_COL_DistributorID)
		return 32;
	if (nDBCol == DB_COL_ContactDBID)
		return 32;
	if (nDBCol == DB_COL_ContactID)
		return -1;
	if (nDBCol == DB_COL_UpdateUserID)
		return 32;
	if (nDBCol == DB_COL_UpdateDate)
		return -1;
	if (nDBCol == DB_COL_CreateUserID)
		return 32;
	if (nDBCol == DB_COL_CreateDate)
		return -1;
	return -1;
}
/**
 * Returns the maximum number of characters in the database column.
 * returns -1 if unlimited.
 * @param	strName the name of the field to check the length of.
 * @return	Returns the maximum # chars in the field.
 */
public int getFieldLength(String strName) {
	if (strName.compareToIgnoreCase("DBID") == 0)
		return 32;
	if (strName.compareToIgnoreCase("ShipmentID") == 0)
		return -1;
	if (strName.compareToIgnoreCase("AttachmentID") == 0)
		return -1;
	if (strName.compareToIgnoreCase("Description") == 0)
		return 255;
	if (strName.compareToIgnoreCase("Note") == 0)
		return -1;
	if (strName.compareToIgnoreCase("FileName") == 0)
		return 255;
	if (strName.compareToIgnoreCase("Attachment") == 0)
		return -1;
	if (strName.compareToIgnoreCase("TagKey") == 0)
		return 32;
	if (strName.compareToIgnoreCase("TagValue") == 0)
		return 32;
	if (strName.compareToIgnoreCase("ReminderDBID") == 0)
		return 32;
	if (strName.compareToIgnoreCase("ReminderID") == 0)
		return -1;
	if (strName.compareToIgnoreCase("ManufacturerID") == 0)
		return 32;
	if (strName.compareToIgnoreCase("DistributorID") == 0)
		return 32;
	if (strName.compareToIgnoreCase("ContactDBID") == 0)
		return 32;
	if (strName.compareToIgnoreCase("ContactID") == 0)
		return -1;
	if (strName.compareToIgnoreCase("UpdateUserID") == 0)
		return 32;
	if (strName.compareToIgnoreCase("UpdateDate") == 0)
		return -1;
	if (strName.compareToIgnoreCase("CreateUserID") == 0)
		return 32;
	if (strName.compareToIgnoreCase("CreateDate") == 0)
		return -1;
	return -1;
}
/**
 * Set the value of a field.
 * Field is specfified by field id (the DB_COL_ value); the BLOB column
 * cannot be set here.
 * @param	nDBCol Field id.
 * @param	strValue string to set the field to.
 */
public void set(int nDBCol, String strValue) {
	if (nDBCol == DB_COL_DBID) {
		setDBID( strValue);
	}
	if (nDBCol == DB_COL_ShipmentID) {
		setShipmentID( intOrZero(strValue));
	}
	if (nDBCol == DB_COL_AttachmentID) {
		setAttachmentID( intOrZero(strValue));
	}
	if (nDBCol == DB_COL_Description) {
		setDescription( strValue);
	}
	if (nDBCol == DB_COL_Note) {
		setNote( strValue);
	}
	if (nDBCol == DB_COL_FileName) {
		setFileName( strValue);
	}
	// Same numbering as get(int): the Attachment BLOB has no string form, so it cannot be set here.
	if (nDBCol == DB_COL_TagKey) {
		setTagKey( strValue);
	}
	if (nDBCol == DB_COL_TagValue) {
		setTagValue( strValue);
	}
	if (nDBCol == DB_COL_ReminderDBID) {
		setReminderDBID( strValue);
	}
	if (nDBCol == DB_COL_ReminderID) {
		setReminderID( intOrZero(strValue));
	}
	if (nDBCol == DB_COL_ManufacturerID) {
		setManufacturerID( strValue);
	}
	if (nDBCol == DB_COL_DistributorID) {
		setDistributorID( strValue);
	}
	if (nDBCol == DB_COL_ContactDBID) {
		setContactDBID( strValue);
	}
	if (nDBCol == DB_COL_ContactID) {
		setContactID( intOrZero(strValue));
	}
	if (nDBCol == DB_COL_UpdateUserID) {
		setUpdateUserID( strValue);
	}
	if (nDBCol == DB_COL_UpdateDate) {
		setUpdateDate( getS2D(strValue));
	}
	if (nDBCol == DB_COL_CreateUserID) {
		setCreateUserID( strValue);
	}
	if (nDBCol == DB_COL_CreateDate) {
		setCreateDate( getS2D(strValue));
	}
}
/**
 * Shortcut for getSelectListS();
 * @return	Returns the select list for the table.
 */
public String getSelectList() { return getSelectListS(); }
/**
 * Returns select list for the table.
 * @return	Returns the select list for the table.
 */
public static String getSelectListS() {
	// The column order here defines the DB_COL_ positions. ATTACHMENT sits at 7 even though
	// set(ResultSet) does not read it.
	return conditionSelectListS("DBID,SHIPMENTID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
}
/**
 * Returns the name of the table.
 * @return	Returns the table name.
 */
public String getTableName() { return "CHSC_SHIPMENT_ATTACHMENTS"; }
/**
 * Returns the name of the table.
 * @return	Returns the table name.
 */
public static String getTableNameS() { return "CHSC_SHIPMENT_ATTACHMENTS"; }
/**
 * Protected variable to hold the key from the database for DBID.
 */
protected String strKeyDBID;
/**
 * Protected variable to hold the key from the database for ShipmentID.
 */
protected int nKeyShipmentID;
/**
 * Protected variable to hold the key from the database for AttachmentID.
 */
protected int nKeyAttachmentID;
/**
 * Protected variable to hold the value in the database for DBID.
 */
protected String strDBID;

/**
 * Protected variable to hold the value in the database for ShipmentID.
 */
protected int nShipmentID;

/**
 * Protected variable to hold the value in the database for AttachmentID.
 */
protected int nAttachmentID;

/**
 * Protected variable to hold the value in the database for Description.
 */
protected String strDescription;

/**
 * Protected variable to hold the value in the database for Note.
 */
protected String strNote;

/**
 * Protected variable to hold the value in the database for FileName.
 */
protected String strFileName;

/**
 * Protected variable to hold the value in the database for Attachment.
 */
protected BLOBField blobAttachment = new BLOBField( this, "Attachment");

/**
 * Protected variable to hold the value in the database for TagKey.
 */
protected String strTagKey;

/**
 * Protected variable to hold the value in the database for TagValue.
 */
protected String strTagValue;

/**
 * Protected variable to hold the value in the database for ReminderDBID.
 */
protected String strReminderDBID;

/**
 * Protected variable to hold the value in the database for ReminderID.
 */
protected int nReminderID;

/**
 * Protected variable to hold the value in the database for ManufacturerID.
 */
protected String strManufacturerID;

/**
 * Protected variable to hold the value in the database for DistributorID.
 */
protected String strDistributorID;

/**
 * Protected variable to hold the value in the database for ContactDBID.
 */
protected String strContactDBID;

/**
 * Protected variable to hold the value in the database for ContactID.
 */
protected int nContactID;

/**
 * Protected variable to hold the value in the database for UpdateUserID.
 */
protected String strUpdateUserID;

/**
 * Protected variable to hold the value in the database for UpdateDate.
 */
protected Date dateUpdateDate;

/**
 * Protected variable to hold the value in the database for CreateUserID.
 */
protected String strCreateUserID;

/**
 * Protected variable to hold the value in the database for CreateDate.
 */
protected Date dateCreateDate;

/**
 * Clears all values to a default state.
 */
public void clear(Connection conn) throws SQLException {
	// Stored key copies and bDirty are not reset here. Both dates are taken from getDBTime(conn),
	// and the no-argument constructor passes null.
	bNew = true;
	strDBID = "";
	nShipmentID = 0;
	nAttachmentID = 0;
	strDescription = "";
	strNote = "";
	strFileName = "";
	// A new BLOBField replaces the old one, so any attachment set before clear is dropped from
	// this object.
	blobAttachment = new BLOBField( this, "Attachment");
	strTagKey = "";
	strTagValue = "";
	strReminderDBID = "";
	nReminderID = 0;
	strManufacturerID = "";
	strDistributorID = "";
	strContactDBID = "";
	nContactID = 0;
	strUpdateUserID = "";
	dateUpdateDate = getDBTime(conn);
	strCreateUserID = "";
	dateCreateDate = getDBTime(conn);
}
/**
 * Clears all of the keys to the default state.
 */
public void clearKeys(Connection conn) throws SQLException {
	// Only the value fields of the key columns are reset. The stored keys used by getWhereFilter
	// keep their previous values.
	bNew = true;
	strDBID = "";
	nShipmentID = 0;
	nAttachmentID = 0;
}
/**
 * Set the object to the values in the ResultSet.
 * This does not step the record for you.
 * @param	res	The ResultSet to assign the database values to the object.
 */
public void set(ResultSet res) throws SQLException {
	bNew = false;
	bDirty = false;
	// Columns are read by position, so res must come from a query that uses getSelectListS().
	// String columns that are SQL NULL stay null here, while clear() sets them to "".
	strDBID = res.getString(DB_COL_DBID);
	if (strDBID != null) {
		strDBID = StringExtras.rtrim(strDBID);
	}
	// getInt returns 0 for SQL NULL, so a NULL id and a stored 0 load the same way.
	nShipmentID = res.getInt(DB_COL_ShipmentID);
	nAttachmentID = res.getInt(DB_COL_AttachmentID);
	strDescription = res.getString(DB_COL_Description);
	if (strDescription != null) {
		strDescription = StringExtras.rtrim(strDescription);
	}
	strNote = res.getString(DB_COL_Note);
	if (strNote != null) {
		strNote = StringExtras.rtrim(strNote);
	}
	strFileName = res.getString(DB_COL_FileName);
	if (strFileName != null) {
		strFileName = StringExtras.rtrim(strFileName);
	}
	// The BLOB column is not read here; blobAttachment loads it separately.
	strTagKey = res.getString(DB_COL_TagKey);
	if (strTagKey != null) {
		strTagKey = StringExtras.rtrim(strTagKey);
	}
	strTagValue = res.getString(DB_COL_TagValue);
	if (strTagValue != null) {
		strTagValue = StringExtras.rtrim(strTagValue);
	}
	strReminderDBID = res.getString(DB_COL_ReminderDBID);
	if (strReminderDBID != null) {
		strReminderDBID = StringExtras.rtrim(strReminderDBID);
	}
	nReminderID = res.getInt(DB_COL_ReminderID);
	strManufacturerID = res.getString(DB_COL_ManufacturerID);
	if (strManufacturerID != null) {
		strManufacturerID = StringExtras.rtrim(strManufacturerID);
	}
	strDistributorID = res.getString(DB_COL_DistributorID);
	if (strDistributorID != null) {
		strDistributorID = StringExtras.rtrim(strDistributorID);
	}
	strContactDBID = res.getString(DB_COL_ContactDBID);
	if (strContactDBID != null) {
		strContactDBID = StringExtras.rtrim(strContactDBID);
	}
	nContactID = res.getInt(DB_COL_ContactID);
	strUpdateUserID = res.getString(DB_COL_UpdateUserID);
	if (strUpdateUserID != null) {
		strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
	}
	// getTimestamp returns null for SQL NULL, and insert and update write a null date back as
	// NULL.
	dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
	strCreateUserID = res.getString(DB_COL_CreateUserID);
	if (strCreateUserID != null) {
		strCreateUserID = StringExtras.rtrim(strCreateUserID);
	}
	dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
	// The key copies are taken from the loaded values and used by getWhereFilter. Later setter
	// calls on DBID, ShipmentID or AttachmentID therefore still address the row that was read.
	strKeyDBID = strDBID;
	nKeyShipmentID = nShipmentID;
	nKeyAttachmentID = nAttachmentID;
}
/**
 * Copies all values from the specified object into this one.
 * The stored keys of this object are not changed.
 * @param	obj	Object to copy the data from.
 */
public void copyAll(_CHSC_SHIPMENT_ATTACHMENTS obj) {
	// Stored keys, bNew and bDirty are not touched. An update after copyAll writes obj's values to
	// the row this object was loaded from.
	strDBID = obj.strDBID;
	nShipmentID = obj.nShipmentID;
	nAttachmentID = obj.nAttachmentID;
	strDescription = obj.strDescription;
	strNote = obj.strNote;
	strFileName = obj.strFileName;
	// The reference is shared, so both objects then use one BLOBField, which was created with obj
	// as its owner. A later setAttachment on either object affects both.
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
/**
 * Inserts the current object into the database.
 */
public void insert(Connection conn) throws SQLException {
	preInsert(conn);
	String strQuery;

	// ATTACHMENT is left out of this column list. The 18 placeholders are bound below in this
	// order, and the BLOB is written by blobAttachment.save only after the row statement has run.
	strQuery = "INSERT INTO " + getTableName() + "("
		+ conditionSelectListS("DBID,SHIPMENTID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE")
		+ ")"
		+ "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
	; try (PreparedStatement stmt = conn.prepareStatement(strQuery))
{
stmt.setString(1,strDBID);
stmt.setInt(2,nShipmentID);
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
// A null Date is bound as SQL NULL. Otherwise it is converted to java.sql.Timestamp with its
// milliseconds kept.
stmt.setTimestamp(16,dateUpdateDate==null?null:new java.sql.Timestamp(dateUpdateDate.getTime()));
stmt.setString(17,strCreateUserID);
stmt.setTimestamp(18,dateCreateDate==null?null:new java.sql.Timestamp(dateCreateDate.getTime()));
stmt.execute();
}
	// Stored keys are set before the BLOB save and postInsert, so getWhereFilter already names the
	// inserted row when those run.
	strKeyDBID = strDBID;
	nKeyShipmentID = nShipmentID;
	nKeyAttachmentID = nAttachmentID;
	blobAttachment.save(conn);
	bDirty = false;
	bNew = false;
	postInsert(conn);
}
/**
 * Updates the current object in the database.
 */
public void update(Connection conn) throws SQLException {
	preUpdate(conn);
	String strQuery;

	// The SET list includes the key columns, while the WHERE filter uses the stored keys. Changing
	// DBID, ShipmentID or AttachmentID here rewrites the key of the row found by the stored
	// values.
	strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,SHIPMENTID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") + getWhereFilter(conn);
	try (PreparedStatement stmt = conn.prepareStatement(strQuery))
{
stmt.setString(1,strDBID);
stmt.setInt(2,nShipmentID);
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
stmt.setTimestamp(16,dateUpdateDate==null?null:new java.sql.Timestamp(dateUpdateDate.getTime()));
stmt.setString(17,strCreateUserID);
stmt.setTimestamp(18,dateCreateDate==null?null:new java.sql.Timestamp(dateCreateDate.getTime()));
stmt.execute();
	// bDirty is cleared as soon as the row statement has run, before the BLOB save. If that save
	// throws, the object is already marked clean.
	bDirty = false;
	strKeyDBID = strDBID;
	nKeyShipmentID = nShipmentID;
	nKeyAttachmentID = nAttachmentID;
	}
	blobAttachment.save(conn);
	postUpdate(conn);
}
/**
 * Creates the where filter for the table.
 * @param	conn a SQL connection.
 */
public String getWhereFilter(Connection conn) {
	// Values are put into the SQL text through quote rather than bound as parameters. The stored
	// keys, not the current values, select the row.
	String strQuery = " WHERE DBID = " + quote(conn,strKeyDBID) + " AND ShipmentID = " + quote(conn,nKeyShipmentID) + " AND AttachmentID = " + quote(conn,nKeyAttachmentID);
	return strQuery;
}
/**
 * Delete the current object based on its key.
 */
public void delete(Connection conn) throws SQLException {
	preDelete(conn);
	String strQuery;
	strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
	try (Statement stmt = conn.createStatement())
{
stmt.execute(strQuery);
}
	// bNew is left unchanged after a delete.
	bDirty = false;
	postDelete(conn);
}
/**
 * Gets the variable containing data from the database for DBID.
 * @return	Returns DBID.
 */
public String getDBID() { return strDBID; }
/**
 * Gets the variable containing data from the database for ShipmentID.
 * @return	Returns ShipmentID.
 */
public int getShipmentID() { return nShipmentID; }
/**
 * Gets the variable containing data from the database for AttachmentID.
 * @return	Returns AttachmentID.
 */
public int getAttachmentID() { return nAttachmentID; }
/**
 * Gets the variable containing data from the database for Description.
 * @return	Returns Description.
 */
public String getDescription() { return strDescription; }
/**
 * Gets the variable containing data from the database for Note.
 * @return	Returns Note.
 */
public String getNote() { return strNote; }
/**
 * Gets the variable containing data from the database for FileName.
 * @return	Returns FileName.
 */
public String getFileName() { return strFileName; }
/**
 * Gets the variable containing data from the database for Attachment.
 * @return	Returns Attachment.
 */
public byte[] getAttachment(Connection conn) throws Exception {
	return blobAttachment.getBytes(conn);
}
/**
 * Gets the variable containing data from the database for Attachment.
 * File is retrieved to temp file based on the file name.
 * @param	strFileName the name of the file to be created.
 * @return	Returns Attachment.
 */
public File getAttachmentFile(Connection conn, String strFileName) throws Exception {
	// strFileName here is the parameter, which hides the FileName field.
	return blobAttachment.getFile(conn, strFileName);
}
/**
 * Gets the variable containing data from the database for TagKey.
 * @return	Returns TagKey.
 */
public String getTagKey() { return strTagKey; }
/**
 * Gets the variable containing data from the database for TagValue.
 * @return	Returns TagValue.
 */
public String getTagValue() { return strTagValue; }
/**
 * Gets the variable containing data from the database for ReminderDBID.
 * @return	Returns ReminderDBID.
 */
public String getReminderDBID() { return strReminderDBID; }
/**
 * Gets the variable containing data from the database for ReminderID.
 * @return	Returns ReminderID.
 */
public int getReminderID() { return nReminderID; }
/**
 * Gets the variable containing data from the database for ManufacturerID.
 * @return	Returns ManufacturerID.
 */
public String getManufacturerID() { return strManufacturerID; }
/**
 * Gets the variable containing data from the database for DistributorID.
 * @return	Returns DistributorID.
 */
public String getDistributorID() { return strDistributorID; }
/**
 * Gets the variable containing data from the database for ContactDBID.
 * @return	Returns ContactDBID.
 */
public String getContactDBID() { return strContactDBID; }
/**
 * Gets the variable containing data from the database for ContactID.
 * @return	Returns ContactID.
 */
public int getContactID() { return nContactID; }
/**
 * Gets the variable containing data from the database for UpdateUserID.
 * @return	Returns UpdateUserID.
 */
public String getUpdateUserID() { return strUpdateUserID; }
/**
 * Gets the variable containing data from the database for UpdateDate.
 * @return	Returns UpdateDate.
 */
public Date getUpdateDate() { return dateUpdateDate; }
/**
 * Gets the variable containing data from the database for CreateUserID.
 * @return	Returns CreateUserID.
 */
public String getCreateUserID() { return strCreateUserID; }
/**
 * Gets the variable containing data from the database for CreateDate.
 * @return	Returns CreateDate.
 */
public Date getCreateDate() { return dateCreateDate; }
/**
 * Sets the variable containing data for DBID.
 * @param	strNewValue the new value for the field.
 */
public void setDBID(String strNewValue) {
	// Only a changed value marks the object dirty. The limit of 32 matches getFieldLength.
	if (isChange(strDBID, strNewValue)) {
		strDBID = testLenAndSet( strNewValue, 32);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for ShipmentID.
 * @param	nNewValue the new value for the field.
 */
public void setShipmentID(int nNewValue) {
	// Ids are compared by value, so setting the same id leaves bDirty unchanged.
	if (nShipmentID != nNewValue) {
		nShipmentID = nNewValue;
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for AttachmentID.
 * @param	nNewValue the new value for the field.
 */
public void setAttachmentID(int nNewValue) {
	if (nAttachmentID != nNewValue) {
		nAttachmentID = nNewValue;
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for Description.
 * @param	strNewValue the new value for the field.
 */
public void setDescription(String strNewValue) {
	if (isChange(strDescription, strNewValue)) {
		strDescription = testLenAndSet( strNewValue, 255);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for Note.
 * @param	strNewValue the new value for the field.
 */
public void setNote(String strNewValue) {
	if (isChange(strNote, strNewValue)) {
		// Passing -1 leaves Note without a length limit, matching getFieldLength.
		strNote = testLenAndSet( strNewValue, -1);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for FileName.
 * @param	strNewValue the new value for the field.
 */
public void setFileName(String strNewValue) {
	if (isChange(strFileName, strNewValue)) {
		strFileName = testLenAndSet( strNewValue, 255);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for Attachment.
 * @param	byteValue The BLOB field.
 */
public void setAttachment(byte[] byteValue) {
	// This always marks the object dirty, with no comparison against the stored BLOB. The bytes
	// reach the database only through blobAttachment.save in insert or update.
	blobAttachment.set(byteValue);
	bDirty = true;
}
/**
 * Sets the variable containing data for Attachment.
 * @param	file the File object to save to the BLOB field.
 */
public void setAttachment(File file) {
	blobAttachment.set(file);
	bDirty = true;
}
/**
 * Sets the variable containing data for TagKey.
 * @param	strNewValue the new value for the field.
 */
public void setTagKey(String strNewValue) {
	if (isChange(strTagKey, strNewValue)) {
		strTagKey = testLenAndSet( strNewValue, 32);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for TagValue.
 * @param	strNewValue the new value for the field.
 */
public void setTagValue(String strNewValue) {
	if (isChange(strTagValue, strNewValue)) {
		strTagValue = testLenAndSet( strNewValue, 32);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for ReminderDBID.
 * @param	strNewValue the new value for the field.
 */
public void setReminderDBID(String strNewValue) {
	if (isChange(strReminderDBID, strNewValue)) {
		strReminderDBID = testLenAndSet( strNewValue, 32);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for ReminderID.
 * @param	nNewValue the new value for the field.
 */
public void setReminderID(int nNewValue) {
	if (nReminderID != nNewValue) {
		nReminderID = nNewValue;
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for ManufacturerID.
 * @param	strNewValue the new value for the field.
 */
public void setManufacturerID(String strNewValue) {
	if (isChange(strManufacturerID, strNewValue)) {
		strManufacturerID = testLenAndSet( strNewValue, 32);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for DistributorID.
 * @param	strNewValue the new value for the field.
 */
public void setDistributorID(String strNewValue) {
	if (isChange(strDistributorID, strNewValue)) {
		strDistributorID = testLenAndSet( strNewValue, 32);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for ContactDBID.
 * @param	strNewValue the new value for the field.
 */
public void setContactDBID(String strNewValue) {
	if (isChange(strContactDBID, strNewValue)) {
		strContactDBID = testLenAndSet( strNewValue, 32);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for ContactID.
 * @param	nNewValue the new value for the field.
 */
public void setContactID(int nNewValue) {
	if (nContactID != nNewValue) {
		nContactID = nNewValue;
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for UpdateUserID.
 * @param	strNewValue the new value for the field.
 */
public void setUpdateUserID(String strNewValue) {
	if (isChange(strUpdateUserID, strNewValue)) {
		strUpdateUserID = testLenAndSet( strNewValue, 32);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for UpdateDate.
 * @param	dateNewValue the new value for the field.
 */
public void setUpdateDate(Date dateNewValue) {
	// The Date is stored by reference, so later changes to the caller's Date object also change
	// this field.
	if (isChange(dateUpdateDate, dateNewValue)) {
		dateUpdateDate = dateNewValue;
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for CreateUserID.
 * @param	strNewValue the new value for the field.
 */
public void setCreateUserID(String strNewValue) {
	if (isChange(strCreateUserID, strNewValue)) {
		strCreateUserID = testLenAndSet( strNewValue, 32);
		bDirty = true;
	}
}
/**
 * Sets the variable containing data for CreateDate.
 * @param	dateNewValue the new value for the field.
 */
public void setCreateDate(Date dateNewValue) {
	if (isChange(dateCreateDate, dateNewValue)) {
		dateCreateDate = dateNewValue;
		bDirty = true;
	}
}
/**
 * Get a result set for the table based on the table name.
 * @param	conn	Connection to the server to get the result set using.
 * @return	Returns the result set result of the query.
 */
public static ResultSet getAllRowsR(Connection conn) throws SQLException {
	// The Statement is not closed here; closing the returned ResultSet closes it through
	// closeOnCompletion.
	Statement stmt = conn.createStatement();
	stmt.closeOnCompletion();
	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	try {
		return stmt.executeQuery(strQuery);
	} catch (SQLException e) {
		stmt.close();
		throw e;
	}
}
/**
 * Get a result set matching the key fields.
 * @param	conn	Connection to the server to get the result set using.
 * @param	strDBID value to match; (null = wildcard).
 * @param	nShipmentID value to match.
 * @param	nAttachmentID value to match.
 * @return	Returns the result set result of the query.
 */
public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nShipmentID, int nAttachmentID) throws SQLException {
	String strWhere = " WHERE ";
	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	// Only DBID can be a wildcard. ShipmentID and AttachmentID are always filtered, so passing 0
	// matches only rows whose value is 0.
	if (strDBID != null) {
		strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBID);
		strWhere = " AND ";
	}
	strQuery = strQuery + strWhere + " ShipmentID = " + quote(conn, nShipmentID);
	strWhere = " AND ";
	strQuery = strQuery + strWhere + " AttachmentID = " + quote(conn, nAttachmentID);
	strWhere = " AND ";
	// As in getAllRowsR, closing the returned ResultSet closes this Statement.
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
