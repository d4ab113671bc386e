/*
 * A feature whose action opens a new warehouse in WarehouseEditor, with the component the action
 * came from as parent.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.inventory.WarehouseEditor;

public class NewWarehouse extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public NewWarehouse() {
		super("ixraren.chs.inventory.feature.NewWarehouse","New Warehouse...","1.0","Create a warehouse",null);
	}
	@Override
	public void action(FeatureAction action) {
		WarehouseEditor.newWarehouse(action.getComponent());
	}

}
