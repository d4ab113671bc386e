/*
 * Builds the batch service's Database from a command line of switch and value pairs, checks that
 * it reports PostgreSQL as its kind, and then connects and checks which database the server says
 * is current.
 */
package ingen.oasis.batch.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ixraren.chs.dba.TestDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import norian.util.CLI;

import org.junit.jupiter.api.Test;

/** The batch service's database settings taken from its command line switches. */
class DatabaseCLITest {

    @Test
    void batchServiceConnectsWithTheSwitchesOfItsCommandLine() throws Exception {
        TestDatabase.get();
        // No database name switch is given, yet the query expects TestDatabase.USER, the same
        // value used here as both user and password.
        String[] args = { "-unmonitored", "dbkind", "PostgreSQL", "DBServer", "localhost", "DBPort", "5432",
                "DBUser", TestDatabase.USER, "DBPassword", TestDatabase.USER, "DBDebug", "N", "-once" };
        Database db = new Database(new CLI(args));
        assertEquals("PostgreSQL", db.getDBKind());
        Connection conn = db.connect();
        try (Statement st = conn.createStatement(); ResultSet res = st.executeQuery("SELECT current_database()")) {
            res.next();
            assertEquals(TestDatabase.USER, res.getString(1));
        } finally {
            // Closing in finally releases the connection even when an assertion fails.
            conn.close();
        }
    }
}
