/*
 * Handles the customer-selection step. update takes the role filter and starting letter from the
 * request, falling back to the values kept in the shared global context, and writes them back so
 * later views remember them. It also records a chosen sample kit, or adds or removes a contact or
 * distributor through inherited helpers. getPage reads the same context values, lists the
 * customers already selected, then queries active distributors that match the letter and either
 * the chosen role or the current salesman. It shows only those not yet selected, in a three-column
 * grid. startPage and endPage wrap the content in a shared header with navigation links and a
 * matching trailer.
 */
package ixraren.chs.samples.page;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.projects.CHSC_PROJECTROLE;
import ixraren.chs.samples.Query;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.sql.DBObject;
import ixraren.util.Debug;

import java.awt.Component;

/**
 * Web page for a salesman to add and remove customers.
 */
public class BSSelectCustomer extends BSBase {
	/** URL for this page. */
	public static String strBaseURL = "/action/BSSelectCustomer";

	/**
	 * Returns the base URL for this class.
	 * @return Returns the full base URL for this class.
	 */
	@Override
	public String getBaseURL() {
		return(strBaseURL);
	}

	/**
	 * Handle action commands for customer pages.
	 */
	@Override
	public String update(Component cmp, Query query) {
		// Nothing assigns strURL after this line, so update returns null on every path, including
		// after an exception.
		String strURL = null;
		try {
			String strRole = (String) getGlobalContext("CustomerRole");
			String strLetter = (String) getGlobalContext("CustomerRoleLetter");
			// With no letter stored yet, the first view lists names beginning with "A".
			if (strLetter == null) strLetter = "A";

			// A ShowRoles value in the request takes precedence; the stored role is passed as the
			// fallback, so the filter persists across requests that omit it.
			strRole = query.getValue("ShowRoles", strRole);

			strLetter = query.getValue("ABC", strLetter);

			// Stored back because getPage reads the filter only from the global context, never
			// from the query.
			setGlobalContext("CustomerRole", strRole);
			setGlobalContext("CustomerRoleLetter", strLetter);

			// Kit and contact handling are alternatives, but the DIST check below is independent,
			// so one request can change both a contact and a distributor.
			if (query.isSet("SampleKitID")) {
				setGlobalContext("SampleKitDBID", query.getValue("DBID"));
				setGlobalContext("SampleKitID", query.getValue("SampleKitID"));
			}

			else if (query.isSet("ContactID")) {
				// A missing ContactID value falls back to -1.
				CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(getContext(),
						query.getValue("DBID"), query.getValue("ContactID", -1));
				// Any ACTION other than ADD, including none at all, removes the contact from the
				// selection.
				if(query.isSet("ACTION", "ADD")) {
					addCustomer(cnt);
				}
				else {
					removeCustomer(cnt);
				}
			}

			if (query.isSet("DIST")) {
				CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(getContext(), query.getValue("DIST"));
				if(query.isSet("ACTION", "ADD")) {
					addCustomer(dist);
				}
				else {
					removeCustomer(dist);
				}
			}
		}
		catch(Exception ex) {
			Debug.log(ex);
		}
		return(strURL);
	}

	/** Generate common page header. */
	StringBuffer startPage(Query query) {
		// Leaves a table cell open for the page body; endPage closes it, so each startPage must be
		// paired with one endPage on the same buffer.
		StringBuffer sb = new StringBuffer();

		sb.append("<html>\n");
		sb.append("<head>\n");
		sb.append("<title>Sample Kits</title>\n");
		sb.append("</head>\n");
		sb.append("<body text=\"#000000\" bgcolor=\"#CCCCCC\" link=\"#0000EE\" vlink=\"#551A8B\" alink=\"#FF0000\">\n");
		sb.append("<table><tr>\n");
		// When a RETURN URL is stored, Next goes back there and Prev is omitted; otherwise the
		// links lead back to kit selection and forward to checkout confirmation.
		if (getGlobalContext("RETURN") != null) {
			sb.append("<td><a href=\"" + BSHome.strBaseURL + "\"><img src=\"Home.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
			sb.append("<td><a href=\"" + getGlobalContext("RETURN") + "\"><img src=\"Next.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
		} else {
		sb.append("<td><a href=\"" + BSHome.strBaseURL + "\"><img src=\"Home.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
		sb.append("<td><a href=\"" + BSSelectKit.strBaseURL + "\"><img src=\"Prev.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
		sb.append("<td><a href=\"" + BSConfirmCheckout.strBaseURL + "\"><img src=\"Next.gif\" width=\"80\" height=\"40\" align=\"left\" border=\"0\"></a></td>");
		}
		sb.append("</tr></table>\n");

		sb.append("<div align=\"center\"><table><tr><td>\n");
		sb.append("<table>\n");
		sb.append("<tr>\n");
		sb.append("<td valign=TOP>\n");

		showAction(sb);
		showUser(sb);

		sb.append("</td>\n");
		sb.append("<td width=20></td>\n");
		sb.append("<td>\n");

		return(sb);
	}

	/** Encode text for display inside HTML. */
	private static String escapeHtml(String str) {
		// str must not be null, since str.length() is called first; for example "A&B <x>" becomes
		// "A&amp;B &lt;x&gt;".
		StringBuilder out = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return(out.toString());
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
	 * Display customer selection page.
	 */
	@Override
	public String getPage(Component cmp, Query query) {
		StringBuffer sb = startPage(query);
		try {
			// Reads the context saved by update rather than the query, so the list matches the
			// last filter chosen.
			String strRole = (String) getGlobalContext("CustomerRole");
			String strLetter = (String) getGlobalContext("CustomerRoleLetter");
			if (strLetter == null) strLetter = "A";

			DBObject[] customers = getCustomers();

			if (customers.length == 0) {
				sb.append("<H1>No customers selected</H1>\n");
			} else {
				sb.append("<H1>Selected cutomers to show samples to.</H1>\n");

				sb.append("<table border=0>");
				for (int nIndex=0; nIndex < customers.length; nIndex++) {
					sb.append("<tr><td>\n");
					showCustomer(sb, strBaseURL, "", customers[nIndex], false);
				}
			}

		  sb.append("<b>Click to add customer</b>\n");

			String strLetterQ;
			// Letter "1" selects distributors whose name starts with anything outside A to Z, such
			// as a digit.
			if (strLetter.equals("1")) {
				strLetterQ = " LEFT(DistributorName, 1) NOT IN ('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z') ";
			}	else {
				// Any other letter must match the first character exactly; it is passed through
				// DBObject.quote before it goes into the SQL.
				strLetterQ = " LEFT(DistributorName, 1) = " + DBObject.quote(strLetter);
			}

			CHSC_DISTRIBUTORS[] dists;
			// With a role chosen, every active distributor in that role is listed; without one,
			// only those whose SalesUserID is the current user. Both queries accept ACTIVE values
			// Y and S.
			if (strRole != null) {
				String strQuery = "SELECT " + CHSC_DISTRIBUTORS.getSelectListS() + " FROM CHSC_DISTRIBUTORS " +
								" WHERE Role = " + DBObject.quote(strRole) +
								" AND " + strLetterQ +
								" AND ACTIVE IN ('Y', 'S') " +
								" ORDER BY DistributorName ";
				dists = CHSC_DISTRIBUTORS_Factory.getInstance().loadObjects(getContext(), strQuery);
			} else {
			  String strQuery = "SELECT " + CHSC_DISTRIBUTORS.getSelectListS() + " FROM CHSC_DISTRIBUTORS " +
							" WHERE " + strLetterQ +
							" AND ACTIVE IN ('Y', 'S') " +
							" AND SalesUserID = " + DBObject.quote(getUser().getUserID()) +
			        " ORDER BY DistributorName ";
				dists = CHSC_DISTRIBUTORS_Factory.getInstance().loadObjects(getContext(), strQuery);
			}
			CHSC_PROJECTROLE[] roles = CHSC_PROJECTROLE.getAll(getConnection());

			if (roles.length > 0) {
				sb.append("<table><tr>\n");
				for (int nIndex=0; nIndex < roles.length; nIndex++) {
					// Starts a new row before every fifth link, so 12 roles form rows of 5, 5 and
					// 2.
					if (nIndex > 0 && (nIndex % 5) == 0) sb.append("</tr>\n<tr>");
					sb.append("<td><font size=+2>[<a href=\"" + strBaseURL + "?&ShowRoles=" + roles[nIndex].getRole() + "\">" + roles[nIndex].getRole() +
							"</a>]</font></td>");
				}
				sb.append("</tr></table>\n");
			}

			showABCs(sb, strBaseURL, 3, strLetter);

			if (strRole == null) {
				sb.append("<H2>My Customers</H2>");
			} else {
				sb.append("<H2>" + escapeHtml(strRole) + "</H2>");
			}
			sb.append("<table border=0>\n");

			// nCount counts only unselected distributors, so cells stay packed with no gaps; a row
			// opens before the 1st, 4th and 7th shown, and 7 shown give rows of 3, 3 and 1.
			int nCount = 0;
			for (int nIndex=0; nIndex < dists.length; nIndex++) {
					if (!isSelectedCustomer(dists[nIndex])) {
							if ((nCount % 3) == 0) {
									if (nCount > 0) sb.append("</tr>\n");
									sb.append("<tr>\n");
							}
							nCount++;
							sb.append("<td>\n");
							showCustomer(sb, strBaseURL, "", dists[nIndex], false);
							sb.append("</td>\n");
					}
			}
			// A partly filled last row, such as the single cell when 7 are shown, is closed here.
			if (nCount > 0 && (nCount % 3) != 0) {
				sb.append("</tr>\n");
			}
			sb.append("<table>\n");
		}
		catch(Exception ex) {
			// The failure is only logged; endPage still runs, so the page is returned with
			// whatever was built.
			Debug.log(ex);
		}

		endPage(sb);

		return(sb.toString());
	}
}
