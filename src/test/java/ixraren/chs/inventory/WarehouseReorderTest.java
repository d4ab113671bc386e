/*
 * Drives the inventory screens end to end against a test database. boot() builds a user context
 * and boots the program, then inserts rows keyed by strKey: a location, a bookings customer, a
 * manufacturer with a workgroup parts list, and a warehouse with one bin and two reorder points.
 * It then shows a program window that stays up through every test. Each test opens a screen on the
 * event thread, finds its windows and controls through TestSession, clicks through, and checks the
 * database or the printed PDF. Messages the program would show are collected in shown, cleared
 * before each test and expected empty at its end.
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
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.util.OpenFile;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A warehouse with reorder points, on rows made for the test: its bookings customer is picked in
 * the warehouse editor, Reorder's Create PO makes the restock order from the points, and Find
 * Part prints the points' figures.
 */
class WarehouseReorderTest {

    static OASISUserContext context;
    static ixraren.chs.Frame frm;
    /**
     * The key varies with the clock so rows from an earlier run against the same database do not
     * clash; every row the tests insert carries it, alone or with a short suffix.
     */
    static String strKey = "WR" + (System.nanoTime() % 100000);
    /**
     * Synchronized because messages may arrive on the event thread while the tests read and clear
     * the list from their own threads.
     */
    static List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile since close() clears it on the test thread while the message handler reads it on
     * whichever thread reports.
     */
    static volatile boolean trapping = true;

    @BeforeAll
    static void boot() throws Exception {
        // The tests open real windows, so without a display they are skipped rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // the restock PO is numbered with the user's initials and stored under the database's ID
        CHSC_USERS user;
        // A short-lived context only loads the workgroup's user; the test's own context below
        // returns that user and the fixed database ID "TESTDB", the same DBID written into the
        // parts list rows.
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup);
            user = new CHSC_USERS(setup);
        }
        user.setUserID("OASIS");
        context = new OASISUserContext(TestDatabase.get()) {
            @Override
            public CHSC_USERS getUser() {
                return user;
            }

            @Override
            public String getDBID() {
                return "TESTDB";
            }
        };
        UserLogin.setContext(context);
        TestSession.initPool();
        BootSequence.boot(context);
        // Each message is recorded with its exception while trapping is on, and the handler
        // returns that result; after close() nothing more is recorded.
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trapping && shown.add(str + ": " + ex));
        // PDF files the program asks to open are answered with 0 instead of being opened, so the
        // Find Part output only lands on disk.
        OpenFile.getInstance().addHandler("pdf", (c, s) -> 0);
        // the agency's company numbers the PO; saved through its class, which clears the company cache an earlier test may have filled
        CHSC_BUYSELL_COMPANY co = new CHSC_BUYSELL_COMPANY(context);
        co.setBSID(strKey);
        co.setCompanyName("Agency");
        co.setNextPONumber(100);
        co.save(context.getAnyConnection());
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_LOCATION (LOCATIONID) VALUES ('" + strKey + "')");
            st.executeUpdate("INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('" + strKey + "C', 'Bookings " + strKey + "', 'Y')");
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE, STOCKEDATAGENCY) VALUES ('" + strKey + "M', 'Restock Lighting', 'Y', 'Y')");
            // the manufacturer's parts list for orders in the workgroup
            int nList = (int) (System.nanoTime() % 100000000L) + 600000000;
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME) VALUES ('TESTDB', " + nList + ", '" + strKey + "M', 'Restock list')");
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP (DBID, PARTSLISTIDN, WORKGROUPID, APPLICATION) VALUES ('TESTDB', " + nList + ", '"
                + context.getAssignedTerritoryID() + "', 'O')");
            st.executeUpdate("INSERT INTO CHSC_WAREHOUSE (WAREHOUSEID, NAME, RESELL, LOCATIONID) VALUES ('" + strKey + "', 'Reorder warehouse', 'N', '" + strKey + "')");
            st.executeUpdate("INSERT INTO CHSC_WHSE_LOCATION (WAREHOUSEID, WLOCATIONID, DESCRIPTION, SEQUENCE) VALUES ('" + strKey + "', 'B1', 'Bin 1', 1)");
            // two on hand of A, below its point of 5 up to 12; none of B, whose point is 3 up to 8 in fours
            st.executeUpdate("INSERT INTO CHSC_WHSE_INVENTORY (WAREHOUSEID, WLOCATIONID, MANUFACTURERID, PARTNUMBER, COUNTONHAND) VALUES ('" + strKey + "', 'B1', '" + strKey + "M', '" + strKey + "-A', 2)");
            st.executeUpdate("INSERT INTO CHSC_WHSE_REORDER (WAREHOUSEID, MANUFACTURERID, PARTNUMBER, REORDERAT, REORDERTO, OVERSTOCK, REORDERUNITS) VALUES ('" + strKey + "', '" + strKey + "M', '" + strKey + "-A', 5, 12, 0, 1)");
            st.executeUpdate("INSERT INTO CHSC_WHSE_REORDER (WAREHOUSEID, MANUFACTURERID, PARTNUMBER, REORDERAT, REORDERTO, OVERSTOCK, REORDERUNITS) VALUES ('" + strKey + "', '" + strKey + "M', '" + strKey + "-B', 3, 8, 0, 4)");
        }
        // The setup rows are committed before any screen reads them.
        context.commit();
        // a window of the program stays open, so closing an editor does not end the program
        frm = new ixraren.chs.Frame();
        frm.setTitle("WarehouseReorderTest");
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
    }

    @AfterAll
    static void close() throws Exception {
        trapping = false;
        // hidden, not disposed: disposing the last window ends the program
        if (frm != null)
            SwingUtilities.invokeAndWait(() -> frm.setVisible(false));
    }

    @BeforeEach
    void watch() {
        // Clears messages from earlier tests so each test's final empty check covers only its own
        // run.
        shown.clear();
    }

    /**
     * Waits for a showing window of the given type whose title matches. Any window that is not a
     * JDialog is cast to JFrame, so cls should be one of the two. The failure text lists the
     * messages collected so far.
     */
    static <T extends Window> T showing(Class<T> cls, String strTitle) throws Exception {
        return TestSession.window(cls, w -> strTitle.equals(w instanceof JDialog ? ((JDialog) w).getTitle() : ((JFrame) w).getTitle()), 200,
            () -> "no window " + strTitle + " " + shown);
    }

    /**
     * Reads one value on the shared connection and commits after the read, as every database check
     * here does.
     */
    static String value(String strQuery) throws Exception {
        String str = SQL.getString(context.getAnyConnection(), strQuery);
        context.commit();
        return str;
    }

    @Test
    void bookingsCustomerPickedInTheWarehouseEditorTakesTheRestockPO() throws Exception {
        // Batch mode is set for this test only and restored in finally, whatever the outcome.
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // JUnit runs the body on another thread and abandons it after 120 seconds, so a dialog
            // left waiting fails the test instead of hanging it.
            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
                // Inventory › Warehouses: the warehouse's editor, its Bookings Customer picker
                SwingUtilities.invokeLater(() -> WarehouseEditor.edit(frm, strKey));
                JDialog ed = showing(JDialog.class, "Warehouse Editor");
                LabeledBusinessSelector customer = TestSession.find(ed.getContentPane(), LabeledBusinessSelector.class);
                // The selector's button opens the customer search, which fills Rows from the
                // Pattern text. Exactly one row must match the bookings customer inserted in
                // boot().
                SwingUtilities.invokeLater(() -> TestSession.find(customer, JButton.class).doClick());
                JDialog select = showing(JDialog.class, "Select customer");
                SwingUtilities.invokeAndWait(() -> {
                    ((javax.swing.JTextField) TestSession.find(select.getContentPane(), "Pattern")).setText("Bookings " + strKey);
                    TestSession.button(select.getContentPane(), "Find").doClick();
                    JList<?> rows = (JList<?>) TestSession.find(select.getContentPane(), "Rows");
                    assertEquals(1, rows.getModel().getSize(), "the customer offered");
                    TestSession.button(select.getContentPane(), "Ok").doClick();
                });
                SwingUtilities.invokeAndWait(() -> TestSession.button(ed.getContentPane(), "Ok").doClick());
                // Ok must have stored the picked customer as the warehouse's DISTRIBUTORID.
                assertEquals(strKey + "C", value("SELECT DISTRIBUTORID FROM CHSC_WAREHOUSE WHERE WAREHOUSEID = '" + strKey + "'"));

                // Inventory › Reorder: the warehouse and its manufacturer, then Create PO
                List<Window> before = Arrays.asList(Window.getWindows());
                SwingUtilities.invokeLater(() -> CanReorder.activate(frm));
                CanReorder reorder = TestSession.window(CanReorder.class, w -> true, 200, () -> "no reorder window " + shown);
                SwingUtilities.invokeAndWait(() -> {
                    reorder.tfWarehouse.setValue(strKey);
                    reorder.tfMFG.setManufacturerID(strKey + "M");
                    // The fields are set directly, and updateState is called before Create PO is
                    // clicked.
                    reorder.updateState();
                });
                SwingUtilities.invokeLater(() -> TestSession.button(reorder.getContentPane(), "Create PO").doClick());
                JFrame order = TestSession.window(JFrame.class, f -> f.getTitle().startsWith("Order: ") && !before.contains(f), 200,
                    () -> "no order editor " + shown);
                SwingUtilities.invokeAndWait(() -> {
                    TestSession.button(order.getContentPane(), "Save").doClick();
                    TestSession.button(order.getContentPane(), "Close").doClick();
                });
            });
            // The restock PO is found by its ship mark, which equals strKey.
            String strPO = "(SELECT POID FROM CHSC_PO WHERE SHIPMARK = '" + strKey + "')";
            assertEquals(strKey + "C", value("SELECT DISTRIBUTORID FROM CHSC_PO WHERE SHIPMARK = '" + strKey + "'"));
            // Part A needs 12 minus 2 on hand, which is 10 in units of 1. Part B needs 8 minus 0
            // on hand, which is 8 and already a multiple of its units of 4.
            assertEquals("10", value("SELECT QUANTITY FROM CHSC_POLINE WHERE POID = " + strPO + " AND PARTNUMBER = '" + strKey + "-A'"));
            assertEquals("8", value("SELECT QUANTITY FROM CHSC_POLINE WHERE POID = " + strPO + " AND PARTNUMBER = '" + strKey + "-B'"));
            assertEquals(List.of(), shown);
        } finally {
            Message.setBatch(bBatch);
        }
    }

    @Test
    void aWarehouseGivenANewIDAndSavedKeepsTheNextEdit() throws Exception {
        try (Statement st = context.getAnyConnection().createStatement()) {
            // A separate warehouse is used, so the ID change does not disturb the one the other
            // tests share.
            st.executeUpdate("INSERT INTO CHSC_WAREHOUSE (WAREHOUSEID, NAME, RESELL, LOCATIONID) VALUES ('" + strKey + "R', 'Old name', 'N', '" + strKey + "')");
        }
        context.commit();
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            // Inventory › Warehouses: a new Warehouse ID and File › Save, then a new name and Ok
            SwingUtilities.invokeLater(() -> WarehouseEditor.edit(frm, strKey + "R"));
            WarehouseEditor ed = (WarehouseEditor) showing(JDialog.class, "Warehouse Editor");
            SwingUtilities.invokeAndWait(() -> {
                // The ID is changed and saved from the File menu before the name is edited, so Ok
                // must then write to the row under the new ID.
                TestSession.field(ed.getContentPane(), "Warehouse ID:  ").setValue(strKey + "N");
                ed.miSave.doClick();
                TestSession.field(ed.getContentPane(), "Name:  ").setValue("New name");
                TestSession.button(ed.getContentPane(), "Ok").doClick();
            });
        });
        // The new name must be found under the new ID, proving the later Ok updated the renamed
        // row.
        assertEquals("New name", value("SELECT NAME FROM CHSC_WAREHOUSE WHERE WAREHOUSEID = '" + strKey + "N'"));
        assertEquals(List.of(), shown);
    }

    @Test
    void findPartPrintsTheReorderFiguresOfEachPoint() throws Exception {
        // A fresh directory ensures the file read afterwards is this run's output.
        File dir = Files.createTempDirectory("findpart").toFile();
        File pdf = new File(dir, "findpart.pdf");
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            // Inventory › Find Part: the part, to a PDF file
            SwingUtilities.invokeLater(() -> FindPart.find(frm));
            JDialog dlg = TestSession.window(FindPart.class, w -> true, 200, () -> "no Find Part " + shown);
            SwingUtilities.invokeAndWait(() -> {
                // Only the key is entered, and the report below is expected to list both parts
                // that begin with it.
                TestSession.field(dlg.getContentPane(), "Part Number:  ").setValue(strKey);
                TestSession.find(dlg.getContentPane(), PrinterSelector.class).setSelectedItem("PDF File");
            });
            // Ok with the PDF printer opens a file chooser in another dialog; invokeLater keeps
            // this thread free to find it.
            SwingUtilities.invokeLater(() -> TestSession.button(dlg.getContentPane(), "Ok").doClick());
            JFileChooser fc = null;
            // Polls every 100 ms for a showing dialog other than Find Part that holds a
            // JFileChooser; only the 120-second timeout bounds this wait.
            while (fc == null) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w.isShowing() && w instanceof JDialog && w != dlg)
                        fc = TestSession.find((JDialog) w, JFileChooser.class);
            }
            // An effectively final copy so the lambda can capture the chooser.
            JFileChooser chooser = fc;
            SwingUtilities.invokeAndWait(() -> {
                chooser.setSelectedFile(pdf);
                chooser.approveSelection();
            });
            // Waits up to 300 × 100 ms, that is 30 seconds, for Find Part to stop being
            // displayable before the PDF is read.
            for (int n = 0; n < 300 && dlg.isDisplayable(); n++)
                Thread.sleep(100);
        });
        String strText = TestSession.pdfText(pdf);
        // A: count 2, reorder at 5 up to 12; B: none on hand, reorder at 3 up to 8
        assertTrue(strText.matches("(?s).*" + strKey + "-A 2 0 2 0 5 / 12 B1 Order 10.*"), strText);
        assertTrue(strText.matches("(?s).*" + strKey + "-B 0 0 0 0 3 / 8 Order 8.*"), strText);
        assertTrue(!strText.contains("CHSC_WHSE_REORDER"), strText);
        assertEquals(List.of(), shown);
    }
}
