/*
 * Writes a preferences file with PreferencesObject and reads it with the boot loader's
 * Preferences. It then saves through Preferences and reads the file again with
 * ixraren.util.PreferencesIO, so both sides must agree on quoting, backslashes and accented text.
 * Preferences is static state. The test points it at the temporary file and afterwards resets it
 * and restores the file name "Preferences", so later tests do not see these values.
 */
package ixraren.chs.bootloader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ixraren.util.PreferencesIO;
import ixraren.util.PreferencesObject;

import java.io.File;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The preferences file: what the program saves the boot loader reads before the application starts,
 * and what the boot loader saves the program's login screens read.
 */
class PreferencesFileTest {

    @TempDir
    File dir;

    @Test
    void programsPreferencesFileIsReadByTheBootLoaderAndBack() throws Exception {
        File file = new File(dir, "preferences");
        PreferencesObject prefs = new PreferencesObject();
        prefs.setFileName(file.getPath());
        prefs.set("DBKind", "PostgreSQL");
        prefs.set("DBServer", "localhost/oasis");
        prefs.set("DBPassword", "$$ABCD");
        prefs.set("ixraren.chs.oasis.Initializing.DontShow", "Y");
        // The title mixes embedded quotes, a backslash and an accented letter, each of which must
        // survive the file format unchanged.
        prefs.set("Title", "Say \"hi\" to C:\\oasis Café");
        prefs.save();

        Preferences.setFileName(file.getPath());
        try {
            readBack(file);
        } finally {
            Preferences.reset();
            Preferences.setFileName("Preferences");
        }
    }

    void readBack(File file) throws Exception {
        Preferences.load();
        assertEquals("PostgreSQL", Preferences.get("DBKind"));
        assertEquals("localhost/oasis", Preferences.get("DBServer"));
        assertEquals("$$ABCD", Preferences.get("DBPassword"));
        assertEquals("Y", Preferences.get("ixraren.chs.oasis.Initializing.DontShow"));
        assertEquals("Say \"hi\" to C:\\oasis Café", Preferences.get("Title"));

        Preferences.set("DBPort", "5432");
        // Saves the whole table, including the values read from the file, so the reread finds both
        // the new port and the old server.
        Preferences.save(Preferences.getHashtable());
        Hashtable hash = new Hashtable();
        PreferencesIO io = new PreferencesIO();
        io.setFileName(file.getPath());
        io.load(hash);
        assertEquals("5432", hash.get("DBPort"));
        assertEquals("localhost/oasis", hash.get("DBServer"));
    }
}
