/*
 * Maps one row of the CFG_SERIES_MATERIAL table onto fields and moves it between a ResultSet,
 * prepared INSERT and UPDATE statements, and a DELETE. The DB_COL constants serve as both
 * ResultSet column numbers and statement parameter positions, so reads and writes depend on the
 * fixed column order of the select list. Setters, and the name- or index-based accessors that call
 * them, set bDirty only when a value actually differs. The set, insert and update methods record
 * the key columns in the saved key copies, which getWhereFilter then uses to find the row for
 * update and delete.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class is responsible for interacting with the CFG_SERIES_MATERIAL table in the database
 */
abstract public class _CFG_SERIES_MATERIAL extends DBObject {
    /**
     * These 1-based positions must match the order of the column list in getSelectListS, insert
     * and update, because they are used both to read ResultSet columns and to bind statement
     * parameters.
     */
    public static final int DB_COL_DBID = 1;
    public static final int DB_COL_SeriesID = 2;
    public static final int DB_COL_LineNumber = 3;
    public static final int DB_COL_Quantity = 4;
    public static final int DB_COL_ManufacturerID = 5;
    public static final int DB_COL_PartNumber = 6;
    public static final int DB_COL_LineNote = 7;
    // Original key values are saved for updates to allow primary key changes
    protected String strKeyDBID;
    /**
     * Saved copies of the key columns as last read, inserted or updated. getWhereFilter uses these rather
     * than the current values, so an update can change DBID, SeriesID or LineNumber and still find
     * the row.
     */
    protected int nKeySeriesID;
    protected int nKeyLineNumber;
    // Data fields
    protected String strDBID;
    protected int nSeriesID;
    protected int nLineNumber;
    protected int nQuantity;
    protected String strManufacturerID;
    protected String strPartNumber;
    protected String strLineNote;

    /**
     * Initialize the object and causes it to read the data from the resultset
     * 
     * @param res The ResultSet with the data
     * @throws SQLException If SQL errors occur
     */
    public _CFG_SERIES_MATERIAL(ResultSet res) throws SQLException {
        set(res);
    }

    /**
     * Initialize the class to empty and clear all the keys
     * 
     * @throws SQLException If SQL errors occur
     */
    public _CFG_SERIES_MATERIAL() throws SQLException {
        clear(null);
        clearKeys(null);
    }

    /**
     * Each name is compared case-insensitively in an if chain, so "seriesid" matches SeriesID, and
     * an unknown name returns null. Integer fields come back as decimal strings, so a quantity of
     * 0 gives "0".
     */
    public String get(final String name) {
        String ret = null;
        if (name.compareToIgnoreCase("DBID") == 0) ret = strDBID;
        if (name.compareToIgnoreCase("SeriesID") == 0) ret = "" + nSeriesID;
        if (name.compareToIgnoreCase("LineNumber") == 0) ret = "" + nLineNumber;
        if (name.compareToIgnoreCase("Quantity") == 0) ret = "" + nQuantity;
        if (name.compareToIgnoreCase("ManufacturerID") == 0) ret = strManufacturerID;
        if (name.compareToIgnoreCase("PartNumber") == 0) ret = strPartNumber;
        if (name.compareToIgnoreCase("LineNote") == 0) ret = strLineNote;
        return ret;
    }

    /**
     * An unknown name changes nothing. Numeric columns pass through intOrZero before reaching
     * their setters, so dirty tracking still applies.
     */
    public void setByName(final String name, final String value) {
        if (name.compareToIgnoreCase("DBID") == 0) setDBID(value);
        if (name.compareToIgnoreCase("SeriesID") == 0) setSeriesID(intOrZero(value));
        if (name.compareToIgnoreCase("LineNumber") == 0) setLineNumber(intOrZero(value));
        if (name.compareToIgnoreCase("Quantity") == 0) setQuantity(intOrZero(value));
        if (name.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(value);
        if (name.compareToIgnoreCase("PartNumber") == 0) setPartNumber(value);
        if (name.compareToIgnoreCase("LineNote") == 0) setLineNote(value);
    }

    /**
     * Goes through the getters rather than the fields, so a subclass that overrides a getter also
     * changes what this returns. An index outside 1 to 7 returns null.
     */
    public String get(final int index) {
        String ret = null;
        if (index == DB_COL_DBID) ret = getDBID();
        if (index == DB_COL_SeriesID) ret = "" + getSeriesID();
        if (index == DB_COL_LineNumber) ret = "" + getLineNumber();
        if (index == DB_COL_Quantity) ret = "" + getQuantity();
        if (index == DB_COL_ManufacturerID) ret = getManufacturerID();
        if (index == DB_COL_PartNumber) ret = getPartNumber();
        if (index == DB_COL_LineNote) ret = getLineNote();
        return ret;
    }

    /**
     * Returns -1 for the integer columns and for LineNote. These are the same limits that the
     * setters pass to testLenAndSet.
     */
    public int getFieldLength(final int index) {
        int ret = -1;
        if (index == DB_COL_DBID) ret = 32;
        if (index == DB_COL_SeriesID) ret = -1;
        if (index == DB_COL_LineNumber) ret = -1;
        if (index == DB_COL_Quantity) ret = -1;
        if (index == DB_COL_ManufacturerID) ret = 32;
        if (index == DB_COL_PartNumber) ret = 256;
        if (index == DB_COL_LineNote) ret = -1;
        return ret;
    }

    public int getFieldLength(final String name) {
        int ret = -1;
        if (name.compareToIgnoreCase("DBID") == 0) ret = 32;
        if (name.compareToIgnoreCase("SeriesID") == 0) ret = -1;
        if (name.compareToIgnoreCase("LineNumber") == 0) ret = -1;
        if (name.compareToIgnoreCase("Quantity") == 0) ret = -1;
        if (name.compareToIgnoreCase("ManufacturerID") == 0) ret = 32;
        if (name.compareToIgnoreCase("PartNumber") == 0) ret = 256;
        if (name.compareToIgnoreCase("LineNote") == 0) ret = -1;
        return ret;
    }

    /**
     * Same dispatch as setByName, keyed by column position instead of name, and an index outside 1
     * to 7 is ignored.
     */
    public void set(final int index, String value) {
        if (index == DB_COL_DBID) setDBID(value);
        if (index == DB_COL_SeriesID) setSeriesID(intOrZero(value));
        if (index == DB_COL_LineNumber) setLineNumber(intOrZero(value));
        if (index == DB_COL_Quantity) setQuantity(intOrZero(value));
        if (index == DB_COL_ManufacturerID) setManufacturerID(value);
        if (index == DB_COL_PartNumber) setPartNumber(value);
        if (index == DB_COL_LineNote) setLineNote(value);
    }

    public String getSelectList() {
        return getSelectListS();
    }

    public static String getSelectListS() {
        return conditionSelectListS(
            "DBID,SERIESID,LINENUMBER,QUANTITY,MANUFACTURERID,PARTNUMBER,LINENOTE");
    }

    public String getTableName() {
        return "CFG_SERIES_MATERIAL";
    }

    public static String getTableNameS() {
        return "CFG_SERIES_MATERIAL";
    }

    /**
     * Resets every data field and marks the object as new. It does not touch bDirty or the saved
     * key copies, so after clear alone, update and delete still target the previously recorded
     * row.
     */
    public void clear(Connection conn) throws SQLException {
        bNew = true;
        strDBID = "";
        nSeriesID = 0;
        nLineNumber = 0;
        nQuantity = 0;
        strManufacturerID = "";
        strPartNumber = "";
        strLineNote = "";
    }

    /**
     * Resets only the three current key columns. The saved key copies used by getWhereFilter are
     * not changed here.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
        strDBID = "";
        nSeriesID = 0;
        nLineNumber = 0;
    }

    /**
     * Reads by position, so the ResultSet must list its columns in getSelectListS order, as
     * getAllRowsR and getMatchingRowsR produce. The object is then marked as stored and unchanged.
     */
    public void set(ResultSet res) throws SQLException {
        bNew = false;
        bDirty = false;
        strDBID = res.getString(DB_COL_DBID);
        // getString returns null for SQL NULL, hence the check before rtrim. A padded value such
        // as "ABC   " is stored as "ABC".
        if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
        // JDBC getInt returns 0 for SQL NULL, so a null SeriesID cannot be told apart from 0 here.
        nSeriesID = res.getInt(DB_COL_SeriesID);
        nLineNumber = res.getInt(DB_COL_LineNumber);
        nQuantity = res.getInt(DB_COL_Quantity);
        strManufacturerID = res.getString(DB_COL_ManufacturerID);
        if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
        strPartNumber = res.getString(DB_COL_PartNumber);
        if (strPartNumber != null) strPartNumber = StringExtras.rtrim(strPartNumber);
        strLineNote = res.getString(DB_COL_LineNote);
        if (strLineNote != null) strLineNote = StringExtras.rtrim(strLineNote);
        // Records the key exactly as read, so a later update or delete targets this row even after
        // the key setters change the current values.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeyLineNumber = nLineNumber;
    }

    /**
     * Copies only the data fields. Flags and saved keys stay as they were, so a following update
     * writes the copied values into this object's own row.
     */
    public void copyAll(_CFG_SERIES_MATERIAL obj) {
        strDBID = obj.strDBID;
        nSeriesID = obj.nSeriesID;
        nLineNumber = obj.nLineNumber;
        nQuantity = obj.nQuantity;
        strManufacturerID = obj.strManufacturerID;
        strPartNumber = obj.strPartNumber;
        strLineNote = obj.strLineNote;
    }

    /**
     * If execute throws, the code after the try block is skipped: the saved keys and flags keep
     * their old values and postInsert is not called.
     */
    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" +
            conditionSelectListS(
                "DBID,SERIESID,LINENUMBER,QUANTITY,MANUFACTURERID,PARTNUMBER,LINENOTE") + ")" +
            "VALUES(?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_SeriesID, nSeriesID);
            stmt.setInt(DB_COL_LineNumber, nLineNumber);
            stmt.setInt(DB_COL_Quantity, nQuantity);
            stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
            stmt.setString(DB_COL_PartNumber, strPartNumber);
            stmt.setString(DB_COL_LineNote, strLineNote);
            stmt.execute();
        }
        // Only after a successful insert do the new key values become the ones used to find the
        // row later.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeyLineNumber = nLineNumber;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    /**
     * The WHERE clause is built from the saved keys before any value is bound. For example, a row
     * loaded with LineNumber 3 and then given setLineNumber(4) is written with LineNumber=4 where
     * LineNumber=3, and afterwards the saved key is 4. bNew is left unchanged.
     */
    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        // getWhereFilter puts its values into the SQL text instead of using placeholders, so the
        // seven SET placeholders remain parameters 1 to 7 and the DB_COL constants still line up.
        String strQuery = "UPDATE " + getTableName() + " SET " +
            conditionSelectListS(
                "DBID=?,SERIESID=?,LINENUMBER=?,QUANTITY=?,MANUFACTURERID=?,PARTNUMBER=?,LINENOTE=? ") +
            getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_SeriesID, nSeriesID);
            stmt.setInt(DB_COL_LineNumber, nLineNumber);
            stmt.setInt(DB_COL_Quantity, nQuantity);
            stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
            stmt.setString(DB_COL_PartNumber, strPartNumber);
            stmt.setString(DB_COL_LineNote, strLineNote);
            stmt.execute();
            bDirty = false;
            strKeyDBID = strDBID;
            nKeySeriesID = nSeriesID;
            nKeyLineNumber = nLineNumber;
        }
        postUpdate(conn);
    }

    /**
     * Uses the saved key copies, not the current fields, with each value formatted by quote for
     * the given connection.
     */
    public String getWhereFilter(Connection conn) {
        String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) +
            " AND SeriesID = " + quote(conn, nKeySeriesID) + " AND LineNumber = " +
            quote(conn, nKeyLineNumber);
        return strQuery;
    }

    /**
     * A plain Statement is enough because the filter contains no placeholders. bNew is not reset,
     * so the object does not record that the row is gone.
     */
    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }

    public String getDBID() {
        return strDBID;
    }

    public int getSeriesID() {
        return nSeriesID;
    }

    public int getLineNumber() {
        return nLineNumber;
    }

    public int getQuantity() {
        return nQuantity;
    }

    public String getManufacturerID() {
        return strManufacturerID;
    }

    public String getPartNumber() {
        return strPartNumber;
    }

    public String getLineNote() {
        return strLineNote;
    }

    /**
     * bDirty is raised only when isChange reports a difference, so setting the same value again
     * leaves a clean object clean. The limit of 32 matches getFieldLength.
     */
    public void setDBID(final String strDBID) {
        if (isChange(this.strDBID, strDBID)) {
            this.strDBID = testLenAndSet(strDBID, 32);
            bDirty = true;
        }
    }

    /**
     * Integer setters compare directly, so assigning the current value leaves bDirty unchanged.
     */
    public void setSeriesID(final int nSeriesID) {
        if (this.nSeriesID != nSeriesID) {
            this.nSeriesID = nSeriesID;
            bDirty = true;
        }
    }

    public void setLineNumber(final int nLineNumber) {
        if (this.nLineNumber != nLineNumber) {
            this.nLineNumber = nLineNumber;
            bDirty = true;
        }
    }

    public void setQuantity(final int nQuantity) {
        if (this.nQuantity != nQuantity) {
            this.nQuantity = nQuantity;
            bDirty = true;
        }
    }

    public void setManufacturerID(final String strManufacturerID) {
        if (isChange(this.strManufacturerID, strManufacturerID)) {
            this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
            bDirty = true;
        }
    }

    public void setPartNumber(final String strPartNumber) {
        if (isChange(this.strPartNumber, strPartNumber)) {
            this.strPartNumber = testLenAndSet(strPartNumber, 256);
            bDirty = true;
        }
    }

    public void setLineNote(final String strLineNote) {
        if (isChange(this.strLineNote, strLineNote)) {
            // -1 is the same value getFieldLength reports for LineNote.
            this.strLineNote = testLenAndSet(strLineNote, -1);
            bDirty = true;
        }
    }

    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        // If the query fails, the Statement is closed here because no ResultSet exists to close
        // it, and the error is rethrown.
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

    /**
     * Returns an open ResultSet in getSelectListS column order, suitable for set(ResultSet). The
     * caller closes it, which also closes the Statement through closeOnCompletion.
     */
    public static ResultSet getMatchingRowsR(Connection conn, final String strDBID,
        final int nSeriesID, final int nLineNumber) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        // A null strDBID leaves out the DBID condition. The integer keys cannot be null, so they
        // are always included: (null, 5, 2) yields a WHERE on SeriesID 5 and LineNumber 2 only.
        if (strDBID != null) {
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " SeriesID = " + quote(conn, nSeriesID);
        strWhere = " AND ";
        strQuery += strWhere + " LineNumber = " + quote(conn, nLineNumber);
        strWhere = " AND ";
        // The Statement is created only after the SQL is fully built and is closed here only on
        // failure, as in getAllRowsR.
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
