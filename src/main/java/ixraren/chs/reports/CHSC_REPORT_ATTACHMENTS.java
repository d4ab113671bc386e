/*
 * Wraps one report-attachment row so it can be handled through the IAttachment interface, adding
 * attachment behaviour to the generated base class. The three constructors load a row from a
 * ResultSet, build a new row for a given report, or read one from a DOM node, and each of them
 * stores the UserContext. Attachment bytes pass through AttachmentAttributes helpers on the way in
 * and on the way out. A file copy of the attachment is cached in fileAttachment until new bytes
 * are set. update stamps the database time before writing, and save and delete notify SyncTrigger
 * after the base write.
 */
package ixraren.chs.reports;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_REPORT_ATTACHMENTS;
import ixraren.sql.SQL;
import ixraren.util.Internet;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.sql.query.Sequence;

import org.w3c.dom.Node;

public class CHSC_REPORT_ATTACHMENTS extends _CHSC_REPORT_ATTACHMENTS implements IAttachment
{

   @Override
   public String getType()
   {
      // The type is not stored here; a fresh AttachmentAttributes built over this row works it out
      // on each call.
      return new AttachmentAttributes(this).getType();
   }

   public CHSC_REPORT_ATTACHMENTS(UserContext pc,
           ResultSet prReportAttachments) throws SQLException
   {
      // The context is kept so the no-argument getAttachment can later read and commit through it.
      context = pc;
      set(prReportAttachments);
   }

   public CHSC_REPORT_ATTACHMENTS(UserContext pc, CHSC_REPORT prReport)
           throws SQLException
   {
      context = pc;

      Connection oConn = pc.getAnyConnection();
      // The new attachment ID comes from the "Attachment" sequence held in CHSC_SQL_SEQUENCE.
      Sequence oSeq = new Sequence(oConn, "Attachment", "CHSC_SQL_SEQUENCE");

      // Fields are cleared first, so any column not set below starts from the base class's cleared
      // state.
      clear(oConn);
      setDBID(prReport.getDBID());
      setReportID(prReport.getReportID());
      setAttachmentID(oSeq.getNextValue(true));
      // getDBTime is called once for the update date and again for the create date, so the two
      // values come from separate queries.
      setUpdateDate(getDBTime(oConn));
      setUpdateUserID(pc.getUserID());
      setCreateDate(getDBTime(oConn));
      setCreateUserID(pc.getUserID());
      // Manufacturer and distributor IDs start as empty strings rather than null.
      setManufacturerID("");
      setDistributorID("");
   }

   public CHSC_REPORT_ATTACHMENTS(UserContext pc, Node prReportAttachments)
           throws Exception
   {
      context = pc;

      set(prReportAttachments);
   }

   @Override
   public void setByName(String psFieldName, String psValue)
   {
      // The field name "Attachment" is matched case-insensitively, and its text is turned into
      // bytes by Internet.getByte. It then goes through this class's setAttachment, so the helper
      // processing and cache reset apply. Every other field is handled by the base class.
      if (psFieldName.compareToIgnoreCase("Attachment") == 0)
      {
         setAttachment(Internet.getByte(psValue));
      }
      else
      {
         super.setByName(psFieldName, psValue);
      }
   }

   @Override
   public int getSize(UserContext pc)
   {
      // The size is computed in the database with the blob-length expression that Quote supplies
      // for this connection, for the stored row keyed by DBID, report ID and attachment ID. Bytes
      // set on this object but not yet saved are not counted.
      Quote oQuote = Quote.getInstance(pc.getAnyConnection());
      return SQL.getInt(pc.getAnyConnection(), 
            " SELECT "+oQuote.fnBlobLength("Attachment") +
            " FROM CHSC_REPORT_ATTACHMENTS  WHERE DBID = "
              + quote(getDBID()) +
            " AND REPORTID = " + getReportID() +
            " AND ATTACHMENTID = " + getAttachmentID());
   }

   @Override
   public String getAttachedTo()
   {
      return "REPORT";
   }

   @Override
   public String getDescription()
   {
      return super.getDescription();
   }

   @Override
   public void setDescription(String psDescription)
   {
      super.setDescription(psDescription);
   }

   @Override
   public String getNote()
   {
      return super.getNote();
   }

   @Override
   public void setNote(String psNote)
   {
      super.setNote(psNote);
   }

   @Override
   public boolean hasAttachment()
   {
      // A null, empty or all-whitespace file name means no attachment whatever the blob holds;
      // otherwise the answer is whether the blob has data.
      if (getFileName() == null || getFileName().trim().length() == 0)
      {
         return false;
      }
      else
      {
         return blobAttachment.hasData();
      }
   }

   @Override
   public String getFileName()
   {
      return super.getFileName();
   }

   @Override
   public void setFileName(String psFileName)
   {
      super.setFileName(psFileName);
   }

   @Override
   public void setAttachment(byte[] par)
   {
      // Bytes pass through setAttachmentHelper before they are stored, and getAttachment reverses
      // this with getAttachmentHelper.
      AttachmentAttributes oHelper = new AttachmentAttributes(this);
      par = oHelper.setAttachmentHelper(par);

      super.setAttachment(par);

      // The cached file no longer matches the new bytes, so clearing it makes getAttachmentFile
      // rebuild it from the database.
      fileAttachment = null;
   }

    @Override
    public byte[] getAttachment() throws Exception {
        byte[] bytes = getAttachment(context);
        // The commit runs on the stored context after the read, ending whatever transaction the
        // read ran in.
        context.commit();
        return bytes;
    }

    @Override
    public byte[] getAttachment(UserContext oContext) throws Exception {
        return getAttachment(oContext.getAnyConnection());
    }

    @Override
   public byte[] getAttachment(Connection poConn) throws Exception
   {
      byte[] par = super.getAttachment(poConn);

      AttachmentAttributes oHelper = new AttachmentAttributes(this);
      par = oHelper.getAttachmentHelper(par);

      return par;
   }

   @Override
   public void setAttachment(File f)
   {
      AttachmentAttributes oHelper = new AttachmentAttributes(this);
      // Unlike the byte setter, this keeps the given File as the cache, so getAttachmentFile
      // returns it for as long as it exists on disk.
      super.setAttachment(oHelper.setAttachmentHelper(f));

      fileAttachment = f;
   }
   UserContext context = null;
   File fileAttachment = null;

   @Override
   public File getAttachmentFile(Connection poConn) throws Exception
   {
      // The file is rebuilt when nothing is cached or the cached file has been deleted. A temp
      // file named after getFileName is created, the base class writes the blob to that path, and
      // the helper's result is cached.
      if (fileAttachment == null || fileAttachment.exists() == false)
      {
         File f = TempFile.createTempFile(getFileName());

         f = super.getAttachmentFile(poConn, f.getAbsolutePath());

         AttachmentAttributes oHelper = new AttachmentAttributes(this);
         fileAttachment = oHelper.getAttachmentHelper(f);
      }
      return fileAttachment;
   }

   @Override
   public boolean hasReminder()
   {
      // A reminder counts as present exactly when the reminder DBID is non-null and non-empty; the
      // reminder ID is not checked.
      if (getReminderDBID() == null || getReminderDBID().length() == 0)
      {
         return false;
      }
      else
      {
         return true;
      }
   }

   @Override
   public String getReminderDBID()
   {
      return super.getReminderDBID();
   }

   @Override
   public void setReminderDBID(String psReminderDBID)
   {
      super.setReminderDBID(psReminderDBID);
   }

   @Override
   public int getReminderID()
   {
      return super.getReminderID();
   }

   @Override
   public void setReminderID(int pnReminderID)
   {
      super.setReminderID(pnReminderID);
   }

   @Override
   public String getUpdateUserID()
   {
      return super.getUpdateUserID();
   }

   @Override
   public void setUpdateUserID(String psUserID)
   {
      super.setUpdateUserID(psUserID);
   }

   @Override
   public Date getUpdateDate()
   {
      return super.getUpdateDate();
   }

   @Override
   public void setUpdateDate(Date pdDate)
   {
      super.setUpdateDate(pdDate);
   }

   @Override
   public int getParentType()
   {
      // The parent is the owning report: CHSC_REPORT's type constant plus this row's DBID and
      // report ID.
      return CHSC_REPORT.PARENT_TYPE;
   }

   @Override
   public String getParentDBID()
   {
      return getDBID();
   }

   @Override
   public int getParentID()
   {
      return getReportID();
   }

   @Override
   public String getTagKey()
   {
      return super.getTagKey();
   }

   @Override
   public void setTagKey(String psTagKey)
   {
      super.setTagKey(psTagKey);
   }

   @Override
   public String getTagValue()
   {
      return super.getTagValue();
   }

   @Override
   public void setTagValue(String psTagValue)
   {
      super.setTagValue(psTagValue);
   }

   /**
    * Report attachments carry no sales, commission or payment values, so these three getters
    * return null.
    */
   @Override
   public BigDecimal getSales()
   {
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
   public void update(Connection poConn) throws SQLException
   {
      // The update date is taken from the database clock just before the base class writes the
      // row.
      setUpdateDate(getDBTime(poConn));
      super.update(poConn);
   }

   @Override
   public void save(Connection poConn) throws SQLException
   {
      super.save(poConn);
      // The change is reported to SyncTrigger only after the base save succeeds, with the table
      // name and the three-part key; delete makes the same call with a different last argument.
      SyncTrigger.getInstance().didChange(poConn, "CHSC_REPORT_ATTACHMENTS",
              getDBID(), getReportID(), getAttachmentID(),
              3000, 2);
   }

   @Override
   public void delete(Connection poConn) throws SQLException
   {
      super.delete(poConn);
      SyncTrigger.getInstance().didChange(poConn, "CHSC_REPORT_ATTACHMENTS",
              getDBID(), getReportID(), getAttachmentID(),
              3000, 3);
   }
}
