/*
 * Builds and prints a report of where one manufacturer's part has turned up. It has one table of
 * quote lines from history and one table of purchase orders, both found by the same manufacturer
 * ID and part. The constructor opens a read context for the quotes application, which
 * getPackContacts and print then reuse, so the object must be constructed before print runs. print
 * fills a template with date, user and territory data, adds the quote table and then the PO table,
 * and hands the document to the printer job.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTELINE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.sql.SQLException;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class ItemLocation {
	/**
	 * Passed unchanged to PrinterJob.print as its component argument.
	 */
	Component cmp;
	String strPart;
	String mfgID;
	Styles sty = Styles.getInstance();
	String strPrinter;
	UserContext conn = null;
	public ItemLocation(Component cmp, String strPrinter, String mfgID, String strPart) throws Exception {
		this.cmp = cmp;
		this.strPart = strPart;
		this.mfgID = mfgID;
		this.strPrinter = strPrinter;

		conn = UserLogin.getContext(null, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead);
	}
	/**
	 * Joins every contact of the quote as "role: contactID", with six spaces between entries. For
	 * example, roles R1 and R2 with IDs 12 and 40 give "R1: 12      R2: 40". A quote with no
	 * contacts returns null rather than an empty string, and that null goes into the Specifier
	 * cell.
	 */
	public String getPackContacts(CHSC_QUOTE cq) throws SQLException {
		String str = null;
		CHSC_QUOTECONTACT[] qcs = CHSC_QUOTECONTACT.getQuoteContacts(conn.getAnyConnection(), cq.getDBID(), cq.getQuoteID());
		for (int nIndex=0; nIndex<qcs.length; nIndex++) {
			CHSC_CONTACTS_Factory.getInstance().getContact(conn, qcs[nIndex].getDBID(), qcs[nIndex].getContactID());
			// The first contact starts the string and each later one is preceded by the separator,
			// so there is no leading or trailing gap.
			if (str == null) {
				str = "";
			} else {
				str += "      ";
			}
			str += qcs[nIndex].getRole() + ": " + qcs[nIndex].getContactID();
		}
		return str;
	}
	public void print() throws Exception {

		Document doc = ingen.oasis.documents.Document.getDocumentOld(conn, "ItemLocation.xml");
		doc.setData("today", sty.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", conn.getUser());
		doc.setData("territory", conn.getAssignedTerritory());
		doc.setData("OutputFooter", conn.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", conn.getAssignedTerritory().getOutputHeader());

		Vector<DynamicTable> vTables = new Vector<DynamicTable>();

		// Both lookups key on the same mfgID and strPart, so the two tables describe the same
		// item.
		CHSC_QUOTELINE[] ql = CHSC_QUOTELINE_Factory.getInstance().getHistory(conn.getAnyConnection(), mfgID, null, strPart, 999);
		CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingPOs(conn, null, null, mfgID, null, strPart, null, null, -1, null, null);

		// Both tables use the same ten headers. Quote rows put empty strings into Specifier, PO#
		// and PODate.
		DynamicTable dt = new DynamicTable(10);
		vTables.addElement(dt);
		for (int nRow=0; nRow<ql.length; nRow++) {
			CHSC_QUOTE cq = CHSC_QUOTE_Factory.getInstance().getQuote(conn, ql[nRow].getDBID(), ql[nRow].getQuoteID());
			
			// Headers are set inside the row loop, so an empty history leaves this table without
			// headers. The table is still in vTables and is printed.
			dt.setHeader(0, "Catalog#");
			dt.setHeader(1, "Type");
			dt.setHeader(2, "Quote#");
			dt.setHeader(3, "QuoteDate");
			dt.setHeader(4, "Project/JobName");
			dt.setHeader(5, "City/State");
			dt.setHeader(6, "Specifier");
			dt.setHeader(7, "PO#");
			dt.setHeader(8, "PODate");
			dt.setHeader(9, "Distributor");
			
			dt.addRow();
			dt.set(0, ql[nRow].getPartNumber());
			dt.set(1, "Quote");
			dt.set(2, cq.getQuoteNumber());
			dt.set(3, sty.DFormat(cq.getCreateDate()));
			dt.set(4, cq.getProject());
			dt.set(5, cq.getLocation() + "/" + cq.getLocationState());
			dt.set(6, "");
			dt.set(7, "");
			dt.set(8, "");
			CHSC_QUOTEDISTRIBUTOR[] qds = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(conn, cq);
			// Distributor IDs are joined with "/", so D1, D2 and D3 become "D1/D2/D3". A quote
			// with no distributors gets an empty cell.
			String strDist = "";
			for (int dRow=0; dRow<qds.length; dRow++) {
				if (dRow > 0) {
					strDist += "/" + qds[dRow].getDistributorID();
				} else {
					strDist = qds[dRow].getDistributorID();
				}
			}
			dt.set(9, strDist);
		}		
		
		DynamicTable ddt = new DynamicTable(10);
		vTables.addElement(ddt);
		for (int nnRow=0; nnRow<pos.length; nnRow++) {

			ddt.setHeader(0, "Catalog#");
			ddt.setHeader(1, "Type");
			ddt.setHeader(2, "Quote#");
			ddt.setHeader(3, "QuoteDate");
			ddt.setHeader(4, "Project/JobName");
			ddt.setHeader(5, "City/State");
			ddt.setHeader(6, "Specifier");
			ddt.setHeader(7, "PO#");
			ddt.setHeader(8, "PODate");
			ddt.setHeader(9, "Distributor");

			// Scans the PO's lines for an exact, case-sensitive match on strPart. If several lines
			// match, the last one is kept; if none match, column 0 stays an empty string.
			String partNum = "";
			for (int lRow=0; lRow<pos[nnRow].getRowCount(); lRow++) {
				if (pos[nnRow].getLine(lRow).getPartNumber().equals(strPart)) {
					partNum = pos[nnRow].getLine(lRow).getPartNumber();
				}
			}
			ddt.addRow();
			ddt.set(0, partNum);
			ddt.set(1, "PO");
			// The PO's parent may not resolve to a quote. In that case columns 2 to 6 are left
			// unset instead of being blanked.
			CHSC_QUOTE q = CHSC_QUOTE_Factory.getInstance().getQuote(conn, pos[nnRow].getParentDBID(), pos[nnRow].getParentID());
			if (q != null) {
				ddt.set(2, q.getQuoteNumber());
				ddt.set(3, sty.DFormat(q.getCreateDate()));
				ddt.set(4, q.getProject());
				ddt.set(5, q.getLocation() + "/" + q.getLocationState());
				String strContacts = getPackContacts(q);
				ddt.set(6, strContacts);
			}
			ddt.set(7, pos[nnRow].getPONumber());
			ddt.set(8, sty.DFormat(pos[nnRow].getCreateDate()));
			CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(conn, pos[nnRow].getDistributorID());
			ddt.set(9, pos[nnRow].getDistributorID());
		}
		
		// Copies the list into an array in insertion order, so the template's Tables entry always
		// has the quote table first and the PO table second.
		DynamicTable[] dts = new DynamicTable[vTables.size()];
		for (int nIndex = 0; nIndex<dts.length; nIndex++) {
			dts[nIndex] = vTables.get(nIndex);
		}
		doc.setData("Tables", dts);
		
		PrinterJob.print(conn, cmp, strPrinter, doc, false);
	}
}
