/*
 * Menu feature that opens the report version of the commissions-for-account dialog, but only when
 * the user context allows report creation. Any failure is shown to the user as a message.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.standard.CommissionsForAccount_Dialog;
import ixraren.swing.Message;

public class CommissionsforAccount extends FeatureWrapper
{
	public CommissionsforAccount()
	{
		super("ingen.oasis.payments.feature.CommissionsforAccount", "Commissions for Account", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		Frame.setWaitCursor();
		
		try
		{
			// A context without report-create access simply opens nothing, with no message.
			UserContext context = UserLogin.getContext(action.getComponent(), 65536, 4);
				
			if(context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeCreate))
			{
				CommissionsForAccount_Dialog.activate(action.getComponent());
			}
		}
		catch(Exception ex)
		{
			Message.msg(action.getComponent(), "Could not start quote report builder.", ex);
		}
		
		// The default cursor is restored after both the normal path and a caught exception.
		Frame.setDefaultCursor();
	}
}
