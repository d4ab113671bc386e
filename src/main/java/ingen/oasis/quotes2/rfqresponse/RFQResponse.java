/*
 * A single static call that passes the component, context and set unchanged to the merge of
 * whatever merger getInstance returns.
 */
package ingen.oasis.quotes2.rfqresponse;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.interapp.quotes.RFQResponseMerger;

import ixraren.chs.UserContext;

import java.awt.Component;

/**
 * Merges the manufacturer's responses to RFQs (prices received) into the quote, through the
 * RFQResponseMerger installed for the quotes application.
 */
public class RFQResponse
{
    public static void activate(Component cmp, UserContext context, IQuoteTransactionSet qts)
    {
        RFQResponseMerger.getInstance().merge(cmp, context, qts);
    }
}
