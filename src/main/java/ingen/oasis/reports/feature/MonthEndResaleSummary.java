/*
 * Menu feature that prints the month-end resale summary. Choose.invoices supplies the invoices. A
 * printer is asked for only when at least one invoice came back, and the report is then built and
 * printed to that printer. Any exception on the way is shown to the user in a message, not thrown.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.UserLogin;
import ixraren.chs.payments.CHSC_INVOICE;

/**
 * The month-end summary of resale invoices (those selected, or those found).
 */
public class MonthEndResaleSummary extends FeatureWrapper
{
	public MonthEndResaleSummary()
	{
		super("ingen.oasis.reports.feature.MonthEndResaleSummary", "Month End Resale Summary", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			CHSC_INVOICE[] invs = Choose.invoices(action, "Month End Resale Summary");
			// With no invoices the printer prompt is skipped and strPrinter stays null, so nothing
			// prints. A cancelled printer prompt that yields null ends the same way.
			String strPrinter = invs.length == 0 ? null : Choose.printer(action.getComponent(), "Month End Resale Summary");
			if (strPrinter != null)
				new ixraren.chs.reports.standard.MonthEndResaleSummary(UserLogin.getContext(action.getComponent(), 16384, 2), strPrinter, "",
						invs, 0).print();
		}
		catch (Exception ex)
		{
			// Catches failures from the invoice choice, the login context and the printing alike,
			// so the menu action never throws.
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Month End Resale Summary.", ex);
		}
	}
}
