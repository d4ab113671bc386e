/*
 * Keeps one process-wide UserContext in a static field and logs in on first need. getUser tries
 * DBLogin, the AUTOLOGIN preference, and then the login dialog, and it ends the process outside
 * web mode when no context results. getContext and startTransaction check access through the held
 * context. Callers of startTransaction must close the context it returns.
 */
package ixraren.chs;

import ingen.oasis.core.UserLogin_dialog;
import ingen.oasis.core.session.OCDBLicenseViewer;

import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.Component;
import java.sql.SQLException;
import java.util.StringTokenizer;

import norian.util.Debug;
import norian.util.NString;

public class UserLogin
{


	public UserLogin()	{ }

	/**
	 * Shared by every static method; it is set by tryLogin, setContext and getUser.
	 */
	protected static UserContext context = null;


    /**
     * Checks access with -1 for both application and mode; any failure is logged and null is
     * returned.
     */
    public static UserContext getContext()
    {
        UserContext c = null;
		try {
			c = getContext(null, -1, -1);
			if (c.getAnyConnection() == null) {
				c.startTransaction();
			}
		} catch (Exception ex) {
			Debug.getInstance().log(ex);
		}
        return c;
    }
	
	// Returns the current UserContext with an open transaction
    public static UserContext startTransaction()
		throws Exception
    {
        return startTransaction(null, -1, -1);
    }
	
	public static boolean hasContext()
	{
		return context != null;
	}

    /**
     * getUserID runs first and logs in when there is no context; in web mode without a context
     * this returns null and checks nothing.
     */
    public static UserContext getContext(Component cmp, int nApp, int nMode)
                    throws NoAccessException, SQLException
    {

        getUserID(cmp);
        if (context != null)
                context.tryAccess(nApp, nMode);
        return context;
    }

    /**
     * Also makes the context's connection DBLogin's default, so contextP must not be null.
     */
    public static void setContext(UserContext contextP)
    {
		context = contextP;
    	DBLogin.connDefault = context.getAnyConnection();
    }


    // Returns the current UserContext with an open transaction.
    public static UserContext startTransaction(Component cmp, int nApp, int nMode)
		throws Exception
    {
        getUserID(cmp);
        if (context != null) {
            context.tryAccess(nApp, nMode);
		}
        return context.startTransaction();
    }

	/**
	 * AUTOLOGIN holds "user/password", where the user may carry a domain prefix and backslash.
	 * Example: "DOMAIN\USER1/PW" gives USER1 and PW, while "USER1" alone gives a null password. A
	 * missing or blank preference returns null.
	 */
	public static UserContext tryAutoLogin()
	{
		String strAuto = Preferences.get("AUTOLOGIN");
		String strUser = null;
		String strPassword = null;
		try {
			StringTokenizer st = new StringTokenizer(strAuto, "/");
			try {
				StringTokenizer stDomain = new StringTokenizer(st.nextToken(), "\\");
				strUser = stDomain.nextToken();
				if (stDomain.hasMoreElements()) {
					strUser = stDomain.nextToken();
				}
			} catch (Exception e) {
			}
			strPassword = st.nextToken();
		} catch (Exception e) {
		}
		if (NString.blank(strUser))
			return null;
		return tryLogin(null,
				strUser,
				strPassword);
	}

	/**
	 * Replaces the shared context with the result, even when the result is null.
	 */
	public static UserContext tryLogin(Component cmp, String strUserID, String strPassword)
	{
		context = UserContextAgency.tryLogin(cmp, strUserID, strPassword);
		return context;
	}

	/**
	 * Logs in without touching the shared context.
	 */
	public static UserContext getNewContext(Component cmp, String strUserID, String strPassword, String strMethod)
	{
		return UserContextAgency.tryLogin(cmp, strUserID, strPassword);
	}

	public static String getUserName(Component cmp)
	{
		return context.getUserName();
	}

    public static CHSC_USERS getUser(Component cmp)
    {
        if (context == null) {
            try {
                DBLogin.tryLogin(cmp);
                context = tryAutoLogin();
            } catch (DBLoginException e) {
            }
            if (DBLogin.isBatch()) {
                ixraren.util.Debug.log("BATCH: CAN NOT LOGIN: Set 'AUTOLOGIN' or specify login in ARGS of the command line");
            } else {
                String strDbid = DBLogin.getDBIDStatic();
                // A blank DBID or the demo ID starts first-run licensing; if activation succeeds,
                // the user is told to restart and the process exits with status 99.
                if (NString.isBlank(strDbid) || NString.equals("DEMO-DB-0000", strDbid)) {
                    ixraren.util.Debug.log("No DBID found. Starting Initial License Process");
                    if (OCDBLicenseViewer.activateNoDBID(cmp, DBLogin.getAnyConnection())) {
                        ixraren.util.Debug.log("Exiting after first call for licenses.");
                        Message.msg(cmp, "Restart OASIS", "Please Restart OASIS");
                        System.exit(99);
                    }
                }
                context = UserLogin_dialog.activate(cmp);
            }
        }
        if (context == null) {
            if (!DBLogin.isWEB()) {
                ixraren.util.Debug.log("Calling exit(32)");
                Debug.getInstance().dumpAllStackTraces();
                System.exit(32);
            }
        }
        return context.getUser();
    }

    public static String getUserID(Component cmp) 
    {
        if (context == null && !DBLogin.isWEB()) {
            getUser(cmp);
        }
        // In web mode with no context, this returns "WEB" instead of logging in.
        if (context == null && DBLogin.isWEB()) {
            return "WEB";
        }
        return context.getUserID();
    }

    public static boolean hasAccess(int nApp, int nMode)
    {
        return context.hasAccess(nApp, nMode);
    }
}
