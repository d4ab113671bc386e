/*
 * Checks that a LabeledContact's button opens a contact search dialog, that a last-name pattern
 * narrows its rows, and that Ok stores the picked contact's ID in the field. The test boots the
 * application against the test database and inserts two contacts whose last names share a prefix.
 * It then calls actionPerformed on a second thread and drives the dialog from the event thread
 * while that call waits. Message's batch mode is switched on for the run, and afterwards it is
 * restored and the frame is disposed.
 */
package ingen.oasis.swing.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.button;
import static ixraren.chs.dba.TestSession.find;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.dba.TestDatabase;
import ixraren.swing.Message;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** An attachment's contact field: its button searches the contacts and takes the one picked. */
class LabeledContactTest {

    @Test
    @Timeout(60)
    void contactFieldTakesTheContactPickedByLastName() throws Exception {
        // A real dialog has to appear and be found among the windows, so the test is skipped
        // without a display.
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        // Both last names start with "Fair", so the pattern "Fairw" must keep 9401 and drop 9402.
        contact(conn, 9401, "Ada", "Fairweather");
        contact(conn, 9402, "Ben", "Fairbanks");
        // The rows are committed before the dialog searches for them.
        conn.commit();

        JFrame frm = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            LabeledContact field = new LabeledContact();
            frm.add(field);
            // The call does not return until the dialog is closed, which the join below relies on.
            // Running it off the main thread leaves the main thread free to find the dialog and
            // drive it.
            Thread t = new Thread(() -> field.actionPerformed(null));
            t.start();
            JDialog dlg = null;
            // Polls every 100 ms for up to 100 tries, about ten seconds, and keeps a showing
            // JDialog once one is found.
            for (int n = 0; n < 100 && dlg == null; n++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing())
                        dlg = (JDialog) w;
            }
            assertNotNull(dlg, "no contact dialog");
            JDialog d = dlg;
            List<String> rows = new ArrayList<String>();
            // All work on the dialog runs on the event thread. The assertion below expects Find to
            // have filled the list by the time doClick returns, because the rows are read in the
            // same task.
            SwingUtilities.invokeAndWait(() -> {
                ((JTextField) find(d, "Pattern")).setText("Fairw");
                button(d, "Find").doClick();
                JList<?> list = (JList<?>) find(d, "Rows");
                for (int n = 0; n < list.getModel().getSize(); n++)
                    rows.add(((CHSC_CONTACTS) list.getModel().getElementAt(n)).getLastName());
                button(d, "Ok").doClick();
            });
            // Waits up to ten seconds for actionPerformed to return after Ok has closed the
            // dialog, before the field's ID is read.
            t.join(10000);
            assertEquals(List.of("Fairweather"), rows);
            assertEquals(9401, field.getContactID());
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
    }

    /**
     * Inserts a bare contact row under DBID 'TESTDB' with only its ID and names. The caller
     * commits.
     */
    static void contact(Connection conn, int id, String first, String last) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CHSC_CONTACTS (DBID, CONTACTID, FIRSTNAME, LASTNAME) VALUES ('TESTDB', ?, ?, ?)")) {
            ps.setInt(1, id);
            ps.setString(2, first);
            ps.setString(3, last);
            ps.executeUpdate();
        }
    }
}
