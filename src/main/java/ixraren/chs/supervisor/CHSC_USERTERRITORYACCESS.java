/*
 * Reads rows that link user IDs to territory IDs. getUserAccess and getUserIDsForTerritory build a
 * SELECT from the base select list and table name, filtered on one key quoted for the connection.
 * Both run it in try-with-resources, so the statement and result set close when the block exits,
 * even on an exception. getAccessableTerritories fetches only territory IDs for the context's user
 * through SQL.getStringArray.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_USERTERRITORYACCESS;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_USERTERRITORYACCESS extends _CHSC_USERTERRITORYACCESS
{
	public CHSC_USERTERRITORYACCESS() throws SQLException
	{
	}
	
	CHSC_USERTERRITORYACCESS( ResultSet res ) throws SQLException
	{
		set( res );
	}

	/**
	 * Returns one access row per match for the user. The result is an empty array when the user
	 * has none.
	 */
	public static CHSC_USERTERRITORYACCESS [] getUserAccess( Connection conn, String strUserID ) throws SQLException
	{
		CHSC_USERTERRITORYACCESS [] a;
		String strQuery = "SELECT " + getSelectListS() + " FROM " + 
			getTableNameS() + " WHERE UserID = " + quote( conn, strUserID );
			
		try(	Statement stmt = conn.createStatement();
				ResultSet rset = stmt.executeQuery( strQuery ))
		{
		
			ArrayList v = new ArrayList();
			while( rset.next() )
				v.add( new CHSC_USERTERRITORYACCESS( rset ) );
			
			a = new CHSC_USERTERRITORYACCESS [v.size()];
			for( int nIndex = 0; nIndex < v.size(); nIndex++ )
				a[nIndex] = (CHSC_USERTERRITORYACCESS) v.get( nIndex );
				
			return a;
		}
	}

	/**
	 * Yields one user ID per matching row, so an ID that appears in several rows appears several
	 * times.
	 */
	public static String [] getUserIDsForTerritory( Connection conn, String strKeyTerritoryID ) throws SQLException
	{
		String strQuery = "SELECT " + getSelectListS() + " FROM " + 
			getTableNameS() + " WHERE TerritoryID = " + quote( conn, strKeyTerritoryID );
			
		try(	Statement stmt = conn.createStatement();
				ResultSet rset = stmt.executeQuery( strQuery ))
		{
		
			ArrayList v = new ArrayList();
			while (rset.next())
			{
				CHSC_USERTERRITORYACCESS uta = new CHSC_USERTERRITORYACCESS(rset);
				uta.getUserID();
				v.add( uta.getUserID() );
			}
			
			String [] a = new String [v.size()];
			for( int nIndex = 0; nIndex < v.size(); nIndex++ )
				a[nIndex] = (String) v.get( nIndex );
				
			return a;
		}
	}
	
	public static String[] getAccessableTerritories( UserContext context,
													Connection conn )
	{
		// The user ID is quoted with the static DBObject.quote, not the connection-aware quote
		// used above.
		String []trtys = SQL.getStringArray( conn,
			" SELECT TerritoryID " +
			" FROM CHSC_UserTerritoryAccess " +
			" WHERE UserID = " + DBObject.quote( context.getUserID() ) );

		return trtys;
	}
}
