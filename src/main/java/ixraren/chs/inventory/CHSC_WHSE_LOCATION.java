/*
 * Wraps rows of CHSC_WHSE_LOCATION, each a location ID within a warehouse, and loads them by
 * warehouse alone or by warehouse and location ID through getMatchingRowsR. Location IDs are
 * upper-cased on the way in through setWLocationID, and toString shows just that ID.
 */
package ixraren.chs.inventory;

import ixraren.chs.data._CHSC_WHSE_LOCATION;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_WHSE_LOCATION extends _CHSC_WHSE_LOCATION
{
	@Override
	public String toString()
	{
		return getWLocationID();
	}
	/**
	 * Fills the object from the current row of res; the caller must already have moved the cursor
	 * with next().
	 */
	public CHSC_WHSE_LOCATION( ResultSet res )
			throws SQLException
	{
    set(res);
	}
    /**
     * Only null or an empty string counts as blank; unlike the inventory record, an ID of spaces
     * alone is not blank.
     */
    public boolean isBlank()
    {
            return getWLocationID() == null || getWLocationID().length() == 0;
    }
	/**
	 * Creates a new, unsaved location in whse. The fields are cleared without a connection, and
	 * only the warehouse ID is set, so the location ID is left for the caller to fill in.
	 */
	public CHSC_WHSE_LOCATION( CHSC_WAREHOUSE whse )
			throws SQLException
	{
		clear(null);
		setWarehouseID(whse.getWarehouseID());
    }

	public static CHSC_WHSE_LOCATION[] getAllRows( Connection conn )
			throws SQLException
	{
		ResultSet                     res = getAllRowsR( conn );

        Vector                        list = new Vector();

        while ( res.next() )
        	list.add( new CHSC_WHSE_LOCATION(res) );
        close( res );

        CHSC_WHSE_LOCATION[]        result = new CHSC_WHSE_LOCATION[list.size()];

        for ( int nIndex = 0; nIndex < list.size(); nIndex ++ )
                result[nIndex] = (CHSC_WHSE_LOCATION) list.get( nIndex );
        return result;
	}

	/**
	 * Returns all locations of one warehouse, leaving the location key null in the
	 * getMatchingRowsR call.
	 */
	public static CHSC_WHSE_LOCATION[] getWarehouseLocations(
														   Connection	conn,
														   String	strKeyWarehouseID
															 )
		throws SQLException
	{
		ResultSet				res = getMatchingRowsR(conn, strKeyWarehouseID, null	);

		Vector<CHSC_WHSE_LOCATION>				list = new Vector<CHSC_WHSE_LOCATION>();

		while ( res.next() )
			list.add( new CHSC_WHSE_LOCATION(res) );
		close( res );

		CHSC_WHSE_LOCATION[]		result = new CHSC_WHSE_LOCATION[list.size()];

		for ( int nIndex = 0; nIndex < list.size(); nIndex ++ )
			result[nIndex] = list.get( nIndex );
		return result;
	}

	/**
	 * Uses String.toUpperCase() with the default locale, so an ID entered as "a1" is stored as
	 * "A1".
	 */
	@Override
	public void setWLocationID( String strLocationID )
	{
		if ( strLocationID != null )
			strLocationID = strLocationID.toUpperCase();
		super.setWLocationID( strLocationID );
	}

	/**
	 * Returns null when nothing matches; when several rows match, the last one read is returned.
	 */
	public static CHSC_WHSE_LOCATION getLocation(
					 Connection        conn,
					 String            strKeyWarehouseID,
					 String            strKeyWLocationID
											)
		throws SQLException
    {
            CHSC_WHSE_LOCATION                       loc = null;

            ResultSet                     res = getMatchingRowsR( conn, strKeyWarehouseID, strKeyWLocationID );
            while ( res.next() )
                    loc = new CHSC_WHSE_LOCATION( res );
            close( res );

            return loc;
    }

	/**
	 * Same lookup as getLocation, but every matching row is kept; no match gives a zero-length
	 * array.
	 */
	public static CHSC_WHSE_LOCATION[] getLocations(
					 Connection        conn,
					 String            strKeyWarehouseID,
					 String            strKeyWLocationID
											)
		throws SQLException
    {
            CHSC_WHSE_LOCATION                       loc = null;

            ResultSet                     res = getMatchingRowsR( conn, strKeyWarehouseID, strKeyWLocationID );
        Vector<CHSC_WHSE_LOCATION>                 list = new Vector<CHSC_WHSE_LOCATION>();

            while ( res.next() )
        	list.add( new CHSC_WHSE_LOCATION( res ) );
            close( res );

        CHSC_WHSE_LOCATION[]   result = new CHSC_WHSE_LOCATION[ list.size() ];

        for ( int nIndex = 0; nIndex < list.size(); nIndex ++ )
            result[nIndex] = list.get(nIndex);

            return result;
    }

}
