/*
 * Maps one CHSC_REMINDER row onto sixteen typed fields and moves it between JDBC and the object.
 * Rows come in through set(ResultSet), the ResultSet constructor or the static query helpers.
 * Fields can be read and written as strings by column name or index, and rows go out through
 * insert, update or delete on a Connection the caller supplies. The DB_COL_ constants serve at
 * once as ResultSet column positions, PreparedStatement parameter positions and get/set indices,
 * so the select list, the INSERT column list and the UPDATE SET list must keep one order. Setters
 * raise bDirty only on change, while insert, update and set(ResultSet) clear it and refresh the
 * key copies that getWhereFilter uses.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Generated data access base class for the CHSC_REMINDER table.
 */
public abstract class _CHSC_REMINDER extends DBObject {

    // column indices
    public static final int DB_COL_DBID = 1;
    /**
     * Positions are 1-based: DBID is 1 and ContactID is 16. Each value is the JDBC column index in
     * set(ResultSet), the parameter index in insert and update, and the index for get(int),
     * set(int, String) and getFieldLength(int).
     */
    public static final int DB_COL_ReminderID = 2;
    public static final int DB_COL_ForUserID = 3;
    public static final int DB_COL_Description = 4;
    public static final int DB_COL_Note = 5;
    public static final int DB_COL_RemindAfter = 6;
    public static final int DB_COL_Popup = 7;
    public static final int DB_COL_Reminded = 8;
    public static final int DB_COL_ParentType = 9;
    public static final int DB_COL_ParentDBID = 10;
    public static final int DB_COL_ParentID = 11;
    public static final int DB_COL_Specialization = 12;
    public static final int DB_COL_CreateUserID = 13;
    public static final int DB_COL_CreateDate = 14;
    public static final int DB_COL_ContactDBID = 15;
    public static final int DB_COL_ContactID = 16;


    /**
     * Key copies of DBID and ReminderID, as last read by set(ResultSet) or written by insert or update. Only
     * getWhereFilter reads them, so update and delete act on this stored key rather than on the
     * editable fields.
     */
    protected String strKeyDBID;
    protected int nKeyReminderID;

    /**
     * Editable row values. String fields start as "" from clear but may hold null after
     * set(ResultSet) reads a SQL NULL; the two dates start from getDBTime.
     */
    protected String strDBID;
    protected int nReminderID;
    protected String strForUserID;
    protected String strDescription;
    protected String strNote;
    protected Date dateRemindAfter;
    protected String strPopup;
    protected String strReminded;
    protected int nParentType;
    protected String strParentDBID;
    protected int nParentID;
    protected String strSpecialization;
    protected String strCreateUserID;
    protected Date dateCreateDate;
    protected String strContactDBID;
    protected int nContactID;


    //Constructor
    public _CHSC_REMINDER(ResultSet res) throws SQLException {
        this.set(res);
    }

    /**
     * Starts a blank, new record. clear passes a null Connection to getDBTime for both dates, and
     * clearKeys then resets DBID and ReminderID again. The key copies keep their Java defaults,
     * null and 0, until insert or set(ResultSet) fills them.
     */
    public _CHSC_REMINDER() throws SQLException {
        this.clear(null);
        this.clearKeys(null);
    }

    /**
     * Looks up a column by name without regard to case, so "reminderid" matches ReminderID. Int
     * columns come back as decimal text (ReminderID 7 gives "7"), dates go through getD2S, and an
     * unknown name returns null. Fields are read directly, not through the getters.
     */
    public String get(String name) {
        if (name.compareToIgnoreCase("DBID") == 0) {
            return this.strDBID;
        }
        if (name.compareToIgnoreCase("ReminderID") == 0) {
            return "" + this.nReminderID;
        }
        if (name.compareToIgnoreCase("ForUserID") == 0) {
            return this.strForUserID;
        }
        if (name.compareToIgnoreCase("Description") == 0) {
            return this.strDescription;
        }
        if (name.compareToIgnoreCase("Note") == 0) {
            return this.strNote;
        }
        if (name.compareToIgnoreCase("RemindAfter") == 0) {
            return this.getD2S(this.dateRemindAfter);
        }
        if (name.compareToIgnoreCase("Popup") == 0) {
            return this.strPopup;
        }
        if (name.compareToIgnoreCase("Reminded") == 0) {
            return this.strReminded;
        }
        if (name.compareToIgnoreCase("ParentType") == 0) {
            return "" + this.nParentType;
        }
        if (name.compareToIgnoreCase("ParentDBID") == 0) {
            return this.strParentDBID;
        }
        if (name.compareToIgnoreCase("ParentID") == 0) {
            return "" + this.nParentID;
        }
        if (name.compareToIgnoreCase("Specialization") == 0) {
            return this.strSpecialization;
        }
        if (name.compareToIgnoreCase("CreateUserID") == 0) {
            return this.strCreateUserID;
        }
        if (name.compareToIgnoreCase("CreateDate") == 0) {
            return this.getD2S(this.dateCreateDate);
        }
        if (name.compareToIgnoreCase("ContactDBID") == 0) {
            return this.strContactDBID;
        }
        if (name.compareToIgnoreCase("ContactID") == 0) {
            return "" + this.nContactID;
        }
        return null;
    }

    /**
     * The name tests are independent, so at most one matches, and an unknown name changes nothing.
     * Values go through the setters, which apply the length limits and bDirty tracking. Int
     * columns are converted with intOrZero and dates with getS2D.
     */
    public void setByName(String name, String strValue) {
        if (name.compareToIgnoreCase("DBID") == 0) {
            this.setDBID(strValue);
        }
        if (name.compareToIgnoreCase("ReminderID") == 0) {
            this.setReminderID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("ForUserID") == 0) {
            this.setForUserID(strValue);
        }
        if (name.compareToIgnoreCase("Description") == 0) {
            this.setDescription(strValue);
        }
        if (name.compareToIgnoreCase("Note") == 0) {
            this.setNote(strValue);
        }
        if (name.compareToIgnoreCase("RemindAfter") == 0) {
            this.setRemindAfter(getS2D(strValue));
        }
        if (name.compareToIgnoreCase("Popup") == 0) {
            this.setPopup(strValue);
        }
        if (name.compareToIgnoreCase("Reminded") == 0) {
            this.setReminded(strValue);
        }
        if (name.compareToIgnoreCase("ParentType") == 0) {
            this.setParentType(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("ParentDBID") == 0) {
            this.setParentDBID(strValue);
        }
        if (name.compareToIgnoreCase("ParentID") == 0) {
            this.setParentID(intOrZero(strValue));
        }
        if (name.compareToIgnoreCase("Specialization") == 0) {
            this.setSpecialization(strValue);
        }
        if (name.compareToIgnoreCase("CreateUserID") == 0) {
            this.setCreateUserID(strValue);
        }
        if (name.compareToIgnoreCase("CreateDate") == 0) {
            this.setCreateDate(getS2D(strValue));
        }
        if (name.compareToIgnoreCase("ContactDBID") == 0) {
            this.setContactDBID(strValue);
        }
        if (name.compareToIgnoreCase("ContactID") == 0) {
            this.setContactID(intOrZero(strValue));
        }
    }

    /**
     * Index form of get(String), going through the getters. Any index outside 1 to 16 returns
     * null.
     */
    public String get(int col) {
        if (col == DB_COL_DBID) {
            return this.getDBID();
        }
        if (col == DB_COL_ReminderID) {
            return "" + this.getReminderID();
        }
        if (col == DB_COL_ForUserID) {
            return this.getForUserID();
        }
        if (col == DB_COL_Description) {
            return this.getDescription();
        }
        if (col == DB_COL_Note) {
            return this.getNote();
        }
        if (col == DB_COL_RemindAfter) {
            return this.getD2S(this.getRemindAfter());
        }
        if (col == DB_COL_Popup) {
            return this.getPopup();
        }
        if (col == DB_COL_Reminded) {
            return this.getReminded();
        }
        if (col == DB_COL_ParentType) {
            return "" + this.getParentType();
        }
        if (col == DB_COL_ParentDBID) {
            return this.getParentDBID();
        }
        if (col == DB_COL_ParentID) {
            return "" + this.getParentID();
        }
        if (col == DB_COL_Specialization) {
            return this.getSpecialization();
        }
        if (col == DB_COL_CreateUserID) {
            return this.getCreateUserID();
        }
        if (col == DB_COL_CreateDate) {
            return this.getD2S(this.getCreateDate());
        }
        if (col == DB_COL_ContactDBID) {
            return this.getContactDBID();
        }
        if (col == DB_COL_ContactID) {
            return "" + this.getContactID();
        }
        return null;
    }

    /**
     * Returns the width that the matching setter passes to testLenAndSet, e.g. 255 for Description
     * and 1 for Popup. The value -1 marks ints, dates, Note and any unknown index. Keep this in
     * step with the setters and with getFieldLength(String).
     */
    public int getFieldLength(int col) {
        if (col == DB_COL_DBID) {
            return 32;
        }
        if (col == DB_COL_ReminderID) {
            return -1;
        }
        if (col == DB_COL_ForUserID) {
            return 32;
        }
        if (col == DB_COL_Description) {
            return 255;
        }
        if (col == DB_COL_Note) {
            return -1;
        }
        if (col == DB_COL_RemindAfter) {
            return -1;
        }
        if (col == DB_COL_Popup) {
            return 1;
        }
        if (col == DB_COL_Reminded) {
            return 1;
        }
        if (col == DB_COL_ParentType) {
            return -1;
        }
        if (col == DB_COL_ParentDBID) {
            return 32;
        }
        if (col == DB_COL_ParentID) {
            return -1;
        }
        if (col == DB_COL_Specialization) {
            return 64;
        }
        if (col == DB_COL_CreateUserID) {
            return 32;
        }
        if (col == DB_COL_CreateDate) {
            return -1;
        }
        if (col == DB_COL_ContactDBID) {
            return 32;
        }
        if (col == DB_COL_ContactID) {
            return -1;
        }
        return -1;
    }

    /**
     * Name-based copy of getFieldLength(int), matched without regard to case; the two tables must
     * agree.
     */
    public int getFieldLength(String name) {
        if (name.compareToIgnoreCase("DBID") == 0) {
            return 32;
        }
        if (name.compareToIgnoreCase("ReminderID") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("ForUserID") == 0) {
            return 32;
        }
        if (name.compareToIgnoreCase("Description") == 0) {
            return 255;
        }
        if (name.compareToIgnoreCase("Note") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("RemindAfter") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("Popup") == 0) {
            return 1;
        }
        if (name.compareToIgnoreCase("Reminded") == 0) {
            return 1;
        }
        if (name.compareToIgnoreCase("ParentType") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("ParentDBID") == 0) {
            return 32;
        }
        if (name.compareToIgnoreCase("ParentID") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("Specialization") == 0) {
            return 64;
        }
        if (name.compareToIgnoreCase("CreateUserID") == 0) {
            return 32;
        }
        if (name.compareToIgnoreCase("CreateDate") == 0) {
            return -1;
        }
        if (name.compareToIgnoreCase("ContactDBID") == 0) {
            return 32;
        }
        if (name.compareToIgnoreCase("ContactID") == 0) {
            return -1;
        }
        return -1;
    }

    /**
     * Converts the text by column type, as setByName does. An index outside 1 to 16 is ignored.
     */
    public void set(int col, String strValue) {
        if (col == DB_COL_DBID) {
            this.setDBID(strValue);
        }
        if (col == DB_COL_ReminderID) {
            this.setReminderID(intOrZero(strValue));
        }
        if (col == DB_COL_ForUserID) {
            this.setForUserID(strValue);
        }
        if (col == DB_COL_Description) {
            this.setDescription(strValue);
        }
        if (col == DB_COL_Note) {
            this.setNote(strValue);
        }
        if (col == DB_COL_RemindAfter) {
            this.setRemindAfter(this.getS2D(strValue));
        }
        if (col == DB_COL_Popup) {
            this.setPopup(strValue);
        }
        if (col == DB_COL_Reminded) {
            this.setReminded(strValue);
        }
        if (col == DB_COL_ParentType) {
            this.setParentType(intOrZero(strValue));
        }
        if (col == DB_COL_ParentDBID) {
            this.setParentDBID(strValue);
        }
        if (col == DB_COL_ParentID) {
            this.setParentID(intOrZero(strValue));
        }
        if (col == DB_COL_Specialization) {
            this.setSpecialization(strValue);
        }
        if (col == DB_COL_CreateUserID) {
            this.setCreateUserID(strValue);
        }
        if (col == DB_COL_CreateDate) {
            this.setCreateDate(this.getS2D(strValue));
        }
        if (col == DB_COL_ContactDBID) {
            this.setContactDBID(strValue);
        }
        if (col == DB_COL_ContactID) {
            this.setContactID(intOrZero(strValue));
        }
    }

    public String getSelectList() {
        return getSelectListS();
    }

    /**
     * This order fixes the DB_COL_ positions read by set(ResultSet): DBID must stay first and
     * CONTACTID sixteenth. The list is passed through conditionSelectListS before use.
     */
    public static String getSelectListS() {
        return conditionSelectListS("DBID,REMINDERID,FORUSERID,DESCRIPTION,NOTE,REMINDAFTER,POPUP," + "REMINDED,PARENTTYPE,PARENTDBID,PARENTID,SPECIALIZATION," + "CREATEUSERID,CREATEDATE,CONTACTDBID,CONTACTID");
    }

    public String getTableName() {
        return getTableNameS();
    }

    public static String getTableNameS() {
        return "CHSC_REMINDER";
    }

    /**
     * Resets every data field for a fresh record and marks it new; bDirty and the key copies are
     * not touched. Both dates come from getDBTime with the given Connection, which the no-argument
     * constructor passes as null.
     */
    public void clear(Connection conn) throws SQLException {
        bNew = true;
        this.strDBID = "";
        this.nReminderID = 0;
        this.strForUserID = "";
        this.strDescription = "";
        this.strNote = "";
        this.dateRemindAfter = getDBTime(conn);
        this.strPopup = "";
        this.strReminded = "";
        this.nParentType = 0;
        this.strParentDBID = "";
        this.nParentID = 0;
        this.strSpecialization = "";
        this.strCreateUserID = "";
        this.dateCreateDate = getDBTime(conn);
        this.strContactDBID = "";
        this.nContactID = 0;
    }

    /**
     * Resets only the editable key fields. strKeyDBID and nKeyReminderID keep their values, so
     * getWhereFilter still names the row last keyed.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
        this.strDBID = "";
        this.nReminderID = 0;
    }

    public void set(ResultSet res) throws SQLException {
        // Both flags are cleared because the fields are about to mirror the stored row.
        this.bNew = false;
        this.bDirty = false;
        // Each non-null string passes through StringExtras.rtrim, and a SQL NULL stays null rather
        // than becoming "".
        strDBID = res.getString(DB_COL_DBID);
        if (this.strDBID != null) {
            this.strDBID = StringExtras.rtrim(strDBID);
        }
        // getInt yields 0 for SQL NULL, so a NULL ReminderID reads the same as a stored 0.
        this.nReminderID = res.getInt(DB_COL_ReminderID);
        strForUserID = res.getString(DB_COL_ForUserID);
        if (this.strForUserID != null) {
            this.strForUserID = StringExtras.rtrim(strForUserID);
        }
        strDescription = res.getString(DB_COL_Description);
        if (this.strDescription != null) {
            this.strDescription = StringExtras.rtrim(strDescription);
        }
        strNote = res.getString(DB_COL_Note);
        if (this.strNote != null) {
            this.strNote = StringExtras.rtrim(strNote);
        }
        // getTimestamp gives a Timestamp, which is a Date subclass, or null for SQL NULL.
        dateRemindAfter = res.getTimestamp(DB_COL_RemindAfter);
        strPopup = res.getString(DB_COL_Popup);
        if (this.strPopup != null) {
            this.strPopup = StringExtras.rtrim(strPopup);
        }
        strReminded = res.getString(DB_COL_Reminded);
        if (this.strReminded != null) {
            this.strReminded = StringExtras.rtrim(strReminded);
        }
        this.nParentType = res.getInt(DB_COL_ParentType);
        strParentDBID = res.getString(DB_COL_ParentDBID);
        if (this.strParentDBID != null) {
            this.strParentDBID = StringExtras.rtrim(strParentDBID);
        }
        this.nParentID = res.getInt(DB_COL_ParentID);
        strSpecialization = res.getString(DB_COL_Specialization);
        if (this.strSpecialization != null) {
            this.strSpecialization = StringExtras.rtrim(strSpecialization);
        }
        strCreateUserID = res.getString(DB_COL_CreateUserID);
        if (this.strCreateUserID != null) {
            this.strCreateUserID = StringExtras.rtrim(strCreateUserID);
        }
        dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
        strContactDBID = res.getString(DB_COL_ContactDBID);
        if (this.strContactDBID != null) {
            this.strContactDBID = StringExtras.rtrim(strContactDBID);
        }
        this.nContactID = res.getInt(DB_COL_ContactID);
        // The key copies are taken last, after trimming, so later updates and deletes match the
        // row as it was read.
        this.strKeyDBID = this.strDBID;
        this.nKeyReminderID = this.nReminderID;
    }

    /**
     * Copies the sixteen data fields only. Key copies, bNew and bDirty stay as they were, so a
     * following update still targets this object's own stored key. The date fields end up sharing
     * the same mutable Date instances with obj.
     */
    public void copyAll(_CHSC_REMINDER obj) {
        this.strDBID = obj.strDBID;
        this.nReminderID = obj.nReminderID;
        this.strForUserID = obj.strForUserID;
        this.strDescription = obj.strDescription;
        this.strNote = obj.strNote;
        this.dateRemindAfter = obj.dateRemindAfter;
        this.strPopup = obj.strPopup;
        this.strReminded = obj.strReminded;
        this.nParentType = obj.nParentType;
        this.strParentDBID = obj.strParentDBID;
        this.nParentID = obj.nParentID;
        this.strSpecialization = obj.strSpecialization;
        this.strCreateUserID = obj.strCreateUserID;
        this.dateCreateDate = obj.dateCreateDate;
        this.strContactDBID = obj.strContactDBID;
        this.nContactID = obj.nContactID;
    }

    /**
     * Writes every field as a new row. The column list and the sixteen placeholders are in DB_COL_
     * order, so each DB_COL_ value is also its parameter index.
     */
    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        PreparedStatement stmt = null;
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,REMINDERID,FORUSERID,DESCRIPTION,NOTE,REMINDAFTER,POPUP," + "REMINDED,PARENTTYPE,PARENTDBID,PARENTID,SPECIALIZATION," + "CREATEUSERID,CREATEDATE,CONTACTDBID,CONTACTID") + ")" + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try {
            stmt = conn.prepareStatement(strQuery);
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_ReminderID, nReminderID);
            stmt.setString(DB_COL_ForUserID, strForUserID);
            stmt.setString(DB_COL_Description, strDescription);
            stmt.setString(DB_COL_Note, strNote);
            // A null date binds SQL NULL; otherwise its millisecond value is wrapped in a new
            // Timestamp.
            stmt.setTimestamp(DB_COL_RemindAfter, (dateRemindAfter == null) ? null : new Timestamp(dateRemindAfter.getTime()));
            stmt.setString(DB_COL_Popup, strPopup);
            stmt.setString(DB_COL_Reminded, strReminded);
            stmt.setInt(DB_COL_ParentType, nParentType);
            stmt.setString(DB_COL_ParentDBID, strParentDBID);
            stmt.setInt(DB_COL_ParentID, nParentID);
            stmt.setString(DB_COL_Specialization, strSpecialization);
            stmt.setString(DB_COL_CreateUserID, strCreateUserID);
            stmt.setTimestamp(DB_COL_CreateDate, (dateCreateDate == null) ? null : new Timestamp(dateCreateDate.getTime()));
            stmt.setString(DB_COL_ContactDBID, strContactDBID);
            stmt.setInt(DB_COL_ContactID, nContactID);
            stmt.execute();
        } finally {
            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
        }
        // Reached only after execute succeeds: an exception skips the key refresh, the flag
        // changes and postInsert.
        this.strKeyDBID = this.strDBID;
        this.nKeyReminderID = this.nReminderID;
        this.bDirty = false;
        this.bNew = false;
        postInsert(conn);
    }

    /**
     * Rewrites all sixteen columns, keys included, of the row named by getWhereFilter. The WHERE
     * clause carries its values inline, so the placeholders stay numbered 1 to 16 like DB_COL_.
     * For example, after loading DBID "A" with ReminderID 3 and calling setReminderID(4), the row
     * (A, 3) is changed to ReminderID 4 and the key copy moves to 4.
     */
    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        PreparedStatement stmt = null;
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,REMINDERID=?,FORUSERID=?,DESCRIPTION=?," + "NOTE=?,REMINDAFTER=?,POPUP=?,REMINDED=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?," + "SPECIALIZATION=?,CREATEUSERID=?,CREATEDATE=?,CONTACTDBID=?," + "CONTACTID=? ") + getWhereFilter(conn);
        try {
            stmt = conn.prepareStatement(strQuery);
            stmt.setString(DB_COL_DBID, strDBID);
            stmt.setInt(DB_COL_ReminderID, nReminderID);
            stmt.setString(DB_COL_ForUserID, strForUserID);
            stmt.setString(DB_COL_Description, strDescription);
            stmt.setString(DB_COL_Note, strNote);
            stmt.setTimestamp(DB_COL_RemindAfter, (dateRemindAfter == null) ? null : new Timestamp(dateRemindAfter.getTime()));
            stmt.setString(DB_COL_Popup, strPopup);
            stmt.setString(DB_COL_Reminded, strReminded);
            stmt.setInt(DB_COL_ParentType, nParentType);
            stmt.setString(DB_COL_ParentDBID, strParentDBID);
            stmt.setInt(DB_COL_ParentID, nParentID);
            stmt.setString(DB_COL_Specialization, strSpecialization);
            stmt.setString(DB_COL_CreateUserID, strCreateUserID);
            stmt.setTimestamp(DB_COL_CreateDate, (dateCreateDate == null) ? null : new Timestamp(dateCreateDate.getTime()));
            stmt.setString(DB_COL_ContactDBID, strContactDBID);
            stmt.setInt(DB_COL_ContactID, nContactID);
            stmt.execute();
            // These are set inside try after execute, so a failed statement leaves bDirty and the
            // old key copies in place.
            this.bDirty = false;
            this.strKeyDBID = this.strDBID;
            this.nKeyReminderID = this.nReminderID;
        } finally {
            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
        }
        // postUpdate runs only when no exception escaped the try block.
        postUpdate(conn);
    }

    public String getWhereFilter(Connection conn) {
        // The filter uses the key copies, not the current DBID and ReminderID. So update can
        // rewrite those two columns and still target the row as it was last loaded, inserted or updated.
        String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND" + " ReminderID = " + quote(conn, nKeyReminderID) + "";
        return strQuery;
    }

    /**
     * Deletes the row named by the key copies, not by the current fields. Only bDirty is cleared;
     * bNew and the key copies keep their values.
     */
    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        Statement stmt = null;
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try {
            stmt = conn.createStatement();
            stmt.execute(strQuery);
        } finally {
            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
        }
        this.bDirty = false;
        postDelete(conn);
    }

    /**
     * Getters return fields as stored. Strings may be null after set(ResultSet) reads a SQL NULL,
     * and the date getters return the stored Date instance itself.
     */
    public String getDBID() {
        return strDBID;
    }

    public int getReminderID() {
        return nReminderID;
    }

    public String getForUserID() {
        return strForUserID;
    }

    public String getDescription() {
        return strDescription;
    }

    public String getNote() {
        return strNote;
    }

    public Date getRemindAfter() {
        return dateRemindAfter;
    }

    public String getPopup() {
        return strPopup;
    }

    public String getReminded() {
        return strReminded;
    }

    public int getParentType() {
        return nParentType;
    }

    public String getParentDBID() {
        return strParentDBID;
    }

    public int getParentID() {
        return nParentID;
    }

    public String getSpecialization() {
        return strSpecialization;
    }

    public String getCreateUserID() {
        return strCreateUserID;
    }

    public Date getCreateDate() {
        return dateCreateDate;
    }

    public String getContactDBID() {
        return strContactDBID;
    }

    public int getContactID() {
        return nContactID;
    }

    /**
     * A string setter assigns and marks dirty only when isChange reports a difference. It stores
     * the result of testLenAndSet with the width that getFieldLength reports for that column.
     */
    public void setDBID(String strDBID) {
        if (isChange(this.strDBID, strDBID)) {
            this.strDBID = testLenAndSet(strDBID, 32);
            bDirty = true;
        }
    }

    /**
     * Int setters compare directly, so setting the current value leaves bDirty unchanged.
     */
    public void setReminderID(int nReminderID) {
        if (nReminderID != this.nReminderID) {
            this.nReminderID = nReminderID;
            bDirty = true;
        }
    }

    public void setForUserID(String strForUserID) {
        if (isChange(this.strForUserID, strForUserID)) {
            this.strForUserID = testLenAndSet(strForUserID, 32);
            bDirty = true;
        }
    }

    public void setDescription(String strDescription) {
        if (isChange(this.strDescription, strDescription)) {
            this.strDescription = testLenAndSet(strDescription, 255);
            bDirty = true;
        }
    }

    public void setNote(String strNote) {
        if (isChange(this.strNote, strNote)) {
            // Passes -1, matching the -1 that getFieldLength reports for Note.
            this.strNote = testLenAndSet(strNote, -1);
            bDirty = true;
        }
    }

    /**
     * Dates are stored as the given reference, with no width check.
     */
    public void setRemindAfter(Date dateRemindAfter) {
        if (isChange(this.dateRemindAfter, dateRemindAfter)) {
            this.dateRemindAfter = dateRemindAfter;
            bDirty = true;
        }

    }

    /**
     * Width 1, the same as Reminded.
     */
    public void setPopup(String strPopup) {
        if (isChange(this.strPopup, strPopup)) {
            this.strPopup = testLenAndSet(strPopup, 1);
            bDirty = true;
        }
    }

    public void setReminded(String strReminded) {
        if (isChange(this.strReminded, strReminded)) {
            this.strReminded = testLenAndSet(strReminded, 1);
            bDirty = true;
        }
    }

    public void setParentType(int nParentType) {
        if (nParentType != this.nParentType) {
            this.nParentType = nParentType;
            bDirty = true;
        }
    }

    public void setParentDBID(String strParentDBID) {
        if (isChange(this.strParentDBID, strParentDBID)) {
            this.strParentDBID = testLenAndSet(strParentDBID, 32);
            bDirty = true;
        }
    }

    public void setParentID(int nParentID) {
        if (nParentID != this.nParentID) {
            this.nParentID = nParentID;
            bDirty = true;
        }
    }

    public void setSpecialization(String strSpecialization) {
        if (isChange(this.strSpecialization, strSpecialization)) {
            this.strSpecialization = testLenAndSet(strSpecialization, 64);
            bDirty = true;
        }
    }

    public void setCreateUserID(String strCreateUserID) {
        if (isChange(this.strCreateUserID, strCreateUserID)) {
            this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
            bDirty = true;
        }
    }

    public void setCreateDate(Date dateCreateDate) {
        if (isChange(this.dateCreateDate, dateCreateDate)) {
            this.dateCreateDate = dateCreateDate;
            bDirty = true;
        }

    }

    public void setContactDBID(String strContactDBID) {
        if (isChange(this.strContactDBID, strContactDBID)) {
            this.strContactDBID = testLenAndSet(strContactDBID, 32);
            bDirty = true;
        }
    }

    public void setContactID(int nContactID) {
        if (nContactID != this.nContactID) {
            this.nContactID = nContactID;
            bDirty = true;
        }
    }

    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        // The caller owns the returned ResultSet; closing it closes its Statement. Rows come
        // back in getSelectListS order, ready for set(ResultSet).
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

    /**
     * Selects rows by key. A null strDBID drops the DBID test, but ReminderID is always tested, so
     * 0 matches only rows whose ReminderID is 0. For example, (null, 5) yields " WHERE  ReminderID
     * = " plus quote(conn, 5), and ("A", 5) puts the DBID test first, joined by " AND ".
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nReminderID) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + _CHSC_REMINDER.getSelectListS() + " FROM " + _CHSC_REMINDER.getTableNameS();
        if (strDBID != null) {
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        // strWhere is still " WHERE " here only when the DBID test was skipped.
        strQuery += strWhere + " ReminderID = " + quote(conn, nReminderID);
        strWhere = " AND ";
        // The caller owns the returned ResultSet; closing it closes its Statement.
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
