/*
 * Gets a user context for the invoking component and opens the shared send-message window with no
 * message given, reporting any failure to the user instead of throwing it.
 */
package ingen.oasis.messaging.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.messaging.SendMessage;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.swing.Message;

import norian.email.IMessage;

/**
 * Registered with the "o5:mail" icon key. Opens the registered message window on a new message.
 */
public class NewMessage extends FeatureWrapper
{

    public NewMessage()
    {
        super("ingen.oasis.messaging.feature.NewMessage","New message","1.0","Creates a new message","o5:mail");
    }
    
    public void action(FeatureAction action)
    {
        try
        {
            // Unlike Receive, this context is never committed here; it is only handed on to the
            // send window.
            UserContext context = UserLogin.getContext(action.getComponent(),8388608,1);
            SendMessage.getInstance().sendMessage(action.getComponent(),false,context,null,null,(IMessage)null);
        }
        catch(Exception ex)
        {
            // Catches failures from both the login context and the send window.
            Message.msg(action.getComponent(),"Can not create a message",ex);
        }
    }
    
}
