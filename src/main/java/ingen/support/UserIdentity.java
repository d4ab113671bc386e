/*
 * Holds the user, database and release values that support requests carry. Version and release are
 * read from DBLogin for every instance, while the user fields come only from a non-null context
 * and stay null otherwise.
 */
package ingen.support;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;

/**
 * Who is asking the maker's support service: the user, the database and the software release.
 * Without a context only the program's own identity is known.
 */
public class UserIdentity
{
    String strUserID = null;
    String strFullName = null;
    String strDBID = null;
    /**
     * These initializers run for both constructors, so every identity carries the version and
     * release.
     */
    String strVersion = DBLogin.getVersion();
    String strRelease = DBLogin.getRelease();

    public UserIdentity()
    {
    }

    public UserIdentity(UserContext context)
    {
        if (context != null)
        {
            strUserID = context.getUserID();
            strFullName = context.getFullName();
            strDBID = context.getDBID();
        }
    }

    public String getUserID()
    {
        return strUserID;
    }

    public String getFullName()
    {
        return strFullName;
    }

    public String getDBID()
    {
        return strDBID;
    }

    public String getVersion()
    {
        return strVersion;
    }

    public String getRelease()
    {
        return strRelease;
    }

    public String toString()
    {
        // A user u1 on database db1 gives "u1@db1 (version release)"; an identity built without a
        // context starts with "null@null".
        return strUserID + "@" + strDBID + " (" + strVersion + " " + strRelease + ")";
    }
}
