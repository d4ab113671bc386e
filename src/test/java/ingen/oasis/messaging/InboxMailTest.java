package ingen.oasis.messaging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.preferences.OldUserArea;
import ingen.oasis.interapp.messaging.EmailSenderFactory;

import ixraren.chs.messaging.MSG_ACCOUNT;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.sql.DBTableModel;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * A message written in the InBox's New message window goes out through the user's SMTP server;
 * the account set up in the Connection Manager is downloaded by Receive into the InBox.
 */
class InboxMailTest {

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    static void act(String strFeature, InboxListPanel pnl) {
        SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeature(strFeature).getImplementation(null)
                .action(new FeatureAction(null, pnl, pnl, null)));
    }

    static void set(JDialog dlg, String strName, String strValue) {
        for (JTextField tf : InboxTest.all(dlg, JTextField.class))
            if (strName.equals(tf.getName()))
                tf.setText(strValue);
    }

    @Test
    void messageSentFromTheInboxIsReceivedBackIntoIt() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        ixraren.swing.Message.addMEH((cmp, str, ex) -> shown.add(str + ": " + ex));
        GreenMail mail = new GreenMail(new ServerSetup[] {
                new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_POP3) });
        mail.start();
        String strKey = "MAILTEST" + System.nanoTime();
        OASISUserContext context = InboxTest.boot();
        try {
            mail.setUser("oasis@example.com", "oasis", "secret");
            EmailSenderFactory.getInstance().setConfiguredConnector(new OldUserArea(context, context.getUserID()),
                    "<JavaMail host=\"127.0.0.1\" port=\"" + mail.getSmtp().getPort()
                    + "\" from=\"ann@example.com\" fromName=\"Ann Rep\" ssl=\"N\" starttls=\"N\"/>");
            context.commit();

            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
                InboxListPanel[] pnl = new InboxListPanel[1];
                JFrame[] frame = new JFrame[1];
                SwingUtilities.invokeAndWait(() -> {
                    pnl[0] = new InboxListPanel();
                    frame[0] = new JFrame("InBox");
                    frame[0].getContentPane().add(pnl[0]);
                    frame[0].setSize(900, 600);
                    frame[0].setVisible(true);
                });
                try {
                    // the account to download from
                    act("ingen.oasis.messaging.feature.ConnectionManager", pnl[0]);
                    JDialog cm = InboxTest.waitForDialog("Connection Manager");
                    SwingUtilities.invokeAndWait(() -> {
                        set(cm, "Account", strKey);
                        for (JComboBox<?> cb : InboxTest.all(cm, JComboBox.class))
                            if ("Method".equals(cb.getName()))
                                cb.setSelectedItem("POP3");
                        set(cm, "Server", "127.0.0.1");
                        set(cm, "Port", "" + mail.getPop3().getPort());
                        set(cm, "User", "oasis");
                        set(cm, "Password", "secret");
                        set(cm, "For user", "OASIS");
                        InboxTest.button(cm, "Save").doClick();
                        InboxTest.button(cm, "Close").doClick();
                    });

                    // a new message, sent to the account's address
                    act("ingen.oasis.messaging.feature.NewMessage", pnl[0]);
                    JDialog dlg = null;
                    for (int n = 0; n < 300 && dlg == null; n++) {
                        for (Window w : Window.getWindows())
                            if (w.isShowing() && w.getClass().getName().equals("ingen.oasis.swing.sm.Message_dialog"))
                                dlg = (JDialog) w;
                        Thread.sleep(100);
                    }
                    assertNotNull(dlg, "the message window");
                    JDialog d = dlg;
                    SwingUtilities.invokeAndWait(() -> {
                        set(d, "To", "Batch User <oasis@example.com>");
                        set(d, "Subject", strKey + " hello");
                        InboxTest.button(d, "Send").doClick();
                    });
                    Assertions.assertTrue(mail.waitForIncomingEmail(30000, 1), "the SMTP server got the message");

                    act("ingen.oasis.messaging.feature.Receive", pnl[0]);
                    InboxTest.waitFor(() -> InboxTest.subjects(pnl[0]).contains(strKey + " hello"), "received message listed");
                } finally {
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows())
                            w.dispose();
                    });
                }
            });

            MSG_MESSAGE[] rows = MSG_MESSAGE.getMessagesForPOProject(context, null, null, strKey, null);
            assertEquals(1, rows.length);
            assertEquals("POP3", rows[0].getMethod());
            assertEquals(strKey, rows[0].getMSGAccount());
            assertEquals("OASIS", rows[0].getAssignedUserID());
            assertEquals(MSG_MESSAGE.STATUS_NEW, rows[0].getStatus());
            assertEquals("ann@example.com", new ingen.oasis.inbox.mw.XMLMessage(rows[0]).getFromAddress().getEMail());
            // taken off the server
            assertEquals(0, mail.getManagers().getImapHostManager().getInbox(mail.getManagers().getUserManager().getUser("oasis")).getMessageCount());
            assertEquals(List.of(), shown);
        } finally {
            for (MSG_ACCOUNT acct : MSG_ACCOUNT.getMatchingRows(context, strKey))
                acct.delete(context.getAnyConnection());
            context.commit();
            mail.stop();
        }
    }
}
