/*
 * A two-step kit browser. With no MFG in the query, getPage lists the manufacturers that have
 * kits, each linking back to a given URL with MFG set. With MFG present, it lists that
 * manufacturer's kits through showKits. Both pages open with startPage's Home link and title and
 * still end with the closing tags after an error, which is logged and shown on the page. Every
 * shown value passes through escape, and MFG values are URL-encoded.
 */
package ixraren.chs.samples.page;

import ixraren.chs.samples.Query;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.util.Debug;

import java.awt.Component;
import java.net.URLEncoder;

/**
 * Returns web pages listing the sample kits/catalogs available: first the manufacturers that have
 * kits, then the kits of the manufacturer picked (MFG). Subclasses list them for a purpose
 * (checkout, scheduling) and send the picked kit to their own page.
 */
public class ListKits extends BSBase {
	/** URL for this page. */
	public static String strBaseURL = "/action/KitsList";

	/**
	 * Returns the base URL for this class.
	 * @return Returns the full base URL for this class.
	 */
	@Override
	public String getBaseURL() {
		return(strBaseURL);
	}

	@Override
	public String getPage(Component cmp, Query query) {
		// Passes on to the overload with the arguments swapped, which chooses the page by whether
		// MFG is set.
		return getPage(query, cmp);
	}

	/**
	 * Manufacturers when none is picked yet, otherwise that manufacturer's kits.
	 */
	public String getPage(Query query, Component cmp) {
		if (query.getValue("MFG") == null) {
			// The manufacturer links lead back to this same page, now carrying MFG, so the next
			// request shows the kits.
			return getManufacturers(query, "Select manufacturer to see kits", strBaseURL);
		} else {
			// No kit URL is passed here, and the back link returns to strBaseURL without MFG,
			// which is the manufacturer list.
			return getFixtures(query, "Sample kits", null, strBaseURL);
		}
	}

	/** Generate common page header. */
	StringBuffer startPage(String strTitle, String strBackURL) {
		StringBuffer sb = new StringBuffer();
		sb.append("<html>\n");
		sb.append("<head>\n");
		sb.append("<title>" + escape(strTitle) + "</title>\n");
		sb.append("</head>\n");
		sb.append("<body text=\"#000000\" bgcolor=\"#CCCCCC\" link=\"#0000EE\" vlink=\"#551A8B\" alink=\"#FF0000\">\n");
		sb.append("<table><tr>\n");
		sb.append("<td>[<a href=\"" + Home.strBaseURL + "\">Home</a>]</td>");
		// The Back link appears only when a URL is given; the manufacturer list passes null and
		// shows Home alone.
		if (strBackURL != null)
			sb.append("<td>[<a href=\"" + strBackURL + "\">Back</a>]</td>");
		sb.append("</tr></table>\n");
		sb.append("<h2>" + escape(strTitle) + "</h2>\n");
		return sb;
	}

	/**
	 * The manufacturers that have sample kits, each linking to strURL?MFG=id.
	 */
	public String getManufacturers(Query query, String strTitle, String strURL) {
		StringBuffer sb = startPage(strTitle, null);
		try {
			sb.append("<table>\n");
			for (String strManufacturerID : SMPL_ITEM.getAllKitManufacturers(getConnection())) {
				String strName = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(getContext(), strManufacturerID);
				// The ID is URL-encoded before the whole link is HTML-escaped, so an ID "A&B"
				// becomes "A%26B" and only an & in strURL itself still needs escaping.
				sb.append("<tr><td><a href=\"" + escape(strURL + "?MFG=" + URLEncoder.encode(strManufacturerID, "UTF-8")) + "\">"
						+ escape(strName == null ? strManufacturerID : strName) + "</a></td></tr>\n");
			}
			sb.append("</table>\n");
		} catch (Exception ex) {
			Debug.log(ex);
			sb.append("<p>Error: " + escape(ex.toString()) + "</p>\n");
		}
		sb.append("</body>\n");
		sb.append("</html>\n");
		return sb.toString();
	}

	/**
	 * The kits of the picked manufacturer (MFG). With a kit URL each kit links there; the back link
	 * goes to strBackURL (the manufacturer list).
	 */
	public String getFixtures(Query query, String strTitle, String strKitURL, String strBackURL) {
		StringBuffer sb = startPage(strTitle, strBackURL);
		try {
			String strManufacturerID = query.getValue("MFG");
			// If the name lookup gives null, escape prints it as an empty string.
			sb.append("<p>Manufacturer: " + escape(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(getContext(), strManufacturerID)) + "</p>\n");
			SMPL_ITEM[] items = SMPL_ITEM.getByManufacturer(getContext(), strManufacturerID);
			showKits(sb, strKitURL, "MFG=" + URLEncoder.encode(strManufacturerID, "UTF-8"), items);
		} catch (Exception ex) {
			Debug.log(ex);
			sb.append("<p>Error: " + escape(ex.toString()) + "</p>\n");
		}
		sb.append("</body>\n");
		sb.append("</html>\n");
		return sb.toString();
	}

	static String escape(String str) {
		if (str == null)
			return "";
		// Replaces each of <, >, & and " with its entity in a single pass, so no replacement is
		// escaped twice: "a<b & c" becomes "a&lt;b &amp; c". Null gives an empty string.
		StringBuffer out = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '&': out.append("&amp;"); break;
			case '"': out.append("&quot;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
