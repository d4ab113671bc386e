/*
 * Maps one row of the CHSC_PO_STATUS table onto an object: an integer StatusID and nine string
 * columns, eight of which the setters limit to one character. Values come in through
 * set(ResultSet), the name- and index-based setters, or the typed setters, which mark the object
 * dirty only when a value really changes. insert, update and delete write the object back through
 * the connection, calling the pre and post hooks around each statement. The DB_COL constants are
 * the result-set column positions, the prepared-statement parameter positions and the indexes for
 * get(int) and set(int,String) all at once, so they must stay in the same order as the column
 * names in every SQL string.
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
 * Abstract, so objects exist only as subclass instances, built either from a result-set row or
 * empty.
 */
public abstract class _CHSC_PO_STATUS extends DBObject {
    /**
     * Reads the row the cursor already stands on, so the caller must have called next() first; the
     * object starts as not new and not dirty.
     */
    public _CHSC_PO_STATUS(ResultSet res) throws SQLException { set(res);  }
    /**
     * clear gives every column 0 or "" and sets bNew; clearKeys then repeats the id reset. Neither
     * method uses the connection, so null works here.
     */
    public _CHSC_PO_STATUS() throws SQLException { clear(null); clearKeys(null); }
    /**
     * Matches case-insensitively, so "statusid" works too. StatusID comes back as decimal text,
     * e.g. 42 gives "42". An unknown name returns null, and a null fieldName throws
     * NullPointerException.
     */
    public String get(String fieldName) {
        if (fieldName.compareToIgnoreCase("StatusID")==0) return ""+nStatusID;
        if (fieldName.compareToIgnoreCase("Name")==0) return strName;
        if (fieldName.compareToIgnoreCase("TriggerOnAcknowledge")==0) return strTriggerOnAcknowledge;
        if (fieldName.compareToIgnoreCase("TriggerOnScheduled")==0) return strTriggerOnScheduled;
        if (fieldName.compareToIgnoreCase("TriggerOnPartial")==0) return strTriggerOnPartial;
        if (fieldName.compareToIgnoreCase("TriggerOnShip")==0) return strTriggerOnShip;
        if (fieldName.compareToIgnoreCase("TriggerOnInvoice")==0) return strTriggerOnInvoice;
        if (fieldName.compareToIgnoreCase("Closed")==0) return strClosed;
        if (fieldName.compareToIgnoreCase("ReadOnly")==0) return strReadOnly;
        if (fieldName.compareToIgnoreCase("HoldForRelease")==0) return strHoldForRelease;
        return null;
    }
    /**
     * Unknown names are ignored silently. The text for StatusID goes through intOrZero before
     * setStatusID, and every other field goes through its own setter, so dirty tracking and length
     * limits still apply.
     */
    public void setByName(String fieldName,String strValue) {
        if (fieldName.compareToIgnoreCase("StatusID")==0) { setStatusID(intOrZero(strValue)); }
        if (fieldName.compareToIgnoreCase("Name")==0) { setName(strValue); }
        if (fieldName.compareToIgnoreCase("TriggerOnAcknowledge")==0) { setTriggerOnAcknowledge(strValue); }
        if (fieldName.compareToIgnoreCase("TriggerOnScheduled")==0) { setTriggerOnScheduled(strValue); }
        if (fieldName.compareToIgnoreCase("TriggerOnPartial")==0) { setTriggerOnPartial(strValue); }
        if (fieldName.compareToIgnoreCase("TriggerOnShip")==0) { setTriggerOnShip(strValue); }
        if (fieldName.compareToIgnoreCase("TriggerOnInvoice")==0) { setTriggerOnInvoice(strValue); }
        if (fieldName.compareToIgnoreCase("Closed")==0) { setClosed(strValue); }
        if (fieldName.compareToIgnoreCase("ReadOnly")==0) { setReadOnly(strValue); }
        if (fieldName.compareToIgnoreCase("HoldForRelease")==0) { setHoldForRelease(strValue); }
    }
    /**
     * Goes through the getters. Any index outside 1 to 10 returns null.
     */
    public String get(int columnIndex) {
        if (columnIndex==DB_COL_StatusID) return ""+getStatusID();
        if (columnIndex==DB_COL_Name) return getName();
        if (columnIndex==DB_COL_TriggerOnAcknowledge) return getTriggerOnAcknowledge();
        if (columnIndex==DB_COL_TriggerOnScheduled) return getTriggerOnScheduled();
        if (columnIndex==DB_COL_TriggerOnPartial) return getTriggerOnPartial();
        if (columnIndex==DB_COL_TriggerOnShip) return getTriggerOnShip();
        if (columnIndex==DB_COL_TriggerOnInvoice) return getTriggerOnInvoice();
        if (columnIndex==DB_COL_Closed) return getClosed();
        if (columnIndex==DB_COL_ReadOnly) return getReadOnly();
        if (columnIndex==DB_COL_HoldForRelease) return getHoldForRelease();
        return null;
    }
    /**
     * Returns 255 for Name and 1 for each flag, the same limits the setters pass to testLenAndSet.
     * It returns -1 both for the integer id and for any unknown index. The String overload below
     * must be kept in step with this one.
     */
    public int getFieldLength(int columnIndex) {
        if (columnIndex==DB_COL_StatusID) return -1;
        if (columnIndex==DB_COL_Name) return 255;
        if (columnIndex==DB_COL_TriggerOnAcknowledge) return 1;
        if (columnIndex==DB_COL_TriggerOnScheduled) return 1;
        if (columnIndex==DB_COL_TriggerOnPartial) return 1;
        if (columnIndex==DB_COL_TriggerOnShip) return 1;
        if (columnIndex==DB_COL_TriggerOnInvoice) return 1;
        if (columnIndex==DB_COL_Closed) return 1;
        if (columnIndex==DB_COL_ReadOnly) return 1;
        if (columnIndex==DB_COL_HoldForRelease) return 1;
        return -1;
    }
    public int getFieldLength(String fieldName) {
        if (fieldName.compareToIgnoreCase("StatusID")==0) return -1;
        if (fieldName.compareToIgnoreCase("Name")==0) return 255;
        if (fieldName.compareToIgnoreCase("TriggerOnAcknowledge")==0) return 1;
        if (fieldName.compareToIgnoreCase("TriggerOnScheduled")==0) return 1;
        if (fieldName.compareToIgnoreCase("TriggerOnPartial")==0) return 1;
        if (fieldName.compareToIgnoreCase("TriggerOnShip")==0) return 1;
        if (fieldName.compareToIgnoreCase("TriggerOnInvoice")==0) return 1;
        if (fieldName.compareToIgnoreCase("Closed")==0) return 1;
        if (fieldName.compareToIgnoreCase("ReadOnly")==0) return 1;
        if (fieldName.compareToIgnoreCase("HoldForRelease")==0) return 1;
        return -1;
    }
    /**
     * Same as setByName but keyed by DB_COL index; an index outside 1 to 10 changes nothing.
     */
    public void set(int columnIndex,String strValue) {
        if (columnIndex==DB_COL_StatusID) setStatusID(intOrZero(strValue));
        if (columnIndex==DB_COL_Name) setName(strValue);
        if (columnIndex==DB_COL_TriggerOnAcknowledge) setTriggerOnAcknowledge(strValue);
        if (columnIndex==DB_COL_TriggerOnScheduled) setTriggerOnScheduled(strValue);
        if (columnIndex==DB_COL_TriggerOnPartial) setTriggerOnPartial(strValue);
        if (columnIndex==DB_COL_TriggerOnShip) setTriggerOnShip(strValue);
        if (columnIndex==DB_COL_TriggerOnInvoice) setTriggerOnInvoice(strValue);
        if (columnIndex==DB_COL_Closed) setClosed(strValue);
        if (columnIndex==DB_COL_ReadOnly) setReadOnly(strValue);
        if (columnIndex==DB_COL_HoldForRelease) setHoldForRelease(strValue);
    }
    public String getSelectList() { return getSelectListS(); }
    /**
     * Static so that queries can be built without an instance. The column order must match the
     * DB_COL numbers, because set(ResultSet) reads each column by position.
     */
    public static String getSelectListS() {
        return conditionSelectListS(""
            + "STATUSID,"
            + "NAME,"
            + "TRIGGERONACKNOWLEDGE,"
            + "TRIGGERONSCHEDULED,"
            + "TRIGGERONPARTIAL,"
            + "TRIGGERONSHIP,"
            + "TRIGGERONINVOICE,"
            + "CLOSED,"
            + "READONLY,"
            + "HOLDFORRELEASE");
    }
    public String getTableName() { return "CHSC_PO_STATUS"; }
    public static String getTableNameS() { return "CHSC_PO_STATUS"; }
    /**
     * Leaves bDirty and nKeyStatusID untouched, so a cleared object still points at its old stored
     * row.
     */
    public void clear(Connection conn) throws SQLException {
        bNew = true;
        nStatusID = 0;
        strName = "";
        strTriggerOnAcknowledge = "";
        strTriggerOnScheduled = "";
        strTriggerOnPartial = "";
        strTriggerOnShip = "";
        strTriggerOnInvoice = "";
        strClosed = "";
        strReadOnly = "";
        strHoldForRelease = "";
    }
    /**
     * Resets only nStatusID; nKeyStatusID keeps the id of any row loaded, inserted or updated before.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
        nStatusID = 0;
    }
    /**
     * Reads by position, so the query must use getSelectListS. getInt gives 0 for SQL NULL. A NULL
     * string stays null, while any other string loses its trailing padding, e.g. "Open   " becomes
     * "Open".
     */
    public void set(ResultSet res) throws SQLException {
        bNew = false;
        bDirty = false;
        nStatusID = res.getInt(DB_COL_StatusID);
        strName = res.getString(DB_COL_Name);
        if (strName != null) strName = StringExtras.rtrim(strName);
        strTriggerOnAcknowledge = res.getString(DB_COL_TriggerOnAcknowledge);
        if (strTriggerOnAcknowledge != null) strTriggerOnAcknowledge = StringExtras.rtrim(strTriggerOnAcknowledge);
        strTriggerOnScheduled = res.getString(DB_COL_TriggerOnScheduled);
        if (strTriggerOnScheduled != null) strTriggerOnScheduled = StringExtras.rtrim(strTriggerOnScheduled);
        strTriggerOnPartial = res.getString(DB_COL_TriggerOnPartial);
        if (strTriggerOnPartial != null) strTriggerOnPartial = StringExtras.rtrim(strTriggerOnPartial);
        strTriggerOnShip = res.getString(DB_COL_TriggerOnShip);
        if (strTriggerOnShip != null) strTriggerOnShip = StringExtras.rtrim(strTriggerOnShip);
        strTriggerOnInvoice = res.getString(DB_COL_TriggerOnInvoice);
        if (strTriggerOnInvoice != null) strTriggerOnInvoice = StringExtras.rtrim(strTriggerOnInvoice);
        strClosed = res.getString(DB_COL_Closed);
        if (strClosed != null) strClosed = StringExtras.rtrim(strClosed);
        strReadOnly = res.getString(DB_COL_ReadOnly);
        if (strReadOnly != null) strReadOnly = StringExtras.rtrim(strReadOnly);
        strHoldForRelease = res.getString(DB_COL_HoldForRelease);
        if (strHoldForRelease != null) strHoldForRelease = StringExtras.rtrim(strHoldForRelease);
        // Set last, once the id is known, so that update and delete address this row.
        nKeyStatusID = nStatusID;
    }
    /**
     * Copies only the ten column values; bNew, bDirty and nKeyStatusID stay as they were. Calling
     * update after copyAll therefore still targets this object's own stored row, now overwritten
     * with the copied values.
     */
    public void copyAll(_CHSC_PO_STATUS obj) {
        nStatusID = obj.nStatusID;
        strName = obj.strName;
        strTriggerOnAcknowledge = obj.strTriggerOnAcknowledge;
        strTriggerOnScheduled = obj.strTriggerOnScheduled;
        strTriggerOnPartial = obj.strTriggerOnPartial;
        strTriggerOnShip = obj.strTriggerOnShip;
        strTriggerOnInvoice = obj.strTriggerOnInvoice;
        strClosed = obj.strClosed;
        strReadOnly = obj.strReadOnly;
        strHoldForRelease = obj.strHoldForRelease;
    }
    /**
     * StatusID is listed explicitly, so the caller supplies the id. Placeholders 1 to 10 are
     * filled by DB_COL index. If execute throws, the flags and key stay unchanged and postInsert
     * is not called.
     */
    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS(""
            + "STATUSID,"
            + "NAME,"
            + "TRIGGERONACKNOWLEDGE,"
            + "TRIGGERONSCHEDULED,"
            + "TRIGGERONPARTIAL,"
            + "TRIGGERONSHIP,"
            + "TRIGGERONINVOICE,"
            + "CLOSED,"
            + "READONLY,"
            + "HOLDFORRELEASE") + ")VALUES(?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setInt(DB_COL_StatusID, nStatusID);
            stmt.setString(DB_COL_Name, strName);
            stmt.setString(DB_COL_TriggerOnAcknowledge, strTriggerOnAcknowledge);
            stmt.setString(DB_COL_TriggerOnScheduled, strTriggerOnScheduled);
            stmt.setString(DB_COL_TriggerOnPartial, strTriggerOnPartial);
            stmt.setString(DB_COL_TriggerOnShip, strTriggerOnShip);
            stmt.setString(DB_COL_TriggerOnInvoice, strTriggerOnInvoice);
            stmt.setString(DB_COL_Closed, strClosed);
            stmt.setString(DB_COL_ReadOnly, strReadOnly);
            stmt.setString(DB_COL_HoldForRelease, strHoldForRelease);
            stmt.execute();
        }
        // Only after a successful insert does the new id become the key, so a following update or
        // delete finds the row.
        nKeyStatusID = nStatusID;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }
    /**
     * Writes all ten columns whether or not bDirty is set, matching the row by the old key rather
     * than the current id.
     */
    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        String strQuery = "UPDATE " + getTableName() + " SET "
            + conditionSelectListS(""
            + "STATUSID=?,"
            + "NAME=?,"
            + "TRIGGERONACKNOWLEDGE=?,"
            + "TRIGGERONSCHEDULED=?,"
            + "TRIGGERONPARTIAL=?,"
            + "TRIGGERONSHIP=?,"
            + "TRIGGERONINVOICE=?,"
            + "CLOSED=?,"
            + "READONLY=?,"
            + "HOLDFORRELEASE=? ") + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setInt(DB_COL_StatusID, nStatusID);
            stmt.setString(DB_COL_Name, strName);
            stmt.setString(DB_COL_TriggerOnAcknowledge, strTriggerOnAcknowledge);
            stmt.setString(DB_COL_TriggerOnScheduled, strTriggerOnScheduled);
            stmt.setString(DB_COL_TriggerOnPartial, strTriggerOnPartial);
            stmt.setString(DB_COL_TriggerOnShip, strTriggerOnShip);
            stmt.setString(DB_COL_TriggerOnInvoice, strTriggerOnInvoice);
            stmt.setString(DB_COL_Closed, strClosed);
            stmt.setString(DB_COL_ReadOnly, strReadOnly);
            stmt.setString(DB_COL_HoldForRelease, strHoldForRelease);
            stmt.execute();
            // Runs only if execute returned normally. bNew is left as it was.
            bDirty = false;
            // Moves the key to the id just written. For example, with a row loaded as 3,
            // setStatusID(5) followed by update runs WHERE StatusID = 3 and sets StatusID to 5;
            // the key becomes 5 for later calls.
            nKeyStatusID = nStatusID;
        }
        postUpdate(conn);
    }
    /**
     * The filter uses nKeyStatusID, the id the row had when it was loaded, inserted or updated, not the
     * current nStatusID. So update and delete still find the row after setStatusID has changed the
     * id, and update then writes the new id into that row.
     */
    public String getWhereFilter(Connection conn) {
        String strQuery  = ""
            +   " WHERE StatusID = " + quote(conn,nKeyStatusID);
        return strQuery;
    }
    /**
     * Afterwards the object keeps bNew false and keeps its key, so calling update or delete again
     * reuses the same filter.
     */
    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try(Statement stmt = conn.createStatement()) {
        stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }
    public int getStatusID() { return nStatusID; }
    public String getName() { return strName; }
    public String getTriggerOnAcknowledge() { return strTriggerOnAcknowledge; }
    public String getTriggerOnScheduled() { return strTriggerOnScheduled; }
    public String getTriggerOnPartial() { return strTriggerOnPartial; }
    public String getTriggerOnShip() { return strTriggerOnShip; }
    public String getTriggerOnInvoice() { return strTriggerOnInvoice; }
    public String getClosed() { return strClosed; }
    public String getReadOnly() { return strReadOnly; }
    public String getHoldForRelease() { return strHoldForRelease; }
    /**
     * An equal value leaves bDirty as it was. The key is not touched, so update can still locate
     * the row under its old id.
     */
    public void setStatusID(int nStatusID)
        { if (this.nStatusID != nStatusID) { this.nStatusID = nStatusID; bDirty = true; } }
    /**
     * Runs only when isChange reports a difference. It passes the limit 255, the same figure
     * getFieldLength gives for Name.
     */
    public void setName(String strName)
        { if (isChange(this.strName, strName)) { this.strName = testLenAndSet(strName,255); bDirty = true; } }
    /**
     * The flag setters all pass the limit 1, matching the one-character length getFieldLength
     * reports.
     */
    public void setTriggerOnAcknowledge(String strTriggerOnAcknowledge)
        { if (isChange(this.strTriggerOnAcknowledge, strTriggerOnAcknowledge)) { this.strTriggerOnAcknowledge = testLenAndSet(strTriggerOnAcknowledge,1); bDirty = true; } }
    public void setTriggerOnScheduled(String strTriggerOnScheduled)
        { if (isChange(this.strTriggerOnScheduled, strTriggerOnScheduled)) { this.strTriggerOnScheduled = testLenAndSet(strTriggerOnScheduled,1); bDirty = true; } }
    public void setTriggerOnPartial(String strTriggerOnPartial)
        { if (isChange(this.strTriggerOnPartial, strTriggerOnPartial)) { this.strTriggerOnPartial = testLenAndSet(strTriggerOnPartial,1); bDirty = true; } }
    public void setTriggerOnShip(String strTriggerOnShip)
        { if (isChange(this.strTriggerOnShip, strTriggerOnShip)) { this.strTriggerOnShip = testLenAndSet(strTriggerOnShip,1); bDirty = true; } }
    public void setTriggerOnInvoice(String strTriggerOnInvoice)
        { if (isChange(this.strTriggerOnInvoice, strTriggerOnInvoice)) { this.strTriggerOnInvoice = testLenAndSet(strTriggerOnInvoice,1); bDirty = true; } }
    public void setClosed(String strClosed)
        { if (isChange(this.strClosed, strClosed)) { this.strClosed = testLenAndSet(strClosed,1); bDirty = true; } }
    public void setReadOnly(String strReadOnly)
        { if (isChange(this.strReadOnly, strReadOnly)) { this.strReadOnly = testLenAndSet(strReadOnly,1); bDirty = true; } }
    public void setHoldForRelease(String strHoldForRelease)
        { if (isChange(this.strHoldForRelease, strHoldForRelease)) { this.strHoldForRelease = testLenAndSet(strHoldForRelease,1); bDirty = true; } }
    /**
     * The statement is left open because closing it would also close the returned result set. Closing the result set also closes it.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        Statement stmt = conn.createStatement();
        // Ties the statement's lifetime to the result set it returns.
        stmt.closeOnCompletion();
        String strQuery = ""
            +   "SELECT " + getSelectListS()
            +   " FROM " + getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            // If the query fails there is no result set to close the statement, so it is closed
            // here before the exception is rethrown.
            stmt.close();
            throw e;
        }
    }
    /**
     * As in getAllRowsR, the statement stays open with the returned result set and closes with it.
     */
    public static ResultSet getMatchingRowsR(Connection conn, int nStatusID) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = ""
            +   "SELECT " + getSelectListS()
            +   " FROM " + getTableNameS();
        // Filters on the argument, not on any instance's key, so only rows whose StatusID equals
        // nStatusID come back.
        strQuery += strWhere + " StatusID = " + quote(conn,nStatusID); strWhere = " AND ";
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }
    /**
     * Id of the stored row. Only set(ResultSet), insert and update assign it; clear, clearKeys and copyAll
     * leave it as it was.
     */
    protected int nKeyStatusID;
    /**
     * Current id, which can differ from nKeyStatusID between setStatusID and the next update.
     */
    protected int nStatusID;
    protected String strName;
    /**
     * Each flag may hold null after a load from SQL NULL; otherwise the setters keep it to one
     * character.
     */
    protected String strTriggerOnAcknowledge;
    protected String strTriggerOnScheduled;
    protected String strTriggerOnPartial;
    protected String strTriggerOnShip;
    protected String strTriggerOnInvoice;
    protected String strClosed;
    protected String strReadOnly;
    protected String strHoldForRelease;
    /**
     * Numbered from 1 because JDBC counts both result-set columns and statement parameters from 1.
     */
    public static final int DB_COL_StatusID = 1;
    public static final int DB_COL_Name = 2;
    public static final int DB_COL_TriggerOnAcknowledge = 3;
    public static final int DB_COL_TriggerOnScheduled = 4;
    public static final int DB_COL_TriggerOnPartial = 5;
    public static final int DB_COL_TriggerOnShip = 6;
    public static final int DB_COL_TriggerOnInvoice = 7;
    public static final int DB_COL_Closed = 8;
    public static final int DB_COL_ReadOnly = 9;
    public static final int DB_COL_HoldForRelease = 10;
}
