/*
 * Maps one row of the CHSC_BATCH table onto a set of fields and reads and writes that row through
 * JDBC. Rows come in through set(ResultSet), which also stores key copies; getWhereFilter then
 * uses those copies to find the row for update and delete, even after DBID or BatchID changes.
 * Setters mark the object dirty only when a value really changes, and they apply the column length
 * limits. Generic code can read and write any column as a string, by name or by column index.
 * insert, update and delete call the inherited pre and post hooks around their SQL, and two static
 * helpers return open ResultSets of all rows or of rows that match a key.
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

public abstract class _CHSC_BATCH extends DBObject {

    
    /**
     * The column numbers 1 to 12 are used both as ResultSet column positions in set(ResultSet) and
     * as parameter positions in insert and update. They must stay in the same order as the column
     * lists written in getSelectListS, insert and update.
     */
    public static final int DB_COL_DBID                          = 1;
    public static final int DB_COL_BatchID                       = 2;
    public static final int DB_COL_BatchCode                     = 3;
    public static final int DB_COL_Amount                        = 4;
    public static final int DB_COL_DepositDate                   = 5;
    public static final int DB_COL_Posted                        = 6;
    public static final int DB_COL_PostedDate                    = 7;
    public static final int DB_COL_Notes                         = 8;
    public static final int DB_COL_UpdateUserID                  = 9;
    public static final int DB_COL_UpdateDate                    = 10;
    public static final int DB_COL_CreateUserID                  = 11;
    public static final int DB_COL_CreateDate                    = 12;
    
    /**
     * These keys are the row as last loaded, inserted or updated, and getWhereFilter builds its
     * filter from them. Neither constructor sets them, so an object from the no-argument
     * constructor holds null and 0 here until insert runs.
     */
    protected String strKeyDBID;
    protected int nKeyBatchID;
    protected String strDBID;                  // string(32)
    protected int nBatchID;
    protected String strBatchCode;             // string(32)
    /**
     * The amount is only passed through doBDRounding with 14 and 2 when it is written. In memory
     * it can hold any scale.
     */
    protected BigDecimal bdAmount;             // big decimal
    protected Date dateDepositDate;
    /**
     * Holds at most one character, because setPosted passes a limit of 1 to testLenAndSet.
     */
    protected String strPosted;                // string(1)
    protected Date datePostedDate;
    protected String strNotes;                 // string
    protected String strUpdateUserID;          // string(32)
    protected Date dateUpdateDate;
    protected String strCreateUserID;          // string(32)
    protected Date dateCreateDate;

    /**
     * Reads the row the cursor is on now, so the caller must already have called next(). The
     * columns must be in DB_COL order, as the result sets from getAllRowsR and getMatchingRowsR
     * are. The object starts as neither new nor dirty.
     */
    public _CHSC_BATCH(ResultSet res) throws SQLException {
        this.set(res);
    }

    /**
     * clear(null) fills every column with an empty default and takes the four dates from getDBTime
     * with no connection. clearKeys then marks the object as new.
     */
    public _CHSC_BATCH() throws SQLException {
        this.clear(null);
        this.clearKeys(null);
    }
    
    /**
     * Matches the name without regard to case, so "amount" and "AMOUNT" both work. A null name
     * throws NullPointerException at the first comparison. An unknown name returns null. BatchID
     * always comes back as a number string, for example "0" when it is unset. Amount uses
     * BigDecimal.toString, so 12.50 comes back as "12.50". Dates go through getD2S.
     */
    public String get(String fieldName) {
        if      (fieldName.compareToIgnoreCase("DBID") == 0) {
            return this.strDBID;
        }
        else if (fieldName.compareToIgnoreCase("BatchID") == 0) {
            return "" + this.nBatchID;
        }
        else if (fieldName.compareToIgnoreCase("BatchCode") == 0) {
            return this.strBatchCode;
        }
        else if (fieldName.compareToIgnoreCase("Amount") == 0) {
            return this.bdAmount == null ? null : this.bdAmount.toString();
        }
        else if (fieldName.compareToIgnoreCase("DepositDate") == 0) {
            return this.getD2S(this.dateDepositDate);
        }
        else if (fieldName.compareToIgnoreCase("Posted") == 0) {
            return this.strPosted;
        }
        else if (fieldName.compareToIgnoreCase("PostedDate") == 0) {
            return this.getD2S(this.datePostedDate);
        }
        else if (fieldName.compareToIgnoreCase("Notes") == 0) {
            return this.strNotes;
        }
        else if (fieldName.compareToIgnoreCase("UpdateUserID") == 0) {
            return this.strUpdateUserID;
        }
        else if (fieldName.compareToIgnoreCase("UpdateDate") == 0) {
            return this.getD2S(this.dateUpdateDate);
        }
        else if (fieldName.compareToIgnoreCase("CreateUserID") == 0) {
            return this.strCreateUserID;
        }
        else if (fieldName.compareToIgnoreCase("CreateDate") == 0) {
            return this.getD2S(this.dateCreateDate);
        }
        return null;
    }
    /**
     * Each test is a separate if, but the names are distinct, so at most one branch runs, and an
     * unknown name changes nothing. Each value is converted first: BatchID through intOrZero,
     * Amount through bdOrZero and dates through getS2D. It then goes through the normal setter, so
     * the dirty flag and the length checks still apply.
     */
    public void setByName(String fieldName, String strValue) {
         if (fieldName.compareToIgnoreCase("DBID") == 0) {
            this.setDBID(strValue);
        }
        if (fieldName.compareToIgnoreCase("BatchID") == 0) {
            this.setBatchID(DBObject.intOrZero(strValue));
        }
        if (fieldName.compareToIgnoreCase("BatchCode") == 0) {
            this.setBatchCode(strValue);
        }
        if (fieldName.compareToIgnoreCase("Amount") == 0) {
            this.setAmount(DBObject.bdOrZero(strValue));
        }
        if (fieldName.compareToIgnoreCase("DepositDate") == 0) {
            this.setDepositDate(DBObject.getS2D(strValue));
        }
        if (fieldName.compareToIgnoreCase("Posted") == 0) {
            this.setPosted(strValue);
        }
        if (fieldName.compareToIgnoreCase("PostedDate") == 0) {
            this.setPostedDate(DBObject.getS2D(strValue));
        }
        if (fieldName.compareToIgnoreCase("Notes") == 0) {
            this.setNotes(strValue);
        }
        if (fieldName.compareToIgnoreCase("UpdateUserID") == 0) {
            this.setUpdateUserID(strValue);
        }
        if (fieldName.compareToIgnoreCase("UpdateDate") == 0) {
            this.setUpdateDate(DBObject.getS2D(strValue));
        }
        if (fieldName.compareToIgnoreCase("CreateUserID") == 0) {
            this.setCreateUserID(strValue);
        }
        if (fieldName.compareToIgnoreCase("CreateDate") == 0) {
            this.setCreateDate(DBObject.getS2D(strValue));
        }
    }
    /**
     * Does the same as get(String) but picks the column by DB_COL number and goes through the
     * getters. Any index outside 1 to 12 returns null.
     */
    public String get(int index) {
         if      (index == DB_COL_DBID) {
            return this.getDBID();
        }
        else if (index == DB_COL_BatchID) {
            return "" + this.getBatchID();
        }
        else if (index == DB_COL_BatchCode) {
            return this.getBatchCode();
        }
        else if (index == DB_COL_Amount) {
            return this.getAmount() == null ? null : this.getAmount().toString();
        }
        else if (index == DB_COL_DepositDate) {
            return this.getD2S(this.getDepositDate());
        }
        else if (index == DB_COL_Posted) {
            return this.getPosted();
        }
        else if (index == DB_COL_PostedDate) {
            return this.getD2S(this.getPostedDate());
        }
        else if (index == DB_COL_Notes) {
            return this.getNotes();
        }
        else if (index == DB_COL_UpdateUserID) {
            return this.getUpdateUserID();
        }
        else if (index == DB_COL_UpdateDate) {
            return this.getD2S(this.getUpdateDate());
        }
        else if (index == DB_COL_CreateUserID) {
            return this.getCreateUserID();
        }
        else if (index == DB_COL_CreateDate) {
            return this.getD2S(this.getCreateDate());
        }
        return null;
    }
    /**
     * Returns 32 for the ID, code and user columns, 1 for Posted and 14 for Amount. It returns -1
     * for BatchID, every date, Notes and any unknown index. These match the limits the setters
     * pass to testLenAndSet, and Amount's 14 matches the length used in doBDRounding.
     */
    public int getFieldLength(int index) {
         if        (index == DB_COL_DBID) {
            return 32;
        } else if (index == DB_COL_BatchID) {
            return -1;
        } else if (index == DB_COL_BatchCode) {
            return 32;
        } else if (index == DB_COL_Amount) {
            return 14;
        } else if (index == DB_COL_DepositDate) {
            return -1;
        } else if (index == DB_COL_Posted) {
            return 1;
        } else if (index == DB_COL_PostedDate) {
            return -1;
        } else if (index == DB_COL_Notes) {
            return -1;
        } else if (index == DB_COL_UpdateUserID) {
            return 32;
        } else if (index == DB_COL_UpdateDate) {
            return -1;
        } else if (index == DB_COL_CreateUserID) {
            return 32;
        } else if (index == DB_COL_CreateDate) {
            return -1;
        }
        return -1;
    }
    /**
     * Gives the same lengths as the index version, with the name matched without regard to case.
     * An unknown name also gives -1.
     */
    public int getFieldLength(String fieldName) {
         if        (fieldName.compareToIgnoreCase("DBID") == 0) {
            return 32;
        } else if (fieldName.compareToIgnoreCase("BatchID") == 0) {
            return -1;
        } else if (fieldName.compareToIgnoreCase("BatchCode") == 0) {
            return 32;
        } else if (fieldName.compareToIgnoreCase("Amount") == 0) {
            return 14;
        } else if (fieldName.compareToIgnoreCase("DepositDate") == 0) {
            return -1;
        } else if (fieldName.compareToIgnoreCase("Posted") == 0) {
            return 1;
        } else if (fieldName.compareToIgnoreCase("PostedDate") == 0) {
            return -1;
        } else if (fieldName.compareToIgnoreCase("Notes") == 0) {
            return -1;
        } else if (fieldName.compareToIgnoreCase("UpdateUserID") == 0) {
            return 32;
        } else if (fieldName.compareToIgnoreCase("UpdateDate") == 0) {
            return -1;
        } else if (fieldName.compareToIgnoreCase("CreateUserID") == 0) {
            return 32;
        } else if (fieldName.compareToIgnoreCase("CreateDate") == 0) {
            return -1;
        }
        return -1;
    }
    /**
     * Works like setByName but picks the column by DB_COL number, with the same conversions. An
     * index outside 1 to 12 changes nothing.
     */
    public void set(int index, String strValue) {
         if        (index == DB_COL_DBID) {
            this.setDBID(strValue);
        } else if (index == DB_COL_BatchID) {
            this.setBatchID(DBObject.intOrZero(strValue));
        } else if (index == DB_COL_BatchCode) {
            this.setBatchCode(strValue);
        } else if (index == DB_COL_Amount) {
            this.setAmount(DBObject.bdOrZero(strValue));
        } else if (index == DB_COL_DepositDate) {
            this.setDepositDate(DBObject.getS2D(strValue));
        } else if (index == DB_COL_Posted) {
            this.setPosted(strValue);
        } else if (index == DB_COL_PostedDate) {
            this.setPostedDate(DBObject.getS2D(strValue));
        } else if (index == DB_COL_Notes) {
            this.setNotes(strValue);
        } else if (index == DB_COL_UpdateUserID) {
            this.setUpdateUserID(strValue);
        } else if (index == DB_COL_UpdateDate) {
            this.setUpdateDate(DBObject.getS2D(strValue));
        } else if (index == DB_COL_CreateUserID) {
            this.setCreateUserID(strValue);
        } else if (index == DB_COL_CreateDate) {
            this.setCreateDate(DBObject.getS2D(strValue));
        }
    }
    /**
     * The instance form lets code that only holds a DBObject get this table's column list.
     */
    public String getSelectList() {
        return _CHSC_BATCH.getSelectListS();
    }

    /**
     * set(ResultSet) reads by position, so this column order must match the DB_COL constants. The
     * list is passed through conditionSelectListS before use.
     */
    public static String getSelectListS() {
        return DBObject.conditionSelectListS("DBID,BATCHID,BATCHCODE,AMOUNT,DEPOSITDATE,POSTED,POSTEDDATE,NOTES,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
    }
    public String getTableName() {
        return _CHSC_BATCH.getTableNameS();
    }

    /**
     * The bare table name is used by every SQL statement built in this class, static or instance.
     */
    public static String getTableNameS() {
        return "CHSC_BATCH";
    }

    /**
     * Resets every column and marks the object as new. It leaves bDirty and the key copies alone,
     * so getWhereFilter still points at whatever row they last named. Amount becomes
     * BigDecimal.ZERO, not null. Each date is a separate getDBTime call on the given connection.
     */
    public void clear(Connection conn) throws SQLException {
        this.bNew = true;
        this.strDBID                   = "";
        this.nBatchID                  = 0;
        this.strBatchCode              = "";
        this.bdAmount                  = BigDecimal.ZERO;
        this.dateDepositDate           = this.getDBTime(conn);
        this.strPosted                 = "";
        this.datePostedDate            = this.getDBTime(conn);
        this.strNotes                  = "";
        this.strUpdateUserID           = "";
        this.dateUpdateDate            = this.getDBTime(conn);
        this.strCreateUserID           = "";
        this.dateCreateDate            = this.getDBTime(conn);
    }

    /**
     * Clears only the current key columns, not the stored key copies.
     */
    public void clearKeys(Connection conn) throws SQLException {
        this.bNew    = true;
        this.strDBID  = "";
        this.nBatchID = 0;
    }
    /**
     * The object now matches a stored row, so it is neither new nor dirty.
     */
    public void set(ResultSet res) throws SQLException {
        this.bNew = false;
        this.bDirty = false;
        // Non-null strings are right-trimmed, and a NULL column stays null.
        this.strDBID                   = res.getString(DB_COL_DBID);
        if (this.strDBID != null) {
            this.strDBID = StringExtras.rtrim(this.strDBID);
        }
        // JDBC getInt returns 0 for SQL NULL, so a NULL BatchID cannot be told apart from 0 here.
        this.nBatchID                  = res.getInt(DB_COL_BatchID);
        this.strBatchCode              = res.getString(DB_COL_BatchCode);
        if (this.strBatchCode != null) {
            this.strBatchCode = StringExtras.rtrim(this.strBatchCode);
        }
        // getBigDecimal and getTimestamp return null for SQL NULL, so these fields can be null
        // after a load even though clear never leaves them null.
        this.bdAmount                  = res.getBigDecimal(DB_COL_Amount);
        this.dateDepositDate           = res.getTimestamp(DB_COL_DepositDate);
        this.strPosted                 = res.getString(DB_COL_Posted);
        if (this.strPosted != null) {
            this.strPosted = StringExtras.rtrim(this.strPosted);
        }
        this.datePostedDate            = res.getTimestamp(DB_COL_PostedDate);
        this.strNotes                  = res.getString(DB_COL_Notes);
        if (this.strNotes != null) {
            this.strNotes = StringExtras.rtrim(this.strNotes);
        }
        this.strUpdateUserID           = res.getString(DB_COL_UpdateUserID);
        if (this.strUpdateUserID != null) {
            this.strUpdateUserID = StringExtras.rtrim(this.strUpdateUserID);
        }
        this.dateUpdateDate            = res.getTimestamp(DB_COL_UpdateDate);
        this.strCreateUserID           = res.getString(DB_COL_CreateUserID);
        if (this.strCreateUserID != null) {
            this.strCreateUserID = StringExtras.rtrim(this.strCreateUserID);
        }
        this.dateCreateDate            = res.getTimestamp(DB_COL_CreateDate);
        // The key copies are taken last, from the values just read, so later update and delete
        // calls address this row.
        this.strKeyDBID = this.strDBID;
        this.nKeyBatchID = this.nBatchID;
    }
    /**
     * Copies the column values but not the key copies, bNew or bDirty. The Date and BigDecimal
     * references are shared with obj, not cloned.
     */
    public void copyAll(_CHSC_BATCH obj) {
        this.strDBID                   = obj.strDBID;
        this.nBatchID                  = obj.nBatchID;
        this.strBatchCode              = obj.strBatchCode;
        this.bdAmount                  = obj.bdAmount;
        this.dateDepositDate           = obj.dateDepositDate;
        this.strPosted                 = obj.strPosted;
        this.datePostedDate            = obj.datePostedDate;
        this.strNotes                  = obj.strNotes;
        this.strUpdateUserID           = obj.strUpdateUserID;
        this.dateUpdateDate            = obj.dateUpdateDate;
        this.strCreateUserID           = obj.strCreateUserID;
        this.dateCreateDate            = obj.dateCreateDate;
    }

    /**
     * preInsert runs before the statement is built and bound, so any field changes it makes are
     * written. If execute throws, the keys and flags stay as they were and postInsert does not
     * run.
     */
    public void insert(Connection conn) throws SQLException {
        this.preInsert(conn);
        // Every value is bound to a placeholder. The placeholders follow the DB_COL order, so the
        // column list here must keep that order.
        String strQuery = "INSERT INTO " + this.getTableName() + "(" +
                          this.conditionSelectListS("DBID,BATCHID,BATCHCODE,AMOUNT,DEPOSITDATE,POSTED,POSTEDDATE,NOTES,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") + 
                          ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
        try(PreparedStatement stmt = conn.prepareStatement(strQuery);) {
            stmt.setString(DB_COL_DBID,strDBID);
            stmt.setInt(DB_COL_BatchID,nBatchID);
            stmt.setString(DB_COL_BatchCode,strBatchCode);
            // The amount is passed through doBDRounding with the column figures 14 and 2 before
            // binding.
            stmt.setBigDecimal(DB_COL_Amount,this.doBDRounding("Amount",bdAmount,14,2));
            // Each java.util.Date becomes a java.sql.Timestamp with the same milliseconds, and a
            // null date is bound as SQL NULL.
            stmt.setTimestamp(DB_COL_DepositDate,dateDepositDate == null? null : new java.sql.Timestamp(dateDepositDate.getTime()));
            stmt.setString(DB_COL_Posted,strPosted);
            stmt.setTimestamp(DB_COL_PostedDate,datePostedDate == null? null : new java.sql.Timestamp(datePostedDate.getTime()));
            stmt.setString(DB_COL_Notes,strNotes);
            stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
            stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
            stmt.setString(DB_COL_CreateUserID,strCreateUserID);
            stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate == null? null : new java.sql.Timestamp(dateCreateDate.getTime()));
            stmt.execute();
        }
        // The key copies now name the new row, so later update or delete calls on this object
        // reach it.
        this.strKeyDBID                   = this.strDBID;
        this.nKeyBatchID                  = this.nBatchID;
        this.bDirty = false;
        this.bNew   = false;
        this.postInsert(conn);
    }
    /**
     * SET writes every column, the key columns included, while WHERE uses the old key copies. For
     * example, if a row loaded with DBID "A" and BatchID 5 gets setBatchID(6), the statement
     * writes BATCHID=6 to the row still matched by A and 5. After that the key copies become A and
     * 6.
     */
    public void update(Connection conn) throws SQLException {
        this.preUpdate(conn);
        // Only the SET list goes through conditionSelectListS. The WHERE text from getWhereFilter
        // is added after it unchanged.
        String strQuery = "UPDATE " + this.getTableName() + " SET " +
                          this.conditionSelectListS("DBID=?,BATCHID=?,BATCHCODE=?,AMOUNT=?,DEPOSITDATE=?,POSTED=?,POSTEDDATE=?,NOTES=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") + this.getWhereFilter(conn);
        try(PreparedStatement stmt = conn.prepareStatement(strQuery);) {
            stmt.setString(DB_COL_DBID,strDBID);
            stmt.setInt(DB_COL_BatchID,nBatchID);
            stmt.setString(DB_COL_BatchCode,strBatchCode);
            stmt.setBigDecimal(DB_COL_Amount,this.doBDRounding("Amount",bdAmount,14,2));
            stmt.setTimestamp(DB_COL_DepositDate,dateDepositDate == null? null : new java.sql.Timestamp(dateDepositDate.getTime()));
            stmt.setString(DB_COL_Posted,strPosted);
            stmt.setTimestamp(DB_COL_PostedDate,datePostedDate == null? null : new java.sql.Timestamp(datePostedDate.getTime()));
            stmt.setString(DB_COL_Notes,strNotes);
            stmt.setString(DB_COL_UpdateUserID,strUpdateUserID);
            stmt.setTimestamp(DB_COL_UpdateDate,dateUpdateDate == null? null : new java.sql.Timestamp(dateUpdateDate.getTime()));
            stmt.setString(DB_COL_CreateUserID,strCreateUserID);
            stmt.setTimestamp(DB_COL_CreateDate,dateCreateDate == null? null : new java.sql.Timestamp(dateCreateDate.getTime()));
            stmt.execute();
            // This runs inside the try after execute, so the keys and the dirty flag change only
            // when the statement succeeds. bNew is not changed.
            this.strKeyDBID  = this.strDBID;
            this.nKeyBatchID = this.nBatchID;
            this.bDirty = false;
        }
        this.postUpdate(conn);
   }
    /**
     * The filter uses the key copies taken at load, insert or update, not the current DBID and BatchID, so
     * update can change either key column and still address the row as it was last read or written. Both values
     * pass through quote, so the key is embedded as literals rather than bound parameters.
     */
    public String getWhereFilter(Connection conn) {
        String strQuery = " WHERE DBID = " + quote(conn,this.strKeyDBID) + " AND BatchID = " + quote(conn,this.nKeyBatchID);
        return strQuery;
    }

    /**
     * A plain Statement is enough because the filter already holds the key as quoted literals. The
     * key copies and bNew are left as they were, so calling insert again would create the row
     * again with the same values.
     */
    public void delete(Connection conn) throws SQLException {
        this.preDelete(conn);
        String strQuery = "DELETE FROM " + this.getTableName() + this.getWhereFilter(conn);
        try (Statement stmt = conn.createStatement();){
            stmt.execute(strQuery);
        }
        this.bDirty = false;
        this.postDelete(conn);
    }

    public String getDBID() {
        return this.strDBID;
    }

    public int getBatchID() {
        return this.nBatchID;
    }

    public String getBatchCode() {
        return this.strBatchCode;
    }

    public BigDecimal getAmount() {
        return this.bdAmount;
    }

    public Date getDepositDate() {
        return this.dateDepositDate;
    }

    public String getPosted() {
        return this.strPosted;
    }

    public Date getPostedDate() {
        return this.datePostedDate;
    }

    public String getNotes() {
        return this.strNotes;
    }

    public String getUpdateUserID() {
        return this.strUpdateUserID;
    }

    public Date getUpdateDate() {
        return this.dateUpdateDate;
    }

    public String getCreateUserID() {
        return this.strCreateUserID;
    }

    public Date getCreateDate() {
        return this.dateCreateDate;
    }

    /**
     * isChange decides whether anything happens, so setting an equal value leaves bDirty
     * unchanged. testLenAndSet applies the 32-character limit.
     */
    public void setDBID(String strDBID) {
        if (this.isChange(this.strDBID, strDBID)) {
            this.strDBID = this.testLenAndSet(strDBID,32); this.bDirty = true;
        }
    }

    /**
     * BatchID is a primitive, so it is compared directly instead of through isChange.
     */
    public void setBatchID(int nBatchID) {
        if (this.nBatchID != nBatchID) {
            this.nBatchID = nBatchID; this.bDirty = true;
        }
    }

    public void setBatchCode(String strBatchCode) {
        if (this.isChange(this.strBatchCode, strBatchCode)) {
            this.strBatchCode = this.testLenAndSet(strBatchCode,32); this.bDirty = true;
        }
    }

    /**
     * No length or scale check happens here. The amount is only rounded when insert or update
     * binds it.
     */
    public void setAmount(BigDecimal bdAmount) {
        if (this.isChange(this.bdAmount, bdAmount)) {
            this.bdAmount = bdAmount; this.bDirty = true;
        }
    }

    /**
     * The Date reference is stored as given, so the caller changing that Date later also changes
     * this field without setting bDirty.
     */
    public void setDepositDate(Date dateDepositDate) {
        if (this.isChange(this.dateDepositDate, dateDepositDate)) {
            this.dateDepositDate = dateDepositDate; this.bDirty = true;
        }
    }

    public void setPosted(String strPosted) {
        if (this.isChange(this.strPosted, strPosted)) {
            this.strPosted = this.testLenAndSet(strPosted,1); this.bDirty = true;
        }
    }

    public void setPostedDate(Date datePostedDate) {
        if (this.isChange(this.datePostedDate, datePostedDate)) {
            this.datePostedDate = datePostedDate; this.bDirty = true;
        }
    }

    /**
     * Notes uses -1, the same value getFieldLength reports for this column.
     */
    public void setNotes(String strNotes) {
        if (this.isChange(this.strNotes, strNotes)) {
            this.strNotes = this.testLenAndSet(strNotes,-1); this.bDirty = true;
        }
    }

    public void setUpdateUserID(String strUpdateUserID) {
        if (this.isChange(this.strUpdateUserID, strUpdateUserID)) {
            this.strUpdateUserID = this.testLenAndSet(strUpdateUserID,32); this.bDirty = true;
        }
    }

    public void setUpdateDate(Date dateUpdateDate) {
        if (this.isChange(this.dateUpdateDate, dateUpdateDate)) {
            this.dateUpdateDate = dateUpdateDate; this.bDirty = true;
        }
    }

    public void setCreateUserID(String strCreateUserID) {
        if (this.isChange(this.strCreateUserID, strCreateUserID)) {
            this.strCreateUserID = this.testLenAndSet(strCreateUserID,32); this.bDirty = true;
        }
    }

    public void setCreateDate(Date dateCreateDate) {
        if (this.isChange(this.dateCreateDate, dateCreateDate)) {
            this.dateCreateDate = dateCreateDate; this.bDirty = true;
        }
    }

    /**
     * Closing the Statement would close the returned ResultSet, so it stays open until the caller
     * closes the ResultSet, which closes it too.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + _CHSC_BATCH.getSelectListS() + " FROM " + _CHSC_BATCH.getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

    /**
     * A null DBID leaves out the DBID condition, but BatchID is always filtered, even when it is
     * 0. For example, (null, 7) matches every row with BatchID 7, while ("X", 7) matches rows with
     * both values. As in getAllRowsR, closeOnCompletion ties the Statement's life to the returned
     * ResultSet.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nBatchID) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + _CHSC_BATCH.getSelectListS() + " FROM " + _CHSC_BATCH.getTableNameS();
        if (strDBID != null) {
            strQuery = strQuery + strWhere +" DBID = " + quote(conn,strDBID);
            strWhere = " AND ";
        }
        strQuery = strQuery + strWhere +" BatchID = " + quote(conn,nBatchID);
        strWhere = " AND ";
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            // If the query fails, no ResultSet exists to close the Statement, so it is closed here
            // before the exception is rethrown.
            stmt.close();
            throw e;
        }
    }

}
