package ixraren.chs.samples;

import ixraren.chs.data._SMPL_ITEM_SHOWNTO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The SMPL_ITEM_SHOWNTO's record which distributor or contact a sample
 * was shown to during a checkout.
 */


public class SMPL_ITEM_SHOWNTO extends _SMPL_ITEM_SHOWNTO {
	/**
	 * Creates a record for the given checkout shown to the given distributor.
	 */
	public SMPL_ITEM_SHOWNTO(SMPL_ITEM_CHECKOUT ck,
	String strDistributorID)
	throws SQLException   {
		// Copying the checkout's key ties this row to it, so SMPL_ITEM_CHECKOUT.deleteShownTo
		// removes it with the checkout.
		setDBID(ck.getDBID());
		setSampleKitID(ck.getSampleKitID());
		setCheckoutID(ck.getCheckoutID());
		setDistributorID(strDistributorID);
	}
	/**
	 * Loads a record from the current row.
	 */
	SMPL_ITEM_SHOWNTO(ResultSet res)
	throws SQLException {
		this.set(res);
	}
	/**
	 * Gets all rows of the table.
	 */
	public static SMPL_ITEM_SHOWNTO[] getAllRows(Connection conn) throws SQLException {
		ResultSet res = getAllRowsR(conn);
		Vector v = new Vector();
		while (res.next()) {
			v.add(new SMPL_ITEM_SHOWNTO(res));
		}
		close(res);
		// An empty table gives an empty array, never null.
		SMPL_ITEM_SHOWNTO[] a = new SMPL_ITEM_SHOWNTO[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			a[nIndex] = (SMPL_ITEM_SHOWNTO) v.get(nIndex);
		}
		return a;
	}
	/**
	 * Gets the records of who this sample was shown to during the given checkout.
	 */
	public static SMPL_ITEM_SHOWNTO[] getForCheckout(Connection conn,
		String strKeyDBID,
		int nKeySampleKitID,
		int nKeyCheckoutID) throws SQLException {
		// Matches on all three checkout key columns, so rows from other checkouts of the same kit
		// are excluded.
		String strQuery =
		"SELECT "
			+ getSelectListS()
			+ " FROM SMPL_ITEM_SHOWNTO "
			+ " WHERE DBID = " + quote(strKeyDBID)
			+ " AND SampleKitID = " + nKeySampleKitID
			+ " AND CheckoutID = " + nKeyCheckoutID;
		return loadObjects(conn, strQuery);
	}
	/**
	 * Internaly here to load the objects.
	 */
	public static SMPL_ITEM_SHOWNTO[] loadObjects(Connection conn, String strQuery)
	throws SQLException {
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector v = new Vector();
		while (res.next()) {
			v.add(new SMPL_ITEM_SHOWNTO(res));
		}
		close(res);
		// No rows gives an empty array, never null.
		SMPL_ITEM_SHOWNTO[] a = new SMPL_ITEM_SHOWNTO[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			a[nIndex] = (SMPL_ITEM_SHOWNTO) v.get(nIndex);
		}
		return a;
	}
	/**
	 * Gets the show to item that matches the indicated query.
	 * @return the item, or null if there is none.
	 */
	public static SMPL_ITEM_SHOWNTO getShownTo(Connection conn,
		String strKeyDBID,
		int nKeySampleKitID,
		int nKeyCheckoutID,
		String strDistributorID) throws SQLException {
		SMPL_ITEM_SHOWNTO shown = null;
		// Includes the distributor in the match; only the first row is returned.
		String strQuery =
		"SELECT "
			+ getSelectListS()
			+ " FROM SMPL_ITEM_SHOWNTO "
			+ " WHERE DBID = " + quote(strKeyDBID)
			+ " AND SampleKitID = " + nKeySampleKitID
			+ " AND CheckoutID = " + nKeyCheckoutID
			+ " AND DistributorID = " + quote(strDistributorID);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		if (res.next()) {
			shown = new SMPL_ITEM_SHOWNTO(res);
		}
		close(res);
		return shown;
	}
	/**
	 * Gets the list of samples a customer has ever been shown.
	 * @param conn connection to use.
	 * @param strDistributorID owner of the CU record.
	 * @return array if found. Never null
	 */
	public static SMPL_ITEM_SHOWNTO[] getAllForCustomer(Connection conn,
		String strDistributorID) throws SQLException {
		// Spans every checkout and DBID the distributor appears in.
		String strQuery =
		"SELECT " + getSelectListS()
			+ " FROM SMPL_ITEM_SHOWNTO "
			+ " WHERE DISTRIBUTORID = " + quote(strDistributorID);
		return loadObjects(conn, strQuery);
	}
	/**
	 * Gets the list of samples a contact has ever been shown.
	 * @param conn connection to use.
	 * @param contactDBID contact DBID
	 * @param contactID contact id
	 * @return array if found. Never null
	 */
	public static SMPL_ITEM_SHOWNTO[] getAllForContact(Connection conn,
		String contactDBID, int contactID) throws SQLException {
		// Matched by the contact's DBID and ID together.
		String strQuery =
		"SELECT " + getSelectListS()
			+ " FROM SMPL_ITEM_SHOWNTO "
			+ " WHERE CONTACTDBID = " + quote(contactDBID)
			+ " AND CONTACTID = " + contactID;
		return loadObjects(conn, strQuery);
	}
}
