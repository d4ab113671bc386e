/*
 * Represents one attachment row on a manufacturer parts list, built on a generated base class and
 * exposed through IAttachment. Rows are keyed by DBID, PartsListIDN and AttachmentID; the creating
 * constructor takes the first two from the parts list and draws the third from a sequence. Lookups
 * use a select list in which the attachment blob column is replaced by NULL, so blob data is
 * fetched only on demand through getAttachment or getAttachmentFile. Both pass the data through
 * AttachmentAttributes helpers, and most other IAttachment members delegate straight to the base
 * accessors.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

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

public class CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS extends _CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS implements IAttachment {
	UserContext 
		context;

	/**
	 * Package-private; used by the lookup methods to fill an object from the result set's current
	 * row.
	 */
	CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException {
		this.context = context;
		set(res);
	}
	public String getType() {
        AttachmentAttributes 
		aa = new AttachmentAttributes(this);
        return aa.getType();
    }
    /**
     * Asks the database for the blob length using the connection's dialect function, so the size
     * is known even though lookups never load the blob; the context argument is used, not the
     * stored field.
     */
    public int getSize(UserContext context) {
        Quote 
	        q = Quote.getInstance(context.getAnyConnection());
        return SQL.getInt(context.getAnyConnection(), 
            " SELECT " + q.fnBlobLength("Attachment") + " FROM CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS " +
            " WHERE DBID = " + quote(getDBID()) + " AND PartsListIDN = " + getPartsListIDN() + " AND ATTACHMENTID = " + getAttachmentID());
    }
    /**
     * clear resets the fields before the keys are set. The attachment ID comes from the
     * "Attachment" sequence kept in CHSC_SQL_SEQUENCE, and both create and update stamps use
     * database time and the current user.
     */
    public CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS(UserContext context, CHSC_MANUFACTURER_PARTS_LIST list) throws SQLException {
    	this.context = context;
        Connection conn = context.getAnyConnection();
        Sequence 
            seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
        clear(conn);
        setDBID(list.getDBID());
        setPartsListIDN(list.getPartsListIDN());
        setAttachmentID(seq.getNextValue(true));
        setUpdateDate(getDBTime(conn));
        setUpdateUserID(context.getUserID());
        setCreateDate(getDBTime(conn));
        setCreateUserID(context.getUserID());
    }
    
    /**
     * Matches on DBID, parts list and file name; if several rows match, the last one read is
     * returned, and null is returned when none match.
     */
    public static CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS getAttachment(
    		UserContext context, 
    		String strDBID,
    		int nPartsListIDN,
    		String strFileName) throws SQLException {
    	CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS 
    		att = null;
    	Connection 
    		conn = context.getAnyConnection();
        Statement 
        	stmt = conn.createStatement();
        String 
        	strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS WHERE" +
        	    " DBID = " + quote(strDBID) + 
        	    " AND PartsListIDN = " + nPartsListIDN +
        	    " AND FILENAME = " + quote(conn, strFileName);
        ResultSet 
        	res = stmt.executeQuery(strQuery);

        while (res.next()) {
            att = new CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS(context, res);
        }
        
        close(res);
        return att;
    }
    /**
     * Runs caller-supplied SQL, whose columns must be in the order set(res) reads them; results
     * are gathered in a list and then copied into a typed array.
     */
    public static CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS[] loadObjects(UserContext context, String strQuery) throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        ResultSet res = stmt.executeQuery(strQuery);
        
        ArrayList<IAttachment> list = new ArrayList<IAttachment>();
        while (res.next()) {
            list.add(new CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS(context, res));
        }
        close(res);
        
        CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS[] 
        	result = new CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS[list.size()];
        for(int nIndex = 0; nIndex < list.size(); nIndex++)
        	result[nIndex] = (CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS)list.get(nIndex);
        return result;
    }
    /**
     * Only replaces ATTACHMENT when commas bound it on both sides, so the column must sit neither
     * first nor last in the base select list for the blob to be left out.
     */
    public static String getSelectListS2() {
        return StringExtras.replace(getSelectListS(), ",ATTACHMENT,", ",NULL,");
    }
	/**
	 * Needs a non-blank file name as well as blob data held in this object.
	 */
	@Override
	public boolean hasAttachment() {
        if (getFileName() == null || getFileName().trim().length() == 0)
            return false;
        return blobAttachment.hasData();
	}
	@Override
	public void setAttachment(byte[] bytes) {
        AttachmentAttributes 
		aa = new AttachmentAttributes(this);
        super.setAttachment(aa.setAttachmentHelper(bytes));
        // Clears the cached file so getAttachmentFile reads the new data back instead of returning
        // the old file.
        fileAttachment = null;
	}
	/**
	 * Commits the stored context after reading the blob.
	 */
	public byte[] getAttachment() throws Exception {
		byte[] 
			bytes = getAttachment(context);
		context.commit();
		return bytes;
	}
	public byte[] getAttachment(UserContext context) throws Exception {
		return getAttachment(context.getAnyConnection());
	}
	public byte[] getAttachment(Connection conn) throws Exception {
        byte[] 
        	bytes = super.getAttachment(conn); 
        AttachmentAttributes 
        aa = new AttachmentAttributes(this);
        return aa.getAttachmentHelper(bytes); 
	}
	@Override
	public void setAttachment(File file) {
        AttachmentAttributes 
		aa = new AttachmentAttributes(this);
        super.setAttachment(aa.setAttachmentHelper(file));
        fileAttachment = file;
	}
    File fileAttachment = null;
	/**
	 * When no cached file exists on disk, the blob is written to a temp file named after the
	 * stored file name, passed through the helper, and the result is cached for later calls.
	 */
	public File getAttachmentFile(Connection conn) throws Exception {
		if (fileAttachment == null || !fileAttachment.exists()) {
	        File 
	        	file = TempFile.createTempFile(getFileName());
	        file = super.getAttachmentFile(conn, file.getAbsolutePath());
	        AttachmentAttributes 
	        	aa = new AttachmentAttributes(this);
	        fileAttachment = aa.getAttachmentHelper(file);
		}
        return fileAttachment;
	}
	/**
	 * Looks up by the full key; the last matching row wins, and null is returned when none match.
	 */
	public static CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS getAttachment(UserContext context, String strDBID, int nPartsListIDN, int nKeyAttachmentID) throws SQLException {
    	CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS 
    		att = null;
    	ResultSet 
    		res = getMatchingRowsR(context.getAnyConnection(), nPartsListIDN, strDBID, nKeyAttachmentID);
        while (res.next()) {
            att = new CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS(context, res);
        }
        close(res);
        return att;
	}
    /**
     * Returns every attachment of one parts list, with blob data not loaded.
     */
    public static ArrayList<IAttachment> getListAttachments(UserContext context, String strDBID, int nPartsListIDN) throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        String
        	strQuery = 
        	    "SELECT " + getSelectListS2() + 
        	    " FROM CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS " + 
        	    " WHERE DBID = " + quote(strDBID) + 
        	    " AND PartsListIDN = " + nPartsListIDN;
        ResultSet res = stmt.executeQuery(strQuery);
        
        ArrayList<IAttachment> 
        	list = new ArrayList<IAttachment>();
        while (res.next()) {
            list.add(new CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS(context, res));
        }
        close(res);
        return list;
    }
    /**
     * The parent type is fixed at -1, and the parent DBID and ID come from this row's own DBID and
     * parts-list keys.
     */
    public String getAttachedTo() {
		return "Customer";
	}
	public String getDescription() {
		return super.getDescription();
	}
	public void setDescription(String str) {
		super.setDescription(str);
	}
	public String getNote() {
		return super.getNote();
	}
	public void setNote(String str) {
		super.setNote(str);
	}
	public String getFileName() {
		return super.getFileName();
	}
	public void setFileName(String str) {
		super.setFileName(str);
	}
	public boolean hasReminder() {
        if (getReminderDBID() == null || getReminderDBID().length() == 0)
            return false;
        return true;
	}
	public String getReminderDBID() {
		return super.getReminderDBID();
	}
	public void setReminderDBID(String str) {
		super.setReminderDBID(str);
	}
	public int getReminderID() {
		return super.getReminderID();
	}
	public void setReminderID(int n) {
		super.setReminderID(n);
	}
	public String getUpdateUserID() {
		return super.getUpdateUserID();
	}
	public void setUpdateUserID(String str) {
		super.setUpdateUserID(str);
	}
	public Date getUpdateDate() {
		return super.getUpdateDate();
	}
	public void setUpdateDate(Date date) {
		super.setUpdateDate(date);
	}
	public int getParentType() {
		return -1;
	}
	public String getParentDBID() {
		return getDBID();
	}
	public int getParentID() {
		return getPartsListIDN();
	}
	public String getTagKey() {
		return super.getTagKey();
	}
	public void setTagKey(String str) {
		super.setTagKey(str);
	}
	public String getTagValue() {
		return super.getTagValue();
	}
	public void setTagValue(String str) {
		super.setTagValue(str);
	}
	/**
	 * These amount fields have no value for this attachment kind, so all three return null.
	 */
	public BigDecimal getSales() {
		return null;
	}
	public BigDecimal getCommission() {
		return null;
	}
	public BigDecimal getAmountPaid() {
		return null;
	}
	/**
	 * Refreshes only the update date from database time before the base update; the update user is
	 * left as it was.
	 */
	public void update(Connection conn) throws SQLException {
		setUpdateDate(getDBTime(conn));
		super.update(conn);
	}
}
