/*
 * Base for report-sorter fields that read a quote object from one fixed column of a result row.
 * The static getFields appends one instance of each of nine subclasses to the caller's list, all
 * sharing the same user context and column index. Each subclass passes its display label to this
 * constructor and overrides getValue, and they all reach the row through getQuote, so that column
 * must hold a quote or null. None of these subclasses overrides isTotalable, so all of them report
 * false.
 */
package ingen.oasis.reports.sorter.field;

import ingen.oasis.reports.sorter.Field;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Quote implements Field {

    /**
     * Shared pattern that QuoteBidDate uses to cut the time of day off bid dates; month, day and
     * two-digit year keep only the calendar day.
     */
    static final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");

    //-------------------------------------------------------------------------
    // getFields
    //-------------------------------------------------------------------------
    public static void getFields(UserContext context, ArrayList fields,
            int nColumn) {
        // Fields go into the list in this fixed order; QuoteCustomerContact and QuoteManufacturers
        // are not added here.
        fields.add(new QuoteProject(context, nColumn));
        fields.add(new QuoteStatus(context, nColumn));
        fields.add(new QuoteRank(context, nColumn));
        fields.add(new QuoteQuoter(context, nColumn));
        fields.add(new QuoteWorkgroup(context, nColumn));
        fields.add(new QuoteBidDate(context, nColumn));
        fields.add(new QuoteSellPrice(context, nColumn));
        fields.add(new QuoteNumber(context, nColumn));
        fields.add(new QuoteFileCode(context, nColumn));
    }

    /**
     * The context goes to the lookups that subclasses make, name is the label that getName and
     * toString return, and nColumn is the row index that every getValue reads.
     */
    UserContext context;
    String name;
    int nColumn;

    //-------------------------------------------------------------------------
    // Quote
    //-------------------------------------------------------------------------
    public Quote(UserContext context, String name, int nColumn) {
        this.name = name;
        this.nColumn = nColumn;
        this.context = context;
    }

    //-------------------------------------------------------------------------
    // toString
    //-------------------------------------------------------------------------
    public String toString() {
        return getName();
    }

    //-------------------------------------------------------------------------
    // getName
    //-------------------------------------------------------------------------
    public String getName() {
        return name;
    }

    //-------------------------------------------------------------------------
    // isTotalable
    //-------------------------------------------------------------------------
    public boolean isTotalable() {
        return false;
    }

    //-------------------------------------------------------------------------
    // getQuote
    //-------------------------------------------------------------------------
    public CHSC_QUOTE getQuote(Object row[]) {
        // The cast is not checked, so a non-quote object in the column throws ClassCastException,
        // and an index past the row's end throws ArrayIndexOutOfBoundsException.
        return (CHSC_QUOTE) row[nColumn];
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        // The default value is the full quote number; an empty column yields null.
        CHSC_QUOTE quote = getQuote(row);
        if (quote == null) {
            return null;
        }
        return (Object) quote.getFullQuoteNumber();
    }
}
