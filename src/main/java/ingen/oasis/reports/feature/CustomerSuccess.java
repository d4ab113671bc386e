/*
 * Wraps the distributor success dialog as a feature, with the wait cursor set before the call that
 * opens it and reset after.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.DistributorSuccess_dialog;

/**
 * Quotes won and lost per customer.
 */
public class CustomerSuccess extends FeatureWrapper
{
	public CustomerSuccess()
	{
		super("ingen.oasis.reports.feature.CustomerSuccess", "Customer Success", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		DistributorSuccess_dialog.activate(action.getComponent());
		ixraren.chs.Frame.setDefaultCursor();
	}
}
