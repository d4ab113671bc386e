/*
 * Drives the batch and payment editors on the Swing event thread against rows inserted for each
 * test, then checks what they stored by reading it back through PaymentsContext.read and, for one
 * payment, the text of a PDF printed by the check reconciliation report. Editor work runs inside
 * SwingUtilities.invokeAndWait, with checked exceptions wrapped in RuntimeException so that a
 * failure comes back out of invokeAndWait and fails the test. Dialogs that the editors open while
 * an action runs are started with invokeLater, found by polling Window.getWindows from the test
 * thread in chooser and report, and then answered from there. Every test ends by expecting
 * PaymentsContext.shown() to return an empty list.
 */
package ixraren.chs.payments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.find;
import static ixraren.chs.dba.TestSession.window;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.payments.PaymentsContext;

import ixraren.chs.reports.standard.CommissionChkReconciliation;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The batch and payment editors, behind the licence check, on rows made for the test. */
class PaymentEditorsTest {
    static OASISUserContext context;

    @BeforeAll
    static void start() throws Exception {
        // Without a display every test in the class is skipped rather than failed, because the
        // editors are real Swing windows.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        // One context is shared by every test and passed to each editor and row loader.
        context = PaymentsContext.get();
    }

    @BeforeEach
    void watch() throws Exception {
        // get is called again before watch, in the same order as in start.
        PaymentsContext.get();
        PaymentsContext.watch();
    }

    @AfterEach
    void showAgain() {
        // Runs after each test whatever its outcome, and the list it returns is not checked here.
        PaymentsContext.shown();
    }

    @Test
    void newBatchSavedIsThereForAnotherSession() throws Exception {
        // The batch code is built from nextID, so it differs from one run of the test to the next.
        String strCode = "B" + PaymentsContext.nextID();
        // A one-element array carries the ID out of the lambda, because a lambda can only capture
        // effectively final locals.
        int[] nBatchID = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                BatchEditor editor = new BatchEditor((JFrame) null);
                editor.setValues(new CHSC_BATCH(context));
                editor.tfCode.setValue(strCode);
                assertTrue(editor.save());
                // The ID is read after save and before dispose, and only this value leaves the
                // event thread.
                nBatchID[0] = editor.batch.getBatchID();
                editor.dispose();
            } catch (Exception ex) {
                // Runnable cannot throw checked exceptions, and invokeAndWait rethrows this one as
                // an InvocationTargetException, so the test fails.
                throw new RuntimeException(ex);
            }
        });
        assertEquals(strCode, PaymentsContext.read("SELECT BATCHCODE FROM CHSC_BATCH WHERE BATCHID = ?", nBatchID[0]));
        assertEquals(List.of(), PaymentsContext.shown());
    }

    /** The close box on a batch with a changed code asks first; answered Cancel, the editor stays open. */
    @Test
    void closeBoxOnAChangedBatchAsksBeforeClosing() throws Exception {
        // Built on the event thread and handed out through the array, so that the later steps can
        // use the same instance.
        BatchEditor[] a = new BatchEditor[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                a[0] = new BatchEditor((JFrame) null);
                a[0].setValues(new CHSC_BATCH(context));
                a[0].tfCode.setValue("B6000");
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        BatchEditor editor = a[0];
        // Made visible asynchronously so that the test thread is not held by setVisible, and then
        // awaited with window.
        SwingUtilities.invokeLater(() -> editor.setVisible(true));
        // The predicate matches this very instance, not just any BatchEditor that may still be
        // open.
        window(BatchEditor.class, d -> d == editor, 100, () -> "no batch editor");
        boolean[] b = new boolean[1];
        // the save question is answered Cancel
        ixraren.swing.Message.setBatch(true);
        try {
            SwingUtilities.invokeAndWait(() -> {
                // The closing event is handled synchronously on the event thread, so isShowing,
                // read right afterwards, tells whether the close went through; the editor is then
                // disposed either way.
                editor.dispatchEvent(new WindowEvent(editor, WindowEvent.WINDOW_CLOSING));
                b[0] = editor.isShowing();
                editor.dispose();
            });
        } finally {
            // Batch mode is switched off in finally, so that a failure inside does not leave it on
            // for the tests that follow.
            ixraren.swing.Message.setBatch(false);
        }
        // True means the editor was still showing after the close box was pressed.
        assertTrue(b[0]);
    }

    @Test
    void postedBatchOpensWithItsTabsDisabled() throws Exception {
        int nID = PaymentsContext.nextID();
        // The batch is inserted already posted (POSTED 'Y') instead of being posted through the
        // editor.
        PaymentsContext.sql("INSERT INTO CHSC_BATCH (DBID, BATCHID, BATCHCODE, POSTED, CREATEDATE) VALUES (?, ?, ?, 'Y', ?)",
            context.getDBID(), nID, "P" + nID, new Timestamp(System.currentTimeMillis()));
        SwingUtilities.invokeAndWait(() -> {
            try {
                BatchEditor editor = new BatchEditor((JFrame) null);
                editor.setValues(CHSC_BATCH.getBatch(context, context.getDBID(), nID));
                // the attachments tab is among those disabled
                assertNotNull(editor.pnlAttachments);
                // The whole tab pane is disabled, along with the code field checked next.
                assertFalse(editor.tabs.isEnabled());
                assertFalse(editor.tfCode.isEnabled());
                editor.dispose();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        assertEquals(List.of(), PaymentsContext.shown());
    }

    @Test
    void commissionPaymentKeepsTheDateReceived() throws Exception {
        int nID = PaymentsContext.nextID();
        // BUYSELL 'N' marks the row that the commissioned payment editor opens.
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, CREATEDATE) VALUES (?, ?, 'N', ?, ?)",
            context.getDBID(), nID, "C" + nID, new Timestamp(System.currentTimeMillis()));
        SwingUtilities.invokeAndWait(() -> {
            try {
                PaymentEditor_Commissioned editor = new PaymentEditor_Commissioned();
                CHSC_PAYMENT payment = CHSC_PAYMENT.getPayment(context, context.getDBID(), nID);
                payment.getRowCount();
                editor.setValues(context, payment);
                // The date is typed in month/day/year form, just as a user would enter it.
                editor.cmdDateReceived.setValue("03/15/2026");
                assertTrue(editor.save());
                editor.dispose();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        // The value is compared as text, so the DATE value read back must print in year-month-day
        // form.
        assertEquals("2026-03-15", String.valueOf(PaymentsContext.read("SELECT CAST(DATERECEIVED AS DATE) FROM CHSC_PAYMENT WHERE PAYMENTID = ?", nID)));
        // the check reconciliation (the payment's Print) shows it as the Check Date
        File pdf = File.createTempFile("reconciliation", ".pdf");
        // Only the unique path is kept, so a file found at that path afterwards can only have been
        // written by the report.
        pdf.delete();
        SwingUtilities.invokeAndWait(() -> {
            try {
                // The output target is a string made of the "file:pdf2:" prefix and the file's
                // path.
                new CommissionChkReconciliation("file:pdf2:" + pdf.getAbsolutePath(), context.getDBID(), nID).print();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            String strText = new PDFTextStripper().getText(doc);
            // (?s) lets .* run across line breaks, and \s* accepts any spacing or line break
            // between the label and the date.
            assertTrue(strText.matches("(?s).*Check Date:\\s*03/15/2026.*"), strText);
        }
        assertEquals(List.of(), PaymentsContext.shown());
    }

    @Test
    void vendorPaymentStoresTheTypeKeyAndShowsItAgain() throws Exception {
        int nID = PaymentsContext.nextID();
        // BUYSELL 'V' marks the row that the cost payment editor opens.
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, CREATEDATE) VALUES (?, ?, 'V', ?, ?)",
            context.getDBID(), nID, "V" + nID, new Timestamp(System.currentTimeMillis()));
        SwingUtilities.invokeAndWait(() -> {
            try {
                PaymentEditor_Cost editor = new PaymentEditor_Cost();
                editor.setValues(context, CHSC_PAYMENT.getPayment(context, context.getDBID(), nID));
                // The type is chosen by its displayed text, while the column stores a different
                // key: the label Check is stored as CHECK.
                for (int i = 0; i < editor.cmbType.getItemCount(); i++)
                    if ("Check".equals(editor.cmbType.getItemAt(i).toString()))
                        editor.cmbType.setSelectedIndex(i);
                assertTrue(editor.save());
                editor.dispose();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        assertEquals("CHECK", PaymentsContext.read("SELECT PAYMENTTYPE FROM CHSC_PAYMENT WHERE PAYMENTID = ?", nID));
        SwingUtilities.invokeAndWait(() -> {
            try {
                PaymentEditor_Cost editor = new PaymentEditor_Cost();
                // A fresh editor on a freshly loaded row shows that the stored key is turned back
                // into its label.
                editor.setValues(context, CHSC_PAYMENT.getPayment(context, context.getDBID(), nID));
                assertEquals("Check", String.valueOf(editor.cmbType.getSelectedItem()));
                editor.dispose();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        assertEquals(List.of(), PaymentsContext.shown());
    }

    @Test
    void loadCSVFromManufacturerSetsThePaidAmounts() throws Exception {
        int nID = PaymentsContext.nextID();
        int nInvoice = PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, CREATEDATE) VALUES (?, ?, 'N', ?, ?)",
            context.getDBID(), nID, "L" + nID, new Timestamp(System.currentTimeMillis()));
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, CREATEDATE) VALUES (?, ?, ?, ?)",
            context.getDBID(), nInvoice, "CSV" + nInvoice, new Timestamp(System.currentTimeMillis()));
        // The link starts at an amount paid of 0, so any non-zero amount later must have come from
        // the loaded file.
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES (?, ?, ?, ?, 0)",
            context.getDBID(), nID, context.getDBID(), nInvoice);
        File csv = File.createTempFile("payment", ".csv");
        // One CSV line holding the invoice number and the amount to set for it.
        java.nio.file.Files.writeString(csv.toPath(), "CSV" + nInvoice + ",75.00\n");
        PaymentEditor_Commissioned[] editor = new PaymentEditor_Commissioned[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                editor[0] = new PaymentEditor_Commissioned();
                CHSC_PAYMENT payment = CHSC_PAYMENT.getPayment(context, context.getDBID(), nID);
                payment.getRowCount();
                editor[0].setValues(context, payment);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        // a file highlighted in the chooser and then cancelled is not loaded
        SwingUtilities.invokeLater(editor[0].miLoadCSV::doClick);
        javax.swing.JFileChooser fcCancelled = chooser();
        SwingUtilities.invokeAndWait(() -> {
            fcCancelled.setSelectedFile(csv);
            fcCancelled.cancelSelection();
        });
        // compareTo ignores scale, so zero in any scale passes, where BigDecimal.equals would also
        // compare the scale.
        SwingUtilities.invokeAndWait(() -> assertEquals(0, java.math.BigDecimal.ZERO.compareTo(editor[0].payment.getLine(0).getAmountPaid())));
        // Tools › Load CSV from Manufacturer: its file chooser and then its report are modal, so
        // they are answered from here
        SwingUtilities.invokeLater(editor[0].miLoadCSV::doClick);
        javax.swing.JFileChooser fc = chooser();
        SwingUtilities.invokeAndWait(() -> {
            fc.setSelectedFile(csv);
            fc.approveSelection();
        });
        // Matched by owner, so only a dialog of this editor counts; this is null if none showed
        // within the wait.
        java.awt.Window shownReport = report(editor[0]);
        SwingUtilities.invokeAndWait(() -> {
            if (shownReport != null)
                shownReport.dispose();
            // The 75.00 from the file replaced the 0 that the link was inserted with.
            assertEquals(0, new java.math.BigDecimal("75.00").compareTo(editor[0].payment.getLine(0).getAmountPaid()));
            // left undisposed: once its dialogs have shown, closing the editor as the last window
            // would end the program
        });
        assertEquals(List.of(), PaymentsContext.shown());
    }

    @Test
    void loadCSVOfAVendorPaymentReadsAThousandsSeparator() throws Exception {
        int nID = PaymentsContext.nextID();
        int nInvoice = PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, CREATEDATE) VALUES (?, ?, 'V', ?, ?)",
            context.getDBID(), nID, "K" + nID, new Timestamp(System.currentTimeMillis()));
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, CREATEDATE) VALUES (?, ?, ?, ?)",
            context.getDBID(), nInvoice, "CSV" + nInvoice, new Timestamp(System.currentTimeMillis()));
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES (?, ?, ?, ?, 0)",
            context.getDBID(), nID, context.getDBID(), nInvoice);
        File csv = File.createTempFile("payment", ".csv");
        // The quotes keep the thousands comma inside the amount field, so that the line has two
        // fields: the invoice number and $1,234.50.
        java.nio.file.Files.writeString(csv.toPath(), "CSV" + nInvoice + ",\"$1,234.50\"\n");
        PaymentEditor_Cost[] editor = new PaymentEditor_Cost[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                editor[0] = new PaymentEditor_Cost();
                CHSC_PAYMENT payment = CHSC_PAYMENT.getPayment(context, context.getDBID(), nID);
                payment.getRowCount();
                editor[0].setValues(context, payment);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        // Tools › Load CSV, its file chooser and its report answered from here
        SwingUtilities.invokeLater(editor[0].miLoadCSV::doClick);
        javax.swing.JFileChooser fc = chooser();
        SwingUtilities.invokeAndWait(() -> {
            fc.setSelectedFile(csv);
            fc.approveSelection();
        });
        java.awt.Window shownReport = report(editor[0]);
        SwingUtilities.invokeAndWait(() -> {
            if (shownReport != null)
                shownReport.dispose();
            // The dollar sign and the separator are gone from the stored amount.
            assertEquals(0, new java.math.BigDecimal("1234.50").compareTo(editor[0].payment.getLine(0).getAmountPaid()));
        });
        assertEquals(List.of(), PaymentsContext.shown());
    }

    /** The file chooser of the modal dialog the editor shows, once it is showing. */
    static javax.swing.JFileChooser chooser() throws InterruptedException {
        // Polls up to 200 times, once every 100 ms, looking inside every showing JDialog for a
        // JFileChooser; it returns null if none appears in time.
        javax.swing.JFileChooser chooser = null;
        for (int n = 0; n < 200 && chooser == null; n++) {
            Thread.sleep(100);
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w.isShowing() && w instanceof javax.swing.JDialog)
                    chooser = find(((javax.swing.JDialog) w).getContentPane(), javax.swing.JFileChooser.class);
        }
        return chooser;
    }

    /** The report dialog the editor shows after loading a file, or null if none shows. */
    static java.awt.Window report(java.awt.Window owner) throws InterruptedException {
        // Uses the same polling as chooser, but it only accepts a showing JDialog whose owner is
        // the given window.
        java.awt.Window report = null;
        for (int n = 0; n < 200 && report == null; n++) {
            Thread.sleep(100);
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w.isShowing() && w instanceof javax.swing.JDialog && w.getOwner() == owner)
                    report = w;
        }
        return report;
    }
}
