/*
 * Menu feature that makes a new user from an existing one. After the Users create check, the user
 * selector is shown and the first user picked serves as the template for UserEditor.createNewLike.
 * Access refusal or an empty pick ends the action silently. Exceptions are shown as a message.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.supervisor.UserEditor;
import ixraren.chs.supervisor.UserSelector;
import ixraren.swing.Message;

/**
 * Picks a user in UserSelector and opens a new user made like it in UserEditor.
 * Opens only with the access (4, 1) the screen itself asks for.
 */
public class NewUserLike extends FeatureWrapper
{
	public NewUserLike()
	{
		super("ingen.oasis.supervisor.feature.NewUserLike", "New User Like...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			UserContext context = UserLogin.getContext(action.getComponent(), 4, 1);
			if (context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeCreate))
			{
				// The selector runs only after access is granted, so a user without create access
				// never sees it.
				CHSC_USERS[] users = UserSelector.activate(action.getComponent());
				// A null or empty result opens nothing. If several users are picked, only users[0]
				// is used and the rest are ignored.
				if (users != null && users.length > 0)
					UserEditor.createNewLike(action.getComponent(), users[0]);
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open new user like", ex);
		}
	}
}
