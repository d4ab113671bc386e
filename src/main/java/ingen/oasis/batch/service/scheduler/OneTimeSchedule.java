/*
 * Runs a one-time job only while its state is blank or exactly 'Never Run'; any other state holds
 * it back. It keeps no state, so each instance behaves the same.
 */
package ingen.oasis.batch.service.scheduler;

import java.util.Date;

import norian.util.NString;

public class OneTimeSchedule implements EventScheduleAnalyser
  {
  public static String KEYWORD = "ONCE";

  public OneTimeSchedule()
        {
        }

  @Override
  public ScheduleAction timeToRun(Date dateNow, Date dateLastSuccessful, Date dateLastTry, String strJobState)
        {
        ScheduleAction action;

        if(NString.blank(strJobState) || strJobState.equals("Never Run"))      // Last run status.
          action = new ScheduleAction(true, dateNow, dateLastTry);
        else
          action = new ScheduleAction(false, dateNow, dateLastTry);

        return action;
        }
  }
