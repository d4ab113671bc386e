/*
 * Maps one CHSC_USERPREFERENCES row, a named value stored per user, to fields and back.
 * set(ResultSet) loads UserID, VarName and VarValue and captures the key pair, setters change
 * values and raise bDirty, and insert, update and delete write the row. Update and delete locate
 * it through getWhereFilter on the captured pair. Lookups by name or by index reuse the setters,
 * so length limits and dirty marking apply on every route. getMatchingRowsR filters on either part
 * of the key, both or neither, and returns an open ResultSet in the order set(ResultSet) reads.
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
 * Base row mapping for CHSC_USERPREFERENCES, one row per UserID and VarName pair. The strKey
 * fields hold that pair as last read, inserted or updated, and update and delete match on them.
 */
public abstract class _CHSC_USERPREFERENCES extends DBObject
{
    /**
     * These positions serve as ResultSet columns, statement parameters and the indexes of get(int)
     * and set(int, String), in the order USERID, VARNAME, VARVALUE.
     */
    public static final int DB_COL_UserID = 1;
    public static final int DB_COL_VarName = 2;
    public static final int DB_COL_VarValue = 3;

    /**
     * Key pair as last read or written, used by getWhereFilter.
     */
    protected String  strKeyUserID;
    protected String  strKeyVarName;

    protected String  strUserID;
    protected String  strVarName;
    protected String  strVarValue;

    /**
     * Reads the ResultSet's current row, so the cursor must already be positioned on a row.
     */
    public _CHSC_USERPREFERENCES(ResultSet resultSet) throws SQLException
    {
      set(resultSet);
    }

    public _CHSC_USERPREFERENCES() throws SQLException
    {
      clear(null);
      clearKeys(null);
    }

    /**
     * Names match ignoring case; an unknown name returns null.
     */
    public String get(String strColumnName)
    {
      if (strColumnName.compareToIgnoreCase("UserID") == 0)
          return strUserID;
      if (strColumnName.compareToIgnoreCase("VarName") == 0)
          return strVarName;
      if (strColumnName.compareToIgnoreCase("VarValue") == 0)
          return strVarValue;
      return null;
    }

    /**
     * Unknown column names are ignored.
     */
    public void setByName(String strColumnName, String strValue)
    {
      if (strColumnName.compareToIgnoreCase("UserID") == 0)
          setUserID(strValue);
      if (strColumnName.compareToIgnoreCase("VarName") == 0)
          setVarName(strValue);
      if (strColumnName.compareToIgnoreCase("VarValue") == 0)
          setVarValue(strValue);
    }

    public String get(int nIndex)
    {
      if (nIndex == DB_COL_UserID)
          return getUserID();
      if (nIndex == DB_COL_VarName)
          return getVarName();
      if (nIndex == DB_COL_VarValue)
          return getVarValue();
      return null;
    }

    /**
     * VarValue allows 8000 characters, VarName 128 and UserID 32, the same limits the setters pass
     * to testLenAndSet; any other index gives -1.
     */
    public int getFieldLength(int nIndex)
    {
      if (nIndex == DB_COL_UserID)
        return 32;
      if (nIndex == DB_COL_VarName)
        return 128;
      if (nIndex == DB_COL_VarValue)
        return 8000;
      return -1;
    }

    public int getFieldLength(String strColumnName)
    {
      if (strColumnName.compareToIgnoreCase("UserID") == 0)
          return 32;
      if (strColumnName.compareToIgnoreCase("VarName") == 0)
          return 128;
      if (strColumnName.compareToIgnoreCase("VarValue") == 0)
          return 8000;
      return -1;
    }

    public void set(int nIndex, String strValue)
    {
      if (nIndex == DB_COL_UserID)
          setUserID(strValue);
      if (nIndex == DB_COL_VarName)
          setVarName(strValue);
      if (nIndex == DB_COL_VarValue)
          setVarValue(strValue);
    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
        return conditionSelectListS("USERID,VARNAME,VARVALUE");
    }

    public String getTableName()
    {
        return "CHSC_USERPREFERENCES";
    }

    public static String getTableNameS()
    {
        return "CHSC_USERPREFERENCES";
    }

    /**
     * Resets the three values and bNew; the key pair and bDirty keep their values.
     */
    public void clear(Connection conn) throws SQLException
    {
      this.bNew = true;
      this.strUserID = "";
      this.strVarName = "";
      this.strVarValue = "";
    }

    /**
     * Resets UserID, VarName and bNew, leaving VarValue and the key pair unchanged.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
      this.bNew = true;
      this.strUserID = "";
      this.strVarName = "";
    }

    /**
     * Columns are read by position in getSelectListS order. Each non-null string passes through
     * StringExtras.rtrim, while NULL stays null.
     */
    public void set(ResultSet resultSet) throws SQLException
    {
        this.bNew = false;
        this.bDirty = false;
        this.strUserID = resultSet.getString(DB_COL_UserID);
        if (this.strUserID != null)
          this.strUserID = StringExtras.rtrim(this.strUserID);
        this.strVarName = resultSet.getString(DB_COL_VarName);
        if (this.strVarName != null)
          this.strVarName = StringExtras.rtrim(this.strVarName);
        this.strVarValue = resultSet.getString(DB_COL_VarValue);
        if (this.strVarValue != null)
          this.strVarValue = StringExtras.rtrim(this.strVarValue);
        this.strKeyUserID = this.strUserID;
        this.strKeyVarName = this.strVarName;
    }

    /**
     * Copies values only. The key pair and flags stay, so update and delete still target this
     * object's stored row.
     */
    public void copyAll(_CHSC_USERPREFERENCES obj)
    {
        this.strUserID = obj.strUserID;
        this.strVarName = obj.strVarName;
        this.strVarValue = obj.strVarValue;
    }

    /**
     * If execute throws, the key pair and flags are left as before and postInsert does not run.
     */
    public void insert(Connection conn) throws SQLException
    {
      this.preInsert(conn);
      String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("USERID,VARNAME,VARVALUE") + ")VALUES(?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
        stmt.setString(DB_COL_UserID, this.strUserID);
        stmt.setString(DB_COL_VarName, this.strVarName);
        stmt.setString(DB_COL_VarValue, this.strVarValue);
        stmt.execute();
      }
      this.strKeyUserID = this.strUserID;
      this.strKeyVarName = this.strVarName;
      this.bDirty = false;
      this.bNew = false;
      this.postInsert(conn);
    }

    public void update(Connection conn) throws SQLException
    {
      this.preUpdate(conn);
      // The WHERE clause is built now from the old pair, before it is reassigned below. Renaming
      // VarName from "theme" to "color" updates the row stored under "theme" and then keys on
      // "color".
      String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("USERID=?,VARNAME=?,VARVALUE=? ") + getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
          stmt.setString(DB_COL_UserID, this.strUserID);
          stmt.setString(DB_COL_VarName, this.strVarName);
          stmt.setString(DB_COL_VarValue, this.strVarValue);
          stmt.execute();
          this.bDirty = false;
          this.strKeyUserID = this.strUserID;
          this.strKeyVarName = this.strVarName;
      }
      this.postUpdate(conn);
    }

    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE UserID = " + quote(conn, strKeyUserID) + " AND VarName = " +quote(conn, strKeyVarName);
        return strQuery;
    }

    /**
     * Only bDirty is cleared; bNew and the key pair remain.
     */
    public void delete(Connection conn) throws SQLException
    {
      this.preDelete(conn);
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
      {
            stmt.execute(strQuery);
      }
        this.bDirty = false;
        this.postDelete(conn);
    }

    public String getUserID()
    {
      return strUserID;
    }

    public String getVarName()
    {
      return strVarName;
    }

    public String getVarValue()
    {
      return strVarValue;
    }

    public void setUserID(String strValue)
    {
      if (isChange(this.strUserID, strValue))
      {
        this.strUserID = testLenAndSet(strValue, 32);
        this.bDirty = true;
      }
    }

    public void setVarName(String strValue)
    {
      if (isChange(this.strVarName, strValue))
      {
        this.strVarName = testLenAndSet(strValue, 128);
        this.bDirty = true;
      }
    }

    /**
     * Writes and marks dirty only when isChange reports a difference. The stored value is
     * testLenAndSet's result for the 8000 limit.
     */
    public void setVarValue(String strValue)
    {
      if (isChange(this.strVarValue, strValue))
      {
        this.strVarValue = testLenAndSet(strValue, 8000);
        this.bDirty = true;
      }
    }

    /**
     * The Statement stays open for the returned ResultSet; closing that closes both.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // Closes the Statement on a failed query, since there is no ResultSet to close it
            // later.
            stmt.close();
            throw e;
        }
    }

    /**
     * Each null argument drops its condition. The first condition kept gets WHERE and the next
     * gets AND, and with both null the query has no WHERE and returns every row. For example,
     * ("u1", null) selects all preferences stored under UserID "u1".
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strUserID,
                                      String           strVarName) throws SQLException
{
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strUserID != null)
        {
            strQuery += strWhere + " UserID = " + quote(conn, strUserID);
            strWhere = " AND ";
        }
        if (strVarName != null)
        {
            strQuery += strWhere + " VarName = " + quote(conn, strVarName);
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
