/*
 * A feature whose action opens a new delivery in DeliveryEditor, with the component the action
 * came from as parent.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.inventory.DeliveryEditor;

public class NewDelivery extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public NewDelivery() {
		super("ixraren.chs.inventory.feature.NewDelivery","New Delivery...","1.0","Receive parts into a warehouse",null);
	}
	@Override
	public void action(FeatureAction action) {
		DeliveryEditor.newDelivery(action.getComponent());
	}

}
