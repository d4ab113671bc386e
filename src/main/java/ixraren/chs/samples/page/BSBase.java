/*
 * Helpers shared by the web pages of the sample check-out and check-in flow. Their state lives in
 * the page's global context under "ACTION", "KITS", "CUSTOMERS" and "USER". Kits are keyed by
 * "DBID:SampleKitID". Customers are keyed by distributor ID for companies, or by "DBID:ContactID"
 * for people. The rendering methods append HTML to a caller's StringBuffer and pass every value
 * through escapeHtml. Selection links carry the caller's query plus an ADD or REMOVE action.
 * showKits and showKit write a table header, then call showKitI for each row, which looks up the
 * item's current checkout.
 */
package ixraren.chs.samples.page;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.samples.Page;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class BSBase extends Page {
	/**
	 * A null or unrecognised ACTION makes this and isCheckIn both false, while showAction treats
	 * anything other than CHECKOUT as a check-in.
	 */
	boolean isCheckOut() {
		String str = (String) getGlobalContext("ACTION");
		return StringExtras.isEqualNULL(str, "CHECKOUT");
	}

	boolean isCheckIn() {
		String str = (String) getGlobalContext("ACTION");
		return StringExtras.isEqualNULL(str, "CHECKIN");
	}

	void showAction(StringBuffer sb) {
		if (isCheckOut()) {
			sb.append("<H2>Check out Sample</H2>");
			sb.append("<img src=\"CheckOut.gif\" width=128 height=128><BR>");
		} else {
			sb.append("<H2>Check in Sample</H2>");
			sb.append("<img src=\"CheckIn.gif\" width=128 height=128><BR>");
		}
	}

	@SuppressWarnings("unchecked")
	void addKit(SMPL_ITEM item) {
		Hashtable h = (Hashtable) getGlobalContext("KITS");
		if (h == null) {
			h = new Hashtable();
			setGlobalContext("KITS", h);
		}
		h
				.put(item.getDBID() + ":" + item.getSampleKitID(), item);
	}

	void removeKit(SMPL_ITEM item) {
		Hashtable h = (Hashtable) getGlobalContext("KITS");
		if (h != null)
			h
					.remove(item.getDBID() + ":"
							+ item.getSampleKitID());
	}

	/**
	 * Returns null when no kits have been stored or the key is absent.
	 */
	SMPL_ITEM getKit(String strDBID, int nSampleKitID) {
		Hashtable h = (Hashtable) getGlobalContext("KITS");
		if (h != null)
			return (SMPL_ITEM) h
					.get(strDBID + ":" + nSampleKitID);
		return null;
	}

	boolean haveKits() {
		Hashtable h = (Hashtable) getGlobalContext("KITS");
		return h != null && h.size() > 0;
	}

	/**
	 * The array order follows Hashtable enumeration, not the order kits were added. With no map,
	 * an empty array is returned rather than null.
	 */
	SMPL_ITEM[] getKits() {
		Hashtable h = (Hashtable) getGlobalContext("KITS");
		SMPL_ITEM[] kits;
		if (h != null) {
			kits = new SMPL_ITEM[h.size()];
			int n = 0;
			Enumeration e = h.elements();
			while (e.hasMoreElements())
				kits[n++] = (SMPL_ITEM) e.nextElement();
		}
		else
			kits = new SMPL_ITEM[0];
		return kits;
	}

	/**
	 * After a failed save nothing of it is kept: the work is rolled back and the kits are read
	 * again, so that a retry starts from what the database holds.
	 */
	void rollbackKits() {
		try {
			getConnection().rollback();
			// Each reloaded kit goes back under the same key, replacing the stale object. An
			// exception stops the loop, leaving the remaining kits unchanged, and is only logged.
			SMPL_ITEM[] kits = getKits();
			for (int nKit = 0; nKit < kits.length; nKit++)
				addKit(SMPL_ITEM.getSampleKit(getContext(), kits[nKit].getDBID(), kits[nKit].getSampleKitID()));
		} catch (Exception e) {
			Debug.log(e);
		}
	}

	void showUser(StringBuffer sb) {
		sb.append("<img src=\"NoUserImage.gif\" width=64 height=64>");
		sb.append(escapeHtml(getUser().getFullName()) + "<BR>");
	}

	/**
	 * Returns null when "USER" is missing or holds some other type.
	 */
	CHSC_USERS getUser() {
		if (getGlobalContext("USER") instanceof CHSC_USERS)
			return (CHSC_USERS) getGlobalContext("USER");
		return null;
	}

	@SuppressWarnings("unchecked")
	void addCustomer(CHSC_DISTRIBUTORS dist) {
		Hashtable h = (Hashtable) getGlobalContext("CUSTOMERS");
		if (h == null) {
			h = new Hashtable();
			setGlobalContext("CUSTOMERS", h);
		}
		h.put(dist.getDistributorID(), dist);
	}

	@SuppressWarnings("unchecked")
	void addCustomer(CHSC_CONTACTS cnt) {
		Hashtable h = (Hashtable) getGlobalContext("CUSTOMERS");
		if (h == null) {
			h = new Hashtable();
			setGlobalContext("CUSTOMERS", h);
		}
		// Choosing a contact drops that contact's company from the selection, so picking a person
		// replaces a previously selected distributor.
		h.remove(cnt.getDistributorID());
		h.put(cnt.getDBID() + ":" + cnt.getContactID(), cnt);
	}

	void removeCustomer(CHSC_DISTRIBUTORS dist) {
		Hashtable h = (Hashtable) getGlobalContext("CUSTOMERS");
		if (h != null)
			h.remove(dist.getDistributorID());
	}

	void removeCustomer(CHSC_CONTACTS cnt) {
		Hashtable h = (Hashtable) getGlobalContext("CUSTOMERS");
		if (h != null)
			h.remove(cnt.getDBID() + ":"
					+ cnt.getContactID());
	}

	boolean haveCustomers() {
		Hashtable h = (Hashtable) getGlobalContext("CUSTOMERS");
		return h != null && h.size() > 0;
	}

	DBObject[] getCustomers() {
		Hashtable h = (Hashtable) getGlobalContext("CUSTOMERS");
		DBObject dists[];
		if (h != null) {
			dists = new DBObject[h.size()];
			int n = 0;
			Enumeration e = h.elements();
			while (e.hasMoreElements())
				dists[n++] = (DBObject) e.nextElement();
		} else
			dists = new DBObject[0];
		return dists;
	}

	/**
	 * Other object types, or an empty context, give false.
	 */
	boolean isSelectedCustomer(DBObject dbo) {
		Hashtable h = (Hashtable) getGlobalContext("CUSTOMERS");
		if (h != null) {
			if (dbo instanceof CHSC_DISTRIBUTORS) {
				CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) dbo;
				return h.containsKey(dist.getDistributorID());
			}
			if (dbo instanceof CHSC_CONTACTS) {
				CHSC_CONTACTS cnt = (CHSC_CONTACTS) dbo;
				return h.containsKey(cnt.getDBID() + ":"
						+ cnt.getContactID());
			}
		}
		return false;
	}

	/**
	 * A distributor renders as a toggle link plus name and city, state and zip. If bShowContacts
	 * is set, each of its contacts is drawn beneath it. If that contact lookup throws
	 * SQLException, the contacts are simply left out.
	 */
	void showCustomer(StringBuffer sb, String strBaseURL, String strQuery,
			DBObject dbo, boolean bShowContacts) {
		if (dbo instanceof CHSC_DISTRIBUTORS) {
			CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) dbo;
			sb
					.append("<table border=0 cellpadding=0 cellspacing=0><tr><td>");
			// A selected entry shows Check.gif linking to REMOVE, and an unselected one shows
			// Uncheck.gif linking to ADD. The whole URL is escaped, so each '&' becomes '&amp;'
			// inside the attribute.
			if (isSelectedCustomer(dbo))
				sb
						.append("<a href=\""
								+ escapeHtml(strBaseURL
								+ "?"
								+ strQuery
								+ "&ACTION=REMOVE&DIST="
								+ dist.getDistributorID())
								+ "\"><img src=\"Check.gif\" width=32 height=32></a>");
			else
				sb
						.append("<a href=\""
								+ escapeHtml(strBaseURL
								+ "?"
								+ strQuery
								+ "&ACTION=ADD&DIST="
								+ dist.getDistributorID())
								+ "\"><img src=\"Uncheck.gif\" width=32 height=32></a>");
			sb.append("</td><td width=5></td><td>");

			sb.append("<font size=+0><b>" + escapeHtml(dist.getDistributorName())
					+ "</b></font><BR>");
			sb.append("<font size=+0><b>"
					+ escapeHtml(StringExtras.blankNULL(dist.getSoldCity())) + " "
					+ escapeHtml(StringExtras.blankNULL(dist.getSoldState())) + " "
					+ escapeHtml(StringExtras.blankNULL(dist.getSoldZip())) + "</font>");
			sb.append("</td></tr></table>");
			if (bShowContacts)
				try {
					CHSC_CONTACTS cnts[] = CHSC_CONTACTS_Factory.getInstance()
							.getCustomerContacts(getContext(),
									dist.getDistributorID(), false);
					for (int nIndex = 0; nIndex < cnts.length; nIndex++)
						showCustomer(sb, strBaseURL, strQuery, cnts[nIndex],
								true);
				} catch (SQLException e) {
				}
		} else if (dbo instanceof CHSC_CONTACTS) {
			CHSC_CONTACTS cnt = (CHSC_CONTACTS) dbo;
			sb
					.append("<table border=0 cellpadding=0 cellspacing=0><tr>");
			// A contact listed under its distributor is indented by a 20-pixel cell and shows its
			// name only. Shown alone, it gets a bold name plus the company name.
			if (bShowContacts)
				sb.append("<td width=20></td>");
			sb.append("<td>");
			if (isSelectedCustomer(dbo))
				sb
						.append("<a href=\""
								+ escapeHtml(strBaseURL
								+ "?"
								+ strQuery
								+ "&ACTION=REMOVE&DBID="
								+ cnt.getDBID()
								+ "&ContactID="
								+ cnt.getContactID())
								+ "\"><img src=\"Check.gif\" width=32 height=32></a>");
			else
				sb
						.append("<a href=\""
								+ escapeHtml(strBaseURL
								+ "?"
								+ strQuery
								+ "&ACTION=ADD&DBID="
								+ cnt.getDBID()
								+ "&ContactID="
								+ cnt.getContactID())
								+ "\"><img src=\"Uncheck.gif\" width=32 height=32></a>");
			sb.append("</td><td width=5></td><td>");
			if (bShowContacts)
				sb.append("<font size=+0>" + escapeHtml(cnt.getFullName()) + "</font>");
			else {
				sb.append("<font size=+0><b>" + escapeHtml(cnt.getFullName())
						+ "</b></font><br>");
				sb.append("<font size=+0>" + escapeHtml(cnt.getCompanyName())
						+ "</font>");
			}
			sb.append("</td></tr></table>");
		}
	}

	void showKits(StringBuffer sb, String strBaseURL, String strQuery,
			SMPL_ITEM items[]) throws SQLException {
		sb.append("<table>\n");
		sb.append("<tr>\n");
		sb.append("<th></th>");
		sb.append("<th bgcolor=\"#ccffcc\">Kit</th>");
		sb.append("<th bgcolor=\"#ccffcc\">Condition</th>");
		sb.append("<th bgcolor=\"#ccffcc\">Count</th>");
		sb.append("<th bgcolor=\"#ccffcc\">Available</th>");
		sb.append("</tr>\n");
		for (int nIndex = 0; nIndex < items.length; nIndex++)
			showKitI(sb, strBaseURL, strQuery, items[nIndex]);
		sb.append("</table>\n");
	}

	void showKit(StringBuffer sb, String strBaseURL, String strQuery,
			SMPL_ITEM item) throws SQLException {
		sb.append("<table>\n");
		sb.append("<tr>\n");
		sb.append("<th></th>");
		sb.append("<th bgcolor=\"#ccffcc\">MFG</th>");
		sb.append("<th bgcolor=\"#ccffcc\">Part</th>");
		sb.append("<th bgcolor=\"#ccffcc\">Condition</th>");
		sb.append("<th bgcolor=\"#ccffcc\">Count</th>");
		sb.append("<th bgcolor=\"#ccffcc\">Available</th>");
		sb.append("</tr>\n");
		showKitI(sb, strBaseURL, strQuery, item);
		sb.append("</table>\n");
	}
	
	/**
	 * Writes two cells. For a catalog, the number goes under Count with "-" under Condition; for
	 * any other item it goes under Condition with "-" under Count.
	 */
	void getCondition(StringBuffer sb, String strBaseURL, String strQuery, SMPL_ITEM item) throws SQLException {
		if (item.isCatalog()) {
			sb.append("<td align=right bgcolor=\"white\">-</td>");
			sb.append("<td align=right bgcolor=\"white\">" + item.getCondition() + "</td>");				
		}
		else {
			sb.append("<td align=right bgcolor=\"white\">" + item.getCondition() + "</td>");
			sb.append("<td align=right bgcolor=\"white\">-</td>");
		}
	}

	void showKitI(StringBuffer sb, String strBaseURL, String strQuery,
			SMPL_ITEM item) throws SQLException {
		// For DBID "X" and kit 7 this gives "DBID=X&SampleKitID=7", which is used for both the
		// image source and the link.
		String strItem = "DBID=" + item.getDBID()
				+ "&SampleKitID="
				+ item.getSampleKitID();
		sb.append("<tr>\n");
		sb.append("<td>\n");
		// A null base URL renders the kit picture without a link. Otherwise the picture links back
		// with the item and its manufacturer ID added to the query.
		if (strBaseURL == null)
			sb
					.append("<img src=\"" + "/image/kit"
							+ "?"
							+ escapeHtml(strItem) + "\" width=64 height=64><BR>");
		else
			sb
					.append("<a href=\""
							+ escapeHtml(strBaseURL
							+ "?"
							+ strQuery
							+ "&"
							+ strItem
							+ "&MFG="
							+ item.getManufacturerID())
							+ "\">"
							+ "<img src=\""
							+ "/image/kit"
							+ "?"
							+ escapeHtml(strItem)
							+ "\" width=64 height=64></a><BR>");
		sb.append("</td>\n");
		sb.append("<td bgcolor=\"white\">");
		sb.append(escapeHtml(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(
				getContext(), item.getManufacturerID()))
				+ "<BR>");
		sb.append("<B>" + escapeHtml(item.getPartNumber()) + "</B><BR>");
		sb.append("TAG: " + escapeHtml(item.getTAG()) + "<BR>");
		sb.append("</td>");
		
		getCondition(sb, strBaseURL, strQuery, item);
		
		// This runs one checkout lookup per row. An open checkout shows, in red, who has the item
		// and the expected return date; otherwise the cell reads "In".
		SMPL_ITEM_CHECKOUT ck = SMPL_ITEM_CHECKOUT.getCurrentCheckout(
				getConnection(), item);
		if (ck != null) {
			sb.append("<td bgcolor=\"white\">");
			sb.append("<font color=\"red\">");
			sb.append("<B>Out:</B> "
					+ escapeHtml(CHSC_USERS.getUserFullName(getContext(), ck.getUserID()))
					+ "<BR>");
			sb.append("<B>Returning:</B> "
					+ styles.DFormat(ck.getExpectedDateIn()));
			sb.append("</font>");
			sb.append("</td>");
		} else
			sb.append("<td bgcolor=\"white\"><B>In</B></td>");
		sb.append("</tr>\n");
	}

	/**
	 * String.valueOf turns null into "null". The five characters escaped cover both element text
	 * and quoted attribute values, so "A&B <x>" becomes "A&amp;B &lt;x&gt;".
	 */
	private static String escapeHtml(Object value) {
		String str = String.valueOf(value);
		StringBuffer out = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
			case '<':
				out.append("&lt;");
				break;
			case '>':
				out.append("&gt;");
				break;
			case '&':
				out.append("&amp;");
				break;
			case '"':
				out.append("&quot;");
				break;
			case '\'':
				out.append("&#39;");
				break;
			default:
				out.append(c);
			}
		}
		return out.toString();
	}
}
