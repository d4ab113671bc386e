/*
 * Drives the quote editor's Share command end to end against a local GreenMail SMTP server and
 * checks what arrives there. boot() starts the server, opens one session context and points the
 * user's mail connector at that server. Each test then creates its business, contact and quote,
 * and share() opens the editor and clicks the menu item while a helper thread answers the modal
 * dialogs it raises. Message boxes are diverted into shown, so any error the screens report fails
 * the test; the mailed parts are read back with PDFBox and as XML text.
 */
package ingen.oasis.quotes.feature;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.preferences.OldUserArea;
import ingen.oasis.interapp.messaging.EmailSenderFactory;
import ingen.oasis.quotes.editor.QuoteEditor_Frame;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.chs.datatransfer.NorianEmailViewerFactory;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.swing.OASISLink;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_REPED_AT;
import ixraren.sql.SQL;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import norian.email.editor.ContentViewerRegistry;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Share, from the quote editor's File menu: the quote goes out by mail through the user's SMTP
 * server, printed as a PDF and as an O2O file the receiver's system reads in.
 */
class ShareQuoteTest {

    static OASISUserContext context;
    static GreenMail mail;
    /** While these tests run, every exception the screens would show in a message box is kept here. */
    static List<String> shown = Collections.synchronizedList(new ArrayList<>());
    /**
     * A one-element array, so the handler lambdas read a flag that done() can switch off; once it
     * is false, the handlers record nothing and return false.
     */
    static boolean[] trap = {true};
    @BeforeAll
    static void boot() throws Exception {
        // Handlers are hooked into both message libraries; each appends the message text and the
        // exception's string to shown.
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trap[0] && shown.add(str + ": " + ex));
        norian.swing.Message.addMEH((cmp, str, ex) -> trap[0] && shown.add(str + ": " + ex));
        int nPort;
        // Port 0 makes the system pick a free port; the socket is closed at once so GreenMail can
        // bind the same number on 127.0.0.1.
        try (ServerSocket s = new ServerSocket(0)) {
            nPort = s.getLocalPort();
        }
        mail = new GreenMail(new ServerSetup(nPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        context = TestSession.newContext();
        // quote statuses are the supervisor's set-up: a quote of an unknown status is inactive
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            if (CHSC_QUOTE_STATUS.getByCodeWC(setup.getAnyConnection(), 0) == null) {
                CHSC_QUOTE_STATUS status = new CHSC_QUOTE_STATUS();
                status.setQuoteStatusID(0);
                status.setName("Open");
                status.save(setup.getAnyConnection());
                setup.commit();
            }
        }
        // The session is booted inside a transaction, and the commit after the connector setting
        // ends it.
        context.startTransaction();
        TestSession.boot(context);
        // the main window shows .omta files in the message window through the envelope viewer
        ContentViewerRegistry.getInstance().addHandler("omta", new NorianEmailViewerFactory());
        // The connector XML uses the port picked above with SSL and STARTTLS off, so mail sent as
        // this user goes to GreenMail over plain SMTP.
        EmailSenderFactory.getInstance().setConfiguredConnector(new OldUserArea(context, context.getUserID()),
                "<JavaMail host=\"127.0.0.1\" port=\"" + nPort
                + "\" from=\"ann@example.com\" fromName=\"Ann Rep\" ssl=\"N\" starttls=\"N\"/>");
        context.commit();
    }

    static class Login extends UserLogin {
        static void clear() {
            context = null;
        }
    }

    @AfterAll
    static void done() throws Exception {
        // The flag is switched off before the server stops, so messages raised during teardown are
        // not recorded.
        trap[0] = false;
        mail.stop();
        Login.clear();
        context.close();
    }

    /** A contact of the business (column strColumn) with a mail address; its ID. */
    static int contact(String strColumn, String strID, String strFirst, String strMail) throws Exception {
        // The ID is 150000 plus nanoTime mod 1000000; for example, a nanoTime ending in 123456
        // gives 273456.
        int nContactID = (int) (System.nanoTime() % 1000000) + 150000;
        Connection conn = context.getAnyConnection();
        // strColumn names the contact's link column (MANUFACTURERID or DISTRIBUTORID in the tests)
        // and is concatenated into the SQL, so the contact belongs to the business strID.
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO CHSC_CONTACTS (DBID, CONTACTID, FIRSTNAME, LASTNAME, " + strColumn + ") VALUES (?, ?, ?, 'Buyer', ?)")) {
            ps.setString(1, context.getDBID());
            ps.setInt(2, nContactID);
            ps.setString(3, strFirst);
            ps.setString(4, strID);
            ps.executeUpdate();
        }
        // The mail address is stored as a phone row of kind 'EMail' at sequence 0; neither insert
        // is committed here, because the caller commits together with its business.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO CHSC_CONTACT_PHONE (DBID, CONTACTID, SEQUENCE, KIND, PHONENUMBER)"
                + " VALUES (?, ?, 0, 'EMail', ?)")) {
            ps.setString(1, context.getDBID());
            ps.setInt(2, nContactID);
            ps.setString(3, strMail);
            ps.executeUpdate();
        }
        return nContactID;
    }

    /** A quote of one part of the manufacturer strID, saved. */
    static CHSC_QUOTE quote(String strID) throws Exception {
        // The quote is returned unsaved: both tests set more fields and save it themselves.
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        quote.setProject("Share " + strID);
        // One line is added and row 0 is filled with string values: quantity 6, part WP-<strID>
        // and distributor price 80.00, which the second test expects back as $80.00 in the PDF.
        quote.addLine(-1);
        quote.setValueAt("6", 0, CHSC_QUOTE.COL2_BASE_QTY);
        quote.setValueAt("WP-" + strID, 0, CHSC_QUOTE.COL2_PART);
        quote.setValueAt("Wall pack", 0, CHSC_QUOTE.COL2_DESCRIPTION);
        quote.setValueAt("80.00", 0, CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);
        quote.getLine(0).setManufacturerID(strID);
        return quote;
    }

    /** Presses the button of the first showing modal dialog of the title, once it shows. */
    static void press(String strTitle, String strButton) throws Exception {
        // The dialog is matched by title and modality; the last argument builds the failure text
        // and includes anything caught in shown.
        JDialog dlg = TestSession.window(JDialog.class, d -> strTitle.equals(d.getTitle()) && d.isModal(), 300, () -> "no window " + strTitle + " " + shown);
        // invokeLater rather than invokeAndWait: if the click opens the next modal dialog, doClick
        // blocks until that dialog closes, which would stall the thread that must answer it.
        SwingUtilities.invokeLater(() -> TestSession.button(dlg.getContentPane(), strButton).doClick());
    }

    /**
     * Opens the quote by its link, picks File > Share..., the choice strChoice, the first business
     * offered, and presses Send in the message window; what the window showed (attachments, To).
     */
    static List<String> share(CHSC_QUOTE quote, String strChoice) throws Exception {
        // The list is synchronized because the helper thread fills it while the test thread
        // returns it.
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        // The preemptive timeout bounds the whole run at 120 seconds even if a modal dialog never
        // closes.
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            // The link opens the editor on the event thread; the empty invokeAndWait after it lets
            // any events the launch queued run before the frame is looked up.
            SwingUtilities.invokeAndWait(() -> assertTrue(OASISLink.launch(null, OASISLink.createURL(quote))));
            SwingUtilities.invokeAndWait(() -> { });
            QuoteEditor_Frame frm = (QuoteEditor_Frame) Frame.getFrameByID("Quote " + quote.getFullQuoteNumber());
            assertNotNull(frm, "editor window");
            JMenuItem share = null;
            // Every menu is scanned; if several items read "Share...", the last one found is used.
            for (int m = 0; m < frm.getJMenuBar().getMenuCount(); m++)
                for (int i = 0; i < frm.getJMenuBar().getMenu(m).getItemCount(); i++) {
                    JMenuItem item = frm.getJMenuBar().getMenu(m).getItem(i);
                    if (item != null && "Share...".equals(item.getText()))
                        share = item;
                }
            assertNotNull(share, "File > Share...");
            // The menu action shows modal dialogs on the event thread and does not return until
            // they close, so this thread plays the user: choose, confirm, select the business,
            // read the window and send.
            Thread user = new Thread(() -> {
                try {
                    JDialog dlg = TestSession.window(JDialog.class, d -> "Share Quote".equals(d.getTitle()), 300, () -> "no share window");
                    // The button labelled strChoice is selected on the event thread before Ok is
                    // pressed.
                    SwingUtilities.invokeAndWait(() -> TestSession.button(dlg.getContentPane(), strChoice).setSelected(true));
                    press("Share Quote", "Ok");
                    press("Select", "Ok");
                    // The message window is matched by its class name as a string.
                    JDialog w = TestSession.window(JDialog.class, x -> x.getClass().getName().equals("ingen.oasis.swing.sm.Message_dialog"),
                        400, () -> "no message window " + shown);
                    SwingUtilities.invokeAndWait(() -> {
                        // Each child of the Attachments container is a button showing a file name;
                        // the names and the To text are read in one event-thread task, so they are
                        // a consistent snapshot.
                        for (Component c : ((Container) TestSession.find(w.getContentPane(), "Attachments")).getComponents())
                            seen.add(((AbstractButton) c).getText());
                        seen.add("To: " + ((JTextField) TestSession.find(w.getContentPane(), "To")).getText());
                    });
                    SwingUtilities.invokeLater(() -> TestSession.button(w.getContentPane(), "Send").doClick());
                    // Waits up to 300 × 100 ms, that is 30 seconds, for the window to close after
                    // Send.
                    for (int n = 0; n < 300 && w.isShowing(); n++)
                        Thread.sleep(100);
                } catch (Throwable ex) {
                    // The error goes into seen, so the test's comparison of the list shows it.
                    seen.add("ERROR " + ex);
                    // a window left open by a failure is closed so the menu action returns
                    for (Window w : Window.getWindows())
                        if (w instanceof JDialog && w.isShowing())
                            SwingUtilities.invokeLater(w::dispose);
                }
            });
            // A daemon thread, so a helper stuck on a dialog cannot keep the JVM alive.
            user.setDaemon(true);
            user.start();
            // Blocks until the menu action and every dialog it opened have closed; after that the
            // helper gets up to 60 seconds to finish.
            SwingUtilities.invokeAndWait(share::doClick);
            user.join(60000);
            // Closing the editor afterwards leaves no quote window open for the next test.
            SwingUtilities.invokeAndWait(frm::CMDClose);
        });
        return seen;
    }

    /** The mail received last, once it came. */
    static MimeMessage received(int nCount) throws Exception {
        // nCount is the total number of mails the server must hold, so callers pass the count
        // before sharing plus one; the newest message is the last in the array.
        assertTrue(mail.waitForIncomingEmail(30000, nCount), "the SMTP server got the message");
        MimeMessage[] mms = mail.getReceivedMessages();
        return mms[mms.length - 1];
    }

    static String pdfText(Part part) throws Exception {
        // The whole part is read into memory and loaded; the stripped text is what the assertions
        // search.
        try (PDDocument doc = Loader.loadPDF(part.getInputStream().readAllBytes())) {
            return new PDFTextStripper().getText(doc);
        }
    }

    @Test
    void rfqSharedWithTheFactoryIsMailedWithItsPDFAndO2OFile() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        // a factory whose default contact has a mail address, and a quote of one of its parts
        String strID = "SHR" + (System.nanoTime() % 100000);
        int nContactID = contact("MANUFACTURERID", strID, "Fay", "fay@example.com");
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context);
        mfg.setManufacturerID(strID);
        mfg.setManufacturerName("Share Lighting");
        mfg.setActive(CHSC_MANUFACTURERS.ACTIVE_ACTIVE);
        mfg.setDefaultContactDBID(context.getDBID());
        mfg.setDefaultContactID(nContactID);
        mfg.save(context.getAnyConnection());
        // quoted in the workgroup that represents it
        new CHSC_MANUFACTURER_REPED_AT(mfg, context.getAssignedTerritory()).insert(context.getAnyConnection());
        CHSC_QUOTE quote = quote(strID);
        quote.save(context.getAnyConnection());
        context.commit();
        // Mails the server already holds from earlier tests are counted, so received() waits for
        // this one.
        int nMails = mail.getReceivedMessages().length;

        List<String> seen = share(quote, "Send RFQ to Factory");

        // No message box may have been raised at any step.
        assertEquals(List.of(), shown);
        String strName = quote.getFullQuoteNumber() + " RFQ";
        assertEquals(List.of(strName + ".pdf", strName + ".omta", "To: Fay Buyer <fay@example.com>"), seen);
        MimeMessage mm = received(nMails + 1);
        assertEquals("Quote: Share " + strID, mm.getSubject());
        assertEquals("fay@example.com", ((InternetAddress) mm.getAllRecipients()[0]).getAddress());
        // Part 0 is the text body; parts 1 and 2 are the attachments, in the order the window
        // listed them.
        MimeMultipart mp = (MimeMultipart) mm.getContent();
        assertEquals(3, mp.getCount());
        assertEquals(strName + ".pdf", mp.getBodyPart(1).getFileName());
        assertTrue(pdfText(mp.getBodyPart(1)).contains("WP-" + strID), pdfText(mp.getBodyPart(1)));
        Part o2o = mp.getBodyPart(2);
        assertEquals(strName + ".omta", o2o.getFileName());
        String strXML = new String(o2o.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(strXML.contains("<PARTNUMBER>WP-" + strID + "</PARTNUMBER>"), strXML);
        // RESPONSE N is what the RFQ carries; the customer quote in the other test carries Y.
        assertTrue(strXML.contains("<RESPONSE>N</RESPONSE>"), strXML);
        // the message sent is filed with the quote
        String strFiled = null;
        // The filed row may appear after the send returns, so the table is polled up to 100 × 200
        // ms, that is 20 seconds; the commit ends each read's transaction so a later query can see
        // a newly filed row.
        for (int n = 0; n < 100 && strFiled == null; n++) {
            strFiled = SQL.getString(context.getAnyConnection(), "SELECT DESCRIPTION FROM CHSC_QUOTE_ATTACHMENTS WHERE QUOTEID = "
                + quote.getQuoteID() + " AND FILENAME = '[MSG]'");
            context.commit();
            if (strFiled == null)
                Thread.sleep(200);
        }
        assertEquals("Quote: Share " + strID, strFiled);
    }

    @Test
    void quoteSharedWithTheCustomerOfADailyQuoteIsMailedPricedAndQuotedToIt() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        String strID = "SHD" + (System.nanoTime() % 100000);
        int nContactID = contact("DISTRIBUTORID", strID, "Cal", "cal@example.com");
        ixraren.chs.supervisor.CHSC_DISTRIBUTORS dist = ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
        dist.setDistributorID(strID);
        dist.setDistributorName("Share Electric Supply");
        dist.setSoldName("Share Electric Sold " + strID);
        dist.setDefaultContactDBID(context.getDBID());
        dist.setDefaultContactID(nContactID);
        dist.save(context.getAnyConnection());
        CHSC_QUOTE quote = quote(strID);
        // The quote is marked daily and tied to the new distributor, whose default contact is then
        // expected on the To line.
        quote.setDailyQuote();
        quote.setDistributorID(strID);
        quote.save(context.getAnyConnection());
        context.commit();
        int nMails = mail.getReceivedMessages().length;

        List<String> seen = share(quote, "Send Quote to Customer");

        assertEquals(List.of(), shown);
        String strName = quote.getFullQuoteNumber() + " Quote";
        assertEquals(List.of(strName + ".pdf", strName + ".omta", "To: Cal Buyer <cal@example.com>"), seen);
        MimeMessage mm = received(nMails + 1);
        MimeMultipart mp = (MimeMultipart) mm.getContent();
        String strText = pdfText(mp.getBodyPart(1));
        assertTrue(strText.contains("WP-" + strID) && strText.contains("$80.00"), strText);
        // quoted to the customer it was sent to
        assertTrue(strText.matches("(?s).*Quoted To.*Share Electric Sold " + strID + ".*"), strText);
        String strXML = new String(mp.getBodyPart(2).getInputStream().readAllBytes(), "UTF-8");
        assertTrue(strXML.contains("<RESPONSE>Y</RESPONSE>"), strXML);
        assertTrue(strXML.contains("80.00"), strXML);
    }
}
