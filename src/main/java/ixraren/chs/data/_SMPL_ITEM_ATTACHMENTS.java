/*
 * Maps one row of the SMPL_ITEM_ATTACHMENTS table, keyed by DBID, SampleKitID and AttachmentID,
 * onto fields and moves it between Java and JDBC. A row comes in through the ResultSet constructor
 * or set(ResultSet), which read columns by the DB_COL positions and so depend on the select list
 * order. It can also be filled through the setters, which set bDirty only when a value changes.
 * insert, update and delete write through a caller's Connection, each between its pre and post
 * hooks, and the Attachment BLOB is saved by its own BLOBField after the row statement. The strKey
 * fields hold the row's identity as last read or written, and the WHERE filter is built from them.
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
* This class represents table SMPL_ITEM_ATTACHMENTS.
* SMPL_ITEM_ATTACHMENTS is the database object.
* _SMPL_ITEM_ATTACHMENTS handles the db I/O for the database object, SMPL_ITEM_ATTACHMENTS.
* Provides methods like get/set field values, insert/update/delete etc.
*/
public abstract class _SMPL_ITEM_ATTACHMENTS extends DBObject
{

	/**
	 * These are 1-based JDBC column positions in the order of getSelectListS, and set(ResultSet),
	 * get(int), set(int, String) and getFieldLength(int) all index by them. They are not the
	 * placeholder positions in insert and update, which skip the Attachment column.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_SampleKitID = 2;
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
	 * This is the key as last read from or written to the database, and getWhereFilter uses it.
	 * The current key fields below can therefore be changed and written by update while the WHERE
	 * still names the stored row. Before any load or write these keep the Java defaults, null and
	 * 0.
	 */
	protected String strKeyDBID;	// PK
	protected int nKeySampleKitID;	// PK
	protected int nKeyAttachmentID;	// PK

	/**
	 * These current key values go into the SET and VALUES lists. They become the stored key only
	 * once insert or update succeeds.
	 */
	protected String strDBID;	// PK
	protected int nSampleKitID;	// PK
	protected int nAttachmentID;	// PK
	protected String strDescription;
	protected String strNote;
	protected String strFileName;
	/**
	 * The BLOB is kept out of the row statements: it is not in insert's or update's column lists,
	 * and set(ResultSet) does not read it. Its own save(conn) call follows each insert and update.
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
	protected java.util.Date dateUpdateDate;
	protected String strCreateUserID;
	protected java.util.Date dateCreateDate;

	// Constructors

	public _SMPL_ITEM_ATTACHMENTS(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Starts a new row: clear(null) blanks every field and sets bNew, then clearKeys(null) resets
	 * the three current key fields. The strKey fields are not touched and stay null and 0.
	 */
	public _SMPL_ITEM_ATTACHMENTS() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Matches the name without regard to case, testing each column in DB_COL order and returning
	 * on the first match. An unknown name gives null, int columns come back in decimal so 0 reads
	 * as "0", and dates go through getD2S. A null name throws NullPointerException at the first
	 * compare.
	 */
	public String get(String strFieldName)
	{
		if (strFieldName.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		if (strFieldName.compareToIgnoreCase("SampleKitID") == 0)
			return "" + nSampleKitID;
		if (strFieldName.compareToIgnoreCase("AttachmentID") == 0)
			return "" + nAttachmentID;
		if (strFieldName.compareToIgnoreCase("Description") == 0)
			return strDescription;
		if (strFieldName.compareToIgnoreCase("Note") == 0)
			return strNote;
		if (strFieldName.compareToIgnoreCase("FileName") == 0)
			return strFileName;
		// the attachment is a BLOB and has no text value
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
	 * Every test runs rather than stopping at the first match, but the names are distinct, so at
	 * most one setter fires. Int columns pass through intOrZero and dates through getS2D.
	 * Attachment and unknown names are ignored, and a null name throws NullPointerException.
	 */
	public void setByName(String strFieldName, String strValue)
	{
		if (strFieldName.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		if (strFieldName.compareToIgnoreCase("SampleKitID") == 0)
			setSampleKitID(intOrZero(strValue));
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
	 * Indexes are the DB_COL positions; 7, the Attachment BLOB, has no text value. An index
	 * outside 1 to 19 gives null.
	 */
	public String get(int nFieldIndex)
	{
		// Values come through the getters rather than straight from the fields as in get(String),
		// so a subclass override of a getter shows up here.
		if (nFieldIndex == DB_COL_DBID)
			return getDBID();
		if (nFieldIndex == DB_COL_SampleKitID)
			return "" + getSampleKitID();
		if (nFieldIndex == DB_COL_AttachmentID)
			return "" + getAttachmentID();
		if (nFieldIndex == DB_COL_Description)
			return getDescription();
		if (nFieldIndex == DB_COL_Note)
			return getNote();
		if (nFieldIndex == DB_COL_FileName)
			return getFileName();
		// the Attachment column has no text value, so it reads as null
		if (nFieldIndex == DB_COL_TagKey)
			return getTagKey();
		if (nFieldIndex == DB_COL_TagValue)
			return getTagValue();
		if (nFieldIndex == DB_COL_ReminderDBID)
			return getReminderDBID();
		if (nFieldIndex == DB_COL_ReminderID)
			return "" + getReminderID();
		if (nFieldIndex == DB_COL_ManufacturerID)
			return getManufacturerID();
		if (nFieldIndex == DB_COL_DistributorID)
			return getDistributorID();
		if (nFieldIndex == DB_COL_ContactDBID)
			return getContactDBID();
		if (nFieldIndex == DB_COL_ContactID)
			return "" + getContactID();
		if (nFieldIndex == DB_COL_UpdateUserID)
			return getUpdateUserID();
		if (nFieldIndex == DB_COL_UpdateDate)
			return getD2S(getUpdateDate());
		if (nFieldIndex == DB_COL_CreateUserID)
			return getCreateUserID();
		if (nFieldIndex == DB_COL_CreateDate)
			return getD2S(getCreateDate());

		return null;
	}

	/**
	 * Gives the character width of each text column, the same limits the setters pass to
	 * testLenAndSet. -1 marks a column with no width here: the ints, the dates, Note, Attachment
	 * and any unknown index.
	 */
	public int getFieldLength(int nFieldIndex)
	{
		if (nFieldIndex == DB_COL_DBID)
			return 32;
		if (nFieldIndex == DB_COL_SampleKitID)
			return -1;
		if (nFieldIndex == DB_COL_AttachmentID)
			return -1;
		if (nFieldIndex == DB_COL_Description)
			return 255;
		if (nFieldIndex == DB_COL_Note)
			return -1;
		if (nFieldIndex == DB_COL_FileName)
			return 255;
		if (nFieldIndex == DB_COL_Attachment)
			return -1;
		if (nFieldIndex == DB_COL_TagKey)
			return 32;
		if (nFieldIndex == DB_COL_TagValue)
			return 32;
		if (nFieldIndex == DB_COL_ReminderDBID)
			return 32;
		if (nFieldIndex == DB_COL_ReminderID)
			return -1;
		if (nFieldIndex == DB_COL_ManufacturerID)
			return 32;
		if (nFieldIndex == DB_COL_DistributorID)
			return 32;
		if (nFieldIndex == DB_COL_ContactDBID)
			return 32;
		if (nFieldIndex == DB_COL_ContactID)
			return -1;
		if (nFieldIndex == DB_COL_UpdateUserID)
			return 32;
		if (nFieldIndex == DB_COL_UpdateDate)
			return -1;
		if (nFieldIndex == DB_COL_CreateUserID)
			return 32;
		if (nFieldIndex == DB_COL_CreateDate)
			return -1;

		return -1;
	}

	/**
	 * This is the same table as getFieldLength(int), keyed by name without regard to case; for
	 * example "filename" gives 255 and "ContactID" gives -1.
	 */
	public int getFieldLength(String strFieldName)
	{
		if (strFieldName.compareToIgnoreCase("DBID") == 0)
			return 32;
		if (strFieldName.compareToIgnoreCase("SampleKitID") == 0)
			return -1;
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
	 * This uses the same numbering as get(int). An index outside 1 to 19 is ignored.
	 */
	public void set(int nFieldIndex, String strValue)
	{
		// As in setByName, every test runs and ints go through intOrZero. Because each value goes
		// through its setter, each change is length-checked and marks bDirty.
		if (nFieldIndex == DB_COL_DBID)
			setDBID(strValue);
		if (nFieldIndex == DB_COL_SampleKitID)
			setSampleKitID(intOrZero(strValue));
		if (nFieldIndex == DB_COL_AttachmentID)
			setAttachmentID(intOrZero(strValue));
		if (nFieldIndex == DB_COL_Description)
			setDescription(strValue);
		if (nFieldIndex == DB_COL_Note)
			setNote(strValue);
		if (nFieldIndex == DB_COL_FileName)
			setFileName(strValue);
		// the Attachment column has no text value, so it cannot be set here
		if (nFieldIndex == DB_COL_TagKey)
			setTagKey(strValue);
		if (nFieldIndex == DB_COL_TagValue)
			setTagValue(strValue);
		if (nFieldIndex == DB_COL_ReminderDBID)
			setReminderDBID(strValue);
		if (nFieldIndex == DB_COL_ReminderID)
			setReminderID(intOrZero(strValue));
		if (nFieldIndex == DB_COL_ManufacturerID)
			setManufacturerID(strValue);
		if (nFieldIndex == DB_COL_DistributorID)
			setDistributorID(strValue);
		if (nFieldIndex == DB_COL_ContactDBID)
			setContactDBID(strValue);
		if (nFieldIndex == DB_COL_ContactID)
			setContactID(intOrZero(strValue));
		if (nFieldIndex == DB_COL_UpdateUserID)
			setUpdateUserID(strValue);
		if (nFieldIndex == DB_COL_UpdateDate)
			setUpdateDate(getS2D(strValue));
		if (nFieldIndex == DB_COL_CreateUserID)
			setCreateUserID(strValue);
		if (nFieldIndex == DB_COL_CreateDate)
			setCreateDate(getS2D(strValue));

	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * The 19 names are in DB_COL order, which set(ResultSet) depends on because it reads by
	 * position. The list passes through conditionSelectListS before use.
	 */
	public static String getSelectListS()
	{
		return conditionSelectListS("DBID,SAMPLEKITID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
	}

	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "SMPL_ITEM_ATTACHMENTS";
	}

	/**
	 * Resets every column to blank, zero or the DB time and marks the object new, but leaves
	 * bDirty and the strKey fields as they were. A fresh BLOBField replaces the old one rather
	 * than clearing it, so another object that shares the old one through copyAll keeps it.
	 */
	public void clear(Connection conn) throws SQLException
	{
		bNew = true;

		strDBID = "";
		nSampleKitID = 0;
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
		// Both dates come from getDBTime with the connection given, so the default constructor's
		// null connection is passed through here.
		dateUpdateDate = getDBTime(conn);
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
	}

	/**
	 * Only the current key fields are reset, so the strKey fields, and with them getWhereFilter,
	 * still name any row loaded before.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;

		strDBID = "";
		nSampleKitID = 0;
		nAttachmentID = 0;
	}

	/**
	 * Reads by column position, so the result set must list its columns in getSelectListS order.
	 * Column 7, the Attachment, is skipped. The object ends up marked as loaded and clean.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		// A SQL NULL stays null. Other text has its trailing blanks removed by rtrim, and the same
		// applies to each string column below.
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// getInt gives 0 for SQL NULL, so a null ID and a stored 0 read the same.
		nSampleKitID = res.getInt(DB_COL_SampleKitID);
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
		// The Timestamp is kept as a java.util.Date, and a SQL NULL gives null.
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null)
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);

		// The loaded key becomes the stored key that getWhereFilter uses for later update and
		// delete calls.
		strKeyDBID = strDBID;
		nKeySampleKitID = nSampleKitID;
		nKeyAttachmentID = nAttachmentID;
	}

	/**
	 * Copies the 19 column values but not the strKey fields, bNew or bDirty, so the target still
	 * writes as whatever row it stood for before. The BLOBField and Date objects are shared, not
	 * duplicated, so a later setAttachment on either object acts on the one BLOBField.
	 */
	public void copyAll(_SMPL_ITEM_ATTACHMENTS obj)
	{
		strDBID = obj.strDBID;
		nSampleKitID = obj.nSampleKitID;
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
	 * Writes 18 columns and leaves out the Attachment, so from TagKey onward the parameter indexes
	 * run one behind the DB_COL constants; for example TagKey is placeholder 7 while DB_COL_TagKey
	 * is 8.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,SAMPLEKITID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") + ")VALUES" + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmtx = conn.prepareStatement(strQuery))
		{
			stmtx.setString(1,strDBID);
			stmtx.setInt(2,nSampleKitID);
			stmtx.setInt(3,nAttachmentID);
			stmtx.setString(4,strDescription);
			stmtx.setString(5,strNote);
			stmtx.setString(6,strFileName);
			stmtx.setString(7,strTagKey);
			stmtx.setString(8,strTagValue);
			stmtx.setString(9,strReminderDBID);
			stmtx.setInt(10,nReminderID);
			stmtx.setString(11,strManufacturerID);
			stmtx.setString(12,strDistributorID);
			stmtx.setString(13,strContactDBID);
			stmtx.setInt(14,nContactID);
			stmtx.setString(15,strUpdateUserID);
			// A null date binds SQL NULL; otherwise its millisecond value is wrapped in a
			// Timestamp.
			stmtx.setTimestamp(16,dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime()));
			stmtx.setString(17,strCreateUserID);
			stmtx.setTimestamp(18,dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime()));

			stmtx.execute();
		}
		// These lines run only after execute succeeds. If execute throws, the keys, bDirty and
		// bNew stay as they were and postInsert is not called. The keys are recorded before the
		// BLOB save.
		strKeyDBID = strDBID;
		nKeySampleKitID = nSampleKitID;
		nKeyAttachmentID = nAttachmentID;

		blobAttachment.save(conn);

		// These flags are cleared only after the BLOB save, so a failing save leaves the object
		// still marked new and dirty.
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * Writes all 18 non-BLOB columns whatever bDirty says, including the three key columns, while
	 * the WHERE names the stored key. Changing a key field and then calling update therefore
	 * rewrites that row's key. For example, load AttachmentID 3, call setAttachmentID(4), then
	 * update: the SET writes ATTACHMENTID 4 and the WHERE filters on AttachmentID 3.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,SAMPLEKITID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") + getWhereFilter(conn);
		try (PreparedStatement stmtx = conn.prepareStatement(strQuery))
		{
			stmtx.setString(1,strDBID);
			stmtx.setInt(2,nSampleKitID);
			stmtx.setInt(3,nAttachmentID);
			stmtx.setString(4,strDescription);
			stmtx.setString(5,strNote);
			stmtx.setString(6,strFileName);
			stmtx.setString(7,strTagKey);
			stmtx.setString(8,strTagValue);
			stmtx.setString(9,strReminderDBID);
			stmtx.setInt(10,nReminderID);
			stmtx.setString(11,strManufacturerID);
			stmtx.setString(12,strDistributorID);
			stmtx.setString(13,strContactDBID);
			stmtx.setInt(14,nContactID);
			stmtx.setString(15,strUpdateUserID);
			stmtx.setTimestamp(16,dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime()));
			stmtx.setString(17,strCreateUserID);
			stmtx.setTimestamp(18,dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime()));

			stmtx.execute();

			// The current keys become the stored keys only after a successful execute. bNew is not
			// changed here.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeySampleKitID = nSampleKitID;
			nKeyAttachmentID = nAttachmentID;
		}
		// The BLOB is saved after the stored keys have been updated, and after the row statement
		// has been closed.
		blobAttachment.save(conn);
		postUpdate(conn);
	}

	/**
	 * This is built from the strKey fields, so it names the row as last loaded, inserted or updated. The
	 * current key fields are ignored.
	 */
	public String getWhereFilter(Connection conn)
	{
		// The values are quoted into literal SQL rather than bound as parameters, because update
		// appends this text after its own 18 placeholders.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND SampleKitID = " + quote(conn, nKeySampleKitID) + " AND AttachmentID = " + quote(conn, nKeyAttachmentID);

		return strQuery;
	}

	/**
	 * Deletes by the stored key from getWhereFilter, not by the current key fields. Afterwards
	 * bDirty is cleared, but bNew, the fields and the keys are left as they were, and the
	 * BLOBField is not called.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmtx = conn.createStatement())
		{
			stmtx.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	//Getter Methods

	public String getDBID()
	{
		return strDBID;
	}

	public int getSampleKitID()
	{
		return nSampleKitID;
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
	 * Reads through the BLOBField with the caller's connection. The method is declared to throw
	 * Exception, so callers must handle any checked exception.
	 */
	public byte[] getAttachment(Connection conn) throws Exception
	{
		return blobAttachment.getBytes(conn);
	}

	/**
	 * fileName is passed straight through to BLOBField.getFile along with the connection.
	 */
	public File getAttachmentFile(Connection conn, String fileName) throws Exception
	{
		return blobAttachment.getFile(conn, fileName);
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

	// Setter Methods

	public void setDBID(String strDBID)
	{
		// isChange decides whether anything happens. On a change, testLenAndSet applies the
		// 32-character limit that getFieldLength also reports, and bDirty is set. Setting an equal
		// value leaves bDirty alone.
		if (isChange(this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}

	}

	public void setSampleKitID(int nSampleKitID)
	{
		// Ints are compared by value, so setting the same number does not mark the object dirty.
		if (this.nSampleKitID != nSampleKitID)
		{
			this.nSampleKitID = nSampleKitID;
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
		if (isChange(this.strDescription, strDescription))
		{
			this.strDescription = testLenAndSet(strDescription, 255);
			bDirty = true;
		}

	}

	public void setNote(String strNote)
	{
		if (isChange(this.strNote, strNote))
		{
			// Note passes -1, the same no-width mark that getFieldLength gives it.
			this.strNote = testLenAndSet(strNote, -1);
			bDirty = true;
		}

	}

	public void setFileName(String strFileName)
	{
		if (isChange(this.strFileName, strFileName))
		{
			this.strFileName = testLenAndSet(strFileName, 255);
			bDirty = true;
		}
	}

	public void setAttachment(byte[] bytes)
	{
		// Unlike the other setters there is no change test, so every call marks the object dirty;
		// the same holds for the File overload below.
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
		if (isChange(this.strTagKey, strTagKey))
		{
			this.strTagKey = testLenAndSet(strTagKey, 32);
			bDirty = true;
		}

	}

	public void setTagValue(String strTagValue)
	{
		if (isChange(this.strTagValue, strTagValue))
		{
			this.strTagValue = testLenAndSet(strTagValue, 32);
			bDirty = true;
		}

	}

	public void setReminderDBID(String strReminderDBID)
	{
		if (isChange(this.strReminderDBID, strReminderDBID))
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
		if (isChange(this.strManufacturerID, strManufacturerID))
		{
			this.strManufacturerID = testLenAndSet(strManufacturerID, 32);
			bDirty = true;
		}

	}

	public void setDistributorID(String strDistributorID)
	{
		if (isChange(this.strDistributorID, strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}

	}

	public void setContactDBID(String strContactDBID)
	{
		if (isChange(this.strContactDBID, strContactDBID))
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
		if (isChange(this.strUpdateUserID, strUpdateUserID))
		{
			this.strUpdateUserID = testLenAndSet(strUpdateUserID, 32);
			bDirty = true;
		}

	}

	public void setUpdateDate(java.util.Date dateUpdateDate)
	{
		if (isChange(this.dateUpdateDate, dateUpdateDate))
		{
			// Dates are stored by reference with no length check; the same holds for
			// setCreateDate.
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}

	}

	public void setCreateUserID(String strCreateUserID)
	{
		if (isChange(this.strCreateUserID, strCreateUserID))
		{
			this.strCreateUserID = testLenAndSet(strCreateUserID, 32);
			bDirty = true;
		}

	}

	public void setCreateDate(java.util.Date dateCreateDate)
	{
		if (isChange(this.dateCreateDate, dateCreateDate))
		{
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}

	// Static methods returning result sets using an existing connection
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// closeOnCompletion ties the statement's life to the result set, so closing the returned
		// ResultSet, which the caller owns, also closes the statement. The columns follow
		// getSelectListS order, so each row can be passed to the ResultSet constructor or to
		// set(ResultSet).
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On failure there is no result set to close the statement, so it is closed here
			// before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strDBID drops that condition. Both int IDs always filter, so 0 matches only rows
	 * stored with 0. The caller must close the returned result set, which closes its statement.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nSampleKitID, int nAttachmentID) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}

		// With strDBID null this is the first condition, giving "SELECT … FROM
		// SMPL_ITEM_ATTACHMENTS WHERE SampleKitID = … AND AttachmentID = …". With a DBID it
		// follows the DBID condition after AND.
		strQuery += strWhere + " SampleKitID = " + quote(conn, nSampleKitID);
		strWhere = " AND ";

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
			// As in getAllRowsR, a failed query closes its statement before the exception is
			// passed on.
			stmt.close();
			throw e;
		}
	}
}
