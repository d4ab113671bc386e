/*
 * Represents one file attached to a representative and adapts the generated table class to the
 * IAttachment interface. New instances take their AttachmentID from a named sequence and record
 * the creating user and the database time. Bytes and files pass through AttachmentAttributes both
 * when stored and when read back. The static finders select with getSelectListS2 so that listing
 * attachments does not fetch blob contents; the data is read later through
 * getAttachment(Connection) or getAttachmentFile. save and delete clear the distributor factory
 * cache and then report the change to SyncTrigger.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_REPRESENTATIVE_ATTACHMENTS;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.sql.query.Sequence;

public class
CHSC_REPRESENTATIVE_ATTACHMENTS
extends _CHSC_REPRESENTATIVE_ATTACHMENTS implements IAttachment
  {
  /**
   * Supplies connections to the finders and getSize, and the transaction that getAttachment()
   * commits.
   */
  UserContext context;
  /**
   * Objects built by the finders in this class come from getSelectListS2 queries, so their
   * ATTACHMENT column was read as NULL.
   */
  CHSC_REPRESENTATIVE_ATTACHMENTS(UserContext context, ResultSet res)
         throws java.sql.SQLException
    {
    super();
    this.context = context;
    set(res);
    }
  public CHSC_REPRESENTATIVE_ATTACHMENTS(UserContext context, CHSC_REPRESENTATIVES rep)
         throws java.sql.SQLException
    {
    this.context = context;
    Connection conn = context.getAnyConnection();
    Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
    // clear runs before the keys and audit fields are set, so the values set below are not reset
    // by it.
    clear(conn);
    setRepresentativeID(rep.getRepresentativeID());
    setAttachmentID(seq.getNextValue(true));

    // getDBTime is called twice, so UpdateDate and CreateDate are two separate reads of the
    // database clock.
    setUpdateDate(getDBTime(conn));
    setUpdateUserID(context.getUserID());
    setCreateDate(getDBTime(conn));
    setCreateUserID(context.getUserID());
    }
  public void update(Connection conn)
         throws java.sql.SQLException
    {
    // Only UpdateDate is refreshed here; UpdateUserID keeps whatever value it already had.
    setUpdateDate(getDBTime(conn));
    super.update(conn);
    }
  public boolean hasAttachment()
    {
    // A null or whitespace-only file name counts as having no attachment, whatever the blob holds.
    // Otherwise the answer comes from blobAttachment.hasData().
    if(getFileName() == null || getFileName().trim().length() == 0)
      {
      return false;
      }
    else
      {
      return blobAttachment.hasData();
      }
    }
  public void setAttachment(byte[] bytes)
    {
    AttachmentAttributes aa =
      new AttachmentAttributes(this);
    // The bytes are stored as transformed by AttachmentAttributes. Clearing fileAttachment stops
    // getAttachmentFile from returning a file left by an earlier setAttachment(File).
    super.setAttachment(aa.setAttachmentHelper(bytes));
    fileAttachment = null;
    }
  public byte[] getAttachment()
    throws Exception
    {
    // The read runs on the held context, and the context is committed afterwards. That commit also
    // covers any other pending work on that context.
    byte[] bytes = getAttachment(context);
    context.commit();
    return bytes;
    }
  public byte[] getAttachment(UserContext context)
    throws Exception
    {
    // This parameter shadows the field, so the connection comes from the caller's context rather
    // than the one held by the object.
    return getAttachment(context.getAnyConnection());
    }
  public byte[] getAttachment(Connection conn)
    throws Exception
    {
    // Reads the stored bytes over conn and returns them after they pass through
    // AttachmentAttributes.getAttachmentHelper.
    byte[] bytes = super.getAttachment(conn);
    AttachmentAttributes aa =
      new AttachmentAttributes(this);
    return aa.getAttachmentHelper(bytes);
    }
  public void setAttachment(File file)
    {
    AttachmentAttributes aa =
      new AttachmentAttributes(this);
    super.setAttachment(aa.setAttachmentHelper(file));
    // The file is remembered so that getAttachmentFile returns it directly for as long as it still
    // exists on disk.
    fileAttachment = file;
    }
  File fileAttachment = null;
  public File getAttachmentFile(Connection conn)
    throws Exception
    {
    // A remembered file is reused only if it still exists. Otherwise the blob is written to a new
    // temporary file named after getFileName, that file goes through the helper, and the result is
    // remembered.
    if (fileAttachment == null || !fileAttachment.exists())
      {
      File file = TempFile.createTempFile(getFileName());
      file = super.getAttachmentFile(conn, file.getAbsolutePath());
      AttachmentAttributes aa = new AttachmentAttributes(this);
      fileAttachment = aa.getAttachmentHelper(file);
      }
    return fileAttachment;
    }
  public static CHSC_REPRESENTATIVE_ATTACHMENTS getAttachment(UserContext context,
                                  String strRepresentativeID, String strFileName)
         throws java.sql.SQLException
    {
    CHSC_REPRESENTATIVE_ATTACHMENTS att = null;
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();
    String strQuery = "SELECT " + getSelectListS2() +
    " FROM CHSC_REPRESENTATIVE_ATTACHMENTS WHERE REPRESENTATIVEID = " +
    quote(strRepresentativeID) + " AND FILENAME = " +
    quote(strFileName);
    ResultSet res = stmt.executeQuery(strQuery);
    // Every matching row is read and only the last one is kept. If a representative has two
    // attachments with the same file name, the later row in result order is returned; the result
    // is null when nothing matches.
    while(res.next())
      {
      att = new CHSC_REPRESENTATIVE_ATTACHMENTS(context, res);
      }
    close(res);
    return att;
    }
  public static CHSC_REPRESENTATIVE_ATTACHMENTS getAttachment(UserContext context,
                                  String strRepresentativeID, int nKeyAttachmentID)
         throws java.sql.SQLException
    {
    CHSC_REPRESENTATIVE_ATTACHMENTS att = null;
    ResultSet res =
            getMatchingRowsR(context.getAnyConnection(),
                             strRepresentativeID, nKeyAttachmentID);
    // As above, the last matching row wins, and the result is null when no row has this
    // representative and attachment ID.
    while(res.next())
      {
      att = new CHSC_REPRESENTATIVE_ATTACHMENTS(context, res);
      }
    close(res);
    return att;
    }
  /**
   * Returns the representative's attachments in result-set order, or an empty list when there are
   * none. None of them carries blob data.
   */
  public static ArrayList<IAttachment> getRepresentativeAttachments(UserContext context,
                                                         String strRepresentativeID)
    throws java.sql.SQLException
    {
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();
    String strQuery = "SELECT " + getSelectListS2() +
    " FROM CHSC_REPRESENTATIVE_ATTACHMENTS " +
    " WHERE REPRESENTATIVEID = " + quote(strRepresentativeID);
    ResultSet res = stmt.executeQuery(strQuery);
    ArrayList<IAttachment> list = new ArrayList<IAttachment>();
    while(res.next())
      {
      list.add(new CHSC_REPRESENTATIVE_ATTACHMENTS(context, res));
      }
    close(res);
    return list;
    }
  // Select list with the blob column replaced by NULL so the attachment data is not loaded
  public static String getSelectListS2()
    {
    // The replacement matches only when ATTACHMENT sits between two commas. For example,
    // "A,ATTACHMENT,B" becomes "A,NULL,B", but a list that starts or ends with ATTACHMENT is
    // returned unchanged, and the blob is then selected.
    return StringExtras.replace(getSelectListS(), ",ATTACHMENT,", ",NULL,");
    }
  public int getParentType()
    {
    return 0;
    }
  /**
   * Both getParentDBID and getDBID identify the owner by representative ID; the numeric parent ID
   * is fixed at -1.
   */
  public String getParentDBID()
    {
    return getRepresentativeID();
    }
  public int getParentID()
    {
    return -1;
    }
  public String getType()
    {
    // The type is computed by AttachmentAttributes from this object, not read from a stored
    // column.
    AttachmentAttributes aa =
      new AttachmentAttributes(this);
    return aa.getType();
    }
  public String getDBID()
    {
    return getRepresentativeID();
    }
  public String getTagKey()
    {
    return super.getTagKey();
    }
  public void setTagKey(String tagKey)
    {
    super.setTagKey(tagKey);
    }
  public String getTagValue()
    {
    return super.getTagValue();
    }
  public void setTagValue(String tagValue)
    {
    super.setTagValue(tagValue);
    }
  public int getSize(UserContext context)
    {
    // The length is taken with a separate query using Quote's blob-length function for the
    // connection's database, because loaded objects hold no blob data. The attachment ID is
    // appended unquoted, as a number.
    Quote q = Quote.getInstance(context.getAnyConnection());
    return SQL.getInt(context.getAnyConnection(),
                      " SELECT " + q.fnBlobLength("Attachment") +
                      " FROM CHSC_REPRESENTATIVE_ATTACHMENTS " +
                      " WHERE REPRESENTATIVEID = " + quote(getRepresentativeID()) +
                      " AND ATTACHMENTID = " + getAttachmentID());
    }
  public String getAttachedTo()
    {
    return "Representative";
    }
  public String getDescription()
    {
    return super.getDescription();
    }
  public void setDescription(String description)
    {
    super.setDescription(description);
    }
  public String getNote()
    {
    return super.getNote();
    }
  public void setNote(String note)
    {
    super.setNote(note);
    }
  public String getFileName()
    {
    return super.getFileName();
    }
  public void setFileName(String fileName)
    {
    super.setFileName(fileName);
    }
  public boolean hasReminder()
    {
    // Unlike hasAttachment, this check does not trim, so a whitespace-only reminder ID counts as a
    // reminder.
    if(getReminderDBID() == null || getReminderDBID().length() == 0)
      {
      return false;
      }
    else
      {
      return true;
      }
    }
  public String getReminderDBID()
    {
    return super.getReminderDBID();
    }
  public void setReminderDBID(String reminderDBID)
    {
    super.setReminderDBID(reminderDBID);
    }
  public int getReminderID()
    {
    return super.getReminderID();
    }
  public void setReminderID(int reminderID)
    {
    super.setReminderID(reminderID);
    }
  public String getUpdateUserID()
    {
    return super.getUpdateUserID();
    }
  public void setUpdateUserID(String updateUserID)
    {
    super.setUpdateUserID(updateUserID);
    }
  public Date getUpdateDate()
    {
    return super.getUpdateDate();
    }
  public void setUpdateDate(Date date)
    {
    super.setUpdateDate(date);
    }
  /**
   * These IAttachment members have no data in this table: the getters return null and
   * setDistributorID ignores its argument.
   */
  public BigDecimal getSales()
    {
    return null;
    }
  public void setDistributorID(String s)
    {
    }
  public String getDistributorID()
    {
    return null;
    }
  public BigDecimal getCommission()
    {
    return null;
    }
  public BigDecimal getAmountPaid()
    {
    return null;
    }
  public void save(Connection conn)
    throws java.sql.SQLException
    {
    // The distributor cache is cleared before the write, so it is cleared even when super.save
    // throws. SyncTrigger is told only after the write returns without an exception; save passes 2
    // as the last argument and delete passes 3.
    CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
    super.save(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_REPRESENTATIVE_ATTACHMENTS", getRepresentativeID(),
                                        0, getAttachmentID(),
                                        3000, 2);
    }
  public void delete(Connection conn)
    throws java.sql.SQLException
    {
    // Same order as save: clear the cache, delete the row, then notify SyncTrigger.
    CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_REPRESENTATIVE_ATTACHMENTS", getRepresentativeID(),
                                        0, getAttachmentID(),
                                        3000, 3);
    }
}
