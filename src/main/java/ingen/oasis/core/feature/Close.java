package ingen.oasis.core.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**

 * The Class Close.
 */
public class Close extends FeatureWrapper {
	
	/**
	 * Instantiates a new close.
	 */
	public Close() {
		super("ingen.oasis.core.feature.Close", "Close", "1.0", "Close window", "close");
	}
	public void action(FeatureAction action) {
		// Requires a non-null listing panel; the close itself goes through the listing panel.
		if (action.getPanelListing() != null) {
			action.getPanelListing().CMDClose();
		}
	}
}
