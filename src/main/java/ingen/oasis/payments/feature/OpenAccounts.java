/*
 * Menu feature that opens the opportunity account list frame from the component the action came
 * from.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.supervisor.OpportunityAccountListPanel;

public class OpenAccounts extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public OpenAccounts() {
		super("ingen.oasis.payments.feature.OpenAccounts","Open Accounts...","1.0","",null);
	}
	@Override
	public void action(FeatureAction action) {
		OpportunityAccountListPanel.openFrame(action.getComponent());
	}

}
