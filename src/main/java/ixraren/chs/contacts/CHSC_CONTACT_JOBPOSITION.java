/*
 * Wraps a job-position row and keeps a lazily filled static array of all rows that backs combo-box
 * models. save empties that array, so the next getNewModel reloads it from the database. getAll
 * and getMatchingRows read a result set one row at a time into instances, close it, and copy the
 * rows into a typed array.
 */
package ixraren.chs.contacts;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_CONTACT_JOBPOSITION;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_CONTACT_JOBPOSITION extends _CHSC_CONTACT_JOBPOSITION {

	public CHSC_CONTACT_JOBPOSITION() throws SQLException {
		clear (null);
	}
	public String toString() {
		return getJobPosition();
	}

	public static JComboBoxArrayModel getNewModel() {
		// Fill the cache first; if loading failed, aCache is still null and null is handed to the
		// model.
		initCache();
		return new JComboBoxArrayModel(aCache);
	}

	public boolean isBlank() {
		// Whitespace-only text counts as blank, so "  " is blank just like null.
		return getJobPosition() == null || getJobPosition().trim().length() == 0;
	}

	public void save(Connection conn) throws SQLException {

		/*
		 * Make sure cache is cleared on any inserts/updates
		 */
		aCache = null;
		// The cache is dropped before delegating, so the next read reloads even if the save
		// throws.
		super.save(conn);
	}

	/**
	 * Static and shared by every instance; null means not loaded yet or invalidated by save.
	 */
	private static CHSC_CONTACT_JOBPOSITION[] aCache = null;
	static void initCache() {
		if (aCache == null) {
			try {
				// Failures are only logged, which leaves aCache null so the next call tries again.
				aCache = getAll(DBLogin.getAnyConnection());
			} catch (Exception ex) {Debug.log(ex);}
		}
	}
	CHSC_CONTACT_JOBPOSITION(ResultSet res) throws SQLException {

		set (res);
	}
	public static CHSC_CONTACT_JOBPOSITION[] getAll(Connection conn) throws SQLException {

		ResultSet res 		= getAllRowsR (conn);
		Vector v 			= new Vector();

		while (res.next()) {

			v.add (new CHSC_CONTACT_JOBPOSITION(res));
		}
		close (res);
		// An empty result set yields a zero-length array, not null.
		CHSC_CONTACT_JOBPOSITION[] result = new CHSC_CONTACT_JOBPOSITION[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			result[nIndex] = (CHSC_CONTACT_JOBPOSITION) v.get(nIndex);
		}
		return result;
	}
	public static CHSC_CONTACT_JOBPOSITION[] getMatchingRows(
		Connection conn,
		String strKeyJobPosition
	) throws SQLException {

		ResultSet res 		= getMatchingRowsR (conn, strKeyJobPosition);
		Vector v 			= new Vector();

		while (res.next()) {

			v.add (new CHSC_CONTACT_JOBPOSITION(res));
		}
		close (res);
		CHSC_CONTACT_JOBPOSITION[] result = new CHSC_CONTACT_JOBPOSITION[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			result[nIndex] = (CHSC_CONTACT_JOBPOSITION) v.get(nIndex);
		}
		return result;
	}
}
