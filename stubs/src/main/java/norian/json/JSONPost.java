// Replacement written from this project's callers (the original library is not available).
package norian.json;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts a JSON object to a web service and reads the JSON object it answers with. */
public class JSONPost
{
	final String strURL;
	int nTimeout = 60 * 1000;

	public JSONPost(String strURL)
	{
		this.strURL = strURL;
	}

	/** Sends jo (application/json, UTF-8) and returns the reply; an HTTP error or a reply that is no JSON object throws. */
	public JObject post(JObject jo) throws Exception
	{
		HttpURLConnection conn = (HttpURLConnection)new URL(strURL).openConnection();
		try
		{
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(nTimeout);
			conn.setReadTimeout(nTimeout);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			conn.setRequestProperty("Accept", "application/json");
			byte[] ab = jo.getJSON().getBytes(StandardCharsets.UTF_8);
			try (OutputStream os = conn.getOutputStream())
			{
				os.write(ab);
			}
			int nCode = conn.getResponseCode();
			if (nCode < 200 || nCode >= 300)
				throw new Exception("HTTP " + nCode + " from " + strURL);
			String strReply;
			try (InputStream is = conn.getInputStream())
			{
				strReply = new String(is.readAllBytes(), StandardCharsets.UTF_8);
			}
			return new JObject(strReply);
		}
		finally
		{
			conn.disconnect();
		}
	}
}
