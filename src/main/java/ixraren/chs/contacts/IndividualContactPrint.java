/*
 * Prints one contact. The caller builds it with the contact and calls setPrinter, then print.
 * print loads the ContactPrint.xml template from the user's context and fills named data fields
 * from the date, user, territory and contact. It then adds a phone table and one field per
 * attachment tag and sends the document to PrinterJob on the chosen printer.
 */
package ixraren.chs.contacts;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.util.ArrayList;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.IPhone;

/**
 * Print an individual contact
 */
public class IndividualContactPrint
{
	Styles styles = Styles.getInstance();
	/**
	 * Stays null until setPrinter is called, so print does nothing before that.
	 */
	String strPrinter;
	CHSC_CONTACTS cnts;
	Component cmp;
	
	public IndividualContactPrint(CHSC_CONTACTS cnts)
	{
		this.cnts = cnts;
	}
	
	public void setPrinter(String strPrinter)
	{
		this.strPrinter = strPrinter;
	}
	
	/**
	 * Fills the ContactPrint.xml template with the contact's details, phone numbers and attachment
	 * tags, then sends the result to the printer. A null printer (the choice cancelled) prints
	 * nothing.
	 */
	public void print()
		throws Exception
	{
		if (strPrinter == null)
			return;
		UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppContacts, ISecurityConstants.nModeRead);
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ContactPrint.xml");

		// "today" comes from the database time, formatted by the shared Styles instance, not from
		// the local clock.
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		// The assigned territory feeds both the "territory" field and the template's header and
		// footer text.
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		doc.setData("cnts", cnts);
		doc.setData("Name", cnts.getFullName());
		doc.setData("Company", cnts.getCompanyName(context));
		doc.setData("Title", cnts.getTitle());
		doc.setData("Department", cnts.getDepartment());
		doc.setData("Position", cnts.getJobPosition());
		doc.setData("Email", cnts.getEMailAddress());
		// The work address getters take the context, unlike the home address ones, and are filled
		// through that context.
		doc.setData("WorkLine1", cnts.getWorkLine1(context));
		doc.setData("WorkLine2", cnts.getWorkLine2(context));
		doc.setData("WorkCity", cnts.getWorkCity(context));
		doc.setData("WorkState", cnts.getWorkState(context));
		doc.setData("WorkZip", cnts.getWorkZip(context));
		doc.setData("WorkCountry", cnts.getWorkCountry(context));
		doc.setData("HomeLine1", cnts.getHomeLine1());
		doc.setData("HomeLine2", cnts.getHomeLine2());
		doc.setData("HomeCity", cnts.getHomeCity());
		doc.setData("HomeState", cnts.getHomeState());
		doc.setData("HomeZip", cnts.getHomeZip());
		doc.setData("Notes", cnts.getNotes());

		// Create dynamic table of the phone numbers
		DynamicTable dt = new DynamicTable(2);
		// Two columns are used: the phone kind in column 0 and the number in column 1.
		dt.setHeader(0, "Kind");
		dt.setHeader(1, "Number");

		// One row is added per phone in list order; a contact with no phones yields a table with
		// headers only.
		ArrayList<IPhone> phones = cnts.getPhoneNumbers(context.getAnyConnection());
		for (IPhone phone : phones)
		{
			dt.addRow();
			dt.set(0, phone.getKind());
			dt.set(1, phone.getPhoneNumber());
		}

		doc.setData("Tables", dt);

		// Each attachment becomes the template field "KEY_" plus its tag key, as for customers.
		CHSC_CONTACT_ATTACHMENTS[] atts = CHSC_CONTACT_ATTACHMENTS.getKeys(context, cnts.getDBID(), cnts.getContactID());
		// Tags are fetched by the contact's DBID and ContactID, so only this contact's attachments
		// become fields.
		for (int nIndex = 0; nIndex < atts.length; nIndex++)
		{
			doc.setData("KEY_" + atts[nIndex].getTagKey(), atts[nIndex].getTagValue());
		}

		// Printing reuses the same context and the printer name given to setPrinter.
		PrinterJob.print(context, cmp, strPrinter, doc, false);
	}
}
