/*
 * Wraps contact phone rows and exposes them through IPhone. New rows are tied to a contact by
 * copying its DBID and contact id. The queries select by those two keys, and optionally by kind,
 * building SQL by concatenation with quote around the string values. insert and update store "."
 * in place of a blank extension before delegating.
 */
package ixraren.chs.contacts;

import ingen.oasis.interapp.supervisor.IPhone;

import ixraren.chs.data._CHSC_CONTACT_PHONE;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_CONTACT_PHONE extends _CHSC_CONTACT_PHONE implements IPhone {

	public CHSC_CONTACT_PHONE(CHSC_CONTACTS cnts) throws SQLException {
		clear (null);
		// Copying both keys from the contact makes the new row belong to that contact.
		setDBID(cnts.getDBID());
		setContactID(cnts.getContactID());
	}

	public CHSC_CONTACT_PHONE(ResultSet res) throws SQLException {

		set (res);
	}

	public static CHSC_CONTACT_PHONE[] getAllRows(Connection conn) throws SQLException {

		ResultSet res 		= getAllRowsR (conn);
		// The list holds IPhone, so each element is cast back to CHSC_CONTACT_PHONE when copied
		// into the array.
		ArrayList<IPhone> v 		= new ArrayList<IPhone>();

		while (res.next()) {

			v.add (new CHSC_CONTACT_PHONE(res));
		}
		close (res);
		CHSC_CONTACT_PHONE[] result = new CHSC_CONTACT_PHONE[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++) {
			result[nIndex] = (CHSC_CONTACT_PHONE) v.get(nIndex);
		}
		return result;
	}

	public static CHSC_CONTACT_PHONE getPhone (
		Connection conn,
		CHSC_CONTACTS cnts,
		String strKind
    ) throws SQLException { 
		// The contact id is appended unquoted while DBID and kind go through quote.
		String strQuery =		"SELECT " + getSelectListS() +
								" FROM CHSC_CONTACT_PHONE " +
								" WHERE DBID = " + quote(cnts.getDBID()) +
								" AND CONTACTID = " + cnts.getContactID() + 
								" AND KIND = " + quote(strKind);
		Statement stmt = conn.createStatement();
		ResultSet res = stmt.executeQuery(strQuery);
		CHSC_CONTACT_PHONE phone = null;
		// Only the first matching row is read; null is returned when no row matches the kind.
		if (res.next())
			phone = new CHSC_CONTACT_PHONE(res);
		close (res);
		return phone;
	}

	public static ArrayList<IPhone> getContactPhoneNumbers(
			Connection conn,
			CHSC_CONTACTS cnts) throws SQLException {
		// Ordering by SEQUENCE keeps the stored order of the numbers; a contact with no rows gives
		// an empty list.
		String strQuery =
				"SELECT " + getSelectListS() +
				" FROM CHSC_CONTACT_PHONE " +
				" WHERE DBID = " + quote(cnts.getDBID()) +
				" AND CONTACTID = " + cnts.getContactID() + " ORDER BY SEQUENCE ";

		Statement stmt = conn.createStatement();
		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList<IPhone> v 		= new ArrayList<IPhone>();
		while (res.next()) {
			v.add(new CHSC_CONTACT_PHONE(res));
		}
		close (res);
		return v;
	}

	/* -----------------------------------------------------------------------
	 * Public accessors required by IPhone
	 * ----------------------------------------------------------------------*/
	public String getKind() {
		// These accessors only delegate to the base class, so the class meets the IPhone contract.
		return super.getKind();
	}

	public String getPhoneNumber() {
		return super.getPhoneNumber();
	}

	public void setKind(String strKind) {
		super.setKind(strKind);
	}

	public void setPhoneNumber(String strPhoneNumber) {
		super.setPhoneNumber(strPhoneNumber);
	}

	/* -----------------------------------------------------------------------
	 * Provide field lengths for the data fields.
	 * ----------------------------------------------------------------------*/

	public int getKindLength() {
		// Each length comes from getFieldLength by column position: 4 for kind, 5 for phone
		// number, 6 for extension.
		return getFieldLength (4);
	}

	public int getPhoneNumberLength() {
		return getFieldLength (5);
	}

	public int getExtensionLength() {
		return getFieldLength (6);
	}

	/**
	 * Saves the contact phone number data to the database.
	 */
	public void update(Connection conn) throws SQLException {
		// A null or blank extension is stored as "." so the column never gets empty text; insert
		// does the same.
		if (StringExtras.isBlankNULL(getExtension()))
			setExtension(".");
		super.update(conn);
	}

	/**
	 * Inserts a new contact phone record.
	 */
	public void insert(Connection conn) throws SQLException {
		if (StringExtras.isBlankNULL(getExtension()))
			setExtension(".");
		super.insert(conn);
	}

}
