/*
 * Maps one SCH_RESOURCE_KIND row, a 32-character Kind key and a 255-character Description, to and
 * from JDBC. Rows come in through the ResultSet constructor or set, which read columns by position
 * in the order getSelectListS produces. Changes go through setters that mark the object dirty, and
 * insert, update and delete write them back, calling the pre and post hooks around each statement.
 * The static getAllRowsR and getMatchingRowsR return open result sets whose rows can be passed to
 * set.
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
 * Row mapper for SCH_RESOURCE_KIND. Kind is the only key column. strKeyKind holds the key as last
 * loaded, inserted or updated, so update and delete reach the stored row even after setKind has changed
 * strKind.
 */
public abstract class _SCH_RESOURCE_KIND extends DBObject {
  /**
   * These one-based positions are shared by the select list, the reads in set and the insert and
   * update placeholders, so all of these orders must stay aligned.
   */
  public static final int DB_COL_Kind        = 1; 
  /*FieldLen(32)*/;
  public static final int DB_COL_Description = 2; 
  /*FieldLen(255)*/;

  protected String   strKeyKind        ;
  protected String   strKind           ;
  protected String   strDescription    ;

  public _SCH_RESOURCE_KIND (ResultSet res) throws SQLException {
    set (res);
    }
  /**
   * Starts an empty row: both fields become empty strings and bNew is true, so the object is meant
   * to be inserted, not updated.
   */
  public _SCH_RESOURCE_KIND () throws SQLException {
    clear ((Connection)null);
    clearKeys((Connection)null);
    }

  /*Returns the field specified or NULL on failure ====== return the row data value or null ==========================*/

  public String get (String name)             {
    // Names match case-insensitively, so "kind" and "KIND" both return strKind. An unknown name
    // gives null, and a null name throws NullPointerException.
    if (name.compareToIgnoreCase("Kind") == 0) {
        return strKind           ;
      }

    if (name.compareToIgnoreCase("Description") == 0) {
        return strDescription    ;
      }

    return null;
    }

  /**
   * Each matching name goes through its setter, so the length check and dirty marking still apply.
   * An unknown name changes nothing.
   */
  public void setByName (String name, String value)   {
    if (name.compareToIgnoreCase("Kind") == 0){
        setKind(value);
      }

    if (name.compareToIgnoreCase("Description") == 0){
        setDescription(value);
      }

    }

  public String get (int index)            {
    if (index == DB_COL_Kind) {
        return getKind();
      }

    if (index == DB_COL_Description) {
        return getDescription();
      }

    return null;
    }

  public int getFieldLength (int index)            {
    if (index == DB_COL_Kind) {
        return 32;
      }

    if (index == DB_COL_Description) {
        return 255;
      }

    return (-1);
    }

  public int getFieldLength (String name)            {
    if (name.compareToIgnoreCase("Kind") == 0) {
        return 32;
      }

    if (name.compareToIgnoreCase("Description") == 0) {
        return 255;
      }

    return (-1);
    }

  public void set (int index, String value)   {
    if (index == DB_COL_Kind)  {
        setKind(value);
      }

    if (index == DB_COL_Description)  {
        setDescription(value);
      }

    }

  public String getSelectList() {
    return getSelectListS();
    }

  public static String getSelectListS() {
    return conditionSelectListS("KIND,DESCRIPTION");
    }

  public String getTableName () {
    return getTableNameS();
    }

  public static String getTableNameS () {
    return "SCH_RESOURCE_KIND"; 
    }

  public void clear (Connection conn) throws SQLException {
    bNew             = true;
    strKind          = "";
    strDescription   = "";
    }

  public void clearKeys (Connection conn) throws SQLException {
    bNew             = true;
    strKind          = "";
    }

  /**
   * Reading by position requires KIND then DESCRIPTION, as getSelectListS lists them. Non-null
   * values are right-trimmed, and SQL NULL stays null. Recording strKeyKind here lets a later
   * update or delete find this row.
   */
  public void set (ResultSet res) throws SQLException {
    bNew = false;
    bDirty = false;
    strKind                          = res.getString(DB_COL_Kind        );
    if (strKind != null)
     strKind                         = StringExtras.rtrim(strKind   );
    strDescription                   = res.getString(DB_COL_Description);
    if (strDescription != null)
     strDescription                  = StringExtras.rtrim(strDescription);
    strKeyKind            = strKind;//just the first involved
    }

  /**
   * Copies the column values only. bNew, bDirty and strKeyKind keep their values, so a later
   * update still filters on this object's own stored key.
   */
  public void copyAll (_SCH_RESOURCE_KIND obj) {
    strKind                   = obj.strKind;       
    strDescription            = obj.strDescription;
    }

  public void insert (Connection conn) throws SQLException {
    // The key and flags are recorded only after execute returns. If the INSERT throws, they stay
    // as they were and postInsert is not called.
    preInsert(conn);
    String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS ("KIND,DESCRIPTION") + ")VALUES(?,?)";
    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(DB_COL_Kind, strKind);
      stmt.setString(DB_COL_Description, strDescription);
      stmt.execute();
      }
    // consider the commit
    strKeyKind   = strKind;
    bDirty         = false;
    bNew    = false;
    postInsert(conn);
    }

  public void update (Connection conn) throws SQLException {
    preUpdate(conn);
    // SET writes Kind as well, while the WHERE clause uses the old key. Example: a row loaded with
    // Kind A, then setKind("B"), has its row A changed to B, and strKeyKind then becomes B.
    String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS ("KIND=?,DESCRIPTION=? ") + getWhereFilter (conn);
    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(DB_COL_Kind, strKind);
      stmt.setString(DB_COL_Description, strDescription);
      stmt.execute();
      // consider the commit
      bDirty = false;
      strKeyKind = strKind;
      }
    postUpdate(conn);
    }

  public String getWhereFilter (Connection conn) {
    // Uses strKeyKind, not strKind, and inlines the value through quote instead of binding a
    // parameter.
    String strQuery = " WHERE Kind = " + quote(conn, strKeyKind        );
    return strQuery;
    }

  public void delete (Connection conn) throws SQLException {
    preDelete(conn);
    // consider the commit
    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter (conn);
    try (Statement stmt = conn.createStatement()) {
      stmt.execute(strQuery);
      }
    // consider the commit
    bDirty = false;
    postDelete(conn);
    }

  public String getKind                ( ) { return strKind;        }
  public String getDescription         ( ) { return strDescription; }

  public void  setKind               (String value) { 
    // Only a value that isChange reports as different is stored and marks the row dirty, so
    // repeating the same value leaves bDirty alone.
    if(isChange(strKind       , value)){ 
      strKind           = testLenAndSet(value, 32);
      bDirty          = true;
      }
    }

  public void  setDescription        (String value) { 
    if(isChange(strDescription, value)){ 
      strDescription    = testLenAndSet(value, 255);
      bDirty          = true;
      }
    }

// to get 1 row you can use the matching.

  public static ResultSet getAllRowsR (Connection conn) throws SQLException {
    Statement stmt = conn.createStatement();
    // closeOnCompletion closes the statement when the caller closes the result set. If the query
    // throws, no result set exists, so the statement is closed here before rethrowing.
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try {
        return stmt.executeQuery (strQuery);
    } catch (SQLException e) {
        stmt.close();
        throw e;
    }
    }

  public static ResultSet getMatchingRowsR (Connection conn, String strKind) throws SQLException {
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    // A null strKind adds no filter, so the query returns every row, as getAllRowsR does.
    if (strKind != null) {
       strQuery  += strWhere + " Kind = " + quote(conn, strKind); strWhere = " AND ";
       }
    // Closing the returned ResultSet, which closes its statement, is left to the caller.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try {
        return stmt.executeQuery (strQuery);
    } catch (SQLException e) {
        stmt.close();
        throw e;
    }
    }

  }
