/*
 * Prints commission owed on unpaid invoices as one table per manufacturer that has any, with
 * per-table and grand totals for sales, commission, commission paid and balance. print obtains its
 * own context and connection, fills the document header and derives one atom/child flag from the
 * whole manufacturer list. It then walks each manufacturer's unpaid invoices, filling rows and
 * adding each amount to both the table total and the grand total. The kept tables are finally
 * copied from a Vector into the array the template expects.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class CommissionsDue {
	Styles styles=Styles.getInstance();
	String strPrinter;
	/**
	 * Text shown in the document's Parameters field; it does not filter anything.
	 */
	String strParameters;
	

	/* --------------------------------------------
	 * CONSTRUCTOR
	 * --------------------------------------------*/
	public CommissionsDue(String strPrinter_,String strParameters_) throws Exception {
		
		strPrinter = strPrinter_;
		strParameters= strParameters_;
		
	}

	
	public void print() throws Exception {

		//gets context
		UserContext  context=UserLogin.getContext(null,ISecurityConstants.nAppPayments,ISecurityConstants.nModeRead);
		//grabs an available connection
		Connection conn=context.getAnyConnection();
		
		//get document
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context,"CommissionsDue.xml");

		
		//setup report
		doc.setData("today",styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("Parameters",strParameters);
		doc.setData("user",context.getUser());
		doc.setData("territory",context.getAssignedTerritory());
		doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
		
		//all mfg's - need for looping
		CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, false);
		
		//vector to hold tables
		Vector vTables = new Vector();
		
		//grand totals
		BigDecimal gTot1 = Constants.bd0; //Total Sales Amount
		BigDecimal gTot2 = Constants.bd0; //Total Commission
		BigDecimal gTot3 = Constants.bd0; //Total Paid Commission
		BigDecimal gTot4 = Constants.bd0; //Total Balance
		
//		check for has parent and/or has atoms
		boolean bHasChild = false, bHasAtom = false;
		// A manufacturer counts as atomic when it is a parent or is its own parent company,
		// otherwise as a child when it has a non-blank parent company. The invoice query gets true
		// only when some atomic manufacturer exists and no child does.
		for (int nManufacturer = 0; nManufacturer < mfgs.length; nManufacturer++) {   
			if(mfgs[nManufacturer].isParent() || StringExtras.isEqualNULL(mfgs[nManufacturer].getManufacturerID(),mfgs[nManufacturer].getParentCompany())) // subcomp for all atoms + parents
				bHasAtom = true;
			else if(!StringExtras.isBlankNULL(mfgs[nManufacturer].getParentCompany())) // has atomic component
				bHasChild = true;
		}
		
		// make one table for each manufacturer in this territory
		for (int nMFG = 0; nMFG < mfgs.length; nMFG++)
		{
			// create a table
			DynamicTable dt = new DynamicTable(11);
			
			//unpaid invoices
            CHSC_INVOICE[] inv= CHSC_INVOICE_Factory.getInstance().getUnpaidInvoices(context,null,mfgs[nMFG].getManufacturerID(),null,bHasAtom && !bHasChild,false,false);
			
			//totals
			BigDecimal nTot1 = Constants.bd0;
			BigDecimal nTot2 = Constants.bd0;
			BigDecimal nTot3 = Constants.bd0;
			BigDecimal nTot4 = Constants.bd0;
			
			//set up the dynamic table
			if (inv.length > 0)
			{
				vTables.addElement(dt);
				dt.setHeader(0, "InvNum");
				dt.setHeader(1, "FactID");
				dt.setHeader(2, "PONum");
				dt.setHeader(3, "InvDate");
				dt.setHeader(4, "RepSplit");
				dt.setHeader(5, "SalesAmt");
				dt.setHeader(6, "Comm%");
				dt.setHeader(7, "TotComm");
				dt.setHeader(8, "CommPaid");
				dt.setHeader(9, "CommBal");
				dt.setHeader(10, "Status");
				
				// Each table carries the manufacturer's ID and name for its heading.
				dt.setData("Manufacturer", mfgs[nMFG].getManufacturerID());
				dt.setData("ManufacturerName", mfgs[nMFG].getManufacturerName());
				
				//loop through invoices and print data
				for (int nnRow = 0; nnRow < inv.length; nnRow++)
				{
					
					dt.addRow();
					

					dt.set(0, inv[nnRow].getInvoiceNumber());
					dt.set(1, inv[nnRow].getDistributorID());
					if(inv[nnRow].getPO(context)!=null) {
						dt.set(2, inv[nnRow].getPO(context).getPONumber());
					}
					dt.set(3, styles.DFormat(inv[nnRow].getInvoiceDate()));
					
	    			//getting the splits 
	    			CHSC_POSPLIT[] spl = inv[nnRow].getPO(context) == null ? new CHSC_POSPLIT[0] :
	    				CHSC_POSPLIT.getAllForPO(context,inv[nnRow].getPO(context));
	
	    			// Each split writes the same column 4, so the cell ends with the last split,
	    			// shown as account and whole percent. For example, 60.5 percent shows as 60
	    			// because intValue truncates.
	    			for (int sRow = 0; sRow < spl.length; sRow++) {
    					if (spl.length >= 0)
    						dt.set(4, spl[sRow].getAccountID() + "/" + spl[sRow].getPercentOfCommission().intValue());
	    			}
					
					dt.set(5, styles.CFormat(inv[nnRow].getTotalPrice()));
					// A zero price or a missing PO shows a dash, which also keeps the division
					// below from running with a zero divisor.
					if (inv[nnRow].getTotalPrice().doubleValue() == 0 || inv[nnRow].getPO(context) == null)
						dt.set(6, "-");
					else
						dt.set(6, styles.PFormat(inv[nnRow].getPO(context).getTotalCommission().divide(inv[nnRow].getTotalPrice(),BigDecimal.ROUND_CEILING)));
					if (inv[nnRow].getPO(context) != null)
						dt.set(7, styles.CFormat(inv[nnRow].getPO(context).getTotalCommission()));
					dt.set(8, styles.CFormat(inv[nnRow].getAmountPaid(conn,true)));
					dt.set(9, styles.CFormat(inv[nnRow].getAmountDue(context,true)));
					// The status is looked up by the invoice's status code; status+"" gives its
					// text, or the word null when no status is found.
					CHSC_PO_STATUS status= CHSC_PO_STATUS.getByCode(context.getAnyConnection(),inv[nnRow].getStatus());
					dt.set(10, status+"");
					

					//add!!
					nTot1 = nTot1.add(inv[nnRow].getTotalPrice());
					// Commission counts only for invoices with a PO, the same rule that fills
					// column 7.
					if (inv[nnRow].getPO(context) != null)
						nTot2 = nTot2.add(inv[nnRow].getPO(context).getTotalCommission());
					nTot3 = nTot3.add(inv[nnRow].getAmountPaid(conn,true));
					nTot4 = nTot4.add(inv[nnRow].getAmountDue(context,true));
					
					//grand!!
					gTot1 = gTot1.add(inv[nnRow].getTotalPrice());
					if (inv[nnRow].getPO(context) != null)
						gTot2 = gTot2.add(inv[nnRow].getPO(context).getTotalCommission());
					gTot3 = gTot3.add(inv[nnRow].getAmountPaid(conn,true));
					gTot4 = gTot4.add(inv[nnRow].getAmountDue(context,true));
				}
			
				// Per-manufacturer totals are attached to that table's data, formatted as
				// currency.
				dt.setData("TotSalesAmt", styles.CFormat(nTot1));
				dt.setData("TotalComm", styles.CFormat(nTot2));
				dt.setData("TotCommPaid", styles.CFormat(nTot3));
				dt.setData("TotBalance", styles.CFormat(nTot4));

			}
			
		}
		
		doc.setData("GTotSalesAmt", styles.CFormat(gTot1));
		doc.setData("GTotalComm", styles.CFormat(gTot2));
		doc.setData("GTotCommPaid",styles.CFormat(gTot3));
		doc.setData("GTotBalance", styles.CFormat(gTot4));
		
		//loop through vector and assign tables to dynamic tables for document
		DynamicTable dts[]=new DynamicTable[vTables.size()];
		for (int n=0;n<dts.length;n++) {
			dts[n]=(DynamicTable)vTables.get(n);
		}
		doc.setData("Tables",dts);

		//print out the document
		PrinterJob.print(context, null, strPrinter, doc, false);
	
	}
	
}
