/*
 * Field that passes a row's column value straight through; it is the only field type in these
 * files whose isTotalable returns true.
 */
package ingen.oasis.reports.sorter.field;

import ingen.oasis.reports.sorter.Field;

public class Totalable implements Field {
    /**
     * No user context is kept, since values come straight from the row with no lookups.
     */
    String name;
    int nColumn;

    //-------------------------------------------------------------------------
    // Totalable
    //-------------------------------------------------------------------------
    public Totalable(String name, int nColumn) {
        this.name = name;
        this.nColumn = nColumn;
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
        // Returning true marks this column for totals wherever the caller checks isTotalable;
        // getValue does no conversion, so the cell must already hold a value the caller can add.
        return true;
    }

    //-------------------------------------------------------------------------
    // getValue
    //-------------------------------------------------------------------------
    public Object getValue(Object row[]) {
        // There is no bounds or null check: an index past the row's end throws
        // ArrayIndexOutOfBoundsException, and a null cell comes back as null.
        return row[nColumn];
    }
}
