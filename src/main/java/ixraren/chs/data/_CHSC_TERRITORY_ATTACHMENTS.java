/*
 * Maps one row of the CHSC_TERRITORY_ATTACHMENTS table, keyed by TerritoryID plus AttachmentID,
 * onto typed fields, and reads and writes that row over JDBC. Rows come in by column position
 * through set(ResultSet), from queries built on getSelectListS such as getAllRowsR and
 * getMatchingRowsR. Setters track changes in bDirty. insert and update write every column except
 * Attachment in one statement, then save the attachment through blobAttachment as a separate
 * second step. Separate key copies hold the key as last stored, so update and delete find the
 * stored row even after the live key fields have changed.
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
 * Declared abstract, so instances come from subclasses. The pre and post hooks, quote, isChange,
 * testLenAndSet and the other helpers used here are not defined in this class.
 */
public abstract class _CHSC_TERRITORY_ATTACHMENTS extends DBObject {
/**
 * One-based positions in the getSelectListS column order, used for ResultSet reads and for
 * get(int), set(int, String) and getFieldLength(int). They are not the parameter numbers of insert
 * and update.
 */
public static final int DB_COL_TerritoryID = 1;
public static final int DB_COL_AttachmentID = 2;
public static final int DB_COL_Description = 3;
public static final int DB_COL_Note = 4;
public static final int DB_COL_FileName = 5;
public static final int DB_COL_Attachment = 6;
public static final int DB_COL_TagKey = 7;
public static final int DB_COL_TagValue = 8;
public static final int DB_COL_ReminderDBID = 9;
public static final int DB_COL_ReminderID = 10;
public static final int DB_COL_ManufacturerID = 11;
public static final int DB_COL_DistributorID = 12;
public static final int DB_COL_ContactDBID = 13;
public static final int DB_COL_ContactID = 14;
public static final int DB_COL_UpdateUserID = 15;
public static final int DB_COL_UpdateDate = 16;
public static final int DB_COL_CreateUserID = 17;
public static final int DB_COL_CreateDate = 18;
/**
 * Key as last read, inserted or updated. getWhereFilter uses these rather than strTerritoryID and
 * nAttachmentID. After the no-argument constructor they keep their Java defaults, null and 0,
 * until set(ResultSet) or insert runs.
 */
protected String strKeyTerritoryID;
protected int nKeyAttachmentID;
protected String strTerritoryID;
protected int nAttachmentID;
protected String strDescription;
protected String strNote;
protected String strFileName;
/**
 * Holds the Attachment column apart from the other fields. It is given this object and the column
 * name, and is written only by blobAttachment.save in insert and update.
 */
protected BLOBField blobAttachment = new BLOBField(this, "Attachment");
protected String strTagKey;
protected String strTagValue;
protected String strReminderDBID;
protected int nReminderID;
protected String strManufacturerID;
protected String strDistributorID;
protected String strContactDBID;
protected int nContactID;
protected String strUpdateUserID;
protected Date dateUpdateDate;
protected String strCreateUserID;
protected Date dateCreateDate;
/**
 * Loads the row at the ResultSet's current cursor position. The columns must be in getSelectListS
 * order.
 */
public _CHSC_TERRITORY_ATTACHMENTS(ResultSet res) throws SQLException
  {
  set(res);
  }
/**
 * Both resets receive a null connection, so clear's getDBTime calls get null here.
 */
public _CHSC_TERRITORY_ATTACHMENTS() throws SQLException
  {
  clear(null);
  clearKeys(null);
  }
public String get(String name)
  {
  // Matches case-insensitively, so "territoryid" also works. Int fields come back as decimal text,
  // so an AttachmentID of 0 gives "0". A null name throws NullPointerException from
  // compareToIgnoreCase.
  if (name.compareToIgnoreCase("TerritoryID") == 0) return strTerritoryID;
  if (name.compareToIgnoreCase("AttachmentID") == 0) return "" + nAttachmentID;
  if (name.compareToIgnoreCase("Description") == 0) return strDescription;
  if (name.compareToIgnoreCase("Note") == 0) return strNote;
  if (name.compareToIgnoreCase("FileName") == 0) return strFileName;
  // The binary attachment has no text form here; it is read through getAttachment or
  // getAttachmentFile.
  if (name.compareToIgnoreCase("Attachment") == 0) return null;
  if (name.compareToIgnoreCase("TagKey") == 0) return strTagKey;
  if (name.compareToIgnoreCase("TagValue") == 0) return strTagValue;
  if (name.compareToIgnoreCase("ReminderDBID") == 0) return strReminderDBID;
  if (name.compareToIgnoreCase("ReminderID") == 0) return "" + nReminderID;
  if (name.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
  if (name.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
  if (name.compareToIgnoreCase("ContactDBID") == 0) return strContactDBID;
  if (name.compareToIgnoreCase("ContactID") == 0) return "" + nContactID;
  if (name.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
  if (name.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
  if (name.compareToIgnoreCase("CreateUserID") == 0) return strCreateUserID;
  if (name.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
  // Unknown names also give null, so a null result does not by itself mean the column exists.
  return null;
  }
public void setByName(String name, String strValue)
  {
  // These are separate ifs rather than else-ifs, but the names differ, so at most one setter runs.
  // Unknown names and "Attachment" are silently ignored. Int columns go through intOrZero and
  // dates through getS2D.
  if (name.compareToIgnoreCase("TerritoryID") == 0) setTerritoryID(strValue);
  if (name.compareToIgnoreCase("AttachmentID") == 0) setAttachmentID(intOrZero(strValue));
  if (name.compareToIgnoreCase("Description") == 0) setDescription(strValue);
  if (name.compareToIgnoreCase("Note") == 0) setNote(strValue);
  if (name.compareToIgnoreCase("FileName") == 0) setFileName(strValue);
  if (name.compareToIgnoreCase("TagKey") == 0) setTagKey(strValue);
  if (name.compareToIgnoreCase("TagValue") == 0) setTagValue(strValue);
  if (name.compareToIgnoreCase("ReminderDBID") == 0) setReminderDBID(strValue);
  if (name.compareToIgnoreCase("ReminderID") == 0) setReminderID(intOrZero(strValue));
  if (name.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValue);
  if (name.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
  if (name.compareToIgnoreCase("ContactDBID") == 0) setContactDBID(strValue);
  if (name.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(strValue));
  if (name.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValue);
  if (name.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValue));
  if (name.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValue);
  if (name.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
  }
// indexes here are the DB_COL_ constants; the Attachment column has no string form
public String get(int index)
  {
  if (index == DB_COL_TerritoryID) return getTerritoryID();
  if (index == DB_COL_AttachmentID) return "" + getAttachmentID();
  if (index == DB_COL_Description) return getDescription();
  if (index == DB_COL_Note) return getNote();
  if (index == DB_COL_FileName) return getFileName();
  if (index == DB_COL_TagKey) return getTagKey();
  if (index == DB_COL_TagValue) return getTagValue();
  if (index == DB_COL_ReminderDBID) return getReminderDBID();
  if (index == DB_COL_ReminderID) return "" + getReminderID();
  if (index == DB_COL_ManufacturerID) return getManufacturerID();
  if (index == DB_COL_DistributorID) return getDistributorID();
  if (index == DB_COL_ContactDBID) return getContactDBID();
  if (index == DB_COL_ContactID) return "" + getContactID();
  if (index == DB_COL_UpdateUserID) return getUpdateUserID();
  if (index == DB_COL_UpdateDate) return getD2S(getUpdateDate());
  if (index == DB_COL_CreateUserID) return getCreateUserID();
  if (index == DB_COL_CreateDate) return getD2S(getCreateDate());
  // Reached for DB_COL_Attachment (6) and for any index outside 1 to 18.
  return null;
  }
public int getFieldLength(int index)
  {
  // These lengths, 32 and 255, are the limits the setters pass to testLenAndSet. -1 marks the int
  // and date columns, the unbounded Note, Attachment, and unknown indexes.
  if (index == DB_COL_TerritoryID) return 32;
  if (index == DB_COL_AttachmentID) return -1;
  if (index == DB_COL_Description) return 255;
  if (index == DB_COL_Note) return -1;
  if (index == DB_COL_FileName) return 255;
  if (index == DB_COL_Attachment) return -1;
  if (index == DB_COL_TagKey) return 32;
  if (index == DB_COL_TagValue) return 32;
  if (index == DB_COL_ReminderDBID) return 32;
  if (index == DB_COL_ReminderID) return -1;
  if (index == DB_COL_ManufacturerID) return 32;
  if (index == DB_COL_DistributorID) return 32;
  if (index == DB_COL_ContactDBID) return 32;
  if (index == DB_COL_ContactID) return -1;
  if (index == DB_COL_UpdateUserID) return 32;
  if (index == DB_COL_UpdateDate) return -1;
  if (index == DB_COL_CreateUserID) return 32;
  if (index == DB_COL_CreateDate) return -1;
  return -1;
  }
public int getFieldLength(String name)
  {
  // Same table as getFieldLength(int), keyed by case-insensitive column name.
  if (name.compareToIgnoreCase("TerritoryID") == 0) return 32;
  if (name.compareToIgnoreCase("AttachmentID") == 0) return -1;
  if (name.compareToIgnoreCase("Description") == 0) return 255;
  if (name.compareToIgnoreCase("Note") == 0) return -1;
  if (name.compareToIgnoreCase("FileName") == 0) return 255;
  if (name.compareToIgnoreCase("Attachment") == 0) return -1;
  if (name.compareToIgnoreCase("TagKey") == 0) return 32;
  if (name.compareToIgnoreCase("TagValue") == 0) return 32;
  if (name.compareToIgnoreCase("ReminderDBID") == 0) return 32;
  if (name.compareToIgnoreCase("ReminderID") == 0) return -1;
  if (name.compareToIgnoreCase("ManufacturerID") == 0) return 32;
  if (name.compareToIgnoreCase("DistributorID") == 0) return 32;
  if (name.compareToIgnoreCase("ContactDBID") == 0) return 32;
  if (name.compareToIgnoreCase("ContactID") == 0) return -1;
  if (name.compareToIgnoreCase("UpdateUserID") == 0) return 32;
  if (name.compareToIgnoreCase("UpdateDate") == 0) return -1;
  if (name.compareToIgnoreCase("CreateUserID") == 0) return 32;
  if (name.compareToIgnoreCase("CreateDate") == 0) return -1;
  return -1;
  }
// indexes here are the DB_COL_ constants; the Attachment column has no string form
public void set(int index, String strValue)
  {
  // Index 6 (Attachment) and unknown indexes change nothing and leave bDirty as it was.
  if (index == DB_COL_TerritoryID) setTerritoryID(strValue);
  if (index == DB_COL_AttachmentID) setAttachmentID(intOrZero(strValue));
  if (index == DB_COL_Description) setDescription(strValue);
  if (index == DB_COL_Note) setNote(strValue);
  if (index == DB_COL_FileName) setFileName(strValue);
  if (index == DB_COL_TagKey) setTagKey(strValue);
  if (index == DB_COL_TagValue) setTagValue(strValue);
  if (index == DB_COL_ReminderDBID) setReminderDBID(strValue);
  if (index == DB_COL_ReminderID) setReminderID(intOrZero(strValue));
  if (index == DB_COL_ManufacturerID) setManufacturerID(strValue);
  if (index == DB_COL_DistributorID) setDistributorID(strValue);
  if (index == DB_COL_ContactDBID) setContactDBID(strValue);
  if (index == DB_COL_ContactID) setContactID(intOrZero(strValue));
  if (index == DB_COL_UpdateUserID) setUpdateUserID(strValue);
  if (index == DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
  if (index == DB_COL_CreateUserID) setCreateUserID(strValue);
  if (index == DB_COL_CreateDate) setCreateDate(getS2D(strValue));
  }
public String getSelectList()
  {
  return getSelectListS();
  }
public static String getSelectListS()
  {
  // This column order fixes the DB_COL_ positions that set(ResultSet) reads. ATTACHMENT is
  // included, so it stays at position 6 even though set(ResultSet) skips it.
  return conditionSelectListS("TERRITORYID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
  }
public String getTableName()
  {
  return "CHSC_TERRITORY_ATTACHMENTS";
  }
public static String getTableNameS()
  {
  return "CHSC_TERRITORY_ATTACHMENTS";
  }
public void clear(Connection conn)
    throws SQLException
  {
  // Resets every field to an empty value and marks the object as new. The key copies are left
  // untouched.
  bNew = true;
  strTerritoryID = "";
  nAttachmentID = 0;
  strDescription = "";
  strNote = "";
  strFileName = "";
// A fresh BLOBField drops any pending attachment bytes or file.
blobAttachment = new BLOBField(this, "Attachment"); 
  strTagKey = "";
  strTagValue = "";
  strReminderDBID = "";
  nReminderID = 0;
  strManufacturerID = "";
  strDistributorID = "";
  strContactDBID = "";
  nContactID = 0;
  strUpdateUserID = "";
  // Both timestamps come from getDBTime with the same connection, so a freshly cleared record
  // carries a creation time without any setter being called.
  dateUpdateDate = getDBTime(conn);
  strCreateUserID = "";
  dateCreateDate = getDBTime(conn);
  }
public void clearKeys(Connection conn)
    throws SQLException
  {
  // Resets only the live key fields; strKeyTerritoryID and nKeyAttachmentID keep their values.
  bNew = true;
  strTerritoryID = "";
  nAttachmentID = 0;
  }
public void set(ResultSet res)
    throws SQLException
  {
  // A loaded row counts as stored and unchanged, so a later update rather than insert is expected.
  bNew = false;
  bDirty = false;
  // Each string read is passed through StringExtras.rtrim only when non-null. SQL NULL stays null
  // here, whereas clear uses "".
  strTerritoryID = res.getString(DB_COL_TerritoryID);
  if (strTerritoryID != null) strTerritoryID = StringExtras.rtrim(strTerritoryID);
  // JDBC getInt returns 0 for SQL NULL, so a NULL AttachmentID reads as 0.
  nAttachmentID = res.getInt(DB_COL_AttachmentID);
  strDescription = res.getString(DB_COL_Description);
  if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
  strNote = res.getString(DB_COL_Note);
  if (strNote != null) strNote = StringExtras.rtrim(strNote);
  strFileName = res.getString(DB_COL_FileName);
  if (strFileName != null) strFileName = StringExtras.rtrim(strFileName);
  strTagKey = res.getString(DB_COL_TagKey);
  if (strTagKey != null) strTagKey = StringExtras.rtrim(strTagKey);
  strTagValue = res.getString(DB_COL_TagValue);
  if (strTagValue != null) strTagValue = StringExtras.rtrim(strTagValue);
  strReminderDBID = res.getString(DB_COL_ReminderDBID);
  if (strReminderDBID != null) strReminderDBID = StringExtras.rtrim(strReminderDBID);
  nReminderID = res.getInt(DB_COL_ReminderID);
  strManufacturerID = res.getString(DB_COL_ManufacturerID);
  if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
  strDistributorID = res.getString(DB_COL_DistributorID);
  if (strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
  strContactDBID = res.getString(DB_COL_ContactDBID);
  if (strContactDBID != null) strContactDBID = StringExtras.rtrim(strContactDBID);
  nContactID = res.getInt(DB_COL_ContactID);
  strUpdateUserID = res.getString(DB_COL_UpdateUserID);
  if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
  // getTimestamp returns null for SQL NULL. The Timestamp is stored as a Date.
  dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
  strCreateUserID = res.getString(DB_COL_CreateUserID);
  if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
  dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
  // Recorded last, from the values just read, so getWhereFilter targets this row.
  strKeyTerritoryID = strTerritoryID;
  nKeyAttachmentID = nAttachmentID;
  }
public void copyAll(_CHSC_TERRITORY_ATTACHMENTS obj)
  {
  strTerritoryID = obj.strTerritoryID;
  nAttachmentID = obj.nAttachmentID;
  strDescription = obj.strDescription;
  strNote = obj.strNote;
  strFileName = obj.strFileName;
// This object gets a BLOBField of its own, so its insert or update writes the attachment to its own
// row and never to obj's; the attachment's bytes are not copied. The key copies and the bNew and
// bDirty flags are not copied either.
blobAttachment = new BLOBField(this, "Attachment");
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
public void insert(Connection conn)
    throws SQLException
  {
  // Runs before the SQL, so a hook that changes fields affects what is written.
  preInsert(conn);
  // ATTACHMENT is left out, giving 17 placeholders. Parameters 1 to 5 match DB_COL_ 1 to 5; from
  // TagKey on, each parameter is one lower than its DB_COL_ constant.
  String strQuery =
    "INSERT INTO " + getTableName() +
    "(" +
    conditionSelectListS("TERRITORYID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") +
    ")" +
    "VALUES(" +
    "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
    ")";
  try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
    stmt.setString(1, strTerritoryID);
    stmt.setInt(2, nAttachmentID);
    stmt.setString(3, strDescription);
    stmt.setString(4, strNote);
    stmt.setString(5, strFileName);
    // Parameter 6 is TagKey, while DB_COL_TagKey is 7, because ATTACHMENT is not in this column
    // list.
    stmt.setString(6, strTagKey);
    stmt.setString(7, strTagValue);
    stmt.setString(8, strReminderDBID);
    stmt.setInt(9, nReminderID);
    stmt.setString(10, strManufacturerID);
    stmt.setString(11, strDistributorID);
    stmt.setString(12, strContactDBID);
    stmt.setInt(13, nContactID);
    stmt.setString(14, strUpdateUserID);
    // A null date binds SQL NULL. Otherwise a Timestamp is built from the date's milliseconds.
    stmt.setTimestamp(15, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
    stmt.setString(16, strCreateUserID);
    stmt.setTimestamp(17, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
    stmt.execute();
    }
  // Set only after execute succeeds. If the insert throws, the key copies and flags stay as they
  // were.
  strKeyTerritoryID = strTerritoryID;
  nKeyAttachmentID = nAttachmentID;
  // Runs after the row exists and after the key copies point at it, as a separate write from the
  // INSERT.
  blobAttachment.save(conn);
// Cleared only once both the row and the attachment writes have returned.
bDirty = false;
  bNew = false;
  postInsert(conn);
  }
public void update(Connection conn)
    throws SQLException
  {
  // Every column is rewritten, whether it changed or not. bDirty is not checked first.
  preUpdate(conn);
  // The WHERE clause uses the old key. For example, after loading ("T1", 3) and calling
  // setAttachmentID(4), the SET writes ATTACHMENTID to 4 on the row where AttachmentID = 3, and
  // nKeyAttachmentID then becomes 4.
  String strQuery =
    "UPDATE " + getTableName() + " SET " +
    conditionSelectListS("TERRITORYID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") +
    getWhereFilter(conn);
  try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
    stmt.setString(1, strTerritoryID);
    stmt.setInt(2, nAttachmentID);
    stmt.setString(3, strDescription);
    stmt.setString(4, strNote);
    stmt.setString(5, strFileName);
    stmt.setString(6, strTagKey);
    stmt.setString(7, strTagValue);
    stmt.setString(8, strReminderDBID);
    stmt.setInt(9, nReminderID);
    stmt.setString(10, strManufacturerID);
    stmt.setString(11, strDistributorID);
    stmt.setString(12, strContactDBID);
    stmt.setInt(13, nContactID);
    stmt.setString(14, strUpdateUserID);
    stmt.setTimestamp(15, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
    stmt.setString(16, strCreateUserID);
    stmt.setTimestamp(17, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
    stmt.execute();
    // Inside the try, so they change only if execute does not throw. Later calls then target the
    // row under its new key.
    strKeyTerritoryID = strTerritoryID;
    nKeyAttachmentID = nAttachmentID;
    bDirty = false;
    }
  // Runs after the key copies are refreshed. bNew is not changed by update.
  blobAttachment.save(conn);
  postUpdate(conn);
  }
/**
 * Built from the key copies, not from the live fields, so it matches the row as last loaded,
 * inserted or updated.
 */
public String getWhereFilter(Connection conn)
  {
  // Both values go through quote rather than being bound as parameters, so the caller's connection
  // is passed along for quoting.
  String strQuery =
    " WHERE TerritoryID = " + quote(conn, strKeyTerritoryID) +
    " AND AttachmentID = " + quote(conn, nKeyAttachmentID);
  return strQuery;
  }
public void delete(Connection conn)
    throws SQLException
  {
  preDelete(conn);
  // A plain Statement is used, because getWhereFilter has already put the quoted key values into
  // the SQL text.
  String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
  try (Statement stmt = conn.createStatement()) {
    stmt.execute(strQuery);
    }
  // bNew stays false and the fields and key copies keep their values. Calling insert afterwards
  // writes the same row again.
  bDirty = false;
  postDelete(conn);
  }
public String getTerritoryID()
  {
  return strTerritoryID;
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
 * Reads through blobAttachment with the given connection and can throw any Exception, not only
 * SQLException.
 */
public byte[] getAttachment(Connection conn) throws Exception
  {
  return blobAttachment.getBytes(conn);
  }
/**
 * The File is produced by blobAttachment.getFile from the given connection and file name.
 */
public File getAttachmentFile(Connection conn,String strFileName) throws Exception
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


  public void setTerritoryID(String strTerritoryID)
    {
    // isChange decides whether the value counts as new. Only then is the value stored through
    // testLenAndSet with the same 32 that getFieldLength reports, and only then is bDirty set. A
    // call with an equal value leaves bDirty untouched.
    if (isChange(this.strTerritoryID, strTerritoryID))
    {
      this.strTerritoryID = testLenAndSet(strTerritoryID, 32);
      bDirty = true;
      }
    }
public void setAttachmentID(int nAttachmentID)
  {
  // Int fields compare with != directly, so setting 0 on a cleared record does not set bDirty.
  if (this.nAttachmentID != nAttachmentID)
{
    this.nAttachmentID = nAttachmentID;
    bDirty = true;
    }
  }
public void setDescription(String strDescription)
  {
  if (isChange(this.strDescription, strDescription))
{
    this.strDescription = testLenAndSet(strDescription, 255);
    bDirty = true;
    }
  }
public void setNote(String strNote)
  {
  if (isChange(this.strNote, strNote))
{
    // -1 matches getFieldLength for Note, which has no length limit.
    this.strNote = testLenAndSet(strNote, -1);
    bDirty = true;
    }
  }
public void setFileName(String strFileName)
    {
    if (isChange(this.strFileName, strFileName))
    {
      this.strFileName = testLenAndSet(strFileName, 255);
      bDirty = true;
      }
    }
public void setAttachment(byte bytes[])
  {
  // Unlike the other setters, these always set bDirty, because there is no comparison with the
  // stored attachment.
  blobAttachment.set(bytes);
  bDirty = true;
  }
public void setAttachment(File file)
  {
  blobAttachment.set(file);
  bDirty = true;
  }
public void setTagKey(String strTagKey)
  {
  if (isChange(this.strTagKey, strTagKey))
{
    this.strTagKey = testLenAndSet(strTagKey, 32);
    bDirty = true;
    }
  }
public void setTagValue(String strTagValue)
  {
  if (isChange(this.strTagValue, strTagValue))
{
    this.strTagValue = testLenAndSet(strTagValue, 32);
    bDirty = true;
    }
  }
public void setReminderDBID(String strReminderDBID)
  {
  if (isChange(this.strReminderDBID, strReminderDBID))
{
    this.strReminderDBID = testLenAndSet(strReminderDBID, 32);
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
  if (isChange(this.strManufacturerID, strManufacturerID))
{
    this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
    bDirty = true;
    }
  }
public void setDistributorID(String strDistributorID)
  {
  if (isChange(this.strDistributorID, strDistributorID))
{
    this.strDistributorID = testLenAndSet(strDistributorID, 32);
    bDirty = true;
    }
  }
public void setContactDBID(String strContactDBID)
  {
  if (isChange(this.strContactDBID, strContactDBID))
{
    this.strContactDBID = testLenAndSet(strContactDBID, 32);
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
  if (isChange(this.strUpdateUserID, strUpdateUserID))
{
    this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
    bDirty = true;
    }
  }
public void setUpdateDate(Date dateUpdateDate)
  {
  // Dates need no length check; isChange alone decides whether bDirty is set.
  if (isChange(this.dateUpdateDate, dateUpdateDate))
{
    this.dateUpdateDate = dateUpdateDate;
    bDirty = true;
    }
  }
public void setCreateUserID(String strCreateUserID)
  {
  if (isChange(this.strCreateUserID, strCreateUserID))
{
    this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
    bDirty = true;
    }
  }
public void setCreateDate(Date dateCreateDate)
  {
  if (isChange(this.dateCreateDate, dateCreateDate))
{
    this.dateCreateDate = dateCreateDate;
    bDirty = true;
    }
  }
/**
 * The Statement is not closed here, because closing it would also close the returned ResultSet.
 * Closing the ResultSet closes it through closeOnCompletion.
 */
public static ResultSet getAllRowsR(Connection conn)
    throws SQLException
  {
  Statement stmt = conn.createStatement();
  stmt.closeOnCompletion();
  // The same select list as set(ResultSet) expects, so each row can go straight to the ResultSet
  // constructor.
  String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
  try
  {
      ResultSet res = stmt.executeQuery(strQuery);
      return res;
  }
  catch (SQLException e)
  {
      stmt.close();
      throw e;
  }
  }
public static ResultSet getMatchingRowsR(Connection conn,String strTerritoryID,int nAttachmentID)
    throws SQLException
  {
  // Holds the keyword for the next condition: " WHERE " for the first, " AND " for any later one.
  String strWhere = " WHERE ";
  // generate the query string
  String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
  // A null TerritoryID drops that condition, so (null, 5) selects every row with AttachmentID 5,
  // for any territory.
  if (strTerritoryID != null)
  {
    strQuery = strQuery + strWhere +
      " TerritoryID = " + quote(conn,strTerritoryID);
    strWhere = " AND ";
  }
  // AttachmentID is an int and cannot be null, so it is always part of the filter. An ID of 0
  // matches only rows whose AttachmentID is 0.
  strQuery = strQuery + strWhere +
      " AttachmentID = " + quote(conn,nAttachmentID);
  strWhere = " AND ";
  // generate a ResultSet
  Statement stmt = conn.createStatement();
  // As in getAllRowsR, the Statement is closed when the caller closes the returned ResultSet.
  stmt.closeOnCompletion();
  try
  {
      ResultSet res = stmt.executeQuery(strQuery);
      return res;
  }
  catch (SQLException e)
  {
      // On a failed query the caller never receives a ResultSet, so the Statement is closed here
      // before the exception is rethrown.
      stmt.close();
      throw e;
  }
  }

}
