/*
 * Menu feature that opens the PO listing report dialog over the invoking component, showing a wait
 * cursor while the dialog is activated.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.POListing_Dialog;

/**
 * The PO listings (bookings, backlog, open balances ...) of the orders found.
 */
public class POListing extends FeatureWrapper
{
	public POListing()
	{
		super("ingen.oasis.reports.feature.POListing", "PO Listing", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		POListing_Dialog.activate(action.getComponent());
		// Runs only after activate has returned, so the wait cursor covers the whole activation.
		ixraren.chs.Frame.setDefaultCursor();
	}
}
