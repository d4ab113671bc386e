/*
 * Wraps the software row and keeps one copy in a static cache: getVersion fills it on first use
 * and save clears it, so the next getVersion call reads the table again.
 */
package ixraren.chs;

import ixraren.chs.data._CHSC_SOFTWARE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Default definition for CLASS CHSC_SOFTWARE
 */
public class CHSC_SOFTWARE extends _CHSC_SOFTWARE {

	static CHSC_SOFTWARE aCache				= null;

	CHSC_SOFTWARE(ResultSet res) throws SQLException {
		set(res);
	}


	/**
	 * Clears the cached version before saving.
	 */
	@Override
	public void save(Connection conn) throws SQLException {
		aCache = null;
		super.save(conn);
	}


	public static CHSC_SOFTWARE getVersion(Connection conn) throws SQLException {
		// A null result is not cached, so when no row is found the table is queried again on every
		// call.
		if(aCache == null) aCache = getVersionNOCACHE(conn, null);
		return aCache;
	}


	
	// Reads the row directly, bypassing the cache
	public static CHSC_SOFTWARE getVersionNOCACHE(Connection conn, String strKeyVersion) throws SQLException {
		CHSC_SOFTWARE s = null;
		ResultSet res = getMatchingRowsR(conn, strKeyVersion);
		if(res.next()) s = new CHSC_SOFTWARE(res);
		close(res);
		conn.commit();
		return s;
	}

}
