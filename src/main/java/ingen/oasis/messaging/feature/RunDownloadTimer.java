package ingen.oasis.messaging.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.messaging.Download;

import ixraren.timer.Timer;

/**
 * Registered without an icon. Puts the InBox download on the global timer, so the message accounts
 * are downloaded on each of its ticks; running it again changes nothing.
 */
public class RunDownloadTimer extends FeatureWrapper
{

    public RunDownloadTimer()
    {
        super("ingen.oasis.messaging.feature.RunDownloadTimer","Run Download Timer","1.0","Runs the download timer",null);
    }
    
    public void action(FeatureAction action)
    {
        Timer.getGlobalTimer().addEvent(Download.getTimerEvent());
    }
    
}
