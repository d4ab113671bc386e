// Replacement written from this project's callers (ingen.oasis.interapp.messaging.EmailSenderFactory, ingen.oasis.core.optimizer.EMailSetup).
package norian.email;

/**
 * A way of sending messages, e.g. an SMTP account.
 */
public interface IMessageSender
{
    public void send(IMessage msg) throws Exception;

    /** Shown to the user, e.g. "SMTP joe@example.com via smtp.example.com". */
    public String getDescription();
}
