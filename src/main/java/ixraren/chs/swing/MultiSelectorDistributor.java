/*
 * Keeps a Swing chosen list of CHSC_DISTRIBUTORS, identified by distributor ID. The no-argument
 * addItem opens the Select distributor picker and adds the picks with addItems. The picker is
 * narrowed by a territory and a type code, both taken from the filter and resell flags set
 * beforehand. addItem(Object) rejects any ID already in the model. getPreferences writes each ID
 * between ITEM tags, and addItem(String) reloads one ID through the factory.
 */
package ixraren.chs.swing;

import ingen.oasis.interapp.supervisor.Select;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.Enumeration;

public class MultiSelectorDistributor extends MultiSelector {
	/**
	 * Defaults to true, so when no explicit territory is set the picker is limited to the
	 * context's assigned territory.
	 */
	boolean bFilterByWorkgroup = true;
	String strFilterTerritoryID = null;
	public void setFilterByWorkgroup(boolean enabled) {
		bFilterByWorkgroup = enabled;
	}
	public boolean getFilterByWorkgroup() {
		return(bFilterByWorkgroup);
	}
	public void setFilterTerritoryID(String territoryID) {
		strFilterTerritoryID = territoryID;
	}
	public String getFilterTerritorID() {
		return(strFilterTerritoryID);
	}
	public boolean isEqual(Object dbo1, Object dbo2) {
	   CHSC_DISTRIBUTORS dist1 = (CHSC_DISTRIBUTORS)dbo1;
	   CHSC_DISTRIBUTORS dist2 = (CHSC_DISTRIBUTORS)dbo2;
		return(dist1.getDistributorID().equals(dist2.getDistributorID()));
	}
	public boolean isEqual(String distributorID, Object dbo2) {
	   CHSC_DISTRIBUTORS dist2 = (CHSC_DISTRIBUTORS)dbo2;
		return(distributorID.equals(dist2.getDistributorID()));
	}
	/*
	 * Adds the distributor with the given ID to the chosen list
	*/
	public void addDistributor(String distributorID) {
		try {
			addItem(CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, distributorID));
			context.commit();
		}
		catch(SQLException e) {;}
	}
	public CHSC_DISTRIBUTORS getDistributor(int index) {
		return((CHSC_DISTRIBUTORS)getItem(index));
	}
	boolean bResell = false;
	public void setResell(boolean resell) {
		bResell = resell;
	}
	public boolean getResell() {
		return(bResell);
	}
	/**
		Launches a dialog so that the user may select a <CODE>CHSC_DISTRIBUTORS</CODE> to add to the chosen list.
	*/
	public void addItem() {
		try {
			int nType;
			// The picker gets type code 1 when resell is set and 3 otherwise.
			if (bResell) {
				nType = 1;
			}
			else {
				nType = 3;
			}
			String strT = strFilterTerritoryID;
			// An explicit territory wins. Only a null or blank one falls back to the assigned
			// territory, and with workgroup filtering off the null or blank value is passed on
			// unchanged.
			if (StringExtras.isBlankNULL(strT) && bFilterByWorkgroup) {
				strT = context.getAssignedTerritoryID();
			}
			CHSC_DISTRIBUTORS dists[] = Select.getInstance().selectDistributors(context, this, strT, null, null, true, nType);
			addItems(dists);
			context.commit();
		}
		catch(SQLException e) {;}
	}
	public void addItem(Object dbo) {
		if (dbo != null) {
			CHSC_DISTRIBUTORS distThis = (CHSC_DISTRIBUTORS)dbo;
			String strThis = distThis.getDistributorID();
			// A linear scan of the model: an ID that is already present makes the method return
			// with no change, so picking the same distributor twice keeps one entry.
			Enumeration e = model.elements();
			while (e.hasMoreElements()) {
				CHSC_DISTRIBUTORS distT = (CHSC_DISTRIBUTORS)e.nextElement();
				String str = distT.getDistributorID();
				if (strThis.equals(str)) {
					return;
				}
			}
			model.addElement(dbo);
		}
	}
	public void addItem(String distributorID) {
		try {
			CHSC_DISTRIBUTORS dists = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, distributorID);
			context.commit();
			addItem(dists);
		}
		catch(SQLException e) {;}
	}
	/*
	 * @return     this string representation of preferences for the MultiSelectorDistributor.
	*/
	public String getPreferences() {
		String preferences = "";
		CHSC_DISTRIBUTORS user;

		// Distributors with IDs A1 and B2 give <ITEM>A1</ITEM><ITEM>B2</ITEM>, assuming
		// Internet.normalize leaves those IDs as they are. An empty list gives an empty string.
		for(int nIndex=0; nIndex < list.getModel().getSize(); nIndex++) {
			user = (CHSC_DISTRIBUTORS)(list.getModel().getElementAt(nIndex));
			if(user != null) {
				preferences += "<ITEM>" + Internet.normalize(user.getDistributorID()) + "</ITEM>";
			}
		}
		return(preferences);
	}
	public CHSC_DISTRIBUTORS[] getDistributors() {
		Object objs[] = getItems();
		CHSC_DISTRIBUTORS mfgs[] = new CHSC_DISTRIBUTORS[objs.length];

		for(int nIndex = 0; nIndex < mfgs.length; nIndex++) {
			mfgs[nIndex] = (CHSC_DISTRIBUTORS)objs[nIndex];
		}
		return(mfgs);
	}
}
