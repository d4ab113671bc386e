/*
 * Replacement written from this project's callers: only the members they use.
 * Where preferences are kept. This base class keeps them in a plain file of name="value" lines,
 * the form the boot loader's Preferences also reads; subclasses keep them elsewhere (the
 * program's own subclass keeps them in the database).
 */
package ixraren.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

public class PreferencesIO {
	protected String strFileName = "preferences";

	public PreferencesIO() {
	}

	public void setFileName(String strFileName) {
		this.strFileName = strFileName;
	}

	public String getFileName() {
		return strFileName;
	}

	/**
	 * Adds every name="value" pair of the file to hash. A missing or unreadable file adds
	 * nothing.
	 */
	public void load(Hashtable hash) {
		if (strFileName == null)
			return;
		File file = new File(strFileName);
		if (!file.exists())
			return;
		// The platform's charset, as the boot loader's Preferences reads and writes the same file.
		try (Reader r = new InputStreamReader(new FileInputStream(file), Charset.defaultCharset())) {
			parse(r, hash);
		} catch (Exception ex) {
			Debug.log(ex);
		}
	}

	/**
	 * Reads name="value" pairs: names run to the '='; quoted values take the backslash escapes
	 * \\ \" \n \r \t, unquoted values run to the end of the line. Lines without '=' are skipped.
	 */
	static void parse(Reader r, Hashtable hash) throws java.io.IOException {
		StringBuilder sbAll = new StringBuilder();
		char[] buf = new char[8192];
		int n;
		while ((n = r.read(buf)) > 0)
			sbAll.append(buf, 0, n);
		String str = sbAll.toString();
		int nPos = 0;
		int nLen = str.length();
		while (nPos < nLen) {
			int nEOL = str.indexOf('\n', nPos);
			if (nEOL < 0)
				nEOL = nLen;
			int nEq = str.indexOf('=', nPos);
			if (nEq < 0 || nEq > nEOL) {
				nPos = nEOL + 1;
				continue;
			}
			String strName = str.substring(nPos, nEq).trim();
			int nV = nEq + 1;
			while (nV < nLen && (str.charAt(nV) == ' ' || str.charAt(nV) == '\t'))
				nV++;
			String strValue;
			if (nV < nLen && str.charAt(nV) == '"') {
				StringBuilder sb = new StringBuilder();
				nV++;
				while (nV < nLen && str.charAt(nV) != '"') {
					char c = str.charAt(nV);
					if (c == '\\' && nV + 1 < nLen) {
						nV++;
						c = str.charAt(nV);
						if (c == 'n') c = '\n';
						else if (c == 'r') c = '\r';
						else if (c == 't') c = '\t';
					}
					sb.append(c);
					nV++;
				}
				strValue = sb.toString();
				nEOL = str.indexOf('\n', Math.min(nV, nLen));
				if (nEOL < 0)
					nEOL = nLen;
			} else {
				strValue = str.substring(nV, nEOL).trim();
			}
			if (strName.length() > 0)
				hash.put(strName, strValue);
			nPos = nEOL + 1;
		}
	}

	static String quote(String str) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : str.toCharArray()) {
			if (c == '\\' || c == '"')
				sb.append('\\').append(c);
			else if (c == '\n')
				sb.append("\\n");
			else if (c == '\r')
				sb.append("\\r");
			else if (c == '\t')
				sb.append("\\t");
			else
				sb.append(c);
		}
		return sb.append('"').toString();
	}

	/**
	 * Writes the whole table to the file, one name="value" line per entry, sorted by name.
	 */
	public void save(Hashtable hash) {
		if (strFileName == null)
			return;
		try {
			File file = new File(strFileName).getAbsoluteFile();
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			List<String> names = new ArrayList<String>();
			Enumeration en = hash.keys();
			while (en.hasMoreElements())
				names.add(String.valueOf(en.nextElement()));
			Collections.sort(names);
			try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), Charset.defaultCharset()))) {
				for (String strName : names) {
					Object o = hash.get(strName);
					if (o == null)
						continue;
					pw.print(strName);
					pw.print('=');
					pw.println(quote(o.toString()));
				}
			}
		} catch (Exception ex) {
			Debug.log(ex);
		}
	}

	/**
	 * Saves after changes: hsDelete holds the names removed, hashNew the entries added or
	 * changed and hashAll every entry. A file is always rewritten whole.
	 */
	public void save(HashSet hsDelete, Hashtable hashNew, Hashtable hashAll) {
		save(hashAll);
	}
}
