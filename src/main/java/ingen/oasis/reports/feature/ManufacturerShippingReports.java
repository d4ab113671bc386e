/*
 * Takes quotes from Choose.quotes and opens the manufacturer shipping reports dialog for the first
 * one; any exception is caught and shown as a message on the invoking component.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.standard.ManufacturerShippingReports_dialog;

/**
 * The manufacturers' shipping reports of a quote (the one selected, or one found).
 */
public class ManufacturerShippingReports extends FeatureWrapper
{
	public ManufacturerShippingReports()
	{
		super("ingen.oasis.reports.feature.ManufacturerShippingReports", "Manufacturer Shipping Reports", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			CHSC_QUOTE[] quotes = Choose.quotes(action);
			// An empty array opens no dialog, and any quotes after the first are ignored.
			if (quotes.length > 0)
				ManufacturerShippingReports_dialog.activate(action.getComponent(), quotes[0]);
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Manufacturer Shipping Reports.", ex);
		}
	}
}
