/*
 * Three tests on the shared test database, each inserting its own rows with plain SQL and
 * committing before the code under test runs. The first opens the modal part lookup through
 * PLU.showPLU, and a watcher thread presses Ok on it. The second sets manufacturer quotes on a
 * price list whose fifteen level labels are all filled in. The third drives the merge dialog
 * twice: a stray part planted under the number the merged list will take makes the first try fail,
 * and the second try succeeds. The results are then counted in the database.
 */
package ixraren.chs.plu.display.lookup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.interapp.plu.PLU;
import ingen.oasis.interapp.plu.Part;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.plu.MergeLists;
import ixraren.chs.plu.loader.ListManager;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.sql.SQL;
import ixraren.swing.Message;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The part lookup the order, quote and receipt screens open: typed text narrows a manufacturer's list. */
class PLUDialogTest {

    /**
     * Opened for manufacturer PLUMFG with "LK-2" typed, the lookup returns LK-20 with its book
     * price of 4.75 once Ok is pressed.
     */
    @Test
    void lookupReturnsThePartChosen() throws Exception {
        // The lookup is a dialog, so on a headless JVM the test is skipped rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // A separate context, closed by try-with-resources, creates workgroup PLUWG before the
        // context the lookup uses is opened.
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup, "PLUWG", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        // The lookup runs under this context: it is registered with UserLogin and booted before
        // PLU is used.
        UserLogin.setContext(context);
        BootSequence.boot(context);
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME) VALUES ('PLUMFG', 'Lookup Lighting')");
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME, BOOKOPATH) VALUES ('TESTDB', 9501, 'PLUMFG', 'Lookup', 1)");
            // Links list 9501 to the territory the context is assigned, for application 'O'.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP (DBID, PARTSLISTIDN, WORKGROUPID, APPLICATION) VALUES ('TESTDB', 9501, '"
                    + context.getAssignedTerritoryID() + "', 'O')");
            // Of the three parts, only LK-20 starts with the typed "LK-2"; LK-10 and MX-1 do not.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, DESCRIPTION, BOOKPRICE)"
                    + " VALUES ('TESTDB', 9501, 'LK-10', 'LK10', 'Lens 10', 3.25), ('TESTDB', 9501, 'LK-20', 'LK20', 'Lens 20', 4.75), ('TESTDB', 9501, 'MX-1', 'MX1', 'Mount', 9.00)");
        }
        context.commit();

        // the lookup is modal: the part typed is highlighted, Ok takes it
        Thread watcher = new Thread(() -> {
            // Polls every 200 ms until a showing PLUDialog appears, clicks its Ok once and ends.
            // An interrupt during the sleep also ends the loop.
            while (true) {
                for (Window w : Window.getWindows())
                    if (w instanceof PLUDialog && w.isShowing()) {
                        // The click is posted to the event thread rather than made from the
                        // watcher thread, because Swing components are touched only there.
                        SwingUtilities.invokeLater(() -> ((PLUDialog) w).cmdOk.doClick());
                        return;
                    }
                try { Thread.sleep(200); } catch (InterruptedException ex) { return; }
            }
        });
        // A daemon thread, so a watcher that never finds the dialog cannot keep the JVM alive.
        watcher.setDaemon(true);
        watcher.start();
        JFrame frm = new JFrame();
        // A one-element array lets the lambda store the result, since lambdas capture only
        // effectively final locals.
        Part[][] parts = new Part[1][];
        try {
            // showPLU is modal, so invokeAndWait returns only after the watcher's Ok has closed
            // the dialog.
            SwingUtilities.invokeAndWait(() -> parts[0] = PLU.getInstance().showPLU(frm, context, null, "PLUMFG", null, "LK-2", false, false));
        } finally {
            // Disposes the owner frame and stops the watcher even if showPLU throws.
            frm.dispose();
            watcher.interrupt();
        }
        assertNotNull(parts[0]);
        assertEquals("LK-20", parts[0][0].getPartNumber());
        // Uses compareTo because BigDecimal.equals also compares scale: 4.75 and 4.750 are not
        // equal under equals.
        assertEquals(0, new BigDecimal("4.75").compareTo(parts[0][0].getBookPrice()));
    }

    /** The price loader sets a level's quote by column name; a name no column takes changes nothing. */
    @Test
    void aQuoteForNoColumnChangesNoLevel() throws Exception {
        // No login or boot happens here; the loader works only on the list object and its context.
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        StringBuilder sbLabels = new StringBuilder();
        StringBuilder sbValues = new StringBuilder();
        // Fills LEVEL1LABEL to LEVEL15LABEL with 'L1' to 'L15'. For example, nLevel = 2 appends ",
        // LEVEL2LABEL" and ", 'L2'". Every level therefore has a label, and "L2" names level 2
        // alone.
        for (int nLevel = 1; nLevel <= 15; nLevel++) {
            sbLabels.append(", LEVEL").append(nLevel).append("LABEL");
            sbValues.append(", 'L").append(nLevel).append("'");
        }
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME) VALUES ('PLU6101', 'Loader Lighting')");
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME" + sbLabels
                    + ") VALUES ('TESTDB', 6101, 'PLU6101', 'Loader 6101'" + sbValues + ")");
        }
        context.commit();
        // The list is read after the commit; ListManager sets the quotes on this same object,
        // which the assertions then read back.
        CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(context, "TESTDB", 6101);
        ListManager manager = new ListManager(context, list);

        // a null name, and a new name when all fifteen levels are labelled
        manager.setMFGQuote(null, "Q6101");
        manager.setMFGQuote("New Level", "Q6102");
        manager.setMFGQuote("L2", "Q6103");
        // Neither the null name nor "New Level" wrote a quote, so levels 1 and 15 stay empty while
        // level 2 holds Q6103.
        assertNull(list.getLevel1MFGQuote());
        assertEquals("Q6103", list.getLevel2MFGQuote());
        assertNull(list.getLevel15MFGQuote());
    }

    /** Merging two lists: a failed try leaves nothing behind, so the next try makes the one list. */
    @Test
    void aMergeThatFailsCanBeDoneAgain() throws Exception {
        // MergeLists is a dialog, so the test needs a display.
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME) VALUES ('PLU6111', 'Merge Lighting')");
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME)"
                    + " VALUES ('TESTDB', 6111, 'PLU6111', 'Old 6111'), ('TESTDB', 6112, 'PLU6111', 'New 6112')");
            // Lists 6111 and 6112 share MG-6111, priced 1.00 and 1.50; list 6112 also has MG-6112
            // at 2.00.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, BOOKPRICE)"
                    + " VALUES ('TESTDB', 6111, 'MG-6111', 'MG6111', 1.00), ('TESTDB', 6112, 'MG-6111', 'MG6111', 1.50), ('TESTDB', 6112, 'MG-6112', 'MG6112', 2.00)");
            // a part left under the number the new list takes, so inserting the merged parts fails
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, BOOKPRICE)"
                    + " VALUES ('" + context.getDBID() + "', 6113, 'MG-6112', 'MG6112', 9.00)");
            // Sets the list sequence to 6112, adding the row when the update matched none, so the
            // merged list's number collides with the stray part under 6113.
            if (st.executeUpdate("UPDATE CHSC_SQL_SEQUENCE SET SEQVALUE = 6112 WHERE SEQNAME = 'CHSC_MANUFACTURER_PARTS_LIST'") == 0)
                st.executeUpdate("INSERT INTO CHSC_SQL_SEQUENCE (SEQNAME, SEQVALUE) VALUES ('CHSC_MANUFACTURER_PARTS_LIST', 6112)");
        }
        context.commit();
        ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST listThis = null, listOther = null;
        // Of the manufacturer's two lists, IDN 6111 becomes listThis and the other (6112) becomes
        // listOther.
        for (ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST list : ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST.getManufacturerPartsLists(context, "PLU6111")) {
            if (list.getPartsListIDN() == 6111)
                listThis = list;
            else
                listOther = list;
        }
        // An identity map of levels 0 to 15: each level of this list goes to the same level of the
        // other list.
        int[] nThisToOther = new int[16];
        for (int nLevel = 0; nLevel < nThisToOther.length; nLevel++)
            nThisToOther[nLevel] = nLevel;
        MergeLists dlg = new MergeLists(null, context, listThis, listOther, nThisToOther);
        dlg.pack();
        // Turns on Message's batch mode for the merge and restores the saved setting in finally,
        // whatever the outcome.
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // setVisible on a modal dialog blocks, so it is posted with invokeLater;
            // TestSession.window then waits until this dialog is showing.
            SwingUtilities.invokeLater(() -> dlg.setVisible(true));
            TestSession.window(JDialog.class, d -> d == dlg, 50, () -> "no merge dialog");
            SwingUtilities.invokeAndWait(() -> {
                // the first try fails partway; the user tries again
                TestSession.field(dlg, "New List Name:  ").setValue("Merged 6111");
                TestSession.button(dlg, "Create New List").doClick();
                // The dialog stays displayable when the merge fails.
                assertTrue(dlg.isDisplayable(), "closed after a failed merge");
                TestSession.button(dlg, "Create New List").doClick();
                assertFalse(dlg.isDisplayable(), "open after the second try");
            });
        } finally {
            Message.setBatch(bBatch);
            SwingUtilities.invokeAndWait(dlg::dispose);
        }
        // Exactly one list named Merged 6111, so the failed try left no list behind.
        assertEquals("1", SQL.getString(context.getAnyConnection(), "SELECT COUNT(*) FROM CHSC_MANUFACTURER_PARTS_LIST WHERE NAME = 'Merged 6111'"), "merged lists");
        try (Statement st = context.getAnyConnection().createStatement();
             ResultSet res = st.executeQuery("SELECT COUNT(*), MIN(d.BOOKPRICE), MAX(d.BOOKPRICE) FROM CHSC_MANUFACTURER_PARTS_LIST l"
                 + " JOIN CHSC_MANUFACTURERPARTSLISTDATA d ON d.DBID = l.DBID AND d.PARTSLISTIDN = l.PARTSLISTIDN WHERE l.NAME = 'Merged 6111'")) {
            assertTrue(res.next());
            // Two parts, MG-6111 and MG-6112. The minimum of 1.50 means the shared part took list
            // 6112's price, not 1.00. The maximum of 2.00 means the stray part's 9.00 did not get
            // in.
            assertEquals(2, res.getInt(1), "parts of the merged list");
            assertEquals(0, new BigDecimal("1.50").compareTo(res.getBigDecimal(2)));
            assertEquals(0, new BigDecimal("2.00").compareTo(res.getBigDecimal(3)));
        }
    }
}
