/*
 * Replacement written from this project's callers: only the members they use.
 * A control file of name="value" lines (the program keeps its control settings in the
 * preferences file), read whole when made and written whole by save.
 */
package ixraren.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import ixraren.util.PreferencesIO;

public class ControlFile {
	String strFileName;
	Hashtable<String, String> hash = new Hashtable<String, String>();

	/**
	 * Reads the file. A missing file starts empty when bCreate is set and otherwise throws
	 * FileNotFoundException.
	 */
	public ControlFile(String strFileName, boolean bCreate) throws IOException {
		this.strFileName = strFileName;
		File file = new File(strFileName);
		if (!file.exists()) {
			if (!bCreate)
				throw new FileNotFoundException(strFileName);
			return;
		}
		if (!file.canRead())
			throw new IOException("Cannot read " + strFileName);
		io().load(hash);
	}

	PreferencesIO io() {
		PreferencesIO io = new PreferencesIO();
		io.setFileName(strFileName);
		return io;
	}

	public String getFileName() {
		return strFileName;
	}

	public String get(String strName, String strDefault) {
		String str = strName == null ? null : hash.get(strName);
		return str == null ? strDefault : str;
	}

	/**
	 * A missing or non-numeric value gives the default.
	 */
	public int get(String strName, int nDefault) {
		String str = get(strName, (String) null);
		if (str == null)
			return nDefault;
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException ex) {
			return nDefault;
		}
	}

	/** A null value removes the name. */
	public void set(String strName, String strValue) {
		if (strValue == null)
			hash.remove(strName);
		else
			hash.put(strName, strValue);
	}

	public void set(String strName, int n) {
		set(strName, Integer.toString(n));
	}

	/**
	 * Writes every value back to the file.
	 */
	public void save() throws IOException {
		File file = new File(strFileName).getAbsoluteFile();
		if (file.exists() && !file.canWrite())
			throw new IOException("Cannot write " + strFileName);
		io().save(hash);
	}
}
