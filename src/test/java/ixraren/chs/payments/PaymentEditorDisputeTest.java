/*
 * Checks that the dispute dialog writes its flag, amount and notes onto the invoice row. An
 * invoice with a fresh ID is inserted, loaded through the invoice factory, and given to the dialog
 * on the event thread. The amount and text are then filled in and Ok is run directly. The row is
 * read back on the same session connection before context.commit(), and no shown() entries may
 * remain.
 */
package ixraren.chs.payments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.payments.PaymentsContext;

import java.awt.GraphicsEnvironment;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The dispute a payment editor opens on one of its invoices (editing its sales balance). */
class PaymentEditorDisputeTest {

    @AfterEach
    void showAgain() {
        // Runs after every test with its result discarded, even when a test fails before its own
        // check.
        PaymentsContext.shown();
    }

    @Test
    void disputeIsWrittenOnTheInvoice() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        OASISUserContext context = PaymentsContext.get();
        PaymentsContext.watch();
        int nInvoice = PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, CREATEDATE) VALUES (?, ?, ?, ?, ?)",
            context.getDBID(), nInvoice, "DSP" + nInvoice, new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis()));
        SwingUtilities.invokeAndWait(() -> {
            try {
                PaymentEditorDispute dlg = new PaymentEditorDispute(new JFrame());
                dlg.setValues(CHSC_INVOICE_Factory.getInstance().getInvoice(context, context.getDBID(), nInvoice));
                dlg.tfDisputedAmount.setValue(new BigDecimal("12.50"));
                dlg.taDisputed.setText("short paid");
                // Calling the handler with a null event runs Ok's action without a click or a
                // visible dialog.
                dlg.cmdOk_actionPerformed(null);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        // written on the session's connection, which the payment editor commits when it closes
        try (java.sql.PreparedStatement st = context.getAnyConnection().prepareStatement("SELECT DISPUTED, DISPUTEDAMOUNT, DISPUTEDNOTES FROM CHSC_INVOICE WHERE INVOICEID = ?")) {
            st.setInt(1, nInvoice);
            try (java.sql.ResultSet res = st.executeQuery()) {
                // The result of next() is not checked; with no row, getString below throws a
                // SQLException instead of failing an assertion.
                res.next();
                assertEquals("Y", res.getString(1));
                // compareTo ignores scale, so a stored 12.5000 still matches 12.50, where equals
                // would not.
                assertEquals(0, new BigDecimal("12.50").compareTo(res.getBigDecimal(2)));
                assertEquals("short paid", res.getString(3));
            }
        }
        // Commits what the dialog wrote on the session connection, which the read above saw
        // uncommitted.
        context.commit();
        assertEquals(List.of(), PaymentsContext.shown());
    }
}
