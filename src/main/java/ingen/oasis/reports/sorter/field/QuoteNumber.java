/*
 * Field giving the quote's plain number, unlike the full quote number that the base Quote.getValue
 * returns.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

class QuoteNumber extends Quote {
    //-------------------------------------------------------------------------
    // QuoteNumber
    //-------------------------------------------------------------------------
    public QuoteNumber(UserContext context, int nColumn) {
        super(context, "Quote-Number", nColumn);
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        CHSC_QUOTE quote = getQuote(row);
        if (quote == null) {
            return null;
        }
        // An empty column yields null; otherwise the value of getQuoteNumber is returned unchanged
        // for sorting.
        return (Object) quote.getQuoteNumber();
    }
}
