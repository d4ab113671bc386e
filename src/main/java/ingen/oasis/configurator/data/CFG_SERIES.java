/*
 * A row class for configurator series. getSeries reads one row by DBID and SERIESID, using the
 * select list and table name that the base class supplies, and builds the object from the current
 * result row.
 */
package ingen.oasis.configurator.data;

import ixraren.chs.UserContext;
import ixraren.chs.data._CFG_SERIES;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A product series of a manufacturer in the configurator.
 */
public class CFG_SERIES extends _CFG_SERIES
{
    public CFG_SERIES() throws SQLException
    {
    }

    /**
     * set(res) fills the fields from the row the result set is on, so the caller must have called
     * next first.
     */
    public CFG_SERIES(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * Null when no row has the key.
     */
    public static CFG_SERIES getSeries(UserContext context, String strDBID, int nID) throws SQLException
    {
        // Only the statement and the result set are closed by try-with-resources. The context's
        // connection stays open.
        Connection conn = context.getAnyConnection();
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + getSelectListS() + " FROM " + getTableNameS() +
                " WHERE DBID = ? AND SERIESID = ?"))
        {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nID);
            try (ResultSet res = stmt.executeQuery())
            {
                return res.next() ? new CFG_SERIES(res) : null;
            }
        }
    }
}
