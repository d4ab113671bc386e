/*
 * Feature action that refreshes the current panel listing and then, behind a wait cursor, gets a
 * user context for the triggering component. It opens the manufacturer days-to-paid report dialog
 * when that user may create reports. Failures from the login or the dialog are shown in a message
 * box.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.standard.ManufacturerDaysToPaid_dialog;
import ixraren.swing.Message;

public class DaystoPaid extends FeatureWrapper
{
	//-------------------------------------------------------------------------------------------------
	public DaystoPaid()
	{
		super("ingen.oasis.payments.feature.DaystoPaid", "Days to Paid", "1.0", "", null);
	}
	//-------------------------------------------------------------------------------------------------

	//-------------------------------------------------------------------------------------------------
	public void action(FeatureAction action)
	{
		// The listing is refreshed before the login and access check, so it refreshes even when
		// the dialog is refused. The action must supply a panel listing.
		action.getPanelListing().CMDRefresh();
		
		// The wait cursor is set after the refresh and outside the try, so an exception from
		// CMDRefresh leaves this method with the cursor unchanged.
		Frame.setWaitCursor();
		
		try
		{
			UserContext context = UserLogin.getContext(action.getComponent(), 65536, 4);
				
			// A refused check shows nothing and gives no message.
			if(context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeCreate))
			{
				ManufacturerDaysToPaid_dialog.activate(action.getComponent());
			}
		}
		catch(Exception ex)
		{
			Message.msg(action.getComponent(), "Could not start quote report builder.", ex);
		}
		
		Frame.setDefaultCursor();
	}
	//-------------------------------------------------------------------------------------------------
}
