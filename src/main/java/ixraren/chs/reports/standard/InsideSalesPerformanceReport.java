/*
 * Builds and prints a payment-based performance report for a set of users over a commission date
 * range. print() runs processUser() for each user. processUser() queries posted payments in the
 * range on purchase-order invoices where the user is CSR or quoter or holds a sales split, as the
 * role flags allow, and passes each payment row to addInvoiceTotals(). That method fills one
 * detail row and adds to per-user running totals held in fields. processUser() then copies those
 * totals into a summary row, folds them into the grand totals and zeroes them. All documents
 * collect in vDocuments and print as one job, with the all-users summary document last.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_INVOICE_STATUS;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Vector;

import norian.calendar.FromToTimeframe_data;

public class InsideSalesPerformanceReport {
	protected Styles styles = Styles.getInstance();
// Columns for the dynamic table
	public static final int COL_InvNum = 0;
	public static final int COL_CustID = 1;
	public static final int COL_PONum = 2;
	public static final int COL_RepsSplit = 3;
	public static final int COL_CSR = 4;
	public static final int COL_Quoter = 5;
	public static final int COL_Amount = 6;
	public static final int COL_Balance = 7;
	public static final int COL_CommDollars = 8;
	public static final int COL_CommBal = 9;
	public static final int COL_Paid = 10;
	public static final int COL_CommPaid = 11;
	public static final int COL_OverPaid = 12;
	public static final int COL_MarkupPaid = 13;
	public static final int COL_Status = 14;
	public static final int COL_JobName = 15;
	public static final int COL_invoice = 16;
	public static final int COL_InvoiceDate = 17;
	public static final int COL_PODate = 18;
	public static final int COL_ResellCompany = 19;
	public static final int COL_Manufacturer = 20;
	public static final int COL_ManufacturerID = 21;
	public static final int COL_ThisUser = 22;
	/**
	 * Column count passed to DynamicTable; it must stay one more than the highest column index
	 * above.
	 */
	public static final int COLS = 23;
	
	String strPrinter;
	UserContext context; 
	CHSC_USERS[] users;
	String strCommissionFrom;
	String strCommissionTo;
	
	/**
	 * When true, per-user documents are still built but not queued for printing and get no detail
	 * rows; only the summary document, with one row per user, prints.
	 */
	boolean bSummaryOnly  = false;
	
	// All documents to be printed
	Vector vDocuments = new Vector();
	/**
	 * Holds one row per processed user; print() creates it before the user loop.
	 */
	DynamicTable dtGT = null; // grand totals;
	/**
	 * Per-user running totals: addInvoiceTotals() adds to them and processUser() zeroes them after
	 * each user. The bdG fields below accumulate them across all users.
	 */
	BigDecimal bdTotalAmount = Constants.bd0;
	BigDecimal bdTotalBalance = Constants.bd0;
	BigDecimal bdTotalComm$ = Constants.bd0;;
	BigDecimal bdTotalCommBal = Constants.bd0;;
	BigDecimal bdTotalPaid = Constants.bd0;
	BigDecimal bdTotalCommPaid = Constants.bd0;
	BigDecimal bdTotalOverPaid = Constants.bd0;
	BigDecimal bdTotalMarkupPaid = Constants.bd0;
	BigDecimal bdGTotalAmount = Constants.bd0;
	BigDecimal bdGTotalBalance = Constants.bd0;
	BigDecimal bdGTotalComm$ = Constants.bd0;;
	BigDecimal bdGTotalCommBal = Constants.bd0;;
	BigDecimal bdGTotalPaid = Constants.bd0;
	BigDecimal bdGTotalCommPaid = Constants.bd0;
	BigDecimal bdGTotalOverPaid = Constants.bd0;
	BigDecimal bdGTotalMarkupPaid = Constants.bd0;
	String strParameters;
	String strSplit = " ";

	/**
	 * Reset the payment totals to zero for the current user being processed
	 */
	void reset() {
		bdTotalAmount = Constants.bd0;
		bdTotalBalance = Constants.bd0;
		bdTotalComm$ = Constants.bd0;;
		bdTotalCommBal = Constants.bd0;;
		bdTotalPaid = Constants.bd0;
		bdTotalCommPaid = Constants.bd0;
		bdTotalOverPaid = Constants.bd0;
		bdTotalMarkupPaid = Constants.bd0;
	}

	/**
	 * Prevent printing of individual rep lines, summary only.
	 * @param b
	 */
	public void setSummaryOnly(boolean b) {
		this.bSummaryOnly = b;
	}

	/**
	 * Construct
	 * @param context The usercontext
	 * @param strPrinter printer to print to
	 * @param users Users to print report for
	 * @param strCommissionFrom Beginning date of report
	 * @param strCommissionTo Ending date of report 
	 * @throws Exception
	 */
	public InsideSalesPerformanceReport(UserContext context, String strPrinter,
			CHSC_USERS[] users, String strCommissionFrom, String strCommissionTo) throws Exception {
		this.strPrinter = strPrinter;
		this.users = users;
		this.context = context;
		this.strCommissionFrom = strCommissionFrom;
		this.strCommissionTo = strCommissionTo;
	}
	
	public void print() throws Exception {
		// With every role flag off, the role filter in processUser() would have no conditions, so
		// nothing is built or printed.
		if (bSales || bQuoter || bCSR) {
			// newTable() also zeroes the per-user totals before the first user.
			dtGT = newTable();
			for (int nIndex=0; nIndex<users.length; nIndex++) {
				CHSC_USERS user = users[nIndex];
				processUser(user);
			}
			// Created after the user loop, so the summary document is queued after every per-user
			// document; a null user always queues it, even in summary-only mode.
			Document doc = newDocument(null);
			dtGT.setData("TotalAmount",styles.CFormat(bdGTotalAmount));
			dtGT.setData("TotalBalance",styles.CFormat(bdGTotalBalance));
			dtGT.setData("TotalComm$",styles.CFormat(bdGTotalComm$));
			dtGT.setData("TotalCommBal",styles.CFormat(bdGTotalCommBal));
			dtGT.setData("TotalPaid",styles.CFormat(bdGTotalPaid));
			dtGT.setData("TotalCommPaid",styles.CFormat(bdGTotalCommPaid));
			dtGT.setData("TotalOverPaid",styles.CFormat(bdGTotalOverPaid));
			dtGT.setData("TotalMarkupPaid",styles.CFormat(bdGTotalMarkupPaid));
			doc.setData("SUMMARY", dtGT);
			PrinterJob.print(context,null, strPrinter,vDocuments,false);
		}

	}
	/**
	 * Create a new document for the user specified
	 * @param user User user to create report for
	 * @return Document new document
	 * @throws Exception
	 */
	Document newDocument(CHSC_USERS user) throws Exception {
		Document doc = 
			ingen.oasis.documents.Document.getDocumentOld(context,"InsideSalesPerformanceReport.xml");
		// In summary-only mode per-user documents are not queued, though the caller still fills
		// them.
		if (!bSummaryOnly || user == null) {
			vDocuments.addElement(doc);
		}
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		if (user != null) {
			doc.setData("InsideUser", user.getFullName());
		} else {
			doc.setData("InsideUser", "All Selected");
		}
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("timeframe", "From " + strCommissionFrom + " to " + strCommissionTo);
		
		return doc;
	}
	/**
	 * Role filters for processUser(): an invoice qualifies if the user matches any enabled role on
	 * its PO. All default to true.
	 */
	boolean bSales = true;
	boolean bCSR = true;
	boolean bQuoter = true;
	
	public void setSales(boolean b) {
		bSales = b;
	}
	
	public void setCSR(boolean b) {
		bCSR = b;
	}
	public void setQuoter(boolean b) {
		bQuoter = b;
	}
	/**
	 * Add a list of all invoices with posted payments in the timeframe
	 * that are related to this user
	 * @param user User account user to add invoices for
	 */
	void processUser(CHSC_USERS user) throws Exception {
		Connection conn = context.getAnyConnection();
	
		// Create a document for this user
		Document doc = newDocument(user);
		// Supplies the user's pro-rate share of each PO; addInvoiceTotals() falls back to full
		// amounts when this is null.
		CHSC_ACCOUNT account = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, user.getAccountID());
		FromToTimeframe_data data = new FromToTimeframe_data();
		data.parseFrom(strCommissionFrom);
		data.parseTo(strCommissionTo);
		String strQuery = "";
		String strOR = "";
		// Each result row is one payment link, so an invoice paid several times in the range
		// appears once per payment. The date filter applies to the payment's received date, not
		// the invoice date.
		strQuery = 
			"SELECT pmt.DBID, pmt.PaymentID, inv.DBID, inv.InvoiceID, link.AmountPaid " +
			"FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link, CHSC_INVOICE inv " + 
			" LEFT OUTER JOIN CHSC_PO po " +
			" ON po.DBID = inv.ParentDBID " +
			" AND po.POID = inv.ParentID " +
			" WHERE inv.DBID = link.InvoiceDBID " +
			" AND inv.InvoiceID = link.InvoiceID " +
			" AND inv.ParentType = 2 " + // Type = 2: parent is a purchase order
			" AND pmt.DBID = link.DBID " +
			" AND pmt.PaymentID = link.PaymentID " +
			" AND " + data.getQuery(conn,"pmt.DateReceived", context.getDBTime()) +
			" AND pmt.Posted = 'Y' " + 
			" AND (";
		// strOR stays empty until the first enabled role, so the chain starts without a leading
		// OR; e.g. CSR and Sales enabled gives "( po.CSRUserID = x OR (subquery) > 0 )".
		if (bCSR) {
			strQuery += strOR + " po.CSRUserID = " + DBObject.quote(conn,user.getUserID());
			strOR = " OR ";
		}
		if (bQuoter) {
			strQuery += strOR + " po.QuoterUserID = " + DBObject.quote(conn,user.getUserID());
			strOR = " OR ";
		}
		// Sales matches by account ID rather than user ID: any split row on the PO for the user's
		// account counts.
		if (bSales) {
			strQuery += strOR + 
				" (" + 
				"  SELECT COUNT(*) " +
				"  FROM CHSC_POSPLIT split " +
				"  WHERE split.DBID = po.DBID " +
				"  AND split.POID = po.POID " +
				"  AND split.AccountID = " + DBObject.quote(conn,user.getAccountID()) +
				" ) > 0 ";
			strOR = " OR ";
		}
			// Ordering by manufacturer, then invoice date, sets the row order of the detail table.
			strQuery += " ) ORDER BY inv.ManufacturerID, inv.InvoiceDate ";
		DynamicTable dt = null;
		Statement stmt = context.getAnyConnection().createStatement();
		ResultSet rset = stmt.executeQuery(strQuery);
		// In summary-only mode dt stays null; addInvoiceTotals() guards every use of it with the
		// same flag.
		if (!bSummaryOnly) {
			dt = newTable();
			doc.setData("TABLES",dt);
		}
		// Invoices already counted in this user's lifetime totals
		HashSet hsTotalledInvoices = new HashSet();
		while (rset.next()) {
			String strPaymentDBID = rset.getString(1);
			int nPaymentID = rset.getInt(2);
			String strInvoiceDBID = rset.getString(3);
			int nInvoiceID = rset.getInt(4);
			BigDecimal bdAmountPaid = rset.getBigDecimal(5);
			CHSC_INVOICE invoice = 
				CHSC_INVOICE_Factory.getInstance().
					getInvoice(context,strInvoiceDBID,nInvoiceID);
			// add() returns true only the first time a DBID/InvoiceID key is seen, which tells
			// addInvoiceTotals() to count invoice-level amounts once while still counting every
			// payment.
			addInvoiceTotals(dt,account,invoice,bdAmountPaid,hsTotalledInvoices.add(strInvoiceDBID + "/" + nInvoiceID));
		}
		rset.close();
		stmt.close();
		if (!bSummaryOnly) {
			dt.setData("TotalAmount",styles.CFormat(bdTotalAmount));
			dt.setData("TotalBalance",styles.CFormat(bdTotalBalance));
			dt.setData("TotalComm$",styles.CFormat(bdTotalComm$));
			dt.setData("TotalCommBal",styles.CFormat(bdTotalCommBal));
			dt.setData("TotalPaid",styles.CFormat(bdTotalPaid));
			dt.setData("TotalCommPaid",styles.CFormat(bdTotalCommPaid));
			dt.setData("TotalOverPaid",styles.CFormat(bdTotalOverPaid));
			dt.setData("TotalMarkupPaid",styles.CFormat(bdTotalMarkupPaid));
		}
		// The summary row for this user is added whether or not detail rows print.
		dtGT.addRow("");
		dtGT.set(COL_ThisUser,user.getFullName());
		dtGT.set(COL_Amount,styles.CFormat(bdTotalAmount));
		dtGT.set(COL_Balance,styles.CFormat(bdTotalBalance));
		dtGT.set(COL_CommDollars,styles.CFormat(bdTotalComm$));
		dtGT.set(COL_CommBal,styles.CFormat(bdTotalCommBal));
		dtGT.set(COL_Paid, styles.CFormat(bdTotalPaid));
		dtGT.set(COL_CommPaid, styles.CFormat(bdTotalCommPaid));
		dtGT.set(COL_OverPaid, styles.CFormat(bdTotalOverPaid));
		dtGT.set(COL_MarkupPaid, styles.CFormat(bdTotalMarkupPaid));			
		
		// update grand totals
		bdGTotalAmount = bdGTotalAmount.add(bdTotalAmount);
		bdGTotalBalance = bdGTotalBalance.add(bdTotalBalance);
		bdGTotalComm$ = bdGTotalComm$.add(bdTotalComm$);
		bdGTotalCommBal = bdGTotalCommBal.add(bdTotalCommBal);
		bdGTotalPaid = bdGTotalPaid.add(bdTotalPaid);
		bdGTotalCommPaid = bdGTotalCommPaid.add(bdTotalCommPaid);
		bdGTotalOverPaid = bdGTotalOverPaid.add(bdTotalOverPaid);
		bdGTotalMarkupPaid = bdGTotalMarkupPaid.add(bdTotalMarkupPaid);
		
		// reset this user's totals to zero
		bdTotalAmount = Constants.bd0;
		bdTotalBalance = Constants.bd0;
		bdTotalComm$ = Constants.bd0;
		bdTotalCommBal = Constants.bd0;
		bdTotalPaid = Constants.bd0;
		bdTotalCommPaid = Constants.bd0;
		bdTotalOverPaid = Constants.bd0;
		bdTotalMarkupPaid = Constants.bd0;			
		
		
	}
	/**
	 * Return a dynamic table with column heading names set
	 * @return the new table
	 */
	DynamicTable newTable() {
		// Zeroes the per-user totals, so calling this partway through a user would discard that
		// user's sums.
		reset();
		DynamicTable dt = new DynamicTable(COLS);
		// Header names double as the keys that addInvoiceTotals() passes to set(String, ...), such
		// as "invoice" and "InvoiceDate".
		dt.setHeader(COL_InvNum,  "InvNum");
		dt.setHeader(COL_CustID, "CustID");
		dt.setHeader(COL_PONum, "PONum");
		dt.setHeader(COL_RepsSplit, "Reps/Split");
		dt.setHeader(COL_CSR, "CSR");
		dt.setHeader(COL_Quoter, "Quoter");
		dt.setHeader(COL_Amount, "Amount");
		dt.setHeader(COL_Balance, "Balance");
		dt.setHeader(COL_CommDollars, "Comm$");
		dt.setHeader(COL_CommBal, "CommBal");
		dt.setHeader(COL_Paid, "Paid");
		dt.setHeader(COL_CommPaid, "CommPaid");
		dt.setHeader(COL_OverPaid, "OverPaid");
		dt.setHeader(COL_MarkupPaid, "MarkupPaid");
		dt.setHeader(COL_Status, "Status");
		dt.setHeader(COL_JobName, "JobName");
		dt.setHeader(COL_invoice, "invoice");
		dt.setHeader(COL_InvoiceDate, "InvoiceDate");
		dt.setHeader(COL_PODate, "PODate");
		dt.setHeader(COL_ResellCompany, "ResellCompany");
		dt.setHeader(COL_Manufacturer, "Manufacturer");
		dt.setHeader(COL_ManufacturerID, "ManufacturerID");
		dt.setHeader(COL_ThisUser, "ThisUser");
		return dt;
	}
	/**
	 * Add to the totals for this invoice
	 * @param dt A Dynamic table to add the line item to
	 * @param account The account for the user currently printing report for
	 * @param invoice The invoice to add line item for
	 * @param bdAmountPaidNow The payment received for this line item
	 * @param bFirstPaymentOfInvoice Whether this is the invoice's first payment in this run
	 */
	void addInvoiceTotals(DynamicTable dt, CHSC_ACCOUNT account, CHSC_INVOICE invoice, BigDecimal bdAmountPaidNow, boolean bFirstPaymentOfInvoice) 
			throws SQLException {
		// Invoices without a PO are dropped entirely: no row and no contribution to any total,
		// including Paid.
		if (invoice.getPO(context) == null) return;
		if (!bSummaryOnly) {
			dt.addRow();
			dt.set("invoice", invoice);
			dt.set("InvoiceDate",styles.DFormat(invoice.getInvoiceDate()));
			dt.set("PODate",styles.DFormat(invoice.getPO(context).getEntryDate()));
			if (invoice.isSell()) {
				dt.set("ResellCompany",getResellCompany(invoice.getPO(context).getBSID()));
				dt.set("Manufacturer","");
				dt.set("ManufacturerID",invoice.getPO(context).getBSID());
			} else {
				dt.set("ResellCompany","");
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context,invoice.getManufacturerID());
				dt.set("Manufacturer", mfg);
				dt.set("ManufacturerID", mfg == null ? "" : mfg.getManufacturerID());
			}
			dt.set(COL_InvNum,invoice.getInvoiceNumber());
			dt.set(COL_CustID,invoice.getDistributorID());
			CHSC_POSPLIT[] spl = CHSC_POSPLIT.getAllForPO(context,invoice.getPO(context));
			String strSpl = null;
			// Builds account/percent pairs, e.g. splits A at 60.7 and B at 40 give "A/60, B/40",
			// since intValue() truncates; with no splits the cell is set to null.
			for (int sRow=0; sRow<spl.length; sRow++) {
				if (sRow == 0) {
					strSpl = "";
				} else {
					strSpl += ", ";
				}
					
				strSpl += spl[sRow].getAccountID() + "/" + spl[sRow].getPercentOfCommission().intValue();
			}
			dt.set(COL_RepsSplit,strSpl);
			dt.set(COL_CSR, invoice.getPO(context).getCSRUserID());
			dt.set(COL_Quoter, invoice.getPO(context).getQuoterUserID());
		}
		CHSC_INVOICE_STATUS status = CHSC_INVOICE_STATUS.getByCode(context.getAnyConnection(), invoice.getStatus());
		CHSC_PO po = invoice.getPO(context);
		BigDecimal bdMyTake = null;
		// bdMyTake is the user's share of the PO; a missing account or a null or zero share falls
		// back to 1, so the full amounts are shown and totalled.
		if (account != null) {
			bdMyTake = po.getAccountProRate(context,account);
		}
		if (bdMyTake == null || bdMyTake.doubleValue() == 0.0) {
			bdMyTake = Constants.bd1;
		}
		BigDecimal bdTotalPrice = invoice.getTotalPriceOfMaterial();
		// Balance and CommBal both come from getAmountDue(context,true); only the balance is later
		// zeroed for sell invoices and clamped at zero.
		BigDecimal bdBalance = invoice.getAmountDue(context,true);
		BigDecimal bdTotalAmountPaid = invoice.getAmountPaid();
		BigDecimal bdTotalCommission = invoice.getExpectedPayment(context);
		BigDecimal bdInvoiceAmountDue = invoice.getAmountDue(context,true);
		
		/*
		 * The way the system works is that an individual rep may get:
		 * An Overage split
		 * A markup split if their client sold
		 * A commission split
		 * Sometimes simultaneously 
		 * 
		 * Also, if the invoice is a sell invoice (isSell),
		 * they get only a markup split, set commission and overage 
		 * to zero.
		 * 
		 */
		BigDecimal bdCommOnly = 
			po.getTotalCommission();
		BigDecimal bdOverageOnly = 
			po.getTotalOverageSplit();
		BigDecimal bdMarkupOnly;
		if (po.getTotalSellPrice().doubleValue() != 0.0) {
			// The ratio is computed to 34 significant digits, not to the scale of
			// invoice.getTotalPrice(). Example: markup 300.00, invoice price 1000.00, PO
			// sell price 4000.00 gives a ratio of 0.25 and a markup share of 75.0000.
			bdMarkupOnly = 
				po.getTotalMarkup().multiply(invoice.getTotalPrice().divide(po.getTotalSellPrice(),MathContext.DECIMAL128));
		} else {
			bdMarkupOnly = Constants.bd0;
		}
		// Sell invoices earn only markup, so balance, commission and overage are zeroed; other
		// invoices earn no markup.
		if (invoice.isSell()) {
			bdBalance = Constants.bd0;
			bdTotalAmountPaid = Constants.bd0;
			bdTotalCommission = Constants.bd0;
			bdCommOnly = Constants.bd0;
			bdOverageOnly = Constants.bd0;
		} else {
			bdMarkupOnly = Constants.bd0;
			
		}
		
		/*
		 * Total earnings used to split the payment into commission, overage and markup
		 */
		BigDecimal bdTotalEarnings =
			bdCommOnly.add(bdOverageOnly).add(bdMarkupOnly); 
		
		// A negative or missing balance counts as zero.
		if (bdBalance == null || bdBalance.doubleValue() <= 0.0) {
			bdBalance = Constants.bd0;
		}
		if (!bSummaryOnly) {
			if (invoice.isSell()) {
				dt.set(COL_Amount, styles.CFormat(bdMarkupOnly.multiply(bdMyTake)));
			} else {
				dt.set(COL_Amount, styles.CFormat(bdTotalPrice.multiply(bdMyTake)));
			}
			dt.set(COL_Balance, styles.CFormat(bdBalance.multiply(bdMyTake)));
			dt.set(COL_CommDollars, styles.CFormat(bdTotalCommission.multiply(bdMyTake)));
			dt.set(COL_CommBal, styles.CFormat(bdInvoiceAmountDue.multiply(bdMyTake)));
			dt.set(COL_Status, status == null ? "" : status.getName());
			dt.set(COL_PONum,invoice.getRelatedOrder());
			if (po != null) {
				dt.set(COL_JobName, po.getProject());
			}
			dt.set(COL_Paid, styles.CFormat(bdAmountPaidNow.multiply(bdMyTake)));
		}
		
		// With zero total earnings nothing is split and the three paid-share columns show zero;
		// Paid is still added below.
		if (bdTotalEarnings.doubleValue() != 0.0) {
			// Each payment is split in proportion to commission, overage and markup. The quotient
			// is computed to 34 significant digits. Example: paid
			// 500.00, commission 80.00, overage 20.00, markup 0, take 0.5 gives 80.00/100.00 =
			// 0.8, then 400.000, then 200.0000.
			BigDecimal bd = bdAmountPaidNow.multiply(bdCommOnly.divide(bdTotalEarnings,MathContext.DECIMAL128)).multiply(bdMyTake);
			bdTotalCommPaid = bdTotalCommPaid.add(bd);
			if (!bSummaryOnly) {
				dt.set(COL_CommPaid, styles.CFormat(bd));
			}
			bd = bdAmountPaidNow.multiply(bdOverageOnly.divide(bdTotalEarnings,MathContext.DECIMAL128)).multiply(bdMyTake);
			bdTotalOverPaid = bdTotalOverPaid.add(bd);
			if (!bSummaryOnly) {
				dt.set(COL_OverPaid, styles.CFormat(bd));
			}
			// Markup paid uses the material price, not total earnings, as divisor, rounded
			// half-even to the scale of paid times markup; e.g. paid 500.00, markup 75.0000 and
			// material price 1000.00 give 37500.000000 / 1000.00 = 37.500000 before the take.
			if (bdTotalPrice != null && bdTotalPrice.doubleValue() != 0.0) {
				bd = bdAmountPaidNow.multiply(bdMarkupOnly).divide(bdTotalPrice, BigDecimal.ROUND_HALF_EVEN).multiply(bdMyTake);
				bdTotalMarkupPaid = bdTotalMarkupPaid.add(bd);
				
			}
			if (!bSummaryOnly) {
				dt.set(COL_MarkupPaid, styles.CFormat(bd));
			}
		} else {
			if (!bSummaryOnly) {
				dt.set(COL_CommPaid, styles.CFormat(BigDecimal.ZERO));
				dt.set(COL_OverPaid, styles.CFormat(BigDecimal.ZERO));
				dt.set(COL_MarkupPaid, styles.CFormat(BigDecimal.ZERO));
			}
		}
		
		// Invoice-level amounts are added once per invoice per user, however many payments it
		// received in the range, while each detail row still shows them; Paid below is added for
		// every payment.
		if (bFirstPaymentOfInvoice) {
		if (invoice.isSell()) {
			bdTotalAmount = bdTotalAmount.add(bdMarkupOnly.multiply(bdMyTake));
		} else {
			bdTotalAmount = bdTotalAmount.add(bdTotalPrice.multiply(bdMyTake));
		}
		bdTotalBalance = bdTotalBalance.add(bdBalance.multiply(bdMyTake));
		bdTotalComm$ = bdTotalComm$.add(bdTotalCommission.multiply(bdMyTake));
		// Uses a fresh getAmountDue() call, so unlike the balance this total is neither clamped
		// nor zeroed for sell invoices.
		bdTotalCommBal = bdTotalCommBal.add(invoice.getAmountDue(context,true).multiply(bdMyTake));
		}
		bdTotalPaid = bdTotalPaid.add(bdAmountPaidNow.multiply(bdMyTake));
		
		
	}
	/**
	 * Returns null when the lookup throws SQLException, and that null is what gets stored in the
	 * ResellCompany cell.
	 */
	CHSC_BUYSELL_COMPANY getResellCompany(String strID) {
		CHSC_BUYSELL_COMPANY co = null;
			if (co == null) {
				try {
					co = CHSC_BUYSELL_COMPANY.getACompany(context,strID);
				} catch (SQLException e) {
					// just let co be null
				}
			}
		return co;
	}

}
