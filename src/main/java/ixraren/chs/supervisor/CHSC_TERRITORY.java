/*
 * Wraps one CHSC_TERRITORY row and adds lookups, a query-keyed array cache, contact values read
 * from CHSC_TERRITORY_PHONE, and attachment and phone factories. Static loaders build SQL text and
 * run it. Each row becomes an object through the ResultSet constructor, which also calls
 * loadPhones to fill the phone, e-mail, FAX and WWW fields. loadObjects and loadObjectsFromID
 * share the static cache, keyed by the exact query string, and save, delete and update clear it.
 * The header and footer byte columns are kept out of the row write by the pre/post insert and
 * update hooks and written separately with updateImage.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.IPhone;
import ingen.oasis.interapp.supervisor.IPhoneFactory;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_TERRITORY;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.Quote;
import norian.util.Debug;
import norian.util.NString;

public class CHSC_TERRITORY extends _CHSC_TERRITORY implements IPhoneFactory, IAttachmentFactory
{
    /**
     * Maps query text to the loaded array. Because the leading SQL comment line is part of the
     * text, it is part of the key too. Any save, delete or update clears the whole cache.
     */
    static Cache<CHSC_TERRITORY[]> cache = new Cache<CHSC_TERRITORY[]>( CHSC_TERRITORY.class );
    public static final int PARENT_TYPE = 21;
    
    /**
     * May be null: objects built by loadObjects, getAnyWorkgroup and reloadTerritory get no
     * context, so update then skips its audit stamping.
     */
    UserContext context;
    
    /**
     * Each non-blank argument adds one filter, and bActive adds Active = 'Y'. The first filter
     * takes " WHERE " and the later ones take " AND ". Example: ID "N%", blank name and bActive
     * true give "... WHERE TerritoryID <like> 'N%'  AND Active = 'Y'". With all arguments blank
     * and bActive false, every row is returned. The cache is not used.
     */
    public static CHSC_TERRITORY[] getSimilar( UserContext context, String strWorkgroupID, String strWorkgroupName, boolean bActive ) throws SQLException
    {
        Connection conn = context.getAnyConnection();
        Quote q = Quote.getInstance( conn );
        q.startLiguisticCompare( conn );
        String strQuery;
        
        strQuery = "SELECT " + CHSC_TERRITORY.getSelectListS() + " FROM CHSC_TERRITORY";
        
        String strWhere = " WHERE ";
        
        if( !NString.isBlank( strWorkgroupID ) )
        {
            strQuery += strWhere + "TerritoryID " + q.getLIKE() + q.quote( strWorkgroupID ) + " ";
            strWhere = " AND ";
        }
        
        if( !NString.isBlank( strWorkgroupName ) )
        {
            strQuery += strWhere + "Description " + q.getLIKE() + q.quote( strWorkgroupName ) + " ";
            strWhere = " AND ";
        }

        if( bActive )
        {
            strQuery += strWhere + "Active = 'Y'";
            strWhere = " AND ";
        }
        
        ArrayList<CHSC_TERRITORY> v = new ArrayList<CHSC_TERRITORY>();
        try( Statement stmt = conn.createStatement();
            ResultSet res = stmt.executeQuery( strQuery ); )
        {
            while( res.next() )
            {
                v.add( new CHSC_TERRITORY( conn, context, res ) );
            }
        }
        finally
        {
            // Ends the linguistic compare even when the query throws.
            q.endLiguisticCompare( conn );
        }
        CHSC_TERRITORY[] territories = new CHSC_TERRITORY[v.size()]; 
        for( int nIndex = 0; nIndex < v.size(); nIndex++ )
            territories[nIndex] = v.get( nIndex );
        return territories;
    }

    /**
     * Matches the single string against either the ID or the description. The parentheses keep the
     * OR grouped as one filter. A blank string returns every row.
     */
    public static CHSC_TERRITORY[] getSimilar( UserContext context, String strWorkgroupName ) throws SQLException
    {
        Connection conn = context.getAnyConnection();
        Quote q = Quote.getInstance( conn );
        q.startLiguisticCompare( conn );
        String strQuery;
        
        strQuery = "SELECT " + CHSC_TERRITORY.getSelectListS() + " FROM CHSC_TERRITORY";
        
        String strWhere = " WHERE ";
        
        if( !NString.isBlank( strWorkgroupName ) )
        {
            strQuery += strWhere + "(TerritoryID " + q.getLIKE() + q.quote( strWorkgroupName ) + " OR Description " + q.getLIKE() + q.quote( strWorkgroupName ) + ")";
            strWhere = " AND ";
        }
        
        ArrayList<CHSC_TERRITORY> v = new ArrayList<CHSC_TERRITORY>();
        try( Statement stmt = conn.createStatement();
            ResultSet res = stmt.executeQuery( strQuery ); )
        {
            while( res.next() )
            {
                v.add( new CHSC_TERRITORY( conn, context, res ) );
            }
        }
        finally
        {
            q.endLiguisticCompare( conn );
        }
        CHSC_TERRITORY[] territories = new CHSC_TERRITORY[v.size()]; 
        for( int nIndex = 0; nIndex < v.size(); nIndex++ )
            territories[nIndex] = v.get( nIndex );
        return territories;
    }
    
    /**
     * Case-insensitive names for the three contact values that loadPhones fills. Any other name
     * goes to the base-class lookup.
     */
    public String get( String str )
    {
        if( str.compareToIgnoreCase( "PhoneNumber" ) == 0 )
            return getPhoneNumber();
        if( str.compareToIgnoreCase( "FAXNumber" ) == 0 )
            return getFAXNumber();
        if( str.compareToIgnoreCase( "WWW" ) == 0 )
            return getWWW();
        return super.get( str );
    }
    
    /**
     * Swaps the four image/logo column names for NULL, so the list keeps its column positions but
     * those columns are not fetched. getAllRows uses it, so the arrays it returns hold no header
     * or footer bytes.
     */
    public static String getSelectListS2()
    {
        String str = getSelectListS();
        str = StringExtras.replace( str, "OUTPUTHEADER", "NULL" );
        str = StringExtras.replace( str, "OUTPUTFOOTER", "NULL" );
        str = StringExtras.replace( str, "WEBLOGO", "NULL" );
        str = StringExtras.replace( str, "WEBLOGINLOGO", "NULL" );
        return str;
    }
    
    public String toString()
    {
        return getTerritoryID();
    }
    
    /**
     * A bare String is compared with the territory ID, so territory.equals("N1") can be true. A
     * null ID is handled by isEqualNULL.
     */
    public boolean equals( Object o )
    {
        if( o instanceof String )
        {
            String str = (String)o;
            return StringExtras.isEqualNULL( getTerritoryID(), str );
        }
        
        if( o instanceof CHSC_TERRITORY )
        {
            CHSC_TERRITORY st = (CHSC_TERRITORY)o;
            return StringExtras.isEqualNULL( getTerritoryID(), st.getTerritoryID() );
        }

        return false;
    }
    
    /**
     * New record: both the create and update audit fields come from the database time and the user
     * in context. The phone fields are loaded straight away with force on.
     */
    public CHSC_TERRITORY( UserContext context ) throws SQLException
    {
        this.context = context;
        setUpdateDate( context.getDBTime() );
        setUpdateUserID( context.getUserID() );
        setCreateDate( context.getDBTime() );
        setCreateUserID( context.getUserID() );
        
        loadPhones( context.getAnyConnection(), true );
    }
    
    /**
     * Copies only location, department, header, footer and submittal tag from trty. The territory
     * ID and contact values are not copied, so loadPhones runs with this object's own ID.
     */
    public CHSC_TERRITORY( UserContext context, CHSC_TERRITORY trty ) throws SQLException
    {
        this.context = context;
        setLocationID( trty.getLocationID() );
        setDepartmentID( trty.getDepartmentID() );
        setOutputFooter( trty.getOutputFooter() );
        setOutputHeader( trty.getOutputHeader() );
        setSubmittalTag( trty.getSubmittalTag() );
        
        setUpdateDate( context.getDBTime() );
        setUpdateUserID( context.getUserID() );
        setCreateDate( context.getDBTime() );
        setCreateUserID( context.getUserID() );
        
        loadPhones( context.getAnyConnection(), true );
    }

    /**
     * context may be null, as from loadObjects. The connection only falls back to the context's
     * connection when conn is null and a context exists.
     */
    CHSC_TERRITORY( Connection conn, UserContext context, ResultSet res ) throws SQLException
    {
        this.context = context;
        set( res );
        if( conn == null && context != null )
            conn = context.getAnyConnection();
        
        loadPhones( conn, true );
    }
    /**
     * Holds the header and footer bytes between a pre hook and its matching post hook.
     */
    byte[] byteOutputHeaderSave = null;
    byte[] byteOutputFooterSave = null;

    /**
     * Must be paired with postInsert. The bytes are stashed and nulled so that the row insert does
     * not carry them. postInsert reads these saved fields.
     */
    public void preInsert( Connection conn ) throws SQLException
    {
        byteOutputHeaderSave = getOutputHeader();
        byteOutputFooterSave = getOutputFooter();
        setOutputHeader( null );
        setOutputFooter( null );
    }

    /**
     * Writes the stashed bytes into the row's image columns, found by territory ID, then puts them
     * back on the object so it keeps its full state.
     */
    public void postInsert( Connection conn ) throws SQLException
    {
        updateImage( conn, byteOutputHeaderSave, "CHSC_TERRITORY", "OUTPUTHEADER", "TERRITORYID = " + quote( getTerritoryID() ) );
        updateImage( conn, byteOutputFooterSave, "CHSC_TERRITORY", "OUTPUTFOOTER", "TERRITORYID = " + quote( getTerritoryID() ) );
        setOutputHeader( byteOutputHeaderSave );
        setOutputFooter( byteOutputFooterSave );
    }

    /**
     * Same stash-and-null step as preInsert, for the update path. postUpdate depends on it.
     */
    public void preUpdate( Connection conn ) throws SQLException
    {
        byteOutputHeaderSave = getOutputHeader();
        byteOutputFooterSave = getOutputFooter();
        setOutputHeader( null );
        setOutputFooter( null );
    }

    public void postUpdate( Connection conn ) throws SQLException
    {
        updateImage( conn, byteOutputHeaderSave, "CHSC_TERRITORY", "OUTPUTHEADER", "TERRITORYID = " + quote( getTerritoryID() ) );
        updateImage( conn, byteOutputFooterSave, "CHSC_TERRITORY", "OUTPUTFOOTER", "TERRITORYID = " + quote( getTerritoryID() ) );
        setOutputHeader( byteOutputHeaderSave );
        setOutputFooter( byteOutputFooterSave );
    }

    /**
     * Uses getSelectListS2, so the cached rows lack the image columns. Rows are ordered by
     * TerritoryID.
     */
    public static CHSC_TERRITORY[] getAllRows( UserContext context ) throws SQLException
    {
        String strQuery =
            "--cache tables=CHSC_TERRITORY\n"
            + " SELECT "+getSelectListS2()+" FROM CHSC_TERRITORY  ORDER BY TerritoryID ";
        return loadObjects( context.getAnyConnection(), strQuery );
    }

    public static CHSC_TERRITORY[] getAllReadOnly( Connection conn ) throws SQLException
    {
        String strQuery =
            "--cache tables=CHSC_TERRITORY\n"
            + " SELECT "+getSelectListS()+" FROM CHSC_TERRITORY  ORDER BY TerritoryID ";
        return loadObjects( conn, strQuery );
    }

    /**
     * On a cache hit no SQL runs. On a miss the rows are loaded with a null context and stored
     * under strQuery. A shallow copy of the array is returned, so callers can reorder or replace
     * entries without changing the cached array, but the element objects are shared.
     */
    public static CHSC_TERRITORY[] loadObjects( Connection conn, String strQuery ) throws SQLException
    {
        CHSC_TERRITORY[] territories = cache.get( strQuery );
        if( territories == null )
        {
            ArrayList<CHSC_TERRITORY> v = new ArrayList<CHSC_TERRITORY>();
            Quote q = Quote.getInstance( conn );
            q.startLiguisticCompare( conn );
            
            try( Statement stmt = conn.createStatement();
                 ResultSet localRes = stmt.executeQuery( strQuery ); )
            {
                while( localRes.next() )
                {
                    v.add( new CHSC_TERRITORY( conn, null, localRes ) );
                }
            }
            territories = new CHSC_TERRITORY[v.size()]; 
            for( int nIndex = 0; nIndex < v.size(); nIndex++ )
                territories[nIndex] = v.get( nIndex );
            cache.put( strQuery, territories );
            q.endLiguisticCompare( conn );
        }
        return territories.clone();
    }

    /**
     * Returns the first matching row, or null when there is none. Results are cached under the
     * ID-specific query.
     */
    public static CHSC_TERRITORY getTerritory( UserContext context, String strKeyTerritoryID ) throws SQLException
    {
        CHSC_TERRITORY territory = null;
        String strQuery =
            "--cache tables=CHSC_TERRITORY\n"
            + " SELECT "+getSelectListS()+" FROM CHSC_TERRITORY  WHERE TerritoryID = " + quote( strKeyTerritoryID );
        CHSC_TERRITORY[] rows = loadObjects( context.getAnyConnection(), strQuery );
        if( rows != null && rows.length > 0 )
            territory = rows[0];
        return territory;
    }

    public static CHSC_TERRITORY[] getTerritoryLike( UserContext context, String strLike ) throws SQLException
    {
        Quote q = Quote.getInstance( context.getAnyConnection() );
        q.startLiguisticCompare( context.getAnyConnection() );
        String strQuery =
            "--cache tables=CHSC_TERRITORY\n"
            + " SELECT "+getSelectListS()+" FROM CHSC_TERRITORY  WHERE TerritoryID "+q.getLIKE()+q.quote(strLike);
        try
        {
            return loadObjects( context.getAnyConnection(), strQuery );
        }
        finally
        {
            q.endLiguisticCompare( context.getAnyConnection() );
        }
    }

    /**
     * Static, so it is shared by every caller and context. Once set it is never reset by the shown
     * code. While the WEB_WORKGROUP_ID preference is blank it stays null and the lookup is tried
     * again on each call.
     */
    static CHSC_TERRITORY territoryDefault = null;
    /**
     * Contact values filled by loadPhones from CHSC_TERRITORY_PHONE, one per KIND.
     */
    String strPhoneNumber;
    String strFAX;
    String strWWW;
    String strEMail;

    public static CHSC_TERRITORY getDefaultWebWorkgroup( UserContext context ) throws Exception
    {
        if( territoryDefault == null )
        {
            String strDefault = context.getGlobalPreferences( null ).get( "WEB_WORKGROUP_ID", "" );
            if( !NString.isBlank( strDefault ) )
            {
                territoryDefault = getTerritory( context, strDefault );
            }
        }
        return territoryDefault;
    }

    /**
     * Takes the first row of an unordered query, so which territory comes back depends on the
     * database. Returns null on an empty table. The cache is not used.
     */
    public static CHSC_TERRITORY getAnyWorkgroup( UserContext context ) throws SQLException
    {
        CHSC_TERRITORY territory = null;
        String strQuery =
            "--cache tables=CHSC_TERRITORY\n"
            + " SELECT "+getSelectListS()+" FROM CHSC_TERRITORY ";

        try( Statement stmt = context.getAnyConnection().createStatement();
            ResultSet res = stmt.executeQuery( strQuery ); )
        {
            if( res.next() )
            {
                territory = new CHSC_TERRITORY( context.getAnyConnection(), null, res );
            }
        }
        return territory;
    }

    // IAttachmentFactory
    @Override
    public ArrayList<IAttachment> getAttachments( UserContext context ) throws SQLException
    {
        return CHSC_TERRITORY_ATTACHMENTS.getTerritoryAttachments( context, getTerritoryID() );
    }
    @Override
    public IAttachment newAttachment( UserContext context ) throws SQLException
    {
        return new CHSC_TERRITORY_ATTACHMENTS( context, this );
    }
    /**
     * Attachments are keyed by territory ID, so they become available only once this row is no
     * longer new.
     */
    @Override
    public boolean isNewAttachmentReady()
    {
        return !isNew();
    }

    // IPhoneFactory
    @Override
    public ArrayList<IPhone> getPhoneNumbers( Connection conn ) throws SQLException
    {
        return CHSC_TERRITORY_PHONE.getTerritoryPhoneNumbers( conn, this );
    }
    @Override
    public IPhone newPhone() throws SQLException
    {
        return new CHSC_TERRITORY_PHONE( this );
    }
    /**
     * Unless bForce is set, the queries run only while strPhoneNumber is still null. All four
     * constructors pass true. Each KIND is read in its own query from the PHONENUMBER column, so
     * the e-mail and WWW values come from that column too. A null conn only logs a stack trace;
     * the queries still run.
     */
    final void loadPhones( Connection conn, boolean bForce )
    {
        if( strPhoneNumber == null || bForce )
        {
            if( conn == null )
                Debug.logStackTrace();
            
            strPhoneNumber = SQL.getString( conn,
                        "--cache tables=CHSC_TERRITORY_PHONE\n"
                        + "SELECT PHONENUMBER "
                        + " FROM CHSC_TERRITORY_PHONE "
                        + " WHERE TERRITORYID = " + quote( getTerritoryID() )
                        + " AND KIND = 'Phone' " );
            strEMail = SQL.getString( conn,
                        "--cache tables=CHSC_TERRITORY_PHONE\n"
                        + "SELECT PHONENUMBER "
                        + " FROM CHSC_TERRITORY_PHONE "
                        + " WHERE TERRITORYID = " + quote( getTerritoryID() )
                        + " AND KIND = 'EMail' " );
            strFAX = SQL.getString( conn,
                        "--cache tables=CHSC_TERRITORY_PHONE\n"
                        + "SELECT PHONENUMBER "
                        + " FROM CHSC_TERRITORY_PHONE "
                        + " WHERE TERRITORYID = " + quote( getTerritoryID() )
                        + " AND KIND = 'FAX' " );
            strWWW = SQL.getString( conn,
                        "--cache tables=CHSC_TERRITORY_PHONE\n"
                        + "SELECT PHONENUMBER "
                        + " FROM CHSC_TERRITORY_PHONE "
                        + " WHERE TERRITORYID = " + quote( getTerritoryID() )
                        + " AND KIND = 'WWW' " );
        }
    }
    public String getPhoneNumber()
    {
        return strPhoneNumber;
    }
    public String getEMail()
    {
        return strEMail;
    }
    public String getFAXNumber()
    {
        return strFAX;
    }
    public String getWWW()
    {
        return strWWW;
    }
    /**
     * Replaces this territory's whole phone list. Existing rows are deleted first, then each entry
     * is inserted with its list index as Sequence. Every element must be a CHSC_TERRITORY_PHONE,
     * or the cast throws.
     */
    public void savePhones( Connection conn, ArrayList<IPhone> vPhones ) throws SQLException
    {
        try( Statement stmt = conn.createStatement() )
        {
            stmt.execute( "DELETE FROM CHSC_TERRITORY_PHONE WHERE TERRITORYID=" + quote( conn, this.getTerritoryID() ) );
        }
        for( int nIndex = 0; nIndex < vPhones.size(); nIndex++ )
        {
            CHSC_TERRITORY_PHONE phone = (CHSC_TERRITORY_PHONE)vPhones.get( nIndex );
            phone.setTerritoryID( this.getTerritoryID() );
            phone.setSequence( nIndex );
            // Blank numbers are skipped but still use up their index. For example, [A, "", B] is
            // stored with sequences 0 and 2.
            if( phone.getPhoneNumber() != null && phone.getPhoneNumber().length() > 0 )
            {
                if( phone.getExtension() == null )
                    phone.setExtension( "." );
                phone.insert( conn );
            }
        }
        // Refreshes the cached contact fields so the getters match what was just written.
        loadPhones( conn, true );
    }
    /**
     * The cache is cleared before writing, so later loads read the changed table. The didChange
     * call differs from the one in delete only in its final argument (2 here, 3 there).
     */
    public void save( Connection conn ) throws SQLException
    {
        cache.clear();
        super.save( conn );
        SyncTrigger.getInstance().didChange( conn, "CHSC_TERRITORY", getTerritoryID(), 0, 0, 1500, 2 );
    }
    public void delete( Connection conn ) throws SQLException
    {
        cache.clear();
        super.delete( conn );
        SyncTrigger.getInstance().didChange( conn, "CHSC_TERRITORY", getTerritoryID(), 0, 0, 1500, 3 );
    }
    /**
     * Audit fields are stamped only when a context exists. Objects built with a null context keep
     * their loaded update date and user.
     */
    public void update( Connection conn ) throws SQLException
    {
        cache.clear();
        if( context != null )
        {
            setUpdateDate( context.getDBTime() );
            setUpdateUserID( context.getUserID() );
        }
        super.update( conn );
    }

    /**
     * The first column of strQuery must be a territory ID. Each ID is loaded through getTerritory,
     * which goes through the cache. An ID with no matching row leaves a null element. The array is
     * cached under strQuery in the same cache that loadObjects uses.
     */
    public static CHSC_TERRITORY[] loadObjectsFromID( UserContext context, String strQuery ) throws SQLException
    {
        CHSC_TERRITORY[] territories = cache.get( strQuery );
        if( territories == null )
        {
            Connection conn = context.getAnyConnection();
            Quote q = Quote.getInstance( conn );
            q.startLiguisticCompare( conn );
            try( Statement stmt = context.getAnyConnection().createStatement();
                ResultSet res = stmt.executeQuery( strQuery ); )
            {
                ArrayList<CHSC_TERRITORY> v = new ArrayList<CHSC_TERRITORY>();
                while( res.next() )
                {
                    String strUserID = res.getString( 1 );
                    v.add( getTerritory( context, strUserID ) );
                }
                territories = new CHSC_TERRITORY[v.size()];
                for( int nIndex = 0; nIndex < v.size(); nIndex++ )
                    territories[nIndex] = v.get( nIndex );
                cache.put( strQuery, territories );
                q.endLiguisticCompare( conn );
            }
        }
        return territories.clone();
    }

    /**
     * Reads this territory's row again, bypassing the cache. Returns null if the row is gone. The
     * new object has a null context.
     */
    public CHSC_TERRITORY reloadTerritory( UserContext context ) throws SQLException
    {
        CHSC_TERRITORY territory = null;
        String strQuery =
            " SELECT "+getSelectListS()+" FROM CHSC_TERRITORY "
            + " WHERE TerritoryID = " + quote( getTerritoryID() );

        try( Statement stmt = context.getAnyConnection().createStatement();
            ResultSet res = stmt.executeQuery( strQuery ); )
        {
            if( res.next() )
            {
                territory = new CHSC_TERRITORY( context.getAnyConnection(), null, res );
            }
        }
        return territory;
    }

}
