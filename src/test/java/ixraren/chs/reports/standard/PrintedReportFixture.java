/*
 * Gives each report test a booted session on the test database, a fresh folder for its PDFs, a way
 * to insert rows and commit them, and a way to read a printed PDF back as text. login runs before
 * every test and logout after it. login sets up the RPTTEST workgroup on a short-lived context,
 * then opens the session context the subclasses use, makes it the login, boots and fills the
 * caches. logout undoes the login and closes that context.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.SystemIntalizer;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Path;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * A user logged in and booted for each report test, with rows made by SQL and the printed PDF
 * read back as text.
 */
public abstract class PrintedReportFixture {

    /**
     * JUnit makes a new directory for every test and removes it afterwards, so fixed file names
     * such as shortage.pdf never meet the output of another test.
     */
    @TempDir
    protected Path dir;

    /**
     * Opened in login and closed in logout; it stays null when the headless assumption stops login
     * first, which is why logout checks it.
     */
    protected OASISUserContext context;

    /**
     * Exists only so clear can write the static context that UserLogin keeps: inside this static
     * class the name resolves to that inherited field, never to the fixture's instance field of
     * the same name.
     */
    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @BeforeEach
    protected void login() throws Exception {
        // A failed assumption ends the test as skipped, not failed, before any context is opened.
        assumeFalse(GraphicsEnvironment.isHeadless(), "printing shows its progress window");
        // The workgroup is set up through its own context, which try-with-resources closes before
        // the session context is opened.
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(c, "RPTTEST", null);
        }
        context = new OASISUserContext(TestDatabase.get());
        // The context becomes the login before boot runs, and the caches are prepared last, on a
        // connection of that same context.
        UserLogin.setContext(context);
        BootSequence.boot(context);
        SystemIntalizer.prepareCaches(context.getAnyConnection());
    }

    @AfterEach
    protected void logout() throws Exception {
        // The static login is cleared before the context closes, so it never refers to a closed
        // context once a test ends.
        Login.clear();
        if (context != null)
            context.close();
    }

    protected String read(File pdf) throws Exception {
        return TestSession.pdfText(pdf);
    }

    /**
     * Runs the statements in the given order on one Statement and commits once at the end; commit
     * is reached only when every statement succeeds, and with no statements it just commits.
     */
    protected void sql(String... statements) throws Exception {
        try (Statement st = context.getAnyConnection().createStatement()) {
            for (String s : statements)
                st.executeUpdate(s);
        }
        context.commit();
    }
}
