/*
 * Maps one row of the BATCH_CYCLE table, keyed by job name and cycle number, onto twenty typed
 * fields covering host, process, state, timestamps, memory figures and captured output. A row
 * comes in through the ResultSet constructor or set(ResultSet), which read columns by position. It
 * can also be built field by field through the typed setters, setByName or set(int, String), and
 * each of these marks the object dirty only when a value actually changes. insert, update and
 * delete write the fields back between the inherited pre and post hooks, and the key pair captured
 * on load, insert or update picks the row that update and delete act on. The DB_COL_ constants
 * serve at once as ResultSet column positions, PreparedStatement parameter positions and selectors
 * for the column-based accessors, so the select list, the INSERT column list and the UPDATE SET
 * list must all keep the same order.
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
import java.util.Date;

public abstract class _BATCH_CYCLE extends DBObject {
    // Constants for database columns
    public static final int DB_COL_JobName = 1;
    public static final int DB_COL_CycleNumber = 2;
    public static final int DB_COL_HostName = 3;
    public static final int DB_COL_ProcessID = 4;
    public static final int DB_COL_CurrentState = 5;
    public static final int DB_COL_UserID = 6;
    public static final int DB_COL_Summary = 7;
    public static final int DB_COL_UpdateTime = 8;
    public static final int DB_COL_InitTime = 9;
    public static final int DB_COL_StartTime = 10;
    public static final int DB_COL_EndTime = 11;
    public static final int DB_COL_TermTime = 12;
    public static final int DB_COL_FreeMemory = 13;
    public static final int DB_COL_MaxMemory = 14;
    public static final int DB_COL_TotalMemory = 15;
    public static final int DB_COL_MaxFreeMemory = 16;
    public static final int DB_COL_MaxMaxMemory = 17;
    public static final int DB_COL_MaxTotalMemory = 18;
    public static final int DB_COL_StdOut = 19;
    public static final int DB_COL_StdErr = 20;


    // Key values of the stored row, used in the where clause
    protected String strKeyJobName;
    /**
     * Both key fields are assigned only in set(ResultSet), insert and update. The no-argument
     * constructor, clear and clearKeys never touch them, so a freshly built object keeps the Java
     * defaults of null and 0 until one of those three methods runs.
     */
    protected int nKeyCycleNumber;
    // Class variables
    protected String strJobName;
    /**
     * Working values. They can drift from the key fields after setJobName or setCycleNumber, and
     * update writes them while still filtering on the old key.
     */
    protected int nCycleNumber;
    protected String strHostName;
    protected String strProcessID;
    protected String strCurrentState;
    protected String strUserID;
    protected String strSummary;
    /**
     * Dates loaded from the ResultSet are java.sql.Timestamp instances. insert and update rebuild
     * a Timestamp from getTime, so any sub-millisecond part of a loaded value is dropped on write.
     */
    protected Date dateUpdateTime;
    protected Date dateInitTime;
    protected Date dateStartTime;
    protected Date dateEndTime;
    protected Date dateTermTime;
    /**
     * After a load from a SQL NULL column these can be null, while clear sets them to
     * BigDecimal.ZERO.
     */
    protected BigDecimal bdFreeMemory;
    protected BigDecimal bdMaxMemory;
    protected BigDecimal bdTotalMemory;
    protected BigDecimal bdMaxFreeMemory;
    protected BigDecimal bdMaxMaxMemory;
    protected BigDecimal bdMaxTotalMemory;
    protected String strStdOut;
    protected String strStdErr;

    /**
     * Loads from the ResultSet's current row, so the caller must already have advanced the cursor
     * with next(). The query must list its columns in getSelectListS order, and the object starts
     * out as stored and not dirty.
     */
    public _BATCH_CYCLE(ResultSet res) throws SQLException {
        super();
        set(res);
    }

    /**
     * Builds an empty new row by calling clear and then clearKeys with a null Connection, so each
     * of the five timestamps comes from getDBTime(null).
     */
    public _BATCH_CYCLE() throws SQLException {
        super();
        clear(null);
        clearKeys(null);
    }

    /**
     * Looks a field up by case-insensitive name and reads the fields directly, whereas get(int)
     * goes through the getters. An unknown name gives null, and a null name throws
     * NullPointerException from compareToIgnoreCase. CycleNumber becomes text by concatenation, so
     * 7 becomes "7", and a null memory value comes back as null.
     */
    public String get(String name) {
        if (name.compareToIgnoreCase("JobName")==0) return strJobName;
        if (name.compareToIgnoreCase("CycleNumber")==0) return "" + nCycleNumber;
        if (name.compareToIgnoreCase("HostName")==0) return strHostName;
        if (name.compareToIgnoreCase("ProcessID")==0) return strProcessID;
        if (name.compareToIgnoreCase("CurrentState")==0) return strCurrentState;
        if (name.compareToIgnoreCase("UserID")==0) return strUserID;
        if (name.compareToIgnoreCase("Summary")==0) return strSummary;
        if (name.compareToIgnoreCase("UpdateTime")==0) return getD2S(dateUpdateTime);
        if (name.compareToIgnoreCase("InitTime")==0) return getD2S(dateInitTime);
        if (name.compareToIgnoreCase("StartTime")==0) return getD2S(dateStartTime);
        if (name.compareToIgnoreCase("EndTime")==0) return getD2S(dateEndTime);
        if (name.compareToIgnoreCase("TermTime")==0) return getD2S(dateTermTime);
        if (name.compareToIgnoreCase("FreeMemory")==0) return bdFreeMemory == null ? null : bdFreeMemory.toString();
        if (name.compareToIgnoreCase("MaxMemory")==0) return bdMaxMemory == null ? null : bdMaxMemory.toString();
        if (name.compareToIgnoreCase("TotalMemory")==0) return bdTotalMemory == null ? null : bdTotalMemory.toString();
        if (name.compareToIgnoreCase("MaxFreeMemory")==0) return bdMaxFreeMemory == null ? null : bdMaxFreeMemory.toString();
        if (name.compareToIgnoreCase("MaxMaxMemory")==0) return bdMaxMaxMemory == null ? null : bdMaxMaxMemory.toString();
        if (name.compareToIgnoreCase("MaxTotalMemory")==0) return bdMaxTotalMemory == null ? null : bdMaxTotalMemory.toString();
        if (name.compareToIgnoreCase("StdOut")==0) return strStdOut;
        if (name.compareToIgnoreCase("StdErr")==0) return strStdErr;
        return null;
    }

    /**
     * The checks have no else, so every comparison runs, but at most one can match, and an unknown
     * name changes nothing. Text for the non-string fields is converted with intOrZero, getS2D or
     * bdOrZero before it reaches the setter, so the setter's change check and dirty flag still
     * apply.
     */
    public void setByName(String name, String strValue) {
        if (name.compareToIgnoreCase("JobName")==0) setJobName(strValue);
        if (name.compareToIgnoreCase("CycleNumber")==0) setCycleNumber(intOrZero(strValue));
        if (name.compareToIgnoreCase("HostName")==0) setHostName(strValue);
        if (name.compareToIgnoreCase("ProcessID")==0) setProcessID(strValue);
        if (name.compareToIgnoreCase("CurrentState")==0) setCurrentState(strValue);
        if (name.compareToIgnoreCase("UserID")==0) setUserID(strValue);
        if (name.compareToIgnoreCase("Summary")==0) setSummary(strValue);
        if (name.compareToIgnoreCase("UpdateTime")==0) setUpdateTime(getS2D(strValue));
        if (name.compareToIgnoreCase("InitTime")==0) setInitTime(getS2D(strValue));
        if (name.compareToIgnoreCase("StartTime")==0) setStartTime(getS2D(strValue));
        if (name.compareToIgnoreCase("EndTime")==0) setEndTime(getS2D(strValue));
        if (name.compareToIgnoreCase("TermTime")==0) setTermTime(getS2D(strValue));
        if (name.compareToIgnoreCase("FreeMemory")==0) setFreeMemory(bdOrZero(strValue));
        if (name.compareToIgnoreCase("MaxMemory")==0) setMaxMemory(bdOrZero(strValue));
        if (name.compareToIgnoreCase("TotalMemory")==0) setTotalMemory(bdOrZero(strValue));
        if (name.compareToIgnoreCase("MaxFreeMemory")==0) setMaxFreeMemory(bdOrZero(strValue));
        if (name.compareToIgnoreCase("MaxMaxMemory")==0) setMaxMaxMemory(bdOrZero(strValue));
        if (name.compareToIgnoreCase("MaxTotalMemory")==0) setMaxTotalMemory(bdOrZero(strValue));
        if (name.compareToIgnoreCase("StdOut")==0) setStdOut(strValue);
        if (name.compareToIgnoreCase("StdErr")==0) setStdErr(strValue);
    }

    /**
     * Column-number counterpart of get(String), but it reads through the getters, so a subclass
     * overriding a getter changes what this returns. A number outside 1 to 20 gives null.
     */
    public String get(int column) {
        if (column==DB_COL_JobName) return getJobName();
        if (column==DB_COL_CycleNumber) return "" + getCycleNumber();
        if (column==DB_COL_HostName) return getHostName();
        if (column==DB_COL_ProcessID) return getProcessID();
        if (column==DB_COL_CurrentState) return getCurrentState();
        if (column==DB_COL_UserID) return getUserID();
        if (column==DB_COL_Summary) return getSummary();
        if (column==DB_COL_UpdateTime) return getD2S(getUpdateTime());
        if (column==DB_COL_InitTime) return getD2S(getInitTime());
        if (column==DB_COL_StartTime) return getD2S(getStartTime());
        if (column==DB_COL_EndTime) return getD2S(getEndTime());
        if (column==DB_COL_TermTime) return getD2S(getTermTime());
        if (column==DB_COL_FreeMemory) return getFreeMemory() == null ? null : getFreeMemory().toString();
        if (column==DB_COL_MaxMemory) return getMaxMemory() == null ? null : getMaxMemory().toString();
        if (column==DB_COL_TotalMemory) return getTotalMemory() == null ? null : getTotalMemory().toString();
        if (column==DB_COL_MaxFreeMemory) return getMaxFreeMemory() == null ? null : getMaxFreeMemory().toString();
        if (column==DB_COL_MaxMaxMemory) return getMaxMaxMemory() == null ? null : getMaxMaxMemory().toString();
        if (column==DB_COL_MaxTotalMemory) return getMaxTotalMemory() == null ? null : getMaxTotalMemory().toString();
        if (column==DB_COL_StdOut) return getStdOut();
        if (column==DB_COL_StdErr) return getStdErr();
        return null;
    }

    /**
     * Width per column: 32 for the short text columns, 255 for Summary and 15 for the six memory
     * columns. These match the limits the setters hand to testLenAndSet and the 15 passed to
     * doBDRounding. -1 marks the cycle number, the dates, StdOut, StdErr and any unknown column.
     */
    public int getFieldLength(int column) {
        if (column==DB_COL_JobName) return 32;
        if (column==DB_COL_CycleNumber) return -1;
        if (column==DB_COL_HostName) return 32;
        if (column==DB_COL_ProcessID) return 32;
        if (column==DB_COL_CurrentState) return 32;
        if (column==DB_COL_UserID) return 32;
        if (column==DB_COL_Summary) return 255;
        if (column==DB_COL_UpdateTime) return -1;
        if (column==DB_COL_InitTime) return -1;
        if (column==DB_COL_StartTime) return -1;
        if (column==DB_COL_EndTime) return -1;
        if (column==DB_COL_TermTime) return -1;
        if (column==DB_COL_FreeMemory) return 15;
        if (column==DB_COL_MaxMemory) return 15;
        if (column==DB_COL_TotalMemory) return 15;
        if (column==DB_COL_MaxFreeMemory) return 15;
        if (column==DB_COL_MaxMaxMemory) return 15;
        if (column==DB_COL_MaxTotalMemory) return 15;
        if (column==DB_COL_StdOut) return -1;
        if (column==DB_COL_StdErr) return -1;
        return -1;
    }

    /**
     * Same table as getFieldLength(int), keyed by case-insensitive name. When a width changes,
     * both methods and the matching setter must be edited together.
     */
    public int getFieldLength(String name) {
        if (name.compareToIgnoreCase("JobName")==0) return 32;
        if (name.compareToIgnoreCase("CycleNumber")==0) return -1;
        if (name.compareToIgnoreCase("HostName")==0) return 32;
        if (name.compareToIgnoreCase("ProcessID")==0) return 32;
        if (name.compareToIgnoreCase("CurrentState")==0) return 32;
        if (name.compareToIgnoreCase("UserID")==0) return 32;
        if (name.compareToIgnoreCase("Summary")==0) return 255;
        if (name.compareToIgnoreCase("UpdateTime")==0) return -1;
        if (name.compareToIgnoreCase("InitTime")==0) return -1;
        if (name.compareToIgnoreCase("StartTime")==0) return -1;
        if (name.compareToIgnoreCase("EndTime")==0) return -1;
        if (name.compareToIgnoreCase("TermTime")==0) return -1;
        if (name.compareToIgnoreCase("FreeMemory")==0) return 15;
        if (name.compareToIgnoreCase("MaxMemory")==0) return 15;
        if (name.compareToIgnoreCase("TotalMemory")==0) return 15;
        if (name.compareToIgnoreCase("MaxFreeMemory")==0) return 15;
        if (name.compareToIgnoreCase("MaxMaxMemory")==0) return 15;
        if (name.compareToIgnoreCase("MaxTotalMemory")==0) return 15;
        if (name.compareToIgnoreCase("StdOut")==0) return -1;
        if (name.compareToIgnoreCase("StdErr")==0) return -1;
        return -1;
    }


    /**
     * Column-number counterpart of setByName, with the same conversions for the non-string fields.
     * A number outside 1 to 20 is ignored.
     */
    public void set(int column, String strValue) {
        if (column == DB_COL_JobName) setJobName(strValue);
        if (column == DB_COL_CycleNumber) setCycleNumber(intOrZero(strValue));
        if (column == DB_COL_HostName) setHostName(strValue);
        if (column == DB_COL_ProcessID) setProcessID(strValue);
        if (column == DB_COL_CurrentState) setCurrentState(strValue);
        if (column == DB_COL_UserID) setUserID(strValue);
        if (column == DB_COL_Summary) setSummary(strValue);
        if (column == DB_COL_UpdateTime) setUpdateTime(getS2D(strValue));
        if (column == DB_COL_InitTime) setInitTime(getS2D(strValue));
        if (column == DB_COL_StartTime) setStartTime(getS2D(strValue));
        if (column == DB_COL_EndTime) setEndTime(getS2D(strValue));
        if (column == DB_COL_TermTime) setTermTime(getS2D(strValue));
        if (column == DB_COL_FreeMemory) setFreeMemory(bdOrZero(strValue));
        if (column == DB_COL_MaxMemory) setMaxMemory(bdOrZero(strValue));
        if (column == DB_COL_TotalMemory) setTotalMemory(bdOrZero(strValue));
        if (column == DB_COL_MaxFreeMemory) setMaxFreeMemory(bdOrZero(strValue));
        if (column == DB_COL_MaxMaxMemory) setMaxMaxMemory(bdOrZero(strValue));
        if (column == DB_COL_MaxTotalMemory) setMaxTotalMemory(bdOrZero(strValue));
        if (column == DB_COL_StdOut) setStdOut(strValue);
        if (column == DB_COL_StdErr) setStdErr(strValue);
    }


    /**
     * Instance form of getSelectListS, returning the same text.
     */
    public String getSelectList() {
        return getSelectListS();
    }

    public static String getSelectListS() {
        // This column order fixes the positions that set(ResultSet) reads, so it must match the
        // DB_COL_ numbering. The list passes through conditionSelectListS, just like the INSERT
        // and UPDATE lists.
        return conditionSelectListS("JOBNAME,CYCLENUMBER,HOSTNAME,PROCESSID,CURRENTSTATE,USERID,SUMMARY," +
                                    "UPDATETIME,INITTIME,STARTTIME,ENDTIME,TERMTIME," +
                                    "FREEMEMORY,MAXMEMORY,TOTALMEMORY,MAXFREEMEMORY,MAXMAXMEMORY,MAXTOTALMEMORY," +
                                    "STDOUT,STDERR");
    }

    /**
     * insert, update and delete build their SQL from this instance form, while the static row
     * queries use getTableNameS; both return the same name.
     */
    public String getTableName() {
        return "BATCH_CYCLE";
    }

    public static String getTableNameS() {
        return "BATCH_CYCLE";
    }

    /**
     * Resets every value field to an empty default and sets bNew. bDirty and the stored key fields
     * are left as they were, and each of the five dates takes its own getDBTime(conn) call.
     */
    public void clear(Connection conn) throws SQLException {
        bNew = true;
        strJobName = "";
        nCycleNumber = 0;
        strHostName = "";
        strProcessID = "";
        strCurrentState = "";
        strUserID = "";
        strSummary = "";
        dateUpdateTime = getDBTime(conn);
        dateInitTime = getDBTime(conn);
        dateStartTime = getDBTime(conn);
        dateEndTime = getDBTime(conn);
        dateTermTime = getDBTime(conn);
        bdFreeMemory = BigDecimal.ZERO;
        bdMaxMemory = BigDecimal.ZERO;
        bdTotalMemory = BigDecimal.ZERO;
        bdMaxFreeMemory = BigDecimal.ZERO;
        bdMaxMaxMemory = BigDecimal.ZERO;
        bdMaxTotalMemory = BigDecimal.ZERO;
        strStdOut = "";
        strStdErr = "";
    }

    /**
     * Resets only the working job name and cycle number and sets bNew. The key fields used by
     * getWhereFilter keep their previous values.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
        strJobName = "";
        nCycleNumber = 0;
    }

    /**
     * Reads by position 1 to 20, so the ResultSet must come from a SELECT built with
     * getSelectListS. getInt yields 0 for a SQL NULL cycle number, while getTimestamp and
     * getBigDecimal yield null, so date and memory fields can be null after a load. Only non-null
     * strings go through StringExtras.rtrim.
     */
    public void set(ResultSet res) throws SQLException {
        bNew = false;
        bDirty = false;
        strJobName = res.getString(DB_COL_JobName);
        if (strJobName != null) strJobName = StringExtras.rtrim(strJobName);
        nCycleNumber = res.getInt(DB_COL_CycleNumber);
        strHostName = res.getString(DB_COL_HostName);
        if (strHostName != null) strHostName = StringExtras.rtrim(strHostName);
        strProcessID = res.getString(DB_COL_ProcessID);
        if (strProcessID != null) strProcessID = StringExtras.rtrim(strProcessID);
        strCurrentState = res.getString(DB_COL_CurrentState);
        if (strCurrentState != null) strCurrentState = StringExtras.rtrim(strCurrentState);
        strUserID = res.getString(DB_COL_UserID);
        if (strUserID != null) strUserID = StringExtras.rtrim(strUserID);
        strSummary = res.getString(DB_COL_Summary);
        if (strSummary != null) strSummary = StringExtras.rtrim(strSummary);
        dateUpdateTime = res.getTimestamp(DB_COL_UpdateTime);
        dateInitTime = res.getTimestamp(DB_COL_InitTime);
        dateStartTime = res.getTimestamp(DB_COL_StartTime);
        dateEndTime = res.getTimestamp(DB_COL_EndTime);
        dateTermTime = res.getTimestamp(DB_COL_TermTime);
        bdFreeMemory = res.getBigDecimal(DB_COL_FreeMemory);
        bdMaxMemory = res.getBigDecimal(DB_COL_MaxMemory);
        bdTotalMemory = res.getBigDecimal(DB_COL_TotalMemory);
        bdMaxFreeMemory = res.getBigDecimal(DB_COL_MaxFreeMemory);
        bdMaxMaxMemory = res.getBigDecimal(DB_COL_MaxMaxMemory);
        bdMaxTotalMemory = res.getBigDecimal(DB_COL_MaxTotalMemory);
        strStdOut = res.getString(DB_COL_StdOut);
        if (strStdOut != null) strStdOut = StringExtras.rtrim(strStdOut);
        strStdErr = res.getString(DB_COL_StdErr);
        if (strStdErr != null) strStdErr = StringExtras.rtrim(strStdErr);
        // The key is captured last, from the values just read, so later update and delete calls
        // target this exact row even if the working job name or cycle number is edited afterwards.
        strKeyJobName = strJobName;
        nKeyCycleNumber = nCycleNumber;
    }

    /**
     * Copies all twenty value fields by reference, so both objects share the same mutable Date
     * instances. The key fields, bNew and bDirty are not copied, so a later update on this object
     * writes the copied values to this object's own stored key.
     */
    public void copyAll(_BATCH_CYCLE obj) {
        strJobName = obj.strJobName;
        nCycleNumber = obj.nCycleNumber;
        strHostName = obj.strHostName;
        strProcessID = obj.strProcessID;
        strCurrentState = obj.strCurrentState;
        strUserID = obj.strUserID;
        strSummary = obj.strSummary;
        dateUpdateTime = obj.dateUpdateTime;
        dateInitTime = obj.dateInitTime;
        dateStartTime = obj.dateStartTime;
        dateEndTime = obj.dateEndTime;
        dateTermTime = obj.dateTermTime;
        bdFreeMemory = obj.bdFreeMemory;
        bdMaxMemory = obj.bdMaxMemory;
        bdTotalMemory = obj.bdTotalMemory;
        bdMaxFreeMemory = obj.bdMaxFreeMemory;
        bdMaxMaxMemory = obj.bdMaxMaxMemory;
        bdMaxTotalMemory = obj.bdMaxTotalMemory;
        strStdOut = obj.strStdOut;
        strStdErr = obj.strStdErr;
    }

    public void insert(Connection conn) throws SQLException {
        // Call pre-insertion function
        preInsert(conn);
        // The twenty placeholders are bound by DB_COL_ constant, so this column list must keep the
        // DB_COL_ order.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("JOBNAME,CYCLENUMBER,HOSTNAME,PROCESSID,CURRENTSTATE,USERID,SUMMARY,UPDATETIME,INITTIME,STARTTIME,ENDTIME,TERMTIME,FREEMEMORY,MAXMEMORY,TOTALMEMORY,MAXFREEMEMORY,MAXMAXMEMORY,MAXTOTALMEMORY,STDOUT,STDERR")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_JobName, strJobName);
            stmt.setInt(DB_COL_CycleNumber, nCycleNumber);
            stmt.setString(DB_COL_HostName, strHostName);
            stmt.setString(DB_COL_ProcessID, strProcessID);
            stmt.setString(DB_COL_CurrentState, strCurrentState);
            stmt.setString(DB_COL_UserID, strUserID);
            stmt.setString(DB_COL_Summary, strSummary);
            // A null date is bound as SQL NULL; otherwise the Date is rewrapped as a Timestamp
            // from its millisecond value.
            stmt.setTimestamp(DB_COL_UpdateTime, dateUpdateTime == null ? null: new java.sql.Timestamp(dateUpdateTime.getTime()));
            stmt.setTimestamp(DB_COL_InitTime, dateInitTime == null ? null: new java.sql.Timestamp(dateInitTime.getTime()));
            stmt.setTimestamp(DB_COL_StartTime, dateStartTime == null ? null: new java.sql.Timestamp(dateStartTime.getTime()));
            stmt.setTimestamp(DB_COL_EndTime, dateEndTime == null ? null: new java.sql.Timestamp(dateEndTime.getTime()));
            stmt.setTimestamp(DB_COL_TermTime, dateTermTime == null ? null: new java.sql.Timestamp(dateTermTime.getTime()));
            // Each memory value goes through doBDRounding with its column name, 15 and -1 before
            // binding, so the stored value can differ from the field that stays in memory.
            stmt.setBigDecimal(DB_COL_FreeMemory, doBDRounding("FreeMemory",bdFreeMemory,15,-1));
            stmt.setBigDecimal(DB_COL_MaxMemory, doBDRounding("MaxMemory",bdMaxMemory,15,-1));
            stmt.setBigDecimal(DB_COL_TotalMemory, doBDRounding("TotalMemory",bdTotalMemory,15,-1));
            stmt.setBigDecimal(DB_COL_MaxFreeMemory, doBDRounding("MaxFreeMemory",bdMaxFreeMemory,15,-1));
            stmt.setBigDecimal(DB_COL_MaxMaxMemory, doBDRounding("MaxMaxMemory",bdMaxMaxMemory,15,-1));
            stmt.setBigDecimal(DB_COL_MaxTotalMemory, doBDRounding("MaxTotalMemory",bdMaxTotalMemory,15,-1));
            stmt.setString(DB_COL_StdOut, strStdOut);
            stmt.setString(DB_COL_StdErr, strStdErr);
            stmt.execute();
        }
        // These steps run only when execute returns normally. If it throws, the key fields, bDirty
        // and bNew keep their old values and postInsert is skipped.
        strKeyJobName = strJobName;
        nKeyCycleNumber = nCycleNumber;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    public void update(Connection conn) throws SQLException {
        // Call pre-update function
        preUpdate(conn);
        // The SET list includes JOBNAME and CYCLENUMBER, so an update can move the row to a new
        // key, while the WHERE clause from getWhereFilter still matches on the key last loaded,
        // inserted or updated. strKeyJobName and nKeyCycleNumber are refreshed once the update succeeds, so a
        // later update or delete filters on the new key.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("JOBNAME=?,CYCLENUMBER=?,HOSTNAME=?,PROCESSID=?,CURRENTSTATE=?,USERID=?,SUMMARY=?,UPDATETIME=?,INITTIME=?,STARTTIME=?,ENDTIME=?,TERMTIME=?,FREEMEMORY=?,MAXMEMORY=?,TOTALMEMORY=?,MAXFREEMEMORY=?,MAXMAXMEMORY=?,MAXTOTALMEMORY=?,STDOUT=?,STDERR=? ") + getWhereFilter(conn);
        // The WHERE text holds literal values from quote rather than placeholders, so the twenty
        // parameters bound below are exactly the SET list in DB_COL_ order.
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_JobName, strJobName);
            stmt.setInt(DB_COL_CycleNumber, nCycleNumber);
            stmt.setString(DB_COL_HostName, strHostName);
            stmt.setString(DB_COL_ProcessID, strProcessID);
            stmt.setString(DB_COL_CurrentState, strCurrentState);
            stmt.setString(DB_COL_UserID, strUserID);
            stmt.setString(DB_COL_Summary, strSummary);
            stmt.setTimestamp(DB_COL_UpdateTime, dateUpdateTime == null ? null: new java.sql.Timestamp(dateUpdateTime.getTime()));
            stmt.setTimestamp(DB_COL_InitTime, dateInitTime == null ? null: new java.sql.Timestamp(dateInitTime.getTime()));
            stmt.setTimestamp(DB_COL_StartTime, dateStartTime == null ? null: new java.sql.Timestamp(dateStartTime.getTime()));
            stmt.setTimestamp(DB_COL_EndTime, dateEndTime == null ? null: new java.sql.Timestamp(dateEndTime.getTime()));
            stmt.setTimestamp(DB_COL_TermTime, dateTermTime == null ? null: new java.sql.Timestamp(dateTermTime.getTime()));
            stmt.setBigDecimal(DB_COL_FreeMemory, doBDRounding("FreeMemory",bdFreeMemory,15,-1));
            stmt.setBigDecimal(DB_COL_MaxMemory, doBDRounding("MaxMemory",bdMaxMemory,15,-1));
            stmt.setBigDecimal(DB_COL_TotalMemory, doBDRounding("TotalMemory",bdTotalMemory,15,-1));
            stmt.setBigDecimal(DB_COL_MaxFreeMemory, doBDRounding("MaxFreeMemory",bdMaxFreeMemory,15,-1));
            stmt.setBigDecimal(DB_COL_MaxMaxMemory, doBDRounding("MaxMaxMemory",bdMaxMaxMemory,15,-1));
            stmt.setBigDecimal(DB_COL_MaxTotalMemory, doBDRounding("MaxTotalMemory",bdMaxTotalMemory,15,-1));
            stmt.setString(DB_COL_StdOut, strStdOut);
            stmt.setString(DB_COL_StdErr, strStdErr);
            // execute raises no error when the filter matches no row, so in that case bDirty is
            // still cleared and the stored key still moves. bNew is not changed by an update.
            stmt.execute();
            bDirty = false;
            strKeyJobName = strJobName;
            nKeyCycleNumber = nCycleNumber;
        }
        // Call post-update function
        postUpdate(conn);
    }

    /**
     * Builds the filter from the stored key, not the working fields, and embeds both values as
     * literals through quote. The leading space lets callers append it straight after the table
     * name or the SET list; for a stored key of job J1 and cycle 4 it filters on the quoted J1 and
     * the quoted 4 joined by AND.
     */
    public String getWhereFilter(Connection conn) {
        // Add class keys to where clause
        String strQuery = " WHERE JobName = " + quote(conn,strKeyJobName) + " AND CycleNumber = " + quote(conn,nKeyCycleNumber);
        return strQuery;
    }

    /**
     * Deletes by the stored key and clears bDirty, but leaves bNew and the key fields unchanged.
     * An update called afterwards therefore filters on a row that no longer exists.
     */
    public void delete(Connection conn) throws SQLException {
        // Call pre-delete function
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        // A plain Statement is enough here, because the filter carries quoted literals and there
        // are no parameters to bind.
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        bDirty = false;
        // Call post-delete function
        postDelete(conn);
    }


    /**
     * The getters return the stored references directly, so a caller that changes a returned Date
     * changes this object without setting bDirty.
     */
    public String getJobName() { return strJobName; }

    public int getCycleNumber() { return nCycleNumber; }

    public String getHostName() { return strHostName; }

    public String getProcessID() { return strProcessID; }

    public String getCurrentState() { return strCurrentState; }

    public String getUserID() { return strUserID; }

    public String getSummary() { return strSummary; }

    public Date getUpdateTime() { return dateUpdateTime; }

    public Date getInitTime() { return dateInitTime; }

    public Date getStartTime() { return dateStartTime; }

    public Date getEndTime() { return dateEndTime; }

    public Date getTermTime() { return dateTermTime; }

    public BigDecimal getFreeMemory() { return bdFreeMemory; }

    public BigDecimal getMaxMemory() { return bdMaxMemory; }

    public BigDecimal getTotalMemory() { return bdTotalMemory; }

    public BigDecimal getMaxFreeMemory() { return bdMaxFreeMemory; }

    public BigDecimal getMaxMaxMemory() { return bdMaxMaxMemory; }

    public BigDecimal getMaxTotalMemory() { return bdMaxTotalMemory; }

    public String getStdOut() { return strStdOut; }

    public String getStdErr() { return strStdErr; }


    /**
     * Stores the value only when isChange reports a difference, passing it through testLenAndSet
     * with the 32 that getFieldLength gives JobName. Changing the job name leaves the stored key
     * alone, so the next update moves the row to the new key.
     */
    public void setJobName(String strJobName) {
        if (isChange(this.strJobName,strJobName)) {
            this.strJobName = testLenAndSet(strJobName,32);
            bDirty = true;
        }
    }

    /**
     * Plain int comparison: setting the same number leaves bDirty untouched. As with setJobName, a
     * change moves the row on the next update.
     */
    public void setCycleNumber(int nCycleNumber) {
        if (this.nCycleNumber!=nCycleNumber) {
            this.nCycleNumber = nCycleNumber;
            bDirty = true;
        }
    }

    /**
     * Same pattern as setJobName, with the 32 limit that getFieldLength gives HostName.
     */
    public void setHostName(String strHostName) {
        if (isChange(this.strHostName,strHostName)) {
            this.strHostName = testLenAndSet(strHostName,32);
            bDirty = true;
        }
    }

    public void setProcessID(String strProcessID) {
        if (isChange(this.strProcessID,strProcessID)) {
            this.strProcessID = testLenAndSet(strProcessID,32);
            bDirty = true;
        }
    }

    public void setCurrentState(String strCurrentState) {
        if (isChange(this.strCurrentState,strCurrentState)) {
            this.strCurrentState = testLenAndSet(strCurrentState,32);
            bDirty = true;
        }
    }

    public void setUserID(String strUserID) {
        if (isChange(this.strUserID,strUserID)) {
            this.strUserID = testLenAndSet(strUserID,32);
            bDirty = true;
        }
    }

    /**
     * Summary is the only column checked against the 255 limit.
     */
    public void setSummary(String strSummary) {
        if (isChange(this.strSummary,strSummary)) {
            this.strSummary = testLenAndSet(strSummary,255);
            bDirty = true;
        }
    }

    /**
     * Date setters store the caller's object without copying it, so later changes the caller makes
     * to that Date show through here.
     */
    public void setUpdateTime(Date dateUpdateTime) {
        if (isChange(this.dateUpdateTime,dateUpdateTime)) {
            this.dateUpdateTime = dateUpdateTime;
            bDirty = true;
        }
    }

    public void setInitTime(Date dateInitTime) {
        if (isChange(this.dateInitTime,dateInitTime)) {
            this.dateInitTime = dateInitTime;
            bDirty = true;
        }
    }

    public void setStartTime(Date dateStartTime) {
        if (isChange(this.dateStartTime,dateStartTime)) {
            this.dateStartTime = dateStartTime;
            bDirty = true;
        }
    }

    public void setEndTime(Date dateEndTime) {
        if (isChange(this.dateEndTime,dateEndTime)) {
            this.dateEndTime = dateEndTime;
            bDirty = true;
        }
    }

    public void setTermTime(Date dateTermTime) {
        if (isChange(this.dateTermTime,dateTermTime)) {
            this.dateTermTime = dateTermTime;
            bDirty = true;
        }
    }

    /**
     * Memory setters store the BigDecimal as given; rounding happens only when insert or update
     * binds it through doBDRounding.
     */
    public void setFreeMemory(BigDecimal bdFreeMemory) {
        if (isChange(this.bdFreeMemory,bdFreeMemory)) {
            this.bdFreeMemory = bdFreeMemory;
            bDirty = true;
        }
    }

    public void setMaxMemory(BigDecimal bdMaxMemory) {
        if (isChange(this.bdMaxMemory,bdMaxMemory)) {
            this.bdMaxMemory = bdMaxMemory;
            bDirty = true;
        }
    }

    public void setTotalMemory(BigDecimal bdTotalMemory) {
        if (isChange(this.bdTotalMemory,bdTotalMemory)) {
            this.bdTotalMemory = bdTotalMemory;
            bDirty = true;
        }
    }

    public void setMaxFreeMemory(BigDecimal bdMaxFreeMemory) {
        if (isChange(this.bdMaxFreeMemory,bdMaxFreeMemory)) {
            this.bdMaxFreeMemory = bdMaxFreeMemory;
            bDirty = true;
        }
    }

    public void setMaxMaxMemory(BigDecimal bdMaxMaxMemory) {
        if (isChange(this.bdMaxMaxMemory,bdMaxMaxMemory)) {
            this.bdMaxMaxMemory = bdMaxMaxMemory;
            bDirty = true;
        }
    }

    public void setMaxTotalMemory(BigDecimal bdMaxTotalMemory) {
        if (isChange(this.bdMaxTotalMemory,bdMaxTotalMemory)) {
            this.bdMaxTotalMemory = bdMaxTotalMemory;
            bDirty = true;
        }
    }

    /**
     * -1 is passed as the limit, matching what getFieldLength reports for StdOut and StdErr.
     */
    public void setStdOut(String strStdOut) {
        if (isChange(this.strStdOut,strStdOut)) {
            this.strStdOut = testLenAndSet(strStdOut,-1);
            bDirty = true;
        }
    }

    public void setStdErr(String strStdErr) {
        if (isChange(this.strStdErr,strStdErr)) {
            this.strStdErr = testLenAndSet(strStdErr,-1);
            bDirty = true;
        }
    }


    /**
     * The Statement is not closed here; it closes with the returned ResultSet (closeOnCompletion).
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        // The Statement cannot sit in a try-with-resources, because it must outlive this method.
        // The caller owns the returned ResultSet and must close it to release the Statement.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            // A failed query yields no ResultSet to trigger closeOnCompletion, so the Statement is
            // closed here before the exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    /**
     * Builds the filter step by step: a null job name drops that condition, while the cycle
     * number, being an int, always filters. For (null, 4) the query ends with the CycleNumber test
     * on the quoted 4, and for ("J1", 4) it tests both, joined by AND.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strJobName,
                                             int nCycleNumber) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT "+getSelectListS()+" FROM " + getTableNameS();
        if (strJobName != null) {
            strQuery += strWhere + " JobName = "+quote(conn,strJobName);
            strWhere = " AND ";
        }
        strQuery += strWhere + " CycleNumber = "+quote(conn,nCycleNumber);
        strWhere = " AND ";
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            // No ResultSet exists when the query fails, so the Statement is closed directly before
            // rethrowing.
            stmt.close();
            throw e;
        }
    }

}
