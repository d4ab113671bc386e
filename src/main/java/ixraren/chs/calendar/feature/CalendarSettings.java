/*
 * Opens the calendar configuration screen from a feature action once a user context has been got
 * and the calendar admin mode is granted. The two numbers go unchanged to UserLogin.getContext,
 * and Configuration.activate runs only if hasAccess then agrees. Any exception, including one from
 * the login step, is shown to the user instead of thrown.
 */
package ixraren.chs.calendar.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.calendar.Configuration;
import ixraren.swing.Message;

/**
 * Opens the calendar configuration (resource kinds).
 * Opens only with the access (262144, 32) the screen itself asks for.
 */
public class CalendarSettings extends FeatureWrapper
{
	public CalendarSettings()
	{
		super("ixraren.chs.calendar.feature.CalendarSettings", "Calendar Settings...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			UserContext context = UserLogin.getContext(action.getComponent(), 262144, 32);
			// Without admin access nothing opens and no message is shown.
			if (context.hasAccess(ISecurityConstants.nAppCalendar, ISecurityConstants.nModeAdmin))
				Configuration.activate(action.getComponent());
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not open calendar settings", ex);
		}
	}
}
