/*
 * Holds one user's rights on one report as three Y/N columns, plus an in-memory access flag that a
 * grid reads and writes through negative fake column numbers. getAccess derives the combined right
 * from these. save fills blank flags with N before writing, then reports the change against the
 * parent CHSC_REPORT row. Static finders load the rows for one report, for one report and user, or
 * for one user.
 */
package ixraren.chs.reports;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_REPORTUSERACCESS;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_REPORTUSERACCESS extends _CHSC_REPORTUSERACCESS {
	UserContext context;
	boolean bAccess = false;

	/**
	 * Turning access off also clears all three flags, since getAccess would otherwise stay true
	 * through any remaining Y.
	 */
	public void setAccess(boolean bValue) {
		bAccess = bValue;
		if (!bAccess) {
			setCanChange("N");
			setCanPrintHardcopy("N");
			setHomePage("N");
		}
	}

	/**
	 * Returns true when the flag is set or any column is Y. For example, a row loaded with
	 * CanChange Y reports access even though bAccess starts false.
	 */
	public boolean getAccess() {
		return bAccess || StringExtras.isEqualNULL(getCanChange(), "Y")
				|| StringExtras.isEqualNULL(getCanPrintHardcopy(), "Y")
				|| StringExtras.isEqualNULL(getHomePage(), "Y");
	}

	public void save(Connection conn) throws SQLException {
		if (StringExtras.isBlankNULL(getCanChange()))
			setCanChange("N");
		if (StringExtras.isBlankNULL(getCanPrintHardcopy()))
			setCanPrintHardcopy("N");
		if (StringExtras.isBlankNULL(getHomePage()))
			setHomePage("N");
		super.save(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_REPORT", getDBID(),
				getReportID(), 0, 1000, 2);
	}

	/**
	 * Column numbers that get and set handle here instead of passing them to the generated base.
	 */
	public final static int FAKE_COL_ACCESS = -1;
	public final static int FAKE_USER_NAME = -2;

	public String get(int nCol) {
		switch (nCol) {
		case FAKE_USER_NAME:
			try {
				return CHSC_USERS.getUserFullName(context, getUserID());
			} catch (SQLException ex) {
				// If the name lookup fails, the raw user ID is shown instead.
				return getUserID();
			}
		case FAKE_COL_ACCESS:
			return getAccess() ? "Y" : "N";
		default:
			return super.get(nCol);
		}
	}

	public void set(int nCol, String strValue) {
		switch (nCol) {
		case FAKE_USER_NAME:
			// The user name is derived, so writes to it are ignored.
			break;
		case FAKE_COL_ACCESS:
			// Only a value equal to Y grants access; any other value, including N, revokes it and
			// clears the flags.
			setAccess(StringExtras.isEqualNULL(strValue, "Y"));
			break;
		default:
			super.set(nCol, strValue);
		}
	}

	public CHSC_REPORTUSERACCESS(UserContext context) throws SQLException {
		this.context = context;
		clear(null);
	}

	CHSC_REPORTUSERACCESS(UserContext context, ResultSet res)
			throws SQLException {
		this.context = context;
		set(res);
	}

	public static CHSC_REPORTUSERACCESS[] getReportAccess(UserContext context,
			String strKeyDBID, int nKeyReportID) throws SQLException {
		ResultSet res = getMatchingRowsR(context.getAnyConnection(), strKeyDBID,
				nKeyReportID, null);
		Vector list = new Vector();
		while (res.next())
			list.add(new CHSC_REPORTUSERACCESS(context, res));
		close(res);
		CHSC_REPORTUSERACCESS[] accesses = new CHSC_REPORTUSERACCESS[list
				.size()];
		for (int nIndex = 0; nIndex < list.size(); nIndex++)
			accesses[nIndex] = (CHSC_REPORTUSERACCESS) list.get(nIndex);
		return accesses;
	}
	
	public static CHSC_REPORTUSERACCESS getReportAccessForUser(UserContext context,
			String strKeyDBID, int nKeyReportID, String strUserID) throws SQLException {
		CHSC_REPORTUSERACCESS acc = null;
		ResultSet res = getMatchingRowsR(context.getAnyConnection(), strKeyDBID,
				nKeyReportID, strUserID);
		// Only the first matching row is used, and null comes back when the user has no row for
		// that report.
		if (res.next())
			acc = new CHSC_REPORTUSERACCESS(context, res);
		close(res);
		return acc;
	}

	public static CHSC_REPORTUSERACCESS[] getForUser(UserContext context,
			String strUserID) throws SQLException {
		Connection conn = context.getAnyConnection();
		String strQuery = "SELECT " + getSelectListS() + " FROM "
				+ "CHSC_REPORTUSERACCESS "
				+ " WHERE CHSC_REPORTUSERACCESS.USERID = "
				+ quote(conn, strUserID);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector list = new Vector();
		while (res.next())
			list.add(new CHSC_REPORTUSERACCESS(context, res));
		close(res);
		CHSC_REPORTUSERACCESS[] accesses = new CHSC_REPORTUSERACCESS[list
				.size()];
		for (int nIndex = 0; nIndex < list.size(); nIndex++)
			accesses[nIndex] = (CHSC_REPORTUSERACCESS) list.get(nIndex);
		return accesses;
	}
}
