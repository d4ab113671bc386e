/*
 * Runs report queries on PostgreSQL through the program's own classes, each on a few rows inserted
 * for it. Before each test a workgroup is ensured and a fresh context is installed as the global
 * login. Its single connection is shared by the helper that inserts rows and by the report classes
 * that take a connection. After each test the login is cleared and the context closed. Each test
 * checks one query's result: a sum, a row count, a list of numbers or text printed to a PDF.
 */
package ixraren.chs.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_INVOICE_STATUS;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTELINE_Factory;
import ixraren.chs.reports.standard.ManufacturerDaysToPaid;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Row;
import ixraren.chs.reports.summary.columns.ManufacturerColumn;
import ixraren.chs.reports.topdown.column.Disputed;
import ixraren.chs.reports.topdown.column.Year;
import ixraren.chs.swing.PrinterJob;
import ixraren.sql.SQL;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The report queries that stopped on PostgreSQL, run through the program's own classes on rows made
 * here (IDs 95xx, manufacturers RPT-*).
 */
class ReportsOnPostgreSQLTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards; the printed PDFs go
     * there.
     */
    @TempDir
    Path dir;
    /**
     * Set up anew before each test and closed after it.
     */
    OASISUserContext context;
    Connection conn;

    /**
     * Subclass only to reach UserLogin's static context field so the logout method can drop the
     * login.
     */
    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    /**
     * The workgroup is made with a separate context that is closed before the test's own context
     * is opened.
     */
    @BeforeEach
    void login() throws Exception {
        // reports print the workgroup's header and footer
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        conn = context.getAnyConnection();
    }

    @AfterEach
    void logout() throws Exception {
        Login.clear();
        context.close();
    }

    /**
     * Runs the statements in order on the shared connection and commits once after the last. If
     * one throws, the commit is never reached.
     */
    void sql(String... astr) throws SQLException {
        try (Statement st = conn.createStatement()) {
            for (String s : astr)
                st.executeUpdate(s);
        }
        conn.commit();
    }

    /** Summary reports divide each line's quantity by its unit quantity's count (uq.Count). */
    @Test
    void summaryDividesByTheUnitQuantity() throws Exception {
        // ON CONFLICT DO NOTHING lets the 'H' code already exist from an earlier run. With 200
        // items at unit H and a net price of 5, the line is 2 hundreds at $5.
        sql("INSERT INTO CHSC_UNIT_QUANTITY (CODE, CODEDESCRIPTION, \"COUNT\") VALUES ('H', 'Per hundred', 100) ON CONFLICT DO NOTHING",
            "INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, TRANSMITTED, DATAVERSION, AGENCYSALESPERCENTAGE, ENTRYDATE) "
                + "VALUES ('RPT', 9501, 'PO-SUM', 'RPT-SUM', 'N', 'Y', 1, 100, '2031-03-10')",
            "INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, SPLITLINEUID, MANUFACTURERID, QUANTITY, RELEASED, UNITQUANTITY, NETPRICE) "
                + "VALUES ('RPT', 9501, 1, 0, 'RPT-SUM', 200, 0, 'H', 5)");
        Generator gen = new Generator(context);
        gen.setRowHeadings(new ManufacturerColumn(context));
        // Restricts the report to this one order, so the first row is RPT-SUM's.
        gen.setFilter("po.POID = 9501");
        gen.update(conn);
        Row row = gen.next();
        gen.close();
        assertEquals("RPT-SUM", row.getRowHeading());
        // 200 / 100 = 2, and 2 × 5 = 10. compareTo is used because BigDecimal.equals would reject
        // 10.00 against 10.
        assertEquals(0, row.getSales().compareTo(new java.math.BigDecimal("10")), "200 per hundred at $5: " + row.getSales());
    }

    /** Top-down reporting's Year filter compares the year of a date with the years chosen. */
    @Test
    void topdownYearFilterMatchesTheYear() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE) VALUES ('RPT', 9502, 'PO-YEAR', '2029-06-01')");
        // The order's entry date falls in 2029, one of the two years chosen, so the filter must
        // keep exactly that row.
        String strFilter = new Year(context).getPOFilter(new HashSet<>(List.of("2029", "2030")));
        assertEquals(1, SQL.getInt(conn, "SELECT COUNT(*) FROM CHSC_PO WHERE POID = 9502 AND " + strFilter));
    }

    /** Top-down reporting's No Dispute filter keeps an order with no invoice, which its keys call No Dispute. */
    @Test
    void topdownNoDisputeFilterKeepsAnOrderWithoutInvoices() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER) VALUES ('RPT', 9507, 'PO-NODISPUTE')");
        // The order has no invoice rows at all, so the filter must not depend on an invoice
        // existing.
        String strFilter = new Disputed(context).getPOFilter(new HashSet<>(List.of("No Dispute")));
        assertEquals(1, SQL.getInt(conn, "SELECT COUNT(*) FROM CHSC_PO WHERE POID = 9507 AND " + strFilter));
    }

    /** Days to Paid: days between invoice and payment, their spread as a variance. */
    @Test
    void daysToPaidPrintsDaysBetweenInvoiceAndPayment() throws Exception {
        // Skipped rather than failed when there is no display.
        assumeFalse(GraphicsEnvironment.isHeadless(), "printing shows its progress window");
        // Each payment is linked to the invoice with the same ID. From Jan 1 09:00 to Jan 4 15:00
        // is 3 calendar days. From Feb 1 09:00 to Feb 8 08:00 is 6 days 23 hours, yet 7 calendar
        // days, so the expected 7 holds only if days are counted by date.
        sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE) VALUES ('RPT', 9511, 'INV-DTP1', '2030-01-01 09:00')",
            "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE) VALUES ('RPT', 9512, 'INV-DTP2', '2030-02-01 09:00')",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, MANUFACTURERID, DATERECEIVED) VALUES ('RPT', 9511, 'RPT-DTP', '2030-01-04 15:00')",
            "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, MANUFACTURERID, DATERECEIVED) VALUES ('RPT', 9512, 'RPT-DTP', '2030-02-08 08:00')",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID) VALUES ('RPT', 9511, 'RPT', 9511)",
            "INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID) VALUES ('RPT', 9512, 'RPT', 9512)");
        File pdf = dir.resolve("days.pdf").toFile();
        // The PrinterJob.PDF prefix before the path sends the printed pages to that file instead
        // of a printer.
        new ManufacturerDaysToPaid("Days to Paid", PrinterJob.PDF + pdf.getAbsolutePath(), "", "").print();
        String text;
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            text = new PDFTextStripper().getText(doc);
        }
        // 3 and 7 days: average 5, standard deviation 2.83, variance 8
        assertTrue(Arrays.stream(text.split("\\R")).anyMatch(s -> s.replaceAll("\\s+", " ").contains("RPT-DTP 3 7 5 8")), text);
    }

    /** Invoiceable POs: resell orders not yet invoiced, or marked to bill now. */
    @Test
    void invoiceablePOsRunOnTheSchema() throws Exception {
        // A resell order, status 0, marked to bill now.
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, BUYSELL, STATUS, BILLNOW) VALUES ('RPT', 9503, 'PO-BILLNOW', 'Y', 0, 'Y')");
        // Both ways of choosing invoiceable orders must include it. anyMatch allows other rows in
        // the database.
        for (boolean bFromBalance : new boolean[] { true, false }) {
            CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getInvoiceablePOs(context, null, bFromBalance);
            assertTrue(Arrays.stream(pos).anyMatch(po -> "PO-BILLNOW".equals(po.getPONumber())), "from balance " + bFromBalance);
        }
    }

    /** Item Location's history of a manufacturer's part on earlier quotes. */
    @Test
    void quoteLineHistoryOfAManufacturersPart() throws Exception {
        sql("INSERT INTO CHSC_QUOTE (DBID, QUOTEID, MANUFACTURERID, QUOTETYPE, CREATEDATE) VALUES ('RPT', 9504, 'RPT-OTHER', 'B', '2030-01-01')",
            "INSERT INTO CHSC_QUOTELINE (DBID, QUOTEID, LINENUMBER, MANUFACTURERID, PARTNUMBER) VALUES ('RPT', 9504, 1, 'RPT-HIST', 'AB-100')");
        // The quote's manufacturer is RPT-OTHER, so the line is found through its own
        // manufacturer. The lower-case "ab" finds "AB-100", so the part match ignores case and
        // does not need the whole number.
        CHSC_QUOTELINE[] lines = CHSC_QUOTELINE_Factory.getInstance().getHistory(conn, "RPT-HIST", null, "ab", 10);
        assertEquals(1, lines.length);
        assertEquals("AB-100", lines[0].getPartNumber());
    }

    /** A new database knows which invoice status is closed, so open invoices are receivable. */
    @Test
    void newDatabaseHasAClosedInvoiceStatus() throws Exception {
        // status 1 "Closed" of a new database; other tests may add closed statuses of their own
        assertTrue(List.of(CHSC_INVOICE_STATUS.getCloseStatusListString(conn).split(",")).contains("1"));
        // Status 0 for distributor RPT-DIST; the list must contain exactly this one invoice.
        sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, BUYSELL, STATUS, TOTALPRICE, DISTRIBUTORID) "
                + "VALUES ('RPT', 9505, 'INV-OPEN', 'Y', 0, 100, 'RPT-DIST')");
        CHSC_INVOICE[] invs = CHSC_INVOICE_Factory.getInstance().getReceivableInvoices(context, "RPT-DIST");
        assertEquals(List.of("INV-OPEN"), Arrays.stream(invs).map(CHSC_INVOICE::getInvoiceNumber).toList());
    }

    /** A failed report query leaves the shared connection usable for the next one. */
    @Test
    void connectionWorksAfterAFailedQuery() throws Exception {
        // On PostgreSQL an error aborts the open transaction until it is rolled back. The second
        // query shows the connection is usable again afterwards.
        assertThrows(SQLException.class, () -> conn.createStatement().executeQuery("SELECT COUNT(*) FROM CHSC_NO_SUCH_TABLE"));
        // CHSC_SOFTWARE is expected to hold exactly one row.
        assertEquals(1, SQL.getInt(conn, "SELECT COUNT(*) FROM CHSC_SOFTWARE"));
    }

    /** Top-down PO Detail's Project column: the job and, when there is one, its bid. */
    @Test
    void poJobNameWithoutABid() throws Exception {
        sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, PROJECT) VALUES ('RPT', 9506, 'PO-JOB', 'Harbor Library')");
        CHSC_PO po = CHSC_PO_Factory.getInstance().getPO(context, "RPT", 9506);
        // With a project and no bid, the name is the project alone.
        assertEquals("Harbor Library", po.getCleanJobName(true));
    }
}
