/*
 * Writes a small Boot.xml into a temporary folder, reads it with BootSequence into a fresh
 * FeatureRegistry, and checks which feature classes ended up registered.
 */
package ingen.oasis.core;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A Boot.xml read into the feature registry it names. */
class BootXMLTest {

    @TempDir
    File dir;

    @Test
    void bootFileRegistersItsFeaturesAndSkipsUnknownClasses() throws Exception {
        File file = new File(dir, "Boot.xml");
        // The file mixes cases the reader must handle: a comment holding & and <, a single-quoted
        // attribute with an entity, a feature nested in a Group, empty-tag and open-close forms,
        // and a class that does not exist.
        Files.writeString(file.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!-- features & <more> -->\n"
                + "<OASIS>\n"
                + "  <Group name='a &amp; b'>\n"
                + "    <Feature class=\"ingen.oasis.core.feature.Close\"/>\n"
                + "  </Group>\n"
                + "  <Feature class=\"ingen.oasis.core.feature.NoSuchFeature\"></Feature>\n"
                + "  <Feature class=\"ingen.oasis.core.feature.Copy\" />\n"
                + "</OASIS>\n");
        FeatureRegistry reg = new FeatureRegistry();
        // Only readXML is called, not a full boot, and the first constructor argument is null.
        new BootSequence(null, reg).readXML(file.toURI().toURL());
        assertNotNull(reg.getFeature("ingen.oasis.core.feature.Close"));
        assertNotNull(reg.getFeature("ingen.oasis.core.feature.Copy"));
        // The unknown class is left out without stopping the read, so Copy, which comes after it,
        // is still registered.
        assertNull(reg.getFeature("ingen.oasis.core.feature.NoSuchFeature"));
    }
}
