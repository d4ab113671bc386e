/*
 * Links one contact, identified by contact DBID and contact ID, to a distributor or representative
 * on a quote. Instances come from stored rows or from a CHSC_QUOTEDISTRIBUTOR, whose raw stored
 * code from getDRCode fills DistributorID so links match the owner's column. The contact itself is
 * fetched from the contacts factory on first request and cached; static helpers query or delete
 * links by quote and optional distributor.
 */
package ixraren.chs.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.data._CHSC_QUOTEDISTRIBUTORCONTACT;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CHSC_QUOTEDISTRIBUTORCONTACT extends _CHSC_QUOTEDISTRIBUTORCONTACT {
	/**
	 * Contact resolved by getContact, null until then.
	 */
	CHSC_CONTACTS cnt = null;
	CHSC_QUOTEDISTRIBUTORCONTACT(ResultSet res) throws SQLException {
		set(res);
	}
	public CHSC_QUOTEDISTRIBUTORCONTACT(CHSC_QUOTEDISTRIBUTOR d) throws SQLException {
		setDBID(d.getDBID());
		setQuoteID(d.getQuoteID());
		setDistributorID(d.getDRCode());
	}
	public CHSC_QUOTEDISTRIBUTORCONTACT(CHSC_QUOTEDISTRIBUTOR d, CHSC_CONTACTS cnts) throws SQLException {
		setDBID(d.getDBID());
		setQuoteID(d.getQuoteID());
		setDistributorID(d.getDRCode());
		setContactDBID(cnts.getDBID());
		setContactID(cnts.getContactID());
	}
	/**
	 * A null distributor key drops that filter and returns links for every distributor on the
	 * quote; unlike the delete below, an empty string still filters.
	 */
	public static Vector getMatchingRowsV(Connection conn, String strKeyDBID, int nKeyQuoteID, String strKeyDistributorID) throws SQLException {
		String strQuery =
			"SELECT " + getSelectListS() +
			" FROM CHSC_QUOTEDISTRIBUTORCONTACT " +
			" WHERE DBID = " + quote(strKeyDBID) +
			" AND QuoteID = " + nKeyQuoteID;
		if (strKeyDistributorID != null)
			strQuery += " AND DistributorID = " + quote(strKeyDistributorID);
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		Vector list = new Vector();
		while (res.next()) {
			list.add(new CHSC_QUOTEDISTRIBUTORCONTACT(res));
		}
		close(res);
		return list;
	}
	/**
	 * A blank or null distributor key deletes the links of every distributor on the quote.
	 */
	public static void removeQuoteDistributorContacts(Connection conn, String strKeyDBID, int nKeyQuoteID, String strKeyDistributorID) throws SQLException {
		String strQuery =
			" DELETE FROM CHSC_QUOTEDISTRIBUTORCONTACT " +
			" WHERE DBID = " + quote(strKeyDBID) +
			" AND QuoteID = " + nKeyQuoteID;
		if (!StringExtras.isBlankNULL(strKeyDistributorID))
			strQuery += " AND DistributorID = " + quote(strKeyDistributorID);
		Statement stmt = conn.createStatement();
		stmt.execute(strQuery);
		stmt.close();
	}
	public CHSC_CONTACTS getContact(UserContext context) throws SQLException {
		// A null lookup result is not cached, so the factory is asked again on the next call.
		if (cnt == null) {
			cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,getContactDBID(),getContactID());
		}
		return cnt;
	}
	/**
	 * Array form of getMatchingRowsV, with the same filters and row order.
	 */
	public static CHSC_QUOTEDISTRIBUTORCONTACT[] getMatchingRows(Connection conn, String strKeyDBID, int nKeyQuoteID, String strKeyDistributorID) throws SQLException {
		Vector list = getMatchingRowsV(conn,strKeyDBID,nKeyQuoteID,strKeyDistributorID);
		CHSC_QUOTEDISTRIBUTORCONTACT[] result = new CHSC_QUOTEDISTRIBUTORCONTACT[list.size()];
		for (int nIndex = 0; nIndex < list.size(); nIndex++) {
			result[nIndex] = (CHSC_QUOTEDISTRIBUTORCONTACT)list.get(nIndex);
		}
		return result;
	}
}
