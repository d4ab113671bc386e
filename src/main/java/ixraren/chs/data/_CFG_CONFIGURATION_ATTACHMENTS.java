/*
 * Maps one row of the CFG_CONFIGURATION_ATTACHMENTS table to an object holding nineteen column
 * values, a three-part key snapshot and the bNew and bDirty flags. Rows come in through the
 * ResultSet constructor or set(ResultSet), which expect columns in getSelectListS order. Values
 * change through typed setters or through the string accessors keyed by name or by DB_COL_ number,
 * and the setters mark bDirty. insert and update bind eighteen columns as parameters, leave
 * Attachment to the BLOBField and then save it, while update and delete find the stored row
 * through getWhereFilter and the key snapshot. Each write runs between its pre and post hooks, and
 * the two static queries return open ResultSets for the caller to close.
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

public abstract class _CFG_CONFIGURATION_ATTACHMENTS extends DBObject 
{
/**
 * DB_COL_ constants are 1-based JDBC column indexes in getSelectListS order, so set(ResultSet)
 * needs a result whose columns come in that order. They are not the parameter numbers of insert
 * and update: those skip Attachment, so TagKey, column 8 here, is parameter 7 there.
 */
public static final int DB_COL_ConfigurationID     =  1;
public static final int DB_COL_DBID     =  2;
public static final int DB_COL_AttachmentID     =  3;
public static final int DB_COL_Description     =  4;
public static final int DB_COL_Note     =  5;
public static final int DB_COL_FileName     =  6;
public static final int DB_COL_Attachment     =  7;
public static final int DB_COL_TagKey     =  8;
public static final int DB_COL_TagValue     =  9;
public static final int DB_COL_ReminderDBID     = 10;
public static final int DB_COL_ReminderID     = 11;
public static final int DB_COL_ManufacturerID     = 12;
public static final int DB_COL_DistributorID     = 13;
public static final int DB_COL_ContactDBID     = 14;
public static final int DB_COL_ContactID     = 15;
public static final int DB_COL_UpdateUserID     = 16;
public static final int DB_COL_UpdateDate     = 17;
public static final int DB_COL_CreateUserID     = 18;
public static final int DB_COL_CreateDate     = 19;
/**
 * The nKey fields keep the primary key as last read, inserted or updated. getWhereFilter uses them rather
 * than the live fields, so an update that changes ConfigurationID, DBID or AttachmentID still
 * finds the stored row.
 */
protected int nKeyConfigurationID;
protected String strKeyDBID;
protected int nKeyAttachmentID;
/**
 * Live key values, bound by insert and written through the SET list of update; the nKey fields lag
 * behind them until the next read, insert or update succeeds.
 */
protected int nConfigurationID;
protected String strDBID;
protected int nAttachmentID;
protected String strDescription;
protected String strNote;
protected String strFileName;
/**
 * The initializer runs before either constructor body, so a row built from a ResultSet already has
 * a BLOBField even though set(ResultSet) never reads column 7; clear replaces it with a fresh one.
 */
protected BLOBField blobAttachment = new BLOBField(this,"Attachment");
protected String strTagKey;
protected String strTagValue;
protected String strReminderDBID;
protected int nReminderID;
protected String strManufacturerID;
protected String strDistributorID;
protected String strContactDBID;
protected int nContactID;
protected String strUpdateUserID;
/**
 * Both dates start from getDBTime in clear and come back null from set(ResultSet) when the column
 * is SQL NULL; insert and update bind a null date as SQL NULL.
 */
protected Date dateUpdateDate;
protected String strCreateUserID;
protected Date dateCreateDate;
/**
 * Reads every field and the key snapshot from the current row of rs, so rs must already be
 * positioned on a row, and the object counts as stored, not new.
 */
public _CFG_CONFIGURATION_ATTACHMENTS(ResultSet rs) throws SQLException
{
  set(rs);
}
/**
 * Starts as a new row; a null connection goes to clear and clearKeys, so both dates come from
 * getDBTime(null) and the key snapshot keeps the Java defaults of 0 and null.
 */
public _CFG_CONFIGURATION_ATTACHMENTS() throws SQLException
{
  clear(null);
  clearKeys(null);
}
/**
 * Names match case-insensitively, so "dbid" and "DBID" both work; int columns come back as decimal
 * text, dates through getD2S, and Attachment or any unknown name as null. Fields are read
 * directly, not through the getters.
 */
public String get(String strName)
{
  if (strName.compareToIgnoreCase("ConfigurationID") == 0)
    return "" + nConfigurationID;
  if (strName.compareToIgnoreCase("DBID") == 0)
    return strDBID;
  if (strName.compareToIgnoreCase("AttachmentID") == 0)
    return "" + nAttachmentID;
  if (strName.compareToIgnoreCase("Description") == 0)
    return strDescription;
  if (strName.compareToIgnoreCase("Note") == 0)
    return strNote;
  if (strName.compareToIgnoreCase("FileName") == 0)
    return strFileName;
  if (strName.compareToIgnoreCase("Attachment") == 0)
    return null;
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
  return null;
}
/**
 * Every branch is tested, not only the first match, but the names are distinct so at most one
 * setter runs; Attachment or an unknown name changes nothing. Int columns go through intOrZero and
 * dates through getS2D before reaching the typed setters.
 */
public void setByName(String strName, String strValue)
{
  if (strName.compareToIgnoreCase("ConfigurationID") == 0)
    setConfigurationID(intOrZero(strValue));
  if (strName.compareToIgnoreCase("DBID") == 0)
    setDBID(strValue);
  if (strName.compareToIgnoreCase("AttachmentID") == 0)
    setAttachmentID(intOrZero(strValue));
  if (strName.compareToIgnoreCase("Description") == 0)
    setDescription(strValue);
  if (strName.compareToIgnoreCase("Note") == 0)
    setNote(strValue);
  if (strName.compareToIgnoreCase("FileName") == 0)
    setFileName(strValue);
  if (strName.compareToIgnoreCase("TagKey") == 0)
    setTagKey(strValue);
  if (strName.compareToIgnoreCase("TagValue") == 0)
    setTagValue(strValue);
  if (strName.compareToIgnoreCase("ReminderDBID") == 0)
    setReminderDBID(strValue);
  if (strName.compareToIgnoreCase("ReminderID") == 0)
    setReminderID(intOrZero(strValue));
  if (strName.compareToIgnoreCase("ManufacturerID") == 0)
    setManufacturerID(strValue);
  if (strName.compareToIgnoreCase("DistributorID") == 0)
    setDistributorID(strValue);
  if (strName.compareToIgnoreCase("ContactDBID") == 0)
    setContactDBID(strValue);
  if (strName.compareToIgnoreCase("ContactID") == 0)
    setContactID(intOrZero(strValue));
  if (strName.compareToIgnoreCase("UpdateUserID") == 0)
    setUpdateUserID(strValue);
  if (strName.compareToIgnoreCase("UpdateDate") == 0)
    setUpdateDate(getS2D(strValue));
  if (strName.compareToIgnoreCase("CreateUserID") == 0)
    setCreateUserID(strValue);
  if (strName.compareToIgnoreCase("CreateDate") == 0)
    setCreateDate(getS2D(strValue));
}
// Field numbers here are the DB_COL_ constants; the Attachment blob has no string form
public String get(int nColumn)
{
  // Unlike get(String), values pass through the getters, so a subclass override of a getter
  // changes what is returned here; DB_COL_Attachment and unknown numbers fall through to null.
  if (nColumn == DB_COL_ConfigurationID)
    return "" + getConfigurationID();
  if (nColumn == DB_COL_DBID)
    return getDBID();
  if (nColumn == DB_COL_AttachmentID)
    return "" + getAttachmentID();
  if (nColumn == DB_COL_Description)
    return getDescription();
  if (nColumn == DB_COL_Note)
    return getNote();
  if (nColumn == DB_COL_FileName)
    return getFileName();
  if (nColumn == DB_COL_TagKey)
    return getTagKey();
  if (nColumn == DB_COL_TagValue)
    return getTagValue();
  if (nColumn == DB_COL_ReminderDBID)
    return getReminderDBID();
  if (nColumn == DB_COL_ReminderID)
    return "" + getReminderID();
  if (nColumn == DB_COL_ManufacturerID)
    return getManufacturerID();
  if (nColumn == DB_COL_DistributorID)
    return getDistributorID();
  if (nColumn == DB_COL_ContactDBID)
    return getContactDBID();
  if (nColumn == DB_COL_ContactID)
    return "" + getContactID();
  if (nColumn == DB_COL_UpdateUserID)
    return getUpdateUserID();
  if (nColumn == DB_COL_UpdateDate)
    return getD2S(getUpdateDate());
  if (nColumn == DB_COL_CreateUserID)
    return getCreateUserID();
  if (nColumn == DB_COL_CreateDate)
    return getD2S(getCreateDate());
  return null;
}
/**
 * The lengths match the limits the setters pass to testLenAndSet: 32 for the short text columns,
 * 255 for Description and FileName, and -1 for Note, the int, date and blob columns and any
 * unknown number.
 */
public int getFieldLength(int nColumn)
{
  if (nColumn == DB_COL_ConfigurationID) return -1;
  if (nColumn == DB_COL_DBID) return 32;
  if (nColumn == DB_COL_AttachmentID) return -1;
  if (nColumn == DB_COL_Description) return 255;
  if (nColumn == DB_COL_Note) return -1;
  if (nColumn == DB_COL_FileName) return 255;
  if (nColumn == DB_COL_Attachment) return -1;
  if (nColumn == DB_COL_TagKey) return 32;
  if (nColumn == DB_COL_TagValue) return 32;
  if (nColumn == DB_COL_ReminderDBID) return 32;
  if (nColumn == DB_COL_ReminderID) return -1;
  if (nColumn == DB_COL_ManufacturerID) return 32;
  if (nColumn == DB_COL_DistributorID) return 32;
  if (nColumn == DB_COL_ContactDBID) return 32;
  if (nColumn == DB_COL_ContactID) return -1;
  if (nColumn == DB_COL_UpdateUserID) return 32;
  if (nColumn == DB_COL_UpdateDate) return -1;
  if (nColumn == DB_COL_CreateUserID) return 32;
  if (nColumn == DB_COL_CreateDate) return -1;
  return -1;
}
/**
 * Same table as getFieldLength(int), keyed by case-insensitive name; "filename" gives 255 and an
 * unknown name gives -1.
 */
public int getFieldLength(String strName)
{
  if (strName.compareToIgnoreCase("ConfigurationID") == 0)
    return -1;
  if (strName.compareToIgnoreCase("DBID") == 0)
    return 32;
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
// Same DB_COL_ field numbers as get(int); the Attachment blob cannot be set here
public void set(int nColumn, String strValue)
{
  // Each DB_COL_ number reaches one branch; DB_COL_Attachment and unknown numbers do nothing.
  // Conversions and dirty marking work as in setByName.
  if (nColumn == DB_COL_ConfigurationID)
    setConfigurationID(intOrZero(strValue));
  if (nColumn == DB_COL_DBID)
    setDBID(strValue);
  if (nColumn == DB_COL_AttachmentID)
    setAttachmentID(intOrZero(strValue));
  if (nColumn == DB_COL_Description)
    setDescription(strValue);
  if (nColumn == DB_COL_Note)
    setNote(strValue);
  if (nColumn == DB_COL_FileName)
    setFileName(strValue);
  if (nColumn == DB_COL_TagKey)
    setTagKey(strValue);
  if (nColumn == DB_COL_TagValue)
    setTagValue(strValue);
  if (nColumn == DB_COL_ReminderDBID)
    setReminderDBID(strValue);
  if (nColumn == DB_COL_ReminderID)
    setReminderID(intOrZero(strValue));
  if (nColumn == DB_COL_ManufacturerID)
    setManufacturerID(strValue);
  if (nColumn == DB_COL_DistributorID)
    setDistributorID(strValue);
  if (nColumn == DB_COL_ContactDBID)
    setContactDBID(strValue);
  if (nColumn == DB_COL_ContactID)
    setContactID(intOrZero(strValue));
  if (nColumn == DB_COL_UpdateUserID)
    setUpdateUserID(strValue);
  if (nColumn == DB_COL_UpdateDate)
    setUpdateDate(getS2D(strValue));
  if (nColumn == DB_COL_CreateUserID)
    setCreateUserID(strValue);
  if (nColumn == DB_COL_CreateDate)
    setCreateDate(getS2D(strValue));
}
/**
 * Delegates to the static list so instance and static callers see the same columns.
 */
public String getSelectList()
{
  return getSelectListS();
}
/**
 * The order here is the DB_COL_ order, with ATTACHMENT as column 7, so rows from getAllRowsR and
 * getMatchingRowsR can go straight to set(ResultSet).
 */
public static String getSelectListS()
{
  return conditionSelectListS("CONFIGURATIONID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
}
/**
 * Instance and static forms return the same literal, which every SQL string built here uses.
 */
public String getTableName()
{
  return "CFG_CONFIGURATION_ATTACHMENTS";
}
public static String getTableNameS()
{
  return "CFG_CONFIGURATION_ATTACHMENTS";
}
/**
 * Resets every column value and marks the row new; bDirty and the nKey snapshot stay as they were.
 * Both dates take getDBTime(conn), and the blob field is replaced, so the earlier BLOBField is no
 * longer referenced by this object.
 */
public void clear(Connection conn) throws SQLException
{
  bNew = true;
  nConfigurationID = 0;
  strDBID = "";
  nAttachmentID = 0;
  strDescription = "";
  strNote = "";
  strFileName = "";
  blobAttachment = new BLOBField(this,"Attachment");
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
 * Resets only bNew and the three live key fields; other columns, bDirty and the nKey snapshot
 * stay, so the remaining values are still there for an insert under new keys.
 */
public void clearKeys(Connection conn) throws SQLException
{
  bNew = true;
  nConfigurationID = 0;
  strDBID = "";
  nAttachmentID = 0;
}
/**
 * Marks the row stored and clean, then copies columns by DB_COL_ index. getInt gives 0 and
 * getTimestamp gives null for SQL NULL, and non-null strings pass through StringExtras.rtrim.
 * Column 7 is skipped, so blobAttachment keeps the BLOBField this object already had.
 */
public void set(ResultSet rs) throws SQLException
{
  bNew = false;
  bDirty = false;
  nConfigurationID = rs.getInt(DB_COL_ConfigurationID);
  strDBID = rs.getString(DB_COL_DBID);
  if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
  nAttachmentID = rs.getInt(DB_COL_AttachmentID);
  strDescription = rs.getString(DB_COL_Description);
  if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
  strNote = rs.getString(DB_COL_Note);
  if (strNote != null) strNote = StringExtras.rtrim(strNote);
  strFileName = rs.getString(DB_COL_FileName);
  if (strFileName != null) strFileName = StringExtras.rtrim(strFileName);
  strTagKey = rs.getString(DB_COL_TagKey);
  if (strTagKey != null) strTagKey = StringExtras.rtrim(strTagKey);
  strTagValue = rs.getString(DB_COL_TagValue);
  if (strTagValue != null) strTagValue = StringExtras.rtrim(strTagValue);
  strReminderDBID = rs.getString(DB_COL_ReminderDBID);
  if (strReminderDBID != null) strReminderDBID = StringExtras.rtrim(strReminderDBID);
  nReminderID = rs.getInt(DB_COL_ReminderID);
  strManufacturerID = rs.getString(DB_COL_ManufacturerID);
  if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
  strDistributorID = rs.getString(DB_COL_DistributorID);
  if (strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
  strContactDBID = rs.getString(DB_COL_ContactDBID);
  if (strContactDBID != null) strContactDBID = StringExtras.rtrim(strContactDBID);
  nContactID = rs.getInt(DB_COL_ContactID);
  strUpdateUserID = rs.getString(DB_COL_UpdateUserID);
  if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
  dateUpdateDate = rs.getTimestamp(DB_COL_UpdateDate);
  strCreateUserID = rs.getString(DB_COL_CreateUserID);
  if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
  dateCreateDate = rs.getTimestamp(DB_COL_CreateDate);
  // The snapshot is taken after the key columns are read, so a later update or delete targets
  // exactly this row.
  nKeyConfigurationID = nConfigurationID;
  strKeyDBID = strDBID;
  nKeyAttachmentID = nAttachmentID;
}
/**
 * Copies the nineteen column values only; the key snapshot, bNew and bDirty stay this object's
 * own, so a later update still targets this object's stored row, with the other row's key values
 * in its SET list. blobAttachment is copied by reference, so both objects then hold the same
 * BLOBField.
 */
public void copyAll(_CFG_CONFIGURATION_ATTACHMENTS other)
{
  nConfigurationID = other.nConfigurationID;
  strDBID = other.strDBID;
  nAttachmentID = other.nAttachmentID;
  strDescription = other.strDescription;
  strNote = other.strNote;
  strFileName = other.strFileName;
  blobAttachment = other.blobAttachment;
  strTagKey = other.strTagKey;
  strTagValue = other.strTagValue;
  strReminderDBID = other.strReminderDBID;
  nReminderID = other.nReminderID;
  strManufacturerID = other.strManufacturerID;
  strDistributorID = other.strDistributorID;
  strContactDBID = other.strContactDBID;
  nContactID = other.nContactID;
  strUpdateUserID = other.strUpdateUserID;
  dateUpdateDate = other.dateUpdateDate;
  strCreateUserID = other.strCreateUserID;
  dateCreateDate = other.dateCreateDate;
}
public void insert(Connection conn) throws SQLException
{
  preInsert(conn);
  // ATTACHMENT is left out of the column list, giving 18 placeholders bound in list order; the
  // blob is written by blobAttachment.save only after the row exists.
  String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("CONFIGURATIONID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
    stmt.setInt(1,nConfigurationID);
    stmt.setString(2,strDBID);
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
    // A null date is bound as SQL NULL; otherwise its milliseconds become a Timestamp.
    stmt.setTimestamp(16, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
    stmt.setString(17,strCreateUserID);
    stmt.setTimestamp(18, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
    stmt.execute();
  }
  // Reached only if execute did not throw; on failure the snapshot, flags and blob stay unchanged
  // and postInsert does not run. From here on, update and delete target the inserted key.
  nKeyConfigurationID = nConfigurationID;
  strKeyDBID = strDBID;
  nKeyAttachmentID = nAttachmentID;
  blobAttachment.save(conn);
  bDirty = false;
  bNew = false;
  postInsert(conn);
}
public void update(Connection conn) throws SQLException
{
  preUpdate(conn);
  // The SET list includes the three key columns, so key edits are written. The WHERE clause comes
  // from the key snapshot, which this method refreshes once the UPDATE succeeds.
  String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("CONFIGURATIONID=?,DBID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") + getWhereFilter(conn);
  try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
    // Same binding order as insert; the WHERE text has no placeholders, so these 18 parameters
    // fill the statement.
    stmt.setInt(1,nConfigurationID);
    stmt.setString(2,strDBID);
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
    stmt.setTimestamp(16, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
    stmt.setString(17,strCreateUserID);
    stmt.setTimestamp(18, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
    stmt.execute();
    // Inside the try and after execute, so a failed UPDATE leaves the old snapshot and bDirty in
    // place and a retry still targets the stored row.
    nKeyConfigurationID = nConfigurationID;
    strKeyDBID = strDBID;
    nKeyAttachmentID = nAttachmentID;
    bDirty = false;
  }
  // The blob is saved after the statement closes and after the snapshot has moved to the new key,
  // then postUpdate runs.
  blobAttachment.save(conn);
  postUpdate(conn);
}
public String getWhereFilter(Connection conn)
{
  // Built from the nKey snapshot, not the live fields. Example: a row read with ConfigurationID 5
  // and then given setConfigurationID(6) still produces ConfigurationID = quote(conn,5) here until
  // update succeeds. Values enter the SQL text through quote rather than as bound parameters.
  String strQuery =  " WHERE ConfigurationID = " + quote(conn,nKeyConfigurationID) + " AND DBID = " + quote(conn,strKeyDBID) + " AND AttachmentID = " + quote(conn,nKeyAttachmentID);
  return strQuery;
}
public void delete(Connection conn) throws SQLException
{
  preDelete(conn);
  // The snapshot key, not the live fields, decides which rows this plain Statement removes.
  String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
  try (Statement stmt = conn.createStatement())
    {
    stmt.execute(strQuery);
  }
  // Only bDirty is cleared; bNew and the field values stay as they were.
  bDirty = false;
  postDelete(conn);
}
public int getConfigurationID()
{
  return nConfigurationID;
}
public String getDBID()
{
  return strDBID;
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
 * Takes a connection because the bytes come from blobAttachment.getBytes(conn), not from a field
 * of this object.
 */
public byte[] getAttachment(Connection conn) throws Exception
{
  return blobAttachment.getBytes(conn);
}
/**
 * strFileName here is the parameter, which hides the FileName field; it goes to
 * blobAttachment.getFile unchanged.
 */
public File getAttachmentFile(Connection conn, String strFileName) throws Exception
{
  return blobAttachment.getFile(conn, strFileName);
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
 * Int setters compare with != and set bDirty only on a different value, so setting the same value
 * keeps a clean row clean.
 */
public void setConfigurationID(int nConfigurationID)
{
  if (this.nConfigurationID != nConfigurationID)
  {
    this.nConfigurationID = nConfigurationID;
    bDirty = true;
  }
}
/**
 * String setters ask isChange first and store what testLenAndSet returns for the column limit, 32
 * here, the same value getFieldLength reports.
 */
public void setDBID(String strDBID)
{
  if (isChange(this.strDBID,strDBID))
  {
    this.strDBID = testLenAndSet(strDBID,32);
    bDirty = true;
  }
}
public void setAttachmentID(int nAttachmentID)
{
  if (this.nAttachmentID != nAttachmentID)
  {
    this.nAttachmentID = nAttachmentID;
    bDirty = true;
  }
}
public void setDescription(String strDescription)
{
  if (isChange(this.strDescription,strDescription))
  {
    this.strDescription = testLenAndSet(strDescription,255);
    bDirty = true;
  }
}
public void setNote(String strNote)
{
  if (isChange(this.strNote,strNote))
  {
    // Note passes -1 to testLenAndSet, the same value getFieldLength gives for it.
    this.strNote = testLenAndSet(strNote,-1);
    bDirty = true;
  }
}
public void setFileName(String strFileName)
{
  if (isChange(this.strFileName,strFileName))
  {
    this.strFileName = testLenAndSet(strFileName,255);
    bDirty = true;
  }
}
/**
 * Unlike the other setters this always marks the row dirty, even for the same bytes; the data
 * stays in blobAttachment until insert or update calls save.
 */
public void setAttachment(byte[] bytes)
{
  blobAttachment.set(bytes);
  bDirty = true;
}
/**
 * Always marks dirty, as the byte[] form does; the file goes to blobAttachment and is written only
 * on the next insert or update.
 */
public void setAttachment(File  file)
{
  blobAttachment.set(file);
  bDirty = true;
}
public void setTagKey(String strTagKey)
{
  if (isChange(this.strTagKey,strTagKey))
  {
    this.strTagKey = testLenAndSet(strTagKey,32);
    bDirty = true;
  }
}
public void setTagValue(String strTagValue)
{
  if (isChange(this.strTagValue,strTagValue))
  {
    this.strTagValue = testLenAndSet(strTagValue,32);
    bDirty = true;
  }
}
public void setReminderDBID(String strReminderDBID)
{
  if (isChange(this.strReminderDBID,strReminderDBID))
  {
    this.strReminderDBID = testLenAndSet(strReminderDBID,32);
    bDirty = true;
  }
}
public void setReminderID(int nReminderID)
{
  if (this.nReminderID != nReminderID)
  {
    this.nReminderID = nReminderID;
    bDirty = true;
  }
}
public void setManufacturerID(String strManufacturerID)
{
  if (isChange(this.strManufacturerID,strManufacturerID))
  {
    this.strManufacturerID = testLenAndSet(strManufacturerID,32);
    bDirty = true;
  }
}
public void setDistributorID(String strDistributorID)
{
  if (isChange(this.strDistributorID,strDistributorID))
  {
    this.strDistributorID = testLenAndSet(strDistributorID,32);
    bDirty = true;
  }
}
public void setContactDBID(String strContactDBID)
{
  if (isChange(this.strContactDBID,strContactDBID))
  {
    this.strContactDBID = testLenAndSet(strContactDBID,32);
    bDirty = true;
  }
}
public void setContactID(int nContactID)
{
  if (this.nContactID != nContactID)
  {
    this.nContactID = nContactID;
    bDirty = true;
  }
}
public void setUpdateUserID(String strUpdateUserID)
{
  if (isChange(this.strUpdateUserID,strUpdateUserID))
  {
    this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
    bDirty = true;
  }
}
/**
 * Dates use isChange and are stored as given, with no length limit.
 */
public void setUpdateDate(Date dateUpdateDate)
{
  if (isChange(this.dateUpdateDate,dateUpdateDate))
  {
    this.dateUpdateDate = dateUpdateDate;
    bDirty = true;
  }
}
public void setCreateUserID(String strCreateUserID)
{
  if (isChange(this.strCreateUserID,strCreateUserID))
  {
    this.strCreateUserID = testLenAndSet(strCreateUserID,32);
    bDirty = true;
  }
}
public void setCreateDate(Date dateCreateDate)
{
  if (isChange(this.dateCreateDate,dateCreateDate))
  {
    this.dateCreateDate = dateCreateDate;
    bDirty = true;
  }
}
/**
 * The Statement is not closed here because the returned ResultSet depends on it. It closes when
 * the caller closes the ResultSet.
 */
public static ResultSet getAllRowsR(Connection conn) throws SQLException
{
  Statement stmt = conn.createStatement();
  stmt.closeOnCompletion();
  // Rows come back in DB_COL_ order, ready for the ResultSet constructor or set(ResultSet).
  String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
  try
  {
    return stmt.executeQuery(strQuery);
  }
  catch (SQLException e)
  {
    // A failed query leaves no ResultSet to close the Statement through, so it is closed here
    // before the exception is rethrown.
    stmt.close();
    throw e;
  }
}
/**
 * Values are passed through quote and concatenated into the SQL text rather than bound as
 * parameters. The caller closes the returned ResultSet, which closes its Statement.
 */
public static ResultSet getMatchingRowsR(Connection conn, int nConfigurationID, String strDBID, int nAttachmentID) throws SQLException
{
  String strWhere = " WHERE ";
  String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
  strQuery += strWhere + " ConfigurationID = " + quote(conn,nConfigurationID);
  strWhere = " AND ";
  // A null strDBID drops the DBID condition, so every DBID under the two ints matches;
  // ConfigurationID and AttachmentID are always filtered, 0 included. Example: (3, null, 1) gives
  // WHERE ConfigurationID = quote(conn,3) AND AttachmentID = quote(conn,1).
  if (strDBID != null)
  {
    strQuery += strWhere + " DBID = " + quote(conn,strDBID);
    strWhere = " AND ";
  }
  strQuery += strWhere + " AttachmentID = " + quote(conn,nAttachmentID);
  strWhere = " AND ";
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
