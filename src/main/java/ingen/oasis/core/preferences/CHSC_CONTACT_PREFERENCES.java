/*
 * A row type for per-contact preferences, built on the base class that supplies set,
 * getMatchingRowsR and close. Rows come either from a query result set or from the key fields of a
 * row that is not yet saved. The two queries list the rows for a database, contact and area, or
 * fetch the single row that also matches a variable name.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.data._CHSC_CONTACT_PREFERENCES;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class CHSC_CONTACT_PREFERENCES extends _CHSC_CONTACT_PREFERENCES {

	/**
	 * Reads the fields of the result set's current row; it is used only by the queries below.
	 */
	CHSC_CONTACT_PREFERENCES(ResultSet res) throws SQLException {
		set(res);
	}

	public CHSC_CONTACT_PREFERENCES(String strDBID, int nContactID, String strArea, String strKey) throws SQLException {
		setDBID(strDBID);
		setContactID(nContactID);
		setSysSignature(strArea);
		setVarName(strKey);
	}

	public static ArrayList<CHSC_CONTACT_PREFERENCES> getSystemPrefrerences(Connection conn, String strDBID, int nContactID, String strKeySysSignature) throws SQLException {
		// Passes null for the variable-name key. The result set is closed after every row has been
		// read, but the connection is left open for the caller.
		ResultSet							res = getMatchingRowsR(conn, strDBID, nContactID, strKeySysSignature, null);
		ArrayList<CHSC_CONTACT_PREFERENCES>	v = new ArrayList<>();
		
		while (res.next()) {
			v.add(new CHSC_CONTACT_PREFERENCES(res));
		}
		close(res);
		return v;
	}

	public static CHSC_CONTACT_PREFERENCES getPreference(Connection conn, String strDBID, int nContactID,
														 String strKeySysSignature, String strKeyVarName) throws SQLException {
		CHSC_CONTACT_PREFERENCES	pref = null;

		ResultSet res = getMatchingRowsR(conn, strDBID, nContactID, strKeySysSignature, strKeyVarName);
		new ArrayList<>();
		// Only the first matching row is used; if there is none, the method returns null.
		if (res.next()) {
			pref = new CHSC_CONTACT_PREFERENCES(res);
		}
		close(res);

		return pref;
	}

}
