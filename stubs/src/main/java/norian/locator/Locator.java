// Replacement written from this project's callers (the original library is not available).
package norian.locator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Finds the maker's servers by name ("SoftwareUpdate", "OCDBLM" (licence service),
 * "O4Statistics", "Announcements"). Those servers are not available here, so no address is asked
 * for over the network: every server is at the address of the setting LocatorURL (a Java system
 * property, else the environment variable OASIS_LOCATOR_URL), which by default is this machine,
 * http://localhost. A setting LocatorURL.&lt;name&gt; gives one server another address, and
 * LocatorURL.&lt;name&gt;.&lt;key&gt; one of its properties. Nothing answers there unless someone runs a
 * stand-in, so the licence service refuses every request (the program reports it cannot reach it).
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

	public synchronized String getParameter(String strKey)
	{
		return hParameters.get(strKey);
	}

	/** The server named strName, at the address the setting gives. */
	public synchronized ServerProperties locateServer(String strName)
	{
		String strURL = setting(SETTING + "." + strName);
		if (strURL == null)
			strURL = setting(SETTING);
		if (strURL == null)
			strURL = DEFAULT_URL;
		while (strURL.endsWith("/"))
			strURL = strURL.substring(0, strURL.length() - 1);

		Properties props = new Properties();
		String strPrefix = SETTING + "." + strName + ".";
		for (String strKey : System.getProperties().stringPropertyNames())
			if (strKey.startsWith(strPrefix))
				props.setProperty(strKey.substring(strPrefix.length()), System.getProperty(strKey));
		return new ServerProperties(strName, strURL, props);
	}

	static String setting(String strKey)
	{
		String str = System.getProperty(strKey);
		if (str == null || str.trim().length() == 0)
			str = System.getenv(strKey.equals(SETTING) ? "OASIS_LOCATOR_URL" : strKey.replace('.', '_'));
		return (str == null || str.trim().length() == 0) ? null : str.trim();
	}
}
