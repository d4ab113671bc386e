package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.ReleaseNumberUsage_Dialog;

/**
 * Release numbers used on orders.
 */
public class ReleaseNumberUsage extends FeatureWrapper
{
	public ReleaseNumberUsage()
	{
		super("ingen.oasis.reports.feature.ReleaseNumberUsage", "Release Number Usage", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		ReleaseNumberUsage_Dialog.print(action.getComponent());
		ixraren.chs.Frame.setDefaultCursor();
	}
}
