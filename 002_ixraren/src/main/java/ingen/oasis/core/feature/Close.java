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
		// Requires a non-null component; the close itself goes through the listing panel.
		if (action.getComponent() != null) {
			action.getPanelListing().CMDClose();
		}
	}
}
