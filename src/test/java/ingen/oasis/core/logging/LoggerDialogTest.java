/*
 * Seeds OAS_LOGGING with three rows of one feature type, boots a session, opens System Logs from
 * Home's Help menu and checks that each search lists only the chosen user's recent entry. The
 * message hook records every message shown while trap is true, so the final check on shown fails
 * the run if the dialog reported anything. trap is cleared in the finally block so later tests are
 * not recorded. search drives the dialog and reads each result row back through labels, and combo
 * finds a combo box by an item it holds.
 */
package ingen.oasis.core.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.main.OASISFrame;

import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import norian.sql.parser.Parser;
import norian.util.DateUtil;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * Help › System Logs of the main window, behind the licence check: the entries of OAS_LOGGING
 * that match the feature, user and timeframe chosen.
 */
class LoggerDialogTest {

    /**
     * Feature type written into every seeded row; the search selects it in the feature list and
     * expects it at the start of each entry title.
     */
    static final String TYPE = "SysLogsTest";

    @Test
    void systemLogsListsTheEntriesOfItsFilters() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        AtomicBoolean trap = new AtomicBoolean(true);
        // The hook evaluates trap.get() first, so once trap is false nothing more is added to
        // shown.
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));

        // nothing in the program writes OAS_LOGGING: two entries of this week, one long before it
        long now = System.currentTimeMillis();
        // Entries two minutes and one minute old; the expected texts format these same Timestamp
        // objects with DateUtil.getHumanReadable, so they must be the exact values inserted.
        Timestamp tsA = new Timestamp(now - 120000), tsB = new Timestamp(now - 60000);
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        // a new database gets LOGDATE from the script's DATETIME as the runner puts it into its dialect
        // (on SQL Server as written, where TIMESTAMP would be a row version, not a date)
        String create = Parser.split(new InputStreamReader(ixraren.chs.Icon.getStringResource("OASIS.sql"), StandardCharsets.UTF_8))
                .stream().filter(i -> i.nKind == Parser.Item.STATEMENT).map(i -> ixraren.sql.DBA.translate(i.strText, "SQLServer"))
                .filter(str -> str.matches("(?s)\\s*CREATE TABLE OAS_LOGGING\\b.*")).findFirst().orElse("");
        // Fails, printing the translated statement, unless LOGDATE is declared DATETIME NULL;
        // because of orElse(""), a script without the CREATE TABLE fails here the same way.
        assertTrue(create.matches("(?s).*\\bLOGDATE DATETIME NULL\\b.*"), create);
        try (PreparedStatement stmt = setup.getAnyConnection().prepareStatement(
                "insert into OAS_LOGGING (TransactionTypeName, Action, UserID, LogDate) values (?, ?, ?, ?)")) {
            // Each row is {Action, UserID, LogDate}. The third row has the same action and user as
            // the first but is 60 days old (60 × 24 × 3600 × 1000 = 5,184,000,000 ms, which needs
            // the long 60L because it exceeds int), so a single SYSLOGS_A entry shows the
            // timeframe filter left it out.
            for (Object[] row : new Object[][] {{"Print", "SYSLOGS_A", tsA}, {"Save", "SYSLOGS_B", tsB},
                    {"Print", "SYSLOGS_A", new Timestamp(now - 60L * 24 * 3600 * 1000)}}) {
                stmt.setString(1, TYPE);
                stmt.setString(2, (String) row[0]);
                stmt.setString(3, (String) row[1]);
                stmt.setTimestamp(4, (Timestamp) row[2]);
                stmt.executeUpdate();
            }
        }
        // Committed so the rows are visible to the separate session booted below.
        setup.commit();

        OASISUserContext context = TestSession.newContext();
        TestSession.boot(context);

        // The whole UI run is bounded to 120 s; assertTimeoutPreemptively runs the lambda on
        // another thread and abandons it on timeout.
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            SwingUtilities.invokeAndWait(() -> OASISFrame.activate(context));
            OASISFrame frame = OASISFrame.getInstance(null);
            LoggerDialog dlg = null;
            try {
                JTree tree = TestSession.find(frame.getContentPane(), JTree.class);
                Object root = tree.getModel().getRoot();
                Object home = tree.getModel().getChild(root, 0);
                // Home, the root's first child, is selected before the menus are scanned, because
                // the check below expects the Help menu while Home is selected.
                SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(new Object[] {root, home})));
                JMenuBar bar = frame.getJMenuBar();
                JMenu help = null;
                for (int m = 0; m < bar.getMenuCount(); m++)
                    if ("Help".equals(bar.getMenu(m).getText()))
                        help = bar.getMenu(m);
                assertNotNull(help, "Home has a Help menu");
                JMenuItem item = null;
                for (int i = 0; i < help.getItemCount(); i++)
                    if (help.getItem(i) != null && "System Logs".equals(help.getItem(i).getText()))
                        item = help.getItem(i);
                // invokeLater rather than invokeAndWait: if the dialog is modal, showing it blocks
                // the event thread until it closes, and the test thread must stay free to find and
                // drive it.
                SwingUtilities.invokeLater(item::doClick);
                dlg = TestSession.window(LoggerDialog.class, d -> true, 100, () -> "System Logs opens");
                LoggerDialog d = dlg;

                // Each list is found by an item it must hold, the feature list by TYPE and the
                // user list by SYSLOGS_B; null means that seeded value never reached any list.
                JComboBox<?> features = combo(d, TYPE), users = combo(d, "SYSLOGS_B");
                assertNotNull(features, "the feature list holds the type logged");
                assertNotNull(users, "the user list holds the users logged");

                // the user list has no *ALL*: each search is of one user's entries
                SwingUtilities.invokeAndWait(() -> {
                    features.setSelectedItem(TYPE);
                    users.setSelectedItem("SYSLOGS_A");
                });
                // Expected text is the type, the action in "([...])", then the user and formatted
                // date, joined by " | " just as search joins the label texts.
                assertEquals(List.of(TYPE + " ([Print]) | SYSLOGS_A on " + DateUtil.getHumanReadable(tsA)), search(d));
                SwingUtilities.invokeAndWait(() -> users.setSelectedItem("SYSLOGS_B"));
                assertEquals(List.of(TYPE + " ([Save]) | SYSLOGS_B on " + DateUtil.getHumanReadable(tsB)), search(d));
                assertEquals(List.of(), shown);
            } finally {
                if (dlg != null)
                    SwingUtilities.invokeAndWait(dlg::dispose);
                // Runs even when an assertion fails, so the frame never stays open for later
                // tests.
                SwingUtilities.invokeAndWait(frame::CMDClose);
                trap.set(false);
            }
        });
    }

    /**
     * Items are compared with equals, so a list holds strItem only if an item is an equal String,
     * not some other object that merely prints the same.
     */
    static JComboBox<?> combo(LoggerDialog dlg, String strItem) {
        return TestSession.find(dlg.getContentPane(), JComboBox.class, c -> {
            for (int i = 0; i < c.getItemCount(); i++)
                if (strItem.equals(c.getItemAt(i)))
                    return true;
            return false;
        });
    }

    /** Search Logs, then, once the loading bar is gone, each entry listed as "title | date and time". */
    static List<String> search(LoggerDialog dlg) throws Exception {
        // Clicks Search Logs on the event thread, then polls up to 100 times at 100 ms (about 10
        // s) while a JProgressBar is still in the dialog; after that it reads whatever is shown.
        SwingUtilities.invokeAndWait(() -> TestSession.button(dlg.getContentPane(), "Search Logs").doClick());
        for (int n = 0; n < 100 && TestSession.find(dlg.getContentPane(), JProgressBar.class) != null; n++)
            Thread.sleep(100);
        List<String> entries = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            LoggerPanel first = TestSession.find(dlg.getContentPane(), LoggerPanel.class);
            // Every sibling of the first LoggerPanel is taken as one entry and cast to
            // LoggerPanel; with no panel found, the result is an empty list.
            for (Component c : first == null ? new Component[0] : first.getParent().getComponents()) {
                List<String> texts = new ArrayList<>();
                // Null or blank label texts are dropped, so an entry holds only its visible texts.
                for (JLabel lbl : labels((LoggerPanel) c, new ArrayList<>()))
                    if (lbl.getText() != null && !lbl.getText().isBlank())
                        texts.add(lbl.getText());
                entries.add(String.join(" | ", texts));
            }
        });
        return entries;
    }

    /**
     * Depth-first walk that adds every JLabel under c in component order, without looking inside a
     * JLabel's own children; it returns the same list it was given.
     */
    static List<JLabel> labels(java.awt.Container c, List<JLabel> list) {
        for (Component cmp : c.getComponents()) {
            if (cmp instanceof JLabel)
                list.add((JLabel) cmp);
            else if (cmp instanceof java.awt.Container)
                labels((java.awt.Container) cmp, list);
        }
        return list;
    }
}
