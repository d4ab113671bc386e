/*
 * Loads per-user token rows that are keyed by user ID and token name. getToken returns the first
 * row matching both keys, or null when there is none. getTokens passes null as the token key and
 * collects every returned row into an array. hasValue compares a row's stored value with
 * NString.equals.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_USERTOKENS;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.util.NString;

public class CHSC_USERTOKENS extends _CHSC_USERTOKENS
{
	public CHSC_USERTOKENS() throws SQLException
	{
	}
	
	CHSC_USERTOKENS( ResultSet res ) throws SQLException
	{
		set( res );
	}
	
	public boolean hasValue( String str )
	{
		return NString.equals( getValue(), str );
	}
		
	public static CHSC_USERTOKENS getToken( Connection conn,
		String strKeyUserID, String strKeyToken ) throws SQLException
	{
		CHSC_USERTOKENS ut = null;
		// If the query yields several rows, only the first is kept.
		ResultSet res = getMatchingRowsR( conn, strKeyUserID, strKeyToken );
		if( res.next() )
		{
			ut = new CHSC_USERTOKENS( res );
		}
		close( res );
		return ut;
	}
	
	public static CHSC_USERTOKENS [] getTokens( Connection conn, 
		String strKeyUserID ) throws SQLException
	{
		ResultSet res = getMatchingRowsR( conn, strKeyUserID, null );
		ArrayList v = new ArrayList();
		while( res.next() )
		{
			v.add( new CHSC_USERTOKENS( res ) );
		}
		close( res );
		CHSC_USERTOKENS [] a = new CHSC_USERTOKENS [v.size()];
		for( int nIndex = 0; nIndex < v.size(); nIndex++ )
			a[nIndex] = (CHSC_USERTOKENS) v.get( nIndex );
		return a;
	}	
}
