/*
 * Holds one adjustment line of a batch. It is built either from a table row or blank from a batch,
 * and getBatchAdjustments provides the vector that CHSC_BATCH keeps as its table rows.
 */
package ixraren.chs.payments;

import ixraren.chs.data._CHSC_BATCHADJUSTMENT;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CHSC_BATCHADJUSTMENT extends _CHSC_BATCHADJUSTMENT
{
	CHSC_BATCHADJUSTMENT(ResultSet res)
			throws SQLException
	{
		set(res);
	}

	/**
	 * Copies the batch id and DBID so the inserted row links to the batch; the line number is set
	 * by the caller.
	 */
	public CHSC_BATCHADJUSTMENT(CHSC_BATCH batch)
			throws SQLException
	{
		setBatchID(batch.getBatchID());
		setDBID( batch.getDBID() );
	}

	public static CHSC_BATCHADJUSTMENT[] getAllRows(Connection conn)
			throws SQLException
	{
		ResultSet res = getAllRowsR(conn);
		Vector v = new Vector();
		while (res.next())
			v.add(new CHSC_BATCHADJUSTMENT(res));
		close(res);

		CHSC_BATCHADJUSTMENT[] a = new CHSC_BATCHADJUSTMENT[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_BATCHADJUSTMENT)v.get(nIndex);
		return a;
	}

	public static Vector getBatchAdjustments( Connection conn, CHSC_BATCH batch )
			throws SQLException
	{
		Statement stmt = conn.createStatement();
		Vector v = new Vector();
		// The query has no ORDER BY, so the line order follows what the database returns.
		String strQuery = "SELECT " + getSelectListS()
				+ " FROM CHSC_BATCHADJUSTMENT "
				+ " WHERE BATCHID = " + batch.getBatchID();
		ResultSet res = stmt.executeQuery( strQuery );
		while (res.next())
		{
			v.add(new CHSC_BATCHADJUSTMENT(res));
		}
		close( res );
		return v;
	}
}
