/*
 * Maps one row of the CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS table onto an abstract object that
 * holds nineteen columns in typed fields, with the Attachment column kept in a BLOBField and
 * written separately. Rows come from getAllRowsR or getMatchingRowsR, and set(ResultSet) copies
 * them into the fields by the DB_COL_ positions. Setters pass strings through testLenAndSet with
 * the column width and raise the inherited bDirty flag. insert, update and delete write back
 * between the pre/post hooks. A snapshot of the three key columns, taken on load and after each
 * write, builds the WHERE clause, so a row can still be found after its key columns are edited in
 * memory.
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

public abstract class _CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS extends DBObject{
    /**
     * One-based column positions in the order of getSelectListS. set(ResultSet), get(int),
     * set(int) and getFieldLength(int) all index by them, so reordering the select list means
     * renumbering these.
     */
    public static final int DB_COL_DBID = 1;
    public static final int DB_COL_PartsListIDN = 2;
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
     * Key snapshot: PartsListIDN, DBID and AttachmentID as last loaded or written. getWhereFilter
     * uses these rather than the live fields, so changing a key column and calling update rewrites
     * the stored row with the new key. Only set(ResultSet), insert and update refresh them;
     * clearKeys and copyAll leave them alone.
     */
    protected int nKeyPartsListIDN;
    protected String strKeyDBID;
    protected int nKeyAttachmentID;

    protected String strDBID;
    protected int nPartsListIDN;
    protected int nAttachmentID;
    protected String strDescription;
    protected String strNote;
    protected String strFileName;
    /**
     * The attachment bytes live in this BLOBField, not in a plain field. It is given this object
     * as owner and the column name, and is saved after the main row in insert and update.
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
     * Loads the current row of res through set(res), so the cursor must already be on a row whose
     * columns follow getSelectListS.
     */
    public _CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS(ResultSet res) throws SQLException{
        set(res);
    }

    /**
     * Starts a blank object: clear fills the columns with empty strings, zeros, a fresh BLOBField
     * and times from getDBTime, and clearKeys zeroes the key columns. Both mark the object new;
     * the key snapshot keeps its default values.
     */
    public _CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS() throws SQLException{
        clear(null);
        clearKeys(null);
    }

    /**
     * get data by column name
     * @param name - column name
     * @return column value
     */
    public String get(String name){
        // Matching ignores case, so "dbid" and "DBID" both hit here. Int columns come back as
        // decimal text (0 gives "0"), dates go through getD2S, and Attachment or an unknown name
        // gives null. A null name throws NullPointerException from compareToIgnoreCase.
        if( name.compareToIgnoreCase("DBID") == 0 ) return( strDBID );
        if( name.compareToIgnoreCase("PartsListIDN") == 0 ) return( "" + nPartsListIDN );
        if( name.compareToIgnoreCase("AttachmentID") == 0 ) return( "" + nAttachmentID );
        if( name.compareToIgnoreCase("Description") == 0 ) return( strDescription );
        if( name.compareToIgnoreCase("Note") == 0 ) return( strNote );
        if( name.compareToIgnoreCase("FileName") == 0 ) return( strFileName );
        if( name.compareToIgnoreCase("Attachment") == 0 ) return( null );
        if( name.compareToIgnoreCase("TagKey") == 0 ) return( strTagKey );
        if( name.compareToIgnoreCase("TagValue") == 0 ) return( strTagValue );
        if( name.compareToIgnoreCase("ReminderDBID") == 0 ) return( strReminderDBID );
        if( name.compareToIgnoreCase("ReminderID") == 0 ) return( "" + nReminderID );
        if( name.compareToIgnoreCase("ManufacturerID") == 0 ) return( strManufacturerID );
        if( name.compareToIgnoreCase("DistributorID") == 0 ) return( strDistributorID );
        if( name.compareToIgnoreCase("ContactDBID") == 0 ) return( strContactDBID );
        if( name.compareToIgnoreCase("ContactID") == 0 ) return( "" + nContactID );
        if( name.compareToIgnoreCase("UpdateUserID") == 0 ) return( strUpdateUserID );
        if( name.compareToIgnoreCase("UpdateDate") == 0 ) return( getD2S(this.dateUpdateDate) );
        if( name.compareToIgnoreCase("CreateUserID") == 0 ) return( strCreateUserID );
        if( name.compareToIgnoreCase("CreateDate") == 0 ) return( getD2S(this.dateCreateDate) );
        return( null );
    }

    /**
     * set value, works on many columns, but only when strValue is required data type
     * @param name - column name
     * @param strValue - new value
     */
    public void setByName(String name, String strValue){
        // The tests have no else, but each name is distinct, so at most one setter runs. Int
        // columns pass through intOrZero and dates through getS2D before the typed setter.
        // Attachment and unknown names change nothing, so binary data can only be set through
        // setAttachment.
        if( name.compareToIgnoreCase("DBID") == 0 ) setDBID(strValue);
        if( name.compareToIgnoreCase("PartsListIDN") == 0 ) setPartsListIDN(intOrZero(strValue));
        if( name.compareToIgnoreCase("AttachmentID") == 0 ) setAttachmentID(intOrZero(strValue));
        if( name.compareToIgnoreCase("Description") == 0 ) setDescription(strValue);
        if( name.compareToIgnoreCase("Note") == 0 ) setNote(strValue);
        if( name.compareToIgnoreCase("FileName") == 0 ) setFileName(strValue);
        if( name.compareToIgnoreCase("TagKey") == 0 ) setTagKey(strValue);
        if( name.compareToIgnoreCase("TagValue") == 0 ) setTagValue(strValue);
        if( name.compareToIgnoreCase("ReminderDBID") == 0 ) setReminderDBID(strValue);
        if( name.compareToIgnoreCase("ReminderID") == 0 ) setReminderID(intOrZero(strValue));
        if( name.compareToIgnoreCase("ManufacturerID") == 0 ) setManufacturerID(strValue);
        if( name.compareToIgnoreCase("DistributorID") == 0 ) setDistributorID(strValue);
        if( name.compareToIgnoreCase("ContactDBID") == 0 ) setContactDBID(strValue);
        if( name.compareToIgnoreCase("ContactID") == 0 ) setContactID(intOrZero(strValue));
        if( name.compareToIgnoreCase("UpdateUserID") == 0 ) setUpdateUserID(strValue);
        if( name.compareToIgnoreCase("UpdateDate") == 0 ) setUpdateDate(getS2D(strValue));
        if( name.compareToIgnoreCase("CreateUserID") == 0 ) setCreateUserID(strValue);
        if( name.compareToIgnoreCase("CreateDate") == 0 ) setCreateDate(getS2D(strValue));
    }

    /**
     * get data by col seq
     * @param index - column sequence 1 .. n, the DB_COL_ constants; Attachment returns null
     * @return - value
     */
    public String get(int index){
        // Numbering here follows the DB_COL_ constants, e.g. index 8 is TagKey. Attachment (7)
        // has no string form, so it returns null.
        if( index == DB_COL_DBID ) return( this.getDBID() );
        // Int columns are turned into text by string concatenation, e.g. a PartsListIDN of 42
        // gives "42".
        if( index == DB_COL_PartsListIDN ) return( "" + this.getPartsListIDN() );
        if( index == DB_COL_AttachmentID ) return( "" + this.getAttachmentID() );
        if( index == DB_COL_Description ) return( this.getDescription() );
        if( index == DB_COL_Note ) return( this.getNote() );
        if( index == DB_COL_FileName ) return( this.getFileName() );
        if( index == DB_COL_TagKey ) return( this.getTagKey() );
        if( index == DB_COL_TagValue ) return( this.getTagValue() );
        if( index == DB_COL_ReminderDBID ) return( this.getReminderDBID() );
        if( index == DB_COL_ReminderID ) return( "" + this.getReminderID() );
        if( index == DB_COL_ManufacturerID ) return( this.getManufacturerID() );
        if( index == DB_COL_DistributorID ) return( this.getDistributorID() );
        if( index == DB_COL_ContactDBID ) return( this.getContactDBID() );
        if( index == DB_COL_ContactID ) return( "" + this.getContactID() );
        if( index == DB_COL_UpdateUserID ) return( this.getUpdateUserID() );
        if( index == DB_COL_UpdateDate ) return( getD2S(this.getUpdateDate()) );
        if( index == DB_COL_CreateUserID ) return( this.getCreateUserID() );
        if( index == DB_COL_CreateDate ) return( getD2S(this.getCreateDate()) );
        return( null );
    }

    /**
     * get max col len by col seq, returns -1 if not known or not string
     * @param index - 1 .. n
     * @return - len
     */
    public int getFieldLength(int index){
        // Like get(int) and set(int), this numbering follows the DB_COL_ constants and counts
        // Attachment as 7, e.g. index 8 is TagKey (32).
        if( index == DB_COL_DBID ) return( 32 );
        // A result of -1 marks a column with no string width: the ints, the dates, the blob and
        // Note, whose setter also passes -1 to testLenAndSet. The 32 and 255 values match the
        // widths the setters pass to testLenAndSet, so a change to a column width belongs in both
        // places and in getFieldLength(String).
        if( index == DB_COL_PartsListIDN ) return( -1 );
        if( index == DB_COL_AttachmentID ) return( -1 );
        if( index == DB_COL_Description ) return( 255 );
        if( index == DB_COL_Note ) return( -1 );
        if( index == DB_COL_FileName ) return( 255 );
        if( index == DB_COL_Attachment ) return( -1 );
        if( index == DB_COL_TagKey ) return( 32 );
        if( index == DB_COL_TagValue ) return( 32 );
        if( index == DB_COL_ReminderDBID ) return( 32 );
        if( index == DB_COL_ReminderID ) return( -1 );
        if( index == DB_COL_ManufacturerID ) return( 32 );
        if( index == DB_COL_DistributorID ) return( 32 );
        if( index == DB_COL_ContactDBID ) return( 32 );
        if( index == DB_COL_ContactID ) return( -1 );
        if( index == DB_COL_UpdateUserID ) return( 32 );
        if( index == DB_COL_UpdateDate ) return( -1 );
        if( index == DB_COL_CreateUserID ) return( 32 );
        if( index == DB_COL_CreateDate ) return( -1 );
        return( -1 );
    }

    /**
     * get max col len by col name, returns -1 if not known or not string
     * @param name - column name
     * @return - len
     */
    public int getFieldLength(String name){
        // Same widths as getFieldLength(int), looked up by a case-insensitive name. Unknown names
        // give -1. A null name throws NullPointerException.
        if( name.compareToIgnoreCase("DBID") == 0 ) return( 32 );
        if( name.compareToIgnoreCase("PartsListIDN") == 0 ) return( -1 );
        if( name.compareToIgnoreCase("AttachmentID") == 0 ) return( -1 );
        if( name.compareToIgnoreCase("Description") == 0 ) return( 255 );
        if( name.compareToIgnoreCase("Note") == 0 ) return( -1 );
        if( name.compareToIgnoreCase("FileName") == 0 ) return( 255 );
        if( name.compareToIgnoreCase("Attachment") == 0 ) return( -1 );
        if( name.compareToIgnoreCase("TagKey") == 0 ) return( 32 );
        if( name.compareToIgnoreCase("TagValue") == 0 ) return( 32 );
        if( name.compareToIgnoreCase("ReminderDBID") == 0 ) return( 32 );
        if( name.compareToIgnoreCase("ReminderID") == 0 ) return( -1 );
        if( name.compareToIgnoreCase("ManufacturerID") == 0 ) return( 32 );
        if( name.compareToIgnoreCase("DistributorID") == 0 ) return( 32 );
        if( name.compareToIgnoreCase("ContactDBID") == 0 ) return( 32 );
        if( name.compareToIgnoreCase("ContactID") == 0 ) return( -1 );
        if( name.compareToIgnoreCase("UpdateUserID") == 0 ) return( 32 );
        if( name.compareToIgnoreCase("UpdateDate") == 0 ) return( -1 );
        if( name.compareToIgnoreCase("CreateUserID") == 0 ) return( 32 );
        if( name.compareToIgnoreCase("CreateDate") == 0 ) return( -1 );
        return( -1 );
    }

    /**
     * set data by col seq - convert to datatype
     * @param index - column sequence 1 .. n
     * @param strValue - data from input transaction or user interface
     */
    public void set(int index, String strValue){
        // Same numbering as get(int); Attachment (7) cannot be set here. Indices outside 1..19
        // change nothing.
        if( index == DB_COL_DBID ) this.setDBID(strValue);
        // Int and date columns are converted with intOrZero and getS2D, as in setByName. Every
        // value goes through the normal setter, so the dirty flag rises only on a real change.
        if( index == DB_COL_PartsListIDN ) this.setPartsListIDN(intOrZero(strValue));
        if( index == DB_COL_AttachmentID ) this.setAttachmentID(intOrZero(strValue));
        if( index == DB_COL_Description ) this.setDescription(strValue);
        if( index == DB_COL_Note ) this.setNote(strValue);
        if( index == DB_COL_FileName ) this.setFileName(strValue);
        if( index == DB_COL_TagKey ) this.setTagKey(strValue);
        if( index == DB_COL_TagValue ) this.setTagValue(strValue);
        if( index == DB_COL_ReminderDBID ) this.setReminderDBID(strValue);
        if( index == DB_COL_ReminderID ) this.setReminderID(intOrZero(strValue));
        if( index == DB_COL_ManufacturerID ) this.setManufacturerID(strValue);
        if( index == DB_COL_DistributorID ) this.setDistributorID(strValue);
        if( index == DB_COL_ContactDBID ) this.setContactDBID(strValue);
        if( index == DB_COL_ContactID ) this.setContactID(intOrZero(strValue));
        if( index == DB_COL_UpdateUserID ) this.setUpdateUserID(strValue);
        if( index == DB_COL_UpdateDate ) this.setUpdateDate(getS2D(strValue));
        if( index == DB_COL_CreateUserID ) this.setCreateUserID(strValue);
        if( index == DB_COL_CreateDate ) this.setCreateDate(getS2D(strValue));
    }

    public String getSelectList(){
        // Instance form of getSelectListS, so code that holds a DBObject reference can build
        // queries without naming this class.
        return( getSelectListS() );
    }

    public static String getSelectListS(){
        // Lists all nineteen columns, ATTACHMENT included, in DB_COL_ order. set(ResultSet) reads
        // by position, so this order must match the constants. The list passes through
        // conditionSelectListS before use.
        return( conditionSelectListS("DBID,PARTSLISTIDN,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") );
    }

    public String getTableName(){
        // The instance and static forms return the same literal and must stay in step.
        return( "CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS" );
    }

    public static String getTableNameS(){
        return( "CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS" );
    }

    public void clear(Connection conn) throws SQLException{
        // Resets every column and marks the object new. bDirty and the key snapshot are left as
        // they were. A new BLOBField replaces the old one, which drops any pending attachment.
        bNew = true;
        strDBID = "";
        nPartsListIDN = 0;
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
        // Both timestamps take getDBTime(conn), so a cleared object starts with a creation and
        // update time rather than null.
        dateUpdateDate = getDBTime(conn);
        strCreateUserID = "";
        dateCreateDate = getDBTime(conn);
    }

    public void clearKeys(Connection conn) throws SQLException{
        // Only the three key columns are reset. The key snapshot used by getWhereFilter is left as
        // it was.
        bNew = true;
        nPartsListIDN = 0;
        strDBID = "";
        nAttachmentID = 0;
    }

    public void set(ResultSet res) throws SQLException{
        // A loaded row is neither new nor dirty, so update instead of insert is the expected next
        // write.
        bNew = false;
        bDirty = false;
        // String columns are right-trimmed only when non-null, so SQL NULL stays null here, unlike
        // clear, which uses "". Trailing blanks from fixed-width storage are removed, e.g. "AB  "
        // becomes "AB".
        strDBID = res.getString(DB_COL_DBID);
        if( strDBID != null ) strDBID = StringExtras.rtrim(strDBID);
        // By JDBC rules getInt returns 0 for SQL NULL, so a null int column reads as 0.
        nPartsListIDN = res.getInt(DB_COL_PartsListIDN);
        nAttachmentID = res.getInt(DB_COL_AttachmentID);
        strDescription = res.getString(DB_COL_Description);
        if( strDescription != null ) strDescription = StringExtras.rtrim(strDescription);
        strNote = res.getString(DB_COL_Note);
        if( strNote != null ) strNote = StringExtras.rtrim(strNote);
        strFileName = res.getString(DB_COL_FileName);
        if( strFileName != null ) strFileName = StringExtras.rtrim(strFileName);
        strTagKey = res.getString(DB_COL_TagKey);
        if( strTagKey != null ) strTagKey = StringExtras.rtrim(strTagKey);
        strTagValue = res.getString(DB_COL_TagValue);
        if( strTagValue != null ) strTagValue = StringExtras.rtrim(strTagValue);
        strReminderDBID = res.getString(DB_COL_ReminderDBID);
        if( strReminderDBID != null ) strReminderDBID = StringExtras.rtrim(strReminderDBID);
        nReminderID = res.getInt(DB_COL_ReminderID);
        strManufacturerID = res.getString(DB_COL_ManufacturerID);
        if( strManufacturerID != null ) strManufacturerID = StringExtras.rtrim(strManufacturerID);
        strDistributorID = res.getString(DB_COL_DistributorID);
        if( strDistributorID != null ) strDistributorID = StringExtras.rtrim(strDistributorID);
        strContactDBID = res.getString(DB_COL_ContactDBID);
        if( strContactDBID != null ) strContactDBID = StringExtras.rtrim(strContactDBID);
        nContactID = res.getInt(DB_COL_ContactID);
        strUpdateUserID = res.getString(DB_COL_UpdateUserID);
        if( strUpdateUserID != null ) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
        // getTimestamp returns null for SQL NULL. Column 7, ATTACHMENT, is not read here, and
        // blobAttachment is not replaced.
        dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
        strCreateUserID = res.getString(DB_COL_CreateUserID);
        if( strCreateUserID != null ) strCreateUserID = StringExtras.rtrim(strCreateUserID);
        dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
        // The snapshot is taken last, from the values just read, so a later update or delete
        // targets this row even if the key fields are changed first.
        nKeyPartsListIDN = nPartsListIDN;
        strKeyDBID = strDBID;
        nKeyAttachmentID = nAttachmentID;
    }

    public void copyAll(_CHSC_MANUFACTURER_PARTS_LIST_ATTACHMENTS obj){
        // Copies the column fields only. bNew, bDirty and the key snapshot of this object are
        // untouched, so a later update still targets this object's own stored row.
        this.strDBID = obj.strDBID;
        this.nPartsListIDN = obj.nPartsListIDN;
        this.nAttachmentID = obj.nAttachmentID;
        this.strDescription = obj.strDescription;
        this.strNote = obj.strNote;
        this.strFileName = obj.strFileName;
        // This is a reference assignment, so both objects share one BLOBField, and that field
        // keeps obj as its owner.
        this.blobAttachment = obj.blobAttachment;
        this.strTagKey = obj.strTagKey;
        this.strTagValue = obj.strTagValue;
        this.strReminderDBID = obj.strReminderDBID;
        this.nReminderID = obj.nReminderID;
        this.strManufacturerID = obj.strManufacturerID;
        this.strDistributorID = obj.strDistributorID;
        this.strContactDBID = obj.strContactDBID;
        this.nContactID = obj.nContactID;
        this.strUpdateUserID = obj.strUpdateUserID;
        this.dateUpdateDate = obj.dateUpdateDate;
        this.strCreateUserID = obj.strCreateUserID;
        this.dateCreateDate = obj.dateCreateDate;
    }

    public void insert(Connection conn) throws SQLException{
        // preInsert runs before the SQL is built, so changes it makes to the fields are included
        // in the row.
        preInsert(conn);
        // ATTACHMENT is left out of the column list, so the parameter positions shift from the
        // DB_COL_ numbers after FileName. For example, TagKey is DB_COL 8 but parameter 7, and
        // CreateDate is 19 versus 18. The eighteen placeholders must match the eighteen listed
        // columns.
        String strQuery = "INSERT INTO " + getTableName() +
                "("+ conditionSelectListS("DBID,PARTSLISTIDN,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") +")" +
                "VALUES(" +
                "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                ")";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)){
            stmt.setString(1, this.strDBID);
            stmt.setInt(2, this.nPartsListIDN);
            stmt.setInt(3, this.nAttachmentID);
            stmt.setString(4, this.strDescription);
            stmt.setString(5, this.strNote);
            stmt.setString(6, this.strFileName);
            stmt.setString(7, this.strTagKey);
            stmt.setString(8, this.strTagValue);
            stmt.setString(9, this.strReminderDBID);
            stmt.setInt(10, this.nReminderID);
            stmt.setString(11, this.strManufacturerID);
            stmt.setString(12, this.strDistributorID);
            stmt.setString(13, this.strContactDBID);
            stmt.setInt(14, this.nContactID);
            stmt.setString(15, this.strUpdateUserID);
            // A java.util.Date is converted to a Timestamp through its millisecond value. A null
            // date is bound as SQL NULL.
            stmt.setTimestamp(16, this.dateUpdateDate==null?null:new Timestamp(this.dateUpdateDate.getTime()));
            stmt.setString(17, this.strCreateUserID);
            stmt.setTimestamp(18, this.dateCreateDate==null?null:new Timestamp(this.dateCreateDate.getTime()));

            stmt.execute();
        }
        // Once the row exists, the snapshot takes the inserted key. The attachment is then written
        // by blobAttachment.save, and the flags are cleared before postInsert.
        nKeyPartsListIDN = nPartsListIDN;
        strKeyDBID = strDBID;
        nKeyAttachmentID = nAttachmentID;
        this.blobAttachment.save(conn);
        bDirty = false;
        bNew = false;
        postInsert(conn);
    }

    public void update(Connection conn) throws SQLException{
        // Uses the same eighteen columns and parameter order as insert. The SET list goes through
        // conditionSelectListS, and the row is chosen by getWhereFilter from the key snapshot, not
        // the current key fields.
        preUpdate(conn);
        String strQuery = "UPDATE " + getTableName() +
            " SET "+
            conditionSelectListS("DBID=?,PARTSLISTIDN=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") +
            getWhereFilter(conn) ;
        try (PreparedStatement stmt = conn.prepareStatement(strQuery)){
            stmt.setString(1, this.strDBID);
            stmt.setInt(2, this.nPartsListIDN);
            stmt.setInt(3, this.nAttachmentID);
            stmt.setString(4, this.strDescription);
            stmt.setString(5, this.strNote);
            stmt.setString(6, this.strFileName);
            stmt.setString(7, this.strTagKey);
            stmt.setString(8, this.strTagValue);
            stmt.setString(9, this.strReminderDBID);
            stmt.setInt(10, this.nReminderID);
            stmt.setString(11, this.strManufacturerID);
            stmt.setString(12, this.strDistributorID);
            stmt.setString(13, this.strContactDBID);
            stmt.setInt(14, this.nContactID);
            stmt.setString(15, this.strUpdateUserID);
            stmt.setTimestamp(16, this.dateUpdateDate==null?null:new Timestamp(this.dateUpdateDate.getTime()));
            stmt.setString(17, this.strCreateUserID);
            stmt.setTimestamp(18, this.dateCreateDate==null?null:new Timestamp(this.dateCreateDate.getTime()));

            stmt.execute();
            // These run only after execute returns. If it throws, bDirty and the old key snapshot
            // stay, so a retry still targets the original row. Example: a row loaded with
            // AttachmentID 2 and changed to 3 is found by 2, rewritten with 3, and the snapshot
            // then becomes 3.
            bDirty = false;
            nKeyPartsListIDN = nPartsListIDN;
            strKeyDBID = strDBID;
            nKeyAttachmentID = nAttachmentID;
        }
        // The blob is saved after the row update and its try block, and before postUpdate. bNew is
        // not changed here.
        this.blobAttachment.save(conn);
        postUpdate(conn);
    }

    public String getWhereFilter(Connection conn){
        // Key values are inserted into the SQL text through quote(conn, …), not bound as
        // parameters, because this string is appended to both UPDATE and DELETE. Column names here
        // are in mixed case, while the select list is upper case.
        String strQuery = " WHERE PartsListIDN = " + quote(conn, this.nKeyPartsListIDN) +
        		" AND DBID = " + quote(conn, this.strKeyDBID) +
        		" AND AttachmentID = " + quote(conn, this.nKeyAttachmentID) +
        		"";
        return( strQuery );
    }

    public void delete(Connection conn) throws SQLException{
        // Deletes the row found by the key snapshot, so it matches what was last loaded or
        // written. The fields, bNew and the snapshot are kept after the delete; only bDirty is
        // cleared.
        preDelete(conn);
        String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
        try (Statement stmt = conn.createStatement()){
            stmt.execute(strQuery);
        }
        bDirty = false;
        postDelete(conn);
    }

    /**
     * get TEXT(32)
     * @return DBID
     */
    public String getDBID(){
        return( strDBID );
    }

    /**
     * get INT
     * @return PartsListIDN
     */
    public int getPartsListIDN(){
        return( nPartsListIDN );
    }

    /**
     * get INT
     * @return AttachmentID
     */
    public int getAttachmentID(){
        return( nAttachmentID );
    }

    /**
     * get TEXT(255)
     * @return Description
     */
    public String getDescription(){
        return( strDescription );
    }

    /**
     * get LONGTEXT
     * @return Note
     */
    public String getNote(){
        return( strNote );
    }

    /**
     * get TEXT(255)
     * @return File name
     */
    public String getFileName(){
        return( strFileName );
    }

    public byte[] getAttachment(Connection conn) throws Exception {
        // Attachment bytes are read through blobAttachment with the given connection, not from a
        // field set by set(ResultSet).
        return( blobAttachment.getBytes(conn) );
    }

    public File getAttachmentFile(Connection conn, String strFileName) throws Exception {
        // The strFileName parameter is passed on to blobAttachment.getFile. It hides the FileName
        // column field of the same name, which is not used here.
        return(blobAttachment.getFile(conn, strFileName));
    }

    /**
     * get TEXT(32)
     * @return TagKey
     */
    public String getTagKey(){
        return( strTagKey );
    }

    /**
     * get TEXT(32)
     * @return TagValue
     */
    public String getTagValue(){
        return( strTagValue );
    }

    /**
     * get TEXT(32)
     * @return Linked reminder DBID
     */
    public String getReminderDBID(){
        return( strReminderDBID );
    }

    /**
     * get INT
     * @return Linked reminder ID
     */
    public int getReminderID(){
        return( nReminderID );
    }

    /**
     * get TEXT(32)
     * @return ManufacturerID
     */
    public String getManufacturerID(){
        return( strManufacturerID );
    }

    /**
     * get TEXT(32)
     * @return DistributorID
     */
    public String getDistributorID(){
        return( strDistributorID );
    }

    /**
     * get TEXT(32)
     * @return ContactDBID
     */
    public String getContactDBID(){
        return( strContactDBID );
    }

    /**
     * get INT
     * @return Linked Contact ID
     */
    public int getContactID(){
        return( nContactID );
    }

    /**
     * get TEXT(32)
     * @return UpdateUserID
     */
    public String getUpdateUserID(){
        return( strUpdateUserID );
    }

    /**
     * get TIMESTAMP
     * @return UpdateDate
     */
    public Date getUpdateDate(){
        return( this.dateUpdateDate );
    }

    /**
     * get TEXT(32)
     * @return CreateUserID
     */
    public String getCreateUserID(){
        return( strCreateUserID );
    }

    /**
     * get TIMESTAMP
     * @return CreateDate
     */
    public Date getCreateDate(){
        return( this.dateCreateDate );
    }

    /**
     * set TEXT(32)
     * @param strDBID - DBID
     */
    public void setDBID(String strDBID){
        // Change detection and the 32-character width go through isChange and testLenAndSet.
        // bDirty is raised only when isChange reports a difference, so setting the same value
        // again leaves the object clean.
        if( isChange(this.strDBID,strDBID) ) {
            this.strDBID = testLenAndSet(strDBID, 32);
            bDirty = true;
        }

    }

    /**
     * set INT
     * @param nPartsListIDN - PartsListIDN
     */
    public void setPartsListIDN(int nPartsListIDN){
        // Int setters compare with !=, e.g. calling setPartsListIDN(5) when the field is already 5
        // leaves bDirty untouched.
        if( this.nPartsListIDN != nPartsListIDN ) {
            this.nPartsListIDN = nPartsListIDN;
            bDirty = true;
        }

    }

    /**
     * set INT
     * @param nAttachmentID - AttachmentID
     */
    public void setAttachmentID(int nAttachmentID){
        if( this.nAttachmentID != nAttachmentID ) {
            this.nAttachmentID = nAttachmentID;
            bDirty = true;
        }

    }

    /**
     * set TEXT(255)
     * @param strDescription - Description
     */
    public void setDescription(String strDescription){
        if( isChange(this.strDescription,strDescription) ) {
            this.strDescription = testLenAndSet(strDescription, 255);
            bDirty = true;
        }

    }

    /**
     * set LONGTEXT
     * @param strNote - Note
     */
    public void setNote(String strNote){
        if( isChange(this.strNote,strNote) ) {
            // Note is LONGTEXT, so -1 is passed as the width, the same value getFieldLength
            // reports for it.
            this.strNote = testLenAndSet(strNote, -1);
            bDirty = true;
        }

    }

    /**
     * set TEXT(255)
     * @param strFileName - File name
     */
    public void setFileName(String strFileName){
        if( isChange(this.strFileName,strFileName) ) {
            this.strFileName = testLenAndSet(strFileName, 255);
            bDirty = true;
        }

    }

    public void setAttachment(byte[] bytes){
        // Unlike the column setters, this marks the object dirty with no comparison, even for
        // identical bytes.
        blobAttachment.set(bytes);
        bDirty = true;
    }

    public void setAttachment(File file){
        // The file is handed to blobAttachment.set, and bDirty is raised unconditionally. The
        // bytes reach the database when insert or update calls blobAttachment.save.
        blobAttachment.set(file);
        bDirty = true;
    }

    /**
     * set TEXT(32)
     * @param strTagKey - TagKey
     */
    public void setTagKey(String strTagKey){
        if( isChange(this.strTagKey,strTagKey) ) {
            this.strTagKey = testLenAndSet(strTagKey, 32);
            bDirty = true;
        }

    }

    /**
     * set TEXT(32)
     * @param strTagValue - TagValue
     */
    public void setTagValue(String strTagValue){
        if( isChange(this.strTagValue,strTagValue) ) {
            this.strTagValue = testLenAndSet(strTagValue, 32);
            bDirty = true;
        }

    }

    /**
     * set TEXT(32)
     * @param strReminderDBID - Linked reminder DBID
     */
    public void setReminderDBID(String strReminderDBID){
        if( isChange(this.strReminderDBID,strReminderDBID) ) {
            this.strReminderDBID = testLenAndSet(strReminderDBID, 32);
            bDirty = true;
        }

    }

    /**
     * set INT
     * @param nReminderID - Linked reminder ID
     */
    public void setReminderID(int nReminderID){
        if( this.nReminderID != nReminderID ) {
            this.nReminderID = nReminderID;
            bDirty = true;
        }

    }

    /**
     * set TEXT(32)
     * @param strManufacturerID - ManufacturerID
     */
    public void setManufacturerID(String strManufacturerID){
        if( isChange(this.strManufacturerID,strManufacturerID) ) {
            this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
            bDirty = true;
        }

    }

    /**
     * set TEXT(32)
     * @param strDistributorID - DistributorID
     */
    public void setDistributorID(String strDistributorID){
        if( isChange(this.strDistributorID,strDistributorID) ) {
            this.strDistributorID = testLenAndSet(strDistributorID, 32);
            bDirty = true;
        }

    }

    /**
     * set TEXT(32)
     * @param strContactDBID - ContactDBID
     */
    public void setContactDBID(String strContactDBID){
        if( isChange(this.strContactDBID,strContactDBID) ) {
            this.strContactDBID = testLenAndSet(strContactDBID, 32);
            bDirty = true;
        }

    }

    /**
     * set INT
     * @param nContactID - Linked Contact ID
     */
    public void setContactID(int nContactID){
        if( this.nContactID != nContactID ) {
            this.nContactID = nContactID;
            bDirty = true;
        }

    }

    /**
     * set TEXT(32)
     * @param strUpdateUserID - UpdateUserID
     */
    public void setUpdateUserID(String strUpdateUserID){
        if( isChange(this.strUpdateUserID,strUpdateUserID) ) {
            this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
            bDirty = true;
        }

    }

    /**
     * set TIMESTAMP
     * @param dateUpdateDate - UpdateDate
     */
    public void setUpdateDate(Date dateUpdateDate){
        // Dates are compared through isChange and stored as given, with no length check. A null
        // date later becomes SQL NULL in insert and update.
        if( isChange( this.dateUpdateDate,dateUpdateDate) ) {
            this.dateUpdateDate = dateUpdateDate;
            bDirty = true;
        }

    }

    /**
     * set TEXT(32)
     * @param strCreateUserID - CreateUserID
     */
    public void setCreateUserID(String strCreateUserID){
        if( isChange(this.strCreateUserID,strCreateUserID) ) {
            this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
            bDirty = true;
        }

    }

    /**
     * set TIMESTAMP
     * @param dateCreateDate - CreateDate
     */
    public void setCreateDate(Date dateCreateDate){
        // Same rule as setUpdateDate: dirty only when isChange reports a difference.
        if( isChange( this.dateCreateDate,dateCreateDate) ) {
            this.dateCreateDate = dateCreateDate;
            bDirty = true;
        }

    }

    public static ResultSet getAllRowsR(Connection conn) throws SQLException{
        // The Statement is not closed here because the returned ResultSet depends on it. It
        // closes when the caller closes the ResultSet (closeOnCompletion).
        Statement stmt = conn.createStatement();
        // closeOnCompletion must be set before executeQuery so the Statement closes with its
        // ResultSet.
        stmt.closeOnCompletion();
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        try {
            return( stmt.executeQuery(strQuery) );
        } catch (SQLException e) {
            // If the query fails, the caller never receives a ResultSet through which the
            // Statement would close, so it is closed here before the exception is rethrown.
            stmt.close();
            throw e;
        }
    }

    public static ResultSet getMatchingRowsR(Connection conn, int nPartsListIDN, String strDBID, int nAttachmentID) throws SQLException{
        String strWhere = " WHERE ";
        String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
        // PartsListIDN and AttachmentID always filter, but DBID only when it is non-null. For
        // example, (5, null, 2) returns every row with PartsListIDN 5 and AttachmentID 2, whatever
        // its DBID. Values are embedded through quote rather than bound.
        strQuery += strWhere + " PartsListIDN = " + quote(conn,nPartsListIDN);
        strWhere = " AND ";
        if( strDBID != null ) {
            strQuery += strWhere + " DBID = " + quote(conn, strDBID);
            strWhere = " AND ";
        }
        strQuery += strWhere + " AttachmentID = " + quote(conn,nAttachmentID);
        strWhere = " AND ";
        // As in getAllRowsR, the caller must close the returned ResultSet, which closes its Statement.
        Statement stmt = conn.createStatement();
        stmt.closeOnCompletion();
        try {
            return( stmt.executeQuery(strQuery) );
        } catch (SQLException e) {
            // As in getAllRowsR, a failed query closes its own Statement before rethrowing, since
            // no ResultSet reaches the caller.
            stmt.close();
            throw e;
        }
    }
}
