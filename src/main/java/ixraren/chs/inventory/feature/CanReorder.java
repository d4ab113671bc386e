/*
 * Feature entry whose action opens the inventory CanReorder window, passing it the component the
 * action came from.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class CanReorder extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public CanReorder() {
		super("ixraren.chs.inventory.feature.CanReorder","Reorder...","1.0","Parts at or below their reorder point",null);
	}
	@Override
	public void action(FeatureAction action) {
		// The package is spelled out because this class shares the simple name.
		ixraren.chs.inventory.CanReorder.activate(action.getComponent());
	}

}
