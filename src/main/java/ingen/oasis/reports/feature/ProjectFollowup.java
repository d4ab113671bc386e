/*
 * Menu feature that opens the project follow-up report dialog over the invoking component, showing
 * a wait cursor while it is activated.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.ProjectFollowup_Dialog;

/**
 * Projects to follow up.
 */
public class ProjectFollowup extends FeatureWrapper
{
	public ProjectFollowup()
	{
		super("ingen.oasis.reports.feature.ProjectFollowup", "Project Followup", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		ProjectFollowup_Dialog.activate(action.getComponent());
		// Runs only after activate has returned, so the wait cursor covers the whole activation.
		ixraren.chs.Frame.setDefaultCursor();
	}
}
