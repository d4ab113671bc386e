/*
 * Builds a check reconciliation report for one payment. print() sends it to a printer and
 * getDocument() returns it; both run the same steps. getInvoices walks the payment's lines and
 * asks getTable for the table of each invoice's group, chosen by setGroupBy, then fills one row
 * per invoice. Meanwhile add keeps each table's running totals and, while the shared doc field
 * holds a document, its GT_ grand totals. The document builders seed those grand totals with zero
 * before calling getInvoices, then add dispute tables, a deductions table and the check
 * difference, and format every grand total last.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.CHSC_PAYMENTLINK;
import ixraren.chs.payments.CHSC_PAYMENT_DEDUCTION;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import static ixraren.math.Constants.bd0;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Each build resets hGroup and dedTot and replaces doc, so one instance can build the report again
 * for the same payment.
 */
public class CommissionChkReconciliation 
	{
	/**
	 * Payment being reported; every row, the title, the grand totals and the check difference come
	 * from it.
	 */
	CHSC_PAYMENT				payment = null;
	/**
	 * Deductions loaded by the last document build; refilled on each build.
	 */
	CHSC_PAYMENT_DEDUCTION	ded[] = null;
	/**
	 * Running sum of the deductions' amounts paid, started again by each print() or getDocument().
	 */
	BigDecimal					dedTot = bd0;
	/**
	 * Document under construction; null until print() or getDocument() runs, and add() only
	 * touches grand totals while it is non-null.
	 */
	Document						doc;
	Styles					styles = Styles.getInstance();
	/**
	 * Printer name passed unchanged to PrinterJob.print.
	 */
	String					strPrinter;
	UserContext				context = null;
	/**
	 * Column choice handed to each group table's sort at the end of getInvoices; stays null unless
	 * setSortOn is called.
	 */
	String					strSortOn = null;
	/**
	 * Column indexes of each group table; the header labels getTable gives them are also the names
	 * getInvoices uses when it sets the last four columns by label.
	 */
	public static final int					COL_InvNum = 0;
	public static final int					COL_Account = 1;
	public static final int					COL_InvDate = 2;
	public static final int					COL_PONum = 3;
	public static final int					COL_CustomerName = 4;
	public static final int					COL_InvTot = 5;
	public static final int						COL_ExpComm = 6;
	public static final int						COL_AmtPaid = 7;
	public static final int						COL_Bal = 8;
	public static final int					COL_Reps = 9;
	public static final int					COL_Job = 10;
	public static final int					COL_Disputed = 11;
	public static final int					COL_DisputedAmount = 12;
	public static final int					COL_DisputedNotes = 13;
	public static final int					COL_POAmt	= 14;
	public static final int					COL_POBal = 15;
	public static final int					COL_POCommBal = 16;
	public static final int					COL_POAmtSPEC = 17;
	public static final int					COL_POBalSPEC = 18;
	public static final int					COL_InvTotSPEC = 19;
	public static final int					COL_PaidPercent = 20;
	public static final int					COL_Customer	= 21;
	public static final int					COL_Manufacturer = 22;
	public static final int					COL_Invoice	= 23;
	public static final int					COL_PO = 24;
	/**
	 * Column count given to every group table, one more than the highest index, 24.
	 */
	public static final int					COLS = 25;
	
	/**
	 * Loads the payment by database ID and payment ID, using a context from UserLogin for the
	 * payments application in read mode; a failure in either lookup is thrown to the caller.
	 */
	public CommissionChkReconciliation(String strPrinter,
													String strDBID,
													int nPaymentID) throws Exception
		{
		super();
		this.strPrinter = strPrinter;
		this.context = UserLogin.getContext(null, ISecurityConstants.nAppPayments, ISecurityConstants.nModeRead);
		payment = CHSC_PAYMENT.getPayment(context, strDBID, nPaymentID );
		}

	/**
	 * Uses a context and payment the caller already holds, with no lookup.
	 */
	public CommissionChkReconciliation(UserContext ctx,
													String strPrinter,
													CHSC_PAYMENT pmt) throws Exception
		{
		super();
		this.strPrinter = strPrinter;
		this.context = ctx;
		this.payment = pmt;
		}
	
	/**
	 * Read by getInvoices, so it must be set before print() or getDocument() to take effect.
	 */
	public void setSortOn(String str) { this.strSortOn = str; }
	
	/**
	 * Grouping chosen with setGroupBy; starts at GROUP_NONE, and getTable treats any value outside
	 * the constants below as GROUP_NONE.
	 */
	int				nGroupBy = 0;
	final public static int GROUP_NONE = 0;
	final public static int GROUP_BRAND = 1;
	final public static int GROUP_CUSTOMER = 2;
	final public static int GROUP_ACCOUNT = 3;
	final public static int GROUP_WORKGROUP = 4;
	/**
	 * Labels indexed by the grouping constants: astrGroups[GROUP_CUSTOMER] is "Customer", and
	 * GROUP_NONE maps to the empty string.
	 */
	public static String[]	astrGroups = { "", "Brand", "Customer", "Primary Account", "Workgroup" };
	
	/**
	 * Read by getTable during getInvoices, so it must be set before a document is built.
	 */
	public void setGroupBy(int n) { this.nGroupBy = n; }
	
	/**
	 * Group key to its DynamicTable. It is filled by getTable and started again by each getInvoices().
	 */
	Hashtable				hGroup = new Hashtable();
	
	/**
	 * Returns the table for the invoice's group and creates it on first use. nGroupBy chooses the
	 * key, an ID, and a display value looked up beside it; both go into a new table's data as
	 * ChildID and ChildName. A new table also gets its headers and all ten running totals set to
	 * zero, which add() relies on.
	 */
	DynamicTable getTable(CHSC_INVOICE invoice) throws Exception
		{
		String			strChild;
		Object			oChild;
		
		switch ( nGroupBy )
			{
			case GROUP_BRAND:
				// For brand grouping, a sell payment groups by the invoice's distributor and any
				// other payment groups by its manufacturer.
				if ( payment.isSell() )
					{
					strChild = invoice.getDistributorID();
					oChild = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, strChild);
					}
				else
					{
					strChild = invoice.getManufacturerID();
					oChild = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, strChild);
					}
				break;

			// Customer grouping uses the invoice's distributor, whatever kind of payment this is.
			case GROUP_CUSTOMER:
				strChild = invoice.getDistributorID();
				oChild = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, strChild);
				break;
				
			case GROUP_ACCOUNT:
				// Invoices with no purchase order share the empty key.
				if ( invoice.getPO(context) == null )
					oChild = strChild = "";
				else
					{
					// The rep splits string is both key and display name, so POs with the same
					// splits land in one table.
					oChild = strChild = invoice.getPO(context).getRepSplitsString(context);
					}
				break;
				
			case GROUP_WORKGROUP:
				if ( invoice.getPO(context) == null )
					oChild = strChild = "";
				else
					{
					strChild = invoice.getPO(context).getCreateTerritoryID();
					oChild = CHSC_TERRITORY.getTerritory(context, strChild);
					}
				break;
				
			// No grouping keys every invoice on the payment's own distributor or manufacturer, so
			// all rows land in one table.
			default:
			case GROUP_NONE:
				if ( payment.isSell() )
					{
					strChild = payment.getDistributorID();
					oChild = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, strChild);
					}
				else
					{
					strChild = payment.getManufacturerID();
					oChild = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, strChild);
					}
				break;
			}
		
		// Hashtable rejects null keys, so a missing ID becomes the empty string and all such
		// invoices share one group.
		if ( strChild == null )
			strChild = "";

		DynamicTable		dt = (DynamicTable)hGroup.get(strChild);
		if ( dt == null )
			{
			dt = new DynamicTable(COLS);
			hGroup.put(strChild, dt);
			dt.setData("ChildName", oChild);
			dt.setData("ChildID", strChild);
			dt.setHeader(COL_InvNum, "InvNum");
			dt.setHeader(COL_Account, "Account");
			dt.setHeader(COL_InvDate, "InvDate");
			dt.setHeader(COL_PONum, "PONum");
			dt.setHeader(COL_CustomerName, "CustomerName");
			dt.setHeader(COL_InvTot, "InvTot");
			dt.setHeader(COL_ExpComm, "ExpComm");
			dt.setHeader(COL_AmtPaid, "AmtPaid");
			dt.setHeader(COL_PaidPercent, "PaidPercent");
			dt.setHeader(COL_Bal, "Bal");
			dt.setHeader(COL_Reps, "Reps");
			dt.setHeader(COL_Job, "Job");
			dt.setHeader(COL_Disputed, "Disputed");
			dt.setHeader(COL_DisputedAmount, "DisputedAmount");
			dt.setHeader(COL_DisputedNotes, "DisputedNotes");
			dt.setHeader(COL_POBal, "POBal");
			dt.setHeader(COL_POAmt, "POAmt");
			dt.setHeader(COL_POCommBal, "POComBal");
			dt.setHeader(COL_POAmtSPEC, "POAmtSPEC");
			dt.setHeader(COL_POBalSPEC, "POBalSPEC");
			dt.setHeader(COL_InvTotSPEC, "InvTotSPEC");
			dt.setHeader(COL_Customer, "Customer");
			dt.setHeader(COL_Manufacturer, "Manufacturer");
			dt.setHeader(COL_Invoice, "invoice");
			dt.setHeader(COL_PO, "po");

			// Zero seeds for the running totals. add() reads each one as a BigDecimal, and
			// getInvoices later replaces them with formatted values.
			dt.setData("InvTotal", bd0);
			dt.setData("ExpCommTotal", bd0);
			dt.setData("AmtPaidTot", bd0);
			dt.setData("Balance", bd0);
			dt.setData("TotalPOAmt", bd0);
			dt.setData("TotalPOBal", bd0);
			dt.setData("TotalPOComBal", bd0);
			dt.setData("InvTotalSPEC", bd0);
			dt.setData("TotalPOAmtSPEC", bd0);
			dt.setData("TotalPOBalSPEC", bd0);
			}
		return dt;
		}
	
	/*
	 * Adds bd to the table's running total and, if the document keeps one,
	 * to the matching grand total.
	 */
	void add(DynamicTable dt, String strLabel, BigDecimal bd)
		{
		// Updates the table's running total under strLabel before looking for a matching grand
		// total.
		BigDecimal		bdAcc = (BigDecimal)dt.getData(strLabel);
		bdAcc = BDMath.add(bdAcc, bd);
		dt.setData(strLabel, bdAcc);
		
		// The batch print asks for the invoices alone, with no document of this report.
		bdAcc = doc == null ? null : (BigDecimal)doc.getData("GT_" + strLabel);
		// Only labels already seeded as GT_ entries in the document reach the grand totals; any
		// other label stays per table.
		if ( bdAcc != null )
			{
			bdAcc = BDMath.add( bdAcc , bd );
			doc.setData("GT_"+strLabel, bdAcc);
			}
		}
	
	/*
	 * Get a collection of tables, one per group of the payment's invoices,
	 * ordered by group key.
	 */
	public Vector getInvoices() throws Exception
		{
		CHSC_INVOICE			invoice;
		CHSC_PO					po;
		CHSC_PAYMENTLINK		link;
		CHSC_DISTRIBUTORACCOUNTS			acctD;
		BigDecimal			bdBalance, bdT;
		
		// A fresh Hashtable drops tables from any earlier call, so the totals do not double when
		// the report is built again.
		hGroup = new Hashtable();
		// One pass over the payment's lines; a line with no invoice is skipped and adds no row.
		for ( int nRow = 0; nRow < payment.getRowCount(); nRow++ )
			{
			link = payment.getLine(nRow);
			if ( link.getInvoice(context) != null )
				{
				invoice = link.getInvoice(context);
				DynamicTable	dt = getTable(invoice);
				dt.addRow();
				dt.set(COL_InvNum, invoice.getInvoiceNumber());
				dt.set(COL_InvDate, styles.DFormat(invoice.getInvoiceDate()));
				// The PO-based columns, including expected commission and balance, are filled and
				// totalled only when the invoice has a PO. Other rows carry just the invoice
				// total, amount paid, paid percent and dispute columns.
				if ( invoice.getPO(context) != null )
					{
					po = invoice.getPO(context);
					dt.set(COL_PONum, po.getPONumber());
					dt.set(COL_CustomerName, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, po.getDistributorID()));
					// These four are set by header label, so the strings must match getTable's
					// headers exactly, including the lowercase invoice and po.
					dt.set("Customer", CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID()));
					dt.set("Manufacturer", CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID()));
					dt.set("invoice", invoice);
					dt.set("po", po);

					BigDecimal	bdExpected;
					
					bdExpected = invoice.getExpectedEarnings(context);
					dt.set(COL_ExpComm, styles.CFormat(bdExpected));
					BigDecimal	bdPOTotalPrice = po.getTotalPrice();
					add(dt, "TotalPOAmt", po.getTotalPrice());
					dt.set(COL_POAmt, styles.CFormat(bdPOTotalPrice));
					dt.set(COL_POBal, styles.CFormat(po.getPOBalance(context)));
					dt.set(COL_POCommBal, styles.CFormat(po.getAmountDue(context)));

					BigDecimal	bdPOBal = po.getPOBalance(context);
					add(dt, "TotalPOBal", bdPOBal);
					add(dt, "TotalPOComBal", po.getAmountDue(context));
					
					// The SPEC figures scale the PO total, PO balance and invoice total by the
					// agency sales percentage. For example, a PO total of 2000 at 15 gives 2000 *
					// 15 / 100 = 300. The arithmetic runs on double values before becoming a
					// BigDecimal.
					if ( po.getAgencySalesPercentage() != null )
						{
						bdT = new BigDecimal(bdPOTotalPrice.doubleValue() *
											po.getAgencySalesPercentage().doubleValue() / 100.0);
						add(dt, "TotalPOAmtSPEC", bdT);
						dt.set(COL_POAmtSPEC, styles.CFormat(bdT));
						bdT = new BigDecimal(po.getPOBalance(context).doubleValue() *
											po.getAgencySalesPercentage().doubleValue() / 100.0);
						add(dt, "TotalPOBalSPEC", bdT);
						dt.set(COL_POBalSPEC, styles.CFormat(bdT));
						bdT = new BigDecimal(invoice.getTotalPriceOfMaterial().doubleValue() *
											po.getAgencySalesPercentage().doubleValue() / 100.0);
						add(dt, "InvTotalSPEC", bdT);
						dt.set(COL_InvTotSPEC, styles.CFormat(bdT));
						}
					acctD = CHSC_DISTRIBUTORACCOUNTS.getAccount(context, po.getDistributorID(), po.getManufacturerID() );
					if ( acctD != null )
						dt.set(COL_Account, acctD.getAccountNumber() );
					// Amount still due on the invoice. For an unposted payment this line's amount
					// paid is taken off, so a due of 500 with 200 paid here shows 300; for a
					// posted payment the amount due is shown as returned.
					bdBalance = invoice.getAmountDue(context, true);
					
					if ( !payment.isPosted() )
						{
						bdBalance = bdBalance.subtract( link.getAmountPaid() );
						}
					
					dt.set(COL_Bal, styles.CFormat( bdBalance ) );
					add(dt, "ExpCommTotal", bdExpected);
					add(dt, "Balance", bdBalance);
					dt.set(COL_Reps, po.getRepSplitsString(context));
					dt.set(COL_Job, po.getProject());
					}
				dt.set(COL_InvTot, styles.CFormat(invoice.getTotalPriceOfMaterial()));
				dt.set(COL_AmtPaid, styles.CFormat(link.getAmountPaid()));
				dt.set(COL_PaidPercent, styles.P2Format(link.getAmountPaid(), invoice.getTotalPriceOfMaterial() ));
				// Dispute columns are filled only for open disputes. A resolved dispute leaves
				// them blank, and the table then is not picked up as a dispute table by that row.
				if ( invoice.isDisputed() && !invoice.isResolved() )
					{
					dt.set(COL_Disputed, invoice.getDisputed());
					dt.set(COL_DisputedAmount, styles.CFormat(invoice.getDisputedAmount()));
					dt.set(COL_DisputedNotes, invoice.getDisputedNotes());
					}

				// Invoice total and amount paid are totalled for every row, with or without a PO,
				// so GT_AmtPaidTot covers every invoice on the payment.
				add(dt, "InvTotal", invoice.getTotalPriceOfMaterial());
				add(dt, "AmtPaidTot", link.getAmountPaid());
				}
			}
		Vector		v = new Vector();
		// Tables come back in sorted order of their group keys, which are the IDs, not the display
		// names.
		String[]			astr = ixraren.util.Hashtable.getAndSortKeys(hGroup);
		for ( int nIndex = 0; nIndex < astr.length; nIndex++ )
			{
			DynamicTable dt = (DynamicTable)hGroup.get(astr[nIndex]);
			v.add( dt );
			// Totals are replaced by formatted values here, so any add() for these tables must
			// come before this loop.
			dt.setData("InvTotal", styles.CFormat((BigDecimal)dt.getData("InvTotal")));
			dt.setData("ExpCommTotal", styles.CFormat((BigDecimal)dt.getData("ExpCommTotal")));
			dt.setData("AmtPaidTot", styles.CFormat((BigDecimal)dt.getData("AmtPaidTot")));
			dt.setData("Balance", styles.CFormat((BigDecimal)dt.getData("Balance")));
			dt.setData("TotalPOAmt", styles.CFormat((BigDecimal)dt.getData("TotalPOAmt")));
			dt.setData("TotalPOBal", styles.CFormat((BigDecimal)dt.getData("TotalPOBal")));
			dt.setData("TotalPOComBal", styles.CFormat((BigDecimal)dt.getData("TotalPOComBal")));
			dt.setData("InvTotalSPEC", styles.CFormat((BigDecimal)dt.getData("InvTotalSPEC")));
			dt.setData("TotalPOAmtSPEC", styles.CFormat((BigDecimal)dt.getData("TotalPOAmtSPEC")));
			dt.setData("TotalPOBalSPEC", styles.CFormat((BigDecimal)dt.getData("TotalPOBalSPEC")));

			// Rows are sorted after the totals are final, so sorting leaves the totals unchanged.
			dt.sort(strSortOn);
			}
		return v;
		}
	
	/*
	 * Build the reconciliation document and send it to the printer.
	 */
	public void print() throws Exception
		{
		// Kept in doc so add() can reach the grand totals while getInvoices runs.
		doc = ingen.oasis.documents.Document.getDocumentOld(context, 
													"CommChkReconciliation.xml");
		
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		// Set only when positive; when every invoice was found, the key is absent from the
		// document.
		int		nNotFoundCount = payment.getInvoiceNotFoundCount( context );
		if ( nNotFoundCount > 0 )
			doc.setData("NOTFOUNDINVOICECOUNT", "" + nNotFoundCount );

		
		// Commissioned takes precedence over sell and vendor; a payment matching none of them is
		// titled Check.
		if ( payment.isCommissioned() )
			doc.setData("Title", "Commission Check Reconciliation");
		else if ( payment.isSell() )
			doc.setData("Title", "Customer Check" );
		else if ( payment.isVendorPayment() )
			doc.setData("Title", "Vendor Payment");
		else
			doc.setData("Title", "Check");
		// Grand totals are seeded as zero BigDecimals before getInvoices runs. add() only
		// accumulates keys that already exist, so moving these lines after getInvoices would leave
		// every grand total at zero.
		doc.setData("GT_InvTotal", bd0);
		doc.setData("GT_ExpCommTotal", bd0);
		doc.setData("GT_AmtPaidTot", bd0);
		doc.setData("GT_Balance", bd0);
		doc.setData("GT_TotalPOAmt", bd0);
		doc.setData("GT_TotalPOBal", bd0);
		doc.setData("GT_TotalPOComBal", bd0);
		doc.setData("GT_InvTotalSPEC", bd0);
		doc.setData("GT_TotalPOAmtSPEC", bd0);
		doc.setData("GT_TotalPOBalSPEC", bd0);
		
		// From holds the distributor or manufacturer object, or its raw ID when the lookup finds
		// nothing.
		if ( payment.isSell() )
			{
			CHSC_DISTRIBUTORS		dist;
			
			dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor( context, payment.getDistributorID() );
			if ( dist == null )
				doc.setData("From", payment.getDistributorID());
			else
				doc.setData("From", dist);
			}
		else
			{
			CHSC_MANUFACTURERS		mfg;
			
			mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( context, payment.getManufacturerID() );
			if ( mfg == null )
				doc.setData("From", payment.getManufacturerID());
			else
				doc.setData("From", mfg);
			}
		
		doc.setData("Batch", CHSC_BATCH.getBatch(context, payment.getBatchDBID(), payment.getBatchID()));
		doc.setData("Payment", payment);
		doc.setData("CheckNumber", payment.getCheckNumber());
		doc.setData("CheckDate", styles.DFormat(payment.getDateReceived()));
		doc.setData("CheckAmount", styles.CFormat(payment.getCheckAmount()));
		doc.setData("TransactionAmount", styles.CFormat(payment.getTotalCommission()));
		
		// Fills the group tables and, through add(), the GT_ totals in doc.
		Vector			vInvoices = getInvoices();
		doc.setData("Tables", vInvoices );

		doc.setData("Notes", payment.getNotes());

		// Collects each table that has at least one row with non-blank dispute notes; the break
		// keeps a table from being added twice.
		Vector						vDisputes = new Vector();
		DynamicTable			dt;
		for ( int nIndex = 0; nIndex < vInvoices.size(); nIndex++ )
			{
			dt = (DynamicTable)vInvoices.get(nIndex);
			for ( int nRow = 0; nRow < dt.getRowCount(); nRow++ )
				{
				if ( !StringExtras.isBlankNULL((String)dt.getValueAt(nRow, COL_DisputedNotes)) )
					{
					vDisputes.add( dt );
					break;
					}
				}
			}
		doc.setData("DisputeTables", vDisputes );
		
		// Deductions table with five columns. Amounts are shown negated, so a deduction paid as 50
		// appears as -50.
		DynamicTable			ddt = new DynamicTable(5);
		
		int						DED_Description = 0;
		int						DED_Account = 1;
		int						DED_Amount = 2;
		int						DED_PONum = 3;
		int						DED_InvNum = 4;
		
		ddt.setHeader(DED_Description, "Description");
		ddt.setHeader(DED_Account, "Account");
		ddt.setHeader(DED_Amount, "Amount");
		ddt.setHeader(DED_PONum, "PONum");
		ddt.setHeader(DED_InvNum, "InvNum");
		dedTot = bd0;
		ded = CHSC_PAYMENT_DEDUCTION.getPaymentDeductions(context, 
										payment.getDBID(), payment.getPaymentID() );
		for ( int nRow = 0; nRow < ded.length; nRow++ )
			{
			ddt.addRow();
			ddt.set(DED_Description, ded[nRow].getDescription());
			ddt.set(DED_Account, ded[nRow].getAccountID());
			ddt.set(DED_Amount, styles.CFormat(ded[nRow].getAmountPaid().negate() ));
			ddt.set(DED_PONum, ded[nRow].getPONumber());
			ddt.set(DED_InvNum, ded[nRow].getInvoiceNumber());
			dedTot = dedTot.add( ded[nRow].getAmountPaid() );
			}
		// Trailing blank row for the TOTAL line, added even when there are no deductions; in that
		// case DedTot shows the negated zero total.
		ddt.addRow();
		ddt.setData("Total", "TOTAL");
		ddt.setData("DedTot", styles.CFormat( dedTot.negate() ));
		doc.setData("Deductions", ddt);
		
		CHSC_INVOICE[]			invs = CHSC_INVOICE_Factory.getInstance().getInvoicesForPayment(context, 
																		payment);
		BigDecimal				tot = bd0;
		
		for ( int iRow = 0; iRow < invs.length; iRow++ )
			{
			if ( invs[iRow].getPO(context) != null )
				tot = tot.add( invs[iRow].getPO(context).getTotalCommission() );
			}
		// Adjustments repeat the negated deduction total.
		doc.setData("Adjustments", styles.CFormat( dedTot.negate()));
		// Difference is the check amount minus the amount paid net of deductions: a check of 1000
		// with 1050 paid and 50 deducted gives 1000 - (1050 - 50) = 0. It is left out when the
		// payment has no check amount.
		if ( payment.getCheckAmount() != null )
			{
			BigDecimal			bdGT_TotalPaid = (BigDecimal)doc.getData("GT_AmtPaidTot");
			if ( bdGT_TotalPaid != null )
				doc.setData("Difference", 
							styles.CFormat(payment.getCheckAmount()
											.subtract(	bdGT_TotalPaid
											.subtract( dedTot ))));
			}
		
		// Grand totals are formatted only now, after Difference has read GT_AmtPaidTot as a
		// BigDecimal.
		doc.setData("GT_InvTotal", styles.CFormat((BigDecimal)doc.getData("GT_InvTotal")));
		doc.setData("GT_ExpCommTotal", styles.CFormat((BigDecimal)doc.getData("GT_ExpCommTotal")));
		doc.setData("GT_AmtPaidTot", styles.CFormat((BigDecimal)doc.getData("GT_AmtPaidTot")));
		doc.setData("GT_Balance", styles.CFormat((BigDecimal)doc.getData("GT_Balance")));
		doc.setData("GT_TotalPOAmt", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOAmt")));
		doc.setData("GT_TotalPOBal", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOBal")));
		doc.setData("GT_TotalPOComBal", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOComBal")));
		doc.setData("GT_InvTotalSPEC", styles.CFormat((BigDecimal)doc.getData("GT_InvTotalSPEC")));
		doc.setData("GT_TotalPOAmtSPEC", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOAmtSPEC")));
		doc.setData("GT_TotalPOBalSPEC", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOBalSPEC")));
		
		// Hands the finished document and the payment to the printer named at construction.
		PrinterJob.print(context, null, strPrinter, 
							payment, doc, false);
		}
	
	/**
	 * Builds the same document as print(), step for step, but returns it instead of printing. The
	 * two bodies repeat each other, so a change made in one is not seen by the other.
	 */
	public Document getDocument() throws Exception
		{
		// Also stored in doc, so add() updates its grand totals during getInvoices.
		doc = ingen.oasis.documents.Document.getDocumentOld(context, "CommChkReconciliation.xml");
		
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

		int		nNotFoundCount = payment.getInvoiceNotFoundCount( context );
		if ( nNotFoundCount > 0 )
			doc.setData("NOTFOUNDINVOICECOUNT", "" + nNotFoundCount );

		
		if ( payment.isCommissioned() )
			doc.setData("Title", "Commission Check Reconciliation");
		else if ( payment.isSell() )
			doc.setData("Title", "Customer Check" );
		else if ( payment.isVendorPayment() )
			doc.setData("Title", "Vendor Payment");
		else
			doc.setData("Title", "Check");
		// Seeded before getInvoices for the same reason as in print().
		doc.setData("GT_InvTotal", bd0);
		doc.setData("GT_ExpCommTotal", bd0);
		doc.setData("GT_AmtPaidTot", bd0);
		doc.setData("GT_Balance", bd0);
		doc.setData("GT_TotalPOAmt", bd0);
		doc.setData("GT_TotalPOBal", bd0);
		doc.setData("GT_TotalPOComBal", bd0);
		doc.setData("GT_InvTotalSPEC", bd0);
		doc.setData("GT_TotalPOAmtSPEC", bd0);
		doc.setData("GT_TotalPOBalSPEC", bd0);
		
		if ( payment.isSell() )
			{
			CHSC_DISTRIBUTORS		dist;
			
			dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor( context, payment.getDistributorID() );
			if ( dist == null )
				doc.setData("From", payment.getDistributorID());
			else
				doc.setData("From", dist);
			}
		else
			{
			CHSC_MANUFACTURERS		mfg;
			
			mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( context, payment.getManufacturerID() );
			if ( mfg == null )
				doc.setData("From", payment.getManufacturerID());
			else
				doc.setData("From", mfg);
			}
		
		doc.setData("Batch", CHSC_BATCH.getBatch(context, payment.getBatchDBID(), payment.getBatchID()));
		doc.setData("Payment", payment);
		doc.setData("CheckNumber", payment.getCheckNumber());
		doc.setData("CheckDate", styles.DFormat(payment.getDateReceived()));
		doc.setData("CheckAmount", styles.CFormat(payment.getCheckAmount()));
		doc.setData("TransactionAmount", styles.CFormat(payment.getTotalCommission()));
		
		// Group tables and grand totals are filled here, after the seeding above.
		Vector			vInvoices = getInvoices();
		doc.setData("Tables", vInvoices );

		doc.setData("Notes", payment.getNotes());

		Vector						vDisputes = new Vector();
		DynamicTable			dt;
		for ( int nIndex = 0; nIndex < vInvoices.size(); nIndex++ )
			{
			dt = (DynamicTable)vInvoices.get(nIndex);
			for ( int nRow = 0; nRow < dt.getRowCount(); nRow++ )
				{
				if ( !StringExtras.isBlankNULL((String)dt.getValueAt(nRow, COL_DisputedNotes)) )
					{
					vDisputes.add( dt );
					break;
					}
				}
			}
		doc.setData("DisputeTables", vDisputes );
		
		DynamicTable			ddt = new DynamicTable(5);
		
		int						DED_Description = 0;
		int						DED_Account = 1;
		int						DED_Amount = 2;
		int						DED_PONum = 3;
		int						DED_InvNum = 4;
		
		ddt.setHeader(DED_Description, "Description");
		ddt.setHeader(DED_Account, "Account");
		ddt.setHeader(DED_Amount, "Amount");
		ddt.setHeader(DED_PONum, "PONum");
		ddt.setHeader(DED_InvNum, "InvNum");
		dedTot = bd0;
		ded = CHSC_PAYMENT_DEDUCTION.getPaymentDeductions(context, 
										payment.getDBID(), payment.getPaymentID() );
		for ( int nRow = 0; nRow < ded.length; nRow++ )
			{
			ddt.addRow();
			ddt.set(DED_Description, ded[nRow].getDescription());
			ddt.set(DED_Account, ded[nRow].getAccountID());
			ddt.set(DED_Amount, styles.CFormat(ded[nRow].getAmountPaid().negate() ));
			ddt.set(DED_PONum, ded[nRow].getPONumber());
			ddt.set(DED_InvNum, ded[nRow].getInvoiceNumber());
			dedTot = dedTot.add( ded[nRow].getAmountPaid() );
			}
		ddt.addRow();
		ddt.setData("Total", "TOTAL");
		ddt.setData("DedTot", styles.CFormat( dedTot.negate() ));
		doc.setData("Deductions", ddt);
		
		CHSC_INVOICE[]			invs = CHSC_INVOICE_Factory.getInstance().getInvoicesForPayment(context, 
																		payment);
		BigDecimal				tot = bd0;
		
		for ( int iRow = 0; iRow < invs.length; iRow++ )
			{
			if ( invs[iRow].getPO(context) != null )
				tot = tot.add( invs[iRow].getPO(context).getTotalCommission() );
			}
		// Adjustments and Difference follow the same rules as in print(): check amount less the
		// amount paid net of deductions.
		doc.setData("Adjustments", styles.CFormat( dedTot.negate()));
		if ( payment.getCheckAmount() != null )
			{
			BigDecimal			bdGT_TotalPaid = (BigDecimal)doc.getData("GT_AmtPaidTot");
			if ( bdGT_TotalPaid != null )
				doc.setData("Difference", 
							styles.CFormat(payment.getCheckAmount()
											.subtract(	bdGT_TotalPaid
											.subtract( dedTot ))));
			}
		
		// Formatting comes last so the Difference read above still works on a BigDecimal.
		doc.setData("GT_InvTotal", styles.CFormat((BigDecimal)doc.getData("GT_InvTotal")));
		doc.setData("GT_ExpCommTotal", styles.CFormat((BigDecimal)doc.getData("GT_ExpCommTotal")));
		doc.setData("GT_AmtPaidTot", styles.CFormat((BigDecimal)doc.getData("GT_AmtPaidTot")));
		doc.setData("GT_Balance", styles.CFormat((BigDecimal)doc.getData("GT_Balance")));
		doc.setData("GT_TotalPOAmt", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOAmt")));
		doc.setData("GT_TotalPOBal", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOBal")));
		doc.setData("GT_TotalPOComBal", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOComBal")));
		doc.setData("GT_InvTotalSPEC", styles.CFormat((BigDecimal)doc.getData("GT_InvTotalSPEC")));
		doc.setData("GT_TotalPOAmtSPEC", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOAmtSPEC")));
		doc.setData("GT_TotalPOBalSPEC", styles.CFormat((BigDecimal)doc.getData("GT_TotalPOBalSPEC")));
		
		// Returned without printing; doc still refers to the same document.
		return doc;
		}
	}
