/*
 * Launches one batch job cycle as a separate JVM and watches it until it exits, keeping the
 * cycle's stored output current. startProcess() builds and starts the child, then waits a minute
 * for a start marker in its output; only when the marker appears does it start a thread running
 * run(), which polls the child each minute. isAlive() reports that thread, which is how
 * OASISBatchService counts running jobs, while isProcessAlive() reports the child itself.
 */
package ingen.oasis.batch.service;

import ingen.oasis.batch.data.BATCH_CYCLE;
import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.core.jvm.ProcessCreator;

import java.io.IOException;
import java.sql.Connection;
import java.util.Date;

import norian.io.InputStreamListener;
import norian.sql.Quote;
import norian.util.CLI;
import norian.util.Debug;
import norian.util.NString;

public class ServiceLauncher implements Runnable {
	/**
	 * Text searched for in the child's output; when seen, run() kills the child.
	 */
	static final String MAIN_FAILED = "UncaughtExceptionHandler in thread \"main\"";
	Database db;
	BATCH_JOB job;
	BATCH_CYCLE cycle;
	Process proc;
	/**
	 * Last exit code read from the child; stays 0 until the child has exited.
	 */
	int nRC = 0;
	InputStreamListener olStdOut;
	InputStreamListener olStdErr;
	Thread th;

	public ServiceLauncher(Database db, BATCH_JOB job, BATCH_CYCLE cycle) {
		this.db = db;
		this.job = job;
		this.cycle = cycle;
	}

	@Override
	public String toString() {return (job.getJobName() + " (" + cycle.getCycleNumber() + ")");}

	/**
	 * The child gets the same database switches as this service (the password in its environment),
	 * plus JobName and CycleNumber.
	 */
	public void startProcess() {
		try (Connection conn = db.connect()) {
			CLI cli = db.getCLI();
			System.out.println("Starting process for job " + job.getJobName());
			Date now = Quote.getInstance(conn).getServerTime(conn);
			ProcessCreator pc = new ProcessCreator(OASISBatchJob.class.getName());
			pc.addArgument("DBKind"); pc.addArgument(NString.trim(cli.getNextAfterBasicSwitch("DBKind")));
			pc.addArgument("DBServer"); pc.addArgument(NString.trim(cli.getNextAfterBasicSwitch("DBServer")));
			pc.addArgument("DBPort"); pc.addArgument(NString.trim(cli.getNextAfterBasicSwitch("DBPort")));
			pc.addArgument("DBUser"); pc.addArgument(NString.trim(cli.getNextAfterBasicSwitch("DBUser")));
			pc.addEnvironment(Database.ENV_DBPASSWORD, NString.trim(db.strDBPassword));
			pc.addArgument("DBDebug"); pc.addArgument(NString.trim(cli.getNextAfterBasicSwitch("DBDebug")));
			pc.addArgument("JobName"); pc.addArgument(job.getJobName());
			pc.addArgument("CycleNumber"); pc.addArgument("" + cycle.getCycleNumber());
			// Only -Xmx tokens ending in M or G are read here, setting the child's memory in
			// megabytes, e.g. -Xmx512M gives 512 and -Xmx2G gives 2 * 1024 = 2048. Other tokens
			// are not passed on by this loop.
			String strParms = job.getJVMParms();
			if (strParms!=null) {
				for (String strP : NString.tokenize(strParms, " ")) {
					if (strP.startsWith("-Xmx")) {
						if (strP.endsWith("M")) {strP = strP.substring(4, strP.length() - 1);int n = norian.math.Integer.parse(strP); pc.setMemory(n); System.out.println("SET MEMORY: " + n + " MB");}
						if (strP.endsWith("G")) {strP = strP.substring(4, strP.length() - 1);int n = norian.math.Integer.parse(strP) * 1024; pc.setMemory(n); System.out.println("SET MEMORY: " + n + " GB");}
					}
				}
			}
			// Job and cycle are marked Spawned and committed before the child starts; an
			// IOException from exec() marks both Exception, stores the error as stderr and leaves
			// proc null.
			try {
				job.setCurrentState("Spawned");
				job.save(conn);
				cycle.setUpdateTime(now);
				cycle.setCurrentState("Spawned");
				cycle.setEndTime(now);
				cycle.save(conn);
				conn.commit();
				proc = pc.exec();
			} catch(IOException ex) {
				Debug.getInstance().log(ex);
				job.setCurrentState("Exception");
				job.save(conn);
				cycle.setUpdateTime(now);
				cycle.setCurrentState("Exception");
				cycle.setEndTime(now);
				cycle.setStdErr(ex.toString());
				cycle.setStdOut("Error starting process");
				cycle.save(conn);
				conn.commit();
			}
			if (proc==null) {
				Debug.getInstance().log("PROCESS NEVER STARTED!");
			} else {
				olStdOut = new InputStreamListener(proc.getInputStream());
				olStdOut.start();
				olStdErr = new InputStreamListener(proc.getErrorStream());
				olStdErr.start();
				// The child has one minute to print the start marker at the top of its stdout;
				// without it the cycle is marked Exception with the captured output, the child is
				// killed, the capture files are deleted and no monitor thread starts.
				Thread.sleep(1 * 60 * 1000);
				String strTop = olStdOut.getTop();
				if (strTop.contains("==== LAUNCHER STARTED ====")) {
					th = new Thread(this, "ServiceLauncher.run()");
					th.start();
				} else {
					job.setCurrentState("Exception");
					job.save(conn);
					cycle.setUpdateTime(now);
					cycle.setCurrentState("Exception");
					cycle.setEndTime(now);
					cycle.setSummary("Launcher failed to identify");
					cycle.setStdErr(olStdErr.getFileContent(SystemSettings.MAX_OUTPUT_SIZE));
					cycle.setStdOut(olStdOut.getFileContent(SystemSettings.MAX_OUTPUT_SIZE));
					cycle.save(conn);
					conn.commit();
					proc.destroyForcibly();
					olStdOut.getFile().delete();
					olStdErr.getFile().delete();
				}
			}
		} catch(Exception ex) {Debug.getInstance().log(ex);}
	}

	@Override
	public void run() {
		try {
			// Each minute the latest tail of both streams is stored, and the child is killed on a
			// main-thread death or OutOfMemoryError message in either stream; the loop ends on the
			// first check after the child exits.
			while (isProcessAlive()) {
				try (Connection conn = db.connect()) {
					cycle.setStdOut(conn, olStdOut.getBottom());
					cycle.setStdErr(conn, olStdErr.getBottom());
					conn.commit();
				}
				if (olStdOut.hasMatchingText(MAIN_FAILED) || olStdErr.hasMatchingText(MAIN_FAILED)) {
					Debug.getInstance().log("**** MAIN THREAD DEATH - TERMINATING JOB " + job.getJobName() + " ****");
					proc.destroyForcibly();
				} else {
					if (olStdOut.hasMatchingText("OutOfMemoryError") || olStdErr.hasMatchingText("OutOfMemoryError")) {
						Debug.getInstance().log("**** OUT OF MEMORY CONDITION - TERMINATING JOB " + job.getJobName() + " ****");
						proc.destroyForcibly();
					}
				}
				Thread.sleep(1 * 60 * 1000);
			}
			// After exit the full output, capped at MAX_OUTPUT_SIZE, replaces the stored tail and
			// the capture files are deleted.
			try (Connection conn = db.connect()) {
				cycle.setStdOut(conn, olStdOut.getFileContent(SystemSettings.MAX_OUTPUT_SIZE));
				cycle.setStdErr(conn, olStdErr.getFileContent(SystemSettings.MAX_OUTPUT_SIZE));
				conn.commit();
				olStdOut.getFile().delete();
				olStdErr.getFile().delete();
			}
			System.out.println("Process ended for job " + job.getJobName() + " - RC=" + nRC);
		} catch(Exception ex) {Debug.getInstance().log(ex);}
	}

	public boolean isAlive() {return (th!=null) && th.isAlive();}
	
	public boolean isProcessAlive() {
		// exitValue() throws IllegalThreadStateException while the child runs; that case is
		// ignored and any other error is logged.
		try {nRC = proc.exitValue();}
		catch(Exception ex) {if (!(ex instanceof IllegalThreadStateException)) {Debug.getInstance().log(ex);}}
		return proc.isAlive();
	}

}
