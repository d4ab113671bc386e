package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.supervisor.PrintManufacturerPhoneBook;
import ixraren.sql.DBObject;

/**
 * Opens PrintManufacturerPhoneBook; the manufacturers are added there through Select or found on its Select tab (FindManufacturer).
 */
public class ManufacturerPhoneBook extends FeatureWrapper
{
	public ManufacturerPhoneBook()
	{
		super("ingen.oasis.supervisor.feature.ManufacturerPhoneBook", "Manufacturer Phone Book...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		PrintManufacturerPhoneBook.activate(action.getComponent(), new DBObject[0]);
	}
}
