/*
 * Finds the most recently modified log whose name starts with "OASIS" in the update log directory
 * and returns its text under a short header. Any failure is logged and yields an empty string.
 */
package ixraren.chs.oasis;

import ixraren.chs.software.Update;
import ixraren.util.Debug;

import java.io.File;
import java.util.Date;

import norian.io.RWFile;

public class LogFileScan {

	public static String getLogFile() {
		String result = "";
		try {
			File fileHS = Update.getLogDirectory();
			File fileLast = null;
			long nTimeLast = 0L;
			for (String strFile : fileHS.list()) {
				if (strFile.startsWith("OASIS") && strFile.endsWith(".log")) {
					// Resolved against the log directory rather than the working directory, so the
					// timestamp and the read refer to the listed file.
					File file = new File(fileHS, strFile);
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
						+ "  POSSIBLY UNRELATED OASIS##.log\n"
						+ "  Date: " + new Date(fileLast.lastModified()) + "\n"
						+ "-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-\n\n"
						+ new String(bytes) + "\n\n";
				}
			}
		} catch (Exception ex) {
			Debug.log(ex);
		}
		return result;
	}
}
