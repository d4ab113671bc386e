/*
 * Maps one row of the OSW_SESSION_USER table to an object whose twelve columns can be read and
 * written through typed getters and setters, by column name, or by numeric column index. The
 * object is filled from a JDBC result set, built empty, or copied from another instance, and it is
 * saved with insert, update and delete. Setters set the inherited bDirty flag only when a value
 * really changes. The key snapshot fields record the UserID and SessionID last read or written,
 * and update and delete use them to find the row. Static helpers return open result sets that the
 * caller must close.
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

/*
 * Table=OSW_SESSION_USER
 */
public abstract class _OSW_SESSION_USER extends DBObject
{
/**
 * DB_COL_UserID - String,length=32
 */
static public final int  DB_COL_UserID = 1;
/**
 * DB_COL_SessionID - int
 */
static public final int  DB_COL_SessionID = DB_COL_UserID + 1;
/**
 * DB_COL_TerritoryID - String,length=32
 */
static public final int  DB_COL_TerritoryID = DB_COL_SessionID + 1;
/**
 * DB_COL_ExternalHost - String,length=64
 */
static public final int  DB_COL_ExternalHost = DB_COL_TerritoryID + 1;
/**
 * DB_COL_CreateDate - java.util.Date
 */
static public final int  DB_COL_CreateDate = DB_COL_ExternalHost + 1;
/**
 * DB_COL_UpdateDate - java.util.Date
 */
static public final int  DB_COL_UpdateDate = DB_COL_CreateDate + 1;
/**
 * DB_COL_HitCount - int
 */
static public final int  DB_COL_HitCount = DB_COL_UpdateDate + 1;
/**
 * DB_COL_Status - String,length=1
 */
static public final int  DB_COL_Status = DB_COL_HitCount + 1;
/**
 * DB_COL_Token - String,length=-1
 */
static public final int  DB_COL_Token = DB_COL_Status + 1;
/**
 * DB_COL_ExpirationDate - java.util.Date
 */
static public final int  DB_COL_ExpirationDate = DB_COL_Token + 1;
/**
 * DB_COL_TokenKind - String,length=1
 */
static public final int  DB_COL_TokenKind = DB_COL_ExpirationDate + 1;
/**
 * DB_COL_TokenName - String,length=32
 */
static public final int  DB_COL_TokenName = DB_COL_TokenKind + 1;
  /**
   * strKeyXXX is a "snapshot" of the value in the database when loaded, inserted or updated
   */
  protected String   strKeyUserID;
  protected int      nKeySessionID;
  /**
   * Current column values, which can differ from the key snapshot above until the next successful
   * insert, update or read.
   */
  protected String   strUserID;
  protected int      nSessionID;
  protected String   strTerritoryID;
  protected String   strExternalHost;
  protected Date     dateCreateDate;
  protected Date     dateUpdateDate;
  protected int      nHitCount;
  protected String   strStatus;
  protected String   strToken;
  protected Date     dateExpirationDate;
  protected String   strTokenKind;
  protected String   strTokenName;

  /**
   * Constructor for reading data from result set
   */
  public _OSW_SESSION_USER (ResultSet res)
    throws SQLException
  {
    // Reads the current row of res by position, so res must come from a query that uses
    // getSelectListS.
    set (res);
  }
  /**
   * Constructor for new empty object, all values initialized
   */
  public _OSW_SESSION_USER ()
    throws SQLException
  {
    // Initializes all fields, including the dates
    clear (null);

    // Have to clear both the keys
    clearKeys(null);
  }

  /**
   * Returns the value for a column (by name)
   */
  public String get (String name)
  {
    // Names are matched ignoring case, so "userid" also works. A null name throws
    // NullPointerException from compareToIgnoreCase. Ints are turned into text by concatenation,
    // and dates go through getD2S. An unknown name returns null, which cannot be told apart from a
    // null string column.
    if (name.compareToIgnoreCase ("UserID") == 0)
      return (strUserID);
    if (name.compareToIgnoreCase ("SessionID") == 0)
      return ("" + nSessionID);
    if (name.compareToIgnoreCase ("TerritoryID") == 0)
      return (strTerritoryID);
    if (name.compareToIgnoreCase ("ExternalHost") == 0)
      return (strExternalHost);
    if (name.compareToIgnoreCase ("CreateDate") == 0)
      return (getD2S (dateCreateDate));
    if (name.compareToIgnoreCase ("UpdateDate") == 0)
      return (getD2S (dateUpdateDate));
    if (name.compareToIgnoreCase ("HitCount") == 0)
      return ("" + nHitCount);
    if (name.compareToIgnoreCase ("Status") == 0)
      return (strStatus);
    if (name.compareToIgnoreCase ("Token") == 0)
      return (strToken);
    if (name.compareToIgnoreCase ("ExpirationDate") == 0)
      return (getD2S (dateExpirationDate));
    if (name.compareToIgnoreCase ("TokenKind") == 0)
      return (strTokenKind);
    if (name.compareToIgnoreCase ("TokenName") == 0)
      return (strTokenName);
    return (null);
  }

  /**
   * Sets the value for a column (by name) from a string
   */
  public void setByName (String name, String strValue)
  {
    // The tests are not chained with else, so every comparison runs. At most one can match because
    // the names differ. An unknown name does nothing. Numeric text goes through intOrZero and date
    // text through getS2D, and each value then reaches the normal setter, so length checks and the
    // dirty flag still apply.
    if (name.compareToIgnoreCase ("UserID") == 0)
      setUserID (strValue);
    if (name.compareToIgnoreCase ("SessionID") == 0)
      setSessionID (intOrZero (strValue));
    if (name.compareToIgnoreCase ("TerritoryID") == 0)
      setTerritoryID (strValue);
    if (name.compareToIgnoreCase ("ExternalHost") == 0)
      setExternalHost (strValue);
    if (name.compareToIgnoreCase ("CreateDate") == 0)
      setCreateDate (getS2D(strValue));
    if (name.compareToIgnoreCase ("UpdateDate") == 0)
      setUpdateDate (getS2D(strValue));
    if (name.compareToIgnoreCase ("HitCount") == 0)
      setHitCount (intOrZero(strValue));
    if (name.compareToIgnoreCase ("Status") == 0)
      setStatus (strValue);
    if (name.compareToIgnoreCase ("Token") == 0)
      setToken (strValue);
    if (name.compareToIgnoreCase ("ExpirationDate") == 0)
      setExpirationDate (getS2D(strValue));
    if (name.compareToIgnoreCase ("TokenKind") == 0)
      setTokenKind (strValue);
    if (name.compareToIgnoreCase ("TokenName") == 0)
      setTokenName (strValue);
  }

  /**
   * Returns the value for a column (by index) as a string
   */
  public String get (int index)
  {
    // Index-based twin of get(String): for example, index 9 (DB_COL_Token) returns getToken().
    // Indexes outside 1 to 12 return null.
    if (index == DB_COL_UserID)
      return (getUserID());
    else
    if (index == DB_COL_SessionID)
      return ("" + getSessionID());
    else
    if (index == DB_COL_TerritoryID)
      return (getTerritoryID());
    else
    if (index == DB_COL_ExternalHost)
      return (getExternalHost());
    else
    if (index == DB_COL_CreateDate)
      return (getD2S (getCreateDate()));
    else
    if (index == DB_COL_UpdateDate)
      return (getD2S (getUpdateDate()));
    else
    if (index == DB_COL_HitCount)
      return ("" + getHitCount());
    else
    if (index == DB_COL_Status)
      return (getStatus());
    else
    if (index == DB_COL_Token)
      return (getToken());
    else
    if (index == DB_COL_ExpirationDate)
      return (getD2S (getExpirationDate()));
    else
    if (index == DB_COL_TokenKind)
      return (getTokenKind());
    else
    if (index == DB_COL_TokenName)
      return (getTokenName());
    return (null);
  }
  /**
   * Returns the maximum length of a column (by index), -1 if unlimited or not a string
   */
  public int getFieldLength (int index)
  {
    // The limits match the ones the setters pass to testLenAndSet. The value -1 covers both
    // unlimited or non-string columns and unknown indexes.
    if (index == DB_COL_UserID)
      return (32);
    if (index == DB_COL_SessionID)
      return (-1);
    if (index == DB_COL_TerritoryID)
      return (32);
    if (index == DB_COL_ExternalHost)
      return (64);
    if (index == DB_COL_CreateDate)
      return (-1);
    if (index == DB_COL_UpdateDate)
      return (-1);
    if (index == DB_COL_HitCount)
      return (-1);
    if (index == DB_COL_Status)
      return (1);
    if (index == DB_COL_Token)
      return (-1);
    if (index == DB_COL_ExpirationDate)
      return (-1);
    if (index == DB_COL_TokenKind)
      return (1);
    if (index == DB_COL_TokenName)
      return (32);
    return (-1);
  }

  /**
   * Returns the maximum length of a column (by name), -1 if unlimited or not a string
   */
  public int getFieldLength (String name)
  {
    // Name-based form of getFieldLength(int) with the same limits. Unknown names also return -1.
    if (name.compareToIgnoreCase ("UserID") == 0)
      return (32);
    if (name.compareToIgnoreCase ("SessionID") == 0)
      return (-1);
    if (name.compareToIgnoreCase ("TerritoryID") == 0)
      return (32);
    if (name.compareToIgnoreCase ("ExternalHost") == 0)
      return (64);
    if (name.compareToIgnoreCase ("CreateDate") == 0)
      return (-1);
    if (name.compareToIgnoreCase ("UpdateDate") == 0)
      return (-1);
    if (name.compareToIgnoreCase ("HitCount") == 0)
      return (-1);
    if (name.compareToIgnoreCase ("Status") == 0)
      return (1);
    if (name.compareToIgnoreCase ("Token") == 0)
      return (-1);
    if (name.compareToIgnoreCase ("ExpirationDate") == 0)
      return (-1);
    if (name.compareToIgnoreCase ("TokenKind") == 0)
      return (1);
    if (name.compareToIgnoreCase ("TokenName") == 0)
      return (32);
    return (-1);
  }
  /**
   * Sets the new value for the variable, views all as a string...
   */
  public void set (int index, String strValue)
  {
    // Index-based twin of setByName. An index outside 1 to 12 is ignored without error.
    if (index == DB_COL_UserID)
      setUserID (strValue);
    else
    if (index == DB_COL_SessionID)
      setSessionID (intOrZero (strValue));
    else
    if (index == DB_COL_TerritoryID)
      setTerritoryID (strValue);
    else
    if (index == DB_COL_ExternalHost)
      setExternalHost (strValue);
    else
    if (index == DB_COL_CreateDate)
      setCreateDate (getS2D(strValue));
    else
    if (index == DB_COL_UpdateDate)
      setUpdateDate (getS2D(strValue));
    else
    if (index == DB_COL_HitCount)
      setHitCount (intOrZero(strValue));
    else
    if (index == DB_COL_Status)
      setStatus (strValue);
    else
    if (index == DB_COL_Token)
      setToken (strValue);
    else
    if (index == DB_COL_ExpirationDate)
      setExpirationDate (getS2D(strValue));
    else
    if (index == DB_COL_TokenKind)
      setTokenKind (strValue);
    else
    if (index == DB_COL_TokenName)
      setTokenName (strValue);
  }

  public String getSelectList ()
  {
    return (getSelectListS ());
  }

  public static 
  String    getSelectListS ()
  {
    // The column order here must stay the same as the DB_COL_ indexes and the INSERT and UPDATE
    // lists. The text goes through conditionSelectListS, just like those lists.
    String strOut = "USERID,SESSIONID,TERRITORYID,EXTERNALHOST,";
    strOut = strOut + "CREATEDATE,UPDATEDATE,HITCOUNT,STATUS,";
    strOut = strOut + "TOKEN,EXPIRATIONDATE,TOKENKIND,TOKENNAME";
    return (conditionSelectListS (strOut));
  }

  /**
   * Returns THE name of the table
   */
  public String getTableName ()
  {
    return ("OSW_SESSION_USER");
  }

  /**
   * Returns THE name of the table
   */
  public static
  String getTableNameS ()
  {
    return ("OSW_SESSION_USER");
  }


  /**
   * Clear the current state
   */
  public void clear (Connection conn)
    throws SQLException
  {
    // Marks the object as new but leaves bDirty and the key snapshot as they are. getDBTime is
    // called once per date column, so the three dates come from separate calls. The constructor
    // passes a null connection here.
    bNew          = true;
    strUserID    = "";
    nSessionID    = 0;
    strTerritoryID    = "";
    strExternalHost    = "";
    dateCreateDate    = getDBTime (conn);
    dateUpdateDate    = getDBTime (conn);
    nHitCount    = 0;
    strStatus    = "";
    strToken    = "";
    dateExpirationDate    = getDBTime (conn);
    strTokenKind    = "";
    strTokenName    = "";
  }

  /**
   * Only the key fields are cleared, all other values are left intact
   */
  public void clearKeys (Connection conn)
    throws SQLException
  {
    // The key snapshot fields are not reset, so the WHERE clause still uses whatever was last
    // loaded, inserted or updated.
    bNew          = true;
    // Only the two key columns are blanked. bNew becomes true, so the object acts like a new
    // record that keeps its other values.
    strUserID    = "";
    nSessionID    = 0;
  }

  /**
   * Fill from a result set (READ)
   */
  public void set (ResultSet res)
    throws SQLException
  {
    // A freshly read row is neither new nor dirty.
    bNew        = false;
    bDirty      = false;
    // For each string column, a non-null value goes through StringExtras.rtrim and a database NULL
    // stays null. Int columns come from getInt, so a NULL becomes 0.
    strUserID    = res.getString (DB_COL_UserID);
    if (strUserID != null)
      strUserID = StringExtras.rtrim (strUserID);
    nSessionID    = res.getInt (DB_COL_SessionID);
    strTerritoryID    = res.getString (DB_COL_TerritoryID);
    if (strTerritoryID != null)
      strTerritoryID = StringExtras.rtrim (strTerritoryID);
    strExternalHost    = res.getString (DB_COL_ExternalHost);
    if (strExternalHost != null)
      strExternalHost = StringExtras.rtrim (strExternalHost);
    // getTimestamp returns java.sql.Timestamp, a subclass of Date, so the date fields hold
    // Timestamp objects after a read.
    dateCreateDate    = res.getTimestamp (DB_COL_CreateDate);
    dateUpdateDate    = res.getTimestamp (DB_COL_UpdateDate);
    nHitCount    = res.getInt (DB_COL_HitCount);
    strStatus    = res.getString (DB_COL_Status);
    if (strStatus != null)
      strStatus = StringExtras.rtrim (strStatus);
    strToken    = res.getString (DB_COL_Token);
    if (strToken != null)
      strToken = StringExtras.rtrim (strToken);
    dateExpirationDate    = res.getTimestamp (DB_COL_ExpirationDate);
    strTokenKind    = res.getString (DB_COL_TokenKind);
    if (strTokenKind != null)
      strTokenKind = StringExtras.rtrim (strTokenKind);
    strTokenName    = res.getString (DB_COL_TokenName);
    if (strTokenName != null)
      strTokenName = StringExtras.rtrim (strTokenName);

    // Copy the primary keys, so we know what has changed
    strKeyUserID = strUserID;
    // The snapshot is taken after all values are loaded, so getWhereFilter finds this same row
    // even after the key setters are used later.
    nKeySessionID = nSessionID;
  }
  /**
   * Copies all column values (not the key snapshot) from another object
   */
  public void copyAll (_OSW_SESSION_USER other)
  {
    // Fields are assigned directly, skipping testLenAndSet and leaving bDirty, bNew and the key
    // snapshot as they are. The Date objects are shared with other, not cloned.
    strUserID = other.strUserID;
    nSessionID = other.nSessionID;
    strTerritoryID = other.strTerritoryID;
    strExternalHost = other.strExternalHost;
    dateCreateDate = other.dateCreateDate;
    dateUpdateDate = other.dateUpdateDate;
    nHitCount = other.nHitCount;
    strStatus = other.strStatus;
    strToken = other.strToken;
    dateExpirationDate = other.dateExpirationDate;
    strTokenKind = other.strTokenKind;
    strTokenName = other.strTokenName;
  }

  /**
   * Insert into the db (CREATE)
   */
  public void insert (Connection conn)
    throws SQLException
  {
    // preInsert runs before the SQL is built, so it can still change field values that get bound
    // below.
    preInsert (conn);

    String strQuery = "INSERT INTO " + getTableName () + "(";
    // The parameter indexes 1 to 12 in the binding block follow this column order. Reordering one
    // without the other would put values into the wrong columns.
    strQuery = strQuery + conditionSelectListS ("USERID,SESSIONID,TERRITORYID,EXTERNALHOST,CREATEDATE,UPDATEDATE,HITCOUNT,STATUS,TOKEN,EXPIRATIONDATE,TOKENKIND,TOKENNAME");
    strQuery = strQuery + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

    try (PreparedStatement stmt = conn.prepareStatement (strQuery))
    {
      stmt.setString (1, strUserID);
      stmt.setInt (2, nSessionID);
      stmt.setString (3, strTerritoryID);
      stmt.setString (4, strExternalHost);
      // Each Date is turned into a Timestamp through getTime() so milliseconds are kept. A null
      // date binds SQL NULL.
      stmt.setTimestamp (5, dateCreateDate == null ? null : new Timestamp (dateCreateDate.getTime()));
      stmt.setTimestamp (6, dateUpdateDate == null ? null : new Timestamp (dateUpdateDate.getTime()));
      stmt.setInt (7, nHitCount);
      stmt.setString (8, strStatus);
      stmt.setString (9, strToken);
      stmt.setTimestamp (10, dateExpirationDate == null ? null : new Timestamp (dateExpirationDate.getTime()));
      stmt.setString (11, strTokenKind);
      stmt.setString (12, strTokenName);
      stmt.execute ();
    }

    // The snapshot and flags are updated only after execute returns. If the insert throws, they
    // keep their earlier state and postInsert is not called.
    strKeyUserID = strUserID;
    nKeySessionID = nSessionID;

    bDirty  = false;
    bNew    = false;

    postInsert (conn);
  }
  public void update (Connection conn)
    throws SQLException
  {
    // bNew is not changed by update.
    preUpdate (conn);

    String strQuery = "UPDATE " + getTableName () + " SET ";
    strQuery = strQuery + conditionSelectListS ("USERID=?,SESSIONID=?,TERRITORYID=?,EXTERNALHOST=?,CREATEDATE=?,UPDATEDATE=?,HITCOUNT=?,STATUS=?,TOKEN=?,EXPIRATIONDATE=?,TOKENKIND=?,TOKENNAME=? ");
    // The WHERE clause uses the key snapshot, not the current keys. For example, if a row is
    // loaded with UserID "a" and then setUserID("b") is called, the statement sets USERID to "b"
    // where UserID matches "a".
    strQuery = strQuery + getWhereFilter (conn);

    try (PreparedStatement stmt = conn.prepareStatement (strQuery))
    {
      stmt.setString (1, strUserID);
      stmt.setInt (2, nSessionID);
      stmt.setString (3, strTerritoryID);
      stmt.setString (4, strExternalHost);
      stmt.setTimestamp (5, dateCreateDate == null ? null : new Timestamp (dateCreateDate.getTime()));
      stmt.setTimestamp (6, dateUpdateDate == null ? null : new Timestamp (dateUpdateDate.getTime()));
      stmt.setInt (7, nHitCount);
      stmt.setString (8, strStatus);
      stmt.setString (9, strToken);
      stmt.setTimestamp (10, dateExpirationDate == null ? null : new Timestamp (dateExpirationDate.getTime()));
      stmt.setString (11, strTokenKind);
      stmt.setString (12, strTokenName);
      stmt.execute ();

      // This is reached only if execute does not throw, so a failed update leaves the object dirty
      // and the snapshot pointing at the old keys.
      bDirty      = false;

      // Refresh the key snapshot so later updates and deletes find the row under its new keys.
      strKeyUserID = strUserID;
      nKeySessionID = nSessionID;
    }

    postUpdate (conn);
  }
  public String getWhereFilter (Connection conn)
  {
    // Values are embedded as literals through quote() rather than bound as parameters. That is why
    // delete can use a plain Statement.
    String strQuery = " WHERE " +
               "UserID = " + quote(conn, strKeyUserID) +
               " AND SessionID = " + quote(conn, nKeySessionID);

    return (strQuery);
  }
  public void delete (Connection conn)
    throws SQLException
  {
    // The row is found through the key snapshot. bNew and the snapshot are left untouched after
    // the delete.
    preDelete (conn);

    String strQuery = "DELETE FROM " + getTableName ();
    strQuery = strQuery + getWhereFilter (conn);

    try (Statement stmt = conn.createStatement ())
    {
      stmt.execute (strQuery);
    }
    // Runs only when execute succeeds. If it throws, bDirty and postDelete are skipped.
    bDirty = false;
    postDelete (conn);
  }

  // Getters
  public String getUserID()
  {
    return(strUserID);
  }

  public int getSessionID()
  {
    return(nSessionID);
  }

  public String getTerritoryID()
  {
    return(strTerritoryID);
  }

  public String getExternalHost()
  {
    return(strExternalHost);
  }

  public Date getCreateDate()
  {
    return(dateCreateDate);
  }

  public Date getUpdateDate()
  {
    return(dateUpdateDate);
  }

  public int getHitCount()
  {
    return(nHitCount);
  }

  public String getStatus()
  {
    return(strStatus);
  }

  public String getToken()
  {
    return(strToken);
  }

  public Date getExpirationDate()
  {
    return(dateExpirationDate);
  }

  public String getTokenKind()
  {
    return(strTokenKind);
  }

  public String getTokenName()
  {
    return(strTokenName);
  }

  // Setters
  public void setUserID(String strUserID)
  {
    // isChange checks that the value differs before testLenAndSet applies the 32-character limit,
    // so setting an equal value leaves bDirty unchanged.
    if (isChange(this.strUserID, strUserID))
    {
      this.strUserID = testLenAndSet(strUserID, 32);
      bDirty        = true;
    }
  }

  public void setSessionID(int nSessionID)
  {
    // Ints are compared directly. The same rule applies: only a different value marks the object
    // dirty.
    if (this.nSessionID != nSessionID)
    {
      this.nSessionID = nSessionID;
      bDirty        = true;
    }
  }

  public void setTerritoryID(String strTerritoryID)
  {
    // The limit of 32 matches getFieldLength for TerritoryID.
    if (isChange(this.strTerritoryID, strTerritoryID))
    {
      this.strTerritoryID = testLenAndSet(strTerritoryID, 32);
      bDirty        = true;
    }
  }

  public void setExternalHost(String strExternalHost)
  {
    // The limit of 64 matches getFieldLength for ExternalHost.
    if (isChange(this.strExternalHost, strExternalHost))
    {
      this.strExternalHost = testLenAndSet(strExternalHost, 64);
      bDirty        = true;
    }
  }

  public void setCreateDate(Date dateCreateDate)
  {
    // Dates are stored by reference with no length check. Later changes to the caller's Date
    // object would also change this field without setting bDirty.
    if (isChange(this.dateCreateDate, dateCreateDate))
    {
      this.dateCreateDate = dateCreateDate;
      bDirty        = true;
    }
  }

  public void setUpdateDate(Date dateUpdateDate)
  {
    // Same rule as setCreateDate: the reference is stored only when isChange reports a difference.
    if (isChange(this.dateUpdateDate, dateUpdateDate))
    {
      this.dateUpdateDate = dateUpdateDate;
      bDirty        = true;
    }
  }

  public void setHitCount(int nHitCount)
  {
    // Only a different count marks the object dirty.
    if (this.nHitCount != nHitCount)
    {
      this.nHitCount = nHitCount;
      bDirty        = true;
    }
  }

  public void setStatus(String strStatus)
  {
    // Status is limited to one character, matching getFieldLength.
    if (isChange(this.strStatus, strStatus))
    {
      this.strStatus = testLenAndSet(strStatus, 1);
      bDirty        = true;
    }
  }

  public void setToken(String strToken)
  {
    // A limit of -1 is passed here, which is the same value getFieldLength uses for this unlimited
    // column.
    if (isChange(this.strToken, strToken))
    {
      this.strToken = testLenAndSet(strToken, -1);
      bDirty        = true;
    }
  }

  public void setExpirationDate(Date dateExpirationDate)
  {
    // Same reference-storing rule as the other date setters.
    if (isChange(this.dateExpirationDate, dateExpirationDate))
    {
      this.dateExpirationDate = dateExpirationDate;
      bDirty        = true;
    }
  }

  public void setTokenKind(String strTokenKind)
  {
    // TokenKind is limited to one character, matching getFieldLength.
    if (isChange(this.strTokenKind, strTokenKind))
    {
      this.strTokenKind = testLenAndSet(strTokenKind, 1);
      bDirty        = true;
    }
  }

  public void setTokenName(String strTokenName)
  {
    // TokenName is limited to 32 characters, matching getFieldLength.
    if (isChange(this.strTokenName, strTokenName))
    {
      this.strTokenName = testLenAndSet(strTokenName, 32);
      bDirty        = true;
    }
  }

  /**
   * Return an unclosed result set......remember to close!!!!
   */
  static
  public ResultSet getAllRowsR(
    Connection conn)
    throws SQLException
  {
    Statement stmt = conn.createStatement();
    // closeOnCompletion closes the statement once its result set is closed. That is why the
    // statement is not put in try-with-resources: closing it here would close the returned result
    // set too.
    stmt.closeOnCompletion();

    String strQuery = "SELECT " + getSelectListS () +
                      " FROM " + getTableNameS ();

    // the statement closes with the result set
    try
    {
      return (stmt.executeQuery (strQuery));
    }
    catch (SQLException e)
    {
      // On failure no result set exists to close the statement later, so it is closed here before
      // the exception is rethrown.
      stmt.close();
      throw e;
    }
  }

  /**
   * Return an unclosed result set......remember to close!!!!
   */
  static
  public ResultSet getMatchingRowsR(
    Connection conn,
    String    strUserID, 
    int       nSessionID)
    throws SQLException
  {
    String strWhere = " WHERE ";

    String strQuery = "SELECT " + getSelectListS () +
                      " FROM " + getTableNameS ();

    // A null strUserID leaves out the UserID condition, so the query then matches every user with
    // the given SessionID.
    if (strUserID != null)
    {
      strQuery = strQuery + strWhere +
                 " UserID = " + quote(conn, strUserID);
      strWhere = " AND ";
    }

    // The SessionID condition is always added because an int cannot be null. The strWhere prefix
    // makes it start with WHERE or AND depending on whether UserID was added.
    strQuery = strQuery + strWhere +
               " SessionID = " + quote(conn,nSessionID);
    strWhere = " AND ";

    // The statement is created only after the query text is built, and it closes when the caller
    // closes the returned result set.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();

    // the statement closes with the result set
    try
    {
      return (stmt.executeQuery (strQuery));
    }
    catch (SQLException e)
    {
      // Closed here because no result set exists to close the statement once the query has failed.
      stmt.close();
      throw e;
    }
  }

}
