package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.SystemIntalizer;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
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

/** Project Followup's Project Status report names each project and its quote's number. */
class ReportProjectsByStatusTest {

    @TempDir
    Path dir;

    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @Test
    void projectStatusReportNamesTheProjectAndQuote() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "printing shows its progress window");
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
                st.executeUpdate("INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME, ACTIVE) VALUES ('RPT', 9661, 'Canal Depot', 'Y')");
                st.executeUpdate("INSERT INTO CHSC_PROJECTBIDPACKAGE (DBID, PROJECTID, PACKAGEID, PACKAGENAME, ACTIVE, VALUATION) VALUES ('RPT', 9661, 1, 'Main', 'Y', 90000)");
                st.executeUpdate("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PARENTTYPE, PARENTDBID, PARENTID, PARENTSUBID, PROJECT, STATUS, BIDDATE) "
                        + "VALUES ('RPT', 9661, 'Q-9661', 'B', 12, 'RPT', 9661, 1, 'Canal Depot', 0, '2037-06-01')");
            }
            context.commit();
            File pdf = dir.resolve("status.pdf").toFile();
            // as the dialog runs it for the new quote's status
            ProjectsByStatus rpt = new ProjectsByStatus(frm, PrinterJob.PDF + pdf.getAbsolutePath(),
                    new CHSC_PROJECT[] { CHSC_PROJECT.getProject(context, "RPT", 9661) }, true, true,
                    new CHSC_QUOTE_STATUS[] { CHSC_QUOTE_STATUS.getByCode(0) });
            rpt.printI();
            rpt.print();
            String text;
            try (PDDocument doc = Loader.loadPDF(pdf)) {
                text = new PDFTextStripper().getText(doc);
            }
            assertTrue(text.contains("Canal Depot Main Q-9661"), text);
        } finally {
            frm.dispose();
            Login.clear();
            context.close();
        }
    }
}
