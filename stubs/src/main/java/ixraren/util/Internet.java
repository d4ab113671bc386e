/*
 * Replacement written from this project's callers: only the members they use.
 * Text for HTML and XML pages (escaping, tags, colours), hex text for bytes, the date form of
 * XML transfers, and opening a web address.
 */
package ixraren.util;

import java.io.PrintStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class Internet {
	static final char[] HEX = "0123456789ABCDEF".toCharArray();
	/** The date form written into transfer XML. */
	static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
	static final String[] DATE_PATTERNS = { DATE_PATTERN, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSS",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd" };

	/**
	 * Escapes &amp; &lt; &gt; and &quot; for HTML or XML text; null gives "".
	 */
	public static String normalize(String str) {
		if (str == null)
			return "";
		StringBuilder sb = new StringBuilder(str.length() + 16);
		for (int n = 0; n < str.length(); n++) {
			char c = str.charAt(n);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * As normalize, and every character beyond ASCII as a numeric reference (&amp;#233;).
	 */
	public static String normalizeUTF8(String str) {
		String strN = normalize(str);
		StringBuilder sb = new StringBuilder(strN.length());
		for (int n = 0; n < strN.length(); n++) {
			int cp = strN.codePointAt(n);
			if (Character.charCount(cp) == 2)
				n++;
			if (cp > 127)
				sb.append("&#").append(cp).append(';');
			else
				sb.append((char) cp);
		}
		return sb.toString();
	}

	/**
	 * Undoes normalize: named (amp, lt, gt, quot, apos, nbsp) and numeric references become
	 * characters again.
	 */
	public static String denormalize(String str) {
		if (str == null)
			return null;
		StringBuilder sb = new StringBuilder(str.length());
		int n = 0;
		while (n < str.length()) {
			char c = str.charAt(n);
			int nSemi = c == '&' ? str.indexOf(';', n) : -1;
			if (nSemi > n && nSemi - n <= 10) {
				String strE = str.substring(n + 1, nSemi);
				String strR = null;
				if (strE.equals("amp")) strR = "&";
				else if (strE.equals("lt")) strR = "<";
				else if (strE.equals("gt")) strR = ">";
				else if (strE.equals("quot")) strR = "\"";
				else if (strE.equals("apos")) strR = "'";
				else if (strE.equals("nbsp")) strR = " ";
				else if (strE.startsWith("#")) {
					try {
						int cp = strE.startsWith("#x") || strE.startsWith("#X") ? Integer.parseInt(strE.substring(2), 16)
								: Integer.parseInt(strE.substring(1));
						strR = new String(Character.toChars(cp));
					} catch (Exception ex) {
						strR = null;
					}
				}
				if (strR != null) {
					sb.append(strR);
					n = nSemi + 1;
					continue;
				}
			}
			sb.append(c);
			n++;
		}
		return sb.toString();
	}

	/**
	 * Removes every &lt;...&gt; tag, leaving the text between them.
	 */
	public static String killTags(String str) {
		if (str == null)
			return null;
		return str.replaceAll("(?s)<!--.*?-->", "").replaceAll("(?s)<[^>]*>", "");
	}

	/**
	 * HTML to plain text: scripts and styles dropped, line breaks for &lt;br&gt;, paragraphs,
	 * rows and list items, the other tags removed and references decoded.
	 */
	public static String toText(String str) {
		if (str == null)
			return null;
		String s = str.replaceAll("(?is)<(script|style|head)[^>]*>.*?</\\1\\s*>", "");
		s = s.replaceAll("[\\r\\n]+", " ");
		s = s.replaceAll("(?i)<br\\s*/?>", "\n");
		s = s.replaceAll("(?i)</?(p|div|tr|li|h[1-6]|table)(\\s[^>]*)?>", "\n");
		s = killTags(s);
		s = denormalize(s);
		s = s.replaceAll("[ \\t\\x0B\\f]+", " ").replaceAll(" *\\n *", "\n").replaceAll("\\n{3,}", "\n\n");
		return s.trim();
	}

	public static String url_decode(String str) {
		if (str == null)
			return null;
		try {
			return URLDecoder.decode(str, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException ex) {
			return str;
		}
	}

	/**
	 * An HTML colour, "#RRGGBB".
	 */
	public static String getPColor(int r, int g, int b) {
		return String.format("#%02X%02X%02X", r & 0xFF, g & 0xFF, b & 0xFF);
	}

	/**
	 * The bytes as hex text, two digits a byte; null gives "".
	 */
	public static String normalizeByte(byte[] ab) {
		if (ab == null)
			return "";
		StringBuilder sb = new StringBuilder(ab.length * 2);
		for (byte b : ab)
			sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
		return sb.toString();
	}

	public static void normalizeByte(PrintStream ps, byte[] ab) {
		if (ab == null)
			return;
		char[] ac = new char[8192];
		int nC = 0;
		for (byte b : ab) {
			ac[nC++] = HEX[(b >> 4) & 0xF];
			ac[nC++] = HEX[b & 0xF];
			if (nC == ac.length) {
				ps.print(ac);
				nC = 0;
			}
		}
		if (nC > 0)
			ps.print(new String(ac, 0, nC));
	}

	/**
	 * Hex text back to bytes; white space is skipped. Null gives null.
	 */
	public static byte[] getByte(CharSequence str) {
		if (str == null)
			return null;
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(str.length() / 2);
		int nHigh = -1;
		for (int n = 0; n < str.length(); n++) {
			int d = Character.digit(str.charAt(n), 16);
			if (d < 0)
				continue;
			if (nHigh < 0)
				nHigh = d;
			else {
				out.write((nHigh << 4) | d);
				nHigh = -1;
			}
		}
		return out.toByteArray();
	}

	public static byte[] getByte(String str) {
		return getByte((CharSequence) str);
	}

	public static byte[] getByte(StringBuffer sb) {
		return getByte((CharSequence) sb);
	}

	/**
	 * A date in the form the transfer XML carries it, yyyy-MM-dd HH:mm:ss.SSS.
	 */
	public static String normalizeDate(java.util.Date date) {
		if (date == null)
			return "";
		return new SimpleDateFormat(DATE_PATTERN).format(date);
	}

	/**
	 * Reads a date written by normalizeDate (or the ISO forms); anything else gives null.
	 */
	public static java.util.Date getDate(String str) {
		if (str == null)
			return null;
		str = str.trim();
		for (String strPattern : DATE_PATTERNS) {
			SimpleDateFormat sdf = new SimpleDateFormat(strPattern);
			sdf.setLenient(false);
			ParsePosition pp = new ParsePosition(0);
			java.util.Date d = sdf.parse(str, pp);
			if (d != null && pp.getIndex() == str.length())
				return d;
		}
		return null;
	}

	/**
	 * Shows the address in the desktop's browser; failures are logged.
	 */
	public static void surfURL(String strURL) {
		if (strURL == null)
			return;
		try {
			OpenFile.getInstance().browse(strURL);
		} catch (Exception ex) {
			Debug.log(ex);
		}
	}
}
