/*
 * Represents one file attachment stored against a territory and exposes it through the IAttachment
 * interface, layered on the generated data class. Static finders build SELECT strings and go
 * through loadObjectsV, which keeps results in a class-wide cache keyed by the exact query text;
 * save, update, insert and delete each empty that whole cache. Attachment bytes and files pass
 * through AttachmentAttributes helpers on the way in and out. save and delete also report the
 * change to SyncTrigger.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_TERRITORY_ATTACHMENTS;
import ixraren.sql.SQL;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.sql.query.Sequence;

public class CHSC_TERRITORY_ATTACHMENTS extends _CHSC_TERRITORY_ATTACHMENTS 
    implements IAttachment
{
    UserContext context;
    Connection conn;
    /**
     * Shared by all instances and keyed by full query string, so two queries that differ only in
     * spacing or the leading comment line are cached separately.
     */
    static Cache<ArrayList<IAttachment>> cache = new Cache( CHSC_DISTRIBUTORS_Factory.class );
    public String getType()
    {
        AttachmentAttributes aa = new AttachmentAttributes( this );
        
        return aa.getType();
    }
    public String getDBID()
    {
        return getTerritoryID();
    }
    public CHSC_TERRITORY_ATTACHMENTS( UserContext inContext, ResultSet rs ) throws SQLException
    {
        context = inContext;
        set( rs );
    }
    /**
     * Rows built this way keep only a connection and no context.
     */
    public CHSC_TERRITORY_ATTACHMENTS( Connection inConn, ResultSet inRes ) throws SQLException
    {
        conn = inConn;
        set( inRes );
    }
    /**
     * Reads the stored blob length with the database's own length function rather than loading the
     * bytes.
     */
    public int getSize( UserContext inContext )
    {
        Quote q = Quote.getInstance( inContext.getAnyConnection() );
        return SQL.getInt( inContext.getAnyConnection(), " SELECT " + q.fnBlobLength( "Attachment" ) + " FROM CHSC_TERRITORY_ATTACHMENTS "
            + " WHERE TERRITORYID = " + quote( getTerritoryID() ) + " AND ATTACHMENTID = " + getAttachmentID() );
    }
    public CHSC_TERRITORY_ATTACHMENTS( UserContext inContext, CHSC_TERRITORY inTerritory ) throws SQLException
    {
        // Builds a new unsaved record: clear sets defaults first, then the territory key, a fresh
        // ID from the "Attachment" sequence, and create and update stamps taken from database time
        // and the context's user.
        context = inContext;
        Connection conn = inContext.getAnyConnection();
        Sequence seq = new Sequence( conn, "Attachment", "CHSC_SQL_SEQUENCE" );
        // initialize defaults:
        clear( conn );
        setTerritoryID( inTerritory.getTerritoryID() );
        setAttachmentID( seq.getNextValue( true ));
        this.setUpdateDate( getDBTime( conn ));
        this.setUpdateUserID( inContext.getUserID() );
        this.setCreateDate( getDBTime( conn ));
        this.setCreateUserID( inContext.getUserID() );
    }
    /**
     * Searches by file name, optionally limited to one territory when the key is not null,
     * skipping rows with no blob, and returns the lowest-ID match or null.
     */
    public static CHSC_TERRITORY_ATTACHMENTS getSpecializationAttachment( UserContext context, String strKeyTerritoryID, String strFile )
        throws SQLException
    {
        CHSC_TERRITORY_ATTACHMENTS att = null;
        // The leading part up to the newline is an SQL line comment, so the database runs only the
        // SELECT after it.
        String strQuery = "--cache tables=CHSC_TERRITORY_ATTACHMENTS\nSELECT " + getSelectListS() + " FROM CHSC_TERRITORY_ATTACHMENTS "
            + " WHERE FILENAME = " + quote( strFile );
        
        if ( strKeyTerritoryID != null ) 
        {
            strQuery += " AND TERRITORYID = " + quote( strKeyTerritoryID );
        }
        // Limit to actual attachments
        strQuery += " AND ATTACHMENT IS NOT NULL ORDER BY ATTACHMENTID";
        
        List<IAttachment> v = loadObjectsV( context, strQuery );
        
        if ( v != null && v.size() >= 1 )
        {
            att = (CHSC_TERRITORY_ATTACHMENTS) v.get(0);
        }
        return att;
    }public static CHSC_TERRITORY_ATTACHMENTS[] getTagAttachmentsLike( UserContext context, 
        String strUser, String strKey ) 
        throws SQLException
    {
        // The query's territory filter takes strUser as its value; the key is matched with the
        // dialect's LIKE operator.
        Quote q = Quote.getInstance( context.getAnyConnection() );
        q.startLiguisticCompare( context.getAnyConnection() );
        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_TERRITORY_ATTACHMENTS "
                + "WHERE TERRITORYID = " + q.quote( strUser )
                + " AND TAGKEY " + q.getLIKE() + q.quote( strKey );
        try 
        {
            return loadObjects( context, strQuery );
        }
        finally
        {
            // Linguistic comparison is ended in finally so it is closed even when loading throws.
            q.endLiguisticCompare( context.getAnyConnection() );
        }
    }
    public static CHSC_TERRITORY_ATTACHMENTS[] getAttachmentsWithDescriptionLike( UserContext context, 
        String strUser, String strDescription ) 
        throws SQLException
    {
        Quote q = Quote.getInstance( context.getAnyConnection() );
        q.startLiguisticCompare( context.getAnyConnection() );
        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_TERRITORY_ATTACHMENTS "
                + "WHERE TERRITORYID = " + q.quote( strUser )
                + " AND Description " + q.getLIKE() + q.quote( strDescription );
        try 
        {
            return loadObjects( context, strQuery );
        }
        finally
        {
            q.endLiguisticCompare( context.getAnyConnection() );
        }
    }
    
    /**
     * Returns a row only when exactly one matches the territory and ID; otherwise null.
     */
    public static CHSC_TERRITORY_ATTACHMENTS getAttachment( UserContext context, String strKeyTerritoryID, int nKeyAttachmentID )
        throws SQLException
    {
        CHSC_TERRITORY_ATTACHMENTS att = null;
        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_TERRITORY_ATTACHMENTS "
            + " WHERE TERRITORYID = " + quote( strKeyTerritoryID )
            + " AND ATTACHMENTID = " + quote( nKeyAttachmentID );
        
        List<IAttachment> v = loadObjectsV( context, strQuery );
        
        if ( v != null && v.size() == 1 )
        {
            att = (CHSC_TERRITORY_ATTACHMENTS) v.get(0);
        }
        return att;
    }
    /**
     * Returns the lowest-ID attachment with this file name for the territory, or null when there
     * is none.
     */
    public static CHSC_TERRITORY_ATTACHMENTS getAttachment( UserContext context, String strKeyTerritoryID, String strFileName )
        throws SQLException
    {
        CHSC_TERRITORY_ATTACHMENTS att = null;
        String strQuery = "--cache tables=CHSC_TERRITORY_ATTACHMENTS\nSELECT " + getSelectListS() + " FROM CHSC_TERRITORY_ATTACHMENTS "
            + "WHERE TERRITORYID = " + quote( strKeyTerritoryID )
            + " AND FILENAME = " + quote( strFileName )
            + " ORDER BY ATTACHMENTID ";
        
        List<IAttachment> v = loadObjectsV( context, strQuery );
        
        if ( v != null && v.size() >= 1 )
        {
            att = (CHSC_TERRITORY_ATTACHMENTS) v.get(0);
        }
        return att;
    }
    /**
     * Reads through the given connection and skips the cache.
     */
    public static CHSC_TERRITORY_ATTACHMENTS getAttachmentRO( Connection inConn, String strKeyTerritoryID, String strFileName )
        throws SQLException
    {
        CHSC_TERRITORY_ATTACHMENTS att = null;
        String strQuery = "--cache tables=CHSC_TERRITORY_ATTACHMENTS\nSELECT " + getSelectListS() + " FROM CHSC_TERRITORY_ATTACHMENTS "
            + "WHERE TERRITORYID = " + quote( strKeyTerritoryID )
            + " AND FILENAME = " + quote( strFileName )
            + " ORDER BY ATTACHMENTID ";
        
        Statement st = inConn.createStatement();
        ResultSet rs = st.executeQuery( strQuery );
        // Each row replaces the previous one, so with several matches the highest ID is returned,
        // unlike getAttachment, which keeps the first.
        while ( rs.next() )
        {
            att = new CHSC_TERRITORY_ATTACHMENTS( inConn, rs );
        }
        close( rs );
        return att;
    }
    public static ArrayList<IAttachment> getTerritoryAttachments( UserContext context, String strKeyTerritoryID )
        throws SQLException
    {
        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_TERRITORY_ATTACHMENTS "
            + " WHERE TERRITORYID = " + quote( strKeyTerritoryID );
        return loadObjectsV( context, strQuery );
    }
    public static CHSC_TERRITORY_ATTACHMENTS getAttachmentTag( UserContext context, String strKeyTerritoryID, String strTagKey )
        throws SQLException
    {
        CHSC_TERRITORY_ATTACHMENTS att = null;
        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_TERRITORY_ATTACHMENTS "
            + " WHERE TERRITORYID = " + quote( strKeyTerritoryID )
            + " AND TAGKEY = " + quote( strTagKey );
        
        List<IAttachment> v = loadObjectsV( context, strQuery );
        
        // A tag key matching more than one row gives null, the same as no match.
        if ( v != null && v.size() == 1 )
        {
            att = (CHSC_TERRITORY_ATTACHMENTS) v.get(0);
        }
        return att;
    }
    /**
     * Returns the cached list for this query unless it is missing or its first row was built with
     * a different context object; an empty cached list is reused for any context.
     */
    public static ArrayList<IAttachment> loadObjectsV( UserContext context, String strQuery ) throws SQLException
    {
        ArrayList<IAttachment> v = cache.get( strQuery );
        if ( v == null || ( !v.isEmpty() && ((CHSC_TERRITORY_ATTACHMENTS) v.get( 0 )).context != context ) )
        {
            Connection conn = context.getAnyConnection();
            Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery( strQuery );
            
            v = new ArrayList<IAttachment>();
            while ( rs.next() )
            {
                v.add( new CHSC_TERRITORY_ATTACHMENTS( context, rs ) );
            }
            close( rs );
            // The freshly loaded list replaces any entry stored under the same query text.
            cache.put( strQuery, v );
        }
        return v;
    }
    /**
     * Copies the possibly cached list into a new array, so the returned array is the caller's own
     * even though its elements are shared.
     */
    public static CHSC_TERRITORY_ATTACHMENTS[] loadObjects( UserContext context, String strQuery ) throws SQLException
    {
        List<IAttachment> v = loadObjectsV( context, strQuery );
        CHSC_TERRITORY_ATTACHMENTS[] a = new CHSC_TERRITORY_ATTACHMENTS[ v.size() ];
        for ( int nIndex = 0; nIndex < v.size(); nIndex++ )
        {
            a[ nIndex ] = (CHSC_TERRITORY_ATTACHMENTS) v.get( nIndex );
        }
        return a;
    }
    public void clearCache()
    {
        cache.clear();
    }
    /**
     * Saves, empties the whole cache so later finders reread the table, then reports the change to
     * SyncTrigger with operation code 2.
     */
    public void save( Connection conn ) throws SQLException
    {
        super.save( conn );
        clearCache();
        SyncTrigger.getInstance().didChange( conn, "CHSC_TERRITORY_ATTACHMENTS", getTerritoryID(), 0, getAttachmentID(),
            3000, 2 );
    }
    public String getAttachedTo()
    {
        return "Territory";
    }
    public String getDescription()
    {
        return super.getDescription();
    }
    public void setDescription( String inDescription )
    {
        super.setDescription( inDescription );
    }
    public String getNote()
    {
        return super.getNote();
    }
    public void setNote( String inNote )
    {
        super.setNote( inNote );
    }
    public boolean hasAttachment()
    {
        if ( getFileName() == null || getFileName().trim().length() == 0 )
        {
            return false;
        }
        return blobAttachment.hasData();
    }
    public String getFileName()
    {
        return super.getFileName();
    }
    public void setFileName( String inFileName )
    {
        super.setFileName( inFileName );
    }
    /**
     * Stores the bytes after the attributes helper processes them and drops any remembered file,
     * so getAttachmentFile will extract again from the database.
     */
    public void setAttachment( byte[] inValue )
    {
        AttachmentAttributes aa = new AttachmentAttributes( this );
        super.setAttachment( aa.setAttachmentHelper( inValue ) );
        fileAttachment = null;
    }
    public byte[] getAttachment() throws Exception
    {
        byte[] bytes = getAttachment( context );
        // The read through the stored context is committed before the bytes are returned.
        context.commit();
        return bytes;
    }
    public byte[] getAttachment( UserContext inContext ) throws Exception
    {
        return getAttachment( inContext.getAnyConnection() );
    }
    public byte[] getAttachment( Connection conn ) throws Exception
    {
        byte[] bytes = super.getAttachment( conn );
        AttachmentAttributes aa = new AttachmentAttributes( this );
        return aa.getAttachmentHelper( bytes );
    }
    public void setAttachment( File inFile )
    {
        AttachmentAttributes aa = new AttachmentAttributes( this );
        super.setAttachment( aa.setAttachmentHelper( inFile ) );
        fileAttachment = inFile;
    }
    File fileAttachment = null;
    /**
     * Reuses the remembered file while it still exists; otherwise fetches the blob into a temp
     * file named after the attachment's file name and processes it with the attributes helper.
     */
    public File getAttachmentFile( Connection conn ) throws Exception
    {
        if ( fileAttachment == null || ! fileAttachment.exists() )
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
        return getReminderDBID() != null && getReminderDBID().length() != 0;
    }
    public String getReminderDBID()
    {
        return super.getReminderDBID();
    }
    public void setReminderDBID( String inReminderDBID )
    {
        super.setReminderDBID( inReminderDBID );
    }
    public int getReminderID()
    {
        return super.getReminderID();
    }
    public void setReminderID( int inReminderID )
    {
        super.setReminderID( inReminderID );
    }
    public String getUpdateUserID()
    {
        return super.getUpdateUserID();
    }
    public void setUpdateUserID( String inUpdateUserID )
    {
        super.setUpdateUserID( inUpdateUserID );
    }
    public Date getUpdateDate()
    {
        return super.getUpdateDate();
    }
    public void setUpdateDate( Date inUpdateDate )
    {
        super.setUpdateDate( inUpdateDate );
    }
    public int getParentType()
    {
        return CHSC_TERRITORY.PARENT_TYPE;
    }
    public String getParentDBID()
    {
        return this.getTerritoryID();
    }
    /**
     * A territory parent is identified by its string ID, so the numeric parent ID is always -1.
     */
    public int getParentID()
    {
        return -1;
    }
    public String getTagKey()
    {
        return super.getTagKey();
    }
    public void setTagKey( String inTagKey )
    {
        super.setTagKey( inTagKey );
    }
    public String getTagValue()
    {
        return super.getTagValue();
    }
    public void setTagValue( String inTagValue )
    {
        super.setTagValue( inTagValue );
    }
    /**
     * Sales, commission and amount paid do not apply to territory attachments and are always null.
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
    public void update(Connection conn)
            throws SQLException {
        // The update date is refreshed from database time before writing; the update user is left
        // as it was.
        this.setUpdateDate(getDBTime(conn));
        super.update(conn);
        clearCache();
    }
    public void delete(Connection conn) throws SQLException
    {
        // Deletion also empties the cache and reports to SyncTrigger, with operation code 3.
        super.delete(conn);
        clearCache();
        SyncTrigger.getInstance().didChange( conn, "CHSC_TERRITORY_ATTACHMENTS", getTerritoryID(), 0, getAttachmentID(),
            3000, 3 );
    }
    public void insert(Connection conn) throws SQLException 
    {
        // Insert clears the cache but sends no SyncTrigger notice.
        super.insert(conn);
        clearCache();
    }
}
