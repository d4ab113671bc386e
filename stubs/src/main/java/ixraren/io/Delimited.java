/*
 * Replacement written from this project's callers: only the members they use.
 * Reads delimited text (CSV by default) a record at a time. Fields may be quoted with double
 * quotes, in which case they may hold delimiters and line breaks, and "" stands for one quote.
 * An optional header record names the columns.
 */
package ixraren.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Delimited {
	BufferedReader reader;
	String strDelimiters = ",";
	String[] astrFields = new String[0];
	String[] astrHeaders = new String[0];

	public Delimited(Reader reader) {
		this.reader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
	}

	/**
	 * Every character of str separates fields (e.g. ",\t" for commas or tabs).
	 */
	public void setDelmimeters(String str) {
		if (str != null && str.length() > 0)
			strDelimiters = str;
	}

	/**
	 * Reads the next record and returns its text, or null at the end of the input.
	 */
	public String readLine() throws IOException {
		String strLine = reader.readLine();
		if (strLine == null) {
			astrFields = new String[0];
			return null;
		}
		StringBuilder sbRecord = new StringBuilder(strLine);
		List<String> list = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean bQuoted = false;
		int n = 0;
		while (true) {
			if (n >= strLine.length()) {
				if (bQuoted) {
					// a quoted field runs on to the next line
					String strNext = reader.readLine();
					if (strNext != null) {
						sb.append('\n');
						sbRecord.append('\n').append(strNext);
						strLine = strNext;
						n = 0;
						continue;
					}
				}
				list.add(sb.toString());
				break;
			}
			char c = strLine.charAt(n);
			if (bQuoted) {
				if (c == '"') {
					if (n + 1 < strLine.length() && strLine.charAt(n + 1) == '"') {
						sb.append('"');
						n++;
					} else
						bQuoted = false;
				} else
					sb.append(c);
			} else if (c == '"')
				bQuoted = true;
			else if (strDelimiters.indexOf(c) >= 0) {
				list.add(sb.toString());
				sb.setLength(0);
			} else
				sb.append(c);
			n++;
		}
		astrFields = list.toArray(new String[list.size()]);
		return sbRecord.toString();
	}

	/**
	 * Reads the next record as the column names; false at the end of the input.
	 */
	public boolean readHeaders() throws IOException {
		if (readLine() == null)
			return false;
		astrHeaders = new String[astrFields.length];
		for (int n = 0; n < astrFields.length; n++)
			astrHeaders[n] = astrFields[n].trim();
		return true;
	}

	public String[] getHeaders() {
		return astrHeaders.clone();
	}

	public String getHeader(int nColumn) {
		return nColumn >= 0 && nColumn < astrHeaders.length ? astrHeaders[nColumn] : null;
	}

	/**
	 * The column of the named header (exact match first, then ignoring case), or -1.
	 */
	public int getHeader(String strName) {
		if (strName == null)
			return -1;
		for (int n = 0; n < astrHeaders.length; n++)
			if (astrHeaders[n].equals(strName))
				return n;
		for (int n = 0; n < astrHeaders.length; n++)
			if (astrHeaders[n].equalsIgnoreCase(strName))
				return n;
		return -1;
	}

	public int countColumns() {
		return astrFields.length;
	}

	/**
	 * The field of the current record; null for a column it does not have.
	 */
	public String get(int nColumn) {
		return nColumn >= 0 && nColumn < astrFields.length ? astrFields[nColumn] : null;
	}

	public String get(String strHeader) {
		return get(getHeader(strHeader));
	}

	/**
	 * The field as a number; currency signs, thousands separators and blanks are dropped. A
	 * missing or blank field gives null, other text that is not a number throws
	 * NumberFormatException.
	 */
	public BigDecimal getBigDecimal(int nColumn) {
		String str = get(nColumn);
		if (str == null)
			return null;
		str = str.replace("$", "").replace(",", "").trim();
		if (str.length() == 0)
			return null;
		return new BigDecimal(str);
	}

	/**
	 * The field as a date (e.g. 12/31/2024 or 2024-12-31); missing, blank or unreadable gives
	 * null.
	 */
	public java.util.Date getDate(int nColumn) {
		return ixraren.util.Date.parseDate(get(nColumn));
	}
}
