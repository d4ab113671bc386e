/*
 * Maps one row of the CFG_SERIES_ATTACHMENTS table onto a DBObject subclass, with a field per
 * column and the Attachment column held in a BLOBField that is read and saved apart from the other
 * columns. Rows come in through set(ResultSet), fed by getAllRowsR or getMatchingRowsR, whose
 * select list fixes the column order that the DB_COL_ numbers index. Setters mark the object
 * dirty, and insert, update and delete write the row between the pre and post hooks. A separate
 * copy of the three key columns (SeriesID, DBID, AttachmentID) is taken on load and after each
 * successful insert or update, and update and delete find the row through that copy, so changing a
 * key value and then calling update rewrites the key of the existing row.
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
 * Data Object for table CFG_SERIES_ATTACHMENTS
 */

abstract public class _CFG_SERIES_ATTACHMENTS extends DBObject
{
    /**
     * Key copies: the SeriesID, DBID and AttachmentID the row had when last loaded, inserted or
     * updated. getWhereFilter builds its WHERE clause from these, not from the editable fields
     * below, so editing a key value does not lose track of which row update or delete should
     * touch.
     */
    protected int nKeySeriesID;
    protected String strKeyDBID;
    protected int nKeyAttachmentID;
    /**
     * Editable column values; the setters change these and raise bDirty, and insert and update
     * write them to the table.
     */
    protected int nSeriesID;
    protected String strDBID;
    protected int nAttachmentID;
    protected String strDescription;
    protected String strNote;
    protected String strFileName;
    /**
     * The Attachment column has no string field; this BLOBField holds it and is written by its own
     * save call after the row statement in insert and update. clear replaces it with a fresh one.
     */
    protected BLOBField blobAttachment = new BLOBField(this, "Attachment");
    protected String strTagKey;
    protected String strTagValue;
    protected String strReminderDBID;
    protected int nReminderID;
    protected String strManufacturerID;
    protected String strDistributorID;
    protected String strContactDBID;
    protected int nContactID;
    protected String strUpdateUserID;
    protected Date dateUpdateDate;
    protected String strCreateUserID;
    protected Date dateCreateDate;

    /**
     * Loads the row the ResultSet cursor is on, so the caller must already have moved the cursor
     * to a row (for example with next()), and the columns must arrive in getSelectListS order, as
     * getAllRowsR and getMatchingRowsR give them.
     */
    public _CFG_SERIES_ATTACHMENTS(ResultSet res) throws SQLException
    {
        set(res);
    }


    /**
     * Builds an unsaved row: clear(null) resets every value and sets bNew, passing no connection
     * for the two date defaults, and clearKeys then resets the three key values again.
     */
    public _CFG_SERIES_ATTACHMENTS() throws SQLException
    {
        clear(null);
        clearKeys(null);
    }


    /**
     * These are positions in getSelectListS, counting the Attachment blob as 7.
     * getFieldLength(int), get(int) and set(int) use these numbers.
     */
    public static final int DB_COL_SeriesID = 1;
    public static final int DB_COL_DBID = 2;
    public static final int DB_COL_AttachmentID = 3;
    public static final int DB_COL_Description = 4;
    public static final int DB_COL_Note = 5;
    public static final int DB_COL_FileName = 6;
    /**
     * Attachment keeps its slot in the numbering even though get(int), set(int) and set(ResultSet)
     * skip it, so the columns after it stay aligned with their positions in getSelectListS.
     */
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
     * Matches the name case-insensitively, so "seriesid" and "SERIESID" both work, and returns on
     * the first match; a null name throws NullPointerException from compareToIgnoreCase. Integers
     * come back as decimal text, e.g. a ReminderID of 42 gives "42", dates go through getD2S, and
     * Attachment or an unknown name give null.
     */
    public String get(String strFieldName)
    {
        if (strFieldName.compareToIgnoreCase("SeriesID") == 0)
            return "" + nSeriesID;

        if (strFieldName.compareToIgnoreCase("DBID") == 0)
            return strDBID;

        if (strFieldName.compareToIgnoreCase("AttachmentID") == 0)
            return "" + nAttachmentID;

        if (strFieldName.compareToIgnoreCase("Description") == 0)
            return strDescription;

        if (strFieldName.compareToIgnoreCase("Note") == 0)
            return strNote;

        if (strFieldName.compareToIgnoreCase("FileName") == 0)
            return strFileName;

        if (strFieldName.compareToIgnoreCase("Attachment") == 0)
            return null;

        if (strFieldName.compareToIgnoreCase("TagKey") == 0)
            return strTagKey;

        if (strFieldName.compareToIgnoreCase("TagValue") == 0)
            return strTagValue;

        if (strFieldName.compareToIgnoreCase("ReminderDBID") == 0)
            return strReminderDBID;

        if (strFieldName.compareToIgnoreCase("ReminderID") == 0)
            return "" + nReminderID;

        if (strFieldName.compareToIgnoreCase("ManufacturerID") == 0)
            return strManufacturerID;

        if (strFieldName.compareToIgnoreCase("DistributorID") == 0)
            return strDistributorID;

        if (strFieldName.compareToIgnoreCase("ContactDBID") == 0)
            return strContactDBID;

        if (strFieldName.compareToIgnoreCase("ContactID") == 0)
            return "" + nContactID;

        if (strFieldName.compareToIgnoreCase("UpdateUserID") == 0)
            return strUpdateUserID;

        if (strFieldName.compareToIgnoreCase("UpdateDate") == 0)
            return getD2S(dateUpdateDate);

        if (strFieldName.compareToIgnoreCase("CreateUserID") == 0)
            return strCreateUserID;

        if (strFieldName.compareToIgnoreCase("CreateDate") == 0)
            return getD2S(dateCreateDate);

        return null;
    }


    /**
     * Turns text into a typed value and applies it through the matching setter, so length limits
     * and dirty marking work as they do for direct calls. Every test runs with no early return,
     * but the names are distinct, so at most one setter fires; Attachment and unknown names change
     * nothing. Integer columns pass the text through intOrZero, dates through getS2D.
     */
    public void setByName(String strFieldName, String strValue)
    {
        if (strFieldName.compareToIgnoreCase("SeriesID") == 0)
            setSeriesID(intOrZero(strValue));

        if (strFieldName.compareToIgnoreCase("DBID") == 0)
            setDBID(strValue);

        if (strFieldName.compareToIgnoreCase("AttachmentID") == 0)
            setAttachmentID(intOrZero(strValue));

        if (strFieldName.compareToIgnoreCase("Description") == 0)
            setDescription(strValue);

        if (strFieldName.compareToIgnoreCase("Note") == 0)
            setNote(strValue);

        if (strFieldName.compareToIgnoreCase("FileName") == 0)
            setFileName(strValue);

        if (strFieldName.compareToIgnoreCase("TagKey") == 0)
            setTagKey(strValue);

        if (strFieldName.compareToIgnoreCase("TagValue") == 0)
            setTagValue(strValue);

        if (strFieldName.compareToIgnoreCase("ReminderDBID") == 0)
            setReminderDBID(strValue);

        if (strFieldName.compareToIgnoreCase("ReminderID") == 0)
            setReminderID(intOrZero(strValue));

        if (strFieldName.compareToIgnoreCase("ManufacturerID") == 0)
            setManufacturerID(strValue);

        if (strFieldName.compareToIgnoreCase("DistributorID") == 0)
            setDistributorID(strValue);

        if (strFieldName.compareToIgnoreCase("ContactDBID") == 0)
            setContactDBID(strValue);

        if (strFieldName.compareToIgnoreCase("ContactID") == 0)
            setContactID(intOrZero(strValue));

        if (strFieldName.compareToIgnoreCase("UpdateUserID") == 0)
            setUpdateUserID(strValue);

        if (strFieldName.compareToIgnoreCase("UpdateDate") == 0)
            setUpdateDate(getS2D(strValue));

        if (strFieldName.compareToIgnoreCase("CreateUserID") == 0)
            setCreateUserID(strValue);

        if (strFieldName.compareToIgnoreCase("CreateDate") == 0)
            setCreateDate(getS2D(strValue));
    }


    /**
     * Takes the DB_COL_ constants: get(DB_COL_TagKey) returns TagKey. The Attachment blob
     * (DB_COL_Attachment) has no string form, so it returns null, as does any number outside 1
     * to 19.
     */
    public String get(int nColumn)
    {
        // column numbers here are the DB_COL_ constants; the Attachment blob has no string form
        if (nColumn == DB_COL_SeriesID)
            return "" + getSeriesID();

        if (nColumn == DB_COL_DBID)
            return getDBID();

        if (nColumn == DB_COL_AttachmentID)
            return "" + getAttachmentID();

        if (nColumn == DB_COL_Description)
            return getDescription();

        if (nColumn == DB_COL_Note)
            return getNote();

        if (nColumn == DB_COL_FileName)
            return getFileName();

        if (nColumn == DB_COL_TagKey)
            return getTagKey();

        if (nColumn == DB_COL_TagValue)
            return getTagValue();

        if (nColumn == DB_COL_ReminderDBID)
            return getReminderDBID();

        if (nColumn == DB_COL_ReminderID)
            return "" + getReminderID();

        if (nColumn == DB_COL_ManufacturerID)
            return getManufacturerID();

        if (nColumn == DB_COL_DistributorID)
            return getDistributorID();

        if (nColumn == DB_COL_ContactDBID)
            return getContactDBID();

        if (nColumn == DB_COL_ContactID)
            return "" + getContactID();

        if (nColumn == DB_COL_UpdateUserID)
            return getUpdateUserID();

        // Dates become text through getD2S, the same conversion get(String) uses, so both lookups
        // give the same text for a column.
        if (nColumn == DB_COL_UpdateDate)
            return getD2S(getUpdateDate());

        if (nColumn == DB_COL_CreateUserID)
            return getCreateUserID();

        if (nColumn == DB_COL_CreateDate)
            return getD2S(getCreateDate());

        return null;
    }

    /**
     * Gives the character limit for a DB_COL_ number: 255 for Description and FileName, 32 for the
     * other text columns, and -1 for Note, the integer, date and blob columns and any number
     * outside 1 to 19. The positive values match what the setters pass to testLenAndSet, e.g.
     * setDescription uses 255 as DB_COL_Description does here.
     */
    public int getFieldLength(int nColumn)
    {
        if (nColumn == DB_COL_SeriesID)
            return -1;

        if (nColumn == DB_COL_DBID)
            return 32;

        if (nColumn == DB_COL_AttachmentID)
            return -1;

        if (nColumn == DB_COL_Description)
            return 255;

        if (nColumn == DB_COL_Note)
            return -1;

        if (nColumn == DB_COL_FileName)
            return 255;

        if (nColumn == DB_COL_Attachment)
            return -1;

        if (nColumn == DB_COL_TagKey)
            return 32;

        if (nColumn == DB_COL_TagValue)
            return 32;

        if (nColumn == DB_COL_ReminderDBID)
            return 32;

        if (nColumn == DB_COL_ReminderID)
            return -1;

        if (nColumn == DB_COL_ManufacturerID)
            return 32;

        if (nColumn == DB_COL_DistributorID)
            return 32;

        if (nColumn == DB_COL_ContactDBID)
            return 32;

        if (nColumn == DB_COL_ContactID)
            return -1;

        if (nColumn == DB_COL_UpdateUserID)
            return 32;

        if (nColumn == DB_COL_UpdateDate)
            return -1;

        if (nColumn == DB_COL_CreateUserID)
            return 32;

        if (nColumn == DB_COL_CreateDate)
            return -1;

        return -1;
    }

    /**
     * Same table of limits as getFieldLength(int), looked up by case-insensitive name; an unknown
     * name gives -1 and a null name throws NullPointerException.
     */
    public int getFieldLength(String strFieldName)
    {
        if (strFieldName.compareToIgnoreCase("SeriesID") == 0)
            return -1;

        if (strFieldName.compareToIgnoreCase("DBID") == 0)
            return 32;

        if (strFieldName.compareToIgnoreCase("AttachmentID") == 0)
            return -1;

        if (strFieldName.compareToIgnoreCase("Description") == 0)
            return 255;

        if (strFieldName.compareToIgnoreCase("Note") == 0)
            return -1;

        if (strFieldName.compareToIgnoreCase("FileName") == 0)
            return 255;

        if (strFieldName.compareToIgnoreCase("Attachment") == 0)
            return -1;

        if (strFieldName.compareToIgnoreCase("TagKey") == 0)
            return 32;

        if (strFieldName.compareToIgnoreCase("TagValue") == 0)
            return 32;

        if (strFieldName.compareToIgnoreCase("ReminderDBID") == 0)
            return 32;

        if (strFieldName.compareToIgnoreCase("ReminderID") == 0)
            return -1;

        if (strFieldName.compareToIgnoreCase("ManufacturerID") == 0)
            return 32;

        if (strFieldName.compareToIgnoreCase("DistributorID") == 0)
            return 32;

        if (strFieldName.compareToIgnoreCase("ContactDBID") == 0)
            return 32;

        if (strFieldName.compareToIgnoreCase("ContactID") == 0)
            return -1;

        if (strFieldName.compareToIgnoreCase("UpdateUserID") == 0)
            return 32;

        if (strFieldName.compareToIgnoreCase("UpdateDate") == 0)
            return -1;

        if (strFieldName.compareToIgnoreCase("CreateUserID") == 0)
            return 32;

        if (strFieldName.compareToIgnoreCase("CreateDate") == 0)
            return -1;

        return -1;
    }

    /**
     * This uses the same DB_COL_ numbering as get(int); the blob cannot be set here, and other
     * numbers are ignored. Each value goes through the normal setter, so length checks and the
     * dirty flag apply.
     */
    public void set(int nColumn, String strFieldValue)
    {
        // column numbers here are the DB_COL_ constants; the Attachment blob has no string form
        if (nColumn == DB_COL_SeriesID)
            setSeriesID(intOrZero(strFieldValue));

        if (nColumn == DB_COL_DBID)
            setDBID(strFieldValue);

        if (nColumn == DB_COL_AttachmentID)
            setAttachmentID(intOrZero(strFieldValue));

        if (nColumn == DB_COL_Description)
            setDescription(strFieldValue);

        if (nColumn == DB_COL_Note)
            setNote(strFieldValue);

        if (nColumn == DB_COL_FileName)
            setFileName(strFieldValue);

        if (nColumn == DB_COL_TagKey)
            setTagKey(strFieldValue);

        if (nColumn == DB_COL_TagValue)
            setTagValue(strFieldValue);

        if (nColumn == DB_COL_ReminderDBID)
            setReminderDBID(strFieldValue);

        if (nColumn == DB_COL_ReminderID)
            setReminderID(intOrZero(strFieldValue));

        if (nColumn == DB_COL_ManufacturerID)
            setManufacturerID(strFieldValue);

        if (nColumn == DB_COL_DistributorID)
            setDistributorID(strFieldValue);

        if (nColumn == DB_COL_ContactDBID)
            setContactDBID(strFieldValue);

        if (nColumn == DB_COL_ContactID)
            setContactID(intOrZero(strFieldValue));

        if (nColumn == DB_COL_UpdateUserID)
            setUpdateUserID(strFieldValue);

        // getS2D parses the date text before setUpdateDate compares and stores it.
        if (nColumn == DB_COL_UpdateDate)
            setUpdateDate(getS2D(strFieldValue));

        if (nColumn == DB_COL_CreateUserID)
            setCreateUserID(strFieldValue);

        if (nColumn == DB_COL_CreateDate)
            setCreateDate(getS2D(strFieldValue));
    }


    /**
     * Instance form of getSelectListS, for code that holds an object rather than the class.
     */
    public String getSelectList()
    {
        return getSelectListS();
    }


    /**
     * The column order here is what the DB_COL_ numbers count and what set(ResultSet) reads, so a
     * column added or moved in this list needs its DB_COL_ constant moved too. Unlike the insert
     * and update lists, this one includes ATTACHMENT, at position 7.
     */
    public static String getSelectListS()
    {
        return conditionSelectListS("SERIESID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
    }

    /**
     * Used by insert, update and delete to name the target table.
     */
    public String getTableName()
    {
        return "CFG_SERIES_ATTACHMENTS";
    }


    /**
     * Static form of the table name for the static query builders below.
     */
    public static String getTableNameS()
    {
        return "CFG_SERIES_ATTACHMENTS";
    }


    /**
     * Sets bNew and puts every value back to its empty state: 0 for integers, "" for text, a new
     * empty BLOBField, and a getDBTime result for both dates. The key copies and bDirty are left
     * as they were.
     */
    public void clear(Connection conn) throws SQLException
    {
        /*
         * reset all fields of this object
         */
        bNew = true;
        nSeriesID = 0;
        strDBID = "";
        nAttachmentID = 0;
        strDescription = "";
        strNote = "";
        strFileName = "";
        blobAttachment = new BLOBField(this, "Attachment");
        strTagKey = "";
        strTagValue = "";
        strReminderDBID = "";
        nReminderID = 0;
        strManufacturerID = "";
        strDistributorID = "";
        strContactDBID = "";
        nContactID = 0;
        strUpdateUserID = "";
        // Both dates come from getDBTime with the given connection; the no-argument constructor
        // passes null here.
        dateUpdateDate = getDBTime(conn);
        strCreateUserID = "";
        dateCreateDate = getDBTime(conn);
    }


    /**
     * Resets only the three key values and bNew; the key copies that getWhereFilter reads are not
     * touched.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        /*
         * clear the keys
         */
        bNew = true;
        nSeriesID = 0;
        strDBID = "";
        nAttachmentID = 0;
    }


    /**
     * Loads the current row by DB_COL_ index and marks the object as stored and unchanged. Text
     * columns go through StringExtras.rtrim only when not null, since getString returns null for
     * SQL NULL. getInt returns 0 for SQL NULL, so a NULL ContactID reads the same as a stored 0,
     * and getTimestamp returns null, which the Date fields keep as is. Column 7 is skipped, so
     * blobAttachment is not reloaded here.
     */
    public void set(ResultSet r) throws SQLException
    {
        bNew = false;
        bDirty = false;
        nSeriesID = r.getInt(DB_COL_SeriesID);
        strDBID = r.getString(DB_COL_DBID);
        if (strDBID != null)
            strDBID = StringExtras.rtrim(strDBID);

        nAttachmentID = r.getInt(DB_COL_AttachmentID);
        strDescription = r.getString(DB_COL_Description);
        if (strDescription != null)
            strDescription = StringExtras.rtrim(strDescription);

        strNote = r.getString(DB_COL_Note);
        if (strNote != null)
            strNote = StringExtras.rtrim(strNote);

        strFileName = r.getString(DB_COL_FileName);
        if (strFileName != null)
            strFileName = StringExtras.rtrim(strFileName);

        // field 7, Attachment
        strTagKey = r.getString(DB_COL_TagKey);
        if (strTagKey != null)
            strTagKey = StringExtras.rtrim(strTagKey);

        strTagValue = r.getString(DB_COL_TagValue);
        if (strTagValue != null)
            strTagValue = StringExtras.rtrim(strTagValue);

        strReminderDBID = r.getString(DB_COL_ReminderDBID);
        if (strReminderDBID != null)
            strReminderDBID = StringExtras.rtrim(strReminderDBID);

        nReminderID = r.getInt(DB_COL_ReminderID);
        strManufacturerID = r.getString(DB_COL_ManufacturerID);
        if (strManufacturerID != null)
            strManufacturerID = StringExtras.rtrim(strManufacturerID);

        strDistributorID = r.getString(DB_COL_DistributorID);
        if (strDistributorID != null)
            strDistributorID = StringExtras.rtrim(strDistributorID);

        strContactDBID = r.getString(DB_COL_ContactDBID);
        if (strContactDBID != null)
            strContactDBID = StringExtras.rtrim(strContactDBID);

        nContactID = r.getInt(DB_COL_ContactID);
        strUpdateUserID = r.getString(DB_COL_UpdateUserID);
        if (strUpdateUserID != null)
            strUpdateUserID = StringExtras.rtrim(strUpdateUserID);

        dateUpdateDate = r.getTimestamp(DB_COL_UpdateDate);
        strCreateUserID = r.getString(DB_COL_CreateUserID);
        if (strCreateUserID != null)
            strCreateUserID = StringExtras.rtrim(strCreateUserID);

        dateCreateDate = r.getTimestamp(DB_COL_CreateDate);
        // The key copies are taken last, from the values just read, so a later update or delete
        // targets this row.
        nKeySeriesID = nSeriesID;
        strKeyDBID = strDBID;
        nKeyAttachmentID = nAttachmentID;
    }


    /**
     * Copies every column value from obj, but not its key copies, bNew or bDirty, so an update on
     * this object still targets this object's own key copies. blobAttachment is copied by
     * reference, so both objects then share one BLOBField and a setAttachment on either changes
     * what both would save.
     */
    public void copyAll(_CFG_SERIES_ATTACHMENTS obj)
    {
        /*
         * For each field, copy them to this object
         */
        nSeriesID = obj.nSeriesID;
        strDBID = obj.strDBID;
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


    /**
     * Writes a new row in this order: preInsert, the INSERT of the eighteen non-blob columns, key
     * copies taken, the blob saved, bDirty and bNew cleared, then postInsert. If the INSERT or the
     * blob save throws, the steps after it do not run, so bNew stays true and postInsert is
     * skipped.
     */
    public void insert(Connection conn) throws SQLException
    {
        /*
         * Write the data fields
         */
        preInsert(conn);
        // create the insert query
        String strQuery = "INSERT INTO " + getTableName() + "(" +
                conditionSelectListS("SERIESID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") +
                ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // try-with-resources closes the PreparedStatement whether execute returns or throws.
        try
        (
                PreparedStatement stmt = conn.prepareStatement(strQuery);
        )
        {
            // Parameter numbers follow the column list above, which leaves out ATTACHMENT, so from
            // TagKey on they are one less than the DB_COL_ numbers: DB_COL_TagKey is 8 but binds
            // as 7, and DB_COL_CreateDate is 19 but binds as 18.
            stmt.setInt(1, nSeriesID);
            stmt.setString(2, strDBID);
            stmt.setInt(3, nAttachmentID);
            stmt.setString(4, strDescription);
            stmt.setString(5, strNote);
            stmt.setString(6, strFileName);
            // blob Attachment is saved separately
            stmt.setString(7, strTagKey);
            stmt.setString(8, strTagValue);
            stmt.setString(9, strReminderDBID);
            stmt.setInt(10, nReminderID);
            stmt.setString(11, strManufacturerID);
            stmt.setString(12, strDistributorID);
            stmt.setString(13, strContactDBID);
            stmt.setInt(14, nContactID);
            stmt.setString(15, strUpdateUserID);
            // a null dateUpdateDate is stored as NULL
            stmt.setTimestamp(16, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(17, strCreateUserID);
            // a null dateCreateDate is stored as NULL
            stmt.setTimestamp(18, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
            stmt.execute();
        }
        // Key copies are taken only after the INSERT succeeds, so later update and delete calls
        // find the row by the values just written.
        nKeySeriesID = nSeriesID;
        strKeyDBID = strDBID;
        nKeyAttachmentID = nAttachmentID;
        // The blob is written once the row has been inserted, through its own save; this call runs
        // whether or not setAttachment was ever used.
        blobAttachment.save(conn);
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }


    /**
     * Rewrites every non-blob column of the row named by the key copies, the key columns included.
     * For example, after loading a row with SeriesID 5 and calling setSeriesID(6), the statement
     * sets SERIESID to 6 where SeriesID is 5, and the key copy then becomes 6. The WHERE text from
     * getWhereFilter is appended after the SET list, while the values are bound as parameters
     * numbered as in insert.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        // build the update query
        String strQuery = "UPDATE " + getTableName() + " SET " +
                conditionSelectListS("SERIESID=?,DBID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") +
                getWhereFilter(conn);
        try
        (
                PreparedStatement stmt = conn.prepareStatement(strQuery);
        )
        {
            stmt.setInt(1, nSeriesID);
            stmt.setString(2, strDBID);
            stmt.setInt(3, nAttachmentID);
            stmt.setString(4, strDescription);
            stmt.setString(5, strNote);
            stmt.setString(6, strFileName);
            // blob Attachment is saved separately
            stmt.setString(7, strTagKey);
            stmt.setString(8, strTagValue);
            stmt.setString(9, strReminderDBID);
            stmt.setInt(10, nReminderID);
            stmt.setString(11, strManufacturerID);
            stmt.setString(12, strDistributorID);
            stmt.setString(13, strContactDBID);
            stmt.setInt(14, nContactID);
            stmt.setString(15, strUpdateUserID);
            // a null dateUpdateDate is stored as NULL
            stmt.setTimestamp(16, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(17, strCreateUserID);
            // a null dateCreateDate is stored as NULL
            stmt.setTimestamp(18, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
            stmt.execute();
            // bDirty and the key copies change only after execute returns, so a failed UPDATE
            // leaves the object pointing at the same row for a retry.
            bDirty = false;
            nKeySeriesID = nSeriesID;
            strKeyDBID = strDBID;
            nKeyAttachmentID = nAttachmentID;
        }
        // The blob is saved after the row statement has been closed; if this save throws,
        // postUpdate does not run.
        blobAttachment.save(conn);
        postUpdate(conn);
    }


    /**
     * Builds the WHERE clause from the key copies, not the current values, passing each through
     * quote for this connection. clear and clearKeys do not assign the key copies, so on a new
     * object they keep Java defaults (0 and null) until set(ResultSet), insert or update assigns
     * them.
     */
    public String getWhereFilter(Connection conn)
    {
        /*
         * Write where clause using the keys, with quotes
         */
        String strQuery =
                " WHERE SeriesID = " + quote(conn, nKeySeriesID) +
                        " AND DBID = " + quote(conn, strKeyDBID) +
                        " AND AttachmentID = " + quote(conn, nKeyAttachmentID);
        return strQuery;
    }


    /**
     * Deletes the row named by the key copies with a plain Statement, since the WHERE text already
     * carries the quoted values. preDelete runs first and postDelete after, with bDirty cleared in
     * between; if execute throws, neither of those last two steps is reached.
     */
    public void delete(Connection conn) throws SQLException
    {
        /*
         * Delete the row
         */
        preDelete(conn);
        // build delete query
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try
        (
                Statement stmt = conn.createStatement();
        )
        {
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }


    public int getSeriesID()
    {
        return nSeriesID;
    }

    public String getDBID()
    {
        return strDBID;
    }

    public int getAttachmentID()
    {
        return nAttachmentID;
    }

    public String getDescription()
    {
        return strDescription;
    }

    public String getNote()
    {
        return strNote;
    }

    public String getFileName()
    {
        return strFileName;
    }

    /**
     * Fetches the blob bytes through blobAttachment using the given connection; any failure
     * reaches the caller as a plain Exception.
     */
    public byte[] getAttachment(Connection conn) throws Exception
    {
        return blobAttachment.getBytes(conn);
    }

    /**
     * Hands the request to blobAttachment.getFile with the caller's file name; the parameter
     * shadows the strFileName field, so the stored FileName column is not used here.
     */
    public File getAttachmentFile(Connection conn, String strFileName) throws Exception
    {
        return blobAttachment.getFile(conn, strFileName);
    }

    public String getTagKey()
    {
        return strTagKey;
    }

    public String getTagValue()
    {
        return strTagValue;
    }

    public String getReminderDBID()
    {
        return strReminderDBID;
    }

    public int getReminderID()
    {
        return nReminderID;
    }

    public String getManufacturerID()
    {
        return strManufacturerID;
    }

    public String getDistributorID()
    {
        return strDistributorID;
    }

    public String getContactDBID()
    {
        return strContactDBID;
    }

    public int getContactID()
    {
        return nContactID;
    }

    public String getUpdateUserID()
    {
        return strUpdateUserID;
    }

    public java.util.Date getUpdateDate()
    {
        return dateUpdateDate;
    }

    public String getCreateUserID()
    {
        return strCreateUserID;
    }

    public java.util.Date getCreateDate()
    {
        return dateCreateDate;
    }


    /**
     * Integer setters compare with != and raise bDirty only on a real change, so setting the same
     * value twice leaves bDirty as it was.
     */
    public void setSeriesID(int nNewSeriesID)
    {
        if (nSeriesID != nNewSeriesID)
        {
            nSeriesID = nNewSeriesID;
            bDirty = true;
        }
    }


    /**
     * Text setters ask isChange before storing, then store what testLenAndSet returns for the
     * column limit, here 32 as getFieldLength reports for DBID.
     */
    public void setDBID(String strNewDBID)
    {
        if (isChange(strDBID, strNewDBID))
        {
            strDBID = testLenAndSet(strNewDBID, 32);
            bDirty = true;
        }
    }


    public void setAttachmentID(int nNewAttachmentID)
    {
        if (nAttachmentID != nNewAttachmentID)
        {
            nAttachmentID = nNewAttachmentID;
            bDirty = true;
        }
    }


    public void setDescription(String strNewDescription)
    {
        if (isChange(strDescription, strNewDescription))
        {
            strDescription = testLenAndSet(strNewDescription, 255);
            bDirty = true;
        }
    }


    /**
     * Note passes -1 to testLenAndSet, the same -1 that getFieldLength reports for Note.
     */
    public void setNote(String strNewNote)
    {
        if (isChange(strNote, strNewNote))
        {
            strNote = testLenAndSet(strNewNote, -1);
            bDirty = true;
        }
    }


    public void setFileName(String strNewFileName)
    {
        if (isChange(strFileName, strNewFileName))
        {
            strFileName = testLenAndSet(strNewFileName, 255);
            bDirty = true;
        }
    }


    /**
     * Unlike the other setters there is no comparison: bDirty is always raised, and the new bytes
     * stay in blobAttachment until insert or update calls save.
     */
    public void setAttachment(byte[] bNewAttachment)
    {
        blobAttachment.set(bNewAttachment);
        bDirty = true;
    }


    /**
     * File form of setAttachment; it also raises bDirty without comparing, and blobAttachment
     * takes the file.
     */
    public void setAttachment(File f)
    {
        blobAttachment.set(f);
        bDirty = true;
    }


    public void setTagKey(String strNewTagKey)
    {
        if (isChange(strTagKey, strNewTagKey))
        {
            strTagKey = testLenAndSet(strNewTagKey, 32);
            bDirty = true;
        }
    }


    public void setTagValue(String strNewTagValue)
    {
        if (isChange(strTagValue, strNewTagValue))
        {
            strTagValue = testLenAndSet(strNewTagValue, 32);
            bDirty = true;
        }
    }


    public void setReminderDBID(String strNewReminderDBID)
    {
        if (isChange(strReminderDBID, strNewReminderDBID))
        {
            strReminderDBID = testLenAndSet(strNewReminderDBID, 32);
            bDirty = true;
        }
    }


    public void setReminderID(int nNewReminderID)
    {
        if (nReminderID != nNewReminderID)
        {
            nReminderID = nNewReminderID;
            bDirty = true;
        }
    }


    public void setManufacturerID(String strNewManufacturerID)
    {
        if (isChange(strManufacturerID, strNewManufacturerID))
        {
            strManufacturerID = testLenAndSet(strNewManufacturerID, 32);
            bDirty = true;
        }
    }


    public void setDistributorID(String strNewDistributorID)
    {
        if (isChange(strDistributorID, strNewDistributorID))
        {
            strDistributorID = testLenAndSet(strNewDistributorID, 32);
            bDirty = true;
        }
    }


    public void setContactDBID(String strNewContactDBID)
    {
        if (isChange(strContactDBID, strNewContactDBID))
        {
            strContactDBID = testLenAndSet(strNewContactDBID, 32);
            bDirty = true;
        }
    }


    public void setContactID(int nNewContactID)
    {
        if (nContactID != nNewContactID)
        {
            nContactID = nNewContactID;
            bDirty = true;
        }
    }


    public void setUpdateUserID(String strNewUpdateUserID)
    {
        if (isChange(strUpdateUserID, strNewUpdateUserID))
        {
            strUpdateUserID = testLenAndSet(strNewUpdateUserID, 32);
            bDirty = true;
        }
    }


    /**
     * Date setters compare with isChange and store the Date reference given, without copying it,
     * so later changes to that Date object by the caller show up here.
     */
    public void setUpdateDate(java.util.Date dateNewUpdateDate)
    {
        if (isChange(dateUpdateDate, dateNewUpdateDate))
        {
            dateUpdateDate = dateNewUpdateDate;
            bDirty = true;
        }
    }


    public void setCreateUserID(String strNewCreateUserID)
    {
        if (isChange(strCreateUserID, strNewCreateUserID))
        {
            strCreateUserID = testLenAndSet(strNewCreateUserID, 32);
            bDirty = true;
        }
    }


    public void setCreateDate(java.util.Date dateNewCreateDate)
    {
        if (isChange(dateCreateDate, dateNewCreateDate))
        {
            dateCreateDate = dateNewCreateDate;
            bDirty = true;
        }
    }


    /**
     * The Statement is not closed here. The caller owns the returned ResultSet; closing it also
     * closes the statement.
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException
    {
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        // Reads every row with no WHERE clause, in getSelectListS column order, so each row can be
        // passed to the ResultSet constructor or to set(ResultSet).
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // A failed query produces no ResultSet whose closing would end the Statement, so it is
            // closed here before the exception is rethrown.
            stmt.close();
            throw e;
        }
    }


    /**
     * Only DBID can be left out, by passing null. SeriesID and AttachmentID are always filtered,
     * so 0 matches only rows whose value is 0. The Statement closes with the ResultSet, as in
     * getAllRowsR.
     */
    public static ResultSet getMatchingRowsR(
            Connection conn,
            int nSeriesID, String strDBID, int nAttachmentID)
            throws SQLException
    {
        /*
         * Generate a select based on the arguments.
         * A null DBID causes that field not to be used in the selection.
         */
        String strWhere = " WHERE ";
        // For example, arguments 5, null, 2 give a query ending in WHERE SeriesID = the quoted 5
        // AND AttachmentID = the quoted 2, while a DBID of "A" adds AND DBID = the quoted "A"
        // between those two conditions.
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        strQuery += strWhere + " SeriesID = " + quote(conn, nSeriesID);
        // strWhere switches to AND after the first condition, so every later condition is joined
        // with AND.
        strWhere = " AND ";
        if (strDBID != null)
        {
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " AttachmentID = " + quote(conn, nAttachmentID);
        strWhere = " AND ";
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try
        {
            return stmt.executeQuery(strQuery);
        }
        catch (SQLException e)
        {
            // As in getAllRowsR, a failed query leaves no ResultSet to close the Statement, so it
            // is closed here before rethrowing.
            stmt.close();
            throw e;
        }
    }
}
