/*
 * Checks two things about the batch service's Database. First, it reads its kind, server, port,
 * user and password from command line switches and opens a working connection. Second, a job
 * started by ServiceLauncher runs to its end state without the password showing among the child
 * process's arguments. The second test builds a throwaway installation under a temporary
 * user.home, submits a one-time job, moves it to Setup, then starts the launcher on its own thread
 * and polls the child's arguments. The finally block restores user.home and deletes the temporary
 * tree, so later tests see the real home.
 */
package ingen.oasis.batch.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.data.BATCH_CYCLE;
import ingen.oasis.batch.data.BATCH_JOB;
import ingen.oasis.interapp.jobs.BatchJobSubmitter;

import ixraren.chs.dba.TestDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import norian.util.BasicTableEncryption;
import norian.util.CLI;

import org.junit.jupiter.api.Test;

/** The batch service's database settings taken from its command line switches. */
class DatabaseCLITest {

    @Test
    void batchServiceConnectsWithTheSwitchesOfItsCommandLine() throws Exception {
        // Called so the test database is ready before the switches point at it; the query below
        // shows the connection lands in a database named like the user.
        TestDatabase.get();
        // Switches go in name and value pairs, while those starting with a dash stand alone; the
        // kind switch is spelled dbkind in lower case here, and the assertion on getDBKind shows
        // it is still read.
        String[] args = { "-unmonitored", "dbkind", "PostgreSQL", "DBServer", "localhost", "DBPort", "5432",
                "DBUser", TestDatabase.USER, "DBPassword", TestDatabase.USER, "DBDebug", "N", "-once" };
        Database db = new Database(new CLI(args));
        assertEquals("PostgreSQL", db.getDBKind());
        Connection conn = db.connect();
        // current_database() is a PostgreSQL function, so a result here also confirms the kind
        // switch led to a PostgreSQL connection.
        try (Statement st = conn.createStatement(); ResultSet res = st.executeQuery("SELECT current_database()")) {
            res.next();
            assertEquals(TestDatabase.USER, res.getString(1));
        } finally {
            // Closed in finally so a failed assertion does not leave the connection open.
            conn.close();
        }
    }

    /** A job the service launches connects with the service's password, which its command line doesn't show. */
    @Test
    void launchedJobConnectsWithoutThePasswordInItsCommandLine() throws Exception {
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        // The password is given in encrypted form, from BasicTableEncryption keyed by 17 with a
        // "$$" prefix; the assertions near the end check that neither this string nor the
        // DBPassword switch reaches the child.
        String strPassword = "$$" + new BasicTableEncryption(17).encrypt(TestDatabase.USER);
        Database db = new Database(new CLI(new String[] { "DBKind", "PostgreSQL", "DBServer", "localhost", "DBPort", "5432",
                "DBUser", TestDatabase.USER, "DBPassword", strPassword, "DBDebug", "N" }));
        // an installation as ProcessCreator finds it in ~/lib/OASIS, its boot jar naming this run's class path
        File fileHome = Files.createTempDirectory("launch").toFile();
        String strUserHome = System.getProperty("user.home");
        // Lookups of the installation go under user.home, so it is pointed at the temporary
        // directory until the finally block puts it back.
        System.setProperty("user.home", fileHome.getPath());
        try {
            File fileInst = new File(fileHome, "lib/OASIS");
            new File(fileInst, "OASIS").mkdirs();
            Files.writeString(new File(fileInst, "OASIS/version.txt").toPath(), "4\nTEST\n");
            new File(fileInst, "jre/bin").mkdirs();
            // The installation's java is a link to the runtime running the tests, so the child
            // runs on the same Java.
            Files.createSymbolicLink(new File(fileInst, "jre/bin/java").toPath(), new File(System.getProperty("java.home"), "bin/java").toPath());
            new File(fileHome, ".oasis/lib").mkdirs();
            StringBuilder sbCP = new StringBuilder();
            for (String str : System.getProperty("java.class.path").split(File.pathSeparator))
                sbCP.append(new File(str).toURI()).append(' ');
            Manifest mf = new Manifest();
            mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
            // Class-Path holds the test class path as file URIs separated by spaces, so the
            // otherwise empty jar makes every test class, TestJob included, visible to the child.
            mf.getMainAttributes().put(Attributes.Name.CLASS_PATH, sbCP.toString().trim());
            new JarOutputStream(new FileOutputStream(new File(fileHome, ".oasis/lib/test.jar")), mf).close();

            Connection conn = context.getAnyConnection();
            assertTrue(BatchJobSubmitter.getInstance().submitForOnetime(context, "LAUNCH_TEST", "ingen.oasis.batch.service.TestJob", "x"));
            BATCH_JOB job = BATCH_JOB.getBatch(conn, "LAUNCH_TEST");
            BATCH_CYCLE cycle = job.newCycle(conn);
            // The state is set and committed before launching so the child, on its own connection,
            // can read the job and its cycle.
            job.setCurrentState("Setup");
            job.save(conn);
            context.commit();

            ServiceLauncher sl = new ServiceLauncher(db, job, cycle);
            // startProcess runs on a separate thread so this thread can poll sl.proc while it
            // works.
            Thread th = new Thread(sl::startProcess);
            th.start();
            List<String> alArgs = null;
            // Polls every 100 ms for at most 300 tries, about 30 seconds, until the arguments
            // include JobName; when the platform reports no arguments the list stays empty and the
            // loop keeps polling.
            for (int i = 0; i < 300 && (alArgs == null || !alArgs.contains("JobName")); i++) {
                Thread.sleep(100);
                Process proc = sl.proc;
                if (proc != null)
                    alArgs = Arrays.asList(proc.info().arguments().orElse(new String[0]));
            }
            assertNotNull(alArgs, "the job's process started");
            assertFalse(alArgs.contains(strPassword) || alArgs.contains("DBPassword"), "password in " + alArgs);
            th.join();
            assertTrue(sl.proc.waitFor(2, TimeUnit.MINUTES), "the job ended");
            // The job's captured stdout and stderr form the failure message, so a job that did not
            // reach End shows its own output.
            assertEquals("End", BATCH_JOB.getBatch(conn, "LAUNCH_TEST").getCurrentState(), sl.olStdOut.getTop() + sl.olStdErr.getTop());
            context.commit();
        } finally {
            System.setProperty("user.home", strUserHome);
            // Reverse order deletes the deepest paths first, so each directory is empty by its
            // turn; the java link is removed without touching its target.
            Files.walk(fileHome.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }
}
