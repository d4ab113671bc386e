/*
 * Prints a list of active manufacturers by filling the ManufacturerListPrint.xml template with
 * heading data and one 27-column table, then sending it to the named printer. The constructor
 * fetches the user context whose user and assigned territory supply the user, header and footer
 * fields. Any exception from that lookup propagates out of the constructor.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.util.Vector;

public class ManufacturerPrintRenderer {
	Styles styles = Styles.getInstance();
	String strPrinter;
	UserContext context;
	Component cmp;
	
	CHSC_MANUFACTURERS [] mfgs = null;

	public ManufacturerPrintRenderer (String strPrinter, CHSC_MANUFACTURERS [] mfgs) throws Exception {
		this.strPrinter = strPrinter;
		this.mfgs = mfgs;
		context = UserLogin.getContext (null, 64, 2);
	}

	public void print() throws Exception {
		Document doc = null;
		doc = ingen.oasis.documents.Document.getDocumentOld(context, "ManufacturerListPrint.xml");

		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		// Tables reach the template as a DynamicTable array. Only one table is built here, and the
		// vector is copied into that array before setData.
		Vector vTables = new Vector();
		// The 27 columns match headers 0 through 26 set below.
		DynamicTable dt = new DynamicTable(27);
		vTables.addElement(dt);

		dt.setHeader(0,"Manufacturer");
		dt.setHeader(1,"MailLine1");
		dt.setHeader(2,"StdComm");
		dt.setHeader(3,"AllwAmt");
		dt.setHeader(4,"AllwWt");
		dt.setHeader(5,"AllwType");
		dt.setHeader(6,"AcctReq");
		dt.setHeader(7,"Notes");
		dt.setHeader(8,"Logo");
		dt.setHeader(9,"MinAmt");
		dt.setHeader(10,"MinWt");
		dt.setHeader(11,"OverSplt");
		dt.setHeader(12,"ProLeadTime");
		dt.setHeader(13,"StockLeadTime");
		dt.setHeader(14,"Terms");
		dt.setHeader(15,"BuySellOK");
		dt.setHeader(16,"CustPOReq");
		dt.setHeader(17,"FreightClass");
		dt.setHeader(18,"Email");
		dt.setHeader(19,"OrderEntryNotes");
		dt.setHeader(20,"MailLine2");
		dt.setHeader(21,"MailCityStZip");
		dt.setHeader(22,"ShipLine1");
		dt.setHeader(23,"ShipLine2");
		dt.setHeader(24,"ShipCityStZip");
		dt.setHeader(25,"Phone");
		dt.setHeader(26,"Fax");

		// Inactive manufacturers are skipped entirely. Each row fills its columns by index except
		// the first, which is addressed by its header name and receives the manufacturer object.
		// Logo, ProLeadTime and StockLeadTime are not filled.
		for (int nRow = 0; nRow < mfgs.length; nRow++) {
			CHSC_MANUFACTURERS mfg = mfgs[nRow];
			if (mfg.isActive()) {
				dt.addRow();
				dt.set(1,mfg.getMailLine1());
				dt.set(20,mfg.getMailLine2());
				// City, state and ZIP are joined with two and then three spaces, so "Springfield",
				// "IL", "62701" becomes "Springfield  IL   62701".
				dt.set(21,mfg.getMailCity()+"  "+mfg.getMailState()+"   "+mfg.getMailZip());
				dt.set(22,mfg.getShipLine1());
				dt.set(23,mfg.getShipLine2());
				dt.set(24,mfg.getShipCity()+"  "+mfg.getShipState()+"   "+mfg.getShipZip());
				dt.set(25,mfg.getPhoneNumber());
				dt.set(26,mfg.getFAXNumber());
				dt.set("Manufacturer",mfg);
				dt.set(2,styles.P2Format100(mfg.getStdCommission()));
				dt.set(3,styles.CFormat(mfg.getAllowanceAmount()));
				dt.set(4,styles.NFormat(mfg.getAllowanceWeight()));
				dt.set(5,mfg.getAllowanceType());
				dt.set(6,mfg.getAccountRequired());
				dt.set(7,mfg.getInternalNotes());
				dt.set(9,styles.NFormat(mfg.getMinAmount()));
				dt.set(10,styles.NFormat(mfg.getMinWeight()));
				dt.set(11,styles.P2Format100(mfg.getOverageSplit()));
				dt.set(14,mfg.getQuotedTerms());
				dt.set(15,mfg.getBuySellOk());
				dt.set(16,mfg.getCustomerPORequired());
				dt.set(17,mfg.getFreightClass());
				dt.set(18,mfg.getEMail());
				dt.set(19,mfg.getPriceSheetTerms());
			}
		} 

        DynamicTable [] dts = new DynamicTable[vTables.size()];
        for (int nIndex = 0; nIndex < dts.length; nIndex++) {
            dts[nIndex] = (DynamicTable) vTables.get(nIndex);
        }
		doc.setData("Tables", dts);

		PrinterJob.print (context, cmp, strPrinter, doc, false);
	}

}
