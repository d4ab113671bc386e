/*
 * Wraps a sales-stage row and keeps a static array of all stages that feeds both combo-box models
 * and vectors. save clears that array so the next request reloads it. getByCode does not use the
 * cache: it reads every row from the given connection and scans for the id.
 */
package ixraren.chs.contacts;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_SALES_STAGE;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_SALES_STAGE extends _CHSC_SALES_STAGE {

	public String toString() {
		// The description is the text a stage shows when rendered as a string.
		return getDescription();
	}
	
	public String getValue() {
		// Concatenation with "" turns the numeric id into text, e.g. 3 gives "3".
		return "" + getStageID();
	}

	public static JComboBoxArrayModel 	getNewModel() {
		initCache();
		return new JComboBoxArrayModel(aCache);
	}
	
	public static Vector getVector() {
		initCache();
		// Both model builders fill the cache first; if loading failed they receive null.
		return ixraren.util.Vector.asVector(aCache);
	}
	
	public void save(Connection conn) throws SQLException {

		/*
		 * Make sure cache is cleared on any inserts/updates
		 */
		aCache 						= null;
		super.save(conn);
	}

	/**
	 * Static and shared across instances; null means not loaded yet or invalidated.
	 */
	private static CHSC_SALES_STAGE[] aCache = null;
	static void initCache() {
		if (aCache == null) {
			try {
				// Errors are logged and swallowed, so aCache stays null and a later call retries.
				aCache = getAll(DBLogin.getAnyConnection());
			} catch (Exception ex) {Debug.log(ex);}
		}
	}
	/**
	 * Obtain sales stage given code. Will return null if not found.
	 * @param conn JDBC connection
	 * @param nStageID stage id to look for
	 * @return matching sales stage, or null
	 * @throws SQLException on database errors
	 */
	public static CHSC_SALES_STAGE getByCode(Connection conn, int nStageID) throws SQLException {
		// Each call reloads all rows; the first stage with the id is returned, or null if none
		// matches.
		CHSC_SALES_STAGE[] alStages = getAll(conn);
		for (CHSC_SALES_STAGE stage : alStages)
			if (stage.getStageID() == nStageID) {
				return stage;
			}
		return null;
	}
	public CHSC_SALES_STAGE() throws SQLException {
		
		clear(null);
	}
	
	CHSC_SALES_STAGE(ResultSet res) throws SQLException {

		set (res);
	}

	public boolean isBlank() {
		return getDescription() == null || getDescription().trim().length() == 0;
	}
	public static CHSC_SALES_STAGE[] getAll(Connection conn) throws SQLException {

		ResultSet res 		= getAllRowsR (conn);
		Vector v 			= new Vector();

		while (res.next()) {

			v.add (new CHSC_SALES_STAGE(res));
		}
		close (res);
		// No rows gives a zero-length array.
		CHSC_SALES_STAGE[] result = new CHSC_SALES_STAGE[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			result[nIndex] = (CHSC_SALES_STAGE) v.get(nIndex);
		}
		return result;
	}
	public static CHSC_SALES_STAGE[] getMatchingRows(
		Connection conn,
		int nKeyStageID
	) throws SQLException {

		ResultSet res 		= getMatchingRowsR (conn, nKeyStageID);
		Vector v 			= new Vector();

		while (res.next()) {

			v.add (new CHSC_SALES_STAGE(res));
		}
		close (res);
		CHSC_SALES_STAGE[] result = new CHSC_SALES_STAGE[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			result[nIndex] = (CHSC_SALES_STAGE) v.get(nIndex);
		}
		return result;
	}
}
