/*
 * Menu feature that opens PrintAgencyLabels over the invoking component.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.supervisor.PrintAgencyLabels;

/**
 * Opens PrintAgencyLabels.
 */
public class AgencyLabels extends FeatureWrapper
{
	public AgencyLabels()
	{
		super("ingen.oasis.supervisor.feature.AgencyLabels", "Agency Labels...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		PrintAgencyLabels.activate(action.getComponent());
	}
}
