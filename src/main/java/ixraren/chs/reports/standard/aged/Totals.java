/*
 * Accumulates money sums for the aged report in two independent groups: full document amounts
 * (invoice total, SPEC total, expected commission) added per invoice or payment, and amount-due
 * and commission sums split into four age buckets plus their running total. Table calls both kinds
 * of add for each row it writes, once on its own Totals and once on a shared grand Totals, and
 * add(Totals) merges one set into another. updateTotals and updateGrandTotals only format and
 * publish the current sums under different key names, so they show whatever was added before the
 * call.
 */
package ixraren.chs.reports.standard.aged;

import ixraren.chs.UserContext;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;

import norian.math.BDMath;

public class Totals
{
	Styles styles = Styles.getInstance();

		Parameters parameters;
		/**
		 * All sums start at zero, so a Totals with nothing added publishes zeros rather than
		 * leaving fields unset.
		 */
		BigDecimal nTotalInvoiceTotal=Constants.bd0;
		BigDecimal nTotalInvoiceExpected=Constants.bd0;
		BigDecimal nTotalInvoiceTotalSPEC=Constants.bd0;
		BigDecimal nUnder30Total=Constants.bd0;
		BigDecimal nR3060Total=Constants.bd0;
		BigDecimal nR6190Total=Constants.bd0;
		BigDecimal nOver90Total=Constants.bd0;
		BigDecimal nTotalTotal=Constants.bd0;
		BigDecimal nUnder30Total_Comm=Constants.bd0;
		BigDecimal nR3060Total_Comm=Constants.bd0;
		BigDecimal nR6190Total_Comm=Constants.bd0;
		BigDecimal nOver90Total_Comm=Constants.bd0;
		BigDecimal nTotalTotal_Comm=Constants.bd0;
		BigDecimal nAmountPaid=Constants.bd0;
		
		public Totals(Parameters parameters)
		{
			this.parameters=parameters;
		}


		/**
		 * Adds each of the other object's sums into this one field by field; the other object is
		 * not changed.
		 */
		public void add(Totals t)
		{
			nTotalInvoiceTotal=BDMath.add(nTotalInvoiceTotal,t.nTotalInvoiceTotal);
			nTotalInvoiceExpected=BDMath.add(nTotalInvoiceExpected,t.nTotalInvoiceExpected);
			nTotalInvoiceTotalSPEC=BDMath.add(nTotalInvoiceTotalSPEC,t.nTotalInvoiceTotalSPEC);
			nUnder30Total=BDMath.add(nUnder30Total,t.nUnder30Total);
			nR3060Total=BDMath.add(nR3060Total,t.nR3060Total);
			nR6190Total=BDMath.add(nR6190Total,t.nR6190Total);
			nOver90Total=BDMath.add(nOver90Total,t.nOver90Total);
			nTotalTotal=BDMath.add(nTotalTotal,t.nTotalTotal);
			nUnder30Total_Comm=BDMath.add(nUnder30Total_Comm,t.nUnder30Total_Comm);
			nR3060Total_Comm=BDMath.add(nR3060Total_Comm,t.nR3060Total_Comm);
			nR6190Total_Comm=BDMath.add(nR6190Total_Comm,t.nR6190Total_Comm);
			nOver90Total_Comm=BDMath.add(nOver90Total_Comm,t.nOver90Total_Comm);
			nTotalTotal_Comm=BDMath.add(nTotalTotal_Comm,t.nTotalTotal_Comm);
		}
		/**
		 * A payment counts as its negated forwarded balance with zero commission, and adds nothing
		 * to the SPEC total.
		 */
		public void add(UserContext context, CHSC_PAYMENT pmt) throws SQLException
		{
			BigDecimal bdInvAmt=pmt.getFowardedBalance(context.getAnyConnection()).negate();
			BigDecimal bdExpectedCommission=Constants.bd0;

			nTotalInvoiceTotal=nTotalInvoiceTotal.add(bdInvAmt);
			nTotalInvoiceExpected=nTotalInvoiceExpected.add(bdExpectedCommission);
		}
		
		/**
		 * A missing expected commission counts as zero, as in Table.writeInvoice, so the row cells
		 * and these sums stay in step.
		 */
		public void add(UserContext context, CHSC_INVOICE inv) throws SQLException
		{
			BigDecimal bdInvAmt=inv.getTotalPriceOfMaterial();
			nTotalInvoiceTotal=nTotalInvoiceTotal.add(bdInvAmt);

			BigDecimal bdInvAmtSPEC=inv.getTotalPriceOfMaterialSPEC(context);
			nTotalInvoiceTotalSPEC=nTotalInvoiceTotalSPEC.add(bdInvAmtSPEC);

			BigDecimal bdExpectedCommission=inv.getExpectedEarnings(context);
			if (bdExpectedCommission==null) bdExpectedCommission=Constants.bd0;
			nTotalInvoiceExpected=nTotalInvoiceExpected.add(bdExpectedCommission);
		}

		/**
		 * Publishes the sums as named data fields of one section's table; these key names are the
		 * ones a consumer of the table must use.
		 */
		public void updateTotals(DynamicTable dt)
		{
			dt.setData("Under30Total",styles.CFormat(nUnder30Total));
			dt.setData("R3060Total",styles.CFormat(nR3060Total));
			dt.setData("R6190Total",styles.CFormat(nR6190Total));
			dt.setData("Over90Total",styles.CFormat(nOver90Total));
			dt.setData("TotalTotal",styles.CFormat(nTotalTotal));
			dt.setData("Under30Total_Comm",styles.CFormat(nUnder30Total_Comm));
			dt.setData("R3060Total_Comm",styles.CFormat(nR3060Total_Comm));
			dt.setData("R6190Total_Comm",styles.CFormat(nR6190Total_Comm));
			dt.setData("Over90Total_Comm",styles.CFormat(nOver90Total_Comm));
			dt.setData("TotalTotal_Comm",styles.CFormat(nTotalTotal_Comm));
			dt.setData("TotalInvoiceTotal",styles.CFormat(nTotalInvoiceTotal));
			dt.setData("TotalInvoiceExpected",styles.CFormat(nTotalInvoiceExpected));
			dt.setData("TotalInvoiceTotalSPEC",styles.CFormat(nTotalInvoiceTotalSPEC));

		}
		/**
		 * The same sums under G-prefixed or Grand key names on a whole Document, meant for the
		 * shared grand-total Totals.
		 */
		public void updateGrandTotals(ixraren.print.templates.Document doc)
		{
			doc.setData("GUnder30Total",styles.CFormat(nUnder30Total));
			doc.setData("GR3060Total",styles.CFormat(nR3060Total));
			doc.setData("GR6190Total",styles.CFormat(nR6190Total));
			doc.setData("GOver90Total",styles.CFormat(nOver90Total));
			doc.setData("GrandTotal",styles.CFormat(nTotalTotal));
			doc.setData("GUnder30Total_Comm",styles.CFormat(nUnder30Total_Comm));
			doc.setData("GR3060Total_Comm",styles.CFormat(nR3060Total_Comm));
			doc.setData("GR6190Total_Comm",styles.CFormat(nR6190Total_Comm));
			doc.setData("GOver90Total_Comm",styles.CFormat(nOver90Total_Comm));
			doc.setData("InvoiceGrandTotal",styles.CFormat(nTotalInvoiceTotal));
			doc.setData("InvoiceExpectedTot",styles.CFormat(nTotalInvoiceExpected));
			doc.setData("InvoiceGrandTotalSPEC",styles.CFormat(nTotalInvoiceTotalSPEC));
		}
		/**
		 * Uses the same cutoff order as Table.add so bucket sums agree with the row cells. Every
		 * call also adds to nTotalTotal, so it equals the sum of the four buckets: 100 dated
		 * before cal90 and 40 dated on or after cal30 give nOver90Total 100, nUnder30Total 40 and
		 * nTotalTotal 140.
		 */
		public void add(Calendar cal, BigDecimal bdAmountDue, BigDecimal bdExpectedCommission)
		{
			if (cal.before(parameters.cal90))
			{
				nOver90Total=nOver90Total.add(bdAmountDue);
				nOver90Total_Comm=nOver90Total_Comm.add(bdExpectedCommission);
			}
			else if (cal.before(parameters.cal60))			
			{
				nR6190Total=nR6190Total.add(bdAmountDue);
				nR6190Total_Comm=nR6190Total_Comm.add(bdExpectedCommission);
			}
			else if (cal.before(parameters.cal30))
			{
				nR3060Total=nR3060Total.add(bdAmountDue);
				nR3060Total_Comm=nR3060Total_Comm.add(bdExpectedCommission);
			}
			else
			{
				nUnder30Total=nUnder30Total.add(bdAmountDue);
				nUnder30Total_Comm=nUnder30Total_Comm.add(bdExpectedCommission);
			}					
			nTotalTotal=nTotalTotal.add(bdAmountDue);
			nTotalTotal_Comm=nTotalTotal_Comm.add(bdExpectedCommission);
		}
}
