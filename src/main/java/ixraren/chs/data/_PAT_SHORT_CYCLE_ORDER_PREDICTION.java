/*
 * Maps one row of the PAT_SHORT_CYCLE_ORDER_PREDICTION table to fields and back, on top of the
 * DBObject base. Rows enter through set(ResultSet), the constructors, or the by-name and by-number
 * accessors, and leave through insert, update and delete, which build SQL from the same column
 * list. The DB_COL constants serve at once as ResultSet column indexes, PreparedStatement
 * parameter indexes and accessor switches, so every SQL column list must follow their order.
 * Setters raise bDirty only on a real change, and the key snapshot fields decide which stored row
 * update and delete address. The static helpers return open ResultSets over all rows or over rows
 * matching a key.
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
import java.sql.Timestamp;
import java.util.Date;

/**
 * Row mapping for table PAT_SHORT_CYCLE_ORDER_PREDICTION, keyed by release year, release month and
 * manufacturer ID together. The nKey/strKey fields keep the key as last loaded, inserted or updated, so
 * update and delete find the stored row even after the key setters change the current values.
 */
public abstract class _PAT_SHORT_CYCLE_ORDER_PREDICTION extends DBObject {
    /**
     * Positions 1 to 10 follow the select list order; set(rs), insert and update read and bind by
     * these numbers, so adding or moving a column means changing the constant, every column list
     * string and each switch together.
     */
    public static final int DB_COL_PATReleaseYear = 1;
    public static final int DB_COL_PATReleaseMonth = 2;
    public static final int DB_COL_ManufacturerID = 3;
    public static final int DB_COL_UpdateDate = 4;
    public static final int DB_COL_PATSalesCredit = 5;
    public static final int DB_COL_PATEarnings = 6;
    public static final int DB_COL_PATReleaseDate = 7;
    public static final int DB_COL_PATShipmentDate = 8;
    public static final int DB_COL_PATPaymentDate = 9;
    public static final int DB_COL_Accuracy = 10;
    /**
     * After the no-argument constructor these stay at 0, 0 and null until set(rs), insert or
     * update copies the current key into them.
     */
    protected int nKeyPATReleaseYear;
    protected int nKeyPATReleaseMonth;
    protected String strKeyManufacturerID;
    protected int nPATReleaseYear;
    protected int nPATReleaseMonth;
    protected String strManufacturerID;
    /**
     * clear fills the dates from getDBTime and the decimals with BigDecimal.ZERO, but set(rs)
     * stores whatever the driver returns, so after a load any of these can be null for a NULL
     * column.
     */
    protected Date dateUpdateDate;
    protected BigDecimal bdPATSalesCredit;
    protected BigDecimal bdPATEarnings;
    protected Date datePATReleaseDate;
    protected Date datePATShipmentDate;
    protected Date datePATPaymentDate;
    protected BigDecimal bdAccuracy;

    /**
     * Expects rs already positioned on a row whose columns come in getSelectListS order, since set
     * reads by position; the object then counts as stored, not new.
     */
    public _PAT_SHORT_CYCLE_ORDER_PREDICTION(ResultSet rs) throws SQLException {
        this.set(rs);
    }

    /**
     * Starts a new, unsaved row; clear receives a null connection here, so the dates are whatever
     * getDBTime gives without one.
     */
    public _PAT_SHORT_CYCLE_ORDER_PREDICTION() throws SQLException {
        this.clear((Connection)null);
        this.clearKeys((Connection)null);
    }

    /**
     * Reads fields directly rather than through the getters, with case-insensitive name matching;
     * an unknown name returns null, and so does a null decimal. Example: get("patreleasemonth")
     * with month 3 returns "3".
     */
    public String get(String strColumn) {
        if (strColumn.compareToIgnoreCase("PATReleaseYear") == 0) {
            return "" + this.nPATReleaseYear;
        } else if (strColumn.compareToIgnoreCase("PATReleaseMonth") == 0) {
            return "" + this.nPATReleaseMonth;
        } else if (strColumn.compareToIgnoreCase("ManufacturerID") == 0) {
            return this.strManufacturerID;
        } else if (strColumn.compareToIgnoreCase("UpdateDate") == 0) {
            return this.getD2S(this.dateUpdateDate);
        } else if (strColumn.compareToIgnoreCase("PATSalesCredit") == 0) {
            return this.bdPATSalesCredit == null ? null : this.bdPATSalesCredit.toString();
        } else if (strColumn.compareToIgnoreCase("PATEarnings") == 0) {
            return this.bdPATEarnings == null ? null : this.bdPATEarnings.toString();
        } else if (strColumn.compareToIgnoreCase("PATReleaseDate") == 0) {
            return this.getD2S(this.datePATReleaseDate);
        } else if (strColumn.compareToIgnoreCase("PATShipmentDate") == 0) {
            return this.getD2S(this.datePATShipmentDate);
        } else if (strColumn.compareToIgnoreCase("PATPaymentDate") == 0) {
            return this.getD2S(this.datePATPaymentDate);
        } else {
            return strColumn.compareToIgnoreCase("Accuracy") == 0 ? (this.bdAccuracy == null ? null : this.bdAccuracy.toString()) : null;
        }
    }

    /**
     * Each branch is a separate if, but the names are distinct so at most one matches; an unknown
     * name changes nothing. Values go through the public setters, so bDirty follows their change
     * checks, and numeric text passes through intOrZero or bdOrZero first.
     */
    public void setByName(String strColumn, String strValue) {
        if (strColumn.compareToIgnoreCase("PATReleaseYear") == 0) {
            this.setPATReleaseYear(this.intOrZero(strValue));
        }

        if (strColumn.compareToIgnoreCase("PATReleaseMonth") == 0) {
            this.setPATReleaseMonth(this.intOrZero(strValue));
        }

        if (strColumn.compareToIgnoreCase("ManufacturerID") == 0) {
            this.setManufacturerID(strValue);
        }

        if (strColumn.compareToIgnoreCase("UpdateDate") == 0) {
            this.setUpdateDate(this.getS2D(strValue));
        }

        if (strColumn.compareToIgnoreCase("PATSalesCredit") == 0) {
            this.setPATSalesCredit(this.bdOrZero(strValue));
        }

        if (strColumn.compareToIgnoreCase("PATEarnings") == 0) {
            this.setPATEarnings(this.bdOrZero(strValue));
        }

        if (strColumn.compareToIgnoreCase("PATReleaseDate") == 0) {
            this.setPATReleaseDate(this.getS2D(strValue));
        }

        if (strColumn.compareToIgnoreCase("PATShipmentDate") == 0) {
            this.setPATShipmentDate(this.getS2D(strValue));
        }

        if (strColumn.compareToIgnoreCase("PATPaymentDate") == 0) {
            this.setPATPaymentDate(this.getS2D(strValue));
        }

        if (strColumn.compareToIgnoreCase("Accuracy") == 0) {
            this.setAccuracy(this.bdOrZero(strValue));
        }

    }

    /**
     * Unlike get(String), this reads through the getter methods, so a subclass that overrides a
     * getter changes what this returns but not the by-name form. Any number outside 1 to 10
     * returns null.
     */
    public String get(int nColumn) {
        if (nColumn == DB_COL_PATReleaseYear) {
            return "" + this.getPATReleaseYear();
        } else if (nColumn == DB_COL_PATReleaseMonth) {
            return "" + this.getPATReleaseMonth();
        } else if (nColumn == DB_COL_ManufacturerID) {
            return this.getManufacturerID();
        } else if (nColumn == DB_COL_UpdateDate) {
            return this.getD2S(this.getUpdateDate());
        } else if (nColumn == DB_COL_PATSalesCredit) {
            return this.getPATSalesCredit() == null ? null : this.getPATSalesCredit().toString();
        } else if (nColumn == DB_COL_PATEarnings) {
            return this.getPATEarnings() == null ? null : this.getPATEarnings().toString();
        } else if (nColumn == DB_COL_PATReleaseDate) {
            return this.getD2S(this.getPATReleaseDate());
        } else if (nColumn == DB_COL_PATShipmentDate) {
            return this.getD2S(this.getPATShipmentDate());
        } else if (nColumn == DB_COL_PATPaymentDate) {
            return this.getD2S(this.getPATPaymentDate());
        } else {
            return nColumn == DB_COL_Accuracy ? (this.getAccuracy() == null ? null : this.getAccuracy().toString()) : null;
        }
    }

    /**
     * Gives 32 for the manufacturer ID, the same limit setManufacturerID passes to testLenAndSet,
     * 12 for the two money columns and 5 for Accuracy, matching the first number given to
     * doBDRounding; other columns and unknown numbers give -1.
     */
    public int getFieldLength(int nColumn) {
        if (nColumn == DB_COL_PATReleaseYear) {
            return -1;
        } else if (nColumn == DB_COL_PATReleaseMonth) {
            return -1;
        } else if (nColumn == DB_COL_ManufacturerID) {
            return 32;
        } else if (nColumn == DB_COL_UpdateDate) {
            return -1;
        } else if (nColumn == DB_COL_PATSalesCredit) {
            return 12;
        } else if (nColumn == DB_COL_PATEarnings) {
            return 12;
        } else if (nColumn == DB_COL_PATReleaseDate) {
            return -1;
        } else if (nColumn == DB_COL_PATShipmentDate) {
            return -1;
        } else if (nColumn == DB_COL_PATPaymentDate) {
            return -1;
        } else {
            return nColumn == DB_COL_Accuracy ? 5 : -1;
        }
    }

    /**
     * Same table of lengths keyed by case-insensitive column name; unknown names give -1.
     */
    public int getFieldLength(String strColumn) {
        if (strColumn.compareToIgnoreCase("PATReleaseYear") == 0) {
            return -1;
        } else if (strColumn.compareToIgnoreCase("PATReleaseMonth") == 0) {
            return -1;
        } else if (strColumn.compareToIgnoreCase("ManufacturerID") == 0) {
            return 32;
        } else if (strColumn.compareToIgnoreCase("UpdateDate") == 0) {
            return -1;
        } else if (strColumn.compareToIgnoreCase("PATSalesCredit") == 0) {
            return 12;
        } else if (strColumn.compareToIgnoreCase("PATEarnings") == 0) {
            return 12;
        } else if (strColumn.compareToIgnoreCase("PATReleaseDate") == 0) {
            return -1;
        } else if (strColumn.compareToIgnoreCase("PATShipmentDate") == 0) {
            return -1;
        } else if (strColumn.compareToIgnoreCase("PATPaymentDate") == 0) {
            return -1;
        } else {
            return strColumn.compareToIgnoreCase("Accuracy") == 0 ? 5 : -1;
        }
    }

    /**
     * Number-keyed twin of setByName; numbers outside 1 to 10 change nothing.
     */
    public void set(int nColumn, String strValue) {
        if (nColumn == DB_COL_PATReleaseYear) {
            this.setPATReleaseYear(this.intOrZero(strValue));
        }

        if (nColumn == DB_COL_PATReleaseMonth) {
            this.setPATReleaseMonth(this.intOrZero(strValue));
        }

        if (nColumn == DB_COL_ManufacturerID) {
            this.setManufacturerID(strValue);
        }

        if (nColumn == DB_COL_UpdateDate) {
            this.setUpdateDate(this.getS2D(strValue));
        }

        if (nColumn == DB_COL_PATSalesCredit) {
            this.setPATSalesCredit(this.bdOrZero(strValue));
        }

        if (nColumn == DB_COL_PATEarnings) {
            this.setPATEarnings(this.bdOrZero(strValue));
        }

        if (nColumn == DB_COL_PATReleaseDate) {
            this.setPATReleaseDate(this.getS2D(strValue));
        }

        if (nColumn == DB_COL_PATShipmentDate) {
            this.setPATShipmentDate(this.getS2D(strValue));
        }

        if (nColumn == DB_COL_PATPaymentDate) {
            this.setPATPaymentDate(this.getS2D(strValue));
        }

        if (nColumn == DB_COL_Accuracy) {
            this.setAccuracy(this.bdOrZero(strValue));
        }

    }

    public String getSelectList() {
        return getSelectListS();
    }

    /**
     * The raw list is in DB_COL order; whatever conditionSelectListS returns must keep that order,
     * because set(rs) and the ResultSet constructor read by position.
     */
    public static String getSelectListS() {
        return conditionSelectListS("PATRELEASEYEAR,PATRELEASEMONTH,MANUFACTURERID,UPDATEDATE,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,ACCURACY");
    }

    public String getTableName() {
        return getTableNameS();
    }

    public static String getTableNameS() {
        return "PAT_SHORT_CYCLE_ORDER_PREDICTION";
    }

    /**
     * Resets every value field and marks the row new, but leaves bDirty and the key snapshot
     * fields untouched; each date field takes its own getDBTime call.
     */
    public void clear(Connection conn) throws SQLException {
        this.bNew = true;
        this.nPATReleaseYear = 0;
        this.nPATReleaseMonth = 0;
        this.strManufacturerID = "";
        this.dateUpdateDate = this.getDBTime(conn);
        this.bdPATSalesCredit = BigDecimal.ZERO;
        this.bdPATEarnings = BigDecimal.ZERO;
        this.datePATReleaseDate = this.getDBTime(conn);
        this.datePATShipmentDate = this.getDBTime(conn);
        this.datePATPaymentDate = this.getDBTime(conn);
        this.bdAccuracy = BigDecimal.ZERO;
    }

    /**
     * Zeroes only the current key values; the nKey and strKey snapshot fields keep what they held.
     */
    public void clearKeys(Connection conn) throws SQLException {
        this.bNew = true;
        this.nPATReleaseYear = 0;
        this.nPATReleaseMonth = 0;
        this.strManufacturerID = "";
    }

    /**
     * Under JDBC, rs.getInt gives 0 for a NULL year or month, while the string, timestamp and
     * decimal getters give null.
     */
    public void set(ResultSet rs) throws SQLException {
        this.bNew = false;
        this.bDirty = false;
        this.nPATReleaseYear = rs.getInt(DB_COL_PATReleaseYear);
        this.nPATReleaseMonth = rs.getInt(DB_COL_PATReleaseMonth);
        this.strManufacturerID = rs.getString(DB_COL_ManufacturerID);
        // Trailing blanks are cut before the value becomes both the current ID and the key
        // snapshot used in later WHERE clauses; a NULL column stays null.
        if (this.strManufacturerID != null) {
            this.strManufacturerID = StringExtras.rtrim(this.strManufacturerID);
        }

        this.dateUpdateDate = rs.getTimestamp(DB_COL_UpdateDate);
        this.bdPATSalesCredit = rs.getBigDecimal(DB_COL_PATSalesCredit);
        this.bdPATEarnings = rs.getBigDecimal(DB_COL_PATEarnings);
        this.datePATReleaseDate = rs.getTimestamp(DB_COL_PATReleaseDate);
        this.datePATShipmentDate = rs.getTimestamp(DB_COL_PATShipmentDate);
        this.datePATPaymentDate = rs.getTimestamp(DB_COL_PATPaymentDate);
        this.bdAccuracy = rs.getBigDecimal(DB_COL_Accuracy);
        // The snapshot is taken last, after the trim, so the WHERE filter uses exactly the loaded
        // key.
        this.nKeyPATReleaseYear = this.nPATReleaseYear;
        this.nKeyPATReleaseMonth = this.nPATReleaseMonth;
        this.strKeyManufacturerID = this.strManufacturerID;
    }

    /**
     * Copies only the ten value fields, sharing the same Date and BigDecimal objects; bNew, bDirty
     * and the key snapshot stay as they were on this object, so a later update still addresses
     * this object's own stored key.
     */
    public void copyAll(_PAT_SHORT_CYCLE_ORDER_PREDICTION obj) {
        this.nPATReleaseYear = obj.nPATReleaseYear;
        this.nPATReleaseMonth = obj.nPATReleaseMonth;
        this.strManufacturerID = obj.strManufacturerID;
        this.dateUpdateDate = obj.dateUpdateDate;
        this.bdPATSalesCredit = obj.bdPATSalesCredit;
        this.bdPATEarnings = obj.bdPATEarnings;
        this.datePATReleaseDate = obj.datePATReleaseDate;
        this.datePATShipmentDate = obj.datePATShipmentDate;
        this.datePATPaymentDate = obj.datePATPaymentDate;
        this.bdAccuracy = obj.bdAccuracy;
    }

    /**
     * preInsert runs before the statement is built; if execution throws, the snapshot and flags
     * below stay unchanged and postInsert is not called.
     */
    public void insert(Connection conn) throws SQLException {
        this.preInsert(conn);
        // Ten placeholders bound by DB_COL number, in the same order as the column list.
        String strQuery = "INSERT INTO " + this.getTableName() + "(" + conditionSelectListS("PATRELEASEYEAR,PATRELEASEMONTH,MANUFACTURERID,UPDATEDATE,PATSALESCREDIT,PATEARNINGS,PATRELEASEDATE,PATSHIPMENTDATE,PATPAYMENTDATE,ACCURACY") + ")VALUES(?,?,?,?,?,?,?,?,?,?)";

        try (PreparedStatement ps = conn.prepareStatement(strQuery)) {
            ps.setInt(DB_COL_PATReleaseYear, this.nPATReleaseYear);
            ps.setInt(DB_COL_PATReleaseMonth, this.nPATReleaseMonth);
            ps.setString(DB_COL_ManufacturerID, this.strManufacturerID);
            // A null Date is bound as SQL NULL; otherwise it becomes a Timestamp with the same
            // milliseconds.
            ps.setTimestamp(DB_COL_UpdateDate, this.dateUpdateDate == null ? null : new Timestamp(this.dateUpdateDate.getTime()));
            // Money values pass through doBDRounding with 12 and 2, Accuracy below with 5 and 2.
            ps.setBigDecimal(DB_COL_PATSalesCredit, this.doBDRounding("PATSalesCredit", this.bdPATSalesCredit, 12, 2));
            ps.setBigDecimal(DB_COL_PATEarnings, this.doBDRounding("PATEarnings", this.bdPATEarnings, 12, 2));
            ps.setTimestamp(DB_COL_PATReleaseDate, this.datePATReleaseDate == null ? null : new Timestamp(this.datePATReleaseDate.getTime()));
            ps.setTimestamp(DB_COL_PATShipmentDate, this.datePATShipmentDate == null ? null : new Timestamp(this.datePATShipmentDate.getTime()));
            ps.setTimestamp(DB_COL_PATPaymentDate, this.datePATPaymentDate == null ? null : new Timestamp(this.datePATPaymentDate.getTime()));
            ps.setBigDecimal(DB_COL_Accuracy, this.doBDRounding("Accuracy", this.bdAccuracy, 5, 2));
            ps.execute();
        }

        // Only after a successful execute does the inserted key become the snapshot and the row
        // count as stored and clean.
        this.nKeyPATReleaseYear = this.nPATReleaseYear;
        this.nKeyPATReleaseMonth = this.nPATReleaseMonth;
        this.strKeyManufacturerID = this.strManufacturerID;
        this.bDirty = false;
        this.bNew = false;
        this.postInsert(conn);
    }

    /**
     * Sets every column, keys included, and filters by the key snapshot, so a key can be changed
     * in place. Example: loaded month 3, setPATReleaseMonth(4), then update writes
     * PATRELEASEMONTH=4 WHERE PATReleaseMonth = 3 and moves the snapshot to 4.
     */
    public void update(Connection conn) throws SQLException {
        this.preUpdate(conn);
        String strQuery = "UPDATE " + this.getTableName() + " SET " + conditionSelectListS("PATRELEASEYEAR=?,PATRELEASEMONTH=?,MANUFACTURERID=?,UPDATEDATE=?,PATSALESCREDIT=?,PATEARNINGS=?,PATRELEASEDATE=?,PATSHIPMENTDATE=?,PATPAYMENTDATE=?,ACCURACY=? ") + this.getWhereFilter(conn);

        try (PreparedStatement ps = conn.prepareStatement(strQuery)) {
            ps.setInt(DB_COL_PATReleaseYear, this.nPATReleaseYear);
            ps.setInt(DB_COL_PATReleaseMonth, this.nPATReleaseMonth);
            ps.setString(DB_COL_ManufacturerID, this.strManufacturerID);
            ps.setTimestamp(DB_COL_UpdateDate, this.dateUpdateDate == null ? null : new Timestamp(this.dateUpdateDate.getTime()));
            ps.setBigDecimal(DB_COL_PATSalesCredit, this.doBDRounding("PATSalesCredit", this.bdPATSalesCredit, 12, 2));
            ps.setBigDecimal(DB_COL_PATEarnings, this.doBDRounding("PATEarnings", this.bdPATEarnings, 12, 2));
            ps.setTimestamp(DB_COL_PATReleaseDate, this.datePATReleaseDate == null ? null : new Timestamp(this.datePATReleaseDate.getTime()));
            ps.setTimestamp(DB_COL_PATShipmentDate, this.datePATShipmentDate == null ? null : new Timestamp(this.datePATShipmentDate.getTime()));
            ps.setTimestamp(DB_COL_PATPaymentDate, this.datePATPaymentDate == null ? null : new Timestamp(this.datePATPaymentDate.getTime()));
            ps.setBigDecimal(DB_COL_Accuracy, this.doBDRounding("Accuracy", this.bdAccuracy, 5, 2));
            ps.execute();
            // These run only if execute returned; on an exception the old snapshot remains, so a
            // retry targets the same stored row.
            this.bDirty = false;
            this.nKeyPATReleaseYear = this.nPATReleaseYear;
            this.nKeyPATReleaseMonth = this.nPATReleaseMonth;
            this.strKeyManufacturerID = this.strManufacturerID;
        }

        this.postUpdate(conn);
    }

    /**
     * Built from the snapshot fields, not the current values; each value goes through quote with
     * the connection.
     */
    public String getWhereFilter(Connection conn) {
        String strQuery;
        strQuery = " WHERE PATReleaseYear = " + quote(conn, this.nKeyPATReleaseYear) + " AND PATReleaseMonth = " + quote(conn, this.nKeyPATReleaseMonth) + " AND ManufacturerID = " + quote(conn, this.strKeyManufacturerID);

        return strQuery;
    }

    /**
     * Removes the row named by the key snapshot; bDirty is cleared afterward but bNew is left as
     * it was.
     */
    public void delete(Connection conn) throws SQLException {
        this.preDelete(conn);
        String strQuery = "DELETE FROM " + this.getTableName() + this.getWhereFilter(conn);

        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }

        this.bDirty = false;
        this.postDelete(conn);
    }

    public int getPATReleaseYear() {
        return this.nPATReleaseYear;
    }

    public int getPATReleaseMonth() {
        return this.nPATReleaseMonth;
    }

    public String getManufacturerID() {
        return this.strManufacturerID;
    }

    public Date getUpdateDate() {
        return this.dateUpdateDate;
    }

    public BigDecimal getPATSalesCredit() {
        return this.bdPATSalesCredit;
    }

    public BigDecimal getPATEarnings() {
        return this.bdPATEarnings;
    }

    public Date getPATReleaseDate() {
        return this.datePATReleaseDate;
    }

    public Date getPATShipmentDate() {
        return this.datePATShipmentDate;
    }

    public Date getPATPaymentDate() {
        return this.datePATPaymentDate;
    }

    public BigDecimal getAccuracy() {
        return this.bdAccuracy;
    }

    /**
     * Int setters compare with != and raise bDirty only when the value differs, so setting the
     * same value keeps a clean row clean.
     */
    public void setPATReleaseYear(int nPATReleaseYear) {
        if (this.nPATReleaseYear != nPATReleaseYear) {
            this.nPATReleaseYear = nPATReleaseYear;
            this.bDirty = true;
        }

    }

    public void setPATReleaseMonth(int nPATReleaseMonth) {
        if (this.nPATReleaseMonth != nPATReleaseMonth) {
            this.nPATReleaseMonth = nPATReleaseMonth;
            this.bDirty = true;
        }

    }

    public void setManufacturerID(String strManufacturerID) {
        // Change detection is left to isChange, which receives null values as they stand; the
        // stored value is what testLenAndSet returns for the 32 limit.
        if (this.isChange(this.strManufacturerID, strManufacturerID)) {
            this.strManufacturerID = this.testLenAndSet(strManufacturerID, 32);
            this.bDirty = true;
        }

    }

    /**
     * Stores the caller's Date object itself, as the other Date and BigDecimal setters below do.
     */
    public void setUpdateDate(Date dateUpdateDate) {
        if (this.isChange(this.dateUpdateDate, dateUpdateDate)) {
            this.dateUpdateDate = dateUpdateDate;
            this.bDirty = true;
        }

    }

    public void setPATSalesCredit(BigDecimal bdPATSalesCredit) {
        if (this.isChange(this.bdPATSalesCredit, bdPATSalesCredit)) {
            this.bdPATSalesCredit = bdPATSalesCredit;
            this.bDirty = true;
        }

    }

    public void setPATEarnings(BigDecimal bdPATEarnings) {
        if (this.isChange(this.bdPATEarnings, bdPATEarnings)) {
            this.bdPATEarnings = bdPATEarnings;
            this.bDirty = true;
        }

    }

    public void setPATReleaseDate(Date datePATReleaseDate) {
        if (this.isChange(this.datePATReleaseDate, datePATReleaseDate)) {
            this.datePATReleaseDate = datePATReleaseDate;
            this.bDirty = true;
        }

    }

    public void setPATShipmentDate(Date datePATShipmentDate) {
        if (this.isChange(this.datePATShipmentDate, datePATShipmentDate)) {
            this.datePATShipmentDate = datePATShipmentDate;
            this.bDirty = true;
        }

    }

    public void setPATPaymentDate(Date datePATPaymentDate) {
        if (this.isChange(this.datePATPaymentDate, datePATPaymentDate)) {
            this.datePATPaymentDate = datePATPaymentDate;
            this.bDirty = true;
        }

    }

    public void setAccuracy(BigDecimal bdAccuracy) {
        if (this.isChange(this.bdAccuracy, bdAccuracy)) {
            this.bdAccuracy = bdAccuracy;
            this.bDirty = true;
        }

    }

    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        // The Statement stays open for the returned ResultSet; closing that closes both.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            ResultSet rs = stmt.executeQuery(strQuery);
            return rs;
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

    /**
     * Year and month are always filtered; the manufacturer only when non-null. Example: a year
     * value, month 3 and a null ID select every manufacturer's row for that month.
     */
    public static ResultSet getMatchingRowsR(Connection conn, int nPATReleaseYear, int nPATReleaseMonth, String strManufacturerID) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        strQuery += strWhere + " PATReleaseYear = " + quote(conn, nPATReleaseYear);
        strWhere = " AND ";
        strQuery += strWhere + " PATReleaseMonth = " + quote(conn, nPATReleaseMonth);
        strWhere = " AND ";
        if (strManufacturerID != null) {
            strQuery += strWhere + " ManufacturerID = " + quote(conn, strManufacturerID);
            strWhere = " AND ";
        }

        // The Statement stays open because the returned ResultSet depends on it; closing the
        // ResultSet closes both.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            ResultSet rs = stmt.executeQuery(strQuery);
            return rs;
        } catch (SQLException e) {
            // A failed query leaves no ResultSet to trigger closeOnCompletion, so the statement is
            // closed here before rethrowing.
            stmt.close();
            throw e;
        }
    }
}
