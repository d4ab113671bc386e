/*
 * Reports on the workstation's database driver. It loads the workstation preferences file and
 * fails the check when the DBDebug setting is "Y"; otherwise it looks for known driver jars by
 * relative path and compares the found jar's byte length with accepted values. testFile and
 * getFileSize wrap the file lookups and swallow errors, and fix acts on the Fix label text left by
 * setSuggestion.
 */
package ingen.oasis.core.optimizer;

import ingen.oasis.core.SystemIntalizer;

import ixraren.chs.DBLoginDialog;
import ixraren.swing.Message;
import ixraren.util.PreferencesIO;

import java.io.File;
import java.util.Hashtable;

import norian.util.Debug;

public class DatabaseDriver extends OptimizeIT {

	public DatabaseDriver() {
		setTitle("Database Driver");
		setDescription("The database driver connects OASIS to the database server.");
		clearSuggestion();
	}

	@Override
	public void fix() {
		if (getFix().equals("Open Workstation Preferences")) {
		}

		if (getFix().equals("Open Database Connection")) {
			try {
				DBLoginDialog.activate(this, "DB", false);
			}
			catch (Exception ex) {
				Message.msg(this, "Could not show DB login", ex);
			}
		}
	}

	@Override
	public void run() {
		String strDebug = "FAIL";

		try {
			Hashtable hash = new Hashtable();
			PreferencesIO io = new PreferencesIO();
			io.setFileName(SystemIntalizer.getPreferencesPath());

			// Any exception from here on is only logged, which leaves the panel showing whatever
			// status it had, at first "Working ...".
			io.load(hash);

			strDebug = (String) hash.get("DBDebug");

			if ("Y".equals(strDebug)) {
				setFail("Debug Mode", "Connection is set to a debug mode resulting in poor performance!");
				setSuggestion("W449", "Open Workstation Preferences");
			} else {
				long nLength = getFileSize("");

				/*
				 * Test to see what Driver is being used
				 */
				int testResult = 0;
				// The jars are tried in a fixed order and the first match wins, so a directory
				// holding both jconn4.jar and sajdbc4.jar is judged as Sybase; the Oracle case
				// needs both ojdbc7.jar and mssql-jdbc.jar.
				if (testFile("jconn4.jar")) {
					testResult = 1;
				} else if (testFile("sajdbc4.jar")) {
					testResult = 2;
				} else if (testFile("ojdbc7.jar") && testFile("mssql-jdbc.jar")) {
					testResult = 3;
				}

				switch (testResult) {
					case 0:
						setAction("Unknown", "Current Driver is unknown or unsupported");
						break;
					case 1: // Sybase
						nLength = getFileSize("jconn4.jar");

						// Each driver case accepts exactly two byte lengths; any other length is
						// reported as needing action, with the measured length in the text.
						if (nLength != 902905 && nLength != 905216) {
							setAction("Sybase Driver", "Current Sybase Driver is out of date or unsupported: " + nLength);
						} else {
							setGood("Sybase Driver", "Current Sybase Driver is up to date: " + nLength);
						}
						break;
					case 2: // Adaptive ASA
						nLength = getFileSize("sajdbc4.jar");

						if (nLength != 324839 && nLength != 327680) {
							setAction("Sajdbc Driver", "Current Sajdbc Driver is out of date or unsupported: " + nLength);
						} else {
							setGood("Sajdbc Driver", "Current Sajdbc Driver is up to date: " + nLength);
						}
						break;
					case 3: // Oracle
						nLength = getFileSize("ojdbc7.jar");

						if (nLength != 3771589 && nLength != 3772416) {
							setAction("Oracle Driver", "Current Oracle driver is out of date or unsupported: " + nLength);
						} else {
							setGood("Oracle Driver", "Current Oracle driver is up to date: " + nLength);
						}

						break;
				}
			}

		}
		catch (Exception ex) {
			Debug.logStackTrace();
		}
	}


	/**
	 * Paths are resolved against the process working directory; a failure while checking is logged
	 * and treated as absent.
	 */
	boolean testFile(String fileName) {
		boolean bExists = false;

		try {
			File file = new File(fileName);

			bExists = file.exists();

		}
		catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}

		return bExists;
	}

	/**
	 * Returns -1 only when the lookup throws; File.length itself gives 0 for a missing file.
	 */
	long getFileSize(String fileName) {
		long nLength = -1;

		try {
			File file = new File(fileName);

			nLength = file.length();

		}
		catch (Exception ex) {
			ixraren.util.Debug.log(ex);
		}

		return nLength;
	}
}
