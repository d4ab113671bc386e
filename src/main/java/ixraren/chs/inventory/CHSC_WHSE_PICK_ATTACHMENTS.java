/*
 * Stores files attached to a warehouse pick as rows keyed by DBID, pick ID and attachment ID, and
 * presents them through the IAttachment interface. Bytes and files pass through
 * AttachmentAttributes helpers on the way in and out, and an extracted file is cached until new
 * content is set. New records draw their attachment ID from a database sequence and stamp creation
 * and update data. Insert, update and delete each report the change to SyncTrigger, passing 1, 2
 * and 3 respectively. Static finders load all attachments of a pick, one by full key, or one by
 * file name.
 */
package ixraren.chs.inventory;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_WHSE_PICK_ATTACHMENTS;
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

public class CHSC_WHSE_PICK_ATTACHMENTS extends _CHSC_WHSE_PICK_ATTACHMENTS implements IAttachment {
    
    @Override
    public String getType() {
      // The type is worked out by AttachmentAttributes from this record rather than read from a
      // column.
      AttachmentAttributes aa = new AttachmentAttributes(this);
      return aa.getType();
    }

    CHSC_WHSE_PICK_ATTACHMENTS(UserContext context, ResultSet res)
            throws SQLException {
        this.context = context;
        set(res);
    }

    public int getSize(UserContext context)
    {
        Quote q = Quote.getInstance(context.getAnyConnection());
        // Asks the database for the blob length, so the attachment content need not be fetched to
        // size it.
        return SQL.getInt(context.getAnyConnection(), " SELECT "+q.fnBlobLength("Attachment")+" FROM CHSC_WHSE_PICK_ATTACHMENTS "+
                        " WHERE DBID = "+quote(getDBID())+
                        " AND PickID = "+getPickID()+" AND ATTACHMENTID = "+getAttachmentID());
    }

    /**
     * Context captured at construction; the no-argument getAttachment reads through it and then
     * commits it.
     */
    UserContext context=null;

    public CHSC_WHSE_PICK_ATTACHMENTS(UserContext context, CHSC_WHSE_PICK pick) throws SQLException {
        this.context = context;
        Connection conn = context.getAnyConnection();
        Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
        // clear runs before the keys and stamps are set so it cannot wipe them; the ID comes from
        // the sequence named "Attachment" in CHSC_SQL_SEQUENCE.
        clear(conn);

        setDBID(pick.getDBID());
        setPickID(pick.getPickID());
        setAttachmentID(seq.getNextValue(true));
        // Creation and update stamps use database time rather than the client clock, and are read
        // in two separate calls.
        setUpdateDate(getDBTime(conn));
        setUpdateUserID(context.getUserID());
        setCreateDate(getDBTime(conn));
        setCreateUserID(context.getUserID());
    }

    public static ArrayList<IAttachment> getPickAttachments(UserContext context, String strDBID, int nPickID)
            throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();

        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_WHSE_PICK_ATTACHMENTS " +
                " WHERE DBID = " + quote(strDBID) +
                " AND PICKID = " + nPickID;

        ResultSet res = stmt.executeQuery(strQuery);
        // Every row for the pick is returned, and an empty list means the pick has no attachments.
        ArrayList<IAttachment> v = new ArrayList<IAttachment>();
        while (res.next()) {
            v.add(new CHSC_WHSE_PICK_ATTACHMENTS(context, res));
        }
        close(res);
        return v;
    }

    public static CHSC_WHSE_PICK_ATTACHMENTS getMatchingRows(UserContext context, int nKeyPickID,
                                                             String strKeyDBID, int nKeyAttachmentID)
            throws SQLException {
        CHSC_WHSE_PICK_ATTACHMENTS att = null;
        ResultSet res = getMatchingRowsR(context.getAnyConnection(), nKeyPickID, strKeyDBID, nKeyAttachmentID);
        ArrayList<IAttachment> v = new ArrayList<IAttachment>();
        // Only the first matching row is used; with no match the method returns null.
        if (res.next()) {
            att = new CHSC_WHSE_PICK_ATTACHMENTS(context, res);
        }
        close(res);
        return att;
    }

    public String getAttachedTo() {
        return "Pick";
    }

    public String getDescription() {
        return super.getDescription();
    }

    public void setDescription(String description) {
        super.setDescription(description);
    }

    public String getNote() {
        return super.getNote();
    }

    public void setNote(String note) {
        super.setNote(note);
    }

    public boolean hasAttachment() {
        // A blank or missing file name counts as no attachment even if blob data is present.
        if (getFileName() == null || getFileName().trim().length() == 0) {
            return false;
        } else {
            return blobAttachment.hasData();
        }
    }

    public String getFileName() {
        return super.getFileName();
    }

    public void setFileName(String fileName) {
        super.setFileName(fileName);
    }

    public void setAttachment(byte[] bytes) {
        AttachmentAttributes aa = new AttachmentAttributes(this);
        super.setAttachment(aa.setAttachmentHelper(bytes));
        // New bytes drop the cached file, so getAttachmentFile extracts the fresh content next
        // time.
        fileAttachment = null;
    }

    public byte[] getAttachment() throws Exception {
        byte[] bytes = getAttachment(context);
        // The read happens on the stored context's connection, and that context is committed
        // afterwards.
        context.commit();
        return bytes;
    }

    public byte[] getAttachment(UserContext context) throws Exception {
        return getAttachment(context.getAnyConnection());
    }

    public byte[] getAttachment(Connection conn) throws Exception {
        byte[] bytes = super.getAttachment(conn);
        AttachmentAttributes aa = new AttachmentAttributes(this);
        // Raw blob bytes are passed back through AttachmentAttributes before the caller sees them.
        return aa.getAttachmentHelper(bytes);
    }

    public void setAttachment(File file) {
        AttachmentAttributes aa = new AttachmentAttributes(this);
        super.setAttachment(aa.setAttachmentHelper(file));
        // The given file becomes the cache, so getAttachmentFile returns it for as long as it
        // exists on disk.
        fileAttachment = file;
    }

    File fileAttachment = null;

    public File getAttachmentFile(Connection conn) throws Exception {
        // Extraction into a temporary file named after the file name happens only when nothing is
        // cached or the cached file has been deleted.
        if (fileAttachment == null || !fileAttachment.exists()) {
            File file = TempFile.createTempFile(getFileName());
            file = super.getAttachmentFile(conn, file.getAbsolutePath());
            AttachmentAttributes aa = new AttachmentAttributes(this);
            fileAttachment = aa.getAttachmentHelper(file);
        }
        return fileAttachment;
    }

    public boolean hasReminder() {
        // Only the reminder DBID decides this; the reminder ID is not checked.
        if (getReminderDBID() == null || getReminderDBID().length() == 0) {
            return false;
        } else {
            return true; // true if it has a reminder linked to it
        }
    }

    public String getReminderDBID() {
        return super.getReminderDBID();
    }

    public void setReminderDBID(String reminderDBID) {
        super.setReminderDBID(reminderDBID);
    }

    public int getReminderID() {
        return super.getReminderID();
    }

    public void setReminderID(int reminderID) {
        super.setReminderID(reminderID);
    }

    public String getUpdateUserID() {
        return super.getUpdateUserID();
    }

    public void setUpdateUserID(String updateUserID) {
        super.setUpdateUserID(updateUserID);
    }

    public Date getUpdateDate() {
        return super.getUpdateDate();
    }

    public void setUpdateDate(Date date) {
        super.setUpdateDate(date);
    }

    public int getParentType() {
        return 17; // pick
    }

    public String getParentDBID() {
        return this.getDBID();
    }

    public int getParentID() {
        return this.getPickID();
    }

    public String getTagKey() {
        return super.getTagKey();
    }

    public void setTagKey(String tagKey) {
        super.setTagKey(tagKey);
    }

    public String getTagValue() {
        return super.getTagValue();
    }

    public void setTagValue(String tagValue) {
        super.setTagValue(tagValue);
    }

    /**
     * These amounts are not tracked for pick attachments; the sales, commission and amount paid
     * getters all return null.
     */
    public BigDecimal getSales()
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


    @Override
    public void update(Connection conn) throws SQLException {
        // The update date is set before the row is written so the stored row carries it; insert
        // leaves the dates set by the constructor.
        setUpdateDate(getDBTime(conn));
        super.update(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WHSE_PICK_ATTACHMENTS", getDBID(), getPickID(), getAttachmentID(), 3000, 2);
    }

    
   /**
    * The nPOID argument is matched against the PICKID column, and strFile is compared with LIKE,
    * so wildcard characters in it act as patterns. Only rows holding attachment data qualify, and
    * the first one is returned, or null if none matches.
    */
   public static CHSC_WHSE_PICK_ATTACHMENTS getSpecializationAttachment(UserContext context, String strDBID, int nPOID, String strFile)
            throws SQLException {
        CHSC_WHSE_PICK_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        Quote q = Quote.getInstance(conn);
        // Linguistic comparison is switched on around the query and switched off once the result
        // set is closed.
        q.startLiguisticCompare(conn);
        String strQuery = "SELECT " + getSelectListS() +
                " FROM CHSC_WHSE_PICK_ATTACHMENTS " +
                " WHERE DBID = " + q.quote(strDBID) +
                " AND PICKID = " + q.quote(nPOID) +
                " AND FILENAME " + q.getLIKE() + q.quote(strFile) +
                " AND ATTACHMENT IS NOT NULL";
        ResultSet res = stmt.executeQuery(strQuery);
        if (res.next()) {
            att = new CHSC_WHSE_PICK_ATTACHMENTS(context, res);
        }
        close(res);
        q.endLiguisticCompare(conn);
        return att;
    }


    @Override
    public void delete(Connection conn) throws SQLException {
        super.delete(conn);
        // The trigger call uses this object's keys, which remain readable after the row is
        // deleted.
        SyncTrigger.getInstance().didChange(conn, "CHSC_WHSE_PICK_ATTACHMENTS", getDBID(), getPickID(), getAttachmentID(), 3000, 3);
    }

    @Override
    public void insert(Connection conn) throws SQLException {
        super.insert(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WHSE_PICK_ATTACHMENTS", getDBID(), getPickID(), getAttachmentID(), 3000, 1);
    }
}
