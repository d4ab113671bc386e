/*
 * Prints reports to PDF files and checks their text. Each test inserts its rows and commits. It
 * then prints to a file in a JUnit temporary directory, using PrinterJob.PDF followed by the path
 * as the printer name. TestSession.pdfText reads the text back, and the test looks for a run of
 * expected values. Before each test, login creates workgroup RPTTEST with a short-lived context,
 * then opens the context the reports use and registers it with UserLogin. logout clears that
 * registration and closes the context. Without a display, every test is skipped.
 */
package ixraren.chs.reports;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.quotes.reports.QuoteListing;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.payments.accounting.AccountingPeriodDetail;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.reports.standard.CommissionsForAccount;
import ixraren.chs.reports.standard.ManufacturerPhoneBook;
import ixraren.chs.reports.standard.QuoteMasterReport;
import ixraren.chs.reports.standard.ThreeYearSummary;
import ixraren.chs.reports.summary.columns.ManufacturerColumn;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;
import ixraren.swing.WaitForMeMonitor;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reports printed to PDF through the print engine on rows made here, read back with PDFBox. */
class PrintedReportsTest {

    /**
     * JUnit injects a fresh directory for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * Nulls UserLogin's static context field, reached through this subclass, so one test's closed
     * context does not stay registered for the next test.
     */
    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    /**
     * A progress monitor that discards status and comments and has no component, for report calls
     * that require a monitor.
     */
    static final WaitForMeMonitor MONITOR = new WaitForMeMonitor() {
        public void setStatus(int nPercent, String strStatus) {
        }

        public void setComments(String strComments) {
        }

        public Component getComponent() {
            return null;
        }
    };

    OASISUserContext context;

    @BeforeEach
    void login() throws Exception {
        // An assumption that fails in BeforeEach skips the test.
        assumeFalse(GraphicsEnvironment.isHeadless(), "printing shows its progress window");
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
    }

    @AfterEach
    void logout() throws Exception {
        // context is still null when the assumption skipped the test before it was assigned.
        if (context != null) {
            // The registration is cleared before the context it points to is closed.
            Login.clear();
            context.close();
        }
    }

    /** The customizable Quote Listing: the quote's number and its project's name. */
    @Test
    void quoteListingPrintsQuoteNumberAndProjectName() throws Exception {
        Connection conn = context.getAnyConnection();
        try (Statement st = conn.createStatement()) {
            // Quote 9601 points to parent type 1 and id 9601, matching the project row; its
            // PROJECT column holds the same name.
            st.executeUpdate("INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME) VALUES ('RPT', 9601, 'Harbor Library')");
            st.executeUpdate("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PARENTTYPE, PARENTDBID, PARENTID, PROJECT) "
                    + "VALUES ('RPT', 9601, 'Q-9601', 'B', 1, 'RPT', 9601, 'Harbor Library')");
        }
        conn.commit();
        // getDocuments returns a raw Vector; its first element is cast to Document for printing.
        Vector docs = new QuoteListing().getDocuments(context, MONITOR, "Quotes", "", null);
        File pdf = dir.resolve("quotes.pdf").toFile();
        PrinterJob.print(context, null, PrinterJob.PDF + pdf.getAbsolutePath(), (Document) docs.get(0), false);
        String text = TestSession.pdfText(pdf);
        // the quote's number in the Quote column, the project's name in the Project column
        assertTrue(text.contains("Q-9601 Harbor Library"), text);
    }

    /** A phone book prints each company's line, also for a company without contacts. */
    @Test
    void phoneBookPrintsTheCompanyLine() throws Exception {
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME) VALUES ('RPT-PB', 'Acme Lighting')");
            // A single phone entry for RPT-PB; the expected line is the company name followed by
            // this number.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURER_PHONE (MANUFACTURERID, SEQUENCE, KIND, PHONENUMBER) VALUES ('RPT-PB', 1, 'Phone', '555-0100')");
        }
        context.commit();
        File pdf = dir.resolve("phones.pdf").toFile();
        ManufacturerPhoneBook book = new ManufacturerPhoneBook("Manufacturers",
                new CHSC_MANUFACTURERS[] { CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, "RPT-PB") });
        book.setPrinter(PrinterJob.PDF + pdf.getAbsolutePath());
        book.print();
        assertTrue(TestSession.pdfText(pdf).contains("Acme Lighting  555-0100"), TestSession.pdfText(pdf));
    }

    /** The Quote Listing (quote master report) with no search criteria prints no "null" for them. */
    @Test
    void quoteListingWithoutCriteria() throws Exception {
        try (Statement st = context.getAnyConnection().createStatement()) {
            // A quote with no parent columns set.
            st.executeUpdate("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT) VALUES ('RPT', 9602, 'Q-9602', 'B', 'Pier Museum')");
        }
        context.commit();
        File pdf = dir.resolve("master.pdf").toFile();
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().getQuote(context, "RPT", 9602);
        // as its dialog passes the search panel's criteria: none
        new QuoteMasterReport(PrinterJob.PDF + pdf.getAbsolutePath(), "Quotes", new CHSC_QUOTE[] { quote }, null).print();
        String text = TestSession.pdfText(pdf);
        assertTrue(text.contains("Q-9602 Pier Museum"), text);
        // the parameters line under the title
        assertTrue(java.util.Arrays.stream(text.split("\\R")).noneMatch(l -> l.trim().equals("null")), text);
    }

    /** Commissions for Account prints each manufacturer's totals under its table. */
    @Test
    void commissionsForAccountPrintsTheManufacturersTotals() throws Exception {
        try (Statement st = context.getAnyConnection().createStatement()) {
            // All three agency percentages are 100.
            st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, AGENCYSALESPERCENTAGE, AGENCYCOMMISSIONPERCENTAGE, AGENCYOVERAGEPERCENTAGE) "
                    + "VALUES ('RPT', 9801, 'PO-CFA', 'RPT-CFA', 'N', 100, 100, 100)");
            // The invoice date, 2034-01-20, lies before the report's February window; the payment
            // received 2034-02-10 lies inside it.
            st.executeUpdate("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, TOTALPRICE) "
                    + "VALUES ('RPT', 9801, 'INV-CFA', '2034-01-20', 'RPT-CFA', 'N', 2, 'RPT', 9801, 1000)");
            st.executeUpdate("INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, QUANTITY, NETPRICE, COMMISSION, COMMISSIONPD) "
                    + "VALUES ('RPT', 9801, 1, 10, 100, 5, '%')");
            st.executeUpdate("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, MANUFACTURERID, DATERECEIVED, BUYSELL, POSTED) VALUES ('RPT', 9801, 'RPT-CFA', '2034-02-10', 'N', 'Y')");
            st.executeUpdate("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES ('RPT', 9801, 'RPT', 9801, 50)");
        }
        context.commit();
        File pdf = dir.resolve("commissions.pdf").toFile();
        // The one null account and the February 2034 window are what the report is run for.
        new CommissionsForAccount(context, null, "Commissions", PrinterJob.PDF + pdf.getAbsolutePath(), new CHSC_ACCOUNT[] { null },
                "2034-02-01", "2034-02-28", "-", "-", "-", "-", false).print();
        String text = TestSession.pdfText(pdf);
        // 10 at $100 invoiced
        assertTrue(text.contains("INV-CFA 01/20/2034 02/10/2034 $1,000.00"), text);
        assertTrue(text.contains("Tot Sales Amt: $1,000.00"), text);
    }

    /** The three-year summary: each manufacturer's bookings of the year, per year (Year() on PostgreSQL). */
    @Test
    void threeYearSummaryPrintsTheYearsBookings() throws Exception {
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, RELEASESTATUS, DATAVERSION, ENTRYDATE, "
                    + "AGENCYSALESPERCENTAGE) VALUES ('RPT', 9811, 'PO-3Y', 'RPT-3Y', 'N', 'Y', 'R', 1, '2035-03-10', 100)");
            // 12 units at a net price of 50 make 600, on a PO entered 2035-03-10.
            st.executeUpdate("INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, NETPRICE) "
                    + "VALUES ('RPT', 9811, 1, 0, 'RPT-3Y', 12, 0, 50)");
        }
        context.commit();
        File pdf = dir.resolve("threeyear.pdf").toFile();
        ThreeYearSummary rpt = new ThreeYearSummary(null, context, PrinterJob.PDF + pdf.getAbsolutePath());
        rpt.setRowHeaders(new ManufacturerColumn(context));
        // The filter limits the report to PO 9811, so no other rows in the database add to the
        // total.
        rpt.setFilter("po.POID = 9811");
        rpt.setYear(2035);
        rpt.print();
        String text = TestSession.pdfText(pdf);
        // 12 at $50 booked in 2035
        assertTrue(text.contains("RPT-3Y $600"), text);
    }

    /** The detail of an accounting period: a PO's booked split and what its invoice brought in the period. */
    @Test
    void accountingPeriodDetailPrintsTheInvoicedAndPaidColumns() throws Exception {
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.executeUpdate("INSERT INTO CHSC_ACCOUNTINGPERIOD (ACCOUNTINGPERIOD, LABEL) VALUES (9851, 'APD')");
            st.executeUpdate("INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE) VALUES ('RPT-APD', 'Agency', 'Y')");
            st.executeUpdate("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, BUYSELL) VALUES ('RPT', 9851, 'PO-APD', 'N')");
            st.executeUpdate("INSERT INTO CHSC_POSPLIT_ACCOUNTING (ACCOUNTINGPERIOD, DBID, POID, ACCOUNTID, BOOKEDTOTALPRICE, BOOKEDTOTALCOMMISSION, "
                    + "RELEASEDTOTALPRICE) VALUES (9851, 'RPT', 9851, 'RPT-APD', 1000, 50, 1000)");
            st.executeUpdate("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, PARENTTYPE, PARENTDBID, PARENTID) VALUES ('RPT', 9851, 'INV-APD', 2, 'RPT', 9851)");
            // The seven amounts come straight from the two accounting rows: 1000, 50 and 1000 from
            // the PO split, then 600, 400, 20 and 12 from the invoice split, both in period 9851
            // for account RPT-APD.
            st.executeUpdate("INSERT INTO CHSC_INVOICESPLIT_ACCOUNTING (ACCOUNTINGPERIOD, DBID, INVOICEID, ACCOUNTID, INVOICEDTOTALPRICE, PAID, PAIDCOMMISSION, "
                    + "REPPAIDCOMMISSION) VALUES (9851, 'RPT', 9851, 'RPT-APD', 600, 400, 20, 12)");
        }
        context.commit();
        File pdf = dir.resolve("period.pdf").toFile();
        new AccountingPeriodDetail(context, PrinterJob.PDF + pdf.getAbsolutePath(), 9851).print();
        String text = TestSession.pdfText(pdf);
        // booked, booked commission and released, then invoiced, paid, paid and rep commission
        assertTrue(text.contains("$1,000.00 $50.00 $1,000.00 $600.00 $400.00 $20.00 $12.00"), text);
    }
}
