/*
 * Builds an outgoing request-for-quote document from a quote for one manufacturer and returns it
 * as XML. getDocument fills the header: quote identifiers, response flag "N", database time, the
 * creating territory's address in the agency role, and the project name. It then collects notes
 * from the quote stamp, qualifying contacts and the manufacturer's remarks. Finally it adds one
 * line for each part, kit component or lamp that belongs to that manufacturer. marshal calls
 * getDocument and wraps the XML in an OASIS element that carries the database version and release.
 */
package ingen.oasis.quotes.share;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.Address;
import ixraren.chs.datatransfer.RFQ;
import ixraren.chs.datatransfer.RFQLine;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.math.BDMath;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

public class NOFMapOutRequest {

	/**
	 * The XML from getXML(false) is placed between the VERSION and VERSION_RELEASE elements and
	 * the closing OASIS tag, so the caller gets a single wrapped string.
	 */
	public String marshal(UserContext context,CHSC_QUOTE quote,String strManufacturerID,Object oUser)throws Exception{
		RFQ rfq = getDocument(context,quote,strManufacturerID,oUser);
		String strXML = rfq.getXML(false);
        
		strXML = "<OASIS>\n" +
	    "<VERSION>" + DBLogin.getVersion() + "</VERSION>\n" +
	    "<VERSION_RELEASE>" + DBLogin.getRelease() + "</VERSION_RELEASE>\n" +
	    strXML + "\n" +
	    "</OASIS>\n";	
		return strXML;
	}

	/**
	 * Empty here. Because it is protected, a subclass can override it to set extra header fields;
	 * it runs after the header fields and the stamp note are set and before the contact notes and
	 * lines are added.
	 */
	protected void headerMappings(UserContext context,RFQ document,CHSC_QUOTE quote,String strManufacturerID,Object oUser)throws Exception{
	}

    public RFQ getDocument(UserContext context,CHSC_QUOTE quote,String strManufacturerID,Object oUser)throws Exception{
        RFQ rfq = new RFQ(context);
        rfq.setQuoteDBID(quote.getDBID());
        rfq.setQuoteID(new BigDecimal(quote.getQuoteID()));
        rfq.setRFQNumber(quote.getFullQuoteNumber());
        rfq.setResponse("N");
        rfq.setRFQDate(context.getDBTime());

        // The agency address comes from the territory that created the quote, not from the current
        // user.
        Address addrTrty = Address.getAddress(CHSC_TERRITORY.getTerritory(context,quote.getCreateTerritoryID()));
        addrTrty.setRole(Address.AGENCY);
        rfq.setAddress(addrTrty);

        //Name
        rfq.setProject(quote.getCleanJobName(false));
        
        // Notes always open with the quote stamp and a newline, even when no contact or remarks
        // follow.
        String strNotes = "";
        strNotes = strNotes + quote.getStamp() + "\n";

        //Mapping - Header
        this.headerMappings(context,rfq,quote,strManufacturerID,oUser);

        //Notes
        CHSC_QUOTECONTACT[] contacts = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(),quote.getDBID(),quote.getQuoteID());
        for(int nIndex = 0; nIndex < contacts.length; nIndex++){
            // A contact adds a note only if its free-form description is non-blank, its role is
            // set, and the role is neither "Rep" nor the configured direct or indirect customer
            // role.
            if(
                contacts[nIndex].getFreeFormDescription() != null &&
                contacts[nIndex].getFreeFormDescription().trim().length() > 0 &&
                contacts[nIndex].getRole() != null &&
                !contacts[nIndex].getRole().equals("Rep") &&
                !contacts[nIndex].getRole().equals(Specialization.getApplication().getDirectCustomerConfigured(context)) &&
                !contacts[nIndex].getRole().equals(Specialization.getApplication().getIndirectCustomerConfigured(context))
            ){
                // When the contact's distributor ID resolves to a distributor record, that
                // distributor's name replaces the free-form description; a blank result adds
                // nothing.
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
        
        // Remarks are looked up for this quote and manufacturer and appended last, with no
        // trailing newline.
        CHSC_QUOTEMANUFACTURER qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(context.getAnyConnection(),quote.getDBID(),quote.getQuoteID(),strManufacturerID);

        //Notes
        if(qm != null && !StringExtras.isBlankNULL(qm.getRemarks()))
            strNotes = strNotes + qm.getRemarks();


        for(int nIndex = 0; nIndex < quote.getRowCount(); nIndex++){
            CHSC_QUOTELINE line = quote.getLine(nIndex);
            // Kit header lines are not sent; only parts and kit components or lamps that pass
            // doSend become lines.
            if(doSend(line,strManufacturerID) && (line.isPart() || line.isKitComponentOrLamp(true))){
                RFQLine lineRFQ = (RFQLine)rfq.newLine(-1);

                //Base Quantity
                BigDecimal bdQuantity = line.getBaseQuantity();
                // A component's quantity is per kit, so it is scaled by the kit's quantity: 2
                // lamps per kit in a kit of 10 gives 20.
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
                // The manufacturer target price is sent as the net price.
                lineRFQ.setNetPrice(line.getMFGTargetPrice());

                //Transitional Data
                lineRFQ.setPartQuantity(line.getPartQuantity());
                lineRFQ.setUnitQuantity(line.getUnitQuantity());
            }
        }

        rfq.setRFQNotes(strNotes);
        return rfq;
     }

    /**
     * A line is sent only when it is not blank and its manufacturer ID matches the requested one.
     */
    boolean doSend(CHSC_QUOTELINE line,String strManufacturerID){
         return !line.isBlank() && StringExtras.isEqualNULL(strManufacturerID,line.getManufacturerID());
    }

}
