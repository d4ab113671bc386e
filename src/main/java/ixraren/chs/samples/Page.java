/*
 * Routes a URL to a registered page object and returns that page's HTML. `get` parses the URL with
 * `Query` and resets the per-page context whenever the base URL changes. It then lets the page's
 * `update` act on the input; a non-null result is a URL to forward to, which is handled by calling
 * `get` again. Otherwise the page renders itself through `getPage`, and the database connection is
 * committed. Pages, the global context and the per-page context all live in static tables shared
 * by every caller. `showABCs` builds an alphabet picker that pages can embed in their HTML.
 */
package ixraren.chs.samples;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.page.BSConfirmCheckout;
import ixraren.chs.samples.page.BSHome;
import ixraren.chs.samples.page.BSReturnKit;
import ixraren.chs.samples.page.BSSelectCustomer;
import ixraren.chs.samples.page.BSSelectKit;
import ixraren.chs.samples.page.BSSelectUser;
import ixraren.chs.samples.page.CheckoutListKits;
import ixraren.chs.samples.page.CurrentCheckout;
import ixraren.chs.samples.page.Home;
import ixraren.chs.samples.page.KitCheckout;
import ixraren.chs.samples.page.ListKits;
import ixraren.chs.samples.page.ScheduleKits;
import ixraren.print.Styles;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.Connection;
import java.util.Hashtable;

public abstract class Page {
    public final static String strKitURL = "/image/kit";

    protected final static Styles styles = Styles.getInstance();
    /**
     * Full URL, query included, of the last `get` call whose base differed from the one before;
     * repeat calls on the same page leave it unchanged.
     */
    static String strLastURL = null;
    /**
     * Base URL whose values are held in `hPageContext`; it is null until the first `get`.
     */
    static String strPageContext = null;
    /**
     * Survives page changes; values leave it only through `setGlobalContext` with null or through
     * `clearGlobalContext`.
     */
    static Hashtable hGlobalContext = new Hashtable();
    /**
     * Emptied by `get` each time the base URL differs from `strPageContext`, so values set here
     * last only while the user stays on one page.
     */
    static Hashtable hPageContext = new Hashtable();
    /**
     * Maps a base URL to its `Page`; registering a second page with the same base URL replaces the
     * first.
     */
    static Hashtable hPages = new Hashtable();

    static void init() {
        // `init` runs on every `get`, but the size check fills the table only once; if anything
        // was registered before the first `get`, none of the built-in pages are added.
        if (hPages.size() == 0) {
            register(new BSHome());
            register(new BSSelectUser());
            register(new BSSelectKit());
            register(new BSSelectCustomer());
            register(new BSConfirmCheckout());
            register(new BSReturnKit());
            register(new ListKits());
            register(new ScheduleKits());
            register(new CheckoutListKits());
            register(new KitCheckout());
            register(new CurrentCheckout());
            register(new Home());
        }
    }

    public static void register(Page page) {
        // `Hashtable` rejects null keys, so a page whose `getBaseURL` returns null makes this
        // throw `NullPointerException`.
        hPages.put(page.getBaseURL(), page);
    }

    protected static Object getContext(String strKey) {
        return (hPageContext.get(strKey));
    }

    protected static Object getGlobalContext(String strKey) {
        return (hGlobalContext.get(strKey));
    }

    protected static int getGlobalContextInt(String strKey) {
        // Stays -1 when the key is absent, the value is not a `String`, or the value does not
        // parse: "12" gives 12, "abc" gives -1, and a stored "-1" cannot be told apart from a
        // missing value.
        int nValue = -1;
        try {
            nValue = Integer.parseInt((String)hGlobalContext.get(strKey));
        } catch (Exception e) {}
        return nValue;
    }

    protected static void clearGlobalContext() {
        hGlobalContext.clear();
    }

    public abstract String getBaseURL();

    protected static void setContext(String strKey, Object strValue) {
        // Unlike `setGlobalContext`, a null value is not turned into a removal, so `Hashtable.put`
        // throws `NullPointerException`.
        hPageContext.put(strKey, strValue);
    }

    protected static Connection getConnection() {
        return (DBLogin.getAnyConnection());
    }

    /**
     * Instance overload that returns the logged-in user's context, not a value from
     * `hPageContext`.
     */
    protected UserContext getContext() {
        return (UserLogin.getContext());
    }

    protected static void setGlobalContext(String strKey, Object strValue) {
	// `Hashtable` cannot hold null values, so null is treated as a request to drop the key.
	if (strValue == null) {
	    hGlobalContext.remove(strKey);
        } else {
	    hGlobalContext.put(strKey, strValue);
        }
    }

    public static Page getPage(String strURL) {
        Page page = null;
	// Skipped for null because `Hashtable.get(null)` throws.
	if (strURL != null) {
	    page = (Page)(hPages.get(strURL));
        }
        // Unknown or null bases fall back to the `Home` page, which `init` registers.
        if (page == null) {
            page = (Page)(hPages.get(Home.strBaseURL));
        }
        return page;
    }

    /**
     * user changed something; make the change
     * and then redirect to another page
     * return null if same page
     */
    public String update(Component cmp, Query query) {
        // By default a page changes nothing and stays on the current page.
        return (null);
    }

    /**
     * return the current state of the page
     */
    public abstract String getPage(Component cmp, Query query);

    public static String getLastURL() {
        return (strLastURL);
    }

    /**
     * Appends `ABC=<letter>` with "&" when the base already has a query and "?" otherwise: "/kits"
     * with D gives "/kits?ABC=D", and "/kits?x=1" gives "/kits?x=1&ABC=D". The selected letter is
     * drawn bold, one size larger and without a link.
     */
    void showLetter(StringBuffer sb, String strURLBase, int nSize, String strLetterSelected, String strLetter) {
        String strURL;
        if (strURLBase.indexOf("?") >= 0) {
            strURL = strURLBase + "&ABC=" + strLetter;
        } else {
            strURL = strURLBase + "?ABC=" + strLetter;
        }
        sb.append("<td>");
        if (strLetter.equals(strLetterSelected)) {
            sb.append("<font size=+" + (nSize + 1) + "><B>" + strLetter + "</B></font>");
        } else {
            sb.append("<font size=+" + nSize + "><a href=\"" + strURL + "\">" + strLetter + "</a></font>");
        }
        sb.append("</td>");
    }

    /**
     * Lays the letters out in three staggered rows with a blank cell between letters. Row one
     * holds A, D … Y; row two holds B, E … Z, shifted one cell right; row three holds C, F … X,
     * shifted two cells right.
     */
    public void showABCs(StringBuffer sb, String strURLBase, int nSize, String strLetterSelected) {
        sb.append("<table>");
        sb.append("<tr>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "A");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "D");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "G");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "J");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "M");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "P");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "S");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "V");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "Y");
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "B");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "E");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "H");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "K");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "N");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "Q");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "T");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "W");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "Z");
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append("<td></td>");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "C");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "F");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "I");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "L");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "O");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "R");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "U");
        sb.append("<td></td>");
        showLetter(sb, strURLBase, nSize, strLetterSelected, "X");
        sb.append("</tr>");
        sb.append("</table>");

        // After the table, one extra "123's" entry links with `ABC=1` and is shown as selected
        // when `strLetterSelected` is "1".
        String strURL;
        if (strURLBase.indexOf("?") >= 0) {
            strURL = strURLBase + "&ABC=1";
        } else {
            strURL = strURLBase + "?ABC=1";
        }
        sb.append("<p>");
        if ("1".equals(strLetterSelected)) {
            sb.append("<font size=+" + (nSize + 1) + "><B>123\'s ...</B></font>");
        } else {
            sb.append("<font size=+" + nSize + "><a href=\"" + strURL + "\">123\'s ...</a></font>");
        }
        sb.append("</p>");
    }

    public static String get(Component cmp, String strURL) {
	init();
	// An empty URL yields a `Query` with a null base, so `getPage` falls back to `Home`.
	if (strURL == null)
	    strURL = "";
	Query query = new Query(strURL);
	String strBaseURL = query.getBase();
	// A change of base records the new page, keeps the URL as the last URL and drops the old
	// page's context before `update` runs.
	if (!StringExtras.isEqualNULL(strPageContext, strBaseURL)) {
	    strPageContext = query.getBase();
	    strLastURL = strURL;
	    hPageContext.clear();
	}
        // `update` runs before rendering. The forwarded URL goes through the whole of `get` again,
        // so it may reset the page context a second time, and the page that does the forwarding
        // renders nothing itself.
        String strForward = getPage(strBaseURL).update(cmp, query);
	String strHTML;
	if (strForward != null)
	    strHTML = get(cmp, strForward);
	else
	    strHTML = getPage(strBaseURL).getPage(cmp, query);
        // Commit runs after rendering, once per nested call when forwarding. A failure puts a
        // notice that the changes were not saved ahead of the returned HTML.
        try {
            getConnection().commit();
        } catch (Exception e) {
            strHTML = "<p><B>Error: the changes could not be saved.</B></p>" + strHTML;
        }
	return (strHTML);
    }
}
