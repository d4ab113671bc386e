/*
 * Menu feature that opens the standard summary reports dialog over the invoking component, showing
 * a wait cursor while the dialog is activated.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.reports.standard.Summary_Dialog;

/**
 * The standard summary reports (monthly, three-year, month of monthly ...).
 */
public class SummaryReports extends FeatureWrapper
{
	public SummaryReports()
	{
		super("ingen.oasis.reports.feature.SummaryReports", "Summary Reports", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		// The dialog checks the user's access itself.
		ixraren.chs.Frame.setWaitCursor();
		Summary_Dialog.activate(action.getComponent());
		// Runs only after activate has returned, so the wait cursor covers the whole activation.
		ixraren.chs.Frame.setDefaultCursor();
	}
}
