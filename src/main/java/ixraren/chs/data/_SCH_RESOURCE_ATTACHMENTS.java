/*
 * Maps rows of the SCH_RESOURCE_ATTACHMENTS table onto one object, with a typed field for each
 * column plus a separate copy of the three key columns (DBID, ResourceID, AttachmentID). Rows come
 * in through the ResultSet constructor or set(ResultSet), are changed through the setters or the
 * name- and index-based text accessors, and go back out through insert, update and delete. The
 * setters raise bDirty on a real change. The key copy is refreshed only by loading, inserting or
 * updating, so getWhereFilter targets the row as it was last read or written. The Attachment BLOB
 * is handled apart from the other columns, saved through blobAttachment after each insert or
 * update.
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
	* <p>Table/Key field accessors for SCH_RESOURCE_ATTACHMENTS.</p>
	*/

public abstract class _SCH_RESOURCE_ATTACHMENTS extends DBObject
	{

	/** Field DBID. */
	static public final int DB_COL_DBID = 1;

	/** Field ResourceID. */
	static public final int DB_COL_ResourceID = 2;

	/** Field AttachmentID. */
	static public final int DB_COL_AttachmentID = 3;

	/** Field Description. */
	static public final int DB_COL_Description = 4;

	/** Field Note. */
	static public final int DB_COL_Note = 5;

	/** Field FileName. */
	static public final int DB_COL_FileName = 6;

	/** Field Attachment. */
	static public final int DB_COL_Attachment = 7;

	/** Field TagKey. */
	static public final int DB_COL_TagKey = 8;

	/** Field TagValue. */
	static public final int DB_COL_TagValue = 9;

	/** Field ReminderDBID. */
	static public final int DB_COL_ReminderDBID = 10;

	/** Field ReminderID. */
	static public final int DB_COL_ReminderID = 11;

	/** Field ManufacturerID. */
	static public final int DB_COL_ManufacturerID = 12;

	/** Field DistributorID. */
	static public final int DB_COL_DistributorID = 13;

	/** Field ContactDBID. */
	static public final int DB_COL_ContactDBID = 14;

	/** Field ContactID. */
	static public final int DB_COL_ContactID = 15;

	/** Field UpdateUserID. */
	static public final int DB_COL_UpdateUserID = 16;

	/** Field UpdateDate. */
	static public final int DB_COL_UpdateDate = 17;

	/** Field CreateUserID. */
	static public final int DB_COL_CreateUserID = 18;

	/** Field CreateDate. */
	static public final int DB_COL_CreateDate = 19;

	/** Key column DBID */
	protected String strKeyDBID;

	/** Key column ResourceID */
	protected int nKeyResourceID;

	/** Key column AttachmentID */
	protected int nKeyAttachmentID;

	/** Column DBID */
	protected String strDBID;

	/** Column ResourceID */
	protected int nResourceID;

	/** Column AttachmentID */
	protected int nAttachmentID;

	/** Column Description */
	protected String strDescription;

	/** Column Note */
	protected String strNote;

	/** Column FileName */
	protected String strFileName;

	/** Column Attachment */
	protected BLOBField blobAttachment = new BLOBField(this, "Attachment");

	/** Column TagKey */
	protected String strTagKey;

	/** Column TagValue */
	protected String strTagValue;

	/** Column ReminderDBID */
	protected String strReminderDBID;

	/** Column ReminderID */
	protected int nReminderID;

	/** Column ManufacturerID */
	protected String strManufacturerID;

	/** Column DistributorID */
	protected String strDistributorID;

	/** Column ContactDBID */
	protected String strContactDBID;

	/** Column ContactID */
	protected int nContactID;

	/** Column UpdateUserID */
	protected String strUpdateUserID;

	/** Column UpdateDate */
	protected Date dateUpdateDate;

	/** Column CreateUserID */
	protected String strCreateUserID;

	/** Column CreateDate */
	protected Date dateCreateDate;

 /** Create from an open result set */

	public _SCH_RESOURCE_ATTACHMENTS(ResultSet res)
		 throws SQLException
		{
        set(res);
		}

 /** Create an empty object. */

	public _SCH_RESOURCE_ATTACHMENTS()
		throws SQLException { 
        // An empty object starts with blank strings, zero ints and bNew set, so a later insert
        // writes it as a new row. The null connection is handed to getDBTime for both date fields.
        clear(null);
		clearKeys(null);
        }

 /** Returns a field value as text, looked up by column name. */

	public String get(String strColumn)
		{

		// Names match case-insensitively, so "resourceid" and "ResourceID" both hit. A name that
		// matches no column gives null, as does Attachment. A null strColumn throws
		// NullPointerException, because compareToIgnoreCase is called on it.
		if (strColumn.compareToIgnoreCase("DBID") == 0)
			return strDBID;
		// Int columns are rendered with "" + n. For example, a ResourceID of 0 reads as "0", so
		// these columns never come back as null.
		if (strColumn.compareToIgnoreCase("ResourceID") == 0)
			return "" + nResourceID;
		if (strColumn.compareToIgnoreCase("AttachmentID") == 0)
			return "" + nAttachmentID;
		if (strColumn.compareToIgnoreCase("Description") == 0)
			return strDescription;
		if (strColumn.compareToIgnoreCase("Note") == 0)
			return strNote;
		if (strColumn.compareToIgnoreCase("FileName") == 0)
			return strFileName;
		if (strColumn.compareToIgnoreCase("Attachment") == 0)
			return null;
		if (strColumn.compareToIgnoreCase("TagKey") == 0)
			return strTagKey;
		if (strColumn.compareToIgnoreCase("TagValue") == 0)
			return strTagValue;
		if (strColumn.compareToIgnoreCase("ReminderDBID") == 0)
			return strReminderDBID;
		if (strColumn.compareToIgnoreCase("ReminderID") == 0)
			return "" + nReminderID;
		if (strColumn.compareToIgnoreCase("ManufacturerID") == 0)
			return strManufacturerID;
		if (strColumn.compareToIgnoreCase("DistributorID") == 0)
			return strDistributorID;
		if (strColumn.compareToIgnoreCase("ContactDBID") == 0)
			return strContactDBID;
		if (strColumn.compareToIgnoreCase("ContactID") == 0)
			return "" + nContactID;
		if (strColumn.compareToIgnoreCase("UpdateUserID") == 0)
			return strUpdateUserID;
		if (strColumn.compareToIgnoreCase("UpdateDate") == 0)
			return getD2S(dateUpdateDate);
		if (strColumn.compareToIgnoreCase("CreateUserID") == 0)
			return strCreateUserID;
		if (strColumn.compareToIgnoreCase("CreateDate") == 0)
			return getD2S(dateCreateDate);
		return null;
		}

 /** Sets a field value from text, looked up by column name. */

	public void setByName(String strColumn, String strValue)
		{

		// Every test runs in turn, with no early return, but at most one can match because the
		// names differ. An unknown name, or Attachment, changes nothing. Int columns go through
		// intOrZero, and the date columns go through getS2D before reaching their setters, so each
		// change still passes the same isChange and length checks.
		if (strColumn.compareToIgnoreCase("DBID") == 0)
			setDBID(strValue);
		if (strColumn.compareToIgnoreCase("ResourceID") == 0)
			setResourceID(intOrZero(strValue));
		if (strColumn.compareToIgnoreCase("AttachmentID") == 0)
			setAttachmentID(intOrZero(strValue));
		if (strColumn.compareToIgnoreCase("Description") == 0)
			setDescription(strValue);
		if (strColumn.compareToIgnoreCase("Note") == 0)
			setNote(strValue);
		if (strColumn.compareToIgnoreCase("FileName") == 0)
			setFileName(strValue);
		if (strColumn.compareToIgnoreCase("TagKey") == 0)
			setTagKey(strValue);
		if (strColumn.compareToIgnoreCase("TagValue") == 0)
			setTagValue(strValue);
		if (strColumn.compareToIgnoreCase("ReminderDBID") == 0)
			setReminderDBID(strValue);
		if (strColumn.compareToIgnoreCase("ReminderID") == 0)
			setReminderID(intOrZero(strValue));
		if (strColumn.compareToIgnoreCase("ManufacturerID") == 0)
			setManufacturerID(strValue);
		if (strColumn.compareToIgnoreCase("DistributorID") == 0)
			setDistributorID(strValue);
		if (strColumn.compareToIgnoreCase("ContactDBID") == 0)
			setContactDBID(strValue);
		if (strColumn.compareToIgnoreCase("ContactID") == 0)
			setContactID(intOrZero(strValue));
		if (strColumn.compareToIgnoreCase("UpdateUserID") == 0)
			setUpdateUserID(strValue);
		if (strColumn.compareToIgnoreCase("UpdateDate") == 0)
			setUpdateDate(getS2D(strValue));
		if (strColumn.compareToIgnoreCase("CreateUserID") == 0)
			setCreateUserID(strValue);
		if (strColumn.compareToIgnoreCase("CreateDate") == 0)
			setCreateDate(getS2D(strValue));
		}

 /** Returns a field value as text, looked up by index.
    * Indexes are the DB_COL_ constants; Attachment reads as null. */

	public String get(int nColumn)
		{

		// An index outside 1 to 19, such as 0 or 20, falls through to null, as does 7
		// (Attachment).
		if (nColumn == DB_COL_DBID) return getDBID();
		if (nColumn == DB_COL_ResourceID) return "" + getResourceID();
		if (nColumn == DB_COL_AttachmentID) return "" + getAttachmentID();
		if (nColumn == DB_COL_Description) return getDescription();
		if (nColumn == DB_COL_Note) return getNote();
		if (nColumn == DB_COL_FileName) return getFileName();
		// The Attachment BLOB has no string form, so DB_COL_Attachment reads as null.
		if (nColumn == DB_COL_TagKey) return getTagKey();
		if (nColumn == DB_COL_TagValue) return getTagValue();
		if (nColumn == DB_COL_ReminderDBID) return getReminderDBID();
		if (nColumn == DB_COL_ReminderID) return "" + getReminderID();
		if (nColumn == DB_COL_ManufacturerID) return getManufacturerID();
		if (nColumn == DB_COL_DistributorID) return getDistributorID();
		if (nColumn == DB_COL_ContactDBID) return getContactDBID();
		if (nColumn == DB_COL_ContactID) return "" + getContactID();
		if (nColumn == DB_COL_UpdateUserID) return getUpdateUserID();
		if (nColumn == DB_COL_UpdateDate) return getD2S(getUpdateDate());
		if (nColumn == DB_COL_CreateUserID) return getCreateUserID();
		if (nColumn == DB_COL_CreateDate) return getD2S(getCreateDate());
		return null;
		}

 /** Returns the max length of a column, or -1 if it has none. */

	public int getFieldLength(int nColumn)
		{

		// Like get(int) and set(int), these indexes are the DB_COL_ constants. The
		// limits match the ones the setters pass to testLenAndSet.
		if (nColumn == DB_COL_DBID) return 32;
		if (nColumn == DB_COL_ResourceID) return -1;
		if (nColumn == DB_COL_AttachmentID) return -1;
		if (nColumn == DB_COL_Description) return 255;
		if (nColumn == DB_COL_Note) return -1;
		if (nColumn == DB_COL_FileName) return 255;
		if (nColumn == DB_COL_Attachment) return -1;
		if (nColumn == DB_COL_TagKey) return 32;
		if (nColumn == DB_COL_TagValue) return 32;
		if (nColumn == DB_COL_ReminderDBID) return 32;
		if (nColumn == DB_COL_ReminderID) return -1;
		if (nColumn == DB_COL_ManufacturerID) return 32;
		if (nColumn == DB_COL_DistributorID) return 32;
		if (nColumn == DB_COL_ContactDBID) return 32;
		if (nColumn == DB_COL_ContactID) return -1;
		if (nColumn == DB_COL_UpdateUserID) return 32;
		if (nColumn == DB_COL_UpdateDate) return -1;
		if (nColumn == DB_COL_CreateUserID) return 32;
		if (nColumn == DB_COL_CreateDate) return -1;
		return -1;
		}

 /** Returns the max length of a column, or -1 if it has none. */

	public int getFieldLength(String s)
		{

		// Same limits as the index version, matched by name case-insensitively. An unknown name
		// gives -1, the same answer as a column with no limit, and a null s throws
		// NullPointerException.
		if (s.compareToIgnoreCase("DBID") == 0) return 32;
		if (s.compareToIgnoreCase("ResourceID") == 0) return -1;
		if (s.compareToIgnoreCase("AttachmentID") == 0) return -1;
		if (s.compareToIgnoreCase("Description") == 0) return 255;
		if (s.compareToIgnoreCase("Note") == 0) return -1;
		if (s.compareToIgnoreCase("FileName") == 0) return 255;
		if (s.compareToIgnoreCase("Attachment") == 0) return -1;
		if (s.compareToIgnoreCase("TagKey") == 0) return 32;
		if (s.compareToIgnoreCase("TagValue") == 0) return 32;
		if (s.compareToIgnoreCase("ReminderDBID") == 0) return 32;
		if (s.compareToIgnoreCase("ReminderID") == 0) return -1;
		if (s.compareToIgnoreCase("ManufacturerID") == 0) return 32;
		if (s.compareToIgnoreCase("DistributorID") == 0) return 32;
		if (s.compareToIgnoreCase("ContactDBID") == 0) return 32;
		if (s.compareToIgnoreCase("ContactID") == 0) return -1;
		if (s.compareToIgnoreCase("UpdateUserID") == 0) return 32;
		if (s.compareToIgnoreCase("UpdateDate") == 0) return -1;
		if (s.compareToIgnoreCase("CreateUserID") == 0) return 32;
		if (s.compareToIgnoreCase("CreateDate") == 0) return -1;
		return -1;
		}

 /** Sets a field value from text, looked up by index.
    * Indexes are the DB_COL_ constants; Attachment cannot be set. */

	public void set(int nColumn, String strValue)
		{

		// Each branch calls the matching setter, so a value is marked dirty only if it differs
		// from the current one. Text for the int columns goes through intOrZero. An unknown index
		// is ignored.
		if (nColumn == DB_COL_DBID) setDBID(strValue);
		if (nColumn == DB_COL_ResourceID) setResourceID(intOrZero(strValue));
		if (nColumn == DB_COL_AttachmentID) setAttachmentID(intOrZero(strValue));
		if (nColumn == DB_COL_Description) setDescription(strValue);
		if (nColumn == DB_COL_Note) setNote(strValue);
		if (nColumn == DB_COL_FileName) setFileName(strValue);
		// The same numbering as get(int): the Attachment BLOB cannot be set here.
		if (nColumn == DB_COL_TagKey) setTagKey(strValue);
		if (nColumn == DB_COL_TagValue) setTagValue(strValue);
		if (nColumn == DB_COL_ReminderDBID) setReminderDBID(strValue);
		if (nColumn == DB_COL_ReminderID) setReminderID(intOrZero(strValue));
		if (nColumn == DB_COL_ManufacturerID) setManufacturerID(strValue);
		if (nColumn == DB_COL_DistributorID) setDistributorID(strValue);
		if (nColumn == DB_COL_ContactDBID) setContactDBID(strValue);
		if (nColumn == DB_COL_ContactID) setContactID(intOrZero(strValue));
		if (nColumn == DB_COL_UpdateUserID) setUpdateUserID(strValue);
		if (nColumn == DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
		if (nColumn == DB_COL_CreateUserID) setCreateUserID(strValue);
		if (nColumn == DB_COL_CreateDate) setCreateDate(getS2D(strValue));
		}

	public String getSelectList()
		{
        return(getSelectListS());
		}

	public static String getSelectListS()
		{
        // The order of this list matches the DB_COL_ numbering, 1 for DBID through 19 for
        // CREATEDATE. set(ResultSet) reads columns by those positions, so reordering one without
        // the other would load values into the wrong fields.
        return conditionSelectListS("DBID,RESOURCEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
		}

	public String getTableName()
		{
        return("SCH_RESOURCE_ATTACHMENTS");
		}

	public static String getTableNameS()
		{
        return("SCH_RESOURCE_ATTACHMENTS");
		}

	public void clear(Connection conn)
		throws SQLException
		{
        // Clearing marks the object new again and blanks every column. It also replaces
        // blobAttachment with a fresh BLOBField, so any attachment bytes or file set earlier are
        // dropped. The key copy in strKeyDBID and its siblings is left as it was.
        bNew = true;
		strDBID = "";
		nResourceID = 0;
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
		// Both dates are filled from getDBTime(conn) rather than left null, so a cleared object
		// already holds a create and an update time when it is inserted.
		dateUpdateDate = getDBTime(conn);
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
		}

	public void clearKeys(Connection conn)
		throws SQLException
		{
        // Resets only the three key columns and bNew. The other columns keep their values.
        bNew = true;
		strDBID = "";
		nResourceID = 0;
		nAttachmentID = 0;
		}

	public void set(ResultSet res)
		throws SQLException
		{
        // A row read from the database counts as existing and unchanged, so bNew and bDirty are
        // both cleared before the fields are filled.
        bNew = false;
        bDirty = false;
		// Each string column is read by its DB_COL_ position. A non-null value is passed through
		// StringExtras.rtrim, and a SQL NULL stays a Java null. Values loaded here can therefore
		// be null, unlike the blank strings that clear sets.
		strDBID = res.getString(DB_COL_DBID);
		if (strDBID != null)
			strDBID = StringExtras.rtrim(strDBID);
		// By the JDBC rule, getInt returns 0 for SQL NULL, so a NULL ResourceID loads the same as
		// a stored 0.
		nResourceID = res.getInt(DB_COL_ResourceID);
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
		// getTimestamp returns null for SQL NULL. Position 7, the Attachment, is not read here;
		// blobAttachment is left untouched and fetched on demand through getAttachment.
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null)
			strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);
		// The loaded key is copied aside so that update and delete still find this row after
		// setDBID, setResourceID or setAttachmentID change the key columns in memory.
		strKeyDBID = strDBID;
		nKeyResourceID = nResourceID;
		nKeyAttachmentID = nAttachmentID;
		}

	public void copyAll(_SCH_RESOURCE_ATTACHMENTS rc)
		{
		// Copies column values only. The key copy and the bNew and bDirty flags of this object
		// stay as they were, so an update after copyAll still targets this object's own row.
		strDBID = rc.strDBID;
		nResourceID = rc.nResourceID;
		nAttachmentID = rc.nAttachmentID;
		strDescription = rc.strDescription;
		strNote = rc.strNote;
		strFileName = rc.strFileName;
		// The BLOBField object itself is shared, not duplicated, so both objects then hold the
		// same attachment instance.
		blobAttachment = rc.blobAttachment;
		strTagKey = rc.strTagKey;
		strTagValue = rc.strTagValue;
		strReminderDBID = rc.strReminderDBID;
		nReminderID = rc.nReminderID;
		strManufacturerID = rc.strManufacturerID;
		strDistributorID = rc.strDistributorID;
		strContactDBID = rc.strContactDBID;
		nContactID = rc.nContactID;
		strUpdateUserID = rc.strUpdateUserID;
		dateUpdateDate = rc.dateUpdateDate;
		strCreateUserID = rc.strCreateUserID;
		dateCreateDate = rc.dateCreateDate;
		}

	public void insert(Connection conn)
		throws SQLException
		{
        // preInsert runs before the SQL is built, so anything it sets on the fields is included in
        // the insert.
        preInsert(conn);
        // ATTACHMENT is left out of this column list. The 18 remaining columns match the 18
        // placeholders, and the BLOB is written afterwards by blobAttachment.save.
        String strQuery = "INSERT INTO " + getTableName() + "(" +
            conditionSelectListS("DBID,RESOURCEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") +
            ")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try (PreparedStatement stmt = conn.prepareStatement(strQuery))
            {
			// Parameter numbers follow the column list above: 1 is DBID and 18 is CREATEDATE.
			// Adding or moving a column means renumbering every setter call after it.
			stmt.setString(1, strDBID);
			stmt.setInt(2, nResourceID);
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
			// A java.util.Date is converted to a Timestamp with the same millisecond value, and a
			// null date is bound as SQL NULL.
			stmt.setTimestamp(16, (dateUpdateDate == null) ? 
                null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(17, strCreateUserID);
			stmt.setTimestamp(18, (dateCreateDate == null) ? 
                null : new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
            }
		// These steps run only if the INSERT succeeded. A failure there throws out of the try,
		// leaving bNew and the key copy unchanged, skipping the BLOB save and skipping postInsert.
		strKeyDBID = strDBID;
		nKeyResourceID = nResourceID;
		nKeyAttachmentID = nAttachmentID;
		// The attachment is saved only once the row exists and the key copy holds its key. The
		// flags are cleared after that save, so a failing save leaves the object dirty and new.
		blobAttachment.save(conn);
        bDirty = false;
        bNew = false;
        postInsert(conn);
		}

	public void update(Connection conn)
		throws SQLException
		{
        preUpdate(conn);
		// The SET list includes the key columns themselves, while the WHERE clause uses the
		// earlier key copy. For example, a row loaded with AttachmentID 2 and then given
		// setAttachmentID(3) is updated WHERE AttachmentID is 2, and the key copy then becomes 3.
		String strQuery = "UPDATE " + getTableName() + 
			" SET " + 
			conditionSelectListS("DBID=?,RESOURCEID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ") +
			getWhereFilter(conn); 
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
			{
			// Parameters 1 to 18 follow the SET list order, the same numbering insert uses.
			stmt.setString(1, strDBID);
			stmt.setInt(2, nResourceID);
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
			stmt.setTimestamp(16, (dateUpdateDate == null) ? 
                null : new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(17, strCreateUserID);
			stmt.setTimestamp(18, (dateCreateDate == null) ? 
                null : new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
			// The flag and key copy change only after execute returns. If no row matches the
			// filter, no error is raised and the key copy still moves to the new values.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeyResourceID = nResourceID;
			nKeyAttachmentID = nAttachmentID;
			}
		// The BLOB is saved even if no other column changed, and only after the row update has
		// succeeded.
		blobAttachment.save(conn);
        postUpdate(conn);
		}

	public String getWhereFilter(Connection conn)
		{
		// The filter is built as SQL text from the key copy, not from the current column values,
		// with each value passed through quote. It is plain text rather than bound parameters, so
		// update and delete append it directly to their statements.
		String strQuery = " WHERE DBID = " + 
            quote(conn, strKeyDBID) + " AND ResourceID = " + 
            quote(conn, nKeyResourceID) + " AND AttachmentID = " + 
            quote(conn, nKeyAttachmentID);
		return(strQuery);
		}

	public void delete(Connection conn)
		throws SQLException
		{
        preDelete(conn);
		// The row is found by the key copy, so an object never loaded or inserted filters on
		// whatever that copy holds.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement())
			{
			stmt.execute(strQuery);
			}
        // Only bDirty is cleared; bNew stays false, so the object still counts as an existing row
        // after deletion.
        bDirty = false;
        postDelete(conn);
		}

	public String getDBID()
		{
		return(strDBID);
		}

	public int getResourceID()
		{
		return(nResourceID);
		}

	public int getAttachmentID()
		{
		return(nAttachmentID);
		}

	public String getDescription()
		{
		return(strDescription);
		}

	public String getNote()
		{
		return(strNote);
		}

	public String getFileName()
		{
		return(strFileName);
		}

	public byte[] getAttachment(Connection conn)
		throws Exception
		{
		// The bytes are fetched through blobAttachment with the given connection. Any failure is
		// passed on as Exception rather than SQLException.
		return(blobAttachment.getBytes(conn));
		}

	public File getAttachmentFile(Connection conn, String strPrefix)
		throws Exception
		{
		return(blobAttachment.getFile(conn, strPrefix));
		}

	public String getTagKey()
		{
		return(strTagKey);
		}

	public String getTagValue()
		{
		return(strTagValue);
		}

	public String getReminderDBID()
		{
		return(strReminderDBID);
		}

	public int getReminderID()
		{
		return(nReminderID);
		}

	public String getManufacturerID()
		{
		return(strManufacturerID);
		}

	public String getDistributorID()
		{
		return(strDistributorID);
		}

	public String getContactDBID()
		{
		return(strContactDBID);
		}

	public int getContactID()
		{
		return(nContactID);
		}

	public String getUpdateUserID()
		{
		return(strUpdateUserID);
		}

	public java.util.Date getUpdateDate()
		{
		return(dateUpdateDate);
		}

	public String getCreateUserID()
		{
		return(strCreateUserID);
		}

	public java.util.Date getCreateDate()
		{
		return(dateCreateDate);
		}

	public void setDBID(String str)
		{
        // isChange decides whether anything happens. An unchanged value leaves bDirty alone. A
        // changed value is passed through testLenAndSet with this column's limit of 32, the same
        // limit getFieldLength reports.
        if (isChange(strDBID, str))
            {
    		strDBID = testLenAndSet(str, 32);
            bDirty = true;
            }
		}

	public void setResourceID(int n)
		{
        // Int columns need no length check, so a plain comparison decides the change.
        if (nResourceID != n)
            {
    		nResourceID = n;
            bDirty = true;
            }
		}

	public void setAttachmentID(int n)
		{
        if (nAttachmentID != n)
            {
    		nAttachmentID = n;
            bDirty = true;
            }
		}

	public void setDescription(String str)
		{
        if (isChange(strDescription, str))
            {
    		strDescription = testLenAndSet(str, 255);
            bDirty = true;
            }
		}

	public void setNote(String str)
		{
        if (isChange(strNote, str))
            {
    		// Note passes -1, matching getFieldLength, which reports no limit for this column.
    		strNote = testLenAndSet(str, -1);
            bDirty = true;
            }
		}

	public void setFileName(String str)
		{
        if (isChange(strFileName, str))
            {
    		strFileName = testLenAndSet(str, 255);
            bDirty = true;
            }
		}

	public void setAttachment(byte[] bytes)
		{
		// Unlike the other setters, this has no change test, so even the same bytes mark the
		// object dirty.
		blobAttachment.set(bytes);
        bDirty = true;
		}

	public void setAttachment(File file)
		{
		blobAttachment.set(file);
        bDirty = true;
		}

	public void setTagKey(String str)
		{
        if (isChange(strTagKey, str))
            {
    		strTagKey = testLenAndSet(str, 32);
            bDirty = true;
            }
		}

	public void setTagValue(String str)
		{
        if (isChange(strTagValue, str))
            {
    		strTagValue = testLenAndSet(str, 32);
            bDirty = true;
            }
		}

	public void setReminderDBID(String str)
		{
        if (isChange(strReminderDBID, str))
            {
    		strReminderDBID = testLenAndSet(str, 32);
            bDirty = true;
            }
		}

	public void setReminderID(int n)
		{
        if (nReminderID != n)
            {
    		nReminderID = n;
            bDirty = true;
            }
		}

	public void setManufacturerID(String str)
		{
        if (isChange(strManufacturerID, str))
            {
    		strManufacturerID = testLenAndSet(str, 32);
            bDirty = true;
            }
		}

	public void setDistributorID(String str)
		{
        if (isChange(strDistributorID, str))
            {
    		strDistributorID = testLenAndSet(str, 32);
            bDirty = true;
            }
		}

	public void setContactDBID(String str)
		{
        if (isChange(strContactDBID, str))
            {
    		strContactDBID = testLenAndSet(str, 32);
            bDirty = true;
            }
		}

	public void setContactID(int n)
		{
        if (nContactID != n)
            {
    		nContactID = n;
            bDirty = true;
            }
		}

	public void setUpdateUserID(String str)
		{
        if (isChange(strUpdateUserID, str))
            {
    		strUpdateUserID = testLenAndSet(str, 32);
            bDirty = true;
            }
		}

	public void setUpdateDate(java.util.Date date)
		{
        // A date change is detected by isChange and stored without a length check.
        if (isChange(dateUpdateDate, date))
            {
    		dateUpdateDate = date;
            bDirty = true;
            }
		}

	public void setCreateUserID(String str)
		{
        if (isChange(strCreateUserID, str))
            {
    		strCreateUserID = testLenAndSet(str, 32);
            bDirty = true;
            }
		}

	public void setCreateDate(java.util.Date date)
		{
        if (isChange(dateCreateDate, date))
            {
    		dateCreateDate = date;
            bDirty = true;
            }
		}

	public static ResultSet getAllRowsR(Connection conn)
		throws SQLException
		{
		// The Statement is not closed here. The caller owns the returned ResultSet, and closing
		// it closes the Statement.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		// Selects every row with the full select list, so each row can be handed to set(ResultSet)
		// or the ResultSet constructor.
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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

	public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nResourceID, int nAttachmentID)
		throws SQLException
		{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// DBID is filtered only when strDBID is not null, but ResourceID and AttachmentID are
		// filtered in every case. A value of 0 is matched literally and is not treated as "any".
		// For example, (null, 5, 2) gives a WHERE clause on ResourceID 5 and AttachmentID 2 only.
		if (strDBID != null)
			{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
			}
		strQuery += strWhere + " ResourceID = " + quote(conn, nResourceID);
		strWhere = " AND ";
		strQuery += strWhere + " AttachmentID = " + quote(conn, nAttachmentID);
		strWhere = " AND ";
		// As in getAllRowsR, the caller closes the returned ResultSet, and closeOnCompletion then
		// closes this Statement. If the query fails, the Statement is closed here before the
		// exception is rethrown.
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
