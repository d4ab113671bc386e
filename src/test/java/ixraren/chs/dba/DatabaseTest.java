/*
 * Checks the schema a new PostgreSQL test database gets, and rows written and read back through
 * the data classes' insert, read, update and delete code. Some tests borrow a raw connection from
 * Database and release it in finally; others work through an OASISUserContext. The two mover tests
 * register a context and open the pool through DBLogin first, because XML2DBDataMover and
 * DB2XMLDataMover are built without a context argument. assertThrowsSQL passes only when its
 * action throws an SQLException.
 */
package ixraren.chs.dba;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.Database;
import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserLogin;
import ixraren.chs.submittals.CHSC_IMAGE;
import ixraren.sql.SQL;

import java.io.File;
import java.nio.file.Files;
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
            // The stored schema version must equal the one the software expects. Both update steps
            // are expected to return false on a database already at that version.
            assertEquals(DBLogin.getDBVersion(), DBUpdate.getDBVersion(conn));
            assertFalse(DBUpdate.updateV27(conn));
            assertFalse(DBUpdate.updateO4(conn));
        } finally {
            // Released in finally, so a failed assertion still hands the connection back.
            db.release(conn);
        }
    }

    @Test
    void imageRowWithBlobAndDateIsInsertedReadUpdatedAndDeleted() throws Exception {
        Database db = TestDatabase.get();
        try (OASISUserContext context = new OASISUserContext(db)) {
            Connection conn = context.getAnyConnection();
            CHSC_IMAGE image = new CHSC_IMAGE(context, "MFG", "CAT", "SEC");
            // The bytes include a zero and 0xFF (stored as -1), so the blob round trip must keep
            // every byte unchanged.
            byte[] bytes = {1, 2, 3, 0, (byte) 0xFF};
            Date created = new Date(1700000000000L);
            image.setDBID("TESTDB");
            image.setFullImage(bytes);
            image.setCreateDate(created);
            image.setURL("http://localhost/page1");
            image.insert(conn);
            conn.commit();

            CHSC_IMAGE read = readImage(context, image.getDBID(), image.getImageID());
            // The row is read without the image, so the image is fetched here through the context.
            assertArrayEquals(bytes, read.getFullImage(context));
            // Only whole seconds are compared, so milliseconds lost in the stored timestamp do not
            // fail the test.
            assertEquals(created.getTime() / 1000, read.getCreateDate().getTime() / 1000);
            assertEquals("http://localhost/page1", read.getURL());

            // The row just read is updated, then read again to prove the new URL was stored.
            read.setURL("http://localhost/page2");
            read.update(conn);
            conn.commit();
            assertEquals("http://localhost/page2", readImage(context, image.getDBID(), image.getImageID()).getURL());

            read.delete(conn);
            conn.commit();
            // After the delete, the raw lookup by the same DBID and image ID must return no rows.
            try (ResultSet res = CHSC_IMAGE.getMatchingRowsR(conn, image.getDBID(), image.getImageID())) {
                assertFalse(res.next());
            }
        }
    }

    /** The row as the program loads it: without the image, which is read on demand. */
    private static CHSC_IMAGE readImage(OASISUserContext context, String dbid, int id) throws Exception {
        // A missing row fails the test here instead of being passed on as null.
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
            // The first row is left uncommitted. The duplicate insert runs in the same transaction
            // and must be refused with an SQLException.
            pref.insert(conn);
            CHSC_PREFERENCES twin = new CHSC_PREFERENCES();
            twin.setVarName("TestVar");
            twin.setVarValue("two");
            assertThrowsSQL(() -> twin.insert(conn));
        } finally {
            // Rolling back removes the first row, so the key is free on the next run; in
            // PostgreSQL the failed insert leaves the transaction needing a rollback anyway.
            conn.rollback();
            db.release(conn);
        }
    }

    @Test
    void importedFileLoadsThePOLineDeltaAndProblemSplitRows() throws Exception {
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        // The pool is opened before the mover runs, since the mover is given no context.
        DBLogin.initPool("PostgreSQL", "localhost", "5432", TestDatabase.USER, TestDatabase.USER);
        File file = File.createTempFile("orders", ".oasis");
        // One transaction holds a POLINE_DELTA row and a PO_PROBLEMSPLIT row; numeric fields carry
        // TYPE="NUMERIC".
        Files.writeString(file.toPath(), "<?xml version=\"1.0\"?><OASIS><TRANSACTION>"
            + "<CHSC_POLINE_DELTA><DBID>XPO</DBID><POID TYPE=\"NUMERIC\">1</POID><LINENUMBER TYPE=\"NUMERIC\">1</LINENUMBER>"
            + "<SEQUENCE TYPE=\"NUMERIC\">1</SEQUENCE></CHSC_POLINE_DELTA>"
            + "<CHSC_PO_PROBLEMSPLIT><DBID>XPO</DBID><POID TYPE=\"NUMERIC\">1</POID><PROBLEMID TYPE=\"NUMERIC\">1</PROBLEMID>"
            + "<ACCOUNTID>A1</ACCOUNTID></CHSC_PO_PROBLEMSPLIT></TRANSACTION></OASIS>");
        XML2DBDataMover mover = new XML2DBDataMover(null, file.getPath());
        // copyPOs is called before parse, the order in which the mover is driven here.
        mover.copyPOs();
        mover.parse();
        file.delete();
        // Each table must hold exactly one row under DBID XPO.
        assertEquals("1", SQL.getString(context.getAnyConnection(), "SELECT COUNT(*) FROM CHSC_POLINE_DELTA WHERE DBID = 'XPO'"));
        assertEquals("1", SQL.getString(context.getAnyConnection(), "SELECT COUNT(*) FROM CHSC_PO_PROBLEMSPLIT WHERE DBID = 'XPO'"));
    }

    /** A workgroup attachment copied under a new ID and given a file of its own: each row keeps its own file. */
    @Test
    void copiedAttachmentWritesItsFileToItsOwnRow() throws Exception {
        try (OASISUserContext context = new OASISUserContext(TestDatabase.get())) {
            Connection conn = context.getAnyConnection();
            ixraren.chs.supervisor.CHSC_TERRITORY trty = new ixraren.chs.supervisor.CHSC_TERRITORY(context);
            trty.setTerritoryID("WG5953");
            trty.insert(conn);
            ixraren.chs.supervisor.CHSC_TERRITORY_ATTACHMENTS att = new ixraren.chs.supervisor.CHSC_TERRITORY_ATTACHMENTS(context, trty);
            att.setDescription("Logo 5953");
            att.setAttachment(new byte[] {1});
            att.insert(conn);
            ixraren.chs.supervisor.CHSC_TERRITORY_ATTACHMENTS copy = new ixraren.chs.supervisor.CHSC_TERRITORY_ATTACHMENTS(context, trty);
            // The new attachment already has its own ID. It is kept because copyAll takes every
            // column from att, and setting it back below makes the copy a separate row.
            int nCopyID = copy.getAttachmentID();
            copy.copyAll(att);
            copy.setAttachmentID(nCopyID);
            // The copy gets different bytes, so the reads below can tell which file landed in
            // which row.
            copy.setAttachment(new byte[] {2});
            copy.insert(conn);
            conn.commit();
            String strQuery = "SELECT ATTACHMENT FROM CHSC_TERRITORY_ATTACHMENTS WHERE TERRITORYID = 'WG5953' AND ATTACHMENTID = ";
            // The original row must still hold its own byte and the copy's row the copy's byte.
            try (java.sql.Statement st = conn.createStatement(); ResultSet res = st.executeQuery(strQuery + att.getAttachmentID())) {
                assertTrue(res.next());
                assertArrayEquals(new byte[] {1}, res.getBytes(1));
            }
            try (java.sql.Statement st = conn.createStatement(); ResultSet res = st.executeQuery(strQuery + nCopyID)) {
                assertTrue(res.next());
                assertArrayEquals(new byte[] {2}, res.getBytes(1));
            }
        }
    }

    /** A mover made with only the export file reads the workgroups from the session's database. */
    @Test
    void fileOnlyMoverExportsTheWorkgroups() throws Exception {
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        DBLogin.initPool("PostgreSQL", "localhost", "5432", TestDatabase.USER, TestDatabase.USER);
        ixraren.chs.supervisor.CHSC_TERRITORY trty = new ixraren.chs.supervisor.CHSC_TERRITORY(context);
        trty.setTerritoryID("WG5956");
        // The workgroup is committed so the mover, which reads through the pool, can see it.
        trty.insert(context.getAnyConnection());
        context.commit();
        File file = File.createTempFile("export5956", ".oasis");
        // Built from the file alone, so the workgroups are read from the database registered
        // through UserLogin.
        DB2XMLDataMover mover = new DB2XMLDataMover(file);
        mover.copyTerritories();
        mover.close();
        // The file is read only after close.
        String strText = Files.readString(file.toPath());
        file.delete();
        assertTrue(strText.contains("WG5956"), strText);
    }

    /**
     * Like Runnable, but the action may throw checked exceptions such as SQLException.
     */
    interface SQLAction { void run() throws Exception; }

    /**
     * Passes only when the action throws an SQLException. Any other exception becomes an
     * AssertionError with that exception as its cause, and no exception at all also fails.
     */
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
