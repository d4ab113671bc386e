/*
 * Field giving the quote's project value under the label Quote-Project Name.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

class QuoteProject extends Quote {
    //-------------------------------------------------------------------------
    // QuoteProject
    //-------------------------------------------------------------------------
    public QuoteProject(UserContext context, int nColumn) {
        super(context, "Quote-Project Name", nColumn);
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        CHSC_QUOTE quote = getQuote(row);
        if (quote == null) {
            return null;
        }
        // The value of getProject is returned as it is, so sorting and display use its own type;
        // an empty column gives null.
        return (Object) quote.getProject();
    }
}
