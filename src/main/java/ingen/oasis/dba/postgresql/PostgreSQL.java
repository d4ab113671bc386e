/*
 * Reads the server settings from the preferences and splits an optional database name off the
 * server. It then calls setup to create the database and tables, and only after setup succeeds
 * does it rewrite and save the preferences. setup first opens the postgres database to look up and
 * create the target. A second connection to the target then checks for OASIS tables by asking
 * DBUpdate for a version.
 */
package ingen.oasis.dba.postgresql;

import ixraren.chs.Icon;
import ixraren.chs.dba.DBUpdate;
import ixraren.util.Preferences;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Client "PostgreSQL": sets up the program's database on a PostgreSQL server.
 * <p>
 * The server comes from the preferences (DBServer, DBPort, DBUser, DBPassword; ARGS on the command
 * line may set them). DBServer may name the database as "host/database"; without one the database
 * is "oasis". The database is created when the server lacks it, the preferences are pointed at it
 * (DBKind=PostgreSQL) and saved, and when it holds no OASIS tables the creation script OASIS.sql
 * is run, as DBUpdate does for a new installation.
 */
public class PostgreSQL
{
    public static final String DEFAULT_DATABASE = "oasis";
    public static final String DEFAULT_PORT = "5432";

    public static void main(String[] args)
    {
        try
        {
            String strServer = Preferences.get("DBServer", "localhost");
            if (isBlank(strServer))
                strServer = "localhost";
            strServer = strServer.trim();
            String strDatabase = DEFAULT_DATABASE;
            // Only a slash after the first character splits: "db1/Sales" gives server db1 and
            // database Sales (saved back as db1/sales), while "/Sales" stays whole as the server;
            // "db1/" leaves an empty name that setup rejects.
            int nSlash = strServer.indexOf('/');
            if (nSlash > 0)
            {
                strDatabase = strServer.substring(nSlash + 1).trim();
                strServer = strServer.substring(0, nSlash).trim();
            }
            String strPort = Preferences.get("DBPort", DEFAULT_PORT);
            if (isBlank(strPort))
                strPort = DEFAULT_PORT;
            String strUser = Preferences.get("DBUser", "");
            String strPassword = Preferences.get("DBPassword", "");

            // Runs before any preference is touched, so a failed setup leaves the preferences as
            // they were.
            setup(strServer, strPort.trim(), strDatabase, strUser, strPassword);

            Preferences.set("DBKind", "PostgreSQL");
            // Lower case matches the name setup created, since setup lowers it as well.
            Preferences.set("DBServer", strServer + "/" + strDatabase.toLowerCase());
            Preferences.set("DBPort", strPort.trim());
            Preferences.save();
            System.out.println("PostgreSQL database ready: " + strServer + ":" + strPort.trim() + "/" + strDatabase);
        }
        catch (Exception ex)
        {
            // Failures are only printed and logged; main returns normally.
            System.out.println("PostgreSQL setup failed: " + ex);
            norian.util.Debug.getInstance().log(ex);
        }
    }

    /**
     * Creates the database if needed, then the OASIS tables if the database has none.
     */
    public static void setup(String strServer, String strPort, String strDatabase, String strUser, String strPassword)
        throws Exception
    {
        // A database name cannot be a statement parameter, so only plain names are accepted.
        if (!strDatabase.matches("[A-Za-z_][A-Za-z0-9_]*"))
            throw new IllegalArgumentException("Bad database name: " + strDatabase);
        // the server folds the unquoted name of CREATE DATABASE to lower case
        strDatabase = strDatabase.toLowerCase();

        String strBase = "jdbc:postgresql://" + strServer + ":" + strPort + "/";
        // Connects to the postgres database rather than the target, because the target may not
        // exist yet.
        try (Connection connAdmin = DriverManager.getConnection(strBase + "postgres", strUser, strPassword))
        {
            boolean bExists;
            try (PreparedStatement stmt = connAdmin.prepareStatement("SELECT 1 FROM pg_database WHERE datname = ?"))
            {
                stmt.setString(1, strDatabase);
                try (ResultSet res = stmt.executeQuery())
                {
                    bExists = res.next();
                }
            }
            if (!bExists)
            {
                System.out.println("Creating database " + strDatabase);
                try (Statement stmt = connAdmin.createStatement())
                {
                    // The admin connection keeps JDBC's default auto-commit, which CREATE DATABASE
                    // needs because PostgreSQL refuses it inside a transaction block.
                    stmt.execute("CREATE DATABASE " + strDatabase);
                }
            }
        }

        try (Connection conn = DriverManager.getConnection(strBase + strDatabase, strUser, strPassword))
        {
            // With auto-commit off, the creation script runs as one transaction, made permanent
            // only by the commit after it.
            conn.setAutoCommit(false);
            String strVersion = DBUpdate.getDBVersion(conn);
            // a failed look-up leaves a PostgreSQL transaction aborted
            conn.rollback();
            // A null version is taken to mean the database holds no OASIS tables yet.
            if (strVersion == null)
            {
                System.out.println("Creating OASIS tables");
                ixraren.sql.DBA.runDBScript(null, conn, null, Icon.getStringResource("OASIS.sql"));
                conn.commit();
                System.out.println("Database version: " + DBUpdate.getDBVersion(conn));
                // Ends the read transaction that the version look-up opened.
                conn.rollback();
            }
            else
                System.out.println("Database version: " + strVersion);
        }
    }

    static boolean isBlank(String str)
    {
        // Null and all-whitespace strings count as blank.
        return str == null || str.trim().length() == 0;
    }
}
