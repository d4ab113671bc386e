package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_SPLIT_AGENCIES;
import ixraren.util.Internet;

import java.sql.SQLException;

/**
 * Chosen list of CHSC_SPLIT_AGENCIES, where items are matched by agency name.
 */
public class MultiSelectorCompetition extends MultiSelector {
	private int nCount = 0;

	/**
	 * Agencies are equal when their agency names are equal; other types throw ClassCastException.
	 */
	public boolean isEqual(Object dbo1, Object dbo2) {
	   CHSC_SPLIT_AGENCIES dist1 = (CHSC_SPLIT_AGENCIES)dbo1;
	   CHSC_SPLIT_AGENCIES dist2 = (CHSC_SPLIT_AGENCIES)dbo2;
		return(dist1.getAgencyName().equals(dist2.getAgencyName()));
	}
	public boolean isEqual(String agencyName, Object dbo2) {
	   CHSC_SPLIT_AGENCIES agent = (CHSC_SPLIT_AGENCIES)dbo2;
		return(agencyName.equals(agent.getAgencyName()));
	}
	/*
	 * Adds the agency with the given name to the chosen list
	*/
	public void addCompetition(String agencyName) {
		try {
			// Commits only when the lookup and add succeed; an SQLException is ignored.
			addItem(CHSC_SPLIT_AGENCIES.getAgency(context.getAnyConnection(), agencyName));
			context.commit();
		}
		catch(SQLException e) {;}
	}
	public CHSC_SPLIT_AGENCIES getCompetition(int index) {
		return((CHSC_SPLIT_AGENCIES)getItem(index));
	}
	/*
	 * Adds the agency with the given name to the chosen list
	 * @param agencyName
	*/
	public void addItem(String agencyName) {
		// Same lookup as addCompetition but without a commit.
		try {
			CHSC_SPLIT_AGENCIES agent = CHSC_SPLIT_AGENCIES.getAgency(context.getAnyConnection(), agencyName);
			addItem(agent);
		}
		catch(SQLException e) {;}
	}

	/**
		Launches a dialog so that the user may select a <CODE>CHSC_SPLIT_AGENCIES</CODE> to add to the chosen list.
	*/
	public void addItem() {
		try {
			Object objs[] = MultiSelectorAdd.select(this, "Add User(s)", CHSC_SPLIT_AGENCIES.getAll(context.getAnyConnection()));
			context.commit();
			// A null dialog result adds nothing.
			if(objs != null) {
				addItems(objs);
			}
		}
		catch(SQLException e) {;}
	}
	/**
		Returns the preference string for the MultiSelectorCompetition.
		Each selected agency is surrounded in ITEM tags.
		@return         this string representation of preferences for the MultiSelectorCompetition.
	*/
	public String getPreferences() {
		String preferences = "";
		CHSC_SPLIT_AGENCIES agent;

		// Null entries are skipped, so an empty list gives "".
		for(int nIndex=0; nIndex < list.getModel().getSize(); nIndex++) {
			agent = (CHSC_SPLIT_AGENCIES)(list.getModel().getElementAt(nIndex));
			if(agent != null) {
				preferences += "<ITEM>" + Internet.normalize(agent.getAgencyName()) + "</ITEM>";
			}
		}
		return(preferences);
	}
	/**
	 	Returns the selected agencies in the CHOSEN list.
	 	@return An array of <CODE>CHSC_SPLIT_AGENCIES</CODE> in the
	 	       <CODE>MultiSelectorCompetition</CODE> chosen list.
	*/
	public CHSC_SPLIT_AGENCIES[] getCompetition() {
		// Typed copy of the chosen list in order.
		Object objs[] = getItems();
		CHSC_SPLIT_AGENCIES agents[] = new CHSC_SPLIT_AGENCIES[objs.length];

		for(int nIndex = 0; nIndex < agents.length; nIndex++) {
			agents[nIndex] = (CHSC_SPLIT_AGENCIES)objs[nIndex];
		}
		return(agents);
	}
}
