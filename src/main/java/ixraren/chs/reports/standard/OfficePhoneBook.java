/*
 * Prints a phone book with one table per territory, listing each user of that territory. The
 * constructor obtains its own UserContext from UserLogin for any application and mode. setPrinter,
 * if used, must be called before print to replace the default "swing:" target. print fills the
 * header data, then builds the per-territory tables and stores them as "Companies".
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class OfficePhoneBook
{
	Styles styles = Styles.getInstance();
	String strPrinter = "swing:";
	UserContext context = null;

	public void setPrinter(String strPrinter)
	{
		this.strPrinter = strPrinter;
	}

	public OfficePhoneBook()
	throws Exception
	{
		this.context = UserLogin.getContext(null, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
	}

	public void print()
	throws Exception
	{
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "OfficePhoneBook.xml");
		doc.setData("Title", "Office Phone Book");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		// The territory check comes after today and user are set; with no assigned territory the
		// method throws before any table is built.
		if (context.getAssignedTerritory() == null)
		{
			throw new Exception("Error printing report - Workgroup blank or null for user");
		}
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		//
		// OK Build the set
		//
		CHSC_TERRITORY[] trtys = CHSC_TERRITORY.getAllRows(context);
		Vector v = new Vector();
		for (int nIndex = 0; nIndex < trtys.length; nIndex++)
		{
			CHSC_USERS[] users = CHSC_USERS.getUsersInTerritory(context, trtys[nIndex].getTerritoryID());
			DynamicTable dt = new DynamicTable(7);
			v.add(dt);
			dt.setHeader(0, "Name");
			dt.setHeader(1, "Position");
			dt.setHeader(2, "Phone");
			dt.setHeader(3, "Mobile");
			dt.setHeader(4, "FAX");
			dt.setHeader(5, "E-Mail");
			dt.setHeader(6, "HomePhone");
			//
			// Now set the company data
			//
			dt.setData("CompanyName", trtys[nIndex].getMailName());
			dt.setData("CompanyPosition", "");
			dt.setData("CompanyPhone", trtys[nIndex].getPhoneNumber());
			dt.setData("CompanyMobile", "");
			dt.setData("CompanyFAX", trtys[nIndex].getFAXNumber());
			dt.setData("CompanyE-Mail", "");
			//
			// Now loop through the sets
			//
			for (int nPerson = 0; nPerson < users.length; nPerson++)
			{
				dt.addRow();
				dt.set(0, users[nPerson].getFullName());
				// Roles are padded with spaces and the result is trimmed, so a user with both
				// roles gets "Quoter  CSR" with two spaces between them, and a user with neither
				// gets an empty string.
				String strRoles = "";
				if (users[nPerson].isQuoter())
				{
					strRoles += " Quoter ";
				}
				if (users[nPerson].isCSR())
				{
					strRoles += " CSR ";
				}
				dt.set(1, strRoles.trim());
				dt.set(2, users[nPerson].getPhoneNumber());
				dt.set(3, users[nPerson].getMobile());
				dt.set(4, users[nPerson].getFAXNumber());
				dt.set(5, users[nPerson].getEMail());
				dt.set(6, users[nPerson].getHomePhone());
			}
		}
		//
		// OK store it away
		//
		doc.setData("Companies", v);
		PrinterJob.print(context, null, strPrinter, doc, false);
	}
}
