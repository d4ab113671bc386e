/*
 * Keeps a list of territories, shown as workgroups, that can be extended from a picker of all
 * territory rows or by territory ID, and read back as a typed array or a preference string. Items
 * match on territory ID, and each database access is followed by a commit.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.util.Internet;

import java.sql.SQLException;

public class MultiSelectorWorkgroup extends MultiSelector
{
	public boolean isEqual(Object dbo1, Object dbo2)
	{
		CHSC_TERRITORY dist1 = (CHSC_TERRITORY) dbo1;
		CHSC_TERRITORY dist2 = (CHSC_TERRITORY) dbo2;
		return dist1.getTerritoryID().equals(dist2.getTerritoryID());
	}
	public boolean isEqual(String value, Object dbo2)
	{
		CHSC_TERRITORY dist2 = (CHSC_TERRITORY) dbo2;
		return value.equals(dist2.getTerritoryID());
	}

	public void addWorkgroup(String territoryId)
	{
		try
		{
			// Adds before committing, so a failed commit keeps the territory; addItem(String)
			// commits first and adds nothing on failure.
			addItem(CHSC_TERRITORY.getTerritory(context, territoryId));
			context.commit();
		}
		catch(SQLException e)
		{
		}
	}
	public CHSC_TERRITORY getWorkgroup(int index)
	{
		return (CHSC_TERRITORY) getItem(index);
	}

	public void addItem()
	{
		try
		{
			Object obs[] = MultiSelectorAdd.select(this, "Add Workgroup(s)", CHSC_TERRITORY.getAllRows(context)) ;
			context.commit();

			if (obs != null)
				addItems(obs);
		}
		catch(SQLException e)
		{
		}
	}
	public void addItem(String territoryId)
	{
		try
		{
			CHSC_TERRITORY dists = CHSC_TERRITORY.getTerritory(context, territoryId);
			context.commit();
			addItem(dists);
		}
		catch(SQLException e)
		{
		}
	}
	public String getPreferences()
	{
		String prefs = "";

		// Each non-null entry contributes one <ITEM> element with its normalized territory ID, in
		// list order; an empty list gives an empty string.
		for(int nIndex = 0; nIndex < list.getModel().getSize(); nIndex++)
		{
			CHSC_TERRITORY user = (CHSC_TERRITORY) list.getModel().getElementAt(nIndex);
			if (user != null)
				prefs += "<ITEM>" + Internet.normalize(user.getTerritoryID()) + "</ITEM>";
		}

		return prefs;
	}
	public CHSC_TERRITORY[] getWorkgroups()
	{
		Object objs[] = getItems();
		CHSC_TERRITORY mfgs[] = new CHSC_TERRITORY[objs.length];
		for(int nIndex = 0; nIndex < mfgs.length; nIndex++)
			mfgs[nIndex] = (CHSC_TERRITORY) objs[nIndex];

		return mfgs;
	}
}
