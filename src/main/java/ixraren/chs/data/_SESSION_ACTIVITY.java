/*
 * Maps one SESSION_ACTIVITY row to and from JDBC. The row is keyed by UserID, Machine and Type and
 * also holds a last-touch time, a reference count and two one-character flags. set and the
 * ResultSet constructor load a row by column position, setters validate values and mark the object
 * dirty, and insert, update and delete write it back between the pre and post hooks. get, set and
 * setByName give string access by name or by index, converting the date and the count through
 * getD2S, getS2D and intOrZero. The static query methods return open result sets for set to
 * consume.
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
 * Row mapper for SESSION_ACTIVITY with a three-part key of UserID, Machine and Type. The strKey
 * fields hold that key as last loaded, inserted or updated. getWhereFilter uses them, so update and delete
 * target the stored row even when the setters have changed the key fields.
 */
public abstract class _SESSION_ACTIVITY extends DBObject {
  /**
   * These positions follow the column order of getSelectListS. Insert and update bind their
   * placeholders by the literal numbers 1 to 7 in the same order, so a column moved here must be
   * moved there too.
   */
  public static final int DB_COL_UserID     = 1; 
  /*FieldLen(32)*/;
  public static final int DB_COL_Machine    = 2; 
  /*FieldLen(64)*/;
  public static final int DB_COL_Type       = 3; 
  /*FieldLen(1)*/;
  public static final int DB_COL_LastTouch  = 4; 
  /*FieldLen(-1)*/;
  public static final int DB_COL_RefCount   = 5; 
  /*FieldLen(-1)*/;
  public static final int DB_COL_Active     = 6; 
  /*FieldLen(1)*/;
  public static final int DB_COL_KILL       = 7; 
  /*FieldLen(1)*/;

  /**
   * The key as last read or written. Only getWhereFilter reads these three fields, which is how
   * update and delete reach the stored row.
   */
  protected String   strKeyUserID      ;
  protected String   strKeyMachine     ;
  protected String   strKeyType        ;
  protected String   strUserID         ;
  protected String   strMachine        ;
  protected String   strType           ;
  protected Date     dateLastTouch     ;
  protected int      nRefCount         ;
  protected String   strActive         ;
  protected String   strKILL           ;

  public _SESSION_ACTIVITY (ResultSet res) throws SQLException {
    set (res);
    }
  /**
   * clear also fills dateLastTouch from getDBTime, here with a null connection. clearKeys then
   * resets the three key columns again.
   */
  public _SESSION_ACTIVITY () throws SQLException {
    clear ((Connection)null);
    clearKeys((Connection)null);
    }

  /*Returns the field specified or NULL on failure ====== return the row data value or null ==========================*/

  public String get (String name)             {
    if (name.compareToIgnoreCase("UserID") == 0) {
        return strUserID         ;
      }

    if (name.compareToIgnoreCase("Machine") == 0) {
        return strMachine        ;
      }

    if (name.compareToIgnoreCase("Type") == 0) {
        return strType           ;
      }

    // Non-string columns are returned as text: LastTouch through getD2S, and RefCount as its
    // decimal string. RefCount never yields null; a count of 3 returns "3".
    if (name.compareToIgnoreCase("LastTouch") == 0) {
        return getD2S(dateLastTouch);
      }

    if (name.compareToIgnoreCase("RefCount") == 0) {
        return ""+nRefCount         ;
      }

    if (name.compareToIgnoreCase("Active") == 0) {
        return strActive         ;
      }

    if (name.compareToIgnoreCase("KILL") == 0) {
        return strKILL           ;
      }

    return null;
    }

  public void setByName (String name, String value)   {
    if (name.compareToIgnoreCase("UserID") == 0){
        setUserID(value);
      }

    if (name.compareToIgnoreCase("Machine") == 0){
        setMachine(value);
      }

    if (name.compareToIgnoreCase("Type") == 0){
        setType(value);
      }

    if (name.compareToIgnoreCase("LastTouch") == 0){
        // Incoming text is converted before the setter runs, getS2D for the date and intOrZero for
        // the count. Dirty marking then works on the converted value.
        setLastTouch(getS2D(value));
      }

    if (name.compareToIgnoreCase("RefCount") == 0){
        setRefCount(intOrZero(value));
      }

    if (name.compareToIgnoreCase("Active") == 0){
        setActive(value);
      }

    if (name.compareToIgnoreCase("KILL") == 0){
        setKILL(value);
      }

    }

  public String get (int index)            {
    if (index == DB_COL_UserID) {
        return getUserID();
      }

    if (index == DB_COL_Machine) {
        return getMachine();
      }

    if (index == DB_COL_Type) {
        return getType();
      }

    if (index == DB_COL_LastTouch) {
        return getD2S(getLastTouch());
      }

    if (index == DB_COL_RefCount) {
        return ""+getRefCount();
      }

    if (index == DB_COL_Active) {
        return getActive();
      }

    if (index == DB_COL_KILL) {
        return getKILL();
      }

    return null;
    }

  public int getFieldLength (int index)            {
    if (index == DB_COL_UserID) {
        return 32;
      }

    if (index == DB_COL_Machine) {
        return 64;
      }

    if (index == DB_COL_Type) {
        return 1;
      }

    // -1 stands both for a column with no character limit, as for LastTouch and RefCount, and for
    // an unknown index.
    if (index == DB_COL_LastTouch) {
        return (-1);
      }

    if (index == DB_COL_RefCount) {
        return (-1);
      }

    if (index == DB_COL_Active) {
        return 1;
      }

    if (index == DB_COL_KILL) {
        return 1;
      }

    return (-1);
    }

  public int getFieldLength (String name)            {
    if (name.compareToIgnoreCase("UserID") == 0) {
        return 32;
      }

    if (name.compareToIgnoreCase("Machine") == 0) {
        return 64;
      }

    if (name.compareToIgnoreCase("Type") == 0) {
        return 1;
      }

    if (name.compareToIgnoreCase("LastTouch") == 0) {
        return (-1);
      }

    if (name.compareToIgnoreCase("RefCount") == 0) {
        return (-1);
      }

    if (name.compareToIgnoreCase("Active") == 0) {
        return 1;
      }

    if (name.compareToIgnoreCase("KILL") == 0) {
        return 1;
      }

    return (-1);
    }

  public void set (int index, String value)   {
    if (index == DB_COL_UserID)  {
        setUserID(value);
      }

    if (index == DB_COL_Machine)  {
        setMachine(value);
      }

    if (index == DB_COL_Type)  {
        setType(value);
      }

    if (index == DB_COL_LastTouch)  {
        setLastTouch(getS2D(value));
      }

    if (index == DB_COL_RefCount)  {
        setRefCount(intOrZero(value));
      }

    if (index == DB_COL_Active)  {
        setActive(value);
      }

    if (index == DB_COL_KILL)  {
        setKILL(value);
      }

    }

  public String getSelectList() {
    return getSelectListS();
    }

  public static String getSelectListS() {
    return conditionSelectListS("USERID,MACHINE,TYPE,LASTTOUCH,REFCOUNT,ACTIVE,\"KILL\"");
    }

  public String getTableName () {
    return getTableNameS();
    }

  public static String getTableNameS () {
    return "SESSION_ACTIVITY"; 
    }

  /**
   * Unlike clearKeys, this resets every column. The strKey fields are not touched, so any key
   * loaded earlier stays.
   */
  public void clear (Connection conn) throws SQLException {
    bNew             = true;
    strUserID        = "";
    strMachine       = "";
    strType          = "";
    dateLastTouch    = getDBTime (conn);
    nRefCount        = 0;
    strActive        = "";
    strKILL          = "";
    }

  public void clearKeys (Connection conn) throws SQLException {
    bNew             = true;
    strUserID        = "";
    strMachine       = "";
    strType          = "";
    }

  /**
   * Columns are read by position in getSelectListS order. String columns are right-trimmed when
   * not null. getTimestamp may return null, and getInt returns 0 for SQL NULL, so a null count
   * reads as 0.
   */
  public void set (ResultSet res) throws SQLException {
    bNew = false;
    bDirty = false;
    strUserID                        = res.getString(DB_COL_UserID);
    if (strUserID != null)
     strUserID                       = StringExtras.rtrim(strUserID );
    strMachine                       = res.getString(DB_COL_Machine);
    if (strMachine != null)
     strMachine                      = StringExtras.rtrim(strMachine);
    strType                          = res.getString(DB_COL_Type);
    if (strType != null)
     strType                         = StringExtras.rtrim(strType   );
    dateLastTouch                    = res.getTimestamp(DB_COL_LastTouch);
    nRefCount                        = res.getInt(DB_COL_RefCount);
    strActive                        = res.getString(DB_COL_Active);
    if (strActive != null)
     strActive                       = StringExtras.rtrim(strActive );
    strKILL                          = res.getString(DB_COL_KILL);
    if (strKILL != null)
     strKILL                         = StringExtras.rtrim(strKILL   );
    strKeyUserID          = strUserID;
    strKeyMachine         = strMachine;
    strKeyType            = strType;
    }

  /**
   * Copies all seven columns but leaves the three strKey fields and the bNew and bDirty flags as
   * they are.
   */
  public void copyAll (_SESSION_ACTIVITY obj) {
    strUserID                 = obj.strUserID;     
    strMachine                = obj.strMachine;    
    strType                   = obj.strType;      
    dateLastTouch             = obj.dateLastTouch;
    nRefCount                 = obj.nRefCount;    
    strActive                 = obj.strActive;    
    strKILL                   = obj.strKILL;      
    }

  public void insert (Connection conn) throws SQLException {
    preInsert(conn);
    // "KILL" is written as a delimited identifier, unlike the other columns, and the same spelling
    // appears in every statement.
    String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS ("USERID,MACHINE,TYPE,LASTTOUCH,REFCOUNT,ACTIVE,\"KILL\"") + ")VALUES(?,?,?,?,?,?,?)";
    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(1, strUserID);
      stmt.setString(2, strMachine);
      stmt.setString(3, strType);
      // The Date becomes a Timestamp with the same millisecond value. A null date binds SQL NULL.
      stmt.setTimestamp(4, dateLastTouch == null ? null : new Timestamp(dateLastTouch.getTime()));
      stmt.setInt(5, nRefCount);
      stmt.setString(6, strActive);
      stmt.setString(7, strKILL);
      stmt.execute();
      }
    // consider the commit
    strKeyUserID   = strUserID;
    strKeyMachine  = strMachine;
    strKeyType     = strType;
    // The keys, bDirty and bNew change only after execute returns, so a failed INSERT leaves the
    // object marked as a new row.
    bDirty         = false;
    bNew    = false;
    postInsert(conn);
    }

  public void update (Connection conn) throws SQLException {
    preUpdate(conn);
    // All seven columns, key columns included, are written, while the WHERE clause matches the
    // previous key. Example: a row loaded as (u1, m1, A) followed by setType("B") turns that row
    // into type B, and strKeyType then becomes B.
    String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS ("USERID=?,MACHINE=?,TYPE=?,LASTTOUCH=?,REFCOUNT=?,ACTIVE=?,\"KILL\"=? ") + getWhereFilter (conn);
    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(1, strUserID);
      stmt.setString(2, strMachine);
      stmt.setString(3, strType);
      stmt.setTimestamp(4, dateLastTouch == null ? null : new Timestamp(dateLastTouch.getTime()));
      stmt.setInt(5, nRefCount);
      stmt.setString(6, strActive);
      stmt.setString(7, strKILL);
      stmt.execute();
      // consider the commit
      bDirty = false;
      strKeyUserID = strUserID;
      strKeyMachine = strMachine;
      strKeyType = strType;
      }
    postUpdate(conn);
    }

  public String getWhereFilter (Connection conn) {
    // All three key parts are always in the filter. Each comes from a strKey field, not from the
    // current value, and is inlined through quote.
    String strQuery = " WHERE UserID = " + quote(conn, strKeyUserID   ) + " AND Machine = " + quote(conn, strKeyMachine  ) + " AND Type = " + quote(conn, strKeyType     );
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
    // Only bDirty is cleared after the DELETE; bNew keeps its value.
    postDelete(conn);
    }

  public String getUserID              ( ) { return strUserID;      }
  public String getMachine             ( ) { return strMachine;     }
  public String getType                ( ) { return strType;        }
  public Date getLastTouch           ( ) { return dateLastTouch;  }
  public int getRefCount             ( ) { return nRefCount;      }
  public String getActive              ( ) { return strActive;      }
  public String getKILL                ( ) { return strKILL;        }

  public void  setUserID             (String value) { 
    if(isChange(strUserID       , value)){ 
      strUserID         = testLenAndSet(value, 32);
      bDirty          = true;
      }
    }

  public void  setMachine            (String value) { 
    if(isChange(strMachine      , value)){ 
      strMachine        = testLenAndSet(value, 64);
      bDirty          = true;
      }
    }

  public void  setType               (String value) { 
    if(isChange(strType         , value)){ 
      strType           = testLenAndSet(value, 1);
      bDirty          = true;
      }
    }

  public void  setLastTouch        (Date value) { 
    if(isChange(dateLastTouch   , value)){ 
      dateLastTouch     = value;
      bDirty          = true;
      }
    }

  /**
   * A plain int comparison takes the place of isChange here, and no length check applies to a
   * number.
   */
  public void  setRefCount          (int value) { 
    if(nRefCount        != value){ 
      nRefCount         = value;
      bDirty          = true;
      }
    }

  public void  setActive             (String value) { 
    if(isChange(strActive       , value)){ 
      strActive         = testLenAndSet(value, 1);
      bDirty          = true;
      }
    }

  /**
   * Type, Active and KILL are each limited to one character through testLenAndSet.
   */
  public void  setKILL               (String value) { 
    if(isChange(strKILL         , value)){ 
      strKILL           = testLenAndSet(value, 1);
      bDirty          = true;
      }
    }

// to get 1 row you can use the matching.

  public static ResultSet getAllRowsR (Connection conn) throws SQLException {
    Statement stmt = conn.createStatement();
    // The statement closes along with its result set. If the query fails, it is closed here, since
    // no result set exists to close it.
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try {
        return stmt.executeQuery (strQuery);
    } catch (SQLException e) {
        stmt.close();
        throw e;
    }
    }

  /**
   * Each null argument drops its condition, and strWhere switches to AND after the first one.
   * Example: ("u1", null, "A") yields WHERE UserID = quoted u1 AND Type = quoted A. With all three
   * null, the whole table is selected.
   */
  public static ResultSet getMatchingRowsR (Connection conn, String strUserID, String strMachine, String strType) throws SQLException {
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    if (strUserID != null) {
       strQuery  += strWhere + " UserID = " + quote(conn, strUserID   ); strWhere = " AND ";
       }
    if (strMachine != null) {
       strQuery  += strWhere + " Machine = " + quote(conn, strMachine  ); strWhere = " AND ";
       }
    if (strType != null) {
       strQuery  += strWhere + " Type = " + quote(conn, strType     ); strWhere = " AND ";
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
