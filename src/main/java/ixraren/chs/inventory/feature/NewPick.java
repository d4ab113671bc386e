/*
 * A feature that starts a warehouse pick for an order: the user finds the order first, and the
 * pick editor opens only if an order was chosen.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.inventory.PickEditor;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.POFindAndPick;

public class NewPick extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public NewPick() {
		super("ixraren.chs.inventory.feature.NewPick","New Pick...","1.0","Pick the parts of an order from a warehouse",null);
	}
	@Override
	public void action(FeatureAction action) {
		// The order comes from the order search; the pick editor asks for the warehouse.
		CHSC_PO po = POFindAndPick.find(action.getComponent(), null, null, false);
		// A cancelled or empty search returns null, and then no pick is started.
		if (po != null)
			PickEditor.newPick(action.getComponent(), po);
	}

}
