/*
 * Maps one row of the CHSC_CONTACT_ATTACHMENTS table to fields and back: set(ResultSet) loads a
 * row by column position, get/set by name or DB_COL_* index and the typed accessors expose the
 * values, and insert, update and delete write them back. The row key is DBID, ContactID and
 * AttachmentID, copied into the strKey/nKey snapshot fields on load, insert and update;
 * getWhereFilter builds its WHERE from that snapshot, so update and delete hit the stored row even
 * after key fields were edited in memory. The Attachment column is kept out of the row statements
 * and goes through a BLOBField instead. getAllRowsR and getMatchingRowsR return result sets in
 * getSelectListS order, the order set(ResultSet) reads.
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

public abstract class _CHSC_CONTACT_ATTACHMENTS extends DBObject
	{
	/**
	 * One-based positions in getSelectListS order, so they serve both as ResultSet column indexes
	 * in set(ResultSet) and as the index keys of get(int), set(int,String) and
	 * getFieldLength(int).
	 */
	public static final int DB_COL_DBID=1;
	public static final int DB_COL_ContactID=2;
	public static final int DB_COL_AttachmentID=3;
	public static final int DB_COL_Description=4;
	public static final int DB_COL_Note=5;
	public static final int DB_COL_FileName=6;
	public static final int DB_COL_Attachment=7;
	public static final int DB_COL_TagKey=8;
	public static final int DB_COL_TagValue=9;
	public static final int DB_COL_ReminderDBID=10;
	public static final int DB_COL_ReminderID=11;
	public static final int DB_COL_ManufacturerID=12;
	public static final int DB_COL_DistributorID=13;
	public static final int DB_COL_UpdateUserID=14;
	public static final int DB_COL_UpdateDate=15;
	public static final int DB_COL_CreateUserID=16;
	public static final int DB_COL_CreateDate=17;

	/**
	 * Key snapshot used by getWhereFilter; only set(ResultSet), insert and update refresh it, so
	 * it keeps the key the database holds while strDBID, nContactID and nAttachmentID may be
	 * edited.
	 */
	protected String strKeyDBID;
	protected int nKeyContactID;
	protected int nKeyAttachmentID;
	protected String strDBID;
	protected int nContactID;
	protected int nAttachmentID;
	protected String strDescription;
	protected String strNote;
	protected String strFileName;
	/**
	 * Owns the Attachment column's content; it is given this object at construction and is saved
	 * separately after the row statement in insert and update.
	 */
	protected BLOBField blobAttachment=new BLOBField(this,"Attachment");
	protected String strTagKey;
	protected String strTagValue;
	protected String strReminderDBID;
	protected int nReminderID;
	protected String strManufacturerID;
	protected String strDistributorID;
	protected String strUpdateUserID;
	protected java.util.Date dateUpdateDate;
	protected String strCreateUserID;
	protected java.util.Date dateCreateDate;

	/**
	 * Loads the current row of res, which must have been selected with getSelectListS so the
	 * DB_COL_* positions line up.
	 */
	public _CHSC_CONTACT_ATTACHMENTS(ResultSet res) throws SQLException
		{
		set(res);
		}

	public _CHSC_CONTACT_ATTACHMENTS() throws SQLException
		{
		// Both calls pass a null connection, so the dates come from getDBTime(null); clearKeys
		// then repeats the key reset that clear already did.
		clear(null);
		clearKeys(null);
		}

	public String get(String fieldName)
		{
		// Names match case-insensitively, so "contactid" and "ContactID" both hit; a null
		// fieldName throws NullPointerException. Ints come back as decimal text, e.g. nContactID 5
		// gives "5", and 0 gives "0".
		if (fieldName.compareToIgnoreCase("DBID")==0) return strDBID;
		if (fieldName.compareToIgnoreCase("ContactID")==0) return ""+nContactID;
		if (fieldName.compareToIgnoreCase("AttachmentID")==0) return ""+nAttachmentID;
		if (fieldName.compareToIgnoreCase("Description")==0) return strDescription;
		if (fieldName.compareToIgnoreCase("Note")==0) return strNote;
		if (fieldName.compareToIgnoreCase("FileName")==0) return strFileName;
		// The blob has no text form; callers use getAttachment or getAttachmentFile instead.
		if (fieldName.compareToIgnoreCase("Attachment")==0) return null;
		if (fieldName.compareToIgnoreCase("TagKey")==0) return strTagKey;
		if (fieldName.compareToIgnoreCase("TagValue")==0) return strTagValue;
		if (fieldName.compareToIgnoreCase("ReminderDBID")==0) return strReminderDBID;
		if (fieldName.compareToIgnoreCase("ReminderID")==0) return ""+nReminderID;
		if (fieldName.compareToIgnoreCase("ManufacturerID")==0) return strManufacturerID;
		if (fieldName.compareToIgnoreCase("DistributorID")==0) return strDistributorID;
		if (fieldName.compareToIgnoreCase("UpdateUserID")==0) return strUpdateUserID;
		if (fieldName.compareToIgnoreCase("UpdateDate")==0) return getD2S(dateUpdateDate);

		if (fieldName.compareToIgnoreCase("CreateUserID")==0) return strCreateUserID;
		if (fieldName.compareToIgnoreCase("CreateDate")==0) return getD2S(dateCreateDate);

		// Unknown names give null, the same as Attachment and a null string column.
		return null;
		}

	public void setByName(String fieldName,String strValue)
		{
		// Every comparison runs without else, but at most one name can match; Attachment and
		// unknown names change nothing. Int fields go through intOrZero and dates through getS2D
		// before the typed setter, so dirty tracking and length limits still apply.
		if (fieldName.compareToIgnoreCase("DBID")==0) setDBID(strValue);
		if (fieldName.compareToIgnoreCase("ContactID")==0) setContactID(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("AttachmentID")==0) setAttachmentID(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("Description")==0) setDescription(strValue);
		if (fieldName.compareToIgnoreCase("Note")==0) setNote(strValue);
		if (fieldName.compareToIgnoreCase("FileName")==0) setFileName(strValue);
		if (fieldName.compareToIgnoreCase("TagKey")==0) setTagKey(strValue);
		if (fieldName.compareToIgnoreCase("TagValue")==0) setTagValue(strValue);
		if (fieldName.compareToIgnoreCase("ReminderDBID")==0) setReminderDBID(strValue);
		if (fieldName.compareToIgnoreCase("ReminderID")==0) setReminderID(intOrZero(strValue));
		if (fieldName.compareToIgnoreCase("ManufacturerID")==0) setManufacturerID(strValue);
		if (fieldName.compareToIgnoreCase("DistributorID")==0) setDistributorID(strValue);
		if (fieldName.compareToIgnoreCase("UpdateUserID")==0) setUpdateUserID(strValue);
		if (fieldName.compareToIgnoreCase("UpdateDate")==0) setUpdateDate(getS2D(strValue));
		if (fieldName.compareToIgnoreCase("CreateUserID")==0) setCreateUserID(strValue);
		if (fieldName.compareToIgnoreCase("CreateDate")==0) setCreateDate(getS2D(strValue));
		}

	// Indexes here follow DB_COL_*; the blob column has no string form, so it reads as null.
	public String get(int fieldIndex)
		{
		if (fieldIndex==DB_COL_DBID) return getDBID();
		if (fieldIndex==DB_COL_ContactID) return ""+getContactID();
		if (fieldIndex==DB_COL_AttachmentID) return ""+getAttachmentID();
		if (fieldIndex==DB_COL_Description) return getDescription();
		if (fieldIndex==DB_COL_Note) return getNote();
		if (fieldIndex==DB_COL_FileName) return getFileName();
		if (fieldIndex==DB_COL_TagKey) return getTagKey();
		if (fieldIndex==DB_COL_TagValue) return getTagValue();
		if (fieldIndex==DB_COL_ReminderDBID) return getReminderDBID();
		if (fieldIndex==DB_COL_ReminderID) return ""+getReminderID();
		if (fieldIndex==DB_COL_ManufacturerID) return getManufacturerID();
		if (fieldIndex==DB_COL_DistributorID) return getDistributorID();
		if (fieldIndex==DB_COL_UpdateUserID) return getUpdateUserID();
		if (fieldIndex==DB_COL_UpdateDate) return getD2S(getUpdateDate());
		if (fieldIndex==DB_COL_CreateUserID) return getCreateUserID();
		if (fieldIndex==DB_COL_CreateDate) return getD2S(getCreateDate());
		return null;
		}

	/**
	 * Takes DB_COL_* positions (1..17, blob included), the same numbering used by get(int)
	 * and set(int,String).
	 */
	public int getFieldLength(int fieldIndex)
		{
		// These limits repeat the ones the string setters pass to testLenAndSet; -1 is returned
		// for the int, date, blob and Note columns and for unknown indexes.
		if (fieldIndex==DB_COL_DBID) return 32;
		if (fieldIndex==DB_COL_ContactID) return -1;
		if (fieldIndex==DB_COL_AttachmentID) return -1;
		if (fieldIndex==DB_COL_Description) return 255;
		if (fieldIndex==DB_COL_Note) return -1;
		if (fieldIndex==DB_COL_FileName) return 255;
		if (fieldIndex==DB_COL_Attachment) return -1;
		if (fieldIndex==DB_COL_TagKey) return 32;
		if (fieldIndex==DB_COL_TagValue) return 32;
		if (fieldIndex==DB_COL_ReminderDBID) return 32;
		if (fieldIndex==DB_COL_ReminderID) return -1;
		if (fieldIndex==DB_COL_ManufacturerID) return 32;
		if (fieldIndex==DB_COL_DistributorID) return 32;
		if (fieldIndex==DB_COL_UpdateUserID) return 32;
		if (fieldIndex==DB_COL_UpdateDate) return -1;
		if (fieldIndex==DB_COL_CreateUserID) return 32;
		if (fieldIndex==DB_COL_CreateDate) return -1;
		return -1;
		}
	
	/**
	 * Same table as getFieldLength(int), keyed by case-insensitive name; changing a limit means
	 * changing it here, in the index version and in the matching setter.
	 */
	public int getFieldLength(String fieldName)
		{
		if (fieldName.compareToIgnoreCase("DBID")==0) return 32;
		if (fieldName.compareToIgnoreCase("ContactID")==0) return -1;
		if (fieldName.compareToIgnoreCase("AttachmentID")==0) return -1;
		if (fieldName.compareToIgnoreCase("Description")==0) return 255;
		if (fieldName.compareToIgnoreCase("Note")==0) return -1;
		if (fieldName.compareToIgnoreCase("FileName")==0) return 255;
		if (fieldName.compareToIgnoreCase("Attachment")==0) return -1;
		if (fieldName.compareToIgnoreCase("TagKey")==0) return 32;
		if (fieldName.compareToIgnoreCase("TagValue")==0) return 32;
		if (fieldName.compareToIgnoreCase("ReminderDBID")==0) return 32;
		if (fieldName.compareToIgnoreCase("ReminderID")==0) return -1;
		if (fieldName.compareToIgnoreCase("ManufacturerID")==0) return 32;
		if (fieldName.compareToIgnoreCase("DistributorID")==0) return 32;
		if (fieldName.compareToIgnoreCase("UpdateUserID")==0) return 32;
		if (fieldName.compareToIgnoreCase("UpdateDate")==0) return -1;
		if (fieldName.compareToIgnoreCase("CreateUserID")==0) return 32;
		if (fieldName.compareToIgnoreCase("CreateDate")==0) return -1;
		return -1;
		}

	// Same DB_COL_* numbering as get(int); the blob column cannot be set here.
	public void set(int fieldIndex,String strValue)
		{
		if (fieldIndex==DB_COL_DBID) setDBID(strValue);
		if (fieldIndex==DB_COL_ContactID) setContactID(intOrZero(strValue));
		if (fieldIndex==DB_COL_AttachmentID) setAttachmentID(intOrZero(strValue));
		if (fieldIndex==DB_COL_Description) setDescription(strValue);
		if (fieldIndex==DB_COL_Note) setNote(strValue);
		if (fieldIndex==DB_COL_FileName) setFileName(strValue);
		if (fieldIndex==DB_COL_TagKey) setTagKey(strValue);
		if (fieldIndex==DB_COL_TagValue) setTagValue(strValue);
		if (fieldIndex==DB_COL_ReminderDBID) setReminderDBID(strValue);
		if (fieldIndex==DB_COL_ReminderID) setReminderID(intOrZero(strValue));
		if (fieldIndex==DB_COL_ManufacturerID) setManufacturerID(strValue);
		if (fieldIndex==DB_COL_DistributorID) setDistributorID(strValue);
		if (fieldIndex==DB_COL_UpdateUserID) setUpdateUserID(strValue);
		if (fieldIndex==DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
		if (fieldIndex==DB_COL_CreateUserID) setCreateUserID(strValue);
		if (fieldIndex==DB_COL_CreateDate) setCreateDate(getS2D(strValue));
		}

	public String getSelectList()
		{
		return getSelectListS();
		}
	
	public static String getSelectListS()
		{
		// The column order here fixes DB_COL_* positions: set(ResultSet) reads by position, so
		// adding or moving a column means renumbering the constants too.
		return conditionSelectListS(
			"DBID,"+
			"CONTACTID,"+
			"ATTACHMENTID,"+
			"DESCRIPTION,"+
			"NOTE,"+
			"FILENAME,"+
			"ATTACHMENT,"+
			"TAGKEY,"+
			"TAGVALUE,"+
			"REMINDERDBID,"+
			"REMINDERID,"+
			"MANUFACTURERID,"+
			"DISTRIBUTORID,"+
			"UPDATEUSERID,"+
			"UPDATEDATE,"+
			"CREATEUSERID,"+
			"CREATEDATE"
			);
		}
	
	public String getTableName()
		{
		return "CHSC_CONTACT_ATTACHMENTS";
		}
		
	public static String getTableNameS()
		{
		return "CHSC_CONTACT_ATTACHMENTS";
		}
		
	public void clear(Connection conn) throws SQLException
		{
		// Marks the object as not yet stored; values reset to empty strings and zeros while the
		// key snapshot fields are left as they are.
		bNew=true;
		
		strDBID="";
		nContactID=0;
		nAttachmentID=0;
		strDescription="";
		strNote="";
		strFileName="";
		// A fresh BLOBField drops any attachment content staged before the clear.
		blobAttachment=new BLOBField(this,"Attachment");
		strTagKey="";
		strTagValue="";
		strReminderDBID="";
		nReminderID=0;
		strManufacturerID="";
		strDistributorID="";
		strUpdateUserID="";
		// Both dates are filled from getDBTime(conn) rather than left null, so a new row carries
		// timestamps unless a setter replaces them.
		dateUpdateDate=getDBTime(conn);
		strCreateUserID="";
		dateCreateDate=getDBTime(conn);
		}

	public void clearKeys(Connection conn) throws SQLException
		{
		bNew=true;
		
		strDBID="";
		nContactID=0;
		nAttachmentID=0;
		}

	public void set(ResultSet res) throws SQLException
		{
		// A loaded row counts as stored and unchanged; the direct field writes below bypass the
		// setters, so they neither mark dirty nor apply length limits.
		bNew=false;
		bDirty=false;
		strDBID=res.getString(DB_COL_DBID);
		// Non-null strings go through StringExtras.rtrim; SQL NULL stays null here, unlike clear,
		// which uses empty strings.
		if (strDBID!=null) strDBID=StringExtras.rtrim(strDBID);

		// getInt gives 0 for SQL NULL, so a NULL id reads the same as 0.
		nContactID=res.getInt(DB_COL_ContactID);
		nAttachmentID=res.getInt(DB_COL_AttachmentID);
		strDescription=res.getString(DB_COL_Description);
		if (strDescription!=null) strDescription=StringExtras.rtrim(strDescription);

		strNote=res.getString(DB_COL_Note);
		if (strNote!=null) strNote=StringExtras.rtrim(strNote);

		strFileName=res.getString(DB_COL_FileName);
		if (strFileName!=null) strFileName=StringExtras.rtrim(strFileName);

		// Position 7 (Attachment) is skipped; its content is only read on demand through
		// blobAttachment.
		strTagKey=res.getString(DB_COL_TagKey);
		if (strTagKey!=null) strTagKey=StringExtras.rtrim(strTagKey);

		strTagValue=res.getString(DB_COL_TagValue);
		if (strTagValue!=null) strTagValue=StringExtras.rtrim(strTagValue);

		strReminderDBID=res.getString(DB_COL_ReminderDBID);
		if (strReminderDBID!=null) strReminderDBID=StringExtras.rtrim(strReminderDBID);

		nReminderID=res.getInt(DB_COL_ReminderID);
		strManufacturerID=res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID!=null) strManufacturerID=StringExtras.rtrim(strManufacturerID);

		strDistributorID=res.getString(DB_COL_DistributorID);
		if (strDistributorID!=null) strDistributorID=StringExtras.rtrim(strDistributorID);

		strUpdateUserID=res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID!=null) strUpdateUserID=StringExtras.rtrim(strUpdateUserID);

		// getTimestamp gives null for SQL NULL; Timestamp is a java.util.Date, so it is stored
		// directly.
		dateUpdateDate=res.getTimestamp(DB_COL_UpdateDate);
		strCreateUserID=res.getString(DB_COL_CreateUserID);
		if (strCreateUserID!=null) strCreateUserID=StringExtras.rtrim(strCreateUserID);

		dateCreateDate=res.getTimestamp(DB_COL_CreateDate);

		// Snapshot taken after the fields are filled, so a following update or delete targets
		// exactly this row.
		strKeyDBID=strDBID;
		nKeyContactID=nContactID;
		nKeyAttachmentID=nAttachmentID;
		}

	public void copyAll(_CHSC_CONTACT_ATTACHMENTS obj)
		{
		// Copies data fields only; the key snapshot, bNew and bDirty of this object are left
		// unchanged.
		strDBID=obj.strDBID;
		nContactID=obj.nContactID;
		nAttachmentID=obj.nAttachmentID;
		strDescription=obj.strDescription;
		strNote=obj.strNote;
		strFileName=obj.strFileName;
		// Reference assignment: both objects then share one BLOBField, which was constructed with
		// obj as its owner.
		blobAttachment=obj.blobAttachment;
		strTagKey=obj.strTagKey;
		strTagValue=obj.strTagValue;
		strReminderDBID=obj.strReminderDBID;
		nReminderID=obj.nReminderID;
		strManufacturerID=obj.strManufacturerID;
		strDistributorID=obj.strDistributorID;
		strUpdateUserID=obj.strUpdateUserID;
		dateUpdateDate=obj.dateUpdateDate;
		strCreateUserID=obj.strCreateUserID;
		dateCreateDate=obj.dateCreateDate;
		}

	public void insert(Connection conn) throws SQLException
		{
		preInsert(conn);

		// Sixteen columns and sixteen placeholders: Attachment is left out because
		// blobAttachment.save writes it after the row exists.
		String strQuery="INSERT INTO "+getTableName()
			+"("
			+conditionSelectListS(
			"DBID,"
			+"CONTACTID,"
			+"ATTACHMENTID,"
			+"DESCRIPTION,"
			+"NOTE,"
			+"FILENAME,"
			+"TAGKEY,"
			+"TAGVALUE,"
			+"REMINDERDBID,"
			+"REMINDERID,"
			+"MANUFACTURERID,"
			+"DISTRIBUTORID,"
			+"UPDATEUSERID,"
			+"UPDATEDATE,"
			+"CREATEUSERID,"
			+"CREATEDATE"
			)
			+")"
			+"VALUES"
			+"("+
			"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"
			+")";

		// Parameter numbers differ from DB_COL_* from TagKey on because Attachment is absent:
		// TagKey is parameter 7 but DB_COL_TagKey is 8, and CreateDate is 16 against 17.
		try (PreparedStatement stmt=conn.prepareStatement(strQuery))
			{
			stmt.setString(1,strDBID);
			stmt.setInt(2,nContactID);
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
			stmt.setString(13,strUpdateUserID);
			// A null date binds SQL NULL; otherwise the millisecond value is wrapped in a
			// Timestamp for JDBC.
			stmt.setTimestamp(14,(dateUpdateDate==null)?null:new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(15,strCreateUserID);
			stmt.setTimestamp(16,(dateCreateDate==null)?null:new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
			}
		// The key snapshot is refreshed before blobAttachment.save, so anything reading this
		// object's key during the save sees the row just inserted.
		strKeyDBID=strDBID;
		nKeyContactID=nContactID;
		nKeyAttachmentID=nAttachmentID;

		blobAttachment.save(conn);

		// Cleared only after both the row and the blob were written; if either throws, bNew and
		// bDirty keep their old values.
		bDirty=false;
		bNew=false;

		postInsert(conn);
		}

	public void update(Connection conn) throws SQLException
		{
		preUpdate(conn);

		// The key columns are part of SET, so changed key fields are written, while the WHERE
		// clause still matches the key captured at load, insert or the last update.
		String strQuery="UPDATE "+getTableName()+" SET "
			+conditionSelectListS(
			"DBID=?,"
			+"CONTACTID=?,"
			+"ATTACHMENTID=?,"
			+"DESCRIPTION=?,"
			+"NOTE=?,"
			+"FILENAME=?,"
			+"TAGKEY=?,"
			+"TAGVALUE=?,"
			+"REMINDERDBID=?,"
			+"REMINDERID=?,"
			+"MANUFACTURERID=?,"
			+"DISTRIBUTORID=?,"
			+"UPDATEUSERID=?,"
			+"UPDATEDATE=?,"
			+"CREATEUSERID=?,"
			+"CREATEDATE=? "
			)
			+getWhereFilter(conn);
		
		try (PreparedStatement stmt=conn.prepareStatement(strQuery))
			{
			// Same parameter numbering as insert; getWhereFilter adds no placeholders because it
			// inlines the quoted key values.
			stmt.setString(1,strDBID);
			stmt.setInt(2,nContactID);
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
			stmt.setString(13,strUpdateUserID);
			stmt.setTimestamp(14,(dateUpdateDate==null)?null:new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(15,strCreateUserID);
			stmt.setTimestamp(16,(dateCreateDate==null)?null:new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
			// bNew is not changed here; only bDirty is cleared once the statement runs.
			bDirty=false;
			}
		// After the row is written, the new key becomes the snapshot, e.g. changing nAttachmentID
		// from 2 to 3 makes the next update or delete use AttachmentID 3.
		strKeyDBID=strDBID;
		nKeyContactID=nContactID;
		nKeyAttachmentID=nAttachmentID;

		blobAttachment.save(conn);
		postUpdate(conn);
		}

	public String getWhereFilter(Connection conn)
		{
		// Key values are inlined through quote rather than bound as parameters, so the string can
		// be appended to both the prepared UPDATE and the plain DELETE.
		String strQuery=" WHERE "
			+"DBID = "+quote(conn,strKeyDBID)
			+" AND "
			+"ContactID = "+quote(conn,nKeyContactID)
			+" AND "
			+"AttachmentID = "+quote(conn,nKeyAttachmentID)
			+"";
		return strQuery;
		}

	public void delete(Connection conn) throws SQLException
		{
		preDelete(conn);
		// Deletes by the snapshot key, not by the current key fields.
		String strQuery="DELETE FROM "+getTableName()+getWhereFilter(conn);
		try (Statement stmt=conn.createStatement();)
			{
			stmt.execute(strQuery);
			}
		// bNew stays false, so a later update would target a row that no longer exists.
		bDirty=false;
		postDelete(conn);
		}


	public String getDBID()
		{
		return strDBID;
		}


	public int getContactID()
		{
		return nContactID;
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


	public byte[] getAttachment(Connection conn) throws Exception
		{
		// Content is fetched through blobAttachment on demand, which is why a connection is
		// needed.
		return blobAttachment.getBytes(conn);
		}

	public File getAttachmentFile(Connection conn,String strFileName) throws Exception
		{
		// strFileName here is the caller's argument and shadows the field of the same name.
		return blobAttachment.getFile(conn,strFileName);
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


	public void setDBID(String strDBID)
		{
		if (isChange(this.strDBID,strDBID))
			{
			// The 32 passed to testLenAndSet matches getFieldLength for DBID; bDirty is set only
			// when isChange reports a difference.
			this.strDBID=testLenAndSet(strDBID,32);
			bDirty = true;
			}
		}
	
	public void setContactID(int nContactID)
		{
		// Plain int comparison: setting the current value leaves bDirty untouched.
		if (this.nContactID!=nContactID)
			{
			this.nContactID=nContactID;
			bDirty = true;
			}
		}
	
	public void setAttachmentID(int nAttachmentID)
		{
		if (this.nAttachmentID!=nAttachmentID)
			{
			this.nAttachmentID=nAttachmentID;
			bDirty = true;
			}
		}
	
	public void setDescription(String strDescription)
		{
		if (isChange(this.strDescription,strDescription))
			{
			this.strDescription=testLenAndSet(strDescription,255);
			bDirty = true;
			}
		}
	
	public void setNote(String strNote)
		{
		if (isChange(this.strNote,strNote))
			{
			// -1 is the same value getFieldLength reports for Note.
			this.strNote=testLenAndSet(strNote,-1);
			bDirty = true;
			}
		}
	
	public void setFileName(String strFileName)
		{
		if (isChange(this.strFileName,strFileName))
			{
			this.strFileName=testLenAndSet(strFileName,255);
			bDirty = true;
			}
		}
	
	public void setAttachment(byte[] bytes)
		{
		// No comparison is made, so any call marks the object dirty, even with identical bytes.
		blobAttachment.set(bytes);
		bDirty = true;
		}

	public void setAttachment(java.io.File file)
		{
		blobAttachment.set(file);
		bDirty = true;
		}

	public void setTagKey(String strTagKey)
		{
		if (isChange(this.strTagKey,strTagKey))
			{
			this.strTagKey=testLenAndSet(strTagKey,32);
			bDirty = true;
			}
		}
	
	public void setTagValue(String strTagValue)
		{
		if (isChange(this.strTagValue,strTagValue))
			{
			this.strTagValue=testLenAndSet(strTagValue,32);
			bDirty = true;
			}
		}
	
	public void setReminderDBID(String strReminderDBID)
		{
		if (isChange(this.strReminderDBID,strReminderDBID))
			{
			this.strReminderDBID=testLenAndSet(strReminderDBID,32);
			bDirty = true;
			}
		}
	
	public void setReminderID(int nReminderID)
		{
		if (this.nReminderID!=nReminderID)
			{
			this.nReminderID=nReminderID;
			bDirty = true;
			}
		}
	
	public void setManufacturerID(String strManufacturerID)
		{
		if (isChange(this.strManufacturerID,strManufacturerID))
			{
			this.strManufacturerID=testLenAndSet(strManufacturerID,32);
			bDirty = true;
			}
		}
	
	public void setDistributorID(String strDistributorID)
		{
		if (isChange(this.strDistributorID,strDistributorID))
			{
			this.strDistributorID=testLenAndSet(strDistributorID,32);
			bDirty = true;
			}
		}
	
	public void setUpdateUserID(String strUpdateUserID)
		{
		if (isChange(this.strUpdateUserID,strUpdateUserID))
			{
			this.strUpdateUserID=testLenAndSet(strUpdateUserID,32);
			bDirty = true;
			}
		}
	
	public void setUpdateDate(java.util.Date dateUpdateDate)
		{
		// isChange compares the old and new Date; only then is the reference stored, without a
		// copy.
		if (isChange(this.dateUpdateDate,dateUpdateDate))
			{
			this.dateUpdateDate=dateUpdateDate;
			bDirty = true;
			}
		}
	
	public void setCreateUserID(String strCreateUserID)
		{
		if (isChange(this.strCreateUserID,strCreateUserID))
			{
			this.strCreateUserID=testLenAndSet(strCreateUserID,32);
			bDirty = true;
			}
		}
	
	public void setCreateDate(java.util.Date dateCreateDate)
		{
		if (isChange(this.dateCreateDate,dateCreateDate))
			{
			this.dateCreateDate=dateCreateDate;
			bDirty = true;
			}
		}
	
	/**
	 * The Statement is left open because closing it would also close the returned ResultSet. It
	 * closes when the caller closes the ResultSet.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
		{
		Statement stmt=conn.createStatement();
		// With closeOnCompletion, closing the returned ResultSet also closes this Statement.
		stmt.closeOnCompletion();

		String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On a failed query no ResultSet reaches the caller, so the Statement is closed here
			// before rethrowing.
			stmt.close();
			throw e;
		}
		}

	public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nContactID,int nAttachmentID) throws SQLException
		{
		String strWhere=" WHERE ";
		String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		// A null strDBID drops the DBID condition, so the query matches that ContactID and
		// AttachmentID under every DBID.
		if (strDBID!=null)
			{
			strQuery+=strWhere+" DBID = "+quote(conn,strDBID);
			strWhere=" AND ";
			}

		// The int keys are always filtered: (null, 5, 2) yields WHERE ContactID = quote(5) AND
		// AttachmentID = quote(2).
		strQuery+=strWhere+" ContactID = "+quote(conn,nContactID);
		strWhere=" AND ";
		strQuery+=strWhere+" AttachmentID = "+quote(conn,nAttachmentID);
		strWhere=" AND ";

		// Left open for the same reason as in getAllRowsR; it closes when the caller closes the
		// ResultSet.
		Statement stmt=conn.createStatement();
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
