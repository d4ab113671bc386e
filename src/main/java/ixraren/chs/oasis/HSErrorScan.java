/*
 * Builds a text report from the newest JVM crash log in the working directory. The report includes
 * the last database server kind and port, plus the size and modification time of several database
 * driver files. Each driver file is checked both as given and under the Windows system directory.
 * Returns an empty string when no log is found or anything fails.
 */
package ixraren.chs.oasis;

import ixraren.sql.RawConnect;
import ixraren.util.Debug;

import java.io.File;
import java.util.Date;

import norian.io.RWFile;

public class HSErrorScan {

	public static String getFile(String strFile) {
		// Describes each name twice, once as a relative path and once under c:\windows\system32,
		// one line each.
		return describeFile(strFile) + "\n" + describeFile("c:\\windows\\system32\\" + strFile) + "\n";
	}
	public static String describeFile(String strFile) {
		String result = "File: " + strFile + "    ";
		try {
			File file = new File(strFile);
			if (!file.exists()) {
				result += "Does not exist.";
			} else {
				// The modification time is printed as raw milliseconds since the epoch.
				result += "Size: " + file.length() + "    Modified: " + file.lastModified();
			}
		} catch (Exception ex) {
			result += ex.toString();
		}
		return result;
	}

	public static String getHSErrorFile() {
		String result = "";
		try {
			File fileHS = new File(".");
			File fileLast = null;
			long nTimeLast = 0L;
			// Keeps the newest file by modification time. On a tie, the first one listed is kept.
			for (String strFile : fileHS.list()) {
				if (strFile.startsWith("hs_err_pid") && strFile.endsWith(".log")) {
					File file = new File(strFile);
					long nTime = file.lastModified();
					if (fileLast == null || nTime > nTimeLast) {
						fileLast = file;
						nTimeLast = nTime;
					}
				}
			}
			if (fileLast != null) {
				byte bytes[] = RWFile.readBytes(fileLast);
				if (bytes != null) {
					result = "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-\n"
						+ "  POSSIBLY UNRELATED hs_err_pid##.log\n"
						+ "  Date: " + new Date(fileLast.lastModified()) + "\n"
						+ "  Kind: " + RawConnect.getLastServerKind() + "  PORT: " + RawConnect.getLastPort() + "\n"
						+ getFile("dbjodbc9.dll")
						+ getFile("dblgen9.dll")
						+ getFile("dbodbc9.dll")
						+ getFile("jodbc.jar")
						+ getFile("mljodbc9.dll")
						+ getFile("dbcon9.dll")
						+ "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-\n\n"
						+ new String(bytes) + "\n\n";
					// The log is deleted after its text is captured, so a later scan does not
					// report the same crash again.
					if (!fileLast.delete()) {
					}
				}
			}
		} catch (Exception ex) {
			Debug.log(ex);
		}
		return result;
	}
}
