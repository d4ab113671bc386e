/*
 * Runs a batch service loop that registers this host in BATCH_SERVICE, decides each pass whether
 * it may run jobs, and launches scheduled jobs as child processes up to a per-host limit. run()
 * repeats checkThisServerStatus(), which may clear bRun or set bMonitorOnly, then asks
 * getNextJobToRun() for a job and hands each result to startProcess(). The running launchers live
 * in alProcesses, which only the synchronized startProcess() and getRunningProcessCount() touch;
 * the latter also drops finished launchers. The host's IP address is the key of its BATCH_SERVICE
 * row throughout.
 */
package ingen.oasis.batch.service;

import ingen.oasis.batch.data.BATCH_CYCLE;
import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.batch.data.BATCH_SERVICE;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.interapp.logging.LogEvent;

import ixraren.chs.DBLogin;
import ixraren.chs.software.INGEN_MANIFEST_INDEX;
import ixraren.sql.DBObject;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.util.CLI;
import norian.util.Debug;
import norian.util.NString;

public class OASISBatchService {
	InetAddress ia;
	Database db;
	Date now;
	/**
	 * Cleared by a requested shutdown, an old release, a second runner or a single -once pass; the
	 * main loop in run() ends once it is false.
	 */
	boolean bRun = true;
	boolean bMonitorOnly = false;
	/**
	 * True only until the first checkThisServerStatus() pass, which is the only pass that checks
	 * for another runner on this address.
	 */
	boolean bFirst = true;
	/**
	 * Upper limit of concurrent jobs; raised from the row's Processes value and never lowered
	 * while the service runs.
	 */
	int nProcesses = 1;
	CLI cli;
	JobScheduleMain scheduler = new JobScheduleMain();
	ArrayList<ServiceLauncher> alProcesses = new ArrayList<ServiceLauncher>();
	/**
	 * Exits with 0 after run() returns, or with 16 when construction or run() throws.
	 */
	public static void main(String[] args) {
		try {
			Debug.getInstance().log("OASIS Batch Service " + DBLogin.getVersion() + " - " + DBLogin.getRelease());
			OASISBatchService s = new OASISBatchService(args);
			s.run();
			System.exit(0);
		} catch(Exception ex) {
			Debug.getInstance().log("OASIS4 BATCH FAILED");
			Debug.getInstance().log(ex);
			System.exit(16);
		}
	}
	/**
	 * The log file is set first so later steps log there; SystemIntalizer.beforeDatabaseConnect()
	 * runs before the Database is built from the same switches.
	 */
	public OASISBatchService(String[] args) throws Exception {
		cli = new CLI(args);
		String strFileLog = cli.getNextAfterBasicSwitch("LOGFILE");
		Debug.getInstance().setLogfile(strFileLog, true);
		SystemIntalizer.beforeDatabaseConnect();
		db = new Database(cli);
		ia = InetAddress.getLocalHost();
	}
	public void run() {
		try {
			// With -url a URL listener thread is started; otherwise an input listener thread is
			// started unless -unmonitored is given.
			if (cli.hasBasicSwitch("-url")) {
				Debug.getInstance().log("SETUP URL LISTENER: " + cli.getNextAfterBasicSwitch("-url"));
				ExitOnNoURL eonu = new ExitOnNoURL(cli.getNextAfterBasicSwitch("-url"));
				eonu.start();
			} else {
				if (!cli.hasBasicSwitch("-unmonitored")) {
					Debug.getInstance().log("SETUP NO INPUT LISTENER");
					ExitOnNoInput eoni = new ExitOnNoInput();
					eoni.start();
				}
			}
			while (bRun) {
				checkThisServerStatus();
				if (bMonitorOnly && bRun) {
					Thread.sleep(SystemSettings.SERVICE_POLLING_TIME);
				} else {
					if (bRun) {
						setServiceState("Running");
						boolean bDidWork = false;
						// Each pass tries at most nProcesses launches and rechecks the live count
						// before each, e.g. a limit of 3 with 1 running allows 2 more. Each launch
						// blocks for at least a minute inside startProcess(), so a pass that
						// starts jobs is slow.
						for (int nCount=0; nCount<nProcesses; nCount++) {
							if (getRunningProcessCount() < nProcesses) {
								try {
									ServiceLauncher sl = getNextJobToRun();
									if (sl != null) {
										startProcess(sl);
										bDidWork = true;
									}
								} catch(Exception ex) {
									Debug.getInstance().log(ex);
								}
							}
						}
						// Raises a GUI log event only on an apps server, and only when more than
						// 10 schedules are late or some schedule is more than 25 cycles late.
						if (((scheduler.getLateScheduleCount() > 10) || (scheduler.getMaxLateCycles() > 25)) && SystemSettings.isAppsServer()) {
							try (Connection conn = db.connect()) {
								OASISUserContext context = new OASISUserContext(conn);
									LogEvent.getInstance().log_GUI(context,
											"Batch scheduler has late schedules",
											scheduler.getLateScheduleMessage(),
											"Batch Scheduler");
							}
						}
						// A single pass waits for the jobs it started, so that their output and end are stored.
						if (cli.hasBasicSwitch("-once")) {
							bRun = false;
							while (getRunningProcessCount() > 0) {Thread.sleep(1000);}
						}
						// Sleeps only when nothing was launched, so a pass that started a job goes
						// straight to the next pass.
						if (bRun && !bDidWork) {
							Thread.sleep(SystemSettings.SERVICE_POLLING_TIME);
						}
					}
				}
			}
		} catch (Exception ex) {
			Debug.getInstance().log(ex);
			System.exit(16);
		}
	}
	synchronized void startProcess(ServiceLauncher sl) {
		Debug.getInstance().log("Starting process for " + sl);
		sl.startProcess();
		alProcesses.add(sl);
	}
	/**
	 * Finished launchers are gathered first and removed in a second loop, since removing from the
	 * list while iterating it would throw. A launcher whose monitor thread never started counts as
	 * ended.
	 */
	public synchronized int getRunningProcessCount() {
		ArrayList<ServiceLauncher> alDel = new ArrayList<>();
		for (ServiceLauncher sl : alProcesses) {
			if (!sl.isAlive()) {alDel.add(sl);}
		}
		for (ServiceLauncher sl : alDel) {
			Debug.getInstance().log("Process ended for " + sl);
			alProcesses.remove(sl);
		}
		return alProcesses.size();
	}
	/**
	 * Expects the host row to exist; run() calls this only after checkThisServerStatus() has saved
	 * it.
	 */
	void setServiceState(String str) throws Exception {
		try (Connection conn = db.connect()) {
			now = DBObject.getDBTime(conn);
			BATCH_SERVICE svc = BATCH_SERVICE.getServiceByIPAddress(conn, ia.getHostAddress());
			svc.setUpdateTime(now);
			svc.setServerState(str);
			svc.save(conn);
		}
	}
	/**
	 * Saves host name and software version each pass, then applies the shutdown checks in order
	 * (old release, requested shutdown, second runner), then chooses between monitoring and
	 * running jobs, and last stamps the update time and commits.
	 */
	void checkThisServerStatus() throws Exception {
		long nStart = System.currentTimeMillis();
		try (Connection conn = db.connect()) {
			boolean bDidCreate = false;
			now = DBObject.getDBTime(conn);
			ArrayList<BATCH_SERVICE> alServices = BATCH_SERVICE.getAllServices(conn);
			BATCH_SERVICE svc = BATCH_SERVICE.getServiceByIPAddress(conn, ia.getHostAddress());
			if (svc == null) {
				svc = new BATCH_SERVICE(ia.getHostAddress());
				svc.setProcesses(1);
				svc.setServer("N");
				svc.setUpdateTime(now);
				bDidCreate = true;
			}
			svc.setHostName(ia.getHostName());
			svc.setSoftwareVersion(DBLogin.getVersion());
			svc.setSoftwareRelease(DBLogin.getRelease());
			svc.save(conn);

			// Shuts down when the active release's VersionRelease lacks the first four characters
			// of this build's release, e.g. release 4.12.3 gives 4.12 and an active 4.11.0 stops
			// the service. A $WTAG release, a missing active release or OldRelease FORCE skips the
			// shutdown.
			if (bRun) {
				INGEN_MANIFEST_INDEX active = INGEN_MANIFEST_INDEX.getActiveRelease(conn);
				String strWREL = NString.left(DBLogin.getRelease(), 4);
				if ((active != null) || !NString.equals(cli.getNextAfterBasicSwitch("OldRelease"), "FORCE")) {
					if ((active != null) && (active.getVersionRelease() != null)) {
						if (!DBLogin.getRelease().startsWith("$WTAG")) {
							if (!active.getVersionRelease().contains(strWREL)) {
								if (!NString.equals(cli.getNextAfterBasicSwitch("OldRelease"), "FORCE")) {
									Debug.getInstance().log("OASIS4 Service running old release (not active release) - shutdown");
									svc.setServerState("Old Release");
									svc.save(conn);
									bRun = false;
								}
							}
						}
					}
				}
			}

			if (bRun && svc.isShutdownRequested()) {
				Debug.getInstance().log("OASIS4 Service shutdown requested - shutdown");
				svc.setServerState("Stopped");
				svc.save(conn);
				bRun = false;
			}

			// Only on the first pass, without OCM_NAME, and for a row that already existed: an
			// update time within 120000 ms (two minutes) of database time is taken as another
			// runner for this address, so this one stops.
			if (bRun && bFirst && (cli.getNextAfterBasicSwitch("OCM_NAME") == null) && !bDidCreate) {
				if (svc.getUpdateTime() != null) {
					Date dateLast = new Date(now.getTime() - 120000);
					if (svc.getUpdateTime().after(dateLast)) {
						Debug.getInstance().log("OASIS4 Service multiple runners - shutdown");
						svc.setServerState("Stopped");
						svc.save(conn);
						bRun = false;
					}
				}
			}

			// A non-server host switches to monitor-only while any server row reports active and
			// runs jobs when none does; a server host never monitors. The mode messages are logged
			// only when server rows exist and the mode changes.
			if (bRun && !svc.isServer()) {
				boolean bNewMonitorOnly = false;
				boolean bHaveServers = false;
				for (BATCH_SERVICE s : alServices) {
					if (!s.isServer()) {continue;}
					bHaveServers = true;
					if (s.isActive(conn)) {
						bNewMonitorOnly = true;
						break;
					}
				}
				if (bHaveServers && (bNewMonitorOnly != bMonitorOnly)) {
					if (bNewMonitorOnly) {
						Debug.getInstance().log("OASISBatchService - found active server - will now monitor server.");
					} else {
						Debug.getInstance().log("OASISBatchService - SERVER OFFLINE - will now run jobs.");
					}
				}
				bMonitorOnly = bNewMonitorOnly;
			} else {
				if (bMonitorOnly) {
					Debug.getInstance().log("OASISBatchService - service promoted to 'Server' status - will now run jobs");
				}
				bMonitorOnly = false;
			}
			bFirst = false;

			svc.setUpdateTime(now);
			svc.save(conn);
			conn.commit();

			// Example: a row value of 4 while nProcesses is 2 gives 4; a later row value of 1
			// leaves it at 4.
			if (svc.getProcesses() > nProcesses) {nProcesses = svc.getProcesses();}

			Debug.getInstance().log("Max number of processes: " + nProcesses);
			if ((alProcesses == null) || alProcesses.isEmpty()) {
				Debug.getInstance().log("  No jobs running");
			} else {
				for (ServiceLauncher sl : alProcesses) {
					Debug.getInstance().log("  Running " + sl.toString());
				}
			}
		}
		long nEnd = System.currentTimeMillis();
		long nTime = nEnd - nStart;
	}
	/**
	 * Returns null when the scheduler has no job. For a chosen job it clears old cycles, opens a
	 * new cycle, marks the job Setup and commits before building the launcher, so the cycle is
	 * committed before any child is started.
	 */
	ServiceLauncher getNextJobToRun() throws Exception {
		ServiceLauncher sl = null;
		long nStart = System.currentTimeMillis();
		try (Connection conn = db.connect()) {
			SystemIntalizer.postDatabaseConnect(conn);
			SystemIntalizer.prepareCaches(conn);
			try (Statement stmt = conn.createStatement()) {stmt.execute("UPDATE BATCH_JOB SET CurrentState=CurrentState");}
			// Rewrites DELAY=10 and DELAY=15 time patterns to DELAY=30 before each pick.
			try (Statement stmt = conn.createStatement()) {stmt.execute("UPDATE BATCH_JOB SET TimePattern = 'DELAY=30' WHERE TimePattern = 'DELAY=10' OR TimePattern = 'DELAY=15' ");}
			BATCH_JOB jobRun = scheduler.getNextJob(conn);
			if (jobRun != null) {
				jobRun.cleanupCycles(conn);
				BATCH_CYCLE cycle = jobRun.newCycle(conn);
				jobRun.setCurrentState("Setup");
				jobRun.save(conn);
				sl = new ServiceLauncher(db, jobRun, cycle);
			}
			conn.commit();
		}
		return sl;
	}
}
