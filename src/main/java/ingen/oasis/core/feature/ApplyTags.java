/*
 * Feature that opens the tag dialog for the selected objects of the action's listing panel;
 * without a listing panel it does nothing.
 */
package ingen.oasis.core.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**

 * The Class ApplyTags.
 */
public class ApplyTags extends FeatureWrapper {
	
	/**
	 * Instantiates a new apply tags.
	 */
	public ApplyTags() {
		super("ingen.oasis.core.feature.ApplyTags", "Apply Tags", "1.0", "Apply one or more tags to selected transactions", null);
	}
	public void action(FeatureAction action) {
		if (action.getPanelListing() != null ) {
			ApplyTags_dialog.activate(action.getComponent(), action.getPanelListing().getSelected());
		}
	}
}
