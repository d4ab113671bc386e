/*
 * Prints the commission request of one invoice whose order carries a second invoice, then checks
 * that the second invoice is listed and that the total invoiced counts both. A background queue
 * also saves the report as an attachment, so the PDF is kept outside the per-test folder, and the
 * test waits for that queue to drain before logout clears the login.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.interapp.background.Queue;

import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.swing.PrinterJob;

import java.io.File;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** The commission request of an invoice prints the total invoiced against its order under the invoices. */
class ReportCommissionRequestTest extends PrintedReportFixture {

    @Test
    void commissionRequestPrintsTheTotalInvoiced() throws Exception {
        // Owner window for the report, disposed in finally whatever the outcome.
        JFrame frm = new JFrame();
        try {
            // Each invoice's TOTALPRICE agrees with its single line: 4 × 100 = 400 and 5 × 50 =
            // 250, together 650.
            sql("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME) VALUES ('RPT-ICR', 'Lumen Works')",
                "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 9641, 'PO-ICR', 'RPT-ICR', 'N')",
                "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE) "
                    + "VALUES ('RPT', 9641, 'INV-ICR-1', '2037-03-01', 'RPT-ICR', 'N', 2, 'RPT', 9641, 400)",
                "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE) "
                    + "VALUES ('RPT', 9642, 'INV-ICR-2', '2037-03-09', 'RPT-ICR', 'N', 2, 'RPT', 9641, 250)",
                "INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, QUANTITY, NETPRICE) VALUES ('RPT', 9641, 1, 4, 100), ('RPT', 9642, 1, 5, 50)");
            // kept until the run ends: the printout is also saved as an attachment in the background
            File pdf = File.createTempFile("request", ".pdf");
            pdf.deleteOnExit();
            // The invoice passed is the first one, INV-ICR-1; the second reaches the printout only
            // through the order both invoices share.
            new InvoiceCommissionRequest(frm, PrinterJob.PDF + pdf.getAbsolutePath())
                    .print(CHSC_INVOICE_Factory.getInstance().getInvoice(context, "RPT", 9641), null, "");
            String text = read(pdf);
            // both invoices of the order: 4 at $100 and 5 at $50
            assertTrue(text.contains("INV-ICR-2") && text.contains("Total Invoiced: $650.00"), text);
        } finally {
            // After the frame is gone, the loop polls the queue every 100 ms for at most 100
            // rounds, about ten seconds, and stops early once no task is left; if tasks remain, it
            // simply gives up waiting.
            frm.dispose();
            // the background queue that saves the attachment reads the session's login, which logout clears
            for (int n = 0; n < 100 && Queue.getInstance(context).getTotalTaskCount() > 0; n++)
                Thread.sleep(100);
        }
    }
}
