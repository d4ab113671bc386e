/*
 * A feature called Print, version 1.0, with the icon name o5:printer. Its action forwards to
 * CMDPrint on the listing panel of the action when there is one.
 */
package ingen.oasis.core.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**

 * The Class Print.
 */
public class Print extends FeatureWrapper {
	
	/**
	 * Instantiates a new print.
	 */
	public Print() {
		super("ingen.oasis.core.feature.Print", "Print", "1.0", "Print selected", "o5:printer");
	}
	public void action(FeatureAction action) {
		// Does nothing without a listing panel; printing the selection is left to the panel.
		if (action.getPanelListing() != null ) {
			action.getPanelListing().CMDPrint();
		}
	}
}
