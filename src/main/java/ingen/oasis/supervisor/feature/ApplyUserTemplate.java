package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.supervisor.UserSelector;
import ixraren.swing.Message;

/**
 * Picks the users in UserSelector and copies a template user onto them (ApplyUserTemplate).
 * Opens only with the access (4, 4) the screen itself asks for.
 */
public class ApplyUserTemplate extends FeatureWrapper
{
	public ApplyUserTemplate()
	{
		super("ingen.oasis.supervisor.feature.ApplyUserTemplate", "Copy Template User...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			UserContext context = UserLogin.getContext(action.getComponent(), 4, 4);
			if (context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeUpdate))
			{
				CHSC_USERS[] users = UserSelector.activate(action.getComponent());
				if (users != null && users.length > 0)
					ixraren.chs.supervisor.ApplyUserTemplate.activate(action.getComponent(), users);
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open copy template user", ex);
		}
	}
}
