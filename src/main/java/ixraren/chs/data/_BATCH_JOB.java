/*
 * Maps one row of the BATCH_JOB table to sixteen fields and writes those fields back through JDBC.
 * set(ResultSet) loads a row by column position, the setters change fields and raise bDirty, and
 * insert, update and delete send the fields to the database and then refresh the saved key and
 * flags. The DB_COL_* numbers serve both as ResultSet column positions and as PreparedStatement
 * parameter positions, so the column lists in the SQL strings must stay in the same order. get and
 * set by name or by index give string access to every column, and the static getAllRowsR and
 * getMatchingRowsR return result sets whose current row can be handed to the ResultSet
 * constructor.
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
 * Generated-style row mapper for the BATCH_JOB table: one field per column, plus the key the row
 * had when it was loaded, inserted or updated, so update and delete can still find the row after JobName is
 * edited.
 */
public abstract class _BATCH_JOB extends DBObject {
  /**
   * 1-based JDBC positions, used for reading in set(ResultSet) and for binding in insert and
   * update. The update WHERE clause adds no placeholders, so parameters 1 to 16 line up with the
   * SET list. Adding a column means a new constant, a field, and a matching entry in every column
   * list and accessor below.
   */
  public static final int
      DB_COL_JobName=1,
      DB_COL_Disabled=2,
      DB_COL_CycleNumber=3,
      DB_COL_AffinityHost=4,
      DB_COL_TimePattern=5,
      DB_COL_RunAsUserID=6,
      DB_COL_ExpectedRuntime=7,
      DB_COL_NoOvertime=8,
      DB_COL_CWDPath=9,
      DB_COL_ClassPath=10,
      DB_COL_ClassName=11,
      DB_COL_JVM=12,
      DB_COL_JVMParms=13,
      DB_COL_ApplicationParms=14,
      DB_COL_CurrentState=15,
      DB_COL_KeepCycles=16
  ;

  /**
   * Row identity used by getWhereFilter. It is only assigned by set(ResultSet), insert and update, never
   * by setJobName, so a changed JobName is written by update to the row that still has the old
   * name.
   */
  protected String strKeyJobName;

  /**
   * String fields start as empty strings after clear, but set(ResultSet) can leave them null when
   * the column holds SQL NULL, because only non-null values go through rtrim.
   */
  protected String strJobName;
  protected String strDisabled;
  /**
   * Read with ResultSet.getInt, which yields 0 for SQL NULL, so a NULL column and a stored zero
   * look the same here.
   */
  protected int nCycleNumber;
  protected String strAffinityHost;
  protected String strTimePattern;
  protected String strRunAsUserID;
  protected int nExpectedRuntime;
  protected String strNoOvertime;
  protected String strCWDPath;
  protected String strClassPath;
  protected String strClassName;
  protected String strJVM;
  protected String strJVMParms;
  protected String strApplicationParms;
  protected String strCurrentState;
  protected int nKeepCycles;

  /**
   * Loads the ResultSet's current row, so the caller must already have moved the cursor onto a
   * row, and the columns must come in getSelectListS order.
   */
  public _BATCH_JOB(ResultSet res) throws SQLException {
    this.set(res);
  }

  /**
   * Builds an unsaved row with empty strings, zero ints and bNew true; null is passed as the
   * connection because clear and clearKeys do not use it.
   */
  public _BATCH_JOB() throws SQLException {
    clear(null);
    clearKeys(null);

  }

  /**
   * Case-insensitive lookup by column name; int columns are turned into text by concatenation,
   * e.g. nCycleNumber 7 gives "7". An unknown name returns null, and a null name throws
   * NullPointerException from compareToIgnoreCase.
   */
  public String get(String name) {
    if ( name.compareToIgnoreCase("JobName")==0 ) return strJobName;
    if ( name.compareToIgnoreCase("Disabled")==0 ) return strDisabled;
    if ( name.compareToIgnoreCase("CycleNumber")==0 ) return ""+nCycleNumber;
    if ( name.compareToIgnoreCase("AffinityHost")==0 ) return strAffinityHost;
    if ( name.compareToIgnoreCase("TimePattern")==0 ) return strTimePattern;
    if ( name.compareToIgnoreCase("RunAsUserID")==0 ) return strRunAsUserID;
    if ( name.compareToIgnoreCase("ExpectedRuntime")==0 ) return ""+nExpectedRuntime;
    if ( name.compareToIgnoreCase("NoOvertime")==0 ) return strNoOvertime;
    if ( name.compareToIgnoreCase("CWDPath")==0 ) return strCWDPath;
    if ( name.compareToIgnoreCase("ClassPath")==0 ) return strClassPath;
    if ( name.compareToIgnoreCase("ClassName")==0 ) return strClassName;
    if ( name.compareToIgnoreCase("JVM")==0 ) return strJVM;
    if ( name.compareToIgnoreCase("JVMParms")==0 ) return strJVMParms;
    if ( name.compareToIgnoreCase("ApplicationParms")==0 ) return strApplicationParms;
    if ( name.compareToIgnoreCase("CurrentState")==0 ) return strCurrentState;
    if ( name.compareToIgnoreCase("KeepCycles")==0 ) return ""+nKeepCycles;
    return null;
  }

  /**
   * Goes through the setters, so the length handling and bDirty apply just as with direct calls;
   * int columns are first converted by intOrZero. An unknown name changes nothing and reports
   * nothing.
   */
  public void setByName(String name,String strValue) {
    if ( name.compareToIgnoreCase("JobName")==0 ) setJobName(strValue);
    if ( name.compareToIgnoreCase("Disabled")==0 ) setDisabled(strValue);
    if ( name.compareToIgnoreCase("CycleNumber")==0 ) setCycleNumber(intOrZero(strValue));
    if ( name.compareToIgnoreCase("AffinityHost")==0 ) setAffinityHost(strValue);
    if ( name.compareToIgnoreCase("TimePattern")==0 ) setTimePattern(strValue);
    if ( name.compareToIgnoreCase("RunAsUserID")==0 ) setRunAsUserID(strValue);
    if ( name.compareToIgnoreCase("ExpectedRuntime")==0 ) setExpectedRuntime(intOrZero(strValue));
    if ( name.compareToIgnoreCase("NoOvertime")==0 ) setNoOvertime(strValue);
    if ( name.compareToIgnoreCase("CWDPath")==0 ) setCWDPath(strValue);
    if ( name.compareToIgnoreCase("ClassPath")==0 ) setClassPath(strValue);
    if ( name.compareToIgnoreCase("ClassName")==0 ) setClassName(strValue);
    if ( name.compareToIgnoreCase("JVM")==0 ) setJVM(strValue);
    if ( name.compareToIgnoreCase("JVMParms")==0 ) setJVMParms(strValue);
    if ( name.compareToIgnoreCase("ApplicationParms")==0 ) setApplicationParms(strValue);
    if ( name.compareToIgnoreCase("CurrentState")==0 ) setCurrentState(strValue);
    if ( name.compareToIgnoreCase("KeepCycles")==0 ) setKeepCycles(intOrZero(strValue));
  }

  /**
   * Same values as get(String) but selected by DB_COL_* position; an index outside 1..16 returns
   * null.
   */
  public String get(int index) {
    if ( index==DB_COL_JobName ) return getJobName();
    if ( index==DB_COL_Disabled ) return getDisabled();
    if ( index==DB_COL_CycleNumber ) return ""+getCycleNumber();
    if ( index==DB_COL_AffinityHost ) return getAffinityHost();
    if ( index==DB_COL_TimePattern ) return getTimePattern();
    if ( index==DB_COL_RunAsUserID ) return getRunAsUserID();
    if ( index==DB_COL_ExpectedRuntime ) return ""+getExpectedRuntime();
    if ( index==DB_COL_NoOvertime ) return getNoOvertime();
    if ( index==DB_COL_CWDPath ) return getCWDPath();
    if ( index==DB_COL_ClassPath ) return getClassPath();
    if ( index==DB_COL_ClassName ) return getClassName();
    if ( index==DB_COL_JVM ) return getJVM();
    if ( index==DB_COL_JVMParms ) return getJVMParms();
    if ( index==DB_COL_ApplicationParms ) return getApplicationParms();
    if ( index==DB_COL_CurrentState ) return getCurrentState();
    if ( index==DB_COL_KeepCycles ) return ""+getKeepCycles();
    return null;
  }

  /**
   * Character widths per column, the same numbers the setters pass to testLenAndSet. Int columns
   * and unknown indexes both return -1, so -1 alone cannot tell them apart.
   */
  public int getFieldLength(int index) {
    if ( index==DB_COL_JobName ) return 32;
    if ( index==DB_COL_Disabled ) return 1;
    if ( index==DB_COL_CycleNumber ) return -1;
    if ( index==DB_COL_AffinityHost ) return 255;
    if ( index==DB_COL_TimePattern ) return 255;
    if ( index==DB_COL_RunAsUserID ) return 32;
    if ( index==DB_COL_ExpectedRuntime ) return -1;
    if ( index==DB_COL_NoOvertime ) return 1;
    if ( index==DB_COL_CWDPath ) return 2048;
    if ( index==DB_COL_ClassPath ) return 2048;
    if ( index==DB_COL_ClassName ) return 255;
    if ( index==DB_COL_JVM ) return 255;
    if ( index==DB_COL_JVMParms ) return 255;
    if ( index==DB_COL_ApplicationParms ) return 255;
    if ( index==DB_COL_CurrentState ) return 32;
    if ( index==DB_COL_KeepCycles ) return -1;
    return -1;
  }

  /**
   * Name-based twin of getFieldLength(int); the two tables must be edited together.
   */
  public int getFieldLength(String name) {
    if ( name.compareToIgnoreCase("JobName")==0 ) return 32;
    if ( name.compareToIgnoreCase("Disabled")==0 ) return 1;
    if ( name.compareToIgnoreCase("CycleNumber")==0 ) return -1;
    if ( name.compareToIgnoreCase("AffinityHost")==0 ) return 255;
    if ( name.compareToIgnoreCase("TimePattern")==0 ) return 255;
    if ( name.compareToIgnoreCase("RunAsUserID")==0 ) return 32;
    if ( name.compareToIgnoreCase("ExpectedRuntime")==0 ) return -1;
    if ( name.compareToIgnoreCase("NoOvertime")==0 ) return 1;
    if ( name.compareToIgnoreCase("CWDPath")==0 ) return 2048;
    if ( name.compareToIgnoreCase("ClassPath")==0 ) return 2048;
    if ( name.compareToIgnoreCase("ClassName")==0 ) return 255;
    if ( name.compareToIgnoreCase("JVM")==0 ) return 255;
    if ( name.compareToIgnoreCase("JVMParms")==0 ) return 255;
    if ( name.compareToIgnoreCase("ApplicationParms")==0 ) return 255;
    if ( name.compareToIgnoreCase("CurrentState")==0 ) return 32;
    if ( name.compareToIgnoreCase("KeepCycles")==0 ) return -1;
    return -1;
  }

  /**
   * Position-based twin of setByName, with the same setter routing and intOrZero conversion for
   * int columns.
   */
  public void set(int index,String strValue) {
    if ( index==DB_COL_JobName ) setJobName(strValue);
    if ( index==DB_COL_Disabled ) setDisabled(strValue);
    if ( index==DB_COL_CycleNumber ) setCycleNumber(intOrZero(strValue));
    if ( index==DB_COL_AffinityHost ) setAffinityHost(strValue);
    if ( index==DB_COL_TimePattern ) setTimePattern(strValue);
    if ( index==DB_COL_RunAsUserID ) setRunAsUserID(strValue);
    if ( index==DB_COL_ExpectedRuntime ) setExpectedRuntime(intOrZero(strValue));
    if ( index==DB_COL_NoOvertime ) setNoOvertime(strValue);
    if ( index==DB_COL_CWDPath ) setCWDPath(strValue);
    if ( index==DB_COL_ClassPath ) setClassPath(strValue);
    if ( index==DB_COL_ClassName ) setClassName(strValue);
    if ( index==DB_COL_JVM ) setJVM(strValue);
    if ( index==DB_COL_JVMParms ) setJVMParms(strValue);
    if ( index==DB_COL_ApplicationParms ) setApplicationParms(strValue);
    if ( index==DB_COL_CurrentState ) setCurrentState(strValue);
    if ( index==DB_COL_KeepCycles ) setKeepCycles(intOrZero(strValue));
  }

  /**
   * Delegates to the static form so instance and static callers get the same column list.
   */
  public String getSelectList() {
    return getSelectListS();
  }

  public static String getSelectListS() {
    // The order here must match DB_COL_*, since set(ResultSet) reads each column by its position,
    // not by name.
    return conditionSelectListS("JOBNAME,DISABLED,CYCLENUMBER,AFFINITYHOST,TIMEPATTERN,RUNASUSERID,EXPECTEDRUNTIME,NOOVERTIME,CWDPATH,CLASSPATH,CLASSNAME,JVM,JVMPARMS,APPLICATIONPARMS,CURRENTSTATE,KEEPCYCLES");
  }

  /**
   * Used by insert, update and delete; getTableNameS serves the static queries below.
   */
  public String getTableName() { return "BATCH_JOB"; }
  public static String getTableNameS() { return "BATCH_JOB"; }

  /**
   * Resets every column field and marks the row new; bDirty and strKeyJobName are left as they
   * were.
   */
  public void clear(java.sql.Connection conn) throws SQLException {
    bNew = true;
    strJobName = "";
    strDisabled = "";
    nCycleNumber = 0;
    strAffinityHost = "";
    strTimePattern = "";
    strRunAsUserID = "";
    nExpectedRuntime = 0;
    strNoOvertime = "";
    strCWDPath = "";
    strClassPath = "";
    strClassName = "";
    strJVM = "";
    strJVMParms = "";
    strApplicationParms = "";
    strCurrentState = "";
    nKeepCycles = 0;
  }

  /**
   * Resets only the JobName field and bNew; the saved key strKeyJobName is not touched.
   */
  public void clearKeys(java.sql.Connection conn) throws SQLException {
    bNew = true;
    strJobName = "";
  }

  /**
   * Marks the object as an existing, unchanged row. Strings pass through StringExtras.rtrim when
   * not null.
   */
  public void set(ResultSet res) throws SQLException {
    bNew = false;
    bDirty = false;

    // Fields are assigned directly, not through the setters, so no length handling runs and bDirty
    // stays false.
    strJobName = res.getString(DB_COL_JobName);
    if ( strJobName!=null ) strJobName = StringExtras.rtrim(strJobName);
    strDisabled = res.getString(DB_COL_Disabled);
    if ( strDisabled!=null ) strDisabled = StringExtras.rtrim(strDisabled);
    nCycleNumber = res.getInt(DB_COL_CycleNumber);
    strAffinityHost = res.getString(DB_COL_AffinityHost);
    if ( strAffinityHost!=null ) strAffinityHost = StringExtras.rtrim(strAffinityHost);
    strTimePattern = res.getString(DB_COL_TimePattern);
    if ( strTimePattern!=null ) strTimePattern = StringExtras.rtrim(strTimePattern);
    strRunAsUserID = res.getString(DB_COL_RunAsUserID);
    if ( strRunAsUserID!=null ) strRunAsUserID = StringExtras.rtrim(strRunAsUserID);
    nExpectedRuntime = res.getInt(DB_COL_ExpectedRuntime);
    strNoOvertime = res.getString(DB_COL_NoOvertime);
    if ( strNoOvertime!=null ) strNoOvertime = StringExtras.rtrim(strNoOvertime);
    strCWDPath = res.getString(DB_COL_CWDPath);
    if ( strCWDPath!=null ) strCWDPath = StringExtras.rtrim(strCWDPath);
    strClassPath = res.getString(DB_COL_ClassPath);
    if ( strClassPath!=null ) strClassPath = StringExtras.rtrim(strClassPath);
    strClassName = res.getString(DB_COL_ClassName);
    if ( strClassName!=null ) strClassName = StringExtras.rtrim(strClassName);
    strJVM = res.getString(DB_COL_JVM);
    if ( strJVM!=null ) strJVM = StringExtras.rtrim(strJVM);
    strJVMParms = res.getString(DB_COL_JVMParms);
    if ( strJVMParms!=null ) strJVMParms = StringExtras.rtrim(strJVMParms);
    strApplicationParms = res.getString(DB_COL_ApplicationParms);
    if ( strApplicationParms!=null ) strApplicationParms = StringExtras.rtrim(strApplicationParms);
    strCurrentState = res.getString(DB_COL_CurrentState);
    if ( strCurrentState!=null ) strCurrentState = StringExtras.rtrim(strCurrentState);
    nKeepCycles = res.getInt(DB_COL_KeepCycles);

    // Key is taken last, after rtrim, so getWhereFilter matches the loaded name. Example: loaded
    // as NIGHTLY, then setJobName("WEEKLY"); the next update filters on NIGHTLY and renames that
    // row.
    strKeyJobName= strJobName;
  }

  /**
   * Copies the sixteen column fields only; bNew, bDirty and strKeyJobName of this object stay as
   * they were, so a following update writes the other object's values to this object's row, and
   * bDirty is not raised by the copy.
   */
  public void copyAll(_BATCH_JOB other) {

    this.strJobName = other.strJobName;
    this.strDisabled = other.strDisabled;
    this.nCycleNumber = other.nCycleNumber;
    this.strAffinityHost = other.strAffinityHost;
    this.strTimePattern = other.strTimePattern;
    this.strRunAsUserID = other.strRunAsUserID;
    this.nExpectedRuntime = other.nExpectedRuntime;
    this.strNoOvertime = other.strNoOvertime;
    this.strCWDPath = other.strCWDPath;
    this.strClassPath = other.strClassPath;
    this.strClassName = other.strClassName;
    this.strJVM = other.strJVM;
    this.strJVMParms = other.strJVMParms;
    this.strApplicationParms = other.strApplicationParms;
    this.strCurrentState = other.strCurrentState;
    this.nKeepCycles = other.nKeepCycles;
  }

  /**
   * Runs the preInsert hook first, then binds every field in DB_COL_* order; a null string field
   * is bound as a null value.
   */
  public void insert(java.sql.Connection conn) throws SQLException {
    preInsert(conn);

    // Sixteen placeholders, one per name in the column list and per bind call below.
    String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("JOBNAME,DISABLED,CYCLENUMBER,AFFINITYHOST,TIMEPATTERN,RUNASUSERID,EXPECTEDRUNTIME,NOOVERTIME,CWDPATH,CLASSPATH,CLASSNAME,JVM,JVMPARMS,APPLICATIONPARMS,CURRENTSTATE,KEEPCYCLES") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    try ( PreparedStatement stmt = conn.prepareStatement(strQuery) ) {
      stmt.setString(DB_COL_JobName, strJobName);
      stmt.setString(DB_COL_Disabled, strDisabled);
      stmt.setInt(DB_COL_CycleNumber,nCycleNumber);
      stmt.setString(DB_COL_AffinityHost, strAffinityHost);
      stmt.setString(DB_COL_TimePattern, strTimePattern);
      stmt.setString(DB_COL_RunAsUserID, strRunAsUserID);
      stmt.setInt(DB_COL_ExpectedRuntime,nExpectedRuntime);
      stmt.setString(DB_COL_NoOvertime, strNoOvertime);
      stmt.setString(DB_COL_CWDPath, strCWDPath);
      stmt.setString(DB_COL_ClassPath, strClassPath);
      stmt.setString(DB_COL_ClassName, strClassName);
      stmt.setString(DB_COL_JVM, strJVM);
      stmt.setString(DB_COL_JVMParms, strJVMParms);
      stmt.setString(DB_COL_ApplicationParms, strApplicationParms);
      stmt.setString(DB_COL_CurrentState, strCurrentState);
      stmt.setInt(DB_COL_KeepCycles,nKeepCycles);
      // If execute throws, the statement is still closed by try-with-resources, and the key, flags
      // and postInsert below are skipped.
      stmt.execute();
    }

    // The key becomes the inserted name only after a successful insert, so later update and delete
    // target the new row.
    strKeyJobName = strJobName;
    bDirty = false;
    bNew = false;
    postInsert(conn);
  }

  /**
   * Writes all sixteen columns whatever bDirty says, and does not look at bNew.
   */
  public void update(java.sql.Connection conn) throws SQLException {
    preUpdate(conn);

    // The SET list is followed by the filter from getWhereFilter, which uses the saved key rather
    // than the current JobName.
    String strQuery = "UPDATE " + getTableName() + " SET "
        + conditionSelectListS("JOBNAME=?,DISABLED=?,CYCLENUMBER=?,AFFINITYHOST=?,TIMEPATTERN=?,RUNASUSERID=?,EXPECTEDRUNTIME=?,NOOVERTIME=?,CWDPATH=?,CLASSPATH=?,CLASSNAME=?,JVM=?,JVMPARMS=?,APPLICATIONPARMS=?,CURRENTSTATE=?,KEEPCYCLES=? ")
        + getWhereFilter(conn)
    ;

    try ( PreparedStatement stmt = conn.prepareStatement(strQuery) ) {
      stmt.setString(DB_COL_JobName, strJobName);
      stmt.setString(DB_COL_Disabled, strDisabled);
      stmt.setInt(DB_COL_CycleNumber,nCycleNumber);
      stmt.setString(DB_COL_AffinityHost, strAffinityHost);
      stmt.setString(DB_COL_TimePattern, strTimePattern);
      stmt.setString(DB_COL_RunAsUserID, strRunAsUserID);
      stmt.setInt(DB_COL_ExpectedRuntime,nExpectedRuntime);
      stmt.setString(DB_COL_NoOvertime, strNoOvertime);
      stmt.setString(DB_COL_CWDPath, strCWDPath);
      stmt.setString(DB_COL_ClassPath, strClassPath);
      stmt.setString(DB_COL_ClassName, strClassName);
      stmt.setString(DB_COL_JVM, strJVM);
      stmt.setString(DB_COL_JVMParms, strJVMParms);
      stmt.setString(DB_COL_ApplicationParms, strApplicationParms);
      stmt.setString(DB_COL_CurrentState, strCurrentState);
      stmt.setInt(DB_COL_KeepCycles,nKeepCycles);
      // The row count from execute is not checked, so a filter that matches no row raises no error
      // here.
      stmt.execute();
      bDirty=false;
      // After a successful write the key follows the current name, so a rename done by setJobName
      // and update leaves the next update filtering on the new name.
      strKeyJobName = strJobName;
    }

    postUpdate(conn);
  }

  /**
   * Shared by update and delete; the key goes in as text from quote rather than as a bound
   * parameter, which is why the update statement has exactly sixteen placeholders.
   */
  public String getWhereFilter(java.sql.Connection conn) {
    String strQuery = " WHERE JobName = " + quote(conn,strKeyJobName);

    return strQuery;
  }

  /**
   * Runs preDelete, then a plain Statement, since the query has no placeholders.
   */
  public void delete(java.sql.Connection conn) throws SQLException {
    preDelete(conn);

    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);

    try ( Statement stmt = conn.createStatement() ) {
      stmt.execute(strQuery);
    }

    // Only bDirty is reset; bNew stays false, and the fields and key keep their values.
    bDirty = false;

    postDelete(conn);
  }

  /**
   * Getters return stored fields directly; strings can be null after loading a NULL column.
   */
  public String getJobName() {
    return strJobName;
  }
  public String getDisabled() {
    return strDisabled;
  }
  public int getCycleNumber() {
    return nCycleNumber;
  }
  public String getAffinityHost() {
    return strAffinityHost;
  }
  public String getTimePattern() {
    return strTimePattern;
  }
  public String getRunAsUserID() {
    return strRunAsUserID;
  }
  public int getExpectedRuntime() {
    return nExpectedRuntime;
  }
  public String getNoOvertime() {
    return strNoOvertime;
  }
  public String getCWDPath() {
    return strCWDPath;
  }
  public String getClassPath() {
    return strClassPath;
  }
  public String getClassName() {
    return strClassName;
  }
  public String getJVM() {
    return strJVM;
  }
  public String getJVMParms() {
    return strJVMParms;
  }
  public String getApplicationParms() {
    return strApplicationParms;
  }
  public String getCurrentState() {
    return strCurrentState;
  }
  public int getKeepCycles() {
    return nKeepCycles;
  }

  /**
   * String setters compare with isChange, store what testLenAndSet returns for the column width,
   * and raise bDirty only when isChange reports a difference; the widths match getFieldLength.
   */
  public void setJobName(String strJobName) {
    if ( isChange(this.strJobName,strJobName) ) {
      this.strJobName = testLenAndSet(strJobName,32);
      bDirty = true;
    }
  }
  public void setDisabled(String strDisabled) {
    if ( isChange(this.strDisabled,strDisabled) ) {
      this.strDisabled = testLenAndSet(strDisabled,1);
      bDirty = true;
    }
  }
  /**
   * Int setters compare directly, so assigning the current value leaves bDirty unchanged.
   */
  public void setCycleNumber(int nCycleNumber) {
    if ( this.nCycleNumber!=nCycleNumber ) {
      this.nCycleNumber=nCycleNumber;
      bDirty = true;
    }
  }
  public void setAffinityHost(String strAffinityHost) {
    if ( isChange(this.strAffinityHost,strAffinityHost) ) {
      this.strAffinityHost = testLenAndSet(strAffinityHost,255);
      bDirty = true;
    }
  }
  public void setTimePattern(String strTimePattern) {
    if ( isChange(this.strTimePattern,strTimePattern) ) {
      this.strTimePattern = testLenAndSet(strTimePattern,255);
      bDirty = true;
    }
  }
  public void setRunAsUserID(String strRunAsUserID) {
    if ( isChange(this.strRunAsUserID,strRunAsUserID) ) {
      this.strRunAsUserID = testLenAndSet(strRunAsUserID,32);
      bDirty = true;
    }
  }
  public void setExpectedRuntime(int nExpectedRuntime) {
    if ( this.nExpectedRuntime!=nExpectedRuntime ) {
      this.nExpectedRuntime=nExpectedRuntime;
      bDirty = true;
    }
  }
  public void setNoOvertime(String strNoOvertime) {
    if ( isChange(this.strNoOvertime,strNoOvertime) ) {
      this.strNoOvertime = testLenAndSet(strNoOvertime,1);
      bDirty = true;
    }
  }
  public void setCWDPath(String strCWDPath) {
    if ( isChange(this.strCWDPath,strCWDPath) ) {
      this.strCWDPath = testLenAndSet(strCWDPath,2048);
      bDirty = true;
    }
  }
  public void setClassPath(String strClassPath) {
    if ( isChange(this.strClassPath,strClassPath) ) {
      this.strClassPath = testLenAndSet(strClassPath,2048);
      bDirty = true;
    }
  }
  public void setClassName(String strClassName) {
    if ( isChange(this.strClassName,strClassName) ) {
      this.strClassName = testLenAndSet(strClassName,255);
      bDirty = true;
    }
  }
  public void setJVM(String strJVM) {
    if ( isChange(this.strJVM,strJVM) ) {
      this.strJVM = testLenAndSet(strJVM,255);
      bDirty = true;
    }
  }
  public void setJVMParms(String strJVMParms) {
    if ( isChange(this.strJVMParms,strJVMParms) ) {
      this.strJVMParms = testLenAndSet(strJVMParms,255);
      bDirty = true;
    }
  }
  public void setApplicationParms(String strApplicationParms) {
    if ( isChange(this.strApplicationParms,strApplicationParms) ) {
      this.strApplicationParms = testLenAndSet(strApplicationParms,255);
      bDirty = true;
    }
  }
  public void setCurrentState(String strCurrentState) {
    if ( isChange(this.strCurrentState,strCurrentState) ) {
      this.strCurrentState = testLenAndSet(strCurrentState,32);
      bDirty = true;
    }
  }
  public void setKeepCycles(int nKeepCycles) {
    if ( this.nKeepCycles!=nKeepCycles ) {
      this.nKeepCycles=nKeepCycles;
      bDirty = true;
    }
  }

  /**
   * The statement is left open so the returned ResultSet stays usable. Closing the ResultSet also closes it.
   */
  public static ResultSet getAllRowsR(java.sql.Connection conn) throws SQLException {
    // closeOnCompletion ties the statement to its result set, so the caller closes only the
    // ResultSet.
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
   * A null strJobName returns every row; a non-null one adds an equality filter on JobName.
   */
  public static ResultSet getMatchingRowsR(java.sql.Connection conn,String strJobName) throws SQLException {
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

    if ( strJobName!=null ) {
      // The name is quoted by quote and inlined; strWhere then becomes " AND " so any further
      // condition would join the same clause.
      strQuery += strWhere + " JobName = " + quote(conn,strJobName);
      strWhere = " AND ";
    }

    // Created only after the query text is built; like getAllRowsR it closes when the caller
    // closes the returned ResultSet.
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
