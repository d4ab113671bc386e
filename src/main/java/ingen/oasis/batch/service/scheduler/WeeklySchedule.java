package ingen.oasis.batch.service.scheduler;

import java.util.Calendar;
import java.util.Date;

import norian.util.DateUtil;
import norian.util.Debug;

/**
 *  Evaluates a schedule that runs on the same day and time every week,
 *  written as "WEEKLY=<day> AT <time>".
 *
 */
public class WeeklySchedule extends CalendarBase implements EventScheduleAnalyser {

  public static int MINUTES_24_HOURS = 60 * 24;
  public static String KEYWORD_EQUALS = "WEEKLY=";

  String strSchedule;
  /**
   * Stays -1 until setupDay matches a name. Calendar day constants run from 1 to 7, so any value
   * above 0 means a day was found.
   */
  int nDayOfWeek = -1;
  boolean bHaveSchedule = false;

public WeeklySchedule(String strSchedule) {
  this.strSchedule = strSchedule;
  // Without the "WEEKLY=" prefix, setupEvery is never called. bHaveSchedule then stays false and
  // timeToRun reports a bad schedule.
  if (strSchedule.startsWith(KEYWORD_EQUALS)) {
    this.strSchedule = strSchedule.substring(KEYWORD_EQUALS.length());
    setupEvery();
  }
}
/**
 * Break info to strings.
 */

final void setupEvery() {
  // The test nEvery > 0 requires some text before " AT ". For example, "MON AT 09:30" splits into
  // "MON" and "09:30", and nEvery+4 skips the four characters of " AT ".
  int nEvery = strSchedule.indexOf(" AT ");
  if (nEvery > 0) {
    String strLHS = strSchedule.substring(0, nEvery);
    boolean bHaveDay = setupDay(strLHS);
    if (!bHaveDay)
      Debug.getInstance().log("Unable to find day in '" + strLHS + "' from string '" + strSchedule);
      
    String strRHS = strSchedule.substring(nEvery+4, strSchedule.length());
    boolean bHaveTime = setupTime(strRHS);
    if (!bHaveTime)
      Debug.getInstance().log("Unable to find time in '" + strRHS + "' from string '" + strSchedule);
  
    // Both parts must parse, or the schedule counts as bad.
    bHaveSchedule = bHaveDay && bHaveTime; }}
/**
 * Compare days entered to constants
 */

boolean setupDay(String strDay) {
  // The match ignores case. A name not listed leaves nDayOfWeek unchanged.
  switch(strDay.toUpperCase()) {
    case "SUNDAY":
    case "SUN":      nDayOfWeek = Calendar.SUNDAY;       break;
    case "MONDAY":
    case "MON":      nDayOfWeek = Calendar.MONDAY;       break;
    case "TUESDAY":
    case "TUE":      nDayOfWeek = Calendar.TUESDAY;      break;
    case "WEDNESDAY":
    case "WED":      nDayOfWeek = Calendar.WEDNESDAY;    break;
    case "THURSDAY":
    case "THU":      nDayOfWeek = Calendar.THURSDAY;     break;
    case "FRIDAY":
    case "FRI":      nDayOfWeek = Calendar.FRIDAY;       break;
    case "SATURDAY":
    case "SAT":      nDayOfWeek = Calendar.SATURDAY;     break;}

  return nDayOfWeek > 0; }
/**
 * Determine if we are ready to run
 */

@Override
public ScheduleAction timeToRun(Date dateNow, Date dateLastSuccessful, Date dateLastTry, String strJobState) {
  ScheduleAction action;
  // A bad schedule never runs, and it is flagged so the caller can tell it apart from "not yet
  // due".
  if (!bHaveSchedule) { action = new ScheduleAction(false, dateNow, dateLastTry); action.setBadSchedule(true); }
  else                  action = evaluateEvery(dateNow, dateLastSuccessful, dateLastTry);

  return action; }
/**
 * If never tried, go on and try, otherwise it has been more than 24 hours.
 */

ScheduleAction evaluateEvery(Date dateNow, Date dateLastSuccessful, Date dateLastTry) {
  ScheduleAction action;
  Calendar calNow = Calendar.getInstance();             //Current date and time
  calNow.setTime(dateNow);                              //Convert to a calendar to manipulate

  // The target is today's date at the scheduled hour and minute. Seconds and milliseconds are
  // carried over from dateNow.
  Calendar calTarget = Calendar.getInstance();          //Clock time when we are supposed to run
  calTarget.setTime(dateNow);                           //Set it as todays date
  calTarget.set(calTarget.HOUR_OF_DAY, nHour);          //Set the hour we missed
  calTarget.set(calTarget.MINUTE, nMinute);             //Set the minute we missed
  Date dateTarget = calTarget.getTime();                //Convert to date to compare with now
/*This is our first time to ever run, or has it been a whole 24 hours since we last looked?*/
  int nDaysSince;
  // 32 is more than 7, so a job never tried counts as having missed a whole week.
  if (dateLastTry == null)  nDaysSince = 32;                       //Never tried, treat as more than a week ago
  else                      nDaysSince = (int)DateUtil.daysBetweenDates(dateNow, dateLastTry);

  // && binds tighter than ||, so this reads as (wrong day and tried within 7 days) or (before the
  // target time). A job not tried for over a week may run on any day, but never before the target
  // clock time.
  if (calNow.get(calNow.DAY_OF_WEEK) != nDayOfWeek              //Not currently on scheduled day
  &&  nDaysSince <= 7                                           //And we have not missed a complete week
  ||  dateNow.after(dateTarget) == false)                       //Not at or after the target time
    action = new ScheduleAction(false, dateNow, dateLastTry);   //Do not run and return status to caller

/* At this point we are >= target time and haven't done the run for the day*/
  else if (dateLastSuccessful == null)    //Have we been successful yet?
    action = new ScheduleAction(true, dateNow, dateLastTry);   //No, so never been run, so over due to run.
  else {
    // A run follows only if more than 1440 minutes have passed since the last success, which
    // prevents a second run within a day. Missed cycles are whole days, for example 3000 minutes
    // gives 2.
    int nMinutesSinceLast = DateUtil.minutesBetweenDates(dateLastSuccessful, dateNow);
    if (nMinutesSinceLast > MINUTES_24_HOURS) {                 //Execute if we have missed one or more 24 hour cycles
      action = new ScheduleAction(true, dateNow, dateLastTry);
      action.setMissedCycles(nMinutesSinceLast / MINUTES_24_HOURS); }
    else                          action = new ScheduleAction(false, dateNow, dateLastTry);
  }
return action; }}
