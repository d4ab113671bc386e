/*
 * Field giving the quote's total price for one fixed price kind, under the label Quote-Sell Price.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

class QuoteSellPrice extends Quote {
    //-------------------------------------------------------------------------
    // QuoteSellPrice
    //-------------------------------------------------------------------------
    public QuoteSellPrice(UserContext context, int nColumn) {
        super(context, "Quote-Sell Price", nColumn);
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        // An empty column yields null; otherwise the result of getTotalPrice is handed back with
        // no formatting added here, so sorting sees the raw value.
        CHSC_QUOTE quote = getQuote(row);
        if (quote == null) {
            return null;
        }
        // price kind code for the sell price
        return (Object) quote.getTotalPrice(18);
    }
}
