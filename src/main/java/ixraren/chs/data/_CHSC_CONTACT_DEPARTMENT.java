/*
 * Maps one row of the CHSC_CONTACT_DEPARTMENT table, a Department string key and a Note string,
 * onto an object that can load, change and write that row. Rows from getAllRowsR or
 * getMatchingRowsR are read by set(ResultSet), which also records the key in strKeyDepartment.
 * Setters then change fields and mark the object dirty. insert, update and delete build SQL from
 * the current fields, find the stored row through the recorded key, and then refresh that key. The
 * column constants are used both as result set positions and as statement parameter positions, so
 * the select list, the insert column list and the SET list must keep the same order.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** This class is meant to represent a table row. It can be read, updated, deleted, or reinserted into the database. */

public abstract class _CHSC_CONTACT_DEPARTMENT extends  DBObject
{
    /**
     * Used for two things: column 1 of the select list for getString, and parameter 1 of insert
     * and update for setString.
     */
    public static final int         DB_COL_Department                                                                                              =1;
    public static final int         DB_COL_Note                                                                                                    =2;

    /**
     * Copy of the key as it was last read or written. It locates the stored row, so a row whose
     * strDepartment was changed in memory can still be updated or deleted.
     */
    protected String strKeyDepartment;

    protected String                strDepartment;
    protected String                strNote;

    public _CHSC_CONTACT_DEPARTMENT(ResultSet res) throws SQLException
    {
        set(res);
    }

    public _CHSC_CONTACT_DEPARTMENT() throws SQLException
    {
        clear(null);
        clearKeys(null);
    }

    /**
     * The name is matched case-insensitively, so "department" and "DEPARTMENT" both return
     * strDepartment. An unknown name returns null, and a null name throws NullPointerException.
     */
    public String get(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("Department") ==0)  return strDepartment;
        if (fieldName.compareToIgnoreCase("Note") ==0) return strNote;
        return null;
    }

    /**
     * Goes through the setters so that the length limit and the dirty flag apply. An unknown name
     * is ignored.
     */
    public void setByName(String fieldName, String strValue)
    {
        if (fieldName.compareToIgnoreCase("Department") ==0)  setDepartment(strValue);
        if (fieldName.compareToIgnoreCase("Note") ==0)  setNote(strValue);
    }

    public String get(int index)
    {
        if (index ==DB_COL_Department)    return getDepartment();
        if (index ==DB_COL_Note) return getNote();
        return null;
    }

    /**
     * These widths match the limits the setters pass to testLenAndSet. -1 stands for an index that
     * is not a column.
     */
    public int getFieldLength(int index)
    {
        if (index ==DB_COL_Department)    return 64;
        if (index ==DB_COL_Note) return 255;
        return -1;
    }

    public int getFieldLength(String fieldName)
    {
        if (fieldName.compareToIgnoreCase("Department") ==0)  return 64;
        if (fieldName.compareToIgnoreCase("Note") ==0)  return 255;
        return -1;
    }

    /**
     * Any index other than 1 or 2 is ignored.
     */
    public void set(int index, String strValue)
    {
        if (index ==DB_COL_Department)    setDepartment(strValue);
        if (index ==DB_COL_Note)  setNote(strValue);
    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
        return conditionSelectListS("DEPARTMENT,NOTE");
    }

    public String getTableName()
    {
        return getTableNameS();
    }

    public static String getTableNameS()
    {
        return "CHSC_CONTACT_DEPARTMENT";
    }

    /**
     * Marks the object as new and resets both fields to empty strings. The key copy is left as it
     * is.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew = true;

        strDepartment      = "";
        strNote           = "";
    }

    /**
     * Resets only the key field. The constructor calls this after clear, so on a fresh object it
     * repeats the reset of strDepartment.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew = true;

        strDepartment      = "";
    }

    /**
     * Reads by position, so res must come from a query built on getSelectListS, as the static
     * queries are. A SQL NULL stays null, and any other value loses trailing whitespace through
     * rtrim. The object ends up clean and not new.
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew                    = false;
        bDirty                  = false;

        strDepartment          = res.getString(DB_COL_Department);
        if (strDepartment !=null)   strDepartment      = StringExtras.rtrim(strDepartment);
        strNote               = res.getString(DB_COL_Note);
        if (strNote !=null)   strNote          = StringExtras.rtrim(strNote);

        strKeyDepartment      = strDepartment;
    }

    /**
     * Copies only the two data fields. The key copy and this object's bNew and bDirty flags stay,
     * so a later update still targets this object's own row.
     */
    public void copyAll(_CHSC_CONTACT_DEPARTMENT obj)
    {
        strDepartment      = obj.strDepartment;
        strNote           = obj.strNote;
    }

    public void insert(Connection conn) throws SQLException
    {
        // preInsert runs before the query is built, so any field it changes is written.
        preInsert(conn);

        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DEPARTMENT,NOTE") + ")" +"VALUES(?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
        {
            stmt.setString(DB_COL_Department,  strDepartment);
            stmt.setString(DB_COL_Note,  strNote);

            stmt.execute();
        }

        // Reached only if execute returns. If execute throws, the key copy and the flags keep
        // their old values and postInsert is skipped.
        strKeyDepartment = strDepartment;

        bDirty = false;
        bNew   = false;
        postInsert(conn);
    }

    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);

        // getWhereFilter runs here, before the key copy is refreshed, so the WHERE clause names
        // the row as it was last read or written. Example: a row read with Department "Sales" and
        // then given setDepartment("Marketing") binds "Marketing" to DEPARTMENT=?, while the WHERE
        // clause matches the quoted "Sales". After that the key copy becomes "Marketing".
        String strQuery = "UPDATE "
            + getTableName()
            + " SET "
            + conditionSelectListS("DEPARTMENT=?,NOTE=? ")
            + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery);)
        {
            // Parameter order follows the SET list. The WHERE value is inlined through quote and
            // takes no placeholder.
            stmt.setString(DB_COL_Department,   strDepartment);
            stmt.setString(DB_COL_Note,   strNote);

            stmt.execute();
            bDirty = false;
            strKeyDepartment = strDepartment;
        }

        postUpdate(conn);
    }

    public String getWhereFilter(Connection conn)
    {
        String strQuery ="";

        // Filters on strKeyDepartment, not strDepartment. It is only assigned in set(res), insert and update, so on an object from the no-arg constructor it stays null until insert.
        strQuery = " WHERE Department = " + quote(conn,strKeyDepartment);

        return strQuery;
    }

    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);

        // The filter value is already inlined, so a plain Statement without parameters is enough.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

        try
            (Statement stmt = conn.createStatement();)
        {
            stmt.execute(strQuery);
        }

        // Only the dirty flag is cleared. The field values, the key copy and bNew are left as they
        // were.
        bDirty = false;
        postDelete(conn);
    }

    public String    getDepartment() {return strDepartment;}
    public String    getNote() {return strNote;}


    public void setDepartment(String strDepartment)
    {
        // Assigns the value and marks the object dirty only when isChange reports a difference.
        // The stored value is whatever testLenAndSet returns for the limit 64.
        if (isChange(this.strDepartment, strDepartment)) {this.strDepartment = testLenAndSet(strDepartment,64); bDirty = true;}
    }
    public void setNote(String strNote)
    {
        if (isChange(this.strNote, strNote)) {this.strNote = testLenAndSet(strNote,255); bDirty = true;}
    }

    /*---------------------------------------------------------------------------------------------------------------------------------*/
    /* PUBLIC STATIC partial query functions.                                                                                                     */
    /*---------------------------------------------------------------------------------------------------------------------------------*/

    // All of these queries return a result set that can be used to create
    // instances of this class with the standard constructor above.

    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // If executeQuery throws, there is no ResultSet to trigger closeOnCompletion, so the
            // statement is closed here and the same exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    /**
     * A null strDepartment adds no condition, so every row is returned. Otherwise the value,
     * passed through quote, becomes the WHERE condition. Statement handling is the same as in
     * getAllRowsR.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strDepartment) throws SQLException
    {
        String     strWhere = " WHERE ";
        String     strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

        if (strDepartment !=null)
        {
            strQuery+= strWhere+" Department = "+quote(conn,strDepartment);
            strWhere = " AND ";
        }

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
