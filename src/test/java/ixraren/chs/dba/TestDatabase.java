/*
 * Builds a fresh PostgreSQL database for the tests once per JVM. An admin connection drops any old
 * copy, makes the login role if it is missing, and creates the database owned by that role. The
 * program's own Database then connects and runs its schema script. Every later call returns the
 * same cached Database, so all test classes share one database and must put up with the rows other
 * tests leave in it.
 */
package ixraren.chs.dba;

import ingen.oasis.batch.service.Database;
import ingen.oasis.interapp.ActiveWindows;
import ingen.oasis.interapp.IWindow;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JFrame;

/**
 * A new, empty PostgreSQL database on this machine that becomes the program's database through its
 * own script runner. .ci/run starts the server and makes the role "oasis" (password "oasis") that
 * creates it; the test database belongs to its own role, whose name the program takes as the
 * database's name.
 */
public final class TestDatabase {
    /**
     * One value serves as the role name, the role's password and the database name; the system
     * property oasis.testdb overrides the default oasis_test.
     */
    public static final String USER = System.getProperty("oasis.testdb", "oasis_test");
    /**
     * Null until a call to get() has finished; only get() writes it, under the class lock.
     */
    static Database db;

    private TestDatabase() {}

    /** The window list's frame that stays for the whole run. */
    static class KeepAlive extends JFrame implements IWindow {
        public String getFrameID() { return "TestDatabase"; }
        @Override
        public boolean isVisible() { return true; }
        public void toFrontAndNormal() { }
    }

    /** The program's Database for a freshly created and scripted database, made once per run. */
    public static synchronized Database get() throws Exception {
        // The lock plus the null check make the creation run once even when test classes start in
        // parallel; if any step throws, db stays null and the next call starts over from the drop.
        if (db == null) {
            try (Connection admin = DriverManager.getConnection("jdbc:postgresql://localhost:5432/postgres", "oasis", "oasis");
                 Statement st = admin.createStatement()) {
                // WITH (FORCE) ends sessions still connected to a database of that name, so a
                // rerun after an aborted run doesn't fail here.
                st.execute("DROP DATABASE IF EXISTS " + USER + " WITH (FORCE)");
                // CREATE ROLE has no IF NOT EXISTS, so the DO block swallows duplicate_object and
                // a role left by an earlier run is reused.
                st.execute("DO $$BEGIN CREATE ROLE " + USER + " LOGIN PASSWORD '" + USER + "'; EXCEPTION WHEN duplicate_object THEN NULL; END$$");
                st.execute("CREATE DATABASE " + USER + " OWNER " + USER);
            }
            Database dbNew = new Database("PostgreSQL", "localhost", "5432", USER, USER, "N");
            Connection conn = dbNew.connect();
            ixraren.chs.DBA.runDBScript(null, conn, "OASIS.sql");
            // The schema is committed before the connection goes back, so other connections from
            // this Database see the tables.
            conn.commit();
            dbNew.release(conn);
            // Assigned only after the script has committed, so a failed script leaves no
            // half-built database cached.
            db = dbNew;
            // the test run stays open: a test that closes the last of its windows doesn't end the JVM (ActiveWindows.tryShutdown)
            if (!GraphicsEnvironment.isHeadless())
                ActiveWindows.getInstance().add(new KeepAlive());
        }
        return db;
    }
}
