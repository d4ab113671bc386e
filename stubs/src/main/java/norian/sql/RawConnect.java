/*
 * Replacement written from this project's callers: the login screens' way to open a connection
 * and to tell the kind of one; the work is done by norian.sql.raw.RawConnect.
 */
package norian.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class RawConnect
{
	static RawConnect one = new RawConnect();

	public static RawConnect getInstance()
	{
		return one;
	}

	public String[] getAvailable()
	{
		return norian.sql.raw.RawConnect.getInstance().getAvailable();
	}

	public boolean isType(String strKind, Connection conn)
	{
		return norian.sql.raw.RawConnect.getInstance().isType(strKind, conn);
	}

	/** A new connection; a failed login throws, so the login screens show why. */
	public Connection tryConnect(String strKind, String strServer, String strPort, String strUser, String strPassword, RawConnect_options options)
			throws SQLException
	{
		return norian.sql.raw.RawConnect.getInstance().connect(strKind, strServer, strPort, strUser, strPassword, options);
	}

	public static String getLastServerKind()
	{
		return norian.sql.raw.RawConnect.getInstance().getLastServerKind();
	}

	public static String getLastServer()
	{
		return norian.sql.raw.RawConnect.getInstance().getLastServer();
	}

	public static String getLastPort()
	{
		return norian.sql.raw.RawConnect.getInstance().getLastPort();
	}

	public static String getLastUser()
	{
		return norian.sql.raw.RawConnect.getInstance().getLastUser();
	}

	public static String getLastPassword()
	{
		return norian.sql.raw.RawConnect.getInstance().getLastPassword();
	}
}
