package ingen.oasis.inbox.mw;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.dba.TestDatabase;
import ixraren.chs.messaging.MSG_MESSAGE;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Properties;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import norian.email.IMessageItem;
import norian.email.mw.JavaMail.EMLWriter;
import norian.email.mw.XMLWriter;
import norian.email.mw.sm.SAddress;
import norian.email.mw.sm.SMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A message kept in the inbox table as message XML, read back and opened as an EML file. */
class StoredMessageTest {

    @TempDir
    File dir;

    @Test
    void messageStoredInInboxIsReadBackAndOpensAsEML() throws Exception {
        File filePDF = new File(dir, "quote.pdf");
        byte[] abPDF = { '%', 'P', 'D', 'F', 0, (byte) 0xC3, 10 };
        Files.write(filePDF.toPath(), abPDF);
        SMessage sm = new SMessage();
        sm.setFrom(new SAddress("Ann Rep", "ann@example.com", "Rep & Co"));
        sm.addTo(new SAddress("Bob Buyer", "bob@example.com"));
        sm.addCC(new SAddress(null, "cc@example.com"));
        sm.setSubject("Quote 17 <revised> & more");
        sm.setContent("text/plain", "Hello Bob,\nprices are €12 < €15.\n");
        sm.addItem().setContent(null, filePDF);

        int nMessageID;
        try (OASISUserContext context = new OASISUserContext(TestDatabase.get())) {
            Connection conn = context.getAnyConnection();
            MSG_MESSAGE row = new MSG_MESSAGE(context);
            row.setDBID("TESTDB");
            row.setMethod("EMAIL");
            row.setMSGAccount("ann@example.com");
            row.setSubject(sm.getSubject());
            row.setParentType(MSG_MESSAGE.PARENT_TYPE);
            row.setParentDBID("STOREDMSG");
            row.setParentID(row.getMessageID());
            row.setMessageRaw(XMLWriter.getInstance().getString(sm).getBytes(StandardCharsets.UTF_8));
            row.insert(conn);
            conn.commit();
            nMessageID = row.getMessageID();
        }

        try (OASISUserContext context = new OASISUserContext(TestDatabase.get())) {
            MSG_MESSAGE[] rows = MSG_MESSAGE.getMatchingRows(context, MSG_MESSAGE.PARENT_TYPE, "STOREDMSG", nMessageID);
            assertEquals(1, rows.length);
            assertEquals(nMessageID, rows[0].getMessageID());
            XMLMessage msg = new XMLMessage(rows[0]);
            assertEquals("Quote 17 <revised> & more", msg.getSubject());
            assertEquals("ann@example.com", msg.getFromAddress().getEMail());
            assertEquals("Bob Buyer", msg.getToList().get(0).getFullName());
            assertEquals("cc@example.com", msg.getCCList().get(0).getEMail());
            assertEquals("Hello Bob,\nprices are €12 < €15.\n", msg.getContent(false));
            IMessageItem item = msg.getItems().get(0);
            assertEquals("quote.pdf", item.getSubject());
            assertEquals("application/pdf", item.getContentType());

            File fileEML = new File(dir, "msg.eml");
            EMLWriter.getInstance().save(fileEML, msg);
            MimeMessage mm;
            try (InputStream is = new FileInputStream(fileEML)) {
                mm = new MimeMessage(Session.getInstance(new Properties()), is);
            }
            assertEquals("Quote 17 <revised> & more", mm.getSubject());
            InternetAddress to = (InternetAddress) mm.getRecipients(javax.mail.Message.RecipientType.TO)[0];
            assertEquals("Bob Buyer", to.getPersonal());
            assertEquals("bob@example.com", to.getAddress());
            Multipart mp = (Multipart) mm.getContent();
            assertTrue(mp.getBodyPart(0).getContent().toString().startsWith("Hello Bob,"));
            Part part = mp.getBodyPart(1);
            assertEquals("quote.pdf", part.getFileName());
            assertArrayEquals(abPDF, part.getInputStream().readAllBytes());
        }
    }

    @Test
    void pastedControlCharactersAndAMissingSubjectSurviveTheMessageXML() throws Exception {
        SMessage sm = new SMessage();
        sm.addTo(new SAddress("Bob Buyer", "bob@example.com"));
        String strBody = "Line one\r\nsoft\u000Bbreak\fpage\ttab";
        sm.setContent("text/plain", strBody);
        try (OASISUserContext context = new OASISUserContext(TestDatabase.get())) {
            MSG_MESSAGE row = new MSG_MESSAGE(context);
            row.setSubject("Subject from the row");
            row.setMessageRaw(XMLWriter.getInstance().getString(sm).getBytes(StandardCharsets.UTF_8));
            XMLMessage msg = new XMLMessage(row);
            assertEquals(strBody, msg.getContent(false));
            assertEquals("Subject from the row", msg.getSubject());
            assertEquals(row.getCreateDate(), msg.getDateReceived());
        }
    }
}
