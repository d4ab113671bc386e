/*
 * Menu feature that opens the materials shipping report dialog over the component the action came
 * from, with the wait cursor shown while the dialog is being activated.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.MaterialsShipping_dialog;

/**
 * What shipped, and what is to ship, of the orders' materials.
 */
public class MaterialsShipping extends FeatureWrapper
{
	public MaterialsShipping()
	{
		super("ingen.oasis.reports.feature.MaterialsShipping", "Materials Shipping", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		MaterialsShipping_dialog.activate(action.getComponent());
		// Runs only after activate has returned, so the wait cursor stays up for the whole
		// activation.
		ixraren.chs.Frame.setDefaultCursor();
	}
}
