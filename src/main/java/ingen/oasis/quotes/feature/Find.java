package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.IPanelListing;
import ingen.oasis.quotes.QuoteFind;

import ixraren.chs.quotes.CHSC_QUOTE;

/**
 * Finds quotes with the QuoteFind dialog and shows them in the quotes list.
 */
public class Find extends FeatureWrapper
{
    public Find()
    {
        super("ingen.oasis.quotes.feature.Find", "Find", "1.0", "Find quotes", "o5:binoculars");
    }

    @Override
    public void action(FeatureAction action)
    {
        IPanelListing list = action.getPanelListing();
        if (list != null)
        {
            CHSC_QUOTE[] quotes = QuoteFind.activate(action.getComponent());
            // A cancelled search leaves the list as it is.
            if (quotes != null)
                list.setData(quotes, "Showing selection (" + quotes.length + ")");
        }
    }
}
