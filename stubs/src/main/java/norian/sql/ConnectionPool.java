/*
 * Replacement written from this project's callers: the program's pool of database connections.
 * getConnectionWait hands out a free connection (opening a new one while fewer than the maximum
 * are open, else waiting for one to be freed); freeConnection gives it back. Connections open
 * again by themselves when lost if setAutoReconnect gave a test query, and log their SQL when
 * debugging is on.
 */
package norian.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;

import norian.sql.raw.RawConnect;

public class ConnectionPool
{
	final String strDBKind, strDBServer, strDBPort, strDBUser, strDBPass;
	final RawConnect_options options;
	String strAutoReconnect = null;
	boolean bDebug = false;
	boolean bDebugSpeedOnly = false;
	boolean bLimitCommits = false;
	boolean bDBCache = false;
	boolean bLogStackOnRequest = false;
	int nMaxConnections = 10;

	final LinkedList<Connection> llFree = new LinkedList<>();
	final ArrayList<Connection> alAll = new ArrayList<>();
	final ArrayList<ConnectionListener> alListeners = new ArrayList<>();

	public ConnectionPool(String strDBKind, String strDBServer, String strDBPort, String strDBUser, String strDBPass, RawConnect_options options)
	{
		this.strDBKind = strDBKind;
		this.strDBServer = strDBServer;
		this.strDBPort = strDBPort;
		this.strDBUser = strDBUser;
		this.strDBPass = strDBPass;
		this.options = options;
	}

	public String getDBKind()
	{
		return strDBKind;
	}

	public String getDBServer()
	{
		return strDBServer;
	}

	public String getDBPort()
	{
		return strDBPort;
	}

	public String getDBUser()
	{
		return strDBUser;
	}

	public String getDBPass()
	{
		return strDBPass;
	}

	/** "kind server:port user", for messages. */
	public String getServerString()
	{
		return strDBKind + " " + strDBServer + ":" + strDBPort + " " + strDBUser;
	}

	/** Connections made from now on test themselves with this query and open again when lost. */
	public void setAutoReconnect(String strTestQuery)
	{
		strAutoReconnect = strTestQuery;
	}

	public void setDebug(boolean b)
	{
		bDebug = b;
	}

	public boolean isDebug()
	{
		return bDebug;
	}

	public void setDebugSpeedOnly(boolean b)
	{
		bDebugSpeedOnly = b;
	}

	public boolean isDebugSpeedOnly()
	{
		return bDebugSpeedOnly;
	}

	public void setLimitCommits(boolean b)
	{
		bLimitCommits = b;
	}

	public void setDBCache(boolean b)
	{
		bDBCache = b;
	}

	public void setLogStackOnRequest(boolean b)
	{
		bLogStackOnRequest = b;
	}

	public synchronized void setMaxConnections(int n)
	{
		nMaxConnections = Math.max(1, n);
		notifyAll();
	}

	public synchronized void addConnectionListener(ConnectionListener l)
	{
		alListeners.add(l);
	}

	Connection open() throws SQLException
	{
		Connection conn;
		if (strAutoReconnect != null)
		{
			ConnectionAutoReconnect car = new ConnectionAutoReconnect(strDBKind, strDBServer, strDBPort, strDBUser, strDBPass, strAutoReconnect, options);
			for (ConnectionListener l : alListeners)
				car.addConnectionListener(l);
			conn = car;
		}
		else
			conn = RawConnect.getInstance().connect(strDBKind, strDBServer, strDBPort, strDBUser, strDBPass, options);
		if (bDebug)
			conn = new norian.sql.debug.Connection(conn, bDebugSpeedOnly);
		return conn;
	}

	/**
	 * A connection for the caller alone until freeConnection. Waits while all are in use; null
	 * when no connection can be opened.
	 */
	public synchronized Connection getConnectionWait()
	{
		if (bLogStackOnRequest && bDebug && !bDebugSpeedOnly)
			new Throwable("ConnectionPool request").printStackTrace();
		while (true)
		{
			while (!llFree.isEmpty())
			{
				Connection conn = llFree.removeFirst();
				try
				{
					if (!conn.isClosed())
						return conn;
				}
				catch (SQLException ex)
				{
				}
				alAll.remove(conn);
			}
			if (alAll.size() < nMaxConnections)
			{
				try
				{
					Connection conn = open();
					alAll.add(conn);
					return conn;
				}
				catch (SQLException ex)
				{
					System.err.println("ConnectionPool: can not connect to " + getServerString() + ": " + ex.getMessage());
					for (ConnectionListener l : alListeners)
						l.action(ConnectionListener.RECONNECTING, null);
					return null;
				}
			}
			try
			{
				wait(1000);
			}
			catch (InterruptedException ex)
			{
				Thread.currentThread().interrupt();
				return null;
			}
		}
	}

	/** The connection given back (work still open on it is committed); one not of this pool is closed. */
	public synchronized void freeConnection(Connection conn)
	{
		if (conn == null)
			return;
		if (!alAll.contains(conn))
		{
			try
			{
				conn.close();
			}
			catch (SQLException ex)
			{
			}
			return;
		}
		try
		{
			if (conn.isClosed())
			{
				alAll.remove(conn);
				notifyAll();
				return;
			}
			if (!conn.getAutoCommit())
				conn.commit();
		}
		catch (SQLException ex)
		{
			// a broken connection is dropped
			alAll.remove(conn);
			try
			{
				conn.close();
			}
			catch (SQLException ex2)
			{
			}
			notifyAll();
			return;
		}
		if (!llFree.contains(conn))
			llFree.addLast(conn);
		notifyAll();
	}

	/** Closes every connection of the pool. */
	public synchronized void closeAll()
	{
		for (Connection conn : alAll)
		{
			try
			{
				conn.close();
			}
			catch (SQLException ex)
			{
			}
		}
		alAll.clear();
		llFree.clear();
	}
}
