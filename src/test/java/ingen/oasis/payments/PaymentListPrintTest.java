/*
 * Builds a payment list panel in a frame around one inserted payment, finds the Print item in the
 * panel's menu bar and clicks it. It then waits for the modal payment print dialog to show and
 * disposes it and the frame. PaymentsContext traps screen messages from watch() until shown(), and
 * the test ends by requiring that none were raised.
 */
package ingen.oasis.payments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.PaymentPrint;
import ixraren.sql.DBObject;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** File › Print of the payment list (the core Print feature) prints the selected payment. */
class PaymentListPrintTest {

    /**
     * Calls shown() after every test, so message trapping stops even when the test failed before
     * making its own call.
     */
    @AfterEach
    void showAgain() {
        PaymentsContext.shown();
    }

    @Test
    void printOnTheFileMenuOpensThePaymentPrint() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        OASISUserContext context = PaymentsContext.get();
        PaymentsContext.watch();
        int nID = PaymentsContext.nextID();
        // The payment's key comes from nextID and its check number is made from it, e.g. 500000123
        // gives C500000123.
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, CREATEDATE) VALUES (?, ?, 'N', ?, ?)",
            context.getDBID(), nID, "C" + nID, new Timestamp(System.currentTimeMillis()));
        // One-element arrays carry values out of the event-thread lambdas, which may capture only
        // effectively final locals.
        PaymentListPanel[] panel = new PaymentListPanel[1];
        JFrame frame = new JFrame();
        JMenuItem[] print = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                panel[0] = new PaymentListPanel();
                frame.getContentPane().add(panel[0]);
                frame.pack();
                frame.setVisible(true);
                panel[0].setData(new DBObject[] {CHSC_PAYMENT.getPayment(context, context.getDBID(), nID)}, "test");
            } catch (Exception ex) {
                // Wrapped because a Runnable cannot throw checked exceptions; invokeAndWait passes
                // it back as an InvocationTargetException.
                throw new RuntimeException(ex);
            }
        });
        SwingUtilities.invokeAndWait(() -> {
            JMenuBar bar = panel[0].getNewMenuBar();
            // Scans every menu; JMenu.getItem gives null for separators, hence the null check, and
            // the last item captioned Print wins.
            for (int m = 0; m < bar.getMenuCount(); m++) {
                JMenu menu = bar.getMenu(m);
                for (int i = 0; i < menu.getItemCount(); i++)
                    if (menu.getItem(i) != null && "Print".equals(menu.getItem(i).getText()))
                        print[0] = menu.getItem(i);
            }
        });
        assertNotNull(print[0], "File › Print");
        // the print dialog is modal: click from a later event and close it when it shows
        SwingUtilities.invokeLater(print[0]::doClick);
        PaymentPrint shown = null;
        // Polls up to 200 times at 100 ms, about 20 s, for a showing PaymentPrint window.
        for (int n = 0; n < 200 && shown == null; n++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof PaymentPrint && w.isShowing())
                    shown = (PaymentPrint) w;
        }
        try {
            assertNotNull(shown, "the payment's print dialog");
        } finally {
            if (shown != null)
                SwingUtilities.invokeAndWait(shown::dispose);
            SwingUtilities.invokeAndWait(frame::dispose);
        }
        // The trapped list is checked only after both windows are disposed, and it must be empty.
        assertEquals(List.of(), PaymentsContext.shown());
    }
}
