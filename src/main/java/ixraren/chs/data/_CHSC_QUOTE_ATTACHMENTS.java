/*
 * Holds one row of the CHSC_QUOTE_ATTACHMENTS table in typed fields and moves it between the
 * database and callers. Rows come in through set(ResultSet), which reads columns by the positions
 * fixed in getSelectListS. They go out through insert, update and delete, each run between its pre
 * and post hooks. After each load, insert and update, the three key columns QuoteID, DBID and
 * AttachmentID are copied into separate key fields, and getWhereFilter finds the stored row
 * through those copies. The binary Attachment column lives in a BLOBField and is written by its
 * own save call after the row's SQL, never through the column lists.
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
 * File:             _CHSC_QUOTE_ATTACHMENTS.java<br>
 * <br>
 * Description:      Class to process data for the CHSC_QUOTE_ATTACHMENTS table<br>
 * <br>
 */
public abstract class _CHSC_QUOTE_ATTACHMENTS extends DBObject  {
	/**
	 * These are 1-based positions in the getSelectListS order and in set(ResultSet). The
	 * positional get and set methods below follow these constants too.
	 */
	public static final int DB_COL_DBID             =  1;
	public static final int DB_COL_QuoteID          =  2;
	public static final int DB_COL_AttachmentID     =  3;
	public static final int DB_COL_Description      =  4;
	public static final int DB_COL_Note             =  5;
	public static final int DB_COL_FileName         =  6;
	/**
	 * Position 7 is selected, but set(ResultSet) never reads it and the positional string
	 * accessors skip it, so its bytes are reached only through blobAttachment.
	 */
	public static final int DB_COL_Attachment       =  7;
	public static final int DB_COL_TagKey           =  8;
	public static final int DB_COL_TagValue         =  9;
	public static final int DB_COL_ReminderDBID     = 10;
	public static final int DB_COL_ReminderID       = 11;
	public static final int DB_COL_ManufacturerID   = 12;
	public static final int DB_COL_DistributorID    = 13;
	public static final int DB_COL_ContactDBID      = 14;
	public static final int DB_COL_ContactID        = 15;
	public static final int DB_COL_UpdateUserID     = 16;
	public static final int DB_COL_UpdateDate       = 17;
	public static final int DB_COL_CreateUserID     = 18;
	public static final int DB_COL_CreateDate       = 19;
	/**
	 * These hold the key as last loaded, inserted or updated, and getWhereFilter builds its filter from
	 * them rather than from the current fields.
	 */
	protected int    nKeyQuoteID                                   ;
	protected String strKeyDBID                                    ;
	protected int    nKeyAttachmentID                              ;
	/**
	 * The current values below are what the setters change and what insert and update bind; the
	 * key copies above lag behind them until the next load, insert or update.
	 */
	protected String strDBID                                       ;
	protected int    nQuoteID                                      ;
	protected int    nAttachmentID                                 ;
	protected String strDescription                                ;
	protected String strNote                                       ;
	protected String strFileName                                   ;
	/**
	 * Built with this object as owner and the column name "Attachment". clear replaces it with a
	 * fresh instance, while set(ResultSet) leaves it as it is.
	 */
	protected  BLOBField    blobAttachment=new  BLOBField(this,   "Attachment");
	protected String strTagKey                                     ;
	protected String strTagValue                                   ;
	protected String strReminderDBID                               ;
	protected int    nReminderID                                   ;
	protected String strManufacturerID                             ;
	protected String strDistributorID                              ;
	protected String strContactDBID                                ;
	protected int    nContactID                                    ;
	protected String strUpdateUserID                               ;
	/**
	 * Date fields keep the very Date object passed to the setter or read from the ResultSet;
	 * insert and update convert them to Timestamp only when binding.
	 */
	protected Date   dateUpdateDate                                ;
	protected String strCreateUserID                               ;
	protected Date   dateCreateDate                                ;
    //
    // Constructor
    //    TableName         = CHSC_QUOTE_ATTACHMENTS
    //
	public _CHSC_QUOTE_ATTACHMENTS(final ResultSet res) throws SQLException {
		set(res);
	}

	/**
	 * Starts an unsaved row: clear sets bNew and default values, passing a null connection to
	 * getDBTime, then clearKeys resets the three current key fields again. The nKey copies stay at
	 * their Java defaults, 0 and null, until a load, insert or update.
	 */
	public _CHSC_QUOTE_ATTACHMENTS() throws SQLException {
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names match ignoring case, so "quoteid" and "QuoteID" both hit; name must not be null, since
	 * compareToIgnoreCase is called on it. Integers come back as decimal text, so an unset QuoteID
	 * gives "0", and dates go through getD2S. Attachment and unknown names both return null, so a
	 * null result cannot be told apart from a null string field.
	 */
	public String get(final String name) {
		if (name.compareToIgnoreCase("DBID") == 0) {
			return strDBID;
		}
		if (name.compareToIgnoreCase("QuoteID") == 0) {
			return "" + nQuoteID;
		}
		if (name.compareToIgnoreCase("AttachmentID") == 0) {
			return "" + nAttachmentID;
		}
		if (name.compareToIgnoreCase("Description") == 0) {
			return strDescription;
		}
		if (name.compareToIgnoreCase("Note") == 0) {
			return strNote;
		}
		if (name.compareToIgnoreCase("FileName") == 0) {
			return strFileName;
		}
		if (name.compareToIgnoreCase("Attachment") == 0) {
			// The binary column has no string form; its content is read with getAttachment
			// instead.
			return null;
		}
		if (name.compareToIgnoreCase("TagKey") == 0) {
			return strTagKey;
		}
		if (name.compareToIgnoreCase("TagValue") == 0) {
			return strTagValue;
		}
		if (name.compareToIgnoreCase("ReminderDBID") == 0) {
			return strReminderDBID;
		}
		if (name.compareToIgnoreCase("ReminderID") == 0) {
			return "" + nReminderID;
		}
		if (name.compareToIgnoreCase("ManufacturerID") == 0) {
			return strManufacturerID;
		}
		if (name.compareToIgnoreCase("DistributorID") == 0) {
			return strDistributorID;
		}
		if (name.compareToIgnoreCase("ContactDBID") == 0) {
			return strContactDBID;
		}
		if (name.compareToIgnoreCase("ContactID") == 0) {
			return "" + nContactID;
		}
		if (name.compareToIgnoreCase("UpdateUserID") == 0) {
			return strUpdateUserID;
		}
		if (name.compareToIgnoreCase("UpdateDate") == 0) {
			return getD2S(dateUpdateDate);
		}
		if (name.compareToIgnoreCase("CreateUserID") == 0) {
			return strCreateUserID;
		}
		if (name.compareToIgnoreCase("CreateDate") == 0) {
			return getD2S(dateCreateDate);
		}
		return null;
	}

	/**
	 * Each test is its own if without else, but the names differ, so at most one branch runs;
	 * Attachment and unknown names fall through and change nothing. Values go through the typed
	 * setters, so numeric text passes through intOrZero and dates through getS2D, and bDirty
	 * tracking and testLenAndSet apply just as for direct setter calls.
	 */
	public void setByName(final String name, final String strValue) {
		if (name.compareToIgnoreCase("DBID") == 0) {
			setDBID(strValue);
		}
		if (name.compareToIgnoreCase("QuoteID") == 0) {
			setQuoteID(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("AttachmentID") == 0) {
			setAttachmentID(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("Description") == 0) {
			setDescription(strValue);
		}
		if (name.compareToIgnoreCase("Note") == 0) {
			setNote(strValue);
		}
		if (name.compareToIgnoreCase("FileName") == 0) {
			setFileName(strValue);
		}
		if (name.compareToIgnoreCase("TagKey") == 0) {
			setTagKey(strValue);
		}
		if (name.compareToIgnoreCase("TagValue") == 0) {
			setTagValue(strValue);
		}
		if (name.compareToIgnoreCase("ReminderDBID") == 0) {
			setReminderDBID(strValue);
		}
		if (name.compareToIgnoreCase("ReminderID") == 0) {
			setReminderID(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("ManufacturerID") == 0) {
			setManufacturerID(strValue);
		}
		if (name.compareToIgnoreCase("DistributorID") == 0) {
			setDistributorID(strValue);
		}
		if (name.compareToIgnoreCase("ContactDBID") == 0) {
			setContactDBID(strValue);
		}
		if (name.compareToIgnoreCase("ContactID") == 0) {
			setContactID(intOrZero(strValue));
		}
		if (name.compareToIgnoreCase("UpdateUserID") == 0) {
			setUpdateUserID(strValue);
		}
		if (name.compareToIgnoreCase("UpdateDate") == 0) {
			setUpdateDate(getS2D(strValue));
		}
		if (name.compareToIgnoreCase("CreateUserID") == 0) {
			setCreateUserID(strValue);
		}
		if (name.compareToIgnoreCase("CreateDate") == 0) {
			setCreateDate(getS2D(strValue));
		}
	}
	/**
	 * Reads through the getters rather than the fields, so a subclass that overrides a getter
	 * changes this result too. Index 7 and any index outside 1 to 19 return null.
	 */
	public String get(final int index) {
		if (index == DB_COL_DBID) {
			return getDBID();
		}
		if (index == DB_COL_QuoteID) {
			return "" + getQuoteID();
		}
		if (index == DB_COL_AttachmentID) {
			return "" + getAttachmentID();
		}
		if (index == DB_COL_Description) {
			return getDescription();
		}
		if (index == DB_COL_Note) {
			return getNote();
		}
		if (index == DB_COL_FileName) {
			return getFileName();
		}
		// position 7, the Attachment column, has no string form
		if (index == DB_COL_TagKey) {
			return getTagKey();
		}
		if (index == DB_COL_TagValue) {
			return getTagValue();
		}
		if (index == DB_COL_ReminderDBID) {
			return getReminderDBID();
		}
		if (index == DB_COL_ReminderID) {
			return "" + getReminderID();
		}
		if (index == DB_COL_ManufacturerID) {
			return getManufacturerID();
		}
		if (index == DB_COL_DistributorID) {
			return getDistributorID();
		}
		if (index == DB_COL_ContactDBID) {
			return getContactDBID();
		}
		if (index == DB_COL_ContactID) {
			return "" + getContactID();
		}
		if (index == DB_COL_UpdateUserID) {
			return getUpdateUserID();
		}
		if (index == DB_COL_UpdateDate) {
			return getD2S(getUpdateDate());
		}
		if (index == DB_COL_CreateUserID) {
			return getCreateUserID();
		}
		if (index == DB_COL_CreateDate) {
			return getD2S(getCreateDate());
		}
		return null;
	}
	/**
	 * Lengths mirror the limits the setters pass to testLenAndSet: 32 for the ID, user and tag
	 * columns and 255 for Description and FileName. -1 marks numbers, dates, Note, Attachment and
	 * any unknown index, for which no character limit is given here.
	 */
	public int getFieldLength(final int index) {
		if (index == DB_COL_DBID) {
			return 32;
		}
		if (index == DB_COL_QuoteID) {
			return -1;
		}
		if (index == DB_COL_AttachmentID) {
			return -1;
		}
		if (index == DB_COL_Description) {
			return 255;
		}
		if (index == DB_COL_Note) {
			return -1;
		}
		if (index == DB_COL_FileName) {
			return 255;
		}
		if (index == DB_COL_Attachment) {
			return -1;
		}
		if (index == DB_COL_TagKey) {
			return 32;
		}
		if (index == DB_COL_TagValue) {
			return 32;
		}
		if (index == DB_COL_ReminderDBID) {
			return 32;
		}
		if (index == DB_COL_ReminderID) {
			return -1;
		}
		if (index == DB_COL_ManufacturerID) {
			return 32;
		}
		if (index == DB_COL_DistributorID) {
			return 32;
		}
		if (index == DB_COL_ContactDBID) {
			return 32;
		}
		if (index == DB_COL_ContactID) {
			return -1;
		}
		if (index == DB_COL_UpdateUserID) {
			return 32;
		}
		if (index == DB_COL_UpdateDate) {
			return -1;
		}
		if (index == DB_COL_CreateUserID) {
			return 32;
		}
		if (index == DB_COL_CreateDate) {
			return -1;
		}
		return -1;
	}
	/**
	 * Same table keyed by case-insensitive name; when a column's size changes, this method, the
	 * index form and the matching setter each hold their own copy of the limit and must be kept in
	 * step.
	 */
	public int getFieldLength(final String name) {
		if (name.compareToIgnoreCase("DBID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("QuoteID") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("AttachmentID") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("Description") == 0) {
			return 255;
		}
		if (name.compareToIgnoreCase("Note") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("FileName") == 0) {
			return 255;
		}
		if (name.compareToIgnoreCase("Attachment") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("TagKey") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("TagValue") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("ReminderDBID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("ReminderID") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("ManufacturerID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("DistributorID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("ContactDBID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("ContactID") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("UpdateUserID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("UpdateDate") == 0) {
			return -1;
		}
		if (name.compareToIgnoreCase("CreateUserID") == 0) {
			return 32;
		}
		if (name.compareToIgnoreCase("CreateDate") == 0) {
			return -1;
		}
		return -1;
	}
	/**
	 * Positional twin of setByName, keyed by the DB_COL constants; index 7 and out-of-range
	 * indexes are ignored, and values pass through the same setters.
	 */
	public  void set(final int index, final String strValue) {
		if (index == DB_COL_DBID) {
			setDBID(strValue);
		}
		if (index == DB_COL_QuoteID) {
			setQuoteID(intOrZero(strValue));
		}
		if (index == DB_COL_AttachmentID) {
			setAttachmentID(intOrZero(strValue));
		}
		if (index == DB_COL_Description) {
			setDescription(strValue);
		}
		if (index == DB_COL_Note) {
			setNote(strValue);
		}
		if (index == DB_COL_FileName) {
			setFileName(strValue);
		}
		// position 7, the Attachment column, has no string form
		if (index == DB_COL_TagKey) {
			setTagKey(strValue);
		}
		if (index == DB_COL_TagValue) {
			setTagValue(strValue);
		}
		if (index == DB_COL_ReminderDBID) {
			setReminderDBID(strValue);
		}
		if (index == DB_COL_ReminderID) {
			setReminderID(intOrZero(strValue));
		}
		if (index == DB_COL_ManufacturerID) {
			setManufacturerID(strValue);
		}
		if (index == DB_COL_DistributorID) {
			setDistributorID(strValue);
		}
		if (index == DB_COL_ContactDBID) {
			setContactDBID(strValue);
		}
		if (index == DB_COL_ContactID) {
			setContactID(intOrZero(strValue));
		}
		if (index == DB_COL_UpdateUserID) {
			setUpdateUserID(strValue);
		}
		if (index == DB_COL_UpdateDate) {
			setUpdateDate(getS2D(strValue));
		}
		if (index == DB_COL_CreateUserID) {
			setCreateUserID(strValue);
		}
		if (index == DB_COL_CreateDate) {
			setCreateDate(getS2D(strValue));
		}
	}
    /**
     * Delegates to the static form so instance and static callers get the same column list.
     */
    public String getSelectList() {
    	return getSelectListS();
    }
	/**
	 * The column order here defines positions 1 to 19, which set(ResultSet) and the DB_COL
	 * constants rely on; reordering it without changing both shifts every field read. The text
	 * passes through conditionSelectListS before use.
	 */
	public static String getSelectListS() {
		return conditionSelectListS("DBID,QUOTEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
	}

	public String getTableName() {
		return getTableNameS();
	}
	public static String getTableNameS() {
		return "CHSC_QUOTE_ATTACHMENTS";
	}
    /**
     * Resets every data field to its empty value: strings to "", numbers to 0 and a new BLOBField,
     * and marks the object new. The key copies and bDirty are left as they were.
     */
    public void clear(final Connection conn) throws SQLException {
        bNew                = true;
    	strDBID                                     = "";
    	nQuoteID                                    = 0;
    	nAttachmentID                               = 0;
    	strDescription                              = "";
    	strNote                                     = "";
    	strFileName                                 = "";
    	blobAttachment = new BLOBField(this,  "Attachment");
    	strTagKey                                   = "";
    	strTagValue                                 = "";
    	strReminderDBID                             = "";
    	nReminderID                                 = 0;
    	strManufacturerID                           = "";
    	strDistributorID                            = "";
    	strContactDBID                              = "";
    	nContactID                                  = 0;
    	strUpdateUserID                             = "";
    	// Both dates take whatever getDBTime returns for conn; from the no-argument constructor
    	// that connection is null.
    	dateUpdateDate                              = getDBTime(conn);
    	strCreateUserID                             = "";
    	dateCreateDate                              = getDBTime(conn);
    }
    /**
     * Clears only the current key fields and bNew. The nKey copies read by getWhereFilter are not
     * touched, so an update or delete afterwards still targets the previously loaded row.
     */
    public void clearKeys(final Connection conn) throws SQLException {
        bNew                = true;
        nQuoteID                                    = 0;
        strDBID                                     = "";
        nAttachmentID                               = 0;
    }
	/**
	 * The ResultSet must be positioned on a row whose columns follow getSelectListS order, since
	 * every column is read by number. JDBC getInt yields 0 for SQL NULL, and getString and
	 * getTimestamp yield null, so a NULL string column stays null here where clear would give "".
	 * Each non-null string passes through StringExtras.rtrim. The object ends up marked as stored
	 * and unchanged.
	 */
	public void set(final ResultSet res) throws SQLException {
		bNew = false;
        bDirty                    = false;
    	strDBID                                     = res.getString(1);
    	if (strDBID != null) {
    		strDBID                                     = StringExtras.rtrim(strDBID);
    	}
    	nQuoteID                                    = res.getInt(2);
    	nAttachmentID                               = res.getInt(3);
    	strDescription                              = res.getString(4);
    	if (strDescription != null) {
    		strDescription                              = StringExtras.rtrim(strDescription);
    	}
    	strNote                                     = res.getString(5);
    	if (strNote != null) {
    		strNote                                     = StringExtras.rtrim(strNote);
    	}
    	strFileName                                 = res.getString(6);
    	if (strFileName != null) {
    		strFileName                                 = StringExtras.rtrim(strFileName);
    	}
    	// Column 7, Attachment, is skipped here; blobAttachment is not reloaded, so it keeps
    	// whatever it held before this call.
    	strTagKey                                   = res.getString(8);
    	if (strTagKey != null) {
    		strTagKey                                   = StringExtras.rtrim(strTagKey);
    	}
    	strTagValue                                 = res.getString(9);
    	if (strTagValue != null) {
    		strTagValue                                 = StringExtras.rtrim(strTagValue);
    	}
    	strReminderDBID                             = res.getString(10);
    	if (strReminderDBID != null) {
    		strReminderDBID                             = StringExtras.rtrim(strReminderDBID);
    	}
    	nReminderID                                 = res.getInt(11);
    	strManufacturerID                           = res.getString(12);
    	if (strManufacturerID != null) {
    		strManufacturerID                           = StringExtras.rtrim(strManufacturerID);
    	}
    	strDistributorID                            = res.getString(13);
    	if (strDistributorID != null) {
    		strDistributorID                            = StringExtras.rtrim(strDistributorID);
    	}
    	strContactDBID                              = res.getString(14);
    	if (strContactDBID != null) {
    		strContactDBID                              = StringExtras.rtrim(strContactDBID);
    	}
    	nContactID                                  = res.getInt(15);
    	strUpdateUserID                             = res.getString(16);
    	if (strUpdateUserID != null) {
    		strUpdateUserID                             = StringExtras.rtrim(strUpdateUserID);
    	}
    	// getTimestamp returns null for SQL NULL, so the date fields can be null after a load even
    	// though clear fills them from getDBTime.
    	dateUpdateDate                              = res.getTimestamp(17);
    	strCreateUserID                             = res.getString(18);
    	if (strCreateUserID != null) {
    		strCreateUserID                             = StringExtras.rtrim(strCreateUserID);
    	}
    	dateCreateDate                              = res.getTimestamp(19);
        // The key copies are taken last, from the values just read, so getWhereFilter now points
        // at this row.
        nKeyQuoteID                                 = nQuoteID;
        strKeyDBID                                  = strDBID;
        nKeyAttachmentID                            = nAttachmentID;
	}
	/**
	 * Copies data fields only; the key copies, bNew and bDirty of this object stay as they were.
	 * The BLOBField reference is shared, not duplicated, so both objects then use the one instance
	 * built with obj as its owner; the Date objects are shared in the same way.
	 */
	public void copyAll(final _CHSC_QUOTE_ATTACHMENTS obj) {
    	strDBID                                     = obj.strDBID;
    	nQuoteID                                    = obj.nQuoteID;
    	nAttachmentID                               = obj.nAttachmentID;
    	strDescription                              = obj.strDescription;
    	strNote                                     = obj.strNote;
    	strFileName                                 = obj.strFileName;
    	blobAttachment                              = obj.blobAttachment;
    	strTagKey                                   = obj.strTagKey;
    	strTagValue                                 = obj.strTagValue;
    	strReminderDBID                             = obj.strReminderDBID;
    	nReminderID                                 = obj.nReminderID;
    	strManufacturerID                           = obj.strManufacturerID;
    	strDistributorID                            = obj.strDistributorID;
    	strContactDBID                              = obj.strContactDBID;
    	nContactID                                  = obj.nContactID;
    	strUpdateUserID                             = obj.strUpdateUserID;
    	dateUpdateDate                              = obj.dateUpdateDate;
    	strCreateUserID                             = obj.strCreateUserID;
    	dateCreateDate                              = obj.dateCreateDate;
	}
    /**
     * preInsert runs before the SQL is built, so values it sets are the ones bound. If execute
     * throws, the key copies, flags and blob are left as they were and the exception propagates.
     */
    public void insert(final Connection conn) throws SQLException {
        preInsert(conn);
    	final String strQuery =
    		"INSERT INTO " + getTableName() + "(" +
    		conditionSelectListS("DBID,QUOTEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") +
    		")VALUES(" +
    		"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
    		")";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
	    	// Parameter numbers follow the INSERT column list, which has no ATTACHMENT, so from
	    	// TagKey on they are one lower than the DB_COL constants: TagKey is 7 here but
	    	// DB_COL_TagKey is 8, and 18 placeholders stand for 19 selected columns.
	    	stmt.setString(  1,strDBID);
	    	stmt.setInt(  2,nQuoteID);
	    	stmt.setInt(  3,nAttachmentID);
	    	stmt.setString(  4,strDescription);
	    	stmt.setString(  5,strNote);
	    	stmt.setString(  6,strFileName);
	    	stmt.setString(  7,strTagKey);
	    	stmt.setString(  8,strTagValue);
	    	stmt.setString(  9,strReminderDBID);
	    	stmt.setInt(  10,nReminderID);
	    	stmt.setString( 11,strManufacturerID);
	    	stmt.setString( 12,strDistributorID);
	    	stmt.setString( 13,strContactDBID);
	    	stmt.setInt( 14,nContactID);
	    	stmt.setString( 15,strUpdateUserID);
	    	// A null date is bound as SQL NULL; otherwise its millisecond value is wrapped in a
	    	// Timestamp.
	    	stmt.setTimestamp( 16,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
	    	stmt.setString( 17,strCreateUserID);
	    	stmt.setTimestamp( 18,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
	    	stmt.execute();
		}
        // Keys are recorded only once the row exists, so a later update or delete on this object
        // finds it.
        nKeyQuoteID                                 = nQuoteID;
        strKeyDBID                                  = strDBID;
        nKeyAttachmentID                            = nAttachmentID;
     	// The binary column is written after the INSERT and after the key copies are set, in a
     	// separate call on the same connection.
     	blobAttachment.save(conn);
		// Both flags are cleared before postInsert, so the hook sees the object as stored and
		// unchanged.
		bDirty = false;
		bNew = false;
        postInsert(conn);
	}
	
    /**
     * The WHERE clause uses the key fields captured at load, insert or update, not the current values, so
     * changing DBID, QuoteID or AttachmentID through the setters moves the stored row to the new
     * key. The key fields are refreshed after the UPDATE succeeds, so a later update or delete on
     * the same object filters on the key the row now has.
     */
    public void update(final Connection conn) throws SQLException {
        // The statement is built and bound after preUpdate returns, so field values set by the
        // hook are the ones written.
        preUpdate(conn);
     	final String strQuery =
        	"UPDATE " + getTableName() + " SET " +
    		conditionSelectListS("DBID=?,QUOTEID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") +
    		getWhereFilter(conn);
		// Binding uses the same 18 positions as insert; the SET placeholders come first and the
		// WHERE filter carries its values inline, so no parameter follows position 18.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
	    	stmt.setString(  1,strDBID);
	    	stmt.setInt(  2,nQuoteID);
	    	stmt.setInt(  3,nAttachmentID);
	    	stmt.setString(  4,strDescription);
	    	stmt.setString(  5,strNote);
	    	stmt.setString(  6,strFileName);
	    	stmt.setString(  7,strTagKey);
	    	stmt.setString(  8,strTagValue);
	    	stmt.setString(  9,strReminderDBID);
	    	stmt.setInt(  10,nReminderID);
	    	stmt.setString( 11,strManufacturerID);
	    	stmt.setString( 12,strDistributorID);
	    	stmt.setString( 13,strContactDBID);
	    	stmt.setInt( 14,nContactID);
	    	stmt.setString( 15,strUpdateUserID);
	    	stmt.setTimestamp( 16,dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
	    	stmt.setString( 17,strCreateUserID);
	    	stmt.setTimestamp( 18,dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
	    	stmt.execute();
			// bDirty clears only when execute returns; an exception leaves it set and skips the
			// key refresh and the blob save. A filter that matches no row still returns normally
			// here.
			bDirty = false;
		}
        nKeyQuoteID                                 = nQuoteID;
        strKeyDBID                                  = strDBID;
        nKeyAttachmentID                            = nAttachmentID;
     	blobAttachment.save(conn);
        // postUpdate runs last, after the new key copies are in place and the blob has been saved.
        postUpdate(conn);
	}

	/**
	 * Builds the filter from the nKey copies, each formatted by quote for conn and written inline.
	 * After loading QuoteID 5, DBID "A1" and AttachmentID 2 and then calling setQuoteID(6), the
	 * filter still names QuoteID 5 until update finishes. The leading space lets the text be
	 * appended straight after a table name or SET list.
	 */
	public String getWhereFilter(Connection conn) {
        String strQuery =
        	" WHERE " +
        	"QuoteID = " + quote(conn,nKeyQuoteID) + " AND " +
        	"DBID = " + quote(conn,strKeyDBID) + " AND " +
        	"AttachmentID = " + quote(conn,nKeyAttachmentID);
        return strQuery;
	}

    /**
     * A plain Statement is enough because getWhereFilter already writes the values inline. bNew
     * and the key copies are not changed, so afterwards the object still describes the deleted
     * row.
     */
    public void delete(final Connection conn) throws SQLException {
        preDelete(conn);
     	final String strQuery =
        	"DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
	    	stmt.execute(strQuery);
		}
		// bDirty clears only after the DELETE returns without throwing.
		bDirty = false;
        postDelete(conn);
	}
	public String   getDBID                                 () {
	    	return strDBID                                     ;
	}
	public int      getQuoteID                              () {
	    	return nQuoteID                                    ;
	}
	public int      getAttachmentID                         () {
	    	return nAttachmentID                               ;
	}
	public String   getDescription                          () {
	    	return strDescription                              ;
	}
	public String   getNote                                 () {
	    	return strNote                                     ;
	}
	public String   getFileName                             () {
	    	return strFileName                                 ;
	}
	/**
	 * Unlike the other getters this reads through blobAttachment and needs a connection, and it
	 * declares a plain Exception.
	 */
	public byte[] getAttachment(Connection conn) throws Exception {
	    	return blobAttachment.getBytes(conn);
	}	
	/**
	 * The strFileName parameter shadows the field and is the one passed to getFile; the stored
	 * FileName plays no part.
	 */
	public File getAttachmentFile(Connection conn,String strFileName) throws Exception {
	    	return blobAttachment.getFile(conn,strFileName);
	}	
	public String   getTagKey                               () {
	    	return strTagKey                                   ;
	}
	public String   getTagValue                             () {
	    	return strTagValue                                 ;
	}
	public String   getReminderDBID                         () {
	    	return strReminderDBID                             ;
	}
	public int      getReminderID                           () {
	    	return nReminderID                                 ;
	}
	public String   getManufacturerID                       () {
	    	return strManufacturerID                           ;
	}
	public String   getDistributorID                        () {
	    	return strDistributorID                            ;
	}
	public String   getContactDBID                          () {
	    	return strContactDBID                              ;
	}
	public int      getContactID                            () {
	    	return nContactID                                  ;
	}
	public String   getUpdateUserID                         () {
	    	return strUpdateUserID                             ;
	}
	public Date     getUpdateDate                           () {
	    	return dateUpdateDate                              ;
	}
	public String   getCreateUserID                         () {
	    	return strCreateUserID                             ;
	}
	public Date     getCreateDate                           () {
	    	return dateCreateDate                              ;
	}
	/**
	 * isChange guards the write, so setting an equal value leaves bDirty as it was; a changed
	 * value goes through testLenAndSet with the limit of 32 that getFieldLength reports for DBID.
	 * Only the current key changes; getWhereFilter keeps the old DBID until update.
	 */
	public void setDBID(final String strDBID) {
		if (isChange(this.strDBID,strDBID)) {
    		this.strDBID = testLenAndSet(strDBID,32);
			bDirty = true;
		}
	}
	/**
	 * Plain int comparison, so setting 0 on a fresh object, whose QuoteID is already 0, does not
	 * mark it dirty.
	 */
	public void setQuoteID(final int nQuoteID) {
		if (this.nQuoteID != nQuoteID) {
    		this.nQuoteID = nQuoteID;
			bDirty = true;
		}
	}
	/**
	 * AttachmentID is the third key column; as with QuoteID, a change here leaves nKeyAttachmentID
	 * alone until update refreshes it.
	 */
	public void setAttachmentID(final int nAttachmentID) {
		if (this.nAttachmentID != nAttachmentID) {
    		this.nAttachmentID = nAttachmentID;
			bDirty = true;
		}
	}
	public void setDescription(final String strDescription) {
		if (isChange(this.strDescription,strDescription)) {
    		this.strDescription = testLenAndSet(strDescription,255);
			bDirty = true;
		}
	}
	public void setNote(final String strNote) {
		if (isChange(this.strNote,strNote)) {
    		// Note passes -1 to testLenAndSet, matching the -1 that getFieldLength reports for
    		// Note.
    		this.strNote = testLenAndSet(strNote,-1);
			bDirty = true;
		}
	}
	public void setFileName(final String strFileName) {
		if (isChange(this.strFileName,strFileName)) {
    		this.strFileName = testLenAndSet(strFileName,255);
			bDirty = true;
		}
	}
	/**
	 * No comparison is made here: every call marks the object dirty, even with the same bytes.
	 */
	public void setAttachment(final byte [] bytes) {
    	blobAttachment.set(bytes);
		bDirty = true;
	}	
	public void setAttachment(final File file) {
    	blobAttachment.set(file);
		bDirty = true;
	}	
	public void setTagKey(final String strTagKey) {
		if (isChange(this.strTagKey,strTagKey)) {
    		this.strTagKey = testLenAndSet(strTagKey,32);
			bDirty = true;
		}
	}
	public void setTagValue(final String strTagValue) {
		if (isChange(this.strTagValue,strTagValue)) {
    		this.strTagValue = testLenAndSet(strTagValue,32);
			bDirty = true;
		}
	}
	public void setReminderDBID(final String strReminderDBID) {
		if (isChange(this.strReminderDBID,strReminderDBID)) {
    		this.strReminderDBID = testLenAndSet(strReminderDBID,32);
			bDirty = true;
		}
	}
	public void setReminderID(final int nReminderID) {
		if (this.nReminderID != nReminderID) {
    		this.nReminderID = nReminderID;
			bDirty = true;
		}
	}
	public void setManufacturerID(final String strManufacturerID) {
		if (isChange(this.strManufacturerID,strManufacturerID)) {
    		this.strManufacturerID = testLenAndSet(strManufacturerID,32);
			bDirty = true;
		}
	}
	public void setDistributorID(final String strDistributorID) {
		if (isChange(this.strDistributorID,strDistributorID)) {
    		this.strDistributorID = testLenAndSet(strDistributorID,32);
			bDirty = true;
		}
	}
	public void setContactDBID(final String strContactDBID) {
		if (isChange(this.strContactDBID,strContactDBID)) {
    		this.strContactDBID = testLenAndSet(strContactDBID,32);
			bDirty = true;
		}
	}
	public void setContactID(final int nContactID) {
		if (this.nContactID != nContactID) {
    		this.nContactID = nContactID;
			bDirty = true;
		}
	}
	public void setUpdateUserID(final String strUpdateUserID) {
		if (isChange(this.strUpdateUserID,strUpdateUserID)) {
    		this.strUpdateUserID = testLenAndSet(strUpdateUserID,32);
			bDirty = true;
		}
	}
	/**
	 * The Date passed in is stored as is, so later changes the caller makes to that object also
	 * change this field.
	 */
	public void setUpdateDate(final Date dateUpdateDate) {
		if (isChange(this.dateUpdateDate,dateUpdateDate)) {
    		this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}
	public void setCreateUserID(final String strCreateUserID) {
		if (isChange(this.strCreateUserID,strCreateUserID)) {
    		this.strCreateUserID = testLenAndSet(strCreateUserID,32);
			bDirty = true;
		}
	}
	public void setCreateDate(final Date dateCreateDate) {
		if (isChange(this.dateCreateDate,dateCreateDate)) {
    		this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}
	
	/**
	 * Returns every row with the columns in getSelectListS order, so each row can be passed to
	 * set(ResultSet). Closing the result also closes its Statement.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException {
		Statement  stmt          = conn.createStatement();
		stmt.closeOnCompletion();
    	final String strQuery=  "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// No ResultSet reached the caller to carry the Statement, so it is closed here before
			// the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * QuoteID and AttachmentID are always filtered, and a value of 0 matches a stored 0. Passing a
	 * null strDBID drops only the DBID condition, which matches every DBID for that quote and
	 * attachment number. The caller owns the returned ResultSet and must close it; that closes its
	 * Statement.
	 */
	public static ResultSet getMatchingRowsR(
	Connection conn,
		int    nQuoteID,
		String strDBID,
		int    nAttachmentID) throws SQLException {
		// strWhere starts as " WHERE " and becomes " AND " after the first condition, so each
		// later condition gets the right joiner. For (5, null, 2) the query ends with the QuoteID
		// condition joined by AND to the AttachmentID condition, with no DBID term.
		String strWhere = " WHERE ";
		String strQuery=  "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		strQuery+=strWhere +     " QuoteID = " + quote(conn,nQuoteID);
		strWhere = " AND ";
		if (strDBID != null) {
			strQuery+=strWhere +     " DBID = " + quote(conn,strDBID);
			strWhere = " AND ";
		}
		strQuery+=strWhere +     " AttachmentID = " + quote(conn,nAttachmentID);
		strWhere = " AND ";
		// The Statement is created only after the query text is complete, so nothing needs closing
		// if building the text fails.
		Statement  stmt          = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			stmt.close();
			throw e;
		}
	}


}
