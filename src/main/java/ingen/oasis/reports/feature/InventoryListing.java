/*
 * Asks Choose.printer for a printer and prints the standard InventoryListing report, built with
 * the invoking component, on it; failures in either step are caught and shown as a message.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**
 * What each warehouse holds.
 */
public class InventoryListing extends FeatureWrapper
{
	public InventoryListing()
	{
		super("ingen.oasis.reports.feature.InventoryListing", "Inventory Listing", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			String strPrinter = Choose.printer(action.getComponent(), "Inventory Listing");
			// A null printer name ends the action without printing or any message.
			if (strPrinter != null)
			{
				new ixraren.chs.reports.standard.InventoryListing(action.getComponent(), strPrinter, 0, null).print();
			}
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Inventory Listing.", ex);
		}
	}
}
