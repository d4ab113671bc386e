/*
 * Field giving a quote's bid date cut back to the start of its day, so rows with the same bid day
 * compare equal whatever their time.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

class QuoteBidDate extends Quote {
    //-------------------------------------------------------------------------
    // QuoteBidDate
    //-------------------------------------------------------------------------
    public QuoteBidDate(UserContext context, int nColumn) {
        super(context, "Quote-Bid Date", nColumn);
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        CHSC_QUOTE quote = getQuote(row);
        // A missing quote and a missing bid date both yield null.
        if (quote == null || quote.getBidDate() == null) {
            return null;
        }
        try {
            // must parse by day to get rid of time
            String bidDate = sdf.format(quote.getBidDate());
            return sdf.parse(bidDate);
        } catch (Exception ex) {
            // A failure here is printed, and the field yields null, the same as a missing date.
            ex.printStackTrace();
            return null;
        }
    }
}
