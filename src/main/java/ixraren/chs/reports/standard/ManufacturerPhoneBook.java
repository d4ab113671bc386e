/*
 * Prints a phone book of manufacturers, with one section per company holding the company's own
 * phone, FAX and e-mail and, optionally, one row per contact. The constructor takes the
 * manufacturers and title and gets a user context. setShowContacts and setPrinter take effect only
 * if called before print. print sorts the manufacturers by name, builds one DynamicTable per
 * company, gathers the tables under "Companies" in the PhoneBook.xml template and prints it.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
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

public class ManufacturerPhoneBook
{
	Styles styles = Styles.getInstance();

	public static final int COL_Title		= 0;
	public static final int COL_Name		= 1;
	public static final int COL_Position	= 2;
	public static final int COL_Phone		= 3;
	public static final int COL_Mobile		= 4;
	public static final int COL_FAX			= 5;
	public static final int COL_EMail		= 6;
	public static final int COLS 			= 7;

	/**
	 * The "swing:" printer is used unless setPrinter is called before print.
	 */
	String strPrinter = "swing:";
	String strTitle;
	CHSC_MANUFACTURERS[] mfgs;
	/**
	 * When false, each company section keeps its company-level data but gets no contact rows.
	 */
	boolean bShowContacts = true;
	UserContext context = null;

	//--------------------------------------------------------------------------
	public void setShowContacts(boolean b)
	{
		bShowContacts = b;
	}
	//--------------------------------------------------------------------------
	public void setPrinter(String strPrinter)
	{
		this.strPrinter = strPrinter;
	}
	//--------------------------------------------------------------------------
	public ManufacturerPhoneBook(
		String strTitle,
		CHSC_MANUFACTURERS[] mfgs)
		throws Exception
	{
		context = UserLogin.getContext(null, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
		this.mfgs = mfgs;

		this.strTitle = strTitle;
	}

	/**
	 * Orders manufacturers by name through StringExtras.compareNULL; elements that are not
	 * CHSC_MANUFACTURERS make the casts throw ClassCastException.
	 */
	public class Compare implements Comparator
	{
		public int compare(Object first, Object second)
		{
			CHSC_MANUFACTURERS m0 = (CHSC_MANUFACTURERS) first;
			CHSC_MANUFACTURERS m1 = (CHSC_MANUFACTURERS) second;

			return StringExtras.compareNULL(m0.getManufacturerName(), m1.getManufacturerName());
		}

		public boolean equals(Object other)
		{
			return false;
		}
	}
	//--------------------------------------------------------------------------
	public void print()
		throws Exception
	{
		// The sort reorders the caller's array in place, because the constructor keeps that array
		// reference; a null array makes Arrays.sort throw NullPointerException.
		Arrays.sort(mfgs, new Compare());

		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "PhoneBook.xml");
		doc.setData("Title", this.strTitle);
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		// Holds one DynamicTable per manufacturer in sorted order; with no manufacturers it stays
		// empty and the document has no company sections.
		Vector v = new Vector();

		//-------------------------------------------------------------------

		for (int nIndex = 0; nIndex<mfgs.length; nIndex++)
		{
			// Contacts are looked up by manufacturer ID, one lookup per company.
			CHSC_CONTACTS users[] =
				CHSC_CONTACTS_Factory.getInstance().getManufacturerContacts(context, mfgs[nIndex].getManufacturerID(), false);

			DynamicTable dt = new DynamicTable(COLS);
			v.add(dt);
			dt.setHeader(COL_Title, "Title");
			dt.setHeader(COL_Name, "Name");
			dt.setHeader(COL_Position, "Position");
			dt.setHeader(COL_Phone, "Phone");
			dt.setHeader(COL_Mobile, "Mobile");
			dt.setHeader(COL_FAX, "FAX");
			dt.setHeader(COL_EMail, "E-Mail");

			// The company line fills the same fields as a contact row, with Position and Mobile
			// left blank.
			dt.setData("CompanyName", mfgs[nIndex].getManufacturerName());
			dt.setData("CompanyPosition", "");
			dt.setData("CompanyPhone", mfgs[nIndex].getPhoneNumber());
			dt.setData("CompanyMobile", "");
			dt.setData("CompanyFAX", mfgs[nIndex].getFAXNumber());
			dt.setData("CompanyE-Mail", mfgs[nIndex].getEMail());

			if (bShowContacts)
			{
				for (int nPerson = 0; nPerson<users.length; nPerson++)
				{
					dt.addRow();
					dt.set(COL_Title, users[nPerson].getTitle());
					dt.set(COL_Name, users[nPerson].getFullName());
					// Position shows the contact's role, falling back to the department when the
					// role is null or blank.
					if (!StringExtras.isBlankNULL(users[nPerson].getRole()))
						dt.set(COL_Position, users[nPerson].getRole());
					else
						dt.set(COL_Position, users[nPerson].getDepartment());
					dt.set(COL_Phone, users[nPerson].getPhoneNumber());
					dt.set(COL_Mobile, users[nPerson].getMobile());
					dt.set(COL_FAX, users[nPerson].getFAXNumber());
					dt.set(COL_EMail, users[nPerson].getEMailAddress());
				}
			}
		}
		doc.setData("Companies", v);

		//.................................................
		PrinterJob.print(context, null, strPrinter, doc, false);
	}
}
