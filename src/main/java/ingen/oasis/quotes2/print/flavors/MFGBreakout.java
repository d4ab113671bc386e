/*
 * Overrides only the name and the printed form of CustomerCopy. The O2O XML is inherited
 * unchanged, so a breakout and a customer copy carry the same O2O content.
 */
package ingen.oasis.quotes2.print.flavors;

import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.quotes.printrenderer.Document;
import ixraren.chs.quotes.printrenderer.FormFactory;

import java.util.Vector;

/**
 * The quote broken out by manufacturer: the printed form, and the same O2O quote as the customer
 * copy.
 */
public class MFGBreakout extends CustomerCopy
{
    public String getName()
    {
        return "Breakout";
    }

    public Document getDocument(Vector vDocuments, Data data) throws Exception
    {
        return FormFactory.getInstance().getBreakoutCopy(vDocuments, data);
    }
}
