package ixraren.chs.dba;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.Database;
import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.submittals.CHSC_IMAGE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;

import org.junit.jupiter.api.Test;

/** The schema on a new PostgreSQL database, and rows through the data classes' generated code. */
class DatabaseTest {

    @Test
    void newDatabaseGetsTheSoftwaresVersionAndNeedsNoUpgrade() throws Exception {
        Database db = TestDatabase.get();
        Connection conn = db.connect();
        try {
            assertEquals(DBLogin.getDBVersion(), DBUpdate.getDBVersion(conn));
            assertFalse(DBUpdate.updateV27(conn));
            assertFalse(DBUpdate.updateO4(conn));
        } finally {
            db.release(conn);
        }
    }

    @Test
    void imageRowWithBlobAndDateIsInsertedReadUpdatedAndDeleted() throws Exception {
        Database db = TestDatabase.get();
        try (OASISUserContext context = new OASISUserContext(db)) {
            Connection conn = context.getAnyConnection();
            CHSC_IMAGE image = new CHSC_IMAGE(context, "MFG", "CAT", "SEC");
            byte[] bytes = {1, 2, 3, 0, (byte) 0xFF};
            Date created = new Date(1700000000000L);
            image.setDBID("TESTDB");
            image.setFullImage(bytes);
            image.setCreateDate(created);
            image.setURL("http://localhost/page1");
            image.insert(conn);
            conn.commit();

            CHSC_IMAGE read = readImage(context, image.getDBID(), image.getImageID());
            assertArrayEquals(bytes, read.getFullImage(context));
            assertEquals(created.getTime() / 1000, read.getCreateDate().getTime() / 1000);
            assertEquals("http://localhost/page1", read.getURL());

            read.setURL("http://localhost/page2");
            read.update(conn);
            conn.commit();
            assertEquals("http://localhost/page2", readImage(context, image.getDBID(), image.getImageID()).getURL());

            read.delete(conn);
            conn.commit();
            try (ResultSet res = CHSC_IMAGE.getMatchingRowsR(conn, image.getDBID(), image.getImageID())) {
                assertFalse(res.next());
            }
        }
    }

    /** The row as the program loads it: without the image, which is read on demand. */
    private static CHSC_IMAGE readImage(OASISUserContext context, String dbid, int id) throws Exception {
        CHSC_IMAGE image = CHSC_IMAGE.getMatchingRows(context, dbid, id);
        assertTrue(image != null);
        return image;
    }

    @Test
    void aSecondRowUnderTheSameKeyIsRefused() throws Exception {
        Database db = TestDatabase.get();
        Connection conn = db.connect();
        try {
            CHSC_PREFERENCES pref = new CHSC_PREFERENCES();
            pref.setVarName("TestVar");
            pref.setVarValue("one");
            pref.insert(conn);
            CHSC_PREFERENCES twin = new CHSC_PREFERENCES();
            twin.setVarName("TestVar");
            twin.setVarValue("two");
            assertThrowsSQL(() -> twin.insert(conn));
        } finally {
            conn.rollback();
            db.release(conn);
        }
    }

    interface SQLAction { void run() throws Exception; }

    private static void assertThrowsSQL(SQLAction action) {
        try {
            action.run();
        } catch (java.sql.SQLException expected) {
            return;
        } catch (Exception other) {
            throw new AssertionError("not an SQLException: " + other, other);
        }
        throw new AssertionError("duplicate key was accepted");
    }
}
