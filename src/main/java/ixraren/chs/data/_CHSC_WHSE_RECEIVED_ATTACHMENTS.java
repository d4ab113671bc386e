/*
 * Holds one row of the CHSC_WHSE_RECEIVED_ATTACHMENTS table in typed fields and moves it between
 * Java and the database through plain JDBC. Rows come in through set(ResultSet), which reads
 * columns by the DB_COL_ positions of the select list. They go out through insert, update and
 * delete, each wrapped in the pre and post hooks of DBObject. The three key columns are copied
 * into the nKey fields whenever a row is read or written, and update and delete find their row
 * through those saved copies rather than the current values. The binary Attachment column sits in
 * a BLOBField that is saved separately after each insert or update. String access by name or index
 * lets generic code read and write every column except the binary one.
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
 * Abstract, so only a subclass can be instantiated. The DB_COL_ values serve three purposes: they
 * are the 1-based ResultSet column positions for the select list, the indices of get(int) and
 * set(int, String), and the indices of getFieldLength(int).
 */
public abstract class _CHSC_WHSE_RECEIVED_ATTACHMENTS extends DBObject
{
    /**
     * Positions 1 to 19 follow the column order in getSelectListS. Reordering either one without
     * the other makes set(ResultSet) read the wrong columns.
     */
    public static final int DB_COL_ReceivedID                            =  1;
    public static final int DB_COL_DBID                                  =  2;
    public static final int DB_COL_AttachmentID                          =  3;
    public static final int DB_COL_Description                           =  4;
    public static final int DB_COL_Note                                  =  5;
    public static final int DB_COL_FileName                              =  6;
    /**
     * Position 7 is in the select list but has no string access. get(int) and set(int, String)
     * skip it, and only getFieldLength(int) answers for it.
     */
    public static final int DB_COL_Attachment                            =  7;
    public static final int DB_COL_TagKey                                =  8;
    public static final int DB_COL_TagValue                              =  9;
    public static final int DB_COL_ReminderDBID                          = 10;
    public static final int DB_COL_ReminderID                            = 11;
    public static final int DB_COL_ManufacturerID                        = 12;
    public static final int DB_COL_DistributorID                         = 13;
    public static final int DB_COL_ContactDBID                           = 14;
    public static final int DB_COL_ContactID                             = 15;
    public static final int DB_COL_UpdateUserID                          = 16;
    public static final int DB_COL_UpdateDate                            = 17;
    public static final int DB_COL_CreateUserID                          = 18;
    public static final int DB_COL_CreateDate                            = 19;
    /**
     * Key values as last read from or written to the database. getWhereFilter builds its WHERE
     * clause from these three, so changing nReceivedID, strDBID or nAttachmentID alone does not
     * change which row update or delete targets.
     */
    protected              int          nKeyReceivedID;
    protected              String       strKeyDBID;
    protected              int          nKeyAttachmentID;
    protected              int          nReceivedID;
    protected              String       strDBID;
    protected              int          nAttachmentID;
    protected              String       strDescription;
    protected              String       strNote;
    protected              String       strFileName;
    /**
     * The attachment bytes live here instead of in a plain field. The constructors and clear
     * create it with this object and the column name, and insert and update save it after their
     * own statement.
     */
    protected              BLOBField    blobAttachment;
    protected              String       strTagKey;
    protected              String       strTagValue;
    protected              String       strReminderDBID;
    protected              int          nReminderID;
    protected              String       strManufacturerID;
    protected              String       strDistributorID;
    protected              String       strContactDBID;
    protected              int          nContactID;
    protected              String       strUpdateUserID;
    protected              Date         dateUpdateDate;
    protected              String       strCreateUserID;
    protected              Date         dateCreateDate;
    
    public _CHSC_WHSE_RECEIVED_ATTACHMENTS(ResultSet res) throws SQLException
    {
        // Created before set(res) because set never assigns blobAttachment. Without this line, a
        // loaded object would hold null and insert or update would fail at blobAttachment.save.
        blobAttachment  = new BLOBField(this, "Attachment");
        set(res);
    }
    public _CHSC_WHSE_RECEIVED_ATTACHMENTS() throws SQLException
    {
        blobAttachment  = new BLOBField(this, "Attachment");
        // clear gives every column its default and marks the object new. Because the connection
        // passed is null, both dates come from getDBTime(null). clearKeys then resets the three
        // key columns again, while the nKey fields keep their Java defaults of 0 and null.
        clear(null);
        clearKeys(null);
    }
    /**
     * Matches names case-insensitively, so "dbid" and "DBID" both return strDBID. Integers come
     * back as decimal text, so a ReceivedID of 7 gives "7", and dates pass through getD2S. A null
     * result can mean the name is unknown, the name is Attachment, or the string field itself
     * holds null after a load.
     */
    public String get(String name)
    {
        if(name.compareToIgnoreCase("ReceivedID") == 0)
            return "" + nReceivedID;
        if(name.compareToIgnoreCase("DBID") == 0)
            return strDBID;
        if(name.compareToIgnoreCase("AttachmentID") == 0)
            return "" + nAttachmentID;
        if(name.compareToIgnoreCase("Description") == 0)
            return strDescription;
        if(name.compareToIgnoreCase("Note") == 0)
            return strNote;
        if(name.compareToIgnoreCase("FileName") == 0)
            return strFileName;
        if(name.compareToIgnoreCase("Attachment") == 0)
            return null; // binary field has no string form
        if(name.compareToIgnoreCase("TagKey") == 0)
            return strTagKey;
        if(name.compareToIgnoreCase("TagValue") == 0)
            return strTagValue;
        if(name.compareToIgnoreCase("ReminderDBID") == 0)
            return strReminderDBID;
        if(name.compareToIgnoreCase("ReminderID") == 0)
            return "" + nReminderID;
        if(name.compareToIgnoreCase("ManufacturerID") == 0)
            return strManufacturerID;
        if(name.compareToIgnoreCase("DistributorID") == 0)
            return strDistributorID;
        if(name.compareToIgnoreCase("ContactDBID") == 0)
            return strContactDBID;
        if(name.compareToIgnoreCase("ContactID") == 0)
            return "" + nContactID;
        if(name.compareToIgnoreCase("UpdateUserID") == 0)
            return strUpdateUserID;
        if(name.compareToIgnoreCase("UpdateDate") == 0)
            return getD2S(dateUpdateDate);
        if(name.compareToIgnoreCase("CreateUserID") == 0)
            return strCreateUserID;
        if(name.compareToIgnoreCase("CreateDate") == 0)
            return getD2S(dateCreateDate);
        return null;
    }
    /**
     * Each test runs even after a match, but the names differ, so at most one setter fires. There
     * is no Attachment branch, and an unknown name changes nothing. Integers pass through
     * intOrZero and dates through getS2D before reaching the ordinary setters, so length limits
     * and dirty tracking apply here too.
     */
    public void setByName(String name, String strValue)
    {
        if(name.compareToIgnoreCase("ReceivedID") == 0)
            setReceivedID(intOrZero(strValue));
        if(name.compareToIgnoreCase("DBID") == 0)
            setDBID(strValue);
        if(name.compareToIgnoreCase("AttachmentID") == 0)
            setAttachmentID(intOrZero(strValue));
        if(name.compareToIgnoreCase("Description") == 0)
            setDescription(strValue);
        if(name.compareToIgnoreCase("Note") == 0)
            setNote(strValue);
        if(name.compareToIgnoreCase("FileName") == 0)
            setFileName(strValue);
        if(name.compareToIgnoreCase("TagKey") == 0)
            setTagKey(strValue);
        if(name.compareToIgnoreCase("TagValue") == 0)
            setTagValue(strValue);
        if(name.compareToIgnoreCase("ReminderDBID") == 0)
            setReminderDBID(strValue);
        if(name.compareToIgnoreCase("ReminderID") == 0)
            setReminderID(intOrZero(strValue));
        if(name.compareToIgnoreCase("ManufacturerID") == 0)
            setManufacturerID(strValue);
        if(name.compareToIgnoreCase("DistributorID") == 0)
            setDistributorID(strValue);
        if(name.compareToIgnoreCase("ContactDBID") == 0)
            setContactDBID(strValue);
        if(name.compareToIgnoreCase("ContactID") == 0)
            setContactID(intOrZero(strValue));
        if(name.compareToIgnoreCase("UpdateUserID") == 0)
            setUpdateUserID(strValue);
        if(name.compareToIgnoreCase("UpdateDate") == 0)
            setUpdateDate(getS2D(strValue));
        if(name.compareToIgnoreCase("CreateUserID") == 0)
            setCreateUserID(strValue);
        if(name.compareToIgnoreCase("CreateDate") == 0)
            setCreateDate(getS2D(strValue));
    }
    /**
     * These indices are the DB_COL_ constants. Attachment has no string form, so it reads as
     * null.
     */
    public String get(int index)
    {
        // Reads through the public getters, unlike get(String), which reads the fields directly. A
        // subclass that overrides a getter therefore changes the result here but not there.
        if (index == DB_COL_ReceivedID)
            return "" + getReceivedID();
        if (index == DB_COL_DBID)
            return getDBID();
        if (index == DB_COL_AttachmentID)
            return "" + getAttachmentID();
        if (index == DB_COL_Description)
            return getDescription();
        if (index == DB_COL_Note)
            return getNote();
        if (index == DB_COL_FileName)
            return getFileName();
        if (index == DB_COL_TagKey)
            return getTagKey();
        if (index == DB_COL_TagValue)
            return getTagValue();
        if (index == DB_COL_ReminderDBID)
            return getReminderDBID();
        if (index == DB_COL_ReminderID)
            return "" + getReminderID();
        if (index == DB_COL_ManufacturerID)
            return getManufacturerID();
        if (index == DB_COL_DistributorID)
            return getDistributorID();
        if (index == DB_COL_ContactDBID)
            return getContactDBID();
        if (index == DB_COL_ContactID)
            return "" + getContactID();
        if (index == DB_COL_UpdateUserID)
            return getUpdateUserID();
        if (index == DB_COL_UpdateDate)
            return getD2S(getUpdateDate());
        if (index == DB_COL_CreateUserID)
            return getCreateUserID();
        if (index == DB_COL_CreateDate)
            return getD2S(getCreateDate());
        // Index 0, negative indices and anything above 19 also end here.
        return null;
    }
    /**
     * Like get(int) and set(int), this numbering follows the DB_COL_ constants and includes
     * Attachment at 7. A result of -1 means no length limit applies, as for numbers, dates, Note
     * and the binary field.
     */
    public int getFieldLength(int index)
    {
        // The limits 32 and 255 returned here are the same numbers the setters pass to
        // testLenAndSet. Changing a column width means changing both getFieldLength methods and
        // the matching setter together.
        if (index == DB_COL_ReceivedID)  // ReceivedID
             return -1;
        if (index == DB_COL_DBID)  // DBID
             return 32;
        if (index == DB_COL_AttachmentID)  // AttachmentID
             return -1;
        if (index == DB_COL_Description)  // Description
             return 255;
        if (index == DB_COL_Note)  // Note
             return -1;
        if (index == DB_COL_FileName)  // FileName
             return 255;
        if (index == DB_COL_Attachment)  // Attachment
             return -1;
        if (index == DB_COL_TagKey)  // TagKey
             return 32;
        if (index == DB_COL_TagValue)  // TagValue
             return 32;
        if (index == DB_COL_ReminderDBID) // ReminderDBID
             return 32;
        if (index == DB_COL_ReminderID) // ReminderID
             return -1;
        if (index == DB_COL_ManufacturerID) // ManufacturerID
             return 32;
        if (index == DB_COL_DistributorID) // DistributorID
             return 32;
        if (index == DB_COL_ContactDBID) // ContactDBID
             return 32;
        if (index == DB_COL_ContactID) // ContactID
             return -1;
        if (index == DB_COL_UpdateUserID) // UpdateUserID
             return 32;
        if (index == DB_COL_UpdateDate) // UpdateDate
             return -1;
        if (index == DB_COL_CreateUserID) // CreateUserID
             return 32;
        if (index == DB_COL_CreateDate) // CreateDate
             return -1;
        // An unknown index also gives -1, so callers cannot tell it apart from an unlimited
        // column.
        return -1;
    }
    /**
     * Name-based twin of getFieldLength(int) with case-insensitive matching. An unknown name
     * likewise returns -1.
     */
    public int getFieldLength(String name)
    {
        if(name.compareToIgnoreCase("ReceivedID") == 0)
            return -1;
        if(name.compareToIgnoreCase("DBID") == 0)
            return 32;
        if(name.compareToIgnoreCase("AttachmentID") == 0)
            return -1;
        if(name.compareToIgnoreCase("Description") == 0)
            return 255;
        if(name.compareToIgnoreCase("Note") == 0)
            return -1;
        if(name.compareToIgnoreCase("FileName") == 0)
            return 255;
        if(name.compareToIgnoreCase("Attachment") == 0)
            return -1;
        if(name.compareToIgnoreCase("TagKey") == 0)
            return 32;
        if(name.compareToIgnoreCase("TagValue") == 0)
            return 32;
        if(name.compareToIgnoreCase("ReminderDBID") == 0)
            return 32;
        if(name.compareToIgnoreCase("ReminderID") == 0)
            return -1;
        if(name.compareToIgnoreCase("ManufacturerID") == 0)
            return 32;
        if(name.compareToIgnoreCase("DistributorID") == 0)
            return 32;
        if(name.compareToIgnoreCase("ContactDBID") == 0)
            return 32;
        if(name.compareToIgnoreCase("ContactID") == 0)
            return -1;
        if(name.compareToIgnoreCase("UpdateUserID") == 0)
            return 32;
        if(name.compareToIgnoreCase("UpdateDate") == 0)
            return -1;
        if(name.compareToIgnoreCase("CreateUserID") == 0)
            return 32;
        if(name.compareToIgnoreCase("CreateDate") == 0)
            return -1;
        return -1;
    }
    /**
     * Uses the same DB_COL_ numbering as get(int). Attachment cannot be set here, and indices
     * outside 1..19 are ignored.
     */
    public void set(int index, String strValue)
    {
        // Writes go through the same setters as setByName, so the index and name paths apply
        // limits and mark the object dirty in the same way.
        if (index == DB_COL_ReceivedID)
            setReceivedID(intOrZero(strValue));
        if (index == DB_COL_DBID)
            setDBID(strValue);
        if (index == DB_COL_AttachmentID)
            setAttachmentID(intOrZero(strValue));
        if (index == DB_COL_Description)
            setDescription(strValue);
        if (index == DB_COL_Note)
            setNote(strValue);
        if (index == DB_COL_FileName)
            setFileName(strValue);
        if (index == DB_COL_TagKey)
            setTagKey(strValue);
        if (index == DB_COL_TagValue)
            setTagValue(strValue);
        if (index == DB_COL_ReminderDBID)
            setReminderDBID(strValue);
        if (index == DB_COL_ReminderID)
            setReminderID(intOrZero(strValue));
        if (index == DB_COL_ManufacturerID)
            setManufacturerID(strValue);
        if (index == DB_COL_DistributorID)
            setDistributorID(strValue);
        if (index == DB_COL_ContactDBID)
            setContactDBID(strValue);
        if (index == DB_COL_ContactID)
            setContactID(intOrZero(strValue));
        if (index == DB_COL_UpdateUserID)
            setUpdateUserID(strValue);
        if (index == DB_COL_UpdateDate)
            setUpdateDate(getS2D(strValue));
        if (index == DB_COL_CreateUserID)
            setCreateUserID(strValue);
        if (index == DB_COL_CreateDate)
            setCreateDate(getS2D(strValue));
    }
    /**
     * Delegates to the static form so that instance code and the static queries getAllRowsR and
     * getMatchingRowsR share one column list.
     */
    public String getSelectList()
    {
        return getSelectListS();
    }
    public static String getSelectListS()
    {
        // The DB_COL_ constants number this order, with ATTACHMENT seventh. set(ResultSet) reads
        // by those numbers and skips position 7.
        return conditionSelectListS("RECEIVEDID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE"); // all fields in one list
    }
    public String getTableName()
    {
        // Returns the same literal as getTableNameS. insert, update and delete build their SQL
        // from this instance form.
        return "CHSC_WHSE_RECEIVED_ATTACHMENTS";
    }
    public static String getTableNameS()
    {
        return "CHSC_WHSE_RECEIVED_ATTACHMENTS";
    }

    /**
     * Resets every column to its default and replaces blobAttachment with a fresh BLOBField, which
     * drops any bytes set earlier. conn may be null, as in the no-argument constructor. bDirty and
     * the nKey fields are left as they were, so after clear an update still targets the row saved
     * before.
     */
    public void clear(Connection conn) throws SQLException
    {
        bNew             = true;
        nReceivedID      = 0;
        strDBID          = "";
        nAttachmentID    = 0;
        strDescription   = "";
        strNote          = "";
        strFileName      = "";
        blobAttachment   = new BLOBField(this, "Attachment");
        strTagKey        = "";
        strTagValue      = "";
        strReminderDBID  = "";
        nReminderID      = 0;
        strManufacturerID= "";
        strDistributorID = "";
        strContactDBID   = "";
        nContactID       = 0;
        strUpdateUserID  = "";
        dateUpdateDate   = getDBTime(conn);
        strCreateUserID  = "";
        dateCreateDate   = getDBTime(conn);
    }
    /**
     * Resets only the current key columns and marks the object new. The saved nKey fields keep
     * their values, so getWhereFilter is unaffected.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        bNew             = true;
        nReceivedID      = 0;
        strDBID          = "";
        nAttachmentID    = 0;
    }
    /**
     * Expects a row selected with getSelectListS and reads it by column position. Afterwards the
     * object is marked loaded and clean. Position 7 is not read, so blobAttachment keeps whatever
     * it held.
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew             = false;
        bDirty           = false;
        // Under JDBC, getInt returns 0 for SQL NULL, so a null integer column reads as 0.
        nReceivedID      = res.getInt(DB_COL_ReceivedID);
        // getString returns null for SQL NULL, hence the check before rtrim. A null column stays
        // null instead of becoming the empty string that clear sets.
        strDBID          = res.getString(DB_COL_DBID); if(strDBID != null) strDBID = StringExtras.rtrim(strDBID);
        nAttachmentID    = res.getInt(DB_COL_AttachmentID);
        strDescription   = res.getString(DB_COL_Description); if(strDescription != null) strDescription = StringExtras.rtrim(strDescription);
        strNote          = res.getString(DB_COL_Note); if(strNote != null) strNote = StringExtras.rtrim(strNote);
        strFileName      = res.getString(DB_COL_FileName); if(strFileName != null) strFileName = StringExtras.rtrim(strFileName);
        strTagKey        = res.getString(DB_COL_TagKey); if(strTagKey != null) strTagKey = StringExtras.rtrim(strTagKey);
        strTagValue      = res.getString(DB_COL_TagValue); if(strTagValue != null) strTagValue = StringExtras.rtrim(strTagValue);
        strReminderDBID  = res.getString(DB_COL_ReminderDBID); if(strReminderDBID != null) strReminderDBID = StringExtras.rtrim(strReminderDBID);
        nReminderID      = res.getInt(DB_COL_ReminderID);
        strManufacturerID= res.getString(DB_COL_ManufacturerID); if(strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
        strDistributorID = res.getString(DB_COL_DistributorID); if(strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
        strContactDBID   = res.getString(DB_COL_ContactDBID); if(strContactDBID != null) strContactDBID = StringExtras.rtrim(strContactDBID);
        nContactID       = res.getInt(DB_COL_ContactID);
        strUpdateUserID  = res.getString(DB_COL_UpdateUserID); if(strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
        // A Timestamp is a Date, so it is stored as is. A NULL column gives a null date.
        dateUpdateDate   = res.getTimestamp(DB_COL_UpdateDate);
        strCreateUserID  = res.getString(DB_COL_CreateUserID); if(strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
        dateCreateDate   = res.getTimestamp(DB_COL_CreateDate);
        // save the keys
        nKeyReceivedID   = nReceivedID;
        // Copied only after every column is read, so the saved keys match the values just loaded,
        // including the trimmed DBID.
        strKeyDBID       = strDBID;
        nKeyAttachmentID = nAttachmentID;
    }
    /**
     * Copies every column field but not bNew, bDirty or the nKey fields, so the target keeps its
     * own identity: a later update writes the source values into the row the target last loaded or
     * saved. blobAttachment is copied by reference, so both objects share one BLOBField, which was
     * built with the source as its owner.
     */
    public void copyAll(_CHSC_WHSE_RECEIVED_ATTACHMENTS source)
    {
        nReceivedID      = source.nReceivedID;
        strDBID          = source.strDBID;
        nAttachmentID    = source.nAttachmentID;
        strDescription   = source.strDescription;
        strNote          = source.strNote;
        strFileName      = source.strFileName;
        blobAttachment   = source.blobAttachment;
        strTagKey        = source.strTagKey;
        strTagValue      = source.strTagValue;
        strReminderDBID  = source.strReminderDBID;
        nReminderID      = source.nReminderID;
        strManufacturerID= source.strManufacturerID;
        strDistributorID = source.strDistributorID;
        strContactDBID   = source.strContactDBID;
        nContactID       = source.nContactID;
        strUpdateUserID  = source.strUpdateUserID;
        dateUpdateDate   = source.dateUpdateDate;
        strCreateUserID  = source.strCreateUserID;
        dateCreateDate   = source.dateCreateDate;
    }
    /**
     * preInsert runs before the SQL is built, so any field changes it makes are written. The
     * column list leaves out ATTACHMENT, so from TagKey on the parameter numbers run one below the
     * DB_COL_ values: TagKey is parameter 7 while DB_COL_TagKey is 8. If execute throws, the keys,
     * flags and blob stay unchanged and postInsert does not run.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);
        // There are eighteen placeholders for the eighteen listed columns. Adding a column means
        // adding one to both and a matching set call below.
        String strQuery = "INSERT INTO " + getTableName() + "(" +
                   conditionSelectListS("RECEIVEDID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") +
                   ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try(PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setInt(1,nReceivedID);
            stmt.setString(2,strDBID);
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
            // A date is converted to a Timestamp from its millisecond value, and a null date is
            // bound as SQL NULL.
            stmt.setTimestamp(16,dateUpdateDate == null?null:new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(17,strCreateUserID);
            stmt.setTimestamp(18,dateCreateDate == null?null:new Timestamp(dateCreateDate.getTime()));
            stmt.execute();
        }
        // save the keys in case the client updates them
        nKeyReceivedID   = nReceivedID;
        strKeyDBID       = strDBID;
        nKeyAttachmentID = nAttachmentID;
        // Runs after the keys are saved, so they already name the new row. The blob is written in
        // its own step after the row's other columns.
        blobAttachment.save(conn);
        // The flags are cleared only after both the row and the blob have been saved.
        bDirty           = false;
        bNew             = false;
        postInsert(conn);
    }
    public void update(Connection conn) throws SQLException
    {
        // Nothing here checks bDirty or bNew, so callers decide whether a write is needed.
        // preUpdate runs before the SQL is built.
        preUpdate(conn);
        // The SET list includes the key columns, while the WHERE clause uses the saved nKey
        // fields. Changing a key setter therefore rewrites the key of the row loaded, inserted or
        // updated earlier. The saved keys are refreshed afterwards.
        String strQuery = "UPDATE " + getTableName() + " SET " +
                   conditionSelectListS("RECEIVEDID=?,DBID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") +
                   getWhereFilter(conn);
        // Parameters 1 to 18 bind the SET list with the same numbering as insert. The WHERE values
        // are already inside strQuery from getWhereFilter, so no further placeholders follow.
        try(PreparedStatement stmt = conn.prepareStatement(strQuery))
        {
            stmt.setInt(1,nReceivedID);
            stmt.setString(2,strDBID);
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
            stmt.setTimestamp(16,dateUpdateDate == null?null:new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(17,strCreateUserID);
            stmt.setTimestamp(18,dateCreateDate == null?null:new Timestamp(dateCreateDate.getTime()));
            stmt.execute();
            // These run inside the try right after execute, so a failed statement leaves bDirty
            // and the saved keys as they were.
            bDirty = false;
            nKeyReceivedID = nReceivedID;
            strKeyDBID = strDBID;
            nKeyAttachmentID = nAttachmentID;
        }
        // Saved after the keys are refreshed, so any key change made by this update is already in
        // the nKey fields when the blob is written.
        blobAttachment.save(conn);
        postUpdate(conn);
    }
    /**
     * Built from the saved nKey fields, not the current values. These are set only by
     * set(ResultSet), insert and update, and clear() and clearKeys() leave them unchanged.
     */
    public String getWhereFilter(Connection conn)
    {
        // The values go into the SQL text through quote instead of being bound as parameters. For
        // example, saved keys 5, "A1" and 2 give one comparison each for ReceivedID, DBID and
        // AttachmentID against the quoted form of that value, joined by AND.
        String strQuery = " WHERE ReceivedID = " + quote(conn,nKeyReceivedID) + " AND DBID = " + quote(conn,strKeyDBID) + " AND AttachmentID = " + quote(conn,nKeyAttachmentID);
        return strQuery;
    }
    
    /**
     * Removes the row named by the saved keys, not by the current values. bDirty is cleared, but
     * bNew and the nKey fields are left as they were, so a later update would still aim at the
     * deleted row's keys.
     */
    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try(Statement stmt = conn.createStatement())
        {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }

    public int getReceivedID()                  { return nReceivedID;               }
    public String getDBID()                     { return strDBID;                   }
    public int getAttachmentID()                { return nAttachmentID;             }
    public String getDescription()              { return strDescription;            }
    public String getNote()                     { return strNote;                   }
    public String getFileName()                 { return strFileName;               }
    /**
     * Both attachment getters need a connection and go through blobAttachment rather than a plain
     * field.
     */
    public byte[] getAttachment(Connection conn) throws Exception { return blobAttachment.getBytes(conn); }
    public File getAttachmentFile(Connection conn, String strFileName) throws Exception { return blobAttachment.getFile(conn, strFileName); }
    public String getTagKey()                   { return strTagKey;                 }
    public String getTagValue()                 { return strTagValue;               }
    public String getReminderDBID()             { return strReminderDBID;           }
    public int getReminderID()                  { return nReminderID;               }
    public String getManufacturerID()           { return strManufacturerID;         }
    public String getDistributorID()            { return strDistributorID;          }
    public String getContactDBID()              { return strContactDBID;            }
    public int getContactID()                   { return nContactID;                }
    public String getUpdateUserID()             { return strUpdateUserID;           }
    public Date getUpdateDate()                 { return dateUpdateDate;            }
    public String getCreateUserID()             { return strCreateUserID;           }
    public Date getCreateDate()                 { return dateCreateDate;            }

    /**
     * Each setter marks the object dirty only when the value changes: integers compare with != and
     * other types go through isChange. For example, setting ReceivedID from 5 to 5 leaves bDirty
     * as it was.
     */
    public void setReceivedID(int nReceivedID) { if(this.nReceivedID != nReceivedID) { this.nReceivedID = nReceivedID; bDirty=true; } }
    /**
     * String values pass through testLenAndSet with the same limit that getFieldLength reports for
     * the column, 32 here.
     */
    public void setDBID(String strDBID) { if(isChange(this.strDBID, strDBID)) { this.strDBID = testLenAndSet(strDBID, 32); bDirty=true; } }
    public void setAttachmentID(int nAttachmentID) { if(this.nAttachmentID != nAttachmentID) { this.nAttachmentID = nAttachmentID; bDirty=true; } }
    public void setDescription(String strDescription) { if(isChange(this.strDescription, strDescription)) { this.strDescription = testLenAndSet(strDescription, 255); bDirty=true; } }
    /**
     * The -1 matches getFieldLength for Note, which reports no limit.
     */
    public void setNote(String strNote) { if(isChange(this.strNote, strNote)) { this.strNote = testLenAndSet(strNote, -1); bDirty=true; } }
    public void setFileName(String strFileName) { if(isChange(this.strFileName, strFileName)) { this.strFileName = testLenAndSet(strFileName, 255); bDirty=true; } }
    /**
     * Unlike the other setters, this one makes no comparison, so every call marks the object
     * dirty, even with the same bytes.
     */
    public void setAttachment(byte[] bytes) { blobAttachment.set(bytes); bDirty=true; }
    public void setAttachment(File file) { blobAttachment.set(file); bDirty=true; }
    public void setTagKey(String strTagKey) { if(isChange(this.strTagKey, strTagKey)) { this.strTagKey = testLenAndSet(strTagKey, 32); bDirty=true; } }
    public void setTagValue(String strTagValue) { if(isChange(this.strTagValue, strTagValue)) { this.strTagValue = testLenAndSet(strTagValue, 32); bDirty=true; } }
    public void setReminderDBID(String strReminderDBID) { if(isChange(this.strReminderDBID, strReminderDBID)) { this.strReminderDBID = testLenAndSet(strReminderDBID, 32); bDirty=true; } }
    public void setReminderID(int nReminderID) { if(this.nReminderID != nReminderID) { this.nReminderID = nReminderID; bDirty=true; } }
    public void setManufacturerID(String strManufacturerID) { if(isChange(this.strManufacturerID, strManufacturerID)) { this.strManufacturerID = testLenAndSet(strManufacturerID, 32); bDirty=true; } }
    public void setDistributorID(String strDistributorID) { if(isChange(this.strDistributorID, strDistributorID)) { this.strDistributorID = testLenAndSet(strDistributorID, 32); bDirty=true; } }
    public void setContactDBID(String strContactDBID) { if(isChange(this.strContactDBID, strContactDBID)) { this.strContactDBID = testLenAndSet(strContactDBID, 32); bDirty=true; } }
    public void setContactID(int nContactID) { if(this.nContactID != nContactID) { this.nContactID = nContactID; bDirty=true; } }
    public void setUpdateUserID(String strUpdateUserID) { if(isChange(this.strUpdateUserID, strUpdateUserID)) { this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32); bDirty=true; } }
    /**
     * Dates skip testLenAndSet and keep the reference passed in, so later changes to that Date
     * object show through in this field.
     */
    public void setUpdateDate(Date dateUpdateDate) { if(isChange(this.dateUpdateDate, dateUpdateDate)) { this.dateUpdateDate = dateUpdateDate; bDirty=true; } }
    public void setCreateUserID(String strCreateUserID) { if(isChange(this.strCreateUserID, strCreateUserID)) { this.strCreateUserID = testLenAndSet(strCreateUserID, 32); bDirty=true; } }
    public void setCreateDate(Date dateCreateDate) { if(isChange(this.dateCreateDate, dateCreateDate)) { this.dateCreateDate = dateCreateDate; bDirty=true; } }

    /**
     * Returns every row in select-list order, ready for set(ResultSet) or the ResultSet
     * constructor.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        // The caller must close the returned ResultSet, which closes its Statement. Closing the
        // Statement here would close the ResultSet.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // The Statement is closed here only when executeQuery fails, because no ResultSet then
            // exists to close it. The exception is rethrown unchanged.
            stmt.close();
            throw e;
        }
    }
    /**
     * ReceivedID and AttachmentID are always filtered, but DBID only when it is non-null. For
     * example, the arguments 5, null and 2 build a WHERE on ReceivedID and AttachmentID alone, so
     * rows with any DBID match. The values go into the SQL text through quote.
     */
    public static ResultSet getMatchingRowsR(Connection conn, int nReceivedID, String strDBID, int nAttachmentID) throws SQLException
    {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        strQuery += strWhere + " ReceivedID = " + quote(conn, nReceivedID);
        strWhere  = " AND ";
        if(strDBID != null)
        {
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere  = " AND ";
        }
        strQuery += strWhere + " AttachmentID = " + quote(conn, nAttachmentID);
        strWhere  = " AND ";
        // The Statement is not closed here because closing it would close the returned ResultSet.
        // Closing the ResultSet closes it.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // As in getAllRowsR, the Statement is closed only on failure, and the exception is
            // passed on.
            stmt.close();
            throw e;
        }
    }
}
