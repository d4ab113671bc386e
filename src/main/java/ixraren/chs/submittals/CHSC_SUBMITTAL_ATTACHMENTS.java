/*
 * Represents one row of CHSC_SUBMITTAL_ATTACHMENTS as an IAttachment, keyed by DBID, SubmittalID
 * and AttachmentID. Rows come from the static finders, or are built fresh for a submittal, in
 * which case the constructor takes a new AttachmentID from a sequence. Attachment bytes and files
 * pass through AttachmentAttributes helpers on both the write and the read paths. A file produced
 * for the content is kept in fileAttachment until a setter replaces it. After a save or delete
 * succeeds, SyncTrigger is told about the change with the row's full key.
 */
package ixraren.chs.submittals;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_SUBMITTAL_ATTACHMENTS;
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

/**
 * Object type for table 'CHSC_SUBMITTAL_ATTACHMENTS'.
 *
 */
public class CHSC_SUBMITTAL_ATTACHMENTS extends _CHSC_SUBMITTAL_ATTACHMENTS implements IAttachment 
{
    @Override
    public String getType() 
    {
        // A new AttachmentAttributes is built over this object on each call, so the type follows
        // the current field values.
        return ( new AttachmentAttributes( this ) ).getType();
    }
    /**
     * Context given at construction; the no-argument getAttachment reads through it and then
     * commits it.
     */
    UserContext context;

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param res The result set positioned at the row for this.
     * @throws java.sql.SQLException
     */
    CHSC_SUBMITTAL_ATTACHMENTS( final UserContext context,
            final ResultSet res )
            throws SQLException {
        // Reads the current row only, so the caller must already have called next() on the result
        // set, as getAttachment and getSubmittalAttachments do.
        this.context = context;
        set( res );
    }

    @Override
    public int getSize( UserContext context )
    {
        // Asks the database for the blob length instead of loading the bytes, using the length
        // function that Quote supplies for this connection and matching all three key columns of
        // this row.
        final Quote q = Quote.getInstance( context.getAnyConnection() );

        return SQL.getInt( context.getAnyConnection(),
        " SELECT "+q.fnBlobLength( "Attachment" )+" FROM CHSC_SUBMITTAL_ATTACHMENTS  WHERE " +
        /*keyDBID*/"DBID = " + quote( getDBID() ) + " AND " +
        /*keySubmittalID*/"SUBMITTALID = " + getSubmittalID() + " AND " +
        /*keyAttachmentID*/"ATTACHMENTID = " + getAttachmentID() );

    }

    /**
     * Builds a new, unsaved attachment under the given submittal. The submittal supplies DBID and
     * SubmittalID and the Attachment sequence supplies a fresh AttachmentID, so attachments of one
     * submittal differ only in that ID. The create and update stamps both take the database clock
     * and the context's user.
     */
    public CHSC_SUBMITTAL_ATTACHMENTS( final UserContext context,
            final CHSC_SUBMITTAL submittal)
            throws SQLException {
        this.context = context;
        final Connection conn = context.getAnyConnection();
        final Sequence seq;
        seq = new Sequence( conn, "Attachment", "CHSC_SQL_SEQUENCE" );

        clear( conn );

        setDBID( submittal.getDBID() );
        setSubmittalID( submittal.getSubmittalID() );
        setAttachmentID( seq.getNextValue( true ) );
        setUpdateDate( getDBTime( conn ) );
        setUpdateUserID( context.getUserID() );
        setCreateDate( getDBTime( conn ) );
        setCreateUserID( context.getUserID() );
    }

    /**
     *
     * @param context The context for the user interacting with
     *        the directory.
     * @param strKeyDBID The DBID to match.
     * @param nKeySubmittalID The SubmittalID to match.
     * @param nKeyAttachmentID The AttachmentID to match.
     * @throws java.sql.SQLException
     */
    public static CHSC_SUBMITTAL_ATTACHMENTS getAttachment(
            final UserContext context,
            final String strKeyDBID,
            final int nKeySubmittalID,
            final int nKeyAttachmentID )
            throws SQLException {
        // Returns the first row matching the full key, or null when none matches; the result set
        // is closed once next() has returned, whether or not a row was found.
        CHSC_SUBMITTAL_ATTACHMENTS att = null;
        final ResultSet res = getMatchingRowsR(
                context.getAnyConnection(),
                nKeySubmittalID, strKeyDBID,
                nKeyAttachmentID );

        if( res.next() )
        {
        att = new CHSC_SUBMITTAL_ATTACHMENTS( context, res );
        }

        close( res );

        return att;
    }

    public static ArrayList<IAttachment> getSubmittalAttachments(
            final UserContext context,
            final String strKeyDBID,
            final int nKeySubmittalID)
            throws SQLException {
        // Swapping ,ATTACHMENT, for ,NULL, in the select list keeps every column position the row
        // reader expects while the blob column comes back empty; the swap only takes effect if
        // ATTACHMENT sits between two commas in that list.
        final  Connection conn = context.getAnyConnection();
        final Statement stmt = conn.createStatement();
        // The attachment data itself is not loaded here.
        final String strQuery = "SELECT "+
                StringExtras.replace(getSelectListS(), ",ATTACHMENT,", ",NULL,")+
                " FROM CHSC_SUBMITTAL_ATTACHMENTS "
                + " WHERE DBID = "+quote( strKeyDBID )
                + " AND SUBMITTALID = "+quote(nKeySubmittalID);
        final ResultSet res = stmt.executeQuery(strQuery);

        final ArrayList<IAttachment> attachments = new ArrayList<IAttachment>();
        // Every matching row becomes an attachment; a submittal with no attachments yields an
        // empty list, not null.
        while(res.next()){
            final CHSC_SUBMITTAL_ATTACHMENTS attachment = new CHSC_SUBMITTAL_ATTACHMENTS(context, res);
            attachments.add(attachment);
        }
        close( res );
        return attachments;
    }

    @Override
    public String getAttachedTo() {
        return "SUBMITTAL";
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
        // A blank or whitespace-only file name counts as no attachment, even if blob data is
        // present.
        if(this.getFileName() == null || this.getFileName().trim().length() == 0){
            return false;
        }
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
    public void setAttachment(byte[] att) {
        // Bytes pass through the attributes helper before they are stored. Clearing the cached
        // file makes the next getAttachmentFile build a file from the new content instead of
        // returning the old one.
        final AttachmentAttributes attrs = new AttachmentAttributes(this);
        att = attrs.setAttachmentHelper(att);
        super.setAttachment(att);
        // Set the cached value equal to null.
        this.fileAttachment = null;
    }

    @Override
    public byte[] getAttachment() throws Exception
    {
        // Reads with this object's own context and then commits that context, unlike the overloads
        // that take a context or connection, which leave the commit to the caller.
        byte[] bytes = this.getAttachment( this.context  );
        this.context.commit();
        return bytes;
    }

    @Override
    public byte[] getAttachment(UserContext context) throws Exception {
        return this.getAttachment(context.getAnyConnection());
    }

    @Override
    public byte[] getAttachment(Connection conn) throws Exception {
        // The context overload also ends here: the raw blob is read over the connection, then
        // handed to the attributes helper before it is returned.
        byte[] data = super.getAttachment(conn);
        final AttachmentAttributes attrs = new AttachmentAttributes(this);
        return attrs.getAttachmentHelper(data);
    }

    @Override
    public void setAttachment(File file) {
        final AttachmentAttributes attrs = new AttachmentAttributes(this);
        // The helper turns the file into the stored value, and the given file becomes the cache,
        // so a later getAttachmentFile returns it while it still exists on disk.
        super.setAttachment(attrs.setAttachmentHelper(file));
        // Set the cached value
        this.fileAttachment = file;
    }

    /**
     * Cache shared by both setAttachment overloads and getAttachmentFile; null means no file has
     * been produced yet.
     */
    File fileAttachment = null;
    @Override
    public File getAttachmentFile( Connection conn ) throws Exception {
        if( this.fileAttachment == null || fileAttachment.exists() == false ){
            // Fetch the file again if there is no cached one or it is gone.
            File file = TempFile.createTempFile( this.getFileName() );
            // The temp file named after FileName only supplies a target path. The file the parent
            // returns, and then the helper's result from it, become the cache.
            file = super.getAttachmentFile( conn, file.getAbsolutePath());
            final AttachmentAttributes attrs = new AttachmentAttributes(this);
            file = attrs.getAttachmentHelper(file);
            // Set instance.
            this.fileAttachment = file;
        }
        return this.fileAttachment;
    }

    @Override
    public boolean hasReminder() {
        // Only ReminderDBID decides this; ReminderID is never read, so a null or empty DBID means
        // no reminder whatever the ID holds.
        if(this.getReminderDBID() == null || this.getReminderDBID().length() == 0){
            return false;
        }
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
    public void setUpdateDate(Date updateDate) {
        super.setUpdateDate(updateDate);
    }

    @Override
    public int getParentType() {
        return 3;
    }

    @Override
    public String getParentDBID() {
        return this.getDBID();
    }

    @Override
    public int getParentID() {
        return this.getSubmittalID();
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

    @Override
    public BigDecimal getSales(){
        return null;
    }

    @Override
    public BigDecimal getCommission(){
        return null;
    }

    @Override
    public BigDecimal getAmountPaid(){
        return null;
    }

    @Override
    public void save( final Connection conn )
                  throws SQLException {
        // The sync notice comes after the save and is skipped when the save throws; its arguments
        // match those in delete except the last one.
        super.save( conn );

        SyncTrigger.getInstance().didChange( conn,
                                             "CHSC_SUBMITTAL_ATTACHMENTS",
                                             getDBID(),
                                             getSubmittalID(),
                                             getAttachmentID(),
                                             3000,
                2 );
    }

    @Override
    public void delete( final Connection conn )
                  throws SQLException {
        // Sync is notified only after the row is deleted; the key getters still hold the deleted
        // row's values at that point.
        super.delete( conn );

        SyncTrigger.getInstance().didChange( conn,
                                            "CHSC_SUBMITTAL_ATTACHMENTS",
                                            getDBID(),
                                            getSubmittalID(),
                                            getAttachmentID(),
                                            3000,
                3 );
    }

    @Override
    public void update( final Connection conn )
                  throws SQLException {
        // UpdateDate is restamped from the database clock on every update, before the parent
        // writes the row; UpdateUserID is left unchanged.
        setUpdateDate( getDBTime( conn ) );

        super.update( conn );
    }

    /**
     * Finds the first attachment whose SUBMITTALID equals nPOID and whose FILENAME matches strFile
     * with this connection's LIKE, skipping rows without blob data. Linguistic comparison is
     * switched on for the connection before the query and switched off after the result set is
     * closed.
     */
    public static CHSC_SUBMITTAL_ATTACHMENTS getSpecializationAttachment(
	    final UserContext context,
	    final String strDBID,
	    final int nPOID,
	    final String strFile )
	    throws SQLException {
    	CHSC_SUBMITTAL_ATTACHMENTS att = null;
    	final Connection conn = context.getAnyConnection();
    	final Statement stmt = conn.createStatement();
    	final Quote q = Quote.getInstance( conn );

    	q.startLiguisticCompare( conn );

    	final String strQuery = "SELECT " + getSelectListS() +
    			" FROM CHSC_SUBMITTAL_ATTACHMENTS "+
    			" WHERE DBID = " + q.quote( strDBID ) +
    			" AND SUBMITTALID = " + q.quote( nPOID ) +
    			" AND FILENAME "+ q.getLIKE() + q.quote( strFile ) +
    			" AND ATTACHMENT IS NOT NULL";

    	final ResultSet res = stmt.executeQuery( strQuery );

    	if( res.next() ) {
    		att = new CHSC_SUBMITTAL_ATTACHMENTS( context, res );
    	}

    	close( res );
    	q.endLiguisticCompare( conn );

    	return att;
    }

}
