/*
 * A feature that lets the user choose a warehouse and then opens that warehouse in the warehouse
 * editor.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.inventory.CHSC_WAREHOUSE;
import ixraren.chs.inventory.WarehouseEditor;
import ixraren.chs.inventory.WarehouseSelector;

public class Warehouses extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public Warehouses() {
		super("ixraren.chs.inventory.feature.Warehouses","Warehouses...","1.0","Edit a warehouse, its locations and stock",null);
	}
	@Override
	public void action(FeatureAction action) {
		CHSC_WAREHOUSE whse = WarehouseSelector.activate(action.getComponent(), 0);
		// A null result from the selector opens nothing. The editor is given the chosen
		// warehouse's ID, not the object itself.
		if (whse != null)
			WarehouseEditor.edit(action.getComponent(), whse.getWarehouseID());
	}

}
