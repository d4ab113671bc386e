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
 * Class to provide the properties of a row in table CHSC_BUYSELL_ATTACHMENTS.
 * This class is a wrapper (helper) class to provide access to modify a row in table
 * in an object oriented way. This class extends ixraren.sql.DBObject.
 *
 * This class allows the construction of much more readable code by providing direct access to field
 * names of a row in table and methods to manage insert, update and delete functions.
 *
 *         <pre>
 *          CHSC_BUYSELL_ATTACHMENTS  buysellAttachments = new ixraren.chs.data.CHSC_BUYSELL_ATTACHMENTS();
 *         // set BSID to 'ABCD'
 *         buysellAttachments.setBSID("ABCD");
 *         // update this field in the database. This function will use the where qualifiers.
 *         buysellAttachments.update(conn);
 *         // get the BSID field
 *         str = buysellAttachments.getBSID();
 *
 *         try(ResultSet res = CHSC_BUYSELL_ATTACHMENTS.getAllRowsR(conn)) {
 *             while(res.next()) {
 *                 CHSC_BUYSELL_ATTACHMENTS rec = new CHSC_BUYSELL_ATTACHMENTS(res);
 *             }
 *         }
 *         </pre>
 * Following is a list of properties of the row in the database.
 * <br><b>BSID</b> :  The BuySell ID associated with the Attachment
 * <br><b>AttachmentID</b> :  The ID of the Attachment
 * <br><b>Description</b> :  The description of the attachment
 * <br><b>Note</b> :  An additional note about the file attached
 * <br><b>FileName</b> :  Only the file Name not path
 * <br><b>Attachment</b> :  The content of the file attached
 * <br><b>TagKey</b> :   key value for attachment for section.
 * <br><b>TagValue</b> :   value for key to describe this attachment
 * <br><b>ReminderDBID</b> :   The database ID of the Reminder associated with the attachment
 * <br><b>ReminderID</b> :   The ID of the Reminder associated with the attachment
 * <br><b>ManufacturerID</b> :   This is the manufacturer that the product in the buysell is sold for
 * <br><b>DistributorID</b> :   This is the distributor that the product in the buysell is sold for
 * <br><b>ContactDBID</b> :   This is the contact that the product in the buysell is sold for
 * <br><b>ContactID</b> :   This is the contact that the product in the buysell is sold for
 * <br><b>UpdateUserID</b> :  Who Updated the record last
 * <br><b>UpdateDate</b> :  Date Update last made
 * <br><b>CreateUserID</b> :  Who Created the record
 * <br><b>CreateDate</b> :  Date created made
 *
 * <br>Following key fields have been detected for this class<ul>
 * <li> BSID </li>
 * <li> AttachmentID </li>
 * </ul>
 *
 * This class provide various functions to Modifying, Inserting and Deleting rows from the row.
 * Another utility function getAllRowsR() which will return a ResultSet of
 * all the rows of this table.
 * Another utility function getMatchingRowsR() which will return a ResultSet of
 * all the matching rows of this table based on key fields.
 * Again: Make sure you remeber to get row (one row) from table first
 *        and update only those key fields which uniquely identified
 *        record to be updated in the table as WHERE .....
 */
public abstract class _CHSC_BUYSELL_ATTACHMENTS extends DBObject
{
    public static final int DB_COL_BSID = 1;
    public static final int DB_COL_AttachmentID = 2;
    public static final int DB_COL_Description = 3;
    public static final int DB_COL_Note = 4;
    public static final int DB_COL_FileName = 5;
    public static final int DB_COL_Attachment = 6;
    public static final int DB_COL_TagKey = 7;
    public static final int DB_COL_TagValue = 8;
    public static final int DB_COL_ReminderDBID = 9;
    public static final int DB_COL_ReminderID = 10;
    public static final int DB_COL_ManufacturerID = 11;
    public static final int DB_COL_DistributorID = 12;
    public static final int DB_COL_ContactDBID = 13;
    public static final int DB_COL_ContactID = 14;
    public static final int DB_COL_UpdateUserID = 15;
    public static final int DB_COL_UpdateDate = 16;
    public static final int DB_COL_CreateUserID = 17;
    public static final int DB_COL_CreateDate = 18;
    protected String  strKeyBSID;
    protected int  nKeyAttachmentID;
    protected String  strBSID;
    protected int  nAttachmentID;
    protected String  strDescription;
    protected String  strNote;
    protected String  strFileName;
    /**
     * The constructor that takes a ResultSet does not call clear(), so for loaded rows this
     * initializer is the only BLOBField created. The blob content is never read in set(ResultSet);
     * it is fetched later through the connection.
     */
    protected BLOBField blobAttachment = new BLOBField(this,"Attachment");
    protected String  strTagKey;
    protected String  strTagValue;
    protected String  strReminderDBID;
    protected int  nReminderID;
    protected String  strManufacturerID;
    protected String  strDistributorID;
    protected String  strContactDBID;
    protected int  nContactID;
    protected String  strUpdateUserID;
    protected Date  dateUpdateDate;
    protected String  strCreateUserID;
    protected Date  dateCreateDate;

    /**
     * Initialize this class with data from ResultSet at current position.
     *
     * @param res JDBC resultset
     */
    public _CHSC_BUYSELL_ATTACHMENTS(ResultSet res) throws SQLException { set(res); }

    /**
     * Initialize this class with default values
     *
     */
    public _CHSC_BUYSELL_ATTACHMENTS() throws SQLException
    {
        // Both calls run with a null connection. clearKeys repeats the key resets that clear
        // already made.
        clear(null);
        clearKeys(null);
    }

    public String get(String name) {
        if(name.compareToIgnoreCase("BSID") == 0) return strBSID;
        if(name.compareToIgnoreCase("AttachmentID") == 0) return nAttachmentID + "";
        if(name.compareToIgnoreCase("Description") == 0) return strDescription;
        if(name.compareToIgnoreCase("Note") == 0) return strNote;
        if(name.compareToIgnoreCase("FileName") == 0) return strFileName;
        // Attachment is stored in a BLOBField, so it has no string form here. Unknown names also
        // return null. Integer fields are returned as decimal strings, for example "0" after
        // clear().
        if(name.compareToIgnoreCase("Attachment") == 0) return null; // 1-N field, must be handled separately
        if(name.compareToIgnoreCase("TagKey") == 0) return strTagKey;
        if(name.compareToIgnoreCase("TagValue") == 0) return strTagValue;
        if(name.compareToIgnoreCase("ReminderDBID") == 0) return strReminderDBID;
        if(name.compareToIgnoreCase("ReminderID") == 0) return nReminderID + "";
        if(name.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
        if(name.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
        if(name.compareToIgnoreCase("ContactDBID") == 0) return strContactDBID;
        if(name.compareToIgnoreCase("ContactID") == 0) return nContactID + "";
        if(name.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
        if(name.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
        if(name.compareToIgnoreCase("CreateUserID") == 0) return strCreateUserID;
        if(name.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
        return null;
    }
    public void setByName(String name, String strValue) {
        // Every comparison is evaluated, with no early return. A name that matches nothing,
        // including "Attachment", is silently ignored.
        if(name.compareToIgnoreCase("BSID") == 0) setBSID(strValue);
        // Integer fields are converted through intOrZero before being set.
        if(name.compareToIgnoreCase("AttachmentID") == 0) setAttachmentID(intOrZero(strValue));
        if(name.compareToIgnoreCase("Description") == 0) setDescription(strValue);
        if(name.compareToIgnoreCase("Note") == 0) setNote(strValue);
        if(name.compareToIgnoreCase("FileName") == 0) setFileName(strValue);
                            // 1-N field, must be handled separately
        if(name.compareToIgnoreCase("TagKey") == 0) setTagKey(strValue);
        if(name.compareToIgnoreCase("TagValue") == 0) setTagValue(strValue);
        if(name.compareToIgnoreCase("ReminderDBID") == 0) setReminderDBID(strValue);
        if(name.compareToIgnoreCase("ReminderID") == 0) setReminderID(intOrZero(strValue));
        if(name.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValue);
        if(name.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
        if(name.compareToIgnoreCase("ContactDBID") == 0) setContactDBID(strValue);
        if(name.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(strValue));
        if(name.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValue);
        if(name.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValue));
        if(name.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValue);
        if(name.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
    }
    // column numbers here are the DB_COL_ constants; the Attachment field has no string form
    public String get(int col) {
        if(col == DB_COL_BSID) return getBSID();
        if(col == DB_COL_AttachmentID) return getAttachmentID() + "";
        if(col == DB_COL_Description) return getDescription();
        if(col == DB_COL_Note) return getNote();
        if(col == DB_COL_FileName) return getFileName();
                            // 1-N field, must be handled separately
        if(col == DB_COL_TagKey) return getTagKey();
        if(col == DB_COL_TagValue) return getTagValue();
        if(col == DB_COL_ReminderDBID) return getReminderDBID();
        if(col == DB_COL_ReminderID) return getReminderID() + "";
        if(col == DB_COL_ManufacturerID) return getManufacturerID();
        if(col == DB_COL_DistributorID) return getDistributorID();
        if(col == DB_COL_ContactDBID) return getContactDBID();
        if(col == DB_COL_ContactID) return getContactID() + "";
        if(col == DB_COL_UpdateUserID) return getUpdateUserID();
        if(col == DB_COL_UpdateDate) return getD2S(getUpdateDate());
        if(col == DB_COL_CreateUserID) return getCreateUserID();
        if(col == DB_COL_CreateDate) return getD2S(getCreateDate());
        return null;
    }
    public int getFieldLength(int col) {
        // This method uses the DB_COL_ numbering, with Attachment at 6, like get(int) and
        // set(int, String). A value of -1 means no length is given. Keep these lengths in step
        // with the limits passed to testLenAndSet in the setters, for example 32 for BSID and 255
        // for Description.
        if(col == DB_COL_BSID) return 32;
        if(col == DB_COL_AttachmentID) return -1;
        if(col == DB_COL_Description) return 255;
        if(col == DB_COL_Note) return -1;
        if(col == DB_COL_FileName) return 255;
        if(col == DB_COL_Attachment) return -1;
        if(col == DB_COL_TagKey) return 32;
        if(col == DB_COL_TagValue) return 32;
        if(col == DB_COL_ReminderDBID) return 32;
        if(col == DB_COL_ReminderID) return -1;
        if(col == DB_COL_ManufacturerID) return 32;
        if(col == DB_COL_DistributorID) return 32;
        if(col == DB_COL_ContactDBID) return 32;
        if(col == DB_COL_ContactID) return -1;
        if(col == DB_COL_UpdateUserID) return 32;
        if(col == DB_COL_UpdateDate) return -1;
        if(col == DB_COL_CreateUserID) return 32;
        if(col == DB_COL_CreateDate) return -1;
        return -1;
    }
    public int getFieldLength(String name) {
        if(name.compareToIgnoreCase("BSID") == 0) return 32;
        if(name.compareToIgnoreCase("AttachmentID") == 0) return -1;
        if(name.compareToIgnoreCase("Description") == 0) return 255;
        if(name.compareToIgnoreCase("Note") == 0) return -1;
        if(name.compareToIgnoreCase("FileName") == 0) return 255;
        if(name.compareToIgnoreCase("Attachment") == 0) return -1;
        if(name.compareToIgnoreCase("TagKey") == 0) return 32;
        if(name.compareToIgnoreCase("TagValue") == 0) return 32;
        if(name.compareToIgnoreCase("ReminderDBID") == 0) return 32;
        if(name.compareToIgnoreCase("ReminderID") == 0) return -1;
        if(name.compareToIgnoreCase("ManufacturerID") == 0) return 32;
        if(name.compareToIgnoreCase("DistributorID") == 0) return 32;
        if(name.compareToIgnoreCase("ContactDBID") == 0) return 32;
        if(name.compareToIgnoreCase("ContactID") == 0) return -1;
        if(name.compareToIgnoreCase("UpdateUserID") == 0) return 32;
        if(name.compareToIgnoreCase("UpdateDate") == 0) return -1;
        if(name.compareToIgnoreCase("CreateUserID") == 0) return 32;
        if(name.compareToIgnoreCase("CreateDate") == 0) return -1;
        return -1;
    }

    // column numbers here are the DB_COL_ constants; the Attachment field has no string form
    public void set(int col, String strValue) {
        if(col == DB_COL_BSID) setBSID(strValue);
        if(col == DB_COL_AttachmentID) setAttachmentID(intOrZero(strValue));
        if(col == DB_COL_Description) setDescription(strValue);
        if(col == DB_COL_Note) setNote(strValue);
        if(col == DB_COL_FileName) setFileName(strValue);
                            // 1-N field, must be handled separately
        if(col == DB_COL_TagKey) setTagKey(strValue);
        if(col == DB_COL_TagValue) setTagValue(strValue);
        if(col == DB_COL_ReminderDBID) setReminderDBID(strValue);
        if(col == DB_COL_ReminderID) setReminderID(intOrZero(strValue));
        if(col == DB_COL_ManufacturerID) setManufacturerID(strValue);
        if(col == DB_COL_DistributorID) setDistributorID(strValue);
        if(col == DB_COL_ContactDBID) setContactDBID(strValue);
        if(col == DB_COL_ContactID) setContactID(intOrZero(strValue));
        if(col == DB_COL_UpdateUserID) setUpdateUserID(strValue);
        if(col == DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
        if(col == DB_COL_CreateUserID) setCreateUserID(strValue);
        if(col == DB_COL_CreateDate) setCreateDate(getS2D(strValue));
    }
    public String getSelectList() { return getSelectListS(); }
    public static String getSelectListS() {
        // The column order here defines the ResultSet positions that set(ResultSet) and the
        // DB_COL_ constants rely on. Any change must be made in all three places.
        return conditionSelectListS("BSID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
    }
    public String getTableName() { return "CHSC_BUYSELL_ATTACHMENTS"; }
    public static String getTableNameS() { return "CHSC_BUYSELL_ATTACHMENTS"; }


    /**
     * Initialize the fields of this class to default values
     *
     * Note that this function takes a connection as argument so that it may query the database to determine values for these
     * fields.
     */
    public void clear(Connection conn) throws SQLException
    {
        // clear() does not touch strKeyBSID or nKeyAttachmentID, so the WHERE filter keeps
        // whatever keys were last loaded, inserted or updated.
        bNew = true;
        strBSID  = "";
        nAttachmentID  = 0;
        strDescription  = "";
        strNote  = "";
        strFileName  = "";

        // A fresh BLOBField is created so that cleared objects drop any attachment set earlier.
        blobAttachment = new BLOBField(this,"Attachment");
        strTagKey  = "";
        strTagValue  = "";
        strReminderDBID  = "";
        nReminderID  = 0;
        strManufacturerID  = "";
        strDistributorID  = "";
        strContactDBID  = "";
        nContactID  = 0;
        strUpdateUserID  = "";
        // Both dates start from getDBTime(conn). The default constructor passes a null connection
        // here.
        dateUpdateDate  = getDBTime(conn);
        strCreateUserID  = "";
        dateCreateDate  = getDBTime(conn);
    }
    /**
     * Initialize the key fields of this class to default values
     *
     * The connection argument is not used.
     */
    public void clearKeys(Connection conn) throws SQLException
    {
        // This resets only the current key fields and bNew. The key copies used by getWhereFilter
        // are left unchanged.
        bNew = true;
        strBSID  = "";
        nAttachmentID  = 0;
    }

    /**
     * load the fields of this class from the current row of specified ResultSet
     * @param res JDBC resultset
     */
    public void set(ResultSet res) throws SQLException
    {
        bNew = false;
        bDirty = false;

        // Positions 1 to 18 follow the order of getSelectListS(), and position 6 (Attachment) is
        // skipped here. Any result set passed in must use that column order. A reordered select
        // list silently loads the wrong fields.
        strBSID = res.getString(DB_COL_BSID);
        // Trailing whitespace is stripped on load, so a value saved with trailing spaces comes
        // back shorter, and isChange will then see it as different from the original.
        if(strBSID != null) strBSID = StringExtras.rtrim(strBSID);
        // A SQL NULL in an integer column loads as 0, so a NULL cannot be told apart from a stored
        // zero. String columns may load as null, whereas clear() uses "".
        nAttachmentID = res.getInt(DB_COL_AttachmentID);
        strDescription = res.getString(DB_COL_Description);
        if(strDescription != null) strDescription = StringExtras.rtrim(strDescription);
        strNote = res.getString(DB_COL_Note);
        if(strNote != null) strNote = StringExtras.rtrim(strNote);
        strFileName = res.getString(DB_COL_FileName);
        if(strFileName != null) strFileName = StringExtras.rtrim(strFileName);
        strTagKey = res.getString(DB_COL_TagKey);
        if(strTagKey != null) strTagKey = StringExtras.rtrim(strTagKey);
        strTagValue = res.getString(DB_COL_TagValue);
        if(strTagValue != null) strTagValue = StringExtras.rtrim(strTagValue);
        strReminderDBID = res.getString(DB_COL_ReminderDBID);
        if(strReminderDBID != null) strReminderDBID = StringExtras.rtrim(strReminderDBID);
        nReminderID = res.getInt(DB_COL_ReminderID);
        strManufacturerID = res.getString(DB_COL_ManufacturerID);
        if(strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
        strDistributorID = res.getString(DB_COL_DistributorID);
        if(strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
        strContactDBID = res.getString(DB_COL_ContactDBID);
        if(strContactDBID != null) strContactDBID = StringExtras.rtrim(strContactDBID);
        nContactID = res.getInt(DB_COL_ContactID);
        strUpdateUserID = res.getString(DB_COL_UpdateUserID);
        if(strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
        dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
        strCreateUserID = res.getString(DB_COL_CreateUserID);
        if(strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
        dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
        // The key copies are taken last, so getWhereFilter, update and delete target the row just
        // loaded even if BSID or AttachmentID is changed later.
        strKeyBSID = strBSID;
        nKeyAttachmentID = nAttachmentID;
    }

    /**
     * Copy all the fields of obj into this object. The attachment field object is shared, not duplicated.
     */
    public void copyAll(_CHSC_BUYSELL_ATTACHMENTS  obj)
    {
        strBSID = obj.strBSID;
        nAttachmentID = obj.nAttachmentID;
        strDescription = obj.strDescription;
        strNote = obj.strNote;
        strFileName = obj.strFileName;

        // The same BLOBField instance is now shared, so setting the attachment on either object
        // affects both. The key copies, bNew and bDirty are not copied, so update and delete on
        // this object still target its own key values.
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
     * Insert the row in the table using values from this class. The attachment is saved separately after the
     * row has been inserted.
     */
    public void insert(Connection conn) throws SQLException
    {
        preInsert(conn);
        // ATTACHMENT is left out of the column list, so there are 17 placeholders. From index 6
        // onward the parameter indices are one below the DB_COL_ constants.
        String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("BSID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(1, strBSID);
            stmt.setInt(2, nAttachmentID);
            stmt.setString(3, strDescription);
            stmt.setString(4, strNote);
            stmt.setString(5, strFileName);

            stmt.setString(6, strTagKey);
            stmt.setString(7, strTagValue);
            stmt.setString(8, strReminderDBID);
            stmt.setInt(9, nReminderID);
            stmt.setString(10, strManufacturerID);
            stmt.setString(11, strDistributorID);
            stmt.setString(12, strContactDBID);
            stmt.setInt(13, nContactID);
            stmt.setString(14, strUpdateUserID);
            // A null Date is written as SQL NULL; otherwise its millisecond value is converted to
            // a Timestamp.
            stmt.setTimestamp(15, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(16, strCreateUserID);
            stmt.setTimestamp(17, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));

            stmt.execute();
        }

        // The key copies are updated before the attachment is saved, so anything the BLOBField
        // reads from this object at save time already names the inserted row.
        strKeyBSID = strBSID;
        nKeyAttachmentID = nAttachmentID;
        // If this save throws, the row is already inserted but bNew stays true and bDirty is not
        // cleared, so calling insert again would try to add the same keys a second time.
        blobAttachment.save(conn);

        bDirty = false;
        bNew = false;
        postInsert(conn);
    }


    /**
     * Update the row in the table with current value using key values from this class. All fields are written;
     * the attachment is saved separately afterwards.
     *
     * Note that triggers in the database may operate on the values before they are written to DB and some values
     * in the DB may be changed by triggers. This is not reflected in this object.
     */
    public void update(Connection conn) throws SQLException
    {
        preUpdate(conn);
        // The SET list writes BSID and ATTACHMENTID as well, while the WHERE clause uses the key
        // copies. Changing either key through its setter and then calling update therefore moves
        // the stored row to the new key values. The statement runs whether or not bDirty is set.
        String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("BSID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") + getWhereFilter(conn);
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
            stmt.setString(1, strBSID);
            stmt.setInt(2, nAttachmentID);
            stmt.setString(3, strDescription);
            stmt.setString(4, strNote);
            stmt.setString(5, strFileName);

            stmt.setString(6, strTagKey);
            stmt.setString(7, strTagValue);
            stmt.setString(8, strReminderDBID);
            stmt.setInt(9, nReminderID);
            stmt.setString(10, strManufacturerID);
            stmt.setString(11, strDistributorID);
            stmt.setString(12, strContactDBID);
            stmt.setInt(13, nContactID);
            stmt.setString(14, strUpdateUserID);
            // A null Date is written as SQL NULL; otherwise its millisecond value is converted to
            // a Timestamp.
            stmt.setTimestamp(15, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
            stmt.setString(16, strCreateUserID);
            stmt.setTimestamp(17, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));

            stmt.execute();
            strKeyBSID = strBSID;
            nKeyAttachmentID = nAttachmentID;
            // bDirty is cleared before the attachment is saved, so a failure in
            // blobAttachment.save leaves the object marked clean.
            bDirty = false;
        }
        blobAttachment.save(conn);
        postUpdate(conn);
    }

    public String getWhereFilter(Connection conn) {
        // The filter is built from the key copies, not from the current strBSID and nAttachmentID.
        // The values are embedded through quote() rather than bound as parameters.
        String strQuery = " WHERE BSID = " + quote(conn, strKeyBSID) + " AND AttachmentID = " + quote(conn, nKeyAttachmentID);
        return strQuery;
    }


    /**
     * Delete the current row from the database. The primary key fields are used in the where clause. No other fields are used.
     *
     * Note that no parameters are passed to this function. It will use the key values loaded or last saved in this class
     * to delete from the database. Changing key field values in this class will have no effects.
     */
    public void delete(Connection conn) throws SQLException
    {
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(strQuery);
        }
        // bNew is left unchanged and the key copies are kept, so the object still names the
        // deleted row.
        bDirty = false;
        postDelete(conn);
    }


   	// field getters
    public String getBSID() { return strBSID; }
    public int getAttachmentID() { return nAttachmentID; }
    public String getDescription() { return strDescription; }
    public String getNote() { return strNote; }
    public String getFileName() { return strFileName; }


    /**
     * The content is fetched through the connection on each call rather than being held from
     * set(ResultSet).
     */
    public byte[] getAttachment(Connection conn) throws Exception {  return blobAttachment.getBytes(conn); }
    public File getAttachmentFile(Connection conn, String strFileName) throws Exception { return blobAttachment.getFile(conn,strFileName); }


   	public String getTagKey() { return strTagKey; }
   	public String getTagValue() { return strTagValue; }
   	public String getReminderDBID() { return strReminderDBID; }
   	public int getReminderID() { return nReminderID; }
   	public String getManufacturerID() { return strManufacturerID; }
   	public String getDistributorID() { return strDistributorID; }
   	public String getContactDBID() { return strContactDBID; }
   	public int getContactID() { return nContactID; }
   	public String getUpdateUserID() { return strUpdateUserID; }
   	public Date getUpdateDate() { return dateUpdateDate; }
   	public String getCreateUserID() { return strCreateUserID; }
   	public Date getCreateDate() { return dateCreateDate; }

   	// Field setters, do some basic validation
    public void setBSID(String strBSID) { if(isChange(this.strBSID,strBSID)) { this.strBSID = testLenAndSet(strBSID,32); bDirty = true; } }
    /**
     * Integer setters compare with !=, so setting the same value leaves bDirty unchanged.
     */
    public void setAttachmentID(int nAttachmentID) { if(this.nAttachmentID != nAttachmentID) { this.nAttachmentID = nAttachmentID; bDirty = true; } }
    public void setDescription(String strDescription) { if(isChange(this.strDescription,strDescription)) { this.strDescription = testLenAndSet(strDescription,255); bDirty = true; } }
    /**
     * A limit of -1 is passed for Note, matching getFieldLength, which gives no length for this
     * field.
     */
    public void setNote(String strNote) { if(isChange(this.strNote,strNote)) { this.strNote = testLenAndSet(strNote,-1); bDirty = true; } }
    public void setFileName(String strFileName) { if(isChange(this.strFileName,strFileName)) { this.strFileName = testLenAndSet(strFileName,255); bDirty = true; } }

    /**
     * bDirty is always set here, even when the bytes are the same as before. The content is
     * written only by insert or update through blobAttachment.save.
     */
    public void setAttachment(byte[] bytes)  {  blobAttachment.set(bytes); bDirty = true; }
    public void setAttachment(File file) {  blobAttachment.set(file); bDirty = true; }


    public void setTagKey(String strTagKey) { if(isChange(this.strTagKey,strTagKey)) { this.strTagKey = testLenAndSet(strTagKey,32); bDirty = true; } }
    public void setTagValue(String strTagValue) { if(isChange(this.strTagValue,strTagValue)) { this.strTagValue = testLenAndSet(strTagValue,32); bDirty = true; } }
    public void setReminderDBID(String strReminderDBID) { if(isChange(this.strReminderDBID,strReminderDBID)) { this.strReminderDBID = testLenAndSet(strReminderDBID,32); bDirty = true; } }
    public void setReminderID(int nReminderID) { if(this.nReminderID != nReminderID) { this.nReminderID = nReminderID; bDirty = true; } }
    public void setManufacturerID(String strManufacturerID) { if(isChange(this.strManufacturerID,strManufacturerID)) { this.strManufacturerID = testLenAndSet(strManufacturerID,32); bDirty = true; } }
    public void setDistributorID(String strDistributorID) { if(isChange(this.strDistributorID,strDistributorID)) { this.strDistributorID = testLenAndSet(strDistributorID,32); bDirty = true; } }
    public void setContactDBID(String strContactDBID) { if(isChange(this.strContactDBID,strContactDBID)) { this.strContactDBID = testLenAndSet(strContactDBID,32); bDirty = true; } }
    public void setContactID(int nContactID) { if(this.nContactID != nContactID) { this.nContactID = nContactID; bDirty = true; } }
    public void setUpdateUserID(String strUpdateUserID) { if(isChange(this.strUpdateUserID,strUpdateUserID)) { this.strUpdateUserID = testLenAndSet(strUpdateUserID,32); bDirty = true; } }
    /**
     * Date setters rely on isChange rather than !=, so a different Date object holding the same
     * time does not mark the row dirty only if isChange compares by value.
     */
    public void setUpdateDate(Date dateUpdateDate) { if(isChange(this.dateUpdateDate,dateUpdateDate)) { this.dateUpdateDate = dateUpdateDate; bDirty = true; } }
    public void setCreateUserID(String strCreateUserID) { if(isChange(this.strCreateUserID,strCreateUserID)) { this.strCreateUserID = testLenAndSet(strCreateUserID,32); bDirty = true; } }
    public void setCreateDate(Date dateCreateDate) { if(isChange(this.dateCreateDate,dateCreateDate)) { this.dateCreateDate = dateCreateDate; bDirty = true; } }

    /**
     * This function will query current table
     * and return all rows
     *
     * <pre>
     *     ResultSet res = CHSC_BUYSELL_ATTACHMENTS .getAllRowsR(conn);
     *     while(res.next()) {
     *     }
     *     res.close();
     * </pre>
     * @return A ResultSet of all the rows of this table
     */
    public static ResultSet getAllRowsR(Connection conn) throws SQLException {
        // There is no WHERE clause, and the select list includes ATTACHMENT at position 6, which
        // set(ResultSet) skips. The caller must close the returned ResultSet.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }

    /**
     * This function will query current table
     * and return all matching rows of this table.
     *
     * The rows are selected based on the given key values.
     *
     * <pre>
     *     ResultSet res = CHSC_BUYSELL_ATTACHMENTS .getMatchingRowsR(conn, strBSID, nAttachmentID);
     *     while(res.next()) {
     *     }
     *     res.close();
     * </pre>
     * @param strBSID field match BSID (null matches any value)
     * @param nAttachmentID field match AttachmentID
     * @return A ResultSet of the matching rows of this table
     */
    public static ResultSet getMatchingRowsR(Connection conn, String strBSID, int nAttachmentID) throws SQLException {
        // The first condition added uses " WHERE " and each later one uses " AND ". If strBSID is
        // null, only the AttachmentID condition is applied.
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        if(strBSID != null) {
            strQuery = strQuery + strWhere + " BSID = " + quote(conn, strBSID);
            strWhere = " AND ";
        }
        // The AttachmentID condition is always applied, because an int has no null wildcard. For
        // example, (conn, null, 3) selects every row whose AttachmentID is 3, across all BSIDs.
        strQuery = strQuery + strWhere + " AttachmentID = " + quote(conn, nAttachmentID);
        strWhere = " AND ";
        // The caller owns the returned ResultSet and must close it.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return stmt.executeQuery(strQuery);
        } catch (SQLException e) {
            stmt.close();
            throw e;
        }
    }
}
