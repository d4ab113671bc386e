package ixraren.chs.samples;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._SMPL_LOCATION_BIN;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.Quote;
import norian.sql.query.Sequence;

/**
 * Sample locations are the bins sample kits are stored in.
 */


public class SMPL_LOCATION_BIN extends _SMPL_LOCATION_BIN {

	public static final int PARENT_TYPE = 34;

	SMPL_ITEM item;

	//Context this bin was created with
	UserContext newContext;

	/**
	 * Creates a new bin in the given sample's DBID, with the next
	 * bin location ID from the sequence.
	 * @throws SQLException on DB errors.
	 */
	public SMPL_LOCATION_BIN(UserContext context, SMPL_ITEM item) throws SQLException {
		this.item = item;
		newContext = context;
		// Bins made for an item take the item's DBID; the other constructor uses the context's
		// DBID.
		setDBID(item.getDBID());
		// Each construction draws a new bin location ID from the SMPL_LOCATION_BIN sequence in
		// CHSC_SQL_SEQUENCE.
		Sequence seq = new Sequence(context.getAnyConnection(), "SMPL_LOCATION_BIN", "CHSC_SQL_SEQUENCE");
		setBinLocationID(seq.getNextValue(true));
	}

	/**
	 * Creates a new bin in the context's DBID, with the next bin location
	 * ID from the sequence.
	 */
	public SMPL_LOCATION_BIN(UserContext context) throws SQLException {

		newContext = context;
		setDBID(context.getDBID());
		Sequence seq = new Sequence(context.getAnyConnection(), "SMPL_LOCATION_BIN", "CHSC_SQL_SEQUENCE");
		setBinLocationID(seq.getNextValue(true));
	}

	/**
	 * Deletes the SMPL_ITEM_SHOWNTO records matching this bin's DBID and
	 * bin location ID.
	 */
	public void deleteShownToJob(Connection conn) throws SQLException {
		// Matches only DBID and bin location ID, so shown-to rows of every checkout tied to this
		// bin are removed.
		String strQuery = " DELETE FROM SMPL_ITEM_SHOWNTO WHERE DBID = " + quote(getDBID()) + " AND BinLocationID = "
		+ getBinLocationID();
		Statement stmt = conn.createStatement();
		stmt.execute(strQuery);
		stmt.close();
	}

	/**
	 * Called internally to load a bin from the current row.
	 */
	SMPL_LOCATION_BIN(ResultSet res) throws SQLException {
		this.set(res);
	}

	/**
	 * Gets the bin with the given DBID and bin location ID.
	 * @return the bin, or null if there is none.
	 */
	public static SMPL_LOCATION_BIN getSampleBin(Connection conn, String strDBID, int binLocationID)
	throws SQLException {
		SMPL_LOCATION_BIN ck = null;
		// Looks up by the bin's key, DBID plus bin location ID.
		ResultSet res = getMatchingRowsR(conn, strDBID, binLocationID);
		if (res.next()) {
			ck = new SMPL_LOCATION_BIN(res);
		}
		close(res);
		return ck;
	}

	/**
	 * Gets the first bin with the given location name, in any DBID.
	 * @return the bin, or null if there is none.
	 */
	public static SMPL_LOCATION_BIN getLocationByName(Connection conn, String locationName)
	throws SQLException {
		SMPL_LOCATION_BIN ck = null;
		// Searches every DBID. If the same name exists in several, which row comes first is not
		// fixed.
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_LOCATION_BIN where LOCATIONNAME = "
			+ quote(locationName);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			ck = new SMPL_LOCATION_BIN(res);
		}
		close(res);
		return ck;
	}

	/**
	 * Gets the bin location with exactly this name in the given DBID
	 * (just match name not description).
	 */
	public static SMPL_LOCATION_BIN getLocationByName(Connection conn, String strName, String strDBID)
	throws SQLException {
		SMPL_LOCATION_BIN ck = null;
		// Exact, case-as-stored match on the name only.
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_LOCATION_BIN "
			+ "WHERE DBID = " + quote(strDBID) + " AND LOCATIONNAME = " + quote(strName);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			ck = new SMPL_LOCATION_BIN(res);
		}
		close(res);
		return ck;
	}

	/**
	 * Gets all bins, ordered by location name.
	 */
	public static SMPL_LOCATION_BIN[] getAllBins(Connection conn) throws SQLException {

		SMPL_LOCATION_BIN[] ck = null;
		// Returns bins of every DBID.
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_LOCATION_BIN"
			+ " order by LOCATIONNAME";
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		ArrayList v = new ArrayList();
		while (res.next()) {
			v.add(new SMPL_LOCATION_BIN(res));
		}
		close(res);
		ck = new SMPL_LOCATION_BIN[v.size()];
		for (int nIndex = 0; nIndex < ck.length; nIndex++) {
			ck[nIndex] = (SMPL_LOCATION_BIN) v.get(nIndex);
		}
		return ck;
	}
	/**
	 * Gets the bin locations whose name matches the pattern in the given
	 * DBID, using a linguistic LIKE compare.
	 */
	public static SMPL_LOCATION_BIN[] getLocationsByName(Connection conn, String strName, String strDBID)
	throws SQLException {
		Quote q = Quote.getInstance(conn);
		// The linguistic compare is started before the query and ended only after all rows are
		// read. strName is used as the LIKE pattern, so callers supply any wildcards.
		q.startLiguisticCompare(conn);
		SMPL_LOCATION_BIN[] ck = null;
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_LOCATION_BIN "
			+ "WHERE DBID = " + q.quote(strDBID) + " AND LOCATIONNAME " + q.getLIKE() + q.quote(strName);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		ArrayList v = new ArrayList();
		while (res.next()) {
			v.add(new SMPL_LOCATION_BIN(res));
		}
		close(res);
		q.endLiguisticCompare(conn);
		ck = new SMPL_LOCATION_BIN[v.size()];
		for (int nIndex = 0; nIndex < ck.length; nIndex++) {
			ck[nIndex] = (SMPL_LOCATION_BIN) v.get(nIndex);
		}
		return ck;
	}

	/**
	 * Gets the bin location with exactly this description in the given DBID.
	 */
	public static SMPL_LOCATION_BIN getLocationByDescription(Connection conn, String strName, String strDBID)
	throws SQLException {
		SMPL_LOCATION_BIN ck = null;
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_LOCATION_BIN "
			+ "WHERE DBID = " + quote(strDBID) + " AND LOCATIONDESCRIPTION = " + quote(strName);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			ck = new SMPL_LOCATION_BIN(res);
		}
		close(res);
		return ck;
	}

	/**
	 * Gets the bin locations whose description matches the pattern in the
	 * given DBID, using a linguistic LIKE compare.
	 */
	public static SMPL_LOCATION_BIN[] getLocationsByDescription(Connection conn, String strName, String strDBID)
	throws SQLException {
		Quote q = Quote.getInstance(conn);
		// Same start/end ordering as getLocationsByName; strName is a LIKE pattern.
		q.startLiguisticCompare(conn);
		SMPL_LOCATION_BIN[] ck = null;
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM SMPL_LOCATION_BIN "
			+ "WHERE DBID = " + q.quote(strDBID) + " AND LOCATIONDESCRIPTION " + q.getLIKE() + q.quote(strName);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		ArrayList v = new ArrayList();
		while (res.next()) {
			v.add(new SMPL_LOCATION_BIN(res));
		}
		close(res);
		q.endLiguisticCompare(conn);
		ck = new SMPL_LOCATION_BIN[v.size()];
		for (int nIndex = 0; nIndex < ck.length; nIndex++) {
			ck[nIndex] = (SMPL_LOCATION_BIN) v.get(nIndex);
		}
		return ck;
	}

	/**
	 * Gets all the samples in the given bin.
	 */
	public static SMPL_ITEM[] getAllSamplesInBin(UserContext context, SMPL_LOCATION_BIN bin) throws SQLException {
		SMPL_ITEM[] smpls = null;

		// Samples are matched by their bin location columns, so a sample in another DBID can still
		// be found in this bin.
		String strQuery = "SELECT " + SMPL_ITEM.getSelectListS()
			+ " FROM SMPL_ITEM"
			+ " WHERE BINLOCATIONDBID = " + quote(bin.getDBID())
			+ " AND BINLOCATIONID = " + bin.getBinLocationID();

		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		ArrayList v = new ArrayList();
		while (res.next()) {
			// Each sample is built with the given context; its connection also runs the query.
			v.add(new SMPL_ITEM(context, res));
		}
		close(res);
		smpls = new SMPL_ITEM[v.size()];
		for (int nIndex = 0; nIndex < smpls.length; nIndex++) {
			smpls[nIndex] = (SMPL_ITEM) v.get(nIndex);
		}

		return smpls;
	}

	/**
	 * Loads all bins returned by the query.
	 */
	public static SMPL_LOCATION_BIN[] loadObjects(Connection conn, String strQuery) throws SQLException {
		SMPL_LOCATION_BIN[] a = null;
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		ArrayList v = new ArrayList();
		while (res.next()) {
			v.add(new SMPL_LOCATION_BIN(res));
		}
		close(res);
		a = new SMPL_LOCATION_BIN[v.size()];
		for (int nIndex = 0; nIndex < a.length; nIndex++) {
			a[nIndex] = (SMPL_LOCATION_BIN) v.get(nIndex);
		}
		return a;
	}

	/**
	 * Saves the bin and notifies the sync trigger of the change.
	 */
	@Override
	public void save(Connection conn) throws SQLException {
		super.save(conn);
		// Sync is notified only after the save succeeds. The final argument is 2 here and 3 in
		// delete.
		SyncTrigger.getInstance().didChange(conn, "SMPL_LOCATION_BIN", getDBID(), getBinLocationID(), 0, 1000, 2);
	}

	/**
	 * Deletes the object from the Database and notifies the sync trigger.
	 *
	 * @param conn
	 * 		database connection to use
	 *
	 * @throws SQLException
	 * 		any db tier error
	 */
	@Override
	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
		// Notified only after the delete succeeds, with 3 as the final argument.
		SyncTrigger.getInstance().didChange(conn, "SMPL_LOCATION_BIN", getDBID(), getBinLocationID(), 0, 1000, 3);
	}
}
