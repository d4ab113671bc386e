/*
 * Collects call trackers for the process through a lazily created shared instance. startNewCall
 * records the database id from the first context, starts the logging thread when none is alive and
 * registers a running tracker; trackers move to the completed list through endCall, and the
 * logging thread drains that list with getCompletedStatisticsJSON. The synchronized methods guard
 * both lists, which are shared between calling threads and the logging thread.
 */
package ingen.oasis.core.connectivity;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;

import java.util.ArrayList;

import norian.json.JArray;
import norian.json.JObject;

public class Statistics 
{
	static Statistics one;
	public static Statistics getInstance()
	{
		if( one == null )
			one = new Statistics();
		return one;
	}
	
	
	ArrayList<CallTracker>		alRunning = new ArrayList<CallTracker>();
	ArrayList<CallTracker>		alComplete = new ArrayList<CallTracker>();
	
	String						strDBID;
	
	Thread						th;
	
	public synchronized CallTracker startNewCall( UserContext context, String strSpecializationClass, String strCall, String strManufacturerID )
	{
		// Only the first caller's DBID is kept; later contexts do not change it.
		if( strDBID == null )
			strDBID = context.getDBID();
		
		if( th == null || ! th.isAlive() )
		{
			th = new Thread( new LoggingThread(this), "Factory Call  Statistics Tracking" );
			th.start();
		}
		
		CallTracker call = new CallTracker( this, context.getDBTime(), strSpecializationClass, strCall, strManufacturerID );
		alRunning.add(call);
		return call;
	}
	
	protected synchronized void endCall( CallTracker call )
	{
		alRunning.remove(call);
		alComplete.add(call);
	}
	
	
	/**
	 * {
	 *	"DBID": "...",
	 *	"Version": "...",
	 *	"Release": "...",
	 *  "Statistics":
	 *  [
	 *	  {
  	 *		   "SpecializationClass":"...",
	 *		   "Call":"...",
	 *		   "ManufacturerID":"...",
	 *		   "LocalTime":"...", 
	 *		   "Duration":20,
	 *		   "Status":"SUCCESS"
	 *	  }
  	 *  ]
	 * }
	 * @return the completed calls as JSON, or null if there are none
	 */
	public synchronized JObject getCompletedStatisticsJSON()
	{
		JObject jo = null;
		if( ! alComplete.isEmpty() )
		{
			jo = new JObject();
			jo.set( "DBID", strDBID );
	        jo.set( "Version", DBLogin.getVersion() );
	        jo.set( "Release", DBLogin.getRelease() );
	        
	        // The O4 entry is added only when isO4 is true, naming web, batch or otherwise GUI.
	        if( DBLogin.isO4() )
	        {
                if( DBLogin.isWEB() )
                    jo.set( "O4", "WEB" );
                else if( DBLogin.isBatch() )
	                jo.set( "O4", "BATCH" );
                else
	                jo.set( "O4", "GUI" );
	        }
	        
			
			JArray ja = new JArray();
			jo.set( "Statistics", ja );
			for( CallTracker call : alComplete )
				ja.add( call.getJSON() );

			// Clearing after building means each completed call is reported once.
			alComplete.clear();
		}
		return jo;
	}
}
