/*
 * Maps one row of table CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP, with columns DBID, PartsListIDN,
 * WorkgroupID and Application, onto an object that subclasses extend, and moves it to and from the
 * database through a JDBC Connection. Rows come in through set(ResultSet), whose column positions
 * follow getSelectListS, and go out through insert, update and delete, each wrapped in the pre and
 * post hooks inherited from DBObject. The setters record changes in bDirty, while the key snapshot
 * fields hold the row as stored so getWhereFilter can still find it after values change. The
 * static getAllRowsR and getMatchingRowsR run SELECTs and hand the open ResultSet to the caller.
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
 * Base class for the group of available workgroups
 */
public abstract class _CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP extends  DBObject{
/**
 * Each DB_COL value is both the position that set(ResultSet) reads from getSelectListS and the
 * parameter index in the INSERT and UPDATE statements, because all three list the columns in the
 * same order; renumbering one of them without the others misplaces values.
 */
public static final int DB_COL_DBID = 1;
public static final int DB_COL_PartsListIDN = 2;
public static final int DB_COL_WorkgroupID = 3;
public static final int DB_COL_Application = 4;
/**
 * Key snapshot of the row as last read, inserted or updated; getWhereFilter builds its WHERE from these, so
 * an update that changes a column still finds the stored row by its old values.
 */
protected String strKeyDBID;
protected int nKeyPartsListIDN;
protected String strKeyWorkgroupID;
protected String strKeyApplication;
/**
 * Current values, changed through the setters and written by insert and update; they can differ
 * from the key snapshot until the next successful insert or update.
 */
protected String strDBID;
protected int nPartsListIDN;
protected String strWorkgroupID;
protected String strApplication;
  /**
   * Builds the object from the current row of res, which must already be positioned on a row and
   * carry the columns in getSelectListS order.
   */
  public _CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(ResultSet res) throws SQLException
  {
    set(res);
  }

  /**
   * Starts a new, unsaved object with empty strings, zero and bNew true; null is passed because
   * neither reset uses the connection.
   */
  public _CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP() throws SQLException
  {
    clear(null);
    clearKeys(null);
  }

  /**
   * Matches the column name ignoring case, so "dbid" and "DBID" both work; the int column comes
   * back as text, for example 12 gives "12", and an unknown name gives null.
   */
  public String get(String name)
  {
      if(name.compareToIgnoreCase("DBID")==0)
        return strDBID;
      if(name.compareToIgnoreCase("PartsListIDN")==0)
        return "" + nPartsListIDN;
      if(name.compareToIgnoreCase("WorkgroupID")==0)
        return strWorkgroupID;
      if(name.compareToIgnoreCase("Application")==0)
        return strApplication;
      return(null);
  }

  /**
   * Each name test runs on its own and an unmatched name changes nothing; PartsListIDN text goes
   * through intOrZero before its setter, so the dirty flag follows the same change test as a
   * direct setter call.
   */
  public void setByName(String name, String strValue)
  {
      if(name.compareToIgnoreCase("DBID")==0)
        setDBID(strValue);
      if(name.compareToIgnoreCase("PartsListIDN")==0)
        setPartsListIDN(intOrZero(strValue));
      if(name.compareToIgnoreCase("WorkgroupID")==0)
        setWorkgroupID(strValue);
      if(name.compareToIgnoreCase("Application")==0)
        setApplication(strValue);
  }

  /**
   * Index form of get keyed by the DB_COL constants; any index other than 1 to 4 returns null.
   */
  public String get(int index)
  {
    if(index==DB_COL_DBID)
      return (getDBID());
    if(index==DB_COL_PartsListIDN)
      return (""+  getPartsListIDN());
    if(index==DB_COL_WorkgroupID)
      return (getWorkgroupID());
    if(index==DB_COL_Application)
      return (getApplication());
    return(null);
  }

  // Get max length of given column
  public int getFieldLength(int index)
  {
    // These limits match those the setters pass to testLenAndSet; -1 marks the int column and any
    // unknown index.
    if(index==DB_COL_DBID)
      return(32);
    if(index==DB_COL_PartsListIDN)
      return(-1);
    if(index==DB_COL_WorkgroupID)
      return(32);
    if(index==DB_COL_Application)
      return(1);
    return(-1);
  }

  // Get max length of given column
  public int getFieldLength(String name)
  {
      // Name form of the same limits, matched ignoring case, with -1 for PartsListIDN and for
      // unknown names.
      if(name.compareToIgnoreCase("DBID")==0)
        return(32);
      if(name.compareToIgnoreCase("PartsListIDN")==0)
        return(-1);
      if(name.compareToIgnoreCase("WorkgroupID")==0)
        return(32);
      if(name.compareToIgnoreCase("Application")==0)
        return(1);
      return(-1);
  }

  /**
   * Index form of setByName; an index matching no DB_COL constant is ignored.
   */
  public void set(int index, String strValue)
  {
    if(index==DB_COL_DBID)
      setDBID(strValue);
    if(index==DB_COL_PartsListIDN)
      setPartsListIDN(intOrZero(strValue));
    if(index==DB_COL_WorkgroupID)
      setWorkgroupID(strValue);
    if(index==DB_COL_Application)
      setApplication(strValue);
  }

  // get a SQL select list for all columns
  public String getSelectList()
  {
    return(getSelectListS());
  }

  // get a SQL select list for all columns
  // use it SELECT " + getSelectList() + "
  // FROM table WHERE...
  public static String getSelectListS()
  {
    // The column order here fixes the positions that set(ResultSet) reads and must stay in step
    // with the DB_COL constants.
    return(conditionSelectListS("DBID,PARTSLISTIDN,WORKGROUPID,APPLICATION"));
  }

  // get the name of the TABLE in the database
  public String getTableName()
  {
    return "CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP";
  }

  // get the name of the TABLE in the database
  public static String getTableNameS()
  {
    return "CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP";
  }

  // throws out current values setting to defaults
  public void clear(Connection conn) throws SQLException
  {
    // bNew is set but bDirty and the key snapshot keep whatever they held.
    bNew = true;
    strDBID = "";
    nPartsListIDN = 0;
    strWorkgroupID = "";
    strApplication = "";
  }

  // throws out current key values setting to defaults
  public void clearKeys(Connection conn) throws SQLException
  {
    bNew = true;
    strDBID = "";
    nPartsListIDN = 0;
    strWorkgroupID = "";
    strApplication = "";
  }

  // setup from the select list in the class check for nulls
  public void set(ResultSet res) throws SQLException
  {
    // A row just read matches what is stored, so it is neither new nor dirty.
    bNew = false;
    bDirty = false;
    strDBID = res.getString(DB_COL_DBID);
    if(strDBID!=null)
      strDBID = StringExtras.rtrim(strDBID);
    // getInt yields 0 for SQL NULL, so a null PartsListIDN reads as 0, while null string columns
    // stay null and only non-null ones are right-trimmed.
    nPartsListIDN = res.getInt(DB_COL_PartsListIDN);
    strWorkgroupID = res.getString(DB_COL_WorkgroupID);
    if(strWorkgroupID!=null)
      strWorkgroupID = StringExtras.rtrim(strWorkgroupID);
    strApplication = res.getString(DB_COL_Application);
    if(strApplication!=null)
      strApplication = StringExtras.rtrim(strApplication);
    // The snapshot is taken after trimming, so later WHERE filters compare against the trimmed
    // values.
    strKeyDBID = strDBID;  
    nKeyPartsListIDN = nPartsListIDN;  
    strKeyWorkgroupID = strWorkgroupID;  
    strKeyApplication = strApplication;  
    return;
  }

  // allow any and all data to be changed kind of a hangup for keys
  public void copyAll(_CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP obj)
  {
    // Copies only current values: the key snapshot, bNew and bDirty stay this object's own, so a
    // later update still targets the row this object was loaded or saved as.
    strDBID = obj.strDBID;
    nPartsListIDN = obj.nPartsListIDN;
    strWorkgroupID = obj.strWorkgroupID;
    strApplication = obj.strApplication;
    return;
  }

  public void insert(Connection conn) throws SQLException
  {
    // preInsert runs before the statement is built, and postInsert runs only after the insert
    // succeeded and the keys were snapshotted.
    preInsert(conn);  
    String strQuery  = "INSERT INTO " + getTableName() + "(" + 
      conditionSelectListS("DBID,PARTSLISTIDN,WORKGROUPID,APPLICATION")
      + ")VALUES(?,?,?,?)";

    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_PartsListIDN, nPartsListIDN);
      stmt.setString(DB_COL_WorkgroupID, strWorkgroupID);
      stmt.setString(DB_COL_Application, strApplication);
      stmt.execute();
    } // autoclose stmt

    // Reached only if execute did not throw, so a failed insert leaves bNew and the old key
    // snapshot in place.
    strKeyDBID = strDBID;  
    nKeyPartsListIDN = nPartsListIDN;  
    strKeyWorkgroupID = strWorkgroupID;  
    strKeyApplication = strApplication;  
    bDirty=false;
    bNew = false;
    postInsert(conn);  
  }

  public void update(Connection conn) throws SQLException
  {
    preUpdate(conn);  
    // The WHERE part is built now from the key snapshot, before it is refreshed below, so a row
    // whose DBID changed from "A" to "B" is still found by "A".
    String strQuery  = "UPDATE " + getTableName() + " SET " +
    conditionSelectListS("DBID=?,PARTSLISTIDN=?,WORKGROUPID=?,APPLICATION=? ")
    + getWhereFilter(conn);
     
    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_PartsListIDN, nPartsListIDN);
      stmt.setString(DB_COL_WorkgroupID, strWorkgroupID);
      stmt.setString(DB_COL_Application, strApplication);
      stmt.execute();
      bDirty=false;
    } // autoclose stmt

    // New values become the key snapshot only after execute returned, so the next update or delete
    // finds the row by its new values.
    strKeyDBID = strDBID;  
    nKeyPartsListIDN = nPartsListIDN;  
    strKeyWorkgroupID = strWorkgroupID;  
    strKeyApplication = strApplication;  

    postUpdate(conn);  
  }

  public String getWhereFilter(Connection conn)
  {
    // All four columns are compared, with values passed through quote, so a row matches only when
    // every stored value equals its snapshot.
    String strQuery = " WHERE DBID = " +
      quote(conn, strKeyDBID)+
      " AND PartsListIDN = " 
        + quote(conn,  nKeyPartsListIDN)
        +
      " AND WorkgroupID = " +
      quote(conn, strKeyWorkgroupID) +
      " AND Application = " +
      quote(conn, strKeyApplication);
    return(strQuery);
  }

  public void delete(Connection conn) throws SQLException
  {
    preDelete(conn);  
    // The filter is literal text, so a plain Statement runs it rather than a prepared one.
    String strQuery  = "DELETE FROM " + getTableName() + getWhereFilter(conn);
    try (Statement stmt = conn.createStatement()) {
      stmt.execute(strQuery);
    } // autoclose stmt
    // Only bDirty is reset; bNew and the key snapshot keep their values.
    bDirty=false;

    postDelete(conn);  
  }
  public String getDBID()
  {
    return(strDBID);
  }
  public int getPartsListIDN()
  {
    return(nPartsListIDN);
  }
  public String getWorkgroupID()
  {
    return(strWorkgroupID);
  }
  public String getApplication()
  {
    return(strApplication);
  }
  public void setDBID(String strDBID)
  {
    // The field and bDirty change only when isChange reports a difference, and the stored value is
    // what testLenAndSet returns for the 32 limit.
    if(isChange(this.strDBID, strDBID))
    {
      this.strDBID=testLenAndSet(strDBID, 32);
      bDirty = true;
    }
    return;
  }
  public void setPartsListIDN(int nPartsListIDN)
  {
    // Plain int comparison: setting the same number leaves bDirty untouched.
    if(this.nPartsListIDN != nPartsListIDN)
    {
      this.nPartsListIDN=nPartsListIDN;
      bDirty = true;
    }
    return;
  }
  public void setWorkgroupID(String strWorkgroupID)
  {
    if(isChange(this.strWorkgroupID, strWorkgroupID))
    {
      this.strWorkgroupID=testLenAndSet(strWorkgroupID, 32);
      bDirty = true;
    }
    return;
  }
  public void setApplication(String strApplication)
  {
    if(isChange(this.strApplication, strApplication))
    {
      this.strApplication=testLenAndSet(strApplication, 1);
      bDirty = true;
    }
    return;
  }
 // non getset functions starting here
  public static ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    Statement stmt = conn.createStatement();
    // closeOnCompletion ties the statement to the returned ResultSet, so the caller must close
    // that ResultSet to release both.
    stmt.closeOnCompletion();
    String strQuery = "SELECT "
      +getSelectListS()
      +" FROM "
      +getTableNameS();
    try
    {
      return(stmt.executeQuery(strQuery));
    }
    catch (SQLException e)
    {
      // On failure no ResultSet reaches the caller, so the statement is closed here before
      // rethrowing.
      stmt.close();
      throw e;
    }
  }

  /**
   * A null string argument leaves its column out of the filter, but PartsListIDN is always
   * compared because an int cannot be null; for example (conn, null, 7, "W1", null) gives WHERE
   * PartsListIDN = quote(conn, 7) AND WorkgroupID = quote(conn, "W1").
   */
  public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nPartsListIDN,String strWorkgroupID,String strApplication) throws SQLException
  {
    // strWhere starts as WHERE and switches to AND after the first clause, so clauses join
    // correctly whichever strings are null.
    String strWhere = " WHERE ";

    String strQuery = "SELECT "
      +getSelectListS()
      +" FROM "
      +getTableNameS();
      if(strDBID != null)
      {
        strQuery += strWhere + " DBID = " 
          + quote(conn, strDBID) ;
        strWhere=" AND ";
      }
      strQuery += strWhere + " PartsListIDN = " 
        + quote(conn,  nPartsListIDN) ;
      strWhere=" AND ";
      if(strWorkgroupID != null)
      {
        strQuery += strWhere + " WorkgroupID = " 
          + quote(conn, strWorkgroupID) ;
        strWhere=" AND ";
      }
      if(strApplication != null)
      {
        strQuery += strWhere + " Application = " 
          + quote(conn, strApplication) ;
        strWhere=" AND ";
      }
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      return(stmt.executeQuery(strQuery));
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }
  }
}
