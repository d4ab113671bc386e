/*
 * Holds read-only revision snapshots of a purchase order in the CHSC_PO_HISTORY table. A snapshot
 * built from a live PO copies all of its fields, plus each non-blank line as a
 * CHSC_POLINE_HISTORY. Such a snapshot is written once through save while new; update, addLine and
 * deleteLines change nothing. getLines and getRowCount load the shared vLines list lazily on first
 * use. getPOFromHistory instead rebuilds an ordinary CHSC_PO from a stored revision.
 */
package ixraren.chs.orders;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.data._CHSC_PO_HISTORY;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_PO_HISTORY extends CHSC_PO {
	public CHSC_PO_HISTORY(UserContext context, ResultSet res) throws SQLException {
		super(context);
		set(res);
	}
    /**
     * Load objects from the table <code>CHSC_PO_HISTORY</code>.
     *
     * @param context <code>UserContext</code> for this table.
     * @param strQuery <code>String</code> containing query to run.
     * @return <code>CHSC_PO_HISTORY[]</code> containing retrieved objects.
     * @exception SQLException
     */
	public static CHSC_PO_HISTORY[] loadHistoryObjects(UserContext context, String strQuery) throws SQLException {
		// Runs the caller's query text as given, then hands the rows to the ResultSet overload.
		Statement stmt = context.getAnyConnection().createStatement();
		ResultSet res = stmt.executeQuery(strQuery);
		return loadHistoryObjects(context,res);
	}
   public static CHSC_PO_HISTORY[] loadHistoryObjects(UserContext context, ResultSet res) throws SQLException {
        ArrayList<CHSC_PO_HISTORY> list = new ArrayList<CHSC_PO_HISTORY>();
        while (res.next()) {
            list.add(new CHSC_PO_HISTORY(context, res));
        }
        // The rows are fully read before close, so the array is built from the in-memory list.
        close(res, true);
        CHSC_PO_HISTORY[] result = new CHSC_PO_HISTORY[list.size()];
        for (int nIndex = 0;nIndex < list.size();nIndex++) {
            result[nIndex] = list.get(nIndex);
        }
        return result;
    }
	@Override
	public boolean isHistory() {
		return true;
	}
	public CHSC_PO_HISTORY(UserContext context, CHSC_PO po) throws SQLException {
		super(context);
		copyAll(po);
		// A fresh list holds the snapshot's lines, so they are not shared with the source PO.
		// Blank lines are skipped: a PO with three lines whose second is blank yields two history
		// lines.
		vLines = new ArrayList<CHSC_POLINE>();
		for (int nIndex = 0;nIndex < po.getRowCount();nIndex++) {
			if (!po.getLine(nIndex).isBlank())
				vLines.add(new CHSC_POLINE_HISTORY(this, po.getLine(nIndex)));
		}
	}
	public String getTableName() {
		return "CHSC_PO_HISTORY";
	}
	@Override
	public void save(Connection conn) throws SQLException {
		// Writing happens only while the snapshot is new, so a stored revision is never rewritten.
		if (isNew())
			super.save(conn);
	}
	@Override
	public void update(Connection conn) throws SQLException {
		//Does nothing
	}
	@Override
	public CHSC_POLINE addLine(int nLineID) throws SQLException {
		// Returning null blocks new lines, so callers must handle a null line.
		return null;
	}
	@Override
	public CHSC_POLINE addLine(_CHSC_MANUFACTURERS mfg, int nLineID) {
		return null;
	}
	@Override
	void deleteLines(Connection conn) throws SQLException {
		//Does nothing
	}
	public static CHSC_PO_HISTORY getPO_HISTORY(UserContext context, String strDBID, int nPOID, int nRevision) throws SQLException {
		// Keyed by DBID, POID and revision, using only the first row. The lines are loaded at once
		// on the same context connection.
		ResultSet res = _CHSC_PO_HISTORY.getMatchingRowsR(context.getAnyConnection(), strDBID, nPOID, nRevision);
		CHSC_PO_HISTORY po = null;
		if (res.next()) {
			po = new CHSC_PO_HISTORY(context, res);
			po.getLines(context.getAnyConnection());
		}
		close(res);
		return po;
	}
	public ArrayList<CHSC_POLINE> getLines(Connection conn) throws SQLException {
		// The lines are read only while vLines is null. Once set, the list is reused and never
		// re-read.
		if (vLines == null)
			vLines = CHSC_POLINE_HISTORY.getPOLines(conn, this);
		return vLines;
	}
	public static CHSC_PO getPOFromHistory(UserContext context, String strPODBID, int nPOID, int nRevision) throws SQLException {
		Connection conn = context.getAnyConnection();
		ResultSet res = _CHSC_PO_HISTORY.getMatchingRowsR(conn, strPODBID, nPOID, nRevision);
		CHSC_PO po = null;
		if (res.next()) {
			// Builds an ordinary PO through the factory, with lines from getRecallPOLines, rather
			// than a history object.
			po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, res);
			po.vLines = CHSC_POLINE_HISTORY.getRecallPOLines(conn, po);
		}
		close(res);
		return po;
	}
	public static CHSC_PO_HISTORY[] getHistory(UserContext context, CHSC_PO po) throws SQLException {
		Connection conn = context.getAnyConnection();
		// The DBID goes through quote and the numeric POID goes in directly. With no direction
		// given, the ordering is ascending, so the earliest revision comes first.
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_PO_HISTORY  WHERE POID = " + po.getPOID() + " AND DBID = " + quote(po.getDBID()) + " ORDER BY REVISION ";
		Statement stmt = conn.createStatement();
		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList<CHSC_PO> list = new ArrayList<CHSC_PO>();
		while (res.next()) {
			list.add(new CHSC_PO_HISTORY(context, res));
		}
		close(res, true);
		CHSC_PO_HISTORY[] result = new CHSC_PO_HISTORY[list.size()];
		for (int nIndex=0;nIndex < list.size();nIndex++) {
			result[nIndex] = (CHSC_PO_HISTORY)list.get(nIndex);
		}
		return result;
	}
	@Override
	public int getRowCount() {
		// An SQLException is reported as zero rows. Because vLines stays null, the next call tries
		// the load again.
		try {
			if (vLines == null) {
				vLines = CHSC_POLINE_HISTORY.getPOLines(context.getAnyConnection(), this);
			}
			return vLines.size();
		}
		catch (SQLException ex) { return 0; }
	}
}
