/*
 * Builds and prints a statement of unpaid invoices for one or more distributors, with each
 * customer's balance split into four due-date buckets. A caller creates the report, optionally
 * sets a company and the summary flag, then calls one print overload. Each overload gathers
 * distributors and passes each one to printInternal, which fills a template Document from
 * newDocument for every distributor that still owes money. printInternal also adds a row to the
 * shared dtTotals table and adds to the instance's grand-total fields, which
 * print(CHSC_DISTRIBUTORS[]) turns into a closing summary page. All documents are sent to
 * PrinterJob.print as one job.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class CustomerStatementofInvoices {
	Component cmp;
	Styles styles = Styles.getInstance();
	CHSC_BUYSELL_COMPANY co = null;
	String strPrinter;
	boolean bShowSummary = false;
	/**
	 * Aging cutoffs fixed at construction: cal30 is the current moment, cal60 is 30 days earlier
	 * and cal90 is 60 days earlier. printInternal tests each due date against them from oldest to
	 * newest.
	 */
	Calendar calToday, cal30, cal60, cal90;
	/**
	 * Grand totals across every distributor this instance prints. They start at zero and are never
	 * reset, so a second print call on the same instance adds onto the first.
	 */
	BigDecimal nG_Tot1 = Constants.bd0;
	BigDecimal nG_Tot2 = Constants.bd0;
	BigDecimal nG_Tot3 = Constants.bd0;
	BigDecimal nG_Tot4 = Constants.bd0;
	BigDecimal nG_GTotal = Constants.bd0;
	/**
	 * Summary table, created only by print(CHSC_DISTRIBUTORS[]). While it is null, printInternal
	 * adds no summary row.
	 */
	DynamicTable dtTotals;
	UserContext context;


	public void setShowSummary(boolean summary) {
		bShowSummary = summary;
	}


	public void setCompany (CHSC_BUYSELL_COMPANY co) {
		this.co = co;
	}

	
	public CustomerStatementofInvoices (Component cmp, String strPrinter)
		throws Exception
	{
		this.strPrinter = strPrinter; 
		calToday = Calendar.getInstance();
		cal30 = Calendar.getInstance();
		// Adding zero days leaves cal30 at the current moment, so any due date already passed
		// lands in the 30-60 bucket or an older one.
		cal30.add(Calendar.DAY_OF_YEAR,0);
		cal60 = Calendar.getInstance();
		cal60.add(Calendar.DAY_OF_YEAR,-30);
		cal90 = Calendar.getInstance();
		cal90.add(Calendar.DAY_OF_YEAR,-60);
		// Read-mode context for the invoices application, shared by every query and print call on
		// this instance.
		context = UserLogin.getContext(null, ISecurityConstants.nAppInvoices, ISecurityConstants.nModeRead);	
	}
	
	
	public void print () throws Exception {
		// Goes through the array overload, so the summary page is added when the flag is set.
		CHSC_DISTRIBUTORS[] dists = CHSC_DISTRIBUTORS_Factory.getInstance().getBuySellOkDistributors(context, 0);
		print (dists) ;
	}
	
	
	public void print (CHSC_DISTRIBUTORS[] dists) throws Exception {
		Vector v = new Vector();

		// These six headers are the keys printInternal uses on each summary row, so a rename here
		// must match there.
		dtTotals = new DynamicTable(6);
		dtTotals.setHeader(0,"Customer");
		dtTotals.setHeader(1,"AcctBal");
		dtTotals.setHeader(2,"Current");
		dtTotals.setHeader(3,"30-60");
		dtTotals.setHeader(4,"61-90");
		dtTotals.setHeader(5,"Over90");

		for (int nDistributor=0; nDistributor < dists.length; nDistributor++)
		{
			Document doc = printInternal (dists[nDistributor]);
			// Distributors with nothing owed yield null and are left out of the job.
			if (doc != null) {v.addElement(doc);}
		}
		// The summary page comes last because the grand totals are complete only after every
		// distributor has been processed.
		if (bShowSummary) {
			Document doc = newDocument (true);

			dtTotals.setData("GUnder30Total", styles.CFormat(nG_Tot1));
			dtTotals.setData("GR3060Total", styles.CFormat(nG_Tot2));
			dtTotals.setData("GR6190Total", styles.CFormat(nG_Tot3));
			dtTotals.setData("GOver90Total", styles.CFormat(nG_Tot4));
			dtTotals.setData("GrandTotal", styles.CFormat(nG_GTotal));

			doc.setData("TABLE", dtTotals);
			v.add(doc);
		}

		PrinterJob.print(context, cmp, strPrinter, v,false);
	}
	
	
	public void print (String strDistributorID) throws Exception {
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
		CHSC_DISTRIBUTORS[] dists = CHSC_DISTRIBUTORS_Factory.getInstance().getChildDistributors(context, strDistributorID);
		// With child distributors, the parent goes first, then the children, and all pass through
		// the array overload that builds the summary. With no children only the parent is printed,
		// dtTotals stays null, and no summary page appears even when the flag is set.
		if (dists != null && dists.length > 0) {
			CHSC_DISTRIBUTORS[] distsT = new CHSC_DISTRIBUTORS[dists.length + 1];
			System.arraycopy(dists, 0, distsT, 1, dists.length);
			distsT[0] = dist;
			print (distsT);
		}
		else if (dist != null) {
			Vector v = new Vector();
			Document doc = printInternal (dist);
			if (doc != null) {v.addElement(doc);}
			PrinterJob.print(context, cmp, strPrinter, v,false);
		}
	}


	Document newDocument (boolean bSummary)
		throws Exception
	{
		// The template is loaded fresh for every document, so data set on one page never carries
		// into another.
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "CustStatementInvoices.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());

		// The default company is looked up for each document and is not kept, so with no company
		// chosen printInternal does not filter invoices by BSID for any distributor.
		CHSC_BUYSELL_COMPANY co = this.co;
		if (co == null) { 
			co = CHSC_BUYSELL_COMPANY.getDefaultCompany(context, context.getAssignedTerritoryID());
		}

		doc.setData("Manufacturer", co);
		doc.setData("company", co);
		doc.setData("Logo", co.getLogo());

		// Exactly one of ShowTotals (summary page) or ShowDetail (customer page) is set, and it
		// selects which part of the template prints.
		if (bSummary)
			doc.setData("ShowTotals", "Y");
		else
			doc.setData("ShowDetail", "Y");

		return doc;
	}


	Document printInternal (CHSC_DISTRIBUTORS dist)
		throws Exception 
	{
		Document doc = null;
		CHSC_INVOICE [] inv;
		String strFilter = null;

		// With a company chosen, only invoices whose BSID matches it are fetched. Otherwise no
		// filter is passed.
		if (co != null) {
			strFilter = " BSID = " + DBObject.quote(co.getBSID());
		}
		inv = CHSC_INVOICE_Factory.getInstance().getUnpaidInvoices(context, strFilter, null, dist.getDistributorID(), 
											true, true, false);

		// A null or empty result skips everything below and returns null.
		if (inv != null && inv.length>0) {
			BigDecimal subTotal = Constants.bd0;

			doc = newDocument(false);
			doc.setData("AcctID", dist.getDistributorID() );
			DynamicTable dt = new DynamicTable(7);
			dt.setHeader(0,"PO#");
			dt.setHeader(1,"Inv#");
			dt.setHeader(2,"InvoiceDate");
			dt.setHeader(3,"InvTot");
			dt.setHeader(4,"TotPaid");
			dt.setHeader(5,"BalDue");
			dt.setHeader(6,"InvDueDate");
	
			Calendar cal = Calendar.getInstance();
			BigDecimal nTot1 = Constants.bd0;
			BigDecimal nTot2 = Constants.bd0;
			BigDecimal nTot3 = Constants.bd0;
			BigDecimal nTot4 = Constants.bd0;
			String strID = null;
	
			for (int nRow=0; nRow<inv.length;nRow++)
			{
				// Rows whose distributor ID differs from the requested one are skipped.
				if (inv[nRow].getDistributorID().equals(dist.getDistributorID()))
				{
					if (strID == null)
						strID = inv[nRow].getPO(context) == null ? null : inv[nRow].getPO(context).getBSID();

							BigDecimal bdAmountDue = inv[nRow].getAmountDue(context, true);
							BigDecimal bdTI = inv[nRow].getTotalPriceOfInvoice();
							// The sign of the amount due is flipped when the invoice total is
							// negative, and the row is listed only if the result is above zero.
							// For example, a total of -50 with -50 due becomes 50 and is listed,
							// while a total of 100 with 0 due is skipped.
							if (bdTI != null && bdTI.doubleValue() < 0)
								bdAmountDue = bdAmountDue.negate();
							if (bdAmountDue == null || bdAmountDue.doubleValue() <= 0)
								continue;

							// The due date drives the bucket choice below.
							cal.setTime(inv[nRow].getDueDate());
							dt.addRow();
							dt.set(0,""+inv[nRow].getRelatedOrder());
							dt.set(1,inv[nRow].getInvoiceNumber());
							dt.set(2,styles.DFormat(inv[nRow].getInvoiceDate()) );
							dt.set(3,styles.CFormat(inv[nRow].getTotalPrice()) );
							dt.set(4,styles.CFormat(inv[nRow].getAmountPaid(context.getAnyConnection(), true)) );
							dt.set(5,styles.CFormat(inv[nRow].getAmountDue(context, true)) );
							dt.set(6,styles.DFormat(inv[nRow].getDueDate()) );
	
							// Buckets are tested oldest first. A due date 70 days back is before
							// cal90 and goes to nTot4 (Over90). A date 45 days back goes to nTot3
							// (61-90), and one 10 days back goes to nTot2 (30-60). A future due
							// date goes to nTot1 (Current).
							if (cal.before(cal90)) {
								nTot4 = nTot4.add(inv[nRow].getAmountDue(context, true));
								nG_Tot4 = nG_Tot4.add(inv[nRow].getAmountDue(context, true));
							}
							else if (cal.before(cal60)) {
								nTot3 = nTot3.add(inv[nRow].getAmountDue(context, true));
								nG_Tot3 = nG_Tot3.add(inv[nRow].getAmountDue(context, true));
							}
							else if (cal.before(cal30)) {
								nTot2 = nTot2.add(inv[nRow].getAmountDue(context, true));
								nG_Tot2 = nG_Tot2.add(inv[nRow].getAmountDue(context, true));
							}
							else {
								nTot1 = nTot1.add(inv[nRow].getAmountDue(context, true));
								nG_Tot1 = nG_Tot1.add(inv[nRow].getAmountDue(context, true));
							}
							// Every listed invoice is also added here, so AcctBal equals the sum
							// of the four bucket totals.
							subTotal = subTotal.add(inv[nRow].getAmountDue(context, true));
							nG_GTotal = nG_GTotal.add(inv[nRow].getAmountDue(context, true));
						
				}
			}

			// If every invoice was filtered out, the document already built is discarded and null
			// is returned.
			if (dt.getRowCount() == 0)
				doc = null;
			else {

				if (dtTotals != null) {
					// Adds this customer's row to the summary page, keyed by the headers set in
					// print(CHSC_DISTRIBUTORS[]).
					dtTotals.addRow("");
					dtTotals.set("Customer", dist);
					dtTotals.set("AcctBal", styles.CFormat(subTotal) );
					dtTotals.set("Current", styles.CFormat(nTot1) );
					dtTotals.set("30-60", styles.CFormat(nTot2) );
					dtTotals.set("61-90", styles.CFormat(nTot3) );
					dtTotals.set("Over90", styles.CFormat(nTot4) );
				}

				doc.setData("AcctBal", styles.CFormat(subTotal) );
				doc.setData("Current", styles.CFormat(nTot1) );
				doc.setData("30-60", styles.CFormat(nTot2) );
				doc.setData("61-90", styles.CFormat(nTot3) );
				doc.setData("Over90", styles.CFormat(nTot4) );
	
				doc.setData("BillCustName", dist.getBillName());
				doc.setData("BillCustLine1", dist.getBillLine1());
				doc.setData("BillCustToLine2", dist.getBillLine2());
				doc.setData("BillCustCityStateZip", dist.getBillCity() + ",  " + dist.getBillState() + "   " + dist.getBillZip());
				doc.setData("SoldCustName", dist.getSoldName());
				doc.setData("SoldCustLine1", dist.getSoldLine1());
				doc.setData("SoldCustToLine2", dist.getSoldLine2());		
				doc.setData("SoldCustCityStateZip", dist.getSoldCity() + ",  " + dist.getSoldState() + "   " + dist.getSoldZip());
				doc.setData("Customer", dist.getDistributorID());
				doc.setData("Terms", "Terms for Resell Company");

				// Rows are sorted on column 1, the invoice number, before the table is attached.
				dt.sort(1);	
				doc.setData("Tables", dt);
			}
		}

		return doc;
	}


}
