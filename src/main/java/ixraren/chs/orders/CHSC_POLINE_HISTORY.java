/*
 * Represents a purchase-order line stored in the CHSC_POLINE_HISTORY table, with one row per line
 * and PO revision. A snapshot is built either from a live line, taking the revision from the
 * history PO, or from a history row. Static loaders read one revision of a PO, or every revision
 * of one line in revision order.
 */
package ixraren.chs.orders;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_POLINE_HISTORY extends CHSC_POLINE
{
	/**
	 * set(res) fills the fields first; po is then attached and may be null, as getLineHistory
	 * passes.
	 */
	CHSC_POLINE_HISTORY(ResultSet res, CHSC_PO_HISTORY po) throws SQLException
	{
		set(res);
		this.po = po;
	}

	/**
	 * Copies the live line, then takes the revision from the history PO and keeps the live line's
	 * LineUID.
	 */
	public CHSC_POLINE_HISTORY(CHSC_PO_HISTORY po, CHSC_POLINE line) throws SQLException
	{
		this.po = po;
		copyAll(line);
		setRevision(po.getRevision());
		setLineUID(line.getLineUID());
	}

	public String getTableName()
	{
		return "CHSC_POLINE_HISTORY";
	}

	/**
	 * Loads the lines of one PO revision in line-number order, as history objects tied to po.
	 */
	public static ArrayList<CHSC_POLINE> getPOLines(Connection conn, CHSC_PO_HISTORY po) throws SQLException
	{
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + CHSC_POLINE.getSelectListS() + " FROM CHSC_POLINE_HISTORY  " + "WHERE DBID = " + CHSC_POLINE.quote(po.getDBID()) + " AND POID = " + po.getPOID()
				+ " AND REVISION = " + po.getRevision() + " ORDER BY LINENUMBER ";

		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList<CHSC_POLINE> lines = new ArrayList<CHSC_POLINE>();

		while (res.next())
			lines.add(new CHSC_POLINE_HISTORY(res, po));

		CHSC_POLINE.close(res);
		return (lines);
	}

	/**
	 * Lists every stored revision of one line, matched by LineUID, oldest revision first, with no
	 * PO attached.
	 */
	public static CHSC_POLINE_HISTORY[] getLineHistory(Connection conn, CHSC_POLINE line) throws SQLException
	{
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + CHSC_POLINE.getSelectListS() + " FROM CHSC_POLINE_HISTORY  " + "WHERE DBID = " + CHSC_POLINE.quote(line.getDBID()) + " AND POID = " + line.getPOID()
				+ " AND LINEUID = " + line.getLineUID() + " ORDER BY REVISION ";

		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList<CHSC_POLINE> lines = new ArrayList<CHSC_POLINE>();

		while (res.next())
			lines.add(new CHSC_POLINE_HISTORY(res, null));

		CHSC_POLINE.close(res);

		CHSC_POLINE_HISTORY[] result = new CHSC_POLINE_HISTORY[lines.size()];

		for (int nIndex = 0; nIndex < result.length; nIndex++)
			result[nIndex] = (CHSC_POLINE_HISTORY) lines.get(nIndex);

		return (result);
	}

	/**
	 * Reads the same revision rows as getPOLines, but builds them through the factory as lines of
	 * the given live PO.
	 */
	public static ArrayList<CHSC_POLINE> getRecallPOLines(Connection conn, CHSC_PO po) throws SQLException
	{
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + CHSC_POLINE.getSelectListS() + " FROM CHSC_POLINE_HISTORY  " + "WHERE DBID = " + CHSC_POLINE.quote(po.getDBID()) + " AND POID = " + po.getPOID()
				+ " AND REVISION = " + po.getRevision() + " ORDER BY LINENUMBER ";

		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList<CHSC_POLINE> lines = new ArrayList<CHSC_POLINE>();

		while (res.next())
			lines.add(CHSC_POLINE_Factory.getInstance().newCHSC_POLINE(res, po));

		CHSC_POLINE.close(res);
		return (lines);
	}
}
