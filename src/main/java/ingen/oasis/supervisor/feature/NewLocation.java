/*
 * Menu feature that opens the location editor on a new record when the user's context holds create
 * access to the LDT area. Without that access the action simply returns. Any exception from
 * getting the context or opening the editor is shown as a message.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.LocationEditor;
import ixraren.swing.Message;

/**
 * Opens a blank location in LocationEditor.
 * Opens only with the access (2, 1) the screen itself asks for.
 */
public class NewLocation extends FeatureWrapper
{
	public NewLocation()
	{
		super("ingen.oasis.supervisor.feature.NewLocation", "New Location...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			// Only the hasAccess result below gates the editor; getContext supplies the context it
			// is asked on.
			UserContext context = UserLogin.getContext(action.getComponent(), 2, 1);
			// A false result returns quietly, with no message to the user.
			if (context.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeCreate))
			{
				LocationEditor.createNew(action.getComponent());
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open new location", ex);
		}
	}
}
