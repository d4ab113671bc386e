// Replacement written from this project's callers (the original library is not available).
package norian.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.GZIPInputStream;

import norian.util.Debug;

/** File operations. */
public class File
{
	/** Copies fileSource to fileTarget (replacing it). */
	public static void copyFile(java.io.File fileTarget, java.io.File fileSource) throws IOException
	{
		Files.copy(fileSource.toPath(), fileTarget.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Writes the gzip-compressed fileSource uncompressed to fileTarget. */
	public static void uncompressFile(java.io.File fileTarget, java.io.File fileSource) throws IOException
	{
		try (InputStream is = new GZIPInputStream(new FileInputStream(fileSource));
			 OutputStream os = new FileOutputStream(fileTarget))
		{
			is.transferTo(os);
		}
	}

	/** Deletes a directory with everything in it; each entry that cannot be deleted is logged. */
	public static void deleteDirAndLog(java.io.File dir)
	{
		if (dir == null || !dir.exists())
			return;
		java.io.File[] af = dir.listFiles();
		if (af != null)
			for (java.io.File f : af)
			{
				if (f.isDirectory() && !Files.isSymbolicLink(f.toPath()))
					deleteDirAndLog(f);
				else if (!f.delete())
					Debug.getInstance().log("Could not delete: " + f);
			}
		if (!dir.delete())
			Debug.getInstance().log("Could not delete: " + dir);
	}
}
