/*
 * Replacement written from this project's callers: the string helpers that the data classes and
 * screens call (trimming database padding, null-safe compares, replacing and splitting text).
 */
package ixraren.util;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class StringExtras
{
	/** Trailing blanks (padding of CHAR columns) removed; null stays null. */
	public static String rtrim(String str)
	{
		if (str == null)
			return null;
		int n = str.length();
		while (n > 0 && Character.isWhitespace(str.charAt(n - 1)))
			n--;
		return str.substring(0, n);
	}

	/** Leading zeros removed, "000123" gives "123"; null stays null. */
	public static String ltrim0(String str)
	{
		if (str == null)
			return null;
		int n = 0;
		while (n < str.length() - 1 && str.charAt(n) == '0')
			n++;
		return str.substring(n);
	}

	/** True for null, empty or only blanks. */
	public static boolean isBlankNULL(String str)
	{
		return str == null || str.trim().length() == 0;
	}

	/** The two texts on separate lines; a blank one is left out (null when both are). */
	public static String concatNL(String str1, String str2)
	{
		if (isBlankNULL(str1))
			return isBlankNULL(str2) ? str1 : str2;
		if (isBlankNULL(str2))
			return str1;
		return str1 + "\n" + str2;
	}

	/** null becomes "", anything else is returned as is. */
	public static String blankNULL(String str)
	{
		return str == null ? "" : str;
	}

	/** Equal when both read the same, null counting as "". */
	public static boolean isEqualNULL(String str1, String str2)
	{
		return blankNULL(str1).equals(blankNULL(str2));
	}

	/** compareTo with null counting as "". */
	public static int compareNULL(String str1, String str2)
	{
		return blankNULL(str1).compareTo(blankNULL(str2));
	}

	/** Every occurrence of strFrom replaced by strTo (literal text, no patterns). */
	public static String replaceAll(String str, String strFrom, String strTo)
	{
		if (str == null || strFrom == null || strFrom.length() == 0)
			return str;
		return str.replace(strFrom, strTo == null ? "" : strTo);
	}

	/** Every occurrence of strFrom replaced by strTo (literal text, no patterns). */
	public static String replace(String str, String strFrom, String strTo)
	{
		return replaceAll(str, strFrom, strTo);
	}

	/** Every character that appears in strChars removed. */
	public static String removeChars(String str, String strChars)
	{
		if (str == null || strChars == null)
			return str;
		StringBuilder sb = new StringBuilder(str.length());
		for (int n = 0; n < str.length(); n++)
			if (strChars.indexOf(str.charAt(n)) < 0)
				sb.append(str.charAt(n));
		return sb.toString();
	}

	public static String removeChar(String str, char c)
	{
		return removeChars(str, String.valueOf(c));
	}

	/** The parts between the delimiter characters, like StringTokenizer (empty parts skipped). */
	public static String[] tokenize(String str, String strDelimiters)
	{
		if (str == null)
			return new String[0];
		StringTokenizer st = new StringTokenizer(str, strDelimiters);
		ArrayList<String> al = new ArrayList<>();
		while (st.hasMoreTokens())
			al.add(st.nextToken());
		return al.toArray(new String[al.size()]);
	}

	/** The last n characters (all of it when shorter). */
	public static String right(String str, int n)
	{
		if (str == null || str.length() <= n)
			return str;
		return str.substring(str.length() - n);
	}

	/** The first n characters (all of it when shorter). */
	public static String left(String str, int n)
	{
		if (str == null || str.length() <= n)
			return str;
		return str.substring(0, n);
	}

	/** Leading blanks removed, then cut to at most n characters, for short previews. */
	public static String leftTrim(String str, int n)
	{
		if (str == null)
			return null;
		return left(str.trim(), n);
	}

	/** The text before the first strSeparator (all of it when there is none). */
	public static String splitL(String str, String strSeparator)
	{
		if (str == null)
			return null;
		int n = str.indexOf(strSeparator);
		return n < 0 ? str : str.substring(0, n);
	}

	/** The text after the last strSeparator ("" when there is none). */
	public static String splitR(String str, String strSeparator)
	{
		if (str == null)
			return null;
		int n = str.lastIndexOf(strSeparator);
		return n < 0 ? "" : str.substring(n + strSeparator.length());
	}

	/** Trimmed, with every character outside printable ANSI (and tab, CR, LF) removed. */
	public static String trimANSI(String str)
	{
		if (str == null)
			return null;
		StringBuilder sb = new StringBuilder(str.length());
		for (int n = 0; n < str.length(); n++)
		{
			char c = str.charAt(n);
			if ((c >= 32 && c < 256 && c != 127) || c == '\t' || c == '\r' || c == '\n')
				sb.append(c);
		}
		return sb.toString().trim();
	}

	/** Trimmed, with control characters too removed: only printable ANSI is kept. */
	public static String trimANSINoControls(String str)
	{
		if (str == null)
			return null;
		StringBuilder sb = new StringBuilder(str.length());
		for (int n = 0; n < str.length(); n++)
		{
			char c = str.charAt(n);
			if (c >= 32 && c < 256 && c != 127)
				sb.append(c);
		}
		return sb.toString().trim();
	}

	/**
	 * A North American number written as (999) 999-9999, keeping an extension after the ten
	 * digits ("5551234567 x12" gives "(555) 123-4567 x12"); a leading 1 is dropped. Any other
	 * text is returned unchanged.
	 */
	public static String fixPhone(String str)
	{
		if (str == null)
			return null;
		String strDigits = "";
		int n = 0;
		for (; n < str.length() && strDigits.length() < 11; n++)
		{
			char c = str.charAt(n);
			if (Character.isDigit(c))
				strDigits += c;
			else if (Character.isLetter(c))
				break;
			if (strDigits.length() == 10 && !strDigits.startsWith("1"))
			{
				n++;
				break;
			}
		}
		if (strDigits.length() == 11 && strDigits.startsWith("1"))
			strDigits = strDigits.substring(1);
		if (strDigits.length() != 10)
			return str;
		String strRest = str.substring(n).trim();
		String strPhone = "(" + strDigits.substring(0, 3) + ") " + strDigits.substring(3, 6) + "-" + strDigits.substring(6);
		return strRest.length() == 0 ? strPhone : strPhone + " " + strRest;
	}

	/** Backslashes and double quotes escaped with a backslash, for a quoted script string. */
	public static String escapeChars(String str)
	{
		if (str == null)
			return null;
		StringBuilder sb = new StringBuilder(str.length());
		for (int n = 0; n < str.length(); n++)
		{
			char c = str.charAt(n);
			if (c == '\\' || c == '"')
				sb.append('\\');
			sb.append(c);
		}
		return sb.toString();
	}

	/** The elements as strings. */
	public static String[] toArray(Vector<?> v)
	{
		String[] astr = new String[v.size()];
		for (int n = 0; n < astr.length; n++)
			astr[n] = v.get(n) == null ? null : v.get(n).toString();
		return astr;
	}
}
