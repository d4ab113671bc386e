// Replacement written from this project's callers (ingen.oasis.swing.attachments.AttachmentOpener).
package norian.email.mw.JavaMail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import norian.email.IAddress;
import norian.email.IMessage;
import norian.email.IMessageItem;

/**
 * Writes a message as a MIME (.eml) file through JavaMail, and builds the MIME form the
 * JavaMail account sends.
 */
public class EMLWriter
{
    static EMLWriter instance = null;

    public static synchronized EMLWriter getInstance()
    {
        if (instance == null)
            instance = new EMLWriter();
        return instance;
    }

    /** Writes the message to the file, replacing it. */
    public void save(File file, IMessage msg) throws Exception
    {
        MimeMessage mm = toMime(Session.getInstance(new Properties()), msg, true);
        try (OutputStream os = new FileOutputStream(file))
        {
            mm.writeTo(os);
        }
    }

    /**
     * The message in MIME form: From, To, Cc, Bcc, Subject, Date (the send date, or now), the body
     * (text/plain or text/html) and each item as an attachment.
     *
     * @param bForSend take the body as for sending (variables expanded)
     */
    public MimeMessage toMime(Session session, IMessage msg, boolean bForSend) throws Exception
    {
        MimeMessage mm = new MimeMessage(session);
        if (msg.getFromAddress() != null && !blank(msg.getFromAddress().getEMail()))
            mm.setFrom(toInternet(msg.getFromAddress()));
        setRecipients(mm, Message.RecipientType.TO, msg.getToList());
        setRecipients(mm, Message.RecipientType.CC, msg.getCCList());
        setRecipients(mm, Message.RecipientType.BCC, msg.getBCCList());
        String strSubject = msg.getSubject();
        mm.setSubject(strSubject == null ? "" : strSubject, "UTF-8");
        Date date = msg.getDateSent();
        mm.setSentDate(date == null ? new Date() : date);

        Object body = msg.getContent(bForSend);
        String strType = msg.getContentType();
        String strBody;
        if (body instanceof File)
            strBody = new String(java.nio.file.Files.readAllBytes(((File) body).toPath()), "UTF-8");
        else
            strBody = (body == null) ? "" : body.toString();
        String strSubtype = (strType != null && strType.toLowerCase().contains("html")) ? "html" : "plain";

        ArrayList<IMessageItem> items = msg.getItems();
        if (items == null || items.isEmpty())
        {
            mm.setText(strBody, "UTF-8", strSubtype);
        }
        else
        {
            MimeMultipart mp = new MimeMultipart("mixed");
            MimeBodyPart bp = new MimeBodyPart();
            bp.setText(strBody, "UTF-8", strSubtype);
            mp.addBodyPart(bp);
            for (IMessageItem item : items)
            {
                Object o = item.getContent(bForSend);
                if (o == null)
                    continue;
                MimeBodyPart ap = new MimeBodyPart();
                String strItemType = mimeType(item.getContentType());
                if (o instanceof File)
                {
                    File f = (File) o;
                    ap.setDataHandler(new DataHandler(new ByteArrayDataSource(java.nio.file.Files.readAllBytes(f.toPath()), strItemType)));
                    ap.setFileName(f.getName());
                }
                else if (o instanceof InputStream)
                {
                    ap.setDataHandler(new DataHandler(new ByteArrayDataSource((InputStream) o, strItemType)));
                    ap.setFileName(item.getSubject() == null ? "attachment" : item.getSubject());
                }
                else
                {
                    ap.setText(o.toString(), "UTF-8");
                    if (item.getSubject() != null)
                        ap.setFileName(item.getSubject());
                }
                ap.setDisposition(MimeBodyPart.ATTACHMENT);
                mp.addBodyPart(ap);
            }
            mm.setContent(mp);
        }
        mm.saveChanges();
        return mm;
    }

    static String mimeType(String strType)
    {
        return (strType == null || strType.indexOf('/') < 0) ? "application/octet-stream" : strType;
    }

    static void setRecipients(MimeMessage mm, Message.RecipientType type, ArrayList<IAddress> list) throws Exception
    {
        if (list == null)
            return;
        ArrayList<InternetAddress> al = new ArrayList<>();
        for (IAddress addr : list)
            if (addr != null && !blank(addr.getEMail()))
                al.add(toInternet(addr));
        if (!al.isEmpty())
            mm.setRecipients(type, al.toArray(new InternetAddress[0]));
    }

    static InternetAddress toInternet(IAddress addr) throws Exception
    {
        String strName = norian.email.Util.getDisplayName(addr);
        return new InternetAddress(addr.getEMail().trim(), strName.isEmpty() ? null : strName, "UTF-8");
    }

    static boolean blank(String str)
    {
        return str == null || str.trim().isEmpty();
    }
}
