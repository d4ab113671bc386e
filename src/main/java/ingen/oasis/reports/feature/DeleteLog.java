package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.DeleteLog_dialog;

/**
 * What was deleted, by whom.
 */
public class DeleteLog extends FeatureWrapper
{
	public DeleteLog()
	{
		super("ingen.oasis.reports.feature.DeleteLog", "Delete Log", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		DeleteLog_dialog.activate(action.getComponent());
		ixraren.chs.Frame.setDefaultCursor();
	}
}
