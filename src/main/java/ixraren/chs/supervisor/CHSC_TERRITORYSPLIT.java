/*
 * Wraps one CHSC_TERRITORYSPLIT row, and adds static loaders that walk the result sets from
 * base-class helpers into typed arrays. A split counts as blank when it has no account ID.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_TERRITORYSPLIT;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_TERRITORYSPLIT extends _CHSC_TERRITORYSPLIT
{
    /**
     * Whitespace-only account IDs also count as blank.
     */
    public boolean isBlank()
    {
        return (getAccountID() == null || getAccountID().trim().length() == 0 );
    }
    /**
     * Resets every field with clear(null), then sets only the territory ID.
     */
    public CHSC_TERRITORYSPLIT( String str ) throws SQLException
    {
        clear( null );
        setTerritoryID( str );
    }

    CHSC_TERRITORYSPLIT( ResultSet res ) throws SQLException
    {
        set( res );
    }

    public static CHSC_TERRITORYSPLIT[] getAllRows( Connection conn ) throws SQLException
    {
        ResultSet res = getAllRowsR( conn );
        Vector v = new Vector();
        while( res.next() )
        {
            v.add( new CHSC_TERRITORYSPLIT( res ) );
        }
        close( res );
        CHSC_TERRITORYSPLIT[] splits = new CHSC_TERRITORYSPLIT[v.size()];
        for( int nIndex = 0; nIndex < v.size(); nIndex++ )
        {
            splits[nIndex] = (CHSC_TERRITORYSPLIT)v.get( nIndex );
        }
        return splits;
    }

    /**
     * Filters on the territory through getMatchingRowsR, passing null as the second argument. The
     * result set is closed after the loop.
     */
    public static CHSC_TERRITORYSPLIT[] getAllForTerritory( Connection conn, String strTerritory ) throws SQLException
    {
        ResultSet res = getMatchingRowsR( conn, strTerritory, null );
        Vector v = new Vector();
        while( res.next() )
        {
            v.add( new CHSC_TERRITORYSPLIT( res ) );
        }
        close( res );
        CHSC_TERRITORYSPLIT[] splits = new CHSC_TERRITORYSPLIT[v.size()];
        for( int nIndex = 0; nIndex < v.size(); nIndex++ )
        {
            splits[nIndex] = (CHSC_TERRITORYSPLIT)v.get( nIndex );
        }
        return splits;
    }

}
