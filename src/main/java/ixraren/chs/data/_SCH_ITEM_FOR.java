/*
 * Maps rows of SCH_ITEM_FOR to an object whose seven fields can be read and written by name, by
 * column number, or through typed getters and setters. Rows arrive through set(ResultSet), either
 * from the constructor or from rows returned by getAllRowsR and getMatchingRowsR, whose column
 * order matches the DB_COL constants. Changes go back out through insert, update and delete on a
 * caller-supplied Connection, and each of these runs the inherited pre and post hooks around its
 * statement. The inherited bDirty flag rises in a setter only on a real change and is cleared by
 * loading, inserting, updating and deleting. bNew is true after clear until a load or insert.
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
 * Maps one SCH_ITEM_FOR row. DBID, ScheduleID and UserID form the key. The strKey* copies keep the
 * key as last read, inserted or updated, so update and delete find the stored row even after the key fields
 * have been changed through the setters.
 */
public abstract class _SCH_ITEM_FOR extends DBObject {
   /**
    * Column positions, 1-based as JDBC counts them; set(ResultSet) reads by these numbers and
    * get(int) and set(int,String) dispatch on them, so they must match the order of the list in
    * getSelectListS.
    */
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_ScheduleID = 2;
   public static final int DB_COL_UserID = 3;
   public static final int DB_COL_RemindOn = 4;
   public static final int DB_COL_Reminded = 5;
   public static final int DB_COL_ShowHome = 6;
   public static final int DB_COL_ShowPopup = 7;
   /**
    * These are set only by set(ResultSet), insert and update. getWhereFilter reads these, not the current
    * key fields.
    */
   protected String strKeyDBID;
   protected int nKeyScheduleID;
   protected String strKeyUserID;
   /**
    * Current values; the three ID fields form the key, and the Reminded, ShowHome and ShowPopup
    * strings pass through testLenAndSet with a limit of 1 in their setters.
    */
   protected String strDBID;
   protected int nScheduleID;
   protected String strUserID;
   protected java.util.Date dateRemindOn;
   protected String strReminded;
   protected String strShowHome;
   protected String strShowPopup;
   /**
    * Reads the row the cursor is on, so the caller must position res first, for example with
    * next().
    */
   public _SCH_ITEM_FOR(ResultSet res) throws SQLException {
      set(res);
   }
   /**
    * Starts a blank new object: clear passes a null Connection to getDBTime for RemindOn, and the
    * strKey* copies keep their Java defaults (null and 0) until insert or a load sets them.
    */
   public _SCH_ITEM_FOR() throws SQLException {
      clear(null);
      clearKeys(null);
   }
   /**
    * Matches the name case-insensitively, so "scheduleid" works too; ScheduleID comes back as
    * decimal text (5 gives "5"), RemindOn as getD2S text, and an unknown name gives null, while a
    * null name throws NullPointerException.
    */
   public String get(String name) {
      if( ((name.compareToIgnoreCase("DBID")==0)) ) {
         return strDBID;
      }
      if( ((name.compareToIgnoreCase("ScheduleID")==0)) ) {
         return ""+nScheduleID;
      }
      if( ((name.compareToIgnoreCase("UserID")==0)) ) {
         return strUserID;
      }
      if( ((name.compareToIgnoreCase("RemindOn")==0)) ) {
         return getD2S(dateRemindOn);
      }
      if( ((name.compareToIgnoreCase("Reminded")==0)) ) {
         return strReminded;
      }
      if( ((name.compareToIgnoreCase("ShowHome")==0)) ) {
         return strShowHome;
      }
      if( ((name.compareToIgnoreCase("ShowPopup")==0)) ) {
         return strShowPopup;
      }
      return null;
   }
   /**
    * Every branch is tested, but the names differ, so at most one matches and an unknown name is
    * ignored; text goes through intOrZero for ScheduleID and getS2D for RemindOn, then through the
    * normal setter, so bDirty rises only on a real change.
    */
   public void setByName(String name, String strValue) {
      if( ((name.compareToIgnoreCase("DBID")==0)) ) {
         setDBID(strValue);
      }
      if( ((name.compareToIgnoreCase("ScheduleID")==0)) ) {
         setScheduleID(intOrZero(strValue));
      }
      if( ((name.compareToIgnoreCase("UserID")==0)) ) {
         setUserID(strValue);
      }
      if( ((name.compareToIgnoreCase("RemindOn")==0)) ) {
         setRemindOn(getS2D(strValue));
      }
      if( ((name.compareToIgnoreCase("Reminded")==0)) ) {
         setReminded(strValue);
      }
      if( ((name.compareToIgnoreCase("ShowHome")==0)) ) {
         setShowHome(strValue);
      }
      if( ((name.compareToIgnoreCase("ShowPopup")==0)) ) {
         setShowPopup(strValue);
      }
   }
   public String get(int col) {
      if( col==DB_COL_DBID ) {
         return getDBID();
      }
      if( col==DB_COL_ScheduleID ) {
         return ""+getScheduleID();
      }
      if( col==DB_COL_UserID ) {
         return getUserID();
      }
      if( col==DB_COL_RemindOn ) {
         return getD2S(getRemindOn());
      }
      if( col==DB_COL_Reminded ) {
         return getReminded();
      }
      if( col==DB_COL_ShowHome ) {
         return getShowHome();
      }
      if( col==DB_COL_ShowPopup ) {
         return getShowPopup();
      }
      return null;
   }
   /**
    * Gives the limits the setters pass to testLenAndSet: 32 for the two ID strings, 1 for the
    * three flag columns, and -1 for the int and date columns and for any unknown column number.
    */
   public int getFieldLength(int col) {
      if( col==DB_COL_DBID ) {
         return 32;
      }
      if( col==DB_COL_ScheduleID ) {
         return -1;
      }
      if( col==DB_COL_UserID ) {
         return 32;
      }
      if( col==DB_COL_RemindOn ) {
         return -1;
      }
      if( col==DB_COL_Reminded ) {
         return 1;
      }
      if( col==DB_COL_ShowHome ) {
         return 1;
      }
      if( col==DB_COL_ShowPopup ) {
         return 1;
      }
      return -1;
   }
   /**
    * Same values as getFieldLength(int), looked up by case-insensitive name.
    */
   public int getFieldLength(String name) {
      if( ((name.compareToIgnoreCase("DBID")==0)) ) {
         return 32;
      }
      if( ((name.compareToIgnoreCase("ScheduleID")==0)) ) {
         return -1;
      }
      if( ((name.compareToIgnoreCase("UserID")==0)) ) {
         return 32;
      }
      if( ((name.compareToIgnoreCase("RemindOn")==0)) ) {
         return -1;
      }
      if( ((name.compareToIgnoreCase("Reminded")==0)) ) {
         return 1;
      }
      if( ((name.compareToIgnoreCase("ShowHome")==0)) ) {
         return 1;
      }
      if( ((name.compareToIgnoreCase("ShowPopup")==0)) ) {
         return 1;
      }
      return -1;
   }
   /**
    * Column-number twin of setByName with the same conversions; an unknown column number is
    * ignored.
    */
   public void set(int col, String strValue) {
      if( col==DB_COL_DBID ) {
         setDBID(strValue);
      }
      if( col==DB_COL_ScheduleID ) {
         setScheduleID(intOrZero(strValue));
      }
      if( col==DB_COL_UserID ) {
         setUserID(strValue);
      }
      if( col==DB_COL_RemindOn ) {
         setRemindOn(getS2D(strValue));
      }
      if( col==DB_COL_Reminded ) {
         setReminded(strValue);
      }
      if( col==DB_COL_ShowHome ) {
         setShowHome(strValue);
      }
      if( col==DB_COL_ShowPopup ) {
         setShowPopup(strValue);
      }
   }
   public String getSelectList() {
      return getSelectListS();
   }
   public static String getSelectListS() {
      return conditionSelectListS("DBID,SCHEDULEID,USERID,REMINDON,REMINDED,SHOWHOME,SHOWPOPUP");
   }
   public String getTableName() {
      return "SCH_ITEM_FOR";
   }
   public static String getTableNameS() {
      return "SCH_ITEM_FOR";
   }
   /**
    * Resets every data field and marks the object new, with RemindOn taken from getDBTime(conn)
    * rather than left null; the strKey* copies and bDirty are left as they were.
    */
   public void clear(Connection conn) throws SQLException {
      bNew = true;
      strDBID = "";
      nScheduleID = 0;
      strUserID = "";
      dateRemindOn = getDBTime(conn);
      strReminded = "";
      strShowHome = "";
      strShowPopup = "";
   }
   /**
    * Resets only the three current key fields, not the strKey* copies.
    */
   public void clearKeys(Connection conn) throws SQLException {
      bNew = true;
      strDBID = "";
      nScheduleID = 0;
      strUserID = "";
   }
   /**
    * Loaded rows are neither new nor dirty; strings are right-trimmed when not null, getInt gives
    * 0 for SQL NULL and getTimestamp gives null, and the key copies are taken last so they hold
    * the trimmed values getWhereFilter will quote.
    */
   public void set(ResultSet res) throws SQLException {
      bNew = false; bDirty = false;
      strDBID = res.getString(DB_COL_DBID);
      if( strDBID!=null ) strDBID = StringExtras.rtrim(strDBID);
      nScheduleID = res.getInt(DB_COL_ScheduleID);
      strUserID = res.getString(DB_COL_UserID);
      if( strUserID!=null ) strUserID = StringExtras.rtrim(strUserID);
      dateRemindOn = res.getTimestamp(DB_COL_RemindOn);
      strReminded = res.getString(DB_COL_Reminded);
      if( strReminded!=null ) strReminded = StringExtras.rtrim(strReminded);
      strShowHome = res.getString(DB_COL_ShowHome);
      if( strShowHome!=null ) strShowHome = StringExtras.rtrim(strShowHome);
      strShowPopup = res.getString(DB_COL_ShowPopup);
      if( strShowPopup!=null ) strShowPopup = StringExtras.rtrim(strShowPopup);
      strKeyDBID = strDBID;
      nKeyScheduleID = nScheduleID;
      strKeyUserID = strUserID;
   }
   /**
    * Copies the seven data fields only; strKey*, bNew and bDirty stay as they were, so a following
    * update rewrites this object's stored row, not the row obj came from.
    */
   public void copyAll(_SCH_ITEM_FOR obj) {
      strDBID = obj.strDBID;
      nScheduleID = obj.nScheduleID;
      strUserID = obj.strUserID;
      dateRemindOn = obj.dateRemindOn;
      strReminded = obj.strReminded;
      strShowHome = obj.strShowHome;
      strShowPopup = obj.strShowPopup;
   }
   /**
    * If execute throws, the key copies and flags are left unchanged and postInsert is not run.
    */
   public void insert(Connection conn) throws SQLException {
      preInsert(conn);
      // Column names, placeholders and the setX calls below share one order; adding a column means
      // changing all three together.
      String strQuery = "INSERT INTO "+getTableName()+"("
         + conditionSelectListS("DBID,SCHEDULEID,USERID,REMINDON,REMINDED,SHOWHOME,SHOWPOPUP")+")"
         + "VALUES(?,?,?,?,?,?,?)";
      try( PreparedStatement stmt = conn.prepareStatement(strQuery) ) {
         int nCol = 1;
         stmt.setString(nCol++, strDBID);
         stmt.setInt(nCol++, nScheduleID);
         stmt.setString(nCol++, strUserID);
         stmt.setTimestamp(nCol++, dateRemindOn==null ? null : new java.sql.Timestamp(dateRemindOn.getTime()));
         stmt.setString(nCol++, strReminded);
         stmt.setString(nCol++, strShowHome);
         stmt.setString(nCol++, strShowPopup);
         stmt.execute();
      }
      strKeyDBID = strDBID;
      nKeyScheduleID = nScheduleID;
      strKeyUserID = strUserID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }
   public void update(Connection conn) throws SQLException {
      preUpdate(conn);
      // The SET list writes the key columns too, so a changed key moves the stored row: a row read
      // with ScheduleID 5, then setScheduleID(7), binds 7 into SCHEDULEID=? with a WHERE on
      // ScheduleID 5, and afterwards nKeyScheduleID is 7.
      String strQuery = "UPDATE "+getTableName()+" SET "
      + conditionSelectListS("DBID=?,SCHEDULEID=?,USERID=?,REMINDON=?,REMINDED=?,SHOWHOME=?,SHOWPOPUP=? ")
      + getWhereFilter(conn);
      try( PreparedStatement stmt = conn.prepareStatement(strQuery) ) {
         int nCol = 1;
         stmt.setString(nCol++, strDBID);
         stmt.setInt(nCol++, nScheduleID);
         stmt.setString(nCol++, strUserID);
         stmt.setTimestamp(nCol++, dateRemindOn==null ? null : new java.sql.Timestamp(dateRemindOn.getTime()));
         stmt.setString(nCol++, strReminded);
         stmt.setString(nCol++, strShowHome);
         stmt.setString(nCol++, strShowPopup);
         stmt.execute();
         // Reached only when execute succeeds; on an exception the object stays dirty and keeps
         // its old key copies.
         bDirty = false;
         strKeyDBID = strDBID;
         nKeyScheduleID = nScheduleID;
         strKeyUserID = strUserID;
      }
      postUpdate(conn);
   }
   /**
    * Key values are built in as quote(conn, ...) text rather than bound parameters, and come from
    * the key copies, so update and delete both reach the row as last stored.
    */
   public String getWhereFilter(Connection conn) {
      String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID)+""
      + " AND ScheduleID = "+quote(conn,nKeyScheduleID)+""
      + " AND UserID = "+quote(conn,strKeyUserID)+"";
      return strQuery;
   }
   /**
    * Removes the row named by the key copies; bDirty clears, while bNew is not changed.
    */
   public void delete(Connection conn) throws SQLException {
      preDelete(conn);
      String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
      try( Statement stmt = conn.createStatement() ) {
         stmt.execute(strQuery);
      }
      bDirty = false;
      postDelete(conn);
   }
   public String getDBID() {
      return strDBID;
   }
   public int getScheduleID() {
      return nScheduleID;
   }
   public String getUserID() {
      return strUserID;
   }
   public java.util.Date getRemindOn() {
      return dateRemindOn;
   }
   public String getReminded() {
      return strReminded;
   }
   public String getShowHome() {
      return strShowHome;
   }
   public String getShowPopup() {
      return strShowPopup;
   }
   /**
    * Stores the value as returned by testLenAndSet with limit 32 and raises bDirty only if
    * isChange reports a difference; the other string setters follow the same pattern with their
    * own limits.
    */
   public void setDBID(String strDBID) {
      if( isChange(this.strDBID,strDBID)) {
         this.strDBID = testLenAndSet(strDBID,32);
         bDirty = true;
      }
   }
   public void setScheduleID(int nScheduleID) {
      if( this.nScheduleID!=nScheduleID ) {
         this.nScheduleID = nScheduleID;
         bDirty = true;
      }
   }
   public void setUserID(String strUserID) {
      if( isChange(this.strUserID,strUserID)) {
         this.strUserID = testLenAndSet(strUserID,32);
         bDirty = true;
      }
   }
   /**
    * The Date is stored as given, with no length check.
    */
   public void setRemindOn(java.util.Date dateRemindOn) {
      if( isChange(this.dateRemindOn,dateRemindOn)) {
         this.dateRemindOn = dateRemindOn;
         bDirty = true;
      }
   }
   public void setReminded(String strReminded) {
      if( isChange(this.strReminded,strReminded)) {
         this.strReminded = testLenAndSet(strReminded,1);
         bDirty = true;
      }
   }
   public void setShowHome(String strShowHome) {
      if( isChange(this.strShowHome,strShowHome)) {
         this.strShowHome = testLenAndSet(strShowHome,1);
         bDirty = true;
      }
   }
   public void setShowPopup(String strShowPopup) {
      if( isChange(this.strShowPopup,strShowPopup)) {
         this.strShowPopup = testLenAndSet(strShowPopup,1);
         bDirty = true;
      }
   }
   /**
    * The caller must close the returned ResultSet, and closeOnCompletion then closes the statement
    * too; if the query fails, the statement is closed here and the exception rethrown.
    */
   public static ResultSet getAllRowsR(Connection conn) throws SQLException {
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         stmt.close();
         throw e;
      }
   }
   /**
    * A null strDBID or strUserID drops that condition, but ScheduleID is an int and is always
    * filtered, so the WHERE clause is never empty: (conn, null, 5, null) selects rows with
    * ScheduleID 5, and 0 matches only ScheduleID 0.
    */
   public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nScheduleID, String strUserID) throws SQLException {
      String strWhere = " WHERE ";
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      if( strDBID!=null ) {
         strQuery += strWhere+" DBID = "+quote(conn,strDBID)+""; strWhere = " AND ";
      }
      strQuery += strWhere+" ScheduleID = "+quote(conn,nScheduleID)+""; strWhere = " AND ";
      if( strUserID!=null ) {
         strQuery += strWhere+" UserID = "+quote(conn,strUserID)+""; strWhere = " AND ";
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
}
