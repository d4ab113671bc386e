/*
 * A row type for user preferences that adds change notification to the base class's writes. Each
 * insert, update or delete first runs the base operation and then tells SyncTrigger about it, with
 * the table name, the user ID, routine priority and the action. Because the notice comes after the
 * base call, a failed write throws before any notice is sent. The two static queries either list a
 * user's rows for an area or fetch one by variable name.
 */
package ingen.oasis.core.preferences;

import ingen.oasis.interapp.supervisor.CS;
import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._OASIS_PREFERENCES;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class OASIS_PREFERENCES extends _OASIS_PREFERENCES {

	/**
	 * Reads the current row of a result set; it is used by the queries below.
	 */
	OASIS_PREFERENCES(ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Builds a row from its key fields for a preference not yet stored; its value is set later.
	 */
	public OASIS_PREFERENCES(String strUserID, String strArea, String strKey) throws SQLException {
		setUserID(strUserID);
		setSysSignature(strArea);
		setVarName(strKey);
	}

	public static ArrayList<OASIS_PREFERENCES> getSystemPrefrerences(Connection conn, String strKeyUserID, String strKeySysSignature) throws SQLException {
		// The result set is closed after reading, and the connection stays with the caller.
		ResultSet								res = getMatchingRowsR(conn, strKeyUserID, strKeySysSignature, null);
		ArrayList<OASIS_PREFERENCES>	v = new ArrayList<>();
		
		while (res.next()) {
			v.add(new OASIS_PREFERENCES(res));
		}
		close(res);
		return v;
	}

	public static OASIS_PREFERENCES getPreference(Connection conn, String strKeyUserID, String strKeySysSignature, String strKeyVarName) throws SQLException {
		OASIS_PREFERENCES	pref = null;

		ResultSet res = getMatchingRowsR(conn, strKeyUserID, strKeySysSignature, strKeyVarName);
		new ArrayList<>();
		// The first match is used; if there is none, the method returns null.
		if (res.next()) {
			pref = new OASIS_PREFERENCES(res);
		}
		close(res);

		return pref;
	}

	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
		// The ID arguments passed as zero mean the notice carries only the user ID and the table
		// name.
		SyncTrigger.getInstance().didChange(conn, "OASIS_PREFERENCES", getUserID(), 0, 0, CS.PRIORITY_ROUTINE, SyncTrigger.ACTION_DELETE);
	}

	public void update(Connection conn) throws SQLException {
		super.update(conn);
		SyncTrigger.getInstance().didChange(conn, "OASIS_PREFERENCES", getUserID(), 0, 0, CS.PRIORITY_ROUTINE, SyncTrigger.ACTION_UPDATE);
	}

	public void insert(Connection conn) throws SQLException {
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "OASIS_PREFERENCES", getUserID(), 0, 0, CS.PRIORITY_ROUTINE, SyncTrigger.ACTION_INSERT);
	}

}
