/*
 * Prints the specification check for one quote: Choose supplies the quotes and a printer, and the
 * report gets the first quote's database and quote IDs.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.quotes.CHSC_QUOTE;

/**
 * The quote's lines checked against the specification (the quote selected, or one found).
 */
public class CheckSpecification extends FeatureWrapper
{
	public CheckSpecification()
	{
		super("ingen.oasis.reports.feature.CheckSpecification", "Check Specification", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			CHSC_QUOTE[] quotes = Choose.quotes(action);
			// With no quotes no printer is asked for and nothing prints; with several, only the
			// first is checked.
			String strPrinter = quotes.length == 0 ? null : Choose.printer(action.getComponent(), "Check Specification");
			if (strPrinter != null)
				new ixraren.chs.reports.standard.CheckSpecification(action.getComponent(), strPrinter, quotes[0].getDBID(), quotes[0].getQuoteID()).print();
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Check Specification.", ex);
		}
	}
}
