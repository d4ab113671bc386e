/*
 * Drives the contact editor's attachments panel and the attachment settings through real Swing
 * windows against a test PostgreSQL database, then checks what each action stores. A one-time boot
 * sets up a logged-in batch context, the connection pool, preferences and the boot sequence. It
 * seeds contacts 92331 and 92332 (the latter with one attachment), a category and a color, and
 * shows a frame that later dialogs use as their parent. Tests find components by walking the
 * showing windows and polling until they appear, and drive them on the event thread with
 * invokeAndWait or invokeLater. Some tests reach the database through a separate connection to act
 * as another session.
 */
package ixraren.chs.contacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.interapp.attachments.SaverAttachmentData;
import ingen.oasis.interapp.background.IMonitor;
import ingen.oasis.interapp.background.ITask;
import ingen.oasis.interapp.background.Initiator;
import ingen.oasis.interapp.background.Queue;
import ingen.oasis.payments.PaymentsContext;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.rules.CHSC_ATTACHMENT_RULE;
import ingen.oasis.swing.attachments.v2.AttachmentsConfiguration;
import ingen.oasis.swing.attachments.v2.AttachmentsConfiguration_rules;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel_model;
import ingen.oasis.swing.attachments.v2.O4ShortCuts;
import ingen.oasis.swing.attachments.v2.features.AddScanAttachment;

import ixraren.chs.DBLogin;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The attachments panel of a contact made here: its preferences, Attach Scan and Change Category / Color. */
class ContactAttachmentsTest {
    /**
     * Shared by every test and helper: its getUser is overridden in boot to return the OASIS user,
     * and its DBID is bound into every row insert adds.
     */
    static OASISUserContext context;
    /**
     * Parent for the editors and dialogs; made visible once in boot and hidden in close.
     */
    static ixraren.chs.Frame frm;
    /**
     * Message batch mode as found at boot, so close can restore it after tests change it.
     */
    static boolean bBatch;
    /**
     * Kept so tests can compare the ID it was saved with against what an attachment holds.
     */
    static CHSC_ATTACHMENT_CATEGORY category;
    static CHSC_ATTACHMENT_COLORS color;

    @BeforeAll
    static void boot() throws Exception {
        // An assumption rather than an assertion, so a headless run reports every test here as
        // skipped.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // A separate setup context, used only to store the territory before the test context is
        // built.
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        CHSC_TERRITORY trty = new CHSC_TERRITORY(setup);
        trty.setTerritoryID("ATT-WG");
        trty.setLocationID("ATT-L");
        trty.save(setup.getAnyConnection());
        setup.commit();
        // the batch identity, with a user as the screens expect of a logged-in session
        CHSC_USERS user = new CHSC_USERS(setup);
        user.setUserID("OASIS");
        // Anonymous subclass so getUser returns the OASIS user built above.
        context = new OASISUserContext(TestDatabase.get()) {
            @Override
            public CHSC_USERS getUser() {
                return user;
            }
        };
        UserLogin.setContext(context);
        DBLogin.setGUI();
        // Database name, user and password all use TestDatabase.USER, matching the URL built in
        // other.
        DBLogin.initPool("PostgreSQL", "localhost", "5432", TestDatabase.USER, TestDatabase.USER);
        Preferences.setIO(new PreferencesIO(context));
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        // Each insert binds the context's DBID as its one parameter; contact 92331 gets no
        // attachment here, so the scan test's FILENAME query looks at the one it adds.
        insert(conn, "INSERT INTO CHSC_CONTACTS (DBID, CONTACTID, FIRSTNAME, LASTNAME) VALUES (?, 92331, 'Atta', 'Chment')");
        // The attachment row for 92332 goes in before that contact's own row; both are committed
        // together at the end of boot.
        insert(conn, "INSERT INTO CHSC_CONTACT_ATTACHMENTS (DBID, CONTACTID, ATTACHMENTID, DESCRIPTION, FILENAME, ATTACHMENT)"
                + " VALUES (?, 92332, 1, 'Site photo', 'site.txt', 'site'::bytea)");
        // saved through their classes, which clear the lists an earlier test may have cached
        category = new CHSC_ATTACHMENT_CATEGORY(conn);
        category.setCategoryName("Photos");
        category.save(conn);
        color = new CHSC_ATTACHMENT_COLORS(conn);
        color.setColorName("Teal");
        color.setColorValueR(0);
        color.setColorValueG(128);
        color.setColorValueB(128);
        color.save(conn);
        insert(conn, "INSERT INTO CHSC_CONTACTS (DBID, CONTACTID, FIRSTNAME, LASTNAME) VALUES (?, 92332, 'Photo', 'Contact')");
        conn.commit();
        // Read before any test calls Message.setBatch, so close restores the value found at start.
        bBatch = Message.isBatch();
        frm = new ixraren.chs.Frame();
        frm.setTitle("ContactAttachmentsTest");
        // Shown on the event thread and waited for, so the frame is showing before any test uses
        // it as a parent.
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
    }

    /**
     * frm is still null when boot stopped early, as on a headless display, hence the check before
     * hiding it.
     */
    @AfterAll
    static void close() {
        Message.setBatch(bBatch);
        if (frm != null)
            frm.setVisible(false);
    }

    /**
     * Runs one statement whose only placeholder is the DBID; it does not commit, so callers commit
     * or roll back themselves.
     */
    static void insert(Connection conn, String sql) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, context.getDBID());
            ps.executeUpdate();
        }
    }

    /**
     * Depth-first search of c's descendants for the first of class cls that p accepts, or null
     * when none does; a matching child is returned before its own children are searched, and c
     * itself is never tested.
     */
    static <T extends Component> T find(Container c, Class<T> cls, Predicate<T> p) {
        for (Component x : c.getComponents()) {
            if (cls.isInstance(x) && p.test(cls.cast(x)))
                return cls.cast(x);
            if (x instanceof Container) {
                T y = find((Container) x, cls, p);
                if (y != null)
                    return y;
            }
        }
        return null;
    }

    /** The first showing component of that kind in any window, once it appears. */
    static <T extends Component> T showing(Class<T> cls, Predicate<T> p) throws Exception {
        // Polls every 100 ms with no limit of its own, so a component that never appears is ended
        // only by the test's @Timeout; hidden windows are skipped and a window itself is tested
        // before its contents.
        while (true) {
            for (Window w : Window.getWindows()) {
                if (!w.isShowing())
                    continue;
                if (cls.isInstance(w) && p.test(cls.cast(w)))
                    return cls.cast(w);
                // Hidden components inside a showing window are skipped too, so the panel of a tab
                // that is not selected does not match.
                T t = find(w, cls, x -> x.isShowing() && p.test(x));
                if (t != null)
                    return t;
            }
            Thread.sleep(100);
        }
    }

    /** The contact's editor on its Attachments tab. */
    static AttachmentsPanel attachments(int nContactID) throws Exception {
        // The editor is opened on the event thread, then found by a frame ID ending in a colon and
        // the contact number, e.g. 92331 matches an ID ending in ":92331".
        SwingUtilities.invokeAndWait(() -> ContactEditor.edit(frm, context.getDBID(), nContactID));
        ContactEditor ed = showing(ContactEditor.class, x -> x.getFrameID().endsWith(":" + nContactID));
        SwingUtilities.invokeAndWait(() -> {
            // Selecting the Attachments tab makes its panel showing, which the poll below waits
            // for.
            JTabbedPane tabs = find(ed, JTabbedPane.class, x -> x.indexOfTab("Attachments") >= 0);
            tabs.setSelectedIndex(tabs.indexOfTab("Attachments"));
        });
        // Only a panel inside this editor matches, so another editor left open cannot be picked.
        return showing(AttachmentsPanel.class, x -> SwingUtilities.isDescendingFrom(x, ed));
    }

    /**
     * Disposes every open ContactEditor without pressing OK, so nothing is saved and the next test
     * opens a fresh editor.
     */
    static void closeEditors() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof ContactEditor)
                    w.dispose();
        });
    }

    /** Selects the panel's attachment, again when the panel's own loading replaced its table. */
    static void select(AttachmentsPanel pnl) throws Exception {
        // The table is looked up again on each pass because the one selected may have been
        // replaced; each pass waits half a second before checking again.
        while (!selected(pnl)) {
            // Only a table with rows inside this panel qualifies, so the poll also waits for the
            // attachment to load.
            JTable table = showing(JTable.class, t -> t.getRowCount() > 0 && SwingUtilities.isDescendingFrom(t, pnl));
            SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
            Thread.sleep(500);
        }
    }

    static boolean selected(AttachmentsPanel pnl) throws Exception {
        // One-element array so the event-thread lambda can hand its result back to the test
        // thread.
        boolean[] b = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Counts as selected only when getSelected returns a non-empty array; null or
                // empty means not yet.
                b[0] = pnl.getSelected() != null && pnl.getSelected().length > 0;
            } catch (NullPointerException ex) {
                // the panel's view is not set up yet
            }
        });
        return b[0];
    }

    /**
     * Reads a single string result of the query through the context's connection.
     */
    static String sql(String str) {
        return SQL.getString(context.getAnyConnection(), str);
    }

    @Test
    @Timeout(60)
    void preferencesOfferTheCategoriesColorsAndRules() throws Exception {
        // Batch mode on here; the scan and category-change tests turn it off before driving their
        // dialogs.
        Message.setBatch(true);
        // The settings command is found by its tooltip in the panel of contact 92331.
        AbstractButton cmd = find(attachments(92331), AbstractButton.class, b -> "Preferences and Settings".equals(b.getToolTipText()));
        // Clicked with invokeLater so the test thread stays free to poll for the popup and dialog
        // that the click opens.
        SwingUtilities.invokeLater(cmd::doClick);
        // Only a button inside a popup menu matches, telling the menu item apart from any other
        // button with the same text.
        AbstractButton mi = showing(AbstractButton.class, b -> "Categories, Colors and Rules...".equals(b.getText()) && SwingUtilities.getAncestorOfClass(JPopupMenu.class, b) != null);
        SwingUtilities.invokeLater(mi::doClick);
        AttachmentsConfiguration dlg = showing(AttachmentsConfiguration.class, x -> true);
        // The test passes once the dialog appears; it is disposed along with the editor so no
        // window is left for the next test.
        SwingUtilities.invokeAndWait(dlg::dispose);
        closeEditors();
    }

    @Test
    @Timeout(60)
    void attachScanAttachesTheScannedPage() throws Exception {
        Message.setBatch(false);
        // A blank 20 by 20 PNG in the temp folder is the page handed to the file chooser; its
        // generated name is what the stored FILENAME must equal.
        File page = File.createTempFile("page", ".png");
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", page);
        AttachmentsPanel pnl = attachments(92331);
        // The scan feature is run directly with the panel as its target, on the event thread
        // without waiting, since it goes on to open a file chooser.
        SwingUtilities.invokeLater(() -> new AddScanAttachment().action(new FeatureAction(null, pnl, null, null)));
        // the scanner's stand-in asks for the page
        JFileChooser fc = showing(JFileChooser.class, x -> true);
        SwingUtilities.invokeAndWait(() -> {
            fc.setSelectedFile(page);
            // approveSelection accepts the chosen file as if the user had pressed the chooser's
            // approve button.
            fc.approveSelection();
        });
        // The edit dialog is matched by its class's simple name rather than by a type.
        JDialog edit = showing(JDialog.class, d -> d.getClass().getSimpleName().equals("EditAttachmentDialog"));
        AbstractButton ok = find(edit, AbstractButton.class, b -> "OK".equals(b.getText()));
        SwingUtilities.invokeLater(ok::doClick);
        // Polls up to 100 times at 100 ms, about ten seconds, for the stored name to match; the
        // assertion below still fails if it never does.
        for (int n = 0; n < 100 && !page.getName().equals(sql("SELECT FILENAME FROM CHSC_CONTACT_ATTACHMENTS WHERE CONTACTID = 92331")); n++)
            Thread.sleep(100);
        // the panel's background saves are done before the editor closes (the queue is shared: a task
        // of another test's may still be retrying, so the wait is bounded)
        for (int n = 0; n < 100 && ingen.oasis.interapp.background.Queue.getInstance(context).getTotalTaskCount() > 0; n++)
            Thread.sleep(100);
        // Editors are closed before the assertion, so a failed check does not leave one open.
        closeEditors();
        assertEquals(page.getName(), sql("SELECT FILENAME FROM CHSC_CONTACT_ATTACHMENTS WHERE CONTACTID = 92331"));
        page.delete();
    }

    @Test
    @Timeout(60)
    void changeCategoryAndColorSetThemOnTheAttachment() throws Exception {
        Message.setBatch(false);
        // Contact 92332 is used because it holds the attachment seeded in boot, which select needs
        // a row for.
        AttachmentsPanel pnl = attachments(92332);
        // Each pair is a command's tooltip and the popup item to pick, so the same steps run for
        // the category and then the color; the items are the names saved in boot.
        for (String[] choice : new String[][] {{"Change Category", "Photos"}, {"Change Color", "Teal"}}) {
            // Selected again on each pass in case the first change reloaded the panel's table.
            select(pnl);
            AbstractButton cmd = find(pnl, AbstractButton.class, b -> choice[0].equals(b.getToolTipText()));
            SwingUtilities.invokeAndWait(() -> {
                // A synthetic single left click at 5,5 is sent straight to the button's mouse
                // listeners, because doClick goes through the button model and never reaches mouse
                // listeners.
                java.awt.event.MouseEvent e = new java.awt.event.MouseEvent(cmd, java.awt.event.MouseEvent.MOUSE_CLICKED,
                        System.currentTimeMillis(), 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1);
                for (java.awt.event.MouseListener l : cmd.getMouseListeners())
                    l.mouseClicked(e);
            });
            AbstractButton mi = showing(AbstractButton.class, b -> choice[1].equals(b.getText()) && SwingUtilities.getAncestorOfClass(JPopupMenu.class, b) != null);
            SwingUtilities.invokeLater(mi::doClick);
            // The confirmation is found by its title and answered Yes; invokeAndWait returns once
            // that click has been handled.
            JDialog question = showing(JDialog.class, d -> "Modify Attachments".equals(d.getTitle()));
            AbstractButton yes = find(question, AbstractButton.class, b -> "Yes".equals(b.getText()));
            SwingUtilities.invokeAndWait(yes::doClick);
        }
        // the changes are saved with the contact
        ContactEditor ed = showing(ContactEditor.class, x -> x.getFrameID().endsWith(":92332"));
        // OK on the editor saves the contact with its attachments; the attachment is then read
        // back fresh from the factory.
        SwingUtilities.invokeAndWait(ed.cmdOk::doClick);
        CHSC_CONTACTS cnts = CHSC_CONTACTS_Factory.getInstance().getContact(context, context.getDBID(), 92332);
        // The first attachment of 92332, the one seeded in boot.
        AttachmentAttributes aa = new AttachmentAttributes(cnts.getAttachments(context).get(0));
        // Compared by ID with the category and color saved in boot, so those saves must have given
        // them their IDs.
        assertEquals(category.getCategoryID(), aa.getCategoryID());
        assertEquals(color.getColorID(), aa.getColorID());
    }

    /** A rule removed in the settings is gone for the other sessions too. */
    @Test
    @Timeout(60)
    void removedRuleIsGoneForOtherSessions() throws Exception {
        Message.setBatch(true);
        // Stored and committed first so the rules model built below loads it.
        CHSC_ATTACHMENT_RULE rule = new CHSC_ATTACHMENT_RULE(context);
        rule.setDescription("Scans to Photos");
        rule.setSource("AttachFile");
        rule.save(context.getAnyConnection());
        context.commit();
        AttachmentsConfiguration_rules rules = new AttachmentsConfiguration_rules(frm, context);
        // Removes only the first row with that description; if none matches nothing is removed and
        // the count below stays 1.
        for (int n = 0; n < rules.getRowCount(); n++)
            if ("Scans to Photos".equals(rules.getValueAt(n, AttachmentsConfiguration_rules.COL_DESCRIPTION))) {
                rules.removeRow(n);
                break;
            }
        // Zero rows left with the rule's ID means the removal reached the table, not just the
        // model.
        assertEquals(0, ((Number) PaymentsContext.read("SELECT COUNT(*) FROM CHSC_ATTACHMENT_RULE WHERE RULEID = ?", rule.getRuleID())).intValue());
    }

    /** A description rule saved with the old default pattern names a new attachment after its file. */
    @Test
    @Timeout(60)
    void storedOriginalDescriptionRuleGivesTheFileName() throws Exception {
        // The rule applies to the AttachFile source, the same source passed to createAttachment
        // below.
        CHSC_ATTACHMENT_RULE rule = new CHSC_ATTACHMENT_RULE(context);
        rule.setDescription("Old default");
        rule.setSource("AttachFile");
        rule.setRuleXML("<RuleSet><Action name=\"ChangeDescription\"><Configuration><Pattern>%original%</Pattern></Configuration></Action></RuleSet>");
        rule.save(context.getAnyConnection());
        // The finally deletes the rule and commits even when the assertion fails, so later
        // attachments are not affected by it.
        try {
            CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, context.getDBID(), 92332);
            // No component and no data bytes are given, only the file name site.txt, which the
            // description must equal.
            IAttachment att = Saver.getInstance().createAttachment(null, context, cnt, "AttachFile", "Photo", "site.txt", (byte[]) null);
            assertEquals("site.txt", att.getDescription());
        } finally {
            rule.delete(context.getAnyConnection());
            context.commit();
        }
    }

    /** A shortcut to an attachment keeps the attachment's customer. */
    @Test
    @Timeout(60)
    void shortcutKeepsTheAttachmentsCustomer() throws Exception {
        Message.setBatch(true);
        Connection conn = context.getAnyConnection();
        // A fresh contact 92333, so the shortcut query below sees only rows made here.
        insert(conn, "INSERT INTO CHSC_CONTACTS (DBID, CONTACTID, FIRSTNAME, LASTNAME) VALUES (?, 92333, 'Short', 'Cut')");
        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, context.getDBID(), 92333);
        IAttachment att = cnt.newAttachment(context);
        att.setDescription("Plan");
        att.setFileName("plan.txt");
        // The distributor ID is the customer the shortcut row must carry over.
        att.setDistributorID("CUST-1");
        att.setManufacturerID("MFG-1");
        ((DBObject) att).save(conn);
        boolean[] b = new boolean[1];
        // Built and saved on the event thread; checked exceptions are rethrown unchecked so
        // invokeAndWait reports them as a test failure.
        SwingUtilities.invokeAndWait(() -> {
            try {
                O4ShortCuts dlg = new O4ShortCuts(frm);
                dlg.setValues(context, cnt, att, null);
                b[0] = dlg.save();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        assertTrue(b[0]);
        // The shortcut row is picked out by a FILENAME starting with [OLNK]; PostgreSQL LIKE
        // treats brackets as plain characters, so this is a prefix match.
        assertEquals("CUST-1", sql("SELECT DISTRIBUTORID FROM CHSC_CONTACT_ATTACHMENTS WHERE CONTACTID = 92333 AND FILENAME LIKE '[OLNK]%'"));
    }

    /** An attachment save that keeps failing does not hold the worker; it stays queued and runs again with the next task. */
    @Test
    @Timeout(60)
    void failingBackgroundSaveLetsTheWorkerEnd() throws Exception {
        // Counts how often the failing task has been run.
        AtomicInteger nRuns = new AtomicInteger();
        // submitted without a context, so every run throws
        SaverAttachmentData failing = new SaverAttachmentData() {
            @Override
            public void run(UserContext c, IMonitor mon, Object obj) throws Exception {
                nRuns.incrementAndGet();
                super.run(c, mon, obj);
            }
        };
        Initiator ini = new Initiator(context, null);
        ini.submit(failing, Queue.PRIORITY_ATTACHMENT, null, -1);
        // Waits for the first run, then one more second, to show the failing task is not retried
        // on its own.
        while (nRuns.get() == 0)
            Thread.sleep(10);
        Thread.sleep(1000);
        assertEquals(1, nRuns.get());
        AtomicInteger nNext = new AtomicInteger();
        // A second task that only counts its runs; after it has run, the failing task must have
        // run again.
        ini.submit(new ITask() {
            @Override
            public String getTaskName() {
                return "Next";
            }

            @Override
            public void run(UserContext c, IMonitor mon, Object obj) {
                nNext.incrementAndGet();
            }
        }, Queue.PRIORITY_ATTACHMENT, null, -1);
        while (nNext.get() == 0)
            Thread.sleep(10);
        Thread.sleep(1000);
        // The failing task must have run more than once by now, and its count must not move over a
        // further second, so it is not retried in a loop.
        int n = nRuns.get();
        assertTrue(n > 1);
        Thread.sleep(1000);
        assertEquals(n, nRuns.get());
    }

    /** An attachment whose insert the database refuses is reported by save, and the panel's changes stay unsaved. */
    @Test
    @Timeout(60)
    void refusedAttachmentSaveIsReportedAndStaysUnsaved() throws Exception {
        Connection conn = context.getAnyConnection();
        // Contact 6000 gets one saved, committed attachment whose ID the second attachment below
        // reuses.
        insert(conn, "INSERT INTO CHSC_CONTACTS (DBID, CONTACTID, FIRSTNAME, LASTNAME) VALUES (?, 6000, 'Dup', 'Key')");
        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, context.getDBID(), 6000);
        IAttachment first = cnt.newAttachment(context);
        first.setDescription("First");
        ((DBObject) first).save(conn);
        conn.commit();
        // a second attachment under the same key, which the database refuses
        CHSC_CONTACT_ATTACHMENTS second = (CHSC_CONTACT_ATTACHMENTS) cnt.newAttachment(context);
        second.setAttachmentID(first.getAttachmentID());
        second.setDescription("Second");
        // A model with no panel, given the context and the contact as its factory, holding only
        // the duplicate.
        AttachmentsPanel_model model = new AttachmentsPanel_model();
        model.setContext(context);
        model.setFactory(cnt);
        model.addAttachment(second);
        try {
            // save must throw SQLException and leave the model dirty; the rollback in finally
            // clears the failed transaction.
            assertThrows(java.sql.SQLException.class, model::save);
            assertTrue(model.isDirty());
        } finally {
            context.rollback();
        }
    }

    /** Another session's statement, committed at once. */
    static void other(String strSQL) throws Exception {
        // Its own JDBC connection outside the pool, on the database named by TestDatabase.USER;
        // JDBC connections start in autocommit, so each statement is committed as it runs.
        try (Connection conn = java.sql.DriverManager.getConnection("jdbc:postgresql://localhost:5432/" + TestDatabase.USER, TestDatabase.USER, TestDatabase.USER);
             java.sql.Statement st = conn.createStatement()) {
            st.execute(strSQL);
        }
    }

    /** The settings dialog with its Categories table, showing. */
    static AttachmentsConfiguration settings() throws Exception {
        // Built and filled on the event thread and waited for, then shown with invokeLater so the
        // test thread is not held while it shows.
        AttachmentsConfiguration[] a = new AttachmentsConfiguration[1];
        SwingUtilities.invokeAndWait(() -> {
            a[0] = new AttachmentsConfiguration(frm);
            a[0].setValues(context);
        });
        SwingUtilities.invokeLater(() -> a[0].setVisible(true));
        // Waits through TestSession.window for this very instance, with the message to report when
        // none turns up.
        return TestSession.window(AttachmentsConfiguration.class, d -> d == a[0], 100, () -> "no settings dialog");
    }

    /** Adds a category row in the dialog's Categories table and names it strName. */
    static void addCategory(AttachmentsConfiguration dlg, String strName) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The Categories table is the IntegratedTable whose first column is Category Name;
            // every row with a null or empty name gets strName, so an earlier blank row would be
            // named too.
            dlg.addCategoryRow();
            javax.swing.table.TableModel m = find(dlg, ixraren.sql.IntegratedTable.class, t -> t.getModel().getColumnName(0).equals("Category Name")).getModel();
            for (int n = 0; n < m.getRowCount(); n++)
                if (m.getValueAt(n, 0) == null || "".equals(m.getValueAt(n, 0)))
                    m.setValueAt(strName, n, 0);
        });
    }

    /** OK on a category the database refuses shows the error and keeps the dialog open with the change. */
    @Test
    @Timeout(60)
    void refusedCategorySaveKeepsTheSettingsOpen() throws Exception {
        Message.setBatch(true);
        // the next category number is already taken by a row another session stored
        other("UPDATE CHSC_SQL_SEQUENCE SET SEQVALUE = 6000 WHERE SEQNAME = 'CHSC_ATTACHMENT_CATEGORY'");
        other("INSERT INTO CHSC_ATTACHMENT_CATEGORY (CATEGORYID, CATEGORYNAME) VALUES (6001, 'Imported6001')");
        AttachmentsConfiguration dlg = settings();
        addCategory(dlg, "Plans6001");
        boolean[] b = new boolean[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                // OK is clicked and whether the dialog still shows is read in the same
                // event-thread task, before the dialog is disposed.
                find(dlg, AbstractButton.class, x -> "OK".equals(x.getText())).doClick();
                b[0] = dlg.isShowing();
                dlg.dispose();
            });
        } finally {
            // Clears what the failed save left in the context's transaction before the other
            // session deletes its row.
            context.rollback();
            other("DELETE FROM CHSC_ATTACHMENT_CATEGORY WHERE CATEGORYID = 6001");
        }
        // Asserted only after cleanup, so the rows are removed whether or not the dialog stayed
        // open.
        assertTrue(b[0]);
    }

    /** A category added in the settings and stored with OK is there for the other sessions. */
    @Test
    @Timeout(60)
    void categoryStoredWithOKIsThereForOtherSessions() throws Exception {
        Message.setBatch(true);
        AttachmentsConfiguration dlg = settings();
        addCategory(dlg, "Plans6002");
        SwingUtilities.invokeAndWait(() -> {
            find(dlg, AbstractButton.class, x -> "OK".equals(x.getText())).doClick();
            dlg.dispose();
        });
        // Exactly one stored row with that name is expected, read through PaymentsContext rather
        // than the dialog.
        assertEquals(1, ((Number) PaymentsContext.read("SELECT COUNT(*) FROM CHSC_ATTACHMENT_CATEGORY WHERE CATEGORYNAME = ?", "Plans6002")).intValue());
    }

    /** An attachment updated by another user than its creator names the updater as such. */
    @Test
    @Timeout(60)
    void updateUserNameIsTheUpdater() throws Exception {
        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, context.getDBID(), 92332);
        IAttachment att = cnt.newAttachment(context);
        ((CHSC_CONTACT_ATTACHMENTS) att).setCreateUserID("MAKER");
        ((CHSC_CONTACT_ATTACHMENTS) att).setUpdateUserID("CHANGER");
        // The user IDs are set directly on the unsaved attachment, and the names resolved through
        // the context are expected back as given.
        AttachmentAttributes aa = new AttachmentAttributes(att);
        assertEquals("MAKER", aa.getCreateUserName(context));
        assertEquals("CHANGER", aa.getUpdateUserName(context));
    }

    /** Taking an attachment out of the gallery, or marking it a geotag, reaches its tag key. */
    @Test
    @Timeout(60)
    void galleryAndGeotagFlagsReachTheTagKey() throws Exception {
        CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, context.getDBID(), 92332);
        IAttachment att = cnt.newAttachment(context);
        AttachmentAttributes aa = new AttachmentAttributes(att);
        // Gallery is set and then cleared before geotag is set, and fresh wrappers read the flags
        // back, so both the clear and the set must stick on the attachment itself.
        aa.setGallery(true);
        aa.setGallery(false);
        aa.setGeotag(true);
        assertFalse(new AttachmentAttributes(att).isGallery());
        assertTrue(new AttachmentAttributes(att).isGeotag());
    }
}
