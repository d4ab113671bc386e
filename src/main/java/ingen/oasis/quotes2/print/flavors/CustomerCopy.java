package ingen.oasis.quotes2.print.flavors;

import ingen.oasis.quotes.share.NOFMapFactory;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.quotes.printrenderer.Document;
import ixraren.chs.quotes.printrenderer.FormFactory;

import java.util.Vector;

/**
 * The quote as the customer gets it: the printed form, and the O2O quote for the first selected quote distributor, with lot
 * prices only when the options say LOTNET.
 */
public class CustomerCopy implements IPrintFlavor
{
    public String getName()
    {
        return "Quote";
    }

    public Document getDocument(Vector vDocuments, Data data) throws Exception
    {
        return FormFactory.getInstance().getCustomerCopy(vDocuments, data);
    }

    public String getO2OXML(UserContext context, CHSC_QUOTE quote, Vector vSelected, String strOptions) throws Exception
    {
        String strDistributorID = null;
        for (Object o : vSelected)
            if (o instanceof CHSC_QUOTEDISTRIBUTOR)
            {
                strDistributorID = ((CHSC_QUOTEDISTRIBUTOR) o).getDistributorID();
                break;
            }
        boolean bLotOnly = strOptions != null && strOptions.indexOf("LOTNET") >= 0;
        return NOFMapFactory.getInstance().getMapOutResponse().marshal(context, quote, strDistributorID, true, bLotOnly, false, null);
    }
}
