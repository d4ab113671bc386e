package ingen.oasis.batch.service.scheduler;

import java.util.Calendar;
import java.util.Date;

import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;

/**
 * interpreter for days-of-the-week schedules. for example: Tuesday at 10am, or daily every 45 minutes or saturday at
 * 9:30am.
 */
public class DailySchedule extends CalendarBase implements EventScheduleAnalyser
{
	/**
	 * Schedule modes are selected in the constructor: " AT " is checked before " EVERY ", so text
	 * containing both is parsed as an AT schedule.
	 */
	public static String KEYWORD_EQUALS = "DAILY=";

	static final int MODE_NONE = 0;
	static final int MODE_AT = 1;
	static final int MODE_EVERY = 2;

	String strSchedule;
	int nMode = MODE_NONE;
	/** days of the week this job will run - 0=Sunday through to 6=Saturday. */
	boolean[] days = new boolean[7];
	boolean bHaveSchedule = false;

	public DailySchedule(String strSchedule)
	{
		this.strSchedule = strSchedule;
		if (strSchedule.startsWith(KEYWORD_EQUALS))
		{
			this.strSchedule = strSchedule.substring(KEYWORD_EQUALS.length());
			if (strSchedule.contains(" AT "))
			{
				setupAt();
			}
			else if (strSchedule.contains(" EVERY "))
			{
				setupEvery();
			}
		}
	}

	/**
	 * validates and sets up the at time of day schedule.
	 */
	final void setupAt()
	{
		final int nAt = strSchedule.indexOf(" AT ");
		final String strLHS = strSchedule.substring(0, nAt);
		boolean bHaveDay = setupDays(strLHS);
		if (!bHaveDay)
		{
			Debug.getInstance().log("Unable to find day in '" + strLHS + "' from string '" + strSchedule);
		}

		final String strRHS = strSchedule.substring(nAt + " AT ".length(), strSchedule.length());
		boolean bHaveTime = setupTime(strRHS);
		if (!bHaveTime)
		{
			Debug.getInstance().log("Unable to find time in '" + strRHS + "' from string '" + strSchedule);
		}

		// convert the parsed values to the booleans....
		bHaveSchedule = bHaveDay && bHaveTime;
		if (bHaveSchedule)
		{
			nMode = MODE_AT;
		}
	}

	/**
	 * return true if the specified string LHS has been resolved to some days of the week, or false
	 * if it contains garbage. sets up the days array for this schedule
	 * @param strLHS the string like "Tuesday" or "daily" or "Tues - Sunday" (etc...).
	 */
	final boolean setupDays(String strLHS)
	{
		boolean bValid = false;
		// Spaces are stripped, so "TUE - SUN" becomes "TUE-SUN" and "EVERY DAY" becomes
		// "EVERYDAY". No upper-casing is done here, so day names must already be upper-case.
		strLHS = NString.removeChars(strLHS, " ");
		if (strLHS.equals("EVERYDAY") || strLHS.equals("DAILY"))
		{
			for (int nDay = 0; nDay < 7; nDay++)
			{
				days[nDay] = true;
			}
			bValid = true;
		}
		else if (strLHS.equals("WEEKDAYS"))
		{
			// monday (1) through friday (5)
			for (int nDay = 1; nDay <= 5; nDay++)
			{
				days[nDay] = true;
			}
			bValid = true;
		}
		else if (strLHS.equals("WEEKENDS"))
		{
			// Saturday is 6 and Sunday is 0.
			days[6] = true;
			days[0] = true;
			bValid = true;
		}
		else if (strLHS.contains("-"))
		{
			// setup the loop that is necessary for the range
			final String[] astr = NString.splitBy(strLHS,  '-');
			if (astr.length == 2)
			{
				final int nStart = getDayOrdinal(astr[0]);
				final int nEnd = getDayOrdinal(astr[1]);

				// must have both a valid start and a valid end to proceed
				if ((nStart >= 0) && (nEnd >= 0))
				{
					// start with the start day and work up to the end day, marking all the stops in between.
					int nDay = nStart;
					// Ranges wrap past Saturday: "FRI-MON" marks Friday, Saturday, Sunday and
					// Monday. When start equals end, only that day is marked.
					while (nDay != nEnd)
					{
						days[nDay] = true;
						nDay++;

						// if we've ticked past saturday then reset to 0
						if (nDay >= days.length)
						{
							nDay = 0;
						}
						bValid = true;
					}

					// the end day is part of the range too
					days[nEnd] = true;
					bValid = true;
				}
			}
		}
		else
		{
			// a single day: Sunday - Saturday
			final int nDay = getDayOrdinal(strLHS);
			if (nDay >= 0)
			{
				days[nDay] = true;
				bValid = true;
			}
		}
		return(bValid);
	}

	/**
	 * validates and sets up the every day schedule.
	 */
	final void setupEvery()
	{
		final int nEvery = strSchedule.indexOf(" EVERY ");
		final String strLHS = strSchedule.substring(0, nEvery);
		final boolean bHaveDay = setupDays(strLHS);
		if (!bHaveDay)
		{
			Debug.getInstance().log("Unable to find day in '" + strLHS + "' from string '" + strSchedule);
		}

		// absorb the remaining stuff on the RHS
		final String strRHS = strSchedule.substring(nEvery + " EVERY ".length(), strSchedule.length());
		final boolean bHaveTime = setupMinutes(strRHS);
		if (!bHaveTime)
		{
			Debug.getInstance().log("Unable to find time in '" + strRHS + "' from string '" + strSchedule);
		}

		bHaveSchedule = bHaveDay && bHaveTime;
		if (bHaveSchedule)
		{
			nMode = MODE_EVERY;
		}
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

		ScheduleAction action;
		switch (nMode)
		{
		case MODE_AT:
			action = evaluateAt(dateNow, dateLastSuccessful, dateLastTry);
			break;
		case MODE_EVERY:
			action = evaluateEvery(dateNow, dateLastSuccessful, dateLastTry);
			break;
		default:
			action = new ScheduleAction(false, dateNow, dateLastSuccessful);
			action.setBadSchedule(true);
			break;
		}
		return(action);
	}

	/**
	 * decides based on the every schedule (every x minutes)
	 * @param dateNow current datetime
	 * @param dateLastSuccessful the last successful run of the job
	 */
	ScheduleAction evaluateEvery(final Date dateNow, final Date dateLastSuccessful, final Date dateLastTry)
	{
		final Calendar calNow = Calendar.getInstance();
		calNow.setTime(dateNow);

		// must only run on a day where our flags say we should run
		final ScheduleAction action;
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0 to 6 index used by
		// days.
		if (days[calNow.get(Calendar.DAY_OF_WEEK) - 1])
		{
			// run if never ran before.
			if	(dateLastSuccessful == null)
			{
				action = new ScheduleAction(true, dateNow, dateLastTry);
			}
			else
			{
				final int nMinutesSinceLast = DateUtil.minutesBetweenDates(dateLastSuccessful, dateNow);
				// Strictly greater: with a 30-minute interval, 30 minutes since the last success
				// does not run and 31 does. The interval is measured from the last success, so a
				// failed run qualifies again on every poll.
				if (nMinutesSinceLast > nEveryMinutes)
				{
					action = new ScheduleAction(true, dateNow, dateLastTry);
					// Integer division: 95 minutes over a 30-minute interval gives 3.
					action.setMissedCycles(nMinutesSinceLast / nEveryMinutes);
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

	/**
	 * decides based on the at schedule (at 8am).
	 */
	ScheduleAction evaluateAt(Date dateNow, Date dateLastSuccessful, Date dateLastTry)
	{
		// setup the target batch time
		final Calendar calTarget = Calendar.getInstance();
		calTarget.setTime(dateNow);
		calTarget.set(Calendar.HOUR_OF_DAY, nHour);
		calTarget.set(Calendar.MINUTE, nMinute);
		// Seconds and milliseconds come from dateNow, so within the target minute now equals the
		// target and is not after it. A 9:30 schedule first qualifies at 9:31.
		final Date dateTarget = calTarget.getTime();

		final Calendar calNow = Calendar.getInstance();
		calNow.setTime(dateNow);

		final ScheduleAction action;

		// must only run on a day where our flags say we should run
		if (days[calNow.get(Calendar.DAY_OF_WEEK) - 1])
		{
			// as soon as we're past that batch time then we need to run it in the case of full on crash recovery
			if (dateNow.after(dateTarget))
			{
				// run if it never succeeded or last succeeded before today's target time
				if ((dateLastSuccessful == null) || (dateLastSuccessful.before(dateTarget)))
				{
					action = new ScheduleAction(true, dateNow, dateLastTry);
					if (dateLastSuccessful != null)
					{
						action.setMissedCycles((int)DateUtil.daysBetweenDates(dateNow, dateLastSuccessful));
					}
				}
				else
				{
					// don't do it because we've run it before.
					action = new ScheduleAction(false, dateNow, dateLastTry);
				}
			}
			else
			{
				// we won't run yet - flags say this is a run day but it's not yet time of day
				action = new ScheduleAction(false, dateNow, dateLastTry);
			}
		}
		else
		{
			action = new ScheduleAction(false, dateNow, dateLastTry);
		}
		return(action);
	}
}
