/*
 * Boots a context as the batch path does, confirms that the named applications are registered,
 * then opens OASISFrame on the event thread and selects each top-level node of its tree in turn,
 * checking the panel, title and menus each selection gives. Two message handlers, one per Message
 * class, record anything shown into shown while trap is true, and the test ends by requiring that
 * list to be empty. The window part runs under a 120-second preemptive timeout, and its finally
 * block hides the frame and stops trapping whether or not the checks pass.
 */
package ingen.oasis.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.Applications;

import ixraren.chs.dba.TestSession;

import java.awt.GraphicsEnvironment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JMenuBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * The main window behind the licence check: a context made as the batch path makes one, the boot
 * sequence as the CLI runs it, then OASISFrame with its application tree, and each application's
 * panel opened by selecting it in the tree.
 */
class OASISFrameTest {

    @Test
    void frameShowsTheBootedApplicationsAndOpensEachPanelWithItsMenus() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        // while this test runs, every exception the screens would show in a message box is kept here
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        // A local flag the handlers read, so finally can stop them recording once this test is
        // over while they stay registered.
        AtomicBoolean trap = new AtomicBoolean(true);
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));
        norian.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));

        // the Home panel shows the context's workgroup: a database needs one; the batch identity
        // has a user as the screens expect of a logged-in session
        OASISUserContext context = TestSession.newContext();
        TestSession.boot(context);

        // All seven must be registered, Online included, even though the tree checked below leaves
        // it out.
        for (String name : new String[] {"Home", "InBox", "Online", "Payments", "Quotes", "Reports", "Samples"})
            assertNotNull(Applications.getApplication(name), name + " is registered by a Boot.xml");

        // JUnit runs the body on another thread and abandons it after 120 seconds, so a hang or a
        // stray modal dialog fails the test instead of blocking it.
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            SwingUtilities.invokeAndWait(() -> OASISFrame.activate(context));
            OASISFrame frame = OASISFrame.getInstance(null);
            try {
                JTree tree = TestSession.find(frame.getContentPane(), JTree.class);
                TreeModel model = tree.getModel();
                Object root = model.getRoot();
                List<String> names = new ArrayList<>();
                // Only the root's direct children are read, in the order the tree model gives
                // them.
                for (int i = 0; i < model.getChildCount(root); i++)
                    names.add(model.getChild(root, i).toString());
                // Online shows only for a user whose licence tokens allow its pages; none here
                assertEquals(List.of("Home", "InBox", "Quotes", "Payments", "Reports", "Samples"), names, "tree of OASISFrame_Configuration.xml");

                for (int i = 0; i < model.getChildCount(root); i++) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) model.getChild(root, i);
                    // Selection and checks are separate event-thread tasks, so anything the
                    // selection posts to the event queue runs before the checks.
                    SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(new Object[] {root, node})));
                    SwingUtilities.invokeAndWait(() -> {
                        assertNotNull(frame.pnl, node + " panel");
                        assertTrue(frame.pnl.isShowing(), node + " panel is in the window");
                        // For the Home node the title must contain " - Home (OASIS@".
                        assertTrue(frame.getTitle().contains(" - " + node + " (OASIS@"), frame.getTitle());
                        JMenuBar bar = frame.getJMenuBar();
                        assertNotNull(bar, node + " menu bar");
                        // More than one menu is required, and each menu must hold at least one
                        // item.
                        assertTrue(bar.getMenuCount() > 1, node + " menus");
                        for (int m = 0; m < bar.getMenuCount(); m++)
                            assertTrue(bar.getMenu(m).getItemCount() > 0, node + " menu " + bar.getMenu(m).getText());
                    });
                }
                assertEquals(List.of(), shown);
            } finally {
                // hidden, as its Close does: disposing the last window ends the program
                SwingUtilities.invokeAndWait(frame::CMDClose);
                // Turned off last, after the close, so messages from later tests do not land in
                // this list.
                trap.set(false);
            }
        });
    }
}
