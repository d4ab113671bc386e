/*
 * A feature whose action opens a new transfer in TransferEditor, with the component the action
 * came from as parent.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.inventory.TransferEditor;

public class NewTransfer extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public NewTransfer() {
		super("ixraren.chs.inventory.feature.NewTransfer","New Transfer...","1.0","Move parts between warehouse locations",null);
	}
	@Override
	public void action(FeatureAction action) {
		TransferEditor.newTransfer(action.getComponent());
	}

}
