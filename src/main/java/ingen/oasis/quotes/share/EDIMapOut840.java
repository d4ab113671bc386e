/*
 * Builds an outbound "840" document for one manufacturer from a quote, then wraps it in an
 * interchange envelope. getDocument writes the header segments, calls the headerMappings hook,
 * adds note loops under N9 plus a REF tag, then one PO1 loop with PID children for each non-blank
 * part line of that manufacturer, and closes with the CTT line count and the SE segment count.
 * marshal calls getDocument first and then builds the control number and sender and receiver IDs
 * from the manufacturer record. The static helpers conv, escape and getPID are also used when
 * building lines, and escape is imported by EDIMapOut843.
 */
package ingen.oasis.quotes.share;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import norian.edi.documents.Array;
import norian.edi.documents.DocumentFactory;
import norian.edi.documents.EDIDocument;
import norian.edi.documents.IDocument;
import norian.edi.util.Envelope;

public class EDIMapOut840
{

    // EDI wrapper

    public String marshal(UserContext context, CHSC_QUOTE quote, String strManufacturerID, boolean bTest, Object oUser) throws Exception
    {
        // The document is fully built before the envelope values are worked out, so the
        // manufacturer is looked up again here for the envelope fields.
        IDocument doc = getDocument(context, quote, strManufacturerID, bTest, oUser);

        // get manufacturer
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
        // generate complete EDI message, setup Control numbers
        Date now = context.getDBTime();
        // Control number is the agent number followed by the database time as hhmmss, e.g. agent
        // "A12" at 09:30:15 gives "A12093015".
        SimpleDateFormat sdfLongTime = new SimpleDateFormat("hhmmss");
        String strCN = mfg.getAgentNumber() + sdfLongTime.format(now);

        // The sender is identified by the agent number and the receiver by the manufacturer's EDI
        // interchange value.
        String strSenderID = mfg.getAgentNumber();
        String strReceiverID = mfg.getEDIInterchange();
        // The delimiters are set on Envelope just before wrapping; escape turns these same two
        // characters into '?' in free text so they cannot split elements or segments.
        Envelope.setElementDelim('^');
        Envelope.setSegmentDelim('*');
        // Wraps the single document using the database time, the two IDs with their "ZZ"
        // qualifiers and the control number built above.
        return Envelope.wrapOne(now, "ZZ", strSenderID, "ZZ", strReceiverID, strCN, "RQ", true, doc);
    }

    // add extra rows for documents
    //
    protected void headerMappings(UserContext context, EDIDocument document, CHSC_QUOTE quote, String strManufacturerID, boolean bTest,
            Object oUser) throws Exception
    {
        // nothing to add
    }

    // MAIN EDI CONVERSION LOGIC

    public IDocument getDocument(UserContext context, CHSC_QUOTE quote, String strManufacturerID, boolean bTest, Object oUser) throws Exception
    {
        // The factory returns an IDocument; the cast gives access to setValues and DFormat, while
        // the uncast reference is what gets returned.
        IDocument doc = DocumentFactory.getInstance().newDocument("840");
        EDIDocument document = (EDIDocument) doc;


        // encode
        //
        document.setValues("BQT", new String[] { "00", quote.getFullQuoteNumber(), document.DFormat(context.getDBTime()), "BE" });

        // The agent REF segment is written only when the manufacturer has a non-blank agent
        // number.
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
        if (!StringExtras.isBlankNULL(mfg.getAgentNumber()))
        {
            document.setValues("REF", new String[] { "AGT", mfg.getAgentNumber() });
        }
        
        // quote contactor
        if (!StringExtras.isBlankNULL(context.getUser().getEMail())  &&
             !StringExtras.isBlankNULL(context.getUser().getPhoneNumber())  )
        {
            // With both email and phone present, the contact gets telephone and email pairs; the
            // next two branches keep only whichever one is non-blank, and with neither no PER
            // segment is written.
            document.setValues("PER", new String[] { "CN", context.getUserName(), "TE", context.getUser().getPhoneNumber() , "EM", context.getUser().getEMail() });
        }
        else if(!StringExtras.isBlankNULL(context.getUser().getEMail()))
        {
            document.setValues("PER", new String[] { "CN", context.getUserName(), "EM", context.getUser().getEMail() });
        }
        else if(!StringExtras.isBlankNULL(context.getUser().getPhoneNumber()))
        {
            document.setValues("PER", new String[] { "CN", context.getUserName(), "TE", context.getUser().getPhoneNumber() });
        }

        
        // closing date, if available
        if (quote.getBidDate() != null)
            document.setValues("DTM", new String[] { "099", document.DFormat(quote.getBidDate()) });
        

        // Called after the header values are set and before the note and line loops are created;
        // the base version adds nothing, and subclasses can override it to add header rows.
        headerMappings(context, document, quote, strManufacturerID, bTest, oUser);

        // ************************************* NOTES

        // set up two separate note channels
        Array loopN9 = document.get("N9");

        // This REF tags the request with the quote's keys, e.g. DBID 3 and quote 42 give
        // "QUOTE:3:42".
        Array loopREF = document.get("REF");
        loopREF.setValues("REF", new String[] { "P4", "QUOTE:" + quote.getDBID() + ":" + quote.getQuoteID(), "OASIS-REQUEST" });

        // Each note calls newLoop before writing its N9 and MSG pair, so the project note is
        // handled the same way as every note after it.
        loopN9.newLoop();
        loopN9.setValues("N9", new String[] { "L1", "", "PROJECT" });
        loopN9.setValues("MSG", new String[] { escape(quote.getCleanJobName(false)) });

        // The stamp note is added only when the quote has a non-blank stamp.
        if (!StringExtras.isBlankNULL(quote.getStamp()))
        {
            loopN9.newLoop();
            loopN9.setValues("N9", new String[] { "L1", "", "STAMP" });
            loopN9.setValues("MSG", new String[] { escape(quote.getStamp()) });     
        }

        // ***************************************** QUOTE CONTACTS
        CHSC_QUOTECONTACT[] contacts = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
        // A contact becomes a SPECIFIER note only when its free-form description is non-blank, its
        // role is set, and that role is neither "Rep" nor the configured direct or indirect
        // customer role.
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
                // If the contact's distributor ID resolves to a distributor, its name is used;
                // otherwise the free-form description is used.
                CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, contacts[nIndex].getDistributorID());

                String str = null;
                if (dist != null)
                    str = dist.getDistributorName(); // system DB
                else
                    str = contacts[nIndex].getFreeFormDescription(); // free-form entry
                // The description was already checked, but a distributor name found in the
                // database can still be blank, and then no note is written.
                if (!StringExtras.isBlankNULL(str))
                {
                    loopN9.newLoop();
                    loopN9.setValues("N9", new String[] { "L1", "", "SPECIFIER" });
                    loopN9.setValues("MSG", new String[] { escape(str) });
                }
            }
        }
        
        // see if there is a manufacturer note
        CHSC_QUOTEMANUFACTURER qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID(), strManufacturerID);
        // The manufacturer note is written only when a quote-manufacturer record exists and its
        // remarks are non-blank.
        if (qm != null && !StringExtras.isBlankNULL(qm.getRemarks()))
        {
            loopN9.newLoop();
            loopN9.setValues("N9", new String[] { "L1", "", "NOTES" });
            loopN9.setValues("MSG", new String[] { escape(qm.getRemarks()) });
        }


        // Fetched on the first qualifying line, while later lines call newLoop, so the first line
        // fills the initial loop and no PO1 loop is fetched if no line qualifies.
        Array loopPO1 = null;

        // ******************* MAIN QUOTE LINES (PO1, PID)
        //
        int nLines = 0;
        // Rows are visited in quote order, so PO1 loops follow the quote's line order.
        for (int nIndex = 0; nIndex < quote.getRowCount(); nIndex++)
        {
            CHSC_QUOTELINE line = quote.getLine(nIndex);
            
            // see if its one of our non-blank lines for this manufacturer
            if (doSend(line, strManufacturerID) && line.isPart())
            {
                // grab the loop buffer
                if (loopPO1 == null)
                    loopPO1 = document.get("PO1");
                else
                    loopPO1.newLoop();
                // Counts every part line that passes doSend; the total goes into CTT.
                nLines++;
    
                //if kit component or lamp, use kit quantity to ensure we send correct number of components
                BigDecimal bdQuantity = line.getBaseQuantity();
                // A kit component or lamp is sent per whole order, e.g. 2 lamps per fixture in a
                // kit of quantity 10 gives 20; if getKit returns null the base quantity is kept.
                if (line.isKitComponentOrLamp(true))
                {
                    CHSC_QUOTELINE lineKit = line.getKit();
                    if (lineKit != null)
                            bdQuantity = BDMath.multiply(bdQuantity, lineKit.getBaseQuantity());
                }
                
                // single part
                loopPO1.setValues("PO1", new String[] { conv(line.getLineUID()), conv(bdQuantity), "EA", conv(line.getMFGTargetPrice()),
                        "QE", "VC", line.getPartNumber().replace('*', '?') });
    
                // PID type
                Array loopPID = null;
    
                // Each PID entry that is present starts its own loop through getPID; the returned
                // loop must be kept in loopPID so the next entry calls newLoop instead of fetching
                // again.
                if (!StringExtras.isBlankNULL(line.getType()))
                {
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

        // TOTALS
        document.setValues("CTT", new String[] { conv(nLines) });
        // Segments are counted before SE is set, so one is added for the SE segment itself.
        document.setValues("SE", new String[] { conv(document.countSegments() + 1), "0001" });

        return doc;
    }

    
    //should we send this line
    boolean doSend(CHSC_QUOTELINE line, String strManufacturerID)
    {
        // Sends only non-blank lines whose manufacturer ID matches the requested one, compared
        // with StringExtras.isEqualNULL.
        return !line.isBlank() && StringExtras.isEqualNULL(strManufacturerID, line.getManufacturerID());
    }
        
    //
    // HELPERS
    //

    public static String conv(BigDecimal bd)
    {
        // A missing amount is written as "0" rather than left empty.
        if (bd == null)
            return "0";
        // Uses BigDecimal.toString, so the scale is kept: 12.50 is written as "12.50".
        return "" + bd;
    }

    public static String conv(int n)
    {
        return "" + n;
    }

    // Replaces the segment and element delimiters in free text; EDIMapOut843 uses it too.
    static String escape(String str)
    {
        // A null value stays null; otherwise both delimiter characters become '?', e.g. "A*B^C"
        // becomes "A?B?C".
        return str == null ? null : str.replace('*', '?').replace('^', '?');
    }

    public static Array getPID(Array loopPO1, Array loopPID)
    {
        // The first call for a PO1 loop fetches its PID array; each later call starts a new PID
        // iteration, so callers pass back the value returned last time.
        if (loopPID == null)
            loopPID = loopPO1.get("PID");
        else
            loopPID.newLoop();
        return loopPID;
    }

}
