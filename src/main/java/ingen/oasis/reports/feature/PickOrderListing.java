package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.PickOrderListing_Dialog;

/**
 * The pick orders of a manufacturer.
 */
public class PickOrderListing extends FeatureWrapper
{
	public PickOrderListing()
	{
		super("ingen.oasis.reports.feature.PickOrderListing", "Pick Order Listing", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		PickOrderListing_Dialog.print(action.getComponent());
		ixraren.chs.Frame.setDefaultCursor();
	}
}
