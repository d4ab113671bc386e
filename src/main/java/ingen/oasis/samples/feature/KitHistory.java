/*
 * Feature action that opens the sample history report for the first selected listing item, or with
 * no item when nothing is selected.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.reports.standard.SampleHistory;
import ixraren.chs.samples.SMPL_ITEM;

public class KitHistory extends FeatureWrapper
{
    
    public KitHistory()
    {
        super("ingen.oasis.samples.feature.KitHistory", "Kit History", "1.0", "", null);
    }

    @Override
    public void action(FeatureAction action)
    {
        Frame.setWaitCursor();
        SMPL_ITEM item = null;
        // The length check avoids indexing an empty selection; both branches reach the same report
        // call, passing either the item or null.
        if(action.getPanelListing().getSelected().length > 0)
            item = (SMPL_ITEM) action.getPanelListing().getSelected()[0];

        if(item != null)
        {
            SampleHistory.activate(action.getComponent(), item);
        }else
        {
            SampleHistory.activate(action.getComponent(), null);
        }
        Frame.setDefaultCursor();
    }
}
