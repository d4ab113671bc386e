// Replacement written from this project's callers (the original library is not available).
package norian.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads resources that lie beside a class. */
public class LoadResource
{
	/** The resource strFile (relative to cl's package, or absolute with '/') as UTF-8 text; null when there is none. */
	public static String loadAsString(Class cl, String strFile) throws IOException
	{
		try (InputStream is = cl.getResourceAsStream(strFile))
		{
			if (is == null)
				return null;
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
