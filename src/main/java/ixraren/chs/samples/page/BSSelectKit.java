/*
 * Serves the pages for choosing sample kits and catalogs. update adds a kit found by its keyed or
 * scanned tag, or adds or removes one identified by DBID and SampleKitID, and then returns this
 * page's URL. getPage chooses the page: BROWSE lists manufacturers, an MFG value lists that
 * manufacturer's kits, and otherwise the home page shows the selected kits and a tag entry form.
 * startPage and endPage frame all three pages. The header offers Next to customer selection only
 * once haveKits reports a selection.
 */
package ixraren.chs.samples.page;

import ixraren.chs.samples.Query;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Debug;

import java.awt.Component;
import java.sql.SQLException;

/**
 * Returns web pages used to select a sample kit or catalog to be shipped
 * to customers.
 */
public class BSSelectKit extends BSBase {
	/** URL for this page. */
	public static String strBaseURL = "/action/BSSelectKit";

	/**
	 * Returns the base URL for this class.
	 * @return Returns the full base URL for this class.
	 */
	@Override
	public String getBaseURL() {
		return(strBaseURL);
	}

	/**
	 * Handle action commands for kit/catalog pages.
	 */
	@Override
	public String update(Component cmp, Query query) {
		// strURL stays null unless a kit was handled, and an exception also leaves it null.
		String strURL = null;

		try {
			if (query.isSet("TAG")) {
				// The tag is trimmed so that spaces around keyed or scanned input do not break the
				// lookup.
				SMPL_ITEM item = SMPL_ITEM.getSampleKitByTag(getContext(), query.getValue("TAG").trim());
				addKit(item);
				strURL = strBaseURL;
			}
			else if (query.isSet("SampleKitID")) {
				SMPL_ITEM item = SMPL_ITEM.getSampleKit(getContext(), query.getValue("DBID"),
						query.getValue("SampleKitID", -1));
				// If no kit matches, the selection is unchanged and null is returned.
				if (item != null) {
					// Only REMOVE removes; any other ACTION value, or none, adds the kit.
					if(query.isSet("ACTION", "REMOVE")) {
						removeKit(item);
					}
					else {
						addKit(item);
					}
					strURL = strBaseURL;
				}
			}
		}
		catch(Exception e) {
			;
		}
		return(strURL);
	}

	/** Generate common page header. */
	StringBuffer startPage(Query query) {
		StringBuffer sb = new StringBuffer();

		sb.append("<html>\n");
		sb.append("<head>\n");
		sb.append("<title>Sample kits and catalogs</title>\n");
		sb.append("</head>\n");
		sb.append("<body text=\"#000000\" bgcolor=\"#CCCCCC\" link=\"#0000EE\" vlink=\"#551A8B\" alink=\"#FF0000\">\n");
		sb.append("<table><tr>\n");
		sb.append("<td><a href=\"" + BSHome.strBaseURL + "\"><img src=\"Home.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
		// Without a selected kit there is no way forward, so a prompt replaces the Prev and Next
		// links.
		if (haveKits()) {
			sb.append("<td><a href=\"" + strBaseURL + "\"><img src=\"Prev.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
			sb.append("<td><a href=\"" + BSSelectCustomer.strBaseURL + "\"><img src=\"Next.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
		} else {
			sb.append("<td>Select a kit or catalog ...</td>");
		}
		sb.append("</tr></table>\n");

		sb.append("<div align=\"center\"><table><tr><td>\n");
		sb.append("<table>\n");
		sb.append("<tr>\n");
		sb.append("<td valign=TOP>\n");

		showAction(sb);
		showUser(sb);

		// When a manufacturer is being browsed, its name appears in the left column; an
		// SQLException just leaves the name out.
		if(query.isSet("MFG")) {
			try {
				sb.append("Manufacturer: " + CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(getContext(), query.getValue("MFG")));
			}
			catch(SQLException ex) {}
		}

		sb.append("</td>\n");
		sb.append("<td width=20></td>\n");
		sb.append("<td>\n");

		return(sb);
	}

	/** Generate common page trailer. */
	void endPage(StringBuffer sb) {
		sb.append("</td>\n");
		sb.append("</tr>\n");
		sb.append("</table>\n");
		sb.append("</td></tr></table></div>");
		sb.append("</body>\n");
		sb.append("</html>\n");
	}

	/**
	 * Display page with list of manufacturers of kits.
	 */
	public String getManufacturers(Query query) {
		StringBuffer sb = startPage(query);

		sb.append("<h2>Select Manufacturer</h2>\n");

		sb.append("<table>\n");
		sb.append("<tr>\n");
		sb.append("<th></th>");
		sb.append("<th bgcolor=\"#ccffcc\">Manufacturer</th>");
		sb.append("</tr>\n");
		try {
			// Only manufacturers that are found and active are listed. Each link carries MFG,
			// which getPage sends to getFixtures.
			String [] strs = SMPL_ITEM.getAllKitManufacturers(getConnection());
			for(int nIndex = 0; nIndex < strs.length; nIndex++) {
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(getContext(), strs[nIndex]);
				if (mfg != null && mfg.isActive()) {
					sb.append("<tr>\n");
					sb.append("<td>" + "<a href=\"" + strBaseURL + "?MFG=" + mfg.getManufacturerID() + "\">" +
											"<img src=\"" + "/image/kit" + "?MFG=" + mfg.getManufacturerID() + "\" width=144 height=72></a></td>");
					sb.append("<td><B>" + mfg.getManufacturerName() + "</B></td>");
					sb.append("</tr>\n");
				}
			}
		}
		catch(Exception ex) {
			Debug.log(ex);
		}
		sb.append("</table>\n");

		endPage(sb);

		return(sb.toString());
	}

	/**
	 * Display page with list of sample kits from a manufacturer.
	 */
	public String getFixtures(Query query) {
		StringBuffer sb = startPage(query);

		try {
			sb.append("<H1>Select sample kit or catalog</H1>\n");

	    sb.append("<b>Click to add kit or catalog</b>\n");

			// Loads the items for the manufacturer in MFG.
			SMPL_ITEM[] items = SMPL_ITEM.getItems(
					getContext(),
					query.getValue("MFG"),
					null,
					null,
					64);

			// The links carry ACTION=ADD, so clicking a kit reaches the add branch of update.
			showKits(sb, strBaseURL, "ACTION=ADD", items);

 			sb.append("</td>\n");
			sb.append("</tr>\n");
			sb.append("</table>\n");
		}
		catch(Exception ex) {
			Debug.log(ex);
		}

		endPage(sb);

		return(sb.toString());
	}

	/**
	 * Display page with selected sample kits/catalogs.
	 *
	 * @param query Additional information to display on page.
	 */
	public String getHome(Query query) {
		StringBuffer sb = startPage(query);

		try {
			SMPL_ITEM[] items = getKits();
			if (items.length == 0) {
				sb.append("<H1>No kits or catalogs selected</H1>\n");
			} else {
				sb.append("<H1>Selected sample kits and catalogs</H1>\n");
			}
			sb.append("<table cellpadding=4 border=1><TR><TD>\n");
			sb.append("<b>Key/scan to add kit or catalog</b>\n");
			// Both buttons submit by GET to this page: ADD sends TAG to update, and BROWSE makes
			// getPage show the manufacturer list.
			sb.append("<FORM METHOD=\"GET\" ACTION=\"http://localhost" + strBaseURL + "\">");
			sb.append("<table cellpadding=4 border=0>\n");
			sb.append("<tr><td>\n");
			sb.append("KIT Identifier ");
			sb.append("<INPUT TYPE=\"TEXT\" NAME=\"TAG\"  SIZE=10>");
			sb.append("</td></tr>\n");
			sb.append("<tr><td>\n");
			sb.append("<INPUT TYPE=\"SUBMIT\" NAME=\"ACTION\" VALUE=\"ADD\">");
			sb.append("<INPUT TYPE=\"SUBMIT\" NAME=\"ACTION\" VALUE=\"BROWSE\">");
			sb.append("</td></tr>\n");
			sb.append("</table>\n");
			sb.append("</FORM>");
			sb.append("</TD></TR></TABLE>\n");

			// Selected kits are shown with ACTION=REMOVE links, so clicking one takes it out of
			// the selection.
			if (items.length > 0) {
				sb.append("<b>Click to remove kit or catalog</b>\n");
				showKits(sb, strBaseURL, "ACTION=REMOVE", items);
			}

			sb.append("</td>\n");
			sb.append("</tr>\n");
			sb.append("</table>\n");
		}
		catch(Exception ex) {
			Debug.log(ex);
		}

		endPage(sb);

		return(sb.toString());
	}

	/**
	 * Create a page based on caller request.
	 */
	@Override
	public String getPage(Component cmp, Query query) {
		// BROWSE is tested first, so it takes precedence even when MFG is also present.
		if (query.isSet("ACTION", "BROWSE")) {
			return(getManufacturers(query));
		}
		else if (query.isSet("MFG")) {
			return(getFixtures(query));
		}

		return(getHome(query));
	}
}
