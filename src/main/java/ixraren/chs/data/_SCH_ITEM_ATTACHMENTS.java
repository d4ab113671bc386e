/*
 * Maps one row of the SCH_ITEM_ATTACHMENTS table onto fields and reads and writes it through the
 * DBObject base class. A row is loaded by set(ResultSet) from a query built with getSelectListS,
 * and the DB_COL_ constants follow that query's column order. Setters mark the object dirty, and
 * insert, update and delete write it back, matching the row by key copies taken at the last load
 * or write. The Attachment column is handled apart from the others: set(ResultSet), insert and the
 * SET list all leave it out, and blobAttachment.save runs after the row itself is written. Fields
 * can also be read and written as strings, by column name or by DB_COL_ index.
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

/**
 * The class is abstract, so rows are used through a subclass; bNew, bDirty and helpers such as
 * quote, isChange, testLenAndSet, intOrZero and the pre/post hooks are not declared here and come
 * from DBObject.
 */
public abstract class _SCH_ITEM_ATTACHMENTS extends DBObject {
    /**
     * The DB_COL_ values are 1-based JDBC column positions in the order of getSelectListS, so
     * set(ResultSet) reads correctly only from a query using that select list; the seventh name
     * there, ATTACHMENT, is DB_COL_Attachment = 7.
     */
    public static final int DB_COL_DBID = 1;
    public static final int DB_COL_ScheduleID = 2;
    public static final int DB_COL_AttachmentID = 3;
    public static final int DB_COL_Description = 4;
    public static final int DB_COL_Note = 5;
    public static final int DB_COL_FileName = 6;
    public static final int DB_COL_Attachment = 7;
    public static final int DB_COL_TagKey = 8;
    public static final int DB_COL_TagValue = 9;
    public static final int DB_COL_ReminderDBID = 10;
    public static final int DB_COL_ReminderID = 11;
    public static final int DB_COL_ManufacturerID = 12;
    public static final int DB_COL_DistributorID = 13;
    public static final int DB_COL_ContactDBID = 14;
    public static final int DB_COL_ContactID = 15;
    public static final int DB_COL_UpdateUserID = 16;
    public static final int DB_COL_UpdateDate = 17;
    public static final int DB_COL_CreateUserID = 18;
    public static final int DB_COL_CreateDate = 19;

    /**
     * The strKey fields hold the key as it was when the row was last read, inserted or updated. update,
     * delete and getWhereFilter match the row by these copies, not by the current DBID, ScheduleID
     * and AttachmentID, so changing a key field and then calling update rewrites that row's key.
     */
    protected String strKeyDBID;
    /**
     * The key copies are assigned only in set(ResultSet), insert and update; clear, clearKeys and
     * copyAll leave them alone, so a newly built empty object keeps strKeyDBID null and both int
     * copies 0.
     */
    protected int nKeyScheduleID;
    protected int nKeyAttachmentID;
    protected String strDBID;
    protected int nScheduleID;
    protected int nAttachmentID;
    protected String strDescription;
    protected String strNote;
    protected String strFileName;
    /**
     * Holds the Attachment column apart from the row fields; it is built with this object and the
     * column name, replaced by a new instance in clear, and written only by its own save call in
     * insert and update.
     */
    protected BLOBField blobAttachment = new BLOBField(this,"Attachment");
    protected String strTagKey;
    protected String strTagValue;
    protected String strReminderDBID;
    protected int nReminderID;
    protected String strManufacturerID;
    protected String strDistributorID;
    protected String strContactDBID;
    protected int nContactID;
    protected String strUpdateUserID;
    /**
     * Dates are held as java.util.Date and turned into java.sql.Timestamp only when bound in
     * insert and update.
     */
    protected java.util.Date dateUpdateDate;
    protected String strCreateUserID;
    protected java.util.Date dateCreateDate;

    /**
     * Reads the result set's current row, so the cursor must already be on a row; clear is not
     * called, so blobAttachment is the instance from the field initializer and the object starts
     * as not new and not dirty.
     */
    public _SCH_ITEM_ATTACHMENTS(ResultSet res) throws SQLException {
        set(res);
    }
    /**
     * Starts an unsaved row with empty strings, zero ints and dates from getDBTime called with no
     * connection; clearKeys then repeats the key part of clear, and the key copies stay unset.
     */
    public _SCH_ITEM_ATTACHMENTS() throws SQLException {
        clear(null);
        clearKeys(null);
    }

    // **** HashTable Functions ****

    public String get(String name) {
        // Names match case-insensitively, so "scheduleid" finds ScheduleID; fields are read
        // directly rather than through the getters, and int columns come back as decimal text, so
        // 0 gives "0", not null. A null name throws NullPointerException because it is the
        // receiver of compareToIgnoreCase.
        if ( name.compareToIgnoreCase("DBID") == 0 )
            return (strDBID );
        if ( name.compareToIgnoreCase("ScheduleID") == 0 )
            return ("" + nScheduleID);
        if ( name.compareToIgnoreCase("AttachmentID") == 0 )
            return ("" + nAttachmentID);
        if ( name.compareToIgnoreCase("Description") == 0 )
            return (strDescription );
        if ( name.compareToIgnoreCase("Note") == 0 )
            return (strNote );
        if ( name.compareToIgnoreCase("FileName") == 0 )
            return (strFileName );
        // Attachment is a known name but always answers null, the same as an unknown name.
        if ( name.compareToIgnoreCase("Attachment") == 0 )
            return (null);
        if ( name.compareToIgnoreCase("TagKey") == 0 )
            return (strTagKey );
        if ( name.compareToIgnoreCase("TagValue") == 0 )
            return (strTagValue );
        if ( name.compareToIgnoreCase("ReminderDBID") == 0 )
            return (strReminderDBID );
        if ( name.compareToIgnoreCase("ReminderID") == 0 )
            return ("" + nReminderID);
        if ( name.compareToIgnoreCase("ManufacturerID") == 0 )
            return (strManufacturerID );
        if ( name.compareToIgnoreCase("DistributorID") == 0 )
            return (strDistributorID );
        if ( name.compareToIgnoreCase("ContactDBID") == 0 )
            return (strContactDBID );
        if ( name.compareToIgnoreCase("ContactID") == 0 )
            return ("" + nContactID);
        if ( name.compareToIgnoreCase("UpdateUserID") == 0 )
            return (strUpdateUserID );
        // Date columns become text through getD2S, the same conversion get(int) uses.
        if ( name.compareToIgnoreCase("UpdateDate") == 0 )
            return (getD2S(dateUpdateDate));
        if ( name.compareToIgnoreCase("CreateUserID") == 0 )
            return (strCreateUserID );
        if ( name.compareToIgnoreCase("CreateDate") == 0 )
            return (getD2S(dateCreateDate));

        // Unknown names fall through to null, so a caller cannot tell an unknown name from a
        // string field that holds null.
        return(null);
    }

    /**
     * Each test stands alone with no else, but the names differ, so at most one setter runs;
     * unknown names and Attachment are ignored without error. Values pass through the regular
     * setters, so length limits and the dirty flag apply as for direct calls.
     */
    public void setByName(String name, String strValue) {
        if ( name.compareToIgnoreCase("DBID") == 0 )
            setDBID(strValue);
        // Int columns are converted with intOrZero and date columns with getS2D before the setter
        // sees them.
        if ( name.compareToIgnoreCase("ScheduleID") == 0 )
            setScheduleID(intOrZero(strValue));
        if ( name.compareToIgnoreCase("AttachmentID") == 0 )
            setAttachmentID(intOrZero(strValue));
        if ( name.compareToIgnoreCase("Description") == 0 )
            setDescription(strValue);
        if ( name.compareToIgnoreCase("Note") == 0 )
            setNote(strValue);
        if ( name.compareToIgnoreCase("FileName") == 0 )
            setFileName(strValue);
        if ( name.compareToIgnoreCase("TagKey") == 0 )
            setTagKey(strValue);
        if ( name.compareToIgnoreCase("TagValue") == 0 )
            setTagValue(strValue);
        if ( name.compareToIgnoreCase("ReminderDBID") == 0 )
            setReminderDBID(strValue);
        if ( name.compareToIgnoreCase("ReminderID") == 0 )
            setReminderID(intOrZero(strValue));
        if ( name.compareToIgnoreCase("ManufacturerID") == 0 )
            setManufacturerID(strValue);
        if ( name.compareToIgnoreCase("DistributorID") == 0 )
            setDistributorID(strValue);
        if ( name.compareToIgnoreCase("ContactDBID") == 0 )
            setContactDBID(strValue);
        if ( name.compareToIgnoreCase("ContactID") == 0 )
            setContactID(intOrZero(strValue));
        if ( name.compareToIgnoreCase("UpdateUserID") == 0 )
            setUpdateUserID(strValue);
        if ( name.compareToIgnoreCase("UpdateDate") == 0 )
            setUpdateDate(getS2D(strValue));
        if ( name.compareToIgnoreCase("CreateUserID") == 0 )
            setCreateUserID(strValue);
        if ( name.compareToIgnoreCase("CreateDate") == 0 )
            setCreateDate(getS2D(strValue));

    }

    /**
     * Unlike get(String), this reads through the getters, so a subclass that overrides a getter
     * changes what this returns.
     */
    public String get(int index) {
        if ( index == DB_COL_DBID )
            return (getDBID() );
        if ( index == DB_COL_ScheduleID )
            return ("" + getScheduleID());
        if ( index == DB_COL_AttachmentID )
            return ("" + getAttachmentID());
        if ( index == DB_COL_Description )
            return (getDescription() );
        if ( index == DB_COL_Note )
            return (getNote() );
        if ( index == DB_COL_FileName )
            return (getFileName() );
        // The Attachment blob has no string form, so it reads as null
        if ( index == DB_COL_TagKey )
            return (getTagKey() );
        if ( index == DB_COL_TagValue )
            return (getTagValue() );
        if ( index == DB_COL_ReminderDBID )
            return (getReminderDBID() );
        if ( index == DB_COL_ReminderID )
            return ("" + getReminderID());
        if ( index == DB_COL_ManufacturerID )
            return (getManufacturerID() );
        if ( index == DB_COL_DistributorID )
            return (getDistributorID() );
        if ( index == DB_COL_ContactDBID )
            return (getContactDBID() );
        if ( index == DB_COL_ContactID )
            return ("" + getContactID());
        if ( index == DB_COL_UpdateUserID )
            return (getUpdateUserID() );
        if ( index == DB_COL_UpdateDate )
            return (getD2S(getUpdateDate()));
        if ( index == DB_COL_CreateUserID )
            return (getCreateUserID() );
        if ( index == DB_COL_CreateDate )
            return (getD2S(getCreateDate()));

        // Only the DB_COL_ values are answered; DB_COL_Attachment and unknown indexes return
        // null.
        return(null);
    }

    /**
     * Like get(int) and set(int, String), this follows the DB_COL_ numbering, including the
     * Attachment column at 7. The limits 32 and 255 match those passed to testLenAndSet in the
     * setters. -1 is returned for numeric, date, Note and Attachment columns and for unknown
     * indexes.
     */
    public int getFieldLength(int index) {
        if ( index == DB_COL_DBID )
            return 32;
        if ( index == DB_COL_ScheduleID )
            return -1;
        if ( index == DB_COL_AttachmentID )
            return -1;
        if ( index == DB_COL_Description )
            return 255;
        if ( index == DB_COL_Note )
            return -1;
        if ( index == DB_COL_FileName )
            return 255;
        if ( index == DB_COL_Attachment )
            return -1;
        if ( index == DB_COL_TagKey )
            return 32;
        if ( index == DB_COL_TagValue )
            return 32;
        if ( index == DB_COL_ReminderDBID )
            return 32;
        if ( index == DB_COL_ReminderID )
            return -1;
        if ( index == DB_COL_ManufacturerID )
            return 32;
        if ( index == DB_COL_DistributorID )
            return 32;
        if ( index == DB_COL_ContactDBID )
            return 32;
        if ( index == DB_COL_ContactID )
            return -1;
        if ( index == DB_COL_UpdateUserID )
            return 32;
        if ( index == DB_COL_UpdateDate )
            return -1;
        if ( index == DB_COL_CreateUserID )
            return 32;
        if ( index == DB_COL_CreateDate )
            return -1;

        return( -1 );
    }

    /**
     * Returns the same value as getFieldLength(int) for each column, looked up by case-insensitive
     * name instead; unknown names give -1.
     */
    public int getFieldLength(String name) {
        if ( name.compareToIgnoreCase("DBID") == 0 )
            return 32;
        if ( name.compareToIgnoreCase("ScheduleID") == 0 )
            return -1;
        if ( name.compareToIgnoreCase("AttachmentID") == 0 )
            return -1;
        if ( name.compareToIgnoreCase("Description") == 0 )
            return 255;
        if ( name.compareToIgnoreCase("Note") == 0 )
            return -1;
        if ( name.compareToIgnoreCase("FileName") == 0 )
            return 255;
        if ( name.compareToIgnoreCase("Attachment") == 0 )
            return -1;
        if ( name.compareToIgnoreCase("TagKey") == 0 )
            return 32;
        if ( name.compareToIgnoreCase("TagValue") == 0 )
            return 32;
        if ( name.compareToIgnoreCase("ReminderDBID") == 0 )
            return 32;
        if ( name.compareToIgnoreCase("ReminderID") == 0 )
            return -1;
        if ( name.compareToIgnoreCase("ManufacturerID") == 0 )
            return 32;
        if ( name.compareToIgnoreCase("DistributorID") == 0 )
            return 32;
        if ( name.compareToIgnoreCase("ContactDBID") == 0 )
            return 32;
        if ( name.compareToIgnoreCase("ContactID") == 0 )
            return -1;
        if ( name.compareToIgnoreCase("UpdateUserID") == 0 )
            return 32;
        if ( name.compareToIgnoreCase("UpdateDate") == 0 )
            return -1;
        if ( name.compareToIgnoreCase("CreateUserID") == 0 )
            return 32;
        if ( name.compareToIgnoreCase("CreateDate") == 0 )
            return -1;

        return(-1);
    }

    /**
     * This uses the same DB_COL_ numbering as get(int). There is no index that sets the
     * attachment, and indexes above 19 are ignored.
     */
    public void set(int index, String strValue) {
        // Int and date columns are converted as in setByName, and each setter's change check and
        // length limit still apply.
        if ( index == DB_COL_DBID )
            setDBID( strValue);
        if ( index == DB_COL_ScheduleID )
            setScheduleID(intOrZero(strValue));
        if ( index == DB_COL_AttachmentID )
            setAttachmentID(intOrZero(strValue));
        if ( index == DB_COL_Description )
            setDescription( strValue);
        if ( index == DB_COL_Note )
            setNote( strValue);
        if ( index == DB_COL_FileName )
            setFileName( strValue);
        // The Attachment blob has no string form, so it cannot be set here
        if ( index == DB_COL_TagKey )
            setTagKey( strValue);
        if ( index == DB_COL_TagValue )
            setTagValue( strValue);
        if ( index == DB_COL_ReminderDBID )
            setReminderDBID( strValue);
        if ( index == DB_COL_ReminderID )
            setReminderID(intOrZero(strValue));
        if ( index == DB_COL_ManufacturerID )
            setManufacturerID( strValue);
        if ( index == DB_COL_DistributorID )
            setDistributorID( strValue);
        if ( index == DB_COL_ContactDBID )
            setContactDBID( strValue);
        if ( index == DB_COL_ContactID )
            setContactID(intOrZero(strValue));
        if ( index == DB_COL_UpdateUserID )
            setUpdateUserID( strValue);
        if ( index == DB_COL_UpdateDate )
            setUpdateDate(getS2D(strValue));
        if ( index == DB_COL_CreateUserID )
            setCreateUserID( strValue);
        if ( index == DB_COL_CreateDate )
            setCreateDate(getS2D(strValue));

    }
    
    // ##### Column Management Routines #####

    public String getSelectList() {
        // Delegates to the static form so the instance and static lists cannot differ.
        return getSelectListS();
    }

    public static String getSelectListS() {
        // This order fixes the positions behind the DB_COL_ constants; reordering or adding a name
        // here without changing the constants makes set(ResultSet) read the wrong columns.
        return(conditionSelectListS("DBID,SCHEDULEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE"));
    }

    public String getTableName() {
        // Both table-name methods return the same literal; insert, update and delete use
        // getTableName, and the static list queries use getTableNameS.
        return("SCH_ITEM_ATTACHMENTS");
    }

    public static String getTableNameS() {
        return("SCH_ITEM_ATTACHMENTS");
    }


    /**
     * Resets every data field to an empty or zero value and the blob to a fresh BLOBField, and
     * marks the object new; bDirty and the key copies are not touched. Both dates take
     * getDBTime(conn), which the default constructor calls with a null connection.
     */
    public void clear(Connection conn) throws SQLException {
        bNew = true;
        strDBID = "";
        nScheduleID = 0; 
        nAttachmentID = 0; 
        strDescription = "";
        strNote = "";
        strFileName = "";
        blobAttachment = new BLOBField(this,"Attachment");
        strTagKey = "";
        strTagValue = "";
        strReminderDBID = "";
        nReminderID = 0; 
        strManufacturerID = "";
        strDistributorID = "";
        strContactDBID = "";
        nContactID = 0; 
        strUpdateUserID = "";
        dateUpdateDate = getDBTime(conn); 
        strCreateUserID = "";
        dateCreateDate = getDBTime(conn); 
    }
    /**
     * Clears only the current key fields and sets bNew; the other columns and the key copies keep
     * their values.
     */
    public void clearKeys(Connection conn) throws SQLException {
        bNew = true;
        strDBID = "";
        nScheduleID = 0; 
        nAttachmentID = 0; 
    }

    /**
     * Marks the object as loaded and clean before reading, and reads each column by DB_COL_
     * position except 7, so the blob is not fetched here.
     */
    public void set(ResultSet res) throws SQLException {
        bNew = false;
        bDirty = false;
        strDBID = res.getString(DB_COL_DBID);
        // String columns are right-trimmed only when not SQL NULL, so a NULL column leaves the
        // field null rather than the empty string clear uses; a padded value "AB  " becomes "AB".
        if (strDBID != null)
            strDBID = StringExtras.rtrim(strDBID);
        // getInt returns 0 for SQL NULL, so a NULL int column reads the same as a stored 0.
        nScheduleID = res.getInt(DB_COL_ScheduleID);
        nAttachmentID = res.getInt(DB_COL_AttachmentID);
        strDescription = res.getString(DB_COL_Description);
        if (strDescription != null)
            strDescription = StringExtras.rtrim(strDescription);
        strNote = res.getString(DB_COL_Note);
        if (strNote != null)
            strNote = StringExtras.rtrim(strNote);
        strFileName = res.getString(DB_COL_FileName);
        if (strFileName != null)
            strFileName = StringExtras.rtrim(strFileName);
        strTagKey = res.getString(DB_COL_TagKey);
        if (strTagKey != null)
            strTagKey = StringExtras.rtrim(strTagKey);
        strTagValue = res.getString(DB_COL_TagValue);
        if (strTagValue != null)
            strTagValue = StringExtras.rtrim(strTagValue);
        strReminderDBID = res.getString(DB_COL_ReminderDBID);
        if (strReminderDBID != null)
            strReminderDBID = StringExtras.rtrim(strReminderDBID);
        nReminderID = res.getInt(DB_COL_ReminderID);
        strManufacturerID = res.getString(DB_COL_ManufacturerID);
        if (strManufacturerID != null)
            strManufacturerID = StringExtras.rtrim(strManufacturerID);
        strDistributorID = res.getString(DB_COL_DistributorID);
        if (strDistributorID != null)
            strDistributorID = StringExtras.rtrim(strDistributorID);
        strContactDBID = res.getString(DB_COL_ContactDBID);
        if (strContactDBID != null)
            strContactDBID = StringExtras.rtrim(strContactDBID);
        nContactID = res.getInt(DB_COL_ContactID);
        strUpdateUserID = res.getString(DB_COL_UpdateUserID);
        if (strUpdateUserID != null)
            strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
        // getTimestamp gives null for SQL NULL, so date fields may be null after a load.
        dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
        strCreateUserID = res.getString(DB_COL_CreateUserID);
        if (strCreateUserID != null)
            strCreateUserID = StringExtras.rtrim(strCreateUserID);
        dateCreateDate = res.getTimestamp(DB_COL_CreateDate);

        // The key copies are taken after trimming, so the later WHERE clause uses the trimmed
        // DBID.
        strKeyDBID = strDBID;
        nKeyScheduleID = nScheduleID;
        nKeyAttachmentID = nAttachmentID;
    }

    /**
     * Copies every data column but not the key copies, bNew or bDirty, so a later update or delete
     * on this object still targets its own earlier key. blobAttachment is copied by reference, so
     * both objects then share one BLOBField.
     */
    public void copyAll(_SCH_ITEM_ATTACHMENTS obj) {
        strDBID = obj.strDBID;
        nScheduleID = obj.nScheduleID;
        nAttachmentID = obj.nAttachmentID;
        strDescription = obj.strDescription;
        strNote = obj.strNote;
        strFileName = obj.strFileName;
        blobAttachment = obj.blobAttachment;
        strTagKey = obj.strTagKey;
        strTagValue = obj.strTagValue;
        strReminderDBID = obj.strReminderDBID;
        nReminderID = obj.nReminderID;
        strManufacturerID = obj.strManufacturerID;
        strDistributorID = obj.strDistributorID;
        strContactDBID = obj.strContactDBID;
        nContactID = obj.nContactID;
        strUpdateUserID = obj.strUpdateUserID;
        dateUpdateDate = obj.dateUpdateDate;
        strCreateUserID = obj.strCreateUserID;
        dateCreateDate = obj.dateCreateDate;
    }
    
    public void insert(Connection conn) throws SQLException {
        // preInsert runs before the SQL is built and the values bound, so it can still change the
        // fields that are written.
        preInsert(conn);
        // ATTACHMENT is left out, leaving 18 placeholders; parameter numbers follow this list, not
        // DB_COL_, so from TagKey on each is one less than its DB_COL_ value (TagKey is 7,
        // DB_COL_TagKey is 8).
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,SCHEDULEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE")+ ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nScheduleID); 
            stmt.setInt(3, nAttachmentID); 
            stmt.setString(4, strDescription);
            stmt.setString(5, strNote);
            stmt.setString(6, strFileName);
            stmt.setString(7, strTagKey);
            stmt.setString(8, strTagValue);
            stmt.setString(9, strReminderDBID);
            stmt.setInt(10, nReminderID); 
            stmt.setString(11, strManufacturerID);
            stmt.setString(12, strDistributorID);
            stmt.setString(13, strContactDBID);
            stmt.setInt(14, nContactID); 
            stmt.setString(15, strUpdateUserID);
            // A null date is bound as SQL NULL; otherwise its milliseconds are carried into a
            // Timestamp.
            stmt.setTimestamp(16, (dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime())));
            stmt.setString(17, strCreateUserID);
            stmt.setTimestamp(18, (dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime())));
            stmt.execute();
        }
        // The key copies are taken only after the INSERT succeeds; if execute throws, they keep
        // their earlier values, as do bNew and bDirty.
        strKeyDBID = strDBID;
        nKeyScheduleID = nScheduleID; 
        nKeyAttachmentID = nAttachmentID; 
        // The blob is saved once the row exists and its key is recorded; bNew and bDirty are reset
        // only after this save returns.
        blobAttachment.save(conn);

        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    public void update(Connection conn) throws SQLException {
        // Runs whether or not bDirty is set, and does not check how many rows the statement
        // changed.
        preUpdate(conn);
        // The WHERE text from getWhereFilter is spliced in as literals, so the statement has
        // exactly 18 placeholders, numbered as in insert.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,SCHEDULEID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ")+ getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nScheduleID); 
            stmt.setInt(3, nAttachmentID); 
            stmt.setString(4, strDescription);
            stmt.setString(5, strNote);
            stmt.setString(6, strFileName);
            stmt.setString(7, strTagKey);
            stmt.setString(8, strTagValue);
            stmt.setString(9, strReminderDBID);
            stmt.setInt(10, nReminderID); 
            stmt.setString(11, strManufacturerID);
            stmt.setString(12, strDistributorID);
            stmt.setString(13, strContactDBID);
            stmt.setInt(14, nContactID); 
            stmt.setString(15, strUpdateUserID);
            stmt.setTimestamp(16, (dateUpdateDate == null ? null : new java.sql.Timestamp(dateUpdateDate.getTime())));
            stmt.setString(17, strCreateUserID);
            stmt.setTimestamp(18, (dateCreateDate == null ? null : new java.sql.Timestamp(dateCreateDate.getTime())));
            stmt.execute();
            // These resets run only after execute returns and before the blob save; bNew is left
            // as it was.
            bDirty = false;
            strKeyDBID = strDBID;
            nKeyScheduleID = nScheduleID;
            nKeyAttachmentID = nAttachmentID;
        }
        blobAttachment.save(conn);
        postUpdate(conn);
    }


    public String getWhereFilter(Connection conn) {
        // Builds literal SQL from the key copies through quote rather than bind parameters; update
        // appends it after its SET list and delete after the table name. Before any load or write,
        // strKeyDBID is null and both int copies are 0.
        String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND ScheduleID = " + quote(conn, nKeyScheduleID) + " AND AttachmentID = " + quote(conn, nKeyAttachmentID);
        return(strQuery);
    }

    public void delete(Connection conn) throws SQLException {
        preDelete(conn);
        // A plain Statement is used because the only values are the literals from getWhereFilter.
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        // Only bDirty is reset; bNew, the key copies and all field values stay as they were, so
        // the object still describes the deleted row.
        bDirty = false;
        postDelete(conn);
    }


    // **** Getter Routines ****

    public String getDBID() {
        return(strDBID);
    }
    public int getScheduleID() {
        return(nScheduleID);
    }
    public int getAttachmentID() {
        return(nAttachmentID);
    }
    public String getDescription() {
        return(strDescription);
    }
    public String getNote() {
        return(strNote);
    }
    public String getFileName() {
        return(strFileName);
    }
    /**
     * Reads through blobAttachment.getBytes with the given connection; set(ResultSet) never reads
     * column 7, so this and getAttachmentFile are the getters for the attachment content.
     */
    public byte[] getAttachment(Connection conn) throws Exception {
        return(blobAttachment.getBytes(conn));
    }
    /**
     * The strFileName parameter shadows the field of the same name, so the file name passed in,
     * not the row's FileName column, goes to getFile.
     */
    public File getAttachmentFile(Connection conn, String strFileName) throws Exception {
        return(blobAttachment.getFile(conn, strFileName));
    }
    public String getTagKey() {
        return(strTagKey);
    }
    public String getTagValue() {
        return(strTagValue);
    }
    public String getReminderDBID() {
        return(strReminderDBID);
    }
    public int getReminderID() {
        return(nReminderID);
    }
    public String getManufacturerID() {
        return(strManufacturerID);
    }
    public String getDistributorID() {
        return(strDistributorID);
    }
    public String getContactDBID() {
        return(strContactDBID);
    }
    public int getContactID() {
        return(nContactID);
    }
    public String getUpdateUserID() {
        return(strUpdateUserID);
    }
    public java.util.Date getUpdateDate() {
        return(dateUpdateDate);
    }
    public String getCreateUserID() {
        return(strCreateUserID);
    }
    public java.util.Date getCreateDate() {
        return(dateCreateDate);
    }

    // **** Setter Routines ****

    public void setDBID( String strDBID) {
        // The value is stored and bDirty set only when isChange reports a difference, so setting
        // the current value again leaves the object clean; testLenAndSet gets the limit 32 that
        // getFieldLength also reports.
        if (isChange(this.strDBID,strDBID)) {
            this.strDBID = testLenAndSet(strDBID,32);
            bDirty = true;
        }
    }

    /**
     * Int setters compare with !=, so only a different number marks the object dirty.
     */
    public void setScheduleID( int nScheduleID) {
        if ( this.nScheduleID != nScheduleID ) {
            this.nScheduleID = nScheduleID;
            bDirty = true;
        }
    }

    public void setAttachmentID( int nAttachmentID) {
        if ( this.nAttachmentID != nAttachmentID ) {
            this.nAttachmentID = nAttachmentID;
            bDirty = true;
        }
    }

    public void setDescription( String strDescription) {
        if (isChange(this.strDescription,strDescription)) {
            // Description and FileName use 255, Note uses -1, and every other string setter uses
            // 32.
            this.strDescription = testLenAndSet(strDescription,255);
            bDirty = true;
        }
    }

    public void setNote( String strNote) {
        if (isChange(this.strNote,strNote)) {
            this.strNote = testLenAndSet(strNote,-1);
            bDirty = true;
        }
    }

    public void setFileName( String strFileName) {
        if (isChange(this.strFileName,strFileName)) {
            this.strFileName = testLenAndSet(strFileName,255);
            bDirty = true;
        }
    }

    public void setAttachment( byte[] bAttachment) {
        // Unlike the other setters there is no change check, so every call marks the object dirty;
        // the content is written only at the next insert or update, through blobAttachment.save.
        blobAttachment.set(bAttachment);
        bDirty = true;
    }
    public void setAttachment(File file) {
        // Same as the byte-array form, but hands a File to blobAttachment.
        blobAttachment.set(file);
        bDirty = true;
    }

    public void setTagKey( String strTagKey) {
        if (isChange(this.strTagKey,strTagKey)) {
            this.strTagKey = testLenAndSet(strTagKey,32);
            bDirty = true;
        }
    }

    public void setTagValue( String strTagValue) {
        if (isChange(this.strTagValue,strTagValue)) {
            this.strTagValue = testLenAndSet(strTagValue,32);
            bDirty = true;
        }
    }

    public void setReminderDBID( String strReminderDBID) {
        if (isChange(this.strReminderDBID,strReminderDBID)) {
            this.strReminderDBID = testLenAndSet(strReminderDBID,32);
            bDirty = true;
        }
    }

    public void setReminderID( int nReminderID) {
        if ( this.nReminderID != nReminderID ) {
            this.nReminderID = nReminderID;
            bDirty = true;
        }
    }

    public void setManufacturerID( String strManufacturerID) {
        if (isChange(this.strManufacturerID,strManufacturerID)) {
            this.strManufacturerID = testLenAndSet(strManufacturerID,32);
            bDirty = true;
        }
    }

    public void setDistributorID( String strDistributorID) {
        if (isChange(this.strDistributorID,strDistributorID)) {
            this.strDistributorID = testLenAndSet(strDistributorID,32);
            bDirty = true;
        }
    }

    public void setContactDBID( String strContactDBID) {
        if (isChange(this.strContactDBID,strContactDBID)) {
            this.strContactDBID = testLenAndSet(strContactDBID,32);
            bDirty = true;
        }
    }

    public void setContactID( int nContactID) {
        if ( this.nContactID != nContactID ) {
            this.nContactID = nContactID;
            bDirty = true;
        }
    }

    public void setUpdateUserID( String strUpdateUserID) {
        if (isChange(this.strUpdateUserID,strUpdateUserID)) {
            this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
            bDirty = true;
        }
    }

    public void setUpdateDate(java.util.Date dateUpdateDate) {
        // Date setters check only for a change and apply no length test.
        if (isChange(this.dateUpdateDate,dateUpdateDate)) {
            this.dateUpdateDate = dateUpdateDate;
            bDirty = true;
        }
    }

    public void setCreateUserID( String strCreateUserID) {
        if (isChange(this.strCreateUserID,strCreateUserID)) {
            this.strCreateUserID = testLenAndSet(strCreateUserID,32);
            bDirty = true;
        }
    }

    public void setCreateDate(java.util.Date dateCreateDate) {
        if (isChange(this.dateCreateDate,dateCreateDate)) {
            this.dateCreateDate = dateCreateDate;
            bDirty = true;
        }
    }

    // ##### LIST ROUTINES ####

    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        // The Statement stays open because the returned ResultSet needs it. Closing the
        // ResultSet closes it through closeOnCompletion.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        // There is no WHERE or ORDER BY, so every row comes back, in whatever order the database
        // returns them.
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            ResultSet res = stmt.executeQuery(strQuery);
            return(res);
        } catch (SQLException e) {
            // No ResultSet exists to close the Statement when the query fails, so it is closed
            // here and the exception rethrown unchanged.
            stmt.close();
            throw e;
        }
    }
    /**
     * Only DBID can be left out, by passing null; ScheduleID and AttachmentID are always added, so
     * passing 0 matches only rows that hold 0. For example (null, 5, 2) selects rows with
     * ScheduleID 5 and AttachmentID 2 and any DBID.
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nScheduleID, int nAttachmentID) throws SQLException {
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if ( strDBID != null ) {
            // Values are spliced in through quote, as in getWhereFilter, rather than bound as
            // parameters.
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " ScheduleID = " + quote(conn, nScheduleID);
        strWhere = " AND ";
        strQuery += strWhere + " AttachmentID = " + quote(conn, nAttachmentID);
        strWhere = " AND ";
        // Closing the returned ResultSet closes this Statement, as in getAllRowsR.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            ResultSet res = stmt.executeQuery(strQuery);
            return(res);
        } catch (SQLException e) {
            // As in getAllRowsR, a failed query closes the Statement here and rethrows.
            stmt.close();
            throw e;
        }
    }
}
