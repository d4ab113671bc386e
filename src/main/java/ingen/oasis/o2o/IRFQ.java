/*
 * Describes a request for quote. It holds the shared header of parties, paired DBID and BigDecimal
 * ID references, project and location data, a bid date with a separate text stamp, and IRFQLine
 * rows. Compared with IQuote it adds an agent number and the stamp, and it drops terms, expiration
 * date, totals and the has- flags.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public interface IRFQ extends IDocument, IProjectIdentity
{
	
	public Date getDocumentDate();
  public void setDocumentDate(Date documentDate);
	
  public IParty getFrom();
  public void setFrom(IParty from);
  
  public IParty getTo();
  public void setTo(IParty to);
  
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
  
  /**
   * IQuote, IQuoteBreakout, ISpecificationRegistration and ISubmittal declare no agent number, so
   * only RFQ handling can rely on it.
   */
  public String getAgentNumber();
  public void setAgentNumber(String agentNumber);
  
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
  
  /**
   * The bid date is a Date while the stamp is a String, so they are set independently and nothing
   * here keeps them consistent.
   */
  public Date getBidDate();
  public void setBidDate(Date bidDate);
  
  public String getStamp();  // time may matter on the day of
  public void setStamp(String stamp);
  
  public String getNotes();
  public void setNotes(String notes);
  
  public ArrayList<IRFQLine> getLines();
  /**
   * Returns the new IRFQLine for the caller to fill in through its setters.
   */
  public IRFQLine addLine();
  
}
