/*
 * Maps one row of table CHSC_HIMAGE onto twenty fields and moves it between Java and the database.
 * Rows come in through set(ResultSet), usually from the ResultSets returned by getAllRowsR or
 * getMatchingRowsR. They go out through insert, update and delete, each wrapped in pre and post
 * hooks. The DB_COL constants serve as both ResultSet column positions and PreparedStatement
 * parameter positions. Setters record changes in bDirty. A separate key copy decides which row
 * update and delete touch. Generic string access by column name or number sits over the typed
 * getters and setters.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * Declared abstract, so every instance is a subclass. The bNew and bDirty flags and the helper
 * calls used throughout come from DBObject.
 */
public abstract class _CHSC_HIMAGE extends DBObject {

   /**
    * Each number is both a 1-based column position in set(ResultSet) and a 1-based parameter
    * position in insert and update. The column lists in getSelectListS, insert and update must
    * therefore keep exactly this order. Adding a column in the middle means renumbering every
    * constant after it and editing all three lists.
    */
   public static final int DB_COL_DBID          = 1;
   public static final int DB_COL_HImageID      = 2;
   public static final int DB_COL_DataVersion   = 3;
   public static final int DB_COL_ManufacturerID    = 4;
   public static final int DB_COL_CatalogID     = 5;
   public static final int DB_COL_SectionID     = 6;
   public static final int DB_COL_PageID        = 7;
   public static final int DB_COL_CreateDate    = 8;
   public static final int DB_COL_CreateUser    = 9;
   public static final int DB_COL_ImageDBID     = 10;
   public static final int DB_COL_ImageID       = 11;
   public static final int DB_COL_ImageX        = 12;
   public static final int DB_COL_ImageY        = 13;
   public static final int DB_COL_ImageScale    = 14;
   public static final int DB_COL_PNMask        = 15;
   public static final int DB_COL_PageNumber    = 16;
   public static final int DB_COL_Active        = 17;
   public static final int DB_COL_Voltage       = 18;
   public static final int DB_COL_Finish        = 19;
   public static final int DB_COL_WLamp         = 20;
    

   /**
    * Key as last loaded, inserted or updated. The WHERE clause uses this, not the current field values, so
    * changing DBID or HImageID through the setters and then calling update rewrites the row found
    * by the old key.
    */
   protected String  strKeyDBID;
   /**
    * Paired with strKeyDBID and assigned together in set(ResultSet), insert and update. clear,
    * clearKeys and copyAll leave both untouched. After the no-arg constructor they keep the Java
    * defaults of null and 0.
    */
   protected int  nKeyHImageID;
   

   /**
    * strDBID and nHImageID are the composite key, but getWhereFilter reads only the key copies
    * above. Text fields are "" after clear and may be null after set(ResultSet) when the column is
    * SQL NULL.
    */
   protected String  strDBID;
   protected int  nHImageID;
   protected int  nDataVersion;
   protected String  strManufacturerID;
   protected String  strCatalogID;
   protected String  strSectionID;
   protected String  strPageID;
   /**
    * Filled from getDBTime(conn) by clear and from getTimestamp by set(ResultSet). It is null when
    * the column is NULL.
    */
   protected Date  dateCreateDate;
   protected String  strCreateUser;
   protected String  strImageDBID;
   protected int  nImageID;
   protected int  nImageX;
   protected int  nImageY;
   /**
    * Set to BigDecimal.ZERO by clear and possibly null after loading; get and get(int) return null
    * for it in that case.
    */
   protected BigDecimal  bdImageScale;
   protected String  strPNMask;
   protected int  nPageNumber;
   protected String  strActive;
   protected String  strVoltage;
   protected String  strFinish;
   protected String  strWLamp;
   

   /**
    * Reads whatever row the cursor is on, so the caller must already have advanced it with next().
    * The query must also have selected the columns in getSelectListS order.
    */
   public _CHSC_HIMAGE(ResultSet res) throws SQLException {
      set(res);
   }
   /**
    * clear(null) and clearKeys(null) leave bNew true with empty strings and zeros. The create date
    * comes from getDBTime called with no connection.
    */
   public _CHSC_HIMAGE() throws SQLException {
      clear(null);
      clearKeys(null);
   }
   /**
    * Matches names case-insensitively against the fields themselves, not the getters. A subclass
    * that overrides a getter changes get(int) but not this method. Int fields are built with "" +
    * n, so an unset HImageID comes back as "0", never null. Text fields and ImageScale can return
    * null, as does any unknown name. A null strName throws NullPointerException.
    */
   public String  get(String strName) {
      if (strName.compareToIgnoreCase("DBID") == 0) return strDBID;
      if (strName.compareToIgnoreCase("HImageID") == 0) return "" + nHImageID;
      if (strName.compareToIgnoreCase("DataVersion") == 0) return "" + nDataVersion;
      if (strName.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
      if (strName.compareToIgnoreCase("CatalogID") == 0) return strCatalogID;
      if (strName.compareToIgnoreCase("SectionID") == 0) return strSectionID;
      if (strName.compareToIgnoreCase("PageID") == 0) return strPageID;
      if (strName.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
      if (strName.compareToIgnoreCase("CreateUser") == 0) return strCreateUser;
      if (strName.compareToIgnoreCase("ImageDBID") == 0) return strImageDBID;
      if (strName.compareToIgnoreCase("ImageID") == 0) return "" + nImageID;
      if (strName.compareToIgnoreCase("ImageX") == 0) return "" + nImageX;
      if (strName.compareToIgnoreCase("ImageY") == 0) return "" + nImageY;
      if (strName.compareToIgnoreCase("ImageScale") == 0) return (bdImageScale == null) ? null : bdImageScale.toString();
      if (strName.compareToIgnoreCase("PNMask") == 0) return strPNMask;
      if (strName.compareToIgnoreCase("PageNumber") == 0) return "" + nPageNumber;
      if (strName.compareToIgnoreCase("Active") == 0) return strActive;
      if (strName.compareToIgnoreCase("Voltage") == 0) return strVoltage;
      if (strName.compareToIgnoreCase("Finish") == 0) return strFinish;
      if (strName.compareToIgnoreCase("WLamp") == 0) return strWLamp;
      return null;
   }
   /**
    * Each test runs with no else, but at most one name can match, so one setter runs at most.
    * Numbers go through intOrZero, ImageScale through bdOrZero and CreateDate through getS2D.
    * Routing through the setters keeps their length limits and dirty marking. An unknown name is
    * ignored without any error.
    */
   public void setByName(String strName, String strValue) {
      if (strName.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
      if (strName.compareToIgnoreCase("HImageID") == 0) setHImageID(intOrZero(strValue));
      if (strName.compareToIgnoreCase("DataVersion") == 0) setDataVersion(intOrZero(strValue));
      if (strName.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValue);
      if (strName.compareToIgnoreCase("CatalogID") == 0) setCatalogID(strValue);
      if (strName.compareToIgnoreCase("SectionID") == 0) setSectionID(strValue);
      if (strName.compareToIgnoreCase("PageID") == 0) setPageID(strValue);
      if (strName.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
      if (strName.compareToIgnoreCase("CreateUser") == 0) setCreateUser(strValue);
      if (strName.compareToIgnoreCase("ImageDBID") == 0) setImageDBID(strValue);
      if (strName.compareToIgnoreCase("ImageID") == 0) setImageID(intOrZero(strValue));
      if (strName.compareToIgnoreCase("ImageX") == 0) setImageX(intOrZero(strValue));
      if (strName.compareToIgnoreCase("ImageY") == 0) setImageY(intOrZero(strValue));
      if (strName.compareToIgnoreCase("ImageScale") == 0) setImageScale(bdOrZero(strValue));
      if (strName.compareToIgnoreCase("PNMask") == 0) setPNMask(strValue);
      if (strName.compareToIgnoreCase("PageNumber") == 0) setPageNumber(intOrZero(strValue));
      if (strName.compareToIgnoreCase("Active") == 0) setActive(strValue);
      if (strName.compareToIgnoreCase("Voltage") == 0) setVoltage(strValue);
      if (strName.compareToIgnoreCase("Finish") == 0) setFinish(strValue);
      if (strName.compareToIgnoreCase("WLamp") == 0) setWLamp(strValue);
   }
   /**
    * Reads through the getters, unlike get(String), and converts values the same way. Any number
    * outside 1 to 20 returns null.
    */
   public String  get(int nCol) {
      if (nCol == DB_COL_DBID ) return getDBID();
      if (nCol == DB_COL_HImageID ) return "" + getHImageID();
      if (nCol == DB_COL_DataVersion ) return "" + getDataVersion();
      if (nCol == DB_COL_ManufacturerID ) return getManufacturerID();
      if (nCol == DB_COL_CatalogID ) return getCatalogID();
      if (nCol == DB_COL_SectionID ) return getSectionID();
      if (nCol == DB_COL_PageID ) return getPageID();
      if (nCol == DB_COL_CreateDate ) return getD2S(getCreateDate());
      if (nCol == DB_COL_CreateUser ) return getCreateUser();
      if (nCol == DB_COL_ImageDBID ) return getImageDBID();
      if (nCol == DB_COL_ImageID ) return "" + getImageID();
      if (nCol == DB_COL_ImageX ) return "" + getImageX();
      if (nCol == DB_COL_ImageY ) return "" + getImageY();
      if (nCol == DB_COL_ImageScale ) return (getImageScale() == null) ? null : getImageScale().toString();
      if (nCol == DB_COL_PNMask ) return getPNMask();
      if (nCol == DB_COL_PageNumber ) return "" + getPageNumber();
      if (nCol == DB_COL_Active ) return getActive();
      if (nCol == DB_COL_Voltage ) return getVoltage();
      if (nCol == DB_COL_Finish ) return getFinish();
      if (nCol == DB_COL_WLamp ) return getWLamp();
      return null;
   }
   /**
    * Text lengths here are the same limits the setters pass to testLenAndSet. The 6 for ImageScale
    * is the figure passed to doBDRounding. Non-text columns and unknown numbers give -1. Keep this
    * table, the name-based one below and the setters in step when a column size changes.
    */
   public int getFieldLength(int nCol) {
      if (nCol == DB_COL_DBID ) return 32;
      if (nCol == DB_COL_HImageID ) return -1;
      if (nCol == DB_COL_DataVersion ) return -1;
      if (nCol == DB_COL_ManufacturerID ) return 32;
      if (nCol == DB_COL_CatalogID ) return 32;
      if (nCol == DB_COL_SectionID ) return 32;
      if (nCol == DB_COL_PageID ) return 256;
      if (nCol == DB_COL_CreateDate ) return -1;
      if (nCol == DB_COL_CreateUser ) return 32;
      if (nCol == DB_COL_ImageDBID ) return 32;
      if (nCol == DB_COL_ImageID ) return -1;
      if (nCol == DB_COL_ImageX ) return -1;
      if (nCol == DB_COL_ImageY ) return -1;
      if (nCol == DB_COL_ImageScale ) return 6;
      if (nCol == DB_COL_PNMask ) return 256;
      if (nCol == DB_COL_PageNumber ) return -1;
      if (nCol == DB_COL_Active ) return 1;
      if (nCol == DB_COL_Voltage ) return 32;
      if (nCol == DB_COL_Finish ) return 32;
      if (nCol == DB_COL_WLamp ) return 32;
      return -1;
   }
   /**
    * Same figures as getFieldLength(int), keyed by case-insensitive name. Unknown names give -1
    * and a null name throws.
    */
   public int getFieldLength(String strName) {
      if (strName.compareToIgnoreCase("DBID") == 0) return 32;
      if (strName.compareToIgnoreCase("HImageID") == 0) return -1;
      if (strName.compareToIgnoreCase("DataVersion") == 0) return -1;
      if (strName.compareToIgnoreCase("ManufacturerID") == 0) return 32;
      if (strName.compareToIgnoreCase("CatalogID") == 0) return 32;
      if (strName.compareToIgnoreCase("SectionID") == 0) return 32;
      if (strName.compareToIgnoreCase("PageID") == 0) return 256;
      if (strName.compareToIgnoreCase("CreateDate") == 0) return -1;
      if (strName.compareToIgnoreCase("CreateUser") == 0) return 32;
      if (strName.compareToIgnoreCase("ImageDBID") == 0) return 32;
      if (strName.compareToIgnoreCase("ImageID") == 0) return -1;
      if (strName.compareToIgnoreCase("ImageX") == 0) return -1;
      if (strName.compareToIgnoreCase("ImageY") == 0) return -1;
      if (strName.compareToIgnoreCase("ImageScale") == 0) return 6;
      if (strName.compareToIgnoreCase("PNMask") == 0) return 256;
      if (strName.compareToIgnoreCase("PageNumber") == 0) return -1;
      if (strName.compareToIgnoreCase("Active") == 0) return 1;
      if (strName.compareToIgnoreCase("Voltage") == 0) return 32;
      if (strName.compareToIgnoreCase("Finish") == 0) return 32;
      if (strName.compareToIgnoreCase("WLamp") == 0) return 32;
      return -1;
   }
   /**
    * Inverse of get(int), with the same string conversions as setByName. An unknown column number
    * changes nothing.
    */
   public void set(int nCol, String strValue) {
      if (nCol == DB_COL_DBID ) setDBID(strValue);
      if (nCol == DB_COL_HImageID ) setHImageID(intOrZero(strValue));
      if (nCol == DB_COL_DataVersion ) setDataVersion(intOrZero(strValue));
      if (nCol == DB_COL_ManufacturerID ) setManufacturerID(strValue);
      if (nCol == DB_COL_CatalogID ) setCatalogID(strValue);
      if (nCol == DB_COL_SectionID ) setSectionID(strValue);
      if (nCol == DB_COL_PageID ) setPageID(strValue);
      if (nCol == DB_COL_CreateDate ) setCreateDate(getS2D(strValue));
      if (nCol == DB_COL_CreateUser ) setCreateUser(strValue);
      if (nCol == DB_COL_ImageDBID ) setImageDBID(strValue);
      if (nCol == DB_COL_ImageID ) setImageID(intOrZero(strValue));
      if (nCol == DB_COL_ImageX ) setImageX(intOrZero(strValue));
      if (nCol == DB_COL_ImageY ) setImageY(intOrZero(strValue));
      if (nCol == DB_COL_ImageScale ) setImageScale(bdOrZero(strValue));
      if (nCol == DB_COL_PNMask ) setPNMask(strValue);
      if (nCol == DB_COL_PageNumber ) setPageNumber(intOrZero(strValue));
      if (nCol == DB_COL_Active ) setActive(strValue);
      if (nCol == DB_COL_Voltage ) setVoltage(strValue);
      if (nCol == DB_COL_Finish ) setFinish(strValue);
      if (nCol == DB_COL_WLamp ) setWLamp(strValue);
   }

   public String  getSelectList() {
      return getSelectListS();
   }

   /**
    * The order of this list is what set(ResultSet) relies on. For example, the fourteenth name
    * must stay IMAGESCALE because DB_COL_ImageScale is 14.
    */
   public static String  getSelectListS() {
      return conditionSelectListS("DBID,HIMAGEID,DATAVERSION,MANUFACTURERID,CATALOGID,SECTIONID,PAGEID,CREATEDATE,CREATEUSER,IMAGEDBID,IMAGEID,IMAGEX,IMAGEY,IMAGESCALE,PNMASK,PAGENUMBER,ACTIVE,VOLTAGE,FINISH,WLAMP");
   }
   public String  getTableName() {
      return "CHSC_HIMAGE";
   }
   public static String  getTableNameS() {
      return "CHSC_HIMAGE";
   }
   /**
    * Resets all twenty data fields and sets bNew. It does not touch bDirty or the key copies, so a
    * cleared object still points update and delete at the row it last loaded or stored. The
    * connection is used only to obtain the create date.
    */
   public void clear(Connection conn) throws SQLException {
      bNew = true;
      strDBID = "";
      nHImageID = 0;
      nDataVersion = 0;
      strManufacturerID = "";
      strCatalogID = "";
      strSectionID = "";
      strPageID = "";
      dateCreateDate = getDBTime(conn);
      strCreateUser = "";
      strImageDBID = "";
      nImageID = 0;
      nImageX = 0;
      nImageY = 0;
      bdImageScale = BigDecimal.ZERO;
      strPNMask = "";
      nPageNumber = 0;
      strActive = "";
      strVoltage = "";
      strFinish = "";
      strWLamp = "";
   }

   /**
    * Resets only the working key fields, not strKeyDBID or nKeyHImageID.
    */
   public void clearKeys(Connection conn) throws SQLException {
      bNew = true;
      strDBID = "";
      nHImageID = 0;
   }

   /**
    * Marks the object as stored and unchanged before reading. Each text column is right-trimmed
    * when non-null, so padded CHAR values lose trailing blanks. getInt yields 0 for SQL NULL, so a
    * NULL ImageX and a stored 0 look the same. getTimestamp and getBigDecimal yield null instead.
    */
   public void set(ResultSet res) throws SQLException {
      bNew = false;
      bDirty = false;
      strDBID = res.getString(DB_COL_DBID);
      if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
      nHImageID = res.getInt(DB_COL_HImageID);
      nDataVersion = res.getInt(DB_COL_DataVersion);
      strManufacturerID = res.getString(DB_COL_ManufacturerID);
      if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
      strCatalogID = res.getString(DB_COL_CatalogID);
      if (strCatalogID != null) strCatalogID = StringExtras.rtrim(strCatalogID);
      strSectionID = res.getString(DB_COL_SectionID);
      if (strSectionID != null) strSectionID = StringExtras.rtrim(strSectionID);
      strPageID = res.getString(DB_COL_PageID);
      if (strPageID != null) strPageID = StringExtras.rtrim(strPageID);
      dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
      strCreateUser = res.getString(DB_COL_CreateUser);
      if (strCreateUser != null) strCreateUser = StringExtras.rtrim(strCreateUser);
      strImageDBID = res.getString(DB_COL_ImageDBID);
      if (strImageDBID != null) strImageDBID = StringExtras.rtrim(strImageDBID);
      nImageID = res.getInt(DB_COL_ImageID);
      nImageX = res.getInt(DB_COL_ImageX);
      nImageY = res.getInt(DB_COL_ImageY);
      bdImageScale = res.getBigDecimal(DB_COL_ImageScale);
      strPNMask = res.getString(DB_COL_PNMask);
      if (strPNMask != null) strPNMask = StringExtras.rtrim(strPNMask);
      nPageNumber = res.getInt(DB_COL_PageNumber);
      strActive = res.getString(DB_COL_Active);
      if (strActive != null) strActive = StringExtras.rtrim(strActive);
      strVoltage = res.getString(DB_COL_Voltage);
      if (strVoltage != null) strVoltage = StringExtras.rtrim(strVoltage);
      strFinish = res.getString(DB_COL_Finish);
      if (strFinish != null) strFinish = StringExtras.rtrim(strFinish);
      strWLamp = res.getString(DB_COL_WLamp);
      if (strWLamp != null) strWLamp = StringExtras.rtrim(strWLamp);
      // Captures the key as read, so later update or delete calls find this same row.
      strKeyDBID = strDBID;
      nKeyHImageID = nHImageID;
   }
   /**
    * Copies the twenty data fields by plain assignment, so the Date and BigDecimal objects are
    * shared with obj. It bypasses the setters, so no length check runs and bDirty is not set. bNew
    * and the key copies stay as they were. An update after copyAll writes obj's values into the
    * row matched by this object's own key.
    */
   public void copyAll(_CHSC_HIMAGE obj) {
      strDBID = obj.strDBID;
      nHImageID = obj.nHImageID;
      nDataVersion = obj.nDataVersion;
      strManufacturerID = obj.strManufacturerID;
      strCatalogID = obj.strCatalogID;
      strSectionID = obj.strSectionID;
      strPageID = obj.strPageID;
      dateCreateDate = obj.dateCreateDate;
      strCreateUser = obj.strCreateUser;
      strImageDBID = obj.strImageDBID;
      nImageID = obj.nImageID;
      nImageX = obj.nImageX;
      nImageY = obj.nImageY;
      bdImageScale = obj.bdImageScale;
      strPNMask = obj.strPNMask;
      nPageNumber = obj.nPageNumber;
      strActive = obj.strActive;
      strVoltage = obj.strVoltage;
      strFinish = obj.strFinish;
      strWLamp = obj.strWLamp;
   }
   /**
    * preInsert runs before the SQL is built. The twenty placeholders line up with the DB_COL
    * numbers used as parameter indexes below.
    */
   public void insert(Connection conn) throws SQLException {
      preInsert(conn);
      String strQuery = 
         "INSERT INTO " + getTableName() + "(" +
         conditionSelectListS("DBID,HIMAGEID,DATAVERSION,MANUFACTURERID,CATALOGID,SECTIONID,PAGEID,CREATEDATE,CREATEUSER,IMAGEDBID,IMAGEID,IMAGEX,IMAGEY,IMAGESCALE,PNMASK,PAGENUMBER,ACTIVE,VOLTAGE,FINISH,WLAMP") +
         ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // If any bind or execute throws, try-with-resources closes the statement and the exception
      // propagates. The key copies and flags then stay unchanged, and postInsert is not called.
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_HImageID, nHImageID);
         stmt.setInt(DB_COL_DataVersion, nDataVersion);
         stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
         stmt.setString(DB_COL_CatalogID, strCatalogID);
         stmt.setString(DB_COL_SectionID, strSectionID);
         stmt.setString(DB_COL_PageID, strPageID);
         // A null date is bound as SQL NULL; otherwise the millisecond value is carried into a
         // Timestamp.
         stmt.setTimestamp(DB_COL_CreateDate, (dateCreateDate == null) ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
         stmt.setString(DB_COL_CreateUser, strCreateUser);
         stmt.setString(DB_COL_ImageDBID, strImageDBID);
         stmt.setInt(DB_COL_ImageID, nImageID);
         stmt.setInt(DB_COL_ImageX, nImageX);
         stmt.setInt(DB_COL_ImageY, nImageY);
         // Only the bound value passes through doBDRounding. The field keeps its unrounded
         // BigDecimal, so the object can hold more digits than the database stores.
         stmt.setBigDecimal(DB_COL_ImageScale, doBDRounding("ImageScale", bdImageScale, 6, 4));
         stmt.setString(DB_COL_PNMask, strPNMask);
         stmt.setInt(DB_COL_PageNumber, nPageNumber);
         stmt.setString(DB_COL_Active, strActive);
         stmt.setString(DB_COL_Voltage, strVoltage);
         stmt.setString(DB_COL_Finish, strFinish);
         stmt.setString(DB_COL_WLamp, strWLamp);
         stmt.execute();
      }
      // Reached only after a successful execute. From here the row is addressed by the key just
      // written.
      strKeyDBID = strDBID;
      nKeyHImageID = nHImageID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }
   /**
    * Writes all twenty columns every time, whether or not bDirty is set or bNew is still true. The
    * WHERE part comes from getWhereFilter as literal text with no placeholders, so the statement
    * has exactly twenty parameters.
    */
   public void update(Connection conn) throws SQLException {
      preUpdate(conn);
      String strQuery = 
         "UPDATE " + getTableName() + " SET " +
         conditionSelectListS("DBID=?,HIMAGEID=?,DATAVERSION=?,MANUFACTURERID=?,CATALOGID=?,SECTIONID=?,PAGEID=?,CREATEDATE=?,CREATEUSER=?,IMAGEDBID=?,IMAGEID=?,IMAGEX=?,IMAGEY=?,IMAGESCALE=?,PNMASK=?,PAGENUMBER=?,ACTIVE=?,VOLTAGE=?,FINISH=?,WLAMP=? ") +
         getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_HImageID, nHImageID);
         stmt.setInt(DB_COL_DataVersion, nDataVersion);
         stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
         stmt.setString(DB_COL_CatalogID, strCatalogID);
         stmt.setString(DB_COL_SectionID, strSectionID);
         stmt.setString(DB_COL_PageID, strPageID);
         stmt.setTimestamp(DB_COL_CreateDate, (dateCreateDate == null) ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
         stmt.setString(DB_COL_CreateUser, strCreateUser);
         stmt.setString(DB_COL_ImageDBID, strImageDBID);
         stmt.setInt(DB_COL_ImageID, nImageID);
         stmt.setInt(DB_COL_ImageX, nImageX);
         stmt.setInt(DB_COL_ImageY, nImageY);
         stmt.setBigDecimal(DB_COL_ImageScale, doBDRounding("ImageScale", bdImageScale, 6, 4));
         stmt.setString(DB_COL_PNMask, strPNMask);
         stmt.setInt(DB_COL_PageNumber, nPageNumber);
         stmt.setString(DB_COL_Active, strActive);
         stmt.setString(DB_COL_Voltage, strVoltage);
         stmt.setString(DB_COL_Finish, strFinish);
         stmt.setString(DB_COL_WLamp, strWLamp);
         stmt.execute();
         // Flags and key copies change only after execute returns. A changed DBID or HImageID
         // becomes the new key for the next update or delete.
         bDirty = false;
         strKeyDBID = strDBID;
         nKeyHImageID = nHImageID;
      }
      postUpdate(conn);
   }
   /**
    * Builds the filter from the key copies, with each value turned into SQL text by quote(conn,
    * ...) instead of bound as a parameter. insert leaves it unused, while update and delete append
    * it to their statements.
    */
   public String getWhereFilter(Connection conn) {
      String strQuery = 
         " WHERE DBID = " + quote(conn,strKeyDBID ) + 
         " AND HImageID = " + quote(conn,nKeyHImageID );
      return strQuery;
   }
   /**
    * The filter is already inlined, so a plain Statement without parameters is used. Only bDirty
    * is reset. The fields, bNew and the key copies keep their values after the row is gone.
    */
   public void delete(Connection conn) throws SQLException {
      preDelete(conn);
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement()) {
         stmt.execute(strQuery);
      }
      bDirty = false;
      postDelete(conn);
   }

   public String  getDBID() {
       return strDBID;
   }

   public int  getHImageID() {
       return nHImageID;
   }

   public int  getDataVersion() {
       return nDataVersion;
   }

   public String  getManufacturerID() {
       return strManufacturerID;
   }

   public String  getCatalogID() {
       return strCatalogID;
   }

   public String  getSectionID() {
       return strSectionID;
   }

   public String  getPageID() {
       return strPageID;
   }

   public Date  getCreateDate() {
       return dateCreateDate;
   }

   public String  getCreateUser() {
       return strCreateUser;
   }

   public String  getImageDBID() {
       return strImageDBID;
   }

   public int  getImageID() {
       return nImageID;
   }

   public int  getImageX() {
       return nImageX;
   }

   public int  getImageY() {
       return nImageY;
   }

   public BigDecimal  getImageScale() {
       return bdImageScale;
   }

   public String  getPNMask() {
       return strPNMask;
   }

   public int  getPageNumber() {
       return nPageNumber;
   }

   public String  getActive() {
       return strActive;
   }

   public String  getVoltage() {
       return strVoltage;
   }

   public String  getFinish() {
       return strFinish;
   }

   public String  getWLamp() {
       return strWLamp;
   }

   /**
    * isChange decides whether anything happens. When it does, testLenAndSet applies the
    * 32-character column limit and bDirty is set. Setting an equal value leaves bDirty as it was.
    */
   public void setDBID(String value) {
      if (isChange(strDBID, value)) {
         strDBID = testLenAndSet(value, 32);
         bDirty = true;
      }
   }

   /**
    * Primitive int, so a plain != comparison replaces isChange and no length limit applies.
    */
   public void setHImageID(int value) {
      if (nHImageID != value) {
         nHImageID = value;
         bDirty = true;
      }
   }

   public void setDataVersion(int value) {
      if (nDataVersion != value) {
         nDataVersion = value;
         bDirty = true;
      }
   }

   public void setManufacturerID(String value) {
      if (isChange(strManufacturerID, value)) {
         strManufacturerID = testLenAndSet(value, 32);
         bDirty = true;
      }
   }

   public void setCatalogID(String value) {
      if (isChange(strCatalogID, value)) {
         strCatalogID = testLenAndSet(value, 32);
         bDirty = true;
      }
   }

   public void setSectionID(String value) {
      if (isChange(strSectionID, value)) {
         strSectionID = testLenAndSet(value, 32);
         bDirty = true;
      }
   }

   public void setPageID(String value) {
      if (isChange(strPageID, value)) {
         strPageID = testLenAndSet(value, 256);
         bDirty = true;
      }
   }

   /**
    * Stores the given Date reference itself, with no length check. A later change to that Date
    * object changes this field too.
    */
   public void setCreateDate(Date value) {
      if (isChange(dateCreateDate, value)) {
         dateCreateDate = value;
         bDirty = true;
      }
   }

   public void setCreateUser(String value) {
      if (isChange(strCreateUser, value)) {
         strCreateUser = testLenAndSet(value, 32);
         bDirty = true;
      }
   }

   public void setImageDBID(String value) {
      if (isChange(strImageDBID, value)) {
         strImageDBID = testLenAndSet(value, 32);
         bDirty = true;
      }
   }

   public void setImageID(int value) {
      if (nImageID != value) {
         nImageID = value;
         bDirty = true;
      }
   }

   public void setImageX(int value) {
      if (nImageX != value) {
         nImageX = value;
         bDirty = true;
      }
   }

   public void setImageY(int value) {
      if (nImageY != value) {
         nImageY = value;
         bDirty = true;
      }
   }

   /**
    * No rounding happens here. The value is rounded to the column's figures only when insert or
    * update binds it.
    */
   public void setImageScale(BigDecimal value) {
      if (isChange(bdImageScale, value)) {
         bdImageScale = value;
         bDirty = true;
      }
   }

   public void setPNMask(String value) {
      if (isChange(strPNMask, value)) {
         strPNMask = testLenAndSet(value, 256);
         bDirty = true;
      }
   }

   public void setPageNumber(int value) {
      if (nPageNumber != value) {
         nPageNumber = value;
         bDirty = true;
      }
   }

   /**
    * Limit of 1 matches getFieldLength for Active.
    */
   public void setActive(String value) {
      if (isChange(strActive, value)) {
         strActive = testLenAndSet(value, 1);
         bDirty = true;
      }
   }

   public void setVoltage(String value) {
      if (isChange(strVoltage, value)) {
         strVoltage = testLenAndSet(value, 32);
         bDirty = true;
      }
   }

   public void setFinish(String value) {
      if (isChange(strFinish, value)) {
         strFinish = testLenAndSet(value, 32);
         bDirty = true;
      }
   }

   public void setWLamp(String value) {
      if (isChange(strWLamp, value)) {
         strWLamp = testLenAndSet(value, 32);
         bDirty = true;
      }
   }

   /**
    * The Statement is not closed here, because closing it would close the returned ResultSet. Closing the ResultSet also closes the Statement (closeOnCompletion).
    */
   public static ResultSet getAllRowsR(Connection conn ) throws SQLException {
      // closeOnCompletion makes closing the returned ResultSet the caller's way to release this
      // Statement.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // If the query fails, no ResultSet reaches the caller, so the statement is closed here
         // before the exception is rethrown.
         stmt.close();
         throw e;
      }
   }
   /**
    * A null strDBID drops the DBID condition. HImageID is an int, so it is always filtered. For
    * example, (conn, null, 5) yields a WHERE on HImageID alone. (conn, "X", 5) yields WHERE DBID =
    * quote of "X" AND HImageID = quote of 5. Values are quoted into the text, not bound as
    * parameters.
    */
   public static ResultSet getMatchingRowsR(Connection conn,
      String strDBID, 
      int nHImageID ) throws SQLException {
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();


      if (strDBID != null) {
         strQuery += strWhere + " DBID = "+ quote(conn,strDBID);
         strWhere = " AND ";
      }
      strQuery += strWhere + " HImageID = "+ quote(conn,nHImageID);
      strWhere = " AND ";
      // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try {
         return stmt.executeQuery(strQuery);
      } catch (SQLException e) {
         // Closes the statement on failure for the same reason as in getAllRowsR, then rethrows
         // the exception.
         stmt.close();
         throw e;
      }
   }

}
