/*
 * Polls a URL on its own thread and reads the reply as JSON. Halts the JVM with status 0 when the
 * reply has no DBID value, or when fetching or parsing throws.
 */
package ingen.oasis.batch.service;

import java.io.IOException;
import java.net.URL;

import norian.json.JObject;
import norian.net.URLReader;
import norian.util.Debug;

public class ExitOnNoURL implements Runnable
{
	/**
	 * Sleep between polls in milliseconds: 60000 ms is one minute.
	 */
	static final int POLL_TIME = 60000;
	URL url;
	Thread th;

	public ExitOnNoURL(String strURL) throws IOException
	{
		url = new URL(strURL);
	}

	public void start()
	{
		th = new Thread(this, "System halt watcher - URL");
		th.start();
	}

	public void run()
	{
		try
		{
			while (true)
			{
				String strJSON = URLReader.get(url);
				JObject jo = new JObject(strJSON);
				if (jo.getStringForKey("DBID") == null)
				{
					break;
				}
				Thread.sleep(POLL_TIME);
			}
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
		}

		System.out.println("*** SYSTEM HALT CALLED BY ExitOnNoURL");
		System.exit(0);
	}
}
