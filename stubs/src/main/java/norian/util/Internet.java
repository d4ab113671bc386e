// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Web helpers: URL encoding (UTF-8, form style) and HTML colours. */
public class Internet
{
	/** str URL-encoded; every reserved character, ':' included, becomes %XX. */
	public static String url_encode(String str)
	{
		if (str == null)
			return null;
		return URLEncoder.encode(str, StandardCharsets.UTF_8);
	}

	/** The reverse of url_encode; text that is not validly encoded comes back as it was. */
	public static String url_decode(String str)
	{
		if (str == null)
			return null;
		try
		{
			return URLDecoder.decode(str, StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException ex)
		{
			return str;
		}
	}

	/** The HTML form "#RRGGBB" of a colour. */
	public static String getPoundColor(int nR, int nG, int nB)
	{
		return String.format("#%02X%02X%02X", nR & 0xFF, nG & 0xFF, nB & 0xFF);
	}
}
