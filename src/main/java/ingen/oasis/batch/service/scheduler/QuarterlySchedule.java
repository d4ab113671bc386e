/*
 * Parses a QUARTERLY= pattern of the form '<day> DAY AT <time>' and decides whether a quarterly
 * job is due. Parsing mirrors the monthly schedule: the constructor strips the prefix, and
 * setupEvery reads the day here and the time through setupTime from CalendarBase. A failed part
 * makes timeToRun report a bad schedule. evaluateEvery lets the job run on the configured day,
 * after the target time, in a month that is three or more calendar months after the last try or in
 * a different quarter from it.
 */
package ingen.oasis.batch.service.scheduler;

import java.util.Calendar;
import java.util.Date;

import norian.util.DateUtil;
import norian.util.Debug;

public class QuarterlySchedule extends CalendarBase implements EventScheduleAnalyser
  {
  /* Quarterly Schedule only implements one variation -- dates only.
   *
   * Form:
   *      QUARTERLY=<day: first,second...19th> day at hh:mm[am/pm]
   */
  public static int MINUTES_24_HOURS = 24 * 60;

  public static final String KEYWORD_EQUALS = "QUARTERLY=";

  String               strSchedule;
  /**
   * Day of month 1 to 19, or -1 until setupDay recognises a word.
   */
  int                  nDayOfMonth      = -1;

  boolean              bHaveSchedule = false;

  public QuarterlySchedule(String strSchedule)
        {
        this.strSchedule = strSchedule;

        if(strSchedule.startsWith(KEYWORD_EQUALS))
          {
          this.strSchedule = strSchedule.substring(KEYWORD_EQUALS.length());

          setupEvery();
          }
        }

  final void setupEvery()
        {
        // The seven characters skipped after the index are ' DAY AT', so '15TH DAY AT 6:00PM'
        // yields day '15TH' and time ' 6:00PM'; fewer than seven characters from the index make
        // substring throw.
        int nEvery = strSchedule.indexOf(" DAY ");

        // <day> day at hh:mm[am/pm]
        if(nEvery > 0)
          {
          String strLHS = strSchedule.substring(0, nEvery);
          boolean bHaveDay = setupDay(strLHS);
          if(!bHaveDay)
            Debug.getInstance().log("Unable to find day in '" + strLHS + "' from string '" + strSchedule);

          // skip past " DAY AT"
          String strRHS = strSchedule.substring(nEvery + 7);
          boolean bHaveTime = setupTime(strRHS);
          if(!bHaveTime)
            Debug.getInstance().log("Unable to find time in '" + strRHS + "' from string '" + strSchedule);

          bHaveSchedule = bHaveDay && bHaveTime;
          }
        }

  boolean setupDay(String str)
        {
        // Case-insensitive; word and ordinal forms, plus a few alternate spellings, map to days 1
        // to 19 only.
        switch (str.toUpperCase())
          {
          case "FRIST":
          case "FIRST":
          case "1ST":   nDayOfMonth = 1; break;

          case "SECOND":
          case "2ND":   nDayOfMonth = 2; break;

          case "THIRD":
          case "3RD":   nDayOfMonth = 3; break;

          case "FOURTH":
          case "4TH":   nDayOfMonth = 4; break;

          case "FIFTH":
          case "5TH":   nDayOfMonth = 5; break;

          case "SIXTH":
          case "6TH":   nDayOfMonth = 6; break;

          case "SEVENTH":
          case "7TH":   nDayOfMonth = 7; break;

          case "EIGHTH":
          case "8TH":   nDayOfMonth = 8; break;

          case "NINETH":
          case "NINTH":
          case "9TH":   nDayOfMonth = 9; break;

          case "TENTH":
          case "10TH":  nDayOfMonth = 10; break;

          case "ELEVENTH":
          case "11TH":  nDayOfMonth = 11; break;

          case "TWELTH":
          case "TWELFTH":
          case "12TH":  nDayOfMonth = 12; break;

          case "THIRTEENTH":
          case "13TH":  nDayOfMonth = 13; break;

          case "FOURTEENTH":
          case "14TH":  nDayOfMonth = 14; break;

          case "FIFTEENTH":
          case "15TH":  nDayOfMonth = 15; break;

          case "SIXTEENTH":
          case "16TH":  nDayOfMonth = 16; break;

          case "SEVENTEETH":
          case "SEVENTEENTH":
          case "17TH":  nDayOfMonth = 17; break;

          case "EIGHTTEENTH":
          case "EIGHTEENTH":
          case "18TH":  nDayOfMonth = 18; break;

          case "NINETEENTH":
          case "19TH":  nDayOfMonth = 19; break;

          default: break;
          }

        return nDayOfMonth > 0;
        }

  @Override
  public ScheduleAction timeToRun(Date dateNow, Date dateLastSuccessful, Date dateLastTry, String strJobState)
        {
        ScheduleAction action;
        if(!bHaveSchedule)
          {
          action = new ScheduleAction(false, dateNow, dateLastTry);
          action.setBadSchedule(true);
          }
        else
          action = evaluateEvery(dateNow, dateLastSuccessful, dateLastTry);

        return action;
        }

  ScheduleAction evaluateEvery(Date dateNow, Date dateLastSuccessful, Date dateLastTry)
        {
        Calendar calNow = Calendar.getInstance();
        calNow.setTime(dateNow);

        Calendar calTarget = Calendar.getInstance();
        calTarget.setTime(dateNow);
        calTarget.set(Calendar.HOUR_OF_DAY, nHour);
        calTarget.set(Calendar.MINUTE, nMinute);
        Date  dateTarget = calTarget.getTime();

        int nMonthsSince;
        int lastTryQuarter = -1;
        // No previous try counts as four months and leaves lastTryQuarter at -1, so the quarter
        // test below passes.
        if(dateLastTry == null)
          nMonthsSince = 4;
        else
          {
          Calendar calLastTry = Calendar.getInstance();
          calLastTry.setTime(dateLastTry);
          // Whole calendar months between the two dates, ignoring days; e.g. a try in November and
          // now January of the next year gives 12 + (0 - 10) = 2.
          nMonthsSince = ((calNow.get(Calendar.YEAR) - calLastTry.get(Calendar.YEAR)) * 12) + (calNow.get(Calendar.MONTH) - calLastTry.get(Calendar.MONTH));
          lastTryQuarter = (calLastTry.get(Calendar.MONTH) / 3) + 1;
          }

        // Calendar.MONTH is zero-based, so May (4) gives 4 / 3 + 1 = 2; quarters run 1 to 4.
        int currentQuarter = (calNow.get(Calendar.MONTH) / 3) + 1;

        ScheduleAction action;
        // After a try on the configured day in January, February fails both tests (one month, same
        // quarter 1), while April passes as quarter 2.
        if(((nMonthsSince >= 3 || currentQuarter != lastTryQuarter)
             && calNow.get(Calendar.DAY_OF_MONTH) == nDayOfMonth)
           && dateNow.after(dateTarget))
          {
          if(dateLastSuccessful == null)
            action = new ScheduleAction(true, dateNow, dateLastTry);
          else
            {
            int nMinutesSinceLast = DateUtil.minutesBetweenDates(dateLastSuccessful, dateNow);

            // A success within the last 1440 minutes blocks a rerun; otherwise missed cycles count
            // whole days since success.
            if(nMinutesSinceLast > MINUTES_24_HOURS)
              {
              action = new ScheduleAction(true, dateNow, dateLastTry);
              action.setMissedCycles( nMinutesSinceLast / MINUTES_24_HOURS );
              }
            else
              action = new ScheduleAction(false, dateNow, dateLastTry);
            }
          }
        else
          action = new ScheduleAction(false, dateNow, dateLastTry);

        return action;
      }
  }
