package ingen.oasis.quotes2.print.flavors;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.quotes.printrenderer.Document;

import java.util.Vector;

/**
 * A way of putting a quote out for someone: the printed form (for the PDF) and the O2O document
 * (for the receiver's system) of the same content.
 */
public interface IPrintFlavor
{
    /**
     * Short name, used in file names ("RFQ", "Quote", "Breakout").
     */
    public String getName();

    /**
     * The print form of the quote for the data's selection; its documents go into vDocuments when
     * built.
     */
    public Document getDocument(Vector vDocuments, Data data) throws Exception;

    /**
     * The O2O XML of the quote for the selection (quote manufacturers or quote distributors in
     * vSelected) and the print options.
     */
    public String getO2OXML(UserContext context, CHSC_QUOTE quote, Vector vSelected, String strOptions) throws Exception;
}
