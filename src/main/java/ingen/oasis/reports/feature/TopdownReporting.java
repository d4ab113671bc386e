/*
 * Feature whose action sets the frame's wait cursor, hands the action's component to
 * ReportBuilder.activate, and restores the default cursor once that call returns.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.topdown.ReportBuilder;

/**
 * Generate reports
 */

public class TopdownReporting extends FeatureWrapper
{
	public TopdownReporting()
	{
		super("ingen.oasis.reports.feature.TopdownReporting", "Top-Down Reporting", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
        ixraren.chs.Frame.setWaitCursor();
        ReportBuilder.activate(action.getComponent());
        ixraren.chs.Frame.setDefaultCursor();
	}
}
