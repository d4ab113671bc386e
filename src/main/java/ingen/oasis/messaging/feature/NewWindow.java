/*
 * Feature wrapper whose action ignores its FeatureAction and just calls InboxListFrame.activate()
 * each time it is invoked.
 */
package ingen.oasis.messaging.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.messaging.InboxListFrame;

public class NewWindow extends FeatureWrapper
{

    public NewWindow()
    {
        super("ingen.oasis.messaging.feature.NewWindow","New Window","1.0","Opens the Inbox in a new window",null);
    }
    
    public void action(FeatureAction action)
    {
        InboxListFrame.activate();
    }
    
}
