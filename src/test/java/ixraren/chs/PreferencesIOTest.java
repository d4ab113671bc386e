/*
 * Writes preferences through PreferencesIO in one user context and reads them back in a fresh one.
 * The values include a string with embedded quotes, an integer and a flag, followed by an update
 * and a removal saved a second time. The second context must see only the last save: the count
 * changed to 8, the quoted name intact, and no value for the cleared key. Each context is closed
 * by try-with-resources before the next one opens.
 */
package ixraren.chs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.dba.TestDatabase;
import ixraren.util.PreferencesObject;

import org.junit.jupiter.api.Test;

/** A user's preferences kept in the database through the program's PreferencesIO, as Main and the CLI set it. */
class PreferencesIOTest {

    @Test
    void preferencesAreWrittenBackAndReadBySeveralContextsOfTheUser() throws Exception {
        try (OASISUserContext context = new OASISUserContext(TestDatabase.get())) {
            PreferencesObject prefs = new PreferencesObject();
            prefs.setIO(new PreferencesIO(context));
            prefs.load();
            prefs.set("PreferencesIOTest.Name", "Window \"main\"");
            prefs.set("PreferencesIOTest.Count", 7);
            prefs.set("PreferencesIOTest.Gone", true);
            prefs.save();
            prefs.set("PreferencesIOTest.Count", 8);
            // The key is cleared after it has already been saved once, so the second save must
            // remove a stored value, not merely leave it out.
            prefs.clear("PreferencesIOTest.Gone");
            prefs.save();
        }
        try (OASISUserContext context = new OASISUserContext(TestDatabase.get())) {
            PreferencesObject prefs = new PreferencesObject();
            prefs.setIO(new PreferencesIO(context));
            prefs.load();
            assertEquals("Window \"main\"", prefs.get("PreferencesIOTest.Name"));
            assertEquals(8, prefs.get("PreferencesIOTest.Count", 0));
            assertNull(prefs.get("PreferencesIOTest.Gone"));
        }
    }
}
