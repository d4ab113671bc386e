/*
 * Drives the invoice editor dialog through Swing on a real display. Each test makes a manufacturer
 * and a commissioned PO in the shared context, opens the editor as the application does (a link
 * launch, New Invoice like a PO, or a direct edit), types into fields and clicks buttons on the
 * event thread, then reads the database to check what was saved. start() must run first in every
 * test: it builds the one static context and installs the handler that records every shown message
 * into shown, which each test expects to stay empty. Calls that open the modal editor run on a
 * background future while the test thread finds the dialog and acts on it.
 */
package ingen.oasis.invoices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.button;
import static ixraren.chs.dba.TestSession.field;
import static ixraren.chs.dba.TestSession.find;
import static ixraren.chs.dba.TestSession.window;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.interapp.invoices.InvoiceEditor;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.OASISLink;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.Message;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The invoice editor that the links, attachments and the payment editor open. */
class InvoiceEditorTest {

    /**
     * Built once by start() and shared by every test in the class, with its transaction left open
     * across them.
     */
    static OASISUserContext context;
    /**
     * Synchronized because the handler adds from whatever thread shows a message while the test
     * thread reads the list.
     */
    static List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /** Messages are kept while this class's tests run, and left to others' after. */
    static volatile boolean trapping = true;

    @AfterAll
    static void stopTrapping() {
        // From here on the handler added in start() skips recording and answers false.
        trapping = false;
    }

    /**
     * The batch-path context on the test database, booted, with the connection pool an interactive
     * login leaves. New rows take the database's ID, which the test database lacks, so the context
     * names one.
     */
    static synchronized OASISUserContext start() throws Exception {
        // The null check inside a synchronized method means only the first caller boots; later
        // tests reuse the same context and pool.
        if (context == null) {
            // orders and invoices take the context's workgroup: a database needs one
            OASISUserContext setup = new OASISUserContext(TestDatabase.get());
            // A separate context on the test database gives it a workgroup and is closed before
            // the context the tests use is made.
            TestSession.workgroup(setup);
            setup.close();
            // TESTDB is the database ID new rows take; the queries below bind the same value as
            // DBID.
            context = TestSession.newContext("TESTDB");
            context.startTransaction(); // kept open: the link's own transaction must not end it
            UserLogin.setContext(context);
            TestSession.initPool();
            BootSequence.boot(context);
            context.commit();
            // Records each message as "text: exception" only while trapping is true; the && makes
            // the handler answer false once it is off.
            ixraren.swing.Message.addMEH((cmp, str, ex) -> trapping && shown.add(str + ": " + ex));
        }
        return context;
    }

    /** A commissioned PO of a new manufacturer with one line of 10 at 12.50. */
    static CHSC_PO newPO(String strKey) throws Exception {
        // One connection carries both saves and the commit, so the manufacturer and PO are
        // committed before the editor reads them.
        Connection conn = context.getAnyConnection();
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context);
        mfg.setManufacturerID(strKey);
        mfg.setManufacturerName("Maker " + strKey);
        mfg.save(conn);
        CHSC_PO po = new CHSC_PO(context, false);
        po.setManufacturerID(strKey);
        po.setPONumber("PO-" + strKey);
        CHSC_POLINE line = po.addLine(-1);
        line.setPartNumber("LAMP-" + strKey);
        // Ten released at 12.50 each: invoicing 4 of them gives the 50.00 total the later tests
        // check.
        line.setQuantity(10);
        line.setReleased(10);
        line.setSellPrice(new BigDecimal("12.50"));
        po.save(conn);
        conn.commit();
        return po;
    }

    @Test
    @Timeout(90)
    void anInvoiceOpenedAsItsLinkIsSavedWithTheFieldChanged() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        start();
        CHSC_PO po = newPO("INVT1");
        // The invoice is made from the PO as a manufacturer invoice, so its line copies the PO's
        // line.
        CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(context, po, false, CHSC_INVOICE.INV_MANUFACTURER);
        invoice.setInvoiceNumber("INVT1-100");
        invoice.save(context.getAnyConnection());
        context.commit();

        JFrame frm = new JFrame();
        // Batch mode is switched on for the test and put back in finally to what it was before.
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // the Home page's link, as Welcome and Recent Items make it
            String strLink = OASISLink.createURL(invoice);
            // The launch opens a modal editor, so it runs on a background thread while this thread
            // finds the dialog; its answer is read after Save and Close.
            CompletableFuture<Boolean> launched = CompletableFuture.supplyAsync(() -> OASISLink.launch(frm, strLink));
            JDialog editor = editor("Invoice: INVT1-100");
            // The field change and the click run on the event dispatch thread, as Swing requires
            // of component access.
            SwingUtilities.invokeAndWait(() -> {
                field(editor, "MFG Order #:  ").setValue("M-777");
                button(editor, "Save and Close").doClick();
            });
            assertTrue(launched.get(30, TimeUnit.SECONDS));
            // isDisplayable is false once the dialog has been disposed, so this shows Save and
            // Close closed it.
            assertFalse(editor.isDisplayable(), "editor still open");
            assertEquals(List.of(), shown);
            // The invoice ID is concatenated into the SQL because string() binds only one
            // parameter, here the DBID.
            assertEquals("M-777", string(context.getAnyConnection(),
                "SELECT MFGORDER FROM CHSC_INVOICE WHERE DBID = ? AND INVOICEID = " + invoice.getInvoiceID(), "TESTDB"));
            // the PO is not left locked
            assertEquals("", string(context.getAnyConnection(),
                "SELECT COALESCE(LOCKEDBY, '') FROM CHSC_PO WHERE DBID = ? AND POID = " + po.getPOID(), "TESTDB").trim());
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
    }

    @Test
    @Timeout(90)
    void aNewInvoiceLikeAPOIsSavedWithItsLines() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        start();
        CHSC_PO po = newPO("INVT2");

        JFrame frm = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // as the payment editor's New Invoice does with the PO picked
            CompletableFuture<Boolean> saved = CompletableFuture.supplyAsync(() -> InvoiceEditor.getInstance().editNewInvoiceLike(frm, context, po));
            // Only the title prefix is matched, since the new invoice's number is typed in
            // afterwards.
            JDialog editor = editor("Invoice: ");
            SwingUtilities.invokeAndWait(() -> {
                field(editor, "Invoice #:  ").setValue("INVT2-200");
                JTable table = find(editor, JTable.class);
                // The PO's single line must be the table's only row before it is edited.
                assertEquals(1, table.getRowCount(), "the PO's line");
                // Row 0, column 0 is set to 4; the checks below find quantity 4 and a total of 4 ×
                // 12.50 = 50.0000.
                table.setValueAt("4", 0, 0);
                button(editor, "Save and Close").doClick();
            });
            assertTrue(saved.get(30, TimeUnit.SECONDS), "editor answers that it saved");
            assertEquals(List.of(), shown);
            Connection conn = context.getAnyConnection();
            // Looked up by invoice number because the ID is assigned on save; null would mean no
            // row was written.
            String strID = string(conn, "SELECT INVOICEID FROM CHSC_INVOICE WHERE INVOICENUMBER = ?", "INVT2-200");
            assertNotNull(strID);
            // PARENTID must be the PO's ID, showing the invoice was saved against the PO it was
            // made like.
            assertEquals("" + po.getPOID(), string(conn, "SELECT PARENTID FROM CHSC_INVOICE WHERE INVOICENUMBER = ?", "INVT2-200"));
            assertEquals("50.0000", string(conn, "SELECT TOTALPRICE FROM CHSC_INVOICE WHERE INVOICENUMBER = ?", "INVT2-200"));
            assertEquals("4", string(conn, "SELECT QUANTITY FROM CHSC_INVOICELINE WHERE PARTNUMBER = ?", "LAMP-INVT2"));
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
    }

    @Test
    @Timeout(60)
    void anInvoiceOfALockedOrderIsRefused() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        start();
        CHSC_PO po = newPO("INVT3");
        CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(context, po, false, CHSC_INVOICE.INV_MANUFACTURER);
        invoice.setInvoiceNumber("INVT3-300");
        invoice.save(context.getAnyConnection());
        // Another user's lock is written straight to the PO row and committed below, so the editor
        // finds the order already locked.
        try (PreparedStatement ps = context.getAnyConnection().prepareStatement("UPDATE CHSC_PO SET LOCKEDBY = 'OTHER' WHERE DBID = ? AND POID = " + po.getPOID())) {
            ps.setString(1, "TESTDB");
            ps.executeUpdate();
        }
        context.commit();

        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // Reloaded from the database instead of reusing the object in memory.
            CHSC_INVOICE stored = CHSC_INVOICE_Factory.getInstance().getInvoice(context, "TESTDB", invoice.getInvoiceID());
            // Called directly on the test thread with no parent window; the refusal is the false
            // answer.
            assertFalse(InvoiceEditor.getInstance().editInvoice(null, context, stored));
            // The lock still reads OTHER, so refusing left it in place.
            assertEquals("OTHER", string(context.getAnyConnection(),
                "SELECT LOCKEDBY FROM CHSC_PO WHERE DBID = ? AND POID = " + po.getPOID(), "TESTDB").trim());
        } finally {
            Message.setBatch(bBatch);
        }
    }

    @Test
    @Timeout(90)
    void anInvoicePrintsToThePDFFileChosenWithItsPartiesLinesAndTotals() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        start();
        CHSC_PO po = newPO("INVT4");
        // The customer row is inserted so the invoice's distributor ID names an existing
        // distributor.
        CHSC_DISTRIBUTORS cust = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
        cust.setDistributorID("INVT4C");
        cust.setDistributorName("Invoice Print Supply");
        cust.insert(context.getAnyConnection());
        CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(context, po, false, CHSC_INVOICE.INV_MANUFACTURER);
        invoice.setInvoiceNumber("INVT4-400");
        invoice.setDistributorID("INVT4C");
        invoice.setBillName("Invoice Print Supply");
        invoice.setBillCity("Springfield");
        // Quantity 4 at 12.50 gives the $50.00 total the PDF must show.
        invoice.getLine(0).setQuantity(4);
        invoice.save(context.getAnyConnection());
        context.commit();
        // kept for the whole run; in GUI mode a PDF printed is opened in a viewer Xvfb lacks
        File pdf = new File(Files.createTempDirectory("invoiceprint").toFile(), "INVT4.pdf");
        // The handler for pdf answers 0 and opens nothing.
        ixraren.util.OpenFile.getInstance().addHandler("pdf", (cmp, str) -> 0);

        JFrame frm = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            CompletableFuture<Boolean> launched = CompletableFuture.supplyAsync(() -> OASISLink.launch(frm, OASISLink.createURL(invoice)));
            JDialog editor = editor("Invoice: INVT4-400");
            // the PDF file's dialog is modal: read the name it offers and save from here
            CompletableFuture<String> offered = CompletableFuture.supplyAsync(() -> {
                try {
                    JDialog dlg = window(JDialog.class, d -> find(d, JFileChooser.class) != null, 300, () -> "no file dialog; messages: " + shown);
                    JFileChooser chooser = find(dlg, JFileChooser.class);
                    String[] name = new String[1];
                    SwingUtilities.invokeAndWait(() -> {
                        name[0] = chooser.getSelectedFile().getName();
                        chooser.setSelectedFile(pdf);
                        chooser.approveSelection();
                    });
                    return name[0];
                } catch (Exception ex) {
                    // Wrapped because the supplier given to supplyAsync cannot throw checked
                    // exceptions.
                    throw new RuntimeException(ex);
                }
            });
            SwingUtilities.invokeAndWait(() -> {
                // what the screen shows, not yet saved, is what prints
                field(editor, "MFG Order #:  ").setValue("M-444");
                // Choosing the PDF File printer is what makes Print open the file dialog handled
                // above.
                find(editor, PrinterSelector.class).setSelectedItem("PDF File");
                button(editor, "Print").doClick();
            });
            // The proposed name is the invoice number plus .pdf.
            assertEquals("INVT4-400.pdf", offered.get(30, TimeUnit.SECONDS), "named after the invoice");
            // Saving after printing closes the editor, which lets the launch future finish.
            SwingUtilities.invokeAndWait(() -> button(editor, "Save and Close").doClick());
            assertTrue(launched.get(30, TimeUnit.SECONDS));
            assertEquals(List.of(), shown);
            // Each string must appear in the extracted text: the label, invoice and PO numbers,
            // the unsaved M-444, bill name and city, maker, part, unit price and total.
            String strText = TestSession.pdfText(pdf);
            for (String str : new String[] {"Invoice #:", "INVT4-400", "PO-INVT4", "M-444", "Invoice Print Supply", "Springfield",
                    "Maker INVT4", "LAMP-INVT4", "$12.50", "$50.00"})
                assertTrue(strText.contains(str), str + " in " + strText);
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
    }

    /**
     * Binds the query's only parameter and answers the first column of the first row, or null when
     * there is no row; further rows are ignored.
     */
    static String string(Connection conn, String strQuery, String strParameter) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(strQuery)) {
            ps.setString(1, strParameter);
            try (ResultSet res = ps.executeQuery()) {
                return res.next() ? res.getString(1) : null;
            }
        }
    }

    /**
     * Waits through TestSession.window for a JDialog whose title starts with strTitle, giving a
     * failure message that lists the messages shown so far.
     */
    static JDialog editor(String strTitle) throws Exception {
        return window(JDialog.class, d -> d.getTitle().startsWith(strTitle), 100, () -> "no invoice editor; messages: " + shown);
    }
}
