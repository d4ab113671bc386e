// Replacement written from this project's callers (ingen.oasis.interapp.messaging.EmailSenderFactory).
package norian.email.mw.JavaMail;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import norian.email.IMessage;

/**
 * Hands messages to the desktop's own mail program instead of sending them: each message is
 * written as an unsent .eml file and opened there, so the user sends it. It needs a desktop, so
 * it cannot send unattended.
 */
public class JavaMailAccountEML extends JavaMailAccount
{
    File fileLast = null;

    public JavaMailAccountEML()
    {
    }

    @Override
    public void send(IMessage msg) throws Exception
    {
        MimeMessage mm = EMLWriter.getInstance().toMime(Session.getInstance(new Properties()), msg, true);
        mm.setHeader("X-Unsent", "1");
        mm.saveChanges();
        File file = File.createTempFile("message", ".eml");
        try (OutputStream os = new FileOutputStream(file))
        {
            mm.writeTo(os);
        }
        fileLast = file;
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
            throw new Exception("No desktop mail program to open " + file.getAbsolutePath());
        Desktop.getDesktop().open(file);
    }

    /** The .eml file of the last message handed on; null before the first. */
    public File getLastFile()
    {
        return fileLast;
    }

    @Override
    public String getDescription()
    {
        return "Desktop mail program (EML)";
    }
}
