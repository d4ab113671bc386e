/*
 * Describes one price column of a parts list: its slot index, code, label, quote, and a count of
 * prices written through it. isUsed counts a slot as taken when either its label or its quote is
 * non-blank, so a slot that has only a code still counts as open.
 */
package ixraren.chs.plu.loader;

import ixraren.util.StringExtras;

public class ColumnDef {

    int nColumn;
    int nCode;
    String strName;
    String strQuote;
    int nUpdated = 0;

    ColumnDef(int nColumn, int nCode, String strName, String strQuote) {
        this.nColumn = nColumn;
        this.nCode = nCode;
        this.strName = strName;
        this.strQuote = strQuote;
    }

    public int getColumn() {
        return nColumn;
    }

    public int getCode() {
        return nCode;
    }

    public String getName() {
        return strName;
    }

    public String getQuote() {
        return strQuote;
    }

    public int getUpdated() {
        return nUpdated;    // The # of items at this level updated (to tell if anything is happening)
    }

    boolean isUsed() {
        return !StringExtras.isBlankNULL(strName) || !StringExtras.isBlankNULL(strQuote);
    }

}
