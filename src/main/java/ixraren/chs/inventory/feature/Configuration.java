/*
 * Feature entry whose action opens the inventory Configuration window, passing it the component
 * the action came from.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class Configuration extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public Configuration() {
		super("ixraren.chs.inventory.feature.Configuration","Inventory Configuration...","1.0","Pick, audit and receipt statuses",null);
	}
	@Override
	public void action(FeatureAction action) {
		// Fully qualified, since this wrapper has the same simple name as the window.
		ixraren.chs.inventory.Configuration.activate(action.getComponent());
	}

}
