/*
 * Maps one row of the CHSC_SQL_SEQUENCE table, a name in SeqName with an integer in SeqValue, to
 * an object whose values can be read and set by name, by 1-based column index or by typed
 * accessors. Setters mark the object dirty only when the value really changes. Loading, inserting
 * or updating records the saved name in strKeySeqName, which update and delete use to find the row
 * even after a rename. The static query methods return result sets whose statements close once the
 * result set is closed.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_SQL_SEQUENCE extends DBObject {

    /**
     * These numbers are both the ResultSet column positions read by set(ResultSet) and the
     * parameter positions bound in insert and update, matching the order "SEQNAME,SEQVALUE".
     */
    public static final int DB_COL_SeqName = 1;
    public static final int DB_COL_SeqValue = 2;
    /**
     * Name as stored in the database; it lags behind strSeqName after setSeqName until the next
     * insert or update.
     */
    protected String strKeySeqName;
    protected String strSeqName;
    protected int nSeqValue;

    /**
     * The cursor of res must already be on a row laid out in select list order.
     */
    public _CHSC_SQL_SEQUENCE(ResultSet res) throws SQLException {
        super();
        set(res);
    }

    public _CHSC_SQL_SEQUENCE() throws SQLException {
        super();
        clear(null);
        clearKeys(null);
    }

    /**
     * The integer is turned into text, so a value of 42 comes back as "42"; unknown names give
     * null.
     */
    public String get(String fieldName) {
        if (fieldName.compareToIgnoreCase("SeqName") == 0) {
            return strSeqName;
        }
        if (fieldName.compareToIgnoreCase("SeqValue") == 0) {
            return "" + nSeqValue;
        }
        return null;
    }

    public void setByName(String fieldName, String value) {
        if (fieldName.compareToIgnoreCase("SeqName") == 0) {
            setSeqName(value);
        }
        if (fieldName.compareToIgnoreCase("SeqValue") == 0) {
            // The text is passed through intOrZero before being stored as the integer value.
            setSeqValue(intOrZero(value));
        }
    }

    public String get(int index) {
        if (index == DB_COL_SeqName) {
            return getSeqName();
        }
        if (index == DB_COL_SeqValue) {
            return "" + getSeqValue();
        }
        return null;
    }

    /**
     * 64 is the limit setSeqName passes to testLenAndSet; SeqValue and unknown indexes give -1.
     */
    public int getFieldLength(int index) {
        if (index == DB_COL_SeqName) {
            return 64;
        }
        if (index == DB_COL_SeqValue) {
            return -1;
        }
        return -1;
    }

    public int getFieldLength(String fieldName) {
        if (fieldName.compareToIgnoreCase("SeqName") == 0) {
            return 64;
        }
        if (fieldName.compareToIgnoreCase("SeqValue") == 0) {
            return -1;
        }
        return -1;
    }

    public void set(int index, String value) {
        if (index == DB_COL_SeqName) {
            setSeqName(value);
        }
        if (index == DB_COL_SeqValue) {
            setSeqValue(intOrZero(value));
        }
    }

    public String getSelectList() {
        return getSelectListS();
    }

    public static String getSelectListS() {
        return DBObject.conditionSelectListS("SEQNAME,SEQVALUE");
    }

    public String getTableName() {
        return "CHSC_SQL_SEQUENCE";
    }

    public static String getTableNameS() {
        return "CHSC_SQL_SEQUENCE";
    }

    public void clear(Connection conn) throws SQLException {
        bNew = true;
        strSeqName = "";
        nSeqValue = 0;
    } // clear

    /**
     * Only the name is reset; nSeqValue and strKeySeqName keep their values.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
        strSeqName = "";
    } // clearKeys

    public void set(ResultSet res) throws SQLException {
        bNew = false;
        bDirty = false;
        strSeqName = res.getString(DB_COL_SeqName);
        if (strSeqName != null) {
            strSeqName = StringExtras.rtrim(strSeqName);
        }
        // JDBC getInt returns 0 for a SQL NULL, so a missing value loads as 0.
        nSeqValue = res.getInt(DB_COL_SeqValue);
        strKeySeqName = strSeqName;
    } // set

    /**
     * Copies values only; the key and flags stay, so saving the copy changes its own row.
     */
    public void copyAll(_CHSC_SQL_SEQUENCE obj) {
        strSeqName = obj.strSeqName;
        nSeqValue = obj.nSeqValue;
    } // copyAll

    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" + DBObject.conditionSelectListS("SEQNAME,SEQVALUE") + ")VALUES(?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_SeqName, strSeqName);
            // The sequence value is bound as an int at position 2.
            stmt.setInt(DB_COL_SeqValue, nSeqValue);
            stmt.execute();
        }
        strKeySeqName = strSeqName;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    } // insert

    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        // The WHERE clause uses strKeySeqName, so a sequence loaded as "orders" and renamed
        // "sales" is updated in the "orders" row, after which the key becomes "sales".
        String strQuery = "UPDATE " + getTableName() + " SET " + DBObject.conditionSelectListS("SEQNAME=?,SEQVALUE=? ") + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_SeqName, strSeqName);
            stmt.setInt(DB_COL_SeqValue, nSeqValue);
            stmt.execute();
            // Reached only if execute succeeds, so a failure leaves the key and dirty flag
            // unchanged.
            bDirty = false;
            strKeySeqName = strSeqName;
        }
        postUpdate(conn);
    } // update

    // Uses the key as loaded, inserted or updated, so a renamed row is still found
    public String getWhereFilter(Connection conn) {
        String strQuery = " WHERE SeqName = " + DBObject.quote(conn, strKeySeqName);
        return strQuery;
    }

    /**
     * The row is chosen by the stored key rather than the current name.
     */
    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    } // delete

    public String getSeqName() {
        return strSeqName;
    }

    public int getSeqValue() {
        return nSeqValue;
    }

    public void setSeqName(String strSeqName) {
        if (isChange(this.strSeqName, strSeqName)) {
            this.strSeqName = testLenAndSet(strSeqName, 64);
            bDirty = true;
        }
    }

    /**
     * Plain int comparison, so setting the same number again leaves bDirty as it was.
     */
    public void setSeqValue(int nSeqValue) {
        if (this.nSeqValue != nSeqValue) {
            this.nSeqValue = nSeqValue;
            bDirty = true;
        }
    }

    /**
     * The statement stays open while the returned ResultSet is read; closing the ResultSet closes it.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        // With closeOnCompletion the statement closes when the caller closes the result set; if
        // the query fails, the statement is closed here before the exception is rethrown.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " " + "FROM " + getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }


    /**
     * A null name returns the whole table; otherwise only rows whose SeqName equals the quoted
     * name.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strSeqName) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strSeqName != null) {
            strQuery += strWhere + " SeqName = " + DBObject.quote(conn, strSeqName);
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
}// abstract class
