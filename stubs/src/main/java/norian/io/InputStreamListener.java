// Replacement written from this project's callers (the original library is not available).
package norian.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import norian.util.Debug;

/**
 * Reads a stream (a child process's output) on a thread of its own into a temporary file, and
 * keeps the first and the latest part of it at hand.
 */
public class InputStreamListener
{
	static final int KEEP = 64 * 1024;

	final InputStream is;
	File file;
	final StringBuilder sbTop = new StringBuilder();
	final StringBuilder sbBottom = new StringBuilder();

	public InputStreamListener(InputStream is)
	{
		this.is = is;
	}

	public void start() throws IOException
	{
		file = TempFile.createTempFile("stream", ".txt");
		Thread t = new Thread(this::run, "InputStreamListener");
		t.setDaemon(true);
		t.start();
	}

	void run()
	{
		try (BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
			 Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			char[] ac = new char[4096];
			for (int n = br.read(ac); n >= 0; n = br.read(ac))
			{
				w.write(ac, 0, n);
				w.flush();
				synchronized (this)
				{
					if (sbTop.length() < KEEP)
						sbTop.append(ac, 0, Math.min(n, KEEP - sbTop.length()));
					sbBottom.append(ac, 0, n);
					if (sbBottom.length() > KEEP)
						sbBottom.delete(0, sbBottom.length() - KEEP);
				}
			}
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
		}
	}

	/** The first part of the output (up to 64K characters). */
	public synchronized String getTop()
	{
		return sbTop.toString();
	}

	/** The latest part of the output (up to 64K characters). */
	public synchronized String getBottom()
	{
		return sbBottom.toString();
	}

	/** The file the output is written to. */
	public File getFile()
	{
		return file;
	}

	/** The output so far; when longer than nMax characters, its last nMax. */
	public String getFileContent(int nMax) throws IOException
	{
		if (file == null)
			return "";
		String str = RWFile.readString(file);
		if (str.length() > nMax)
			str = str.substring(str.length() - nMax);
		return str;
	}

	/** True when the output so far contains str. */
	public boolean hasMatchingText(String str) throws IOException
	{
		if (file == null || str == null)
			return false;
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
		{
			String strCarry = "";
			char[] ac = new char[64 * 1024];
			for (int n = br.read(ac); n >= 0; n = br.read(ac))
			{
				String strChunk = strCarry + new String(ac, 0, n);
				if (strChunk.contains(str))
					return true;
				strCarry = strChunk.substring(Math.max(0, strChunk.length() - str.length()));
			}
		}
		return false;
	}
}
