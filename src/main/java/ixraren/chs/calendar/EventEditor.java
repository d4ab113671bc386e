/*
 * Opens the event editing window in three ways: by a stored key, by an event object the caller
 * already holds, or for a new event. All three end in open, which hands the item, an optional
 * resource and a day count to EventEditorFrame.open and returns its window, or null when the
 * window could not start. Database failures while finding or creating the item are shown to the
 * user here instead of being thrown.
 */
package ixraren.chs.calendar;

import ixraren.chs.UserContext;
import ixraren.swing.Message;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.JFrame;

/**
 * The calendar's event editor as the other applications open it
 * (ingen.oasis.interapp.calendar.EventEditor). Registered by ixraren.chs.calendar.Boot.
 */
public class EventEditor extends ingen.oasis.interapp.calendar.EventEditor
{
	/**
	 * Opens the event strDBID / nID (the callers hand an event's key, SCH_ITEM.PARENT_TYPE links);
	 * null, after telling the user, when there is no such event.
	 */
	public JFrame edit(Component parent, UserContext context, String strDBID, int nID)
	{
		try
		{
			SCH_ITEM item = SCH_ITEM.getItem(context.getAnyConnection(), strDBID, nID);
			if (item == null)
			{
				Message.msg(parent, "Event not found", "The event no longer exists.");
				return null;
			}
			// A found event takes the same path as a caller holding an item: no extra resource and
			// no day count.
			return edit(parent, context, item);
		}
		catch (SQLException ex)
		{
			Message.msg(parent, "Failed to start event editor", ex);
		}
		// Reached only after the SQLException has been shown.
		return null;
	}

	public JFrame edit(Component parent, UserContext context, SCH_ITEM item)
	{
		return open(parent, context, item, null, 0);
	}

	public JFrame editWithResourceAndDays(Component parent, UserContext context, SCH_ITEM item, SCH_RESOURCE resource, int nDays)
	{
		// nDays above zero makes the frame replace the event's ending; 0 leaves the ending as it
		// is.
		return open(parent, context, item, resource, nDays);
	}

	/**
	 * Returns nothing, so the caller can't reach the new window.
	 */
	public void newEvent(Component parent, UserContext context)
	{
		try
		{
			// Building a new SCH_ITEM can throw SQLException, which is why this path has its own
			// catch.
			open(parent, context, new SCH_ITEM(context), null, 0);
		}
		catch (SQLException ex)
		{
			Message.msg(parent, "Failed to start event editor", ex);
		}
	}

	JFrame open(Component parent, UserContext context, SCH_ITEM item, SCH_RESOURCE resource, int nDays)
	{
		// The flag set through setOpeningEditor is cleared in finally, so it is lowered again even
		// when the frame throws.
		setOpeningEditor(true);
		try
		{
			return EventEditorFrame.open(parent, context, item, resource, nDays);
		}
		finally
		{
			setOpeningEditor(false);
		}
	}
}
