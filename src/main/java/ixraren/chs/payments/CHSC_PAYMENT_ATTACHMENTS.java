/*
 * Represents one attachment row tied to a payment, keyed by DBID, payment ID and attachment ID,
 * and adapts the generated row class to the IAttachment interface. The static lookups read rows
 * with the Attachment column swapped for NULL, so the file body is fetched only on demand through
 * getAttachment or getAttachmentFile. Bytes pass through AttachmentAttributes helpers both when
 * stored and when read back. New rows draw their attachment ID from a shared sequence, and insert,
 * update and delete each report the change to SyncTrigger after the base class has written it.
 */
package ixraren.chs.payments;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PAYMENT_ATTACHMENTS;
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

public class CHSC_PAYMENT_ATTACHMENTS extends _CHSC_PAYMENT_ATTACHMENTS implements IAttachment {

    @Override
    public String getType() {
        // Delegates to a fresh AttachmentAttributes built around this row rather than reading a
        // field directly.
        AttachmentAttributes attributes = new AttachmentAttributes(this);
        return attributes.getType();
    }
    /**
     * Session kept so the no-argument getAttachment can read the blob and then commit through the
     * same context.
     */
    UserContext context;
    /**
     * Wraps the row the cursor is currently on; the caller must have called next() first, as the
     * static lookups do.
     */
    CHSC_PAYMENT_ATTACHMENTS(UserContext context, ResultSet res ) throws SQLException {
        this.context = context;
        set(res);
    }

    @Override
    public int getSize(UserContext context){
        Quote quoter = Quote.getInstance(context.getAnyConnection());
        // Asks the database for the blob length instead of loading the blob, because lookups leave
        // the Attachment column NULL in memory; the length function comes from Quote so it matches
        // the connected database's dialect.
        return SQL.getInt(
                context.getAnyConnection(),
                " SELECT " + quoter.fnBlobLength("Attachment")
                + " FROM CHSC_PAYMENT_ATTACHMENTS " 
			+ " WHERE DBID = "
			+ quote( getDBID() )
            + " AND PAYMENTID = " + getPaymentID()
			+ " AND ATTACHMENTID = " + getAttachmentID()
		);
    }

    /**
     * Builds a new, unsaved attachment for the given payment: clears every field, copies the
     * payment's DBID and payment ID, draws the attachment ID from the Attachment sequence in
     * CHSC_SQL_SEQUENCE, and stamps create and update date and user from database time and the
     * context's user. Nothing reaches the table until insert is called.
     */
    public CHSC_PAYMENT_ATTACHMENTS(UserContext context, CHSC_PAYMENT inv) throws SQLException {
    	this.context = context;
        Connection conn = context.getAnyConnection();
        Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
        clear( conn );
        setDBID( inv.getDBID() );
        setPaymentID( inv.getPaymentID() );
        setAttachmentID( seq.getNextValue(true) );
        setUpdateDate( getDBTime(conn) );
        setUpdateUserID( context.getUserID() );
      	setCreateDate( getDBTime(conn) );
        setCreateUserID( context.getUserID() );
    }
    /**
     * Returns null when no row matches the three-part key; the returned object holds metadata
     * only, and the blob is read later through getAttachment.
     */
    public static CHSC_PAYMENT_ATTACHMENTS getAttachment( UserContext context, String strDBID, int nKeyPaymentID, int nKeyAttachmentID ) throws SQLException {
		CHSC_PAYMENT_ATTACHMENTS att = null;
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
		String strQuery = 
			"SELECT " + getSelectListS2() + " FROM CHSC_PAYMENT_ATTACHMENTS "
			+ " WHERE DBID = "
			+ quote( strDBID )
            + " AND PAYMENTID = " + quote( nKeyPaymentID )
			+ " AND AttachmentID = " + nKeyAttachmentID;
		ResultSet res = stmt.executeQuery( strQuery );
		if( res.next() ) {
			att = new CHSC_PAYMENT_ATTACHMENTS( context, res );
		}
        close( res );
		return att;
    }
    /**
     * Keeps the column count and order of the base select list so set(res) still maps each column,
     * but sends NULL in place of the blob. The replacement only matches when ATTACHMENT sits
     * between two commas in that list.
     */
    public static String getSelectListS2() {
        return StringExtras.replace( getSelectListS(), ",ATTACHMENT,", ",NULL," );
    }
	
	/**
	 * Returns an empty list, not null, when the payment has no attachments; each element carries
	 * metadata only.
	 */
	public static ArrayList<IAttachment> getPaymentAttachments( UserContext context, String strDBID, int nKeyPaymentID ) throws SQLException {
        Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
		String strQuery = 
			"SELECT " + getSelectListS2() + " FROM CHSC_PAYMENT_ATTACHMENTS "
			+ " WHERE DBID = "
			+ quote( strDBID )
            + " AND PAYMENTID = " + quote( nKeyPaymentID );
		ResultSet res = stmt.executeQuery( strQuery );
		ArrayList<IAttachment> list = new ArrayList<IAttachment>();
		while( res.next() ) {
			list.add( new CHSC_PAYMENT_ATTACHMENTS( context, res ) );
		}
        close( res );
        return list;
    }
	

	// implement IAttachment Interface
    @Override
	public String getAttachedTo() {
		return "Payment";
	}
    @Override
	public String getDescription() {
		return super.getDescription();
	}
    @Override
	public void setDescription( String description ) {
		super.setDescription( description );
	}
    @Override
	public String getNote() {
		return super.getNote();
	}
    @Override
	public void setNote( String note ) {
		super.setNote( note );
	}
    @Override
	public boolean hasAttachment() {
		// Counts as having an attachment only when the file name is non-blank and the blob field
		// holds data; failing either test gives false.
		if( (getFileName() == null) ||(getFileName().trim().length() == 0) ) {
			return false;
		}
        return blobAttachment.hasData();
	}
    @Override
	public java.lang.String getFileName() {
		return super.getFileName();
	}
    @Override
	public void setFileName( java.lang.String fileName ) {
		super.setFileName( fileName );
	}
    @Override
	public void setAttachment( byte[] byData ) {
		// Bytes go through AttachmentAttributes before being stored, and the cached file is
		// dropped so getAttachmentFile cannot hand back a file that no longer matches the new
		// bytes.
		AttachmentAttributes attributes = new AttachmentAttributes( this );
		super.setAttachment( attributes.setAttachmentHelper(byData) );
		fileAttachment = null;
	}
    @Override
	public byte[] getAttachment() throws Exception {
		// Commits the stored context after the read; the overloads taking a context or a
		// connection leave committing to the caller.
		byte[] by = getAttachment( context );
        context.commit();
		return by;
	}
    @Override
	public byte[] getAttachment( UserContext context ) throws Exception {
		return getAttachment( context.getAnyConnection() );
	}
    @Override
	public byte[] getAttachment( Connection conn ) throws Exception  {
		// Reads the raw blob through the base class, then hands it to getAttachmentHelper, the
		// read-side counterpart of the helper used by setAttachment.
		byte[] bytes = super.getAttachment( conn );
		AttachmentAttributes attributes = new AttachmentAttributes( this );
		return attributes.getAttachmentHelper( bytes );
	}
    @Override
	public void setAttachment( java.io.File file ) {
		AttachmentAttributes attributes = new AttachmentAttributes( this );
		super.setAttachment( attributes.setAttachmentHelper(file) );
		// Keeps the source file so getAttachmentFile can return it directly while it still exists
		// on disk.
		fileAttachment = file;
	}
	/**
	 * Cached file for this attachment, filled by setAttachment(File) or an earlier
	 * getAttachmentFile and cleared by setAttachment(byte[]).
	 */
	File fileAttachment = null;
    @Override
	public java.io.File getAttachmentFile(Connection conn) throws Exception {
		// The cache is reused only while the file still exists; otherwise the blob is written to a
		// new temp file named after the stored file name, passed through AttachmentAttributes, and
		// the result becomes the new cache.
		if( (fileAttachment == null) || !fileAttachment.exists() ) {
			File file = TempFile.createTempFile( getFileName() );
			file = super.getAttachmentFile(conn, file.getAbsolutePath() );
			AttachmentAttributes attributes = new AttachmentAttributes( this );
			fileAttachment = attributes.getAttachmentHelper( file );
		}
		return fileAttachment;
	}


    @Override
	public boolean hasReminder() {
		// A reminder counts as linked only when the reminder DBID is non-empty; the reminder ID is
		// not checked.
		if( (getReminderDBID() == null) || (getReminderDBID().length() == 0) ) {
			return false;
		}
		return true;
	}
    @Override
	public java.lang.String getReminderDBID() {
		return super.getReminderDBID();
	}
    @Override
	public void setReminderDBID( java.lang.String reminderDBID ) {
		super.setReminderDBID( reminderDBID );
	}
    @Override
	public int getReminderID( ) {
		return super.getReminderID();
	}
    @Override
	public void setReminderID( int reminderID ) {
		super.setReminderID( reminderID );
	}
    @Override
	public java.lang.String getUpdateUserID() {
		return super.getUpdateUserID();
	}
    @Override
	public void setUpdateUserID( java.lang.String updateUserID ) {
		super.setUpdateUserID( updateUserID );
	}
    @Override
	public java.util.Date getUpdateDate() {
		return super.getUpdateDate();
	}
    @Override
	public void setUpdateDate( java.util.Date updateDate ) {
		super.setUpdateDate( updateDate );
	}

	@Override
	public int getParentType() {
		return 5;
	}
	@Override
	public String getParentDBID() {
		// The parent of an attachment is its payment, identified by the same DBID and payment ID
		// that key this row.
		return getDBID();
	}
	@Override
	public int getParentID() {
		return getPaymentID();
	}
	
	@Override
	public String getTagKey() {
		return super.getTagKey();
	}

	@Override
	public void setTagKey(String key) {
		super.setTagKey(key);
	}

	@Override
	public String getTagValue() {
		return super.getTagValue();
	}

	@Override
	public void setTagValue(String val) {
		super.setTagValue(val);
	}

    /**
     * Payment attachments carry no money figures, so sales, commission and amount paid all return
     * null.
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
	
    @Override
    public void insert( Connection conn ) throws SQLException {
    	// Refreshes the update date from database time before writing; the last SyncTrigger
    	// argument marks the operation, 1 here, 2 for update and 3 for delete.
    	setUpdateDate(getDBTime(conn));
        super.insert( conn );
        SyncTrigger.getInstance().didChange( conn, "CHSC_PAYMENT_ATTACHMENTS", getDBID(), getPaymentID(), getAttachmentID(), 3000 , 1 );
    }
    @Override
    public void update( Connection conn ) throws SQLException {
    	setUpdateDate(getDBTime(conn));
        super.update( conn );
        SyncTrigger.getInstance().didChange( conn, "CHSC_PAYMENT_ATTACHMENTS", getDBID(), getPaymentID(), getAttachmentID(), 3000 , 2 );
    }
    @Override
    public void delete( Connection conn ) throws SQLException {
        // Unlike insert and update, delete leaves the update date untouched.
        super.delete( conn );
        SyncTrigger.getInstance().didChange( conn, "CHSC_PAYMENT_ATTACHMENTS", getDBID(), getPaymentID(), getAttachmentID(), 3000 , 3 );
    }
    /**
     * Finds a payment's attachment whose file name matches strFile through the dialect's LIKE
     * operator under linguistic comparison, skipping rows with a NULL blob; only the first match
     * is returned, or null when none match. Linguistic mode is switched on before the query and
     * off after the result set closes.
     */
    public static CHSC_PAYMENT_ATTACHMENTS getSpecializationAttachment( UserContext context, String strKeyDBID, int nPOID, String strFile ) throws SQLException {
        CHSC_PAYMENT_ATTACHMENTS att = null;
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
        Quote quoter = Quote.getInstance( conn );
        quoter.startLiguisticCompare( conn );
		String strQuery = 
			"SELECT " + getSelectListS2() + " FROM CHSC_PAYMENT_ATTACHMENTS "
			+ " WHERE DBID = "
			+ quoter.quote( strKeyDBID )
            + " AND PAYMENTID = " + quoter.quote( nPOID )
            + " AND FILENAME " + quoter.getLIKE() + quoter.quote( strFile )
            + " AND ATTACHMENT IS NOT NULL";
		ResultSet res = stmt.executeQuery( strQuery );
		if( res.next() ) {
			att = new CHSC_PAYMENT_ATTACHMENTS( context, res );
		}
		close( res );
        quoter.endLiguisticCompare( conn );
		return att;
    }

}
