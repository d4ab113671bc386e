package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.IPhone;

import ixraren.chs.data._CHSC_DISTRIBUTOR_PHONE;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Distributor phone row, used by callers through the IPhone interface.
 */
public class CHSC_DISTRIBUTOR_PHONE extends _CHSC_DISTRIBUTOR_PHONE implements IPhone {
	/**
	 * Constructor for NEW records
	 * @param dist
	 * @throws SQLException
	 */
	CHSC_DISTRIBUTOR_PHONE(CHSC_DISTRIBUTORS dist) throws SQLException {
		// The distributor ID is written after clear(null), so the reset cannot overwrite the
		// owner's ID.
		clear(null);
		setDistributorID(dist.getDistributorID());
	}
	/**
	 * Constructor for EXISTING records
	 * @param res
	 * @throws SQLException
	 */
	CHSC_DISTRIBUTOR_PHONE(ResultSet res) throws SQLException {
		set(res);
	}
	/**
	 * Boolean indicating if this record is blank.  True if the phone number or the kind
	 * is blank. Note that this is true if the value is actually null or just the empty string.
	 * @return
	 */
	public boolean isBlank()
	{
		return StringExtras.isBlankNULL(getPhoneNumber()) || StringExtras.isBlankNULL(getKind());
	}
	/**
	 * Returns the rows which match one of the two keys provided.
	 * Provide non-null values only which you wish to use as lookup keys.
	 *
	 * @param conn database connection
	 * @param strKeyDistributorID distributors' distributor ID
	 * @param nKeySequence record sequence number
	 * @return array of rows matching conditions
	 * @throws SQLException
	 */
	public static CHSC_DISTRIBUTOR_PHONE[]	getMatchingRows(Connection conn, String strKeyDistributorID, int nKeySequence) throws SQLException {
		// The result set is read to the end and closed here, and callers get an array, which is
		// empty when nothing matches.
		ResultSet res = getMatchingRowsR(conn,strKeyDistributorID, nKeySequence);
		// The list is typed as IPhone and cast back below; every element added is a
		// CHSC_DISTRIBUTOR_PHONE, so the casts hold.
		ArrayList<IPhone> v = new ArrayList<IPhone>();
		while (res.next())
		{
			v.add(new CHSC_DISTRIBUTOR_PHONE(res));
		}
		close(res);
		CHSC_DISTRIBUTOR_PHONE[] a = new CHSC_DISTRIBUTOR_PHONE[v.size()];
		for (int nIndex=0; nIndex < v.size(); nIndex++)
		{
			a[nIndex] = (CHSC_DISTRIBUTOR_PHONE) v.get(nIndex);
		}
		return a;
	}

	/**
	 * Returns a list of available phone numbers associated with a distributor.
	 *
	 * @param conn database connection
	 * @param dist distributor object containing a distributor ID
	 * @return list of phone objects
	 * @throws SQLException
	 */
	public static ArrayList<IPhone> getDistributorPhoneNumbers(Connection conn, CHSC_DISTRIBUTORS dist) throws SQLException {
		Statement stmt = conn.createStatement();
		// The "\n" ends the leading "--" SQL line comment; without it the SELECT would fall inside
		// the comment.
		final String strQuery = "--cache tables=CHSC_DISTRIBUTOR_PHONE" +
		"\nSELECT " + getSelectListS() + " FROM CHSC_DISTRIBUTOR_PHONE" +
		" WHERE DISTRIBUTORID = " + quote(dist.getDistributorID());
		ResultSet res = stmt.executeQuery(strQuery);

		ArrayList<IPhone> v = new ArrayList<IPhone>();
		while (res.next()) {
			v.add(new CHSC_DISTRIBUTOR_PHONE(res));
		}
		close(res);
		// The list is returned as built: empty, never null, when the distributor has no phones.
		return v;
	}
	/**
	 * Returns an array of phone numbers of a certain kind associated with a distributor.
	 *
	 * @param conn database connection
	 * @param dist distributor object
	 * @param strKind "kind" of telephone you want to select
	 * @return array of phone objects of the selected kind matching conditions
	 * @throws SQLException
	 */
	public static CHSC_DISTRIBUTOR_PHONE[]	getDistributorPhoneByKind(Connection conn, CHSC_DISTRIBUTORS dist, String strKind) throws SQLException {
		Statement stmt = conn.createStatement();
		// The "\n" rule above applies here too. Kind must match exactly the string passed through
		// quote().
		final String strQuery = "--cache tables=CHSC_DISTRIBUTOR_PHONE" +
		"\nSELECT " + getSelectListS() + " FROM CHSC_DISTRIBUTOR_PHONE" +
		" WHERE DISTRIBUTORID = " + quote(dist.getDistributorID()) +
		" AND Kind = " + quote(strKind);
		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList<IPhone> v = new ArrayList<IPhone>();
		while (res.next()) {
			v.add(new CHSC_DISTRIBUTOR_PHONE(res));
		}
		close(res);
		CHSC_DISTRIBUTOR_PHONE[] a = new CHSC_DISTRIBUTOR_PHONE[v.size()];
		for (int nIndex=0; nIndex < v.size(); nIndex++) {
			a[nIndex] = (CHSC_DISTRIBUTOR_PHONE) v.get(nIndex);
		}
		return a;
	}
	/**
	 * Accessor for Distributors' phones' kind
	 * @return Kind as string
	 */
	@Override
	public String getKind() {
		return super.getKind();
	}
	/**
	 * Accessor for phone number
	 * @return phone number as string
	 */
	@Override
	public String getPhoneNumber() {
		return super.getPhoneNumber();
	}
	/**
	 * Mutator for distributor's phone kind
	 * @param value
	 */
	@Override
	public void setKind(String value) {
		super.setKind(value);
	}
	/**
	 * Mutator for phone number
	 * @param value
	 */
	@Override
	public void setPhoneNumber(String value) {
		super.setPhoneNumber(value);
	}
	/**
	 * Accessor for Kind maximum length
	 * @return maximum number of characters in Kind
	 */
	@Override
	public int getKindLength() {
		// 3, 4 and 5 are the base class field positions for Kind, PhoneNumber and Extension and
		// must follow its column order.
		return getFieldLength(3);
	}
	/**
	 * Accessor for Phone Number maximum length
	 * @return maximum number of characters in phone number
	 */
	@Override
	public int getPhoneNumberLength() {
		return getFieldLength(4);
	}
	/**
	 * Accessor for Extension maximum length
	 * @return maximum number of characters in Extension
	 */
	@Override
	public int getExtensionLength() {
		return getFieldLength(5);
	}
}
