/*
 * Stores files attached to a purchase order and exposes them through IAttachment. Static finders
 * build SELECT statements with getSelectListS2, which puts NULL in place of the ATTACHMENT column,
 * so listed rows carry metadata only. Each row is wrapped by the ResultSet constructor with the
 * caller's context. File content is read on demand through getAttachment or getAttachmentFile, and
 * written through setAttachment; every read and write passes through an AttachmentAttributes
 * helper. Insert, update and delete stamp or remove the row and then report the change to
 * SyncTrigger, passing 1, 2 or 3 respectively.
 */
package ixraren.chs.orders;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.data._CHSC_PO_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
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

public class CHSC_PO_ATTACHMENTS extends _CHSC_PO_ATTACHMENTS implements IAttachment {
    UserContext context;
	/**
	 * The type is worked out by AttachmentAttributes from this attachment's own fields.
	 */
	public String getType() {
        AttachmentAttributes aa = new AttachmentAttributes(this);
        return aa.getType();
	}

    @Override
    public void update(Connection conn) throws SQLException {
        // The update date comes from database time and is set before the write so it is stored
        // with the row; SyncTrigger is only told after the write succeeds, since an exception from
        // super.update skips it.
        setUpdateDate(getDBTime(conn));
        super.update(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_PO_ATTACHMENTS", getDBID(), getPOID(), getAttachmentID(), 3000, 2);
    }

    @Override
    public void insert(Connection conn) throws SQLException {
        setUpdateDate(getDBTime(conn));
        super.insert(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_PO_ATTACHMENTS", getDBID(), getPOID(), getAttachmentID(), 3000, 1);
    }

    public CHSC_PO_ATTACHMENTS(UserContext context, java.sql.ResultSet res) throws SQLException {
        this.context = context;
        set(res);
    }


    /**
     * Asks the database for the length of the stored blob with the dialect-specific function from
     * Quote, so it reflects the saved row rather than any bytes set in memory but not yet written.
     */
    public int getSize(UserContext context)
    {
        Quote q = Quote.getInstance( context.getAnyConnection());

         return SQL.getInt(context.getAnyConnection(), " SELECT "+ q.fnBlobLength("Attachment") +
            " FROM CHSC_PO_ATTACHMENTS  WHERE " +
            "DBID = " + quote(getDBID()) +
                 " AND POID = " + getPOID() +
                 " AND ATTACHMENTID = " + getAttachmentID());
    }
	/**
	 * Prepares a new, unsaved attachment for the PO. The attachment ID is drawn from the
	 * "Attachment" sequence in CHSC_SQL_SEQUENCE, and the connection is committed before the
	 * fields are cleared and filled. Create and update stamps both use the context's database time
	 * and user. Manufacturer and distributor are copied from the PO so the distributor and
	 * manufacturer finders below can find the row.
	 */
	public CHSC_PO_ATTACHMENTS(UserContext context, CHSC_PO po) throws SQLException {
        this.context = context;
        Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence( conn,"Attachment", "CHSC_SQL_SEQUENCE");
        conn.commit();
		// Clear Member Variables
		clear( conn );
		setDBID( po.getDBID());
		setPOID( po.getPOID());
        setAttachmentID(seq.getNextValue(true));
        setUpdateDate(context.getDBTime());
        setUpdateUserID(context.getUserID());
        setCreateDate(context.getDBTime());
        setCreateUserID(context.getUserID());
		setManufacturerID( po.getManufacturerID());
		setDistributorID( po.getDistributorID());
    }

	/**
	 * Returns the attachment with the full three-part key, or null. Closing the statement in
	 * finally also closes its result set.
	 */
	public static CHSC_PO_ATTACHMENTS getAttachment(UserContext context, String strKeyDBID, int nKeyPOID, int nKeyAttachmentID)
	throws SQLException {
        CHSC_PO_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        try {
            String strQuery = "SELECT " + getSelectListS2() +
                    " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                    "DBID = " + quote(strKeyDBID) +
                    " AND POID = " + quote(nKeyPOID) +
                    " AND ATTACHMENTID = " + nKeyAttachmentID;
            ResultSet res = stmt.executeQuery(strQuery);
            if (res.next()) {
                att = new CHSC_PO_ATTACHMENTS(context, res);
            }
        } finally {
            stmt.close();
        }
		return att;
    }

    /**
     * Finds an attachment of the PO whose file name matches the given pattern.
     */

	public static CHSC_PO_ATTACHMENTS getAttachment(UserContext context, String strKeyDBID, int nKeyPOID, String strFileName)
	throws SQLException {
        CHSC_PO_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        Quote q = Quote.getInstance(conn);
        q.startLiguisticCompare(conn);
        String strQuery = "SELECT " + getSelectListS2() +
                " FROM CHSC_PO_ATTACHMENTS  WHERE " +
               "DBID = " + q.quote(strKeyDBID) +
                " AND POID = " + q.quote(nKeyPOID) +
                " AND FILENAME " + q.getLIKE() + q.quote(strFileName);
        Statement stmt = conn.createStatement();

        try {
            ResultSet res = stmt.executeQuery(strQuery);
            if (res.next()) {
                att = new CHSC_PO_ATTACHMENTS(context, res);
            }
        } finally {
            stmt.close();
        }
        q.endLiguisticCompare(conn);
		return att;

    }

    /**
     * Only rows named OrderStatus.o2o are considered, and ordering by CreateDate descending makes
     * the first row the newest one; null when the PO has none.
     */
    public static CHSC_PO_ATTACHMENTS getLastO2ODocument(UserContext context, String strKeyDBID, int nKeyPOID)
            throws SQLException {
        CHSC_PO_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        try {
            String strQuery = "SELECT " + getSelectListS2() +
                    " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                    "DBID = " + quote(strKeyDBID) +
                    " AND POID = " + quote(nKeyPOID) +
                    " AND FILENAME = 'OrderStatus.o2o' " +
                    " ORDER BY CreateDate DESC ";
            ResultSet res = stmt.executeQuery(strQuery);
            if (res.next()) {
                att = new CHSC_PO_ATTACHMENTS(context, res);
            }
        } finally {
            stmt.close();
        }

        return att;
    }

    /**
     * Reads every row with the tag and keeps the last one read; when more than one matches, a
     * message goes to standard output and that last row is still returned.
     */
    public static CHSC_PO_ATTACHMENTS getTagAttachment(UserContext context, String strKeyDBID, int nKeyPOID, String strTag)
            throws SQLException {
        CHSC_PO_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        try {
            String strQuery = "SELECT " + getSelectListS2() +
                    " FROM CHSC_PO_ATTACHMENTS WHERE DBID = " + quote(conn, strKeyDBID) +
                    " AND POID = " + nKeyPOID +
                    " AND TAGKEY = " + quote(conn, strTag);

            ResultSet res = stmt.executeQuery(strQuery);
            int nCount = 0;
            while (res.next()) {
                att = new CHSC_PO_ATTACHMENTS(context, res);
                nCount++;
            }
            if( nCount > 1 )
                System.out.println("Found multiple tag attachments DBID=" + strKeyDBID + ", POID=" + nKeyPOID + ", Tag=" + strTag);
        } finally {
            stmt.close();
        }
        return att;
    }

    /**
     * Lists all attachments of one PO with metadata only.
     */
    public static ArrayList<IAttachment> getPOAttachments(UserContext context, String strKeyDBID, int nKeyPOID)
            throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        try {
            String strQuery = "SELECT " + getSelectListS2() +
                    " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                    "DBID = " + quote(strKeyDBID) +
                    " AND POID = " + quote(nKeyPOID) +
                    " ORDER BY DBID, POID ";
            ResultSet res = stmt.executeQuery(strQuery);
            ArrayList<IAttachment> v = new ArrayList();
            while (res.next()) {
                v.add(new CHSC_PO_ATTACHMENTS(context, res));
            }
            return v;
        } finally {
            stmt.close();
        }

    }

    /**
     * Filters by the contact's DBID and ID. The date range applies, inclusive at both ends, only
     * when both dates are given; if either is null, every date is returned. Rows come oldest first
     * by CreateDate.
     */
    public static ArrayList<IAttachment> getPOAttachments(UserContext context, CHSC_CONTACTS cnt,
            Date dateStart, Date dateEnd)
            throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        try {
            String strQuery = "";
            if (dateStart != null && dateEnd != null) {
                strQuery = "SELECT " + getSelectListS2() +
                        " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                        "ContactDBID = " + quote(cnt.getDBID()) +
                        " AND ContactID = " + cnt.getContactID() +
                        " AND CreateDate >= " + quote(conn, dateStart) +
                        " AND CreateDate <= " + quote(conn, dateEnd) +
                        " ORDER BY CreateDate";
            } else {

                strQuery = "SELECT " + getSelectListS2() +
                        " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                        "ContactDBID = " + quote(cnt.getDBID()) +
                        " AND ContactID = " + cnt.getContactID() +
                        " ORDER BY CreateDate";
            }
            ResultSet res = stmt.executeQuery(strQuery);
            ArrayList<IAttachment> v = new ArrayList();
            while (res.next()) {
                v.add(new CHSC_PO_ATTACHMENTS(context, res));
            }
            return v;
        } finally {
            stmt.close();
        }
    }

    /**
     * Same date rule as the contact version, filtered by distributor ID.
     */
    public static ArrayList<IAttachment> getPOAttachments(UserContext context, CHSC_DISTRIBUTORS dist,
            Date dateStart, Date dateEnd)
            throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        try {
            String strQuery = "";
            if (dateStart != null && dateEnd != null) {
                strQuery = "SELECT " + getSelectListS2() +
                        " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                        "DistributorID = " + quote(dist.getDistributorID()) +
                        " AND CreateDate >= " + quote(conn, dateStart) +
                        " AND CreateDate <= " + quote(conn, dateEnd) +
                        " ORDER BY CreateDate";
            } else {
                strQuery = "SELECT " + getSelectListS2() +
                        " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                        "DistributorID = " + quote(dist.getDistributorID()) +
                        " ORDER BY CreateDate";
            }
            ResultSet res = stmt.executeQuery(strQuery);
            ArrayList<IAttachment> v = new ArrayList();
            while (res.next()) {
                v.add(new CHSC_PO_ATTACHMENTS(context, res));
            }
            return v;
        } finally {
            stmt.close();
        }
    }

    /**
     * Same date rule as the contact version, filtered by manufacturer ID.
     */
    public static ArrayList<IAttachment> getPOAttachments(UserContext context, CHSC_MANUFACTURERS mfg,
            Date dateStart, Date dateEnd)
            throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        try {
            String strQuery = "";
            if (dateStart != null && dateEnd != null) {
                strQuery = "SELECT " + getSelectListS2() +
                        " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                        "ManufacturerID = " + quote(mfg.getManufacturerID()) +
                        " AND CreateDate >= " + quote(conn, dateStart) +
                        " AND CreateDate <= " + quote(conn, dateEnd) +
                        " ORDER BY CreateDate";
            } else {
                strQuery = "SELECT " + getSelectListS2() +
                        " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                        "ManufacturerID = " + quote(mfg.getManufacturerID()) +
                        " ORDER BY CreateDate";
            }
            ResultSet res = stmt.executeQuery(strQuery);
            ArrayList<IAttachment> v = new ArrayList();
            while (res.next()) {
                v.add(new CHSC_PO_ATTACHMENTS(context, res));
            }
            return v;
        } finally {
            stmt.close();
        }

    }

	/**
	 * Swaps the blob column for NULL so list queries do not fetch file content. The replace only
	 * matches ATTACHMENT with a comma on both sides; if the column were first or last in the
	 * select list, it would still be fetched.
	 */
	public static String getSelectListS2() {
        return StringExtras.replace(getSelectListS(), ",ATTACHMENT,", ",NULL,");
    }

	/**
	 * Like the file-name lookup, but also requires stored content, so an entry with a matching
	 * name and a null blob is not returned.
	 */
	public static CHSC_PO_ATTACHMENTS getSpecializationAttachment(UserContext context, String strDBID, int nPOID, String strFile)
	throws SQLException {
        CHSC_PO_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        Quote q = Quote.getInstance(conn);
        q.startLiguisticCompare(conn);

        String strQuery = "SELECT " + getSelectListS2() +
                " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                "DBID = " + q.quote(strDBID) +
                " AND POID = " + q.quote(nPOID) +
                " AND FILENAME " + q.getLIKE() + q.quote(strFile) +
                " AND ATTACHMENT IS NOT NULL";

        Statement stmt = conn.createStatement();
        try {
            ResultSet res = stmt.executeQuery(strQuery);
            if (res.next()) {
                att = new CHSC_PO_ATTACHMENTS(context, res);
            }
        } finally {
            stmt.close();
        }
        q.endLiguisticCompare(conn);
        return att;
    }

	/**
	 * Returns every scanned.jpg row of the PO, ordered by UpdateDate ascending, so the most
	 * recently updated one is the last element and an empty array means none.
	 */
	public static CHSC_PO_ATTACHMENTS[] getLastScannedPO(UserContext context, String strKeyDBID, int nKeyPOID)
			throws SQLException {
        CHSC_PO_ATTACHMENTS obj = null;
        String strQuery = "SELECT " + getSelectListS2() +
                " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                "DBID = " + quote(strKeyDBID) +
                " AND POID = " + quote(nKeyPOID) +
                " AND FileName = 'scanned.jpg' " +
                " ORDER BY UpdateDate ASC ";
        return loadObjects(context, strQuery);
    }

	/**
	 * TagKey > ' ' excludes rows whose key is null, since a comparison with NULL is never true, as
	 * well as keys that sort at or below a space. Keys matching the bracketed LIKE pattern are
	 * excluded too. The linguistic-compare session is ended in finally, even if the query fails.
	 */
	public static CHSC_PO_ATTACHMENTS[] getKeys(UserContext context, String strKeyDBID, int nKeyPOID)
			throws SQLException {
        Quote q = Quote.getInstance(context.getAnyConnection());
        q.startLiguisticCompare(context.getAnyConnection());
        String strQuery = "SELECT " + getSelectListS2() +
                " FROM CHSC_PO_ATTACHMENTS  WHERE " +
                "DBID = " + q.quote(strKeyDBID) +
                " AND POID = " + q.quote(nKeyPOID) +
                " AND TagKey > ' ' " +
                " AND TagKey NOT " + q.getLIKE() + "'[%]Z%[%]'";
        try {
            return loadObjects(context, strQuery);
        } finally {
            q.endLiguisticCompare(context.getAnyConnection());
        }
    }

    /**
     * Runs any query that returns the select list of getSelectListS2 and copies the rows into a
     * typed array; an empty result gives a zero-length array, not null.
     */
    public static CHSC_PO_ATTACHMENTS[] loadObjects( UserContext context, String strQuery) throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        try {
            ResultSet res = stmt.executeQuery(strQuery);
            ArrayList<IAttachment> v = new ArrayList();
            while (res.next()) {
                v.add(new CHSC_PO_ATTACHMENTS(context, res));
            }
            close(res);
            CHSC_PO_ATTACHMENTS array[] = new CHSC_PO_ATTACHMENTS[v.size()];
            for (int nIndex = 0; nIndex < v.size(); nIndex++) {
                array[nIndex] = (CHSC_PO_ATTACHMENTS) v.get(nIndex);
            }
            return array;
        } finally {
            stmt.close();
        }
    }
    public String getAttachedTo()
    {
        return "PO";
    }
    /**
     * These accessors delegate unchanged to the superclass.
     */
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
     * A blank file name means no attachment, whatever the blob holds; otherwise the answer comes
     * from the superclass blob field.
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

    /**
     * The bytes are stored as returned by the helper, and the cached file is dropped so
     * getAttachmentFile does not hand back an earlier file for new content.
     */
    public void setAttachment(byte[] bytes) {

        AttachmentAttributes aa = new AttachmentAttributes(this);
        super.setAttachment(aa.setAttachmentHelper(bytes));
        fileAttachment = null;
        
    }


    /**
     * Uses the context kept from construction and commits it after the read.
     */
    public byte[] getAttachment() throws Exception {
        byte[] bytes = getAttachment(context);

        context.commit();

        return bytes;
    }


    public byte[] getAttachment(UserContext context) throws Exception {
        return getAttachment(context.getAnyConnection());
    }


    /**
     * Reads the stored blob through the given connection and undoes the helper's transform, the
     * reverse of setAttachment.
     */
    public byte[] getAttachment(Connection conn)
            throws Exception {

        byte[] bytes = super.getAttachment(conn);
        AttachmentAttributes aa = new AttachmentAttributes(this);

        return aa.getAttachmentHelper(bytes);

    }

    /**
     * Caches the given file so getAttachmentFile can return it without reading the database.
     */
    public void setAttachment(File file) {

        AttachmentAttributes aa = new AttachmentAttributes(this);

        super.setAttachment(aa.setAttachmentHelper(file));

        fileAttachment = file;
    }
    File fileAttachment = null;
    /**
     * Reuses the cached file while it still exists. Otherwise it creates a temp file named after
     * the file name, lets the superclass write the blob into that path, passes the result through
     * the helper and caches it.
     */
    public File getAttachmentFile(Connection conn)
            throws Exception {

        if (fileAttachment == null || !fileAttachment.exists()) {

            File file = TempFile.createTempFile(getFileName());
            file = super.getAttachmentFile(conn, file.getAbsolutePath());
            AttachmentAttributes aa = new AttachmentAttributes(this);
            fileAttachment = aa.getAttachmentHelper(file);
        }
        return fileAttachment;
    }

	/**
	 * Only the reminder DBID is checked; the reminder ID is not consulted.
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
	 * The parent is identified by this fixed type together with the PO's DBID and POID from the
	 * two methods below.
	 */
	public int getParentType() {
		return 2;
	}

	public String getParentDBID() {
		return getDBID();
	}

	public int getParentID() {
		return getPOID();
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
     * This type keeps no sales, commission or paid amounts, so these three return null.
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
        // The row is deleted first and SyncTrigger is called only if that succeeds.
        super.delete(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_PO_ATTACHMENTS", getDBID(), getPOID(), getAttachmentID(), 3000, 3);
    }


}
