// Replacement written from this project's callers (the original library is not available).
package norian.io;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a stream (e.g. a child process's output) to another one on a thread of its own until the
 * stream ends, so the writer never blocks on a full pipe.
 */
public class TieInputStreamToOutputStream
{
	final InputStream is;
	final OutputStream os;

	public TieInputStreamToOutputStream(InputStream is, OutputStream os)
	{
		this.is = is;
		this.os = os;
	}

	public void start()
	{
		Thread t = new Thread(() -> {
			byte[] ab = new byte[4096];
			try
			{
				for (int n = is.read(ab); n >= 0; n = is.read(ab))
				{
					os.write(ab, 0, n);
					os.flush();
				}
			}
			catch (Exception ex)
			{
			}
		}, "TieInputStreamToOutputStream");
		t.setDaemon(true);
		t.start();
	}
}
