/*
 * Submits a one-time batch job, boots a session, selects Home and clicks each item of the
 * Administration menu in turn. For each item it waits for a dialog, records the item text with the
 * dialog's class, checks that the Batch Jobs screen lists the job, and disposes the dialog before
 * the next click. Messages shown during the run are collected through the same trap hook and must
 * be none. The frame is closed and the hook disarmed in finally.
 */
package ingen.oasis.home.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.interapp.jobs.BatchJobSubmitter;
import ingen.oasis.main.OASISFrame;

import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.sql.IntegratedTable;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.table.TableModel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Home's Administration menu opens the software versions, active sessions, licences and batch jobs
 * screens, behind the licence check (a context made as the batch path makes one).
 */
class AdministrationMenuTest {

    @Test
    void administrationMenuOpensEachScreen() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        AtomicBoolean trap = new AtomicBoolean(true);
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));

        OASISUserContext context = TestSession.newContext();
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        // The job name is the marker searched for in the Batch Jobs table; the setup context is
        // committed so the session sees the job.
        BatchJobSubmitter.getInstance().submitForOnetime(setup, "ADMIN_MENU_TEST", "ingen.oasis.batch.service.TestJob", "x");
        setup.commit();
        TestSession.boot(context);

        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            SwingUtilities.invokeAndWait(() -> OASISFrame.activate(context));
            OASISFrame frame = OASISFrame.getInstance(null);
            try {
                JTree tree = TestSession.find(frame.getContentPane(), JTree.class);
                Object root = tree.getModel().getRoot();
                Object home = tree.getModel().getChild(root, 0);
                // The selection path is built from the root's first child, which must be Home.
                assertEquals("Home", home.toString());
                SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(new Object[] {root, home})));
                JMenu menu = null;
                JMenuBar bar = frame.getJMenuBar();
                for (int m = 0; m < bar.getMenuCount(); m++)
                    if ("Administration".equals(bar.getMenu(m).getText()))
                        menu = bar.getMenu(m);
                assertNotNull(menu, "Home has an Administration menu");
                List<String> opened = new ArrayList<>();
                for (int i = 0; i < menu.getItemCount(); i++) {
                    JMenuItem item = menu.getItem(i);
                    // invokeLater, so a modal screen does not block the test thread that waits for
                    // it.
                    SwingUtilities.invokeLater(item::doClick);
                    JDialog dlg = waitForDialog();
                    // An entry reads "text className", or "text null" when no dialog appeared in
                    // time, so a screen that failed to open shows up in the assertion message.
                    opened.add(item.getText() + " " + (dlg == null ? null : dlg.getClass().getName()));
                    if (dlg instanceof ingen.oasis.batch.ShowBatchJobs) {
                        TableModel table = TestSession.find(dlg.getContentPane(), IntegratedTable.class).getModel();
                        boolean bListed = false;
                        // Every cell is scanned and trimmed, since the job name's column is not
                        // fixed here; one match is enough.
                        for (int r = 0; r < table.getRowCount(); r++)
                            for (int c = 0; c < table.getColumnCount(); c++)
                                bListed |= "ADMIN_MENU_TEST".equals(String.valueOf(table.getValueAt(r, c)).trim());
                        Assertions.assertTrue(bListed, "the job submitted is listed");
                    }
                    // Disposed before the next click, so waitForDialog cannot return this screen
                    // again.
                    if (dlg != null)
                        SwingUtilities.invokeAndWait(dlg::dispose);
                }
                assertEquals(List.of("Software Versions... ixraren.chs.software.Configure",
                        "Active Sessions... ingen.oasis.core.session.ShowActiveSessions",
                        "Licenses... ingen.oasis.core.session.LicenseViewer",
                        "Batch Jobs... ingen.oasis.batch.ShowBatchJobs"), opened);
                assertEquals(List.of(), shown);
            } finally {
                SwingUtilities.invokeAndWait(frame::CMDClose);
                trap.set(false);
            }
        });
    }

    /**
     * Sleeps, then looks, up to 100 times at 100 ms (about 10 s), returning the first showing
     * JDialog whose class name starts with "i"; it returns null after that.
     */
    static JDialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                // a licence viewer closed unchanged asks for no restart: a message would be the next dialog
                if (w instanceof JDialog && w.isShowing() && w.getClass().getName().startsWith("i"))
                    return (JDialog) w;
            }
        }
        return null;
    }
}
