/*
 * Builds and prints a transaction listing from the TransactionListing.xml template. The
 * constructor stores the printer name and gets a read-mode user context. print then fills the
 * template with the date, user, territory and the territory's header and footer text. It adds a
 * 14-column table with one row per manufacturer returned for that context, each row holding the
 * same fixed values, and sends the document to the named printer.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import ingen.oasis.core.session.ISecurityConstants;

public class TransactionListing
{
	Styles styles = Styles.getInstance();
	String strPrinter;
	UserContext				context = null;
	Component				cmp;

	public TransactionListing(Component cmp, String strPrinter) throws Exception
	{
		this.strPrinter = strPrinter;
		this.cmp = cmp;
		 			
		// The context is fetched once here and reused by every print call, so a failed login
		// lookup is thrown from the constructor.
		context = UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);		
	}

	public void print() throws Exception
	{
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "TransactionListing.xml"); 	
		doc.setData("today", styles.DFormat(
				DBObject.getDBTime(null)));		
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter()); 		
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader()); 
		
		// The 14 must match the header indexes 0 through 13 set below and the column indexes used
		// by every set call.
		DynamicTable dt = new DynamicTable(14);
		dt.setHeader(0, "SKU");
		dt.setHeader(1, "Catalog Number");
		dt.setHeader(2, "Supplier P/N");		
		dt.setHeader(3, "Date");		
		dt.setHeader(4, "Ord#/Rel#");		
		dt.setHeader(5, "Rec'd");		
		dt.setHeader(6, "Damaged");		
		dt.setHeader(7, "RMA#");		
		dt.setHeader(8, "Returned");		
		dt.setHeader(9, "Damaged2");		
		dt.setHeader(10, "CustID");		
		dt.setHeader(11, "CustPO");		
		dt.setHeader(12, "Ship");		
		dt.setHeader(13, "Balance");	
		
		// Only the array length is read here, so it sets the row count; an empty array leaves the
		// table with no rows.
		CHSC_MANUFACTURERS mfgs[] = 
				CHSC_MANUFACTURERS_Factory.getInstance()
					.getManufacturers(context, true);
		
		// one row of sample values per manufacturer
		for (int nRow = 0; nRow < mfgs.length; nRow++)
		{
			// The set calls that follow name only a column, so addRow has to come first in each
			// pass.
			dt.addRow();
			dt.set(0, "1234545");
			dt.set(1, "12454585696789567895957834");
			dt.set(2, "123345");
			dt.set(3, "3/20/2004");
			dt.set(4, "4564");
			dt.set(5, "24");
			dt.set(6, "1");		
			dt.set(7, "45653");
			dt.set(8, "1");
			dt.set(9, "0");
			dt.set(10, "A/AR");
			dt.set(11, "233");
			dt.set(12, "24");
			dt.set(13, "1");			
		}
		doc.setData("TABLES", dt);

		PrinterJob.print(context, null,strPrinter,doc,false); 			
	}	 			
}
