/*
 * Decides whether a job on a fixed delay, written as DELAY= followed by a count of minutes, should
 * run now. The constructor parses the count once. timeToRun compares the minutes since the last
 * success with that count, holds jobs with a delay over a day until after-hours, and reports how
 * many cycles were missed.
 */
package ingen.oasis.batch.service.scheduler;

import java.util.Calendar;
import java.util.Date;

import norian.util.DateUtil;
import norian.util.NString;

public class DelayInMinutesSchedule implements EventScheduleAnalyser
  {
  public static String KEYWORD_EQUALS = "DELAY=";

  /**
   * Assume minutes.
   */
  String strSchedule;
  /**
   * Stays -1 when the pattern lacks the DELAY= prefix, and any value of zero or less makes
   * timeToRun report a bad schedule.
   */
  int    nMinutes = -1;

  public DelayInMinutesSchedule(String strSchedule)
        {
        this.strSchedule = strSchedule;
        if(strSchedule.startsWith(KEYWORD_EQUALS))
          {
          strSchedule = strSchedule.substring(KEYWORD_EQUALS.length());
          nMinutes = norian.math.Integer.parse(strSchedule);
          }
        }

  @Override
  public ScheduleAction timeToRun(Date dateNow, Date dateLastSuccessful, Date dateLastTry, String strJobState)
        {
        ScheduleAction action;
        if(nMinutes <= 0)
          {
          action = new ScheduleAction(false, dateNow, dateLastTry);
          action.setBadSchedule(true);
          }
        else
        if(NString.equals(strJobState, "Never Run"))
          action = new ScheduleAction(true, dateNow, dateLastTry);
        else
          {
          // test for weekly or longer and never ran
          int nMinutesSinceLastRun;
          // With no success on record the gap is taken as one day, and the null check below then
          // forces the run branch.
          if(dateLastSuccessful == null)
            nMinutesSinceLastRun = 1440 * 1;
          else
            nMinutesSinceLastRun = DateUtil.minutesBetweenDates(dateLastSuccessful, dateNow);

          if(nMinutesSinceLastRun <= nMinutes && dateLastSuccessful != null)
            {
            // Just ran, not going to rerun so soon.
            action = new ScheduleAction(false, dateNow, dateLastTry);
            }
          else
            {
            Calendar calNow = Calendar.getInstance();
            int nHourNow = calNow.get(Calendar.HOUR_OF_DAY);
            calNow.setTime(dateNow);

            // isDaily is true only for delays over 1440 minutes; such jobs wait until the hour is
            // 17 or later, or 4 or earlier.
            if(isDaily(nMinutes))
              {
              if(isAfterHours(nHourNow))
                action = new ScheduleAction(true, dateNow, dateLastTry);
              else
                {
                action = new ScheduleAction(false, dateNow, dateLastTry);
                action.setMessage("Weekly (or longer) delay - will run after hours.");
                }
              }
            else
              action = new ScheduleAction(true, dateNow, dateLastTry);

            // nMissedCycles
            int nMissed = nMinutesSinceLastRun / nMinutes;
            // Example: a 5-minute delay and 20 minutes since success give 4 missed; after-hours
            // for a non-daily delay this becomes 4 / 3 = 1 and 2 missed would drop to 0, while
            // during the day 4 stays.
            if(nMissed > 1)
              {
              if(isAfterHours(nHourNow) && ! isDaily(nMinutes))
                if(nMissed < 3) // No make-up cycles if damaged is low (e.g. 1 of 288 misses)
                  nMissed = 0;
                else
                  nMissed = nMissed / 3; // make up 1/3, otherwise catch up.

              action.setMissedCycles(nMissed);
              }
            }
          }

        return action;
        }

  boolean isAfterHours(int nHourNow)
        {
        return (nHourNow >= 17 || nHourNow <= 4);
        }

  boolean isDaily(int nMinutes)
        {
        return(nMinutes > 24*60);
        }
  }
