/*
 * Collects the DBID and ID of image and highlight-image rows matching a caller's SQL filter. It
 * then reports each collected row through the supervisor's SyncTrigger singleton as an update or
 * as a delete. Rows must be collected while they still exist, because the add methods query the
 * tables. The lists only grow, so repeated add calls append duplicates, and each trigger reports
 * every pair collected so far.
 */
package ixraren.chs.submittals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SyncTrigger
{
	public class Pair
	{
		String		strDBID;
		int			nID;

		/**
		 * Reads columns 1 and 2, which follow the SELECT order of DBID and then the ID column.
		 */
		public Pair(ResultSet rset) throws SQLException
		{
			strDBID	= rset.getString(1);
			nID		= rset.getInt(2);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////

	List<Pair>		alImages	= new ArrayList<Pair>();
	List<Pair>		alHImages	= new ArrayList<Pair>();
	
	public SyncTrigger()
	{

	}

	///////////////////////////////////////////////////////////////////////////

	public void addMatching(
		Connection	conn, 
		String		strFilter) throws SQLException
	{
		// The same filter is applied to both tables, so it may only name columns present in each.
		addImages(conn, strFilter);
		addHImages(conn, strFilter);		
	}
	
	public void addImages(
		Connection	conn, 
		String		strFilter)	throws SQLException
	{	
		String	strQuery;
	
		// The filter text is inserted verbatim after WHERE.
		strQuery =
					"SELECT DBID, ImageID " +
					" FROM CHSC_IMAGE " +						
					" WHERE " + strFilter;
	
 		// Try-with-resources closes the result set and statement even when reading throws.
 		try (Statement	 stmt  = conn.createStatement();	 
			 ResultSet	 rset  = stmt.executeQuery(strQuery))		
		 {
			 while(rset.next())
			 {
				 alImages.add(new Pair(rset));
			 }
		  }	
	}

	public void addHImages(
		Connection	conn, 
		String		strFilter)	throws SQLException
	{	
		String	strQuery;
	
	 	strQuery =
					"SELECT DBID, HImageID " +
					" FROM CHSC_HIMAGE " +						
					" WHERE " + strFilter;
		
 		try (Statement	 stmt  = conn.createStatement();	 
			 ResultSet	 rset  = stmt.executeQuery(strQuery))		
		 {
			 while(rset.next())
			 {
				 alHImages.add(new Pair(rset));
			 }
		  }	
	}

	///////////////////////////////////////////////////////////////////////////
	
	public void triggerUpdate(Connection conn) throws SQLException
	{
		for(Pair p: alImages)
		{
			// Every collected pair is reported with final argument 2; triggerDelete makes the same
			// calls with 3.
			ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().	
				didChange(conn,
							"CHSC_IMAGE",
							p.strDBID,
							p.nID,
							0,
							2500,
							2);
			
		}
		
		for(Pair p: alHImages)
		{
			ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().	
				didChange(	conn,
							"CHSC_HIMAGE",
							p.strDBID,
							p.nID,
							0,
							2500,
							2);
		}
	}
	
	public void triggerDelete(Connection conn) throws SQLException
	{
		for(Pair p: alImages)
		{
			// Same arguments as triggerUpdate except the final 3.
			ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().	
				didChange(conn,
							"CHSC_IMAGE",
							p.strDBID,
							p.nID,
							0,
							2500,
							3);
			
		}
		
		for(Pair p: alHImages)
		{
			ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().	
				didChange(	conn,
							"CHSC_HIMAGE",
							p.strDBID,
							p.nID,
							0,
							2500,
							3);
		}
	}
}
