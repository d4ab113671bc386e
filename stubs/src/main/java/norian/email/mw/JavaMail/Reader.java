// Replacement written from this project's callers (ingen.oasis.swing.attachments.v2.AttachmentsPanel reads dropped .eml files).
package norian.email.mw.JavaMail;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import norian.email.IMessage;
import norian.email.mw.sm.SAddress;
import norian.email.mw.sm.SItem;
import norian.email.mw.sm.SMessage;

/**
 * Reads a MIME (.eml) file into a message that cannot be edited: addresses, subject, dates, the
 * first text part as body (plain text preferred over HTML) and the other parts as items held in
 * temporary files.
 */
public class Reader
{
    static Reader instance = null;

    public static synchronized Reader getInstance()
    {
        if (instance == null)
            instance = new Reader();
        return instance;
    }

    public IMessage read(File file) throws Exception
    {
        try (InputStream is = new FileInputStream(file))
        {
            return read(new MimeMessage(Session.getInstance(new Properties()), is));
        }
    }

    public IMessage read(MimeMessage mm) throws Exception
    {
        SMessage msg = new SMessage();
        Address[] from = mm.getFrom();
        if (from != null && from.length > 0)
            msg.setFrom(toAddress(from[0]));
        Address[] a;
        if ((a = mm.getRecipients(javax.mail.Message.RecipientType.TO)) != null)
            for (Address addr : a)
                msg.addTo(toAddress(addr));
        if ((a = mm.getRecipients(javax.mail.Message.RecipientType.CC)) != null)
            for (Address addr : a)
                msg.addCC(toAddress(addr));
        if ((a = mm.getRecipients(javax.mail.Message.RecipientType.BCC)) != null)
            for (Address addr : a)
                msg.addBCC(toAddress(addr));
        msg.setSubject(mm.getSubject());
        msg.setDateSent(mm.getSentDate());
        msg.setDateReceived(mm.getReceivedDate());
        msg.setMessageID(mm.getMessageID());
        String[] body = new String[2];
        walk(mm, msg, body);
        if (body[0] != null)
            msg.setContent("text/plain", body[0]);
        else if (body[1] != null)
            msg.setContent("text/html", body[1]);
        else
            msg.setContent("text/plain", "");
        msg.setEditable(false);
        for (Object o : msg.getItems())
            ((SItem) o).setEditable(false);
        return msg;
    }

    // body[0] first plain text, body[1] first html; other parts become items
    void walk(Part part, SMessage msg, String[] body) throws Exception
    {
        String strDisposition = part.getDisposition();
        boolean bAttachment = Part.ATTACHMENT.equalsIgnoreCase(strDisposition) || part.getFileName() != null;
        if (part.isMimeType("multipart/*"))
        {
            Multipart mp = (Multipart) part.getContent();
            for (int n = 0; n < mp.getCount(); n++)
            {
                BodyPart bp = mp.getBodyPart(n);
                walk(bp, msg, body);
            }
        }
        else if (!bAttachment && part.isMimeType("text/plain") && body[0] == null)
            body[0] = part.getContent().toString();
        else if (!bAttachment && part.isMimeType("text/html") && body[1] == null)
            body[1] = part.getContent().toString();
        else
        {
            String strName = part.getFileName();
            if (strName != null)
                strName = MimeUtility.decodeText(strName);
            else
                strName = "attachment";
            File dir = Files.createTempDirectory("eml").toFile();
            dir.deleteOnExit();
            File file = new File(dir, new File(strName).getName());
            try (InputStream is = part.getInputStream())
            {
                Files.copy(is, file.toPath());
            }
            file.deleteOnExit();
            SItem item = new SItem();
            item.setSubject(strName);
            String strType = part.getContentType();
            if (strType != null && strType.indexOf(';') >= 0)
                strType = strType.substring(0, strType.indexOf(';')).trim();
            item.setContent(strType, file);
            msg.addItem(item);
        }
    }

    static SAddress toAddress(Address addr)
    {
        if (addr instanceof InternetAddress)
        {
            InternetAddress ia = (InternetAddress) addr;
            return new SAddress(ia.getPersonal(), ia.getAddress());
        }
        return new SAddress(null, addr.toString());
    }
}
