/*
 * Replacement written from this project's callers: one-value queries.
 */
package norian.sql;

import java.sql.Connection;
import java.sql.SQLException;

public class SQL
{
	/** The first column of the first row as int; 0 when there is no row or it is NULL. */
	public static int getInt(Connection conn, String strQuery) throws SQLException
	{
		return ixraren.sql.SQL.getInt(conn, strQuery);
	}

	/** The first column of every row, right-trimmed. */
	public static String[] getStringArray(Connection conn, String strQuery) throws SQLException
	{
		return ixraren.sql.SQL.getStringArray(conn, strQuery);
	}

	/** The first column of the first row, right-trimmed; null when there is no row. */
	public static String getString(Connection conn, String strQuery) throws SQLException
	{
		return ixraren.sql.SQL.getString(conn, strQuery);
	}
}
