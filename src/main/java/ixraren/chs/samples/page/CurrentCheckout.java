/*
 * Shows the sample items the logged-in user currently has checked out. getPage builds the page
 * shell with a home link and hands the listing to the static getCheckouts. getCheckouts loads that
 * user's open checkouts and reads the database clock once. It marks each row whose expected return
 * date has passed and links each item's image to the kit checkout page.
 */
package ixraren.chs.samples.page;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.Page;
import ixraren.chs.samples.Query;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;
import ixraren.util.Debug;

import java.awt.Component;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
 * Displays current checkout status for sample kits.
 */
public class CurrentCheckout extends Page {
	/** URL for this page. */
	public static String strBaseURL = "/action/CurrentCheckout";

	/**
	 * Returns the base URL for this class.
	 * @return Returns the full base URL for this class.
	 */
	@Override
	public String getBaseURL() {
		return(strBaseURL);
	}

	/**
	 * Displays the items checked out with current status.
	 */
	@Override
	public String getPage(Component cmp, Query query) {
		StringBuffer sb = new StringBuffer();
		try {
			// The login context supplies the user ID, while the page's own getContext() is passed
			// on for data access.
			UserContext context = UserLogin.getContext();
			DBLogin.getAnyConnection();

			sb.append("<html>\n");
			sb.append("<head>\n");
			sb.append("<title>Software</title>\n");
			sb.append("</head>\n");
			sb.append("<body text=\"#000000\" bgcolor=\"#CCCCCC\" link=\"#0000EE\" vlink=\"#551A8B\" alink=\"#FF0000\">\n");
			sb.append("<table><tr>\n");
			sb.append("<td>[<a href=\"/\">Home</a>]</td>");
			sb.append("</tr></table>\n");

			sb.append("<h2>Items you have checked out</h2>\n");
			getCheckouts(getContext(), sb, context.getUserID());

			sb.append("</body>\n");
			sb.append("</html>\n");
		}
		catch(Exception ex) {
			// On failure the partly built HTML is returned as it stands, possibly without its
			// closing tags.
			Debug.log(ex);
		}
		return(sb.toString());
	}

	/**
	 * List the items this user has checked out.
	 *
	 * @param context Global context for this instance.
	 * @param sb Buffer the HTML is appended to.
	 * @param strUserID User whose checkouts are listed.
	 * @throws SQLException
	 */
	public static void getCheckouts(UserContext context, StringBuffer sb,
		String strUserID) throws SQLException {
		Connection conn = context.getAnyConnection();
		SMPL_ITEM_CHECKOUT[] checkouts =
			SMPL_ITEM_CHECKOUT.getMyCurrentCheckout(conn, strUserID);
		// With no checkouts, a single message is written and no table is built.
		if (checkouts.length == 0) {
			sb.append("<p>No items currently checked out.</p>\n");
		} else {
			// The database clock decides what is overdue. It is read once, so every row is
			// compared against the same moment.
			Date date = DBObject.getDBTime(conn);
			sb.append("<div align=\"center\"><font size=\"5\">Currently Checked Out Samples</font></div>\n");
			sb.append("<div align=\"center\"><table>\n");
			sb.append("<tr>\n");
			sb.append("<td></td>\n");
			sb.append("<td bgcolor=\"#ccffcc\"><strong>Item</strong></td>\n");
			sb.append("<td bgcolor=\"#ccffcc\"><strong>Date Out</strong></td>\n");
			sb.append("<td bgcolor=\"#ccffcc\"><strong>Expected Return</strong></td>\n");
			sb.append("</tr>\n");
			for (int nIndex=0; nIndex < checkouts.length; nIndex++) {
				// The kit record is loaded to show its manufacturer name and part number.
				SMPL_ITEM item = SMPL_ITEM.getSampleKit(context,
						checkouts[nIndex].getDBID(),
						checkouts[nIndex].getSampleKitID());

				// The same query string is used for both the checkout link and the image URL, so
				// both address the same kit.
				String strItem = "DBID=" + checkouts[nIndex].getDBID() +
						"&SampleKitID=" + checkouts[nIndex].getSampleKitID();

				// A row is overdue only when the database time is strictly after the expected
				// return, so an item due exactly now is not yet flagged; overdue rows get a yellow
				// background.
				if (date.after(checkouts[nIndex].getExpectedDateIn())) {
					sb.append("<TR BGCOLOR=\"#FFFF66\">\n");
				}	else {
					sb.append("<tr bgcolor=\"white\">\n");
				}
				sb.append("<td>\n");
					sb.append("<a href=\"" + KitCheckout.strBaseURL + "?" + strItem + "\">" +
							"<img src=\"" + "/image/kit" + "?" + strItem + "\" width=64 height=64></a><BR>");
				sb.append("</td>\n");
				sb.append("<td>\n");
					sb.append(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, item.getManufacturerID()) + "<BR>");
					sb.append("<B>" + item.getPartNumber() + "</B>");
				sb.append("</td>\n");
				sb.append("<td>" + styles.DFormat(checkouts[nIndex].getDateOut()) + "</td>\n");
				// The overdue test is repeated to mark the expected return date cell as well.
				if (date.after(checkouts[nIndex].getExpectedDateIn())) {
					sb.append("<td COLOR=\"#FF0000\">" + styles.DFormat(checkouts[nIndex].getExpectedDateIn()) + "</td>\n");
				}	else {
					sb.append("<td>" + styles.DFormat(checkouts[nIndex].getExpectedDateIn()) + "</td>\n");
				}
				sb.append("</tr>\n");
			}
			sb.append("</table></div>\n");
		}
	}
}
