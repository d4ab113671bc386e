/*
 * Prints the check-pricing report for one quote: Choose supplies the quotes and a printer, and the
 * report gets the first quote's database and quote IDs.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.quotes.CHSC_QUOTE;

/**
 * The quote's prices checked against the price lists (the quote selected, or one found).
 */
public class CheckPricing extends FeatureWrapper
{
	public CheckPricing()
	{
		super("ingen.oasis.reports.feature.CheckPricing", "Check Pricing", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			CHSC_QUOTE[] quotes = Choose.quotes(action);
			// An empty quote list skips the printer prompt, leaving strPrinter null so nothing
			// prints; any extra quotes are ignored.
			String strPrinter = quotes.length == 0 ? null : Choose.printer(action.getComponent(), "Check Pricing");
			if (strPrinter != null)
				new ixraren.chs.reports.standard.CheckPricing(action.getComponent(), strPrinter, quotes[0].getDBID(), quotes[0].getQuoteID()).print();
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Check Pricing.", ex);
		}
	}
}
