/*
 * Reads and builds rows that link a distributor to a territory. Lookups return all rows, one
 * distributor and territory pair, or every row for one distributor. Array lookups read each row
 * into a Vector, close the result set, then copy the rows into an array of that size, so no rows
 * gives a zero-length array.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_DISTRIBUTORS_REPPED_BY;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_DISTRIBUTORS_REPPED_BY extends _CHSC_DISTRIBUTORS_REPPED_BY
{
	/**
	 * Leaves both keys unset, so isBlank stays true until a territory ID is set.
	 */
	public CHSC_DISTRIBUTORS_REPPED_BY() throws java.sql.SQLException { }
	public CHSC_DISTRIBUTORS_REPPED_BY( CHSC_DISTRIBUTORS dist, CHSC_TERRITORY trty ) throws SQLException
	{
		setDistributorID( dist.getDistributorID() );
		setTerritoryID( trty.getTerritoryID() );
	}
	/**
	 * Checks only the territory ID; a row with a distributor ID but no territory still counts as
	 * blank.
	 */
	public boolean isBlank() { return StringExtras.isBlankNULL(getTerritoryID()); }

	CHSC_DISTRIBUTORS_REPPED_BY( ResultSet res ) throws java.sql.SQLException { set(res); }
	public static CHSC_DISTRIBUTORS_REPPED_BY[] getAllRows( Connection conn ) throws java.sql.SQLException
	{
		ResultSet res=getAllRowsR(conn); Vector v=new Vector(); while( res.next() ) v.add( new CHSC_DISTRIBUTORS_REPPED_BY(res) ); close(res);
		CHSC_DISTRIBUTORS_REPPED_BY[] a=new CHSC_DISTRIBUTORS_REPPED_BY[v.size()]; for( int nIndex=0; nIndex<v.size(); nIndex++ ) a[nIndex]=(CHSC_DISTRIBUTORS_REPPED_BY) v.get(nIndex);
		return a;
	}

	/**
	 * Only the first matching row is read; null is returned when none matches.
	 */
	public static CHSC_DISTRIBUTORS_REPPED_BY getCell( Connection conn, String strKeyDistributorID, String strKeyTerritoryID ) throws java.sql.SQLException
	{
		CHSC_DISTRIBUTORS_REPPED_BY cell=null;
		ResultSet res=getMatchingRowsR(conn,strKeyDistributorID,strKeyTerritoryID); if( res.next() ) { cell=new CHSC_DISTRIBUTORS_REPPED_BY(res); } close(res);
		return cell;
	}

	/**
	 * Passes null as the territory key.
	 */
	public static CHSC_DISTRIBUTORS_REPPED_BY[] getForDistributor( Connection conn, String strKeyDistributorID ) throws java.sql.SQLException
	{
	  ResultSet res=getMatchingRowsR(conn,strKeyDistributorID,null); Vector v=new Vector(); while( res.next() ) v.add( new CHSC_DISTRIBUTORS_REPPED_BY(res) ); close(res);
      CHSC_DISTRIBUTORS_REPPED_BY[] a=new CHSC_DISTRIBUTORS_REPPED_BY[v.size()]; for( int nIndex=0; nIndex<v.size(); nIndex++ ) a[nIndex]=(CHSC_DISTRIBUTORS_REPPED_BY)v.get(nIndex);
      return a;
	}
}
