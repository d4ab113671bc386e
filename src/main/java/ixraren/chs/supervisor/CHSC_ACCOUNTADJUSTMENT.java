/*
 * Represents rows of the CHSC_ACCOUNTADJUSTMENT table. It can build a new adjustment with a fresh
 * sequence number, load existing adjustments by account or by account and effective-date
 * timeframe, and save them. Each query method builds a SELECT string and turns every result row
 * into an object through the ResultSet constructor. Saving clears the account factory's cache
 * before the write and reports a CHSC_ACCOUNT change afterward, so cached account lists are
 * rebuilt once an adjustment changes.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_ACCOUNTADJUSTMENT;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.calendar.FromToTimeframe_data;
import norian.sql.query.Sequence;
import norian.util.NString;

public class CHSC_ACCOUNTADJUSTMENT extends _CHSC_ACCOUNTADJUSTMENT
{
    /** generic constructor
     */
    CHSC_ACCOUNTADJUSTMENT(ResultSet res) throws SQLException
    {
        set(res);
    }

    /** create a new adjustment object given an account ID 
     */
    public CHSC_ACCOUNTADJUSTMENT(UserContext context, String strAccountID) throws SQLException
    {
    // allocate a new sequence number for the new record
        Connection conn = context.getAnyConnection();
        // A Sequence keyed by "AccountAdj" under "CHSC_SQL_SEQUENCE" supplies the new record's
        // number through getNextValue(true) below.
        Sequence seq = new Sequence(conn, "AccountAdj", "CHSC_SQL_SEQUENCE");

    // clear out the default values, and set the things that should *always* be set
        clear(null);
        // The key is stored upper-cased and trimmed, so " ab12 " becomes "AB12"; a null
        // strAccountID throws NullPointerException here.
        setAccountID(strAccountID.toUpperCase().trim());
        setSequence(seq.getNextValue(true));
    }

    /** is this row effectively blank?
     */
    public boolean isBlank()
    {
        // A null description, or one made only of whitespace, counts as blank; no other column is
        // examined.
        return(getDescription() == null || getDescription().trim().length() == 0);
    }

    /** get the list of adjustments to an account */
    public static CHSC_ACCOUNTADJUSTMENT[] getRowsForAccount(Connection conn, String strKeyAccountID) throws SQLException
    { String strQuery = 
      "SELECT " 
              + getSelectListS()
      + " FROM CHSC_ACCOUNTADJUSTMENT"
      + " WHERE ACCOUNTID = " + quote(conn, strKeyAccountID)
      ;
      // There is no ORDER BY, so row order is whatever the database returns.
      return(loadObjects(conn, strQuery));
    }


    /** get the adjustments during a certain timeframe */
    public static CHSC_ACCOUNTADJUSTMENT[] getRowsForAccountDuringTimeframe(
        UserContext context, 
        String strKeyAccountID,
        String strTimeframeFromTo) throws SQLException
    { 
        String strQuery = 
              "SELECT " 
              + getSelectListS()
              + " FROM CHSC_ACCOUNTADJUSTMENT";

        // The conjunction starts as " WHERE " and becomes " AND " once the account filter is
        // added, so the timeframe condition is joined correctly either way; a blank account ID
        // returns adjustments for all accounts.
        String strConjuction = " WHERE ";

        if(!NString.blank(strKeyAccountID))
        {
            strQuery += strConjuction
            + "  ACCOUNTID = " + quote(context.getAnyConnection(), strKeyAccountID);

            strConjuction = " AND ";
        }
        FromToTimeframe_data data = new FromToTimeframe_data();
        data.parse(strTimeframeFromTo);
        // FromToTimeframe_data parses the timeframe text into a condition on EffectiveDate, with
        // the database's current time passed as the reference.
        strQuery += strConjuction + data.getQuery(context.getAnyConnection(), "EffectiveDate", context.getDBTime());
        
        return(loadObjects(context.getAnyConnection(), strQuery));
    }

    /** produce a list of objects from a query
     */
    public static CHSC_ACCOUNTADJUSTMENT[] loadObjects(Connection conn, String strQuery) throws SQLException
    {
        Statement stmt = conn.createStatement();
        ResultSet res = stmt.executeQuery(strQuery);

        ArrayList v = new ArrayList();

        // Each row becomes an object through the ResultSet constructor; no rows gives a
        // zero-length array rather than null.
        while(res.next())
            v.add(new CHSC_ACCOUNTADJUSTMENT(res));
        
        close(res);
        CHSC_ACCOUNTADJUSTMENT a[] = new CHSC_ACCOUNTADJUSTMENT[v.size()];
        for(int nIndex = 0; nIndex < v.size(); nIndex ++)
            a[nIndex] = (CHSC_ACCOUNTADJUSTMENT) v.get(nIndex);

        return(a);
    }


    public static CHSC_ACCOUNTADJUSTMENT[] getMatchingRows(Connection conn, String strKeyAccountID, int nKeySequence) throws SQLException
    {
        // The inherited getMatchingRowsR runs the key lookup on account ID and sequence; the rows
        // are then converted exactly as in loadObjects.
        ResultSet res = getMatchingRowsR(conn,strKeyAccountID,nKeySequence);

        ArrayList v = new ArrayList();

        while(res.next())
            v.add(new CHSC_ACCOUNTADJUSTMENT(res));
        
        close(res);
        CHSC_ACCOUNTADJUSTMENT a[] = new CHSC_ACCOUNTADJUSTMENT[v.size()];
        for(int nIndex = 0; nIndex < v.size(); nIndex ++)
            a[nIndex] = (CHSC_ACCOUNTADJUSTMENT) v.get(nIndex);

        return(a);
    }


    @Override
    public void save(Connection conn) throws SQLException
    {
    // changing the account adjustments affect the accounts as well
        CHSC_ACCOUNT_Factory.getInstance().clearCache();
        super.save(conn);

        // The change is reported against the parent CHSC_ACCOUNT row, keyed by account ID, not
        // against the adjustment itself; the last argument 2 matches the value the attachment
        // classes pass on save and update.
        SyncTrigger.getInstance().didChange(conn, "CHSC_ACCOUNT", getAccountID(), 0, 0, 2000, 2);
    }

}
