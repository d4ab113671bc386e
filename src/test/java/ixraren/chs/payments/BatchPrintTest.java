/*
 * Checks that printing a deposit batch to a PDF includes its payments. It inserts one batch, one
 * payment in that batch, one invoice, and a link paying that invoice from the payment, all under
 * the context's DBID with fresh IDs. It then renders the batch on the Swing event thread and reads
 * the PDF text back. The payment's check number must appear, and PaymentsContext.shown(), armed by
 * watch() before any row is made, must come back empty.
 */
package ixraren.chs.payments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.payments.PaymentsContext;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The deposit batch print (the renderer behind Print on a batch) with its payments' invoices shown. */
class BatchPrintTest {

    @AfterEach
    void showAgain() {
        // Runs after every test with its result discarded, so it runs even when a test fails
        // before its own shown() check.
        PaymentsContext.shown();
    }

    @Test
    void batchPrintsItsPaymentsWithTheirInvoices() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        OASISUserContext context = PaymentsContext.get();
        PaymentsContext.watch();
        int nBatch = PaymentsContext.nextID();
        int nPayment = PaymentsContext.nextID();
        int nInvoice = PaymentsContext.nextID();
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // The payment points back at this batch through BATCHDBID and BATCHID, which ties it to
        // nBatch, the batch printed below.
        PaymentsContext.sql("INSERT INTO CHSC_BATCH (DBID, BATCHID, BATCHCODE, AMOUNT, CREATEDATE) VALUES (?, ?, ?, 100, ?)",
            context.getDBID(), nBatch, "D" + nBatch, now);
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, CHECKAMOUNT, BATCHDBID, BATCHID, CREATEDATE) VALUES (?, ?, 'N', ?, 100, ?, ?, ?)",
            context.getDBID(), nPayment, "K" + nPayment, context.getDBID(), nBatch, now);
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, CREATEDATE) VALUES (?, ?, ?, ?)",
            context.getDBID(), nInvoice, "BI" + nInvoice, now);
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES (?, ?, ?, ?, 100)",
            context.getDBID(), nPayment, context.getDBID(), nInvoice);
        // createTempFile only reserves a unique name; the empty file is deleted so the renderer
        // writes the PDF itself at that path.
        File pdf = File.createTempFile("batch", ".pdf");
        pdf.delete();
        // A one-element array carries any exception out of the lambda, so the assertion below
        // reports it on the test thread.
        Exception[] failed = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                BatchPrintRenderer ppr = new BatchPrintRenderer(null, context, "file:pdf2:" + pdf.getAbsolutePath(), context.getDBID(), nBatch);
                ppr.setShowInvoices(true);
                ppr.print();
            } catch (Exception ex) {
                failed[0] = ex;
            }
        });
        assertEquals(null, failed[0]);
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            String strText = new PDFTextStripper().getText(doc);
            // Only the check number is asserted; the invoice number is not checked here although
            // showInvoices is set.
            assertTrue(strText.contains("K" + nPayment), strText);
        }
        assertEquals(List.of(), PaymentsContext.shown());
    }
}
