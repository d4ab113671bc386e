/*
 * Defines the full pricing view of a manufacturer part. It covers identification, book, exception,
 * base and overageable prices, and two parallel views prefixed O and Q, each with a level, price,
 * quote, cost, commission and notes. Prices, costs, commissions and overage splits can also be
 * read or set per numbered level. Commission and overage getters declare SQLException while most
 * price and cost getters do not, so only those calls need a database error path.
 */
package ingen.oasis.interapp.plu;

import ixraren.chs.UserContext;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
 * A rather large if not huge interface only for those preparing Price Sheets.
 * Very specialized.
 */ public interface Part {

	 // Types of Prices
	 int MULTIPLIER_PRICE=-2;
	 /**
	  * Price type codes. 0 is the book price, 1 through 15 are numbered levels, and negative
	  * values mark kinds outside the numbered levels. Every code is distinct, so each can serve as
	  * a switch case.
	  */
	 int EXCEPTION_PRICE=-1; // Price Exception
	 int BOOK_PRICE=0;
	 int LEVEL1_PRICE=1;
	 int LEVEL2_PRICE=2;
	 int LEVEL3_PRICE=3;
	 int LEVEL4_PRICE=4;
	 int LEVEL5_PRICE=5;
	 int LEVEL6_PRICE=6;
	 int LEVEL7_PRICE=7;
	 int LEVEL8_PRICE=8;
	 int LEVEL9_PRICE=9;
	 int LEVEL10_PRICE=10;
	 int LEVEL11_PRICE=11;
	 int LEVEL12_PRICE=12;
	 int LEVEL13_PRICE=13;
	 int LEVEL14_PRICE=14;
	 int LEVEL15_PRICE=15;
	 /**
	  * The negative codes continue from -1 and -2 above down to -6. A new special kind needs a
	  * value not already used.
	  */
	 int NO_PRICE=-3;
	 int OVERAGEABLE_PRICE=-4;
	 int BASE_PRICE=-5;
	 int COST_PRICE=-6;
	 /**
	  * This is tied to LEVEL15_PRICE, so it equals 15. Adding a higher level needs this constant
	  * changed to stay the top.
	  */
	 int MAX_LEVEL=LEVEL15_PRICE;
	 
     // NOTE:  DO NOT DEAL WITHIN THE EXCEPTION PRICE OBJECT WITH PASS THROUGH DESCRIPTIONS. THE PART DESCRIPTION IS ON PURPOSE.

	// General Identification
     public String getManufacturerID();
	 /**
	  * Quantities and lead time come back as String, not as numbers.
	  */
	 public String getPartNumber();
	 public String getDescription();
	 public String getPartQuantity();
	 public String getUnitQuantity();
	 public String getSKU();
	 public String getStock();
	 public String getUPC();
	 public String getMFGPart();
	 public String getLeadTime();
	 public BigDecimal getOverageSplit();
	 public BigDecimal getUnitWeight();
	 public BigDecimal getStandardCarton();
	 public BigDecimal getExceptionCost();
	 public BigDecimal getWorkHourEstimate();
	 public BigDecimal getCost();

	 public BigDecimal getBookPrice();
	 public BigDecimal getBookComm();
	 public BigDecimal getExceptionPrice();
	 public String getSubstitutionNotes();
	 public BigDecimal getExceptionCommission();
	 public Date getEffectiveEnd();
	 public Date getRequeryGrayDate();
	 public Date getExceptionRequeryGrayDate();
	 public Date getItemEffectiveEnd();
	 public Date getExceptionEffectiveEnd();
	 public String getMFGQuote();
	 public String getMFGBrand();
	 
	 // Configurator Info
	 public String getAdderCodes();
	 public String getBuildAttributes();
	
	 // AAPAC Eval Specific
	 public void hintQuoteLookup();
	 public String getType();
	 /**
	  * An int hint paired with its setter below.
	  */
	 public int getLevelHint();
	 public void setLevelHint(int i);

	 // Figure Out Where Things Belong
	 public int getOPriceLevel();
	 /**
	  * The O and Q method groups run in parallel. Each pairs a chosen level with the price, quote,
	  * cost, commission and notes for that level.
	  */
	 public int getQPriceLevel();
	 public BigDecimal getPriceAtLevel(int i);
	 public String getQuoteAtLevel(int i);
	 
	 public BigDecimal getOPrice();
	 public BigDecimal getQPrice();
	 public String getOQuote();
	 public String getQQuote();
	
	 /**
	  * Commission and overage split can fail with SQLException, while base cost, price and quote
	  * cannot.
	  */
	 public BigDecimal getBaseCommission() throws SQLException;
	 public BigDecimal getBaseOverageSplit() throws SQLException;
	 public BigDecimal getBaseCost();
	 public BigDecimal getBasePrice();
	 public String getBaseQuote();
	
	 public BigDecimal getOverageableCommission() throws SQLException;
	 public BigDecimal getOverageablePrice();
	
	 public BigDecimal getAALPrice() throws SQLException;
	 public BigDecimal getAALCommission() throws SQLException;
	
	 public BigDecimal getOCommission() throws SQLException;
	 public BigDecimal getOPriceCost();
	 public BigDecimal getQCommission() throws SQLException;
	 public BigDecimal getQCost();
	 
	 /**
	  * Per-level reads take a level number. The setters further down write the same four per-level
	  * quantities.
	  */
	 public BigDecimal getCommissionAtLevel(int nLevel) throws SQLException;
	 public BigDecimal getOverageSplitAtLevel(int nLevel) throws SQLException;
	 public BigDecimal getCostAtLevel(int nLevel);
	
	 public String getOPricingNotes();
	 public String getQPricingNotes();

	 /**
	  * This needs a UserContext, unlike the other getters.
	  */
	 public BigDecimal getCountOnHand(UserContext context)throws SQLException;

	
	 public boolean canInfer();
	 /**
	  * These take the order dollar total, so the results can vary with order size.
	  */
	 public BigDecimal getCommission(BigDecimal bdOrderDollars) throws SQLException;
	 public BigDecimal getOverage(BigDecimal bdOrderDollars) throws SQLException;
	 public BigDecimal getFinalOverageSplit() throws SQLException;
	 public BigDecimal getPrice(BigDecimal bdOrderDollars) throws SQLException;
	
	// Data Validity
	 public boolean isOutOfDate(Connection conn);
	 /**
	  * isOutOfDate above is the only member here that takes a JDBC Connection.
	  */
	 public String getMFGClassID();
	 public String getProgram();
	 public String getMFGWarehouse();
	// Getters and setters
	 public void setPriceAtLevel(int i, BigDecimal bdPrice);
	 /**
	  * Per-level writes. These counterparts of the per-level getters let a price sheet be filled
	  * in level by level.
	  */
	 public void setCostAtLevel(int i, BigDecimal bdCost);
	 public void setCommissionAtLevel(int i, BigDecimal bdCommission);
	 public void setOverageSplitAtLevel(int i, BigDecimal bdCommission);
	 /**
	  * The multiplier is returned as a BigDecimal, like the other pricing figures.
	  */
	 public BigDecimal getMultiplier();
}
