/*
 * Runs one job class on its own thread. It creates an instance, checks that it implements
 * JobExecute, opens a connection and builds a user context. It then boots the application, gives
 * the job an empty temp directory and runs it inside a transaction context. An exception thrown by
 * the job's run is only logged; an exception at any other step is stored so hadException can
 * report it once the thread has ended.
 */
package ingen.oasis.batch.service;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.interapp.jobs.JobData;
import ingen.oasis.interapp.jobs.JobExecute;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserContextAgency;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.Preferences;

import java.io.File;
import java.sql.Connection;

import norian.io.FileName;
import norian.io.TempFile;
import norian.util.CLI;
import norian.util.Debug;
import norian.util.NString;

public class LauncherExecute implements Runnable
{
	Class cl;
	Database db;
	String strUserID;
	JobData data;
	/**
	 * Set only by the outer catch; exceptions thrown by the job's own run are logged but not
	 * stored here.
	 */
	Exception ex = null;

	public LauncherExecute(Class cl, Database db, String strUserID, JobData data)
	{
		this.cl = cl;
		this.db = db;
		this.strUserID = strUserID;
		this.data = data;
	}

	public void run()
	{
		try
		{
			// Class.newInstance needs an accessible no-argument constructor and throws otherwise,
			// which ends up in the outer catch.
			Object o = cl.newInstance();
			if (!(o instanceof JobExecute))
			{
				throw new Exception("Class '" + cl.getName() + "' does not implement interface ingen.oasis.interapp.jobs.JobExecute");
			}
			// Closed by try-with-resources whether the job succeeds or fails.
			try (Connection conn = db.connect();)
			{
				SystemIntalizer.prepareCaches(conn); 
				
				UserContext context;
				if (NString.blank(strUserID))
				{
					// A blank user ID falls back to "OASIS".
					strUserID = "OASIS";
				}
				CHSC_USERS user = CHSC_USERS.getUserAtom(conn, strUserID);
				// An unknown user gets an OASISUserContext on a second connection from db. A known
				// user gets an agency context from the DBLogin pool, built from the same CLI
				// switches and db's password, with DB debug and DB cache turned off.
				if (user == null)
				{
					context = new OASISUserContext(db, db.connect());
				}
				else
				{
					Preferences.set("DBDebug", "N");
					Preferences.set("UseDBCache", "N");
					CLI cli = db.getCLI();
					DBLogin.initPool(cli.getNextAfterBasicSwitch("DBKind"),
				     cli.getNextAfterBasicSwitch("DBServer"),
				     cli.getNextAfterBasicSwitch("DBPort"),
				     cli.getNextAfterBasicSwitch("DBUser"),
				     db.strDBPassword);
					context = new UserContextAgency(DBLogin.getNew2ndConnection(), strUserID, false); 
				}
				BootSequence.boot(context);
				ingen.oasis.core.awi.BootSequence.bootBatch(context);

				JobExecute exe = (JobExecute) o;
				
				SystemIntalizer.setupIdentity(context);
				
				// Setup temp file location
				File file = new File(System.getProperty("java.io.tmpdir"), "OASIS_BATCH");
				file = new File(file, FileName.zapBadCharacters(context.getDBID()));
				file = new File(file, FileName.zapBadCharacters(data.getJobName()));
				if (file.isDirectory())
				{
					Debug.getInstance().log("FOUND OLD TEMP DIRECTORY - Deleting old temp directory: " + file);
					norian.io.File.deleteDirAndLog(file);
				}
				file.mkdirs();
				// Set before the job runs so that TempFile places the job's temp files in this
				// directory.
				TempFile.setTempDirectory(file);
				Debug.getInstance().log("Setting temp directory: " + file);
				try (UserContext contextT = context.startTransaction();)
				{
					exe.run(contextT, data);
				}
				catch (Exception ex)
				{
					Debug.getInstance().log(ex);
				}
				Debug.getInstance().log("Deleting temp directory: " + file);
				norian.io.File.deleteDirAndLog(file);
			}
		}
		catch (Exception ex)
		{
			this.ex = ex;
			Debug.getInstance().log(ex);
		}
	}

	/**
	 * Read by OASISBatchJob after the job thread has finished.
	 */
	public boolean hadException()
	{
		return ex != null;
	}
}
