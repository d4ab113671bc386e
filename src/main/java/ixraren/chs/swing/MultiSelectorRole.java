/*
 * Keeps a list of project roles that can be extended from a picker dialog or by role code, and
 * read back as a typed array or a preference string. Items match on role code, and each database
 * lookup is followed by a commit. A resell flag is stored alongside and only set and returned
 * here.
 */
package ixraren.chs.swing;

import ixraren.chs.DBLogin;
import ixraren.chs.projects.CHSC_PROJECTROLE;
import ixraren.util.Debug;
import ixraren.util.Internet;

import java.sql.SQLException;

public class MultiSelectorRole extends MultiSelector
{
	/**
	 * Two roles are equal when their role codes match; the String overload compares a bare code
	 * with an item's code.
	 */
	public boolean isEqual(Object dbo1, Object dbo2)
	{
		CHSC_PROJECTROLE role1 = (CHSC_PROJECTROLE) dbo1;
		CHSC_PROJECTROLE role2 = (CHSC_PROJECTROLE) dbo2;
		return role1.getRole().equals(role2.getRole());
	}
	public boolean isEqual(String value, Object dbo2)
	{
		CHSC_PROJECTROLE role2 = (CHSC_PROJECTROLE) dbo2;
		return value.equals(role2.getRole());
	}

	public void addRole(String code)
	{
		// The role is added before the commit, so a failed commit is only logged and the role
		// stays in the list.
		addItem(CHSC_PROJECTROLE.getByCode(DBLogin.getAnyConnection(), code));

		try
		{
			DBLogin.getAnyConnection().commit();
		}
		catch(SQLException ex)
		{
			Debug.log(ex);
		}
	}
	public CHSC_PROJECTROLE getRole(int index)
	{
		return (CHSC_PROJECTROLE) getItem(index);
	}
	boolean bResell = false;
	public void setResell(boolean resell)
	{
		bResell = resell;
	}
	public boolean getResell()
	{
		return bResell;
	}
	public void addItem()
	{
		try
		{
			// If the query or the commit throws, nothing is added; a null picker result also adds
			// nothing.
			Object obs[] = MultiSelectorAdd.select(this, "Add User(s)", CHSC_PROJECTROLE.getAll(context.getAnyConnection())) ;
			context.commit();

			if (obs != null)
				addItems(obs);
		}
		catch(SQLException e)
		{
		}
	}
	public void addItem(String code)
	{
		addItem(CHSC_PROJECTROLE.getByCode(DBLogin.getAnyConnection(), code));

		try
		{
			DBLogin.getAnyConnection().commit();
		}
		catch(SQLException ex)
		{
			Debug.log(ex);
		}
	}
	public String getPreferences()
	{
		String prefs = "";

		// Builds one <ITEM> element per non-null entry, in list order, holding the normalized role
		// code; an empty list gives an empty string.
		for(int nIndex = 0; nIndex < list.getModel().getSize(); nIndex++)
		{
			CHSC_PROJECTROLE user = (CHSC_PROJECTROLE) list.getModel().getElementAt(nIndex);
			if (user != null)
				prefs += "<ITEM>" + Internet.normalize(user.getRole()) + "</ITEM>";
		}

		return prefs;
	}
	public CHSC_PROJECTROLE[] getRoles()
	{
		Object objs[] = getItems();
		CHSC_PROJECTROLE mfgs[] = new CHSC_PROJECTROLE[objs.length];
		for(int nIndex = 0; nIndex < mfgs.length; nIndex++)
			mfgs[nIndex] = (CHSC_PROJECTROLE) objs[nIndex];

		return mfgs;
	}
}
