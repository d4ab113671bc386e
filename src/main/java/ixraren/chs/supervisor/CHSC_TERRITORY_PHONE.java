/*
 * Wraps rows of the CHSC_TERRITORY_PHONE table as IPhone objects and adds lookups over the
 * generated base class. Each static finder gets a ResultSet, either from a base-class query or
 * from a SELECT it builds itself. It turns every row into an instance through the ResultSet
 * constructor, hands the set to close, and returns an array or list. The getters and setters
 * forward to the base class so the IPhone contract is met. The length getters report base-class
 * field widths by column index.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.IPhone;

import ixraren.chs.data._CHSC_TERRITORY_PHONE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_TERRITORY_PHONE extends _CHSC_TERRITORY_PHONE implements IPhone
{
	/**
	 * Builds an empty phone for a territory. clear resets every field first, so the territory ID
	 * must be set after it or it would be wiped.
	 */
	CHSC_TERRITORY_PHONE(CHSC_TERRITORY trty) throws SQLException
	{
		clear( null );
		
		setTerritoryID( trty.getTerritoryID() );
	}
	
	/**
	 * Copies the current row, so the caller must already have advanced res with next().
	 */
	CHSC_TERRITORY_PHONE( ResultSet res ) throws SQLException
	{
		set( res );
	}
	
	public static CHSC_TERRITORY_PHONE [] getAllRows( Connection conn ) throws SQLException
	{
		ResultSet res = getAllRowsR( conn );
		// The list is typed as IPhone, so each element is cast back when it is copied into the
		// array. With no rows the result is an empty array, not null.
		ArrayList<IPhone> v = new ArrayList<IPhone>();
		while ( res.next() )
		{
			v.add( new CHSC_TERRITORY_PHONE( res ) );
		}
		close( res );
		CHSC_TERRITORY_PHONE [] a = new CHSC_TERRITORY_PHONE [v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_TERRITORY_PHONE) v.get(nIndex);
		return a;
	}

	public static CHSC_TERRITORY_PHONE [] getMatchingRows( Connection conn, String strKeyTerritoryID , int nKeySequence ) throws SQLException
	{
		// Rows are selected by both key parts, the territory ID and the sequence number.
		ResultSet res = getMatchingRowsR( conn, strKeyTerritoryID , nKeySequence );
		ArrayList<IPhone> v = new ArrayList<IPhone>();
		while ( res.next() )
		{
			v.add( new CHSC_TERRITORY_PHONE( res ) );
		}
		close( res );
		CHSC_TERRITORY_PHONE [] a = new CHSC_TERRITORY_PHONE [v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_TERRITORY_PHONE ) v.get(nIndex);
		return a;
	}

	public static ArrayList<IPhone> getTerritoryPhoneNumbers( Connection conn, CHSC_TERRITORY trty ) throws SQLException
	{
		Statement stmt = conn.createStatement();
		// The territory ID is embedded in the SQL text through quote rather than bound as a
		// parameter.
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_TERRITORY_PHONE" + 
		" WHERE TERRITORYID = " + quote( trty.getTerritoryID() );
		ResultSet res = stmt.executeQuery( strQuery );
		ArrayList<IPhone> v = new ArrayList<IPhone>();
		while( res.next() )
		{
			v.add( new CHSC_TERRITORY_PHONE( res ) );
		}
		close( res );
		return v;
	}
	
	public static CHSC_TERRITORY_PHONE getPhoneByKind( Connection conn, String strTerritoryID, String strKind)  throws SQLException
	{
		CHSC_TERRITORY_PHONE phone = null;
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_TERRITORY_PHONE" + 
		" WHERE TERRITORYID = " + quote( strTerritoryID ) + " AND KIND = " + quote(strKind);
		ResultSet res = stmt.executeQuery( strQuery );
		
		// Only the first matching row is read, and the result is null when no row has this kind.
		if( res.next() )
		{
			phone = new CHSC_TERRITORY_PHONE( res );
		}
		close( res );
		return phone;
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
 * These getters pass column indexes 3, 4 and 5 to getFieldLength for kind, phone number and
 * extension.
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
