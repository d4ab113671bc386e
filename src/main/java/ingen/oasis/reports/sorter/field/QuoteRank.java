/*
 * Field giving the rank name of the project bid package a quote belongs to. The quote's parent IDs
 * locate the bid package, its rank code locates the rank record, and that record's name becomes
 * the value. Results are kept per quote key in this instance, so each quote is looked up at most
 * once per field object.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECTRANK;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.util.Debug;

import java.util.Hashtable;

class QuoteRank extends Quote {
    /**
     * Maps "dbid:quoteid" to the rank text; this class only adds entries, so the cache grows for
     * as long as the field lives.
     */
    Hashtable hCache = new Hashtable();

    //-------------------------------------------------------------------------
    // QuoteRank
    //-------------------------------------------------------------------------
    public QuoteRank(UserContext context, int nColumn) {
        super(context, "Quote-Rank", nColumn);
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        CHSC_QUOTE quote = getQuote(row);
        if (quote == null) {
            return null;
        }
        // The key joins both IDs, so two quotes with the same quote ID but different DBIDs get
        // separate entries; for example, DBID 3 and quote ID 42 give "3:42".
        String strKey = quote.getDBID() + ":" +
                quote.getQuoteID();
        String strRank = (String) hCache.get(strKey);
        if (strRank == null) {
            // This default stays when there is no bid package, no rank for its code, or any
            // exception. The default is cached too, so a failed lookup is not retried.
            strRank = "Not ranked";
            try {
                CHSC_PROJECTBIDPACKAGE pack = CHSC_PROJECTBIDPACKAGE
                        .getProjectBid(context.getAnyConnection(), quote
                        .getParentDBID(), quote.getParentID(), quote
                        .getParentSubID());
                if (pack != null) {
                    CHSC_PROJECTRANK rank = CHSC_PROJECTRANK.getByCode(context
                            .getAnyConnection(), pack.getProjectRank());
                    if (rank != null) {
                        strRank = rank.getName();
                    }
                }
            } catch (Exception ex) {
                Debug.log(ex);
            }
            hCache.put(strKey, strRank);
        }
        return (Object) strRank;
    }
}
