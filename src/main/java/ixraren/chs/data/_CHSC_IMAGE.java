/*
 * Holds one row of the CHSC_IMAGE table in memory and moves it to and from a JDBC connection. A
 * row is loaded with set(ResultSet) from a query built on getSelectListS, edited through the typed
 * setters or the string-based set and setByName dispatchers, and written back by insert, update or
 * delete. The DB_COL constants tie these paths together: they are the column positions in the
 * select list, the ResultSet read indexes and the PreparedStatement parameter indexes. Setters
 * raise the inherited bDirty flag only when isChange, or != for ints, reports a difference. Update
 * and delete find the row through the key snapshot taken at the last load, insert or update, and
 * the pre and post hooks are called around each write.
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
import java.sql.Timestamp;
import java.util.Date;

public abstract class _CHSC_IMAGE extends DBObject
{
  /**
   * Each constant is a 1-based JDBC index, used both to read the ResultSet in set(ResultSet) and
   * to bind PreparedStatement parameters in insert and update; the numbering must stay in step
   * with the column order in getSelectListS and in the INSERT and UPDATE column lists, or values
   * land in the wrong columns.
   */
  public static final int DB_COL_DBID = 1;
  public static final int DB_COL_ImageID = 2;
  public static final int DB_COL_ManufacturerID = 3;
  public static final int DB_COL_CatalogID = 4;
  public static final int DB_COL_SectionID = 5;
  public static final int DB_COL_PageID = 6;
  public static final int DB_COL_CreateDate = 7;
  public static final int DB_COL_CreateUser = 8;
  public static final int DB_COL_FullImage = 9;
  public static final int DB_COL_ImageX = 10;
  public static final int DB_COL_ImageY = 11;
  public static final int DB_COL_ImageScale = 12;
  public static final int DB_COL_Landscape = 13;
  public static final int DB_COL_URL = 14;
  public static final int DB_COL_Signature = 15;
  public static final int DB_COL_PNMask = 16;
  public static final int DB_COL_PageNumber = 17;
  public static final int DB_COL_Active = 18;

  /**
   * These hold the key as it was last loaded, inserted or updated. getWhereFilter targets these values
   * rather than the current DBID and ImageID, so changing DBID or ImageID through a setter and
   * then calling update rewrites the row found under the old key.
   */
  protected String strKeyDBID;
  protected int nKeyImageID;
  
  /**
   * Current values, one per column. After clear the strings hold "" and the numbers 0, but after
   * set(ResultSet) a SQL NULL string column leaves null here, while ints read as 0 because
   * ResultSet.getInt maps NULL to 0.
   */
  protected String strDBID;
  protected int nImageID;
  protected String strManufacturerID;
  protected String strCatalogID;
  protected String strSectionID;
  protected String strPageID;
  protected Date dateCreateDate;
  protected String strCreateUser;
  protected byte[] byteFullImage;
  protected int nImageX;
  protected int nImageY;
  protected BigDecimal bdImageScale;
  protected String strLandscape;
  protected String strURL;
  protected String strSignature;
  protected String strPNMask;
  protected int nPageNumber;
  protected String strActive;

  /**
   * Loads straight from the current row of res, which must have its columns in getSelectListS
   * order; the object starts as neither new nor dirty.
   */
  public _CHSC_IMAGE(ResultSet res) throws SQLException   // Retrieve from result set
  {
    set(res);
  }

  /**
   * Builds an empty new record; clear is passed a null connection, so CreateDate comes from
   * getDBTime(null). The key snapshot fields are not set here and keep their Java defaults, null
   * and 0.
   */
  public _CHSC_IMAGE() throws SQLException 
  { 
    clear(null);
    clearKeys(null);
  }

  /**
   * Case-insensitive lookup by column name. Numeric fields become text by concatenation with an
   * empty string, so ImageID 0 gives "0" rather than null; FullImage and any unknown name give
   * null. A null fieldName throws NullPointerException on the first comparison.
   */
  public String get(String fieldName)
  {
    if (fieldName.compareToIgnoreCase("DBID") == 0)
    return strDBID;
    if (fieldName.compareToIgnoreCase("ImageID") == 0)
    return ""+nImageID;
    if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)
    return strManufacturerID;
    if (fieldName.compareToIgnoreCase("CatalogID") == 0)
    return strCatalogID;
    if (fieldName.compareToIgnoreCase("SectionID") == 0)
    return strSectionID;
    if (fieldName.compareToIgnoreCase("PageID") == 0)
    return strPageID;
    if (fieldName.compareToIgnoreCase("CreateDate") == 0)
    return getD2S(dateCreateDate);
    if (fieldName.compareToIgnoreCase("CreateUser") == 0)
    return strCreateUser;
    if (fieldName.compareToIgnoreCase("FullImage") == 0)
    return null;
    if (fieldName.compareToIgnoreCase("ImageX") == 0)
    return ""+nImageX;
    if (fieldName.compareToIgnoreCase("ImageY") == 0)
    return ""+nImageY;
    if (fieldName.compareToIgnoreCase("ImageScale") == 0)
    return bdImageScale==null?null:bdImageScale.toString();
    if (fieldName.compareToIgnoreCase("Landscape") == 0)
    return strLandscape;
    if (fieldName.compareToIgnoreCase("URL") == 0)
    return strURL;
    if (fieldName.compareToIgnoreCase("Signature") == 0)
    return strSignature;
    if (fieldName.compareToIgnoreCase("PNMask") == 0)
    return strPNMask;
    if (fieldName.compareToIgnoreCase("PageNumber") == 0)
    return ""+nPageNumber;
    if (fieldName.compareToIgnoreCase("Active") == 0)
    return strActive;
     return null;
  }

  /**
   * Each test is a separate if rather than else-if, so every comparison runs even after a match.
   * Numeric text goes through intOrZero or bdOrZero and dates through getS2D before reaching the
   * typed setter, so dirty tracking and the length checks still apply. FullImage has no branch,
   * and an unknown name is ignored without error.
   */
  public void setByName(String fieldName, String strValue)
  {
    if (fieldName.compareToIgnoreCase("DBID") == 0)
    setDBID(strValue);
    if (fieldName.compareToIgnoreCase("ImageID") == 0)
    setImageID(intOrZero(strValue));
    if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)
    setManufacturerID(strValue);
    if (fieldName.compareToIgnoreCase("CatalogID") == 0)
    setCatalogID(strValue);
    if (fieldName.compareToIgnoreCase("SectionID") == 0)
    setSectionID(strValue);
    if (fieldName.compareToIgnoreCase("PageID") == 0)
    setPageID(strValue);
    if (fieldName.compareToIgnoreCase("CreateDate") == 0)
    setCreateDate(getS2D(strValue));
    if (fieldName.compareToIgnoreCase("CreateUser") == 0)
    setCreateUser(strValue);
    if (fieldName.compareToIgnoreCase("ImageX") == 0)
    setImageX(intOrZero(strValue));
    if (fieldName.compareToIgnoreCase("ImageY") == 0)
    setImageY(intOrZero(strValue));
    if (fieldName.compareToIgnoreCase("ImageScale") == 0)
    setImageScale(bdOrZero(strValue));
    if (fieldName.compareToIgnoreCase("Landscape") == 0)
    setLandscape(strValue);
    if (fieldName.compareToIgnoreCase("URL") == 0)
    setURL(strValue);
    if (fieldName.compareToIgnoreCase("Signature") == 0)
    setSignature(strValue);
    if (fieldName.compareToIgnoreCase("PNMask") == 0)
    setPNMask(strValue);
    if (fieldName.compareToIgnoreCase("PageNumber") == 0)
    setPageNumber(intOrZero(strValue));
    if (fieldName.compareToIgnoreCase("Active") == 0)
    setActive(strValue);
  }

  /**
   * Column-number counterpart of get(String), reading through the getters; a number outside 1..18
   * and FullImage (9) both give null.
   */
  public String get(int column)
  {
    if (column == DB_COL_DBID)
    return getDBID();
    if (column == DB_COL_ImageID)
    return ""+getImageID();
    if (column == DB_COL_ManufacturerID)
    return getManufacturerID();
    if (column == DB_COL_CatalogID)
    return getCatalogID();
    if (column == DB_COL_SectionID)
    return getSectionID();
    if (column == DB_COL_PageID)
    return getPageID();
    if (column == DB_COL_CreateDate)
    return getD2S(getCreateDate());
    if (column == DB_COL_CreateUser)
    return getCreateUser();
    // the FullImage column has no string form, so it reads as null
    if (column == DB_COL_ImageX)
    return ""+getImageX();
    if (column == DB_COL_ImageY)
    return ""+getImageY();
    if (column == DB_COL_ImageScale)
    return getImageScale()==null?null:getImageScale().toString();
    if (column == DB_COL_Landscape)
    return getLandscape();
    if (column == DB_COL_URL)
    return getURL();
    if (column == DB_COL_Signature)
    return getSignature();
    if (column == DB_COL_PNMask)
    return getPNMask();
    if (column == DB_COL_PageNumber)
    return ""+getPageNumber();
    if (column == DB_COL_Active)
    return getActive();
     return null;
  }

  /**
   * Reports the width that the matching setter passes to testLenAndSet, for example 2048 for URL;
   * -1 marks numeric, date and binary columns and any unknown column. ImageScale's 6 matches the
   * precision passed to doBDRounding in insert and update.
   */
  public int getFieldLength(int column)
  {
    if (column == DB_COL_DBID)
    return 32;
    if (column == DB_COL_ImageID)
    return -1;
    if (column == DB_COL_ManufacturerID)
    return 32;
    if (column == DB_COL_CatalogID)
    return 32;
    if (column == DB_COL_SectionID)
    return 32;
    if (column == DB_COL_PageID)
    return 256;
    if (column == DB_COL_CreateDate)
    return -1;
    if (column == DB_COL_CreateUser)
    return 32;
    if (column == DB_COL_FullImage)
    return -1;
    if (column == DB_COL_ImageX)
    return -1;
    if (column == DB_COL_ImageY)
    return -1;
    if (column == DB_COL_ImageScale)
    return 6;
    if (column == DB_COL_Landscape)
    return 1;
    if (column == DB_COL_URL)
    return 2048;
    if (column == DB_COL_Signature)
    return 32;
    if (column == DB_COL_PNMask)
    return 256;
    if (column == DB_COL_PageNumber)
    return -1;
    if (column == DB_COL_Active)
    return 1;
     return -1;
  }

  /**
   * Same table as getFieldLength(int), keyed by case-insensitive name; the two must be changed
   * together.
   */
  public int getFieldLength(String fieldName)
  {
    if (fieldName.compareToIgnoreCase("DBID") == 0)
    return 32;
    if (fieldName.compareToIgnoreCase("ImageID") == 0)
    return -1;
    if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)
    return 32;
    if (fieldName.compareToIgnoreCase("CatalogID") == 0)
    return 32;
    if (fieldName.compareToIgnoreCase("SectionID") == 0)
    return 32;
    if (fieldName.compareToIgnoreCase("PageID") == 0)
    return 256;
    if (fieldName.compareToIgnoreCase("CreateDate") == 0)
    return -1;
    if (fieldName.compareToIgnoreCase("CreateUser") == 0)
    return 32;
    if (fieldName.compareToIgnoreCase("FullImage") == 0)
    return -1;
    if (fieldName.compareToIgnoreCase("ImageX") == 0)
    return -1;
    if (fieldName.compareToIgnoreCase("ImageY") == 0)
    return -1;
    if (fieldName.compareToIgnoreCase("ImageScale") == 0)
    return 6;
    if (fieldName.compareToIgnoreCase("Landscape") == 0)
    return 1;
    if (fieldName.compareToIgnoreCase("URL") == 0)
    return 2048;
    if (fieldName.compareToIgnoreCase("Signature") == 0)
    return 32;
    if (fieldName.compareToIgnoreCase("PNMask") == 0)
    return 256;
    if (fieldName.compareToIgnoreCase("PageNumber") == 0)
    return -1;
    if (fieldName.compareToIgnoreCase("Active") == 0)
    return 1;
     return -1;
  }

  /**
   * Column-number counterpart of setByName, with the same parsing of numeric and date text; a
   * number with no branch does nothing.
   */
  public void set(int column, String strValue)
  {
    if (column == DB_COL_DBID)
    setDBID(strValue);
    if (column == DB_COL_ImageID)
    setImageID(intOrZero(strValue));
    if (column == DB_COL_ManufacturerID)
    setManufacturerID(strValue);
    if (column == DB_COL_CatalogID)
    setCatalogID(strValue);
    if (column == DB_COL_SectionID)
    setSectionID(strValue);
    if (column == DB_COL_PageID)
    setPageID(strValue);
    if (column == DB_COL_CreateDate)
    setCreateDate(getS2D(strValue));
    if (column == DB_COL_CreateUser)
    setCreateUser(strValue);
    // the FullImage column has no string form, so it cannot be set here
    if (column == DB_COL_ImageX)
    setImageX(intOrZero(strValue));
    if (column == DB_COL_ImageY)
    setImageY(intOrZero(strValue));
    if (column == DB_COL_ImageScale)
    setImageScale(bdOrZero(strValue));
    if (column == DB_COL_Landscape)
    setLandscape(strValue);
    if (column == DB_COL_URL)
    setURL(strValue);
    if (column == DB_COL_Signature)
    setSignature(strValue);
    if (column == DB_COL_PNMask)
    setPNMask(strValue);
    if (column == DB_COL_PageNumber)
    setPageNumber(intOrZero(strValue));
    if (column == DB_COL_Active)
    setActive(strValue);
  }

  public String getSelectList()
  {
    return getSelectListS();
  }

  /**
   * set(ResultSet) reads a row by the DB_COL indexes, which assume exactly this column order, so
   * any reordering here must be matched there. The list passes through conditionSelectListS before
   * use.
   */
  public static String getSelectListS()
  {
    return conditionSelectListS("DBID,IMAGEID,MANUFACTURERID,CATALOGID,SECTIONID,PAGEID,CREATEDATE,CREATEUSER,FULLIMAGE,IMAGEX,IMAGEY,IMAGESCALE,LANDSCAPE,URL,SIGNATURE,PNMASK,PAGENUMBER,ACTIVE");
  }

  /**
   * insert, update and delete use this instance form, while the static queries use getTableNameS;
   * both return the same name.
   */
  public String getTableName()
  {
    return "CHSC_IMAGE";
  }

  public static String getTableNameS()
  {
     return "CHSC_IMAGE";
  }

  /**
   * Resets every column field to its empty value and marks the record new. It leaves bDirty and
   * the key snapshot untouched, so a record cleared after a load still updates or deletes the row
   * under its old key. conn is used only to fetch the default CreateDate.
   */
  public void clear(Connection conn) throws SQLException 
  { 
    bNew = true;
    strDBID = "";
    nImageID = 0;
    strManufacturerID = "";
    strCatalogID = "";
    strSectionID = "";
    strPageID = "";
    dateCreateDate = getDBTime(conn);
    strCreateUser = "";
    byteFullImage = new byte[0];
    nImageX = 0;
    nImageY = 0;
    bdImageScale = BigDecimal.ZERO;
    strLandscape = "";
    strURL = "";
    strSignature = "";
    strPNMask = "";
    nPageNumber = 0;
    strActive = "";
  }

  /**
   * Resets only the two key columns and the new flag; the other columns and the key snapshot stay
   * as they were.
   */
  public void clearKeys(Connection conn) throws SQLException 
  { 
    bNew = true;
    strDBID = "";
    nImageID = 0;
  }

  /**
   * Reads each column by its DB_COL index, right-trims strings that are not null, and finishes by
   * copying DBID and ImageID into the key snapshot. Writing the fields directly rather than
   * through setters keeps bDirty false after the load.
   */
  public void set(ResultSet res) throws SQLException 
  {
    bNew = false;   // set from result set
    bDirty = false;
    strDBID = res.getString(DB_COL_DBID);
    if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
    nImageID = res.getInt(DB_COL_ImageID);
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
    // Index 9 here is the same position as DB_COL_FullImage.
    byteFullImage = getBLOB(res, 9);
    nImageX = res.getInt(DB_COL_ImageX);
    nImageY = res.getInt(DB_COL_ImageY);
    // getBigDecimal returns null for a SQL NULL, which get and get(int) pass on as a null string.
    bdImageScale = res.getBigDecimal(DB_COL_ImageScale);
    strLandscape = res.getString(DB_COL_Landscape);
    if (strLandscape != null) strLandscape = StringExtras.rtrim(strLandscape);
    strURL = res.getString(DB_COL_URL);
    if (strURL != null) strURL = StringExtras.rtrim(strURL);
    strSignature = res.getString(DB_COL_Signature);
    if (strSignature != null) strSignature = StringExtras.rtrim(strSignature);
    strPNMask = res.getString(DB_COL_PNMask);
    if (strPNMask != null) strPNMask = StringExtras.rtrim(strPNMask);
    nPageNumber = res.getInt(DB_COL_PageNumber);
    strActive = res.getString(DB_COL_Active);
    if (strActive != null) strActive = StringExtras.rtrim(strActive);
    strKeyDBID = strDBID;
    nKeyImageID = nImageID;
  }


  /**
   * Copies the column values from obj by reference, so both objects share the same FullImage array
   * afterwards. bNew, bDirty and the key snapshot are not copied, so an update after copyAll still
   * targets this object's own stored key.
   */
  public void copyAll(_CHSC_IMAGE obj)
  {
    strDBID = obj.strDBID;
    nImageID = obj.nImageID;
    strManufacturerID = obj.strManufacturerID;
    strCatalogID = obj.strCatalogID;
    strSectionID = obj.strSectionID;
    strPageID = obj.strPageID;
    dateCreateDate = obj.dateCreateDate;
    strCreateUser = obj.strCreateUser;
    byteFullImage = obj.byteFullImage;
    nImageX = obj.nImageX;
    nImageY = obj.nImageY;
    bdImageScale = obj.bdImageScale;
    strLandscape = obj.strLandscape;
    strURL = obj.strURL;
    strSignature = obj.strSignature;
    strPNMask = obj.strPNMask;
    nPageNumber = obj.nPageNumber;
    strActive = obj.strActive;
  }

  /**
   * preInsert runs before the statement is built, so any field changes it makes are included in
   * the insert. Because the placeholders follow the column list in order, the DB_COL constants
   * double as parameter indexes.
   */
  public void insert(Connection conn) throws SQLException
  {
    preInsert(conn);

    String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,IMAGEID,MANUFACTURERID,CATALOGID,SECTIONID,PAGEID,CREATEDATE,CREATEUSER,FULLIMAGE,IMAGEX,IMAGEY,IMAGESCALE,LANDSCAPE,URL,SIGNATURE,PNMASK,PAGENUMBER,ACTIVE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_ImageID, nImageID);
      stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
      stmt.setString(DB_COL_CatalogID, strCatalogID);
      stmt.setString(DB_COL_SectionID, strSectionID);
      stmt.setString(DB_COL_PageID, strPageID);
      // A null CreateDate is bound as SQL NULL; otherwise its millisecond value becomes a
      // Timestamp.
      stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate==null ? null : new Timestamp(dateCreateDate.getTime()));
      stmt.setString(DB_COL_CreateUser, strCreateUser);
      stmt.setBytes(DB_COL_FullImage, byteFullImage);
      stmt.setInt(DB_COL_ImageX, nImageX);
      stmt.setInt(DB_COL_ImageY, nImageY);
      // ImageScale goes through doBDRounding with 6 and 4 only at write time; setImageScale stores
      // the value unrounded.
      stmt.setBigDecimal(DB_COL_ImageScale, doBDRounding("ImageScale", bdImageScale, 6, 4));
      stmt.setString(DB_COL_Landscape, strLandscape);
      stmt.setString(DB_COL_URL, strURL);
      stmt.setString(DB_COL_Signature, strSignature);
      stmt.setString(DB_COL_PNMask, strPNMask);
      stmt.setInt(DB_COL_PageNumber, nPageNumber);
      stmt.setString(DB_COL_Active, strActive);
      stmt.execute();
    }
    // These steps run only after execute returns; if it throws, the snapshot, the flags and
    // postInsert are all skipped, and the record still counts as new.
    strKeyDBID = strDBID;
    nKeyImageID = nImageID;
    bDirty = false;
    bNew = false;
    postInsert(conn);
  }

  /**
   * Writes all eighteen columns, keys included, to the row matched by getWhereFilter. Example: a
   * row loaded with ImageID 7, then setImageID(8) and update, rewrites the ImageID 7 row with
   * ImageID 8 and moves the snapshot to 8.
   */
  public void update(Connection conn) throws SQLException
  {
    preUpdate(conn);

    String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,IMAGEID=?,MANUFACTURERID=?,CATALOGID=?,SECTIONID=?,PAGEID=?,CREATEDATE=?,CREATEUSER=?,FULLIMAGE=?,IMAGEX=?,IMAGEY=?,IMAGESCALE=?,LANDSCAPE=?,URL=?,SIGNATURE=?,PNMASK=?,PAGENUMBER=?,ACTIVE=? ") + getWhereFilter(conn);
    try (PreparedStatement stmt = conn.prepareStatement(strQuery))
    {
      stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_ImageID, nImageID);
      stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
      stmt.setString(DB_COL_CatalogID, strCatalogID);
      stmt.setString(DB_COL_SectionID, strSectionID);
      stmt.setString(DB_COL_PageID, strPageID);
      stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate==null ? null : new Timestamp(dateCreateDate.getTime()));
      stmt.setString(DB_COL_CreateUser, strCreateUser);
      stmt.setBytes(DB_COL_FullImage, byteFullImage);
      stmt.setInt(DB_COL_ImageX, nImageX);
      stmt.setInt(DB_COL_ImageY, nImageY);
      stmt.setBigDecimal(DB_COL_ImageScale, doBDRounding("ImageScale", bdImageScale, 6, 4));
      stmt.setString(DB_COL_Landscape, strLandscape);
      stmt.setString(DB_COL_URL, strURL);
      stmt.setString(DB_COL_Signature, strSignature);
      stmt.setString(DB_COL_PNMask, strPNMask);
      stmt.setInt(DB_COL_PageNumber, nPageNumber);
      stmt.setString(DB_COL_Active, strActive);
      stmt.execute();
      // The dirty flag is cleared and the key snapshot refreshed only after a successful
      // execute.
      strKeyDBID = strDBID;
      nKeyImageID = nImageID;
      bDirty = false;
    }
    // postUpdate is reached only if execute succeeded, since an exception leaves the try block
    // first.
    postUpdate(conn);
  }

  /**
   * Unlike insert and update, the filter embeds the key values as literals through quote rather
   * than as bound parameters, so it can be appended to any statement text.
   */
  public String getWhereFilter(Connection conn)
  {
    String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND ImageID = " + quote(conn, nKeyImageID) ;

    return strQuery;    
  }

  /**
   * Uses a plain Statement because the WHERE text already contains the literal key values. bNew is
   * not reset, so the object still reports as loaded after its row is gone.
   */
  public void delete(Connection conn) throws SQLException
  {
    preDelete(conn);

    String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
    try (Statement stmt = conn.createStatement())
    {
      stmt.execute(strQuery);
    }
    bDirty = false;
    postDelete(conn);
  }


  public String getDBID()
  {
    return strDBID;
  }

  public int getImageID()
  {
    return nImageID;
  }

  public String getManufacturerID()
  {
    return strManufacturerID;
  }

  public String getCatalogID()
  {
    return strCatalogID;
  }

  public String getSectionID()
  {
    return strSectionID;
  }

  public String getPageID()
  {
    return strPageID;
  }

  public Date getCreateDate()
  {
    return dateCreateDate;
  }

  public String getCreateUser()
  {
    return strCreateUser;
  }

  /**
   * Returns the stored array itself, so changes a caller makes to it alter this record without
   * raising bDirty.
   */
  public byte[] getFullImage()
  {
    return byteFullImage;
  }

  public int getImageX()
  {
    return nImageX;
  }

  public int getImageY()
  {
    return nImageY;
  }

  public BigDecimal getImageScale()
  {
    return bdImageScale;
  }

  public String getLandscape()
  {
    return strLandscape;
  }

  public String getURL()
  {
    return strURL;
  }

  public String getSignature()
  {
    return strSignature;
  }

  public String getPNMask()
  {
    return strPNMask;
  }

  public int getPageNumber()
  {
    return nPageNumber;
  }

  public String getActive()
  {
    return strActive;
  }


  /**
   * Each string setter stores the value only when isChange reports a difference, and only then
   * raises bDirty; the value passes through testLenAndSet with the width getFieldLength reports,
   * 32 here.
   */
  public void setDBID(String strDBID)
  {
    if (isChange(this.strDBID, strDBID))
    {
      this.strDBID = testLenAndSet(strDBID, 32);
      bDirty = true;
    }
  }

  /**
   * Integer setters compare with != instead of isChange; setting the current value again leaves
   * bDirty unchanged.
   */
  public void setImageID(int nImageID)
  {
    if (this.nImageID != nImageID)
    {
      this.nImageID = nImageID;
      bDirty = true;
    }
  }

  public void setManufacturerID(String strManufacturerID)
  {
    if (isChange(this.strManufacturerID, strManufacturerID))
    {
      this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
      bDirty = true;
    }
  }

  public void setCatalogID(String strCatalogID)
  {
    if (isChange(this.strCatalogID, strCatalogID))
    {
      this.strCatalogID = testLenAndSet(strCatalogID, 32);
      bDirty = true;
    }
  }

  public void setSectionID(String strSectionID)
  {
    if (isChange(this.strSectionID, strSectionID))
    {
      this.strSectionID = testLenAndSet(strSectionID, 32);
      bDirty = true;
    }
  }

  public void setPageID(String strPageID)
  {
    if (isChange(this.strPageID, strPageID))
    {
      this.strPageID = testLenAndSet(strPageID, 256);
      bDirty = true;
    }
  }

  /**
   * The Date is stored by reference, with no length check.
   */
  public void setCreateDate(Date dateCreateDate)
  {
    if (isChange(this.dateCreateDate, dateCreateDate))
    {
      this.dateCreateDate = dateCreateDate;
      bDirty = true;
    }
  }

  public void setCreateUser(String strCreateUser)
  {
    if (isChange(this.strCreateUser, strCreateUser))
    {
      this.strCreateUser = testLenAndSet(strCreateUser, 32);
      bDirty = true;
    }
  }

  /**
   * The array is stored by reference; a later change to it by the caller shows up here without
   * raising bDirty.
   */
  public void setFullImage(byte[] byteFullImage)
  {
    if (isChange(this.byteFullImage, byteFullImage))
    {
      this.byteFullImage = byteFullImage;
      bDirty = true;
    }
  }

  public void setImageX(int nImageX)
  {
    if (this.nImageX != nImageX)
    {
      this.nImageX = nImageX;
      bDirty = true;
    }
  }

  public void setImageY(int nImageY)
  {
    if (this.nImageY != nImageY)
    {
      this.nImageY = nImageY;
      bDirty = true;
    }
  }

  /**
   * Stored as given; rounding to precision 6 and scale 4 through doBDRounding happens only on
   * insert or update.
   */
  public void setImageScale(BigDecimal bdImageScale)
  {
    if (isChange(this.bdImageScale, bdImageScale))
    {
      this.bdImageScale = bdImageScale;
      bDirty = true;
    }
  }

  /**
   * Landscape and Active both take a width of 1.
   */
  public void setLandscape(String strLandscape)
  {
    if (isChange(this.strLandscape, strLandscape))
    {
      this.strLandscape = testLenAndSet(strLandscape, 1);
      bDirty = true;
    }
  }

  /**
   * URL has the widest limit of any column, 2048.
   */
  public void setURL(String strURL)
  {
    if (isChange(this.strURL, strURL))
    {
      this.strURL = testLenAndSet(strURL, 2048);
      bDirty = true;
    }
  }

  public void setSignature(String strSignature)
  {
    if (isChange(this.strSignature, strSignature))
    {
      this.strSignature = testLenAndSet(strSignature, 32);
      bDirty = true;
    }
  }

  public void setPNMask(String strPNMask)
  {
    if (isChange(this.strPNMask, strPNMask))
    {
      this.strPNMask = testLenAndSet(strPNMask, 256);
      bDirty = true;
    }
  }

  public void setPageNumber(int nPageNumber)
  {
    if (this.nPageNumber != nPageNumber)
    {
      this.nPageNumber = nPageNumber;
      bDirty = true;
    }
  }

  public void setActive(String strActive)
  {
    if (isChange(this.strActive, strActive))
    {
      this.strActive = testLenAndSet(strActive, 1);
      bDirty = true;
    }
  }



  /**
   * The Statement is not closed here because the returned ResultSet depends on it. Closing the
   * ResultSet also closes it (closeOnCompletion).
   */
  public static ResultSet getAllRowsR(Connection conn) throws SQLException
  {
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
      // With no ResultSet returned, closeOnCompletion would never fire, so the Statement is closed
      // here before the exception is rethrown.
      stmt.close();
      throw e;
    }
  }


  /**
   * A null DBID leaves out the DBID condition. ImageID is always filtered, including when it is 0.
   * The first condition gets WHERE and later ones get AND. As with getAllRowsR, closing the
   * ResultSet also closes the Statement.
   */
  public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nImageID) throws SQLException
  {
    String strWhere = " WHERE ";
    String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    if (strDBID != null)
    {
      strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBID);
      strWhere = " AND ";
    }
    // Example: strDBID "A" and nImageID 0 give SELECT ... FROM CHSC_IMAGE WHERE DBID = the quoted
    // "A" AND ImageID = the quoted 0, while a null strDBID leaves only the ImageID condition after
    // WHERE.
    strQuery = strQuery + strWhere + " ImageID = " + quote(conn, nImageID);
    strWhere = " AND ";
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    try
    {
      return stmt.executeQuery(strQuery);
    }
    catch (SQLException e)
    {
      // As in getAllRowsR, the Statement must be closed here because no ResultSet exists to close
      // it.
      stmt.close();
      throw e;
    }
  }

}
