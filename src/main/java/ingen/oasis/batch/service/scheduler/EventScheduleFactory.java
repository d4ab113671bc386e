/*
 * Turns a job's time pattern into a cached schedule analyser and decides, for one job, whether it
 * should run on this database and host now. getJobScheduleAction reads the job's last successful
 * and current cycles and rejects disabled jobs and jobs bound to another database ID or host. It
 * then hands the start times and job state to the analyser chosen by getAnalyser. The result
 * always carries the job and its current cycle.
 */
package ingen.oasis.batch.service.scheduler;

import ingen.oasis.batch.data.BATCH_CYCLE;
import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.core.SystemIntalizer;

import ixraren.util.StringExtras;

import java.net.InetAddress;
import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;

import norian.util.NString;

/**
 * Event schedule factory.
 *
 * Decides whether a job should run now, and caches the parsed
 * analysers of time patterns.
 */
public class EventScheduleFactory
  {
  /**
   * Analysers keyed by the trimmed, upper-cased pattern, so jobs sharing a pattern share one
   * parsed instance; unrecognised patterns are never stored.
   */
  HashMap<String, EventScheduleAnalyser> hm = new HashMap<>();
  /**
   * Host name resolved once at construction and compared with each job's affinity host.
   */
  String                                 strThisHost;

  static EventScheduleFactory            instance;
  /**
   * Creates the shared factory on first call and returns the same one afterwards; construction can
   * fail if the local host cannot be resolved.
   */
  public static EventScheduleFactory getInstance() throws Exception
        {
        if(instance == null)
          instance = new EventScheduleFactory();

        return instance;
        }

  public EventScheduleFactory() throws Exception
        {
        InetAddress localHost;
        localHost = InetAddress.getLocalHost();
        strThisHost = localHost.getHostName();
        }

  // Analyser Factory

  public EventScheduleAnalyser getAnalyser(String strScheduleString)
        {
        strScheduleString = NString.trim(strScheduleString).toUpperCase();
        EventScheduleAnalyser analyser = hm.get(strScheduleString);
        if(analyser == null)
          {
          // Prefixes are tried in this order and the first match wins; a pattern matching none
          // returns null, which the caller reports as a bad schedule.
          if(strScheduleString.startsWith(OneTimeSchedule.KEYWORD))
            {
            analyser = new OneTimeSchedule();
            hm.put(strScheduleString, analyser);
            }
          else
          if(strScheduleString.startsWith(DelayInMinutesSchedule.KEYWORD_EQUALS))
            {
            analyser = new DelayInMinutesSchedule(strScheduleString);
            hm.put(strScheduleString, analyser);
            }
          else
          if(strScheduleString.startsWith(DailySchedule.KEYWORD_EQUALS))
            {
            analyser = new DailySchedule(strScheduleString);
            hm.put(strScheduleString, analyser);
            }
          else
          if(strScheduleString.startsWith(MonthlySchedule.KEYWORD_EQUALS))
            {
            analyser = new MonthlySchedule(strScheduleString);
            hm.put(strScheduleString, analyser);
            }
          else
          if(strScheduleString.startsWith(WeeklySchedule.KEYWORD_EQUALS))
            {
            analyser = new WeeklySchedule(strScheduleString);
            hm.put(strScheduleString, analyser);
            }
          else
          if(strScheduleString.startsWith(BiMonthlySchedule.KEYWORD_EQUALS))
            {
            analyser = new BiMonthlySchedule(strScheduleString);
            hm.put(strScheduleString, analyser);
            }
          else
          if(strScheduleString.startsWith(BiWeeklySchedule.KEYWORD_EQUALS))
            {
            analyser = new BiWeeklySchedule(strScheduleString);
            hm.put(strScheduleString, analyser);
            }
          else
          if(strScheduleString.startsWith(QuarterlySchedule.KEYWORD_EQUALS))
            {
            analyser = new QuarterlySchedule(strScheduleString);
            hm.put(strScheduleString, analyser);
            }
          }
        return analyser;
        }

  public ScheduleAction getJobScheduleAction(Connection conn, Date dateNow, BATCH_JOB job) throws Exception
        {
        Date dateLastTry = null, dateLastSuccessful = null;
        // Only the start times of these cycles feed the analyser; the current cycle is also kept
        // as the previous cycle on the result.
        BATCH_CYCLE cycleSuccessful = job.getCurrentSuccessfulCycle(conn);
        if(cycleSuccessful != null)
          dateLastSuccessful = cycleSuccessful.getStartTime();
        BATCH_CYCLE cycleTry = job.getCurrentCycle(conn);
        if(cycleTry != null)
          dateLastTry = cycleTry.getStartTime();

        ScheduleAction action;

        // Disabled?
        if(job.isDisabled())
          action = new ScheduleAction(false);
        else

        // Database Specific?
        if(! NString.blank(job.getCWDPath())
           && ! NString.equals(job.getCWDPath(), "(no login)")
           && ! NString.equals(job.getCWDPath(), SystemIntalizer.getDatabaseID())
          )
          action = new ScheduleAction(false); // not for this database
        else
          {
          // Affinity Host?
          if(! StringExtras.isBlankNULL(job.getAffinityHost())
             && ! StringExtras.isEqualNULL(strThisHost, job.getAffinityHost())
            )
            action = new ScheduleAction(false); // not for this host
          else
            {
            // Reached only for an enabled job whose CWD path is blank, '(no login)' or this
            // database's ID, and whose affinity host is blank or matches this host.
            EventScheduleAnalyser esa = getAnalyser(job.getTimePattern());
            if(esa == null)
              {
              // Gating refusals use the one-argument constructor, which leaves minutes since last
              // run at 0, whereas analysers fill it from the last try.
              action = new ScheduleAction(false);
              action.setBadSchedule(true);
              }
            else
              action = esa.timeToRun(dateNow, dateLastSuccessful, dateLastTry, job.getCurrentState());
            }
          }

        // Set on every branch, so print can use the job's name.
        action.setJob(job);
        action.setPreviousCycle(cycleTry);

        return action;
        }
  }
