/*
 * Maps one row of the CHSC_REPORT_ATTACHMENTS table onto an object and writes it back.
 * set(ResultSet) loads the row by DB_COL_* position, which relies on the column order of
 * getSelectListS. The typed and name-based setters update the fields and raise bDirty. insert and
 * update bind every scalar column as a parameter and then save the Attachment blob through its own
 * BLOBField. The nKey* snapshot records the key as last loaded or written, and getWhereFilter uses
 * it so that update and delete reach the stored row. The static getAllRowsR and getMatchingRowsR
 * return result sets in the same column order, so each row can go straight to the ResultSet
 * constructor.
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

public abstract class _CHSC_REPORT_ATTACHMENTS extends DBObject
{
	/**
	 * Each DB_COL_* is the 1-based position of its column in getSelectListS, and set(ResultSet)
	 * reads by these numbers. Reordering that list without renumbering here makes every later
	 * column read the wrong value.
	 */
	public static final int DB_COL_ReportID = 1;
	public static final int DB_COL_DBID = 2;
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
	 * The nKey* fields hold the key as it was last loaded or written. getWhereFilter reads them
	 * instead of nReportID, strDBID and nAttachmentID, so an update or delete still finds the
	 * stored row after a key setter has changed the current values.
	 */
	protected int nKeyReportID;
	protected String strKeyDBID;
	protected int nKeyAttachmentID;
	protected int nReportID;
	protected String strDBID;
	protected int nAttachmentID;
	protected String strDescription;
	protected String strNote;
	protected String strFileName;
	/**
	 * The blob is not held among the scalar fields. set(ResultSet) never reads column 7, and
	 * insert and update leave it out of their statements. Bytes are reached only through this
	 * field, using a connection, and it is saved after the row statement.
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
	 * The row must be laid out like getSelectListS. The object comes out with bNew false and
	 * bDirty false, and the key snapshot is taken from the row.
	 */
	public _CHSC_REPORT_ATTACHMENTS(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Both calls get a null connection, so the two dates come from getDBTime(null). Neither call
	 * resets the nKey* snapshot, so on a fresh object it keeps the Java defaults 0, null and 0.
	 */
	public _CHSC_REPORT_ATTACHMENTS() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names match case-insensitively. Int columns come back as decimal text, so with nReportID 42,
	 * get("reportid") returns "42". Dates go through getD2S. "Attachment" and any unknown name
	 * return null.
	 */
	public String get(String name)
	{
		if (name.compareToIgnoreCase("ReportID") == 0) return("" + nReportID);
		if (name.compareToIgnoreCase("DBID") == 0) return(strDBID);
		if (name.compareToIgnoreCase("AttachmentID") == 0) return("" + nAttachmentID);
		if (name.compareToIgnoreCase("Description") == 0) return(strDescription);
		if (name.compareToIgnoreCase("Note") == 0) return(strNote);
		if (name.compareToIgnoreCase("FileName") == 0) return(strFileName);
		if (name.compareToIgnoreCase("Attachment") == 0) return(null);
		if (name.compareToIgnoreCase("TagKey") == 0) return(strTagKey);
		if (name.compareToIgnoreCase("TagValue") == 0) return(strTagValue);
		if (name.compareToIgnoreCase("ReminderDBID") == 0) return(strReminderDBID);
		if (name.compareToIgnoreCase("ReminderID") == 0) return("" + nReminderID);
		if (name.compareToIgnoreCase("ManufacturerID") == 0) return(strManufacturerID);
		if (name.compareToIgnoreCase("DistributorID") == 0) return(strDistributorID);
		if (name.compareToIgnoreCase("ContactDBID") == 0) return(strContactDBID);
		if (name.compareToIgnoreCase("ContactID") == 0) return("" + nContactID);
		if (name.compareToIgnoreCase("UpdateUserID") == 0) return(strUpdateUserID);
		if (name.compareToIgnoreCase("UpdateDate") == 0) return(getD2S(dateUpdateDate));
		if (name.compareToIgnoreCase("CreateUserID") == 0) return(strCreateUserID);
		if (name.compareToIgnoreCase("CreateDate") == 0) return(getD2S(dateCreateDate));
		return(null);
	}

	/**
	 * Each value goes through its typed setter, so length checks and dirty tracking still apply.
	 * Ints are parsed by intOrZero and dates by getS2D. "Attachment" and unknown names fall
	 * through every branch and change nothing.
	 */
	public void setByName(String name, String strValue)
	{
		if (name.compareToIgnoreCase("ReportID") == 0) setReportID(intOrZero(strValue));
		if (name.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		if (name.compareToIgnoreCase("AttachmentID") == 0) setAttachmentID(intOrZero(strValue));
		if (name.compareToIgnoreCase("Description") == 0) setDescription(strValue);
		if (name.compareToIgnoreCase("Note") == 0) setNote(strValue);
		if (name.compareToIgnoreCase("FileName") == 0) setFileName(strValue);
		if (name.compareToIgnoreCase("TagKey") == 0) setTagKey(strValue);
		if (name.compareToIgnoreCase("TagValue") == 0) setTagValue(strValue);
		if (name.compareToIgnoreCase("ReminderDBID") == 0) setReminderDBID(strValue);
		if (name.compareToIgnoreCase("ReminderID") == 0) setReminderID(intOrZero(strValue));
		if (name.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValue);
		if (name.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
		if (name.compareToIgnoreCase("ContactDBID") == 0) setContactDBID(strValue);
		if (name.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(strValue));
		if (name.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValue);
		if (name.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValue));
		if (name.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValue);
		if (name.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
	}

	// Positions here are DB_COL_*; the Attachment column has no string form.
	public String get(int index)
	{
		if (index ==  DB_COL_ReportID) return(getReportID() + "");
		if (index ==  DB_COL_DBID) return(getDBID());
		if (index ==  DB_COL_AttachmentID) return(getAttachmentID() + "");
		if (index ==  DB_COL_Description) return(getDescription());
		if (index ==  DB_COL_Note) return(getNote());
		if (index ==  DB_COL_FileName) return(getFileName());
		if (index ==  DB_COL_TagKey) return(getTagKey());
		if (index ==  DB_COL_TagValue) return(getTagValue());
		if (index ==  DB_COL_ReminderDBID) return(getReminderDBID());
		if (index ==  DB_COL_ReminderID) return(getReminderID() + "");
		if (index ==  DB_COL_ManufacturerID) return(getManufacturerID());
		if (index ==  DB_COL_DistributorID) return(getDistributorID());
		if (index ==  DB_COL_ContactDBID) return(getContactDBID());
		if (index ==  DB_COL_ContactID) return(getContactID() + "");
		if (index ==  DB_COL_UpdateUserID) return(getUpdateUserID());
		// Dates are formatted with getD2S, the same as in get(String), so the two accessors return
		// the same text for a column.
		if (index ==  DB_COL_UpdateDate) return(getD2S(getUpdateDate()));
		if (index ==  DB_COL_CreateUserID) return(getCreateUserID());
		if (index ==  DB_COL_CreateDate) return(getD2S(getCreateDate()));
		return(null);
	}

	/**
	 * Indexed by DB_COL_*, including Attachment at 7, like get(int) and set(int), which have
	 * no branch for it. -1 marks columns with no length limit here: numbers, dates, Note and the
	 * blob. Unknown indexes also give -1.
	 */
	public int getFieldLength(int index)
	{
		if (index ==  DB_COL_ReportID) return(-1);
		// These limits must stay equal to the ones the setters pass to testLenAndSet: 32 for the
		// id and tag columns and 255 for Description and FileName.
		if (index ==  DB_COL_DBID) return(32);
		if (index ==  DB_COL_AttachmentID) return(-1);
		if (index ==  DB_COL_Description) return(255);
		if (index ==  DB_COL_Note) return(-1);
		if (index ==  DB_COL_FileName) return(255);
		if (index ==  DB_COL_Attachment) return(-1);
		if (index ==  DB_COL_TagKey) return(32);
		if (index ==  DB_COL_TagValue) return(32);
		if (index ==  DB_COL_ReminderDBID) return(32);
		if (index ==  DB_COL_ReminderID) return(-1);
		if (index ==  DB_COL_ManufacturerID) return(32);
		if (index ==  DB_COL_DistributorID) return(32);
		if (index ==  DB_COL_ContactDBID) return(32);
		if (index ==  DB_COL_ContactID) return(-1);
		if (index ==  DB_COL_UpdateUserID) return(32);
		if (index ==  DB_COL_UpdateDate) return(-1);
		if (index ==  DB_COL_CreateUserID) return(32);
		if (index ==  DB_COL_CreateDate) return(-1);
		return(-1);
	}

	/**
	 * Mirrors getFieldLength(int) branch for branch, so a limit change must be made in both
	 * methods and in the matching setter.
	 */
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("ReportID") == 0) return(-1);
		if (name.compareToIgnoreCase("DBID") == 0) return(32);
		if (name.compareToIgnoreCase("AttachmentID") == 0) return(-1);
		if (name.compareToIgnoreCase("Description") == 0) return(255);
		if (name.compareToIgnoreCase("Note") == 0) return(-1);
		if (name.compareToIgnoreCase("FileName") == 0) return(255);
		if (name.compareToIgnoreCase("Attachment") == 0) return(-1);
		if (name.compareToIgnoreCase("TagKey") == 0) return(32);
		if (name.compareToIgnoreCase("TagValue") == 0) return(32);
		if (name.compareToIgnoreCase("ReminderDBID") == 0) return(32);
		if (name.compareToIgnoreCase("ReminderID") == 0) return(-1);
		if (name.compareToIgnoreCase("ManufacturerID") == 0) return(32);
		if (name.compareToIgnoreCase("DistributorID") == 0) return(32);
		if (name.compareToIgnoreCase("ContactDBID") == 0) return(32);
		if (name.compareToIgnoreCase("ContactID") == 0) return(-1);
		if (name.compareToIgnoreCase("UpdateUserID") == 0) return(32);
		if (name.compareToIgnoreCase("UpdateDate") == 0) return(-1);
		if (name.compareToIgnoreCase("CreateUserID") == 0) return(32);
		if (name.compareToIgnoreCase("CreateDate") == 0) return(-1);
		return(-1);
	}

	// Positions here are DB_COL_*; the Attachment column has no string form.
	public void set(int index, String strValue)
	{
		// Uses the same conversions as setByName: intOrZero for ints and getS2D for dates, each
		// through its setter.
		if (index ==  DB_COL_ReportID) setReportID(intOrZero(strValue));
		if (index ==  DB_COL_DBID) setDBID(strValue);
		if (index ==  DB_COL_AttachmentID) setAttachmentID(intOrZero(strValue));
		if (index ==  DB_COL_Description) setDescription(strValue);
		if (index ==  DB_COL_Note) setNote(strValue);
		if (index ==  DB_COL_FileName) setFileName(strValue);
		if (index ==  DB_COL_TagKey) setTagKey(strValue);
		if (index ==  DB_COL_TagValue) setTagValue(strValue);
		if (index ==  DB_COL_ReminderDBID) setReminderDBID(strValue);
		if (index ==  DB_COL_ReminderID) setReminderID(intOrZero(strValue));
		if (index ==  DB_COL_ManufacturerID) setManufacturerID(strValue);
		if (index ==  DB_COL_DistributorID) setDistributorID(strValue);
		if (index ==  DB_COL_ContactDBID) setContactDBID(strValue);
		if (index ==  DB_COL_ContactID) setContactID(intOrZero(strValue));
		if (index ==  DB_COL_UpdateUserID) setUpdateUserID(strValue);
		if (index ==  DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
		if (index ==  DB_COL_CreateUserID) setCreateUserID(strValue);
		if (index ==  DB_COL_CreateDate) setCreateDate(getS2D(strValue));
	}

	public String getSelectList()
	{
		return(getSelectListS());
	}

	/**
	 * Attachment stays at position 7 in this list so that the later DB_COL_* numbers line up.
	 * set(ResultSet) skips that position.
	 */
	public static String getSelectListS()
	{
		return(conditionSelectListS("REPORTID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE"));
	}

	/**
	 * Returns the same literal as getTableNameS. insert, update and delete use this one and the
	 * static queries use the other, so the two must stay in step.
	 */
	public String getTableName()
	{
		return("CHSC_REPORT_ATTACHMENTS");
	}

	public static String getTableNameS()
	{
		return("CHSC_REPORT_ATTACHMENTS");
	}

	/**
	 * Resets every column to 0 or "" and marks the object new. The nKey* snapshot and bDirty are
	 * left as they were. Both dates are taken from getDBTime on the given connection.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		nReportID = 0;
		strDBID = "";
		nAttachmentID = 0;
		strDescription = "";
		strNote = "";
		strFileName = "";
		// A fresh BLOBField keeps blob data set on the old one from being saved by a later insert
		// or update.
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
	 * Only the current key values and bNew are reset. The nKey* snapshot keeps the key of any row
	 * this object was loaded from.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		nReportID = 0;
		strDBID = "";
		nAttachmentID = 0;
	}

	public void set(ResultSet res) throws SQLException
	{
		// A row just read counts as stored and unchanged, so insert is not expected and the dirty
		// flag starts clear.
		bNew = false;
		bDirty = false;
		nReportID = res.getInt(DB_COL_ReportID);
		strDBID = res.getString(DB_COL_DBID);
		// Trailing spaces are stripped from each string column, so "AB  " becomes "AB". getString
		// returns null for SQL NULL, and the null check keeps that null instead of calling rtrim
		// on it.
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// Under JDBC, getInt returns 0 for SQL NULL, so a NULL int column cannot be told apart
		// from a stored 0.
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
		// getTimestamp returns null for SQL NULL. insert and update bind a null date back as SQL
		// NULL.
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null)
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		// The snapshot is taken only after all columns are read, so it matches the row exactly as
		// loaded, trimmed DBID included.
		nKeyReportID = nReportID ;
		strKeyDBID = strDBID ;
		nKeyAttachmentID = nAttachmentID ;
	}

	/**
	 * Copies the current column values only. The nKey* snapshot, bNew and bDirty stay as they
	 * were, so a later update still targets this object's own stored row.
	 */
	public void copyAll(_CHSC_REPORT_ATTACHMENTS obj)
	{
		nReportID = obj.nReportID;
		strDBID = obj.strDBID;
		nAttachmentID = obj.nAttachmentID;
		strDescription = obj.strDescription;
		strNote = obj.strNote;
		strFileName = obj.strFileName;
		// Copies the reference, so both objects then share one BLOBField, which was created with
		// obj as its owner.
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
	 * Runs preInsert, writes the 18 scalar columns, records the key snapshot, saves the blob,
	 * clears the flags and then runs postInsert. If execute throws, the statement is closed and
	 * none of the later steps run, so bNew stays true.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		// The column list leaves out ATTACHMENT, which is why there are 18 placeholders. Parameter
		// numbers 1 to 18 follow this list, not the DB_COL_* numbers, and everything from TagKey
		// on is one lower.
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("REPORTID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") + ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(1, nReportID);
			stmt.setString(2, strDBID);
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
			// A null date is bound as SQL NULL. Any other date is turned into a Timestamp with the
			// same millisecond value.
			stmt.setTimestamp(16, (dateUpdateDate == null) ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(17, strCreateUserID);
			stmt.setTimestamp(18, (dateCreateDate == null) ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
		}
		// The snapshot is set before the blob save. If the save throws, the row is already
		// inserted, but bDirty and bNew keep their earlier values.
		nKeyReportID = nReportID;
		strKeyDBID = strDBID;
		nKeyAttachmentID = nAttachmentID;
		blobAttachment.save(conn);
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * Binds parameters in SET-list order. The WHERE clause is literal text from getWhereFilter,
	 * not placeholders. bNew is not changed here. execute does not report how many rows matched,
	 * so a snapshot that matches no row still returns normally.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// SET also writes ReportID, DBID and AttachmentID while WHERE matches the key snapshot, so
		// changing a key field through its setter moves this row to the new key. The snapshot
		// is refreshed after the row update succeeds.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("REPORTID=?,DBID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") + getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(1, nReportID);
			stmt.setString(2, strDBID);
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
			stmt.setTimestamp(16, (dateUpdateDate == null) ? null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(17, strCreateUserID);
			stmt.setTimestamp(18, (dateCreateDate == null) ? null : new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
			// bDirty is cleared only once the row statement has run. A failure in the later blob
			// save leaves the row written and the flag already cleared.
			bDirty = false;
		}
		nKeyReportID = nReportID;
		strKeyDBID = strDBID;
		nKeyAttachmentID = nAttachmentID;
		// The blob is saved after the row update and after the snapshot refresh, in the same order
		// as insert.
		blobAttachment.save(conn);
		postUpdate(conn);
	}

	/**
	 * Builds the WHERE clause from the key snapshot, with each value inlined through quote(conn,
	 * ...) rather than bound. For a snapshot of (5, "X", 2) it gives " WHERE ReportID = " plus the
	 * quoted 5, then " AND DBID = " plus the quoted X, then " AND AttachmentID = " plus the quoted
	 * 2. The leading space lets callers append it directly after a table name or SET list.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE ReportID = " + quote(conn, nKeyReportID) + " AND DBID = " + quote(conn, strKeyDBID) + " AND AttachmentID = " + quote(conn, nKeyAttachmentID) ;
		return(strQuery);
	}

	/**
	 * Deletes by the key snapshot. Only bDirty is cleared, so bNew stays false and the snapshot
	 * still names the removed row.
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

	/**
	 * String getters return "" after clear, but may return null after set(ResultSet) when the
	 * column was SQL NULL.
	 */
	public int getReportID() { return(nReportID); }
	public String getDBID() { return(strDBID); }
	public int getAttachmentID() { return(nAttachmentID); }
	public String getDescription() { return(strDescription); }
	public String getNote() { return(strNote); }
	public String getFileName() { return(strFileName); }
	/**
	 * Both attachment reads go through blobAttachment with the caller's connection. In
	 * getAttachmentFile, the strFileName parameter hides the field, so the blob receives the
	 * caller's name and not the stored FileName.
	 */
	public byte[] getAttachment(Connection conn) throws Exception { return(blobAttachment.getBytes(conn)); }
	public File getAttachmentFile(Connection conn, String strFileName) throws Exception { return(blobAttachment.getFile(conn, strFileName)); }
	public String getTagKey() { return(strTagKey); }
	public String getTagValue() { return(strTagValue); }
	public String getReminderDBID() { return(strReminderDBID); }
	public int getReminderID() { return(nReminderID); }
	public String getManufacturerID() { return(strManufacturerID); }
	public String getDistributorID() { return(strDistributorID); }
	public String getContactDBID() { return(strContactDBID); }
	public int getContactID() { return(nContactID); }
	public String getUpdateUserID() { return(strUpdateUserID); }
	public Date getUpdateDate() { return(dateUpdateDate); }
	public String getCreateUserID() { return(strCreateUserID); }
	public Date getCreateDate() { return(dateCreateDate); }

	/**
	 * The int setters raise bDirty only when the value actually differs, so setting the same
	 * number leaves a clean object clean.
	 */
	public void setReportID(int nReportID)
	{
		if (this.nReportID != nReportID)
		{
			this.nReportID = nReportID;
			bDirty = true;
		}
	}

	/**
	 * isChange decides whether anything changed. The value is then passed to testLenAndSet with
	 * 32, the same limit getFieldLength reports for DBID.
	 */
	public void setDBID(String strDBID)
	{
		if (isChange(this.strDBID,strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	public void setAttachmentID(int nAttachmentID)
	{
		if (this.nAttachmentID != nAttachmentID)
		{
			this.nAttachmentID = nAttachmentID;
			bDirty = true;
		}
	}

	public void setDescription(String strDescription)
	{
		if (isChange(this.strDescription,strDescription))
		{
			this.strDescription = testLenAndSet(strDescription, 255);
			bDirty = true;
		}
	}

	public void setNote(String strNote)
	{
		if (isChange(this.strNote,strNote))
		{
			// The -1 limit matches getFieldLength for Note.
			this.strNote = testLenAndSet(strNote, -1);
			bDirty = true;
		}
	}

	public void setFileName(String strFileName)
	{
		if (isChange(this.strFileName,strFileName))
		{
			this.strFileName = testLenAndSet(strFileName, 255);
			bDirty = true;
		}
	}

	/**
	 * The blob setters never compare values, so any call marks the object dirty even when the same
	 * bytes or file are passed.
	 */
	public void setAttachment(byte[] bytes)
	{
		blobAttachment.set(bytes);
		bDirty = true;
	}

	public void setAttachment(File file)
	{
		blobAttachment.set(file);
		bDirty = true;
	}

	public void setTagKey(String strTagKey)
	{
		if (isChange(this.strTagKey,strTagKey))
		{
			this.strTagKey = testLenAndSet(strTagKey, 32);
			bDirty = true;
		}
	}

	public void setTagValue(String strTagValue)
	{
		if (isChange(this.strTagValue,strTagValue))
		{
			this.strTagValue = testLenAndSet(strTagValue, 32);
			bDirty = true;
		}
	}

	public void setReminderDBID(String strReminderDBID)
	{
		if (isChange(this.strReminderDBID,strReminderDBID))
		{
			this.strReminderDBID = testLenAndSet(strReminderDBID, 32);
			bDirty = true;
		}
	}

	public void setReminderID(int nReminderID)
	{
		if (this.nReminderID != nReminderID)
		{
			this.nReminderID = nReminderID;
			bDirty = true;
		}
	}

	public void setManufacturerID(String strManufacturerID)
	{
		if (isChange(this.strManufacturerID,strManufacturerID))
		{
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}
	}

	public void setDistributorID(String strDistributorID)
	{
		if (isChange(this.strDistributorID,strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}
	}

	public void setContactDBID(String strContactDBID)
	{
		if (isChange(this.strContactDBID,strContactDBID))
		{
			this.strContactDBID = testLenAndSet(strContactDBID, 32);
			bDirty = true;
		}
	}

	public void setContactID(int nContactID)
	{
		if (this.nContactID != nContactID)
		{
			this.nContactID = nContactID;
			bDirty = true;
		}
	}

	public void setUpdateUserID(String strUpdateUserID)
	{
		if (isChange(this.strUpdateUserID,strUpdateUserID))
		{
			this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
			bDirty = true;
		}
	}

	/**
	 * Dates are stored as given, with no length test. insert and update convert them to Timestamp
	 * when binding.
	 */
	public void setUpdateDate(Date dateUpdateDate)
	{
		if (isChange(this.dateUpdateDate,dateUpdateDate))
		{
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}

	public void setCreateUserID(String strCreateUserID)
	{
		if (isChange(this.strCreateUserID,strCreateUserID))
		{
			this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
			bDirty = true;
		}
	}

	public void setCreateDate(Date dateCreateDate)
	{
		if (isChange(this.dateCreateDate,dateCreateDate))
		{
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}

	/**
	 * The caller owns the returned ResultSet and must close it; that also closes its statement.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// closeOnCompletion closes the statement once the returned ResultSet is closed. If
		// executeQuery fails there is no ResultSet to do that, so the catch closes the statement
		// before rethrowing.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + 
			" FROM " + getTableNameS() ;
		try
		{
			return(stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

	/**
	 * ReportID and AttachmentID are always filtered, so passing 0 matches only rows whose stored
	 * value is 0. DBID is filtered only when not null, e.g. (5, null, 2) returns every DBID with
	 * ReportID 5 and AttachmentID 2. The caller must close the returned ResultSet, which closes its
	 * statement.
	 */
	public static ResultSet getMatchingRowsR(
	 Connection conn
	, int nReportID
	, String strDBID
	, int nAttachmentID) throws SQLException
	{
	String strWhere = " WHERE ";
	String strQuery = "SELECT " + getSelectListS() +
		" FROM " + getTableNameS();
		// The key values are inlined into the SQL text through quote rather than bound as
		// parameters. ReportID goes first, so the first condition always gets " WHERE ".
		strQuery = strQuery + strWhere + " ReportID = " + quote(conn, nReportID);
		strWhere = " AND ";
		if (strDBID != null)
		{
		strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBID);
		strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " AttachmentID = " + quote(conn, nAttachmentID);
		strWhere = " AND ";
		// The statement is created only after the query text is built, so an exception while
		// building it cannot leave an open statement behind.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return(stmt.executeQuery(strQuery));
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}
}
