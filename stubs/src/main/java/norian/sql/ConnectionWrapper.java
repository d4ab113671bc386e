/*
 * Replacement written from this project's callers: a java.sql.Connection that hands every call
 * on to another connection (conn()); the base of the pool's, the reconnecting and the debug
 * connections.
 */
package norian.sql;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public abstract class ConnectionWrapper implements java.sql.Connection
{
	/** The connection the calls go to. */
	protected abstract java.sql.Connection conn() throws SQLException;

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		if (iface.isInstance(this))
			return iface.cast(this);
		return conn().unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return iface.isInstance(this) || conn().isWrapperFor(iface);
	}

	@Override
	public Statement createStatement() throws SQLException
	{
		return conn().createStatement();
	}

	@Override
	public PreparedStatement prepareStatement(String a0) throws SQLException
	{
		return conn().prepareStatement(a0);
	}

	@Override
	public CallableStatement prepareCall(String a0) throws SQLException
	{
		return conn().prepareCall(a0);
	}

	@Override
	public String nativeSQL(String a0) throws SQLException
	{
		return conn().nativeSQL(a0);
	}

	@Override
	public void setAutoCommit(boolean a0) throws SQLException
	{
		conn().setAutoCommit(a0);
	}

	@Override
	public boolean getAutoCommit() throws SQLException
	{
		return conn().getAutoCommit();
	}

	@Override
	public void commit() throws SQLException
	{
		conn().commit();
	}

	@Override
	public void rollback() throws SQLException
	{
		conn().rollback();
	}

	@Override
	public void close() throws SQLException
	{
		conn().close();
	}

	@Override
	public boolean isClosed() throws SQLException
	{
		return conn().isClosed();
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException
	{
		return conn().getMetaData();
	}

	@Override
	public void setReadOnly(boolean a0) throws SQLException
	{
		conn().setReadOnly(a0);
	}

	@Override
	public boolean isReadOnly() throws SQLException
	{
		return conn().isReadOnly();
	}

	@Override
	public void setCatalog(String a0) throws SQLException
	{
		conn().setCatalog(a0);
	}

	@Override
	public String getCatalog() throws SQLException
	{
		return conn().getCatalog();
	}

	@Override
	public void setTransactionIsolation(int a0) throws SQLException
	{
		conn().setTransactionIsolation(a0);
	}

	@Override
	public int getTransactionIsolation() throws SQLException
	{
		return conn().getTransactionIsolation();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException
	{
		return conn().getWarnings();
	}

	@Override
	public void clearWarnings() throws SQLException
	{
		conn().clearWarnings();
	}

	@Override
	public Statement createStatement(int a0, int a1) throws SQLException
	{
		return conn().createStatement(a0, a1);
	}

	@Override
	public PreparedStatement prepareStatement(String a0, int a1, int a2) throws SQLException
	{
		return conn().prepareStatement(a0, a1, a2);
	}

	@Override
	public CallableStatement prepareCall(String a0, int a1, int a2) throws SQLException
	{
		return conn().prepareCall(a0, a1, a2);
	}

	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException
	{
		return conn().getTypeMap();
	}

	@Override
	public void setTypeMap(Map<String, Class<?>> a0) throws SQLException
	{
		conn().setTypeMap(a0);
	}

	@Override
	public void setHoldability(int a0) throws SQLException
	{
		conn().setHoldability(a0);
	}

	@Override
	public int getHoldability() throws SQLException
	{
		return conn().getHoldability();
	}

	@Override
	public Savepoint setSavepoint() throws SQLException
	{
		return conn().setSavepoint();
	}

	@Override
	public Savepoint setSavepoint(String a0) throws SQLException
	{
		return conn().setSavepoint(a0);
	}

	@Override
	public void rollback(Savepoint a0) throws SQLException
	{
		conn().rollback(a0);
	}

	@Override
	public void releaseSavepoint(Savepoint a0) throws SQLException
	{
		conn().releaseSavepoint(a0);
	}

	@Override
	public Statement createStatement(int a0, int a1, int a2) throws SQLException
	{
		return conn().createStatement(a0, a1, a2);
	}

	@Override
	public PreparedStatement prepareStatement(String a0, int a1, int a2, int a3) throws SQLException
	{
		return conn().prepareStatement(a0, a1, a2, a3);
	}

	@Override
	public CallableStatement prepareCall(String a0, int a1, int a2, int a3) throws SQLException
	{
		return conn().prepareCall(a0, a1, a2, a3);
	}

	@Override
	public PreparedStatement prepareStatement(String a0, int a1) throws SQLException
	{
		return conn().prepareStatement(a0, a1);
	}

	@Override
	public PreparedStatement prepareStatement(String a0, int[] a1) throws SQLException
	{
		return conn().prepareStatement(a0, a1);
	}

	@Override
	public PreparedStatement prepareStatement(String a0, String[] a1) throws SQLException
	{
		return conn().prepareStatement(a0, a1);
	}

	@Override
	public Clob createClob() throws SQLException
	{
		return conn().createClob();
	}

	@Override
	public Blob createBlob() throws SQLException
	{
		return conn().createBlob();
	}

	@Override
	public NClob createNClob() throws SQLException
	{
		return conn().createNClob();
	}

	@Override
	public SQLXML createSQLXML() throws SQLException
	{
		return conn().createSQLXML();
	}

	@Override
	public boolean isValid(int a0) throws SQLException
	{
		return conn().isValid(a0);
	}

	@Override
	public void setClientInfo(String a0, String a1) throws SQLClientInfoException
	{
		try
		{
			conn().setClientInfo(a0, a1);
		}
		catch (SQLClientInfoException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new SQLClientInfoException(ex.getMessage(), null, ex);
		}
	}

	@Override
	public void setClientInfo(Properties a0) throws SQLClientInfoException
	{
		try
		{
			conn().setClientInfo(a0);
		}
		catch (SQLClientInfoException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new SQLClientInfoException(ex.getMessage(), null, ex);
		}
	}

	@Override
	public String getClientInfo(String a0) throws SQLException
	{
		return conn().getClientInfo(a0);
	}

	@Override
	public Properties getClientInfo() throws SQLException
	{
		return conn().getClientInfo();
	}

	@Override
	public Array createArrayOf(String a0, Object[] a1) throws SQLException
	{
		return conn().createArrayOf(a0, a1);
	}

	@Override
	public Struct createStruct(String a0, Object[] a1) throws SQLException
	{
		return conn().createStruct(a0, a1);
	}

	@Override
	public void setSchema(String a0) throws SQLException
	{
		conn().setSchema(a0);
	}

	@Override
	public String getSchema() throws SQLException
	{
		return conn().getSchema();
	}

	@Override
	public void abort(Executor a0) throws SQLException
	{
		conn().abort(a0);
	}

	@Override
	public void setNetworkTimeout(Executor a0, int a1) throws SQLException
	{
		conn().setNetworkTimeout(a0, a1);
	}

	@Override
	public int getNetworkTimeout() throws SQLException
	{
		return conn().getNetworkTimeout();
	}
}
