/*
 * Maps rows of SCH_ITEM_RESOURCE, a table whose four columns all belong to the key, so the object
 * holds no non-key data. Rows come in through set(ResultSet) in the column order of
 * getSelectListS, as the static queries return them. They go out through insert, update and delete
 * on a caller-supplied Connection, each wrapped by the inherited pre and post hooks. Setters raise
 * bDirty only on change. The strKey* copies taken on load, insert and update decide which stored
 * row update and delete reach.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _SCH_ITEM_RESOURCE extends DBObject {
   /**
    * 1-based JDBC positions matching getSelectListS; set(ResultSet), get(int) and set(int,String)
    * all rely on this order.
    */
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_ScheduleID = 2;
   public static final int DB_COL_ResourceDBID = 3;
   public static final int DB_COL_ResourceID = 4;
   /**
    * These are set only by set(ResultSet), insert and update, and getWhereFilter uses them.
    */
   protected String strKeyDBID;
   protected int nKeyScheduleID;
   protected String strKeyResourceDBID;
   protected int nKeyResourceID;
   /**
    * Current key values; the two string IDs go through testLenAndSet with limit 32 in their
    * setters, and the two ints are stored as given.
    */
   protected String strDBID;
   protected int nScheduleID;
   protected String strResourceDBID;
   protected int nResourceID;
   public _SCH_ITEM_RESOURCE(ResultSet res) throws SQLException {
      set(res);
   }
   /**
    * clear and clearKeys do the same work here, so the second call repeats the first; the strKey*
    * copies keep null and 0 until insert or a load.
    */
   public _SCH_ITEM_RESOURCE() throws SQLException {
      clear(null);
      clearKeys(null);
   }
   /**
    * Case-insensitive name match; both int columns come back as decimal text (0 gives "0"), and an
    * unknown name gives null.
    */
   public String get(String name) {
      if( ((name.compareToIgnoreCase("DBID")==0)) ) {
         return strDBID;
      }
      if( ((name.compareToIgnoreCase("ScheduleID")==0)) ) {
         return ""+nScheduleID;
      }
      if( ((name.compareToIgnoreCase("ResourceDBID")==0)) ) {
         return strResourceDBID;
      }
      if( ((name.compareToIgnoreCase("ResourceID")==0)) ) {
         return ""+nResourceID;
      }
      return null;
   }
   /**
    * Int columns pass through intOrZero; unknown names are ignored, and each setter raises bDirty
    * only on a real change.
    */
   public void setByName(String name, String strValue) {
      if( ((name.compareToIgnoreCase("DBID")==0)) ) {
         setDBID(strValue);
      }
      if( ((name.compareToIgnoreCase("ScheduleID")==0)) ) {
         setScheduleID(intOrZero(strValue));
      }
      if( ((name.compareToIgnoreCase("ResourceDBID")==0)) ) {
         setResourceDBID(strValue);
      }
      if( ((name.compareToIgnoreCase("ResourceID")==0)) ) {
         setResourceID(intOrZero(strValue));
      }
   }
   public String get(int col) {
      if( col==DB_COL_DBID ) {
         return getDBID();
      }
      if( col==DB_COL_ScheduleID ) {
         return ""+getScheduleID();
      }
      if( col==DB_COL_ResourceDBID ) {
         return getResourceDBID();
      }
      if( col==DB_COL_ResourceID ) {
         return ""+getResourceID();
      }
      return null;
   }
   /**
    * 32 for the two string IDs, -1 for both int columns and for any unknown column, matching the
    * limits the setters use.
    */
   public int getFieldLength(int col) {
      if( col==DB_COL_DBID ) {
         return 32;
      }
      if( col==DB_COL_ScheduleID ) {
         return -1;
      }
      if( col==DB_COL_ResourceDBID ) {
         return 32;
      }
      if( col==DB_COL_ResourceID ) {
         return -1;
      }
      return -1;
   }
   public int getFieldLength(String name) {
      if( ((name.compareToIgnoreCase("DBID")==0)) ) {
         return 32;
      }
      if( ((name.compareToIgnoreCase("ScheduleID")==0)) ) {
         return -1;
      }
      if( ((name.compareToIgnoreCase("ResourceDBID")==0)) ) {
         return 32;
      }
      if( ((name.compareToIgnoreCase("ResourceID")==0)) ) {
         return -1;
      }
      return -1;
   }
   /**
    * Same conversions as setByName, chosen by column number.
    */
   public void set(int col, String strValue) {
      if( col==DB_COL_DBID ) {
         setDBID(strValue);
      }
      if( col==DB_COL_ScheduleID ) {
         setScheduleID(intOrZero(strValue));
      }
      if( col==DB_COL_ResourceDBID ) {
         setResourceDBID(strValue);
      }
      if( col==DB_COL_ResourceID ) {
         setResourceID(intOrZero(strValue));
      }
   }
   public String getSelectList() {
      return getSelectListS();
   }
   public static String getSelectListS() {
      return conditionSelectListS("DBID,SCHEDULEID,RESOURCEDBID,RESOURCEID");
   }
   public String getTableName() {
      return "SCH_ITEM_RESOURCE";
   }
   public static String getTableNameS() {
      return "SCH_ITEM_RESOURCE";
   }
   /**
    * Clears all four columns and marks the object new; bDirty and the strKey* copies are
    * untouched.
    */
   public void clear(Connection conn) throws SQLException {
      bNew = true;
      strDBID = "";
      nScheduleID = 0;
      strResourceDBID = "";
      nResourceID = 0;
   }
   public void clearKeys(Connection conn) throws SQLException {
      bNew = true;
      strDBID = "";
      nScheduleID = 0;
      strResourceDBID = "";
      nResourceID = 0;
   }
   /**
    * Loads without marking new or dirty; strings are right-trimmed when not null, SQL NULL ints
    * read as 0, and the key copies are taken from these final values.
    */
   public void set(ResultSet res) throws SQLException {
      bNew = false; bDirty = false;
      strDBID = res.getString(DB_COL_DBID);
      if( strDBID!=null ) strDBID = StringExtras.rtrim(strDBID);
      nScheduleID = res.getInt(DB_COL_ScheduleID);
      strResourceDBID = res.getString(DB_COL_ResourceDBID);
      if( strResourceDBID!=null ) strResourceDBID = StringExtras.rtrim(strResourceDBID);
      nResourceID = res.getInt(DB_COL_ResourceID);
      strKeyDBID = strDBID;
      nKeyScheduleID = nScheduleID;
      strKeyResourceDBID = strResourceDBID;
      nKeyResourceID = nResourceID;
   }
   /**
    * Copies the four values but not strKey* or the flags, so an update afterwards rewrites this
    * object's stored row with obj's values.
    */
   public void copyAll(_SCH_ITEM_RESOURCE obj) {
      strDBID = obj.strDBID;
      nScheduleID = obj.nScheduleID;
      strResourceDBID = obj.strResourceDBID;
      nResourceID = obj.nResourceID;
   }
   /**
    * If execute throws, the key copies and flags stay as they were and postInsert does not run.
    */
   public void insert(Connection conn) throws SQLException {
      preInsert(conn);
      String strQuery = "INSERT INTO "+getTableName()+"("
         + conditionSelectListS("DBID,SCHEDULEID,RESOURCEDBID,RESOURCEID")+")"
         + "VALUES(?,?,?,?)";
      try( PreparedStatement stmt = conn.prepareStatement(strQuery) ) {
         int nCol = 1;
         stmt.setString(nCol++, strDBID);
         stmt.setInt(nCol++, nScheduleID);
         stmt.setString(nCol++, strResourceDBID);
         stmt.setInt(nCol++, nResourceID);
         stmt.execute();
      }
      strKeyDBID = strDBID;
      nKeyScheduleID = nScheduleID;
      strKeyResourceDBID = strResourceDBID;
      nKeyResourceID = nResourceID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }
   public void update(Connection conn) throws SQLException {
      preUpdate(conn);
      // Every SET column also appears in the WHERE filter, which uses the old copies, so this
      // moves the stored row: a row read with ResourceID 3, then setResourceID(4), is found by
      // ResourceID 3 and gets RESOURCEID 4.
      String strQuery = "UPDATE "+getTableName()+" SET "
      + conditionSelectListS("DBID=?,SCHEDULEID=?,RESOURCEDBID=?,RESOURCEID=? ")
      + getWhereFilter(conn);
      try( PreparedStatement stmt = conn.prepareStatement(strQuery) ) {
         int nCol = 1;
         stmt.setString(nCol++, strDBID);
         stmt.setInt(nCol++, nScheduleID);
         stmt.setString(nCol++, strResourceDBID);
         stmt.setInt(nCol++, nResourceID);
         stmt.execute();
         // Reached only on success; the key copies then follow the new values so a later delete
         // finds the moved row.
         bDirty = false;
         strKeyDBID = strDBID;
         nKeyScheduleID = nScheduleID;
         strKeyResourceDBID = strResourceDBID;
         nKeyResourceID = nResourceID;
      }
      postUpdate(conn);
   }
   /**
    * Builds the filter from the four key copies as quote(conn, ...) text rather than bound
    * parameters.
    */
   public String getWhereFilter(Connection conn) {
      String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID)+""
      + " AND ScheduleID = "+quote(conn,nKeyScheduleID)+""
      + " AND ResourceDBID = "+quote(conn,strKeyResourceDBID)+""
      + " AND ResourceID = "+quote(conn,nKeyResourceID)+"";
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
   public String getResourceDBID() {
      return strResourceDBID;
   }
   public int getResourceID() {
      return nResourceID;
   }
   /**
    * Stores the testLenAndSet result with limit 32 and raises bDirty only when isChange reports a
    * difference; setResourceDBID works the same way.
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
   public void setResourceDBID(String strResourceDBID) {
      if( isChange(this.strResourceDBID,strResourceDBID)) {
         this.strResourceDBID = testLenAndSet(strResourceDBID,32);
         bDirty = true;
      }
   }
   public void setResourceID(int nResourceID) {
      if( this.nResourceID!=nResourceID ) {
         this.nResourceID = nResourceID;
         bDirty = true;
      }
   }
   /**
    * Closing the returned ResultSet also closes its statement through closeOnCompletion; on query
    * failure the statement is closed here and the exception rethrown.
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
    * Only the string arguments are optional, and null drops them; both ints are always filtered,
    * so (conn, null, 5, null, 0) returns rows with ScheduleID 5 and ResourceID 0, not every row of
    * schedule 5.
    */
   public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nScheduleID, String strResourceDBID, int nResourceID) throws SQLException {
      String strWhere = " WHERE ";
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      if( strDBID!=null ) {
         strQuery += strWhere+" DBID = "+quote(conn,strDBID)+""; strWhere = " AND ";
      }
      strQuery += strWhere+" ScheduleID = "+quote(conn,nScheduleID)+""; strWhere = " AND ";
      if( strResourceDBID!=null ) {
         strQuery += strWhere+" ResourceDBID = "+quote(conn,strResourceDBID)+""; strWhere = " AND ";
      }
      strQuery += strWhere+" ResourceID = "+quote(conn,nResourceID)+""; strWhere = " AND ";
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
