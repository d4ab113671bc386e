/*
 * Reads alternate-role rows for a distributor, either all of them as an array or the single row
 * for one role. Both lookups close their result set with close(res,true) once reading is done.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_DISTRIBUTORS_ALTERNATEROLE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_DISTRIBUTORS_ALTERNATEROLE extends _CHSC_DISTRIBUTORS_ALTERNATEROLE
{
	CHSC_DISTRIBUTORS_ALTERNATEROLE( ResultSet res ) throws java.sql.SQLException { set(res); }
	/**
	 * Sets only the distributor ID.
	 */
	public CHSC_DISTRIBUTORS_ALTERNATEROLE( String strDistributorID ) throws java.sql.SQLException
	{
		setDistributorID( strDistributorID );
	}

    /**
     * Passes null as the role key and returns an empty array when no rows match.
     */
    public static CHSC_DISTRIBUTORS_ALTERNATEROLE[] getForCustomer( Connection conn, String strKeyDistributorID ) throws java.sql.SQLException
    {
		ResultSet res=getMatchingRowsR(conn,strKeyDistributorID,null); Vector v=new Vector(); while( res.next() ) v.add( new CHSC_DISTRIBUTORS_ALTERNATEROLE(res) ); close(res,true);
		CHSC_DISTRIBUTORS_ALTERNATEROLE[] a=new CHSC_DISTRIBUTORS_ALTERNATEROLE[v.size()]; for( int nIndex=0; nIndex<v.size(); nIndex++ ) a[nIndex]=(CHSC_DISTRIBUTORS_ALTERNATEROLE) v.get(nIndex);
    	return a;
	}
	/**
	 * Only the first matching row is read, and null is returned when there is none, so callers
	 * must check for it.
	 */
	public static CHSC_DISTRIBUTORS_ALTERNATEROLE getForCustomer( Connection conn, String strKeyDistributorID, String strKeyRole ) throws java.sql.SQLException
	{
		CHSC_DISTRIBUTORS_ALTERNATEROLE ar = null;
		ResultSet res=getMatchingRowsR(conn,strKeyDistributorID,strKeyRole); if( res.next() ) { ar=new CHSC_DISTRIBUTORS_ALTERNATEROLE(res); } close(res,true);
		return ar;
	}
}
