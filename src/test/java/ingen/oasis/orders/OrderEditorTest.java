/*
 * Runs the order screens end to end against the test database. Each test boots a fresh context
 * with start(), inserts its own manufacturer and customer with business(), drives the Swing
 * windows on the event thread, and then reads the saved rows back with value(). Windows are found
 * by title through editor() and dialog(), their parts by walking the component tree with all() and
 * table(), and cells are typed through edit(). Tests that open windows switch Message to batch
 * mode and restore the earlier setting in finally, and the order tests share one long-lived host
 * frame from host(). Tests that need a screen are skipped when the environment is headless.
 */
package ingen.oasis.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.button;
import static ixraren.chs.dba.TestSession.field;
import static ixraren.chs.dba.TestSession.window;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.orders.editor.OrderEditor;
import ingen.oasis.samples.feature.NewSampleOrder;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.MultiplePOEntry_Model;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.chs.swing.OASISLink;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.jtable.ProjectionModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The order editor as the program opens it: a po: link, and the facade with a new PO. */
class OrderEditorTest {

    /** The batch-path context on the test database, named a database ID as new rows need one. */
    static OASISUserContext start() throws Exception {
        // new orders take the context's workgroup, as OASISFrameTest makes it
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        // The setup context is used only to prepare the workgroup; the context this method returns
        // is a second one, made afterwards with the database ID "TESTDB".
        TestSession.workgroup(setup);
        OASISUserContext context = TestSession.newContext("TESTDB");
        // It is installed as the login context before the pool starts and before the boot, so both
        // run with it in place.
        UserLogin.setContext(context);
        // the pool and GUI mode as the interactive login leaves them
        TestSession.initPool();
        BootSequence.boot(context);
        return context;
    }

    /**
     * Inserts one active manufacturer and one active customer, naming each from its ID, so
     * "OE-MFG1" gets the name "OE-MFG1 Lighting" and "OE-CUST1" gets "OE-CUST1 Electric". Nothing
     * is committed here; every caller commits after adding its own rows.
     */
    static void business(Connection conn, String strMFG, String strCustomer) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES (?, ?, 'Y')")) {
            ps.setString(1, strMFG);
            ps.setString(2, strMFG + " Lighting");
            ps.executeUpdate();
        }
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES (?, ?, 'Y')")) {
            ps.setString(1, strCustomer);
            ps.setString(2, strCustomer + " Electric");
            ps.executeUpdate();
        }
    }

    /**
     * Saves a PO with one line, opens it from its po: link, and edits the header, lines, problem,
     * contact and RMA. It saves twice, closes, and checks each piece in the database, including
     * that the lock set on open is cleared on close.
     */
    @Test
    @Timeout(90)
    void aPoLinkOpensThePoLockedAndSaveWritesHeaderAndLines() throws Exception {
        // The test needs real windows, so it is skipped rather than failed when there is no
        // display.
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        Connection conn = context.getAnyConnection();
        business(conn, "OE-MFG1", "OE-CUST1");
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE) VALUES ('OE-ACCT1', 'Problem account', 'Y')");
        }
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
        po.setManufacturerID("OE-MFG1");
        po.setDistributorID("OE-CUST1");
        po.setPONumber("OE-1001");
        CHSC_POLINE line = po.addLine(-1);
        line.setQuantity(4);
        line.setPartNumber("DL-6");
        po.save(conn);
        // The editor is opened through the link rather than from this object, so the PO and its
        // line are committed before it opens.
        conn.commit();

        ixraren.chs.Frame frm = host();
        // The current batch setting is kept so the finally block can put it back; the test itself
        // runs with batch mode on.
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // This runs on the event thread, and launch must report that it handled the URL built
            // from the PO.
            SwingUtilities.invokeAndWait(() -> assertTrue(OASISLink.launch(frm, OASISLink.createURL(po))));
            // The editor's title is "Order: " followed by the PO number, which is how the window
            // is found.
            JFrame editor = editor("Order: OE-1001");
            // Opening the PO has already written the lock owner to its row; the end of the test
            // checks that it is cleared again.
            assertEquals("OASIS", value(conn, "SELECT LOCKEDBY FROM CHSC_PO WHERE PONUMBER = 'OE-1001'"));
            SwingUtilities.invokeAndWait(() -> {
                field(editor, "Project").setValue("Harbor Clinic");
                field(editor, "Ship City").setValue("Portland");
                button(editor, "Add Line").doClick();
                button(editor, "New Problem").doClick();
                // Row 0, column 0 of the table headed "Problem" takes the new problem's
                // description, which is read back from CHSC_PO_PROBLEM after the save.
                edit(table(editor, "Problem"), 0, 0, "Wrong finish shipped");
                button(editor, "Add Contact").doClick();
                edit(table(editor, "Role"), 0, 0, "Contractor");
                // The contact's second column takes the customer ID, which is stored as the
                // contact's DISTRIBUTORID for the role Contractor.
                edit(table(editor, "Role"), 0, 1, "OE-CUST1");
                button(editor, "New RMA").doClick();
                button(editor, "Add RMA Line").doClick();
                // Column 2 of the RMA line table, found by its first heading "Status", takes the
                // part number that is stored in CHSC_PO_RMA_LINE.
                edit(table(editor, "Status"), 0, 2, "DL-6");
                button(editor, "Save").doClick();
                // an account given to the saved problem is a change until it is saved
                OrderEditor pnl = all(editor, OrderEditor.class, new ArrayList<>()).get(0);
                // The problem row is selected first because the account typed next is stored
                // against that problem, in CHSC_PO_PROBLEMSPLIT.
                table(editor, "Problem").setRowSelectionInterval(0, 0);
                edit(table(editor, "Account"), 0, 0, "OE-ACCT1");
                assertTrue(pnl.isDirty(), "account change seen");
                button(editor, "Save").doClick();
                assertFalse(pnl.isDirty(), "saved");
                button(editor, "Close").doClick();
            });
            // Close disposes the editor, so the frame is no longer displayable.
            assertTrue(!editor.isDisplayable(), "editor still open");
            assertEquals("Harbor Clinic", value(conn, "SELECT PROJECT FROM CHSC_PO WHERE PONUMBER = 'OE-1001'"));
            assertEquals("Portland", value(conn, "SELECT SHIPCITY FROM CHSC_PO WHERE PONUMBER = 'OE-1001'"));
            assertEquals("OE-CUST1", value(conn, "SELECT DISTRIBUTORID FROM CHSC_PO WHERE PONUMBER = 'OE-1001'"));
            assertEquals("OE-MFG1", value(conn, "SELECT MANUFACTURERID FROM CHSC_PO WHERE PONUMBER = 'OE-1001'"));
            assertEquals("Wrong finish shipped", value(conn, "SELECT r.DESCRIPTION FROM CHSC_PO_PROBLEM r, CHSC_PO p WHERE p.PONUMBER = 'OE-1001'"
                + " AND r.DBID = p.DBID AND r.POID = p.POID"));
            assertEquals("OE-CUST1", value(conn, "SELECT c.DISTRIBUTORID FROM CHSC_POCONTACT c, CHSC_PO p WHERE p.PONUMBER = 'OE-1001'"
                + " AND c.DBID = p.DBID AND c.POID = p.POID AND c.ROLE = 'Contractor'"));
            assertEquals("DL-6", value(conn, "SELECT r.PARTNUMBER FROM CHSC_PO_RMA_LINE r, CHSC_PO p WHERE p.PONUMBER = 'OE-1001'"
                + " AND r.DBID = p.DBID AND r.POID = p.POID"));
            // TRIM drops any padding around the stored account ID, so it compares equal to
            // "OE-ACCT1".
            assertEquals("OE-ACCT1", value(conn, "SELECT TRIM(s.ACCOUNTID) FROM CHSC_PO_PROBLEMSPLIT s, CHSC_PO p WHERE p.PONUMBER = 'OE-1001'"
                + " AND s.DBID = p.DBID AND s.POID = p.POID"));
            // SQL NULL comes back as a Java null, so this proves that Close released the lock.
            assertNull(value(conn, "SELECT LOCKEDBY FROM CHSC_PO WHERE PONUMBER = 'OE-1001'"));
            // LINENUMBER = 0 must still carry part number DL-6 after both saves; the line added in
            // the editor is not checked.
            assertEquals("DL-6", value(conn, "SELECT l.PARTNUMBER FROM CHSC_POLINE l, CHSC_PO p WHERE p.PONUMBER = 'OE-1001'"
                + " AND l.DBID = p.DBID AND l.POID = p.POID AND l.LINENUMBER = 0"));
        } finally {
            Message.setBatch(bBatch);
            // the editor's window-closed event is handled before the next test
            SwingUtilities.invokeAndWait(() -> {});
        }
    }

    /**
     * Runs without any window. It builds a PO, an invoice whose parent columns point at the PO,
     * and two payments against that invoice, then asks the TransactionSet_Factory installed by the
     * boot how much was received on the PO.
     */
    @Test
    @Timeout(60)
    void theTransactionSetFactoryOfBootGivesWhatTheCustomerPaidOnThePo() throws Exception {
        OASISUserContext context = start();
        Connection conn = context.getAnyConnection();
        business(conn, "OE-MFG2", "OE-CUST2");
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, true);
        po.setManufacturerID("OE-MFG2");
        po.setDistributorID("OE-CUST2");
        po.setPONumber("OE-2001");
        po.save(conn);
        // The invoice's parent columns carry the PO's DBID and POID; the invoice and both payments
        // use the database ID OETEST.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID) VALUES ('OETEST', 2001, 'Y', 2, ?, ?)")) {
            ps.setString(1, po.getDBID());
            ps.setInt(2, po.getPOID());
            ps.executeUpdate();
        }
        try (Statement st = conn.createStatement()) {
            st.execute("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, POSTED) VALUES ('OETEST', 2001, 'Y', 'Y')");
            st.execute("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, POSTED) VALUES ('OETEST', 2002, 'Y', 'N')");
            // Payment 2001 is posted and pays 300 on the invoice; payment 2002 pays 50 but is not
            // posted.
            st.execute("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID, CASHDISCOUNT, MISCDISCOUNT) VALUES ('OETEST', 2001, 'OETEST', 2001, 300, 0, 0)");
            st.execute("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID, CASHDISCOUNT, MISCDISCOUNT) VALUES ('OETEST', 2002, 'OETEST', 2001, 50, 0, 0)");
        }
        conn.commit();

        // as PaymentEditor_DBTable reads the resell profit of a payment line's PO
        TransactionSet_Factory fact = TransactionSet_Factory.getInstance();
        TransactionSet tset = fact.getTransactionSetForPO(null, context, po);
        // Only the posted payment counts, so the total is 300, not 350. compareTo is used so that
        // a result of 300.00, with another scale, still matches.
        assertEquals(0, new BigDecimal("300").compareTo(tset.getTotalReceived(po, false)), "posted payments only");
        // The set taken from the factory is handed back with release once the test has its value.
        fact.release(null, context, tset);
    }

    /**
     * Creates a sample order through its modal dialog and checks that nothing reaches the database
     * until the order editor it hands the order to is saved.
     */
    @Test
    @Timeout(90)
    void aNewSampleOrderIsHandedToTheEditorWhichSavesIt() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        Connection conn = context.getAnyConnection();
        business(conn, "OE-MFG3", "OE-CUST3");
        conn.commit();

        ixraren.chs.Frame frm = host();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // Samples > File > New Sample Order; its dialog is modal
            SwingUtilities.invokeLater(() -> new NewSampleOrder().action(new FeatureAction(null, frm, null, null)));
            JDialog dlg = dialog("Create Sample Order");
            SwingUtilities.invokeAndWait(() -> {
                List<LabeledBusinessSelector> selectors = all(dlg, LabeledBusinessSelector.class, new ArrayList<>());
                // In the dialog's component tree, the first business selector takes the
                // manufacturer and the second takes the customer.
                selectors.get(0).setManufacturerID("OE-MFG3");
                selectors.get(1).setDistributorID("OE-CUST3");
                all(dlg, LabeledField.class, new ArrayList<>()).get(0).setValue("SMPL-OE-7");
                button(dlg, "Create").doClick();
            });
            JFrame editor = editor("Order: SMPL-OE-7");
            // COUNT(*) comes back as the string "0"; the saved row is checked only after Save and
            // Close.
            assertEquals("0", value(conn, "SELECT COUNT(*) FROM CHSC_PO WHERE PONUMBER = 'SMPL-OE-7'"), "not saved before the editor saves it");
            SwingUtilities.invokeAndWait(() -> {
                // an order is saved with a line of its manufacturer
                button(editor, "Add Line").doClick();
                // Add Line makes row 0, and SMP-2 is typed into column 4 of the lines table, found
                // by its first heading "Type".
                edit(table(editor, "Type"), 0, 4, "SMP-2");
                button(editor, "Save").doClick();
                button(editor, "Close").doClick();
            });
            assertEquals("OE-CUST3", value(conn, "SELECT DISTRIBUTORID FROM CHSC_PO WHERE PONUMBER = 'SMPL-OE-7'"));
            assertEquals("OE-MFG3", value(conn, "SELECT MANUFACTURERID FROM CHSC_PO WHERE PONUMBER = 'SMPL-OE-7'"));
        } finally {
            Message.setBatch(bBatch);
            SwingUtilities.invokeAndWait(() -> {});
        }
    }

    /**
     * Waits through TestSession.window for a JDialog whose title equals strTitle exactly; the
     * supplier builds the failure message that names the missing title.
     */
    static JDialog dialog(String strTitle) throws Exception {
        return window(JDialog.class, d -> strTitle.equals(d.getTitle()), 50, () -> "no dialog " + strTitle);
    }

    /** Types a value into a cell the user may edit. */
    static void edit(JTable t, int nRow, int nCol, String strValue) {
        // On a read-only cell this fails with "<column> editable" instead of writing the value
        // anyway. The value goes straight to the model, so no cell editor is involved.
        assertTrue(t.getModel().isCellEditable(nRow, nCol), t.getModel().getColumnName(nCol) + " editable");
        t.getModel().setValueAt(strValue, nRow, nCol);
    }

    /** The table of the editor whose first column has that heading. */
    static JTable table(Container c, String strHeading) {
        // Tables are tried in the depth-first order that all() returns, and the first whose column
        // 0 has that heading is used. Tables with no columns are skipped, and an AssertionError is
        // thrown when none matches.
        for (JTable t : all(c, JTable.class, new ArrayList<>()))
            if (t.getModel().getColumnCount() > 0 && strHeading.equals(t.getModel().getColumnName(0)))
                return t;
        throw new AssertionError("no table " + strHeading);
    }

    /**
     * Collects every component of type cl below c into list, depth first and in component order,
     * and returns that same list. A component that matches is not searched further, so a match
     * nested inside another match is not collected.
     */
    static <T> List<T> all(Container c, Class<T> cl, List<T> list) {
        for (Component cmp : c.getComponents()) {
            if (cl.isInstance(cmp))
                list.add(cl.cast(cmp));
            else if (cmp instanceof Container)
                all((Container) cmp, cl, list);
        }
        return list;
    }

    /**
     * Opens Multiple PO/Invoice Entry and the order-entry configuration from the feature
     * registry's menu items, with a plain frame as their parent, and checks that a status typed
     * into the configuration is saved once.
     */
    @Test
    @Timeout(60)
    void multiplePOEntryAndOrderConfigurationOpenFromTheirMenuItems() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        JFrame frm = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // the items Payments' File menu shows (PaymentListPanel_Configuration.xml)
            SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeatureMenuItem(frm, null, "ingen.oasis.orders.feature.MultiplePOEntry", null).doClick());
            // Only the opening of the entry window is checked here, so it is disposed at once.
            editor("Multiple PO/Invoice Entry").dispose();
            SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeatureMenuItem(frm, null, "ingen.oasis.orders.feature.Configuration", null).doClick());
            // a status named in the first tab is saved; the blank rows the other tabs start with are not
            JDialog cfg = dialog("Configure order entry");
            SwingUtilities.invokeAndWait(() -> {
                // Row 0, column 1 of the first table in the dialog takes the status name.
                all(cfg, JTable.class, new ArrayList<>()).get(0).getModel().setValueAt("Acknowledged", 0, 1);
                button(cfg, "Ok").doClick();
            });
            assertTrue(!cfg.isDisplayable(), "configuration still open");
            // Exactly one row means Ok stored the status a single time.
            assertEquals("1", value(context.getAnyConnection(), "SELECT COUNT(*) FROM CHSC_PO_STATUS WHERE NAME = 'Acknowledged'"));
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
    }

    /**
     * Saves a PO with one line and marks it transmitted at revision 1. It then changes the line's
     * quantity in the editor and checks the history and delta rows, the new revision and the
     * cleared notes.
     */
    @Test
    @Timeout(90)
    void changingATransmittedPoRecordsItsHistory() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        Connection conn = context.getAnyConnection();
        business(conn, "OE-MFG4", "OE-CUST4");
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
        po.setManufacturerID("OE-MFG4");
        po.setDistributorID("OE-CUST4");
        po.setPONumber("OE-4001");
        po.setPONotes("Revision 1 notes");
        CHSC_POLINE line = po.addLine(-1);
        line.setQuantity(6);
        line.setPartNumber("WP-1");
        line.setNetPrice(new BigDecimal("12.50"));
        po.save(conn);
        // transmitted under Release at revision 1, with no line deltas recorded yet
        try (PreparedStatement ps = conn.prepareStatement("UPDATE CHSC_PO SET TRANSMITTED = 'Y', REVISION = 1 WHERE DBID = ? AND POID = ?")) {
            ps.setString(1, po.getDBID());
            ps.setInt(2, po.getPOID());
            ps.executeUpdate();
        }
        conn.commit();
        // Both count queries are built once from the saved PO's IDs, then run before and after the
        // edit.
        String strHistory = "SELECT COUNT(*) FROM CHSC_PO_HISTORY WHERE DBID = '" + po.getDBID() + "' AND POID = " + po.getPOID();
        String strHistoryBefore = value(conn, strHistory);
        String strDeltas = "SELECT COUNT(*) FROM CHSC_POLINE_DELTA WHERE DBID = '" + po.getDBID() + "' AND POID = " + po.getPOID();
        String strDeltasBefore = value(conn, strDeltas);
        // The PO saved this way reads back with UPDATEACTION R before the editor touches it.
        assertEquals("R", value(conn, "SELECT UPDATEACTION FROM CHSC_PO WHERE PONUMBER = 'OE-4001'"));

        ixraren.chs.Frame frm = host();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // The PO is opened through the interapp OrderEditor by DBID and POID rather than by a
            // link; a null result fails the test.
            SwingUtilities.invokeAndWait(() -> assertNotNull(ingen.oasis.interapp.orders.OrderEditor.getInstance().editPO(frm, context, po.getDBID(), po.getPOID())));
            JFrame editor = editor("Order: OE-4001");
            SwingUtilities.invokeAndWait(() -> {
                // transmitted under Release: read only until an action is chosen
                assertFalse(table(editor, "Type").getModel().isCellEditable(0, 1), "Qty editable");
                assertFalse(field(editor, "Project").isEnabled(), "header editable");
                assertFalse(button(editor, "Save").isEnabled(), "Save enabled");
                // Change is the step that makes the PO editable here, and Save is checked to be
                // enabled after it.
                button(editor, "Change").doClick();
                assertTrue(button(editor, "Save").isEnabled(), "Save disabled after Change");
                edit(table(editor, "Type"), 0, 1, "8");
                button(editor, "Save").doClick();
                button(editor, "Close").doClick();
            });
            // After Save, the PO reads back with UPDATEACTION X and TRANSMITTED N.
            assertEquals("X", value(conn, "SELECT UPDATEACTION FROM CHSC_PO WHERE PONUMBER = 'OE-4001'"));
            assertEquals("N", value(conn, "SELECT TRANSMITTED FROM CHSC_PO WHERE PONUMBER = 'OE-4001'"));
            // There is exactly one more history row than before the edit.
            assertEquals(Integer.parseInt(strHistoryBefore) + 1, Integer.parseInt(value(conn, strHistory)));
            // strDeltasBefore was read before the editor opened, so the delta rows go from none to
            // at least one.
            assertEquals("0", strDeltasBefore);
            assertTrue(Integer.parseInt(value(conn, strDeltas)) > 0, "no delta rows");
            // The revision goes from 1 to 2.
            assertEquals("2", value(conn, "SELECT REVISION FROM CHSC_PO WHERE PONUMBER = 'OE-4001'"));
            // COALESCE maps a null note to an empty string, so this passes whether the notes were
            // cleared to null or to empty; either way "Revision 1 notes" is gone.
            assertEquals("", value(conn, "SELECT COALESCE(PONOTES, '') FROM CHSC_PO WHERE PONUMBER = 'OE-4001'"));
            assertEquals("8", value(conn, "SELECT l.QUANTITY FROM CHSC_POLINE l, CHSC_PO p WHERE p.PONUMBER = 'OE-4001'"
                + " AND l.DBID = p.DBID AND l.POID = p.POID AND l.LINENUMBER = 0"));
        } finally {
            Message.setBatch(bBatch);
            SwingUtilities.invokeAndWait(() -> {});
        }
    }

    /** A row of the multiple PO/invoice entry with invoice sales and commission invoices both. */
    @Test
    @Timeout(90)
    void multiplePOEntryInvoicesTheRowsCommission() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        Connection conn = context.getAnyConnection();
        // The PO named by the entry row must already exist and be committed, because the entry is
        // set to work on existing POs.
        business(conn, "OE-MFG6101", "OE-CUST6101");
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
        po.setManufacturerID("OE-MFG6101");
        po.setDistributorID("OE-CUST6101");
        po.setPONumber("OE-6101");
        po.save(conn);
        conn.commit();

        JFrame frm = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeatureMenuItem(frm, null, "ingen.oasis.orders.feature.MultiplePOEntry", null).doClick());
            JFrame entry = editor("Multiple PO/Invoice Entry");
            SwingUtilities.invokeAndWait(() -> {
                // the manufacturer, then the row's customer, PO, invoice and amounts; the PO is updated
                LabeledBusinessSelector mfg = all(entry, LabeledBusinessSelector.class, new ArrayList<>()).get(0);
                mfg.setManufacturerID("OE-MFG6101");
                // The editable text field inside the manufacturer selector is the one whose focus
                // listeners react to the typed ID.
                JTextField tf = TestSession.find(mfg, JTextField.class, t -> t.isEditable());
                // Each focus listener gets a FOCUS_LOST event by hand, so whatever the selector
                // does when the user leaves the field runs without any real focus change.
                for (FocusListener l : tf.getFocusListeners())
                    l.focusLost(new FocusEvent(tf, FocusEvent.FOCUS_LOST));
                // Selects the CR_PO_APPEND entry, by index, in the combo whose caption is exactly
                // "  For existing POs  ", spaces included.
                TestSession.find(entry, LabeledComboBox.class, c -> "  For existing POs  ".equals(c.getCaption())).setSelectedIndex(MultiplePOEntry_Model.CR_PO_APPEND);
                // The table's model is a ProjectionModel over the MultiplePOEntry_Model. Values
                // are set on the inner model so the COL_ constants index its own columns.
                MultiplePOEntry_Model model = (MultiplePOEntry_Model) ((ProjectionModel) all(entry, JTable.class, new ArrayList<>()).get(0).getModel()).getModel();
                model.setValueAt("OE-CUST6101", 0, MultiplePOEntry_Model.COL_DISTRIBUTORID);
                model.setValueAt("OE-6101", 0, MultiplePOEntry_Model.COL_PO_NUMBER);
                model.setValueAt("OE-INV-6101", 0, MultiplePOEntry_Model.COL_INVOICE_NUMBER);
                model.setValueAt(new BigDecimal("1000.00"), 0, MultiplePOEntry_Model.COL_InvoiceSales);
                model.setValueAt(new BigDecimal("150.00"), 0, MultiplePOEntry_Model.COL_InvoiceCommission);
                button(entry, "Create Transactions").doClick();
            });
            // The entry window is disposed on the event thread before the parent frame is disposed
            // in finally.
            SwingUtilities.invokeAndWait(entry::dispose);
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
        // Only the invoice line with a nonzero net price is read. The casts give two decimals, so
        // the net price reads "1000.00" and the commission "150.00".
        assertEquals("1000.00", value(conn, "SELECT CAST(l.NETPRICE AS NUMERIC(15,2)) FROM CHSC_INVOICE i JOIN CHSC_INVOICELINE l ON l.DBID = i.DBID AND l.INVOICEID = i.INVOICEID WHERE i.INVOICENUMBER = 'OE-INV-6101' AND l.NETPRICE <> 0"));
        assertEquals("150.00", value(conn, "SELECT CAST(l.COMMISSION AS NUMERIC(15,2)) FROM CHSC_INVOICE i JOIN CHSC_INVOICELINE l ON l.DBID = i.DBID AND l.INVOICEID = i.INVOICEID WHERE i.INVOICENUMBER = 'OE-INV-6101' AND l.NETPRICE <> 0"));
    }

    /**
     * Shared by every test of the class that needs a program window; it is created on first use
     * and is not disposed here.
     */
    static ixraren.chs.Frame host;

    /**
     * A program window that stays open, as the main window does: closing the last one ends the
     * program.
     */
    static ixraren.chs.Frame host() throws Exception {
        // Shows a new frame once, then polls isShowing every 100 ms and gives up after 50 tries.
        // The frame is returned whether or not it is showing by then.
        if (host == null) {
            host = new ixraren.chs.Frame();
            host.setTitle("Order editor test");
            host.setVisible(true);
            for (int n = 0; n < 50 && !host.isShowing(); n++)
                Thread.sleep(100);
        }
        return host;
    }

    /**
     * Commits first, so pending writes on this connection are committed and the query runs in a
     * new transaction. It returns column 1 of the first row as a string, null for SQL NULL, and
     * fails when there is no row.
     */
    static String value(Connection conn, String strQuery) throws Exception {
        conn.commit();
        try (PreparedStatement ps = conn.prepareStatement(strQuery); ResultSet res = ps.executeQuery()) {
            assertTrue(res.next(), strQuery);
            return res.getString(1);
        }
    }

    /**
     * Works the same as dialog() but for a JFrame, with a message that names the missing order
     * editor.
     */
    static JFrame editor(String strTitle) throws Exception {
        return window(JFrame.class, f -> strTitle.equals(f.getTitle()), 50, () -> "no order editor " + strTitle);
    }
}
