/*
 * Prints a one-customer sheet from the "CustomerPrint.xml" template. The sheet is filled with the
 * date, user and territory header and footer, the distributor's contact and tax fields, a table of
 * its manufacturer accounts, and its attachment tags, then sent to the printer. The constructor
 * fixes the distributor, the printer name and a context obtained for the customers application in
 * read mode, and print uses all three.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import ingen.oasis.core.session.ISecurityConstants;

public class IndividualCustomerPrint {
	Styles styles = Styles.getInstance();
	String strPrinter;
	CHSC_SHIPMENT ship;
	UserContext context;
	Component cmp;
	CHSC_DISTRIBUTORS dis = null;
	String strTitle = null;
	
	public IndividualCustomerPrint(CHSC_DISTRIBUTORS dis, String strPrinter) throws Exception {
		this.strPrinter = strPrinter;
		this.dis = dis;
		this.cmp=cmp;
		this.context = UserLogin.getContext(null, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead);
	}
	public void print() throws Exception {
		Document doc = ingen.oasis.documents.Document.getDocumentOld(
				this.context, "CustomerPrint.xml");

		// The date comes from the database clock rather than the local machine.
		doc.setData("today", this.styles.DFormat( DBObject.getDBTime(null) ));
	    doc.setData("user", this.context.getUser());
		doc.setData("territory", this.context.getAssignedTerritory());
	    doc.setData("OutputFooter", this.context.getAssignedTerritory().getOutputFooter());
	    doc.setData("OutputHeader", this.context.getAssignedTerritory().getOutputHeader());

		int nCol = 0;
		doc.setData("dis", dis);
		doc.setData("ID", dis.getDistributorID() );
		doc.setData("Phone", dis.getPhoneNumber() );
		doc.setData("Fax", dis.getFAXNumber() );
		doc.setData("Email", dis.getEMail() );
		doc.setData("TaxID", dis.getTaxID() );
		doc.setData("TaxStatus", dis.getTaxStatus() );
		// Parent is only set when present, so otherwise the template gets no entry for it.
		if (dis.getParentCompany() != null)
		    doc.setData("Parent", dis.getParentCompany() );
		doc.setData("Active", dis.getActive() );
		doc.setData("CustType", ""+dis.getMyType() );

		// Create dynamic table
		DynamicTable dt = new DynamicTable(3);
		dt.setHeader(0, "Manufacturer");
		dt.setHeader(1, "AccountNumber");
		dt.setHeader(2, "Stocking");
		
		// One row per account that has a manufacturer ID, showing the ID and manufacturer name
		// separated by three spaces, then the account number and stocking value.
		CHSC_DISTRIBUTORACCOUNTS[] accts = CHSC_DISTRIBUTORACCOUNTS.getDistributorAccounts(this.context,dis.getDistributorID());
		for(int nAccts = 0; nAccts < accts.length; nAccts++) {
			CHSC_MANUFACTURERS d = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(this.context, accts[nAccts].getManufacturerID());
			if (accts[nAccts].getManufacturerID() !=null){
			    dt.addRow();
			    dt.set(0, accts[nAccts].getManufacturerID()+"   "+d.getManufacturerName());
			    dt.set(1, accts[nAccts].getAccountNumber());
			    dt.set(2, accts[nAccts].getStocking());
			}
		}

		doc.setData("Tables", dt);

		
		// Each attachment tag is published under "KEY_" plus its tag key, for example "KEY_X" for
		// a key "X".
		CHSC_DISTRIBUTOR_ATTACHMENTS[] atts = CHSC_DISTRIBUTOR_ATTACHMENTS.getKeys(context, dis.getDistributorID());
		for(int nIndex = 0; nIndex < atts.length; nIndex++) {
			doc.setData("KEY_" + atts[nIndex].getTagKey(), atts[nIndex].getTagValue() );
		}

		// Sent to the printer name given to the constructor.
		PrinterJob.print(this.context, this.cmp,this.strPrinter,doc, false);
	}
}
