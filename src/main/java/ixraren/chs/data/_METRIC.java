/*
 * Maps one row of the METRIC table to an in-memory object and moves it between Java and the
 * database through JDBC. Rows come in through set(ResultSet) or the static getAllRowsR and
 * getMatchingRowsR queries. Values change through the typed setters or the by-name and by-column
 * string accessors, and insert, update and delete write them back. Each setter raises bDirty only
 * on a real change, while set(ResultSet), insert and update reset the bNew and bDirty flags. The
 * key copies strKeyDBID and nKeyMetricID separate the row being targeted from the values being
 * written, so the key columns themselves can be changed and saved.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*************************************************************************
*PACKAGE:     ixraren.chs.data
*DESCRIPTION: Provides functionality for the table METRIC
*************************************************************************/

 

public abstract class _METRIC extends DBObject {
   //--------------------------------------------------------------------------------------------------------
   //Table column numbers
   public static final int DB_COL_DBID =1;
   /**
    * Each number is the 1-based position of the column in getSelectListS and in the INSERT and
    * UPDATE column lists. It serves both as the ResultSet index and as the PreparedStatement
    * parameter index. For example, DB_COL_DisplayName = 3 reads the third selected column,
    * DISPLAYNAME, and binds the third ? in each statement. Reordering any list without renumbering
    * here shifts every value into the wrong column.
    */
   public static final int DB_COL_MetricID =2;
   public static final int DB_COL_DisplayName =3;
   public static final int DB_COL_UpdateTime =4;
   public static final int DB_COL_KeepSnapshotCount =5;
   public static final int DB_COL_MinutesBetweenSnapshots =6;
   public static final int DB_COL_LastSnapshot =7;
   public static final int DB_COL_UserSpecific =8;
   public static final int DB_COL_ClassName =9;
   public static final int DB_COL_CalculationParameters =10;
   public static final int DB_COL_TileViewParameters =11;
   public static final int DB_COL_FullViewParameters =12;
   public static final int DB_COL_Parameters =13;
   //--------------------------------------------------------------------------------------------------------
   //Column variables
      //Key
      protected String strKeyDBID;
      /**
       * These hold the key of the stored row, not the current column values. They are used only to
       * build the WHERE clause for update and delete, and are set only in set(ResultSet),
       * insert and update.
       */
      protected int    nKeyMetricID;
      //Others
      protected String strDBID;
      /**
       * Current column values, which the setters, getters and SQL statements use. strDBID and
       * nMetricID form the key and are copied into the key fields above only when the row is read
       * or written.
       */
      protected int    nMetricID;
      protected String strDisplayName;
      protected String strUpdateTime;
      protected int    nKeepSnapshotCount;
      protected int    nMinutesBetweenSnapshots;
      protected int    nLastSnapshot;
      protected String strUserSpecific;
      protected String strClassName;
      protected String strCalculationParameters;
      protected String strTileViewParameters;
      protected String strFullViewParameters;
      protected String strParameters;
   //--------------------------------------------------------------------------------------------------------
   public _METRIC (ResultSet res) throws SQLException {
      set(res);
   }
   //--------------------------------------------------------------------------------------------------------
   public _METRIC () throws SQLException {
      // Starts as a new row with empty strings and zeros. The key copies keep their Java defaults,
      // null and 0, until insert or set(ResultSet) fills them.
      clear(null);
      clearKeys(null);
   }
   //--------------------------------------------------------------------------------------------------------
   //get value by name, return null if the column name does not exist
   public String get(String name) {
      // Matching ignores case, so "metricid" and "MetricID" give the same value. Int columns come
      // back as decimal text such as "0" and are never null, while string columns return null when
      // the row was read with an SQL NULL. A null name throws NullPointerException from
      // compareToIgnoreCase.
      if(name.compareToIgnoreCase("DBID")==0) {
         return strDBID;
      }
      if(name.compareToIgnoreCase("MetricID")==0) {
         return ""+nMetricID;
      }
      if(name.compareToIgnoreCase("DisplayName")==0) {
         return strDisplayName;
      }
      if(name.compareToIgnoreCase("UpdateTime")==0) {
         return strUpdateTime;
      }
      if(name.compareToIgnoreCase("KeepSnapshotCount")==0) {
         return ""+nKeepSnapshotCount;
      }
      if(name.compareToIgnoreCase("MinutesBetweenSnapshots")==0) {
         return ""+nMinutesBetweenSnapshots;
      }
      if(name.compareToIgnoreCase("LastSnapshot")==0) {
         return ""+nLastSnapshot;
      }
      if(name.compareToIgnoreCase("UserSpecific")==0) {
         return strUserSpecific;
      }
      if(name.compareToIgnoreCase("ClassName")==0) {
         return strClassName;
      }
      if(name.compareToIgnoreCase("CalculationParameters")==0) {
         return strCalculationParameters;
      }
      if(name.compareToIgnoreCase("TileViewParameters")==0) {
         return strTileViewParameters;
      }
      if(name.compareToIgnoreCase("FullViewParameters")==0) {
         return strFullViewParameters;
      }
      if(name.compareToIgnoreCase("Parameters")==0) {
         return strParameters;
      }
      // Reached only for a name that matches no column.
      return null;
   }
   //--------------------------------------------------------------------------------------------------------
   public void setByName(String name,String strValue) {
      // Each test is a separate if rather than else-if, but the names are distinct, so at most one
      // setter runs. An unknown name changes nothing and reports nothing. Int columns go through
      // intOrZero, so the text is converted before the setter compares it with the current value.
      if(name.compareToIgnoreCase("DBID")==0) {
         setDBID(strValue);
      }
      if(name.compareToIgnoreCase("MetricID")==0) {
         setMetricID(intOrZero(strValue));
      }
      if(name.compareToIgnoreCase("DisplayName")==0) {
         setDisplayName(strValue);
      }
      if(name.compareToIgnoreCase("UpdateTime")==0) {
         setUpdateTime(strValue);
      }
      if(name.compareToIgnoreCase("KeepSnapshotCount")==0) {
         setKeepSnapshotCount(intOrZero(strValue));
      }
      if(name.compareToIgnoreCase("MinutesBetweenSnapshots")==0) {
         setMinutesBetweenSnapshots(intOrZero(strValue));
      }
      if(name.compareToIgnoreCase("LastSnapshot")==0) {
         setLastSnapshot(intOrZero(strValue));
      }
      if(name.compareToIgnoreCase("UserSpecific")==0) {
         setUserSpecific(strValue);
      }
      if(name.compareToIgnoreCase("ClassName")==0) {
         setClassName(strValue);
      }
      if(name.compareToIgnoreCase("CalculationParameters")==0) {
         setCalculationParameters(strValue);
      }
      if(name.compareToIgnoreCase("TileViewParameters")==0) {
         setTileViewParameters(strValue);
      }
      if(name.compareToIgnoreCase("FullViewParameters")==0) {
         setFullViewParameters(strValue);
      }
      if(name.compareToIgnoreCase("Parameters")==0) {
         setParameters(strValue);
      }
   }
   //--------------------------------------------------------------------------------------------------------
   //get value by column number, return null if the column number does not exist
   public String get(int column) {
      // Goes through the public getters rather than the fields. A subclass that overrides a getter
      // therefore changes what this returns, unlike get(String), which reads the fields directly.
      if(column==DB_COL_DBID) {
         return getDBID();
      }
      if(column==DB_COL_MetricID) {
         return ""+getMetricID();
      }
      if(column==DB_COL_DisplayName) {
         return getDisplayName();
      }
      if(column==DB_COL_UpdateTime) {
         return getUpdateTime();
      }
      if(column==DB_COL_KeepSnapshotCount) {
         return ""+getKeepSnapshotCount();
      }
      if(column==DB_COL_MinutesBetweenSnapshots) {
         return ""+getMinutesBetweenSnapshots();
      }
      if(column==DB_COL_LastSnapshot) {
         return ""+getLastSnapshot();
      }
      if(column==DB_COL_UserSpecific) {
         return getUserSpecific();
      }
      if(column==DB_COL_ClassName) {
         return getClassName();
      }
      if(column==DB_COL_CalculationParameters) {
         return getCalculationParameters();
      }
      if(column==DB_COL_TileViewParameters) {
         return getTileViewParameters();
      }
      if(column==DB_COL_FullViewParameters) {
         return getFullViewParameters();
      }
      if(column==DB_COL_Parameters) {
         return getParameters();
      }
      // Any number outside 1 to 13, including 0 or a negative number, lands here.
      return null;
   }
   //--------------------------------------------------------------------------------------------------------
   public int getFieldLength(int column) {
      // These limits are the same ones the setters pass to testLenAndSet, for example 32 for DBID
      // and 1 for UserSpecific. A change to a column width must be made here, in
      // getFieldLength(String) and in the matching setter together. The int columns and the
      // parameter text columns all report -1.
      if(column==DB_COL_DBID) {
         return 32;
      }
      if(column==DB_COL_MetricID) {
         return -1;
      }
      if(column==DB_COL_DisplayName) {
         return 128;
      }
      if(column==DB_COL_UpdateTime) {
         return 32;
      }
      if(column==DB_COL_KeepSnapshotCount) {
         return -1;
      }
      if(column==DB_COL_MinutesBetweenSnapshots) {
         return -1;
      }
      if(column==DB_COL_LastSnapshot) {
         return -1;
      }
      if(column==DB_COL_UserSpecific) {
         return 1;
      }
      if(column==DB_COL_ClassName) {
         return 1024;
      }
      if(column==DB_COL_CalculationParameters) {
         return -1;
      }
      if(column==DB_COL_TileViewParameters) {
         return -1;
      }
      if(column==DB_COL_FullViewParameters) {
         return -1;
      }
      if(column==DB_COL_Parameters) {
         return -1;
      }
      // An unknown column also yields -1, so the result alone cannot tell an unknown column from a
      // known one that reports -1.
      return -1;
   }
   //--------------------------------------------------------------------------------------------------------
   public int getFieldLength(String name) {
      // Case-insensitive twin of getFieldLength(int). A null name throws NullPointerException.
      if(name.compareToIgnoreCase("DBID")==0) {
         return 32;
      }
      if(name.compareToIgnoreCase("MetricID")==0) {
         return -1;
      }
      if(name.compareToIgnoreCase("DisplayName")==0) {
         return 128;
      }
      if(name.compareToIgnoreCase("UpdateTime")==0) {
         return 32;
      }
      if(name.compareToIgnoreCase("KeepSnapshotCount")==0) {
         return -1;
      }
      if(name.compareToIgnoreCase("MinutesBetweenSnapshots")==0) {
         return -1;
      }
      if(name.compareToIgnoreCase("LastSnapshot")==0) {
         return -1;
      }
      if(name.compareToIgnoreCase("UserSpecific")==0) {
         return 1;
      }
      if(name.compareToIgnoreCase("ClassName")==0) {
         return 1024;
      }
      if(name.compareToIgnoreCase("CalculationParameters")==0) {
         return -1;
      }
      if(name.compareToIgnoreCase("TileViewParameters")==0) {
         return -1;
      }
      if(name.compareToIgnoreCase("FullViewParameters")==0) {
         return -1;
      }
      if(name.compareToIgnoreCase("Parameters")==0) {
         return -1;
      }
      return -1;
   }
   //--------------------------------------------------------------------------------------------------------
   public void set(int column,String strValue) {
      // Works like setByName but chooses the column by its constant. Numbers outside 1 to 13 are
      // ignored without error.
      if(column==DB_COL_DBID) {
         setDBID(strValue);
      }
      if(column==DB_COL_MetricID) {
         setMetricID(intOrZero(strValue));
      }
      if(column==DB_COL_DisplayName) {
         setDisplayName(strValue);
      }
      if(column==DB_COL_UpdateTime) {
         setUpdateTime(strValue);
      }
      if(column==DB_COL_KeepSnapshotCount) {
         setKeepSnapshotCount(intOrZero(strValue));
      }
      if(column==DB_COL_MinutesBetweenSnapshots) {
         setMinutesBetweenSnapshots(intOrZero(strValue));
      }
      if(column==DB_COL_LastSnapshot) {
         setLastSnapshot(intOrZero(strValue));
      }
      if(column==DB_COL_UserSpecific) {
         setUserSpecific(strValue);
      }
      if(column==DB_COL_ClassName) {
         setClassName(strValue);
      }
      if(column==DB_COL_CalculationParameters) {
         setCalculationParameters(strValue);
      }
      if(column==DB_COL_TileViewParameters) {
         setTileViewParameters(strValue);
      }
      if(column==DB_COL_FullViewParameters) {
         setFullViewParameters(strValue);
      }
      if(column==DB_COL_Parameters) {
         setParameters(strValue);
      }
   }
   //--------------------------------------------------------------------------------------------------------
   //get the select list
   public String getSelectList() {
      return getSelectListS();
   }
   //--------------------------------------------------------------------------------------------------------
   //return the complete selectlist as a string
   public static String getSelectListS() {
      // The column order in this list fixes the ResultSet indexes that set(ResultSet) reads by the
      // DB_COL_ constants. The list goes through conditionSelectListS, the same call that insert
      // and update apply to their column lists.
      return conditionSelectListS("DBID,METRICID,DISPLAYNAME,UPDATETIME,KEEPSNAPSHOTCOUNT,MINUTESBETWEENSNAPSHOTS,LASTSNAPSHOT,"+
              "USERSPECIFIC,CLASSNAME,CALCULATIONPARAMETERS,TILEVIEWPARAMETERS,FULLVIEWPARAMETERS,PARAMETERS");
   }
   //--------------------------------------------------------------------------------------------------------
   //return the tablename
   public String getTableName() {return getTableNameS();}
   //--------------------------------------------------------------------------------------------------------
   //return the complete tablename as a string
   public static String getTableNameS() {return "METRIC";}
   //--------------------------------------------------------------------------------------------------------
   //clear all
   @Override
   public void clear(Connection conn) throws SQLException {
      // Marks the object as a new row and resets every column to an empty string or zero. bDirty
      // and the key copies are left as they were, and the connection is not used.
      bNew =true;
      strDBID =""; //Key
      nMetricID =0; //Key
      strDisplayName ="";
      strUpdateTime ="";
      nKeepSnapshotCount =0;
      nMinutesBetweenSnapshots =0;
      nLastSnapshot =0;
      strUserSpecific ="";
      strClassName ="";
      strCalculationParameters ="";
      strTileViewParameters ="";
      strFullViewParameters ="";
      strParameters ="";
   }
   //--------------------------------------------------------------------------------------------------------
   //clear all keys
   public void clearKeys(Connection conn) throws SQLException {
      // Resets only the two key columns. The key copies used by getWhereFilter are untouched, so
      // they still point at the last row read or written.
      bNew =true;
      strDBID =""; //Key
      nMetricID =0; //Key
   }
   //--------------------------------------------------------------------------------------------------------
   //set all
   public void set(ResultSet res) throws SQLException {
      // Columns are read by index, so the ResultSet must have been produced with getSelectListS or
      // the same column order, as the static query methods below do.
      bNew=false; bDirty=false; //Can't be new or dirty when coming from a DB
      strDBID =res.getString(DB_COL_DBID); //Key
         // An SQL NULL stays null here, because rtrim is called only on non-null strings.
         if(strDBID!=null) {strDBID=StringExtras.rtrim(strDBID);}
      // getInt gives 0 for SQL NULL, so a NULL in any int column cannot be told apart from a
      // stored 0.
      nMetricID =res.getInt(DB_COL_MetricID); //Key
      strDisplayName =res.getString(DB_COL_DisplayName);
         if(strDisplayName!=null) {strDisplayName=StringExtras.rtrim(strDisplayName);}
      strUpdateTime =res.getString(DB_COL_UpdateTime);
         if(strUpdateTime!=null) {strUpdateTime=StringExtras.rtrim(strUpdateTime);}
      nKeepSnapshotCount =res.getInt(DB_COL_KeepSnapshotCount);
      nMinutesBetweenSnapshots =res.getInt(DB_COL_MinutesBetweenSnapshots);
      nLastSnapshot =res.getInt(DB_COL_LastSnapshot);
      strUserSpecific =res.getString(DB_COL_UserSpecific);
         if(strUserSpecific!=null) {strUserSpecific=StringExtras.rtrim(strUserSpecific);}
      strClassName =res.getString(DB_COL_ClassName);
         if(strClassName!=null) {strClassName=StringExtras.rtrim(strClassName);}
      strCalculationParameters =res.getString(DB_COL_CalculationParameters);
         if(strCalculationParameters!=null) {strCalculationParameters=StringExtras.rtrim(strCalculationParameters);}
      strTileViewParameters =res.getString(DB_COL_TileViewParameters);
         if(strTileViewParameters!=null) {strTileViewParameters=StringExtras.rtrim(strTileViewParameters);}
      strFullViewParameters =res.getString(DB_COL_FullViewParameters);
         if(strFullViewParameters!=null) {strFullViewParameters=StringExtras.rtrim(strFullViewParameters);}
      strParameters =res.getString(DB_COL_Parameters);
         if(strParameters!=null) {strParameters=StringExtras.rtrim(strParameters);}
      // The key copies are taken only here and after insert or update, so getWhereFilter keeps targeting the
      // row as it was read, even after setDBID or setMetricID change the column values that update
      // will write.
      strKeyDBID = strDBID;
      nKeyMetricID = nMetricID;
   }
   //--------------------------------------------------------------------------------------------------------
   public void copyAll(_METRIC obj) {
      // Copies only the thirteen column values, not bNew, bDirty or the key copies, so this object
      // still targets its own stored row. Calling update afterwards overwrites that row with obj's
      // values, including obj's key. bDirty is not raised, because the setters are bypassed.
      strDBID  =obj.strDBID;
      nMetricID  =obj.nMetricID;
      strDisplayName  =obj.strDisplayName;
      strUpdateTime  =obj.strUpdateTime;
      nKeepSnapshotCount  =obj.nKeepSnapshotCount;
      nMinutesBetweenSnapshots  =obj.nMinutesBetweenSnapshots;
      nLastSnapshot  =obj.nLastSnapshot;
      strUserSpecific  =obj.strUserSpecific;
      strClassName  =obj.strClassName;
      strCalculationParameters  =obj.strCalculationParameters;
      strTileViewParameters  =obj.strTileViewParameters;
      strFullViewParameters  =obj.strFullViewParameters;
      strParameters  =obj.strParameters;
   }
   //--------------------------------------------------------------------------------------------------------
   //insert this object
   public void insert(Connection conn) throws SQLException {
      // The pre hook runs before the fields are bound, so any change it makes to them is included
      // in the insert.
      preInsert(conn);
      String strQuery=
         "INSERT INTO "+getTableName()+"("+conditionSelectListS("DBID,METRICID,DISPLAYNAME,UPDATETIME,"+
                                                       "KEEPSNAPSHOTCOUNT,MINUTESBETWEENSNAPSHOTS,LASTSNAPSHOT,"+
                                                       "USERSPECIFIC,CLASSNAME,CALCULATIONPARAMETERS,TILEVIEWPARAMETERS,"+
                                                       "FULLVIEWPARAMETERS,PARAMETERS")+")"+
         "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // Parameters are bound by the DB_COL_ constants, which match the order of the column list
      // and the thirteen ? placeholders. Try-with-resources closes the statement even when execute
      // throws.
      try (PreparedStatement stmt=conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID,strDBID);
         stmt.setInt(DB_COL_MetricID,nMetricID);
         stmt.setString(DB_COL_DisplayName,strDisplayName);
         stmt.setString(DB_COL_UpdateTime,strUpdateTime);
         stmt.setInt(DB_COL_KeepSnapshotCount,nKeepSnapshotCount);
         stmt.setInt(DB_COL_MinutesBetweenSnapshots,nMinutesBetweenSnapshots);
         stmt.setInt(DB_COL_LastSnapshot,nLastSnapshot);
         stmt.setString(DB_COL_UserSpecific,strUserSpecific);
         stmt.setString(DB_COL_ClassName,strClassName);
         stmt.setString(DB_COL_CalculationParameters,strCalculationParameters);
         stmt.setString(DB_COL_TileViewParameters,strTileViewParameters);
         stmt.setString(DB_COL_FullViewParameters,strFullViewParameters);
         stmt.setString(DB_COL_Parameters,strParameters);
         stmt.execute();
      }
      // Reached only if execute succeeded; after a failure bNew stays true, the key copies are
      // unchanged and postInsert does not run. For example, inserting DBID "X" with MetricID 9
      // sets the key copies to "X" and 9, so a later update or delete targets that row.
      strKeyDBID = strDBID;
      nKeyMetricID = nMetricID;
      bDirty=false; bNew=false; //This row is now officially part of the DB
      postInsert(conn);
   }
   //--------------------------------------------------------------------------------------------------------
   //update this object
   public void update(Connection conn) throws SQLException {
      // preUpdate runs before the fields are bound, so any field it changes is written.
      preUpdate(conn);
      // The WHERE clause is built from the key copies before they are refreshed, so the row as
      // last read or written is found even when the key columns changed. For example, a row read
      // with DBID "A" and MetricID 3, followed by setMetricID(4), writes METRICID=4 with a filter
      // on DBID "A" and MetricID 3. The filter values are inlined by quote, so the thirteen ? in
      // SET are the only parameters.
      String strQuery="UPDATE "+getTableName()+" SET "+
                      conditionSelectListS("DBID=?,METRICID=?,DISPLAYNAME=?,UPDATETIME=?,"+
                                                       "KEEPSNAPSHOTCOUNT=?,MINUTESBETWEENSNAPSHOTS=?,LASTSNAPSHOT=?,"+
                                                       "USERSPECIFIC=?,CLASSNAME=?,CALCULATIONPARAMETERS=?,TILEVIEWPARAMETERS=?,"+
                                                       "FULLVIEWPARAMETERS=?,PARAMETERS=? ")+
                       getWhereFilter(conn);
      try (PreparedStatement stmt=conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID,strDBID);
         stmt.setInt(DB_COL_MetricID,nMetricID);
         stmt.setString(DB_COL_DisplayName,strDisplayName);
         stmt.setString(DB_COL_UpdateTime,strUpdateTime);
         stmt.setInt(DB_COL_KeepSnapshotCount,nKeepSnapshotCount);
         stmt.setInt(DB_COL_MinutesBetweenSnapshots,nMinutesBetweenSnapshots);
         stmt.setInt(DB_COL_LastSnapshot,nLastSnapshot);
         stmt.setString(DB_COL_UserSpecific,strUserSpecific);
         stmt.setString(DB_COL_ClassName,strClassName);
         stmt.setString(DB_COL_CalculationParameters,strCalculationParameters);
         stmt.setString(DB_COL_TileViewParameters,strTileViewParameters);
         stmt.setString(DB_COL_FullViewParameters,strFullViewParameters);
         stmt.setString(DB_COL_Parameters,strParameters);
         stmt.execute();
         // These steps run only after execute returns. If it throws, bDirty stays true, the old
         // key copies are kept and postUpdate is skipped, so a retry still targets the stored row.
         bDirty=false; //This row is not dirty because all data is written to the DB
         strKeyDBID = strDBID;
         nKeyMetricID = nMetricID;
      }
      postUpdate(conn);
   }
   //--------------------------------------------------------------------------------------------------------
   //returns the filter to get this exact row (the where statement)
   public String getWhereFilter(Connection conn) {
      // Both values come from the key copies, not from strDBID and nMetricID, and are embedded as
      // text through quote rather than bound as parameters.
      String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID)+
                        " AND MetricID = "+quote(conn,nKeyMetricID);
      return strQuery;
   }
   //--------------------------------------------------------------------------------------------------------
   //delete this object
   public void delete(Connection conn) throws SQLException {
      // The filter is complete text, so a plain Statement is enough here.
      preDelete(conn);
      String strQuery = "DELETE FROM "+getTableName()+
                        getWhereFilter(conn);
      try (Statement stmt=conn.createStatement()) {
         stmt.execute(strQuery);
      }
      // Only bDirty is cleared. bNew and the field values stay as they were, and the key copies
      // still hold the deleted row's key.
      bDirty=false;
      postDelete(conn);
   }

   //--------------------------------------------------------------------------------------------------------
   //get attributes
   public String getDBID()                        { return strDBID; }
   /**
    * Getters return the current values, not the key copies.
    */
   public int       getMetricID()                   { return nMetricID; }
   public String getDisplayName()                 { return strDisplayName; }
   public String getUpdateTime()                  { return strUpdateTime; }
   public int       getKeepSnapshotCount()          { return nKeepSnapshotCount; }
   public int       getMinutesBetweenSnapshots()    { return nMinutesBetweenSnapshots; }
   public int       getLastSnapshot()               { return nLastSnapshot; }
   public String getUserSpecific()                { return strUserSpecific; }
   public String getClassName()                   { return strClassName; }
   public String getCalculationParameters()       { return strCalculationParameters; }
   public String getTileViewParameters()          { return strTileViewParameters; }
   public String getFullViewParameters()          { return strFullViewParameters; }
   public String getParameters()                  { return strParameters; }

   //set attributes
   public void setDBID(String strDBID) {
      // Each setter assigns and raises bDirty only when the value differs, so setting the same
      // value twice leaves bDirty unchanged. String setters compare with isChange and store the
      // result of testLenAndSet with that column's limit, the same limit getFieldLength reports.
      if(isChange(this.strDBID,strDBID)) { this.strDBID = testLenAndSet(strDBID,32); bDirty=true;}
   }
   public void setMetricID(int nMetricID) {
      // Int setters compare with != directly. For example, setMetricID(5) on a row holding 5 does
      // nothing, while setMetricID(6) stores 6 and marks the row dirty.
      if(this.nMetricID!=nMetricID) { this.nMetricID = nMetricID; bDirty=true;}
   }
   public void setDisplayName(String strDisplayName) {
      if(isChange(this.strDisplayName,strDisplayName)) { this.strDisplayName = testLenAndSet(strDisplayName,128); bDirty=true;}
   }
   public void setUpdateTime(String strUpdateTime) {
      if(isChange(this.strUpdateTime,strUpdateTime)) { this.strUpdateTime = testLenAndSet(strUpdateTime,32); bDirty=true;}
   }
   public void setKeepSnapshotCount(int nKeepSnapshotCount) {
      if(this.nKeepSnapshotCount!=nKeepSnapshotCount) { this.nKeepSnapshotCount = nKeepSnapshotCount; bDirty=true;}
   }
   public void setMinutesBetweenSnapshots(int nMinutesBetweenSnapshots) {
      if(this.nMinutesBetweenSnapshots!=nMinutesBetweenSnapshots) { this.nMinutesBetweenSnapshots = nMinutesBetweenSnapshots; bDirty=true;}
   }
   public void setLastSnapshot(int nLastSnapshot) {
      if(this.nLastSnapshot!=nLastSnapshot) { this.nLastSnapshot = nLastSnapshot; bDirty=true;}
   }
   public void setUserSpecific(String strUserSpecific) {
      if(isChange(this.strUserSpecific,strUserSpecific)) { this.strUserSpecific = testLenAndSet(strUserSpecific,1); bDirty=true;}
   }
   public void setClassName(String strClassName) {
      if(isChange(this.strClassName,strClassName)) { this.strClassName = testLenAndSet(strClassName,1024); bDirty=true;}
   }
   public void setCalculationParameters(String strCalculationParameters) {
      // The four parameter columns pass -1, the same value getFieldLength reports for them.
      if(isChange(this.strCalculationParameters,strCalculationParameters)) { this.strCalculationParameters = testLenAndSet(strCalculationParameters,-1); bDirty=true;}
   }
   public void setTileViewParameters(String strTileViewParameters) {
      if(isChange(this.strTileViewParameters,strTileViewParameters)) { this.strTileViewParameters = testLenAndSet(strTileViewParameters,-1); bDirty=true;}
   }
   public void setFullViewParameters(String strFullViewParameters) {
      if(isChange(this.strFullViewParameters,strFullViewParameters)) { this.strFullViewParameters = testLenAndSet(strFullViewParameters,-1); bDirty=true;}
   }
   public void setParameters(String strParameters) {
      if(isChange(this.strParameters,strParameters)) { this.strParameters = testLenAndSet(strParameters,-1); bDirty=true;}
   }

   //--------------------------------------------------------------------------------------------------------
   //returns a resultset
   public static java.sql.ResultSet getAllRowsR(Connection conn) throws SQLException {
      // The ResultSet is returned open and the caller must close it; closeOnCompletion then closes
      // the statement too, as JDBC defines. The statement is not in try-with-resources because it
      // has to outlive this method.
      Statement stmt=conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT "+getSelectListS()+
                        " FROM "+getTableNameS();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // If the query fails, no ResultSet exists to trigger closeOnCompletion, so the statement
         // is closed here before the exception is passed on.
         stmt.close();
         throw e;
      }
   }

   //--------------------------------------------------------------------------------------------------------
   //returns a resultset with the rows that match this filter
   public static java.sql.ResultSet getMatchingRowsR(Connection conn,String strDBID,int nMetricID)  throws SQLException {
      // Conditions are added one at a time, with strWhere switching from WHERE to AND after the
      // first.
      String strWhere=" WHERE ";
      String strQuery = "SELECT "+getSelectListS()+
                        " FROM "+getTableNameS();
      // A null strDBID leaves DBID out of the filter, while MetricID is always filtered because an
      // int cannot be null. For example, (null, 7) selects every row with MetricID 7 across all
      // DBID values, and ("A", 7) adds the DBID test joined with AND.
      if(strDBID != null) {
         strQuery=strQuery+strWhere+" DBID = "+quote(conn,strDBID);
         strWhere=" AND ";
      }
      strQuery=strQuery+strWhere+" MetricID = "+quote(conn,nMetricID);
      strWhere=" AND ";
      // Ownership and closing follow getAllRowsR: the caller closes the returned ResultSet, and
      // that closes this statement.
      Statement stmt=conn.createStatement();
      stmt.closeOnCompletion();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         stmt.close();
         throw e;
      }
   }
   //--------------------------------------------------------------------------------------------------------
} //End of class _METRIC
