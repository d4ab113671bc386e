/*
 * Declares the run-now decision each schedule type makes from current time, last success, last try
 * and job state.
 */
package ingen.oasis.batch.service.scheduler;

import java.util.Date;

/**
 * One major method: timeToRun.
 */
public interface EventScheduleAnalyser
  {
  ScheduleAction timeToRun(Date dateNow, Date dateLastSuccessful, Date dateLastTry, String strJobState);
  }
