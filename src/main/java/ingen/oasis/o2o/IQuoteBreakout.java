/*
 * Describes a quote broken out by manufacturer. It has the same header fields as IQuote, but
 * instead of a flat line list it holds IQuoteBreakoutManufacturer groups, and each group carries
 * its own IQuoteBreakoutLine rows. A caller builds it from the top down: set the header, call
 * addManufacturer for each party, then call addLine on each returned group. Unlike IQuote it
 * declares no hasCommission or hasOverage.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public interface IQuoteBreakout extends IDocument, IProjectIdentity
{
  public Date getDocumentDate();
  public void setDocumentDate(Date documentDate);
  
  public IParty getFrom();  // us and the quote creation details
  public void setFrom(IParty from);
  
  public IParty getTo(); // the client and RFQ creation details
  public void setTo(IParty to);
  
  /**
   * As in the other documents, numeric IDs are BigDecimal, so match them with compareTo rather
   * than equals, which also weighs scale.
   */
  public BigDecimal getMyReferenceType();
  public void setMyReferenceType(BigDecimal myReferenceType);
  
  public String getMyReferenceDBID();
  public void setMyReferenceDBID(String myReferenceDBID);
  
  public BigDecimal getMyReferenceID();
  public void setMyReferenceID(BigDecimal myReferenceID);
  
  public String getMyQuoteDBID();
  public void setMyQuoteDBID(String myQuoteDBID);
  
  public BigDecimal getMyQuoteID();
  public void setMyQuoteID(BigDecimal myQuoteID);
  
  public String getYourQuoteDBID();
  public void setYourQuoteDBID(String yourQuoteDBID);
  
  public BigDecimal getYourQuoteID();
  public void setYourQuoteID(BigDecimal yourQuoteID);
  
  public String getMyQuoteNumber();
  public void setMyQuoteNumber(String myQuoteNumber);
  
  public String getProjectName();
  public void setProjectName(String projectName);
  
  public ArrayList<String> getProjectNameAlias();
  public void addProjectNameAlias(String projectNameAlias);
  
  public String getLocationCity();
  public void setLocationCity(String locationCity);
  
  public String getLocationState();
  public void setLocationState(String locationState);
  
  public ArrayList<IParty> getSpecifiers();
  public void addSpecifier(IParty specifier);
  
  public Date getBidDate();
  public void setBidDate(Date bidDate);
  
  public Date getExpirationDate();
  public void setExpirationDate(Date expirationDate);
  
  public String getNotes();
  public void setNotes(String notes);
  
  public String getTerms();
  public void setTerms(String terms);
  
  public ArrayList<IQuoteBreakoutManufacturer> getManufacturers();
  /**
   * Takes the manufacturer IParty up front and returns its group, so lines are added through that
   * group rather than on the breakout itself.
   */
  public IQuoteBreakoutManufacturer addManufacturer(IParty manufacturer);
  
  /**
   * Read-only totals, with no setters on this interface.
   */
  public BigDecimal getTotalSellPrice();
  public BigDecimal getTotalSellEarnings();
}
