/*
 * Menu feature that activates the accounting period listing from the action's component; the
 * constructor gives the feature base its class name as a string, a label and a version.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.accounting.PeriodListing;

public class ShowListing extends FeatureWrapper {

	/**
	 * Constructor
	 *
	 */
	public ShowListing() {
		super("ingen.oasis.payments.feature.ShowListing", "Show Listing","1.0","",null);
	}
	
	@Override
	public void action(FeatureAction action) {
	       PeriodListing.activate(action.getComponent());
	}


}
