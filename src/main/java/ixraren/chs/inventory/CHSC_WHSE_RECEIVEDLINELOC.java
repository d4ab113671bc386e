/*
 * Builds CHSC_WHSE_RECEIVEDLINELOC records, either as new records keyed to a received line or as
 * one object per row from the inherited row queries. Both static lookups run a query, wrap each
 * row, close the result set and copy the wrapped rows into a typed array.
 */
package ixraren.chs.inventory;

import ixraren.chs.data._CHSC_WHSE_RECEIVEDLINELOC;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_WHSE_RECEIVEDLINELOC extends _CHSC_WHSE_RECEIVEDLINELOC
{
	CHSC_WHSE_RECEIVEDLINELOC(CHSC_WHSE_RECEIVEDLINE line) throws SQLException
	{
		// Clears every field first, so only the DBID, received ID and line number copied from the
		// line carry values.
		clear(null);
		setDBID(line.getDBID());
		setReceivedID(line.getReceivedID());
		setLineNumber(line.getLineNumber());
	}

	CHSC_WHSE_RECEIVEDLINELOC(ResultSet res) throws SQLException
	{
		set(res);
	}

	public static CHSC_WHSE_RECEIVEDLINELOC[] getAllRows(Connection conn) throws SQLException
	{
		ResultSet res = getAllRowsR(conn);
		Vector	items = new Vector();
		// Rows are collected in a Vector because the count is unknown until the result set runs
		// out. No rows gives a zero-length array, not null.
		while (res.next())
			items.add(new CHSC_WHSE_RECEIVEDLINELOC(res));
		close(res);
		CHSC_WHSE_RECEIVEDLINELOC[] result = new CHSC_WHSE_RECEIVEDLINELOC[items.size()];
		for (int nIndex=0; nIndex<items.size(); nIndex++)
			result[nIndex]	= (CHSC_WHSE_RECEIVEDLINELOC)items.get(nIndex);
		return result;
	}

	public static CHSC_WHSE_RECEIVEDLINELOC[] getLocations(Connection conn, String strKeyDBID, int nKeyReceivedID, int nKeyLineNumber, String strKeyWarehouseID, String strKeyWLocationID) throws SQLException
	{
		// All five key values are handed to the inherited matching-rows query in this order.
		ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyReceivedID, nKeyLineNumber, strKeyWarehouseID, strKeyWLocationID);
		Vector	items = new Vector();
		while (res.next())
			items.add(new CHSC_WHSE_RECEIVEDLINELOC(res));
		close(res);
		CHSC_WHSE_RECEIVEDLINELOC[] result = new CHSC_WHSE_RECEIVEDLINELOC[items.size()];
		for (int nIndex=0; nIndex<items.size(); nIndex++)
			result[nIndex]	= (CHSC_WHSE_RECEIVEDLINELOC)items.get(nIndex);
		return result;
	}
}
