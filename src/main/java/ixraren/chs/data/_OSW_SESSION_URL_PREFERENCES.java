/*
 * Maps rows of the OSW_SESSION_URL_PREFERENCES table onto one object and adds static queries that
 * return raw ResultSets. A row gets in through the ResultSet constructor or set(ResultSet), or is
 * built with the no-arg constructor and the setters. Each setter sets bDirty only when the value
 * actually changes. insert, update and delete write through a Connection and call the pre and post
 * hooks around each statement. After a read or a write, the four key columns are copied into the
 * strKey/nKey snapshot, which getWhereFilter uses to locate the stored row.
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
 * Abstract, so a subclass supplies the concrete type. Field access is offered three ways: typed
 * getters and setters, lookup by case-insensitive column name, and lookup by DB_COL position.
 */
public abstract class _OSW_SESSION_URL_PREFERENCES extends DBObject {

/* database column names variables and access constants. */
 /* index parm for set */

    public static final int DB_COL_RestrictedURL = 1;
    /**
     * These 1-based positions serve as ResultSet column indexes in set(ResultSet) and as ?
     * parameter indexes in insert and update. That works only because every SQL column list here
     * names the columns in this same order.
     */
    public static final int DB_COL_SessionID = 2;
    public static final int DB_COL_SysSignature = 3;
    public static final int DB_COL_VarName = 4;
    public static final int DB_COL_VarValue = 5;

/* variable list */

    protected String strKeyRestrictedURL;
    /**
     * Key snapshot taken when the row is read, inserted or updated. getWhereFilter matches on these rather
     * than the current values, so update and delete still find the stored row after a setter
     * changes a key column.
     */
    protected int nKeySessionID;
    protected String strKeySysSignature;
    protected String strKeyVarName;

    /**
     * Current values, which the setters change. clear starts the strings at "" and SessionID at 0.
     */
    protected String strRestrictedURL;
    protected int nSessionID;
    protected String strSysSignature;
    protected String strVarName;
    protected String strVarValue;

/* constructors */

    public _OSW_SESSION_URL_PREFERENCES(ResultSet res) throws SQLException {
        set(res);
    }

    /**
     * Both clear calls set bNew to true, so a fresh object is treated as a row not yet inserted.
     */
    public _OSW_SESSION_URL_PREFERENCES() throws SQLException {
        clear(null);
        clearKeys(null);
    }

/* overrides */

    @Override
    public String get(String name) {
        // name must not be null, since compareToIgnoreCase is called on it. SessionID comes back
        // as text: 42 returns "42", never null.
        if (name.compareToIgnoreCase("RestrictedURL")==0)
            return strRestrictedURL;
        if (name.compareToIgnoreCase("SessionID")==0)
            return ""+nSessionID;
        if (name.compareToIgnoreCase("SysSignature")==0)
            return strSysSignature;
        if (name.compareToIgnoreCase("VarName")==0)
            return strVarName;
        if (name.compareToIgnoreCase("VarValue")==0)
            return strVarValue;
        // Unknown column names return null rather than throwing.
        return null;
    }

    @Override
    public void setByName(String name, String strValue) {
        // Every branch is tested without returning early, and a name matching no column is
        // silently ignored. SessionID text goes through intOrZero before the int setter.
        if (name.compareToIgnoreCase("RestrictedURL")==0)
            setRestrictedURL(strValue);
        if (name.compareToIgnoreCase("SessionID")==0)
            setSessionID(intOrZero(strValue));
        if (name.compareToIgnoreCase("SysSignature")==0)
            setSysSignature(strValue);
        if (name.compareToIgnoreCase("VarName")==0)
            setVarName(strValue);
        if (name.compareToIgnoreCase("VarValue")==0)
            setVarValue(strValue);
    }

    @Override
    public String get(int index) {
        if (index == DB_COL_RestrictedURL)
            return getRestrictedURL();
        if (index == DB_COL_SessionID)
            return ""+getSessionID();
        if (index == DB_COL_SysSignature)
            return getSysSignature();
        if (index == DB_COL_VarName)
            return getVarName();
        if (index == DB_COL_VarValue)
            return getVarValue();
        return null;
    }

    /**
     * Gives the length limit the setters pass to testLenAndSet. SessionID, VarValue and any
     * unknown index all give -1, so callers cannot tell an unknown index apart by this result.
     */
    public int getFieldLength(int index) {
        if (index == DB_COL_RestrictedURL)
            return 2048;
        if (index == DB_COL_SessionID)
            return -1;
        if (index == DB_COL_SysSignature)
            return 128;
        if (index == DB_COL_VarName)
            return 128;
        if (index == DB_COL_VarValue)
            return -1;
        return -1;
    }

    public int getFieldLength(String name) {
        if (name.compareToIgnoreCase("RestrictedURL")==0)
            return 2048;
        if (name.compareToIgnoreCase("SessionID")==0)
            return -1;
        if (name.compareToIgnoreCase("SysSignature")==0)
            return 128;
        if (name.compareToIgnoreCase("VarName")==0)
            return 128;
        if (name.compareToIgnoreCase("VarValue")==0)
            return -1;
        return -1;
    }

    @Override
    public void set(int index, String strValue) {
        // Takes the same path as setByName, so dirty tracking and length limits apply here too.
        if (index == DB_COL_RestrictedURL)
            setRestrictedURL(strValue);
        if (index == DB_COL_SessionID)
            setSessionID(intOrZero(strValue));
        if (index == DB_COL_SysSignature)
            setSysSignature(strValue);
        if (index == DB_COL_VarName)
            setVarName(strValue);
        if (index == DB_COL_VarValue)
            setVarValue(strValue);
    }

    @Override
    public String getSelectList() {
        return getSelectListS();
    }

    public static String getSelectListS() {
        // This order must match the DB_COL constants, because set(ResultSet) reads the result by
        // position.
        return conditionSelectListS("RESTRICTEDURL,SESSIONID,SYSSIGNATURE,VARNAME,VARVALUE");
    }

    @Override
    public String getTableName() {
        return getTableNameS();
    }
    public static String getTableNameS() {
        return "OSW_SESSION_URL_PREFERENCES";
    }

    @Override
    public void clear(Connection conn) throws SQLException {
        // VarValue is reset as well, but the key snapshot fields are not touched.
        bNew = true;
        strRestrictedURL = "";
        nSessionID = 0;
        strSysSignature = "";
        strVarName = "";
        strVarValue = "";
    }

    @Override
    public void clearKeys(Connection conn) throws SQLException {
        // Resets the current key-column values and bNew. strVarValue and the strKey/nKey snapshot
        // fields keep their values.
        bNew = true;

        strRestrictedURL = "";
        nSessionID = 0;
        strSysSignature = "";
        strVarName = "";
    }

    @Override
    public void set(ResultSet res) throws SQLException {
        bNew = false;
        bDirty = false;

        // Reads by position, so the ResultSet must list columns in getSelectListS order. Non-null
        // strings pass through StringExtras.rtrim, and SQL NULL stays null.
        strRestrictedURL = res.getString(DB_COL_RestrictedURL);
        if (strRestrictedURL != null)
            strRestrictedURL = StringExtras.rtrim(strRestrictedURL);
        // JDBC getInt returns 0 for SQL NULL, so a missing SessionID reads as 0.
        nSessionID = res.getInt(DB_COL_SessionID);
        strSysSignature = res.getString(DB_COL_SysSignature);
        if (strSysSignature != null)
            strSysSignature = StringExtras.rtrim(strSysSignature);
        strVarName = res.getString(DB_COL_VarName);
        if (strVarName != null)
            strVarName = StringExtras.rtrim(strVarName);
        strVarValue = res.getString(DB_COL_VarValue);
        if (strVarValue != null)
            strVarValue = StringExtras.rtrim(strVarValue);

// key values
        strKeyRestrictedURL = strRestrictedURL;
        nKeySessionID = nSessionID;
        strKeySysSignature = strSysSignature;
        strKeyVarName = strVarName;
    }

    /**
     * Assigns fields directly, bypassing the setters, so bDirty, bNew and the key snapshot of this
     * object stay as they were.
     */
    public void copyAll(_OSW_SESSION_URL_PREFERENCES obj) {
        strRestrictedURL = obj.strRestrictedURL;
        nSessionID = obj.nSessionID;
        strSysSignature = obj.strSysSignature;
        strVarName = obj.strVarName;
        strVarValue = obj.strVarValue;
    }

    @Override
    public void insert(Connection conn) throws SQLException {
        // The hooks run in order preInsert, execute, postInsert. If execute throws, the key
        // snapshot and flags below stay unchanged and postInsert is not reached.
        preInsert(conn);

        String strQuery = "INSERT INTO " + getTableName() + "(" +
                conditionSelectListS("RESTRICTEDURL,SESSIONID,SYSSIGNATURE,VARNAME,VARVALUE") + ")" + 
                "VALUES(?,?,?,?,?)";

        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
                stmt.setString(DB_COL_RestrictedURL, strRestrictedURL);
                stmt.setInt(DB_COL_SessionID, nSessionID);
                stmt.setString(DB_COL_SysSignature, strSysSignature);
                stmt.setString(DB_COL_VarName, strVarName);
                stmt.setString(DB_COL_VarValue, strVarValue);
            stmt.execute();
        }

        // The snapshot is taken only after the row exists, so a later update or delete targets
        // exactly what was inserted.
        strKeyRestrictedURL = strRestrictedURL;
        nKeySessionID = nSessionID;
        strKeySysSignature = strSysSignature;
        strKeyVarName = strVarName;

        bDirty = false;
        bNew = false;

        postInsert(conn);
    }

    @Override
    public void update(Connection conn) throws SQLException {
        preUpdate(conn);

        // SET writes all five current values, while the WHERE clause uses the old key snapshot.
        // Changing a key column through a setter therefore moves the stored row to the new key.
        String strQuery = "UPDATE " + getTableName() + " SET " + 
                conditionSelectListS("RESTRICTEDURL=?,SESSIONID=?,SYSSIGNATURE=?,VARNAME=?,VARVALUE=? ") +
                getWhereFilter(conn);

        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_RestrictedURL, strRestrictedURL);
            stmt.setInt(DB_COL_SessionID, nSessionID);
            stmt.setString(DB_COL_SysSignature, strSysSignature);
            stmt.setString(DB_COL_VarName, strVarName);
            stmt.setString(DB_COL_VarValue, strVarValue);

            stmt.execute();

            // These lines run only if execute succeeded, so a failed update leaves the old keys in
            // place for a retry.
            strKeyRestrictedURL = strRestrictedURL;
            nKeySessionID = nSessionID;
            strKeySysSignature = strSysSignature;
            strKeyVarName = strVarName;

            bDirty = false;
        }

        postUpdate(conn);
    }

    @Override
    public String getWhereFilter(Connection conn) {
        // Key values are spliced in as literals through quote, not bound as parameters. That keeps
        // update's five ? markers all in its SET clause, matching the DB_COL indexes.
        String strQuery = " WHERE RestrictedURL = " + quote(conn, strKeyRestrictedURL) +
                " AND SessionID = " + quote(conn, nKeySessionID) +
                " AND SysSignature = " + quote(conn, strKeySysSignature) +
                " AND VarName = " + quote(conn, strKeyVarName);
        return strQuery;
    }

    @Override
    public void delete(Connection conn) throws SQLException {
        preDelete(conn);

        // Uses a plain Statement, because the filter already carries the quoted key values.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        bDirty = false;

        postDelete(conn);
    }

/* gets */

    public String getRestrictedURL() {
        return strRestrictedURL;
    }

    public int getSessionID() {
        return nSessionID;
    }

    public String getSysSignature() {
        return strSysSignature;
    }

    public String getVarName() {
        return strVarName;
    }

    public String getVarValue() {
        return strVarValue;
    }

/* sets */

    public void setRestrictedURL(String strRestrictedURL) {
        // The value is stored through testLenAndSet with the same 2048 limit that getFieldLength
        // reports. bDirty is set only when isChange reports a difference.
        if (isChange(this.strRestrictedURL, strRestrictedURL)) {
            this.strRestrictedURL = testLenAndSet(strRestrictedURL, 2048);
            bDirty = true;
        }
    }

    public void setSessionID(int nSessionID) {
        // Plain int comparison: setting the same number leaves bDirty untouched.
        if (this.nSessionID != nSessionID) {
            this.nSessionID = nSessionID;
            bDirty = true;
        }
    }

    public void setSysSignature(String strSysSignature) {
        if (isChange(this.strSysSignature, strSysSignature)) {
            this.strSysSignature = testLenAndSet(strSysSignature, 128);
            bDirty = true;
        }
    }

    public void setVarName(String strVarName) {
        if (isChange(this.strVarName, strVarName)) {
            this.strVarName = testLenAndSet(strVarName, 128);
            bDirty = true;
        }
    }

    public void setVarValue(String strVarValue) {
        if (isChange(this.strVarValue, strVarValue)) {
            // -1 matches what getFieldLength reports for VarValue.
            this.strVarValue = testLenAndSet(strVarValue, -1);
            bDirty = true;
        }
    }

/* static sql call functions */

    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        // closeOnCompletion ties the Statement to the returned ResultSet, so the caller must close
        // the ResultSet to release both.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            // If the query fails, no ResultSet exists to trigger that close, so the Statement is
            // closed here before rethrowing.
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

    /**
     * Each null String argument drops its condition, but SessionID is always filtered, so an int
     * cannot act as a wildcard. For example, (null, 7, null, "theme") yields "... WHERE SessionID
     * = " + quote(conn, 7) + " AND VarName = " + quote(conn, "theme").
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strRestrictedURL, int nSessionID, String strSysSignature, String strVarName) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        // strWhere starts as " WHERE " and becomes " AND " after the first condition, so the
        // keyword appears exactly once.
        if (strRestrictedURL != null) {
            strQuery += strWhere + " RestrictedURL = " + quote(conn, strRestrictedURL);
            strWhere = " AND ";
        }
        strQuery += strWhere + " SessionID = " + quote(conn, nSessionID);
        strWhere = " AND ";
        if (strSysSignature != null) {
            strQuery += strWhere + " SysSignature = " + quote(conn, strSysSignature);
            strWhere = " AND ";
        }
        if (strVarName != null) {
            strQuery += strWhere + " VarName = " + quote(conn, strVarName);
            strWhere = " AND ";
        }

        // The Statement follows the same close-on-completion and close-on-failure rules as
        // getAllRowsR.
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
