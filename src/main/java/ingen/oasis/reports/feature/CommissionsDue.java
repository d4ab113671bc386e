/*
 * Asks Choose.printer for a printer and prints the standard CommissionsDue report on it; an
 * exception from either step is caught and shown as a message on the invoking component.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**
 * Commissions due from the manufacturers.
 */
public class CommissionsDue extends FeatureWrapper
{
	public CommissionsDue()
	{
		super("ingen.oasis.reports.feature.CommissionsDue", "Commissions Due", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			String strPrinter = Choose.printer(action.getComponent(), "Commissions Due");
			// A null printer name ends the action without printing or any message.
			if (strPrinter != null)
			{
				new ixraren.chs.reports.standard.CommissionsDue(strPrinter, "").print();
			}
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Commissions Due.", ex);
		}
	}
}
