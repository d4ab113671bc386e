package ingen.oasis.interapp.contacts;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.util.ArrayList;

import norian.email.IAddress;

/**
 * Provides cross application access to simple contacts editing.
 * 
 *
 */
public abstract class Dialogs
{
	/**
	 * Single shared implementation for the application, null until setFactory is called.
	 */
	static Dialogs fact;
	/**
	 * Replaces any implementation registered earlier.
	 */
	public static void setFactory (Dialogs dlgP)
	{
		fact = dlgP;
	}
	public static Dialogs getInstance ()
	{
		return fact;
	}
	
	/**
	 * Edit the passed <code>CHSC_CONTACTS</code>.
	 * @param parent Owner for dialogs during editing. If null,
	 * no dialogs will appear.
	 * @param contact <code>CHSC_CONTACTS</code> to be edited.
	 * @return Returns <code>contact</code> if the editing was
	 * committed.  Returns <code>null</code> if the contact editing
	 * was cancelled.
	 */
	public abstract CHSC_CONTACTS quickEdit (Component parent, DBObject contact);
	
	/**
	 * Opens a contact dialog, allows the user to select a new contact or edit
	 * an existing one and returns the selected <code>CHSC_CONTACTS</code>.
	 * 
	 * @param parent Indicate the owning widget if more contact dialogs are to follow.
	 * @param context UserContext to be used.
	 * @param parentContact Optional parent record for the contact.
	 * @return Selected contact, or null if none selected.
	 */
	public abstract CHSC_CONTACTS selectContact (Component parent, UserContext context, DBObject parentContact);
	
	public abstract void sendMultiple (Component parent, UserContext context, ArrayList<IAddress> addresses);
}
