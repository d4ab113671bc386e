/*
 * Maps one row of the CHSC_WHSE_INVENTORY_EX table onto the fields of an abstract DBObject
 * subclass, and reads, inserts, updates and deletes that row over JDBC. Rows arrive through
 * set(ResultSet), usually from getAllRowsR or getMatchingRowsR, whose select list puts the columns
 * in the order the DB_COL_ constants number them; insert and update use the same numbers as
 * PreparedStatement parameter indexes. Setters change the working fields and raise bDirty. The
 * strKey/nKey fields keep the seven key columns as they were last read or written, and
 * getWhereFilter builds from them the clause that update and delete use to find the stored row.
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
 * Abstract, and bNew, bDirty and the pre/post hooks are not declared here, so a subclass or
 * DBObject supplies them; callers work through get/set by name or column number, the typed getters
 * and setters, and the insert, update and delete methods.
 */
public abstract class _CHSC_WHSE_INVENTORY_EX extends DBObject
{
   /**
    * Numbers start at 1, as JDBC column and parameter indexes do. Each must equal the column's
    * position in getSelectListS and in the column lists of insert and update, since set(ResultSet)
    * reads by these positions and insert and update bind by them; reordering one list alone would
    * shift values into the wrong columns.
    */
   public static final int DB_COL_DBID                          = 1;
   public static final int DB_COL_AuditID                       = 2;
   public static final int DB_COL_WarehouseID                   = 3;
   public static final int DB_COL_WLocationID                   = 4;
   public static final int DB_COL_ManufacturerID                = 5;
   public static final int DB_COL_PartNumber                    = 6;
   public static final int DB_COL_Revision                      = 7;
   public static final int DB_COL_Adjustment                    = 8;
   public static final int DB_COL_Notes                         = 9;
   public static final int DB_COL_CreateUserID                  = 10;
   public static final int DB_COL_CreateDate                    = 11;
   public static final int DB_COL_UpdateUserID                  = 12;
   public static final int DB_COL_UpdateDate                    = 13;

   /**
    * Key snapshot: the seven key columns as they stood after the last set(ResultSet), insert or
    * update that ran. getWhereFilter reads only these, so a key changed through a setter is
    * written by the next update to the row found by the old key.
    */
   protected String       strKeyDBID;
   protected int          nKeyAuditID;
   protected String       strKeyWarehouseID;
   protected String       strKeyWLocationID;
   protected String       strKeyManufacturerID;
   protected String       strKeyPartNumber;
   protected int          nKeyRevision;

   /**
    * Working values that setters change and that insert and update write; on a loaded row they
    * differ from the snapshot only after a setter changes a key.
    */
   protected String       strDBID;
   protected int          nAuditID;
   protected String       strWarehouseID;
   protected String       strWLocationID;
   protected String       strManufacturerID;
   protected String       strPartNumber;
   protected int          nRevision;
   protected int          nAdjustment;
   protected String       strNotes;
   protected String       strCreateUserID;
   protected Date         dateCreateDate;
   protected String       strUpdateUserID;
   protected Date         dateUpdateDate;

   /**
    * Reads whichever row the ResultSet cursor is on, so the caller must have moved it onto a row
    * (for example with next()) first.
    */
   public _CHSC_WHSE_INVENTORY_EX(ResultSet res)
         throws SQLException
   {
      set(res);
   }

   public _CHSC_WHSE_INVENTORY_EX()
         throws SQLException
   {
      // With no connection, the two dates come from getDBTime(null). Neither call writes the
      // strKey/nKey snapshot, so a new object keeps null and 0 there until set(ResultSet), insert
      // or update fills it.
      clear(null);
      clearKeys(null);
   }

   /****************************************************************************
    *  get/setByName() and get/set(int nCol) allows you to get/set the values of
    *  this class by field name or integer DB column number.
    ****************************************************************************/

   public String get(String strByName)
   {
      // Names match without regard to case, so "partnumber" finds PartNumber. An unknown name
      // returns null, and a null name throws NullPointerException at the first
      // compareToIgnoreCase. Int columns come back in decimal, e.g. Revision 3 gives "3", and
      // dates go through getD2S.
      if (strByName.compareToIgnoreCase("DBID") == 0)
         return strDBID;
      if (strByName.compareToIgnoreCase("AuditID") == 0)
         return Integer.toString(nAuditID);
      if (strByName.compareToIgnoreCase("WarehouseID") == 0)
         return strWarehouseID;
      if (strByName.compareToIgnoreCase("WLocationID") == 0)
         return strWLocationID;
      if (strByName.compareToIgnoreCase("ManufacturerID") == 0)
         return strManufacturerID;
      if (strByName.compareToIgnoreCase("PartNumber") == 0)
         return strPartNumber;
      if (strByName.compareToIgnoreCase("Revision") == 0)
         return Integer.toString(nRevision);
      if (strByName.compareToIgnoreCase("Adjustment") == 0)
         return Integer.toString(nAdjustment);
      if (strByName.compareToIgnoreCase("Notes") == 0)
         return strNotes;
      if (strByName.compareToIgnoreCase("CreateUserID") == 0)
         return strCreateUserID;
      if (strByName.compareToIgnoreCase("CreateDate") == 0)
         return getD2S(dateCreateDate);
      if (strByName.compareToIgnoreCase("UpdateUserID") == 0)
         return strUpdateUserID;
      if (strByName.compareToIgnoreCase("UpdateDate") == 0)
         return getD2S(dateUpdateDate);
      return null;
   }

   public void setByName(String strByName, String str)
   {
      // Every comparison runs because there is no early return, but the names differ, so at most
      // one setter fires; an unknown name changes nothing and reports nothing. Going through the
      // setters keeps the length limits and dirty tracking, with numbers converted by intOrZero
      // and dates by getS2D first.
      if (strByName.compareToIgnoreCase("DBID") == 0)
         setDBID(str);
      if (strByName.compareToIgnoreCase("AuditID") == 0)
         setAuditID(intOrZero(str));
      if (strByName.compareToIgnoreCase("WarehouseID") == 0)
         setWarehouseID(str);
      if (strByName.compareToIgnoreCase("WLocationID") == 0)
         setWLocationID(str);
      if (strByName.compareToIgnoreCase("ManufacturerID") == 0)
         setManufacturerID(str);
      if (strByName.compareToIgnoreCase("PartNumber") == 0)
         setPartNumber(str);
      if (strByName.compareToIgnoreCase("Revision") == 0)
         setRevision(intOrZero(str));
      if (strByName.compareToIgnoreCase("Adjustment") == 0)
         setAdjustment(intOrZero(str));
      if (strByName.compareToIgnoreCase("Notes") == 0)
         setNotes(str);
      if (strByName.compareToIgnoreCase("CreateUserID") == 0)
         setCreateUserID(str);
      if (strByName.compareToIgnoreCase("CreateDate") == 0)
         setCreateDate(getS2D(str));
      if (strByName.compareToIgnoreCase("UpdateUserID") == 0)
         setUpdateUserID(str);
      if (strByName.compareToIgnoreCase("UpdateDate") == 0)
         setUpdateDate(getS2D(str));
   }

   public String get(int nCol)
   {
      // Reads through the getters rather than the fields; a number outside 1 to 13, such as 0 or
      // 14, returns null.
      if (nCol == DB_COL_DBID)
         return getDBID();
      if (nCol == DB_COL_AuditID)
         return Integer.toString(getAuditID());
      if (nCol == DB_COL_WarehouseID)
         return getWarehouseID();
      if (nCol == DB_COL_WLocationID)
         return getWLocationID();
      if (nCol == DB_COL_ManufacturerID)
         return getManufacturerID();
      if (nCol == DB_COL_PartNumber)
         return getPartNumber();
      if (nCol == DB_COL_Revision)
         return Integer.toString(getRevision());
      if (nCol == DB_COL_Adjustment)
         return Integer.toString(getAdjustment());
      if (nCol == DB_COL_Notes)
         return getNotes();
      if (nCol == DB_COL_CreateUserID)
         return getCreateUserID();
      if (nCol == DB_COL_CreateDate)
         return getD2S(getCreateDate());
      if (nCol == DB_COL_UpdateUserID)
         return getUpdateUserID();
      if (nCol == DB_COL_UpdateDate)
         return getD2S(getUpdateDate());
      return null;
   }

   public int getFieldLength(int nCol)
   {
      // String columns report the same limit their setters pass to testLenAndSet (32, or 256 for
      // PartNumber). Int columns, dates, Notes and unknown numbers all give -1, so -1 cannot tell
      // a missing column from one with no limit.
      if (nCol == DB_COL_DBID)
         return 32;
      if (nCol == DB_COL_AuditID)
         return -1;
      if (nCol == DB_COL_WarehouseID)
         return 32;
      if (nCol == DB_COL_WLocationID)
         return 32;
      if (nCol == DB_COL_ManufacturerID)
         return 32;
      if (nCol == DB_COL_PartNumber)
         return 256;
      if (nCol == DB_COL_Revision)
         return -1;
      if (nCol == DB_COL_Adjustment)
         return -1;
      if (nCol == DB_COL_Notes)
         return -1;
      if (nCol == DB_COL_CreateUserID)
         return 32;
      if (nCol == DB_COL_CreateDate)
         return -1;
      if (nCol == DB_COL_UpdateUserID)
         return 32;
      if (nCol == DB_COL_UpdateDate)
         return -1;
      return -1;
   }

   /**
    * Name-keyed twin of getFieldLength(int); its values must stay in step with that method and
    * with the setters' limits.
    */
   public int getFieldLength(String strByName)
   {
      if (strByName.compareToIgnoreCase("DBID") == 0)
         return 32;
      if (strByName.compareToIgnoreCase("AuditID") == 0)
         return -1;
      if (strByName.compareToIgnoreCase("WarehouseID") == 0)
         return 32;
      if (strByName.compareToIgnoreCase("WLocationID") == 0)
         return 32;
      if (strByName.compareToIgnoreCase("ManufacturerID") == 0)
         return 32;
      if (strByName.compareToIgnoreCase("PartNumber") == 0)
         return 256;
      if (strByName.compareToIgnoreCase("Revision") == 0)
         return -1;
      if (strByName.compareToIgnoreCase("Adjustment") == 0)
         return -1;
      if (strByName.compareToIgnoreCase("Notes") == 0)
         return -1;
      if (strByName.compareToIgnoreCase("CreateUserID") == 0)
         return 32;
      if (strByName.compareToIgnoreCase("CreateDate") == 0)
         return -1;
      if (strByName.compareToIgnoreCase("UpdateUserID") == 0)
         return 32;
      if (strByName.compareToIgnoreCase("UpdateDate") == 0)
         return -1;
      return -1;
   }

   public void set(int nCol, String str)
   {
      // Same conversions and setters as setByName, chosen by column number; a number with no match
      // is ignored.
      if (nCol == DB_COL_DBID)
         setDBID(str);
      if (nCol == DB_COL_AuditID)
         setAuditID(intOrZero(str));
      if (nCol == DB_COL_WarehouseID)
         setWarehouseID(str);
      if (nCol == DB_COL_WLocationID)
         setWLocationID(str);
      if (nCol == DB_COL_ManufacturerID)
         setManufacturerID(str);
      if (nCol == DB_COL_PartNumber)
         setPartNumber(str);
      if (nCol == DB_COL_Revision)
         setRevision(intOrZero(str));
      if (nCol == DB_COL_Adjustment)
         setAdjustment(intOrZero(str));
      if (nCol == DB_COL_Notes)
         setNotes(str);
      if (nCol == DB_COL_CreateUserID)
         setCreateUserID(str);
      if (nCol == DB_COL_CreateDate)
         setCreateDate(getS2D(str));
      if (nCol == DB_COL_UpdateUserID)
         setUpdateUserID(str);
      if (nCol == DB_COL_UpdateDate)
         setUpdateDate(getS2D(str));
   }

   public String getSelectList()
   {
      // Delegates to the static form so that queries can be built without an instance, as
      // getAllRowsR and getMatchingRowsR do.
      return getSelectListS();
   }

   public static String getSelectListS()
   {
      // Column order here is what the DB_COL_ numbers index in set(ResultSet), so it must follow
      // them one for one.
      return conditionSelectListS(
         "DBID,AUDITID,WAREHOUSEID,WLOCATIONID,MANUFACTURERID,PARTNUMBER,"+
         "REVISION,ADJUSTMENT,NOTES,CREATEUSERID,CREATEDATE,UPDATEUSERID,"+
         "UPDATEDATE");
   }

   public String getTableName()
   {
      return getTableNameS();
   }

   public static String getTableNameS()
   {
      return "CHSC_WHSE_INVENTORY_EX";
   }

   public void clear(Connection conn)
         throws SQLException
   {
      // Marks the object as not yet stored, but leaves bDirty as it was. Both dates take the value
      // of getDBTime(conn), not the values of a stored row.
      bNew = true;

      strDBID              = "";
      nAuditID             = 0;
      strWarehouseID       = "";
      strWLocationID       = "";
      strManufacturerID    = "";
      strPartNumber        = "";
      nRevision            = 0;
      nAdjustment          = 0;
      strNotes             = "";
      strCreateUserID      = "";
      dateCreateDate       = getDBTime(conn);
      strUpdateUserID      = "";
      dateUpdateDate       = getDBTime(conn);
   }

   public void clearKeys(Connection conn)
         throws SQLException
   {
      // Resets only the seven key columns among the working fields; Adjustment, Notes, the user
      // IDs and the dates keep their values, and the key snapshot is not touched.
      bNew = true;

      strDBID              = "";
      nAuditID             = 0;
      strWarehouseID       = "";
      strWLocationID       = "";
      strManufacturerID    = "";
      strPartNumber        = "";
      nRevision            = 0;
   }

   public void set(ResultSet res)
         throws SQLException
   {
      // Both flags are reset first, so a freshly read row counts as stored and unchanged.
      bNew = false;
      bDirty = false;

      // Each string column goes through StringExtras.rtrim only when it is not null, so a SQL NULL
      // stays null rather than raising an exception.
      strDBID                 = res.getString(DB_COL_DBID);
      if (strDBID != null)
         strDBID              = StringExtras.rtrim(strDBID);

      // JDBC getInt returns 0 for SQL NULL, so a NULL AuditID, Revision or Adjustment cannot be
      // told apart from a stored 0.
      nAuditID                = res.getInt(DB_COL_AuditID);

      strWarehouseID          = res.getString(DB_COL_WarehouseID);
      if (strWarehouseID != null)
         strWarehouseID       = StringExtras.rtrim(strWarehouseID);

      strWLocationID          = res.getString(DB_COL_WLocationID);
      if (strWLocationID != null)
         strWLocationID       = StringExtras.rtrim(strWLocationID);

      strManufacturerID       = res.getString(DB_COL_ManufacturerID);
      if (strManufacturerID != null)
         strManufacturerID    = StringExtras.rtrim(strManufacturerID);

      strPartNumber           = res.getString(DB_COL_PartNumber);
      if (strPartNumber != null)
         strPartNumber        = StringExtras.rtrim(strPartNumber);

      nRevision               = res.getInt(DB_COL_Revision);
      nAdjustment             = res.getInt(DB_COL_Adjustment);

      strNotes                = res.getString(DB_COL_Notes);
      if (strNotes != null)
         strNotes             = StringExtras.rtrim(strNotes);

      strCreateUserID         = res.getString(DB_COL_CreateUserID);
      if (strCreateUserID != null)
         strCreateUserID      = StringExtras.rtrim(strCreateUserID);

      // getTimestamp gives null for SQL NULL; the Timestamp is kept as a plain Date.
      dateCreateDate          = res.getTimestamp(DB_COL_CreateDate);

      strUpdateUserID         = res.getString(DB_COL_UpdateUserID);
      if (strUpdateUserID != null)
         strUpdateUserID      = StringExtras.rtrim(strUpdateUserID);

      dateUpdateDate          = res.getTimestamp(DB_COL_UpdateDate);

      // The snapshot is taken from the values just loaded, so a later update or delete finds this
      // same row.
      strKeyDBID              = strDBID;
      nKeyAuditID             = nAuditID;
      strKeyWarehouseID       = strWarehouseID;
      strKeyWLocationID       = strWLocationID;
      strKeyManufacturerID    = strManufacturerID;
      strKeyPartNumber        = strPartNumber;
      nKeyRevision            = nRevision;
   }

   /**
    * @param obj - Object whose fields are to be copied to the local variables
    */

   public void copyAll(_CHSC_WHSE_INVENTORY_EX obj)
   {
      // Copies the 13 values straight into the fields, bypassing the setters, so bDirty is not
      // raised and no length check runs. The key snapshot, bNew and bDirty stay as they were, and
      // both objects then share the same Date objects, so changing one Date in place changes it
      // for both.
      strDBID              = obj.strDBID;
      nAuditID             = obj.nAuditID;
      strWarehouseID       = obj.strWarehouseID;
      strWLocationID       = obj.strWLocationID;
      strManufacturerID    = obj.strManufacturerID;
      strPartNumber        = obj.strPartNumber;
      nRevision            = obj.nRevision;
      nAdjustment          = obj.nAdjustment;
      strNotes             = obj.strNotes;
      strCreateUserID      = obj.strCreateUserID;
      dateCreateDate       = obj.dateCreateDate;
      strUpdateUserID      = obj.strUpdateUserID;
      dateUpdateDate       = obj.dateUpdateDate;
   }

   public void insert(Connection conn)
         throws SQLException
   {
      // preInsert runs before the query and values are built, so any field it changes is what gets
      // written.
      preInsert(conn);

      // Columns are listed in DB_COL_ order because the same constants serve as the parameter
      // indexes below.
      String strQuery = "INSERT INTO "+getTableName()+
         "("+conditionSelectListS("DBID,AUDITID,WAREHOUSEID,WLOCATIONID,"+
         "MANUFACTURERID,PARTNUMBER,REVISION,ADJUSTMENT,NOTES,CREATEUSERID,"+
         "CREATEDATE,UPDATEUSERID,UPDATEDATE")+")"+
         "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(DB_COL_DBID,strDBID);
         stmt.setInt(DB_COL_AuditID,nAuditID);
         stmt.setString(DB_COL_WarehouseID,strWarehouseID);
         stmt.setString(DB_COL_WLocationID,strWLocationID);
         stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
         stmt.setString(DB_COL_PartNumber,strPartNumber);
         stmt.setInt(DB_COL_Revision,nRevision);
         stmt.setInt(DB_COL_Adjustment,nAdjustment);
         stmt.setString(DB_COL_Notes,strNotes);
         stmt.setString(DB_COL_CreateUserID,strCreateUserID);
         // A non-null Date is rebuilt as a Timestamp from its milliseconds; a null Date binds SQL
         // NULL.
         stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate == null ? 
            null : new Timestamp(dateCreateDate.getTime()));
         stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
         stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null ? 
            null : new Timestamp(dateUpdateDate.getTime()));

         // If execute throws, the exception leaves before the lines below, so the snapshot, both
         // flags and postInsert stay untouched; try-with-resources still closes the statement.
         stmt.execute();
      }

      // From here on, the row just inserted is found by its current values.
      strKeyDBID           = strDBID;
      nKeyAuditID          = nAuditID;
      strKeyWarehouseID    = strWarehouseID;
      strKeyWLocationID    = strWLocationID;
      strKeyManufacturerID = strManufacturerID;
      strKeyPartNumber     = strPartNumber;
      nKeyRevision         = nRevision;
      bDirty               = false;
      bNew                 = false;

      postInsert(conn);
   }

   public void update(Connection conn)
         throws SQLException
   {
      preUpdate(conn);

      // SET writes all 13 columns, key columns included, while the WHERE clause comes from the
      // snapshot, built now before the snapshot is refreshed. For example, a row loaded with
      // Revision 1 and then given setRevision(2) is updated WHERE Revision = 1 with REVISION=2,
      // and afterwards the snapshot holds 2.
      String strQuery = "UPDATE "+getTableName()+" SET "+
         conditionSelectListS("DBID=?,AUDITID=?,WAREHOUSEID=?,WLOCATIONID=?,"+
         "MANUFACTURERID=?,PARTNUMBER=?,REVISION=?,ADJUSTMENT=?,NOTES=?,"+
         "CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ")+
         getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(DB_COL_DBID,strDBID);
         stmt.setInt(DB_COL_AuditID,nAuditID);
         stmt.setString(DB_COL_WarehouseID,strWarehouseID);
         stmt.setString(DB_COL_WLocationID,strWLocationID);
         stmt.setString(DB_COL_ManufacturerID,strManufacturerID);
         stmt.setString(DB_COL_PartNumber,strPartNumber);
         stmt.setInt(DB_COL_Revision,nRevision);
         stmt.setInt(DB_COL_Adjustment,nAdjustment);
         stmt.setString(DB_COL_Notes,strNotes);
         stmt.setString(DB_COL_CreateUserID,strCreateUserID);
         stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate == null ? 
            null : new Timestamp(dateCreateDate.getTime()));
         stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
         stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null ? 
            null : new Timestamp(dateUpdateDate.getTime()));

         stmt.execute();
         // bDirty and the snapshot change only once execute returns, so after a failed statement
         // the object still points at the old key and a retry targets the same row.
         bDirty = false;
         strKeyDBID           = strDBID;
         nKeyAuditID          = nAuditID;
         strKeyWarehouseID    = strWarehouseID;
         strKeyWLocationID    = strWLocationID;
         strKeyManufacturerID = strManufacturerID;
         strKeyPartNumber     = strPartNumber;
         nKeyRevision         = nRevision;
      }

      // Runs after the statement is closed and only when no exception was thrown.
      postUpdate(conn);
   }

   public String getWhereFilter(Connection conn)
   {
      // All seven values, ints included, go into the SQL text through quote(conn, ...) rather than
      // as parameters, which lets delete run the clause with a plain Statement.
      String strQuery =
         " WHERE DBID = "+quote(conn,strKeyDBID)+
         " AND AuditID = "+quote(conn,nKeyAuditID)+
         " AND WarehouseID = "+quote(conn,strKeyWarehouseID)+
         " AND WLocationID = "+quote(conn,strKeyWLocationID)+
         " AND ManufacturerID = "+quote(conn,strKeyManufacturerID)+
         " AND PartNumber = "+quote(conn,strKeyPartNumber)+
         " AND Revision = "+quote(conn,nKeyRevision);
      return strQuery;
   }

   public void delete(Connection conn)
         throws SQLException
   {
      // Finds the row through the key snapshot, so a key changed by a setter since the last load
      // or write has no effect on which row is deleted.
      preDelete(conn);

      String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
      {
         stmt.execute(strQuery);
      }
      // Only bDirty is cleared; bNew keeps its value, so the object still counts as stored after
      // its row is gone.
      bDirty = false;

      postDelete(conn);
   }

   /****************************************************************************
    *  Field get/set methods for PROPERTY:DATABASE:CHSC_WHSE_INVENTORY_EX
    ****************************************************************************/
   public String getDBID()                                     { return strDBID;                                    }
   public int getAuditID()                                     { return nAuditID;                                   }
   public String getWarehouseID()                              { return strWarehouseID;                             }
   public String getWLocationID()                              { return strWLocationID;                             }
   public String getManufacturerID()                           { return strManufacturerID;                          }
   public String getPartNumber()                               { return strPartNumber;                              }
   public int getRevision()                                    { return nRevision;                                  }
   public int getAdjustment()                                  { return nAdjustment;                                }
   public String getNotes()                                    { return strNotes;                                   }
   public String getCreateUserID()                             { return strCreateUserID;                            }
   public Date getCreateDate()                                 { return dateCreateDate;                             }
   public String getUpdateUserID()                             { return strUpdateUserID;                            }
   public Date getUpdateDate()                                 { return dateUpdateDate;                             }

   public void setDBID(String strDBID)
   {
      // isChange decides whether the value differs; an unchanged value leaves bDirty alone.
      // testLenAndSet gets the same limit of 32 that getFieldLength reports for this column.
      if (isChange(this.strDBID,strDBID))
      {
         this.strDBID = testLenAndSet(strDBID,32);
         bDirty = true;
      }
   }
   public void setAuditID(int nAuditID)
   {
      // Int setters compare with != directly, so setting the current value again does not raise
      // bDirty.
      if (this.nAuditID != nAuditID)
      {
         this.nAuditID = nAuditID;
         bDirty = true;
      }
   }
   public void setWarehouseID(String strWarehouseID)
   {
      if (isChange(this.strWarehouseID,strWarehouseID))
      {
         this.strWarehouseID = testLenAndSet(strWarehouseID,32);
         bDirty = true;
      }
   }
   public void setWLocationID(String strWLocationID)
   {
      if (isChange(this.strWLocationID,strWLocationID))
      {
         this.strWLocationID = testLenAndSet(strWLocationID,32);
         bDirty = true;
      }
   }
   public void setManufacturerID(String strManufacturerID)
   {
      if (isChange(this.strManufacturerID,strManufacturerID))
      {
         this.strManufacturerID = testLenAndSet(strManufacturerID,32);
         bDirty = true;
      }
   }
   public void setPartNumber(String strPartNumber)
   {
      if (isChange(this.strPartNumber,strPartNumber))
      {
         // PartNumber is the one column with a limit of 256, matching getFieldLength.
         this.strPartNumber = testLenAndSet(strPartNumber,256);
         bDirty = true;
      }
   }
   public void setRevision(int nRevision)
   {
      if (this.nRevision != nRevision)
      {
         this.nRevision = nRevision;
         bDirty = true;
      }
   }
   public void setAdjustment(int nAdjustment)
   {
      if (this.nAdjustment != nAdjustment)
      {
         this.nAdjustment = nAdjustment;
         bDirty = true;
      }
   }
   public void setNotes(String strNotes)
   {
      if (isChange(this.strNotes,strNotes))
      {
         // Notes passes -1, the same value getFieldLength reports for it.
         this.strNotes = testLenAndSet(strNotes,-1);
         bDirty = true;
      }
   }
   public void setCreateUserID(String strCreateUserID)
   {
      if (isChange(this.strCreateUserID,strCreateUserID))
      {
         this.strCreateUserID = testLenAndSet(strCreateUserID,32);
         bDirty = true;
      }
   }
   public void setCreateDate(Date dateCreateDate)
   {
      if (isChange(this.dateCreateDate,dateCreateDate))
      {
         // The caller's Date object is stored as is, so changing it in place later changes this
         // field without raising bDirty.
         this.dateCreateDate = dateCreateDate;
         bDirty = true;
      }
   }
   public void setUpdateUserID(String strUpdateUserID)
   {
      if (isChange(this.strUpdateUserID,strUpdateUserID))
      {
         this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
         bDirty = true;
      }
   }
   public void setUpdateDate(Date dateUpdateDate)
   {
      if (isChange(this.dateUpdateDate,dateUpdateDate))
      {
         this.dateUpdateDate = dateUpdateDate;
         bDirty = true;
      }
   }

   public static ResultSet getAllRowsR(Connection conn)
         throws SQLException
   {
      // The statement is not closed here, because closing it would close the returned ResultSet.
      // Closing the ResultSet closes it through closeOnCompletion.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      // No WHERE clause, so every row of the table is returned, with columns in DB_COL_ order
      // ready for set(ResultSet).
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         // No ResultSet reaches the caller on failure, so nothing would close the statement
         // through closeOnCompletion; it is closed here before the exception goes on.
         stmt.close();
         throw e;
      }
   }

   public static ResultSet getMatchingRowsR(Connection conn, 
         String strDBID, 
         int nAuditID, 
         String strWarehouseID, 
         String strWLocationID, 
         String strManufacturerID, 
         String strPartNumber, 
         int nRevision)
         throws SQLException
   {
      // A null string argument drops that column from the filter. For example (conn, null, 5,
      // "W1", null, null, null, 2) gives SELECT ... WHERE AuditID = quote(5) AND WarehouseID =
      // quote("W1") AND Revision = quote(2).
      String strWhere = " WHERE ";
      String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
      if (strDBID != null)
      {
         strQuery += strWhere+" DBID = "+quote(conn,strDBID);
         strWhere = " AND ";
      }
      // AuditID is an int and cannot be null, so it is always filtered, and the query always has a
      // WHERE clause; passing 0 matches only rows whose AuditID is 0, not every AuditID.
      strQuery += strWhere+" AuditID = "+quote(conn,nAuditID);
         strWhere = " AND ";
      if (strWarehouseID != null)
      {
         strQuery += strWhere+" WarehouseID = "+quote(conn,strWarehouseID);
         strWhere = " AND ";
      }
      if (strWLocationID != null)
      {
         strQuery += strWhere+" WLocationID = "+quote(conn,strWLocationID);
         strWhere = " AND ";
      }
      if (strManufacturerID != null)
      {
         strQuery += strWhere+" ManufacturerID = "+quote(conn,strManufacturerID);
         strWhere = " AND ";
      }
      if (strPartNumber != null)
      {
         strQuery += strWhere+" PartNumber = "+quote(conn,strPartNumber);
         strWhere = " AND ";
      }
      // Revision is likewise always filtered, and last, so the clause never ends with a dangling
      // AND.
      strQuery += strWhere+" Revision = "+quote(conn,nRevision);
         strWhere = " AND ";
      // The statement stays open for the returned ResultSet and closes with it, as in getAllRowsR().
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
