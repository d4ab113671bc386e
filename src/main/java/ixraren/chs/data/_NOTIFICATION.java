/*
 * Maps one row of the NOTIFICATION table onto fields, loading it from a ResultSet and writing it
 * back through insert, update and delete, with two static queries that return matching rows. The
 * column constants 1 to 13 are used as ResultSet positions, as PreparedStatement parameter indexes
 * and as indexes for get and set by number, so all of these depend on the column order in the
 * select list. Setters store a value only when isChange reports a difference, then set bDirty.
 * Text setters pass the value through testLenAndSet with the same limit that getFieldLength
 * reports. The key copies record where the row is stored, and getWhereFilter uses them so update
 * and delete reach that row even after the key fields are edited.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * Abstract, so objects exist only through subclasses. The flags bNew and bDirty, and the pre and
 * post hooks called around each write, are members inherited from DBObject.
 */
public abstract class _NOTIFICATION extends DBObject
{
   // Key variables
   protected String strKeyDBID;
   /**
    * Together with strKeyDBID, holds the key of the stored row. Only set(ResultSet), insert and
    * update write these copies; clear, clearKeys and copyAll leave them alone. On a fresh object
    * they keep the Java defaults of null and 0.
    */
   protected int nKeyNotificationID;
   // Column values
   protected String strDBID;
   protected int nNotificationID;
   protected String strTitle;  /*255*/
   protected Date dateEffectiveStart;
   protected Date dateEffectiveEnd;
   protected String strActive;  /*1*/
   protected String strMessageText;
   protected String strURL;  /*8000*/
   protected String strIconImageName;  /*32*/
   protected String strFilter;  /*8000*/
   protected String strBetaCustomer;  /*1*/
   protected String strUserSelection;  /*32*/
   protected Date dateCreateDate;

   /**
    * Each value is both a 1-based ResultSet column position and a parameter index in insert and
    * update. The numbers must follow the column order in getSelectListS and in the INSERT and
    * UPDATE column lists, or values land in the wrong columns.
    */
   public static final int DB_COL_DBID              = 1;
   public static final int DB_COL_NotificationID    = 2;
   public static final int DB_COL_Title             = 3;
   public static final int DB_COL_EffectiveStart    = 4;
   public static final int DB_COL_EffectiveEnd      = 5;
   public static final int DB_COL_Active            = 6;
   public static final int DB_COL_MessageText       = 7;
   public static final int DB_COL_URL               = 8;
   public static final int DB_COL_IconImageName     = 9;
   public static final int DB_COL_Filter            = 10;
   public static final int DB_COL_BetaCustomer      = 11;
   public static final int DB_COL_UserSelection     = 12;
   public static final int DB_COL_CreateDate        = 13;

   /**
    * The cursor must already be on a row whose columns are in select-list order, as in the results
    * of getAllRowsR or getMatchingRowsR.
    */
   public _NOTIFICATION(ResultSet res) throws SQLException
   {
      set(res);
   }
   /**
    * Passes a null connection, so the three date fields get whatever getDBTime returns for null.
    * The object starts with bNew set.
    */
   public _NOTIFICATION() throws SQLException
   {
      clear(null);
      clearKeys(null);
   }
   /**
    * Names match case-insensitively, and an unknown name returns null. A null fieldName throws
    * NullPointerException, because compareToIgnoreCase is called on it. Fields are read directly
    * here, whereas get(int) goes through the getters.
    */
   public String get(String fieldName)
   {
      if (fieldName.compareToIgnoreCase("DBID") == 0)
         return strDBID;
      // Built by string concatenation, so ID 42 gives "42" and an unset ID gives "0", never null.
      if (fieldName.compareToIgnoreCase("NotificationID") == 0)
         return "" + nNotificationID;
      if (fieldName.compareToIgnoreCase("Title") == 0)
         return strTitle;
      if (fieldName.compareToIgnoreCase("EffectiveStart") == 0)
         return getD2S(dateEffectiveStart);
      if (fieldName.compareToIgnoreCase("EffectiveEnd") == 0)
         return getD2S(dateEffectiveEnd);
      if (fieldName.compareToIgnoreCase("Active") == 0)
         return strActive;
      if (fieldName.compareToIgnoreCase("MessageText") == 0)
         return strMessageText;
      if (fieldName.compareToIgnoreCase("URL") == 0)
         return strURL;
      if (fieldName.compareToIgnoreCase("IconImageName") == 0)
         return strIconImageName;
      if (fieldName.compareToIgnoreCase("Filter") == 0)
         return strFilter;
      if (fieldName.compareToIgnoreCase("BetaCustomer") == 0)
         return strBetaCustomer;
      if (fieldName.compareToIgnoreCase("UserSelection") == 0)
         return strUserSelection;
      if (fieldName.compareToIgnoreCase("CreateDate") == 0)
         return getD2S(dateCreateDate);
      return null;
   }
   /**
    * Each branch is a separate if with no else, so every comparison is always made. An unknown
    * name changes nothing and reports nothing. Values go through the typed setters, so the change
    * check, length limit and bDirty all apply.
    */
   public void setByName(String fieldName,String strValue)
   {
      if (fieldName.compareToIgnoreCase("DBID") == 0)
         setDBID(strValue);
      if (fieldName.compareToIgnoreCase("NotificationID") == 0)
         setNotificationID(intOrZero(strValue));
      if (fieldName.compareToIgnoreCase("Title") == 0)
         setTitle(strValue);
      if (fieldName.compareToIgnoreCase("EffectiveStart") == 0)
         setEffectiveStart(getS2D(strValue));
      if (fieldName.compareToIgnoreCase("EffectiveEnd") == 0)
         setEffectiveEnd(getS2D(strValue));
      if (fieldName.compareToIgnoreCase("Active") == 0)
         setActive(strValue);
      if (fieldName.compareToIgnoreCase("MessageText") == 0)
         setMessageText(strValue);
      if (fieldName.compareToIgnoreCase("URL") == 0)
         setURL(strValue);
      if (fieldName.compareToIgnoreCase("IconImageName") == 0)
         setIconImageName(strValue);
      if (fieldName.compareToIgnoreCase("Filter") == 0)
         setFilter(strValue);
      if (fieldName.compareToIgnoreCase("BetaCustomer") == 0)
         setBetaCustomer(strValue);
      if (fieldName.compareToIgnoreCase("UserSelection") == 0)
         setUserSelection(strValue);
      if (fieldName.compareToIgnoreCase("CreateDate") == 0)
         setCreateDate(getS2D(strValue));
   }
   /**
    * Reads through the getters, so a subclass that overrides a getter changes what this returns.
    * Any index outside 1 to 13 returns null.
    */
   public String get(int index)
   {
      if (index == _NOTIFICATION.DB_COL_DBID)
         return getDBID();
      if (index == _NOTIFICATION.DB_COL_NotificationID)
         return "" + getNotificationID();
      if (index == _NOTIFICATION.DB_COL_Title)
         return getTitle();
      if (index == _NOTIFICATION.DB_COL_EffectiveStart)
         return getD2S(getEffectiveStart());
      if (index == _NOTIFICATION.DB_COL_EffectiveEnd)
         return getD2S(getEffectiveEnd());
      if (index == _NOTIFICATION.DB_COL_Active)
         return getActive();
      if (index == _NOTIFICATION.DB_COL_MessageText)
         return getMessageText();
      if (index == _NOTIFICATION.DB_COL_URL)
         return getURL();
      if (index == _NOTIFICATION.DB_COL_IconImageName)
         return getIconImageName();
      if (index == _NOTIFICATION.DB_COL_Filter)
         return getFilter();
      if (index == _NOTIFICATION.DB_COL_BetaCustomer)
         return getBetaCustomer();
      if (index == _NOTIFICATION.DB_COL_UserSelection)
         return getUserSelection();
      if (index == _NOTIFICATION.DB_COL_CreateDate)
         return getD2S(getCreateDate());
      return null;
   }
   /**
    * Returns -1 both for columns with no length limit (the number, date and MessageText columns)
    * and for unknown indexes. For example, Title gives 255, the same limit setTitle passes to
    * testLenAndSet.
    */
   public int getFieldLength(int index)
   {
      if (index == _NOTIFICATION.DB_COL_DBID)
         return 32;
      if (index == _NOTIFICATION.DB_COL_NotificationID)
         return -1;
      if (index == _NOTIFICATION.DB_COL_Title)
         return 255;
      if (index == _NOTIFICATION.DB_COL_EffectiveStart)
         return -1;
      if (index == _NOTIFICATION.DB_COL_EffectiveEnd)
         return -1;
      if (index == _NOTIFICATION.DB_COL_Active)
         return 1;
      if (index == _NOTIFICATION.DB_COL_MessageText)
         return -1;
      if (index == _NOTIFICATION.DB_COL_URL)
         return 8000;
      if (index == _NOTIFICATION.DB_COL_IconImageName)
         return 32;
      if (index == _NOTIFICATION.DB_COL_Filter)
         return 8000;
      if (index == _NOTIFICATION.DB_COL_BetaCustomer)
         return 1;
      if (index == _NOTIFICATION.DB_COL_UserSelection)
         return 32;
      if (index == _NOTIFICATION.DB_COL_CreateDate)
         return -1;
      return -1;
   }
   /**
    * Same table as the index version, keyed by case-insensitive column name. A null name throws
    * NullPointerException.
    */
   public int getFieldLength(String fieldName)
   {
      if (fieldName.compareToIgnoreCase("DBID") == 0)
         return 32;
      if (fieldName.compareToIgnoreCase("NotificationID") == 0)
         return -1;
      if (fieldName.compareToIgnoreCase("Title") == 0)
         return 255;
      if (fieldName.compareToIgnoreCase("EffectiveStart") == 0)
         return -1;
      if (fieldName.compareToIgnoreCase("EffectiveEnd") == 0)
         return -1;
      if (fieldName.compareToIgnoreCase("Active") == 0)
         return 1;
      if (fieldName.compareToIgnoreCase("MessageText") == 0)
         return -1;
      if (fieldName.compareToIgnoreCase("URL") == 0)
         return 8000;
      if (fieldName.compareToIgnoreCase("IconImageName") == 0)
         return 32;
      if (fieldName.compareToIgnoreCase("Filter") == 0)
         return 8000;
      if (fieldName.compareToIgnoreCase("BetaCustomer") == 0)
         return 1;
      if (fieldName.compareToIgnoreCase("UserSelection") == 0)
         return 32;
      if (fieldName.compareToIgnoreCase("CreateDate") == 0)
         return -1;
      return -1;
   }
   /**
    * Mirrors setByName but chooses the column by number. NotificationID goes through intOrZero and
    * the three dates through getS2D before reaching their setters. An index outside 1 to 13 is
    * ignored.
    */
   public void set(int index,String strValue)
   {
      if (index == _NOTIFICATION.DB_COL_DBID)
         setDBID(strValue);
      if (index == _NOTIFICATION.DB_COL_NotificationID)
         setNotificationID(intOrZero(strValue));
      if (index == _NOTIFICATION.DB_COL_Title)
         setTitle(strValue);
      if (index == _NOTIFICATION.DB_COL_EffectiveStart)
         setEffectiveStart(getS2D(strValue));
      if (index == _NOTIFICATION.DB_COL_EffectiveEnd)
         setEffectiveEnd(getS2D(strValue));
      if (index == _NOTIFICATION.DB_COL_Active)
         setActive(strValue);
      if (index == _NOTIFICATION.DB_COL_MessageText)
         setMessageText(strValue);
      if (index == _NOTIFICATION.DB_COL_URL)
         setURL(strValue);
      if (index == _NOTIFICATION.DB_COL_IconImageName)
         setIconImageName(strValue);
      if (index == _NOTIFICATION.DB_COL_Filter)
         setFilter(strValue);
      if (index == _NOTIFICATION.DB_COL_BetaCustomer)
         setBetaCustomer(strValue);
      if (index == _NOTIFICATION.DB_COL_UserSelection)
         setUserSelection(strValue);
      if (index == _NOTIFICATION.DB_COL_CreateDate)
         setCreateDate(getS2D(strValue));
   }
   public String getSelectList()
   {
      return getSelectListS();
   }
   /**
    * set(ResultSet) reads by position, so this list must stay in DB_COL order. Adding or moving a
    * column needs the constants, insert, update and set(ResultSet) changed together.
    */
   public static String getSelectListS()
   {
      return conditionSelectListS("DBID,NOTIFICATIONID,TITLE,EFFECTIVESTART,EFFECTIVEEND,ACTIVE,MESSAGETEXT,URL,ICONIMAGENAME,FILTER,BETACUSTOMER,USERSELECTION,CREATEDATE");
   }
   public String getTableName()
   {
      return getTableNameS();
   }
   public static String getTableNameS()
   {
      return "NOTIFICATION";
   }
   /**
    * Resets the column values and sets bNew, but leaves bDirty and the key copies unchanged. The
    * three dates take getDBTime(conn) instead of null.
    */
   public void clear(Connection conn) throws SQLException
   {
      bNew = true;
      strDBID = "";
      nNotificationID = 0;
      strTitle = "";
      dateEffectiveStart = getDBTime(conn);
      dateEffectiveEnd = getDBTime(conn);
      strActive = "";
      strMessageText = "";
      strURL = "";
      strIconImageName = "";
      strFilter = "";
      strBetaCustomer = "";
      strUserSelection = "";
      dateCreateDate = getDBTime(conn);
   }
   /**
    * Clears only the key columns and sets bNew. The key copies used by getWhereFilter still point
    * at any row loaded earlier.
    */
   public void clearKeys(Connection conn) throws SQLException
   {
      bNew = true;
      strDBID = "";
      nNotificationID = 0;
   }
   /**
    * Marks the object as stored and unchanged, then reads every column by position.
    */
   public void set(ResultSet res) throws SQLException
   {
      bNew = false;
      bDirty = false;
      strDBID = res.getString(DB_COL_DBID);
      // Right-trims each non-null string, which removes padding from fixed-width character
      // columns. SQL NULL stays null.
      if(strDBID != null)
         strDBID = StringExtras.rtrim(strDBID);
      // By JDBC rules, getInt returns 0 for a SQL NULL, so a NULL ID and ID 0 look the same here.
      nNotificationID = (res.getInt(DB_COL_NotificationID));
      strTitle = res.getString(DB_COL_Title);
      if(strTitle != null)
         strTitle = StringExtras.rtrim(strTitle);
      // getTimestamp gives a java.sql.Timestamp, a subclass of Date, or null. It is kept without
      // conversion.
      dateEffectiveStart = res.getTimestamp(DB_COL_EffectiveStart);
      dateEffectiveEnd = res.getTimestamp(DB_COL_EffectiveEnd);
      strActive = res.getString(DB_COL_Active);
      if(strActive != null)
         strActive = StringExtras.rtrim(strActive);
      strMessageText = res.getString(DB_COL_MessageText);
      if(strMessageText != null)
         strMessageText = StringExtras.rtrim(strMessageText);
      strURL = res.getString(DB_COL_URL);
      if(strURL != null)
         strURL = StringExtras.rtrim(strURL);
      strIconImageName = res.getString(DB_COL_IconImageName);
      if(strIconImageName != null)
         strIconImageName = StringExtras.rtrim(strIconImageName);
      strFilter = res.getString(DB_COL_Filter);
      if(strFilter != null)
         strFilter = StringExtras.rtrim(strFilter);
      strBetaCustomer = res.getString(DB_COL_BetaCustomer);
      if(strBetaCustomer != null)
         strBetaCustomer = StringExtras.rtrim(strBetaCustomer);
      strUserSelection = res.getString(DB_COL_UserSelection);
      if(strUserSelection != null)
         strUserSelection = StringExtras.rtrim(strUserSelection);
      dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
      // Taken last, from the values just read, so a later update or delete targets this row.
      strKeyDBID = strDBID;
      nKeyNotificationID = nNotificationID;
   }
   /**
    * Copies only the 13 column values. Key copies, bNew and bDirty keep this object's own state,
    * so an update after copyAll still targets this object's stored row. Date fields share the same
    * Date objects as obj.
    */
   public void copyAll(_NOTIFICATION obj)
   {
      strDBID = obj.strDBID;
      nNotificationID = obj.nNotificationID;
      strTitle = obj.strTitle;
      dateEffectiveStart = obj.dateEffectiveStart;
      dateEffectiveEnd = obj.dateEffectiveEnd;
      strActive = obj.strActive;
      strMessageText = obj.strMessageText;
      strURL = obj.strURL;
      strIconImageName = obj.strIconImageName;
      strFilter = obj.strFilter;
      strBetaCustomer = obj.strBetaCustomer;
      strUserSelection = obj.strUserSelection;
      dateCreateDate = obj.dateCreateDate;
   }
   /**
    * Runs preInsert before the SQL is built. If execution throws, the key copies, flags and
    * postInsert are all skipped, and the object stays new and dirty.
    */
   public void insert(Connection conn) throws SQLException
   {
      preInsert(conn);
      // The thirteen placeholders line up one-for-one with the DB_COL constants used as parameter
      // indexes below.
      String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,NOTIFICATIONID,TITLE,EFFECTIVESTART,EFFECTIVEEND,ACTIVE,MESSAGETEXT,URL,ICONIMAGENAME,FILTER,BETACUSTOMER,USERSELECTION,CREATEDATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_NotificationID, nNotificationID);
         stmt.setString(DB_COL_Title, strTitle);
         // A null Date is bound as a SQL NULL; any other value is rebuilt as a Timestamp from its
         // millisecond time.
         stmt.setTimestamp(DB_COL_EffectiveStart, dateEffectiveStart == null ? null : new java.sql.Timestamp(dateEffectiveStart.getTime()));
         stmt.setTimestamp(DB_COL_EffectiveEnd, dateEffectiveEnd == null ? null : new java.sql.Timestamp(dateEffectiveEnd.getTime()));
         stmt.setString(DB_COL_Active, strActive);
         stmt.setString(DB_COL_MessageText, strMessageText);
         stmt.setString(DB_COL_URL, strURL);
         stmt.setString(DB_COL_IconImageName, strIconImageName);
         stmt.setString(DB_COL_Filter, strFilter);
         stmt.setString(DB_COL_BetaCustomer, strBetaCustomer);
         stmt.setString(DB_COL_UserSelection, strUserSelection);
         stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
         stmt.execute();
      }
      // Only after a successful insert does the object take its current key as its stored key and
      // clear both flags.
      strKeyDBID = strDBID;
      nKeyNotificationID = nNotificationID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }
   public void update(Connection conn) throws SQLException
   {
      preUpdate(conn);
      // The SET list includes DBID and NotificationID, so keys can be changed. The WHERE clause is
      // inlined as text from getWhereFilter, so the thirteen placeholders are the only bound
      // parameters.
      String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,NOTIFICATIONID=?,TITLE=?,EFFECTIVESTART=?,EFFECTIVEEND=?,ACTIVE=?,MESSAGETEXT=?,URL=?,ICONIMAGENAME=?,FILTER=?,BETACUSTOMER=?,USERSELECTION=?,CREATEDATE=? ") + getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_NotificationID, nNotificationID);
         stmt.setString(DB_COL_Title, strTitle);
         stmt.setTimestamp(DB_COL_EffectiveStart, dateEffectiveStart == null ? null : new java.sql.Timestamp(dateEffectiveStart.getTime()));
         stmt.setTimestamp(DB_COL_EffectiveEnd, dateEffectiveEnd == null ? null : new java.sql.Timestamp(dateEffectiveEnd.getTime()));
         stmt.setString(DB_COL_Active, strActive);
         stmt.setString(DB_COL_MessageText, strMessageText);
         stmt.setString(DB_COL_URL, strURL);
         stmt.setString(DB_COL_IconImageName, strIconImageName);
         stmt.setString(DB_COL_Filter, strFilter);
         stmt.setString(DB_COL_BetaCustomer, strBetaCustomer);
         stmt.setString(DB_COL_UserSelection, strUserSelection);
         stmt.setTimestamp(DB_COL_CreateDate, dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime()));
         stmt.execute();
         // Runs inside the try, after execute, so a failed statement leaves bDirty set and the old
         // key copies in place.
         bDirty = false;
         strKeyDBID = strDBID;
         nKeyNotificationID = nNotificationID;
      }
      postUpdate(conn);
   }
   /**
    * The WHERE clause uses the key copies taken in set(ResultSet), insert and update, not the current
    * fields, so update can change DBID or NotificationID and still find the stored row.
    */
   public String getWhereFilter(Connection conn)
   {
      String strQuery;
      strQuery = " WHERE " +
         "DBID = " + quote(conn, strKeyDBID) + " AND " +
         "NotificationID = " + quote(conn, nKeyNotificationID);
      return strQuery;
   }
   /**
    * Goes through getWhereFilter, so it removes the row named by the key copies, not by the
    * current key fields. Afterwards only bDirty is cleared; bNew and the key copies are unchanged.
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
   public int getNotificationID()
   {
      return nNotificationID;
   }
   public String getTitle()
   {
      return strTitle;
   }
   public Date getEffectiveStart()
   {
      return dateEffectiveStart;
   }
   public Date getEffectiveEnd()
   {
      return dateEffectiveEnd;
   }
   public String getActive()
   {
      return strActive;
   }
   public String getMessageText()
   {
      return strMessageText;
   }
   public String getURL()
   {
      return strURL;
   }
   public String getIconImageName()
   {
      return strIconImageName;
   }
   public String getFilter()
   {
      return strFilter;
   }
   public String getBetaCustomer()
   {
      return strBetaCustomer;
   }
   public String getUserSelection()
   {
      return strUserSelection;
   }
   public Date getCreateDate()
   {
      return dateCreateDate;
   }
   public void setDBID(String strDBID)
   {
      // isChange decides whether to write, so setting an equal value leaves bDirty as it was. A
      // changed value goes through testLenAndSet with the DBID limit of 32.
      if(isChange(this.strDBID, strDBID))
      {
         this.strDBID = testLenAndSet(strDBID, 32);
         bDirty = true;
      }
   }
   public void setNotificationID(int nNotificationID)
   {
      // A primitive comparison; any different int, including 0, marks the object dirty.
      if(this.nNotificationID != nNotificationID)
      {
         this.nNotificationID = nNotificationID;
         bDirty = true;
      }
   }
   public void setTitle(String strTitle)
   {
      if(isChange(this.strTitle, strTitle))
      {
         this.strTitle = testLenAndSet(strTitle, 255);
         bDirty = true;
      }
   }
   public void setEffectiveStart(Date dateEffectiveStart)
   {
      // Dates have no length limit, so the reference passed in is stored as it is, and later
      // changes to that Date object show up here.
      if(isChange(this.dateEffectiveStart, dateEffectiveStart))
      {
         this.dateEffectiveStart = dateEffectiveStart;
         bDirty = true;
      }
   }
   public void setEffectiveEnd(Date dateEffectiveEnd)
   {
      if(isChange(this.dateEffectiveEnd, dateEffectiveEnd))
      {
         this.dateEffectiveEnd = dateEffectiveEnd;
         bDirty = true;
      }
   }
   public void setActive(String strActive)
   {
      if(isChange(this.strActive, strActive))
      {
         this.strActive = testLenAndSet(strActive, 1);
         bDirty = true;
      }
   }
   public void setMessageText(String strMessageText)
   {
      if(isChange(this.strMessageText, strMessageText))
      {
         // The limit of -1 matches getFieldLength, which reports MessageText as having no fixed
         // length.
         this.strMessageText = testLenAndSet(strMessageText,
            -1);
         bDirty = true;
      }
   }
   public void setURL(String strURL)
   {
      if(isChange(this.strURL, strURL))
      {
         this.strURL = testLenAndSet(strURL, 8000);
         bDirty = true;
      }
   }
   public void setIconImageName(String strIconImageName)
   {
      if(isChange(this.strIconImageName, strIconImageName))
      {
         this.strIconImageName = testLenAndSet(strIconImageName, 32);
         bDirty = true;
      }
   }
   public void setFilter(String strFilter)
   {
      if(isChange(this.strFilter, strFilter))
      {
         this.strFilter = testLenAndSet(strFilter, 8000);
         bDirty = true;
      }
   }
   public void setBetaCustomer(String strBetaCustomer)
   {
      if(isChange(this.strBetaCustomer, strBetaCustomer))
      {
         this.strBetaCustomer = testLenAndSet(strBetaCustomer, 1);
         bDirty = true;
      }
   }
   public void setUserSelection(String strUserSelection)
   {
      if(isChange(this.strUserSelection, strUserSelection))
      {
         this.strUserSelection = testLenAndSet(strUserSelection, 32);
         bDirty = true;
      }
   }
   public void setCreateDate(Date dateCreateDate)
   {
      if(isChange(this.dateCreateDate, dateCreateDate))
      {
         this.dateCreateDate = dateCreateDate;
         bDirty = true;
      }
   }
   /**
    * The returned ResultSet stays open; closing it, which also closes its Statement, is left to the caller.
    */
   public static ResultSet getAllRowsR(Connection conn) throws SQLException
   {
      Statement stmt = conn.createStatement();
      // Needed so that closing the returned ResultSet also closes the Statement created here,
      // which the caller never sees.
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         // The Statement is closed here only on failure, because on success the caller's ResultSet
         // still needs it.
         stmt.close();
         throw e;
      }
   }
   /**
    * A null strDBID drops the DBID condition. NotificationID is an int, so it is always filtered
    * on. For example, null and 5 give a query with only the NotificationID condition, matching ID
    * 5 in every DBID.
    */
   public static ResultSet getMatchingRowsR(Connection conn, 
      String strDBID, int nNotificationID
      ) throws SQLException
   {
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if (strDBID != null)
      {
         strQuery += strWhere + " DBID = " + quote(conn, strDBID);
         strWhere = " AND ";
      }
      // The separator is " WHERE " when DBID was skipped and " AND " when it was added, so the
      // clause is well formed either way.
      strQuery += strWhere + " NotificationID = " + quote(conn, nNotificationID);
      strWhere = " AND ";
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         // As in getAllRowsR, the Statement is closed and the exception rethrown only when the
         // query fails; otherwise closing it is left to the caller.
         stmt.close();
         throw e;
      }
   }
}
