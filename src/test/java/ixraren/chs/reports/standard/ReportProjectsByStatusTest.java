package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.chs.dba.TestSession;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.FindPanel;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.swing.PrinterJob;
import ixraren.swing.LabeledComboBox;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;

import norian.calendar.FromToTimeframe;

import org.junit.jupiter.api.Test;

/** Project Followup's Project Status report names each project and its quote's number. */
class ReportProjectsByStatusTest extends PrintedReportFixture {

    @Test
    void projectStatusReportNamesTheProjectAndQuote() throws Exception {
        JFrame frm = new JFrame();
        try {
            sql("INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME, ACTIVE) VALUES ('RPT', 9661, 'Canal Depot', 'Y')",
                "INSERT INTO CHSC_PROJECTBIDPACKAGE (DBID, PROJECTID, PACKAGEID, PACKAGENAME, ACTIVE, VALUATION) VALUES ('RPT', 9661, 1, 'Main', 'Y', 90000)",
                "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PARENTTYPE, PARENTDBID, PARENTID, PARENTSUBID, PROJECT, STATUS, BIDDATE) "
                    + "VALUES ('RPT', 9661, 'Q-9661', 'B', 12, 'RPT', 9661, 1, 'Canal Depot', 0, '2037-06-01')");
            File pdf = dir.resolve("status.pdf").toFile();
            // as the dialog runs it for the new quote's status
            ProjectsByStatus rpt = new ProjectsByStatus(frm, PrinterJob.PDF + pdf.getAbsolutePath(),
                    new CHSC_PROJECT[] { CHSC_PROJECT.getProject(context, "RPT", 9661) }, true, true,
                    new CHSC_QUOTE_STATUS[] { CHSC_QUOTE_STATUS.getByCode(0) });
            rpt.printI();
            rpt.print();
            String text = read(pdf);
            assertTrue(text.contains("Canal Depot Main Q-9661"), text);
        } finally {
            frm.dispose();
        }
    }

    @Test
    void projectSelectionKeepsToTheChosenUpdateDates() throws Exception {
        sql("INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME, ACTIVE, UPDATEDATE) VALUES ('RPT', 5500, 'Old Mill', 'Y', '2001-03-01')",
            "INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME, ACTIVE, UPDATEDATE) VALUES ('RPT', 5501, 'New Mill', 'Y', '2031-03-01')");
        FindPanel pnl = new FindPanel();
        TestSession.find(pnl, FromToTimeframe.class, cmb -> cmb.getCaption().startsWith("Update Date"))
            .setValue("2001-01-01", "2001-12-31");
        // the Rank combo starts on the first rank when other cases have made some
        TestSession.find(pnl, LabeledComboBox.class, cmb -> cmb.getCaption().startsWith("Rank")).getCMB().setSelectedIndex(-1);
        List<Integer> ids = Arrays.stream(pnl.doFind(context)).map(CHSC_PROJECT::getProjectID).toList();
        assertTrue(ids.contains(5500) && !ids.contains(5501), ids.toString());
    }
}
