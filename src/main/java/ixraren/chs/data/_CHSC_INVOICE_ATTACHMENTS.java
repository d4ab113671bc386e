/*
 * Maps rows of the CHSC_INVOICE_ATTACHMENTS table to objects built on DBObject. A row is loaded by
 * set(ResultSet), which reads each column by its position in getSelectListS, so the DB_COL_
 * constants and that list must stay in the same order; getAllRowsR and getMatchingRowsR return
 * result sets in that order. Setters mark bDirty only on a real change and pass strings through
 * testLenAndSet with the lengths that getFieldLength reports. insert and update write the 18
 * scalar columns through a prepared statement, save the Attachment column through its BLOBField,
 * and then record a key snapshot that getWhereFilter uses to target the row on later updates and
 * deletes.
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
 * Each record represents a single stored attachment.
 */
@SuppressWarnings("unused")
public abstract class _CHSC_INVOICE_ATTACHMENTS extends DBObject
{
	/**
	 * 1-based positions in getSelectListS, used by set(ResultSet) to read the columns and by
	 * get(int) and set(int, String) as column indexes. Reordering the select list without
	 * renumbering these would load values into the wrong fields.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_InvoiceID = 2;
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
	 * The key snapshot: DBID, InvoiceID and AttachmentID as last read from or written to the
	 * database. getWhereFilter uses these three fields, so after setDBID, setInvoiceID or
	 * setAttachmentID an update() still targets the stored row and then moves the snapshot to the
	 * new key.
	 */
	@SuppressWarnings("WeakerAccess")
	protected String strKeyDBID;			// Key field DBID
	@SuppressWarnings("WeakerAccess")
	protected int nKeyInvoiceID;			// Key field InvoiceID
	@SuppressWarnings("WeakerAccess")
	protected int nKeyAttachmentID;			// Key field AttachmentID
	/**
	 * Current column values. After set(ResultSet) the string fields and both dates can be null for
	 * SQL NULL, while clear() leaves the strings as "" and the ints as 0.
	 */
	protected String strDBID;				// Column from recordset
	protected int nInvoiceID;				// Column from recordset
	protected int nAttachmentID;			// Column from recordset
	protected String strDescription;		// Column from recordset
	protected String strNote;				// Column from recordset
	protected String strFileName;			// Column from recordset
	/**
	 * The Attachment column is kept apart from the other columns: the INSERT and UPDATE statements
	 * leave it out, and it is written by blobAttachment.save after the scalar columns.
	 */
	protected BLOBField blobAttachment;		// BLOB column from recordset
	protected String strTagKey;				// Column from recordset
	protected String strTagValue;			// Column from recordset
	protected String strReminderDBID;		// Column from recordset
	protected int nReminderID;				// Column from recordset
	protected String strManufacturerID;		// Column from recordset
	protected String strDistributorID;		// Column from recordset
	protected String strContactDBID;		// Column from recordset
	protected int nContactID;				// Column from recordset
	protected String strUpdateUserID;		// Column from recordset
	protected Date dateUpdateDate;			// Column from recordset
	protected String strCreateUserID;		// Column from recordset
	protected Date dateCreateDate;			// Column from recordset

	// CLASS CONSTRUCTORS

	public _CHSC_INVOICE_ATTACHMENTS(ResultSet res) throws SQLException
	{
		// set(ResultSet) never assigns blobAttachment, so the field must be created here; if it
		// were null, later calls to insert, update or getAttachment would throw
		// NullPointerException.
		blobAttachment = new BLOBField(this, "Attachment");
		set(res);
	}

	public _CHSC_INVOICE_ATTACHMENTS() throws SQLException
	{
		blobAttachment = new BLOBField(this, "Attachment");
		// clear gives a blank new record and passes a null connection to getDBTime for the two
		// date columns; clearKeys then resets the three key columns.
		clear(null);
		clearKeys(null);
	}

	// BASIC COLUMN INFORMATION

	public String getSelectList()
	{
	   return getSelectListS();
	}

	public static String getSelectListS()
	{
	   // ATTACHMENT stays at position 7 even though set(ResultSet) skips it, so that positions 8
	   // to 19 still line up with their DB_COL_ constants.
	   return conditionSelectListS("DBID,INVOICEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
	}

	public String getTableName()
	{
		return "CHSC_INVOICE_ATTACHMENTS";
	}

	/**
	 * Static copy of getTableName for the static query methods, which have no instance to call.
	 */
	public static String getTableNameS()
	{
		return "CHSC_INVOICE_ATTACHMENTS";
	}

	/**
	 * Matches names case-insensitively, so "invoiceid" works as well as "InvoiceID". Ints come
	 * back as decimal text (nInvoiceID 42 gives "42") and dates go through getD2S. Attachment and
	 * unknown names return null, and a null strField throws NullPointerException on
	 * compareToIgnoreCase.
	 */
	public String get(String strField)
	{
		if (strField.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		if (strField.compareToIgnoreCase("InvoiceID") == 0)
			return "" + nInvoiceID;
		if (strField.compareToIgnoreCase("AttachmentID") == 0)
			return "" + nAttachmentID;
		if (strField.compareToIgnoreCase("Description") == 0)
			return strDescription;
		if (strField.compareToIgnoreCase("Note") == 0)
			return strNote;
		if (strField.compareToIgnoreCase("FileName") == 0)
			return strFileName;
		if (strField.compareToIgnoreCase("Attachment") == 0)
			return null;
		if (strField.compareToIgnoreCase("TagKey") == 0)
			return strTagKey;
		if (strField.compareToIgnoreCase("TagValue") == 0)
			return strTagValue;
		if (strField.compareToIgnoreCase("ReminderDBID") == 0)
			return strReminderDBID;
		if (strField.compareToIgnoreCase("ReminderID") == 0)
			return "" + nReminderID;
		if (strField.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (strField.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		if (strField.compareToIgnoreCase("ContactDBID") == 0)
			return strContactDBID;
		if (strField.compareToIgnoreCase("ContactID") == 0)
			return "" + nContactID;
		if (strField.compareToIgnoreCase("UpdateUserID") == 0)
			return strUpdateUserID;
		if (strField.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
		if (strField.compareToIgnoreCase("CreateUserID") == 0)
			return strCreateUserID;
		if (strField.compareToIgnoreCase("CreateDate") == 0)
			return getD2S(dateCreateDate);
		return null;
	}

	// Indexes are the DB_COL_ constants; the BLOB column has no string form
	public String get(int nColIdx)
	{
		// Unlike get(String), this path goes through the public getters, so a subclass that
		// overrides a getter changes what is returned here.
		if (nColIdx == DB_COL_DBID)
			return getDBID();
		if (nColIdx == DB_COL_InvoiceID)
			return "" + getInvoiceID();
		if (nColIdx == DB_COL_AttachmentID)
			return "" + getAttachmentID();
		if (nColIdx == DB_COL_Description)
			return getDescription();
		if (nColIdx == DB_COL_Note)
			return getNote();
		if (nColIdx == DB_COL_FileName)
			return getFileName();
		// The BLOB column (DB_COL_Attachment, 7) has no string form, so it returns null.
		if (nColIdx == DB_COL_TagKey)
			return getTagKey();
		if (nColIdx == DB_COL_TagValue)
			return getTagValue();
		if (nColIdx == DB_COL_ReminderDBID)
			return getReminderDBID();
		if (nColIdx == DB_COL_ReminderID)
			return "" + getReminderID();
		if (nColIdx == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (nColIdx == DB_COL_DistributorID)
			return getDistributorID();
		if (nColIdx == DB_COL_ContactDBID)
			return getContactDBID();
		if (nColIdx == DB_COL_ContactID)
			return "" + getContactID();
		if (nColIdx == DB_COL_UpdateUserID)
			return getUpdateUserID();
		if (nColIdx == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		if (nColIdx == DB_COL_CreateUserID)
			return getCreateUserID();
		if (nColIdx == DB_COL_CreateDate)
			return getD2S(getCreateDate());
		return null;
	}

	/**
	 * Lengths here match the limits that the setters pass to testLenAndSet: DB_COL_Description (4)
	 * gives 255 and DB_COL_DBID (1) gives 32. Ints, dates, Note, the BLOB and unknown indexes all
	 * give -1.
	 */
	public int getFieldLength(int nColIdx)
	{
		if (nColIdx == DB_COL_DBID)
			return 32;
		if (nColIdx == DB_COL_InvoiceID)
			return -1;
		if (nColIdx == DB_COL_AttachmentID)
			return -1;
		if (nColIdx == DB_COL_Description)
			return 255;
		if (nColIdx == DB_COL_Note)
			return -1;
		if (nColIdx == DB_COL_FileName)
			return 255;
		if (nColIdx == DB_COL_Attachment)
			return -1;  // Blob
		if (nColIdx == DB_COL_TagKey)
			return 32;
		if (nColIdx == DB_COL_TagValue)
			return 32;
		if (nColIdx == DB_COL_ReminderDBID)
			return 32;
		if (nColIdx == DB_COL_ReminderID)
			return -1;
		if (nColIdx == DB_COL_ManufacturerID)
			return 32;
		if (nColIdx == DB_COL_DistributorID)
			return 32;
		if (nColIdx == DB_COL_ContactDBID)
			return 32;
		if (nColIdx == DB_COL_ContactID)
			return -1;
		if (nColIdx == DB_COL_UpdateUserID)
			return 32;
		if (nColIdx == DB_COL_UpdateDate)
			return -1;
		if (nColIdx == DB_COL_CreateUserID)
			return 32;
		if (nColIdx == DB_COL_CreateDate)
			return -1;
		return -1;
	}

	/**
	 * The same table keyed by case-insensitive name. If a column's length changes, update both
	 * overloads and the matching setter together.
	 */
	public int getFieldLength(String strField)
	{
		if (strField.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (strField.compareToIgnoreCase("InvoiceID") == 0)
			return -1;
		if (strField.compareToIgnoreCase("AttachmentID") == 0)
			return -1;
		if (strField.compareToIgnoreCase("Description") == 0)
			return 255;
		if (strField.compareToIgnoreCase("Note") == 0)
			return -1;
		if (strField.compareToIgnoreCase("FileName") == 0)
			return 255;
		if (strField.compareToIgnoreCase("Attachment") == 0)
			return -1;
		if (strField.compareToIgnoreCase("TagKey") == 0)
			return 32;
		if (strField.compareToIgnoreCase("TagValue") == 0)
			return 32;
		if (strField.compareToIgnoreCase("ReminderDBID") == 0)
			return 32;
		if (strField.compareToIgnoreCase("ReminderID") == 0)
			return -1;
		if (strField.compareToIgnoreCase("ManufacturerID") == 0)
			return 32;
		if (strField.compareToIgnoreCase("DistributorID") == 0)
			return 32;
		if (strField.compareToIgnoreCase("ContactDBID") == 0)
			return 32;
		if (strField.compareToIgnoreCase("ContactID") == 0)
			return -1;
		if (strField.compareToIgnoreCase("UpdateUserID") == 0)
			return 32;
		if (strField.compareToIgnoreCase("UpdateDate") == 0)
			return -1;
		if (strField.compareToIgnoreCase("CreateUserID") == 0)
			return 32;
		if (strField.compareToIgnoreCase("CreateDate") == 0)
			return -1;
		return -1;
	}

	/**
	 * Names are distinct, so at most one branch runs even without early returns. Integer columns
	 * go through intOrZero and dates through getS2D. Every value goes through its setter, so
	 * bDirty changes only when the value differs. Attachment and unknown names are ignored.
	 */
	public void setByName(String strField, String strValue)
	{
		if (strField.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		if (strField.compareToIgnoreCase("InvoiceID") == 0)
			setInvoiceID(intOrZero(strValue));
		if (strField.compareToIgnoreCase("AttachmentID") == 0)
			setAttachmentID(intOrZero(strValue));
		if (strField.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);
		if (strField.compareToIgnoreCase("Note") == 0)
			setNote(strValue);
		if (strField.compareToIgnoreCase("FileName") == 0)
			setFileName(strValue);
		if (strField.compareToIgnoreCase("TagKey") == 0)
			setTagKey(strValue);
		if (strField.compareToIgnoreCase("TagValue") == 0)
			setTagValue(strValue);
		if (strField.compareToIgnoreCase("ReminderDBID") == 0)
			setReminderDBID(strValue);
		if (strField.compareToIgnoreCase("ReminderID") == 0)
			setReminderID(intOrZero(strValue));
		if (strField.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (strField.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strValue);
		if (strField.compareToIgnoreCase("ContactDBID") == 0)
			setContactDBID(strValue);
		if (strField.compareToIgnoreCase("ContactID") == 0)
			setContactID(intOrZero(strValue));
		if (strField.compareToIgnoreCase("UpdateUserID") == 0)
			setUpdateUserID(strValue);
		if (strField.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
		if (strField.compareToIgnoreCase("CreateUserID") == 0)
			setCreateUserID(strValue);
		if (strField.compareToIgnoreCase("CreateDate") == 0)
			setCreateDate(getS2D(strValue));
	}

	// Indexes are the DB_COL_ constants; the BLOB column has no string form
	public void set(int nColIdx, String strValue)
	{
		if (nColIdx == DB_COL_DBID)
			setDBID(strValue);
		// Integer text goes through intOrZero before the setter, the same conversion that
		// setByName uses.
		if (nColIdx == DB_COL_InvoiceID)
			setInvoiceID(intOrZero(strValue));
		if (nColIdx == DB_COL_AttachmentID)
			setAttachmentID(intOrZero(strValue));
		if (nColIdx == DB_COL_Description)
			setDescription(strValue);
		if (nColIdx == DB_COL_Note)
			setNote(strValue);
		if (nColIdx == DB_COL_FileName)
			setFileName(strValue);
		// Same numbering as in get(int): the BLOB column (7) cannot be set here, and any other
		// unmatched index changes nothing.
		if (nColIdx == DB_COL_TagKey)
			setTagKey(strValue);
		if (nColIdx == DB_COL_TagValue)
			setTagValue(strValue);
		if (nColIdx == DB_COL_ReminderDBID)
			setReminderDBID(strValue);
		if (nColIdx == DB_COL_ReminderID)
			setReminderID(intOrZero(strValue));
		if (nColIdx == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (nColIdx == DB_COL_DistributorID)
			setDistributorID(strValue);
		if (nColIdx == DB_COL_ContactDBID)
			setContactDBID(strValue);
		if (nColIdx == DB_COL_ContactID)
			setContactID(intOrZero(strValue));
		if (nColIdx == DB_COL_UpdateUserID)
			setUpdateUserID(strValue);
		if (nColIdx == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
		if (nColIdx == DB_COL_CreateUserID)
			setCreateUserID(strValue);
		if (nColIdx == DB_COL_CreateDate)
			setCreateDate(getS2D(strValue));
	}

	/**
	 * Resets every column for a new row and sets bNew. It leaves bDirty and the key snapshot as
	 * they were. A new BLOBField replaces the old one, so any attachment content held in the
	 * previous object no longer belongs to this record.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nInvoiceID = 0;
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
		dateUpdateDate = getDBTime(conn);
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
	}

	/**
	 * Resets only the three key columns and bNew. The other columns and the key snapshot keep
	 * their values, so a loaded record keeps its data but now counts as new.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nInvoiceID = 0;
		nAttachmentID = 0;
	}

	/**
	 * Reads the cursor's current row by position and marks the record as stored and unchanged.
	 * Non-null strings are passed through StringExtras.rtrim and nulls stay null. getInt returns 0
	 * for SQL NULL, and getTimestamp returns null. Column 7 is not read here; the attachment is
	 * fetched only on demand through blobAttachment.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		nInvoiceID = res.getInt(DB_COL_InvoiceID);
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
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null)
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		// The snapshot is taken after trimming, so getWhereFilter compares the trimmed DBID.
		strKeyDBID = strDBID;
		nKeyInvoiceID = nInvoiceID;
		nKeyAttachmentID = nAttachmentID;
	}

	@SuppressWarnings("unused")
	public void copyAll(_CHSC_INVOICE_ATTACHMENTS other)
	{
		strDBID = other.strDBID;
		nInvoiceID = other.nInvoiceID;
		nAttachmentID = other.nAttachmentID;
		strDescription = other.strDescription;
		strNote = other.strNote;
		strFileName = other.strFileName;
		blobAttachment = other.blobAttachment;
		strTagKey = other.strTagKey;
		strTagValue = other.strTagValue;
		strReminderDBID = other.strReminderDBID;
		nReminderID = other.nReminderID;
		strManufacturerID = other.strManufacturerID;
		strDistributorID = other.strDistributorID;
		strContactDBID = other.strContactDBID;
		nContactID = other.nContactID;
		strUpdateUserID = other.strUpdateUserID;
		dateUpdateDate = other.dateUpdateDate;
		strCreateUserID = other.strCreateUserID;
		dateCreateDate = other.dateCreateDate;
	}

	/**
	 * Writes a new row. The column list leaves out ATTACHMENT, so its 18 placeholders are numbered
	 * differently from DB_COL_: TagKey is parameter 7 here but column 8 in the select list. The
	 * key snapshot is set before blobAttachment.save, and the flags are cleared only after it, so
	 * if execute or save throws, bNew and bDirty keep their old values.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,INVOICEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(1, strDBID);
			stmt.setInt(2, nInvoiceID);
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
			// Converts the java.util.Date to a JDBC Timestamp with the same millisecond value. A
			// null date is bound as SQL NULL.
			stmt.setTimestamp(16, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(17, strCreateUserID);
			stmt.setTimestamp(18, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
		}
		strKeyDBID = strDBID;
		nKeyInvoiceID = nInvoiceID;
		nKeyAttachmentID = nAttachmentID;
		blobAttachment.save(conn);
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * The WHERE text comes from getWhereFilter before the snapshot is refreshed, so a record whose
	 * key columns were just changed still updates its stored row, and that row's key columns then
	 * take the new values. bNew is not changed here.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,INVOICEID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(1, strDBID);
			stmt.setInt(2, nInvoiceID);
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
			stmt.setTimestamp(16, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(17, strCreateUserID);
			stmt.setTimestamp(18, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
			// These run only after execute succeeds; if it throws, the snapshot still points at
			// the stored row and bDirty stays set.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyInvoiceID = nInvoiceID;
			nKeyAttachmentID = nAttachmentID;
		}
		blobAttachment.save(conn);
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// Built from the key snapshot, not the current column values. Until set(ResultSet),
		// insert() or update() has run, the snapshot still holds the field defaults.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND InvoiceID = " + quote(conn, nKeyInvoiceID) + " AND AttachmentID = " + quote(conn, nKeyAttachmentID);
		return strQuery;
	}

	/**
	 * Removes the row matched by the key snapshot through a plain Statement, with the filter
	 * values inserted by quote. bNew, the snapshot and blobAttachment are left as they were.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID()
	{
		return strDBID;
	}

	public int getInvoiceID()
	{
		return nInvoiceID;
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
	 * Reads the attachment through BLOBField using the given connection; set(ResultSet) never
	 * loads it.
	 */
	public byte[] getAttachment(Connection conn) throws Exception
	{
		return blobAttachment.getBytes(conn);
	}

	/**
	 * Passes the strFileName parameter, which shadows the FileName column field, to
	 * BLOBField.getFile; the stored FileName value is not used here.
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

	public Date getUpdateDate()
	{
		return dateUpdateDate;
	}

	public String getCreateUserID()
	{
		return strCreateUserID;
	}

	public Date getCreateDate()
	{
		return dateCreateDate;
	}

	/**
	 * Pattern shared by the string setters: isChange decides whether to act, testLenAndSet applies
	 * the column length (32 here, as getFieldLength reports), and bDirty is set only when the
	 * value differs.
	 */
	public void setDBID(String newValue)
	{
		if (isChange(strDBID, newValue))
		{
			strDBID = testLenAndSet(newValue, 32);
			bDirty = true;
		}
	}

	/**
	 * Integer setters compare with !=, so setting the current value leaves bDirty alone.
	 */
	public void setInvoiceID(int newValue)
	{
		if (nInvoiceID != newValue)
		{
			nInvoiceID = newValue;
			bDirty = true;
		}
	}

	public void setAttachmentID(int newValue)
	{
		if (nAttachmentID != newValue)
		{
			nAttachmentID = newValue;
			bDirty = true;
		}
	}

	public void setDescription(String newValue)
	{
		if (isChange(strDescription, newValue))
		{
			strDescription = testLenAndSet(newValue, 255);
			bDirty = true;
		}
	}

	public void setNote(String newValue)
	{
		if (isChange(strNote, newValue))
		{
			// Note uses -1, the same "no length" value that getFieldLength reports for it.
			strNote = testLenAndSet(newValue, -1);
			bDirty = true;
		}
	}

	public void setFileName(String newValue)
	{
		if (isChange(strFileName, newValue))
		{
			strFileName = testLenAndSet(newValue, 255);
			bDirty = true;
		}
	}

	/**
	 * Unlike the other setters, this one sets bDirty on every call with no change check. The bytes
	 * are held by blobAttachment until insert or update calls save.
	 */
	public void setAttachment(byte[] newValue)
	{
		blobAttachment.set(newValue);
		bDirty = true;
	}

	public void setAttachment(File newValue)
	{
		blobAttachment.set(newValue);
		bDirty = true;
	}

	public void setTagKey(String newValue)
	{
		if (isChange(strTagKey, newValue))
		{
			strTagKey = testLenAndSet(newValue, 32);
			bDirty = true;
		}
	}

	public void setTagValue(String newValue)
	{
		if (isChange(strTagValue, newValue))
		{
			strTagValue = testLenAndSet(newValue, 32);
			bDirty = true;
		}
	}

	public void setReminderDBID(String newValue)
	{
		if (isChange(strReminderDBID, newValue))
		{
			strReminderDBID = testLenAndSet(newValue, 32);
			bDirty = true;
		}
	}

	public void setReminderID(int newValue)
	{
		if (nReminderID != newValue)
		{
			nReminderID = newValue;
			bDirty = true;
		}
	}

	public void setManufacturerID(String newValue)
	{
		if (isChange(strManufacturerID, newValue))
		{
			strManufacturerID = testLenAndSet(newValue, 32);
			bDirty = true;
		}
	}

	public void setDistributorID(String newValue)
	{
		if (isChange(strDistributorID, newValue))
		{
			strDistributorID = testLenAndSet(newValue, 32);
			bDirty = true;
		}
	}

	public void setContactDBID(String newValue)
	{
		if (isChange(strContactDBID, newValue))
		{
			strContactDBID = testLenAndSet(newValue, 32);
			bDirty = true;
		}
	}

	public void setContactID(int newValue)
	{
		if (nContactID != newValue)
		{
			nContactID = newValue;
			bDirty = true;
		}
	}

	public void setUpdateUserID(String newValue)
	{
		if (isChange(strUpdateUserID, newValue))
		{
			strUpdateUserID = testLenAndSet(newValue, 32);
			bDirty = true;
		}
	}

	/**
	 * Dates are compared with isChange and stored by reference with no length check; insert and
	 * update turn them into Timestamps.
	 */
	public void setUpdateDate(Date newValue)
	{
		if (isChange(dateUpdateDate, newValue))
		{
			dateUpdateDate = newValue;
			bDirty = true;
		}
	}

	public void setCreateUserID(String newValue)
	{
		if (isChange(strCreateUserID, newValue))
		{
			strCreateUserID = testLenAndSet(newValue, 32);
			bDirty = true;
		}
	}

	public void setCreateDate(Date newValue)
	{
		if (isChange(dateCreateDate, newValue))
		{
			dateCreateDate = newValue;
			bDirty = true;
		}
	}

	/**
	 * Static query for every row in select-list order, ready for the ResultSet constructor or
	 * set(ResultSet). The caller must close the returned ResultSet.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// No ResultSet exists when executeQuery fails, so closeOnCompletion can never fire;
			// the statement is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strDBID drops DBID from the filter, but InvoiceID and AttachmentID are always
	 * included, so (null, 5, 1) filters only on InvoiceID and AttachmentID. Values are inserted
	 * through quote and not bound as parameters.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nInvoiceID, int nAttachmentID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " InvoiceID = " + quote(conn, nInvoiceID);
		strWhere = " AND ";
		strQuery += strWhere + " AttachmentID = " + quote(conn, nAttachmentID);
		strWhere = " AND ";
		// Closing the returned ResultSet also closes this Statement (closeOnCompletion).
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
