/*
 * Declares one line of a quote: a back-reference to its owning set, the underlying quote-line
 * record, any linked purchase-order rows, predicates for each kind of line, and accessors for the
 * line's text, quantity and price columns. Prices are BigDecimal amounts for book, cost, landed
 * cost, base, obase, sell and three levels, most paired with a String commission value and, for
 * sell and the levels, a String formula. Other methods derive quantities from vendor orders,
 * shipments and invoices and test a level against an overage cap.
 */
package ingen.oasis.interapp.quotes;

import ingen.oasis.interapp.orders.ITransactionSetRow;
import ingen.oasis.interapp.plu.Part;

import ixraren.chs.data._CHSC_QUOTELINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Extending QuoteColumn_Constants gives rows the COLUMN_* numbers, where sell is 0 and the three
 * levels are 1 to 3.
 */
public interface IQuoteTransactionSetRow extends QuoteColumn_Constants {
	/**
	 * Back-reference to the set holding this row, through which a row can reach that set's
	 * context, connection and other rows.
	 */
	public IQuoteTransactionSet getTransactionSet();

	public _CHSC_QUOTELINE getQuoteLine();

	/**
	 * PO rows are typed as the order-side ITransactionSetRow rather than as quote rows.
	 */
	public ArrayList<ITransactionSetRow> getPORows(); 

	public void setPORows(ArrayList<ITransactionSetRow> aPOs);

	public boolean isBlank();
	public boolean isPart();
	public boolean isLamp();
	public boolean isKit();
	public boolean isKitComponentOnly();
	/**
	 * The option predicates follow the option states of the set: any, plain, hidden, pending, win,
	 * abandoned and lost.
	 */
	public boolean isOptionAny();
	public boolean isOption();
	public boolean isOptionHidden();
	public boolean isOptionPending();
	public boolean isOptionWin();
	public boolean isOptionAbandoned();
	public boolean isOptionLost();
	public boolean isNote();
	public boolean isAdder();
	public boolean isBlankLine();
	public boolean isBreakLine();
	public boolean isLot();
	public boolean isDrawings();
	public boolean isRebate();
	public boolean isCharge();
	public boolean isAlternate();
	public boolean isLotLink();
	public boolean isRepLot();

	public boolean isFreight();
	public boolean isTax();
	public boolean isCourtesyQuote();

	public boolean isMisc();
	public boolean isINote();

	public boolean isOverage();
	public boolean isProfit();

	public boolean isOverageTo();
	public boolean isSubtotal();
	public boolean isNoQuote();

	public boolean isKitComponentOrLamp(boolean b);

	public boolean isAcc();
	public boolean isSell();

	public String getCode();
	public void setCode(String code) ;

	/**
	 * Quantity is a BigDecimal, while getPartQuantity and getUnitQuantity return Strings.
	 */
	public BigDecimal getQuantity();
	public void setQuantity(BigDecimal quantity);

	public String getType();
	public void setType(String type);

	public String getManufacturerDisplayID();
	public void setManufacturerDisplayID(String manufacturerDisplayID) ;

	public String getManufacturerID();
	public void setManufacturerID(String manufacturerID);

	public CHSC_MANUFACTURERS getManufacturer();

	public String getPartNumber();
	public void setPartNumber(String partNumber);

	public String getDescription();
	public void setDescription(String description) ;

	public String getLineNote();
	public void setLineNote(String lineNote) ;

	public String getLineINote();
	public void setLineINote(String lineINote) ;

	public String getWLamp();
	public void setWLamp(String wLamp);

	public String getFinish();
	public void setFinish(String finish);

	public String getVoltage();
	public void setVoltage(String voltage);

	/**
	 * Price amounts are BigDecimal, while each commission is a String, read and set apart from the
	 * amount it goes with.
	 */
	public BigDecimal getBook();
	public void setBook(BigDecimal book);

	public boolean isResell();
	public void setResell(boolean resell);

	public BigDecimal getCost();
	public void setCost(BigDecimal cost);

	public BigDecimal getLandedCost();
	public void setLandedCost(BigDecimal landedCost);

	public BigDecimal getBase();
	public void setBase(BigDecimal base);

	public String getBaseCommissionWithPD();
	public void setBaseCommissionWithPD(String baseCommissionWithPD);

	/**
	 * OBase has its own amount, commission string and overage split, and getOBaseCommissionRate
	 * returns its rate as a BigDecimal.
	 */
	public BigDecimal getOBase();
	public void setOBase(BigDecimal oBase);

	public String getOBaseCommissionWithPD();
	public void setOBaseCommissionWithPD(String oBaseCommissionWithPD);

	public BigDecimal getOverageSplit();
	public void setOverageSplit(BigDecimal overageSplit);

	public BigDecimal getSell();
	public void setSell(BigDecimal sell);

	public String getSellCommissionWithPD();
	public void setSellCommissionWithPD(String sellCommissionWithPD);

	public BigDecimal getLevel1();
	public String getSellFormula();
	public void setSellFormula(String sellFormula);

	public void setLevel1(BigDecimal level1);

	public String getLevel1CommissionWithPD();
	public void setLevel1CommissionWithPD(String level1CommissionWithPD);

	public String getLevel1Formula();
	public void setLevel1Formula(String level1Formula);

	public BigDecimal getLevel2();
	public void setLevel2(BigDecimal level2);

	public String getLevel2CommissionWithPD();
	public void setLevel2CommissionWithPD(String level2CommissionWithPD);

	public String getLevel2Formula();
	public void setLevel2Formula(String level2Formula);

	public BigDecimal getLevel3();
	public void setLevel3(BigDecimal level3);

	public String getLevel3CommissionWithPD();
	public void setLevel3CommissionWithPD(String level3CommissionWithPD);

	public String getLevel3Formula();
	public void setLevel3Formula(String level3Formula) ;

	public BigDecimal getMFGTarget();
	public void setMFGTarget(BigDecimal mfgTarget);

	public String getMFGQuote();
	public void setMFGQuote(String mfgQuote);

	public String getPartQuantity();
	public void setPartQuantity(String partQuantity);

	public String getUnitQuantity();
	public void setUnitQuantity(String unitQuantity);

	public int getSpecStat();
	public void setSpecStat(int specStat);

	/**
	 * The line UID has a getter only, so it cannot be reassigned through this interface;
	 * getRowByLineUID on the set finds a row by this value.
	 */
	public int getLineUID();

	/**
	 * Declares SQLException, so this calculation can fail on database access; it is separate from
	 * the getLandedCost and setLandedCost pair.
	 */
	public BigDecimal calculateCurrentLandedCost() throws SQLException  ;
	
	/**
	 * Sets the row from a Part and an int type, and declares Exception.
	 */
	public void set(Part p, int nType) throws Exception;
	
	/**
	 * Per-level lookups take an int level; the commission rate comes back as a BigDecimal, unlike
	 * the String commission accessors.
	 */
	public BigDecimal getSellForLevel(int nLevel);
	public BigDecimal getCommissionRateForLevel(int nLevel);
	public BigDecimal getOBaseCommissionRate();
	/**
	 * Returns another IQuoteTransactionSetRow, so one row can refer to a different row.
	 */
	public IQuoteTransactionSetRow getKit();
	public BigDecimal getQuantityOnVendorOrders();
	/**
	 * The shipment count takes a bFullyPaid flag, and all three vendor counts are BigDecimal.
	 */
	public BigDecimal getQuantityOnVendorShipments(boolean bFullyPaid);
	public BigDecimal getQuantityOnVendorInvoices();
	public void doValidatePart(Component cmp) throws Exception;
	/**
	 * Build attributes are offered both as a BuildAttributeView and as a String with a setter.
	 */
	public BuildAttributeView getBuildAttributeView();
	public String getBuildAttributes();
	public void setBuildAttributes(String str);
	/**
	 * Tests a single level, given by int, against an overage cap.
	 */
	public boolean isLevelOverOverageCap(int nLevel);
}
