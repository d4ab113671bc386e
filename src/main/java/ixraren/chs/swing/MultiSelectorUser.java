/*
 * Keeps a list of users that can be extended from a picker of active users or by user ID, and read
 * back as typed arrays or a preference string. Items match on user ID, and every database access
 * is followed by a commit on the shared context.
 */
package ixraren.chs.swing;

import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.Internet;

import java.sql.SQLException;

public class MultiSelectorUser extends MultiSelector
{
	public boolean isEqual(Object dbo1, Object dbo2)
	{
		CHSC_USERS dist1 = (CHSC_USERS) dbo1;
		CHSC_USERS dist2 = (CHSC_USERS) dbo2;
		return dist1.getUserID().equals(dist2.getUserID());
	}
	public boolean isEqual(String value, Object dbo2)
	{
		CHSC_USERS dist2 = (CHSC_USERS) dbo2;
		return value.equals(dist2.getUserID());
	}

	public void addUser(String userId)
	{
		try
		{
			// The user is added before the commit, so a failed commit still leaves the user in the
			// list.
			addItem(CHSC_USERS.getUser(context, userId));
			context.commit();
		}
		catch(SQLException e)
		{
		}
	}
	public CHSC_USERS getUser(int index)
	{
		return (CHSC_USERS) getItem(index);
	}

    /**
     * A null array adds nothing; otherwise each element goes, in order, to the inherited
     * single-item add.
     */
    public void addItems(CHSC_USERS dists[])
    {
		if (dists != null)
			for(int nIndex = 0; nIndex < dists.length; nIndex++)
				addItem(dists[nIndex]);
    }

	public void addItem()
	{
		try
		{
			Object obs[] = MultiSelectorAdd.select(this, "Add User(s)", CHSC_USERS.getActiveUsers(context)) ;
			context.commit();

			if (obs != null)
				addItems(obs);
		}
		catch(SQLException e)
		{
		}
	}
	public void addItem(String userId)
	{
		try
		{
			// Unlike addUser, this commits before adding, so a failed commit leaves the list
			// unchanged.
			CHSC_USERS dists = CHSC_USERS.getUser(context, userId);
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

		// Builds one <ITEM> element per non-null entry holding the normalized user ID; an empty
		// list yields an empty string.
		for(int nIndex = 0; nIndex < list.getModel().getSize(); nIndex++)
		{
			CHSC_USERS user = (CHSC_USERS) list.getModel().getElementAt(nIndex);
			if (user != null)
				prefs += "<ITEM>" + Internet.normalize(user.getUserID()) + "</ITEM>";
		}

		return prefs;
	}
	public CHSC_USERS[] getDistributors()
	{
		Object objs[] = getItems();
		CHSC_USERS mfgs[] = new CHSC_USERS[objs.length];
		for(int nIndex = 0; nIndex < mfgs.length; nIndex++)
			mfgs[nIndex] = (CHSC_USERS) objs[nIndex];

		return mfgs;
	}
	public CHSC_USERS[] getUsers()
	{
		Object objs[] = getItems();
		CHSC_USERS mfgs[] = new CHSC_USERS[objs.length];
		for(int nIndex = 0; nIndex < mfgs.length; nIndex++)
			mfgs[nIndex] = (CHSC_USERS) objs[nIndex];

		return mfgs;
	}
}
