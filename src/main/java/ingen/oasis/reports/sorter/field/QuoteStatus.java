/*
 * Field that maps the quote's status code to its status record through a lookup by code.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.util.Debug;

class QuoteStatus extends Quote {
    //-------------------------------------------------------------------------
    // QuoteStatus
    //-------------------------------------------------------------------------
    public QuoteStatus(UserContext context, int nColumn) {
        super(context, "Quote-Status", nColumn);
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        // An empty column gives null; a lookup error is logged through Debug before a fallback
        // value is returned.
        CHSC_QUOTE quote = getQuote(row);
        if (quote == null) {
            return null;
        }
        try {
            return (Object) CHSC_QUOTE_STATUS.getByCode(quote.getStatus());
        } catch (Exception ex) {
            Debug.log(ex);
            return quote.getQuoterUserID();
        }
    }
}
