package ingen.oasis.messaging.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

/**
 * Registered without an icon. Its action does nothing when invoked.
 */
public class ConnectionManager extends FeatureWrapper
{

    public ConnectionManager()
    {
        super("ingen.oasis.messaging.feature.ConnectionManager","Connection Manager","1.0","Opens the connection manager",null);
    }
    
    public void action(FeatureAction action)
    {
    }
    
}
