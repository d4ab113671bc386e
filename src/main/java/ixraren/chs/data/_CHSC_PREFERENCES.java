package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_PREFERENCES extends DBObject
{
    /**
     * The VarName column on the database (the
     * column number used in the query call)
     */
    public static final int DB_COL_VarName = 1;

    /**
     * The VarValue column on the database (the
     * column number used in the query call)
     */
    public static final int DB_COL_VarValue = 2;

    /**
     * Key value of the row as last loaded, inserted or updated. update and delete filter on it rather than
     * on strVarName, so a changed VarName still finds the stored row.
     */
    protected String strKeyVarName;

    /**
     * The name of the variable to modify.
     */
    protected String strVarName;

    /**
     * The value to store by this de variable name.
     */
    protected String strVarValue;

    /**
     * Constructor that Will initialize the values of
     * the object from the current row of the result set.
     */
    public _CHSC_PREFERENCES(ResultSet res)throws SQLException
    {
        set(res);
    }

    /**
     * Empty Constructor
     */
    public _CHSC_PREFERENCES()throws SQLException
    {
        // Both calls set bNew, so a new object is treated as not yet stored until insert or
        // set(ResultSet).
        clear(null);
        clearKeys(null);
    }

    /**
     * Will retrieve the value of a field formated as a string.
     */
    public String get(String name)
    {
        // Names match without regard to case; an unknown name gives null.
        if (name.compareToIgnoreCase("VarName") == 0) return strVarName;
        if (name.compareToIgnoreCase("VarValue") == 0) return strVarValue;
        return null;
    }

    /**
     * Will set the value of a field passing a string
     * as a parameter.
     */
    public void setByName(String name,String strValue)
    {
        // An unknown name is ignored and leaves the object unchanged.
        if (name.compareToIgnoreCase("VarName") == 0) setVarName(strValue);
        if (name.compareToIgnoreCase("VarValue") == 0) setVarValue(strValue);
    }

    /**
     * Will get the string representation of a column
     * in position index.
     */
    public String get(int index)
    {
        if(index ==  DB_COL_VarName) return getVarName();
        if(index ==  DB_COL_VarValue) return getVarValue();
        return null;
    }

    /**
     * Will retrieve the length of the field in position index.
     */
    public int getFieldLength(int index)
    {
        // These limits match the lengths passed to testLenAndSet in the setters.
        if(index == DB_COL_VarName ) return 32;
        if(index == DB_COL_VarValue ) return 8000;
        return -1;
    }

    /**
     * Will get the length in bytes of
     * the field by its column name.
     */
    public int getFieldLength(String name)
    {
        if(name.compareToIgnoreCase("VarName") == 0) return 32;
        if(name.compareToIgnoreCase("VarValue") == 0) return 8000;
        return -1;
    }

    /**
     * Will set the string representation of a column
     * in the position index.
     */
    public void set(int index, String strValue)
    {
        if(index ==  DB_COL_VarName) setVarName(strValue);
        if(index ==  DB_COL_VarValue) setVarValue(strValue);
    }

    /**
     * Will retrieve the list of table columns used in a select,
     * as a string.
     */
    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
        return conditionSelectListS("VARNAME,VARVALUE");
    }

    /**
     * Will get the name of the table 
     */
    public String getTableName()
    {
        return getTableNameS();
    }

    /**
     * Will get the name of the table as
     * a static class parameter.
     */
    public static String getTableNameS()
    {
        return "CHSC_PREFERENCES";
    }

    /**
     * Will clear the object to a initial state.
     */
    public void clear(Connection conn)throws SQLException
    {
        bNew = true;
        strVarName = "";
        strVarValue = "";
    }

    /**
     * Will clear the object keys to a initial state.
     */
    public void clearKeys(Connection conn)throws SQLException
    {
        bNew = true;
        strVarName = "";
    }

    /**
     * The function loads the current row of the result set into the fields of this object.
     */
    public void set(ResultSet res)throws SQLException
    {
        // Column positions 1 and 2 must follow the VARNAME,VARVALUE order of getSelectListS.
        bNew = false;
        bDirty = false;
        strVarName = res.getString(DB_COL_VarName);
        // Trailing blanks are trimmed, so a padded stored value compares equal to the typed one; a
        // null column stays null.
        if(strVarName != null) strVarName = StringExtras.rtrim(strVarName);
        strVarValue = res.getString(DB_COL_VarValue);
        if(strVarValue != null) strVarValue = StringExtras.rtrim(strVarValue);
        strKeyVarName = strVarName;
    }

    /**
     * The function copies all the parameters from a obtained object from the table.
     */
    public void copyAll(_CHSC_PREFERENCES obj)
    {
        strVarName = obj.strVarName;
        strVarValue = obj.strVarValue;

    }

    /**
     * The function inserts the contents of the object in to the database table.
     */
    public void insert(Connection conn)throws SQLException
    {
        preInsert(conn);
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("VARNAME,VARVALUE") + ")VALUES(?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_VarName,strVarName);
            stmt.setString(DB_COL_VarValue,strVarValue);
            stmt.execute();
        }
        // From here on, update and delete target the row just inserted.
        strKeyVarName = strVarName;
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }
    /**
     * The functions recuperates the changes on the fields of the object table to update the database table.
     */
    public void update(Connection conn)throws SQLException
    {
        preUpdate(conn);
        // VARNAME is in the SET list, so the name can be renamed; the WHERE part still matches the
        // key held in strKeyVarName.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("VARNAME=?,VARVALUE=? ") + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setString(DB_COL_VarName,strVarName);
            stmt.setString(DB_COL_VarValue,strVarValue);
            stmt.execute();
            strKeyVarName = strVarName;
            bDirty = false;
        }
        postUpdate(conn);
    }
    /**
     * The function gets the filter query for the key fields of the table.
     */
    public String getWhereFilter(Connection conn)
    {
        // Uses the key from the last load, insert or update, not the current strVarName.
        String strQuery = " WHERE VarName = " + quote(conn,strKeyVarName);
        return strQuery;
    }

    /**
     * The function erases a register from the database table.
     */
    public void delete(Connection conn)throws SQLException
    {
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement())
        {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }
    /**
     * The function gets the value of the stable column in this cased 'varname'
     */
    public String getVarName(){
        return strVarName;
    }
    /**
     * The function gets the value of the stable column in this cased 'varvalue'
     */
    public String getVarValue(){
        return strVarValue;
    }
    /**
     * The function sets the value of the stable column in this cased 'varname'
     */
    public void setVarName(String strVarName) {
        // bDirty is raised only when isChange reports a difference, so setting the same value
        // keeps the object clean.
        if(isChange(this.strVarName, strVarName)) {
            this.strVarName = testLenAndSet(strVarName, 32);
            bDirty = true;
        }
    }
    /**
     * The function sets the value of the stable column in this cased 'varvalue'
     */
    public void setVarValue(String strVarValue) {
        if(isChange(this.strVarValue, strVarValue)) {
            this.strVarValue = testLenAndSet(strVarValue, 8000);
            bDirty = true;
        }
    }

    public static ResultSet getAllRowsR(Connection conn)throws SQLException
    {
        // The Statement is left open because closing it would also close the returned ResultSet; it
        // closes when the caller closes the ResultSet.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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
    public static ResultSet getMatchingRowsR(Connection conn,String strVarName)throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        // A null name adds no filter, so every row is returned.
        if(strVarName != null)
        {
            strQuery += strWhere + " VarName = " + quote(conn,strVarName);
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
