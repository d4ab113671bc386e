/*
 * Replacement written from this project's callers: a connection that logs what it runs. With
 * bSpeedOnly only statements slower than a second and commits are logged, with their time;
 * otherwise every statement text is logged.
 */
package norian.sql.debug;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import norian.sql.ConnectionWrapper;

public class Connection extends ConnectionWrapper
{
	static final long SLOW_MS = 1000;

	final java.sql.Connection conn;
	final boolean bSpeedOnly;

	public Connection(java.sql.Connection conn, boolean bSpeedOnly)
	{
		this.conn = conn;
		this.bSpeedOnly = bSpeedOnly;
	}

	@Override
	protected java.sql.Connection conn()
	{
		return conn;
	}

	void log(String str, long lStart)
	{
		long lMS = System.currentTimeMillis() - lStart;
		if (!bSpeedOnly || lMS >= SLOW_MS)
			System.err.println("SQL " + lMS + "ms: " + str);
	}

	/** The statement with its execute calls timed and logged. */
	<T extends Statement> T watch(final T stmt, Class<T> cls, final String strSQL)
	{
		return cls.cast(Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[] { cls }, new InvocationHandler()
		{
			@Override
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
			{
				boolean bExecute = m.getName().startsWith("execute");
				long lStart = System.currentTimeMillis();
				try
				{
					return m.invoke(stmt, args);
				}
				catch (InvocationTargetException ex)
				{
					throw ex.getCause();
				}
				finally
				{
					if (bExecute)
						log(strSQL != null ? strSQL : args != null && args.length > 0 ? String.valueOf(args[0]) : m.getName(), lStart);
				}
			}
		}));
	}

	@Override
	public Statement createStatement() throws SQLException
	{
		return watch(conn.createStatement(), Statement.class, null);
	}

	@Override
	public Statement createStatement(int a0, int a1) throws SQLException
	{
		return watch(conn.createStatement(a0, a1), Statement.class, null);
	}

	@Override
	public PreparedStatement prepareStatement(String strSQL) throws SQLException
	{
		return watch(conn.prepareStatement(strSQL), PreparedStatement.class, strSQL);
	}

	@Override
	public PreparedStatement prepareStatement(String strSQL, int a1, int a2) throws SQLException
	{
		return watch(conn.prepareStatement(strSQL, a1, a2), PreparedStatement.class, strSQL);
	}

	@Override
	public CallableStatement prepareCall(String strSQL) throws SQLException
	{
		return watch(conn.prepareCall(strSQL), CallableStatement.class, strSQL);
	}

	@Override
	public void commit() throws SQLException
	{
		long lStart = System.currentTimeMillis();
		conn.commit();
		log("COMMIT", lStart);
	}

	@Override
	public void rollback() throws SQLException
	{
		long lStart = System.currentTimeMillis();
		conn.rollback();
		log("ROLLBACK", lStart);
	}
}
