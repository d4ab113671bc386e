/*
 * Menu feature that opens the PO item detail report dialog over the invoking component, showing a
 * wait cursor while it is activated.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.POItemDetail_dialog;

/**
 * The lines of the orders found.
 */
public class POItemDetail extends FeatureWrapper
{
	public POItemDetail()
	{
		super("ingen.oasis.reports.feature.POItemDetail", "PO Item Detail", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		POItemDetail_dialog.activate(action.getComponent());
		// Runs only after activate has returned, so the wait cursor covers the whole activation.
		ixraren.chs.Frame.setDefaultCursor();
	}
}
