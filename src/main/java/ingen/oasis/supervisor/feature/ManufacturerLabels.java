/*
 * Menu feature that opens the manufacturer label printing screen. Its action makes no access check
 * of its own, and it passes no manufacturers as a starting selection.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.supervisor.PrintManufacturerLabels;
import ixraren.sql.DBObject;

/**
 * Opens PrintManufacturerLabels; the manufacturers are added there through Select or found on its Select tab (FindManufacturer).
 */
public class ManufacturerLabels extends FeatureWrapper
{
	public ManufacturerLabels()
	{
		super("ingen.oasis.supervisor.feature.ManufacturerLabels", "Manufacturer Labels...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		// A zero-length array, not null, is the starting list, so the screen opens with nothing in
		// it.
		PrintManufacturerLabels.activate(action.getComponent(), new DBObject[0]);
	}
}
