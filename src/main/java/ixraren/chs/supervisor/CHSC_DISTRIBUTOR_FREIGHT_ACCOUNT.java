/*
 * Reads freight account rows for distributors into objects. Both static readers get a ResultSet
 * from the superclass query, build one object per row through the ResultSet constructor, close the
 * result set, and copy the rows into a typed array.
 */
package ixraren.chs.supervisor;

import ixraren.chs.data._CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT extends _CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT
{
    /**
     * Copies one row's columns through set(res); only the readers below call it.
     */
    CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT(ResultSet res)throws SQLException
    {
        set(res);
    }//CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT


    public static
    CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT[] getAllRows(
            Connection conn)throws SQLException
    {
        // Collects into a raw Vector and casts each element back, so no rows gives an empty array,
        // not null.
        ResultSet res = getAllRowsR(conn);
        Vector list = new Vector();
        while(res.next())
            list.add(new CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT(res));
        close(res);

        CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT[] result = new CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT[list.size()];
        for(int nIndex = 0;
            nIndex < list.size();
            nIndex++)
            result[nIndex] = (CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT) list.get(nIndex);

        return result;
    }//getAllRows

    public static
    CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT[] getMatchingRows(
            Connection conn,
            String strKeyDistributorID,
            String strKeyFreightType)throws SQLException
    {
        // Filters on both keys, distributor id and freight type, and returns the matching rows the
        // same way getAllRows does.
        ResultSet res = getMatchingRowsR(conn,
                strKeyDistributorID,
                strKeyFreightType);
        Vector list = new Vector();
        while(res.next())
            list.add(new CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT(res));
        close(res);

        CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT[] result = new CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT[list.size()];
        for(int nIndex = 0;
            nIndex < list.size();
            nIndex++)
            result[nIndex] = (CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT) list.get(nIndex);

        return result;
    }//getMatchingRows
}//CHSC_DISTRIBUTOR_FREIGHT_ACCOUNT
