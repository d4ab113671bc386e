// Replacement written from this project's callers (the original library is not available).
package norian.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Whole-file reads and writes. Text is UTF-8. */
public class RWFile
{
	public static byte[] readBytes(File file) throws IOException
	{
		return Files.readAllBytes(file.toPath());
	}

	public static String readString(File file) throws IOException
	{
		return new String(readBytes(file), StandardCharsets.UTF_8);
	}

	public static void writeBytes(File file, byte[] ab) throws IOException
	{
		try (OutputStream os = new FileOutputStream(file))
		{
			if (ab != null)
				os.write(ab);
		}
	}

	/** Writes str ("" for null). */
	public static void writeString(File file, String str) throws IOException
	{
		writeBytes(file, (str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
	}

	/** Copies the rest of the stream into the file; the stream stays open. */
	public static void write(File file, InputStream is) throws IOException
	{
		try (OutputStream os = new FileOutputStream(file))
		{
			is.transferTo(os);
		}
	}
}
