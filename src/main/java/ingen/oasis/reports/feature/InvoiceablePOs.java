/*
 * Feature that opens the invoiceable POs dialog for the component it was started from, with the
 * wait cursor shown around the call.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.InvoiceablePOs_dialog;

/**
 * Resell orders ready to be invoiced.
 */
public class InvoiceablePOs extends FeatureWrapper
{
	public InvoiceablePOs()
	{
		super("ingen.oasis.reports.feature.InvoiceablePOs", "Invoiceable POs", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		InvoiceablePOs_dialog.activate(action.getComponent());
		ixraren.chs.Frame.setDefaultCursor();
	}
}
