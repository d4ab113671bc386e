/*
 * Schedules batch jobs by writing BATCH_JOB rows. Each public submit method turns its schedule
 * into a time pattern string and calls submitJob, which fetches or creates the row through
 * getOrCreateJob, fills it in, saves it and commits. Job names are normalized the same way in
 * getOrCreateJob and removeJob, so both look up the same row for a given name. A submit returns
 * false and writes nothing when the name is blank, the stored job is in a state other than End or
 * Exception, or a minute interval is not positive.
 */
package ingen.oasis.interapp.jobs;

import ingen.oasis.batch.data.BATCH_JOB;

import ixraren.chs.UserContext;

import java.sql.SQLException;

import norian.util.NString;

public class BatchJobSubmitter
	{
	/**
	 * Created lazily on the first getInstance call and reused after that.
	 */
	static BatchJobSubmitter one = null;
	public static BatchJobSubmitter getInstance()
		{
		if (one == null)
			one = new BatchJobSubmitter();
		return one;
		}

	public void removeJob(UserContext oUC, String jobName, String classname)
				throws SQLException
			{
			if (!NString.blank(jobName))
				{
				// Spaces become underscores and the listed punctuation is stripped, so " nightly
				// report! " trims to "nightly report!", becomes "nightly_report!", then
				// "nightly_report"; getOrCreateJob applies the same steps so both methods find the
				// same row.
				jobName = jobName.trim().replace(' ', '_');
				jobName = NString.removeChars(jobName,"`~!@#$%^&*()+={}[]"+"|\\;:'\"<>?,/"); // no crazy chars allowed
				BATCH_JOB bj = BATCH_JOB.getBatch(oUC.getAnyConnection(), jobName);
				if (bj!=null)
					{
					bj.delete(oUC.getAnyConnection());
					}
				}
			}

	/**
	 * Returns a new unsaved job named jobName in state Never Run, an existing End or Exception job
	 * reset to Never Run, or null when jobName is blank or the stored job is in any other state.
	 * Nothing is saved here; submitJob does the save.
	 */
	public BATCH_JOB getOrCreateJob(UserContext oUC, String jobName, String classname)
			throws SQLException
		{
		BATCH_JOB bj = null;
		if (!NString.blank(jobName))
			{
			jobName = jobName.trim().replace(' ', '_');
			jobName = NString.removeChars(jobName,"`~!@#$%^&*()+={}[]"+"|\\;:'\"<>?,/"); // no crazy chars allowed
			bj = BATCH_JOB.getBatch(oUC.getAnyConnection(), jobName);
			if (bj == null)
				{
				bj = new BATCH_JOB();
				bj.setJobName(jobName);
				bj.setCurrentState("Never Run");
				}
			else
				{
				// only a finished job may be reset; any other state leaves it alone
				switch(NString.trim(bj.getCurrentState()))
					{
					case "End":
					case "Exception":
						bj.setCurrentState("Never Run");
						break;
					default:
						bj = null;
						break;
					}
				}
			if (bj != null)
				{
				// With a null classname the stored JVM, class name and disabled flag are left as
				// they are; otherwise the job is re-enabled with JVM set to NEW.
				if (classname!=null)
					{
					bj.setJVM("NEW");
					bj.setClassName(classname);
					bj.setDisabled(false);
					}
				}
			}
		return bj;
		}

	public boolean submitForSetHourDaily(UserContext oUC, String jobName, String classname, String parms, int hourofday)
			throws SQLException
		{
		return submitJob(oUC, jobName, classname, parms, "HOUR_OF_DAY="+hourofday, null, null, -1);
		}

	public boolean submitForOnetime(UserContext oUC, String jobName, String classname, String parms)
			throws SQLException
		{
		// Only this schedule passes a reset state; getOrCreateJob has already set Never Run, so
		// the row is saved in that state.
		return submitJob(oUC, jobName, classname, parms,
		"ONCE", "Never Run", null, -1);
		}

	public boolean submitForEveryNMinutes(UserContext oUC, String jobName, String classname, String parms, int minutes,
			String cwdPath)
			throws SQLException
		{
		// A zero or negative interval returns false without looking up or saving the job.
		if (minutes > 0)
			return submitJob(oUC, jobName, classname, parms, "DELAY="+minutes, null, cwdPath, -1);
		return false;
		}
	
	public boolean submitForEveryNMinutes(UserContext oUC, String jobName, String classname, String parms, int minutes)
			throws SQLException
		{
		if (minutes > 0)
			return submitJob(oUC, jobName, classname, parms, "DELAY="+minutes, null, null, -1);
		return false;
		}
	
	public boolean submitForEveryNMinutesAndKeepNCycles(UserContext oUC, String jobName, String classname, String parms, int minutes, int keepIssues)
			throws SQLException
		{
		if (minutes > 0)
			return submitJob(oUC, jobName, classname, parms, "DELAY="+minutes, null,null, keepIssues);
		return false;
		}

	/**
	 * A keepIssues of -1 and a null cwdPath keep the stored values, while the time pattern and
	 * application parms are overwritten on every call.
	 */
	private boolean submitJob(UserContext oUC, String jobName, String classname, String parms, String timepattern, String stateToResetTo, String cwdPath, int keepIssues)
			throws SQLException
		{
		BATCH_JOB bj = getOrCreateJob(oUC, jobName, classname);
		if (bj!=null)
			{
			bj.setTimePattern(timepattern);
			if (keepIssues>-1) bj.setKeepCycles(keepIssues);
			if(cwdPath!=null) bj.setCWDPath(cwdPath);
			if (stateToResetTo != null)
				bj.setCurrentState(stateToResetTo);
			bj.setApplicationParms(parms);
			bj.save(oUC.getAnyConnection());
			// The row is committed here, before true is returned.
			oUC.commit();
			return true;
			}
		return false;
		}
	}
