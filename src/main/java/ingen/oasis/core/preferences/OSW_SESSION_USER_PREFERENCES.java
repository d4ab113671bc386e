/*
 * Reads and deletes per-session preference rows for a user, keyed by UserID, SessionID,
 * SysSignature and VarName, using the base class's row lookup for reads and plain SQL to delete
 * all of one signature's rows.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.data._OSW_SESSION_USER_PREFERENCES;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.util.Debug;

@SuppressWarnings("unused")
public class OSW_SESSION_USER_PREFERENCES 
extends _OSW_SESSION_USER_PREFERENCES
{

	OSW_SESSION_USER_PREFERENCES(ResultSet res) throws SQLException {
		set(res);
	}	
	/**
	 * Builds an unsaved row holding only the key; strArea becomes SysSignature and strKey becomes
	 * VarName.
	 */
	public OSW_SESSION_USER_PREFERENCES(String strUserID, int nSessionID, String strArea, String strKey) throws SQLException {
		setUserID(strUserID);
		setSessionID(nSessionID);
		setSysSignature(strArea);
		setVarName(strKey);
	}
	
	/**
	 * Collects every row the lookup returns, passing null for the variable name; an empty list
	 * means nothing matched.
	 */
	static public ArrayList<OSW_SESSION_USER_PREFERENCES> getSessionPrefrerences(Connection conn, String strUserID, int nSessionID, String strKeySysSignature) throws SQLException {
		ResultSet res = getMatchingRowsR(conn, strUserID, nSessionID, strKeySysSignature, null);
		ArrayList<OSW_SESSION_USER_PREFERENCES> v = new ArrayList<>();
		while(res.next() ) {
			v.add(new OSW_SESSION_USER_PREFERENCES(res));
		}
		close(res);
		return( v );
	}
	
	/**
	 * Returns the first matching row, or null.
	 */
	static public OSW_SESSION_USER_PREFERENCES getPreference(Connection conn, String strUserID, int nSessionID, String strKeySysSignature, String strKeyVarName) throws SQLException {
		OSW_SESSION_USER_PREFERENCES pref = null;
		ResultSet res = getMatchingRowsR(conn, strUserID, nSessionID, strKeySysSignature, strKeyVarName);
		ArrayList<OSW_SESSION_USER_PREFERENCES> v = new ArrayList<>();
		if(res.next() ) {
			pref = new OSW_SESSION_USER_PREFERENCES(res);
		}
		close(res);
		return( pref );
	}

	/**
	 * Deletes every row for the user, session and signature and commits; any exception is logged
	 * and not rethrown, so the caller cannot tell whether rows were removed.
	 */
	public static void deletePreferenceArea(Connection conn, String userId, int sessionId, String keySysSignature)
	{
		String deleteAreaQuery = getDeletePreferenceAreaQuery(userId, sessionId, keySysSignature);
		try(Statement stmt = conn.createStatement();)
		{
			stmt.executeUpdate(deleteAreaQuery);
			conn.commit();
		}
		catch(Exception ex)
		{
			Debug.getInstance().log(ex);
		}
	}

	/**
	 * Both strings go through quote; sessionId is an int and goes into the text as it is.
	 */
	private static String getDeletePreferenceAreaQuery(String userId, int sessionId, String keySysSignature)
	{
		return "delete from OSW_SESSION_USER_PREFERENCES where USERID = " + quote(userId) + " and SESSIONID = " + sessionId + " and SYSSIGNATURE = " + quote(keySysSignature);
	}
}
