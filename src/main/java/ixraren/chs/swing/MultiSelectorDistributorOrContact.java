/*
 * Keeps one Swing chosen list that mixes CHSC_CONTACTS and CHSC_DISTRIBUTORS. Contacts are
 * identified by DBID plus contact ID, and distributors by distributor ID. addItem(DBObject) drops
 * an object of any other type. getPreferences tags each entry with a contact: or customer: prefix
 * so that addItem(String) can tell which factory to reload it from, so the two methods must keep
 * the same format.
 */
package ixraren.chs.swing;

import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.sql.DBObject;
import ixraren.util.Internet;

import java.sql.SQLException;
import java.util.StringTokenizer;

import norian.util.Debug;

public class MultiSelectorDistributorOrContact extends MultiSelector {
	/**
	 * Items of different types never compare equal, and any pair of other types also gives false.
	 */
	public boolean isEqual(Object dbo1, Object dbo2) {
		if (dbo1 instanceof CHSC_CONTACTS && dbo2 instanceof CHSC_CONTACTS) {
	   	CHSC_CONTACTS dist1 = (CHSC_CONTACTS)dbo1;
	   	CHSC_CONTACTS dist2 = (CHSC_CONTACTS)dbo2;
			return(dist1.getDBID().equals(dist2.getDBID()) && dist1.getContactID() == dist2.getContactID());
		}
		if (dbo1 instanceof CHSC_DISTRIBUTORS && dbo2 instanceof CHSC_DISTRIBUTORS) {
	   	CHSC_DISTRIBUTORS dist1 = (CHSC_DISTRIBUTORS)dbo1;
	   	CHSC_DISTRIBUTORS dist2 = (CHSC_DISTRIBUTORS)dbo2;
			return(dist1.getDistributorID().equals(dist2.getDistributorID()));
		}
		return(false);
	}
	/**
	 * The string is compared with a contact's full name or a distributor's ID; any other item
	 * gives false.
	 */
	public boolean isEqual(String name, Object dbo2) {
		if (dbo2 instanceof CHSC_CONTACTS) {
	   	CHSC_CONTACTS dist2 = (CHSC_CONTACTS)dbo2;
			return(name.equals(dist2.getFullName()));
		}
		else if (dbo2 instanceof CHSC_DISTRIBUTORS) {
	   	CHSC_DISTRIBUTORS dist2 = (CHSC_DISTRIBUTORS)dbo2;
			return(name.equals(dist2.getDistributorID()));
		}
		return(false);
	}

	public void addContact(String strDBID, int nContactID) {
		try {
			addItem(CHSC_CONTACTS_Factory.getInstance().getContact(context, strDBID, nContactID));
			context.commit();
		}
		catch(SQLException e) {;}
	}
	public void addDistributor(String distributorID) {
		try {
			addItem(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, distributorID));
			context.commit();
		}
		catch(SQLException e) {;}
	}
	public DBObject getSelected(int index) {
		return((DBObject)getItem(index));
	}
	public void addItem() {
		try {
			// Every picked item goes through addItem(DBObject), so only contacts and distributors
			// reach the list. Unlike the other add methods, this one logs exceptions instead of
			// dropping them.
			DBObject dists[] = Select.getInstance().selectDistributorsOrContacts(context, this, context.getAssignedTerritoryID(), null, Specialization.getApplication().getDirectCustomerConfigured(context), true, 3);
			for (int nIndex = 0; nIndex < dists.length; nIndex++) {
				addItem(dists[nIndex]);
			}
			context.commit();
		}
		catch (Exception ex) {
			Debug.getInstance().log(ex);
		}
	}
	/*
	 * @return     this string representation of preferences for the MultiSelectorDistributorOrContact.
	*/
	public String getPreferences() {
		String preferences = "";
		CHSC_CONTACTS user;

		for(int nIndex=0; nIndex < list.getModel().getSize(); nIndex++) {
			if (list.getModel().getElementAt(nIndex) instanceof CHSC_CONTACTS) {
				user = (CHSC_CONTACTS)(list.getModel().getElementAt(nIndex));
				// A contact with DBID X and ID 42 becomes <ITEM>contact:X:42</ITEM>, and a
				// distributor becomes its normalized ID with a customer: prefix inside ITEM tags.
				// Items of other types are skipped.
				preferences += "<ITEM>contact:" + user.getDBID() + ":" + user.getContactID() + "</ITEM>";
			}
			else if (list.getModel().getElementAt(nIndex) instanceof CHSC_DISTRIBUTORS) {
				CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS)(list.getModel().getElementAt(nIndex));
				preferences += "<ITEM>customer:" + Internet.normalize(dist.getDistributorID()) + "</ITEM>";
			}
		}
		return(preferences);
	}
	public void addItem(String value) {
		if (value != null) {
			try {
				// Parses entries in the format getPreferences writes between the ITEM tags.
				// contact:X:42 reloads contact 42 of DBID X, and customer:D7 reloads distributor
				// D7. An unknown prefix does nothing, and missing tokens or a non-numeric ID throw
				// and are swallowed.
				StringTokenizer tok = new StringTokenizer(value, ":");
				String strType = tok.nextToken();
				if (strType.equals("contact")) {
					String strDBID = tok.nextToken();
					int nContactID = Integer.parseInt(tok.nextToken());
					addItem(CHSC_CONTACTS_Factory.getInstance().getContact(context, strDBID, nContactID));
					context.commit();
				}
				else if (strType.equals("customer")) {
					String strDistributorID = tok.nextToken();
					addItem(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID));
					context.commit();
				}
			}
			catch(Exception e) {;}
		}
	}
	/**
	 * Type gate used by every add path in this class: a null or foreign object is ignored.
	 */
	public void addItem(DBObject dbo) {
		if (dbo instanceof CHSC_CONTACTS) {
			super.addItem(dbo);
		}
		if (dbo instanceof CHSC_DISTRIBUTORS) {
			super.addItem(dbo);
		}
	}
	public DBObject[] getSelected() {
		Object objs[] = getItems();
		DBObject mfgs[] = new DBObject[objs.length];

		for(int nIndex = 0; nIndex < mfgs.length; nIndex++) {
			mfgs[nIndex] = (DBObject)objs[nIndex];
		}
		return(mfgs);
	}
}
