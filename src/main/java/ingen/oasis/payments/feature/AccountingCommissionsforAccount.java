/*
 * Menu feature that opens the accounting commissions-for-account dialog, passing the component
 * that triggered the action, with no access check of its own.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.accounting.CommissionsForAccount_Dialog;

public class AccountingCommissionsforAccount extends FeatureWrapper
{
	public AccountingCommissionsforAccount()
	{
		super("ingen.oasis.payments.feature.AccountingCommissionsforAccount", "Accounting Commissions for Account", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{		
		CommissionsForAccount_Dialog.activate(action.getComponent());
	}
}
