package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.supervisor.PrintDistributorPhoneBook;
import ixraren.sql.DBObject;

/**
 * Opens PrintDistributorPhoneBook; the customers are added there through Select or found on its Select tab (FindCustomer).
 */
public class CustomerPhoneBook extends FeatureWrapper
{
	public CustomerPhoneBook()
	{
		super("ingen.oasis.supervisor.feature.CustomerPhoneBook", "Customer Phone Book...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		PrintDistributorPhoneBook.activate(action.getComponent(), new DBObject[0]);
	}
}
