/*
 * Feature that sends a delete command to the action's listing panel through CMDDelete; an action
 * without a listing panel is ignored.
 */
package ingen.oasis.core.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**

 * The Class Delete.
 */
public class Delete extends FeatureWrapper {
	
	/**
	 * Instantiates a new delete.
	 */
	public Delete() {
		super("ingen.oasis.core.feature.Delete", "Delete", "1.0", "Delete selected", "o5:delete");
	}
	public void action(FeatureAction action) {
		if (action.getPanelListing() != null ) {
			action.getPanelListing().CMDDelete();
		}
	}
}
