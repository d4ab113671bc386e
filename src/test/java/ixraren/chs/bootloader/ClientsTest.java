/*
 * Runs the command-line entry point ixraren.chs.bootloader.OASIS as a child Java process for each
 * case. Each case checks the exit code, the merged output and the rows left in the test database.
 * run builds the command from the current JVM and class path, points user.home and the working
 * directory at a per-test temporary directory, closes the child's input at once, and reads all its
 * output before waiting. db supplies the database switches most clients take, concat joins them to
 * a client's own arguments, and count queries the database afterwards. install lays out the home
 * directory the batch service uses to start its jobs.
 */
package ixraren.chs.bootloader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ixraren.chs.dba.TestDatabase;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command-line clients that ixraren.chs.bootloader.OASIS picks from its first argument, each
 * run as its own process (they end with System.exit) on the test's class path, against the test
 * database, with a home and working directory of the test's.
 */
class ClientsTest {
    /**
     * Created fresh for each test method. It is both user.home and the working directory of the
     * child, so files the child reads from or writes to its home are here.
     */
    @TempDir Path home;

    /**
     * The child's exit code, and its standard output and error merged into one string.
     */
    record Result(int code, String out) {}

    /** The database switches the CLI jobs read (CLI.testAndSet, Database(CLI)). */
    static List<String> db() {
        // Alternating name and value pairs, appended after a client's own arguments. User and
        // password are both TestDatabase.USER.
        return List.of("DBKind", "PostgreSQL", "DBServer", "localhost", "DBPort", "5432",
                       "DBUser", TestDatabase.USER, "DBPassword", TestDatabase.USER);
    }

    Result run(List<String> args) throws Exception {
        // Called so the test database is set up before the child connects to it.
        TestDatabase.get();
        // Headless, so no window opens in the child. The same class path makes it run the code
        // under test.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Djava.awt.headless=true", "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
            "ixraren.chs.bootloader.OASIS"));
        cmd.addAll(args);
        // With errors merged into one stream, reading that stream to its end cannot stall on a
        // second, unread pipe.
        Process p = new ProcessBuilder(cmd).directory(home.toFile()).redirectErrorStream(true).start();
        // Closing the child's input gives it end of input at once, which the monitored batch
        // service below stops on.
        p.getOutputStream().close();
        // readAllBytes returns when the child closes its output, normally on exit. The timed wait
        // then confirms the exit, using the output as the failure message.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(120, TimeUnit.SECONDS), out);
        return new Result(p.exitValue(), out);
    }

    /**
     * Binds the string parameters in order, reads the first column of the first row, and closes
     * its own connection. The query is expected to return a row.
     */
    static int count(String sql, String... params) throws Exception {
        Connection conn = TestDatabase.get().connect();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++)
                ps.setString(i + 1, params[i]);
            try (ResultSet res = ps.executeQuery()) {
                res.next();
                return res.getInt(1);
            }
        } finally {
            conn.close();
        }
    }

    /**
     * Builds a new list, a followed by b, and leaves both inputs unchanged.
     */
    static List<String> concat(List<String> a, List<String> b) {
        List<String> l = new ArrayList<>(a);
        l.addAll(b);
        return l;
    }

    /**
     * The installation in the home (~/lib/OASIS: version.txt, jre/bin/java) whose Java starts the
     * batch jobs, and a jar in the boot directory (~/.oasis/lib) that names the test's class path.
     */
    void install() throws Exception {
        Path jars = Files.createDirectories(home.resolve("lib/OASIS/OASIS"));
        Files.writeString(jars.resolve("version.txt"), "V2.7\nW1172B3\n");
        // The link makes the installation's java the JVM running the tests, so it needs a file
        // system that allows symbolic links.
        Files.createSymbolicLink(Files.createDirectories(home.resolve("lib/OASIS/jre/bin")).resolve("java"),
                                 Path.of(System.getProperty("java.home"), "bin", "java"));
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // A manifest's Class-Path holds space-separated URLs, so each class path element is turned
        // into a file URI. The jar then hands the whole test class path to whatever loads it.
        mf.getMainAttributes().put(Attributes.Name.CLASS_PATH, Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
            .map(s -> Path.of(s).toUri().toString()).collect(Collectors.joining(" ")));
        // The jar has no entries; closing it writes the manifest.
        new JarOutputStream(Files.newOutputStream(Files.createDirectories(home.resolve(".oasis/lib")).resolve("classpath.jar")), mf).close();
    }

    @Test
    void batchServiceMakesOnePassThatWaitsForTheJobItStartedThenStopsWhenItsInputEnds() throws Exception {
        // last run long ago, so this job is the one due first
        install();
        Connection conn = TestDatabase.get().connect();
        try (Statement st = conn.createStatement()) {
            // Cycle 1 is already recorded as ended, so the run the service starts is cycle 2, as
            // checked below.
            st.executeUpdate("INSERT INTO BATCH_JOB (JOBNAME, CYCLENUMBER, TIMEPATTERN, CLASSNAME, APPLICATIONPARMS, CURRENTSTATE, KEEPCYCLES) "
                + "VALUES ('CLIENTS_ONCE', 1, 'DELAY=1440', 'ingen.oasis.batch.service.TestJob', 'one pass', 'End', 5)");
            st.executeUpdate("INSERT INTO BATCH_CYCLE (JOBNAME, CYCLENUMBER, CURRENTSTATE, SUMMARY, STARTTIME, UPDATETIME) "
                + "VALUES ('CLIENTS_ONCE', 1, 'End', 'End', '2001-01-01', '2001-01-01')");
            conn.commit();
        } finally {
            conn.close();
        }

        // With these switches the service makes a single pass and exits with 0, as the assertions
        // below expect.
        Result once = run(concat(List.of("CLI=O4BATCH", "-unmonitored", "-once"), db()));
        assertEquals(0, once.code(), once.out());
        assertTrue(once.out().contains("OASIS Batch Service"), once.out());
        assertTrue(once.out().contains("No jobs running"), once.out());
        // The service registers one BATCH_SERVICE row for this host's address.
        assertEquals(1, count("SELECT COUNT(*) FROM BATCH_SERVICE WHERE IPADDRESS = ?",
                              InetAddress.getLocalHost().getHostAddress()));
        // the pass waits for the job it started, which ends after its launcher has run it
        assertTrue(once.out().contains("Process ended for CLIENTS_ONCE (2)"), once.out());
        assertTrue(once.out().contains("Process ended for job CLIENTS_ONCE"), once.out());
        // The job's output, kept in the cycle's STDOUT, must show its arguments and then its end
        // message, in that order, to match the LIKE pattern.
        assertEquals(1, count("SELECT COUNT(*) FROM BATCH_CYCLE WHERE JOBNAME = ? AND CYCLENUMBER = 2 AND CURRENTSTATE = 'End' AND STDOUT LIKE ?",
                "CLIENTS_ONCE", "%ARGS: one pass%Ending test code%"));

        // monitored (the default): the service stops when standard input ends
        Result monitored = run(concat(List.of("CLI=O4BATCH"), db()));
        assertEquals(0, monitored.code(), monitored.out());
        // Run with no switch, the service is halted by its input check because run has already
        // closed the child's input, and it still exits with 0.
        assertTrue(monitored.out().contains("*** SYSTEM HALT CALLED BY ExitOnNoInput"), monitored.out());
    }

    @Test
    void xmlImportLoadsEachFileAndRejectsTablesItDoesNotCopy() throws Exception {
        Path xml = home.resolve("workgroup.xml"), gz = home.resolve("workgroup.oasisz");
        // The plain file holds a territory row and a licence row in one transaction. The second
        // file is gzip-compressed and holds another territory; both are given as FILE arguments.
        Files.writeString(xml, "<?xml version=\"1.0\"?><OASIS><TRANSACTION>"
            + "<CHSC_TERRITORY><TERRITORYID>ZPLAIN</TERRITORYID><LOCATIONID>ZPLAIN</LOCATIONID><DESCRIPTION>Plain file</DESCRIPTION></CHSC_TERRITORY>"
            + "<CHSC_SOFTWARE_LICENSES><LICENSENUMBER TYPE=\"NUMERIC\">7</LICENSENUMBER><TAGNAME>USERS</TAGNAME></CHSC_SOFTWARE_LICENSES>"
            + "</TRANSACTION></OASIS>");
        try (OutputStream os = new GZIPOutputStream(Files.newOutputStream(gz))) {
            os.write(("<?xml version=\"1.0\"?><OASIS><TRANSACTION><CHSC_TERRITORY><TERRITORYID>ZGZIP</TERRITORYID>"
                + "<ACTIVE>Y</ACTIVE></CHSC_TERRITORY></TRANSACTION></OASIS>").getBytes());
        }

        Result r = run(concat(List.of("CLI=OASISZ", "FILE=" + xml, "FILE=" + gz), db()));

        assertEquals(0, r.code(), r.out());
        assertTrue(r.out().contains("Loaded: Workgroup ZPLAIN"), r.out());
        assertTrue(r.out().contains("Loaded: Workgroup ZGZIP"), r.out());
        assertTrue(r.out().contains("Rejecting transaction for table: CHSC_SOFTWARE_LICENSES"), r.out());
        // This message must not appear, since both files loaded territories.
        assertFalse(r.out().contains("No work done"), r.out());
        assertEquals(1, count("SELECT COUNT(*) FROM CHSC_TERRITORY WHERE TERRITORYID = ? AND DESCRIPTION = ?", "ZPLAIN", "Plain file"));
        assertEquals(1, count("SELECT COUNT(*) FROM CHSC_TERRITORY WHERE TERRITORYID = ? AND ACTIVE = ?", "ZGZIP", "Y"));
        // The licence row must be absent even though it shared a transaction with a territory that
        // loaded.
        assertEquals(0, count("SELECT COUNT(*) FROM CHSC_SOFTWARE_LICENSES WHERE LICENSENUMBER = 7"));
    }

    @Test
    void licenceFileWithoutAValidKeyIsReportedInvalidAndNothingIsStored() throws Exception {
        // LOAD_LICENSE takes exactly two arguments: the database comes from the preferences file
        Files.createDirectories(home.resolve(".oasis"));
        // LOAD_LICENSE reads its database settings from the preferences file in home's .oasis
        // directory, with quoted values.
        Files.writeString(home.resolve(".oasis").resolve("preferences"), "DBKind=\"PostgreSQL\"\nDBServer=\"localhost\"\n"
            + "DBPort=\"5432\"\nDBUser=\"" + TestDatabase.USER + "\"\nDBPassword=\"" + TestDatabase.USER + "\"\n");
        Path lic = home.resolve("license.txt");
        // A single entry ended by GO. Its key is not valid for this database, so the file is
        // refused with exit code 99 and no licence rows are written.
        Files.writeString(lic, "-- an entry whose key was not issued for this database\nLICENSEDTO=Test Agency\n"
            + "LICENSENUMBER=9\nTAGNAME=USERS\nTAGVALUE=5\nTAGKEY=0\nTAGSTART=2026-01-01\nTAGEND=NONE\nGO\n");

        Result r = run(List.of("LOAD_LICENSE", lic.toString()));
        assertEquals(99, r.code(), r.out());
        assertTrue(r.out().contains("Invalid License File"), r.out());
        assertFalse(r.out().contains("Licenses Added"), r.out());
        assertEquals(0, count("SELECT COUNT(*) FROM CHSC_SOFTWARE_LICENSES"));

        // A path that does not exist gives the same exit code, with a message naming the path.
        Result missing = run(List.of("LOAD_LICENSE", home.resolve("none.txt").toString()));
        assertEquals(99, missing.code(), missing.out());
        assertTrue(missing.out().contains("License File not found at path: " + home.resolve("none.txt")), missing.out());
    }

    @Test
    void postgreSQLSetupSavesTheDatabaseNameTheServerKeeps() throws Exception {
        // the server folds the name to lower case, and later logins go by the saved one
        Path prefs = home.resolve("preferences");
        // This preferences file is at the top of home, which is also the child's working
        // directory. Its server value names the database in upper case.
        Files.writeString(prefs, "DBServer=\"localhost/" + TestDatabase.USER.toUpperCase() + "\"\nDBUser=\"" + TestDatabase.USER
            + "\"\nDBPassword=\"" + TestDatabase.USER + "\"\n");
        Result r = run(List.of("PostgreSQL"));
        assertTrue(r.out().contains("PostgreSQL database ready"), r.out());
        // After setup, the saved DBServer names the database in lower case. For a user X,
        // "localhost/" plus X upper-cased is rewritten as "localhost/" plus X lower-cased.
        assertTrue(Files.readString(prefs).contains("DBServer=\"localhost/" + TestDatabase.USER.toLowerCase() + "\""), Files.readString(prefs));
    }

    @Test
    void unknownClientPrintsTheUsageAndAnUnknownJobHandleEndsWithEight() throws Exception {
        // An unknown first argument prints the usage text, and the child still exits with 0.
        Result r = run(List.of("NOSUCHCLIENT", "x"));
        assertEquals(0, r.code(), r.out());
        assertTrue(r.out().contains("OASIS: Bad command line:"), r.out());
        assertTrue(r.out().contains("LOAD_LICENSE = install license file at path in next argument"), r.out());
        // The usage text repeats the arguments it was given, each followed by a space.
        assertTrue(r.out().contains("NOSUCHCLIENT x "), r.out());

        // A handle given through CLI= that is not registered ends the child with exit code 8.
        Result job = run(concat(List.of("CLI=NOSUCHJOB"), db()));
        assertEquals(8, job.code(), job.out());
        assertTrue(job.out().contains("Handle 'NOSUCHJOB' not registered - no action"), job.out());
    }
}
