/*
 * Feature entry whose action runs the inventory FindPart search for the component the action came
 * from.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class FindPart extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public FindPart() {
		super("ixraren.chs.inventory.feature.FindPart","Find Part...","1.0","Find a part in the warehouses",null);
	}
	@Override
	public void action(FeatureAction action) {
		// Calls find rather than activate, and spells out the package.
		ixraren.chs.inventory.FindPart.find(action.getComponent());
	}

}
