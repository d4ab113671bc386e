// Replacement written from this project's callers (the original library is not available).
package norian.locator;

/** What the locator knows about one server: its address. It knows no named properties. */
public class ServerProperties
{
	final String strURL;

	public ServerProperties(String strURL)
	{
		this.strURL = strURL;
	}

	/** The server's base address, e.g. http://localhost. */
	public String getURL()
	{
		return strURL;
	}

	/** A named property of the server (e.g. "serial", "text"); none are known here. */
	public String get(String strKey)
	{
		return null;
	}
}
