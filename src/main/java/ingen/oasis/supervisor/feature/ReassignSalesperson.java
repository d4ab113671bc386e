/*
 * Menu feature that opens the salesperson reassignment screen. The test is only read access to the
 * Customers area, not create or update. A refused check returns silently. Exceptions are shown as
 * a message on the triggering component.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.ReassignSalesUserID;
import ixraren.swing.Message;

/**
 * Opens ReassignSalesUserID.
 * Opens only with the access (128, 2) the screen itself asks for.
 */
public class ReassignSalesperson extends FeatureWrapper
{
	public ReassignSalesperson()
	{
		super("ingen.oasis.supervisor.feature.ReassignSalesperson", "Reassign Salesperson...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			// The pair 128, 2 is requested here, unlike the LDT features' 2, 1 and 2, 2.
			UserContext context = UserLogin.getContext(action.getComponent(), 128, 2);
			// Read mode on Customers is all this action checks before handing over to the screen.
			if (context.hasAccess(ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead))
			{
				ReassignSalesUserID.activate(action.getComponent());
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open reassign salesperson", ex);
		}
	}
}
