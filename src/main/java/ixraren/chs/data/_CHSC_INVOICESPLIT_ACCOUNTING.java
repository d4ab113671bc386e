/*
 * Maps one row of the CHSC_INVOICESPLIT_ACCOUNTING table to an object with four key columns and
 * nine decimal amount columns, and reads and writes that row over JDBC. Rows come in through
 * set(ResultSet), which the ResultSet constructor calls and which callers can use after
 * getAllRowsR or getMatchingRowsR. Rows go out through insert(), update() and delete(), each
 * wrapped in the inherited pre/post hooks. Setters change a field only when the value differs, and
 * then raise bDirty; the name- and index-based setters route through them. A separate copy of the
 * key values records which stored row the object stands for, and insert() and update() refresh it
 * after their statement runs.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstract, so callers instantiate a subclass; bNew, bDirty, the pre/post hooks and helpers such
 * as quote and doBDRounding come from DBObject.
 */
public abstract class _CHSC_INVOICESPLIT_ACCOUNTING extends DBObject {

    /**
     * Column numbers are 1-based and follow the order of the select list. Each one is the
     * ResultSet index in set(ResultSet) and the parameter index in insert() and update(). Adding
     * or reordering a column means changing the constants, the select list and both statement
     * strings together.
     */
    public final static int DB_COL_AccountingPeriod = 1;
    public final static int DB_COL_DBID = 2;
    public final static int DB_COL_InvoiceID = 3;
    public final static int DB_COL_AccountID = 4;
    public final static int DB_COL_InvoicedTotalPrice = 5;
    public final static int DB_COL_Paid = 6;
    public final static int DB_COL_PaidCommission = 7;
    public final static int DB_COL_PaidOverage = 8;
    public final static int DB_COL_PaidMargin = 9;
    public final static int DB_COL_PaidOverhead = 10;
    public final static int DB_COL_RepPaidCommission = 11;
    public final static int DB_COL_RepPaidOverage = 12;
    public final static int DB_COL_RepPaidMargin = 13;

    /**
     * The key fields hold the primary-key values the row had when it was last read by
     * set(ResultSet) or written by insert() or update(). getWhereFilter builds its WHERE clause from these,
     * not from the current values. So update() and delete() address the stored row even after its
     * key columns were changed through the setters.
     */
    protected int nKeyAccountingPeriod;
    protected String strKeyDBID;
    protected int nKeyInvoiceID;
    protected String strKeyAccountID;

    /**
     * Current column values, which the setters and set(ResultSet) write and insert()/update()
     * send. The BigDecimal fields can be null after set(ResultSet) reads a SQL NULL, because
     * getBigDecimal returns null in that case.
     */
    protected int nAccountingPeriod;
    protected String strDBID;
    protected int nInvoiceID;
    protected String strAccountID;
    protected BigDecimal bdInvoicedTotalPrice;
    protected BigDecimal bdPaid;
    protected BigDecimal bdPaidCommission;
    protected BigDecimal bdPaidOverage;
    protected BigDecimal bdPaidMargin;
    protected BigDecimal bdPaidOverhead;
    protected BigDecimal bdRepPaidCommission;
    protected BigDecimal bdRepPaidOverage;
    protected BigDecimal bdRepPaidMargin;

    /**
     * Loads the row at the ResultSet's current position. The caller must already have moved the
     * cursor onto a row whose columns follow getSelectListS() order; the object then counts as
     * stored and not dirty.
     */
    public _CHSC_INVOICESPLIT_ACCOUNTING(ResultSet res) throws SQLException {
        set(res);
    }

    /**
     * Starts a new, unsaved object with zeros and empty strings; the key fields keep their Java
     * defaults (0 and null) until a read or an insert sets them.
     */
    public _CHSC_INVOICESPLIT_ACCOUNTING() throws SQLException {
        clear(null);
        clearKeys(null);
    }

    /**
     * Matches the name case-insensitively, so "paid" and "PAID" both read bdPaid. Reads the fields
     * directly rather than through the getters. Returns null for an unknown name, a null decimal,
     * or a null DBID or AccountID; the int columns are turned into text and so never give null.
     */
    public String get(String name) {
        if (name.compareToIgnoreCase("AccountingPeriod") == 0) {
            return "" + nAccountingPeriod;
        }
        if (name.compareToIgnoreCase("DBID") == 0) {
            return strDBID;
        }
        if (name.compareToIgnoreCase("InvoiceID") == 0) {
            return "" + nInvoiceID;
        }
        if (name.compareToIgnoreCase("AccountID") == 0) {
            return strAccountID;
        }
        if (name.compareToIgnoreCase("InvoicedTotalPrice") == 0) {
            return (bdInvoicedTotalPrice == null ? null : bdInvoicedTotalPrice.toString());
        }
        if (name.compareToIgnoreCase("Paid") == 0) {
            return (bdPaid == null ? null : bdPaid.toString());
        }
        if (name.compareToIgnoreCase("PaidCommission") == 0) {
            return (bdPaidCommission == null ? null : bdPaidCommission.toString());
        }
        if (name.compareToIgnoreCase("PaidOverage") == 0) {
            return (bdPaidOverage == null ? null : bdPaidOverage.toString());
        }
        if (name.compareToIgnoreCase("PaidMargin") == 0) {
            return (bdPaidMargin == null ? null : bdPaidMargin.toString());
        }
        if (name.compareToIgnoreCase("PaidOverhead") == 0) {
            return (bdPaidOverhead == null ? null : bdPaidOverhead.toString());
        }
        if (name.compareToIgnoreCase("RepPaidCommission") == 0) {
            return (bdRepPaidCommission == null ? null : bdRepPaidCommission.toString());
        }
        if (name.compareToIgnoreCase("RepPaidOverage") == 0) {
            return (bdRepPaidOverage == null ? null : bdRepPaidOverage.toString());
        }
        if (name.compareToIgnoreCase("RepPaidMargin") == 0) {
            return (bdRepPaidMargin == null ? null : bdRepPaidMargin.toString());
        }
        return null;
    }

    /**
     * Each test runs even after a match, but the names all differ, so at most one setter is called
     * and an unknown name changes nothing. Going through the setters keeps the change check, the
     * bDirty flag and the testLenAndSet call for the text columns.
     */
    public void setByName(String name, String strValue) {
        if (name.compareToIgnoreCase("AccountingPeriod") == 0) {
            setAccountingPeriod(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("DBID") == 0) {
            setDBID(strValue);
        }
        if (name.compareToIgnoreCase("InvoiceID") == 0) {
            setInvoiceID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("AccountID") == 0) {
            setAccountID(strValue);
        }
        if (name.compareToIgnoreCase("InvoicedTotalPrice") == 0) {
            setInvoicedTotalPrice(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("Paid") == 0) {
            setPaid(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("PaidCommission") == 0) {
            setPaidCommission(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("PaidOverage") == 0) {
            setPaidOverage(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("PaidMargin") == 0) {
            setPaidMargin(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("PaidOverhead") == 0) {
            setPaidOverhead(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("RepPaidCommission") == 0) {
            setRepPaidCommission(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("RepPaidOverage") == 0) {
            setRepPaidOverage(bdOrZero(strValue));
        }
        if (name.compareToIgnoreCase("RepPaidMargin") == 0) {
            setRepPaidMargin(bdOrZero(strValue));
        }
    }

    /**
     * Unlike get(String), reads through the getters, so a subclass that overrides a getter changes
     * what this returns; a column number outside 1 to 13 gives null.
     */
    public String get(int column) {
        if (column == DB_COL_AccountingPeriod) {
            return "" + getAccountingPeriod();
        }
        if (column == DB_COL_DBID) {
            return getDBID();
        }
        if (column == DB_COL_InvoiceID) {
            return "" + getInvoiceID();
        }
        if (column == DB_COL_AccountID) {
            return getAccountID();
        }
        if (column == DB_COL_InvoicedTotalPrice) {
            return (getInvoicedTotalPrice() == null ? null : getInvoicedTotalPrice().toString());
        }
        if (column == DB_COL_Paid) {
            return (getPaid() == null ? null : getPaid().toString());
        }
        if (column == DB_COL_PaidCommission) {
            return (getPaidCommission() == null ? null : getPaidCommission().toString());
        }
        if (column == DB_COL_PaidOverage) {
            return (getPaidOverage() == null ? null : getPaidOverage().toString());
        }
        if (column == DB_COL_PaidMargin) {
            return (getPaidMargin() == null ? null : getPaidMargin().toString());
        }
        if (column == DB_COL_PaidOverhead) {
            return (getPaidOverhead() == null ? null : getPaidOverhead().toString());
        }
        if (column == DB_COL_RepPaidCommission) {
            return (getRepPaidCommission() == null ? null : getRepPaidCommission().toString());
        }
        if (column == DB_COL_RepPaidOverage) {
            return (getRepPaidOverage() == null ? null : getRepPaidOverage().toString());
        }
        if (column == DB_COL_RepPaidMargin) {
            return (getRepPaidMargin() == null ? null : getRepPaidMargin().toString());
        }
        return null;
    }

    /**
     * Gives 32 for the two text columns and 12 for every decimal column, the same precision that
     * insert() and update() pass to doBDRounding; the two int columns and any unknown column give
     * -1.
     */
    public int getFieldLength(int column) {
        if (column == DB_COL_AccountingPeriod) {
            return -1;
        }
        if (column == DB_COL_DBID) {
            return 32;
        }
        if (column == DB_COL_InvoiceID) {
            return -1;
        }
        if (column == DB_COL_AccountID) {
            return 32;
        }
        if (column == DB_COL_InvoicedTotalPrice) {
            return 12;
        }
        if (column == DB_COL_Paid) {
            return 12;
        }
        if (column == DB_COL_PaidCommission) {
            return 12;
        }
        if (column == DB_COL_PaidOverage) {
            return 12;
        }
        if (column == DB_COL_PaidMargin) {
            return 12;
        }
        if (column == DB_COL_PaidOverhead) {
            return 12;
        }
        if (column == DB_COL_RepPaidCommission) {
            return 12;
        }
        if (column == DB_COL_RepPaidOverage) {
            return 12;
        }
        if (column == DB_COL_RepPaidMargin) {
            return 12;
        }
        return -1;
    }

    /**
     * Name-keyed twin of getFieldLength(int) with the same results; keep the two in step when a
     * column's size changes.
     */
    public int getFieldLength(String name) {
        if (name.compareToIgnoreCase("AccountingPeriod") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("DBID") == 0) {
            return 32;
        }
        if (name.compareToIgnoreCase("InvoiceID") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("AccountID") == 0) {
            return 32;
        }
        if (name.compareToIgnoreCase("InvoicedTotalPrice") == 0) {
            return 12;
        }
        if (name.compareToIgnoreCase("Paid") == 0) {
            return 12;
        }
        if (name.compareToIgnoreCase("PaidCommission") == 0) {
            return 12;
        }
        if (name.compareToIgnoreCase("PaidOverage") == 0) {
            return 12;
        }
        if (name.compareToIgnoreCase("PaidMargin") == 0) {
            return 12;
        }
        if (name.compareToIgnoreCase("PaidOverhead") == 0) {
            return 12;
        }
        if (name.compareToIgnoreCase("RepPaidCommission") == 0) {
            return 12;
        }
        if (name.compareToIgnoreCase("RepPaidOverage") == 0) {
            return 12;
        }
        if (name.compareToIgnoreCase("RepPaidMargin") == 0) {
            return 12;
        }
        return -1;
    }

    /**
     * Index-keyed twin of setByName: the text goes through intOrZero or bdOrZero before the
     * setter, and an index outside 1 to 13 changes nothing.
     */
    public void set(int column, String strValue) {
        if (column == DB_COL_AccountingPeriod) {
            setAccountingPeriod(intOrZero(strValue));
        }
        if (column == DB_COL_DBID) {
            setDBID(strValue);
        }
        if (column == DB_COL_InvoiceID) {
            setInvoiceID(intOrZero(strValue));
        }
        if (column == DB_COL_AccountID) {
            setAccountID(strValue);
        }
        if (column == DB_COL_InvoicedTotalPrice) {
            setInvoicedTotalPrice(bdOrZero(strValue));
        }
        if (column == DB_COL_Paid) {
            setPaid(bdOrZero(strValue));
        }
        if (column == DB_COL_PaidCommission) {
            setPaidCommission(bdOrZero(strValue));
        }
        if (column == DB_COL_PaidOverage) {
            setPaidOverage(bdOrZero(strValue));
        }
        if (column == DB_COL_PaidMargin) {
            setPaidMargin(bdOrZero(strValue));
        }
        if (column == DB_COL_PaidOverhead) {
            setPaidOverhead(bdOrZero(strValue));
        }
        if (column == DB_COL_RepPaidCommission) {
            setRepPaidCommission(bdOrZero(strValue));
        }
        if (column == DB_COL_RepPaidOverage) {
            setRepPaidOverage(bdOrZero(strValue));
        }
        if (column == DB_COL_RepPaidMargin) {
            setRepPaidMargin(bdOrZero(strValue));
        }
    }

    public String getSelectList() {
        return getSelectListS();
    }

    /**
     * set(ResultSet) and the DB_COL constants rely on this column order. The string passes through
     * conditionSelectListS before use, as do the column lists in insert() and update().
     */
    public static String getSelectListS() {
        return conditionSelectListS("ACCOUNTINGPERIOD,DBID,INVOICEID,ACCOUNTID,INVOICEDTOTALPRICE,PAID,PAIDCOMMISSION,PAIDOVERAGE,PAIDMARGIN,PAIDOVERHEAD,REPPAIDCOMMISSION,REPPAIDOVERAGE,REPPAIDMARGIN");
    }

    public String getTableName() {
        return getTableNameS();
    }

    /**
     * Static so the row queries can name the table without an instance; every statement in this
     * class uses this name through getTableName or getTableNameS.
     */
    public static String getTableNameS() {
        return "CHSC_INVOICESPLIT_ACCOUNTING";
    }

    /**
     * Resets every column to a zero value and marks the object new, but leaves bDirty and the key
     * fields alone; the connection argument is not used, so the constructor can pass null.
     */
    public void clear(Connection conn) throws SQLException {
        bNew = true;
        nAccountingPeriod = 0;
        strDBID = "";
        nInvoiceID = 0;
        strAccountID = "";
        bdInvoicedTotalPrice = BigDecimal.ZERO;
        bdPaid = BigDecimal.ZERO;
        bdPaidCommission = BigDecimal.ZERO;
        bdPaidOverage = BigDecimal.ZERO;
        bdPaidMargin = BigDecimal.ZERO;
        bdPaidOverhead = BigDecimal.ZERO;
        bdRepPaidCommission = BigDecimal.ZERO;
        bdRepPaidOverage = BigDecimal.ZERO;
        bdRepPaidMargin = BigDecimal.ZERO;
    }

    /**
     * Resets only the four key columns and bNew; the remembered key fields and the amounts are
     * untouched.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
        nAccountingPeriod = 0;
        strDBID = "";
        nInvoiceID = 0;
        strAccountID = "";
    }

    /**
     * Fields are read by column number, so the ResultSet must follow getSelectListS() order.
     * getInt gives 0 for a NULL key column, while getBigDecimal gives null for a NULL amount.
     */
    public void set(ResultSet res) throws SQLException {
        bNew = false;
        bDirty = false;
        nAccountingPeriod = res.getInt(DB_COL_AccountingPeriod);
        strDBID = res.getString(DB_COL_DBID);
        // Text columns are stored after passing through StringExtras.rtrim; the null check keeps a
        // NULL column as null instead of calling rtrim on it.
        if (strDBID != null) {
            strDBID = StringExtras.rtrim(strDBID);
        }
        nInvoiceID = res.getInt(DB_COL_InvoiceID);
        strAccountID = res.getString(DB_COL_AccountID);
        if (strAccountID != null) {
            strAccountID = StringExtras.rtrim(strAccountID);
        }
        bdInvoicedTotalPrice = res.getBigDecimal(DB_COL_InvoicedTotalPrice);
        bdPaid = res.getBigDecimal(DB_COL_Paid);
        bdPaidCommission = res.getBigDecimal(DB_COL_PaidCommission);
        bdPaidOverage = res.getBigDecimal(DB_COL_PaidOverage);
        bdPaidMargin = res.getBigDecimal(DB_COL_PaidMargin);
        bdPaidOverhead = res.getBigDecimal(DB_COL_PaidOverhead);
        bdRepPaidCommission = res.getBigDecimal(DB_COL_RepPaidCommission);
        bdRepPaidOverage = res.getBigDecimal(DB_COL_RepPaidOverage);
        bdRepPaidMargin = res.getBigDecimal(DB_COL_RepPaidMargin);
        // Copying the keys last makes them equal to what was just read, so a later update() or
        // delete() targets this row.
        nKeyAccountingPeriod = nAccountingPeriod;
        strKeyDBID = strDBID;
        nKeyInvoiceID = nInvoiceID;
        strKeyAccountID = strAccountID;
    }

    /**
     * Copies only the column values. The key fields, bNew and bDirty keep their own values, so an
     * update() after copyAll writes the copied values over the row this object was last loaded from or written to.
     * Sharing the references is enough because String and BigDecimal are immutable.
     */
    public void copyAll(_CHSC_INVOICESPLIT_ACCOUNTING obj) {
        nAccountingPeriod = obj.nAccountingPeriod;
        strDBID = obj.strDBID;
        nInvoiceID = obj.nInvoiceID;
        strAccountID = obj.strAccountID;
        bdInvoicedTotalPrice = obj.bdInvoicedTotalPrice;
        bdPaid = obj.bdPaid;
        bdPaidCommission = obj.bdPaidCommission;
        bdPaidOverage = obj.bdPaidOverage;
        bdPaidMargin = obj.bdPaidMargin;
        bdPaidOverhead = obj.bdPaidOverhead;
        bdRepPaidCommission = obj.bdRepPaidCommission;
        bdRepPaidOverage = obj.bdRepPaidOverage;
        bdRepPaidMargin = obj.bdRepPaidMargin;
    }

    /**
     * preInsert runs before any value is bound. postInsert runs only after the statement succeeded
     * and the key fields and flags were updated.
     */
    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        // The thirteen placeholders follow the DB_COL order, so each constant is also the
        // parameter index used below.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("ACCOUNTINGPERIOD,DBID,INVOICEID,ACCOUNTID,INVOICEDTOTALPRICE,PAID,PAIDCOMMISSION,PAIDOVERAGE,PAIDMARGIN,PAIDOVERHEAD,REPPAIDCOMMISSION,REPPAIDOVERAGE,REPPAIDMARGIN") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try ( PreparedStatement stmt = conn.prepareStatement(strQuery);) {
            stmt.setInt(DB_COL_AccountingPeriod, nAccountingPeriod);
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_InvoiceID, nInvoiceID);
            stmt.setString(DB_COL_AccountID, strAccountID);
            // Each amount is passed, together with its column name, through doBDRounding with 12
            // and 4; the 12 matches getFieldLength for the decimal columns.
            stmt.setBigDecimal(DB_COL_InvoicedTotalPrice, doBDRounding("InvoicedTotalPrice", bdInvoicedTotalPrice, 12, 4));
            stmt.setBigDecimal(DB_COL_Paid, doBDRounding("Paid", bdPaid, 12, 4));
            stmt.setBigDecimal(DB_COL_PaidCommission, doBDRounding("PaidCommission", bdPaidCommission, 12, 4));
            stmt.setBigDecimal(DB_COL_PaidOverage, doBDRounding("PaidOverage", bdPaidOverage, 12, 4));
            stmt.setBigDecimal(DB_COL_PaidMargin, doBDRounding("PaidMargin", bdPaidMargin, 12, 4));
            stmt.setBigDecimal(DB_COL_PaidOverhead, doBDRounding("PaidOverhead", bdPaidOverhead, 12, 4));
            stmt.setBigDecimal(DB_COL_RepPaidCommission, doBDRounding("RepPaidCommission", bdRepPaidCommission, 12, 4));
            stmt.setBigDecimal(DB_COL_RepPaidOverage, doBDRounding("RepPaidOverage", bdRepPaidOverage, 12, 4));
            stmt.setBigDecimal(DB_COL_RepPaidMargin, doBDRounding("RepPaidMargin", bdRepPaidMargin, 12, 4));
            stmt.execute();
        }
        // These lines run only if execute() returned. On an SQLException the keys, bNew and bDirty
        // keep their old values and postInsert is skipped, so the object still counts as new.
        nKeyAccountingPeriod = nAccountingPeriod;
        strKeyDBID = strDBID;
        nKeyInvoiceID = nInvoiceID;
        strKeyAccountID = strAccountID;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    /**
     * Rewrites all thirteen columns, keys included, of the row picked out by the remembered key
     * fields. Example: a row read with InvoiceID 7, then setInvoiceID(9), gives SET INVOICEID=9
     * with a WHERE on InvoiceID 7, and afterwards nKeyInvoiceID is 9. bNew is left as it was, and
     * the number of rows changed is not checked, so a WHERE that matches nothing raises no error.
     */
    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        // The WHERE clause carries its values inline through quote, so the SET placeholders are
        // the only parameters and keep indexes 1 to 13.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("ACCOUNTINGPERIOD=?,DBID=?,INVOICEID=?,ACCOUNTID=?,INVOICEDTOTALPRICE=?,PAID=?,PAIDCOMMISSION=?,PAIDOVERAGE=?,PAIDMARGIN=?,PAIDOVERHEAD=?,REPPAIDCOMMISSION=?,REPPAIDOVERAGE=?,REPPAIDMARGIN=? ") + getWhereFilter(conn);
        try ( PreparedStatement stmt = conn.prepareStatement(strQuery);) {
            stmt.setInt(DB_COL_AccountingPeriod, nAccountingPeriod);
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_InvoiceID, nInvoiceID);
            stmt.setString(DB_COL_AccountID, strAccountID);
            stmt.setBigDecimal(DB_COL_InvoicedTotalPrice, doBDRounding("InvoicedTotalPrice", bdInvoicedTotalPrice, 12, 4));
            stmt.setBigDecimal(DB_COL_Paid, doBDRounding("Paid", bdPaid, 12, 4));
            stmt.setBigDecimal(DB_COL_PaidCommission, doBDRounding("PaidCommission", bdPaidCommission, 12, 4));
            stmt.setBigDecimal(DB_COL_PaidOverage, doBDRounding("PaidOverage", bdPaidOverage, 12, 4));
            stmt.setBigDecimal(DB_COL_PaidMargin, doBDRounding("PaidMargin", bdPaidMargin, 12, 4));
            stmt.setBigDecimal(DB_COL_PaidOverhead, doBDRounding("PaidOverhead", bdPaidOverhead, 12, 4));
            stmt.setBigDecimal(DB_COL_RepPaidCommission, doBDRounding("RepPaidCommission", bdRepPaidCommission, 12, 4));
            stmt.setBigDecimal(DB_COL_RepPaidOverage, doBDRounding("RepPaidOverage", bdRepPaidOverage, 12, 4));
            stmt.setBigDecimal(DB_COL_RepPaidMargin, doBDRounding("RepPaidMargin", bdRepPaidMargin, 12, 4));
            stmt.execute();
            // Set inside the try after execute(); a failed statement leaves bDirty and the old
            // keys in place and skips postUpdate.
            bDirty = false;
            nKeyAccountingPeriod = nAccountingPeriod;
            strKeyDBID = strDBID;
            nKeyInvoiceID = nInvoiceID;
            strKeyAccountID = strAccountID;
        }
        postUpdate(conn);
    }

    /**
     * Built from the nKey/strKey fields, not the current values, and each value goes through quote
     * rather than a bind parameter. The leading space lets callers append it straight after the
     * table name or the SET list.
     */
    public String getWhereFilter(Connection conn) {
        String strQuery = " WHERE AccountingPeriod = " + quote(conn, nKeyAccountingPeriod) + " AND DBID = " + quote(conn, strKeyDBID) + " AND InvoiceID = " + quote(conn, nKeyInvoiceID) + " AND AccountID = " + quote(conn, strKeyAccountID);
        return strQuery;
    }

    /**
     * Deletes by the remembered keys with a plain Statement, since the filter already holds quoted
     * values. Only bDirty is cleared, and bNew and the key fields stay as they were; a failing
     * statement skips both the flag and postDelete.
     */
    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try ( Statement stmt = conn.createStatement();) {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }

    public int getAccountingPeriod() {
        return nAccountingPeriod;
    }

    public String getDBID() {
        return strDBID;
    }

    public int getInvoiceID() {
        return nInvoiceID;
    }

    public String getAccountID() {
        return strAccountID;
    }

    /**
     * The BigDecimal getters return the stored reference, which can be null after set(ResultSet)
     * read a NULL column; get() and get(int) check for that before calling toString.
     */
    public BigDecimal getInvoicedTotalPrice() {
        return bdInvoicedTotalPrice;
    }

    public BigDecimal getPaid() {
        return bdPaid;
    }

    public BigDecimal getPaidCommission() {
        return bdPaidCommission;
    }

    public BigDecimal getPaidOverage() {
        return bdPaidOverage;
    }

    public BigDecimal getPaidMargin() {
        return bdPaidMargin;
    }

    public BigDecimal getPaidOverhead() {
        return bdPaidOverhead;
    }

    public BigDecimal getRepPaidCommission() {
        return bdRepPaidCommission;
    }

    public BigDecimal getRepPaidOverage() {
        return bdRepPaidOverage;
    }

    public BigDecimal getRepPaidMargin() {
        return bdRepPaidMargin;
    }

    /**
     * Only a real change marks the object dirty. The remembered key field is not touched, so
     * update() still finds the stored row under its old key.
     */
    public void setAccountingPeriod(int nAccountingPeriod) {
        if (this.nAccountingPeriod != nAccountingPeriod) {
            this.nAccountingPeriod = nAccountingPeriod;
            bDirty = true;
        }
    }

    /**
     * isChange decides whether anything happens; the value stored is whatever testLenAndSet
     * returns for a limit of 32, the same length getFieldLength reports.
     */
    public void setDBID(String strDBID) {
        if (isChange(this.strDBID, strDBID)) {
            this.strDBID = testLenAndSet(strDBID, 32);
            bDirty = true;
        }
    }

    public void setInvoiceID(int nInvoiceID) {
        if (this.nInvoiceID != nInvoiceID) {
            this.nInvoiceID = nInvoiceID;
            bDirty = true;
        }
    }

    public void setAccountID(String strAccountID) {
        if (isChange(this.strAccountID, strAccountID)) {
            this.strAccountID = testLenAndSet(strAccountID, 32);
            bDirty = true;
        }
    }

    /**
     * Stored as given, without rounding; doBDRounding is applied only when insert() or update()
     * binds the value.
     */
    public void setInvoicedTotalPrice(BigDecimal bdInvoicedTotalPrice) {
        if (isChange(this.bdInvoicedTotalPrice, bdInvoicedTotalPrice)) {
            this.bdInvoicedTotalPrice = bdInvoicedTotalPrice;
            bDirty = true;
        }
    }

    public void setPaid(BigDecimal bdPaid) {
        if (isChange(this.bdPaid, bdPaid)) {
            this.bdPaid = bdPaid;
            bDirty = true;
        }
    }

    public void setPaidCommission(BigDecimal bdPaidCommission) {
        if (isChange(this.bdPaidCommission, bdPaidCommission)) {
            this.bdPaidCommission = bdPaidCommission;
            bDirty = true;
        }
    }

    public void setPaidOverage(BigDecimal bdPaidOverage) {
        if (isChange(this.bdPaidOverage, bdPaidOverage)) {
            this.bdPaidOverage = bdPaidOverage;
            bDirty = true;
        }
    }

    public void setPaidMargin(BigDecimal bdPaidMargin) {
        if (isChange(this.bdPaidMargin, bdPaidMargin)) {
            this.bdPaidMargin = bdPaidMargin;
            bDirty = true;
        }
    }

    public void setPaidOverhead(BigDecimal bdPaidOverhead) {
        if (isChange(this.bdPaidOverhead, bdPaidOverhead)) {
            this.bdPaidOverhead = bdPaidOverhead;
            bDirty = true;
        }
    }

    public void setRepPaidCommission(BigDecimal bdRepPaidCommission) {
        if (isChange(this.bdRepPaidCommission, bdRepPaidCommission)) {
            this.bdRepPaidCommission = bdRepPaidCommission;
            bDirty = true;
        }
    }

    public void setRepPaidOverage(BigDecimal bdRepPaidOverage) {
        if (isChange(this.bdRepPaidOverage, bdRepPaidOverage)) {
            this.bdRepPaidOverage = bdRepPaidOverage;
            bDirty = true;
        }
    }

    public void setRepPaidMargin(BigDecimal bdRepPaidMargin) {
        if (isChange(this.bdRepPaidMargin, bdRepPaidMargin)) {
            this.bdRepPaidMargin = bdRepPaidMargin;
            bDirty = true;
        }
    }

    /**
     * The caller owns the returned ResultSet; closing it also closes the Statement behind it.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        // closeOnCompletion ties the Statement's life to the ResultSet, so closing the ResultSet
        // also closes the Statement.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            // If the query fails, no ResultSet exists that could close the Statement later, so it
            // is closed here before the exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    /**
     * AccountingPeriod and InvoiceID are always filtered, so passing 0 matches only rows holding
     * 0. DBID and AccountID are left out of the filter when null. The Statement stays open behind the returned ResultSet and closes with it.
     */
    public static ResultSet getMatchingRowsR(Connection conn, int nAccountingPeriod, String strDBID, int nInvoiceID, String strAccountID) throws SQLException {
        // Example: (3, null, 15, "A1") gives WHERE AccountingPeriod = quote(conn, 3) AND InvoiceID
        // = quote(conn, 15) AND AccountID = quote(conn, "A1"). strWhere becomes " AND " after the
        // first condition, which is always present.
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        strQuery += strWhere + " AccountingPeriod = " + quote(conn, nAccountingPeriod);
        strWhere = " AND ";
        if (strDBID != null) {
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " InvoiceID = " + quote(conn, nInvoiceID);
        strWhere = " AND ";
        if (strAccountID != null) {
            strQuery += strWhere + " AccountID = " + quote(conn, strAccountID);
            strWhere = " AND ";
        }
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }
}
