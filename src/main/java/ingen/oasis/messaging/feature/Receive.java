package ingen.oasis.messaging.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.messaging.Download;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.swing.Message;

public class Receive extends FeatureWrapper
{

    public Receive()
    {
        super("ingen.oasis.messaging.feature.Receive","Receive","1.0","Receives incoming items","send_receive");
    }
    
    public void action(FeatureAction action)
    {
        try
        {
            // Gets a context for the invoking component, downloads the accounts' messages and commits.
            // Any failure, including one from commit, goes to Message.msg and is not rethrown.
            UserContext context = UserLogin.getContext(action.getComponent(),8388608,1);
            Download.notify(Download.receive(context));
            context.commit();
            // A listing that asked shows what came in.
            if (action.getPanelListing()!=null)
                action.getPanelListing().CMDRefresh();
        }
        catch(Exception ex)
        {
            Message.msg(action.getComponent(),"Can not download messages",ex);
        }
    }
    
}
