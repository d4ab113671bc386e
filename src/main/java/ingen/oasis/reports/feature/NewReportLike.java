package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

/**
 * "New Report Like..." feature; the action only sets and resets the wait cursor
 */

public class NewReportLike extends FeatureWrapper
{
	public NewReportLike()
	{
		super("ingen.oasis.reports.feature.NewReportLike", "New Report Like...", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
        ixraren.chs.Frame.setWaitCursor();
        ixraren.chs.Frame.setDefaultCursor();
	}
}
