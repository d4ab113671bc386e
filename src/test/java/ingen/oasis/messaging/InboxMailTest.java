/*
 * Runs the InBox against a local GreenMail server with SMTP and POP3 on free ports. Two tests
 * drive the InBox panel's features on a real display; the third calls Download.receive directly
 * and needs no window. Each test boots a context through InboxTest.boot, names its accounts and
 * messages with a nanoTime key so rows from other runs do not match, and in finally deletes those
 * accounts, commits and stops the server. Window steps run inside a 120-second preemptive timeout:
 * features are fired on the event thread while the test thread polls for the dialogs they open,
 * and every window is hidden or disposed before leaving.
 */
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

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * A message written in the InBox's New message window goes out through the user's SMTP server;
 * the account set up in the Connection Manager is downloaded by Receive into the InBox.
 */
class InboxMailTest {

    /**
     * Binding port 0 lets the system pick a free port; the socket is closed on return so GreenMail
     * can bind that port.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Looks up the feature by name and runs its implementation with the panel in both middle
     * arguments; invokeLater returns at once, so an action that opens a modal dialog does not
     * block the test thread, which then waits for the dialog itself.
     */
    static void act(String strFeature, InboxListPanel pnl) {
        SwingUtilities.invokeLater(() -> FeatureRegistry.getInstance().getFeature(strFeature).getImplementation(null)
                .action(new FeatureAction(null, pnl, pnl, null)));
    }

    /**
     * Sets the text of every text field whose component name equals strName; when none matches,
     * nothing changes and no error is raised.
     */
    static void set(JDialog dlg, String strName, String strValue) {
        for (JTextField tf : InboxTest.all(dlg, JTextField.class))
            if (strName.equals(tf.getName()))
                tf.setText(strValue);
    }

    /** The messages of the test running now; each test's handler keeps them only while it runs. */
    static volatile List<String> trapping;

    @AfterEach
    void stopTrapping() {
        // Cleared after each test so the handlers of finished tests, which compare by identity,
        // stop recording.
        trapping = null;
    }

    @Test
    void messageSentFromTheInboxIsReceivedBackIntoIt() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        trapping = shown;
        // Records only while trapping is this test's own list; handlers left from earlier tests
        // see another list or null and answer false.
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trapping == shown && shown.add(str + ": " + ex));
        GreenMail mail = new GreenMail(new ServerSetup[] {
                new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_POP3) });
        mail.start();
        // The nanoTime suffix keeps the account name and subject apart from those of earlier runs.
        String strKey = "MAILTEST" + System.nanoTime();
        OASISUserContext context = InboxTest.boot();
        try {
            // The mailbox's address is the one the message is sent to, and its login is the one
            // the POP3 account below uses.
            mail.setUser("oasis@example.com", "oasis", "secret");
            // The outgoing connector points at GreenMail's SMTP port with SSL and STARTTLS off;
            // its from address is checked on the received row below.
            EmailSenderFactory.getInstance().setConfiguredConnector(new OldUserArea(context, context.getUserID()),
                    "<JavaMail host=\"127.0.0.1\" port=\"" + mail.getSmtp().getPort()
                    + "\" from=\"ann@example.com\" fromName=\"Ann Rep\" ssl=\"N\" starttls=\"N\"/>");
            context.commit();

            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
                InboxListPanel[] pnl = new InboxListPanel[1];
                JFrame[] frame = new JFrame[1];
                SwingUtilities.invokeAndWait(() -> {
                    pnl[0] = new InboxListPanel();
                    frame[0] = InboxTest.show(pnl[0]);
                });
                try {
                    // the account to download from
                    act("ingen.oasis.messaging.feature.ConnectionManager", pnl[0]);
                    // waitForDialog blocks the test thread until the dialog the feature opened is
                    // showing.
                    JDialog cm = InboxTest.waitForDialog("Connection Manager");
                    SwingUtilities.invokeAndWait(() -> {
                        set(cm, "Account", strKey);
                        // The Method combo box is found by its component name, as the text fields
                        // are.
                        for (JComboBox<?> cb : InboxTest.all(cm, JComboBox.class))
                            if ("Method".equals(cb.getName()))
                                cb.setSelectedItem("POP3");
                        set(cm, "Server", "127.0.0.1");
                        set(cm, "Port", "" + mail.getPop3().getPort());
                        set(cm, "User", "oasis");
                        set(cm, "Password", "secret");
                        set(cm, "For user", "OASIS");
                        // Save and Close run in the same event-thread task, so the account is
                        // saved before the dialog goes.
                        InboxTest.button(cm, "Save").doClick();
                        InboxTest.button(cm, "Close").doClick();
                    });

                    // a new message, sent to the account's address
                    act("ingen.oasis.messaging.feature.NewMessage", pnl[0]);
                    // Polls up to 300 times at 100 ms, about 30 seconds, for a showing window
                    // whose class name is the message dialog's.
                    JDialog dlg = null;
                    for (int n = 0; n < 300 && dlg == null; n++) {
                        for (Window w : Window.getWindows())
                            if (w.isShowing() && w.getClass().getName().equals("ingen.oasis.swing.sm.Message_dialog"))
                                dlg = (JDialog) w;
                        Thread.sleep(100);
                    }
                    assertNotNull(dlg, "the message window");
                    // Copied into an effectively final variable so the lambda can use it.
                    JDialog d = dlg;
                    SwingUtilities.invokeAndWait(() -> {
                        set(d, "To", "Batch User <oasis@example.com>");
                        set(d, "Subject", strKey + " hello");
                        InboxTest.button(d, "Send").doClick();
                    });
                    // Waits up to 30000 ms for at least one message to arrive at the SMTP server.
                    Assertions.assertTrue(mail.waitForIncomingEmail(30000, 1), "the SMTP server got the message");

                    // Receive downloads through the account saved above; waitFor polls until the
                    // key's subject appears in the panel's list.
                    act("ingen.oasis.messaging.feature.Receive", pnl[0]);
                    InboxTest.waitFor(() -> InboxTest.subjects(pnl[0]).contains(strKey + " hello"), "received message listed");
                } finally {
                    SwingUtilities.invokeAndWait(() -> {
                        // an application frame is only hidden: disposing the last one ends the program
                        for (Window w : Window.getWindows())
                            if (w instanceof ixraren.chs.Frame)
                                w.setVisible(false);
                            else
                                w.dispose();
                    });
                }
            });

            MSG_MESSAGE[] rows = MSG_MESSAGE.getMessagesForPOProject(context, null, null, strKey, null);
            // Exactly one stored message must carry the key, so the mail was downloaded once.
            assertEquals(1, rows.length);
            assertEquals("POP3", rows[0].getMethod());
            assertEquals(strKey, rows[0].getMSGAccount());
            assertEquals("OASIS", rows[0].getAssignedUserID());
            assertEquals(MSG_MESSAGE.STATUS_NEW, rows[0].getStatus());
            // The sender recorded on the row is the connector's from address.
            assertEquals("ann@example.com", new ingen.oasis.inbox.mw.XMLMessage(rows[0]).getFromAddress().getEMail());
            // taken off the server
            assertEquals(0, mail.getManagers().getImapHostManager().getInbox(mail.getManagers().getUserManager().getUser("oasis")).getMessageCount());
            assertEquals(List.of(), shown);
        } finally {
            // Every account whose name matches the key is deleted, even when the test failed
            // before saving one.
            for (MSG_ACCOUNT acct : MSG_ACCOUNT.getMatchingRows(context, strKey))
                acct.delete(context.getAnyConnection());
            context.commit();
            mail.stop();
        }
    }

    /**
     * An RFQ mailed in as an .o2o attachment is downloaded by Receive into the RFQ download folder;
     * the folder (Show RFQ Download Folder) creates the quote from it.
     */
    @Test
    void rfqMailedInIsInTheDownloadFolderAndBecomesAQuote() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        trapping = shown;
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trapping == shown && shown.add(str + ": " + ex));
        ServerSetup smtp = new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        GreenMail mail = new GreenMail(new ServerSetup[] {smtp, new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_POP3)});
        mail.start();
        String strKey = "RFQTEST" + System.nanoTime();
        OASISUserContext context = InboxTest.boot();
        try {
            mail.setUser("rfq@example.com", "rfq", "secret");
            // The account is saved directly, without the Connection Manager, and points at
            // GreenMail's POP3 port.
            MSG_ACCOUNT acct = new MSG_ACCOUNT(context);
            acct.setMSGAccount(strKey);
            acct.setMethod("POP3");
            Download.setSettings(acct, "127.0.0.1", "" + mail.getPop3().getPort(), "rfq", "secret", false);
            acct.save(context.getAnyConnection());
            context.commit();
            // Two items, type A LX-100 and type B LX-200, for manufacturer LAMPS: the checks below
            // expect two quote lines, LX-100 on type A and LAMPS on the quote.
            String strRFQ = "<O2O><RFQ><From><Name>Spec Rep</Name></From><To><ManufacturerID>" + "LAMPS" + "</ManufacturerID></To>"
                + "<ProjectName>" + strKey + "</ProjectName><BidDate>2027-02-01T00:00:00</BidDate>"
                + "<Lines><Item><FixtureType>A</FixtureType><CatalogNumber>LX-100</CatalogNumber><Description>Downlight</Description>"
                + "<Quantity>24</Quantity></Item>"
                + "<Item><FixtureType>B</FixtureType><CatalogNumber>LX-200</CatalogNumber><Quantity>6</Quantity></Item></Lines></RFQ></O2O>";
            // The attachment is named RFQ.o2o and is sent by SMTP to the POP3 mailbox before any
            // window opens, so Receive finds it waiting.
            GreenMailUtil.sendAttachmentEmail("rfq@example.com", "spec@example.com", "RFQ " + strKey, "Please quote",
                    strRFQ.getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/xml", "RFQ.o2o", "RFQ", smtp);

            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
                InboxListPanel[] pnl = new InboxListPanel[1];
                JFrame[] frame = new JFrame[1];
                SwingUtilities.invokeAndWait(() -> {
                    pnl[0] = new InboxListPanel();
                    frame[0] = InboxTest.show(pnl[0]);
                });
                try {
                    act("ingen.oasis.messaging.feature.Receive", pnl[0]);
                    InboxTest.waitFor(() -> InboxTest.subjects(pnl[0]).contains("RFQ " + strKey), "received message listed");

                    // opened, the message shows the RFQ as the envelope viewer prints it
                    SwingUtilities.invokeAndWait(() -> {
                        // The index from the model's list is converted to the view's, since the
                        // table's row order on screen may differ.
                        int n = InboxTest.subjects(pnl[0]).indexOf("RFQ " + strKey);
                        JTable t = pnl[0].getTable().getTable();
                        int v = t.convertRowIndexToView(n);
                        t.setRowSelectionInterval(v, v);
                    });
                    // Posted with invokeLater because the message window it opens is waited for
                    // from this thread.
                    SwingUtilities.invokeLater(pnl[0]::CMDOpen);
                    JDialog msg = null;
                    for (int n = 0; n < 300 && msg == null; n++) {
                        for (Window w : Window.getWindows())
                            if (w.isShowing() && w.getClass().getName().equals("ingen.oasis.swing.sm.Message_dialog"))
                                msg = (JDialog) w;
                        Thread.sleep(100);
                    }
                    assertNotNull(msg, "the message window");
                    JDialog m = msg;
                    SwingUtilities.invokeAndWait(() -> {
                        javax.swing.JTabbedPane tabs = InboxTest.all(m, javax.swing.JTabbedPane.class).get(0);
                        // The tab is titled with the attachment's file name, and its panel's class
                        // is checked by name.
                        int nTab = tabs.indexOfTab("RFQ.o2o");
                        Assertions.assertTrue(nTab >= 0, "a tab for the RFQ");
                        assertEquals("ixraren.chs.datatransfer.NorianEmailViewer_panel", tabs.getComponentAt(nTab).getClass().getName());
                        m.dispose();
                    });

                    act("ingen.oasis.quotes.feature.ShowRFQDownloadFolder", pnl[0]);
                    JDialog viewer = InboxTest.waitForDialog("Downloads");
                    // Stays -1 when no cell holds the key; when several rows do, the last one
                    // wins.
                    int[] row = {-1};
                    SwingUtilities.invokeAndWait(() -> {
                        JTable table = InboxTest.all(viewer, JTable.class).get(0);
                        for (int n = 0; n < table.getRowCount(); n++)
                            for (int c = 0; c < table.getColumnCount(); c++)
                                if (String.valueOf(table.getValueAt(n, c)).contains(strKey))
                                    row[0] = n;
                        table.setRowSelectionInterval(row[0], row[0]);
                    });
                    Assertions.assertTrue(row[0] >= 0, "the RFQ is in the download folder");
                    // The menu item is clicked through invokeLater so its confirmation dialog can
                    // be answered from this thread.
                    SwingUtilities.invokeLater(() -> menuItem(viewer.getJMenuBar(), "Create Matching OASIS Transaction").doClick());
                    JDialog q = InboxTest.waitForDialog("Create matching transaction?");
                    SwingUtilities.invokeAndWait(() -> InboxTest.button(q, "Yes").doClick());
                    // Polls until two quote lines belong to a quote bid under the key; a failing
                    // query counts as not yet.
                    InboxTest.waitFor(() -> {
                        try {
                            return "2".equals(InboxTest.string(context, "SELECT COUNT(*) FROM CHSC_QUOTELINE l JOIN CHSC_QUOTE q ON q.DBID = l.DBID AND q.QUOTEID = l.QUOTEID WHERE q.BIDNAME = ?", strKey));
                        } catch (Exception ex) {
                            return false;
                        }
                    }, "the quote and its lines");
                } finally {
                    SwingUtilities.invokeAndWait(() -> {
                        // an application frame is only hidden: disposing the last one ends the program
                        for (Window w : Window.getWindows())
                            if (w instanceof ixraren.chs.Frame)
                                w.setVisible(false);
                            else
                                w.dispose();
                    });
                }
            });
            assertEquals("LX-100", InboxTest.string(context, "SELECT l.PARTNUMBER FROM CHSC_QUOTELINE l JOIN CHSC_QUOTE q ON q.DBID = l.DBID AND q.QUOTEID = l.QUOTEID WHERE q.BIDNAME = ? AND l.TYPE = 'A'", strKey));
            assertEquals("LAMPS", InboxTest.string(context, "SELECT MANUFACTURERID FROM CHSC_QUOTE WHERE BIDNAME = ?", strKey));
            assertEquals(List.of(), shown);
        } finally {
            for (MSG_ACCOUNT acct : MSG_ACCOUNT.getMatchingRows(context, strKey))
                acct.delete(context.getAnyConnection());
            context.commit();
            mail.stop();
        }
    }

    /** An account that cannot be read (its port is no number) leaves the accounts after it downloaded. */
    @Test
    void accountThatFailsLeavesTheOthersDownloaded() throws Exception {
        ServerSetup smtp = new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        GreenMail mail = new GreenMail(new ServerSetup[] {smtp, new ServerSetup(freePort(), "127.0.0.1", ServerSetup.PROTOCOL_POP3)});
        mail.start();
        String strKey = "FAILTEST" + System.nanoTime();
        OASISUserContext context = InboxTest.boot();
        try {
            mail.setUser("good@example.com", "good", "secret");
            // The account with port "pop" cannot be read; the other uses the real POP3 port, and
            // the names are the key plus the port.
            for (String strPort : new String[] {"pop", "" + mail.getPop3().getPort()}) {
                MSG_ACCOUNT acct = new MSG_ACCOUNT(context);
                acct.setMSGAccount(strKey + strPort);
                acct.setMethod("POP3");
                Download.setSettings(acct, "127.0.0.1", strPort, "good", "secret", false);
                acct.save(context.getAnyConnection());
            }
            context.commit();
            // One text message with the key as its subject waits in the good mailbox.
            GreenMailUtil.sendTextEmail("good@example.com", "ann@example.com", strKey, "hello", smtp);
            List<String> subjects = new ArrayList<>();
            // Download.receive returns the stored message rows; their subjects must include the
            // key despite the failing account.
            for (MSG_MESSAGE row : Download.receive(context))
                subjects.add(row.getSubject());
            context.commit();
            Assertions.assertTrue(subjects.contains(strKey), subjects.toString());
        } finally {
            // Filtered by prefix because the account names are the key followed by "pop" or by the
            // port number.
            for (MSG_ACCOUNT acct : MSG_ACCOUNT.getAllRows(context))
                if (acct.getMSGAccount().startsWith(strKey))
                    acct.delete(context.getAnyConnection());
            context.commit();
            mail.stop();
        }
    }

    /**
     * Searches every menu's items for the text, skipping null entries, which JMenu returns for
     * separators, and fails with an AssertionError when no item matches.
     */
    static javax.swing.JMenuItem menuItem(javax.swing.JMenuBar bar, String strText) {
        for (int m = 0; m < bar.getMenuCount(); m++)
            for (int i = 0; i < bar.getMenu(m).getItemCount(); i++)
                if (bar.getMenu(m).getItem(i) != null && strText.equals(bar.getMenu(m).getItem(i).getText()))
                    return bar.getMenu(m).getItem(i);
        throw new AssertionError("no menu item " + strText);
    }
}
