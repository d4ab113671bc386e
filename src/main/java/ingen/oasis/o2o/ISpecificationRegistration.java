/*
 * Describes a specification registration. It holds the shared header of parties, paired DBID and
 * BigDecimal ID references, project and location data, specifiers, a bid date with a text stamp,
 * notes and ISpecificationRegistrationLine rows. Apart from the line type, its fields match IRFQ
 * except that it has no agent number.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public interface ISpecificationRegistration extends IDocument, IProjectIdentity
{
  public Date getDocumentDate();
  public void setDocumentDate(Date documentDate);
  
  public IParty getFrom();  // the rep and the SRE creation details
  public void setFrom(IParty from);
  
  public IParty getTo(); // our company and our SRQ creation details
  public void setTo(IParty to);
  
  /**
   * As elsewhere, compare these BigDecimal IDs with compareTo; equals treats 1.0 and 1.00 as
   * different.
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
  
  /**
   * A String rather than a Date, so no format is enforced, and it is kept apart from the bid date.
   */
  public String getStamp();
  public void setStamp(String stamp);
  
  public String getNotes();
  public void setNotes(String notes);
  
  public ArrayList<ISpecificationRegistrationLine> getLines();
  /**
   * Returns the new line for the caller to fill in through its setters.
   */
  public ISpecificationRegistrationLine addLine();
  
}
