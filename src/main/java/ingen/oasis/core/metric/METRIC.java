/*
 * A metric row. getMetric reads one metric by DBID and METRICID on the caller's connection, using
 * the base class's select list and table name.
 */
package ingen.oasis.core.metric;

import ixraren.chs.data._METRIC;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A metric: a value calculated by its class (ClassName) from its parameters, with snapshots kept over time.
 */
public class METRIC extends _METRIC
{
    public METRIC() throws SQLException
    {
    }

    /**
     * set(res) fills the fields from the row the result set is on.
     */
    public METRIC(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * Null when no row has the key.
     */
    public static METRIC getMetric(Connection conn, String strDBID, int nID) throws SQLException
    {
        // Only the statement and the result set are closed. The caller's connection stays open.
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + getSelectListS() + " FROM " + getTableNameS() +
                " WHERE DBID = ? AND METRICID = ?"))
        {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nID);
            try (ResultSet res = stmt.executeQuery())
            {
                return res.next() ? new METRIC(res) : null;
            }
        }
    }
}
