/*
 * A contact-session hit row. cleanup deletes the expired rows with one DELETE statement whose
 * cutoff is computed from the JVM clock.
 */
package ingen.oasis.core.awi.data;

import ixraren.chs.data._OSW_SESSION_CONTACT_HIT;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * A page hit of a web session.
 */
public class OSW_SESSION_CONTACT_HIT extends _OSW_SESSION_CONTACT_HIT
{
    /**
     * Hits older than this many days are removed by cleanup.
     */
    public static final int KEEP_DAYS = 90;

    public OSW_SESSION_CONTACT_HIT() throws SQLException
    {
    }

    /**
     * set(res) fills the fields from the row the result set is on.
     */
    public OSW_SESSION_CONTACT_HIT(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * Deletes the hits older than KEEP_DAYS and those without a date; returns how many. The caller
     * commits.
     */
    public static int cleanup(Connection conn) throws SQLException
    {
        // 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms, which is larger than the int range. The 24L
        // makes the product long.
        Timestamp tsLimit = new Timestamp(System.currentTimeMillis() - KEEP_DAYS * 24L * 60L * 60L * 1000L);
        // In SQL, NULL < ? is unknown and not true, so the IS NULL clause is needed to delete
        // undated hits.
        try (PreparedStatement stmt = conn.prepareStatement("DELETE FROM " + getTableNameS() + " WHERE HITDATE < ? OR HITDATE IS NULL"))
        {
            stmt.setTimestamp(1, tsLimit);
            return stmt.executeUpdate();
        }
    }
}
