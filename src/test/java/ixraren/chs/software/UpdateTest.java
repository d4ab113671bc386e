/*
 * Checks that an active release stored in the database is installed at start-up, by running the
 * program twice as a child JVM. The test builds a fake home directory holding a jars folder with a
 * version file, a jre/bin/java link to the running JVM, and a boot directory whose version file
 * matches the jars folder. It stores one gzip-compressed file as a release, makes that release the
 * only active one, then starts the program from the jars folder. The first start must write the
 * file and the release's version into the boot directory. The second start, after the file is
 * deleted, must not write it again, because the boot directory already holds that version.
 */
package ixraren.chs.software;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A release made active in the database is installed into the boot directory at the next start, when
 * the program runs from the installation layout the README sets up (~/lib/OASIS/OASIS).
 */
class UpdateTest {
    /**
     * Passed to the child as user.home, so it finds the installation and boot directories here and
     * not in the real home.
     */
    @TempDir Path home;

    @Test
    void activeReleaseIsInstalledAtTheNextStart() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the updater shows its progress (CI runs under Xvfb)");
        // the installation: jars folder with version.txt, Java in jre/bin; the boot directory
        Path jars = Files.createDirectories(home.resolve("lib/OASIS/OASIS"));
        // Both version files start with the same two lines, so the active release is the only
        // difference the start can act on.
        Files.writeString(jars.resolve("version.txt"), "V2.7\nW1172B3\n");
        Path bin = Files.createDirectories(home.resolve("lib/OASIS/jre/bin"));
        // The link points at the running JVM; on a file system without symbolic links
        // createSymbolicLink throws and the test fails here.
        Files.createSymbolicLink(bin.resolve("java"), Path.of(System.getProperty("java.home"), "bin", "java"));
        Path boot = Files.createDirectories(home.resolve(".oasis/lib"));
        Files.writeString(boot.resolve("version.txt"), "V2.7\nW1172B3\n");

        // a release of one file, published and made active as Software Versions does
        byte[] content = "installed=yes\n".getBytes(StandardCharsets.UTF_8);
        // The bytes are stored gzip-compressed, while the length saved with them is the
        // uncompressed content.length, 14 for "installed=yes\n".
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so bos.toByteArray() below holds complete
        // data.
        try (GZIPOutputStream gos = new GZIPOutputStream(bos)) {
            gos.write(content);
        }
        // behind the licence check: the user who makes a release active, as the batch path makes one
        UserLogin.setContext(new OASISUserContext(TestDatabase.get()));
        // A raw connection of its own, closed in the finally, separate from the login context set
        // just above.
        Connection conn = TestDatabase.get().connect();
        try {
            // The manifest row ties version V2.7 and build W1172UT to the file name and the
            // release key; the files row holds the compressed bytes under the same name and key.
            new INGEN_MANIFEST("V2.7", "W1172UT", "update-test.properties", "V2.7-W1172UT").save(conn);
            new INGEN_MANIFEST_FILES("update-test.properties", "V2.7-W1172UT", content.length, 0, bos.toByteArray()).save(conn);
            conn.commit();
            INGEN_MANIFEST_INDEX index = new INGEN_MANIFEST_INDEX("V2.7", "W1172UT");
            // The committed manifest rows must make the release report itself ready before it is
            // made active.
            assertTrue(index.updateReady(conn));
            // Every ActiveRelease flag is cleared first, so after the save this release is the
            // only active one.
            conn.createStatement().execute("UPDATE INGEN_MANIFEST_INDEX SET ActiveRelease = 'N'");
            index.setActiveRelease("Y");
            index.save(conn);
        } finally {
            conn.close();
        }

        // The child runs with the same java binary and class path as this JVM, user.home pointing
        // at the temporary home, no CLI, and a local PostgreSQL connection whose password is the
        // test user name.
        List<String> cmd = List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), "ixraren.chs.oasis.OASIS",
            "CLI=NONE", "ARGS", "DBKind=PostgreSQL", "DBServer=localhost", "DBPort=5432",
            "DBUser=" + TestDatabase.USER, "DBPassword=" + TestDatabase.USER);
        String out = start(cmd, jars);
        // The child's output is the failure message, so a failed check shows its log.
        assertEquals("installed=yes\n", Files.readString(boot.resolve("update-test.properties")), out);
        // The boot version file now holds the release's version and build instead of the starting
        // pair.
        assertEquals(List.of("V2.7", "W1172UT"), Files.readAllLines(boot.resolve("version.txt")), out);

        // the start after sees the active release installed and copies nothing again
        Files.delete(boot.resolve("update-test.properties"));
        out = start(cmd, jars);
        // With the versions already equal, the second start must leave the deleted file absent.
        assertFalse(Files.exists(boot.resolve("update-test.properties")), out);
    }

    static String start(List<String> cmd, Path cwd) throws Exception {
        // Standard error is merged into standard output, so one read drains both and the child
        // cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).directory(cwd.toFile()).redirectErrorStream(true).start();
        // Closing stdin gives the child end of input at once in case it reads from it.
        p.getOutputStream().close();
        // Reads until the child closes its output, normally at exit, decoding with the platform
        // charset; waitFor then allows at most 120 seconds more.
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(120, TimeUnit.SECONDS), out);
        return out;
    }
}
