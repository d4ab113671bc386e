/*
 * Describes one priced row inside a manufacturer group of a quote breakout. It has the same part,
 * quantity and pricing fields as IQuoteLine, without build attributes, line quote number, lead
 * time or buy price. Quantities and money are BigDecimal, while partQuantity is a String.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public interface IQuoteBreakoutLine extends IBOMLine, IQuoteLineCode
{
  /**
   * Redeclared with the same signatures as in IQuoteLineCode, so one implementation satisfies both
   * supertypes; compare codes with equals, since String identity is not guaranteed.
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
  
  public String getDescription();
  public void setDescription(String description);
  
  public String getNotes();
  public void setNotes(String notes);
  
  public BigDecimal getUnitQuantityCount();
  public void setUnitQuantityCount(BigDecimal unitQuantityCount);
  
  /**
   * Held as text rather than a number, so it must be parsed before any arithmetic with quantity or
   * unitQuantityCount.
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
   * Neither total has a setter, so neither can be written through this interface.
   */
  public BigDecimal getTotalSellPrice();
  public BigDecimal getTotalEarnings();
}
