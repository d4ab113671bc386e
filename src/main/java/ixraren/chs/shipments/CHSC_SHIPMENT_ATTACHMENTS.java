/*
 * Shipment attachments exposed through the IAttachment interface. Rows loaded by the static
 * finders keep the UserContext they were read with, and the no-argument getAttachment reads and
 * commits through it. Content passes through AttachmentAttributes helpers both when it is stored
 * and when it is read back. A cached File avoids rebuilding the file form on every call. save and
 * delete run the base write first and then report the change to SyncTrigger.
 */
package ixraren.chs.shipments;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_SHIPMENT_ATTACHMENTS;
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

public class CHSC_SHIPMENT_ATTACHMENTS extends _CHSC_SHIPMENT_ATTACHMENTS 
				implements IAttachment
{
   @Override
   public String getType() {
      // A new AttachmentAttributes is built on every call, so the type is worked out afresh from
      // the current field values.
      AttachmentAttributes aa = new AttachmentAttributes(this);
      return aa.getType();
   }
   /**
    * Set by both constructors. The no-argument getAttachment reads the blob and commits through
    * this context.
    */
   UserContext context;
   
   CHSC_SHIPMENT_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException { 
      this.context = context;
		set(res);
	}
   
   /**
    * Asks the database for the blob's length using the dialect-specific function from Quote, so
    * the blob itself is not loaded. It uses the context parameter, not the field.
    */
   @Override
   public int getSize(UserContext context)
   {
      Quote q = Quote.getInstance(context.getAnyConnection());
	  return SQL.getInt(context.getAnyConnection(),
	  " SELECT " + q.fnBlobLength("Attachment")
		+ " FROM CHSC_SHIPMENT_ATTACHMENTS " +
			" WHERE DBID = " + quote(getDBID()) + 
				" AND SHIPMENTID = " + getShipmentID() + 
				" AND ATTACHMENTID = " + getAttachmentID());
   }
   
   /**
    * Builds a new, unsaved attachment. clear resets the fields, then the key is taken from the
    * shipment plus the next value of the "Attachment" sequence in CHSC_SQL_SEQUENCE. The create
    * and update stamps are set from database time and the context's user.
    */
   public CHSC_SHIPMENT_ATTACHMENTS(UserContext context, CHSC_SHIPMENT shipment) throws SQLException {
      this.context = context;
      Connection conn = context.getAnyConnection();
      Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
      clear(conn);

      setDBID(shipment.getDBID());
      setShipmentID(shipment.getShipmentID());
      setAttachmentID(seq.getNextValue(true));
      setUpdateDate(getDBTime(conn));
      setUpdateUserID(context.getUserID());

      setCreateDate(getDBTime(conn));
      setCreateUserID(context.getUserID());
	}

   /**
    * Rows are first collected in a list and then copied into an array, which is empty when nothing
    * matches. The cast holds because only this class is ever added.
    */
   public static CHSC_SHIPMENT_ATTACHMENTS[] getMatchingRows(UserContext context, String strKeyDBID, int nKeyShipmentID, int nKeyAttachmentID) throws SQLException {
      ResultSet res = getMatchingRowsR(context.getAnyConnection(), strKeyDBID, nKeyShipmentID, nKeyAttachmentID);
      ArrayList<IAttachment> v = new ArrayList<IAttachment>();
      while (res.next()) {
         v.add(new CHSC_SHIPMENT_ATTACHMENTS(context, res));
      }
      close(res);
      CHSC_SHIPMENT_ATTACHMENTS [] attachments= new CHSC_SHIPMENT_ATTACHMENTS[v.size()];
      for (int nIndex = 0; nIndex < v.size(); nIndex++){
         attachments[nIndex] = (CHSC_SHIPMENT_ATTACHMENTS)v.get(nIndex);
      }
      return attachments;
	}
   /**
    * If several rows match, each one overwrites att, so the last one read is returned. Returns
    * null when no row matches.
    */
   public static CHSC_SHIPMENT_ATTACHMENTS getAttachment(UserContext context, String strKeyDBID, int nKeyShipmentID, int nKeyAttachmentID) throws SQLException {
      CHSC_SHIPMENT_ATTACHMENTS att = null;
      ResultSet res = getMatchingRowsR(context.getAnyConnection(), strKeyDBID, nKeyShipmentID, nKeyAttachmentID);
      while (res.next()) {
         att = new CHSC_SHIPMENT_ATTACHMENTS(context, res);
      }
      close(res);
      return att;
	}

   /**
    * The query has no ORDER BY, so attachments come back in whatever order the database returns
    * them. Unlike the other finders, the ShipmentID value here is passed through quote.
    */
   public static ArrayList<IAttachment> getShipmentAttachments(UserContext context, String strKeyDBID, int nKeyShipmentID) throws SQLException {
      Connection conn = context.getAnyConnection();
      Statement stmt = conn.createStatement();
      String strQuery =
         "SELECT " + getSelectListS() + " FROM CHSC_SHIPMENT_ATTACHMENTS " +
         " WHERE DBID = " + quote(strKeyDBID) + " AND SHIPMENTID = " + quote(nKeyShipmentID);
      ResultSet res = stmt.executeQuery(strQuery);
      ArrayList<IAttachment> v = new ArrayList<IAttachment>();
      while (res.next()) { v.add(new CHSC_SHIPMENT_ATTACHMENTS(context, res)); };
      close(res);
      return v;
	}
   
   @Override
   public String getAttachedTo() {
   	return "SHIPMENT";
   }

	@Override
	public String getDescription() {
		return super.getDescription();
	}

	@Override
	public void setDescription(String description) {
		super.setDescription(description);
	}
	
	@Override
	public String getNote() {
		return super.getNote();
	}

	@Override
	public void setNote(String note) {
		super.setNote(note);
	}
	
	@Override
	public boolean hasAttachment() {
		// A blank or null file name means there is no attachment, even if the blob holds data.
		if (getFileName() == null || getFileName().trim().length() == 0)
			return false;
		return blobAttachment.hasData();
	}

	@Override
	public String getFileName() {
		return super.getFileName();
	}

	@Override
	public void setFileName(String fileName) {
		super.setFileName(fileName);
	}

	@Override
	public void setAttachment(byte[] bytes) {
		AttachmentAttributes aa = new AttachmentAttributes(this);
		super.setAttachment(aa.setAttachmentHelper(bytes));
		fileAttachment = null; // force reload next time we need it
	}
	
 	/**
 	 * Commits the stored context right after reading, which ends whatever transaction that context
 	 * had open.
 	 */
 	@Override
 	public byte[] getAttachment() throws Exception {
 	   byte[] bytes = getAttachment(context); 
 	  context.commit();
       return bytes;
    }
    
 	@Override
 	public byte[] getAttachment(UserContext context) throws Exception {
		return getAttachment(context.getAnyConnection());
	}

	@Override
	public byte[] getAttachment(Connection conn) throws Exception {
		// Reverses the storage transform: the raw blob bytes go through the helper's get side.
		byte[] bytes = super.getAttachment(conn);
		AttachmentAttributes aa = new AttachmentAttributes(this);
		return aa.getAttachmentHelper(bytes);
	}
	
	@Override
	public void setAttachment(File file) {
		AttachmentAttributes aa = new AttachmentAttributes(this);
		super.setAttachment(aa.setAttachmentHelper(file));
		fileAttachment = file;
	}
	
	File fileAttachment = null;
	
	/**
	 * Rebuilds the file when the cache is null or the file is gone from disk. A temp file named
	 * after the file name is created, the base class writes the blob into it, and the helper's
	 * result (possibly a different File) is cached.
	 */
	@Override
	public File getAttachmentFile(Connection conn) throws Exception {
		if (fileAttachment == null || !fileAttachment.exists()) {
			File file = TempFile.createTempFile(getFileName());
			file = super.getAttachmentFile(conn, file.getAbsolutePath());
			
			AttachmentAttributes aa = new AttachmentAttributes(this);
			fileAttachment = aa.getAttachmentHelper(file);
		}
		return fileAttachment;
	}
	
	@Override
	public boolean hasReminder() {
		// Only the reminder DBID decides this; the ReminderID is not checked.
		if (getReminderDBID() == null || getReminderDBID().length() == 0)
			return false;
		return true;
	}
	
	@Override
	public String getReminderDBID() {
		return super.getReminderDBID();
	}

	@Override
	public void setReminderDBID(String reminderDBID) {
		super.setReminderDBID(reminderDBID);
	}

	@Override
	public int getReminderID() {
		return super.getReminderID();
	}

	@Override
	public void setReminderID(int reminderID) {
		super.setReminderID(reminderID);
	}
	
	@Override
	public String getUpdateUserID() {
		return super.getUpdateUserID();
	}

	@Override
	public void setUpdateUserID(String updateUserID) {
		super.setUpdateUserID(updateUserID);
	}

	@Override
	public Date getUpdateDate() {
		return super.getUpdateDate();
	}

	@Override
	public void setUpdateDate(Date date) {
		super.setUpdateDate(date);
	}
	
	/**
	 * Fixed parent type 13; the parent key is the shipment's DBID and ShipmentID.
	 */
	@Override
	public int getParentType() {
		return 13;
	}

	@Override
	public String getParentDBID() {
		return getDBID();
	}

	@Override
	public int getParentID() {
		return getShipmentID();
	}
	
	@Override
	public String getTagKey() {
		return super.getTagKey();
	}

	@Override
	public void setTagKey(String tagKey) {
		super.setTagKey(tagKey);
	}

	@Override
	public String getTagValue() {
		return super.getTagValue();
	}
	@Override
	public void setTagValue(String tagValue) {
		super.setTagValue(tagValue);
	}
	
	/**
	 * Shipment attachments carry no money values, so all three amounts are null.
	 */
	@Override
	public BigDecimal getSales() {
		return null;
	}

	@Override
	public BigDecimal getCommission() {
		return null;
	}

	@Override
	public BigDecimal getAmountPaid() {
		return null;
	}

	/**
	 * Refreshes UpdateDate from database time before the base update; the update user is not
	 * changed here.
	 */
	@Override
	public void update(Connection conn) throws SQLException {
		setUpdateDate(getDBTime(conn));
		super.update(conn);
	}

	/**
	 * The sync notice is sent only after super.save returns, so a failed save sends nothing. The
	 * last argument is 2 here and 3 in delete.
	 */
	@Override
	public void save(Connection conn) throws SQLException {
		super.save(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_SHIPMENT_ATTACHMENTS", getDBID(), getShipmentID(), getAttachmentID(), 3000, 2);
	}

	@Override
	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_SHIPMENT_ATTACHMENTS", getDBID(), getShipmentID(), getAttachmentID(), 3000, 3);
	}
}
