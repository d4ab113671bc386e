/*
 * Prints a phone book of customer companies. print() first sorts the company array passed to the
 * constructor in place, using Compare and the current sort mode. It then builds one seven-column
 * DynamicTable per company, holding company-level values, its rank, its contacts and its alternate
 * roles. The tables are collected in a Vector in sorted order and handed to the
 * CustomerPhoneBook.xml template as "Companies". The setters only take effect if they are called
 * before print(), because that is where the flags, sort mode and printer are read.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.supervisor.CHSC_CUSTOMER_RANK;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_ALTERNATEROLE;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class CustomerPhoneBook {

	Styles styles = Styles.getInstance();

	public static final int SORT_NAME = 0;
	public static final int SORT_POSITION = 1;
	public static final int SORT_PHONE = 2;
	public static final int SORT_MOBILE = 3;
	public static final int SORT_FAX = 4;
	public static final int SORT_SALES = 5;
	public static final int SORT_RANK = 6;

	public static final String[] astr = new String[] { "Name", "Role",
			"Phone", "Mobile", "FAX", "Sales", "Rank" };

	/**
	 * Used as the output target unless setPrinter replaces it.
	 */
	String strPrinter = "swing:";
	String strTitle;
	CHSC_DISTRIBUTORS[] dists;
	int nSort = SORT_NAME;
	boolean bShowContacts = true;
	boolean bShowAltRoles = true;
	UserContext context = null;

	public void setShowContacts(boolean show) {
		bShowContacts = show;
	}

	public void setShowAltRoles(boolean show) {
		bShowAltRoles = show;
	}

	public void setPrinter(String strPrinter) {
		this.strPrinter = strPrinter;
	}

	public void setSort(int sort) {
		nSort = sort;
	}

	/**
	 * Fetches the session context for any application and mode, so construction can throw if no
	 * login context is available. The array is kept by reference, so sorting in print() reorders
	 * the caller's array.
	 */
	public CustomerPhoneBook(String strTitle, CHSC_DISTRIBUTORS[] dists)
			throws Exception {
		context = UserLogin.getContext(null, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
		this.dists = dists;
		this.strTitle = strTitle;
	}

	/**
	 * Compare reads the outer nSort each time it compares two companies, so changing the sort mode
	 * affects later sorts. SORT_NAME, SORT_MOBILE and SORT_SALES set no primary key and order
	 * purely by distributor name.
	 */
	public class Compare implements Comparator {

		public int compare(Object object, Object object1) {
			CHSC_DISTRIBUTORS m1 = (CHSC_DISTRIBUTORS) object;
			CHSC_DISTRIBUTORS m2 = (CHSC_DISTRIBUTORS) object1;
			int nReturn = 0;
			switch (nSort) {
			case SORT_POSITION:
				nReturn = StringExtras.compareNULL(m1.getRole(), m2
						.getRole());
				break;
			case SORT_NAME:
				break;
			case SORT_PHONE:
				nReturn = StringExtras.compareNULL(m1.getPhoneNumber(), m2
						.getPhoneNumber());
				break;
			case SORT_FAX:
				nReturn = StringExtras.compareNULL(m1.getFAXNumber(), m2
						.getFAXNumber());
				break;
			case SORT_MOBILE:
				break;
			case SORT_SALES:
				break;
			case SORT_RANK:
				// Rank ordering is ascending. For example, ranks 3 and 1 give 3 - 1 = 2, so the
				// rank-1 company sorts first.
				nReturn = m1.getCustomerRank() - m2.getCustomerRank();
				break;
			}
			// Ties fall back to the company name
			if (nReturn == 0) {
				nReturn = StringExtras.compareNULL(m1.getDistributorName(), m2
						.getDistributorName());
			}
			return nReturn;
		}

		public boolean equals(Object object) {
			return false;
		}
	};

	public void print() throws Exception {
		// Sorting happens before the loop, so the Vector, and therefore the printed order, follows
		// the chosen key.
		Arrays.sort(dists, new Compare());
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context,
				"CustomerPhoneBook.xml");
		doc.setData("Title", strTitle);
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory()
				.getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory()
				.getOutputHeader());

		Vector v = new Vector();

		for (int nIndex = 0; nIndex < dists.length; nIndex++) {
			// Contacts are fetched for every company. Rows are added from them only when
			// bShowContacts is set.
			CHSC_CONTACTS[] users = CHSC_CONTACTS_Factory.getInstance()
					.getCustomerContacts(context,
							dists[nIndex].getDistributorID(), false);
			// Columns 0 to 5 are filled by index below. The contact object itself is stored under
			// the name "Contact", which matches header 6.
			DynamicTable dt = new DynamicTable(7);
			v.add(dt);
			dt.setHeader(0, "Name");
			dt.setHeader(1, "Position");
			dt.setHeader(2, "Phone");
			dt.setHeader(3, "Mobile");
			dt.setHeader(4, "FAX");
			dt.setHeader(5, "E-Mail");
			dt.setHeader(6, "Contact");
			dt.setData("Company", dists[nIndex]);
			dt.setData("CompanyName", dists[nIndex].getDistributorName());
			dt.setData("CompanyPosition", dists[nIndex].getRole());
			dt.setData("CompanyPhone", dists[nIndex].getPhoneNumber());
			// Companies have no mobile number, so this template field gets an empty string.
			dt.setData("CompanyMobile", "");
			dt.setData("CompanyFAX", dists[nIndex].getFAXNumber());
			dt.setData("CompanyE-Mail", dists[nIndex].getEMail());
			// The numeric rank code is turned into a rank object through a lookup on a connection
			// from the context.
			dt.setData("Rank", CHSC_CUSTOMER_RANK.getByCode(context
					.getAnyConnection(), dists[nIndex].getCustomerRank()));

			if (bShowContacts) {
				for (int nPerson = 0; nPerson < users.length; nPerson++) {
					dt.addRow();
					dt.set(0, users[nPerson].getFullName());
					// If the job position is null or blank, the Position column falls back to the
					// department.
					if (!StringExtras.isBlankNULL(users[nPerson]
							.getJobPosition()))
						dt.set(1, users[nPerson].getJobPosition());
					else
						dt.set(1, users[nPerson].getDepartment());
					dt.set(2, users[nPerson].getPhoneNumber());
					dt.set(3, users[nPerson].getMobile());
					dt.set(4, users[nPerson].getFAXNumber());
					dt.set(5, users[nPerson].getEMailAddress());
					dt.set("Contact", users[nPerson]);
				}
			}

			// AltRoles is always set. It stays empty when alternate roles are turned off or none
			// are found.
			String strRoles = "";
			if (bShowAltRoles) {
				CHSC_DISTRIBUTORS_ALTERNATEROLE[] roles = CHSC_DISTRIBUTORS_ALTERNATEROLE
						.getForCustomer(context.getAnyConnection(), dists[nIndex]
								.getDistributorID());
				if (roles != null && roles.length > 0) {
					for (CHSC_DISTRIBUTORS_ALTERNATEROLE role : roles) {
						String strRole = role.getRole();
						// A sales user ID is appended only when it is non-null and non-empty. For
						// example, roles "Buyer" with user "X1" and "Agent" with none give "Buyer
						// (X1), Agent".
						if (role.getSalesUserID() != null
								&& role.getSalesUserID().length() > 0)
							strRole += " (" + role.getSalesUserID() + ")";
						if (strRoles.length() > 0)
							strRoles = strRoles + ", ";
						strRoles += strRole;
					}
				}
			}
			dt.setData("AltRoles", strRoles);
		}
		doc.setData("Companies", v);

		PrinterJob.print(context, null, strPrinter, doc, false);
	}
}
