/*
 * Feature action that opens the samples-out report after obtaining a user context through
 * UserLogin.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.standard.SamplesOut;
import ixraren.swing.Message;

public class LateCheckouts extends FeatureWrapper
{
    
    public LateCheckouts()
    {
        super("ingen.oasis.samples.feature.LateCheckouts", "Late Checkouts", "1.0", "", null);
    }

    @Override
    public void action(FeatureAction action)
    {
        Frame.setWaitCursor();
        try
        {
            // The returned context is not kept; a failure of either call is shown as a message,
            // and the cursor is reset either way.
            UserLogin.getContext(action.getComponent(), 65536, 4);
            SamplesOut.activate(action.getComponent(), null);
        }catch(Exception ex)
        {
            Message.msg(action.getComponent(), "Could not start quote report builder.", ex);
        }
        Frame.setDefaultCursor();
    }
}
