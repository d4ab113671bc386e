/*
 * Maps one CHSC_UNIT_QUANTITY row, a one-character Code with a description and an integer count,
 * to fields and back. set(ResultSet) loads values and captures strKeyCode, setters change values
 * and raise bDirty, and insert, update and delete write the row. Update and delete locate it
 * through getWhereFilter, which matches on strKeyCode, so a read or insert must come before either
 * of them. Access by name or by index routes through the same setters, and the static query
 * methods return open result sets in the order set(ResultSet) reads.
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
 * Base row mapping for CHSC_UNIT_QUANTITY, keyed by Code alone. strKeyCode holds the code the row
 * was read, inserted or updated under, and update and delete match on it rather than on strCode.
 */
public abstract class _CHSC_UNIT_QUANTITY extends DBObject
{
    /**
     * Each constant is the column's position in the select list, the parameter position in insert
     * and update, and the index for get(int) and set(int, String).
     */
    public static final int DB_COL_Code = 1;
    public static final int DB_COL_CodeDescription = 2;
    public static final int DB_COL_Count = 3;

    protected String  strKeyCode;

    protected String  strCode;
    protected String  strCodeDescription;
    protected int     nCount;

    /**
     * Reads the ResultSet's current row, so the cursor must already be on a row.
     */
    public _CHSC_UNIT_QUANTITY(ResultSet resultSet) throws SQLException
    {
      set(resultSet);
    }

    public _CHSC_UNIT_QUANTITY() throws SQLException
    {
      clear(null);
      clearKeys(null);
    }

    /**
     * Names match ignoring case, and unknown names give null. Count returns as decimal text, for
     * example 12 gives "12".
     */
    public String get(String strColumnName)
    {
      if (strColumnName.compareToIgnoreCase("Code") == 0)
          return strCode;
      if (strColumnName.compareToIgnoreCase("CodeDescription") == 0)
          return strCodeDescription;
      if (strColumnName.compareToIgnoreCase("Count") == 0)
          return (""+nCount);
      return null;
    }

    /**
     * Unknown names are ignored; Count text is converted by intOrZero.
     */
    public void setByName(String strColumnName, String strValue)
    {
      if (strColumnName.compareToIgnoreCase("Code") == 0)
          setCode(strValue);
      if (strColumnName.compareToIgnoreCase("CodeDescription") == 0)
          setCodeDescription(strValue);
      if (strColumnName.compareToIgnoreCase("Count") == 0)
          setCount(intOrZero(strValue));
    }

    public String get(int nIndex)
    {
      if (nIndex == DB_COL_Code)
          return getCode();
      if (nIndex == DB_COL_CodeDescription)
          return getCodeDescription();
      if (nIndex == DB_COL_Count)
          return (""+getCount());
      return null;
    }

    /**
     * Code is limited to 1 character, matching setCode. -1 marks the int Count column and any
     * index other than 1 to 3.
     */
    public int getFieldLength(int nIndex)
    {
      if (nIndex == DB_COL_Code)
        return 1;
      if (nIndex == DB_COL_CodeDescription)
        return 255;
      if (nIndex == DB_COL_Count)
        return -1;
      return -1;
    }

    public int getFieldLength(String strColumnName)
    {
      if (strColumnName.compareToIgnoreCase("Code") == 0)
          return 1;
      if (strColumnName.compareToIgnoreCase("CodeDescription") == 0)
          return 255;
      if (strColumnName.compareToIgnoreCase("Count") == 0)
          return -1;
      return -1;
    }

    public void set(int nIndex, String strValue)
    {
      if (nIndex == DB_COL_Code)
          setCode(strValue);
      if (nIndex == DB_COL_CodeDescription)
          setCodeDescription(strValue);
      if (nIndex == DB_COL_Count)
          setCount(intOrZero(strValue));
    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
        // The double quotes make COUNT a delimited identifier, so the database reads it as a
        // column name and not the SQL COUNT keyword. Insert and update quote it the same way.
        return conditionSelectListS("CODE,CODEDESCRIPTION,\"COUNT\"");
    }

    public String getTableName()
    {
        return "CHSC_UNIT_QUANTITY";
    }

    public static String getTableNameS()
    {
        return "CHSC_UNIT_QUANTITY";
    }

    public void clear(Connection conn) throws SQLException
    {
      this.bNew = true;
      this.strCode = "";
      this.strCodeDescription = "";
      this.nCount = 0;
    }

    /**
     * Resets only Code and bNew; strKeyCode, the description and the count keep their values.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
      this.bNew = true;
      this.strCode = "";
    }

    /**
     * Columns are read by position in getSelectListS order. Strings pass through
     * StringExtras.rtrim unless null, and a NULL count reads as 0 through getInt.
     */
    public void set(ResultSet resultSet) throws SQLException
    {
        this.bNew = false;
        this.bDirty = false;
        this.strCode = resultSet.getString(DB_COL_Code);
        if (this.strCode != null)
          this.strCode = StringExtras.rtrim(this.strCode);
        this.strCodeDescription = resultSet.getString(DB_COL_CodeDescription);
        if (this.strCodeDescription != null)
          this.strCodeDescription = StringExtras.rtrim(this.strCodeDescription);
        this.nCount = resultSet.getInt(DB_COL_Count);
        this.strKeyCode = this.strCode;
    }

    /**
     * Copies the three values only. strKeyCode and the flags are untouched, so this object still
     * updates or deletes its own stored row.
     */
    public void copyAll(_CHSC_UNIT_QUANTITY obj)
    {
        this.strCode = obj.strCode;
        this.strCodeDescription = obj.strCodeDescription;
        this.nCount = obj.nCount;
    }

    /**
     * If execute throws, strKeyCode, bNew and bDirty stay as before and postInsert is not called.
     */
    public void insert(Connection conn) throws SQLException
    {
      this.preInsert(conn);
      String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("CODE,CODEDESCRIPTION,\"COUNT\"") + ")VALUES(?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
        stmt.setString(DB_COL_Code, this.strCode);
        stmt.setString(DB_COL_CodeDescription, this.strCodeDescription);
        stmt.setInt(DB_COL_Count, this.nCount);
        stmt.execute();
      }
      this.strKeyCode = this.strCode;
      this.bDirty = false;
      this.bNew = false;
      this.postInsert(conn);
    }

    public void update(Connection conn) throws SQLException
    {
      this.preUpdate(conn);
      // getWhereFilter runs while strKeyCode still holds the old code. Changing Code from "A" to
      // "B" therefore sets CODE to "B" where Code equals the quoted "A", and only then does
      // strKeyCode become "B".
      String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("CODE=?,CODEDESCRIPTION=?,\"COUNT\"=? ") + getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
          stmt.setString(DB_COL_Code, this.strCode);
          stmt.setString(DB_COL_CodeDescription, this.strCodeDescription);
          stmt.setInt(DB_COL_Count, this.nCount);
          stmt.execute();
          this.strKeyCode = this.strCode;
          this.bDirty = false;
      }
      this.postUpdate(conn);
    }

    public String getWhereFilter(Connection conn)
    {
        String strQuery = " WHERE Code = " + quote(conn, strKeyCode);
        return strQuery;
    }

    /**
     * Clears bDirty only; bNew and strKeyCode are kept.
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

    public String getCode()
    {
      return strCode;
    }

    public String getCodeDescription()
    {
      return strCodeDescription;
    }

    public int getCount()
    {
      return nCount;
    }

    /**
     * Changes the value and marks dirty only when isChange reports a difference. The stored value
     * is testLenAndSet's result for a limit of 1.
     */
    public void setCode(String strValue)
    {
      if (isChange(this.strCode, strValue))
      {
        this.strCode = testLenAndSet(strValue, 1);
        this.bDirty = true;
      }
    }

    public void setCodeDescription(String strValue)
    {
      if (isChange(this.strCodeDescription, strValue))
      {
        this.strCodeDescription = testLenAndSet(strValue, 255);
        this.bDirty = true;
      }
    }

    public void setCount(int nValue)
    {
      if (this.nCount != nValue)
      {
        this.nCount = nValue;
        this.bDirty = true;
      }
    }

    /**
     * The Statement stays open for the returned ResultSet and closes with it.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        // The catch closes the Statement when the query fails, since no ResultSet exists to close
        // it.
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

    /**
     * A null strCode leaves out the WHERE clause, so all rows come back; otherwise only rows with
     * that code are selected.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strCode) throws SQLException
{
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strCode != null)
        {
            strQuery += strWhere + " Code = " + quote(conn, strCode);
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
