/*
 * Feature action that checks the first selected listing item out or in, choosing the dialog by the
 * kind of item.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.gui.SampleCheckOutIn;
import ixraren.chs.samples.gui.TakeCatalogs;
import ixraren.swing.Message;

public class CheckOutIn extends FeatureWrapper
{
    
    public CheckOutIn()
    {
        super("ingen.oasis.samples.feature.CheckOutIn", "Check out/in", "1.0", "Check and item in or out", null);
    }

    @Override
    public void action(FeatureAction action)
    {
        Frame.setWaitCursor();
        SMPL_ITEM smpl = (SMPL_ITEM) action.getPanelListing().getSelected()[0];
        if(smpl != null)
        {
            // Returned items get a notice instead of a dialog; this test comes first, so a
            // returned item is never offered a checkout even if it is a sample or catalog. An item
            // that is neither sample nor catalog gets no action.
            if(smpl.isReturned())
            {
                Message.msg(action.getComponent(),
                            "Item was returned",
                            "Item was returned - information archived. Edit item for details.");
            }else if(smpl.isSample())
            {                
                SampleCheckOutIn.activate(action.getComponent(), smpl.getDBID(), smpl.getSampleKitID());
            }else if(smpl.isCatalog())
            {
                TakeCatalogs.activate(action.getComponent(), smpl);
            }
        }
        Frame.setDefaultCursor();
    }
}
