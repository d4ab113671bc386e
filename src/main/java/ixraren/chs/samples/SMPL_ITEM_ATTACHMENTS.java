/*
 * Database row object for one attachment of a sample kit, keyed by DBID, sample kit ID and
 * attachment ID. It extends the table's generated row class and implements `IAttachment`. Rows are
 * either wrapped from the current `ResultSet` cursor or built new, taking an ID from a sequence
 * and create and update stamps from the database clock and the user. Static finders select rows by
 * kit, by full key, by file name pattern or by single ID. Attachment bytes and files pass through
 * `AttachmentAttributes` helpers on the way in and out, and `save` and `delete` report the change
 * to `SyncTrigger`.
 */
package ixraren.chs.samples;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._SMPL_ITEM_ATTACHMENTS;
import ixraren.sql.SQL;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.sql.query.Sequence;

public class SMPL_ITEM_ATTACHMENTS extends _SMPL_ITEM_ATTACHMENTS implements IAttachment {
    /**
     * Used by the no-argument `getAttachment`, which reads through this context and then commits
     * it.
     */
    private UserContext context = null;

    /**
     * Wraps the row under the cursor; the caller advances the `ResultSet` and closes it.
     */
    SMPL_ITEM_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException {
	this.context = context;
	set(res);
    }

    public SMPL_ITEM_ATTACHMENTS(UserContext context, String strDBID, int nSampleKitID) throws SQLException {
	this.context = context;
	Connection conn = context.getAnyConnection();
        // New attachment IDs come from the "Attachment" sequence held in `CHSC_SQL_SEQUENCE`.
        Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
	
	clear(conn);
	setDBID(strDBID);
	setSampleKitID(nSampleKitID);

	setAttachmentID(seq.getNextValue(true));
	
	setUpdateDate(getDBTime(conn));
	setUpdateUserID(context.getUserID());
	setCreateDate(getDBTime(conn));
	setCreateUserID(context.getUserID());
    }

    /**
     * Returns every attachment whose DBID matches and whose `SAMPLEKITID` equals `nSampleID`, or
     * an empty list when none match.
     */
    public static ArrayList<IAttachment> getItemAttachments(UserContext context, String strDBID, int nSampleID) throws SQLException {
	Connection conn = context.getAnyConnection();
	Statement stmt = conn.createStatement();
        String strQuery = "SELECT " + getSelectListS() +
		" FROM SMPL_ITEM_ATTACHMENTS " +
		" WHERE DBID = " + quote(strDBID) +
		" AND SAMPLEKITID = " + quote(nSampleID);
	ResultSet res = stmt.executeQuery(strQuery);
        ArrayList<IAttachment> attachments = new ArrayList<>();
	while (res.next()) {
	    attachments.add(new SMPL_ITEM_ATTACHMENTS(context, res));
	}
	close(res);
	return (attachments);
    }

    public static SMPL_ITEM_ATTACHMENTS[] getMatchingRows(
	final UserContext context,
	final String strKeyDBID,
	final int nKeySampleKitID,
	final int nKeyAttachmentID
    ) throws SQLException {
	// Delegates the query to the generated `getMatchingRowsR`, then copies the untyped list into a
	// typed array, which is empty when no row matches.
	ResultSet res = getMatchingRowsR(context.getAnyConnection(), strKeyDBID, nKeySampleKitID, nKeyAttachmentID);
	ArrayList rows = new ArrayList();
	while (res.next()) {
	    rows.add(new SMPL_ITEM_ATTACHMENTS(context, res));
	}
	close(res);

	SMPL_ITEM_ATTACHMENTS aRows[] = new SMPL_ITEM_ATTACHMENTS[rows.size()];
	for (int nIndex = 0; nIndex < rows.size(); nIndex++) {
	    aRows[nIndex] = (SMPL_ITEM_ATTACHMENTS)(rows.get(nIndex));
	}
	return (aRows);
    }

    @Override
    public String getType() {
	AttachmentAttributes aa = new AttachmentAttributes(this);
        return (aa.getType());
    }

    @Override
    public String getAttachedTo() {
	return ("SAMPLE");
    }

    @Override
    public boolean hasAttachment() {
	// A blank or null file name means there is no attachment, whatever the blob holds; only a
	// named row consults `blobAttachment`.
	if (super.getFileName() == null ||
	    super.getFileName().trim().length() == 0) {
	    return (false);
	} else {
	    return (blobAttachment.hasData());
	}
    }

    @Override
    public void setAttachment(byte[] bytes) {
	AttachmentAttributes aa = new AttachmentAttributes(this);
	super.setAttachment(aa.setAttachmentHelper(bytes));
	// The cached file no longer matches the new bytes, so it is dropped and `getAttachmentFile`
	// will fetch it again.
	fileAttachment = null;
    }

    @Override
    public byte[] getAttachment() throws Exception {
        // Reads through the stored context, then commits that context before returning the bytes.
        byte[] bytes = getAttachment(context);
	context.commit();
        return (bytes);
    }

    @Override
    public byte[] getAttachment(UserContext context) throws Exception {
        return (getAttachment(context.getAnyConnection()));
    }

    @Override
    public byte[] getAttachment(Connection conn) throws Exception {
        byte[] bytes = super.getAttachment(conn);
	AttachmentAttributes aa = new AttachmentAttributes(this);
        // Stored bytes pass back through the helper, the reverse of what `setAttachment` applied.
        return (aa.getAttachmentHelper(bytes));
    }

    @Override
    public void setAttachment(File file) {
	AttachmentAttributes aa = new AttachmentAttributes(this);
	super.setAttachment(aa.setAttachmentHelper(file));
	// Keeps the given file as the cache, so `getAttachmentFile` returns it directly while it still
	// exists.
	fileAttachment = file;
    }

    // modify this in setAttachment
    // modify with getAttachmentFile
    File fileAttachment = null;

    @Override
    public File getAttachmentFile(Connection conn) throws Exception {
	// A missing or deleted cache is rebuilt by writing the blob to a temp file named after the
	// file name. The helper's result then becomes the cache.
	if (fileAttachment == null ||
	    !fileAttachment.exists()
    	) {
	    File file = TempFile.createTempFile(getFileName());
	    file = super.getAttachmentFile(conn, file.getAbsolutePath());
	    AttachmentAttributes aa = new AttachmentAttributes(this);
	    fileAttachment = aa.getAttachmentHelper(file);
	}
	return (fileAttachment);
    }

    @Override
    public boolean hasReminder() {
	if (super.getReminderDBID() == null ||
	    super.getReminderDBID().length() == 0) {
	    return (false);
	} else {
	    return (true);
	}
    }

    @Override
    public int getParentType() {
        // Parent type is the fixed value 20, with this row's DBID and sample kit ID as the parent
        // keys.
        return (20);
    }

    @Override
    public String getParentDBID() {
        return (getDBID());
    }

    @Override
    public int getParentID() {
        return (getSampleKitID());
    }

    @Override
    public BigDecimal getSales() {
	return (null);
    }

    @Override
    public BigDecimal getCommission() {
	return (null);
    }

    @Override
    public BigDecimal getAmountPaid() {
	return (null);
    }

    /**
     *
     * @return size in bytes
     */
    @Override
    public int getSize(final UserContext context) {
	Quote q = Quote.getInstance(context.getAnyConnection());
	// The length is computed in the database with the blob-length function that `Quote` provides
	// for this connection, so the blob itself is not read here.
	return (SQL.getInt(context.getAnyConnection(), 
		" SELECT " + q.fnBlobLength("Attachment") +
		" FROM SMPL_ITEM_ATTACHMENTS " +
		" WHERE DBID = " + quote(super.getDBID()) +
		" AND SAMPLEKITID = " + super.getSampleKitID() +
		" AND ATTACHMENTID = " + super.getAttachmentID()
	    ));
    }

    @Override
    public void save(Connection conn) throws SQLException {
        super.save(conn);
	// After the base save, the change is reported for the same table and key; `save` passes 2 as
	// the last argument and `delete` passes 3.
	SyncTrigger.getInstance().didChange(
	    conn, 
	    "SMPL_ITEM_ATTACHMENTS", 
	    super.getDBID(),
	    super.getSampleKitID(),
	    super.getAttachmentID(), 
	    3000,
	    2);
    }

    @Override
    public void delete(Connection conn) throws SQLException {
        super.delete(conn);
	SyncTrigger.getInstance().didChange(
	    conn, 
	    "SMPL_ITEM_ATTACHMENTS", 
	    super.getDBID(),
	    super.getSampleKitID(),
	    super.getAttachmentID(), 
	    3000,
	    3);
    }

    //
    // static query routines specific to this class
    //
    public static SMPL_ITEM_ATTACHMENTS getSpecializationAttachment(UserContext context, String strDBID, int nPOID, String strFile) throws SQLException {
	SMPL_ITEM_ATTACHMENTS att = null;
	Connection conn = context.getAnyConnection();
	Statement stmt = conn.createStatement();
        Quote q = Quote.getInstance(conn);
	// Linguistic comparison is started before the query and ended after it. `FILENAME` is matched
	// with the connection's LIKE operator, only rows with a non-null attachment qualify, and only
	// the first match is returned, or null.
	q.startLiguisticCompare(conn);
        String strQuery = "SELECT " + getSelectListS() +
		" FROM SMPL_ITEM_ATTACHMENTS " +
		" WHERE DBID = " + q.quote(strDBID) +
		" AND SAMPLEKITID = " + q.quote(nPOID) +
		" AND FILENAME " + q.getLIKE() + q.quote(strFile) +
		" AND ATTACHMENT IS NOT NULL";
	ResultSet res = stmt.executeQuery(strQuery);
	if (res.next()) {
	    att = new SMPL_ITEM_ATTACHMENTS(context, res);
	}
	close(res);
	q.endLiguisticCompare(conn);
	return (att);
    }

    /**
     * get one attachment of a sample kit
     */
    public static SMPL_ITEM_ATTACHMENTS getAttachment(UserContext context, String strDBID, int kitID, int attachmentID) throws SQLException {
	// Returns null when no row matches; otherwise it wraps the first row of the result.
	SMPL_ITEM_ATTACHMENTS att = null;
	Connection conn = context.getAnyConnection();
	Statement stmt = conn.createStatement();
        String strQuery = "SELECT " + getSelectListS() +
		" FROM SMPL_ITEM_ATTACHMENTS " +
		" WHERE DBID = " + quote(strDBID) +
		" AND SAMPLEKITID = " + quote(kitID) +
		" AND ATTACHMENTID = " + quote(attachmentID);
	ResultSet res = stmt.executeQuery(strQuery);
        ArrayList atts = new ArrayList();
	if (res.next()) {
	    att = new SMPL_ITEM_ATTACHMENTS(context, res);
	}
	close(res);
	return (att);
    }
}
