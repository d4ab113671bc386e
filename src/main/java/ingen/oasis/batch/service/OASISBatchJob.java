/*
 * Runs one batch job cycle as a standalone process configured by CLI switches. run optionally
 * starts the standard-input watcher. loadJobDetails then checks that the job and cycle are
 * "Spawned" and moves both to "Setup", and startJobThread runs the job class on a LauncherExecute
 * thread. monitor is called once first and then every polling interval to save the running state,
 * memory use and runtime, and it flags a kill once the runtime limit is passed. Finally the job
 * and cycle are saved as "End" or "Exception" with server time, and each step opens and closes its
 * own connection.
 */
package ingen.oasis.batch.service;

import ingen.oasis.batch.data.BATCH_CYCLE;
import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.interapp.jobs.JobData;
import ingen.oasis.interapp.logging.LogEvent;

import ixraren.chs.DBLogin;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.sql.Connection;
import java.util.Date;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.util.CLI;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;

public class OASISBatchJob
{
	InetAddress ia;
	Database db;
	/**
	 * Both hold database server time: now is refreshed by each monitor call, and start is set
	 * after the first call.
	 */
	Date start, now;
	CLI cli;
	/**
	 * Runtime limit in minutes; it stays 60 unless the job's expected runtime is above zero.
	 */
	int nMaxRuntime = 60;
	/**
	 * Set by monitor when the limit is passed, and ends the wait loop in run. The job thread is
	 * not stopped here; the process ends through System.exit in main even if that thread is still
	 * alive.
	 */
	boolean bKillNow = false;

    BATCH_JOB job;
    BATCH_CYCLE cycle;
	JobData data;
	LauncherExecute le;
	Thread thJob;

	// Memory usage - keep up to date
	long nMaxFreeMemory = 0;
	long nMaxMaxMemory = 0;
	long nMaxTotalMemory = 0;

	public static void main(String [] args)
	{
	  try
	  {
		  System.out.println("OASIS Batch Job Process " + DBLogin.getVersion() + " - " + DBLogin.getRelease());
		  if (args == null)
		  {
			System.out.println("ARGS ARE NULL!");
		  }
		  else if (args.length == 0)
		  {
			System.out.println("ARGS ARE [0]!");
		  }
		  OASISBatchJob s = new OASISBatchJob(args);
	  	  s.run();
		  // Exit codes: 0 on normal completion, 16 on an exception and 17 on running out of
		  // memory. System.exit also ends the watcher thread and any job thread still running.
		  System.exit(0);
	  }
	  catch (Exception ex)
	  {
	  	Debug.getInstance().log("OASIS4 BATCH FAILED");
	  	Debug.getInstance().log(ex);
	  	System.exit(16); // Let OS know something went wrong
	  }
	  catch (OutOfMemoryError exOOO)
	  {
		  Debug.getInstance().log("OASIS4 BATCH FAILED - OUT OF MEMORY!");
		  Debug.getInstance().log(exOOO);
		  System.exit(17); // Extremely bad.  Let OS know something went wrong
	  }
	}

	public OASISBatchJob(String [] args) throws Exception
	{
		cli = new CLI(args);
		DBLogin.setBatch();
		SystemIntalizer.beforeDatabaseConnect();
		db = new Database(cli);
	    ia = InetAddress.getLocalHost();
	    
	    TempFile.setTempFileSubDirectory("OASIS_BATCH");
	    
	    // Note - exact temp file locaiton is set after we know the
	    // DBID
	}

	public void run() throws Exception
	{
        // The watcher runs unless NoExitWatcher is "Y"; while it runs, the end of standard input
        // halts this process.
        if (!NString.equals(cli.getNextAfterBasicSwitch("NoExitWatcher"), "Y"))
        {
    		// Watch standard input and die if it goes away
    		ExitOnNoInput eoni = new ExitOnNoInput();
   			eoni.start();
        }

		// loadJobDetails either returns true or throws. A bad job name, a missing cycle or a wrong
		// state therefore ends main with exit code 16.
		if (loadJobDetails())
		{
    		startJobThread();
    		System.out.println("==== LAUNCHER STARTED ====");
    		System.out.println("Running on " + ia.getHostName() + " (" + ia.getHostAddress() + ")");
    		cycle.setStartTime(now);
    		monitor(true);
    		// Set after the first monitor call so that call skips the runtime check; later calls
    		// measure elapsed minutes from this server time.
    		start = now;
    		// Waits until the job thread finishes or monitor flags a kill.
    		while (thJob.isAlive() && !bKillNow)
    		{
    			Thread.sleep(SystemSettings.PROCESS_POLLING_TIME);
    			monitor(false);
    		}
    		try (Connection conn = db.connect();)
    		{
    		now = Quote.getInstance(conn).getServerTime(conn);
    		String strState;
    		// The result is "Exception" when either the launcher or the job data reports one, and
    		// "End" otherwise.
    		if (le.hadException() || data.hadException())
    		{
   				strState = "Exception";
   			}
    		else
    		{
   				strState = "End";
    		}

    		// Set exit notes
    		if (NString.blank(data.getSummary()))
    		{
    			cycle.setSummary(strState); // At least give a hint
    		}
    		else
    		{
    			cycle.setSummary(data.getSummary());
    		}

   			// Ending!
    		job.setCurrentState(strState);
    		job.save(conn);

   			// End time and term time get the same server time.
   			cycle.setEndTime(now);
   			cycle.setTermTime(now);
   			cycle.setCurrentState(strState);
   			cycle.setUpdateTime(now);
   			cycle.save(conn);
   			conn.commit();
    	  }
		}
	    System.out.println("... END OF BATCH JOB ... CLEANUP NEXT ...");
	}


	/**
	 * Returns true or throws. It throws when JobName is blank, when the job or cycle is not found,
	 * or, unless DEBUG is "Y", when either state is not "Spawned". On success both are committed
	 * in the "Setup" state.
	 */
	boolean loadJobDetails() throws Exception
	{
		boolean bOk = false;

		try (Connection conn = db.connect();)
		{
	  	  SystemIntalizer.postDatabaseConnect(conn);

		  // Get the cached static data
		  SystemIntalizer.prepareCaches(conn);
	  	  now = Quote.getInstance(conn).getServerTime(conn);

	  	  String strJobName = cli.getNextAfterBasicSwitch("JobName");
	  	  if (NString.blank(strJobName))
	  	  {
	  	  	throw new Exception("Missing job name!");
	  	  }
	  	  job = BATCH_JOB.getBatch(conn, strJobName);
	  	  if (job == null)
	  	  {
	  	  	throw new Exception("Job not found: '" + strJobName + "'");
	  	  }

	  	  // Bypass job and cycle state checks?
	  	  boolean bForceDebugRun = NString.equals(cli.getNextAfterBasicSwitch("DEBUG"), "Y");

	  	  int nCycle = norian.math.Integer.parse(cli.getNextAfterBasicSwitch("CycleNumber"));
	  	  cycle = BATCH_CYCLE.getCycle(conn, strJobName, nCycle);
	  	  if (cycle == null)
	  	  {
	  	  	throw new Exception("Cycle not found: '" + strJobName + "', Cycle=" + nCycle);
	  	  }
	  	  if (!bForceDebugRun && !NString.equals(job.getCurrentState(), "Spawned"))
	  	  {
	  	  	throw new Exception("Bad JOB state: " + job.getCurrentState() + " (should be " + "Spawned" + ")");
	  	  }
	  	  if (!bForceDebugRun && !NString.equals(cycle.getCurrentState(), "Spawned"))
	  	  {
	  	  	throw new Exception("Bad CYCLE state: " + cycle.getCurrentState() + " (should be " + "Spawned" + ")");
	  	  }

	  	  // Built from the job row and the cycle number; LauncherExecute passes it to the job, and
	  	  // run reads its summary and exception flag at the end.
	  	  data = new JobData(job.getJobName(), cycle.getCycleNumber(), job.getTimePattern(), job.getClassName(), job.getApplicationParms());
	  	  job.setCurrentState("Setup");
        job.save(conn);
        
	  	  cycle.setCurrentState("Setup");
	  	  cycle.setUpdateTime(now);
	  	  cycle.save(conn);
	  	  bOk = true;
	  	  conn.commit();
		}
		return bOk;

	}

	void startJobThread() throws Exception
	{
		// Loaded by name from the job row with this class's loader; ClassNotFoundException
		// propagates out of run.
		Class cl = getClass().getClassLoader().loadClass(job.getClassName());

		le = new LauncherExecute(cl, db, job.getRunAsUserID(), data);
        thJob = new Thread(le, "LauncherExecute.run()");
        thJob.start();
	}
    
	/**
	 * Each call opens a connection, reloads the cycle so that changes written by others are seen,
	 * marks the job "Running", records memory use and checks the runtime. Failures are logged and
	 * not thrown, so one failed poll does not stop the wait loop in run.
	 */
	void monitor(boolean bFirst)
	{
		try (Connection conn = db.connect();)
		{
			now = Quote.getInstance(conn).getServerTime(conn);
			// Reloading replaces the cycle object, so the start time that run sets before the
			// first call is set again just below.
			cycle = BATCH_CYCLE.getCycle(conn, cycle.getJobName(), cycle.getCycleNumber());
			if (bFirst)
			{
				cycle.setStartTime(now);
				cycle.setSummary("Running ...");
				if (job.getExpectedRuntime() > 0)
				{
					nMaxRuntime = job.getExpectedRuntime();
				}
			}
			else
			{
				// Restores "Running ..." when the summary is empty or was overwritten by the
				// scheduler's stalled-cycle reset.
				if (cycle.getSummary() == null || cycle.getSummary().equals("*** RESET BY SERVICE ***"))
				{
					cycle.setSummary("Running ...");
				}
			}
			job.setCurrentState("Running");
	        job.save(conn);
	        // update memory usage
		   Runtime r = Runtime.getRuntime();
		   long nFreeMemory = r.freeMemory();
		   long nMaxMemory = r.maxMemory();
		   long nTotalMemory = r.totalMemory();
		   // Running maxima: readings of 200 MB free and then 150 MB free keep 200 MB.
		   nMaxFreeMemory = nFreeMemory > nMaxFreeMemory ? nFreeMemory : nMaxFreeMemory;
		   nMaxMaxMemory = nMaxMemory > nMaxMaxMemory ? nMaxMemory : nMaxMaxMemory;
		   nMaxTotalMemory = nTotalMemory > nMaxTotalMemory ? nTotalMemory : nMaxTotalMemory;
	        cycle.setUpdateTime(now);
			cycle.setFreeMemory(new BigDecimal(nFreeMemory));
			cycle.setMaxFreeMemory(new BigDecimal(nMaxFreeMemory));
			cycle.setMaxMemory(new BigDecimal(nMaxMemory));
			cycle.setMaxMaxMemory(new BigDecimal(nMaxMaxMemory));
			cycle.setTotalMemory(new BigDecimal(nTotalMemory));
			cycle.setMaxTotalMemory(new BigDecimal(nMaxTotalMemory));
	        
			if (start != null)
			{
				// check max time
				int nMinutes = DateUtil.minutesBetweenDates(start, now);
				// Strictly greater: with a 60-minute limit, a run measured at 60 minutes goes on
				// and one measured at 61 is terminated.
				if (nMinutes > nMaxRuntime)
				{
					Debug.getInstance().log("Terminated due to max runtime of " + nMaxRuntime + " minutes (was " + nMinutes + " mintes)");
					cycle.setSummary("Terminated due to max runtime of " + nMaxRuntime + " minutes (was " + nMinutes + " mintes)");
					cycle.setCurrentState("Terminated");
					bKillNow = true;
					
					// log to admin
					if (SystemSettings.isAppsServer())
					{
					   OASISUserContext context = new OASISUserContext(conn);
					   LogEvent.getInstance().log_GUI(context, 
							   						  "Terminated job: " + job.getJobName(),
													  "Terminated due to max runtime of " + nMaxRuntime + " minutes (was " + nMinutes + " mintes)",
													  "Batch Scheduler");
					}
				}
				else
				{
					cycle.setCurrentState("Running");
				}
			}
			else
			{
				cycle.setCurrentState("Running");
			}
			cycle.save(conn);
			conn.commit();
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
		}
    }
}
