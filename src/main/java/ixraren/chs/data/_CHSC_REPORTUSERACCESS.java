package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The following class defines the base layer for the Java representation of the
 * database row. This class handles the interface between the database and Java:
 * retrieval of data from the database, setting of values into the database and
 * setting of dirty flags. It also handles the situations where the class is
 * instantiated as a new, previously non-existent row.
 * 
 */
public abstract class _CHSC_REPORTUSERACCESS extends DBObject {
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_ReportID = 2;
   public static final int DB_COL_UserID = 3;
   public static final int DB_COL_CanPrintHardcopy = 4;
   public static final int DB_COL_CanChange = 5;
   public static final int DB_COL_HomePage = 6;
   protected String strKeyDBID;
   protected int nKeyReportID;
   protected String strKeyUserID;
   protected String strDBID;
   protected int nReportID;
   protected String strUserID;
   protected String strCanPrintHardcopy;
   protected String strCanChange;
   protected String strHomePage;

/**
 * The primary constructor for _CHSC_REPORTUSERACCESS takes a ResultSet positioned
 * on the row to be loaded. You may re-use an instantiation of this object
 * by invoking the .set() method with a new ResultSet;
 * 
 */
   public _CHSC_REPORTUSERACCESS(ResultSet rs) throws SQLException {
      set(rs);
   }

/**
 * The secondary constructor for _CHSC_REPORTUSERACCESS is used when no pre-existing
 * ResultSet and/or no initial values are required. It clears all values and
 * marks the object as a new row. If there is a pre-existing row that you wish
 * to replace, it is probably best to create this object with a new ResultSet
 * (from a select query). This will place the key values into the global
 * variables so that it will identify the existing row properly
 * 
 */
   public _CHSC_REPORTUSERACCESS() throws SQLException {
      // Both calls mark the row as new. Because clear() already empties the key columns, this
      // leaves every column empty.
      clear(null);
      clearKeys(null);
   }

/**
 * The following method will retrieve the value of the named column in the
 * current row. Matching of column names is not case sensitive
 * 
 * @param fname the name of the column being queried
 * @return a String representation of the current value in the row for that
 * column. It will return NULL for invalid non-matching names and for all
 * NULL data
 */
   public String get(String fname) {
      // A null fname throws NullPointerException here. Names that match no column return null, the
      // same as a NULL value.
      if (fname.compareToIgnoreCase("DBID") == 0) return strDBID;
      // This never returns null. A cleared row yields "0".
      if (fname.compareToIgnoreCase("ReportID") == 0) return ""+nReportID;
      if (fname.compareToIgnoreCase("UserID") == 0) return strUserID;
      if (fname.compareToIgnoreCase("CanPrintHardcopy") == 0) return strCanPrintHardcopy;
      if (fname.compareToIgnoreCase("CanChange") == 0) return strCanChange;
      if (fname.compareToIgnoreCase("HomePage") == 0) return strHomePage;
      return null;
   }

   /**
    * Every comparison is checked, but the names are distinct, so at most one setter runs. An
    * unknown name is ignored without error.
    */
   public void setByName(String fname, String value) {
      if (fname.compareToIgnoreCase("DBID") == 0) setDBID(value);
      // The text passes through intOrZero because the ReportID setter takes an int.
      if (fname.compareToIgnoreCase("ReportID") == 0) setReportID(intOrZero(value));
      if (fname.compareToIgnoreCase("UserID") == 0) setUserID(value);
      if (fname.compareToIgnoreCase("CanPrintHardcopy") == 0) setCanPrintHardcopy(value);
      if (fname.compareToIgnoreCase("CanChange") == 0) setCanChange(value);
      if (fname.compareToIgnoreCase("HomePage") == 0) setHomePage(value);
   }

/**
 * The following method will retrieve the value of the column index in the
 * current row. The first column in the row will be number 1, rather than 0.
 * 
 * @param nidx the index of the column being queried -- the first column is
 * number 1
 * @return a String representation of the current value in the row for that
 * column. It will return NULL for invalid indexes and for all NULL data
 */
   public String get(int nidx) {
      // This goes through the getters rather than the fields, so a subclass override of a getter
      // also affects lookups by index.
      if (nidx == DB_COL_DBID) return getDBID();
      if (nidx == DB_COL_ReportID) return ""+getReportID();
      if (nidx == DB_COL_UserID) return getUserID();
      if (nidx == DB_COL_CanPrintHardcopy) return getCanPrintHardcopy();
      if (nidx == DB_COL_CanChange) return getCanChange();
      if (nidx == DB_COL_HomePage) return getHomePage();
      return null;
   }

   /**
    * These widths must stay equal to the limits passed to testLenAndSet in the setters, which are
    * 32 for DBID and UserID and 1 for the flag columns.
    */
   public int getFieldLength(int nidx) {
      if (nidx == DB_COL_DBID) return 32;
      // The int column has no character width, so it reports -1, the same value returned for an
      // unknown index.
      if (nidx == DB_COL_ReportID) return -1;
      if (nidx == DB_COL_UserID) return 32;
      if (nidx == DB_COL_CanPrintHardcopy) return 1;
      if (nidx == DB_COL_CanChange) return 1;
      if (nidx == DB_COL_HomePage) return 1;
      return -1;
   }

   public int getFieldLength(String fname) {
      if (fname.compareToIgnoreCase("DBID") == 0) return 32;
      if (fname.compareToIgnoreCase("ReportID") == 0) return -1;
      if (fname.compareToIgnoreCase("UserID") == 0) return 32;
      if (fname.compareToIgnoreCase("CanPrintHardcopy") == 0) return 1;
      if (fname.compareToIgnoreCase("CanChange") == 0) return 1;
      if (fname.compareToIgnoreCase("HomePage") == 0) return 1;
      return -1;
   }

   /**
    * Like setByName, this goes through the setters, so length limits and the dirty flag apply. An
    * index outside 1 to 6 is ignored.
    */
   public void set(int nidx, String value) {
      if (nidx == DB_COL_DBID) setDBID(value);
      if (nidx == DB_COL_ReportID) setReportID(intOrZero(value));
      if (nidx == DB_COL_UserID) setUserID(value);
      if (nidx == DB_COL_CanPrintHardcopy) setCanPrintHardcopy(value);
      if (nidx == DB_COL_CanChange) setCanChange(value);
      if (nidx == DB_COL_HomePage) setHomePage(value);
   }

/**
 * The following method will provide the select list to be used for retrieving
 * rows from the database. It will include all columns in proper order in the
 * correct SQL syntax for a select query
 * 
 * @return a String containing the columns to be selected
 */
   public String getSelectList() { return _CHSC_REPORTUSERACCESS.getSelectListS(); }

/**
 * The following method will provide the select list to be used for retrieving
 * rows from the database. It will include all columns in proper order in the
 * correct SQL syntax for a select query
 * 
 * @return a String containing the columns to be selected
 */
   public static String getSelectListS() {
      // The order here must match DB_COL_DBID through DB_COL_HomePage, because set(ResultSet)
      // reads the columns by position.
      return conditionSelectListS("DBID,REPORTID,USERID,CANPRINTHARDCOPY,CANCHANGE,HOMEPAGE");
   }

/**
 * The following method will retrieve a string containing the table name for
 * this database record
 * 
 * @return a String containing the table name of this record
 */
   public String getTableName() { return _CHSC_REPORTUSERACCESS.getTableNameS(); }

/**
 * The following method will retrieve a string containing the table name for
 * this database record
 * 
 * @return a String containing the table name of this record
 */
   public static String getTableNameS() {
      return "CHSC_REPORTUSERACCESS";
   }

/**
 * The following method will clear all values in all columns for this row and
 * mark the row as new
 * 
 * @param conn a Connection object for the database; not used here
 */
   public void clear(Connection conn) throws SQLException {
      // The stored key fields are not touched, and bDirty is not reset.
      bNew = true;
      strDBID = "";
      nReportID = 0;
      strUserID = "";
      strCanPrintHardcopy = "";
      strCanChange = "";
      strHomePage = "";
   }

/**
 * The following method is used to clear the key columns of the current row.
 * This will mark the row as new
 * 
 * @param conn a Connection object for the database; not used here
 */
   public void clearKeys(Connection conn) throws SQLException {
      // Only the current key columns are reset. The stored keys used by getWhereFilter keep their
      // previous values.
      bNew = true;
      strDBID = "";
      nReportID = 0;
      strUserID = "";
   }

/**
 * The following method will move in all the data from the ResultSet that is
 * provided. It is extremely important to ensure that the ResultSet was created
 * by this object in order that all (and ONLY) columns requested are in
 * resultant ResultSet
 * 
 * @param  rs ResultSet of the exact SELECT list of the object
 */
   public void set(ResultSet rs) throws SQLException {
      // Both flags are reset before loading, so a reused object always ends up as a clean,
      // existing row.
      bNew = false;
      bDirty = false;
      strDBID = rs.getString(DB_COL_DBID);
      // Trailing blanks are removed so stored values match what the setters and isChange compare
      // against. A NULL column stays null.
      if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
      // JDBC getInt returns 0 for SQL NULL, so a NULL ReportID loads as 0 and get() reports it as
      // "0", never null.
      nReportID = rs.getInt(DB_COL_ReportID);
      strUserID = rs.getString(DB_COL_UserID);
      if (strUserID != null) strUserID = StringExtras.rtrim(strUserID);
      strCanPrintHardcopy = rs.getString(DB_COL_CanPrintHardcopy);
      if (strCanPrintHardcopy != null) strCanPrintHardcopy = StringExtras.rtrim(strCanPrintHardcopy);
      strCanChange = rs.getString(DB_COL_CanChange);
      if (strCanChange != null) strCanChange = StringExtras.rtrim(strCanChange);
      strHomePage = rs.getString(DB_COL_HomePage);
      if (strHomePage != null) strHomePage = StringExtras.rtrim(strHomePage);
      // Keys are copied after the rtrim calls above, so the WHERE filter compares against trimmed
      // values.
      strKeyDBID = strDBID;
      nKeyReportID = nReportID;
      strKeyUserID = strUserID;
   }

/**
 * The following method will copy the column values of the row from the source
 * to the current object. The stored key values of the current object are not
 * changed.
 * 
 * @param  source The object from which the data will be copied
 */
   public void copyAll(_CHSC_REPORTUSERACCESS source) {
      // Values are assigned directly rather than through the setters, so no length limit is
      // applied and bDirty is not set.
      strDBID = source.strDBID;
      nReportID = source.nReportID;
      strUserID = source.strUserID;
      strCanPrintHardcopy = source.strCanPrintHardcopy;
      strCanChange = source.strCanChange;
      strHomePage = source.strHomePage;
   }

/**
 * The following method is used to insert the current set of data as a new row in
 * the database. On success the current values become the stored key values and
 * the row is no longer marked as new or dirty.
 * 
 * @param conn a Connection object for the database
 */
   public void insert(Connection conn) throws SQLException {
      preInsert(conn);
      // The six parameters are bound by the DB_COL constants, so this column list must keep the
      // same order as those constants.
      String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,REPORTID,USERID,CANPRINTHARDCOPY,CANCHANGE,HOMEPAGE") + ")VALUES(?,?,?,?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID,strDBID);
         stmt.setInt(DB_COL_ReportID,nReportID);
         stmt.setString(DB_COL_UserID,strUserID);
         stmt.setString(DB_COL_CanPrintHardcopy,strCanPrintHardcopy);
         stmt.setString(DB_COL_CanChange,strCanChange);
         stmt.setString(DB_COL_HomePage,strHomePage);
         stmt.execute();
      } //end try with resources

      // This runs only after execute() succeeds. If the insert throws, bNew, bDirty and the stored
      // keys are left as they were.
      strKeyDBID = strDBID;
      nKeyReportID = nReportID;
      strKeyUserID = strUserID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }

/**
 * The class will invoke this method to update the row identified by the stored
 * key values. If this method is used by an object that was directly
 * instantiated, no rows will be affected.
 * 
 * @param conn a Connection object for the database
 */
   public void update(Connection conn) throws SQLException {
      preUpdate(conn);
      // The SET list ends with a space, and getWhereFilter starts with one, so the WHERE clause is
      // never run into the last placeholder.
      String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,REPORTID=?,USERID=?,CANPRINTHARDCOPY=?,CANCHANGE=?,HOMEPAGE=? ") + getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID,strDBID);
         stmt.setInt(DB_COL_ReportID,nReportID);
         stmt.setString(DB_COL_UserID,strUserID);
         stmt.setString(DB_COL_CanPrintHardcopy,strCanPrintHardcopy);
         stmt.setString(DB_COL_CanChange,strCanChange);
         stmt.setString(DB_COL_HomePage,strHomePage);
         stmt.execute();
         // The dirty flag is cleared and the stored keys take the current values only when
         // execute() returns without throwing.
         strKeyDBID = strDBID;
         nKeyReportID = nReportID;
         strKeyUserID = strUserID;
         bDirty = false;

      } //end try with resources

      postUpdate(conn);
   }

/**
 * The following method builds the where filter for the selection of the rows,
 * including the key values as necessary
 * 
 * @param conn a Connection object for the database, used for quoting values
 * @return a String containing the result of the where filter that can be
 * utilized by the calling method
 */
   public String getWhereFilter(Connection conn) {
      // The filter uses the stored key values captured by set(ResultSet), insert() or update(), not the
      // current fields. This lets update() move a row to new DBID, ReportID or UserID values while
      // still finding it by its stored keys.
      String strQuery = " WHERE DBID = " + quote(conn,strKeyDBID) + " AND ReportID = " + quote(conn,nKeyReportID) + " AND UserID = " + quote(conn,strKeyUserID);
      return strQuery;
   }

/**
 * The following method is used to delete the row identified by the stored key
 * values from the database
 * 
 * @param conn a Connection object for the database
 */
   public void delete(Connection conn) throws SQLException {
      preDelete(conn);
      // The row is located through the stored keys, so a directly instantiated object deletes only
      // rows that match its initial key values.
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement()) {
         stmt.execute(strQuery);
      } //end try with resources

      // Only the dirty flag changes. bNew and the stored keys keep their values after the row is
      // deleted.
      bDirty = false;
      postDelete(conn);
   }

/**
 * The following method will retrieve the current value field DBID
 * from the CHSC_REPORTUSERACCESS table
 * 
 * @return a String containing the current value as contained in the row
 */
   public String getDBID() { return strDBID; }

/**
 * The following method will retrieve the current value field ReportID 
 * from the CHSC_REPORTUSERACCESS table
 * 
 * @return a int containing the current value as contained in the row
 */
   public int getReportID() { return nReportID; }

/**
 * The following method will retrieve the current value field UserID
 * from the CHSC_REPORTUSERACCESS table
 * 
 * @return a String containing the current value as contained in the row
 */
   public String getUserID() { return strUserID; }

/**
 * The following method will retrieve the current value field CanPrintHardcopy
 * from the CHSC_REPORTUSERACCESS table
 * 
 * @return a String containing the current value as contained in the row
 */
   public String getCanPrintHardcopy() { return strCanPrintHardcopy; }

/**
 * The following method will retrieve the current value field CanChange
 * from the CHSC_REPORTUSERACCESS table
 * 
 * @return a String containing the current value as contained in the row
 */
   public String getCanChange() { return strCanChange; }

/**
 * The following method will retrieve the current value field HomePage
 * from the CHSC_REPORTUSERACCESS table
 * 
 * @return a String containing the current value as contained in the row
 */
   public String getHomePage() { return strHomePage; }

/**
 * The following method will set the field DBID for the
 * CHSC_REPORTUSERACCESS table
 * 
 * @param strDBID a String value that contains the value to be set into the
 * row
 */
   public void setDBID(String strDBID) {
      // The value is stored and the row marked dirty only when isChange reports a difference, so
      // setting an equal value leaves bDirty unchanged.
      if (isChange(this.strDBID,strDBID)) {
         this.strDBID = testLenAndSet(strDBID,32);
         bDirty = true;
      }
   }

/**
 * The following method will set the field ReportID for the
 * CHSC_REPORTUSERACCESS table
 * 
 * @param nReportID a int value that contains the value to be set into the
 * row
 */
   public void setReportID(int nReportID) {
      // The int is compared directly, so setting the same number does not mark the row dirty.
      if (this.nReportID != nReportID) {
         this.nReportID = nReportID;
         bDirty = true;
      }
   }

/**
 * The following method will set the field UserID for the
 * CHSC_REPORTUSERACCESS table
 * 
 * @param strUserID a String value that contains the value to be set into the
 * row
 */
   public void setUserID(String strUserID) {
      if (isChange(this.strUserID,strUserID)) {
         // The value passes through testLenAndSet with 32, matching getFieldLength for UserID.
         this.strUserID = testLenAndSet(strUserID,32);
         bDirty = true;
      }
   }

/**
 * The following method will set the field CanPrintHardcopy for the
 * CHSC_REPORTUSERACCESS table
 * 
 * @param strCanPrintHardcopy a String value that contains the value to be set
 * into the row
 */
   public void setCanPrintHardcopy(String strCanPrintHardcopy) {
      if (isChange(this.strCanPrintHardcopy,strCanPrintHardcopy)) {
         // The width limit is 1, matching getFieldLength for this column.
         this.strCanPrintHardcopy = testLenAndSet(strCanPrintHardcopy,1);
         bDirty = true;
      }
   }

/**
 * The following method will set the field CanChange for the
 * CHSC_REPORTUSERACCESS table
 * 
 * @param strCanChange a String value that contains the value to be set into the
 * row
 */
   public void setCanChange(String strCanChange) {
      if (isChange(this.strCanChange,strCanChange)) {
         // The width limit is 1, matching getFieldLength for this column.
         this.strCanChange = testLenAndSet(strCanChange,1);
         bDirty = true;
      }
   }

/**
 * The following method will set the field HomePage for the
 * CHSC_REPORTUSERACCESS table
 * 
 * @param strHomePage a String value that contains the value to be set into the
 * row
 */
   public void setHomePage(String strHomePage) {
      if (isChange(this.strHomePage,strHomePage)) {
         // The width limit is 1, matching getFieldLength for this column.
         this.strHomePage = testLenAndSet(strHomePage,1);
         bDirty = true;
      }
   }

/**
 * The following method will retrieve all rows from the database for this table.
 * 
 * @param conn a Connection object for the database
 * @return a ResultSet object that contains the defined list of columns from
 * every row
 */
   public static ResultSet getAllRowsR(Connection conn) throws SQLException {
      // The Statement is not closed here, because closing it would also close the returned
      // ResultSet. It closes when the caller closes the ResultSet.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         stmt.close();
         throw e;
      }
   }

/**
 * The following method will retrieve rows from the table based on the table
 * keys.
 * 
 * @param conn a Connection object for the database
 * @param strDBID a String value containing the condition for the primary key 
 * field DBID.  The value null will not add a condition for this field
 * in the where filter.  To select rows with a null value for this field, it
 * must be done explicitly by the calling method.
 * @param nReportID a int value containing the condition for the primary key 
 * field ReportID.  
 * @param strUserID a String value containing the condition for the primary key 
 * field UserID.  The value null will not add a condition for this field
 * in the where filter.  To select rows with a null value for this field, it
 * must be done explicitly by the calling method.
 * @return a ResultSet object that contains the defined list of columns from
 * every row with the matching key field values
 */
   public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nReportID,String strUserID) throws SQLException {
      // The first condition added gets " WHERE " and every later one gets " AND ".
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if (strDBID != null) {
         strQuery += strWhere + " DBID = "+quote(conn,strDBID);
         strWhere = " AND ";
      }
      // ReportID is always filtered because an int cannot be null. Passing 0 selects only rows
      // whose ReportID is 0.
      strQuery += strWhere + " ReportID = "+quote(conn,nReportID);
      strWhere = " AND ";
      if (strUserID != null) {
         strQuery += strWhere + " UserID = "+quote(conn,strUserID);
         strWhere = " AND ";
      }
      // As in getAllRowsR, the Statement stays open with the ResultSet and closes with it.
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
