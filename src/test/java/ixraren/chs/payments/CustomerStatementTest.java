/*
 * Prints a customer statement of invoices to a PDF and checks that it lists an open invoice of
 * that customer. It builds every row the statement draws on: invoice statuses, a resale company,
 * an active customer, a PO, and one invoice with a single line whose parent is that PO. The report
 * runs on the event thread with the company loaded by BSID and the customer ID passed to print().
 * The PDF text must then hold both the invoice number and $500.00.
 */
package ixraren.chs.payments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.payments.PaymentsContext;

import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Reports › Receivables › Customer Statement of Invoices for one chosen customer. */
class CustomerStatementTest {

    @AfterEach
    void showAgain() {
        // Runs after every test with its result discarded, including when a test fails before its
        // own shown() check.
        PaymentsContext.shown();
    }

    @Test
    void statementOfAChosenCustomerListsItsOpenInvoice() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        OASISUserContext context = PaymentsContext.get();
        PaymentsContext.watch();
        int nID = PaymentsContext.nextID();
        String strCustomer = "C" + nID;
        String strBSID = "BS" + nID;
        // invoice statuses and a resale company, as Configuration and the supervisor make them
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE_STATUS (STATUSID, NAME, CLOSED) VALUES (0, 'Open', 'N'), (9, 'Closed', 'Y') ON CONFLICT DO NOTHING");
        PaymentsContext.sql("INSERT INTO CHSC_BUYSELL_COMPANY (BSID, COMPANYNAME) VALUES (?, 'Resale Co')", strBSID);
        PaymentsContext.sql("INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, BUYSELLOK, ACTIVE) VALUES (?, 'Statement Customer', 'Y', 'Y')", strCustomer);
        // The invoice below names this PO through PARENTDBID and PARENTID, both reusing the same
        // nID and the context's DBID.
        PaymentsContext.sql("INSERT INTO CHSC_PO (DBID, POID, BUYSELL, DISTRIBUTORID, PONUMBER) VALUES (?, ?, 'Y', ?, ?)", context.getDBID(), nID, strCustomer, "PO" + nID);
        // STATUS 0 is the row inserted above with CLOSED 'N'. The dates fall 40 and 10 days before
        // now. TOTALPRICE 500 matches the line's 5 at 100 and is printed as $500.00.
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, BUYSELL, BSID, DISTRIBUTORID, STATUS, PARENTTYPE, PARENTDBID, PARENTID, INVOICEDATE, DUEDATE, TOTALPRICE)"
            + " VALUES (?, ?, ?, 'Y', ?, ?, 0, 2, ?, ?, now() - interval '40 days', now() - interval '10 days', 500)",
            context.getDBID(), nID, "S" + nID, strBSID, strCustomer, context.getDBID(), nID);
        PaymentsContext.sql("INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, QUANTITY, QUANTITYCODE, PARTNUMBER, NETPRICE) VALUES (?, ?, 1, 1, 5, 'E', 'LAMP', 100)",
            context.getDBID(), nID);
        File pdf = File.createTempFile("statement", ".pdf");
        pdf.delete();
        SwingUtilities.invokeAndWait(() -> {
            try {
                CustomerStatementofInvoices report = new CustomerStatementofInvoices(null, "file:pdf2:" + pdf.getAbsolutePath());
                report.setCompany(CHSC_BUYSELL_COMPANY.getACompany(context, strBSID));
                report.print(strCustomer);
            } catch (Exception ex) {
                // Wrapping the exception lets invokeAndWait rethrow it to the test thread inside
                // an InvocationTargetException, failing the test.
                throw new RuntimeException(ex);
            }
        });
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            String strText = new PDFTextStripper().getText(doc);
            assertTrue(strText.contains("S" + nID) && strText.contains("$500.00"), strText);
        }
        assertEquals(List.of(), PaymentsContext.shown());
    }
}
