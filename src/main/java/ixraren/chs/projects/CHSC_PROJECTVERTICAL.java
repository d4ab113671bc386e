/*
 * Represents one project vertical row and keeps a static, lazily loaded array of all rows, sorted
 * by name, that backs combo-box models, exact lookup by name and prefix search. save and delete
 * drop that array before writing and then report the change through SyncTrigger, so the next read
 * reloads from the database. init separately adds pricing and valuation columns to the vertical
 * and bid package tables when a probe query on the new column fails.
 */
package ixraren.chs.projects;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PROJECTVERTICAL;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.SQL;
import norian.util.NString;

public class CHSC_PROJECTVERTICAL extends _CHSC_PROJECTVERTICAL
{
	public String toString()
	{
		return getVertical();
	}

	public boolean isBlank()
	{
		return (getVertical() == null || getVertical().trim().length() == 0);
	}

	public CHSC_PROJECTVERTICAL() throws java.sql.SQLException
	{
		clear(null);
	}

	/**
	 * Used by getAllRows to build one object from the current result set row.
	 */
	CHSC_PROJECTVERTICAL(ResultSet res) throws SQLException
	{
		set(res);
	}

	public static JComboBoxArrayModel getNewModel(Connection conn)
	{
		// The model wraps the shared cached array, which is loaded here on first use.
		initCache(conn);
		return new JComboBoxArrayModel(aCache);
	}

	public void save(Connection conn) throws SQLException
	{
		// Dropping the cache first means the next getNewModel, getByName or getSimilar reloads and
		// sees this row's change.
		aCache = null;
		super.save(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_PROJECTVERTICAL", getVertical(), 0, 0, 2000, 2);
	}

	public void delete(Connection conn) throws SQLException
	{
		aCache = null;
		super.delete(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_PROJECTVERTICAL", getVertical(), 0, 0, 2000, 3);
	}


	/**
	 * Shared by all callers; null means not loaded yet or the last load failed, and either way
	 * initCache tries again.
	 */
	private static CHSC_PROJECTVERTICAL[] aCache = null;

	static void initCache(Connection conn)
	{
		if (aCache == null)
		{
			try
			{
				// On SQLException the cache stays null and the error is only logged, so callers
				// see no rows rather than an exception.
				aCache = getAllRows(conn);
			}
			catch (SQLException ex)
			{
				Debug.log(ex);
			}
		}
	}

	public static CHSC_PROJECTVERTICAL getByName(Connection conn, String name)
	{
		initCache(conn);
		if (aCache != null)
		{
			for (CHSC_PROJECTVERTICAL cached : aCache)
			{
				// Exact, case-sensitive match without trimming; the first match in name order is
				// returned.
				if (cached.getVertical().equals(name))
				{
					return cached;
				}
			}
		}
		return null;
	}




	public static ArrayList<CHSC_PROJECTVERTICAL> getSimilar(UserContext context, String strPattern)
	{
		ArrayList<CHSC_PROJECTVERTICAL> al = new ArrayList<CHSC_PROJECTVERTICAL>();
		initCache(context.getAnyConnection());
		// A blank pattern or a failed load gives an empty list, never null.
		if (aCache == null || NString.blank(strPattern))
		{
		}
		else
		{
			// Trimmed, upper-cased prefix match: pattern " hosp" becomes "HOSP" and matches a
			// vertical named "Hospital".
			String strUCPattern = strPattern.trim().toUpperCase();
			for (CHSC_PROJECTVERTICAL r : aCache)
			{
				if (r.getVertical() == null)
				{
				}
				else
				{
					String strUCName = r.getVertical().trim().toUpperCase();
					if (strUCName.startsWith(strUCPattern))
					{
						al.add(r);
					}
				}
			}
		}
		return al;

	}






	/**
	 * Cleared before any work, so the column check runs at most once per class load even if it
	 * fails.
	 */
	static boolean bInit = true;
	static void init(Connection conn)
	{
		if (bInit)
		{
			bInit = false;
			// -1 survives only when the probe query throws, which is taken to mean the column is
			// missing; a count of 0 leaves the schema alone.
			int nCount = (-1);
			try
			{
				nCount = SQL.getInt(conn, "SELECT COUNT(*) FROM CHSC_ProjectVertical  where PricePerSquareFootLighting > 0 ");
			}
			catch (Exception ex)
			{
				norian.util.Debug.getInstance().log(ex);
			}
			if (nCount < 0)
			{
				// All five ALTER statements share one catch, so the first failure skips the rest
				// and is only logged.
				try (Statement stmt = conn.createStatement())
				{
					stmt.execute("ALTER TABLE CHSC_ProjectVertical\nADD\n  PricePerSquareFootLighting           NUMERIC(12,2) NULL");
					stmt.execute("ALTER TABLE CHSC_ProjectVertical\nADD\n  PricePerSquareFootControls           NUMERIC(12,2) NULL");
					
					stmt.execute("ALTER TABLE CHSC_ProjectBidPackage\nADD\n  SquareFootage                        INTEGER NULL");
					stmt.execute("ALTER TABLE CHSC_ProjectBidPackage\nADD\n  ValuationLighting                    NUMERIC(14,2) NULL");
					stmt.execute("ALTER TABLE CHSC_ProjectBidPackage\nADD\n  ValuationControls                    NUMERIC(14,2) NULL");
					
				}
				catch (Exception ex)
				{
					norian.util.Debug.getInstance().log(ex);
				}
			}
		}
	}


	public static CHSC_PROJECTVERTICAL[] getAllRows(Connection conn) throws SQLException
	{
		CHSC_PROJECTVERTICAL[] rows = null;
		// Sorted by Vertical, so the cache and combo models list names alphabetically.
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_ProjectVertical  ORDER BY Vertical";

		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery);)
		{
			ArrayList list = new ArrayList();
			while (res.next())
			{
				list.add(new CHSC_PROJECTVERTICAL(res));
			}//while (res.next())
			close(res);
			rows = new CHSC_PROJECTVERTICAL[ list.size() ];
			for (int nIndex = 0; nIndex < list.size(); nIndex++)
			{
				rows[nIndex] = (CHSC_PROJECTVERTICAL)list.get(nIndex);
			}
		}
		return rows;
	}

}
