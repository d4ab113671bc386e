/*
 * Decides whether a user may open a session by comparing the rotating-user license count, summed
 * from license rows at construction, with the user IDs in current and 30-day session activity.
 * getInstance shares one lazily built instance, and reload discards it so the rows are read again.
 * Once hasSession succeeds, the verdict is kept and later calls skip every check. When no seat is
 * free, web logins throw while desktop users may take a temporary login, and a passing seat check
 * is then confirmed against the database version's feature key.
 */
package ingen.oasis.core.session;

import ixraren.chs.CHSC_SOFTWARE_LICENSES;
import ixraren.chs.DBLogin;
import ixraren.math.Intenger;
import ixraren.swing.Message;
import ixraren.swing.Question;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;

import norian.sql.SQL;

public class BCThereAreThieves
{
	boolean bRotatingUser = false;
	String strCloudSyncKey = null;
	int nRotating = 0;
	
	boolean bCheckLogin = true;
	boolean bSessionValid = false;
	
	String strLastError = "";
	
	public boolean hasSession(Connection conn, String strUserID) throws SQLException
	{
		// in case we've not evaluated this yet.
		FeatureLicenseKeys.init(conn);
		if (bCheckLogin && !StringExtras.isBlankNULL(strUserID))
		{
			strUserID = strUserID.trim().toUpperCase();
			final HashSet<String> hsRotating = new HashSet<>();
			final HashSet<String> hsConsumed = new HashSet<>();
			final HashSet<String> hsCurrent = new HashSet<>();

			for (SESSION_ACTIVITY session: SESSION_ACTIVITY.getActiveSessions(conn, true))
			{
				hsCurrent.add(session.getUserID().trim().toUpperCase());
			}
			
			// get rotating user sessions
			int nMaxSession = nRotating;
			// hsRotating takes the first nRotating distinct users in the order this list returns
			// them, and hsConsumed takes every distinct user. With nRotating 2 and users A, A, B,
			// C: A and B land in hsRotating, all three land in hsConsumed, and nMaxSession ends at
			// -1.
			for (SESSION_ACTIVITY session: SESSION_ACTIVITY.get30DayActiveSessions(conn, true))
			{
				if (nMaxSession > 0)
					hsRotating.add(session.getUserID().trim().toUpperCase());
				if (!hsConsumed.contains(session.getUserID().trim().toUpperCase()))
				{
					hsConsumed.add(session.getUserID().trim().toUpperCase());
					nMaxSession--;
				}
			}
			// if one magically shows up in either, LET THEM IN!
			if ((hsCurrent.contains(strUserID) || hsRotating.contains(strUserID)) && nRotating > 0)
			{
				// lucky
				bSessionValid = true;
			}
			else
			{
				// Free seats are nRotating minus the distinct 30-day users, floored at zero: 5
				// licenses and 3 users leave 2, so the login passes, while 3 licenses and 4 users
				// leave 0.
				int nConsumed = hsConsumed.size();
				// get how many are not taken
				int nAvail = nRotating;
				
				if (nConsumed > nAvail)
					nAvail = 0;
				else
					nAvail -= nConsumed;

				if (nAvail > 0)
				{
					// only let in as many as we can see
					bSessionValid = true;
				}
				else if (nRotating > hsCurrent.size())
				{
					// only put back the ones that fit the max number
					bSessionValid = hsRotating.contains(strUserID);
				}
				
				// The out-of-licenses path runs only while the distinct 30-day users number at
				// most one more than the licenses. With 3 licenses it runs for 3 or 4 users, but
				// with 5 users hasSession just returns false.
				if (!bSessionValid && nAvail == 0 && hsConsumed.size() <= nRotating + 1)
				{
					if (DBLogin.isWEB())
					{
						throw new SQLException("Out of OASIS licenses.");
					}
					
					String strRC = Question.question(null, "OUT OF LICENSES!", "No more licenses available. Allowing one temporary login.\n\nContact Acme Licensing for more information at 555-010-0000.", "License Viewer", "Use Temp License");
					strLastError = "NO USER LICENSES";
					
					if (strRC != null && strRC.equals("Use Temp License"))
					{
						if (nRotating > 0)
						{
							bSessionValid = true;
						}
						else
						{
							// Without any rotating license the temporary login is refused and the
							// whole process exits instead of returning.
							Message.msg(null, "No licenses", "No licenses found. Temp license not allowed.\n\nContact Acme Licensing for more information at 555-010-0000.");
							System.exit(0);
						}
					}
				}
			}
			
			if (bSessionValid)
			{
				// Check for sybase license
				String strSybaseVersion = getStringOrNull(conn, "select max(version) from SYSHISTORY");
				conn.commit(); // So we don't keep the connection open
				if ( strSybaseVersion != null )
				{
					String astr[] = strSybaseVersion.split("\\."); // Primary version always first
					// Only the first dot-separated part is compared, so 17.0.1 passes only with
					// the feature key SQLANYWHERE=17. If the query failed, getStringOrNull
					// returned null and this check is skipped, leaving the login valid.
					if ( (astr[0].equals("11")) || (astr[0].equals("16")) )
						bSessionValid = true;
					else
						bSessionValid = FeatureLicenseKeys.getInstance().haveFeatureKey("SQLANYWHERE"+"="+astr[0]);
					if ( !bSessionValid )
					{
						strLastError = "NO DB LICENSE FOR SYBASE VERSION="+strSybaseVersion;
						System.out.println("NO DB LICENSE FOR SYBASE VERSION="+strSybaseVersion);
					}
				}
			}
			
			if (bSessionValid)
			{
				bCheckLogin = false;
			}
		}
		return bSessionValid;
	}
	
	String getStringOrNull(Connection conn, String strQuery)
	{
		String str = null;
		try
		{
			str = SQL.getString(conn, strQuery);
		}
		catch (SQLException ex)
		{
			System.out.println("ERR: "+ex);
		}
		return str;
	}

	public String getCloudSyncKey()
	{
		return strCloudSyncKey;
	}

	public int getRotatingCount()
	{
		return this.nRotating;
	}
	
	static BCThereAreThieves oneShitHead;

	public static BCThereAreThieves getInstance(Connection conn) throws SQLException
	{
		if (oneShitHead == null)
		{
			oneShitHead = new BCThereAreThieves(conn);
		}
		return oneShitHead;
	}

	public static void reload()
	{
		oneShitHead = null;
	}
	public BCThereAreThieves(Connection conn) throws SQLException
	{
		// Adds the tag value of every valid Rotating User row into nRotating. A CloudSync row must
		// also be valid for DBLogin.getSoftware(), and the key of the last such row is kept.
		for (CHSC_SOFTWARE_LICENSES lic: CHSC_SOFTWARE_LICENSES.getAllRows(conn))
		{
			final String str = lic.getTagName();
			if (lic.isValid(DBLogin.getSoftware(conn)))
			{
				if (str.equalsIgnoreCase("Rotating User"))
				{
					this.nRotating += Intenger.parse(lic.getTagValue());
				}
				else if (str.equalsIgnoreCase("CLOUDSYNC")
						&& lic.isValid(DBLogin.getSoftware()))
				{
					// if it is CloudSync and this is the license for this
					// computer
					this.strCloudSyncKey = lic.getTagKey();
				}
			}
		}
	}
	
	public String getLastError()
	{
		return this.strLastError;
	}
	
}
