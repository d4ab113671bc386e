package ingen.oasis.batch.service.scheduler;

import java.util.Calendar;
import java.util.Date;

import norian.util.DateUtil;
import norian.util.Debug;

/**
 * interpreter for bi-weekly schedules  - essentially WEEKLY with every 2-week stuff tacked
 * on. once past the specified time it's time to run if it's the specified day of the week
 * or the last try was more than 14 days ago.
 */
public class BiWeeklySchedule extends CalendarBase implements EventScheduleAnalyser
{
	/**
	 * 1440 minutes.
	 */
	public static int MINUTES_24_HOURS = (60 * 24);
	public static String KEYWORD_EQUALS = "BIWEEKLY=";

	String strSchedule;
	int nDayOfWeek = -1;
	boolean bHaveSchedule = false;

	public BiWeeklySchedule(String strSchedule)
	{
		this.strSchedule = strSchedule;
		if (strSchedule.startsWith(KEYWORD_EQUALS))
		{
			this.strSchedule = strSchedule.substring(KEYWORD_EQUALS.length());
			setupEvery();
		}
	}

	/**
	 * validates and sets up the every day bi-weekly schedule.
	 */
	final void setupEvery()
	{
		// The expected form is "<day> AT <time>", for example "MON AT 9:30". A day is required
		// before " AT ".
		final int nEvery = strSchedule.indexOf(" AT ");
		if (nEvery > 0)
		{
			// determine and verify which day of week
			final String strLHS = strSchedule.substring(0, nEvery);
			final boolean bHaveDay = setupDay(strLHS);
			if (!bHaveDay)
			{
				Debug.getInstance().log("Unable to find day in '" + strLHS + "' from string '" + strSchedule);
			}

			// determine and verify what time of day.
			final String strRHS = strSchedule.substring(nEvery + " AT ".length(), strSchedule.length());
			final boolean bHaveTime = setupTime(strRHS);
			if (!bHaveTime)
			{
				Debug.getInstance().log("Unable to find time in '" + strRHS + "' from string '" + strSchedule);
			}

			bHaveSchedule = bHaveDay && bHaveTime;
		}
	}

	boolean setupDay(String str)
	{
		switch(str.toUpperCase())
		{
		case "SUNDAY":
		case "SUN":
			nDayOfWeek = Calendar.SUNDAY;
			break;
		case "MONDAY":
		case "MON":
			nDayOfWeek = Calendar.MONDAY;
			break;
		case "TUESDAY":
		case "TUE":
			nDayOfWeek = Calendar.TUESDAY;
			break;
		case "WEDNESDAY":
		case "WED":
			nDayOfWeek = Calendar.WEDNESDAY;
			break;
		case "THURSDAY":
		case "THU":
			nDayOfWeek = Calendar.THURSDAY;
			break;
		case "FRIDAY":
		case "FRI":
			nDayOfWeek = Calendar.FRIDAY;
			break;
		case "SATURDAY":
		case "SAT":
			nDayOfWeek = Calendar.SATURDAY;
			break;
		}
		return(nDayOfWeek > 0);
	}

	@Override
	public ScheduleAction timeToRun(Date dateNow, Date dateLastSuccessful, Date dateLastTry, String strJobState)
	{
		if (!bHaveSchedule)
		{
			final ScheduleAction action = new ScheduleAction(false, dateNow, dateLastTry);
			action.setBadSchedule(true);
			return(action);
		}

		return(evaluateEvery(dateNow, dateLastSuccessful, dateLastTry));
	}

	ScheduleAction evaluateEvery(final Date dateNow, final Date dateLastSuccessful, final Date dateLastTry)
	{
		final Calendar calNow = Calendar.getInstance();
		calNow.setTime(dateNow);

		final Calendar calTarget = Calendar.getInstance();
		calTarget.setTime(dateNow);
		calTarget.set(Calendar.HOUR_OF_DAY, nHour);
		calTarget.set(Calendar.MINUTE, nMinute);
		final Date dateTarget = calTarget.getTime();

		// check against last try - use all of last try because we might have had a 2-week missed schedule
		int nDaysSince = 0;
		if (dateLastTry == null)
		{
			// With no previous try, 32 days is assumed. That exceeds the 14-day threshold, so the
			// first run does not wait for the weekday.
			nDaysSince = 32;
		}
		else
		{
			nDaysSince = (int)DateUtil.daysBetweenDates(dateNow, dateLastTry);
		}

		final ScheduleAction action;
		// Either the weekday matches or more than 14 days have passed. In both cases the run must
		// also be past today's target time.
		if (((calNow.get(Calendar.DAY_OF_WEEK) == nDayOfWeek) || (nDaysSince > 14)) && dateNow.after(dateTarget))
		{
			// run if never ran before.
			if	(dateLastSuccessful == null)
			{
				action = new ScheduleAction(true, dateNow, dateLastTry);
			}
			else
			{
				final int nMinutesSinceLast = DateUtil.minutesBetweenDates(dateLastSuccessful, dateNow);
				// A success within the last 13 days blocks a rerun, even on the matching
				// weekday.
				if (nMinutesSinceLast > (MINUTES_24_HOURS * 13))
				{
					action = new ScheduleAction(true, dateNow, dateLastTry);
					// Missed cycles count days, not two-week periods: 14 days since the last
					// success gives 14.
					action.setMissedCycles(nMinutesSinceLast / MINUTES_24_HOURS);
				}
				else
				{
					action = new ScheduleAction(false, dateNow, dateLastTry);
				}
			}
		}
		else
		{
			action = new ScheduleAction(false, dateNow, dateLastTry);
		}
		return(action);
	}

}
