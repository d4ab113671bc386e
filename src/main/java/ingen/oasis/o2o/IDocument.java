/*
 * Common header contract extended by IAttachment, IChangeOrder and IInvoice. It covers the
 * document date, from and to parties, sender DBID and business model, a my-reference type, DBID
 * and ID, the raw text and a primary-document flag. IDocumentFactory creates, parses and
 * serialises objects of this type.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.Date;

public interface IDocument
{
    
    /**
     * Codes for the from business model; setFromBusinessModel accepts any String, not only these.
     */
    public static final String BUSINESS_MODEL_MANUFACTURER     = "M";
    public static final String BUSINESS_MODEL_DISTRIBUTOR      = "D";
    public static final String BUSINESS_MODEL_REPRESENTATIVE   = "R";
    
    public Date getDocumentDate();
    public void setDocumentDate(Date documentDate);
    public IParty getFrom();
    public void setFrom(IParty from);
    public String getFromDBID();
    public void setFromDBID(String fromDBID);
    public IParty getTo();
    public void setTo(IParty to);
    public String getFromBusinessModel();
    /**
     * setMyBusinessModel takes no argument, so an implementation must find the value on its own.
     */
    public void setMyBusinessModel();
    public void setFromBusinessModel(String fromBusinessModel);
    public boolean isFromManufacturer();
    public boolean isFromDistributor();
    public boolean isFromRepresentative();
    public BigDecimal getMyReferenceType();
    public void setMyReferenceType(BigDecimal myReferenceType);
    public String getMyReferenceDBID();
    public void setMyReferenceDBID(String myReferenceDBID);
    public BigDecimal getMyReferenceID();
    public void setMyReferenceID(BigDecimal myReferenceID);
    public String getRaw();
    public void setRaw(String raw);    
    public boolean isPrimaryDocument();
    public void setPrimaryDocument(boolean primaryDocument);
    
}
