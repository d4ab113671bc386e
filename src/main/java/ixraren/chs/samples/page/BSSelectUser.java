/*
 * The scanner desk page for choosing whose transaction it is. getPage lists every active user as a
 * link back here that carries the URL-encoded UserID. update looks that user up, stores it in the
 * global context under USER, and sends a check-out to BSSelectKit and anything else to
 * BSReturnKit.
 */
package ixraren.chs.samples.page;

import ixraren.chs.samples.Query;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.Debug;

import java.awt.Component;
import java.net.URLEncoder;

/**
 * Picks the user a check-out or check-in is for (the active users). The user goes into the global
 * context (USER); a check-out goes on to picking kits, a check-in to returning kits.
 */
public class BSSelectUser extends BSBase {
	/** URL for this page. */
	public static String strBaseURL = "/action/BSSelectUser";

	@Override
	public String getBaseURL() {
		return(strBaseURL);
	}

	/**
	 * UserID=id picks that user.
	 */
	@Override
	public String update(Component cmp, Query query) {
		String strURL = null;
		try {
			if (query.isSet("UserID")) {
				CHSC_USERS user = CHSC_USERS.getUserAtom(getConnection(), query.getValue("UserID"));
				// An unknown UserID leaves the URL null and the context unchanged.
				if (user != null) {
					setGlobalContext("USER", user);
					strURL = isCheckOut() ? BSSelectKit.strBaseURL : BSReturnKit.strBaseURL;
				}
			}
		}
		catch(Exception e) {
			// A failed lookup is only logged, and the null URL names no next page.
			Debug.log(e);
		}
		return(strURL);
	}

	@Override
	public String getPage(Component cmp, Query query) {
		StringBuffer sb = new StringBuffer();
		sb.append("<html>\n");
		sb.append("<head>\n");
		sb.append("<title>Select user</title>\n");
		sb.append("</head>\n");
		sb.append("<body text=\"#000000\" bgcolor=\"#CCCCCC\" link=\"#0000EE\" vlink=\"#551A8B\" alink=\"#FF0000\">\n");
		sb.append("<table><tr>\n");
		sb.append("<td><a href=\"" + BSHome.strBaseURL + "\"><img src=\"Home.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
		sb.append("<td>Select the user ...</td>");
		sb.append("</tr></table>\n");
		sb.append("<div align=\"center\"><table><tr><td valign=TOP>\n");
		showAction(sb);
		sb.append("</td><td width=20></td><td>\n");
		try {
			sb.append("<table>\n");
			for (CHSC_USERS user : CHSC_USERS.getAllRows(getContext())) {
				// Inactive users are skipped, so they cannot be picked from this page.
				if (!user.isActive())
					continue;
				// The ID is URL-encoded as UTF-8, so an ID "A B" is sent as "A+B", and the full
				// name is HTML-escaped.
				sb.append("<tr><td><img src=\"NoUserImage.gif\" width=32 height=32></td><td><font size=+1><a href=\""
						+ strBaseURL + "?UserID=" + URLEncoder.encode(user.getUserID(), "UTF-8") + "\">"
						+ ListKits.escape(user.getFullName()) + "</a></font></td></tr>\n");
			}
			sb.append("</table>\n");
		}
		catch(Exception e) {
			Debug.log(e);
			sb.append("<p>Error: " + ListKits.escape(e.toString()) + "</p>\n");
		}
		sb.append("</td></tr></table></div>\n");
		sb.append("</body>\n");
		sb.append("</html>\n");
		return sb.toString();
	}
}
