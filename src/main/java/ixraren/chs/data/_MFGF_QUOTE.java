/*
 * Maps one row of the MFGF_QUOTE table onto typed fields and writes it back through JDBC. A row
 * comes in through the ResultSet constructor or set(ResultSet), or a blank object is built with
 * clear. Setters change fields and set bDirty only when the value differs, and insert, update and
 * delete write the object back, each wrapped in its pre and post hooks. After each load, insert or
 * update, the two key columns are copied into the strKey/nKey fields, and getWhereFilter builds
 * its row filter from that copy. Access by column number or by case-insensitive name covers the
 * same nine columns, and the static queries return open ResultSets.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * Abstract, so callers create a concrete subclass; that subclass gets the hooks and helpers called
 * here (preInsert, quote, getDBTime and so on) from DBObject or from itself.
 */
public abstract class _MFGF_QUOTE extends DBObject {

    /**
     * These numbers are the 1-based ResultSet indexes read in set(ResultSet) and the column
     * numbers in get(int), set(int, String) and getFieldLength(int). They must follow the column
     * order in getSelectListS().
     */
    public static final int DB_COL_REPQuoteDBID = 1;
    public static final int DB_COL_REPQuoteID = 2;
    public static final int DB_COL_RepresentativeID = 3;
    public static final int DB_COL_ProjectName = 4;
    public static final int DB_COL_LocationCity = 5;
    public static final int DB_COL_LocationState = 6;
    public static final int DB_COL_BidDate = 7;
    public static final int DB_COL_Status = 8;
    public static final int DB_COL_LastUpdate = 9;

    /**
     * The key values as last loaded, inserted or updated. getWhereFilter uses these rather than the current
     * fields, so update() and delete() still find the stored row after a key setter has changed
     * the current value.
     */
    protected String   strKeyREPQuoteDBID;
    protected int      nKeyREPQuoteID;

    /**
     * Current column values: the setters and set(ResultSet) change them, and insert and update
     * write them out.
     */
    protected String   strREPQuoteDBID;
    protected int      nREPQuoteID;
    protected String   strRepresentativeID;
    protected String   strProjectName;
    protected String   strLocationCity;
    protected String   strLocationState;
    /**
     * Held as java.util.Date but read with getTimestamp and written as a Timestamp built from
     * getTime(), so the time of day is kept both ways.
     */
    protected Date   dateBidDate;
    protected String   strStatus;
    protected Date   dateLastUpdate;

    /**
     * Reads the row the ResultSet is already positioned on, so the caller must have called next()
     * first.
     */
    public _MFGF_QUOTE(ResultSet res) throws SQLException {
        this.set(res);
    }

    /**
     * Passes no connection to clear, so both dates come from getDBTime(null). Neither call sets
     * the key copy, so strKeyREPQuoteDBID stays null and nKeyREPQuoteID stays 0 until insert,
     * update or set(ResultSet).
     */
    public _MFGF_QUOTE() throws SQLException {
        this.clear(null);
        this.clearKeys(null);
    }

    // getByName
    public String get(String strCol) {
        // Matching uses compareToIgnoreCase, so "projectname" finds ProjectName; a null strCol
        // throws NullPointerException and an unknown name returns null. REPQuoteID comes back as a
        // decimal string, so 42 gives "42".
        if (strCol.compareToIgnoreCase("REPQuoteDBID") == 0) return strREPQuoteDBID;
        if (strCol.compareToIgnoreCase("REPQuoteID") == 0) return "" + nREPQuoteID;
        if (strCol.compareToIgnoreCase("RepresentativeID") == 0) return strRepresentativeID;
        if (strCol.compareToIgnoreCase("ProjectName") == 0) return strProjectName;
        if (strCol.compareToIgnoreCase("LocationCity") == 0) return strLocationCity;
        if (strCol.compareToIgnoreCase("LocationState") == 0) return strLocationState;
        if (strCol.compareToIgnoreCase("BidDate") == 0) return getD2S(dateBidDate);
        if (strCol.compareToIgnoreCase("Status") == 0) return strStatus;
        if (strCol.compareToIgnoreCase("LastUpdate") == 0) return getD2S(dateLastUpdate);
        return null;
    }

    // setByName
    public void setByName(String strCol, String strVal) {
        // Goes through the setters, so the length limits and the dirty flag apply. There are no
        // else branches, but the names differ, so at most one setter runs; an unknown name changes
        // nothing.
        if (strCol.compareToIgnoreCase("REPQuoteDBID") == 0) this.setREPQuoteDBID(strVal);
        if (strCol.compareToIgnoreCase("REPQuoteID") == 0) this.setREPQuoteID(intOrZero(strVal));
        if (strCol.compareToIgnoreCase("RepresentativeID") == 0) this.setRepresentativeID(strVal);
        if (strCol.compareToIgnoreCase("ProjectName") == 0) this.setProjectName(strVal);
        if (strCol.compareToIgnoreCase("LocationCity") == 0) this.setLocationCity(strVal);
        if (strCol.compareToIgnoreCase("LocationState") == 0) this.setLocationState(strVal);
        if (strCol.compareToIgnoreCase("BidDate") == 0) this.setBidDate(getS2D(strVal));
        if (strCol.compareToIgnoreCase("Status") == 0) this.setStatus(strVal);
        if (strCol.compareToIgnoreCase("LastUpdate") == 0) this.setLastUpdate(getS2D(strVal));
    }

    // get
    public String get(int column) {
        // Expects the DB_COL numbers 1 to 9; any other number returns null. Dates are turned into
        // text with getD2S.
        if (column == DB_COL_REPQuoteDBID) return getREPQuoteDBID();
        if (column == DB_COL_REPQuoteID) return "" + getREPQuoteID();
        if (column == DB_COL_RepresentativeID) return getRepresentativeID();
        if (column == DB_COL_ProjectName) return getProjectName();
        if (column == DB_COL_LocationCity) return getLocationCity();
        if (column == DB_COL_LocationState) return getLocationState();
        if (column == DB_COL_BidDate) return getD2S(getBidDate());
        if (column == DB_COL_Status) return getStatus();
        if (column == DB_COL_LastUpdate) return getD2S(getLastUpdate());

        return null;
    }

    // getFieldLength - get a text field length by column number
    public int getFieldLength(int column) {
        // Returns -1 for the int and date columns and also for unknown numbers, so a caller can't
        // tell those cases apart. The text lengths match the limits the setters pass to
        // testLenAndSet.
        if (column == DB_COL_REPQuoteDBID) return 32; // STRING
        if (column == DB_COL_REPQuoteID) return -1; // INT
        if (column == DB_COL_RepresentativeID) return 32; // STRING
        if (column == DB_COL_ProjectName) return 255; // STRING
        if (column == DB_COL_LocationCity) return 255; // STRING
        if (column == DB_COL_LocationState) return 32; // STRING
        if (column == DB_COL_BidDate) return -1; // DATE
        if (column == DB_COL_Status) return 32; // STRING
        if (column == DB_COL_LastUpdate) return -1; // DATE

        return -1;
    }

    // getFieldLength - get a text field length by name
    public int getFieldLength(String strCol) {
        // Must give the same lengths as getFieldLength(int); the two lists are kept by hand.
        if (strCol.compareToIgnoreCase("REPQuoteDBID") == 0) return 32;
        if (strCol.compareToIgnoreCase("REPQuoteID") == 0) return -1;
        if (strCol.compareToIgnoreCase("RepresentativeID") == 0) return 32;
        if (strCol.compareToIgnoreCase("ProjectName") == 0) return 255;
        if (strCol.compareToIgnoreCase("LocationCity") == 0) return 255;
        if (strCol.compareToIgnoreCase("LocationState") == 0) return 32;
        if (strCol.compareToIgnoreCase("BidDate") == 0) return -1;
        if (strCol.compareToIgnoreCase("Status") == 0) return 32;
        if (strCol.compareToIgnoreCase("LastUpdate") == 0) return -1;

        return -1;
    }

    // set
    public void set(int column, String strVal) {

        // Same conversions as setByName: intOrZero for the int column and getS2D for the dates.
        if (column == DB_COL_REPQuoteDBID) this.setREPQuoteDBID(strVal);
        if (column == DB_COL_REPQuoteID) this.setREPQuoteID(intOrZero(strVal));
        if (column == DB_COL_RepresentativeID) this.setRepresentativeID(strVal);
        if (column == DB_COL_ProjectName) this.setProjectName(strVal);
        if (column == DB_COL_LocationCity) this.setLocationCity(strVal);
        if (column == DB_COL_LocationState) this.setLocationState(strVal);
        if (column == DB_COL_BidDate) this.setBidDate(getS2D(strVal));
        if (column == DB_COL_Status) this.setStatus(strVal);
        if (column == DB_COL_LastUpdate) this.setLastUpdate(getS2D(strVal));
    }

    static public String getSelectListS() {
        // Columns are listed in DB_COL order, because set(ResultSet) reads them by position;
        // adding or moving a column here means renumbering the constants.
        return conditionSelectListS("REPQUOTEDBID,REPQUOTEID,REPRESENTATIVEID,PROJECTNAME,"
                + "LOCATIONCITY,LOCATIONSTATE,BIDDATE,STATUS,LASTUPDATE");
    }

    public String getSelectList() {
        return getSelectListS();
    }

    public String getTableName() { return "MFGF_QUOTE"; }
    /**
     * Static copy of the table name, for the static queries, which have no instance.
     */
    public static String getTableNameS() { return "MFGF_QUOTE"; }

    // clear() - construct a blank new object, fills everything in
    public void clear(Connection conn) throws SQLException {
        // Marks the object as new but leaves bDirty and the key copy as they were.
        bNew = true;
        strREPQuoteDBID = "";
        nREPQuoteID = 0;
        strRepresentativeID = "";
        strProjectName = "";
        strLocationCity = "";
        strLocationState = "";
        dateBidDate = this.getDBTime(conn);
        strStatus = "";
        dateLastUpdate = this.getDBTime(conn);
    }

    // clearKeys() - construct a blank new object, ONLY fills in key
    public void clearKeys(Connection conn) throws SQLException {
        // Resets only the two key fields; the other fields keep their values.
        bNew = true;
        strREPQuoteDBID = "";
        nREPQuoteID = 0;
    }

    // get the data from a ResultSet
    public void set(ResultSet rs) throws SQLException {
        // Clears both flags, since the fields now hold exactly what the row holds.
        bNew = false;
        bDirty = false;
        // Each text column is passed through StringExtras.rtrim when not null; a SQL NULL stays
        // null.
        strREPQuoteDBID = rs.getString(DB_COL_REPQuoteDBID);
        if (strREPQuoteDBID != null) {
            strREPQuoteDBID = StringExtras.rtrim(strREPQuoteDBID);
        }
        // JDBC getInt returns 0 for SQL NULL, so a missing REPQuoteID looks the same as 0.
        nREPQuoteID = rs.getInt(DB_COL_REPQuoteID);
        strRepresentativeID = rs.getString(DB_COL_RepresentativeID);
        if (strRepresentativeID != null) {
            strRepresentativeID = StringExtras.rtrim(strRepresentativeID);
        }
        strProjectName = rs.getString(DB_COL_ProjectName);
        if (strProjectName != null) {
            strProjectName = StringExtras.rtrim(strProjectName);
        }
        strLocationCity = rs.getString(DB_COL_LocationCity);
        if (strLocationCity != null) {
            strLocationCity = StringExtras.rtrim(strLocationCity);
        }
        strLocationState = rs.getString(DB_COL_LocationState);
        if (strLocationState != null) {
            strLocationState = StringExtras.rtrim(strLocationState);
        }
        dateBidDate = rs.getTimestamp(DB_COL_BidDate);
        strStatus = rs.getString(DB_COL_Status);
        if (strStatus != null) {
            strStatus = StringExtras.rtrim(strStatus);
        }
        dateLastUpdate = rs.getTimestamp(DB_COL_LastUpdate);

        // Copied last, after all fields are read, so getWhereFilter targets the row just loaded.
        strKeyREPQuoteDBID = strREPQuoteDBID;
        nKeyREPQuoteID = nREPQuoteID;
    }

    /**
     * Copies the nine values straight into the fields, so there are no length checks and bDirty is
     * not set. The key copy and bNew stay as they were, and the Date objects are shared by
     * reference, not cloned.
     */
    public void copyAll(_MFGF_QUOTE obj) {

        strREPQuoteDBID = obj.strREPQuoteDBID;
        nREPQuoteID = obj.nREPQuoteID;
        strRepresentativeID = obj.strRepresentativeID;
        strProjectName = obj.strProjectName;
        strLocationCity = obj.strLocationCity;
        strLocationState = obj.strLocationState;
        dateBidDate = obj.dateBidDate;
        strStatus = obj.strStatus;
        dateLastUpdate = obj.dateLastUpdate;

    }

    // insert
    public void insert(Connection conn) throws SQLException {

        preInsert(conn);

        // Columns and placeholders are in DB_COL order, which lets the constants below serve as
        // parameter indexes.
        final String strQuery = "INSERT INTO " + getTableName() + "("
            + conditionSelectListS("REPQUOTEDBID,REPQUOTEID,REPRESENTATIVEID,PROJECTNAME,"
                    + "LOCATIONCITY,LOCATIONSTATE,BIDDATE,STATUS,LASTUPDATE") + ")"
            + "VALUES(?,?,?,?,"
            + "?,?,?,?,"
            + "?)";
        // Using try-with-resources for PreparedStatement
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {

                stmt.setString(DB_COL_REPQuoteDBID, strREPQuoteDBID);
                stmt.setInt(DB_COL_REPQuoteID, nREPQuoteID);
                stmt.setString(DB_COL_RepresentativeID, strRepresentativeID);
                stmt.setString(DB_COL_ProjectName, strProjectName);
                stmt.setString(DB_COL_LocationCity, strLocationCity);
                stmt.setString(DB_COL_LocationState, strLocationState);
                // A null date is passed to setTimestamp as null rather than turned into a
                // Timestamp.
                stmt.setTimestamp(DB_COL_BidDate, (dateBidDate == null) ? null : new java.sql.Timestamp(dateBidDate.getTime()));
                stmt.setString(DB_COL_Status, strStatus);
                stmt.setTimestamp(DB_COL_LastUpdate, (dateLastUpdate == null) ? null : new java.sql.Timestamp(dateLastUpdate.getTime()));

            stmt.execute();
        }

        // Reached only if execute returns normally; on a SQLException the key copy and both flags
        // keep their old values.
        strKeyREPQuoteDBID = strREPQuoteDBID;
        nKeyREPQuoteID = nREPQuoteID;

        bDirty = false;
        bNew = false;

        postInsert(conn);
    }

    // update
    public void update(Connection conn) throws SQLException {

        preUpdate(conn);

        // The SET list includes the key columns, so the row can be given a new key. The WHERE part
        // still uses the snapshot from the last load, insert or update.
        final String strQuery = "UPDATE " + getTableName() + " SET "
            + conditionSelectListS("REPQUOTEDBID=?,REPQUOTEID=?,REPRESENTATIVEID=?,PROJECTNAME=?,"
                    + "LOCATIONCITY=?,LOCATIONSTATE=?,BIDDATE=?,STATUS=?,LASTUPDATE=? ")
            + getWhereFilter(conn);
        // using try-with-resources to automatically close the PreparedStatement
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            // Parameters count from 1 in SET order; the WHERE part has no placeholders because
            // getWhereFilter builds it as text.
            int index = 1;

                stmt.setString(index++, strREPQuoteDBID);
                stmt.setInt(index++, nREPQuoteID);
                stmt.setString(index++, strRepresentativeID);
                stmt.setString(index++, strProjectName);
                stmt.setString(index++, strLocationCity);
                stmt.setString(index++, strLocationState);
                stmt.setTimestamp(index++, (dateBidDate == null) ? null : new java.sql.Timestamp(dateBidDate.getTime()));
                stmt.setString(index++, strStatus);
                stmt.setTimestamp(index++, (dateLastUpdate == null) ? null : new java.sql.Timestamp(dateLastUpdate.getTime()));

            stmt.execute();

            // Runs only after a successful execute. bNew is left unchanged.
            bDirty = false;
            strKeyREPQuoteDBID = strREPQuoteDBID;
            nKeyREPQuoteID = nREPQuoteID;
        }

        postUpdate(conn);
    }

    public String getWhereFilter(Connection conn) {
        // Built from the key copy, not the current fields. Example: after loading REPQuoteDBID "A"
        // with REPQuoteID 7 and then calling setREPQuoteID(8), update sets REPQUOTEID to 8 in the
        // row whose REPQuoteID is 7, then copies 8 into nKeyREPQuoteID.
        final String strQuery = " WHERE REPQuoteDBID = " + quote(conn, strKeyREPQuoteDBID) + " AND REPQuoteID = "
                + quote(conn, nKeyREPQuoteID);

        return strQuery;
    }

    // delete
    public void delete(Connection conn) throws SQLException {

        preDelete(conn);

        // A plain Statement works here because the filter carries its values as text. bNew and the
        // key copy are not changed after the delete.
        final String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }

        bDirty = false;

        postDelete(conn);
    }

    public String getREPQuoteDBID() { return strREPQuoteDBID; }
    public int getREPQuoteID() { return nREPQuoteID; }
    public String getRepresentativeID() { return strRepresentativeID; }
    public String getProjectName() { return strProjectName; }
    public String getLocationCity() { return strLocationCity; }
    public String getLocationState() { return strLocationState; }
    public Date getBidDate() { return dateBidDate; }
    public String getStatus() { return strStatus; }
    public Date getLastUpdate() { return dateLastUpdate; }

    public void setREPQuoteDBID(String strVal) {
        // testLenAndSet gets the same limit that getFieldLength reports for this column; bDirty is
        // set only when isChange reports a difference.
        if (isChange(strREPQuoteDBID, strVal)) {
            strREPQuoteDBID = testLenAndSet(strVal, 32);
            bDirty = true;
        }
    }

    public void setREPQuoteID(int nVal) {
        // Compared with != since it is a primitive; setting the same value leaves bDirty alone.
        if (nREPQuoteID != nVal) {
            nREPQuoteID = nVal;
            bDirty = true;
        }
    }

    public void setRepresentativeID(String strVal) {
        if (isChange(strRepresentativeID, strVal)) {
            strRepresentativeID = testLenAndSet(strVal, 32);
            bDirty = true;
        }
    }

    public void setProjectName(String strVal) {
        if (isChange(strProjectName, strVal)) {
            strProjectName = testLenAndSet(strVal, 255);
            bDirty = true;
        }
    }

    public void setLocationCity(String strVal) {
        if (isChange(strLocationCity, strVal)) {
            strLocationCity = testLenAndSet(strVal, 255);
            bDirty = true;
        }
    }

    public void setLocationState(String strVal) {
        if (isChange(strLocationState, strVal)) {
            strLocationState = testLenAndSet(strVal, 32);
            bDirty = true;
        }
    }

    public void setBidDate(Date dateVal) {
        // The Date is stored by reference, so changing that Date object later also changes this
        // field without setting bDirty.
        if (isChange(dateBidDate, dateVal)) {
            dateBidDate = dateVal;
            bDirty = true;
        }
    }

    public void setStatus(String strVal) {
        if (isChange(strStatus, strVal)) {
            strStatus = testLenAndSet(strVal, 32);
            bDirty = true;
        }
    }

    public void setLastUpdate(Date dateVal) {
        if (isChange(dateLastUpdate, dateVal)) {
            dateLastUpdate = dateVal;
            bDirty = true;
        }
    }

    // =========================================================================
    // ============ static methods ========================
    // =========================================================================
    static public ResultSet getAllRowsR(Connection conn) throws SQLException {
        // The Statement is not closed here because that would also close the returned ResultSet.
        // Closing the ResultSet closes it through closeOnCompletion.
        Statement stmt = conn.createStatement();
        // With closeOnCompletion, closing the returned ResultSet also closes this Statement, so
        // the caller must close the ResultSet.
        stmt.closeOnCompletion();

        final String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            // On failure no ResultSet reaches the caller, so the Statement is closed here before
            // the exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    /**
     * A null strREPQuoteDBIDListTok drops that condition, but REPQuoteID is always filtered.
     * (null, 5) gives WHERE REPQuoteID = 5, and ("X", 5) joins both conditions with AND.
     */
    static public ResultSet getMatchingRowsR(Connection conn, String strREPQuoteDBIDListTok, 
        int nREPQuoteIDListTok) throws SQLException {
        String strWhere = " WHERE ";

        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strREPQuoteDBIDListTok != null) {
            strQuery += strWhere + " REPQuoteDBID = " + quote(conn, strREPQuoteDBIDListTok);
            strWhere = " AND ";
        }
        strQuery += strWhere + " REPQuoteID = " + quote(conn, nREPQuoteIDListTok);
        strWhere = " AND ";

        Statement stmt = conn.createStatement();
        // Same closing rule as getAllRowsR: the caller closes the ResultSet, and that closes the
        // Statement.
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }
}
