/*
 * Picks the next batch job to run from all jobs, using the database server's clock. Jobs in any
 * state other than "Never Run" or "End" are checked for a stalled cycle, and a stalled one is
 * reset. Idle jobs are asked for a schedule action, and among those due now, the one with the most
 * minutes since its last run wins. Due jobs that missed more than one cycle are logged, and the
 * getters report their count, the largest miss and the logged text.
 */
package ingen.oasis.batch.service;

import ingen.oasis.batch.data.BATCH_CYCLE;
import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.batch.service.scheduler.EventScheduleFactory;
import ingen.oasis.batch.service.scheduler.ScheduleAction;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import norian.sql.Quote;
import norian.util.Debug;
import norian.util.NString;

public class JobScheduleMain
{
	/**
	 * Rebuilt on each getNextJob call and null before the first call; getLateScheduleCount treats
	 * null as zero.
	 */
	List <ScheduleAction> alLate;
	StringBuilder sb;
	int nMaxCycle;

	public BATCH_JOB getNextJob(Connection conn) throws Exception
	{
		ScheduleAction sa = null;
		alLate = new ArrayList <ScheduleAction> ();
		Date now = Quote.getInstance(conn).getServerTime(conn);

		// Prepare dormant check time
		Calendar calDormant = Calendar.getInstance();
		calDormant.setTime(now);
		// Cutoff for a stalled cycle: with a server time of 10:00 and a setting of 30 minutes, any
		// cycle last updated before 09:30, or never updated, is reset.
		calDormant.add(Calendar.MINUTE, -SystemSettings.MINUTES_TO_DORMANT);
		Date dateDormant = calDormant.getTime();

		BATCH_JOB [] jobs = BATCH_JOB.getAllJobs(conn);

		for (BATCH_JOB job : jobs)
		{
			if (!job.isDisabled())
			{
				switch (NString.trim(job.getCurrentState()))
				{
					case "Setup":
					case "Spawned":
					case "Running":
					case "Stopped":
					case "Exception":
			    	case "Unknown":
			    	case "Terminated":
					// default puts every state not listed here with the active states, so only
					// "Never Run" and "End" reach the scheduling branch.
					default:
					{
						BATCH_CYCLE cycleThis = job.getCurrentCycle(conn);
						if (cycleThis == null)
						{
							// Should never hit.  Fatal mis configuration but
							// anyway, try fixing it so we keep moving
							job.setCurrentState("End");
							job.save(conn);
						}
						else
						{
							// Check if cycle is stuck at Running
							if (cycleThis.getUpdateTime() == null || cycleThis.getUpdateTime().before(dateDormant))
							{
								// Reset both, see if does any good.
								job.setCurrentState("Never Run");
								job.save(conn);
								cycleThis.setCurrentState("End");
								cycleThis.setUpdateTime(now);
								cycleThis.setSummary("*** RESET BY SERVICE ***");
								cycleThis.save(conn);
							}
						}
						break;
					}

					case "Never Run":
					case "End":
					{
						ScheduleAction saTest = EventScheduleFactory.getInstance().getJobScheduleAction(conn, now, job);
						if (saTest.isRunNow())
						{
							if (sa == null)
							{
								sa = saTest;
							}
							else if (saTest.getMinutesSinceLastRun() > sa.getMinutesSinceLastRun())
							{
								sa = saTest;
							}
							// Only jobs that are due now are collected, and only when they missed
							// two or more cycles.
							if (saTest.getMissedCycles() > 1)
							{
								alLate.add(saTest);
							}
						}
						break;
					}
				}
			}
		}

		reviewLateSchedules(alLate);

		// Null when no job is due to run now.
		return sa == null ? null : sa.getJob();
	}


	/**
	 * Writes a header and one line per late schedule, and records the highest missed-cycle count
	 * for getMaxLateCycles.
	 */
	void reviewLateSchedules(List <ScheduleAction> alLate)
	{
		if (!alLate.isEmpty())
		{
			nMaxCycle = 0;
			sb = new StringBuilder();
			log(sb, "** " + alLate.size() + " late schedules **");
			for (ScheduleAction sa : alLate)
			{
				log(sb, "    " + sa.getJob().getJobName() + " Missed " + sa.getMissedCycles() + " cycles.");
				if (nMaxCycle < sa.getMissedCycles())
				{
					nMaxCycle = sa.getMissedCycles();
				}
			}
		}
	}

    /**
     * Each line goes both to the message buffer and to the debug log.
     */
    void log(StringBuilder sb, String str)
    {
    	sb.append(str);
    	sb.append("\n");
    	Debug.getInstance().log(str);
    }

    public int getLateScheduleCount()
    {
    	if (alLate == null)
    	{
    		return 0;
    	}
    	return alLate.size();
    }

    public int getMaxLateCycles()
    {
    	return nMaxCycle;
    }

    public String getLateScheduleMessage()
    {
    	return sb.toString();
    }
}
