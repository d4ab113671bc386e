/*
 * Reads and writes rows of OSW_SESSION_CONTACT, one session per contact, keyed by ContactDBID,
 * ContactID and SessionID, on top of the generated base class. Static finders build SQL text, run
 * it on the caller's connection and make one object per result row through the ResultSet
 * constructor. The public constructor picks the next session number for a contact. Inserts,
 * updates and deletes go to the base class first and are then reported to SyncTrigger.
 * updateTables adds the token columns to an older table; until it has run there, the queries that
 * filter on Status fail.
 */
package ingen.oasis.core.preferences;

import ingen.oasis.interapp.supervisor.CS;
import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._OSW_SESSION_CONTACT;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import norian.sql.Quote;
import norian.sql.RawConnect;
import norian.sql.SQL;
import norian.util.NString;

@SuppressWarnings("unused")
public class OSW_SESSION_CONTACT extends _OSW_SESSION_CONTACT {
	/**
	 * Single-character codes kept in the Status column; the is* checks compare against them.
	 */
	static public String STATUS_TERMINATED = "T";
	static public String STATUS_ACTIVE = "A";
	static public String STATUS_LOGOUT = "L";
	
	/**
	 * Token kind codes; no query in this class filters on them, and API sessions are found by
	 * ExternalHost instead.
	 */
	static public String TOKEN_KIND_API = "A";
	static public String TOKEN_KIND_CONTACT = "C";
	static public String TOKEN_KIND_SUPPORT = "S";
	static public String TOKEN_KIND_SUPPORT_API = "X";
	
	/**
	 * Fills the object from the current row of res; the caller owns res and moves its cursor.
	 */
	OSW_SESSION_CONTACT(ResultSet res) throws SQLException {
		set(res);
	}	
	/**
	 * Starts a new, unsaved session for the contact by taking the highest SessionID on file and
	 * adding one, so sessions 1, 2 and 5 give 6. Nothing is written until insert is called, and
	 * the number is not held for this object in the meantime.
	 */
	public OSW_SESSION_CONTACT(Connection conn, String strDBID, int nContactID) throws SQLException {
		String strQuery =
			" SELECT MAX(SessionID) FROM OSW_SESSION_CONTACT"+
			"  WHERE ContactDBID = " + Quote.getInstance(conn).quote(strDBID) +
			" AND ContactID = " + nContactID;
		int nLast = SQL.getInt(conn, strQuery);
		setContactDBID(strDBID);
		setContactID(nContactID);
		setSessionID(nLast + 1);
	}
	
	/**
	 * Looks up one session by its full key and returns null when no row matches; only the first
	 * row is read before the result set is closed.
	 */
	static public OSW_SESSION_CONTACT getContactSession(
			Connection conn, 
			String strDBID, 
			int nContactID, 
			int nKeySessionID) 
	throws SQLException
	{
		ResultSet res = getMatchingRowsR(conn, strDBID, nContactID, nKeySessionID);
		OSW_SESSION_CONTACT u = null;
		if(res.next()) u = new OSW_SESSION_CONTACT(res);
		close(res);
		return u;
	}
	
	static public List<OSW_SESSION_CONTACT> getAllForContact(Connection conn, String strDBID, int nContactID) throws SQLException {
		ArrayList<OSW_SESSION_CONTACT> al = new ArrayList<OSW_SESSION_CONTACT>();
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_CONTACT" +
			"  WHERE ContactDBID = " + quote(strDBID) +
			" AND ContactID = " + nContactID;
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next())
				al.add(new OSW_SESSION_CONTACT(rset));
		}
		return al;
	}

	/**
	 * Returns every contact session whose UpdateDate is strictly later than date, with the date
	 * formatted for the connection's database.
	 */
	static public List<OSW_SESSION_CONTACT> getSince(Connection conn, Date date) throws SQLException {
		ArrayList<OSW_SESSION_CONTACT> al = new ArrayList<OSW_SESSION_CONTACT>();
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_CONTACT" +
			"  WHERE UpdateDate > " + quote(conn, date);
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next())
				al.add(new OSW_SESSION_CONTACT(rset));
		}
		return al;
	}

	@Override
	public void insert(Connection conn) throws SQLException {
		super.insert(conn);
		// The change is reported only after super.insert returns, so a failed insert is never
		// reported. The last argument tells insert, update and delete apart; the other
		// arguments are the same in all three.
		SyncTrigger.getInstance().didChange(conn, "OSW_SESSION_CONTACT", getContactDBID(), getContactID(), getSessionID(), CS.PRIORITY_SESSION_ACTIVITY, SyncTrigger.ACTION_INSERT);
	}
	@Override
	public void update(Connection conn) throws SQLException {
		super.update(conn);
		SyncTrigger.getInstance().didChange(conn, "OSW_SESSION_CONTACT", getContactDBID(), getContactID(), getSessionID(), CS.PRIORITY_SESSION_ACTIVITY, SyncTrigger.ACTION_UPDATE);
	}
	@Override
	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
		SyncTrigger.getInstance().didChange(conn, "OSW_SESSION_CONTACT", getContactDBID(), getContactID(), getSessionID(), CS.PRIORITY_SESSION_ACTIVITY, SyncTrigger.ACTION_DELETE);
	}

	public static void updateTables(Connection conn) throws SQLException {
		boolean noField = false;
		String cmd = null;
		// a failing probe query means the token columns are not there yet
		try (Statement stmt = conn.createStatement()) {
			cmd = "SELECT SESSIONID FROM OSW_SESSION_CONTACT\nWHERE STATUS = 'A'";
			stmt.execute(cmd);
		} catch (Exception ex) {
			noField = true;
		}
		// Ends the transaction the probe ran in before any schema change is tried.
		conn.commit();
		if (noField) {
			String strDateTime = "DATETIME";
			String strText = "TEXT";
			// Oracle gets TIMESTAMP and NCLOB; every other database gets DATETIME and TEXT.
			if (RawConnect.getInstance().isType("Oracle", conn)) {
				strDateTime = "TIMESTAMP";
				strText = "NCLOB";
			}
			// The four columns are added one at a time; if one ALTER throws, the ones after it are
			// not run and the exception reaches the caller.
			try (Statement stmt = conn.createStatement()) {
				cmd = "ALTER TABLE OSW_SESSION_CONTACT\nADD Status CHAR(1) NULL";
				stmt.execute(cmd);
				cmd = "ALTER TABLE OSW_SESSION_CONTACT\nADD Token " + strText + " NULL";
				stmt.execute(cmd);
				cmd = "ALTER TABLE OSW_SESSION_CONTACT\nADD ExpirationDate " + strDateTime + " NULL";
				stmt.execute(cmd);
				cmd = "ALTER TABLE OSW_SESSION_CONTACT\nADD TokenName CHAR(32) NULL";
				stmt.execute(cmd);
			}
		}
	}
	
	public boolean isActive() {
		return( NString.equals(getStatus(), STATUS_ACTIVE) );
	}
	
	public boolean isTerminated() {
		return( NString.equals(getStatus(), STATUS_TERMINATED) );
	}
	
	public boolean isLoggedOut() {
		return( NString.equals(getStatus(), STATUS_LOGOUT) );
	}
	
	/**
	 * A null ExpirationDate never expires; otherwise the date is compared with the JVM clock, not
	 * database time.
	 */
	public boolean isExpired() {
		Date expireDate = getExpirationDate();
		if(expireDate != null) {
			return( expireDate.before(new Date()) );
		}
		return( false );
	}
	
	/**
	 * Lists the contact's active API sessions, oldest first. An API session is recognised by its
	 * ExternalHost text, for DBID X and contact 42 "API: Contact X:42", and must hold a non-empty
	 * Token, measured with the length function Quote supplies for this database.
	 */
	static public ArrayList<OSW_SESSION_CONTACT> getActiveAPISessions(Connection conn, String strDBID, int nContactID ) 
	throws Exception
	{
		ArrayList<OSW_SESSION_CONTACT> al = new ArrayList<OSW_SESSION_CONTACT>();
		Quote q = null;
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_CONTACT" +
			" WHERE CONTACTID = " + nContactID + " AND CONTACTDBID = " + quote(strDBID) +
			" AND ExternalHost = " + quote("API: Contact "+ strDBID + ":" + nContactID)+
			" AND Status = " + quote(STATUS_ACTIVE);
		q = Quote.getInstance(conn);
		strQuery += " AND " + q.fnBlobLength("Token") + " > 0 ";
		strQuery += " ORDER BY SessionID ASC";
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next())
				al.add(new OSW_SESSION_CONTACT(rset));
		}
		return al;	
	}
	
	/**
	 * Returns the active session with the highest SessionID that has a non-empty Token, or null.
	 * It does not test ExternalHost, so an API session can be the one returned.
	 */
	static public OSW_SESSION_CONTACT getActiveUISession(Connection conn, String strDBID, int nContactID ) 
	throws Exception
	{
		OSW_SESSION_CONTACT userSession = null;
		Quote q = null;
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_CONTACT" +
			" WHERE CONTACTID = " + nContactID + " AND CONTACTDBID = " + quote(strDBID) +
			" AND Status = " + quote(STATUS_ACTIVE);
		q = Quote.getInstance(conn);
		strQuery += " AND " + q.fnBlobLength("Token") + " > 0 ";
		strQuery += " ORDER BY SessionID DESC";
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			if (rset.next())
				userSession = (new OSW_SESSION_CONTACT(rset));
		}
		return userSession;	
	}
}
