/*
 * Maps one row of the CHSC_PAYMENTLINK table onto typed fields and writes it back with insert,
 * update and delete, each wrapped in the inherited pre/post hooks. A row is loaded either from a
 * ResultSet, read by column position, or built empty by the no-argument constructor, and is then
 * changed through typed setters that mark it dirty only on a real change. The four columns DBID,
 * PaymentID, InvoiceDBID and InvoiceID act together as the row's identity: snapshots of them,
 * refreshed after each load, insert and update, build the WHERE filter so a stored row can still
 * be found after its key fields are edited. Generic get and set methods reach the same fields by
 * column name or by column number, and two static helpers return query ResultSets whose statements
 * close when the ResultSet is closed.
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
 * The base object for the table CHSC_PAYMENTLINK<br>
 */
public abstract class _CHSC_PAYMENTLINK extends DBObject
{ // begin _CHSC_PAYMENTLINK
    /**
     * Each number is both the 1-based position in the select list (used by set(ResultSet)) and the
     * parameter index in the INSERT and UPDATE statements, so the column order in getSelectListS,
     * insert and update must stay the same as these constants.
     */
    public static final int DB_COL_DBID = 1;
    public static final int DB_COL_PaymentID = 2;
    public static final int DB_COL_InvoiceDBID = 3;
    public static final int DB_COL_InvoiceID = 4;
    public static final int DB_COL_CloseInvoice = 5;
    public static final int DB_COL_ClosePO = 6;
    public static final int DB_COL_AmountPaid = 7;
    public static final int DB_COL_CashDiscount = 8;
    public static final int DB_COL_MiscDiscount = 9;
    public static final int DB_COL_Notes = 10;
    /**
     * Snapshot of the key columns as last read from or written to the database; getWhereFilter
     * uses these, not the current fields, so editing a key field does not lose track of the stored
     * row.
     */
    protected String strKeyDBID;
    protected int nKeyPaymentID;
    protected String strKeyInvoiceDBID;
    protected int nKeyInvoiceID;
    /**
     * Current column values; setters and set(ResultSet) change these, and insert and update write
     * them out.
     */
    protected String strDBID;
    protected int nPaymentID;
    protected String strInvoiceDBID;
    protected int nInvoiceID;
    protected String strCloseInvoice;
    protected String strClosePO;
    protected BigDecimal bdAmountPaid;
    protected BigDecimal bdCashDiscount;
    protected BigDecimal bdMiscDiscount;
    protected String strNotes;

    // ================================================================
    // begin constructors
    // ================================================================

    public _CHSC_PAYMENTLINK(ResultSet res) throws SQLException
    {
        set(res);
    } // end

    /**
     * Starts a row not yet in the database with empty strings and zero values; clear and clearKeys
     * do not use their Connection argument, so null is passed.
     */
    public _CHSC_PAYMENTLINK() throws SQLException
    {
        clear(null);
        clearKeys(null);
    } // end

    // ================================================================
    // Begin generic get/set
    // ================================================================

    public String get(String str)
    {
        // Names match case-insensitively; ints are turned into text by concatenation (PaymentID 42
        // gives "42"), a null decimal gives null, and an unknown name gives null. A null name
        // throws NullPointerException from compareToIgnoreCase.
        if (str.compareToIgnoreCase("DBID") == 0)
            return strDBID;
        if (str.compareToIgnoreCase("PaymentID") == 0)
            return "" + nPaymentID;
        if (str.compareToIgnoreCase("InvoiceDBID") == 0)
            return strInvoiceDBID;
        if (str.compareToIgnoreCase("InvoiceID") == 0)
            return "" + nInvoiceID;
        if (str.compareToIgnoreCase("CloseInvoice") == 0)
            return strCloseInvoice;
        if (str.compareToIgnoreCase("ClosePO") == 0)
            return strClosePO;
        if (str.compareToIgnoreCase("AmountPaid") == 0)
            return (bdAmountPaid == null ? null : bdAmountPaid.toString());
        if (str.compareToIgnoreCase("CashDiscount") == 0)
            return (bdCashDiscount == null ? null : bdCashDiscount.toString());
        if (str.compareToIgnoreCase("MiscDiscount") == 0)
            return (bdMiscDiscount == null ? null : bdMiscDiscount.toString());
        if (str.compareToIgnoreCase("Notes") == 0)
            return strNotes;
        return null;
    } // end

    /**
     * Each value goes through the typed setter, so change detection and dirty marking apply;
     * numeric text is first converted by the DBObject helpers. The branches have no else, but the
     * names differ, so at most one matches, and an unknown name changes nothing.
     */
    public void setByName(String str, String strValue)
    {
        if (str.compareToIgnoreCase("DBID") == 0)
            setDBID(strValue);
        if (str.compareToIgnoreCase("PaymentID") == 0)
            setPaymentID(DBObject.intOrZero(strValue));
        if (str.compareToIgnoreCase("InvoiceDBID") == 0)
            setInvoiceDBID(strValue);
        if (str.compareToIgnoreCase("InvoiceID") == 0)
            setInvoiceID(DBObject.intOrZero(strValue));
        if (str.compareToIgnoreCase("CloseInvoice") == 0)
            setCloseInvoice(strValue);
        if (str.compareToIgnoreCase("ClosePO") == 0)
            setClosePO(strValue);
        if (str.compareToIgnoreCase("AmountPaid") == 0)
            setAmountPaid(DBObject.bdOrZero(strValue));
        if (str.compareToIgnoreCase("CashDiscount") == 0)
            setCashDiscount(DBObject.bdOrZero(strValue));
        if (str.compareToIgnoreCase("MiscDiscount") == 0)
            setMiscDiscount(DBObject.bdOrZero(strValue));
        if (str.compareToIgnoreCase("Notes") == 0)
            setNotes(strValue);
    } // end

    /**
     * Reads through the public getters rather than the fields, so a subclass overriding a getter
     * changes what this returns; numbers outside 1 to 10 give null.
     */
    public String get(int n)
    {
        if (n == DB_COL_DBID)
            return getDBID();
        if (n == DB_COL_PaymentID)
            return "" + getPaymentID();
        if (n == DB_COL_InvoiceDBID)
            return getInvoiceDBID();
        if (n == DB_COL_InvoiceID)
            return "" + getInvoiceID();
        if (n == DB_COL_CloseInvoice)
            return getCloseInvoice();
        if (n == DB_COL_ClosePO)
            return getClosePO();
        if (n == DB_COL_AmountPaid)
            return (getAmountPaid() == null ? null : getAmountPaid().toString());
        if (n == DB_COL_CashDiscount)
            return (getCashDiscount() == null ? null : getCashDiscount().toString());
        if (n == DB_COL_MiscDiscount)
            return (getMiscDiscount() == null ? null : getMiscDiscount().toString());
        if (n == DB_COL_Notes)
            return getNotes();
        return null;
    } // end

    /**
     * Returns -1 for the two int columns and for unknown numbers; the string widths 32, 1 and 255
     * are the same limits the setters pass to testLenAndSet, and 15 is the precision later passed
     * to doBDRounding.
     */
    public int getFieldLength(int n)
    {
        if (n == DB_COL_DBID)
            return 32;
        if (n == DB_COL_PaymentID)
            return -1;
        if (n == DB_COL_InvoiceDBID)
            return 32;
        if (n == DB_COL_InvoiceID)
            return -1;
        if (n == DB_COL_CloseInvoice)
            return 1;
        if (n == DB_COL_ClosePO)
            return 1;
        if (n == DB_COL_AmountPaid)
            return 15;
        if (n == DB_COL_CashDiscount)
            return 15;
        if (n == DB_COL_MiscDiscount)
            return 15;
        if (n == DB_COL_Notes)
            return 255;
        return -1;
    } // end getFieldLength()

    /**
     * Same widths as getFieldLength(int), matched by case-insensitive name; a null name throws
     * NullPointerException.
     */
    public int getFieldLength(String str)
    {
        if (str.compareToIgnoreCase("DBID") == 0)
            return 32;
        if (str.compareToIgnoreCase("PaymentID") == 0)
            return -1;
        if (str.compareToIgnoreCase("InvoiceDBID") == 0)
            return 32;
        if (str.compareToIgnoreCase("InvoiceID") == 0)
            return -1;
        if (str.compareToIgnoreCase("CloseInvoice") == 0)
            return 1;
        if (str.compareToIgnoreCase("ClosePO") == 0)
            return 1;
        if (str.compareToIgnoreCase("AmountPaid") == 0)
            return 15;
        if (str.compareToIgnoreCase("CashDiscount") == 0)
            return 15;
        if (str.compareToIgnoreCase("MiscDiscount") == 0)
            return 15;
        if (str.compareToIgnoreCase("Notes") == 0)
            return 255;
        return -1;
    } // end

    /**
     * Column-number form of setByName, with the same conversions; numbers outside 1 to 10 are
     * ignored.
     */
    public void set(int n, String strValue)
    {
        if (n == DB_COL_DBID)
            setDBID(strValue);
        if (n == DB_COL_PaymentID)
            setPaymentID(DBObject.intOrZero(strValue));
        if (n == DB_COL_InvoiceDBID)
            setInvoiceDBID(strValue);
        if (n == DB_COL_InvoiceID)
            setInvoiceID(DBObject.intOrZero(strValue));
        if (n == DB_COL_CloseInvoice)
            setCloseInvoice(strValue);
        if (n == DB_COL_ClosePO)
            setClosePO(strValue);
        if (n == DB_COL_AmountPaid)
            setAmountPaid(DBObject.bdOrZero(strValue));
        if (n == DB_COL_CashDiscount)
            setCashDiscount(DBObject.bdOrZero(strValue));
        if (n == DB_COL_MiscDiscount)
            setMiscDiscount(DBObject.bdOrZero(strValue));
        if (n == DB_COL_Notes)
            setNotes(strValue);
    } // end

    // ================================================================
    // Begin standard functions block
    // ================================================================

    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
        // The order of this list fixes the positions that set(ResultSet) reads, so it must match
        // the DB_COL constants.
        return conditionSelectListS("DBID,PAYMENTID,INVOICEDBID,INVOICEID,CLOSEINVOICE,CLOSEPO,AMOUNTPAID,CASHDISCOUNT,MISCDISCOUNT,NOTES");
    }

    public String getTableName()
    {
        return getTableNameS();
    }

    public static String getTableNameS()
    {
        return "CHSC_PAYMENTLINK";
    }

    /**
     * Resets every column field, but leaves the strKey snapshots and bDirty as they were.
     */
    public void clear(Connection conn) throws SQLException
    {
        // updateable fields
        bNew = true;
        strDBID = "";
        nPaymentID = 0;
        strInvoiceDBID = "";
        nInvoiceID = 0;
        strCloseInvoice = "";
        strClosePO = "";
        bdAmountPaid = BigDecimal.ZERO;
        bdCashDiscount = BigDecimal.ZERO;
        bdMiscDiscount = BigDecimal.ZERO;
        strNotes = "";
    } // end

    /**
     * Resets only the four key-column fields, not their strKey and nKey snapshots.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew = true;
        strDBID = "";
        nPaymentID = 0;
        strInvoiceDBID = "";
        nInvoiceID = 0;

    } // end

    /**
     * Marks the row as stored and unchanged before copying values. Non-null strings lose trailing
     * spaces and null stays null. Under JDBC, getInt gives 0 for SQL NULL, while getBigDecimal
     * gives null, so decimal fields can be null here though clear always sets them to zero.
     */
    public void set(ResultSet res) throws SQLException
    {
        // updateable fields
        bNew = false;
        bDirty = false;
        strDBID = res.getString(DB_COL_DBID);
        if (strDBID != null)
            strDBID = StringExtras.rtrim(strDBID);
        nPaymentID = res.getInt(DB_COL_PaymentID);
        strInvoiceDBID = res.getString(DB_COL_InvoiceDBID);
        if (strInvoiceDBID != null)
            strInvoiceDBID = StringExtras.rtrim(strInvoiceDBID);
        nInvoiceID = res.getInt(DB_COL_InvoiceID);
        strCloseInvoice = res.getString(DB_COL_CloseInvoice);
        if (strCloseInvoice != null)
            strCloseInvoice = StringExtras.rtrim(strCloseInvoice);
        strClosePO = res.getString(DB_COL_ClosePO);
        if (strClosePO != null)
            strClosePO = StringExtras.rtrim(strClosePO);
        bdAmountPaid = res.getBigDecimal(DB_COL_AmountPaid);
        bdCashDiscount = res.getBigDecimal(DB_COL_CashDiscount);
        bdMiscDiscount = res.getBigDecimal(DB_COL_MiscDiscount);
        strNotes = res.getString(DB_COL_Notes);
        if (strNotes != null)
            strNotes = StringExtras.rtrim(strNotes);

        // update the keys
        strKeyDBID = strDBID;
        // The key snapshot is taken only after all fields are read, so later WHERE filters match
        // the row exactly as loaded.
        nKeyPaymentID = nPaymentID;
        strKeyInvoiceDBID = strInvoiceDBID;
        nKeyInvoiceID = nInvoiceID;

    } // end

    /**
     * Copies the ten column values only; the target keeps its own key snapshots and flags, so its
     * update or delete still targets its own stored row. Sharing String and BigDecimal references
     * is harmless because both types are immutable.
     */
    public void copyAll(_CHSC_PAYMENTLINK obj)
    {
        strDBID = obj.strDBID;
        nPaymentID = obj.nPaymentID;
        strInvoiceDBID = obj.strInvoiceDBID;
        nInvoiceID = obj.nInvoiceID;
        strCloseInvoice = obj.strCloseInvoice;
        strClosePO = obj.strClosePO;
        bdAmountPaid = obj.bdAmountPaid;
        bdCashDiscount = obj.bdCashDiscount;
        bdMiscDiscount = obj.bdMiscDiscount;
        strNotes = obj.strNotes;
    }

    /**
     * Order: preInsert, bind every field by its DB_COL index, execute, then take the key snapshot,
     * clear the flags and run postInsert. If execute throws, try-with-resources closes the
     * statement and the snapshot and flags stay as they were.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "("
                + conditionSelectListS("DBID,PAYMENTID,INVOICEDBID,INVOICEID,CLOSEINVOICE,CLOSEPO,AMOUNTPAID,CASHDISCOUNT,MISCDISCOUNT,NOTES")
                + ")VALUES(?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {

            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_PaymentID, nPaymentID);
            stmt.setString(DB_COL_InvoiceDBID, strInvoiceDBID);
            stmt.setInt(DB_COL_InvoiceID, nInvoiceID);
            stmt.setString(DB_COL_CloseInvoice, strCloseInvoice);
            stmt.setString(DB_COL_ClosePO, strClosePO);
            // Each decimal goes through doBDRounding with 15 and 2; the 15 matches the width
            // reported by getFieldLength.
            stmt.setBigDecimal(DB_COL_AmountPaid, doBDRounding("AmountPaid", bdAmountPaid, 15, 2));
            stmt.setBigDecimal(DB_COL_CashDiscount, doBDRounding("CashDiscount", bdCashDiscount, 15, 2));
            stmt.setBigDecimal(DB_COL_MiscDiscount, doBDRounding("MiscDiscount", bdMiscDiscount, 15, 2));
            stmt.setString(DB_COL_Notes, strNotes);
            stmt.execute();
        }
        strKeyDBID = strDBID;
        nKeyPaymentID = nPaymentID;
        strKeyInvoiceDBID = strInvoiceDBID;
        nKeyInvoiceID = nInvoiceID;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    } // end

    /**
     * The WHERE clause is built from the old key snapshot before the new values are bound.
     * Example: a row loaded with PaymentID 5, then setPaymentID(6), runs SET PAYMENTID=6 ... WHERE
     * PaymentID = 5, after which nKeyPaymentID becomes 6 so the next update finds the row under
     * its new key.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        String strQuery = "UPDATE " + getTableName() + " SET "
                + conditionSelectListS("DBID=?,PAYMENTID=?,INVOICEDBID=?,INVOICEID=?,CLOSEINVOICE=?,CLOSEPO=?,AMOUNTPAID=?,CASHDISCOUNT=?,MISCDISCOUNT=?,NOTES=? ")
                + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {

            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_PaymentID, nPaymentID);
            stmt.setString(DB_COL_InvoiceDBID, strInvoiceDBID);
            stmt.setInt(DB_COL_InvoiceID, nInvoiceID);
            stmt.setString(DB_COL_CloseInvoice, strCloseInvoice);
            stmt.setString(DB_COL_ClosePO, strClosePO);
            stmt.setBigDecimal(DB_COL_AmountPaid, doBDRounding("AmountPaid", bdAmountPaid, 15, 2));
            stmt.setBigDecimal(DB_COL_CashDiscount, doBDRounding("CashDiscount", bdCashDiscount, 15, 2));
            stmt.setBigDecimal(DB_COL_MiscDiscount, doBDRounding("MiscDiscount", bdMiscDiscount, 15, 2));
            stmt.setString(DB_COL_Notes, strNotes);
            stmt.execute();
            // These run only after execute succeeds; a failed update leaves the old snapshot, so a
            // retry still targets the stored row.
            bDirty = false;
            strKeyDBID = strDBID;
            nKeyPaymentID = nPaymentID;
            strKeyInvoiceDBID = strInvoiceDBID;
            nKeyInvoiceID = nInvoiceID;
        }
        postUpdate(conn);
    } // end

    public String getWhereFilter(Connection conn)
    {
        // Uses the key copies saved by the last set(ResultSet), insert or update, not the current fields.
        // This lets update change a key column and still match the stored row.
        String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) +
                " AND PaymentID = " + quote(conn, nKeyPaymentID) + " AND InvoiceDBID = " + quote(conn, strKeyInvoiceDBID) + " AND InvoiceID = " + quote(conn, nKeyInvoiceID);
        return strQuery;
    }

    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);
        // The filter already holds its values as quoted SQL text, so a plain Statement is used
        // rather than a PreparedStatement.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement())
        {
            stmt.execute(strQuery);
        }
        // Only bDirty is cleared; bNew and the key snapshots keep their values after the row is
        // deleted.
        bDirty = false;
        postDelete(conn);
    } // end

    // ================================================================
    // Begin get/set block
    // ================================================================

    public String getDBID()
    {
        return strDBID;
    }

    public int getPaymentID()
    {
        return nPaymentID;
    }

    public String getInvoiceDBID()
    {
        return strInvoiceDBID;
    }

    public int getInvoiceID()
    {
        return nInvoiceID;
    }

    public String getCloseInvoice()
    {
        return strCloseInvoice;
    }

    public String getClosePO()
    {
        return strClosePO;
    }

    public BigDecimal getAmountPaid()
    {
        return bdAmountPaid;
    }

    public BigDecimal getCashDiscount()
    {
        return bdCashDiscount;
    }

    public BigDecimal getMiscDiscount()
    {
        return bdMiscDiscount;
    }

    public String getNotes()
    {
        return strNotes;
    }

    public void setDBID(String strDBID)
    {
        // The field is replaced and marked dirty only when isChange reports a difference; the
        // value passes through testLenAndSet with the column width of 32.
        if (isChange(this.strDBID, strDBID))
        {
            this.strDBID = testLenAndSet(strDBID, 32);
            bDirty = true;
        }
    }

    public void setPaymentID(int nPaymentID)
    {
        // Ints are compared directly, so setting the same number leaves bDirty unchanged.
        if (this.nPaymentID != nPaymentID)
        {
            this.nPaymentID = nPaymentID;
            bDirty = true;
        }
    }

    public void setInvoiceDBID(String strInvoiceDBID)
    {
        if (isChange(this.strInvoiceDBID, strInvoiceDBID))
        {
            this.strInvoiceDBID = testLenAndSet(strInvoiceDBID, 32);
            bDirty = true;
        }
    }

    public void setInvoiceID(int nInvoiceID)
    {
        if (this.nInvoiceID != nInvoiceID)
        {
            this.nInvoiceID = nInvoiceID;
            bDirty = true;
        }
    }

    public void setCloseInvoice(String strCloseInvoice)
    {
        if (isChange(this.strCloseInvoice, strCloseInvoice))
        {
            // Width 1 matches getFieldLength for CloseInvoice.
            this.strCloseInvoice = testLenAndSet(strCloseInvoice, 1);
            bDirty = true;
        }
    }

    public void setClosePO(String strClosePO)
    {
        if (isChange(this.strClosePO, strClosePO))
        {
            this.strClosePO = testLenAndSet(strClosePO, 1);
            bDirty = true;
        }
    }

    public void setAmountPaid(BigDecimal bdAmountPaid)
    {
        // Decimals are stored as given; doBDRounding is applied only when insert or update binds
        // them.
        if (isChange(this.bdAmountPaid, bdAmountPaid))
        {
            this.bdAmountPaid = bdAmountPaid;
            bDirty = true;
        }
    }

    public void setCashDiscount(BigDecimal bdCashDiscount)
    {
        if (isChange(this.bdCashDiscount, bdCashDiscount))
        {
            this.bdCashDiscount = bdCashDiscount;
            bDirty = true;
        }
    }

    public void setMiscDiscount(BigDecimal bdMiscDiscount)
    {
        if (isChange(this.bdMiscDiscount, bdMiscDiscount))
        {
            this.bdMiscDiscount = bdMiscDiscount;
            bDirty = true;
        }
    }

    public void setNotes(String strNotes)
    {
        if (isChange(this.strNotes, strNotes))
        {
            // Width 255 matches getFieldLength for Notes.
            this.strNotes = testLenAndSet(strNotes, 255);
            bDirty = true;
        }
    }

    /**
     * The statement stays open because closing it would also close the returned ResultSet; closing the ResultSet closes it.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // The statement is closed here because no ResultSet exists to close it through
            // closeOnCompletion.
            stmt.close();
            throw e;
        }
    } // end getAllRowsR()

    /**
     * A null string argument drops that column from the filter, but both int arguments are always
     * filtered, so 0 matches only rows whose value is 0. Example: (null, 7, null, 3) gives a query
     * WHERE PaymentID = 7 AND InvoiceID = 3, with the values inserted through quote.
     */
    public static ResultSet getMatchingRowsR(Connection conn,
            String strDBID, int nPaymentID, String strInvoiceDBID, int nInvoiceID) throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strDBID != null)
        {
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        // PaymentID is always filtered, so from here on the joiner is always " AND ", whatever was
        // passed for DBID.
        strQuery += strWhere + " PaymentID = " + quote(conn, nPaymentID);
        strWhere = " AND ";
        if (strInvoiceDBID != null)
        {
            strQuery += strWhere + " InvoiceDBID = " + quote(conn, strInvoiceDBID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " InvoiceID = " + quote(conn, nInvoiceID);
        strWhere = " AND ";
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // On failure the caller gets no ResultSet, so the statement is closed here before the
            // exception is rethrown.
            stmt.close();
            throw e;
        }
    } // end getMatchingRowsR()

} // end of _CHSC_PAYMENTLINK
