/*
 * Boots the application once for the class against the test database and opens the screens started
 * by the features of Home's Contacts menu, checking their titles. It also prints a calendar month
 * to PDF and looks for a reminder it inserted. boot prepares a territory, a context whose getUser
 * returns a fixed user, a login pool, preferences kept in the database, and a visible Frame. close
 * restores Message's batch mode and hides the frame. run starts a feature on the event thread,
 * window polls for the screen it opens, and openAndClose disposes that screen on the event thread
 * and returns its title.
 */
package ixraren.chs.calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;

import ixraren.chs.DBLogin;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.MultipleContactEntry;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.ConfigurationDialog;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The screens opened by the features of Home's Contacts menu, as Boot.xml registers them. */
class HomeContactsMenuTest {
    /**
     * Shared by all tests and set once in boot.
     */
    static OASISUserContext context;
    static ixraren.chs.Frame frm;
    static boolean bBatch;

    @BeforeAll
    static void boot() throws Exception {
        // If boot stops here, frm stays null, which close checks for.
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        CHSC_TERRITORY trty = new CHSC_TERRITORY(setup);
        trty.setTerritoryID("CAL-WG");
        trty.setLocationID("CAL-L");
        // The territory is saved and committed through the setup context before the main context
        // is made.
        trty.save(setup.getAnyConnection());
        setup.commit();
        // the batch identity, with a user as the screens expect of a logged-in session
        CHSC_USERS user = new CHSC_USERS(setup);
        user.setUserID("OASIS");
        // The subclass makes getUser return a user with ID "OASIS", so screens that expect a
        // logged-in user get one without a real login.
        context = new OASISUserContext(TestDatabase.get()) {
            @Override
            public CHSC_USERS getUser() {
                return user;
            }
        };
        UserLogin.setContext(context);
        DBLogin.setGUI();
        DBLogin.initPool("PostgreSQL", "localhost", "5432", TestDatabase.USER, TestDatabase.USER);
        // From here on, preferences are read from and written to the database for this context.
        Preferences.setIO(new PreferencesIO(context));
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        // A reminder for the context's user, due from now. printCalendarPrintsTheMonthsReminders
        // expects its description in the printed month.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_REMINDER (DBID, REMINDERID, FORUSERID, DESCRIPTION, REMINDAFTER)"
                + " VALUES (?, 92321, ?, 'Call Cora back', CURRENT_TIMESTAMP)")) {
            ps.setString(1, context.getDBID());
            ps.setString(2, context.getUserID());
            ps.executeUpdate();
        }
        conn.commit();
        bBatch = Message.isBatch();
        // Batch mode stays on for the whole class and is restored in close.
        Message.setBatch(true);
        frm = new ixraren.chs.Frame();
        frm.setTitle("HomeContactsMenuTest");
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
    }

    @AfterAll
    static void close() {
        Message.setBatch(bBatch);
        if (frm != null)
            frm.setVisible(false);
    }

    /** Runs the feature as Home's menu item does; modal screens keep the event thread. */
    static void run(String strFeature) {
        // invokeLater rather than invokeAndWait, because a modal screen holds the event thread
        // until it closes and the test thread must stay free to find and close it.
        SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeature(strFeature)
                .getImplementation(null).action(new FeatureAction(null, frm, null, null)));
    }

    static <T extends Window> T window(Class<T> cls) throws Exception {
        while (true) {
            // Polls every 100 ms with no limit of its own. Each test's @Timeout bounds the wait.
            T w = Arrays.stream(Window.getWindows()).filter(x -> cls.isInstance(x) && x.isShowing()).map(cls::cast).findFirst().orElse(null);
            if (w != null)
                return w;
            Thread.sleep(100);
        }
    }

    static String openAndClose(String strFeature, Class<? extends Window> cls) throws Exception {
        run(strFeature);
        Window w = window(cls);
        String[] str = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            // Only dialogs have a title to check; other windows give "".
            str[0] = w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : "";
            w.dispose();
        });
        return str[0];
    }

    @Test
    @Timeout(60)
    void contactsMenuOpensItsScreens() throws Exception {
        assertEquals("Configure contact data", openAndClose("ixraren.chs.contacts.feature.ContactSettings", ConfigurationDialog.class));
        openAndClose("ixraren.chs.contacts.feature.MultipleContacts", MultipleContactEntry.class);
        openAndClose("ixraren.chs.calendar.feature.CalendarResources", ResourceList.class);
        assertEquals("Configure calendar", openAndClose("ixraren.chs.calendar.feature.CalendarSettings", ConfigurationDialog.class));
    }

    @Test
    @Timeout(60)
    void printCalendarPrintsTheMonthsReminders() throws Exception {
        run("ixraren.chs.calendar.feature.PrintMonth");
        PrintCalendar dlg = window(PrintCalendar.class);
        File file = File.createTempFile("calendar", ".pdf");
        SwingUtilities.invokeAndWait(() -> {
            try {
                // Prints to the temporary file as a PDF, which is loaded below.
                dlg.print("file:pdf:" + file.getPath());
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            } finally {
                dlg.dispose();
            }
        });
        try (PDDocument doc = Loader.loadPDF(file)) {
            String str = new PDFTextStripper().getText(doc);
            // The text PDFBox extracts must contain the inserted reminder's description.
            assertTrue(str.contains("Call Cora back"), str);
        }
        file.delete();
    }
}
