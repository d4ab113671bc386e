/*
 * Replacement written from this project's callers: the older static login helper. The strL*
 * fields hold the last successful login (set by norian.sql.raw.RawConnect on every connect).
 */
package ixraren.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class RawConnect
{
	public static String strLServerKind;
	public static String strLServer;
	public static String strLPort;
	public static String strLUser;
	public static String strLPassword;

	static RawConnect one = new RawConnect();

	public static RawConnect getInstance()
	{
		return one;
	}

	public boolean isType(String strKind, Connection conn)
	{
		return norian.sql.raw.RawConnect.getInstance().isType(strKind, conn);
	}

	/** The statement a new Sybase (SQL Anywhere) connection runs first. */
	public static void setASAAuthenticate(String str)
	{
		norian.sql.raw.RawConnect.getInstance().setConnectAutoQuery(str);
	}

	/** A new connection, or null when the login fails. */
	public static Connection tryLogin(String strKind, String strServer, String strPort, String strUser, String strPassword, norian.sql.RawConnect_options options)
	{
		try
		{
			return norian.sql.raw.RawConnect.getInstance().connect(strKind, strServer, strPort, strUser, strPassword, options);
		}
		catch (SQLException ex)
		{
			System.err.println("Login failed (" + strKind + " " + strServer + ":" + strPort + "): " + ex.getMessage());
			return null;
		}
	}

	public static boolean isSybase(Connection conn)
	{
		return norian.sql.raw.RawConnect.getInstance().isType("Sybase", conn);
	}

	public static boolean isMSSQL(Connection conn)
	{
		return norian.sql.raw.RawConnect.getInstance().isType("SQLServer", conn);
	}

	public static String getLastServerKind()
	{
		return strLServerKind;
	}

	public static String getLastServer()
	{
		return strLServer;
	}

	public static String getLastPort()
	{
		return strLPort;
	}

	public static String getLastUser()
	{
		return strLUser;
	}

	public static String getLastPassword()
	{
		return strLPassword;
	}
}
