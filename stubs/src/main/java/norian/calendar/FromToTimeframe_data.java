// Replacement written from this project's callers (the original library is not available).
package norian.calendar;

import java.sql.Connection;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A time frame from one day to another, each end either a date (yyyy-MM-dd, or MM/dd/yyyy) or a
 * period named relative to "now": Today, Yesterday, Tomorrow, This/Last/Next Week, This/Last/Next
 * Month, This/Last/Next Quarter, This/Last/Next Year. A named period as the from value means its
 * first day, as the to value its last day; both ends are whole days and inclusive. A blank end
 * (or "-") is open. Weeks start on Sunday.
 */
public class FromToTimeframe_data
{
	/** The named periods, in the order a chooser offers them. */
	public static final String[] PERIODS = {
		"Today", "Yesterday", "Tomorrow",
		"This Week", "Last Week", "Next Week",
		"This Month", "Last Month", "Next Month",
		"This Quarter", "Last Quarter", "Next Quarter",
		"This Year", "Last Year", "Next Year"};

	static final String DATE_FORMAT = "yyyy-MM-dd";

	String strFrom = "";
	String strTo = "";

	public void parseFrom(String str)
	{
		strFrom = clean(str);
	}

	public void parseTo(String str)
	{
		strTo = clean(str);
	}

	/** Both ends from one text, "from:to" (or "from&amp;to"). */
	public void parse(String str)
	{
		strFrom = "";
		strTo = "";
		if (str == null)
			return;
		int n = str.indexOf(':');
		if (n < 0)
			n = str.indexOf('&');
		if (n < 0)
			strFrom = clean(str);
		else
		{
			strFrom = clean(str.substring(0, n));
			strTo = clean(str.substring(n + 1));
		}
	}

	static String clean(String str)
	{
		if (str == null)
			return "";
		str = str.trim();
		return str.equals("-") ? "" : str;
	}

	/** True when neither end is set. */
	public boolean isOpen()
	{
		return strFrom.length() == 0 && strTo.length() == 0;
	}

	/** The first moment of the from day; null when open. */
	public Date getStartDate(Date dateNow)
	{
		Date[] ad = period(strFrom, dateNow);
		return ad == null ? null : ad[0];
	}

	/** The moment just after the to day (the range ends before it); null when open. */
	public Date getEndDateExclusive(Date dateNow)
	{
		Date[] ad = period(strTo, dateNow);
		return ad == null ? null : ad[1];
	}

	/** The last moment of the to day; null when open. */
	public Date getEndDate(Date dateNow)
	{
		Date d = getEndDateExclusive(dateNow);
		return d == null ? null : new Date(d.getTime() - 1);
	}

	/**
	 * -1 when d lies before the time frame, 1 when after it, 0 when within. A null date is before
	 * any time frame that has a from day, else after one that has a to day.
	 */
	public int compare(Date d, Date dateNow)
	{
		Date dFrom = getStartDate(dateNow);
		Date dTo = getEndDateExclusive(dateNow);
		if (d == null)
		{
			if (dFrom != null)
				return -1;
			return dTo != null ? 1 : 0;
		}
		if (dFrom != null && d.before(dFrom))
			return -1;
		if (dTo != null && !d.before(dTo))
			return 1;
		return 0;
	}

	/**
	 * The SQL condition that strField lies in the time frame, e.g.
	 * (pmt.DateReceived >= '2024-03-01 00:00:00' AND pmt.DateReceived < '2024-04-01 00:00:00');
	 * "1 = 1" when the time frame is open.
	 */
	public String getQuery(Connection conn, String strField, Date dateNow)
	{
		Date dFrom = getStartDate(dateNow);
		Date dTo = getEndDateExclusive(dateNow);
		boolean bOracle = false;
		try
		{
			bOracle = conn != null && conn.getMetaData().getDatabaseProductName().toUpperCase().contains("ORACLE");
		}
		catch (Exception ex)
		{
		}
		StringBuilder sb = new StringBuilder();
		if (dFrom != null)
			sb.append(strField).append(" >= ").append(literal(dFrom, bOracle));
		if (dTo != null)
		{
			if (sb.length() > 0)
				sb.append(" AND ");
			sb.append(strField).append(" < ").append(literal(dTo, bOracle));
		}
		if (sb.length() == 0)
			return "1 = 1";
		return "(" + sb + ")";
	}

	static String literal(Date d, boolean bOracle)
	{
		String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
		if (bOracle)
			return "TO_DATE('" + str + "', 'YYYY-MM-DD HH24:MI:SS')";
		return "'" + str + "'";
	}

	/** The first moment of the day or period str and the first moment after it; null when blank or unknown. */
	static Date[] period(String str, Date dateNow)
	{
		if (str == null || str.length() == 0)
			return null;
		Date d = parseDate(str);
		Calendar cal = Calendar.getInstance();
		if (d != null)
		{
			cal.setTime(d);
			startOfDay(cal);
			Date dStart = cal.getTime();
			cal.add(Calendar.DAY_OF_MONTH, 1);
			return new Date[] {dStart, cal.getTime()};
		}

		String s = str.trim().toUpperCase();
		int nShift;
		if (s.startsWith("THIS ") || s.equals("TODAY"))
			nShift = 0;
		else if (s.startsWith("LAST ") || s.equals("YESTERDAY"))
			nShift = -1;
		else if (s.startsWith("NEXT ") || s.equals("TOMORROW"))
			nShift = 1;
		else
			return null;

		cal.setTime(dateNow == null ? new Date() : dateNow);
		startOfDay(cal);
		int nField;
		int nLength = 1;
		if (s.equals("TODAY") || s.equals("YESTERDAY") || s.equals("TOMORROW") || s.endsWith(" DAY"))
			nField = Calendar.DAY_OF_MONTH;
		else if (s.endsWith(" WEEK"))
		{
			cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			if (cal.getTime().after(dateNow == null ? new Date() : dateNow))
				cal.add(Calendar.WEEK_OF_YEAR, -1);
			nField = Calendar.WEEK_OF_YEAR;
		}
		else if (s.endsWith(" MONTH"))
		{
			cal.set(Calendar.DAY_OF_MONTH, 1);
			nField = Calendar.MONTH;
		}
		else if (s.endsWith(" QUARTER"))
		{
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.set(Calendar.MONTH, (cal.get(Calendar.MONTH) / 3) * 3);
			nField = Calendar.MONTH;
			nLength = 3;
		}
		else if (s.endsWith(" YEAR"))
		{
			cal.set(Calendar.DAY_OF_YEAR, 1);
			nField = Calendar.YEAR;
		}
		else
			return null;
		cal.add(nField, nShift * nLength);
		Date dStart = cal.getTime();
		cal.add(nField, nLength);
		return new Date[] {dStart, cal.getTime()};
	}

	static void startOfDay(Calendar cal)
	{
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/** A date written yyyy-MM-dd or MM/dd/yyyy; null for any other text. */
	static Date parseDate(String str)
	{
		for (String strFormat : new String[] {DATE_FORMAT, "MM/dd/yyyy", "M/d/yyyy", "M/d/yy"})
		{
			SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
			sdf.setLenient(false);
			ParsePosition pp = new ParsePosition(0);
			Date d = sdf.parse(str.trim(), pp);
			if (d != null && pp.getIndex() == str.trim().length())
				return d;
		}
		return null;
	}
}
