// Replacement written from this project's callers (the original library is not available).
package norian.net;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/** Reads what an address answers. */
public class URLReader
{
	/** The reply to a GET of url, as UTF-8 text. */
	public static String get(URL url) throws Exception
	{
		URLConnection conn = url.openConnection();
		conn.setConnectTimeout(60 * 1000);
		conn.setReadTimeout(60 * 1000);
		try (InputStream is = conn.getInputStream())
		{
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
