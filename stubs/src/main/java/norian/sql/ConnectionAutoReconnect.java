/*
 * Replacement written from this project's callers: a connection that opens itself again when
 * the server connection was lost. Before it is used after a quiet spell the test query is run;
 * when that fails, a new connection is opened with the same login (work not committed on the old
 * one is gone with it).
 */
package norian.sql;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.raw.RawConnect;

public class ConnectionAutoReconnect extends ConnectionWrapper
{
	/** A connection used within this many milliseconds is taken as alive. */
	static final long QUIET_MS = 30000;

	final String strKind, strServer, strPort, strUser, strPassword, strTestQuery;
	final RawConnect_options options;
	java.sql.Connection conn;
	long lLastUse;
	boolean bClosed = false;
	final ArrayList<ConnectionListener> alListeners = new ArrayList<>();

	public ConnectionAutoReconnect(String strKind, String strServer, String strPort, String strUser, String strPassword, String strTestQuery,
			RawConnect_options options) throws SQLException
	{
		this.strKind = strKind;
		this.strServer = strServer;
		this.strPort = strPort;
		this.strUser = strUser;
		this.strPassword = strPassword;
		this.strTestQuery = strTestQuery;
		this.options = options;
		conn = RawConnect.getInstance().connect(strKind, strServer, strPort, strUser, strPassword, options);
		lLastUse = System.currentTimeMillis();
	}

	public void addConnectionListener(ConnectionListener l)
	{
		alListeners.add(l);
	}

	/** The underlying connection, opened again first when it was lost. */
	@Override
	protected synchronized java.sql.Connection conn() throws SQLException
	{
		if (bClosed)
			return conn;
		long lNow = System.currentTimeMillis();
		if (lNow - lLastUse > QUIET_MS && !isAlive())
		{
			for (ConnectionListener l : alListeners)
				l.action(ConnectionListener.RECONNECTING, this);
			try
			{
				conn.close();
			}
			catch (SQLException ex)
			{
			}
			conn = RawConnect.getInstance().connect(strKind, strServer, strPort, strUser, strPassword, options);
		}
		lLastUse = lNow;
		return conn;
	}

	boolean isAlive()
	{
		Savepoint sp = null;
		try
		{
			if (conn.isClosed())
				return false;
			if (strTestQuery == null || strTestQuery.length() == 0)
				return conn.isValid(10);
			// on PostgreSQL a failed query would abort the caller's transaction
			if (!conn.getAutoCommit() && RawConnect.getInstance().isType("PostgreSQL", conn))
				sp = conn.setSavepoint();
			try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strTestQuery))
			{
				res.next();
			}
			if (sp != null)
				conn.releaseSavepoint(sp);
			return true;
		}
		catch (SQLException ex)
		{
			try
			{
				// the test failed, but a connection that still answers is kept
				if (sp != null)
					conn.rollback(sp);
				return conn.isValid(10);
			}
			catch (SQLException ex2)
			{
				return false;
			}
		}
	}

	@Override
	public synchronized void close() throws SQLException
	{
		bClosed = true;
		conn.close();
	}

	@Override
	public boolean isClosed() throws SQLException
	{
		return bClosed || conn.isClosed();
	}
}
