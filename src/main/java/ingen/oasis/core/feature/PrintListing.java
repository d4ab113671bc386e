/*
 * A feature called Print Listing, version 1.0. Its action forwards to CMDPrintListing on the
 * listing panel of the action, if one is present.
 */
package ingen.oasis.core.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**

 * The Class PrintListing.
 */
public class PrintListing extends FeatureWrapper {
	
	/**
	 * Instantiates a new print listing.
	 */
	public PrintListing() {
		super("ingen.oasis.core.feature.PrintListing", "Print Listing", "1.0", "Print the listing", null);
	}
	public void action(FeatureAction action) {
		// Does nothing without a listing panel; printing the rows shown is left to the panel.
		if (action.getPanelListing() != null ) {
			action.getPanelListing().CMDPrintListing();
		}
	}
}
