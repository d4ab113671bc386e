/*
 * Feature action that opens the item editor for the first selected row of the listing, showing the
 * wait cursor meanwhile.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.gui.Editor;

public class AdminEdit extends FeatureWrapper
{
    
    public AdminEdit()
    {
        super("ingen.oasis.samples.feature.AdminEdit", "Edit", "1.0", "", null);
    }

    @Override
    public void action(FeatureAction action)
    {
        Frame.setWaitCursor();
        // Only the first selected entry is used, and it is cast to SMPL_ITEM, so the listing must
        // hold sample items.
        SMPL_ITEM smpl = (SMPL_ITEM) action.getPanelListing().getSelected()[0];
        if(smpl != null)
        {  
           Editor.edit(action.getComponent(), smpl.getDBID(), smpl.getSampleKitID());
        }
        Frame.setDefaultCursor();
    }
    
}
