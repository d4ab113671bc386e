/*
 * Fields built from the attachment search keys stored in the database. getFields reads either the
 * quote keys or the PO keys and makes one field per key name. Each field's getValue checks what
 * its column holds: for a quote, a purchase order or an invoice, it fetches the tagged attachment
 * for that record and returns the attachment's tag value. Invoices are looked up by their parent's
 * IDs in the PO attachment table. Any other object in the column, a missing attachment or an error
 * gives null.
 */
package ingen.oasis.reports.sorter.field;

import ingen.oasis.reports.sorter.Field;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.util.Debug;

import java.util.ArrayList;

public class SearchTag implements Field {
    /**
     * Kind codes for getFields; any other value adds no fields.
     */
    public static final int TYPE_QUOTE = 1;
    public static final int TYPE_PO = 2;

    UserContext context;
    String name;
    int nColumn;
    /**
     * nKind only picks the key list in getFields; getValue chooses its table from the runtime type
     * of the column object instead.
     */
    int nKind;

    //-------------------------------------------------------------------------
    // getFields
    //-------------------------------------------------------------------------
    public static void getFields(UserContext context, ArrayList fields,
            int nKind, int nColumn) {
        // One try covers both lookups, so a failure partway through leaves the fields already
        // added in the list and only logs the error.
        try {
            if (nKind == TYPE_QUOTE) {
                CHSC_ATTACHMENT_KEYS keys[] = CHSC_ATTACHMENT_KEYS
                        .getQuoteKeys(context.getAnyConnection());
                // One field per key, in the order getQuoteKeys returns them; duplicate key names
                // give duplicate fields.
                for (int nIndex = 0; nIndex < keys.length; nIndex++) {
                    fields.add(new SearchTag(context, keys[nIndex].getKeyName(),
                                             nKind, nColumn));
                }
            }
            if (nKind == TYPE_PO) {
                CHSC_ATTACHMENT_KEYS keys[] = CHSC_ATTACHMENT_KEYS
                        .getPOKeys(context.getAnyConnection());
                for (int nIndex = 0; nIndex < keys.length; nIndex++) {
                    fields.add(new SearchTag(context, keys[nIndex].getKeyName(),
                                             nKind, nColumn));
                }
            }
        } catch (Exception ex) {
            Debug.log(ex);
        }
    }

    //-------------------------------------------------------------------------
    // SearchTag
    //-------------------------------------------------------------------------
    public SearchTag(UserContext context, String name, int nKind, int nColumn) {
        this.context = context;
        this.name = name;
        this.nKind = nKind;
        this.nColumn = nColumn;
    }

    //-------------------------------------------------------------------------
    // toString
    //-------------------------------------------------------------------------
    public String toString() {
        // There is no space before the suffix, for example "Region(Search Key)". getName stays the
        // bare key name, which getValue passes to the attachment lookup.
        return getName() + "(Search Key)";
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
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        // Stays null unless an attachment is found for the column's record.
        String strValue = null;
        try {
            // instanceof is false for null, so an empty column skips all three branches and yields
            // null.
            if (row[nColumn] instanceof CHSC_QUOTE) {
                CHSC_QUOTE quote = (CHSC_QUOTE) row[nColumn];
                CHSC_QUOTE_ATTACHMENTS att = CHSC_QUOTE_ATTACHMENTS
                        .getTagAttachment(context, quote.getDBID(),
                                          quote.getQuoteID(), getName());
                if (att != null) {
                    strValue = att.getTagValue();
                }
            }
            if (row[nColumn] instanceof CHSC_PO) {
                CHSC_PO po = (CHSC_PO) row[nColumn];
                CHSC_PO_ATTACHMENTS att = CHSC_PO_ATTACHMENTS.getTagAttachment(context,
                                                                               po.getDBID(), po.getPOID(), getName());
                if (att != null) {
                    strValue = att.getTagValue();
                }
            }
            if (row[nColumn] instanceof CHSC_INVOICE) {
                CHSC_INVOICE inv = (CHSC_INVOICE) row[nColumn];
                // Invoices are read through their parent's DBID and ID in the PO attachment table
                // rather than through attachments of their own.
                CHSC_PO_ATTACHMENTS att = CHSC_PO_ATTACHMENTS.getTagAttachment(context,
                                                                               inv.getParentDBID(), inv.getParentID(), getName());
                if (att != null) {
                    strValue = att.getTagValue();
                }
            }
        } catch (Exception ex) {
            // Any lookup error is logged, and whatever strValue holds at that point, null if
            // nothing was found yet, is returned.
            Debug.log(ex);
        }
        return strValue;
    }
}
