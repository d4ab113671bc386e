/*
 * Drives three inventory screens in a visible Swing session on the shared database. boot makes a
 * workgroup, installs a context as the login's, sets up the pool, runs the boot sequence and shows
 * a program frame that owns the dialogs. Each test inserts its own warehouse, location and stock
 * rows by SQL, with IDs used only here, because the database is shared across classes and never
 * reset. Screen code runs on the event thread through invokeAndWait. assumeFalse marks every test
 * as skipped, not failed, on a headless machine.
 */
package ixraren.chs.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.ManufacturerEditor;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.Statement;
import java.time.Duration;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Faults met on the way to the warehouse screens from Home › Inventory: the manufacturer they
 * offer must be stocked at the agency, which the manufacturer editor sets; and a click on an
 * audit's location shows that location's parts.
 */
class InventoryScreensTest {

    /**
     * Set once in boot and used by every test, both for the screens and for the SQL they insert.
     */
    static OASISUserContext context;
    /**
     * The owner of every dialog the tests open.
     */
    static ixraren.chs.Frame frm;

    @BeforeAll
    static void boot() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            // The setup context is closed at once; the workgroup it committed stays in the
            // database.
            TestSession.workgroup(setup, "ISWG", null);
        }
        context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        TestSession.initPool();
        BootSequence.boot(context);
        // a window of the program stays open, so closing an editor does not end the program
        frm = new ixraren.chs.Frame();
        frm.setTitle("InventoryScreensTest");
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
    }

    @AfterAll
    static void close() throws Exception {
        // hidden, not disposed: disposing the last window ends the program
        if (frm != null)
            SwingUtilities.invokeAndWait(() -> frm.setVisible(false));
    }

    @Test
    void manufacturerEditorMarksTheManufacturerStockedAtTheAgency() throws Exception {
        // The body runs on another thread and is abandoned after 60 seconds, so a dialog that
        // never closes fails the test instead of hanging it.
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
            SwingUtilities.invokeAndWait(() -> ManufacturerEditor.createNew(frm));
            // 50 tries give the editor about 5 seconds to appear.
            ManufacturerEditor ed = TestSession.window(ManufacturerEditor.class, w -> true, 50, () -> "manufacturer editor");
            SwingUtilities.invokeAndWait(() -> {
                // The captions carry two trailing spaces because TestSession.field compares them
                // exactly.
                TestSession.field(ed.getContentPane(), "Manufacturer ID:  ").setValue("IS-STOCK");
                TestSession.field(ed.getContentPane(), "Name:  ").setValue("Stocked Maker");
                // The checkbox is matched by the start of its text only.
                TestSession.find(ed.getContentPane(), JCheckBox.class, cb -> cb.getText().startsWith("Stocked at the agency")).setSelected(true);
                TestSession.button(ed.getContentPane(), "Ok").doClick();
            });
            // Committed before the factory looks the manufacturer up through the same context.
            context.commit();
            assertTrue(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "IS-STOCK").isStockedLocally());
        });
    }

    @Test
    void quickAuditOffersTheLocationsOfTheWarehouseLeft() throws Exception {
        // Warehouse ISQA and its locations Q1 and Q2 are used by no other test, so exactly two
        // locations are expected.
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_WAREHOUSE (WAREHOUSEID, NAME, RESELL) VALUES ('ISQA', 'Quick warehouse', 'N')");
            st.executeUpdate("INSERT INTO CHSC_WHSE_LOCATION (WAREHOUSEID, WLOCATIONID, DESCRIPTION, SEQUENCE) VALUES ('ISQA', 'Q1', 'Bin 1', 1)");
            st.executeUpdate("INSERT INTO CHSC_WHSE_LOCATION (WAREHOUSEID, WLOCATIONID, DESCRIPTION, SEQUENCE) VALUES ('ISQA', 'Q2', 'Bin 2', 2)");
        }
        context.commit();
        SwingUtilities.invokeAndWait(() -> {
            // The dialog is never made visible; its methods and listeners are called directly on
            // the event thread.
            QuickAudit dlg = new QuickAudit(frm);
            try {
                dlg.setValues(context);
                // the warehouse is picked, then its box is left
                dlg.cmbWarehouse.setValue("ISQA");
                // The focus listeners are called directly with a FOCUS_LOST event instead of
                // moving focus, since a dialog that is not shown can't take focus.
                javax.swing.JTextField tf = dlg.cmbWarehouse.getTF();
                java.awt.event.FocusEvent lost = new java.awt.event.FocusEvent(tf, java.awt.event.FocusEvent.FOCUS_LOST);
                for (java.awt.event.FocusListener l : tf.getFocusListeners())
                    l.focusLost(lost);
                assertEquals(2, dlg.cmbLocation.getCMB().getItemCount());
            }
            finally {
                // Disposed in finally, so a failed assertion doesn't leave the dialog behind.
                dlg.dispose();
            }
        });
    }

    @Test
    void clickOnAnAuditLocationShowsItsParts() throws Exception {
        // The editor below gets this same connection, so it sees the rows committed here.
        Connection conn = context.getAnyConnection();
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_WAREHOUSE (WAREHOUSEID, NAME, RESELL) VALUES ('ISWH', 'Audit warehouse', 'N')");
            st.executeUpdate("INSERT INTO CHSC_WHSE_LOCATION (WAREHOUSEID, WLOCATIONID, DESCRIPTION, SEQUENCE) VALUES ('ISWH', 'S1', 'Shelf 1', 1)");
            // One part, IS-1, at S1 is the single row the parts table must show after the click.
            st.executeUpdate("INSERT INTO CHSC_WHSE_INVENTORY (WAREHOUSEID, WLOCATIONID, MANUFACTURERID, PARTNUMBER, COUNTONHAND) VALUES ('ISWH', 'S1', 'ISMFG', 'IS-1', 4)");
        }
        context.commit();
        CHSC_WHSE_AUDIT aud = new CHSC_WHSE_AUDIT(context, "ISMFG", "ISWH", null, null, false);
        // The audit is saved and committed before the editor reads it.
        aud.save(conn);
        context.commit();
        // A Runnable can't throw checked exceptions, so one is carried out in this array; an
        // AssertionError is not an Exception, escapes the catch and reaches the test through
        // invokeAndWait's InvocationTargetException.
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            AuditEditor ed = new AuditEditor(frm);
            try {
                ed.setValues(conn, aud);
                // one click on the location row, as the user picks it
                JTable t = ed.tableLocations.getTable();
                Rectangle r = t.getCellRect(0, 0, true);
                // Only a MOUSE_CLICKED event is sent, with a click count of 1, 2 pixels inside the
                // first cell; no press or release comes before it.
                t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, false));
                // The label's text ends in two spaces, and the comparison is exact.
                assertEquals("Location: S1  ", ed.lblLocation.getText());
                assertEquals(1, ed.tableParts.getTable().getRowCount());
            }
            catch (Exception ex) {
                failure[0] = ex;
            }
            finally {
                ed.dispose();
            }
        });
        // Rethrown on the test thread, where JUnit reports it.
        if (failure[0] != null)
            throw failure[0];
    }
}
