/*
 * Wraps one row of the CHSC_MANUFACTURER_ATTACHMENTS table as an IAttachment belonging to a
 * manufacturer. The static finders build SELECT statements from getSelectListS2, which asks for
 * NULL in place of the ATTACHMENT column, so loaded rows carry metadata and the data itself is
 * read later through getAttachment(...) or getAttachmentFile. Those readers, and both
 * setAttachment variants, pass the data through an AttachmentAttributes built over this record.
 * The constructor that takes a manufacturer prepares a new row with a sequence-generated
 * attachment ID and audit stamps. save and delete clear the manufacturer factory cache, write
 * through the superclass, and then report the change to SyncTrigger.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURER_ATTACHMENTS;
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

public class CHSC_MANUFACTURER_ATTACHMENTS extends _CHSC_MANUFACTURER_ATTACHMENTS implements IAttachment
{
	/**
	 * The type is worked out by AttachmentAttributes from this record's fields rather than read
	 * from a column of its own.
	 */
	public String getType()
	{
		AttachmentAttributes aa = new AttachmentAttributes( this);
		return aa.getType();
	}

	/**
	 * The IAttachment database ID is the owning manufacturer's ID, the same value getParentDBID
	 * returns, not the attachment ID.
	 */
	public String getDBID()
	{
		return getManufacturerID();
	}

	/**
	 * Kept so that the no-argument getAttachment() can read the data and then commit on the same
	 * context.
	 */
	UserContext context;
	/**
	 * Reads only the row the cursor is on; the caller moves the cursor and closes the ResultSet.
	 */
	CHSC_MANUFACTURER_ATTACHMENTS( UserContext context, ResultSet res) throws SQLException
	{
		this.context = context;
		set( res);
	}

	/**
	 * The stored data's length is measured in the database with the dialect-specific length
	 * function from Quote, for the row keyed by this manufacturer ID and attachment ID, so the
	 * data is never loaded.
	 */
	public int getSize( UserContext context)
	{
		Quote q = Quote.getInstance( context.getAnyConnection() );
		return SQL.getInt( context.getAnyConnection(), " SELECT " +  q.fnBlobLength( "Attachment" ) + " FROM CHSC_MANUFACTURER_ATTACHMENTS " +
				" WHERE MANUFACTURERID = " + quote( getManufacturerID()) + " AND ATTACHMENTID = " + getAttachmentID() );
	}

	/**
	 * Builds an unsaved row for the manufacturer; clear(conn) runs first, then the key and audit
	 * fields are set, with create and update stamps taken from two separate database-time reads.
	 */
	public CHSC_MANUFACTURER_ATTACHMENTS( UserContext context, CHSC_MANUFACTURERS mfg) throws SQLException
	{
		this.context = context;
		
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence( conn, "Attachment", "CHSC_SQL_SEQUENCE"); 

		clear( conn );
		
		CHSC_MANUFACTURER_ATTACHMENTS att = this;

		// Goes through super because this class's own setManufacturerID does nothing.
		super.setManufacturerID( mfg.getManufacturerID() );
		att.setAttachmentID( seq.getNextValue( true) );
		att.setUpdateDate( getDBTime( conn));
		att.setUpdateUserID( context.getUserID());
		att.setCreateDate( getDBTime( conn));
		att.setCreateUserID( context.getUserID());
	}

	// ignored; the manufacturer ID is only set by the constructor
	public void setManufacturerID( String manufacturerID)
	{
	}
	/**
	 * Get the attachment with the given file name for the manufacturer.
	 * Only the first matching row that has attachment data is returned.
	 * 
	 * @param strKeyManufacturerID
	 * @param strFile
	 * @return the Attachment if it exists, null if it doesn't
	 * @throws SQLException
	 */
	public static CHSC_MANUFACTURER_ATTACHMENTS getSpecializationAttachment( UserContext context, String strKeyManufacturerID, String strFile) throws SQLException
	{
		CHSC_MANUFACTURER_ATTACHMENTS att = null;
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		// ATTACHMENT IS NOT NULL filters on the stored column even though the select list returns
		// it as NULL.
		String strQuery =  "SELECT " + getSelectListS2() + " FROM CHSC_MANUFACTURER_ATTACHMENTS " +  
		" WHERE MANUFACTURERID = " + quote( strKeyManufacturerID ) +
		" AND FILENAME = " + quote( strFile) + " AND ATTACHMENT IS NOT NULL";
		ResultSet res = stmt.executeQuery( strQuery);
		ArrayList al = new ArrayList();
		// Only the first row is read, so with several matches the database's row order decides
		// which one is returned.
		if ( res.next() ) 
		{ 
			att = new CHSC_MANUFACTURER_ATTACHMENTS( context, res);
		}	
		close( res);
		return att;
	}
	/**
	 * The query must return the columns that set(res) reads, in the shape of getSelectListS2; an
	 * empty result gives a zero-length array.
	 */
	public static CHSC_MANUFACTURER_ATTACHMENTS[] loadObjects( UserContext context, String strQuery) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		
		ResultSet res = stmt.executeQuery( strQuery);
		ArrayList<IAttachment> list = new ArrayList();
		while ( res.next() )
		{
			list.add( new CHSC_MANUFACTURER_ATTACHMENTS( context, res) );
		}
		
		close( res);
		
		CHSC_MANUFACTURER_ATTACHMENTS[] array = new CHSC_MANUFACTURER_ATTACHMENTS[list.size()];
		for ( int nIndex = 0; nIndex < list.size();nIndex++)
		{
			array[nIndex] = (CHSC_MANUFACTURER_ATTACHMENTS)list.get( nIndex);
		}
		return array;
	}

	/**
	 * Get an attachment for a given fileName if it exists
	 * Note that multiple files with the same name can exist;
	 * in that case the last row read is returned
	 * 
	 * @param strKeyTerritoryID
	 * @param strFileName
	 * @return the Attachment if it exists, null if it doesn't
	 * @throws SQLException
	 */
	public static CHSC_MANUFACTURER_ATTACHMENTS getAttachment( UserContext context, String strKeyTerritoryID, String strFileName) throws SQLException 
	{
		CHSC_MANUFACTURER_ATTACHMENTS att = null;
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		// The second argument is matched against MANUFACTURERID.
		String strQuery =  "SELECT " + getSelectListS2() + " FROM CHSC_MANUFACTURER_ATTACHMENTS" +
		" WHERE MANUFACTURERID = " + quote( strKeyTerritoryID ) +
		" AND FILENAME = " + quote( strFileName);
		ResultSet res = stmt.executeQuery( strQuery);
		
		// Each row overwrites att, so the last row read is the one returned.
		while ( res.next() ) 
		{ 
			att = new CHSC_MANUFACTURER_ATTACHMENTS( context, res);
		}
		close( res);
		return att;
	}
	/**
	 * Same last-row-wins lookup as getAttachment, but by TAGKEY, and it uses the connection-aware
	 * quote overload.
	 */
	public static CHSC_MANUFACTURER_ATTACHMENTS getTagAttachment( UserContext context, String strKeyMANUFACTURERID, String strTag) throws SQLException
	{
		CHSC_MANUFACTURER_ATTACHMENTS att = null;
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		String strQuery =  "SELECT " + getSelectListS2() + " FROM CHSC_MANUFACTURER_ATTACHMENTS" +
		" WHERE MANUFACTURERID = " + quote( conn, strKeyMANUFACTURERID ) +
		" AND TAGKEY = " + quote( conn, strTag);
		ResultSet res = stmt.executeQuery( strQuery);

		while ( res.next() ) 
		{ 
			att = new CHSC_MANUFACTURER_ATTACHMENTS( context, res);
		}
		close( res);
		return att;
	}
	/**
	 * Look up the manufacturer that holds the given tag key and value.
	 * @param strKey
	 * @param strValue
	 * @return the manufacturer ID, null if no row matches
	 * @throws SQLException
	 */
	public static String getGlobalKey( UserContext context, String strKey, String strValue) throws SQLException 
	{		
		String strManufacturerID = null;
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		String strQuery =  "SELECT MANUFACTURERID " +	" FROM CHSC_MANUFACTURER_ATTACHMENTS " +					
		" WHERE TAGKEY = " + quote( conn, strKey ) +
		" AND TAGVALUE = " + quote( conn, strValue);
		ResultSet res = stmt.executeQuery( strQuery);
	
		// If several manufacturers hold the same tag key and value, only the first row's ID is
		// returned.
		if ( res.next() ) 
		{ 
			strManufacturerID = res.getString( 1);  
		}
		close( res);
		return strManufacturerID;
	}
	/***************************************************************
	 * Gets the select list without the Attachment column.
	 */
	public static String getSelectListS2()
	{
		// Only the exact text ",ATTACHMENT," is replaced, so a select list with the column in
		// another form keeps it unchanged.
		return StringExtras.replace( _CHSC_MANUFACTURER_ATTACHMENTS.getSelectListS(), 
				",ATTACHMENT,", ",NULL,");		
	}
	/**
	 * check the blob value instead to see if there is an attachment
	 */
	public boolean hasAttachment()
	{
		// A blank or missing file name counts as no attachment before the blob is checked.
		if ( getFileName() == null || getFileName().trim().length() == 0 ) return false;
		return blobAttachment.hasData();
	}
	
	/**
	 * Clearing fileAttachment makes the next getAttachmentFile fetch from the database instead of
	 * returning a file that no longer matches.
	 */
	public void setAttachment( byte[] array)
	{
		AttachmentAttributes aa = new AttachmentAttributes( this);
		super.setAttachment(  aa.setAttachmentHelper( array ) );
		fileAttachment = null;
	}

	/**
	 * Commits the stored context right after the read, so any open work on that context is
	 * committed as well.
	 */
	public byte[] getAttachment() throws Exception
	{
		byte[] bytes = getAttachment( context);
		context.commit();
		return bytes; 
	}

	public byte[] getAttachment( UserContext context) throws Exception
	{
		return getAttachment( context.getAnyConnection());
	}

	/**
	 * The raw column bytes go through getAttachmentHelper, the read-side counterpart of the
	 * setAttachmentHelper used by the setters.
	 */
	public byte[] getAttachment( Connection conn) throws Exception
	{
		byte[] bytes = super.getAttachment( conn);

		AttachmentAttributes aa = new AttachmentAttributes( this);
		return aa.getAttachmentHelper( bytes);
	}

	/**
	 * The file is cached, so getAttachmentFile returns it directly for as long as it exists on
	 * disk.
	 */
	public void setAttachment(File file)
	{
		AttachmentAttributes aa = new AttachmentAttributes( this);
		super.setAttachment( aa.setAttachmentHelper( file ) );
		fileAttachment = file;
	}
	
	/**
	 * Cached local copy of the data; null until set or fetched.
	 */
	File fileAttachment = null;
	public File getAttachmentFile( Connection conn) throws Exception
	{
		// Refetches when nothing is cached or the cached file has been deleted: it writes the data
		// to a temp file named after getFileName, passes that file through the helper and caches
		// the result.
		if ( fileAttachment == null || !fileAttachment.exists())
		{
			File file = TempFile.createTempFile( getFileName() );
			file = super.getAttachmentFile( conn, file.getAbsolutePath());

			AttachmentAttributes aa = new AttachmentAttributes( this);
			fileAttachment = aa.getAttachmentHelper( file );
		}
		return fileAttachment;
	}
	
	/**
	 * Looks up by the full key; if several rows come back, the last one read wins.
	 */
	public static CHSC_MANUFACTURER_ATTACHMENTS getAttachment( UserContext context, String strKeyManufacturerID, int nKeyAttachmentID) throws SQLException 
	{
		CHSC_MANUFACTURER_ATTACHMENTS att = null;
	
		ResultSet res = getMatchingRowsR( context.getAnyConnection(), strKeyManufacturerID, nKeyAttachmentID); 
		
		while( res.next())
		{
			att = new CHSC_MANUFACTURER_ATTACHMENTS( context, res );
		}
		
		close( res);
		
		return att;
	}

	/**
	 * All attachments of the manufacturer, without their data and in no set order.
	 */
	public static ArrayList<IAttachment> getManufacturerAttachments( UserContext context, String strKeyManufacturerID) throws SQLException 
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		String strQuery =  "SELECT " + getSelectListS2() + " FROM CHSC_MANUFACTURER_ATTACHMENTS " +
		" WHERE MANUFACTURERID = " + quote( strKeyManufacturerID );
		ResultSet res = stmt.executeQuery( strQuery);
		ArrayList<IAttachment> al = new ArrayList();
		while ( res.next() ) 
		{ 
			CHSC_MANUFACTURER_ATTACHMENTS att  = new CHSC_MANUFACTURER_ATTACHMENTS( context, res );
			al.add( att);  
		}
		close( res);
		return al;
	}

	public static ArrayList<IAttachment> getManufacturerAttachments( UserContext context, CHSC_MANUFACTURERS mfg,
			Date dateStart, Date dateEnd) throws SQLException 
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		// Both date bounds are inclusive and the newest rows come first.
		String strQuery =  "SELECT " + getSelectListS2() + " FROM CHSC_MANUFACTURER_ATTACHMENTS " +
		" WHERE MANUFACTURERID = " + quote( mfg.getManufacturerID() ) +
		" AND CreateDate >= " + quote( conn, dateStart) + " AND CreateDate <= " + quote( conn, dateEnd) +
		" ORDER BY CreateDate DESC";
		ResultSet res = stmt.executeQuery( strQuery);
		ArrayList<IAttachment> al = new ArrayList();
		while ( res.next() ) 
		{ 
			CHSC_MANUFACTURER_ATTACHMENTS att  = new CHSC_MANUFACTURER_ATTACHMENTS( context, res );
			al.add( att);  
		}
		close( res);
		return al;
	}
	
	/**
	 * Get all of the key tags of the manufacturer.
	 * @return CHSC_MANUFACTURER_ATTACHMENTS[]
	 * @throws SQLException 
	 */
	public static CHSC_MANUFACTURER_ATTACHMENTS[] getKeys( UserContext context, String strManufacturerID) throws SQLException 
	{
		// Linguistic comparison is switched on for the query and switched off in finally, so the
		// session is restored even if loadObjects throws.
		Quote q = Quote.getInstance( context.getAnyConnection() );
		q.startLiguisticCompare( context.getAnyConnection());
		// TagKey > ' ' drops rows whose TagKey is NULL, since that comparison is never true for
		// NULL.
		String strQuery = "SELECT " + getSelectListS2() + " FROM CHSC_MANUFACTURER_ATTACHMENTS " +                     
				" WHERE ManufacturerID = "+  q.quote( strManufacturerID ) +
				" AND TagKey > ' ' " +
				" AND TagKey NOT " + q.getLIKE() + "'[%]Z%[%]'";
		
		try
		{
			return loadObjects( context, strQuery);
		}
		finally
		{
			q.endLiguisticCompare(context.getAnyConnection() );
		}
	}
	
	//interface implementation
	
	public String getAttachedTo()
	{
		// A fixed label naming what this attachment belongs to.
		return "Manufacturer";
	}
	
	public String getDescription()
	{
		return super.getDescription();
	}
	
	public void setDescription( String description)
	{
		super.setDescription( description);
	}
	
	public String getNote()
	{
		return super.getNote();
	}
	
	public void setNote( String note)
	{
		super.setNote( note);
	}
	
	public String getFileName()
	{
		return super.getFileName();
	}
	
	public void setFileName( String fileName)
	{
		super.setFileName( fileName);
	}
	
	/**
	 * Only a non-empty reminder DBID counts; getReminderID is not consulted.
	 */
	public boolean hasReminder()
	{
		if ( getReminderDBID() == null || getReminderDBID().length() == 0 ) return false;
		return true;
	}
	
	public String getReminderDBID()
	{
		return super.getReminderDBID();
	}
	
	public void setReminderDBID( String reminderDBID)
	{
		super.setReminderDBID( reminderDBID);
	}
	
	public int getReminderID()
	{
		return super.getReminderID();
	}
	
	public void setReminderID( int reminderID)
	{
		super.setReminderID( reminderID);
	}
	
	public String getUpdateUserID()
	{
		return super.getUpdateUserID();
	}
	
	public void setUpdateUserID( String updateUserID)
	{
		super.setUpdateUserID( updateUserID);
	}
	
	public Date getUpdateDate()
	{
		return super.getUpdateDate();
	}
	
	public void setUpdateDate( Date date)
	{
		super.setUpdateDate( date);
	}

	public int getParentType()
	{
		return CHSC_MANUFACTURERS.PARENT_TYPE;
	}

	public String getParentDBID()
	{
		return getManufacturerID();
	}

	/**
	 * Fixed at -1 because the parent is identified by the string getParentDBID instead.
	 */
	public int getParentID()
	{
		return -1;
	}
	
	public String getTagKey()
	{
		return super.getTagKey();
	}
	
	public void setTagKey( String tagKey)
	{
		super.setTagKey( tagKey);
	}
	
	public String getTagValue()
	{
		return super.getTagValue();
	}
	
	public void setTagValue( String tagValue)
	{
		super.setTagValue( tagValue);
	}

	/**
	 * Manufacturer attachments carry no sales figure, so this and the two following amount getters
	 * return null.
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
	
	/**
	 * The update date is stamped from database time before the row is written.
	 */
	public void update(Connection conn) throws SQLException
	{
		setUpdateDate( getDBTime( conn));
		super.update( conn);		
	}
	
	// sync-service methods ------------------------------------

	public void save( Connection conn) throws SQLException
	{
		// The cache is cleared before the write, so the factory drops its cached manufacturer data
		// even if the save then fails.
		CHSC_MANUFACTURERS_Factory.getInstance().clearCache();

		super.save( conn );
		
		// Reported after a successful save; delete makes the same call with 3 as the last argument
		// instead of 2.
		SyncTrigger.getInstance().didChange( conn,
			"CHSC_MANUFACTURER_ATTACHMENTS", getManufacturerID(), 0, getAttachmentID(), 
			3000, 2);		
	}
	
	public void delete( Connection conn) throws SQLException
	{
		// Same order as save: clear the cache, delete, then notify SyncTrigger.
		CHSC_MANUFACTURERS_Factory.getInstance().clearCache();

		super.delete( conn );

		SyncTrigger.getInstance().didChange( conn,
			"CHSC_MANUFACTURER_ATTACHMENTS", getManufacturerID(), 0, getAttachmentID(), 
			3000, 3);
	}
}
