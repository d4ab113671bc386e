package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.CloseProjectsAndOrders_Dialog;

/**
 * The projects and orders that may be closed.
 */
public class CloseProjectsAndOrders extends FeatureWrapper
{
	public CloseProjectsAndOrders()
	{
		super("ingen.oasis.reports.feature.CloseProjectsAndOrders", "Close Projects and Orders", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		CloseProjectsAndOrders_Dialog.activate(action.getComponent());
		ixraren.chs.Frame.setDefaultCursor();
	}
}
