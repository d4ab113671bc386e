/*
 * Drives the program's mail window end to end against an SMTP listener on localhost. connector
 * starts a Listener thread and points the test user's configured mail connector at its port.
 * sendFromWindow starts a daemon thread that waits for the Message_dialog window, records its
 * attachment names, subject and To line, fills fields and presses Send. Each test then opens that
 * window through QuickPrint, a contact's mail link or SendMessage directly. Once the send thread
 * and listener are joined, the test checks the recorded SMTP lines and the MIME message rebuilt
 * from the DATA section. Every test saves and restores batch mode, disposes its frame, and clears
 * and closes its login context.
 */
package ixraren.chs.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.find;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.preferences.OldUserArea;
import ingen.oasis.interapp.messaging.EmailSenderFactory;
import ingen.oasis.swing.attachments.AttachmentOpener;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.swing.Message;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The message window behind SendMessage: print to "Send Message" mails the printout, a mail link to
 * a contact mails the contact and files the sent message with the contact, and opening that
 * attachment shows the message again.
 */
class SendMessageTest {

    /** A one-session SMTP listener on localhost that records what it is told. */
    static class Listener extends Thread {
        /**
         * Bound to a free port on the loopback address with a backlog of one; run accepts only a
         * single connection.
         */
        final ServerSocket server;
        /**
         * Every line read from the client, plus an ERROR line on failure; the session thread adds
         * to it under the list's own lock.
         */
        final List<String> lines = new ArrayList<>();

        Listener() throws Exception {
            server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            // accept gives up after 30 s, which ends the thread through the catch with an ERROR
            // line.
            server.setSoTimeout(30000);
            // A daemon thread, so a listener still waiting never keeps the JVM alive.
            setDaemon(true);
        }

        public void run() {
            // The try closes both the server and the one socket when the session ends, so a second
            // session is refused.
            try (ServerSocket s = server; Socket sock = s.accept()) {
                sock.setSoTimeout(30000);
                BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.UTF_8));
                PrintWriter out = new PrintWriter(sock.getOutputStream(), true);
                // The 220 greeting must go out first, since an SMTP client waits for it before
                // sending its first command.
                out.print("220 localhost\r\n");
                out.flush();
                boolean bData = false;
                // Every reply ends in CRLF and is flushed at once, because the client waits for
                // each reply before its next command.
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    synchronized (lines) { lines.add(line); }
                    // Inside DATA no reply is due until the lone dot that ends the message; that
                    // dot gets 250 and leaves data mode.
                    if (bData) {
                        if (line.equals(".")) { bData = false; out.print("250 queued\r\n"); out.flush(); }
                        continue;
                    }
                    String upper = line.toUpperCase();
                    // DATA gets 354 to start the message and QUIT gets 221 and ends the loop; any
                    // other command, such as EHLO, MAIL FROM or RCPT TO, gets 250, so every sender
                    // and recipient is accepted.
                    if (upper.startsWith("DATA")) { bData = true; out.print("354 go on\r\n"); }
                    else if (upper.startsWith("QUIT")) { out.print("221 bye\r\n"); out.flush(); break; }
                    else out.print("250 ok\r\n");
                    out.flush();
                }
            } catch (Exception ex) {
                synchronized (lines) { lines.add("ERROR " + ex); }
            }
        }

        /** The message the DATA command carried. */
        MimeMessage message() throws Exception {
            StringBuilder sb = new StringBuilder();
            // The message text is every line between the DATA line and the last lone dot, with one
            // leading dot dropped to undo the SMTP dot doubling, so a sent line ..x reads back as
            // .x.
            int nData = lines.indexOf("DATA");
            for (String line : lines.subList(nData + 1, lines.lastIndexOf(".")))
                sb.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
            // Parsed with an empty Session, used only to read headers and parts.
            return new MimeMessage(Session.getInstance(new Properties()),
                    new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8)));
        }
    }

    /**
     * Lets a test clear UserLogin's static context after closing it.
     */
    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    /** The message window once it shows; null after 40 s. */
    static JDialog window() throws Exception {
        // Polls 400 times, 100 ms apart; the window is recognized by its class name, and only once
        // it is showing.
        for (int n = 0; n < 400; n++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w.getClass().getName().equals("ingen.oasis.swing.sm.Message_dialog"))
                    return (JDialog) w;
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Waits for the message window, notes its attachment buttons, subject and To line, sets the
     * To line and subject where given and presses Send; a window left open by a failure is closed
     * so the caller returns.
     */
    static Thread sendFromWindow(List<String> seen, String strTo, String strSubject) {
        // The thread records into seen, in order: each attachment button's text, then "Subject: "
        // plus the subject, then "To: " plus the To line.
        Thread th = new Thread(() -> {
            JDialog dlg = null;
            try {
                dlg = window();
                JDialog d = dlg;
                // Reading and setting the fields and the Send click all run on the event thread; a
                // null strTo or strSubject leaves that field as shown.
                SwingUtilities.invokeAndWait(() -> {
                    for (Component cmp : ((Container) find(d.getContentPane(), "Attachments")).getComponents())
                        seen.add(((AbstractButton) cmp).getText());
                    JTextField tfSubject = (JTextField) find(d.getContentPane(), "Subject");
                    JTextField tfTo = (JTextField) find(d.getContentPane(), "To");
                    seen.add("Subject: " + tfSubject.getText());
                    seen.add("To: " + tfTo.getText());
                    if (strTo != null)
                        tfTo.setText(strTo);
                    if (strSubject != null)
                        tfSubject.setText(strSubject);
                    ((AbstractButton) find(d.getContentPane(), "Send")).doClick();
                });
                // Waits up to 30 s for Send to close the window.
                for (int n = 0; n < 300 && d.isShowing(); n++)
                    Thread.sleep(100);
            } catch (Exception ex) {
                // Any failure, such as no window appearing, goes into seen, so the caller's checks
                // on seen show it.
                seen.add("ERROR " + ex);
            } finally {
                // A window still showing is recorded as an error and disposed on the event thread,
                // so whatever opened it can return.
                if (dlg != null && dlg.isShowing()) {
                    seen.add("ERROR window still open");
                    JDialog d = dlg;
                    SwingUtilities.invokeLater(d::dispose);
                }
            }
        }, "SendMessageTest");
        th.setDaemon(true);
        th.start();
        return th;
    }

    /** An SMTP listener, named in the test user's mail connector. */
    static Listener connector() throws Exception {
        // The listener is started before the connector names its port, so it is already listening
        // when a send happens.
        Listener listener = new Listener();
        listener.start();
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            // A workgroup row is made if none exists; it is committed together with the connector
            // below.
            if (CHSC_TERRITORY.getAnyWorkgroup(c) == null) {
                CHSC_TERRITORY trty = new CHSC_TERRITORY(c);
                trty.setTerritoryID("SMTEST");
                trty.setDescription("Send message workgroup");
                trty.insert(c.getAnyConnection());
            }
            // The connector stored in the test user's own area names localhost, the listener's
            // port and the from address; SSL and STARTTLS are off because the listener speaks
            // plain SMTP.
            EmailSenderFactory.getInstance().setConfiguredConnector(new OldUserArea(c, c.getUserID()),
                    "<JavaMail host=\"localhost\" port=\"" + listener.server.getLocalPort()
                    + "\" from=\"ann@example.com\" fromName=\"Ann Rep\" ssl=\"N\" starttls=\"N\"/>");
            c.commit();
        }
        return listener;
    }

    @Test
    @Timeout(90)
    void printToSendMessageMailsThePDFThroughTheUsersSMTPServer() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the message window is a dialog");
        Listener listener = connector();
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        JFrame frame = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        List<String> seen = new ArrayList<>();
        try {
            DefaultTableModel table = new DefaultTableModel(new Object[] { "Part", "Qty" }, 0);
            table.addRow(new Object[] { "LX-100", "12" });
            QuickPrint prt = new QuickPrint(frame);
            prt.setTitle("Open Parts");
            prt.table = table;
            // SendMessage_PDF makes the print go to the message window instead of a file or
            // printer.
            prt.setPrinter(PrinterJob.SendMessage_PDF);
            // Started before print so it is already waiting when the window opens; it changes only
            // the To line.
            Thread th = sendFromWindow(seen, "Bob Buyer <bob@example.com>", null);
            prt.print();
            prt.dispose();
            th.join(30000);
        } finally {
            Message.setBatch(bBatch);
            frame.dispose();
            Login.clear();
            context.close();
        }
        // The listener ends after QUIT; the join waits at most 30 s.
        listener.join(30000);

        // Three entries mean one attachment button, the subject and the To line, with no ERROR
        // entry.
        assertEquals(3, seen.size(), seen.toString());
        String strPDF = seen.get(0);
        assertTrue(strPDF.endsWith(".pdf"), seen.toString());
        // The window's subject was OASIS, and the mail keeps it because the sender thread did not
        // change it.
        assertEquals("Subject: OASIS", seen.get(1));
        String strAll = String.join("\n", listener.lines);
        assertTrue(strAll.contains("MAIL FROM:<ann@example.com>"), strAll);
        assertTrue(strAll.contains("RCPT TO:<bob@example.com>"), strAll);
        MimeMessage mm = listener.message();
        assertEquals("OASIS", mm.getSubject());
        MimeMultipart mp = (MimeMultipart) mm.getContent();
        // Two parts, the second being the PDF, whose attachment name must match the text of the
        // window's attachment button.
        assertEquals(2, mp.getCount());
        Part pdf = mp.getBodyPart(1);
        assertEquals(Part.ATTACHMENT, pdf.getDisposition());
        assertEquals(strPDF, pdf.getFileName());
        assertTrue(pdf.isMimeType("application/pdf"), pdf.getContentType());
        // The attached bytes are loaded with PDFBox to check that the title and the row's part
        // number were printed.
        try (PDDocument doc = Loader.loadPDF(pdf.getInputStream().readAllBytes())) {
            String strText = new PDFTextStripper().getText(doc);
            assertTrue(strText.contains("Open Parts") && strText.contains("LX-100"), strText);
        }
        assertNotNull(mm.getSentDate());
    }

    /**
     * The mail link of a contact opens the window addressed to the contact; once sent, the message
     * is filed as a message attachment of the contact, and opening that attachment shows it again,
     * read-only.
     */
    @Test
    @Timeout(90)
    void mailLinkToAContactFilesTheSentMessageWithTheContactAndOpensItReadOnly() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the message window is a dialog");
        Listener listener = connector();
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        // Removes rows for contact 77001 left by earlier runs, child tables before the contact.
        for (String strTable : new String[] { "CHSC_CONTACT_ATTACHMENTS", "CHSC_CONTACT_PHONE", "CHSC_CONTACTS" })
            try (PreparedStatement ps = conn.prepareStatement("DELETE FROM " + strTable + " WHERE DBID = 'TESTDB' AND CONTACTID = 77001")) {
                ps.executeUpdate();
            }
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CHSC_CONTACTS (DBID, CONTACTID, FIRSTNAME, LASTNAME) VALUES ('TESTDB', 77001, 'Cora', 'Client')")) {
            ps.executeUpdate();
        }
        // One phone row of kind EMail gives the contact its mail address.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_CONTACT_PHONE (DBID, CONTACTID, SEQUENCE, KIND, PHONENUMBER)"
                + " VALUES ('TESTDB', 77001, 0, 'EMail', 'cora@example.com')")) {
            ps.executeUpdate();
        }
        conn.commit();
        JFrame frame = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        List<String> seen = new ArrayList<>();
        try {
            CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, "TESTDB", 77001);
            // Only the subject is set; the To line stays as the link filled it.
            Thread th = sendFromWindow(seen, null, "Samples for Cora");
            // The link made for the contact is launched and must report true; the sender thread
            // handles the window it opens.
            assertTrue(OASISLink.launch(frame, OASISLink.createURLForSendMessage(cnt)));
            th.join(30000);
            listener.join(30000);
            // The window opened with no attachment buttons, an empty subject, and the contact's
            // name and address in the To line.
            assertEquals(List.of("Subject: ", "To: Cora Client <cora@example.com>"), seen);
            String strAll = String.join("\n", listener.lines);
            assertTrue(strAll.contains("RCPT TO:<cora@example.com>"), strAll);
            assertEquals("Samples for Cora", listener.message().getSubject());

            IAttachment att = null;
            // Filing may finish after the send thread is done, so the contact's attachments are
            // read up to 100 times, 200 ms apart, looking for the file name [MSG]; each pass
            // commits so the next read starts a new transaction.
            for (int n = 0; n < 100 && att == null; n++) {
                for (IAttachment a : cnt.getAttachments(context))
                    if ("[MSG]".equals(a.getFileName()))
                        att = a;
                context.commit();
                if (att == null)
                    Thread.sleep(200);
            }
            assertNotNull(att, "the sent message is filed with the contact");
            // The filed message's description is the subject it was sent with.
            assertEquals("Samples for Cora", att.getDescription());

            // Opening the filed attachment is expected to show the message window again.
            AttachmentOpener.getInstance().open(frame, context, cnt, att);
            JDialog dlg = window();
            assertNotNull(dlg, "the stored message is shown");
            List<Object> shown = new ArrayList<>();
            // The fields are read on the event thread, and the window is disposed there too.
            SwingUtilities.invokeAndWait(() -> {
                JTextField tfSubject = (JTextField) find(dlg.getContentPane(), "Subject");
                JTextField tfTo = (JTextField) find(dlg.getContentPane(), "To");
                shown.add(tfSubject.getText());
                shown.add(tfTo.getText());
                shown.add(tfTo.isEditable());
                shown.add(find(dlg.getContentPane(), "Send").isVisible());
                dlg.dispose();
            });
            // Read-only means the same subject and address, a To line that cannot be edited, and a
            // hidden Send button.
            assertEquals(List.of("Samples for Cora", "Cora Client <cora@example.com>", false, false), shown);
        } finally {
            Message.setBatch(bBatch);
            frame.dispose();
            Login.clear();
            context.close();
        }
    }

    /** An address that is not one stops Send: the window stays open and nothing goes out. */
    @Test
    @Timeout(60)
    void sendWithAnAddressThatIsNotOneKeepsTheWindowOpenAndSendsNothing() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the message window is a dialog");
        Listener listener = connector();
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        JFrame frame = new JFrame();
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        try {
            // Opens the window directly with an empty message and no contact.
            ingen.oasis.interapp.messaging.SendMessage.getInstance().sendMessage(frame, false, context, null, null,
                    new ingen.oasis.interapp.messaging.Message(context, null));
            JDialog dlg = window();
            assertNotNull(dlg);
            // The To address has no dot after the @ sign, and Send is expected to refuse it.
            SwingUtilities.invokeAndWait(() -> {
                ((JTextField) find(dlg.getContentPane(), "To")).setText("Bob Buyer <bob@example>");
                ((AbstractButton) find(dlg.getContentPane(), "Send")).doClick();
            });
            // Half a second lets Send act; the empty invokeAndWait then makes sure every event
            // queued before it has run before the window is checked.
            Thread.sleep(500);
            SwingUtilities.invokeAndWait(() -> { });
            boolean bOpen = dlg.isShowing();
            // The window is disposed before the assertion, so a failing assertion leaves no window
            // open.
            SwingUtilities.invokeAndWait(dlg::dispose);
            assertTrue(bOpen, "the window stays open");
            // The listener got no connection, so it recorded no line; its accept is still waiting
            // and ends on its own timeout.
            synchronized (listener.lines) {
                assertEquals(List.of(), listener.lines);
            }
        } finally {
            Message.setBatch(bBatch);
            frame.dispose();
            Login.clear();
            context.close();
        }
    }
}
