/*
 * Hands back one constant string on every call, whatever identity is given, so a caller has no
 * failure to handle.
 */
package ingen.support;

/**
 * Asks the maker's support service for notes on the current version. That service is not
 * available to this program, so there are never any notes ("none").
 */
public class Version
{
    public static String getCurrentVersionNotes(UserIdentity ui)
    {
        return "none";
    }
}
