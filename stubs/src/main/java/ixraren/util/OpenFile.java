/*
 * Replacement written from this project's callers: only the members they use.
 * Opens a file or web address: a handler registered for the file's extension first, otherwise
 * the desktop's program for it.
 */
package ixraren.util;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.Hashtable;
import java.util.Locale;

public class OpenFile {
	static OpenFile instance = new OpenFile();
	Hashtable<String, OpenFileHandler> handlers = new Hashtable<String, OpenFileHandler>();

	public static OpenFile getInstance() {
		return instance;
	}

	/**
	 * Registers a handler for an extension, without the dot; case does not matter.
	 */
	public void addHandler(String strExtension, OpenFileHandler handler) {
		if (strExtension != null && handler != null)
			handlers.put(strExtension.toLowerCase(Locale.ROOT), handler);
	}

	static boolean isURL(String str) {
		int n = str.indexOf(':');
		return n > 1 && str.substring(0, n).matches("[A-Za-z][A-Za-z0-9+.-]*") && !new File(str).exists();
	}

	OpenFileHandler getHandler(String strFile) {
		String strName = new File(strFile).getName();
		int n = strName.lastIndexOf('.');
		if (n < 0)
			return null;
		return handlers.get(strName.substring(n + 1).toLowerCase(Locale.ROOT));
	}

	/**
	 * Opens the file or address and returns without waiting for the program.
	 */
	public void open(Component cmp, String strFile) throws Exception {
		open(cmp, strFile, false);
	}

	/**
	 * Opens the file and waits until the program that shows it ends, where the desktop allows
	 * that.
	 */
	public void openWait(Component cmp, String strFile) throws Exception {
		open(cmp, strFile, true);
	}

	void open(Component cmp, String strFile, boolean bWait) throws Exception {
		if (strFile == null)
			return;
		if (isURL(strFile)) {
			browse(strFile);
			return;
		}
		OpenFileHandler handler = getHandler(strFile);
		if (handler != null && handler.open(cmp, strFile) >= 0)
			return;
		File file = new File(strFile);
		if (!file.exists())
			throw new java.io.FileNotFoundException(strFile);
		if (!bWait && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			Desktop.getDesktop().open(file);
			return;
		}
		Process p = systemOpen(file.getAbsolutePath());
		if (bWait)
			p.waitFor();
	}

	/**
	 * Shows a web address (or mailto: address) in the desktop's browser.
	 */
	public void browse(String strURL) throws Exception {
		if (Desktop.isDesktopSupported()) {
			Desktop d = Desktop.getDesktop();
			if (strURL.regionMatches(true, 0, "mailto:", 0, 7) && d.isSupported(Desktop.Action.MAIL)) {
				d.mail(new URI(strURL));
				return;
			}
			if (d.isSupported(Desktop.Action.BROWSE)) {
				d.browse(new URI(strURL));
				return;
			}
		}
		systemOpen(strURL);
	}

	static Process systemOpen(String str) throws java.io.IOException {
		String strOS = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
		ProcessBuilder pb;
		if (strOS.startsWith("windows"))
			pb = new ProcessBuilder("cmd", "/c", "start", "/wait", "\"\"", str);
		else if (strOS.contains("mac"))
			pb = new ProcessBuilder("open", "-W", str);
		else
			pb = new ProcessBuilder("xdg-open", str);
		pb.redirectErrorStream(true);
		pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		return pb.start();
	}
}
