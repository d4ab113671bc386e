package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.interapp.background.Queue;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.swing.PrinterJob;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.sql.Statement;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** The commission request of an invoice prints the total invoiced against its order under the invoices. */
class ReportCommissionRequestTest {

    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @Test
    void commissionRequestPrintsTheTotalInvoiced() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "printing shows its progress window");
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        JFrame frm = new JFrame();
        try {
            try (Statement st = context.getAnyConnection().createStatement()) {
                st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME) VALUES ('RPT-ICR', 'Lumen Works')");
                st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 9641, 'PO-ICR', 'RPT-ICR', 'N')");
                st.executeUpdate("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE) "
                        + "VALUES ('RPT', 9641, 'INV-ICR-1', '2037-03-01', 'RPT-ICR', 'N', 2, 'RPT', 9641, 400)");
                st.executeUpdate("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE) "
                        + "VALUES ('RPT', 9642, 'INV-ICR-2', '2037-03-09', 'RPT-ICR', 'N', 2, 'RPT', 9641, 250)");
                st.executeUpdate("INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, QUANTITY, NETPRICE) VALUES ('RPT', 9641, 1, 4, 100), ('RPT', 9642, 1, 5, 50)");
            }
            context.commit();
            // kept until the run ends: the printout is also saved as an attachment in the background
            File pdf = File.createTempFile("request", ".pdf");
            pdf.deleteOnExit();
            new InvoiceCommissionRequest(frm, PrinterJob.PDF + pdf.getAbsolutePath())
                    .print(CHSC_INVOICE_Factory.getInstance().getInvoice(context, "RPT", 9641), null, "");
            String text = TestSession.pdfText(pdf);
            // both invoices of the order: 4 at $100 and 5 at $50
            assertTrue(text.contains("INV-ICR-2") && text.contains("Total Invoiced: $650.00"), text);
        } finally {
            frm.dispose();
            // the background queue that saves the attachment reads the session's login
            for (int n = 0; n < 100 && Queue.getInstance(context).getTotalTaskCount() > 0; n++)
                Thread.sleep(100);
            Login.clear();
            context.close();
        }
    }
}
