/*
 * Maps one row of the GLOBAL_INSTANCE table onto fields of an abstract DBObject subclass and moves
 * them to and from the database. Rows come in through set(ResultSet), often from getAllRowsR or
 * getMatchingRowsR, whose select list has the same column order as the DB_COL constants. Callers
 * change values through typed setters, or by name or number, and these mark the object dirty.
 * insert and update write all seven columns through prepared statements that reuse the same
 * constants as parameter positions, with pre/post hooks around each write. update and delete find
 * the stored row through nKeyInstanceID, which set, insert and update refresh.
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
 * Data table accessor for GLOBAL_INSTANCE table
 */
abstract public class _GLOBAL_INSTANCE extends DBObject {
  /**
   * Key as last read, inserted or updated; the WHERE clause uses it, so update() finds the stored row even
   * after setInstanceID changes nInstanceID.
   */
  protected int nKeyInstanceID;
  /**
   * Current key value; it becomes the key used in WHERE clauses only after set, insert or update
   * copies it into nKeyInstanceID.
   */
  protected int nInstanceID;
  protected String strDBID;
  protected String strHostName;
  protected String strHostIP;
  /**
   * Held as java.util.Date; set stores the Timestamp read from the row, and insert and update
   * convert back to Timestamp, passing null through as SQL null.
   */
  protected Date dateCreateDate;
  protected Date dateUpdateDate;
  protected String strInstanceKind;

  /**
   * Positions 1 to 7 serve both as ResultSet column indices in set and as parameter indices in
   * insert and update, so they must follow the column order of getSelectListS and the insert and
   * update lists; reordering one list without the others shifts every value by column.
   */
  public static final int DB_COL_InstanceID = 1;
  public static final int DB_COL_DBID = 2;
  public static final int DB_COL_HostName = 3;
  public static final int DB_COL_HostIP = 4;
  public static final int DB_COL_CreateDate = 5;
  public static final int DB_COL_UpdateDate = 6;
  public static final int DB_COL_InstanceKind = 7;


  /**
   * Fills every field and nKeyInstanceID from the current row of res, without first applying
   * defaults.
   */
  public _GLOBAL_INSTANCE(ResultSet res) throws SQLException {
    set(res);
  }

  /**
   * Constructor
   */
  public _GLOBAL_INSTANCE() throws SQLException {
    // Called with a null connection, so both dates start from whatever getDBTime returns for null.
    clear(null);
    // Neither call touches nKeyInstanceID, so a fresh object keeps Java's default of 0 for it
    // until insert sets it.
    clearKeys(null);
  }

  /**
   * get returns the value of a field by name (null context)
   * @param fieldName The SQL predefined column name
   */
  public String get(String fieldName) {
    // Names match case-insensitively, and an unknown name yields null; InstanceID becomes decimal
    // text (42 gives "42") and dates go through getD2S.
    if(fieldName.compareToIgnoreCase("InstanceID")==0) return ""+nInstanceID;
    if(fieldName.compareToIgnoreCase("DBID")==0) return strDBID;
    if(fieldName.compareToIgnoreCase("HostName")==0) return strHostName;
    if(fieldName.compareToIgnoreCase("HostIP")==0) return strHostIP;
    if(fieldName.compareToIgnoreCase("CreateDate")==0) return getD2S(dateCreateDate);
    if(fieldName.compareToIgnoreCase("UpdateDate")==0) return getD2S(dateUpdateDate);
    if(fieldName.compareToIgnoreCase("InstanceKind")==0) return strInstanceKind;
    return null;
  }

  /**
   * Each check runs with no early return, and an unknown name changes nothing; values pass through
   * the setters, so bDirty is raised only on a real change, and InstanceID text is converted by
   * intOrZero.
   */
  public void setByName(String fieldName, String strValue) {
    if(fieldName.compareToIgnoreCase("InstanceID")==0) setInstanceID(intOrZero(strValue));
    if(fieldName.compareToIgnoreCase("DBID")==0) setDBID(strValue);
    if(fieldName.compareToIgnoreCase("HostName")==0) setHostName(strValue);
    if(fieldName.compareToIgnoreCase("HostIP")==0) setHostIP(strValue);
    if(fieldName.compareToIgnoreCase("CreateDate")==0) setCreateDate(getS2D(strValue));
    if(fieldName.compareToIgnoreCase("UpdateDate")==0) setUpdateDate(getS2D(strValue));
    if(fieldName.compareToIgnoreCase("InstanceKind")==0) setInstanceKind(strValue);
  }

  /**
   * get returns the value of a field by number (null context)
   * @param index The SQL column number (1 is the first column)
   */
  public String get(int index) {
    // Unlike get(String), this reads through the getter methods, so a subclass that overrides a
    // getter changes what is returned here.
    if(index==DB_COL_InstanceID) return ""+getInstanceID();
    if(index==DB_COL_DBID) return getDBID();
    if(index==DB_COL_HostName) return getHostName();
    if(index==DB_COL_HostIP) return getHostIP();
    if(index==DB_COL_CreateDate) return getD2S(getCreateDate());
    if(index==DB_COL_UpdateDate) return getD2S(getUpdateDate());
    if(index==DB_COL_InstanceKind) return getInstanceKind();
    return null;
  }

  /**
   * Gives the width used for text columns (32 or 128), the same limits the setters pass to
   * testLenAndSet; numeric, date and unknown columns give -1.
   */
  public int getFieldLength(int index) {
    if(index==DB_COL_InstanceID) return -1;
    if(index==DB_COL_DBID) return 32;
    if(index==DB_COL_HostName) return 128;
    if(index==DB_COL_HostIP) return 128;
    if(index==DB_COL_CreateDate) return -1;
    if(index==DB_COL_UpdateDate) return -1;
    if(index==DB_COL_InstanceKind) return 32;
    return -1;
  }

  /**
   * Same widths keyed by name; keep both versions and the setters in step.
   */
  public int getFieldLength(String fieldName) {
    if(fieldName.compareToIgnoreCase("InstanceID")==0) return -1;
    if(fieldName.compareToIgnoreCase("DBID")==0) return 32;
    if(fieldName.compareToIgnoreCase("HostName")==0) return 128;
    if(fieldName.compareToIgnoreCase("HostIP")==0) return 128;
    if(fieldName.compareToIgnoreCase("CreateDate")==0) return -1;
    if(fieldName.compareToIgnoreCase("UpdateDate")==0) return -1;
    if(fieldName.compareToIgnoreCase("InstanceKind")==0) return 32;
    return -1;
  }

  /**
   * Number-keyed twin of setByName; an index outside 1 to 7 changes nothing.
   */
  public void set(int index, String strValue) {
    if(index==DB_COL_InstanceID) setInstanceID(intOrZero(strValue));
    if(index==DB_COL_DBID) setDBID(strValue);
    if(index==DB_COL_HostName) setHostName(strValue);
    if(index==DB_COL_HostIP) setHostIP(strValue);
    if(index==DB_COL_CreateDate) setCreateDate(getS2D(strValue));
    if(index==DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
    if(index==DB_COL_InstanceKind) setInstanceKind(strValue);
  }


  public String getSelectList() {
    return getSelectListS();
  }

  public static String getSelectListS() {
    // This column order defines the DB_COL numbering that set relies on when reading rows from
    // either query method.
    return conditionSelectListS("INSTANCEID,DBID,HOSTNAME,HOSTIP,CREATEDATE,UPDATEDATE,INSTANCEKIND");
  }

  public String getTableName() {	return "GLOBAL_INSTANCE";	}

  public static String getTableNameS() {	return "GLOBAL_INSTANCE";	}


  /**
   * clear initializes all fields with default values.  Also, the "new" flag is set.
   * @param conn Database connection.
   */
  public void clear(Connection conn) throws SQLException {
    // Marks the object as not yet stored; bDirty keeps its prior value.
    bNew=true;
    nInstanceID=0;
    strDBID="";
    strHostName="";
    strHostIP="";
    // Each date is filled by its own getDBTime(conn) call.
    dateCreateDate = getDBTime(conn);
    dateUpdateDate = getDBTime(conn);
    strInstanceKind="";
  }

  /**
   * clear keys initializes the primary key fields with zero only.  Also, the "new" flag is set.
   * @param conn Database connection.
   */
  public void clearKeys(Connection conn) throws SQLException {
    bNew=true;
    nInstanceID=0;
  }

  /**
   * set is used internally to load values from a record.
   * @param res JDBC record set, correctly positioned.
   */
  public void set(ResultSet res) throws SQLException {
    // A freshly loaded object is neither new nor dirty, since its fields equal the stored row.
    bNew=false;
    bDirty=false;
    nInstanceID = res.getInt(DB_COL_InstanceID);
    strDBID = res.getString(DB_COL_DBID);
    // Text columns are right-trimmed with StringExtras.rtrim when not null, so trailing spaces are
    // dropped while null stays null.
    if(strDBID != null)
      strDBID = StringExtras.rtrim(strDBID);
    strHostName = res.getString(DB_COL_HostName);
    if(strHostName != null)
      strHostName = StringExtras.rtrim(strHostName);
    strHostIP = res.getString(DB_COL_HostIP);
    if(strHostIP != null)
      strHostIP = StringExtras.rtrim(strHostIP);
    dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
    dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
    strInstanceKind = res.getString(DB_COL_InstanceKind);
    if(strInstanceKind != null)
      strInstanceKind = StringExtras.rtrim(strInstanceKind);
    // Remembers the loaded key so update and delete still target this row even if setInstanceID
    // later changes nInstanceID.
    nKeyInstanceID = nInstanceID;
  }

  /**
   * Copy from another global instance object, all fields.
   * @param obj Global instance object.
   */
  public void copyAll(_GLOBAL_INSTANCE obj) {
    // Copies the seven column values directly, bypassing the setters, so bDirty, bNew and
    // nKeyInstanceID keep this object's values; a later update writes the copied values to the row
    // named by this object's own key.
    nInstanceID = obj.nInstanceID;
    strDBID = obj.strDBID;
    strHostName = obj.strHostName;
    strHostIP = obj.strHostIP;
    dateCreateDate = obj.dateCreateDate;
    dateUpdateDate = obj.dateUpdateDate;
    strInstanceKind = obj.strInstanceKind;
  }

  /**
   * Insert inserts a new row of data into the table GLOBAL_INSTANCE
   * @param conn Database connection.
   */
  public void insert(Connection conn) throws SQLException {
    // preInsert runs before any value is bound, so changes it makes to fields reach the INSERT.
    preInsert(conn);
    String strQuery = "INSERT INTO " + getTableName() +
        "(" + conditionSelectListS("INSTANCEID,DBID,HOSTNAME,HOSTIP,CREATEDATE,UPDATEDATE,INSTANCEKIND") + ")VALUES(?,?,?,?,?,?,?)";

    try(PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setInt(DB_COL_InstanceID,nInstanceID);
      stmt.setString(DB_COL_DBID,strDBID);
      stmt.setString(DB_COL_HostName,strHostName);
      stmt.setString(DB_COL_HostIP,strHostIP);
      stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null? null : new Timestamp(dateCreateDate.getTime()));
      stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null? null : new Timestamp(dateUpdateDate.getTime()));
      stmt.setString(DB_COL_InstanceKind,strInstanceKind);
      stmt.execute();
    }
    // Reached only if execute did not throw; from here the object counts as stored and clean, and
    // its key names the inserted row.
    nKeyInstanceID = nInstanceID;
    bDirty = false;
    bNew = false;
    postInsert(conn);
  }

  /**
   * Update updates the current set of data in the table GLOBAL_INSTANCE.
   * @param conn Database connection.
   */
  public void update(Connection conn) throws SQLException {
    preUpdate(conn);
    // INSTANCEID is part of SET, so a key change is written too: loaded with 5, then
    // setInstanceID(9), the statement filters on InstanceID 5, sets INSTANCEID to 9, and
    // nKeyInstanceID becomes 9 afterwards.
    String strQuery = "UPDATE " + getTableName() + " SET " +
            conditionSelectListS("INSTANCEID=?,DBID=?,HOSTNAME=?,HOSTIP=?,CREATEDATE=?,UPDATEDATE=?,INSTANCEKIND=? ") +
            getWhereFilter(conn);
    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setInt(DB_COL_InstanceID,nInstanceID);
      stmt.setString(DB_COL_DBID,strDBID);
      stmt.setString(DB_COL_HostName,strHostName);
      stmt.setString(DB_COL_HostIP,strHostIP);
      stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null? null : new Timestamp(dateCreateDate.getTime()));
      stmt.setTimestamp(DB_COL_UpdateDate, dateUpdateDate == null? null : new Timestamp(dateUpdateDate.getTime()));
      stmt.setString(DB_COL_InstanceKind,strInstanceKind);
      stmt.execute();
      // Both happen inside the try after execute, so a failing statement leaves the dirty flag and
      // the key as they were.
      bDirty = false;
      nKeyInstanceID = nInstanceID;
    }
    postUpdate(conn);
  }

  /**
   * Returns the WHERE clause filter.
   * @param conn Database connection.
   */
  public String getWhereFilter(Connection conn) {
    // Built from nKeyInstanceID, not nInstanceID, and placed into the SQL text through quote
    // rather than bound as a parameter.
    String strQuery = " WHERE InstanceID = " + quote(conn,nKeyInstanceID) + "";
    return strQuery;
  }

  /**
   * Delete deletes all matching rows from the database.
   * @param conn Database connection.
   */
  public void delete(Connection conn) throws SQLException {
    preDelete(conn);
    // Removes every row whose InstanceID equals nKeyInstanceID.
    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
    try(Statement stmt = conn.createStatement()) {
      stmt.execute(strQuery);
    }

    // Only the dirty flag is cleared; bNew and nKeyInstanceID keep their values.
    bDirty = false;
    postDelete(conn);
  }

  public int getInstanceID() {	return nInstanceID;	}

  public String getDBID() {	return strDBID;	}

  public String getHostName() {	return strHostName;	}

  public String getHostIP() {	return strHostIP;	}

  public Date getCreateDate() {	return dateCreateDate;	}

  public Date getUpdateDate() {	return dateUpdateDate;	}

  public String getInstanceKind() {	return strInstanceKind;	}


  /**
   * The int key is compared with !=; the other setters compare through isChange, and text values
   * pass through testLenAndSet with the width that getFieldLength reports.
   */
  public void setInstanceID(int nInstanceID) {	if(this.nInstanceID!=nInstanceID) { this.nInstanceID=nInstanceID;	bDirty=true; }	}

  public void setDBID(String strDBID) {	if(isChange(this.strDBID,strDBID)) { this.strDBID=testLenAndSet(strDBID,32);	bDirty=true; }	}

  public void setHostName(String strHostName) {	if(isChange(this.strHostName,strHostName)) { this.strHostName=testLenAndSet(strHostName,128);	bDirty=true; }	}

  public void setHostIP(String strHostIP) {	if(isChange(this.strHostIP,strHostIP)) { this.strHostIP=testLenAndSet(strHostIP,128);	bDirty=true; }	}

  public void setCreateDate(Date dateCreateDate) {	if(isChange(this.dateCreateDate,dateCreateDate)) { this.dateCreateDate=dateCreateDate;	bDirty=true; }	}

  public void setUpdateDate(Date dateUpdateDate) {	if(isChange(this.dateUpdateDate,dateUpdateDate)) { this.dateUpdateDate=dateUpdateDate;	bDirty=true; }	}

  public void setInstanceKind(String strInstanceKind) {	if(isChange(this.strInstanceKind,strInstanceKind)) { this.strInstanceKind=testLenAndSet(strInstanceKind,32);	bDirty=true; }	}


  /**
   * Create a structured result set (should be closed after use).
   * @param conn Database connection.
   */
  public static ResultSet getAllRowsR(Connection conn)
      throws SQLException
  {
    // The Statement is not closed here; closeOnCompletion has JDBC close it once the returned
    // ResultSet is closed, so the caller must close the ResultSet. If the query fails, the
    // statement is closed before the exception is rethrown.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = "SELECT "+getSelectListS() + " FROM "+getTableNameS();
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
   * Create a structured result set (should be closed after use).
   *
   * @param conn Database connection.
   * @param nInstanceID Filter field value.
   */
  public static ResultSet getMatchingRowsR(Connection conn, int nInstanceID)
      throws SQLException
  {
    String strWhere = " WHERE ";
    String strQuery = "SELECT "+getSelectListS() + " FROM "+getTableNameS();
    // The key is placed into the SQL text through quote; each returned row has DB_COL order, so it
    // can be handed to the ResultSet constructor or set.
    strQuery += strWhere + " InstanceID = " + quote(conn,nInstanceID)+"";
    strWhere = " AND ";
    Statement stmt = conn.createStatement();	stmt.closeOnCompletion();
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
