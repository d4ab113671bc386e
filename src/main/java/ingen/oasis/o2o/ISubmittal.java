/*
 * Describes a submittal document. It holds the shared header of parties, paired DBID and
 * BigDecimal ID references, project, location and specifier data, a bid date, a
 * request-for-approvals date, notes, ISubmittalLine rows and a logo as raw bytes. Lines are added
 * with addLine, which returns the new row for the caller to fill in.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public interface ISubmittal extends IDocument, IProjectIdentity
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
   * A Date, unlike the String stamp on IRFQ and ISpecificationRegistration; besides the document
   * and bid dates, it is the only date here.
   */
  public Date getRequestForApprovals();
  public void setRequestForApprovals(Date requestForApprovals);
  
  public String getNotes();
  public void setNotes(String notes);
  
  public ArrayList<ISubmittalLine> getLines();
  public ISubmittalLine addLine();
  
  /**
   * An untyped byte array; nothing in this interface states its image format or size limit.
   */
  public byte[] getLogo();
  public void setLogo(byte[] logo);
  
}
