/*
 * Feature whose action sets the frame's wait cursor, calls SummaryViewer.activate with the
 * action's component and the fixed title "My Order Summary Reports", then sets the default cursor
 * back.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.summary.SummaryViewer;

/**
 * Generate reports
 */

public class MyOrderSummaryReports extends FeatureWrapper
{
	public MyOrderSummaryReports()
	{
		super("ingen.oasis.reports.feature.MyOrderSummaryReports", "My Order Summary Reports", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
        ixraren.chs.Frame.setWaitCursor();
        SummaryViewer.activate(action.getComponent(), "My Order Summary Reports");
        ixraren.chs.Frame.setDefaultCursor();
	}
}
