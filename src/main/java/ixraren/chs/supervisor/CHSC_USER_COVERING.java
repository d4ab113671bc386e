/*
 * Rows pairing a user ID with a covered user ID, where the covered ID may be the UNASSIGNED marker
 * instead of a real user. getAllRows and getForUser load rows into a Vector and copy them into a
 * typed array. With no rows the array is empty.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_USER_COVERING;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_USER_COVERING extends _CHSC_USER_COVERING
{
	/**
	 * Marker stored in place of a covered user ID. isUnassigned tests for it with
	 * StringExtras.isEqualNULL.
	 */
	public static final String UNASSIGNED = "__Unassigned";
	/**
	 * Only the user ID is set here. Unlike the phone constructors, no clear call is made first.
	 */
	public CHSC_USER_COVERING(CHSC_USERS u) throws SQLException
	{
		setUserID( u.getUserID() );
	}
	
	public boolean isUnassigned()
	{
		return StringExtras.isEqualNULL( getCoveredUserID(), UNASSIGNED);
	}
	
	CHSC_USER_COVERING( ResultSet res ) throws SQLException
	{
		set( res );
	}
	
	public static CHSC_USER_COVERING [] getAllRows( Connection conn) throws SQLException
	{
		ResultSet res = getAllRowsR( conn );
		Vector v = new Vector();
		while( res.next() )
		{
			v.add( new CHSC_USER_COVERING( res ) );
		}
		close( res );
		CHSC_USER_COVERING [] a = new CHSC_USER_COVERING [v.size()];
		for( int nIndex = 0; nIndex < v.size(); nIndex++ )
			a[nIndex] = (CHSC_USER_COVERING) v.get( nIndex );
		return a;
	}
	
	public static CHSC_USER_COVERING [] getForUser( Connection conn, String strKeyUserID) throws SQLException
	{
		// Passes null for the second key part.
		ResultSet res = getMatchingRowsR( conn, strKeyUserID, null );
		Vector v = new Vector();
		while( res.next() )
		{
			v.add( new CHSC_USER_COVERING( res ) );
		}
		close( res );
		CHSC_USER_COVERING [] a = new CHSC_USER_COVERING [v.size()];
		for( int nIndex = 0; nIndex < v.size(); nIndex++ )
			a[nIndex] = (CHSC_USER_COVERING) v.get( nIndex );
		return a;
	}
}
