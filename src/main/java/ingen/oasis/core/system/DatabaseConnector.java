/*
 * Wraps the pool's second-connection calls with a log line on the way out and a rollback on the
 * way back, so every getDBContext should be paired with close.
 */
package ingen.oasis.core.system;

import ixraren.chs.DBLogin;

import java.sql.Connection;
import java.sql.SQLException;

import norian.util.Debug;

/**
 * Hands out database connections to code that runs without a UserContext (token checks, web
 * logins). Connections come from the program's connection pool and go back to it with close.
 */
public class DatabaseConnector
{
    static DatabaseConnector one = new DatabaseConnector();

    public static DatabaseConnector getInstance()
    {
        return one;
    }

    /**
     * strWho names the caller for the log. The connection is not in auto-commit; the caller
     * commits.
     */
    public Connection getDBContext(String strWho) throws Exception
    {
        // Logged at level 3 with the caller's name, to trace who takes connections.
        Debug.getInstance().log(3, "DatabaseConnector: " + strWho);
        return DBLogin.getNew2ndConnection();
    }

    /**
     * Work not yet committed is rolled back before the connection goes back to the pool.
     */
    public void close(Connection conn)
    {
        // A null connection, such as one a failed getDBContext left unset, is ignored.
        if (conn == null)
            return;
        try
        {
            conn.rollback();
        }
        catch (SQLException ex)
        {
            Debug.getInstance().log(ex);
        }
        // In its own try so that a failed rollback still frees the connection; close never throws,
        // it only logs.
        try
        {
            DBLogin.freeConnection(conn);
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
        }
    }
}
