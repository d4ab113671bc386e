/*
 * Checks that editors opened from links close without asking when nothing was changed. A setup
 * context creates the workgroup, then the program is booted against a fresh session context. Rows
 * that are new on each run go in next: a manufacturer, a user, an order with one line, an invoice
 * and a payment, the last written by plain SQL. These are committed on one connection before any
 * editor reads them. Each editor is then opened and closed through openAndClose, which returns its
 * window. A window that is still displayable, or any message caught in shown, fails the test.
 */
package ixraren.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.swing.OASISLink;
import ixraren.swing.Message;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * A payment, an invoice and an order opened by their links and closed with nothing changed close
 * at once: their tables' blank entry rows are no change.
 */
class UnchangedEditorsCloseTest {

    /**
     * Messages caught by the handler the test installs, as "text: exception". They appear in the
     * failure text when an editor window never appears, and the list must be empty at the end.
     */
    static List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /**
     * Cleared in the finally block. The handler stays installed, but from then on it records
     * nothing and returns false.
     */
    static volatile boolean trapping = true;

    /** Follows the link, then closes the editor it opened with its button; the editor. */
    static Window openAndClose(ixraren.chs.Frame host, String strLink, String strTitle, String strButton) throws Exception {
        // invokeLater returns at once, so the test thread goes on to wait for the editor while the
        // launch is still running on the event thread.
        SwingUtilities.invokeLater(() -> OASISLink.launch(host, strLink));
        // Only RootPaneContainer windows match, because the button is then looked up in the
        // content pane through that cast. The supplier builds the failure text from the messages
        // caught so far.
        Window w = TestSession.window(Window.class, x -> x instanceof RootPaneContainer && title(x).startsWith(strTitle), 200,
            () -> "no editor " + strTitle + " " + shown);
        // invokeAndWait returns only after the click has been handled on the event thread.
        SwingUtilities.invokeAndWait(() -> TestSession.button(((RootPaneContainer) w).getContentPane(), strButton).doClick());
        // An empty task queued behind the click runs only after any events the click queued, so
        // the caller's isDisplayable check sees their effect.
        SwingUtilities.invokeAndWait(() -> { });
        return w;
    }

    /**
     * Only frames and dialogs have titles. Any other window, or a null title, gives "", so the
     * startsWith test in the window filter never meets null.
     */
    static String title(Window w) {
        String str = w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle() : w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : null;
        return str == null ? "" : str;
    }

    @Test
    @Timeout(120)
    void unchangedPaymentInvoiceAndOrderCloseWithoutAsking() throws Exception {
        // The test shows real windows, so without a display it is skipped rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The setup context is closed as soon as the workgroup exists. The session below runs on
        // its own context.
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup);
        }
        OASISUserContext context = TestSession.newContext("TESTDB");
        UserLogin.setContext(context);
        TestSession.initPool();
        BootSequence.boot(context);
        // The handler is installed after boot, so messages raised while booting are not recorded.
        Message.addMEH((cmp, str, ex) -> trapping && shown.add(str + ": " + ex));
        // Up to five digits from nanoTime, e.g. a remainder of 12345 gives "UEC12345". This keeps
        // the keys of separate runs apart in most cases.
        String strKey = "UEC" + (System.nanoTime() % 100000);
        // For a non-negative nanoTime this lies in 700,000,000 to 799,999,999, e.g. a remainder of
        // 1234 gives 700,001,234. That still fits in an int.
        int nID = (int) (System.nanoTime() % 100000000L) + 700000000;
        Connection conn = context.getAnyConnection();
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES (?, 'Unchanged Lighting', 'Y')")) {
            ps.setString(1, strKey);
            ps.executeUpdate();
        }
        // an active user: a user selector without a blank entry would show this user for "no one"
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_USERS (USERID, FIRSTNAME, LASTNAME, ACTIVE) VALUES (?, 'Una', 'Changed', 'Y')")) {
            ps.setString(1, strKey);
            ps.executeUpdate();
        }
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
        po.setManufacturerID(strKey);
        po.setPONumber("PO-" + strKey);
        po.addLine(-1).setPartNumber("LAMP-" + strKey);
        po.save(conn);
        CHSC_INVOICE invoice = CHSC_INVOICE_Factory.getInstance().newCHSC_INVOICE(context, po, false, CHSC_INVOICE.INV_MANUFACTURER);
        invoice.setInvoiceNumber("INV-" + strKey);
        invoice.save(conn);
        // Only these columns are set, so the rest keep their table defaults until the editor's
        // first save writes them.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, CREATEDATE) VALUES ('TESTDB', ?, 'N', ?, ?)")) {
            ps.setInt(1, nID);
            ps.setString(2, "CHK-" + strKey);
            ps.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
            ps.executeUpdate();
        }
        // The editors read these rows, so they must be committed before the first link is
        // followed.
        conn.commit();

        // a window of the program stays open, so closing an editor does not end the program
        ixraren.chs.Frame host = new ixraren.chs.Frame();
        // This title starts with none of the editor titles looked for, so the window filter never
        // picks the host.
        host.setTitle("UnchangedEditorsCloseTest");
        SwingUtilities.invokeAndWait(() -> host.setVisible(true));
        // a question asked is answered Cancel, which keeps its editor open
        boolean bBatch = Message.isBatch();
        // The previous batch setting is kept here so that the finally block can restore it.
        Message.setBatch(true);
        try {
            CHSC_PAYMENT payment = CHSC_PAYMENT.getPayment(context, "TESTDB", nID);
            // the new payment is saved once from its editor, as the user enters it
            Window w = openAndClose(host, OASISLink.createURL(payment), "Payment Editor", "Save and Close");
            // A disposed window shows that the save went through and that no question held the
            // editor open.
            assertFalse(w.isDisplayable(), "payment editor not saved");
            // The payment is now saved, so Cancel must close it at once. A question would be
            // answered Cancel and leave the window displayable.
            w = openAndClose(host, OASISLink.createURL(payment), "Payment Editor", "Cancel");
            assertFalse(w.isDisplayable(), "payment editor still open");
            w = openAndClose(host, OASISLink.createURL(invoice), "Invoice: INV-" + strKey, "Cancel");
            assertFalse(w.isDisplayable(), "invoice editor still open");
            // a row not written by the class (copied, imported) holds no disputed amount: it stays NULL
            try (PreparedStatement ps = conn.prepareStatement("UPDATE CHSC_INVOICE SET DISPUTEDAMOUNT = NULL WHERE DBID = ? AND INVOICEID = ?")) {
                ps.setString(1, invoice.getDBID());
                ps.setInt(2, invoice.getInvoiceID());
                // Exactly one row must match, proving the keys name the invoice just saved.
                assertEquals(1, ps.executeUpdate());
            }
            // Committed so that the next editor reads the NULL.
            conn.commit();
            w = openAndClose(host, OASISLink.createURL(invoice), "Invoice: INV-" + strKey, "Cancel");
            assertFalse(w.isDisplayable(), "invoice with no disputed amount still open");
            try (PreparedStatement ps = conn.prepareStatement("SELECT DISPUTEDAMOUNT FROM CHSC_INVOICE WHERE DBID = ? AND INVOICEID = ?")) {
                ps.setString(1, invoice.getDBID());
                ps.setInt(2, invoice.getInvoiceID());
                try (ResultSet rs = ps.executeQuery()) {
                    assertTrue(rs.next());
                    // Closing the unchanged editor wrote nothing back: the column is still NULL,
                    // not zero.
                    assertNull(rs.getBigDecimal(1));
                }
            }
            w = openAndClose(host, OASISLink.createURL(po), "Order: PO-" + strKey, "Close");
            assertFalse(w.isDisplayable(), "order editor still open");
            // No editor reported any message along the way.
            assertEquals(List.of(), shown);
        } finally {
            // Restored in finally, so a failed assertion does not leave batch mode on.
            Message.setBatch(bBatch);
            trapping = false;
            // hidden, not disposed: disposing the last window ends the program
            SwingUtilities.invokeAndWait(() -> host.setVisible(false));
        }
    }
}
