/*
 * Seeds orders with plain SQL and reads back two reports: the PO Listing dialog is printed to a
 * PDF whose text PDFBox extracts, and the accounting period's bookings report is built and its
 * first document's table read directly. Each test prepares the workgroup on a throwaway context,
 * then opens its own context and registers it with UserLogin. In finally it resets that
 * registration through Login and closes the context, so a later test starts from no context even
 * after a failed assertion.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO_Comparator;
import ixraren.chs.payments.accounting.BookingsReport;
import ixraren.chs.payments.accounting.CHSC_ACCOUNTINGPERIOD;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The PO Listing of its dialog (Reports, Orders) printed to PDF on orders made here. */
class POListingPrintTest {

    /**
     * JUnit gives each test a fresh temporary directory and removes it afterwards; the PDF is
     * written there.
     */
    @TempDir
    Path dir;

    /**
     * Subclasses UserLogin only so a static method can set the inherited static context field back
     * to null.
     */
    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @Test
    void poListingPrintsTheOrdersOfTheTimeframeAndTheirTotal() throws Exception {
        // A headless JVM skips the test rather than failing it, since the JFrame and dialog need a
        // display.
        assumeFalse(GraphicsEnvironment.isHeadless(), "a dialog");
        // try-with-resources closes the setup context before the test's own context is opened.
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        JFrame frm = new JFrame();
        try {
            try (Statement st = context.getAnyConnection().createStatement()) {
                // Both orders are dated inside April 2033, ten days apart, with commissions 50 and
                // 125 that add up to the balance checked below.
                st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE, BUYSELL, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) "
                        + "VALUES ('RPT', 9611, 'PO-LST-1', '2033-04-10', 'N', 1000, 50)");
                st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE, BUYSELL, AGENCYTOTALPRICE, AGENCYTOTALCOMMISSION) "
                        + "VALUES ('RPT', 9612, 'PO-LST-2', '2033-04-20', 'N', 2500, 125)");
            }
            context.commit();
            File pdf = dir.resolve("pos.pdf").toFile();
            POListing_Dialog dlg = new POListing_Dialog(frm);
            // The timeframe bounds are inclusive of both entry dates, 2033-04-10 and 2033-04-20.
            dlg.cmbTimeframe.setValue("2033-04-01", "2033-04-30");
            // The PDF prefix followed by a path sends the print into that file, which is loaded
            // back below.
            dlg.printReport(dlg, PrinterJob.PDF + pdf.getAbsolutePath());
            dlg.dispose();
            String text;
            try (PDDocument doc = Loader.loadPDF(pdf)) {
                text = new PDFTextStripper().getText(doc);
            }
            // The report prints entry dates as month/day/year, so 2033-04-10 appears as
            // 04/10/2033.
            assertTrue(text.contains("PO-LST-1 04/10/2033") && text.contains("PO-LST-2 04/20/2033"), text);
            // the commission still due: 50 + 125
            assertTrue(text.contains("Count: 2") && text.contains("Comm. Bal.: $175.00"), text);
        } finally {
            frm.dispose();
            // Cleared before the context closes, in finally, so an assertion failure still resets
            // it.
            Login.clear();
            context.close();
        }
    }

    /**
     * The accounting period's PO listing (Payments, Accounting): a resell PO bought through two
     * vendor POs, whose rep earnings are 100 and 50 and of which 40 and 10 are paid.
     */
    @Test
    void accountingListingShowsTheEarningsStillDueOnAResellPO() throws Exception {
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        try {
            try (Statement st = context.getAnyConnection().createStatement()) {
                // The period's label matches the PROJECT of PO 9631, which the bookings report is
                // sorted by.
                st.executeUpdate("INSERT INTO CHSC_ACCOUNTINGPERIOD (ACCOUNTINGPERIOD, LABEL) VALUES (9631, 'RS due')");
                st.executeUpdate("INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE, REPACCOUNT) VALUES ('RPTRS', 'Rep', 'Y', 'Y')");
                st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE, BUYSELL, TRANSMITTED, PROJECT) "
                        + "VALUES ('RPT', 9631, 'PO-RS-1', '2033-05-10', 'Y', 'Y', 'RS due')");
                st.executeUpdate("INSERT INTO CHSC_POSPLIT_ACCOUNTING (ACCOUNTINGPERIOD, DBID, POID, ACCOUNTID, BOOKEDTOTALPRICE, RELEASEDTOTALPRICE) "
                        + "VALUES (9631, 'RPT', 9631, 'RPTRS', 1000, 1000)");
                // n = 0 makes vendor PO 9632 with commission 100 and paid 40; n = 1 makes 9633
                // with 50 and 10. Each has parent type 2 pointing at resell PO 9631 and an invoice
                // sharing its own ID.
                for (int n = 0; n < 2; n++) {
                    int nPOID = 9632 + n;
                    st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID) "
                            + "VALUES ('RPT', " + nPOID + ", 'PO-RS-B" + n + "', 'R', 2, 'RPT', 9631)");
                    st.executeUpdate("INSERT INTO CHSC_POSPLIT_ACCOUNTING (ACCOUNTINGPERIOD, DBID, POID, ACCOUNTID, BOOKEDTOTALCOMMISSION, RELEASEDTOTALCOMMISSION) "
                            + "VALUES (9631, 'RPT', " + nPOID + ", 'RPTRS', " + (100 - 50 * n) + ", " + (100 - 50 * n) + ")");
                    st.executeUpdate("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, PARENTTYPE, PARENTDBID, PARENTID) VALUES ('RPT', " + nPOID + ", 2, 'RPT', " + nPOID + ")");
                    st.executeUpdate("INSERT INTO CHSC_INVOICESPLIT_ACCOUNTING (ACCOUNTINGPERIOD, DBID, INVOICEID, ACCOUNTID, PAID) "
                            + "VALUES (9631, 'RPT', " + nPOID + ", 'RPTRS', " + (40 - 30 * n) + ")");
                }
            }
            context.commit();
            BookingsReport report = new BookingsReport(context, null, null, CHSC_PO_Comparator.SORT_PROJECT_NAME, null,
                    CHSC_ACCOUNTINGPERIOD.getPeriod(context.getAnyConnection(), 9631));
            // The first document returned holds the report's tables under the key "Tables".
            Vector docs = report.printV();
            DynamicTable[] dts = (DynamicTable[]) ((Document) docs.get(0)).getData("Tables");
            assertEquals(1, dts.length);
            // Only the resell PO forms a row; its two vendor POs are folded into it, so due is 150
            // − 50 = 100.
            assertEquals(1, dts[0].getRowCount());
            // earnings 150, paid 50
            assertEquals("$100.00", dts[0].getValueAt(0, dts[0].getColumnByName("POAmountDue")));
            assertEquals("$50.00", dts[0].getValueAt(0, dts[0].getColumnByName("POTotalPaid")));
            // released commission 150 less paid 50, each vendor PO counted once
            assertEquals("$100.00", dts[0].getValueAt(0, dts[0].getColumnByName("POTotalCommissionBalance")));
        } finally {
            Login.clear();
            context.close();
        }
    }
}
