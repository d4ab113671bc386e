/*
 * Search-tag field whose label adds a Search Key suffix to the tag name; the value lookup is
 * inherited from SearchTag.
 */
package ingen.oasis.reports.sorter.field;

import ixraren.chs.UserContext;

public class QuoteListingSearchTag extends SearchTag {
    //-------------------------------------------------------------------------
    // QuoteListingSearchTag
    //-------------------------------------------------------------------------
    public QuoteListingSearchTag(UserContext context, String name, int nKind,
            int nColumn) {
        super(context, name, nKind, nColumn);
    }

    //-------------------------------------------------------------------------
    // getName
    //-------------------------------------------------------------------------
    public String getName() {
        // A tag named Region yields "Region (Search Key)". SearchTag.getValue looks attachments up
        // by getName(), so this suffixed string is also the name passed to that lookup.
        return name + " (Search Key)";
    }

    //-------------------------------------------------------------------------
    // toString
    //-------------------------------------------------------------------------
    public String toString() {
        // Overrides SearchTag.toString, which would append a second suffix to the already suffixed
        // name.
        return getName();
    }

}
