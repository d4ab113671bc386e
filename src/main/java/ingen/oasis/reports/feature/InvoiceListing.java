/*
 * Feature that opens the invoice listing dialog for the component it was started from, setting the
 * wait cursor before and the default cursor after.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.InvoiceListing_Dialog;

/**
 * The invoice listings of the invoices found.
 */
public class InvoiceListing extends FeatureWrapper
{
	public InvoiceListing()
	{
		super("ingen.oasis.reports.feature.InvoiceListing", "Invoice Listing", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		InvoiceListing_Dialog.activate(action.getComponent());
		ixraren.chs.Frame.setDefaultCursor();
	}
}
