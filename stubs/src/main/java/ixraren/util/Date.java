/*
 * Replacement written from this project's callers: only the members they use.
 * Static helpers for java.util.Date values that may be null.
 */
package ixraren.util;

import java.text.DateFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class Date {
	static final String[] PATTERNS = { "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy HH:mm", "MM/dd/yyyy", "MM/dd/yy",
			"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "MM-dd-yyyy",
			"yyyyMMdd", "MMM d, yyyy", "MMMM d, yyyy", "d MMM yyyy", "EEE MMM dd HH:mm:ss zzz yyyy" };

	/**
	 * Null sorts before any date.
	 */
	public static int compareTo(java.util.Date d1, java.util.Date d2) {
		if (d1 == null)
			return d2 == null ? 0 : -1;
		if (d2 == null)
			return 1;
		return Long.compare(d1.getTime(), d2.getTime());
	}

	/**
	 * True when both are null or both name the same instant.
	 */
	public static boolean isEqualNULL(java.util.Date d1, java.util.Date d2) {
		if (d1 == null || d2 == null)
			return d1 == d2;
		return d1.getTime() == d2.getTime();
	}

	/**
	 * The month's full name; months run 1 (January) to 12. Other numbers give "".
	 */
	public static String getMonthName(int nMonth) {
		if (nMonth < 1 || nMonth > 12)
			return "";
		return new DateFormatSymbols().getMonths()[nMonth - 1];
	}

	/**
	 * Reads the usual written forms of a date (e.g. 12/31/2024, 2024-12-31, 2024-12-31 13:45:00).
	 * Blank or unreadable text gives null.
	 */
	public static java.util.Date parseDate(String str) {
		if (str == null)
			return null;
		str = str.trim();
		if (str.length() == 0)
			return null;
		for (String strPattern : PATTERNS) {
			SimpleDateFormat sdf = new SimpleDateFormat(strPattern);
			sdf.setLenient(false);
			ParsePosition pp = new ParsePosition(0);
			java.util.Date d = sdf.parse(str, pp);
			if (d != null && pp.getIndex() == str.length())
				return d;
		}
		return null;
	}

	static Calendar day(java.util.Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/**
	 * The same day at midnight; null stays null.
	 */
	public static java.util.Date noTime(java.util.Date d) {
		if (d == null)
			return null;
		return day(d).getTime();
	}

	/**
	 * Calendar days from d2 to d1 (d1 minus d2), ignoring the time of day. A null date gives 0.
	 */
	public static long diffDays(java.util.Date d1, java.util.Date d2) {
		if (d1 == null || d2 == null)
			return 0;
		Calendar c1 = day(d1);
		Calendar c2 = day(d2);
		// by UTC-equivalent day numbers so a daylight saving change does not cut a day short
		long n1 = TimeUnit.MILLISECONDS.toDays(c1.getTimeInMillis() + c1.get(Calendar.ZONE_OFFSET) + c1.get(Calendar.DST_OFFSET));
		long n2 = TimeUnit.MILLISECONDS.toDays(c2.getTimeInMillis() + c2.get(Calendar.ZONE_OFFSET) + c2.get(Calendar.DST_OFFSET));
		return n1 - n2;
	}

	/**
	 * One day later than d (today when d is null), but not after dateMax when one is given.
	 */
	public static java.util.Date addDay(java.util.Date d, java.util.Date dateMax) {
		Calendar c = Calendar.getInstance();
		c.setTime(d == null ? new java.util.Date() : d);
		c.add(Calendar.DAY_OF_MONTH, 1);
		java.util.Date dR = c.getTime();
		if (dateMax != null && dR.after(dateMax))
			return dateMax;
		return dR;
	}

	/**
	 * One day earlier than d (today when d is null), but not before the day of dateMin when one
	 * is given.
	 */
	public static java.util.Date subtractDay(java.util.Date d, java.util.Date dateMin) {
		Calendar c = Calendar.getInstance();
		c.setTime(d == null ? new java.util.Date() : d);
		c.add(Calendar.DAY_OF_MONTH, -1);
		java.util.Date dR = c.getTime();
		if (dateMin != null && diffDays(dR, dateMin) < 0)
			return dateMin;
		return dR;
	}
}
