/*
 * Describes one row of a specification registration: the common line code, UIDs, part identity and
 * quantities, extended with a specified manufacturer and catalog number held as text, and a target
 * price. It carries no sell, commission or total fields.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public interface ISpecificationRegistrationLine extends IBOMLine, IQuoteLineCode
{
  
  /**
   * Same signatures as IQuoteLineCode, so one implementation serves both.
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
  
  // specification registration extension to IBOMLine
  public String getSpecifiedManufacturer();
  public void setSpecifiedManufacturer(String specifiedManufacturer);
  
  public String getSpecifiedCatalogNumber();
  public void setSpecifiedCatalogNumber(String specifiedCatalogNumber);
  
  /**
   * BigDecimal, so compare it with compareTo rather than equals.
   */
  public BigDecimal getTargetPrice();
  public void setTargetPrice(BigDecimal targetPrice);
  
}
