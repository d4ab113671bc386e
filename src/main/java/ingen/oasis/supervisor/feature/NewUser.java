/*
 * Menu feature that opens the user editor on a blank user when the context holds create access to
 * the Users area. A refused check opens nothing and shows nothing. Exceptions from getting the
 * context or from the editor become a message.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.UserEditor;
import ixraren.swing.Message;

/**
 * Opens a blank user in UserEditor.
 * Opens only with the access (4, 1) the screen itself asks for.
 */
public class NewUser extends FeatureWrapper
{
	public NewUser()
	{
		super("ingen.oasis.supervisor.feature.NewUser", "New User...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			// This uses 4 rather than the 2 of the LDT features, matching the nAppUsers test on
			// the next line.
			UserContext context = UserLogin.getContext(action.getComponent(), 4, 1);
			// Create mode is required, not just read.
			if (context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeCreate))
			{
				UserEditor.createNew(action.getComponent());
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open new user", ex);
		}
	}
}
