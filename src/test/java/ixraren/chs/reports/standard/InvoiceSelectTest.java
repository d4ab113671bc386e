/*
 * Drives the invoice listing dialog's Select tab against invoices and a payment inserted here,
 * calling its find directly. First a January invoice date range must return only the January
 * invoice. Then the invoice dates are emptied and a payment timeframe is set. That must return the
 * March invoice, through its April payment and the link row. The context is booted before the
 * dialog is built.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.payments.CHSC_INVOICE;

import java.awt.GraphicsEnvironment;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/** The invoice listing's "Select" tab: the invoice search it gets from the invoices application. */
class InvoiceSelectTest {

    @Test
    void invoiceListingFindsTheInvoicesOfItsTimeframes() throws Exception {
        // The dialog needs a display; without one the test is skipped.
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        invoice(conn, 9101, "INV-JAN", "2024-01-15");
        invoice(conn, 9102, "INV-MAR", "2024-03-15");
        // The payment's DATERECEIVED is April 2, outside both invoice months.
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, DATERECEIVED) VALUES ('TESTDB', 9201, ?)")) {
            ps.setTimestamp(1, Timestamp.valueOf("2024-04-02 10:00:00"));
            ps.executeUpdate();
        }
        // Linked only to the March invoice, 9102.
        conn.createStatement().executeUpdate("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID) "
                + "VALUES ('TESTDB', 9201, 'TESTDB', 9102)");
        conn.commit();

        JFrame frm = new JFrame();
        try {
            InvoiceListing_Dialog dlg = new InvoiceListing_Dialog(frm);
            // Both bounds fall in January, so the March invoice is left out.
            dlg.pnlSelect.setInvoiceDate("2024-01-01", "2024-01-31");
            assertEquals("[INV-JAN]", numbers((CHSC_INVOICE[]) dlg.pnlSelect.doFind(context)));

            // A payment received in April, linked to the March invoice.
            dlg.pnlSelect.setInvoiceDate("", "");
            dlg.pnlSelect.setPaymentTimeframe("2024-04-01", "2024-04-30");
            assertEquals("[INV-MAR]", numbers((CHSC_INVOICE[]) dlg.pnlSelect.doFind(context)));
            dlg.dispose();
        } finally {
            frm.dispose();
        }
    }

    /**
     * The time is noon, well inside the day, so a range ending on that date keeps the row whether
     * its end is read as the start or the end of the day.
     */
    static void invoice(Connection conn, int id, String number, String date) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE) VALUES ('TESTDB', ?, ?, ?)")) {
            ps.setInt(1, id);
            ps.setString(2, number);
            ps.setTimestamp(3, Timestamp.valueOf(date + " 12:00:00"));
            ps.executeUpdate();
        }
    }

    /**
     * Sorted so the comparison does not depend on the order the search returns rows.
     */
    static String numbers(CHSC_INVOICE[] invoices) {
        return Arrays.toString(Arrays.stream(invoices).map(CHSC_INVOICE::getInvoiceNumber).sorted().toArray());
    }
}
