/*
 * The start page of the scanner desk. getPage shows two large image links back to this page, one
 * with ACTION=CHECKOUT and one with ACTION=CHECKIN. update turns either choice into a fresh
 * transaction and names the next page.
 */
package ixraren.chs.samples.page;

import ixraren.chs.samples.Query;

import java.awt.Component;

/**
 * The start page of the full-screen (bar code scanner) samples desk: check a sample out or in.
 * Choosing starts a new transaction (the global context is cleared) and goes on to picking the
 * user.
 */
public class BSHome extends BSBase {
	/** URL for this page. */
	public static String strBaseURL = "/action/BSHome";

	@Override
	public String getBaseURL() {
		return(strBaseURL);
	}

	/**
	 * ACTION=CHECKOUT or ACTION=CHECKIN starts that transaction.
	 */
	@Override
	public String update(Component cmp, Query query) {
		// Stays null, naming no next page, when ACTION is missing or has any other value.
		String strURL = null;
		if (query.isSet("ACTION", "CHECKOUT") || query.isSet("ACTION", "CHECKIN")) {
			// Clearing first drops whatever an earlier transaction left in the context, such as
			// its USER, so only the new ACTION remains.
			clearGlobalContext();
			setGlobalContext("ACTION", query.getValue("ACTION"));
			strURL = BSSelectUser.strBaseURL;
		}
		return(strURL);
	}

	@Override
	public String getPage(Component cmp, Query query) {
		StringBuffer sb = new StringBuffer();
		sb.append("<html>\n");
		sb.append("<head>\n");
		sb.append("<title>Samples</title>\n");
		sb.append("</head>\n");
		sb.append("<body text=\"#000000\" bgcolor=\"#CCCCCC\" link=\"#0000EE\" vlink=\"#551A8B\" alink=\"#FF0000\">\n");
		sb.append("<div align=\"center\"><table><tr>\n");
		// The image links point back to strBaseURL itself, so a click returns through update with
		// ACTION set.
		sb.append("<td align=\"center\"><a href=\"" + strBaseURL + "?ACTION=CHECKOUT\"><img src=\"CheckOut.gif\" width=128 height=128 border=\"0\"></a><BR>");
		sb.append("<H2>Check out Sample</H2></td>\n");
		sb.append("<td width=60></td>\n");
		sb.append("<td align=\"center\"><a href=\"" + strBaseURL + "?ACTION=CHECKIN\"><img src=\"CheckIn.gif\" width=128 height=128 border=\"0\"></a><BR>");
		sb.append("<H2>Check in Sample</H2></td>\n");
		sb.append("</tr></table></div>\n");
		sb.append("</body>\n");
		sb.append("</html>\n");
		return sb.toString();
	}
}
