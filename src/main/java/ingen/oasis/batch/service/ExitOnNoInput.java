/*
 * Watches standard input on its own thread and copies each byte to standard output. Halts the JVM
 * with status 0 once input reaches end of stream or a read throws.
 */
package ingen.oasis.batch.service;

import java.io.InputStream;

import norian.util.Debug;

public class ExitOnNoInput implements Runnable
{
	InputStream is = System.in;
	Thread th;

	public void start()
	{
		th = new Thread(this, "System halt watcher - input");
		th.start();
	}

	public void run()
	{
		try
		{
			for (int n = is.read(); n > -1; n = is.read())
			{
				System.out.write(n);
			}
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
		}

		System.out.println("*** SYSTEM HALT CALLED BY ExitOnNoInput");
		System.exit(0);
	}
}
