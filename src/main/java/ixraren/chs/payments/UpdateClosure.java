/*
 * Decides, for each line of a payment, whether that line's invoice and its PO should be flagged
 * closed. It does this by comparing what would remain unpaid against a threshold taken from the
 * manufacturer. The remainders combine totals, amounts paid on other payments and amounts credited
 * on this payment. The amounts from other payments are queried once per row index and kept in
 * three tables. A row's check also revisits other rows on the same PO, and reload clears the
 * tables so the next pass queries again.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Hashtable;

public class UpdateClosure
	{
	//--------------------------
	//
	// Context:
	//
	//--------------------------
	UserContext context;
	CHSC_MANUFACTURERS mfg;
	CHSC_PAYMENT pmt;
	public UpdateClosure( UserContext contextP, CHSC_MANUFACTURERS mfgP, CHSC_PAYMENT pmtP)
		{
		context = contextP;
		mfg = mfgP;
		pmt = pmtP;
		}
	
	//--------------------------
	//
	// Reload:
	//
	//--------------------------
	Hashtable hInvoiceBase = new Hashtable();
	Hashtable hInvoiceAdders = new Hashtable();
	Hashtable hPOBase = new Hashtable();
	/**
	 * Without this, a later pass reuses sums computed for whatever line sat at that row index
	 * before.
	 */
	public void reload()
		{
		hInvoiceBase.clear();
		hInvoiceAdders.clear();
		hPOBase.clear();
		}
	
	//--------------------------
	//
	// Update Closure:
	//
	//--------------------------
	public void updateCloseure()
		{
		for( int nIndex = 0; nIndex < pmt.getRowCount(); nIndex++)
			updateCloseure( nIndex, true);
		}
	
	/**
	 * With bTrace true, the invoice flag is recomputed and other rows on the same PO are
	 * revisited. Those nested calls pass false, so they only recompute the PO flag, and the
	 * recursion stops after one level. An exception is logged, and any flag not yet set to Y stays
	 * N.
	 */
	public void updateCloseure(int nRow, boolean bTrace)
		{
		CHSC_PAYMENTLINK l = pmt.getLine(nRow);
		try
			{
			// If an invoice is paid 100% or more, then close it:
			if (bTrace)
				l.setCloseInvoice("N");
			l.setClosePO("N");
			if (bTrace && l.getInvoice(context) != null)
				{
				CHSC_INVOICE inv = l.getInvoice(context);
				BigDecimal bdBase = Constants.bd0;
				try
					{
					if (mfg != null && mfg.getInvoiceCommTrig() != null)
						{
                    	// A "$" trigger is an absolute amount; otherwise it is a percentage of the
                    	// invoice total, divided by 100 with ceiling rounding and made
                    	// non-negative. Example: trigger 5 on a total of 1000.00 gives 50.00, so
                    	// the invoice closes once 50.00 or less remains.
                    	if (StringExtras.isEqualNULL(mfg.getInvoiceCommTrigPD(), "$"))
                    		bdBase = mfg.getInvoiceCommTrig();
                    	else
                    		{
                            bdBase = mfg.getInvoiceCommTrig().multiply(inv.getTotalPrice()).divide(Constants.bd100, BigDecimal.ROUND_CEILING);
                            if (bdBase.doubleValue() < 0.0)
                                bdBase = bdBase.negate();
                    		}
						}
					}
				catch( Exception ex) 
					{
					Debug.log(ex);
					}
				BigDecimal bd;
                // A sell payment measures against the invoice total price, any other against the
                // expected payment, less what other payments paid and what this line credits.
                if (pmt.isSell())
                    bd = inv.getTotalPrice().subtract(getInvoiceBase(nRow)).subtract(l.getAmountCredited());
                else
                    bd = inv.getExpectedPayment(context).subtract(getInvoiceBase(nRow)).subtract(l.getAmountCredited());
					
				if (bd.compareTo(bdBase) <= 0)
					l.setCloseInvoice("Y");
				}
			
			// If the po is paid 100% or more, then close it:
			if (l.getInvoice(context) != null && l.getInvoice(context).getPO(context) != null)
				{
				BigDecimal bdBase = Constants.bd0;
				BigDecimal bd;
                // A sell payment adds this invoice's adders to the PO sell total and keeps a zero
                // threshold; otherwise the PO's agency earnings are used with the manufacturer's
                // PO trigger.
                if (pmt.isSell())
                	bd = l.getInvoice(context).getPO(context).getTotalSellPrice().add(getInvoiceAdders(nRow)).subtract(getPOBase(nRow)).subtract(getPOPaidNow(nRow));
                else
                	{
                    BigDecimal bdEarnings = l.getInvoice(context).getPO(context).getAgencyEarnings();
					try
						{
						if (mfg != null && mfg.getPOCommTrig() != null)
							{
							if (StringExtras.isEqualNULL(mfg.getPOCommTrigPD(), "$"))
	                    		bdBase = mfg.getPOCommTrig();
	                    	else
	                    		{
	                            bdBase = mfg.getPOCommTrig().multiply(bdEarnings).divide(Constants.bd100, BigDecimal.ROUND_CEILING);
	                            if (bdBase.doubleValue() < 0.0)
	                                bdBase = bdBase.negate();
	                    		}
							}
						}
					catch( Exception ex) 
						{
						Debug.log(ex);
						}
                    bd = bdEarnings.subtract(getPOBase(nRow)).subtract(getPOPaidNow(nRow));
                	}
                if (bd.compareTo(bdBase) <= 0)
					l.setClosePO("Y");
				}
			
			// Find every other line in the db/po group that should be closed:
			if (bTrace)
				{
				CHSC_PO po = l.getInvoice(context) == null ? null : l.getInvoice(context).getPO(context);
				if (po != null)
					for (int nIndex = 0; nIndex < pmt.getRowCount(); nIndex++)
						{
						if (nIndex != nRow && pmt.getLine(nIndex).getInvoice(context) != null)
							{
							CHSC_PO poTmp = pmt.getLine(nIndex).getInvoice(context).getPO(context);
							// Lines share a PO when both DBID and POID match.
							if (poTmp != null && po.getDBID().equals(poTmp.getDBID()) && po.getPOID() == poTmp.getPOID())
								updateCloseure(nIndex, false);
							}
						}
				}
			}
		catch (Exception ex)
			{
			Debug.log(ex);
			}
		}
	
	//--------------------------
	//
	// Utilities:
	//
	//--------------------------
	public BigDecimal getInvoiceBase(int nIndex)
		{
		// Sums AmountPaid over links to this row's invoice on every payment except this one and
		// those with BuySell V. A null result or a missing invoice becomes zero before caching.
		Integer i = new Integer(nIndex);
		BigDecimal bd = (BigDecimal)hInvoiceBase.get(i);
		if (bd != null)
			return bd;
		try
			{
			CHSC_INVOICE inv = pmt.getLine(nIndex).getInvoice(context);
			if (inv != null)
				bd = SQL.getBigDecimal(context.getAnyConnection(),
					" SELECT SUM(link.AmountPaid)" +
					" FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link" +
					" WHERE link.InvoiceDBID = " + DBObject.quote(inv.getDBID()) +
					" AND link.InvoiceID = " + inv.getInvoiceID() +
					" AND pmt.DBID = link.DBID" +
					" AND pmt.PaymentID = link.PaymentID" +
					" AND pmt.BuySell <> " + DBObject.quote("V") +
					" AND (link.DBID <> " + DBObject.quote(pmt.getDBID()) +
					" OR link.PaymentID <> " + pmt.getPaymentID() + ")");
			if (bd == null)
				bd = Constants.bd0;
			hInvoiceBase.put(i, bd);
			}
		catch (SQLException ex) {}
		return bd;
		}
	
	public BigDecimal getInvoiceAdders(int nIndex)
		{
		// Adjustment, freight, misc and tax of the row's invoice, or zero without one; only the
		// sell-side PO remainder uses it.
		Integer i = new Integer(nIndex);
		BigDecimal bd = (BigDecimal)hInvoiceAdders.get(i);
		if (bd != null)
			return bd;
		try
			{
			CHSC_INVOICE inv = pmt.getLine(nIndex).getInvoice(context);
			if (inv != null)
				bd = inv.getTotalAdjustment().add(inv.getTotalFreight()).add(inv.getTotalMisc()).add(inv.getTotalTax());
			if (bd == null)
				bd = Constants.bd0;
			hInvoiceAdders.put(i, bd);
			}
		catch (SQLException ex) {}
		return bd;
		}
	
	public BigDecimal getPOBase(int nIndex)
		{
		Integer i = new Integer(nIndex);
		BigDecimal bd = (BigDecimal)hPOBase.get(i);
		if (bd != null)
			return bd;
		try
			{
			if (pmt.getLine(nIndex).getInvoice(context) != null)
				{
				CHSC_PO po = pmt.getLine(nIndex).getInvoice(context).getPO(context);
				// Uses the same exclusions as getInvoiceBase, summed over links to every invoice
				// whose parent is this PO with ParentType 2.
				if (po != null)
					bd = SQL.getBigDecimal(context.getAnyConnection(),
						" SELECT SUM(link.AmountPaid)" +
						" FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link, CHSC_PO po, CHSC_INVOICE inv" +
						" WHERE po.DBID = inv.ParentDBID "+
						" AND po.DBID = inv.ParentDBID "+
						" AND po.POID = inv.ParentID "+
						" AND inv.ParentType = 2 "+
						" AND po.DBID = " + DBObject.quote(po.getDBID()) +
						" AND po.POID = " + po.getPOID() +
						" AND inv.DBID = link.InvoiceDBID "+
						" AND inv.InvoiceID = link.InvoiceID "+
						" AND pmt.DBID = link.DBID" +
						" AND pmt.PaymentID = link.PaymentID" +
						" AND pmt.BuySell <> " + DBObject.quote("V") +
						" AND (link.DBID <> " + DBObject.quote(pmt.getDBID()) +
						" OR link.PaymentID <> " + pmt.getPaymentID() + ")");
				}
			if (bd == null) 
				bd = Constants.bd0;
			hPOBase.put(i, bd);
			}
		catch (SQLException ex) {}
		return bd;
		}
	
	public BigDecimal getPOPaidNow(int nRow)
		{
		// Not cached: it sums amounts credited by every line of this payment on the same PO, nRow
		// included. Example: lines crediting 100 and 50 give 150 for either row.
		BigDecimal bd = Constants.bd0;
		try
			{
			if (pmt.getLine(nRow).getInvoice(context) != null)
				{
				CHSC_PO po = pmt.getLine(nRow).getInvoice(context).getPO(context);
				if (po != null)
					for (int nIndex = 0; nIndex < pmt.getRowCount(); nIndex++)
						if (pmt.getLine(nIndex) != null && pmt.getLine(nIndex).getInvoice(context) != null)
							{
							CHSC_PO poTmp = pmt.getLine(nIndex).getInvoice(context).getPO(context);
							if (poTmp != null && po.getDBID().equals(poTmp.getDBID()) && po.getPOID() == poTmp.getPOID())
								bd = bd.add(pmt.getLine(nIndex).getAmountCredited());
							}
				}
			}
		catch (SQLException ex) {}
		return bd;
		}
	}
