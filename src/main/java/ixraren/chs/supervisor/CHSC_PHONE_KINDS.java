/*
 * Represents phone kind rows and offers three static readers that turn query results into arrays:
 * every row, rows matching a kind key, and rows whose kind starts with a given prefix. Each reader
 * collects the rows in a list, then copies them into an array sized to the row count. The prefix
 * search places its query between the quoting helper's linguistic-compare start and end calls.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_PHONE_KINDS;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import norian.sql.Quote;
import norian.util.NString;

/**
 * Primary Key Fields: Kind
 */
public class CHSC_PHONE_KINDS extends _CHSC_PHONE_KINDS {

    public String toString() {
        return getKind();
    }

    CHSC_PHONE_KINDS(ResultSet rs) throws SQLException {
        set(rs);
    }

    public CHSC_PHONE_KINDS() throws SQLException {
        clear(null);
    }

    public boolean isBlank() {
        return getKind() == null || getKind().trim().length() == 0;
    }

    public static CHSC_PHONE_KINDS[] getAll(Connection cn) throws SQLException {
        ResultSet rs = getAllRowsR(cn);
        Vector<CHSC_PHONE_KINDS> v = new Vector();
        while (rs.next()) v.add(new CHSC_PHONE_KINDS(rs));
        close(rs);
        CHSC_PHONE_KINDS[] kinds = new CHSC_PHONE_KINDS[v.size()];
        for (int n = 0; n < v.size(); n++) kinds[n] = v.get(n);

        return kinds;
    }


    public static CHSC_PHONE_KINDS[] getMatchingRows(Connection cn, String strKeyKind) throws SQLException {
        ResultSet rs = getMatchingRowsR(cn, strKeyKind);
        Vector<CHSC_PHONE_KINDS> v = new Vector();
        while (rs.next()) v.add(new CHSC_PHONE_KINDS(rs));
        close(rs);
        CHSC_PHONE_KINDS[] kinds = new CHSC_PHONE_KINDS[v.size()];
        for (int n = 0; n < v.size(); n++) kinds[n] = v.get(n);
        return kinds;
    }

    /**
     * Returns null rather than an empty array when the key is blank, and then never starts
     * linguistic comparison. Otherwise the key gets a trailing percent sign, so "Cel" matches
     * every kind beginning with "Cel".
     */
    public static CHSC_PHONE_KINDS[] getPhoneKindsLike(Connection cn, String strKeyKind) throws SQLException {
        Quote quoter = Quote.getInstance(cn);
        CHSC_PHONE_KINDS[] kinds = null;
        ArrayList<CHSC_PHONE_KINDS> alPhone = new ArrayList();

        if (!NString.isBlank(strKeyKind)) {
            quoter.startLiguisticCompare(cn);
            strKeyKind = strKeyKind + "%";
            String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS() + " WHERE Kind " + quoter.getLIKE() + quoter.quote(strKeyKind);

            try (Statement stmt = cn.createStatement();
                 ResultSet rs = stmt.executeQuery(strQuery)) {
                while (rs.next()) {
                    alPhone.add(new CHSC_PHONE_KINDS(rs));
                }

                kinds = new CHSC_PHONE_KINDS[alPhone.size()];
                for (int n = 0; n < alPhone.size(); n++) {
                    kinds[n] = alPhone.get(n);
                }
            } finally {
                // Ends linguistic comparison even if the query or row reading throws. By this
                // point try-with-resources has already closed the statement and the result set.
                quoter.endLiguisticCompare(cn);
            }
        }
        return kinds;
    }
}
