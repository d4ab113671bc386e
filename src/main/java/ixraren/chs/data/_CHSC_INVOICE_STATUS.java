/*
 * Maps one CHSC_INVOICE_STATUS row (an int key and three strings) onto fields, and inserts,
 * updates and deletes that row through a JDBC Connection. Values arrive from a ResultSet through
 * set(ResultSet) or through the mutators, which set the inherited bDirty flag only on a change.
 * Lookups by field name or by column index go through those same accessors and mutators. insert,
 * update and set(ResultSet) copy nStatusID into nKeyStatusID, which getWhereFilter uses to pick
 * the row for update and delete. The static queries return ResultSets whose Statement closes when
 * the ResultSet does.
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
*  This class represents the CHSC_INVOICE_STATUS table
*/
public abstract class _CHSC_INVOICE_STATUS extends DBObject
{
  /**
   * These are 1-based JDBC column positions in the order of the select list
   * "STATUSID,NAME,CLOSED,READONLY". set(ResultSet) reads by these numbers, so reordering that
   * list without renumbering them loads values into the wrong fields.
   */
  public static final int DB_COL_StatusID = 1;
  public static final int DB_COL_Name = 2;
  public static final int DB_COL_Closed = 3;
  public static final int DB_COL_ReadOnly = 4;
  /**
   * Holds the key as last loaded, inserted or updated. The WHERE filter uses it rather than nStatusID, so
   * update can change StatusID itself. clear, clearKeys and copyAll leave it untouched.
   */
  protected int nKeyStatusID;
  protected int nStatusID;
  protected String strName;
  protected String strClosed;
  protected String strReadOnly;

  /** Constructor from a result set row */
  public _CHSC_INVOICE_STATUS(ResultSet res) throws SQLException
  {
    set(res);
  }

  /** Constructor for clean object */
  public _CHSC_INVOICE_STATUS() throws SQLException
  {
    // Both calls set bNew to true. nKeyStatusID is untouched, so it keeps the int default of 0.
    clear((Connection)null);
    clearKeys((Connection)null);
  }

  /** get value from field name */
  public String get(String fieldName) {
    // Names match without regard to case, and a name that matches none returns null. A null
    // fieldName throws NullPointerException.
    if(fieldName.compareToIgnoreCase("StatusID") == 0) {
      // The int becomes a decimal string, for example 7 gives "7".
      return ""+nStatusID;
    }
    if(fieldName.compareToIgnoreCase("Name") == 0) {
      return strName;
    }
    if(fieldName.compareToIgnoreCase("Closed") == 0) {
      return strClosed;
    }
    if(fieldName.compareToIgnoreCase("ReadOnly") == 0) {
      return strReadOnly;
    }
    return null;
  }

  /** set value from field name */
  public void setByName(String fieldName,String strValue)
  {
    // Each test runs on its own with no else, so an unknown name changes nothing.
    if(fieldName.compareToIgnoreCase("StatusID") == 0) {
      // This changes nStatusID but not nKeyStatusID, so a later update rewrites the key of the row
      // that was loaded.
      setStatusID(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("Name") == 0) {
      setName(strValue);
    }
    if(fieldName.compareToIgnoreCase("Closed") == 0) {
      setClosed(strValue);
    }
    if(fieldName.compareToIgnoreCase("ReadOnly") == 0) {
      setReadOnly(strValue);
    }
  }

  /** get value from field index */
  public String get(int index)
  {
    if(index == DB_COL_StatusID) {
      return ""+getStatusID();
    }
    if(index == DB_COL_Name) {
      return getName();
    }
    if(index == DB_COL_Closed) {
      return getClosed();
    }
    if(index == DB_COL_ReadOnly) {
      return getReadOnly();
    }
    return null;
  }

  /** get field length */
  public int getFieldLength(int index)
  {
    if(index == DB_COL_StatusID) {
      // -1 marks the int column and also any unknown index. The string lengths match the limits
      // the mutators pass to testLenAndSet.
      return -1;
    }
    if(index == DB_COL_Name) {
      return 255;
    }
    if(index == DB_COL_Closed) {
      return 1;
    }
    if(index == DB_COL_ReadOnly) {
      return 1;
    }
    return -1;
  }

  /** get field length */
  public int getFieldLength(String fieldName)
  {
    if(fieldName.compareToIgnoreCase("StatusID") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("Name") == 0) {
      return 255;
    }
    if(fieldName.compareToIgnoreCase("Closed") == 0) {
      return 1;
    }
    if(fieldName.compareToIgnoreCase("ReadOnly") == 0) {
      return 1;
    }
    return -1;
  }

  /** set value from field index */
  public void set(int index,String strValue)
  {
    if(index == DB_COL_StatusID) {
      setStatusID(intOrZero(strValue));
    }
    if(index == DB_COL_Name) {
      setName(strValue);
    }
    if(index == DB_COL_Closed) {
      setClosed(strValue);
    }
    if(index == DB_COL_ReadOnly) {
      setReadOnly(strValue);
    }
  }

  /** get select list */
  public String getSelectList()
  {
    return getSelectListS();
  }

  /** get select list without an instance */
  public static String getSelectListS()
  {
    return conditionSelectListS("STATUSID,NAME,CLOSED,READONLY");
  }

  /** get table name */
  public String getTableName()
  {
    return "CHSC_INVOICE_STATUS";
  }

  /** get table name */
  public static String getTableNameS()
  {
    return "CHSC_INVOICE_STATUS";
  }

  /** clear all fields */
  public void clear(Connection conn) throws SQLException
  {
    // String fields become empty strings rather than null. bDirty is left as it was.
    bNew = true;
    nStatusID = 0;
    strName = "";
    strClosed = "";
    strReadOnly = "";
  }

  /** clear all keys */
  public void clearKeys(Connection conn) throws SQLException
  {
    bNew = true;
    nStatusID = 0;
  }

  /** set fields from the result set */
  public void set(ResultSet res) throws SQLException
  {
    // A freshly loaded row counts as neither new nor dirty.
    bNew = false;
    bDirty = false;
    nStatusID = res.getInt(DB_COL_StatusID);
    strName = res.getString(DB_COL_Name);
    // getString returns null for SQL NULL. Only non-null values are right-trimmed, so NULL columns
    // stay null.
    if(strName != null) {
      strName = StringExtras.rtrim(strName);
    }
    strClosed = res.getString(DB_COL_Closed);
    if(strClosed != null) {
      strClosed = StringExtras.rtrim(strClosed);
    }
    strReadOnly = res.getString(DB_COL_ReadOnly);
    if(strReadOnly != null) {
      strReadOnly = StringExtras.rtrim(strReadOnly);
    }
    // This records the key so that later update and delete calls address this row.
    nKeyStatusID = nStatusID;
  }

  /** copy all values from another object to this one */
  public void copyAll(_CHSC_INVOICE_STATUS obj)
  {
    // Only values are copied. The key, bNew and bDirty stay as they were, so an update afterwards
    // still targets this object's own row.
    nStatusID = obj.nStatusID;
    strName = obj.strName;
    strClosed = obj.strClosed;
    strReadOnly = obj.strReadOnly;
  }
 
  /** insert the object into the database */
  public void insert(Connection conn) throws SQLException
  {
    // The preInsert hook runs before the SQL is built.
    preInsert(conn);
    String strQuery = "INSERT INTO " + getTableName();
    strQuery = strQuery + "(" + conditionSelectListS("STATUSID,NAME,CLOSED,READONLY") + ")";
    strQuery = strQuery + "VALUES(?,?,?,?)";
    // try-with-resources closes the statement even if execute throws. In that case nKeyStatusID
    // and the flags stay unchanged and postInsert is not called.
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      int col = 1;
      stmt.setInt(col++,nStatusID);
      stmt.setString(col++,strName);
      stmt.setString(col++,strClosed);
      stmt.setString(col++,strReadOnly);
      stmt.execute();
    }
    nKeyStatusID = nStatusID;
    bDirty = false;
    bNew = false;
    postInsert(conn);
  }

  /** update the object into the database */
  public void update(Connection conn) throws SQLException
  {
    preUpdate(conn);
    String strQuery = "UPDATE " + getTableName();
    // Four placeholders are bound in column order, and the WHERE clause uses nKeyStatusID. For
    // example, after setStatusID changes 5 to 9, this updates row 5 to key 9, then nKeyStatusID
    // becomes 9.
    strQuery = strQuery + " SET " + conditionSelectListS("STATUSID=?,NAME=?,CLOSED=?,READONLY=? ") + getWhereFilter(conn);
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      int col = 1;
      stmt.setInt(col++,nStatusID);
      stmt.setString(col++,strName);
      stmt.setString(col++,strClosed);
      stmt.setString(col++,strReadOnly);
      stmt.execute();
      bDirty = false;
      // The key is moved only after execute succeeds.
      nKeyStatusID = nStatusID;
    }
    postUpdate(conn);
  }

  /** get where filter */
  public String getWhereFilter(Connection conn)
  {
    String strQuery = " WHERE ";
    // The key goes into the SQL text through quote, not as a bound parameter.
    strQuery = strQuery + "StatusID = " + quote(conn,nKeyStatusID);
    return strQuery;
  }

  /** delete the current record */
  public void delete(Connection conn) throws SQLException
  {
    preDelete(conn);
    String strQuery = "DELETE FROM " + getTableName();
    strQuery = strQuery + getWhereFilter(conn);
    try (Statement stmt = conn.createStatement())
    {
      stmt.execute(strQuery);
    }
    // bNew is not changed and nKeyStatusID is kept, so the object still refers to the deleted key.
    bDirty = false;
    // post delete event
    postDelete(conn);
  }

  // Accessors

  public int getStatusID()
  {
    return nStatusID;
  }

  public String getName()
  {
    return strName;
  }

  public String getClosed()
  {
    return strClosed;
  }

  public String getReadOnly()
  {
    return strReadOnly;
  }

  // Mutators

  public void setStatusID(int nStatusID)
  {
    // Setting the same value leaves bDirty unchanged.
    if(this.nStatusID != nStatusID) {
      this.nStatusID = nStatusID;
      bDirty = true;
    }
  }

  public void setName(String strName)
  {
    if(isChange(this.strName,strName)) {
      // The stored value is whatever testLenAndSet returns for a limit of 255, the same figure
      // getFieldLength reports.
      this.strName = testLenAndSet(strName,255);
      bDirty = true;
    }
  }

  public void setClosed(String strClosed)
  {
    if(isChange(this.strClosed,strClosed)) {
      this.strClosed = testLenAndSet(strClosed,1);
      bDirty = true;
    }
  }

  public void setReadOnly(String strReadOnly)
  {
    if(isChange(this.strReadOnly,strReadOnly)) {
      this.strReadOnly = testLenAndSet(strReadOnly,1);
      bDirty = true;
    }
  }
  // static methods

  /** get all rows */
  static public ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
    Statement stmt = conn.createStatement();
    // The caller owns the returned ResultSet and must close it to release the statement.
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
      // On failure no ResultSet exists to close the statement, so it is closed here before the
      // exception is rethrown.
      stmt.close();
      throw e;
    }
  }

  /** get all rows that match arguments */
  static public ResultSet getMatchingRowsR(Connection conn,int nStatusID) throws SQLException
  {
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    // The query always filters on the given key, and 0 is matched like any other value.
    strQuery += strWhere + " StatusID = "+ quote(conn,nStatusID);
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
