/*
 * Takes the first selected report and, when the user may edit it, asks for addresses and passes
 * them trimmed to ReportJob.setupJob. Blank input or Cancel sets nothing up.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportJob;
import ixraren.chs.reports.ReportPicker;
import ixraren.util.StringExtras;

import javax.swing.JOptionPane;

/**
 * The saved report selected in the Reports list, printed by the batch service every 30 days and
 * e-mailed to the addresses given (ReportJob). Only a user who may change the report sets it up.
 */
public class EmailReport extends FeatureWrapper
{
	public EmailReport()
	{
		super("ingen.oasis.reports.feature.EmailReport", "E-mail Every 30 Days...", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		try
		{
			// The break ends the loop after the first report, scheduled or not, so any other
			// selected reports are ignored.
			for (CHSC_REPORT report : Choose.selected(action, CHSC_REPORT.class))
			{
				UserContext context = UserLogin.getContext(action.getComponent(), -1, -1);
				// A user without edit access gets neither a prompt nor a message.
				if (ReportPicker.hasEditAccess(context, report))
				{
					String strEmails = JOptionPane.showInputDialog(action.getComponent(),
							"E-mail \"" + report.getShortName() + "\" every 30 days to (addresses separated by ;)");
					// showInputDialog returns null on Cancel, and this check treats that like
					// blank input.
					if (!StringExtras.isBlankNULL(strEmails))
						ReportJob.setupJob(context, report, strEmails.trim());
				}
				break;
			}
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(action.getComponent(), "Could not schedule the report.", ex);
		}
	}
}
