package ingen.oasis.batch.service.scheduler;

import java.util.Calendar;
import java.util.Date;

import norian.util.Debug;

/**
 * interpreter for bi-monthly schedules - essentially MONTHLY with every 2-month rules tacked
 * on.
 */
public class BiMonthlySchedule extends CalendarBase implements EventScheduleAnalyser
{
	public static String KEYWORD_EQUALS = "BIMONTHLY=";

	String strSchedule;
	int nDayOfMonth = -1;
	boolean bHaveSchedule = false;

	public BiMonthlySchedule(String strSchedule)
	{
		this.strSchedule = strSchedule;
		// The prefix match is case-sensitive. Without the prefix nothing is set up, and timeToRun
		// reports a bad schedule.
		if (strSchedule.startsWith(KEYWORD_EQUALS))
		{
			this.strSchedule = strSchedule.substring(KEYWORD_EQUALS.length());
			setupEvery();
		}
	}

	/**
	 * validates and sets up the every day bi-monthly schedule.
	 */
	final void setupEvery()
	{
		// The expected form is "<day> DAY <time>". The + 7 skips " DAY " plus two more characters,
		// so "1ST DAY AT 9:00" leaves " 9:00" for setupTime.
		final int nEvery = strSchedule.indexOf(" DAY ");
		if (nEvery > 0)
		{
			// determine and verify which day of month
			final String strLHS = strSchedule.substring(0, nEvery);
			final boolean bHaveDay = setupDay(strLHS);
			if (!bHaveDay)
			{
				Debug.getInstance().log("Unable to find day in '" + strLHS + "' from string '" + strSchedule);
			}

			// determine and verify what time of day.
			final String strRHS = strSchedule.substring(nEvery + 7, strSchedule.length());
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
		// Only days 1 to 19 are recognised, in the word or suffix forms spelled below. Any other
		// text leaves nDayOfMonth at -1.
		switch(str.toUpperCase())
		{
		case "FRIST": // some people may spell this way...imagine...
		case "1ST":
			nDayOfMonth = 1;
			break;
		case "SECOND":
		case "2ND":
			nDayOfMonth = 2;
			break;
		case "THIRD":
		case "3RD":
			nDayOfMonth = 3;
			break;
		case "FOURTH":
		case "4TH":
			nDayOfMonth = 4;
			break;
		case "FIFTH":
		case "5TH":
			nDayOfMonth = 5;
			break;
		case "SIXTH":
		case "6TH":
			nDayOfMonth = 6;
			break;
		case "SEVENTH":
		case "7TH":
			nDayOfMonth = 7;
			break;
		case "EIGHTH":
		case "8TH":
			nDayOfMonth = 8;
			break;
		case "NINETH":
		case "9TH":
			nDayOfMonth = 9;
			break;
		case "TENTH":
		case "10TH":
			nDayOfMonth = 10;
			break;
		case "ELEVENTH":
		case "11TH":
			nDayOfMonth = 11;
			break;
		case "TWELTH":
		case "12TH":
			nDayOfMonth = 12;
			break;
		case "THIRTEENTH":
		case "13TH":
			nDayOfMonth = 13;
			break;
		case "FOURTEENTH":
		case "14TH":
			nDayOfMonth = 14;
			break;
		case "FIFTEENTH":
		case "15TH":
			nDayOfMonth = 15;
			break;
		case "SIXTEENTH":
		case "16TH":
			nDayOfMonth = 16;
			break;
		case "SEVENTEETH":
		case "17TH":
			nDayOfMonth = 17;
			break;
		case "EIGHTTEENTH":
		case "18TH":
			nDayOfMonth = 18;
			break;
		case "NINETEENTH":
		case "19TH":
			nDayOfMonth = 19;
			break;
		}
		return(nDayOfMonth > 0);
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
		// Today's date with the day of month replaced. Days 1 to 19 exist in every month, so the
		// month never rolls over.
		calTarget.set(Calendar.DAY_OF_MONTH, nDayOfMonth);
		final Date dateTarget = calTarget.getTime();

		// determine the number of months since last try (only applicable if we have
		// dateLastTry)
		int nMonthsSince = 0;
		if	(dateLastTry != null)
		{
			final Calendar calLastTry = Calendar.getInstance();
			calLastTry.setTime(dateLastTry);
			// This counts calendar months, not elapsed time. A last try on Jan 31 and now Mar 1
			// gives 2.
			nMonthsSince = (calNow.get(Calendar.YEAR) - calLastTry.get(Calendar.YEAR)) * 12 + (calNow.get(Calendar.MONTH) - calLastTry.get(Calendar.MONTH));
		}

		final ScheduleAction action;
		// 0 covers both "never tried" and "already tried this month". A gap of exactly 1 month
		// never runs.
		if ((nMonthsSince >= 2 || nMonthsSince == 0) && (calNow.get(Calendar.DAY_OF_MONTH) == nDayOfMonth) && dateNow.after(dateTarget))
		{
			// run if it never succeeded or if at least 2 months have passed
			if ((dateLastSuccessful == null) || (nMonthsSince >= 2))
			{
				// When nMonthsSince is 0, this is reached only if the job has never succeeded.
				action = new ScheduleAction(true, dateNow, dateLastTry);

				// only set missed cycles if at least 2 months have passed since the last try.
				if (nMonthsSince >= 2)
				{
					// Integer division: 5 months since the last try gives 2 missed cycles.
					action.setMissedCycles(nMonthsSince / 2);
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
			action = new ScheduleAction(false, dateNow, dateLastTry);
		}
		return(action);
	}

}
