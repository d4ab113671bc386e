/*
 * Maps one row of the CHSC_SPLIT_AGENCIES table, keyed by AgencyName with a Notes column, to an
 * object whose values can be read and set by name, by 1-based column index or by typed accessors.
 * Setters change a value and mark the object dirty only when the new value differs. Loading,
 * inserting or updating records the saved name in strKeyAgencyName, and update and delete match on
 * that key. The static query methods return open result sets that the caller must close.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_SPLIT_AGENCIES extends DBObject {

    /**
     * Column numbers are 1-based and serve both as ResultSet read positions in set(ResultSet) and
     * as parameter positions in insert and update, so they must follow the order of
     * "AGENCYNAME,NOTES".
     */
    public static final int DB_COL_AgencyName = 1;
    public static final int DB_COL_Notes = 2;
    /**
     * Name as last read from or written to the database; after setAgencyName it differs from
     * strAgencyName until the next insert or update.
     */
    protected String strKeyAgencyName;
    protected String strAgencyName;
    protected String strNotes;

    /**
     * The cursor of res must already be on a row whose columns come in select list order, as
     * getAllRowsR and getMatchingRowsR produce.
     */
    public _CHSC_SPLIT_AGENCIES(ResultSet res) throws SQLException {
        super();
        set(res);
    }

    /**
     * Starts as a new, empty record; strKeyAgencyName keeps its default null until a load or save
     * sets it.
     */
    public _CHSC_SPLIT_AGENCIES() throws SQLException {
        super();
        clear(null);
        clearKeys(null);
    }

    /**
     * Matching ignores case, so "agencyname" works too; an unknown name gives null and a null
     * fieldName throws NullPointerException.
     */
    public String get(String fieldName) {
        if (fieldName.compareToIgnoreCase("AgencyName") == 0) {
            return strAgencyName;
        }
        if (fieldName.compareToIgnoreCase("Notes") == 0) {
            return strNotes;
        }
        return null;
    }

    /**
     * An unknown name is ignored without error.
     */
    public void setByName(String fieldName, String value) {
        if (fieldName.compareToIgnoreCase("AgencyName") == 0) {
            setAgencyName(value);
        }
        if (fieldName.compareToIgnoreCase("Notes") == 0) {
            setNotes(value);
        }
    }

    public String get(int index) {
        if (index == DB_COL_AgencyName) {
            return getAgencyName();
        }
        if (index == DB_COL_Notes) {
            return getNotes();
        }
        return null;
    }

    /**
     * 32 is the limit setAgencyName passes to testLenAndSet; -1 is the value setNotes passes, and
     * is also returned for unknown indexes.
     */
    public int getFieldLength(int index) {
        if (index == DB_COL_AgencyName) {
            return 32;
        }
        if (index == DB_COL_Notes) {
            return -1;
        }
        return -1;
    }

    public int getFieldLength(String fieldName) {
        if (fieldName.compareToIgnoreCase("AgencyName") == 0) {
            return 32;
        }
        if (fieldName.compareToIgnoreCase("Notes") == 0) {
            return -1;
        }
        return -1;
    }

    public void set(int index, String value) {
        if (index == DB_COL_AgencyName) {
            setAgencyName(value);
        }
        if (index == DB_COL_Notes) {
            setNotes(value);
        }
    }

    public String getSelectList() {
        return getSelectListS();
    }

    public static String getSelectListS() {
        return DBObject.conditionSelectListS("AGENCYNAME,NOTES");
    }

    public String getTableName() {
        return "CHSC_SPLIT_AGENCIES";
    }

    public static String getTableNameS() {
        return "CHSC_SPLIT_AGENCIES";
    }

    /**
     * Leaves bDirty and strKeyAgencyName unchanged; the key is set only by set(ResultSet),
     * insert and update.
     */
    public void clear(Connection conn) throws SQLException {
        bNew = true;
        strAgencyName = "";
        strNotes = "";
    } // clear

    /**
     * Only the name is reset; strNotes and strKeyAgencyName keep their values.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
        strAgencyName = "";
    } // clearKeys

    public void set(ResultSet res) throws SQLException {
        bNew = false;
        bDirty = false;
        // A SQL NULL stays null here, unlike the empty string that clear sets.
        strAgencyName = res.getString(DB_COL_AgencyName);
        if (strAgencyName != null) {
            strAgencyName = StringExtras.rtrim(strAgencyName);
        }
        strNotes = res.getString(DB_COL_Notes);
        if (strNotes != null) {
            strNotes = StringExtras.rtrim(strNotes);
        }
        strKeyAgencyName = strAgencyName;
    } // set

    /**
     * Only the values are copied; the key and the bNew and bDirty flags stay as they are, so a
     * later update still targets this object's own row.
     */
    public void copyAll(_CHSC_SPLIT_AGENCIES obj) {
        strAgencyName = obj.strAgencyName;
        strNotes = obj.strNotes;
    } // copyAll

    public void insert(Connection conn) throws SQLException {
        preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" + DBObject.conditionSelectListS("AGENCYNAME,NOTES") + ")VALUES(?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_AgencyName, strAgencyName);
            stmt.setString(DB_COL_Notes, strNotes);
            stmt.execute();
        }
        strKeyAgencyName = strAgencyName;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    } // insert

    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        // SET takes the current values while the WHERE matches the stored key: a row loaded as
        // "North" and renamed "South" is updated where AgencyName matches "North", and the key
        // becomes "South".
        String strQuery = "UPDATE " + getTableName() + " SET " + DBObject.conditionSelectListS("AGENCYNAME=?,NOTES=? ") + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(DB_COL_AgencyName, strAgencyName);
            stmt.setString(DB_COL_Notes, strNotes);
            stmt.execute();
            // These run only when execute returns normally, so a failed update keeps the old key
            // and the dirty flag.
            bDirty = false;
            strKeyAgencyName = strAgencyName;
        }
        postUpdate(conn);
    } // update

    // Uses the key as loaded, inserted or updated, so a renamed row is still found
    public String getWhereFilter(Connection conn) {
        String strQuery = " WHERE AgencyName = " + DBObject.quote(conn, strKeyAgencyName);
        return strQuery;
    }

    /**
     * The row is found by strKeyAgencyName, not by the current name; bNew is left as it is.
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

    public String getAgencyName() {
        return strAgencyName;
    }

    public String getNotes() {
        return strNotes;
    }

    /**
     * The new value goes through testLenAndSet with the 32-character column length.
     */
    public void setAgencyName(String strAgencyName) {
        if (isChange(this.strAgencyName, strAgencyName)) {
            this.strAgencyName = testLenAndSet(strAgencyName, 32);
            bDirty = true;
        }
    }

    public void setNotes(String strNotes) {
        if (isChange(this.strNotes, strNotes)) {
            this.strNotes = testLenAndSet(strNotes, -1);
            bDirty = true;
        }
    }

    /**
     * The statement stays open while the returned ResultSet is read; closing the ResultSet closes it.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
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
     * A null name selects every row; a given name is passed through DBObject.quote before being
     * added to the WHERE clause.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strAgencyName) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strAgencyName != null) {
            strQuery += strWhere + " AgencyName = " + DBObject.quote(conn, strAgencyName);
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
