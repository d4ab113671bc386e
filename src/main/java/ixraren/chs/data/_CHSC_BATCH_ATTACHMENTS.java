/*
 * Maps one row of the CHSC_BATCH_ATTACHMENTS table onto typed fields, keeping the three key
 * columns a second time in a key snapshot. Rows come in through set(ResultSet) or the static query
 * helpers and go back out through insert, update and delete, each wrapped in the pre/post hooks
 * inherited from DBObject. The setters mark the object dirty, and insert and update refresh the
 * snapshot that getWhereFilter reads, so later updates and deletes find the row under the keys it
 * was last stored with. The Attachment BLOB never goes through these SQL statements: it lives in a
 * BLOBField that is saved after each insert or update. Column positions are fixed by the DB_COL
 * constants, which must follow the order of the select list.
 */
package ixraren.chs.data;

import ixraren.sql.BLOBField;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Holds two copies of the key: the live fields that setters change, and the strKey/nKey snapshot
 * that locates the stored row. The inherited bNew and bDirty record whether the row has been
 * stored and whether any field changed since the last load or write.
 */
public abstract class _CHSC_BATCH_ATTACHMENTS extends DBObject {

    ////////////////////////////////////////////////////////////////////////
    //                  column names and indexes
    ////////////////////////////////////////////////////////////////////////

    // format for column name constants is DB_COL_%s where %s is replaced
    // with the column name

    public static final int DB_COL_DBID            = 1;   // Primary key column
    /**
     * Each constant is the 1-based position of its column in getSelectListS, and set(ResultSet)
     * reads by that position. ATTACHMENT is the seventh name in the list, so DB_COL_Attachment is
     * 7. Reordering the list without renumbering these constants would load values into the wrong
     * fields.
     */
    public static final int DB_COL_BatchID         = 2;   // Primary key column
    public static final int DB_COL_AttachmentID    = 3;   // Primary key column
    public static final int DB_COL_Description     = 4;
    public static final int DB_COL_Note            = 5;
    public static final int DB_COL_FileName        = 6;
    /**
     * Attachment keeps position 7 in the select list, but set(ResultSet) and set(int, String)
     * never read or write it; its content goes through blobAttachment instead.
     */
    public static final int DB_COL_Attachment      = 7;
    public static final int DB_COL_TagKey          = 8;
    public static final int DB_COL_TagValue        = 9;
    public static final int DB_COL_ReminderDBID   = 10;
    public static final int DB_COL_ReminderID     = 11;
    public static final int DB_COL_ManufacturerID = 12;
    public static final int DB_COL_DistributorID  = 13;
    public static final int DB_COL_ContactDBID    = 14;
    public static final int DB_COL_ContactID      = 15;
    public static final int DB_COL_UpdateUserID   = 16;
    public static final int DB_COL_UpdateDate     = 17;
    public static final int DB_COL_CreateUserID   = 18;
    public static final int DB_COL_CreateDate     = 19;

    ////////////////////////////////////////////////////////////////////////
    //                      Instance Values
    ////////////////////////////////////////////////////////////////////////

    //           Primary key values used in the WHERE filter

    protected String  strKeyDBID;
    /**
     * This is the key snapshot used by getWhereFilter, set by set(ResultSet), insert and update.
     */
    protected int  nKeyBatchID;
    /**
     * No setter changes the snapshot, and neither do clear, clearKeys or copyAll. After the
     * no-argument constructor the snapshot holds the Java defaults (null and 0) until a load,
     * insert or update.
     */
    protected int  nKeyAttachmentID;

    //            Column field value holders

    protected String    strDBID;
    protected int    nBatchID;
    protected int    nAttachmentID;
    protected String    strDescription;
    protected String    strNote;
    protected String    strFileName;
    /**
     * Holds the Attachment column apart from the other fields. It is built with a reference to
     * this object and the column name, clear replaces it with a fresh instance, and copyAll makes
     * it a shared reference.
     */
    protected BLOBField blobAttachment = new BLOBField(this,"Attachment");
    protected String    strTagKey;
    protected String    strTagValue;
    protected String    strReminderDBID;
    protected int    nReminderID;
    protected String    strManufacturerID;
    protected String    strDistributorID;
    protected String    strContactDBID;
    protected int    nContactID;
    protected String    strUpdateUserID;
    /**
     * Both dates start at getDBTime(conn) in clear. Insert and update bind them as Timestamps, and
     * a null date is written as SQL NULL.
     */
    protected Date      dateUpdateDate;
    protected String    strCreateUserID;
    protected Date      dateCreateDate;

    ////////////////////////////////////////////////////////////////////////
    //                  Constructors
    ////////////////////////////////////////////////////////////////////////

    public _CHSC_BATCH_ATTACHMENTS(ResultSet res) throws SQLException {
        set(res);
    }

    /**
     * Runs clear(null) and then clearKeys(null), so the Connection passed on to getDBTime is null
     * here. The key snapshot is not set, so it stays at its defaults.
     */
    public _CHSC_BATCH_ATTACHMENTS() throws SQLException {
        clear(null);
        clearKeys(null);
    }

    ////////////////////////////////////////////////////////////////////////
    //                  reflective support functions
    ////////////////////////////////////////////////////////////////////////

    //               get(name) - get column value as string

    public String get(String name) {
        // Matching ignores case, so "batchid" and "BATCHID" both read nBatchID. Int columns come
        // back as decimal text: a BatchID of 42 gives "42". An unknown name returns null, the same
        // as a null text column, and a null name throws NullPointerException from
        // compareToIgnoreCase.
        if(name.compareToIgnoreCase("DBID")==0)
            return strDBID;
        if(name.compareToIgnoreCase("BatchID")==0)
            return ""+nBatchID;
        if(name.compareToIgnoreCase("AttachmentID")==0)
            return ""+nAttachmentID;
        if(name.compareToIgnoreCase("Description")==0)
            return strDescription;
        if(name.compareToIgnoreCase("Note")==0)
            return strNote;
        if(name.compareToIgnoreCase("FileName")==0)
            return strFileName;
        // Attachment is recognised but returns null; its bytes can only be read through
        // getAttachment with a Connection.
        if(name.compareToIgnoreCase("Attachment")==0)
            return null;
        if(name.compareToIgnoreCase("TagKey")==0)
            return strTagKey;
        if(name.compareToIgnoreCase("TagValue")==0)
            return strTagValue;
        if(name.compareToIgnoreCase("ReminderDBID")==0)
            return strReminderDBID;
        if(name.compareToIgnoreCase("ReminderID")==0)
            return ""+nReminderID;
        if(name.compareToIgnoreCase("ManufacturerID")==0)
            return strManufacturerID;
        if(name.compareToIgnoreCase("DistributorID")==0)
            return strDistributorID;
        if(name.compareToIgnoreCase("ContactDBID")==0)
            return strContactDBID;
        if(name.compareToIgnoreCase("ContactID")==0)
            return ""+nContactID;
        if(name.compareToIgnoreCase("UpdateUserID")==0)
            return strUpdateUserID;
        // Dates are formatted by the inherited getD2S; setByName and set(int, String) read them
        // back with getS2D.
        if(name.compareToIgnoreCase("UpdateDate")==0)
            return getD2S(dateUpdateDate);
        if(name.compareToIgnoreCase("CreateUserID")==0)
            return strCreateUserID;
        if(name.compareToIgnoreCase("CreateDate")==0)
            return getD2S(dateCreateDate);
        return null;
    }

    //               setByName(name,value) -
    //                      order of assignment is same as order of columns

    public void setByName(String name, String strValue) {
        // Every test runs, with no early return, but the names are distinct, so at most one setter
        // fires. An unknown name, or Attachment, changes nothing. Each branch calls the normal
        // setter, so the change check and the length limit apply as in a direct call.
        if(name.compareToIgnoreCase("DBID")==0)
            setDBID(strValue);
        // Integer columns go through the inherited intOrZero before reaching their setter.
        if(name.compareToIgnoreCase("BatchID")==0)
            setBatchID(intOrZero(strValue));
        if(name.compareToIgnoreCase("AttachmentID")==0)
            setAttachmentID(intOrZero(strValue));
        if(name.compareToIgnoreCase("Description")==0)
            setDescription(strValue);
        if(name.compareToIgnoreCase("Note")==0)
            setNote(strValue);
        if(name.compareToIgnoreCase("FileName")==0)
            setFileName(strValue);
        if(name.compareToIgnoreCase("TagKey")==0)
            setTagKey(strValue);
        if(name.compareToIgnoreCase("TagValue")==0)
            setTagValue(strValue);
        if(name.compareToIgnoreCase("ReminderDBID")==0)
            setReminderDBID(strValue);
        if(name.compareToIgnoreCase("ReminderID")==0)
            setReminderID(intOrZero(strValue));
        if(name.compareToIgnoreCase("ManufacturerID")==0)
            setManufacturerID(strValue);
        if(name.compareToIgnoreCase("DistributorID")==0)
            setDistributorID(strValue);
        if(name.compareToIgnoreCase("ContactDBID")==0)
            setContactDBID(strValue);
        if(name.compareToIgnoreCase("ContactID")==0)
            setContactID(intOrZero(strValue));
        if(name.compareToIgnoreCase("UpdateUserID")==0)
            setUpdateUserID(strValue);
        if(name.compareToIgnoreCase("UpdateDate")==0)
            setUpdateDate(getS2D(strValue));
        if(name.compareToIgnoreCase("CreateUserID")==0)
            setCreateUserID(strValue);
        if(name.compareToIgnoreCase("CreateDate")==0)
            setCreateDate(getS2D(strValue));
    }

    //               get(index) -- gets value of index th column,
    //                      numbered by the DB_COL constants

    public String get(int index) {
        // Unknown indexes, including 0 and anything above 19, return null. Int columns are
        // rendered by string concatenation, so a ContactID of 0 reads as "0", never as null.
        if(index==DB_COL_DBID)
            return getDBID();
        if(index==DB_COL_BatchID)
            return ""+getBatchID();
        if(index==DB_COL_AttachmentID)
            return ""+getAttachmentID();
        if(index==DB_COL_Description)
            return getDescription();
        if(index==DB_COL_Note)
            return getNote();
        if(index==DB_COL_FileName)
            return getFileName();
        // Attachment has no string form, so it reads as null.
        if(index==DB_COL_TagKey)
            return getTagKey();
        if(index==DB_COL_TagValue)
            return getTagValue();
        if(index==DB_COL_ReminderDBID)
            return getReminderDBID();
        if(index==DB_COL_ReminderID)
            return ""+getReminderID();
        if(index==DB_COL_ManufacturerID)
            return getManufacturerID();
        if(index==DB_COL_DistributorID)
            return getDistributorID();
        if(index==DB_COL_ContactDBID)
            return getContactDBID();
        if(index==DB_COL_ContactID)
            return ""+getContactID();
        if(index==DB_COL_UpdateUserID)
            return getUpdateUserID();
        if(index==DB_COL_UpdateDate)
            return getD2S(getUpdateDate());
        if(index==DB_COL_CreateUserID)
            return getCreateUserID();
        if(index==DB_COL_CreateDate)
            return getD2S(getCreateDate());
        return null;
    }

    //               getFieldLength(index) - get column field length

    public int getFieldLength(int index) {
        // Like get(int) and set(int, String), this numbering includes Attachment, so each index
        // equals its DB_COL constant. -1 is returned for columns with no length and for unknown
        // indexes.
        if(index==DB_COL_DBID)
            return 32;
        if(index==DB_COL_BatchID)
            return -1;
        if(index==DB_COL_AttachmentID)
            return -1;
        // These limits match the ones the setters pass to testLenAndSet: 255 for Description and
        // FileName, and 32 for the shorter text columns.
        if(index==DB_COL_Description)
            return 255;
        if(index==DB_COL_Note)
            return -1;
        if(index==DB_COL_FileName)
            return 255;
        if(index==DB_COL_Attachment)
            return -1;
        if(index==DB_COL_TagKey)
            return 32;
        if(index==DB_COL_TagValue)
            return 32;
        if(index==DB_COL_ReminderDBID)
            return 32;
        if(index==DB_COL_ReminderID)
            return -1;
        if(index==DB_COL_ManufacturerID)
            return 32;
        if(index==DB_COL_DistributorID)
            return 32;
        if(index==DB_COL_ContactDBID)
            return 32;
        if(index==DB_COL_ContactID)
            return -1;
        if(index==DB_COL_UpdateUserID)
            return 32;
        if(index==DB_COL_UpdateDate)
            return -1;
        if(index==DB_COL_CreateUserID)
            return 32;
        if(index==DB_COL_CreateDate)
            return -1;
        return -1;
    }

    //               getFieldLength(name) - get column field length

    public int getFieldLength(String name) {
        // Returns the same lengths as the index form, matched case-insensitively. An unknown name
        // also yields -1, so a caller cannot tell it from a column with no length. A null name
        // throws NullPointerException.
        if(name.compareToIgnoreCase("DBID")==0)
            return 32;
        if(name.compareToIgnoreCase("BatchID")==0)
            return -1;
        if(name.compareToIgnoreCase("AttachmentID")==0)
            return -1;
        if(name.compareToIgnoreCase("Description")==0)
            return 255;
        if(name.compareToIgnoreCase("Note")==0)
            return -1;
        if(name.compareToIgnoreCase("FileName")==0)
            return 255;
        if(name.compareToIgnoreCase("Attachment")==0)
            return -1;
        if(name.compareToIgnoreCase("TagKey")==0)
            return 32;
        if(name.compareToIgnoreCase("TagValue")==0)
            return 32;
        if(name.compareToIgnoreCase("ReminderDBID")==0)
            return 32;
        if(name.compareToIgnoreCase("ReminderID")==0)
            return -1;
        if(name.compareToIgnoreCase("ManufacturerID")==0)
            return 32;
        if(name.compareToIgnoreCase("DistributorID")==0)
            return 32;
        if(name.compareToIgnoreCase("ContactDBID")==0)
            return 32;
        if(name.compareToIgnoreCase("ContactID")==0)
            return -1;
        if(name.compareToIgnoreCase("UpdateUserID")==0)
            return 32;
        if(name.compareToIgnoreCase("UpdateDate")==0)
            return -1;
        if(name.compareToIgnoreCase("CreateUserID")==0)
            return 32;
        if(name.compareToIgnoreCase("CreateDate")==0)
            return -1;
        return -1;
    }

    //          set(index,strValue) - set value of index th column,
    //                      numbered by the DB_COL constants

    public void set(int index, String strValue) {
        // Unknown indexes are ignored. As in setByName, each branch calls the regular setter, so
        // dirty tracking and length checks behave as in direct setter calls.
        if(index==DB_COL_DBID)
            setDBID(strValue);
        if(index==DB_COL_BatchID)
            setBatchID(intOrZero(strValue));
        if(index==DB_COL_AttachmentID)
            setAttachmentID(intOrZero(strValue));
        if(index==DB_COL_Description)
            setDescription(strValue);
        if(index==DB_COL_Note)
            setNote(strValue);
        if(index==DB_COL_FileName)
            setFileName(strValue);
        // Same numbering as get(int); Attachment has no string form, so it cannot be set here.
        if(index==DB_COL_TagKey)
            setTagKey(strValue);
        if(index==DB_COL_TagValue)
            setTagValue(strValue);
        if(index==DB_COL_ReminderDBID)
            setReminderDBID(strValue);
        if(index==DB_COL_ReminderID)
            setReminderID(intOrZero(strValue));
        if(index==DB_COL_ManufacturerID)
            setManufacturerID(strValue);
        if(index==DB_COL_DistributorID)
            setDistributorID(strValue);
        if(index==DB_COL_ContactDBID)
            setContactDBID(strValue);
        if(index==DB_COL_ContactID)
            setContactID(intOrZero(strValue));
        if(index==DB_COL_UpdateUserID)
            setUpdateUserID(strValue);
        if(index==DB_COL_UpdateDate)
            setUpdateDate(getS2D(strValue));
        if(index==DB_COL_CreateUserID)
            setCreateUserID(strValue);
        if(index==DB_COL_CreateDate)
            setCreateDate(getS2D(strValue));
    }

    ////////////////////////////////////////////////////////////////////////
    //                  get SelectList for query
    ////////////////////////////////////////////////////////////////////////

    public String getSelectList() {
        // Returns the same list as getSelectListS; the order of that list fixes the DB_COL
        // positions.
        return getSelectListS();
    }

    static public String getSelectListS() {
        // Lists all 19 columns, ATTACHMENT included, in DB_COL order, passed through the inherited
        // conditionSelectListS. getAllRowsR and getMatchingRowsR select with this list, which is
        // what lets set(ResultSet) read by position.
        return conditionSelectListS("DBID,BATCHID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
    }

    ////////////////////////////////////////////////////////////////////////
    //                  get table name
    ////////////////////////////////////////////////////////////////////////

    public String getTableName() {
        // Both forms return the same literal. Insert, update and delete build their SQL from this
        // instance form; the static queries use getTableNameS.
        return "CHSC_BATCH_ATTACHMENTS";
    }

    static public String getTableNameS() {
        return "CHSC_BATCH_ATTACHMENTS";
    }

    ////////////////////////////////////////////////////////////////////////
    //                  clear / clearKeys - reset values and keys
    ////////////////////////////////////////////////////////////////////////

    public void clear(Connection conn) throws SQLException {
        // Marks the object as new but leaves bDirty and the key snapshot unchanged. The live key
        // fields are reset here too, so clearKeys after clear only repeats those assignments. conn
        // may be null, as from the no-argument constructor; it is used only for getDBTime.
        bNew                = true;

        strDBID     = "";
        nBatchID    = 0;
        nAttachmentID   = 0;
        strDescription  = "";
        strNote         = "";
        strFileName     = "";
        // A fresh BLOBField drops any attachment set before the clear.
        blobAttachment = new BLOBField(this,"Attachment");
        strTagKey       = "";
        strTagValue     = "";
        strReminderDBID = "";
        nReminderID     = 0;
        strManufacturerID = "";
        strDistributorID = "";
        strContactDBID  = "";
        nContactID      = 0;
        strUpdateUserID = "";
        dateUpdateDate  = getDBTime(conn); // not reset in clearKeys
        strCreateUserID = "";
        dateCreateDate  = getDBTime(conn); // not reset in clearKeys
    }

    public void clearKeys(Connection conn) throws SQLException {
        // Resets only bNew and the three live key fields. Every other column value stays in place
        // for a following insert under new keys, and the key snapshot is left untouched.
        bNew                = true;

        strDBID     = "";
        nBatchID    = 0;
        nAttachmentID   = 0;
    }

    ////////////////////////////////////////////////////////////////////////
    //                  set - set entire row from ResultSet
    ////////////////////////////////////////////////////////////////////////

    public void set(ResultSet res) throws SQLException {
        // Reads each column by its DB_COL position, so res must come from a query using
        // getSelectListS or the same column order. A loaded row counts as stored and unchanged.
        bNew    = false;
        bDirty  = false;

        // getString returns null for SQL NULL, which is why the rtrim call is guarded. Unlike
        // clear, a NULL column leaves the field null rather than empty.
        strDBID             = res.getString(DB_COL_DBID);
        if(strDBID!=null)
            strDBID          = StringExtras.rtrim(strDBID);
        // Under JDBC, getInt returns 0 for SQL NULL, so a NULL BatchID loads as 0 and cannot be
        // told apart from a stored 0.
        nBatchID            = res.getInt(DB_COL_BatchID);
        nAttachmentID       = res.getInt(DB_COL_AttachmentID);
        strDescription      = res.getString(DB_COL_Description);
        if(strDescription!=null)
            strDescription   = StringExtras.rtrim(strDescription);
        strNote             = res.getString(DB_COL_Note);
        if(strNote!=null)
            strNote          = StringExtras.rtrim(strNote);
        strFileName         = res.getString(DB_COL_FileName);
        if(strFileName!=null)
            strFileName      = StringExtras.rtrim(strFileName);
        // Position 7 (Attachment) is skipped; blobAttachment is neither read nor replaced here.
        strTagKey           = res.getString(DB_COL_TagKey);
        if(strTagKey!=null)
            strTagKey        = StringExtras.rtrim(strTagKey);
        strTagValue         = res.getString(DB_COL_TagValue);
        if(strTagValue!=null)
            strTagValue      = StringExtras.rtrim(strTagValue);
        strReminderDBID    = res.getString(DB_COL_ReminderDBID);
        if(strReminderDBID!=null)
            strReminderDBID = StringExtras.rtrim(strReminderDBID);
        nReminderID       = res.getInt(DB_COL_ReminderID);
        strManufacturerID   = res.getString(DB_COL_ManufacturerID);
        if(strManufacturerID!=null)
            strManufacturerID= StringExtras.rtrim(strManufacturerID);
        strDistributorID    = res.getString(DB_COL_DistributorID);
        if(strDistributorID!=null)
            strDistributorID = StringExtras.rtrim(strDistributorID);
        strContactDBID      = res.getString(DB_COL_ContactDBID);
        if(strContactDBID!=null)
            strContactDBID   = StringExtras.rtrim(strContactDBID);
        nContactID           = res.getInt(DB_COL_ContactID);
        strUpdateUserID     = res.getString(DB_COL_UpdateUserID);
        if(strUpdateUserID!=null)
            strUpdateUserID  = StringExtras.rtrim(strUpdateUserID);
        // getTimestamp yields null for SQL NULL. A Timestamp is a Date, so it is stored directly
        // in the Date field.
        dateUpdateDate      = res.getTimestamp(DB_COL_UpdateDate);
        strCreateUserID     = res.getString(DB_COL_CreateUserID);
        if(strCreateUserID!=null)
            strCreateUserID  = StringExtras.rtrim(strCreateUserID);
        dateCreateDate      = res.getTimestamp(DB_COL_CreateDate);

        // The snapshot is taken last, from the values just loaded, so getWhereFilter targets this
        // same row.
        strKeyDBID                = strDBID;
        nKeyBatchID               = nBatchID;
        nKeyAttachmentID          = nAttachmentID;
    }

    /**
     * Copies column values only. bNew, bDirty and this object's key snapshot stay as they were, so
     * a later update still targets this object's own stored row. blobAttachment and both Date
     * fields become the same instances as in obj, and the shared BLOBField was built with obj as
     * its owner.
     */
    public void copyAll(_CHSC_BATCH_ATTACHMENTS obj) {
        strDBID             = obj.strDBID;
        nBatchID            = obj.nBatchID;
        nAttachmentID       = obj.nAttachmentID;
        strDescription      = obj.strDescription;
        strNote             = obj.strNote;
        strFileName         = obj.strFileName;
        blobAttachment      = obj.blobAttachment;
        strTagKey           = obj.strTagKey;
        strTagValue         = obj.strTagValue;
        strReminderDBID    = obj.strReminderDBID;
        nReminderID       = obj.nReminderID;
        strManufacturerID   = obj.strManufacturerID;
        strDistributorID    = obj.strDistributorID;
        strContactDBID      = obj.strContactDBID;
        nContactID           = obj.nContactID;
        strUpdateUserID     = obj.strUpdateUserID;
        dateUpdateDate      = obj.dateUpdateDate;
        strCreateUserID     = obj.strCreateUserID;
        dateCreateDate      = obj.dateCreateDate;
    }

    ////////////////////////////////////////////////////////////////////////
    //                  data manipulation
    ////////////////////////////////////////////////////////////////////////

    public void insert(Connection conn) throws SQLException {
        // preInsert runs before the SQL is built and the values are bound, so any field values it
        // sets are written.
        preInsert(conn);
        PreparedStatement  stmt = null;
        // ATTACHMENT is left out, giving 18 columns and 18 placeholders. Parameter numbers follow
        // this list, not the DB_COL constants: from TagKey on, each parameter is one less than its
        // DB_COL value (TagKey is parameter 7 but DB_COL 8).
        String  strQuery        = "INSERT INTO "+getTableName()+"("+
                        conditionSelectListS("DBID,BATCHID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE")+
                ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try {
            stmt = conn.prepareStatement(strQuery);

            // the Attachment column is written separately by blobAttachment
            stmt.setString(1,strDBID);
            stmt.setInt(2,nBatchID);
            stmt.setInt(3,nAttachmentID);
            stmt.setString(4,strDescription);
            stmt.setString(5,strNote);
            stmt.setString(6,strFileName);
            stmt.setString(7,strTagKey);
            stmt.setString(8,strTagValue);
            stmt.setString(9,strReminderDBID);
            stmt.setInt(10,nReminderID);
            stmt.setString(11,strManufacturerID);
            stmt.setString(12,strDistributorID);
            stmt.setString(13,strContactDBID);
            stmt.setInt(14,nContactID);
            stmt.setString(15,strUpdateUserID);
            // A null date is bound as SQL NULL; otherwise its millisecond value is wrapped in a
            // Timestamp.
            stmt.setTimestamp(16,(dateUpdateDate==null)?null:new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(17,strCreateUserID);
            stmt.setTimestamp(18,(dateCreateDate==null)?null:new Timestamp(dateCreateDate.getTime()));

            // If execute throws, the finally block still closes the statement and nothing below
            // runs, so bNew stays true and the snapshot is unchanged.
            stmt.execute();
        } finally {
            if(stmt!=null)
                stmt.close();
        }
        // The order is: row written, snapshot taken, blob saved, then both flags cleared.
        // postInsert runs last, with the object already marked stored and clean.
        strKeyDBID         = strDBID;
        nKeyBatchID        = nBatchID;
        nKeyAttachmentID   = nAttachmentID;
        blobAttachment.save(conn);
        bDirty = false;
        bNew   = false;
        postInsert(conn);
    }


    /**
     * The WHERE clause is built from the snapshot before any value is written. A changed key is
     * therefore stored as the new value of the row found under the old key.
     */
    public void update(Connection conn) throws SQLException {
        preUpdate(conn);
        PreparedStatement  stmt = null;
        // Uses the same 18 columns as insert, with the same parameter numbering.
        String          strQuery        = "UPDATE "+getTableName()+
                            " SET "+conditionSelectListS("DBID=?,BATCHID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ")+
                            getWhereFilter(conn);

        try {
            stmt = conn.prepareStatement(strQuery);

            // the Attachment column is written separately by blobAttachment
            stmt.setString(1,strDBID);
            stmt.setInt(2,nBatchID);
            stmt.setInt(3,nAttachmentID);
            stmt.setString(4,strDescription);
            stmt.setString(5,strNote);
            stmt.setString(6,strFileName);
            stmt.setString(7,strTagKey);
            stmt.setString(8,strTagValue);
            stmt.setString(9,strReminderDBID);
            stmt.setInt(10,nReminderID);
            stmt.setString(11,strManufacturerID);
            stmt.setString(12,strDistributorID);
            stmt.setString(13,strContactDBID);
            stmt.setInt(14,nContactID);
            stmt.setString(15,strUpdateUserID);
            stmt.setTimestamp(16,(dateUpdateDate==null)?null:new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(17,strCreateUserID);
            stmt.setTimestamp(18,(dateCreateDate==null)?null:new Timestamp(dateCreateDate.getTime()));
            stmt.execute();
            // bDirty and the snapshot change only after execute succeeds. The snapshot then holds
            // the new keys, so the next update or delete finds the row under them. bNew is not
            // touched.
            bDirty = false;
            strKeyDBID = strDBID;
            nKeyBatchID = nBatchID;
            nKeyAttachmentID = nAttachmentID;
        } finally {
            if(stmt!=null)
                stmt.close();
        }
        // The blob is saved after the statement is closed, and only when the UPDATE did not throw.
        blobAttachment.save(conn);
        postUpdate(conn);
    }

    /**
     * The filter uses the key snapshot (strKey*), not the current field values. If DBID, BatchID
     * or AttachmentID is changed through a setter, update and delete still target the row as it
     * was loaded, inserted or updated.
     */
    public String getWhereFilter(Connection conn) {
        // Values are placed into the SQL text through the inherited quote rather than as bound
        // parameters, so one string serves both update and delete.
        String strQuery           =
                " WHERE DBID = "+quote(conn,strKeyDBID)+
                " AND BatchID = "+quote(conn,nKeyBatchID)+
                " AND AttachmentID = "+quote(conn,nKeyAttachmentID)
                ;
        return strQuery;
    }

    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        // Deletes by the key snapshot with a plain Statement, since the filter already holds
        // literal values. Afterwards only bDirty is cleared; bNew, the field values and the
        // snapshot remain, so the object still describes the deleted row.
        String          strQuery  = "DELETE FROM "+getTableName()+
                                    getWhereFilter(conn);
        Statement       stmt = null;

        try {
            stmt = conn.createStatement();
            stmt.execute(strQuery);
        } finally {
            if(stmt!=null)
                stmt.close();
        }
        bDirty = false;
        postDelete(conn);
    }

    ////////////////////////////////////////////////////////////////////////
    //                  getters
    ////////////////////////////////////////////////////////////////////////

    public String    getDBID()        { return strDBID; }
    public int    getBatchID()         { return nBatchID; }
    public int    getAttachmentID()    { return nAttachmentID; }
    public String    getDescription() { return strDescription; }
    public String    getNote()        { return strNote; }
    public String    getFileName()    { return strFileName; }
    /**
     * Both attachment readers need a Connection because they go through blobAttachment;
     * set(ResultSet) loads no attachment content into a field.
     */
    public byte[]    getAttachment(Connection conn) throws Exception {
        return blobAttachment.getBytes(conn);
    }
    public File    getAttachmentFile(Connection conn,String strFileName) throws Exception {
        return blobAttachment.getFile(conn,strFileName);
    }

    public String    getTagKey()     { return strTagKey; }
    public String    getTagValue()   { return strTagValue; }
    public String    getReminderDBID()    { return strReminderDBID; }
    public int    getReminderID()       { return nReminderID; }
    public String    getManufacturerID()   { return strManufacturerID; }
    public String    getDistributorID()    { return strDistributorID; }
    public String    getContactDBID()      { return strContactDBID; }
    public int    getContactID()        { return nContactID; }
    public String    getUpdateUserID()     { return strUpdateUserID; }
    public Date      getUpdateDate()       { return dateUpdateDate; }
    public String    getCreateUserID()     { return strCreateUserID; }
    public Date      getCreateDate()       { return dateCreateDate; }

    /**
     * Assigns and marks dirty only when isChange reports a difference. The value passes through
     * testLenAndSet with 32, the limit getFieldLength reports. The snapshot is not changed, so
     * update and delete keep targeting the old DBID.
     */
    public void setDBID(String strDBID) {
        if(isChange(this.strDBID,strDBID))
            {
            this.strDBID = testLenAndSet(strDBID,32);
            bDirty = true;
            }
    }

    /**
     * Plain int comparison: setting the same number leaves bDirty unchanged.
     */
    public void setBatchID(int nBatchID) {
        if(this.nBatchID !=nBatchID)
        {
            this.nBatchID  = nBatchID;
            bDirty = true;
        }
    }

    public void setAttachmentID(int nAttachmentID) {
        if(this.nAttachmentID !=nAttachmentID)
        {
            this.nAttachmentID  = nAttachmentID;
            bDirty = true;
        }
    }

    public void setDescription(String strDescription) {
        if(isChange(this.strDescription,strDescription))
            {
            this.strDescription = testLenAndSet(strDescription,255);
            bDirty = true;
            }
    }

    public void setNote(String strNote) {
        if(isChange(this.strNote,strNote))
            {
            // The -1 matches what getFieldLength reports for Note.
            this.strNote = testLenAndSet(strNote,-1);
            bDirty = true;
            }
    }

    public void setFileName(String strFileName) {
        if(isChange(this.strFileName,strFileName))
            {
            this.strFileName = testLenAndSet(strFileName,255);
            bDirty = true;
            }
    }

    /**
     * Unlike the column setters, both attachment setters mark the object dirty on every call, with
     * no change check.
     */
    public void setAttachment(byte[] bytes) {
            blobAttachment.set(bytes);
            bDirty = true;

    }

    public void setAttachment(File f) {
            blobAttachment.set(f);
            bDirty = true;
    }


    public void setTagKey(String strTagKey) {
        if(isChange(this.strTagKey,strTagKey))
            {
            this.strTagKey = testLenAndSet(strTagKey,32);
            bDirty = true;
            }
    }

    public void setTagValue(String strTagValue) {
        if(isChange(this.strTagValue,strTagValue))
            {
            this.strTagValue = testLenAndSet(strTagValue,32);
            bDirty = true;
            }
    }

    public void setReminderDBID(String strReminderDBID) {
        if(isChange(this.strReminderDBID,strReminderDBID))
            {
            this.strReminderDBID = testLenAndSet(strReminderDBID,32);
            bDirty = true;
            }
    }

    public void setReminderID(int nReminderID) {
        if(this.nReminderID!=nReminderID)
        {
            this.nReminderID = nReminderID;
            bDirty = true;
        }
    }

    public void setManufacturerID(String strManufacturerID) {
        if(isChange(this.strManufacturerID,strManufacturerID))
            {
            this.strManufacturerID = testLenAndSet(strManufacturerID,32);
            bDirty = true;
            }
    }

    public void setDistributorID(String strDistributorID) {
        if(isChange(this.strDistributorID,strDistributorID))
            {
            this.strDistributorID = testLenAndSet(strDistributorID,32);
            bDirty = true;
            }
    }

    public void setContactDBID(String strContactDBID) {
        if(isChange(this.strContactDBID,strContactDBID))
            {
            this.strContactDBID = testLenAndSet(strContactDBID,32);
            bDirty = true;
            }
    }

    public void setContactID(int nContactID) {
        if(this.nContactID!=nContactID)
        {
            this.nContactID = nContactID;
            bDirty = true;
        }
    }

    public void setUpdateUserID(String strUpdateUserID) {
        if(isChange(this.strUpdateUserID,strUpdateUserID))
            {
            this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
            bDirty = true;
            }
    }

    public void setUpdateDate(Date dateUpdateDate) {
        // The date is stored as given, with no length check, and the same Date object is kept.
        if(isChange(this.dateUpdateDate,dateUpdateDate))
            {
            this.dateUpdateDate = dateUpdateDate;
            bDirty = true;
            }
    }

    public void setCreateUserID(String strCreateUserID) {
        if(isChange(this.strCreateUserID,strCreateUserID))
            {
            this.strCreateUserID = testLenAndSet(strCreateUserID,32);
            bDirty = true;
            }
    }

    public void setCreateDate(Date dateCreateDate) {
        if(isChange(this.dateCreateDate,dateCreateDate))
            {
            this.dateCreateDate = dateCreateDate;
            bDirty = true;
            }
    }

    ////////////////////////////////////////////////////////////////////////
    //                   set of exports statics
    ////////////////////////////////////////////////////////////////////////

    static public ResultSet getAllRowsR(Connection conn) throws SQLException {
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement  stmt = conn.createStatement();
        stmt.closeOnCompletion();
        // Selects every row in DB_COL column order, so each row can go to set(ResultSet) or the
        // ResultSet constructor.
        String  strQuery    =
            "SELECT "+getSelectListS()+
            " FROM "+getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            // With no ResultSet to close it, the statement is closed here before the exception is
            // rethrown.
            stmt.close();
            throw e;
        }
    }

    /**
     * A null strDBID drops the DBID condition, but BatchID and AttachmentID are always filtered,
     * so passing 0 matches only rows storing 0. For example, (null, 5, 0) selects rows with
     * BatchID 5 and AttachmentID 0 under any DBID.
     */
    static public ResultSet getMatchingRowsR(Connection conn,
                String        strDBID
                ,int        nBatchID
                ,int        nAttachmentID
                ) throws SQLException {
        String strWhere         = " WHERE ";
        String  strQuery    =
            "SELECT "+getSelectListS()+
            " FROM "+getTableNameS();
        if(strDBID!=null) {
            strQuery += strWhere+" DBID = "+quote(conn,strDBID);
            strWhere  = " AND ";
        }
        strQuery += strWhere+" BatchID = "+quote(conn,nBatchID);
        strWhere  = " AND ";
        strQuery += strWhere+" AttachmentID = "+quote(conn,nAttachmentID);
        strWhere  = " AND ";
        // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
        Statement  stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            // Same cleanup as getAllRowsR when the query fails.
            stmt.close();
            throw e;
        }
    }
}
