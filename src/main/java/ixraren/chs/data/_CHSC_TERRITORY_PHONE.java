/*
 * Maps one CHSC_TERRITORY_PHONE row to fields and back. set(ResultSet) fills the values from a
 * query built on getSelectListS, the setters change them and raise bDirty, and insert, update and
 * delete write them out. The strKey pair is refreshed after each successful read, insert or
 * update, and getWhereFilter builds its WHERE clause from that pair, so update and delete depend
 * on one of those having run first. Column access by name or by position goes through the same
 * setters, so length checks and dirty marking apply whichever route is used. The static
 * getAllRowsR and getMatchingRowsR return open result sets in the same column order that
 * set(ResultSet) reads.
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
 * Base row mapping for CHSC_TERRITORY_PHONE, keyed by TerritoryID plus Sequence. Column values and
 * the key the row was read, inserted or updated under are held apart, so update and delete still find the
 * stored row after key columns are edited.
 */
public abstract class _CHSC_TERRITORY_PHONE extends DBObject
{
    /**
     * The DB_COL numbers serve three roles at once: ResultSet positions in set(ResultSet),
     * PreparedStatement parameter positions in insert and update, and the indexes accepted by
     * get(int) and set(int, String). All three rely on the column order TERRITORYID, SEQUENCE,
     * KIND, PHONENUMBER, EXTENSION.
     */
    public static final int DB_COL_TerritoryID = 1;
    public static final int DB_COL_Sequence = 2;
    public static final int DB_COL_Kind = 3;
    public static final int DB_COL_PhoneNumber = 4;
    public static final int DB_COL_Extension = 5;

    /**
     * Key as last read or written; getWhereFilter matches on these, not on strTerritoryID and
     * nSequence.
     */
    protected String  strKeyTerritoryID;
    protected int     nKeySequence;

    protected String  strTerritoryID;
    protected int     nSequence;
    protected String  strKind;
    protected String  strPhoneNumber;
    protected String  strExtension;

    /**
     * Reads the ResultSet's current row, so the caller must already have moved the cursor onto a
     * row with next().
     */
    public _CHSC_TERRITORY_PHONE(ResultSet resultSet) throws SQLException
    {
      set(resultSet);
    }

    /**
     * A new object holds empty strings, sequence 0 and the new flag; the strKey fields stay null
     * and 0 until set(ResultSet), insert or update fills them.
     */
    public _CHSC_TERRITORY_PHONE() throws SQLException
    {
      clear(null);
      clearKeys(null);
    }

    /**
     * Matching ignores case, so "territoryid" and "TERRITORYID" both work. An unknown name returns
     * null, and a null name throws NullPointerException from compareToIgnoreCase. Sequence comes
     * back as its decimal text, for example 7 gives "7".
     */
    public String get(String strColumnName)
    {
      if (strColumnName.compareToIgnoreCase("TerritoryID") == 0)
          return strTerritoryID;
      if (strColumnName.compareToIgnoreCase("Sequence") == 0)
          return (""+nSequence);
      if (strColumnName.compareToIgnoreCase("Kind") == 0)
          return strKind;
      if (strColumnName.compareToIgnoreCase("PhoneNumber") == 0)
          return strPhoneNumber;
      if (strColumnName.compareToIgnoreCase("Extension") == 0)
          return strExtension;
      return null;
    }

    /**
     * Unknown names are ignored without error. Sequence text goes through intOrZero before
     * setSequence.
     */
    public void setByName(String strColumnName, String strValue)
    {
      if (strColumnName.compareToIgnoreCase("TerritoryID") == 0)
          setTerritoryID(strValue);
      if (strColumnName.compareToIgnoreCase("Sequence") == 0)
          setSequence(intOrZero(strValue));
      if (strColumnName.compareToIgnoreCase("Kind") == 0)
          setKind(strValue);
      if (strColumnName.compareToIgnoreCase("PhoneNumber") == 0)
          setPhoneNumber(strValue);
      if (strColumnName.compareToIgnoreCase("Extension") == 0)
          setExtension(strValue);
    }

    public String get(int nIndex)
    {
      if (nIndex == DB_COL_TerritoryID)
          return getTerritoryID();
      if (nIndex == DB_COL_Sequence)
          return (""+getSequence());
      if (nIndex == DB_COL_Kind)
          return getKind();
      if (nIndex == DB_COL_PhoneNumber)
          return getPhoneNumber();
      if (nIndex == DB_COL_Extension)
          return getExtension();
      return null;
    }

    /**
     * Lengths mirror the limits the setters pass to testLenAndSet. -1 stands for the int Sequence
     * column, which has no length, and for any index outside 1 to 5.
     */
    public int getFieldLength(int nIndex)
    {
      if (nIndex == DB_COL_TerritoryID)
        return 32;
      if (nIndex == DB_COL_Sequence)
        return -1;
      if (nIndex == DB_COL_Kind)
        return 32;
      if (nIndex == DB_COL_PhoneNumber)
        return 255;
      if (nIndex == DB_COL_Extension)
        return 10;
      return -1;
    }

    public int getFieldLength(String strColumnName)
    {
      if (strColumnName.compareToIgnoreCase("TerritoryID") == 0)
          return 32;
      if (strColumnName.compareToIgnoreCase("Sequence") == 0)
          return -1;
      if (strColumnName.compareToIgnoreCase("Kind") == 0)
          return 32;
      if (strColumnName.compareToIgnoreCase("PhoneNumber") == 0)
          return 255;
      if (strColumnName.compareToIgnoreCase("Extension") == 0)
          return 10;
      return -1;
    }

    public void set(int nIndex, String strValue)
    {
      if (nIndex == DB_COL_TerritoryID)
          setTerritoryID(strValue);
      if (nIndex == DB_COL_Sequence)
          setSequence(intOrZero(strValue));
      if (nIndex == DB_COL_Kind)
          setKind(strValue);
      if (nIndex == DB_COL_PhoneNumber)
          setPhoneNumber(strValue);
      if (nIndex == DB_COL_Extension)
          setExtension(strValue);
    }

    public String getSelectList()
    {
        return getSelectListS();
    }

    public static String getSelectListS()
    {
        return conditionSelectListS("TERRITORYID,SEQUENCE,KIND,PHONENUMBER,EXTENSION");
    }

    public String getTableName()
    {
        return "CHSC_TERRITORY_PHONE";
    }

    public static String getTableNameS()
    {
        return "CHSC_TERRITORY_PHONE";
    }

    /**
     * Only the column values and bNew are reset; the strKey fields and bDirty keep their values.
     */
    public void clear(Connection conn) throws SQLException
    {
      this.bNew = true;
      this.strTerritoryID = "";
      this.nSequence = 0;
      this.strKind = "";
      this.strPhoneNumber = "";
      this.strExtension = "";
    }

    /**
     * Resets the key columns and bNew but leaves Kind, PhoneNumber and Extension as they are.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
      this.bNew = true;
      this.strTerritoryID = "";
      this.nSequence = 0;
    }

    /**
     * Reads by position, so the ResultSet must list columns in getSelectListS order. Non-null
     * strings pass through StringExtras.rtrim and SQL NULL strings stay null; getInt gives 0 for a
     * NULL Sequence.
     */
    public void set(ResultSet resultSet) throws SQLException
    {
        this.bNew = false;
        this.bDirty = false;
        this.strTerritoryID = resultSet.getString(DB_COL_TerritoryID);
        if (this.strTerritoryID != null)
          this.strTerritoryID = StringExtras.rtrim(this.strTerritoryID);
        this.nSequence = resultSet.getInt(DB_COL_Sequence);
        this.strKind = resultSet.getString(DB_COL_Kind);
        if (this.strKind != null)
          this.strKind = StringExtras.rtrim(this.strKind);
        this.strPhoneNumber = resultSet.getString(DB_COL_PhoneNumber);
        if (this.strPhoneNumber != null)
          this.strPhoneNumber = StringExtras.rtrim(this.strPhoneNumber);
        this.strExtension = resultSet.getString(DB_COL_Extension);
        if (this.strExtension != null)
          this.strExtension = StringExtras.rtrim(this.strExtension);
        this.strKeyTerritoryID = this.strTerritoryID;
        this.nKeySequence = this.nSequence;
    }

    /**
     * Copies only the five column values. The strKey fields and the bNew and bDirty flags of this
     * object stay as they were, so update and delete still target this object's own stored row.
     */
    public void copyAll(_CHSC_TERRITORY_PHONE obj)
    {
        this.strTerritoryID = obj.strTerritoryID;
        this.nSequence = obj.nSequence;
        this.strKind = obj.strKind;
        this.strPhoneNumber = obj.strPhoneNumber;
        this.strExtension = obj.strExtension;
    }

    /**
     * preInsert runs before the statement is built, and postInsert runs only after a successful
     * execute. If execute throws, the key fields, bNew and bDirty are left unchanged.
     */
    public void insert(Connection conn) throws SQLException
    {
      this.preInsert(conn);
      String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("TERRITORYID,SEQUENCE,KIND,PHONENUMBER,EXTENSION") + ")VALUES(?,?,?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
        // Parameter positions reuse the DB_COL constants, which match the placeholder order in the
        // column list.
        stmt.setString(DB_COL_TerritoryID, this.strTerritoryID);
        stmt.setInt(DB_COL_Sequence, this.nSequence);
        stmt.setString(DB_COL_Kind, this.strKind);
        stmt.setString(DB_COL_PhoneNumber, this.strPhoneNumber);
        stmt.setString(DB_COL_Extension, this.strExtension);
        stmt.execute();
      }
      this.strKeyTerritoryID = this.strTerritoryID;
      this.nKeySequence = this.nSequence;
      this.bDirty = false;
      this.bNew = false;
      this.postInsert(conn);
    }

    public void update(Connection conn) throws SQLException
    {
      this.preUpdate(conn);
      // getWhereFilter is evaluated here, before the key fields are reassigned below, so the WHERE
      // clause names the previously stored key while SET may write new key values. For example, a
      // row read as ("T1", 2) and changed to sequence 3 is updated where Sequence is 2, after
      // which nKeySequence becomes 3.
      String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("TERRITORYID=?,SEQUENCE=?,KIND=?,PHONENUMBER=?,EXTENSION=? ") + getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
          stmt.setString(DB_COL_TerritoryID, this.strTerritoryID);
          stmt.setInt(DB_COL_Sequence, this.nSequence);
          stmt.setString(DB_COL_Kind, this.strKind);
          stmt.setString(DB_COL_PhoneNumber, this.strPhoneNumber);
          stmt.setString(DB_COL_Extension, this.strExtension);
          stmt.execute();
          // Reached only if execute succeeds, so a failed update keeps the old key and dirty flag.
          this.strKeyTerritoryID = this.strTerritoryID;
          this.nKeySequence = this.nSequence;
          this.bDirty = false;
      }
      this.postUpdate(conn);
    }

    public String getWhereFilter(Connection conn)
    {
        // Key values are embedded as literals via quote rather than bound as parameters. That lets
        // delete run the clause on a plain Statement and lets update append it after its SET
        // placeholders.
        String strQuery = " WHERE TerritoryID = " + quote(conn, strKeyTerritoryID) + " AND Sequence = " +quote(conn, nKeySequence);
        return strQuery;
    }

    /**
     * Only bDirty is cleared; bNew and the key fields keep their values after the row is removed.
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

    public String getTerritoryID()
    {
      return strTerritoryID;
    }

    public int getSequence()
    {
      return nSequence;
    }

    public String getKind()
    {
      return strKind;
    }

    public String getPhoneNumber()
    {
      return strPhoneNumber;
    }

    public String getExtension()
    {
      return strExtension;
    }

    /**
     * Writes and marks dirty only when isChange reports a difference, so setting the same value
     * again leaves bDirty untouched. The value stored is whatever testLenAndSet returns for the
     * limit of 32.
     */
    public void setTerritoryID(String strValue)
    {
      if (isChange(this.strTerritoryID, strValue))
      {
        this.strTerritoryID = testLenAndSet(strValue, 32);
        this.bDirty = true;
      }
    }

    /**
     * Plain int comparison; setting the same value leaves bDirty unchanged.
     */
    public void setSequence(int nValue)
    {
      if (this.nSequence != nValue)
      {
        this.nSequence = nValue;
        this.bDirty = true;
      }
    }

    public void setKind(String strValue)
    {
      if (isChange(this.strKind, strValue))
      {
        this.strKind = testLenAndSet(strValue, 32);
        this.bDirty = true;
      }
    }

    public void setPhoneNumber(String strValue)
    {
      if (isChange(this.strPhoneNumber, strValue))
      {
        this.strPhoneNumber = testLenAndSet(strValue, 255);
        this.bDirty = true;
      }
    }

    public void setExtension(String strValue)
    {
      if (isChange(this.strExtension, strValue))
      {
        this.strExtension = testLenAndSet(strValue, 10);
        this.bDirty = true;
      }
    }

    /**
     * The Statement is left open because closing it would close the returned ResultSet; closing the
     * ResultSet closes it.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        // The catch closes the Statement if the query fails, since no ResultSet then exists to
        // close it.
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
     * A null strTerritoryID drops that condition, but Sequence is an int and is always filtered,
     * so passing 0 restricts the result to rows with Sequence 0. For example, (null, 2) yields
     * "SELECT ... FROM CHSC_TERRITORY_PHONE WHERE  Sequence = " followed by quote's rendering of
     * 2.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strTerritoryID,
                                      int              nSequence) throws SQLException
{
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if (strTerritoryID != null)
        {
            strQuery += strWhere + " TerritoryID = " + quote(conn, strTerritoryID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " Sequence = " + quote(conn, nSequence);
        strWhere = " AND ";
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
