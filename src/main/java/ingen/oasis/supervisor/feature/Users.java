/*
 * Menu feature that, given read access to the Users area, lets the user pick users and opens an
 * editor for each. A refused check or a null pick opens nothing. One exception stops the loop and
 * shows a message.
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
 * Picks users in UserSelector and opens each in UserEditor.
 * Opens only with the access (4, 2) the screen itself asks for.
 */
public class Users extends FeatureWrapper
{
	public Users()
	{
		super("ingen.oasis.supervisor.feature.Users", "Users...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			UserContext context = UserLogin.getContext(action.getComponent(), 4, 2);
			if (context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeRead))
			{
				// The selector can return several users; each gets its own editor call.
				CHSC_USERS[] users = UserSelector.activate(action.getComponent());
				// A null result is skipped. An empty array loops zero times. If edit throws for
				// one user, the users after it are not opened and the catch below reports the
				// failure.
				if (users != null)
					for (CHSC_USERS user : users)
						UserEditor.edit(action.getComponent(), user);
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open users", ex);
		}
	}
}
