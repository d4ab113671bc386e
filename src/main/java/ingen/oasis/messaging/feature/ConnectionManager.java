package ingen.oasis.messaging.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.messaging.ConnectionManager_dialog;

/**
 * Registered without an icon. Opens the connection manager on the InBox's message accounts.
 */
public class ConnectionManager extends FeatureWrapper
{

    public ConnectionManager()
    {
        super("ingen.oasis.messaging.feature.ConnectionManager","Connection Manager","1.0","Opens the connection manager",null);
    }
    
    public void action(FeatureAction action)
    {
        ConnectionManager_dialog.activate(action.getComponent());
    }
    
}
