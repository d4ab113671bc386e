/*
 * Implements merge by handing the context and the transaction set to the specialization factory;
 * the component argument is not passed on.
 */
package ingen.oasis.quotes2.rfqresponse;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.interapp.quotes.RFQResponseMerger;
import ingen.oasis.interapp.quotes.SpecializationFactory;

import ixraren.chs.UserContext;

import java.awt.Component;

/**
 * Merges RFQ responses into a quote through the manufacturers' specializations, each of which
 * updates the quote from its own manufacturer's response. Installed by ingen.oasis.quotes.Boot.
 */
public class RFQResponseMergers extends RFQResponseMerger
{
    @Override
    public void merge(Component cmp, UserContext context, IQuoteTransactionSet qts)
    {
        SpecializationFactory.getInstance().updateRFQResponse(context, qts);
    }
}
