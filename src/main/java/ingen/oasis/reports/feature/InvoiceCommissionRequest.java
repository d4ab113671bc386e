/*
 * Gets invoices from Choose.invoices and opens the commission request dialog for the first one;
 * any exception is caught and shown as a message on the invoking component.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.reports.standard.InvoiceCommissionRequest_Dialog;

/**
 * The commission request of an invoice (the one selected, or one found).
 */
public class InvoiceCommissionRequest extends FeatureWrapper
{
	public InvoiceCommissionRequest()
	{
		super("ingen.oasis.reports.feature.InvoiceCommissionRequest", "Commission Request", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			CHSC_INVOICE[] invs = Choose.invoices(action, "Commission Request");
			// Only invs[0] is used, so any further invoices are ignored; an empty array opens
			// nothing.
			if (invs.length > 0)
				InvoiceCommissionRequest_Dialog.activate(action.getComponent(), invs[0]);
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Commission Request.", ex);
		}
	}
}
