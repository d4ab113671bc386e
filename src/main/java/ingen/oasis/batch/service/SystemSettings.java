package ingen.oasis.batch.service;

import norian.util.Debug;

/**
 * Polling intervals, limits and environment checks shared by the batch service.
 */
public class SystemSettings
{
	/** number of milliseconds to sleep between service polling (60 seconds) */
	public static final int SERVICE_POLLING_TIME = 60 * 1000;
	/** number of milliseconds to sleep between process polling (15 seconds) */
	public static final int PROCESS_POLLING_TIME = 15 * 1000;
	/** number of milliseconds to sleep before setting up the launch settings (60 seconds) */
	public static final int OS_SETUP_TIME = 60 * 1000;

	/** the number of minutes before the service decides that it's dormant */
	public static final int MINUTES_TO_DORMANT = 5;

	/** startup message */
	public static final String LAUNCHER_STARTED_TEXT = "==== LAUNCHER STARTED ====";

	/** maximum output size (10 MB) */
	public static final int MAX_OUTPUT_SIZE = 10 * 1024 * 1024;

	/**
	 * returns true if the application is running from an apps server.
	 * @return true if the working directory is within webapps/WEB-INF/lib
	 */
	public static boolean isAppsServer()
	{
		boolean bAppsServer = false;
		try
		{
			final String strPath = System.getProperty("user.dir");
			if (strPath != null)
			{
				// All three substrings may appear anywhere in the path and in any order. For
				// example ".../webapps/app/WEB-INF/lib" gives true.
				bAppsServer = strPath.contains("webapps") && strPath.contains("WEB-INF") && strPath.contains("lib");
			}
		}
		catch (Exception ex)
		{
			// Any failure reading the property falls back to false.
			Debug.getInstance().log(ex);
		}
		return(bAppsServer);
	}
}
