// Replacement written from this project's callers (the original library is not available).
package norian.locator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the maker's servers by name ("SoftwareUpdate", "O4Statistics", "Announcements", and "OCDBLM",
 * the licence service). Those servers are not available here, so no address is asked for over the
 * network: every server is at the address of the setting LocatorURL (a Java system property), which
 * by default is this machine, http://localhost. The licence service is never found: its stand-in
 * refuses every request (the callers report that they cannot reach the remote server).
 *
 * The application, its version and release and the parameters (user, host, DBID ...) that the
 * program reports are kept.
 */
public class Locator
{
	static final String SETTING = "LocatorURL";
	static final String DEFAULT_URL = "http://localhost";

	static Locator instance = new Locator();

	String strApplication;
	String strApplicationVersion;
	String strApplicationRelease;
	final Map<String, String> hParameters = new LinkedHashMap<String, String>();

	public static Locator getInstance()
	{
		return instance;
	}

	public synchronized void setApplication(String str)
	{
		strApplication = str;
	}

	public synchronized void setApplicationVersion(String str)
	{
		strApplicationVersion = str;
	}

	public synchronized void setApplicationRelease(String str)
	{
		strApplicationRelease = str;
	}

	/** Sets (replaces) a parameter that describes this client. */
	public synchronized void addParameter(String strKey, String strValue)
	{
		hParameters.put(strKey, strValue);
	}

	/** The server named strName, at the address the setting gives; null for the licence service. */
	public synchronized ServerProperties locateServer(String strName)
	{
		if ("OCDBLM".equals(strName))
			return null;
		String strURL = System.getProperty(SETTING);
		if (strURL == null || strURL.trim().length() == 0)
			strURL = DEFAULT_URL;
		strURL = strURL.trim();
		while (strURL.endsWith("/"))
			strURL = strURL.substring(0, strURL.length() - 1);
		return new ServerProperties(strURL);
	}
}
