/*
 * Feature action that shows a wait cursor, gets a user context for the triggering component, and
 * opens the aged invoices report dialog when that user may create reports. A failed login or
 * dialog start is shown in a message box, and the default cursor is restored afterwards.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.standard.AgedInvoices_Dialog;
import ixraren.swing.Message;

public class AgedInvoices extends FeatureWrapper
{
	public AgedInvoices()
	{
		super("ingen.oasis.payments.feature.AgedInvoices", "Aged Invoices", "1.0", "", null);
	}

	public void action(FeatureAction action)
	{
		Frame.setWaitCursor();
		
		try
		{
			// The dialog opens only if the access check passes. Any exception is reported, and the
			// cursor is still reset below.
			UserContext context = UserLogin.getContext(action.getComponent(), 65536, 4);
				
			// A refused check shows nothing and gives no message; the method just resets the
			// cursor.
			if(context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeCreate))
			{
				AgedInvoices_Dialog.activate(action.getComponent());
			}
		}
		catch(Exception ex)
		{
			Message.msg(action.getComponent(), "Could not start quote report builder.", ex);
		}
		
		Frame.setDefaultCursor();
	}
}
