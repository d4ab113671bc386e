/*
 * Loads a distributor's alias rows and keeps the resulting arrays in a static table keyed by
 * distributor ID, shared by all callers. save empties the whole table before writing, so the next
 * lookup reads the rows again.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_DISTRIBUTORS_ALIAS;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CHSC_DISTRIBUTORS_ALIAS extends _CHSC_DISTRIBUTORS_ALIAS
{
	/**
	 * True when the distributor name is blank or null.
	 */
	public boolean isBlank()
	{ return  StringExtras.isBlankNULL( getDistributorName() );
	}
	public CHSC_DISTRIBUTORS_ALIAS( CHSC_DISTRIBUTORS dist ) throws SQLException
	{
		setDistributorID( dist.getDistributorID() );
	}
	CHSC_DISTRIBUTORS_ALIAS( ResultSet res ) throws java.sql.SQLException { set(res); }

	/**
	 * Clearing every cached list, not just this distributor's, before saving means the next lookup
	 * for any ID goes back to the database.
	 */
	@Override
	public void save(Connection conn) throws java.sql.SQLException
	{ 	hAlias.clear();
		super.save( conn );
	}
	static Hashtable<String,CHSC_DISTRIBUTORS_ALIAS[]> hAlias = new Hashtable<>();

	public static CHSC_DISTRIBUTORS_ALIAS[] getDistributorAliasList( Connection conn, String strKeyDistributorID ) throws java.sql.SQLException
	{
		CHSC_DISTRIBUTORS_ALIAS[] a = hAlias.get( strKeyDistributorID );
		if( a==null )
		{
			Vector v=new Vector();
			// A blank ID skips the query and stores an empty array under that key.
			if( !StringExtras.isBlankNULL(strKeyDistributorID) )
			{
				ResultSet res = getMatchingRowsR( conn, strKeyDistributorID, null ); while( res.next() ) v.add( new CHSC_DISTRIBUTORS_ALIAS(res) );
				close( res );
			}
			a = new CHSC_DISTRIBUTORS_ALIAS[ v.size() ]; for( int nIndex=0; nIndex<v.size(); nIndex++ ) a[nIndex]=(CHSC_DISTRIBUTORS_ALIAS) v.get(nIndex);
			// Empty results are stored too, so later calls for an ID with no aliases run no query.
			hAlias.put( strKeyDistributorID, a );
		}
		return a;
	}
}
