// Replacement written from this project's callers (ingen.oasis.interapp.messaging.EmailSenderFactory).
package norian.email.mw.ws;

import norian.email.IMessage;
import norian.email.IMessageSender;

/**
 * Stand-in for the maker's e-mail web service (a mailbox reached with a code): that service
 * cannot be had, so this account keeps its settings but sends nothing; send always fails with an
 * exception.
 */
public class NESAccount implements IMessageSender
{
    String strCode = null;
    String strMailBox = null;
    Class<?> classIdentity = null;

    public NESAccount()
    {
    }

    public String getCode() { return strCode; }
    public void setCode(String strCode) { this.strCode = strCode; }
    public String getMailBox() { return strMailBox; }
    public void setMailBox(String strMailBox) { this.strMailBox = strMailBox; }
    public void setIdentityClass(Class<?> classIdentity) { this.classIdentity = classIdentity; }

    public void send(IMessage msg) throws Exception
    {
        throw new Exception("The e-mail web service is not available; please set up an SMTP account");
    }

    public String getDescription()
    {
        return "E-mail web service (not available)" + (strMailBox == null ? "" : " " + strMailBox);
    }
}
