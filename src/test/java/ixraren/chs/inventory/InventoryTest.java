package ixraren.chs.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.interapp.inventory.Inventory;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.plu.PartsEditor;
import ixraren.chs.swing.PrinterJob;
import ixraren.sql.DBTableModel;
import ixraren.sql.SQL;
import ixraren.swing.Message;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The warehouse screens behind Home › Inventory on a warehouse of their own: a receipt books its
 * parts into stock, a transfer moves them between locations, a completed audit sets the counts,
 * and the stock the price lists ask for through Inventory follows.
 */
class InventoryTest {

    static OASISUserContext context;
    static JFrame frame;
    static Thread watcher;

    @BeforeAll
    static void boot() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup, "INVWG", null);
        }
        context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        TestSession.initPool();
        BootSequence.boot(context);
        Message.setBatch(true);
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE, STOCKEDATAGENCY) VALUES ('INVMFG', 'Stock Lighting', 'Y', 'Y')");
            st.executeUpdate("INSERT INTO CHSC_WAREHOUSE (WAREHOUSEID, NAME, RESELL) VALUES ('INVWH', 'Test warehouse', 'N')");
            st.executeUpdate("INSERT INTO CHSC_WHSE_LOCATION (WAREHOUSEID, WLOCATIONID, DESCRIPTION, SEQUENCE) VALUES ('INVWH', 'L1', 'Aisle 1', 1)");
            st.executeUpdate("INSERT INTO CHSC_WHSE_LOCATION (WAREHOUSEID, WLOCATIONID, DESCRIPTION, SEQUENCE) VALUES ('INVWH', 'L2', 'Aisle 2', 2)");
        }
        // saved through their class, which clears the status cache a test before this one may have filled
        String[][] statuses = { { "9461", "New", null, null }, { "9462", "Complete", "Y", null }, { "9463", "Backorder", null, "Y" } };
        for (String[] a : statuses) {
            CHSC_PICK_STATUS status = new CHSC_PICK_STATUS();
            status.setPickStatusID(Integer.parseInt(a[0]));
            status.setName(a[1]);
            status.setTriggerOnComplete(a[2]);
            status.setTriggerOnBackorder(a[3]);
            status.save(context.getAnyConnection());
        }
        context.commit();
        frame = new JFrame();
        // the part found while receiving opens the price-list part editor: its Ok is pressed here
        java.util.Set<Window> clicked = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        watcher = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows())
                    if (w instanceof PartsEditor && w.isShowing() && clicked.add(w))
                        clickOk((PartsEditor) w);
                try { Thread.sleep(200); } catch (InterruptedException ex) { return; }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
    }

    static void clickOk(PartsEditor dlg) {
        SwingUtilities.invokeLater(() -> {
            for (java.awt.Component c : ((java.awt.Container) dlg.getContentPane().getComponent(1)).getComponents())
                if (c instanceof javax.swing.JButton && "Ok".equals(((javax.swing.JButton) c).getText()))
                    ((javax.swing.JButton) c).doClick();
        });
    }

    @AfterAll
    static void close() {
        Message.setBatch(false);
        if (watcher != null)
            watcher.interrupt();
        if (frame != null)
            frame.dispose();
    }

    static int onHand(String strLocation) throws Exception {
        return SQL.getInt(context.getAnyConnection(), "SELECT SUM(COUNTONHAND) FROM CHSC_WHSE_INVENTORY WHERE WAREHOUSEID = 'INVWH' AND WLOCATIONID = '"
                + strLocation + "' AND MANUFACTURERID = 'INVMFG' AND PARTNUMBER = 'INV-100'");
    }

    /** Chooses the test's warehouse in the warehouse chooser (other tests add theirs); on the event thread. */
    static void chooseWarehouse(WarehouseSelector dlg) {
        javax.swing.JTable table = dlg.table.getTable();
        for (int nRow = 0; nRow < table.getRowCount(); nRow++)
            if ("INVWH".equals(String.valueOf(table.getValueAt(nRow, 0))))
                table.setRowSelectionInterval(nRow, nRow);
        dlg.getRootPane().getDefaultButton().doClick();
    }

    /** The text of the stock report of that part (null: every part), printed to a PDF. */
    static String reportText(String strPart) throws Exception {
        File pdf = File.createTempFile("inventory", ".pdf");
        InventoryReport ir = new InventoryReport(context, frame, PrinterJob.PDF + pdf.getAbsolutePath());
        ir.setPart(null, strPart);
        ir.print();
        return TestSession.pdfText(pdf);
    }

    /** The screens run on the event thread, and so does this. */
    @Test
    void receiptTransferAndAuditChangeTheStock() throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                screens();
            }
            catch (Exception ex) {
                failure[0] = ex;
            }
        });
        if (failure[0] != null)
            throw failure[0];
    }

    void screens() throws Exception {
        Connection conn = context.getAnyConnection();
        // statuses as Inventory Configuration makes them
        Configuration cfg = new Configuration();
        DBTableModel modelReceipt = cfg.getModel(frame, 2);
        modelReceipt.addRow(-1);
        int nRows = modelReceipt.getRowCount();
        CHSC_RECEIVED_STATUS received = (CHSC_RECEIVED_STATUS) modelReceipt.getRowDBObject(nRows - 2);
        CHSC_RECEIVED_STATUS complete = (CHSC_RECEIVED_STATUS) modelReceipt.getRowDBObject(nRows - 1);
        // a new receipt status takes the next free ID
        assertNotEquals(received.getReceivedStatusID(), complete.getReceivedStatusID());
        received.setName("Received");
        complete.setName("Complete");
        complete.setTriggerOnComplete("Y");
        modelReceipt.save(conn);
        try (Statement st = conn.createStatement()) {
            if (SQL.getInt(conn, "SELECT COUNT(*) FROM CHSC_AUDIT_STATUS WHERE TRIGGERONCOMPLETE = 'Y'") == 0) {
                // saved as a status row, so the statuses an earlier screen cached are read again
                CHSC_AUDIT_STATUS done = new CHSC_AUDIT_STATUS();
                done.setAuditStatusID(9402);
                done.setName("Done");
                done.setTriggerOnComplete("Y");
                done.save(conn);
            }
            st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, MANUFACTURERID, PONUMBER, CONDITIONEDPONUMBER, BUYSELL, DATAVERSION) VALUES ('TESTDB', 9471, 'INVMFG', 'INV-PO', 'INVPO', 'N', 400000)");
            st.executeUpdate("INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, RELEASED, LASTRELEASE) VALUES ('TESTDB', 9471, 1, 1, 'INVMFG', 'INV-100', 3, 3, 0)");
        }
        context.commit();

        // Home › Inventory › New Delivery: 10 received into L1 of a part on no price list
        DeliveryEditor dlg = new DeliveryEditor(frame);
        CHSC_WHSE_RECEIVED rcv = new CHSC_WHSE_RECEIVED(context);
        rcv.setManufacturerID("INVMFG");
        dlg.setValues(context, rcv);
        CHSC_WHSE_RECEIVEDLINE line = rcv.getRowCount() > 0 ? rcv.getLine(0) : rcv.addLine(-1);
        line.setPartNumber("INV-100");
        line.setAcceptedCount(10);
        line.setWarehouse("INVWH");
        line.setLocation("L1");
        for (int n = 0; n < dlg.cmbStatus.getCMB().getItemCount(); n++)
            if (((CHSC_RECEIVED_STATUS) dlg.cmbStatus.getItemAt(n)).getReceivedStatusID() == complete.getReceivedStatusID())
                dlg.cmbStatus.setSelectedIndex(n);
        assertTrue(dlg.save());
        // saved once more before closing, as from the menu: the receipt is booked once
        assertTrue(dlg.save());
        dlg.dispose();
        context.commit();
        assertEquals(10, onHand("L1"));
        // the part went onto the manufacturer's INVENTORY list
        assertEquals(1, SQL.getInt(conn, "SELECT COUNT(*) FROM CHSC_MANUFACTURERPARTSLISTDATA d JOIN CHSC_MANUFACTURER_PARTS_LIST l"
                + " ON d.DBID = l.DBID AND d.PARTSLISTIDN = l.PARTSLISTIDN WHERE l.MANUFACTURERID = 'INVMFG' AND l.NAME = 'INVENTORY' AND d.PARTNUMBER = 'INV-100'"));

        // New Transfer: 4 from L1 to L2
        TransferEditor te = new TransferEditor(frame);
        CHSC_WHSE_TRANSFER tfr = new CHSC_WHSE_TRANSFER(context);
        te.setValues(conn, tfr);
        CHSC_WHSE_TRANSFERPART part = tfr.getLine(0);
        part.setFromWarehouseID("INVWH");
        part.setFromWLocationID("L1");
        part.setToWarehouseID("INVWH");
        part.setToWLocationID("L2");
        part.setFromManufacturerID("INVMFG");
        part.setToManufacturerID("INVMFG");
        part.setFromPartNumber("INV-100");
        part.setToPartNumber("INV-100");
        part.setTransferCount(4);
        te.tfDescription.setValue("Move four");
        // the part typed on a second line too fails to save; with that line from L2, Ok saves it
        CHSC_WHSE_TRANSFERPART twice = tfr.addLine(-1);
        twice.copyAll(part);
        twice.setTransferCount(0);
        te.cmdOk_actionPerformed(null);
        twice.setFromWLocationID("L2");
        te.cmdOk_actionPerformed(null);
        context.commit();
        assertEquals(6, onHand("L1"));
        assertEquals(4, onHand("L2"));
        assertEquals(2, SQL.getInt(conn, "SELECT COUNT(*) FROM CHSC_WHSE_TRANSFER t JOIN CHSC_WHSE_TRANSFERPART p ON p.DBID = t.DBID AND p.TRANSFERID = t.TRANSFERID WHERE t.TRANSFERID = " + tfr.getTransferID()));

        // New Audit of L1 finds 5: completing it sets the count
        CHSC_WHSE_AUDIT aud = new CHSC_WHSE_AUDIT(context, "INVMFG", "INVWH", "L1", null, false);
        aud.save(conn);
        CHSC_WHSE_AUDITLOCPART[] found = aud.getLocations(conn)[0].getParts(conn);
        found[0].setCountOnHand(5);
        aud.complete(conn);
        context.commit();
        assertEquals(5, onHand("L1"));

        // a pick of 3 from L2 for the order, completed
        ixraren.chs.orders.CHSC_PO po = ixraren.chs.orders.CHSC_PO_Factory.getInstance().getPO(context, "TESTDB", 9471);
        CHSC_WHSE_PICK pick = new CHSC_WHSE_PICK(context, po);
        CHSC_WHSE_PICKLINE pl = pick.addLine(-1);
        pl.setParentLineUID(1);
        pl.setWarehouseID("INVWH");
        pl.setWLocationID("L2");
        pl.setManufacturerID("INVMFG");
        pl.setPartNumber("INV-100");
        pl.setNeededCount(3);
        pl.setFulfilledCount(3);
        pick.setStatus(CHSC_PICK_STATUS.getNewPickStatus(conn).getPickStatusID());
        new PickCompletion(context, po, pick).complete();
        context.commit();
        assertEquals(1, onHand("L2"));
        assertEquals(9462, SQL.getInt(conn, "SELECT STATUS FROM CHSC_WHSE_PICK WHERE PARENTID = 9471"));

        // what the price lists show as available
        assertEquals(6, Inventory.getInstance().getAvailableToPromise(context, 0, null, "INVMFG", "INV-100"));
    }
    /** Inventory Configuration › Receipt Status: a status renumbered and saved is then renamed and removed through the same table. */
    @Test
    void receiptStatusRenumberedThenRenamedAndRemoved() throws Exception {
        Connection conn = context.getAnyConnection();
        DBTableModel model = new Configuration().getModel(frame, 2);
        model.addRow(-1);
        int nRow = model.getRowCount() - 1;
        model.setValueAt("Staged", nRow, 1);
        model.save(conn);
        model.setValueAt("9485", nRow, 0);
        model.save(conn);
        model.setValueAt("Staged here", nRow, 1);
        model.save(conn);
        context.commit();
        assertEquals("Staged here", SQL.getString(conn, "SELECT NAME FROM CHSC_RECEIVED_STATUS WHERE RECEIVEDSTATUSID = 9485"));
        model.removeRow(nRow);
        model.save(conn);
        context.commit();
        assertEquals(0, SQL.getInt(conn, "SELECT COUNT(*) FROM CHSC_RECEIVED_STATUS WHERE RECEIVEDSTATUSID = 9485"));
    }

    /** New Pick: the pick made for an order starts in the new status, so Select All fills it. */
    @Test
    void newPickStartsNew() throws Exception {
        Connection conn = context.getAnyConnection();
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_WHSE_INVENTORY (WAREHOUSEID, WLOCATIONID, MANUFACTURERID, PARTNUMBER, COUNTONHAND) VALUES ('INVWH', 'L9', 'INVMFG', 'INV-900', 7)");
            st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, MANUFACTURERID, PONUMBER, CONDITIONEDPONUMBER, BUYSELL, DATAVERSION) VALUES ('TESTDB', 9472, 'INVMFG', 'INV-PO2', 'INVP02', 'N', 400000)");
            st.executeUpdate("INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, RELEASED, LASTRELEASE) VALUES ('TESTDB', 9472, 1, 1, 'INVMFG', 'INV-900', 2, 2, 0)");
        }
        context.commit();
        ixraren.chs.orders.CHSC_PO po = ixraren.chs.orders.CHSC_PO_Factory.getInstance().getPO(context, "TESTDB", 9472);
        // the warehouse chooser is modal: the test's warehouse is chosen (other tests add theirs)
        Thread chooser = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows())
                    if (w instanceof WarehouseSelector && w.isShowing()) {
                        SwingUtilities.invokeLater(() -> chooseWarehouse((WarehouseSelector) w));
                        return;
                    }
                try { Thread.sleep(200); } catch (InterruptedException ex) { return; }
            }
        });
        chooser.setDaemon(true);
        chooser.start();
        SwingUtilities.invokeAndWait(() -> PickEditor.newPick(frame, po));
        chooser.interrupt();
        PickEditor[] editor = new PickEditor[1];
        for (int n = 0; n < 50 && editor[0] == null; n++) {
            SwingUtilities.invokeAndWait(() -> {});
            for (Window w : Window.getWindows())
                if (w instanceof PickEditor && w.isDisplayable())
                    editor[0] = (PickEditor) w;
            Thread.sleep(100);
        }
        assertTrue(editor[0] != null);
        SwingUtilities.invokeAndWait(() -> {
            editor[0].cmdSelectAll_actionPerformed(null);
            assertEquals(2, editor[0].pick.getLine(0).getFulfilledCount());
            // hidden, not disposed: closing the last program frame ends the program
            editor[0].setVisible(false);
        });
        assertEquals(9461, SQL.getInt(conn, "SELECT STATUS FROM CHSC_WHSE_PICK WHERE PARENTID = 9472"));
    }

    /** New Pick short of stock, the rest ordered from the manufacturer: the warehouse order keeps all it picks from two locations. */
    @Test
    void newPickFromTwoLocationsKeepsAllItPicks() throws Exception {
        Connection conn = context.getAnyConnection();
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_WHSE_INVENTORY (WAREHOUSEID, WLOCATIONID, MANUFACTURERID, PARTNUMBER, COUNTONHAND) VALUES ('INVWH', 'L1', 'INVMFG', 'INV-SPL', 2)");
            st.executeUpdate("INSERT INTO CHSC_WHSE_INVENTORY (WAREHOUSEID, WLOCATIONID, MANUFACTURERID, PARTNUMBER, COUNTONHAND) VALUES ('INVWH', 'L2', 'INVMFG', 'INV-SPL', 3)");
            st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, MANUFACTURERID, PONUMBER, CONDITIONEDPONUMBER, BUYSELL, UPDATEACTION, DATAVERSION) VALUES ('TESTDB', 9473, 'INVMFG', 'INV-PO3', 'INVPO3', 'N', 'R', 400000)");
            st.executeUpdate("INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, RELEASED, LASTRELEASE) VALUES ('TESTDB', 9473, 1, 1, 'INVMFG', 'INV-SPL', 6, 6, 0)");
        }
        context.commit();
        ixraren.chs.orders.CHSC_PO po = ixraren.chs.orders.CHSC_PO_Factory.getInstance().getPO(context, "TESTDB", 9473);
        // the test's warehouse is chosen, then ordering the rest from the manufacturer
        Thread chooser = new Thread(() -> {
            java.util.Set<Window> done = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows())
                    if (w.isShowing() && done.add(w))
                        SwingUtilities.invokeLater(() -> {
                            if (w instanceof WarehouseSelector)
                                chooseWarehouse((WarehouseSelector) w);
                            if (w instanceof PickEditor_MFG_or_Backorder) {
                                ((PickEditor_MFG_or_Backorder) w).rbMFGOrder.setSelected(true);
                                ((PickEditor_MFG_or_Backorder) w).cmdOk.doClick();
                            }
                        });
                try { Thread.sleep(200); } catch (InterruptedException ex) { return; }
            }
        });
        chooser.setDaemon(true);
        chooser.start();
        SwingUtilities.invokeAndWait(() -> PickEditor.newPick(frame, po));
        chooser.interrupt();
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof PickEditor || w instanceof JFrame && w != frame && w.isShowing())
                    w.setVisible(false);
        });
        // 2 from L1 and 3 from L2 ship from the warehouse, 1 comes from the manufacturer
        assertEquals(5, SQL.getInt(conn, "SELECT RELEASED FROM CHSC_POLINE WHERE POID = 9473 AND QUANTITYCODE IS NULL"));
    }

    /** Find Part prints the found part's reorder point, not the other parts'; the report of every part still lists a reorder point with no stock. */
    @Test
    void findPartListsNoOtherPartsReorderPoint() throws Exception {
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_WHSE_INVENTORY (WAREHOUSEID, WLOCATIONID, MANUFACTURERID, PARTNUMBER, COUNTONHAND) VALUES ('INVWH', 'L1', 'INVMFG', 'INVFP-LED4', 5)");
            st.executeUpdate("INSERT INTO CHSC_WHSE_INVENTORY (WAREHOUSEID, WLOCATIONID, MANUFACTURERID, PARTNUMBER, COUNTONHAND) VALUES ('INVWH', 'L1', 'INVMFG', 'INVFP-WP100', 4)");
            for (String strPart : new String[] { "INVFP-LED4", "INVFP-WP100", "INVFP-RP9" })
                st.executeUpdate("INSERT INTO CHSC_WHSE_REORDER (WAREHOUSEID, MANUFACTURERID, PARTNUMBER, REORDERAT, REORDERTO, OVERSTOCK) VALUES ('INVWH', 'INVMFG', '" + strPart + "', 10, 20, 0)");
        }
        context.commit();
        String[] astrText = new String[2];
        for (int n = 0; n < 2; n++) {
            // as Find Part prints it (no manufacturer, the part number typed), then with no part filter
            astrText[n] = reportText(n == 0 ? "INVFP-LED4" : null);
        }
        assertTrue(astrText[0].contains("INVMFG INVFP-LED4 5 0 5 0 10 / 20 L1 Order 15"), astrText[0]);
        assertFalse(astrText[0].contains("INVFP-WP100") || astrText[0].contains("INVFP-RP9"), astrText[0]);
        assertTrue(astrText[1].contains("INVMFG INVFP-RP9 0 0 0 0 10 / 20 Order 20"), astrText[1]);
    }

    /** A part's on order counts its own restock lines, not those of parts whose numbers begin with its number. */
    @Test
    void onOrderOfAPartLeavesOutLongerPartNumbers() throws Exception {
        Connection conn = context.getAnyConnection();
        try (Statement st = conn.createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_PO_TYPE (ORDERTYPE, DESCRIPTION, RESTOCK) VALUES (5957, 'Restock', 'Y')");
            st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, MANUFACTURERID, PONUMBER, CONDITIONEDPONUMBER, BUYSELL, ORDERTYPE, STATUS, SHIPMARK, DATAVERSION) VALUES ('TESTDB', 5957, 'INVMFG', 'INV-PO5957', 'INVPO5957', 'N', 5957, 0, 'INVWH', 400000)");
            st.executeUpdate("INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY) VALUES ('TESTDB', 5957, 1, 1, 'INVMFG', 'INV5957', 5)");
            st.executeUpdate("INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY) VALUES ('TESTDB', 5957, 2, 2, 'INVMFG', 'INV59570', 7)");
            st.executeUpdate("INSERT INTO CHSC_WHSE_INVENTORY (WAREHOUSEID, WLOCATIONID, MANUFACTURERID, PARTNUMBER, COUNTONHAND) VALUES ('INVWH', 'L1', 'INVMFG', 'INV5957', 1)");
        }
        context.commit();
        int nOnOrder;
        try {
            nOnOrder = CHSC_WHSE_INVENTORY.getPartInWarehouse(conn, "INVWH", "INVMFG", "INV5957")[0].getOnOrder(conn);
        }
        finally {
            // the restock type goes again: the reorder of another test would order under it
            try (Statement st = conn.createStatement()) {
                st.executeUpdate("DELETE FROM CHSC_PO_TYPE WHERE ORDERTYPE = 5957");
            }
            context.commit();
        }
        assertEquals(5, nOnOrder);
    }

    /** The stock report counts a restock order received in two deliveries as on order once, less what came. */
    @Test
    void onOrderCountsAnOrderReceivedTwiceOnce() throws Exception {
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_PO_TYPE (ORDERTYPE, DESCRIPTION, RESTOCK) VALUES (9475, 'Restock', 'Y')");
            st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, MANUFACTURERID, PONUMBER, CONDITIONEDPONUMBER, BUYSELL, ORDERTYPE, STATUS, SHIPMARK, DATAVERSION) VALUES ('TESTDB', 9475, 'INVMFG', 'INV-PO5', 'INVPO5', 'N', 9475, 0, 'INVWH', 400000)");
            st.executeUpdate("INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY) VALUES ('TESTDB', 9475, 1, 1, 'INVMFG', 'INVOO-1', 10)");
            for (int n = 1; n <= 2; n++) {
                st.executeUpdate("INSERT INTO CHSC_WHSE_RECEIVED (DBID, RECEIVEDID, PARENTTYPE, PARENTDBID, PARENTID) VALUES ('TESTDB', " + (9475 + n) + ", 2, 'TESTDB', 9475)");
                st.executeUpdate("INSERT INTO CHSC_WHSE_RECEIVEDLINE (DBID, RECEIVEDID, LINENUMBER, PARTNUMBER, ACCEPTEDCOUNT) VALUES ('TESTDB', " + (9475 + n) + ", 0, 'INVOO-1', " + n + ")");
            }
        }
        context.commit();
        String strText;
        try {
            strText = reportText("INVOO-1");
        }
        finally {
            // the restock type goes again: the reorder of another test would order under it
            try (Statement st = context.getAnyConnection().createStatement()) {
                st.executeUpdate("DELETE FROM CHSC_PO_TYPE WHERE ORDERTYPE = 9475");
            }
            context.commit();
        }
        // 10 ordered, 1 and 2 received
        assertTrue(strText.contains("INVMFG INVOO-1 0 - 0 - 7"), strText);
    }

}
