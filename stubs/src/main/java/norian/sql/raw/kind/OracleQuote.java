/*
 * Replacement written from this project's callers: the Oracle form of Quote (date parts with
 * EXTRACT/TO_CHAR, case-insensitive compare through the session's NLS settings).
 */
package norian.sql.raw.kind;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import norian.sql.Quote;

public class OracleQuote extends Quote
{
	public OracleQuote()
	{
		super("Oracle");
	}

	public static OracleQuote getInstance(Connection conn)
	{
		Quote q = Quote.getInstance(conn);
		return q instanceof OracleQuote ? (OracleQuote)q : new OracleQuote();
	}

	@Override
	public String wrapGetYear(String strDate)
	{
		return "EXTRACT(YEAR FROM " + strDate + ")";
	}

	@Override
	public String wrapGetMonth(String strDate)
	{
		return "EXTRACT(MONTH FROM " + strDate + ")";
	}

	@Override
	public String wrapGetDay(String strDate)
	{
		return "EXTRACT(DAY FROM " + strDate + ")";
	}

	@Override
	protected String wrapDateFormat(String strDate, String strPattern)
	{
		return "TO_CHAR(" + strDate + ",'" + strPattern + "')";
	}

	@Override
	public void startLiguisticCompare(Connection conn) throws SQLException
	{
		setSession(conn, "ALTER SESSION SET NLS_COMP=LINGUISTIC NLS_SORT=BINARY_CI");
	}

	@Override
	public void endLiguisticCompare(Connection conn) throws SQLException
	{
		setSession(conn, "ALTER SESSION SET NLS_COMP=BINARY NLS_SORT=BINARY");
	}

	void setSession(Connection conn, String strQuery) throws SQLException
	{
		if (conn == null)
			return;
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
	}
}
