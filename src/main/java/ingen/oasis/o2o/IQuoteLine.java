/*
 * Describes one row of an IQuote: its line code, my and your line UIDs, part identity and
 * quantities, overageable and sell pricing, and read-only totals. Beyond the breakout line fields
 * it adds build attributes, a per-line quote number, a lead time held as text and a buy price.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public interface IQuoteLine extends IBOMLine, IQuoteLineCode
{
  /**
   * Same signatures as in IQuoteLineCode, so one method implementation serves both interfaces.
   */
  public String getQuoteLineCode();
  public void setQuoteLineCode(String quoteLineCode);
  
  public BigDecimal getMyLineUID();
  public void setMyLineUID(BigDecimal myLineUID);
  
  public BigDecimal getYourLineUID();
  public void setYourLineUID(BigDecimal yourLineUID);
  
  public BigDecimal getQuantity();
  public void setQuantity(BigDecimal quantity);
  
  public String getFixtureType();
  public void setFixtureType(String fixtureType);
  
  public String getMyManufacturerID();
  public void setMyManufacturerID(String myManufacturerID);
  
  public String getCatalogNumber();
  public void setCatalogNumber(String catalogNumber);
  
  public String getBuildAttributes();
  public void setBuildAttributes(String buildAttributes);
  
  public String getDescription();
  public void setDescription(String description);
  
  public String getNotes();
  public void setNotes(String notes);
  
  public BigDecimal getUnitQuantityCount();
  public void setUnitQuantityCount(BigDecimal unitQuantityCount);
  
  /**
   * Held as a String, unlike the BigDecimal quantity and unitQuantityCount, so callers must parse
   * it before doing arithmetic.
   */
  public String getPartQuantity();
  public void setPartQuantity(String partQuantity);
  
  public BigDecimal getOverageablePrice();
  public void setOverageablePrice(BigDecimal overageablePrice);
  
  public BigDecimal getOverageableCommissionRate();
  public void setOverageableCommissionRate(BigDecimal overageableCommissionRate);
  
  public BigDecimal getOverageableSplit();
  public void setOverageableSplit(BigDecimal overageableSplit);
  
  public BigDecimal getSellPrice();
  public void setSellPrice(BigDecimal sellPrice);
  
  public BigDecimal getSellCommissionRate();
  public void setSellCommissionRate(BigDecimal sellCommissionRate);
  
  /**
   * No setters exist for these totals, so they can only be read.
   */
  public BigDecimal getTotalSellPrice();
  public BigDecimal getTotalEarnings();
  
  public String getMyLineQuoteNumber();
  public void setMyLineQuoteNumber(String myLineQuoteNumber);
  
  /**
   * The lead time is free text rather than a Date or number, so this interface enforces no unit or
   * format.
   */
  public void setLeadTime(String leadTime);
  public String getLeadTime();
  
  public BigDecimal getBuyPrice();
  public void setBuyPrice(BigDecimal buyPrice);
  
}
