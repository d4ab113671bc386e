/*
 * Field giving the full name of the first contact of the quote's selected distributor, looked up
 * through the database on every call.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;

import java.sql.SQLException;

class QuoteCustomerContact extends Quote {
    //-------------------------------------------------------------------------
    // QuoteCustomerContact
    //-------------------------------------------------------------------------
    public QuoteCustomerContact(UserContext context, int nColumn) {
        super(context, "Customer Contact", nColumn);
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        CHSC_QUOTE quote = getQuote(row);
        if (quote == null) {
            return null;
        }
        // The empty string, not null, comes back when there is a quote but no distributor, no
        // contact rows or a SQL failure; only a missing quote gives null.
        String strContactString = "";
        try {
            CHSC_QUOTEDISTRIBUTOR qDist = CHSC_QUOTEDISTRIBUTOR.getSelectedQuoteDistributor(UserLogin
                                                                                                    .getContext(), quote);
            if (qDist == null) {
                return strContactString;
            }
            // Only the row at index 0 is read; with zero rows, this bounds check returns the empty
            // string.
            int nIndex = 0;
            if (nIndex >= qDist.getRowCount()) {
                return strContactString;
            }
            {
                return qDist.getContact(context, nIndex).getFullName();
            }
        } catch (SQLException ex) {
            // A SQL error is printed and falls through to the empty-string return below.
            ex.printStackTrace();
        }

        return strContactString;
    }
}
