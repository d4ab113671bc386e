/*
 * Builds grouped invoice listing report data. Invoices are sorted by a comparator, filtered by
 * paid and due percentage windows and by a subclass test, and written one row each into
 * DynamicTables, with one table per comparator group. As rows are written, each invoice's amounts
 * are added to two parallel sets of running totals: subtotals, written to each group's table and
 * then zeroed, and grand totals, written to the Document and then zeroed. Tax amounts are also
 * gathered per tax account in hTax for a separate taxes table. Subclasses supply okToAdd and
 * printDocument, and print runs printDocument and then sends the documents registered through
 * addDocument to the printer.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.interapp.taxes.TaxAccounts;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_Comparator;
import ixraren.chs.payments.CHSC_INVOICE_STATUS;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.supervisor.NetEarnings;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Subclasses decide per invoice through okToAdd, may reject invoices in setInvoice, and build
 * their documents in printDocument. All working state lives in instance fields that are reused
 * across calls, so one instance builds one report at a time.
 */
public abstract class InvoiceListingBase
{
	/**
	 * Labels returned by convertCodeToDescription for fault codes.
	 */
	public static final String strUndetermined = "Undetermined";
	public static final String strFactory = "Factory";
	public static final String strCSRAgency = "CSR - Agency";
	public static final String strQuoteAgency = "Quote - Agency";
	public static final String strSalesAgency = "Sales - Agency";
	public static final String strAgency = "Agency";
	
	
	/**
	 * Built from the sort mode in the constructor; it orders the invoices and, through compare and
	 * getGroup, also decides where copyData starts a new group table.
	 */
	CHSC_INVOICE_Comparator compare;
	
	protected Styles styles = Styles.getInstance();
	/**
	 * Column indexes into each row of the tables built by newTable; they run 0 through 47 with no
	 * gaps.
	 */
	public static final int COL_InvNum = 0;
	public static final int COL_Customer = 1;
	public static final int COL_PONum = 2;
	public static final int COL_InvoiceCreateDate = 3;
	public static final int COL_RepsSplit = 4;
	public static final int COL_CSR = 5;
	public static final int COL_Quoter = 6;
	public static final int COL_TaxableAmount = 7;
	public static final int COL_Balance = 8;
	public static final int COL_CommDollars = 9;
	public static final int COL_CommBal = 10;
	public static final int COL_CommPercent = 11;
	public static final int COL_Status = 12;
	public static final int COL_JobName = 13;
	public static final int COL_TotalTax = 14;
	public static final int COL_TaxPaid = 15;
	public static final int COL_TaxDetail = 16;
	public static final int COL_invoice = 17;
	public static final int COL_InvoiceDate = 18;
	public static final int COL_ResellCompany = 19;
	public static final int COL_Manufacturer = 20;
	public static final int COL_AmountPaid = 21;
	public static final int COL_Disputed = 22;
	public static final int COL_DisputedAmount = 23;
	public static final int COL_Reviewer = 24;
	public static final int COL_DisputedNotes = 25;
	public static final int COL_Resolved = 26;
	public static final int COL_ResolvedOn = 27;
	public static final int COL_Fault = 28;
	public static final int COL_ResolutionNotes = 29;
	public static final int COL_CustomerO = 30;
	public static final int COL_Freight = 31;
	public static final int COL_TaxableFreight = 32;
	public static final int COL_NonTaxableFreight = 33;
	public static final int COL_EFlag = 34;
	public static final int COL_InvoiceType = 35;
	public static final int COL_Overhead = 36;
	public static final int COL_Cost = 37;
	public static final int COL_InvoiceAmount = 38;
	public static final int COL_Deposit = 39;
	public static final int COL_TaxableAmountWT = 40;
	public static final int COL_NonTaxableAmount = 41;
	public static final int COL_MISC = 42;
	public static final int COL_PO_Sales = 43;
	public static final int COL_PO_Balance = 44;
	public static final int COL_PO_CommDollars = 45;
	public static final int COL_PO_CommBal = 46;
	public static final int COL_PaidPercent = 47;
	
	
	/**
	 * Table width, one more than the highest column index, COL_PaidPercent (47).
	 */
	public static final int COLS = 48;
	
	
	
	String strTitle = "Invoice Listing";
	public void setTitle(String title)
	{
		strTitle = title;
	}
	/**
	 * When true, only posted payments count; the flag is passed to getAmountPaid and
	 * getAmountPaidDuring.
	 */
	boolean bPostedOnly = false;
	public void setPostedOnly(boolean postedOnly)
	{
		bPostedOnly = postedOnly;
	}
	
	
	/**
	 * Documents registered through addDocument; print hands exactly this list to the printer job.
	 */
	Vector vDocuments = new Vector();
	String strPrinter;
	UserContext context;
	String strParameters;
	CHSC_INVOICE[] invoices;
	String strSplit = " ";
	
	/**
	 * Current invoice, set by setInvoice just before copyData has addInvoiceTotals fill its row.
	 */
	CHSC_INVOICE invoice;
	
	
	/**
	 * Per-invoice values, overwritten by each addInvoiceTotals call.
	 */
	BigDecimal bdTotalTaxablePrice;
	BigDecimal bdTotalNonTaxablePrice;
	BigDecimal bdTotalInvoicePrice;
	BigDecimal bdBalance;
	BigDecimal bdTotalCommission;
	BigDecimal bdAmountDue;
	BigDecimal bdAmountPaid;
	BigDecimal bdTax;
	BigDecimal bdTaxPaid;
	BigDecimal bdFreight;
	BigDecimal bdTaxableFreight;
	BigDecimal bdNonTaxableFreight;
	BigDecimal bdMisc;
	
	/**
	 * Grand totals over all rows of a document; addGrandTotals writes them and then zeroes them
	 * through resetTotals.
	 */
	BigDecimal bdGT_TotalTaxablePrice;
	BigDecimal bdGT_TotalNonTaxablePrice;
	BigDecimal bdGT_TotalInvoicePrice;
	BigDecimal bdGT_Balance;
	BigDecimal bdGT_TotalCommission;
	BigDecimal bdGT_AmountDue;
	BigDecimal bdGT_AmountPaid;
	BigDecimal bdGT_Tax;
	BigDecimal bdGT_TaxPaid;
	BigDecimal bdGT_Exempt;
	BigDecimal bdGT_Taxable;
	BigDecimal bdGT_Freight;
	BigDecimal bdGT_TaxableFreight;
	BigDecimal bdGT_NonTaxableFreight;
	BigDecimal bdGT_Misc;
	BigDecimal bdGT_TotalTaxablePriceWT;
	BigDecimal bdGT_Cost;
	BigDecimal bdGT_Overhead;
	BigDecimal bdGT_Deposit;
	
	/**
	 * Subtotals for the current group; addSubTotals writes them to the group's table and zeroes
	 * them. Deposit has a grand total but no subtotal.
	 */
	BigDecimal bdST_TotalTaxablePrice;
	BigDecimal bdST_TotalNonTaxablePrice;
	BigDecimal bdST_TotalInvoicePrice;
	BigDecimal bdST_Balance;
	BigDecimal bdST_TotalCommission;
	BigDecimal bdST_AmountDue;
	BigDecimal bdST_AmountPaid;
	BigDecimal bdST_Tax;
	BigDecimal bdST_TaxPaid;
	BigDecimal bdST_Exempt;
	BigDecimal bdST_Taxable;
	BigDecimal bdST_Freight;
	BigDecimal bdST_TaxableFreight;
	BigDecimal bdST_NonTaxableFreight;
	BigDecimal bdST_Misc;
	BigDecimal bdST_TotalTaxablePriceWT;
	BigDecimal bdST_Cost;
	BigDecimal bdST_Overhead;
	
	
	/**
	 * Maps a tax account key (trimmed, upper-cased account ID or part number) to its TaxCounter.
	 * addInvoiceTotals fills it and printTaxes reads it; nothing here clears it, so it keeps
	 * growing if copyData runs again on the same instance.
	 */
	Hashtable hTax = new Hashtable();


	String strPaymentTimeframeFrom = null;
	String strPaymentTimeframeTo = null;
	
	
	/**
	 * Dashes become spaces and the result is trimmed, so a lone "-" becomes an empty string. Both
	 * arguments must be non-null or replace throws NullPointerException. The values go to
	 * getAmountPaidDuring as they are.
	 */
	public void setPaymentTimeframe(String strPaymentTimeframeFrom, String strPaymentTimeframeTo)
	{
		this.strPaymentTimeframeFrom = strPaymentTimeframeFrom.replace('-', ' ').trim();
		this.strPaymentTimeframeTo = strPaymentTimeframeTo.replace('-', ' ').trim();
		
	}
	
	
	/**
	 * Exclusive lower bound for inMaxPaidPercent; defaults to zero.
	 */
	BigDecimal bdMinPaidPercent = Constants.bd0;
	public void setMinPaidPercent(BigDecimal bd)
	{
		bdMinPaidPercent = bd;
	}


	/**
	 * Exclusive upper bound; null turns the paid-percent filter off.
	 */
	BigDecimal bdMaxPaidPercent = null;
	public void setMaxPaidPercent(BigDecimal bd)
	{
		bdMaxPaidPercent = bd;
	}



	/**
	 * A due amount that lets inMinDuePercent pass even below the percentage; used only when above
	 * zero.
	 */
	BigDecimal bdMinDue = null;
	public void setMinDue(BigDecimal bd)
	{
		bdMinDue = bd;
	}

	BigDecimal bdMinDuePercent = null;
	public void setMinDuePercent(BigDecimal bd)
	{
		bdMinDuePercent = bd;
	}


	
	/**
	 * Every invoice passes when either bound is null or the maximum is not above the minimum.
	 * Otherwise the paid share of the material price, made positive so credits compare alike, must
	 * lie strictly between the bounds. Example: material 1000 and paid 250 give 25%, which is kept
	 * for min 0 and max 50 but dropped for max 25. A zero material price always fails.
	 */
	boolean inMaxPaidPercent(CHSC_INVOICE inv) throws SQLException
	{
		if(bdMaxPaidPercent == null || bdMinPaidPercent == null)
		{
			return true;
		}
		if(bdMaxPaidPercent.doubleValue() <= bdMinPaidPercent.doubleValue())
		{
			return true;
		}
		
		BigDecimal bdInvoiceAmount = inv.getTotalPriceOfMaterial();
		double nInvoiceAmount = bdInvoiceAmount.doubleValue();
		double nPercent;
		if(nInvoiceAmount != 0.0)
		{
			BigDecimal bdAmountPaid = inv.getAmountPaid(context.getAnyConnection(), bPostedOnly);
			
			nPercent = bdAmountPaid.doubleValue() / nInvoiceAmount * 100.0;
			
			if(nPercent < 0.0)
			{
				nPercent = -nPercent;
			}
			
			if(nPercent < bdMaxPaidPercent.doubleValue() && nPercent > bdMinPaidPercent.doubleValue())
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Everything passes when no positive percentage is set. Otherwise the amount due as a
	 * percentage of the material price must reach the minimum, or a positive bdMinDue must not
	 * exceed the due amount. Example: material 2000 and due 300 give 15%; with a 20% minimum this
	 * fails unless bdMinDue is 300 or less. A zero material price always fails.
	 */
	boolean inMinDuePercent(CHSC_INVOICE inv) throws SQLException
	{
		if(bdMinDuePercent == null || bdMinDuePercent.doubleValue() <= 0.0)
		{
			return true;
		}
		
		BigDecimal bdInvoiceAmount = inv.getTotalPriceOfMaterial();
		double nInvoiceAmount = bdInvoiceAmount.doubleValue();
		double nPercent;
		if(nInvoiceAmount != 0.0)
		{
			BigDecimal bdAmountPaid = inv.getAmountDue(context, true);
			double nDue = bdAmountPaid.doubleValue();
			nPercent = nDue / nInvoiceAmount * 100.0;
			
			double nMinDue;
			if(bdMinDue == null)
			{
				nMinDue = 0.0;
			}
			else
			{
				nMinDue = bdMinDue.doubleValue();
			}
			double nPercentMin = bdMinDuePercent.doubleValue();
			if(nPercent >= bdMinDuePercent.doubleValue())
			{
				return true;
			}
			
			if(nMinDue > 0.0 && nMinDue <= nDue)
			{
				return true;
			}
		}
		return false;
	}
	
	
	
	
	
	
	/**
	 * Uses sort mode 0.
	 */
	public InvoiceListingBase(UserContext context, String strPrinter, String strParameters, CHSC_INVOICE[] invoices) throws Exception
	{
		this(context, strPrinter, strParameters, invoices, 0);
		
	}
	/**
	 * Sorts the caller's array in place with the chosen comparator, then zeroes all totals. The
	 * sort must come before copyData, which compares each invoice only with the first invoice of
	 * the current group and would split a group whose members were not adjacent.
	 */
	public InvoiceListingBase(UserContext context, String strPrinter, String strParameters, CHSC_INVOICE[] invoices, int nSort) throws Exception
	{
		this.strPrinter = strPrinter;
		this.strParameters = strParameters;
		this.invoices = invoices;
		this.context = context;
		
		compare = new CHSC_INVOICE_Comparator(nSort);
		
		
		Arrays.sort(invoices, compare);
		
		
		resetTotals();
		
		
		
	}
	/**
	 * Maps a one-letter fault code to its label, so "Q" gives Quote - Agency; null and unknown
	 * codes give Undetermined.
	 */
	public String convertCodeToDescription(String code)
	{
		if(code == null)
		{
			return strUndetermined;
		}
		if(code.equals("U"))
		{
			return strUndetermined;
		}
		if(code.equals("F"))
		{
			return strFactory;
		}
		if(code.equals("C"))
		{
			return strCSRAgency;
		}
		if(code.equals("Q"))
		{
			return strQuoteAgency;
		}
		if(code.equals("S"))
		{
			return strSalesAgency;
		}
		if(code.equals("A"))
		{
			return strAgency;
		}
		return strUndetermined;
	}
	
	public void addDocument(Document doc)
	{
		vDocuments.addElement(doc);
	}
	
	/**
	 * The two percentage filters shared by all subclasses; copyData checks these before the
	 * subclass's okToAdd.
	 */
	public boolean okToAddGlobal(CHSC_INVOICE inv) throws Exception
	{
		return inMaxPaidPercent(inv) && inMinDuePercent(inv);
	}
	public abstract boolean okToAdd(CHSC_INVOICE inv) throws Exception;
	
	/**
	 * A new table starts whenever the comparator finds the invoice differs from the first invoice
	 * of the current group, and the previous table gets its subtotals first. Each kept invoice
	 * adds a row that addInvoiceTotals fills while adding to the subtotals and grand totals. The
	 * group tables go under TABLES, followed by the grand totals and the taxes table.
	 */
	public void copyData(Document doc) throws Exception
	{
		Vector vTables = new Vector();
		// This first table is never added to vTables; it receives the final subtotals only when no
		// invoice passes the filters.
		DynamicTable dt = null;
		if(dt == null)
		{
			dt = newTable(0);
		}
		
		CHSC_INVOICE invoiceLast = null;


		// An invoice rejected by any filter adds no row and does not move a group boundary.
		for(int nRow = 0; nRow < invoices.length; nRow++)
		{			
			if(okToAddGlobal(invoices[nRow]))
			{
				if(okToAdd(invoices[nRow]))
				{
					// setInvoice stores the invoice for addInvoiceTotals and may reject it.
					if(setInvoice(invoices[nRow]))
					{
						if(invoiceLast == null || compare.compare(invoices[nRow], invoiceLast) != 0)
						{
							if(invoiceLast != null)
							{
								addSubTotals(dt);
							}

							// Each group's table carries the comparator's group value under Group.
							dt = newTable(0);
							dt.setData("Group", compare.getGroup(invoices[nRow]));
							vTables.addElement(dt);
							invoiceLast = invoices[nRow];
						}
						dt.addRow();
						addInvoiceTotals(dt);
					}
				}
			}
		}
		// dt is never null here, so subtotals and grand totals are written even for an empty
		// listing.
		if(dt != null)
		{
			addSubTotals(dt);
			addGrandTotals(doc);
		}

		doc.setData("TABLES", vTables);
		
		// Runs after addGrandTotals, which resets the totals but not hTax.
		printTaxes(doc);
		
	}

	/**
	 * What printDocument registers through addDocument is what gets printed.
	 */
	public void print() throws Exception
	{
		printDocument();
		
		PrinterJob.print(context, null, strPrinter, vDocuments, false);
		
	}
	public Vector getDocuments()
	{
		return vDocuments;
	}
	
	/**
	 * Running tax figures for one tax account. It is an inner class because its constructor looks
	 * up the account through the enclosing context. Freight is added only when the account is
	 * found and taxes freight, so a counter built with no arguments keeps its freight total at
	 * zero.
	 */
	public class TaxCounter
	{
		TaxAccount ta = null;
		BigDecimal bdTotalTaxable = Constants.bd0;
		BigDecimal bdTotalTaxableFreight = Constants.bd0;
		BigDecimal bdTotalTax = Constants.bd0;
		boolean bTaxFreight = false;
		public TaxCounter()
		{
		}
		/**
		 * The account is looked up by ID; an unknown ID leaves ta null and bTaxFreight false.
		 */
		public TaxCounter(Connection conn, String strTaxAccount, BigDecimal bdTotalTaxable, BigDecimal bdTotalTaxableFreight, BigDecimal bdTotalTax) throws SQLException
		{
			ta = TaxAccounts.getInstance(context).getByAccountID(context, strTaxAccount);
			this.bdTotalTaxable = bdTotalTaxable;
			this.bdTotalTaxableFreight = bdTotalTaxableFreight;
			this.bdTotalTax = bdTotalTax;
			bTaxFreight = ta == null ? false : ta.isTaxFreight();
		}
		/**
		 * Whether freight is merged follows this counter's account, not the other counter's.
		 */
		public void add(TaxCounter tax)
		{
			bdTotalTaxable = BDMath.add(bdTotalTaxable, tax.bdTotalTaxable);
			if(ta != null && ta.isTaxFreight())
			{
				bdTotalTaxableFreight = BDMath.add(bdTotalTaxableFreight, tax.bdTotalTaxableFreight);
			}
			bdTotalTax = BDMath.add(bdTotalTax, tax.bdTotalTax);
		}
		public void add(BigDecimal bdTotalTaxable, BigDecimal bdTotalTaxableFreight, BigDecimal bdTotalTax)
		{
			this.bdTotalTaxable = BDMath.add(this.bdTotalTaxable, bdTotalTaxable);
			if(ta != null && ta.isTaxFreight())
			{
				this.bdTotalTaxableFreight = BDMath.add(this.bdTotalTaxableFreight, bdTotalTaxableFreight);
			}
			this.bdTotalTax = BDMath.add(this.bdTotalTax, bdTotalTax);
		}
		public BigDecimal getTotalTax()
		{
			return bdTotalTax;
		}
		public BigDecimal getTotalTaxable()
		{
			return bdTotalTaxable;
		}
		public BigDecimal getTotalTaxableFreight()
		{
			return bdTotalTaxableFreight;
		}
	}
	
	/**
	 * Writes one row per tax account in Hashtable enumeration order, which is unspecified, and
	 * then the sums of taxable and tax amounts. No freight sum is written; the summing counter has
	 * no account, so its freight would stay zero.
	 */
	public void printTaxes(Document doc)
	{
		DynamicTable dt = new DynamicTable(4);
		dt.setHeader(0, "Name");
		dt.setHeader(1, "Taxable");
		dt.setHeader(2, "TaxableFreight");
		dt.setHeader(3, "Amount");
		
		TaxCounter taxTotal = new TaxCounter();
		
		Enumeration e = hTax.keys();
		while(e.hasMoreElements())
		{
			String strName = (String)e.nextElement();
			TaxCounter tax = (TaxCounter)hTax.get(strName);
			
			dt.addRow();
			dt.set(0, strName);
			dt.set(1, styles.CFormat(tax.getTotalTaxable()));
			dt.set(2, styles.CFormat(tax.getTotalTaxableFreight()));
			dt.set(3, styles.CFormat(tax.getTotalTax()));
			
			taxTotal.add(tax);
		}
		
		doc.setData("TAXES", dt);
		
		doc.setData("TotalTaxable", styles.CFormat(taxTotal.getTotalTaxable()));
		doc.setData("TotalTax", styles.CFormat(taxTotal.getTotalTax()));
	}
	
	
	
	
	public abstract void printDocument() throws Exception;
	
	
	
	
	
	
	
	/**
	 * Returns null when the company is not found or when the lookup throws SQLException, which is
	 * caught and dropped here.
	 */
	CHSC_BUYSELL_COMPANY getResellCompany(String strID)
	{
		CHSC_BUYSELL_COMPANY co = null;
		if(co == null)
		{
			try
			{
				co = CHSC_BUYSELL_COMPANY.getACompany(context, strID);
			}
			catch(SQLException sqle){}
		}
		return co;
	}
	
	/**
	 * Eighteen is the count of column indexes 0 through COL_invoice (17).
	 */
	public int getBaseColumnCount()
	{
		return 18;
	}
	/**
	 * addInvoiceTotals writes the invoice, InvoiceDate, ResellCompany, Manufacturer and CustomerO
	 * cells by name, using the same strings set as headers here, so the two must stay matched.
	 */
	DynamicTable newTable(int n)
	{
		DynamicTable dt = new DynamicTable(COLS);
		
		
		
		dt.setHeader(COL_InvNum, "InvNum");
		dt.setHeader(COL_Customer, "Customer");
		dt.setHeader(COL_CustomerO, "CustomerO");
		dt.setHeader(COL_Freight, "Freight");
		dt.setHeader(COL_TaxableFreight, "TaxableFreight");
		dt.setHeader(COL_NonTaxableFreight, "NonTaxableFreight");
		dt.setHeader(COL_MISC, "Misc");
		dt.setHeader(COL_EFlag, "EFlag");
		dt.setHeader(COL_PONum, "PONum");
		dt.setHeader(COL_InvoiceCreateDate, "InvoiceCreateDate");
		dt.setHeader(COL_RepsSplit, "Reps/Split");
		dt.setHeader(COL_CSR, "CSR");
		dt.setHeader(COL_Quoter, "Quoter");
		dt.setHeader(COL_TaxableAmount, "TaxableAmount");
		dt.setHeader(COL_NonTaxableAmount, "NonTaxableAmount");
		dt.setHeader(COL_InvoiceAmount, "InvoiceAmount");
		dt.setHeader(COL_Deposit, "Deposit");
		dt.setHeader(COL_TaxableAmountWT, "TaxableAmountWT");
		dt.setHeader(COL_Balance, "Balance");
		dt.setHeader(COL_PO_Sales, "PO_Sales");
		dt.setHeader(COL_PO_Balance, "PO_Balance");
		dt.setHeader(COL_PO_CommDollars, "PO_CommDollars");
		dt.setHeader(COL_PO_CommBal, "PO_CommBal");
		dt.setHeader(COL_CommDollars, "Comm$");
		dt.setHeader(COL_CommBal, "CommBal");
		dt.setHeader(COL_CommPercent, "Comm%");
		dt.setHeader(COL_Status, "Status");
		dt.setHeader(COL_InvoiceType, "InvoiceType");
		dt.setHeader(COL_JobName, "JobName");
		dt.setHeader(COL_TotalTax, "TotalTax");
		dt.setHeader(COL_TaxPaid, "TaxPaid");
		dt.setHeader(COL_PaidPercent, "PaidPercent");
		dt.setHeader(COL_TaxDetail, "TaxDetail");
		dt.setHeader(COL_AmountPaid, "AmountPaid");
		dt.setHeader(COL_invoice, "invoice");
		dt.setHeader(COL_InvoiceDate, "InvoiceDate");
		dt.setHeader(COL_ResellCompany, "ResellCompany");
		dt.setHeader(COL_Manufacturer, "Manufacturer");
		
		
		dt.setHeader(COL_Disputed, "Disputed");
		dt.setHeader(COL_DisputedAmount, "DisputedAmount");
		dt.setHeader(COL_Reviewer, "Reviewer");
		dt.setHeader(COL_DisputedNotes, "DisputedNotes");
		dt.setHeader(COL_Resolved, "Resolved");
		dt.setHeader(COL_ResolvedOn, "ResolvedOn");
		dt.setHeader(COL_Fault, "Fault");
		dt.setHeader(COL_ResolutionNotes, "ResolutionNotes");
		dt.setHeader(COL_Overhead, "Overhead");
		dt.setHeader(COL_Cost, "Cost");
		

		return dt;
	}
	
	/**
	 * Zeroes the grand totals and, through resetSubTotals, the subtotals; called by the
	 * constructor and by addGrandTotals.
	 */
	public void resetTotals()
	{
		bdGT_TotalTaxablePrice = Constants.bd0;
		bdGT_TotalNonTaxablePrice = Constants.bd0;
		bdGT_TotalInvoicePrice = Constants.bd0;
		bdGT_TotalCommission = Constants.bd0;
		bdGT_Balance = Constants.bd0;
		bdGT_AmountDue = Constants.bd0;
		bdGT_AmountPaid = Constants.bd0;
		bdGT_Tax = Constants.bd0;
		bdGT_TaxPaid = Constants.bd0;
		bdGT_Exempt = Constants.bd0;
		bdGT_Taxable = Constants.bd0;
		bdGT_Freight = Constants.bd0;
		bdGT_TaxableFreight = Constants.bd0;
		bdGT_NonTaxableFreight = Constants.bd0;
		bdGT_Misc = Constants.bd0;
		bdGT_TotalTaxablePriceWT = Constants.bd0;
		bdGT_Cost = Constants.bd0;
		bdGT_Overhead = Constants.bd0;
		bdGT_Deposit = Constants.bd0;
		resetSubTotals();
	}

	public void resetSubTotals()
	{
		bdST_TotalTaxablePrice = Constants.bd0;
		bdST_TotalNonTaxablePrice = Constants.bd0;
		bdST_TotalInvoicePrice = Constants.bd0;
		bdST_TotalCommission = Constants.bd0;
		bdST_Balance = Constants.bd0;
		bdST_AmountDue = Constants.bd0;
		bdST_AmountPaid = Constants.bd0;
		bdST_Tax = Constants.bd0;
		bdST_TaxPaid = Constants.bd0;
		bdST_Exempt = Constants.bd0;
		bdST_Taxable = Constants.bd0;
		bdST_Freight = Constants.bd0;
		bdST_TaxableFreight = Constants.bd0;
		bdST_NonTaxableFreight = Constants.bd0;
		bdST_Misc = Constants.bd0;
		bdST_TotalTaxablePriceWT = Constants.bd0;
		bdST_Cost = Constants.bd0;
		bdST_Overhead = Constants.bd0;
	}
	/**
	 * Paid percent is the amount paid over the invoice price. The subtotals are zeroed after
	 * writing so the next group starts from zero.
	 */
	public void addSubTotals(DynamicTable dt)
	{
		dt.setData("ST_TotalTaxablePrice", styles.CFormat(bdST_TotalTaxablePrice));
		dt.setData("ST_TotalNonTaxablePrice", styles.CFormat(bdST_TotalNonTaxablePrice));
		dt.setData("ST_TotalInvoicePrice", styles.CFormat(bdST_TotalInvoicePrice));
		dt.setData("ST_TotalCommission", styles.CFormat(bdST_TotalCommission));
		dt.setData("ST_Balance", styles.CFormat(bdST_Balance));
		dt.setData("ST_AmountDue", styles.CFormat(bdST_AmountDue));
		dt.setData("ST_AmountPaid", styles.CFormat(bdST_AmountPaid));
		dt.setData("ST_PaidPercent", styles.P2Format(bdST_AmountPaid, bdST_TotalInvoicePrice));
		dt.setData("ST_TotalTax", styles.CFormat(bdST_Tax));
		dt.setData("ST_TaxPaid", styles.CFormat(bdST_TaxPaid));
		dt.setData("ST_Exempt", styles.CFormat(bdST_Exempt));
		dt.setData("ST_Taxable", styles.CFormat(bdST_Taxable));
		dt.setData("ST_Freight", styles.CFormat(bdST_Freight));
		dt.setData("ST_TaxableFreight", styles.CFormat(bdST_TaxableFreight));
		dt.setData("ST_NonTaxableFreight", styles.CFormat(bdST_NonTaxableFreight));
		dt.setData("ST_Misc", styles.CFormat(bdST_Misc));
		dt.setData("ST_TotalTaxablePriceWT", styles.CFormat(bdST_TotalTaxablePriceWT));
		dt.setData("ST_Overhead", styles.CFormat(bdST_Overhead));
		dt.setData("ST_Cost", styles.CFormat(bdST_Cost));
		resetSubTotals();

	}

	/**
	 * Zeroes all totals after writing, so a later copyData starts fresh.
	 */
	public void addGrandTotals(Document doc)
	{
		doc.setData("GT_TotalTaxablePrice", styles.CFormat(bdGT_TotalTaxablePrice));
		doc.setData("GT_TotalNonTaxablePrice", styles.CFormat(bdGT_TotalNonTaxablePrice));
		doc.setData("GT_TotalInvoicePrice", styles.CFormat(bdGT_TotalInvoicePrice));
		doc.setData("GT_TotalCommission", styles.CFormat(bdGT_TotalCommission));
		doc.setData("GT_Balance", styles.CFormat(bdGT_Balance));
		doc.setData("GT_AmountDue", styles.CFormat(bdGT_AmountDue));
		doc.setData("GT_AmountPaid", styles.CFormat(bdGT_AmountPaid));
		doc.setData("GT_PaidPercent", styles.P2Format(bdGT_AmountPaid, bdGT_TotalInvoicePrice));
		doc.setData("GT_TotalTax", styles.CFormat(bdGT_Tax));
		doc.setData("GT_TaxPaid", styles.CFormat(bdGT_TaxPaid));
		doc.setData("GT_Exempt", styles.CFormat(bdGT_Exempt));
		doc.setData("GT_Taxable", styles.CFormat(bdGT_Taxable));
		doc.setData("GT_Freight", styles.CFormat(bdGT_Freight));
		doc.setData("GT_TaxableFreight", styles.CFormat(bdGT_TaxableFreight));
		doc.setData("GT_NonTaxableFreight", styles.CFormat(bdGT_NonTaxableFreight));
		doc.setData("GT_Misc", styles.CFormat(bdGT_Misc));
		doc.setData("GT_TotalTaxablePriceWT", styles.CFormat(bdGT_TotalTaxablePriceWT));
		doc.setData("GT_Overhead", styles.CFormat(bdGT_Overhead));
		doc.setData("GT_Cost", styles.CFormat(bdGT_Cost));
		doc.setData("GT_Deposit", styles.CFormat(bdGT_Deposit));
		resetTotals();
	}




	/**
	 * The date comes from database time rather than the local clock; the Parameters text is passed
	 * through as given.
	 */
	public void setStatndardData(Document doc)
	{
		doc.setData("today", styles.DFormat(DBObject.getDBTime(context.getAnyConnection())));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Parameters", strParameters);
	}


	/**
	 * The base version accepts every invoice.
	 */
	public boolean setInvoice(CHSC_INVOICE invoice) throws SQLException
	{
		this.invoice = invoice;
		return true;
	}

	/**
	 * Falls back to the ID itself when no user is found.
	 */
	public String getFullName(String userId) throws SQLException
	{
		CHSC_USERS users = CHSC_USERS.getUser(context, userId);
		if(users != null)
		{
			userId = users.getFullName();
		}
		return userId;
	}

	/**
	 * Without a PO nothing is written or counted, and the row copyData already added stays empty.
	 */
	public void addInvoiceTotals(DynamicTable dt) throws SQLException
	{
		if(invoice.getPO(context) == null)
		{
			return;
		}

		dt.set("invoice", invoice);
		dt.set("InvoiceDate", styles.DFormat(invoice.getInvoiceDate()));
		
		
		// A sell invoice shows the resell company from its PO; any other invoice shows its
		// manufacturer.
		if(invoice.isSell())
		{
			dt.set("ResellCompany", getResellCompany(invoice.getPO(context).getBSID()));
			dt.set("Manufacturer", "");
		}
		else
		{
			dt.set("ResellCompany", "");
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, invoice.getManufacturerID());
			dt.set("Manufacturer", mfg);
		}
		
		
		dt.set(COL_InvNum, invoice.getInvoiceNumber());
		dt.set(COL_InvoiceCreateDate, styles.DFormat(invoice.getCreateDate()));
		// Freight counts toward total freight here, and below toward either taxable or non-taxable
		// freight.
		bdFreight = invoice.getTotalFreight();
		
		
		bdST_Freight = BDMath.add(bdST_Freight, bdFreight);
		bdGT_Freight = BDMath.add(bdGT_Freight, bdFreight);
		dt.set(COL_Freight, styles.CFormat(bdFreight));	
		bdMisc = invoice.getTotalMisc();
		bdST_Misc = BDMath.add(bdST_Misc, bdMisc);
		bdGT_Misc = BDMath.add(bdGT_Misc, bdMisc);
		dt.set(COL_MISC, styles.CFormat(bdMisc));	
		
		
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, invoice.getDistributorID());
		if(dist != null)
		{
			dt.set(COL_Customer, dist.getDistributorName());
			dt.set("CustomerO", dist);
		}
		else
		{
			dt.set(COL_Customer, invoice.getDistributorID());
		}

		// Lists each split as account/percent, with the percent truncated by intValue and entries
		// joined by commas, as in R1/60, R2/40. It stays null when the PO has no splits.
		CHSC_POSPLIT[] spl = CHSC_POSPLIT.getAllForPO(context, invoice.getPO(context));
		String strSpl = null;
		for(int sRow = 0; sRow < spl.length; sRow++)
		{
			if(sRow == 0)
			{
				strSpl = "";
			}
			else
			{
				strSpl += ", ";
			}
			strSpl += spl[sRow].getAccountID() + "/" + spl[sRow].getPercentOfCommission().intValue();
		}
		dt.set(COL_RepsSplit, strSpl);
		dt.set(COL_CSR, invoice.getPO(context).getCSRUserID());
		dt.set(COL_Quoter, invoice.getPO(context).getQuoterUserID());
		bdTotalInvoicePrice = invoice.getTotalPrice();
		bdTotalTaxablePrice = invoice.getTotalTaxable(false);
		
		bdTotalNonTaxablePrice = invoice.getTotalNonTaxable();
		// Only payments in the timeframe set by setPaymentTimeframe count.
		bdAmountPaid = invoice.getAmountPaidDuring(context.getAnyConnection(), bPostedOnly, strPaymentTimeframeFrom, strPaymentTimeframeTo);

		bdTax = invoice.getTotalTax();
		
		BigDecimal bdRateTax = Constants.bd0;
		if(	bdAmountPaid != null
			&& bdTotalInvoicePrice != null
			&& bdTax != null
			&& bdTotalInvoicePrice.doubleValue() != 0.0)
		{
			// The ratio keeps the scale of bdAmountPaid, rounded HALF_UP. Example: paid 333.33 of
			// 1000.00 gives 0.33, so tax of 80.00 gives tax paid 26.4000.
			bdRateTax = bdAmountPaid.divide(bdTotalInvoicePrice, BigDecimal.ROUND_HALF_UP);
			bdTaxPaid = bdTax.multiply(bdRateTax);
		}
		else
		{
			bdTaxPaid = Constants.bd0;
		}
		
		String strTax = null;
		// With zero tax, the whole invoice counts as exempt and all its freight as non-taxable. A
		// check note is added when the customer is unknown, is taxable, or the invoice has tax
		// lines, unless the PO has an exemption number, which is shown instead.
		if(bdTax.doubleValue() == 0.0)
		{
			bdGT_Exempt = BDMath.add(bdGT_Exempt, invoice.getTotalPrice());
			bdST_Exempt = BDMath.add(bdST_Exempt, invoice.getTotalPrice());
			strTax = "Exempt";
			dt.set(COL_EFlag, "1Exempt");
			bdST_NonTaxableFreight = BDMath.add(bdST_NonTaxableFreight, bdFreight);
			bdGT_NonTaxableFreight = BDMath.add(bdGT_NonTaxableFreight, bdFreight);
			dt.set(COL_NonTaxableFreight, styles.CFormat(bdFreight));
			
			if(dist == null || dist.isTaxable() || invoice.hasTaxLines())
			{
				if(StringExtras.isBlankNULL(invoice.getPO(context).getTaxExemptionNumber()))
				{
					strTax += "\ncheck transaction!";
				}
				else
				{
					strTax += " - " + invoice.getPO(context).getTaxExemptionNumber();
				}
			}
		}
		else
		{
			
			// With non-zero tax, a negative amount marks a credit.
			if(bdTax.doubleValue() < 0.0)
			{
				dt.set(COL_EFlag, "2Credit");
			}
			else
			{
				dt.set(COL_EFlag, "3Taxable");
			}
			boolean bFreightTaxable = false;
			// Each non-zero tax line adds a detail line and feeds the hTax counter for its
			// account. Each such line adds the invoice's full taxable amount and freight, so an
			// invoice with two tax accounts is counted under both.
			for(int sRow = 0; sRow < invoice.getRowCount(); sRow++)
			{
				CHSC_INVOICELINE line = invoice.getLine(sRow);
				BigDecimal bdAmount = line.getTotalPrice();
				if(line.isTax() && (bdAmount != null && bdAmount.doubleValue() != 0.0))
				{
					if(strTax == null)
					{
						strTax = "";
					}
					else
					{
						strTax += "\n";
					}
					if(StringExtras.isBlankNULL(line.getPartNumber()))
					{
						strTax += line.getAccountID() + "    " + styles.CFormat(bdAmount);
					}
					else
					{
						strTax += line.getPartNumber() + "    " + styles.CFormat(bdAmount);
					}
					
					
					// The key prefers the account ID and falls back to the part number. It is
					// trimmed and upper-cased so IDs written differently share one counter, and a
					// null key becomes empty.
					String strKey = line.getAccountID();
					if(StringExtras.isBlankNULL(strKey))
					{
						strKey = line.getPartNumber();
					}
					
					if(strKey == null)
					{
						strKey = "";
					}
					else
					{
						strKey = strKey.trim().toUpperCase();
					}
					
					TaxCounter tax = (TaxCounter)hTax.get(strKey);
					if(tax != null)
					{
						tax.add(invoice.getTotalTaxable(false), invoice.getTotalFreight(), bdAmount);
					}
					else
					{
						tax = new TaxCounter(context.getAnyConnection(), strKey, invoice.getTotalTaxable(false), invoice.getTotalFreight(), bdAmount);
						hTax.put(strKey, tax);
					}
					
					// Overwritten by each line in turn, so the last non-zero tax line's account
					// decides whether freight counts as taxable.
					bFreightTaxable = tax.bTaxFreight;
					
				}
			}
			if(bFreightTaxable)
			{
				bdST_TaxableFreight = BDMath.add(bdST_TaxableFreight, bdFreight);
				bdGT_TaxableFreight = BDMath.add(bdGT_TaxableFreight, bdFreight);
				dt.set(COL_TaxableFreight, styles.CFormat(bdFreight));
			}
			else
			{
				bdST_NonTaxableFreight = BDMath.add(bdST_NonTaxableFreight, bdFreight);
				bdGT_NonTaxableFreight = BDMath.add(bdGT_NonTaxableFreight, bdFreight);
				dt.set(COL_NonTaxableFreight, styles.CFormat(bdFreight));
			}
			// The taxable total is fetched again with the freight decision; bdTotalTaxablePrice
			// above used false.
			BigDecimal bdTT = invoice.getTotalTaxable(bFreightTaxable);
			bdGT_Taxable = BDMath.add(bdGT_Taxable, bdTT);
			bdST_Taxable = BDMath.add(bdST_Taxable, bdTT);
			
			// A taxed invoice to an unknown or non-taxable customer gets a check note.
			if(dist == null || !dist.isTaxable())
			{
				strTax += "\ncheck transaction!";
			}
			
		}
		
		// Deposit feeds only the grand total.
		BigDecimal bdDeposit = invoice.getTotalDeposit();
		bdGT_Deposit = BDMath.add(bdGT_Deposit, bdDeposit);
		dt.set(COL_Deposit, styles.CFormat(bdDeposit));
		dt.set(COL_InvoiceAmount, styles.CFormat(bdTotalInvoicePrice));
		dt.set(COL_TaxableAmount, styles.CFormat(bdTotalTaxablePrice));
		dt.set(COL_NonTaxableAmount, styles.CFormat(bdTotalNonTaxablePrice));
		// Taxable amount plus total tax.
		dt.set(COL_TaxableAmountWT, styles.CFormat(bdTotalTaxablePrice.add(bdTax)));
		
		
		
		BigDecimal bdTPOM = invoice.getTotalPriceOfMaterial();
		if(invoice.isSell())
		{
			bdTotalCommission = invoice.getPO(context).getTotalMarkup();
			
			// prorate the PO markup by this invoice's share of the PO sell price
			double dTPOM = bdTPOM.doubleValue();
			double dTSP = invoice.getPO(context).getTotalSellPrice().doubleValue();
			if(dTSP != 0.0)
			{
				// Example: markup 500, PO sell price 10000 and material 2500 give ratio 0.25 and
				// commission 125. new BigDecimal(double) takes the exact binary value of the
				// ratio, so most ratios carry long fractions.
				double dR = dTPOM/dTSP;
				bdTotalCommission = bdTotalCommission.multiply(new BigDecimal(dR));
			}
			
			
			// The commission still due shrinks by the paid share of the taxable amount, falls back
			// to the non-taxable amount, and is the full commission when both are zero or null.
			// Example: commission 125, paid 1000 and taxable 2500 give 1 - 0.4 = 0.6, so 75 is
			// due.
			if(bdTotalTaxablePrice != null && bdTotalTaxablePrice.doubleValue() != 0.0)
			{
				double dR = 1.0 - (bdAmountPaid.doubleValue() / bdTotalTaxablePrice.doubleValue());
				bdAmountDue = bdTotalCommission.multiply(new BigDecimal(dR));
			}
			else if(bdTotalNonTaxablePrice != null && bdTotalNonTaxablePrice.doubleValue() != 0.0)
			{
				
				double dR = 1.0 - (bdAmountPaid.doubleValue() / bdTotalNonTaxablePrice.doubleValue());
				bdAmountDue = bdTotalCommission.multiply(new BigDecimal(dR));
				
			}
			else
			{
				bdAmountDue = bdTotalCommission;
			}
			// Overhead comes from the buy/sell company's net earnings figures, is made positive
			// and is subtracted. Comm$ therefore shows net commission, while bdAmountDue was
			// computed from the gross.
			BigDecimal bdOverhead = null;
			CHSC_BUYSELL_COMPANY bsco = CHSC_BUYSELL_COMPANY.getACompany(context, invoice.getBSID());
			if(bsco != null)
			{
				NetEarnings ne = bsco.getNetFromProfitSell(bdTotalCommission, bdTPOM);
				bdOverhead = ne.getOverhead();
			}
			if(bdOverhead != null)
			{
				bdOverhead = bdOverhead.abs();
				
				bdTotalCommission = bdTotalCommission.subtract(bdOverhead);
				
				
			}
			dt.set(COL_Overhead, styles.CFormat(bdOverhead));
			dt.set(COL_CommDollars, styles.CFormat(bdTotalCommission));
			BigDecimal bdCost = invoice.getTotalCost(context);
			dt.set(COL_Cost, styles.CFormat(bdCost));
			
			// The taxable-with-tax, overhead and cost totals grow only for sell invoices.
			bdST_TotalTaxablePriceWT = BDMath.add(bdST_TotalTaxablePriceWT, bdTotalTaxablePrice, bdTax);
			bdST_Overhead = BDMath.add(bdST_Overhead, bdOverhead);
			bdST_Cost = BDMath.add(bdST_Cost, bdCost);

			
			bdGT_TotalTaxablePriceWT = BDMath.add(bdGT_TotalTaxablePriceWT, bdTotalTaxablePrice, bdTax);
			bdGT_Overhead = BDMath.add(bdGT_Overhead, bdOverhead);
			bdGT_Cost = BDMath.add(bdGT_Cost, bdCost);
		}
		else
		{
			// This replaces any tax flag set above, so every non-sell row that gets this far is
			// flagged Manufacturer.
			dt.set(COL_EFlag, "0Manufacturer");
			// Commission is the expected payment, and a null amount due counts as zero.
			bdTotalCommission = invoice.getExpectedPayment(context);
			dt.set(COL_CommDollars, styles.CFormat(bdTotalCommission));
			bdAmountDue = invoice.getAmountDue(context, true);
			if(bdAmountDue == null)
			{
				bdAmountDue = Constants.bd0;
			}
		}
		
		dt.set(COL_CommBal, styles.CFormat(bdAmountDue));
		dt.set(COL_AmountPaid, styles.CFormat(bdAmountPaid));
		dt.set(COL_PaidPercent, styles.P2Format(bdAmountPaid, bdTotalInvoicePrice));
		// Comm% is commission over material price, or "-" when commission is zero.
		if(bdTotalCommission.doubleValue() != 0.0)
		{
			dt.set(COL_CommPercent, styles.PFormat(bdTotalCommission, bdTPOM));
		}
		else
		{
			dt.set(COL_CommPercent, "-");
		}

		CHSC_INVOICE_STATUS status = CHSC_INVOICE_STATUS.getByCode(context.getAnyConnection(), invoice.getStatus());
		dt.set(COL_Status, status == null ? "" : status.getName());

		CHSC_PO po = invoice.getPO(context);
		
		dt.set(COL_PONum, invoice.getRelatedOrder());
		BigDecimal bdBalance;
		// Balance is the taxable amount times paid over commission, divided at scale 10; zero or
		// null commission gives zero. Example: taxable 2500, paid 1000 and commission 125 give
		// 2500 × 8 = 20000.
		if(bdTotalCommission == null || bdTotalCommission.doubleValue() == 0.0)
		{
			bdBalance = Constants.bd0;
		}
		else
		{
			bdBalance = bdTotalTaxablePrice.multiply(bdAmountPaid.divide(bdTotalCommission, 10, BigDecimal.ROUND_HALF_UP));
		}
		dt.set(COL_Balance, styles.CFormat(bdBalance));
		
		// Credit takes precedence over deposit when both flags are set.
		if(invoice.isCredit())
		{
			dt.set(COL_InvoiceType, "Credit");
		}
		else if(invoice.isDepositInvoice())
		{
			dt.set(COL_InvoiceType, "Deposit");
		}
		else
		{
			dt.set(COL_InvoiceType, "Invoice");
		}
		// The PO columns hold the job name, the PO sell price, its uninvoiced remainder (sell
		// price minus all invoiced), and the PO's earnings and amount due.
		if(po != null)
		{
			dt.set(COL_JobName, po.getProject());
			
			BigDecimal bdPOPrice = po.getTotalSellPrice();
			
			BigDecimal bdAllInvoicePrice = po.getInvoicePrice(context);
			dt.set(COL_PO_Sales, styles.CFormat(bdPOPrice));
			dt.set(COL_PO_Balance, styles.CFormat(BDMath.subtract(bdPOPrice, bdAllInvoicePrice)));
			dt.set(COL_PO_CommDollars, styles.CFormat(po.getTotalEarnings()));
			dt.set(COL_PO_CommBal, styles.CFormat(po.getAmountDue(context)));
			
		}
		dt.set(COL_TotalTax, styles.CFormat(bdTax));
		dt.set(COL_TaxPaid, styles.CFormat(bdTaxPaid));
		dt.set(COL_TaxDetail, strTax);
		
		
		// Dispute cells are filled only for disputed invoices, and resolution cells only once
		// resolved; otherwise those cells stay unset.
		if(invoice.isDisputed())
		{
			
			dt.set(COL_Disputed, "Y");
			dt.set(COL_DisputedAmount, styles.CFormat(invoice.getDisputedAmount()));
			dt.set(COL_Reviewer, getFullName(invoice.getReviewUserID()));
			dt.set(COL_DisputedNotes, invoice.getDisputedNotes());
			if(invoice.isResolved())
			{
				dt.set(COL_Resolved, "Y");
				dt.set(COL_ResolvedOn, styles.DFormat(invoice.getResolutionDate()));
				dt.set(COL_Fault, convertCodeToDescription(invoice.getFault()));
				dt.set(COL_ResolutionNotes, invoice.getResolutionNotes());
			}
			
		}
		
		
		// Core totals are added for every row written. The freight, misc, exempt, taxable and
		// sell-only totals were added above.
		bdST_TotalTaxablePrice = BDMath.add(bdST_TotalTaxablePrice, bdTotalTaxablePrice);
		bdST_TotalNonTaxablePrice = BDMath.add(bdST_TotalNonTaxablePrice, bdTotalNonTaxablePrice);
		bdST_TotalInvoicePrice = BDMath.add(bdST_TotalInvoicePrice, bdTotalInvoicePrice);
		bdST_TotalCommission = BDMath.add(bdST_TotalCommission, bdTotalCommission);
		bdST_Balance = BDMath.add(bdST_Balance, bdBalance);
		bdST_AmountDue = BDMath.add(bdST_AmountDue, bdAmountDue);
		bdST_AmountPaid = BDMath.add(bdST_AmountPaid, bdAmountPaid);
		bdST_Tax = BDMath.add(bdST_Tax, bdTax);
		bdST_TaxPaid = BDMath.add(bdST_TaxPaid, bdTaxPaid);
		

		bdGT_TotalTaxablePrice = BDMath.add(bdGT_TotalTaxablePrice, bdTotalTaxablePrice);
		bdGT_TotalNonTaxablePrice = BDMath.add(bdGT_TotalNonTaxablePrice, bdTotalNonTaxablePrice);
		bdGT_TotalInvoicePrice = BDMath.add(bdGT_TotalInvoicePrice, bdTotalInvoicePrice);
		bdGT_TotalCommission = BDMath.add(bdGT_TotalCommission, bdTotalCommission);
		bdGT_Balance = BDMath.add(bdGT_Balance, bdBalance);
		bdGT_AmountDue = BDMath.add(bdGT_AmountDue, bdAmountDue);
		bdGT_AmountPaid = BDMath.add(bdGT_AmountPaid, bdAmountPaid);
		bdGT_Tax = BDMath.add(bdGT_Tax, bdTax);
		bdGT_TaxPaid = BDMath.add(bdGT_TaxPaid, bdTaxPaid);
		

	}



}
