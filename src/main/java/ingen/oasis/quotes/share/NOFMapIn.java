package ingen.oasis.quotes.share;

import ixraren.chs.UserContext;
import ixraren.chs.datatransfer.RFQ;

/**
 * NOFMapFactory.getMapIn creates this; subclasses override remapCodes to alter incoming RFQs.
 */
public class NOFMapIn
{

    // hook to remap incoming codes,
    // by default the RFQ is returned unchanged
    //
    public RFQ remapCodes(UserContext context, RFQ rfq) throws Exception
    {
        return rfq;
    }

}
