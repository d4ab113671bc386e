/*
 * Represents one distributor or representative quoted on a quote, and also acts as a read-only
 * Swing TableModel listing that party's contacts. Contact link rows load lazily into vContacts on
 * the first getRowCount call, using the quote's connection and this row's DBID, QuoteID and stored
 * code; the loops over rows here run to getRowCount, so they also trigger that load. Distributor
 * and representative IDs share one stored DistributorID column, encoded and decoded through
 * CORHack. The key fields set at construction decide which stored contact links insert replaces,
 * and static helpers read or delete rows by quote.
 */
package ixraren.chs.quotes;

import ingen.oasis.interapp.supervisor.CORHack;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.data._CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.util.Debug;
import norian.util.NString;

public class CHSC_QUOTEDISTRIBUTOR extends _CHSC_QUOTEDISTRIBUTOR implements TableModel {
	public static final int COL_FIRST = 0;
	public static final int COL_LAST = 1;
	public static final int COL_POSITION = 2;
	public static final int COL_PHONE = 3;
	public static final int COL_FAX = 4;
	public static final int COL_EMAIL = 5;
	/**
	 * Column count reported to the table; the COL_ indexes 0 to 5 all fall below it.
	 */
	public static final int COLS = 6;

	/**
	 * Values of the Status column: 'W' marks the winning distributor that
	 * getSelectedQuoteDistributor looks up, 'L' a lost one.
	 */
	public static final String STATUS_UNKNOWN = "";
	public static final String STATUS_WIN = "W";
	public static final String STATUS_LOST = "L";

	CHSC_QUOTE_C quote;
	/**
	 * Contact link rows, null until getRowCount loads them; insert rewrites stored links only when
	 * this is non-null.
	 */
	Vector vContacts = null;

	public int getContactID() {
		throw new UnsupportedOperationException("Method getContactID() not implemented.");
	}
	public String getContactDBID() {
		throw new UnsupportedOperationException("Method getContactDBID() not implemented.");
	}
	public void setContactID(int contactID) {
		throw new UnsupportedOperationException("Method setContactID() not implemented.");
	}
	public void setContactDBID(String contactDBID) {
		throw new UnsupportedOperationException("Method setContactDBID() not implemented.");
	}

	public String toString() {
		// Starts from the raw stored code, not a decoded ID, and keeps it if the name lookup
		// throws; otherwise shows the distributor name or, when the code does not decode to a
		// distributor, the representative name.
		String str = super.getDistributorID();
		try {
			if (isDistributor())
				str = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(quote.context, getDistributorID());
			else
				str = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentativeName(quote.context, getRepresentativeID());
		} catch (Exception e) {
		}
		return str;
	}
	public void setRevision(int revision) {
		super.setRevision(revision);
	}
	public void setRevisionDate(java.util.Date revisionDate) {
		super.setRevisionDate(revisionDate);
	}
	/**
	 * addLine runs after DBID, QuoteID and DistributorID are set because the load of existing
	 * links it triggers filters on them. The key fields are copied afterwards so a later insert
	 * replaces links under this quote and distributor. Lamps default to the QUOTE_QUOTE_LAMPS
	 * preference or "Y", price level to QUOTE_DEFAULT_LEVEL or 0.
	 */
	public CHSC_QUOTEDISTRIBUTOR(CHSC_QUOTE_C quote, CHSC_DISTRIBUTORS dist, CHSC_CONTACTS cnts) throws SQLException {
		this.quote = quote;
		clear(null);
		setDBID(quote.getDBID());
		setQuoteID(quote.getQuoteID());
		setDistributorID(dist.getDistributorID());
		if (cnts != null)
			addLine(cnts);
		strKeyDBID = strDBID;
		nKeyQuoteID = nQuoteID;
		strKeyDistributorID = dist.getDistributorID();
		strIncludeLamps = quote.getGlobalPreference("QUOTE_QUOTE_LAMPS","Y");
		nPriceLevel = quote.getGlobalPreference("QUOTE_DEFAULT_LEVEL",0);
	}
	/**
	 * Row with no distributor yet and a null key distributor; same preference defaults as the
	 * other constructor.
	 */
	public CHSC_QUOTEDISTRIBUTOR(CHSC_QUOTE_C quote) throws SQLException {
		this.quote = quote;
		clear(null);
		setDistributorID(null);
		setDBID(quote.getDBID());
		setQuoteID(quote.getQuoteID());
		strKeyDistributorID = null;
		strIncludeLamps = quote.getGlobalPreference("QUOTE_QUOTE_LAMPS","Y");
		nPriceLevel = quote.getGlobalPreference("QUOTE_DEFAULT_LEVEL",0);
	}
	/**
	 * Rows whose contact lookup returns null are skipped, and null, not an empty string, comes
	 * back when none resolve; e.g. contacts named A B and C D give "A B, C D".
	 */
	public String getContactListString(UserContext context) throws SQLException {
		String strQuoted = null;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++) {
			CHSC_CONTACTS cnt = getContact(context,nIndex);
			if (cnt != null) {
				if (strQuoted == null) strQuoted = "";
				else
					strQuoted += ", ";
				strQuoted += cnt.getFullName();
			}
		}
		return strQuoted;
	}
	/**
	 * Returns null for an index outside the list or when contacts are not loaded, and never
	 * triggers the load itself.
	 */
	public CHSC_QUOTEDISTRIBUTORCONTACT getLine(int index) {
		CHSC_QUOTEDISTRIBUTORCONTACT ct = null;
		if ((vContacts != null) && (index >= 0) && (index < vContacts.size())) {
			ct = (CHSC_QUOTEDISTRIBUTORCONTACT)vContacts.get(index);
		}
		return ct;
	}
	public CHSC_CONTACTS getContact(UserContext context, int index) throws SQLException {
		CHSC_QUOTEDISTRIBUTORCONTACT dc = getLine(index);
		if (dc == null) return null;
		return dc.getContact(context);
	}
	/**
	 * A contact counts as present only when both its DBID and its contact ID match one link row,
	 * so the same ID under another DBID is a different contact.
	 */
	public boolean haveContact(CHSC_CONTACTS cnts) {
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++) {
			CHSC_QUOTEDISTRIBUTORCONTACT c = getLine(nIndex);
			if (cnts.getDBID().equals(c.getContactDBID())) {
				if (cnts.getContactID() == c.getContactID())
					return true;
			}
		}
		return false;
	}
	/**
	 * Duplicates are ignored silently, as is a SQLException while building the link; listeners
	 * hear only of an actual addition.
	 */
	public void addLine(CHSC_CONTACTS cnts) {
		if (!haveContact(cnts)) {
			try {
				// makes sure the contact list is loaded
				getRowCount();
				vContacts.add(new CHSC_QUOTEDISTRIBUTORCONTACT(this,cnts));
				fireListeners();
			} catch (SQLException e) {
			}
		}
	}
	/**
	 * Removes from memory only; the stored link goes when insert rewrites the links. The index
	 * must be valid for the loaded list.
	 */
	public void removeLine(int index) {
		vContacts.remove(index);
		fireListeners();
	}
	/**
	 * Copies every field of qd, then rebinds the row to the target quote's DBID and QuoteID.
	 */
	public CHSC_QUOTEDISTRIBUTOR(CHSC_QUOTE_C quote, CHSC_QUOTEDISTRIBUTOR qd) throws SQLException {
		this.quote = quote;
		copyAll(qd);
		setDBID(quote.getDBID());
		setQuoteID(quote.getQuoteID());
	}
	/**
	 * Reads qd's stored links filtered on its distributor ID or, when that is blank, its
	 * representative ID, and saves each under strDBID and nQuoteID with qd's stored code. A failed
	 * save is logged and skipped; one commit covers all rows at the end.
	 */
	public void copyContacts(Connection conn, String strDBID, int nQuoteID, CHSC_QUOTEDISTRIBUTOR qd) throws SQLException {
		String strCustomerID = qd.getDistributorID();
		if (NString.isBlank(strCustomerID) && !NString.isBlank(qd.getRepresentativeID())) strCustomerID = qd.getRepresentativeID();
		CHSC_QUOTEDISTRIBUTORCONTACT[] cts = CHSC_QUOTEDISTRIBUTORCONTACT.getMatchingRows(conn,qd.getDBID(),qd.getQuoteID(), strCustomerID);
		for (int nIndex = 0; nIndex < cts.length; nIndex++) {
			try {
				CHSC_QUOTEDISTRIBUTORCONTACT qdc = new CHSC_QUOTEDISTRIBUTORCONTACT(qd);
				qdc.setContactDBID(cts[nIndex].getContactDBID());
				qdc.setContactID(cts[nIndex].getContactID());
				qdc.setDBID(strDBID);
				qdc.setQuoteID(nQuoteID);
				qdc.save(conn);
			} catch (SQLException ex) {
				Debug.getInstance().log(ex);
			}
		}
		conn.commit();
	}
	/**
	 * Reads the current ResultSet row; contacts stay unloaded.
	 */
	CHSC_QUOTEDISTRIBUTOR(CHSC_QUOTE_C quote, ResultSet res) throws SQLException {
		this.quote = quote;
		set(res);
	}
	/**
	 * A null or blank status counts as neither winner nor loser.
	 */
	public boolean isWinner() {
		return getStatus() != null && getStatus().equals(STATUS_WIN);
	}
	public boolean isLoser() {
		return getStatus() != null && getStatus().equals(STATUS_LOST);
	}
	/**
	 * Only exactly "Y" means lamps are included.
	 */
	public boolean includeLamps() {
		return getIncludeLamps() != null && getIncludeLamps().equals("Y");
	}
	/**
	 * After writing this row, deletes every stored link under the key DBID, QuoteID and
	 * DistributorID and inserts each in-memory link, so the stored set ends up matching the list,
	 * removed lines included.
	 */
	public void insert(Connection conn) throws SQLException {
		super.insert(conn);
		if (vContacts != null) {
			String strQuery =
				" DELETE FROM CHSC_QUOTEDISTRIBUTORCONTACT " +
				" WHERE DBID = " + quote(strKeyDBID) +
				" AND QuoteID = " + nKeyQuoteID +
				" AND DistributorID = " + quote(strKeyDistributorID);
			Statement stmt = conn.createStatement();
			stmt.execute(strQuery);
			stmt.close();
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++) {
				getLine(nIndex).insert(conn);
			}
		}
	}
	/**
	 * Writes only this row; stored contact links are left untouched.
	 */
	public void insertMeOnly(Connection conn) throws SQLException {
		super.insert(conn);
	}
	/**
	 * A blank or null distributor key widens all three deletes to every distributor on the quote;
	 * contact and supplier links go with the same filters.
	 */
	public static void removeQuoteDistributors(Connection conn, String strKeyDBID, int nKeyQuoteID, String strKeyDistributorID) throws SQLException {
		String strQuery =
			" DELETE FROM CHSC_QUOTEDISTRIBUTOR " +
			" WHERE DBID = " + quote(strKeyDBID) +
			" AND QuoteID = " + nKeyQuoteID;
		if (!StringExtras.isBlankNULL(strKeyDistributorID))
			strQuery += " AND DistributorID = " + quote(strKeyDistributorID);
		Statement stmt = conn.createStatement();
		stmt.execute(strQuery);
		stmt.close();
		CHSC_QUOTEDISTRIBUTORCONTACT.removeQuoteDistributorContacts(conn,strKeyDBID,nKeyQuoteID,strKeyDistributorID);
		CHSC_QUOTEDISTRIBUTORSUPPLYER.removeQuoteDistributorSupplier(conn,strKeyDBID,nKeyQuoteID,strKeyDistributorID);
	}
	/**
	 * Each row read gets the quote but no loaded contacts.
	 */
	public static CHSC_QUOTEDISTRIBUTOR[] getQuoteDistributors(UserContext context, CHSC_QUOTE_C quote) throws SQLException {
		Statement stmt = context.getAnyConnection().createStatement();
		String strQuote = "SELECT " + getSelectListS() + " FROM CHSC_QUOTEDISTRIBUTOR " +
			" WHERE DBID = " + quote(quote.getDBID()) + " AND QUOTEID = " + quote.getQuoteID();
		ResultSet res = stmt.executeQuery(strQuote);
		Vector list = new Vector();
		while (res.next()) {
			list.add(new CHSC_QUOTEDISTRIBUTOR(quote, res));
		}
		close(res);
		CHSC_QUOTEDISTRIBUTOR[] result = new CHSC_QUOTEDISTRIBUTOR[list.size()];
		for (int nIndex = 0; nIndex < list.size(); nIndex++) {
			result[nIndex] = (CHSC_QUOTEDISTRIBUTOR)list.get(nIndex);
		}
		return result;
	}
	/**
	 * First row with Status 'W', or null when no distributor has won.
	 */
	public static CHSC_QUOTEDISTRIBUTOR getSelectedQuoteDistributor(UserContext context, CHSC_QUOTE_C quote) throws SQLException {
		Connection conn = context.getAnyConnection();
		CHSC_QUOTEDISTRIBUTOR qds = null;
		Statement stmt = conn.createStatement();
		String strQuery =
			"SELECT " + getSelectListS() +
			" FROM CHSC_QUOTEDISTRIBUTOR " +
			" WHERE DBID = " + quote(conn, quote.getDBID()) +
			" AND QuoteID = " + quote.getQuoteID() +
			" AND Status = 'W'";
		ResultSet res = stmt.executeQuery(strQuery);
		if (res.next()) {
			qds = new CHSC_QUOTEDISTRIBUTOR(quote, res);
		}
		close(res);
		return qds;
	}
	public static CHSC_QUOTEDISTRIBUTOR getQuoteDistributor(Connection conn, CHSC_QUOTE_C quote, String strKeyDistributorID) throws SQLException {
		CHSC_QUOTEDISTRIBUTOR dist = null;
		// The plain distributor ID is encoded to its stored code before matching; only the first
		// matching row is used.
		strKeyDistributorID = CORHack.getCodeFromDistributorID(strKeyDistributorID);
		ResultSet res = getMatchingRowsR(conn,quote.getDBID(),quote.getQuoteID(),strKeyDistributorID);
		if (res.next()) {
			dist = new CHSC_QUOTEDISTRIBUTOR(quote, res);
		}
		close(res);
		return dist;
	}
	public static CHSC_QUOTEDISTRIBUTOR getQuoteRepresentative(Connection conn, CHSC_QUOTE_C quote, String strKeyDistributorID) throws SQLException {
		CHSC_QUOTEDISTRIBUTOR dist = null;
		// Same lookup, but encodes the ID as a representative code.
		strKeyDistributorID = CORHack.getCodeFromRepresentativeID(strKeyDistributorID);
		ResultSet res = getMatchingRowsR(conn,quote.getDBID(),quote.getQuoteID(),strKeyDistributorID);
		if (res.next()) {
			dist = new CHSC_QUOTEDISTRIBUTOR(quote, res);
		}
		close(res);
		return dist;
	}
	/**
	 * Commits the quote's connection after the first load. On a SQLException it logs and reports 0
	 * rows, leaving the list null so the next call retries.
	 */
	public int getRowCount() {
		try {
			if (vContacts == null) {
				vContacts = CHSC_QUOTEDISTRIBUTORCONTACT.getMatchingRowsV(quote.getConnection(),getDBID(),getQuoteID(),getDistributorID());
				quote.getConnection().commit();
			}
			return vContacts.size();
		} catch (SQLException ex) {
			ixraren.util.Debug.log(ex);
		}
		return 0;
	}
	public int getColumnCount() {
		return COLS;
	}
	/**
	 * Unknown column indexes get an empty name.
	 */
	public String getColumnName(int nCol) {
		switch (nCol) {
			case COL_FIRST: return "First";
			case COL_LAST: return "Last";
			case COL_POSITION: return "Position";
			case COL_PHONE: return "Phone";
			case COL_FAX: return "FAX";
			case COL_EMAIL: return "EMail";
		}
		return "";
	}
	/**
	 * Every column uses TextEditor; an index outside 0 to 5 yields null.
	 */
	public Class getColumnClass(int nCol) {
		switch (nCol) {
			case COL_FIRST: return TextEditor.class;
			case COL_LAST: return TextEditor.class;
			case COL_POSITION: return TextEditor.class;
			case COL_PHONE: return TextEditor.class;
			case COL_FAX: return TextEditor.class;
			case COL_EMAIL: return TextEditor.class;
		}
		return null;
	}
	/**
	 * Cells are read-only, so setValueAt never has anything to write.
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	/**
	 * True when any loaded link row has unsaved changes.
	 */
	public boolean isContactDirty() {
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++) {
			CHSC_QUOTEDISTRIBUTORCONTACT cnt = getLine(nIndex);
			if (cnt.isDirty()) return true;
		}
		return false;
	}
	/**
	 * Commits the quote's context after each lookup. Yields null for a missing row, an unresolved
	 * contact or an unknown column; SQL errors are logged.
	 */
	public Object getValueAt(int nRow, int nCol) {
		Object o = null;
		try {
			CHSC_CONTACTS cnt = getContact(quote.getContext(),nRow);
			if (cnt != null) {
				switch (nCol) {
					case COL_FIRST: o = cnt.getFirstName(); break;
					case COL_LAST: o = cnt.getLastName(); break;
					case COL_POSITION: o = cnt.getJobPosition(); break;
					case COL_PHONE: o = cnt.getPhoneNumber(); break;
					case COL_FAX: o = cnt.getFAXNumber(); break;
					case COL_EMAIL: o = cnt.getEMailAddress(); break;
				}
			}
			quote.getContext().commit();
		} catch (SQLException ex) {
			ixraren.util.Debug.log(ex);
		}
		return o;
	}
	public void setValueAt(Object value, int row, int col) {
	}
	Vector vListeners = new Vector();
	public void addTableModelListener(TableModelListener tableModelListener) {
		vListeners.add(tableModelListener);
	}
	public void removeTableModelListener(TableModelListener tableModelListener) {
		vListeners.remove(tableModelListener);
	}
	/**
	 * The event built from the source alone tells Swing that all rows may have changed.
	 */
	public void fireListeners() {
		TableModelEvent tme = new TableModelEvent(this);
		for (int nIndex = 0; nIndex < vListeners.size(); nIndex++) {
			TableModelListener l = (TableModelListener)vListeners.get(nIndex);
			l.tableChanged(tme);
		}
	}
	/**
	 * Both setters write the same column, each with its own encoding, and the matching getter
	 * decodes it back.
	 */
	public void setDistributorID(String distributorID) {
		super.setDistributorID(CORHack.getCodeFromDistributorID(distributorID));
	}
	public void setRepresentativeID(String representativeID) {
		super.setDistributorID(CORHack.getCodeFromRepresentativeID(representativeID));
	}
	public String getDistributorID() {
		return CORHack.getDistributorIDFromCode(super.getDistributorID());
	}
	public String getRepresentativeID() {
		return CORHack.getRepresentativeIDFromCode(super.getDistributorID());
	}
	/**
	 * Raw stored code, as copied into the DistributorID of contact link rows.
	 */
	public String getDRCode() {
		return super.getDistributorID();
	}
	public boolean isDistributor() {
		// The kind of party follows from whether the stored code decodes to a non-blank
		// distributor or representative ID.
		return !StringExtras.isBlankNULL(getDistributorID());
	}
	public boolean isRepresentative() {
		return !StringExtras.isBlankNULL(getRepresentativeID());
	}
}
