// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic and the date texts the program stores and shows. The "database standard" text
 * (yyyy-MM-dd HH:mm:ss) is what SQL literals and stored preference values use; parseToDatabaseStandard
 * reads it back.
 */
public class DateUtil
{
	static final long MINUTE = 60L * 1000L;
	static final long DAY = 24L * 60L * MINUTE;

	static final String DATABASE_STANDARD = "yyyy-MM-dd HH:mm:ss";
	static final String DATABASE_STANDARD_MS = "yyyy-MM-dd HH:mm:ss.SSS";

	/** True for a date that a column can hold: not null, year 1900 to 9999. */
	public static boolean isValidDate(Date d)
	{
		if (d == null)
			return false;
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		int nYear = cal.get(Calendar.YEAR);
		return cal.get(Calendar.ERA) == java.util.GregorianCalendar.AD && nYear >= 1900 && nYear <= 9999;
	}

	/** Whole days between the two dates, whichever is first. */
	public static long daysBetweenDates(Date d1, Date d2)
	{
		return Math.abs(d1.getTime() - d2.getTime()) / DAY;
	}

	/** Whole minutes between the two dates, whichever is first. */
	public static int minutesBetweenDates(Date d1, Date d2)
	{
		return (int)(Math.abs(d1.getTime() - d2.getTime()) / MINUTE);
	}

	/** Whole days from d until now. */
	public static long daysSince(Date d)
	{
		return (System.currentTimeMillis() - d.getTime()) / DAY;
	}

	/** True when both dates are given and at most nMinutes apart. */
	public static boolean withinMinutes(int nMinutes, Date d1, Date d2)
	{
		if (d1 == null || d2 == null)
			return false;
		return Math.abs(d1.getTime() - d2.getTime()) <= nMinutes * MINUTE;
	}

	public static Date addDays(Date d, int nDays)
	{
		return add(d, Calendar.DAY_OF_MONTH, nDays);
	}

	public static Date getDateNDaysAgo(Date d, int nDays)
	{
		return add(d, Calendar.DAY_OF_MONTH, -nDays);
	}

	public static Date getDateNYearsAgo(Date d, int nYears)
	{
		return add(d, Calendar.YEAR, -nYears);
	}

	public static Date getDateNHoursFromDate(Date d, int nHours)
	{
		return add(d, Calendar.HOUR_OF_DAY, nHours);
	}

	/** d at 00:00:00.000. */
	public static Date getStartOfDay(Date d)
	{
		if (d == null)
			return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	static Date add(Date d, int nField, int n)
	{
		if (d == null)
			return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		cal.add(nField, n);
		return cal.getTime();
	}

	/** d as yyyy-MM-dd HH:mm:ss; null for null. */
	public static String getDatabaseStandard(Date d)
	{
		return getDatabaseStandard(d, false);
	}

	/** d as yyyy-MM-dd HH:mm:ss, with bMillis followed by .SSS; null for null. */
	public static String getDatabaseStandard(Date d, boolean bMillis)
	{
		if (d == null)
			return null;
		return new SimpleDateFormat(bMillis ? DATABASE_STANDARD_MS : DATABASE_STANDARD).format(d);
	}

	/** The date in a database standard text (with or without milliseconds, or a date alone); null when blank or unreadable. */
	public static Date parseToDatabaseStandard(String str)
	{
		if (str == null || str.trim().length() == 0)
			return null;
		str = str.trim();
		for (String strFormat : new String[] {DATABASE_STANDARD_MS, DATABASE_STANDARD, "yyyy-MM-dd"})
		{
			SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
			sdf.setLenient(false);
			try
			{
				java.text.ParsePosition pp = new java.text.ParsePosition(0);
				Date d = sdf.parse(str, pp);
				if (d != null && pp.getIndex() == str.length())
					return d;
			}
			catch (Exception ex)
			{
			}
		}
		return null;
	}

	/** d with its time zone offset, as exchanged in JSON events (e.g. 2024-03-15T14:07:00.000-05:00). */
	public static String getOasisDateTimeStandard(Date d)
	{
		if (d == null)
			return null;
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(d);
	}

	/** d as people read it, e.g. 03/15/2024 2:07 PM; "" for null. */
	public static String getHumanReadable(Date d)
	{
		if (d == null)
			return "";
		return new SimpleDateFormat("MM/dd/yyyy h:mm a").format(d);
	}

	/** d as people read it, the time only with bTime; null for null. */
	public static String getHumanReadableDate(Date d, boolean bTime)
	{
		if (d == null)
			return null;
		return new SimpleDateFormat(bTime ? "MM/dd/yyyy h:mm a" : "MM/dd/yyyy").format(d);
	}
}
