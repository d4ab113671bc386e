/*
 * Replacement written from this project's callers: opens JDBC connections by database kind
 * (PostgreSQL, SQLServer, Oracle, Sybase) and tells the kind of an open connection. The last
 * successful login is remembered for the pool, the about box and launched batch jobs.
 */
package norian.sql.raw;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;

import norian.sql.RawConnect_options;

public class RawConnect
{
	static RawConnect one = new RawConnect();

	/** Kinds offered in the login screens; the first is the default. */
	static final String[] KINDS = { "PostgreSQL", "SQLServer", "Oracle", "Sybase" };

	/** Statement run on each new Sybase (SQL Anywhere) connection, e.g. its authentication option. */
	String strConnectAutoQuery = null;

	/** Kind of each connection seen, so isType asks the driver only once. */
	final Map<Connection, String> mapKinds = Collections.synchronizedMap(new WeakHashMap<>());

	String strLastKind, strLastServer, strLastPort, strLastUser, strLastPassword;

	public static RawConnect getInstance()
	{
		return one;
	}

	public void setConnectAutoQuery(String str)
	{
		strConnectAutoQuery = str;
	}

	public String[] getAvailable()
	{
		return KINDS.clone();
	}

	/** The kind written the way the callers spell it, from the names people put in preferences. */
	public static String normalizeKind(String strKind)
	{
		if (strKind == null)
			return "PostgreSQL";
		String str = strKind.trim().toUpperCase();
		if (str.startsWith("POSTGRES") || str.equals("PG") || str.equals("PGSQL"))
			return "PostgreSQL";
		if (str.equals("SQLSERVER") || str.equals("MSSQL") || str.startsWith("MICROSOFT"))
			return "SQLServer";
		if (str.startsWith("ORACLE"))
			return "Oracle";
		if (str.startsWith("SYBASE") || str.startsWith("ASA") || str.contains("ANYWHERE") || str.startsWith("ADAPTIVE"))
			return "Sybase";
		return strKind.trim();
	}

	/** The JDBC URL of a kind; an empty port takes the kind's usual one, an empty server localhost. */
	public static String getURL(String strKind, String strServer, String strPort, RawConnect_options options)
	{
		strKind = normalizeKind(strKind);
		if (strServer == null || strServer.trim().length() == 0)
			strServer = "localhost";
		strServer = strServer.trim();
		boolean bNoPort = strPort == null || strPort.trim().length() == 0;
		// "server/database" names the database; without one the server's default for the user
		String strDatabase = null;
		int nSlash = strServer.indexOf('/');
		if (nSlash > 0)
		{
			strDatabase = strServer.substring(nSlash + 1);
			strServer = strServer.substring(0, nSlash);
		}
		switch (strKind)
		{
			case "PostgreSQL":
				// text parameters go untyped, so the server converts them to the column's type as
				// the other kinds do (a setString into an INT column)
				return "jdbc:postgresql://" + strServer + ":" + (bNoPort ? "5432" : strPort.trim()) + "/" + (strDatabase == null ? "" : strDatabase) + "?stringtype=unspecified";
			case "SQLServer":
				return "jdbc:sqlserver://" + strServer + ":" + (bNoPort ? "1433" : strPort.trim()) + (strDatabase == null ? "" : ";databaseName=" + strDatabase) + ";encrypt=false";
			case "Oracle":
				return "jdbc:oracle:thin:@//" + strServer + ":" + (bNoPort ? "1521" : strPort.trim()) + "/" + (strDatabase == null ? "XE" : strDatabase);
			default:
				return "jdbc:jtds:sybase://" + strServer + ":" + (bNoPort ? "2638" : strPort.trim()) + (strDatabase == null ? "" : "/" + strDatabase);
		}
	}

	static final String[][] DRIVERS = { { "PostgreSQL", "org.postgresql.Driver" }, { "SQLServer", "com.microsoft.sqlserver.jdbc.SQLServerDriver" },
			{ "Oracle", "oracle.jdbc.OracleDriver" }, { "Sybase", "net.sourceforge.jtds.jdbc.Driver" } };

	/** Opens a new connection (auto-commit off) and remembers the login as the last one. */
	public Connection connect(String strKind, String strServer, String strPort, String strUser, String strPassword, RawConnect_options options)
			throws SQLException
	{
		strKind = normalizeKind(strKind);
		for (String[] astr : DRIVERS)
		{
			if (astr[0].equals(strKind))
			{
				try
				{
					Class.forName(astr[1]);
				}
				catch (ClassNotFoundException ex)
				{
					throw new SQLException("No JDBC driver for " + strKind + " (" + astr[1] + ")");
				}
			}
		}
		Properties props = new Properties();
		if (strUser != null)
			props.setProperty("user", strUser);
		if (strPassword != null)
			props.setProperty("password", plainPassword(strPassword));
		if (options != null && options.getApplicationName() != null)
		{
			if (strKind.equals("PostgreSQL"))
				props.setProperty("ApplicationName", options.getApplicationName());
			else if (strKind.equals("SQLServer"))
				props.setProperty("applicationName", options.getApplicationName());
			else if (strKind.equals("Sybase"))
				props.setProperty("appName", options.getApplicationName());
		}
		// a failed statement undoes only itself, as on the other kinds; PostgreSQL would otherwise
		// refuse every later statement of the transaction
		if (strKind.equals("PostgreSQL"))
			props.setProperty("autosave", "always");
		Connection conn = DriverManager.getConnection(getURL(strKind, strServer, strPort, options), props);
		conn.setAutoCommit(false);
		mapKinds.put(conn, strKind);
		if (strKind.equals("Sybase") && strConnectAutoQuery != null && strConnectAutoQuery.trim().length() > 0)
		{
			try (Statement stmt = conn.createStatement())
			{
				stmt.execute(strConnectAutoQuery);
			}
			catch (SQLException ex)
			{
				// the option is only known to some server versions
			}
		}
		rememberLogin(strKind, strServer, strPort, strUser, strPassword);
		return conn;
	}

	/** A password in the "$$" form the login screens store (BasicTableEncryption, key 17) decoded. */
	static String plainPassword(String strPassword) throws SQLException
	{
		if (!strPassword.startsWith("$$"))
			return strPassword;
		try
		{
			return new norian.util.BasicTableEncryption(17).decrypt(strPassword.substring(2));
		}
		catch (Exception ex)
		{
			throw new SQLException("Can not read the stored password: " + ex.getMessage(), ex);
		}
	}

	void rememberLogin(String strKind, String strServer, String strPort, String strUser, String strPassword)
	{
		strLastKind = strKind;
		strLastServer = strServer;
		strLastPort = strPort;
		strLastUser = strUser;
		strLastPassword = strPassword;
		ixraren.sql.RawConnect.strLServerKind = strKind;
		ixraren.sql.RawConnect.strLServer = strServer;
		ixraren.sql.RawConnect.strLPort = strPort;
		ixraren.sql.RawConnect.strLUser = strUser;
		ixraren.sql.RawConnect.strLPassword = strPassword;
	}

	/** The kind of an open connection (one of getAvailable), from the driver's product name. */
	public String getKind(Connection conn)
	{
		if (conn == null)
			return strLastKind == null ? "PostgreSQL" : strLastKind;
		String strKind = mapKinds.get(conn);
		if (strKind != null)
			return strKind;
		try
		{
			DatabaseMetaData md = conn.getMetaData();
			String strProduct = md.getDatabaseProductName();
			strKind = normalizeKind(strProduct);
			if (strProduct != null && strProduct.toUpperCase().contains("SQL SERVER"))
				strKind = "SQLServer";
		}
		catch (SQLException ex)
		{
			return strLastKind == null ? "PostgreSQL" : strLastKind;
		}
		mapKinds.put(conn, strKind);
		return strKind;
	}

	/** True when the connection is of the kind (names as getAvailable gives them, any case). */
	public boolean isType(String strKind, Connection conn)
	{
		return normalizeKind(strKind).equalsIgnoreCase(getKind(conn));
	}

	public String getLastServerKind()
	{
		return strLastKind;
	}

	public String getLastServer()
	{
		return strLastServer;
	}

	public String getLastPort()
	{
		return strLastPort;
	}

	public String getLastUser()
	{
		return strLastUser;
	}

	public String getLastPassword()
	{
		return strLastPassword;
	}
}
