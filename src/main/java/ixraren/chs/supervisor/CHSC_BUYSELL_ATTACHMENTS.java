/*
 * Represents one file attached to a buy/sell company identified by BSID, and exposes it through
 * IAttachment. Both constructors keep the UserContext that the no-argument getAttachment later
 * reads and commits on. The new-record constructor takes the next AttachmentID from a sequence and
 * stamps the create and update fields. Bytes and files pass through AttachmentAttributes helpers
 * on write and again on read, and getAttachmentFile caches its temp file in fileAttachment. save
 * and delete clear the distributor factory cache, run the base write, and then notify SyncTrigger
 * with the BSID and attachment id.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_BUYSELL_ATTACHMENTS;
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

public class CHSC_BUYSELL_ATTACHMENTS extends _CHSC_BUYSELL_ATTACHMENTS implements IAttachment
{
  
  @Override
  public String getType()
  {
    // The type is worked out by AttachmentAttributes from this row, not stored in a column of its
    // own.
    AttachmentAttributes attributes = new AttachmentAttributes(this);
    return attributes.getType();
    
  }
  @Override
  public String getDBID() 
  {
    // The database id is the parent company's BSID; getParentDBID returns the same value.
    return getBSID();
  }
  
  
  /**
   * Set by both constructors and used by the no-argument getAttachment. getSize takes its own
   * context argument instead.
   */
  UserContext context;

  CHSC_BUYSELL_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException
  {
    this.context = context;
    set(res);
  }
  
  @Override
  public int getSize(UserContext context)
  {
    Quote quoter = Quote.getInstance(context.getAnyConnection());
    // Asks the database for the blob length through the dialect function from Quote, so the bytes
    // are not loaded. Rows are matched on both BSID and AttachmentID.
    return SQL.getInt(context.getAnyConnection(), " SELECT " + quoter.fnBlobLength("Attachment") + " FROM CHSC_BUYSELL_ATTACHMENTS " + 
            " WHERE " + "BSID" + " = " + quote(getBSID()) + " AND " + 
           "ATTACHMENTID"+ " = " + getAttachmentID());
  }



  
  public CHSC_BUYSELL_ATTACHMENTS(UserContext context, CHSC_BUYSELL_COMPANY dist) throws SQLException
  {
    this.context = context;
    
    Connection conn = context.getAnyConnection();
    Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
    
    
    // clear runs before the setters so that it cannot wipe BSID, the new id or the stamps.
    this.clear(conn);
    setBSID(dist.getBSID());
    
    // Each new object takes a fresh value from the "Attachment" sequence in CHSC_SQL_SEQUENCE,
    // even if it is never saved.
    setAttachmentID(seq.getNextValue(true));
    // Update and create stamps use database time, read by two separate calls.
    setUpdateDate (  this.getDBTime(conn));
    setUpdateUserID(context.getUserID());
    setCreateDate (this.getDBTime(conn));
    setCreateUserID(context.getUserID());
  
  }
  
  public static CHSC_BUYSELL_ATTACHMENTS getSpecializationAttachment(UserContext context, String strKeyBSID, String strFile) throws java.sql.SQLException
  {
    CHSC_BUYSELL_ATTACHMENTS att = null;
    Statement stmt =	context.getAnyConnection().createStatement();

    // Only rows whose Attachment blob is non-null qualify, so a row with a matching file name but
    // no stored data is ignored.
    String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_BUYSELL_ATTACHMENTS " + " WHERE BSID = " + quote(strKeyBSID) +
  	   " AND FILENAME = " + quote(strFile) + " AND ATTACHMENT IS NOT NULL";

   	ResultSet res = stmt.executeQuery(strQuery);
   	ArrayList attachments = new ArrayList();
   	// Returns the first qualifying row, or null when none exists.
   	if  (res.next())
   		att =  new CHSC_BUYSELL_ATTACHMENTS(context, res);
    
    close( res );    
    return att;
  }
  
  public static CHSC_BUYSELL_ATTACHMENTS getAttachment(UserContext context, String strKeyBSID, int nKeyAttachmentID) throws SQLException
  {
    CHSC_BUYSELL_ATTACHMENTS att = null;
    
    ResultSet res = CHSC_BUYSELL_ATTACHMENTS.getMatchingRowsR(context.getAnyConnection(), strKeyBSID, nKeyAttachmentID);
    // The loop keeps the last row read; null is returned if the key matches nothing.
    while (res.next())
    {
      att = new CHSC_BUYSELL_ATTACHMENTS(context, res);
    }
    close(res);
      
    return att;
  }
  
  public static ArrayList<IAttachment> getBuySellAttachments(UserContext context, String strKeyBSID) throws java.sql.SQLException
  {
    Connection conn = context.getAnyConnection();
    Statement stmt =	conn.createStatement();
		// Every attachment of the company, in the order the database returns them, each bound to
		// the given context.
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_BUYSELL_ATTACHMENTS " + " WHERE BSID = " + quote(strKeyBSID);

    ResultSet res = stmt.executeQuery(strQuery);
    ArrayList<IAttachment> attachments = new ArrayList<IAttachment>();
    while (res.next())
    {
      attachments.add(new CHSC_BUYSELL_ATTACHMENTS(context, res));
    }
    close (res);
    
    return attachments;
  }

  @Override
  public String getAttachedTo()
  {
    // Fixed label for every row of this table.
    return "Manufacturer";
  }
  @Override
  public String getDescription()
  {
    // These overrides only delegate to the base class, so the base accessors serve IAttachment.
    return super.getDescription();
  }
  @Override
  public void setDescription(String description)
  {
    super.setDescription(description);
  }
  @Override
  public String getNote()
  {
    return super.getNote();
  }
  @Override
  public void setNote(String note)
  {
    super.setNote(note);
  }
  @Override
  public boolean hasAttachment()
  {
    // A null or whitespace-only file name counts as no attachment even if the blob holds data.
    if( this.getFileName() == null || this.getFileName().trim().length() == 0 )
    {
      return false;
    }
    return blobAttachment.hasData();
  }
  @Override
  public String getFileName()
  {
    return super.getFileName();
  }
  @Override
  public void setFileName(String fileName)
  {
    super.setFileName(fileName);
  }
  @Override
  public void setAttachment(byte[] bytes)
  {
    AttachmentAttributes attributes = new AttachmentAttributes(this);
    // The stored value is what the helper produces from the bytes. getAttachment(Connection)
    // reverses it on read.
    super.setAttachment(attributes.setAttachmentHelper(bytes));
    // Drops the cached file so that getAttachmentFile rebuilds it from the database instead of
    // returning the old one.
    fileAttachment = null;
  }
  @Override
  public byte[] getAttachment() throws Exception
  {
    byte[] bytes = this.getAttachment(context);
    // Commits on the stored context after reading, so a caller of this overload gets the read
    // committed.
    context.commit();
    return bytes;
    
  }
  @Override
  public byte[] getAttachment(UserContext context) throws Exception
  {
    return this.getAttachment(context.getAnyConnection());
  }
  @Override
  public byte[] getAttachment(Connection conn) throws Exception
  {
    byte[] bytes = super.getAttachment(conn);
    AttachmentAttributes attributes = new AttachmentAttributes(this);
    return attributes.getAttachmentHelper(bytes);
    
  }
  @Override
  public void setAttachment(File file)
  {
    AttachmentAttributes attributes = new AttachmentAttributes(this);
    super.setAttachment(attributes.setAttachmentHelper(file));
    // Keeps the given file as the cache, so getAttachmentFile returns it directly while it exists
    // on disk.
    fileAttachment = file;
  }


  File fileAttachment = null;
  @Override
  public File getAttachmentFile(Connection conn) throws Exception
  {
    // The blob is reloaded only when nothing is cached or the cached file has been deleted.
    // Otherwise, after setAttachment(File f) with f still present, f itself comes back without a
    // query.
    if( fileAttachment == null ||
        !fileAttachment.exists() )
    {
      // The temp file is named from getFileName, and the base class writes the blob to that path
      // before the helper processes it.
      File file = TempFile.createTempFile(getFileName());
      file = super.getAttachmentFile(conn, file.getAbsolutePath());
      AttachmentAttributes attributes = new AttachmentAttributes(this);
      fileAttachment = attributes.getAttachmentHelper(file);
    }
    return fileAttachment;
  }

  @Override
  public boolean hasReminder()
  {
    // A reminder counts as present only when ReminderDBID is non-null and non-empty; ReminderID is
    // not checked.
    if( this.getReminderDBID() == null || this.getReminderDBID().length() == 0 )
    {
      return false;
    }
    return true;
    
  }
  @Override
  public String getReminderDBID()
  {
    return super.getReminderDBID();
  }
  @Override
  public void setReminderDBID(String reminderDBID)
  {
    super.setReminderDBID(reminderDBID);
  }
  @Override
  public int getReminderID()
  {
    return super.getReminderID();
  }
  @Override
  public void setReminderID(int reminderID)
  {
    super.setReminderID(reminderID);
  }
  @Override
  public String getUpdateUserID()
  {
    return super.getUpdateUserID();
  }
  @Override
  public void setUpdateUserID(String updateUserID)
  {
    super.setUpdateUserID(updateUserID);
  }
  @Override
  public Date getUpdateDate()
  {
    return super.getUpdateDate();
  }
  @Override
  public void setUpdateDate(Date updateDate)
  {
    super.setUpdateDate(updateDate);
  }
  
  @Override
  public int getParentType()
  {
    return CHSC_BUYSELL_COMPANY.PARENT_TYPE;
  }
  
  @Override
  public String getParentDBID()
  {
    return getBSID();
  }
  
  @Override
  public int getParentID()
  {
    // The parent is identified by the BSID string through getParentDBID, and the numeric parent id
    // is always -1.
    return -1;
  }

  @Override
  public String getTagKey()
  {
    return super.getTagKey();
  }

  @Override
  public void setTagKey(String tagKey)
  {
    super.setTagKey(tagKey);
  }

  @Override
  public String getTagValue()
  {
    return super.getTagValue();
  }

  @Override
  public void setTagValue(String tagValue)
  {
    super.setTagValue(tagValue);
  }

  
  
  @Override
  public BigDecimal getSales()
  {
    // Buy/sell attachments carry no sales, commission or paid amounts, so these return null.
    return null;
  }
  @Override
  public BigDecimal getCommission()
  {
    return null;
  }
  @Override
  public BigDecimal getAmountPaid()
  {
    return null;
  }

  @Override
  public void update(Connection conn) throws SQLException 
  {
    // Stamps UpdateDate from database time just before the base update.
    setUpdateDate(getDBTime(conn));
    super.update(conn);
  }

  @Override
  public void save(Connection conn) throws SQLException 
  {
    // The factory cache is cleared before the write, so later reads through the factory rebuild
    // from the database.
    CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
    super.save(conn);
    // Reports action 2 with the BSID and the attachment id; delete below reports action 3.
    SyncTrigger.getInstance().didChange(conn, "CHSC_BUYSELL_ATTACHMENTS", getBSID(), 0, getAttachmentID(), 3000, 2);
  }

  @Override
  public void delete(Connection conn) throws SQLException 
  {
    CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn, "CHSC_BUYSELL_ATTACHMENTS", getBSID(), 0, getAttachmentID(), 3000, 3);
  }


}
