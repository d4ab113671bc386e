/*
 * Parses a MONTHLY= pattern of the form '<day> DAY AT <time>' and decides whether a monthly job is
 * due. The constructor strips the prefix, and setupEvery splits the rest around ' DAY ', filling
 * nDayOfMonth here and the hour and minute through setupTime from CalendarBase. timeToRun reports
 * a bad schedule unless both parts parsed, and otherwise defers to evaluateEvery.
 */
package ingen.oasis.batch.service.scheduler;

import java.util.Calendar;
import java.util.Date;

import norian.util.DateUtil;
import norian.util.Debug;

public class MonthlySchedule extends CalendarBase implements EventScheduleAnalyser
  {
  /* Monthly Schedule only implements one variation -- dates only.
   *
   * Form:
   *      MONTHLY=<day: first,second...19th> day at hh:mm[am/pm]
   */
  public static int MINUTES_24_HOURS = 24 * 60;

  public static String KEYWORD_EQUALS = "MONTHLY=";

  String               strSchedule;
  /**
   * Day of month 1 to 19, or -1 until setupDay recognises a word.
   */
  int                  nDayOfMonth      = -1;

  /**
   * True only when both the day and the time parsed; a string without the prefix or without ' DAY
   * ' leaves it false.
   */
  boolean              bHaveSchedule = false;

  public MonthlySchedule(String strSchedule)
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
        // Example: '1ST DAY AT 9:00AM' gives index 3, so the day text is '1ST', and skipping the
        // seven characters of ' DAY AT' leaves ' 9:00AM'. The search is case-sensitive, and the
        // factory passes upper-cased patterns. Fewer than seven characters from the index make the
        // substring call throw.
        int nEvery = strSchedule.indexOf(" DAY ");

        // <day> day at hh:mm[am/pm]

        if(nEvery > 0)
          {
          String strLHS = strSchedule.substring(0, nEvery);
          boolean bHaveDay = setupDay(strLHS);
          if(!bHaveDay)
            Debug.getInstance().log("Unable to find day in '" + strLHS + "' from string '" + strSchedule);

          // skip past " DAY AT"
          String strRHS = strSchedule.substring(nEvery + 7, strSchedule.length());
          boolean bHaveTime = setupTime(strRHS);
          if(!bHaveTime)
            Debug.getInstance().log("Unable to find time in '" + strRHS + "' from string '" + strSchedule);

          bHaveSchedule = bHaveDay && bHaveTime;
          }
        }

  boolean setupDay(String str)
        {
        // Upper-cases its input, so case does not matter; word and ordinal forms, plus a few
        // alternate spellings, map to days 1 to 19, and anything else leaves the field unchanged.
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
        // The target is today at the parsed hour and minute; seconds and milliseconds stay those
        // of dateNow.
        calTarget.set(Calendar.HOUR_OF_DAY, nHour);
        calTarget.set(Calendar.MINUTE, nMinute);
        Date  dateTarget = calTarget.getTime();

        int nDaysSince;
        // No previous try counts as 32 days, which passes the over-31 test below, so a never-tried
        // job is eligible on any day.
        if(dateLastTry == null)
          nDaysSince = 32;
        else
          nDaysSince = (int)DateUtil.daysBetweenDates(dateNow, dateLastTry);

        ScheduleAction action;
        // Eligible when today is the configured day or nDaysSince exceeds 31, and in either case
        // only once the target time has passed.
        if((calNow.get(Calendar.DAY_OF_MONTH) == nDayOfMonth
             || nDaysSince > 31
            )
           && dateNow.after(dateTarget))
          {
          if(dateLastSuccessful == null)
            action = new ScheduleAction(true, dateNow, dateLastTry);
          else
            {
            int nMinutesSinceLast = DateUtil.minutesBetweenDates(dateLastSuccessful, dateNow);

            // A success within the last 1440 minutes blocks a rerun; otherwise missed cycles are
            // whole days since success, e.g. 2880 minutes gives 2.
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
