/*
 * Maps one row of CHSC_PAYMENT_ATTACHMENTS to typed fields and writes it back. Rows are read by
 * column position from a ResultSet whose columns follow getSelectListS. Inserts and updates send
 * the 18 scalar columns through prepared statements and then save the Attachment blob separately
 * through blobAttachment. Setters set bDirty only when a value really changes, and bNew marks an
 * object not yet read from or written to the table. The static finders return open ResultSets, and
 * the caller must close them.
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

/**
 * Row object for CHSC_PAYMENT_ATTACHMENTS, keyed by DBID, PaymentID and AttachmentID together. The
 * strKey/nKey fields hold the key as last read, inserted or updated, and the SQL filters use those fields
 * rather than the current values.
 */
public abstract class _CHSC_PAYMENT_ATTACHMENTS extends DBObject {

   /**
    * These 1-based positions follow the column order of getSelectListS, so set(ResultSet) can read
    * each column by its constant. They are also the numbering used by get(int), set(int,String)
    * and getFieldLength(int).
    */
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_PaymentID = 2;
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
    * The no-argument constructor leaves these at the Java defaults, null and 0, because clear and
    * clearKeys reset only the current fields. They get real values only from set(ResultSet),
    * insert or update.
    */
   protected String strKeyDBID;
   protected int nKeyPaymentID;
   protected int nKeyAttachmentID;
   /**
    * After clear these fields hold empty strings, zeros and getDBTime dates. After set(ResultSet)
    * a string or date field can be null where the column is SQL NULL.
    */
   protected  String strDBID;
   protected int nPaymentID;
   protected int nAttachmentID;
   protected  String strDescription;
   protected  String strNote;
   protected  String strFileName;
   /**
    * This is set at declaration so that the ResultSet constructor, which never calls clear, still
    * has a BLOBField. clear and copyAll replace the reference.
    */
   protected BLOBField blobAttachment = new BLOBField(this, "Attachment");
   protected  String strTagKey;
   protected  String strTagValue;
   protected  String strReminderDBID;
   protected int nReminderID;
   protected  String strManufacturerID;
   protected  String strDistributorID;
   protected  String strContactDBID;
   protected int nContactID;
   protected  String strUpdateUserID;
   protected Date dateUpdateDate;
   protected  String strCreateUserID;
   protected Date dateCreateDate;


   //Constructor that receives a ResultSet  
   public  _CHSC_PAYMENT_ATTACHMENTS(ResultSet rs) throws SQLException {
     set(rs);
   }

   //Constructor that indicates there is no data
   public _CHSC_PAYMENT_ATTACHMENTS() throws SQLException {
      // The connection passed is null, so both date fields come from getDBTime(null). clearKeys
      // then sets bNew and the three key fields to the same values clear has just given them.
      clear(null);
      clearKeys(null);
   }


   // return value of a field using the column name 
   public  String get(String strColumn) {
      // strColumn must not be null, because compareToIgnoreCase is called on it. Names match
      // case-insensitively, so "paymentid" finds PaymentID. Int columns become decimal text, so
      // nPaymentID 42 returns "42".
      if( strColumn.compareToIgnoreCase("DBID") == 0 ) return strDBID;
      if( strColumn.compareToIgnoreCase("PaymentID") == 0 ) return ""+nPaymentID;
      if( strColumn.compareToIgnoreCase("AttachmentID") == 0 ) return ""+nAttachmentID;
      if( strColumn.compareToIgnoreCase("Description") == 0 ) return strDescription;
      if( strColumn.compareToIgnoreCase("Note") == 0 ) return strNote;
      if( strColumn.compareToIgnoreCase("FileName") == 0 ) return strFileName;
      // The blob has no string form here. Its null cannot be told apart from the null returned for
      // an unknown name.
      if( strColumn.compareToIgnoreCase("Attachment") == 0 ) return null;
      if( strColumn.compareToIgnoreCase("TagKey") == 0 ) return strTagKey;
      if( strColumn.compareToIgnoreCase("TagValue") == 0 ) return strTagValue;
      if( strColumn.compareToIgnoreCase("ReminderDBID") == 0 ) return strReminderDBID;
      if( strColumn.compareToIgnoreCase("ReminderID") == 0 ) return ""+nReminderID;
      if( strColumn.compareToIgnoreCase("ManufacturerID") == 0 ) return strManufacturerID;
      if( strColumn.compareToIgnoreCase("DistributorID") == 0 ) return strDistributorID;
      if( strColumn.compareToIgnoreCase("ContactDBID") == 0 ) return strContactDBID;
      if( strColumn.compareToIgnoreCase("ContactID") == 0 ) return ""+nContactID;
      if( strColumn.compareToIgnoreCase("UpdateUserID") == 0 ) return strUpdateUserID;
      // Dates are turned into text by getD2S, the same conversion that get(int) uses.
      if( strColumn.compareToIgnoreCase("UpdateDate") == 0 ) return getD2S(dateUpdateDate);
      if( strColumn.compareToIgnoreCase("CreateUserID") == 0 ) return strCreateUserID;
      if( strColumn.compareToIgnoreCase("CreateDate") == 0 ) return getD2S(dateCreateDate);
      // return null if we don't have a field of this name
      return null;
   }

   // set field using name
   public void setByName(String strColumn, String val) {
      // Every test runs, because nothing returns early, but the names are distinct, so at most one
      // setter fires. An unknown name, or "Attachment", changes nothing and raises no error. Each
      // setter sets bDirty only if the value differs.
      if( strColumn.compareToIgnoreCase("DBID") == 0 ) setDBID(val);
      // Int columns take their value from intOrZero(val), the same conversion that set(int,String)
      // uses.
      if( strColumn.compareToIgnoreCase("PaymentID") == 0 ) setPaymentID(intOrZero(val));
      if( strColumn.compareToIgnoreCase("AttachmentID") == 0 ) setAttachmentID(intOrZero(val));
      if( strColumn.compareToIgnoreCase("Description") == 0 ) setDescription(val);
      if( strColumn.compareToIgnoreCase("Note") == 0 ) setNote(val);
      if( strColumn.compareToIgnoreCase("FileName") == 0 ) setFileName(val);
      if( strColumn.compareToIgnoreCase("TagKey") == 0 ) setTagKey(val);
      if( strColumn.compareToIgnoreCase("TagValue") == 0 ) setTagValue(val);
      if( strColumn.compareToIgnoreCase("ReminderDBID") == 0 ) setReminderDBID(val);
      if( strColumn.compareToIgnoreCase("ReminderID") == 0 ) setReminderID(intOrZero(val));
      if( strColumn.compareToIgnoreCase("ManufacturerID") == 0 ) setManufacturerID(val);
      if( strColumn.compareToIgnoreCase("DistributorID") == 0 ) setDistributorID(val);
      if( strColumn.compareToIgnoreCase("ContactDBID") == 0 ) setContactDBID(val);
      if( strColumn.compareToIgnoreCase("ContactID") == 0 ) setContactID(intOrZero(val));
      if( strColumn.compareToIgnoreCase("UpdateUserID") == 0 ) setUpdateUserID(val);
      // Date text is turned back into a Date by getS2D, the inverse partner of the getD2S call
      // used in get.
      if( strColumn.compareToIgnoreCase("UpdateDate") == 0 ) setUpdateDate(getS2D(val));
      if( strColumn.compareToIgnoreCase("CreateUserID") == 0 ) setCreateUserID(val);
      if( strColumn.compareToIgnoreCase("CreateDate") == 0 ) setCreateDate(getS2D(val));
   }

   // return value of a numbered field; the numbering here is the DB_COL constants
   public  String get(int nCol) {
      // This gives the same results as get(String) for the same column, but it reads through the
      // public getters instead of the fields.
      if( nCol == DB_COL_DBID ) return getDBID();
      // String concatenation renders the int in decimal, so 0 becomes "0" and never null.
      if( nCol == DB_COL_PaymentID ) return ""+getPaymentID();
      if( nCol == DB_COL_AttachmentID ) return ""+getAttachmentID();
      if( nCol == DB_COL_Description ) return getDescription();
      if( nCol == DB_COL_Note ) return getNote();
      if( nCol == DB_COL_FileName ) return getFileName();
      // The blob column (7) has no string form, so it returns null.
      if( nCol == DB_COL_TagKey ) return getTagKey();
      if( nCol == DB_COL_TagValue ) return getTagValue();
      if( nCol == DB_COL_ReminderDBID ) return getReminderDBID();
      if( nCol == DB_COL_ReminderID ) return ""+getReminderID();
      if( nCol == DB_COL_ManufacturerID ) return getManufacturerID();
      if( nCol == DB_COL_DistributorID ) return getDistributorID();
      if( nCol == DB_COL_ContactDBID ) return getContactDBID();
      if( nCol == DB_COL_ContactID ) return ""+getContactID();
      if( nCol == DB_COL_UpdateUserID ) return getUpdateUserID();
      if( nCol == DB_COL_UpdateDate ) return getD2S(getUpdateDate());
      if( nCol == DB_COL_CreateUserID ) return getCreateUserID();
      if( nCol == DB_COL_CreateDate ) return getD2S(getCreateDate());
      // return null if we don't have a field of this number
      return null;
   }

   // return column length  
   public int getFieldLength(int nCol) {
      // This uses the DB_COL numbering, with the blob at 7, like get(int) and set(int,String).
      // -1 comes back for numeric, date, Note and blob columns and for unknown numbers; setNote
      // passes the same -1 to testLenAndSet.
      if( nCol == DB_COL_DBID ) return 32;
      // Only the character columns have a positive width, 32 or 255. These are the same limits the
      // setters pass to testLenAndSet.
      if( nCol == DB_COL_PaymentID ) return -1;
      if( nCol == DB_COL_AttachmentID ) return -1;
      if( nCol == DB_COL_Description ) return 255;
      if( nCol == DB_COL_Note ) return -1;
      if( nCol == DB_COL_FileName ) return 255;
      if( nCol == DB_COL_Attachment ) return -1;
      if( nCol == DB_COL_TagKey ) return 32;
      if( nCol == DB_COL_TagValue ) return 32;
      if( nCol == DB_COL_ReminderDBID ) return 32;
      if( nCol == DB_COL_ReminderID ) return -1;
      if( nCol == DB_COL_ManufacturerID ) return 32;
      if( nCol == DB_COL_DistributorID ) return 32;
      if( nCol == DB_COL_ContactDBID ) return 32;
      if( nCol == DB_COL_ContactID ) return -1;
      if( nCol == DB_COL_UpdateUserID ) return 32;
      if( nCol == DB_COL_UpdateDate ) return -1;
      if( nCol == DB_COL_CreateUserID ) return 32;
      if( nCol == DB_COL_CreateDate ) return -1;
      // return -1 if we don't have a field of this number
      return -1;
   }

   // return column length  
   public int getFieldLength(String strColumn) {
      // This matches names case-insensitively and gives the same widths as getFieldLength(int). A
      // null strColumn throws NullPointerException.
      if( strColumn.compareToIgnoreCase("DBID") == 0 ) return 32;
      if( strColumn.compareToIgnoreCase("PaymentID") == 0 ) return -1;
      if( strColumn.compareToIgnoreCase("AttachmentID") == 0 ) return -1;
      if( strColumn.compareToIgnoreCase("Description") == 0 ) return 255;
      if( strColumn.compareToIgnoreCase("Note") == 0 ) return -1;
      if( strColumn.compareToIgnoreCase("FileName") == 0 ) return 255;
      if( strColumn.compareToIgnoreCase("Attachment") == 0 ) return -1;
      if( strColumn.compareToIgnoreCase("TagKey") == 0 ) return 32;
      if( strColumn.compareToIgnoreCase("TagValue") == 0 ) return 32;
      if( strColumn.compareToIgnoreCase("ReminderDBID") == 0 ) return 32;
      if( strColumn.compareToIgnoreCase("ReminderID") == 0 ) return -1;
      if( strColumn.compareToIgnoreCase("ManufacturerID") == 0 ) return 32;
      if( strColumn.compareToIgnoreCase("DistributorID") == 0 ) return 32;
      if( strColumn.compareToIgnoreCase("ContactDBID") == 0 ) return 32;
      if( strColumn.compareToIgnoreCase("ContactID") == 0 ) return -1;
      if( strColumn.compareToIgnoreCase("UpdateUserID") == 0 ) return 32;
      if( strColumn.compareToIgnoreCase("UpdateDate") == 0 ) return -1;
      if( strColumn.compareToIgnoreCase("CreateUserID") == 0 ) return 32;
      if( strColumn.compareToIgnoreCase("CreateDate") == 0 ) return -1;
      // return -1 if we don't have a field of this name
      return -1;
   }

   // set field using number; the numbering here is the DB_COL constants
   public void set(int nCol, String val) {
      // Each test is a plain if, not an else-if, but the constants are distinct, so a number
      // matches at most one setter. Unknown numbers are ignored.
      if( nCol == DB_COL_DBID ) setDBID(val);
      if( nCol == DB_COL_PaymentID ) setPaymentID(intOrZero(val));
      if( nCol == DB_COL_AttachmentID ) setAttachmentID(intOrZero(val));
      if( nCol == DB_COL_Description ) setDescription(val);
      if( nCol == DB_COL_Note ) setNote(val);
      if( nCol == DB_COL_FileName ) setFileName(val);
      // Same numbering as get(int): the blob column (7) cannot be set here.
      if( nCol == DB_COL_TagKey ) setTagKey(val);
      if( nCol == DB_COL_TagValue ) setTagValue(val);
      if( nCol == DB_COL_ReminderDBID ) setReminderDBID(val);
      if( nCol == DB_COL_ReminderID ) setReminderID(intOrZero(val));
      if( nCol == DB_COL_ManufacturerID ) setManufacturerID(val);
      if( nCol == DB_COL_DistributorID ) setDistributorID(val);
      if( nCol == DB_COL_ContactDBID ) setContactDBID(val);
      if( nCol == DB_COL_ContactID ) setContactID(intOrZero(val));
      if( nCol == DB_COL_UpdateUserID ) setUpdateUserID(val);
      if( nCol == DB_COL_UpdateDate ) setUpdateDate(getS2D(val));
      if( nCol == DB_COL_CreateUserID ) setCreateUserID(val);
      if( nCol == DB_COL_CreateDate ) setCreateDate(getS2D(val));
   }


   // return select list for object  
   public static String getSelectListS() {
      // ATTACHMENT is the seventh entry, in step with DB_COL_Attachment. Reordering this list
      // would break every positional read in set(ResultSet).
      return conditionSelectListS("DBID,PAYMENTID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
   }

   // return select list for object  
   public String getSelectList() {
      // The instance form lets code that holds a DBObject get the list without knowing this class.
      return getSelectListS();
   }

   public String getTableName() {
      // This returns the same name as getTableNameS. insert, update and delete build their SQL
      // from this instance form.
      return "CHSC_PAYMENT_ATTACHMENTS";
   }

   //return table for object  
   public static String getTableNameS() {
      return "CHSC_PAYMENT_ATTACHMENTS";
   }

   //clear fields and free all memory resources
   public void clear(Connection conn) throws SQLException {
      // This resets the object to a new, unsaved row. It does not reset bDirty, and it does not
      // touch the key snapshot, so getWhereFilter still names the row last read or written.
      bNew = true;
      strDBID = ""; 
      nPaymentID = 0; 
      nAttachmentID = 0; 
      strDescription = ""; 
      strNote = ""; 
      strFileName = ""; 
      // A fresh BLOBField drops any pending attachment bytes or file, instead of leaving them for
      // a later save.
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
      // Both dates are read through getDBTime with the given connection, so one clear can call it
      // twice.
      dateUpdateDate = getDBTime(conn);
      strCreateUserID = ""; 
      dateCreateDate = getDBTime(conn);
   }

   // clear the primary key fields
   public void clearKeys(Connection conn) throws SQLException {
      // Only the current key fields are reset. The strKey/nKey snapshot keeps its old values.
      bNew = true;
      strDBID = ""; 
      nPaymentID = 0; 
      nAttachmentID = 0; 
   }


   // Normal methods for persisting the object in the database 

   public void set( ResultSet rs) throws SQLException {
      // A row read from the database is treated as stored and unchanged, so a later save goes
      // through update rather than insert.
      bNew = false;
      bDirty = false;

      // Each column is read by its DB_COL position, so the ResultSet must have been produced with
      // getSelectListS column order.
      strDBID = rs.getString(DB_COL_DBID);
      // rtrim runs only on non-null values, so a SQL NULL stays null rather than becoming an empty
      // string.
      if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
      // By JDBC rules, getInt returns 0 for SQL NULL, so a NULL id cannot be told apart from 0.
      nPaymentID = rs.getInt(DB_COL_PaymentID);
      nAttachmentID = rs.getInt(DB_COL_AttachmentID);
      strDescription = rs.getString(DB_COL_Description);
      if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
      strNote = rs.getString(DB_COL_Note);
      if (strNote != null) strNote = StringExtras.rtrim(strNote);
      strFileName = rs.getString(DB_COL_FileName);
      if (strFileName != null) strFileName = StringExtras.rtrim(strFileName);
      // Column 7, ATTACHMENT, is not read here. blobAttachment keeps whatever it held before.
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
      // getTimestamp returns null for SQL NULL. The Timestamp is kept as a java.util.Date.
      dateUpdateDate = rs.getTimestamp(DB_COL_UpdateDate);
      strCreateUserID = rs.getString(DB_COL_CreateUserID);
      if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
      dateCreateDate = rs.getTimestamp(DB_COL_CreateDate);

      // set the keys from the primary key fields
      strKeyDBID = strDBID;
      nKeyPaymentID = nPaymentID;
      nKeyAttachmentID = nAttachmentID;
   }



   /**
    * This copies the column fields only. bNew, bDirty and the key snapshot stay as they were on
    * this object, so a later update still targets this object's own last-known row.
    */
   public void copyAll( _CHSC_PAYMENT_ATTACHMENTS src) {
      strDBID = src.strDBID; 
      nPaymentID = src.nPaymentID; 
      nAttachmentID = src.nAttachmentID; 
      strDescription = src.strDescription; 
      strNote = src.strNote; 
      strFileName = src.strFileName; 
      // This shares the reference, so both objects then use the one BLOBField, which was built
      // with src as its owner.
      blobAttachment = src.blobAttachment; 
      strTagKey = src.strTagKey; 
      strTagValue = src.strTagValue; 
      strReminderDBID = src.strReminderDBID; 
      nReminderID = src.nReminderID; 
      strManufacturerID = src.strManufacturerID; 
      strDistributorID = src.strDistributorID; 
      strContactDBID = src.strContactDBID; 
      nContactID = src.nContactID; 
      strUpdateUserID = src.strUpdateUserID; 
      dateUpdateDate = src.dateUpdateDate;
      strCreateUserID = src.strCreateUserID; 
      dateCreateDate = src.dateCreateDate;
   }

   /**
    * preInsert runs before the SQL is built, so values it changes are the ones written.
    */
   public void insert(Connection conn) throws SQLException {
      preInsert(conn);
      // ATTACHMENT is left out of this list. The 18 remaining columns line up one-to-one with the
      // 18 placeholders and the parameter indexes below.
      String strQuery = "INSERT INTO " + getTableName() + "(" +
      conditionSelectListS("DBID,PAYMENTID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") + ")" +
      "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      try (PreparedStatement insert = conn.prepareStatement(strQuery)) {
      insert.setString(1, strDBID);
      insert.setInt(2, nPaymentID);
      insert.setInt(3, nAttachmentID);
      insert.setString(4, strDescription);
      insert.setString(5, strNote);
      insert.setString(6, strFileName);
      insert.setString(7, strTagKey);
      insert.setString(8, strTagValue);
      insert.setString(9, strReminderDBID);
      insert.setInt(10, nReminderID);
      insert.setString(11, strManufacturerID);
      insert.setString(12, strDistributorID);
      insert.setString(13, strContactDBID);
      insert.setInt(14, nContactID);
      insert.setString(15, strUpdateUserID);
      // The Date becomes a java.sql.Timestamp with the same millisecond value. A null date binds
      // SQL NULL.
      insert.setTimestamp(16,dateUpdateDate==null?null:new java.sql.Timestamp(dateUpdateDate.getTime()));
      insert.setString(17, strCreateUserID);
      insert.setTimestamp(18,dateCreateDate==null?null:new java.sql.Timestamp(dateCreateDate.getTime()));
      // If execute throws, the try-with-resources closes the statement. The key snapshot, the blob
      // save and the flags below are then skipped.
      insert.execute();
      }

      // set the keys from the primary key fields
      strKeyDBID = strDBID;
      nKeyPaymentID = nPaymentID;
      nKeyAttachmentID = nAttachmentID;

      // save the blob fields after the insert
      blobAttachment.save(conn);

      // set object state variables
      bDirty = false;
      // bNew is cleared only after the blob save returns. If save throws, the scalar row already
      // exists, the key snapshot is set, and bNew stays true.
      bNew = false;
      postInsert(conn);
   }

   /**
    * The key snapshot is refreshed after a successful update, so after a key column is changed and written, getWhereFilter names the new key values.
    */
   public void update(Connection conn) 
   throws SQLException {
      preUpdate(conn);
      // The SET list includes the key columns, while the WHERE clause comes from the old snapshot.
      // For example, with snapshot AttachmentID 3 and nAttachmentID changed to 4, the row with 3
      // is rewritten to carry 4.
      String strQuery = "UPDATE " + getTableName() + " SET " +
      conditionSelectListS("DBID=?,PAYMENTID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") +
      getWhereFilter(conn);
      try (PreparedStatement update = conn.prepareStatement(strQuery)) {
      // The parameters use the same order and indexes as insert, with ATTACHMENT again excluded.
      update.setString(1, strDBID);
      update.setInt(2, nPaymentID);
      update.setInt(3, nAttachmentID);
      update.setString(4, strDescription);
      update.setString(5, strNote);
      update.setString(6, strFileName);
      update.setString(7, strTagKey);
      update.setString(8, strTagValue);
      update.setString(9, strReminderDBID);
      update.setInt(10, nReminderID);
      update.setString(11, strManufacturerID);
      update.setString(12, strDistributorID);
      update.setString(13, strContactDBID);
      update.setInt(14, nContactID);
      update.setString(15, strUpdateUserID);
      update.setTimestamp(16,dateUpdateDate==null?null:new java.sql.Timestamp(dateUpdateDate.getTime()));
      update.setString(17, strCreateUserID);
      update.setTimestamp(18,dateCreateDate==null?null:new java.sql.Timestamp(dateCreateDate.getTime()));
      update.execute();
      // These run only if execute returns, so a failed update leaves bDirty and the old snapshot
      // in place.
      bDirty = false;
      strKeyDBID = strDBID;
      nKeyPaymentID = nPaymentID;
      nKeyAttachmentID = nAttachmentID;
      }

      // The blob is saved after the statement is closed and after the snapshot refresh. postUpdate
      // is skipped if this save throws.
      blobAttachment.save(conn);
      postUpdate(conn);
   }


   // create object select filter
   public String getWhereFilter(Connection conn) {
      // Built from the key snapshot, not the current fields, so update can change DBID, PaymentID
      // or AttachmentID and still target the row that was read, inserted or last updated. Values go through
      // quote and are embedded in the SQL text.
      String strQuery =
      " WHERE " +
      "DBID = " + quote(conn, strKeyDBID) + " AND " +
      "PaymentID = " + quote(conn, nKeyPaymentID) + " AND " +
      "AttachmentID = " + quote(conn, nKeyAttachmentID);

      // For keys "A1", 7 and 3, the result is " WHERE DBID = " + quote(conn,"A1") + " AND
      // PaymentID = " + quote(conn,7) + " AND AttachmentID = " + quote(conn,3). The leading space
      // lets callers append it directly after the table name.
      return strQuery;
   }


   // delete the object's row from the database
   public void delete(Connection conn) throws SQLException {
      // The row is chosen by the key snapshot, not by the current key fields, so edits made since
      // the last read or write do not change which row is deleted.
      preDelete(conn);
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      // A plain Statement is enough here, because the filter already carries its values as SQL
      // text.
      try (Statement stmt = conn.createStatement()) {
         stmt.execute(strQuery);
      }

      // set object state
      bDirty = false;
      // Only bDirty is reset before postDelete. The field values stay on the object.
      postDelete(conn);
   }


   // get statements
   public String getDBID() { return strDBID; }
   /**
    * String getters can return null after set(ResultSet) read a SQL NULL. Int getters then return
    * 0.
    */
   public int getPaymentID() { return nPaymentID; }
   public int getAttachmentID() { return nAttachmentID; }
   public String getDescription() { return strDescription; }
   public String getNote() { return strNote; }
   public String getFileName() { return strFileName; }
   /**
    * Attachment data is fetched through blobAttachment with the caller's connection, not from the
    * fields filled by set(ResultSet).
    */
   public byte[] getAttachment(Connection conn) throws Exception { return blobAttachment.getBytes(conn); }
   public File getAttachmentFile(Connection conn, String strFileName) throws Exception { return blobAttachment.getFile(conn, strFileName); }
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


   // set statements
   public void setDBID(String val) { if (isChange(strDBID,val)) { strDBID = testLenAndSet(val,32); bDirty = true; } }
   /**
    * Int setters compare with !=, so assigning the current value leaves bDirty unchanged.
    */
   public void setPaymentID(int val) { if (nPaymentID != val) { nPaymentID = val; bDirty = true; } }
   public void setAttachmentID(int val) { if (nAttachmentID != val) { nAttachmentID = val; bDirty = true; } }
   /**
    * String setters pass the new value through testLenAndSet with the column width that
    * getFieldLength reports, for example 255 here and 32 for the id columns.
    */
   public void setDescription(String val) { if (isChange(strDescription,val)) { strDescription = testLenAndSet(val,255); bDirty = true; } }
   public void setNote(String val) { if (isChange(strNote,val)) { strNote = testLenAndSet(val,-1); bDirty = true; } }
   public void setFileName(String val) { if (isChange(strFileName,val)) { strFileName = testLenAndSet(val,255); bDirty = true; } }
   /**
    * Blob setters always set bDirty, even when the new content equals the old. The data reaches
    * the table only at the next insert or update.
    */
   public void setAttachment(byte[] bytes) { blobAttachment.set(bytes); bDirty = true; }
   public void setAttachment(File file) { blobAttachment.set(file); bDirty = true; }
   public void setTagKey(String val) { if (isChange(strTagKey,val)) { strTagKey = testLenAndSet(val,32); bDirty = true; } }
   public void setTagValue(String val) { if (isChange(strTagValue,val)) { strTagValue = testLenAndSet(val,32); bDirty = true; } }
   public void setReminderDBID(String val) { if (isChange(strReminderDBID,val)) { strReminderDBID = testLenAndSet(val,32); bDirty = true; } }
   public void setReminderID(int val) { if (nReminderID != val) { nReminderID = val; bDirty = true; } }
   public void setManufacturerID(String val) { if (isChange(strManufacturerID,val)) { strManufacturerID = testLenAndSet(val,32); bDirty = true; } }
   public void setDistributorID(String val) { if (isChange(strDistributorID,val)) { strDistributorID = testLenAndSet(val,32); bDirty = true; } }
   public void setContactDBID(String val) { if (isChange(strContactDBID,val)) { strContactDBID = testLenAndSet(val,32); bDirty = true; } }
   public void setContactID(int val) { if (nContactID != val) { nContactID = val; bDirty = true; } }
   public void setUpdateUserID(String val) { if (isChange(strUpdateUserID,val)) { strUpdateUserID = testLenAndSet(val,32); bDirty = true; } }
   /**
    * Date setters store the reference as given, with no length check.
    */
   public void setUpdateDate(Date val) { if (isChange(dateUpdateDate,val)) { dateUpdateDate = val; bDirty = true; } }
   public void setCreateUserID(String val) { if (isChange(strCreateUserID,val)) { strCreateUserID = testLenAndSet(val,32); bDirty = true; } }
   public void setCreateDate(Date val) { if (isChange(dateCreateDate,val)) { dateCreateDate = val; bDirty = true; } }

   // get all rows in the table as a ResultSet 
   public static ResultSet getAllRowsR( Connection conn) throws SQLException {
      // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
      Statement stmt = conn.createStatement();
      // This is done before executeQuery, so the statement is tied to the returned ResultSet from
      // the start.
      stmt.closeOnCompletion();
      // There is no WHERE clause, so every row is returned, including its ATTACHMENT column.
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try {
         ResultSet rs = stmt.executeQuery(strQuery);
         return rs;
      } catch (SQLException e) {
         // On failure nobody else holds the statement, so it is closed here before the exception
         // is rethrown.
         stmt.close();
         throw e;
      }
   }

   // search for matching rows and return them as a ResultSet
   public static ResultSet getMatchingRowsR( Connection conn, String strDBID, int nPaymentID, int nAttachmentID) throws SQLException {
      // A null strDBID drops the DBID condition. PaymentID and AttachmentID are always filtered,
      // so 0 means 0, not "any". For example, (null, 5, 2) gives " WHERE  PaymentID = " +
      // quote(conn,5) + " AND  AttachmentID = " + quote(conn,2).
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if (strDBID != null) { strQuery += strWhere + " DBID = " + quote(conn,strDBID); strWhere = " AND "; }
      strQuery += strWhere + " PaymentID = " + quote(conn,nPaymentID); strWhere = " AND ";
      strQuery += strWhere + " AttachmentID = " + quote(conn,nAttachmentID); strWhere = " AND ";
      // As in getAllRowsR, closing the returned ResultSet also closes this statement, so the
      // caller owns the ResultSet and must close it.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try {
         ResultSet rs = stmt.executeQuery(strQuery);
         return rs;
      } catch (SQLException e) {
         // If the query fails, the statement is closed here and the exception reaches the caller
         // unchanged.
         stmt.close();
         throw e;
      }
   }
}
