/*
 * Maps one row of table CHSC_PO_ATTACHMENTS onto an abstract DBObject subclass. It keeps one Java
 * field per scalar column, a BLOBField for the binary attachment, and a separate copy of the three
 * key columns. Rows come in through set(ResultSet), usually from getAllRowsR or getMatchingRowsR,
 * whose select list names the columns in the same order as the DB_COL_* constants used as 1-based
 * read indexes. Setters clip strings with testLenAndSet to the lengths getFieldLength reports, and
 * they mark the object dirty only on a real change. insert and update run their pre/post hooks
 * around a PreparedStatement write and a separate BLOBField save; update and delete find the row
 * through getWhereFilter, which uses the saved keys.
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
 * Every field is protected, so a subclass can write it directly and skip the setters' dirty
 * tracking and length checks.
 */
public abstract class _CHSC_PO_ATTACHMENTS extends DBObject
{
   /**
    * The DB_COL_* constants are 1-based JDBC indexes in getSelectListS order, also used as column
    * ids by get(int), set(int, String) and getFieldLength(int). insert and update leave out
    * Attachment, so their parameter numbers drop by one after FileName: TagKey is DB_COL 8 but
    * statement parameter 7.
    */
   public static final int DB_COL_POID = 1;
   public static final int DB_COL_DBID = 2;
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

   // Keys
   protected int nKeyPOID;
   /**
    * The nKey* fields hold the key as last loaded, inserted or updated. getWhereFilter matches on them
    * rather than on the current values, so after a key setter runs, update and delete still
    * address the original row.
    */
   protected String strKeyDBID;
   protected int nKeyAttachmentID;

   // attributes
   protected int nPOID;
   protected String strDBID;
   protected int nAttachmentID;
   protected String strDescription;
   protected String strNote;
   protected String strFileName;
   /**
    * set(ResultSet) never reads column 7, so the bytes are reached only through this field with a
    * connection (getAttachment, getAttachmentFile), and they are written by its save call in
    * insert and update.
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
    * set(ResultSet) fills the two dates from getTimestamp, a Date subclass; insert and update turn
    * them back into Timestamp parameters.
    */
   protected Date dateUpdateDate;
   protected String strCreateUserID;
   protected Date dateCreateDate;


   /**
    * The cursor must already be on a row, because set reads by column index without calling
    * next().
    */
   public _CHSC_PO_ATTACHMENTS(ResultSet res) throws SQLException
   {
      set(res);
   }

   /**
    * clear(null) gives getDBTime no connection for the two dates. The nKey* fields keep their Java
    * defaults until set(ResultSet), insert or update assigns them.
    */
   public _CHSC_PO_ATTACHMENTS() throws SQLException
   {
      clear(null);
      clearKeys(null);
   }

   /**
    * Name matching ignores case, so "poid" and "POID" both return nPOID. Ints become text by
    * concatenation (42 gives "42") and dates go through getD2S. Attachment and unknown names both
    * return null, and a null name throws NullPointerException from compareToIgnoreCase.
    */
   public String get(String name)
   {
      if (name.compareToIgnoreCase("POID") == 0)
         return("" + nPOID);
      if (name.compareToIgnoreCase("DBID") == 0)
         return(strDBID);
      if (name.compareToIgnoreCase("AttachmentID") == 0)
         return("" + nAttachmentID);
      if (name.compareToIgnoreCase("Description") == 0)
         return(strDescription);
      if (name.compareToIgnoreCase("Note") == 0)
         return(strNote);
      if (name.compareToIgnoreCase("FileName") == 0)
         return(strFileName);
      if (name.compareToIgnoreCase("Attachment") == 0)
         return(null);  // need to get using blobAttachment
      if (name.compareToIgnoreCase("TagKey") == 0)
         return(strTagKey);
      if (name.compareToIgnoreCase("TagValue") == 0)
         return(strTagValue);
      if (name.compareToIgnoreCase("ReminderDBID") == 0)
         return(strReminderDBID);
      if (name.compareToIgnoreCase("ReminderID") == 0)
         return("" + nReminderID);
      if (name.compareToIgnoreCase("ManufacturerID") == 0)
         return(strManufacturerID);
      if (name.compareToIgnoreCase("DistributorID") == 0)
         return(strDistributorID);
      if (name.compareToIgnoreCase("ContactDBID") == 0)
         return(strContactDBID);
      if (name.compareToIgnoreCase("ContactID") == 0)
         return("" + nContactID);
      if (name.compareToIgnoreCase("UpdateUserID") == 0)
         return(strUpdateUserID);
      if (name.compareToIgnoreCase("UpdateDate") == 0)
         return(getD2S(dateUpdateDate));
      if (name.compareToIgnoreCase("CreateUserID") == 0)
         return(strCreateUserID);
      if (name.compareToIgnoreCase("CreateDate") == 0)
         return(getD2S(dateCreateDate));
      return(null);
   }

   /**
    * Every test runs, with no else, but the names differ so at most one setter fires. Going
    * through the setters keeps the length clipping and dirty tracking. Int columns are converted
    * with intOrZero and dates with getS2D. Attachment and unknown names change nothing.
    */
   public void setByName(String name, String strValue)
   {
      if (name.compareToIgnoreCase("POID") == 0)
         setPOID(intOrZero(strValue));
      if (name.compareToIgnoreCase("DBID") == 0)
         setDBID(strValue);
      if (name.compareToIgnoreCase("AttachmentID") == 0)
         setAttachmentID(intOrZero(strValue));
      if (name.compareToIgnoreCase("Description") == 0)
         setDescription(strValue);
      if (name.compareToIgnoreCase("Note") == 0)
         setNote(strValue);
      if (name.compareToIgnoreCase("FileName") == 0)
         setFileName(strValue);
      if (name.compareToIgnoreCase("TagKey") == 0)
         setTagKey(strValue);
      if (name.compareToIgnoreCase("TagValue") == 0)
         setTagValue(strValue);
      if (name.compareToIgnoreCase("ReminderDBID") == 0)
         setReminderDBID(strValue);
      if (name.compareToIgnoreCase("ReminderID") == 0)
         setReminderID(intOrZero(strValue));
      if (name.compareToIgnoreCase("ManufacturerID") == 0)
         setManufacturerID(strValue);
      if (name.compareToIgnoreCase("DistributorID") == 0)
         setDistributorID(strValue);
      if (name.compareToIgnoreCase("ContactDBID") == 0)
         setContactDBID(strValue);
      if (name.compareToIgnoreCase("ContactID") == 0)
         setContactID(intOrZero(strValue));
      if (name.compareToIgnoreCase("UpdateUserID") == 0)
         setUpdateUserID(strValue);
      if (name.compareToIgnoreCase("UpdateDate") == 0)
         setUpdateDate(getS2D(strValue));
      if (name.compareToIgnoreCase("CreateUserID") == 0)
         setCreateUserID(strValue);
      if (name.compareToIgnoreCase("CreateDate") == 0)
         setCreateDate(getS2D(strValue));
   }

   // Indexes here are the DB_COL_* constants; the Attachment column has no string form
   public String get(int column)
   {
      // Example: column 8 here is TagKey, as DB_COL_TagKey is 8, and column 7 (Attachment)
      // returns null.
      if (column == DB_COL_POID)
         return("" + getPOID());
      if (column == DB_COL_DBID)
         return(getDBID());
      if (column == DB_COL_AttachmentID)
         return("" + getAttachmentID());
      if (column == DB_COL_Description)
         return(getDescription());
      if (column == DB_COL_Note)
         return(getNote());
      if (column == DB_COL_FileName)
         return(getFileName());
      if (column == DB_COL_TagKey)
         return(getTagKey());
      if (column == DB_COL_TagValue)
         return(getTagValue());
      if (column == DB_COL_ReminderDBID)
         return(getReminderDBID());
      if (column == DB_COL_ReminderID)
         return("" + getReminderID());
      if (column == DB_COL_ManufacturerID)
         return(getManufacturerID());
      if (column == DB_COL_DistributorID)
         return(getDistributorID());
      if (column == DB_COL_ContactDBID)
         return(getContactDBID());
      if (column == DB_COL_ContactID)
         return("" + getContactID());
      if (column == DB_COL_UpdateUserID)
         return(getUpdateUserID());
      if (column == DB_COL_UpdateDate)
         return(getD2S(getUpdateDate()));
      if (column == DB_COL_CreateUserID)
         return(getCreateUserID());
      if (column == DB_COL_CreateDate)
         return(getD2S(getCreateDate()));
      return(null);
   }

   /**
    * The 32 and 255 limits are the same numbers the setters pass to testLenAndSet. -1 is returned
    * for ints, dates, Note, Attachment and unknown columns alike, so -1 cannot tell an unknown
    * column from one with no length limit.
    */
   public int getFieldLength(int column)
   {
      if (column == DB_COL_POID)
         return(-1);
      if (column == DB_COL_DBID)
         return(32);
      if (column == DB_COL_AttachmentID)
         return(-1);
      if (column == DB_COL_Description)
         return(255);
      if (column == DB_COL_Note)
         return(-1);
      if (column == DB_COL_FileName)
         return(255);
      if (column == DB_COL_Attachment)
         return(-1);
      if (column == DB_COL_TagKey)
         return(32);
      if (column == DB_COL_TagValue)
         return(32);
      if (column == DB_COL_ReminderDBID)
         return(32);
      if (column == DB_COL_ReminderID)
         return(-1);
      if (column == DB_COL_ManufacturerID)
         return(32);
      if (column == DB_COL_DistributorID)
         return(32);
      if (column == DB_COL_ContactDBID)
         return(32);
      if (column == DB_COL_ContactID)
         return(-1);
      if (column == DB_COL_UpdateUserID)
         return(32);
      if (column == DB_COL_UpdateDate)
         return(-1);
      if (column == DB_COL_CreateUserID)
         return(32);
      if (column == DB_COL_CreateDate)
         return(-1);
      return(-1);
   }

   /**
    * This is the same table keyed by case-insensitive name; it has to stay in step with
    * getFieldLength(int) and with the setter limits.
    */
   public int getFieldLength(String name)
   {
      if (name.compareToIgnoreCase("POID") == 0)
         return(-1);
      if (name.compareToIgnoreCase("DBID") == 0)
         return(32);
      if (name.compareToIgnoreCase("AttachmentID") == 0)
         return(-1);
      if (name.compareToIgnoreCase("Description") == 0)
         return(255);
      if (name.compareToIgnoreCase("Note") == 0)
         return(-1);
      if (name.compareToIgnoreCase("FileName") == 0)
         return(255);
      if (name.compareToIgnoreCase("Attachment") == 0)
         return(-1);
      if (name.compareToIgnoreCase("TagKey") == 0)
         return(32);
      if (name.compareToIgnoreCase("TagValue") == 0)
         return(32);
      if (name.compareToIgnoreCase("ReminderDBID") == 0)
         return(32);
      if (name.compareToIgnoreCase("ReminderID") == 0)
         return(-1);
      if (name.compareToIgnoreCase("ManufacturerID") == 0)
         return(32);
      if (name.compareToIgnoreCase("DistributorID") == 0)
         return(32);
      if (name.compareToIgnoreCase("ContactDBID") == 0)
         return(32);
      if (name.compareToIgnoreCase("ContactID") == 0)
         return(-1);
      if (name.compareToIgnoreCase("UpdateUserID") == 0)
         return(32);
      if (name.compareToIgnoreCase("UpdateDate") == 0)
         return(-1);
      if (name.compareToIgnoreCase("CreateUserID") == 0)
         return(32);
      if (name.compareToIgnoreCase("CreateDate") == 0)
         return(-1);
      return(-1);
   }

   // Indexes here are the DB_COL_* constants; the Attachment column has no string form
   public void set(int column, String strValue)
   {
      // Same index scheme as get(int): set(8, v) sets TagKey. No index reaches Attachment; only
      // setAttachment changes it.
      if (column == DB_COL_POID)
         setPOID(intOrZero(strValue));
      if (column == DB_COL_DBID)
         setDBID(strValue);
      if (column == DB_COL_AttachmentID)
         setAttachmentID(intOrZero(strValue));
      if (column == DB_COL_Description)
         setDescription(strValue);
      if (column == DB_COL_Note)
         setNote(strValue);
      if (column == DB_COL_FileName)
         setFileName(strValue);
      if (column == DB_COL_TagKey)
         setTagKey(strValue);
      if (column == DB_COL_TagValue)
         setTagValue(strValue);
      if (column == DB_COL_ReminderDBID)
         setReminderDBID(strValue);
      if (column == DB_COL_ReminderID)
         setReminderID(intOrZero(strValue));
      if (column == DB_COL_ManufacturerID)
         setManufacturerID(strValue);
      if (column == DB_COL_DistributorID)
         setDistributorID(strValue);
      if (column == DB_COL_ContactDBID)
         setContactDBID(strValue);
      if (column == DB_COL_ContactID)
         setContactID(intOrZero(strValue));
      if (column == DB_COL_UpdateUserID)
         setUpdateUserID(strValue);
      if (column == DB_COL_UpdateDate)
         setUpdateDate(getS2D(strValue));
      if (column == DB_COL_CreateUserID)
         setCreateUserID(strValue);
      if (column == DB_COL_CreateDate)
         setCreateDate(getS2D(strValue));
   }


   public String getSelectList()
   {
      return(getSelectListS());
   }

   /**
    * The order here must match the DB_COL_* constants, because set(ResultSet) reads by index.
    * ATTACHMENT sits at position 7 even though set skips it, which keeps TAGKEY at 8 and the later
    * columns aligned.
    */
   public static String getSelectListS()
   {
      return(conditionSelectListS("POID," +
                         "DBID," +
                         "ATTACHMENTID," +
                         "DESCRIPTION," +
                         "NOTE," +
                         "FILENAME," +
                         "ATTACHMENT," +
                         "TAGKEY," +
                         "TAGVALUE," +
                         "REMINDERDBID," +
                         "REMINDERID," +
                         "MANUFACTURERID," +
                         "DISTRIBUTORID," +
                         "CONTACTDBID," +
                         "CONTACTID," +
                         "UPDATEUSERID," +
                         "UPDATEDATE," +
                         "CREATEUSERID," +
                         "CREATEDATE"));
   }

   /**
    * insert, update and delete use this instance name, and the static queries use getTableNameS,
    * so the two strings must stay identical.
    */
   public String getTableName()
   {
       return("CHSC_PO_ATTACHMENTS");
   }

   public static String getTableNameS()
   {
       return("CHSC_PO_ATTACHMENTS");
   }

   /**
    * Resets every attribute to "" or 0, with both dates from getDBTime(conn), and sets bNew. It
    * does not touch bDirty or the nKey* copies, so a cleared object that was loaded earlier still
    * addresses its old row in getWhereFilter.
    */
   public void clear(Connection conn) throws SQLException
   {
      bNew = true;
      nPOID = 0;
      strDBID = "";
      nAttachmentID = 0;
      strDescription = "";
      strNote = "";
      strFileName = "";
      // A fresh BLOBField keeps any attachment set before the clear from being written by the next
      // insert or update's save call.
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

   public void clearKeys(Connection conn) throws SQLException
   {
      bNew = true;
      nPOID = 0;
      strDBID = "";
      nAttachmentID = 0;
   }

   /**
    * Each string is right-trimmed with StringExtras.rtrim, so "ABC   " from a padded column
    * becomes "ABC". SQL NULL strings stay null, not "" as clear gives. getInt turns SQL NULL into
    * 0, and getTimestamp leaves the dates null.
    */
   public void set(ResultSet res) throws SQLException
   {
      bNew = false;
      bDirty = false;

      nPOID = res.getInt(DB_COL_POID);
      strDBID = res.getString(DB_COL_DBID); if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
      nAttachmentID = res.getInt(DB_COL_AttachmentID);
      strDescription = res.getString(DB_COL_Description); if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
      strNote = res.getString(DB_COL_Note); if (strNote != null) strNote = StringExtras.rtrim(strNote);
      strFileName = res.getString(DB_COL_FileName); if (strFileName != null) strFileName = StringExtras.rtrim(strFileName);
      strTagKey = res.getString(DB_COL_TagKey); if (strTagKey != null) strTagKey = StringExtras.rtrim(strTagKey);
      strTagValue = res.getString(DB_COL_TagValue); if (strTagValue != null) strTagValue = StringExtras.rtrim(strTagValue);
      strReminderDBID = res.getString(DB_COL_ReminderDBID); if (strReminderDBID != null) strReminderDBID = StringExtras.rtrim(strReminderDBID);
      nReminderID = res.getInt(DB_COL_ReminderID);
      strManufacturerID = res.getString(DB_COL_ManufacturerID); if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
      strDistributorID = res.getString(DB_COL_DistributorID); if (strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
      strContactDBID = res.getString(DB_COL_ContactDBID); if (strContactDBID != null) strContactDBID = StringExtras.rtrim(strContactDBID);
      nContactID = res.getInt(DB_COL_ContactID);
      strUpdateUserID = res.getString(DB_COL_UpdateUserID); if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
      dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
      strCreateUserID = res.getString(DB_COL_CreateUserID); if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
      dateCreateDate = res.getTimestamp(DB_COL_CreateDate);

      // This key snapshot lets a later update or delete reach this row even after setPOID, setDBID
      // or setAttachmentID change the current values.
      nKeyPOID = nPOID;
      strKeyDBID = strDBID;
      nKeyAttachmentID = nAttachmentID;
    }

   /**
    * Copies the attributes only: nKey*, bNew and bDirty keep this object's values, so update still
    * targets this object's own row. blobAttachment and both Date objects are shared by reference
    * with obj, so setAttachment on either object changes the other's pending attachment.
    */
   public void copyAll(_CHSC_PO_ATTACHMENTS obj)
   {
      nPOID = obj.nPOID;
      strDBID = obj.strDBID;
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

   /**
    * preInsert runs before the statement is built, so values it sets are included. If execute
    * throws, try-with-resources closes the statement, and the keys, flags and blob stay as they
    * were.
    */
   public void insert(Connection conn) throws SQLException
   {
      preInsert(conn);
      String strQuery;

      // perform the insert; the attachment is saved separately
      strQuery =
         "INSERT INTO " + getTableName() +
           "(" + conditionSelectListS("POID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") +
           ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // The 18 placeholders follow the column list in the query, not the DB_COL_* numbers: from
      // TagKey on, each parameter number is one less than its constant.
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setInt(1,nPOID);
         stmt.setString(2,strDBID);
         stmt.setInt(3,nAttachmentID);
         stmt.setString(4,strDescription);
         stmt.setString(5,strNote);
         stmt.setString(6,strFileName);
         stmt.setString(7, strTagKey);
         stmt.setString(8, strTagValue);
         stmt.setString(9, strReminderDBID);
         stmt.setInt(10,nReminderID);
         stmt.setString(11, strManufacturerID);
         stmt.setString(12, strDistributorID);
         stmt.setString(13, strContactDBID);
         stmt.setInt(14,nContactID);
         stmt.setString(15, strUpdateUserID);
         // A null date goes in as SQL NULL; otherwise the Date's millisecond value becomes a
         // Timestamp.
         stmt.setTimestamp(16,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
         stmt.setString(17, strCreateUserID);
         stmt.setTimestamp(18,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
         stmt.execute();
      }
      // Update keys as needed
      nKeyPOID = nPOID;

      strKeyDBID = strDBID;

      nKeyAttachmentID = nAttachmentID;

      // If this save throws, the row is already inserted but bDirty and bNew keep their earlier
      // values and postInsert does not run.
      blobAttachment.save(conn);
      bDirty = false;
      bNew = false;

      postInsert(conn);
   }

   /**
    * The SET list writes all 18 columns, keys included, while the WHERE clause uses the saved
    * keys. Example: a row loaded with POID 5, then setPOID(6) and update, gives SET POID=6 ...
    * WHERE POID = 5, after which nKeyPOID becomes 6. bNew is not changed here.
    */
   public void update(Connection conn) throws SQLException
   {
      preUpdate(conn);
      String strQuery;

      strQuery =
         "UPDATE " + getTableName() +
          " SET " +
               conditionSelectListS("POID=?,DBID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") +
               getWhereFilter(conn);

      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setInt(1,nPOID);
         stmt.setString(2,strDBID);
         stmt.setInt(3,nAttachmentID);
         stmt.setString(4,strDescription);
         stmt.setString(5,strNote);
         stmt.setString(6,strFileName);
         stmt.setString(7, strTagKey);
         stmt.setString(8, strTagValue);
         stmt.setString(9, strReminderDBID);
         stmt.setInt(10,nReminderID);
         stmt.setString(11, strManufacturerID);
         stmt.setString(12, strDistributorID);
         stmt.setString(13, strContactDBID);
         stmt.setInt(14,nContactID);
         stmt.setString(15, strUpdateUserID);
         stmt.setTimestamp(16,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
         stmt.setString(17, strCreateUserID);
         stmt.setTimestamp(18,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
         stmt.execute();
         // These assignments sit inside the try after execute, so a failed update leaves bDirty
         // and the old key snapshot in place for a retry.
         bDirty = false;
         nKeyPOID = nPOID;
         strKeyDBID = strDBID;
         nKeyAttachmentID = nAttachmentID;
      }

      // The blob is saved after the key snapshot, so it follows the row even when this update
      // changed a key.
      blobAttachment.save(conn);
      postUpdate(conn);
   }

   /**
    * The three saved keys are embedded as literals through quote(conn, ...), not as parameters, so
    * update and delete put them straight into the query text. All three must match. A key value
    * that was never loaded, inserted or updated is still the Java default (0 or null).
    */
   public String getWhereFilter(Connection conn)
   {
      // Warning!  DO NOT set bDirty to false or clear bNew here.  If the id key(s)
      // change, we lose track of the old keys
      // build the query

      String strQuery = " WHERE " +
             "POID = " + quote(conn, nKeyPOID) + " AND " +
             "DBID = " + quote(conn, strKeyDBID) + " AND " +
             "AttachmentID = " + quote(conn, nKeyAttachmentID);
      return(strQuery);
   }

   /**
    * A plain Statement is enough because getWhereFilter already carries quoted literals. bNew and
    * the nKey* copies are left as they were after the delete.
    */
   public void delete(Connection conn) throws SQLException
   {
      preDelete(conn);

      // build the query
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
      {
         stmt.execute(strQuery);
      }

      bDirty = false;
      postDelete(conn);
   }

   public int getPOID()
   {
      return(nPOID);
   }

   public String getDBID()
   {
      return(strDBID);
   }

   public int getAttachmentID()
   {
      return(nAttachmentID);
   }

   public String getDescription()
   {
      return(strDescription);
   }

   public String getNote()
   {
      return(strNote);
   }

   public String getFileName()
   {
      return(strFileName);
   }

   /**
    * A connection is needed because the bytes come from blobAttachment, not from anything
    * set(ResultSet) loaded.
    */
   public byte[] getAttachment(Connection conn) throws Exception
   {
      return(blobAttachment.getBytes(conn));
   }
   
   /**
    * The strFileName parameter shadows the field: the argument is passed to getFile, not the
    * stored file name.
    */
   public File getAttachmentFile(Connection conn, String strFileName) throws Exception
   {
      return(blobAttachment.getFile(conn, strFileName));
   }
   

   public String getTagKey()
   {
      return(strTagKey);
   }

   public String getTagValue()
   {
      return(strTagValue);
   }

   public String getReminderDBID()
   {
      return(strReminderDBID);
   }

   public int getReminderID()
   {
      return(nReminderID);
   }

   public String getManufacturerID()
   {
      return(strManufacturerID);
   }

   public String getDistributorID()
   {
      return(strDistributorID);
   }

   public String getContactDBID()
   {
      return(strContactDBID);
   }

   public int getContactID()
   {
      return(nContactID);
   }

   public String getUpdateUserID()
   {
      return(strUpdateUserID);
   }

   public Date getUpdateDate()
   {
      return(dateUpdateDate);
   }

   public String getCreateUserID()
   {
      return(strCreateUserID);
   }

   public Date getCreateDate()
   {
      return(dateCreateDate);
   }

   /**
    * Changing a key here changes only the current value; nKeyPOID keeps the old one until insert,
    * update or set(ResultSet). Passing the same value leaves bDirty untouched.
    */
   public void setPOID(int nPOID)
   {
      if (this.nPOID != nPOID)
      {
         this.nPOID = nPOID;
         bDirty = true;
      }
   }

   /**
    * isChange decides whether anything happens, so setting an equal value neither clips it nor
    * marks the object dirty. The 32 matches getFieldLength for DBID.
    */
   public void setDBID(String strDBID)
   {
      if (isChange(this.strDBID, strDBID))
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
      if (isChange(this.strDescription, strDescription))
      {
         this.strDescription = testLenAndSet(strDescription,255);
         bDirty = true;
      }
   }

   /**
    * -1 is passed as the limit, the same value getFieldLength gives for Note.
    */
   public void setNote(String strNote)
   {
      if (isChange(this.strNote, strNote))
      {
         this.strNote = testLenAndSet(strNote,-1);
         bDirty = true;
      }
   }

   public void setFileName(String strFileName)
   {
      if (isChange(this.strFileName, strFileName))
      {
         this.strFileName = testLenAndSet(strFileName,255);
         bDirty = true;
      }
   }

   /**
    * Unlike the scalar setters there is no change check, so passing bytes always marks the object
    * dirty.
    */
   public void setAttachment(byte[] bytes)
   {
      blobAttachment.set(bytes);
      bDirty = true;
   }

   /**
    * This also marks the object dirty on every call; the file goes to the BLOBField and is saved
    * by the next insert or update.
    */
   public void setAttachment(File file)
   {
      blobAttachment.set(file);
      bDirty = true;
   }

   public void setTagKey(String strTagKey)
   {
      if (isChange(this.strTagKey, strTagKey))
      {
         this.strTagKey = testLenAndSet(strTagKey,32);
         bDirty = true;
      }
   }

   public void setTagValue(String strTagValue)
   {
      if (isChange(this.strTagValue, strTagValue))
      {
         this.strTagValue = testLenAndSet(strTagValue,32);
         bDirty = true;
      }
   }

   public void setReminderDBID(String strReminderDBID)
   {
      if (isChange(this.strReminderDBID, strReminderDBID))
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
      if (isChange(this.strManufacturerID, strManufacturerID))
      {
         this.strManufacturerID = testLenAndSet(strManufacturerID,32);
         bDirty = true;
      }
   }

   public void setDistributorID(String strDistributorID)
   {
      if (isChange(this.strDistributorID, strDistributorID))
      {
         this.strDistributorID = testLenAndSet(strDistributorID,32);
         bDirty = true;
      }
   }

   public void setContactDBID(String strContactDBID)
   {
      if (isChange(this.strContactDBID, strContactDBID))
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
      if (isChange(this.strUpdateUserID, strUpdateUserID))
      {
         this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
         bDirty = true;
      }
   }

   /**
    * The caller's Date object is stored as is, with no length check, so later changes to that
    * object show up here without setting bDirty.
    */
   public void setUpdateDate(Date dateUpdateDate)
   {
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
         this.strCreateUserID = testLenAndSet(strCreateUserID,32);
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
    * The caller owns the returned ResultSet; closing it also closes its Statement (closeOnCompletion).
    */
   public static ResultSet getAllRowsR(Connection conn) throws SQLException
   {
      // closeOnCompletion is set before the query runs, so on success the statement closes when
      // the caller closes the ResultSet. The catch closes it when executeQuery fails.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();

      String strQuery = "SELECT " + getSelectListS() +
                 " FROM " + getTableNameS();
      try
      {
         return(stmt.executeQuery(strQuery));
      }
      catch (SQLException e)
      {
         stmt.close();
         throw e;
      }
   }

   /**
    * POID and AttachmentID are always filtered, but DBID only when it is not null. Example: (5,
    * null, 2) gives WHERE POID = 5 AND AttachmentID = 2 and can return rows from every DBID.
    */
   public static ResultSet getMatchingRowsR(
         Connection conn, int nPOID,String strDBID,int nAttachmentID) throws SQLException
   {
       // build the query
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

      strQuery += strWhere + " POID = " + quote(conn, nPOID);  strWhere = " AND ";

      if (strDBID != null)
      {
         strQuery += strWhere + " DBID = " + quote(conn, strDBID);  strWhere = " AND ";
      }

      strQuery += strWhere + " AttachmentID = " + quote(conn, nAttachmentID);  strWhere = " AND ";


      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try
      {
         // The cursor starts before the first row; call next() before passing it to the
         // constructor or set(ResultSet). The caller closes it, which also closes the statement.
         return(stmt.executeQuery(strQuery));
      }
      catch (SQLException e)
      {
         stmt.close();
         throw e;
      }
   }


}
