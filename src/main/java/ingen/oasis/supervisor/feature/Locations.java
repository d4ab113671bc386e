/*
 * Menu feature that lists every location in a SelectDialog and opens the one picked in
 * LocationEditor. It first gets a login context and proceeds only if the user has read access. Any
 * failure, in the login, the load or the editor, is shown as a message.
 */
package ingen.oasis.supervisor.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.supervisor.dlg.business.SelectDialog;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_LOCATION;
import ixraren.chs.supervisor.LocationEditor;
import ixraren.swing.Message;

import java.util.Arrays;

/**
 * Picks a location from the list of all locations and opens it in LocationEditor.
 * Opens only with the access (2, 2) the screen itself asks for.
 */
public class Locations extends FeatureWrapper
{
	public Locations()
	{
		super("ingen.oasis.supervisor.feature.Locations", "Locations...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			UserContext context = UserLogin.getContext(action.getComponent(), 2, 2);
			// Without read access the action just ends, with no message.
			if (context.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeRead))
			{
				// The rows are passed as a list, so the dialog shows them all with the search
				// disabled.
				Object[] objs = SelectDialog.select(action.getComponent(), "Select location", false, null,
					Arrays.asList(CHSC_LOCATION.getAllRows(context.getAnyConnection())));
				// Runs after the modal dialog has closed and before the editor opens, whether or
				// not a location was picked.
				context.commit();
				// Null means Cancel or nothing picked, and then no editor opens.
				if (objs != null)
					LocationEditor.edit(action.getComponent(), (CHSC_LOCATION) objs[0]);
			}
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open locations", ex);
		}
	}
}
