/*
 * Starts a one-connection SMTP listener, stores a JavaMail connector naming its port for the test
 * user and commits it. A fresh context then builds the sender from the stored setting and sends a
 * message. The listener records every line it receives, so once it has finished the assertions can
 * check the envelope addresses, the subject header, the body and that the session ended with QUIT.
 */
package ingen.oasis.inbox.interapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.preferences.OldUserArea;
import ingen.oasis.interapp.messaging.EmailSenderFactory;

import ixraren.chs.dba.TestDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import norian.email.IMessageSender;
import norian.email.mw.sm.SAddress;
import norian.email.mw.sm.SMessage;

import org.junit.jupiter.api.Test;

/** A message sent over SMTP to the server that the user's mail connector names. */
class SMTPSendTest {

    /** Test scaffolding: a one-session SMTP listener on localhost that records what it is told. */
    static class Listener extends Thread {
        /**
         * Bound to loopback on a port the system picks (0) with a backlog of 1; the 20 s accept
         * timeout ends the thread with an ERROR line if no sender connects.
         */
        final ServerSocket server;
        /**
         * Filled by the listener thread and read by the test after join; additions are
         * synchronized.
         */
        final List<String> lines = new ArrayList<>();

        Listener() throws Exception {
            server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            server.setSoTimeout(20000);
            setDaemon(true);
        }

        public void run() {
            try (ServerSocket s = server; Socket sock = s.accept()) {
                sock.setSoTimeout(20000);
                BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.UTF_8));
                PrintWriter out = new PrintWriter(sock.getOutputStream(), true);
                // The greeting goes first, because an SMTP client waits for a 220 line before it
                // starts.
                out.print("220 localhost\r\n");
                out.flush();
                boolean bData = false;
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    synchronized (lines) { lines.add(line); }
                    // Inside DATA every line is message text and gets no reply until a lone "."
                    // ends it, which is answered with 250.
                    if (bData) {
                        if (line.equals(".")) { bData = false; out.print("250 queued\r\n"); out.flush(); }
                        continue;
                    }
                    String upper = line.toUpperCase();
                    // Commands are matched by upper-cased prefix: DATA gets 354, QUIT gets 221 and
                    // ends the loop, and anything else, such as EHLO, MAIL or RCPT, gets 250.
                    if (upper.startsWith("DATA")) { bData = true; out.print("354 go on\r\n"); }
                    else if (upper.startsWith("QUIT")) { out.print("221 bye\r\n"); out.flush(); break; }
                    else out.print("250 ok\r\n");
                    out.flush();
                }
            } catch (Exception ex) {
                // An error, including the accept timeout, becomes the last line, so the QUIT check
                // fails and prints it.
                synchronized (lines) { lines.add("ERROR " + ex); }
            }
        }
    }

    @Test
    void messageGoesToTheSMTPServerOfTheUsersConnector() throws Exception {
        Listener listener = new Listener();
        listener.start();
        try (OASISUserContext context = new OASISUserContext(TestDatabase.get())) {
            // The connector names the listener's port, and ssl and starttls are "N", so the
            // exchange stays plain text the listener can read.
            EmailSenderFactory.getInstance().setConfiguredConnector(new OldUserArea(context, context.getUserID()),
                    "<JavaMail host=\"localhost\" port=\"" + listener.server.getLocalPort()
                    + "\" from=\"ann@example.com\" fromName=\"Ann Rep\" ssl=\"N\" starttls=\"N\"/>");
            // Committed so the second context reads the stored connector.
            context.commit();
        }
        try (OASISUserContext context = new OASISUserContext(TestDatabase.get())) {
            IMessageSender sender = EmailSenderFactory.getInstance().getConfiguredSenderForUserContext(context);
            SMessage sm = new SMessage();
            sm.addTo(new SAddress("Bob Buyer", "bob@example.com"));
            sm.setSubject("Order 42 shipped");
            sm.setContent("text/plain", "Tracking 1Z999\n");
            sender.send(sm);
        }
        // The listener ends after QUIT; join waits at most 20 s for it.
        listener.join(20000);
        String strAll = String.join("\n", listener.lines);
        assertTrue(strAll.contains("MAIL FROM:<ann@example.com>"), strAll);
        assertTrue(strAll.contains("RCPT TO:<bob@example.com>"), strAll);
        assertTrue(strAll.contains("Subject: Order 42 shipped"), strAll);
        assertTrue(strAll.contains("Tracking 1Z999"), strAll);
        // The last line being QUIT shows the sender closed the session itself.
        assertEquals("QUIT", listener.lines.get(listener.lines.size() - 1));
    }
}
