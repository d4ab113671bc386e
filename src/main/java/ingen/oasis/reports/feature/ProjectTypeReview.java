/*
 * Prints the Project Type Review for the rows selected in the listing, or for quotes from
 * Choose.quotes, on a printer chosen through Choose.printer; errors are shown as a message.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.sql.DBObject;

/**
 * The fixture types of the quotes, orders or invoices selected in a list (or of the quotes found).
 */
public class ProjectTypeReview extends FeatureWrapper
{
	public ProjectTypeReview()
	{
		super("ingen.oasis.reports.feature.ProjectTypeReview", "Project Type Review", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			// dbos is null when there is no listing or getSelected returns null, and either case
			// falls back to Choose.quotes.
			DBObject[] dbos = action.getPanelListing() == null ? null : action.getSelected();
			if (dbos == null)
				dbos = Choose.quotes(action);
			// An empty array skips the printer prompt, so nothing prints.
			String strPrinter = dbos.length == 0 ? null : Choose.printer(action.getComponent(), "Project Type Review");
			if (strPrinter != null)
			{
				ixraren.chs.reports.standard.ProjectTypeReview rpt = new ixraren.chs.reports.standard.ProjectTypeReview(action.getComponent());
				rpt.setPrinter(strPrinter);
				rpt.print(dbos);
			}
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Project Type Review.", ex);
		}
	}
}
