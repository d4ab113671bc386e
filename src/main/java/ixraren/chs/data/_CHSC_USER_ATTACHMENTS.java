/*
 * Maps one row of the CHSC_USER_ATTACHMENTS table onto an object with eighteen column fields and
 * moves those values between JDBC, typed accessors and string form by column name or position.
 * set(ResultSet) loads a row by column position, and the setters mark the object dirty only when a
 * value really changes. insert and update write seventeen columns through prepared statements,
 * then store the Attachment column on its own through blobAttachment. The key pair recorded at
 * load or write time, not the current values, picks the row that update and delete touch. The
 * static methods return open result sets that the caller must close.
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
import java.util.Date;

abstract public class
 _CHSC_USER_ATTACHMENTS
    extends DBObject
{

 /**
  * Positions 1 to 18 follow the column order of getSelectListS. set(ResultSet), get(int),
  * set(int,String) and getFieldLength(int) all index by this numbering, so the list and these
  * constants must change together.
  */
 public final static int DB_COL_UserID = 1;
 public final static int DB_COL_AttachmentID = 2;
 public final static int DB_COL_Description = 3;
 public final static int DB_COL_Note = 4;
 public final static int DB_COL_FileName = 5;
 public final static int DB_COL_Attachment = 6;
 public final static int DB_COL_TagKey = 7;
 public final static int DB_COL_TagValue = 8;
 public final static int DB_COL_ReminderDBID = 9;
 public final static int DB_COL_ReminderID = 10;
 public final static int DB_COL_ManufacturerID = 11;
 public final static int DB_COL_DistributorID = 12;
 public final static int DB_COL_ContactDBID = 13;
 public final static int DB_COL_ContactID = 14;
 public final static int DB_COL_UpdateUserID = 15;
 public final static int DB_COL_UpdateDate = 16;
 public final static int DB_COL_CreateUserID = 17;
 public final static int DB_COL_CreateDate = 18;

/**
 * These are the key values as last loaded by set(ResultSet) or written by insert or update. They pick the
 * target row in getWhereFilter, and the public setters never change them.
 */
protected String strKeyUserID;
protected int nKeyAttachmentID;
/**
 * Current column values, changed by the setters. clear sets strings to empty text, while
 * set(ResultSet) can leave them null when the column is SQL NULL.
 */
protected String strUserID;
 protected int nAttachmentID;
 protected String strDescription;
 protected String strNote;
 protected String strFileName;
 /**
  * The Attachment column lives apart from the other fields. set(ResultSet) never reads it and
  * insert and update never bind it; only its own save writes it, after the row statement.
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
 * construct with a select.
 */
public
 _CHSC_USER_ATTACHMENTS(final ResultSet res)
    throws SQLException
{
    set(res);
}

/**
 * construct a new object.
 */
public
 _CHSC_USER_ATTACHMENTS()
    throws SQLException
{
    // clear gives every value field its default and a fresh BLOBField, and clearKeys then resets
    // UserID and AttachmentID. The null connection is what getDBTime receives for both dates.
    clear(null);
    clearKeys(null);
}


/**
 * Name matching ignores case, so "userid" and "UserID" both match. Int columns come back as
 * decimal text, for example ReminderID 42 gives "42". Attachment and unknown names both yield
 * null, and a null name throws NullPointerException.
 */
public String
 get(final String name)
{
 if (name.compareToIgnoreCase("UserID")==0) {
    return strUserID;
 }
 if (name.compareToIgnoreCase("AttachmentID")==0) {
    return ""+ nAttachmentID;
 }
 if (name.compareToIgnoreCase("Description")==0) {
    return strDescription;
 }
 if (name.compareToIgnoreCase("Note")==0) {
    return strNote;
 }
 if (name.compareToIgnoreCase("FileName")==0) {
    return strFileName;
 }
 if (name.compareToIgnoreCase("Attachment")==0) {
    return null;
 }
 if (name.compareToIgnoreCase("TagKey")==0) {
    return strTagKey;
 }
 if (name.compareToIgnoreCase("TagValue")==0) {
    return strTagValue;
 }
 if (name.compareToIgnoreCase("ReminderDBID")==0) {
    return strReminderDBID;
 }
 if (name.compareToIgnoreCase("ReminderID")==0) {
    return ""+ nReminderID;
 }
 if (name.compareToIgnoreCase("ManufacturerID")==0) {
    return strManufacturerID;
 }
 if (name.compareToIgnoreCase("DistributorID")==0) {
    return strDistributorID;
 }
 if (name.compareToIgnoreCase("ContactDBID")==0) {
    return strContactDBID;
 }
 if (name.compareToIgnoreCase("ContactID")==0) {
    return ""+ nContactID;
 }
 if (name.compareToIgnoreCase("UpdateUserID")==0) {
    return strUpdateUserID;
 }
 if (name.compareToIgnoreCase("UpdateDate")==0) {
    return getD2S(dateUpdateDate);
 }
 if (name.compareToIgnoreCase("CreateUserID")==0) {
    return strCreateUserID;
 }
 if (name.compareToIgnoreCase("CreateDate")==0) {
    return getD2S(dateCreateDate);
 }
 return null;
}


/**
 * The tests are separate ifs, but the names are distinct, so at most one setter runs. Attachment
 * and unknown names are silently ignored. Int columns pass through intOrZero and dates through
 * getS2D first.
 */
public void
 setByName(final String name,
           final String strValue)
{
 if (name.compareToIgnoreCase("UserID")==0) {
    setUserID(strValue);
 }
 if (name.compareToIgnoreCase("AttachmentID")==0) {
    setAttachmentID(intOrZero(strValue));
 }
 if (name.compareToIgnoreCase("Description")==0) {
    setDescription(strValue);
 }
 if (name.compareToIgnoreCase("Note")==0) {
    setNote(strValue);
 }
 if (name.compareToIgnoreCase("FileName")==0) {
    setFileName(strValue);
 }
 if (name.compareToIgnoreCase("TagKey")==0) {
    setTagKey(strValue);
 }
 if (name.compareToIgnoreCase("TagValue")==0) {
    setTagValue(strValue);
 }
 if (name.compareToIgnoreCase("ReminderDBID")==0) {
    setReminderDBID(strValue);
 }
 if (name.compareToIgnoreCase("ReminderID")==0) {
    setReminderID(intOrZero(strValue));
 }
 if (name.compareToIgnoreCase("ManufacturerID")==0) {
    setManufacturerID(strValue);
 }
 if (name.compareToIgnoreCase("DistributorID")==0) {
    setDistributorID(strValue);
 }
 if (name.compareToIgnoreCase("ContactDBID")==0) {
    setContactDBID(strValue);
 }
 if (name.compareToIgnoreCase("ContactID")==0) {
    setContactID(intOrZero(strValue));
 }
 if (name.compareToIgnoreCase("UpdateUserID")==0) {
    setUpdateUserID(strValue);
 }
 if (name.compareToIgnoreCase("UpdateDate")==0) {
    setUpdateDate(getS2D(strValue));
 }
 if (name.compareToIgnoreCase("CreateUserID")==0) {
    setCreateUserID(strValue);
 }
 if (name.compareToIgnoreCase("CreateDate")==0) {
    setCreateDate(getS2D(strValue));
 }
}


/**
 * get the field value data as a string data value.
 */
public String
 get(final int columnIndex)
{
 // This numbering follows the DB_COL_ constants, like getFieldLength(int). For example, 7 means
 // TagKey; 6, the Attachment column, has no string form and returns null.
 if (columnIndex == 1) return getUserID();
 if (columnIndex == 2) return getAttachmentID()+"";
 if (columnIndex == 3) return getDescription();
 if (columnIndex == 4) return getNote();
 if (columnIndex == 5) return getFileName();
 if (columnIndex == DB_COL_TagKey) return getTagKey();
 if (columnIndex == DB_COL_TagValue) return getTagValue();
 if (columnIndex == DB_COL_ReminderDBID) return getReminderDBID();
 if (columnIndex == DB_COL_ReminderID) return getReminderID()+"";
 if (columnIndex == DB_COL_ManufacturerID) return getManufacturerID();
 if (columnIndex == DB_COL_DistributorID) return getDistributorID();
 if (columnIndex == DB_COL_ContactDBID) return getContactDBID();
 if (columnIndex == DB_COL_ContactID) return getContactID()+"";
 if (columnIndex == DB_COL_UpdateUserID) return getUpdateUserID();
 // Date columns are formatted by getD2S. Int columns are joined to empty text, so AttachmentID 0
 // becomes "0", not null.
 if (columnIndex == DB_COL_UpdateDate) return getD2S(getUpdateDate());
 if (columnIndex == DB_COL_CreateUserID) return getCreateUserID();
 if (columnIndex == DB_COL_CreateDate) return getD2S(getCreateDate());
 return null;
}


/**
 * get the max length for a field as a string data value.
 */
public int
 getFieldLength(final int columnIndex)
{
 // 32 and 255 are the limits the matching setters pass to testLenAndSet. -1 marks the int, Note,
 // Attachment and date columns and also any index outside 1 to 18, so a caller cannot tell an
 // unknown index from an unlimited column.
 if (columnIndex == 1) return 32;
 if (columnIndex == 2) return -1;
 if (columnIndex == 3) return 255;
 if (columnIndex == 4) return -1;
 if (columnIndex == 5) return 255;
 if (columnIndex == 6) return -1;
 if (columnIndex == 7) return 32;
 if (columnIndex == 8) return 32;
 if (columnIndex == 9) return 32;
 if (columnIndex == 10) return -1;
 if (columnIndex == 11) return 32;
 if (columnIndex == 12) return 32;
 if (columnIndex == 13) return 32;
 if (columnIndex == 14) return -1;
 if (columnIndex == 15) return 32;
 if (columnIndex == 16) return -1;
 if (columnIndex == 17) return 32;
 if (columnIndex == 18) return -1;
 return -1;
}

/**
 * The same limits as getFieldLength(int), looked up by case-insensitive name. An unknown name also
 * gives -1.
 */
public int
 getFieldLength(final String name)
{
 if (name.compareToIgnoreCase("UserID")==0) {
    return 32;
 }
 if (name.compareToIgnoreCase("AttachmentID")==0) {
    return -1;
 }
 if (name.compareToIgnoreCase("Description")==0) {
    return 255;
 }
 if (name.compareToIgnoreCase("Note")==0) {
    return -1;
 }
 if (name.compareToIgnoreCase("FileName")==0) {
    return 255;
 }
 if (name.compareToIgnoreCase("Attachment")==0) {
    return -1;
 }
 if (name.compareToIgnoreCase("TagKey")==0) {
    return 32;
 }
 if (name.compareToIgnoreCase("TagValue")==0) {
    return 32;
 }
 if (name.compareToIgnoreCase("ReminderDBID")==0) {
    return 32;
 }
 if (name.compareToIgnoreCase("ReminderID")==0) {
    return -1;
 }
 if (name.compareToIgnoreCase("ManufacturerID")==0) {
    return 32;
 }
 if (name.compareToIgnoreCase("DistributorID")==0) {
    return 32;
 }
 if (name.compareToIgnoreCase("ContactDBID")==0) {
    return 32;
 }
 if (name.compareToIgnoreCase("ContactID")==0) {
    return -1;
 }
 if (name.compareToIgnoreCase("UpdateUserID")==0) {
    return 32;
 }
 if (name.compareToIgnoreCase("UpdateDate")==0) {
    return -1;
 }
 if (name.compareToIgnoreCase("CreateUserID")==0) {
    return 32;
 }
 if (name.compareToIgnoreCase("CreateDate")==0) {
    return -1;
 }
 return -1;
}


/**
 * set a field value data as a string data value.
 */
public void
 set(final int columnIndex,
     final String strValue)
{
 // The same DB_COL_ numbering as get(int) applies here. Index 7 sets TagKey, and no index reaches
 // the attachment.
 if (columnIndex == 1) { setUserID(strValue); }
 // Numeric text goes through intOrZero before the int setter. For example, set(10, "7") reaches
 // setReminderID with the result for "7".
 if (columnIndex == 2) { setAttachmentID(intOrZero(strValue)); }
 if (columnIndex == 3) { setDescription(strValue); }
 if (columnIndex == 4) { setNote(strValue); }
 if (columnIndex == 5) { setFileName(strValue); }
 if (columnIndex == DB_COL_TagKey) { setTagKey(strValue); }
 if (columnIndex == DB_COL_TagValue) { setTagValue(strValue); }
 if (columnIndex == DB_COL_ReminderDBID) { setReminderDBID(strValue); }
 if (columnIndex == DB_COL_ReminderID) { setReminderID(intOrZero(strValue)); }
 if (columnIndex == DB_COL_ManufacturerID) { setManufacturerID(strValue); }
 if (columnIndex == DB_COL_DistributorID) { setDistributorID(strValue); }
 if (columnIndex == DB_COL_ContactDBID) { setContactDBID(strValue); }
 if (columnIndex == DB_COL_ContactID) { setContactID(intOrZero(strValue)); }
 if (columnIndex == DB_COL_UpdateUserID) { setUpdateUserID(strValue); }
 if (columnIndex == DB_COL_UpdateDate) { setUpdateDate(getS2D(strValue)); }
 if (columnIndex == DB_COL_CreateUserID) { setCreateUserID(strValue); }
 if (columnIndex == DB_COL_CreateDate) { setCreateDate(getS2D(strValue)); }
}


public String
 getSelectList()
{
 // Delegates to the static list so instance and static queries select the same columns in the same
 // order.
 return getSelectListS();
}
static public String
 getSelectListS()
{
 return conditionSelectListS(
     "USERID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
}

/**
 * Both this method and getTableNameS return the same literal, so instance and static queries
 * address one table.
 */
public String
 getTableName()
{
 return "CHSC_USER_ATTACHMENTS";
}
static public String
 getTableNameS()
{
 return "CHSC_USER_ATTACHMENTS";
}

public void
 clear(Connection conn)
    throws SQLException
{
 // Marks the object as not yet stored. bDirty is left as it was.
 bNew = true;
 strUserID = "";
 nAttachmentID = 0;
 strDescription = "";
 strNote = "";
 strFileName = "";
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
 // Both dates start from getDBTime with the given connection, which may be null when called from
 // the no-argument constructor.
 dateUpdateDate = getDBTime(conn);
 strCreateUserID = "";
 dateCreateDate = getDBTime(conn);
}

public void
 clearKeys(Connection conn)
    throws SQLException
{
 // Resets only the two key value fields. strKeyUserID and nKeyAttachmentID keep whatever they
 // held.
 bNew = true;
 strUserID = "";
 nAttachmentID = 0;
}


public void
 set(
    final ResultSet res)
	 throws SQLException
{
 // A freshly loaded row counts as stored and unchanged, so bNew and bDirty are both cleared before
 // any field is read.
 bNew = false;
 bDirty = false;
 // Reads go by position and assume the result set's columns follow getSelectListS. Each non-null
 // string passes through StringExtras.rtrim, and null stays null.
 strUserID = res.getString(1);
 if (strUserID != null) {
    strUserID = StringExtras.rtrim(strUserID);
 }
 // JDBC getInt returns 0 for SQL NULL, so a NULL AttachmentID cannot be told apart from 0 here.
 nAttachmentID = res.getInt(2);
 strDescription = res.getString(3);
 if (strDescription != null) {
    strDescription = StringExtras.rtrim(strDescription);
 }
 strNote = res.getString(4);
 if (strNote != null) {
    strNote = StringExtras.rtrim(strNote);
 }
 strFileName = res.getString(5);
 if (strFileName != null) {
    strFileName = StringExtras.rtrim(strFileName);
 }
 // Position 6, the Attachment column, is skipped, so blobAttachment keeps whatever it already
 // held.
 strTagKey = res.getString(7);
 if (strTagKey != null) {
    strTagKey = StringExtras.rtrim(strTagKey);
 }
 strTagValue = res.getString(8);
 if (strTagValue != null) {
    strTagValue = StringExtras.rtrim(strTagValue);
 }
 strReminderDBID = res.getString(9);
 if (strReminderDBID != null) {
    strReminderDBID = StringExtras.rtrim(strReminderDBID);
 }
 nReminderID = res.getInt(10);
 strManufacturerID = res.getString(11);
 if (strManufacturerID != null) {
    strManufacturerID = StringExtras.rtrim(strManufacturerID);
 }
 strDistributorID = res.getString(12);
 if (strDistributorID != null) {
    strDistributorID = StringExtras.rtrim(strDistributorID);
 }
 strContactDBID = res.getString(13);
 if (strContactDBID != null) {
    strContactDBID = StringExtras.rtrim(strContactDBID);
 }
 nContactID = res.getInt(14);
 strUpdateUserID = res.getString(15);
 if (strUpdateUserID != null) {
    strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
 }
 // The Timestamp is kept as-is in a java.util.Date field, since Timestamp extends Date; SQL NULL
 // stays null.
 dateUpdateDate = res.getTimestamp(16);
 strCreateUserID = res.getString(17);
 if (strCreateUserID != null) {
    strCreateUserID = StringExtras.rtrim(strCreateUserID);
 }
 dateCreateDate = res.getTimestamp(18);
 // Recording the loaded keys here is what lets a later update or delete find this row even after
 // the key setters change UserID or AttachmentID.
 strKeyUserID = strUserID;
 nKeyAttachmentID = nAttachmentID;
}


/*
copy all field values from another object of the same class.
*/

public void
 copyAll(
   final _CHSC_USER_ATTACHMENTS obj)
{
 // Only the eighteen value fields are copied. The key pair, bNew and bDirty stay this object's
 // own, so an update after copyAll still targets this object's previously recorded row.
 strUserID = obj.strUserID;
 nAttachmentID = obj.nAttachmentID;
 strDescription = obj.strDescription;
 strNote = obj.strNote;
 strFileName = obj.strFileName;
 // The BLOBField reference itself is assigned, so both objects hold one instance, the one built
 // with the source object as its owner.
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
 * insert the object's data into a new record.
 * note that the key fields must be set first.
 */
public void
 insert(
    Connection conn)
    throws SQLException
{
  // preInsert runs before the query is built, so anything it changes in the fields is what gets
  // written.
  preInsert(conn);
  String strQuery;
 // Seventeen columns and seventeen placeholders: ATTACHMENT is left out of the row insert and
 // written by blobAttachment.save afterward.
 strQuery =
    "INSERT INTO "+ getTableName() +
    "("+
     conditionSelectListS(
     "USERID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE"
      ) + 
    ")"+
    "VALUES("+
     "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"+
    ")";
  try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
 // Parameter indexes differ from the DB_COL_ numbering from TagKey on because Attachment is
 // absent. TagKey binds at 6 although DB_COL_TagKey is 7, and CreateDate binds at 17 although
 // DB_COL_CreateDate is 18.
 stmt.setString(1, strUserID);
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
 // A null date is bound as SQL NULL; otherwise the millisecond value is carried into a new
 // Timestamp.
 stmt.setTimestamp(15,
    dateUpdateDate==null ? null
                   : new java.sql.Timestamp(dateUpdateDate.getTime()));
 stmt.setString(16, strCreateUserID);
 stmt.setTimestamp(17,
    dateCreateDate==null ? null
                   : new java.sql.Timestamp(dateCreateDate.getTime()));
 stmt.execute();
    }
 // The keys are recorded only after the statement succeeds, so a failed insert leaves the previous
 // key pair and the flags unchanged and skips the attachment.
 strKeyUserID = strUserID;
 nKeyAttachmentID = nAttachmentID;
 // The attachment is saved after the row exists and after the key pair is current; its owner is
 // this object.
 blobAttachment.save(conn);
 bDirty = false; bNew = false;
 postInsert(conn);
}


/* update the object's data into a record.
 * use the "last set" data for the primary key.
 */
public void
 update(Connection conn)
    throws SQLException
{
  // The update reuses the insert's column order and parameter indexes, minus ATTACHMENT.
  preUpdate(conn);
  String strQuery;
 // The SET list ends with a space and the WHERE filter starts with one. The filter uses the
 // recorded keys, so the key columns themselves can be rewritten. For example, a row loaded as
 // UserID "u1", AttachmentID 4, then given setAttachmentID(5), is matched by u1 and 4 and stored
 // as u1 and 5.
 strQuery =
    "UPDATE "+ getTableName() +" SET "+
     conditionSelectListS(
    "USERID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? "
     ) +
    getWhereFilter(conn);
  try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
 stmt.setString(1, strUserID);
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
 stmt.setTimestamp(15,
    dateUpdateDate==null ? null
                   : new java.sql.Timestamp(dateUpdateDate.getTime()));
 stmt.setString(16, strCreateUserID);
 stmt.setTimestamp(17,
    dateCreateDate==null ? null
                   : new java.sql.Timestamp(dateCreateDate.getTime()));
 stmt.execute();
 strKeyUserID = strUserID;
 nKeyAttachmentID = nAttachmentID;
 // bDirty is cleared before blobAttachment.save, so if that save throws, the row is already
 // updated and the object reads as clean. bNew is not touched here.
 bDirty = false;
    }
 blobAttachment.save(conn);
 postUpdate(conn);
}


public String
 getWhereFilter(
    Connection conn)
{
 String strQuery;
 // The key values are quoted into literal SQL text through quote rather than bound as parameters.
 // update and delete both append this filter.
 strQuery = " WHERE UserID = " + quote(conn, strKeyUserID) + 
            " AND AttachmentID = " + quote(conn, nKeyAttachmentID);
 return strQuery;
}

/**
 * delete the data row from the database.
 */
public void
 delete(Connection conn)
   throws SQLException
{
  preDelete(conn);
  String strQuery;
  // A plain Statement suffices because the filter already carries the key values as literals.
  strQuery = "DELETE FROM "+ getTableName()
             + getWhereFilter(conn);
  try (Statement stmt = conn.createStatement()) {
 stmt.execute(strQuery);
    }
 // Only bDirty is cleared. bNew and the recorded keys keep their values after the row is gone.
 bDirty = false;
 postDelete(conn);
}

/* accessors */

public String getUserID() { return strUserID; }
public int getAttachmentID() { return nAttachmentID; }
public String getDescription() { return strDescription; }
public String getNote() { return strNote; }
public String getFileName() { return strFileName; }
/**
 * Reads go through blobAttachment and need a live connection, unlike the other getters, and may
 * throw any Exception.
 */
public byte [] getAttachment(Connection conn) throws Exception { return blobAttachment.getBytes(conn); } 
public File getAttachmentFile(Connection conn, String strFileName) throws Exception { return blobAttachment.getFile(conn,strFileName); } 
public String getTagKey() { return strTagKey; }
public String getTagValue() { return strTagValue; }
public String getReminderDBID() { return strReminderDBID; }
public int getReminderID() { return nReminderID; }
public String getManufacturerID() { return strManufacturerID; }
public String getDistributorID() { return strDistributorID; }
public String getContactDBID() { return strContactDBID; }
public int getContactID() { return nContactID; }
public String getUpdateUserID() { return strUpdateUserID; }
public Date getUpdateDate() { return dateUpdateDate; }
public String getCreateUserID() { return strCreateUserID; }
public Date getCreateDate() { return dateCreateDate; }

/**
 * modifiers.
 */
public void
 setUserID(String strUserID)
{
 // isChange decides whether the value differs. Only then is the value passed through testLenAndSet
 // with the same limit getFieldLength reports (32 here) and the object marked dirty, so setting an
 // equal value leaves bDirty untouched.
 if (isChange(this.strUserID,strUserID)) {
    this.strUserID = testLenAndSet(strUserID, 32);
    bDirty = true;
 }
}

public void
 setAttachmentID(int nAttachmentID)
{
 // Int fields compare with != directly, with no length limit.
 if (this.nAttachmentID != nAttachmentID) {
    this.nAttachmentID = nAttachmentID;
    bDirty = true;
 }
}

public void
 setDescription(String strDescription)
{
 if (isChange(this.strDescription,strDescription)) {
    this.strDescription = testLenAndSet(strDescription, 255);
    bDirty = true;
 }
}

public void
 setNote(String strNote)
{
 if (isChange(this.strNote,strNote)) {
    // -1 matches getFieldLength for Note, the value it reports for columns with no length limit.
    this.strNote = testLenAndSet(strNote, -1);
    bDirty = true;
 }
}

public void
 setFileName(String strFileName)
{
 if (isChange(this.strFileName,strFileName)) {
    this.strFileName = testLenAndSet(strFileName, 255);
    bDirty = true;
 }
}

/**
 * Unlike the other setters, both attachment setters mark the object dirty even when the content is
 * unchanged.
 */
public void setAttachment(byte[] bytes) { blobAttachment.set(bytes); bDirty = true; }
public void setAttachment(File file) { blobAttachment.set(file); bDirty = true; }

public void
 setTagKey(String strTagKey)
{
 if (isChange(this.strTagKey,strTagKey)) {
    this.strTagKey = testLenAndSet(strTagKey, 32);
    bDirty = true;
 }
}

public void
 setTagValue(String strTagValue)
{
 if (isChange(this.strTagValue,strTagValue)) {
    this.strTagValue = testLenAndSet(strTagValue, 32);
    bDirty = true;
 }
}

public void
 setReminderDBID(String strReminderDBID)
{
 if (isChange(this.strReminderDBID,strReminderDBID)) {
    this.strReminderDBID = testLenAndSet(strReminderDBID, 32);
    bDirty = true;
 }
}

public void
 setReminderID(int nReminderID)
{
 if (this.nReminderID != nReminderID) {
    this.nReminderID = nReminderID;
    bDirty = true;
 }
}

public void
 setManufacturerID(String strManufacturerID)
{
 if (isChange(this.strManufacturerID,strManufacturerID)) {
    this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
    bDirty = true;
 }
}

public void
 setDistributorID(String strDistributorID)
{
 if (isChange(this.strDistributorID,strDistributorID)) {
    this.strDistributorID = testLenAndSet(strDistributorID, 32);
    bDirty = true;
 }
}

public void
 setContactDBID(String strContactDBID)
{
 if (isChange(this.strContactDBID,strContactDBID)) {
    this.strContactDBID = testLenAndSet(strContactDBID, 32);
    bDirty = true;
 }
}

public void
 setContactID(int nContactID)
{
 if (this.nContactID != nContactID) {
    this.nContactID = nContactID;
    bDirty = true;
 }
}

public void
 setUpdateUserID(String strUpdateUserID)
{
 if (isChange(this.strUpdateUserID,strUpdateUserID)) {
    this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
    bDirty = true;
 }
}

public void
 setUpdateDate(Date dateUpdateDate)
{
 // Date setters apply no length check and keep the given Date instance.
 if (isChange(this.dateUpdateDate,dateUpdateDate)) {
    this.dateUpdateDate = dateUpdateDate;
    bDirty = true;
 }
}

public void
 setCreateUserID(String strCreateUserID)
{
 if (isChange(this.strCreateUserID,strCreateUserID)) {
    this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
    bDirty = true;
 }
}

public void
 setCreateDate(Date dateCreateDate)
{
 if (isChange(this.dateCreateDate,dateCreateDate)) {
    this.dateCreateDate = dateCreateDate;
    bDirty = true;
 }
}


/**
 * The caller owns the returned ResultSet. The Statement is closed when the ResultSet is.
 */
public static ResultSet
 getAllRowsR(
    Connection conn)
    throws SQLException
{
  // closeOnCompletion ties the Statement's life to the returned ResultSet, so the caller closes
  // only the ResultSet.
  Statement stmt; stmt = conn.createStatement();
  stmt.closeOnCompletion();
  String strQuery;
 strQuery = "SELECT "+ getSelectListS() 
	         + " FROM "+ getTableNameS();
  try
  {
    return stmt.executeQuery(strQuery);
  }
  catch (SQLException e)
  {
    // If the query fails, no ResultSet will ever close the statement, so it is closed here before
    // the exception is rethrown.
    stmt.close();
    throw e;
  }
}


public static ResultSet
 getMatchingRowsR(
    Connection conn,
    String strUserID,
    int nAttachmentID)
    throws SQLException
{
 String strWhere = " WHERE ";
  String strQuery;
 strQuery = "SELECT "+ getSelectListS() + " FROM "+ getTableNameS();
   // A null strUserID drops the UserID condition, so only AttachmentID filters. For example,
   // (null, 3) selects every user's rows with AttachmentID 3, while ("u1", 3) adds "UserID = ...
   // AND" before the AttachmentID test.
   if (strUserID != null) {
    strQuery += strWhere + " UserID = " + quote(conn, strUserID);
    strWhere = " AND ";
 }
 // AttachmentID is an int and cannot be null, so this condition is always appended; 0 matches only
 // rows whose AttachmentID is 0.
 strQuery += strWhere + " AttachmentID = " + quote(conn, nAttachmentID);
 strWhere = " AND ";
  // The Statement is created only after the query text is complete. Like getAllRowsR, the caller
  // owns the returned ResultSet, and closing it closes the statement.
  Statement stmt; stmt = conn.createStatement();
  stmt.closeOnCompletion();
  try
  {
    return stmt.executeQuery(strQuery);
  }
  catch (SQLException e)
  {
    // On failure, the statement is closed here because no result set exists to close it.
    stmt.close();
    throw e;
  }
}

}
