/*
 * Represents one attachment stored against a batch and exposes it through the IAttachment
 * interface. The creating constructor copies the batch's keys, draws a new attachment ID from a
 * sequence and stamps the create and update user and database time. The ResultSet constructor
 * loads an existing row instead. Bytes and files pass through AttachmentAttributes helpers on the
 * way in and out, and a file-backed attachment is cached in fileAttachment. insert, update and
 * delete call the superclass first and then report the change to SyncTrigger with the table name
 * and the row's DBID, batch ID and attachment ID.
 */
package ixraren.chs.payments;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_BATCH_ATTACHMENTS;
import ixraren.sql.SQL;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.sql.query.Sequence;

/**
 * Attachments file for batch payments.
 */

public class CHSC_BATCH_ATTACHMENTS extends _CHSC_BATCH_ATTACHMENTS implements IAttachment
{
  /**
   * Context captured at construction; the no-argument getAttachment reads and commits through it,
   * so it must not be null for that call.
   */
  UserContext context;

  public String getType() {
    AttachmentAttributes aa = new AttachmentAttributes(this); return aa.getType();
  }

  /**
   * Builds a new, unsaved attachment for the given batch. Fields are cleared first, so every value
   * set below survives. The row still has to be inserted separately.
   */
  public CHSC_BATCH_ATTACHMENTS(UserContext context, CHSC_BATCH batch) throws SQLException
  {
    this.context = context;
    Connection conn = context.getAnyConnection();
    Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
    clear(conn);
    setBatchID(batch.getBatchID());
    setDBID(batch.getDBID());
    // The attachment ID is the next value of the sequence named "Attachment", which is kept in
    // CHSC_SQL_SEQUENCE.
    setAttachmentID(seq.getNextValue(true));
    // getDBTime is called once for the update date and again for the create date, so the two
    // stamps come from separate database reads.
    setUpdateDate(getDBTime(conn));
    setUpdateUserID(context.getUserID());
    setCreateDate(getDBTime(conn));
    setCreateUserID(context.getUserID());
  }
  /**
   * Asks the database for the length of the stored Attachment value for this row, matched on DBID,
   * batch ID and attachment ID together. Quote supplies the length function for the connection's
   * database. It uses the context argument, not the field.
   */
  public int getSize(UserContext context) {
    Quote q = Quote.getInstance(context.getAnyConnection());
    return SQL.getInt(context.getAnyConnection(),
      " SELECT "+ q.fnBlobLength("Attachment") + " " +
      "FROM CHSC_BATCH_ATTACHMENTS " +
      " WHERE DBID = " + quote(getDBID()) + " " +
      "AND BATCHID = " + getBatchID() + " " +
      "AND ATTACHMENTID = " + getAttachmentID() );
  }
  /**
   * Wraps an existing row at the result set's current position; getBatchAttachments uses it for
   * each row it reads.
   */
  CHSC_BATCH_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException
  {
    this.context = context;
    set(res);
  }
  public void postDelete()
  {
  }
  // ***************************************************************************
  // Static methods
  public static ArrayList<IAttachment> getBatchAttachments(UserContext context, int nKeyBatchID) throws SQLException
  {
    // Filters on BATCHID alone, so rows sharing a batch ID under different DBIDs are all returned.
    // A batch with no attachments yields an empty list.
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();
    String strQuery = "SELECT " + CHSC_BATCH_ATTACHMENTS.getSelectListS() + " FROM CHSC_BATCH_ATTACHMENTS  WHERE BATCHID = " + nKeyBatchID;
    ResultSet res = stmt.executeQuery(strQuery);
    ArrayList<IAttachment> attachments = new ArrayList<IAttachment>();
    while (res.next())
      attachments.add(new CHSC_BATCH_ATTACHMENTS(context, res));
    close(res);
    return attachments;
  }
  // ***************************************************************************

  // IAttachment implementation 
  //------------------------------------------------------------------------------------------------
  public String getAttachedTo() { return "Batch"; }
  public String getDescription()  {  return super.getDescription(); }
  public void setDescription(java.lang.String description)  { super.setDescription(description); }
  public String getNote() { return super.getNote(); }
  public void setNote(java.lang.String note) { super.setNote(note); }

  //------------------------------------------------------------------------------------------------
  public boolean hasAttachment() {
    // Only a non-blank file name lets the blob be consulted. A name that is null or only spaces
    // reports false even when blob data exists.
    return ((getFileName() == null) || (getFileName().trim().length() == 0))
      ? false
      : blobAttachment.hasData();
  }
  public java.lang.String getFileName()  {  return super.getFileName();  }
  public void setFileName(java.lang.String fileName)  {  super.setFileName(fileName);  }
  /**
   * Stores the helper's form of the bytes and drops the cached file, so the next getAttachmentFile
   * writes a fresh copy from the database instead of returning the old file.
   */
  public void setAttachment(byte[] bytes)
  {
    AttachmentAttributes aa = new AttachmentAttributes(this);
    super.setAttachment(aa.setAttachmentHelper(bytes));
    fileAttachment = null;
  }

  /**
   * Reads with the stored context, then commits that context before returning the bytes.
   */
  public byte[] getAttachment() throws java.lang.Exception 
  {
    byte[] bytes = getAttachment(context);
    context.commit();
    return bytes;
  }

  public byte[] getAttachment(UserContext context) throws java.lang.Exception 
  {
    return getAttachment(context.getAnyConnection()); 
  }

  /**
   * Reads the raw column bytes, then passes them through the read-side AttachmentAttributes
   * helper; both getAttachment overloads that take a context end up here.
   */
  public byte[] getAttachment(Connection conn) throws java.lang.Exception
  { 
    byte[] bytes = super.getAttachment(conn);
    AttachmentAttributes aa = new AttachmentAttributes(this);
    return aa.getAttachmentHelper(bytes); 
  }

  /**
   * Unlike the byte version, this keeps the file as the cached copy that getAttachmentFile
   * returns.
   */
  public void setAttachment(java.io.File file)
  {
    AttachmentAttributes aa = new AttachmentAttributes(this);
    super.setAttachment(aa.setAttachmentHelper(file));
    fileAttachment = file;
  }
  File fileAttachment = null;
  /**
   * The cached file is reused only while it still exists on disk. Otherwise a temp file named
   * after getFileName is created, the superclass writes the stored data to its path, and the
   * helper's result becomes the new cache.
   */
  public java.io.File getAttachmentFile(Connection conn) throws java.lang.Exception
  {
    if ((fileAttachment == null) || !fileAttachment.exists())
    {
      File file = TempFile.createTempFile(getFileName());
      file = super.getAttachmentFile(conn, file.getAbsolutePath()); 

      AttachmentAttributes aa = new AttachmentAttributes(this);
      fileAttachment = aa.getAttachmentHelper(file);
    }
    return fileAttachment;
  }//------------------------------------------------------------------------------------------------
  /**
   * True only when the reminder DBID is non-null and non-empty; the reminder ID is not checked.
   */
  public boolean hasReminder() {
    return ((getReminderDBID() == null) || (getReminderDBID().length() == 0))
      ? false
      : true;
  }
  public String getReminderDBID()
  {
    return super.getReminderDBID();
  }
  public void setReminderDBID(java.lang.String reminderDBID) 
  {
    super.setReminderDBID(reminderDBID);
  }
  public int getReminderID() {
    return super.getReminderID();
  }
  public void setReminderID(int reminderID) 
  {
    super.setReminderID(reminderID);
  }
  public String getUpdateUserID() { return super.getUpdateUserID(); }
  public void setUpdateUserID(java.lang.String updateUserID) { super.setUpdateUserID(updateUserID); }
  public java.util.Date getUpdateDate() { return super.getUpdateDate(); }
  public void setUpdateDate(java.util.Date date) { super.setUpdateDate(date); }

  // new style ParentID
  public int getParentType() { return 10; }
  /**
   * The parent is the batch, identified by this row's DBID and batch ID.
   */
  public String getParentDBID() { return getDBID(); }
  public int getParentID() { return getBatchID(); }

  public String getTagKey() { return super.getTagKey(); }
  public void setTagKey(java.lang.String tagKey) { super.setTagKey(tagKey); }
  public String getTagValue() { return super.getTagValue(); }
  public void setTagValue(java.lang.String tagValue) { super.setTagValue(tagValue); }
  
  /**
   * Attachments carry no amounts, so sales, commission and amount paid are always null.
   */
  @Override
  public BigDecimal getSales() { return null; }
  @Override
  public BigDecimal getCommission() { return null; }
  @Override
  public BigDecimal getAmountPaid() { return null; }

  /**
   * The update date is refreshed from the database clock before the write. The last SyncTrigger
   * argument is 1 here, 2 in update and 3 in delete.
   */
  @Override
  public void insert(Connection conn) throws SQLException
  {
    setUpdateDate(getDBTime(conn));
    super.insert(conn);
    SyncTrigger.getInstance().didChange(conn, 
      "CHSC_BATCH_ATTACHMENTS",
      getDBID(), getBatchID(), getAttachmentID(), 3000, 1);
  }
  public void update(Connection conn) throws SQLException
  {
    setUpdateDate(getDBTime(conn));
    super.update(conn);
    SyncTrigger.getInstance().didChange(conn, 
      "CHSC_BATCH_ATTACHMENTS",
      getDBID(), getBatchID(), getAttachmentID(), 3000, 2);
  }
  /**
   * Delete leaves the update date as it is and reports with code 3 after the superclass removes
   * the row.
   */
  public void delete(Connection conn) throws SQLException
  {
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn, 
      "CHSC_BATCH_ATTACHMENTS",
      getDBID(), getBatchID(), getAttachmentID(), 3000, 3);
  }
}
