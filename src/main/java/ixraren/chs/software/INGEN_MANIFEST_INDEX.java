/*
 * Wraps one row of the INGEN_MANIFEST_INDEX table: a version and release pair with a ready flag
 * and an active flag. updateReady sets the ready flag by checking that every manifest entry of the
 * pair has a matching stored file. The overridden setActiveRelease lets a row become active only
 * once it is ready. save commits the row and, for an active row with a login context, records who
 * activated it, when and on which host as preferences.
 */
package ixraren.chs.software;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserLogin;
import ixraren.chs.data._INGEN_MANIFEST_INDEX;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class INGEN_MANIFEST_INDEX extends _INGEN_MANIFEST_INDEX
{

    /**
     * A new row starts inactive and not ready, so the ready flag must be set to "Y" before
     * activation can succeed.
     */
    public INGEN_MANIFEST_INDEX(String strVersion, String strRelease) throws SQLException
    {
        super();
        setVersion(strVersion);
        setVersionRelease(strRelease);
        setActiveRelease("N");
        setReady("N");
    }

    /**
     * Fills the fields from the row under the cursor, so the caller must already have called
     * next() successfully.
     */
    INGEN_MANIFEST_INDEX(ResultSet res) throws SQLException
    {
        super();
        set(res);
    }

    public boolean updateReady(Connection conn) throws SQLException
    {
        // The outer join keeps the manifest entries that have no file row with the same name and
        // trimmed version, so the count is the number of files still missing for this version and
        // release.
        String strQuery =
                " SELECT COUNT(*) " +
                " FROM INGEN_MANIFEST m " +
                " LEFT OUTER JOIN INGEN_MANIFEST_FILES f " +
                " ON m.FileName = f.FileName " +
                " AND TRIM(m.FileVersion) = TRIM(f.FileVersion) " +
                " WHERE m.Version = " + INGEN_MANIFEST_FILES.quote(strVersion) +
                " AND m.VersionRelease = " + INGEN_MANIFEST_FILES.quote(strVersionRelease) +
                " AND f.FileName IS NULL ";

        int n = SQL.getInt(conn,strQuery);
        // For example, 3 missing files give "N" and none give "Y"; a pair with no manifest rows at
        // all also counts zero and so becomes ready. Only the in-memory flag changes until save is
        // called.
        setReady(n==0?"Y":"N");
        return isReady();
    }

    public boolean isReady()
    {
        return StringExtras.isEqualNULL(getReady(),"Y");
    }

    public boolean isActive()
    {
        return StringExtras.isEqualNULL(getActiveRelease(),"Y");
    }

    /**
     * A request for "Y" is ignored while the row is not ready, which leaves the previous value in
     * place; any other value stores "N".
     */
    @Override
    public void setActiveRelease(String value)
    {
        if( StringExtras.isEqualNULL(value,"Y"))
        {
            if( isReady() )
                super.setActiveRelease("Y");
        }
        else
            super.setActiveRelease("N");
        
    }

    public void offlineSave(Connection conn) throws SQLException
    {
        super.save(conn);
    }

    @Override
    public void save(Connection conn) throws SQLException
    {
        // Committing first keeps the saved row even if a later preference write throws.
        super.save(conn);
        conn.commit();
        if( isActive() && UserLogin.getContext() != null )
        {
            CHSC_PREFERENCES.setPreference(conn,"UPDATE_ACTIVE_BY",UserLogin.getContext().getUserID());
            CHSC_PREFERENCES.setPreference(conn,"UPDATE_ACTIVE_AT",UserLogin.getContext().getDBTime() + "");
            // A failed host lookup is only logged, so the row and the user and time preferences
            // still stand.
            try
            {
                // Store the host where the release was activated.
                InetAddress ia = InetAddress.getLocalHost();
                CHSC_PREFERENCES.setPreference(conn,"UPDATE_ACTIVE_ON",ia.getHostName() );

            }
            catch(Exception ex)
            {
                Debug.log(ex);
            }
        }
    }

    /**
     * Active rows sort first because "Y" follows "N" in descending order; the rest are ordered by
     * version and then release, both descending.
     */
    public static INGEN_MANIFEST_INDEX[] getAllRows(Connection conn) throws SQLException
    {
        String strQuery =
                " SELECT " + _INGEN_MANIFEST_INDEX.getSelectListS() +
                " FROM INGEN_MANIFEST_INDEX " +
                " ORDER BY ActiveRelease DESC, Version DESC, VersionRelease DESC";
        ResultSet res = conn.createStatement().executeQuery(strQuery);

        Vector list = new Vector();
        while( res.next() )
            list.add(new INGEN_MANIFEST_INDEX(res));
        close(res);
        
        INGEN_MANIFEST_INDEX[] rows = new INGEN_MANIFEST_INDEX[list.size()];
        for( int nIndex=0; nIndex<list.size(); nIndex++ )
            rows[nIndex] = (INGEN_MANIFEST_INDEX)list.get(nIndex);
        
        return rows;
    }

    /**
     * Returns null when no row is marked active; if several are, the first one the database
     * returns is used.
     */
    public static INGEN_MANIFEST_INDEX getActiveRelease(Connection conn) throws SQLException
    {
        INGEN_MANIFEST_INDEX version = null;
        String strQuery =
                " SELECT " + _INGEN_MANIFEST_INDEX.getSelectListS() +
                " FROM INGEN_MANIFEST_INDEX " +
                " WHERE ActiveRelease = 'Y' ";
        ResultSet res = conn.createStatement().executeQuery(strQuery);
        if( res.next() )
            version = new INGEN_MANIFEST_INDEX(res);
        close(res);
        return version;
    }

    /**
     * The loop keeps the last matching row, and null is returned when none match.
     */
    public static INGEN_MANIFEST_INDEX getRelease(Connection conn,String strKeyVersion,String strKeyRelease) throws SQLException
    {
        INGEN_MANIFEST_INDEX release = null;
        ResultSet res = getMatchingRowsR(conn,strKeyVersion,strKeyRelease);
        while( res.next() )
            release = new INGEN_MANIFEST_INDEX(res);
        close(res);
        return release;
    }
}
