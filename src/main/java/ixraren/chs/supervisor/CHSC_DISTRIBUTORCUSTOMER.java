/*
 * Reads and builds rows that link one distributor to another as its customer.
 * getDistributorCustomers passes only the distributor key to getMatchingRows. getAllRows and
 * getMatchingRows both read every row into a Vector, close the result set, then copy the rows into
 * an array of that size, so no rows gives a zero-length array.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_DISTRIBUTORCUSTOMER;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_DISTRIBUTORCUSTOMER extends _CHSC_DISTRIBUTORCUSTOMER
{
	/**
	 * distME's ID becomes the distributor key and dist's ID the customer key, so swapping the
	 * arguments reverses the link.
	 */
	public CHSC_DISTRIBUTORCUSTOMER( CHSC_DISTRIBUTORS distME, CHSC_DISTRIBUTORS dist ) throws SQLException
	{
		setDistributorID( distME.getDistributorID() );
		setCustomerID( dist.getDistributorID() );
	}
	public static CHSC_DISTRIBUTORCUSTOMER[] getDistributorCustomers( Connection conn, String strID ) throws java.sql.SQLException
	{
		// A null customer key is passed, so only the distributor ID is given.
		return getMatchingRows( conn, strID, null );
	}
	/**
	 * Builds one object from the current row of res through set(res).
	 */
	CHSC_DISTRIBUTORCUSTOMER( ResultSet res ) throws java.sql.SQLException { set(res); }
	
    public static CHSC_DISTRIBUTORCUSTOMER[] getAllRows( Connection conn ) throws java.sql.SQLException
    {
		ResultSet res = getAllRowsR(conn); Vector v=new Vector(); while( res.next() ) v.add( new CHSC_DISTRIBUTORCUSTOMER(res) ); close(res);
        CHSC_DISTRIBUTORCUSTOMER[] a = new CHSC_DISTRIBUTORCUSTOMER[ v.size() ]; for( int nIndex=0; nIndex<v.size(); nIndex++ ) a[nIndex] = (CHSC_DISTRIBUTORCUSTOMER)v.get(nIndex);
        return a;
    }

    public static CHSC_DISTRIBUTORCUSTOMER[] getMatchingRows( Connection conn, String strKeyDistributorID, String strKeyCustomerID ) throws java.sql.SQLException
    {
		ResultSet res=getMatchingRowsR(conn,strKeyDistributorID,strKeyCustomerID); Vector v=new Vector(); while( res.next() ) v.add( new CHSC_DISTRIBUTORCUSTOMER(res) ); close(res);
		CHSC_DISTRIBUTORCUSTOMER[] a=new CHSC_DISTRIBUTORCUSTOMER[v.size()]; for( int nIndex=0; nIndex<v.size(); nIndex++ ) a[nIndex]= (CHSC_DISTRIBUTORCUSTOMER) v.get(nIndex);
    	return a;
	}
}
