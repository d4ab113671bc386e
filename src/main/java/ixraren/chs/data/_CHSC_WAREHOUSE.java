/*
 * Holds one row of the CHSC_WAREHOUSE table in twenty typed fields and moves it between Java and
 * the database through JDBC. A row enters through set(ResultSet), for example from the ResultSets
 * that getAllRowsR and getMatchingRowsR return, or starts empty through the no-argument
 * constructor. Callers then change values through the typed setters or the name- and column-keyed
 * accessors, and the setters mark the object dirty. insert, update and delete write back, each
 * between the pre and post hooks inherited from DBObject, and update and delete find the stored
 * row by strKeyWarehouseID rather than the current WarehouseID. The DB_COL constants are shared by
 * every path: they index ResultSet columns on read and statement parameters on write.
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
 * Table data
 */
public abstract class _CHSC_WAREHOUSE extends DBObject
{
  /**
   * Each constant is both the 1-based ResultSet column that set(ResultSet) reads and the parameter
   * index that insert and update bind, so its value must equal the column's position in the select
   * list and in the INSERT and UPDATE column lists. Example: MAILZIP is tenth in each list, so
   * DB_COL_MailZip is 10; reordering a list without renumbering would read or bind values into the
   * wrong columns.
   */
  public final static int DB_COL_WarehouseID = 1;
  public final static int DB_COL_Name = 2;
  public final static int DB_COL_LocationID = 3;
  public final static int DB_COL_DistributorID = 4;
  public final static int DB_COL_Resell = 5;
  public final static int DB_COL_MailLine1 = 6;
  public final static int DB_COL_MailLine2 = 7;
  public final static int DB_COL_MailCity = 8;
  public final static int DB_COL_MailState = 9;
  public final static int DB_COL_MailZip = 10;
  public final static int DB_COL_MailCounty = 11;
  public final static int DB_COL_MailCountry = 12;
  public final static int DB_COL_LastInventory = 13;
  public final static int DB_COL_NextInventory = 14;
  public final static int DB_COL_NotifyUserID = 15;
  public final static int DB_COL_NotifyPrinter = 16;
  public final static int DB_COL_CreateUserID = 17;
  public final static int DB_COL_CreateDate = 18;
  public final static int DB_COL_UpdateUserID = 19;
  public final static int DB_COL_UpdateDate = 20;

  /**
   * Key of the row as last loaded, inserted or updated. getWhereFilter uses this value, not strWarehouseID,
   * so a WarehouseID changed through setWarehouseID still targets the original row on update or
   * delete. Example: a row loaded as "W1", then setWarehouseID("W2") and update, runs SET
   * WAREHOUSEID='W2' ... WHERE WarehouseID = the quoted "W1".
   */
  protected String strKeyWarehouseID;

  /**
   * (char)
   */
  protected String strWarehouseID;

  /**
   * (char)
   */
  protected String strName;

  /**
   * (char)
   */
  protected String strLocationID;

  /**
   * (char)
   */
  protected String strDistributorID;

  /**
   * (char)
   */
  protected String strResell;

  /**
   * (char)
   */
  protected String strMailLine1;

  /**
   * (char)
   */
  protected String strMailLine2;

  /**
   * (char)
   */
  protected String strMailCity;

  /**
   * (char)
   */
  protected String strMailState;

  /**
   * (char)
   */
  protected String strMailZip;

  /**
   * (char)
   */
  protected String strMailCounty;

  /**
   * (char)
   */
  protected String strMailCountry;

  /**
   * (datetime)
   */
  protected Date dateLastInventory;

  /**
   * (datetime)
   */
  protected Date dateNextInventory;

  /**
   * (char)
   */
  protected String strNotifyUserID;

  /**
   * (char)
   */
  protected String strNotifyPrinter;

  /**
   * (char)
   */
  protected String strCreateUserID;

  /**
   * (datetime)
   */
  protected Date dateCreateDate;

  /**
   * (char)
   */
  protected String strUpdateUserID;

  /**
   * (datetime)
   */
  protected Date dateUpdateDate;

  /**
   * Construct from ResultSet
   * @param res ResultSet
   * @throws java.sql.SQLException
   */
  public _CHSC_WAREHOUSE(ResultSet res) throws SQLException
  {
    set(res);
  }

  /**
   * Construct default object
   * @throws java.sql.SQLException
   */
  public _CHSC_WAREHOUSE() throws SQLException
  {
    // clear fills every column field, then clearKeys resets the key column again; null is passed
    // as the connection because none exists yet, and getDBTime receives that null for the four
    // date defaults.
    clear(null);
    clearKeys(null);
  }


  /**
   * Name lookup is case-insensitive, so "warehouseid" and "WAREHOUSEID" both match, and a null
   * fieldName throws NullPointerException from compareToIgnoreCase. Date columns come back as text
   * through getD2S. An unknown name returns null, which a caller cannot tell apart from a known
   * field whose value is null.
   */
  public String get(String fieldName)
  {
    if (fieldName.compareToIgnoreCase("WarehouseID") == 0 ) return strWarehouseID;
    if (fieldName.compareToIgnoreCase("Name") == 0 ) return strName;
    if (fieldName.compareToIgnoreCase("LocationID") == 0 ) return strLocationID;
    if (fieldName.compareToIgnoreCase("DistributorID") == 0 ) return strDistributorID;
    if (fieldName.compareToIgnoreCase("Resell") == 0 ) return strResell;
    if (fieldName.compareToIgnoreCase("MailLine1") == 0 ) return strMailLine1;
    if (fieldName.compareToIgnoreCase("MailLine2") == 0 ) return strMailLine2;
    if (fieldName.compareToIgnoreCase("MailCity") == 0 ) return strMailCity;
    if (fieldName.compareToIgnoreCase("MailState") == 0 ) return strMailState;
    if (fieldName.compareToIgnoreCase("MailZip") == 0 ) return strMailZip;
    if (fieldName.compareToIgnoreCase("MailCounty") == 0 ) return strMailCounty;
    if (fieldName.compareToIgnoreCase("MailCountry") == 0 ) return strMailCountry;
    if (fieldName.compareToIgnoreCase("LastInventory") == 0 ) return getD2S(dateLastInventory);
    if (fieldName.compareToIgnoreCase("NextInventory") == 0 ) return getD2S(dateNextInventory);
    if (fieldName.compareToIgnoreCase("NotifyUserID") == 0 ) return strNotifyUserID;
    if (fieldName.compareToIgnoreCase("NotifyPrinter") == 0 ) return strNotifyPrinter;
    if (fieldName.compareToIgnoreCase("CreateUserID") == 0 ) return strCreateUserID;
    if (fieldName.compareToIgnoreCase("CreateDate") == 0 ) return getD2S(dateCreateDate);
    if (fieldName.compareToIgnoreCase("UpdateUserID") == 0 ) return strUpdateUserID;
    if (fieldName.compareToIgnoreCase("UpdateDate") == 0 ) return getD2S(dateUpdateDate);
    return null;
  }
  /**
   * The tests run one after another rather than as an else-if chain, but the names are distinct,
   * so at most one setter fires and an unknown name changes nothing. Routing through the setters
   * keeps their width limits and dirty marking, and date columns are first parsed from text with
   * getS2D.
   */
  public void setByName(String fieldName, String value)
  {
    if (fieldName.compareToIgnoreCase("WarehouseID") == 0 ) setWarehouseID(value);
    if (fieldName.compareToIgnoreCase("Name") == 0 ) setName(value);
    if (fieldName.compareToIgnoreCase("LocationID") == 0 ) setLocationID(value);
    if (fieldName.compareToIgnoreCase("DistributorID") == 0 ) setDistributorID(value);
    if (fieldName.compareToIgnoreCase("Resell") == 0 ) setResell(value);
    if (fieldName.compareToIgnoreCase("MailLine1") == 0 ) setMailLine1(value);
    if (fieldName.compareToIgnoreCase("MailLine2") == 0 ) setMailLine2(value);
    if (fieldName.compareToIgnoreCase("MailCity") == 0 ) setMailCity(value);
    if (fieldName.compareToIgnoreCase("MailState") == 0 ) setMailState(value);
    if (fieldName.compareToIgnoreCase("MailZip") == 0 ) setMailZip(value);
    if (fieldName.compareToIgnoreCase("MailCounty") == 0 ) setMailCounty(value);
    if (fieldName.compareToIgnoreCase("MailCountry") == 0 ) setMailCountry(value);
    if (fieldName.compareToIgnoreCase("LastInventory") == 0 ) setLastInventory(getS2D(value));
    if (fieldName.compareToIgnoreCase("NextInventory") == 0 ) setNextInventory(getS2D(value));
    if (fieldName.compareToIgnoreCase("NotifyUserID") == 0 ) setNotifyUserID(value);
    if (fieldName.compareToIgnoreCase("NotifyPrinter") == 0 ) setNotifyPrinter(value);
    if (fieldName.compareToIgnoreCase("CreateUserID") == 0 ) setCreateUserID(value);
    if (fieldName.compareToIgnoreCase("CreateDate") == 0 ) setCreateDate(getS2D(value));
    if (fieldName.compareToIgnoreCase("UpdateUserID") == 0 ) setUpdateUserID(value);
    if (fieldName.compareToIgnoreCase("UpdateDate") == 0 ) setUpdateDate(getS2D(value));
  }

  /**
   * Same mapping as get(String), but keyed by the DB_COL constants and read through the public
   * getters; a number outside 1..20 returns null.
   */
  public String get(int column)
  {
    if (column == DB_COL_WarehouseID) return getWarehouseID();
    if (column == DB_COL_Name) return getName();
    if (column == DB_COL_LocationID) return getLocationID();
    if (column == DB_COL_DistributorID) return getDistributorID();
    if (column == DB_COL_Resell) return getResell();
    if (column == DB_COL_MailLine1) return getMailLine1();
    if (column == DB_COL_MailLine2) return getMailLine2();
    if (column == DB_COL_MailCity) return getMailCity();
    if (column == DB_COL_MailState) return getMailState();
    if (column == DB_COL_MailZip) return getMailZip();
    if (column == DB_COL_MailCounty) return getMailCounty();
    if (column == DB_COL_MailCountry) return getMailCountry();
    if (column == DB_COL_LastInventory) return getD2S(getLastInventory());
    if (column == DB_COL_NextInventory) return getD2S(getNextInventory());
    if (column == DB_COL_NotifyUserID) return getNotifyUserID();
    if (column == DB_COL_NotifyPrinter) return getNotifyPrinter();
    if (column == DB_COL_CreateUserID) return getCreateUserID();
    if (column == DB_COL_CreateDate) return getD2S(getCreateDate());
    if (column == DB_COL_UpdateUserID) return getUpdateUserID();
    if (column == DB_COL_UpdateDate) return getD2S(getUpdateDate());
    return null;
  }

  /**
   * Declared width of each char column, the same number the matching setter passes to
   * testLenAndSet. Datetime columns have no width and return -1, as does any unknown column, so -1
   * never stands for a real length.
   */
  public int getFieldLength(int column)
  {
    if (column == DB_COL_WarehouseID) return 32;
    if (column == DB_COL_Name) return 64;
    if (column == DB_COL_LocationID) return 32;
    if (column == DB_COL_DistributorID) return 32;
    if (column == DB_COL_Resell) return 1;
    if (column == DB_COL_MailLine1) return 255;
    if (column == DB_COL_MailLine2) return 255;
    if (column == DB_COL_MailCity) return 64;
    if (column == DB_COL_MailState) return 2;
    if (column == DB_COL_MailZip) return 10;
    if (column == DB_COL_MailCounty) return 32;
    if (column == DB_COL_MailCountry) return 3;
    if (column == DB_COL_LastInventory) return -1;
    if (column == DB_COL_NextInventory) return -1;
    if (column == DB_COL_NotifyUserID) return 32;
    if (column == DB_COL_NotifyPrinter) return 255;
    if (column == DB_COL_CreateUserID) return 32;
    if (column == DB_COL_CreateDate) return -1;
    if (column == DB_COL_UpdateUserID) return 32;
    if (column == DB_COL_UpdateDate) return -1;
    return -1;
  }
  /**
   * Name-keyed twin of getFieldLength(int); the two tables hold the same numbers and must be
   * edited together.
   */
  public int getFieldLength(String fieldName)
  {
    if (fieldName.compareToIgnoreCase("WarehouseID") == 0 ) return 32;
    if (fieldName.compareToIgnoreCase("Name") == 0 ) return 64;
    if (fieldName.compareToIgnoreCase("LocationID") == 0 ) return 32;
    if (fieldName.compareToIgnoreCase("DistributorID") == 0 ) return 32;
    if (fieldName.compareToIgnoreCase("Resell") == 0 ) return 1;
    if (fieldName.compareToIgnoreCase("MailLine1") == 0 ) return 255;
    if (fieldName.compareToIgnoreCase("MailLine2") == 0 ) return 255;
    if (fieldName.compareToIgnoreCase("MailCity") == 0 ) return 64;
    if (fieldName.compareToIgnoreCase("MailState") == 0 ) return 2;
    if (fieldName.compareToIgnoreCase("MailZip") == 0 ) return 10;
    if (fieldName.compareToIgnoreCase("MailCounty") == 0 ) return 32;
    if (fieldName.compareToIgnoreCase("MailCountry") == 0 ) return 3;
    if (fieldName.compareToIgnoreCase("LastInventory") == 0 ) return -1;
    if (fieldName.compareToIgnoreCase("NextInventory") == 0 ) return -1;
    if (fieldName.compareToIgnoreCase("NotifyUserID") == 0 ) return 32;
    if (fieldName.compareToIgnoreCase("NotifyPrinter") == 0 ) return 255;
    if (fieldName.compareToIgnoreCase("CreateUserID") == 0 ) return 32;
    if (fieldName.compareToIgnoreCase("CreateDate") == 0 ) return -1;
    if (fieldName.compareToIgnoreCase("UpdateUserID") == 0 ) return 32;
    if (fieldName.compareToIgnoreCase("UpdateDate") == 0 ) return -1;
    return -1;
  }

  /**
   * Column-keyed counterpart of setByName, with the same setter routing and getS2D parsing for the
   * four date columns; numbers outside 1..20 are ignored.
   */
  public void set(int column, String value)
  {
    if (column == DB_COL_WarehouseID) setWarehouseID(value);
    if (column == DB_COL_Name) setName(value);
    if (column == DB_COL_LocationID) setLocationID(value);
    if (column == DB_COL_DistributorID) setDistributorID(value);
    if (column == DB_COL_Resell) setResell(value);
    if (column == DB_COL_MailLine1) setMailLine1(value);
    if (column == DB_COL_MailLine2) setMailLine2(value);
    if (column == DB_COL_MailCity) setMailCity(value);
    if (column == DB_COL_MailState) setMailState(value);
    if (column == DB_COL_MailZip) setMailZip(value);
    if (column == DB_COL_MailCounty) setMailCounty(value);
    if (column == DB_COL_MailCountry) setMailCountry(value);
    if (column == DB_COL_LastInventory) setLastInventory(getS2D(value));
    if (column == DB_COL_NextInventory) setNextInventory(getS2D(value));
    if (column == DB_COL_NotifyUserID) setNotifyUserID(value);
    if (column == DB_COL_NotifyPrinter) setNotifyPrinter(value);
    if (column == DB_COL_CreateUserID) setCreateUserID(value);
    if (column == DB_COL_CreateDate) setCreateDate(getS2D(value));
    if (column == DB_COL_UpdateUserID) setUpdateUserID(value);
    if (column == DB_COL_UpdateDate) setUpdateDate(getS2D(value));
  }

  /**
   * Get select list specific to table
   * @return String
   */
  public String getSelectList()
  {
    // Delegates to the static form so instance and static queries share one column list.
    return getSelectListS();
  }

  /**
   * Get select list specific to table
   * @return String
   */
  public static String getSelectListS()
  {
    // The column order here fixes the ResultSet positions that set(ResultSet) reads by DB_COL
    // index; the raw list goes through conditionSelectListS, the same call insert and update use
    // for their column lists.
    return conditionSelectListS("WAREHOUSEID,NAME,LOCATIONID,DISTRIBUTORID,RESELL,MAILLINE1,MAILLINE2,MAILCITY,MAILSTATE,MAILZIP,MAILCOUNTY,MAILCOUNTRY,LASTINVENTORY,NEXTINVENTORY,NOTIFYUSERID,NOTIFYPRINTER,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
  }

  /**
   * Get table name
   * @return String
   */
  public String getTableName()
  {
    // insert, update and delete build their SQL from this name, so it must match getTableNameS,
    // which the static queries use.
    return "CHSC_WAREHOUSE";
  }


  /**
   * Get table name
   * @return String
   */
  public static String getTableNameS()
  {
    return "CHSC_WAREHOUSE";
  }

  /**
   * Clear fields to defaults
   * @throws java.sql.SQLException
   */
  public void clear(Connection conn) throws SQLException
  {
    // Marks the object as not yet stored. Char fields become empty strings, not null, and each of
    // the four dates gets its own getDBTime(conn) call. bDirty and strKeyWarehouseID keep the
    // values they had.
    bNew = true;
    strWarehouseID = "";
    strName = "";
    strLocationID = "";
    strDistributorID = "";
    strResell = "";
    strMailLine1 = "";
    strMailLine2 = "";
    strMailCity = "";
    strMailState = "";
    strMailZip = "";
    strMailCounty = "";
    strMailCountry = "";
    dateLastInventory = getDBTime(conn);
    dateNextInventory = getDBTime(conn);
    strNotifyUserID = "";
    strNotifyPrinter = "";
    strCreateUserID = "";
    dateCreateDate = getDBTime(conn);
    strUpdateUserID = "";
    dateUpdateDate = getDBTime(conn);
  }

  /**
   * Clear key fields to defaults
   * @throws java.sql.SQLException
   */
  public void clearKeys(Connection conn) throws SQLException
  {
    // Only the key column and the new flag are reset; strKeyWarehouseID keeps its previous value.
    bNew = true;
    strWarehouseID = "";
  }
  /**
   * Set values
   * @param res ResultSet
   * @throws java.sql.SQLException
   */
  public void set(ResultSet res) throws SQLException
  {
    // A freshly read row counts as stored and unchanged.
    bNew = false;
    bDirty = false;
    // Each non-null char column passes through StringExtras.rtrim; a SQL NULL stays null rather
    // than becoming the empty string that clear would give.
    strWarehouseID = res.getString(DB_COL_WarehouseID);
    if (strWarehouseID != null) strWarehouseID = StringExtras.rtrim(strWarehouseID);
    strName = res.getString(DB_COL_Name);
    if (strName != null) strName = StringExtras.rtrim(strName);
    strLocationID = res.getString(DB_COL_LocationID);
    if (strLocationID != null) strLocationID = StringExtras.rtrim(strLocationID);
    strDistributorID = res.getString(DB_COL_DistributorID);
    if (strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
    strResell = res.getString(DB_COL_Resell);
    if (strResell != null) strResell = StringExtras.rtrim(strResell);
    strMailLine1 = res.getString(DB_COL_MailLine1);
    if (strMailLine1 != null) strMailLine1 = StringExtras.rtrim(strMailLine1);
    strMailLine2 = res.getString(DB_COL_MailLine2);
    if (strMailLine2 != null) strMailLine2 = StringExtras.rtrim(strMailLine2);
    strMailCity = res.getString(DB_COL_MailCity);
    if (strMailCity != null) strMailCity = StringExtras.rtrim(strMailCity);
    strMailState = res.getString(DB_COL_MailState);
    if (strMailState != null) strMailState = StringExtras.rtrim(strMailState);
    strMailZip = res.getString(DB_COL_MailZip);
    if (strMailZip != null) strMailZip = StringExtras.rtrim(strMailZip);
    strMailCounty = res.getString(DB_COL_MailCounty);
    if (strMailCounty != null) strMailCounty = StringExtras.rtrim(strMailCounty);
    strMailCountry = res.getString(DB_COL_MailCountry);
    if (strMailCountry != null) strMailCountry = StringExtras.rtrim(strMailCountry);
    // getTimestamp returns a Timestamp, which is a Date subclass, so it is stored as is; NULL
    // stays null.
    dateLastInventory = res.getTimestamp(DB_COL_LastInventory);
    dateNextInventory = res.getTimestamp(DB_COL_NextInventory);
    strNotifyUserID = res.getString(DB_COL_NotifyUserID);
    if (strNotifyUserID != null) strNotifyUserID = StringExtras.rtrim(strNotifyUserID);
    strNotifyPrinter = res.getString(DB_COL_NotifyPrinter);
    if (strNotifyPrinter != null) strNotifyPrinter = StringExtras.rtrim(strNotifyPrinter);
    strCreateUserID = res.getString(DB_COL_CreateUserID);
    if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
    dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
    strUpdateUserID = res.getString(DB_COL_UpdateUserID);
    if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
    dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);

    // The key is recorded last, after strWarehouseID holds its rtrim result, so a later update or
    // delete targets this row even if the ID is changed in memory.
    strKeyWarehouseID = strWarehouseID;
  }

  /**
   * Copy all from another object
   * @param obj Object to copy from
   */
  public void copyAll(_CHSC_WAREHOUSE obj)
  {
    // Copies the twenty column fields only; strKeyWarehouseID, bNew and bDirty stay this object's
    // own, so a later update or delete still targets this object's stored row. Date fields are
    // assigned by reference, so both objects share the same Date instances.
    strWarehouseID = obj.strWarehouseID;
    strName = obj.strName;
    strLocationID = obj.strLocationID;
    strDistributorID = obj.strDistributorID;
    strResell = obj.strResell;
    strMailLine1 = obj.strMailLine1;
    strMailLine2 = obj.strMailLine2;
    strMailCity = obj.strMailCity;
    strMailState = obj.strMailState;
    strMailZip = obj.strMailZip;
    strMailCounty = obj.strMailCounty;
    strMailCountry = obj.strMailCountry;
    dateLastInventory = obj.dateLastInventory;
    dateNextInventory = obj.dateNextInventory;
    strNotifyUserID = obj.strNotifyUserID;
    strNotifyPrinter = obj.strNotifyPrinter;
    strCreateUserID = obj.strCreateUserID;
    dateCreateDate = obj.dateCreateDate;
    strUpdateUserID = obj.strUpdateUserID;
    dateUpdateDate = obj.dateUpdateDate;
  }

  /**
   * Insert new object in DB
   * @param conn Connection
   * @throws java.sql.SQLException
   */
  public void insert(Connection conn) throws SQLException
  {
    // preInsert runs before the query is built and bound, so any field it changes is what gets
    // written.
    preInsert(conn);

    // Twenty placeholders, one per column, bound below by DB_COL index in the order of the column
    // list.
    String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("WAREHOUSEID,NAME,LOCATIONID,DISTRIBUTORID,RESELL,MAILLINE1,MAILLINE2,MAILCITY,MAILSTATE,MAILZIP,MAILCOUNTY,MAILCOUNTRY,LASTINVENTORY,NEXTINVENTORY,NOTIFYUSERID,NOTIFYPRINTER,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE") + ")VALUES(" + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ")";
    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      //WarehouseID=?,
      stmt.setString(DB_COL_WarehouseID,strWarehouseID);
      //Name=?,
      stmt.setString(DB_COL_Name,strName);
      //LocationID=?,
      stmt.setString(DB_COL_LocationID,strLocationID);
      //DistributorID=?,
      stmt.setString(DB_COL_DistributorID,strDistributorID);
      //Resell=?,
      stmt.setString(DB_COL_Resell,strResell);
      //MailLine1=?,
      stmt.setString(DB_COL_MailLine1,strMailLine1);
      //MailLine2=?,
      stmt.setString(DB_COL_MailLine2,strMailLine2);
      //MailCity=?,
      stmt.setString(DB_COL_MailCity,strMailCity);
      //MailState=?,
      stmt.setString(DB_COL_MailState,strMailState);
      //MailZip=?,
      stmt.setString(DB_COL_MailZip,strMailZip);
      //MailCounty=?,
      stmt.setString(DB_COL_MailCounty,strMailCounty);
      //MailCountry=?,
      stmt.setString(DB_COL_MailCountry,strMailCountry);
      //LastInventory=?,
      stmt.setTimestamp(DB_COL_LastInventory,dateLastInventory == null ? null : new Timestamp(dateLastInventory.getTime()));
      //NextInventory=?,
      stmt.setTimestamp(DB_COL_NextInventory,dateNextInventory == null ? null : new Timestamp(dateNextInventory.getTime()));
      //NotifyUserID=?,
      stmt.setString(DB_COL_NotifyUserID,strNotifyUserID);
      //NotifyPrinter=?,
      stmt.setString(DB_COL_NotifyPrinter,strNotifyPrinter);
      //CreateUserID=?,
      stmt.setString(DB_COL_CreateUserID,strCreateUserID);
      //CreateDate=?,
      stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
      //UpdateUserID=?,
      stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
      //UpdateDate=?
      stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));

      // If execute throws, try-with-resources still closes the statement and the exception
      // propagates, leaving the key, the flags and postInsert untouched.
      stmt.execute();
    }

    // After a successful insert the current ID becomes the key for later updates and deletes, and
    // the object counts as stored and clean before postInsert runs.
    strKeyWarehouseID = strWarehouseID;
    bDirty = false;
    bNew = false;
    postInsert(conn);
  }

  /**
   * Update object in DB
   * @param conn Connection
   * @throws java.sql.SQLException
   */
  public void update(Connection conn) throws SQLException
  {
    // preUpdate runs before the query is built, WHERE clause included, so any field it changes is
    // what gets written and matched.
    preUpdate(conn);

    // The twenty SET placeholders take parameter indices 1..20; the WHERE clause adds no
    // placeholder because getWhereFilter embeds the quoted key as text.
    String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("WAREHOUSEID=?,NAME=?,LOCATIONID=?,DISTRIBUTORID=?,RESELL=?,MAILLINE1=?,MAILLINE2=?,MAILCITY=?,MAILSTATE=?,MAILZIP=?,MAILCOUNTY=?,MAILCOUNTRY=?,LASTINVENTORY=?,NEXTINVENTORY=?,NOTIFYUSERID=?,NOTIFYPRINTER=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ") + getWhereFilter(conn);
    try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      //WarehouseID=?,
      stmt.setString(DB_COL_WarehouseID,strWarehouseID);
      //Name=?,
      stmt.setString(DB_COL_Name,strName);
      //LocationID=?,
      stmt.setString(DB_COL_LocationID,strLocationID);
      //DistributorID=?,
      stmt.setString(DB_COL_DistributorID,strDistributorID);
      //Resell=?,
      stmt.setString(DB_COL_Resell,strResell);
      //MailLine1=?,
      stmt.setString(DB_COL_MailLine1,strMailLine1);
      //MailLine2=?,
      stmt.setString(DB_COL_MailLine2,strMailLine2);
      //MailCity=?,
      stmt.setString(DB_COL_MailCity,strMailCity);
      //MailState=?,
      stmt.setString(DB_COL_MailState,strMailState);
      //MailZip=?,
      stmt.setString(DB_COL_MailZip,strMailZip);
      //MailCounty=?,
      stmt.setString(DB_COL_MailCounty,strMailCounty);
      //MailCountry=?,
      stmt.setString(DB_COL_MailCountry,strMailCountry);
      //LastInventory=?,
      stmt.setTimestamp(DB_COL_LastInventory,dateLastInventory == null ? null : new Timestamp(dateLastInventory.getTime()));
      //NextInventory=?,
      stmt.setTimestamp(DB_COL_NextInventory,dateNextInventory == null ? null : new Timestamp(dateNextInventory.getTime()));
      //NotifyUserID=?,
      stmt.setString(DB_COL_NotifyUserID,strNotifyUserID);
      //NotifyPrinter=?,
      stmt.setString(DB_COL_NotifyPrinter,strNotifyPrinter);
      //CreateUserID=?,
      stmt.setString(DB_COL_CreateUserID,strCreateUserID);
      //CreateDate=?,
      stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
      //UpdateUserID=?,
      stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
      //UpdateDate=?
      stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));

      stmt.execute();
      // The dirty flag and the key change only after execute returns, so a failed update leaves
      // the object dirty and still pointing at the old row; bNew is not touched here.
      bDirty = false;
      strKeyWarehouseID = strWarehouseID;
    }
    // postUpdate runs after the statement has been closed.
    postUpdate(conn);
  }

  /**
   * Builds the filter from strKeyWarehouseID through quote(conn, ...), not from the current
   * WarehouseID; update and delete append it straight after their other text, which is why it
   * opens with a space.
   */
  public String getWhereFilter(Connection conn)
  {
    String strQuery = ""
    + " WHERE WarehouseID = " + quote(conn, strKeyWarehouseID) + ""
    ;
    return strQuery;
  }

  /**
   * Delete this object from DB
   * @param conn Connection
   * @throws java.sql.SQLException
   */
  public void delete(Connection conn) throws SQLException
  {
    // preDelete runs before the filter is read, so the key it leaves in strKeyWarehouseID is the
    // one used.
    preDelete(conn);

    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
    // A plain Statement is enough because getWhereFilter has already embedded the key in the query
    // text.
    try (Statement stmt = conn.createStatement()) {
      stmt.execute(strQuery);
    }
    // Only the dirty flag is reset; bNew and strKeyWarehouseID keep their values, so the object
    // still records the removed row's key.
    bDirty = false;
    postDelete(conn);
  }

  /**
   * WarehouseID (char)
   * @return String
   */
  public String getWarehouseID()
  {
    // Returns the in-memory ID, which can differ from strKeyWarehouseID until the next load,
    // insert or update.
    return strWarehouseID;
  }

  /**
   * Name (char)
   * @return String
   */
  public String getName()
  {
    return strName;
  }

  /**
   * LocationID (char)
   * @return String
   */
  public String getLocationID()
  {
    return strLocationID;
  }

  /**
   * DistributorID (char)
   * @return String
   */
  public String getDistributorID()
  {
    return strDistributorID;
  }

  /**
   * Resell (char)
   * @return String
   */
  public String getResell()
  {
    return strResell;
  }

  /**
   * MailLine1 (char)
   * @return String
   */
  public String getMailLine1()
  {
    return strMailLine1;
  }

  /**
   * MailLine2 (char)
   * @return String
   */
  public String getMailLine2()
  {
    return strMailLine2;
  }

  /**
   * MailCity (char)
   * @return String
   */
  public String getMailCity()
  {
    return strMailCity;
  }

  /**
   * MailState (char)
   * @return String
   */
  public String getMailState()
  {
    return strMailState;
  }

  /**
   * MailZip (char)
   * @return String
   */
  public String getMailZip()
  {
    return strMailZip;
  }

  /**
   * MailCounty (char)
   * @return String
   */
  public String getMailCounty()
  {
    return strMailCounty;
  }

  /**
   * MailCountry (char)
   * @return String
   */
  public String getMailCountry()
  {
    return strMailCountry;
  }

  /**
   * LastInventory (datetime)
   * @return Date
   */
  public Date getLastInventory()
  {
    // Returns the stored Date reference itself, so mutating it changes this object without going
    // through setLastInventory or setting bDirty.
    return dateLastInventory;
  }

  /**
   * NextInventory (datetime)
   * @return Date
   */
  public Date getNextInventory()
  {
    return dateNextInventory;
  }

  /**
   * NotifyUserID (char)
   * @return String
   */
  public String getNotifyUserID()
  {
    return strNotifyUserID;
  }

  /**
   * NotifyPrinter (char)
   * @return String
   */
  public String getNotifyPrinter()
  {
    return strNotifyPrinter;
  }

  /**
   * CreateUserID (char)
   * @return String
   */
  public String getCreateUserID()
  {
    return strCreateUserID;
  }

  /**
   * CreateDate (datetime)
   * @return Date
   */
  public Date getCreateDate()
  {
    return dateCreateDate;
  }

  /**
   * UpdateUserID (char)
   * @return String
   */
  public String getUpdateUserID()
  {
    return strUpdateUserID;
  }

  /**
   * UpdateDate (datetime)
   * @return Date
   */
  public Date getUpdateDate()
  {
    return dateUpdateDate;
  }

  /**
   * WarehouseID (char)
   * @param strWarehouseID String
   */
  public void setWarehouseID(String strWarehouseID)
  {
    // Changing the ID here does not move strKeyWarehouseID, so update rewrites the key column of
    // the row first loaded. When isChange reports no change, nothing is assigned and bDirty keeps
    // its value.
    if (isChange(this.strWarehouseID, strWarehouseID))
    {
      // 32 matches getFieldLength for WarehouseID.
      this.strWarehouseID = testLenAndSet(strWarehouseID, 32);
      bDirty = true;
    }
  }

  /**
   * Name (char)
   * @param strName String
   */
  public void setName(String strName)
  {
    if (isChange(this.strName, strName))
    {
      this.strName = testLenAndSet(strName, 64);
      bDirty = true;
    }
  }

  /**
   * LocationID (char)
   * @param strLocationID String
   */
  public void setLocationID(String strLocationID)
  {
    if (isChange(this.strLocationID, strLocationID))
    {
      this.strLocationID = testLenAndSet(strLocationID, 32);
      bDirty = true;
    }
  }

  /**
   * DistributorID (char)
   * @param strDistributorID String
   */
  public void setDistributorID(String strDistributorID)
  {
    if (isChange(this.strDistributorID, strDistributorID))
    {
      this.strDistributorID = testLenAndSet(strDistributorID, 32);
      bDirty = true;
    }
  }

  /**
   * Resell (char)
   * @param strResell String
   */
  public void setResell(String strResell)
  {
    if (isChange(this.strResell, strResell))
    {
      // Resell is one character wide, the smallest limit among the setters.
      this.strResell = testLenAndSet(strResell, 1);
      bDirty = true;
    }
  }

  /**
   * MailLine1 (char)
   * @param strMailLine1 String
   */
  public void setMailLine1(String strMailLine1)
  {
    if (isChange(this.strMailLine1, strMailLine1))
    {
      this.strMailLine1 = testLenAndSet(strMailLine1, 255);
      bDirty = true;
    }
  }

  /**
   * MailLine2 (char)
   * @param strMailLine2 String
   */
  public void setMailLine2(String strMailLine2)
  {
    if (isChange(this.strMailLine2, strMailLine2))
    {
      this.strMailLine2 = testLenAndSet(strMailLine2, 255);
      bDirty = true;
    }
  }

  /**
   * MailCity (char)
   * @param strMailCity String
   */
  public void setMailCity(String strMailCity)
  {
    if (isChange(this.strMailCity, strMailCity))
    {
      this.strMailCity = testLenAndSet(strMailCity, 64);
      bDirty = true;
    }
  }

  /**
   * MailState (char)
   * @param strMailState String
   */
  public void setMailState(String strMailState)
  {
    if (isChange(this.strMailState, strMailState))
    {
      // Width 2, matching getFieldLength for DB_COL_MailState.
      this.strMailState = testLenAndSet(strMailState, 2);
      bDirty = true;
    }
  }

  /**
   * MailZip (char)
   * @param strMailZip String
   */
  public void setMailZip(String strMailZip)
  {
    if (isChange(this.strMailZip, strMailZip))
    {
      this.strMailZip = testLenAndSet(strMailZip, 10);
      bDirty = true;
    }
  }

  /**
   * MailCounty (char)
   * @param strMailCounty String
   */
  public void setMailCounty(String strMailCounty)
  {
    if (isChange(this.strMailCounty, strMailCounty))
    {
      this.strMailCounty = testLenAndSet(strMailCounty, 32);
      bDirty = true;
    }
  }

  /**
   * MailCountry (char)
   * @param strMailCountry String
   */
  public void setMailCountry(String strMailCountry)
  {
    if (isChange(this.strMailCountry, strMailCountry))
    {
      // Width 3, matching getFieldLength for DB_COL_MailCountry.
      this.strMailCountry = testLenAndSet(strMailCountry, 3);
      bDirty = true;
    }
  }

  /**
   * LastInventory (datetime)
   * @param dateLastInventory Date
   */
  public void setLastInventory(Date dateLastInventory)
  {
    if (isChange(this.dateLastInventory, dateLastInventory))
    {
      // Date setters apply no width check and keep the caller's Date reference as is.
      this.dateLastInventory = dateLastInventory;
      bDirty = true;
    }
  }

  /**
   * NextInventory (datetime)
   * @param dateNextInventory Date
   */
  public void setNextInventory(Date dateNextInventory)
  {
    if (isChange(this.dateNextInventory, dateNextInventory))
    {
      this.dateNextInventory = dateNextInventory;
      bDirty = true;
    }
  }

  /**
   * NotifyUserID (char)
   * @param strNotifyUserID String
   */
  public void setNotifyUserID(String strNotifyUserID)
  {
    if (isChange(this.strNotifyUserID, strNotifyUserID))
    {
      this.strNotifyUserID = testLenAndSet(strNotifyUserID, 32);
      bDirty = true;
    }
  }

  /**
   * NotifyPrinter (char)
   * @param strNotifyPrinter String
   */
  public void setNotifyPrinter(String strNotifyPrinter)
  {
    if (isChange(this.strNotifyPrinter, strNotifyPrinter))
    {
      this.strNotifyPrinter = testLenAndSet(strNotifyPrinter, 255);
      bDirty = true;
    }
  }

  /**
   * CreateUserID (char)
   * @param strCreateUserID String
   */
  public void setCreateUserID(String strCreateUserID)
  {
    if (isChange(this.strCreateUserID, strCreateUserID))
    {
      this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
      bDirty = true;
    }
  }

  /**
   * CreateDate (datetime)
   * @param dateCreateDate Date
   */
  public void setCreateDate(Date dateCreateDate)
  {
    if (isChange(this.dateCreateDate, dateCreateDate))
    {
      this.dateCreateDate = dateCreateDate;
      bDirty = true;
    }
  }

  /**
   * UpdateUserID (char)
   * @param strUpdateUserID String
   */
  public void setUpdateUserID(String strUpdateUserID)
  {
    if (isChange(this.strUpdateUserID, strUpdateUserID))
    {
      this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
      bDirty = true;
    }
  }

  /**
   * UpdateDate (datetime)
   * @param dateUpdateDate Date
   */
  public void setUpdateDate(Date dateUpdateDate)
  {
    if (isChange(this.dateUpdateDate, dateUpdateDate))
    {
      this.dateUpdateDate = dateUpdateDate;
      bDirty = true;
    }
  }

  public static ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    // The Statement is not closed here because closing it would also close the returned ResultSet.
    // Closing the ResultSet closes it through closeOnCompletion.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    // Columns come back in getSelectListS order, so each row can go straight to set(ResultSet) or
    // the ResultSet constructor.
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
      // When the query fails there is no ResultSet whose closing would close the statement, so it
      // is closed here before rethrowing.
      stmt.close();
      throw e;
    }
  }

  /**
   * A null strWarehouseID adds no WHERE clause, so every row comes back as in getAllRowsR;
   * otherwise the rows are filtered on WarehouseID. The caller must close the returned ResultSet
   * to release the statement.
   */
  public static ResultSet getMatchingRowsR(Connection conn, String strWarehouseID) throws SQLException
  {
    String strWhere = " WHERE ";
    String strQuery;
    strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    if (strWarehouseID != null)
    {
      // The value is embedded as quoted text through quote(conn, ...) rather than bound as a
      // parameter, the same form getWhereFilter uses.
      strQuery += strWhere + " WarehouseID = " + quote(conn, strWarehouseID) + "";
      strWhere = " AND ";
    }
    // As in getAllRowsR, the Statement stays open with the returned ResultSet and closes with it.
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
      // Closed here on failure for the same reason as in getAllRowsR.
      stmt.close();
      throw e;
    }
  }
}
