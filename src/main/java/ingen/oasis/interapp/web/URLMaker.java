/*
 * Builds a page's browser address by joining the O4URL preference to the page name. One shared
 * instance serves every caller, and a blank or missing preference gives null.
 */
package ingen.oasis.interapp.web;

import ixraren.chs.UserContext;
import ixraren.util.Preferences;

/**
 * Makes the browser addresses of the pages of the O4 web instance. The instance's base address is
 * the O4URL preference (for example http://localhost:8080/oasis); without one there is no web
 * instance and getPageURL gives null, so callers open the page in the program instead.
 */
public class URLMaker
{
    static URLMaker one = new URLMaker();

    public static URLMaker getInstance()
    {
        return one;
    }

    public String getPageURL(UserContext context, String strPage)
    {
        String strBase = Preferences.get("O4URL", "");
        if (strBase == null || strBase.trim().length() == 0)
            return null;
        strBase = strBase.trim();
        // The slash is added only when the base lacks one, so the bases "x" and "x/" both give
        // "x/" + strPage and the slash is never doubled.
        return strBase + (strBase.endsWith("/") ? "" : "/") + strPage;
    }
}
