/*
 * Maps one row of the CHSC_PAYMENTFOWARD table onto five typed fields and runs single-row insert,
 * update and delete against it. A row's values arrive from a ResultSet read by column position, or
 * through typed setters that mark the object dirty. Text access by column name or position
 * converts to and from the typed setters. Update and delete locate the row through a snapshot of
 * the four key columns taken on read, insert or update. Static helpers return open ResultSets for
 * all rows or for rows matching key values.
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

public abstract class _CHSC_PAYMENTFOWARD extends DBObject
{

    // DBID
    public static final int DB_COL_DBID = 1;

    // PaymentID
    public static final int DB_COL_PaymentID = 2;

    // FowardPaymentDBID
    public static final int DB_COL_FowardPaymentDBID = 3;

    // FowardPaymentID
    public static final int DB_COL_FowardPaymentID = 4;

    // AmountUsed
    public static final int DB_COL_AmountUsed = 5;

    /**
     * Key snapshot of the row as last read, inserted or updated; getWhereFilter matches on these, so an
     * update that changes a key column still finds the original row.
     */
    protected String strKeyDBID;
    protected int nKeyPaymentID;
    protected String strKeyFowardPaymentDBID;
    protected int nKeyFowardPaymentID;

    /**
     * Current values. The first four columns form the row key used in every WHERE filter;
     * AmountUsed is not part of it.
     */
    protected String strDBID;
    protected int nPaymentID;
    protected String strFowardPaymentDBID;
    protected int nFowardPaymentID;
    protected BigDecimal bdAmountUsed;

    /**
     * Reads the row at the current cursor position of res, so the caller must already have moved
     * the cursor onto a row.
     */
    public _CHSC_PAYMENTFOWARD(ResultSet res) throws SQLException
    {
        super();

        set(res);
    }

    /**
     * Starts an unsaved record with empty strings, zero ints and a zero amount; both reset methods
     * ignore the connection, so null is accepted.
     */
    public _CHSC_PAYMENTFOWARD() throws SQLException
    {
        super();

        clear(null);
        clearKeys(null);
    }

    /**
     * Names match case-insensitively and strName must be non-null; ints come back as decimal text
     * (0 gives "0"), while an unknown name or a null amount gives null.
     */
    public String get(String strName)
    {
        if (strName.compareToIgnoreCase("DBID") == 0) return strDBID;
        if (strName.compareToIgnoreCase("PaymentID") == 0) return nPaymentID+"";
        if (strName.compareToIgnoreCase("FowardPaymentDBID") == 0) return strFowardPaymentDBID;
        if (strName.compareToIgnoreCase("FowardPaymentID") == 0) return nFowardPaymentID+"";
        if (strName.compareToIgnoreCase("AmountUsed") == 0) return bdAmountUsed == null ? null : bdAmountUsed.toString();

        return null;
    }

    /**
     * Each test runs independently with no else, so an unknown name changes nothing; numeric text
     * passes through intOrZero or bdOrZero and then the typed setter, so dirty tracking still
     * applies.
     */
    public void setByName(String strName,String strNewVal)
    {
        if (strName.compareToIgnoreCase("DBID") == 0) setDBID(strNewVal);
        if (strName.compareToIgnoreCase("PaymentID") == 0) setPaymentID(intOrZero(strNewVal));
        if (strName.compareToIgnoreCase("FowardPaymentDBID") == 0) setFowardPaymentDBID(strNewVal);
        if (strName.compareToIgnoreCase("FowardPaymentID") == 0) setFowardPaymentID(intOrZero(strNewVal));
        if (strName.compareToIgnoreCase("AmountUsed") == 0) setAmountUsed(bdOrZero(strNewVal));
    }

    public String get(int nCol)
    {
        if (nCol == DB_COL_DBID) return getDBID();
        if (nCol == DB_COL_PaymentID) return getPaymentID() + "";
        if (nCol == DB_COL_FowardPaymentDBID) return getFowardPaymentDBID();
        if (nCol == DB_COL_FowardPaymentID) return getFowardPaymentID() + "";
        if (nCol == DB_COL_AmountUsed) return getAmountUsed() == null ? null : getAmountUsed().toString();

        return null;
    }

    /**
     * The 32 matches the limit passed to testLenAndSet in the string setters and 15 matches the
     * precision passed to doBDRounding; int columns and unknown columns report -1.
     */
    public int getFieldLength(int nCol)
    {
        if (nCol == DB_COL_DBID) return 32;
        if (nCol == DB_COL_PaymentID) return -1;
        if (nCol == DB_COL_FowardPaymentDBID) return 32;
        if (nCol == DB_COL_FowardPaymentID) return -1;
        if (nCol == DB_COL_AmountUsed) return 15;

        return -1;
    }

    public int getFieldLength(String strName)
    {
        if (strName.compareToIgnoreCase("DBID") == 0) return 32;
        if (strName.compareToIgnoreCase("PaymentID") == 0) return -1;
        if (strName.compareToIgnoreCase("FowardPaymentDBID") == 0) return 32;
        if (strName.compareToIgnoreCase("FowardPaymentID") == 0) return -1;
        if (strName.compareToIgnoreCase("AmountUsed") == 0) return 15;

        return -1;
    }

    public void set(int nCol, String strNewVal)
    {
        if (nCol == DB_COL_DBID) setDBID(strNewVal);
        if (nCol == DB_COL_PaymentID) setPaymentID(intOrZero(strNewVal));
        if (nCol == DB_COL_FowardPaymentDBID) setFowardPaymentDBID(strNewVal);
        if (nCol == DB_COL_FowardPaymentID) setFowardPaymentID(intOrZero(strNewVal));
        if (nCol == DB_COL_AmountUsed) setAmountUsed(bdOrZero(strNewVal));

    }

    public String getSelectList()
    {
        return getSelectListS();
    }
    /**
     * Column order here must equal the DB_COL positions because set(ResultSet) reads by index.
     */
    public static String getSelectListS()
    {
        return conditionSelectListS("DBID,PAYMENTID,FOWARDPAYMENTDBID,FOWARDPAYMENTID,AMOUNTUSED");
    }

    public String getTableName()
    {
        return "CHSC_PAYMENTFOWARD";
    }

    public static String getTableNameS()
    {
        return "CHSC_PAYMENTFOWARD";
    }

    /**
     * Resets values and marks the object new, but leaves bDirty and the key snapshot as they were.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew = true;

        strDBID = "";
        nPaymentID = 0;
        strFowardPaymentDBID = "";
        nFowardPaymentID = 0;
        bdAmountUsed = BigDecimal.ZERO;
    }

    /**
     * Resets only the current key values; the strKey/nKey snapshot fields used by getWhereFilter
     * are not touched.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew  = true;
        strDBID = "";
        nPaymentID = 0;
        strFowardPaymentDBID = "";
        nFowardPaymentID = 0;
    }

    /**
     * Trailing whitespace is trimmed from the string ids with null kept as null; per JDBC, getInt
     * yields 0 for SQL NULL while getBigDecimal yields null.
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew  = false;
        bDirty = false;

        strDBID = res.getString(DB_COL_DBID);
        if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
        nPaymentID = res.getInt(DB_COL_PaymentID);
        strFowardPaymentDBID = res.getString(DB_COL_FowardPaymentDBID);
        if (strFowardPaymentDBID != null) strFowardPaymentDBID = StringExtras.rtrim(strFowardPaymentDBID);
        nFowardPaymentID = res.getInt(DB_COL_FowardPaymentID);
        bdAmountUsed = res.getBigDecimal(DB_COL_AmountUsed);

        strKeyDBID = strDBID;
        nKeyPaymentID = nPaymentID;
        strKeyFowardPaymentDBID = strFowardPaymentDBID;
        nKeyFowardPaymentID = nFowardPaymentID;
    }

    /**
     * Copies the five values only; bNew, bDirty and the key snapshot of this object stay
     * unchanged, so a later update still targets this object's original row.
     */
    public void copyAll(_CHSC_PAYMENTFOWARD obj)
    {
        strDBID = obj.strDBID;
        nPaymentID = obj.nPaymentID;
        strFowardPaymentDBID = obj.strFowardPaymentDBID;
        nFowardPaymentID = obj.nFowardPaymentID;
        bdAmountUsed = obj.bdAmountUsed;

    }

    /**
     * Parameters bind by DB_COL position, which matches the column list order; AmountUsed is
     * rounded with precision 15 and scale 2 only at write time. If execute throws, the key
     * snapshot and flags keep their old values and postInsert is not run.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);

        String strQuery = "INSERT INTO "+getTableName()+"("+conditionSelectListS("DBID,PAYMENTID,FOWARDPAYMENTDBID,FOWARDPAYMENTID,AMOUNTUSED")+")VALUES(?,?,?,?,?)";

        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_PaymentID, nPaymentID);
            stmt.setString(DB_COL_FowardPaymentDBID, strFowardPaymentDBID);
            stmt.setInt(DB_COL_FowardPaymentID, nFowardPaymentID);
            stmt.setBigDecimal(DB_COL_AmountUsed, doBDRounding("AmountUsed",bdAmountUsed,15,2));

            stmt.execute();
        }

        strKeyDBID = strDBID;
        nKeyPaymentID = nPaymentID;
        strKeyFowardPaymentDBID = strFowardPaymentDBID;
        nKeyFowardPaymentID = nFowardPaymentID;

        bDirty = false;
        bNew  = false;

        postInsert(conn);
    }

    /**
     * The SET list also rewrites the key columns while the WHERE uses the old snapshot. Example: a
     * row read with PaymentID 5, then setPaymentID(7) and update, writes PAYMENTID=7 where
     * PaymentID matches 5, after which the snapshot becomes 7. The statement runs whether or not
     * bDirty is set.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);

        String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("DBID=?,PAYMENTID=?,FOWARDPAYMENTDBID=?,FOWARDPAYMENTID=?,AMOUNTUSED=? ")+getWhereFilter(conn);

        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_PaymentID, nPaymentID);
            stmt.setString(DB_COL_FowardPaymentDBID, strFowardPaymentDBID);
            stmt.setInt(DB_COL_FowardPaymentID, nFowardPaymentID);
            stmt.setBigDecimal(DB_COL_AmountUsed, doBDRounding("AmountUsed",bdAmountUsed,15,2));

            stmt.execute();

            bDirty = false;

            strKeyDBID = strDBID;
            nKeyPaymentID = nPaymentID;
            strKeyFowardPaymentDBID = strFowardPaymentDBID;
            nKeyFowardPaymentID = nFowardPaymentID;
        }
        postUpdate(conn);
    }

    /**
     * Built from the snapshot fields rather than the current values, with each value passed
     * through quote and concatenated into the SQL text.
     */
    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID)+" AND PaymentID = "+quote(conn,nKeyPaymentID)+" AND FowardPaymentDBID = "+quote(conn,strKeyFowardPaymentDBID)+" AND FowardPaymentID = "+quote(conn,nKeyFowardPaymentID);
        return strQuery;
    }

    /**
     * A plain Statement is enough because the filter is already literal SQL; bNew is left as it
     * was, and only bDirty is cleared after the DELETE runs.
     */
    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);

        String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);

        try (Statement stmt = conn.createStatement())
        {
            stmt.execute(strQuery);
        }

        bDirty = false;

        postDelete(conn);
    }

    public String getDBID()
    {
        return strDBID;
    }

    public int getPaymentID()
    {
        return nPaymentID;
    }

    public String getFowardPaymentDBID()
    {
        return strFowardPaymentDBID;
    }

    public int getFowardPaymentID()
    {
        return nFowardPaymentID;
    }

    public BigDecimal getAmountUsed()
    {
        return bdAmountUsed;
    }

    /**
     * The value is stored through testLenAndSet with the 32 limit and marks the object dirty only
     * when isChange reports a difference.
     */
    public void setDBID(String strDBID)
    {
        if (isChange(this.strDBID,strDBID))
        {
            this.strDBID = testLenAndSet(strDBID,32);
            bDirty = true;
        }
    }

    /**
     * Primitive comparison, so setting the same number again leaves bDirty untouched.
     */
    public void setPaymentID(int nPaymentID)
    {
        if (this.nPaymentID != nPaymentID)
        {
            this.nPaymentID = nPaymentID;
            bDirty = true;
        }
    }

    public void setFowardPaymentDBID(String strFowardPaymentDBID)
    {
        if (isChange(this.strFowardPaymentDBID,strFowardPaymentDBID))
        {
            this.strFowardPaymentDBID = testLenAndSet(strFowardPaymentDBID,32);
            bDirty = true;
        }
    }

    public void setFowardPaymentID(int nFowardPaymentID)
    {
        if (this.nFowardPaymentID != nFowardPaymentID)
        {
            this.nFowardPaymentID = nFowardPaymentID;
            bDirty = true;
        }
    }

    /**
     * Stored exactly as given; rounding to two decimals is applied only when insert or update
     * binds the value.
     */
    public void setAmountUsed(BigDecimal bdAmountUsed)
    {
        if (isChange(this.bdAmountUsed,bdAmountUsed))
        {
            this.bdAmountUsed = bdAmountUsed;
            bDirty = true;
        }
    }

    /**
     * closeOnCompletion makes closing the returned ResultSet also close its Statement, so the
     * caller must close the ResultSet; on a query failure the Statement is closed here and the
     * exception rethrown.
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
            stmt.close();
            throw e;
        }
    }

    /**
     * A null string argument drops its condition, but both ints are always filtered. Example:
     * (null, 5, null, 0) yields WHERE PaymentID = 5 AND FowardPaymentID = 0 in quoted form, so 0
     * matches only rows stored with 0.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPaymentID, String strFowardPaymentDBID, int nFowardPaymentID) throws SQLException
    {
        String strWhere  = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strDBID != null)
        {
            strQuery += strWhere + " DBID = "+quote(conn,strDBID);
            strWhere  = " AND ";
        }
        strQuery += strWhere + " PaymentID = "+quote(conn,nPaymentID);
        strWhere  = " AND ";
        if (strFowardPaymentDBID != null)
        {
            strQuery += strWhere + " FowardPaymentDBID = "+quote(conn,strFowardPaymentDBID);
            strWhere  = " AND ";
        }
        strQuery += strWhere + " FowardPaymentID = "+quote(conn,nFowardPaymentID);
        strWhere  = " AND ";

        // Created only after the query text is complete, so the string building above never leaves
        // an open Statement behind.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();

        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            stmt.close();
            throw e;
        }
    }



}
