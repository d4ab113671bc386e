/*
 * Carries one scheduling decision for a job: whether to run now, minutes since the last try, a
 * bad-schedule flag, missed cycles, an optional message, and the job and previous cycle attached
 * by the factory. print writes it as one console line.
 */
package ingen.oasis.batch.service.scheduler;

import ingen.oasis.batch.data.BATCH_CYCLE;
import ingen.oasis.batch.data.BATCH_JOB;

import java.util.Date;

import norian.util.DateUtil;
import norian.util.NString;

public class ScheduleAction
  {
  boolean      bRunNow;
  /**
   * 0 from the one-argument constructor; the three-argument one sets it from the last try, or 1440
   * when there is none.
   */
  int          nMinutesSinceLastRun = 0;
  boolean      bBadSchedule         = false;
  int          nMissedCycles        = 0;
  String       strMessage;
  BATCH_JOB    job;
  BATCH_CYCLE  cyclePrevious;

  public ScheduleAction(boolean bRunNow)
        {
        this.bRunNow = bRunNow;
        }

  public ScheduleAction(boolean bRunNow, Date dateNow, Date dateLast)
        {
        this.bRunNow = bRunNow;
        // Every shown caller passes the last try here, so the minutes count from the last attempt,
        // not the last success.
        if(dateLast != null)
          nMinutesSinceLastRun = DateUtil.minutesBetweenDates(dateLast, dateNow);
        else
          nMinutesSinceLastRun = 24 * 60;
        }

  public boolean isRunNow()
        {
        return bRunNow;
        }

  public void setMinutesSinceLastRun(int n)
        {
        nMinutesSinceLastRun = n;
        }

  public int getMinutesSinceLastRun()
        {
        return nMinutesSinceLastRun;
        }

  public void setBadSchedule(boolean b)
        {
        bBadSchedule = b;
        }

  public boolean isBadSchedule()
        {
        return bBadSchedule;
        }

  public void setMissedCycles(int n)
        {
        nMissedCycles = n;
        }

  public int getMissedCycles()
        {
        return nMissedCycles;
        }

  public void setJob(BATCH_JOB job)
        {
        this.job = job;
        }

  public BATCH_JOB getJob()
        {
        return job;
        }

  public void setPreviousCycle(BATCH_CYCLE cyclePrevious)
        {
        this.cyclePrevious = cyclePrevious;
        }

  public BATCH_CYCLE getPreviousCycle()
        {
        return cyclePrevious;
        }

  public void setMessage(String strMessage)
        {
        this.strMessage = strMessage;
        }

  public String getMessage()
        {
        return strMessage;
        }

  public boolean hasMessage()
        {
        return !NString.blank(strMessage);
        }

  public void print()
        {
        // The job must be set first, since its name is read without a null check.
        System.out.print("JOB " + job.getJobName());
        if(cyclePrevious != null)
          System.out.print(" last cycle " + cyclePrevious.getCycleNumber() + " on " + cyclePrevious.getStartTime());

        // A bad schedule suppresses the run details; minutes and missed cycles print only when
        // positive, and any message is appended directly after.
        if(bBadSchedule)
          System.out.print(" *** BAD SCHEDULE ***");
        else
        if(bRunNow)
          {
          System.out.print(" TIME TO RUN!");
          if(nMinutesSinceLastRun > 0)
            System.out.print(" Minutes since last run: " + nMinutesSinceLastRun);
          if(nMissedCycles > 0)
            System.out.print(" Missted cycles: " + nMissedCycles);
          }

        if(hasMessage())
          System.out.print(strMessage);

        System.out.println();
        }
  }
