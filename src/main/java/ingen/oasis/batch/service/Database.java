/*
 * Builds JDBC connections from database settings and keeps a small pool of released ones for
 * reuse. The settings come either from named CLI switches or from explicit constructor arguments.
 * connect opens a new auto-reconnecting connection on each call and wraps it in a debug connection
 * when DBDebug asks for one. getAvailable and release share the pool list and are both
 * synchronized: getAvailable hands out pooled connections and release puts them back after a
 * commit.
 */
package ingen.oasis.batch.service;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.sql.ConnectionAutoReconnect;
import norian.sql.RawConnect_options;
import norian.util.CLI;
import norian.util.Debug;
import norian.util.NString;

public class Database
{
	CLI cli;
    /**
     * Pool of released connections, taken from the front by getAvailable and appended by release,
     * both synchronized on this object.
     */
    ArrayList <Connection> alConnections = new ArrayList <Connection> ();
    String strDBKind;
    String strDBServer;
    String strDBPort;
    String strDBUser;
    String strDBPassword;
    /**
     * "Y" or "S" makes connect wrap each new connection in a debug connection, with false or true
     * passed to it; any other value leaves the connection unwrapped.
     */
    String strDBDebug;

	/** The environment variable in which a parent hands a child process its DBPassword. */
	public static final String ENV_DBPASSWORD = "OASIS_DBPASSWORD";

	/**
	 * Settings come from the named CLI switches; without a DBPassword switch the password comes from
	 * ENV_DBPASSWORD. The CLI is kept only so getCLI can hand it on.
	 */
	public Database(CLI cli)
    {
    	this(cli.getNextAfterBasicSwitch("DBKind"),
       		 cli.getNextAfterBasicSwitch("DBServer"),
       		 cli.getNextAfterBasicSwitch("DBPort"),
       		 cli.getNextAfterBasicSwitch("DBUser"),
       		 cli.hasBasicSwitch("DBPassword") ? cli.getNextAfterBasicSwitch("DBPassword") : System.getenv(ENV_DBPASSWORD),
       		 cli.getNextAfterBasicSwitch("DBDebug"));
    	// The CLI is stored after the delegating call because this(...) has to be the first
    	// statement of a constructor.
    	this.cli = cli;
    }

	public String getDBKind() {
		return strDBKind;
	}

	public String getDBUser() {
		return strDBUser;
	}

	/**
	 * Objects built with this constructor have no CLI, so getCLI returns null for them.
	 */
	public Database(String strDBKind,
                    String strDBServer,
                    String strDBPort,
                    String strDBUser,
                    String strDBPassword,
                    String strDBDebug)
    {
		this.strDBKind = strDBKind;
    	this.strDBServer = strDBServer;
    	this.strDBPort = strDBPort;
    	this.strDBUser = strDBUser;
    	this.strDBPassword = strDBPassword;
    	this.strDBDebug = strDBDebug;
    }

	public CLI getCLI()
	{
		return cli;
	}

	/**
	 * Opens a new connection on every call and does not use the pool. It passes the settings and a
	 * test query against CHSC_SOFTWARE to the auto-reconnecting connection.
	 */
	public Connection connect() throws Exception
	{
		RawConnect_options opts = new RawConnect_options();
		opts.setApplicationName("OASIS4-BATCH");
		Connection conn = new ConnectionAutoReconnect(strDBKind,
													  strDBServer,
			                                          strDBPort,
			                                          strDBUser,
			                                          strDBPassword,
			                                          "SELECT Version FROM CHSC_SOFTWARE", // Test Query
			                                          opts);
		if (NString.equals(strDBDebug, "Y"))
		{
			conn = new norian.sql.debug.Connection(conn, false);
		}
		else if (NString.equals(strDBDebug, "S"))
		{
			conn = new norian.sql.debug.Connection(conn, true);
		}
	    return conn;
	}

	/**
	 * With an empty pool a new connection is opened. Otherwise the oldest released connection is
	 * committed first, and if that commit throws, a newly opened connection is returned in its
	 * place.
	 */
	public synchronized Connection getAvailable() throws Exception
	{
		Connection conn;
		if (alConnections.isEmpty())
		{
			conn = connect();
		}
		else
		{
			conn = alConnections.remove(0);
			try
			{
				conn.commit();
			}
			catch (Exception ex)
			{
				conn = connect();
			}
		}
		if (conn == null)
		{
			int i = 10;
		}
		return conn;
	}

	/**
	 * The commit keeps open work from reaching the next getAvailable caller. If the commit fails,
	 * the failure is logged and the connection is not added to the pool, and it is not closed
	 * here.
	 */
	public synchronized void release(Connection conn) throws SQLException
	{
		try
		{
			conn.commit();
			alConnections.add(conn);
		}
		catch (Exception ex)
		{
			Debug.getInstance().log("Wanring - relasing connection: " + ex.toString());
		}
	}

}
