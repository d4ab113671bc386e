/*
 * Field giving the full name of the user who made the quote, resolved from the quoter user ID
 * through a user lookup on every call.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.Debug;

class QuoteQuoter extends Quote {
    //-------------------------------------------------------------------------
    // QuoteQuoter
    //-------------------------------------------------------------------------
    public QuoteQuoter(UserContext context, int nColumn) {
        super(context, "Quote-Quoter", nColumn);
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
            return (Object) CHSC_USERS.getUserFullName(context, quote
                    .getQuoterUserID());
        } catch (Exception ex) {
            // If the name lookup throws, the error is logged and the raw quoter user ID is
            // returned, so this column can mix names and IDs across rows.
            Debug.log(ex);
            return quote.getQuoterUserID();
        }
    }
}
