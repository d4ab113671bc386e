/*
 * Loads and deletes per-user preference rows. Rows can be fetched all at once, by user and
 * variable name, or by user alone, and each becomes a CHSC_USERPREFERENCES built from the current
 * result row. None of these methods commits, so the caller owns the transaction.
 */
package ixraren.chs;

import ixraren.chs.data._CHSC_USERPREFERENCES;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Default definition for CLASS CHSC_USERPREFERENCES
 */
public class CHSC_USERPREFERENCES extends _CHSC_USERPREFERENCES {

    public CHSC_USERPREFERENCES () throws SQLException {
    }


    CHSC_USERPREFERENCES(ResultSet res) throws SQLException {
        set(res);
    }
	
	
	// and finally a method to get ALL USERPREFERENCES
	public static CHSC_USERPREFERENCES[] getAllRows(Connection conn) throws SQLException {
		ResultSet res = getAllRowsR(conn);
		ArrayList<CHSC_USERPREFERENCES> v = new ArrayList<CHSC_USERPREFERENCES>();
		while(res.next()) v.add(new CHSC_USERPREFERENCES(res));
		close(res);
		// Results are copied from the list into a typed array; an empty table gives an empty
		// array.
		CHSC_USERPREFERENCES[] a = new CHSC_USERPREFERENCES[v.size()];
		for(int nIndex=0;nIndex<v.size();nIndex++) a[nIndex] = v.get(nIndex);
		return (a);
	}
    
    
    public static void clearUserPreferences(Connection conn, String strKeyUserID) throws SQLException {
        // Removes every row for the user in one statement, and try-with-resources closes it even
        // when execute throws.
        try (Statement stmt = conn.createStatement()) {
            stmt.execute("DELETE FROM CHSC_USERPREFERENCES WHERE UserID=" + quote(conn, strKeyUserID));
        }
    }
    
	
    // lookup by user name and key   
    public static CHSC_USERPREFERENCES[] getMatchingRows(Connection conn, String strKeyUserID, String strKeyVarName) throws SQLException {
		ResultSet res = getMatchingRowsR(conn, strKeyUserID, strKeyVarName);
		ArrayList<CHSC_USERPREFERENCES> v = new ArrayList<CHSC_USERPREFERENCES>();
		while(res.next()) v.add(new CHSC_USERPREFERENCES(res));
		close(res);
		CHSC_USERPREFERENCES[] a = new CHSC_USERPREFERENCES[v.size()];
		for(int nIndex=0;nIndex<v.size();nIndex++) a[nIndex] = v.get(nIndex);
		return (a);
    }    
    
    
    public static ArrayList<CHSC_USERPREFERENCES> getUserPreferences(Connection conn, String strKeyUserID) throws SQLException {
		ArrayList<CHSC_USERPREFERENCES> c = new ArrayList<CHSC_USERPREFERENCES>();

        // Unlike the other loaders, this one builds its own query and returns the list itself; a
        // user with no rows gives an empty list.
        String strQuery = " SELECT "
            + getSelectListS()
            + " FROM CHSC_USERPREFERENCES "
            + " WHERE UserID = " + quote(strKeyUserID);

        try (
            Statement stmt = conn.createStatement();
            ResultSet res = stmt.executeQuery(strQuery);
        ) {
            while (res.next()) {
                c.add(new CHSC_USERPREFERENCES(res));
            }
        }
        return (c);
    }    


	/**
	 * Get a specific preference.
	 */ 
	public static CHSC_USERPREFERENCES getPreference(Connection conn, String strKeyUserID, String strKeyVarName) throws SQLException {
		CHSC_USERPREFERENCES p = null;
		// Reads every matching row and keeps the last, so duplicates resolve to whichever row the
		// database returns last; null when nothing matches.
		ResultSet res = getMatchingRowsR(conn, strKeyUserID, strKeyVarName);
		ArrayList v = new ArrayList();
		while(res.next()) p = new CHSC_USERPREFERENCES(res);
		close(res);
		return p;
	}
    
}
