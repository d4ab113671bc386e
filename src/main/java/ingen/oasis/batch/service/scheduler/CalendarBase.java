package ingen.oasis.batch.service.scheduler;

import norian.util.NString;

/**
 * Time and interval parsing shared by the schedule interpreters. setupTime fills nHour and
 * nMinute, and setupMinutes fills nEveryMinutes.
 */
public class CalendarBase
{
	/** the hour (24 hr format) to start the batch job, or -1 if not set up. */
	int nHour = -1;
	/** the minute of the hour to start the batch job, or -1 if invalid. */
	int nMinute = 0;
	/**  number of minutes between cycles on an every day batch, or -1 if not set up. */
	int nEveryMinutes = -1;

	/**
	 * tries to identify the specified string.
	 * @param str the string (uppercase)
	 * @return the day of the week (Sunday = 0, ..., Saturday = 6) or -1 if the string is not found.
	 */
	final int getDayOrdinal(String str)
	{
		int n = -1;
		// The match is exact and case-sensitive, so callers pass upper-case text. Sunday is 0
		// here, whereas Calendar.SUNDAY is 1, so DAY_OF_WEEK - 1 is used to index by this ordinal.
		switch(str)
		{
		case "SUNDAY":
		case "SUN":
			n = 0;
			break;
		case "MONDAY":
		case "MON":
			n = 1;
			break;
		case "TUESDAY":
		case "TUE":
			n = 2;
			break;
		case "WEDNESDAY":
		case "WED":
			n = 3;
			break;
		case "THURSDAY":
		case "THU":
			n = 4;
			break;
		case "FRIDAY":
		case "FRI":
			n = 5;
			break;
		case "SATURDAY":
		case "SAT":
			n = 6;
			break;
		}
		return(n);
	}

	/**
	 * parse the time string in various formats: HH:MM, H:M, H AM/PM, etc...
	 * @param strRHS the string to parse
	 * @return true if a working schedule has been found
	 */
	final boolean setupTime(String strRHS)
	{
		// AM and PM are removed wherever they appear. For example "9:30PM" becomes hour 21, minute
		// 30.
		final boolean bAM = strRHS.contains("AM");
		if (bAM)
		{
			strRHS = NString.replace(strRHS, "AM", "");
		}

		final boolean bPM = strRHS.contains("PM");
		if (bPM)
		{
			strRHS = NString.replace(strRHS, "PM", "");
		}

		// if there is a split character then look for hour and minute
		if (strRHS.contains(":"))
		{
			final String[] astr = NString.splitBy(strRHS, ':');
			// With more than one colon, nHour keeps its default of -1 and the time is rejected.
			// With no colon, nMinute stays 0, so "9" means 9:00.
			if (astr.length == 2)
			{
				nHour = norian.math.Integer.parse(astr[0]);
				nMinute = norian.math.Integer.parse(astr[1]);
			}
		}
		else
		{
			nHour = norian.math.Integer.parse(strRHS);
		}

		// handle the pm (put before range check so that converted 12 hrs take effect)
		if (bPM && (nHour < 12))
		{
			nHour += 12;
		}
		else if (bAM && (nHour == 12))
		{
			nHour = 0;
		}

		// 24 is accepted and wrapped to 0.
		if ((nHour < 0) || (nHour > 24))
		{
			nHour = -1;
		}
		else if (nHour == 24)
		{
			nHour = 0;
		}

		if ((nMinute < 0) || (nMinute >= 60))
		{
			nMinute = -1;
		}

		// return true means that we have a good schedule that is of the allowable values.
		return((nHour >= 0) && (nMinute >= 0));
	}

	/**
	 * sets up the interval settings, look for MINUTES or HOURS.
	 * @param strRHS the right hand side of the string containing the text MINUTES or HOURS
	 */
	final boolean setupMinutes(String strRHS)
	{
		// see if there is the minutes schedule
		boolean bMinutes = strRHS.contains("MINUTES");
		if (bMinutes)
		{
			strRHS = NString.replace(strRHS, "MINUTES", "");
		}
		bMinutes = strRHS.contains("MINUTE");
		if (bMinutes)
		{
			strRHS = NString.replace(strRHS, "MINUTE", "");
		}

		// see if there is the hours schedule
		// "HOURS" contains "HOUR", so this is true for either.
		boolean bHours = strRHS.contains("HOUR");
		if (strRHS.contains("HOURS"))
		{
			strRHS = NString.replace(strRHS, "HOURS", "");
		}
		if (bHours)
		{
			strRHS = NString.replace(strRHS, "HOUR", "");
		}

		// is the string empty (HOUR in English) then setup a 1 hour cycle
		if (NString.blank(strRHS) && bHours)
		{
			// 1 here becomes 60 minutes once the hours are converted below.
			nEveryMinutes = 1;
		}
		else
		{
			nEveryMinutes = norian.math.Integer.parse(strRHS);
		}

		// Either HOURS or HOUR triggers the conversion. "3 HOURS" gives 180,
		// and a bare "HOUR" gives 60.
		if (bHours)
		{
			nEveryMinutes *= 60;
		}

		// don't allow less than 5, that's just silly
		if (nEveryMinutes < 5)
		{
			// Intervals under 5 minutes are rejected, and the method then returns false.
			nEveryMinutes = -1;
		}

		return(nEveryMinutes > 0);
	}

}
