/*
 * Drives the InBox panel end to end against a test database. It stores two e-mail messages, shows
 * the application's panel in a frame, and checks that the list, a second InBox window, the Find
 * dialog and Delete all act on them. Swing work always runs on the event thread through
 * invokeAndWait or invokeLater, while the test thread polls with waitFor. Windows, dialogs and
 * buttons are found by class, title or text through a recursive component search. An error-message
 * handler records anything reported, so the test can require that nothing was.
 */
package ingen.oasis.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.Applications;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.find.LabeledField;

import ixraren.chs.dba.TestSession;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.sql.DBTableModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import norian.email.mw.XMLWriter;
import norian.email.mw.sm.SAddress;
import norian.email.mw.sm.SMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * The InBox application behind the licence check: its panel lists the stored messages when shown,
 * Find picks one by subject, Delete removes one after the question.
 */
class InboxTest {

    /** Quotes and orders take the context's workgroup: a database needs one. */
    static OASISUserContext boot() throws Exception {
        // The context is made before the pool and booted after it; every later insert and query
        // uses the returned context.
        OASISUserContext context = TestSession.newContext();
        TestSession.initPool();
        TestSession.boot(context);
        return context;
    }

    /** The panel in a window of its own, as a test shows the InBox. */
    static JFrame show(InboxListPanel pnl) {
        // Must run on the event thread, as the test does inside invokeAndWait; the frame is
        // visible before the caller initializes the panel.
        JFrame frame = new JFrame("InBox");
        frame.getContentPane().add(pnl);
        frame.setSize(900, 600);
        frame.setVisible(true);
        return frame;
    }

    /**
     * The message is built as a mail object and serialized to XML text, and that text's UTF-8
     * bytes become the raw message. Subject, method, account and assigned user go into their own
     * columns; the assigned user is the context's own user.
     */
    static MSG_MESSAGE store(OASISUserContext context, String strSubject) throws Exception {
        SMessage sm = new SMessage();
        sm.setFrom(new SAddress("Ann Rep", "ann@example.com"));
        sm.addTo(new SAddress("Batch User", "oasis@example.com"));
        sm.setSubject(strSubject);
        sm.setContent("text/plain", "Body of " + strSubject);
        MSG_MESSAGE row = new MSG_MESSAGE(context);
        row.setMethod("EMAIL");
        row.setMSGAccount("oasis@example.com");
        row.setSubject(strSubject);
        row.setAssignedUserID(context.getUserID());
        row.setMessageRaw(XMLWriter.getInstance().getString(sm).getBytes(StandardCharsets.UTF_8));
        row.insert(context.getAnyConnection());
        // Commits so the row is visible outside this transaction before the panel loads its list.
        context.commit();
        return row;
    }

    /**
     * Returns the subjects the panel's table holds now, in row order. It reads Swing models, so
     * callers run it on the event thread through waitFor. It assumes a DBTableModel whose row
     * objects are MSG_MESSAGE rows.
     */
    static List<String> subjects(InboxListPanel pnl) {
        List<String> l = new ArrayList<>();
        DBTableModel model = (DBTableModel) pnl.getTable().getModel();
        for (int n = 0; n < model.getRowCount(); n++)
            l.add(((MSG_MESSAGE) model.getRowDBObject(n)).getSubject());
        return l;
    }

    /** The messages of the test running now; each test's handler keeps them only while it runs. */
    static volatile List<String> trapping;

    @AfterEach
    void stopTrapping() {
        // Clearing the field makes the identity check in this test's handler false, so that
        // handler stops adding to its list. The field is volatile so the handler sees this write
        // from another thread.
        trapping = null;
    }

    @Test
    void inboxListsFindsAndDeletesStoredMessages() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        trapping = shown;
        // The && means a line is added only while trapping still holds this test's own list.
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trapping == shown && shown.add(str + ": " + ex));

        OASISUserContext context = boot();
        // The nanoTime suffix makes the subject prefix unique to this run, so messages left from
        // earlier runs do not share it.
        String strKey = "INBOXTEST" + System.nanoTime();
        MSG_MESSAGE msgA = store(context, strKey + " first");
        MSG_MESSAGE msgB = store(context, strKey + " second");

        // The GUI part runs preemptively on a separate thread and fails after 120 seconds, so a
        // dialog left open cannot hang the run. The one-element arrays carry values out of
        // lambdas, which can only capture effectively final locals.
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            InboxListPanel[] pnl = new InboxListPanel[1];
            JFrame[] frame = new JFrame[1];
            SwingUtilities.invokeAndWait(() -> {
                pnl[0] = (InboxListPanel) Applications.getApplication("InBox").getPanel();
                frame[0] = show(pnl[0]);
                pnl[0].panelInitialize();
            });
            try {
                // containsAll, not equals, because the list may hold other messages of the same
                // user.
                waitFor(() -> subjects(pnl[0]).containsAll(List.of(strKey + " first", strKey + " second")), "both messages listed");

                // the InBox in a window of its own lists them too
                SwingUtilities.invokeAndWait(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.messaging.feature.NewWindow")
                        .getImplementation(null).action(new FeatureAction(null, pnl[0], pnl[0], null)));
                InboxListFrame[] win = new InboxListFrame[1];
                // Any showing InboxListFrame is taken, and the last one in window order wins. The
                // check then reads the first InboxListPanel inside it.
                waitFor(() -> {
                    for (Window w : Window.getWindows())
                        if (w instanceof InboxListFrame && w.isShowing())
                            win[0] = (InboxListFrame) w;
                    return win[0] != null && subjects(all(win[0].getContentPane(), InboxListPanel.class).get(0)).contains(strKey + " first");
                }, "messages listed in the InBox window");
                // closing hides it, as its own close does
                SwingUtilities.invokeAndWait(() -> win[0].setVisible(false));

                // Find by subject through the find dialog
                SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.messaging.feature.Find")
                        .getImplementation("Find").action(new FeatureAction(null, pnl[0], pnl[0], "Find")));
                // Find was queued with invokeLater, so if the action blocks in its dialog, this
                // thread is still free to find that dialog by title and fill it.
                JDialog dlg = waitForDialog("Find messages");
                SwingUtilities.invokeAndWait(() -> {
                    // Only the field captioned Subject gets a value, and the asterisk is part of
                    // the typed text. Ok is clicked in the same event-thread task.
                    for (LabeledField lf : all(dlg, LabeledField.class))
                        if (lf.getCaption().trim().equals("Subject"))
                            lf.setValue(strKey + " sec*");
                    button(dlg, "Ok").doClick();
                });
                // equals, not containsAll: the find must leave exactly the second message listed.
                waitFor(() -> subjects(pnl[0]).equals(List.of(strKey + " second")), "one message found");

                // Delete the found one, answering the question
                SwingUtilities.invokeAndWait(() -> pnl[0].getTable().getTable().setRowSelectionInterval(0, 0));
                // Row 0 is the only row after the find, the second message. Delete is queued with
                // invokeLater because it asks a question this thread must answer.
                SwingUtilities.invokeLater(() -> pnl[0].CMDDelete());
                JDialog q = waitForDialog("Delete the following message(s)?");
                SwingUtilities.invokeAndWait(() -> button(q, "Delete").doClick());
                // Both conditions are needed: the second message is gone, and the first is back in
                // a list the find had narrowed to one row.
                waitFor(() -> !subjects(pnl[0]).contains(strKey + " second") && subjects(pnl[0]).contains(strKey + " first"), "list refreshed after delete");
            } finally {
                // Runs even when a wait fails, so the test's frame does not outlive it.
                SwingUtilities.invokeAndWait(frame[0]::dispose);
            }
        });
        // Checked in the database after the GUI thread ends: the deleted row is gone by DBID and
        // message ID, and the other keeps its subject.
        assertNull(MSG_MESSAGE.getMessage(context, msgB.getDBID(), msgB.getMessageID()));
        assertEquals(strKey + " first", MSG_MESSAGE.getMessage(context, msgA.getDBID(), msgA.getMessageID()).getSubject());
        // Empty means the handler recorded no message while this test trapped them.
        assertEquals(List.of(), shown);
    }

    /**
     * Binds parameters 1-based, in order. It returns the first column of the first row, or null
     * when there is none, and commits after the read.
     */
    static String string(OASISUserContext context, String strQuery, Object... params) throws Exception {
        try (java.sql.PreparedStatement ps = context.getAnyConnection().prepareStatement(strQuery)) {
            for (int n = 0; n < params.length; n++)
                ps.setObject(n + 1, params[n]);
            try (java.sql.ResultSet res = ps.executeQuery()) {
                String str = res.next() ? res.getString(1) : null;
                context.commit();
                return str;
            }
        }
    }

    static void waitFor(java.util.function.BooleanSupplier b, String what) throws Exception {
        // 300 tries with 100 ms sleeps give roughly 30 seconds, inside the 120-second limit. The
        // condition reads Swing state, so it runs on the event thread and returns its result
        // through an array.
        for (int n = 0; n < 300; n++) {
            boolean[] ok = new boolean[1];
            SwingUtilities.invokeAndWait(() -> ok[0] = b.getAsBoolean());
            if (ok[0])
                return;
            Thread.sleep(100);
        }
        Assertions.fail("timed out: " + what);
    }

    static JDialog waitForDialog(String strTitle) throws Exception {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            // Only a showing JDialog whose title equals the text exactly counts. If several match,
            // the last in window order is returned.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && strTitle.equals(((JDialog) w).getTitle()))
                    found[0] = (JDialog) w;
            return found[0] != null;
        }, "dialog " + strTitle);
        return found[0];
    }

    static AbstractButton button(Container c, String strText) {
        // Depth-first, the first button whose text equals the given text wins. No match throws
        // AssertionError, which fails the test like an assertion.
        for (AbstractButton b : all(c, AbstractButton.class))
            if (strText.equals(b.getText()))
                return b;
        throw new AssertionError("no button " + strText);
    }

    /**
     * Collects depth-first in component order. A match is still searched inside, so nested matches
     * are collected too.
     */
    static <T> List<T> all(Container c, Class<T> cl) {
        List<T> l = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (cl.isInstance(x))
                l.add(cl.cast(x));
            if (x instanceof Container)
                l.addAll(all((Container) x, cl));
        }
        return l;
    }
}
