/*
 * Prints the PO Listing through its dialog to a PDF, for an April 2033 timeframe holding two
 * orders inserted here, then reads the PDF text back. It checks each order's number and date, the
 * count and the commission balance. The workgroup is created first with a short-lived context; a
 * second context is then booted and installed as the login. The finally block disposes the frame,
 * clears the login and closes the context.
 */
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

import javax.swing.JFrame;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The PO Listing of its dialog (Reports, Orders) printed to PDF on orders made here. */
class POListingPrintTest {

    /**
     * JUnit gives each test a fresh directory for the PDF and deletes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * Subclass only to reach UserLogin's static context field so the finally block can drop the
     * login.
     */
    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @Test
    void poListingPrintsTheOrdersOfTheTimeframeAndTheirTotal() throws Exception {
        // The dialog needs a display; without one the test is skipped.
        assumeFalse(GraphicsEnvironment.isHeadless(), "a dialog");
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        JFrame frm = new JFrame();
        try {
            try (Statement st = context.getAnyConnection().createStatement()) {
                // Two orders with commission 50 and 125, both dated inside April 2033.
                st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE, BUYSELL, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) "
                        + "VALUES ('RPT', 9611, 'PO-LST-1', '2033-04-10', 'N', 1000, 50)");
                st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE, BUYSELL, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) "
                        + "VALUES ('RPT', 9612, 'PO-LST-2', '2033-04-20', 'N', 2500, 125)");
            }
            context.commit();
            File pdf = dir.resolve("pos.pdf").toFile();
            POListing_Dialog dlg = new POListing_Dialog(frm);
            // The month covers both orders' entry dates.
            dlg.cmbTimeframe.setValue("2033-04-01", "2033-04-30");
            // The PrinterJob.PDF prefix before the path sends the printed pages to that file.
            dlg.printReport(dlg, PrinterJob.PDF + pdf.getAbsolutePath());
            dlg.dispose();
            String text;
            try (PDDocument doc = Loader.loadPDF(pdf)) {
                text = new PDFTextStripper().getText(doc);
            }
            // Dates print as month/day/year right after each PO number.
            assertTrue(text.contains("PO-LST-1 04/10/2033") && text.contains("PO-LST-2 04/20/2033"), text);
            // the commission still due: 50 + 125
            assertTrue(text.contains("Count: 2") && text.contains("Comm. Bal.: $175.00"), text);
        } finally {
            frm.dispose();
            Login.clear();
            context.close();
        }
    }
}
