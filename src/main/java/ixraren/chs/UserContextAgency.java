/*
 * Holds the per-login state of an agency user: a JDBC connection with its CDJdbcContext, the user
 * record, the assigned territory and location, the territory IDs the user may reach, and a session
 * row. tryLogin checks the credentials against CHSC_USERS and CHSC_USERTOKENS, then builds the
 * context on that same connection and opens a first transaction. startTransaction and close share
 * a depth counter. startTransaction opens or probes the connection, and close commits and gives
 * the connection back to DBLogin once the depth reaches zero. The connection getters and
 * preference lookups go through startTransaction, so they all depend on that counter.
 */
package ixraren.chs;

import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.core.preferences.GlobalArea;
import ingen.oasis.core.preferences.OSW_SESSION_USER;
import ingen.oasis.core.preferences.OldGlobalArea;
import ingen.oasis.core.preferences.OldUserArea;
import ingen.oasis.core.preferences.UserArea;
import ingen.oasis.core.preferences.UserSessionArea;
import ingen.oasis.core.session.BCThereAreThieves;
import ingen.oasis.core.session.OCDBLicenseViewer;
import ingen.oasis.core.session.SESSION_ACTIVITY;
import ingen.oasis.interapp.supervisor.CS;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_LOCATION;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.DBObject;
import ixraren.sql.RawConnect;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.ImageIcon;

import norian.cd.ICDContext;
import norian.cd.ds.CDJdbcContext;
import norian.pref.IArea;
import norian.util.Debug;
import norian.util.NString;

public class UserContextAgency implements UserContext
{
	/**
	 * Minimum gap in milliseconds between connection probes in startTransaction, so 60 * 1000
	 * allows at most one probe a minute.
	 */
	static final int VERIFY_TIMER = 60 * 1000;
	/**
	 * Counts startTransaction calls not yet matched by close; close frees the connection only when
	 * this reaches zero.
	 */
	int nTransactionDepth = 0;
	public int getTransactionDepth()
	{
		return nTransactionDepth;
	}

	protected Connection conn;

	/**
	 * When no connection is held, one is opened through startTransaction, which also raises the
	 * depth; a failure there is only logged, so null can still be returned.
	 */
	public Connection getAnyConnection()
	{
		if (conn == null) try
		{
// LEGACY CODE NOT CALLING STARTTRANSACTION()!
			Debug.getInstance().log("LEGACY CODE NOT CALLING STARTTRANSACTION()!");
			startTransaction();
		}
		catch (Exception ex)	{	Debug.getInstance().log(ex);	}
		return conn;
	}
protected ICDContext cdcontext;

	public ICDContext getDBContext()
	{
		return cdcontext;
	}

	/**
	 * Each call raises the depth by one and must be paired with close, as the try-with-resources
	 * blocks below do. With no connection, a new one comes from DBLogin. Otherwise, only contexts
	 * built by the login constructor probe the connection, reading CHSC_SOFTWARE and committing at
	 * most once per VERIFY_TIMER.
	 */
	public synchronized UserContext startTransaction() throws Exception
	{
		nTransactionDepth++;
		if (conn == null)
		{
			conn = DBLogin.getNew2ndConnection();
			cdcontext = new CDJdbcContext(conn);
		}

		else if (bVerifyStartTransaction)
		{
			long nThisTick = System.currentTimeMillis();
			// Example: with the last probe at 1,000 ms and now at 62,000 ms, the gap is 61,000 >
			// 60,000, so a probe runs and the tick becomes 62,000.
			if ((nThisTick - nLastVerifyTick) > VERIFY_TIMER)
			{
				nLastVerifyTick = nThisTick;
				try 
				{
					try (Statement stmt = conn.createStatement();
					 ResultSet rst = stmt.executeQuery("SELECT VERSION FROM CHSC_SOFTWARE")) {
						rst.next();
					}
					conn.commit();
				}
				catch (SQLException ex)
				{
					// A failed probe marks the connection stale. The replacement is fetched before
					// the old connection goes back to the pool, and the DB context is rebuilt so
					// it wraps the new connection.
					Connection connNew = DBLogin.getNew2ndConnection();
					DBLogin.getConnectionPool().freeConnection(conn);
					conn = connNew;
					cdcontext = new CDJdbcContext(conn);
					Debug.getInstance().log(ex);
					Debug.getInstance().log("ConnectionPool: Removed stale connection");
				}
			}
		}
		return this;
	}

	/**
	 * Lowers the depth, never below zero, and commits on every call. A failed commit clears the
	 * connection and context fields. The connection goes to DBLogin.freeConnection only when the
	 * depth is zero, so nested callers share it until the outermost close.
	 */
	public synchronized void close() throws java.io.IOException
	{
		if (nTransactionDepth > 0)
			nTransactionDepth--;
		if (conn != null)
		{
			try
			{
				conn.commit();
			}
			catch (SQLException ex)
			{
				ixraren.util.Debug.log(ex);
				conn = null;
				cdcontext = null;
			}
			if (nTransactionDepth <= 0) try
			{
				DBLogin.freeConnection(conn);
				conn = null;
				cdcontext = null;
			}
			catch (Exception ex)	{	ixraren.util.Debug.log(ex);	}
		}
	}

	public String getContactDBID()	{	return null;	}
	public int getContactID()	{	return -1;	}

	/**
	 * Used by cloneNewConnection. The copy gets its own new connection and DB context, but shares
	 * the old context's user, territory, location, images, access set, access string and session
	 * objects. Its depth starts at zero and it never probes its connection.
	 */
	UserContextAgency(UserContextAgency old) throws Exception
	{
		conn = DBLogin.getNew2ndConnection();
		cdcontext = new CDJdbcContext(conn);
		software = old.software;
		ic = old.ic;
		user = old.user;
		territory = old.territory;
		location = old.location;
		hashBits = old.hashBits;
		icTitle = old.icTitle;
		icFooter = old.icFooter;
		hsAccess = old.hsAccess;
		strAccess = old.strAccess;
		session = old.session;
	}

	public String getDBID()
	{
		return software.getDatabaseID();
	}
	public CHSC_CONTACTS getContact()	{	return null;	}

	protected ImageIcon ic = null;
	protected CHSC_USERS user = null;
	protected CHSC_TERRITORY territory = null;
	protected CHSC_LOCATION location = null;
	SESSION_ACTIVITY sa;
	OSW_SESSION_USER session;
	protected HashMap hashBits = new HashMap();
	protected ImageIcon icTitle = null;
	protected ImageIcon icFooter = null;
	protected HashSet<String> hsAccess = new HashSet<String>();
	protected String strAccess = "";
	CHSC_SOFTWARE software;
	 IArea areaGlobal = null;
	IArea areaUserGlobal = null;

	/**
	 * Set only by the public constructor, which is why copies skip the periodic probe.
	 */
	boolean bVerifyStartTransaction = false;
	long nLastVerifyTick;
	/**
	 * Runs after the credential check, on the caller's connection. Outside batch mode, and unless
	 * temporary sessions are allowed, BCThereAreThieves must report a session. If it does not, the
	 * license viewer is shown once and the check is repeated before NoLicenseException is thrown.
	 */
	public UserContextAgency(Connection conn, String strUserID, boolean bAllowTemporary) throws SQLException, NoLicenseException
	{
		bVerifyStartTransaction = true;
		this.conn = conn;
		cdcontext = new CDJdbcContext(conn);
		software = CHSC_SOFTWARE.getVersion(conn);
		if (!DBLogin.isBatch() &&
			!bAllowTemporary &&
			!BCThereAreThieves.getInstance(conn).hasSession(conn, strUserID))
		{
			OCDBLicenseViewer.activate(null, null, conn, strUserID);
			if (!BCThereAreThieves.getInstance(conn).hasSession(conn, strUserID))
			{
				throw new NoLicenseException();
			}
		}

		user = CHSC_USERS.getUser(this, strUserID);
		if (!user.hasLegacyUIAccess(conn)&& !DBLogin.isBatch())
		{
			throw new IllegalStateException("User does not have access to Legacy UI.");
		}
		territory = CHSC_TERRITORY.getTerritory(this, user.getTerritoryID());
		// With no matching territory, any workgroup is used; if that is null too, the location
		// stays null and the territory getters return null or defaults.
		if (territory == null)
		{
			territory = CHSC_TERRITORY.getAnyWorkgroup(this);
		}
		if(territory != null)
		{
			location = CHSC_LOCATION.getLocation(conn, territory.getLocationID());
		}
		// The access string and set both start with the user's own territory. Example: own
		// territory A plus access rows B and C give the set {A, B, C} and a string of the three
		// quoted IDs joined by ", ".
		strAccess = DBObject.quote(user.getTerritoryID());
		hsAccess.add(user.getTerritoryID());
		String[] strs = SQL.getStringArray(conn, " SELECT TerritoryID"
											  + "  FROM CHSC_UserTerritoryAccess"
											  + "  WHERE UserID = " + DBObject.quote(user.getUserID()));
		for (String str : strs)
		{
			hsAccess.add(str);
			strAccess += ", " + DBObject.quote(str);
		}
		user.setLastLogin(DBObject.getDBTime(conn));
		user.save(conn);

		sa = SESSION_ACTIVITY.getSession(conn, strUserID);
		// The session row is stamped with DB time for create and update, a hit count of 1, the
		// user's territory, "GUI: " plus the machine from the session activity, the user token
		// kind and active status.
		session = new OSW_SESSION_USER(conn, strUserID);
		session.setCreateDate(getDBTime());
		session.setUpdateDate(getDBTime());
		session.setHitCount(1);
		session.setTerritoryID(user.getTerritoryID());
		session.setExternalHost("GUI: " + sa.getMachine());
		session.setTokenKind(OSW_SESSION_USER.TOKEN_KIND_USER);
		session.setStatus(OSW_SESSION_USER.STATUS_ACTIVE);
		session.save(conn);
		startTriggers(conn);
		conn.commit();
	}

	/**
	 * Acts only on Sybase connections where the sync trigger is active; there it turns on trigger
	 * firing for this connection and commits.
	 */
	void startTriggers(Connection conn) throws SQLException
	{
		if (RawConnect.isSybase(conn))
		{
			if (CS.getInstance().isSyncTriggerActive(conn))
			{
				try (Statement stmt = conn.createStatement()) {
					stmt.execute("SET OPTION fire_triggers = On");
				}
				conn.commit();
			}
		}
	}

	public SESSION_ACTIVITY getSessionActivity()
	{
		return sa;
	}

	/**
	 * Returns the territory's mail name, or null when there is no territory, because
	 * getAssignedTerritoryID then returns null.
	 */
	public String getCompanyName()
	{
		if (getAssignedTerritory() != null)
		{
			return getAssignedTerritory().getMailName();
		}
		return getAssignedTerritoryID();
	}
	public String getFullName()
	{
		return user.getFullName();
	}
	public boolean isAgencyUser()	{	return true;	}
	public boolean isManufacturerUser()	{	return false;	}
	public boolean isCustomerUser()	{	return false;	}
	public String getDistributorID()	{	return null;	}
	public CHSC_DISTRIBUTORS getDistributor()	{	return null;	}
	public String getManufacturerID()	{	return null;	}
	public CHSC_MANUFACTURERS getManufacturer()	{	return null;	}

	/**
	 * The check is delegated to the user record, and a SQLException counts as no access.
	 */
	public boolean hasAccess(int nApp, int nMode)
	{
		try
		{
			return user.hasAccess(conn, nApp, nMode);
		}
		catch (SQLException ex)
		{
			return false;
		}
	}

	/**
	 * Goes through getAnyConnection, so it may open a connection and raise the depth.
	 */
	public Date getDBTime()
	{
		return DBObject.getDBTime(getAnyConnection());
	}

	public java.sql.Connection getConnection(int nApplication, int nMode) throws NoAccessException, java.sql.SQLException
	{
		tryAccess(nApplication, nMode);
		return getAnyConnection();
	}

	/**
	 * Throws NoAccessException when access is denied. Otherwise startTransaction runs only to open
	 * or probe the connection, and the decrement right after leaves the counter where it was.
	 */
	public void tryAccess(int nApp, int nMode) throws NoAccessException
	{
		if (!hasAccess(nApp, nMode))
			throw new NoAccessException(nApp);
		try
		{
			startTransaction();
			nTransactionDepth--;
		}
		catch (Exception ex)	{	Debug.getInstance().log(ex);	}
	}

	/**
	 * Built lazily from the territory's output header and then cached; it stays null with no
	 * territory or header, so later calls try again.
	 */
	public ImageIcon getTitleImageIcon()
	{
		if (icTitle == null)
		if (territory != null)
		if (territory.getOutputHeader() != null)
		{
			icTitle = new ImageIcon(territory.getOutputHeader());
		}

		return icTitle;
	}

	/**
	 * Same lazy caching as the title icon, using the territory's output footer.
	 */
	public ImageIcon getFooterImageIcon()
	{
		if (icFooter == null)
		if (territory != null)
		if (territory.getOutputFooter() != null)
		{
			icFooter = new ImageIcon(territory.getOutputFooter());
		}

		return icFooter;
	}

	/**
	 * getUserID is called for its effect: through getUser it may try to connect, or end the
	 * process, when no user is loaded. The name is returned as first name, a space, then last
	 * name.
	 */
	public String getUserName()
	{
		getUserID();
		if (user != null)
		{
			return user.getFirstName() + " " + user.getLastName();
		}
		return "none";
	}

	/**
	 * With no user loaded, it asks DBLogin for a connection and shows a message if that fails. If
	 * the user is still null outside web mode, it logs, dumps all stack traces and exits with
	 * status 32; in web mode it can return null.
	 */
	public CHSC_USERS getUser()
	{
		if (user == null) try
		{
			DBLogin.getConnection(null, 0, -1);
		}
		catch (NoAccessException | SQLException nae)
		{
			ixraren.swing.Message.msg((Component) 
				null, "Could not connect to database", nae);
		}		
			
		if (user == null)
			if (!DBLogin.isWEB())
		{
			ixraren.util.Debug.log("Calling exit(32)");
		Debug.getInstance().dumpAllStackTraces();
			System.exit(32);
		}
		return user;
	}
	public String getUserID()	{	return getUser().getUserID();	}
	public String getUserDisplayID()	{	return getUser().getDisplayID();	}

	public String getSubmittalTag()
	{
		// Falls back to the tag "Footer" when no territory is assigned.
		if (territory == null)
			return "Footer";
		return territory.getSubmittalTag();
	}

	/**
	 * Exact, case-sensitive lookup in the set built at login.
	 */
	public boolean hasTerritoryAccess(String strTerritoryID)	{	return hsAccess.contains(strTerritoryID);	}
	public String getTerritoryIDAccessList()	{	return strAccess;	}
	public HashSet<String> getTerritoryIDAccessHashSet()	{	return hsAccess;	}
	public String getAssignedTerritoryID()
	{
		if (getAssignedTerritory() == null)
			return null;
		return getAssignedTerritory().getTerritoryID();
	}

	public String getUserTerritoryID()	{	return getAssignedTerritoryID();	}

	public String getAssignedLocationID()
	{
		if (getAssignedLocation() == null)
			return null;
		return getAssignedLocation().getLocationID();
	}

	public CHSC_TERRITORY getAssignedTerritory()	{	return territory;	}
	public CHSC_TERRITORY getUserTerritory()	{	return territory;	}
	public CHSC_LOCATION getAssignedLocation()	{	return location;	}

	/**
	 * Returns null after showing a message on any failure. The name is upper-cased and resolved
	 * from DisplayID to UserID, falling back to the typed name. The count must be exactly 1 for an
	 * active user whose password matches or NOPASSWORD is 'Y', with a token equal to the program
	 * name. On success the new context keeps conn1.
	 */
	public static UserContextAgency tryLogin(Component cmp, String strUser, String strPassword)
	{
		UserContextAgency context = null;
		Connection conn1 = null;
		boolean bGood = false;
		try
		{
			conn1 = DBLogin.getAnyConnection();
			SystemIntalizer.postDatabaseConnect(conn1);

			strUser = strUser.toUpperCase();
			String strUserID = SQL.getString(conn1, "SELECT UserID FROM CHSC_USERS WHERE DisplayID = " + norian.sql.Quote.getInstance(conn1).quote(strUser));
			if (StringExtras.isBlankNULL(strUserID))
				strUserID = strUser;
			String strOPS = SQL.getString(conn1, "SELECT PASSWORD FROM CHSC_USERS WHERE UserID = " +  norian.sql.Quote.getInstance(conn1).quote(strUserID));
			if (!NString.blank(strOPS))
			{
				// A stored value not starting with "$$" is passed through getPass1 and written
				// back, so the stored form matches the getPass1 form of the entered password
				// compared below.
				if (!strOPS.startsWith("$$"))
				{
					// Migrate old un-protected passwords
					strOPS = CHSC_USERS.getPass1(strUserID, strOPS);
					String strQU = "UPDATE CHSC_USERS "
						+ " SET Password = " + norian.sql.Quote.getInstance(conn1).quote(strOPS)
						+ "WHERE USERID = " + norian.sql.Quote.getInstance(conn1).quote(strUserID);
					try (Statement stmt = conn1.createStatement()) {
						stmt.execute(strQU);
					}
					conn1.commit();
				}
			}
			String strPass1 = CHSC_USERS.getPass1(strUserID, strPassword);
			String strQuery = "SELECT COUNT(*) as TheCount"
				+ " FROM CHSC_USERS a, CHSC_USERTOKENS b"
				+ " WHERE a.USERID = " + norian.sql.Quote.getInstance(conn1).quote(strUserID);

			// The password clause is dropped only in batch mode with a null password; there an
			// active user holding the program token is enough.
			if (strPassword != null || !DBLogin.isBatch())
				strQuery += " AND ( a.NOPASSWORD= 'Y'  OR  a.PASSWORD = " + norian.sql.Quote.getInstance(conn1).quote(strPass1) + ") ";

			strQuery += " AND a.USERID = b.USERID "
				+ " AND a.ACTIVE = 'Y' "
				+ " AND b.TOKEN = " + norian.sql.Quote.getInstance(conn1).quote(DBLogin.getProgramName());

			// Any count other than 1 fails, whether no row matches or the join yields several.
			int nValue = SQL.getInt(conn1, strQuery);
			conn1.commit();

			if (nValue == 1)
			{
				context = new UserContextAgency(conn1, strUserID, false);
				bGood = true;
			}
			else
			{
				if (DBLogin.isGUI())
					ixraren.swing.Message.msg(cmp, "Invalid login (or access to application denied).");
			}

			// Opens the first transaction, so the caller receives the context at depth 1; a
			// failure here is logged and the context is still returned.
			if (bGood)
			{
				try
				{
					context.startTransaction();
				}
				catch (Exception ex)	{	Debug.getInstance().log(ex);	}
			}
		}
		catch (Exception ex)
		{
			ixraren.swing.Message.msg(cmp, "Login failed.", ex);
		}
		finally
		{
			// bGood is set only once the context owns conn1, so every other path frees the
			// connection, exceptions included.
			if (!bGood) try
			{
				DBLogin.freeConnection(conn1);
			}
			catch (Exception ex)
			{
				ixraren.swing.Message.msg(cmp,
							"Internal Error.", ex);
			}
		}
		return context;
	}

	/**
	 * The new context has its own connection with one transaction already open, and the caller
	 * must close it.
	 */
	public UserContext cloneNewConnection() throws Exception
	{
		UserContext c = new UserContextAgency(this);
		return c.startTransaction();
	}

	/**
	 * A failed commit drops the connection field and rethrows, so the next getAnyConnection opens
	 * a fresh connection.
	 */
	public void commit() throws SQLException
	{
		if (conn != null)
		try
		{
			conn.commit();
		}
		catch (SQLException ex)
		{
			conn = null;
			throw ex;
		}
	}

	public void rollback() throws SQLException
	{
		if (conn != null)	conn.rollback();
	}

	/**
	 * Returns -1 when no session row exists.
	 */
	public int getSessionID()
	{
		int n = -1;
		if (session != null)
			n = session.getSessionID();
		return n;
	}
	/**
	 * startTransaction returns this same object, so the area is built on this context, and the
	 * automatic close lowers the depth again before returning.
	 */
	public norian.pref.IArea getSessionPreferences(String strArea)
		throws Exception
	{
		try (UserContext c = startTransaction())
		{
			return new UserSessionArea(c, this.user.getUserID(), this.session.getSessionID(), strArea);
		}
	}

	/**
	 * A null area name yields a single OldUserArea, built once and cached in areaUserGlobal; each
	 * named area gets a new UserArea.
	 */
	public norian.pref.IArea getUserPreferences(String strArea)
		throws Exception
	{
		IArea area;

		try (UserContext c = startTransaction())
		{
			if (strArea == null)
			{
				if (areaUserGlobal == null)
				{
					areaUserGlobal = new OldUserArea(c, this.user.getUserID());
				}
				area = areaUserGlobal;
			}
			else
				area = new UserArea(c, this.user.getUserID(), strArea);
		}
		return area;
	}

	/**
	 * A null area name yields an OldGlobalArea, created inside a transaction on first use and
	 * cached in areaGlobal; each named area gets a new GlobalArea.
	 */
	public norian.pref.IArea getGlobalPreferences(String strArea)
		throws Exception
	{
		IArea area = null;
		if (strArea == null)
		{
			if (areaGlobal == null)
			{

				try (UserContext c = startTransaction())
				{
					areaGlobal = new OldGlobalArea(c);
				}
			}
			area = areaGlobal;
		}
		else 
		{
			try (UserContext c = startTransaction())
			{
				area = new GlobalArea(c, strArea);
			}
		}
		return area;
	}

	public void notify(Object oComponent, String strTitle, String strMessage)
	{
		norian.swing.Message.msg((Component) oComponent, strTitle, strMessage);
	}

	/**
	 * A dialog is shown only when oComponent is a Component; otherwise the title and exception go
	 * to the debug log.
	 */
	public void notify(Object oComponent, String strTitle, Exception ex)
	{
		if (oComponent instanceof Component)
		{
			norian.swing.Message.msg((Component) oComponent, strTitle, ex);
		}
		else
		{
			Debug.getInstance().log(strTitle);
			Debug.getInstance().log(ex);
		}
	}
	public void launch(Object oComponent, String strURI)
	{
		ingen.oasis.interapp.Launcher.getInstance().openPage((Component) oComponent, strURI);
	}
}
