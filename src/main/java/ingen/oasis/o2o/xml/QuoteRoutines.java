/*
 * Handles RFQs received for the program's quotes. locate finds the quote an RFQ refers to, and
 * createQuote builds an unsaved quote from the RFQ's header and lines. updateQuoteFromRFQ files
 * the RFQ on a quote through attachToQuote, which saves the attachment but leaves the commit to
 * the caller. addToDownloadFolder queues a received RFQ, and the operations for other document
 * kinds throw UnsupportedOperationException.
 */
package ingen.oasis.o2o.xml;

import ingen.oasis.o2o.IDocument;
import ingen.oasis.o2o.IQuote;
import ingen.oasis.o2o.IQuoteBreakout;
import ingen.oasis.o2o.IQuoteRoutines;
import ingen.oasis.o2o.IRFQ;
import ingen.oasis.o2o.IRFQLine;
import ingen.oasis.o2o.ISpecificationRegistration;
import ingen.oasis.o2o.Messages;
import ingen.oasis.o2o.Routines;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.MasterEnvelope;
import ixraren.chs.datatransfer.RFQEnvelope;
import ixraren.chs.datatransfer.TX_DOWNLOAD;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Received RFQs and the program's quotes: the quote an RFQ names, a new quote made from an RFQ,
 * the RFQ filed with its quote, and the RFQ download folder. Registered with Routines at boot.
 */
public class QuoteRoutines implements IQuoteRoutines
{
    public void doMap(Component parent, UserContext context, IDocument oasisMessage) throws Exception
    {
        throw new UnsupportedOperationException("doMap");
    }

    /**
     * The quotes an RFQ names: by the reference to our own quote it carries, else by our quote
     * number.
     */
    public CHSC_QUOTE[] locate(UserContext context, IDocument oasisMessage) throws Exception
    {
        ArrayList<CHSC_QUOTE> list = new ArrayList<CHSC_QUOTE>();
        // Documents other than RFQs name no quote, so the result is an empty array, never null.
        if (!(oasisMessage instanceof IRFQ))
            return new CHSC_QUOTE[0];
        IRFQ rfq = (IRFQ) oasisMessage;
        // The database keys are used only when both DBID and quote ID are present; if either is
        // missing, the quote number is tried. Keys that find no quote give an empty result with no
        // fallback to the number.
        if (!StringExtras.isBlankNULL(rfq.getMyQuoteDBID()) && rfq.getMyQuoteID() != null)
        {
            CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().getQuote(context, rfq.getMyQuoteDBID(), rfq.getMyQuoteID().intValue());
            if (quote != null)
                list.add(quote);
        }
        else if (!StringExtras.isBlankNULL(rfq.getMyQuoteNumber()))
        {
            // All keys are read and the statement closed before any quote is loaded through the
            // factory.
            ArrayList<Object[]> keys = new ArrayList<Object[]>();
            // The trimmed number must match exactly, and every quote carrying it is returned, so
            // quotes in several DBIDs sharing a number all come back.
            try (PreparedStatement ps = context.getAnyConnection().prepareStatement("SELECT DBID, QUOTEID FROM CHSC_QUOTE WHERE QUOTENUMBER = ?"))
            {
                ps.setString(1, rfq.getMyQuoteNumber().trim());
                try (ResultSet res = ps.executeQuery())
                {
                    while (res.next())
                        keys.add(new Object[] {res.getString(1), res.getInt(2)});
                }
            }
            for (Object[] key : keys)
            {
                CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().getQuote(context, (String) key[0], (Integer) key[1]);
                // Keys the factory finds no quote for are left out.
                if (quote != null)
                    list.add(quote);
            }
        }
        return list.toArray(new CHSC_QUOTE[list.size()]);
    }

    /** The document filed as an attachment of the quote, saved; the caller commits. */
    public IAttachment attachToQuote(Component parent, UserContext context, Messages messages, IDocument oasisMessage, CHSC_QUOTE quote)
        throws Exception
    {
        // A null attachment is not saved and is passed back as is, and updateQuoteFromRFQ reports
        // it as false.
        IAttachment att = Routines.addDocumentAsAttchment(context, quote, oasisMessage);
        // The attachment is saved as a DBObject on the context's connection; nothing is committed
        // here.
        if (att != null)
            ((DBObject) att).save(context.getAnyConnection());
        return att;
    }

    public void addToDownloadFolder(UserContext context, IDocument oasisMessage) throws Exception
    {
        // Only RFQs are queued, wrapped in an RFQEnvelope under the RFQ download group; other
        // documents are ignored.
        if (oasisMessage instanceof IRFQ)
            new MasterEnvelope(context, TX_DOWNLOAD.GROUP_RFQ).addTransactionNoDuplicate(new RFQEnvelope(context, (IRFQ) oasisMessage, null), null);
    }

    /**
     * A new quote (not saved) for the RFQ's project, with a line for each line of the RFQ.
     */
    public CHSC_QUOTE createQuote(Component parent, UserContext context, Messages messages, IRFQ rfq, CHSC_PROJECT project,
        CHSC_PROJECTBIDPACKAGE bidPackage) throws Exception
    {
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        // The manufacturer the RFQ is addressed to becomes the quote's default; a missing To party
        // or a blank ID leaves the new quote's own value.
        String strMFG = (rfq.getTo() == null) ? null : rfq.getTo().getManufacturerID();
        if (!StringExtras.isBlankNULL(strMFG))
            quote.setManufacturerID(strMFG);
        // Header values are copied as they are, nulls included.
        quote.setBidName(rfq.getProjectName());
        quote.setBidDate(rfq.getBidDate());
        quote.setLocation(rfq.getLocationCity());
        quote.setLocationState(rfq.getLocationState());
        if (!StringExtras.isBlankNULL(rfq.getNotes()))
            quote.setQuoteNotes(rfq.getNotes());
        for (IRFQLine line : rfq.getLines())
        {
            CHSC_QUOTELINE ql = quote.addLine(-1);
            // A line's own manufacturer wins, and a blank one falls back to the RFQ's: a header of
            // M1 with a blank line ID gives the line M1.
            String strLineMFG = StringExtras.isBlankNULL(line.getMyManufacturerID()) ? strMFG : line.getMyManufacturerID();
            if (!StringExtras.isBlankNULL(strLineMFG))
                ql.setManufacturerID(strLineMFG);
            ql.setType(line.getFixtureType());
            ql.setPartNumber(line.getCatalogNumber());
            ql.setDescription(line.getDescription());
            // Null quantities, null target prices and blank notes leave the new line's own values
            // untouched.
            if (line.getQuantity() != null)
                ql.setBaseQuantity(line.getQuantity());
            if (line.getTargetPrice() != null)
                ql.setMFGTargetPrice(line.getTargetPrice());
            if (!StringExtras.isBlankNULL(line.getNotes()))
                ql.setLineNote(line.getNotes());
        }
        return quote;
    }

    public CHSC_QUOTE createQuote(Component parent, UserContext context, Messages messages, IQuote quote, CHSC_PROJECT project,
        CHSC_PROJECTBIDPACKAGE bidPackage) throws Exception
    {
        throw new UnsupportedOperationException("createQuote");
    }

    public CHSC_QUOTE createQuote(Component parent, UserContext context, Messages messages, IQuoteBreakout quoteBreakout,
        CHSC_PROJECT project, CHSC_PROJECTBIDPACKAGE bidPackage) throws Exception
    {
        throw new UnsupportedOperationException("createQuote");
    }

    public CHSC_QUOTE importUpdateSpecificationRegistration(Component parent, UserContext context, Messages messages,
        ISpecificationRegistration specificationRegistration, CHSC_QUOTE quote) throws Exception
    {
        throw new UnsupportedOperationException("importUpdateSpecificationRegistration");
    }

    /** The RFQ is filed with the quote it names. */
    public boolean updateQuoteFromRFQ(Component parent, UserContext context, Messages messages, IRFQ rfq, CHSC_QUOTE quote) throws Exception
    {
        // True only when an attachment was made; as with attachToQuote, the commit is left to the
        // caller.
        return attachToQuote(parent, context, messages, rfq, quote) != null;
    }
}
