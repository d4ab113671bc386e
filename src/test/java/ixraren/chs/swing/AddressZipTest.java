/*
 * Sets a context, builds an AddressEditor, types a ZIP and calls zipCheck(true) directly, then
 * expects the city and state filled in.
 */
package ixraren.chs.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;

import java.awt.GraphicsEnvironment;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Leaving the ZIP field of an address fills city and state from the ZIP data that ships. */
class AddressZipTest {

    @Test
    void zipFillsCityAndState() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        UserLogin.setContext(new OASISUserContext(TestDatabase.get()));
        // The editor is built and checked on the event thread, and an assertion that fails there
        // reaches the test through invokeAndWait.
        SwingUtilities.invokeAndWait(() -> {
            AddressEditor ed = new AddressEditor();
            ed.tfZip.setText("90210");
            ed.zipCheck(true);
            assertEquals("Beverly Hills", ed.tfCity.getText());
            assertEquals("CA", ed.tfState.getText());
        });
    }
}
