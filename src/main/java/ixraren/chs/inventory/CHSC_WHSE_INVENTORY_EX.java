/*
 * Records inventory audit adjustments as rows of CHSC_WHSE_INVENTORY_EX, built either from a
 * database row or from an audited location part. For an audited part, the adjustment is the
 * counted quantity minus the expected quantity. Rows are grouped by DBID and audit ID and numbered
 * by revision: getNextRevision gives the next number, and getExceptionsForAudit reads the rows
 * back in revision order.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_WHSE_INVENTORY_EX;
import ixraren.sql.SQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class CHSC_WHSE_INVENTORY_EX extends _CHSC_WHSE_INVENTORY_EX
{
    CHSC_WHSE_INVENTORY_EX( ResultSet res )
            throws SQLException
    {
    	set(res);
    }

    /**
     * Copies the key fields and notes from the audited part and sets creator and updater from
     * UserLogin. One database time is read once and used for both dates, so they match on a new
     * row. For example, 7 counted against 10 expected stores an adjustment of -3. nRevision is
     * stored exactly as given.
     */
    public CHSC_WHSE_INVENTORY_EX(
                                  Connection   conn,
                                  CHSC_WHSE_AUDITLOCPART part,
                                  int nRevision
                                 )
            throws SQLException
    {
        Date now = getDBTime(conn);
        setDBID(part.getDBID());
        setAuditID(part.getAuditID());
        setWarehouseID(part.getWarehouseID());
        setWLocationID(part.getWLocationID());
        setManufacturerID(part.getManufacturerID());
        setPartNumber(part.getPartNumber());
        setAdjustment(part.getCountOnHand() - part.getExpectedCount());
        setNotes(part.getNotes());
        setCreateUserID(UserLogin.getUserID(null));
        setCreateDate(now);
        setUpdateUserID(UserLogin.getUserID(null));
        setUpdateDate(now);
        setRevision(nRevision);
    }

    public static CHSC_WHSE_INVENTORY_EX[] getAllRows( Connection conn )
            throws SQLException
    {
        ResultSet                     res = getAllRowsR( conn );

        Vector                        list = new Vector();

        while ( res.next() )
            list.add( new CHSC_WHSE_INVENTORY_EX(res) );
        close( res );

        CHSC_WHSE_INVENTORY_EX[]      result = new CHSC_WHSE_INVENTORY_EX[list.size()];

        for ( int nIndex = 0; nIndex < list.size(); nIndex ++ )
            result[nIndex] = (CHSC_WHSE_INVENTORY_EX) list.get( nIndex );
        return result;
    }

    /**
     * Gives the highest revision stored for this DBID and audit, plus one; for example, existing
     * revisions 1 and 2 give 3.
     */
    public static int getNextRevision(
                                      Connection                    conn,
                                      String                        strKeyDBID,
                                      int                           nKeyAuditID
                                     )
            throws SQLException
    {
    String strQuery;

    strQuery =
      "SELECT MAX(REVISION) " +
      " FROM CHSC_WHSE_INVENTORY_EX " +
      " WHERE DBID = " + quote(strKeyDBID) +
      " AND AUDITID = " + nKeyAuditID;
        int nRevision = SQL.getInt( conn, strQuery );

    return nRevision + 1;
    }

    /**
     * Returns every adjustment row for one audit, ordered by revision and then by manufacturer and
     * part, so earlier revisions come first.
     */
    public static CHSC_WHSE_INVENTORY_EX[] getExceptionsForAudit(
                                                               Connection                    conn,
                                                               String                        strKeyDBID,
                                                               int                           nKeyAuditID )
            throws SQLException
    {
        String                        strQuery;

        strQuery = "SELECT " + getSelectListS()   +
                " FROM CHSC_WHSE_INVENTORY_EX "             +
                " WHERE DBID = "                     + quote(strKeyDBID)  +
                " AND AUDITID = "                    + nKeyAuditID        +
                " ORDER BY REVISION, MANUFACTURERID, PARTNUMBER ";

        ResultSet                     res = conn.createStatement().executeQuery( strQuery );
        Vector                        list = new Vector();

        while ( res.next() )
            list.add( new CHSC_WHSE_INVENTORY_EX(res) );
        close( res );

        CHSC_WHSE_INVENTORY_EX[]      result = new CHSC_WHSE_INVENTORY_EX[list.size()];

        for ( int nIndex = 0; nIndex < list.size(); nIndex ++ )
            result[nIndex] = (CHSC_WHSE_INVENTORY_EX) list.get( nIndex );
        return result;
    }

    /**
     * Only the update date is refreshed from the database clock before saving; the update user
     * keeps whatever value it already holds.
     */
    @Override
    public void update( Connection conn )
            throws SQLException
    {
        setUpdateDate(getDBTime(conn));
        super.update(conn);
    }
}
