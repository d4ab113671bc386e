package ixraren.chs.swing;

import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;
import java.util.StringTokenizer;

/**
  <CODE>MultiSelectorContact</CODE> displays a chosen list of
  <CODE>CHSC_CONTACTS</CODE>.
*/
public class MultiSelectorContact extends MultiSelector {
	/**
	 * Contacts match only when both DBID and contact ID agree. The string overload below compares
	 * full names instead, so two contacts with equal names match that form even when their IDs
	 * differ.
	 */
	public boolean isEqual(Object dbo1, Object dbo2) {
	   CHSC_CONTACTS dist1 = (CHSC_CONTACTS)dbo1;
	   CHSC_CONTACTS dist2 = (CHSC_CONTACTS)dbo2;
		return(dist1.getDBID().equals(dist2.getDBID()) && dist1.getContactID() == dist2.getContactID());
	}
	public boolean isEqual(String fullName, Object dbo2) {
	   CHSC_CONTACTS dist2 = (CHSC_CONTACTS)dbo2;
		return(fullName.equals(dist2.getFullName()));
	}

	/**
		Adds the contact with the given database ID and contact ID to the chosen list.
	*/
	public void addContact(String strDBID, int nContactID) {
		try {
			addItem(CHSC_CONTACTS_Factory.getInstance().getContact(context, strDBID, nContactID));
			context.commit();
		}
		catch(SQLException e) {;}
	}
	public CHSC_CONTACTS getContact(int index) {
		return((CHSC_CONTACTS)getItem(index));
	}

	/**
		Launches a dialog so that the user may select a <CODE>CHSC_CONTACTS</CODE> to add to the chosen list.
	*/
	public void addItem() {
		try {
			// The dialog may return any DBObject or null; addItem(DBObject) keeps only
			// CHSC_CONTACTS, so anything else is dropped after the commit.
			DBObject dists = Select.getInstance().selectAny(context, this, context.getAssignedTerritoryID(), null);
			context.commit();
			addItem(dists);
		}
		catch(SQLException e) {;}
	}

	/**
		Returns the preference string for the MultiSelectorContact.
		Each selected contact is surrounded in ITEM tags.
		@return         this string representation of preferences for the MultiSelectorContact.
	*/
	public String getPreferences() {
		String preferences = "";
		CHSC_CONTACTS user;

		for(int nIndex=0; nIndex < list.getModel().getSize(); nIndex++) {
			user = (CHSC_CONTACTS)(list.getModel().getElementAt(nIndex));
			if (user != null) {
				// Each entry is "DBID:contactID", which addItem(String) splits back on ':'. DBID
				// "A" with contact 42 gives "<ITEM>A:42</ITEM>".
				preferences += "<ITEM>" + user.getDBID() + ":" + user.getContactID() + "</ITEM>";
			}
		}
		return(preferences);
	}
	public void addItem(String value) {
		if (value != null) {
			try {
				// "A:42" yields DBID "A" and ID 42, and any extra tokens are ignored. A missing
				// token or a non-numeric ID throws, and that exception is swallowed, so nothing is
				// added.
				StringTokenizer tok = new StringTokenizer(value, ":");
				String strDBID = tok.nextToken();
				int nContactID = Integer.parseInt(tok.nextToken());
				addItem(CHSC_CONTACTS_Factory.getInstance().getContact(context, strDBID, nContactID));
				context.commit();
			}
			catch(Exception e) {;}
		}
	}
	public void addItem(DBObject dbo) {
		// Only contacts reach the base list; null fails instanceof and is dropped.
		if (dbo instanceof CHSC_CONTACTS) {
			super.addItem(dbo);
		}
	}
	public CHSC_CONTACTS[] getContacts() {
		Object objs[] = getItems();
		CHSC_CONTACTS mfgs[] = new CHSC_CONTACTS[objs.length];

		for(int nIndex = 0; nIndex < mfgs.length; nIndex++) {
			mfgs[nIndex] = (CHSC_CONTACTS)objs[nIndex];
		}
		return(mfgs);
	}
}
