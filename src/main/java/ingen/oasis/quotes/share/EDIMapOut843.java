/*
 * Builds an inbound-reply "843" document for one distributor from a quote and wraps it in an
 * envelope. getDocument picks a price column from the distributor's price level, writes BQT and
 * PER, calls the headerMappings hook, adds REF and N9 notes, then walks the quote rows while
 * tracking hidden option groups. It emits PO1 loops with commission, type, description and note
 * PIDs, plus an optional lot-price line, and closes with the CTT and SE counts. marshal calls
 * getDocument and then sets the envelope IDs from FTP-EDI phone entries, falling back to "OASIS".
 */
package ingen.oasis.quotes.share;

import static ingen.oasis.quotes.share.EDIMapOut840.escape;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTOR_PHONE;
import ixraren.chs.supervisor.CHSC_TERRITORY_PHONE;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import norian.edi.documents.Array;
import norian.edi.documents.DocumentFactory;
import norian.edi.documents.EDIDocument;
import norian.edi.documents.IDocument;
import norian.edi.util.Envelope;

public class EDIMapOut843
{

    // EDI wrapper

    public String marshal(UserContext context, CHSC_QUOTE quote, String strDistributorID, boolean bShowComponents, boolean bShowLotOnly, boolean bShowCommission, boolean bTest, Object oUser) throws Exception
    {
        // The document is built before any envelope lookups, so a failure in getDocument stops
        // marshal before the phone entries are read.
        IDocument doc = getDocument(context, quote, strDistributorID, bShowComponents, bShowLotOnly, bShowCommission, bTest, oUser);

        // get distributor
        CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);

        // get the FTP-EDI phone entries for the distributor
        CHSC_DISTRIBUTOR_PHONE[] phoneD = CHSC_DISTRIBUTOR_PHONE.getDistributorPhoneByKind(context.getAnyConnection(), dist, "FTP-EDI");

        // get the FTP-EDI phone entry for the territory
        CHSC_TERRITORY_PHONE phoneT = CHSC_TERRITORY_PHONE.getPhoneByKind(context.getAnyConnection(), quote.getCreateTerritoryID(), "FTP-EDI");

        // generate complete EDI message, setup Control numbers
        Date now = context.getDBTime();
        // Control number is the distributor ID followed by the database time as hhmmss, e.g.
        // distributor "D7" at 08:15:00 gives "D7081500".
        SimpleDateFormat sdfLongTime = new SimpleDateFormat("hhmmss");
        String strCN = strDistributorID + sdfLongTime.format(now);

        // Both IDs default to "OASIS" and are replaced only when the matching FTP-EDI phone entry
        // is found.
        String strSenderID = "OASIS";
        String strReceiverID = "OASIS";
        // Only the first FTP-EDI entry of the distributor is used as the receiver.
        if (phoneD != null && phoneD.length > 0)
            strReceiverID = phoneD[0].getPhoneNumber();
        // The sender comes from the FTP-EDI phone entry of the territory that created the quote.
        if (phoneT != null)
            strSenderID = phoneT.getPhoneNumber();
        // Same delimiters as EDIMapOut840; the imported escape replaces these characters in the
        // free text written below.
        Envelope.setElementDelim('^');
        Envelope.setSegmentDelim('*');
        return Envelope.wrapOne(now, "ZZ", strSenderID, "ZZ", strReceiverID, strCN, "RQ", true, doc);
    }

    // add extra rows for documents
    //
    protected void headerMappings(UserContext context, EDIDocument document, CHSC_QUOTE quote, String strDistributorID, boolean bShowComponents, boolean bShowLotOnly, boolean bShowCommission, boolean bTest, Object oUser) throws Exception
    {
        // nothing to add
    }

    // MAIN EDI CONVERSION LOGIC

    public IDocument getDocument(UserContext context, CHSC_QUOTE quote, String strDistributorID, boolean bShowComponents, boolean bShowLotOnly, boolean bShowCommission, boolean bTest, Object oUser) throws Exception
    {
        IDocument doc = DocumentFactory.getInstance().newDocument("843");
        EDIDocument document = (EDIDocument) doc;

        // find our quote and desired price level
        CHSC_QUOTEDISTRIBUTOR qd = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributor(context.getAnyConnection(), quote, strDistributorID);
        // The price column comes from the quote-distributor record's price level, or from level 0
        // when the distributor has no record on this quote; every line price and commission below
        // reads this column.
        int nCol = 0;
        if (qd != null)
            nCol = CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel());
        else
            nCol = CHSC_QUOTE.getColumnFromPriceLevel(0);


        Vector v = new Vector();
        v.add(qd);


        // encode
        //
        document.setValues("BQT", new String[] { "00", quote.getFullQuoteNumber(), "994", document.DFormat(context.getDBTime()) });

        // quote contactor       
        if (!StringExtras.isBlankNULL(context.getUser().getEMail())  ||
            !StringExtras.isBlankNULL(context.getUser().getPhoneNumber())  )
        {
            // Written when either email or phone is non-blank, and always with both the TE and EM
            // pairs, so one of those values can be blank or null.
            document.setValues("PER", new String[] { "CN", context.getUserName(), "TE", context.getUser().getPhoneNumber() , "EM", context.getUser().getEMail() });
        }


        // Called after BQT and PER and before the note and line loops are created; the base
        // version adds nothing for subclasses to extend.
        headerMappings(context, document, quote, strDistributorID, bShowComponents, bShowLotOnly, bShowCommission, bTest, oUser);

        // ************************************* NOTES

        // set up two separate note channels
        Array loopN9 = document.get("N9");

        Array loopREF = document.get("REF");
        // The first REF tags the reply with the quote's keys, e.g. DBID 3 and quote 42 give
        // "QUOTE:3:42".
        loopREF.setValues("REF", new String[] { "P4", "QUOTE:" + quote.getDBID() + ":" + quote.getQuoteID(), "OASIS-RESPONSE" });
        // if a quote note then send with response 
        if( qd != null && !StringExtras.isBlankNULL(qd.getQuoteNotes()))
        {
            // A second REF iteration carries the distributor record's quote notes as its value.
            loopREF.newLoop();
            loopREF.setValues("REF", new String[] { "P4", qd.getQuoteNotes(), "OASIS-REQUEST" });        	
        }

        // Each note starts a new N9 iteration before writing its N9 and MSG pair.
        loopN9.newLoop();
        loopN9.setValues("N9", new String[] { "L1", "", "PROJECT" });
        loopN9.setValues("MSG", new String[] { escape(quote.getCleanJobName(false)) });

        if (!StringExtras.isBlankNULL(quote.getStamp()))
        {
            loopN9.newLoop();
            loopN9.setValues("N9", new String[] { "L1", "", "STAMP" });
            loopN9.setValues("MSG", new String[] { escape(quote.getStamp()) });     
        }
        
        // Quote notes and the quote remarks further down are both sent under the "NOTES" label, so
        // either one, both or neither may appear.
        if (!StringExtras.isBlankNULL(quote.getQuoteNotes()))
        {
            loopN9.newLoop();
            loopN9.setValues("N9", new String[] { "L1", "", "NOTES" });
            loopN9.setValues("MSG", new String[] { escape(quote.getQuoteNotes()) });        	
        }

        // ***************************************** QUOTE CONTACTS
        CHSC_QUOTECONTACT[] contacts = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
        // Same contact filter as the 840 map: a non-blank free-form description and a set role
        // that is not "Rep" or a configured direct or indirect customer role.
        for (int nIndex = 0; nIndex < contacts.length; nIndex++)
        {
            // + its a manual distributor
            // + its not a Rep
            // + its not a Direct Customer
            // + its not a Indirect Customer
            if (contacts[nIndex].getFreeFormDescription() != null && contacts[nIndex].getFreeFormDescription().trim().length() > 0
                    && contacts[nIndex].getRole() != null && !contacts[nIndex].getRole().equals("Rep")
                    && !contacts[nIndex].getRole().equals(Specialization.getApplication().getDirectCustomerConfigured(context))
                    && !contacts[nIndex].getRole().equals(Specialization.getApplication().getIndirectCustomerConfigured(context)))
            {
                // The distributor name is used when the contact's distributor ID resolves;
                // otherwise the free-form description is used, and a blank result writes nothing.
                CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, contacts[nIndex].getDistributorID());

                String str = null;
                if (dist != null)
                    str = dist.getDistributorName(); // system DB
                else
                    str = contacts[nIndex].getFreeFormDescription(); // free-form entry
                if (!StringExtras.isBlankNULL(str))
                {
                    loopN9.newLoop();
                    loopN9.setValues("N9", new String[] { "L1", "", "SPECIFIER" });
                    loopN9.setValues("MSG", new String[] { escape(str) });
                }
            }
        }
        
        // now see if the quote has remarks
        if (!StringExtras.isBlankNULL(quote.getRemarks()))
        {
            // Quote remarks are added after the specifier notes.
            loopN9.newLoop();
            loopN9.setValues("N9", new String[] { "L1", "", "NOTES" });
            loopN9.setValues("MSG", new String[] { escape(quote.getRemarks()) });
        }

        // Fetched on the first sent line; later lines call newLoop, so no PO1 loop is fetched
        // unless a line or the lot line is sent.
        Array loopPO1 = null;

        // ******************* MAIN QUOTE LINES (PO1, PID)
        //
        int nLines = 0;
        // An option row sets the hide state for itself and every following row until the next
        // option row, e.g. rows option(hidden), part, part, option(visible), part skip the first
        // three and send the last two when they qualify.
        boolean bInHide = false;
        // Starts null and gathers the extended prices; if nothing is priced it stays null and the
        // lot line writes "0" through conv.
        BigDecimal bdTotalPrice = null;
        for (int nIndex = 0; nIndex < quote.getRowCount(); nIndex++)
        {
            CHSC_QUOTELINE line = quote.getLine(nIndex);

            // options
            if (line.isOptionAny())
            {
                // Hidden and won option groups are both left out of the reply.
                if (line.isOptionHidden() || line.isOptionWon())
                    bInHide = true;
                else
                    bInHide = false;
            }
            // Parts are always sent, whole kits only when components are hidden, and components or
            // lamps only when they are shown, so a kit and its parts are never sent together.
            if (!bInHide)
            {
                // see if its one of our non-blank lines
                if (doSend(line) && (line.isPart() ||
                        (line.isKit() && !bShowComponents) ||
                        (line.isKitComponentOrLamp(true) && bShowComponents)))
                {
                    // grab the loop buffer
                    if (loopPO1 == null)
                        loopPO1 = document.get("PO1");
                    else
                        loopPO1.newLoop();
                    // Counted only when values are set below. Parts are always priced, kits
                    // only when components are hidden, components and lamps only when shown, so a
                    // kit and its parts never both carry a price.
                    nLines++;
    
                    //if kit component or lamp, use kit quantity to ensure we send correct number of components
                    BigDecimal bdQuantity = line.getBaseQuantity();
                    // A component or lamp quantity is scaled by its kit quantity, e.g. 2 per kit
                    // times 10 kits gives 20; the base quantity is kept when no kit is found.
                    if (line.isKitComponentOrLamp(true))
                    {
                        CHSC_QUOTELINE lineKit = line.getKit();
                        if (lineKit != null)
                                bdQuantity = BDMath.multiply(bdQuantity, lineKit.getBaseQuantity());
                    }
    
                    // the price sent is zero if the customer chooses lot only
                    BigDecimal bdUnitPrice = line.getLevelPrice(nCol);
                    
                    // single part
                    loopPO1.setValues("PO1", new String[] { conv(line.getLineUID()), conv(bdQuantity), "EA", conv(bShowLotOnly ? BigDecimal.ZERO : bdUnitPrice), "QE", "VC", escape(line.getPartNumber()) });
    
                    // SUM the totals for later
                    BigDecimal bdExtendedPrice = BDMath.multiply(bdQuantity, bdUnitPrice);
                    // The real extended price is added even when lot-only writes zero on the line,
                    // e.g. 3 x 10.00 plus 2 x 5.00 gives a 40.00 lot price.
                    bdTotalPrice = BDMath.add(bdTotalPrice, bdExtendedPrice);
    
                    // PID type
                    Array loopPID = null;
    
                    // commissions
                    loopPID = getPID(loopPO1, loopPID);
                    // The level commission is taken as a percentage of the unit price: 5 on a
                    // 120.00 price gives 5 x 120.00 / 100 = 6.00, divided through Constants.bd100
                    // with the argument 2.
                    BigDecimal bdCommissionUnit = line.getLevelCommission(nCol);
                    bdCommissionUnit = BDMath.multiply(bdCommissionUnit, bdUnitPrice);
                    bdCommissionUnit = BDMath.divide(bdCommissionUnit, Constants.bd100, 2);
                    // The commission is computed for every sent line but written only when
                    // bShowCommission is set.
                    if( bShowCommission )
                        loopPID.setValues("PID", new String[] { "F", "", "", "COMMISSION-DOLLARS", "" + bdCommissionUnit });
    
                    // fixture "type"
                    if (!StringExtras.isBlankNULL(line.getType()))
                    {
                        // Type, description and note each start a new PID iteration through getPID
                        // when present.
                        loopPID = getPID(loopPO1, loopPID);
                        loopPID.setValues("PID", new String[] { "F", "", "", "TYPE", escape(line.getType()) });
                    }
    
                    // PID description
                    if (!StringExtras.isBlankNULL(line.getDescription()))
                    {
                        loopPID = getPID(loopPO1, loopPID);
                        loopPID.setValues("PID", new String[] { "F", "", "", "DESCRIPTION", escape(line.getDescription()) });
                    }
    
                    if (!StringExtras.isBlankNULL(line.getLineNote()))
                    {
                        loopPID = getPID(loopPO1, loopPID);
                        loopPID.setValues("PID", new String[] { "F", "", "", "NOTE", escape(line.getLineNote()) });
                    }
    
                }
            }
        }
        
        // if the distributor wants one lot price
        // we calc a lot price on the fly
        if( bShowLotOnly )
        {
            // grab the loop buffer
            if (loopPO1 == null)
                loopPO1 = document.get("PO1");
            else
                loopPO1.newLoop();
            // The lot line is counted in CTT like any other PO1 loop.
            nLines++;
            
            // The lot line uses line ID 0, quantity 1, the summed total as unit price and "LOT
            // PRICE" as the part number.
            loopPO1.setValues("PO1", new String[] { conv(0), conv(1), "EA", conv(bdTotalPrice), "QE", "VC", "LOT PRICE" });
        }        

        // TOTALS
        document.setValues("CTT", new String[] { conv(nLines) });
        // Segments are counted before SE is set, so one is added for the SE segment itself.
        document.setValues("SE", new String[] { conv(document.countSegments() + 1), "0001" });

        return doc;
    }

    
    // should we send this line
    boolean doSend(CHSC_QUOTELINE line)
    {
        // Unlike the 840 map there is no manufacturer filter: every non-blank row can be sent,
        // subject to the option and kit rules above.
        return !line.isBlank();
    }
        
    //
    // HELPERS
    //

    public static String conv(BigDecimal bd)
    {
        // A missing amount is written as "0".
        if (bd == null)
            return "0";
        // BigDecimal.toString keeps the scale, so 6.00 is written as "6.00".
        return "" + bd;
    }

    public static String conv(int n)
    {
        return "" + n;
    }

    public static Array getPID(Array loopPO1, Array loopPID)
    {
        // The first call fetches the PID array of the current PO1 loop and later calls start a new
        // iteration, so callers must pass back the returned loop.
        if (loopPID == null)
            loopPID = loopPO1.get("PID");
        else
            loopPID.newLoop();
        return loopPID;
    }

}
