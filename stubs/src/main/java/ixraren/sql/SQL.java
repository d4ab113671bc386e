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
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

public class SQL
{
	/**
	 * A savepoint before a query whose failure is caught here, so that on PostgreSQL (where an
	 * error aborts the whole transaction) the transaction can go on; null where none is needed.
	 */
	static Savepoint mark(Connection conn)
	{
		try
		{
			if (!conn.getAutoCommit() && norian.sql.raw.RawConnect.getInstance().isType("PostgreSQL", conn))
				return conn.setSavepoint();
		}
		catch (SQLException ex)
		{
		}
		return null;
	}

	static void undo(Connection conn, Savepoint sp)
	{
		if (sp == null)
			return;
		try
		{
			conn.rollback(sp);
		}
		catch (SQLException ex)
		{
		}
	}

	static void release(Connection conn, Savepoint sp)
	{
		if (sp == null)
			return;
		try
		{
			conn.releaseSavepoint(sp);
		}
		catch (SQLException ex)
		{
		}
	}

	/**
	 * The first column of the first row as int; 0 when there is no row, it is NULL or the query
	 * fails (the error is logged).
	 */
	public static int getInt(Connection conn, String strQuery)
	{
		Savepoint sp = mark(conn);
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			int n = res.next() ? res.getInt(1) : 0;
			release(conn, sp);
			return n;
		}
		catch (SQLException ex)
		{
			undo(conn, sp);
			System.err.println("SQL.getInt: " + ex.getMessage() + "\n" + strQuery);
			return 0;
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

	/**
	 * The first column of the first row; ZERO when there is no row or it is NULL, or when the query
	 * fails (the error is logged).
	 */
	public static BigDecimal getBigDecimal(Connection conn, String strQuery)
	{
		Savepoint sp = mark(conn);
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			BigDecimal bd = res.next() ? res.getBigDecimal(1) : null;
			release(conn, sp);
			return bd == null ? BigDecimal.ZERO : bd;
		}
		catch (SQLException ex)
		{
			undo(conn, sp);
			System.err.println("SQL.getBigDecimal: " + ex.getMessage() + "\n" + strQuery);
			return BigDecimal.ZERO;
		}
	}

	/**
	 * The first column of the first row, right-trimmed; null when there is no row or the query
	 * fails (the error is logged).
	 */
	public static String getString(Connection conn, String strQuery)
	{
		Savepoint sp = mark(conn);
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			String str = res.next() ? ixraren.util.StringExtras.rtrim(res.getString(1)) : null;
			release(conn, sp);
			return str;
		}
		catch (SQLException ex)
		{
			undo(conn, sp);
			System.err.println("SQL.getString: " + ex.getMessage() + "\n" + strQuery);
			return null;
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

	/** The first column of every row, right-trimmed; empty when the query fails (the error is logged). */
	public static String[] getStringArray(Connection conn, String strQuery)
	{
		ArrayList<String> al = new ArrayList<>();
		Savepoint sp = mark(conn);
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			while (res.next())
				al.add(ixraren.util.StringExtras.rtrim(res.getString(1)));
			release(conn, sp);
		}
		catch (SQLException ex)
		{
			undo(conn, sp);
			System.err.println("SQL.getStringArray: " + ex.getMessage() + "\n" + strQuery);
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
		Savepoint sp = mark(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
			release(conn, sp);
		}
		catch (SQLException ex)
		{
			undo(conn, sp);
		}
	}
}
