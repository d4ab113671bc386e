/*
 * Contract for a change-order document that joins the IDocument header with project identity. It
 * adds purchase-order identifiers, several parties, shipping and freight settings, dates, free
 * text and a list of change lines. Lines are created only through addLine, which hands back the
 * new IChangeOrderLine for the caller to fill. Commission, overage and totals appear here beside
 * the per-line versions on IChangeOrderLine.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public interface IChangeOrder extends IDocument, IProjectIdentity
{
    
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
    @Override
    public String getMyQuoteDBID();
    @Override
    public void setMyQuoteDBID(String myQuoteDBID);
    @Override
    public BigDecimal getMyQuoteID();
    @Override
    public void setMyQuoteID(BigDecimal myQuoteID);
    @Override
    public String getYourQuoteDBID();
    @Override
    public void setYourQuoteDBID(String yourQuoteDBID);
    @Override
    public BigDecimal getYourQuoteID();
    @Override
    public void setYourQuoteID(BigDecimal yourQuoteID);
    @Override
    public String getMyQuoteNumber();
    @Override
    public void setMyQuoteNumber(String myQuoteNumber);
    public String getAgentNumber();
    public void setAgentNumber(String agentNumber);
    @Override
    public String getProjectName();
    @Override
    public void setProjectName(String projectName);
    @Override
    public ArrayList<String> getProjectNameAlias();
    @Override
    public void addProjectNameAlias(String alias);
    @Override
    public String getLocationCity();
    @Override
    public void setLocationCity(String locationCity);
    @Override
    public String getLocationState();
    @Override
    public void setLocationState(String locationState);
    @Override
    public ArrayList<IParty> getSpecifiers();
    @Override
    public void addSpecifier(IParty specifier);

    /**
     * Purchase-order identity follows the same my/your split as the quote fields: a DBID string
     * plus a BigDecimal ID on each side, with one shared PO number.
     */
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
    
    public IParty getSoldTo();
    public void setSoldTo(IParty soldTo);
    public IParty getBillTo();
    public void setBillTo(IParty billTo);
    public IParty getShipTo();
    public void setShipTo(IParty shipTo);
    /**
     * The when-to-use text is a String kept next to the alternate ship-to party; nothing in the
     * interface ties the two together.
     */
    public String getAlternateWhenToUse();
    public void setAlternateWhenToUse(String alternateWhenToUse);
    public IParty getAlternateShipTo();
    public void setAlternateShipTo(IParty alternateShipTo);
    
    public String getStamp();
    public void setStamp(String stamp);
    public String getMarkings();
    public void setMarkings(String markings);
    public String getCallAhead();
    public void setCallAhead(String callAhead);
    public String getFreightType();
    public void setFreightType(String freightType);
    public String getFreightAccount();
    public void setFreightAccount(String freightAccount);
    public BigDecimal getRevision();
    public void setRevision(BigDecimal revision);
    public Date getEntryDate();
    public void setEntryDate(Date entryDate);
    public Date getDoNotShipBefore();
    public void setDoNotShipBefore(Date doNotShipBefore);
    public Date getRequiredOnSite();
    public void setRequiredOnSite(Date requiredOnSite);
    /**
     * Lot pricing, ship-together and freight-allowed are Strings, not booleans, so the interface
     * leaves their encoding to implementations.
     */
    public String getLotPriceOrder();
    public void setLotPriceOrder(String lotPriceOrder);
    public String getShipTogether();
    public void setShipTogether(String shipTogether);
    public String getFreightAllowed();
    public void setFreightAllowed(String freightAllowed);
    public String getRemarks();
    public void setRemarks(String remarks);
    public String getNotes();
    public void setNotes(String notes);
    public String getShippingInstructions();
    public void setShippingInstructions(String shippingInstructions);
    public String getTerms();
    public void setTerms(String terms);
    
    /**
     * getLines exposes the lines as an ArrayList. addLine takes no argument, so a new line can
     * only be filled in through the object it returns.
     */
    public ArrayList<IChangeOrderLine> getLines();
    public IChangeOrderLine addLine();
    
    public boolean hasCommission();
    public boolean hasOverage();
    
    /**
     * Mind the naming: the order exposes getTotalSellEarnings, while each IChangeOrderLine exposes
     * getTotalEarnings.
     */
    public BigDecimal getTotalSellPrice();
    public BigDecimal getTotalSellEarnings();
    
}
