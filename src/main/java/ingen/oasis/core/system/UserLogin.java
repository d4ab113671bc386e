package ingen.oasis.core.system;

import ixraren.chs.UserContext;
import ixraren.chs.UserContextAgency;

import java.sql.Connection;

import norian.util.Debug;
import norian.util.NString;

/**
 * Logs a user in from a login key rather than a login dialog (tokens of the web and API
 * interfaces). The key has the form "USERID:&lt;user id&gt;:&lt;session id&gt;".
 */
public class UserLogin
{
    public static final int LOGIN_WEB = 2;
    public static final int LOGIN_API = 3;

    static UserLogin one = new UserLogin();

    public static UserLogin getInstance()
    {
        return one;
    }

    /**
     * Builds an agency context for the user the key names, on a connection of its own. The
     * context's own checks (licence session, active user, access) apply as for any login; a
     * failed login closes the connection and throws.
     *
     * @param strLoginKey "USERID:id:session"
     * @param nKind LOGIN_WEB or LOGIN_API
     * @param strHost the remote host, for the log
     */
    public UserContext getLogin(String strLoginKey, int nKind, String strHost) throws Exception
    {
        String strUserID = getUserID(strLoginKey);
        if (NString.blank(strUserID))
            throw new IllegalArgumentException("Bad login key: " + strLoginKey);

        Debug.getInstance().log("Login " + (nKind == LOGIN_API ? "API" : "WEB") + ": " + strUserID + " from " + strHost);
        Connection conn = DatabaseConnector.getInstance().getDBContext("ingen.oasis.core.system.UserLogin.getLogin(" + strUserID + ")");
        try
        {
            return new UserContextAgency(conn, strUserID, false);
        }
        catch (Exception ex)
        {
            DatabaseConnector.getInstance().close(conn);
            throw ex;
        }
    }

    /**
     * "USERID:42:-1" gives "42"; a key of another form gives null.
     */
    static String getUserID(String strLoginKey)
    {
        if (strLoginKey == null || !strLoginKey.startsWith("USERID:"))
            return null;
        String strRest = strLoginKey.substring("USERID:".length());
        int nColon = strRest.lastIndexOf(':');
        return nColon < 0 ? strRest : strRest.substring(0, nColon);
    }
}
