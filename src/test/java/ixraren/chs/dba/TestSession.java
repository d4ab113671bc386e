/*
 * Helpers shared by the test classes. They make contexts on the test database, ensure a workgroup
 * row, and set up the login pool and session in the order the program expects. They also poll for
 * windows, search component trees by class, name, text or caption, and read text out of PDFs.
 * Every context helper goes through TestDatabase.get(), so whichever test calls first creates the
 * database. The window and find helpers only read the Swing hierarchy; callers run any change to
 * components on the event thread themselves.
 */
package ixraren.chs.dba;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.SystemIntalizer;

import ixraren.chs.DBLogin;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.LabeledField;
import ixraren.util.Preferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * What the tests that begin behind the licence check share, as OASISFrameTest began: a context
 * made as the batch path makes one, the login pool as the interactive login leaves it, the boot
 * sequence as the CLI runs it; and the windows and components a GUI test drives.
 */
public final class TestSession {

    private TestSession() {}

    /** The workgroup MAIN, made when the database has none: quotes, orders and Home take one. */
    public static void workgroup(OASISUserContext setup) throws Exception {
        workgroup(setup, "MAIN", "MAIN");
    }

    /** The workgroup strTerritoryID (at strLocationID, where not null), made when the database has none. */
    public static void workgroup(OASISUserContext setup, String strTerritoryID, String strLocationID) throws Exception {
        // Only the existence of any workgroup is checked, so the first caller's ID wins: a later
        // call with another ID creates nothing, and its strLocationID is ignored.
        if (CHSC_TERRITORY.getAnyWorkgroup(setup) == null) {
            CHSC_TERRITORY trty = new CHSC_TERRITORY(setup);
            trty.setTerritoryID(strTerritoryID);
            if (strLocationID != null)
                trty.setLocationID(strLocationID);
            trty.insert(setup.getAnyConnection());
            // Committed at once so contexts on other connections see the workgroup.
            setup.commit();
        }
    }

    /**
     * A context of the batch path on a database with a workgroup, with the user OASIS as the
     * screens expect of a logged-in session.
     */
    public static OASISUserContext newContext() throws Exception {
        // This context only makes sure of the workgroup and is then dropped; the one returned is a
        // second context.
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        workgroup(setup);
        // The user is never inserted; it lives only in memory, as the row getUser hands back.
        CHSC_USERS user = new CHSC_USERS(setup);
        user.setUserID("OASIS");
        user.setFirstName("Batch");
        user.setLastName("User");
        // An anonymous subclass on a fresh context, so screens see a logged-in user OASIS without
        // a user row in the database.
        return new OASISUserContext(TestDatabase.get()) {
            @Override
            public CHSC_USERS getUser() {
                return user;
            }
        };
    }

    /** A context of the batch path whose new rows take the database ID strDBID, which the test database lacks. */
    public static OASISUserContext newContext(String strDBID) throws Exception {
        return new OASISUserContext(TestDatabase.get()) {
            @Override
            public String getDBID() {
                return strDBID;
            }
        };
    }

    /** The login pool on the test database, as the interactive login leaves it. */
    public static void initPool() throws Exception {
        DBLogin.setGUI();
        // The pool logs in with the same name as user and password that TestDatabase gave the role
        // it created.
        DBLogin.initPool("PostgreSQL", "localhost", "5432", TestDatabase.USER, TestDatabase.USER);
    }

    /** The context becomes the session's, with its preferences, caches and the boot sequence. */
    public static void boot(OASISUserContext context) throws Exception {
        // The order matters: PreferencesIO is built on the context set here, Preferences.load
        // reads through that IO, and the caches are filled before the boot sequence runs; the
        // final commit keeps what boot wrote.
        UserLogin.setContext(context);
        Preferences.setIO(new PreferencesIO(context));
        Preferences.load();
        SystemIntalizer.prepareCaches(context.getAnyConnection());
        BootSequence.boot(context);
        context.commit();
    }

    /**
     * The first showing window of the class that test accepts, looked for every tenth of a second
     * nTries times; after that an AssertionError with the message.
     */
    public static <T extends Window> T window(Class<T> cl, Predicate<? super T> test, int nTries, Supplier<String> message)
            throws InterruptedException {
        // Windows are looked for nTries times, 100 ms apart, so the wait is about nTries tenths of
        // a second; for example, 50 tries give about 5 seconds.
        for (int n = 0; n < nTries; n++) {
            // Window.getWindows also lists hidden windows and windows that are not yet disposed,
            // so isShowing filters them out before test is asked.
            for (Window w : Window.getWindows())
                if (cl.isInstance(w) && w.isShowing() && test.test(cl.cast(w)))
                    return cl.cast(w);
            Thread.sleep(100);
        }
        // The message is built only when the search fails.
        throw new AssertionError(message.get());
    }

    /** The first component of the class that test accepts, in c or below it (depth first). */
    public static <T> T find(Container c, Class<T> cl, Predicate<? super T> test) {
        // c itself is never tested. Each child is tried before its own subtree, but a deep match
        // under an earlier child beats a shallow match under a later one.
        for (Component cmp : c.getComponents()) {
            if (cl.isInstance(cmp) && test.test(cl.cast(cmp)))
                return cl.cast(cmp);
            if (cmp instanceof Container) {
                T found = find((Container) cmp, cl, test);
                if (found != null)
                    return found;
            }
        }
        // Null when nothing matches; callers that chain a call onto the result fail with a
        // NullPointerException.
        return null;
    }

    /**
     * Any component of class cl, found in the same depth-first order.
     */
    public static <T> T find(Container c, Class<T> cl) {
        return find(c, cl, cmp -> true);
    }

    /** The first component named strName, in c or below it. */
    public static Component find(Container c, String strName) {
        // Components without a set name return null from getName; strName.equals(null) is false,
        // so they are skipped.
        return find(c, Component.class, cmp -> strName.equals(cmp.getName()));
    }

    public static AbstractButton button(Container c, String strText) {
        // The button text must match exactly, spaces included.
        return find(c, AbstractButton.class, b -> strText.equals(b.getText()));
    }

    public static LabeledField field(Container c, String strCaption) {
        // The caption must match exactly, which is why callers pass captions such as "Name:  "
        // with their trailing spaces.
        return find(c, LabeledField.class, f -> strCaption.equals(f.getCaption()));
    }

    /** The text of a printed PDF file, as the tests read what a report printed. */
    public static String pdfText(File pdf) throws Exception {
        // The document is closed by the try block once its text has been read.
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }
}
