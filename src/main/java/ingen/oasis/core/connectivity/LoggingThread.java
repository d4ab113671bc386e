/*
 * Background loop that every minute drains the completed call statistics and sends them as JSON
 * through a mailbox client when a mailbox URL is configured.
 */
package ingen.oasis.core.connectivity;

import ingen.oasis.core.system.ControlFile;

import norian.json.JObject;
import norian.mailbox.Client;
import norian.util.Debug;
import norian.util.NString;

public class LoggingThread implements Runnable 
{
	static int STAT_ACCUMULATION_TIME = 60000;
	Statistics	stats;
    Client      client;
    
	public LoggingThread( Statistics stats )
	{
		this.stats = stats;
	}
	
	public void run()
	{
		try
		{
			String strURL = ControlFile.getInstance().getMailBoxURL();
			Debug.getInstance().log( "*** STATISTICS LOGGING: url=" + strURL );
			if( NString.blank(strURL) )
				Debug.getInstance().log( "*** STATISTICS LOGGING DISABLED!" );
			else
				client = new Client( strURL, "O4-STATISTICS", ControlFile.getInstance().getMailBoxToken() );

			// Loops until an exception escapes the inner try, such as an interrupt during sleep;
			// the thread then ends, and Statistics.startNewCall starts a fresh one when it finds
			// it dead.
			while( true )
			{
				Thread.sleep( STAT_ACCUMULATION_TIME );
				JObject jo = stats.getCompletedStatisticsJSON();
				try
				{
					// without a mailbox URL there is no client and the statistics are discarded
					if( jo != null && client != null )
					    client.send( "O4-ConnectivityStats-JSON", jo.getJSON() );
				}
				catch( Exception ex )
				{
					Debug.getInstance().log( ex );
				}
			}
		}
		catch( Exception ex )
		{
			Debug.getInstance().log( ex );
		}
	}
	
}
