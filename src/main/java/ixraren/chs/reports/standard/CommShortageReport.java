/*
 * Prints a single table of every unpaid invoice for every manufacturer, showing commission due,
 * amount under, amount paid and dispute fields, plus three column totals. print loads the template
 * and fills the header, then derives one atom/child flag from the whole manufacturer list. It
 * queries each manufacturer's unpaid invoices with that flag, appending one row per invoice and
 * adding to the running totals.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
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
import ingen.oasis.core.session.ISecurityConstants;

public class CommShortageReport {
	Styles styles = Styles.getInstance();
	
	String strPrinter;
	UserContext context;
	/**
	 * Holds the invoices of the manufacturer currently being processed.
	 */
	CHSC_INVOICE[] invs = null;
	
	/**
	 * These totals are fields and are not reset in print, so a second print on the same instance
	 * adds onto the first run's totals.
	 */
	BigDecimal CommDueTot = Constants.bd0;
	BigDecimal AmtUnderTot = Constants.bd0;
	BigDecimal TotAmtPaid = Constants.bd0;
	
	
	public CommShortageReport(String strPrinter_) throws Exception {
		strPrinter=strPrinter_;
		context=UserLogin.getContext(null,ISecurityConstants.nAppPayments,ISecurityConstants.nModeRead);
	}
	
	public void print() throws Exception {
		
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context,"CommShortageReport.xml");
		doc.setData("today",styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user",context.getUser());
		doc.setData("territory",context.getAssignedTerritory());
		doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
		
		CHSC_MANUFACTURERS[] mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, false);
	
		DynamicTable dt = new DynamicTable(14);
		dt.setHeader(0,			"Factory");
		dt.setHeader(1,  			"PO#");
		dt.setHeader(2, 			"Inv#");
		dt.setHeader(3,			"InvDate");
		dt.setHeader(4, 			"InvAmt");
		dt.setHeader(5,			"CommDue");
		dt.setHeader(6,  			"Under");
		dt.setHeader(7,    			"Qtr");
		dt.setHeader(8,     			"OK");
		dt.setHeader(9,			"Date/Qtr");
		dt.setHeader(10,    			"Ret?");
		dt.setHeader(11,    			"Res?");
		dt.setHeader(12,     			"F/E");
		dt.setHeader(13, 			"AmtPaid");
		
//		check for has parent and/or has atoms
		boolean bHasChild = false, bHasAtom = false;
		// A manufacturer counts as atomic when it is a parent or is its own parent company;
		// otherwise a non-blank parent company marks it as a child. With M1 (parent M1) and M2
		// (parent M1), M1 sets bHasAtom and M2 sets bHasChild.
		for (int nManufacturer = 0; nManufacturer < mfg.length; nManufacturer++) {   
			if(mfg[nManufacturer].isParent() || StringExtras.isEqualNULL(mfg[nManufacturer].getManufacturerID(),mfg[nManufacturer].getParentCompany())) // subcomp for all atoms + parents
				bHasAtom = true;
			else if(!StringExtras.isBlankNULL(mfg[nManufacturer].getParentCompany())) // has atomic component
				bHasChild = true;
		}
		
		for (int nRow = 0; nRow < mfg.length; nRow++) {
			// The flag is true only when some atomic manufacturer exists and no child does, and
			// the same value is used for every manufacturer.
			invs = CHSC_INVOICE_Factory.getInstance().getUnpaidInvoices(context, null, mfg[nRow].getManufacturerID(), null, bHasAtom && !bHasChild, false,false);
			
			// All manufacturers share the one table, so rows follow the manufacturer order
			// returned by the factory.
			for (int iRow = 0; iRow < invs.length; iRow++) {
//				amount paid for this row, added to TotAmtPaid below
				BigDecimal AmtPaid = Constants.bd0;
				if (invs.length > 0) {
					dt.addRow();
					
					dt.set(0, mfg[nRow].getManufacturerID());
					// The order and commission cells stay empty when the invoice has no related
					// order or no PO.
					if (invs[iRow].getRelatedOrder() != null) {
						dt.set(1, invs[iRow].getRelatedOrder());
					}
					dt.set(2,  invs[iRow].getInvoiceNumber());

					dt.set(3, styles.DFormat(invs[iRow].getCreateDate()));

					dt.set(4, styles.CFormat(invs[iRow].getTotalPrice()));

					if (invs[iRow].getPO(context) != null) {
						dt.set(5, styles.CFormat(invs[iRow].getPO(context).getTotalCommission()));
					}

					dt.set(6, styles.CFormat(invs[iRow].getAmountDue(context,true)));

					if(invs[iRow].getPO(context)!=null) {
						// The Qtr column shows the creator of the quote the PO came from, looked
						// up by the PO's parent database ID and parent ID.
						CHSC_QUOTE quo = CHSC_QUOTE_Factory.getInstance().getQuote(context,
                                         invs[iRow].getPO(context).getParentDBID(),
                                         invs[iRow].getPO(context).getParentID());
						
						if (quo != null) {
							dt.set(7, quo.getCreateUser());
						}
					}
					
					// The OK column is always left blank.
					dt.set(8, "");
					
					dt.set(9, styles.DFormat(invs[iRow].getUpdateDate()));
					
					dt.set(10, invs[iRow].getDisputed());
		                
					dt.set(11, invs[iRow].getResolved());
		                
					dt.set(12, invs[iRow].getFault());
		                
					// The paid amount is kept in AmtPaid so the same value feeds both the cell and
					// TotAmtPaid.
					AmtPaid=invs[iRow].getAmountPaid(context.getAnyConnection(),true);
					dt.set(13, styles.CFormat(AmtPaid));

	                }

			// Commission due is totalled only for invoices with a PO, while amount under and
			// amount paid are totalled for every invoice.
			if (invs[iRow].getPO(context) != null) {
				CommDueTot = CommDueTot.add(invs[iRow].getPO(context).getTotalCommission());
			}
            AmtUnderTot = AmtUnderTot.add(invs[iRow].getAmountDue(context,true));
            TotAmtPaid = TotAmtPaid.add(AmtPaid);

			}

		}	// close for loop nRow = 0
		
		
		// The totals are attached to the table, not the document, and are formatted as currency.
		dt.setData("CommDueTot", styles.CFormat(CommDueTot));
		dt.setData("AmtUnderTot", styles.CFormat(AmtUnderTot));
		dt.setData("TotAmtPaid", styles.CFormat(TotAmtPaid));
		
		doc.setData("Tables",dt);
		PrinterJob.print(context, null, strPrinter, doc, false);
		
		
	}
	
}
