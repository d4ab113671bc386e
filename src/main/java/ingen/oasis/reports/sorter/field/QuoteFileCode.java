/*
 * Field exposing the quote's getFiledAt value under the label Quote-FileCode.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

class QuoteFileCode extends Quote {
    //-------------------------------------------------------------------------
    // QuoteFileCode
    //-------------------------------------------------------------------------
    public QuoteFileCode(UserContext context, int nColumn) {
        super(context, "Quote-FileCode", nColumn);
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        CHSC_QUOTE quote = getQuote(row);
        if (quote == null) {
            return null;
        }
        // The value is returned as it is, with no formatting, so sorting uses whatever type
        // getFiledAt returns.
        return (Object) quote.getFiledAt();
    }
}
