/*
 * Runs a saved report end to end against the test database. It creates the workgroup, inserts a
 * quote and a report row, and lets ReportJob.setupJob create the batch job. It checks that the
 * scheduler treats the new job as due, then runs it with the data a job runner would pass. Finally
 * it reads the queued message back to check the recipient and the PDF text. The context is
 * installed as the global login only for the duration of the test; the finally block clears it and
 * restores the headless property that the job changes.
 */
package ixraren.chs.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.batch.service.scheduler.EventScheduleFactory;
import ingen.oasis.interapp.jobs.JobData;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;

import java.awt.GraphicsEnvironment;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

/**
 * A saved report e-mailed every 30 days: ReportJob.setupJob makes the batch job, the batch
 * service's scheduler finds it due, and the job prints the report to PDF and queues the e-mail
 * with the PDF attached.
 */
class ReportJobTest {

    /**
     * Subclassed only to reach UserLogin's static context field, so the login this test installs
     * can be dropped before its context is closed; otherwise code run later would still find a
     * closed context there.
     */
    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @Test
    void savedReportIsScheduledPrintedAndQueuedAsEMail() throws Exception {
        // the job sets java.awt.headless for its own process; the tests after this one keep the
        // display they were given (the graphics environment keeps its first answer)
        String strHeadless = System.getProperty("java.awt.headless");
        // Asked now, before the job touches the property, so the answer cached for the rest of the
        // run is the one this process started with.
        GraphicsEnvironment.isHeadless();
        // A short-lived context creates the RPTTEST workgroup and is closed before the test's own
        // context opens.
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        // Report code finds the current user through UserLogin, so this must happen before the
        // report is printed and be undone in the finally block.
        UserLogin.setContext(context);
        try {
            Connection conn = context.getAnyConnection();
            try (Statement st = conn.createStatement()) {
                // Q-9701 is the text looked for in the PDF at the end, proving the report really
                // ran its query.
                st.executeUpdate("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT) VALUES ('RPT', 9701, 'Q-9701', 'B', 'Pier Museum')");
            }
            // The report's DBID and ID make the job name looked up below: "REPORT_" + "RPT" + "_"
            // + 9701. An empty OASIS element as parameters gives the listing no criteria.
            CHSC_REPORT report = CHSC_REPORT_Factory.getInstance().newCHSC_REPORT(context);
            report.setDBID("RPT");
            report.setReportID(9701);
            report.setShortName("Open quotes");
            report.setCodeModule("ingen.oasis.quotes.reports.QuoteListing");
            report.setParameters("<OASIS></OASIS>".getBytes(StandardCharsets.UTF_8));
            report.insert(conn);
            context.commit();

            ReportJob.setupJob(context, report, "office@example.com");
            BATCH_JOB job = BATCH_JOB.getBatch(conn, "REPORT_RPT_9701");
            assertNotNull(job);
            // Thirty days is 30 × 24 × 60 = 43200, so the delay is counted in minutes.
            assertEquals("DELAY=43200", job.getTimePattern());
            assertTrue(EventScheduleFactory.getInstance().getJobScheduleAction(conn, new Date(), job).isRunNow(), "a job never run is due");

            // as the batch service's job runner hands the job its data
            JobData data = new JobData(job.getJobName(), 1, job.getTimePattern(), job.getClassName(), job.getApplicationParms());
            // Errors are expected to be recorded on the JobData rather than thrown, so its summary
            // is the message if the check fails.
            new ReportJob().run(context, data);
            assertFalse(data.hadException(), data.getSummary());

            // The subject is "Report: " plus the report's short name. Each recipient row is joined
            // to its message on all three keys.
            try (PreparedStatement ps = conn.prepareStatement(
                    "SELECT m.MESSAGEFILE, r.ANONYMOUSEMAIL FROM CONVERSATION_MESSAGE m JOIN CONVERSATION_MESSAGE_RECIPIENT r "
                            + "ON r.DBID = m.DBID AND r.CONVERSATIONID = m.CONVERSATIONID AND r.MESSAGEID = m.MESSAGEID WHERE m.SUBJECT = ?")) {
                ps.setString(1, "Report: Open quotes");
                try (ResultSet res = ps.executeQuery()) {
                    assertTrue(res.next(), "e-mail queued");
                    // The address given to setupJob is stored as an anonymous recipient, not
                    // linked to a user.
                    assertEquals("office@example.com", res.getString(2));
                    // MESSAGEFILE holds the attached PDF's bytes, which PDFBox loads straight from
                    // the result set.
                    try (PDDocument pdf = Loader.loadPDF(res.getBytes(1))) {
                        String text = new PDFTextStripper().getText(pdf);
                        assertTrue(text.contains("Q-9701"), text);
                    }
                }
            }
        } finally {
            // System.setProperty rejects a null value, so a property that was unset before must be
            // cleared instead.
            if (strHeadless == null)
                System.clearProperty("java.awt.headless");
            else
                System.setProperty("java.awt.headless", strHeadless);
            // Cleared before closing so no code sees the global login pointing at a closed
            // context.
            Login.clear();
            context.close();
        }
    }
}
