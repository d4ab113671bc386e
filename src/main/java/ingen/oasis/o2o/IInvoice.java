/*
 * Contract for an invoice or credit document. On top of the IDocument header it adds a project
 * name, purchase-order identifiers, sold-to, bill-to and ship-to parties, and invoice number,
 * date, terms and text fields. It also holds a list of IInvoiceLine and several totals. The
 * invoice type string is paired with the isTypeInvoice and isTypeCredit tests.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public interface IInvoice extends IDocument
{
    /**
     * Values for setInvoiceType; the setter takes any String, so nothing here restricts it to
     * these two.
     */
    public static final String TYPE_INVOICE     = "I";
    public static final String TYPE_CREDIT      = "C";
    
    @Override
    public Date getDocumentDate();
    @Override
    public void setDocumentDate(Date documentDate);
    @Override
    public IParty getFrom();
    @Override
    public void setFrom(IParty from);
    @Override
    public IParty getTo();
    @Override
    public void setTo(IParty to);
    @Override
    public BigDecimal getMyReferenceType();
    @Override
    public void setMyReferenceType(BigDecimal myReferenceType);
    @Override
    public String getMyReferenceDBID();
    @Override
    public void setMyReferenceDBID(String myReferenceDBID);
    @Override
    public BigDecimal getMyReferenceID();
    @Override
    public void setMyReferenceID(BigDecimal myReferenceID);
    
    public String getProjectName();
    public void setProjectName(String projectName);
    
    public String getMyPODBID();
    public void setMyPODBID(String myPODBID);
    public BigDecimal getMyPOID();
    public void setMyPOID(BigDecimal myPOID);
    public String getYourPODBID();
    public void setYourPODBID(String yourPODBID);
    public BigDecimal getYourPOID();
    public void setYourPOID(BigDecimal yourPOID);
    public String getPONumber();
    public void setPONumber(String poNumber);
    
    public Date getEntryDate();
    public void setEntryDate(Date entryDate);
    
    public IParty getSoldTo();
    public void setSoldTo(IParty soldTo);
    public IParty getBillTo();
    public void setBillTo(IParty billTo);
    public IParty getShipTo();
    public void setShipTo(IParty shipTo);
    
    public String getInvoiceNumber();
    public void setInvoiceNumber(String invoiceNumber);
    public String getInvoiceType();
    public void setInvoiceType(String invoiceType);
    public boolean isTypeInvoice();
    public boolean isTypeCredit();
    public Date getInvoiceDate();
    public void setInvoiceDate(Date invoiceDate);
    public String getNotes();
    public void setNotes(String notes);
    public String getSystemMessage();
    public void setSystemMessage(String systemMessage);
    public String getInvoiceTerms();
    public void setInvoiceTerms(String invoiceTerms);
    public String getSONumber();
    public void setSONumber(String soNumber);
    
    /**
     * addLine takes no arguments, so callers set fields on the IInvoiceLine it returns.
     */
    public ArrayList<IInvoiceLine> getLines();
    public IInvoiceLine addLine();
    
    /**
     * Tax and material sell price totals exist only at invoice level; the sell price, commission
     * and overage totals also appear on each IInvoiceLine.
     */
    public BigDecimal getTotalSellPrice();
    public BigDecimal getTotalMaterialSellPrice();
    public BigDecimal getTotalTax();
    public BigDecimal getTotalExpectedCommission();
    public BigDecimal getTotalExpectedOverage();
    
}
