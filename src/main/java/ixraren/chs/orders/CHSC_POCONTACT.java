/*
 * Loads rows of the CHSC_POCONTACT table into objects built on the inherited _CHSC_POCONTACT
 * record. It can load all rows, the rows matching a DBID/POID/SEQUENCE key, all contacts of one
 * purchase order sorted by SEQUENCE, or the first contact of a purchase order with a given role.
 * Each query method reads its ResultSet row by row through the package-private ResultSet
 * constructor and closes the ResultSet, and the array-returning ones then copy the collected rows
 * into a typed array. The public constructor starts a new contact tied to an existing CHSC_PO.
 */
package ixraren.chs.orders;

import ixraren.chs.data._CHSC_POCONTACT;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * CHS PURCHASE ORDER CONTACTS TABLE
 *
 */
public class CHSC_POCONTACT extends _CHSC_POCONTACT {

    /**
     * Only DBID and POID are copied from the order, which links the contact to it; every other
     * column is left for the caller to set.
     */
    public CHSC_POCONTACT (CHSC_PO po) throws SQLException {
        setDBID (po.getDBID());
        setPOID (po.getPOID());
    }


    /**
     * Fills the fields from the row the cursor is on, so the caller must already have moved it
     * onto a row with next().
     */
    CHSC_POCONTACT(ResultSet res) throws SQLException { set(res);}


    public static CHSC_POCONTACT[] getAllRows (Connection conn) throws SQLException {
        ResultSet res = getAllRowsR (conn);
        Vector list = new Vector();
        while (res.next())
            list.add (new CHSC_POCONTACT (res));
        close (res);

        // The array is sized from the list, so a query with no rows yields a zero-length array
        // rather than null.
        CHSC_POCONTACT[] rows = new CHSC_POCONTACT[list.size()];
        for (int nIndex = 0; nIndex < list.size(); ++nIndex) {
            rows[nIndex] = (CHSC_POCONTACT)list.get(nIndex);
        }

        return rows;
    }

    public static CHSC_POCONTACT[] getMatchingRows (Connection conn, String strKeyDBID, int nKeyPOID, int nKeySequence) throws SQLException {
        ResultSet res = getMatchingRowsR (conn, strKeyDBID, nKeyPOID, nKeySequence);
        Vector list = new Vector();
        while (res.next())
            list.add (new CHSC_POCONTACT (res));
        close (res);

        CHSC_POCONTACT[] rows = new CHSC_POCONTACT[list.size()];
        for (int nIndex = 0; nIndex < list.size(); ++nIndex) {
            rows[nIndex] = (CHSC_POCONTACT)list.get(nIndex);
        }

        return rows;
    }

    /**
     * Rows are sorted by SEQUENCE, so array index order follows the stored sequence; an order with
     * no contacts gives an empty array.
     */
    public static CHSC_POCONTACT[] getPOContacts (Connection conn, String strKeyDBID, int nKeyPOID) throws SQLException {
        Statement stmt = conn.createStatement();
        String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_POCONTACT " + " WHERE DBID = " + quote(conn, strKeyDBID) + " AND POID = " +  quote(conn, nKeyPOID) + " ORDER BY SEQUENCE ";
        ResultSet res = stmt.executeQuery (strQuery);
        Vector list = new Vector();
        while (res.next())
            list.add (new CHSC_POCONTACT (res));
        close (res);

        CHSC_POCONTACT[] rows = new CHSC_POCONTACT[list.size()];
        for (int nIndex = 0; nIndex < list.size(); ++nIndex)
              rows[nIndex] = (CHSC_POCONTACT)list.get(nIndex);


        return rows;
    }



    /**
     * Returns null without querying when strRole is blank or null as judged by isBlankNULL, and
     * also when no row matches; if several contacts share the role, next() is called once, so only
     * the lowest SEQUENCE is returned.
     */
    public static CHSC_POCONTACT getPORole (Connection conn, String strKeyDBID, int nKeyPOID, String strRole) throws SQLException {
        CHSC_POCONTACT cnt = null;
        if (!StringExtras.isBlankNULL(strRole)) {
            Statement stmt = conn.createStatement();
            String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_POCONTACT " + " WHERE DBID = " + quote(conn, strKeyDBID) + " AND POID = " + quote(conn, nKeyPOID) + " AND ROLE = " +  quote(conn, strRole) + " ORDER BY SEQUENCE ";
            ResultSet res = stmt.executeQuery (strQuery);
            Vector list = new Vector();
            if (res.next())
                cnt = new CHSC_POCONTACT (res);
            close (res);
        }
        return cnt;
    }
}
