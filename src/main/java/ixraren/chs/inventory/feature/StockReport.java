/*
 * A feature whose action opens the stock report through StockReoport.activate, with the component
 * the action came from as parent.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.inventory.StockReoport;

public class StockReport extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public StockReport() {
		super("ixraren.chs.inventory.feature.StockReport","Stock Report...","1.0","Print the stock of a manufacturer",null);
	}
	@Override
	public void action(FeatureAction action) {
		StockReoport.activate(action.getComponent());
	}

}
