/*
 * Field giving the territory a quote was created in, looked up from the quote's creating territory
 * ID.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.util.Debug;

class QuoteWorkgroup extends Quote {
    //-------------------------------------------------------------------------
    // QuoteWorkgroup
    //-------------------------------------------------------------------------
    public QuoteWorkgroup(UserContext context, int nColumn) {
        super(context, "Quote-Workgroup", nColumn);
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        CHSC_QUOTE quote = getQuote(row);
        if (quote == null) {
            return null;
        }
        try {
            // The lookup uses this field's context and runs on every call, with no caching, unlike
            // QuoteRank.
            return (Object) CHSC_TERRITORY.getTerritory(context, quote
                    .getCreateTerritoryID());
        } catch (Exception ex) {
            // On failure the error is logged and the raw territory ID is returned, so the column
            // can hold either a territory object or an ID.
            Debug.log(ex);
            return quote.getCreateTerritoryID();
        }
    }
}
