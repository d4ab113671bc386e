/*
 * Allocates what has been paid on one invoice across tax, freight, misc, cost and the order's
 * per-account earnings, and records the result as invoice split accounting rows. The constructor
 * totals the invoice lines by kind and sums the linked payments, then takes tax, freight and misc,
 * in that order, from a running credit pool that starts at the amount paid. spreadProfit takes
 * cost, overhead and margin, or commission and overage, from what credit remains, and spreads each
 * across accounts in proportion to the order's booked per-account amounts. save reads the
 * per-account maps that spreadProfit fills and reconciles the new figures with rows already stored
 * for the invoice.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_PAYMENTLINK;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.NetEarnings;
import ixraren.math.BDMath;
import ixraren.math.Constants;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import norian.util.Debug;

public class CALCInvoice
{
	public CHSC_INVOICE invoice;

	public BigDecimal bdInvoiceTotal          = Constants.bd0;
	public BigDecimal bdInvoicedMaterialPrice = Constants.bd0;
	public BigDecimal bdTotalFreight          = Constants.bd0;
	public BigDecimal bdTotalMisc             = Constants.bd0;
	/**
	 * Tax line totals keyed by the cp form of each line's account ID; save writes one row per key.
	 */
	public Hashtable  hTotalTax               = new Hashtable();
	public BigDecimal bdTotalTax              = Constants.bd0;

	/**
	 * Summed from the invoice's payment links; the cash and misc discounts are recorded but never
	 * taken from the credit pool.
	 */
	public BigDecimal bdAmountPaid  = Constants.bd0;
	public BigDecimal bdCashDiscount = Constants.bd0;
	public BigDecimal bdMiscDiscount = Constants.bd0;

	public BigDecimal bdPaidFreight = Constants.bd0;
	public BigDecimal bdPaidMisc    = Constants.bd0;
	public Hashtable  hPaidTax      = new Hashtable();
	public BigDecimal bdPaidTax     = Constants.bd0;
	/**
	 * Running pool of payment not yet allocated; deduct lowers it, and the constructor and the
	 * spread methods call deduct in a fixed order, so earlier deductions get first claim.
	 */
	public BigDecimal bdTotalCredit = Constants.bd0;
	/**
	 * Cost actually taken from the credit pool, which can be less than the cost asked for when
	 * credit runs short.
	 */
	public BigDecimal bdPaidCost    = Constants.bd0;

	public BigDecimal bdCreditSell = Constants.bd0;
	/**
	 * Per-account share of the invoiced material price, which save writes as each split's invoiced
	 * total.
	 */
	public Hashtable  hCreditSell  = new Hashtable();

	public BigDecimal bdCreditCommission = Constants.bd0;
	public Hashtable  hCreditCommission  = new Hashtable();
	public BigDecimal bdCreditOverage    = Constants.bd0;
	public Hashtable  hCreditOverage     = new Hashtable();
	public BigDecimal bdCreditMargin     = Constants.bd0;
	public Hashtable  hCreditMargin      = new Hashtable();
	public BigDecimal bdCreditOverhead   = Constants.bd0;
	public Hashtable  hCreditOverhead    = new Hashtable();


	/**
	 * Normalises a key so lookups match however it was written: null becomes the empty string
	 * (Hashtable rejects null keys), and strings are trimmed and upper-cased, so " ab " and "AB"
	 * hit the same entry.
	 */
	public Object cp(Object o)
	{
		if (o == null)
			return "";

		if (o instanceof String)
		{
			String s = (String) o;
			return s.trim().toUpperCase();
		}

		return o;
	}


	/**
	 * Sums the invoice, payment and paid totals of another instance into this one and merges the
	 * two tax maps; the invoice reference and the per-account credit spreads are left as they are.
	 */
	public void add(CALCInvoice c)
	{
		bdInvoiceTotal          = bdInvoiceTotal.add(c.bdInvoiceTotal);
		bdInvoicedMaterialPrice = bdInvoicedMaterialPrice.add(c.bdInvoicedMaterialPrice);
		bdTotalFreight          = bdTotalFreight.add(c.bdTotalFreight);
		bdTotalMisc             = bdTotalMisc.add(c.bdTotalMisc);
		hTotalTax               = add(hTotalTax, c.hTotalTax);
		bdTotalTax              = bdTotalTax.add(c.bdTotalTax);
		bdAmountPaid            = bdAmountPaid.add(c.bdAmountPaid);
		bdCashDiscount          = bdCashDiscount.add(c.bdCashDiscount);
		bdMiscDiscount          = bdMiscDiscount.add(c.bdMiscDiscount);
		bdPaidFreight           = bdPaidFreight.add(c.bdPaidFreight);
		bdPaidMisc              = bdPaidMisc.add(c.bdPaidMisc);
		hPaidTax                = add(hPaidTax, c.hPaidTax);
		bdPaidTax               = bdPaidTax.add(c.bdPaidTax);
		bdTotalCredit           = bdTotalCredit.add(c.bdTotalCredit);
		bdPaidCost              = bdPaidCost.add(c.bdPaidCost);
	}



	/**
	 * For a sell order, takes cost from credit, then overhead, and treats whatever credit is left
	 * as margin.
	 */
	protected void spreadResellProfit(UserContext nc, CALCOrder ord, CHSC_PO po)
		throws SQLException
	{
		BigDecimal bdCost;

		if (ord.co.isPayCostBeforeMargin() == true)
		{
			// Cost is booked price less booked markup, capped at the remaining credit; for
			// example, price 200, markup 50 and credit 100 give a cost of 100.
			bdCost = ord.bdBookedTotalPrice.subtract(ord.bdBookedTotalMarkup);

			if (bdTotalCredit.compareTo(bdCost) < 0)
				bdCost = bdTotalCredit;
		}
		else
		{
			double nBookedTotalPrice = ord.bdBookedTotalPrice.doubleValue();
		
			if (nBookedTotalPrice != 0.0)
			{
				// Cost is credit times the booked cost-to-price ratio; for example, cost 150 over
				// price 200 with credit 100 gives 75, leaving 25.
				BigDecimal bdRatio = new BigDecimal(ord.getBookedTotalCost().doubleValue() / nBookedTotalPrice);
				bdCost = bdTotalCredit.multiply(bdRatio);
			}
			else bdCost = Constants.bd0;
		}

		bdPaidCost = deduct(bdCost);
	
		NetEarnings ne = ord.co.getNetFromProfitSell(bdTotalCredit, bdInvoicedMaterialPrice);
	
		bdCreditOverhead = ne.getOverhead();
		// The return value is ignored, so bdCreditOverhead keeps the full overhead even when too
		// little credit remained to cover it.
		deduct(bdCreditOverhead);

		bdCreditMargin = bdTotalCredit;
	}



	/**
	 * When commission plus overage is zero nothing is spread, as new BigDecimal rejects the
	 * infinite or NaN ratio that a zero sum produces.
	 */
	protected void spreadCommissionAndOverage(UserContext nc, CALCOrder ord, CHSC_PO po)
		throws SQLException
	{
		BigDecimal bdEarnings = BDMath.add(ord.bdBookedTotalCommission, ord.bdBookedTotalOverageSplit);
		double nEarnings = bdEarnings.doubleValue();
	
		if (nEarnings == 0.0)
			return;

		// Each share is credit times its part of the sum; commission 30 and overage 10 with credit
		// 80 give 60 and 20.
		bdCreditCommission = bdTotalCredit.multiply(new BigDecimal(ord.bdBookedTotalCommission.doubleValue() / nEarnings));
		bdCreditOverage    = bdTotalCredit.multiply(new BigDecimal(ord.bdBookedTotalOverageSplit.doubleValue() / nEarnings));
	}


	/**
	 * Splits credit by order type only when commission, overage and markup together are non-zero,
	 * then spreads each resulting total across the order's accounts.
	 */
	protected void spreadProfit(UserContext nc, CALCOrder ord, CHSC_PO po)
		throws SQLException
	{
		BigDecimal bdEarnings = BDMath.add(ord.bdBookedTotalCommission,
		                                   BDMath.add(ord.bdBookedTotalOverageSplit, ord.bdBookedTotalMarkup));
		double nEarnings = bdEarnings.doubleValue();
	
		if (nEarnings != 0.0)
		{
			if (po.isSell())
				spreadResellProfit(nc, ord, po);
			else spreadCommissionAndOverage(nc, ord, po);
		}
	
		// The sell spread uses the invoiced material price rather than credit, so accounts get
		// their share of what was invoiced.
		hCreditSell         = spread(ord.hBookedTotalPrice, ord.bdBookedTotalPrice, bdInvoicedMaterialPrice);
		hCreditCommission   = spread(ord.hBookedTotalCommission, ord.bdBookedTotalCommission, bdCreditCommission);
		hCreditOverage      = spread(ord.hBookedTotalOverageSplit, ord.bdBookedTotalOverageSplit, bdCreditOverage);
		hCreditMargin       = spread(ord.hBookedTotalMarkup, ord.bdBookedTotalMarkup, bdCreditMargin);
		hCreditOverhead     = spread(ord.hBookedTotalOverhead, ord.bdBookedTotalOverhead, bdCreditOverhead);
	}



	/**
	 * Gives each booked key bdPaid times its share of the booked total; for example, {A:30, B:70}
	 * with total 100 and paid 50 becomes {A:15, B:35}. A null or zero total yields an empty map.
	 */
	protected Hashtable spread(Hashtable hBooked, BigDecimal bdBookedTotal, BigDecimal bdPaid)
	{
		Hashtable hPaid = new Hashtable();

		if (bdBookedTotal != null && bdBookedTotal.doubleValue() != 0.0)
		{
			double nBookedTotal = bdBookedTotal.doubleValue();
			Enumeration e = hBooked.keys();

			while (e.hasMoreElements())
			{
				Object key = e.nextElement();
				// The lookup uses the key's cp form, so hBooked is expected to hold cp-form keys.
				BigDecimal bd = (BigDecimal) hBooked.get(cp(key));
				BigDecimal bdAmountSplit = bdPaid.multiply(new BigDecimal(bd.doubleValue() / nBookedTotal));
				hPaid.put(cp(key), bdAmountSplit);
			}
		}

		return(hPaid);
	}



	/**
	 * Returns a new map holding the union of both maps' keys; values are summed where a key is in
	 * both, and h1 and h2 are not modified.
	 */
	protected Hashtable add(Hashtable h1, Hashtable h2)
	{
		Hashtable h = new Hashtable();

		Enumeration e = h1.keys();

		while (e.hasMoreElements())
		{
			Object key = e.nextElement();
			BigDecimal bd = BDMath.add((BigDecimal) h1.get(cp(key)), (BigDecimal) h2.get(cp(key)));
			h.put(cp(key), bd);
		}

		e = h2.keys();

		while (e.hasMoreElements())
		{
			Object key = e.nextElement();
			// Keys present in h1 were already summed in the first loop, so only keys unique to h2
			// are copied here.
			if (h1.containsKey(key) == false)
			{
				BigDecimal bd = (BigDecimal) h2.get(cp(key));
				h.put(cp(key), bd);
			}
		}

		return(h);
	}



	protected void invoiceTotals(CHSC_INVOICE inv)
	{
		// Part, lot, overage and deposit lines count as material; misc, freight and tax have their
		// own totals; lines of any other kind add nothing, even to the invoice total.
		for (int nIndex = 0; nIndex < inv.getRowCount(); nIndex++)
		{
			CHSC_INVOICELINE l = inv.getLine(nIndex);

			if (l.isPart() || l.isLot() || l.isOverage() || l.isDeposit())
			{
				BigDecimal bdLine = l.getTotalPrice();
				bdInvoicedMaterialPrice = BDMath.add(bdInvoicedMaterialPrice, bdLine);
				bdInvoiceTotal = BDMath.add(bdInvoiceTotal, bdLine);
			}
			else if (l.isMisc())
			{
				BigDecimal bdLine = l.getTotalPrice();
				bdTotalMisc = BDMath.add(bdTotalMisc, bdLine);
				bdInvoiceTotal = BDMath.add(bdInvoiceTotal, bdLine);
			}
			else if (l.isFreight())
			{
				BigDecimal bdLine = l.getTotalPrice();
				bdTotalFreight = BDMath.add(bdTotalFreight, bdLine);
				bdInvoiceTotal = BDMath.add(bdInvoiceTotal, bdLine);
			}
			else if (l.isTax())
			{
				BigDecimal bdLine = l.getTotalPrice();
	
				// Tax is also kept per account, so amounts on several lines with the same account
				// accumulate into one entry.
				BigDecimal bd = (BigDecimal) hTotalTax.get(cp(l.getAccountID()));
				bd = BDMath.add(bd, bdLine);

				if (bd != null)
					hTotalTax.put(cp(l.getAccountID()), bd);

				bdTotalTax = BDMath.add(bdTotalTax, bdLine);
				bdInvoiceTotal = BDMath.add(bdInvoiceTotal, bdLine);
			}
		}
	}



	protected void paymentTotals(UserContext nc, CHSC_INVOICE inv)
		throws SQLException
	{
		// Each payment link adds its paid amount and discounts to this invoice's totals.
		CHSC_PAYMENTLINK[] paymentlink = CHSC_PAYMENTLINK.getLinks(nc.getAnyConnection(), inv, true);

		for (int nIndex = 0; nIndex < paymentlink.length; nIndex++)
		{
			bdAmountPaid   = BDMath.add(bdAmountPaid, paymentlink[nIndex].getAmountPaid());
			bdCashDiscount = BDMath.add(bdCashDiscount, paymentlink[nIndex].getCashDiscount());
			bdMiscDiscount = BDMath.add(bdMiscDiscount, paymentlink[nIndex].getMiscDiscount());
		}
	}



	/**
	 * Scales the amount paid by bd's share of n; tax 10 on an invoice total of 110 with 55 paid
	 * gives 5. A null amount gives zero.
	 */
	protected BigDecimal ratioPaid(BigDecimal bd, double n)
	{
		if (bd == null)
			return(Constants.bd0);

		return(bdAmountPaid.multiply(new BigDecimal(bd.doubleValue() / n)));
	}


	/**
	 * Takes up to bdDeduct from credit and returns what was actually taken. With credit 50,
	 * deduct(80) returns 50 and leaves 0; if credit is already zero or less, a positive amount
	 * takes nothing. A zero or negative amount returns 0 and raises credit by its size, so
	 * deduct(-10) takes credit from 50 to 60.
	 */
	BigDecimal deduct(BigDecimal bdDeduct)
	{
		BigDecimal bdReturn = Constants.bd0;
	
		int nCmp = bdDeduct.compareTo(Constants.bd0);
	
		if (nCmp > 0)
		{
			nCmp = bdTotalCredit.compareTo(Constants.bd0);
	
			if (nCmp > 0)
			{
				nCmp = bdDeduct.compareTo(bdTotalCredit);
	
				if (nCmp > 0)
				{
					bdReturn = bdTotalCredit;
					bdTotalCredit = Constants.bd0;
				}
				else
				{
					bdTotalCredit = bdTotalCredit.subtract(bdDeduct);
					bdReturn = bdDeduct;
				}
			}
		}
		else bdTotalCredit = bdTotalCredit.subtract(bdDeduct);
	
		return(bdReturn);
	}



	public CALCInvoice(UserContext nc, CHSC_INVOICE inv)
		throws SQLException
	{
		invoice  = inv;

		invoiceTotals(inv);
		paymentTotals(nc, inv);

		double nInvoiceTotal = bdInvoiceTotal.doubleValue();

		if (nInvoiceTotal != 0.0)
		{
			// Tax is taken first, then freight, then misc; paid 50 against tax 10, freight 20 and
			// misc 30 gives 10, 20 and 20, leaving no credit.
			bdTotalCredit   = bdAmountPaid;
			bdPaidTax       = deduct(bdTotalTax);
			bdPaidFreight   = deduct(bdTotalFreight);
			bdPaidMisc      = deduct(bdTotalMisc);

			Enumeration e = hTotalTax.keys();

			while (e.hasMoreElements())
			{
				Object key = e.nextElement();
				BigDecimal bd = (BigDecimal) hTotalTax.get(cp(key));
				// Per-account tax is prorated on the invoice total rather than deducted, so these
				// values need not add up to bdPaidTax.
				hPaidTax.put(cp(key), ratioPaid(bd, nInvoiceTotal));
			}
		}
		else
		{
			bdPaidFreight = Constants.bd0;
			bdPaidMisc    = Constants.bd0;
			bdPaidTax     = Constants.bd0;
			// With a zero invoice total nothing is deducted, and the whole payment stays available
			// as credit.
			bdTotalCredit = bdAmountPaid;
		}
	}



	protected void save(UserContext nc, CHSC_PO po, CALCOrder ord, int nAccountingPeriod)
		throws SQLException
	{
		// hsKeys holds cp forms so that IDs differing only in case or spacing are collapsed; hs
		// keeps the first original ID seen for each.
		HashSet hs = new HashSet();
		HashSet hsKeys = new HashSet();

		Iterator it = ord.hsSplits.iterator();

		while (it.hasNext())
		{
			Object o = it.next();
			if (hsKeys.add(cp(o))) hs.add(o);
		}

		Hashtable hPOAccounting = new Hashtable();

		CHSC_INVOICESPLIT_ACCOUNTING[] poAPs = CHSC_INVOICESPLIT_ACCOUNTING.getTotalsForInvoice(nc.getAnyConnection(), invoice);

		for (int nIndex = 0; nIndex < poAPs.length; nIndex++)
		{
			hPOAccounting.put(cp(poAPs[nIndex].getAccountID()), poAPs[nIndex]);
			// Accounts that had rows saved before are added, so that accounts dropped from the
			// order can be reversed below.
			if (hsKeys.add(cp(poAPs[nIndex].getAccountID()))) hs.add(poAPs[nIndex].getAccountID());
		}

		it = hs.iterator();

		while (it.hasNext() == true)
		{
			// The cast requires every split entry to be a String.
			String strAccountID = (String) it.next();

			if (strAccountID == null)
				continue;

			if (strAccountID.startsWith("__"))
				continue; // These are done 'later' in this method...

			if (hTotalTax.containsKey(strAccountID) == true)
				continue; // These are saved below as well...

			boolean bHavePOValues = ord.hsSplits.contains(strAccountID);

			CHSC_INVOICESPLIT_ACCOUNTING poAP = (CHSC_INVOICESPLIT_ACCOUNTING) hPOAccounting.get(cp(strAccountID));

			// An account with a stored row but no current split gets a row that reverses the
			// stored one.
			if (poAP != null && bHavePOValues == false)
			{
				CHSC_INVOICESPLIT_ACCOUNTING split = new CHSC_INVOICESPLIT_ACCOUNTING(nAccountingPeriod, invoice);

				split.setAccountID(strAccountID);
				split.setReversal(poAP);

				if (split.isZero() == false)
					split.save(nc.getAnyConnection());
			}

			if (bHavePOValues == true)
			{
				CHSC_INVOICESPLIT_ACCOUNTING split = new CHSC_INVOICESPLIT_ACCOUNTING(nAccountingPeriod, invoice);

				split.setAccountID(strAccountID);
				split.setInvoicedTotalPrice((BigDecimal) hCreditSell.get(cp(strAccountID)));
				split.setPaidCommission((BigDecimal) hCreditCommission.get(cp(strAccountID)));
				split.setPaidOverage((BigDecimal) hCreditOverage.get(cp(strAccountID)));
				split.setPaidMargin((BigDecimal) hCreditMargin.get(cp(strAccountID)));
				split.setPaidOverhead((BigDecimal) hCreditOverhead.get(cp(strAccountID)));


				if (po.isSell())
				{
					double nInvoicePriceOfMaterial = invoice.getTotalPriceOfMaterial().doubleValue();
					double nAccountingPrice = split.getInvoicedTotalPrice().doubleValue();

					// A zero material price gives a zero paid share, avoiding a division by zero
					// in the ratio below.
					if (nInvoicePriceOfMaterial == 0.0)
						split.setPaid(Constants.bd0);
					else
					{
						split.setPaid(bdAmountPaid.multiply(
							new BigDecimal(nAccountingPrice / nInvoicePriceOfMaterial)));
					}
				}
				else
				{
					// For orders that are not sell orders, the paid amount is the sum of this
					// account's commission, overage and margin shares.
					split.setPaid(BDMath.add(split.getPaidCommission(), split.getPaidOverage(), split.getPaidMargin()));
				}


				CHSC_ACCOUNT act = ord.getAccount(nc, strAccountID);

				if (act == null)
				{
					// Without an account record there are no rep percentages, so the rep shares
					// are zero.
					split.setRepPaidCommission(Constants.bd0);
					split.setRepPaidOverage(Constants.bd0);
					split.setRepPaidMargin(Constants.bd0);
				}
				else
				{
					// The second argument is the rounding mode, and the result keeps the scale of
					// the product. For example, 12.50 × 40 = 500.00, and dividing by 100 gives
					// 5.00.
					split.setRepPaidCommission(split.getPaidCommission().multiply(act.getPercentOfCommission()).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP));
					split.setRepPaidOverage(split.getPaidOverage().multiply(act.getPercentOfOverage()).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP));
					split.setRepPaidMargin(split.getPaidMargin().multiply(act.getPercentOfMargin()).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP));
				}


				// A stored row for this account is passed to adjust so the new row is reconciled
				// with the earlier totals.
				if (poAP != null)
					split.adjust(poAP);

				if (split.isZero() == false)
				{
					try
					{
						split.save(nc.getAnyConnection());
					}
					catch (Exception ex)
					{
						Debug.getInstance().log(ex);
						// SQLExceptions are rethrown unchanged to keep the method's declared
						// contract; other exceptions are wrapped as unchecked.
						if (ex instanceof SQLException)
							throw (SQLException) ex;
						throw new RuntimeException(ex);
					}
				}
			}
		}

		// Freight and misc carry invoiced and paid amounts; discounts and cost carry only a paid
		// amount. The leading "__" keeps these out of the account loop above.
		saveSpecial(nc, nAccountingPeriod, hPOAccounting, "__FREIGHT",       bdTotalFreight, bdPaidFreight);
		saveSpecial(nc, nAccountingPeriod, hPOAccounting, "__MISC",          bdTotalMisc,    bdPaidMisc);
		saveSpecial(nc, nAccountingPeriod, hPOAccounting, "__CASHDISCOUNT",  Constants.bd0,  bdCashDiscount);
		saveSpecial(nc, nAccountingPeriod, hPOAccounting, "__MISCDEDUCT",    Constants.bd0,  bdMiscDiscount);
		saveSpecial(nc, nAccountingPeriod, hPOAccounting, "__COST",          Constants.bd0,  bdPaidCost);


		Enumeration e = hTotalTax.keys();

		while (e.hasMoreElements() == true)
		{
			// Tax accounts were skipped in the account loop and are written here with their
			// invoiced and prorated paid tax.
			String strTaxAccount = (String) e.nextElement();

			saveSpecial(nc, nAccountingPeriod,
			            hPOAccounting,
			            strTaxAccount,
			            (BigDecimal) hTotalTax.get(cp(strTaxAccount)),
			            (BigDecimal) hPaidTax.get(cp(strTaxAccount)));
		}
	}



	/**
	 * Writes one fixed-purpose row, reconciled with any row already stored for the same account.
	 */
	protected void saveSpecial(UserContext nc, int nAccountingPeriod, Hashtable hPOAccounting,
	                           String strAccountID, BigDecimal bdInvoiced, BigDecimal bdPaid)
		throws SQLException
	{
		CHSC_INVOICESPLIT_ACCOUNTING poAP = (CHSC_INVOICESPLIT_ACCOUNTING) hPOAccounting.get(cp(strAccountID));

		CHSC_INVOICESPLIT_ACCOUNTING split = new CHSC_INVOICESPLIT_ACCOUNTING(nAccountingPeriod, invoice);

		split.setAccountID(strAccountID);
		split.setInvoicedTotalPrice(bdInvoiced);
		split.setPaid(bdPaid);

		if (poAP != null)
		{
			// A zero amount with a stored row becomes a reversal, so the earlier entry is
			// cancelled rather than left standing.
			if (split.isZero())
				split.setReversal(poAP);
			else split.adjust(poAP);
		}

		if (split.isZero() == false)
		{
			try
			{
				split.save(nc.getAnyConnection());
			}
			catch (SQLException ex)
			{
				ixraren.util.Debug.log(ex);
				// The order, invoice and account are logged with the failure to locate the row
				// before the exception is rethrown.
				ixraren.util.Debug.log("  PO: " + invoice.getRelatedOrder() + "  Invoice: " + invoice.getInvoiceNumber() + "  Account: " + strAccountID);
				throw ex;
			}
		}
	}
}
