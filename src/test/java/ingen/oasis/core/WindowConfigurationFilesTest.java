/*
 * Boots the application against the test database, then walks every _Configuration.xml file under
 * src/main/resources/ingen. It pulls each feature value out with a regex and collects those found
 * neither in the FeatureRegistry nor, for a find panel's file, among that panel's conditions. The
 * test fails if fewer than 13 files are found or if any miss is collected.
 */
package ingen.oasis.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * The window configuration files the screens load (menus, tool bars, task bars, find panels):
 * WindowConfiguration leaves out, without a word, every item whose feature it cannot find, so each
 * name they give must be a feature the Boot.xml files register or, in a find panel's file, a
 * condition of that panel.
 */
class WindowConfigurationFilesTest {
    /**
     * Matches only double-quoted values, so a feature written in single quotes is not checked.
     */
    static final Pattern FEATURE = Pattern.compile("feature=\"([^\"]+)\"");

    @Test
    void everyFeatureAConfigurationFileNamesExistsAfterBoot() throws Exception {
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        FeatureRegistry reg = (FeatureRegistry) FeatureRegistry.getInstance();

        Path resources = Path.of("src", "main", "resources");
        List<String> missing = new ArrayList<>();
        int nFiles = 0;
        try (Stream<Path> files = Files.walk(resources.resolve("ingen"))) {
            for (Path file : files.filter(f -> f.getFileName().toString().endsWith("_Configuration.xml")).toList()) {
                nFiles++;
                // The file's path under resources, minus the suffix, is the class name in slash
                // form: ingen/x/FooFindPanel_Configuration.xml gives ingen/x/FooFindPanel; turning
                // backslashes into slashes gives the same result on Windows.
                String name = resources.relativize(file).toString().replace('\\', '/').replace("_Configuration.xml", "");
                // a find panel's file names its conditions, from the panel's own registry
                FindPanel panel = name.endsWith("FindPanel")
                    ? (FindPanel) Class.forName(name.replace('/', '.')).getConstructor().newInstance() : null;
                Matcher m = FEATURE.matcher(Files.readString(file));
                while (m.find()) {
                    String feature = m.group(1);
                    if (reg.getFeature(feature) == null
                        && (panel == null || panel.getFindComponents().getFindCondition(feature) == null))
                        missing.add(name + ": " + feature);
                }
            }
        }
        // The path is relative to the working directory, so this check catches a walk that finds
        // few or no files instead of passing with nothing checked.
        assertTrue(nFiles >= 13, "configuration files found: " + nFiles);
        // Comparing against an empty list puts every missing file and feature pair in the failure
        // message.
        assertEquals(List.of(), missing);
    }
}
