/*
 * Feature entry whose action opens the inventory QuickAudit dialog for the component the action
 * came from.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class QuickAudit extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public QuickAudit() {
		super("ixraren.chs.inventory.feature.QuickAudit","Quick Audit...","1.0","Correct the count of one part in one location",null);
	}
	@Override
	public void action(FeatureAction action) {
		// The audit that activate returns is ignored here, and the package is spelled out because
		// the names clash.
		ixraren.chs.inventory.QuickAudit.activate(action.getComponent());
	}

}
