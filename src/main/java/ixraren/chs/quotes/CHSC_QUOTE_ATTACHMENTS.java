/*
 * Represents one attachment row of a quote and serves it through IAttachment on top of the
 * _CHSC_QUOTE_ATTACHMENTS row methods. Every static finder selects through getSelectListS2, which
 * puts NULL in place of the blob column, so rows come back without file content. Content is read
 * on request through the getAttachment overloads or getAttachmentFile, and both pass through
 * AttachmentAttributes helpers. insert, update and delete first write through the superclass and
 * then report the row key to SyncTrigger with 3000 and codes 1, 2 and 3 respectively. The context
 * kept by the constructors is what the no-argument getAttachment reads from and commits.
 */
package ixraren.chs.quotes;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_QUOTE_ATTACHMENTS;
import ixraren.util.StringExtras;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.util.Debug;
import norian.sql.query.Sequence;

/**
 * An attachment row belonging to a quote. The file content lives in the ATTACHMENT blob
 * column.
 */
public class CHSC_QUOTE_ATTACHMENTS extends _CHSC_QUOTE_ATTACHMENTS implements IAttachment {
    /**
     * Context given to either constructor; only the no-argument getAttachment uses it, both to
     * read and to commit afterward.
     */
    UserContext context;
	/**
	 * The type comes from AttachmentAttributes built over this row, not from a stored column read
	 * here.
	 */
	public String getType() {
        AttachmentAttributes aa = new AttachmentAttributes(this);
        return aa.getType();
	}

    @Override
    public void update(Connection conn) throws SQLException {
        // The update date comes from the database clock on the same connection, so it follows
        // server time rather than the client's.
        setUpdateDate(getDBTime(conn));
        super.update(conn);
        // Reached only if super.update returned normally; a failed write throws before any sync
        // notice is sent.
        SyncTrigger.getInstance().didChange(conn, "CHSC_QUOTE_ATTACHMENTS", getDBID(), getQuoteID(), getAttachmentID(), 3000, 2);
    }

    @Override
    public void insert(Connection conn) throws SQLException {
        setUpdateDate(getDBTime(conn));
        super.insert(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_QUOTE_ATTACHMENTS", getDBID(), getQuoteID(), getAttachmentID(), 3000, 1);
    }

    /**
     * Loads the current result-set row through set; rows from this class's finders hold NULL for
     * ATTACHMENT.
     */
    public CHSC_QUOTE_ATTACHMENTS(UserContext context, java.sql.ResultSet res) throws SQLException {
        this.context = context;
        set(res);
    }


    /**
     * Asks the database for the blob length with the dialect's length function from Quote, so the
     * content itself is never transferred. A missing row and an SQL error both give 0; the error
     * is only logged.
     */
    public int getSize(UserContext context)
    {
        Connection conn = context.getAnyConnection();
        Quote q = Quote.getInstance(conn);
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + q.fnBlobLength("Attachment") +
                " FROM CHSC_QUOTE_ATTACHMENTS WHERE DBID = ? AND QUOTEID = ? AND ATTACHMENTID = ?")) {
            stmt.setString(1, getDBID());
            stmt.setInt(2, getQuoteID());
            stmt.setInt(3, getAttachmentID());
            try (ResultSet res = stmt.executeQuery()) {
                return res.next() ? res.getInt(1) : 0;
            }
        } catch (SQLException ex) {
            Debug.getInstance().log(ex);
            return 0;
        }
    }
	/**
	 * Builds a new, unsaved row for the given quote, taking its attachment ID from the
	 * "Attachment" sequence.
	 */
	public CHSC_QUOTE_ATTACHMENTS(UserContext context, CHSC_QUOTE quote) throws SQLException {
        this.context = context;
        Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence( conn,"Attachment", "CHSC_SQL_SEQUENCE");
        conn.commit();
		// Clear Member Variables
		clear( conn );
		setDBID( quote.getDBID());
		setQuoteID( quote.getQuoteID());
        setAttachmentID(seq.getNextValue(true));
        // Update and create dates come from two separate getDBTime calls, so they may differ
        // slightly.
        setUpdateDate(context.getDBTime());
        setUpdateUserID(context.getUserID());
        setCreateDate(context.getDBTime());
        setCreateUserID(context.getUserID());
    }

	/**
	 * Returns null when no row matches the three-part key.
	 */
	public static CHSC_QUOTE_ATTACHMENTS getAttachment(UserContext context, String strKeyDBID, int nKeyQuoteID, int nKeyAttachmentID)
	throws SQLException {
        CHSC_QUOTE_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + getSelectListS2() +
                " FROM CHSC_QUOTE_ATTACHMENTS WHERE DBID = ? AND QUOTEID = ? AND ATTACHMENTID = ?")) {
            stmt.setString(1, strKeyDBID);
            stmt.setInt(2, nKeyQuoteID);
            stmt.setInt(3, nKeyAttachmentID);
            ResultSet res = stmt.executeQuery();
            if (res.next()) {
                att = new CHSC_QUOTE_ATTACHMENTS(context, res);
            }
        }
		return att;
    }


    /**
     * Looks a row up by its tag within a quote. With no ORDER BY, several matches leave whichever
     * row was read last, and a line is printed to standard output.
     */
    public static CHSC_QUOTE_ATTACHMENTS getTagAttachment(UserContext context, String strKeyDBID, int nKeyQuoteID, String strTag)
            throws SQLException {
        CHSC_QUOTE_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + getSelectListS2() +
                " FROM CHSC_QUOTE_ATTACHMENTS WHERE DBID = ? AND QUOTEID = ? AND TAGKEY = ?")) {
            stmt.setString(1, strKeyDBID);
            stmt.setInt(2, nKeyQuoteID);
            stmt.setString(3, strTag);
            ResultSet res = stmt.executeQuery();
            int nCount = 0;
            while (res.next()) {
                att = new CHSC_QUOTE_ATTACHMENTS(context, res);
                nCount++;
            }
            if( nCount > 1 )
                System.out.println("Found multiple tag attachments DBID=" + strKeyDBID + ", QuoteID=" + nKeyQuoteID + ", Tag=" + strTag);
        }
        return att;
    }

    /**
     * The ORDER BY columns are both fixed by the WHERE clause, so the order within one quote is
     * left to the database. No match gives an empty list.
     */
    public static ArrayList<IAttachment> getQuoteAttachments(UserContext context, String strKeyDBID, int nKeyQuoteID)
            throws SQLException {
        Connection conn = context.getAnyConnection();
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + getSelectListS2() +
                " FROM CHSC_QUOTE_ATTACHMENTS WHERE DBID = ? AND QUOTEID = ? ORDER BY DBID, QUOTEID ")) {
            stmt.setString(1, strKeyDBID);
            stmt.setInt(2, nKeyQuoteID);
            ResultSet res = stmt.executeQuery();
            ArrayList<IAttachment> v = new ArrayList();
            while (res.next()) {
                v.add(new CHSC_QUOTE_ATTACHMENTS(context, res));
            }
            return v;
        }
    }




	/**
	 * Swapping the blob column for NULL keeps every column position, so set(res) reads the same
	 * layout without loading content. For example "A,ATTACHMENT,B" becomes "A,NULL,B". The swap
	 * relies on ATTACHMENT standing between two commas in getSelectListS.
	 */
	public static String getSelectListS2() {
        return StringExtras.replace(getSelectListS(), ",ATTACHMENT,", ",NULL,");
    }

	public static CHSC_QUOTE_ATTACHMENTS getSpecializationAttachment(UserContext context, String strDBID, int nQuoteID, String strFile)
	throws SQLException {
        CHSC_QUOTE_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        Quote q = Quote.getInstance(conn);
        // The linguistic compare started here is ended in the finally block, so it is undone even
        // when the query throws.
        q.startLiguisticCompare(conn);

        // The file name is matched with LIKE, so a pattern finds several names; rows whose blob is
        // null are excluded. Which match is returned is not defined.
        String strQuery = "SELECT " + getSelectListS2() +
                " FROM CHSC_QUOTE_ATTACHMENTS WHERE DBID = ? AND QUOTEID = ?" +
                " AND FILENAME " + q.getLIKE() + " ?" +
                " AND ATTACHMENT IS NOT NULL";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nQuoteID);
            // strFile is bound as the LIKE pattern as given, so any wildcards the caller puts in
            // it take effect.
            stmt.setString(3, strFile);
            ResultSet res = stmt.executeQuery();
            if (res.next()) {
                att = new CHSC_QUOTE_ATTACHMENTS(context, res);
            }
        } finally {
            q.endLiguisticCompare(conn);
        }
        return att;
    }


	/**
	 * Returns the tagged attachments of a quote as an array, built by loadObjects; with no match
	 * it is empty.
	 */
	public static CHSC_QUOTE_ATTACHMENTS[] getKeys(UserContext context, String strKeyDBID, int nKeyQuoteID)
			throws SQLException {
        Connection conn = context.getAnyConnection();
        Quote q = Quote.getInstance(conn);
        // Paired with endLiguisticCompare in the finally block below, as in
        // getSpecializationAttachment.
        q.startLiguisticCompare(conn);
        // Null tag keys fail the "> ' '" comparison and are excluded along with empty ones, as are
        // the internal %Z...% keys.
        String strQuery = "SELECT " + getSelectListS2() +
                " FROM CHSC_QUOTE_ATTACHMENTS WHERE DBID = ? AND QUOTEID = ?" +
                " AND TagKey > ' ' " +
                " AND TagKey NOT " + q.getLIKE() + "'[%]Z%[%]'";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(1, strKeyDBID);
            stmt.setInt(2, nKeyQuoteID);
            return loadObjects(context, stmt.executeQuery());
        } finally {
            q.endLiguisticCompare(conn);
        }
    }

    /**
     * Reads the rows of a query built on getSelectListS2. Returns an empty array, never null, when no row
     * matches.
     */
    static CHSC_QUOTE_ATTACHMENTS[] loadObjects( UserContext context, ResultSet res) throws SQLException {
        ArrayList<CHSC_QUOTE_ATTACHMENTS> v = new ArrayList<CHSC_QUOTE_ATTACHMENTS>();
        while (res.next()) {
            v.add(new CHSC_QUOTE_ATTACHMENTS(context, res));
        }
        // The result set is closed here, so callers hand over a result set they no longer need.
        close(res);
        return v.toArray(new CHSC_QUOTE_ATTACHMENTS[v.size()]);
    }
    public String getAttachedTo()
    {
        return "Quote";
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

    /**
     * A blank or null file name counts as no attachment before the blob holder is consulted.
     */
    public boolean hasAttachment() {
        if( getFileName() == null || getFileName().trim().length() == 0)
            return false;

        return blobAttachment.hasData();
	}
    public String getFileName() {
        return super.getFileName();
    }

    public void setFileName(String fileName) {
        super.setFileName(fileName);
    }

    public void setAttachment(byte[] bytes) {

        AttachmentAttributes aa = new AttachmentAttributes(this);
        // Bytes are passed through setAttachmentHelper before being stored; clearing the cached
        // file makes getAttachmentFile build a new one instead of returning stale content.
        super.setAttachment(aa.setAttachmentHelper(bytes));
        fileAttachment = null;
        
    }


    /**
     * Unlike the overloads below, this one commits the held context after reading.
     */
    public byte[] getAttachment() throws Exception {
        byte[] bytes = getAttachment(context);

        context.commit();

        return bytes;
    }


    public byte[] getAttachment(UserContext context) throws Exception {
        return getAttachment(context.getAnyConnection());
    }


    public byte[] getAttachment(Connection conn)
            throws Exception {

        // The raw blob is passed through getAttachmentHelper, the counterpart of the helper used
        // when setting bytes.
        byte[] bytes = super.getAttachment(conn);
        AttachmentAttributes aa = new AttachmentAttributes(this);

        return aa.getAttachmentHelper(bytes);

    }

    public void setAttachment(File file) {

        AttachmentAttributes aa = new AttachmentAttributes(this);

        super.setAttachment(aa.setAttachmentHelper(file));

        // The given file is kept as the cache, so getAttachmentFile returns it without a database
        // read while it still exists.
        fileAttachment = file;
    }
    /**
     * Cached file for the content; null means it has not been fetched or was reset by
     * setAttachment(byte[]).
     */
    File fileAttachment = null;
    public File getAttachmentFile(Connection conn)
            throws Exception {

        // The cache is rebuilt when it is unset or its file was removed from disk. The content
        // goes into a temp file named after getFileName and then through getAttachmentHelper.
        if (fileAttachment == null || !fileAttachment.exists()) {

            File file = TempFile.createTempFile(getFileName());
            file = super.getAttachmentFile(conn, file.getAbsolutePath());
            AttachmentAttributes aa = new AttachmentAttributes(this);
            fileAttachment = aa.getAttachmentHelper(file);
        }
        return fileAttachment;
    }

	/**
	 * Any non-empty reminder DBID counts; the reminder ID is not checked.
	 */
	public boolean hasReminder() {
		if( getReminderDBID() == null || getReminderDBID().length() == 0)
			return false;

        return true;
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

	public java.util.Date getUpdateDate() {
        return super.getUpdateDate();
	}
    public void setUpdateDate(java.util.Date date) {
        super.setUpdateDate(date);
    }


	/**
	 * The parent type, DBID and ID all point at the owning quote.
	 */
	public int getParentType() {
		return CHSC_QUOTE.PARENT_TYPE;
	}

	public String getParentDBID() {
		return getDBID();
	}

	public int getParentID() {
		return getQuoteID();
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
     * Quote attachments carry no sales, commission or paid amounts, so these three getters return
     * null.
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
    public void delete(Connection conn) throws SQLException {
        super.delete(conn);
        // Sent only after super.delete returns, with code 3, matching the insert and update
        // notices above.
        SyncTrigger.getInstance().didChange(conn, "CHSC_QUOTE_ATTACHMENTS", getDBID(), getQuoteID(), getAttachmentID(), 3000, 3);
    }


}
