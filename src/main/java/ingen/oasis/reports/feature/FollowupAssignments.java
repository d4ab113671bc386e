/*
 * Feature that opens the followup assignments dialog for the component it was started from, with
 * the wait cursor set before and reset after.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.FollowupAssignments_Dialog;

/**
 * Who follows up which projects.
 */
public class FollowupAssignments extends FeatureWrapper
{
	public FollowupAssignments()
	{
		super("ingen.oasis.reports.feature.FollowupAssignments", "Followup Assignments", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		FollowupAssignments_Dialog.activate(action.getComponent());
		ixraren.chs.Frame.setDefaultCursor();
	}
}
