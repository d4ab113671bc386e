/*
 * Menu feature that opens the buy/sell editor on a new resell company, guarded by create access to
 * the LDT area. When access is refused it returns without a message. Exceptions from the login
 * step or the editor are shown on the triggering component.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.BuySellEditor;
import ixraren.swing.Message;

/**
 * Opens a blank resell company in BuySellEditor.
 * Opens only with the access (2, 1) the screen itself asks for.
 */
public class NewResellCompany extends FeatureWrapper
{
	public NewResellCompany()
	{
		super("ingen.oasis.supervisor.feature.NewResellCompany", "New Resell Company...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			// The context comes from the triggering component; the decision to open rests on
			// hasAccess below.
			UserContext context = UserLogin.getContext(action.getComponent(), 2, 1);
			// LDT create mode is required here, the same test used for new departments, locations
			// and workgroups.
			if (context.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeCreate))
			{
				BuySellEditor.createNew(action.getComponent());
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open new resell company", ex);
		}
	}
}
