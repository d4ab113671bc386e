/*
 * Holds instance settings read from the preferences, plus a context name that the running instance
 * sets. getInstance hands out one shared object, while the context lives in a static field shared
 * by every caller.
 */
package ingen.oasis.core.system;

import ixraren.util.Preferences;

/**
 * The instance's control settings that live outside the database: the address and token of the
 * mailbox that receives log events and statistics, and the name of the application context the
 * instance runs under. The values come from the program's preferences (MailBoxURL, MailBoxToken);
 * with no MailBoxURL set, logging to the mailbox stays off.
 */
public class ControlFile
{
    static ControlFile one = new ControlFile();

    /**
     * Null until setContext is called, for example by a web instance naming its context.
     */
    static String strContext = null;

    public static ControlFile getInstance()
    {
        return one;
    }

    public static String getContext()
    {
        return strContext;
    }

    public static void setContext(String context)
    {
        // Overwrites any earlier value; the field is static and unsynchronized, so the last caller
        // wins.
        strContext = context;
    }

    /**
     * Blank when no mailbox is configured.
     */
    public String getMailBoxURL()
    {
        return Preferences.get("MailBoxURL", "");
    }

    public String getMailBoxToken()
    {
        return Preferences.get("MailBoxToken", "");
    }
}
