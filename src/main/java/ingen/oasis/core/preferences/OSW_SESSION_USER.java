/*
 * Reads and writes rows of OSW_SESSION_USER, one session per user keyed by UserID and SessionID,
 * on top of the generated base class. Static finders build SQL text, run it on the caller's
 * connection and make one object per result row. The active-session finders select Status 'A' and
 * a TokenKind code, and most of them also require a non-empty Token. Inserts, updates and deletes
 * only call the base class. updateTables adds the token columns, TokenKind among them, and
 * logoutOfAllUISessions terminates a user's active UI sessions one by one.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.data._OSW_SESSION_USER;
import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import norian.sql.Quote;
import norian.sql.RawConnect;
import norian.sql.SQL;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;

@SuppressWarnings("unused")
public class OSW_SESSION_USER 
extends _OSW_SESSION_USER
{
	static public String STATUS_TERMINATED = "T";
	static public String STATUS_ACTIVE = "A";
	static public String STATUS_LOGOUT = "L";
	
	/**
	 * TokenKind codes; the API, user and support finders each filter on one of them.
	 */
	static public String TOKEN_KIND_API = "A";
	static public String TOKEN_KIND_USER = "U";
	static public String TOKEN_KIND_SUPPORT = "S";
	static public String TOKEN_KIND_SUPPORT_API = "X";

	OSW_SESSION_USER(ResultSet res) throws SQLException {
		set(res);
	}	
	/**
	 * Starts a new unsaved session numbered one above the user's highest SessionID, so sessions 3
	 * and 7 give 8; insert must be called to store it.
	 */
	public OSW_SESSION_USER(Connection conn, String strUserID) throws SQLException {
		String strQuery =
			" SELECT MAX(SessionID)  FROM OSW_Session_USER"+
			"  WHERE UserID = " + Quote.getInstance(conn).quote(strUserID);
		int nLast = SQL.getInt(conn, strQuery);
		setUserID(strUserID);
		setSessionID(nLast + 1);
	}

	/**
	 * Returns the session with this key, or null if none; only the first row is read.
	 */
	static public OSW_SESSION_USER getUserSession(Connection conn, String strKeyUserID, int nKeySessionID) throws SQLException {
		ResultSet res = getMatchingRowsR(conn, strKeyUserID, nKeySessionID);
		OSW_SESSION_USER u = null;
		if(res.next() ) u = new OSW_SESSION_USER(res);
		close(res);
		return( u );
	}

	static public List<OSW_SESSION_USER> getAllForUser(Connection conn, String strKeyUserID) throws SQLException {
		ArrayList<OSW_SESSION_USER> al = new ArrayList<OSW_SESSION_USER>();
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_USER" +
			"  WHERE USERID = " + quote(strKeyUserID);
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next())
				al.add(new OSW_SESSION_USER(rset));
		}
		return al;
	}

	/**
	 * Returns every user session updated strictly after date.
	 */
	static public List<OSW_SESSION_USER> getSince(Connection conn, Date date) throws SQLException {
		ArrayList<OSW_SESSION_USER> al = new ArrayList<OSW_SESSION_USER>();
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_USER" +
			"  WHERE UpdateDate > " + quote(conn, date);
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next())
				al.add(new OSW_SESSION_USER(rset));
		}
		return al;
	}

	/**
	 * These overrides only delegate, and no change is reported to SyncTrigger from here.
	 */
	@Override
	public void insert(Connection conn) throws SQLException {
		super.insert(conn);
	}
	@Override
	public void update(Connection conn) throws SQLException {
		super.update(conn);
	}
	@Override
	public void delete(Connection conn) throws SQLException {
		super.delete(conn);
	}
	
	/**
	 * Active API-kind sessions for the user that hold a non-empty Token, lowest SessionID first.
	 */
	static public ArrayList<OSW_SESSION_USER> getActiveAPISessions(Connection conn, String strUserID ) 
	throws SQLException
	{
		ArrayList<OSW_SESSION_USER> al = new ArrayList<OSW_SESSION_USER>();
		Quote q = null;
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_USER" +
			" WHERE USERID = " + quote(strUserID) +
			" AND TokenKind = " + quote(TOKEN_KIND_API)+
			" AND Status = " + quote(STATUS_ACTIVE);
		q = Quote.getInstance(conn);
		strQuery += " AND " + q.fnBlobLength("Token") + " > 0 ";
		strQuery += " ORDER BY SessionID ASC";
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next())
				al.add(new OSW_SESSION_USER(rset));
		}
		return al;	
	}

	/**
	 * Same filter with the user token kind; logoutOfAllUISessions works from this list.
	 */
	static public ArrayList<OSW_SESSION_USER> getActiveUISessions(Connection conn, String strUserID ) 
	throws SQLException
	{
		ArrayList<OSW_SESSION_USER> al = new ArrayList<OSW_SESSION_USER>();
		Quote q = null;
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_USER" +
			" WHERE USERID = " + quote(strUserID) +
			" AND TokenKind = " + quote(TOKEN_KIND_USER)+
			" AND Status = " + quote(STATUS_ACTIVE);
		q = Quote.getInstance(conn);
		strQuery += " AND " + q.fnBlobLength("Token") + " > 0 ";
		strQuery += " ORDER BY SessionID ASC";
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next())
				al.add(new OSW_SESSION_USER(rset));
		}
		return al;	
	}
	
	/**
	 * Active support sessions, newest first; unlike the other active finders it does not require a
	 * Token.
	 */
	static public ArrayList<OSW_SESSION_USER> getActiveSupportSessions(Connection conn, String strUserID) 
	throws SQLException {
		ArrayList<OSW_SESSION_USER> al = new ArrayList<OSW_SESSION_USER>();
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_USER" +
			"  WHERE USERID = " + quote(strUserID) +
			" AND TokenKind = " + quote(TOKEN_KIND_SUPPORT)+
			" AND Status = " + quote(STATUS_ACTIVE)+
			" ORDER BY SessionID DESC";
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next())
				al.add(new OSW_SESSION_USER(rset));
		}
		return al;
	}
	
	/**
	 * Returns the newest active user-kind session with a non-empty Token, or null.
	 */
	static public OSW_SESSION_USER getActiveUISession(Connection conn, String strUserID ) 
	throws SQLException
	{
		OSW_SESSION_USER userSession = null;
		Quote q = null;
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_USER" +
			" WHERE USERID = " + quote(strUserID) +
			" AND TokenKind = " + quote(TOKEN_KIND_USER)+
			" AND Status = " + quote(STATUS_ACTIVE);
		q = Quote.getInstance(conn);
		strQuery += " AND " + q.fnBlobLength("Token") + " > 0 ";
		strQuery += " ORDER BY SessionID DESC";
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			if (rset.next())
				userSession = (new OSW_SESSION_USER(rset));
		}
		return userSession;	
	}
	
	/**
	 * Counts distinct users with an active user-kind session holding a Token. A negative nPastDays
	 * such as -1 counts them all; 0 or more also requires an UpdateDate after the point DateUtil
	 * computes that many days before database time.
	 */
	static public int getActiveUniqueUISessionCount(Connection conn, int nPastDays) 
	throws SQLException
	{
		int nActiveUserCount = 0;
		Quote q = null;
		String strQuery = "SELECT COUNT(DISTINCT UserID) FROM OSW_SESSION_USER" +
			" WHERE TokenKind = " + quote(TOKEN_KIND_USER) +
			" AND Status = " + quote(STATUS_ACTIVE);
		q = Quote.getInstance(conn);
		strQuery += " AND " + q.fnBlobLength("Token") + " > 0 ";
		if(nPastDays > -1) {
			strQuery += " AND UpdateDate > " + quote(DateUtil.getDatabaseStandard(DateUtil.getDateNDaysAgo(DBObject.getDBTime(conn), nPastDays)));
		}
		nActiveUserCount = ixraren.sql.SQL.getInt(conn, strQuery);
		return nActiveUserCount;	
	}
	
	/**
	 * Groups active user-kind sessions with a Token by UserID, using the same nPastDays rule as
	 * the count above; a user with no such session gets no key.
	 */
	static public HashMap<String, ArrayList<OSW_SESSION_USER>> getAllActiveUISessions(Connection conn, int nPastDays) 
	throws SQLException
	{
		HashMap<String, ArrayList<OSW_SESSION_USER>> hmUserSessions = new HashMap<>();
		Quote q = null;
		String strQuery = "SELECT " + getSelectListS() + " FROM OSW_SESSION_USER" +
			" WHERE TokenKind = " + quote(TOKEN_KIND_USER) +
			" AND Status = " + quote(STATUS_ACTIVE);
		q = Quote.getInstance(conn);
		strQuery += " AND " + q.fnBlobLength("Token") + " > 0 ";
		if(nPastDays > -1) {
			strQuery += " AND UpdateDate > " + quote(DateUtil.getDatabaseStandard(DateUtil.getDateNDaysAgo(DBObject.getDBTime(conn), nPastDays)));
		}
		// The result is a HashMap, so this ordering does not carry into its key order.
		strQuery += " ORDER BY UserID DESC";
		try(Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery)) {
			while (rset.next()) {
				OSW_SESSION_USER session = new OSW_SESSION_USER(rset);
				ArrayList<OSW_SESSION_USER> alUsers = hmUserSessions.get(session.getUserID());
				// A user's first row starts a new list and put stores it; for later rows put
				// stores the same list again.
				if(alUsers == null) {
					alUsers = new ArrayList<>();
				}
				alUsers.add(session);
				hmUserSessions.put(session.getUserID(), alUsers);
			}
		}
		return hmUserSessions;	
	}

	/**
	 * Same probe-then-alter steps as the contact table, with TokenKind as a fifth added column.
	 */
	public static void updateTables(Connection conn) throws SQLException {
		boolean noField = false;
		String cmd = null;
		// a failing probe query means the token columns are not there yet
		try (Statement stmt = conn.createStatement()) {
			cmd = "SELECT SESSIONID FROM OSW_SESSION_USER\nWHERE STATUS = 'A'";
			stmt.execute(cmd);
		} catch (Exception ex) {
			noField = true;
		}
		conn.commit();
		if (noField) {
			String strDateTime = "DATETIME";
			String strText = "TEXT";
			// Oracle gets TIMESTAMP and NCLOB; other databases get DATETIME and TEXT.
			if (RawConnect.getInstance().isType("Oracle", conn)) {
				strDateTime = "TIMESTAMP";
				strText = "NCLOB";
			}
			try (Statement stmt = conn.createStatement()) {
				cmd = "ALTER TABLE OSW_SESSION_USER\nADD Status CHAR(1) NULL";
				stmt.execute(cmd);
				cmd = "ALTER TABLE OSW_SESSION_USER\nADD Token " + strText + " NULL";
				stmt.execute(cmd);
				cmd = "ALTER TABLE OSW_SESSION_USER\nADD ExpirationDate " + strDateTime + " NULL";
				stmt.execute(cmd);
				cmd = "ALTER TABLE OSW_SESSION_USER\nADD TokenKind CHAR(1) NULL";
				stmt.execute(cmd);
				cmd = "ALTER TABLE OSW_SESSION_USER\nADD TokenName CHAR(32) NULL";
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
	 * A null ExpirationDate never expires; the check uses the JVM clock, while other methods here
	 * use DBObject.getDBTime.
	 */
	public boolean isExpired() {
		Date expireDate = getExpirationDate();
		if(expireDate != null) {
			return( expireDate.before(new Date()) );
		}
		return( false );
	}
	
	/**
	 * Sets each active UI session with a Token to the terminated code rather than the logout code,
	 * stamps it with database time, then saves and commits it on its own. A failure is logged and
	 * the loop goes on, so sessions already committed stay terminated.
	 */
	static public void logoutOfAllUISessions(Connection conn, String strUserID) throws SQLException {
		ArrayList<OSW_SESSION_USER> activeSessions = getActiveUISessions(conn, strUserID);
		for(OSW_SESSION_USER userSession : activeSessions)
		{
			try
			{
				userSession.setStatus(STATUS_TERMINATED);
				userSession.setUpdateDate(DBObject.getDBTime(conn));
				userSession.save(conn);
				conn.commit();
			} catch (SQLException ex) {
				Debug.getInstance().log(ex);
			}
		}
	}
}
