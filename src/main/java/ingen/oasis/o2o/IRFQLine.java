/*
 * Describes one requested row of an RFQ: line code, line UIDs, part identity, quantities and a
 * target price. It has no sell, commission, overage or total fields.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public interface IRFQLine extends IBOMLine, IQuoteLineCode
{
  /**
   * Same signatures as IQuoteLineCode declares, so one implementation covers both.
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
  
  public String getPartQuantity();
  public void setPartQuantity(String partQuantity);
  
  // RFQ EXTENSION to IBOMLine
  public BigDecimal getTargetPrice();
  /**
   * A BigDecimal like the prices on quote lines; compare it with compareTo, because equals also
   * weighs scale.
   */
  public void setTargetPrice(BigDecimal targetPrice);
  
}
