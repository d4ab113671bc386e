/*
 * Sets up a manufacturer price list reachable from the test user's territory and writes an order
 * with two placeholder lines. It then opens the order through OASISLink and types a part number
 * into each line, one listed part and one unlisted. A watcher thread answers the modal Part not
 * found dialog. The test then saves, closes and reads both lines back from the database.
 */
package ingen.oasis.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.button;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.plu.PartNotFound;
import ixraren.chs.swing.OASISLink;
import ixraren.swing.Message;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.sql.Connection;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * A part number typed on a line of the order editor is looked up in the manufacturer's price
 * list: a listed part fills the description and the price at the customer's level; an unlisted
 * one brings Part not found, whose Over-ride keeps the part as typed.
 */
class PartLookupOrderTest {

    @Test
    @Timeout(90)
    void aTypedPartIsFilledFromTheListAndAnUnknownOneBringsPartNotFound() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = OrderEditorTest.start();
        Connection conn = context.getAnyConnection();
        OrderEditorTest.business(conn, "PLO-MFG", "PLO-CUST");
        try (Statement st = conn.createStatement()) {
            // The customer's account with this manufacturer is at discount level 1, and the first
            // lookup is expected to bring the LEVEL1PRICE of 96.50 rather than the book price of
            // 120.00.
            st.executeUpdate("INSERT INTO CHSC_DISTRIBUTORACCOUNTS (DISTRIBUTORID, MANUFACTURERID, DISCOUNTLEVEL) VALUES ('PLO-CUST', 'PLO-MFG', 1)");
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME, BOOKOPATH, LEVEL1OPATH,"
                    + " EFFECTIVESTART, EFFECTIVEEND) VALUES ('TESTDB', 9321, 'PLO-MFG', 'PLO 2026', 2, 1, '2026-01-01', '2030-12-31')");
            // Ties list 9321 to the context's territory for application 'O'; the list, the
            // workgroup row and the part data share DBID and PARTSLISTIDN.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP (DBID, PARTSLISTIDN, WORKGROUPID, APPLICATION) VALUES ('TESTDB', 9321, '"
                    + context.getAssignedTerritoryID() + "', 'O')");
            // The part is stored as PLO-100 with PLO100 normalized; the test types plo-100 in
            // lower case and expects PLO-100 back.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, DESCRIPTION, BOOKPRICE, LEVEL1PRICE)"
                    + " VALUES ('TESTDB', 9321, 'PLO-100', 'PLO100', 'Wall pack', 120.00, 96.50)");
        }
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
        po.setManufacturerID("PLO-MFG");
        po.setDistributorID("PLO-CUST");
        po.setPONumber("PLO-1");
        // Placeholder parts TBD-1 and TBD-2 give the editor rows 0 and 1 to type over.
        CHSC_POLINE line = po.addLine(-1);
        line.setQuantity(2);
        line.setPartNumber("TBD-1");
        CHSC_POLINE line2 = po.addLine(-1);
        line2.setQuantity(1);
        line2.setPartNumber("TBD-2");
        po.save(conn);
        conn.commit();

        ixraren.chs.Frame frm = OrderEditorTest.host();
        // Batch mode is on for the run and the old flag is restored in finally.
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        AtomicBoolean bNotFound = new AtomicBoolean();
        try {
            SwingUtilities.invokeAndWait(() -> assertTrue(OASISLink.launch(frm, OASISLink.createURL(po))));
            JFrame editor = OrderEditorTest.editor("Order: PLO-1");
            JTable table = OrderEditorTest.table(editor, "Type");
            // The checks run in a second event-thread task, after the edit's task has returned.
            SwingUtilities.invokeAndWait(() -> OrderEditorTest.edit(table, 0, 4, "plo-100"));
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("PLO-100", table.getModel().getValueAt(0, 4));
                assertEquals("Wall pack", table.getModel().getValueAt(0, 5));
                // compareTo rather than equals, so 96.5 and 96.50 count as the same price whatever
                // scale the cell's text has.
                assertEquals(0, new java.math.BigDecimal("96.50").compareTo(new java.math.BigDecimal(table.getModel().getValueAt(0, 6).toString())));
            });
            // Part not found: Over-ride keeps the part as typed
            Thread watcher = new Thread(() -> {
                // The edit of row 1 blocks the event thread inside the modal dialog, and
                // invokeAndWait holds the test thread with it, so only this thread, started before
                // the edit, can find the dialog; it polls 100 times at 100 ms, about 10 s.
                for (int n = 0; n < 100; n++) {
                    for (Window w : Window.getWindows())
                        if (w instanceof PartNotFound && w.isShowing()) {
                            bNotFound.set(true);
                            // The click is queued with invokeLater so it runs on the event thread,
                            // inside the dialog's modal loop.
                            SwingUtilities.invokeLater(() -> button(((PartNotFound) w).getContentPane(), "Over-ride").doClick());
                            return;
                        }
                    try { Thread.sleep(100); } catch (InterruptedException ex) { return; }
                }
            });
            // Daemon, so a watcher still polling cannot keep the JVM running.
            watcher.setDaemon(true);
            watcher.start();
            SwingUtilities.invokeAndWait(() -> OrderEditorTest.edit(table, 1, 4, "PLO-999"));
            // Waits up to 15 s for the watcher to end; bNotFound, an AtomicBoolean, carries its
            // finding back across the threads.
            watcher.join(15000);
            assertTrue(bNotFound.get(), "Part not found shown");
            SwingUtilities.invokeAndWait(() -> {
                button(editor, "Save").doClick();
                button(editor, "Close").doClick();
            });
            assertEquals("PLO-100 Wall pack 96.5", OrderEditorTest.value(conn, "SELECT l.PARTNUMBER || ' ' || l.DESCRIPTION || ' ' || TRIM(TRAILING '.' FROM TRIM(TRAILING '0' FROM CAST(l.NETPRICE AS VARCHAR)))"
                + " FROM CHSC_POLINE l, CHSC_PO p WHERE p.PONUMBER = 'PLO-1' AND l.DBID = p.DBID AND l.POID = p.POID AND l.LINENUMBER = 0"));
            assertEquals("PLO-999", OrderEditorTest.value(conn, "SELECT l.PARTNUMBER FROM CHSC_POLINE l, CHSC_PO p WHERE p.PONUMBER = 'PLO-1'"
                + " AND l.DBID = p.DBID AND l.POID = p.POID AND l.LINENUMBER = 1"));
        } finally {
            Message.setBatch(bBatch);
            // Flushes the event queue before the test ends.
            SwingUtilities.invokeAndWait(() -> {});
        }
    }
}
