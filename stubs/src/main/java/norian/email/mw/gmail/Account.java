// Replacement written from this project's callers (ingen.oasis.interapp.messaging.EmailSenderFactory).
package norian.email.mw.gmail;

import norian.email.IMessage;
import norian.email.IMessageSender;

/**
 * Stand-in for the Gmail account: that server cannot be reached from here, so this account
 * keeps its settings but sends nothing; send always fails with an exception. Use an SMTP account
 * (norian.email.mw.JavaMail.JavaMailAccount) instead.
 */
public class Account implements IMessageSender
{
    String strAccount = null;
    String strToken = null;
    String strNewToken = null;

    public Account()
    {
    }

    public String getAccount() { return strAccount; }
    public void setAccount(String strAccount) { this.strAccount = strAccount; }
    public String getToken() { return strToken; }
    public void setToken(String strToken) { this.strToken = strToken; }

    /** A token issued while sending, to be stored; always null here, as nothing is sent. */
    public String getNewToken()
    {
        return strNewToken;
    }

    public void send(IMessage msg) throws Exception
    {
        throw new Exception("Gmail e-mail is not available; please set up an SMTP account");
    }

    public String getDescription()
    {
        return "Gmail (not available)" + (strAccount == null ? "" : " " + strAccount);
    }
}
