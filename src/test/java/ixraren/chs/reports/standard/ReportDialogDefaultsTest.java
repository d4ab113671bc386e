package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.SystemIntalizer;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.swing.PrinterJob;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Statement;
import java.util.Arrays;

import javax.swing.JFrame;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A report dialog never used before keeps the options its screen starts with: the Quote Master
 * Report prints the status and quote total columns it shows checked, for every manufacturer
 * while its For Manufacturer field is empty.
 */
class ReportDialogDefaultsTest {

    @TempDir
    Path dir;

    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @Test
    void quoteMasterReportPrintsTheColumnsCheckedByDefault() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "a dialog");
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        SystemIntalizer.prepareCaches(context.getAnyConnection());
        JFrame frm = new JFrame();
        try {
            try (Statement st = context.getAnyConnection().createStatement()) {
                st.executeUpdate("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT, STATUS) VALUES ('RPT', 9631, 'Q-9631', 'B', 'Tide Hall', 0)");
                // a manufacturer not named yet: the empty For Manufacturer field does not pick it
                st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('RPT-QMR', '', 'Y')");
            }
            context.commit();
            File pdf = dir.resolve("master.pdf").toFile();
            QuoteMasterReport_Dialog dlg = new QuoteMasterReport_Dialog(frm);
            dlg.printReport(dlg, PrinterJob.PDF + pdf.getAbsolutePath());
            dlg.dispose();
            String text;
            try (PDDocument doc = Loader.loadPDF(pdf)) {
                text = new PDFTextStripper().getText(doc);
            }
            // the quote's row: its status (a new quote's) and its total (no lines)
            String strRow = Arrays.stream(text.split("\\R")).filter(l -> l.contains("Q-9631")).findFirst().orElse("");
            assertTrue(strRow.contains("Tide Hall") && strRow.contains("$0.00"), text);
            assertTrue(strRow.matches(".*Tide Hall \\S+.*"), "status after the project: " + text);
        } finally {
            frm.dispose();
            Login.clear();
            context.close();
        }
    }
}
