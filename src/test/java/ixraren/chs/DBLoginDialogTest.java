/*
 * Builds a DBLoginDialog through its non-public constructor, fills in a reachable host with a
 * wrong password, and presses Ok. It then checks that no connection is kept and that exactly one
 * message, "Failed to connect to server", was shown. A handler added to Message records each
 * message text while a flag is set. The flag is cleared in finally, so the handler stops recording
 * once the test ends.
 */
package ixraren.chs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

/** The database login dialog's Ok with a wrong password tells the user it failed to connect. */
class DBLoginDialogTest {

    @Test
    void wrongPasswordShowsFailedToConnect() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        AtomicBoolean trap = new AtomicBoolean(true);
        // Records a message only while trap is set. The list is synchronized in case messages
        // arrive from another thread.
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str));
        try {
            Constructor<DBLoginDialog> c = DBLoginDialog.class.getDeclaredConstructor();
            c.setAccessible(true);
            DBLoginDialog dlg = c.newInstance();
            dlg.bTest = true;
            dlg.cmbServerKind.addItem("PostgreSQL");
            dlg.cmbServerKind.setValue("PostgreSQL");
            dlg.lfServer.setValue("localhost");
            dlg.lfPort.setValue("5432");
            dlg.lfUser.setValue("oasis");
            dlg.lfPassword.setValue("not-the-password");
            dlg.cmdOk_actionPerformed(null);
            assertNull(dlg.conn);
            assertEquals(List.of("Failed to connect to server"), shown);
            dlg.dispose();
        } finally {
            trap.set(false);
        }
    }
}
