/*
 * Replacement written from this project's callers: numbers handed out from a sequence table
 * (rows SEQNAME, SEQVALUE; by default CHSC_SQL_SEQUENCE). The row holds the last value given;
 * a missing row starts at 1.
 */
package norian.sql.query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Sequence
{
	static String strDefaultTable = "CHSC_SQL_SEQUENCE";

	Connection conn;
	String strName;
	String strTable;

	public static void setDefaultSequenceTable(String strTable)
	{
		strDefaultTable = strTable;
	}

	public Sequence(Connection conn, String strName, String strTable)
	{
		this.conn = conn;
		this.strName = strName;
		this.strTable = strTable == null ? strDefaultTable : strTable;
	}

	public Sequence(Connection conn, String strName)
	{
		this(conn, strName, null);
	}

	/**
	 * The next number of the sequence. The row is locked while it is counted up; with bCommit the
	 * transaction is committed at once, so other sessions are not held up by the lock.
	 */
	public synchronized int getNextValue(boolean bCommit) throws SQLException
	{
		boolean bLock = norian.sql.raw.RawConnect.getInstance().isType("PostgreSQL", conn)
				|| norian.sql.raw.RawConnect.getInstance().isType("Oracle", conn);
		int nValue;
		try (PreparedStatement stmt = conn.prepareStatement("SELECT SEQVALUE FROM " + strTable + " WHERE SEQNAME = ?" + (bLock ? " FOR UPDATE" : "")))
		{
			stmt.setString(1, strName);
			try (ResultSet res = stmt.executeQuery())
			{
				nValue = res.next() ? res.getInt(1) + 1 : 0;
			}
		}
		if (nValue == 0)
		{
			nValue = 1;
			try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO " + strTable + "(SEQNAME,SEQVALUE)VALUES(?,?)"))
			{
				stmt.setString(1, strName);
				stmt.setInt(2, nValue);
				stmt.execute();
			}
		}
		else
		{
			try (PreparedStatement stmt = conn.prepareStatement("UPDATE " + strTable + " SET SEQVALUE = ? WHERE SEQNAME = ?"))
			{
				stmt.setInt(1, nValue);
				stmt.setString(2, strName);
				stmt.execute();
			}
		}
		if (bCommit && !conn.getAutoCommit())
			conn.commit();
		return nValue;
	}
}
