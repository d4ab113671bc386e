/*
 * Inserts an order and a quote with no status set, reads the name that status id 0 has in each
 * status table, then prints the order listing and the quote master report to PDFs. It checks that
 * each PDF shows its row's number beside that name and never the text "null". The test also
 * requires at least one order status marked closed. The fixture supplies context, dir, sql and
 * read.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.swing.PrinterJob;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** A new database names the status a new order and a new quote start in: the listings print it. */
class StatusSeedTest extends PrintedReportFixture {

    /**
     * Returns the first column of the first row, or null when the query yields no rows;
     * try-with-resources closes both the statement and the result set.
     */
    static String name(Connection conn, String strQuery) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet res = st.executeQuery(strQuery)) {
            return res.next() ? res.getString(1) : null;
        }
    }

    @Test
    void newOrderAndNewQuotePrintTheirStatus() throws Exception {
        // The listing dialog needs a parent frame; the finally block disposes it even when an
        // assertion fails.
        JFrame frm = new JFrame();
        try {
            Connection conn = context.getAnyConnection();
            // rows as their editors leave them: no status chosen
            sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, ENTRYDATE, BUYSELL, AGENCYTOTALPRICE) "
                    + "VALUES ('RPT', 9621, 'PO-STS-1', '2036-05-10', 'N', 700)",
                "INSERT INTO CHSC_QUOTE (DBID, QUOTEID, QUOTENUMBER, QUOTETYPE, PROJECT) VALUES ('RPT', 9621, 'Q-9621', 'B', 'Bay School')");
            // the order configuration may rename a status: the name is read as the report reads it
            String strPOStatus = name(conn, "SELECT NAME FROM CHSC_PO_STATUS WHERE STATUSID = 0");
            String strQuoteStatus = name(conn, "SELECT NAME FROM CHSC_QUOTE_STATUS WHERE QUOTESTATUSID = 0");
            assertNotNull(strPOStatus, "a new order's status");
            assertNotNull(strQuoteStatus, "a new quote's status");
            // This only checks that such a row exists; the id it returns is never compared.
            assertNotNull(name(conn, "SELECT STATUSID FROM CHSC_PO_STATUS WHERE CLOSED = 'Y'"), "a closed order status");

            File pdf = dir.resolve("pos.pdf").toFile();
            POListing_Dialog dlg = new POListing_Dialog(frm);
            // The timeframe covers all of May 2036, so the order entered on 2036-05-10 falls
            // inside it.
            dlg.cmbTimeframe.setValue("2036-05-01", "2036-05-31");
            dlg.printReport(dlg, PrinterJob.PDF + pdf.getAbsolutePath());
            dlg.dispose();
            String text = read(pdf);
            assertTrue(text.contains("PO-STS-1") && text.contains(strPOStatus), text);
            // Catches an unset status being printed as the literal text null instead of the seeded
            // name.
            assertFalse(text.contains("null"), text);

            pdf = dir.resolve("quotes.pdf").toFile();
            // The quote is loaded back by DBID and id, so the report receives the row exactly as
            // inserted, with no status chosen.
            CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().getQuote(context, "RPT", 9621);
            new QuoteMasterReport(PrinterJob.PDF + pdf.getAbsolutePath(), "Quotes", new CHSC_QUOTE[] { quote }, null).print();
            text = read(pdf);
            assertTrue(text.contains("Q-9621") && text.contains(strQuoteStatus), text);
            assertFalse(text.contains("null"), text);
        } finally {
            frm.dispose();
        }
    }
}
