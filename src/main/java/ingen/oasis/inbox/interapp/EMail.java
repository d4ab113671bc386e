/*
 * Looks up the logged-in user's configured e-mail sender through the messaging sender factory's
 * shared instance. Any failure becomes a logged null, so callers only need to test for null.
 */
package ingen.oasis.inbox.interapp;

import ingen.oasis.interapp.messaging.EmailSenderFactory;

import ixraren.chs.UserLogin;

import norian.email.IMessageSender;
import norian.util.Debug;

/**
 * The logged-in user's e-mail set-up.
 */
public class EMail
{
    static EMail one = new EMail();

    public static EMail getInstance()
    {
        return one;
    }

    /**
     * The sender configured for the logged-in user, or null when none is configured (or it cannot
     * be built).
     */
    public IMessageSender getDefaultSender()
    {
        try
        {
            return EmailSenderFactory.getInstance().getConfiguredSender(UserLogin.getContext());
        }
        catch (Exception ex)
        {
            Debug.getInstance().log(ex);
            return null;
        }
    }
}
