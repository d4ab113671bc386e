/*
 * Prints a month calendar for the logged-in user from a feature action. It builds a DayModel for
 * the context's own user, wraps it in a date Calendar set to the current time, and hands both to
 * PrintCalendar.activate. java.util.Calendar is written out in full because the imported Calendar
 * is the swing date class. Any failure is shown to the user instead of propagating.
 */
package ixraren.chs.calendar.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.calendar.DayModel;
import ixraren.chs.calendar.PrintCalendar;
import ixraren.swing.Message;
import ixraren.swing.date.Calendar;

/**
 * Prints this month's calendar of the user: events, reminders, quotes and orders, as the day model
 * of the user's view loads them.
 */
public class PrintMonth extends FeatureWrapper
{
	public PrintMonth()
	{
		super("ixraren.chs.calendar.feature.PrintMonth", "Print Calendar...", "1.0", "", null);
	}

	@Override
	public void action(FeatureAction action)
	{
		try
		{
			// Unlike the settings features, the context is got without a component or access
			// numbers.
			UserContext context = UserLogin.getContext();
			DayModel model = new DayModel(action.getComponent(), context, context.getUserID(),
				DayModel.FILTER_ALL_REMINDERS, true, true);
			// The calendar asks the model for each day of the month, which loads the month
			Calendar calendar = new Calendar(java.util.Calendar.getInstance(), model);
			PrintCalendar.activate(action.getComponent(), calendar, model);
		}
		catch (Exception ex)
		{
			Message.msg(action.getComponent(), "Could not print calendar", ex);
		}
	}
}
