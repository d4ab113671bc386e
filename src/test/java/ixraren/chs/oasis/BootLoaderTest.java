/*
 * Runs the boot loader as a separate Java process and checks its merged output and exit code. Each
 * test lays out a working directory and a home under a temp folder. It writes a jar whose Update
 * and OASIS classes only print their arguments, and copies the loader's compiled classes onto a
 * bare class path. The checks cover which boot directory is chosen, where jars are added from,
 * that Update runs before the application with the same arguments, and how Update's returned code
 * stops the start.
 */
package ixraren.chs.oasis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The boot loader, run as its own process in a working directory of the test's: it picks the boot
 * directory, loads the jars there and hands over by name to the updater and then the application.
 * The jar it loads holds two small classes under those names that print what they were given.
 */
class BootLoaderTest {
    /**
     * JUnit supplies a fresh folder per test; the sources, the compiled classes, the loader copy
     * and the home used by the boot calls all live under it.
     */
    @TempDir Path tmp;

    /** A jar with ixraren.chs.software.Update (answers the code in update.txt) and ixraren.chs.bootloader.OASIS. */
    private void writeHandOverJar(File dir) throws Exception {
        // Update returns the number in update.txt, read from the process's working directory, or 0
        // when that file is missing, so a test sets the update's result by writing the file.
        Path src = Files.createDirectories(tmp.resolve("src"));
        Path update = src.resolve("Update.java"), app = src.resolve("OASIS.java");
        Files.writeString(update, "package ixraren.chs.software; public class Update { public static Object main(String[] a) throws Exception {"
            + " System.out.println(\"HANDOVER Update \" + String.join(\" \", a));"
            + " java.io.File f = new java.io.File(\"update.txt\");"
            + " return f.exists() ? Integer.valueOf(java.nio.file.Files.readString(f.toPath()).trim()) : Integer.valueOf(0); } }");
        Files.writeString(app, "package ixraren.chs.bootloader; public class OASIS { public static void main(String[] a) {"
            + " System.out.println(\"HANDOVER OASIS \" + String.join(\" \", a)); } }");
        Path out = Files.createDirectories(tmp.resolve("fixture"));
        // The system compiler returns 0 on success, so a failed compile stops the test here.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.toString(), update.toString(), app.toString()));
        dir.mkdirs();
        // Only the two class files go in, under their package paths, so the loader can find them
        // by name inside app.jar.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(dir, "app.jar")))) {
            for (String name : new String[] {"ixraren/chs/software/Update.class", "ixraren/chs/bootloader/OASIS.class"}) {
                jar.putNextEntry(new JarEntry(name));
                jar.write(Files.readAllBytes(out.resolve(name)));
                jar.closeEntry();
            }
        }
    }

    /** The boot loader's own classes, those OASIS.jar holds (pom.xml). */
    private static final List<String> LOADER = List.of("ingen/Identity", "ixraren/chs/oasis/OASIS",
        "ixraren/chs/bootloader/CopyResult", "ixraren/chs/bootloader/GUI", "ixraren/chs/bootloader/Initializing",
        "ixraren/chs/bootloader/Message", "ixraren/chs/bootloader/Preferences", "ixraren/chs/bootloader/Util");

    /**
     * Runs the boot loader, alone on its class path as in OASIS.jar's first moments (its own classes
     * from the build), with the given working directory and home.
     */
    private Result boot(Path cwd, Path home, String... args) throws Exception {
        // Copies each listed class from the build output into loader, keeping its package
        // directories, so the process sees only these classes.
        Path loader = tmp.resolve("loader"), classes = Path.of("target", "classes");
        for (String name : LOADER) {
            Path rel = Path.of(name);
            String base = rel.getFileName().toString();
            Path dir = classes.resolve(rel).getParent();
            try (var compiled = Files.list(dir)) {
                // The pattern takes a class and its nested classes, for example Util.class and
                // Util$1.class, but not UtilX.class.
                for (Path c : compiled.filter(f -> f.getFileName().toString().matches(base + "(\\$.*)?\\.class")).toList()) {
                    Path to = loader.resolve(classes.relativize(c));
                    Files.createDirectories(to.getParent());
                    // REPLACE_EXISTING is needed because one test boots twice into the same loader
                    // folder.
                    Files.copy(c, to, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Headless so the loader runs without a display; user.home is set to the given home, which
        // the fallback boot directory depends on.
        List<String> cmd = new ArrayList<>(List.of(
            Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Djava.awt.headless=true",
            "-Duser.home=" + home, "-cp", loader.toAbsolutePath().toString(), "ixraren.chs.oasis.OASIS"));
        cmd.addAll(Arrays.asList(args));
        // Standard error is merged into the output, and all output is read before waitFor so a
        // full pipe cannot block the child.
        Process p = new ProcessBuilder(cmd).directory(cwd.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        return new Result(p.waitFor(), out);
    }

    record Result(int code, String out) {}

    @Test
    void bootDirectoryFileWithVersionLoadsJarsFromThereAndHandsOverInOrder() throws Exception {
        Path cwd = Files.createDirectories(tmp.resolve("cwd")), boot = Files.createDirectories(tmp.resolve("boot"));
        Files.writeString(cwd.resolve("BootDirectory.txt"), boot + "\n");
        File lib = boot.resolve(".oasis").resolve("lib").toFile();
        writeHandOverJar(lib);
        // With version.txt present in the directory named by BootDirectory.txt, the loader takes
        // that lib folder and adds its app.jar.
        Files.writeString(lib.toPath().resolve("version.txt"), "1");

        Result r = boot(cwd, tmp, "OASIS", "ARGS", "DBKind=PostgreSQL");

        assertTrue(r.out().startsWith("OASIS BOOT LOADER V3.4"), r.out());
        assertTrue(r.out().contains("Boot DIR" + lib.getAbsolutePath()), r.out());
        assertTrue(r.out().contains("Add to path: " + new File(lib, "app.jar").getAbsolutePath()), r.out());
        // Both classes print the arguments they received, and Update's line must appear first.
        int update = r.out().indexOf("HANDOVER Update OASIS ARGS DBKind=PostgreSQL");
        int app = r.out().indexOf("HANDOVER OASIS OASIS ARGS DBKind=PostgreSQL");
        assertTrue(update >= 0 && app > update, r.out());
        assertFalse(r.out().contains("using default installation directory"), r.out());
    }

    @Test
    void withoutVersionFileTheWorkingDirectoryIsUsedAndDatabaseClientsSkipTheUpdate() throws Exception {
        Path cwd = Files.createDirectories(tmp.resolve("cwd"));
        writeHandOverJar(cwd.toFile());
        // no BootDirectory.txt: "c:/oasisboot" (relative here) is tried before the user home
        Files.createDirectories(cwd.resolve("c:").resolve("oasisboot"));

        // A lone PostgreSQL argument makes the loader skip the update. The jar sits only in the
        // working directory, yet the application still starts although the boot directory is the
        // default one.
        Result r = boot(cwd, tmp, "PostgreSQL");

        assertTrue(r.out().contains("Boot DIR" + cwd.resolve("c:/oasisboot/.oasis/lib").toFile().getAbsolutePath()), r.out());
        assertTrue(r.out().contains("Boot loader - using default installation directory"), r.out());
        assertFalse(r.out().contains("HANDOVER Update"), r.out());
        assertTrue(r.out().contains("HANDOVER OASIS PostgreSQL"), r.out());
    }

    @Test
    void failedOrRestartingUpdateStopsBeforeTheApplication() throws Exception {
        Path cwd = Files.createDirectories(tmp.resolve("cwd"));
        writeHandOverJar(cwd.toFile());
        // When Update returns -1, the loader reports failure, never starts the application, and
        // the process exits with code 255.
        Files.writeString(cwd.resolve("update.txt"), "-1");
        Result failed = boot(cwd, tmp);
        // Neither BootDirectory.txt nor c:/oasisboot exists here, so the boot directory falls back
        // to the home passed in, tmp.
        assertTrue(failed.out().contains("Boot DIR" + tmp.resolve(".oasis/lib")), failed.out());
        assertTrue(failed.out().contains("****UPDATE FAILED ****"), failed.out());
        assertFalse(failed.out().contains("HANDOVER OASIS"), failed.out());
        assertEquals(255, failed.code());

        // A return of 2 makes the loader print its notice and end normally with code 0.
        Files.writeString(cwd.resolve("update.txt"), "2");
        Result restart = boot(cwd, tmp, "SMTRL");
        assertTrue(restart.out().contains("Update applied - terminating."), restart.out());
        assertEquals(0, restart.code());
    }

    @Test
    void smartLauncherFlagIsAnExactArgumentAnywhere() {
        // The flag is matched exactly and with case, in any position: SMTRL in second place
        // counts, while smtrl and SMTRL2 do not.
        assertTrue(OASIS.hasSmartLauncher(new String[] {"OASIS", "SMTRL"}));
        assertFalse(OASIS.hasSmartLauncher(new String[] {"smtrl", "SMTRL2"}));
    }
}
