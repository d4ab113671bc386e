/*
 * A feature whose action opens a new warehouse audit in AuditEditor, with the component the action
 * came from as parent.
 */
package ixraren.chs.inventory.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.inventory.AuditEditor;

public class NewAudit extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public NewAudit() {
		super("ixraren.chs.inventory.feature.NewAudit","New Audit...","1.0","Count the parts of a warehouse",null);
	}
	@Override
	public void action(FeatureAction action) {
		AuditEditor.newAudit(action.getComponent());
	}

}
