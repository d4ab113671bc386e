/*
 * Builds one section of an aged receivables report: each accepted invoice or payment becomes a row
 * of a 24-column DynamicTable, and its amount due goes into one of four age buckets by comparing a
 * reference date with cutoff calendars held in Parameters. writeInvoice and writePayment fill a
 * row's descriptive cells and then call add, which sets the bucket and per-row total cells and
 * adds the same figures to two Totals: one private to this table and one grand total shared with
 * the caller. getDynamicTable sorts the rows and copies this table's totals into its data fields.
 */
package ixraren.chs.reports.standard.aged;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_POSPLIT;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

public class Table
{
	Styles styles = Styles.getInstance();

	/**
	 * Column indexes into the DynamicTable; COLS must stay one above the highest index, and the
	 * header names set in the constructor double as keys where a cell is set by name.
	 */
	public final static int COL_InvNo=0;
	public final static int COL_CustomerName=1;
	public final static int COL_PO=2;
	public final static int COL_InvoiceDate=3;
	public final static int COL_DueDate=4;
	public final static int COL_RepSplit=5;
	public final static int COL_InvAmt=6;
	public final static int COL_Under30=7;
	public final static int COL_R3060=8;
	public final static int COL_R6190=9;
	public final static int COL_Over90=10;
	public final static int COL_Under30_Comm=11;
	public final static int COL_R3060_Comm=12;
	public final static int COL_R6190_Comm=13;
	public final static int COL_Over90_Comm=14;
	public final static int COL_Total=15;
	public final static int COL_InvAmtSPEC=16;
	public final static int COL_Total_Comm=17;
	public final static int COL_Invoice=18;
	public final static int COL_InvoiceExpected=19;
	public final static int COL_CommissionP=20;
	public final static int COL_TransactionType=21;
	public final static int COL_AmountPaid=22;
	public final static int COL_PercentPaid=23;
	public final static int COLS=24;

	UserContext context;
	Parameters parameters;
	DynamicTable dt;
	Totals totals;
	Totals totalsGrand;
	String strHeading;

	/**
	 * totals starts empty for each table while totalsGrand is passed in, so several tables can add
	 * into one grand total.
	 */
	public Table(Parameters parameters, Totals totalsGrand, String strHeading, String strContactPhone)
	{
		this.parameters=parameters;
		this.totals=new Totals(parameters);
		this.totalsGrand=totalsGrand;
		this.strHeading=strHeading;
		dt=new DynamicTable(COLS);
		dt.setHeader(COL_TransactionType,"TransactionType");
		dt.setHeader(COL_InvNo,"InvNo");
		dt.setHeader(COL_Invoice,"Invoice");
		dt.setHeader(COL_CustomerName,"CustomerName");
		dt.setHeader(COL_PO,"PO");
		dt.setHeader(COL_InvoiceDate,"InvoiceDate");
		dt.setHeader(COL_DueDate,"DueDate");
		dt.setHeader(COL_RepSplit,"RepSplit");
		dt.setHeader(COL_InvAmt,"InvAmt");
		dt.setHeader(COL_InvAmtSPEC,"InvAmtSPEC");
		dt.setHeader(COL_Under30,"Under30");
		dt.setHeader(COL_R3060,"R3060");
		dt.setHeader(COL_R6190,"R6190");
		dt.setHeader(COL_Over90,"Over90");
		dt.setHeader(COL_Under30_Comm,"Under30_Comm");
		dt.setHeader(COL_R3060_Comm,"R3060_Comm");
		dt.setHeader(COL_R6190_Comm,"R6190_Comm");
		dt.setHeader(COL_Over90_Comm,"Over90_Comm");
		dt.setHeader(COL_Total,"Total");
		dt.setHeader(COL_Total_Comm,"Total_Comm");
		dt.setHeader(COL_InvoiceExpected,"ExpectedCommission");
		dt.setHeader(COL_CommissionP,"Commission%");
		dt.setHeader(COL_AmountPaid,"AmountPaid");
		dt.setHeader(COL_PercentPaid,"PercentPaid");
		dt.setData("ManufacturerName",strHeading);
		dt.setData("ContactPhone",strContactPhone);
		dt.setData("InvNo","testing");
	}
	
	public String getHeading()
	{
		return strHeading;
	}

	public boolean hasData()
	{
		return (dt.getRowCount()>0);
	}


	/**
	 * Adds a row only for an invoice that has a PO, passes the three Parameters filters and has a
	 * non-null, non-zero amount due; a rejected invoice leaves the rows and both Totals unchanged.
	 */
	public void writeInvoice(UserContext context, CHSC_INVOICE inv) throws SQLException
	{
		Calendar cal=Calendar.getInstance();
		// Throw out invoices without a PO or which aren't in the timeframe
		if (inv.getPO(context)!=null && parameters.isInTimeframe(context,inv) && parameters.inMaxPaidPercent(context,inv) && parameters.inMinDuePercent(context,inv))
		{
			BigDecimal bdAmountDue=inv.getAmountDue(context,true);
			if (bdAmountDue!=null && bdAmountDue.doubleValue()!=0)
			{
				// The aging date is the invoice date when isAgedInvoice is set and the due date
				// otherwise, falling back to the create date when the chosen date is null.
				if (parameters.isAgedInvoice())
				{
					if (inv.getInvoiceDate()==null)	cal.setTime(inv.getCreateDate());
					else			cal.setTime(inv.getInvoiceDate());
				}
				else
				{
					if (inv.getDueDate()==null)		cal.setTime(inv.getCreateDate());
					else			cal.setTime(inv.getDueDate());
				}

				dt.addRow();
				dt.set(COL_InvNo,inv.getInvoiceNumber());
				dt.set(COL_TransactionType,"Invoice");
				// Set by header name rather than index; it stores the invoice object itself, which
				// getDynamicTable sorts on. Payment rows leave this cell unset.
				dt.set("Invoice",inv);
				dt.set(COL_CustomerName,CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context,inv.getDistributorID()));
				if (inv.getPO(context)!=null)
				{
					dt.set("PO",inv.getPO(context));
				}
				dt.set(COL_InvoiceDate,styles.DFormat(inv.getInvoiceDate()));
				dt.set(COL_DueDate,styles.DFormat(inv.getDueDate()));
				// Joins accountID/percent pairs with commas, the percent cut down by intValue:
				// splits A1 at 60 and B2 at 40.5 give "A1/60, B2/40".
				CHSC_POSPLIT[] spl=CHSC_POSPLIT.getAllForPO(context,inv.getPO(context));
				String strSplit="";
				for (int sRow=0;sRow<spl.length;sRow++)
				{
					if (strSplit!=null && strSplit.trim().length()>0) strSplit+=", ";
					strSplit+=spl[sRow].getAccountID()+"/"+spl[sRow].getPercentOfCommission().intValue();
				}
				if (spl.length>=0)
				{
					dt.set(COL_RepSplit,strSplit);
				}

				BigDecimal bdInvAmt=inv.getTotalPriceOfMaterial();
				BigDecimal bdExpectedCommission=inv.getExpectedEarnings(context);
				if (bdExpectedCommission==null) bdExpectedCommission=Constants.bd0;

				dt.set(COL_InvAmt,styles.CFormat(bdInvAmt));
				BigDecimal bdInvAmtSPEC=inv.getTotalPriceOfMaterialSPEC(context);
				dt.set(COL_InvAmtSPEC,styles.CFormat(bdInvAmtSPEC));

				// Must come after dt.addRow, because add writes into the current row as well as
				// into both Totals.
				add(cal,bdAmountDue,bdExpectedCommission);

				dt.set(COL_CommissionP,styles.PFormat(bdExpectedCommission,bdInvAmt));

				BigDecimal bdAmountPaid = inv.getAmountPaid(context.getAnyConnection(),false);
				dt.set(COL_AmountPaid,styles.CFormat(bdAmountPaid));
				dt.set(COL_PercentPaid,styles.P2Format(bdAmountPaid,bdInvAmt));
				dt.set(COL_CommissionP,styles.P2Format(bdExpectedCommission,bdInvAmt));
				// These add the invoice's full material totals and expected commission, kept apart
				// from the amount-due sums that add put into the buckets.
				totals.add(context,inv);
				totalsGrand.add(context,inv);
			}
		}
	}
	/**
	 * Adds a row for a payment whose negated forwarded balance is non-zero; with no check amount
	 * the amount stays zero and the payment is skipped. A forwarded balance of 150 shows as -150
	 * with zero commission. An undated payment is aged as of the current moment.
	 */
	public void writePayment(UserContext context, CHSC_PAYMENT pmt) throws SQLException
	{
		Calendar cal=Calendar.getInstance();
		BigDecimal bdAmountDue=Constants.bd0;
		if (pmt.getCheckAmount()!=null) bdAmountDue=pmt.getFowardedBalance(context.getAnyConnection()).negate();
		if (bdAmountDue!=null && bdAmountDue.doubleValue()!=0)
		{
			if (pmt.getDateReceived()!=null)	cal.setTime(pmt.getDateReceived());
			else
			{
				cal.setTime(new Date());
			}

			dt.addRow();
			dt.set(COL_InvNo,pmt.getCheckNumber());
			dt.set(COL_TransactionType,"Check");
			dt.set(COL_CustomerName,CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context,pmt.getDistributorID()));
			dt.set(COL_InvoiceDate,styles.DFormat(pmt.getCheckDate()));
			dt.set(COL_DueDate,"");
			dt.set(COL_RepSplit,"");

			BigDecimal bdInvAmt=pmt.getFowardedBalance(context.getAnyConnection()).negate();
			BigDecimal bdExpectedCommission=Constants.bd0;

			dt.set(COL_InvAmt,styles.CFormat(bdInvAmt));

			add(cal,bdAmountDue,bdExpectedCommission);
			dt.set(COL_CommissionP,styles.PFormat(bdExpectedCommission,bdInvAmt));
			totals.add(context,pmt);
			totalsGrand.add(context,pmt);
		}

	}
	/**
	 * Checks the oldest cutoff first and stops at the first match; if cal90 is earlier than cal60
	 * and cal60 earlier than cal30, a date before cal90 is also before the other two, so any other
	 * order would put old amounts in a newer bucket. before is strict, so a date equal to a cutoff
	 * falls to the next newer bucket.
	 */
	void add(Calendar cal, BigDecimal bdAmountDue, BigDecimal bdExpectedCommission)
	{
		if (cal.before(parameters.cal90))
		{
			dt.set(COL_Over90,styles.CFormat(bdAmountDue));
			dt.set(COL_Over90_Comm,styles.CFormat(bdExpectedCommission));
		}
		else if (cal.before(parameters.cal60))			
		{
			dt.set(COL_R6190,styles.CFormat(bdAmountDue));
			dt.set(COL_R6190_Comm,styles.CFormat(bdExpectedCommission));
		}
		else if (cal.before(parameters.cal30))
		{
			dt.set(COL_R3060,styles.CFormat(bdAmountDue));
			dt.set(COL_R3060_Comm,styles.CFormat(bdExpectedCommission));
		}
		else
		{
			dt.set(COL_Under30,styles.CFormat(bdAmountDue));
			dt.set(COL_Under30_Comm,styles.CFormat(bdExpectedCommission));
		}					

		// Set per invoice totals
		dt.set(COL_Total,styles.CFormat(bdAmountDue));
		dt.set(COL_Total_Comm,styles.CFormat(bdExpectedCommission));
		dt.set(COL_InvoiceExpected,styles.CFormat(bdExpectedCommission));
		
		// Update global totals
		totals.add(cal,bdAmountDue,bdExpectedCommission);
		totalsGrand.add(cal,bdAmountDue,bdExpectedCommission);
	}
	/**
	 * Sorts by the Invoice column and rewrites the totals on every call, so rows written
	 * afterwards are neither sorted nor reflected in the totals.
	 */
	public DynamicTable getDynamicTable()
	{
		dt.sortABC(COL_Invoice,true);
		totals.updateTotals(dt);
		return dt;
	}
	public Totals getTotals()
	{
		return totals;
	}
}
