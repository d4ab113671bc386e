/*
 * Builds and prints a commissions report for each requested sales account, where a null account
 * stands for the entire company. print drives the work: for every account it resets the shared
 * per-account totals, derives the rep and agency split fractions, loads a document template, and
 * calls processCommissions, processMarkup and processDeductions in turn. Each of these adds a
 * table to the document and accumulates amounts into the shared fields. print then combines those
 * fields into gross, overhead, net, agency and rep totals. When more than one account was
 * processed, a summary document with one totals row per account is appended, and all documents go
 * to PrinterJob in one call.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.CHSC_PAYMENTLINK;
import ixraren.chs.payments.CHSC_PAYMENT_DEDUCTION;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNTADJUSTMENT;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import norian.calendar.FromToTimeframe_data;
import norian.util.Debug;
import norian.util.NString;

public class CommissionsForAccount
{
    /**
     * Source of report templates; may be null, in which case getDocument uses the fallback lookup
     * only.
     */
    CHSC_REPORT rpt = null;
	
	
	// display elements
	Styles styles = Styles.getInstance();

	// commission split data
	BigDecimal bdCommissionRepTake			= null;
	/**
	 * Split fractions for the current account, set in print before the process methods run; each
	 * agency take is one minus the matching rep take, so a pair always sums to one.
	 */
	BigDecimal bdCommissionAgencyTake		= null;
	BigDecimal bdOverageRepTake				= null;
	BigDecimal bdOverageAgencyTake			= null;
	BigDecimal bdMarginRepTake				= null;
	BigDecimal bdMarginAgencyTake			= null;
	/**
	 * Chooses the base for resale overhead in print (markup gross versus amount paid on resale
	 * invoices). Stays true unless a default buy/sell company exists, in which case it takes that
	 * company's setting.
	 */
	boolean bOverheadFromMarkup				= true;

	
	// report parameters
	String strTitle = null;
	String strPrinter = null;
	UserContext context = null;
	CHSC_ACCOUNT [] accounts = null;
	String strCommissionFrom = null;
	String strCommissionTo = null;
	String strMarkupFrom = null;
	String strMarkupTo = null;
	String strDeductionsFrom = null;
	String strDeductionsTo = null;
	/**
	 * Read only by processMarkup, where it switches margin recognition from proportional to
	 * cost-first.
	 */
	boolean bPayCostsAndCommissionsFirst = false;
	/**
	 * Drops the posted-payment filter from the queries and adds a watermark; these setters take
	 * effect only if called before print.
	 */
	boolean bDraftOnly = false;
	boolean bNoDetail = false;
	public void setDraftOnly(boolean b) { bDraftOnly = b; }
	public void setNoDetail(boolean b) { bNoDetail = b; }
	
	

	// grand totals
	BigDecimal bdGT_OverageGross				= Constants.bd0;
	/**
	 * Despite the name, these totals cover one account at a time. print resets them at the start
	 * of each account and processCommissions adds to them. print then replaces the overage
	 * agency/rep and commission net/agency/rep values by recomputing them from the gross amounts
	 * with the account's split.
	 */
	BigDecimal bdGT_OverageAgency				= Constants.bd0;
	BigDecimal bdGT_OverageRep					= Constants.bd0;
	BigDecimal bdGT_CommissionGross				= Constants.bd0;
	BigDecimal bdGT_CommissionNet				= Constants.bd0;
	BigDecimal bdGT_CommissionAgency			= Constants.bd0;
	BigDecimal bdGT_CommissionRep				= Constants.bd0;
	BigDecimal bdGT_CommissionInvoiceSales		= Constants.bd0;
	BigDecimal bdGT_CommissionInvoiceSalesSPEC	= Constants.bd0;

	// resale totals
	BigDecimal bdMarginGross 		= null;
	/**
	 * Resale margin totals. Gross, agency and rep are accumulated per payment by processMarkup,
	 * while overhead and net are derived in print. They stay null until print resets them, so
	 * processMarkup depends on that reset having happened.
	 */
	BigDecimal bdMarginOverhead 	= null;
	BigDecimal bdMarginNet			= null;
	BigDecimal bdMarginAgency		= null;
	BigDecimal bdMarginRep			= null;
	BigDecimal bdMarginInvoiceSum	= null;


	// adjustments data
	BigDecimal bdTotalAdjustments	= null;

	
	// repping totals
	BigDecimal bdMInvAmt			= null;
	/**
	 * Filled mostly by processMarkup; bdMRInvSales is the exception and is summed by
	 * processCommissions from commissioned invoice sales.
	 */
	BigDecimal bdMInvPd				= null;
	BigDecimal bdMInvCost			= null;
	BigDecimal bdMInvBal			= null;
	BigDecimal bdMRInvSales			= null;	// goes to commissions sold
	BigDecimal bdTotalGross			= null;
	BigDecimal bdTotalOverhead		= null;
	BigDecimal bdTotalNet			= null;
	BigDecimal bdTotalAgency		= null;
	BigDecimal bdTotalRep 			= null;
	
	// totals for all reps
	DynamicTable dtRepTotals = null;
	
	
	// commissions table indexes

	public static final int COL_InvNum 				= 0;
	public static final int COL_InvDate				= 1;
	public static final int COL_Check 				= 2;
	public static final int COL_Received 			= 3;
	public static final int COL_CustID				= 4;
	public static final int COL_CustName 			= 5;
	public static final int COL_SalesAmt 			= 6;
	public static final int COL_FirmComm 			= 7;
	public static final int COL_RepComm 			= 8;
	public static final int COL_MfgComm 			= 9;
	public static final int COL_JobName 			= 10;
	public static final int COL_PaymentNumber 		= 11;
	public static final int COL_CommBal 			= 12;
	public static final int COL_AmountPaid 			= 13;
	public static final int COL_FirmOverage 		= 14;
	public static final int COL_RepOverage 			= 15;
	public static final int COL_PO 					= 16;
	public static final int COL_inv 				= 17;
	public static final int COL_Splits 				= 18;
	
	public static final int COL_Contractor 			= 19;
	public static final int COL_Specifiers 			= 20;
	public static final int COL_SalesAmtSPEC		= 21;
	public static final int COL_TotalSalesAmt		= 22;
	
	public static final int COL_TotalAmountPaid		= 23;


	/**
	 * Column count of the commission table; newCommissionsTable creates its table with the same
	 * number, so a new column needs both a new index and a larger count.
	 */
	public static final int COLS = 24;
		

	/**
	 * Only stores the parameters; no query runs until print. Each From/To pair is parsed later by
	 * FromToTimeframe_data, and a blank or "-" bound disables the matching report section.
	 */
	public CommissionsForAccount(UserContext context, CHSC_REPORT rpt, String strTitle, String strPrinter, CHSC_ACCOUNT [] accounts,
		String strCommissionFrom,
		String strCommissionTo,
		String strMarkupFrom,
		String strMarkupTo,
		String strDeductionsFrom,
		String strDeductionsTo,
		boolean bPayCostsAndCommissionsFirst
		) throws Exception
	{
        this.rpt = rpt;
		this.strTitle = strTitle;
		this.strPrinter = strPrinter;
		this.accounts = accounts;
		this.context = context;
		this.strCommissionFrom = strCommissionFrom;
		this.strCommissionTo = strCommissionTo;
		this.strMarkupFrom = strMarkupFrom;
		this.strMarkupTo = strMarkupTo;
		this.strDeductionsFrom = strDeductionsFrom;
		this.strDeductionsTo = strDeductionsTo;
		this.bPayCostsAndCommissionsFirst = bPayCostsAndCommissionsFirst;
	}

	/**
	 * Looks the template up through the report first and falls back to Document.getDocumentOld
	 * when there is no report or the report returns no document, so a report can override
	 * templates by name.
	 */
	Document getDocument(String str) throws Exception
	{
        Document doc = null;
        if (rpt == null)
            doc = ingen.oasis.documents.Document.getDocumentOld(context, str);
        else
        {
            doc = rpt.getDocument(context, str);
            if (doc == null)
                doc = ingen.oasis.documents.Document.getDocumentOld(context, str);
        }
        return doc;
	}
	
	
	
	/**
	 * Accumulates grand totals across accounts in locals, while per-account amounts live in fields
	 * shared with the process methods. Because of that sharing, the field resets at the top of
	 * each iteration must stay before the process calls.
	 */
	public void print() throws Exception
	{
		// summary totals across all accounts
		BigDecimal bdALLTotalGross		= Constants.bd0;
		BigDecimal bdALLTotalOverhead	= Constants.bd0;
		BigDecimal bdALLTotalNet		= Constants.bd0;
		BigDecimal bdALLTotalAgency		= Constants.bd0;
		BigDecimal bdALLTotalRep 		= Constants.bd0;
		BigDecimal bdALLMInvAmt			= Constants.bd0;
		BigDecimal bdALLMInvPd			= Constants.bd0;
		BigDecimal bdALLMInvBal			= Constants.bd0;
		BigDecimal bdALLMInvCost		= Constants.bd0;
		BigDecimal bdALLMRInvSales		= Constants.bd0;	
		
		// Documents in print order: one per account, then the optional summary.
		Vector vDocuments = new Vector();


		String strTimeframe =
			"Commissions during " + strCommissionFrom + " - " + strCommissionTo + ", " +
			"Resell markup during " + strMarkupFrom + " - " + strMarkupTo + ", " +
			"Deductions during " + strDeductionsFrom + " - " + strDeductionsTo;

		dtRepTotals = new DynamicTable(11);
		
		dtRepTotals.setHeader(0, "Account");
		dtRepTotals.setHeader(1, "TotalGross");
		dtRepTotals.setHeader(2, "TotalOverhead");
		dtRepTotals.setHeader(3, "TotalNet");
		dtRepTotals.setHeader(4, "TotalAgency");
		dtRepTotals.setHeader(5, "TotalRep");
		dtRepTotals.setHeader(6, "MInvAmt");
		dtRepTotals.setHeader(7, "MInvPd");
		dtRepTotals.setHeader(8, "MInvBal");
		dtRepTotals.setHeader(9, "MInvCost");
		dtRepTotals.setHeader(10, "MRInvSales");

		BigDecimal bdOverhead = Constants.bd0;
		// The default buy/sell company for the user's territory supplies the overhead rate.
		// Without a company, or with a null rate, overhead is zero and markup gross stays the
		// overhead base.
		CHSC_BUYSELL_COMPANY bsco = CHSC_BUYSELL_COMPANY.getDefaultCompany(context, context.getAssignedTerritoryID());
		if (bsco != null)
		{
			bdOverhead = bsco.getResellOverhead();
			if (bdOverhead == null)
				bdOverhead = Constants.bd0;
			
			// Only an exact "Y" selects markup gross as the base; null or any other value bases
			// overhead on amount paid.
			bOverheadFromMarkup = bsco.getOverheadFromGrossSale() != null && bsco.getOverheadFromGrossSale().equals("Y");
		}
		
		
		for (int nAccount = 0; nAccount < accounts.length; nAccount++)
		{
			// Zeroes every per-account accumulator so that one account's figures never leak into
			// the next; the process methods only add to these fields.
			bdGT_OverageGross = Constants.bd0;
			bdGT_OverageAgency = Constants.bd0;
			bdGT_OverageRep = Constants.bd0;

			bdGT_CommissionGross = Constants.bd0;
			bdGT_CommissionInvoiceSales = Constants.bd0;
			bdGT_CommissionInvoiceSalesSPEC = Constants.bd0;
			bdGT_CommissionNet = Constants.bd0;
			bdGT_CommissionAgency = Constants.bd0;
			bdGT_CommissionRep = Constants.bd0;

			bdMarginGross = Constants.bd0;
			bdMarginInvoiceSum = Constants.bd0;
			bdMarginOverhead = Constants.bd0;
			bdMarginNet = Constants.bd0;
			bdMarginAgency = Constants.bd0;
			bdMarginRep = Constants.bd0;

			bdTotalAdjustments = Constants.bd0;

			bdMInvAmt = Constants.bd0;
			bdMInvPd = Constants.bd0;
			bdMInvCost = Constants.bd0;

			bdMInvBal = Constants.bd0;
			bdMRInvSales = Constants.bd0;

			bdTotalGross = Constants.bd0;
			bdTotalOverhead = Constants.bd0;
			bdTotalNet = Constants.bd0;
			bdTotalAgency = Constants.bd0;
			bdTotalRep = Constants.bd0;
				
			if (accounts[nAccount] == null)
			{
				// Entire-company mode gives the rep take the whole amount and the agency nothing,
				// for commission, overage and margin alike.
				bdCommissionRepTake		= Constants.bd1;
				bdCommissionAgencyTake	= Constants.bd1.subtract(bdCommissionRepTake);
				bdOverageRepTake 		= Constants.bd1;
				bdOverageAgencyTake 	= Constants.bd1.subtract(bdOverageRepTake);
				bdMarginRepTake 		= Constants.bd1;
				bdMarginAgencyTake 		= Constants.bd1.subtract(bdMarginRepTake);
			}
			else
			{
				BigDecimal bdPOC = accounts[nAccount].getPercentOfCommission();
				if (bdPOC == null)
					bdPOC = BigDecimal.ZERO;
				// The stored percent is scaled by Constants.bdP100 into the fraction used as the
				// rep take. A null percent gives a rep take of zero, so the agency take becomes
				// one.
				bdCommissionRepTake 	= bdPOC.multiply(Constants.bdP100);
				bdCommissionAgencyTake	= Constants.bd1.subtract(bdCommissionRepTake);
				// Missing overage and margin percents count as zero too, as a new account has them.
				BigDecimal bdPOO = accounts[nAccount].getPercentOfOverage();
				if (bdPOO == null)
					bdPOO = BigDecimal.ZERO;
				BigDecimal bdPOM = accounts[nAccount].getPercentOfMargin();
				if (bdPOM == null)
					bdPOM = BigDecimal.ZERO;
				bdOverageRepTake 		= bdPOO.multiply(Constants.bdP100);
				bdOverageAgencyTake 	= Constants.bd1.subtract(bdOverageRepTake);
				bdMarginRepTake 		= bdPOM.multiply(Constants.bdP100);
				bdMarginAgencyTake 		= Constants.bd1.subtract(bdMarginRepTake);
			}
			
			// A fresh template instance is loaded for each account, because each document carries
			// its own data and tables.
			Document doc = getDocument("CommissionsForAccount.xml");
			vDocuments.addElement(doc);
	
			setupDocument(doc);
			
            // Exactly one of the two flags is set, so the template can test for either one.
            if (bNoDetail)
                doc.setData("NoDetail", "Y");
            else
                doc.setData("Detail", "Y");
            
			// account on this report
			if (accounts[nAccount] == null)
				doc.setData("Account", "Entire Company");
			else
				doc.setData("Account", accounts[nAccount].getDescription());
		
			
			// process the pieces of the report
			Vector vTables = new Vector();
				
			// All three sections must run before the totals below, since those totals read the
			// fields these calls fill. A section whose date bounds are missing returns early and
			// contributes zero.
			processCommissions(vTables, accounts[nAccount]); // one table per manufacturer
			doc.setData("TABLES", vTables);

			processMarkup(doc, accounts[nAccount]); // one table
			processDeductions(doc, accounts[nAccount]); // one table

			
			doc.setData("OverageGross", 				styles.CFormat(bdGT_OverageGross));
			doc.setData("OverageNet", 					styles.CFormat(bdGT_OverageGross));
			
			// The agency and rep overage accumulated inside processCommissions are replaced here
			// by applying the account's split to the overage gross.
			bdGT_OverageAgency 		= bdGT_OverageGross.multiply(bdOverageAgencyTake);
			doc.setData("OverageAgency", 				styles.CFormat(bdGT_OverageAgency));

			bdGT_OverageRep 		= bdGT_OverageGross.multiply(bdOverageRepTake);
			doc.setData("OverageRep", 					styles.CFormat(bdGT_OverageRep));

			doc.setData("CommissionGross", 				styles.CFormat(bdGT_CommissionGross));

			// Commission net carries no deduction, so it equals the gross; the agency and rep
			// shares are taken from it.
			bdGT_CommissionNet		= bdGT_CommissionGross; 
			doc.setData("CommissionNet", 				styles.CFormat(bdGT_CommissionNet));

			bdGT_CommissionAgency 	= bdGT_CommissionNet.multiply(bdCommissionAgencyTake);
			doc.setData("CommissionAgency", 			styles.CFormat(bdGT_CommissionAgency));

			bdGT_CommissionRep 		= bdGT_CommissionNet.multiply(bdCommissionRepTake);
			doc.setData("CommissionRep", 				styles.CFormat(bdGT_CommissionRep));

			doc.setData("CommissionOverageGross", 		styles.CFormat(bdGT_CommissionGross.add(bdGT_OverageGross)));
			doc.setData("CommissionInvoiceSales", 		styles.CFormat(bdGT_CommissionInvoiceSales));
			doc.setData("CommissionInvoiceSalesSPEC", 	styles.CFormat(bdGT_CommissionInvoiceSalesSPEC));
	
			doc.setData("MarginInvAmt", 				styles.CFormat(bdMInvAmt));
			doc.setData("MarginInvPd", 					styles.CFormat(bdMInvPd));
			doc.setData("MarginInvCost", 				styles.CFormat(bdMInvCost));
			doc.setData("MarginInvBal", 				styles.CFormat(bdMInvBal));
	
			doc.setData("MarginGross", 							styles.CFormat(bdMarginGross));
			
			// Overhead applies to resale only. The rate from the buy/sell company, scaled by
			// Constants.bdP100, multiplies either the markup gross or the amount paid on resale
			// invoices, depending on bOverheadFromMarkup.
			if (bOverheadFromMarkup)
				bdMarginOverhead = bdMarginGross.multiply(bdOverhead).multiply(Constants.bdP100);
			else
				bdMarginOverhead = bdMInvPd.multiply(bdOverhead).multiply(Constants.bdP100);
					
			doc.setData("MarginOverhead", 				styles.CFormat(bdMarginOverhead));
			bdMarginNet = bdMarginGross.subtract(bdMarginOverhead);
			doc.setData("MarginNet", 					styles.CFormat(bdMarginNet));
	
			bdMarginAgency = bdMarginNet.multiply(bdMarginAgencyTake);
			doc.setData("MarginAgency", 				styles.CFormat(bdMarginAgency));
	
			bdMarginRep = bdMarginNet.multiply(bdMarginRepTake);
			doc.setData("MarginRep", 					styles.CFormat(bdMarginRep));
		
			// Adjustments are stored as a positive sum of adjustment prices and shown negated,
			// because they reduce the rep total.
			doc.setData("TotalAdjustments", 			styles.CFormat(bdTotalAdjustments.negate()));
	
			// Gross combines commission, resale margin and overage before overhead; overhead is
			// then removed only through the margin net.
			bdTotalGross = bdGT_CommissionGross.add(bdMarginGross).add(bdGT_OverageGross);
			doc.setData("TotalGross", 					styles.CFormat(bdTotalGross));
	
			
			
			bdTotalOverhead = bdMarginOverhead;
			doc.setData("TotalOverhead", 				styles.CFormat(bdTotalOverhead));
	
			
			
			// Net uses the margin net, which is the only place overhead is deducted; commission
			// and overage enter at gross.
			bdTotalNet = bdGT_CommissionNet.add(bdMarginNet).add(bdGT_OverageGross);
			doc.setData("TotalNet", 					styles.CFormat(bdTotalNet));
	
			bdTotalAgency = bdGT_CommissionAgency.add(bdMarginAgency).add(bdGT_OverageAgency);
			doc.setData("TotalAgency", 					styles.CFormat(bdTotalAgency));
	
			
			
			// Adjustments come off the rep side only. For example, commission rep 600, margin rep
			// 200, adjustments 50 and overage rep 100 give 600 + 200 − 50 + 100 = 850.
			bdTotalRep = bdGT_CommissionRep.add(bdMarginRep).subtract(bdTotalAdjustments).add(bdGT_OverageRep);
			doc.setData("TotalRep", 					styles.CFormat(bdTotalRep));
			
			
			// report totals per account
			dtRepTotals.addRow();
			// Each account adds one summary row, even when its sections were skipped and all its
			// figures are zero.
			if (accounts[nAccount] == null)
			{
				dtRepTotals.set(0, "Entire Company");
			}
			else
				dtRepTotals.set(0, accounts[nAccount].getDescription());
			dtRepTotals.set(1, styles.CFormat(bdTotalGross));
			dtRepTotals.set(2, styles.CFormat(bdTotalOverhead));
			dtRepTotals.set(3, styles.CFormat(bdTotalNet));
			dtRepTotals.set(4, styles.CFormat(bdTotalAgency));
			dtRepTotals.set(5, styles.CFormat(bdTotalRep));
			
			dtRepTotals.set(6, styles.CFormat(bdMInvAmt));
			dtRepTotals.set(7, styles.CFormat(bdMInvPd));
			dtRepTotals.set(8, styles.CFormat(bdMInvBal));
			dtRepTotals.set(9, styles.CFormat(bdMInvCost));
			dtRepTotals.set(10, styles.CFormat(bdMRInvSales));
			
			// Cross-account sums, used only by the summary document.
			bdALLMInvAmt = bdALLMInvAmt.add(bdMInvAmt);
			bdALLMInvPd = bdALLMInvPd.add(bdMInvPd);
			bdALLMInvCost = bdALLMInvCost.add(bdMInvCost);
			bdALLMInvBal = bdALLMInvBal.add(bdMInvBal);
			bdALLMRInvSales = bdALLMRInvSales.add(bdMRInvSales);
			bdALLTotalGross = bdALLTotalGross.add(bdTotalGross);
			bdALLTotalOverhead = bdALLTotalOverhead.add(bdTotalOverhead);
			bdALLTotalNet = bdALLTotalNet.add(bdTotalNet);
			bdALLTotalAgency = bdALLTotalAgency.add(bdTotalAgency);
			bdALLTotalRep = bdALLTotalRep.add(bdTotalRep);
		}

		// The summary is added only when at least two accounts were printed; with a single account
		// it would just repeat that account's totals.
		if (dtRepTotals.getRowCount() > 1)
		{
			dtRepTotals.setData("GrandTotalGross",styles.CFormat(bdALLTotalGross) );
			dtRepTotals.setData("GrandTotalOverhead",styles.CFormat(bdALLTotalOverhead) );
			dtRepTotals.setData("GrandTotalNet",styles.CFormat(bdALLTotalNet) );
			dtRepTotals.setData("GrandTotalAgency",styles.CFormat(bdALLTotalAgency) );
			dtRepTotals.setData("GrandTotalRep",styles.CFormat(bdALLTotalRep) );
			dtRepTotals.setData("GrandTotalMInvAmt",styles.CFormat(bdALLMInvAmt) );
			dtRepTotals.setData("GrandTotalMInvPd",styles.CFormat(bdALLMInvPd) );
			dtRepTotals.setData("GrandTotalMInvBal",styles.CFormat(bdALLMInvBal) );
			dtRepTotals.setData("GrandTotalMInvCost",styles.CFormat(bdALLMInvCost) );
			dtRepTotals.setData("GrandTotalMRInvSales",styles.CFormat(bdALLMRInvSales) );
			
			Document doc = getDocument("CommissionsForAccountSummary.xml");
			setupDocument(doc);
			
			doc.setData("REPTotals", dtRepTotals);
			
			vDocuments.addElement(doc);
		}

		// Commits before and after printing, so work done while building the report is committed
		// even if PrinterJob.print throws.
		context.commit();
		
		PrinterJob.print(context, null, strPrinter, vDocuments, false);
		context.commit();
	}
	
	
	
	
	/**
	 * Fills the header fields shared by the account documents and the summary: title, date, user,
	 * territory header/footer and the three date ranges. In draft mode it also adds the watermark.
	 */
	void setupDocument(Document doc)
	{
		doc.setData("Title", strTitle);
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		doc.setData("CommissionPaymentsDated", strCommissionFrom + " - " + strCommissionTo);
		doc.setData("ResellPaymentsDated", strMarkupFrom + " - " + strMarkupTo);
		doc.setData("DeductionsDated", strDeductionsFrom + " - " + strDeductionsTo);
		
		if (bDraftOnly)
			doc.setWatermark("Draft Only");
	}
	
	
	
	/**
	 * Creates an empty commission table for one manufacturer, with headers set at the COL_
	 * indexes, and attaches the manufacturer record for the template's table heading.
	 */
	DynamicTable newCommissionsTable(String strManufacturerID) throws SQLException
	{
		DynamicTable dt = new DynamicTable(24);
		dt.setHeader(COL_InvNum, "InvNum");
		dt.setHeader(COL_InvDate, "InvDate");
		dt.setHeader(COL_Check, "Check#");
		dt.setHeader(COL_Received, "Received");
		dt.setHeader(COL_CustID, "CustID");
		dt.setHeader(COL_CustName, "CustName");
		dt.setHeader(COL_SalesAmt, "SalesAmt");
		dt.setHeader(COL_FirmComm, "FirmComm");
		dt.setHeader(COL_RepComm, "RepComm");
		dt.setHeader(COL_MfgComm, "MfgComm%");
		dt.setHeader(COL_JobName, "JobName");
		dt.setHeader(COL_PaymentNumber, "PaymentNumber");
		dt.setHeader(COL_CommBal, "CommBal");
		dt.setHeader(COL_AmountPaid, "AmountPaid");
		dt.setHeader(COL_FirmOverage, "FirmOverage");
		dt.setHeader(COL_RepOverage, "RepOverage");
		dt.setHeader(COL_PO, "PO");
		dt.setHeader(COL_inv, "inv");
		dt.setHeader(COL_Splits, "Splits");
		dt.setHeader(COL_Contractor, "Contractor");
		dt.setHeader(COL_Specifiers, "Specifiers");
		dt.setHeader(COL_SalesAmtSPEC, "SalesAmtSPEC");
		dt.setHeader(COL_TotalSalesAmt, "TotalSalesAmt");
		dt.setHeader(COL_TotalAmountPaid, "TotalAmountPaid");
		
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
		dt.setData("Manufacturer", mfg);
		
		return dt;
	}

	
	
	/**
	 * When true, a single payment's pro-rated amount is capped at the invoice's pro-rated expected
	 * commission; setCapEarnings must be called before print.
	 */
	boolean bCapEarnings = true;
	

	public void setCapEarnings(boolean b)
	{
		bCapEarnings = b;
	}
	

	
	/**
	 * Builds one table per manufacturer from commission invoices with payments received in the
	 * commission window. Each payment splits into commission and overage, then into agency and rep
	 * shares. Results go into each table's totals and into the shared per-account fields read by
	 * print.
	 */
	void processCommissions(Vector vTables, CHSC_ACCOUNT account) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		
		// A blank or "-" bound on either side skips the section, leaving vTables empty and every
		// commission total at the zero print set.
		if (StringExtras.isBlankNULL(strCommissionFrom) || strCommissionFrom.equals("-")
			|| StringExtras.isBlankNULL(strCommissionTo) || strCommissionTo.equals("-"))
			{
				return;
			}
			
		BigDecimal bdTotSalesAmt = Constants.bd0;
		BigDecimal bdTotCommPaid = Constants.bd0;		

		BigDecimal bdOverageGross = Constants.bd0;
		BigDecimal bdOverageAgency = Constants.bd0;
		BigDecimal bdOverageRep = Constants.bd0;
		
		BigDecimal bdCommissionGross = Constants.bd0;
		BigDecimal bdCommissionNet = Constants.bd0;
		BigDecimal bdCommissionAgency = Constants.bd0;
		BigDecimal bdCommissionRep = Constants.bd0;
		
		// Outside draft mode, only posted payments count, both for selecting invoices and for
		// listing their payments.
		String strPosted = "";
		if (!bDraftOnly)
			strPosted = " AND pmt.Posted = 'Y' ";
		
		String strQuery = null;
		
		
		
		
		// Entire-company query: DISTINCT keeps an invoice with several matching payments to one
		// row. Voided payments (BuySell "V") are excluded. The BuySell filter on the invoice keeps
		// commission types and null, which leaves resale invoices to processMarkup.
		if (account == null)
		{
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strCommissionFrom);
			data.parseTo(strCommissionTo);
			strQuery =
				"SELECT DISTINCT inv.DBID, inv.InvoiceID, inv.ManufacturerID, inv.InvoiceDate "
				+ " FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link, CHSC_INVOICE inv "
				+ " WHERE inv.DBID = link.InvoiceDBID "
				+ " AND inv.InvoiceID = link.InvoiceID "
					// only properly linked
					+ " AND inv.ParentType = " + 2
				+ " AND pmt.DBID = link.DBID "
					+ " AND pmt.BuySell <> " + DBObject.quote("V")
                + " AND pmt.PaymentID = link.PaymentID "
					+ " AND " + data.getQuery(context.getAnyConnection(), "pmt.DateReceived", context.getDBTime()) + strPosted
					+ " AND (inv.BuySell in " + "('N', 'Q','R')" + " OR inv.BuySell IS NULL) "
				+ " ORDER BY inv.ManufacturerID, inv.InvoiceDate ";
		}
		else
		{
			FromToTimeframe_data data  = new FromToTimeframe_data();
			data.parseFrom(strCommissionFrom);
			data.parseTo(strCommissionTo);
			// Per-account query: the two outer joins find PO lines or PO splits tagged with this
			// account, and the final condition keeps an invoice when either join matched.
			strQuery =
				"SELECT DISTINCT inv.DBID, inv.InvoiceID, inv.ManufacturerID, inv.InvoiceDate "
				+ " FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link, CHSC_INVOICE inv "
				+ " LEFT OUTER JOIN CHSC_POLINE line "
				+ " ON line.DBID = inv.ParentDBID "
				+ " AND line.POID = inv.ParentID "
				+ " AND line.AccountID = " + DBObject.quote(conn, account.getAccountID())
				+ " LEFT OUTER JOIN CHSC_POSPLIT split "
				+ " ON split.DBID = inv.ParentDBID "
				+ " AND split.POID = inv.ParentID "
				+ " AND split.AccountID = " + DBObject.quote(conn, account.getAccountID())
				+ " WHERE inv.DBID = link.InvoiceDBID "
				+ " AND inv.InvoiceID = link.InvoiceID "
					// only properly linked
					+ " AND inv.ParentType = " + 2
				+ " AND pmt.DBID = link.DBID "
					+ " AND pmt.BuySell <> " + DBObject.quote("V")
                + " AND pmt.PaymentID = link.PaymentID "
					+ " AND " + data.getQuery(context.getAnyConnection(), "pmt.DateReceived", context.getDBTime()) + strPosted
					+ " AND (inv.BuySell in " + "('N', 'Q','R')" + " OR inv.BuySell IS NULL) "
					+ " AND (line.AccountID IS NOT NULL OR split.AccountID IS NOT NULL) "
				+ " ORDER BY inv.ManufacturerID, inv.InvoiceDate ";
		}
		
		
		
		// Grouping into per-manufacturer tables below relies on this list being ordered by
		// manufacturer ID.
		CHSC_INVOICE [] invoicesL = CHSC_INVOICE_Factory.getInstance().loadObjectsFromIDs(context, strQuery);
		
		String strManufacturer = null;
		DynamicTable dt = null;
		for (CHSC_INVOICE invoice : invoicesL)
		{
			// Invoices without a PO are logged and skipped, because the overage and split figures
			// below all come from the PO.
			CHSC_PO po = invoice.getPO(context);
			if (po == null)
			{
				Debug.getInstance().log("MISSING PO FOR INVOICE # " + invoice.getInvoiceNumber());
				continue;
			}

			// A change of manufacturer ID closes the current table: its totals are written, added
			// to the account fields, and reset before a new table starts. The last table is closed
			// after the loop.
			if (strManufacturer == null || !strManufacturer.equals(invoice.getManufacturerID()))
			{
				// if we have an old invoices selected, display their totals to their 
				// tables.
				if (dt != null)
				{
					dt.setData("TotSalesAmt", styles.CFormat(bdTotSalesAmt));
					dt.setData("TotCommPaid", styles.CFormat(bdTotCommPaid));		
					dt.setData("TotFirmComm", styles.CFormat(bdCommissionAgency));
					dt.setData("TotRepComm", styles.CFormat(bdCommissionRep));
			
					dt.setData("TotFirmOverage", styles.CFormat(bdOverageAgency));
					dt.setData("TotRepOverage", styles.CFormat(bdOverageRep));

					// Manufacturer commission rate for the table: (commission + overage) / sales
					// at 4 decimals, so 1,500 on 10,000 of sales gives 0.1500. It is null when
					// there were no sales.
					dt.setData("TotMfgCommPercent", styles.P2Format(percent(bdCommissionGross.add(bdOverageGross), bdTotSalesAmt)));

					// total totals					
					bdTotalGross = bdTotalGross.add(bdCommissionGross);
					bdTotalAgency = bdTotalAgency.add(bdCommissionAgency);
					bdTotalRep = bdTotalRep.add(bdCommissionRep);

					bdTotalGross = bdTotalGross.add(bdOverageGross);
					bdTotalAgency = bdTotalAgency.add(bdOverageAgency);
					bdTotalRep = bdTotalRep.add(bdOverageRep);

					// all totals for summary report
					bdGT_OverageGross = bdGT_OverageGross.add(bdOverageGross);
					bdGT_OverageAgency = bdGT_OverageAgency.add(bdOverageAgency);
					bdGT_OverageRep = bdGT_OverageRep.add(bdOverageRep);
					
					bdGT_CommissionGross = bdGT_CommissionGross.add(bdCommissionGross);
					bdGT_CommissionNet = bdGT_CommissionNet.add(bdCommissionNet);
					bdGT_CommissionAgency = bdGT_CommissionAgency.add(bdCommissionAgency);
					bdGT_CommissionRep = bdGT_CommissionRep.add(bdCommissionRep);
					
					// reset the totals for a new manufacturer
					bdTotSalesAmt = Constants.bd0;
					bdTotCommPaid = Constants.bd0;		
			
					bdOverageGross = Constants.bd0;
					bdOverageAgency = Constants.bd0;
					bdOverageRep = Constants.bd0;
					
					bdCommissionGross = Constants.bd0;
					bdCommissionNet = Constants.bd0;
					bdCommissionAgency = Constants.bd0;
					bdCommissionRep = Constants.bd0;					
				}

				strManufacturer = invoice.getManufacturerID();
				dt = newCommissionsTable(strManufacturer);
				vTables.addElement(dt);
			}
			
			// Falls back to the raw distributor ID when no distributor record matches it.
			String strDitributor = invoice.getDistributorID();
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDitributor);
			if (dist != null)
				strDitributor = dist.getDistributorName();
				
			
			
			// Loads all of the invoice's payments regardless of date, ordered by receipt. The
			// window is applied in the loop, so earlier payments can still use up the overage
			// threshold and lower the balance.
			String strPmtQuery =
				"SELECT " + CHSC_PAYMENT.aliasSelectList(CHSC_PAYMENT.getSelectListS(), "pmt")
				+ " FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link "
				+ " WHERE pmt.DBID = link.DBID "
				+ " AND pmt.PaymentID = link.PaymentID "
				+ strPosted
				+ " AND pmt.BuySell <> " + DBObject.quote("V")
				+ " AND link.InvoiceDBID = " + CHSC_PAYMENT.quote(conn, invoice.getDBID())
				+ " AND link.InvoiceID = " + invoice.getInvoiceID()
				+ " ORDER BY pmt.DateReceived ";
			
				
			CHSC_PAYMENT [] pmts = CHSC_PAYMENT.loadObjects(context, strPmtQuery);
			
			// The account's share of the invoice scales every invoice amount below, so a split
			// invoice reports only this account's portion.
			BigDecimal bdProRate = invoice.getAccountProRate(context, account);
			
			BigDecimal bdTotalSale = invoice.getTotalPrice().multiply(bdProRate);

			BigDecimal bdTotalCommission = invoice.getExpectedPayment(context).multiply(bdProRate);
			
			BigDecimal bdOverageThreshold = (po == null? Constants.bd0: po.getTotalCommission().multiply(bdProRate));
				// Overage lines on the invoice are replaced by the PO overage split, scaled by
				// this invoice's share of the PO sell price. For example, a split of 300 on an
				// invoice sale of 5,000 out of a PO total of 20,000 gives 75.00.
				BigDecimal bdHardOverage = invoice.getTotalOverageLines();
				
				if (bdHardOverage != null && bdHardOverage.doubleValue() > 0)
				{
					BigDecimal bdOverageSplit = po.getTotalOverageSplit();
					BigDecimal bdPOTotalSell = po.getTotalSellPrice();
					BigDecimal bd = BDMath.multiply(bdOverageSplit, bdTotalSale);
					bd = BDMath.divide(bd, bdPOTotalSell, 2);
					
					// hard overage pro-rated by this invoice's share of the PO sale
					bdHardOverage = bd;
				}
				
				// When hard overage exceeds the threshold, the threshold becomes total commission
				// minus hard overage. For example, total commission 1,000 with hard overage 250
				// over a threshold of 200 moves the threshold to 750.
				if (bdHardOverage != null && bdHardOverage.doubleValue() > 0 && bdHardOverage.compareTo(bdOverageThreshold) > 0)
				// if we found hard overage, overage should be paid only after userdefined overage lines
				{
					bdOverageThreshold = bdTotalCommission.subtract(bdHardOverage);
				}
				
				
				
			
			
			// Starts at the full pro-rated expected commission and falls by each payment,
			// including payments before the window.
			BigDecimal bdCommissionBal = bdTotalCommission;
			BigDecimal bdAMTDUE = invoice.getAmountDue(context, true).multiply(bdProRate);
			
			FromToTimeframe_data data  = new FromToTimeframe_data();
			data.parseFrom(strCommissionFrom);
			data.parseTo(strCommissionTo);
			// Payment numbers are shown only when the invoice has several payments or still has a
			// positive pro-rated amount due.
			boolean bMultiPay = pmts.length > 1 || bdAMTDUE != null && bdAMTDUE.doubleValue() > 0;
			
			
			for (int nPayment = 0; nPayment < pmts.length; nPayment++)
			{
				// Payments after the commission window are skipped. One before it still uses up
				// the overage threshold and lowers the balance, but adds no row and no total.
				int nWindow = data.compare(pmts[nPayment].getDateReceived(), context.getDBTime());
				if (nWindow > 0)
					continue;				
							
				// Amount of this payment applied to the invoice, pro-rated to the account; the
				// total-paid column later shows the same amount without pro-rating.
				BigDecimal bdPaidNow = invoice.getAmountPaid(conn, pmts[nPayment]).multiply(bdProRate);
				
				// For example, an expected commission of 1,000 caps a 1,200 payment at 1,000 while
				// bCapEarnings is on.
				if (bCapEarnings == true && bdPaidNow.compareTo(bdTotalCommission) > 0)
					bdPaidNow = bdTotalCommission;
				
				BigDecimal bdOverage = Constants.bd0;
				
				// Reversal branch: taken only for a negative payment with a non-negative
				// threshold, and it acts only when the reversal is larger than the threshold.
				// Afterwards the threshold is zero, so later payments count as overage from the
				// first amount.
				if (bdPaidNow.doubleValue() < 0 && bdOverageThreshold.doubleValue() >= 0)
				{
					// for reversals and positive overages. This should not happen, but we will handle the rare case
	
					if (bdPaidNow.negate().compareTo(bdOverageThreshold) > 0)
					{
						BigDecimal bdOT = ratioThis(bdOverageThreshold, bdPaidNow, bdTotalCommission);

						// we are to the threshold reaching zero. The amount below zero is overage amount.
						bdOverage = bdPaidNow.add(bdOT);
						
						bdOverageThreshold = Constants.bd0;
					}
				}

				else if (bdPaidNow.compareTo(bdOverageThreshold) > 0)
				{
					// A payment above the threshold becomes overage except for the threshold
					// scaled by payment / total commission. For example, threshold 800, total
					// commission 1,000 and payment 900 give 800 × 0.9 = 720 as commission and 180
					// as overage. The threshold then drops to zero.
					BigDecimal bdOT = ratioThis(bdOverageThreshold, bdPaidNow, bdTotalCommission);
					
					// this is standard case for positive amount
					bdOverage = bdPaidNow.subtract(bdOT);

					bdOverageThreshold = Constants.bd0;
				}
				
                // no hard overage on the invoice: reset overage
				if (bdHardOverage == null)
				{
					bdHardOverage = bdOverage =  BigDecimal.ZERO;
				}

				// use hard overage only if no overage was found
				if (bdHardOverage.doubleValue() == 0 && bdOverage.doubleValue() == 0)
				{
					// if no overage data was found, that mean that the agency didn't make any overage payments
					// Then, use overage split
					BigDecimal bdOverageSplit = po.getTotalOverageSplit();
					
					if (bdOverageSplit.doubleValue() > 0)
					{
						BigDecimal bdCommission = po.getTotalCommission();
						BigDecimal bdCPO = BDMath.add(bdOverageSplit, bdCommission);
						
						if (bdCPO.doubleValue() > 0)
						{
							// Fallback when neither hard nor threshold overage applies: the
							// payment is split by overage / (overage + commission) on the PO. For
							// example, split 200 and commission 800 give r = 0.2, so a 500 payment
							// yields 100 overage.
							double r = bdOverageSplit.doubleValue() / bdCPO.doubleValue();
							
							bdOverage = BDMath.multiply(bdPaidNow, new BigDecimal(r), 2);
						}
					}
				}
				
				
				// A payment before the window only lowers the running balance; its overage and
				// commission are not counted.
				if (nWindow < 0)
				{
					bdCommissionBal = bdCommissionBal.subtract(bdPaidNow);
					continue;
				}

				// calculate firm overage
				bdOverageGross = bdOverageGross.add(bdOverage);
				
				// commission only
				BigDecimal bdCommOnly = bdPaidNow.subtract(bdOverage);

				// commission made for sales agent
				BigDecimal bdRepCommission = bdCommOnly.multiply(bdCommissionRepTake);
				// commission made for firm
				BigDecimal bdAgencyCommission = bdCommOnly.multiply(bdCommissionAgencyTake);

				// overage made for sales agent
				BigDecimal bdRepOverage = bdOverage.multiply(bdOverageRepTake);
				// overage made for firm
				BigDecimal bdAgencyOverage = bdOverage.multiply(bdOverageAgencyTake);

				
												
				// display remaining commission balance
				bdCommissionGross = bdCommissionGross.add(bdCommOnly);
				// The running balance shown per row falls by every payment up to this one.
				bdCommissionBal = bdCommissionBal.subtract(bdPaidNow);
					
				// Commission is the payment minus overage, and each part is split by its own
				// takes. For example, payment 900 with overage 180 leaves 720; a rep take of 0.4
				// gives 288 rep and 432 agency.
				dt.addRow();
				
				// manufacturer invoice #
				dt.set(COL_InvNum, invoice.getInvoiceNumber());
				
				// Original inv Date
				dt.set(COL_InvDate, styles.DFormat(invoice.getInvoiceDate()));

				// check number
                if (CHSC_PREFERENCES.getPreference("PAYMENTS_SHOW_PAYMENTID", "N").equals("Y"))
				    dt.set(COL_Check, "" + pmts[nPayment].getPaymentID());
                else
                    dt.set(COL_Check, pmts[nPayment].getCheckNumber());
                
					
				// Payment date
				dt.set(COL_Received, styles.DFormat(pmts[nPayment].getDateReceived()));
						
				// manufacturer's customer account number
				dt.set(COL_CustID, invoice.getDistributorID());
						
				// manufacturer's customer name
				dt.set(COL_CustName, strDitributor);
						
				// total sales of material
				// only displayed once per a set of commissions on an invoice
				if (nPayment == 0)
				{
					// Sale amounts are added only on the invoice's first payment, so an invoice
					// with several payments counts its sale once. A first payment outside the
					// window therefore adds no sale at all.
					bdTotSalesAmt = bdTotSalesAmt.add(bdTotalSale);
					bdGT_CommissionInvoiceSales = bdGT_CommissionInvoiceSales.add(bdTotalSale);
					bdMRInvSales = bdMRInvSales.add(bdTotalSale);
						
					dt.set(COL_SalesAmt, styles.CFormat(bdTotalSale));
					dt.set(COL_TotalSalesAmt, styles.CFormat(invoice.getTotalPrice()));
				}
				else
				{
					dt.set(COL_SalesAmt, "-");
					dt.set(COL_TotalSalesAmt, "-");
				}
					
				// firm commission
				dt.set(COL_FirmComm, styles.CFormat(bdAgencyCommission));

				// rep commission
				dt.set(COL_RepComm, styles.CFormat(bdRepCommission));

				// manufacturers percentage of sales
				dt.set(COL_MfgComm, styles.P2Format(percent(bdPaidNow, bdTotalSale)));
					
				// project name
				dt.set(COL_JobName, invoice.getProject());
					
				// payment #1..x
				if (bMultiPay)
				{	
					// The balance column is filled in both branches; only the payment number
					// depends on bMultiPay.
					dt.set(COL_PaymentNumber, "" + (nPayment + 1));
						
					// display remaining commission balance
					dt.set(COL_CommBal, styles.CFormat(bdCommissionBal));
					
					
						
				}
				else
				{
					dt.set(COL_CommBal, styles.CFormat(bdCommissionBal));
				}
					

				// payment amount (for this period given selected timeframe)
				dt.set(COL_AmountPaid, styles.CFormat(bdPaidNow));
						
				// Shown without the account pro-rate, so users can compare the account's share
				// with the whole payment.
				dt.set(COL_TotalAmountPaid, styles.CFormat(invoice.getAmountPaid(conn, pmts[nPayment])));
						
				// Table total of pro-rated payments in the window, including their overage part.
				bdTotCommPaid = bdTotCommPaid.add(bdPaidNow);

				
					
				// firm overage
				dt.set(COL_FirmOverage, styles.CFormat(bdAgencyOverage));
					
				// rep overage
				dt.set(COL_RepOverage, styles.CFormat(bdRepOverage));

				// get locations where commissions apply
				dt.set("inv", invoice);
				dt.set("PO", po);
				dt.set("Splits", po.getRepSplitsString(context));
				dt.set("Contractor", po.getContractor(conn));
				dt.set("Specifiers", po.getSpecifiers(conn));

				// splits part of total sales
				BigDecimal bdSPEC = bdTotalSale.multiply(po.getAgencySalesPercentage()).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP);
				
				// Specifier share of the sale: pro-rated sale × agency sales percentage / 100,
				// rounded half-up at the scale of the product. For example, 1,000 at 40 gives 400.
				// It is added on every row of the invoice, not only the first.
				dt.set("SalesAmtSPEC", styles.CFormat(bdSPEC));
				bdGT_CommissionInvoiceSalesSPEC = bdGT_CommissionInvoiceSalesSPEC.add(bdSPEC);
		
				
				
				// These table accumulators feed the table totals and, when the manufacturer
				// changes or the loop ends, the shared account fields.
				bdCommissionAgency = bdCommissionAgency.add(bdAgencyCommission);
				bdCommissionRep = bdCommissionRep.add(bdRepCommission);
					
				if (bdAgencyOverage != null)
				{
					bdOverageAgency = bdOverageAgency.add(bdAgencyOverage);
					bdOverageRep = bdOverageRep.add(bdRepOverage);
				}
			}
		}
		

		// Closes the last manufacturer's table, which the group-change check in the loop never
		// reaches.
		if (dt != null)
		{
			dt.setData("TotSalesAmt", styles.CFormat(bdTotSalesAmt));
			dt.setData("TotCommPaid", styles.CFormat(bdTotCommPaid));		
			dt.setData("TotFirmComm", styles.CFormat(bdCommissionAgency));
			dt.setData("TotRepComm", styles.CFormat(bdCommissionRep));

			dt.setData("TotMfgCommPercent", 
				styles.P2Format(percent(bdCommissionGross.add(bdOverageGross), bdTotSalesAmt)));
			
			dt.setData("TotFirmOverage", styles.CFormat(bdOverageAgency));
			dt.setData("TotRepOverage", styles.CFormat(bdOverageRep));

			bdTotalGross = bdTotalGross.add(bdCommissionGross);
			bdTotalAgency = bdTotalAgency.add(bdCommissionAgency);
			bdTotalRep = bdTotalRep.add(bdCommissionRep);

			bdTotalGross = bdTotalGross.add(bdOverageGross);
			bdTotalAgency = bdTotalAgency.add(bdOverageAgency);
			bdTotalRep = bdTotalRep.add(bdOverageRep);

			// all totals for summary report
			bdGT_OverageGross = bdGT_OverageGross.add(bdOverageGross);
			bdGT_OverageAgency = bdGT_OverageGross.add(bdOverageAgency);
			bdGT_OverageRep = bdGT_OverageGross.add(bdOverageRep);
			
			bdGT_CommissionGross = bdGT_CommissionGross.add(bdCommissionGross);
			bdGT_CommissionNet = bdGT_CommissionNet.add(bdCommissionNet);
			bdGT_CommissionAgency = bdGT_CommissionAgency.add(bdCommissionAgency);
			bdGT_CommissionRep = bdGT_CommissionRep.add(bdCommissionRep);
		}
		
	}

	/**
	 * Returns bdValue × bdNominator / bdDenominator, computed in double and rounded half-up to 2
	 * decimals. For example, (800, 900, 1000) gives 720.00. It returns bdValue unchanged when any
	 * argument is null or the denominator is zero.
	 */
	BigDecimal ratioThis(BigDecimal bdValue, BigDecimal bdNominator, BigDecimal bdDenominator)
	{
		if (bdValue != null && bdNominator != null && bdDenominator != null && bdDenominator.doubleValue() != 0)
		{
			double r = bdNominator.doubleValue() / bdDenominator.doubleValue() * bdValue.doubleValue();
			bdValue = new BigDecimal(r).setScale(2, RoundingMode.HALF_UP);
		}
		return bdValue;
	}
	
	
	/**
	 * Sum that treats a null operand as absent; it returns null only when both are null.
	 */
	BigDecimal add(BigDecimal a, BigDecimal b)
	{
		if (a == null)
			return b;
		if (b == null)
			return a;
		
		return a.add(b);
	}
	
	/**
	 * Ratio a / b at 4 decimals, rounded half-up; the templates format it as a percentage. It
	 * returns null on a null argument or a zero divisor rather than throwing.
	 */
	BigDecimal percent(BigDecimal a, BigDecimal b)
	{
		if (a == null || b == null)
			return null;
		if (b.doubleValue() == 0)
			return null;
			
		return a.divide(b, 4, BigDecimal.ROUND_HALF_UP);
	}




/**
 * Column indexes of the resale table; index 9 has no constant, so newResellTable gives that column
 * no header.
 */
public static final int RS_ResaleInvNum = 0;
public static final int RS_ResaleInvDate = 1;
public static final int RS_ResaleCheck = 2;
public static final int RS_ResaleStatmemtsDated = 3;
public static final int RS_ResaleCustID = 4;
public static final int RS_ResaleCustName = 5;
public static final int RS_ResaleSalesAmt = 6;
public static final int RS_ResaleSalesCost = 7;
public static final int RS_ResaleSalesMargin = 8;
public static final int RS_ResaleFirmComm = 10;
public static final int RS_ResaleRepCommission = 11;
public static final int RS_ResaleTotalMargin = 12;
public static final int RS_ResalePaymentNumber = 13;
public static final int RS_ResaleMarginBalance = 14;
public static final int RS_ResaleAmountPaid = 15;
public static final int RS_ResalePO = 16;
public static final int RS_JobName = 17;
public static final int RS_PO = 18;
public static final int RS_inv = 19;
public static final int RS_Splits = 20;
public static final int RS_Specifiers = 21;
public static final int RS_Contractor = 22;
public static final int RS_ResaleCashDiscount = 23;
public static final int RS_Freight = 24;
public static final int RS_ASO = 25;
public static final int RS_Link = 26;
public static final int RS_ResaleMiscDiscount = 27;
public static final int RS_ResalePaymentNote = 28;


/**
 * Equals the column count newResellTable passes to DynamicTable.
 */
public static final int RS_COLS = 29;

	
	/**
	 * Creates the single resale table with headers at the RS_ indexes.
	 */
	DynamicTable newResellTable() throws SQLException
	{
		DynamicTable dt = new DynamicTable(29);
		
		dt.setHeader(RS_ResaleInvNum, "ResaleInvNum");
		dt.setHeader(RS_ResaleInvDate, "ResaleInvDate");
		dt.setHeader(RS_ResaleCheck, "ResaleCheck#");
		dt.setHeader(RS_ResaleStatmemtsDated, "ResaleStatmemtsDated");
		dt.setHeader(RS_ResaleCustID, "ResaleCustID");
		dt.setHeader(RS_ResaleCustName, "ResaleCustName");
		dt.setHeader(RS_ResaleSalesAmt, "ResaleSalesAmt");
		dt.setHeader(RS_ResaleSalesCost, "ResaleSalesCost");
		dt.setHeader(RS_ResaleSalesMargin, "ResaleSalesMargin");
		dt.setHeader(RS_ResaleFirmComm, "ResaleFirmComm");
		dt.setHeader(RS_ResaleRepCommission, "ResaleRepCommission");
		dt.setHeader(RS_ResaleTotalMargin, "ResaleTotalMargin%");
		dt.setHeader(RS_ResalePaymentNumber, "ResalePaymentNumber");
		dt.setHeader(RS_ResaleMarginBalance, "ResaleMarginBalance");
		dt.setHeader(RS_ResaleAmountPaid, "ResaleAmountPaid");
		dt.setHeader(RS_ResalePO, "ResalePO");
		dt.setHeader(RS_JobName, "JobName");
		dt.setHeader(RS_PO, "PO");
		dt.setHeader(RS_inv, "inv");
		dt.setHeader(RS_Splits, "Splits");
		dt.setHeader(RS_Specifiers, "Specifiers");
		dt.setHeader(RS_Contractor, "Contractor");
		dt.setHeader(RS_ResaleCashDiscount, "ResaleCashDiscount");
		dt.setHeader(RS_Freight, "Freight");
		dt.setHeader(RS_ASO, "ASO");
		dt.setHeader(RS_Link, "Link");
		dt.setHeader(RS_ResaleMiscDiscount, "ResaleMiscDiscount");
		dt.setHeader(RS_ResalePaymentNote, "ResalePaymentNote");
		
		return dt;
	}
	
	
	/**
	 * With COMACCT_OLD_DEDUCT set to "Y", it sums the payment's deduction amounts and scales them
	 * by bdPaidNow / payment total commission. For example, 500 paid with 20 of deductions on a
	 * 1,000 commission gives 10. In every other case, including no deductions or a zero
	 * commission, it returns zero.
	 */
	BigDecimal getCashDiscount(CHSC_PAYMENT pmt, CHSC_INVOICE inv, BigDecimal bdPaidNow) throws SQLException
	{
		// old way of deduction reporting, enabled by COMACCT_OLD_DEDUCT.
		// it gives wrong results when the actual payment differs from the expected one
		// (outstanding balance), since the deduction is pro-rated by total commission.
		
		if (CHSC_PREFERENCES.getPreference("COMACCT_OLD_DEDUCT", "N").equals("Y"))
		{
			BigDecimal bdDeductions = Constants.bd0;
			boolean bFound = false;
			
			CHSC_PAYMENT_DEDUCTION [] ded = 
				CHSC_PAYMENT_DEDUCTION.getPaymentDeductions(context, pmt.getDBID(), pmt.getPaymentID());
				
			for (int nIndex = 0; nIndex < ded.length; nIndex++)
			{
				bdDeductions = bdDeductions.add(ded[nIndex].getAmountPaid());
				bFound = true;
			}
			
			if (bFound && pmt.getTotalCommission().doubleValue() != 0)
			{
				return bdPaidNow.multiply(bdDeductions).divide(pmt.getTotalCommission(), BigDecimal.ROUND_HALF_UP);
			}
			else
				return Constants.bd0;
		}
		else
			return Constants.bd0;
	}
	
	
	
	/**
	 * Builds the resale table from invoices of types X and Y with payments received in the markup
	 * window. For each payment it works out the margin earned and its agency and rep shares, and
	 * adds to the resale and repping fields that print reads.
	 */
	void processMarkup(Document doc, CHSC_ACCOUNT account) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		
		if (StringExtras.isBlankNULL(strMarkupFrom) || strMarkupFrom.equals("-")
			|| StringExtras.isBlankNULL(strMarkupTo) || strMarkupTo.equals("-"))
			{
				return;
			}
			
		String strPosted = "";
		if (!bDraftOnly)
			strPosted = " AND pmt.Posted = 'Y' ";
			

		String strQuery = null;
		
		if (account == null)
		{
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strMarkupFrom);
			data.parseTo(strMarkupTo);
			// Unlike the commission query, this one orders by manufacturer only, because all
			// resale invoices share one table.
			strQuery =
				"SELECT DISTINCT inv.DBID, inv.InvoiceID, inv.ManufacturerID, inv.InvoiceDate "
				+ " FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link, CHSC_INVOICE inv "
				+ " WHERE inv.DBID = link.InvoiceDBID "
				+ " AND inv.InvoiceID = link.InvoiceID "
					// only properly linked
					+ " AND inv.ParentType = " + 2
				+ " AND pmt.DBID = link.DBID "
				+ " AND pmt.PaymentID = link.PaymentID "
					+ " AND pmt.BuySell <> " + DBObject.quote("V")
                    + " AND " + data.getQuery(context.getAnyConnection(), "pmt.DateReceived", context.getDBTime()) + strPosted
					+ " AND inv.BuySell in " + "('X','Y') "
				+ " ORDER BY inv.ManufacturerID ";
		}
		else
		{
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strMarkupFrom);
			data.parseTo(strMarkupTo);
			strQuery =
				"SELECT DISTINCT inv.DBID, inv.InvoiceID, inv.ManufacturerID, inv.InvoiceDate "
				+ " FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link, CHSC_INVOICE inv "
				+ " LEFT OUTER JOIN CHSC_POLINE line "
				+ " ON line.DBID = inv.ParentDBID "
				+ " AND line.POID = inv.ParentID "
				+ " AND line.AccountID = " + DBObject.quote(conn, account.getAccountID())
				+ " LEFT OUTER JOIN CHSC_POSPLIT split "
				+ " ON split.DBID = inv.ParentDBID "
				+ " AND split.POID = inv.ParentID "
				+ " AND split.AccountID = " + DBObject.quote(conn, account.getAccountID())
				+ " WHERE inv.DBID = link.InvoiceDBID "
				+ " AND inv.InvoiceID = link.InvoiceID "
					// only properly linked
					+ " AND inv.ParentType = " + 2
				+ " AND pmt.DBID = link.DBID "
					+ " AND pmt.PaymentID = link.PaymentID "
					+ " AND pmt.BuySell <> " + DBObject.quote("V")
					+ " AND " + data.getQuery(context.getAnyConnection(), "pmt.DateReceived", context.getDBTime()) + strPosted
					+ " AND inv.BuySell in " + "('X','Y') "
					+ " AND (line.AccountID IS NOT NULL OR split.AccountID IS NOT NULL) "
				+ " ORDER BY inv.ManufacturerID ";
		}
		
		
		CHSC_INVOICE [] invoices = CHSC_INVOICE_Factory.getInstance().loadObjectsFromIDs(context, strQuery);
		
		// One table is built even when no invoice matches, so the template always receives
		// RESALECOMMISSIONS with zero totals.
		DynamicTable dt = newResellTable();

		BigDecimal bdTotSalesAmt = Constants.bd0;
		BigDecimal bdTotSalesCost = Constants.bd0;
		BigDecimal bdResaleTotAmountPaid = Constants.bd0;
		BigDecimal bdResaleTotSalesCost = Constants.bd0;
		BigDecimal bdResaleTotMarginBalance = Constants.bd0;

		
		for (int nIndex = 0; nIndex < invoices.length; nIndex++)
		{
			String strDitributor = invoices[nIndex].getDistributorID();
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDitributor);
			if (dist != null)
				strDitributor = dist.getDistributorName();
				
			
			// This payment query has no Posted filter; unposted payments are dropped in the loop
			// unless the report is a draft.
			String strPmtQuery =
				"SELECT " + CHSC_PAYMENT.aliasSelectList(CHSC_PAYMENT.getSelectListS(), "pmt")
				+ " FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link "
				+ " WHERE pmt.DBID = link.DBID "
				+ " AND pmt.PaymentID = link.PaymentID "
					+ " AND pmt.BuySell <> " + DBObject.quote("V")
				+ " AND link.InvoiceDBID = " + CHSC_PAYMENT.quote(conn, invoices[nIndex].getDBID())
				+ " AND link.InvoiceID = " + invoices[nIndex].getInvoiceID()
				+ " ORDER BY pmt.DateReceived ";
			
			// Invoices without a PO are skipped, because cost and margin come from the PO.
			if (invoices[nIndex].getPO(context) == null)
			{
				Debug.getInstance().log("MISSING PO FOR INVOICE # " + invoices[nIndex].getInvoiceNumber());
				continue;
			}

			// Account share used to pro-rate PO sale and cost, invoice sale, payments, discounts
			// and freight.
			BigDecimal bdProRate = invoices[nIndex].getAccountProRate(context, account);
			
			// this means total sale of material on this PO
			BigDecimal bdPOTotalSale = invoices[nIndex].getPO(context).getTotalSellPrice().multiply(bdProRate);
			
			// it is total estimated cost of material (Sales cost) of this PO
			BigDecimal bdPOCost;
			// Cost comes from the PO's buy price when its data version is at or above the
			// threshold, and from its total price below it.
			if (invoices[nIndex].getPO(context).getDataVersion() >= 270000)
			{
				bdPOCost = invoices[nIndex].getPO(context).getTotalBuyPrice().multiply(bdProRate);
			}
			else
			{
				bdPOCost = invoices[nIndex].getPO(context).getTotalPrice().multiply(bdProRate);
			}
			
			
			// margin of sale on this PO
			BigDecimal bdPOMargin = bdPOTotalSale.subtract(bdPOCost);
	
			// margin percentage of sale on this PO
			BigDecimal bdPOPercentage = bdPOTotalSale.doubleValue() == 0 ? Constants.bd0 : bdPOMargin.divide(
				bdPOTotalSale, BigDecimal.ROUND_HALF_UP);
				
				
				
			// select total sale of material on this invoice
			BigDecimal bdInvTotalSale = invoices[nIndex].getTotalPriceOfMaterial().multiply(bdProRate);
	
			// estimated cost of this invoice. ProRate cost PO by ProRate of Invoice.
			// If no Sale was found on PO, we use assume the cost of this invoice to be a full cost of PO
			BigDecimal bdInvEstCost = bdPOTotalSale.doubleValue() == 0 ? bdPOCost : bdInvTotalSale.multiply(
				bdPOCost).divide(
				bdPOTotalSale, BigDecimal.ROUND_HALF_UP);
				
			// initially, total margin balance
			BigDecimal bdInvMarginBal = bdInvTotalSale.subtract(bdInvEstCost); 

			// amount paid to pay off the cost when bPayCostsAndCommissionsFirst is set to Y (yes)
			BigDecimal bdAmountPaid = Constants.bd0;
				
			// if bPayCostsAndCommissionsFirst is set to N (no), and payment covers only part of 
			// invoice, what percent of margin was paid.
			BigDecimal bdInvMarginProRate = bdInvTotalSale.doubleValue() == 0 ? Constants.bd0:
				new BigDecimal(bdInvMarginBal.doubleValue() / bdInvTotalSale.doubleValue());
			
			// what percent of material sale is value of invoice without tax
			BigDecimal bdTotalSaleAndTax = invoices[nIndex].getTotalPrice().multiply(bdProRate);
			// Worked example: PO sale 1,000 and cost 750 give a margin of 250 and a percentage of
			// 0.25. An invoice sale of 400 gets an estimated cost of 400 × 750 / 1,000 = 300, a
			// margin balance of 100 and a margin pro-rate of 0.25. With a total including tax of
			// 432, this ratio is 400 / 432 ≈ 0.926 and strips tax from each payment.
			BigDecimal bdNotTax = bdTotalSaleAndTax.doubleValue() == 0 ? 
				Constants.bd0 :
				new BigDecimal(bdInvTotalSale.doubleValue() / bdTotalSaleAndTax.doubleValue());
							
							
				
			CHSC_PAYMENT [] pmts = CHSC_PAYMENT.loadObjects(context, strPmtQuery);
			
			FromToTimeframe_data data  = new FromToTimeframe_data();
			data.parseFrom(strMarkupFrom);
			data.parseTo(strMarkupTo);
			
			// The amount due here is not pro-rated, unlike the commission section; only its sign
			// matters for the test.
			boolean bMultiPay = pmts.length > 1 || invoices[nIndex].getAmountDue(context, true).doubleValue() > 0;
			
			for (int nPayment = 0; nPayment < pmts.length; nPayment++)
			{
				// A payment is kept when posted, or in draft mode regardless of posting.
				if (! (pmts[nPayment].isPosted() || bDraftOnly) )
					continue;
				
				dt.addRow();

				// Cash and misc discounts on the payment link are pro-rated and taken off before
				// tax is removed. A missing link leaves the payment unchanged and the discount
				// columns empty.
				CHSC_PAYMENTLINK link = pmts[nPayment].getLink(invoices[nIndex]);
				
				// amount of this payment applied to the invoice
				BigDecimal bdPaidNow = invoices[nIndex].getAmountPaid(conn, pmts[nPayment]).multiply(bdProRate);

				if (link != null)
				{
					// A null discount counts as zero.
					BigDecimal bdCashDiscount = link.getCashDiscount() == null ? BigDecimal.ZERO : link.getCashDiscount().multiply(bdProRate);
					BigDecimal bdMiscDiscount = link.getMiscDiscount() == null ? BigDecimal.ZERO : link.getMiscDiscount().multiply(bdProRate);
				
					// take off the discounts
					bdPaidNow = BDMath.subtract(bdPaidNow, bdCashDiscount);
					bdPaidNow = BDMath.subtract(bdPaidNow, bdMiscDiscount);
				
					dt.set(RS_ResaleCashDiscount, styles.CFormat(bdCashDiscount));
					dt.set(RS_ResaleMiscDiscount, styles.CFormat(bdMiscDiscount));
					dt.set(RS_ResalePaymentNote, link.getNotes());
				}
				
				// taking off the tax
				bdPaidNow = bdPaidNow.multiply(bdNotTax);
				
				// resale margin made on commission					
				BigDecimal bdMargin;
				
				// if no sale was found on this PO, we should pay the cost.
				if (bdPOTotalSale.doubleValue() == 0 && bdPaidNow.doubleValue() == 0)
				{
					// there are no sales on this order.
					// displays non-recoverable state.
					bdMargin = bdInvEstCost.negate();
				}
				else if (bPayCostsAndCommissionsFirst == false)
				{
					// the only commission we should take from payment is percent of either expected amount,
					// or adjusted for partial payment amount
					bdMargin = bdInvMarginProRate.multiply(bdPaidNow);
				}
				else
				{
					// Cost-first mode for one invoice, with estimated cost 300 and net payments of
					// 200, 150 and 82. The first payment reaches 200, which is not over cost, so
					// its margin is 0. The second reaches 350, so its margin is 50. The third
					// arrives with the cost already covered, so its full 82 is margin.
					// bdAmountPaid restarts at zero for each invoice.
					if (bdAmountPaid.compareTo(bdInvEstCost) > 0)
					{
						// the cost is covered, now we can start taking commission
						bdMargin = bdPaidNow;
						
						// proceed amount paid so that next payment can be either fully accounted for commissions,
						// or portion of it can go to cover costs.
						bdAmountPaid = bdAmountPaid.add(bdPaidNow);
					}
					else
					{
						bdAmountPaid = bdAmountPaid.add(bdPaidNow);
						
						// The strict comparison means that reaching exactly the cost still yields
						// zero margin.
						if (bdAmountPaid.compareTo(bdInvEstCost) > 0)
						{
							// this payment is the one where the cost is fully covered;
							// only what is over cost is margin
							bdMargin = bdAmountPaid.subtract(bdInvEstCost);					
						}
						else
						{
							// whole amount goes to coverage of estimated cost
							bdMargin = Constants.bd0;
						}
					}
				}

				boolean bBlankEarnings = false;
				
				// Payments outside the window keep their amount-paid row but earn no margin, and
				// in cost-first mode they have already advanced bdAmountPaid above.
				if (data.compare(pmts[nPayment].getDateReceived(), context.getDBTime()) != 0)
				{
					bdMargin = Constants.bd0;
					bBlankEarnings = true;
				}

				// Reduces the balance that started at invoice sale minus estimated cost; it can go
				// negative when payments exceed the expected margin.
				bdInvMarginBal = bdInvMarginBal.subtract(bdMargin);
				
				// The margin takes were set in print for the current account.
				BigDecimal bdAgencyMargin = bdMargin.multiply(bdMarginAgencyTake);
				BigDecimal bdRepMargin = bdMargin.multiply(bdMarginRepTake);
				
				// link
				dt.set(RS_Link, pmts[nPayment].getLink(invoices[nIndex]));

				// invoice #
				dt.set(RS_ResaleInvNum, invoices[nIndex].getInvoiceNumber());
				
				// Original inv Date
				dt.set(RS_ResaleInvDate, styles.DFormat(invoices[nIndex].getInvoiceDate()));

				// check number
                if (CHSC_PREFERENCES.getPreference("PAYMENTS_SHOW_PAYMENTID", "N").equals("Y"))
				    dt.set(RS_ResaleCheck, "" + pmts[nPayment].getPaymentID());
                else
                    dt.set(RS_ResaleCheck, pmts[nPayment].getCheckNumber());
				
				
					
					
				// Payment date
				dt.set(RS_ResaleStatmemtsDated, styles.DFormat(pmts[nPayment].getDateReceived()));
						
				// distributor's customer account number
				dt.set(RS_ResaleCustID, 
					CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(context, invoices[nIndex].getDistributorID()));
						
				// distributor's customer name
				dt.set(RS_ResaleCustName, strDitributor);
						
				// total sales of material
				// only displayed once per a set of commissions on an invoice
				if (nPayment == 0)
				{
					// Sale and cost are counted on the invoice's first payment only, so an invoice
					// with several payments is not counted more than once.
					bdTotSalesAmt = bdTotSalesAmt.add(bdInvTotalSale);
					bdTotSalesCost = bdTotSalesCost.add(bdInvEstCost);
					
						
					dt.set(RS_ResaleSalesAmt, styles.CFormat(bdInvTotalSale));
					dt.set(RS_ResaleSalesCost, styles.CFormat(bdInvEstCost));
					bdResaleTotSalesCost = bdResaleTotSalesCost.add(bdInvEstCost);
				}
				else
				{
					dt.set(RS_ResaleSalesAmt, "-");
					dt.set(RS_ResaleSalesCost, "-");
				}
					
				
				// Out-of-window rows show "-" instead of zero for the earnings columns.
				if (bBlankEarnings == true)
				{
					dt.set(RS_ResaleSalesMargin, "-");
					dt.set(RS_ResaleFirmComm, "-");
					dt.set(RS_ResaleRepCommission, "-");
					dt.set(RS_ResaleTotalMargin, "-");
				}
				else
				{
					
						dt.set(RS_ResaleSalesMargin, styles.CFormat(bdMargin));

						dt.set(RS_ResaleFirmComm, styles.CFormat(bdAgencyMargin));
						
						dt.set(RS_ResaleRepCommission, styles.CFormat(bdRepMargin));
					
						// Shows the PO-level margin percentage, the same for every payment of the
						// invoice.
						dt.set(RS_ResaleTotalMargin, styles.PFormat(bdPOPercentage));
				}					
					
				// payment #1..x
				if (bMultiPay)
				{	
					dt.set(RS_ResalePaymentNumber, "" + (nPayment + 1));
				}
					
				// remaining margin balance
				dt.set(RS_ResaleMarginBalance, styles.CFormat(bdInvMarginBal));
				
				dt.set(RS_ResaleAmountPaid, styles.CFormat(bdPaidNow));
				// The resale amount-paid total includes out-of-window payments that earned no
				// margin, and it feeds bdMInvPd in print's overhead base.
				bdResaleTotAmountPaid = bdResaleTotAmountPaid.add(bdPaidNow);
					
				// PO #
				dt.set(RS_ResalePO, invoices[nIndex].getRelatedOrder());
					
				// project name
				dt.set(RS_JobName, invoices[nIndex].getProject());
				
				// freight total paid by the customer
				dt.set(RS_Freight, styles.CFormat(invoices[nIndex].getTotalFreight().multiply(bdProRate)));							

				// get locations where commissions apply
				dt.set("inv", invoices[nIndex]);
				// This lookup cannot find a missing PO here, since such invoices were skipped
				// earlier; the check only guards the detail columns.
				CHSC_PO po = invoices[nIndex].getPO(context);
				if (po != null)
				{
					dt.set("PO", po);
					dt.set("Splits", po.getRepSplitsString(context));
					dt.set("Contractor", po.getContractor(conn));
					dt.set("Specifiers", po.getSpecifiers(conn));
					dt.set("ASO", po.getASO());
				}
				
				// totals
				bdMarginAgency = bdMarginAgency.add(bdAgencyMargin);
				// Per-payment accumulators read by print for the margin totals and the overhead
				// base.
				bdMarginRep = bdMarginRep.add(bdRepMargin);
				bdMarginGross = bdMarginGross.add(bdMargin);
			}
			// Adds each invoice's remaining margin balance after all its payments.
			bdResaleTotMarginBalance = bdResaleTotMarginBalance.add(bdInvMarginBal);
		}
		
		dt.setData("ResaleTotSalesAmt", styles.CFormat(bdTotSalesAmt));
		// The repping totals are added to rather than assigned, relying on print's per-account
		// reset.
		bdMInvAmt = bdMInvAmt.add(bdTotSalesAmt);

		dt.setData("ResaleGrossMargin", styles.CFormat(bdMarginGross));
		
		// Despite its key, this value is the total estimated cost of the invoices, not the
		// overhead print computes.
		dt.setData("ResaleReSaleOverhead", styles.CFormat(bdTotSalesCost));
		
		dt.setData("ResaleTotFirmComm", styles.CFormat(bdMarginAgency));
		
		dt.setData("ResaleTotRepComm", styles.CFormat(bdMarginRep));
			
		dt.setData("ResaleTotAmountPaid", styles.CFormat(bdResaleTotAmountPaid));
		bdMInvPd = bdMInvPd.add(bdResaleTotAmountPaid);
		
		dt.setData("ResaleTotSalesCost", styles.CFormat(bdResaleTotSalesCost));

		dt.setData("ResaleTotMarginBalance", styles.CFormat(bdResaleTotMarginBalance));
		bdMInvBal = bdMInvBal.add(bdResaleTotMarginBalance);
		
		bdMInvCost = bdMInvCost.add(bdResaleTotSalesCost);
		
		// invoice sum for summary
		bdMarginInvoiceSum = bdTotSalesAmt;
		
		// Overall margin percentage is margin gross / sales, rounded half-up at the scale of the
		// margin gross, and "-" when there were no sales.
		if (bdTotSalesAmt != null && bdTotSalesAmt.doubleValue() != 0)
		{
			dt.setData("ResaleTotMarginPercent", styles.P2Format(bdMarginGross.divide(bdTotSalesAmt, BigDecimal.ROUND_HALF_UP)));
		}
		else
		{
			dt.setData("ResaleTotMarginPercent", "-");
		}
		
			
		doc.setData("RESALECOMMISSIONS", dt);
	}




	/**
	 * Creates the six-column deductions table: date, description, amount, crossover account, PO
	 * and invoice numbers.
	 */
	DynamicTable newDeductionsTable() throws SQLException
	{
		DynamicTable dt = new DynamicTable(6);
		dt.setHeader(0, "DeductionDate");
		dt.setHeader(1, "Description");
		dt.setHeader(2, "Amount");
		dt.setHeader(3, "AcctNum");
		dt.setHeader(4, "PONum");
		dt.setHeader(5, "InvNum");
		
		return dt;
	}


	
	/**
	 * Lists account adjustments whose effective date falls in the deductions window and sums their
	 * prices into bdTotalAdjustments, which print subtracts from the rep total.
	 */
	void processDeductions(Document doc, CHSC_ACCOUNT account) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		
		if (StringExtras.isBlankNULL(strDeductionsFrom) || strDeductionsFrom.equals("-")
			|| StringExtras.isBlankNULL(strDeductionsTo) || strDeductionsTo.equals("-"))
			{
				return;
			}
			
		
		String strQuery = null;
		
		
		if (account == null)
		{
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strDeductionsFrom);
			data.parseTo(strDeductionsTo);
			// Entire-company mode takes every adjustment in the window, whatever its account.
			strQuery = 
				"SELECT DISTINCT " + CHSC_ACCOUNTADJUSTMENT.getSelectListS()
				+ " FROM CHSC_ACCOUNTADJUSTMENT "
				+ " WHERE " + data.getQuery(context.getAnyConnection(), "EffectiveDate", context.getDBTime());
		}
		else
		{
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strDeductionsFrom);
			data.parseTo(strDeductionsTo);
			
			// Both sides are trimmed, so trailing padding on the stored or passed account ID does
			// not prevent a match.
			strQuery = 
				"SELECT DISTINCT " + CHSC_ACCOUNTADJUSTMENT.getSelectListS()
				+ " FROM CHSC_ACCOUNTADJUSTMENT "
				+ " WHERE RTRIM(AccountID) = " + CHSC_ACCOUNTADJUSTMENT.quote(conn, NString.trim(account.getAccountID()))
				+ " AND " + data.getQuery(context.getAnyConnection(), "EffectiveDate", context.getDBTime());
		}
			
			
		
		// The adjustments load through the raw connection, whereas the invoice loads above go
		// through the user context.
		CHSC_ACCOUNTADJUSTMENT [] adjustments = CHSC_ACCOUNTADJUSTMENT.loadObjects(conn, strQuery);
		
		
		DynamicTable dt = newDeductionsTable();

		for (int nIndex = 0; nIndex < adjustments.length; nIndex++)
		{
			BigDecimal bdTotal = adjustments[nIndex].getTotalPrice();
			// Accumulates the raw prices; print negates the sum for display and subtracts it from
			// the rep total.
			bdTotalAdjustments = bdTotalAdjustments.add(bdTotal);

			dt.addRow();
			
			dt.set(0, styles.DFormat(adjustments[nIndex].getEffectiveDate()));
			dt.set(1, adjustments[nIndex].getDescription());
			// Each row shows the price negated, as a deduction.
			dt.set(2, styles.CFormat(bdTotal.negate()));
			dt.set(3, adjustments[nIndex].getCrossoverAccount());
			dt.set(4, adjustments[nIndex].getPONumber());
			dt.set(5, adjustments[nIndex].getInvoiceNumber());
		}
		
		// The table total is the unnegated sum, while print's TotalAdjustments shows the negated
		// one.
		dt.setData("TOTAL DEDUCTIONS", styles.CFormat(bdTotalAdjustments));
			
		doc.setData("DEDUCTIONS", dt);
	}

	



	
}
