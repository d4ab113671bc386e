/*
 * Models one invoice line and ties it to its owning CHSC_INVOICE, which supplies the credit and
 * sell flags, the lookup context and the running line UID counter. A quantity code classifies the
 * line: blank means a part, and single codes mark lot, overage, tax, freight and other kinds. That
 * code drives the price totals, the sign flips on credit invoices and the expected agency payment,
 * which is worked out against the matching purchase order line or the PO totals. Lines are built
 * from an order line, copied from another invoice line or loaded by getInvoiceLines. Inserting a
 * line also updates the linked PO RMA line.
 */
package ixraren.chs.payments;

import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.interapp.taxes.TaxAccounts;

import ixraren.chs.DBLogin;
import ixraren.chs.data._CHSC_INVOICELINE;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.plu.CHSC_UNIT_QUANTITY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.Constants;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import norian.math.BDMath;

public class CHSC_INVOICELINE extends _CHSC_INVOICELINE implements LineRecord {
    
    /**
     * Owning invoice; several setters dereference it, so both constructors assign it before
     * calling any of them.
     */
    CHSC_INVOICE invoice;
    
    /**
     * Flag values stored in the partQuantity field; isManual treats only MAN as manual, and any
     * other value, null included, counts as automatic.
     */
    public static final String	MANUAL	                = "MAN";
	public static final String	AUTO 	                = "AUT";
	
	// Methods for setting and retrieving flags stored within the partQuantity field of
	// CHSC_INVOICELINE
	
	/**
	 * Set the CHSC_INVOICELINE.partQuantity field to 'Automatic Calculate' mode
	 * where the agency commission is automatically calculated during invoicing.
	 */
	public void setAutoCalculate() {
		setPartQuantity( AUTO);
	}

	/**
	 * Set the CHSC_INVOICELINE.partQuantity field to 'MANUAL' mode
	 * where the agency commission is manually set, overwriting any agency commission which
	 * would normally be calculated during invoicing.
	 */
	public void setManual() {
		setPartQuantity( MANUAL);
	}

	public boolean isAutoCalculate() {
		return( !isManual());
	}
	
	public boolean isManual() {
		return( StringExtras.isEqualNULL( getPartQuantity(), MANUAL));
	}

	// LineRecord
	public int getMyID() { return( getInvoiceID());}
	public int getMyType() { return 4; }
	
	/**
	 * The row insert and the RMA status update run as separate statements on conn, so without a
	 * surrounding transaction a failed update leaves the inserted line in place.
	 */
	public void insert( Connection conn)
	throws java.sql.SQLException {
		super.insert( conn);
		String strQS;
		strQS = " UPDATE CHSC_PO_RMA_LINE  SET Status = 3 WHERE DBID = " + quote( invoice.getParentDBID())
				+ " AND POID = " + invoice.getParentID()
				+ " AND LineUID = " + getParentLineUID()
		;
		try( Statement stmt = conn.createStatement()) {
			stmt.executeUpdate( strQS);
		}
	}
    
    
    /**
	 * Get the total price of this invoice line item;
	 *
	 * @return BigDecimal The total price of this invoice line item.
	 */
	public java.math.BigDecimal getTotalPrice() {
		// Tax lines use the net price as is, overage lines add the overage amount to the price,
		// and other lines multiply price by net quantity rounded to cents; for example 12.50 × 3
		// gives 37.50, and a null price gives zero.
		java.math.BigDecimal bd;
		if (isTax()) {
			bd = this.getNetPrice();
		}
		else if (isOverage()) {
			bd = this.getTrueNetPrice();
			if (bd == null) {
				bd = this.getOverage();
			}
			else {
				bd = bd.add(this.getOverage());
			}
		}
		else {
			bd = this.getTrueNetPrice();
			if (bd != null) {
				bd = bd.multiply(this.getNetQuantity());
				bd = bd.setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
			}
			else {
				bd = Constants.bd0;
			}
		}
		// Rebate lines report their total as a negative amount.
		if ((bd != null) && isRebate()) {
			bd = bd.negate();
		}
		return bd;
	}
	
	public CHSC_INVOICE getInvoice() { return invoice; }
	
	/**
	 * Returns the agency share expected for this line, starting from zero and keeping zero
	 * whenever a needed value or denominator is missing.
	 */
	public BigDecimal getExpectedPayment( CHSC_PO po) throws SQLException {
			BigDecimal payment = Constants.bd0;
		
			// An overage line pays its net price, scaled by the order line's overage percent when
			// that line has both an overage split and a percent.
			if( isOverage()) {
				payment = getNetPrice();
				CHSC_POLINE poLineO = po.getLineByUID( getParentLineUID());
				if( payment != null && poLineO != null
						&& poLineO.getOverageSplit() != null
						&& poLineO.getOveragePercent() != null
						) {
					// The second argument of divide is a rounding mode (half-even), not a
					// scale, so the result keeps the product's scale. Example: 100.00 × 12.5 =
					// 1250.000, divided by 100 gives 12.500.
					payment = payment.multiply( poLineO.getOveragePercent()).divide( Constants.bd100, BigDecimal.ROUND_HALF_EVEN); 
				}
			}
			else {
				CHSC_POLINE poLine = po.getLineByUID( getParentLineUID());
				if( poLine != null) {
					BigDecimal bdEarnings = poLine.getTotalAgencyEarnings();
					// When the matched order line is an overage, the invoice line's net price is
					// the payment.
					if( poLine.isOverage()) {
						payment = getNetPrice();
					}
					else if( poLine.isPart()
							&& getQuantity() != 0
							) {
						if( poLine.getCommissionPD() != null
								&& poLine.getCommission() != null) {
							// Per-unit commission: commission times net quantity, for example 5.00
							// × 10 = 50.00, then with an agency cut of 40 it becomes 2000.00 / 100
							// = 20.00 at scale 2.
							if( poLine.getCommissionPD().equals( "$")) { // Per Unit
								payment = poLine.getCommission().multiply( getNetQuantity());
                                // PO-agency commission calculation takes into account the PO-agency cut percentage
                                if (po.getAgencyCommissionPercentage() != null && po.getAgencyCommissionPercentage().doubleValue() > 0) {
                                    payment = BDMath.multiply(payment, po.getAgencyCommissionPercentage(),  2);
                                    payment = BDMath.divide(payment, Constants.bd100, 2);
                                }
                            } else { // '%' - earnings based on item commission
								if( getNetPrice() != null) {
									// Percentage commission: commission × net quantity × net price
									// / 100, for example 10 × 4 × 25.00 = 1000.00, giving 10.00,
									// rounded half-up at the product's scale.
									payment = poLine.getCommission().multiply( getNetQuantity())
												.multiply( getNetPrice())
												.divide( Constants.bd100, BigDecimal.ROUND_HALF_UP);
                                    // PO-agency commission calculation takes into account the PO-agency cut percentage
                                    if(po.getAgencyCommissionPercentage()!=null) {
                                        payment = ixraren.math.BDMath.multiply(payment, po.getAgencyCommissionPercentage());
                                        payment = payment.divide(Constants.bd100);
                                    }
									// A split order line without a sell price borrows earnings
									// from its partner line, but only when that line has a
									// positive net price and both overage values.
									if( poLine.getSplitLineUID() > 0 
											&& ( poLine.getSellPrice() == null || poLine.getSellPrice().doubleValue()==0)) {
										// try and get Non Split Line
										CHSC_POLINE poLineTS = po.getLineByUID( poLine.getSplitLineUID());
										if( poLineTS != null
											&& poLineTS.getNetPrice() != null
											&& poLineTS.getNetPrice().doubleValue()>0
											&& poLineTS.getOverage() != null
											&& poLineTS.getOveragePercent() != null
											) {
											poLine = poLineTS;
											bdEarnings = poLine.getTotalAgencyEarnings();
											
										}
									}
									// When the chosen line has earnings and overage data, the
									// earnings-based result below replaces the commission figure
									// computed above.
									if( poLine != null
											&& bdEarnings.doubleValue() != 0
											&& ( getNetPrice() != null && getNetPrice().doubleValue() != 0.00
													|| poLine.getOverage() != null && poLine.getOverage().doubleValue() != 0.0
													)
											&& poLine.getOveragePercent() != null
							) {
										// With zero sell price and a positive order quantity, the
										// whole line earnings become the payment.
										if( poLine.getSellPrice().doubleValue()==0.0
												&& poLine.getQuantity() > 0 ) {
											payment = bdEarnings;
										}
										else if( poLine.getQuantity() > 0 ) {
											// Earnings are scaled by the quantity share and price
											// share: earnings 200, invoice quantity 5 of 20 gives
											// 0.25, net price 50 of sell price 100 gives 0.5, so
											// payment is 25.
											double drP = getNetPrice().doubleValue() / poLine.getSellPrice().doubleValue();
											double dr = ((double) getQuantity()) / ((double) poLine.getQuantity());
											try {										
												// Built from a double, so the value carries its full
												// binary expansion; if construction throws, payment
												// keeps the commission figure and the failure is
												// printed.
												payment = new BigDecimal( bdEarnings.doubleValue() * dr * drP);
											}catch( Throwable t) {
												System.out.println( "ERR 90649: Invoice # " + getInvoice().getInvoiceNumber()
														+ " line " + getLineNumber()
														+ " part " + getPartNumber()
														);
												System.out.println("ERR 90649: " + bdEarnings.doubleValue() + "*" + dr + "*" + drP );
												t.printStackTrace( System.out);
											}
										}
									}
								}
							}
						}
					}
					else if( !poLine.isLot() && !poLine.isCharge()
							|| getNetPrice() == null
							|| getNetPrice().doubleValue() == 0
							|| poLine.getSellPrice() == null
							|| poLine.getSellPrice().doubleValue() == 0
							) {
						// Only a Lot whose order line has earnings and was not entered by EDI (entry system 1)
						// is calculated from the PO totals
						if( isLot() && getNetPrice() != null && poLine.getTotalEarnings().doubleValue() != 0
								&& poLine.getEntrySystem() != CHSC_PO.ESYSTEM_PO) {
							// Example: net price 500.00 × agency earnings 50.00 = 25000.0000,
							// divided by an agency total of 2000.00 gives 12.5000.
							if( po.getAgencyTotalPrice() != null && po.getAgencyTotalPrice().doubleValue() != 0) {
								// Here the half-up rounding mode is given, so the quotient keeps the
								// scale of the product, not four places.
								payment = getNetPrice().multiply( po.getAgencyEarnings()).divide( po.getAgencyTotalPrice(), BigDecimal.ROUND_HALF_UP);
							}
							else {
								// Without a usable agency total, the lot's full net price is the
								// expected payment.
								payment = getNetPrice();
							}
						}
					}
					else {
						// Lot or charge on the order line: share of its earnings by sell price
						payment = bdEarnings.multiply( getNetPrice()).divide( poLine.getSellPrice(), BigDecimal.ROUND_HALF_UP);
					}
				}
				else  if( ( isPart() || isLot() || isAdjustment())
						) {
					
					// No order line matched: the line takes a share of PO agency earnings in
					// proportion to its total price, for example 300 × 90 / 900 = 30 on a sell
					// invoice.
					BigDecimal bdNetPriceT = getTotalPrice();
					BigDecimal bdAgencyEarnings = po.getAgencyEarnings();
					BigDecimal bdPOTotal = po.getTotalSellPrice();
					BigDecimal bdTotalMFGPrice = po.getTotalVendorPrice();
	
					if( bdNetPriceT != null && bdAgencyEarnings != null && bdTotalMFGPrice != null) { 
						
						 // Sell invoices divide by the PO sell total and others by the vendor
						 // total; a zero denominator leaves payment at zero.
						 if( getInvoice().isSell()) {
							 if( bdPOTotal != null && bdPOTotal.doubleValue() != 0) {
										payment = bdNetPriceT.multiply( bdAgencyEarnings).divide( bdPOTotal, BigDecimal.ROUND_HALF_UP);						
							 }						
							}
						else {
							if( bdTotalMFGPrice.doubleValue() != 0) {
								payment = bdNetPriceT.multiply( bdAgencyEarnings).divide( bdTotalMFGPrice, BigDecimal.ROUND_HALF_UP);
							}
						}
					}
				}
			}
			return payment;
	}
			
    
	/**
	 * Get the total cost of this invoice line item.
	 *
	 * @return BigDecimal The total cost of this invoice line item.
	 */
	public java.math.BigDecimal getTotalCost() {
		// Cost times net quantity with no rounding, unlike getTotalPrice; a null cost gives zero.
		java.math.BigDecimal bd = getCost();
		if (bd != null) {
			return bd.multiply(getNetQuantity());
		}
		else {
			return Constants.bd0;
		}
	}
	
    @Override
	public void setPartNumber(String value) {
		// Null becomes an empty string; other values are upper-cased but not trimmed.
		if (value == null) {
			super.setPartNumber("");
		}
		else {
			super.setPartNumber(value.toUpperCase());
		}
	}
	@Override
	public void setManufacturerID(String value) {
		// The code is upper-cased and trimmed, then replaced by the manufacturer's own ID; if the
		// lookup finds nothing or throws, the field keeps its previous value.
		if (value == null || value.length() == 0) {
			super.setManufacturerID("");
		}
		else {
			try {
				value = value.toUpperCase().trim();
                CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( invoice.context, value);
				if (mfg != null) {
					super.setManufacturerID(mfg.getManufacturerID());
				}
			}catch( Exception ex) {
				Debug.log( ex);
			}
		}
	}
    
	public void set(CHSC_POLINE line) {
		setParentLineUID(line.getLineUID());
		// On credit invoices a part quantity is stored negated, since setQuantity(int) flips it.
		setQuantity(line.getReleased());
		setType(line.getFixtureType());
		setAccountID(line.getAccountID());
		if (line.isOverage()) {
			setQuantityCode("V");
		}
		if (line.isLot()) {
			setQuantityCode("L");
		}
		if (line.isRebate()) {
            setQuantityCode("3");
        }
		if (line.isCharge()) {
            setQuantityCode("4");
        }
		if (line.isDrawings()) {
            setQuantityCode("2");
        }
		setManufacturerID(line.getManufacturerID());
		setPartNumber(line.getPartNumber());
		setDescription(line.getDescription());
        if( getInvoice().isSell()) {
            setLineNote(line.getLineNote());
        }
		// Carries the order line's MAN or AUT flag, so manual commission mode survives invoicing.
		setPartQuantity(line.getPartQuantity());
		setUnitQuantity(line.getUnitQuantity());
		setMoney(line);

	}
    
	/**
	 * Sets vendor/mfg unit price/unit cost.
	 */

	public void setMoney(CHSC_POLINE line) {
		boolean bBuySellPO = (line.getPO().getBuySell() != null
				&& line.getPO().getBuySell().equals("Y"));
		boolean bCustomerInvoice = (invoice.getBuySell() != null
				&& invoice.getBuySell().equals("Y"));
		// Only the order line's sell price reaches the invoice line, passing through the credit
		// sign handling in setNetPrice.
		setNetPrice( line.getSellPrice());			
	}


	@Override
	public void setNetPrice(BigDecimal bd) {
		// Credit invoices store lot, overage, adjustment and misc prices negated, for example
		// 100.00 becomes -100.00; parts keep their sign because their quantity is negated instead.
		if (invoice.isCredit()) {
			if ((bd != null) && (isLot() || isOverage())) {
				super.setNetPrice(bd.negate());
			}
			else if( bd != null && ( isAdjustment() || isMisc())) {
				super.setNetPrice(bd.negate());
			}
			else {
				super.setNetPrice(bd);
			}
		}
		else {
			super.setNetPrice(bd);
		}
		// Every price change clears the restock rate, so recalculateRestockRate writes through
		// super.setNetPrice to keep its rate.
		setRestockRate((BigDecimal)null);
	}
	/**
	 * Stores the ID directly, skipping the tax account lookup that setAccountID performs.
	 */
	public void setAvalaraAccountID(String strAccountID) {
		if (strAccountID == null || strAccountID.length() == 0) {
			super.setAccountID("");
		}
		else {
			super.setAccountID(strAccountID);
		}
	}
		
    void recalculateRestockRate(BigDecimal bd) {
		BigDecimal bdRate = this.getRestockRate();
		// Example: a rate of 15 becomes 0.1500, and 240.00 × 0.1500 = 36.00, which is stored as
		// -36.00; a null or non-positive rate leaves the price unchanged.
		if (ixraren.math.BDMath.greaterThan(bdRate, Constants.bd0)) {
			// Restocking Rate uses Scale 4
			bdRate = bdRate.divide(Constants.bd100, 4, BigDecimal.ROUND_HALF_UP);
			// price Rounded to Scale 2
			super.setNetPrice(bd.multiply(bdRate).setScale(2, BigDecimal.ROUND_HALF_UP).negate());
		}
	}

	public BigDecimal getNetQuantity() {
		BigDecimal nUNIT;
		if (getUnitQuantity() == null) {
			nUNIT = new BigDecimal(getQuantity());
		}
		else {
			// A known unit code divides the quantity by its count at ten places, for example 250 /
			// 100 = 2.5000000000; an unknown or missing code uses the raw quantity.
			CHSC_UNIT_QUANTITY uq = CHSC_UNIT_QUANTITY.getByCode(this.getUnitQuantity());
			if (uq == null) {
				nUNIT = new BigDecimal(getQuantity());
			}
			else {
				BigDecimal bdQ = new BigDecimal(getQuantity());
				nUNIT = bdQ.divide(new BigDecimal(uq.getCount()), 10, BigDecimal.ROUND_HALF_UP);
			}
		}
		return nUNIT;
	}

	public BigDecimal getTrueNetPrice() {
		BigDecimal bd;
		bd = getNetPrice();
		return bd;
	}
    
    /**
     * Takes the invoice counter plus one as this line's UID and writes it back, so a counter of 7
     * gives UID 8 and leaves the counter at 8.
     */
    public CHSC_INVOICELINE( CHSC_INVOICE inv) throws SQLException {
        invoice = inv;
        clear(null);
        setInvoiceID( inv.getInvoiceID());
        setDBID( inv.getDBID());
        int nLineUIDT = inv.getNextLineUID()+ 1;
        setLineUID( nLineUIDT);
        inv.setNextLineUID( nLineUIDT);
        setManufacturerID( inv.getManufacturerID());
    }
    
	/**
	 * A matched tax account supplies the stored ID and tax rate and sets the part number to the
	 * given ID; if no account is found or the query fails, nothing changes.
	 */
	public void setAccountID(String accountID) {
		if (accountID == null || accountID.length() == 0) {
			super.setAccountID("");
		}
		else {
			try {
				TaxAccount acct = TaxAccounts.getInstance(invoice.getContext()).getByAccountID( invoice.getContext(), accountID);
				if (acct != null) {
					super.setAccountID(acct.getAccountID());
					super.setPartNumber(accountID);
					super.setTaxRate(acct.getTaxRate());
				}
			}
			catch( SQLException ex) {
				Debug.log( ex);
			}
		}
	}
    
    /**
     * Only part lines store a quantity; other kinds get their quantity of 1 from setQuantityCode.
     * setQuantityForce bypasses this rule.
     */
    public void setQuantity( int quantity) {
		if (isPart()) {
			if (invoice.isCredit()) {
				quantity = -quantity;
			}
			super.setQuantity(quantity);
		}
	}
	public void setQuantityForce( int quantity) {
		super.setQuantity(quantity);
	}
	
	/**
	 * A string is applied as a code first and then parsed, so "LOT" gives code L with quantity 1
	 * and "5" stores 5 for a part; non-numeric strings leave the quantity alone. BigDecimal values
	 * are truncated to an int, and other types are ignored.
	 */
	public void setQuantity( Object quantity) {
		if (quantity instanceof String) {
			this.setQuantityCode( (String)quantity );
			try {
				setQuantity(Integer.parseInt((String)quantity));
			}
			catch (Exception e) {
			}
		}
		else if (quantity instanceof java.math.BigDecimal) {
			BigDecimal bd = (BigDecimal)quantity;
			setQuantity(bd.intValue());
		}
	}

	public void setQuantityCode(String code) {
		if (code != null ) {
			// The checks are independent ifs matching on a prefix, so "FREIGHT" gives F and "TAX"
			// gives T. Codes that match nothing leave the stored code unchanged, and deposits
			// apply only on sell invoices.
			code = code.toUpperCase();
			if (code.equals("V")
					|| code.startsWith("OV")) {
				super.setQuantityCode("V");
				super.setQuantity(1);
			}
			if ((code.equals("L")) || code.startsWith("LOT")) {
				super.setQuantityCode("L");
				super.setQuantity(1);
			}
			if ((code.equals("D")) || code.startsWith("DEP")) {
				if (invoice.isSell()) {
					super.setQuantityCode("D");
					super.setPartNumber("Deposit");
					super.setQuantity(1);
				}
			}
			if (code.equals("F") || code.startsWith("FR")) {
				super.setQuantityCode("F");
				super.setQuantity(1);
				super.setPartNumber("Freight");
			}
			if (code.equals("T") || code.startsWith("T")) {
				super.setQuantityCode("T");
				super.setQuantity(1);
				super.setPartNumber("Tax");
			}
			if (code.equals("M") || code.startsWith("M")) {
				super.setQuantityCode("M");
				super.setQuantity(1);
				super.setPartNumber("Misc.");
			}
			if (code.equals("R") || code.startsWith("R")) {
				super.setQuantityCode("R");
				super.setQuantity(1);
				super.setPartNumber("Restock");
			}
			if (code.equals("A") || code.startsWith("A")) {
				super.setQuantityCode("A");
				super.setQuantity(1);
				super.setPartNumber("Adjustment");
			}
            if( code.equals( "4")) {
				super.setQuantityCode("4");
				super.setQuantity(1);
				super.setPartNumber("CHARGE");
			}
            if( code.equals( "3")) {
				super.setQuantityCode("3");
				super.setQuantity(1);
				super.setPartNumber("REBATE");
			}
            if( code.equals( "2")) {
				super.setQuantityCode("2");
				super.setQuantity(1);
				super.setPartNumber("REBATE");
			}
		}
	}
	
	/**
	 * Charges, rebates and drawings fall through to the numeric quantity.
	 */
	public String getQuantityOrCode() {
		if (this.isLot()) {
			return "Lot";
		}
		else if (this.isTax()) {
			return "Tax";
		}
		else if (this.isOverage()) {
			return "Overage";
		}
		else if (isFreight()) {
			return "Freight";
		}
		else if (this.isDeposit() && invoice.isSell()) {
			return "Deposit";
		}
		else if (isMisc()) {
			return "Misc";
		}
		else if (this.isRestock()) {
			return "Restock";
		}
		else if (this.isAdjustment()) {
			return "Adjustment";
		}
		else {
			return "" + getQuantity();
		}
	}
	
	/**
	 * Unlike getQuantityOrCode, overage lines and parts both yield an empty string.
	 */
	public String getQuantityCodeString() {
		if (this.isLot()) {
			return "Lot";
		}
		else if (this.isTax()) {
			return "Tax";
		}
		else if (isFreight()) {
			return "Freight";
		}
		else if (this.isDeposit() && invoice.isSell()) {
			return "Deposit";
		}
		else if (isMisc()) {
			return "Misc";
		}
		else if (this.isRestock()) {
			return "Restock";
		}
		else if (this.isAdjustment()) {
			return "Adjustment";
		}
		else {
			return "";
		}
	}
	
	public boolean isTax() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("T"));
	}

	public boolean isLot() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("L"));
	}
	public boolean isCharge() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("4"));
	}
	public boolean isRebate() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("3"));
	}
	public boolean isDrawings() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("2"));
	}
	
	
	public boolean isFreight() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("F"));
	}

	public boolean isMisc() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("M"));
	}

	public boolean isRestock() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("R"));
	}

	public boolean isAdjustment() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("A"));
	}

	public boolean isOverage() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("V"));
	}
	
	/**
	 * A "$" commission is returned as given; otherwise part and lot lines get net price ×
	 * commission × Constants.bdP100, other kinds get the bare net price, and a null commission
	 * gives null.
	 */
	public BigDecimal getCommissionDollars() {
		BigDecimal bd = null;
		if (this.getCommission() != null) {
			if (this.getCommissionPD() != null
					&& getCommissionPD().equals("$")) {
				bd = getCommission();
			}
			else {
				if (this.getNetPrice() != null) {
					bd = getNetPrice();
				}
				if (bd != null
						&& (isPart() || isLot())) {
					bd = bd.multiply(getCommission()).multiply(Constants.bdP100);
				}
			}
		}
		return bd;
	}
	

	public boolean isDeposit() {
		return (getQuantityCode() != null
				&& getQuantityCode().equals("D"));
	}
	
	public boolean isPart() {
		// A null or whitespace-only code marks a part line, which is the only kind
		// setQuantity(int) stores a quantity for.
		return (getQuantityCode() == null
				|| getQuantityCode().trim().length() == 0);
	}
	
	/**
	 * The quantity is applied before the code, so it is kept only while the target's current code
	 * is blank. The copy records the source line's UID as its parent.
	 */
	public void set(CHSC_INVOICELINE line) {
		setAccountID(line.getAccountID());
		setDescription(line.getDescription());
		setQuantity(line.getQuantity());
		setQuantityCode(line.getQuantityCode());
		setType(line.getType());
		setAccountID(line.getAccountID());
		setPartNumber(line.getPartNumber());
		setDescription(line.getDescription());
		setLineNote(line.getLineNote());
		setPartQuantity(line.getPartQuantity());
		setNetPrice(line.getNetPrice());
        setUnitQuantity(line.getUnitQuantity());
		setParentLineUID(line.getLineUID());
	}
	
    CHSC_INVOICELINE(ResultSet res, CHSC_INVOICE inv) throws SQLException {
        invoice = inv;
        set(res);
    }
    
    /**
     * Decides whether a line counts as empty: web lots and lines with a price, tax, deposit or
     * freight are never blank. Part-numbered lines are kept when they have a quantity, or when a
     * zero quantity is on a new web line or an existing record. A new lot is blank only with no
     * cost.
     */
    public boolean isBlank() {
		if (this.isLot()) {
            if (DBLogin.isWEB()) {
                return false;
			}
			java.math.BigDecimal bd = this.getNetPrice();
			if (bd != null && bd.doubleValue() != 0.0) {
				return false;
			}
			if (this.isNew() == false) { // Means a correction is being done and is
				// attempting to delete a lot without zeroing out the sell price
				return false;
			}
			return (getCost() == null || getCost().doubleValue() == 0.0);
				
		}
		else if (this.isTax() || this.isDeposit() || this.isFreight()) {
			return false;
		}
		else if (StringExtras.isBlankNULL(getPartNumber()) == false
				&& getQuantity() != 0) {
			return false;
		}
		else if (StringExtras.isBlankNULL(getPartNumber()) == false
				&& getQuantity() == 0
				&& isNew()
				&& DBLogin.isWEB()) {
			return false;
		}
		else if (StringExtras.isBlankNULL(getPartNumber()) == false
				&& getQuantity() == 0
				&& isNew() == false) { // Means a correction is being
			// done and is attempting
			// to delete a line
			return false;
		}
		return true;
    }

    /**
     * Lines come back in line-number order, all bound to inv; the statement and result set are
     * closed on exit, and no rows gives an empty Vector.
     */
    public static java.util.Vector getInvoiceLines( Connection conn, CHSC_INVOICE inv) throws SQLException {
        String strQS = "SELECT " + getSelectListS() + " FROM CHSC_INVOICELINE "
                + " WHERE INVOICEID = " + inv.getInvoiceID()
                + " AND DBID = " + quote(inv.getDBID())
				+ " ORDER BY LINENUMBER ";
        java.util.Vector v = new java.util.Vector();
        try( Statement stmt = conn.createStatement()) {
            try( ResultSet res = stmt.executeQuery( strQS)) {
                while( res.next()) {
                    v.add( new CHSC_INVOICELINE( res, inv));
                }
            }
        }
        return v;
    }

	/**
	 * The vendor invoice setters only delegate to the generated base class.
	 */
	@Override
	public void setVendorInvoiceLineNumber(int number) {
		super.setVendorInvoiceLineNumber(number);
	}
	@Override
	public void setVendorInvoiceID(int invoiceID) {
		super.setVendorInvoiceID(invoiceID);
	}
	@Override
	public void setVendorInvoiceDBID(String dbid) {
		super.setVendorInvoiceDBID(dbid);
	}
	
}
