/*
 * Wraps rows of the CHSC_USER_PHONE table as IPhone objects for users. getAllRows and
 * getMatchingRows use base-class queries. getPhoneByKind and getUserPhoneNumbers build their own
 * SELECT with the user ID quoted into the text. Every finder converts rows through the ResultSet
 * constructor and hands the set to close before returning. The overriding getters and setters only
 * forward to the base class. The length getters give base-class field widths for kind, phone
 * number and extension.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.IPhone;

import ixraren.chs.data._CHSC_USER_PHONE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_USER_PHONE extends _CHSC_USER_PHONE implements IPhone
{
	/**
	 * Starts a blank phone for a user. clear must run before the user ID is set, or it would erase
	 * the ID.
	 */
	CHSC_USER_PHONE(CHSC_USERS user)
	throws SQLException
	{
		clear( null );
		setUserID( user.getUserID() );
	}
	
	/**
	 * Reads the row res is positioned on, so next() must already have returned true.
	 */
	CHSC_USER_PHONE( ResultSet res ) throws SQLException
	{
		set( res );
	}
	
	public static CHSC_USER_PHONE [] getAllRows( Connection conn )
	throws SQLException
	{
		ResultSet res = getAllRowsR( conn );
		ArrayList<IPhone> v = new ArrayList<IPhone>();
		while ( res.next() )
		{
			v.add( new CHSC_USER_PHONE( res ) );
		}
		close( res );
		// Elements sit in an IPhone list, so each is cast back to CHSC_USER_PHONE while the array
		// is filled. No rows gives an empty array.
		CHSC_USER_PHONE [] a = new CHSC_USER_PHONE [v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_USER_PHONE) v.get(nIndex);
		return a;
	}

	public static CHSC_USER_PHONE [] getMatchingRows( Connection conn, String strKeyUserID , int nKeySequence ) 
	throws SQLException
	{
		// Both key parts, the user ID and the sequence, restrict the rows.
		ResultSet res = getMatchingRowsR( conn, strKeyUserID , nKeySequence );
		ArrayList<IPhone> v = new ArrayList<IPhone>();
		while ( res.next() )
		{
			v.add( new CHSC_USER_PHONE( res ) );
		}
		close( res );
		CHSC_USER_PHONE [] a = new CHSC_USER_PHONE [v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_USER_PHONE ) v.get(nIndex);
		return a;
	}
	 
	public static CHSC_USER_PHONE getPhoneByKind( Connection conn, String strUserID, String strKind) 
	throws SQLException
	{
		CHSC_USER_PHONE phone = null;
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_USER_PHONE" + 
		" WHERE USERID = " + quote( strUserID ) + " AND KIND = "
		+ quote( strKind );
		ResultSet res = stmt.executeQuery( strQuery );
		// Reads at most one row. If several phones share the kind, the first returned is used, and
		// null means none exist.
		if( res.next() )
		{
			phone = new CHSC_USER_PHONE( res );
		}
		close( res );
		return phone;
	}
	
	/**
	 * Returns the user's phones as a list of IPhone. The list is empty when the user has no
	 * phones.
	 */
	public static ArrayList<IPhone> getUserPhoneNumbers( Connection conn, CHSC_USERS user ) throws SQLException
	{
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_USER_PHONE" + 
		" WHERE USERID = " + quote( user.getUserID() );
		ResultSet res = stmt.executeQuery( strQuery );
		ArrayList<IPhone> v = new ArrayList<IPhone>();
		while( res.next() )
		{
			v.add( new CHSC_USER_PHONE( res ) );
		}
		close( res );
		return v;
	}
	
	public String getKind( )
	{
		return super.getKind( );
	}
	public String getPhoneNumber( )
	{
		return super.getPhoneNumber( );
	}
	public void setKind( String str )
	{
		super.setKind( str );
	}
	public void setPhoneNumber( String str )
	{
		super.setPhoneNumber( str );
	}
	/**
	 * Column indexes 3, 4 and 5 are passed to getFieldLength for the kind, number and extension
	 * widths.
	 */
	public int getKindLength()
	{
		return getFieldLength( 3 );
	}
	public int getPhoneNumberLength()
	{
		return getFieldLength( 4 );
	}
	public int getExtensionLength()
	{
		return getFieldLength( 5 );
	}
	
}
