/*
 * Builds a response document that gives a quote's pricing to one distributor and returns it as XML
 * in the same OASIS wrapper with version and release. Its header and notes follow the request
 * builder, but the response flag is "Y" and the quote distributor's notes replace manufacturer
 * remarks. Every non-blank part is sent. Kits appear as single lines when components are hidden,
 * and components and lamps appear when they are shown. Each line is priced at the distributor's
 * price level, and a running price and commission total feeds an optional single lot line that
 * replaces per-line prices.
 */
package ingen.oasis.quotes.share;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.Address;
import ixraren.chs.datatransfer.RFQ;
import ixraren.chs.datatransfer.RFQLine;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

public class NOFMapOutResponse {

	/**
	 * The third argument is named a manufacturer ID here but reaches getDocument and
	 * headerMappings as the distributor ID used to find the quote distributor row.
	 */
	public String marshal(UserContext context,CHSC_QUOTE quote,String strManufacturerID,boolean bShowComponents,boolean bShowLotOnly,boolean bShowCommission,Object oUser)throws Exception{
		RFQ rfq = getDocument(context,quote,strManufacturerID,bShowComponents,bShowLotOnly,bShowCommission,oUser);
		String strXML = rfq.getXML(false);
        
		strXML = "<OASIS>\n" +
	    "<VERSION>" + DBLogin.getVersion() + "</VERSION>\n" +
	    "<VERSION_RELEASE>" + DBLogin.getRelease() + "</VERSION_RELEASE>\n" +
	    strXML + "\n" +
	    "</OASIS>\n";	
		return strXML;
	}

	/**
	 * Empty, protected hook that a subclass can override; it receives the display flags and runs
	 * after the basic header and stamp are set.
	 */
	protected void headerMappings(UserContext context,RFQ document,CHSC_QUOTE quote,String strDistributorID,boolean bShowComponents,boolean bShowLotOnly,boolean bShowCommission,Object oUser)throws Exception{}

    public RFQ getDocument(UserContext context,CHSC_QUOTE quote,String strDistributorID,boolean bShowComponents,boolean bShowLotOnly,boolean bShowCommission,Object oUser)throws Exception{
        RFQ rfq = new RFQ(context);
        rfq.setQuoteDBID(quote.getDBID());
        rfq.setQuoteID(new BigDecimal(quote.getQuoteID()));
        rfq.setRFQNumber(quote.getFullQuoteNumber());
        rfq.setResponse("Y");
        rfq.setRFQDate(context.getDBTime());
        
        Address addrTrty = Address.getAddress(CHSC_TERRITORY.getTerritory(context,quote.getCreateTerritoryID()));
        addrTrty.setRole(Address.AGENCY);
        rfq.setAddress(addrTrty);

        //Name
        rfq.setProject(quote.getCleanJobName(false));
        
        String strNotes = "";
        strNotes = strNotes + quote.getStamp() + "\n";
        
        //Mapping - Header
        this.headerMappings(context,rfq,quote,strDistributorID,bShowComponents,bShowLotOnly,bShowCommission,oUser);

        //Notes
        CHSC_QUOTECONTACT[] contacts = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(),quote.getDBID(),quote.getQuoteID());
        for(int nIndex = 0; nIndex < contacts.length; nIndex++){
            if(
                contacts[nIndex].getFreeFormDescription() != null &&
                contacts[nIndex].getFreeFormDescription().trim().length() > 0 &&
                contacts[nIndex].getRole() != null &&
                !contacts[nIndex].getRole().equals("Rep") &&
                !contacts[nIndex].getRole().equals(Specialization.getApplication().getDirectCustomerConfigured(context)) &&
                !contacts[nIndex].getRole().equals(Specialization.getApplication().getIndirectCustomerConfigured(context))
            ){
                CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context,contacts[nIndex].getDistributorID());
                String str = null;
                if(dist != null)
                    str = dist.getDistributorName();
                else
                    str = contacts[nIndex].getFreeFormDescription();
                    
                if(!StringExtras.isBlankNULL(str))
                    strNotes = strNotes + str + "\n";
            }
        }
        
        //Notes
        CHSC_QUOTEDISTRIBUTOR qd = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributor(context.getAnyConnection(),quote,strDistributorID);
        // A customer without a quote distributor row (a daily quote's own) is priced at the default level.
        CHSC_QUOTEDISTRIBUTOR qdLevel = qd != null ? qd : new CHSC_QUOTEDISTRIBUTOR(quote);
        // Distributor quote notes are appended after the contact names, with no trailing newline.
        if(qd != null && !StringExtras.isBlankNULL(qd.getQuoteNotes()))
            strNotes = strNotes + qd.getQuoteNotes();


        // These running totals sum over every sent line and are used only by the lot line.
        BigDecimal bdPrice = null;
        BigDecimal bdCommission = null;


        for(int nIndex = 0; nIndex < quote.getRowCount(); nIndex++){
            CHSC_QUOTELINE line = quote.getLine(nIndex);
            // When bShowComponents is false, a kit is sent as one line; when it is true, its
            // components and lamps are sent instead, so a kit's quantity is not sent both ways.
            if(doSend(line) && 
                (
                    line.isPart() ||
                    (
                        line.isKit() &&
                        bShowComponents == false
                    ) ||
                    (
                        line.isKitComponentOrLamp(true) &&
                        bShowComponents == true
                    )
                )
            ){
                RFQLine lineRFQ = (RFQLine)rfq.newLine(-1);

                //Base Quantity
                BigDecimal bdQuantity = line.getBaseQuantity();
                // Components are scaled by their kit's quantity, for example 3 per kit times 4
                // kits gives 12.
                if(line.isKitComponentOrLamp(true)){
                    CHSC_QUOTELINE lineKit = line.getKit();
                    if(lineKit != null)
                        bdQuantity = BDMath.multiply(bdQuantity,lineKit.getBaseQuantity());
                }

                //Part Mapping
                lineRFQ.setAgentLineNumber(new BigDecimal(line.getLineUID()));
                lineRFQ.setQuantity(bdQuantity);
                lineRFQ.setBrandID(line.getManufacturerID());
                lineRFQ.setPartNumber(line.getPartNumber());
                lineRFQ.setDescription(line.getDescription());
                lineRFQ.setFixtureType(line.getType());
                lineRFQ.setLineNote(line.getLineNote());

                //Transitional Data
                lineRFQ.setPartQuantity(line.getPartQuantity());
                lineRFQ.setUnitQuantity(line.getUnitQuantity());

                //Prices at the distributor's price level
                int nCol = CHSC_QUOTE.getColumnFromPriceLevel(qdLevel.getPriceLevel());
                // The price-level column comes from the quote distributor row or from the default
                // row built above, and the unit price, commission and its percent/dollar flag are
                // all read from that column.
                BigDecimal bdUnitPrice = line.getLevelPrice(nCol);
                BigDecimal bdUnitCommission = line.getLevelCommission(nCol);
                String strUnitCommissionPD = line.getLevelCommissionPD(nCol);

                //Prepare totals - convert percentage if needed
                BigDecimal bdUnitCommissionDollar;
                // A blank or "%" flag means the commission is a percentage of the unit price:
                // price 50 at 10 gives 50 × 10 / 100 = 5. Any other flag means the commission is
                // already a dollar amount per unit.
                if(StringExtras.isBlankNULL(strUnitCommissionPD) || StringExtras.isEqualNULL(strUnitCommissionPD,"%")){
                    bdUnitCommissionDollar = BDMath.multiply(bdUnitPrice,bdUnitCommission);
                    bdUnitCommissionDollar = BDMath.divide(bdUnitCommissionDollar,Constants.bd100,2);
                }
                else{
                    bdUnitCommissionDollar = bdUnitCommission;
                }
                // The per-unit dollar commission is multiplied by the line quantity, so 5 per unit
                // for 4 units adds 20 to the commission total.
                bdUnitCommissionDollar = BDMath.multiply(bdUnitCommissionDollar,bdQuantity);
                
                // The line's extended price (unit price × quantity) is added to the lot price
                // total.
                bdPrice = BDMath.add(bdPrice,BDMath.multiply(bdUnitPrice,bdQuantity));
                bdCommission = BDMath.add(bdCommission,bdUnitCommissionDollar);


                // In lot-only mode lines carry no prices. Otherwise a line shows its unit price,
                // and its commission with its original flag only when bShowCommission is set.
                if(!bShowLotOnly){
                    lineRFQ.setNetPrice(bdUnitPrice);
                    if(bShowCommission){
                        lineRFQ.setCommission(bdUnitCommission);
                        lineRFQ.setCommissionPD(strUnitCommissionPD);
                    }
                }
            }
        }
        // The lot line has quantity 1, line type "L" and part number "LOT " plus the quote number.
        // It carries the summed price and, when requested, the summed commission flagged "$"
        // because the total is already in dollars.
        if(bShowLotOnly){
            RFQLine lineRFQ = (RFQLine)rfq.newLine(-1);
            lineRFQ.setQuantity(1);
            lineRFQ.setLineType("L");
            lineRFQ.setPartNumber("LOT " + quote.getFullQuoteNumber());
            lineRFQ.setNetPrice(bdPrice);
            if(bShowCommission){
                lineRFQ.setCommission(bdCommission);
                lineRFQ.setCommissionPD("$");
            }
        }
        
        rfq.setRFQNotes(strNotes);
        return rfq;
     }
    
    /**
     * Unlike the request, lines are not filtered by manufacturer; every non-blank line can be
     * sent.
     */
    boolean doSend(CHSC_QUOTELINE line){
         return !line.isBlank();
    }
}
