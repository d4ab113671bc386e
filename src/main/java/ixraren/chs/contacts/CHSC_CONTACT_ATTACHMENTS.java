/*
 * Represents one attachment row keyed by DBID, contact ID and attachment ID, and exposes it
 * through IAttachment. Static finders build SELECT text, run it and turn each row into an object
 * that keeps the UserContext, which is later used for connections, commits and the user ID.
 * Attachment data passes through AttachmentAttributes helpers on both set and get, and a file read
 * from the database is cached in fileAttachment. insert, update and delete report to SyncTrigger
 * after the superclass write, passing 1, 2 or 3 as the last argument.
 */
package ixraren.chs.contacts;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_CONTACT_ATTACHMENTS;
import ixraren.sql.SQL;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.sql.Quote;
import norian.sql.query.Sequence;

public class CHSC_CONTACT_ATTACHMENTS extends _CHSC_CONTACT_ATTACHMENTS
  implements IAttachment
{
  /**
   * Used by getAttachment() and update, which take no context of their own.
   */
  UserContext context;

  public String getType()
  {
  AttachmentAttributes aa = new AttachmentAttributes(this);
    return(aa.getType());
  }

  CHSC_CONTACT_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException
  {
    this.context = context;
    set(res);
  }

  public String getContactDBID()
  {
    return(getDBID());
  }

  public void setContactDBID(String dbid)
  {
    setDBID(dbid);
  }

  /**
   * Asks the database for the stored blob length of this row, using the length function that Quote
   * supplies for the connected database.
   */
  public int getSize(UserContext context)
  {
    Quote q = Quote.getInstance(context.getAnyConnection());
    return(SQL.getInt(context.getAnyConnection(), " SELECT " +q.fnBlobLength("Attachment") +" FROM CHSC_CONTACT_ATTACHMENTS "
      +" WHERE DBID = " +quote(getDBID())
      +" AND CONTACTID = " +getContactID()
      +" AND ATTACHMENTID = " +getAttachmentID()));
  }

  /**
   * Builds a new row for contact cnts: the next value from the "Attachment" sequence becomes the
   * attachment ID, create and update fields get the database time and the context user, and DBID,
   * contact, manufacturer and distributor IDs come from the contact.
   */
  public CHSC_CONTACT_ATTACHMENTS(UserContext context, CHSC_CONTACTS cnts) throws SQLException
  {
  Connection conn;
  Sequence seq;

    this.context = context;
    conn = context.getAnyConnection();
    seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
    clear(conn);
    setDBID(cnts.getDBID());
    setContactID(cnts.getContactID());
    setAttachmentID(seq.getNextValue(true));
    setUpdateDate(getDBTime(conn));
    setUpdateUserID(context.getUserID());
    setCreateDate(getDBTime(conn));
    setCreateUserID(context.getUserID());
    setManufacturerID(cnts.getManufacturerID());
    setDistributorID(cnts.getDistributorID());
  }

  public static CHSC_CONTACT_ATTACHMENTS getAttachment(UserContext context, String strKeyDBID, int nKeyContactID, int nKeyAttachmentID) throws SQLException
  {
  CHSC_CONTACT_ATTACHMENTS att = null;
  ResultSet res = getMatchingRowsR(context.getAnyConnection(), strKeyDBID, nKeyContactID, nKeyAttachmentID);

    // The loop body is empty and the update step builds an object for each row, so att ends as the
    // last row read, or null when nothing matches.
    for (;res.next(); att = new CHSC_CONTACT_ATTACHMENTS(context, res))
      ;
    close(res);
    return(att);
  }

  public static ArrayList<IAttachment> loadAttachmentsV(UserContext context, String strQuery) throws SQLException
  {
  Connection conn = context.getAnyConnection();
  ResultSet res = conn.createStatement().executeQuery(strQuery);
  ArrayList<IAttachment> list = new ArrayList<IAttachment>();

    for (;res.next(); list.add(new CHSC_CONTACT_ATTACHMENTS(context, res)))
      ;
    close(res);
    return(list);
  }

  public static ArrayList<IAttachment> getContactAttachments(UserContext context, String strKeyDBID, int nKeyContactID) throws SQLException
  {
  // Returns every attachment of the contact as IAttachment objects, in whatever order the database
  // yields them.
  String strQuery = "SELECT " +getSelectListS()
      +" FROM CHSC_CONTACT_ATTACHMENTS "
      +" WHERE DBID = " +quote(strKeyDBID)
      +" AND CONTACTID = " +quote(nKeyContactID);

    return(loadAttachmentsV(context, strQuery));
  }

  /**
   * Both date bounds are inclusive, and the newest attachments come first.
   */
  public static ArrayList<IAttachment> getContactAttachments(UserContext context, CHSC_CONTACTS cnt, Date dateStart, Date dateEnd) throws SQLException
  {
  Connection conn = context.getAnyConnection();
  String strQuery = "SELECT " +getSelectListS()
      +" FROM CHSC_CONTACT_ATTACHMENTS "
      +" WHERE DBID = " +quote(cnt.getDBID())
      +" AND ContactID = " +cnt.getContactID()
      +" AND CreateDate >= " +quote(conn, dateStart)
      +" AND CreateDate <= " +quote(conn, dateEnd)
      +" ORDER BY CreateDate DESC";

    return(loadAttachmentsV(context, strQuery));
  }

  /**
   * Returns the first row whose file name matches strFile under the database LIKE operator and
   * that has a non-null blob; linguistic comparison is switched on only around this query.
   */
  public static CHSC_CONTACT_ATTACHMENTS getSpecializationAttachment(UserContext context, String strKeyDBID, int nKeyContactID, String strFile) throws SQLException
  {
  CHSC_CONTACT_ATTACHMENTS att = null;
  Connection conn = context.getAnyConnection();
  Statement stmt = conn.createStatement();
  Quote q = Quote.getInstance(conn);

    q.startLiguisticCompare(conn);
  String strQuery = "SELECT " +getSelectListS()
      +" FROM CHSC_CONTACT_ATTACHMENTS "
      +" WHERE DBID = " +q.quote(strKeyDBID)
      +" AND CONTACTID = " +q.quote(nKeyContactID)
      +" AND FILENAME " +q.getLIKE() +q.quote(strFile)
      +" AND ATTACHMENT IS NOT NULL";
  ResultSet res = stmt.executeQuery(strQuery);

    if (res.next())
      att = new CHSC_CONTACT_ATTACHMENTS(context, res);
    close(res);
    q.endLiguisticCompare(conn);
    return(att);
  }

  /**
   * nKeyQuoteID is matched against the ContactID column.
   */
  public static CHSC_CONTACT_ATTACHMENTS[] getKeys(UserContext context, String strKeyDBID, int nKeyQuoteID) throws SQLException
  {
  Quote q = Quote.getInstance(context.getAnyConnection());

    q.startLiguisticCompare(context.getAnyConnection());
    // Skips blank tag keys and keys of the form %Z...%
  String strQuery = "SELECT " +getSelectListS()
      +" FROM CHSC_CONTACT_ATTACHMENTS "
      +" WHERE DBID = " +quote(strKeyDBID)
      +" AND ContactID = "  +quote(nKeyQuoteID)
      +" AND TagKey > ' ' "
      +" AND TagKey NOT " +q.getLIKE() +" '[%]Z%[%]'";

    try
    {
      return(loadObjects(context, strQuery));
    }
    finally
    {
      // Runs in finally, so comparison mode is reset even when the query throws.
      q.endLiguisticCompare(context.getAnyConnection());
    }
  }

  public static CHSC_CONTACT_ATTACHMENTS getTagAttachment(UserContext context, String strKeyDBID, int nKeyContactID, String strTag) throws SQLException
  {
  Connection conn = context.getAnyConnection();
  CHSC_CONTACT_ATTACHMENTS att = null;

    // Exact TAGKEY match; only the first row is used, and try-with-resources closes the statement
    // and result set.
    String strQuery = "SELECT " +getSelectListS()
      +" FROM CHSC_CONTACT_ATTACHMENTS "
      +"WHERE DBID = " +quote(strKeyDBID)
      +" AND ContactID = " +quote(nKeyContactID)
      +" AND TAGKEY = " +quote(conn, strTag);

    try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
    {
      if (res.next())
        att = new CHSC_CONTACT_ATTACHMENTS(context, res);
    }
    return(att);
  }

  /**
   * Same row loading as loadAttachmentsV, but the list is copied into an array, which is empty
   * when nothing matches.
   */
  public static CHSC_CONTACT_ATTACHMENTS[] loadObjects(UserContext context, String strQuery) throws SQLException
  {
  Statement stmt = context.getAnyConnection().createStatement();
  ResultSet res = stmt.executeQuery(strQuery);
  ArrayList<IAttachment> list = new ArrayList<IAttachment>();
  CHSC_CONTACT_ATTACHMENTS billgates[];

    for (;res.next(); list.add(new CHSC_CONTACT_ATTACHMENTS(context, res)))
      ;
    close(res);
    billgates = new CHSC_CONTACT_ATTACHMENTS[list.size()];
    for (int nIndex = 0; nIndex < list.size(); nIndex++)
      billgates[nIndex] = (CHSC_CONTACT_ATTACHMENTS)list.get(nIndex);
    return(billgates);
  }

  public String getAttachedTo()
  {
    return("Contact");
  }

  public String getDescription()
  {
    return(super.getDescription());
  }

  public void setDescription(String description)
  {
    super.setDescription(description);
  }

  public String getNote()
  {
    return(super.getNote());
  }

  public void setNote(String note)
  {
    super.setNote(note);
  }

  /**
   * True only when a non-blank file name is set and the blob reports data.
   */
  public boolean hasAttachment()
  {
    if (getFileName() == null || getFileName().trim().length() == 0)
      return(false);
    return(blobAttachment.hasData());
  }

  public String getFileName()
  {
    return(super.getFileName());
  }

  public void setFileName(String fileName)
  {
    super.setFileName(fileName);
  }

  public void setAttachment(byte attachment[])
  {
  AttachmentAttributes aa = new AttachmentAttributes(this);

    super.setAttachment(aa.setAttachmentHelper(attachment));
    // Dropping the cached file makes the next getAttachmentFile build a new temp file rather than
    // return one tied to the old data.
    fileAttachment = null;
  }

  /**
   * Relies on the stored context and commits it after reading, so the object must have been built
   * with a context.
   */
  public byte[] getAttachment() throws Exception
  {
  byte bytes[] = getAttachment(context);

    context.commit();
    return(bytes);
  }

  public byte[] getAttachment(UserContext context) throws Exception
  {
    return(getAttachment(context.getAnyConnection()));
  }

  public byte[] getAttachment(Connection conn) throws Exception
  {
  byte bytes[] = super.getAttachment(conn);
  AttachmentAttributes aa = new AttachmentAttributes(this);

    // Bytes read from the database go through getAttachmentHelper before they are returned.
    return(aa.getAttachmentHelper(bytes));
  }

  public void setAttachment(File file)
  {
  AttachmentAttributes aa = new AttachmentAttributes(this);

    super.setAttachment(aa.setAttachmentHelper(file));
    // The given file becomes the cached copy, so getAttachmentFile returns it for as long as it
    // exists on disk.
    fileAttachment = file;
  }

  File fileAttachment = null;
  public File getAttachmentFile(Connection conn) throws Exception
  {
  File file;

    // The database is read only when there is no cached file or it has been deleted; the blob is
    // then written to a new temp file named after getFileName, and the helper's result is cached.
    if (fileAttachment == null || !fileAttachment.exists())
    {
      file = norian.io.TempFile.createTempFile(getFileName());
      file = super.getAttachmentFile(conn, file.getAbsolutePath());
      AttachmentAttributes aa = new AttachmentAttributes(this);
      fileAttachment = aa.getAttachmentHelper(file);
    }
    return(fileAttachment);
  }

  public boolean hasReminder()
  {
    // Both a non-null reminder DBID and a non-zero reminder ID are required.
    if (getReminderDBID() == null || getReminderID() == 0)
      return(false);
    return(true);
  }

  public String getReminderDBID()
  {
    return(super.getReminderDBID());
  }

  public void setReminderDBID(String reminderDBID)
  {
    super.setReminderDBID(reminderDBID);
  }

  public int getReminderID()
  {
    return(super.getReminderID());
  }

  public void setReminderID(int reminderID)
  {
    super.setReminderID(reminderID);
  }

  public String getUpdateUserID()
  {
    return(super.getUpdateUserID());
  }

  public void setUpdateUserID(String userID)
  {
    super.setUpdateUserID(userID);
  }

  public Date getUpdateDate()
  {
    return(super.getUpdateDate());
  }

  public void setUpdateDate(Date date)
  {
    super.setUpdateDate(date);
  }

  public int getParentType()
  {
    return(6);
  }

  public String getParentDBID()
  {
    return(getDBID());
  }

  public int getParentID()
  {
    return(getContactID());
  }

  public String getTagKey()
  {
    return(super.getTagKey());
  }

  public void setTagKey(String tagKey)
  {
    super.setTagKey(tagKey);
  }

  public String getTagValue()
  {
    return(super.getTagValue());
  }

  public void setTagValue(String tagValue)
  {
    super.setTagValue(tagValue);
  }

  public BigDecimal getSales()
  {
    // This type carries no money figures, so all three amount getters return null.
    return(null);
  }

  public BigDecimal getCommission()
  {
    return(null);
  }

  public BigDecimal getAmountPaid()
  {
    return(null);
  }

  public void insert(Connection conn) throws SQLException
  {
    // Only the update date is refreshed here; the create date and user keep the values set by the
    // constructor.
    setUpdateDate(getDBTime(conn));
    super.insert(conn);
    // Called only after the superclass insert returns, so a failed insert sends no change notice.
    SyncTrigger.getInstance().didChange(conn, "CHSC_CONTACT_ATTACHMENTS", getDBID(), getContactID(), getAttachmentID(), 3000, 1);
  }

  public void update(Connection conn) throws SQLException
  {
    setUpdateDate(getDBTime(conn));
    // Unlike insert, update also stamps the current user from the stored context.
    setUpdateUserID(context.getUserID());
    super.update(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_CONTACT_ATTACHMENTS", getDBID(), getContactID(), getAttachmentID(), 3000, 2);
  }

  public void delete(Connection conn) throws SQLException
  {
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_CONTACT_ATTACHMENTS", getDBID(), getContactID(), getAttachmentID(), 3000, 3);
  }
}
