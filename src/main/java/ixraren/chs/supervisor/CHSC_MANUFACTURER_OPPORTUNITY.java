/*
 * Wraps rows of CHSC_MANUFACTURER_OPPORTUNITY that link an opportunity ID to a manufacturer ID.
 * New links start from the public constructor, and stored ones come back from three static
 * loaders: all rows, rows for one manufacturer, or rows matching a manufacturer and opportunity
 * key. Each loader reads its ResultSet into a Vector, closes it and copies the rows into a typed
 * array.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_MANUFACTURER_OPPORTUNITY;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Links an opportunity to a manufacturer.
 */
public class CHSC_MANUFACTURER_OPPORTUNITY extends _CHSC_MANUFACTURER_OPPORTUNITY 
{
	/**
	 * clear(null) resets the record before the manufacturer is set; the opportunity ID is left for
	 * the caller, so isBlank stays true until it is filled.
	 */
	public CHSC_MANUFACTURER_OPPORTUNITY( String manufacturerID) throws SQLException
	{
		clear( null);
		setManufacturerID( manufacturerID);
	}

	/**
	 * Reads only the current row; the loaders advance and close the cursor.
	 */
	CHSC_MANUFACTURER_OPPORTUNITY( ResultSet res) throws SQLException
	{
		set( res);
	}

	/**
	 * A link counts as blank when its opportunity ID is null or only whitespace.
	 */
	public boolean isBlank()
	{
		return ( getOpportunityID() == null || getOpportunityID().trim().length() == 0 );
	}

	/**************************************************************************
	 * This returns all manufacturer opportunity links in the system.
	 * @return CHSC_MANUFACTURER_OPPORTUNITY[]
	 * @throws SQLException 
	 */
	public static CHSC_MANUFACTURER_OPPORTUNITY[] getAll( Connection conn) throws SQLException 
	{			
		// No filter: every link row is loaded, and an empty table gives a zero-length array.
		ResultSet res = getAllRowsR( conn);
		
		Vector list = new Vector();
		while ( res.next() )
		{
			list.add( new CHSC_MANUFACTURER_OPPORTUNITY( res) );
		}
		
		close( res);
		
		CHSC_MANUFACTURER_OPPORTUNITY[] array = new CHSC_MANUFACTURER_OPPORTUNITY[list.size()];
		for ( int nIndex = 0; nIndex < list.size(); nIndex++ )
		{
			array[nIndex] = (CHSC_MANUFACTURER_OPPORTUNITY)list.get( nIndex);
		}
		
		return array;
	}

	/**************************************************************************
	 * This returns the opportunity links of the given manufacturer.
	 * @return CHSC_MANUFACTURER_OPPORTUNITY[]
	 * @throws SQLException 
	 */
	public static CHSC_MANUFACTURER_OPPORTUNITY[] getForManufacturer( Connection conn, String strManufacturerID) throws SQLException 
	{			
		// The manufacturer ID is quoted into the WHERE clause with the single-argument quote
		// overload.
		String strQuery = " SELECT " + getSelectListS() +
		" FROM CHSC_MANUFACTURER_OPPORTUNITY " +
		" WHERE MANUFACTURERID = " + quote( strManufacturerID);

		ResultSet res = conn.createStatement().executeQuery( strQuery );

		Vector list = new Vector();
		while ( res.next() )
		{
			list.add( new CHSC_MANUFACTURER_OPPORTUNITY( res) );
		}
		
		close( res);
		
		CHSC_MANUFACTURER_OPPORTUNITY[] array = new CHSC_MANUFACTURER_OPPORTUNITY[list.size()];
		for ( int nIndex = 0; nIndex < list.size(); nIndex++ )
		{
			array[nIndex] = (CHSC_MANUFACTURER_OPPORTUNITY)list.get( nIndex);
		}
		
		return array;
	}

	public static CHSC_MANUFACTURER_OPPORTUNITY[] getMatchingRows( Connection conn, String strKeyManufacturerID, String strKeyOpportunityID) throws SQLException 
	{			
		// Matches on both key columns through getMatchingRowsR.
		ResultSet res = getMatchingRowsR( conn, strKeyManufacturerID, strKeyOpportunityID);
			
		Vector list = new Vector();
		while ( res.next() )
		{
			list.add( new CHSC_MANUFACTURER_OPPORTUNITY( res) );
		}
		
		close( res);
		
		CHSC_MANUFACTURER_OPPORTUNITY[] array = new CHSC_MANUFACTURER_OPPORTUNITY[list.size()];
		for ( int nIndex = 0; nIndex < list.size(); nIndex++ )
		{
			array[nIndex] = (CHSC_MANUFACTURER_OPPORTUNITY)list.get( nIndex);
		}
		
		return array;
	}
}
