package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.swing.PrinterJob;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Statement;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The commission shortage report prints its totals under the unpaid invoices. */
class ReportCommShortageTest {

    @TempDir
    Path dir;

    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @Test
    void commissionShortagesPrintTheirTotals() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "printing shows its progress window");
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        try {
            try (Statement st = context.getAnyConnection().createStatement()) {
                st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RPT-CSR', 'Shortage Lamps', 'Y')");
                st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL) VALUES ('RPT', 9651, 'PO-CSR', 'RPT-CSR', 'N')");
                st.executeUpdate("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE, STATUS) "
                        + "VALUES ('RPT', 9651, 'INV-CSR', '2037-05-01', 'RPT-CSR', 'N', 2, 'RPT', 9651, 800, 0)");
            }
            context.commit();
            File pdf = dir.resolve("shortage.pdf").toFile();
            new CommShortageReport(PrinterJob.PDF + pdf.getAbsolutePath()).print();
            String text;
            try (PDDocument doc = Loader.loadPDF(pdf)) {
                text = new PDFTextStripper().getText(doc);
            }
            assertTrue(text.contains("INV-CSR"), text);
            assertTrue(text.matches("(?s).*Comm Due Tot: \\$[0-9,.]+ Amt Under Tot: \\$[0-9,.]+ Tot Amt Paid: \\$[0-9,.]+.*"), text);
        } finally {
            Login.clear();
            context.close();
        }
    }
}
