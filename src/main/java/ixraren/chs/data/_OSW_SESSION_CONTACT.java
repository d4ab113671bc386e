/*
 * Maps one row of the OSW_SESSION_CONTACT table onto fields and reads, inserts, updates and
 * deletes that row over JDBC. Rows enter through set(ResultSet), usually fed by the static
 * getAllRowsR or getMatchingRowsR queries, and leave through insert, update and delete. The DB_COL
 * constants are both ResultSet column positions and PreparedStatement parameter positions. Setters
 * mark bDirty only when a value changes. A separate key snapshot, refreshed after a load, insert
 * or update, builds the WHERE clause for update and delete. Generic access by column name or index
 * goes through get, set, setByName and getFieldLength, which must all follow the same column list.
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
 * Abstract, so only a subclass is instantiated; it drives the bNew and bDirty flags and the
 * pre/post hooks, which are declared outside this class.
 */
public abstract class _OSW_SESSION_CONTACT extends DBObject {
   /**
    * Column positions, 1-based as JDBC requires; each number is also the ResultSet column index in
    * set(ResultSet) and the parameter index in insert and update, so it must match the column's
    * place in the select, insert and update lists.
    */
   public static final int DB_COL_ContactDBID = 1;
   public static final int DB_COL_ContactID = 2;
   public static final int DB_COL_SessionID = 3;
   public static final int DB_COL_TerritoryID = 4;
   public static final int DB_COL_ManufacturerID = 5;
   public static final int DB_COL_DistributorID = 6;
   public static final int DB_COL_RepresentativeID = 7;
   public static final int DB_COL_ExternalHost = 8;
   public static final int DB_COL_CreateDate = 9;
   public static final int DB_COL_UpdateDate = 10;
   public static final int DB_COL_HitCount = 11;
   public static final int DB_COL_Status = 12;
   public static final int DB_COL_Token = 13;
   public static final int DB_COL_ExpirationDate = 14;
   public static final int DB_COL_TokenName = 15;
   /**
    * Snapshot of the key columns (ContactDBID, ContactID, SessionID) taken by set(ResultSet),
    * insert() and update(). getWhereFilter() reads only these, so the setters never move them.
    */
   protected String strKeyContactDBID;
   protected int nKeyContactID;
   protected int nKeySessionID;
   /**
    * Current column values; setters change these, and insert and update write them, while the key
    * snapshot above stays fixed.
    */
   protected String strContactDBID;
   protected int nContactID;
   protected int nSessionID;
   protected String strTerritoryID;
   protected String strManufacturerID;
   protected String strDistributorID;
   protected String strRepresentativeID;
   protected String strExternalHost;
   protected Date dateCreateDate;
   protected Date dateUpdateDate;
   protected int nHitCount;
   protected String strStatus;
   protected String strToken;
   protected Date dateExpirationDate;
   protected String strTokenName;

   /**
    * Loads the fields from the current row of res; the caller must already have positioned res on
    * a row, and its columns must come in getSelectListS order.
    */
   public _OSW_SESSION_CONTACT(ResultSet res) throws SQLException {
      this.set(res);
   }

   /**
    * Starts as a new record with empty strings, zero numbers and dates from getDBTime(null); the
    * key snapshot fields keep their Java defaults (null, 0, 0) until set, insert or update fills
    * them.
    */
   public _OSW_SESSION_CONTACT() throws SQLException {
      this.clear(null);
      this.clearKeys(null);
   }

   /**
    * Case-insensitive lookup by column name; name must not be null because compareToIgnoreCase is
    * called on it. Int columns come back as decimal text, dates through getD2S, and an unknown
    * name yields null, e.g. get("hitcount") with nHitCount 4 returns "4".
    */
   public String get(String name) {
      if(name.compareToIgnoreCase("ContactDBID") == 0) {
         return this.strContactDBID;
      } else if(name.compareToIgnoreCase("ContactID") == 0) {
         return "" + this.nContactID;
      } else if(name.compareToIgnoreCase("SessionID") == 0) {
         return "" + this.nSessionID;
      } else if(name.compareToIgnoreCase("TerritoryID") == 0) {
         return this.strTerritoryID;
      } else if(name.compareToIgnoreCase("ManufacturerID") == 0) {
         return this.strManufacturerID;
      } else if(name.compareToIgnoreCase("DistributorID") == 0) {
         return this.strDistributorID;
      } else if(name.compareToIgnoreCase("RepresentativeID") == 0) {
         return this.strRepresentativeID;
      } else if(name.compareToIgnoreCase("ExternalHost") == 0) {
         return this.strExternalHost;
      } else if(name.compareToIgnoreCase("CreateDate") == 0) {
         return this.getD2S(this.dateCreateDate);
      } else if(name.compareToIgnoreCase("UpdateDate") == 0) {
         return this.getD2S(this.dateUpdateDate);
      } else if(name.compareToIgnoreCase("HitCount") == 0) {
         return "" + this.nHitCount;
      } else if(name.compareToIgnoreCase("Status") == 0) {
         return this.strStatus;
      } else if(name.compareToIgnoreCase("Token") == 0) {
         return this.strToken;
      } else if(name.compareToIgnoreCase("ExpirationDate") == 0) {
         return this.getD2S(this.dateExpirationDate);
      } else {
         return name.compareToIgnoreCase("TokenName") == 0?this.strTokenName:null;
      }
   }

   /**
    * Tests name against every column with separate ifs, so an unknown name changes nothing; ints
    * go through intOrZero and dates through getS2D before reaching the setter, so dirty tracking
    * and length checks still apply.
    */
   public void setByName(String name, String value) {
      if(name.compareToIgnoreCase("ContactDBID") == 0) {
         this.setContactDBID(value);
      }

      if(name.compareToIgnoreCase("ContactID") == 0) {
         this.setContactID(this.intOrZero(value));
      }

      if(name.compareToIgnoreCase("SessionID") == 0) {
         this.setSessionID(this.intOrZero(value));
      }

      if(name.compareToIgnoreCase("TerritoryID") == 0) {
         this.setTerritoryID(value);
      }

      if(name.compareToIgnoreCase("ManufacturerID") == 0) {
         this.setManufacturerID(value);
      }

      if(name.compareToIgnoreCase("DistributorID") == 0) {
         this.setDistributorID(value);
      }

      if(name.compareToIgnoreCase("RepresentativeID") == 0) {
         this.setRepresentativeID(value);
      }

      if(name.compareToIgnoreCase("ExternalHost") == 0) {
         this.setExternalHost(value);
      }

      if(name.compareToIgnoreCase("CreateDate") == 0) {
         this.setCreateDate(this.getS2D(value));
      }

      if(name.compareToIgnoreCase("UpdateDate") == 0) {
         this.setUpdateDate(this.getS2D(value));
      }

      if(name.compareToIgnoreCase("HitCount") == 0) {
         this.setHitCount(this.intOrZero(value));
      }

      if(name.compareToIgnoreCase("Status") == 0) {
         this.setStatus(value);
      }

      if(name.compareToIgnoreCase("Token") == 0) {
         this.setToken(value);
      }

      if(name.compareToIgnoreCase("ExpirationDate") == 0) {
         this.setExpirationDate(this.getS2D(value));
      }

      if(name.compareToIgnoreCase("TokenName") == 0) {
         this.setTokenName(value);
      }

   }

   /**
    * Same result as get(String) but routed through the getters and keyed by DB_COL position; any
    * index outside 1..15, such as 0 or 16, returns null.
    */
   public String get(int index) {
      if(index == DB_COL_ContactDBID) {
         return this.getContactDBID();
      } else if(index == DB_COL_ContactID) {
         return "" + this.getContactID();
      } else if(index == DB_COL_SessionID) {
         return "" + this.getSessionID();
      } else if(index == DB_COL_TerritoryID) {
         return this.getTerritoryID();
      } else if(index == DB_COL_ManufacturerID) {
         return this.getManufacturerID();
      } else if(index == DB_COL_DistributorID) {
         return this.getDistributorID();
      } else if(index == DB_COL_RepresentativeID) {
         return this.getRepresentativeID();
      } else if(index == DB_COL_ExternalHost) {
         return this.getExternalHost();
      } else if(index == DB_COL_CreateDate) {
         return this.getD2S(this.getCreateDate());
      } else if(index == DB_COL_UpdateDate) {
         return this.getD2S(this.getUpdateDate());
      } else if(index == DB_COL_HitCount) {
         return "" + this.getHitCount();
      } else if(index == DB_COL_Status) {
         return this.getStatus();
      } else if(index == DB_COL_Token) {
         return this.getToken();
      } else if(index == DB_COL_ExpirationDate) {
         return this.getD2S(this.getExpirationDate());
      } else {
         return index == DB_COL_TokenName?this.getTokenName():null;
      }
   }

   /**
    * Maximum length per column: 32 for the id strings and TokenName, 64 for ExternalHost, 1 for
    * Status; -1 for numbers, dates, Token and unknown indexes. These figures match the limits the
    * setters pass to testLenAndSet, so both must change together.
    */
   public int getFieldLength(int index) {
      if(index == DB_COL_ContactDBID) {
         return 32;
      } else if(index == DB_COL_ContactID) {
         return -1;
      } else if(index == DB_COL_SessionID) {
         return -1;
      } else if(index == DB_COL_TerritoryID) {
         return 32;
      } else if(index == DB_COL_ManufacturerID) {
         return 32;
      } else if(index == DB_COL_DistributorID) {
         return 32;
      } else if(index == DB_COL_RepresentativeID) {
         return 32;
      } else if(index == DB_COL_ExternalHost) {
         return 64;
      } else if(index == DB_COL_CreateDate) {
         return -1;
      } else if(index == DB_COL_UpdateDate) {
         return -1;
      } else if(index == DB_COL_HitCount) {
         return -1;
      } else if(index == DB_COL_Status) {
         return 1;
      } else if(index == DB_COL_Token) {
         return -1;
      } else if(index == DB_COL_ExpirationDate) {
         return -1;
      } else {
         return index == DB_COL_TokenName?32:-1;
      }
   }

   /**
    * Name-keyed twin of getFieldLength(int); the two tables must stay identical, and an unknown
    * name also gives -1.
    */
   public int getFieldLength(String name) {
      if(name.compareToIgnoreCase("ContactDBID") == 0) {
         return 32;
      } else if(name.compareToIgnoreCase("ContactID") == 0) {
         return -1;
      } else if(name.compareToIgnoreCase("SessionID") == 0) {
         return -1;
      } else if(name.compareToIgnoreCase("TerritoryID") == 0) {
         return 32;
      } else if(name.compareToIgnoreCase("ManufacturerID") == 0) {
         return 32;
      } else if(name.compareToIgnoreCase("DistributorID") == 0) {
         return 32;
      } else if(name.compareToIgnoreCase("RepresentativeID") == 0) {
         return 32;
      } else if(name.compareToIgnoreCase("ExternalHost") == 0) {
         return 64;
      } else if(name.compareToIgnoreCase("CreateDate") == 0) {
         return -1;
      } else if(name.compareToIgnoreCase("UpdateDate") == 0) {
         return -1;
      } else if(name.compareToIgnoreCase("HitCount") == 0) {
         return -1;
      } else if(name.compareToIgnoreCase("Status") == 0) {
         return 1;
      } else if(name.compareToIgnoreCase("Token") == 0) {
         return -1;
      } else if(name.compareToIgnoreCase("ExpirationDate") == 0) {
         return -1;
      } else {
         return name.compareToIgnoreCase("TokenName") == 0?32:-1;
      }
   }

   /**
    * Index-keyed twin of setByName; an index outside 1..15 matches no branch and leaves the object
    * untouched.
    */
   public void set(int index, String value) {
      if(index == DB_COL_ContactDBID) {
         this.setContactDBID(value);
      }

      if(index == DB_COL_ContactID) {
         this.setContactID(this.intOrZero(value));
      }

      if(index == DB_COL_SessionID) {
         this.setSessionID(this.intOrZero(value));
      }

      if(index == DB_COL_TerritoryID) {
         this.setTerritoryID(value);
      }

      if(index == DB_COL_ManufacturerID) {
         this.setManufacturerID(value);
      }

      if(index == DB_COL_DistributorID) {
         this.setDistributorID(value);
      }

      if(index == DB_COL_RepresentativeID) {
         this.setRepresentativeID(value);
      }

      if(index == DB_COL_ExternalHost) {
         this.setExternalHost(value);
      }

      if(index == DB_COL_CreateDate) {
         this.setCreateDate(this.getS2D(value));
      }

      if(index == DB_COL_UpdateDate) {
         this.setUpdateDate(this.getS2D(value));
      }

      if(index == DB_COL_HitCount) {
         this.setHitCount(this.intOrZero(value));
      }

      if(index == DB_COL_Status) {
         this.setStatus(value);
      }

      if(index == DB_COL_Token) {
         this.setToken(value);
      }

      if(index == DB_COL_ExpirationDate) {
         this.setExpirationDate(this.getS2D(value));
      }

      if(index == DB_COL_TokenName) {
         this.setTokenName(value);
      }

   }

   /**
    * Delegates to the static form so callers with or without an instance get the same list.
    */
   public String getSelectList() {
      return getSelectListS();
   }

   /**
    * The column order in this string is the order the DB_COL constants assume, which
    * set(ResultSet) relies on when reading by position.
    */
   public static String getSelectListS() {
      return conditionSelectListS("CONTACTDBID,CONTACTID,SESSIONID,TERRITORYID,MANUFACTURERID,DISTRIBUTORID,REPRESENTATIVEID,EXTERNALHOST,CREATEDATE,UPDATEDATE,HITCOUNT,STATUS,TOKEN,EXPIRATIONDATE,TOKENNAME");
   }

   /**
    * Delegates to the static form, which the static query methods also use.
    */
   public String getTableName() {
      return getTableNameS();
   }

   public static String getTableNameS() {
      return "OSW_SESSION_CONTACT";
   }

   /**
    * Resets all column values and sets bNew, but leaves bDirty and the key snapshot as they were;
    * conn is only handed to getDBTime, and the constructor passes null.
    */
   public void clear(Connection conn) throws SQLException {
      this.bNew = true;
      this.strContactDBID = "";
      this.nContactID = 0;
      this.nSessionID = 0;
      this.strTerritoryID = "";
      this.strManufacturerID = "";
      this.strDistributorID = "";
      this.strRepresentativeID = "";
      this.strExternalHost = "";
      // Each date gets its own getDBTime call, so the three dates are filled separately.
      this.dateCreateDate = this.getDBTime(conn);
      this.dateUpdateDate = this.getDBTime(conn);
      this.nHitCount = 0;
      this.strStatus = "";
      this.strToken = "";
      this.dateExpirationDate = this.getDBTime(conn);
      this.strTokenName = "";
   }

   /**
    * Resets only the three working key columns, not the snapshot used by getWhereFilter.
    */
   public void clearKeys(Connection conn) throws SQLException {
      this.bNew = true;
      this.strContactDBID = "";
      this.nContactID = 0;
      this.nSessionID = 0;
   }

   /**
    * Marks the object as loaded and clean. Strings are right-trimmed when not NULL and stay null
    * for SQL NULL; getInt gives 0 for a SQL NULL number, per JDBC.
    */
   public void set(ResultSet res) throws SQLException {
      this.bNew = false;
      this.bDirty = false;
      this.strContactDBID = res.getString(DB_COL_ContactDBID);
      if(this.strContactDBID != null) {
         this.strContactDBID = StringExtras.rtrim(this.strContactDBID);
      }

      this.nContactID = res.getInt(DB_COL_ContactID);
      this.nSessionID = res.getInt(DB_COL_SessionID);
      this.strTerritoryID = res.getString(DB_COL_TerritoryID);
      if(this.strTerritoryID != null) {
         this.strTerritoryID = StringExtras.rtrim(this.strTerritoryID);
      }

      this.strManufacturerID = res.getString(DB_COL_ManufacturerID);
      if(this.strManufacturerID != null) {
         this.strManufacturerID = StringExtras.rtrim(this.strManufacturerID);
      }

      this.strDistributorID = res.getString(DB_COL_DistributorID);
      if(this.strDistributorID != null) {
         this.strDistributorID = StringExtras.rtrim(this.strDistributorID);
      }

      this.strRepresentativeID = res.getString(DB_COL_RepresentativeID);
      if(this.strRepresentativeID != null) {
         this.strRepresentativeID = StringExtras.rtrim(this.strRepresentativeID);
      }

      this.strExternalHost = res.getString(DB_COL_ExternalHost);
      if(this.strExternalHost != null) {
         this.strExternalHost = StringExtras.rtrim(this.strExternalHost);
      }

      // Timestamps are stored as Date, since Timestamp extends Date; a SQL NULL stays null.
      this.dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
      this.dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
      this.nHitCount = res.getInt(DB_COL_HitCount);
      this.strStatus = res.getString(DB_COL_Status);
      if(this.strStatus != null) {
         this.strStatus = StringExtras.rtrim(this.strStatus);
      }

      this.strToken = res.getString(DB_COL_Token);
      if(this.strToken != null) {
         this.strToken = StringExtras.rtrim(this.strToken);
      }

      this.dateExpirationDate = res.getTimestamp(DB_COL_ExpirationDate);
      this.strTokenName = res.getString(DB_COL_TokenName);
      if(this.strTokenName != null) {
         this.strTokenName = StringExtras.rtrim(this.strTokenName);
      }

      // The keys are snapshotted after the row is read, so later setter calls do not change which
      // row update and delete address.
      this.strKeyContactDBID = this.strContactDBID;
      this.nKeyContactID = this.nContactID;
      this.nKeySessionID = this.nSessionID;
   }

   /**
    * Copies all fifteen column values by reference, but not the key snapshot or the bNew and
    * bDirty flags, so the target still addresses its own row on update or delete.
    */
   public void copyAll(_OSW_SESSION_CONTACT obj) {
      this.strContactDBID = obj.strContactDBID;
      this.nContactID = obj.nContactID;
      this.nSessionID = obj.nSessionID;
      this.strTerritoryID = obj.strTerritoryID;
      this.strManufacturerID = obj.strManufacturerID;
      this.strDistributorID = obj.strDistributorID;
      this.strRepresentativeID = obj.strRepresentativeID;
      this.strExternalHost = obj.strExternalHost;
      this.dateCreateDate = obj.dateCreateDate;
      this.dateUpdateDate = obj.dateUpdateDate;
      this.nHitCount = obj.nHitCount;
      this.strStatus = obj.strStatus;
      this.strToken = obj.strToken;
      this.dateExpirationDate = obj.dateExpirationDate;
      this.strTokenName = obj.strTokenName;
   }

   /**
    * Runs preInsert, writes every column, then snapshots the keys, clears bDirty and bNew and runs
    * postInsert. If execute throws, the statement is closed, the exception propagates and none of
    * the later steps run.
    */
   public void insert(Connection conn) throws SQLException {
      this.preInsert(conn);
      // The column list and the 15 placeholders follow DB_COL order, so parameter n is column n.
      String strQuery = "INSERT INTO " + this.getTableName() + "(" + conditionSelectListS("CONTACTDBID,CONTACTID,SESSIONID,TERRITORYID,MANUFACTURERID,DISTRIBUTORID,REPRESENTATIVEID,EXTERNALHOST,CREATEDATE,UPDATEDATE,HITCOUNT,STATUS,TOKEN,EXPIRATIONDATE,TOKENNAME") + ")" + "VALUES" + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_ContactDBID, this.strContactDBID);
         stmt.setInt(DB_COL_ContactID, this.nContactID);
         stmt.setInt(DB_COL_SessionID, this.nSessionID);
         stmt.setString(DB_COL_TerritoryID, this.strTerritoryID);
         stmt.setString(DB_COL_ManufacturerID, this.strManufacturerID);
         stmt.setString(DB_COL_DistributorID, this.strDistributorID);
         stmt.setString(DB_COL_RepresentativeID, this.strRepresentativeID);
         stmt.setString(DB_COL_ExternalHost, this.strExternalHost);
         // A null date is bound as SQL NULL; otherwise a Timestamp with the same millisecond value
         // is bound.
         stmt.setTimestamp(DB_COL_CreateDate, this.dateCreateDate == null?null:new Timestamp(this.dateCreateDate.getTime()));
         stmt.setTimestamp(DB_COL_UpdateDate, this.dateUpdateDate == null?null:new Timestamp(this.dateUpdateDate.getTime()));
         stmt.setInt(DB_COL_HitCount, this.nHitCount);
         stmt.setString(DB_COL_Status, this.strStatus);
         stmt.setString(DB_COL_Token, this.strToken);
         stmt.setTimestamp(DB_COL_ExpirationDate, this.dateExpirationDate == null?null:new Timestamp(this.dateExpirationDate.getTime()));
         stmt.setString(DB_COL_TokenName, this.strTokenName);
         stmt.execute();
      }

      this.strKeyContactDBID = this.strContactDBID;
      this.nKeyContactID = this.nContactID;
      this.nKeySessionID = this.nSessionID;
      this.bDirty = false;
      this.bNew = false;
      this.postInsert(conn);
   }

   /**
    * Writes all fifteen columns, the key columns included, to the row found by the key snapshot.
    * Example: a row loaded with ContactID 5 and then given setContactID(6) is updated WHERE
    * ContactID = 5, and afterwards the snapshot holds 6.
    */
   public void update(Connection conn) throws SQLException {
      this.preUpdate(conn);
      // The WHERE clause is literal text from getWhereFilter, so the only placeholders are the 15
      // in the SET list.
      String strQuery = "UPDATE " + this.getTableName() + " SET " + conditionSelectListS("CONTACTDBID=?,CONTACTID=?,SESSIONID=?,TERRITORYID=?,MANUFACTURERID=?,DISTRIBUTORID=?,REPRESENTATIVEID=?,EXTERNALHOST=?,CREATEDATE=?,UPDATEDATE=?,HITCOUNT=?,STATUS=?,TOKEN=?,EXPIRATIONDATE=?,TOKENNAME=? ") + this.getWhereFilter(conn);

      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_ContactDBID, this.strContactDBID);
         stmt.setInt(DB_COL_ContactID, this.nContactID);
         stmt.setInt(DB_COL_SessionID, this.nSessionID);
         stmt.setString(DB_COL_TerritoryID, this.strTerritoryID);
         stmt.setString(DB_COL_ManufacturerID, this.strManufacturerID);
         stmt.setString(DB_COL_DistributorID, this.strDistributorID);
         stmt.setString(DB_COL_RepresentativeID, this.strRepresentativeID);
         stmt.setString(DB_COL_ExternalHost, this.strExternalHost);
         stmt.setTimestamp(DB_COL_CreateDate, this.dateCreateDate == null?null:new Timestamp(this.dateCreateDate.getTime()));
         stmt.setTimestamp(DB_COL_UpdateDate, this.dateUpdateDate == null?null:new Timestamp(this.dateUpdateDate.getTime()));
         stmt.setInt(DB_COL_HitCount, this.nHitCount);
         stmt.setString(DB_COL_Status, this.strStatus);
         stmt.setString(DB_COL_Token, this.strToken);
         stmt.setTimestamp(DB_COL_ExpirationDate, this.dateExpirationDate == null?null:new Timestamp(this.dateExpirationDate.getTime()));
         stmt.setString(DB_COL_TokenName, this.strTokenName);
         stmt.execute();
         // Flags and snapshot change only after execute succeeds; bNew is not touched here.
         this.bDirty = false;
         this.strKeyContactDBID = this.strContactDBID;
         this.nKeyContactID = this.nContactID;
         this.nKeySessionID = this.nSessionID;
      }

      this.postUpdate(conn);
   }

   /**
    * Builds the row filter from the key snapshot through quote, not from the current values, so it
    * addresses the row as last loaded or saved. The leading space lets it be appended straight
    * after the table name or SET list.
    */
   public String getWhereFilter(Connection conn) {
      String strQuery = " WHERE ContactDBID = " + quote(conn, this.strKeyContactDBID) + " AND ContactID = " + quote(conn, this.nKeyContactID) + " AND SessionID = " + quote(conn, this.nKeySessionID);
      return strQuery;
   }

   /**
    * Runs preDelete, deletes the row matched by the key snapshot, clears bDirty and runs
    * postDelete; bNew and the field values are left as they were.
    */
   public void delete(Connection conn) throws SQLException {
      this.preDelete(conn);
      String strQuery = "DELETE FROM " + this.getTableName() + this.getWhereFilter(conn);

      try (Statement stmt = conn.createStatement()) {
         stmt.execute(strQuery);
      }

      this.bDirty = false;
      this.postDelete(conn);
   }

   public String getContactDBID() {
      return this.strContactDBID;
   }

   public int getContactID() {
      return this.nContactID;
   }

   public int getSessionID() {
      return this.nSessionID;
   }

   public String getTerritoryID() {
      return this.strTerritoryID;
   }

   public String getManufacturerID() {
      return this.strManufacturerID;
   }

   public String getDistributorID() {
      return this.strDistributorID;
   }

   public String getRepresentativeID() {
      return this.strRepresentativeID;
   }

   public String getExternalHost() {
      return this.strExternalHost;
   }

   public Date getCreateDate() {
      return this.dateCreateDate;
   }

   public Date getUpdateDate() {
      return this.dateUpdateDate;
   }

   public int getHitCount() {
      return this.nHitCount;
   }

   public String getStatus() {
      return this.strStatus;
   }

   public String getToken() {
      return this.strToken;
   }

   public Date getExpirationDate() {
      return this.dateExpirationDate;
   }

   public String getTokenName() {
      return this.strTokenName;
   }

   /**
    * Stores the value through testLenAndSet with the column's limit of 32, and sets bDirty only
    * when isChange reports a change, so assigning the current value keeps a clean object clean.
    */
   public void setContactDBID(String strContactDBID) {
      if(this.isChange(this.strContactDBID, strContactDBID)) {
         this.strContactDBID = this.testLenAndSet(strContactDBID, 32);
         this.bDirty = true;
      }

   }

   /**
    * Plain int comparison: setContactID(5) on a record whose value is already 5 leaves bDirty
    * untouched.
    */
   public void setContactID(int nContactID) {
      if(this.nContactID != nContactID) {
         this.nContactID = nContactID;
         this.bDirty = true;
      }

   }

   public void setSessionID(int nSessionID) {
      if(this.nSessionID != nSessionID) {
         this.nSessionID = nSessionID;
         this.bDirty = true;
      }

   }

   public void setTerritoryID(String strTerritoryID) {
      if(this.isChange(this.strTerritoryID, strTerritoryID)) {
         this.strTerritoryID = this.testLenAndSet(strTerritoryID, 32);
         this.bDirty = true;
      }

   }

   public void setManufacturerID(String strManufacturerID) {
      if(this.isChange(this.strManufacturerID, strManufacturerID)) {
         this.strManufacturerID = this.testLenAndSet(strManufacturerID, 32);
         this.bDirty = true;
      }

   }

   public void setDistributorID(String strDistributorID) {
      if(this.isChange(this.strDistributorID, strDistributorID)) {
         this.strDistributorID = this.testLenAndSet(strDistributorID, 32);
         this.bDirty = true;
      }

   }

   public void setRepresentativeID(String strRepresentativeID) {
      if(this.isChange(this.strRepresentativeID, strRepresentativeID)) {
         this.strRepresentativeID = this.testLenAndSet(strRepresentativeID, 32);
         this.bDirty = true;
      }

   }

   public void setExternalHost(String strExternalHost) {
      if(this.isChange(this.strExternalHost, strExternalHost)) {
         this.strExternalHost = this.testLenAndSet(strExternalHost, 64);
         this.bDirty = true;
      }

   }

   /**
    * Dates skip testLenAndSet and are stored as given, null included.
    */
   public void setCreateDate(Date dateCreateDate) {
      if(this.isChange(this.dateCreateDate, dateCreateDate)) {
         this.dateCreateDate = dateCreateDate;
         this.bDirty = true;
      }

   }

   public void setUpdateDate(Date dateUpdateDate) {
      if(this.isChange(this.dateUpdateDate, dateUpdateDate)) {
         this.dateUpdateDate = dateUpdateDate;
         this.bDirty = true;
      }

   }

   public void setHitCount(int nHitCount) {
      if(this.nHitCount != nHitCount) {
         this.nHitCount = nHitCount;
         this.bDirty = true;
      }

   }

   public void setStatus(String strStatus) {
      if(this.isChange(this.strStatus, strStatus)) {
         // The limit of 1 matches what getFieldLength reports for Status.
         this.strStatus = this.testLenAndSet(strStatus, 1);
         this.bDirty = true;
      }

   }

   public void setToken(String strToken) {
      if(this.isChange(this.strToken, strToken)) {
         // Token passes -1, the same value getFieldLength reports for this column.
         this.strToken = this.testLenAndSet(strToken, -1);
         this.bDirty = true;
      }

   }

   public void setExpirationDate(Date dateExpirationDate) {
      if(this.isChange(this.dateExpirationDate, dateExpirationDate)) {
         this.dateExpirationDate = dateExpirationDate;
         this.bDirty = true;
      }

   }

   public void setTokenName(String strTokenName) {
      if(this.isChange(this.strTokenName, strTokenName)) {
         this.strTokenName = this.testLenAndSet(strTokenName, 32);
         this.bDirty = true;
      }

   }

   /**
    * The Statement is not closed here; closing the returned ResultSet closes it through
    * closeOnCompletion.
    */
   public static ResultSet getAllRowsR(Connection conn) throws SQLException {
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // No ResultSet exists to close the statement on failure, so it is closed here before the
         // exception is rethrown.
         stmt.close();
         throw e;
      }
   }

   /**
    * ContactDBID is filtered only when non-null, while ContactID and SessionID are always
    * filtered, so a 0 matches only rows holding 0. Example: (null, 5, 7) gives WHERE ContactID =
    * quoted 5 AND SessionID = quoted 7; the caller must close the ResultSet, which also closes the
    * statement.
    */
   public static ResultSet getMatchingRowsR(Connection conn, String strContactDBID, int nContactID, int nSessionID) throws SQLException {
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if(strContactDBID != null) {
         strQuery = strQuery + strWhere + " ContactDBID = " + quote(conn, strContactDBID);
         strWhere = " AND ";
      }

      strQuery = strQuery + strWhere + " ContactID = " + quote(conn, nContactID);
      strWhere = " AND ";
      strQuery = strQuery + strWhere + " SessionID = " + quote(conn, nSessionID);
      strWhere = " AND ";
      // Created only after the query text is built and set to close with its ResultSet, as in
      // getAllRowsR.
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
