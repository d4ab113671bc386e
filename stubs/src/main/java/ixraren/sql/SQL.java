/*
 * Replacement written from this project's callers: one-value queries (the first column of the
 * first row, or of every row), hex literals for bytes, and forcing other sessions off before a
 * schema upgrade.
 */
package ixraren.sql;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

public class SQL
{
	/** The first column of the first row as int; 0 when there is no row or it is NULL. */
	public static int getInt(Connection conn, String strQuery) throws SQLException
	{
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			return res.next() ? res.getInt(1) : 0;
		}
	}

	/** The first column of the first row as double; 0 when there is no row or it is NULL. */
	public static double getDouble(Connection conn, String strQuery) throws SQLException
	{
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			return res.next() ? res.getDouble(1) : 0;
		}
	}

	/** The first column of the first row; ZERO when there is no row or it is NULL. */
	public static BigDecimal getBigDecimal(Connection conn, String strQuery) throws SQLException
	{
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			BigDecimal bd = res.next() ? res.getBigDecimal(1) : null;
			return bd == null ? BigDecimal.ZERO : bd;
		}
	}

	/** The first column of the first row, right-trimmed; null when there is no row. */
	public static String getString(Connection conn, String strQuery) throws SQLException
	{
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			return res.next() ? ixraren.util.StringExtras.rtrim(res.getString(1)) : null;
		}
	}

	/** The first column of the first row; null when there is no row or it is NULL. */
	public static Date getDate(Connection conn, String strQuery) throws SQLException
	{
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			Timestamp ts = res.next() ? res.getTimestamp(1) : null;
			return ts == null ? null : new Date(ts.getTime());
		}
	}

	/** The first column of every row, right-trimmed. */
	public static String[] getStringArray(Connection conn, String strQuery) throws SQLException
	{
		ArrayList<String> al = new ArrayList<>();
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			while (res.next())
				al.add(ixraren.util.StringExtras.rtrim(res.getString(1)));
		}
		return al.toArray(new String[al.size()]);
	}

	/** A LIKE pattern that finds the words anywhere: "12 34" gives "%12%34%". */
	public static String percentAll(String str)
	{
		if (str == null)
			return "%";
		return "%" + str.trim().replaceAll("\\s+", "%") + "%";
	}

	/** Bytes as a hex literal 0x0A1B... */
	public static String toHex(byte[] ab)
	{
		StringBuilder sb = new StringBuilder(2 + ab.length * 2);
		sb.append("0x");
		for (byte b : ab)
			sb.append(String.format("%02X", b & 0xFF));
		return sb.toString();
	}

	/** Bytes as a quoted hex literal X'0A1B...'. */
	public static String toJDSHex(byte[] ab)
	{
		return "X'" + toHex(ab).substring(2) + "'";
	}

	/** Ends the other sessions of this database (as far as the login may); errors are ignored. */
	public static void disconnectOtherUsers(Connection conn)
	{
		norian.sql.raw.RawConnect raw = norian.sql.raw.RawConnect.getInstance();
		String strQuery = null;
		if (raw.isType("PostgreSQL", conn))
			strQuery = "SELECT pg_terminate_backend(pid) FROM pg_stat_activity WHERE datname = current_database() AND pid <> pg_backend_pid()";
		if (raw.isType("Sybase", conn))
		{
			try (Statement stmt = conn.createStatement();
					ResultSet res = stmt.executeQuery("SELECT Number FROM sa_conn_info() WHERE Number <> CONNECTION_PROPERTY('Number')"))
			{
				ArrayList<String> al = new ArrayList<>();
				while (res.next())
					al.add(res.getString(1));
				for (String str : al)
					stmt.execute("DROP CONNECTION " + str);
			}
			catch (SQLException ex)
			{
			}
		}
		if (strQuery == null)
			return;
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		catch (SQLException ex)
		{
		}
	}
}
