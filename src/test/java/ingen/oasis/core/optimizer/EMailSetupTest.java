/*
 * Runs the optimizer's e-mail fix on the test thread while a helper thread finds the settings
 * dialog, fills it and clicks Ok twice, recording in seen whether the dialog is still showing
 * after each click. A port of "25x" must keep the dialog open and a good port must close it.
 * Afterwards, the sender built for the context must carry the host, port and sender address typed.
 * The login context, the Preferences IO and the Message batch flag are swapped in for the run and
 * restored in finally.
 */
package ingen.oasis.core.optimizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.find;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.interapp.messaging.EmailSenderFactory;

import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import norian.email.IMessageSender;
import norian.email.mw.JavaMail.JavaMailAccount;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The optimizer's e-mail fix: the user's e-mail settings, stored where the sender is built from. */
class EMailSetupTest {

    /**
     * A subclass only so that clear can reach UserLogin's static context and reset what setContext
     * stored.
     */
    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    /**
     * Polls all windows up to 400 times every 100 ms (about 40 s) for a showing window of exactly
     * that class name; it returns null if none appears.
     */
    static JDialog window() throws Exception {
        for (int n = 0; n < 400; n++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w.getClass().getName().equals("ingen.oasis.swing.sm.EmailPreferences_dialog"))
                    return (JDialog) w;
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Fix opens the settings; Ok with a port that is no number keeps them open, Ok with good
     * settings stores the SMTP connector and the signature.
     */
    @Test
    @Timeout(60)
    void fixStoresTheSMTPSettingsTheUsersSenderIsBuiltFrom() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the e-mail settings are a dialog");
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        ixraren.util.PreferencesIO ioOld = Preferences.getIO();
        // While the test runs, preferences go through a PreferencesIO built on the test context;
        // the previous IO is put back in finally.
        Preferences.setIO(new PreferencesIO(context));
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        List<Object> seen = new ArrayList<>();
        Thread th = new Thread(() -> {
            JDialog dlg = null;
            try {
                dlg = window();
                JDialog d = dlg;
                SwingUtilities.invokeAndWait(() -> {
                    ((JTextField) find(d.getContentPane(), "Host")).setText("localhost");
                    ((JTextField) find(d.getContentPane(), "Port")).setText("25x");
                    ((JTextField) find(d.getContentPane(), "From")).setText("ann@example.com");
                    ((AbstractButton) find(d.getContentPane(), "Ok")).doClick();
                });
                // After Ok with port "25x" the dialog must still be showing, so seen gets true.
                seen.add(d.isShowing());
                SwingUtilities.invokeAndWait(() -> {
                    ((JTextField) find(d.getContentPane(), "Port")).setText("2525");
                    ((AbstractButton) find(d.getContentPane(), "Ok")).doClick();
                });
                // After Ok with port 2525 the dialog must be gone, so seen gets false; together
                // the two clicks give [true, false].
                seen.add(d.isShowing());
            } catch (Exception ex) {
                // An exception ends up in seen as text, so the assertion on seen prints it.
                seen.add("ERROR " + ex);
            } finally {
                // Disposes the dialog only if it is still up, as after a failure; invokeLater
                // keeps the helper from waiting on the event thread.
                if (dlg != null && dlg.isShowing()) {
                    JDialog d = dlg;
                    SwingUtilities.invokeLater(d::dispose);
                }
            }
        }, "EMailSetupTest");
        // Daemon, so a helper stuck waiting cannot keep the JVM alive.
        th.setDaemon(true);
        th.start();
        try {
            new EMailSetup().fix();
            // Waits at most 20 s; if the helper is still running, seen is checked as it stands.
            th.join(20000);

            assertEquals(List.of(true, false), seen);
            // The sender is built from what is stored, so these checks prove what fix saved.
            IMessageSender sender = EmailSenderFactory.getInstance().getConfiguredSenderForUserContext(context);
            assertTrue(sender instanceof JavaMailAccount, String.valueOf(sender));
            JavaMailAccount acct = (JavaMailAccount) sender;
            assertEquals("localhost", acct.getHost());
            assertEquals(2525, acct.getPort());
            assertEquals("ann@example.com", acct.getFromAddress());
            assertFalse(acct.isSSL());
        } finally {
            Message.setBatch(bBatch);
            Preferences.setIO(ioOld);
            Login.clear();
            context.close();
        }
    }
}
