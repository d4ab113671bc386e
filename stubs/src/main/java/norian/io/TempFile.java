// Replacement written from this project's callers (the original library is not available).
package norian.io;

import java.io.File;
import java.io.IOException;

/**
 * The program's temporary files. They live in one directory: the one given to setTempDirectory,
 * or else a subdirectory (setTempFileSubDirectory, e.g. "OASIS") of java.io.tmpdir, or
 * java.io.tmpdir itself. Files made here are deleted when the program ends.
 */
public class TempFile
{
	static File dirTemp = null;
	static String strSubDirectory = null;

	public static synchronized void setTempDirectory(File dir)
	{
		dirTemp = dir;
	}

	public static synchronized void setTempFileSubDirectory(String str)
	{
		strSubDirectory = str;
	}

	/** The temp directory's path; the directory is made when missing. */
	public static synchronized String getTempDirectory()
	{
		return getDirectory().getAbsolutePath();
	}

	static synchronized File getDirectory()
	{
		File dir = dirTemp;
		if (dir == null)
		{
			dir = new File(System.getProperty("java.io.tmpdir"));
			if (strSubDirectory != null && strSubDirectory.trim().length() > 0)
				dir = new File(dir, strSubDirectory);
		}
		if (!dir.isDirectory())
			dir.mkdirs();
		return dir;
	}

	/**
	 * A new empty file named strFileName (characters a file name cannot hold are replaced), so a
	 * program that opens it sees that name. When the name is taken in the temp directory, the file
	 * goes into a new subdirectory of its own.
	 */
	public static File createTempFile(String strFileName) throws IOException
	{
		String strName = FileName.zapBadCharacters(strFileName);
		if (strName == null || strName.trim().length() == 0)
			strName = "temp";
		File dir = getDirectory();
		File file = new File(dir, strName);
		if (!file.createNewFile())
		{
			File dirOwn = File.createTempFile("tmp", "", dir);
			if (!dirOwn.delete() || !dirOwn.mkdir())
				throw new IOException("Cannot make temporary directory " + dirOwn);
			dirOwn.deleteOnExit();
			file = new File(dirOwn, strName);
			if (!file.createNewFile())
				throw new IOException("Cannot make temporary file " + file);
		}
		file.deleteOnExit();
		return file;
	}

	/** A new empty file in the temp directory, named strPrefix + a unique part + strSuffix. */
	public static File createTempFile(String strPrefix, String strSuffix) throws IOException
	{
		if (strPrefix == null || strPrefix.length() < 3)
			strPrefix = (strPrefix == null ? "" : strPrefix) + "tmp";
		File file = File.createTempFile(strPrefix, strSuffix, getDirectory());
		file.deleteOnExit();
		return file;
	}
}
