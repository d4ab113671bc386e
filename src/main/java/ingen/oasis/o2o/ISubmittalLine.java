/*
 * Describes one row of a submittal: line code, UIDs, part identity and quantities, plus an image
 * reference, with no pricing or totals.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public interface ISubmittalLine extends IBOMLine, IQuoteLineCode
{
  
  /**
   * Same signatures as IQuoteLineCode, so a single implementation covers both.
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
   * partQuantity is a String, while quantity and unitQuantityCount are BigDecimal.
   */
  public String getPartQuantity();
  public void setPartQuantity(String partQuantity);
  
  /**
   * The image is referenced by a String DBID paired with a BigDecimal ID, the same pairing the
   * documents use for quote and reference IDs.
   */
  public String getImageDBID();
  public void setImageDBID(String imageDBID);
  
  public BigDecimal getImageID();
  public void setImageID(BigDecimal imageID);
  
}
