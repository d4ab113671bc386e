/*
 * Field listing the manufacturers quoted on a quote, read through a connection taken from the user
 * context on each call. It is not among the fields that Quote.getFields registers.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

class QuoteManufacturers extends Quote {
    //-------------------------------------------------------------------------
    // QuoteManufacturers
    //-------------------------------------------------------------------------
    public QuoteManufacturers(UserContext context, int nColumn) {
        super(context, "Quote-Manufacturers", nColumn);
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
            // The false flag is passed through unchanged; the result is whatever
            // getQuotedManufacturers returns.
            return (Object) 
                    quote.getQuotedManufacturers(false, context.getAnyConnection());
        } catch (SQLException ex) {
            // A SQL failure is logged at SEVERE under this class's logger name, and the field
            // yields null, the same as a missing quote.
            Logger.getLogger(QuoteManufacturers.class
                    .getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
