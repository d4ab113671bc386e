/*
 * Opens the contact configuration screen from a feature action once a user context has been got
 * and the contacts admin mode is granted. The two numbers go unchanged to UserLogin.getContext,
 * and Configuration.activate runs only if hasAccess then agrees. Any exception is shown to the
 * user instead of thrown.
 */
package ixraren.chs.contacts.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.Configuration;
import ixraren.swing.Message;

/**
 * Opens the contact configuration (sales stages, contact groups, departments, job positions).
 * Opens only with the access (32, 32) the screen itself asks for.
 */
public class ContactSettings extends FeatureWrapper
{
	public ContactSettings()
	{
		super("ixraren.chs.contacts.feature.ContactSettings", "Contact Settings...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			UserContext context = UserLogin.getContext(action.getComponent(), 32, 32);
			// Without admin access nothing opens and no message is shown.
			if (context.hasAccess(ISecurityConstants.nAppContacts, ISecurityConstants.nModeAdmin))
				Configuration.activate(action.getComponent());
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open contact settings", ex);
		}
	}
}
