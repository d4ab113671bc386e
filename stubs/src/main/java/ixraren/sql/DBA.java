/*
 * Replacement written from this project's callers: runs SQL scripts (OASIS.sql, dba/*.sql, a
 * file the user picks) statement by statement on a connection. The scripts write their types
 * one way (VARCHAR(n), INT, NUMERIC(p,s), DATETIME, IMAGE, TEXT); each statement is put into the
 * connection's dialect before it runs. A failing statement is reported and the script goes on
 * (unless an "ON ERROR STOP" line came before it); the result tells whether all went well.
 */
package ixraren.sql;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import norian.sql.parser.Parser;

public class DBA
{
	/**
	 * Runs the script and commits it, as the servers the scripts were written for commit each
	 * CREATE/ALTER themselves. Returns true when every statement ran without error.
	 */
	public static boolean runDBScript(Component cmp, Connection conn, DBAListener listener, InputStream is) throws SQLException, IOException
	{
		List<Parser.Item> alItems = Parser.split(new InputStreamReader(is, StandardCharsets.UTF_8));
		norian.sql.raw.RawConnect raw = norian.sql.raw.RawConnect.getInstance();
		String strKind = raw.getKind(conn);
		boolean bSavepoints = strKind.equals("PostgreSQL") && !conn.getAutoCommit();
		boolean bStopOnError = false;
		boolean bOk = true;
		for (Parser.Item item : alItems)
		{
			if (item.nKind == Parser.Item.ON_ERROR)
			{
				String str = item.strText.toUpperCase();
				bStopOnError = str.startsWith("STOP") || str.startsWith("EXIT") || str.startsWith("ABORT");
				continue;
			}
			if (item.nKind != Parser.Item.STATEMENT)
				continue;
			String strQuery = translate(item.strText, strKind);
			if (listener != null && !listener.isOk(strQuery))
				return false;
			Savepoint sp = bSavepoints ? conn.setSavepoint() : null;
			try (Statement stmt = conn.createStatement())
			{
				stmt.execute(strQuery);
				if (sp != null)
					conn.releaseSavepoint(sp);
			}
			catch (SQLException ex)
			{
				if (sp != null)
					conn.rollback(sp);
				bOk = false;
				System.err.println("Script statement failed: " + ex.getMessage() + "\n" + strQuery);
				if (bStopOnError)
					throw ex;
			}
		}
		if (!conn.getAutoCommit())
			conn.commit();
		return bOk;
	}

	public static boolean runDBScript(Connection conn, DBAListener listener, InputStream is) throws SQLException, IOException
	{
		return runDBScript(null, conn, listener, is);
	}

	static final Pattern P_CREATE = Pattern.compile("^(\\s*CREATE\\s+TABLE\\s+\"?[\\w.]+\"?\\s*\\()(.*)(\\)\\s*)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	static final Pattern P_ALTER = Pattern.compile("^(\\s*ALTER\\s+TABLE\\s+\"?[\\w.]+\"?\\s+(?:ADD|ALTER|MODIFY)\\s+(?:COLUMN\\s+)?)(.*)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	static final Pattern P_COLUMN = Pattern.compile("^(\\s*(?:\"[^\"]+\"|\\w+)\\s+)(\\w+(?:\\s+VARCHAR|\\s+BINARY)?)(\\s*\\(\\s*\\d+\\s*(?:,\\s*-?\\d+\\s*)?\\))?(.*)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/** The statement in the dialect of the kind: the column types of CREATE/ALTER TABLE. */
	public static String translate(String strQuery, String strKind)
	{
		if (strKind.equals("SQLServer") || strKind.equals("Sybase"))
			return strQuery;
		Matcher m = P_CREATE.matcher(strQuery);
		if (m.matches())
		{
			StringBuilder sb = new StringBuilder(m.group(1));
			boolean bFirst = true;
			for (String strPart : splitTopLevel(m.group(2)))
			{
				if (!bFirst)
					sb.append(',');
				bFirst = false;
				sb.append(translateColumn(strPart, strKind));
			}
			return sb.append(m.group(3)).toString();
		}
		m = P_ALTER.matcher(strQuery);
		if (m.matches())
			return m.group(1) + translateColumn(m.group(2), strKind);
		return strQuery;
	}

	static String translateColumn(String strPart, String strKind)
	{
		if (strPart.trim().toUpperCase().matches("^(CONSTRAINT|PRIMARY|UNIQUE|FOREIGN|CHECK)\\b.*"))
			return strPart;
		Matcher m = P_COLUMN.matcher(strPart);
		if (!m.matches())
			return strPart;
		String strType = m.group(2).toUpperCase().replaceAll("\\s+", " ");
		String strSize = m.group(3) == null ? "" : m.group(3);
		String strNew = null;
		if (strKind.equals("PostgreSQL"))
		{
			switch (strType)
			{
				case "DATETIME":
				case "SMALLDATETIME":
					strNew = "TIMESTAMP";
					break;
				case "IMAGE":
				case "LONG BINARY":
				case "VARBINARY":
				case "BLOB":
					strNew = "BYTEA";
					strSize = "";
					break;
				case "LONG VARCHAR":
				case "CLOB":
					strNew = "TEXT";
					break;
				case "TINYINT":
					strNew = "SMALLINT";
					break;
			}
		}
		else if (strKind.equals("Oracle"))
		{
			switch (strType)
			{
				case "VARCHAR":
					strNew = "VARCHAR2";
					break;
				case "INT":
				case "INTEGER":
					strNew = "NUMBER(10)";
					break;
				case "DATETIME":
				case "SMALLDATETIME":
					strNew = "TIMESTAMP";
					break;
				case "IMAGE":
				case "LONG BINARY":
				case "VARBINARY":
					strNew = "BLOB";
					strSize = "";
					break;
				case "TEXT":
				case "LONG VARCHAR":
					strNew = "CLOB";
					break;
			}
		}
		if (strNew == null)
			return strPart;
		return m.group(1) + strNew + strSize + m.group(4);
	}

	static List<String> splitTopLevel(String str)
	{
		java.util.ArrayList<String> al = new java.util.ArrayList<>();
		int nDepth = 0;
		boolean bQuote = false;
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < str.length(); n++)
		{
			char c = str.charAt(n);
			if (c == '\'')
				bQuote = !bQuote;
			else if (!bQuote && c == '(')
				nDepth++;
			else if (!bQuote && c == ')')
				nDepth--;
			else if (!bQuote && nDepth == 0 && c == ',')
			{
				al.add(sb.toString());
				sb.setLength(0);
				continue;
			}
			sb.append(c);
		}
		al.add(sb.toString());
		return al;
	}
}
