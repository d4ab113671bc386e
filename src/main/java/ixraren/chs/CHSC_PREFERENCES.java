package ixraren.chs;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_PREFERENCES;
import ixraren.sql.SQL;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import norian.util.NString;

/**
 * Default definition for CLASS _CHSC_PREFERENCES
 */
public class CHSC_PREFERENCES extends _CHSC_PREFERENCES {

    /**
     * 1000 * 60 * 60 = 3,600,000 ms, so cached preferences are reread at most an hour after they
     * change elsewhere.
     */
    static final long AUTO_FLUSH_INTERVAL	= 1000 * 60 * 60;			// every hour

	/**
	 * Cache of all rows keyed by VarName. Null means it must be reloaded on the next lookup;
	 * setPreference clears it after every write.
	 */
	static HashMap<String, CHSC_PREFERENCES> 	hm					= null;
	/**
	 * Starting at 0 means the first lookup always counts as expired and loads the cache.
	 */
	static long 								nLastFlush		= 0;
	static UserContext 							context;

	public CHSC_PREFERENCES() throws SQLException {
	}


	@Deprecated
	public static void setContext(UserContext contextP) throws SQLException {
		if(context == null) {
			context = contextP;
			// The "none" lookup only loads the cache while a connection is at hand; its result is
			// discarded.
			getPreference(context.getAnyConnection(), "none", "none");
		}
    }


	@Deprecated
	private static UserContext getContext() throws SQLException {
		// Created once on first use; later calls reuse the same context.
		if(context == null) {
			context = UserLogin.getContext();
			getPreference(context.getAnyConnection(), "none", "none");
		}
		return context;
    }


	public CHSC_PREFERENCES(ResultSet res) throws SQLException {
		set(res);
	}


	/**
	 * Will return an array of all rows in the table
	 */
	@Deprecated
	public static CHSC_PREFERENCES[] getAllRows(Connection conn) throws SQLException {

		// The leading SQL comment line is sent as part of the query text.
		String strQuery =
			"--cache tables=CHSC_PREFERENCES\n"
			+ " SELECT " + getSelectListS()
			+ " FROM CHSC_PREFERENCES ";

		ResultSet res = conn.createStatement().executeQuery(strQuery);
		ArrayList v = new ArrayList();
		while(res.next()) v.add(new CHSC_PREFERENCES(res));
		close(res);
		CHSC_PREFERENCES[] a = new CHSC_PREFERENCES[v.size()];
		for(int nIndex=0;nIndex<v.size();nIndex++) a[nIndex] = (CHSC_PREFERENCES)v.get(nIndex);
		return (a);
	}


	/**
	 * Get a specific preference.
	 */ 
	@Deprecated
	public static CHSC_PREFERENCES getPreference(Connection conn, String strP) throws SQLException {
		CHSC_PREFERENCES p = null;
		// Only the first matching row is used; any further rows are ignored.
		ResultSet res = getMatchingRowsR(conn, strP);
		ArrayList v = new ArrayList();
		if(res.next()) p = new CHSC_PREFERENCES(res);
		close(res);
		return p;
	}



	/**
	 * Get a preference value as an integer, using a defaul value if not found for this station
	 */

	@Deprecated
	public static int get(String str, int n) {
		int nRet = n;
		String strRet = getPreference(str, n + "");
		// A missing, empty or non-numeric stored value leaves the default, e.g. "abc" with default
		// 5 returns 5.
		try { nRet = Integer.parseInt(strRet); } catch (Exception e) {  }
		return nRet;
	}


	/**
	 * Get a preference value as an integer, using a defaul value if not found for this station
	 */
	@Deprecated
	public static int getPreference(String str, int n) {
		str = getPreference(str, n + "");
		try { n = Integer.parseInt(str); } catch (Exception e) {  }
		return n;
	}


	/**
	 * Get a preference value as an integer, using a defaul value if not found for this station
	 * This is DB connection and thread safe.
	 */
	@Deprecated
	public static int getPreference(Connection conn, String str, int n) throws SQLException {
		str = getPreference(conn, str, n +"");
		try { n = Integer.parseInt(str); } catch (Exception e) {  }
		return n;
	}


	/**
	 * Get a preference value as a string, using a defaul value if not found for this station
	 */
	@Deprecated
	public static String getPreference(String str, String strDefault) {
		try {
			// A null connection makes the shared lookup fetch one from the context, unless running
			// in batch mode.
			str = getPreference(null, str, strDefault);
		} catch (Exception ex) {
			// Any lookup failure is logged and the caller gets the default rather than an
			// exception.
			Debug.log(ex);
			str = strDefault;
		}
		return str;
	}


	/**
	 * Get a preference value as a string, using a defaul value if not found for this station
	 * This is DB connection and thread safe.
	 */ 
	@Deprecated
	public static synchronized String getPreference(Connection conn, String strKeyVarName, String strDefault) throws SQLException {
		String										str					= strDefault;

		// Drop the cached preferences periodically so changes made elsewhere
		// are picked up.

		long nNow = System.currentTimeMillis();
		long nDiff = (nNow - nLastFlush);
		// The whole cache is dropped, not single entries, so the next lookup rereads every row.
		if(nDiff > AUTO_FLUSH_INTERVAL) {
			nLastFlush = nNow;
			hm = null;
		}

		if(hm == null) {
			// In batch mode with no connection given, the cache is not built and every call
			// returns the default.
			if(conn == null && !DBLogin.isBatch()) conn = getContext().getAnyConnection();
			if(conn != null) {
				// get all and place in hashtable
				hm = new HashMap<String, CHSC_PREFERENCES>();
				CHSC_PREFERENCES[] prefs = getAllRows(conn);
				// Rows without a VarName are skipped. If two rows share a VarName, the later one
				// wins.
				for(CHSC_PREFERENCES pref : prefs) if(pref.getVarName() != null) hm.put(pref.getVarName(), pref);
				// Ends the read transaction so it holds no locks while the cache lives.
				conn.commit();
			}
		}

		if(hm != null) {
			CHSC_PREFERENCES pref = hm.get(strKeyVarName);
			// A stored null value is returned as null, not replaced by the default.
			if(pref != null) str = pref.getVarValue();
		}
		return str;
	}


	/**
	 * Set a preference value as a integer, using default key
	 */
	@Deprecated
	public static void setPreference(String strKeyVarName, int n) {
		setPreference(strKeyVarName, n + "");
	}


	/**
	 * Set a preference value as a boolean, using default key
	 */
	@Deprecated
	public static void setPreference(String str, boolean cb) {
		setPreference(str, cb ? "Y" : "N");
	}


	/**
	 * Get a preference value as a boolean, using default key
	 */
	@Deprecated
	public static boolean getPreference(String str, boolean bDefault) {
		// Only exactly "Y" or "N" count. Any other stored text, such as "y" or "true", returns the
		// default.
		String strV = getPreference(str, bDefault ? "Y" : "N");
		if(strV == null) return bDefault;
		if(strV.equals("Y")) return true;
		if(strV.equals("N")) return false;
		return bDefault;
	}


	/**
	 * Set a preference value as a string, using default key
	 */
	@Deprecated
	public static void setPreference(String strKeyVarName, String strKeyVarValue) {
		try {
			// Errors here are logged and swallowed, so callers cannot tell whether the write
			// happened.
			Connection conn = getContext().getConnection(0, -1);
			setPreference(conn, strKeyVarName, strKeyVarValue);
			conn.commit();
		} catch (Exception ex) {
			Debug.log(ex);
		}
	}



	/**
	 * Set a preference; a null value deletes it.
	 */
	@Deprecated
	public static void setPreference(Connection conn, String strKeyVarName, String strKeyVarValue) throws SQLException {
		if(strKeyVarName == null)throw new SQLException("BAD VAR NAME - OASIS");

		// A null value removes the row, and the removal is passed to sync with the same change
		// code delete() uses.
		if(strKeyVarValue == null) {
			conn.createStatement().execute(
				"DELETE FROM CHSC_PREFERENCES"
				+ " WHERE VarName = " + quote(strKeyVarName)
			);
			conn.commit();

			if(isSynchronized(strKeyVarName)) {
				SyncTrigger.getInstance().didChange(		// delete this now
					conn,
					"CHSC_PREFERENCES",
					strKeyVarName,
					0,
					0,
					3100,
					3
				);
			}
		} else {
			// Insert first and fall back to update, so one call both creates and overwrites a key.
			try {
				// try to insert first
				conn.createStatement().execute(
					"INSERT INTO CHSC_PREFERENCES (VarName, VarValue) VALUES ("
					+ quote(strKeyVarName) + "," + quote(strKeyVarValue)
					+ ")"
				);
			} catch (SQLException ex) {
				// if error, TRY UPDATE instead
				conn.commit();
				conn.createStatement().execute(
					"UPDATE CHSC_PREFERENCES"
					+ " SET VarValue = " + quote(strKeyVarValue)
					+ " WHERE VarName = " + quote(strKeyVarName)
				);
			}
			conn.commit();

			// The sync entry is recorded only after the value is committed.
			if(isSynchronized(strKeyVarName)) {
				SyncTrigger.getInstance().didChange(
					conn,
					"CHSC_PREFERENCES",
					strKeyVarName,
					0,
					0,
					3100,
					2
				);
			}
		}
		// Forces the next lookup to reload, so this process sees its own write at once.
		hm = null;
	}


	/**
	 * Whether this preference is synchronized.
	 */
	public boolean isSynchronized() {
		return isSynchronized(getVarName());
	}


	/**
	 * Whether a preference is synchronized; SERVER_TIMEZONE stays local.
	 */
	public static boolean isSynchronized(String str) {
		// Keys are trimmed before comparing, so " SERVER_TIMEZONE " is also kept local.
		switch(NString.trim(str)) {
			case "SERVER_TIMEZONE":
				return false;
		}
	 	return true;
	}



	/**
	 * Get the raw value from the database
	 */ 
	@Deprecated
	public static String getFreshPreference(Connection conn, String strKeyVarName) {
		// Reads the table directly and ignores the cache, so it sees changes made in the last
		// hour.
		return SQL.getString(
			conn, "" +
			" SELECT VarValue "
			+ " FROM CHSC_PREFERENCES "
			+ " WHERE VarName=" + quote(strKeyVarName)
		);
	}


	/**
	 * Save a preference
	 */
	@Override
	public void save(Connection conn) throws SQLException {
		// The row is written before the sync change is recorded.
		super.save(conn);

		if(isSynchronized()) {
			// PERFORM UPDATE TO CLOUD SYNC TABLE
			SyncTrigger.getInstance().didChange(
				conn,
				"CHSC_PREFERENCES",
				getVarName(),
				0,
				0,
				3100,
				2
			);
		}
	}


	/**
	 * Delete a preference
	 */
	@Override
	public void delete(Connection conn) throws SQLException {
		// The row is removed before the sync delete is recorded.
		super.delete(conn);

		if(isSynchronized()) {
			// PERFORM UPDATE TO CLOUD SYNC TABLE
			SyncTrigger.getInstance().didChange(
				conn,
				"CHSC_PREFERENCES",
				getVarName(),
				0,
				0,
				3100,
				3
			);
		}
	}

}
