/*
 * Works out which project to report on and prints the JRC Matrix for it. It prefers the first
 * project selected in the list and otherwise takes the parent of the first quote from
 * Choose.quotes. The report gets that database ID and project ID and goes to a printer chosen
 * through Choose.printer. Errors are shown as a message.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.util.ArrayList;

/**
 * The bid packages of a project: the project selected, or the project of the quote selected or found.
 */
public class JRCMatrixReport extends FeatureWrapper
{
	public JRCMatrixReport()
	{
		super("ingen.oasis.reports.feature.JRCMatrixReport", "JRC Matrix", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			String strDBID = null;
			int nProjectID = 0;
			ArrayList<CHSC_PROJECT> al = Choose.selected(action, CHSC_PROJECT.class);
			if (!al.isEmpty())
			{
				strDBID = al.get(0).getDBID();
				nProjectID = al.get(0).getProjectID();
			}
			else
			{
				CHSC_QUOTE[] quotes = Choose.quotes(action);
				if (quotes.length > 0)
				{
					strDBID = quotes[0].getParentDBID();
					nProjectID = quotes[0].getParentID();
				}
			}
			// strDBID is still null when neither a project nor a quote was found, so no printer is
			// asked for and nothing prints.
			String strPrinter = strDBID == null ? null : Choose.printer(action.getComponent(), "JRC Matrix");
			if (strPrinter != null)
				new ixraren.chs.reports.standard.JRCMatrixReport(strPrinter, strDBID, nProjectID).print();
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not print JRC Matrix.", ex);
		}
	}
}
