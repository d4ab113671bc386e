/*
 * On each timer tick, checks due reminders for the logged-in user and for each user they cover,
 * using a cloned connection that try-with-resources closes. Each rescan raises at most one
 * reminder per user: it fires a notification and a tray balloon, then marks the reminder as
 * reminded and saves it.
 */
package ixraren.chs.oasis;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.messaging.Event;
import ixraren.chs.messaging.Notification;
import ixraren.chs.supervisor.CHSC_USER_COVERING;
import ixraren.timer.TimerEvent;
import ixraren.util.Debug;

import java.sql.SQLException;
import java.util.Calendar;

public class ReminderEvent implements TimerEvent
{
	public ReminderEvent()
	{
	}
	
	public void tick(Calendar calendar, int nTick)
	{
		try(UserContext context = UserLogin.getContext().cloneNewConnection())
		{
			rescan(context, context.getUserID());
			CHSC_USER_COVERING[] covers = CHSC_USER_COVERING.getForUser(context.getAnyConnection(), context.getUserID());

			for(int nIndex = 0; nIndex < covers.length; nIndex++)
				rescan(context, covers[nIndex].getCoveredUserID());
			context.commit();
		}
		catch(Exception ex)
		{
			// Any failure, including a missing login context, is only logged, and the next tick
			// tries again.
			Debug.log(ex);
		}
	}
	
	void rescan(UserContext context, String strUserID)
		throws SQLException
	{
		// Only the first returned reminder is handled, so any others wait for later ticks.
		CHSC_REMINDER[] rm = CHSC_REMINDER.getRemindersFor(context.getAnyConnection(), strUserID, 4);
		if(rm.length > 0)
		{
			Event e = new Event(rm[0]);
			Notification.activate(e);
			OASISTray.showInformation("Reminder!", rm[0].getDescription());
			rm[0].setReminded("T");
			rm[0].save(context.getAnyConnection());
			// Commits per user, so a reminder already saved stays saved even if a later rescan in
			// this tick fails.
			context.commit();
		}
	}
}
