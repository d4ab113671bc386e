/*
 * Times a single outbound call from creation until one of its terminal methods records a status,
 * end time and optional error text and hands the tracker to Statistics.endCall, which moves it
 * from the running list to the completed list. getJSON then describes the call for the statistics
 * report. Call exactly one terminal method once per tracker, since each call appends it to the
 * completed list again.
 */
package ingen.oasis.core.connectivity;

import java.util.Date;

import norian.json.JObject;
import norian.util.DateUtil;

/**
 * An instance of this is not thread safe and should not be serialized.
 */
public class CallTracker 
{
	/**
	 * Status codes mapped to the names in getJSON; any other value reports UNKNOWN.
	 */
	static final int STATUS_RUNNING 	  = 0;
	static final int STATUS_SUCCESS 	  = 1;
	static final int STATUS_NO_DATA 	  = 2;
	static final int STATUS_SERVER_ERROR  = 3;
	static final int STATUS_NETWORK_ERROR = 4;
	static final int STATUS_EXCEPTION	  = 5;
	
	Statistics			stats;
	String				strSpecializationClass;
	String				strCall;
	String				strManufacturerID;
	/**
	 * Start time is taken when the tracker is constructed inside startNewCall.
	 */
	long				nStartTime = System.currentTimeMillis();
	long				nEndTime;
	Date				dateLocal;
	int					nStatus = STATUS_RUNNING;
	String				strError;
	
	public CallTracker( Statistics stats, Date dateLocal, String	strSpecializationClass,  String	strCall, String	strManufacturerID )
	{
		this.stats 					 = stats;
		this.dateLocal 				 = dateLocal;
		this.strSpecializationClass  = strSpecializationClass;
		this.strCall 				 = strCall;
		this.strManufacturerID 		 = strManufacturerID;
	}

	
	/**
	 * {
  	 *	   "SpecializationClass":"...",
	 *	   "Call":"...",
	 *	   "ManufacturerID":"...",
	 *	   "LocalTime":"...", 
	 *	   "Duration":20,
	 *	   "Status":"SUCCESS"
	 * }
	 * @return the call described as JSON
	 */
	public JObject getJSON()
	{
		JObject jo = new JObject();
		jo.set( "SpecializationClass", strSpecializationClass );
		jo.set( "Call", strCall );
		jo.set( "ManufacturerID", strManufacturerID );
		jo.set( "LocalTime", DateUtil.getDatabaseStandard(dateLocal, true ) );
		// Milliseconds between start and end, e.g. 1000 and 1020 give 20; while still running
		// nEndTime is 0, so the value is not meaningful.
		jo.set( "Duration", (int)(nEndTime - nStartTime) );
		switch( nStatus )
		{
			case STATUS_RUNNING:
			{
				jo.set( "Status", "RUNNING" );
				break;
			}
			case STATUS_SUCCESS:
			{
				jo.set( "Status", "SUCCESS" );
				break;
			}
			case STATUS_NO_DATA:
			{
				jo.set( "Status", "NO_DATA" );
				break;
			}
			case STATUS_SERVER_ERROR:
			{
				jo.set( "Status", "SERVER_ERROR" );
				break;
			}
			case STATUS_NETWORK_ERROR:
			{
				jo.set( "Status", "NETWORK_ERROR" );
				break;
			}
			case STATUS_EXCEPTION:
			{
				jo.set( "Status", "EXCEPTION" );
				break;
			}
			default:
			{
				jo.set( "Status", "UNKNOWN" );
				break;
			}
		}
		return jo;
	}

	public void success()
	{
		nStatus = STATUS_SUCCESS;
		nEndTime = System.currentTimeMillis();
		stats.endCall( this );
	}
	
	public void noData()
	{
		nStatus = STATUS_NO_DATA;
		nEndTime = System.currentTimeMillis();
		stats.endCall( this );
	}
	
	public void serverError( String strError )
	{
		this.strError = strError;
		nStatus = STATUS_SERVER_ERROR;
		nEndTime = System.currentTimeMillis();
		stats.endCall( this );
	}
	
	public void networkError( String strError )
	{
		this.strError = strError;
		nStatus = STATUS_NETWORK_ERROR;
		nEndTime = System.currentTimeMillis();
		stats.endCall( this );
	}
	
	public void exception( String strError )
	{
		this.strError = strError;
		nStatus = STATUS_EXCEPTION;
		nEndTime = System.currentTimeMillis();
		stats.endCall( this );
	}
	
	/**
	 * Stores the exception's toString text as the error.
	 */
	public void exception( Exception ex )
	{
		this.strError = "" + ex;
		nStatus = STATUS_EXCEPTION;
		nEndTime = System.currentTimeMillis();
		stats.endCall( this );
	}
	
}
