// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Null-safe string helpers. A null string counts as blank and compares below any other.
 */
public class NString
{
	/** True when str is null, empty or only white space. */
	public static boolean isBlank(String str)
	{
		return str == null || str.trim().length() == 0;
	}

	/** Same as isBlank. */
	public static boolean blank(String str)
	{
		return isBlank(str);
	}

	/** str without leading and trailing white space; "" for null. */
	public static String trim(String str)
	{
		return str == null ? "" : str.trim();
	}

	/** True when both are null or both hold the same text. */
	public static boolean equals(String str1, String str2)
	{
		if (str1 == null)
			return str2 == null;
		return str1.equals(str2);
	}

	/** Like String.compareTo; null sorts before every string. */
	public static int compare(String str1, String str2)
	{
		if (str1 == null)
			return str2 == null ? 0 : -1;
		if (str2 == null)
			return 1;
		return str1.compareTo(str2);
	}

	public static boolean contains(String str, String strPart)
	{
		return str != null && strPart != null && str.contains(strPart);
	}

	/** The first n characters of str (all of it when shorter); "" for null. */
	public static String left(String str, int n)
	{
		if (str == null)
			return "";
		return str.length() <= n ? str : str.substring(0, Math.max(n, 0));
	}

	/** Every occurrence of strFrom replaced with strTo (literally, no patterns). */
	public static String replace(String str, String strFrom, String strTo)
	{
		if (str == null || strFrom == null || strFrom.length() == 0)
			return str;
		return str.replace(strFrom, strTo == null ? "" : strTo);
	}

	/** Same as replace: every occurrence, taken literally. */
	public static String replaceAll(String str, String strFrom, String strTo)
	{
		return replace(str, strFrom, strTo);
	}

	/** str without any of the characters in strChars. */
	public static String removeChars(String str, String strChars)
	{
		if (str == null || strChars == null)
			return str;
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (strChars.indexOf(c) < 0)
				sb.append(c);
		}
		return sb.toString();
	}

	/** The tokens of str between any of the delimiter characters; empty tokens are dropped. */
	public static String[] tokenize(String str, String strDelimiters)
	{
		if (str == null)
			return new String[0];
		StringTokenizer st = new StringTokenizer(str, strDelimiters);
		String[] astr = new String[st.countTokens()];
		for (int i = 0; i < astr.length; i++)
			astr[i] = st.nextToken();
		return astr;
	}

	/** The fields of str between each c, empty fields kept; none for a null or empty string. */
	public static String[] splitBy(String str, char c)
	{
		if (str == null || str.length() == 0)
			return new String[0];
		ArrayList<String> al = new ArrayList<String>();
		int nStart = 0;
		int n;
		while ((n = str.indexOf(c, nStart)) >= 0)
		{
			al.add(str.substring(nStart, n));
			nStart = n + 1;
		}
		al.add(str.substring(nStart));
		return al.toArray(new String[al.size()]);
	}

	/** The trimmed, non-blank entries of a ';' separated list. */
	public static List<String> splitBySemiColonToList(String str)
	{
		ArrayList<String> al = new ArrayList<String>();
		for (String s : splitBy(str, ';'))
			if (!isBlank(s))
				al.add(s.trim());
		return al;
	}

	/** True for Y, YES, T, TRUE and 1 (any case); false for everything else and null. */
	public static boolean convertStringToBoolean(String str)
	{
		if (str == null)
			return false;
		String s = str.trim().toUpperCase();
		return s.equals("Y") || s.equals("YES") || s.equals("T") || s.equals("TRUE") || s.equals("1");
	}

	/** True when str is non-empty and holds only digits and periods. */
	public static boolean isNumberAndPeriod(String str)
	{
		if (str == null || str.length() == 0)
			return false;
		boolean bDigit = false;
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (c >= '0' && c <= '9')
				bDigit = true;
			else if (c != '.')
				return false;
		}
		return bDigit;
	}

	/**
	 * str in the single-byte (Windows-1252/Latin-1) character set: typographic quotes, dashes, the
	 * ellipsis and odd spaces become their plain forms, any other character beyond it becomes '?'.
	 */
	public static String toANSI(String str)
	{
		if (str == null)
			return null;
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			switch (c)
			{
				case '\u2018': case '\u2019': case '\u201A': case '\u201B': case '\u2032':
					sb.append('\''); break;
				case '\u201C': case '\u201D': case '\u201E': case '\u201F': case '\u2033':
					sb.append('"'); break;
				case '\u2010': case '\u2011': case '\u2012': case '\u2013': case '\u2014': case '\u2015': case '\u2212':
					sb.append('-'); break;
				case '\u2026':
					sb.append("..."); break;
				case '\u00A0': case '\u2002': case '\u2003': case '\u2009': case '\u200A': case '\u202F':
					sb.append(' '); break;
				case '\u200B': case '\uFEFF':
					break;
				case '\u2022':
					sb.append('*'); break;
				default:
					if (c <= 0xFF)
						sb.append(c);
					else if (Character.isHighSurrogate(c) && i + 1 < str.length() && Character.isLowSurrogate(str.charAt(i + 1)))
					{
						sb.append('?');
						i++;
					}
					else
						sb.append('?');
			}
		}
		return sb.toString();
	}

	/** toANSI, then without control characters (line breaks and tabs included). */
	public static String toANSINoControls(String str)
	{
		String s = toANSI(str);
		if (s == null)
			return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c >= ' ' && !(c >= 0x7F && c <= 0x9F))
				sb.append(c);
		}
		return sb.toString();
	}
}
