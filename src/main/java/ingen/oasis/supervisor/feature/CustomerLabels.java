/*
 * Menu feature that opens PrintDistributorLabels over the invoking component.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.supervisor.PrintDistributorLabels;
import ixraren.sql.DBObject;

/**
 * Opens PrintDistributorLabels; the customers are added there through Select or found on its Select tab (FindCustomer).
 */
public class CustomerLabels extends FeatureWrapper
{
	public CustomerLabels()
	{
		super("ingen.oasis.supervisor.feature.CustomerLabels", "Customer Labels...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		// Starts with an empty array, so the label screen opens with no customers chosen.
		PrintDistributorLabels.activate(action.getComponent(), new DBObject[0]);
	}
}
