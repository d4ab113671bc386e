// Replacement written from this project's callers (ingen.oasis.interapp.messaging.EmailSenderFactory).
package norian.email.mw.JavaMail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

import norian.email.IMessage;
import norian.email.IMessageSender;
import norian.email.mw.sm.SAddress;
import norian.email.mw.sm.SMessage;

/**
 * Sends messages over SMTP through JavaMail to the server its settings name: host, port (25 by
 * default, 465 with SSL), user and password (no login when the user is blank), SSL or STARTTLS,
 * and the sender address used when a message has none.
 */
public class JavaMailAccount implements IMessageSender
{
    String strHost = null;
    int nPort = 0;
    String strUser = null;
    String strPassword = null;
    boolean bSSL = false;
    boolean bStartTLS = false;
    String strFromAddress = null;
    String strFromName = null;

    public JavaMailAccount()
    {
    }

    public JavaMailAccount(String strHost, int nPort, String strUser, String strPassword)
    {
        this.strHost = strHost;
        this.nPort = nPort;
        this.strUser = strUser;
        this.strPassword = strPassword;
    }

    public String getHost() { return strHost; }
    public void setHost(String strHost) { this.strHost = strHost; }
    public int getPort() { return nPort; }
    public void setPort(int nPort) { this.nPort = nPort; }
    public String getUser() { return strUser; }
    public void setUser(String strUser) { this.strUser = strUser; }
    public String getPassword() { return strPassword; }
    public void setPassword(String strPassword) { this.strPassword = strPassword; }
    public boolean isSSL() { return bSSL; }
    public void setSSL(boolean bSSL) { this.bSSL = bSSL; }
    public void setStartTLS(boolean bStartTLS) { this.bStartTLS = bStartTLS; }
    public String getFromAddress() { return strFromAddress; }
    public void setFromAddress(String strFromAddress) { this.strFromAddress = strFromAddress; }
    public void setFromName(String strFromName) { this.strFromName = strFromName; }

    /** The port in use: the set one, else 465 with SSL, else 25. */
    public int getEffectivePort()
    {
        if (nPort > 0)
            return nPort;
        return bSSL ? 465 : 25;
    }

    public Session getSession()
    {
        Properties props = new Properties();
        String strProtocol = bSSL ? "smtps" : "smtp";
        props.put("mail.transport.protocol", strProtocol);
        props.put("mail." + strProtocol + ".host", strHost == null ? "localhost" : strHost);
        props.put("mail." + strProtocol + ".port", "" + getEffectivePort());
        props.put("mail." + strProtocol + ".connectiontimeout", "30000");
        props.put("mail." + strProtocol + ".timeout", "60000");
        boolean bAuth = strUser != null && !strUser.trim().isEmpty();
        props.put("mail." + strProtocol + ".auth", bAuth ? "true" : "false");
        if (bStartTLS)
            props.put("mail.smtp.starttls.enable", "true");
        if (!bAuth)
            return Session.getInstance(props);
        return Session.getInstance(props, new Authenticator()
        {
            @Override
            protected PasswordAuthentication getPasswordAuthentication()
            {
                return new PasswordAuthentication(strUser, strPassword == null ? "" : strPassword);
            }
        });
    }

    /**
     * Sends the message; its send date is set and, for an SMessage, it is no longer editable
     * afterwards. A message without sender goes out from the account's address.
     */
    public void send(IMessage msg) throws Exception
    {
        if (strHost == null || strHost.trim().isEmpty())
            throw new Exception("No SMTP server is set for this e-mail account");
        if (msg.getFromAddress() == null && strFromAddress != null && msg instanceof SMessage)
            ((SMessage) msg).setFrom(new SAddress(strFromName, strFromAddress));
        Session session = getSession();
        MimeMessage mm = EMLWriter.getInstance().toMime(session, msg, true);
        if (mm.getFrom() == null && strFromAddress != null)
            mm.setFrom(new javax.mail.internet.InternetAddress(strFromAddress));
        Date now = new Date();
        mm.setSentDate(now);
        mm.saveChanges();
        Transport.send(mm);
        if (msg instanceof SMessage)
        {
            ((SMessage) msg).setDateSent(now);
            ((SMessage) msg).setEditable(false);
        }
    }

    public String getDescription()
    {
        String strWho = (strFromAddress != null) ? strFromAddress : strUser;
        return "SMTP " + (strWho == null ? "" : strWho + " ") + "via " + (strHost == null ? "(no server)" : strHost) + ":"
                + getEffectivePort();
    }
}
