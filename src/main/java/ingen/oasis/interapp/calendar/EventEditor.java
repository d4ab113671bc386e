package ingen.oasis.interapp.calendar;

import ixraren.chs.UserContext;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.calendar.SCH_RESOURCE;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * Pluggable calendar editor. The application registers an implementation with setInstance, and
 * getInstance returns null until then.
 */
public abstract class EventEditor
{
	static EventEditor fact;
	/**
	 * Only reflects what callers set through setOpeningEditor; nothing in this class changes it.
	 */
	private boolean bOpeningEditor = false;
	
	public static EventEditor getInstance ()
	{
		return fact;
	}
	
	public static void setInstance (EventEditor f)
	{
		fact = f;
	}
	
	/**
	 * Indicates the current state of editing.
	 * @return An indicator to let someone know
	 * that a calendar editor is currently open
	 * and waiting for input. Do not process 
	 * user requests when this returns <code>true</code> or
	 * your application run the risk of locking up.
	 */
	public boolean getOpeningEditor ()
	{
		return bOpeningEditor;
	}

	/**
	 * Change the indicator of an editor being open.
	 * By convention the triggering Java class should
	 * set this to <code>true</code> just prior to opening the 
	 * event editor and set it back to <code>false</code>
	 * immediatly afterwards.

	 * @param b Pass <code>true</code> to let others know an editor is
	 * open and <code>false</code> to let them know the opening is complete.
	 */
	public void setOpeningEditor (boolean b)
	{
		this.bOpeningEditor = b;
	}
	
	/**
	 * Display a new event for the given territory and facility.
	 * 
	 * @param parent Owner of the editor.
	 * @param context UserContext to be used when inserting the new event.
	 * @param strTerritoryID Territory of the event.
	 * @param nFacilityID Facility of the event.
	 */
	public abstract JFrame edit(Component parent, UserContext context, String strTerritoryID, int nFacilityID);
	
	/**
	 * Edit an existing event.
	 * 
	 * @param parent Owner of the editor.
	 * @param context UserContext to be used when inserting the new event.
	 * @param item Existing item to be used.
	 */
	public abstract JFrame edit(Component parent, UserContext context, SCH_ITEM item);

	/**
	 * Edit an existing event, passing a resource and number of days
	 * 
	 * @param parent Owner of the editor.
	 * @param context UserContext to be used when inserting the new event.
	 * @param item Existing item to be used.
	 */
	public abstract JFrame editWithResourceAndDays(Component parent, UserContext context, SCH_ITEM item, SCH_RESOURCE resource, int nDays);
	
	/**
	 * Display a new empty event editor.
	 * @param parent Owner of the editor.
	 * @param context <code>UserContext</code> to use for editing.
	 */
	public abstract void newEvent (Component parent, UserContext context);
}
