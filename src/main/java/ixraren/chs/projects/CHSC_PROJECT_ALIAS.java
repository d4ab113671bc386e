/*
 * Represents an alternate name for a project, keyed by database ID and project ID, and loads every
 * alias of one project into an array.
 */
package ixraren.chs.projects;

import ixraren.chs.data._CHSC_PROJECT_ALIAS;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_PROJECT_ALIAS extends _CHSC_PROJECT_ALIAS
{
	/**
	 * Copies only the key fields from the project; the alias name is set separately.
	 */
	public CHSC_PROJECT_ALIAS(CHSC_PROJECT proj) throws java.sql.SQLException
	{
		setDBID(proj.getDBID());
		setProjectID(proj.getProjectID());
	}

	public CHSC_PROJECT_ALIAS(String strDBID, int nProjectID) throws java.sql.SQLException
	{
		setDBID(strDBID);
		setProjectID(nProjectID);

	}

	public boolean isBlank()
	{
		return StringExtras.isBlankNULL(getProjectName());
	}


	@Override
	public void setProjectName(String name)
	{
		if (name != null)
		{
			// Trimming here keeps surrounding spaces out of stored names; null passes through
			// unchanged.
			name = name.trim();
		}
		super.setProjectName(name);
	}

	CHSC_PROJECT_ALIAS(ResultSet res) throws SQLException
	{
		set(res);
	}

	public static CHSC_PROJECT_ALIAS[] getProjectAliasList(Connection conn, String strKeyDBID, int nKeyProjectID) throws SQLException
	{
			ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyProjectID, null);

			Vector list = new Vector();
			while (res.next())
			{
				list.add(new CHSC_PROJECT_ALIAS(res));
			}
			close(res);

			// Copies the rows into a typed array; a project with no aliases gives a zero-length
			// array.
			CHSC_PROJECT_ALIAS[] result = new CHSC_PROJECT_ALIAS[ list.size() ];
			for (int nIndex = 0; nIndex < list.size(); nIndex++)
			{
				result[nIndex] = (CHSC_PROJECT_ALIAS)list.get(nIndex);
			}
			return result;
	}





}
