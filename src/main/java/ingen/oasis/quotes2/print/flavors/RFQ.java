/*
 * Supplies the RFQ print flavor: its name, the RFQ form built by the shared form factory, and the
 * O2O request XML marshalled for the quote and one manufacturer taken from the selection.
 */
package ingen.oasis.quotes2.print.flavors;

import ingen.oasis.quotes.share.NOFMapFactory;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.quotes.printrenderer.Document;
import ixraren.chs.quotes.printrenderer.FormFactory;

import java.util.Vector;

/**
 * The price request to a manufacturer: the RFQ form and the O2O RFQ for the first selected quote
 * manufacturer.
 */
public class RFQ implements IPrintFlavor
{
    public String getName()
    {
        return "RFQ";
    }

    public Document getDocument(Vector vDocuments, Data data) throws Exception
    {
        return FormFactory.getInstance().getRFQ(vDocuments, data);
    }

    public String getO2OXML(UserContext context, CHSC_QUOTE quote, Vector vSelected, String strOptions) throws Exception
    {
        // Stays null when the selection holds no quote manufacturer, and is then passed to marshal
        // as null.
        String strManufacturerID = null;
        for (Object o : vSelected)
            if (o instanceof CHSC_QUOTEMANUFACTURER)
            {
                strManufacturerID = ((CHSC_QUOTEMANUFACTURER) o).getManufacturerID();
                // Only the first quote manufacturer counts; any later ones are skipped.
                break;
            }
        return NOFMapFactory.getInstance().getMapOutRequest().marshal(context, quote, strManufacturerID, null);
    }
}
