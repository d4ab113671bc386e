/*
 * Menu feature that opens the customer statement of invoices dialog, passing the component that
 * triggered the action, with no access check or cursor handling of its own.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.CustomerStatementofInvoices_Dialog;

public class CustomerStatementofInvoices extends FeatureWrapper
{
	public CustomerStatementofInvoices()
	{
		super("ingen.oasis.payments.feature.CustomerStatementofInvoices", "Customer Statement of Invoices", "1.0", "", null);
	}

	// Reports: Customer statement of invoices
	public void action(FeatureAction action)
	{	
		CustomerStatementofInvoices_Dialog.activate(action.getComponent());
	}
}
