/*
 * Maps rows of the CS_SYNC table onto an object that holds its ten columns as fields, loaded from
 * a ResultSet and written back with INSERT, UPDATE and DELETE statements. Each column can be read
 * or written through typed getters and setters, through a case-insensitive name, or through its
 * 1-based DB_COL index. Those indexes also serve as ResultSet column positions and statement
 * parameter positions, so the select list, the insert and update column lists and the constants
 * must keep one order. Five columns are copied into strKey/nKey fields after each load, insert and
 * update, and update and delete find the stored row through those copies. Setters raise bDirty
 * only on a real change, and bNew is cleared by set(ResultSet) and insert.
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
 * Declared abstract, so it is used through a subclass; preInsert, postInsert and the other hooks
 * called around each write are not declared here and come from the superclass chain.
 */
public abstract class _CS_SYNC extends DBObject
{
   /**
    * These positions are shared by set(ResultSet), insert, update, get(int) and set(int,String);
    * for example DB_COL_TriggerDate = 7 is the seventh name in getSelectListS, the seventh getter
    * position and the seventh ? in the INSERT.
    */
   public static final int DB_COL_SendingToDBID = 1;
   public static final int DB_COL_TransactionTable = 2;
   public static final int DB_COL_TransactionDBID = 3;
   public static final int DB_COL_TransactionID = 4;
   public static final int DB_COL_AttachmentID = 5;
   public static final int DB_COL_DeleteIssued = 6;
   public static final int DB_COL_TriggerDate = 7;
   public static final int DB_COL_LastAttempted = 8;
   public static final int DB_COL_Transmitted = 9;
   public static final int DB_COL_Priority = 10;

   /**
    * Key values as last loaded or written; setters never touch them, so after setTransactionID(5)
    * on a loaded row, update still targets the row with the old TransactionID and moves it to 5.
    */
   protected String strKeySendingToDBID;
   protected String strKeyTransactionTable;
   protected String strKeyTransactionDBID;
   protected int nKeyTransactionID;
   protected int nKeyAttachmentID;

   /**
    * Current column values; set(ResultSet) can leave the strings and dates null when the column is
    * SQL NULL.
    */
   protected String strSendingToDBID;
   protected String strTransactionTable;
   protected String strTransactionDBID;
   protected int nTransactionID;
   protected int nAttachmentID;
   protected String strDeleteIssued;
   protected Date dateTriggerDate;
   protected Date dateLastAttempted;
   protected String strTransmitted;
   protected int nPriority;
   



   /**
    * The cursor must already be on a row whose columns follow the getSelectListS order.
    */
   public _CS_SYNC(ResultSet res)
      throws SQLException
   {
      super();
      set(res);
   }
   /**
    * Passes a null connection to clear, so both date fields get whatever getDBTime yields without
    * a connection; the key copies stay unset until insert or set(ResultSet).
    */
   public _CS_SYNC()
      throws SQLException
   {
      super();
      clear(null);
      clearKeys(null);
   }

   /**
    * Case-insensitive lookup: int columns are rendered by string concatenation (7 becomes "7") and
    * dates go through getD2S; an unknown name returns null and a null name throws
    * NullPointerException.
    */
   public String get(String name)
   {
      if(name.compareToIgnoreCase("SendingToDBID")==0)
         return strSendingToDBID;
      if(name.compareToIgnoreCase("TransactionTable")==0)
         return strTransactionTable;
      if(name.compareToIgnoreCase("TransactionDBID")==0)
         return strTransactionDBID;
      if(name.compareToIgnoreCase("TransactionID")==0)
         return "" + nTransactionID;
      if(name.compareToIgnoreCase("AttachmentID")==0)
         return "" + nAttachmentID;
      if(name.compareToIgnoreCase("DeleteIssued")==0)
         return strDeleteIssued;
      if(name.compareToIgnoreCase("TriggerDate")==0)
         return getD2S(dateTriggerDate);
      if(name.compareToIgnoreCase("LastAttempted")==0)
         return getD2S(dateLastAttempted);
      if(name.compareToIgnoreCase("Transmitted")==0)
         return strTransmitted;
      if(name.compareToIgnoreCase("Priority")==0)
         return "" + nPriority;
      return null;
   }

   /**
    * Each test runs without else, but the names are distinct so at most one setter fires; an
    * unknown name is silently ignored. Going through the setters means a real change raises
    * bDirty, and numbers are parsed by intOrZero and dates by getS2D.
    */
   public void setByName(String name,String strValue)
   {
      if(name.compareToIgnoreCase("SendingToDBID")==0)
         setSendingToDBID(strValue);
      if(name.compareToIgnoreCase("TransactionTable")==0)
         setTransactionTable(strValue);
      if(name.compareToIgnoreCase("TransactionDBID")==0)
         setTransactionDBID(strValue);
      if(name.compareToIgnoreCase("TransactionID")==0)
         setTransactionID(intOrZero(strValue));
      if(name.compareToIgnoreCase("AttachmentID")==0)
         setAttachmentID(intOrZero(strValue));
      if(name.compareToIgnoreCase("DeleteIssued")==0)
         setDeleteIssued(strValue);
      if(name.compareToIgnoreCase("TriggerDate")==0)
         setTriggerDate(getS2D(strValue));
      if(name.compareToIgnoreCase("LastAttempted")==0)
         setLastAttempted(getS2D(strValue));
      if(name.compareToIgnoreCase("Transmitted")==0)
         setTransmitted(strValue);
      if(name.compareToIgnoreCase("Priority")==0)
         setPriority(intOrZero(strValue));
   }

   /**
    * Reads through the getters; any index outside 1..10 returns null.
    */
   public String get(int index)
   {
      if(index == DB_COL_SendingToDBID)
         return getSendingToDBID();
      if(index == DB_COL_TransactionTable)
         return getTransactionTable();
      if(index == DB_COL_TransactionDBID)
         return getTransactionDBID();
      if(index == DB_COL_TransactionID)
         return "" + getTransactionID();
      if(index == DB_COL_AttachmentID)
         return "" + getAttachmentID();
      if(index == DB_COL_DeleteIssued)
         return getDeleteIssued();
      if(index == DB_COL_TriggerDate)
         return getD2S(getTriggerDate());
      if(index == DB_COL_LastAttempted)
         return getD2S(getLastAttempted());
      if(index == DB_COL_Transmitted)
         return getTransmitted();
      if(index == DB_COL_Priority)
         return "" + getPriority();
      return null;
   }

   /**
    * Gives the widths of the five character columns (32, 128, 32, 1, 1) and -1 for numeric, date
    * and unknown columns; the same widths are passed to testLenAndSet in the setters, so both
    * places must change together.
    */
   public int getFieldLength(int index)
   {
      if(index == DB_COL_SendingToDBID)
         return 32;
      if(index == DB_COL_TransactionTable)
         return 128;
      if(index == DB_COL_TransactionDBID)
         return 32;
      if(index == DB_COL_TransactionID)
         return -1;
      if(index == DB_COL_AttachmentID)
         return -1;
      if(index == DB_COL_DeleteIssued)
         return 1;
      if(index == DB_COL_TriggerDate)
         return -1;
      if(index == DB_COL_LastAttempted)
         return -1;
      if(index == DB_COL_Transmitted)
         return 1;
      if(index == DB_COL_Priority)
         return -1;
      return -1;
   }

   /**
    * Name-based twin of getFieldLength(int); an unmatched name also returns -1.
    */
   public int getFieldLength(String name)
   {
      if(name.compareToIgnoreCase("SendingToDBID")==0)
         return 32;
      if(name.compareToIgnoreCase("TransactionTable")==0)
         return 128;
      if(name.compareToIgnoreCase("TransactionDBID")==0)
         return 32;
      if(name.compareToIgnoreCase("TransactionID")==0)
         return -1;
      if(name.compareToIgnoreCase("AttachmentID")==0)
         return -1;
      if(name.compareToIgnoreCase("DeleteIssued")==0)
         return 1;
      if(name.compareToIgnoreCase("TriggerDate")==0)
         return -1;
      if(name.compareToIgnoreCase("LastAttempted")==0)
         return -1;
      if(name.compareToIgnoreCase("Transmitted")==0)
         return 1;
      if(name.compareToIgnoreCase("Priority")==0)
         return -1;
      return -1;
   }

   /**
    * Index-based twin of setByName with the same parsing and dirty tracking; indexes outside 1..10
    * do nothing.
    */
   public void set(int index,String strValue)
   {
      if(index==DB_COL_SendingToDBID)
         setSendingToDBID(strValue);
      if(index==DB_COL_TransactionTable)
         setTransactionTable(strValue);
      if(index==DB_COL_TransactionDBID)
         setTransactionDBID(strValue);
      if(index==DB_COL_TransactionID)
         setTransactionID(intOrZero(strValue));
      if(index==DB_COL_AttachmentID)
         setAttachmentID(intOrZero(strValue));
      if(index==DB_COL_DeleteIssued)
         setDeleteIssued(strValue);
      if(index==DB_COL_TriggerDate)
         setTriggerDate(getS2D(strValue));
      if(index==DB_COL_LastAttempted)
         setLastAttempted(getS2D(strValue));
      if(index==DB_COL_Transmitted)
         setTransmitted(strValue);
      if(index==DB_COL_Priority)
         setPriority(intOrZero(strValue));
   }

   /**
    * Delegates to the static form so queries can be built without an instance.
    */
   public String getSelectList()
   {
      return getSelectListS();
   }
   /**
    * The order here fixes the column positions read in set(ResultSet), so it must match the DB_COL
    * constants.
    */
   static public String getSelectListS()
   {
      return conditionSelectListS("SENDINGTODBID,TRANSACTIONTABLE,TRANSACTIONDBID,"+
         "TRANSACTIONID,ATTACHMENTID,DELETEISSUED,TRIGGERDATE,LASTATTEMPTED,"+
         "TRANSMITTED,PRIORITY");
   }

   public String getTableName()
   {
      return "CS_SYNC";
   }
   static public String getTableNameS()
   {
      return "CS_SYNC";
   }

   /**
    * Resets every column and marks the object new, but leaves bDirty and the key copies as they
    * were; both dates come from getDBTime with the given connection.
    */
   public void clear(Connection conn) throws SQLException
   {
      bNew = true;
      strSendingToDBID = "";
      strTransactionTable = "";
      strTransactionDBID = "";
      nTransactionID = 0;
      nAttachmentID = 0;
      strDeleteIssued = "";
      dateTriggerDate = getDBTime(conn);
      dateLastAttempted = getDBTime(conn);
      strTransmitted = "";
      nPriority = 0;
   }

   /**
    * Resets only the five columns used by getWhereFilter; the strKey/nKey copies are left alone.
    */
   public void clearKeys(Connection conn) throws SQLException
   {
      bNew = true;
      strSendingToDBID = "";
      strTransactionTable = "";
      strTransactionDBID = "";
      nTransactionID = 0;
      nAttachmentID = 0;
   }

   /**
    * Fields are assigned directly rather than through the setters, so the object ends clean
    * (bDirty false) and not new.
    */
   public void set(ResultSet res)
      throws SQLException
   {
      bNew = false;
      bDirty = false;
      strSendingToDBID = res.getString(DB_COL_SendingToDBID);
      // Non-null strings are right-trimmed, so a padded value such as "AB   " is stored as "AB"; a
      // null is kept as null.
      if(strSendingToDBID!=null)
         strSendingToDBID = StringExtras.rtrim(strSendingToDBID);
      strTransactionTable = res.getString(DB_COL_TransactionTable);
      if(strTransactionTable!=null)
         strTransactionTable = StringExtras.rtrim(strTransactionTable);
      strTransactionDBID = res.getString(DB_COL_TransactionDBID);
      if(strTransactionDBID!=null)
         strTransactionDBID = StringExtras.rtrim(strTransactionDBID);
      // getInt yields 0 for SQL NULL, so a null numeric column reads as 0.
      nTransactionID = res.getInt(DB_COL_TransactionID);
      nAttachmentID = res.getInt(DB_COL_AttachmentID);
      strDeleteIssued = res.getString(DB_COL_DeleteIssued);
      if(strDeleteIssued!=null)
         strDeleteIssued = StringExtras.rtrim(strDeleteIssued);
      dateTriggerDate = res.getTimestamp(DB_COL_TriggerDate);
      dateLastAttempted = res.getTimestamp(DB_COL_LastAttempted);
      strTransmitted = res.getString(DB_COL_Transmitted);
      if(strTransmitted!=null)
         strTransmitted = StringExtras.rtrim(strTransmitted);
      nPriority = res.getInt(DB_COL_Priority);
      // Records the loaded key so later update and delete calls target this row.
      strKeySendingToDBID = strSendingToDBID;
      strKeyTransactionTable = strTransactionTable;
      strKeyTransactionDBID = strTransactionDBID;
      nKeyTransactionID = nTransactionID;
      nKeyAttachmentID = nAttachmentID;
   }

   /**
    * Copies only the ten column values; bNew, bDirty and the key copies stay as they were, so a
    * following update still targets this object's own stored row. The Date objects are shared, not
    * cloned.
    */
   public void copyAll(_CS_SYNC obj)
   {
      strSendingToDBID = obj.strSendingToDBID;
      strTransactionTable = obj.strTransactionTable;
      strTransactionDBID = obj.strTransactionDBID;
      nTransactionID = obj.nTransactionID;
      nAttachmentID = obj.nAttachmentID;
      strDeleteIssued = obj.strDeleteIssued;
      dateTriggerDate = obj.dateTriggerDate;
      dateLastAttempted = obj.dateLastAttempted;
      strTransmitted = obj.strTransmitted;
      nPriority = obj.nPriority;
   }

   /**
    * The statement is built and run after preInsert; the key copies and flags are updated only
    * once execute returns, so a failing insert leaves the object new and dirty and skips
    * postInsert.
    */
   public void insert(Connection conn) throws SQLException
   {
      preInsert(conn);
      String strQuery =
         "INSERT INTO " + getTableName() + "(" +
         conditionSelectListS("SENDINGTODBID,TRANSACTIONTABLE,TRANSACTIONDBID,"+
         "TRANSACTIONID,ATTACHMENTID,DELETEISSUED,TRIGGERDATE,"+
         "LASTATTEMPTED,TRANSMITTED,PRIORITY") +
         ")VALUES(?,?,?,"+
         "?,?,?,?,"+
         "?,?,?)";
      // Parameters are bound by the DB_COL positions, which match the order of the column list
      // above.
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(DB_COL_SendingToDBID,strSendingToDBID);
         stmt.setString(DB_COL_TransactionTable,strTransactionTable);
         stmt.setString(DB_COL_TransactionDBID,strTransactionDBID);
         stmt.setInt(DB_COL_TransactionID,nTransactionID);
         stmt.setInt(DB_COL_AttachmentID,nAttachmentID);
         stmt.setString(DB_COL_DeleteIssued,strDeleteIssued);
         // A null date is bound as a null Timestamp, which stores SQL NULL.
         stmt.setTimestamp(DB_COL_TriggerDate, dateTriggerDate==null?null:new java.sql.Timestamp(dateTriggerDate.getTime()));
         stmt.setTimestamp(DB_COL_LastAttempted, dateLastAttempted==null?null:new java.sql.Timestamp(dateLastAttempted.getTime()));
         stmt.setString(DB_COL_Transmitted,strTransmitted);
         stmt.setInt(DB_COL_Priority,nPriority);
         stmt.execute();
      }
      strKeySendingToDBID = strSendingToDBID;
      strKeyTransactionTable = strTransactionTable;
      strKeyTransactionDBID = strTransactionDBID;
      nKeyTransactionID = nTransactionID;
      nKeyAttachmentID = nAttachmentID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }

   /**
    * Binds all ten columns as parameters 1..10, while the WHERE part from getWhereFilter is built
    * from the old key copies as literals, so the bind positions are not shifted. It runs whether
    * or not bDirty is set, and bNew is left unchanged.
    */
   public void update(Connection conn) throws SQLException
   {
      preUpdate(conn);
      String strQuery =
         "UPDATE " +
         getTableName() +
         " SET " + conditionSelectListS("SENDINGTODBID=?,TRANSACTIONTABLE=?,TRANSACTIONDBID=?,"+
          "TRANSACTIONID=?,ATTACHMENTID=?,DELETEISSUED=?,TRIGGERDATE=?,"+
          "LASTATTEMPTED=?,TRANSMITTED=?,PRIORITY=? ")
         + getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(DB_COL_SendingToDBID,strSendingToDBID);
         stmt.setString(DB_COL_TransactionTable,strTransactionTable);
         stmt.setString(DB_COL_TransactionDBID,strTransactionDBID);
         stmt.setInt(DB_COL_TransactionID,nTransactionID);
         stmt.setInt(DB_COL_AttachmentID,nAttachmentID);
         stmt.setString(DB_COL_DeleteIssued,strDeleteIssued);
         stmt.setTimestamp(DB_COL_TriggerDate, dateTriggerDate==null?null:new java.sql.Timestamp(dateTriggerDate.getTime()));
         stmt.setTimestamp(DB_COL_LastAttempted, dateLastAttempted==null?null:new java.sql.Timestamp(dateLastAttempted.getTime()));
         stmt.setString(DB_COL_Transmitted,strTransmitted);
         stmt.setInt(DB_COL_Priority,nPriority);
         stmt.execute();
         // Reached only if execute succeeds; refreshing the key copies makes the next update or
         // delete target the row under its new key values.
         bDirty = false;
         strKeySendingToDBID = strSendingToDBID;
         strKeyTransactionTable = strTransactionTable;
         strKeyTransactionDBID = strTransactionDBID;
         nKeyTransactionID = nTransactionID;
         nKeyAttachmentID = nAttachmentID;
      }
      postUpdate(conn);
   }




   // Filters on the key values as last loaded, inserted or updated, so changed keys still hit the stored row
   public String getWhereFilter(Connection conn)
   {
      String strQuery =
         " WHERE SendingToDBID = " + quote(conn, strKeySendingToDBID) +
         " AND TransactionTable = " + quote(conn, strKeyTransactionTable) +
         " AND TransactionDBID = " + quote(conn, strKeyTransactionDBID) +
         " AND TransactionID = " + quote(conn, nKeyTransactionID) +
         " AND AttachmentID = " + quote(conn, nKeyAttachmentID) ;
      return strQuery;
   }

   /**
    * Uses a plain Statement because the filter is already literal text; afterwards bDirty is
    * cleared, while bNew and the key copies are left unchanged.
    */
   public void delete(Connection conn) throws SQLException
   {
      preDelete(conn);
      String strQuery =
         "DELETE FROM " + getTableName() +
         getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
      {
         stmt.execute(strQuery);
      }
      bDirty = false;
      postDelete(conn);
   }

   public String getSendingToDBID()
   {
      return strSendingToDBID;
   }
   public String getTransactionTable()
   {
      return strTransactionTable;
   }
   public String getTransactionDBID()
   {
      return strTransactionDBID;
   }
   public int getTransactionID()
   {
      return nTransactionID;
   }
   public int getAttachmentID()
   {
      return nAttachmentID;
   }
   public String getDeleteIssued()
   {
      return strDeleteIssued;
   }
   public Date getTriggerDate()
   {
      return dateTriggerDate;
   }
   public Date getLastAttempted()
   {
      return dateLastAttempted;
   }
   public String getTransmitted()
   {
      return strTransmitted;
   }
   public int getPriority()
   {
      return nPriority;
   }



   /**
    * The value is stored only when isChange reports a difference, after testLenAndSet is given the
    * column width from getFieldLength; reassigning the same value leaves bDirty untouched.
    */
   public void setSendingToDBID(String strSendingToDBID)
   {
      if(isChange(this.strSendingToDBID, strSendingToDBID))
      {
         this.strSendingToDBID = testLenAndSet(strSendingToDBID, 32);
         bDirty = true;
      }
   }
   public void setTransactionTable(String strTransactionTable)
   {
      if(isChange(this.strTransactionTable, strTransactionTable))
      {
         this.strTransactionTable = testLenAndSet(strTransactionTable, 128);
         bDirty = true;
      }
   }
   public void setTransactionDBID(String strTransactionDBID)
   {
      if(isChange(this.strTransactionDBID, strTransactionDBID))
      {
         this.strTransactionDBID = testLenAndSet(strTransactionDBID, 32);
         bDirty = true;
      }
   }
   /**
    * Int columns compare with !=, so setting 0 on a fresh object (already 0) does not mark it
    * dirty.
    */
   public void setTransactionID(int nTransactionID)
   {
      if(this.nTransactionID != nTransactionID)
      {
         this.nTransactionID = nTransactionID;
         bDirty = true;
      }
   }
   public void setAttachmentID(int nAttachmentID)
   {
      if(this.nAttachmentID != nAttachmentID)
      {
         this.nAttachmentID = nAttachmentID;
         bDirty = true;
      }
   }
   public void setDeleteIssued(String strDeleteIssued)
   {
      if(isChange(this.strDeleteIssued, strDeleteIssued))
      {
         this.strDeleteIssued = testLenAndSet(strDeleteIssued, 1);
         bDirty = true;
      }
   }
   /**
    * The Date reference is stored as given, so a caller mutating it later changes this object's
    * value without raising bDirty.
    */
   public void setTriggerDate(Date dateTriggerDate)
   {
      if(isChange(this.dateTriggerDate, dateTriggerDate))
      {
         this.dateTriggerDate = dateTriggerDate;
         bDirty = true;
      }
   }
   public void setLastAttempted(Date dateLastAttempted)
   {
      if(isChange(this.dateLastAttempted, dateLastAttempted))
      {
         this.dateLastAttempted = dateLastAttempted;
         bDirty = true;
      }
   }
   public void setTransmitted(String strTransmitted)
   {
      if(isChange(this.strTransmitted, strTransmitted))
      {
         this.strTransmitted = testLenAndSet(strTransmitted, 1);
         bDirty = true;
      }
   }
   public void setPriority(int nPriority)
   {
      if(this.nPriority != nPriority)
      {
         this.nPriority = nPriority;
         bDirty = true;
      }
   }


   /**
    * closeOnCompletion makes closing the returned ResultSet close the statement too, so the caller
    * must close the ResultSet; if the query fails the statement is closed here before the
    * exception is rethrown.
    */
   public static ResultSet getAllRowsR(Connection conn)
         throws SQLException
   {
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " +
         getSelectListS() +
         " FROM " +
         getTableNameS();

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
    * A null string argument drops that filter, but the two int arguments cannot be null and are
    * always applied. For example ("A", null, null, 3, 0) yields WHERE SendingToDBID = quote("A")
    * AND TransactionID = quote(3) AND AttachmentID = quote(0).
    */
   public static ResultSet getMatchingRowsR(Connection conn
    ,String strSendingToDBID
    ,String strTransactionTable
    ,String strTransactionDBID
    ,int nTransactionID
    ,int nAttachmentID)
    throws SQLException
   {
      // Starts as " WHERE " and switches to " AND " after the first condition, so whichever filter
      // comes first opens the clause.
      String strWhere = " WHERE ";
      String strQuery =
         "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if(strSendingToDBID!=null)
      {
         strQuery += strWhere + " SendingToDBID = " +
         quote(conn,strSendingToDBID);
         strWhere = " AND ";
      }
      if(strTransactionTable!=null)
      {
         strQuery += strWhere + " TransactionTable = " +
         quote(conn,strTransactionTable);
         strWhere = " AND ";
      }
      if(strTransactionDBID!=null)
      {
         strQuery += strWhere + " TransactionDBID = " +
         quote(conn,strTransactionDBID);
         strWhere = " AND ";
      }
      // Always appended, so the query always has a WHERE clause and passing 0 matches only rows
      // whose TransactionID is 0.
      strQuery += strWhere + " TransactionID = " +
      quote(conn,nTransactionID);
      strWhere = " AND ";
      strQuery += strWhere + " AttachmentID = " +
      quote(conn,nAttachmentID);
      strWhere = " AND ";
      // The statement stays open because closing it would also close the returned ResultSet;
      // closing the ResultSet closes it.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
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
