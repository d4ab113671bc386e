package ingen.oasis.messaging.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

/**
 * Registered without an icon. Its empty action means invoking it has no effect.
 */
public class RunDownloadTimer extends FeatureWrapper
{

    public RunDownloadTimer()
    {
        super("ingen.oasis.messaging.feature.RunDownloadTimer","Run Download Timer","1.0","Runs the download timer",null);
    }
    
    public void action(FeatureAction action)
    {
    }
    
}
