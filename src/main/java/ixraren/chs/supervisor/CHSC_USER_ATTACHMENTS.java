/*
 * Represents a file attached to a user, stored as a blob in CHSC_USER_ATTACHMENTS and exposed
 * through IAttachment. Static finders look up rows by user with attachment ID, exact file name, or
 * a LIKE pattern on file name or tag key. Each instance keeps the UserContext it was created with,
 * and getAttachment() later uses it to read the blob and commit. Bytes and files pass through
 * AttachmentAttributes helpers on both write and read. save and delete clear the distributors
 * factory cache before the write and notify SyncTrigger after it.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_USER_ATTACHMENTS;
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

public class CHSC_USER_ATTACHMENTS extends _CHSC_USER_ATTACHMENTS implements IAttachment
{
/**
 * Set by both constructors. The no-argument getAttachment reads through this context and then
 * commits on it.
 */
UserContext context;
	public String getType()
	{
		// The type comes from AttachmentAttributes built over this record, not from a stored
		// column.
		AttachmentAttributes aa = new AttachmentAttributes( this );
		return aa.getType();
	}
	public String getDBID()
	{
		return getUserID();
	}
	CHSC_USER_ATTACHMENTS( UserContext context, ResultSet res ) throws SQLException
	{
		this.context = context;
		set( res );
	}

	/**
	 * Asks the database for the blob length of the Attachment column for this row's user and
	 * attachment ID. It uses the dialect's length function from Quote and the context passed in,
	 * not the stored field.
	 */
	public int getSize( UserContext context ) 
	{
		Quote q = Quote.getInstance( context.getAnyConnection() );
		return SQL.getInt( context.getAnyConnection(), 
			" SELECT " + q.fnBlobLength( "Attachment" ) +
			" FROM CHSC_USER_ATTACHMENTS "
			+ " WHERE USERID = " +  quote( getUserID() ) 
			+ " AND ATTACHMENTID = " +  getAttachmentID() );
	}
	
	/**
	 * Creates a new attachment for a user. The ID is the next value of the "Attachment" sequence
	 * kept in CHSC_SQL_SEQUENCE, and both create and update stamps take database time and the
	 * context's user.
	 */
	public CHSC_USER_ATTACHMENTS( UserContext context, CHSC_USERS user ) throws SQLException
	{
		this.context = context;
		
		Connection conn = context.getAnyConnection();
		
		Sequence seq = new Sequence( conn, "Attachment", "CHSC_SQL_SEQUENCE" );
		// clear resets the fields, so it must come before the setters below.
		clear( conn );
		setUserID( user.getUserID() );
		
		setAttachmentID( seq.getNextValue( true ) );
		setUpdateDate( getDBTime( conn ) );
		setUpdateUserID( context.getUserID() );
		setCreateDate( getDBTime( conn ) );
		setCreateUserID( context.getUserID() );
	}
	
	/**
	 * Finds an attachment for the user whose file name matches strFile with the dialect's LIKE
	 * operator and whose blob is not null. The query is bracketed by startLiguisticCompare and
	 * endLiguisticCompare on the same connection.
	 */
	public static CHSC_USER_ATTACHMENTS getSpecializationAttachment( UserContext context, String strKeyUserID, String strFile ) throws SQLException
	{
		
		CHSC_USER_ATTACHMENTS att = null;
		Quote q = Quote.getInstance( context.getAnyConnection() );
		q.startLiguisticCompare( context.getAnyConnection() );
		 
		Statement stmt = context.getAnyConnection().createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_USER_ATTACHMENTS" + 
		" WHERE USERID = " + q.quote( strKeyUserID ) + 
		" AND FILENAME " + q.getLIKE() + q.quote( strFile ) + " AND ATTACHMENT IS NOT NULL";
		 

		ResultSet res = stmt.executeQuery( strQuery );
		// Only the first match is returned, and the result is null when none match.
		if( res.next() )
		{
			att = new CHSC_USER_ATTACHMENTS( context, res );
		}
		close( res );
		
		q.endLiguisticCompare( context.getAnyConnection() );
		return att;
	}
	
	
	public static CHSC_USER_ATTACHMENTS getAttachment( UserContext context, String strKeyUserID, int nKeyAttachmentID ) throws SQLException
	{
		CHSC_USER_ATTACHMENTS att = null;
		ResultSet res = getMatchingRowsR( context.getAnyConnection(), strKeyUserID, nKeyAttachmentID );
		// Every row is visited and each overwrites att, so the last row wins. The result is null
		// when there are no rows.
		while( res.next() )
		{
			att = new CHSC_USER_ATTACHMENTS( context, res );
		}
		close( res );
		return att;
	}
	
	public static CHSC_USER_ATTACHMENTS[] getAttachmentsLike( UserContext context, String strUser, String strKey) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote q = Quote.getInstance( conn );
		q.startLiguisticCompare( conn );
		// strKey is quoted exactly as given, so any wildcards must already be in it.
		String strQuery =
			"SELECT " + getSelectListS() + " FROM CHSC_USER_ATTACHMENTS" + 
			" WHERE USERID = " + q.quote( strUser ) + " AND " +
			"TAGKEY " + q.getLIKE() + q.quote( strKey );

		ResultSet res = conn.createStatement().executeQuery( strQuery );
		ArrayList<IAttachment> v = new ArrayList<IAttachment>();
		while( res.next() )
		{
			v.add( new CHSC_USER_ATTACHMENTS( context, res ) );
		}
		close( res );
		q.endLiguisticCompare( conn );
		
		CHSC_USER_ATTACHMENTS [] a = new CHSC_USER_ATTACHMENTS [v.size()];
		for( int nIndex = 0; nIndex < v.size(); nIndex++ )
			a[nIndex] = (CHSC_USER_ATTACHMENTS) v.get( nIndex );
			
		return a;
	}
	
	public static CHSC_USER_ATTACHMENTS getAttachment( UserContext context, String strKeyUserID, String strFileName ) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		CHSC_USER_ATTACHMENTS att = null;
		Statement stmt = conn.createStatement();
		// Unlike getSpecializationAttachment, this compares the file name with plain equality. As
		// above, the last matching row is the one returned.
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_USER_ATTACHMENTS" + 
		" WHERE USERID = " + quote( conn, strKeyUserID ) + 
		" AND FILENAME = " + quote( conn, strFileName );
		ResultSet res = stmt.executeQuery( strQuery );
		while( res.next() )
		{
			att = new CHSC_USER_ATTACHMENTS( context, res );
		}
		close( res );
		return att;
	}
	
	public static ArrayList<IAttachment> getUserAttachments( UserContext context, String strKeyUserID) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_USER_ATTACHMENTS" + 
		" WHERE USERID = " + quote( strKeyUserID );
		ResultSet res = stmt.executeQuery( strQuery );
		ArrayList<IAttachment> v = new ArrayList<IAttachment>();
		while( res.next() )
		{
			v.add( new CHSC_USER_ATTACHMENTS( context, res ) );
		}
		close( res );
		return v;
	}
	
	public String getAttachedTo()
	{
		return "User";
	}
	public String getDescription( )
	{
		return super.getDescription( );
	}
	public void setDescription( String str )
	{
		super.setDescription( str );
	}
	public String getNote( )
	{
		return super.getNote( );
	}
	public void setNote( String str )
	{
		super.setNote( str );
	}
	public boolean hasAttachment()
	{
		// Reports no attachment when the file name is null or only whitespace, even if the blob
		// field holds data.
		if( getFileName() == null || 
			getFileName().trim().length() == 0 ) 	return false;
		return blobAttachment.hasData();
	}
	public String getFileName( )
	{
		return super.getFileName( );
	}
	public void setFileName( String str )
	{
		super.setFileName( str );
	}
	public void setAttachment( byte[] bytes )
	{
		AttachmentAttributes aa = new AttachmentAttributes( this );
		// The bytes go through setAttachmentHelper before storage. Clearing fileAttachment makes
		// getAttachmentFile read the new blob instead of returning a file from an earlier
		// setAttachment(File).
		super.setAttachment( aa.setAttachmentHelper( bytes ) );
		fileAttachment = null;
	}
	public byte[] getAttachment() throws Exception
	{
		// Commits on the stored context after reading, so it needs an instance built with a
		// non-null context.
		byte [] bytes = getAttachment( context );
		context.commit();
		return bytes;
	}
	public byte[] getAttachment( UserContext context ) throws Exception
	{		
		return( getAttachment( context.getAnyConnection() ) );	
	}
	public byte[] getAttachment( Connection conn ) throws Exception
	{
		byte [] bytes = super.getAttachment( conn );
		AttachmentAttributes aa = new AttachmentAttributes( this );
		// The raw blob from the base class is passed through getAttachmentHelper before it is
		// returned.
		return aa.getAttachmentHelper( bytes );
	}
	public void setAttachment( File file )
	{
		AttachmentAttributes aa = new AttachmentAttributes( this );
		super.setAttachment( aa.setAttachmentHelper( file ) );
		// Caches the file, so getAttachmentFile returns it directly for as long as it exists on
		// disk.
		fileAttachment = file;
	}
	
	File fileAttachment = null;
	public File getAttachmentFile( Connection conn ) throws Exception
	{
		// When nothing is cached or the cached file has been deleted, the blob is written to a
		// temp file named after getFileName. That file is passed through getAttachmentHelper, and
		// the result is cached.
		if( fileAttachment == null || ! fileAttachment.exists() )
		{
			File file = TempFile.createTempFile( getFileName() );
			file = super.getAttachmentFile( conn, file.getAbsolutePath() );
			AttachmentAttributes aa = new AttachmentAttributes( this );
			fileAttachment = aa.getAttachmentHelper( file );
		}
		
		return fileAttachment;
	}
	public boolean hasReminder()
	{
		// True only when the reminder DBID is non-null and non-empty.
		if( getReminderDBID() == null ||	getReminderDBID().length() == 0 )
			return  false;
		return true;
	}
	public String getReminderDBID( )
	{
		return super.getReminderDBID( );
	}
	public void setReminderDBID( String str )
	{
		super.setReminderDBID( str );
	}
	public int getReminderID( )
	{
		return super.getReminderID( );
	}
	public void setReminderID( int n )
	{
		super.setReminderID( n );
	}
	public String getUpdateUserID( )
	{
		return super.getUpdateUserID( );
	}
	public void setUpdateUserID( String str )
	{
		super.setUpdateUserID( str );
	}
	public java.util.Date getUpdateDate( )
	{
		return super.getUpdateDate( );
	}
	public void setUpdateDate( Date date )
	{
		super.setUpdateDate( date );
	}
	public int getParentType()
	{
		// parent type code for users
		return CHSC_USERS.PARENT_TYPE;
	}
	public String getParentDBID()
	{
		return getUserID();
	}
	/**
	 * The user parent is identified by the string from getParentDBID, and the numeric ID is always
	 * -1.
	 */
	public int getParentID()
	{
		return -1;
	}
	public String getTagKey( )
	{
		return super.getTagKey( );
	}
	public void setTagKey( String str )
	{
		super.setTagKey( str );
	}
	public String getTagValue( )
	{
		return super.getTagValue( );
	}
	public void setTagValue( String str )
	{
		super.setTagValue( str );
	}
	/**
	 * User attachments carry no sales, commission or paid amounts, so these return null.
	 */
	public BigDecimal getSales(){	return null;	}
	public BigDecimal getCommission(){		return null;	}
	public BigDecimal getAmountPaid(){		return null;	}
	
	public void update(Connection conn) throws SQLException
	{
		// The update date is refreshed from database time before the base update writes the row.
		setUpdateDate( getDBTime( conn ) );
		super.update(conn);
	}

	// 3000 is the attachment object type; 2 marks a save, 3 a delete
	public void save( Connection conn ) throws SQLException
	{
		// The cache is cleared before the write. SyncTrigger is told only after super.save
		// returns, so a save that throws sends no notice.
		CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
		super.save( conn );
		SyncTrigger.getInstance().didChange( conn, "CHSC_USER_ATTACHMENTS",getUserID(), 0, getAttachmentID(), 3000, 2 );
	}
	public void delete( Connection conn ) throws SQLException
	{
		// The same order is kept for delete: clear the cache, delete, then report the change with
		// action code 3.
		CHSC_DISTRIBUTORS_Factory.getInstance().clearCache();
		super.delete( conn );
		SyncTrigger.getInstance().didChange( conn, "CHSC_USER_ATTACHMENTS",getUserID(), 0, getAttachmentID(), 3000, 3 );
	}
}
