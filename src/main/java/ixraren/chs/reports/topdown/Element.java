package ixraren.chs.reports.topdown;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.SQL;
import ixraren.util.Debug;

import java.math.BigDecimal;
import java.sql.SQLException;

// summarizes sales, earnings, overage, commission and markup amounts
// of the quotes, POs, invoices or payments added to it
public class Element {

	// constants for getValue (to get any value accessible)	
	public static final int VALUE_SALES			= 1;
	public static final int VALUE_EARNINGS		= 2;
	public static final int VALUE_OVERAGE		= 3;
	public static final int VALUE_COMMISSION	= 4;
	public static final int VALUE_MARKUP		= 5;
	public static final int VALUE_COUNT 		= 6;
	
	// All objects of this element
	BigDecimal bdSales; 			// for sell,    money business
	BigDecimal bdEarnings;   		// for agency,  profit, overage+commission+markup when not given
	BigDecimal bdOverage;    		// for sell,0
	BigDecimal bdCommission;			// for sell,0,
	BigDecimal bdMarkup;			// for agency,0,
	
	// number of items added to this element
	int nCount;
	
	
	public int getCount () {
		return nCount;
	}
	
	/**
	 * Any code other than the VALUE_ constants returns null. VALUE_COUNT builds a new BigDecimal
	 * from nCount on each call.
	 */
	public BigDecimal getValue (int nGet) {
		switch (nGet) {
			case VALUE_SALES 		: return bdSales;
			case VALUE_EARNINGS		: return bdEarnings;
			case VALUE_OVERAGE		: return bdOverage;
			case VALUE_COMMISSION	: return bdCommission;
			case VALUE_MARKUP 		: return bdMarkup;
			case VALUE_COUNT 		: return new BigDecimal(nCount);
		}
		return null;
	}

	// multiplies every amount by the given factor
	public void ratio (BigDecimal bd) {
		// nCount is left unchanged, so a scaled element still counts the same items.
		bdSales			= bdSales			.multiply(bd);
		bdEarnings		= bdEarnings		.multiply(bd);
		bdOverage		= bdOverage			.multiply(bd);
		bdCommission	= bdCommission		.multiply(bd);
		bdMarkup		= bdMarkup			.multiply(bd);
	}

	///// CONSTRUCTORS /////

	// from ANYWHERE
	public Element (BigDecimal bdSales, BigDecimal bdEarnings, BigDecimal bdOverage, BigDecimal bdCommission, BigDecimal bdMarkup) {

		// Null amounts become zero, so the add methods can call add on every field without a null
		// check.
		if (bdSales != null)
			this.bdSales = bdSales;
		else
			this.bdSales = Constants.bd0;
		
		// When earnings are not given, they are the sum of the non-null overage, commission and
		// markup. For example, overage 10, commission 5 and no markup give earnings of 15.
		if (bdEarnings != null)
			this.bdEarnings = bdEarnings;
		else {
			this.bdEarnings = Constants.bd0;
			if (bdOverage != null)    this.bdEarnings = this.bdEarnings.add(bdOverage);
			if (bdCommission != null) this.bdEarnings = this.bdEarnings.add(bdCommission);
			if (bdMarkup != null)     this.bdEarnings = this.bdEarnings.add(bdMarkup);
		}
		
		if (bdOverage != null)
			this.bdOverage = bdOverage;
		else
			this.bdOverage = Constants.bd0;
		
		if (bdCommission != null)
			this.bdCommission = bdCommission;
		else
			this.bdCommission = Constants.bd0;
		
		if (bdMarkup != null)
			this.bdMarkup = bdMarkup;
		else
			this.bdMarkup = Constants.bd0;
		
		// nCount starts at 0, so an element built here counts as one item.
		nCount++;
	}

	// from Quotes
	public Element (CHSC_QUOTE quote) {
		// this element is of single quote exact price
		this (quote.getTotalPrice(18), null, quote.getTotalOverageSplit(18),
				quote.getTotalCommission(18), quote.getTotalMarkup(18));
	}

	// from POs
	public Element (CHSC_PO po) {
		// Starts from zeros with count 0, and then add counts the PO as one item.
		this ();
		add (po);
	}
	
	public void add (CHSC_PO po) {
		if (po.isSell()) {
			// For a sell PO, the total markup goes into sales and into markup. Because earnings
			// are passed as null, the markup is summed into earnings as well.
			add (po.getTotalMarkup(), null, null, null, po.getTotalMarkup());
		} else if (po.isCommissioned()) {
			// For a commissioned PO, earnings become the agency overage plus commission.
			add (po.getAgencyTotalPrice(), null, po.getAgencyTotalOverage(), po.getAgencyTotalCommission(), null);
		} else { // possibly an import
			// need to know if import:
			try {
				// Any exception from here on is only logged. The PO then adds nothing and is not
				// counted.
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(po.getContext(), po.getManufacturerID());
				if (mfg != null && mfg.isImported()) {
					// need the matching sell PO  (DBID/ParentDBID   POID/ParentPOID)
					CHSC_PO poSell = CHSC_PO_Factory.getInstance().getPO(po.getContext(), po.getParentDBID(), po.getParentID());
					if (poSell == null) {
						// use the default calc
						add (po.getAgencyTotalPrice(), null, po.getAgencyTotalOverage(), po.getAgencyTotalCommission(), null);
					} else {
						// loop through the buy lines, match the line uid from the sell
						// and add up total buy for the ones that are NOT splits
						BigDecimal bd     = null;
						// Only non-split buy lines count, and only those whose parent line is
						// found on the sell PO. Their sales are the sell lines' total buy prices.
						for (int nIndexPOL = 0; nIndexPOL < po.getRowCount(); nIndexPOL++) {
							CHSC_POLINE line = po.getLine(nIndexPOL);
							if (line.isSplit())
								continue;
							// NOT a split, find the sell line by this line's ParentLineUID
							CHSC_POLINE lineSell = poSell.getLineByUID(line.getParentLineUID());
							if (lineSell != null)
								bd = BDMath.add(bd, lineSell.getTotalBuyPrice()); // the buy is accounted
						}
						// If no line matched, bd stays null, sales are not increased, and the PO
						// is still counted.
						add (bd, null, po.getAgencyTotalOverage(), po.getAgencyTotalCommission(), null);
					}			
				} else {
					// NOT an import, use the default calc
					add (po.getAgencyTotalPrice(), null, po.getAgencyTotalOverage(), po.getAgencyTotalCommission(), null);
				}
			} catch (Exception ex) {
			   	Debug.log(ex);
			}
		}
	}
		
	// from Invoices
	public Element (CHSC_INVOICE invoice) {
		// An SQLException in either branch leaves this element at zeros with count 0.
		this ();
		UserContext context; 
		context = UserLogin.getContext();
		if (invoice.isSell()) {
			try { add (invoice.getTotalPriceOfMaterial(), invoice.getExpectedEarnings(context), null, null, null);  } 
				catch (SQLException e) {                                                              }
		} else {
			// credit the salesperson's percentage of the sales;
			// the fallback is for 100%
			try {
				BigDecimal bdInvoiceSales = invoice.getTotalPriceOfMaterial();
				CHSC_PO po = invoice.getPO(context);
				if (po != null && po.getAgencySalesPercentage() != null) {
					
					// The sales are scaled by the PO's agency sales percentage. The scaled amount
					// is then divided by Constants.bd100 through BDMath.divide with 2 as its last
					// argument.
					bdInvoiceSales = BDMath.multiply(bdInvoiceSales, po.getAgencySalesPercentage());
					bdInvoiceSales = BDMath.divide (bdInvoiceSales,  Constants.bd100, 2);
					
				}
				add (bdInvoiceSales, invoice.getExpectedPayment(context), null, null, null);
			} catch (SQLException e) {                                                              }
		}

	}

	// allow adding invoices...
	public void add (CHSC_INVOICE invoice) {
		UserContext context; 
		context = UserLogin.getContext();
		if (invoice.isSell()) {
			// As in the invoice constructor, a sell invoice added here puts the material price
			// into sales and the expected earnings into earnings.
			try { add (invoice.getTotalPriceOfMaterial(), invoice.getExpectedEarnings(context), null, null, null); }
			   	catch (SQLException e) {
		    	// no amount, nothing added
		    }
		} else {
			// credit the salesperson's percentage of the sales;
			// the fallback is for 100%
			try {
				BigDecimal bdInvoiceSales = invoice.getTotalPriceOfMaterial();
				CHSC_PO po = invoice.getPO(context);
				if (po != null && po.getAgencySalesPercentage() != null) {
					
					// Here the percentage is applied by multiplying by Constants.bdP100 instead of
					// dividing. No divide or rounding step is applied to the product.
					bdInvoiceSales = bdInvoiceSales.multiply(po.getAgencySalesPercentage())
					                               .multiply(Constants.bdP100);
					
				}
				add (bdInvoiceSales, invoice.getExpectedPayment(context), null, null, null);
			} catch (SQLException e) {
		    }
		}

	}
	
	// sales total of the invoices linked to the payment,
	// prorated by the part bdPaid of the payment's total
	BigDecimal getTotalPrice (CHSC_PAYMENT payment, BigDecimal bdPaid) {
		
		String strQuery;
		// The preference chooses between the plain invoice price sum and the agency price prorated
		// by each link's amount paid.
		if (Filter.getPaidSalesFromInvoices()) {
			strQuery = " SELECT SUM(inv.TotalPrice) " +
		           " FROM CHSC_PO po, CHSC_INVOICE inv, CHSC_PAYMENTLINK link " +
		           " WHERE inv.DBID = link.InvoiceDBID " +
		           " AND inv.InvoiceID = link.InvoiceID " +
		           " AND inv.ParentDBID = po.DBID " +
		           " AND inv.ParentID = po.POID " +
		           " AND link.DBID = "      + CHSC_PAYMENT.quote(payment.getDBID()) +
		           " AND link.PaymentID = " + payment.getPaymentID();
		} else { // default is Pre-RAC (aka AgencyTotal...)
			// The result is the full agency price when there is no commission plus overage, or
			// when the amount paid reaches or crosses the price's sign. When the amount paid is
			// smaller than commission plus overage, the price is prorated. For example, price
			// 1000, commission plus overage 100 and 25 paid give 250. The outer WHEN 0 keeps the
			// inner divisions off zero.
			strQuery = 
					 " SELECT " +
					 " SUM( " +
					 " CASE (AgencyTotalCommission + AgencyTotalOverage) " +
					 "    WHEN 0 " +
					 "    THEN AgencyTotalPrice " +
					 "    ELSE " +
					 "      CASE " +
					 "        WHEN AgencyTotalPrice > 0 AND (AgencyTotalPrice + link.AmountPaid) <= 0 " +
					 "          THEN AgencyTotalPrice " +
					 "        WHEN AgencyTotalPrice < 0 AND (AgencyTotalPrice + link.AmountPaid) >= 0 " +
					 "          THEN AgencyTotalPrice " +
					 "        ELSE " +
					 "          CASE " +
					 "            WHEN (AgencyTotalCommission + AgencyTotalOverage) > 0 AND (link.AmountPaid < (AgencyTotalCommission + AgencyTotalOverage)) " +
					 "              THEN AgencyTotalPrice * link.AmountPaid / (AgencyTotalCommission + AgencyTotalOverage) " +
					 "            WHEN (AgencyTotalCommission + AgencyTotalOverage) < 0 AND (link.AmountPaid > (AgencyTotalCommission + AgencyTotalOverage)) " +
					 "              THEN AgencyTotalPrice * link.AmountPaid / (AgencyTotalCommission + AgencyTotalOverage) " +
					 "            ELSE AgencyTotalPrice " +
					 "          END " +
					 "      END " +
					 "  END)  " +
				     " FROM CHSC_PO po, CHSC_INVOICE inv, CHSC_PAYMENTLINK link " +
				     " WHERE inv.DBID = link.InvoiceDBID " +
				     " AND inv.InvoiceID = link.InvoiceID " +
				     " AND inv.ParentDBID = po.DBID " +
				     " AND inv.ParentID = po.POID " +
				     " AND link.DBID = "      + CHSC_PAYMENT.quote(payment.getDBID()) +
				     " AND link.PaymentID = " + payment.getPaymentID();
			      
		}
		// SUM over no matching rows yields SQL NULL, so bd can be null. Callers then add no sales.
		BigDecimal bd = SQL.getBigDecimal (DBLogin.getAnyConnection(), strQuery);
		// prorate by the paid portion of the payment's total commission
		BigDecimal bdTotalPaid = payment.getTotalCommission();
		// The int argument of BigDecimal.divide is a rounding mode, here 4 (half up). The result
		// keeps the scale of the product. For example, 500 with 40 paid of 100 gives 200. The
		// comparison uses doubleValue so that a zero of any scale skips the division.
		if (bd != null && bdPaid != null && bdTotalPaid != null && bdTotalPaid.doubleValue() != 0)
			bd = bd.multiply(bdPaid).divide(bdTotalPaid, BigDecimal.ROUND_HALF_UP);
		return bd;
	}	
	
	// from Payments
	public Element (CHSC_PAYMENT payment) {
		
		this ();
		
		add (payment);

	}
	
	// allow adding payments to the report
	public void add (CHSC_PAYMENT payment) {
		
		if (payment.isSell()) {
			
			BigDecimal bdTotal = payment.getTotalCommission();
			// Passing the payment's own total makes the proration factor 1. The commission total
			// becomes earnings, with all split amounts at zero.
			add (getTotalPrice (payment, bdTotal), bdTotal, Constants.bd0, Constants.bd0, Constants.bd0);
		    
		} else {
			// the factor is the overage ratio.
			double nOverage = 0;
			try {
				// A failed lookup keeps the ratio at 0, so the whole total is commission.
				nOverage = payment.getOverageRatio(DBLogin.getAnyConnection());
			} catch (SQLException e) {          // NOT an error
			                                    // without a ratio, all is commission
			}
			BigDecimal bdTotal        = payment.getTotalCommission();
			// new BigDecimal(double) takes the exact binary value of the ratio, so the overage can
			// carry many decimal places. For example, a ratio of 0.25 on 200 gives overage 50 and
			// commission 150.
			BigDecimal bdOverage      = bdTotal.multiply (new BigDecimal (nOverage));
			BigDecimal bdCommission   = bdTotal.subtract (bdOverage);
			
			// Earnings are null, so they become overage plus commission, which equals bdTotal.
			add (getTotalPrice (payment, bdTotal), null, bdOverage, bdCommission, Constants.bd0);
		}

	}

	// from Payments, with the given total
	public Element (CHSC_PAYMENT payment, BigDecimal bdTotal) {
		
		this ();
		
		add (payment, bdTotal);

	}
	
	// allow adding payments with the given total to the report
	public void add (CHSC_PAYMENT payment, BigDecimal bdTotal) {

		// doubleValue is compared so that 0.00 also counts as zero, which equals would miss. Such
		// a payment only raises the count.
		if (bdTotal == null || bdTotal.doubleValue() == 0) { 
			// nothing paid, only count it
			add (Constants.bd0, Constants.bd0, Constants.bd0, Constants.bd0, Constants.bd0);
			return;
		}
		
		// Both branches add the same amounts, and overage and commission stay zero.
		if (payment.isSell()) {
			
		    add (getTotalPrice (payment, bdTotal), bdTotal, Constants.bd0, Constants.bd0, Constants.bd0);
		    
		} else {
			// overage is zero here
			add (getTotalPrice (payment, bdTotal), bdTotal, Constants.bd0, Constants.bd0, Constants.bd0);
		}

	}
	
	/**
	 * Null amounts are skipped, but nCount always grows by one, even when every amount is null.
	 */
	public void add (BigDecimal bdSales, BigDecimal bdEarnings, BigDecimal bdOverage, BigDecimal bdCommission, BigDecimal bdMarkup) {
		if (bdSales != null)
			this.bdSales      = this.bdSales     .add(bdSales);
		if (bdEarnings != null)
			this.bdEarnings      = this.bdEarnings     .add(bdEarnings);
		else {
			if (bdOverage != null)    this.bdEarnings = this.bdEarnings.add(bdOverage);
			if (bdCommission != null) this.bdEarnings = this.bdEarnings.add(bdCommission);
			if (bdMarkup != null)     this.bdEarnings = this.bdEarnings.add(bdMarkup);
		}
		if (bdOverage != null)
			this.bdOverage    = this.bdOverage   .add(bdOverage);
		if (bdCommission != null)
			this.bdCommission = this.bdCommission.add(bdCommission);
		if (bdMarkup != null)
			this.bdMarkup     = this.bdMarkup    .add(bdMarkup);
		nCount++;
	}

	// allow adding quotes too...
	public void add (CHSC_QUOTE quote) {
		add (quote.getTotalPrice(18), null, quote.getTotalOverageSplit(18),
				  quote.getTotalCommission(18), quote.getTotalMarkup(18));
	}

	// for DEBUG
	@Override
	public String toString () {
		Styles styles = Styles.getInstance();
		return 	"("
		+ "S="  + styles.CFormat(bdSales)      + ","
		+ "E="  + styles.CFormat(bdEarnings)   + ","
		+ "O="  + styles.CFormat(bdOverage)    + ","
		+ "C="  + styles.CFormat(bdCommission) + ","
		+ "M="  + styles.CFormat(bdMarkup)     + ","
		+ "#="  + nCount            + ")";
	}
	
	///// ACCESSORS /////

	public BigDecimal getSales      () { return bdSales;      }
	public BigDecimal getEarnings   () { return bdEarnings;   } // aka profit
	public BigDecimal getOverage    () { return bdOverage;    }
	public BigDecimal getCommission () { return bdCommission; }
	public BigDecimal getMarkup	    () { return bdMarkup;     }

	/**
	 * All amounts start at zero and nCount stays at 0.
	 */
	public Element () {
		bdSales      = Constants.bd0;
		bdEarnings   = Constants.bd0;
		bdOverage    = Constants.bd0;
		bdCommission = Constants.bd0;
		bdMarkup     = Constants.bd0;
	}

	/**
	 * Sharing the BigDecimal references is enough because BigDecimal is immutable.
	 */
	public Element (Element e) {
		bdSales		 = e.bdSales;
		bdEarnings	 = e.bdEarnings;
		bdOverage	 = e.bdOverage;
		bdCommission = e.bdCommission;
		bdMarkup	 = e.bdMarkup;
	    nCount       = e.nCount;
	}
	
	/**
	 * e must have non-null amounts. The counts are summed.
	 */
	public void add (Element e) {
		bdSales			= bdSales		.add( e.bdSales			);
		bdEarnings		= bdEarnings	.add( e.bdEarnings		);
		bdOverage		= bdOverage		.add( e.bdOverage		);
		bdCommission	= bdCommission	.add( e.bdCommission	);
		bdMarkup		= bdMarkup		.add( e.bdMarkup		);
	    nCount			+=e.nCount;
	}
	
}
