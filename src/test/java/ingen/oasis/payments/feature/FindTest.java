/*
 * Runs the Payments taskbar searches of a Find instance against one PaymentListPanel built once
 * for the class. The panel's table model is read back as payment:id and batch:id strings. Each
 * test inserts rows with fresh keys from PaymentsContext.nextID, so its checks look for those keys
 * among any other rows that match. Messages from the screens are trapped from @BeforeEach to
 * @AfterEach, and each test asserts none were raised.
 */
package ingen.oasis.payments.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.find.LabeledCheckBox;
import ingen.oasis.payments.PaymentFindPanel;
import ingen.oasis.payments.PaymentListPanel;
import ingen.oasis.payments.PaymentsContext;

import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableModel;

import java.awt.GraphicsEnvironment;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Payments taskbar's searches (Find feature) on the payment list, on rows made for the test. */
class FindTest {
    /**
     * context, panel and find are shared by all tests and set once in start(); find keeps its
     * field values from one test to the next.
     */
    static OASISUserContext context;
    static PaymentListPanel panel;
    static Find find;

    @BeforeAll
    static void start() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        context = PaymentsContext.get();
        // The panel and Find are made on the event thread, and getComponent is called once with
        // the panel before any search.
        SwingUtilities.invokeAndWait(() -> {
            panel = new PaymentListPanel();
            find = new Find();
            find.getComponent(panel, "SearchStatus", 1);
        });
    }

    @BeforeEach
    void watch() throws Exception {
        // get() makes this class's context the login context again before each test, in case
        // another test replaced it.
        PaymentsContext.get();
        PaymentsContext.watch();
    }

    /** Runs a taskbar search as its link does and gives "kind:key" of each listed row. */
    static List<String> search(int nSearch) throws Exception {
        // doSearch runs the search on find.th, which is joined for up to 60 s. The empty
        // event-thread task then lets events queued before it run, so the table model is read
        // after the search's updates.
        find.doSearch(panel, nSearch);
        find.th.join(60000);
        SwingUtilities.invokeAndWait(() -> {});
        List<String> rows = new ArrayList<>();
        DBTableModel model = (DBTableModel) panel.getTable().getModel();
        for (int i = 0; i < model.getRowCount(); i++) {
            DBObject dbo = model.getRowDBObject(i);
            // Rows of any other type are skipped.
            if (dbo instanceof CHSC_PAYMENT)
                rows.add("payment:" + ((CHSC_PAYMENT) dbo).getPaymentID());
            else if (dbo instanceof CHSC_BATCH)
                rows.add("batch:" + ((CHSC_BATCH) dbo).getBatchID());
        }
        return rows;
    }

    /**
     * Inserts an unlinked payment with posted flag strPosted ('Y' or 'N' in these tests) and
     * create and update times of now, and returns its key.
     */
    static int payment(String strPosted) throws Exception {
        int nID = PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, POSTED, CREATEDATE, UPDATEDATE) VALUES (?, ?, 'N', ?, ?, ?, ?)",
            context.getDBID(), nID, "C" + nID, strPosted, new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis()));
        return nID;
    }

    @AfterEach
    void showAgain() {
        PaymentsContext.shown();
    }

    @Test
    void receivedTodayListsPaymentsAndBatches() throws Exception {
        int nPayment = payment("N");
        int nBatch = PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_BATCH (DBID, BATCHID, BATCHCODE, CREATEDATE) VALUES (?, ?, ?, ?)",
            context.getDBID(), nBatch, "T" + nBatch, new Timestamp(System.currentTimeMillis()));
        // contains rather than equality, because other payments and batches created today may also
        // be listed.
        List<String> rows = search(Find_Thread.SRCH_TODAY);
        assertTrue(rows.contains("payment:" + nPayment), rows.toString());
        assertTrue(rows.contains("batch:" + nBatch), rows.toString());
        assertEquals(List.of(), PaymentsContext.shown());
    }

    @Test
    void invoiceNumberFindsThePaymentsOfThatInvoice() throws Exception {
        int nPayment = payment("N");
        int nInvoice = PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, CREATEDATE) VALUES (?, ?, ?, ?)",
            context.getDBID(), nInvoice, "INV" + nInvoice, new Timestamp(System.currentTimeMillis()));
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID) VALUES (?, ?, ?, ?)",
            context.getDBID(), nPayment, context.getDBID(), nInvoice);
        // Set on the event thread and cleared in finally, because find is shared and later tests
        // must not search with this invoice number still set.
        SwingUtilities.invokeAndWait(() -> find.tfInvoiceNumber.setValue("INV" + nInvoice));
        try {
            // The list must hold exactly this payment, since INV plus a fresh key belongs to no
            // other invoice; the status caption counts that one result.
            assertEquals(List.of("payment:" + nPayment), search(Find_Thread.SRCH_FIND_PAYMENT));
            assertEquals("Showing search results (1)", find.lblStatus.getCaption());
        } finally {
            SwingUtilities.invokeAndWait(() -> find.tfInvoiceNumber.setValue(""));
        }
        assertEquals(List.of(), PaymentsContext.shown());
    }

    @Test
    void postedAndUnpostedListTheirOwn() throws Exception {
        int nPosted = payment("Y");
        int nUnposted = payment("N");
        // The same two payments are checked against both searches: each must appear in its own
        // list and not in the other.
        List<String> posted = search(Find_Thread.SRCH_POSTED);
        assertTrue(posted.contains("payment:" + nPosted), posted.toString());
        assertFalse(posted.contains("payment:" + nUnposted), posted.toString());
        List<String> unposted = search(Find_Thread.SRCH_UNPOSTED);
        assertTrue(unposted.contains("payment:" + nUnposted), unposted.toString());
        assertFalse(unposted.contains("payment:" + nPosted), unposted.toString());
        assertEquals(List.of(), PaymentsContext.shown());
    }

    /** Has Debit in the Find panel: 80 applied on a check of 50, and no deductions. */
    @Test
    void hasDebitFindsAPaymentWithoutDeductions() throws Exception {
        int nPayment = payment("N");
        PaymentsContext.sql("UPDATE CHSC_PAYMENT SET CHECKAMOUNT = 50 WHERE DBID = ? AND PAYMENTID = ?", context.getDBID(), nPayment);
        // The link applies 80 to an invoice key from nextID with no invoice row behind it; 80
        // applied against a check of 50 is the debit the search must find.
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID) VALUES (?, ?, ?, ?, 80)",
            context.getDBID(), nPayment, context.getDBID(), PaymentsContext.nextID());
        PaymentFindPanel[] pnl = new PaymentFindPanel[1];
        // The panel and its Has Debit box are made on the event thread; doFind then runs on the
        // test thread with the context.
        SwingUtilities.invokeAndWait(() -> {
            pnl[0] = new PaymentFindPanel();
            ((LabeledCheckBox) pnl[0].getCondition("Has Debit")).setSelected(true);
        });
        List<Integer> found = new ArrayList<>();
        // Every result is cast to CHSC_PAYMENT, and the check is only that this payment is among
        // them.
        for (DBObject dbo : pnl[0].doFind(context))
            found.add(((CHSC_PAYMENT) dbo).getPaymentID());
        assertTrue(found.contains(nPayment), found.toString());
        assertEquals(List.of(), PaymentsContext.shown());
    }
}
