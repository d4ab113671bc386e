/*
 * Feature whose action switches the frame to a wait cursor, calls BasicGoals_Dialog.activate with
 * the action's component, and then restores the default cursor.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.BasicGoals_Dialog;

/**
 * Generate basic goals
 */

public class Goals extends FeatureWrapper
{
	public Goals()
	{
		super("ingen.oasis.reports.feature.Goals", "Goals", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
        ixraren.chs.Frame.setWaitCursor();
        BasicGoals_Dialog.activate(action.getComponent());
        ixraren.chs.Frame.setDefaultCursor();
	}
}
