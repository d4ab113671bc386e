/*
 * Feature that sends a copy command to the action's listing panel, doing nothing when the action
 * has no listing panel.
 */
package ingen.oasis.core.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**

 * The Class Copy.
 */
public class Copy extends FeatureWrapper {
	
	/**
	 * Instantiates a new copy.
	 */
	public Copy() {
		super("ingen.oasis.core.feature.Copy", "Copy", "1.0", "Copy selected", null);
	}
	public void action(FeatureAction action) {
		if (action.getPanelListing() != null ) {
			action.getPanelListing().CMDCopy();
		}
	}
}
