package ingen.oasis.batch.service;

import ingen.oasis.batch.data.BATCH_SERVICE;
import ingen.oasis.core.jvm.ProcessCreator;

import ixraren.chs.DBLogin;
import ixraren.util.Preferences;

import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.SQLException;

import norian.io.TieInputStreamToOutputStream;
import norian.sql.ConnectionPool;
import norian.util.BasicTableEncryption;
import norian.util.Debug;

/**
 * Starts and stops the batch service process for this workstation. getInstance gives one shared
 * instance, so the try count and the process handle are kept for the whole JVM.
 */
public class ServiceManager
{
	static ServiceManager one = null;
	Process proc = null;
	int nTryCount = 0;

	/**
	 * returns the singleton instance of ServiceManager, creating it on first use.
	 */
	public static ServiceManager getInstance()
	{
		if (one == null)
		{
			one = new ServiceManager();
		}
		return(one);
	}

	/**
	 * stops the batch service on the local workstation.
	 */
	public void stopService(final Connection conn) throws Exception
	{
		// get our IP address
		final InetAddress ia = InetAddress.getLocalHost();

		// The service record is keyed by this machine's host address. If no record matches,
		// nothing is changed or committed.
		final BATCH_SERVICE svc = BATCH_SERVICE.getServiceByIPAddress(conn, ia.getHostAddress());
		if (svc != null)
		{
			svc.doShutdown();
			svc.save(conn);
			// The commit goes through the caller's connection, so any other pending work on that
			// connection is committed with it.
			conn.commit();
		}
	}

	/**
	 * starts the batch service process on the local workstation if it's not already running.
	 */
	public synchronized void startService(final Connection conn, final String strURL) throws Exception
	{
		// if we've tried more than 10 times already then just get out
		if (nTryCount > 10)
		{
			// nTryCount only grows when exec returns null, so after 11 such failures every later
			// call returns here.
			return;
		}

		// if we're web based don't even try to start the local process
		if (DBLogin.isWEB())
		{
			return;
		}

		// if we see the process and it's alive then just get out
		if ((proc != null) && (isProcessAlive()))
		{
			return;
		}

		// if the sync_active is set to false that's a signal to smash this process
		if (!Preferences.get("CS_SYNC_ACTIVE", true))
		{
			System.out.println("Disabling BATCH (and cloud sync) service for this workstation.");
			return;
		}

		boolean bRun = false;

		// get our IP address
		final InetAddress ia = InetAddress.getLocalHost();

		// get service based on IP address
		BATCH_SERVICE svc = null;
		try
		{
			svc = BATCH_SERVICE.getServiceByIPAddress(conn, ia.getHostAddress());
			if (svc == null)
			{
				bRun = true;
			}

			// bRun ends up true whenever the lookup did not throw, whether or not a record was
			// found. Only an SQLException leaves it false.
			bRun = true;
		}
		catch (SQLException ex)
		{
			Debug.getInstance().log(ex);
		}

		// only run if the service lookup didn't fail
		if (bRun)
		{
			// if we cant see it, or if it's not running
			if ((proc == null) || (!isProcessAlive()))
			{
				// mark the service as started
				if (svc != null)
				{
					// The record is marked started and committed before the process is launched,
					// so it stays marked even if the exec below fails.
					svc.doStartup();
					svc.save(conn);
					conn.commit();
				}

				// start the service (process) if need be
				final ProcessCreator pc = new ProcessCreator(OASISBatchService.class.getName());

				// add the arguments - if we're running off db then pass that connection info through
				if (DBLogin.getConnectionPool() != null)
				{
					// Arguments go in as name/value pairs. Without a connection pool, no database
					// arguments and no url are passed.
					final ConnectionPool pool = DBLogin.getConnectionPool();
					pc.addArgument("DBKind");
					pc.addArgument(pool.getDBKind());
					pc.addArgument("DBServer");
					pc.addArgument(pool.getDBServer());
					pc.addArgument("DBPort");
					pc.addArgument(pool.getDBPort());
					pc.addArgument("DBUser");
					pc.addArgument(pool.getDBUser());

					String strPassword = pool.getDBPass();
					// A "$$" prefix marks a password that is already encoded. Plain text is
					// encoded with BasicTableEncryption and prefixed, so the other side always
					// gets the encoded form.
					if (!strPassword.startsWith("$$"))
					{
						// important: if the password is not encoded then we must encode the text before
						// we pass it on - because on the other side we will decrypt it. it
						// must be encoded
						final BasicTableEncryption bte = new BasicTableEncryption(0x11);
						strPassword = "$$" + bte.encrypt(strPassword);
					}
					pc.addEnvironment(Database.ENV_DBPASSWORD, strPassword);

					pc.addArgument("DBDebug");
					// Speed-only is checked first, so it wins when both debug flags are set.
					if (pool.isDebugSpeedOnly())
					{
						pc.addArgument("S");
					}
					else if (pool.isDebug())
					{
						pc.addArgument("Y");
					}
					else
					{
						pc.addArgument("N");
					}

					// if there is a url pass that along to the process
					if (strURL != null)
					{
						pc.addArgument("-url");
						pc.addArgument(strURL);
					}
				}

				// exec the process and if it's started, tie its output streams to ours
				try
				{
					proc = pc.exec();
					if (proc == null)
					{
						// Only a null process counts as a failed try. An IOException is logged but
						// not counted.
						nTryCount++;

						System.out.println("**** OASISBatchService not started ****");
					}
					else
					{
						// Both streams are drained into System.out, stderr included, so the child
						// is not left blocked on a full output pipe.
						final TieInputStreamToOutputStream tieStdOut = new TieInputStreamToOutputStream(proc.getInputStream(), System.out);
						tieStdOut.start();

						// open up the standard err of the process
						final TieInputStreamToOutputStream tieStdErr = new TieInputStreamToOutputStream(proc.getErrorStream(), System.out);
						tieStdErr.start();
					}
				}
				catch (IOException ex)
				{
					Debug.getInstance().log(ex);
				}
			}
		}
	}

	/**
	 * returns true if the process is running.
	 */
	public boolean isProcessAlive()
	{
		// to see if the process is running we call exitValue() - if it throws an illegal state
		// then the process is STILL running
		try
		{
			// exitValue throws while the process is still running, and any exception is read as
			// alive. A null proc also lands there, which is why callers check proc first.
			proc.exitValue();
			return(false);
		}
		catch(Exception ex)
		{
			return(true);
		}
	}

}
