/*
 * Replacement written from this project's callers: SQL text that differs by database kind --
 * literals, LIKE, date parts, concatenation, BLOB length -- and the database's own clock. One
 * instance per kind; getInstance picks it from a connection, getDefault from the last login.
 */
package norian.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import norian.sql.raw.RawConnect;
import norian.sql.raw.kind.OracleQuote;

public class Quote
{
	static final Map<String, Quote> mapKinds = new HashMap<>();

	/** PostgreSQL, SQLServer, Oracle or Sybase. */
	protected final String strKind;

	protected Quote(String strKind)
	{
		this.strKind = strKind;
	}

	public static synchronized Quote getInstance(Connection conn)
	{
		return forKind(RawConnect.getInstance().getKind(conn));
	}

	/** The instance of the kind of the last login (PostgreSQL before any login). */
	public static Quote getDefault()
	{
		return forKind(RawConnect.getInstance().getKind(null));
	}

	static synchronized Quote forKind(String strKind)
	{
		Quote q = mapKinds.get(strKind);
		if (q == null)
		{
			q = strKind.equals("Oracle") ? new OracleQuote() : new Quote(strKind);
			mapKinds.put(strKind, q);
		}
		return q;
	}

	public String getKind()
	{
		return strKind;
	}

	protected boolean is(String str)
	{
		return strKind.equals(str);
	}

	// ----- literals

	public String quote(String str)
	{
		if (str == null)
			return "NULL";
		return "'" + str.replace("'", "''") + "'";
	}

	public String quote(int n)
	{
		return Integer.toString(n);
	}

	public String quote(Date date)
	{
		if (date == null)
			return "NULL";
		String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date);
		if (is("Oracle"))
			return "TIMESTAMP '" + str + "'";
		if (is("PostgreSQL"))
			return "CAST('" + str + "' AS TIMESTAMP)";
		return "'" + str + "'";
	}

	// ----- comparing text

	/** LIKE that ignores case the way the other kinds compare by default. */
	public String getLIKE()
	{
		if (is("PostgreSQL"))
			return " ILIKE ";
		return " LIKE ";
	}

	/** Begins case-insensitive comparing on the connection (Oracle needs a session setting). */
	public void startLiguisticCompare(Connection conn) throws SQLException
	{
	}

	public void endLiguisticCompare(Connection conn) throws SQLException
	{
	}

	public String getConcatenationOperator()
	{
		if (is("SQLServer") || is("Sybase"))
			return "+";
		return "||";
	}

	// ----- functions

	public String fnBlobLength(String strColumn)
	{
		if (is("PostgreSQL"))
			return "OCTET_LENGTH(" + strColumn + ")";
		if (is("SQLServer"))
			return "DATALENGTH(" + strColumn + ")";
		if (is("Sybase"))
			return "LENGTH(" + strColumn + ")";
		return "DBMS_LOB.GETLENGTH(" + strColumn + ")";
	}

	public String wrapGetYear(String strDate)
	{
		if (is("PostgreSQL"))
			return "CAST(EXTRACT(YEAR FROM " + strDate + ") AS INTEGER)";
		return "YEAR(" + strDate + ")";
	}

	public String wrapGetMonth(String strDate)
	{
		if (is("PostgreSQL"))
			return "CAST(EXTRACT(MONTH FROM " + strDate + ") AS INTEGER)";
		return "MONTH(" + strDate + ")";
	}

	public String wrapGetDay(String strDate)
	{
		if (is("PostgreSQL"))
			return "CAST(EXTRACT(DAY FROM " + strDate + ") AS INTEGER)";
		return "DAY(" + strDate + ")";
	}

	/** The year of the date: text 'YYYY', a number on PostgreSQL, where text never equals a number (callers compare it IN (2024, ...)). */
	public String wrapFunctionDateToYYYY(String strDate)
	{
		if (is("PostgreSQL"))
			return wrapGetYear(strDate);
		return wrapDateFormat(strDate, "YYYY");
	}

	/** The date as text 'YYYY-MM'. */
	public String wrapFunctionDateToYYYY_MM(String strDate)
	{
		return wrapDateFormat(strDate, "YYYY-MM");
	}

	/** strDate as text in a pattern of YYYY, MM, DD and separators. */
	protected String wrapDateFormat(String strDate, String strPattern)
	{
		if (is("PostgreSQL"))
			return "TO_CHAR(" + strDate + ",'" + strPattern + "')";
		if (is("SQLServer"))
			return "FORMAT(" + strDate + ",'" + strPattern.replace("YYYY", "yyyy").replace("DD", "dd") + "')";
		return "DATEFORMAT(" + strDate + ",'" + strPattern + "')";
	}

	/** "column op 'YYYYMMDD'" comparing only the day of the column with the day of cal. */
	public String conditionYYYYMMDD(Connection conn, String strColumn, String strOperator, Calendar cal)
	{
		Quote q = conn == null ? this : getInstance(conn);
		return q.wrapDateFormat(strColumn, "YYYYMMDD") + strOperator + q.quote(new SimpleDateFormat("yyyyMMdd").format(cal.getTime()));
	}

	/** "column op 'YYYYMM'" comparing only the month of the column with the month of cal. */
	public String conditionYYYYMM(Connection conn, String strColumn, String strOperator, Calendar cal)
	{
		Quote q = conn == null ? this : getInstance(conn);
		return q.wrapDateFormat(strColumn, "YYYYMM") + strOperator + q.quote(new SimpleDateFormat("yyyyMM").format(cal.getTime()));
	}

	// ----- the database's clock

	/** Zone of this program's clock (default: the JVM's). */
	protected ZoneId zoneLocal = ZoneId.systemDefault();
	/** Zone in which the database server gives its local time (default: the JVM's). */
	protected ZoneId zoneServer = ZoneId.systemDefault();

	public void setLocalTimezone(String strZone)
	{
		zoneLocal = toZone(strZone, zoneLocal);
	}

	public void setServerTimezone(String strZone)
	{
		zoneServer = toZone(strZone, zoneServer);
	}

	static ZoneId toZone(String strZone, ZoneId zoneOld)
	{
		try
		{
			return strZone == null || strZone.trim().length() == 0 ? zoneOld : ZoneId.of(strZone.trim());
		}
		catch (RuntimeException ex)
		{
			return zoneOld;
		}
	}

	protected String getServerTimeQuery()
	{
		if (is("PostgreSQL"))
			return "SELECT LOCALTIMESTAMP";
		if (is("SQLServer"))
			return "SELECT GETDATE()";
		if (is("Sybase"))
			return "SELECT CURRENT TIMESTAMP";
		return "SELECT SYSTIMESTAMP FROM DUAL";
	}

	public Date getServerTime(Connection conn) throws SQLException
	{
		if (conn == null)
			return new Date();
		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(getServerTimeQuery()))
		{
			if (!res.next())
				return new Date();
			Timestamp ts = res.getTimestamp(1);
			if (ts == null)
				return new Date();
			// the server's wall clock, read in its zone, shown in the local one
			LocalDateTime ldt = ts.toLocalDateTime();
			return Date.from(ldt.atZone(zoneServer).toInstant());
		}
	}
}
