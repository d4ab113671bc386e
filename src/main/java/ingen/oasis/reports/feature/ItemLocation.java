package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.ItemLocation_Dialog;

/**
 * Where a manufacturer's part was quoted and ordered.
 */
public class ItemLocation extends FeatureWrapper
{
	public ItemLocation()
	{
		super("ingen.oasis.reports.feature.ItemLocation", "Item Location", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		ItemLocation_Dialog.activate(action.getComponent(), null, null);
		ixraren.chs.Frame.setDefaultCursor();
	}
}
