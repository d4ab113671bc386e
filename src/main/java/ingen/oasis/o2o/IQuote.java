/*
 * Describes a quote document: a dated header between two IParty ends, paired String DBID and
 * BigDecimal ID references, project, location and specifier data, and a list of IQuoteLine rows.
 * Scalar fields go through get/set pairs. Aliases, specifiers and lines grow only through add
 * methods, and the totals and has- flags can only be read.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public interface IQuote extends IDocument, IProjectIdentity
{ 

  public Date getDocumentDate();
  public void setDocumentDate(Date documentDate);
  
  public IParty getFrom();
  public void setFrom(IParty from);
  
  public IParty getTo();
  public void setTo(IParty to);
  
  /**
   * The reference type and IDs are BigDecimal, so compare them with compareTo: new
   * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, though compareTo returns 0.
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
  
  public ArrayList<IQuoteLine> getLines();
  /**
   * Takes no argument and returns the IQuoteLine, so callers fill the new row through its setters.
   */
  public IQuoteLine addLine();
  
  /**
   * Neither flag has a setter, so callers can read them but not set them through this interface.
   */
  public boolean hasCommission();
  public boolean hasOverage();
  
  /**
   * Both totals lack setters and can only be read here.
   */
  public BigDecimal getTotalSellPrice();
  public BigDecimal getTotalSellEarnings();
  
}
