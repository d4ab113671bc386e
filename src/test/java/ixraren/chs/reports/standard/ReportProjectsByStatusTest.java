/*
 * Builds a project with one active package and a quote filed under that package, then runs the
 * Project Status report for that project and one quote status. It checks that project, package and
 * quote number print together on one line.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.swing.PrinterJob;

import java.io.File;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** Project Followup's Project Status report names each project and its quote's number. */
class ReportProjectsByStatusTest extends PrintedReportFixture {

    @Test
    void projectStatusReportNamesTheProjectAndQuote() throws Exception {
        JFrame frm = new JFrame();
        try {
            // The quote's only link to the project passed is PARENTDBID and PARENTID, with
            // PARENTSUBID naming package 1.
            sql("INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME, ACTIVE) VALUES ('RPT', 9661, 'Canal Depot', 'Y')",
                "INSERT INTO CHSC_PROJECTBIDPACKAGE (DBID, PROJECTID, PACKAGEID, PACKAGENAME, ACTIVE, VALUATION) VALUES ('RPT', 9661, 1, 'Main', 'Y', 90000)",
                "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PARENTTYPE, PARENTDBID, PARENTID, PARENTSUBID, PROJECT, STATUS, BIDDATE) "
                    + "VALUES ('RPT', 9661, 'Q-9661', 'B', 12, 'RPT', 9661, 1, 'Canal Depot', 0, '2037-06-01')");
            File pdf = dir.resolve("status.pdf").toFile();
            // as the dialog runs it for the new quote's status
            ProjectsByStatus rpt = new ProjectsByStatus(frm, PrinterJob.PDF + pdf.getAbsolutePath(),
                    new CHSC_PROJECT[] { CHSC_PROJECT.getProject(context, "RPT", 9661) }, true, true,
                    new CHSC_QUOTE_STATUS[] { CHSC_QUOTE_STATUS.getByCode(0) });
            // printI runs before print, and the PDF is read only after print returns.
            rpt.printI();
            rpt.print();
            String text = read(pdf);
            // The three values must be separated by single spaces, so they have to fall in
            // adjacent columns of the same row.
            assertTrue(text.contains("Canal Depot Main Q-9661"), text);
        } finally {
            frm.dispose();
        }
    }
}
