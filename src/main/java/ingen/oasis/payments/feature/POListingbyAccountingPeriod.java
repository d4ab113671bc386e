/*
 * Menu feature that opens the PO listing dialog for accounting periods, passing along the
 * component the action was triggered from.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.accounting.POListing_Dialog;

public class POListingbyAccountingPeriod  extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public POListingbyAccountingPeriod() {
		super("ingen.oasis.payments.feature.POListingbyAccountingPeriod","PO Listing by Accounting Period","1.0","",null);
	}

	@Override
	public void action(FeatureAction action) {
        	POListing_Dialog.activate(action.getComponent());
	}

}
