/*
 * Asks for a printer and prints the standard line card for the territory assigned to the user's
 * context. Cancel prints nothing, and any failure is reported in a message.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;

/**
 * The line card of the user's workgroup.
 */
public class LineCard extends FeatureWrapper
{
	public LineCard()
	{
		super("ingen.oasis.reports.feature.LineCard", "Line Card", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			String strPrinter = Choose.printer(action.getComponent(), "Line Card");
			if (strPrinter != null)
			{
				// The context is fetched only after a printer has been chosen.
				UserContext context = UserLogin.getContext(action.getComponent(), -1, -1);
				new ixraren.chs.reports.standard.LineCard(context, "Line Card", strPrinter, context.getAssignedTerritoryID()).print();
			}
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print Line Card.", ex);
		}
	}
}
