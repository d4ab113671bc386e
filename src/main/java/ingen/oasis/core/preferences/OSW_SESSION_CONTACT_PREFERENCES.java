/*
 * Reads per-session preference rows for a contact, keyed by ContactDBID, ContactID, SessionID,
 * SysSignature and VarName, through the generated base class's row lookup.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.data._OSW_SESSION_CONTACT_PREFERENCES;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class OSW_SESSION_CONTACT_PREFERENCES 
extends _OSW_SESSION_CONTACT_PREFERENCES
{

	OSW_SESSION_CONTACT_PREFERENCES(ResultSet res) throws SQLException {
		set(res);
	}	
	/**
	 * Builds an unsaved row holding only the key; strArea becomes SysSignature and strKey becomes
	 * VarName.
	 */
	public OSW_SESSION_CONTACT_PREFERENCES(String strDBID, int nContactID, int nSessionID, String strArea, String strKey) throws SQLException {
		setContactDBID(strDBID);
		setContactID(nContactID);
		setSessionID(nSessionID);
		setSysSignature(strArea);
		setVarName(strKey);
	}
	
	/**
	 * Collects every row the lookup returns for this session and signature, passing null as the
	 * variable name; an empty list means no match.
	 */
	static public ArrayList<OSW_SESSION_CONTACT_PREFERENCES> getSessionPrefrerences(Connection conn, String strDBID, int nContactID, int nSessionID, String strKeySysSignature) throws SQLException {
		ResultSet res = getMatchingRowsR(conn, strDBID, nContactID, nSessionID, strKeySysSignature, null);
		ArrayList<OSW_SESSION_CONTACT_PREFERENCES> v = new ArrayList<>();
		while(res.next() ) {
			v.add(new OSW_SESSION_CONTACT_PREFERENCES(res));
		}
		close(res);
		return( v );
	}
	
	/**
	 * Returns the first matching row, or null when none matches.
	 */
	static public OSW_SESSION_CONTACT_PREFERENCES getPreference(Connection conn, String strDBID, int nContactID, int nSessionID, String strKeySysSignature, String strKeyVarName) throws SQLException {
		OSW_SESSION_CONTACT_PREFERENCES pref = null;
		ResultSet res = getMatchingRowsR(conn, strDBID, nContactID, nSessionID, strKeySysSignature, strKeyVarName);
		ArrayList<OSW_SESSION_CONTACT_PREFERENCES> v = new ArrayList<>();
		if(res.next() ) {
			pref = new OSW_SESSION_CONTACT_PREFERENCES(res);
		}
		close(res);
		return( pref );
	}
}
