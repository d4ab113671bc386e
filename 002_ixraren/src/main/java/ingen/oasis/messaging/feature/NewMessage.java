package ingen.oasis.messaging.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

/**
 * Registered with the "o5:mail" icon key. Its action performs no work.
 */
public class NewMessage extends FeatureWrapper
{

    public NewMessage()
    {
        super("ingen.oasis.messaging.feature.NewMessage","New message","1.0","Creates a new message","o5:mail");
    }
    
    public void action(FeatureAction action)
    {
    }
    
}
