/*
 * Prints a matrix of distributors and their default contacts for every quote in each bid package
 * of one project, which is found by database ID and job number. print opens a read context for the
 * payments application and loads the template. It then fills date, user and territory header data,
 * builds one table row per matching quote and sends the document to the printer with no parent
 * component.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.sql.Connection;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class JRCMatrixReport {
	Styles styles = Styles.getInstance();
	String strPrinter;
	int nJobName;
	String strDBID;
	public JRCMatrixReport(String strPrinter, String strDBID, int nJobName) {
		this.strPrinter = strPrinter;
		this.nJobName = nJobName;
		this.strDBID = strDBID;
	}
	public void print() throws Exception {
		UserContext conn = UserLogin.getContext(null, ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead);
		
		Connection cnn = conn.getAnyConnection();
		Document doc = ingen.oasis.documents.Document.getDocumentOld(conn, "JRCMatrixReport.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", conn.getUser());
		doc.setData("territory", conn.getAssignedTerritory());
		doc.setData("OutputFooter", conn.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", conn.getAssignedTerritory().getOutputHeader());

		CHSC_PROJECT pro = CHSC_PROJECT.getProject(conn, strDBID, nJobName);
		Vector v = CHSC_PROJECTBIDPACKAGE.getProjectBidPackages(cnn, pro.getDBID(), pro.getProjectID());
		
		doc.setData("Engineer", "J. DOE");
		
		// The table is created with eleven columns, but only the first three get headers and
		// values.
		DynamicTable dt = new DynamicTable(11);
		dt.setHeader(0, "Distributor");
		dt.setHeader(1, "Contact");
		dt.setHeader(2, "Contractors");
		
		for (int nIndex=0; nIndex<v.size(); nIndex++) {
			CHSC_PROJECTBIDPACKAGE pack = (CHSC_PROJECTBIDPACKAGE)v.get(nIndex);
			CHSC_QUOTE[] qs = CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(
						conn,
						12,
						pack.getDBID(), pack.getProjectID(), pack.getPackageID());
			for (int nRow=0; nRow<qs.length; nRow++) {
				dt.addRow();
				// Each row looks up the quote's distributor, then that distributor's default
				// contact, to fill the name columns. The Engineer entry and the Contractors column
				// are fixed text.
				CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
					conn, qs[nRow].getDistributorID());
				dt.set(0, dist.getBillName());
				CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(conn, dist.getDefaultContactDBID(), dist.getDefaultContactID());
				dt.set(1, cnt.getFullName());
				dt.set(2, "Acme Supply");
			}
			
		}
		
		// Tables receives the single table object itself, not an array of tables.
		doc.setData("Tables", dt);
		PrinterJob.print(conn, null, strPrinter, doc, false);
	}
}
