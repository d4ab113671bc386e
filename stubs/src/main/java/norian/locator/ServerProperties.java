// Replacement written from this project's callers (the original library is not available).
package norian.locator;

import java.util.Properties;

/** What the locator knows about one server: its address and named properties (e.g. "serial", "text"). */
public class ServerProperties
{
	final String strName;
	final String strURL;
	final Properties props;

	public ServerProperties(String strName, String strURL, Properties props)
	{
		this.strName = strName;
		this.strURL = strURL;
		this.props = props == null ? new Properties() : props;
	}

	public String getName()
	{
		return strName;
	}

	/** The server's base address, e.g. http://localhost. */
	public String getURL()
	{
		return strURL;
	}

	/** A named property of the server; null when it has none. */
	public String get(String strKey)
	{
		return props.getProperty(strKey);
	}
}
