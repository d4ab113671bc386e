/*
 * Row class for paychecks built on _PMT_PAYCHECK. It adds a lookup by DBID and paycheck ID, and a
 * constructor that fills the object from the current row of a result set.
 */
package ingen.oasis.payments2.data;

import ixraren.chs.UserContext;
import ixraren.chs.data._PMT_PAYCHECK;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A paycheck: a payment received and spread over the transactions it pays.
 */
public class PMT_PAYCHECK extends _PMT_PAYCHECK
{
    public PMT_PAYCHECK() throws SQLException
    {
    }

    public PMT_PAYCHECK(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * Null when no row has the key.
     */
    public static PMT_PAYCHECK getPaycheck(UserContext context, String strDBID, int nID) throws SQLException
    {
        Connection conn = context.getAnyConnection();
        // The column list and table name come from the base class, and both key values are bound
        // as parameters. The statement and the result set are closed here; the connection stays
        // with the context.
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + getSelectListS() + " FROM " + getTableNameS() +
                " WHERE DBID = ? AND PAYCHECKID = ?"))
        {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nID);
            try (ResultSet res = stmt.executeQuery())
            {
                // Only the first matching row is read.
                return res.next() ? new PMT_PAYCHECK(res) : null;
            }
        }
    }
}
