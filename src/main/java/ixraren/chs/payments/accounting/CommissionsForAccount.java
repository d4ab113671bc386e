/*
 * Builds and prints a commission report for one or more sales accounts over one accounting period.
 * print() walks the accounts array. For each account it fetches a document template, clears the
 * per-account tables held in fields, and calls processInvoices. That method queries the paid
 * invoice splits for the account and period and sends each invoice row either to one resale table
 * or to a per-manufacturer commissions table, adding running totals to the tables and the
 * document. print() then formats those totals, adds one summary row per account and hands every
 * queued document to PrinterJob.print in a single call; totals must be read as BigDecimal before
 * the formatting steps replace them.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.CHSC_PAYMENTLINK;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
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
import ixraren.sql.SQL;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds one report run: the constructor only stores its inputs, and all queries and output happen
 * in print().
 */
public class CommissionsForAccount
{
    /**
     * Shared formatting helper: DFormat formats dates, CFormat formats amounts, and PFormat is
     * given a numerator and a denominator, and their output is what lands in the documents.
     */
    Styles					styles 				= Styles.getInstance();
    /**
     * Source of document templates; it may be null, in which case getDocument goes straight to
     * getDocumentOld.
     */
    CHSC_REPORT 			rpt;
    String 					strTitle;		// report title
    String 					strPrinter;		// printer
    UserContext 			context;
    /**
     * Each entry yields one document, in array order, and a null entry makes getAccountFilter
     * cover every sales account.
     */
    CHSC_ACCOUNT[] 			accounts;		// accounts to report on; null entry means entire company
    /**
     * Supplies the label printed as CommissionPaymentsDated and the accounting period number
     * written into the main and per-invoice SQL queries.
     */
    CHSC_ACCOUNTINGPERIOD 	period;
    /**
     * Chooses which flag print() sets on each document: NoDetail=Y when true, Detail=Y otherwise,
     * so exactly one of the two keys is present.
     */
    boolean 				bNoDetail 	= false;

    /**
     * Must be called before print(), which reads the flag once per account.
     */
    public void setNoDetail(boolean b) { bNoDetail = b; }

    /**
     * Only stores the arguments, so a null accounts array or period fails only once print()
     * dereferences it.
     */
    public CommissionsForAccount(UserContext context, CHSC_REPORT rpt,
            					 String strTitle, String strPrinter,
            					 CHSC_ACCOUNT[] accounts, 
            					 CHSC_ACCOUNTINGPERIOD period) throws Exception{
        this.rpt 			= rpt;
        this.strTitle 		= strTitle;
        this.strPrinter 	= strPrinter;
        this.accounts 		= accounts;
        this.context 		= context;
        this.period			= period;
        this.bNoDetail		= bNoDetail;
    }

    /**
     * Looks up a template by file name. With no report it uses getDocumentOld; otherwise it asks
     * the report first and falls back to getDocumentOld only when the report returns null.
     */
    Document getDocument(String strDocName) throws Exception{
        Document doc;
        if(rpt == null){
            doc 	= ingen.oasis.documents.Document.getDocumentOld(context, strDocName);
        }else{
            doc = rpt.getDocument(context, strDocName);
            if(doc == null)
                doc = ingen.oasis.documents.Document.getDocumentOld(context, strDocName);
        }
        return doc;
    }

    /**
     * Runs the whole report: builds the summary table, then fills one document per account from
     * processInvoices and processDeductions, formats its totals and records a summary row; the
     * summary document is queued after all account documents.
     */
    public void print() throws Exception{
        Vector 			vDocuments 	= new Vector();
        String 			strTimeframe = period.getLabel();

        // Rebuilt on each print() call so rows from an earlier call do not carry over; its eleven
        // headers match the REP_ indexes 0 to 10.
        dtRepTotals = new DynamicTable(REP_COLS);
        dtRepTotals.setHeader(REP_Account,  			"Account");
        dtRepTotals.setHeader(REP_TotalGross,			"TotalGross");
        dtRepTotals.setHeader(REP_TotalOverhead,		"TotalOverhead");
        dtRepTotals.setHeader(REP_TotalNet,				"TotalNet");
        dtRepTotals.setHeader(REP_TotalAgency, 			"TotalAgency");
        dtRepTotals.setHeader(REP_TotalRep, 			"TotalRep");
        
        dtRepTotals.setHeader(REP_MInvAmt, 				"MInvAmt");
		dtRepTotals.setHeader(REP_MInvPd, 				"MInvPd");
		dtRepTotals.setHeader(REP_MInvBal, 				"MInvBal");
		dtRepTotals.setHeader(REP_MInvCost, 			"MInvCost");
		dtRepTotals.setHeader(REP_MRInvSales,			"MRInvSales");

        // One pass per entry in array order; an empty array leaves vDocuments empty when
        // PrinterJob.print runs.
        for(int nAccount=0; nAccount < accounts.length; nAccount++){
            Document doc = getDocument("CommissionsForAccount.xml");

            // Clears the resale table and manufacturer tables left by the previous account;
            // without this, one account's invoices would also appear on the next account's
            // document.
            resetForms();

            doc.setData("Title", strTitle);
            doc.setData("CommissionPaymentsDated", strTimeframe);
            // The document is queued before it is filled; later setData calls still reach it
            // because the Vector holds the same reference.
            vDocuments.addElement(doc);

            doc.setData("today", styles.DFormat(
								DBObject.getDBTime(null))
					);
            // A null entry is labelled Entire Company here and in the summary row, matching the
            // all-sales-accounts filter built by getAccountFilter.
            if(accounts[nAccount] == null)
                doc.setData("Account", "Entire Company");
            else
                doc.setData("Account", accounts[nAccount].getDescription());

            // Header and footer text come from the user's assigned territory, which is
            // dereferenced twice here and so must not be null.
            doc.setData("user", context.getUser());
            doc.setData("territory", context.getAssignedTerritory());
            doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
            doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
            
            if(bNoDetail)
            	doc.setData("NoDetail", "Y");
            else
            	doc.setData("Detail", "Y");
            
            // Fills dtResell, hCommissionsTables and the document's running totals for this
            // account; everything below reads what it leaves.
            processInvoices(doc, accounts[nAccount]);
            // dtResell is null when the account had no resale invoices; otherwise the block below
            // formats this same object in place, so the document shows the formatted totals.
            doc.setData("RESALECOMMISSIONS", dtResell);

            // **********  COMMISSIONS TABLES BY MANUFACTURER  *****************
            Vector vTables = new Vector();
            // The tables are placed in the document in the key order getAndSortKeys returns.
            String[] 	strs 							= ixraren.util.Hashtable.getAndSortKeys(hCommissionsTables);

            for(int nIndex = 0; nIndex < strs.length; nIndex++){
				DynamicTable dt = (DynamicTable)hCommissionsTables.get(strs[nIndex]);
                // The percentage is computed first because the next lines overwrite TotCommPaid
                // and TotSalesAmt with CFormat output.
                dt.setData("TotMfgCommPercent", styles.PFormat(
												(BigDecimal)dt.getData("TotCommPaid"),
												(BigDecimal)dt.getData("TotSalesAmt"))
									);
                dt.setData("TotSalesAmt", 		styles.CFormat((BigDecimal)dt.getData("TotSalesAmt")));
                dt.setData("TotFirmComm", 		styles.CFormat((BigDecimal)dt.getData("TotFirmComm")));
                dt.setData("TotRepComm", 		styles.CFormat((BigDecimal)dt.getData("TotRepComm")));
                dt.setData("TotFirmOverage", 	styles.CFormat((BigDecimal)dt.getData("TotFirmOverage")));
                dt.setData("TotRepOverage", 	styles.CFormat((BigDecimal)dt.getData("TotRepOverage")));
                dt.setData("TotCommPaid", 		styles.CFormat((BigDecimal)dt.getData("TotCommPaid")));
                vTables.add(dt);
            }
            // vTables keeps its own references to the tables, so clearing hCommissionsTables for
            // the next account does not empty this document's list.
            doc.setData("TABLES", vTables);

            // ********  RESALE TOTALS ***************
			if(dtResell != null){
                // As with the manufacturer tables, the margin percentage takes ResaleGrossMargin
                // over ResaleTotSalesAmt before those keys are overwritten with formatted values.
                dtResell.setData("ResaleTotMarginPercent", styles.PFormat(
													(BigDecimal)dtResell.getData("ResaleGrossMargin"),
													(BigDecimal)dtResell.getData("ResaleTotSalesAmt"))
										);
                dtResell.setData("ResaleTotSalesAmt", 	styles.CFormat((BigDecimal)dtResell.getData("ResaleTotSalesAmt")));
                dtResell.setData("ResaleGrossMargin", 	styles.CFormat((BigDecimal)dtResell.getData("ResaleGrossMargin")));
                dtResell.setData("ResaleReSaleOverhead",styles.CFormat((BigDecimal)dtResell.getData("ResaleReSaleOverhead")));
                dtResell.setData("ResaleNetMargin", 	styles.CFormat((BigDecimal)dtResell.getData("ResaleNetMargin")));
                dtResell.setData("ResaleTotFirmComm", 	styles.CFormat((BigDecimal)dtResell.getData("ResaleTotFirmComm")));
                dtResell.setData("ResaleTotRepComm", 	styles.CFormat((BigDecimal)dtResell.getData("ResaleTotRepComm")));
                dtResell.setData("ResaleTotAmountPaid", styles.CFormat((BigDecimal)dtResell.getData("ResaleTotAmountPaid")));
                dtResell.setData("ResaleTotSalesCost", 	styles.CFormat((BigDecimal)dtResell.getData("ResaleTotSalesCost")));
                dtResell.setData("ResaleTotMarginBalance", styles.CFormat((BigDecimal)dtResell.getData("ResaleTotMarginBalance")));
            }

            // *********  DEDUCTIONS  ********************************
			processDeductions(doc, accounts[nAccount]);
            // The account's totals for its summary row add commission and overage to the resale
            // margin; only the margin carries overhead.
            BigDecimal bdTotalGross = BDMath.add((BigDecimal)doc.getData("CommissionGross"), (BigDecimal)doc.getData("OverageGross"), (BigDecimal)doc.getData("MarginGross"));
            // Same sum as the gross total but with MarginNet in place of MarginGross; MarginGross
            // was built as margin plus overhead, so gross minus net equals MarginOverhead, e.g.
            // 1000 gross with 40 overhead gives 960 net.
            BigDecimal bdTotalNet = BDMath.add((BigDecimal)doc.getData("CommissionGross"), (BigDecimal)doc.getData("OverageGross"), (BigDecimal)doc.getData("MarginNet"));
            // Agency and rep totals add the firm and rep shares of commission, overage and margin
            // as accumulated in processInvoices.
            BigDecimal bdTotalAgency = BDMath.add((BigDecimal)doc.getData("CommissionAgency"), (BigDecimal)doc.getData("OverageAgency"), (BigDecimal)doc.getData("MarginAgency"));
            BigDecimal bdTotalRep = BDMath.add((BigDecimal)doc.getData("CommissionRep"), (BigDecimal)doc.getData("OverageRep"), (BigDecimal)doc.getData("MarginRep"));
            // From here each key's BigDecimal total is replaced by CFormat's output, so the four
            // totals above must be computed first; the summary row below copies these already
            // formatted values.
            doc.setData("MarginInvAmt", 		styles.CFormat((BigDecimal)doc.getData("MarginInvAmt")));
            doc.setData("MarginGross", 			styles.CFormat((BigDecimal)doc.getData("MarginGross")));
            doc.setData("MarginNet", 			styles.CFormat((BigDecimal)doc.getData("MarginNet")));
            doc.setData("MarginOverhead", 		styles.CFormat((BigDecimal)doc.getData("MarginOverhead")));
            doc.setData("MarginAgency", 		styles.CFormat((BigDecimal)doc.getData("MarginAgency")));
            doc.setData("MarginRep", 			styles.CFormat((BigDecimal)doc.getData("MarginRep")));
            doc.setData("MarginInvPd", 			styles.CFormat((BigDecimal)doc.getData("MarginInvPd")));
            doc.setData("MarginInvCost", 		styles.CFormat((BigDecimal)doc.getData("MarginInvCost")));
            doc.setData("MarginInvBal", 		styles.CFormat((BigDecimal)doc.getData("MarginInvBal")));
            doc.setData("CommissionGross", 		styles.CFormat((BigDecimal)doc.getData("CommissionGross")));
            doc.setData("OverageGross", 		styles.CFormat((BigDecimal)doc.getData("OverageGross")));
            doc.setData("CommissionOverageGross", styles.CFormat((BigDecimal)doc.getData("CommissionOverageGross")));
            doc.setData("CommissionInvoiceSales", styles.CFormat((BigDecimal)doc.getData("CommissionInvoiceSales")));
            doc.setData("CommissionAgency", 	styles.CFormat((BigDecimal)doc.getData("CommissionAgency")));
            doc.setData("CommissionRep", 		styles.CFormat((BigDecimal)doc.getData("CommissionRep")));
            doc.setData("OverageAgency", 		styles.CFormat((BigDecimal)doc.getData("OverageAgency")));
            doc.setData("OverageRep", 			styles.CFormat((BigDecimal)doc.getData("OverageRep")));

            // One summary row per account, in the same order as the account documents.
            dtRepTotals.addRow();
            if(accounts[nAccount] == null)
                dtRepTotals.set(REP_Account, 	"Entire Company");
            else
                dtRepTotals.set(REP_Account, 	accounts[nAccount].getDescription());
            dtRepTotals.set(REP_TotalGross, 	styles.CFormat(bdTotalGross));
            // Copied from the document after formatting, so it is already in CFormat's output form
            // like the columns set through CFormat here.
            dtRepTotals.set(REP_TotalOverhead, 	doc.getData("MarginOverhead"));
            dtRepTotals.set(REP_TotalNet, 		styles.CFormat(bdTotalNet));
            dtRepTotals.set(REP_TotalAgency, 	styles.CFormat(bdTotalAgency));
            dtRepTotals.set(REP_TotalRep, 		styles.CFormat(bdTotalRep));
            dtRepTotals.set(REP_MInvAmt, 		doc.getData("MarginInvAmt"));
            dtRepTotals.set(REP_MInvPd, 		doc.getData("MarginInvPd"));
            dtRepTotals.set(REP_MInvBal, 		doc.getData("MarginInvBal"));
            dtRepTotals.set(REP_MInvCost, 		doc.getData("MarginInvCost"));
            dtRepTotals.set(REP_MRInvSales, 	doc.getData("CommissionInvoiceSales"));
        }

        // The summary document is queued only when more than one account was reported.
        if(dtRepTotals.getRowCount() > 1){
			Document doc = getDocument("CommissionsForAccountSummary.xml");
            doc.setData("REPTotals", dtRepTotals);
            vDocuments.addElement(doc);
        }
        // Sends every queued document in one call: one per account in array order, then the
        // summary if present.
        PrinterJob.print(context, null, strPrinter, vDocuments, false);
    }
    // **************************************************************************
    DynamicTable 	dtResell = null;
	/**
	 * Maps a manufacturer ID to that manufacturer's commissions table for the current account;
	 * filled by newCommissionsTable.
	 */
	Hashtable 		hCommissionsTables 	= new Hashtable();

    /**
     * Must run before each account's processInvoices; documents already filled keep their own
     * table references.
     */
    void resetForms(){
        dtResell = null;
        hCommissionsTables.clear();
    }

    /**
     * Summary table column indexes; they must stay 0 through REP_COLS-1 with REP_COLS equal to
     * their count, since the table is created with REP_COLS columns.
     */
    public static final int	REP_Account 		= 0;
    public static final int	REP_TotalGross 		= 1;
    public static final int	REP_TotalOverhead 	= 2;
    public static final int	REP_TotalNet 		= 3;
    public static final int	REP_TotalAgency 	= 4;
    public static final int	REP_TotalRep 		= 5;
    public static final int	REP_MInvAmt 		= 6;
    public static final int	REP_MInvPd 			= 7;
    public static final int	REP_MInvBal 		= 8;
    public static final int	REP_MInvCost 		= 9;
    public static final int REP_MRInvSales 		= 10;
    public static final int	REP_COLS 			= 11;
    /**
     * Created in print() and given one row per account.
     */
    DynamicTable 	dtRepTotals;

    /**
     * Commissions table column indexes, 0 to 22 with CT_COLS 23; processInvoices sets the PO, inv
     * and Link cells by those strings instead of these constants, so the matching headers should
     * keep that text.
     */
    public static final int	CT_InvNum 			= 0;      		
	public static final int	CT_InvDate 			= 1;     		
	public static final int	CT_CheckNumber 		= 2;	    	
	public static final int	CT_Received 		= 3;         
	public static final int	CT_CustID 			= 4;	         
	public static final int	CT_CustName 		= 5;         
	public static final int	CT_SalesAmt 		= 6;     		
	public static final int	CT_FirmComm 		= 7;	        
	public static final int	CT_RepComm 			= 8;	        
	public static final int	CT_MfgCommPercent 	= 9;    		
	public static final int	CT_JobName 			= 10;  			
	public static final int	CT_PaymentNumber 	= 11;	    		
	public static final int	CT_CommBal 			= 12;	        
	public static final int	CT_AmountPaid 		= 13;  			
	public static final int	CT_FirmOverage 		= 14;   		
	public static final int	CT_RepOverage 		= 15;   		
	public static final int	CT_PO 				= 16;        	
	public static final int CT_inv 				= 17;
	public static final int	CT_Splits 			= 18;        	
	public static final int	CT_Contractor 		= 19;             
	public static final int	CT_Specifiers 		= 20;            	
	public static final int	CT_Link 			= 21;
	public static final int	CT_ASO 				= 22;        
	public static final int CT_COLS 			= 23;

    /**
     * Returns the table for a manufacturer, creating and caching it on first request so later
     * invoices for the same ID add rows to one table. On creation the manufacturer record is
     * stored as table data under Manufacturer, and no total keys are set yet; processInvoices
     * starts them with its first accumulation.
     */
    DynamicTable newCommissionsTable(String strManufacturerID) throws SQLException{
        DynamicTable dt = (DynamicTable)hCommissionsTables.get(strManufacturerID);

        if(dt == null){
            dt 										= new DynamicTable(CT_COLS);
            dt.setHeader(CT_InvNum, 				"InvNum");
            dt.setHeader(CT_InvDate, 				"InvDate");
            dt.setHeader(CT_CheckNumber, 			"Check#");
            dt.setHeader(CT_Received, 				"Received");
            dt.setHeader(CT_CustID, 				"CustID");
            dt.setHeader(CT_CustName, 				"CustName");
            dt.setHeader(CT_SalesAmt,				"SalesAmt");
            dt.setHeader(CT_FirmComm, 				"FirmComm");
            dt.setHeader(CT_RepComm, 				"RepComm");
            dt.setHeader(CT_MfgCommPercent, 		"MfgComm%");
            dt.setHeader(CT_JobName, 				"JobName");
            dt.setHeader(CT_PaymentNumber, 			"PaymentNumber");
            dt.setHeader(CT_CommBal, 				"CommBal");
            dt.setHeader(CT_AmountPaid, 			"AmountPaid");
            dt.setHeader(CT_FirmOverage, 			"FirmOverage");
            dt.setHeader(CT_RepOverage, 			"RepOverage");
            dt.setHeader(CT_PO, 					"PO");
            dt.setHeader(CT_inv, 					"inv");
            dt.setHeader(CT_Splits, 				"Splits");
            dt.setHeader(CT_Contractor, 			"Contractor");
            dt.setHeader(CT_Specifiers, 			"Specifiers");
            dt.setHeader(CT_Link, 					"Link");
            dt.setHeader(CT_ASO, 					"ASO");

			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().
										getManufacturer(context, strManufacturerID);
            dt.setData("Manufacturer", mfg);

			// Cached so repeated calls for one ID return the same table until resetForms clears
			// the map.
			hCommissionsTables.put(strManufacturerID, dt);
        }
        return dt;
    }

    // *****************************************************************************

    String getAccountFilter(CHSC_ACCOUNT account) throws SQLException{
        // A null account means every sales account from getSalesAccounts(context, true), joined as
        // an IN list of quoted IDs separated by a comma and space. With no sales accounts the loop
        // never runs, the list stays null, and string concatenation produces IN (null).
        if(account == null){
            CHSC_ACCOUNT[] accounts = CHSC_ACCOUNT_Factory.getInstance().getSalesAccounts(context, true);
            String          strAccountList = null;
            for(int nIndex=0; nIndex < accounts.length; nIndex++){
                if(nIndex == 0)
                    strAccountList = "";
                else
                    strAccountList += ", ";
                strAccountList += DBObject.quote(accounts[nIndex].getAccountID());
            }
            return " isa.AccountID IN ("+strAccountList+")";
        }
        // A specific account narrows the condition to its own quoted ID.
        return " isa.AccountID = "+DBObject.quote(account.getAccountID());
    }

    /**
     * Scales bdV by bdN/bdD, computing the quotient in double; a zero denominator returns bd0
     * instead of dividing. Example: markup 250 over price 1000 with bdV 400 gives 400 × 0.25 =
     * 100.
     */
    BigDecimal ratio(BigDecimal bdN, BigDecimal bdD, BigDecimal bdV){
        double nN = bdN.doubleValue();
        double nD = bdD.doubleValue();

        if(nD != 0){
            return bdV.multiply(new BigDecimal(nN/nD));
        }else
            return Constants.bd0;
    }

    /**
     * Runs the main query for one account and period and turns each PO/invoice row into a row of
     * either the resale table or a manufacturer table, adding each amount to table data and to
     * document totals. Totals stay BigDecimal here; print() formats them afterwards.
     */
    void processInvoices(Document doc, CHSC_ACCOUNT account) throws SQLException{
        // Sums the filtered splits per PO and invoice for the period, with freight, cash discount
        // and misc deduction amounts taken from split rows carrying one of three fixed AccountIDs
        // under separate aliases. The WHERE clause drops rows without a matching isa split and
        // drops split rows whose Paid is zero before summing.
        String strQuery =
            " SELECT po.DBID, po.POID, inv.DBID, inv.InvoiceID,"+
                " SUM(isa.InvoicedTotalPrice), "+
                " SUM(isa.Paid), "+
                " SUM(isa.PaidCommission), "+
                " SUM(isa.PaidOverage), "+
                " SUM(isa.PaidMargin), "+
                " SUM(isa.PaidOverhead), "+
                " SUM(isa.RepPaidCommission), "+
                " SUM(isa.RepPaidOverage), "+
                " SUM(isa.RepPaidMargin), "+
                " SUM(isaFreight.Paid), "+
                " SUM(isaCD.Paid), "+
                " SUM(isaMD.Paid) "+
            " FROM CHSC_PO po "+
            "   LEFT OUTER JOIN CHSC_INVOICE inv "+
            "   ON inv.PARENTTYPE =  2 "+
            " 	AND inv.ParentDBID = po.DBID "+
			"   AND inv.ParentID = po.POID "+
            "   LEFT OUTER JOIN CHSC_InvoiceSplit_Accounting isa "+
            "   ON isa.DBID = inv.DBID "+
            "   AND isa.InvoiceID = inv.InvoiceID "+
            "   AND isa.AccountingPeriod = "+period.getAccountingPeriod()+
            " LEFT OUTER JOIN CHSC_InvoiceSplit_Accounting isaFreight "+
            " ON isaFreight.DBID = inv.DBID "+
            "   AND isaFreight.InvoiceID = inv.InvoiceID "+
            "   AND isaFreight.AccountingPeriod = "+period.getAccountingPeriod()+
            " AND isaFreight.AccountID = '__FREIGHT' "+
            " LEFT OUTER JOIN CHSC_InvoiceSplit_Accounting isaCD "+
            " ON isaCD.DBID = inv.DBID "+
            "   AND isaCD.InvoiceID = inv.InvoiceID "+
            "   AND isaCD.AccountingPeriod = "+period.getAccountingPeriod()+
            " AND isaCD.AccountID = '__CASHDISCOUNT' "+
            " LEFT OUTER JOIN CHSC_InvoiceSplit_Accounting isaMD "+
            " ON isaMD.DBID = inv.DBID "+
            "   AND isaMD.InvoiceID = inv.InvoiceID "+
            "   AND isaMD.AccountingPeriod = "+period.getAccountingPeriod()+
            " AND isaMD.AccountID = '__MISCDEDUCT' "+
            " WHERE isa.InvoiceID IS NOT NULL "+
            "   AND "+getAccountFilter(account)+
            " AND isa.Paid <> 0 "+
            " GROUP BY po.DBID, po.POID, inv.DBID, inv.InvoiceID ";

        // The same connection serves the per-row queries inside the loop; the outer result set is
        // closed once the loop ends.
        Connection conn 	= context.getAnyConnection();
        ResultSet 	res 	= conn.createStatement().executeQuery(strQuery);

        while(res.next()){
            // Columns are read by position, so this order must match the SELECT list above.
            String 		strPODBID 				= res.getString(1);
            int 		nPOID 					= res.getInt(2);
            String 		strInvoiceDBID 			= res.getString(3);
            int 		nInvoiceID 				= res.getInt(4);
            BigDecimal 	bdInvoicedTotalPrice 	= res.getBigDecimal(5);
            BigDecimal 	bdPaid 					= res.getBigDecimal(6);
            BigDecimal 	bdPaidCommission 		= res.getBigDecimal(7);
            BigDecimal 	bdPaidOverage 			= res.getBigDecimal(8);
            BigDecimal 	bdPaidMargin 			= res.getBigDecimal(9);
            BigDecimal 	bdPaidOverhead 			= res.getBigDecimal(10);
            BigDecimal 	bdRepPaidCommission 	= res.getBigDecimal(11);
            BigDecimal 	bdRepPaidOverage 		= res.getBigDecimal(12);
            BigDecimal 	bdRepPaidMargin 		= res.getBigDecimal(13);
            BigDecimal 	bdFreight 				= res.getBigDecimal(14);
            BigDecimal 	bdCashDisc 				= res.getBigDecimal(15);
            BigDecimal 	bdMiscDisc 				= res.getBigDecimal(16);
            
            // ************* calculate this account's portion of freight and discount deductions ******
            String strTTQuery =
                "SELECT SUM(InvoicedTotalPrice) "+
                " FROM CHSC_INVOICESPLIT_ACCOUNTING "+
                " WHERE AccountingPeriod = "+period.getAccountingPeriod()+
                " AND DBID = "+DBObject.quote(strInvoiceDBID)+
                " AND InvoiceID = "+nInvoiceID+
                " AND LEFT(AccountID, 2) <> '__' ";

            // Totals the invoiced price of this invoice's splits in the period whose AccountID
            // does not begin with two underscores, which leaves out the three deduction IDs joined
            // above.
            double nInvoiceTotalPriceAllReps = SQL.getDouble(conn, strTTQuery);
            // Scales each deduction by this account's share of the invoice: 300 invoiced out of a
            // 1200 total gives 0.25, so freight of 40 becomes 10. With a total of zero or less the
            // deductions stay unscaled, and null deductions stay null.
            if(nInvoiceTotalPriceAllReps > 0){
                double nRatio 			= bdInvoicedTotalPrice.doubleValue()/nInvoiceTotalPriceAllReps;
                BigDecimal bdRatio 	= new BigDecimal(nRatio);
                if(bdFreight != null)
                    bdFreight = bdFreight.multiply(bdRatio);
                if(bdCashDisc != null)
                    bdCashDisc = bdCashDisc.multiply(bdRatio);
                if(bdMiscDisc != null)
                    bdMiscDisc = bdMiscDisc.multiply(bdRatio);
            }
            // Overhead is later added with BigDecimal.add, so a null sum is replaced by zero
            // first.
            if(bdPaidOverhead == null)
            	bdPaidOverhead = Constants.bd0;

            // Loads the PO, invoice and distributor for the row; dist may be null, and both
            // branches then show the PO's distributor ID for both customer columns.
            CHSC_PO             po 		= CHSC_PO_Factory.getInstance().getPO(context, strPODBID, nPOID);
            CHSC_INVOICE 		invoice = CHSC_INVOICE_Factory.getInstance().getInvoice(context, strInvoiceDBID, nInvoiceID);
            CHSC_DISTRIBUTORS 	dist 	= CHSC_DISTRIBUTORS_Factory.getInstance().
													getDistributor(context, po.getDistributorID());
			CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID());

            // Joins the invoice's payments into comma-separated check numbers, dates and notes,
            // keeping only the first payment's link as linkRef; with no payments the strings stay
            // empty and linkRef stays null.
            CHSC_PAYMENT[] pmts = CHSC_PAYMENT.getPaymentsWithInvoice(context, strInvoiceDBID, nInvoiceID);

            String 			strCheckNumber 		= "";
            String 			strPaymentDate 		= "";
            String 			strNote 			= "";
            CHSC_PAYMENTLINK linkRef 			= null;

            for(int nIndex = 0; nIndex < pmts.length; nIndex++){
                CHSC_PAYMENTLINK link = CHSC_PAYMENTLINK.getLink(conn, pmts[nIndex], invoice);
                // The first payment starts each string with no separator and later ones add a
                // comma and space, so checks 101 and 102 read as 101, 102.
                if(nIndex == 0){
                    strCheckNumber = pmts[nIndex].getCheckNumber();
                    strPaymentDate = styles.DFormat(pmts[nIndex].getDateReceived());
                    strNote = link.getNotes();
                    linkRef = link;
                }else{
                    strCheckNumber += ", "+pmts[nIndex].getCheckNumber();
                    strPaymentDate += ", "+styles.DFormat(pmts[nIndex].getDateReceived());
                    strNote += ", "+link.getNotes();
                }
            }

            // isSell chooses the destination: resale invoices go to the single dtResell table and
            // the Margin totals, all others to their manufacturer's table and the Commission and
            // Overage totals.
            if(invoice.isSell()){
                // ********** ADD RESALE ****************************************
                DynamicTable dt = newResellTable();
                dt.addRow();
                dt.set(RT_ResaleInvNum, 		invoice.getInvoiceNumber());
                dt.set(RT_ResaleInvDate, 		styles.DFormat(invoice.getInvoiceDate()));
                dt.set(RT_ResaleCheckNumber, 	strCheckNumber);
                dt.set(RT_ResaleStatmemtsDated, strPaymentDate);
                if(dist == null){
					dt.set(RT_ResaleCustID, 	po.getDistributorID());
					dt.set(RT_ResaleCustName, 	po.getDistributorID());
                }else{
					dt.set(RT_ResaleCustID, 	dist.getDisplayID());
					dt.set(RT_ResaleCustName, 	dist.getDistributorName());
                }
                dt.set(RT_ResaleSalesAmt, 		styles.CFormat(bdInvoicedTotalPrice));		// Sales Amt
                // PO cost is sell price minus markup, and both margin and cost are prorated to
                // this invoice by invoiced price over PO price: PO 1000 with markup 250 and an
                // invoice of 400 gives margin 100 and cost 300.
                BigDecimal bdPOTotalPrice 		= po.getTotalSellPrice();
                BigDecimal bdPOTotalMargin 		= po.getTotalMarkup();
                BigDecimal bdPOTotalCost 		= bdPOTotalPrice.subtract(bdPOTotalMargin);
                BigDecimal bdInvoiceTotalMargin = ratio(bdPOTotalMargin, bdPOTotalPrice, bdInvoicedTotalPrice);
                BigDecimal bdInvoiceTotalCost 	= ratio(bdPOTotalCost, bdPOTotalPrice, bdInvoicedTotalPrice);
                dt.set(RT_ResaleSalesCost, 		styles.CFormat(bdInvoiceTotalCost));
                dt.set(RT_ResaleSalesMargin, 	styles.CFormat(bdInvoiceTotalMargin));
                // Firm share is the paid margin less the rep's share of it.
                dt.set(RT_ResaleFirmComm, 		styles.CFormat(bdPaidMargin.subtract(bdRepPaidMargin)));
                dt.set(RT_ResaleRepCommission, 	styles.CFormat(bdRepPaidMargin));
                dt.set(RT_ResaleTotalMarginPercent, styles.PFormat(bdPOTotalMargin, bdPOTotalPrice));
                dt.set(RT_ResalePaymentNumber, 	"-");
                // Balance is what this account's splits invoiced minus what they were paid.
                dt.set(RT_ResaleMarginBalance, 	styles.CFormat(bdInvoicedTotalPrice.subtract(bdPaid)));
                dt.set(RT_ResaleAmountPaid, 	styles.CFormat(bdPaid));
                dt.set(RT_ResalePO, 			po.getPONumber());
                dt.set(RT_JobName, 				po.getProject());
                // The PO, invoice and link objects are set by header string instead of by an RT_
                // constant.
                dt.set("PO", 					po);
                dt.set("inv", 					invoice);
                dt.set(RT_Splits, 				po.getRepSplitsString(context));
                dt.set(RT_Specifiers, 			po.getSpecifiers(conn));
                dt.set(RT_Contractor, 			po.getContractor(conn));
                dt.set(RT_Freight, styles.CFormat(bdFreight));
                dt.set(RT_ASO, 					invoice.getASO());
                dt.set("Link", 					linkRef);
                dt.set(RT_CashDisc, styles.CFormat(bdCashDisc));
                dt.set(RT_MiscDisc, styles.CFormat(bdMiscDisc));

                // Running totals kept as table data; ResaleGrossMargin adds overhead to the
                // prorated margin while ResaleNetMargin takes the margin alone, so their
                // difference equals ResaleReSaleOverhead.
                dt.setData("ResaleTotSalesAmt", BDMath.add(
                        (BigDecimal)dt.getData("ResaleTotSalesAmt"), bdInvoicedTotalPrice));
                dt.setData("ResaleGrossMargin", BDMath.add(
                        (BigDecimal)dt.getData("ResaleGrossMargin"), bdInvoiceTotalMargin.add(bdPaidOverhead)));
                dt.setData("ResaleReSaleOverhead", BDMath.add(
                		(BigDecimal)dt.getData("ResaleReSaleOverhead"), bdPaidOverhead));
                dt.setData("ResaleNetMargin", BDMath.add(
                        (BigDecimal)dt.getData("ResaleNetMargin"), bdInvoiceTotalMargin));
                dt.setData("ResaleTotFirmComm", BDMath.add(
                        (BigDecimal)dt.getData("ResaleTotFirmComm"), bdPaidMargin.subtract(bdRepPaidMargin)));
                dt.setData("ResaleTotRepComm", BDMath.add(
                        (BigDecimal)dt.getData("ResaleTotRepComm"), bdRepPaidMargin));
                dt.setData("ResaleTotAmountPaid", BDMath.add(
                        (BigDecimal)dt.getData("ResaleTotAmountPaid"), bdPaid));
                dt.setData("ResaleTotSalesCost", BDMath.add(
                        (BigDecimal)dt.getData("ResaleTotSalesCost"), bdInvoiceTotalCost));
                dt.setData("ResaleTotMarginBalance", BDMath.add(
                        (BigDecimal)dt.getData("ResaleTotMarginBalance"), bdInvoicedTotalPrice.subtract(bdPaid)));

                // The same amounts go into the document's Margin totals, which print() sums into
                // the account's summary row.
                doc.setData("MarginInvAmt", BDMath.add(
                        (BigDecimal)doc.getData("MarginInvAmt"), bdInvoicedTotalPrice));
                doc.setData("MarginGross", BDMath.add(
                        (BigDecimal)doc.getData("MarginGross"), bdInvoiceTotalMargin.add(bdPaidOverhead)));
                doc.setData("MarginOverhead", BDMath.add(
                		(BigDecimal)doc.getData("MarginOverhead"), bdPaidOverhead));
                doc.setData("MarginNet", BDMath.add(
                        (BigDecimal)doc.getData("MarginNet"), bdInvoiceTotalMargin));
                doc.setData("MarginAgency", BDMath.add(
                        (BigDecimal)doc.getData("MarginAgency"), bdPaidMargin.subtract(bdRepPaidMargin)));
                doc.setData("MarginRep", BDMath.add(
                        (BigDecimal)doc.getData("MarginRep"), bdRepPaidMargin));
                doc.setData("MarginInvPd", BDMath.add(
                        (BigDecimal)doc.getData("MarginInvPd"), bdPaid));
                doc.setData("MarginInvCost", BDMath.add(
                        (BigDecimal)doc.getData("MarginInvCost"), bdInvoiceTotalCost));
                doc.setData("MarginInvBal", BDMath.add(
                        (BigDecimal)doc.getData("MarginInvBal"), bdInvoicedTotalPrice.subtract(bdPaid)));

            }else{
                // ********** ADD REGULAR ***************************************
                BigDecimal bdInvoiceExpectedEarnings = invoice.getExpectedEarnings(context);
                // Rows are grouped by the PO's manufacturer; the commission balance below is the
                // invoice's expected earnings minus the commission paid on this account's splits.
                DynamicTable dt = newCommissionsTable(po.getManufacturerID());
                dt.addRow();
                dt.set(CT_InvNum, 			invoice.getInvoiceNumber());
                dt.set(CT_InvDate, 			styles.DFormat(invoice.getInvoiceDate()));
                dt.set(CT_CheckNumber, 		strCheckNumber);
                dt.set(CT_Received, 		strPaymentDate);
                if(dist == null){
                    dt.set(CT_CustID, 		po.getDistributorID());
                    dt.set(CT_CustName, 	po.getDistributorID());
                }else{
                    dt.set(CT_CustID, 		dist.getDisplayID());
                    dt.set(CT_CustName,		dist.getDistributorName());
                }
                dt.set(CT_SalesAmt, 		styles.CFormat(bdInvoicedTotalPrice));
                // Firm commission is paid commission minus the rep's part; overage is split the
                // same way a few columns later.
                dt.set(CT_FirmComm, 		styles.CFormat(bdPaidCommission.subtract(bdRepPaidCommission)));
                dt.set(CT_RepComm, 			styles.CFormat(bdRepPaidCommission));
                // The manufacturer percentage uses PO totals, earnings over price, not this
                // invoice's amounts.
                dt.set(CT_MfgCommPercent, 	styles.PFormat(po.getTotalEarnings(), po.getTotalPrice()));
                dt.set(CT_JobName, 			po.getProject());
                dt.set(CT_PaymentNumber, 	"-");
                dt.set(CT_CommBal, 			styles.CFormat(bdInvoiceExpectedEarnings.subtract(bdPaidCommission)));
                dt.set(CT_AmountPaid, 		styles.CFormat(bdPaid));
                dt.set(CT_FirmOverage, 		styles.CFormat(bdPaidOverage.subtract(bdRepPaidOverage)));
                dt.set(CT_RepOverage, 		styles.CFormat(bdRepPaidOverage));
                dt.set("PO", 				po);
                dt.set("inv", 				invoice);
                dt.set(CT_Splits, 			po.getRepSplitsString(context));
                dt.set(CT_Specifiers, 		po.getSpecifiers(conn));
                dt.set(CT_Contractor, 		po.getContractor(conn));
                dt.set(CT_ASO, 				invoice.getASO());
                dt.set("Link", 				linkRef);
                dt.setData("TotSalesAmt", BDMath.add(
                        (BigDecimal)dt.getData("TotSalesAmt"), bdInvoicedTotalPrice));
                // TotFirmComm takes the firm's overage as well as its commission, while TotRepComm
                // takes only rep commission; TotCommPaid is commission plus overage. Commission
                // 100 with rep 40 and overage 20 with rep 5 adds 75 to TotFirmComm, 40 to
                // TotRepComm and 120 to TotCommPaid.
                dt.setData("TotFirmComm", BDMath.add(
                        (BigDecimal)dt.getData("TotFirmComm"),
                                bdPaidCommission.subtract(bdRepPaidCommission).add(bdPaidOverage.subtract(bdRepPaidOverage))));
                dt.setData("TotRepComm", BDMath.add(
                        (BigDecimal)dt.getData("TotRepComm"), bdRepPaidCommission));
                dt.setData("TotFirmOverage", BDMath.add(
                        (BigDecimal)dt.getData("TotFirmOverage"), bdPaidOverage.subtract(bdRepPaidOverage)));
                dt.setData("TotRepOverage", BDMath.add(
                        (BigDecimal)dt.getData("TotRepOverage"), bdRepPaidOverage));
                dt.setData("TotCommPaid", BDMath.add(
                        (BigDecimal)dt.getData("TotCommPaid"), bdPaidCommission.add(bdPaidOverage)));

                // Document totals for non-resale invoices; CommissionOverageGross is the sum of
                // the two gross totals, and CommissionInvoiceSales becomes the MRInvSales summary
                // column.
                doc.setData("CommissionGross", BDMath.add(
                        (BigDecimal)doc.getData("CommissionGross"), bdPaidCommission));
                doc.setData("OverageGross", BDMath.add(
                        (BigDecimal)doc.getData("OverageGross"), bdPaidOverage));
                doc.setData("CommissionOverageGross", BDMath.add(
                        (BigDecimal)doc.getData("CommissionOverageGross"), bdPaidCommission.add(bdPaidOverage)));
                doc.setData("CommissionInvoiceSales", BDMath.add(
                        (BigDecimal)doc.getData("CommissionInvoiceSales"), bdInvoicedTotalPrice));
                doc.setData("CommissionAgency", BDMath.add(
                        (BigDecimal)doc.getData("CommissionAgency"), bdPaidCommission.subtract(bdRepPaidCommission)));
                doc.setData("CommissionRep", BDMath.add(
                        (BigDecimal)doc.getData("CommissionRep"), bdRepPaidCommission));
                doc.setData("OverageAgency", BDMath.add(
                        (BigDecimal)doc.getData("OverageAgency"), bdPaidOverage.subtract(bdRepPaidOverage)));
                doc.setData("OverageRep", BDMath.add(
                        (BigDecimal)doc.getData("OverageRep"), bdRepPaidOverage));
            }// regular commissions
        }
        DBObject.close(res);
    }

    // *******************************************************************************
    public static final int RT_ResaleInvNum 			= 0;
    /**
     * Resale table column indexes run 0 to 26 with RT_COLS 27; RT_PO, RT_inv and RT_Link name the
     * columns that processInvoices fills by header string.
     */
    public static final int RT_ResaleInvDate 			= 1;
    public static final int RT_ResaleCheckNumber 		= 2;
    public static final int RT_ResaleStatmemtsDated 	= 3;
    public static final int RT_ResaleCustID 			= 4;
    public static final int RT_ResaleCustName 			= 5;
    public static final int RT_ResaleSalesAmt 			= 6;
    public static final int RT_ResaleSalesCost 			= 7;
    public static final int RT_ResaleSalesMargin		= 8;
    public static final int RT_ResaleFirmComm 			= 9;
    public static final int RT_ResaleRepCommission 		= 10;
    public static final int RT_ResaleTotalMarginPercent = 11;
    public static final int RT_ResalePaymentNumber 		= 12;
    public static final int RT_ResaleMarginBalance 		= 13;
    public static final int RT_ResaleAmountPaid 		= 14;
    public static final int RT_ResalePO 				= 15;
    public static final int RT_JobName 					= 16;
    public static final int RT_PO 						= 17;
    public static final int RT_inv 						= 18;
    public static final int RT_Splits 					= 19;
    public static final int RT_Specifiers 				= 20;
    public static final int RT_Contractor 				= 21;
    public static final int RT_Freight 					= 22;
    public static final int RT_ASO 						= 23;
    public static final int RT_Link 					= 24;
    public static final int RT_CashDisc 				= 25;
    public static final int RT_MiscDisc 				= 26;
    public static final int RT_COLS 					= 27;

    /**
     * Creates the resale table on first call and stores it in dtResell, so every resale invoice of
     * the current account shares one table until resetForms sets the field back to null.
     */
    DynamicTable newResellTable() throws SQLException{
        if(dtResell == null){
            DynamicTable dt 							= new DynamicTable(RT_COLS);
            dt.setHeader(RT_ResaleInvNum, 				"ResaleInvNum");
            dt.setHeader(RT_ResaleInvDate, 				"ResaleInvDate");
            dt.setHeader(RT_ResaleCheckNumber, 			"ResaleCheck#");
            dt.setHeader(RT_ResaleStatmemtsDated, 		"ResaleStatmemtsDated");
            dt.setHeader(RT_ResaleCustID, 				"ResaleCustID");
            dt.setHeader(RT_ResaleCustName, 			"ResaleCustName");
            dt.setHeader(RT_ResaleSalesAmt, 			"ResaleSalesAmt");
            dt.setHeader(RT_ResaleSalesCost, 			"ResaleSalesCost");
            dt.setHeader(RT_ResaleSalesMargin, 			"ResaleSalesMargin");
            dt.setHeader(RT_ResaleFirmComm, 			"ResaleFirmComm");
            dt.setHeader(RT_ResaleRepCommission, 		"ResaleRepCommission");
            dt.setHeader(RT_ResaleTotalMarginPercent, 	"ResaleTotalMargin%");
            dt.setHeader(RT_ResalePaymentNumber, 		"ResalePaymentNumber");
            dt.setHeader(RT_ResaleMarginBalance, 		"ResaleMarginBalance");
            dt.setHeader(RT_ResaleAmountPaid, 			"ResaleAmountPaid");
            dt.setHeader(RT_ResalePO, 					"ResalePO");
            dt.setHeader(RT_JobName, 					"JobName");
            dt.setHeader(RT_PO, 						"PO");
            dt.setHeader(RT_inv, 						"inv");
            dt.setHeader(RT_Splits, 					"Splits");
            dt.setHeader(RT_Specifiers, 				"Specifiers");
            dt.setHeader(RT_Contractor, 				"Contractor");
            dt.setHeader(RT_Freight, 					"Freight");
            dt.setHeader(RT_ASO, 						"ASO");
            dt.setHeader(RT_Link, 						"Link");
            dt.setHeader(RT_CashDisc, 					"ResaleCashDiscount");
            dt.setHeader(RT_MiscDisc, 					"ResaleMiscDiscount");
            dtResell = dt;
        }
        return dtResell;
    }
    // ******************************************************************************
    public static final int DT_DeductionDate 	= 0;
    /**
     * Column indexes 0 to 5 for a deductions table, with DT_COLS 6 as the count.
     */
    public static final int DT_Description 		= 1;
    public static final int DT_Amount 			= 2;
    public static final int DT_AcctNum 			= 3;
    public static final int DT_PONum 			= 4;
    public static final int DT_InvNum 			= 5;
    public static final int DT_COLS 			= 6;

    /**
     * Unlike the commission and resale builders, this creates a new table on every call and caches
     * nothing.
     */
    DynamicTable newDeductionsTable() throws SQLException{
        DynamicTable dt = new DynamicTable(DT_COLS);
        dt.setHeader(DT_DeductionDate, 	"DeductionDate");
        dt.setHeader(DT_Description, 	"Description");
        dt.setHeader(DT_Amount, 		"Amount");
        dt.setHeader(DT_AcctNum, 		"AcctNum");
        dt.setHeader(DT_PONum, 			"PONum");
        dt.setHeader(DT_InvNum, 		"InvNum");
        return dt;
    }

    /**
     * print() calls this after the resale totals are formatted and before the account totals are
     * summed, passing the account entry, which is null for Entire Company.
     */
    void processDeductions(Document doc, CHSC_ACCOUNT account) throws SQLException{
    }

}
