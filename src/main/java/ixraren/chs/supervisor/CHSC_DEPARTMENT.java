/*
 * Wraps department rows and offers lookups by exact ID, by a pattern on the ID, by a pattern on
 * the ID or description, and by active flag. The pattern queries are built as SQL text, using the
 * Quote helper for the LIKE operator and for quoting. They are wrapped in its start and end
 * linguistic-compare calls. Insert, update and delete each perform the base write first and only
 * then report the change to SyncTrigger, so a write that throws sends no notification. equals
 * treats a department as equal to another with the same ID or to a String holding that ID.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_DEPARTMENT;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import norian.sql.Quote;
import norian.util.NString;

public class CHSC_DEPARTMENT extends _CHSC_DEPARTMENT {
    public static final int PARENT_TYPE = 34;

    public String toString() {
        // Shows the department as "ID - Description", for example "D10 - Sales".
        return getDepartmentID() + " - " + getDescription();
    }

    public boolean equals(Object obj) {
        // Comparing with a String matches the department ID directly, so dept.equals("D10") is
        // true for department D10.
        if (obj instanceof String) {
            return getDepartmentID().equals((String) obj);
        }
        else if (obj instanceof CHSC_DEPARTMENT) {
            CHSC_DEPARTMENT dept = (CHSC_DEPARTMENT) obj;
            return StringExtras.isEqualNULL(getDepartmentID(), dept.getDepartmentID());
        }
        return false;
    }

    public CHSC_DEPARTMENT() throws SQLException {
    }

    CHSC_DEPARTMENT(ResultSet res) throws SQLException {
        set(res);
    }

    public static CHSC_DEPARTMENT[] getAllRows(Connection conn) throws SQLException {
        ResultSet res = getAllRowsR(conn);
        Vector<CHSC_DEPARTMENT> list = new Vector<CHSC_DEPARTMENT>();
        while (res.next()) list.add(new CHSC_DEPARTMENT(res));
        close(res);
        CHSC_DEPARTMENT[] arr = new CHSC_DEPARTMENT[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
            arr[nIndex] = list.get(nIndex);
        return arr;
    }

    public static CHSC_DEPARTMENT getDepartment(Connection conn,
                                                String strKeyDepartmentID) throws
        SQLException {
        // Every matching row is read and only the last one is kept; when nothing matches, the
        // result is null.
        CHSC_DEPARTMENT dept = null;
        ResultSet res = getMatchingRowsR(conn, strKeyDepartmentID);
        while (res.next()) dept = new CHSC_DEPARTMENT(res);
        close(res);
        return dept;
    }

    public static CHSC_DEPARTMENT[] getDepartmentLike(Connection conn,
        String strKeyDepartmentID) throws
        SQLException {
        Quote q = Quote.getInstance(conn);
        // The linguistic-compare mode is started before the query and ended only after all rows
        // are read and the result set is closed.
        q.startLiguisticCompare(conn);

        String strQuery = " SELECT " + getSelectListS() +
            " FROM CHSC_DEPARTMENT " +
            " WHERE DepartmentID " + q.getLIKE() + q.quote(strKeyDepartmentID);
        ResultSet res = conn.createStatement().executeQuery(strQuery);
        ArrayList<CHSC_DEPARTMENT> list = new ArrayList<CHSC_DEPARTMENT>();
        while (res.next()) list.add(new CHSC_DEPARTMENT(res));
        close(res);
        q.endLiguisticCompare(conn);
        CHSC_DEPARTMENT[] arr = new CHSC_DEPARTMENT[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
            arr[nIndex] = list.get(nIndex);
        return arr;
    }

    public static CHSC_DEPARTMENT[] getSimilar(Connection conn,
                                               String strKeyDepartmentID,
                                               boolean bActiveOnly) throws
        SQLException {
        Quote q = Quote.getInstance(conn);
        q.startLiguisticCompare(conn);

        String strQuery = " SELECT " + getSelectListS() +
            " FROM CHSC_DEPARTMENT ";
        String strWhere = " WHERE ";
        // A blank key skips the text filter. Once that filter is added, strWhere becomes AND, so
        // the active filter joins it correctly, e.g. key "S%" with bActiveOnly gives WHERE
        // (DepartmentID LIKE 'S%' OR Description LIKE 'S%') AND Active = 'Y'.
        if (!NString.isBlank(strKeyDepartmentID)) {
            strQuery += strWhere + "(DepartmentID " + q.getLIKE() +
                q.quote(strKeyDepartmentID) +
                " OR Description " + q.getLIKE() + q.quote(strKeyDepartmentID) +
                ")";
            strWhere = " AND ";
        }
        if (bActiveOnly) {
            strQuery += strWhere + "Active = 'Y'";
        }

        ResultSet res = conn.createStatement().executeQuery(strQuery);
        ArrayList<CHSC_DEPARTMENT> list = new ArrayList<CHSC_DEPARTMENT>();
        while (res.next()) list.add(new CHSC_DEPARTMENT(res));
        close(res);
        q.endLiguisticCompare(conn);
        CHSC_DEPARTMENT[] arr = new CHSC_DEPARTMENT[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
            arr[nIndex] = list.get(nIndex);
        return arr;
    }

    @SuppressWarnings("unchecked")
    public static CHSC_DEPARTMENT[] getDepartments(Connection conn,
        boolean bActiveOnly) throws
        SQLException {
        // Without bActiveOnly, every department row is returned, and no linguistic-compare mode is
        // used.
        String strQuery = " SELECT " + getSelectListS() + " FROM CHSC_DEPARTMENT ";
        if (bActiveOnly)
            strQuery += " WHERE Active = 'Y'";
        ResultSet res = conn.createStatement().executeQuery(strQuery);
        ArrayList list = new ArrayList();
        while (res.next()) list.add(new CHSC_DEPARTMENT(res));
        close(res);
        CHSC_DEPARTMENT[] arr = new CHSC_DEPARTMENT[list.size()];
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
            arr[nIndex] = (CHSC_DEPARTMENT) list.get(nIndex);
        return arr;
    }

    // didChange action codes: 1 = insert, 2 = update, 3 = delete
    public void insert(Connection conn) throws SQLException {
        super.insert(conn);
        // The change is reported only after super.insert returns; an insert that throws is not
        // reported. The existing comment above gives the meaning of the last argument.
        SyncTrigger.getInstance().didChange(conn, "CHSC_DEPARTMENT", getDepartmentID(), 0, 0, 1500, 1);
    }

    public void update(Connection conn) throws SQLException {
        super.update(conn);
        // Like insert, but reports action 2 after the base update succeeds.
        SyncTrigger.getInstance().didChange(conn, "CHSC_DEPARTMENT", getDepartmentID(), 0, 0, 1500, 2);
    }

    public void delete(Connection conn) throws SQLException {
        super.delete(conn);
        // Reports action 3 using the ID still held in this object after the row is deleted.
        SyncTrigger.getInstance().didChange(conn, "CHSC_DEPARTMENT", getDepartmentID(), 0, 0, 1500, 3);
    }

}
