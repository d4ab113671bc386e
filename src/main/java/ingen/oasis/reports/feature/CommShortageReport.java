/*
 * Prints the commission shortage report on a printer picked with Choose, with no quote or other
 * input.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;


/**
 * Commissions paid short of what was due.
 */
public class CommShortageReport extends FeatureWrapper
{
	public CommShortageReport()
	{
		super("ingen.oasis.reports.feature.CommShortageReport", "Commission Shortages", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			String strPrinter = Choose.printer(action.getComponent(), "Commission Shortages");
			// A null printer skips printing; a failure in choosing or printing is shown as a
			// message instead.
			if (strPrinter != null)
			{
				new ixraren.chs.reports.standard.CommShortageReport(strPrinter).print();
			}
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Commission Shortages.", ex);
		}
	}
}
